/*
 * Shows a static info screen themed from the session's stored colour. onCreate reads that colour,
 * builds the theme helper, loads the layout, tints the back arrow, header and status bar, and
 * applies fonts. It then sets two tap handlers that both just finish the activity. Nothing is
 * loaded and no result is returned to the caller.
 */
package app.cyberen.makewealth;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

/**
 * Info screen of the order cart (client and distributor): explains the one-time and SIP tabs,
 * ticking schemes, Invest Now and Add More. A tap anywhere or on the back arrow closes it.
 */
public class InfoActivity extends AppCompatActivity {

    AppThemeManager appThemeManager;
    SessionManager_Module sessionManager_module;

    ImageView imageView_BackArrow;
    LinearLayout linear_info;
    TextView textView_header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session manager has to exist before the theme helper, because the helper is built
        // with the colour value read from it.
        sessionManager_module = new SessionManager_Module(InfoActivity.this);
        appThemeManager = new AppThemeManager(InfoActivity.this, sessionManager_module.GetAppThemeSchemeColorOne());

        // The layout is set before any findViewById call; without it the lookups below would
        // return null.
        setContentView(R.layout.activity_info);

        imageView_BackArrow = findViewById(R.id.imageView_BackArrow);
        linear_info = findViewById(R.id.linear_info);
        textView_header = findViewById(R.id.textView_header);

        /*Setting Theme*/
        appThemeManager.setIconColor(imageView_BackArrow);
        appThemeManager.setTextViewColor(textView_header);
        appThemeManager.setstatusBarColor(InfoActivity.this);
        // Font handling is given the root layout rather than each view in turn.
        Constant_class.overrideFonts(InfoActivity.this, linear_info);

        // A tap anywhere on the root layout closes the screen through finish() and sets no result,
        // the same as the back arrow below.
        linear_info.setOnClickListener(new View.OnClickListener() {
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
    }
}
