/*
 * Shows a themed screen with a file-select icon, a label and a submit button, with colours taken
 * from the session's scheme. The only wired action is back navigation: the toolbar arrow calls
 * onBackPressed. That runs the default back handling and then starts the dashboard.
 */
package app.cyberen.makewealth.IFAModule.IFAMore_module;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.IFAModule.IFADashboard.IFA_DashboardActivity;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

public class IFAUCC_UploadActivity extends AppCompatActivity {
    ImageView imageView_selectFile,imageView_BackArrow;
    LinearLayout linear_upload_icon;
    TextView textView_selectText,textView_toolbarHeader;
    Button btn_submit_document;

    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager_module=new SessionManager_Module(IFAUCC_UploadActivity.this);
        appThemeManager=new AppThemeManager(IFAUCC_UploadActivity.this,sessionManager_module.GetAppThemeSchemeColorOne());
        appThemeManager.setstatusBarColor(IFAUCC_UploadActivity.this);
        setContentView(R.layout.activity_ifaucc_upload);

        imageView_selectFile=(ImageView)findViewById(R.id.imageView_selectFile);
        imageView_BackArrow=(ImageView)findViewById(R.id.imageView_BackArrow);
        linear_upload_icon=(LinearLayout)findViewById(R.id.linear_upload_icon);
        btn_submit_document=(Button)findViewById(R.id.btn_submit_document);
        textView_selectText=(TextView)findViewById(R.id.textView_selectText);
        textView_toolbarHeader=(TextView)findViewById(R.id.textView_toolbarHeader);

        setAppTheme();

        // The arrow goes through onBackPressed so that both back paths share the same behaviour.
        imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               IFAUCC_UploadActivity.this.onBackPressed();
            }
        });

    }

    /**
     * Applies the UCC-specific background and the white icon tint along with the standard button
     * and text colours. Unlike the other screens, it does no font override.
     */
    private void setAppTheme(){
        appThemeManager.setLinearLayoutBackgroundUccDoc(linear_upload_icon);
        appThemeManager.setIconColor(imageView_BackArrow);
        appThemeManager.setIconUccColorWhite(imageView_selectFile);
        appThemeManager.setButtonColor(btn_submit_document);
        appThemeManager.setTextViewColor(textView_selectText);
        appThemeManager.setTextViewColor(textView_toolbarHeader);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and the dashboard is started afterwards with no
        // Redirection extra, so it is opened without choosing a section.
        super.onBackPressed();
        IFAUCC_UploadActivity.this.startActivity(new Intent(IFAUCC_UploadActivity.this, IFA_DashboardActivity.class));    }
}
