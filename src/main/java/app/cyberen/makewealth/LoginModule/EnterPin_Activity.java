/*
 * Checks a returning client's 4-digit PIN, then checks the account's paid period before opening
 * the dashboard. Submitting sends a login request with the stored login mode and mobile number,
 * compares the returned PIN with the typed one, writes the response fields into the session store
 * and then requests payment info. That reply's joining and expiry dates become a day count; a
 * negative count opens a suspension dialog, which either calls the advisor's stored number or
 * posts client details, clears both sessions and ends the process. The reset link requests an OTP
 * and hands it to the OTP screen.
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
import android.support.annotation.NonNull;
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

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.ClientModule.Dashboard.DashboardPage;
import app.cyberen.makewealth.Pojo_Class.ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.ClientDetails_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.ClientDetails_responsePojo;
import app.cyberen.makewealth.Pojo_Class.LoginRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.PaymentInfo_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.PaymentInfo_Response;
import app.cyberen.makewealth.Pojo_Class.PreLogin_Response;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every network method rebuilds the progress dialog and the retrofit interface into the shared
 * fields below. The login callback dismisses its own dialog before it starts the payment check,
 * which then replaces the dialog.
 */
public class EnterPin_Activity extends AppCompatActivity {

    TextView textView_ResetPin,textView_enterPIN_text;
    ImageView login_icon;
    EditText edittext_VerifyPin;
    Button btn_submit_pin,btn_retry;
    LinearLayout linear_bottom_design;
    RelativeLayout relative_enterpin,relative_no_internet;
    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;
    /**
     * Each request method stores a new progress dialog here. Its callbacks dismiss whatever dialog
     * the field holds when they run.
     */
    Dialog pDialog;
    /**
     * Captured when submit is tapped and read later in the login callback, so the PIN compared is
     * the one typed at submit time, even if the field changes while the request is in flight.
     */
    String str_enteredPin = "";
    RetrofitInterface retrofitInterface;
    /**
     * The three date strings are set only in the payment callback. They hold the dd/MM/yyyy
     * joining and expiry dates and the day count from the last check.
     */
    String splash_flag = "", strFinalDOJ="", strFinalDOE="", strDifferenceDate="";
    /**
     * Request code that ties the permission request in makePhoneCall to the check in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CALL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager_module = new SessionManager_Module(this);

        // The theme manager is built from a colour read out of the session store, so the session
        // manager has to exist first.
        appThemeManager = new AppThemeManager(this,sessionManager_module.GetAppThemeSchemeColorOne());

        setContentView(R.layout.activity_enter_pin);

        textView_ResetPin = (TextView)findViewById(R.id.textView_ResetPin);
        textView_enterPIN_text = (TextView)findViewById(R.id.textView_enterPIN_text);
        login_icon = (ImageView)findViewById(R.id.login_icon);

        linear_bottom_design = (LinearLayout)findViewById(R.id.linear_bottom_design);

        edittext_VerifyPin = (EditText)findViewById(R.id.edittext_VerifyPin);

        btn_submit_pin = (Button)findViewById(R.id.btn_submit_pin);
        btn_retry = (Button)findViewById(R.id.btn_retry);

        relative_enterpin = (RelativeLayout)findViewById(R.id.relative_enterpin);
        relative_no_internet = (RelativeLayout) findViewById(R.id.relative_no_internet);

        // Must run after every findViewById above, because setAppTheme reads those view fields.
        setAppTheme();

        // hide no internet screen
        relative_no_internet.setVisibility(View.GONE);

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only re-checks connectivity and hides the overlay. It does not resend any
                // request, so the user has to tap submit or reset again.
                if (Internet_Connection_Class.isNetworkAvailable(EnterPin_Activity.this)){
                    relative_no_internet.setVisibility(View.GONE);
                }else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        btn_submit_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                str_enteredPin=edittext_VerifyPin.getText().toString();

                // Validation runs in this order: empty text shows "Enter 4 digit PIN.", and any
                // other length than four shows the 4-digit message. For example, "123" and "12345"
                // both get the second message. Only the length is checked here, not the
                // characters.
                if(!str_enteredPin.equals("")){

                    if(str_enteredPin.length()==4){

                        // With no network, the no-internet overlay is shown and no request is
                        // made.
                        if (Internet_Connection_Class.isNetworkAvailable(EnterPin_Activity.this)){

                            callClientLoginAPI();

                        }else{

                            relative_no_internet.setVisibility(View.VISIBLE);
                        }

                    }else {
                        Constant_class.setSnackBar(relative_enterpin, "Entered PIN should be of 4 digits.");
                    }

                }else {
                    Constant_class.setSnackBar(relative_enterpin, "Enter 4 digit PIN.");
                }
            }
        });

        textView_ResetPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resetting also needs the network. Offline, it shows the same overlay and sends
                // nothing.
                if (Internet_Connection_Class.isNetworkAvailable(EnterPin_Activity.this)){

                    generateOPTforResetPin();

                }else{

                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Called only from the login callback after a PIN match, so the session already holds the
     * fields it wrote. The request carries no body.
     */
    private void checkPaymentAPI() {
        pDialog = new Dialog(EnterPin_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();

        Call<PaymentInfo_Response> call = retrofitInterface.getPaymentInfoResponse();
        call.enqueue(new Callback<PaymentInfo_Response>() {
            @Override
            public void onResponse(Call<PaymentInfo_Response> call, Response<PaymentInfo_Response> response) {
                pDialog.dismiss();
                try {
                    // Needs flag "0" and at least one entry. Any other reply just dismisses the
                    // dialog and leaves the user on this screen with no message. A null body or a
                    // short date string throws, and the catch below only prints it.
                    if (response.body().getFlag().equals("0") && response.body().getArrayOfResponse().size() > 0) {

                        String strDateOfJoining = response.body().getArrayOfResponse().get(0).getDOJ();
                        String strDateOfExpiry = response.body().getArrayOfResponse().get(0).getDOE();
                        response.body().getArrayOfResponse().get(0).getPaymentLink();

                        // The first ten characters keep the yyyy-MM-dd part of a longer timestamp
                        // and drop any time portion.
                        String firstDate=strDateOfJoining.substring(0,10);
                        String secondDate=strDateOfExpiry.substring(0,10);

                        // dates arrive as yyyy-MM-dd
                        String finalDOJ[]=firstDate.split("-");
                        String FdateYear=finalDOJ[0];
                        String FdateMonth=finalDOJ[1];
                        String FdateDay=finalDOJ[2];

                        String temporaryDOE[]=secondDate.split("-");
                        String SdateYear=temporaryDOE[0];
                        String SdateMonth=temporaryDOE[1];
                        String SdateDay=temporaryDOE[2];


                        // Rebuilt as dd/MM/yyyy because that is the only pattern getDateDifference
                        // parses.
                        strFinalDOJ=FdateDay+"/"+FdateMonth+"/"+FdateYear;
                        strFinalDOE=SdateDay+"/"+SdateMonth+"/"+SdateYear;
                        strDifferenceDate=getDateDifference(strFinalDOJ, strFinalDOE);

                        // Only a negative count counts as expired. An expiry equal to the start
                        // day gives 0, which still opens the dashboard.
                        if(Integer.valueOf(strDifferenceDate) < 0){

                            // show dialog
                            showAccountExpiredClientDialog();

                        }else {

                            startActivity(new Intent(EnterPin_Activity.this, DashboardPage.class));
                            // Finishing here keeps back navigation from returning to the PIN
                            // screen after a successful login.
                            finish();

                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PaymentInfo_Response> call, Throwable t) {
                pDialog.dismiss();
            }
        });
    }

    /**
     * Returns the number of whole days, as a string, from the later of the joining date and today
     * until the expiry date. For example, a past joining date with expiry 30 days ahead gives 30.
     * A joining date 5 days ahead with expiry 30 days ahead gives 25. An expiry 3 days ago gives
     * -3.
     */
    private String getDateDifference(String string_Date1, String string_Date2) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy",Locale.getDefault());
        Date d1 = null;
        Date d2 = null;
        Date date_current = null;

        // Today is formatted and parsed back with the same pattern, which strips the time of day
        // so it compares by date alone with the parsed inputs.
        String current_system_date_time = dateFormat.format(new Date());

        int startYearCount, startMonthCount, startDateCount;
        try {

            d1 = dateFormat.parse(string_Date1);
            d2 = dateFormat.parse(string_Date2);
            date_current = dateFormat.parse(current_system_date_time);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // count from the later of the joining date and today
        if(d1.after(date_current)){

            Calendar cal = Calendar.getInstance();
            cal.setTime(d1);
            startYearCount = cal.get(Calendar.YEAR);
            startMonthCount = cal.get(Calendar.MONTH);
            startDateCount = cal.get(Calendar.DAY_OF_MONTH);

        }else{

            Calendar cal = Calendar.getInstance();
            cal.setTime(date_current);
            startYearCount  = cal.get(Calendar.YEAR);
            startMonthCount = cal.get(Calendar.MONTH);
            startDateCount  = cal.get(Calendar.DAY_OF_MONTH);

        }

        Calendar cal_custom = Calendar.getInstance();
        cal_custom.setTime(d2);
        int endYearCount  = cal_custom.get(Calendar.YEAR);
        int endMonthCount = cal_custom.get(Calendar.MONTH);
        int endDateCount  = cal_custom.get(Calendar.DAY_OF_MONTH);

        // Both calendars are cleared before setting year, month and day, so every time field is
        // zero. The two ends are then midnights in the same default time zone. Month values stay
        // 0-based in both the get and the set, so they stay consistent.
        Calendar cal1=Calendar.getInstance();
        Calendar cal2=Calendar.getInstance();
        cal1.clear();
        cal1.set(startYearCount,startMonthCount,startDateCount);
        cal2.clear();
        cal2.set(endYearCount,endMonthCount,endDateCount);

        // Milliseconds between the two midnights divided by one day's worth. The int cast below
        // truncates toward zero.
        float daydiff=((cal2.getTimeInMillis()-cal1.getTimeInMillis())/(24*60*60*1000f));

        String strDifferenceDays = String.valueOf((int) daydiff);
        return strDifferenceDays;
    }

    /**
     * The dialog is not cancelable, so the user must choose. CALL NOW dials the advisor number
     * stored at login. NOT NOW reports the client and shuts the app down.
     */
    private void showAccountExpiredClientDialog() {

        AlertDialog.Builder alertDialog_builder = new AlertDialog.Builder(EnterPin_Activity.this);
        alertDialog_builder.setCancelable(false);
        alertDialog_builder.setMessage("The services are suspended. You cannot proceed further. \nContact admin for more info.");
        alertDialog_builder.setTitle("Important Message");
        alertDialog_builder.setPositiveButton("CALL NOW", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // call method to call
                makePhoneCall();

            }
        });

        alertDialog_builder.setNegativeButton("NOT NOW", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                callSubmitDetailsAPI();

            }
        });
        AlertDialog alert_dialog_1 = alertDialog_builder.create();
        alert_dialog_1.show();

        // Styling happens after show(), because the dialog's message, title and buttons are only
        // looked up once the dialog has been created and shown.
        TextView myMsg = (TextView) alert_dialog_1.findViewById(android.R.id.message);
        myMsg.setTextSize(14.5f);
        Constant_class.overrideFonts(EnterPin_Activity.this, myMsg);
        TextView myTitle = (TextView) alert_dialog_1.findViewById(android.R.id.title);
        myTitle.setTextSize(14.5f);

        Constant_class.overrideFonts(EnterPin_Activity.this, myTitle);
        Button negativeButton = alert_dialog_1.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextSize(14.5f);
        Button positiveButton = alert_dialog_1.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextSize(14.5f);
        Constant_class.overrideFonts(EnterPin_Activity.this, negativeButton);
        Constant_class.overrideFonts(EnterPin_Activity.this, positiveButton);
    }

