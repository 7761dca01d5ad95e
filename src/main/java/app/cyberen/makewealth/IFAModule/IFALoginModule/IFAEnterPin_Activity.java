/*
 * Collects a four-digit PIN, then on submit fetches subscription info and turns its join and
 * expiry dates into a whole-day count. It stores that count, the expiry date and the payment link
 * in the session, then fetches the login record. The PIN is checked against the PIN in that
 * record; on a match the record's fields go into the session and the dashboard opens. A reset link
 * requests an OTP and passes it to the OTP screen, and an expiry dialog offers either a payment
 * screen or a call that clears the session and exits. The entered PIN and the progress dialog are
 * fields shared between the click handlers and the asynchronous Retrofit callbacks.
 */
package app.cyberen.makewealth.IFAModule.IFALoginModule;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import app.cyberen.makewealth.AppPayment_Activity;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.IFAModule.IFADashboard.IFA_DashboardActivity;
import app.cyberen.makewealth.Pojo_Class.ClientDetails_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.ClientDetails_responsePojo;
import app.cyberen.makewealth.Pojo_Class.LoginRequest_Pojo;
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
 * Every server call uses Retrofit's enqueue, so each method returns at once and its result is
 * handled later in a callback on the main thread.
 */
public class IFAEnterPin_Activity extends AppCompatActivity {

    AppThemeManager appThemeManager;
    SessionManager_Module sessionManager_module;
    TextView textView_ResetPin,textView_enterPIN_text;
    ImageView login_icon;
    EditText edittext_VerifyPin;
    LinearLayout linear_bottom_design;
    RelativeLayout relative_enterpin,relative_no_internet,relative_ifa_pin_Parent;
    Button btn_submit_pin,btn_retry;
    /**
     * str_enteredPin is captured on each submit click and read again inside the login callback, so
     * a second click before that callback runs replaces the value it compares against. strFinalDOJ
     * and strFinalDOE hold dates rebuilt as dd/MM/yyyy.
     */
    String str_enteredPin = "",strFinalDOJ="",strFinalDOE="";
    /**
     * Whole days left, as a decimal string produced by getDateDifference; it can be zero or
     * negative.
     */
    String strDifferenceDate = "";
    String strDateOfJoining = "",strDateOfExpiry = "";
    /**
     * Payment link from the first subscription record, saved to the session and handed to the
     * expiry dialog.
     */
    String strPaymentRenewal = "";
    /**
     * Each API method replaces this with a fresh progress dialog, and each callback dismisses
     * whatever dialog the field holds when it runs.
     */
    Dialog pDialog;
    /**
     * Reassigned from Constant_class before every request, so no call depends on an earlier one
     * having set it.
     */
    RetrofitInterface retrofitInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session module is created first because the theme colour is read from it.
        sessionManager_module = new SessionManager_Module(IFAEnterPin_Activity.this);
        appThemeManager = new AppThemeManager(IFAEnterPin_Activity.this,sessionManager_module.GetAppThemeSchemeColorOne());
        appThemeManager.setstatusBarColor(IFAEnterPin_Activity.this);
        // The status bar is coloured before the layout is inflated; the view lookups below need
        // the layout in place.
        setContentView(R.layout.activity_ifaenter_pin);

        textView_ResetPin = findViewById(R.id.textView_ResetPin);
        textView_enterPIN_text = findViewById(R.id.textView_enterPIN_text);
        login_icon = findViewById(R.id.login_icon);
        edittext_VerifyPin = findViewById(R.id.edittext_VerifyPin);
        linear_bottom_design = findViewById(R.id.linear_bottom_design);
        relative_enterpin = findViewById(R.id.relative_enterpin);
        relative_no_internet = findViewById(R.id.relative_no_internet);
        btn_submit_pin = findViewById(R.id.btn_submit_pin);
        relative_ifa_pin_Parent = findViewById(R.id.relative_ifa_pin_Parent);
        btn_retry = findViewById(R.id.btn_retry);

