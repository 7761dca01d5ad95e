/*
 * Launch screen that fetches theme colors from the server and then routes to a login, PIN-entry or
 * PIN-setup screen. onCreate checks connectivity and either calls getAppTheme or shows a retry
 * panel whose button calls getAppTheme again once the network is back. getAppTheme shows a
 * blocking progress dialog and enqueues a Retrofit request. A response with flag "0" and three
 * non-null colors stores the first color in SessionManager_Module and calls callSplashThread. That
 * method waits two seconds on a background thread, reads the saved login mode, number and PIN,
 * starts the matching activity and finishes this one; network failures, errors and unexpected
 * flags swap the splash content for the retry panel instead.
 */
package app.cyberen.makewealth.LoginModule;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.IFAModule.IFALoginModule.IFAEnterPin_Activity;
import app.cyberen.makewealth.IFAModule.IFALoginModule.IFA_SetPinActivity;
import app.cyberen.makewealth.Pojo_Class.PreLogin_Response;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Splash Screen Activiy Here The App Theme Comes From API .
 */

public class Splash extends AppCompatActivity
{
    /**
     * The two layouts are shown one at a time: splash content while loading or routing, and the
     * no-internet panel with the retry button otherwise.
     */
    RelativeLayout relative_splash_content, relative_no_internet;
    ImageView imageView_noInternetCOnnection;
    AppThemeManager appThemeManager;
    /**
     * Holds SchemeColor1 from the latest theme response just before it is saved to the session.
     */
    String str_primaryColor = "";
    /**
     * Reassigned on every getAppTheme call.
     */
    RetrofitInterface retrofitInterface;
    /**
     * A new dialog is built on each getAppTheme call, and both Retrofit callbacks dismiss it.
     */
    Dialog pDialog;
    SessionManager_Module sessionManager_module;
    /**
     * Filled from the session inside the splash thread; for a distributor it is overwritten with
     * the distributor PIN.
     */
    String str_pin = "";
    String str_loginMode = "";
    String str_loginNumber = "";
    Button btn_retry;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Both managers are created before the layout because the offline branch below uses them
        // to color the retry button and the status bar.
        sessionManager_module = new SessionManager_Module(Splash.this);
        appThemeManager = new AppThemeManager(Splash.this, "");

        // ------------- Check internet connection, if available then fetch the data, otherwise show "no_internet" view

        setContentView(R.layout.activity_splash);

        relative_splash_content = (RelativeLayout) findViewById(R.id.relative_splash_content);
        relative_no_internet = (RelativeLayout) findViewById(R.id.relative_no_internet);
        imageView_noInternetCOnnection = (ImageView) findViewById(R.id.imageView_noInternetCOnnection);
        btn_retry = (Button) findViewById(R.id.btn_retry);

        // Start from the splash view; the offline branch and later failures flip these two.
        relative_no_internet.setVisibility(View.GONE);
        relative_splash_content.setVisibility(View.VISIBLE);

