/*
 * Loads the URL from the "url" extra into a WebView with JavaScript on, keeps every link
 * navigation inside that WebView, and shows a progress bar from each page's start until it
 * finishes. Both the toolbar arrow and the device back key close the activity outright instead of
 * stepping back through the web history.
 */
package app.cyberen.makewealth.ClientModule;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

/**
 * Shows the payment page of an order (the "url" extra) in a WebView. Back, or the back arrow,
 * returns to the screen that opened it.
 */
public class Transaction_SIP_WebView extends AppCompatActivity {

    /**
     * Overwritten in onCreate by the extra, which is null when the intent carries none.
     */
    String url = "";
    private WebView webView;
    ProgressBar progressBar;

    ImageView imageView_BackArrow;
    TextView textView_toolbarHeader;

    AppThemeManager appThemeManager;
    SessionManager_Module sessionManager_module;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager_module = new SessionManager_Module(Transaction_SIP_WebView.this);
        // Built before setContentView, but used only once the views exist, in setAppTheme.
        appThemeManager = new AppThemeManager(Transaction_SIP_WebView.this, sessionManager_module.GetAppThemeSchemeColorOne());

        setContentView(R.layout.activity_app_payment);

        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar3);

        imageView_BackArrow = (ImageView) findViewById(R.id.imageView_BackArrow);
        textView_toolbarHeader = (TextView) findViewById(R.id.textView_toolbarHeader);

        // Needs the toolbar views found just above.
        setAppTheme();

        Intent intent = getIntent();
        url = intent.getStringExtra("url");

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // This is the inner WebViewClient below, which shadows android.webkit.WebViewClient by
        // name.
        webView.setWebViewClient(new WebViewClient());
        // Called after the client is set, so the progress bar handling also covers this first
        // page.
        webView.loadUrl(url);

        imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the progress bar while a page loads and keeps link clicks inside this WebView.
     */
    public class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps the navigation in this WebView instead
            // of handing it to another app.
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
        // Closes the screen without calling super, so pages visited inside the WebView are not
        // stepped back through.
        finish();
    }

    private void setAppTheme() {
        textView_toolbarHeader.setTextSize(appThemeManager.px2sp(this, 50));

        appThemeManager.setIconColor(imageView_BackArrow);
        appThemeManager.setTextViewColor(textView_toolbarHeader);
        appThemeManager.setstatusBarColor(Transaction_SIP_WebView.this);
    }
}