        //set visible
        relative_enterpin.setVisibility(View.VISIBLE);
        // The PIN panel and the no-internet panel are toggled as a pair, and each handler below
        // leaves exactly one of them visible.
        relative_no_internet.setVisibility(View.GONE);

        appThemeManager.setTextViewColor(textView_ResetPin);
        appThemeManager.setTextViewColor(textView_enterPIN_text);
        appThemeManager.setIconColor(login_icon);
        appThemeManager.setLinearLayoutBackground(linear_bottom_design);
        appThemeManager.setButtonColor(btn_submit_pin);
        appThemeManager.setButtonColor(btn_retry);
        // Applies the shared font override to the PIN panel after the theme colours.
        Constant_class.overrideFonts(IFAEnterPin_Activity.this,relative_enterpin);

        // Submit runs three checks in order: network first, then a non-empty PIN, then a length of
        // four, and only then starts the subscription check.
        btn_submit_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //hit distributor pin API

                str_enteredPin = edittext_VerifyPin.getText().toString();

                //check internet connection and call API
                if(Internet_Connection_Class.isNetworkAvailable(IFAEnterPin_Activity.this)){

                    // The empty check comes first so an empty field gets the "Enter 4 digit PIN."
                    // message rather than the length message.
                    if(!str_enteredPin.equals("")){

                        // length() counts characters, so any input of exactly four characters
                        // passes here; "123" or "12345" gets the length message.
                        if(str_enteredPin.length() == 4){
                            //invoke API
                            checkPaymentAPI();
                        }else {
                            Constant_class.setSnackBar(relative_enterpin,"Entered PIN should be of 4 digits.");
                        }

                    }else {
                        Constant_class.setSnackBar(relative_enterpin,"Enter 4 digit PIN.");
                    }
                }else {
                    // With no network the PIN panel is hidden and the retry panel shown; the typed
                    // PIN stays in the EditText.
                    relative_enterpin.setVisibility(View.GONE);
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        // Retry only restores the PIN panel once the network is available again; otherwise the
        // click does nothing and the retry panel stays.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //check internet connection
                if(Internet_Connection_Class.isNetworkAvailable(IFAEnterPin_Activity.this)){

                    relative_enterpin.setVisibility(View.VISIBLE);
                    relative_no_internet.setVisibility(View.GONE);

                }
            }
        });

        // Reset PIN uses the same network check as submit and, on failure, swaps to the same retry
        // panel.
        textView_ResetPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //check internet connection and call API
                if(Internet_Connection_Class.isNetworkAvailable(IFAEnterPin_Activity.this)){

                    generateOPTforResetPin();

                }else {

                    relative_enterpin.setVisibility(View.GONE);
                    relative_no_internet.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * First step of login: reads subscription dates and the payment link, stores them in the
     * session, and then calls callDistributorLoginAPI, which does the actual PIN comparison.
     */
    private void checkPaymentAPI(){

        pDialog = new Dialog(IFAEnterPin_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pDialog.show();

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        Call<PaymentInfo_Response> call = retrofitInterface.getPaymentInfoResponse();
        call.enqueue(new Callback<PaymentInfo_Response>() {
            @Override
            public void onResponse(Call<PaymentInfo_Response> call, Response<PaymentInfo_Response> response) {

                // The dialog is dismissed before any branch runs, because callDistributorLoginAPI
                // below creates a new dialog in the same field; dismissing afterwards would close
                // the new one.
                pDialog.dismiss();

                try {

                    // For an unsuccessful HTTP response Retrofit's body() is null, so the
                    // dereference throws inside the try and the catch shows the retry message.
                    if(response.body().getFlag().equals("0")){

                        // If the list is empty nothing else happens: no message, no navigation,
                        // and the user stays on the PIN screen.
                        if(response.body().getArrayOfResponse().size()>0){

                            // Only the first record is used; later records are ignored.
                            strDateOfJoining = response.body().getArrayOfResponse().get(0).getDOJ();
                            strDateOfExpiry = response.body().getArrayOfResponse().get(0).getDOE();
                            strPaymentRenewal = response.body().getArrayOfResponse().get(0).getPaymentLink();

                            //keep only the date part (yyyy-MM-dd) from API
                            strDateOfJoining = strDateOfJoining.substring(0,10);
                            // substring(0,10) keeps the leading yyyy-MM-dd and drops any time
                            // part; a string shorter than ten characters throws and is caught
                            // below.
                            strDateOfExpiry = strDateOfExpiry.substring(0,10);

                            //split date by -
                            String[] splitString = strDateOfJoining.split("-");

                            ////year , month , day
                            String strYear = splitString[0];
                            String strMonth = splitString[1];
                            String strDate = splitString[2];

                            String[] splitString1 = strDateOfExpiry.split("-");

                            ////year , month , day
                            String strYear1 = splitString1[0];
                            String strMonth1 = splitString1[1];
                            String strDate1 = splitString1[2];

                            // The split parts are reassembled in reverse order, so "yyyy-MM-dd"
                            // becomes "dd/MM/yyyy", the pattern getDateDifference parses.
                            strFinalDOJ = strDate+"/"+strMonth+"/"+strYear;
                            strFinalDOE = strDate1+"/"+strMonth1+"/"+strYear1;
                            // Both dates are passed in the reformatted dd/MM/yyyy form.
                            strDifferenceDate = getDateDifference(strFinalDOJ,strFinalDOE);

                            //set difference date and DOE in session
                            sessionManager_module.PutDistributorDateDifference(strDifferenceDate);
                            // The day count, expiry date and payment link are stored before the
                            // login call, so the next screens can read them from the session. The
                            // checks below parse the count with Integer.valueOf, and any numeric
                            // count, whether at most 15 or above 15, leads to
                            // callDistributorLoginAPI; a non-numeric one throws into the catch.
                            sessionManager_module.PutDistributorDOE(strFinalDOE);
                            sessionManager_module.PutDistributorPaymentAppUrl(strPaymentRenewal);

                            Log.d("DOJ PIN:-",strFinalDOJ);
                            Log.d("DOE PIN:-",strFinalDOE);

                            //check difference between two dates
                            if(Integer.valueOf(strDifferenceDate)<=15){

                                 //redirect to dashboard screen
                                callDistributorLoginAPI();

                            }else if(Integer.valueOf(strDifferenceDate)>15){

                                //redirect to dashboard screen
                                callDistributorLoginAPI();

                            }else if(Integer.valueOf(strDifferenceDate) == 0 && Integer.valueOf(strDifferenceDate)<0){

                                showAccountExpiredAlertDialog(strPaymentRenewal,strFinalDOE);

                            }

                        }

                    }else {
                        // A flag other than "0" stops the flow here with a retry message.
                        Constant_class.setSnackBar(relative_ifa_pin_Parent,"Please try again later.");
                    }

                }catch (Exception ex){

                    // Any failure in parsing or date handling ends up here and shows the same
                    // message as a non-"0" flag.
                    ex.printStackTrace();
                    Constant_class.setSnackBar(relative_ifa_pin_Parent,"Please try again later.");

                }

            }

            @Override
            public void onFailure(Call<PaymentInfo_Response> call, Throwable t) {
                // A network failure only closes the progress dialog; no message is shown and the
                // user can submit again.
                pDialog.dismiss();
            }
        });

    }

    // days from the later of DOJ and today until DOE
    private String getDateDifference(String DOJ,String DOE){

        // oracleDate becomes today at midnight: formatting the current time with the same pattern
        // and parsing it back drops the time of day.
        Date date1 = null,date2 = null,oracleDate = null;

        String strFinalDate = "";

        //Formate the Date
        SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        try {

            date1 =  dates.parse(DOJ);
            date2 = dates.parse(DOE);
            oracleDate = dates.parse(dates.format(new Date()));

        } catch (ParseException e) {
            // A parse failure is only logged here; the dates stay null and date1.after below
            // throws, which reaches the catch in checkPaymentAPI.
            e.printStackTrace();
        }

        // Create two calendar instance
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        int year1;
        int month1;
        int day1;

        // The start is the later of DOJ and today; a DOJ equal to today takes the else branch,
        // which gives the same day. Example: DOJ 10 days ahead and DOE 40 days ahead gives a start
        // of DOJ and a result of 30; DOJ in the past and DOE 5 days ahead gives a start of today
        // and a result of 5.
        if(date1.after(oracleDate)){

            calendar1.setTime(date1);
            year1 = calendar1.get(Calendar.YEAR);
            month1 = calendar1.get(Calendar.MONTH);
            day1 = calendar1.get(Calendar.DAY_OF_MONTH);

        }else {

            calendar1.setTime(oracleDate);
            year1 = calendar1.get(Calendar.YEAR);
            month1 = calendar1.get(Calendar.MONTH);
            day1 = calendar1.get(Calendar.DAY_OF_MONTH);

        }

        // Collect day, month and year from end date
        calendar2.setTime(date2);
        int year2 = calendar2.get(Calendar.YEAR);
        int month2 = calendar2.get(Calendar.MONTH);
        int day2 = calendar2.get(Calendar.DAY_OF_MONTH);

        // Create two calendar instance
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();

        // clear() zeroes every field, including hour, minute and millisecond, so both instants sit
        // at midnight and their difference holds only whole calendar days.
        start.clear();
        start.set(year1,month1,day1);

        end.clear();
        end.set(year2,month2,day2);

        long milseconds1 = start.getTimeInMillis();
        long milseconds2 = end.getTimeInMillis();

        long diff = milseconds2 - milseconds1;

        // Milliseconds are divided by the length of a day, and the (int) cast below truncates
        // toward zero. Example: 30 days is 2592000000 ms / 86400000 = 30.0, giving "30"; an expiry
        // 3 days before the start gives -3.0 and "-3".
        float timeinDays = diff / (24f * 60 * 60 * 1000);

        float day = timeinDays;

        // set the values
        strFinalDate = (int) day + "";

        return strFinalDate;
    }

    /**
     * Builds the expiry dialog from the renewal link and the display-formatted expiry date, then
     * restyles its text after showing it.
     */
    private void showAccountExpiredAlertDialog(String strPaymentRenewalLink,String strDOE){

        AlertDialog.Builder builder = new AlertDialog.Builder(IFAEnterPin_Activity.this);
        // Not cancelable, so back or an outside tap cannot close it; one of the two buttons must
        // be pressed.
        builder.setCancelable(false);
        builder.setMessage("The Product Subscription Expired on "+strDOE+".\nPlease Renew the subscription to continue using the services.");
        builder.setTitle("Important Message");

        builder.setPositiveButton("PAY & RENEW", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id){

                dialog.dismiss();

                //start payment view
                Intent intentPaymentView = new Intent(IFAEnterPin_Activity.this,AppPayment_Activity.class);
                // The payment screen gets a flag naming this page as the caller, plus the renewal
                // URL. This activity is not finished, so it stays on the back stack.
                intentPaymentView.putExtra("loginVia_flag","IFAEnterPinPage");
                intentPaymentView.putExtra("paymentUrl",strPaymentRenewalLink);
                startActivity(intentPaymentView);

            }
        });
        builder.setNegativeButton("NOT NOW", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Declining renewal goes to callSubmitDistributorDetailsAPI, which on success logs
                // out and exits the app.
                dialog.dismiss();

                //submit distributor details
                callSubmitDistributorDetailsAPI();

            }
        });

        // The message, title and button views are looked up only after show(), because the dialog
        // builds them then; getButton and findViewById return null before that.
        AlertDialog alert11 = builder.create();
        alert11.show();

        // display message
        TextView textView = (TextView) alert11.findViewById(android.R.id.message);
        textView.setTextSize(14.5f);
        Constant_class.overrideFonts(IFAEnterPin_Activity.this,textView);

        // display title
        TextView alertTitle = (TextView) alert11.findViewById(android.R.id.title);
        alertTitle.setTextSize(14.5f);
        Constant_class.overrideFonts(IFAEnterPin_Activity.this,alertTitle);

        // display button
        Button btnNg = alert11.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnNg.setTextSize(14.5f);
        Button btnPn = alert11.getButton(DialogInterface.BUTTON_POSITIVE);
        btnPn.setTextSize(14.5f);
        Constant_class.overrideFonts(IFAEnterPin_Activity.this,btnNg);
        Constant_class.overrideFonts(IFAEnterPin_Activity.this,btnPn);

    }

    /**
     * Sends the stored login ID and name, the app name from resources and the login type "IFA" to
     * the client-details endpoint, and on a "0" flag clears both sessions and exits the process.
     */
    private void callSubmitDistributorDetailsAPI() {

        pDialog = new Dialog(IFAEnterPin_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pDialog.show();

        //Request pojo
        ClientDetails_RequestPojo clientDetails_requestPojo = new ClientDetails_RequestPojo();
        // Both values come from the session stored by an earlier login, not from the typed PIN.
        clientDetails_requestPojo.setARNNumber(sessionManager_module.GetDistributorLoginID());
        clientDetails_requestPojo.setIFAName(sessionManager_module.GetDistributorName());
        clientDetails_requestPojo.setAppName(getResources().getString(R.string.app_name));
        clientDetails_requestPojo.setLoginType("IFA");

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();

        Call<ClientDetails_responsePojo> call = retrofitInterface.getClientDetailsFlag(clientDetails_requestPojo);
        call.enqueue(new Callback<ClientDetails_responsePojo>() {
            @Override
            public void onResponse(Call<ClientDetails_responsePojo> call, Response<ClientDetails_responsePojo> response) {
                pDialog.dismiss();
                try {

                    if (response.body().getFlag().equals("0")) {

                        //flush all user details
                        sessionManager_module.LogoutDistributor();
                        // Both the distributor and client sessions are cleared, so the next launch
                        // starts with no stored login.
                        sessionManager_module.LogOutClient();
                        finish();
                        // finish() closes this screen and System.exit(0) ends the whole process
                        // right after, so nothing further runs in this callback.
                        System.exit(0);

                    } else {
                        // A non-"0" flag leaves the session intact and only shows a message; a
                        // thrown exception is only logged.
                        Constant_class.setSnackBar(relative_ifa_pin_Parent,"Please try again.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Fetches the login record for the stored login ID and compares its PIN with str_enteredPin;
     * on a match it fills the session and opens the dashboard.
     */
    private void callDistributorLoginAPI(){

        pDialog = new Dialog(IFAEnterPin_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pDialog.show();

        //Request pojo
        LoginRequest_Pojo logInRequest_pojo = new LoginRequest_Pojo();
        // The ID comes from the session rather than from the user, so this screen relies on an
        // earlier login step having stored it.
        logInRequest_pojo.setLoginID(sessionManager_module.GetDistributorLoginID());
        logInRequest_pojo.setLoginMode("Distributor");

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();

        Call<PreLogin_Response> call = retrofitInterface.getCommonLoginDetails(logInRequest_pojo);
        call.enqueue(new Callback<PreLogin_Response>() {
            @Override
            public void onResponse(Call<PreLogin_Response> call, Response<PreLogin_Response> response) {
                pDialog.dismiss();
                try {

                    if (response.body().getFlag().equals("0")) {

                        if(response.body().getArrayOfResponse().size()>0){

                            // The check is exact string equality with the PIN in the first record,
                            // so "0123" matches only "0123".
                            if(str_enteredPin.equals(response.body().getArrayOfResponse().get(0).getPIN())){

                                sessionManager_module.PutDistributorLoginID(response.body().getArrayOfResponse().get(0).getLoginID());
                                sessionManager_module.PutDistributorTokenID(response.body().getArrayOfResponse().get(0).getTokenId());
                                sessionManager_module.PutClientLoginMode(response.body().getArrayOfResponse().get(0).getLoginMode());
                                sessionManager_module.PutDistributorName(response.body().getArrayOfResponse().get(0).getName());
                                sessionManager_module.PutDistributorLoginPIN(response.body().getArrayOfResponse().get(0).getPIN());
                                sessionManager_module.PutDistributorEmailID(response.body().getArrayOfResponse().get(0).getEmailID());
                                sessionManager_module.PutDistributorMobileNumber(response.body().getArrayOfResponse().get(0).getMobileNumber());
                                sessionManager_module.PutDistrobutorEUINNumber(response.body().getArrayOfResponse().get(0).getEUINNumber());
                                sessionManager_module.PutDistributorLoginTime(response.body().getArrayOfResponse().get(0).getLoginTime());
                                sessionManager_module.PutDistributorTotalClients(response.body().getArrayOfResponse().get(0).getTotalClient());
                                sessionManager_module.PutDistributorTotalLeads(response.body().getArrayOfResponse().get(0).getTotalLeads());
                                sessionManager_module.PutClientApp_Current_Version(response.body().getArrayOfResponse().get(0).getCurrentVersion());
                                sessionManager_module.PutClientApp_Previous_Version(response.body().getArrayOfResponse().get(0).getPreviousVersion());
                                // The show-dialog flag is reset to an empty string on every
                                // successful login.
                                sessionManager_module.PutDistributorShowDialogFlag("");

                                //start Distributor dashboard screen
                                startActivity(new Intent(IFAEnterPin_Activity.this,IFA_DashboardActivity.class));
                                // Finishing after starting the dashboard removes this screen from
                                // the back stack, so back from the dashboard does not return here.
                                finish();

                            }else {
                                // On a mismatch the session is left unchanged and the user stays
                                // on this screen to try again.
                                Constant_class.setSnackBar(relative_enterpin,"Entered PIN mismatched.");
                            }

                        }else {
                            Constant_class.setSnackBar(relative_enterpin,"Please try again later.");
                        }

                    }else{
                        Constant_class.setSnackBar(relative_enterpin,"Please try again later.");
                    }
                }catch (Exception ex){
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
     * Asks the server for a reset OTP for the stored login ID and, when a usable one comes back,
     * opens the OTP screen with it.
     */
    private void generateOPTforResetPin(){

        pDialog = new Dialog(IFAEnterPin_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pDialog.show();

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();

        LoginRequest_Pojo loginRequest_pojo =  new LoginRequest_Pojo();
        loginRequest_pojo.setLoginMode("Distributor");
        loginRequest_pojo.setLoginID(sessionManager_module.GetDistributorLoginID());

        Call<PreLogin_Response> call = retrofitInterface.getOTPforResetPIN(loginRequest_pojo);
        call.enqueue(new Callback<PreLogin_Response>() {
            @Override
            public void onResponse(Call<PreLogin_Response> call, Response<PreLogin_Response> response) {
                pDialog.dismiss();
                try {

                    if(response.body().getFlag().equals("0")){

                        // Rejects both an empty OTP and the literal text "null"; an empty list
                        // makes get(0) throw, and the catch only logs it, so no message is shown
                        // in that case.
                        if(!response.body().getArrayOfResponse().get(0).getOTP().equals("") && !response.body().getArrayOfResponse().get(0).getOTP().equals("null")){

                            String strOTP = response.body().getArrayOfResponse().get(0).getOTP();

                            //send otp page with OTP from api
                            Intent intent = new Intent(IFAEnterPin_Activity.this,IFAResetPIN_OTP_Activity.class);
                            intent.putExtra("otp_number",strOTP);
                            // This activity is not finished, so back from the OTP screen returns
                            // to the PIN entry.
                            startActivity(intent);

                        }else {
                            Constant_class.setSnackBar(relative_enterpin,"Something went wrong.");
                        }

                    }else {
                        Constant_class.setSnackBar(relative_enterpin,"Something went wrong.");
                    }

                }catch (Exception ex){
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

    @Override
    public void onBackPressed() {
        // super finishes this activity, and the HOME intent then sends the user to the launcher
        // instead of any screen below it in the stack.
        super.onBackPressed();

        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);

    }
}
