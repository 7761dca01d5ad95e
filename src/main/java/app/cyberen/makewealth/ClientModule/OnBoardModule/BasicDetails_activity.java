/*
 * Runs the basic-details step of client onboarding. It loads the state and relationship lists and
 * the client's saved record, fills a form with date of birth, gender, three address lines, PIN
 * code, city, state and an optional nominee, checks the input and sends one update request.
 * Loading is a strict chain: getDropDownData, then getStateMasters, getNomineeMaster,
 * getClientData and setData, because setData looks up display names in the lists the earlier calls
 * fill. Nearly all state lives in string fields: setData copies the saved record into them, the
 * pickers and submit handler overwrite the edited ones, and upDateClientDetails sends them all
 * back, so most values this screen never shows pass through unchanged. A successful update opens
 * BankFatca_Activity.
 */
package app.cyberen.makewealth.ClientModule.OnBoardModule;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.Pojo_Class.GetClientDetails_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.GetClientDetails_Response;
import app.cyberen.makewealth.Pojo_Class.Masters_Entity_Pojo;
import app.cyberen.makewealth.Pojo_Class.NomineeEntity;
import app.cyberen.makewealth.Pojo_Class.OnBoard_Response_Pojo;
import app.cyberen.makewealth.Pojo_Class.StateEntity;
import app.cyberen.makewealth.Pojo_Class.UpdateOnBoard_RequestPojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;
import app.cyberen.makewealth.Utils;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity holds every view reference, both date pickers, the shared popup and the form state
 * as plain fields. Retrofit's enqueue delivers its callbacks on the Android main thread, and the
 * Handler posts run there too, so callbacks, listeners and delayed runnables all read and write
 * these fields on one thread without locking.
 */
