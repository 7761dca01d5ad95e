/*
 * Collects a client's bank account details, tax residency, political exposure and gross annual
 * income during onboarding, prefills them from the server, and sends the whole client profile back
 * for update. Loading runs as a serial callback chain: getDropDownContent starts getBankNames,
 * whose success starts getGrossAnnualIncome, whose success starts getBankDetailsOfClient, whose
 * success runs setData to fill the fields and build the income adapter. The activity's string
 * fields hold one shared profile snapshot. setData fills it, the toggles, income adapter and
 * submit handler change it, and upDateClientDetails sends it. A successful update opens
 * SignatureActivity.
 */
package app.cyberen.makewealth.ClientModule.OnBoardModule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import app.cyberen.makewealth.Pojo_Class.BankMasterforIFSCEntity;
import app.cyberen.makewealth.Pojo_Class.GetClientDetails_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.GetClientDetails_Response;
import app.cyberen.makewealth.Pojo_Class.GrossAnnualIncomeEntity;
import app.cyberen.makewealth.Pojo_Class.Masters_Entity_Pojo;
import app.cyberen.makewealth.Pojo_Class.OnBoard_Response_Pojo;
import app.cyberen.makewealth.Pojo_Class.UpdateOnBoard_RequestPojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;
import app.cyberen.makewealth.Utils;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every view reference and profile value is kept in a field, so the anonymous listeners and
 * Retrofit callbacks created in onCreate and the loaders can still read and change them after
 * those methods return.
 */
public class BankFatca_Activity extends AppCompatActivity {

    /**
     * Row containers of the six text fields; setAppTheme gives each of them the same margins.
     */
    LinearLayout linear_accountNumber,linear_ifscCode,linear_bankName,linear_bankBranch,linear_bankAddress,linear_micrCode,linear_parent_bank;
    /**
     * Input layouts whose outline color follows focus and content: the theme color while focused
     * or filled, gray when left empty.
     */
    TextInputLayout text_input_accNumber, text_input_IfscCode, text_input_bankaddress, text_input_bankName, text_input_bankBranch, text_input_micrCode;
    EditText edtText_useraccNumber, edtText_userIfscCode, edtText_userBankName, edtText_userbankBranch, edtText_userbankaddress, edtText_userbankmicrCode;
    /**
     * Hint labels shown above the six fields while focused or filled, plus the heading and option
     * views of the account type, tax residency and political exposure toggles.
     */
    TextView text_user_accNumber_hint, text_user_IfscCode_hint,text_user_bankaddress_hint,text_user_bankName_hint,text_user_bankBranch_hint,
            text_user_micrCode_hint,textView_accTypeText,textView_taxResText,textView_polExpText,textView_currentAccount,textView_savingsAccount,
            textView_taxRes_True,textView_taxRes_False,textView_polExpo_True,textView_polExpo_False,textView_bankFatca;
    /**
     * Bank names shown in the picker popup, in server order. The list starts empty so that
     * openBankWindow's size check works before getBankNames has filled it. Each successful load
     * replaces it rather than appending to it.
     */
    ArrayList<String> list_bankName = new ArrayList<>();
    /**
     * Bank ids stored as strings, filled in the same loop as list_bankName, so index i in both
     * lists refers to the same bank entry.
     */
    ArrayList<String> bank_list_id;
    ImageView imageView_BackArrow,imageView_signature;
    TextView textView_toolbarHeader;
    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;
    View view_bankdetails;
    Button btn_submit_bankDetails,btn_retry;
    /**
     * The bank picker popup is kept in a field so that the dismiss and item-click handlers created
     * inside openBankWindow can close the popup that is currently showing.
     */
    PopupWindow pw;
    RelativeLayout relative_no_internet;
    /**
     * Progress dialog shared by all network calls. Each loader builds a new one and overwrites
     * this field, and its callback dismisses whatever the field holds. This pairs up correctly
     * because each loader in the chain is only started from the previous one's callback, after
     * that callback dismissed its own dialog.
     */
    Dialog pDialog;
    // Masters Entity Pojo and Lists Type
    List<BankMasterforIFSCEntity> bankMasterforIFSCEntities;
    /**
     * Client profile rows returned by getClientDetails; setData reads only the first element.
     */
    List<GetClientDetails_ArrayOfResponse> detailsArrayOfResponseList;
    /**
     * Income options built in getGrossAnnualIncome, each tagged with its list index as count, and
     * handed to GrossIncome_RecyclerAdapter.
     */
    List<GrossAnnualIncomeEntity> grossAnnualIncomeEntities;
    // Retrofit Interface Class Object
    RetrofitInterface retrofitInterface;
    RecyclerView mRecyclerView;
    /**
     * Created in setData, once both the income options and the client's saved income code are
     * known.
     */
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    AppCompatCheckBox checkBox_termsConditions;

    /**
     * Snapshot of the client profile. setData copies server values in, the toggles, submit handler
     * and income adapter overwrite the parts this screen edits, and upDateClientDetails sends all
     * of them. Empty-string defaults let the equals("") checks run before any load.
     * str_TaxResident holds "01" or "02", str_PoliticallyExp holds "Y" or "N", and str_AccountType
     * holds "SB" or "CB". str_GrossAnnualIncome holds an income code as text, and selected_GAI
     * holds the label of the last tapped income row.
     */
    String str_name = "",str_panNumber = "",str_emailID = "",str_mobileNumber = "",str_gender = "",str_dob = "",str_aadhar = "",str_address = "",
            str_address2 = "",str_address3 = "",str_pincode = "",str_city = "",str_state_code = "",str_nominee_name = "",str_nominee_dob = "",
            str_nominee_pan = "",str_guardian_name = "",str_nominee_id = "",str_MandateAmount = "",str_AccountType = "",str_AccountNo = "",
            str_MICRCode = "",str_IFSCCODE = "",str_TaxResident = "",str_PoliticallyExp = "",str_IdentificationType = "",str_Occupation = "",
            str_GrossAnnualIncome = "",str_BankName = "",str_Bank_Branch = "",str_Bank_Address = "",str_Bank_PINCODE = "",str_Bank_City = "",
            str_Bank_State = "",str_Bank_Country = "",str_base64Image = "",str_DocName = "",str_ClientBankDetailId= "",str_ClientOtherInfoId= "",
            str_FATKADetailsId= "",str_AddressInfoId= "",selected_GAI = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session manager must exist before the theme manager, which takes its stored color
        // scheme.
        sessionManager_module = new SessionManager_Module(this);

