/*
 * Confirms a one-time code sent to a mobile number and registers the client once it matches. The
 * expected code, mobile number and login mode arrive as intent extras, and the typed code is
 * compared with them on the device. Only on a match is registerClient called; a successful reply
 * stores the mobile number, lead ID and login mode through the session manager and opens
 * SetPin_Activity. The resend link calls getClientOTP and overwrites the three string fields, so
 * the next submit is checked against the new code. Both network calls share the pDialog field, and
 * each of their callbacks dismisses it before doing anything else.
 */
package app.cyberen.makewealth.LoginModule;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import app.cyberen.makewealth.Pojo_Class.ClientLoginResponse;
import app.cyberen.makewealth.Pojo_Class.LoginRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.NewUser_OTPRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.PreLogin_Response;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTP_Activity extends AppCompatActivity {


    EditText edtText_otpNumber;
    Button btn_submit_otp;
    TextView textView_enterOTP_text,textView_resendOTP_text;
    AppThemeManager appThemeManager;
    RelativeLayout relative_otp_number;
    LinearLayout linear_bottom_design;
    ImageView login_icon;
    /**
     * Shared progress dialog; each API call builds and shows a new one, and that call's callbacks
     * dismiss it.
     */
    Dialog pDialog;
    RetrofitInterface retrofitInterface;
    SessionManager_Module sessionManager_module;

    /**
     * str_otp_number is the code the input is checked against, and a successful resend replaces
     * it; str_enteredOTPNumber keeps the last submitted text, which registerClient sends.
     */
    String str_otp_number="",str_enteredOTPNumber="",str_mobileNumber="",str_login_mode="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session manager is created first because the theme manager is built from its stored
        // theme colour.
        sessionManager_module = new SessionManager_Module(OTP_Activity.this);
        appThemeManager = new AppThemeManager(OTP_Activity.this, sessionManager_module.GetAppThemeSchemeColorOne());
        // The layout must be set before any findViewById call, or those calls return null.
        setContentView(R.layout.activity_otp);
        linear_bottom_design = (LinearLayout) findViewById(R.id.linear_bottom_design);
        textView_enterOTP_text = (TextView) findViewById(R.id.textView_enterOTP_text);
        textView_resendOTP_text = (TextView) findViewById(R.id.textView_resendOTP_text);
        edtText_otpNumber = (EditText) findViewById(R.id.edtText_otpNumber);
        btn_submit_otp = (Button) findViewById(R.id.btn_submit_otp);
        login_icon = (ImageView) findViewById(R.id.login_icon);
        relative_otp_number = (RelativeLayout)findViewById(R.id.relative_otp_number);

        // Runs after every view field is assigned, because setAppContentTheme styles those fields.
        setAppContentTheme();
        Constant_class.setSnackBar(relative_otp_number,"OTP has been sent on your Mobile Number.");
        // These keys must match the extras put by the activity that starts this screen.
        str_otp_number = getIntent().getStringExtra("otp_number");
        str_mobileNumber = getIntent().getStringExtra("mobile_number");
        str_login_mode = getIntent().getStringExtra("login_mode");
        Constant_class.setSnackBar(relative_otp_number,"OTP has been sent on your Mobile Number.");
        btn_submit_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the value is whatever is in the field when the button is
                // pressed.
                str_enteredOTPNumber = edtText_otpNumber.getText().toString();
                // The empty check comes first, so blank input gets "Enter OTP Number." rather than
                // a mismatch message.
                if(!str_enteredOTPNumber.equals("")){

                   // Exact string comparison with no trimming: "4821" matches "4821", but "4821 "
                   // does not.
                   if(str_enteredOTPNumber.equals(str_otp_number)){

                       verifyOTPandCreateClient();
                   }else{
                       Constant_class.setSnackBar(relative_otp_number,"OTP Number mismatch.");
                   }
                }else{
                    Constant_class.setSnackBar(relative_otp_number,"Enter OTP Number.");
                }
            }
        });

        textView_resendOTP_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Internet_Connection_Class.isNetworkAvailable(OTP_Activity.this)){

                    resendOTPNumberAPI();
                }else{
                    Constant_class.setSnackBar(relative_otp_number,"No Internet Connection.");

                }
            }
        });


    }

    /**
     * Sends the mobile number and the entered code to registerClient and, on success, saves the
     * returned client details and moves on to PIN setup.
     */
    private void verifyOTPandCreateClient() {

        pDialog = new Dialog(OTP_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        // Not cancelable, so the user cannot close it with back; only the callbacks below close
        // it.
        pDialog.setCancelable(false);
        // A transparent window background leaves only the progress layout visible.
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        NewUser_OTPRequest_Pojo otpRequest_pojo = new NewUser_OTPRequest_Pojo();
        otpRequest_pojo.setMobileNumber(str_mobileNumber);
        otpRequest_pojo.setOTP(str_enteredOTPNumber);
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so views can be touched here.
        retrofitInterface.registerClient(otpRequest_pojo).enqueue(new Callback<PreLogin_Response>() {
            @Override
            public void onResponse(Call<PreLogin_Response> call, Response<PreLogin_Response> response) {
                // Dismissed before the try, so the dialog closes on every outcome, including the
                // catch branch.
                pDialog.dismiss();
                // A null body, an empty response list or a null field throws here and ends in the
                // catch, which shows the generic message.
                try {
                    // The code treats a flag of "0" as success; any other flag is reported as an
                    // invalid OTP.
                    if(response.body().getFlag().equals("0")){
                        if(!response.body().getArrayOfResponse().get(0).getLeadId().equals("")){

                            Log.e("Lead ID",response.body().getArrayOfResponse().get(0).getLeadId());
                            // The mobile number saved comes from the response, not from
                            // str_mobileNumber; the login mode comes from the intent extra.
                            sessionManager_module.PutClientMobileNumber(response.body().getArrayOfResponse().get(0).getMobileNumber());
                            sessionManager_module.PutClientLeadID(response.body().getArrayOfResponse().get(0).getLeadId());
                            sessionManager_module.PutClientLoginMode(str_login_mode);
                            // This activity is not finished, so back from the PIN screen returns
                            // here.
                            Intent intent = new Intent(OTP_Activity.this, SetPin_Activity.class);
                            startActivity(intent);
                        }else{
                            Constant_class.setSnackBar(relative_otp_number,"Something went wrong.");
                        }
                    }else{
                        Constant_class.setSnackBar(relative_otp_number,"OTP number invalid.");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Constant_class.setSnackBar(relative_otp_number,"Something went wrong.");
                }
            }

            @Override
            public void onFailure(Call<PreLogin_Response> call, Throwable t) {
                    // Called when no usable HTTP response arrives, for example on a network error.
                    t.printStackTrace();
                    pDialog.dismiss();
                    Constant_class.setSnackBar(relative_otp_number,"Something went wrong.");
            }
        });
    }

    /**
     * Asks the server for a fresh code for the same login mode and mobile number, and replaces the
     * code held on this screen.
     */
    private void resendOTPNumberAPI() {

        pDialog = new Dialog(OTP_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        LoginRequest_Pojo loginRequest_pojo = new LoginRequest_Pojo();
        loginRequest_pojo.setLoginMode(str_login_mode);
        // The mobile number is sent as the login ID.
        loginRequest_pojo.setLoginID(str_mobileNumber);
        retrofitInterface.getClientOTP(loginRequest_pojo).enqueue(new Callback<ClientLoginResponse>() {
            @Override
            public void onResponse(Call<ClientLoginResponse> call, Response<ClientLoginResponse> response) {
                pDialog.dismiss();
                try {
                    if(response.body().getFlag().equals("0")){
                        // The size check stops get(0) from throwing when the list is empty.
                        if(response.body().getArrayOfResponse().size()>0){

                            // A null code is treated as a failed resend, and the old code stays in
                            // str_otp_number.
                            if (response.body().getArrayOfResponse().get(0).getOTP() != null){

                                // All three fields are replaced, so a later registerClient call
                                // uses the mobile number and login mode from this reply.
                                str_otp_number = response.body().getArrayOfResponse().get(0).getOTP();
                                str_login_mode = response.body().getArrayOfResponse().get(0).getLoginMode();
                                str_mobileNumber = response.body().getArrayOfResponse().get(0).getMobileNumber();

                                Constant_class.setSnackBar(relative_otp_number,"OTP has been sent again.");
                            }else{
                                Constant_class.setSnackBar(relative_otp_number,"Please tray again later.");

                            }

                        }else{
                            Constant_class.setSnackBar(relative_otp_number,"Please tray again later.");
                        }
                    }else{
                        // Every failure branch, including a non-"0" flag, shows the same retry
                        // message.
                        Constant_class.setSnackBar(relative_otp_number,"Please tray again later.");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Constant_class.setSnackBar(relative_otp_number,"Please tray again later.");
                }
            }

            @Override
            public void onFailure(Call<ClientLoginResponse> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
                Constant_class.setSnackBar(relative_otp_number,"Please tray again later.");
            }
        });
    }

    /**
     * Applies the stored theme colour to the layout, texts, button, icon and status bar, then
     * applies fonts under the root layout.
     */
    private void setAppContentTheme() {

        //Set LinearLayout Background
        appThemeManager.setLinearLayoutBackground(linear_bottom_design);

        //Set TextView Color
        appThemeManager.setTextViewColor(textView_enterOTP_text);
        appThemeManager.setTextViewColor(textView_resendOTP_text);

        //Set Button Text Color
        appThemeManager.setButtonColor(btn_submit_otp);

        //Set Icons Color
        appThemeManager.setIconColor(login_icon);


        //Set StatusBar Color
        appThemeManager.setstatusBarColor(OTP_Activity.this);

        Constant_class.overrideFonts(OTP_Activity.this,relative_otp_number);

    }
}
