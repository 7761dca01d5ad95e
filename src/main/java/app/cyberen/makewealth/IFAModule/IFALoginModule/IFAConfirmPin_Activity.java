/*
 * Asks the user to re-type a PIN passed in from the previous screen, and sends it to the server as
 * the distributor's new PIN only when the field is non-empty, four characters long and equal to
 * that earlier PIN. onCreate themes the screen, reads the earlier PIN from the intent and wires
 * two buttons. The submit handler validates the input and calls saveEnteredPin, which shows a
 * blocking progress dialog and posts the request through Retrofit. When the response has flag "0"
 * and echoes the typed PIN, the PIN is stored in the session and the PIN-entry screen opens. If
 * the connectivity check fails, the form panel is swapped for a no-internet panel, and the retry
 * button swaps it back.
 */
package app.cyberen.makewealth.IFAModule.IFALoginModule;

import android.app.Dialog;
import android.content.Intent;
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

public class IFAConfirmPin_Activity extends AppCompatActivity {

    LinearLayout linear_layout_bottom;
    Dialog pDialog;
    RetrofitInterface retrofitInterface;
    RelativeLayout relative_confirm_pin,relative_no_internet;
    /**
     * str_prev_pin is replaced in onCreate by the intent extra, so it can end up null even though
     * it starts as an empty string.
     */
    String str_prev_pin="",str_entered_pin="";
    EditText editText_confirmPin;
    Button btn_submit_pin,btn_retry;
    TextView textView_setPin_text;
    ImageView login_icon;
    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager_module = new SessionManager_Module(IFAConfirmPin_Activity.this);
        // The session manager must exist first because the theme colour is read from it.
        appThemeManager = new AppThemeManager(IFAConfirmPin_Activity.this,sessionManager_module.GetAppThemeSchemeColorOne());
        appThemeManager.setstatusBarColor(IFAConfirmPin_Activity.this);
        setContentView(R.layout.activity_ifaconfirm_pin);

        linear_layout_bottom = (LinearLayout)findViewById(R.id.linear_bottom_design);
        editText_confirmPin = (EditText)findViewById(R.id.editText_confirmPin);
        btn_submit_pin = (Button) findViewById(R.id.btn_submit_pin);
        btn_retry = (Button) findViewById(R.id.btn_retry);
        textView_setPin_text = (TextView)findViewById(R.id.textView_setPin_text);
        relative_confirm_pin = (RelativeLayout) findViewById(R.id.relative_confirm_pin);
        relative_no_internet = (RelativeLayout) findViewById(R.id.relative_no_internet);
        login_icon = (ImageView) findViewById(R.id.login_icon);

        // This must run after the findViewById calls, because it styles the fields they assign.
        setLayoutTheme();

        relative_confirm_pin.setVisibility(View.VISIBLE);
        relative_no_internet.setVisibility(View.GONE);

        // If the extra is missing, this is null, so str_entered_pin.equals(null) is false and
        // every attempt reports a mismatch.
        str_prev_pin = getIntent().getStringExtra("entered_pin");

        btn_submit_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Internet_Connection_Class.isNetworkAvailable(IFAConfirmPin_Activity.this)) {
                    // The typed PIN is stored in a field because saveEnteredPin and its callback
                    // read it later.
                    str_entered_pin = editText_confirmPin.getText().toString();

                    if (!str_entered_pin.equals("")) {
                        // Only the length is checked here. For example, "12" gives the 4-digit
                        // message, and "1234" against a previous "1243" passes this check but
                        // gives the mismatch message.
                        if(str_entered_pin.length() == 4) {
                            if (str_entered_pin.equals(str_prev_pin)) {
                                saveEnteredPin();
                            } else {
                                Constant_class.setSnackBar(relative_confirm_pin, "Entered PIN is mismatched.");
                            }
                        }else{
                            Constant_class.setSnackBar(relative_confirm_pin, "Entered PIN should be of 4 digits.");
                        }
                    } else {
                        Constant_class.setSnackBar(relative_confirm_pin, "Enter confirm PIN.");
                    }
                }else{
                    // The form is hidden but keeps its typed text, so it is still there when retry
                    // brings the form back.
                    relative_confirm_pin.setVisibility(View.GONE);
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the check still fails, the click does nothing and the no-internet panel stays
                // visible.
                if(Internet_Connection_Class.isNetworkAvailable(IFAConfirmPin_Activity.this)) {
                    relative_confirm_pin.setVisibility(View.VISIBLE);
                    relative_no_internet.setVisibility(View.GONE);
                }
            }
        });
    }

    private void saveEnteredPin() {
        pDialog = new Dialog(IFAConfirmPin_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        // Because the dialog cannot be cancelled, the user cannot submit again while the request
        // is in flight. Both callbacks dismiss it.
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pDialog.show();

        UpdatePINRequest_Pojo updatePINRequest_pojo = new UpdatePINRequest_Pojo();
        updatePINRequest_pojo.setLoginID(sessionManager_module.GetDistributorLoginID());
        updatePINRequest_pojo.setLoginMode("Distributor");
        updatePINRequest_pojo.setPIN(str_entered_pin);

        // enqueue runs the call in the background, and Retrofit delivers the callbacks on the
        // Android main thread, so they can touch the views directly.
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        retrofitInterface.getUpdatedPin(updatePINRequest_pojo).enqueue(new Callback<PreLogin_Response>() {
            @Override
            public void onResponse(Call<PreLogin_Response> call, Response<PreLogin_Response> response) {
                pDialog.dismiss();
                try {
                    // A null body or an empty response array throws here; the catch below turns
                    // that into the generic retry message.
                    if(response.body().getFlag().equals("0")){
                        // The PIN is saved only when the server echoes back the same PIN.
                        // Otherwise the dialog closes and no message is shown.
                        if(str_entered_pin.equals(response.body().getArrayOfResponse().get(0).getPIN())){
                            sessionManager_module.PutDistributorLoginPIN(response.body().getArrayOfResponse().get(0).getPIN());
                            // This activity is not finished, so it stays on the back stack beneath
                            // the PIN-entry screen.
                            startActivity(new Intent(IFAConfirmPin_Activity.this,IFAEnterPin_Activity.class));
                        }
                    }else{
                        Constant_class.setSnackBar(relative_confirm_pin, "Please try again later.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Constant_class.setSnackBar(relative_confirm_pin, "Please try again later.");
                }
            }

            @Override
            public void onFailure(Call<PreLogin_Response> call, Throwable e) {
                e.printStackTrace();
                pDialog.dismiss();
                // This covers both network failures and responses that could not be converted.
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
        // Fonts are overridden only inside the confirm-PIN panel, not the no-internet panel.
        Constant_class.overrideFonts(IFAConfirmPin_Activity.this, relative_confirm_pin);
    }
}
