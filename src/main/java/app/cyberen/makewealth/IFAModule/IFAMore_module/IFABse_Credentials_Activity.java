/*
 * Lets the distributor enter a member ID, a login ID and a password, and sends them to the server
 * with the ARN number from the session. Each input has a focus listener that shows its hint label
 * in the theme colour while the field is focused or holds text, and hides it and turns the layout
 * gray when the field is left empty. Submit checks the network, then each field in turn, and only
 * then calls updateBseDetails. That method shows a blocking progress dialog, queues the Retrofit
 * request and, on success, opens the dashboard after half a second. The back arrow and the system
 * back button both open the dashboard with Redirection "more".
 */
package app.cyberen.makewealth.IFAModule.IFAMore_module;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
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
import app.cyberen.makewealth.Pojo_Class.BseCredentials_Request_Pojo;
import app.cyberen.makewealth.Pojo_Class.Bse_response_Pojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;
import app.cyberen.makewealth.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IFABse_Credentials_Activity extends AppCompatActivity {
    ImageView imageView_eye,imageView_BackArrow;
    TextView textView_toolbarHeader,text_member_id_hint,text_login_id_hint,text_member_password_hint;
    TextInputLayout text_input_member_id,text_input_login_id,text_input_member_password;
    EditText edtText_member_id,edtText_login_id,edtText_member_password;
    Button btn_update_credentials,btn_retry;
    LinearLayout linear_bse_credentials;

    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;
    /**
     * A new dialog is built on each update call and dismissed in both the response and the failure
     * callbacks.
     */
    Dialog pDialog;

    RelativeLayout relative_no_internet;
    RetrofitInterface retrofitInterface;

    /**
     * These four values are filled on every submit click and read by updateBseDetails when it
     * builds the request, so they must be set before it runs.
     */
    String str_arnNumber="";
    String str_member_id="";
    String str_login_id="";
    String str_bse_password="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager_module=new SessionManager_Module(IFABse_Credentials_Activity.this);
        appThemeManager=new AppThemeManager(IFABse_Credentials_Activity.this,sessionManager_module.GetAppThemeSchemeColorOne());
        appThemeManager.setstatusBarColor(IFABse_Credentials_Activity.this);
        setContentView(R.layout.activity_ifabse_credentials);

        imageView_BackArrow=(ImageView)findViewById(R.id.imageView_BackArrow);
        textView_toolbarHeader=(TextView)findViewById(R.id.textView_toolbarHeader);
        text_member_id_hint=(TextView)findViewById(R.id.text_member_id_hint);
        text_login_id_hint=(TextView)findViewById(R.id.text_login_id_hint);
        text_member_password_hint=(TextView)findViewById(R.id.text_member_password_hint);
        text_input_member_id=(TextInputLayout)findViewById(R.id.text_input_member_id);
        text_input_login_id=(TextInputLayout)findViewById(R.id.text_input_login_id);
        text_input_member_password=(TextInputLayout)findViewById(R.id.text_input_member_password);
        edtText_member_id=(EditText)findViewById(R.id.edtText_member_id);
        edtText_login_id=(EditText)findViewById(R.id.edtText_login_id);
        edtText_member_password=(EditText)findViewById(R.id.edtText_member_password);
        btn_update_credentials=(Button)findViewById(R.id.btn_update_credentials);
        btn_retry=(Button)findViewById(R.id.btn_retry);
        linear_bse_credentials=(LinearLayout)findViewById(R.id.linear_bse_credentials);
        relative_no_internet=(RelativeLayout)findViewById(R.id.relative_no_internet);

        // Called after the views are looked up, because it styles them.
        setAppTheme();

        // Only this panel's visibility is toggled on this screen; the form's own visibility is
        // never changed here.
        relative_no_internet.setVisibility(View.GONE);

        // On gaining focus, the hint and the theme colour appear 100 ms later. On losing focus
        // they change at once, depending on whether the field has text. Leaving it with "ABC"
        // keeps the hint and the colour; leaving it empty hides the hint and turns the layout
        // gray.
        edtText_member_id.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    Handler handler=new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            text_member_id_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_member_id);
                        }
                    },100);
                }else {
                    if(edtText_member_id.getText().length()>0){
                        text_member_id_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_member_id);

                    }else{
                        // INVISIBLE, rather than GONE, keeps the label's space, so the fields
                        // below do not shift when the hint hides.
                        text_member_id_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray),text_input_member_id);

                    }
                }
            }
        });

        // Same focus behaviour as the member ID field, applied to the login ID input and its hint.
        edtText_login_id.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    Handler handler=new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            text_login_id_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_login_id);
                        }
                    },100);
                }else {
                    if(edtText_login_id.getText().length()>0){
                        text_login_id_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_login_id);

                    }else{
                        text_login_id_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray),text_input_login_id);

                    }
                }
            }
        });

        // Same focus behaviour again, for the password input and its hint.
        edtText_member_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    Handler handler=new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            text_member_password_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_member_password);
                        }
                    },100);
                }else {
                    if(edtText_member_password.getText().length()>0){
                        text_member_password_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_member_password);

                    }else{
                        text_member_password_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray),text_input_member_password);

                    }
                }
            }
        });

        btn_update_credentials.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ARN number is read from the session on every click rather than once, so it
                // reflects the session's current value.
                str_arnNumber=sessionManager_module.GetDistributorLoginID();
                str_member_id=edtText_member_id.getText().toString();
                str_login_id=edtText_login_id.getText().toString();
                str_bse_password=edtText_member_password.getText().toString();

                if(Internet_Connection_Class.isNetworkAvailable(IFABse_Credentials_Activity.this)){
                    // The literal text "null" is rejected along with an empty string. Fields are
                    // checked in the order member ID, login ID, password, and only the first gap
                    // is reported: if all three are blank, the user sees "Enter Member ID."
                    if(!str_member_id.equals("null") && !str_member_id.equals("")){
                        if(!str_login_id.equals("null") && !str_login_id.equals("")){
                            if(!str_bse_password.equals("null") && !str_bse_password.equals("")){
                                updateBseDetails();
                            }else {
                                Constant_class.setSnackBar(linear_bse_credentials,"Enter Password.");
                            }
                        }else {
                            Constant_class.setSnackBar(linear_bse_credentials,"Enter Login ID.");
                        }
                    }else {
                        Constant_class.setSnackBar(linear_bse_credentials,"Enter Member ID.");
                    }
                }else {
                    // Offline, the values have already been captured but no validation or request
                    // runs; only the no-internet panel is shown.
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the panel only once a network is available; otherwise it keeps it
                // visible.
                if(Internet_Connection_Class.isNetworkAvailable(IFABse_Credentials_Activity.this)){
                    relative_no_internet.setVisibility(View.GONE);
                }else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "more" extra is passed to the dashboard with the intent to choose the
                // section it opens; the same intent is built in onBackPressed.
                Intent mIntent=new Intent(IFABse_Credentials_Activity.this,IFA_DashboardActivity.class);
                mIntent.putExtra("Redirection","more");
                IFABse_Credentials_Activity.this.startActivity(mIntent);
            }
        });

    }

    /**
     * Sends the four captured values and reacts to the server's answer. It must only be called
     * after the submit handler has filled the str_ fields.
     */
    private void updateBseDetails() {
        pDialog = new Dialog(IFABse_Credentials_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        // The dialog cannot be cancelled, so the user cannot dismiss it while the request is in
        // flight; only the callbacks close it.
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        retrofitInterface= Constant_class.getRetrofitInterface_Header_Common();
        BseCredentials_Request_Pojo bseCredentials_request_pojo=new BseCredentials_Request_Pojo();
        bseCredentials_request_pojo.setARNNumber(str_arnNumber);
        bseCredentials_request_pojo.setBSELoginId(str_login_id);
        bseCredentials_request_pojo.setMemberId(str_member_id);
        bseCredentials_request_pojo.setBSEPassword(str_bse_password);
        // The call is asynchronous. On Android, Retrofit delivers these callbacks on the main
        // thread, which the view and snackbar updates inside them rely on.
        retrofitInterface.updateBseCredentials(bseCredentials_request_pojo).enqueue(new Callback<Bse_response_Pojo>() {
            @Override
            public void onResponse(Call<Bse_response_Pojo> call, Response<Bse_response_Pojo> response) {
                // The dialog is dismissed before the body is inspected, so it closes even when
                // parsing throws.
                pDialog.dismiss();
                try {
                    // Success needs both Flag "0" and a non-empty ArrayOfResponse. Any other flag,
                    // or an empty list, shows the same failure text. A null body or flag throws,
                    // and the catch logs it and shows the same failure text.
                    if(response.body().getFlag().equals("0")){
                        if(response.body().getArrayOfResponse().size()>0){
                            Toast.makeText(IFABse_Credentials_Activity.this,"BSE Credentials Updated Successfully.",Toast.LENGTH_SHORT).show();
                            // The 500 ms delay leaves the success toast visible before the
                            // dashboard opens; this intent carries no Redirection extra, unlike
                            // the back navigation.
                            Handler handler=new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    IFABse_Credentials_Activity.this.startActivity(new Intent(IFABse_Credentials_Activity.this,IFA_DashboardActivity.class));
                                }
                            },500);
                        }else {
                            Constant_class.setSnackBar(linear_bse_credentials,"Failed to update Credentials.");
                        }
                    }else {
                        Constant_class.setSnackBar(linear_bse_credentials,"Failed to update Credentials.");
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    Constant_class.setSnackBar(linear_bse_credentials,"Failed to update Credentials.");
                }

            }

            // A network failure is logged, the spinner cleared and the failure text shown to the
            // user.
            @Override
            public void onFailure(Call<Bse_response_Pojo> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
                Constant_class.setSnackBar(linear_bse_credentials,"Failed to update Credentials.");
            }
        });
    }
    private void setAppTheme(){
        // The toolbar title size is taken from the manager's px2sp conversion of 50.
        textView_toolbarHeader.setTextSize(appThemeManager.px2sp(IFABse_Credentials_Activity.this,50));
        appThemeManager.setIconColor(imageView_BackArrow);
        // Themes the show/hide toggle on the password input.
        appThemeManager.setTextInputLayoutPasswordToggle(text_input_member_password);
        appThemeManager.setTextViewColor(textView_toolbarHeader);
        appThemeManager.setButtonColor(btn_update_credentials);
        appThemeManager.setButtonColor(btn_retry);
        Constant_class.overrideFonts(IFABse_Credentials_Activity.this,linear_bse_credentials);
    }

    /**
     * Does not call super. Back always opens the dashboard on its "more" section, matching the
     * toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        Intent mIntent=new Intent(IFABse_Credentials_Activity.this,IFA_DashboardActivity.class);
        mIntent.putExtra("Redirection","more");
        IFABse_Credentials_Activity.this.startActivity(mIntent);
    }
}
