/*
 * Collects a new four-character PIN as the first step of a PIN change and passes it to
 * IFA_FinalPINUpdate_Activity in the "entered_pin" extra. It only does so after the length and
 * network checks pass. onCreate builds the theme from the session's colour scheme, binds and
 * styles the views, and wires two buttons. Submit validates the input and forwards it, while retry
 * hides the no-internet overlay once a connection is back. Pressing back opens the dashboard with
 * a redirection hint of "more".
 */
package app.cyberen.makewealth.IFAModule.IFAMore_module;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.IFAModule.IFADashboard.IFA_DashboardActivity;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

public class IFA_ChangePIN_Activity extends AppCompatActivity {

    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;
    RelativeLayout relative_set_pin;
    Button btn_submit_pin,btn_retry;
    EditText edtText_inputPin;
    TextView textView_setPin_text;
    ImageView login_icon;
    LinearLayout linear_layout_bottom;
    RelativeLayout relative_no_internet;


    /**
     * Holds the text read at the last submit click; it starts empty and is overwritten on every
     * click.
     */
    String str_input_pin="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session manager comes first because the theme manager reads its colour scheme, and
        // the status bar is tinted before the layout is inflated.
        sessionManager_module=new SessionManager_Module(IFA_ChangePIN_Activity.this);
        appThemeManager=new AppThemeManager(IFA_ChangePIN_Activity.this,sessionManager_module.GetAppThemeSchemeColorOne());
        appThemeManager.setstatusBarColor(IFA_ChangePIN_Activity.this);
        setContentView(R.layout.activity_ifa_change_pin);

        linear_layout_bottom=(LinearLayout)findViewById(R.id.linear_bottom_design);
        edtText_inputPin=(EditText) findViewById(R.id.edtText_inputPin);
        btn_submit_pin=(Button) findViewById(R.id.btn_submit_pin);
        btn_retry=(Button) findViewById(R.id.btn_retry);
        textView_setPin_text=(TextView)findViewById(R.id.textView_setPin_text);
        login_icon=(ImageView) findViewById(R.id.login_icon);
        relative_set_pin=(RelativeLayout)findViewById(R.id.relative_set_pin);
        relative_no_internet=(RelativeLayout)findViewById(R.id.relative_no_internet);

        // Must run after every findViewById above, since it styles those views; the overlay then
        // starts hidden so only the PIN form shows.
        setLayoutTheme();
        relative_no_internet.setVisibility(View.GONE);

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is hidden only when a network is found; with no connection it stays
                // visible and the user can press retry again.
                if(Internet_Connection_Class.isNetworkAvailable(IFA_ChangePIN_Activity.this)) {
                    relative_no_internet.setVisibility(View.GONE);
                }
            }
        });

        btn_submit_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_input_pin=edtText_inputPin.getText().toString();

                // Checks run in this order: empty, then exact length, then network. For example,
                // "" gives "Enter PIN." and "123" gives the four-digit message. "1234" while
                // offline shows the no-internet overlay, and "1234" while online starts the
                // confirm screen.
                if(!str_input_pin.equals("")) {
                    if(str_input_pin.length()==4) {
                        if(Internet_Connection_Class.isNetworkAvailable(IFA_ChangePIN_Activity.this)) {
                            Intent intent = new Intent(IFA_ChangePIN_Activity.this, IFA_FinalPINUpdate_Activity.class);
                            // This key must match the one read with getStringExtra in
                            // IFA_FinalPINUpdate_Activity, or the next screen receives null.
                            intent.putExtra("entered_pin",str_input_pin);
                            startActivity(intent);
                        }else {
                            relative_no_internet.setVisibility(View.VISIBLE);
                        }
                    }else {
                        Constant_class.setSnackBar(relative_set_pin, "Entered PIN should be of 4 digit.");
                    }
                }else {
                    Constant_class.setSnackBar(relative_set_pin, "Enter PIN.");
                }
            }
        });
    }

    /**
     * Applies the scheme colour to the bottom bar, both buttons, the label, the icon and the
     * status bar, then overrides fonts on every view under relative_set_pin.
     */
    private void setLayoutTheme() {
        appThemeManager.setLinearLayoutBackground(linear_layout_bottom);
        appThemeManager.setButtonColor(btn_submit_pin);
        appThemeManager.setButtonColor(btn_retry);

        appThemeManager.setTextViewColor(textView_setPin_text);
        appThemeManager.setIconColor(login_icon);
        appThemeManager.setstatusBarColor(IFA_ChangePIN_Activity.this);

        Constant_class.overrideFonts(IFA_ChangePIN_Activity.this,relative_set_pin);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so default back handling does not run; the dashboard
        // is opened with "Redirection" set to "more" instead, and this activity is not finished
        // here.
        Intent intent = new Intent(IFA_ChangePIN_Activity.this, IFA_DashboardActivity.class);
        intent.putExtra("Redirection","more");
        startActivity(intent);
    }
}