public class BasicDetails_activity extends AppCompatActivity {
    AppThemeManager appThemeManager;
    /**
     * dateFormatter_show renders a picked date as day/month/year; for example, the fifth day of
     * the third month of 1990 becomes "05/03/1990". The submit handler does not parse with a
     * formatter. It splits that text on "/" and reorders the parts into month/day/year itself.
     */
    private SimpleDateFormat dateFormatter_show, dateFormatter_send;
    private DatePickerDialog select_DOB, select_nominee_DOB;
    /**
     * newCalender is used once in onCreate to compute the latest allowed birth date. userAge holds
     * the nominee birth date picked last and is handed to updateDisplay.
     */
    Calendar newCalender, userAge;
    /**
     * maxDate is the epoch-millisecond instant eighteen years before onCreate ran, and it caps the
     * applicant's date picker so that no one younger than eighteen can be selected.
     */
    long maxDate;
    Button btn_submit_pers_details, btn_retry;
    TextView textView_basicDetails, textView_toolbarHeader, textView_genderMale, textView_genderFemale, text_user_dob_hint, text_useraddress_hint, text_userpinCode_hint, text_userCity_hint, text_userState_hint, text_userNomName_hint, text_userNomDob_hint, text_userNomPan_hint, textView_genderText, text_userNomGuardian_hint, text_userNomRelationship_hint, text_useraddresstwo_hint, text_useraddressthree_hint;
    RelativeLayout relative_layout_state, relative_no_internet;
    LinearLayout linear_view, linear_dob, linear_address_one, linear_address_two, linear_address_three, linear_pin_code, linear_city, linear_basic_details,
            linear_state, linear_layout_nomineeDetails, linar_layout_relationship, linear_layout_nomineename, linear_layout_nomineedob, linear_layout_nomineeGuardianName, linear_layout_nomineepannumber;
    EditText edtText_userdob, edtText_useraddress, edtText_useraddresstwo, edtText_useraddressthree, edtText_userpinCode, edtText_userCity, edtText_userState, edtText_userNomName, edtText_userNomDob, edtText_userNomPan, edtText_userNomGuardian, edtText_userNomRelationship;
    TextInputLayout text_input_dob, text_input_useraddress, text_input_userpinCode, text_input_userCity, text_input_userState, text_input_userNomName, text_input_userNomDob, text_input_userNomPan, text_input_userNomGuardian, text_input_userNomRelationship, text_input_useraddresstwo, text_input_useraddressthree;
    View view_personaldetails;
    /**
     * Matches exactly five uppercase letters, four digits and one uppercase letter, ten characters
     * in all. "ABCDE1234F" matches, while lowercase letters or a digit in the last place fail. The
     * submit handler checks for length 10 first, so a value that is too short or too long gets its
     * own message before this pattern is tried.
     */
    Pattern pan_pattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]");
    /**
     * pw is shared by the state and relationship popups. Each open replaces it, and the dismiss
     * button and the item click both close whichever popup was opened last.
     */
    PopupWindow pw;
    ImageView imageView_BackArrow, imageView_signature;
    /**
     * list_popup likewise points at the list inside the popup opened last. The delayed selection
     * code reads from it, so the state and relationship popups work on whichever list was set most
     * recently.
     */
    ListView list_popup;
    List<StateEntity> stateEntityList;
    List<NomineeEntity> nomineeEntityList;
    /**
     * state_Name and state_id are parallel lists filled in the same loop, so index i of one
     * belongs with index i of the other. nominee_type and nominee_id pair up the same way. The
     * popups rely on this: they find a picked name's index and read the id at that index. All four
     * are null until the master calls succeed.
     */
    ArrayList<String> state_Name, state_id, nominee_type, nominee_id;
    SessionManager_Module sessionManager_module;
    /**
     * newDate keeps the applicant's picked birth date. The date picker is built with its value at
     * that moment, which is the current date because nothing sets it earlier.
     */
    Calendar newDate = Calendar.getInstance();
    AppCompatCheckBox checkBox_addNominee;
    Dialog pDialog;
    RetrofitInterface retrofitInterface;
    /**
     * Each string starts as "", and setData overwrites most of them from the saved client record.
     * The form does not edit some of them, such as the bank and tax values and the four record
     * ids; upDateClientDetails only reads these back so the request carries them. str_state holds
     * the displayed state name and str_state_code the code that is actually sent. str_nom_dob_flag
     * is "less_than" for a minor nominee, "greater_than" for an adult one, and "" until an age
     * group has been set.
     */
    String str_gender, str_check_status = "", str_state = "", str_state_code = "", str_nominee_type = "", str_name = "", str_panNumber = "", str_emailID = "",
            str_mobileNumber = "", str_dob = "", str_aadhar = "", str_address = "", str_address2 = "", str_address3 = "", str_pincode = "", str_city = "",
            str_nominee_name = "", str_nominee_dob = "", str_nominee_pan = "", str_guardian_name = "", str_nominee_id = "", str_MandateAmount = "",str_AccountType = "",
            str_AccountNo = "", str_MICRCode = "", str_IFSCCODE = "", str_TaxResident = "", str_PoliticallyExp = "", str_IdentificationType = "", str_Occupation = "",
            str_GrossAnnualIncome = "", str_BankName = "", str_Bank_Branch = "", str_Bank_Address = "", str_Bank_PINCODE = "", str_Bank_City = "", str_Bank_State = "",
            str_Bank_Country = "", str_base64Image = "", str_DocName = "", str_ClientBankDetailId = "", str_ClientOtherInfoId = "", str_FATKADetailsId = "", str_AddressInfoId = "",
            str_nom_dob_flag = "";
    /**
     * Stays null until the client-details call returns a non-empty list. The retry button uses
     * that null to decide whether the load chain still has to run.
     */
    List<GetClientDetails_ArrayOfResponse> detailsArrayOfResponseList;
    /**
     * Nominee_flag mirrors the add-nominee checkbox through the checkbox's listener. It decides
     * whether the submit handler validates the nominee fields or takes the no-nominee path.
     */
    Boolean Nominee_flag = false;
    Calendar newDate_nom = Calendar.getInstance();
    /**
     * nominee_dialog becomes true once either button of the no-nominee confirmation has been
     * pressed. From then on, a submit with the box unchecked skips the confirmation and goes
     * straight to the update.
     */
    boolean nominee_dialog = false;

    /**
     * onCreate wires the whole screen: views, theme, the default gender, every focus, click and
     * picker listener, and the submit checks. The network load starts here only when a connection
     * is available. Otherwise the no-internet overlay is shown, and the retry button starts the
     * load later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager_module = new SessionManager_Module(BasicDetails_activity.this);
        // The theme manager is built from the colour stored in the session. It must exist before
        // setAppTheme and the listeners run, because the status bar, toggles, hints and buttons
        // all take their colour from it.
        appThemeManager = new AppThemeManager(BasicDetails_activity.this, sessionManager_module.GetAppThemeSchemeColorOne());
        appThemeManager.setstatusBarColor(BasicDetails_activity.this);
        setContentView(R.layout.activity_basicdetails);

        imageView_BackArrow = findViewById(R.id.imageView_BackArrow);

        textView_toolbarHeader = findViewById(R.id.textView_toolbarHeader);

        view_personaldetails = findViewById(R.id.view_personaldetails);

        textView_genderMale = findViewById(R.id.textView_genderMale);
        textView_genderFemale = findViewById(R.id.textView_genderFemale);
        textView_genderText = findViewById(R.id.textView_genderText);
        text_user_dob_hint = findViewById(R.id.text_user_dob_hint);
        text_useraddress_hint = findViewById(R.id.text_useraddress_hint);
        text_useraddresstwo_hint = findViewById(R.id.text_useraddresstwo_hint);
        text_useraddressthree_hint = findViewById(R.id.text_useraddressthree_hint);
        text_userpinCode_hint = findViewById(R.id.text_userpinCode_hint);
        text_userCity_hint = findViewById(R.id.text_userCity_hint);
        text_userState_hint = findViewById(R.id.text_userState_hint);
        text_userNomName_hint = findViewById(R.id.text_userNomName_hint);
        text_userNomDob_hint = findViewById(R.id.text_userNomDob_hint);
        text_userNomPan_hint = findViewById(R.id.text_userNomPan_hint);
        text_userNomGuardian_hint = findViewById(R.id.text_userNomGuardian_hint);
        text_userNomRelationship_hint = findViewById(R.id.text_userNomRelationship_hint);

        text_input_dob = findViewById(R.id.text_input_dob);
        text_input_useraddress = findViewById(R.id.text_input_useraddress);
        text_input_useraddresstwo = findViewById(R.id.text_input_useraddresstwo);
        text_input_useraddressthree = findViewById(R.id.text_input_useraddressthree);
        text_input_userpinCode = findViewById(R.id.text_input_userpinCode);
        text_input_userCity = findViewById(R.id.text_input_userCity);
        text_input_userState = findViewById(R.id.text_input_userState);
        text_input_userNomName = findViewById(R.id.text_input_userNomName);
        text_input_userNomDob = findViewById(R.id.text_input_userNomDob);
        text_input_userNomPan = findViewById(R.id.text_input_userNomPan);
        text_input_userNomGuardian = findViewById(R.id.text_input_userNomGuardian);
        text_input_userNomRelationship = findViewById(R.id.text_input_userNomRelationship);

        edtText_userdob = findViewById(R.id.edtText_userdob);
        edtText_useraddress = findViewById(R.id.edtText_useraddress);
        edtText_useraddresstwo = findViewById(R.id.edtText_useraddresstwo);
        edtText_useraddressthree = findViewById(R.id.edtText_useraddressthree);
        edtText_userpinCode = findViewById(R.id.edtText_userpinCode);
        edtText_userCity = findViewById(R.id.edtText_userCity);
        edtText_userState = findViewById(R.id.edtText_userState);
        edtText_userNomName = findViewById(R.id.edtText_userNomName);
        edtText_userNomDob = findViewById(R.id.edtText_userNomDob);
        edtText_userNomPan = findViewById(R.id.edtText_userNomPan);
        edtText_userNomGuardian = findViewById(R.id.edtText_userNomGuardian);
        edtText_userNomRelationship = findViewById(R.id.edtText_userNomRelationship);

        linear_layout_nomineeDetails = findViewById(R.id.linear_layout_nomineeDetails);
        linear_layout_nomineename = findViewById(R.id.linear_layout_nomineename);
        linear_layout_nomineedob = findViewById(R.id.linear_layout_nomineedob);
        linear_layout_nomineepannumber = findViewById(R.id.linear_layout_nomineepannumber);
        linear_layout_nomineeGuardianName = findViewById(R.id.linear_layout_nomineeGuardianName);
        linar_layout_relationship = findViewById(R.id.linar_layout_relationship);

        linear_basic_details = findViewById(R.id.linear_basic_details);
        relative_layout_state = findViewById(R.id.relative_layout_state);
        linear_view = findViewById(R.id.linear_view);

        linear_dob = findViewById(R.id.linear_dob);
        linear_address_one = findViewById(R.id.linear_address_one);
        linear_address_two = findViewById(R.id.linear_address_two);
        linear_address_three = findViewById(R.id.linear_address_three);
        linear_pin_code = findViewById(R.id.linear_pin_code);
        linear_city = findViewById(R.id.linear_city);
        linear_state = findViewById(R.id.linear_state);

        textView_basicDetails = findViewById(R.id.textView_basicDetails);
        relative_no_internet = findViewById(R.id.relative_no_internet);
        btn_retry = findViewById(R.id.btn_retry);


        imageView_signature = findViewById(R.id.imageView_signature);

        checkBox_addNominee = findViewById(R.id.checkBox_addNominee);
        // The checkbox starts unchecked, so the nominee section stays hidden unless setData finds
        // a complete saved nominee or the user ticks the box.
        checkBox_addNominee.setChecked(false);

        btn_submit_pers_details = findViewById(R.id.btn_submit_pers_details);

        // setAppTheme runs only after every findViewById above, because it sizes, colours and
        // spaces those views.
        setAppTheme();

        // Starts the load chain. With no connection the overlay appears instead, and the form
        // stays empty until the retry button finds a connection.
        if (Internet_Connection_Class.isNetworkAvailable(BasicDetails_activity.this)) {
            getDropDownData();//get drop down
        } else {
            relative_no_internet.setVisibility(View.VISIBLE);
        }

        Date currentDate = new Date();
        newCalender = Calendar.getInstance();
        newCalender.setTime(currentDate);
        // Subtracting eighteen years from now gives the youngest allowed birth date. If today is
        // day D of month M in year Y, the picker stops at day D of month M in year Y minus 18.
        newCalender.add(Calendar.YEAR, -18);

        maxDate = newCalender.getTime().getTime();

        dateFormatter_send = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        dateFormatter_show = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        // Male is preselected both in the toggles and in str_gender, so a request always carries a
        // gender even if the user never taps one. setData may later replace it with the saved
        // value.
        textView_genderMale.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
        textView_genderMale.setTextColor(getResources().getColor(R.color.white));
        textView_genderFemale.setBackgroundColor(Color.TRANSPARENT);
        textView_genderFemale.setTextColor(getResources().getColor(R.color.unselected_text_color));
        str_gender = "M";
        // The toolbar arrow goes through onBackPressed, so it shows the same exit confirmation as
        // the system back button.
        imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The two gender toggles act as a pair. The tapped one gets the theme colour and white
        // text, the other turns transparent with the unselected text colour, and str_gender
        // becomes "M" or "F" for the request.
        textView_genderMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_genderMale.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_genderMale.setTextColor(getResources().getColor(R.color.white));
                textView_genderFemale.setBackgroundColor(Color.TRANSPARENT);
                textView_genderFemale.setTextColor(getResources().getColor(R.color.unselected_text_color));
                str_gender = "M";
            }
        });
        textView_genderFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_genderFemale.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_genderFemale.setTextColor(getResources().getColor(R.color.white));
                textView_genderMale.setBackgroundColor(Color.TRANSPARENT);
                textView_genderMale.setTextColor(getResources().getColor(R.color.unselected_text_color));
                str_gender = "F";
            }
        });

        // On gaining focus, the floating hint is shown and the input layout themed after a 100 ms
        // delay posted to the main thread. On losing focus, the hint and theme colour stay only if
        // the field has text; otherwise the hint is hidden and the layout greyed. The address,
        // PIN, city and state fields below repeat this pattern.
        edtText_userdob.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            text_user_dob_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_dob);

                        }
                    }, 100);
                } else {
                    if (edtText_userdob.getText().length() > 0) {

                        text_user_dob_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_dob);
                    } else {
                        text_user_dob_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_dob);
                    }
                }
            }
        });

        // The picker is created once, with its first shown day taken from newDate. Its callback
        // writes the chosen day into newDate, shows it as day/month/year and refreshes the hint.
        // The formatted text is never empty, so the themed branch is the one that runs.
        select_DOB = new DatePickerDialog(BasicDetails_activity.this,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        newDate.set(year, monthOfYear, dayOfMonth);
                        edtText_userdob.setText(dateFormatter_show
                                .format(newDate.getTime()));

                        if (edtText_userdob.getText().length() > 0) {

                            text_user_dob_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_dob);
                        } else {
                            text_user_dob_hint.setVisibility(View.INVISIBLE);
                            Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_dob);
                        }
                    }
                }, newDate.get(Calendar.YEAR), newDate.get(Calendar.MONTH),
                newDate.get(Calendar.DAY_OF_MONTH));

        // The cap is set once here. It stays eighteen years before the moment the activity was
        // created, even if the screen stays open across a day boundary.
        select_DOB.getDatePicker().setMaxDate(maxDate);
        // Tapping the field opens the picker. The date reaches the field through the picker
        // callback, and setData also fills the field from the saved record.
        edtText_userdob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select_DOB.show();
            }
        });

        edtText_useraddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            text_useraddress_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_useraddress);

                        }
                    }, 100);
                } else {
                    if (edtText_useraddress.getText().length() > 0) {
                        text_useraddress_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_useraddress);
                    } else {
                        text_useraddress_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_useraddress);
                    }
                }
            }
        });

        edtText_useraddresstwo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            text_useraddresstwo_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_useraddresstwo);

                        }
                    }, 100);
                } else {
                    if (edtText_useraddresstwo.getText().length() > 0) {
                        text_useraddresstwo_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_useraddresstwo);
                    } else {
                        text_useraddresstwo_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_useraddresstwo);
                    }
                }
            }
        });

        edtText_useraddressthree.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            text_useraddressthree_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_useraddressthree);

                        }
                    }, 100);
                } else {
                    if (edtText_useraddressthree.getText().length() > 0) {
                        text_useraddressthree_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_useraddressthree);
                    } else {
                        text_useraddressthree_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_useraddressthree);
                    }
                }
            }
        });


        edtText_userpinCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            text_userpinCode_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userpinCode);

                        }
                    }, 100);
                } else {
                    if (edtText_userpinCode.getText().length() > 0) {
                        text_userpinCode_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userpinCode);
                    } else {
                        text_userpinCode_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userpinCode);
                    }
                }
            }
        });

        edtText_userCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            text_userCity_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userCity);

                        }
                    }, 100);
                } else {
                    if (edtText_userCity.getText().length() > 0) {
                        text_userCity_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userCity);
                    } else {
                        text_userCity_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userCity);
                    }
                }
            }
        });

        edtText_userState.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            text_userState_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userState);

                        }
                    }, 100);
                } else {
                    if (edtText_userState.getText().length() > 0) {

                        text_userState_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userState);
                    } else {
                        text_userState_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userState);
                    }
                }
            }
        });

        // Tapping the state field opens the searchable state list. The state code sent in the
        // request comes from that list or from setData, never from the field's text.
        edtText_userState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStateWindow();
            }
        });



        // The checkbox shows or hides the nominee section and sets Nominee_flag to match. setData
        // and the no-nominee dialog also change it from code, and that fires this same listener.
        // str_check_status is set here but not read anywhere in this activity.
        checkBox_addNominee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    linear_layout_nomineeDetails.setVisibility(View.VISIBLE);
                    Nominee_flag = true;
                    str_check_status = "0";

                } else {
                    Nominee_flag = false;
                    linear_layout_nomineeDetails.setVisibility(View.GONE);
                    str_check_status = "1";

                }
            }
        });

        // The nominee fields use the same hint and colour logic as the address fields, but apply
        // it at once on focus, without the 100 ms delay.
        edtText_userNomName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    text_userNomName_hint.setVisibility(View.VISIBLE);
                    Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userNomName);

                } else {
                    if (edtText_userNomName.getText().length() > 0) {

                        text_userNomName_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userNomName);
                    } else {
                        text_userNomName_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userNomName);
                    }
                }
            }
        });

        // Focus on the nominee date field only styles it. The date itself comes from the nominee
        // picker through updateDisplay, or from setData.
        edtText_userNomDob.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    text_userNomDob_hint.setVisibility(View.VISIBLE);
                    Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userNomDob);

                } else {
                    if (edtText_userNomDob.getText().length() > 0) {
                        text_userNomDob_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userNomDob);
                    } else {
                        text_userNomDob_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userNomDob);
                    }
                }
            }
        });

        // The nominee picker's callback works out the nominee's age group from the picked day. It
        // switches the form between the PAN row and the guardian row, then writes the date through
        // updateDisplay.
        select_nominee_DOB = new DatePickerDialog(BasicDetails_activity.this,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        newDate_nom.set(year, monthOfYear, dayOfMonth);

                        userAge = new GregorianCalendar(year, monthOfYear, dayOfMonth);

                        Calendar minAdultAge = new GregorianCalendar();

                        // minAdultAge is now, including the current time of day, moved back
                        // eighteen years. A birth date after it means a minor: a nominee born ten
                        // years ago gets the guardian row and "less_than". A date exactly eighteen
                        // years back falls at midnight, which is before minAdultAge, so it counts
                        // as adult and gets the PAN row and "greater_than".
                        minAdultAge.add(Calendar.YEAR, -18);

                        if (minAdultAge.before(userAge)) {
                            linear_layout_nomineepannumber.setVisibility(View.GONE);
                            linear_layout_nomineeGuardianName.setVisibility(View.VISIBLE);
                            str_nom_dob_flag = "less_than";
                            updateDisplay(userAge);
                        } else {
                            linear_layout_nomineepannumber.setVisibility(View.VISIBLE);
                            linear_layout_nomineeGuardianName.setVisibility(View.GONE);
                            str_nom_dob_flag = "greater_than";
                            updateDisplay(userAge);
                        }

                    }
                }, newDate_nom.get(Calendar.YEAR), newDate_nom.get(Calendar.MONTH),
                newDate_nom.get(Calendar.DAY_OF_MONTH));


        // The limit is recomputed on each tap as the current time minus 86,400,000 ms, which is
        // one day, so today itself can never be picked as a nominee birth date.
        edtText_userNomDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select_nominee_DOB.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000 * 60 * 60 * 24);
                select_nominee_DOB.show();
            }
        });

        // The PAN row is shown only for an adult nominee. Its text is checked against pan_pattern
        // at submit, not while typing.
        edtText_userNomPan.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    text_userNomPan_hint.setVisibility(View.VISIBLE);
                    Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userNomPan);

                } else {
                    if (edtText_userNomPan.getText().length() > 0) {
                        text_userNomPan_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userNomPan);
                    } else {
                        text_userNomPan_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userNomPan);
                    }
                }
            }
        });

        // The guardian row is shown only for a minor nominee. At submit, a non-empty guardian name
        // is required when str_nom_dob_flag is "less_than".
        edtText_userNomGuardian.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    text_userNomGuardian_hint.setVisibility(View.VISIBLE);
                    Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userNomGuardian);

                } else {
                    if (edtText_userNomGuardian.getText().length() > 0) {
                        text_userNomGuardian_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userNomGuardian);
                    } else {
                        text_userNomGuardian_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userNomGuardian);
                    }
                }
            }
        });

        edtText_userNomRelationship.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    text_userNomRelationship_hint.setVisibility(View.VISIBLE);
                    Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userNomRelationship);

                } else {
                    if (edtText_userNomRelationship.getText().length() > 0) {
                        text_userNomRelationship_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userNomRelationship);
                    } else {
                        text_userNomRelationship_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userNomRelationship);
                    }
                }
            }
        });

        // Like the state field, the relationship field is filled from a popup list. The same pick
        // also sets str_nominee_id, which is the value the request sends.
        edtText_userNomRelationship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNomineeWindow();
            }
        });
        // Hides the no-internet overlay once a connection is available, and restarts the load
        // chain if the client record has not been loaded yet; otherwise the overlay stays.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Connection_Class.isNetworkAvailable(BasicDetails_activity.this)) {
                    relative_no_internet.setVisibility(View.GONE);
                    if (detailsArrayOfResponseList == null) {
                        getDropDownData();
                    }
                }
            }
        });

        // Submit reads every field into the string state. If a connection is available, it checks
        // the fields in a fixed order and stops at the first failure with a snackbar naming it:
        // birth date, address, PIN, city, state, then either the nominee fields or the no-nominee
        // confirmation. Address lines two and three are never required. Offline, the overlay is
        // shown and nothing is checked.
        btn_submit_pers_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_dob = edtText_userdob.getText().toString();
                str_address = edtText_useraddress.getText().toString();
                str_address2 = edtText_useraddresstwo.getText().toString();
                str_address3 = edtText_useraddressthree.getText().toString();
                str_pincode = edtText_userpinCode.getText().toString();
                str_city = edtText_userCity.getText().toString();
                str_state = edtText_userState.getText().toString();
                str_nominee_name = edtText_userNomName.getText().toString();
                str_nominee_dob = edtText_userNomDob.getText().toString();
                str_nominee_pan = edtText_userNomPan.getText().toString();
                str_guardian_name = edtText_userNomGuardian.getText().toString();
                str_nominee_type = edtText_userNomRelationship.getText().toString();
                if (Internet_Connection_Class.isNetworkAvailable(BasicDetails_activity.this)) {
                    // equals("") and length() != 0 test the same condition, so either one alone
                    // rejects an empty field.
                    if (!str_dob.equals("") && str_dob.length() != 0) {

                        // The field holds day/month/year, ten characters from the picker or
                        // setData, so the substring keeps it whole. The split and swap then turn
                        // "05/03/1990" into "03/05/1990", the month-first form that is sent.
                        // str_dob changes here even if a later check fails, but the next tap reads
                        // the field again.
                        str_dob = str_dob.substring(0, 10);

                        String[] c = str_dob.split("/");
                        String date_d = c[0];
                        String date_m = c[1];
                        String date_y = c[2];

                        str_dob = date_m + "/" + date_d + "/" + date_y;

                        if (!str_address.equals("") && str_address.length() != 0) {

                            // The PIN must be non-empty, exactly six characters long and not
                            // "000000". "400001" passes, "40001" gets the length message and
                            // "000000" gets the invalid message. The characters themselves are not
                            // checked to be digits here.
                            if (!str_pincode.equals("")) {
                                if (str_pincode.length() == 6) {
                                    if (!str_pincode.equals("000000")) {
                                        if (!str_city.equals("") && str_city.length() != 0) {
                                            // The check uses the displayed state name, while the
                                            // request uses str_state_code, which only the state
                                            // popup and setData set.
                                            if (!str_state.equals("") && str_state.length() != 0) {

                                                if (Nominee_flag) {
                                                    if (!str_nominee_name.equals("") && str_nominee_name.length() != 0) {

                                                        if (!str_nominee_dob.equals("") && str_nominee_dob.length() != 0) {

                                                            // The same day/month/year to month/day/year swap as
                                                            // for the applicant's date, without the substring
                                                            // step.
                                                            String[] cs = str_nominee_dob.split("/");
                                                            String date_nd = cs[0];
                                                            String date_nm = cs[1];
                                                            String date_ny = cs[2];

                                                            str_nominee_dob = date_nm + "/" + date_nd + "/" + date_ny;
                                                            // The branch follows str_nom_dob_flag, set by the
                                                            // nominee picker or by setData, not the date text. A
                                                            // minor needs a guardian name, an adult needs a
                                                            // valid PAN, and both need a relationship. If the
                                                            // flag is still "", the user is asked for the
                                                            // nominee birth date again.
                                                            if (str_nom_dob_flag.equals("less_than")) {
                                                                if (!str_guardian_name.equals("") && str_guardian_name.length() != 0) {

                                                                    // The placeholder text "Relationship with Holder" is
                                                                    // rejected as if nothing were chosen. For a minor
                                                                    // the PAN is cleared before the update, and for an
                                                                    // adult the guardian name is, so the request carries
                                                                    // only the value that matches the age group.
                                                                    if (!str_nominee_type.equals("") && !str_nominee_type.equals("Relationship with Holder")) {
                                                                        str_nominee_pan = "";
                                                                        upDateClientDetails();
                                                                    } else {
                                                                        Constant_class.setSnackBar(linear_basic_details, "Select Nominee Relationship.");
                                                                    }

                                                                } else {
                                                                    Constant_class.setSnackBar(linear_basic_details, "Enter Guardian Name.");

                                                                }
                                                            } else if (str_nom_dob_flag.equals("greater_than")) {


                                                                // Three separate messages cover the three cases: an
                                                                // empty PAN, a wrong length, and a ten-character
                                                                // value that does not fit pan_pattern.
                                                                if (!str_nominee_pan.equals("")) {
                                                                    if (str_nominee_pan.length() == 10) {

                                                                        if (pan_pattern.matcher(str_nominee_pan).matches()) {
                                                                            if (!str_nominee_type.equals("") && !str_nominee_type.equals("Relationship with Holder")) {
                                                                                str_guardian_name = "";
                                                                                upDateClientDetails();
                                                                            } else {
                                                                                Constant_class.setSnackBar(linear_basic_details, "Select Nominee Relationship.");
                                                                            }

                                                                        } else {
                                                                            Constant_class.setSnackBar(linear_basic_details, "Enter valid Nominee PAN Number.");
                                                                        }
                                                                    } else {
                                                                        Constant_class.setSnackBar(linear_basic_details, "Entered valid Nominee PAN Number.");

                                                                    }
                                                                } else {
                                                                    Constant_class.setSnackBar(linear_basic_details, "Enter Nominee PAN Number.");

                                                                }
                                                            } else {
                                                                Constant_class.setSnackBar(linear_basic_details, "Select Nominee Date of Birth.");
                                                            }

                                                        } else {
                                                            Constant_class.setSnackBar(linear_basic_details, "Select Nominee Date of Birth.");

                                                        }
                                                    } else {
                                                        Constant_class.setSnackBar(linear_basic_details, "Enter Nominee Name.");

                                                    }
                                                } else if (!Nominee_flag) {
                                                    // The first submit without a nominee asks for
                                                    // confirmation through callNomineeDialog, which sets
                                                    // nominee_dialog. After that, an unchecked box
                                                    // clears every nominee value and sends the update
                                                    // directly.
                                                    if (!nominee_dialog) {

                                                        callNomineeDialog();

                                                    } else {
                                                        // str_nominee_id is cleared too, along with any
                                                        // nominee loaded by setData, so the request sends
                                                        // empty nominee fields rather than the saved
                                                        // nominee.
                                                        str_nominee_type = "";
                                                        str_nominee_pan = "";
                                                        str_nominee_dob = "";
                                                        str_nominee_name = "";
                                                        str_nominee_id = "";
                                                        str_guardian_name = "";
                                                        upDateClientDetails();
                                                    }


                                                }

                                            } else {
                                                Constant_class.setSnackBar(linear_basic_details, "Select State.");

                                            }
                                        } else {
                                            Constant_class.setSnackBar(linear_basic_details, "Enter City.");

                                        }
                                    } else {
                                        Constant_class.setSnackBar(linear_basic_details, "Please enter valid PIN Code.");
                                    }
                                } else {
                                    Constant_class.setSnackBar(linear_basic_details, "Pin Code should be of length 6 digit.");
                                }
                            } else {
                                Constant_class.setSnackBar(linear_basic_details, "Enter Pin Code.");
                            }
                        } else {
                            Constant_class.setSnackBar(linear_basic_details, "Enter Address.");
                        }
                    } else {
                        Constant_class.setSnackBar(linear_basic_details, "Select Date Of Birth");
                    }
                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * A confirmation that cannot be cancelled, shown when the user submits without a nominee. "Add
     * Nominee" opens the nominee section and returns to the form without sending. "Continue"
     * clears the nominee values and sends the update at once. Both buttons set nominee_dialog, so
     * the question is not asked again.
     */
    private void callNomineeDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BasicDetails_activity.this);

        alertDialogBuilder.setMessage("Nominee details not added.\nAre you sure you want to continue without adding nominee?");

        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton("Add Nominee", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                linear_layout_nomineeDetails.setVisibility(View.VISIBLE);
                // setChecked fires the checkbox listener, which makes the same visibility and flag
                // change as the lines around it, so the result is the same in either order.
                checkBox_addNominee.setChecked(true);
                Nominee_flag = true;
                nominee_dialog = true;
                dialog.dismiss();
            }
        });

        // "Continue" is the only path from this dialog that sends the request. It sends the same
        // empty nominee values as the submit handler's no-nominee branch.
        alertDialogBuilder.setNegativeButton("Continue", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                linear_layout_nomineeDetails.setVisibility(View.GONE);
                checkBox_addNominee.setChecked(false);
                Nominee_flag = false;
                nominee_dialog = true;

                str_nominee_type = "";
                str_nominee_pan = "";
                str_nominee_dob = "";
                str_nominee_name = "";
                str_nominee_id = "";
                str_guardian_name = "";
                upDateClientDetails();
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();

        // The dialog's buttons exist only after show(), so the positive button is coloured
        // afterwards, using the session's theme colour.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
    }

    /**
     * Shows a progress dialog that cannot be cancelled, builds one request from the string state
     * and sends it. The progress dialog is dismissed on every exit: no connection, an id that will
     * not parse, a response, or a network failure.
     */
    private void upDateClientDetails() {
        pDialog = new Dialog(BasicDetails_activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        // The connection is checked again here because the Continue button of the no-nominee
        // dialog can reach this method some time after the submit handler's own check.
        if (Internet_Connection_Class.isNetworkAvailable(BasicDetails_activity.this)) {

            // Name, mobile number, email and PAN come from the loaded record. The state is sent as
            // str_state_code rather than the displayed name, and the dates are the month/day/year
            // strings built by the submit handler, or "" when there is no nominee.
            UpdateOnBoard_RequestPojo upDateOnBoard_requestPojo = new UpdateOnBoard_RequestPojo();

            upDateOnBoard_requestPojo.setFullName(str_name);
            upDateOnBoard_requestPojo.setMobileNo(str_mobileNumber);
            upDateOnBoard_requestPojo.setEmailId(str_emailID);
            upDateOnBoard_requestPojo.setPANNo(str_panNumber);
            upDateOnBoard_requestPojo.setAPIFlag(0);
            upDateOnBoard_requestPojo.setClientId(sessionManager_module.GetClientBasicInfoID());
            upDateOnBoard_requestPojo.setGender(str_gender);
            upDateOnBoard_requestPojo.setDateOfBrith(str_dob);
            // Several values are fixed rather than read from state: setAadharNo and the bank city,
            // state and country setters receive empty strings, and identification type and
            // occupation are both sent as "8", whatever the loaded record held.
            upDateOnBoard_requestPojo.setAadharNo("");
            upDateOnBoard_requestPojo.setAddress(str_address);
            upDateOnBoard_requestPojo.setAddress2(str_address2);
            upDateOnBoard_requestPojo.setAddress3(str_address3);
            upDateOnBoard_requestPojo.setPinCode(str_pincode);
            upDateOnBoard_requestPojo.setCity(str_city);
            upDateOnBoard_requestPojo.setState(str_state_code);
            upDateOnBoard_requestPojo.setNomineeName(str_nominee_name);
            upDateOnBoard_requestPojo.setNomineeDOB(str_nominee_dob);
            upDateOnBoard_requestPojo.setNomineeGardianName(str_guardian_name);
            upDateOnBoard_requestPojo.setNomineePanNo(str_nominee_pan);
            upDateOnBoard_requestPojo.setNomineeRelationshipId(str_nominee_id);
            upDateOnBoard_requestPojo.setMandateAmount(str_MandateAmount);
            upDateOnBoard_requestPojo.setAccountType(str_AccountType);
            upDateOnBoard_requestPojo.setAccountNo(str_AccountNo);
            upDateOnBoard_requestPojo.setMICRCode(str_MICRCode);
            upDateOnBoard_requestPojo.setIFSCCODE(str_IFSCCODE);
            upDateOnBoard_requestPojo.setTaxResident(str_TaxResident);
            upDateOnBoard_requestPojo.setPoliticallyExp(str_PoliticallyExp);
            upDateOnBoard_requestPojo.setIdentificationType("8");
            upDateOnBoard_requestPojo.setOccupation("8");
            upDateOnBoard_requestPojo.setGrossAnnualIncome(str_GrossAnnualIncome);
            upDateOnBoard_requestPojo.setBankName(str_BankName);
            upDateOnBoard_requestPojo.setBankBranch(str_Bank_Branch);
            upDateOnBoard_requestPojo.setBankAddress(str_Bank_Address);
            upDateOnBoard_requestPojo.setBankCity("");
            upDateOnBoard_requestPojo.setBankState("");
            upDateOnBoard_requestPojo.setBankCountry("");
            upDateOnBoard_requestPojo.setBase64Image(str_base64Image);
            upDateOnBoard_requestPojo.setDocName(str_DocName);
            // These four IDs come from String.valueOf in setData. Before setData has run they are
            // still "", and Integer.valueOf then throws NumberFormatException, which is caught
            // here: the progress dialog is dismissed and the failure message shown. A null server
            // value becomes the text "null" and is handled in the same way.
            try {
                upDateOnBoard_requestPojo.setClientOtherInfoId(Integer.valueOf(str_ClientOtherInfoId));
                upDateOnBoard_requestPojo.setAddressInfoId(Integer.valueOf(str_AddressInfoId));
                upDateOnBoard_requestPojo.setClientBankDetailId(Integer.valueOf(str_ClientBankDetailId));
                upDateOnBoard_requestPojo.setFATKADetailsId(Integer.valueOf(str_FATKADetailsId));
            } catch (NumberFormatException e) {
                pDialog.dismiss();
                Constant_class.setSnackBar(linear_basic_details, "Failed to update details.");
                return;
            }
            // The profile id and the "BasicDetails" update flag are the same on every call from
            // this screen.
            upDateOnBoard_requestPojo.setProfileID(1);
            upDateOnBoard_requestPojo.setUpdateFlag("BasicDetails");

            retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();

            retrofitInterface.updateClientDetails(upDateOnBoard_requestPojo).enqueue(new Callback<OnBoard_Response_Pojo>() {
                @Override
                public void onResponse(Call<OnBoard_Response_Pojo> call, Response<OnBoard_Response_Pojo> response) {
                    pDialog.dismiss();
                    try {
                        // A response without a body makes body() null. The resulting
                        // NullPointerException is caught below, which shows the failure message.
                        if (response.body().getArrayOfResponse().size() > 0) {
                            // Success needs a non-empty response list whose first entry has the
                            // flag "0". Any other flag, an empty list or an exception while
                            // reading the body all show the same failure message.
                            if (response.body().getArrayOfResponse().get(0).getFlag().equals("0")) {
                                Constant_class.setSnackBar(linear_basic_details, "Details Updated Successfully.");

                                // The 500 ms delay lets the success snackbar appear before
                                // BankFatca_Activity starts. This activity is not finished, so it
                                // stays on the back stack.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent_profile = new Intent(BasicDetails_activity.this, BankFatca_Activity.class);
                                        startActivity(intent_profile);
                                    }
                                }, 500);


                            } else {
                                Constant_class.setSnackBar(linear_basic_details, "Failed to update details.");

                            }
                        } else {
                            Constant_class.setSnackBar(linear_basic_details, "Failed to update details.");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Constant_class.setSnackBar(linear_basic_details, "Failed to update details.");
                    }
                }

                @Override
                public void onFailure(Call<OnBoard_Response_Pojo> call, Throwable t) {
                    // A network failure dismisses the progress dialog and shows the failure message.
                    t.printStackTrace();
                    pDialog.dismiss();
                    Constant_class.setSnackBar(linear_basic_details, "Failed to update details.");
                }
            });
        } else {
            pDialog.dismiss();
            relative_no_internet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a full-screen popup with the state names and a search box. If no list has been loaded,
     * it shows an error snackbar instead. Picking a name sets both the display field and
     * str_state_code.
     */
    private void openStateWindow() {
        if (state_Name != null && state_Name.size() != 0) {
            LayoutInflater inflaterOne = getLayoutInflater();
            View viewTwo = inflaterOne.inflate(R.layout.state_popup, null);
            EditText edit_search;
            edit_search = (EditText) viewTwo.findViewById(R.id.edit_search);
            LinearLayout linear_dismiss = viewTwo.findViewById(R.id.linear_dismiss);
            LinearLayout linear_state_parent = (LinearLayout) viewTwo.findViewById(R.id.linear_state_parent);

            Constant_class.overrideFonts(BasicDetails_activity.this, linear_state_parent);

            list_popup = viewTwo.findViewById(R.id.list_popup);


            // The adapter is built on state_Name. getView only changes each row's font, so the row
            // text is the plain state name.
            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(BasicDetails_activity.this, android.R.layout.simple_list_item_1, state_Name) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView myText = (TextView) view.findViewById(android.R.id.text1);
                    Constant_class.overrideFonts(BasicDetails_activity.this, myText);
                    return view;
                }
            };

            list_popup.setAdapter(adapter);

            // The popup is focusable, which lets the search field inside it take keyboard input.
            // It fills the screen and is centred over linear_view.
            pw = new PopupWindow(viewTwo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pw.setAnimationStyle(R.style.animationName);
            pw.showAtLocation(linear_view, Gravity.CENTER, 0, 0);
            edit_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke runs ArrayAdapter's filter, which narrows the visible rows.
                    // After that, positions in list_popup refer to the filtered rows, not to
                    // indexes in state_Name.
                    adapter.getFilter().filter(s);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
            });
            linear_dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pw.dismiss();
                }
            });
            list_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                    // The pick is applied after a 250 ms delay. The clicked position is turned
                    // back into text through the filtered list, and indexOf finds that text in the
                    // full state_Name so the parallel state_id gives the code. If two states share
                    // a name, the first one's code is used.
                    final Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            str_state = list_popup.getItemAtPosition(i).toString();
                            int index = state_Name.indexOf(str_state);
                            str_state_code = state_id.get(index);

                            Log.e("State ID", str_state_code);

                            // The field is set before the popup is dismissed, so the hint logic
                            // below always sees the new non-empty name and takes the themed
                            // branch.
                            edtText_userState.setText(str_state);

                            pw.dismiss();

                            if (edtText_userState.getText().length() > 0) {

                                text_userState_hint.setVisibility(View.VISIBLE);
                                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userState);
                            } else {
                                text_userState_hint.setVisibility(View.INVISIBLE);
                                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userState);
                            }

                        }
                    }, 250);
                }
            });
        } else {
            Constant_class.setSnackBar(linear_basic_details, "Something went wrong.");
        }
    }

    /**
     * The same popup layout as the state list, built on nominee_type. A pick sets the relationship
     * field and, through the parallel nominee_id list, str_nominee_id. Unlike the state popup,
     * this adapter is built with the application context and the popup's root fonts are not
     * overridden.
     */
    private void openNomineeWindow() {
        if (nominee_type != null && nominee_type.size() != 0) {
            LayoutInflater inflaterOne = getLayoutInflater();
            View viewTwo = inflaterOne.inflate(R.layout.state_popup, null);
            EditText edit_search;
            edit_search = viewTwo.findViewById(R.id.edit_search);
            LinearLayout linear_dismiss = viewTwo.findViewById(R.id.linear_dismiss);


            list_popup = viewTwo.findViewById(R.id.list_popup);

            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, nominee_type) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView myText = (TextView) view.findViewById(android.R.id.text1);
                    Constant_class.overrideFonts(BasicDetails_activity.this, myText);
                    return view;
                }
            };

            list_popup.setAdapter(adapter);

            // The focusable full-screen popup replaces pw, so the dismiss button and item clicks
            // act on this relationship popup.
            pw = new PopupWindow(viewTwo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pw.setAnimationStyle(R.style.animationName);
            pw.showAtLocation(linear_view, Gravity.CENTER, 0, 0);
            edit_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    adapter.getFilter().filter(s);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
            });
            linear_dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pw.dismiss();
                }
            });
            list_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {


                    final Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // As with states, the filtered row text is looked up in the full
                            // nominee_type list to find the matching id, and a duplicate name
                            // resolves to its first entry.
                            str_nominee_type = list_popup.getItemAtPosition(i).toString();
                            int index = nominee_type.indexOf(str_nominee_type);
                            str_nominee_id = nominee_id.get(index);

                            Log.e("Nominee ID", str_nominee_id);
                            edtText_userNomRelationship.setText(str_nominee_type);

                            pw.dismiss();
                            if (edtText_userNomRelationship.getText().length() > 0) {
                                text_userNomRelationship_hint.setVisibility(View.VISIBLE);
                                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userNomRelationship);
                            } else {
                                text_userNomRelationship_hint.setVisibility(View.INVISIBLE);
                                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userNomRelationship);
                            }
                        }
                    }, 250);
                }
            });
        } else {
            Constant_class.setSnackBar(linear_basic_details, "Something went wrong.");
        }
    }


    /**
     * Entry point of the load chain, shared by onCreate and the retry button. It goes on to
     * getStateMasters only when a connection is available.
     */
    private void getDropDownData() {
        if (Internet_Connection_Class.isNetworkAvailable(BasicDetails_activity.this)) {
            getStateMasters();
        } else {
            relative_no_internet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * First link of the chain. It shows a progress dialog, fetches the master dropdowns and fills
     * the state lists. Only a verification flag of "0" with at least one state goes on to
     * getNomineeMaster. Otherwise a snackbar stops the chain; a network failure or an exception
     * stops it after the dialog is dismissed, with no message.
     */
    private void getStateMasters() {
        pDialog = new Dialog(BasicDetails_activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();

        retrofitInterface.getMasterDropdowns().enqueue(new Callback<Masters_Entity_Pojo>() {
            @Override
            public void onResponse(Call<Masters_Entity_Pojo> call, Response<Masters_Entity_Pojo> response) {
                pDialog.dismiss();
                try {
                    if (response.body().getVerificationFlag().equals("0")) {
                        if (response.body().getStateEntities().size() > 0) {
                            // The fresh lists replace any from an earlier run. stateEntityList is
                            // then pointed at the response's own list, and names and codes are
                            // copied out in the same order, which keeps the parallel-index rule.
                            stateEntityList = new ArrayList<>();
                            state_Name = new ArrayList<>();
                            state_id = new ArrayList<>();

                            stateEntityList.clear();
                            state_Name.clear();
                            state_id.clear();

                            stateEntityList = response.body().getStateEntities();
                            for (int i = 0; i < stateEntityList.size(); i++) {
                                state_Name.add(stateEntityList.get(i).getStateName());
                                state_id.add(stateEntityList.get(i).getStateCode());
                            }
                            // The nominee lists load only after the states succeed, and the client
                            // record only after both, because setData maps saved codes and ids to
                            // names through these lists.
                            getNomineeMaster();
                        } else {
                            Constant_class.setSnackBar(linear_basic_details, "Something went wrong.");

                        }
                    } else {
                        Constant_class.setSnackBar(linear_basic_details, "Something went wrong.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Masters_Entity_Pojo> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
            }
        });
    }

    /**
     * Second link of the chain. It requests the master dropdowns again and this time keeps the
     * relationship entries, turning each relationship id into a string for nominee_id. A
     * verification flag of "0" with entries goes on to getClientData. Failures are handled as in
     * getStateMasters.
     */
    private void getNomineeMaster() {
        pDialog = new Dialog(BasicDetails_activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        retrofitInterface.getMasterDropdowns().enqueue(new Callback<Masters_Entity_Pojo>() {
            @Override
            public void onResponse(Call<Masters_Entity_Pojo> call, Response<Masters_Entity_Pojo> response) {
                pDialog.dismiss();
                try {

                    // The lists are replaced before the flag is checked. A failed response
                    // therefore leaves them empty but not null, and the relationship popup then
                    // shows its error snackbar.
                    nomineeEntityList = new ArrayList<>();
                    nominee_type = new ArrayList<>();
                    nominee_id = new ArrayList<>();

                    nomineeEntityList.clear();
                    nominee_type.clear();
                    nominee_id.clear();
                    if (response.body().getVerificationFlag().equals("0")) {
                        if (response.body().getNomineeEntities().size() > 0) {
                            // Relationship names and ids are copied in list order, matching the
                            // parallel-index rule that openNomineeWindow relies on.
                            nomineeEntityList = response.body().getNomineeEntities();

                            for (int i = 0; i < nomineeEntityList.size(); i++) {
                                nominee_type.add(nomineeEntityList.get(i).getRelationship());
                                nominee_id.add(String.valueOf(nomineeEntityList.get(i).getRelationshipId()));
                            }

                            getClientData();
                        } else {
                            Constant_class.setSnackBar(linear_basic_details, "Something went wrong.");

                        }
                    } else {
                        Constant_class.setSnackBar(linear_basic_details, "Something went wrong.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Masters_Entity_Pojo> call, Throwable t) {
                pDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Last network link. It shows a progress dialog and fetches the record for the client id
     * stored in the session. A non-empty list is kept in detailsArrayOfResponseList and copied
     * onto the form by setData. An empty list leaves the form blank and the list null.
     */
    private void getClientData() {

        pDialog = new Dialog(BasicDetails_activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();


        if (Internet_Connection_Class.isNetworkAvailable(BasicDetails_activity.this)) {

            retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
            retrofitInterface.getClientDetails(sessionManager_module.GetClientBasicInfoID()).enqueue(new Callback<GetClientDetails_Response>() {
                @Override
                public void onResponse(Call<GetClientDetails_Response> call, Response<GetClientDetails_Response> response) {
                    pDialog.dismiss();
                    try {
                        if (response.body().getArrayOfResponse().size() > 0) {
                            detailsArrayOfResponseList = new ArrayList<>();
                            detailsArrayOfResponseList.clear();

                            detailsArrayOfResponseList = response.body().getArrayOfResponse();

                            // setData runs inside this try, so an exception while filling the
                            // form, such as an id that will not parse, is caught here and only
                            // logged, which leaves the form partly filled.
                            setData();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GetClientDetails_Response> call, Throwable t) {
                    t.printStackTrace();
                    pDialog.dismiss();
                }
            });
        } else {
            pDialog.dismiss();
            relative_no_internet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies only the first record of the response into the string fields and onto the form. Saved
     * values for fields this screen does not show are kept so the update can send them back.
     */
    private void setData() {

        str_name = detailsArrayOfResponseList.get(0).getFullName();
        str_panNumber = detailsArrayOfResponseList.get(0).getPANNo();
        str_emailID = detailsArrayOfResponseList.get(0).getEmailId();
        str_mobileNumber = detailsArrayOfResponseList.get(0).getMobileNo();
        str_gender = detailsArrayOfResponseList.get(0).getGender();
        str_dob = detailsArrayOfResponseList.get(0).getDateOfBrith();
        str_aadhar = detailsArrayOfResponseList.get(0).getAadharNo();
        str_address = detailsArrayOfResponseList.get(0).getAddress();
        str_address2 = detailsArrayOfResponseList.get(0).getAddress2();
        str_address3 = detailsArrayOfResponseList.get(0).getAddress3();
        str_pincode = detailsArrayOfResponseList.get(0).getPinCode();
        str_city = detailsArrayOfResponseList.get(0).getCity();
        str_state_code = detailsArrayOfResponseList.get(0).getState();

        str_nominee_name = detailsArrayOfResponseList.get(0).getNomineeName();
        str_nominee_dob = detailsArrayOfResponseList.get(0).getNomineeDOB();
        str_nominee_pan = detailsArrayOfResponseList.get(0).getNomineePanNo();
        str_guardian_name = detailsArrayOfResponseList.get(0).getNomineeGardianName();
        str_nominee_id = detailsArrayOfResponseList.get(0).getNomineeRelationshipId();

        Log.e("Nominee ID", String.valueOf(str_nominee_id));

        str_MandateAmount = String.valueOf(detailsArrayOfResponseList.get(0).getMandateAmount());
        str_AccountType = detailsArrayOfResponseList.get(0).getAccountType();
        str_AccountNo = detailsArrayOfResponseList.get(0).getAccountNo();
        str_MICRCode = detailsArrayOfResponseList.get(0).getMICRCode();
        str_IFSCCODE = detailsArrayOfResponseList.get(0).getIFSCCODE();
        str_TaxResident = detailsArrayOfResponseList.get(0).getTaxResident();
        str_PoliticallyExp = detailsArrayOfResponseList.get(0).getPoliticallyExp();
        str_IdentificationType = detailsArrayOfResponseList.get(0).getIdentificationType();
        str_Occupation = detailsArrayOfResponseList.get(0).getOccupation();
        str_GrossAnnualIncome = detailsArrayOfResponseList.get(0).getGrossAnnualIncome();
        str_BankName = detailsArrayOfResponseList.get(0).getBankName();
        str_Bank_Branch = detailsArrayOfResponseList.get(0).getBankBranch();
        str_Bank_Address = detailsArrayOfResponseList.get(0).getBankAddress();
        str_Bank_PINCODE = detailsArrayOfResponseList.get(0).getBankPINCODE();
        str_Bank_City = detailsArrayOfResponseList.get(0).getBankCity();
        str_Bank_State = detailsArrayOfResponseList.get(0).getBankState();
        str_Bank_Country = detailsArrayOfResponseList.get(0).getBankCountry();

        // A non-empty image value is handed to Picasso as the path to load. When it has loaded
        // into imageView_signature, a copy of the shown bitmap is encoded by convertToBase64. The
        // load is asynchronous, so str_base64Image holds the encoded image only after onSuccess
        // has run; before that, and after an error, it keeps its earlier value.
        String str_sign = detailsArrayOfResponseList.get(0).getBase64Image();
        str_DocName = detailsArrayOfResponseList.get(0).getDocName();


        if (!str_sign.equals("")) {

            Picasso.with(BasicDetails_activity.this).load(str_sign).into(imageView_signature, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    Bitmap bitmap = Bitmap.createBitmap(((BitmapDrawable) imageView_signature.getDrawable()).getBitmap());
                    convertToBase64(bitmap);
                }

                @Override
                public void onError() {
                }
            });
        } else {
            str_base64Image = "";
        }

        str_ClientBankDetailId = String.valueOf(detailsArrayOfResponseList.get(0).getClientBankDetailId());
        str_ClientOtherInfoId = String.valueOf(detailsArrayOfResponseList.get(0).getClientOtherInfoId());
        str_FATKADetailsId = String.valueOf(detailsArrayOfResponseList.get(0).getFATKADetailsId());
        str_AddressInfoId = String.valueOf(detailsArrayOfResponseList.get(0).getAddressInfoId());


        // "M" and "F" highlight the matching toggle, and an empty gender falls back to male. Any
        // other value leaves the toggles as onCreate set them, while str_gender keeps that value
        // for the request.
        if (!str_gender.equals("")) {
            if (str_gender.equals("M")) {
                textView_genderMale.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_genderMale.setTextColor(getResources().getColor(R.color.white));
                textView_genderFemale.setBackgroundColor(Color.TRANSPARENT);
                textView_genderFemale.setTextColor(getResources().getColor(R.color.unselected_text_color));
                str_gender = "M";
            } else if (str_gender.equals("F")) {
                textView_genderFemale.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_genderFemale.setTextColor(getResources().getColor(R.color.white));
                textView_genderMale.setBackgroundColor(Color.TRANSPARENT);
                textView_genderMale.setTextColor(getResources().getColor(R.color.unselected_text_color));
                str_gender = "F";
            }
        } else {
            textView_genderMale.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
            textView_genderMale.setTextColor(getResources().getColor(R.color.white));
            textView_genderFemale.setBackgroundColor(Color.TRANSPARENT);
            textView_genderFemale.setTextColor(getResources().getColor(R.color.unselected_text_color));
            str_gender = "M";
        }

        // The saved date has the form year-month-day followed by a time, for example
        // "1990-03-05T00:00:00". The first ten characters are split on "-" and shown as
        // "05/03/1990". The value "1900-01-01T00:00:00" is treated like an empty date and leaves
        // the field blank.
        if (!str_dob.equals("")) {
            if(!str_dob.equals("1900-01-01T00:00:00")){
                str_dob = str_dob.substring(0, 10);

                String[] c = str_dob.split("-");
                String y = c[0];
                String m = c[1];
                String d = c[2];

                edtText_userdob.setText(d + "/" + m + "/" + y);

                if (edtText_userdob.getText().length() > 0) {

                    text_user_dob_hint.setVisibility(View.VISIBLE);
                    Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_dob);
                } else {
                    text_user_dob_hint.setVisibility(View.INVISIBLE);
                    Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_dob);
                }

            }else {
                edtText_userdob.setText("");

            }

        } else {
            edtText_userdob.setText("");

        }

        // This block and the address, PIN and city blocks after it each put a non-empty saved
        // value into its field and theme the hint. An empty value clears the field and leaves the
        // hint as it was.
        if (!str_address.equals("")) {
            edtText_useraddress.setText(str_address);
            if (edtText_useraddress.getText().length() > 0) {
                text_useraddress_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_useraddress);
            } else {
                text_useraddress_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_useraddress);
            }
        } else {
            edtText_useraddress.setText("");

        }

        if (!str_address2.equals("")) {
            edtText_useraddresstwo.setText(str_address2);
            if (edtText_useraddresstwo.getText().length() > 0) {
                text_useraddresstwo_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_useraddresstwo);
            } else {
                text_useraddresstwo_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_useraddresstwo);
            }
        } else {
            edtText_useraddresstwo.setText("");

        }

        if (!str_address3.equals("")) {
            edtText_useraddressthree.setText(str_address3);
            if (edtText_useraddressthree.getText().length() > 0) {
                text_useraddressthree_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_useraddressthree);
            } else {
                text_useraddressthree_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_useraddressthree);
            }
        } else {
            edtText_useraddressthree.setText("");

        }

        if (!str_pincode.equals("")) {
            edtText_userpinCode.setText(str_pincode);
            if (edtText_userpinCode.getText().length() > 0) {
                text_userpinCode_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userpinCode);
            } else {
                text_userpinCode_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userpinCode);
            }
        } else {
            edtText_userpinCode.setText("");

        }

        if (!str_city.equals("")) {
            edtText_userCity.setText(str_city);
            if (edtText_userCity.getText().length() > 0) {
                text_userCity_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userCity);
            } else {
                text_userCity_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userCity);
            }
        } else {
            edtText_userCity.setText("");

        }

        // The saved state is a code. The first entry in stateEntityList with that code supplies
        // the displayed name. If nothing matches, the field stays as it was, the hint logic below
        // treats an empty field as unset, and str_state_code still holds the saved code.
        if (!str_state_code.equals("")) {
            for (int i = 0; i < stateEntityList.size(); i++) {
                if (str_state_code.equals(stateEntityList.get(i).getStateCode())) {
                    edtText_userState.setText(stateEntityList.get(i).getStateName());
                    break;
                }
            }

            if (edtText_userState.getText().length() > 0) {
                text_userState_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userState);
            } else {
                text_userState_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userState);
            }
        } else {
            edtText_userState.setText("");

        }

        // The nominee is restored only when name, birth date and relationship id are all
        // non-empty. Otherwise the section is hidden and the box cleared, while the partial values
        // stay in the string fields until a submit replaces or clears them.
        if (!str_nominee_name.equals("") && !str_nominee_dob.equals("") && !str_nominee_id.equals("")) {
            // setChecked(true) fires the checkbox listener, which turns Nominee_flag on so that a
            // submit validates the restored nominee.
            checkBox_addNominee.setChecked(true);
            linear_layout_nomineeDetails.setVisibility(View.VISIBLE);

            edtText_userNomName.setText(str_nominee_name);
            if (edtText_userNomName.getText().length() > 0) {
                text_userNomName_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userNomName);
            } else {
                text_userNomName_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userNomName);
            }

            // The same conversion as the applicant's date: the first ten characters,
            // year-month-day, are shown as day/month/year.
            str_nominee_dob = str_nominee_dob.substring(0, 10);

            String[] cs = str_nominee_dob.split("-");
            String years = cs[0];
            String months = cs[1];
            String dayss = cs[2];

            edtText_userNomDob.setText(dayss + "/" + months + "/" + years);

            if (edtText_userNomDob.getText().length() > 0) {

                text_userNomDob_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userNomDob);
            } else {
                text_userNomDob_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userNomDob);
            }

            int year_current = Calendar.getInstance().get(Calendar.YEAR);
            // The age group comes from which value was saved, not from the birth date. A saved PAN
            // means adult and shows the PAN row; otherwise a saved guardian name means minor and
            // shows the guardian row. With neither, str_nom_dob_flag keeps its earlier value, and
            // submit asks for the birth date until the picker sets the flag.
            if (!str_nominee_pan.equals("")) {
                str_nom_dob_flag = "greater_than";

                linear_layout_nomineeGuardianName.setVisibility(View.GONE);
                edtText_userNomGuardian.setText("");

                linear_layout_nomineepannumber.setVisibility(View.VISIBLE);
                edtText_userNomPan.setText(str_nominee_pan);
                if (edtText_userNomPan.getText().length() > 0) {
                    text_userNomPan_hint.setVisibility(View.VISIBLE);
                    Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userNomPan);
                } else {
                    text_userNomPan_hint.setVisibility(View.INVISIBLE);
                    Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userNomPan);
                }
            } else if (!str_guardian_name.equals("")) {
                str_nom_dob_flag = "less_than";

                linear_layout_nomineepannumber.setVisibility(View.GONE);
                edtText_userNomPan.setText("");

                linear_layout_nomineeGuardianName.setVisibility(View.VISIBLE);
                edtText_userNomGuardian.setText(str_guardian_name);
                if (edtText_userNomGuardian.getText().length() > 0) {
                    text_userNomGuardian_hint.setVisibility(View.VISIBLE);
                    Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userNomGuardian);
                } else {
                    text_userNomGuardian_hint.setVisibility(View.INVISIBLE);
                    Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userNomGuardian);
                }


            }

            // The saved id is parsed as an integer and compared with each entry's relationship id,
            // and the first match fills the field. A non-numeric id throws NumberFormatException,
            // which the caller's catch absorbs.
            if (!str_nominee_id.equals("")) {
                for (int i = 0; i < nomineeEntityList.size(); i++) {
                    if (Integer.valueOf(str_nominee_id).equals(nomineeEntityList.get(i).getRelationshipId())) {
                        edtText_userNomRelationship.setText(nomineeEntityList.get(i).getRelationship());
                        break;
                    }
                }
                if (edtText_userNomRelationship.getText().length() > 0) {
                    text_userNomRelationship_hint.setVisibility(View.VISIBLE);
                    Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userNomRelationship);
                } else {
                    text_userNomRelationship_hint.setVisibility(View.INVISIBLE);
                    Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userNomRelationship);
                }
            } else {
                edtText_userNomRelationship.setText("");

            }
        }else {
            checkBox_addNominee.setChecked(false);
            linear_layout_nomineeDetails.setVisibility(View.GONE);

            linear_layout_nomineeGuardianName.setVisibility(View.GONE);
            linear_layout_nomineepannumber.setVisibility(View.GONE);
        }
    }

    /**
     * Encodes the bitmap as PNG, which is lossless, so the quality argument of 100 has no effect.
     * The Base64 text is stored in str_base64Image for the next update request.
     */
    private void convertToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageBytes = baos.toByteArray();

        // NO_PADDING drops the trailing "=" signs and NO_WRAP drops line breaks, so the result is
        // one unbroken line. Four bytes, 32 bits, give six characters instead of the padded eight.
        str_base64Image = Base64.encodeToString(imageBytes, Base64.NO_PADDING | Base64.NO_WRAP);

        Log.e("Base 64 Sign Basic ", str_base64Image);
    }

    /**
     * Applies the theme: text sizes through px2sp, the same margin values on each of the twelve
     * form rows, theme colours on the back icon, header, underline view, checkbox and both
     * buttons, and the app fonts over the form.
     */
    private void setAppTheme() {

        // The header, the gender toggles and the hints get three size levels from the values 50,
        // 36 and 26, each converted by px2sp.
        textView_toolbarHeader.setTextSize(appThemeManager.px2sp(BasicDetails_activity.this, 50));
        textView_genderMale.setTextSize(appThemeManager.px2sp(BasicDetails_activity.this, 36));
        textView_genderFemale.setTextSize(appThemeManager.px2sp(BasicDetails_activity.this, 36));
        text_user_dob_hint.setTextSize(appThemeManager.px2sp(BasicDetails_activity.this, 26));
        text_useraddress_hint.setTextSize(appThemeManager.px2sp(BasicDetails_activity.this, 26));
        text_useraddresstwo_hint.setTextSize(appThemeManager.px2sp(BasicDetails_activity.this, 26));
        text_useraddressthree_hint.setTextSize(appThemeManager.px2sp(BasicDetails_activity.this, 26));
        text_userpinCode_hint.setTextSize(appThemeManager.px2sp(BasicDetails_activity.this, 26));
        text_userCity_hint.setTextSize(appThemeManager.px2sp(BasicDetails_activity.this, 26));
        text_userState_hint.setTextSize(appThemeManager.px2sp(BasicDetails_activity.this, 26));
        text_userNomName_hint.setTextSize(appThemeManager.px2sp(BasicDetails_activity.this, 26));
        text_userNomDob_hint.setTextSize(appThemeManager.px2sp(BasicDetails_activity.this, 26));
        text_userNomPan_hint.setTextSize(appThemeManager.px2sp(BasicDetails_activity.this, 26));
        text_userNomGuardian_hint.setTextSize(appThemeManager.px2sp(BasicDetails_activity.this, 26));
        text_userNomRelationship_hint.setTextSize(appThemeManager.px2sp(BasicDetails_activity.this, 26));


        appThemeManager.SetLinearMargin(linear_layout_nomineepannumber, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_layout_nomineeGuardianName, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_dob, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_address_one, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_address_two, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_address_three, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_pin_code, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_city, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_state, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_layout_nomineename, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_layout_nomineedob, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linar_layout_relationship, 126, 56, 56, 56);

        appThemeManager.setIconColor(imageView_BackArrow);

        appThemeManager.setTextViewColor(textView_toolbarHeader);
        appThemeManager.setTextViewColor(textView_genderText);
        appThemeManager.setViewBgColor(view_personaldetails);

        appThemeManager.setCheckBoxColor(checkBox_addNominee);
        appThemeManager.setButtonColor(btn_submit_pers_details);
        appThemeManager.setButtonColor(btn_retry);

        // Fonts are applied from linear_view down. The popups are inflated separately and apply
        // fonts to their own rows in their adapters.
        Constant_class.overrideFonts(BasicDetails_activity.this, linear_view);

        Constant_class.setFontFamilyExtraBoldTextView(BasicDetails_activity.this, textView_basicDetails);

    }

    /**
     * Writes the nominee birth date picked in the dialog into its field as day/month/year and
     * themes the hint. The formatted text is never empty, so the themed branch runs.
     */
    private void updateDisplay(Calendar userAge) {

        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String formattedDate = formatter.format(userAge.getTime());

        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);
        formattedDate = formatter.format(currentTime);

        edtText_userNomDob.setText(formatter.format(userAge.getTime()));

        if (edtText_userNomDob.getText().length() > 0) {
            text_userNomDob_hint.setVisibility(View.VISIBLE);
            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userNomDob);
        } else {
            text_userNomDob_hint.setVisibility(View.INVISIBLE);
            Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userNomDob);
        }

    }

    /**
     * Back, whether from the system or the toolbar arrow, asks for confirmation in a dialog that
     * cannot be cancelled instead of closing. "Yes" starts Personal_Details_Activity without
     * finishing this one; "No" just closes the dialog.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BasicDetails_activity.this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Are you sure you want to exit the Sign Up process?");

        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent_home = new Intent(BasicDetails_activity.this, Personal_Details_Activity.class);
                startActivity(intent_home);
            }
        });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog alert_dialog = alertDialogBuilder.create();
        alert_dialog.show();
    }
}
