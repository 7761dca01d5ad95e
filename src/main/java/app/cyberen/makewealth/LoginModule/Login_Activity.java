/*
 * Runs the app's login screen, where a user signs in either as a client with a ten-character
 * mobile number or as a distributor with an ARN number, picked through two tab-like text views
 * that set str_login_mode_flag. The login button checks the input and the network, then sends a
 * pre-login request; a good reply is kept in a response list field and partly written to
 * SessionManager_Module before checkPaymentAPI fetches subscription dates. checkPaymentAPI turns
 * those dates into a day count, stores it, and then opens a PIN entry or PIN setup screen or, for
 * a client with a negative count, shows a suspension dialog. A client reply with flag "1" instead
 * asks for an OTP and opens OTP_Activity. Every request shows the shared pDialog progress dialog
 * and handles its result in a Retrofit callback.
 */
package app.cyberen.makewealth.LoginModule;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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
import android.widget.Toast;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppPayment_Activity;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.IFAModule.IFALoginModule.IFAEnterPin_Activity;
import app.cyberen.makewealth.IFAModule.IFALoginModule.IFA_SetPinActivity;
import app.cyberen.makewealth.Pojo_Class.ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.ClientDetails_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.ClientDetails_responsePojo;
import app.cyberen.makewealth.Pojo_Class.ClientLoginResponse;
import app.cyberen.makewealth.Pojo_Class.LoginRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.PaymentInfo_Response;
import app.cyberen.makewealth.Pojo_Class.PreLogin_Response;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;
import app.cyberen.makewealth.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The anonymous listeners and Retrofit callbacks below read and overwrite these plain fields, so
 * the login flow depends on the order in which the callbacks assign them.
 */
public class Login_Activity extends AppCompatActivity {

    EditText edtText_userID, edtText_userArnNumber;
    TextView text_userid_hint, textView_mobileNumber, textView_arnNumber,text_userArnNumber_hint;
    TextInputLayout text_input_userID, text_input_userArnNumber;
    ImageView login_icon,imageView_noInternetCOnnection;
    LinearLayout linear_bottom_design;
    Button btn_login,btn_retry;
    /**
     * str_login_mode_flag holds "Client" or "Distributor" and is also sent to the server as the
     * login mode; onCreate sets "Client", and the login button handles only these two values, so
     * any other value would send nothing.
     */
    String str_login_mode_flag = "", str_mobile_number = "",str_arn_number="";

    RetrofitInterface retrofitInterface;
    /**
     * Shared by every request method: each one builds a new Dialog into this field, and each
     * callback dismisses whatever the field holds when the callback runs.
     */
    Dialog pDialog;
    SessionManager_Module sessionManager_module;
    /**
     * Filled by callDistributorLoginAPI and read by checkPaymentAPI when login_type is
     * "Distributor"; only element 0 is ever used.
     */
    List<ArrayOfResponse> DistributorDetails_ArrayOfresponse;
    /**
     * Same element type as the list above, filled by callClientLoginAPI and read by
     * checkPaymentAPI on the "Client" path.
     */
    List<app.cyberen.makewealth.Pojo_Class.ArrayOfResponse> ClientDetails_ArrayOfresponse;
    /**
     * strFinalDOJ and strFinalDOE hold dd/MM/yyyy text built in checkPaymentAPI, strDifferenceDate
     * holds the whole-day count from getDateDifference as decimal text, and strPaymentRenewal
     * holds the payment link passed to the renewal dialog.
     */
    String strFinalDOJ = "", strFinalDOE = "", strDifferenceDate = "",
            strDateOfJoining = "", strDateOfExpiry = "", strPaymentRenewal = "";

    AppThemeManager appThemeManager;
    RelativeLayout relative_mobileNumber,relative_arnNumber,relative_no_internet,parent_relative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager_module = new SessionManager_Module(Login_Activity.this);
        // The theme comes from the color scheme stored in the session; GetColorCode supplies the
        // color string for the selected tab and focused inputs, and Color.parseColor throws
        // IllegalArgumentException if that string is not a valid color.
        appThemeManager=new AppThemeManager(Login_Activity.this,sessionManager_module.GetAppThemeSchemeColorOne());
        appThemeManager.setstatusBarColor(this);

