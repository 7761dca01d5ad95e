/*
 * Takes a second PIN entry, checks it against the PIN handed over by the previous screen, and,
 * when a network is available, sends it to the server as a PIN update. onCreate binds the views,
 * applies the theme and reads the "entered_pin" extra, and the submit listener checks the entry in
 * order (non-empty, four characters, equal to that extra) before calling saveEnteredPin.
 * saveEnteredPin shows a blocking progress dialog and posts the request asynchronously through
 * Retrofit. On flag "0" with a matching echoed PIN, the callback stores PIN, login ID and mobile
 * number in the session and opens EnterPin_Activity, and each other outcome ends in a "Please try
 * again later." snackbar.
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
import app.cyberen.makewealth.Pojo_Class.PreLogin_Response;
import app.cyberen.makewealth.Pojo_Class.UpdatePINRequest_Pojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmPin_Activity extends AppCompatActivity {

    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;
    Button btn_submit_pin, btn_retry;
    TextView textView_setPin_text;
    ImageView login_icon;
    LinearLayout linear_layout_bottom;
    EditText editText_confirmPin;
    RetrofitInterface retrofitInterface;
    Dialog pDialog;
    RelativeLayout relative_confirm_pin, relative_no_internet;

    /**
     * Both start empty; str_prev_pin is replaced from the intent in onCreate, and str_entered_pin
     * on every submit tap, which saveEnteredPin and its callback then read.
     */
    String str_prev_pin = "", str_entered_pin = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager_module = new SessionManager_Module(ConfirmPin_Activity.this);
        // The theme manager is built from the session's stored colour, so the session must exist
        // first.
        appThemeManager = new AppThemeManager(ConfirmPin_Activity.this, sessionManager_module.GetAppThemeSchemeColorOne());
        setContentView(R.layout.activity_confirm_pin);

        linear_layout_bottom = (LinearLayout) findViewById(R.id.linear_bottom_design);
        btn_submit_pin = (Button) findViewById(R.id.btn_submit_pin);
        textView_setPin_text = (TextView) findViewById(R.id.textView_setPin_text);
        login_icon = (ImageView) findViewById(R.id.login_icon);
        editText_confirmPin = (EditText) findViewById(R.id.editText_confirmPin);
        relative_confirm_pin = (RelativeLayout) findViewById(R.id.relative_confirm_pin);
        relative_no_internet = (RelativeLayout) findViewById(R.id.relative_no_internet);
        btn_retry = (Button) findViewById(R.id.btn_retry);

        // Runs after every findViewById call because it colours those views.
        setLayoutTheme();

        // The offline panel starts hidden and is shown only when a connectivity check fails.
        relative_no_internet.setVisibility(View.GONE);

        // If the extra is absent this is null, equals returns false, and every submit shows the
        // mismatch message.
        str_prev_pin = getIntent().getStringExtra("entered_pin");

        //set On Click Listener on submit button ...
        btn_submit_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_entered_pin = editText_confirmPin.getText().toString();

                if (!str_entered_pin.equals("")) {

                    // Length is counted in characters, so "123" stops here while "1234" goes on to
                    // the match check.
                    if (str_entered_pin.length() == 4) {

                        if (str_entered_pin.equals(str_prev_pin)) {

                            // Connectivity is checked only after the input passes, so an offline
                            // user still sees input messages first.
                            if (Internet_Connection_Class.isNetworkAvailable(ConfirmPin_Activity.this)) {

                                // send the new PIN to the server
                                saveEnteredPin();

                            } else {

                                relative_no_internet.setVisibility(View.VISIBLE);
                            }

                        } else {

                            Constant_class.setSnackBar(relative_confirm_pin, "Entered PIN is mismatched.");
                        }

                    } else {

                        Constant_class.setSnackBar(relative_confirm_pin, "Entered PIN should be of 4 digits.");
                    }

                } else {

                    Constant_class.setSnackBar(relative_confirm_pin, "Enter confirm PIN.");
                }
            }
        });

        //set On Click Listener on retry button ...
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retry only hides or shows the panel; it does not resend the PIN, so the user
                // must tap submit again.
                if (Internet_Connection_Class.isNetworkAvailable(ConfirmPin_Activity.this)) {
                    relative_no_internet.setVisibility(View.GONE);

                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void saveEnteredPin() {

        // A new non-cancelable dialog is built on each call and blocks the screen until either
        // callback dismisses it.
        pDialog = new Dialog(ConfirmPin_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        final UpdatePINRequest_Pojo updatePINRequest_pojo = new UpdatePINRequest_Pojo();
        // The stored mobile number is sent as the login ID, with the mode fixed to "Client".
        updatePINRequest_pojo.setLoginID(sessionManager_module.GetClientMobileNumber());
        updatePINRequest_pojo.setLoginMode("Client");
        updatePINRequest_pojo.setPIN(str_entered_pin);

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();

        // enqueue runs the request in the background, and Retrofit on Android delivers onResponse
        // or onFailure on the main thread, so views can be touched there.
        retrofitInterface.getUpdatedPin(updatePINRequest_pojo).enqueue(new Callback<PreLogin_Response>() {
            @Override
            public void onResponse(Call<PreLogin_Response> call, Response<PreLogin_Response> response) {

                pDialog.dismiss();

                // A null body or an empty response array throws inside this block and falls to the
                // catch, which shows the same retry message.
                try {
                    if (response.body().getFlag().equals("0")) {

                        // The server returns the PIN; it is saved only when that returned value
                        // equals what the user typed, for example "1234" against "1234".
                        if (str_entered_pin.equals(response.body().getArrayOfResponse().get(0).getPIN())) {

                            sessionManager_module.PutClientLoginPin(response.body().getArrayOfResponse().get(0).getPIN());
                            // The returned mobile number is stored both as the login ID and as the
                            // mobile number.
                            sessionManager_module.PutClientLoginID(response.body().getArrayOfResponse().get(0).getMobileNumber());
                            sessionManager_module.PutClientMobileNumber(response.body().getArrayOfResponse().get(0).getMobileNumber());

                            // This activity is not finished, so it stays on the back stack beneath
                            // the PIN entry screen.
                            startActivity(new Intent(ConfirmPin_Activity.this, EnterPin_Activity.class));
                        } else {

                            Constant_class.setSnackBar(relative_confirm_pin, "Please try again later.");
                        }

                    } else {

                        Constant_class.setSnackBar(relative_confirm_pin, "Please try again later.");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Constant_class.setSnackBar(relative_confirm_pin, "Please try again later.");
                }
            }

            @Override
            public void onFailure(Call<PreLogin_Response> call, Throwable t) {
                // Reached on network or conversion failure; the dialog is dismissed here as well
                // so the screen does not stay blocked.
                t.printStackTrace();

                pDialog.dismiss();
                Constant_class.setSnackBar(relative_confirm_pin, "Please try again later.");
            }
        });
    }

    private void setLayoutTheme() {

        appThemeManager.setLinearLayoutBackground(linear_layout_bottom);
        appThemeManager.setButtonColor(btn_submit_pin);
        appThemeManager.setButtonColor(btn_retry);
        appThemeManager.setTextViewColor(textView_setPin_text);
        appThemeManager.setIconColor(login_icon);
        appThemeManager.setstatusBarColor(ConfirmPin_Activity.this);

        // Fonts are overridden from the root confirm-PIN layout after the colours are set.
        Constant_class.overrideFonts(ConfirmPin_Activity.this, relative_confirm_pin);
    }
}
