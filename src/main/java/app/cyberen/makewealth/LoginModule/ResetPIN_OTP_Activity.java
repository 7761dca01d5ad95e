/*
 * Checks the one-time code for a PIN reset and then sends the user to SetPin_Activity. The
 * expected code comes from the "otp_number" extra and is compared with the typed value on the
 * device. A resend builds its request from the login mode and login ID saved in the session
 * manager and, on success, replaces str_otp_number. When the network check fails, the
 * relative_no_internet overlay is shown, and the retry button hides it again once the network is
 * back.
 */
package app.cyberen.makewealth.LoginModule;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import app.cyberen.makewealth.Pojo_Class.LoginRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.PreLogin_Response;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPIN_OTP_Activity extends AppCompatActivity {

    EditText edtText_otpNumber;
    Button btn_submit_otp, btn_retry;
    TextView textView_enterOTP_text, textView_resendOTP_text;
    AppThemeManager appThemeManager;
    /**
     * relative_no_internet is the no-connection overlay; it starts hidden and is shown by any
     * failed network check.
     */
    RelativeLayout relative_otp_number,relative_no_internet;
    LinearLayout linear_bottom_design;
    ImageView login_icon;
    /**
     * Shared progress dialog, created fresh on each resend and dismissed by that call's callbacks.
     */
    Dialog pDialog;
    RetrofitInterface retrofitInterface;
    SessionManager_Module sessionManager_module;
    /**
     * Expected code: set from the intent extra in onCreate and replaced after each successful
     * resend.
     */
    String str_otp_number = "";
    String str_enteredOTPNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager_module = new SessionManager_Module(ResetPIN_OTP_Activity.this);
        appThemeManager = new AppThemeManager(ResetPIN_OTP_Activity.this, sessionManager_module.GetAppThemeSchemeColorOne());

        setContentView(R.layout.activity_reset_pin_otp);
        linear_bottom_design = (LinearLayout) findViewById(R.id.linear_bottom_design);
        textView_enterOTP_text = (TextView) findViewById(R.id.textView_enterOTP_text);
        textView_resendOTP_text = (TextView) findViewById(R.id.textView_resendOTP_text);
        edtText_otpNumber = (EditText) findViewById(R.id.edtText_otpNumber);
        btn_submit_otp = (Button) findViewById(R.id.btn_submit_otp);
        btn_retry = (Button) findViewById(R.id.btn_retry);
        login_icon = (ImageView) findViewById(R.id.login_icon);
        relative_otp_number = (RelativeLayout) findViewById(R.id.relative_otp_number);
        relative_no_internet = (RelativeLayout) findViewById(R.id.relative_no_internet);

        setAppContentTheme();

        // Hidden at start, so the overlay appears only after a failed network check.
        relative_no_internet.setVisibility(View.GONE);
        // The key must match the extra put by the activity that starts this screen.
        str_otp_number = getIntent().getStringExtra("otp_number");
        textView_resendOTP_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Post the API for receiving the OTP Number
                if(Internet_Connection_Class.isNetworkAvailable(ResetPIN_OTP_Activity.this)){

                    generateOPTforResetPin();
                }else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        btn_submit_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                str_enteredOTPNumber = edtText_otpNumber.getText().toString();
                // Both an empty field and the literal text "null" count as no input.
                if (!str_enteredOTPNumber.equals("null") && !str_enteredOTPNumber.equals("")) {

                    // Exact comparison with no trimming: expected "4821" and entered "4821" pass,
                    // while "4821 " fails.
                    if (str_otp_number.equals(str_enteredOTPNumber)) {

                        // The network is checked here and again inside RedirectToVerifyPin; either
                        // failure shows the overlay.
                        if (Internet_Connection_Class.isNetworkAvailable(ResetPIN_OTP_Activity.this)){
                            RedirectToVerifyPin();

                        }else{
                            relative_no_internet.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Constant_class.setSnackBar(relative_otp_number, "Enter valid OTP.");
                    }
                } else {
                    Constant_class.setSnackBar(relative_otp_number, "Enter OTP Number.");
                }
            }
        });


        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retry only updates the overlay; the user has to press submit or resend again.
                if (Internet_Connection_Class.isNetworkAvailable(ResetPIN_OTP_Activity.this)) {
                    relative_no_internet.setVisibility(View.GONE);
                }else{
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Opens SetPin_Activity without extras when the network is available, and shows the overlay
     * otherwise.
     */
    private void RedirectToVerifyPin(){
        if (Internet_Connection_Class.isNetworkAvailable(ResetPIN_OTP_Activity.this)) {
            Intent intent = new Intent(ResetPIN_OTP_Activity.this, SetPin_Activity.class);
            startActivity(intent);
        } else {
            relative_no_internet.setVisibility(View.VISIBLE);
        }
    }

    private void setAppContentTheme() {

        //Set LinearLayout Background
        appThemeManager.setLinearLayoutBackground(linear_bottom_design);

        //Set TextView Color
        appThemeManager.setTextViewColor(textView_enterOTP_text);
        appThemeManager.setTextViewColor(textView_resendOTP_text);

        //Set Button Text Color
        appThemeManager.setButtonColor(btn_submit_otp);
        appThemeManager.setButtonColor(btn_retry);
        //Set Icons Color
        appThemeManager.setIconColor(login_icon);


        //Set StatusBar Color
        appThemeManager.setstatusBarColor(ResetPIN_OTP_Activity.this);

        // Applies fonts to the views under the root layout.
        Constant_class.overrideFonts(ResetPIN_OTP_Activity.this, relative_otp_number);
    }

    /**
     * Requests a new reset code from getOTPforResetPIN and keeps it as the expected code.
     */
    private void generateOPTforResetPin(){

        pDialog = new Dialog(ResetPIN_OTP_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        // Not cancelable, so only the callbacks close it.
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        LoginRequest_Pojo loginRequest_pojo = new LoginRequest_Pojo();
        // Both values come from the session, so they must have been saved there before this screen
        // is used.
        loginRequest_pojo.setLoginMode(sessionManager_module.GetClientLoginMode());
        loginRequest_pojo.setLoginID(sessionManager_module.GetClientLoginID());
        retrofitInterface.getOTPforResetPIN(loginRequest_pojo).enqueue(new Callback<PreLogin_Response>() {
            @Override
            public void onResponse(Call<PreLogin_Response> call, Response<PreLogin_Response> response) {

                // Dismissed before the try, so every outcome closes the dialog.
                pDialog.dismiss();
                try{

                    if(response.body().getFlag().equals("0")){

                        // An empty or "null" code is rejected. An empty list or a null code throws
                        // here and ends in the catch.
                        if(!response.body().getArrayOfResponse().get(0).getOTP().equals("") && !response.body().getArrayOfResponse().get(0).getOTP().equals("null")){

                            // Later submits are checked against this new code.
                            str_otp_number = response.body().getArrayOfResponse().get(0).getOTP();

                            Constant_class.setSnackBar(relative_otp_number, "OTP has been sent again on your Mobile Number.");
                        }else{
                            Constant_class.setSnackBar(relative_otp_number, "Something went wrong.");
                        }
                    }else{
                                Constant_class.setSnackBar(relative_otp_number, "Something went wrong.");

                    }
                }catch(Exception e){
                    e.printStackTrace();
                    Constant_class.setSnackBar(relative_otp_number, "Something went wrong.");
                }
            }

            @Override
            public void onFailure(Call<PreLogin_Response> call, Throwable t) {
                // Called when no usable HTTP response arrives, such as on a network error.
                t.printStackTrace();
                pDialog.dismiss();
                Constant_class.setSnackBar(relative_otp_number, "Something went wrong.");
            }
        });
    }
}
