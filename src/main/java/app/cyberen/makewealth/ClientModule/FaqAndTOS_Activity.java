/*
 * Shows either the FAQs or the terms of service in a WebView, chosen by the clickFlag intent
 * extra. onCreate sets the toolbar title from that extra. It then fetches, behind a progress
 * dialog, a response whose first element holds a URL for each document; the matching URL is stored
 * in the url field and loaded by loadWebViewUrl. The nested WebViewClient keeps link navigation
 * inside the view and reuses the shared pDialog field to show a progress dialog for each page
 * load. The no-internet and no-record panels start hidden, and the retry button fetches again once
 * the network is available.
 */
package app.cyberen.makewealth.ClientModule;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.ClientModule.Dashboard.DashboardPage;
import app.cyberen.makewealth.Pojo_Class.FAQ_Response;
import app.cyberen.makewealth.R;

import retrofit2.Call;
import retrofit2.Response;

public class FaqAndTOS_Activity extends AppCompatActivity {
    ImageView imageView_BackArrow;
    WebView webView;
    /**
     * Shared by the API fetch and the page loads; each page start replaces it with a new dialog.
     */
    Dialog pDialog;
    AppThemeManager appThemeManager;
    RetrofitInterface retrofitInterface;
    /**
     * Set from the server response just before loadWebViewUrl reads it.
     */
    String url = "";
    /**
     * Holds the clickFlag extra. Only "FAQ's" and "Term of Service" select a title and a document;
     * with any other value the response is parsed but nothing loads and no panel appears.
     */
    String click_flag = "";
    ProgressBar progressBar3;
    TextView textView_toolbarHeader;
    RelativeLayout relative_no_record,relative_no_internet;
    LinearLayout linear_webView;
    Button btn_retry;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appThemeManager = new AppThemeManager(FaqAndTOS_Activity.this, "");
        setContentView(R.layout.activity_faq_and_tos);
        imageView_BackArrow = (ImageView) findViewById(R.id.imageView_BackArrow);
        textView_toolbarHeader =(TextView)findViewById(R.id.textView_toolbarHeader);
        webView = (WebView) findViewById(R.id.webView);
        progressBar3 = (ProgressBar) findViewById(R.id.progressBar3);
        relative_no_record =(RelativeLayout)findViewById(R.id.relative_no_record);
        relative_no_internet =(RelativeLayout)findViewById(R.id.relative_no_internet);
        linear_webView =(LinearLayout)findViewById(R.id.linear_webView);
        btn_retry =(Button) findViewById(R.id.btn_retry);
        // Both status panels start hidden; the network check, the retry and the response handling
        // decide which one becomes visible.
        relative_no_internet.setVisibility(View.GONE);
        relative_no_record.setVisibility(View.GONE);
        setAppTheme();
        click_flag =getIntent().getStringExtra("clickFlag");
        // The extra value "FAQ's" maps to the title "FAQs", while "Term of Service" is shown
        // unchanged.
        if (click_flag.equals("FAQ's")){
            textView_toolbarHeader.setText("FAQs");
        }else if(click_flag.equals("Term of Service")){
            textView_toolbarHeader.setText(click_flag);
        }
        if (Internet_Connection_Class.isNetworkAvailable(FaqAndTOS_Activity.this)) {
            getFaqsAndTermsOfService();
        }else{
            relative_no_internet.setVisibility(View.VISIBLE);
        }
        imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FaqAndTOS_Activity.this, DashboardPage.class);
                intent.putExtra("Redirection", "more");
                startActivity(intent);
            }
        });
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While still offline, retry does nothing and the no-internet panel stays visible.
                if (Internet_Connection_Class.isNetworkAvailable(FaqAndTOS_Activity.this)) {
                    relative_no_internet.setVisibility(View.GONE);
                    getFaqsAndTermsOfService();
                }
            }
        });
    }
    private void setAppTheme() {
        textView_toolbarHeader.setTextSize(appThemeManager.px2sp(this,50f));
        appThemeManager.setIconColor(imageView_BackArrow);
        appThemeManager.setTextViewColor(textView_toolbarHeader);
        appThemeManager.setButtonColor(btn_retry);
        appThemeManager.setstatusBarColor(this);
        Constant_class.overrideFonts(FaqAndTOS_Activity.this, linear_webView);
    }
    private void getFaqsAndTermsOfService(){
        pDialog = new Dialog(FaqAndTOS_Activity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        retrofitInterface.getFAQdetails().enqueue(new retrofit2.Callback<FAQ_Response>() {
            @Override
            public void onResponse(Call<FAQ_Response> call, Response<FAQ_Response> response) {
                // Dismissed before parsing, so the dialog closes whether the body parses or
                // throws.
                pDialog.dismiss();
                try {
                // A non-zero flag shows the no-record panel, and so does a null body or empty
                // array through the catch below.
                if (response.body().getFlag().equals("0")){
                if (click_flag.equals("FAQ's")) {
                    url = response.body().getArrayOfResponse().get(0).getFAQ();
                    loadWebViewUrl();
                }else if(click_flag.equals("Term of Service")){
                    url = response.body().getArrayOfResponse().get(0).getTermsOfServiceData();
                    loadWebViewUrl();
                }
                }else{
                    relative_no_record.setVisibility(View.VISIBLE);
                 }
                }catch (Exception e){
                    e.printStackTrace();
                    relative_no_record.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailure(Call<FAQ_Response> call, Throwable t) {
                t.printStackTrace();
                // A failed request only closes the dialog; neither status panel is shown.
                pDialog.dismiss();
            }
        });
    }
    private void loadWebViewUrl() {
        // Settings are applied before loadUrl, so the first page already loads with them.
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Resolves to the nested WebViewClient class below, not the framework class, because the
        // nested simple name shadows it.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(FaqAndTOS_Activity.this, DashboardPage.class);
        intent.putExtra("Redirection", "more");
        startActivity(intent);
    }
    public class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Closes any dialog still showing, such as the API dialog or one from an earlier page
            // start, so only one progress dialog is visible at a time.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            pDialog = new Dialog(FaqAndTOS_Activity.this);
            pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            pDialog.setContentView(R.layout.progress_bar);
            pDialog.setCancelable(false);
            pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pDialog.show();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every clicked link inside this WebView; returning true marks the URL as
            // handled, so no external app is asked to open it.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Closes the dialog created by the latest onPageStarted, once for each finished load.
            pDialog.dismiss();
        }
    }
}