        appThemeManager = new AppThemeManager(BankFatca_Activity.this, sessionManager_module.GetAppThemeSchemeColorOne());
        appThemeManager.setstatusBarColor(BankFatca_Activity.this);

        // Every findViewById call below needs this layout set first, and setAppTheme and the
        // listeners after them use those references, so those calls must stay after the lookups.
        setContentView(R.layout.activity_bank_fatca);
        linear_parent_bank = findViewById(R.id.linear_parent_bank);
        imageView_BackArrow = findViewById(R.id.imageView_BackArrow);
        textView_toolbarHeader = findViewById(R.id.textView_toolbarHeader);
        view_bankdetails = findViewById(R.id.view_bankdetails);
        textView_savingsAccount = findViewById(R.id.textView_savingsAccount);
        textView_currentAccount = findViewById(R.id.textView_currentAccount);
        text_user_accNumber_hint = findViewById(R.id.text_user_accNumber_hint);
        text_user_IfscCode_hint = findViewById(R.id.text_user_IfscCode_hint);
        text_user_bankaddress_hint = findViewById(R.id.text_user_bankaddress_hint);
        textView_accTypeText = findViewById(R.id.textView_accTypeText);
        textView_taxResText = findViewById(R.id.textView_taxResText);
        textView_polExpText = findViewById(R.id.textView_polExpText);
        text_input_accNumber = findViewById(R.id.text_input_accNumber);
        text_input_IfscCode = findViewById(R.id.text_input_IfscCode);
        text_input_bankaddress = findViewById(R.id.text_input_bankaddress);
        text_input_bankName = findViewById(R.id.text_input_bankName);
        text_input_bankBranch = findViewById(R.id.text_input_bankBranch);
        text_input_micrCode = findViewById(R.id.text_input_micrCode);
        edtText_useraccNumber = findViewById(R.id.edtText_useraccNumber);
        edtText_userIfscCode = findViewById(R.id.edtText_userIfscCode);
        edtText_userBankName = findViewById(R.id.edtText_userBankName);
        edtText_userbankBranch = findViewById(R.id.edtText_userbankBranch);
        edtText_userbankmicrCode = findViewById(R.id.edtText_userbankmicrCode);
        edtText_userbankaddress = findViewById(R.id.edtText_userbankaddress);
        text_user_bankName_hint = findViewById(R.id.text_user_bankName_hint);
        text_user_bankBranch_hint = findViewById(R.id.text_user_bankBranch_hint);
        text_user_micrCode_hint = findViewById(R.id.text_user_micrCode_hint);
        linear_accountNumber = findViewById(R.id.linear_accountNumber);
        linear_ifscCode = findViewById(R.id.linear_ifscCode);
        linear_bankName = findViewById(R.id.linear_bankName);
        linear_bankBranch = findViewById(R.id.linear_bankBranch);
        linear_bankAddress = findViewById(R.id.linear_bankAddress);
        linear_micrCode = findViewById(R.id.linear_micrCode);
        btn_submit_bankDetails = findViewById(R.id.btn_submit_bankDetails);
        textView_taxRes_True = findViewById(R.id.textView_taxRes_True);
        textView_taxRes_False = findViewById(R.id.textView_taxRes_False);
        textView_polExpo_True = findViewById(R.id.textView_polExpo_True);
        textView_polExpo_False = findViewById(R.id.textView_polExpo_False);
        relative_no_internet = (RelativeLayout) findViewById(R.id.relative_no_internet);
        btn_retry = (Button) findViewById(R.id.btn_retry);
        textView_bankFatca = (TextView) findViewById(R.id.textView_bankFatca);
        checkBox_termsConditions = (AppCompatCheckBox) findViewById(R.id.checkBox_termsConditions);
        imageView_signature = (ImageView) findViewById(R.id.imageView_signature);

