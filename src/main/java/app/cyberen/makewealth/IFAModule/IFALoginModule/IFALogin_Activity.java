/*
 * Shows the distributor sign-in screen, with an ARN-number field and a password field coloured
 * from the theme stored in the session. onCreate builds SessionManager_Module first, because
 * AppThemeManager is created from its stored colour, and every tint below depends on that manager.
 * Focus listeners on both fields show a hint and tint the TextInputLayout in the theme colour
 * while the field is focused or filled. They hide the hint and turn the layout gray when an empty
 * field loses focus. The eye icon switches the password between masked and plain text, tracked by
 * eyeflag, and the login button opens IFA_SetPinActivity.
 */
package app.cyberen.makewealth.IFAModule.IFALoginModule;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;
import app.cyberen.makewealth.Utils;

public class IFALogin_Activity extends AppCompatActivity {

    LinearLayout linear_bottom_design;
    TextView text_arnnumber_hint,text_password_hint;
    TextInputLayout text_input_arnnumber,text_input_password;
    EditText edtText_arnnumber,edtText_password;
    ImageView login_icon,eye;
    Button btn_login;
    /**
     * False means the password is masked; the eye click handler flips it and keeps the icon and
     * the transformation method in step with it.
     */
    Boolean eyeflag = false;
    AppThemeManager appThemeManager;
    SessionManager_Module sessionManager_module;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be created before AppThemeManager, whose colour comes from
        // GetAppThemeSchemeColorOne.
        sessionManager_module = new SessionManager_Module(IFALogin_Activity.this);
        appThemeManager=new AppThemeManager(IFALogin_Activity.this,sessionManager_module.GetAppThemeSchemeColorOne());
        appThemeManager.setstatusBarColor(IFALogin_Activity.this);
        setContentView(R.layout.activity_ifalogin);

        linear_bottom_design=findViewById(R.id.linear_bottom_design);
        text_arnnumber_hint=findViewById(R.id.text_arnnumber_hint);
        text_password_hint=findViewById(R.id.text_password_hint);
        text_input_arnnumber=findViewById(R.id.text_input_arnnumber);
        text_input_password=findViewById(R.id.text_input_password);
        edtText_arnnumber=findViewById(R.id.edtText_arnnumber);
        edtText_password=findViewById(R.id.edtText_password);
        login_icon=findViewById(R.id.login_icon);
        btn_login=findViewById(R.id.btn_login);
        eye=findViewById(R.id.eye);
        // The starting icon is visibility-off, to match eyeflag = false and the masked default of
        // the password field.
        eye.setBackgroundResource(R.drawable.ic_visibility_off_black_24dp);

        // Runs after the findViewById calls because it styles linear_bottom_design, btn_login and
        // login_icon; called earlier, those fields would still be null.
        setAppTheme();

        edtText_arnnumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    // On gaining focus, the hint and the theme tint are applied 100 ms later
                    // through a Handler bound to the UI thread's looper, the thread that delivers
                    // focus events.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            text_arnnumber_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_arnnumber);
                        }
                    },100);
                }else {
                    // On losing focus, a field with text keeps the visible hint and the theme
                    // tint. An empty field hides the hint with INVISIBLE, which keeps its layout
                    // space, and turns the layout gray.
                    if (edtText_arnnumber.getText().length() > 0) {
                        text_arnnumber_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_arnnumber);
                    } else {
                        text_arnnumber_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray),text_input_arnnumber);
                    }
                }
            }
        });

        edtText_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same focus pattern as the ARN field, applied to the password hint and layout.
                if (hasFocus){
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            text_password_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_password);
                        }
                    },100);
                }else {
                    if (edtText_password.getText().length() > 0) {
                        text_password_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_password);
                    } else {
                        text_password_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray),text_input_password);
                    }
                }
            }
        });

        eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First tap: eyeflag goes from false to true, the open-eye icon is set and
                // HideReturnsTransformationMethod shows the characters. The next tap restores the
                // closed-eye icon and PasswordTransformationMethod masking.
                if (!eyeflag){
                    eyeflag=true;
                    Drawable img = getResources().getDrawable( R.drawable.ic_visibility_black_24dp);
                    eye.setBackgroundDrawable(img);
                    // Forces a redraw so the swapped background shows at once.
                    eye.invalidate();
                    edtText_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else if (eyeflag){
                    eyeflag=false;
                    Drawable img = getResources().getDrawable( R.drawable.ic_visibility_off_black_24dp);
                    eye.setBackgroundDrawable(img);
                    eye.invalidate();
                    edtText_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(IFALogin_Activity.this,IFA_SetPinActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Applies the theme colour to the bottom panel, the login button and the icon; needs
     * appThemeManager and the views to be set first.
     */
    private void setAppTheme() {
        appThemeManager.setLinearLayoutBackground(linear_bottom_design);
        appThemeManager.setButtonColor(btn_login);
        appThemeManager.setIconColor(login_icon);
    }
}
