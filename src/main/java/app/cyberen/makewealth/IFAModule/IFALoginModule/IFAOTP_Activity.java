/*
 * Checks a one-time password for distributor login by comparing the typed text with the code
 * passed in the "otp_number" intent extra. On submit, an exact match opens IFA_SetPinActivity, and
 * every other outcome is reported by a snackbar on relative_otp_number. When the network is
 * available, the resend link calls resendOTPNumberAPI. That method posts mode "Distributor" and
 * the stored distributor login ID, and a reply with flag "0" and a non-null OTP replaces
 * str_otp_number, so later submits compare against the new code. A progress dialog that can't be
 * cancelled covers the screen until either Retrofit callback dismisses it.
 */
package app.cyberen.makewealth.IFAModule.IFALoginModule;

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
import app.cyberen.makewealth.Pojo_Class.ClientLoginResponse;
import app.cyberen.makewealth.Pojo_Class.LoginRequest_Pojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IFAOTP_Activity extends AppCompatActivity {

    /**
     * A new dialog is built for each resend request and dismissed in that request's callback.
     */
    Dialog pDialog;
    TextView textView_enterOTP_text,textView_resendOTP_text;
    LinearLayout linear_bottom_design;
    ImageView login_icon;
    EditText edtText_otpNumber;
    Button btn_submit_otp;
    RelativeLayout relative_otp_number;
    /**
     * Expected code, seeded from the intent extra and overwritten by a successful resend. If the
     * extra is absent it is null, and the equals check in the submit handler then reports a
     * mismatch for any input.
     */
    String str_otp_number="";
    String str_enteredOTPNumber="";
    AppThemeManager appThemeManager;
    SessionManager_Module sessionManager_module;
    RetrofitInterface retrofitInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager_module = new SessionManager_Module(IFAOTP_Activity.this);
        appThemeManager=new AppThemeManager(IFAOTP_Activity.this,sessionManager_module.GetAppThemeSchemeColorOne());
        setContentView(R.layout.activity_ifaotp);
        linear_bottom_design=findViewById(R.id.linear_bottom_design);
        textView_enterOTP_text=findViewById(R.id.textView_enterOTP_text);
        textView_resendOTP_text=findViewById(R.id.textView_resendOTP_text);
        edtText_otpNumber=findViewById(R.id.edtText_otpNumber);
        btn_submit_otp=findViewById(R.id.btn_submit_otp);
        login_icon=findViewById(R.id.login_icon);
        relative_otp_number=findViewById(R.id.relative_otp_number);


        // Runs after the views are found, since it styles them and also colours the status bar.
        setAppContentTheme();
        Constant_class.setSnackBar(relative_otp_number,"OTP has been sent on your Mobile Number.");
        str_otp_number=getIntent().getStringExtra("otp_number");

        btn_submit_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                str_enteredOTPNumber=edtText_otpNumber.getText().toString();
                // Empty input gets "Enter OTP Number." before any comparison; otherwise the check
                // is exact string equality, so "1234" does not match " 1234".
                if (!str_enteredOTPNumber.equals("")){
                    if (str_enteredOTPNumber.equals(str_otp_number)){
                        Constant_class.setSnackBar(relative_otp_number,"OTP verified successfully.");
                        Intent intent=new Intent(IFAOTP_Activity.this,IFA_SetPinActivity.class);
                        startActivity(intent);
                    }else {
                        Constant_class.setSnackBar(relative_otp_number,"OTP Number mismatch.");
                    }
                }else {
                    Constant_class.setSnackBar(relative_otp_number,"Enter OTP Number.");
                }
            }
        });

        textView_resendOTP_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline, no request is made and only a snackbar is shown.
                if (!Internet_Connection_Class.isNetworkAvailable(IFAOTP_Activity.this)){
                    Constant_class.setSnackBar(relative_otp_number,"No Internet Connection.");
                }else {
                    resendOTPNumberAPI();
                }
            }
        });

    }

    private void resendOTPNumberAPI() {

        pDialog = new Dialog(IFAOTP_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        // Back can't dismiss the dialog; it closes only in onResponse or onFailure.
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        // The Retrofit interface is fetched again on every resend rather than kept from onCreate.
        retrofitInterface= Constant_class.getRetrofitInterface_Header_Common();

        LoginRequest_Pojo loginRequest_pojo = new LoginRequest_Pojo();
        loginRequest_pojo.setLoginMode("Distributor");
        loginRequest_pojo.setLoginID(sessionManager_module.GetDistributorLoginID());
        retrofitInterface.getClientOTP(loginRequest_pojo).enqueue(new Callback<ClientLoginResponse>() {
            @Override
            public void onResponse(Call<ClientLoginResponse> call, Response<ClientLoginResponse> response) {
                pDialog.dismiss();
                // Retrofit gives a null body for a non-2xx response, so the chained getters throw
                // here and the catch shows the same retry message as the other failure branches.
                try {
                    // Three nested checks, each with its own retry message: flag "0", at least one
                    // element in the response array, and a non-null OTP in element 0.
                    if (response.body().getFlag().equals("0")) {
                        if (response.body().getArrayOfResponse().size() > 0) {
                            if (response.body().getArrayOfResponse().get(0).getOTP() != null) {
                                // Clears the old input so the user types the newly sent code.
                                edtText_otpNumber.setText("");
                                Constant_class.setSnackBar(relative_otp_number, "OTP has been sent again on your Mobile Number.");
                                str_otp_number = response.body().getArrayOfResponse().get(0).getOTP();
                            } else {
                                Constant_class.setSnackBar(relative_otp_number, "Please tray again later.");
                            }
                        } else {
                            Constant_class.setSnackBar(relative_otp_number, "Please tray again later.");
                        }
                    } else {
                        Constant_class.setSnackBar(relative_otp_number, "Please tray again later.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Constant_class.setSnackBar(relative_otp_number, "Please tray again later.");
                }
            }

            @Override
            public void onFailure(Call<ClientLoginResponse> call, Throwable t) {
                // Transport failure, such as no connection or a timeout: dismiss the dialog and
                // show the retry message.
                t.printStackTrace();
                pDialog.dismiss();
                Constant_class.setSnackBar(relative_otp_number, "Please tray again later.");
            }
        });
    }

    private void setAppContentTheme() {
        appThemeManager.setLinearLayoutBackground(linear_bottom_design);
        appThemeManager.setTextViewColor(textView_enterOTP_text);
        appThemeManager.setTextViewColor(textView_resendOTP_text);
        appThemeManager.setButtonColor(btn_submit_otp);
        appThemeManager.setIconColor(login_icon);
        appThemeManager.setstatusBarColor(IFAOTP_Activity.this);

    }
}
