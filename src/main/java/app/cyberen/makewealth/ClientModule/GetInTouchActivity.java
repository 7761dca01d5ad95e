/*
 * Shows the IFA address, email and mobile number stored in SessionManager_Module and turns the
 * email and the number into actions. Tapping the number goes through makePhoneCall. That method
 * either places the call straight away or first asks for CALL_PHONE and resumes from
 * onRequestPermissionsResult. Tapping the email opens a mailto view. The back arrow and the system
 * back button both start DashboardPage with the "Redirection" extra set to "more".
 */
package app.cyberen.makewealth.ClientModule;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.ClientModule.Dashboard.DashboardPage;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

public class GetInTouchActivity extends AppCompatActivity {

    AppThemeManager appThemeManager;
    SessionManager_Module sessionManager_module;

    TextView textView_address,textView_mobileNumber,textView_email,textView_toolbarHeader;
    TextView text_address,text_mobile,text_email;
    RelativeLayout redirect_toPhoneDialer,relative_redirectToGmail;
    LinearLayout linear_ifa_details,linear_bottom_design;
    ImageView imageView_BackArrow;

    /**
     * Request code that ties the CALL_PHONE request in makePhoneCall to its answer in
     * onRequestPermissionsResult, where any other code is ignored.
     */
    public static final int REQUEST_CALL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Built with an empty colour string, unlike the order-history adapter, which passes the
        // session's theme colour.
        appThemeManager = new AppThemeManager(GetInTouchActivity.this,"");
        sessionManager_module = new SessionManager_Module(GetInTouchActivity.this);
        // Must come before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_get_in_touch);

        linear_bottom_design = findViewById(R.id.linear_bottom_design);
        linear_ifa_details = findViewById(R.id.linear_ifa_details);
        text_address = findViewById(R.id.text_address);
        text_email = findViewById(R.id.text_email);
        text_mobile = findViewById(R.id.text_mobile);
        textView_address = findViewById(R.id.textView_address);
        textView_email = findViewById(R.id.textView_email);
        textView_mobileNumber = findViewById(R.id.textView_mobileNumber);
        textView_toolbarHeader = findViewById(R.id.textView_toolbarHeader);
        imageView_BackArrow = findViewById(R.id.imageView_BackArrow);
        relative_redirectToGmail = findViewById(R.id.relative_redirectToGmail);
        redirect_toPhoneDialer = findViewById(R.id.redirect_toPhoneDialer);

        textView_address.setText(sessionManager_module.GetClientIFAAddress());
        textView_email.setText(sessionManager_module.GetClientIFAEmail());
        textView_mobileNumber.setText(sessionManager_module.GetClientIFAMobileNumber());

        // Runs only after every view is found, since it styles several of them.
        setAppTheme();

        textView_mobileNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                makePhoneCall();
            }
        });

        textView_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens whichever app handles mailto with the stored address, and startActivity
                // throws ActivityNotFoundException if no app can handle it.
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"+sessionManager_module.GetClientIFAEmail()));
                startActivity(intent);
            }
        });

        imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same intent as onBackPressed, so both ways out land on the dashboard with
                // Redirection set to "more".
                Intent intent=new Intent(GetInTouchActivity.this, DashboardPage.class);
                intent.putExtra("Redirection","more");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CALL) {
            // An empty result array means the request was cancelled, and both that and a denial
            // end without a call, so the user must tap the number again.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                makePhoneCall();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default finish does not run, and the dashboard is started on
        // top of this activity instead.
        Intent intent=new Intent(GetInTouchActivity.this, DashboardPage.class);
        intent.putExtra("Redirection","more");
        startActivity(intent);
    }

    /* Asks for the call permission first; the call is retried from onRequestPermissionsResult once granted */
    private void makePhoneCall() {

        if(ContextCompat.checkSelfPermission(GetInTouchActivity.this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_CALL);
        }
        else {
            // ACTION_CALL dials without showing the dialer first, which is why the CALL_PHONE
            // check above is needed.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:"+sessionManager_module.GetClientIFAMobileNumber()));
            startActivity(intent);
        }
    }


    private void setAppTheme()
    {
        // The header size comes from px2sp applied to 50, the following calls pass each labelled
        // view, the icon, the bottom layout and the status bar to AppThemeManager, and the fonts
        // of the details block are set last.
        textView_toolbarHeader.setTextSize(appThemeManager.px2sp(GetInTouchActivity.this,50));
        appThemeManager.setLinearLayoutBackground(linear_bottom_design);
        appThemeManager.setTextViewColor(text_address);
        appThemeManager.setTextViewColor(text_email);
        appThemeManager.setTextViewColor(text_mobile);
        appThemeManager.setTextViewColor(textView_toolbarHeader);
        appThemeManager.setIconColor(imageView_BackArrow);
        appThemeManager.setstatusBarColor(GetInTouchActivity.this);
        Constant_class.overrideFonts(GetInTouchActivity.this,linear_ifa_details);
    }
}
