/*
 * Shows an about-us text fetched from the server, styled with the app theme. onCreate binds the
 * views and applies the theme, then calls getAboutUsDetails only when the network check passes;
 * otherwise it shows a snackbar. The request runs asynchronously behind a progress dialog that
 * cannot be cancelled and that both callbacks dismiss. On success, the first response element's
 * HTML is rendered into the text view. The toolbar back arrow and the system back button both
 * start the dashboard with the "more" redirection extra instead of finishing this activity.
 */
package app.cyberen.makewealth.ClientModule;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.ClientModule.Dashboard.DashboardPage;
import app.cyberen.makewealth.Pojo_Class.AboutUs_response;
import app.cyberen.makewealth.R;

import retrofit2.Call;
import retrofit2.Response;

public class ClientAboutUs_Activity extends AppCompatActivity {
ImageView imageView_BackArrow;
TextView textView_aboutDetails,textView_toolbarHeader;
RetrofitInterface retrofitInterface;
/**
 * Progress dialog created in getAboutUsDetails and closed by whichever Retrofit callback runs.
 */
Dialog pDialog;
AppThemeManager appThemeManager;
LinearLayout linear_about_us_parent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appThemeManager = new AppThemeManager(this,"");
        setContentView(R.layout.activity_client_about_us);
        textView_aboutDetails =(TextView)findViewById(R.id.textView_aboutDetails);
        textView_toolbarHeader =(TextView)findViewById(R.id.textView_toolbarHeader);
        imageView_BackArrow =(ImageView) findViewById(R.id.imageView_BackArrow);
        linear_about_us_parent =(LinearLayout)findViewById(R.id.linear_about_us_parent);
        // Runs after all findViewById calls, because every view it styles must already be bound.
        setAppTheme();
        if (Internet_Connection_Class.isNetworkAvailable(this)) {
            getAboutUsDetails();
        }else{
            Constant_class.setSnackBar(linear_about_us_parent, "No Internet Connection.");
        }
// The back arrow opens the dashboard rather than calling finish, so this activity is not closed
// here; "more" is passed as the Redirection extra.
imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(ClientAboutUs_Activity.this, DashboardPage.class);
        intent.putExtra("Redirection", "more");
        startActivity(intent);
    }
});
    }
    private void setAppTheme() {
        // The toolbar text size is 50 px converted through px2sp.
        textView_toolbarHeader.setTextSize(appThemeManager.px2sp(this,50f));
        appThemeManager.setstatusBarColor(this);
        appThemeManager.setTextViewColor(textView_toolbarHeader);
        appThemeManager.setIconColor(imageView_BackArrow);
        Constant_class.overrideFonts(ClientAboutUs_Activity.this, linear_about_us_parent);
    }
    private void getAboutUsDetails(){
        pDialog = new Dialog(this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        // The user cannot dismiss the dialog, so it closes only when onResponse or onFailure runs.
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        retrofitInterface.getAboutUsDetails().enqueue(new retrofit2.Callback<AboutUs_response>() {
            @Override
            public void onResponse(Call<AboutUs_response> call, Response<AboutUs_response> response) {
                // Dismissed before parsing, so the dialog closes whether the body parses or
                // throws.
                pDialog.dismiss();
                try {
                    // Flag "0" means data is present. A null body or an empty array throws, which
                    // is caught and reported as no record.
                    if (response.body().getFlag().equals("0")){
                        String aboutUs_info =response.body().getArrayOfResponse().get(0).getAboutUsData();
                        // Html.fromHtml turns the server string's HTML markup into styled text for
                        // the TextView.
                        textView_aboutDetails.setText(Html.fromHtml(aboutUs_info));
                    }else{
                        Constant_class.setSnackBar(linear_about_us_parent, "No Record Found.");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Constant_class.setSnackBar(linear_about_us_parent, "No Record Found.");
                }
            }
            @Override
            public void onFailure(Call<AboutUs_response> call, Throwable t) {
                // A failed request only closes the dialog; no snackbar is shown, unlike the
                // no-record paths.
                t.printStackTrace();
                pDialog.dismiss();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Same redirection as the back arrow; the default back behaviour is not invoked.
        Intent intent = new Intent(ClientAboutUs_Activity.this, DashboardPage.class);
        intent.putExtra("Redirection", "more");
        startActivity(intent);
    }
}
