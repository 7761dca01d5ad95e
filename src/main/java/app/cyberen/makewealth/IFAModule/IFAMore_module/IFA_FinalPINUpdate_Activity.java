/*
 * Second step of a PIN change: the user re-enters the PIN, and once it matches the value passed in
 * the "entered_pin" extra it is sent to the server as the distributor's new PIN. onCreate themes
 * and binds the views and reads the extra. The submit listener checks network, emptiness, length
 * and match before calling saveEnteredPin. saveEnteredPin shows a progress dialog the user cannot
 * cancel and posts an UpdatePINRequest_Pojo through Retrofit. Its callback dismisses the dialog
 * and either opens the dashboard or shows a retry message. str_entered_pin is shared by the
 * listener and the callback, which compares it with the PIN the server returns.
 */
package app.cyberen.makewealth.IFAModule.IFAMore_module;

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
import android.widget.Toast;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.IFAModule.IFADashboard.IFA_DashboardActivity;
import app.cyberen.makewealth.Pojo_Class.ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.PreLogin_Response;
import app.cyberen.makewealth.Pojo_Class.UpdatePINRequest_Pojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IFA_FinalPINUpdate_Activity extends AppCompatActivity {

    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;
    RelativeLayout relative_confirm_pin,relative_no_internet;
    Button btn_submit_pin,btn_retry;
    EditText editText_confirmPin;
    TextView textView_setPin_text;
    ImageView login_icon;
    LinearLayout linear_layout_bottom;
    RetrofitInterface retrofitInterface;
    /**
     * A new dialog is created on each save and dismissed in both onResponse and onFailure, so it
     * does not stay up after a reply or an error.
     */
    Dialog pDialog;

    /**
     * str_prev_pin comes from the first screen; str_entered_pin is the confirmation typed here and
     * is also the PIN the request sends.
     */
    String  str_prev_pin="",str_entered_pin="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager_module=new SessionManager_Module(IFA_FinalPINUpdate_Activity.this);
        appThemeManager=new AppThemeManager(IFA_FinalPINUpdate_Activity.this,sessionManager_module.GetAppThemeSchemeColorOne());
        appThemeManager.setstatusBarColor(IFA_FinalPINUpdate_Activity.this);
        setContentView(R.layout.activity_ifa_final_pinupdate);

        linear_layout_bottom=(LinearLayout)findViewById(R.id.linear_bottom_design);
        editText_confirmPin=(EditText) findViewById(R.id.editText_confirmPin);
        btn_submit_pin=(Button) findViewById(R.id.btn_submit_pin);
        textView_setPin_text=(TextView)findViewById(R.id.textView_setPin_text);
        relative_confirm_pin=(RelativeLayout)findViewById(R.id.relative_confirm_pin);
        login_icon=(ImageView) findViewById(R.id.login_icon);
        relative_no_internet=(RelativeLayout)findViewById(R.id.relative_no_internet);
        btn_retry=(Button) findViewById(R.id.btn_retry);

        setLayoutTheme();
        // If the extra is absent this is null; equals(null) is then false below, so every submit
        // shows the mismatch message.
        str_prev_pin=getIntent().getStringExtra("entered_pin");

        btn_submit_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_entered_pin=editText_confirmPin.getText().toString();

                // Checks run in order: network, empty, length 4, then match with the first PIN.
                // For example, a first PIN of "1234" with a confirmation of "1243" gives "Entered
                // PIN is mismatched.", while "1234" proceeds.
                if(Internet_Connection_Class.isNetworkAvailable(IFA_FinalPINUpdate_Activity.this)) {
                    if(!str_entered_pin.equals("")) {
                        if(str_entered_pin.length()==4) {
                            if(str_entered_pin.equals(str_prev_pin)) {

                                // Connectivity is checked again right before the call; if it
                                // fails, the no-internet overlay is shown rather than a snackbar.
                                if (Internet_Connection_Class.isNetworkAvailable(IFA_FinalPINUpdate_Activity.this))
                                    saveEnteredPin();
                                else
                                    relative_no_internet.setVisibility(View.VISIBLE);
                            }else{
                                Constant_class.setSnackBar(relative_confirm_pin, "Entered PIN is mismatched.");
                            }
                        }else {
                            Constant_class.setSnackBar(relative_confirm_pin, "Entered PIN should be of 4 digits.");
                        }
                    }else {
                        Constant_class.setSnackBar(relative_confirm_pin, "Enter confirm PIN.");
                    }
                }else{
                    Constant_class.setSnackBar(relative_confirm_pin, "No Internet Connection.");
                }
            }
        });

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checks connectivity and sets the overlay to match, so it is hidden only while
                // a network is available.
                if(Internet_Connection_Class.isNetworkAvailable(IFA_FinalPINUpdate_Activity.this))
                    relative_no_internet.setVisibility(View.GONE);
                else
                    relative_no_internet.setVisibility(View.VISIBLE);
            }
        });
    }

    private void saveEnteredPin() {
        // A titleless dialog on a transparent background shows only the progress_bar layout.
        // setCancelable(false) stops back from closing it while the request runs.
        pDialog=new Dialog(IFA_FinalPINUpdate_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        UpdatePINRequest_Pojo requestPojo = new UpdatePINRequest_Pojo();
        // The login ID comes from the session and the mode is fixed to "Distributor"; the
        // confirmed PIN is the value sent.
        requestPojo.setLoginID(sessionManager_module.GetDistributorLoginID());
        requestPojo.setLoginMode("Distributor");
        requestPojo.setPIN(str_entered_pin);

        // enqueue runs the call asynchronously, and Retrofit on Android delivers callbacks on the
        // main thread, so views can be updated inside them.
        retrofitInterface= Constant_class.getRetrofitInterface_Header_Common();
        retrofitInterface.getUpdatedPin(requestPojo).enqueue(new Callback<PreLogin_Response>() {
            @Override
            public void onResponse(Call<PreLogin_Response> call, Response<PreLogin_Response> response) {
                // The dialog is dismissed first so that every path below, including the catch,
                // leaves no dialog on screen.
                pDialog.dismiss();
                try {
                    // A flag of "0" counts as success and any other flag shows "Please try again
                    // later." A null body or an empty response list throws inside the try and
                    // reaches the same message through the catch.
                    if(response.body().getFlag().equals("0")) {
                        ArrayOfResponse arrayOfResponse = response.body().getArrayOfResponse().get(0);

                        // Success is confirmed only when the first entry's PIN equals the PIN
                        // sent; the dashboard then opens without a redirection extra and a toast
                        // is shown.
                        if(str_entered_pin.equals(arrayOfResponse.getPIN())) {
                            startActivity(new Intent(IFA_FinalPINUpdate_Activity.this, IFA_DashboardActivity.class));
                            Toast.makeText(IFA_FinalPINUpdate_Activity.this, "PIN Updated Successfully.", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Constant_class.setSnackBar(relative_confirm_pin, "Please try again later.");
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    Constant_class.setSnackBar(relative_confirm_pin, "Please try again later.");
                }
            }

            @Override
            public void onFailure(Call<PreLogin_Response> call, Throwable t) {
                // Network or conversion failures land here: the dialog is dismissed and the same
                // retry message is shown.
                t.printStackTrace();
                pDialog.dismiss();
                Constant_class.setSnackBar(relative_confirm_pin, "Please try again later.");
            }
        });

    }

    /**
     * Same styling as the first screen except the status bar, which onCreate already tints before
     * inflating the layout.
     */
    private void setLayoutTheme() {
        appThemeManager.setLinearLayoutBackground(linear_layout_bottom);
        appThemeManager.setButtonColor(btn_submit_pin);
        appThemeManager.setButtonColor(btn_retry);

        appThemeManager.setTextViewColor(textView_setPin_text);
        appThemeManager.setIconColor(login_icon);
        Constant_class.overrideFonts(IFA_FinalPINUpdate_Activity.this,relative_confirm_pin);
    }
}