        sessionManager_module = new SessionManager_Module(Login_Activity.this);

        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_login);
        edtText_userID = (EditText) findViewById(R.id.edtText_userID);
        edtText_userArnNumber = (EditText) findViewById(R.id.edtText_userArnNumber);
        text_userid_hint = (TextView) findViewById(R.id.text_userid_hint);
        text_input_userID = (TextInputLayout) findViewById(R.id.text_input_userID);
        text_input_userArnNumber = (TextInputLayout) findViewById(R.id.text_input_userArnNumber);
        textView_mobileNumber = (TextView) findViewById(R.id.textView_mobileNumber);
        textView_arnNumber = (TextView) findViewById(R.id.textView_arnNumber);
        text_userArnNumber_hint=(TextView)findViewById(R.id.text_userArnNumber_hint);
        login_icon=(ImageView)findViewById(R.id.login_icon);
        linear_bottom_design=(LinearLayout)findViewById(R.id.linear_bottom_design);
        relative_mobileNumber=(RelativeLayout)findViewById(R.id.relative_mobileNumber);
        relative_arnNumber=(RelativeLayout) findViewById(R.id.relative_arnNumber);
        relative_no_internet=(RelativeLayout)findViewById(R.id.relative_no_internet);
        parent_relative=(RelativeLayout)findViewById(R.id.parent_relative);
        imageView_noInternetCOnnection=(ImageView)findViewById(R.id.imageView_noInternetCOnnection);
        btn_login=(Button)findViewById(R.id.btn_login);
        btn_retry=(Button)findViewById(R.id.btn_retry);

        // The form and the no-internet panel are always toggled as a pair by the login and retry
        // buttons; the screen starts with the form showing.
        relative_no_internet.setVisibility(View.GONE);
        parent_relative.setVisibility(View.VISIBLE);


        // Needs both the views found above and appThemeManager, which is why it runs at this
        // point.
        setAppContentTheme();

        // The starting state matches a tap on the mobile tab: that tab is highlighted in the theme
        // color, the mobile input is shown and the mode is "Client".
        textView_mobileNumber.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
        textView_mobileNumber.setTextColor(getResources().getColor(R.color.white));
        relative_mobileNumber.setVisibility(View.VISIBLE);

        str_login_mode_flag = "Client";
        Log.d("Default Login Mode :- ",str_login_mode_flag);

        // The octal literal 00000000 is simply 0, which as an ARGB color is fully transparent, so
        // this clears the tab highlight.
        textView_arnNumber.setBackgroundColor(00000000);
        textView_arnNumber.setTextColor(getResources().getColor(R.color.unselected_text_color));
        relative_arnNumber.setVisibility(View.GONE);

        // Moves the highlight to the mobile tab and sets the mode to "Client"; text already typed
        // in either field is kept, so switching tabs back and forth does not lose input.
        textView_mobileNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              textView_mobileNumber.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_mobileNumber.setTextColor(getResources().getColor(R.color.white));
                relative_mobileNumber.setVisibility(View.VISIBLE);
                str_login_mode_flag = "Client";

                textView_arnNumber.setBackgroundColor(00000000);
                textView_arnNumber.setTextColor(getResources().getColor(R.color.unselected_text_color));
                relative_arnNumber.setVisibility(View.GONE);
                Log.d("Login Mode :- ",str_login_mode_flag);
            }
        });

        // Mirror of the mobile tab listener: highlights the ARN tab, shows only the ARN input and
        // sets the mode to "Distributor".
        textView_arnNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_arnNumber.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_arnNumber.setTextColor(getResources().getColor(R.color.white));
                relative_arnNumber.setVisibility(View.VISIBLE);
                str_login_mode_flag = "Distributor";


                textView_mobileNumber.setBackgroundColor(00000000);
                textView_mobileNumber.setTextColor(getResources().getColor(R.color.unselected_text_color));
                relative_mobileNumber.setVisibility(View.GONE);

                Log.d("Login Mode :- ",str_login_mode_flag);
            }
        });

        // Three label states: focused shows the hint and theme tint, unfocused with text keeps
        // them so the entered value stays labelled, and unfocused and empty hides the hint and
        // turns the field gray.
        edtText_userID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // new Handler() binds to the looper of the calling thread, here the main
                    // thread, so the hint and tint change on the UI thread about 100 ms after
                    // focus arrives.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            text_userid_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userID);
                        }
                    }, 100);
                } else if(edtText_userID.getText().length()>0) {
                    text_userid_hint.setVisibility(View.VISIBLE);
                    Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userID);
                }else {
                    // INVISIBLE rather than GONE keeps the hint's space in the layout, so the
                    // field does not jump when the hint disappears.
                    text_userid_hint.setVisibility(View.INVISIBLE);
                    Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userID);
                }
            }
        });

        // Same three-state label handling as the mobile field, applied to the ARN hint and its
        // TextInputLayout.
        edtText_userArnNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            text_userArnNumber_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userArnNumber);
                        }
                    }, 100);
                } else if(edtText_userArnNumber.getText().length()>0) {
                    text_userArnNumber_hint.setVisibility(View.VISIBLE);
                    Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userArnNumber);
                }else {
                    text_userArnNumber_hint.setVisibility(View.INVISIBLE);
                    Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userArnNumber);
                }
            }
        });

        // Retry only swaps the panels back when a network is now available; it does not resend the
        // request, so the user must press login again, and while still offline the panel stays up
        // with no message.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isConnected = Internet_Connection_Class.isNetworkAvailable(Login_Activity.this);
                if(isConnected){
                    relative_no_internet.setVisibility(View.GONE);
                    parent_relative.setVisibility(View.VISIBLE);
                }
            }
        });


        // Validates the input of the current mode, then checks the network and starts that mode's
        // pre-login request; each failed check shows a snackbar and sends nothing.
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (str_login_mode_flag.equals("Client")) {
                    str_mobile_number = edtText_userID.getText().toString();
                    if ((!str_mobile_number.equals(""))) {
                        // Only the length is checked here: exactly 10 characters passes, so a 9 or
                        // 11 character entry gets the "valid Mobile Number" snackbar.
                        if ((str_mobile_number.length() == 10)) {

                            boolean isConnected = Internet_Connection_Class.isNetworkAvailable(Login_Activity.this);
                            if (isConnected) {
                                callClientLoginAPI();
                            } else {
                                // Offline: the form is hidden behind the no-internet panel and no
                                // request is made until retry and login are pressed again.
                                parent_relative.setVisibility(View.GONE);
                                relative_no_internet.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Constant_class.setSnackBar(parent_relative, "Enter valid Mobile Number.");
                        }
                    } else {
                        Constant_class.setSnackBar(parent_relative, "Enter Mobile Number");
                    }
                } else if (str_login_mode_flag.equals("Distributor")) {
                    // The raw ARN text is stored here; callDistributorLoginAPI adds the "ARN-"
                    // prefix when it builds the request.
                    str_arn_number=edtText_userArnNumber.getText().toString();
                    if ((!str_arn_number.equals(""))){
                        if((str_arn_number.length()!=0)){

                            boolean isConnected = Internet_Connection_Class.isNetworkAvailable(Login_Activity.this);
                            if (isConnected) {
                                callDistributorLoginAPI();
                            } else {
                                parent_relative.setVisibility(View.GONE);
                                relative_no_internet.setVisibility(View.VISIBLE);
                            }
                        }else {
                            Constant_class.setSnackBar(parent_relative,"Enter ARN Number.");
                        }
                    }else {
                        Constant_class.setSnackBar(parent_relative,"Enter ARN Number.");
                    }
                }
            }
        });
    }

    /**
     * login_type picks which response list to read, so this must be called only after
     * callDistributorLoginAPI or callClientLoginAPI has assigned the matching list field. The
     * request carries no body, and the reply's dates decide the next screen.
     */
    private void checkPaymentAPI(final String login_type) {
        // Not cancelable, so back presses cannot close the spinner while the request runs; the
        // transparent background leaves only the progress_bar layout visible.
        pDialog = new Dialog(Login_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();


        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        // enqueue returns at once, and the result arrives later in one of the two callbacks.
        retrofitInterface.getPaymentInfoResponse().enqueue(new Callback<PaymentInfo_Response>() {
            @Override
            public void onResponse(Call<PaymentInfo_Response> call, Response<PaymentInfo_Response> response) {
                // Dismissed before the try block so that every outcome, exceptions included,
                // leaves no spinner on screen.
                pDialog.dismiss();
                // Anything thrown inside, such as a null body, a short date string, a null PIN or
                // an empty list, is only printed, and the user stays on the form with no message.
                try {
                    // Only flag "0" with at least one entry goes on; any other flag gets a
                    // snackbar, and flag "0" with an empty list does nothing.
                    if (response.body().getFlag().equals("0")) {
                        if (response.body().getArrayOfResponse().size() > 0) {

                            // Only the first entry is used, for its joining date, expiry date and
                            // payment link.
                            strDateOfJoining = response.body().getArrayOfResponse().get(0).getDOJ();
                            strDateOfExpiry = response.body().getArrayOfResponse().get(0).getDOE();
                            strPaymentRenewal = response.body().getArrayOfResponse().get(0).getPaymentLink();

                            // Keeps the first ten characters, read below as year-month-day joined
                            // by hyphens; a string shorter than ten characters throws and ends in
                            // the catch.
                            strDateOfJoining = strDateOfJoining.substring(0, 10);
                            strDateOfExpiry = strDateOfExpiry.substring(0, 10);

                            // For input shaped like "yyyy-MM-dd", parts is [yyyy, MM, dd], and the
                            // lines below rebuild it as "dd/MM/yyyy", the pattern
                            // getDateDifference parses.
                            String[] parts = strDateOfJoining.split("-");
                            String strYearDOJ = parts[0];
                            String strMonthDOJ = parts[1];
                            String strDateDOJ = parts[2];

                            String[] parts1 = strDateOfExpiry.split("-");
                            String strYearDOE = parts1[0];
                            String strMonthDOE = parts1[1];
                            String strDateDOE = parts1[2];

                            strFinalDOJ = strDateDOJ + "/" + strMonthDOJ + "/" + strYearDOJ;
                            strFinalDOE = strDateDOE + "/" + strMonthDOE + "/" + strYearDOE;

                            Log.d("DOJ:-",strFinalDOJ);
                            Log.d("DOE:-",strFinalDOE);

                            // Counts days from the later of the joining date and today up to
                            // expiry; with today on the 10th and expiry on the 25th of the same
                            // month, this gives "15".
                            strDifferenceDate = getDateDifference(strFinalDOJ, strFinalDOE);

                            // Stored before any routing so the next screens can read the day
                            // count, expiry and payment link from the session whichever login type
                            // is used.
                            sessionManager_module.PutDistributorDateDifference(strDifferenceDate);
                            sessionManager_module.PutDistributorDOE(strFinalDOE);
                            sessionManager_module.PutDistributorPaymentAppUrl(strPaymentRenewal);

                            // Distributors are routed by PIN: a stored PIN leads to
                            // IFAEnterPin_Activity and a missing one to IFA_SetPinActivity, after
                            // the same set of profile fields is copied into the session.
                            if (login_type.equals("Distributor")) {
                                // Fewer than 15 days left.
                                if (Integer.valueOf(strDifferenceDate) < 15) {
                                    // A PIN counts as set when it is neither empty nor the literal
                                    // text "Null"; a null PIN makes equals throw, which the catch
                                    // absorbs, so nothing opens.
                                    if (!DistributorDetails_ArrayOfresponse.get(0).getPIN().equals("") && !DistributorDetails_ArrayOfresponse.get(0).getPIN().equals("Null")) {
                                        sessionManager_module.PutDistributorLoginID(DistributorDetails_ArrayOfresponse.get(0).getLoginID());
                                        sessionManager_module.PutDistributorTokenID(DistributorDetails_ArrayOfresponse.get(0).getTokenId());
                                        // The distributor's login mode goes through
                                        // PutClientLoginMode, the same setter the client path uses
                                        // below.
                                        sessionManager_module.PutClientLoginMode(DistributorDetails_ArrayOfresponse.get(0).getLoginMode());
                                        sessionManager_module.PutDistributorName(DistributorDetails_ArrayOfresponse.get(0).getName());
                                        sessionManager_module.PutDistributorLoginPIN(DistributorDetails_ArrayOfresponse.get(0).getPIN());
                                        sessionManager_module.PutDistributorEmailID(DistributorDetails_ArrayOfresponse.get(0).getEmailID());
                                        sessionManager_module.PutDistributorMobileNumber(DistributorDetails_ArrayOfresponse.get(0).getMobileNumber());
                                        sessionManager_module.PutDistrobutorEUINNumber(DistributorDetails_ArrayOfresponse.get(0).getEUINNumber());
                                        sessionManager_module.PutDistributorLoginTime(DistributorDetails_ArrayOfresponse.get(0).getLoginTime());
                                        sessionManager_module.PutDistributorTotalClients(DistributorDetails_ArrayOfresponse.get(0).getTotalClient());
                                        sessionManager_module.PutDistributorTotalLeads(DistributorDetails_ArrayOfresponse.get(0).getTotalLeads());
                                        sessionManager_module.PutClientApp_Current_Version(DistributorDetails_ArrayOfresponse.get(0).getCurrentVersion());
                                        sessionManager_module.PutClientApp_Previous_Version(DistributorDetails_ArrayOfresponse.get(0).getPreviousVersion());

                                        // finish() removes the login screen, so back from the PIN
                                        // screen does not return here.
                                        Intent intent = new Intent(Login_Activity.this, IFAEnterPin_Activity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        // No usable PIN: the same fields are stored, including the
                                        // empty or "Null" PIN text, and the set-PIN screen opens
                                        // instead.
                                        sessionManager_module.PutDistributorLoginID(DistributorDetails_ArrayOfresponse.get(0).getLoginID());
                                        sessionManager_module.PutDistributorTokenID(DistributorDetails_ArrayOfresponse.get(0).getTokenId());
                                        sessionManager_module.PutClientLoginMode(DistributorDetails_ArrayOfresponse.get(0).getLoginMode());
                                        sessionManager_module.PutDistributorName(DistributorDetails_ArrayOfresponse.get(0).getName());
                                        sessionManager_module.PutDistributorLoginPIN(DistributorDetails_ArrayOfresponse.get(0).getPIN());
                                        sessionManager_module.PutDistributorEmailID(DistributorDetails_ArrayOfresponse.get(0).getEmailID());
                                        sessionManager_module.PutDistributorMobileNumber(DistributorDetails_ArrayOfresponse.get(0).getMobileNumber());
                                        sessionManager_module.PutDistrobutorEUINNumber(DistributorDetails_ArrayOfresponse.get(0).getEUINNumber());
                                        sessionManager_module.PutDistributorLoginTime(DistributorDetails_ArrayOfresponse.get(0).getLoginTime());
                                        sessionManager_module.PutDistributorTotalClients(DistributorDetails_ArrayOfresponse.get(0).getTotalClient());
                                        sessionManager_module.PutDistributorTotalLeads(DistributorDetails_ArrayOfresponse.get(0).getTotalLeads());
                                        sessionManager_module.PutClientApp_Current_Version(DistributorDetails_ArrayOfresponse.get(0).getCurrentVersion());
                                        sessionManager_module.PutClientApp_Previous_Version(DistributorDetails_ArrayOfresponse.get(0).getPreviousVersion());

                                        Intent intent = new Intent(Login_Activity.this, IFA_SetPinActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }

                                } else if (Integer.valueOf(strDifferenceDate) >= 15) {
                                    // 15 or more days left: the same PIN test, session writes and
                                    // targets as the branch above.
                                    if (!DistributorDetails_ArrayOfresponse.get(0).getPIN().equals("") && !DistributorDetails_ArrayOfresponse.get(0).getPIN().equals("Null")) {
                                        sessionManager_module.PutDistributorLoginID(DistributorDetails_ArrayOfresponse.get(0).getLoginID());
                                        sessionManager_module.PutDistributorTokenID(DistributorDetails_ArrayOfresponse.get(0).getTokenId());
                                        sessionManager_module.PutClientLoginMode(DistributorDetails_ArrayOfresponse.get(0).getLoginMode());
                                        sessionManager_module.PutDistributorName(DistributorDetails_ArrayOfresponse.get(0).getName());
                                        sessionManager_module.PutDistributorLoginPIN(DistributorDetails_ArrayOfresponse.get(0).getPIN());
                                        sessionManager_module.PutDistributorEmailID(DistributorDetails_ArrayOfresponse.get(0).getEmailID());
                                        sessionManager_module.PutDistributorMobileNumber(DistributorDetails_ArrayOfresponse.get(0).getMobileNumber());
                                        sessionManager_module.PutDistrobutorEUINNumber(DistributorDetails_ArrayOfresponse.get(0).getEUINNumber());
                                        sessionManager_module.PutDistributorLoginTime(DistributorDetails_ArrayOfresponse.get(0).getLoginTime());
                                        sessionManager_module.PutDistributorTotalClients(DistributorDetails_ArrayOfresponse.get(0).getTotalClient());
                                        sessionManager_module.PutDistributorTotalLeads(DistributorDetails_ArrayOfresponse.get(0).getTotalLeads());
                                        sessionManager_module.PutClientApp_Current_Version(DistributorDetails_ArrayOfresponse.get(0).getCurrentVersion());
                                        sessionManager_module.PutClientApp_Previous_Version(DistributorDetails_ArrayOfresponse.get(0).getPreviousVersion());

                                        Intent intent = new Intent(Login_Activity.this, IFAEnterPin_Activity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        sessionManager_module.PutDistributorLoginID(DistributorDetails_ArrayOfresponse.get(0).getLoginID());
                                        sessionManager_module.PutDistributorTokenID(DistributorDetails_ArrayOfresponse.get(0).getTokenId());
                                        sessionManager_module.PutClientLoginMode(DistributorDetails_ArrayOfresponse.get(0).getLoginMode());
                                        sessionManager_module.PutDistributorName(DistributorDetails_ArrayOfresponse.get(0).getName());
                                        sessionManager_module.PutDistributorLoginPIN(DistributorDetails_ArrayOfresponse.get(0).getPIN());
                                        sessionManager_module.PutDistributorEmailID(DistributorDetails_ArrayOfresponse.get(0).getEmailID());
                                        sessionManager_module.PutDistributorMobileNumber(DistributorDetails_ArrayOfresponse.get(0).getMobileNumber());
                                        sessionManager_module.PutDistrobutorEUINNumber(DistributorDetails_ArrayOfresponse.get(0).getEUINNumber());
                                        sessionManager_module.PutDistributorLoginTime(DistributorDetails_ArrayOfresponse.get(0).getLoginTime());
                                        sessionManager_module.PutDistributorTotalClients(DistributorDetails_ArrayOfresponse.get(0).getTotalClient());
                                        sessionManager_module.PutDistributorTotalLeads(DistributorDetails_ArrayOfresponse.get(0).getTotalLeads());
                                        sessionManager_module.PutClientApp_Current_Version(DistributorDetails_ArrayOfresponse.get(0).getCurrentVersion());
                                        sessionManager_module.PutClientApp_Previous_Version(DistributorDetails_ArrayOfresponse.get(0).getPreviousVersion());

                                        Intent intent = new Intent(Login_Activity.this, IFA_SetPinActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else if (Integer.valueOf(strDifferenceDate) < 0) {
                                    showAccountExpiredAlertDialog(strPaymentRenewal, strFinalDOE);
                                } else {
                                    Toast.makeText(Login_Activity.this, "Date is :-" + strDifferenceDate, Toast.LENGTH_SHORT).show();
                                }
                            } else if (login_type.equals("Client")) {

                                // A negative count means expiry came before the start day, and the
                                // client gets the suspension dialog; only the fields stored by
                                // callClientLoginAPI are in the session at this point.
                                if (Integer.valueOf(strDifferenceDate) < 0) {
                                    showAccountExpiredClientDialog();
                                } else {
                                    // Client PINs are tested against the lowercase text "null"
                                    // first and then against empty; only a PIN that passes both
                                    // opens EnterPin_Activity.
                                    if (!ClientDetails_ArrayOfresponse.get(0).getPIN().equals("null")) {
                                        if (!ClientDetails_ArrayOfresponse.get(0).getPIN().equals("")) {
                                            sessionManager_module.PutClientLoginID(ClientDetails_ArrayOfresponse.get(0).getLoginID());
                                            sessionManager_module.PutClientTokenID(ClientDetails_ArrayOfresponse.get(0).getTokenId());
                                            sessionManager_module.PutClientLoginMode(ClientDetails_ArrayOfresponse.get(0).getLoginMode());
                                            sessionManager_module.PutClientName(ClientDetails_ArrayOfresponse.get(0).getName());
                                            sessionManager_module.PutClientLoginPin(ClientDetails_ArrayOfresponse.get(0).getPIN());
                                            sessionManager_module.PutClientEmailID(ClientDetails_ArrayOfresponse.get(0).getEmailID());
                                            sessionManager_module.PutClientMobileNumber(ClientDetails_ArrayOfresponse.get(0).getMobileNumber());
                                            sessionManager_module.PutClientLoginTime(ClientDetails_ArrayOfresponse.get(0).getLoginTime());
                                            sessionManager_module.PutClientPANNumber(ClientDetails_ArrayOfresponse.get(0).getPANNumber());
                                            sessionManager_module.PutClientLeadID(ClientDetails_ArrayOfresponse.get(0).getLeadId());
                                            sessionManager_module.PutClientUCC_Code(ClientDetails_ArrayOfresponse.get(0).getUCCCode());
                                            sessionManager_module.PutClientIFAEmail(ClientDetails_ArrayOfresponse.get(0).getEmailIDIFA());
                                            sessionManager_module.PutClientBasicInfoID(ClientDetails_ArrayOfresponse.get(0).getClientBasicInfoId());
                                            sessionManager_module.PutClientApp_Current_Version(ClientDetails_ArrayOfresponse.get(0).getCurrentVersion());
                                            sessionManager_module.PutClientApp_Previous_Version(ClientDetails_ArrayOfresponse.get(0).getPreviousVersion());

                                            // finish() drops the login screen, so back from PIN
                                            // entry leaves the task instead of returning here.
                                            Intent intent = new Intent(Login_Activity.this, EnterPin_Activity.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            sessionManager_module.PutClientLoginID(ClientDetails_ArrayOfresponse.get(0).getLoginID());
                                            sessionManager_module.PutClientTokenID(ClientDetails_ArrayOfresponse.get(0).getTokenId());
                                            sessionManager_module.PutClientLoginMode(ClientDetails_ArrayOfresponse.get(0).getLoginMode());
                                            sessionManager_module.PutClientName(ClientDetails_ArrayOfresponse.get(0).getName());
                                            sessionManager_module.PutClientLoginPin(ClientDetails_ArrayOfresponse.get(0).getPIN());
                                            sessionManager_module.PutClientEmailID(ClientDetails_ArrayOfresponse.get(0).getEmailID());
                                            sessionManager_module.PutClientMobileNumber(ClientDetails_ArrayOfresponse.get(0).getMobileNumber());
                                            sessionManager_module.PutClientLoginTime(ClientDetails_ArrayOfresponse.get(0).getLoginTime());
                                            sessionManager_module.PutClientPANNumber(ClientDetails_ArrayOfresponse.get(0).getPANNumber());
                                            sessionManager_module.PutClientLeadID(ClientDetails_ArrayOfresponse.get(0).getLeadId());
                                            sessionManager_module.PutClientUCC_Code(ClientDetails_ArrayOfresponse.get(0).getUCCCode());
                                            sessionManager_module.PutClientIFAEmail(ClientDetails_ArrayOfresponse.get(0).getEmailIDIFA());
                                            sessionManager_module.PutClientBasicInfoID(ClientDetails_ArrayOfresponse.get(0).getClientBasicInfoId());
                                            sessionManager_module.PutClientApp_Current_Version(ClientDetails_ArrayOfresponse.get(0).getCurrentVersion());
                                            sessionManager_module.PutClientApp_Previous_Version(ClientDetails_ArrayOfresponse.get(0).getPreviousVersion());

                                            // An empty PIN sends the client to set one, after the
                                            // same session writes; this screen is finished.
                                            Intent intent = new Intent(Login_Activity.this, SetPin_Activity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    } else {
                                        // A PIN of "null" gets the same session writes and the
                                        // set-PIN screen, but without finish(), so this login
                                        // screen stays under SetPin_Activity.
                                        sessionManager_module.PutClientLoginID(ClientDetails_ArrayOfresponse.get(0).getLoginID());
                                        sessionManager_module.PutClientTokenID(ClientDetails_ArrayOfresponse.get(0).getTokenId());
                                        sessionManager_module.PutClientLoginMode(ClientDetails_ArrayOfresponse.get(0).getLoginMode());
                                        sessionManager_module.PutClientName(ClientDetails_ArrayOfresponse.get(0).getName());
                                        sessionManager_module.PutClientLoginPin(ClientDetails_ArrayOfresponse.get(0).getPIN());
                                        sessionManager_module.PutClientEmailID(ClientDetails_ArrayOfresponse.get(0).getEmailID());
                                        sessionManager_module.PutClientMobileNumber(ClientDetails_ArrayOfresponse.get(0).getMobileNumber());
                                        sessionManager_module.PutClientLoginTime(ClientDetails_ArrayOfresponse.get(0).getLoginTime());
                                        sessionManager_module.PutClientPANNumber(ClientDetails_ArrayOfresponse.get(0).getPANNumber());
                                        sessionManager_module.PutClientLeadID(ClientDetails_ArrayOfresponse.get(0).getLeadId());
                                        sessionManager_module.PutClientUCC_Code(ClientDetails_ArrayOfresponse.get(0).getUCCCode());
                                        sessionManager_module.PutClientIFAEmail(ClientDetails_ArrayOfresponse.get(0).getEmailIDIFA());
                                        sessionManager_module.PutClientBasicInfoID(ClientDetails_ArrayOfresponse.get(0).getClientBasicInfoId());
                                        sessionManager_module.PutClientApp_Current_Version(ClientDetails_ArrayOfresponse.get(0).getCurrentVersion());
                                        sessionManager_module.PutClientApp_Previous_Version(ClientDetails_ArrayOfresponse.get(0).getPreviousVersion());

                                        Intent intent = new Intent(Login_Activity.this, SetPin_Activity.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    } else {
                        // Any flag other than "0" ends here.
                        Constant_class.setSnackBar(parent_relative, "Please try again later.");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Called for network failures or unreadable replies; the spinner is dismissed and the
            // form stays as it was, with no message.
            @Override
            public void onFailure(Call<PaymentInfo_Response> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
            }
        });
    }

    /**
     * Shown to a client whose day count is negative; CALL NOW dials the IFA's number, and NOT NOW
     * reports the client and may end the app.
     */
    private void showAccountExpiredClientDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Login_Activity.this);
        // Not cancelable, so back presses and outside taps do nothing and the user must choose one
        // of the two buttons.
        builder.setCancelable(false);
        builder.setMessage("The services are suspended. You cannot proceed further. " + "\n" + "Contact admin for more info.");
        builder.setTitle("Important Message");
        builder.setPositiveButton("CALL NOW", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                makePhoneCall();
            }
        });
        // Leads to callSubmitDetailsAPI, which on flag "0" clears both sessions and ends the
        // process.
        builder.setNegativeButton("NOT NOW", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callSubmitDetailsAPI();
            }
        });

        // The styling below comes after show() because the dialog builds its views, buttons
        // included, when it is first shown.
        AlertDialog alert = builder.create();
        alert.show();

        // The message, title and both buttons get the same 14.5 sp size and the app font from
        // Constant_class.overrideFonts.
        TextView partialMessage = (TextView) alert.findViewById(android.R.id.message);
        partialMessage.setTextSize(14.5f);
        Constant_class.overrideFonts(Login_Activity.this, partialMessage);

        TextView title = (TextView) alert.findViewById(android.R.id.title);
        title.setTextSize(14.5f);
        Constant_class.overrideFonts(Login_Activity.this, title);

        final Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextSize(14.5f);
        final Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextSize(14.5f);
        Constant_class.overrideFonts(Login_Activity.this, negativeButton);
        Constant_class.overrideFonts(Login_Activity.this, positiveButton);

    }

    /**
     * Reports the suspended client using values callClientLoginAPI stored in the session: IFA ARN,
     * IFA name, PAN and investor name, plus the app name and type "Client".
     */
    private void callSubmitDetailsAPI() {
        pDialog = new Dialog(Login_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        ClientDetails_RequestPojo clientDetails_requestPojo = new ClientDetails_RequestPojo();
        clientDetails_requestPojo.setARNNumber(sessionManager_module.GetClientIFA_ARN_Number());
        clientDetails_requestPojo.setIFAName(sessionManager_module.GetClientIFA_Name());
        clientDetails_requestPojo.setPANNumber(sessionManager_module.GetClientPANNumber());
        clientDetails_requestPojo.setAppName(getResources().getString(R.string.app_name));
        clientDetails_requestPojo.setLoginType("Client");
        clientDetails_requestPojo.setInvestorName(sessionManager_module.GetClientName());

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        retrofitInterface.getClientDetailsFlag(clientDetails_requestPojo).enqueue(new Callback<ClientDetails_responsePojo>() {
            @Override
            public void onResponse(Call<ClientDetails_responsePojo> call, Response<ClientDetails_responsePojo> response) {
                pDialog.dismiss();

                try {
                    // Flag "0" clears both the distributor and the client session and then ends
                    // the app; any other flag leaves the user on the login form with a snackbar.
                    if (response.body().getFlag().equals("0")) {

                        sessionManager_module.LogoutDistributor();
                        sessionManager_module.LogOutClient();

                        finish();
                        // System.exit(0) ends the whole process right after finish(), so nothing
                        // else runs.
                        System.exit(0);
                    } else {
                        Constant_class.setSnackBar(parent_relative, "Please try again.");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ClientDetails_responsePojo> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
            }
        });
    }

    /**
     * With CALL_PHONE missing, only the permission request is made, and onRequestPermissionsResult
     * calls back here once it is granted; with it granted, ACTION_CALL starts the call straight
     * away.
     */
    private void makePhoneCall() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL);
        } else {
            // The number is the IFA mobile number that callClientLoginAPI stored from the
            // pre-login reply.
            String dial = "tel:" + sessionManager_module.GetClientIFAMobileNumber();
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse(dial));
            startActivity(intent);
        }
    }

    /**
     * Tags the CALL_PHONE request so onRequestPermissionsResult can tell its result apart; any
     * value works as long as both places use this constant.
     */
    public static final int REQUEST_CALL = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes and denied or empty results do nothing beyond the super call, so a
        // refused permission simply places no call.
        if (requestCode == REQUEST_CALL) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                makePhoneCall();
            }
        }
    }

    // Days from the later of the joining date and today until the expiry date.
    private String getDateDifference(String strDate1, String strDate2) {
        // Same dd/MM/yyyy pattern that checkPaymentAPI builds, read in the device's default
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date date1 = null, date2 = null, currentDate = null;
        try {
            date1 = format.parse(strDate1);
            date2 = format.parse(strDate2);
            // Formatting today and parsing it back drops the time of day, leaving midnight today,
            // so the comparison with the joining date is by whole days.
            String strCurrentDate = format.format(new Date());
            currentDate = format.parse(strCurrentDate);
        } catch (ParseException e) {
            // On a parse error the dates stay null, so date1.after below throws a
            // NullPointerException that reaches the catch in checkPaymentAPI.
            e.printStackTrace();
        }

        int dyear1, dyear2, dmonth1, dmonth2, ddate1, ddate2;
        // after() is strict, so a joining date equal to today or earlier makes today the start
        // day; only a future joining date starts the count.
        if (date1.after(currentDate)) {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(date1);
            dyear1 = calendar1.get(Calendar.YEAR);
            dmonth1 = calendar1.get(Calendar.MONTH);
            ddate1 = calendar1.get(Calendar.DAY_OF_MONTH);
        } else {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(currentDate);
            dyear1 = calendar1.get(Calendar.YEAR);
            dmonth1 = calendar1.get(Calendar.MONTH);
            ddate1 = calendar1.get(Calendar.DAY_OF_MONTH);
        }

        // The expiry date is split into year, 0-based month and day, the same form as the start
        // fields above.
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        dyear2 = calendar2.get(Calendar.YEAR);
        dmonth2 = calendar2.get(Calendar.MONTH);
        ddate2 = calendar2.get(Calendar.DAY_OF_MONTH);

        // clear() zeroes every field, time of day included, so both calendars are midnight of
        // their day in the default time zone before the subtraction.
        Calendar date = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        date.clear();
        date.set(dyear1, dmonth1, ddate1);
        now.clear();
        now.set(dyear2, dmonth2, ddate2);
        // The millisecond gap is divided by 86,400,000 and the cast truncates toward zero: start
        // on the 10th and end on the 25th gives 15 × 86,400,000 / 86,400,000 = 15, and an end five
        // days before the start gives -5.
        return String.valueOf((int) ((now.getTimeInMillis() - date.getTimeInMillis()) / (float) (24 * 60 * 60 * 1000)));
    }

    /**
     * Renewal prompt for distributors; PAY & RENEW opens the payment screen with the link, and NOT
     * NOW reports the distributor and may end the app.
     */
    private void showAccountExpiredAlertDialog(final String strPaymentRenewal, String strFinalDOE) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Login_Activity.this);
        builder.setCancelable(false);
        // strFinalDOE arrives in dd/MM/yyyy form, so the message shows the expiry in that order.
        builder.setMessage("The Product Subscription Expired on " + strFinalDOE + ".\n" + "Please Renew the subscription to continue using the services.");
        builder.setTitle("Important Message");
        builder.setPositiveButton("PAY & RENEW", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Login_Activity.this, AppPayment_Activity.class);
                // The payment screen gets these two extras, the entry point tag and the renewal
                // link; this activity is not finished, so returning from payment lands back on
                // login.
                intent.putExtra("loginVia_flag", "IFALoginPage");
                intent.putExtra("paymentUrl", strPaymentRenewal);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("NOT NOW", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Leads to callSubmitDistributorDetailsAPI, which on flag "0" clears both sessions
                // and ends the process.
                callSubmitDistributorDetailsAPI();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();

        TextView partialMessage = (TextView) alert.findViewById(android.R.id.message);
        partialMessage.setTextSize(14.5f);
        Constant_class.overrideFonts(Login_Activity.this, partialMessage);

        TextView title = (TextView) alert.findViewById(android.R.id.title);
        title.setTextSize(14.5f);
        Constant_class.overrideFonts(Login_Activity.this, title);

        final Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextSize(14.5f);
        final Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextSize(14.5f);
        Constant_class.overrideFonts(Login_Activity.this, negativeButton);
        Constant_class.overrideFonts(Login_Activity.this, positiveButton);
    }

    /**
     * Same endpoint as callSubmitDetailsAPI but with type "IFA": the ARN field carries the
     * distributor login ID stored by callDistributorLoginAPI, and no PAN or investor name is sent.
     */
    private void callSubmitDistributorDetailsAPI() {
        pDialog = new Dialog(Login_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        ClientDetails_RequestPojo clientDetails_requestPojo = new ClientDetails_RequestPojo();
        clientDetails_requestPojo.setARNNumber(sessionManager_module.GetDistributorLoginID());
        clientDetails_requestPojo.setIFAName(sessionManager_module.GetDistributorName());
        clientDetails_requestPojo.setAppName(getResources().getString(R.string.app_name));
        clientDetails_requestPojo.setLoginType("IFA");

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        retrofitInterface.getClientDetailsFlag(clientDetails_requestPojo).enqueue(new Callback<ClientDetails_responsePojo>() {
            @Override
            public void onResponse(Call<ClientDetails_responsePojo> call, Response<ClientDetails_responsePojo> response) {
                pDialog.dismiss();

                try {
                    // Flag "0" logs both session types out and exits; any other flag leaves the
                    // form with a snackbar.
                    if (response.body().getFlag().equals("0")) {

                        sessionManager_module.LogoutDistributor();
                        sessionManager_module.LogOutClient();

                        finish();
                        System.exit(0);
                    } else {
                        Constant_class.setSnackBar(parent_relative, "Please try again.");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ClientDetails_responsePojo> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
            }
        });
    }


    /**
     * Sends the prefixed ARN with mode "Distributor"; a good reply fills
     * DistributorDetails_ArrayOfresponse and then starts checkPaymentAPI("Distributor").
     */
    private void callDistributorLoginAPI() {
        pDialog = new Dialog(Login_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        LoginRequest_Pojo loginRequest_pojo = new LoginRequest_Pojo();
        // The typed text gets the "ARN-" prefix, so an entry of 12345 is sent as "ARN-12345".
        loginRequest_pojo.setLoginID("ARN-"+str_arn_number);
        loginRequest_pojo.setLoginMode(str_login_mode_flag);

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        retrofitInterface.getCommonLoginDetails(loginRequest_pojo).enqueue(new Callback<PreLogin_Response>() {
            @Override
            public void onResponse(Call<PreLogin_Response> call, Response<PreLogin_Response> response) {
                // Dismissed first because checkPaymentAPI, called below, puts a new dialog into
                // the same pDialog field.
                pDialog.dismiss();

                try {
                    // Only flag "0" with a non-empty list goes on; both other cases show the same
                    // retry snackbar.
                    if (response.body().getFlag().equals("0")) {
                        if (response.body().getArrayOfResponse().size() > 0) {
                            DistributorDetails_ArrayOfresponse = new ArrayList<ArrayOfResponse>();
                            DistributorDetails_ArrayOfresponse.clear();

                            // The field now points at the reply's own list; it has to be assigned
                            // before checkPaymentAPI runs, because that method reads element 0
                            // from it.
                            DistributorDetails_ArrayOfresponse = response.body().getArrayOfResponse();
                            // Login ID and name are stored now, before the payment check, so
                            // callSubmitDistributorDetailsAPI can read them if the renewal
                            // dialog's NOT NOW is chosen.
                            sessionManager_module.PutDistributorLoginID(DistributorDetails_ArrayOfresponse.get(0).getLoginID());
                            sessionManager_module.PutDistributorName(DistributorDetails_ArrayOfresponse.get(0).getName());

                            checkPaymentAPI("Distributor");
                        } else {
                            Constant_class.setSnackBar(parent_relative, "Please try again later.");
                        }
                    } else {
                        Constant_class.setSnackBar(parent_relative, "Please try again later.");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PreLogin_Response> call, Throwable t) {
                pDialog.dismiss();
                t.printStackTrace();
            }
        });
    }


    /**
     * Sends the mobile number with mode "Client"; flag "0" leads to the payment check, flag "1"
     * leads to an OTP request, and anything else shows a snackbar.
     */
    private void callClientLoginAPI() {
        pDialog = new Dialog(Login_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        LoginRequest_Pojo loginRequest_pojo = new LoginRequest_Pojo();
        loginRequest_pojo.setLoginMode(str_login_mode_flag);
        loginRequest_pojo.setLoginID(str_mobile_number);

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        retrofitInterface.getCommonLoginDetails(loginRequest_pojo).enqueue(new Callback<PreLogin_Response>() {
            @Override
            public void onResponse(Call<PreLogin_Response> call, Response<PreLogin_Response> response) {
                pDialog.dismiss();

                try {
                    // Flag "0" does not check the list size, so an empty list makes get(0) throw
                    // and the catch ends the flow silently.
                    if (response.body().getFlag().equals("0")) {
                        ClientDetails_ArrayOfresponse = new ArrayList<app.cyberen.makewealth.Pojo_Class.ArrayOfResponse>();
                        ClientDetails_ArrayOfresponse.clear();
                        ClientDetails_ArrayOfresponse = response.body().getArrayOfResponse();

                        // These session values are what makePhoneCall and callSubmitDetailsAPI
                        // later read if the client turns out to be suspended.
                        sessionManager_module.PutClientIFA_ARN_Number(ClientDetails_ArrayOfresponse.get(0).getaRNNumberIFA());
                        sessionManager_module.PutClientIFA_Name(ClientDetails_ArrayOfresponse.get(0).getNameIFA());
                        sessionManager_module.PutClientIFAMobileNumber(ClientDetails_ArrayOfresponse.get(0).getMobileNumberIFA());
                        sessionManager_module.PutClientPANNumber(ClientDetails_ArrayOfresponse.get(0).getPANNumber());
                        sessionManager_module.PutClientLoginMode(ClientDetails_ArrayOfresponse.get(0).getLoginMode());
                        sessionManager_module.PutClientName(ClientDetails_ArrayOfresponse.get(0).getName());

                        // Runs only after ClientDetails_ArrayOfresponse is assigned above, since
                        // checkPaymentAPI's client path reads element 0 from it.
                        checkPaymentAPI("Client");
                    } else if(response.body().getFlag().equals("1")) {
                        // Flag "1" leads to an OTP request for the same number; the spinner was
                        // already dismissed above, before sendOTPToClient shows its own.
                        sendOTPToClient();
                    }else {
                        Constant_class.setSnackBar(parent_relative, "Please try again later.");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PreLogin_Response> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
            }
        });

    }

    /**
     * Requests an OTP for the entered mobile number and, on a usable reply, opens OTP_Activity
     * with that number, the OTP and the login mode.
     */
    private void sendOTPToClient() {
        pDialog = new Dialog(Login_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        LoginRequest_Pojo clientLogin_requestPojo = new LoginRequest_Pojo();
        clientLogin_requestPojo.setLoginMode(str_login_mode_flag);
        clientLogin_requestPojo.setLoginID(str_mobile_number);

        // Uses the same request shape as callClientLoginAPI, the current mode plus the mobile
        // number, but a different endpoint and response type.
        retrofitInterface.getClientOTP(clientLogin_requestPojo).enqueue(new Callback<ClientLoginResponse>() {
            @Override
            public void onResponse(Call<ClientLoginResponse> call, Response<ClientLoginResponse> response) {
                pDialog.dismiss();

                try {
                    if (response.body().getFlag().equals("0")) {
                        if (response.body().getArrayOfResponse().size() > 0) {
                            // Goes on only with flag "0", at least one entry and a non-null OTP in
                            // the first entry; every other case shows the same retry snackbar.
                            if (response.body().getArrayOfResponse().get(0).getOTP() != null) {
                                // The OTP_Activity extras carry the number echoed by the server
                                // rather than the typed text, along with the OTP value and the
                                // current mode.
                                Intent intent = new Intent(Login_Activity.this, OTP_Activity.class);
                                intent.putExtra("mobile_number", response.body().getArrayOfResponse().get(0).getMobileNumber());
                                intent.putExtra("otp_number", response.body().getArrayOfResponse().get(0).getOTP());
                                intent.putExtra("login_mode", str_login_mode_flag);
                                // This screen is not finished, so back from the OTP screen returns
                                // to the login form.
                                startActivity(intent);
                            } else {
                                Constant_class.setSnackBar(parent_relative, "Please try again later.");
                            }
                        } else {
                            Constant_class.setSnackBar(parent_relative, "Please try again later.");
                        }
                    } else {

                        Constant_class.setSnackBar(parent_relative, "Please try again later.");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ClientLoginResponse> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
            }
        });
    }

    /**
     * Applies the theme color to the icon, both buttons and the bottom strip, then the app font to
     * the whole tree under parent_relative.
     */
    private void setAppContentTheme(){
        appThemeManager.setIconColor(login_icon);
        appThemeManager.setButtonColor(btn_login);
        appThemeManager.setButtonColor(btn_retry);
        appThemeManager.setLinearLayoutBackground(linear_bottom_design);

        Constant_class.overrideFonts(Login_Activity.this,parent_relative);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity; the HOME intent that follows then
        // brings the launcher to the front.
        super.onBackPressed();
        Intent start_main = new Intent(Intent.ACTION_MAIN);
        start_main.addCategory(Intent.CATEGORY_HOME);
        start_main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(start_main);
    }
}
