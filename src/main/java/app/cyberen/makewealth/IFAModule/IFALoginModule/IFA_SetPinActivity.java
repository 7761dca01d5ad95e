/*
 * Collects a new PIN, checks that it is present and exactly four characters long, and passes it to
 * IFAConfirmPin_Activity as the "entered_pin" extra. Theme colours come from the session and are
 * applied to the views before any listener is set. Two panels, the PIN form and a no-internet
 * panel, are shown one at a time. A submit without network swaps to the no-internet panel, and
 * retry swaps back only once a network is available.
 */
package app.cyberen.makewealth.IFAModule.IFALoginModule;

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
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

public class IFA_SetPinActivity extends AppCompatActivity {
    LinearLayout linear_layout_bottom;
    Button btn_submit_pin,btn_retry;
    EditText edtText_inputPin;
    TextView textView_setPin_text;
    ImageView login_icon;

    RelativeLayout relative_set_pin,relative_no_internet;

    SessionManager_Module sessionManager_module;

    AppThemeManager appThemeManager;
    /**
     * Holds the text captured at the most recent submit; it stays empty until the first submit
     * that finds a network.
     */
    String str_input_pin="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager_module=new SessionManager_Module(this);

        // The theme needs the saved scheme colour, so the session manager must exist first; the
        // status bar is coloured before the layout is inflated.
        appThemeManager=new AppThemeManager(IFA_SetPinActivity.this,sessionManager_module.GetAppThemeSchemeColorOne());
        appThemeManager.setstatusBarColor(IFA_SetPinActivity.this);
        setContentView(R.layout.activity_ifa_set_pin);

        linear_layout_bottom =(LinearLayout)findViewById(R.id.linear_bottom_design);
        btn_submit_pin=(Button)findViewById(R.id.btn_submit_pin);
        btn_retry=(Button)findViewById(R.id.btn_retry);
        edtText_inputPin =(EditText)findViewById(R.id.edtText_inputPin);
        textView_setPin_text=(TextView)findViewById(R.id.textView_setPin_text);
        login_icon=(ImageView)findViewById(R.id.login_icon);
        relative_set_pin=(RelativeLayout)findViewById(R.id.relative_set_pin);
        relative_no_internet=(RelativeLayout)findViewById(R.id.relative_no_internet);

        // This must follow the findViewById calls because it styles those views; called earlier,
        // it would receive null references.
        setLayoutTheme();

        relative_set_pin.setVisibility(View.VISIBLE);
        relative_no_internet.setVisibility(View.GONE);
        // When the network is still down, retry does nothing and the no-internet panel stays up.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Internet_Connection_Class.isNetworkAvailable(IFA_SetPinActivity.this)){
                    relative_set_pin.setVisibility(View.VISIBLE);
                    relative_no_internet.setVisibility(View.GONE);
                }
            }
        });

        btn_submit_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Internet_Connection_Class.isNetworkAvailable(IFA_SetPinActivity.this)) {
                    // The network is checked before the text is read, so an offline submit never
                    // validates the typed PIN.
                    str_input_pin = edtText_inputPin.getText().toString();
                    if(!str_input_pin.equals("")){
                        // Only the length is tested: "1234" moves on to confirmation, while "123"
                        // or "12345" shows the four-digit message.
                        if(str_input_pin.length()==4){
                            Intent mIntent=new Intent(IFA_SetPinActivity.this,IFAConfirmPin_Activity.class);
                            mIntent.putExtra("entered_pin",str_input_pin);
                            IFA_SetPinActivity.this.startActivity(mIntent);
                        }else {
                            Constant_class.setSnackBar(relative_set_pin,"Entered PIN should be of 4 digit.");
                        }
                    }else {
                        Constant_class.setSnackBar(relative_set_pin,"Enter PIN.");
                    }
                }else {
                    relative_set_pin.setVisibility(View.GONE);
                    relative_no_internet.setVisibility(View.VISIBLE);
                }

            }
        });

    }
    /**
     * Applies the session theme to the bottom bar, both buttons, the heading text and the icon,
     * then the app font to the PIN form.
     */
    private void setLayoutTheme(){
        appThemeManager.setLinearLayoutBackground(linear_layout_bottom);

        appThemeManager.setButtonColor(btn_submit_pin);
        appThemeManager.setButtonColor(btn_retry);

        appThemeManager.setTextViewColor(textView_setPin_text);
        appThemeManager.setIconColor(login_icon);

        // Fonts are overridden only under relative_set_pin, not in the no-internet panel.
        Constant_class.overrideFonts(IFA_SetPinActivity.this,relative_set_pin);
    }
}