    /**
     * Posts the advisor ARN and name, PAN, app name, login type "Client" and investor name, all
     * read from the session store. PAN and investor name are written by the login callback just
     * before this flow.
     */
    private void callSubmitDetailsAPI() {

        pDialog = new Dialog(EnterPin_Activity.this);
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

        Call<ClientDetails_responsePojo> call = retrofitInterface.getClientDetailsFlag(clientDetails_requestPojo);
        call.enqueue(new Callback<ClientDetails_responsePojo>() {
            @Override
            public void onResponse(Call<ClientDetails_responsePojo> call, Response<ClientDetails_responsePojo> response) {
                pDialog.dismiss();
                try {

                    // On flag "0", both the distributor and client sessions are cleared, then the
                    // activity finishes and the whole process ends. Any other flag leaves the
                    // session intact and asks the user to retry.
                    if (response.body().getFlag().equals("0")) {

                        sessionManager_module.LogoutDistributor();
                        sessionManager_module.LogOutClient();

                        finish();
                        System.exit(0);

                    } else {

                        Constant_class.setSnackBar(relative_enterpin, "Please try again.");

                    }

                } catch (Exception e) {

                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<ClientDetails_responsePojo> call, Throwable t) {

                // A failed request only dismisses the dialog. The suspension dialog is already
                // gone, so the user stays on the PIN screen.
                t.printStackTrace();
                pDialog.dismiss();

            }
        });

    }

    /**
     * Without CALL_PHONE permission this only asks for it. The permission callback calls back into
     * this method when it is granted, and the call is placed then. ACTION_CALL dials at once,
     * without a dialer confirmation step.
     */
    private void makePhoneCall() {

        if (ContextCompat.checkSelfPermission(EnterPin_Activity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(EnterPin_Activity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL);

        }else{

            // The number comes from the advisor mobile field that the login callback stored.
            String number = sessionManager_module.GetClientIFAMobileNumber();
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + number));
            startActivity(callIntent);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  @NonNull String[] permissions,  @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CALL) {
            // Only index 0 is checked, since a single permission is requested. A denial or an
            // empty result, as on an interrupted request, places no call.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                makePhoneCall();
            }
        }

    }

    /**
     * Uses the stored login ID. The login callback stores the mobile number as the login ID, so
     * after a successful login this matches the ID used to log in.
     */
    private void generateOPTforResetPin() {

        pDialog = new Dialog(EnterPin_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();

        LoginRequest_Pojo loginRequest_pojo  = new LoginRequest_Pojo();
        loginRequest_pojo.setLoginMode(sessionManager_module.GetClientLoginMode());
        loginRequest_pojo.setLoginID(sessionManager_module.GetClientLoginID());

        // request OTP for PIN reset
        Call<PreLogin_Response> login_responseCall = retrofitInterface.getOTPforResetPIN(loginRequest_pojo);
        login_responseCall.enqueue(new Callback<PreLogin_Response>() {
            @Override
            public void onResponse(Call<PreLogin_Response> call, Response<PreLogin_Response> response) {
                pDialog.dismiss();
                try{

                    if(response.body().getFlag().equals("0")){

                        // An empty OTP or the literal text "null" is treated as a failed request,
                        // the same as a non-zero flag.
                        if (!response.body().getArrayOfResponse().get(0).getOTP().equals("") && !response.body().getArrayOfResponse().get(0).getOTP().equals("null")) {

                            String otp_number = response.body().getArrayOfResponse().get(0).getOTP();

                            // This activity is not finished, so coming back from the OTP screen
                            // returns here.
                            Intent intent = new Intent(EnterPin_Activity.this,ResetPIN_OTP_Activity.class);
                            intent.putExtra("otp_number",otp_number);
                            startActivity(intent);

                        }else{
                            Constant_class.setSnackBar(relative_enterpin, "Something went wrong.");
                        }

                    }else {
                        Constant_class.setSnackBar(relative_enterpin, "Something went wrong.");
                    }

                }catch (Exception e) {
                    e.printStackTrace();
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
     * Applies the theme colours to the individual views and then the font family to the whole
     * enter-PIN layout tree.
     */
    private void setAppTheme(){

        appThemeManager.setTextViewColor(textView_ResetPin);
        appThemeManager.setTextViewColor(textView_enterPIN_text);
        appThemeManager.setIconColor(login_icon);
        appThemeManager.setLinearLayoutBackground(linear_bottom_design);
        appThemeManager.setButtonColor(btn_submit_pin);
        appThemeManager.setButtonColor(btn_retry);

        // status bar
        appThemeManager.setstatusBarColor(EnterPin_Activity.this);

        // set Font family
        Constant_class.overrideFonts(EnterPin_Activity.this, relative_enterpin);
    }

    /**
     * Sends the stored login mode with the stored mobile number as login ID. The PIN is not sent;
     * it is checked against the PIN the server returns.
     */
    private void callClientLoginAPI() {

        pDialog = new Dialog(EnterPin_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();


        LoginRequest_Pojo loginRequest_pojo  = new LoginRequest_Pojo();
        loginRequest_pojo.setLoginMode(sessionManager_module.GetClientLoginMode());
        loginRequest_pojo.setLoginID(sessionManager_module.GetClientMobileNumber());

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();

        //call login API
        Call<PreLogin_Response> login_responseCall = retrofitInterface.getCommonLoginDetails(loginRequest_pojo);

        login_responseCall.enqueue(new Callback<PreLogin_Response>() {
            @Override
            public void onResponse(Call<PreLogin_Response> call, Response<PreLogin_Response> response) {
                pDialog.dismiss();
                try{

                    // Flag "0" with an exact string match stores the session and moves on. A
                    // mismatch shows "Invalid PIN.", and flag "1" shows a retry message. Any other
                    // flag shows nothing.
                    if(response.body().getFlag().equals("0")){

                        if(str_enteredPin.equals(response.body().getArrayOfResponse().get(0).getPIN())){

                            Log.e("Mobile Number", response.body().getArrayOfResponse().get(0).getMobileNumber());

                            // Every field is stored before the payment check. The suspension path
                            // needs the PAN, name and advisor mobile number even when the account
                            // turns out expired.
                            sessionManager_module.PutClientLoginID(response.body().getArrayOfResponse().get(0).getMobileNumber());
                            sessionManager_module.PutClientTokenID(response.body().getArrayOfResponse().get(0).getTokenId());
                            sessionManager_module.PutClientLoginMode(response.body().getArrayOfResponse().get(0).getLoginMode());
                            sessionManager_module.PutClientName(response.body().getArrayOfResponse().get(0).getName());
                            sessionManager_module.PutClientLoginPin(response.body().getArrayOfResponse().get(0).getPIN());
                            sessionManager_module.PutClientEmailID(response.body().getArrayOfResponse().get(0).getEmailID());
                            sessionManager_module.PutClientMobileNumber(response.body().getArrayOfResponse().get(0).getMobileNumber());
                            sessionManager_module.PutClientLoginTime(response.body().getArrayOfResponse().get(0).getLoginTime());
                            sessionManager_module.PutClientPANNumber(response.body().getArrayOfResponse().get(0).getPANNumber());
                            sessionManager_module.PutClientLeadID(response.body().getArrayOfResponse().get(0).getLeadId());
                            sessionManager_module.PutClientUCC_Code(response.body().getArrayOfResponse().get(0).getUCCCode());
                            sessionManager_module.PutClientBasicInfoID(response.body().getArrayOfResponse().get(0).getClientBasicInfoId());

                            sessionManager_module.PutClientIFAMobileNumber(response.body().getArrayOfResponse().get(0).getMobileNumberIFA());
                            sessionManager_module.PutClientIFAEmail(response.body().getArrayOfResponse().get(0).getEmailIDIFA());
                            sessionManager_module.PutClientIFAAddress(response.body().getArrayOfResponse().get(0).getAddressIFA());
                            sessionManager_module.PutClientApp_Current_Version(response.body().getArrayOfResponse().get(0).getCurrentVersion());
                            sessionManager_module.PutClientApp_Previous_Version(response.body().getArrayOfResponse().get(0).getPreviousVersion());

                            // call checkPayment API
                            checkPaymentAPI();

                        }else {
                            Constant_class.setSnackBar(relative_enterpin, "Invalid PIN.");
                        }

                    }else if (response.body().getFlag().equals("1")){

                        Constant_class.setSnackBar(relative_enterpin, "Please try again later.");

                    }

                }catch (Exception e) {
                    e.printStackTrace();
                    Constant_class.setSnackBar(relative_enterpin, "Please try again later.");
                }

            }

            @Override
            public void onFailure(Call<PreLogin_Response> call, Throwable t) {
                // A network failure only dismisses the dialog and shows no message.
                t.printStackTrace();
                pDialog.dismiss();
            }
        });


    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes this activity. The home intent then brings the launcher to
        // the front, so back leaves the app instead of showing any screen beneath this one.
        super.onBackPressed();

        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }
}
