/*
 * Shows a full-screen info panel reached from the client details preview, tinting its icon and
 * header with the app theme. A tap on the panel itself or on the back arrow finishes the activity
 * and returns to the previous screen.
 */
package app.cyberen.makewealth.ClientModule.ClientPreview_Module;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

public class MyAccountPreview_Info extends AppCompatActivity {

    AppThemeManager appThemeManager;
    SessionManager_Module sessionManager_module;


    ImageView imageView_info, imageView_BackArrow;
    LinearLayout linear_info_dialog;
    TextView textView_header;
    RelativeLayout relative_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme and session helpers are built before the layout is inflated; the theme helper
        // is only used once the views below have been looked up.
        appThemeManager = new AppThemeManager(MyAccountPreview_Info.this, "");
        sessionManager_module = new SessionManager_Module(MyAccountPreview_Info.this);

        setContentView(R.layout.activity_my_account_preview_info);

        imageView_info = findViewById(R.id.imageView_info);
        imageView_BackArrow = findViewById(R.id.imageView_BackArrow);
        linear_info_dialog = findViewById(R.id.linear_info_dialog);
        textView_header = findViewById(R.id.textView_header);
        relative_image = findViewById(R.id.relative_image);


        /*Setting Theme*/
        appThemeManager.setIconColor(imageView_info);
        appThemeManager.setTextViewColor(textView_header);


        // Fonts are applied to the panel's view tree after the theme colors are set, so every text
        // view under the panel gets the app font.
        Constant_class.overrideFonts(MyAccountPreview_Info.this, linear_info_dialog);
        // The whole panel acts as a dismiss target, so a tap anywhere on it closes the screen just
        // like the back arrow.
        linear_info_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        relative_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
}