        if (Internet_Connection_Class.isNetworkAvailable(Splash.this))
        {
            getAppTheme();
        }
        else
        {
            relative_splash_content.setVisibility(View.GONE);
            relative_no_internet.setVisibility(View.VISIBLE);
            // An empty stored first color means no theme has been saved yet, so the retry button
            // gets a fixed fallback color instead of the theme color.
            if (!sessionManager_module.GetAppThemeSchemeColorOne().equals(""))
            {
                appThemeManager.setButtonColor(btn_retry);
                appThemeManager.setstatusBarColor(Splash.this);
            }
            else
            {
                btn_retry.setBackgroundColor(Color.parseColor("#303F9F"));
            }

        }
        // The listener is set in both branches, so retry also works after a failed online load. A
        // tap while still offline does nothing and leaves the panel up.
        btn_retry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (Internet_Connection_Class.isNetworkAvailable(Splash.this))
                {
                    relative_no_internet.setVisibility(View.GONE);
                    relative_splash_content.setVisibility(View.VISIBLE);
                    getAppTheme();

                }
            }
        });


    }

    private void getAppTheme()
    {
        // The dialog is non-cancelable, has no title and has a transparent window background, so
        // it blocks the screen until a callback dismisses it.
        pDialog = new Dialog(Splash.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        // enqueue runs the request off the main thread; on Android, Retrofit delivers these
        // callbacks on the main thread, which is why they change views directly.
        retrofitInterface.getPreandPostLoginResponse().enqueue(new Callback<PreLogin_Response>()
        {
            @Override
            public void onResponse(Call<PreLogin_Response> call, Response<PreLogin_Response> response)
            {
                // The dialog is dismissed first so it closes on every outcome, including the
                // exception path below.
                pDialog.dismiss();
                try
                {
                    // A null body on a non-success HTTP status, or an empty array, throws here and
                    // lands in the catch. That case, and any flag other than "0", shows the retry
                    // panel.
                    if (response.body().getFlag().equals("0"))
                    {
                        // All three colors must be non-null, though only SchemeColor1 is stored;
                        // an empty string still passes this check.
                        if (response.body().getArrayOfResponse().get(0).getSchemeColor1() != null && response.body().getArrayOfResponse().get(0).getSchemeColor2() != null && response.body().getArrayOfResponse().get(0).getSchemeColor3() != null)
                        {

                            str_primaryColor = response.body().getArrayOfResponse().get(0).getSchemeColor1();
                            sessionManager_module.PutAppThemeSchemeColorOne(str_primaryColor);
                            // The theme manager is rebuilt after the color is stored and then sets
                            // the status bar, before routing starts.
                            appThemeManager = new AppThemeManager(Splash.this, "");
                            appThemeManager.setstatusBarColor(Splash.this);

                            callSplashThread();
                        }
                        else
                        {
                            // The dialog is already gone, but neither the retry panel nor
                            // navigation follows, so the splash content stays on screen.
                            Toast.makeText(Splash.this, "No Color Found.", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        relative_splash_content.setVisibility(View.GONE);
                        relative_no_internet.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    relative_splash_content.setVisibility(View.GONE);
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }

            // On a transport or conversion failure the dialog closes and the retry panel shows.
            @Override
            public void onFailure(Call<PreLogin_Response> call, Throwable t)
            {
                pDialog.dismiss();
                t.printStackTrace();
                relative_splash_content.setVisibility(View.GONE);
                relative_no_internet.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Waits two seconds and routes by the saved login mode. It runs on a plain thread so the sleep
     * does not block the UI; startActivity and finish are called from that thread, while view
     * changes are posted with runOnUiThread. Example: mode "Client" with a saved number and PIN
     * "1234" opens EnterPin_Activity, and the same mode with PIN "null" opens SetPin_Activity.
     */
    private void callSplashThread()
    {
        /**
         * Starting Normal Thread
         */

        Thread splash_screen = new Thread()
        {

            @Override
            public void run()
            {

                try {
                    // This is the two-second splash delay. An interrupt throws into the catch
                    // below, which only prints it, so no screen opens.
                    sleep(2000);

                    str_loginMode = sessionManager_module.GetClientLoginMode();
                    str_loginNumber = sessionManager_module.GetClientMobileNumber();
                    str_pin = sessionManager_module.GetClientLoginPin();


                    Log.e("Login Mode Splash", str_loginMode);
                    Log.e("Login Number Splash", str_loginNumber);


                    // The switch reads the mode again from the session rather than using
                    // str_loginMode. Any value other than "Client" or "Distributor", including
                    // empty, goes to the login screen.
                    switch (sessionManager_module.GetClientLoginMode())
                    {

                        case "Client":

                            // Connectivity is checked again after the delay, since it may have
                            // dropped while waiting.
                            if (Internet_Connection_Class.isNetworkAvailable(Splash.this))
                            {
                                if (!str_loginMode.equals("") && !str_loginNumber.equals(""))
                                {

                                    // The text "null" counts the same as an empty PIN, so both
                                    // lead to PIN setup.
                                    if (!str_pin.equals("null") && !str_pin.equals(""))
                                    {
                                        //This Is To Enter Pin
                                        Intent intent_price = new Intent(Splash.this, EnterPin_Activity.class);
                                        startActivity(intent_price);
                                        // finish removes the splash from the back stack, so Back
                                        // from the next screen does not return here.
                                        finish();


                                    }
                                    else
                                    {
                                        //This Is To Set Pin
                                        Intent intent_price = new Intent(Splash.this, SetPin_Activity.class);
                                        startActivity(intent_price);
                                        finish();
                                    }

                                }
                                else
                                {


                                    //This Is Login Activity
                                    Intent intent_price = new Intent(Splash.this, Login_Activity.class);
                                    startActivity(intent_price);
                                    finish();
                                }

                            }
                            else
                            {
                                // Views may only be changed on the UI thread
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        relative_no_internet.setVisibility(View.VISIBLE);
                                        relative_splash_content.setVisibility(View.GONE);
                                    }
                                });
                            }
                            break;

                        case "Distributor":

                            if (Internet_Connection_Class.isNetworkAvailable(Splash.this))
                            {
                                // str_pin is replaced with the distributor PIN, though the checks
                                // below read the session directly.
                                str_pin = sessionManager_module.GetDistributorLoginPIN();

                                // This branch needs a non-empty mode and a distributor login ID;
                                // the client mobile number is not checked here.
                                if (!sessionManager_module.GetClientLoginMode().equals("") && !sessionManager_module.GetDistributorLoginID().equals(""))
                                {
                                    // Unlike the client branch, only an empty PIN leads to setup;
                                    // the text "null" counts as a PIN here.
                                    if (!sessionManager_module.GetDistributorLoginPIN().equals(""))
                                    {
                                        //This Is To Enter Pin
                                        Intent intent_price = new Intent(Splash.this, IFAEnterPin_Activity.class);
                                        startActivity(intent_price);
                                        finish();


                                    }
                                    else
                                    {
                                        //This Is To Set Pin
                                        Intent intent_price = new Intent(Splash.this, IFA_SetPinActivity.class);
                                        startActivity(intent_price);
                                        finish();
                                    }

                                }
                                else
                                {


                                    //This Is Login Activity
                                    Intent intent_price = new Intent(Splash.this, Login_Activity.class);
                                    startActivity(intent_price);
                                    finish();
                                }
                            }
                            else
                            {
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        relative_no_internet.setVisibility(View.VISIBLE);
                                        relative_splash_content.setVisibility(View.GONE);
                                    }
                                });
                            }

                            break;

                        default:
                            // Unknown or empty modes skip the PIN screens and go straight to login
                            // when online.
                            if (Internet_Connection_Class.isNetworkAvailable(Splash.this))
                            {


                                //This Is Login Activity
                                Intent intent_price = new Intent(Splash.this, Login_Activity.class);
                                startActivity(intent_price);
                                finish();
                            }
                            else
                            {
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        relative_no_internet.setVisibility(View.VISIBLE);
                                        relative_splash_content.setVisibility(View.GONE);
                                    }
                                });
                            }
                            break;

                    }

                } catch (Exception ex)
                {
                    // Any exception in the body is only printed, so the splash stays up with no
                    // navigation.
                    ex.printStackTrace();
                }


            }
        };
        //Starting Thread
        splash_screen.start();

    }


}
