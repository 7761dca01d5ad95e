/*
 * Collects a new four-character PIN and passes it to ConfirmPin_Activity as the "entered_pin"
 * extra; nothing is stored or sent to a server here. A submit is checked in a fixed order: empty
 * input, then length, then network. When the network check fails, the relative_no_internet overlay
 * is shown, and the retry button hides it once the connection returns.
 */
package app.cyberen.makewealth.LoginModule;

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

public class SetPin_Activity extends AppCompatActivity {

    EditText edtText_inputPin;
    RelativeLayout relative_set_pin,relative_no_internet;
    Button btn_submit_pin,btn_retry;
    SessionManager_Module sessionManager_module;
    TextView textView_setPin_text;
    /**
     * Holds the last submitted PIN text and is forwarded unchanged to the confirm screen.
     */
    String str_input_pin="";
    LinearLayout linear_layout_bottom;
    ImageView login_icon;
    AppThemeManager appThemeManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager_module = new SessionManager_Module(SetPin_Activity.this);
        // The theme manager needs the colour read from the session manager, so it is created after
        // it.
        appThemeManager = new AppThemeManager(SetPin_Activity.this,sessionManager_module.GetAppThemeSchemeColorOne());
        setContentView(R.layout.activity_set_pin);
        linear_layout_bottom = (LinearLayout)findViewById(R.id.linear_bottom_design);
        edtText_inputPin = (EditText)findViewById(R.id.edtText_inputPin);
        btn_submit_pin = (Button)findViewById(R.id.btn_submit_pin);
        textView_setPin_text = (TextView)findViewById(R.id.textView_setPin_text);
        login_icon = (ImageView)findViewById(R.id.login_icon);
        relative_set_pin = (RelativeLayout)findViewById(R.id.relative_set_pin);
        relative_no_internet = (RelativeLayout) findViewById(R.id.relative_no_internet);
        btn_retry = (Button) findViewById(R.id.btn_retry);
        // Runs after the view lookups, because setLayoutTheme styles those fields.
        setLayoutTheme();


        btn_submit_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_input_pin = edtText_inputPin.getText().toString();
                // Empty input gets its own message before the length check runs.
                if(!str_input_pin.equals("")){
                    // Only the length is checked: four characters pass, while three or five show
                    // the message.
                    if(str_input_pin.length() == 4){
                        // The network is checked before moving on; without it, the overlay is
                        // shown and the PIN stays in the field.
                        if (Internet_Connection_Class.isNetworkAvailable(SetPin_Activity.this)){
                            Intent intent = new Intent(SetPin_Activity.this, ConfirmPin_Activity.class);
                            // ConfirmPin_Activity reads the PIN under this key, so both sides must
                            // use the same name.
                            intent.putExtra("entered_pin",str_input_pin);
                            startActivity(intent);
                        }else{
                            relative_no_internet.setVisibility(View.VISIBLE);
                        }
                    }else{
                        Constant_class.setSnackBar(relative_set_pin,"Entered PIN should be of 4 digit.");
                    }
                }else{
                    Constant_class.setSnackBar(relative_set_pin,"Enter PIN.");
                }
            }
        });

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only updates the overlay; the user has to press submit again to continue.
                if (Internet_Connection_Class.isNetworkAvailable(SetPin_Activity.this)) {
                    relative_no_internet.setVisibility(View.GONE);
                }else{
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Applies the stored theme colour to the layout, button, text, icon and status bar.
     */
    private void setLayoutTheme() {

        //Set LinearLayout Background
        appThemeManager.setLinearLayoutBackground(linear_layout_bottom);

        //Set Button Text Color
        appThemeManager.setButtonColor(btn_submit_pin);


        //Set TextView Color
        appThemeManager.setTextViewColor(textView_setPin_text);

        //Set Icons Color
        appThemeManager.setIconColor(login_icon);

        //Set StatusBar Color
        appThemeManager.setstatusBarColor(SetPin_Activity.this);

        // Applies fonts to the views under the root layout.
        Constant_class.overrideFonts(SetPin_Activity.this,relative_set_pin);
    }
}
