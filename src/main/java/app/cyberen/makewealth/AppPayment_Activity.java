/*
 * Shows a payment page in an embedded WebView and, when the user leaves, opens one of three
 * screens chosen by a flag. onCreate reads the page address and the flag from the launching
 * Intent, applies the stored theme colour through AppThemeManager, and loads the page with
 * JavaScript enabled. The inner WebViewClient shows the progress bar while a page loads and keeps
 * every followed link inside the WebView. The back arrow and the back key use the same flag check,
 * but only the back key first steps back through the WebView's history.
 */
package app.cyberen.makewealth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.cyberen.makewealth.IFAModule.IFADashboard.IFA_DashboardActivity;
import app.cyberen.makewealth.IFAModule.IFALoginModule.IFAEnterPin_Activity;
import app.cyberen.makewealth.LoginModule.Login_Activity;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

public class AppPayment_Activity extends AppCompatActivity {

    /**
     * Page address taken from the "paymentUrl" extra; it is loaded once, in onCreate.
     */
    String url ="";
    private WebView webView;
    ProgressBar progressBar;
    /**
     * Comes from the "loginVia_flag" extra. Each of "IFALoginPage", "IFAEnterPinPage" and
     * "DashboardPage" maps to the screen opened on leaving; with any other value the back arrow
     * does nothing.
     */
    String strLoginViaFlag = "";

    ImageView imageView_BackArrow;
    TextView textView_toolbarHeader;

    AppThemeManager appThemeManager;
    SessionManager_Module sessionManager_module;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before the theme manager because the theme manager's constructor is handed the
        // stored colour read from it.
        sessionManager_module = new SessionManager_Module(AppPayment_Activity.this);
        appThemeManager = new AppThemeManager(AppPayment_Activity.this, sessionManager_module.GetAppThemeSchemeColorOne());

        // The layout must be set before the findViewById calls below and before setAppTheme, which
        // colours the views found here.
        setContentView(R.layout.activity_app_payment);

        webView = (WebView)findViewById(R.id.webView);
        progressBar = (ProgressBar)findViewById(R.id.progressBar3);

        imageView_BackArrow = (ImageView)findViewById(R.id.imageView_BackArrow);
        textView_toolbarHeader = (TextView)findViewById(R.id.textView_toolbarHeader);

        setAppTheme();

        Intent intent = getIntent();
        url = intent.getStringExtra("paymentUrl");
        strLoginViaFlag = intent.getStringExtra("loginVia_flag");

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // The inner client ties page starts and finishes to the progress bar and keeps navigation
        // in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);

        imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the back key, the arrow leaves at once and ignores the WebView's history.
                // Each branch starts its target screen and then finishes this one, so the payment
                // page does not stay on the back stack.
                if (strLoginViaFlag.equals("IFALoginPage")){
                    Intent intent = new Intent(AppPayment_Activity.this, Login_Activity.class);
                    startActivity(intent);
                    finish();
                }
                else if (strLoginViaFlag.equals("IFAEnterPinPage")){
                    Intent intent = new Intent(AppPayment_Activity.this, IFAEnterPin_Activity.class);
                    startActivity(intent);
                    finish();
                }
                else if (strLoginViaFlag.equals("DashboardPage")){
                    Intent intent = new Intent(AppPayment_Activity.this, IFA_DashboardActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Shares the simple name of android.webkit.WebViewClient, so the unqualified name in onCreate
     * means this class. Being an inner class, it can reach the activity's progressBar directly.
     */
    public class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, final Bitmap favicon) {
            // Runs for every page start, including pages opened from links; onPageFinished hides
            // the bar again.
            progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the address in this same view and returning true keeps each link inside the
            // WebView rather than handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // While the WebView has history, the key steps the WebView back one page.
        // super.onBackPressed is never called, so the activity only closes through one of the
        // three flags.
        if(webView.canGoBack() == false){

            if(strLoginViaFlag.equals("IFALoginPage")) {
                Intent mainActivity = new Intent(AppPayment_Activity.this, Login_Activity.class);
                startActivity(mainActivity);
                finish();
            }
            else if (strLoginViaFlag.equals("IFAEnterPinPage")){
                Intent intent = new Intent(AppPayment_Activity.this, IFAEnterPin_Activity.class);
                startActivity(intent);
                finish();
            }
            else if (strLoginViaFlag.equals("DashboardPage")){
                Intent intent = new Intent(AppPayment_Activity.this, IFA_DashboardActivity.class);
                startActivity(intent);
                finish();
            }
        }
        else {
            webView.goBack();
        }
    }

    /**
     * Colours the back arrow, the title and the status bar with the stored theme colour. The title
     * size comes from px2sp: 50 px at a scaledDensity of 2 gives 50 / 2 + 0.5 = 25.5, which
     * truncates to 25.
     */
    private void setAppTheme(){
        // set text size and colors
        textView_toolbarHeader.setTextSize(appThemeManager.px2sp(this, 50));

        // set text colors or border or background
        appThemeManager.setIconColor(imageView_BackArrow);
        appThemeManager.setTextViewColor(textView_toolbarHeader);
        appThemeManager.setstatusBarColor(AppPayment_Activity.this);
    }


}
