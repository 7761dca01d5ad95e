/*
 * Collects or shows a client's name, PAN, email and mobile number during onboarding, and then
 * either registers the client or moves on to the next onboarding screen. At start, a non-empty
 * basic-info ID in the session marks an existing profile: its details are fetched, shown in locked
 * fields, and a UCC lookup decides whether the save button appears. Without that ID, the save
 * button validates the four fields and starts a chain of server calls: PAN check, then email
 * check, then client creation, each begun from the previous call's success callback. The str_
 * fields and the single pDialog field are shared by every step, and isProfileDetailsfetched
 * switches the save button from creating a client to plain navigation.
 */
package app.cyberen.makewealth.ClientModule.OnBoardModule;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.ClientModule.Dashboard.DashboardPage;
import app.cyberen.makewealth.Pojo_Class.BasicValidation_Pojo;
import app.cyberen.makewealth.Pojo_Class.ClientCreation_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.ClientCreation_Response;
import app.cyberen.makewealth.Pojo_Class.Client_CommonRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.GetClientDetails_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.GetClientDetails_Response;
import app.cyberen.makewealth.Pojo_Class.UccResponse_Pojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;
import app.cyberen.makewealth.Utils;

import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Personal_Details_Activity extends AppCompatActivity {

    /**
     * Hint labels above each input; each shows in the theme colour while its field has focus or
     * text, and is hidden otherwise.
     */
    TextView textView_toolbarHeader, text_userid_hint, text_user_email_hint, text_user_pannumber_hint,
            text_user_mobileNumber_hint, textView_personalDetails;
    EditText edtText_userName, edtText_userEmailID, edtText_userpanNumber, edtText_usermobileNumber;
    RetrofitInterface retrofitInterface;
    /**
     * Progress dialog shared by every network method. Each method builds a new one into this
     * field, and its callback dismisses whatever the field holds at that moment, so a dialog has
     * to be dismissed before the next method replaces it.
     */
    Dialog pDialog;
    //Button Declaration
    Button btn_save_basic_details, btn_retry;
    /**
     * Recoloured by Utils.setInputTextLayoutColor together with the matching hint: the theme
     * colour when the field is in use or filled, gray when it is empty.
     */
    TextInputLayout text_input_username, text_input_email, text_input_pannumber, text_input_mobileNumber;
    LinearLayout linear_parent_basic, linear_personal_parent, linear_name, linear_pannumber, linear_email,
            linear_mobilenumber;

    //ImageView_BackArrow Declaration
    ImageView imageView_BackArrow;
    View view_basicdetails;

    //User Input String Variable
    String str_username = "", str_panNumber = "", str_emailID = "", str_MobileNumber = "";
    /**
     * Filled by getPersonalDetails from the server reply and read by setData, which uses only the
     * element at index 0.
     */
    List<GetClientDetails_ArrayOfResponse> detailsArrayOfResponseList;
    RelativeLayout relative_no_internet;

    //validation Pattern
    Pattern pan_pattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,4}";
    /**
     * Set to true or false by the PAN check's reply; as a Boolean object it stays null until the
     * first reply arrives.
     */
    Boolean pan_flag;

    //boolean Variable
    boolean isProfileDetailsfetched = false;

    //Session Manager Declaration
    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager_module = new SessionManager_Module(Personal_Details_Activity.this);
        // The theme manager takes its colour scheme from the session and must exist before
        // setAppTheme and the focus listeners, which all read its colour code. The status bar is
        // coloured before setContentView.
        appThemeManager = new AppThemeManager(Personal_Details_Activity.this, sessionManager_module.GetAppThemeSchemeColorOne());
        appThemeManager.setstatusBarColor(Personal_Details_Activity.this);
        setContentView(R.layout.activity_personaldetails);

        //layout view declaration
        view_basicdetails = (View) findViewById(R.id.view_basicdetails);
        //ImageView_BackArrow Declaration
        imageView_BackArrow = (ImageView) findViewById(R.id.imageView_BackArrow);

        //TextView Declaration
        textView_toolbarHeader = (TextView) findViewById(R.id.textView_toolbarHeader);

        //Button Declaration
        btn_save_basic_details = (Button) findViewById(R.id.btn_save_basic_details);

        //EditText Declaration
        edtText_userName = (EditText) findViewById(R.id.edtText_userName);
        edtText_userEmailID = (EditText) findViewById(R.id.edtText_userEmailID);
        edtText_userpanNumber = (EditText) findViewById(R.id.edtText_userpanNumber);
        edtText_usermobileNumber = (EditText) findViewById(R.id.edtText_usermobileNumber);

        text_userid_hint = (TextView) findViewById(R.id.text_userid_hint);
        text_user_email_hint = (TextView) findViewById(R.id.text_user_email_hint);
        text_user_pannumber_hint = (TextView) findViewById(R.id.text_user_pannumber_hint);
        text_user_mobileNumber_hint = (TextView) findViewById(R.id.text_user_mobileNumber_hint);

        text_input_username = findViewById(R.id.text_input_username);
        text_input_email = findViewById(R.id.text_input_email);
        text_input_pannumber = findViewById(R.id.text_input_pannumber);
        text_input_mobileNumber = findViewById(R.id.text_input_mobileNumber);

        linear_parent_basic = (LinearLayout) findViewById(R.id.linear_parent_basic);
        linear_personal_parent = (LinearLayout) findViewById(R.id.linear_personal_parent);

        textView_personalDetails = (TextView) findViewById(R.id.textView_personalDetails);

        relative_no_internet = (RelativeLayout) findViewById(R.id.relative_no_internet);
        btn_retry = (Button) findViewById(R.id.btn_retry);

        linear_name = (LinearLayout) findViewById(R.id.linear_name);
        linear_pannumber = (LinearLayout) findViewById(R.id.linear_pannumber);
        linear_email = (LinearLayout) findViewById(R.id.linear_email);
        linear_mobilenumber = (LinearLayout) findViewById(R.id.linear_mobilenumber);

        // Runs after every findViewById above, since it resizes, recolours and sets fonts on those
        // views.
        setAppTheme();

        // Hidden until a mode is chosen. The no-profile branch shows it at once, while for an
        // existing profile only the UCC reply can show it.
        btn_save_basic_details.setVisibility(View.GONE);

        // Both values come from the session and are written to the error log on every start.
        Log.e("Lead ID", sessionManager_module.GetClientLeadID());
        Log.e("Mobile Number Profile", sessionManager_module.GetClientMobileNumber());

        //Check Network Connection
        if (Internet_Connection_Class.isNetworkAvailable(Personal_Details_Activity.this)) {
            //True
            if (!sessionManager_module.GetClientBasicInfoID().equals("")) {
                //Already Profile Created
                getPersonalDetails();
            } else {
                //Profile Not Created
                btn_save_basic_details.setVisibility(View.VISIBLE);
                isProfileDetailsfetched = false;

                //Set Mobile Number
                str_MobileNumber = sessionManager_module.GetClientMobileNumber();

                // The session value is compared with the text "null" as well as with the empty
                // string, so a number stored as that word leaves the field blank and editable.
                if (!str_MobileNumber.equals("null") && !str_MobileNumber.equals("")) {
                    edtText_usermobileNumber.setText(str_MobileNumber);
                    // With focus and enabled state both turned off, the user cannot change the
                    // number taken from the session.
                    edtText_usermobileNumber.setFocusable(false);
                    edtText_usermobileNumber.setEnabled(false);
                    if (edtText_usermobileNumber.getText().length() > 0) {
                        text_user_mobileNumber_hint.setVisibility(View.VISIBLE);
                        //setNewEdt
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_mobileNumber);
                    } else {
                        text_user_mobileNumber_hint.setVisibility(View.INVISIBLE);
                        //Set Old
                        Utils.setInputTextLayoutColor((getResources().getColor(R.color.color_gray)), text_input_mobileNumber);
                    }
                } else {
                    edtText_usermobileNumber.setText("");
                }
            }
        } else {

            // Offline at start, neither mode begins; the overlay stays until btn_retry finds a
            // connection.
            relative_no_internet.setVisibility(View.VISIBLE);
        }

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the overlay and starts the mode that onCreate could not start offline.
                if (Internet_Connection_Class.isNetworkAvailable(Personal_Details_Activity.this)) {
                    relative_no_internet.setVisibility(View.GONE);
                    if (!sessionManager_module.GetClientBasicInfoID().equals("")) {
                        // The overlay can also be raised by the save button while offline, so
                        // details that already loaded are not fetched a second time.
                        if (!isProfileDetailsfetched) {
                            getPersonalDetails();
                        }
                    } else {
                        btn_save_basic_details.setVisibility(View.VISIBLE);
                        // As in onCreate, the session's mobile number is shown locked.
                        str_MobileNumber = sessionManager_module.GetClientMobileNumber();
                        if (!str_MobileNumber.equals("null") && !str_MobileNumber.equals("")) {
                            edtText_usermobileNumber.setText(str_MobileNumber);
                            edtText_usermobileNumber.setFocusable(false);
                            edtText_usermobileNumber.setEnabled(false);
                            text_user_mobileNumber_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_mobileNumber);
                        }
                    }
                }
            }
        });

        //back arrow to dashboard
        imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dashboard with Redirection set to "more". This activity is not
                // finished here, so it stays in the back stack under the dashboard.
                Intent backIntent = new Intent(Personal_Details_Activity.this, DashboardPage.class);
                backIntent.putExtra("Redirection", "more");
                startActivity(backIntent);
            }
        });

        //Edit Text Focus Listener User Name
        edtText_userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The hint and colour change are posted to run 100 ms later. A Handler built
                    // with no argument uses the looper of the calling thread, here the UI thread
                    // that delivers focus events.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            text_userid_hint.setVisibility(View.VISIBLE);
                            //setNewEdt
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_username);
                        }
                    }, 100);

                } else {
                    // On losing focus, the field keeps its themed look only if it holds text; an
                    // empty field returns to gray.
                    if (edtText_userName.getText().length() > 0) {
                        text_userid_hint.setVisibility(View.VISIBLE);
                        //setNewEdt
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_username);
                    } else {
                        // INVISIBLE rather than GONE keeps the hint's space, so the layout does
                        // not shift when the hint hides and shows again.
                        text_userid_hint.setVisibility(View.INVISIBLE);
                        //Set Old
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_username);
                    }
                }
            }
        });

        //Edit Text Focus Listener EmailId
        edtText_userEmailID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same pattern as the name field, applied to the email hint and its input layout.
                if (hasFocus) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            text_user_email_hint.setVisibility(View.VISIBLE);
                            //setNewEdt
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_email);
                        }
                    }, 100);

                } else {
                    if (edtText_userEmailID.getText().length() > 0) {
                        text_user_email_hint.setVisibility(View.VISIBLE);
                        //setNewEdt
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_email);
                    } else {
                        text_user_email_hint.setVisibility(View.INVISIBLE);
                        //Set Old
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_email);
                    }
                }
            }
        });

        //Edit Text Focus Listener PanNumber
        edtText_userpanNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same pattern as the name field, applied to the PAN hint and its input layout.
                if (hasFocus) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            text_user_pannumber_hint.setVisibility(View.VISIBLE);
                            //setNewEdt
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_pannumber);
                        }
                    }, 100);

                } else {
                    if (edtText_userpanNumber.getText().length() > 0) {
                        text_user_pannumber_hint.setVisibility(View.VISIBLE);
                        //setNewEdt
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_pannumber);
                    } else {
                        text_user_pannumber_hint.setVisibility(View.INVISIBLE);
                        // setOld
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_pannumber);
                    }
                }
            }
        });

        //Edit Text Focus Listener Mobile Number
        edtText_usermobileNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the number came from the session the field cannot take focus, so this
                // listener only acts while the number is typed by hand.
                if (hasFocus) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            text_user_mobileNumber_hint.setVisibility(View.VISIBLE);
                            //setNewEdt
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_mobileNumber);
                        }
                    }, 100);

                } else {
                    if (edtText_usermobileNumber.getText().length() > 0) {
                        text_user_mobileNumber_hint.setVisibility(View.VISIBLE);
                        //setNewEdt
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_mobileNumber);
                    } else {
                        text_user_mobileNumber_hint.setVisibility(View.INVISIBLE);
                        //setOld
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_mobileNumber);
                    }
                }
            }
        });

        //Button Listener For Personal Details
        btn_save_basic_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read into the shared str_ fields at each click; checkPanNumberExixts,
                // checkEmailIDExists and createClient all read these fields rather than the views.
                str_username = edtText_userName.getText().toString();
                str_panNumber = edtText_userpanNumber.getText().toString();
                str_emailID = edtText_userEmailID.getText().toString();
                str_MobileNumber = edtText_usermobileNumber.getText().toString();

                //Check Network Connection
                if (Internet_Connection_Class.isNetworkAvailable(Personal_Details_Activity.this)) {
                    //True
                    if (!isProfileDetailsfetched) {
                        //Profile Not Fetched
                        if (str_username.length() != 0 && !str_username.equals("")) {
                            // The checks run in a fixed order (name, PAN, email, mobile) and stop
                            // at the first failure with one snackbar message, so only one problem
                            // is reported per click.
                            if (str_panNumber.length() != 0 && !str_panNumber.equals("")) {
                                // A ten-character PAN still has to match pan_pattern: five
                                // capitals, four digits, one capital. "ABCDE1234F" passes, while
                                // "abcde1234f" has the right length but fails, since the pattern
                                // takes upper case only; both failures give the same message.
                                if (str_panNumber.length() == 10) {
                                    if (pan_pattern.matcher(str_panNumber).matches()) {
                                        if (str_emailID.length() != 0 && !str_emailID.equals("")) {
                                            if (str_emailID.matches(emailPattern)) {
                                                if (str_MobileNumber.length() != 0 && !str_MobileNumber.equals("")) {
                                                    // The mobile number needs exactly ten characters;
                                                    // for example, "9876543210" passes and starts the
                                                    // PAN check, the first of the three chained calls.
                                                    if (str_MobileNumber.length() == 10) {
                                                        //Call To PAN Number Checking API
                                                        checkPanNumberExixts();
                                                    } else {
                                                        Constant_class.setSnackBar(linear_parent_basic, "Please enter a valid 10 digit Mobile Number.");
                                                    }

                                                } else {
                                                    Constant_class.setSnackBar(linear_parent_basic, "Please enter Mobile Number.");
                                                }
                                            } else {
                                                Constant_class.setSnackBar(linear_parent_basic, "Please enter valid Email ID.");
                                            }
                                        } else {
                                            Constant_class.setSnackBar(linear_parent_basic, "Please enter Email ID.");
                                        }
                                    } else {
                                        Constant_class.setSnackBar(linear_parent_basic, "Please enter valid PAN Number.");
                                    }
                                } else {
                                    Constant_class.setSnackBar(linear_parent_basic, "Please enter valid PAN Number.");
                                }

                            } else {
                                Constant_class.setSnackBar(linear_parent_basic, "Please enter your PAN Number.");
                            }

                        } else {
                            Constant_class.setSnackBar(linear_parent_basic, "Pleas enter your name.");
                        }

                    } else {
                        //Profile Fetched
                        startActivity(new Intent(Personal_Details_Activity.this, BasicDetails_activity.class));
                    }
                } else {
                    //False
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    //Method To Fetch Personal Details
    private void getPersonalDetails() {
        // Blocking progress dialog. With setCancelable(false) the back key cannot close it, so it
        // stays up until onResponse or onFailure dismisses it; the same setup is repeated in each
        // network method below.
        pDialog = new Dialog(Personal_Details_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        // A service instance is taken from Constant_class for each call rather than kept between
        // calls.
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();

        //Call Back Method
        retrofitInterface.getClientDetails(sessionManager_module.GetClientBasicInfoID()).enqueue(new Callback<GetClientDetails_Response>() {
            @Override
            public void onResponse(Call<GetClientDetails_Response> call, Response<GetClientDetails_Response> response) {
                // Dismissed first so the field is free for checkUccExists, which replaces pDialog
                // with its own dialog.
                pDialog.dismiss();

                // A reply outside 2xx gives Retrofit a null body. The exception that follows is
                // logged and the user is told to try again.
                try {

                    // A flag of "0" means the fetch succeeded; any other flag, or an empty record
                    // list, leaves the form as it is with no message and the save button hidden.
                    if (response.body().getFlag().equals("0")) {
                        if (response.body().getArrayOfResponse().size() > 0) {
                             detailsArrayOfResponseList = response.body().getArrayOfResponse();

                            // Fills and locks the fields before the UCC check starts; setData runs
                            // inside this try, so an exception thrown there lands in the catch
                            // below.
                            setData();

                            //Call Checking API for BasicDetails
                            checkUccExists();

                            // Set after both calls but before the UCC reply can arrive, since
                            // Retrofit delivers that reply later on the main thread. From here on
                            // the save button only opens BasicDetails_activity.
                            isProfileDetailsfetched = true;

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Constant_class.setSnackBar(linear_parent_basic, "Something went wrong.");
                }
            }

            @Override
            public void onFailure(Call<GetClientDetails_Response> call, Throwable t) {
                // On a network failure the dialog closes with no message and no overlay, so the
                // fields stay empty and the save button stays hidden.
                t.printStackTrace();
                pDialog.dismiss();

            }
        });

    }

    //Method To Set Data
    private void setData() {
        //Set Data In Associated Views
        str_username = detailsArrayOfResponseList.get(0).getFullName();
        // Only the first record is used. A null value in any of these four fields throws at the
        // equals checks below and is reported by getPersonalDetails' catch as "Something went
        // wrong."
        str_emailID = detailsArrayOfResponseList.get(0).getEmailId();
        str_MobileNumber = detailsArrayOfResponseList.get(0).getMobileNo();
        str_panNumber = detailsArrayOfResponseList.get(0).getPANNo();

        //Set Client Value
        if (!str_username.equals("null") && !str_username.equals("")) {
            edtText_userName.setText(str_username);
            // Each field that receives a server value is locked the same way, so a fetched profile
            // is shown read-only; a field left empty stays editable.
            edtText_userName.setFocusable(false);
            edtText_userName.setEnabled(false);
            if (edtText_userName.getText().length() > 0) {
                text_userid_hint.setVisibility(View.VISIBLE);
                //setNewEdt
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_username);
            } else {
                text_userid_hint.setVisibility(View.INVISIBLE);
                //Set Old
                Utils.setInputTextLayoutColor((getResources().getColor(R.color.color_gray)), text_input_username);
            }
        } else {
            edtText_userName.setText("");
        }

        // Same rule as the name: a value of "null" or "" leaves the field empty and editable.
        if (!str_emailID.equals("null") && !str_emailID.equals("")) {
            edtText_userEmailID.setText(str_emailID);
            edtText_userEmailID.setFocusable(false);
            edtText_userEmailID.setEnabled(false);
            if (edtText_userEmailID.getText().length() > 0) {
                text_user_email_hint.setVisibility(View.VISIBLE);
                //setNewEdt
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_email);
            } else {
                text_user_email_hint.setVisibility(View.INVISIBLE);
                //Set Old
                Utils.setInputTextLayoutColor((getResources().getColor(R.color.color_gray)), text_input_email);
            }
        } else {
            edtText_userEmailID.setText("");
        }

        if (!str_MobileNumber.equals("null") && !str_MobileNumber.equals("")) {
            edtText_usermobileNumber.setText(str_MobileNumber);
            edtText_usermobileNumber.setFocusable(false);
            edtText_usermobileNumber.setEnabled(false);
            if (edtText_usermobileNumber.getText().length() > 0) {
                text_user_mobileNumber_hint.setVisibility(View.VISIBLE);
                //setNewEdt
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_mobileNumber);
            } else {
                text_user_mobileNumber_hint.setVisibility(View.INVISIBLE);
                //Set Old
                Utils.setInputTextLayoutColor((getResources().getColor(R.color.color_gray)), text_input_mobileNumber);
            }
        } else {
            edtText_usermobileNumber.setText("");
        }
        // The PAN field follows the same rule; here the two lock calls come in the other order,
        // with the same result.
        if (!str_panNumber.equals("null") && !str_panNumber.equals("")) {
            edtText_userpanNumber.setText(str_panNumber);
            edtText_userpanNumber.setEnabled(false);
            edtText_userpanNumber.setFocusable(false);
            if (edtText_userpanNumber.getText().length() > 0) {
                text_user_pannumber_hint.setVisibility(View.VISIBLE);
                //setNewEdt
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_pannumber);
            } else {
                text_user_pannumber_hint.setVisibility(View.INVISIBLE);
                // setOld
                Utils.setInputTextLayoutColor((getResources().getColor(R.color.color_gray)), text_input_pannumber);
            }
        } else {
            edtText_userpanNumber.setText("");
        }

    }


    //Method To Check EmailID Already Exists Or Not
    private void checkEmailIDExists() {
        // Asks the server whether str_emailID is already registered; reached only from the PAN
        // check's success branch.
        pDialog = new Dialog(Personal_Details_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        // Same endpoint as the PAN check, called with "EmailId" in place of "PANNO" and the same
        // third argument.
        retrofitInterface.checkBasicValidation(str_emailID, "EmailId", "0").enqueue(new Callback<BasicValidation_Pojo>() {
            @Override
            public void onResponse(Call<BasicValidation_Pojo> call, Response<BasicValidation_Pojo> response) {
                // Dismissed before createClient can replace pDialog with its own dialog.
                pDialog.dismiss();

                try {
                    if (response.body().getArrayOfResponse().size() > 0) {
                        String status = response.body().getArrayOfResponse().get(0).getVerificationFlag();
                        // A verification flag of "0" means the email is new and lets the chain go
                        // on to createClient; any other value stops it with a message.
                        if (status.equals("0")) {
                            //New EmailID

                            //Call Client Creation API
                            createClient();

                        } else {
                            Constant_class.setSnackBar(linear_parent_basic, "Email ID already Exists.");
                        }
                    } else {
                        Constant_class.setSnackBar(linear_parent_basic, "Please try again later.");
                    }

                } catch (Exception e) {
                    // Here an exception is only printed, so the dialog closes and the user sees no
                    // message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BasicValidation_Pojo> call, Throwable t) {
                // A network failure likewise ends the chain without a message once the dialog is
                // closed.
                pDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    //Method To Create Client
    private void createClient() {
        // Builds the creation request from the shared str_ fields and the session's lead ID;
        // reached only after both the PAN check and the email check return "0".
        pDialog = new Dialog(Personal_Details_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        ClientCreation_RequestPojo creation_requestPojo = new ClientCreation_RequestPojo();
        creation_requestPojo.setAPIFlag(0);
        creation_requestPojo.setEmailId(str_emailID);
        creation_requestPojo.setFullName(str_username);
        creation_requestPojo.setMobileNo(str_MobileNumber);
        creation_requestPojo.setPANNo(str_panNumber);
        creation_requestPojo.setLeadId(sessionManager_module.GetClientLeadID());

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        retrofitInterface.createClient(creation_requestPojo).enqueue(new Callback<ClientCreation_Response>() {
            @Override
            public void onResponse(Call<ClientCreation_Response> call, Response<ClientCreation_Response> response) {
                // Dismissed before the next screen starts or a message is shown, so no progress
                // dialog is left over this activity.
                pDialog.dismiss();

                try {
                    // Success needs the first reply record's flag to be "0" and a non-empty client
                    // ID. An empty record list throws at get(0) and ends in the catch's message.
                    if (response.body().getArrayOfResponse().get(0).getFlag().equals("0")) {
                        String clientID = response.body().getArrayOfResponse().get(0).getClientId();
                        // Storing the ID before starting BasicDetails_activity means a later start
                        // of this screen takes the existing-profile branch and fetches the details
                        // instead of showing the blank form.
                        if (!clientID.equals("")) {
                            //Save Client ID To Session Manager
                            sessionManager_module.PutClientBasicInfoID(clientID);
                            //Move To Next Basic Details Activity
                            startActivity(new Intent(Personal_Details_Activity.this, BasicDetails_activity.class));

                        } else {
                            Constant_class.setSnackBar(linear_parent_basic, "Please try again later.");
                        }
                    } else {
                        Constant_class.setSnackBar(linear_parent_basic, "Something went wrong.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Constant_class.setSnackBar(linear_parent_basic, "Something went wrong.");
                }
            }

            @Override
            public void onFailure(Call<ClientCreation_Response> call, Throwable t) {
                // A network failure here shows a message; the two check calls stay silent in that
                // case.
                Constant_class.setSnackBar(linear_parent_basic, "Something went wrong.");
                t.printStackTrace();
                pDialog.dismiss();

            }
        });
    }


    //Checking Pan Number Using API
    private void checkPanNumberExixts() {
        // The check runs only for a profile not yet fetched; otherwise it only writes a log line.
        // The save click already tests this flag, so this is a second guard on the same rule.
        if (!isProfileDetailsfetched) {

            pDialog = new Dialog(Personal_Details_Activity.this);
            pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            pDialog.setContentView(R.layout.progress_bar);
            pDialog.setCancelable(false);
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pDialog.show();

            // The PAN goes to the same validation endpoint that checkEmailIDExists uses, tagged
            // "PANNO".
            retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();

            //Call Back Method
            retrofitInterface.checkBasicValidation(str_panNumber, "PANNO", "0").enqueue(new Callback<BasicValidation_Pojo>() {
                @Override
                public void onResponse(Call<BasicValidation_Pojo> call, Response<BasicValidation_Pojo> response) {
                    // Dismissed before checkEmailIDExists overwrites pDialog; in the other order
                    // this dialog would stay shown with nothing left to dismiss it.
                    pDialog.dismiss();
                    try {
                        if (response.body().getArrayOfResponse().size() > 0) {
                            String status = response.body().getArrayOfResponse().get(0).getVerificationFlag();
                            if (status.equals("0")) {
                                //New PAN Number
                                Log.d("Message", "New PAN Number");
                                Constant_class.setSnackBar(linear_parent_basic, "PAN Number Verified Successfully.");
                                // Records the outcome, true here and false below. The chain itself
                                // moves on by calling checkEmailIDExists, not by reading this
                                // flag.
                                pan_flag = true;
                                //Call EmailID Checking API
                                checkEmailIDExists();

                            } else {
                                pan_flag = false;
                                Constant_class.setSnackBar(linear_parent_basic, "PAN Number already Exists.");
                            }

                        } else {
                            // An empty reply list stops the chain with a retry message, and so
                            // does an exception while reading the reply.
                            Constant_class.setSnackBar(linear_parent_basic, "Please try again later.");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Constant_class.setSnackBar(linear_parent_basic, "Please try again later.");
                    }

                }

                @Override
                public void onFailure(Call<BasicValidation_Pojo> call, Throwable t) {
                    pDialog.dismiss();
                    // A network failure closes the dialog and stops the chain with no message; the
                    // form keeps its input for another click.
                    t.printStackTrace();

                }
            });
        } else {
            //Already Profile Fetched
            Log.e("Profile Already Fetched", "");

        }

    }

    //Method To Check Ucc Exists
    private void checkUccExists() {
        // Asks whether a UCC code exists for the stored basic-info ID; called only from
        // getPersonalDetails after a successful fetch.
        pDialog = new Dialog(Personal_Details_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        retrofitInterface= Constant_class.getRetrofitInterface_Header_Common();
        Client_CommonRequest_Pojo commonRequest_pojo=new Client_CommonRequest_Pojo();
        // Uses the same session ID that getPersonalDetails fetched the details with.
        commonRequest_pojo.setClientBasicInfoId(sessionManager_module.GetClientBasicInfoID());
        retrofitInterface.checkUccExists(commonRequest_pojo).enqueue(new Callback<UccResponse_Pojo>() {
            @Override
            public void onResponse(Call<UccResponse_Pojo> call, Response<UccResponse_Pojo> response) {
                pDialog.dismiss();
                try {
                    String result= response.body().getMessage();
                    // The reply message must equal "UccCode found." exactly, including case and
                    // the full stop. In that case the save button stays hidden; any other message
                    // shows it, and with the profile fetched a click then opens
                    // BasicDetails_activity.
                    if (result.equals("UccCode found.")){
                        btn_save_basic_details.setVisibility(View.GONE);
                    }else {
                        btn_save_basic_details.setVisibility(View.VISIBLE);
                    }

                }catch (Exception e){
                    // On an exception or a network failure the button keeps the hidden state set
                    // in onCreate.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<UccResponse_Pojo> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
            }
        });
    }

    private void setAppTheme() {
        // The header is sized from 50f and all four hints from 26f through appThemeManager.px2sp,
        // so the hints share one size.
        textView_toolbarHeader.setTextSize(appThemeManager.px2sp(Personal_Details_Activity.this,50f));
        text_userid_hint.setTextSize(appThemeManager.px2sp(Personal_Details_Activity.this,26f));
        text_user_email_hint.setTextSize(appThemeManager.px2sp(Personal_Details_Activity.this,26f));
        text_user_pannumber_hint.setTextSize(appThemeManager.px2sp(Personal_Details_Activity.this,26f));
        text_user_mobileNumber_hint.setTextSize(appThemeManager.px2sp(Personal_Details_Activity.this,26f));
        // The four field rows get the same four margin values, which keeps them aligned.
        appThemeManager.SetLinearMargin(linear_name,126,56,56,56);
        appThemeManager.SetLinearMargin(linear_pannumber,126,56,56,56);
        appThemeManager.SetLinearMargin(linear_email,126,56,56,56);
        appThemeManager.SetLinearMargin(linear_mobilenumber,126,56,56,56);
        appThemeManager.setViewBgColor(view_basicdetails);
        appThemeManager.setIconColor(imageView_BackArrow);
        appThemeManager.setTextViewColor(textView_toolbarHeader);
        appThemeManager.setButtonColor(btn_save_basic_details);
        appThemeManager.setButtonColor(btn_retry);
        Constant_class.overrideFonts(Personal_Details_Activity.this,linear_personal_parent);
        Constant_class.setFontFamilyExtraBoldTextView(Personal_Details_Activity.this, textView_personalDetails);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never closes this screen by itself;
        // it opens the dashboard with the same extra as the toolbar arrow.
        Intent backIntent = new Intent(Personal_Details_Activity.this, DashboardPage.class);
        backIntent.putExtra("Redirection", "more");
        startActivity(backIntent);
    }
}