        //  Recycler
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        // A horizontal, non-reversed layout shows the income options as one scrollable row of
        // choices. The adapter itself is attached later, in setData.
        mLayoutManager = new LinearLayoutManager(BankFatca_Activity.this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Applies margins, colors and fonts to the views just found. It must run after the
        // lookups.
        setAppTheme();

        // Loading starts only when a connection is available. Otherwise the offline panel is
        // shown, and btn_retry restarts the same chain.
        if(Internet_Connection_Class.isNetworkAvailable(BankFatca_Activity.this)){

            getDropDownContent();

        }else{

            relative_no_internet.setVisibility(View.VISIBLE);

        }

        // Defaults before server data arrives: tax residency "02" and political exposure "N". Each
        // is shown by coloring the selected option with the theme color and clearing the other.
        // setData later replaces these with the saved values.
        textView_taxRes_False.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
        textView_taxRes_False.setTextColor(getResources().getColor(R.color.white));
        textView_taxRes_True.setBackgroundColor(Color.TRANSPARENT);
        textView_taxRes_True.setTextColor(getResources().getColor(R.color.unselected_text_color));
        str_TaxResident = "02";

        textView_polExpo_False.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
        textView_polExpo_False.setTextColor(getResources().getColor(R.color.white));
        textView_polExpo_True.setBackgroundColor(Color.TRANSPARENT);
        textView_polExpo_True.setTextColor(getResources().getColor(R.color.unselected_text_color));
        str_PoliticallyExp = "N";

        // Each pair of option views acts as a two-way toggle. Clicking one highlights it, clears
        // the other and writes its code into the shared string, so one option of the pair is
        // highlighted and the string matches it.
        textView_taxRes_True.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                textView_taxRes_True.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_taxRes_True.setTextColor(getResources().getColor(R.color.white));
                textView_taxRes_False.setBackgroundColor(Color.TRANSPARENT);
                textView_taxRes_False.setTextColor(getResources().getColor(R.color.unselected_text_color));
                // "01" is also what setData maps a saved value of 1 to, so the toggle and the
                // prefill agree on the format sent to the server.
                str_TaxResident = "01";

            }
        });

        textView_taxRes_False.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                textView_taxRes_False.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_taxRes_False.setTextColor(getResources().getColor(R.color.white));
                textView_taxRes_True.setBackgroundColor(Color.TRANSPARENT);
                textView_taxRes_True.setTextColor(getResources().getColor(R.color.unselected_text_color));
                str_TaxResident = "02";

            }
        });

        textView_polExpo_False.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                textView_polExpo_False.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_polExpo_False.setTextColor(getResources().getColor(R.color.white));
                textView_polExpo_True.setBackgroundColor(Color.TRANSPARENT);
                textView_polExpo_True.setTextColor(getResources().getColor(R.color.unselected_text_color));
                str_PoliticallyExp = "N";

            }
        });

        textView_polExpo_True.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                textView_polExpo_True.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_polExpo_True.setTextColor(getResources().getColor(R.color.white));
                textView_polExpo_False.setBackgroundColor(Color.TRANSPARENT);
                textView_polExpo_False.setTextColor(getResources().getColor(R.color.unselected_text_color));
                str_PoliticallyExp = "Y";

            }
        });

        // Account type starts on savings ("SB"); the current-account option writes "CB". setData
        // restores the saved type when the server returns one of these two codes.
        textView_savingsAccount.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
        textView_savingsAccount.setTextColor(getResources().getColor(R.color.white));
        textView_currentAccount.setBackgroundColor(Color.TRANSPARENT);
        textView_currentAccount.setTextColor(getResources().getColor(R.color.unselected_text_color));
        str_AccountType = "SB";

        textView_savingsAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                textView_savingsAccount.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_savingsAccount.setTextColor(getResources().getColor(R.color.white));
                textView_currentAccount.setBackgroundColor(Color.TRANSPARENT);
                textView_currentAccount.setTextColor(getResources().getColor(R.color.unselected_text_color));
                str_AccountType = "SB";

            }
        });

        textView_currentAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                textView_currentAccount.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_currentAccount.setTextColor(getResources().getColor(R.color.white));
                textView_savingsAccount.setBackgroundColor(Color.TRANSPARENT);
                textView_savingsAccount.setTextColor(getResources().getColor(R.color.unselected_text_color));
                str_AccountType = "CB";

            }
        });

        imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        // Floating-hint behavior shared by all six text fields. On gaining focus, the hint and
        // themed outline appear after a 100 ms delay. On losing focus they stay only when the
        // field has text; otherwise the hint becomes INVISIBLE, which keeps its space, and the
        // outline turns gray.
        edtText_useraccNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){

                    // Restyling is posted to run 100 ms later on the main thread's looper. The
                    // no-argument Handler binds to that looper because onFocusChange runs on the
                    // UI thread.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            text_user_accNumber_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_accNumber);

                        }
                    }, 100);
                }
                else {

                    if(edtText_useraccNumber.getText().length() > 0){

                        text_user_accNumber_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_accNumber);

                    }else{

                        text_user_accNumber_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray),text_input_accNumber);

                    }
                }
            }
        });

        edtText_userIfscCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){

                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            text_user_IfscCode_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_IfscCode);

                        }
                    }, 100);
                }
                else {

                    if(edtText_userIfscCode.getText().length() > 0){

                        text_user_IfscCode_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_IfscCode);

                    }else{

                        text_user_IfscCode_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray),text_input_IfscCode);

                    }
                }
            }
        });

        edtText_userBankName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){

                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            text_user_bankName_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_bankName);

                        }
                    }, 100);
                }
                else {

                    if(edtText_userBankName.getText().length() > 0){

                        text_user_bankName_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_bankName);

                    }else{

                        text_user_bankName_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray),text_input_bankName);

                    }
                }
            }
        });

        // Tapping the bank name field opens the searchable bank picker. The picker shows nothing
        // while no bank names have loaded.
        edtText_userBankName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openBankWindow();

            }
        });

        edtText_userbankBranch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){

                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            text_user_bankBranch_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_bankBranch);

                        }
                    }, 100);
                }
                else {

                    if(edtText_userbankBranch.getText().length() > 0){

                        text_user_bankBranch_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_bankBranch);

                    }else{

                        text_user_bankBranch_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray),text_input_bankBranch);

                    }
                }
            }
        });

        edtText_userbankaddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){

                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            text_user_bankaddress_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_bankaddress);

                        }
                    }, 100);
                }
                else {

                    if(edtText_userbankaddress.getText().length() > 0){

                        text_user_bankaddress_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_bankaddress);

                    }else{

                        text_user_bankaddress_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray),text_input_bankaddress);

                    }
                }
            }
        });

        edtText_userbankmicrCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){

                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            text_user_micrCode_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_micrCode);

                        }
                    }, 100);
                }
                else {

                    if(edtText_userbankmicrCode.getText().length() > 0){

                        text_user_micrCode_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_micrCode);

                    }else{

                        text_user_micrCode_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray),text_input_micrCode);

                    }
                }
            }
        });

        // Hides the offline panel and loads the screen once a connection is available; while
        // still offline, the panel stays.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Retry acts only once a connection exists. It then hides the offline panel and
                // restarts the whole load chain from the bank names.
                if(Internet_Connection_Class.isNetworkAvailable(BankFatca_Activity.this)){

                    relative_no_internet.setVisibility(View.GONE);
                    getDropDownContent();
                }

            }
        });

        // Submit reads the six text fields into the profile strings, then checks them in a fixed
        // order and shows the first failing rule as a snackbar. Only when every check passes does
        // it call upDateClientDetails.
        btn_submit_bankDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reading the fields here overwrites any values setData loaded, so the text
                // currently on screen is what gets sent.
                str_AccountNo = edtText_useraccNumber.getText().toString();
                str_IFSCCODE = edtText_userIfscCode.getText().toString();
                str_BankName = edtText_userBankName.getText().toString();
                str_Bank_Branch = edtText_userbankBranch.getText().toString();
                str_Bank_Address = edtText_userbankaddress.getText().toString();
                str_MICRCode = edtText_userbankmicrCode.getText().toString();

                // The three conditions reduce to length > 1. Empty input or a one-character number
                // such as "5" gets "Enter Account Number.", while "12" passes.
                if (!str_AccountNo.equals("") && str_AccountNo.length() != 0 && str_AccountNo.length() > 1) {

                    if (!str_IFSCCODE.equals("") && str_IFSCCODE.length() != 0) {

                        // IFSC must be exactly 11 characters. A 10-character entry gets "Enter
                        // valid IFSC Code." and the checks stop there.
                        if (str_IFSCCODE.length() == 11) {

                            if (!str_BankName.equals("") && str_BankName.length() != 0 ) {

                                if (!str_Bank_Branch.equals("") && str_Bank_Branch.length() != 0) {

                                    if (!str_Bank_Address.equals("") && str_Bank_Address.length() != 0) {

                                        // MICR is optional. An empty field skips to the income and
                                        // terms checks in the else branch below. A non-empty one
                                        // must be exactly 9 characters, so "12345" gets "Enter
                                        // valid MICR Code." and the form stops there.
                                        if (!str_MICRCode.equals("") && str_MICRCode.length() != 0) {

                                            if (str_MICRCode.length() == 9) {

                                                // Income counts as chosen only when the code is
                                                // non-empty and not "0". It is set by setData from
                                                // the server or by tapping an income row, never from
                                                // a text field.
                                                if ((!str_GrossAnnualIncome.equals("") && str_GrossAnnualIncome.length() != 0 && !str_GrossAnnualIncome.equals("0"))) {

                                                    // The terms checkbox is the last gate; the network
                                                    // call starts only past it.
                                                    if (checkBox_termsConditions.isChecked()) {

                                                        upDateClientDetails();

                                                    } else {

                                                        Constant_class.setSnackBar(linear_parent_bank, "Check Terms and Conditions...");
                                                    }

                                                } else {

                                                    Constant_class.setSnackBar(linear_parent_bank, "Select Gross Annual Income.");

                                                }

                                            } else {

                                                Constant_class.setSnackBar(linear_parent_bank, "Enter valid MICR Code.");
                                            }

                                        } else {
                                            // The same income and terms checks as on the
                                            // 9-character MICR path, repeated for the empty-MICR
                                            // case so that both paths reach upDateClientDetails
                                            // under the same rules.
                                            if (!str_GrossAnnualIncome.equals("") && str_GrossAnnualIncome.length() != 0 && !str_GrossAnnualIncome.equals("0")) {

                                                if (checkBox_termsConditions.isChecked()) {

                                                    upDateClientDetails();

                                                } else {

                                                    Constant_class.setSnackBar(linear_parent_bank, "Check Terms and Conditions...");
                                                }
                                            } else {

                                                Constant_class.setSnackBar(linear_parent_bank, "Select Gross Annual Income.");

                                            }

                                        }

                                    } else {

                                        Constant_class.setSnackBar(linear_parent_bank, "Enter Bank Address.");
                                    }


                                } else {

                                    Constant_class.setSnackBar(linear_parent_bank, "Enter Bank Branch.");
                                }


                            } else {

                                Constant_class.setSnackBar(linear_parent_bank, "Enter Bank Name.");
                            }

                        } else {

                            Constant_class.setSnackBar(linear_parent_bank, "Enter valid IFSC Code.");

                        }

                    } else {

                        Constant_class.setSnackBar(linear_parent_bank, "Enter IFSC Code.");

                    }

                } else {

                    Constant_class.setSnackBar(linear_parent_bank, "Enter Account Number.");
                }

            }
        });

    }

    /**
     * Opens a full-screen, searchable list of bank names. When no names are loaded, it returns
     * without showing anything. The chosen name goes into both str_BankName and the bank name
     * field.
     */
    private void openBankWindow() {

        if(list_bankName.size() > 0){

            // Inflated without a parent, because the popup window, not a view group, hosts it.
            View inflatedView = getLayoutInflater().inflate(R.layout.state_popup, null);
            final EditText editSearch = (EditText) inflatedView.findViewById(R.id.edit_search);
            LinearLayout linearDismiss = (LinearLayout) inflatedView.findViewById(R.id.linear_dismiss);
            LinearLayout linear_state_parent = (LinearLayout) inflatedView.findViewById(R.id.linear_state_parent);
            Constant_class.overrideFonts(BankFatca_Activity.this, linear_state_parent);

            final ListView list_popup = (ListView) inflatedView.findViewById(R.id.list_popup);

            // Wraps list_bankName directly. The getView override only reapplies the app font to
            // each row's text1 view.
            final ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                    list_bankName) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {

                    View view = super.getView(position,convertView,parent);
                    TextView textView = (TextView) view.findViewById(android.R.id.text1);
                    Constant_class.overrideFonts(BankFatca_Activity.this, textView);
                    return view;

                }
            };

            list_popup.setAdapter(arrayAdapter);

            // Full-screen and focusable (last argument true), so the search field inside can take
            // keyboard input.
            pw = new PopupWindow(inflatedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pw.setAnimationStyle(R.style.animationName);
            pw.showAtLocation(linear_parent_bank, Gravity.CENTER, 0, 0);

            editSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Typing filters the adapter through ArrayAdapter's built-in filter, which
                    // matches on the row strings. The ListView then shows only matching names, so
                    // positions in the click handler refer to the filtered list.
                    arrayAdapter.getFilter().filter(s);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
            });

            linearDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    pw.dismiss();
                }
            });

            // Set Listview Click
            list_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    // The selection is applied 250 ms after the tap, on the main thread. position
                    // is final so that the runnable can read it.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            // getItemAtPosition reads through the filtered adapter, so it returns
                            // the tapped visible name, not the name at that index in
                            // list_bankName. Example: with a search that leaves one row showing,
                            // position 0 yields that row's name.
                            str_BankName = list_popup.getItemAtPosition(position).toString();
                            edtText_userBankName.setText(str_BankName);
                            pw.dismiss();

                            // After setText the field holds the chosen name, so the hint and
                            // themed outline are shown the same way as when a filled field loses
                            // focus.
                            if(edtText_userBankName.getText().length() > 0){

                                text_user_bankName_hint.setVisibility(View.VISIBLE);
                                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_bankName);

                            }else{

                                text_user_bankName_hint.setVisibility(View.INVISIBLE);
                                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray),text_input_bankName);

                            }

                        }
                    }, 250);
                }
            });


        }

    }
    /**
     * Builds the full profile request from the shared strings, shows a blocking progress dialog
     * and posts the request. When the first response entry has flag "0", it confirms and moves on
     * to SignatureActivity; otherwise it shows a failure snackbar.
     */
    private void upDateClientDetails() {

        pDialog = new Dialog(BankFatca_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is not cancelable, so back cannot close it while the request is in flight;
        // only the callbacks dismiss it.
        pDialog.show();

        UpdateOnBoard_RequestPojo updateOnBoard_requestPojo = new UpdateOnBoard_RequestPojo();
        updateOnBoard_requestPojo.setFullName(str_name);
        updateOnBoard_requestPojo.setMobileNo(str_mobileNumber);
        updateOnBoard_requestPojo.setEmailId(str_emailID);
        updateOnBoard_requestPojo.setPANNo(str_panNumber);
        // Fixed request values: APIFlag 0 here, and ProfileID 1 and UpdateFlag "BankDetails"
        // below, are sent unchanged on every submit.
        updateOnBoard_requestPojo.setAPIFlag(0);
        updateOnBoard_requestPojo.setClientId(sessionManager_module.GetClientBasicInfoID());
        updateOnBoard_requestPojo.setGender(str_gender);
        updateOnBoard_requestPojo.setDateOfBrith(str_dob);
        // The Aadhaar number is sent as an empty string.
        updateOnBoard_requestPojo.setAadharNo("");

        updateOnBoard_requestPojo.setAddress(str_address);
        updateOnBoard_requestPojo.setAddress2(str_address2);
        updateOnBoard_requestPojo.setAddress3(str_address3);
        updateOnBoard_requestPojo.setPinCode(str_pincode);
        updateOnBoard_requestPojo.setCity(str_city);
        updateOnBoard_requestPojo.setState(str_state_code);

        updateOnBoard_requestPojo.setNomineeName(str_nominee_name);
        updateOnBoard_requestPojo.setNomineeDOB(str_nominee_dob);
        updateOnBoard_requestPojo.setNomineeGardianName(str_guardian_name);
        updateOnBoard_requestPojo.setNomineePanNo(str_nominee_pan);
        updateOnBoard_requestPojo.setNomineeRelationshipId(str_nominee_id);

        // The mandate amount goes out as this fixed, comma-grouped string.
        updateOnBoard_requestPojo.setMandateAmount("1,00,000");

        updateOnBoard_requestPojo.setAccountType(str_AccountType);
        updateOnBoard_requestPojo.setAccountNo(str_AccountNo);
        updateOnBoard_requestPojo.setMICRCode(str_MICRCode);
        updateOnBoard_requestPojo.setIFSCCODE(str_IFSCCODE);

        updateOnBoard_requestPojo.setTaxResident(str_TaxResident);
        updateOnBoard_requestPojo.setPoliticallyExp(str_PoliticallyExp);
        // Identification type and occupation are both sent as the fixed code "8".
        updateOnBoard_requestPojo.setIdentificationType("8");
        updateOnBoard_requestPojo.setOccupation("8");
        updateOnBoard_requestPojo.setGrossAnnualIncome(str_GrossAnnualIncome);

        updateOnBoard_requestPojo.setBankName(str_BankName);
        updateOnBoard_requestPojo.setBankBranch(str_Bank_Branch);
        updateOnBoard_requestPojo.setBankAddress(str_Bank_Address);
        updateOnBoard_requestPojo.setBankCity(str_Bank_City);
        updateOnBoard_requestPojo.setBankState(str_Bank_State);
        updateOnBoard_requestPojo.setBankCountry(str_Bank_Country);

        // str_base64Image is filled asynchronously by the Picasso callback in setData. If that
        // image has not finished loading, or the server returned none, the empty string is sent.
        updateOnBoard_requestPojo.setBase64Image(str_base64Image);
        updateOnBoard_requestPojo.setDocName(str_DocName);

        // Integer.valueOf needs numeric text. Submit only gets here with a chosen income, which
        // exists only once setData has run, so by then these strings hold String.valueOf of the
        // server's ids.
        updateOnBoard_requestPojo.setClientOtherInfoId(Integer.valueOf(str_ClientOtherInfoId));
        updateOnBoard_requestPojo.setAddressInfoId(Integer.valueOf(str_AddressInfoId));
        updateOnBoard_requestPojo.setClientBankDetailId(Integer.valueOf(str_ClientBankDetailId));
        updateOnBoard_requestPojo.setFATKADetailsId(Integer.valueOf(str_FATKADetailsId));
        updateOnBoard_requestPojo.setProfileID(1);

        updateOnBoard_requestPojo.setUpdateFlag("BankDetails");

        // The Retrofit interface is built with the common headers. enqueue runs the call off the
        // main thread and, on Android, delivers the callback on the main thread.
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        Call<OnBoard_Response_Pojo> responseDepositCall = retrofitInterface.updateClientDetails(updateOnBoard_requestPojo);
        responseDepositCall.enqueue(new Callback<OnBoard_Response_Pojo>() {
            @Override
            public void onResponse(Call<OnBoard_Response_Pojo> call, Response<OnBoard_Response_Pojo> response) {

                // The dialog is dismissed before parsing, so it closes even when the body is null
                // and the try block throws.
                pDialog.dismiss();

                try {

                    if(response.body().getArrayOfResponse().size() > 0){

                        // Only the first response entry's flag is checked, and "0" is treated as
                        // success.
                        if(response.body().getArrayOfResponse().get(0).getFlag().equals("0")){

                            Constant_class.setSnackBar(linear_parent_bank,"Details Updated Successfully.");
                            // The signature screen opens 500 ms after the success snackbar
                            // appears. This activity is not finished, so back returns here.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    Intent intent = new Intent( BankFatca_Activity.this,SignatureActivity.class);
                                    startActivity(intent);
                                }
                            },500);


                        }else{

                            Constant_class.setSnackBar(linear_parent_bank,"Failed to update details.");
                        }

                    }else{

                        Constant_class.setSnackBar(linear_parent_bank,"Failed to update details.");
                    }

                }catch (Exception e){

                    // Any exception while reading the response, such as a null body, is only
                    // logged. The dialog is already gone and no message is shown.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<OnBoard_Response_Pojo> call, Throwable t) {

                // On a network failure the dialog closes, with no message to the user.
                t.printStackTrace();
                pDialog.dismiss();
            }
        });
    }

    /**
     * Entry point of the load chain, called from onCreate and from btn_retry. It checks
     * connectivity again, showing the offline panel instead of starting calls when there is none.
     */
    private void getDropDownContent(){

        if(Internet_Connection_Class.isNetworkAvailable(BankFatca_Activity.this)){

            getBankNames();

        }else{

            relative_no_internet.setVisibility(View.VISIBLE);
        }

    }
    /**
     * First link of the chain. It fetches the master dropdowns and rebuilds the bank name and id
     * lists, then starts getGrossAnnualIncome whenever the verification flag is "0", even if the
     * bank list came back empty.
     */
    private void getBankNames() {

        pDialog = new Dialog(BankFatca_Activity.this);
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

                    // Verification flag "0" is treated as success; any other flag shows "Something
                    // went wrong." and ends the chain.
                    if(response.body().getVerificationFlag().equals("0")){

                        // With an empty bank list, list_bankName is left as it was, so the picker
                        // keeps what it held before (nothing, on the first load).
                        if(response.body().getBankMasterforIFSCEntities().size() > 0){

                            bankMasterforIFSCEntities = new ArrayList<>();
                            bankMasterforIFSCEntities.clear();

                            list_bankName = new ArrayList<>();
                            list_bankName.clear();

                            bank_list_id = new ArrayList<>();
                            bank_list_id.clear();

                            // The field is then pointed at the response's own list.
                            bankMasterforIFSCEntities = response.body().getBankMasterforIFSCEntities();

                            // Builds two parallel lists: the name at index i and the id of the
                            // same entity at index i.
                            for(int i = 0; i < bankMasterforIFSCEntities.size(); i++){

                                list_bankName.add(bankMasterforIFSCEntities.get(i).getBankName());
                                bank_list_id.add(String.valueOf(bankMasterforIFSCEntities.get(i).getBankId()));

                            }

                        }

                        // The next link starts only on the flag-"0" path, so on any other flag the
                        // client details are never loaded.
                        getGrossAnnualIncome();

                    }else{

                        Constant_class.setSnackBar(linear_parent_bank,"Something went wrong.");

                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<Masters_Entity_Pojo> call, Throwable t) {

                // On a network failure the chain stops here with the dialog closed.
                pDialog.dismiss();
                t.printStackTrace();
            }
        });
    }
    /**
     * Second link. It fetches the master dropdowns again and keeps only their income options. Each
     * option is copied into a new entity carrying its label, its income code and its list index as
     * count. The adapter later uses count as the row position to highlight.
     */
    private void getGrossAnnualIncome() {

        pDialog = new Dialog(BankFatca_Activity.this);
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

                    if(response.body().getVerificationFlag().equals("0")){

                        if(response.body().getGrossAnnualIncomeEntities().size() > 0){

                            grossAnnualIncomeEntities = new ArrayList<>();
                            grossAnnualIncomeEntities.clear();

                            // Example: three options in the response get counts 0, 1 and 2,
                            // matching their adapter positions.
                            for(int i = 0; i < response.body().getGrossAnnualIncomeEntities().size(); i++){

                              GrossAnnualIncomeEntity grossAnnualIncomeEntity = new GrossAnnualIncomeEntity();
                              grossAnnualIncomeEntity.setGrossAnnualIncome(response.body().getGrossAnnualIncomeEntities().get(i).getGrossAnnualIncome());
                              grossAnnualIncomeEntity.setIncomeCode(response.body().getGrossAnnualIncomeEntities().get(i).getIncomeCode());
                              grossAnnualIncomeEntity.setCount(i);
                              grossAnnualIncomeEntities.add(grossAnnualIncomeEntity);

                            }

                            // Client details are loaded only when at least one income option
                            // exists. An empty list or another flag stops the chain with a
                            // snackbar.
                            getBankDetailsOfClient();

                        }else{

                            Constant_class.setSnackBar(linear_parent_bank,"Something went wrong.");
                        }

                    }else{

                        Constant_class.setSnackBar(linear_parent_bank,"Something went wrong.");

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
     * Last network link. It fetches the saved profile for the session's client id and passes it to
     * setData. An empty response array leaves the form at its onCreate defaults.
     */
    private void getBankDetailsOfClient() {

        pDialog = new Dialog(BankFatca_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        // The dialog is shown before the connectivity check, so the offline branch must dismiss it
        // itself before showing the panel.
        if(Internet_Connection_Class.isNetworkAvailable(BankFatca_Activity.this)){

            retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
            retrofitInterface.getClientDetails(sessionManager_module.GetClientBasicInfoID()).enqueue(new Callback<GetClientDetails_Response>() {
                @Override
                public void onResponse(Call<GetClientDetails_Response> call, Response<GetClientDetails_Response> response) {
                    pDialog.dismiss();
                    try {

                        if(response.body().getArrayOfResponse().size() > 0){

                            detailsArrayOfResponseList = new ArrayList<>();
                            detailsArrayOfResponseList.clear();
                            // Replaces the list with the response's own list, whose element 0
                            // setData reads.
                            detailsArrayOfResponseList = response.body().getArrayOfResponse();

                             setData();

                        }

                    }catch (Exception e){

                        e.printStackTrace();
                    }

                }
                @Override
                public void onFailure(Call<GetClientDetails_Response> call, Throwable t) {
                    t.printStackTrace();
                    pDialog.dismiss();
                }
            });

        }else{

            pDialog.dismiss();
            relative_no_internet.setVisibility(View.VISIBLE);
        }


    }
    /**
     * Copies the first profile row into the shared strings, starts loading the saved image,
     * attaches the income adapter, then prefills the text fields and toggles. An empty saved
     * account number or IFSC clears that field. Empty bank name, MICR, branch and address keep any
     * current text. Empty toggle values fall back to savings, "02" and "N".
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
        Log.e("Nominee ID",String.valueOf(str_nominee_id));

        str_MandateAmount = String.valueOf(detailsArrayOfResponseList.get(0).getMandateAmount());

        // The account type, tax, exposure and income values read here replace the defaults set in
        // onCreate; the branches further down restyle the toggles to match them.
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

        // The saved image string from the server is passed to Picasso's load(String), which takes
        // a path or URI. When loading succeeds, the shown bitmap is re-encoded into
        // str_base64Image, so the image is sent back on submit.
        String base64String = detailsArrayOfResponseList.get(0).getBase64Image();
        str_DocName = detailsArrayOfResponseList.get(0).getDocName();

        // An empty string means no saved image, and str_base64Image is reset to empty.
        if (!base64String.equals("")) {

            Picasso.with(BankFatca_Activity.this).load(base64String).into(imageView_signature, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {

                    BitmapDrawable drawable = (BitmapDrawable) imageView_signature.getDrawable();
                    Bitmap bitmap = drawable.getBitmap();
                    // Bitmap.createBitmap(bitmap) yields an immutable bitmap with the same pixels
                    // (possibly the same object), which convertToBase64 compresses to PNG.
                    convertToBase64(Bitmap.createBitmap(bitmap));
                }

                @Override
                public void onError() {

                }
            });
        }else{

            str_base64Image = "";
        }


        // Ids are kept as text via String.valueOf; upDateClientDetails turns them back into
        // integers with Integer.valueOf.
        str_ClientBankDetailId = String.valueOf(detailsArrayOfResponseList.get(0).getClientBankDetailId());
        str_ClientOtherInfoId = String.valueOf(detailsArrayOfResponseList.get(0).getClientOtherInfoId());
        str_FATKADetailsId = String.valueOf(detailsArrayOfResponseList.get(0).getFATKADetailsId());
        str_AddressInfoId = String.valueOf(detailsArrayOfResponseList.get(0).getAddressInfoId());

        // Built only now, because onBindViewHolder reads str_GrossAnnualIncome, set just above, to
        // find the saved option. Each setData call attaches a fresh adapter.
        mAdapter = new GrossIncome_RecyclerAdapter(BankFatca_Activity.this, grossAnnualIncomeEntities);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

            // A saved "SB" or "CB" selects the matching option. Any other non-empty code leaves
            // both the highlights and the string as they are. An empty code falls back to savings.
            if (!str_AccountType.equals("") && str_AccountType.length() != 0) {

                if (str_AccountType.equals("SB")) {

                    textView_savingsAccount.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                    textView_savingsAccount.setTextColor(getResources().getColor(R.color.white));
                    textView_currentAccount.setBackgroundColor(Color.TRANSPARENT);
                    textView_currentAccount.setTextColor(getResources().getColor(R.color.unselected_text_color));
                    str_AccountType = "SB";

                }else if(str_AccountType.equals("CB")){

                    textView_currentAccount.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                    textView_currentAccount.setTextColor(getResources().getColor(R.color.white));
                    textView_savingsAccount.setBackgroundColor(Color.TRANSPARENT);
                    textView_savingsAccount.setTextColor(getResources().getColor(R.color.unselected_text_color));
                    str_AccountType = "CB";

                }


            } else {

                textView_savingsAccount.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_savingsAccount.setTextColor(getResources().getColor(R.color.white));
                textView_currentAccount.setBackgroundColor(Color.TRANSPARENT);
                textView_currentAccount.setTextColor(getResources().getColor(R.color.unselected_text_color));
                str_AccountType = "SB";
            }



        // Set Bank Account Details
        if (!str_AccountNo.equals("") && str_AccountNo.length() != 0) {

            // Text is set only for non-empty saved values, so the inner length check finds text,
            // and the hint and themed outline show without the field having had focus.
            edtText_useraccNumber.setText(str_AccountNo);

            if (edtText_useraccNumber.getText().length() > 0) {

                text_user_accNumber_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_accNumber);

            } else {

                text_user_accNumber_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_accNumber);

            }
        }else{

            // An empty saved account number clears the field.
            edtText_useraccNumber.setText("");

        }

        // IFSC Code
        if (!str_IFSCCODE.equals("") && str_IFSCCODE.length() != 0) {

            // IFSC follows the same rule as the account number: shown with its hint when saved,
            // cleared when empty.
            edtText_userIfscCode.setText(str_IFSCCODE);

            if (edtText_userIfscCode.getText().length() > 0) {

                text_user_IfscCode_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_IfscCode);

            } else {

                text_user_IfscCode_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_IfscCode);

            }
        }else{

            edtText_userIfscCode.setText("");

        }

        // Set Name of Bank
        if (!str_BankName.equals("") && str_BankName.length() != 0) {

            // Unlike the account number and IFSC, an empty saved bank name leaves the field's
            // current text; the same holds for MICR, branch and address below.
            edtText_userBankName.setText(str_BankName);

            if (edtText_userBankName.getText().length() > 0) {

                text_user_bankName_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_bankName);

            } else {

                text_user_bankName_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_bankName);

            }
        }
        // MICR Code
        if (!str_MICRCode.equals("") && str_MICRCode.length() != 0) {

            edtText_userbankmicrCode.setText(str_MICRCode);

            if (edtText_userbankmicrCode.getText().length() > 0) {

                text_user_micrCode_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_micrCode);

            } else {

                text_user_micrCode_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_micrCode);

            }
        }

        // EDittext Bank Branch
        if (!str_Bank_Branch.equals("") && str_Bank_Branch.length() != 0) {

            edtText_userbankBranch.setText(str_Bank_Branch);

            if (edtText_userbankBranch.getText().length() > 0) {

                text_user_bankBranch_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_bankBranch);

            } else {

                text_user_bankBranch_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_bankBranch);

            }
        }

        // Bank Address
        if (!str_Bank_Address.equals("") && str_Bank_Address.length() != 0) {

            edtText_userbankaddress.setText(str_Bank_Address);

            if (edtText_userbankaddress.getText().length() > 0) {

                text_user_bankaddress_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_bankaddress);

            } else {

                text_user_bankaddress_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_bankaddress);

            }
        }

        // Tax Resident
        if (!str_TaxResident.equals("") && str_TaxResident.length() != 0) {

            // The saved residency is compared numerically: "1" and "01" both select the first
            // option and are normalized to "01", and any other number, such as "2", selects the
            // second and becomes "02". A non-numeric value throws NumberFormatException, which the
            // try block in getBankDetailsOfClient's callback catches, so the rest of setData is
            // skipped.
            if(Integer.valueOf(str_TaxResident) == 1){

                textView_taxRes_True.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_taxRes_True.setTextColor(getResources().getColor(R.color.white));
                textView_taxRes_False.setBackgroundColor(Color.TRANSPARENT);
                textView_taxRes_False.setTextColor(getResources().getColor(R.color.unselected_text_color));
                str_TaxResident = "01";

            }else{

                textView_taxRes_False.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_taxRes_False.setTextColor(getResources().getColor(R.color.white));
                textView_taxRes_True.setBackgroundColor(Color.TRANSPARENT);
                textView_taxRes_True.setTextColor(getResources().getColor(R.color.unselected_text_color));
                str_TaxResident = "02";

            }


        } else {

            textView_taxRes_False.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
            textView_taxRes_False.setTextColor(getResources().getColor(R.color.white));
            textView_taxRes_True.setBackgroundColor(Color.TRANSPARENT);
            textView_taxRes_True.setTextColor(getResources().getColor(R.color.unselected_text_color));
            str_TaxResident = "02";
        }

        // Politically Exposed
        if (!str_PoliticallyExp.equals("") && str_PoliticallyExp.length() != 0) {

            // Only an exact "Y" selects politically exposed. Any other non-empty value, such as
            // "y" or "N", selects "N".
            if(str_PoliticallyExp.equals("Y")){

                textView_polExpo_True.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_polExpo_True.setTextColor(getResources().getColor(R.color.white));
                textView_polExpo_False.setBackgroundColor(Color.TRANSPARENT);
                textView_polExpo_False.setTextColor(getResources().getColor(R.color.unselected_text_color));
                str_PoliticallyExp = "Y";

            }else {

                textView_polExpo_False.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_polExpo_False.setTextColor(getResources().getColor(R.color.white));
                textView_polExpo_True.setBackgroundColor(Color.TRANSPARENT);
                textView_polExpo_True.setTextColor(getResources().getColor(R.color.unselected_text_color));
                str_PoliticallyExp = "N";

            }

        } else {

            textView_polExpo_False.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
            textView_polExpo_False.setTextColor(getResources().getColor(R.color.white));
            textView_polExpo_True.setBackgroundColor(Color.TRANSPARENT);
            textView_polExpo_True.setTextColor(getResources().getColor(R.color.unselected_text_color));
            str_PoliticallyExp = "N";

        }

    }
    /**
     * Encodes the bitmap as PNG and stores it as Base64 without padding or line breaks; the
     * quality argument 100 is ignored for this lossless format. Example: 4 bytes of data become 6
     * characters instead of the padded 8 that end in "==".
     */
    private void convertToBase64(Bitmap image) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        str_base64Image = Base64.encodeToString(byteArray, Base64.NO_PADDING | Base64.NO_WRAP);
        Log.e("Base 64 Sign Basic ", str_base64Image);
    }
    /**
     * Applies the stored theme. The toolbar text size is converted from a pixel value to sp, and
     * the six field rows get the same margins. Headings, icon, divider and buttons get the theme
     * colors. The app fonts apply to the whole screen, with the title in the extra-bold family.
     */
    private void setAppTheme() {

        // Toolbar header text size
        textView_toolbarHeader.setTextSize(appThemeManager.px2sp(BankFatca_Activity.this, (float) 50.0));

        appThemeManager.SetLinearMargin(linear_accountNumber, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_ifscCode, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_bankName, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_bankBranch, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_bankAddress, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_micrCode, 126, 56, 56, 56);

        appThemeManager.setTextViewColor(textView_toolbarHeader);
        appThemeManager.setTextViewColor(textView_accTypeText);
        appThemeManager.setTextViewColor(textView_taxResText);
        appThemeManager.setTextViewColor(textView_polExpText);
        appThemeManager.setIconColor(imageView_BackArrow);
        appThemeManager.setViewBgColor(view_bankdetails);
        appThemeManager.setButtonColor(btn_submit_bankDetails);
        appThemeManager.setButtonColor(btn_retry);

        Constant_class.overrideFonts(BankFatca_Activity.this, linear_parent_bank);
        Constant_class.setFontFamilyExtraBoldTextView(BankFatca_Activity.this,textView_bankFatca);

    }

    /**
     * Defers to the default back behavior; the toolbar arrow also routes through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Horizontal list of income options with one highlighted row. The highlight follows
     * str_GrossAnnualIncome: a tap stores the tapped option's code there and rebinds every row,
     * and each bind looks the code up again to find the row to highlight. As an inner class, it
     * reads and writes the activity's str_GrossAnnualIncome and selected_GAI directly.
     */
    public  class GrossIncome_RecyclerAdapter extends RecyclerView.Adapter<GrossIncome_RecyclerAdapter.ViewHolder>{

        Context context;
        List<GrossAnnualIncomeEntity> grossAnnualIncomeEntities;
        SessionManager_Module sessionManager_module;
        AppThemeManager appThemeManager;
        /**
         * Position of the highlighted row. -1 matches no row, so nothing is highlighted until a
         * code is found or a row is tapped.
         */
        int selected_position= -1;

        public GrossIncome_RecyclerAdapter(Context context,List<GrossAnnualIncomeEntity> grossAnnualIncomeEntities){

            this.context = context;
            this.grossAnnualIncomeEntities = grossAnnualIncomeEntities;
            // Builds its own session and theme managers from the passed context, reading the same
            // stored color scheme as the activity.
            sessionManager_module = new SessionManager_Module(context.getApplicationContext());
            appThemeManager = new AppThemeManager(context, sessionManager_module.GetAppThemeSchemeColorOne());

        }


        @NonNull
        @Override
        public GrossIncome_RecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.recycler_gross_item, viewGroup, false);

            GrossIncome_RecyclerAdapter.ViewHolder viewHolder = new GrossIncome_RecyclerAdapter.ViewHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull final GrossIncome_RecyclerAdapter.ViewHolder viewHolder, final int position) {

            viewHolder.textView_gai.setText(grossAnnualIncomeEntities.get(position).getGrossAnnualIncome());

            // Whenever a code is set, every bind rescans the options for the entity whose income
            // code equals it and takes that entity's count as the selected position. Example:
            // codes 5, 7 and 9 with "7" stored give count 1, so the row at position 1 is
            // highlighted. With no match, selected_position keeps its value.
            if(!str_GrossAnnualIncome.equals("")){

                for (int i= 0;i<grossAnnualIncomeEntities.size();i++) {

                    // The styling applied to this holder on a match is replaced by the position
                    // check below, which decides each row's final look.
                    if (Integer.valueOf(str_GrossAnnualIncome).equals(grossAnnualIncomeEntities.get(i).getIncomeCode())) {

                        selected_position = grossAnnualIncomeEntities.get(i).getCount();

                            viewHolder.textView_gai.setTextColor(Color.parseColor("#FFFFFF"));
                            appThemeManager.SetRelativeGrossItemSelected(viewHolder.gross_income_relative);
                            break;
                    }
                }

            }

            // The matching position gets white text and the selected background, and every other
            // row gets the theme text color and the unselected background. Setting both styles in
            // every bind also resets recycled views.
            if(position == selected_position){

                viewHolder.textView_gai.setTextColor(Color.parseColor("#FFFFFF"));
                appThemeManager.SetRelativeGrossItemSelected(viewHolder.gross_income_relative);

            }else {

                appThemeManager.setTextViewColor(viewHolder.textView_gai);
                appThemeManager.SetRelativeGrossItemUnSelected(viewHolder.gross_income_relative);

            }


            // position is captured when the row is bound. notifyDataSetChanged rebinds every row,
            // so each listener is recreated with a current position.
            viewHolder.gross_income_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The code is found by matching the tapped row's label against all options;
                    // with duplicate labels, the first match wins. During the rebind,
                    // selected_position is derived again from the stored code.
                    selected_position = position;
                    selected_GAI = viewHolder.textView_gai.getText().toString();

                    for(int i = 0; i < grossAnnualIncomeEntities.size(); i++){

                        if(selected_GAI.equals(grossAnnualIncomeEntities.get(i).getGrossAnnualIncome())){

                            str_GrossAnnualIncome = grossAnnualIncomeEntities.get(i).getIncomeCode().toString();
                            break;
                        }
                    }

                    // Rebinding all rows moves the highlight and clears the previous one.
                    notifyDataSetChanged();
                }
            });

        }
        @Override
        public int getItemCount() {

            return grossAnnualIncomeEntities.size();
        }

        /**
         * Holds a row's container and label. The container gets the selection background and the
         * tap listener.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView textView_gai;
            RelativeLayout gross_income_relative;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                gross_income_relative = (RelativeLayout)itemView.findViewById(R.id.gross_income_relative);
                textView_gai = (TextView)itemView.findViewById(R.id.textView_gai);
                // Fonts are applied once per created row, not on every bind.
                Constant_class.overrideFonts(context, gross_income_relative);

            }
        }
    }

}
