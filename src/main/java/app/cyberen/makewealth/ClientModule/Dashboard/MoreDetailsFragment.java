/*
 * Builds the account menu screen of the client dashboard: it shows the signed-in client's name,
 * email and mobile number from the session store and wires each menu row to an action. Those
 * actions open other screens, open the app's store page, share a store link, compose a query or
 * feedback email, or log out. Rows that need the network check connectivity first and, when it is
 * missing, show the no-internet overlay instead of acting. All views are looked up, themed and
 * given listeners in onCreateView, and callRatingDialog and setAppTheme are helpers called from
 * there. The session manager is shared by every handler and is read again at click time, so values
 * changed elsewhere are picked up.
 */
package app.cyberen.makewealth.ClientModule.Dashboard;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.ClientModule.ClientAboutUs_Activity;
import app.cyberen.makewealth.ClientModule.ClientPreview_Module.PersonalDetails_Preview;
import app.cyberen.makewealth.ClientModule.FaqAndTOS_Activity;
import app.cyberen.makewealth.ClientModule.GetInTouchActivity;
import app.cyberen.makewealth.ClientModule.MyOrders.MyOrders_Activity;
import app.cyberen.makewealth.ClientModule.OnBoardModule.Personal_Details_Activity;
import app.cyberen.makewealth.LoginModule.Login_Activity;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

public class MoreDetailsFragment extends Fragment {

    /**
     * Labels for the profile header and for each menu row; setAppTheme sizes every one of them, so
     * each must be found in the layout before it runs.
     */
    TextView textView_clientName, textView_emailID, textView_mobileNumber, textView_myOrders, textView_myAccount, textView_sendFeedback, textView_faqs,textView_git,textView_query,
            textView_tos, textView_vu, textView_au, textView_ru, textView_share, lextView_logout;
    /**
     * Menu icons, each tinted in setAppTheme through the theme manager.
     */
    ImageView imageView_MyOrders, imageView_MyAccount, imageView_Feedbacks, imageView_submitQuery,imageView_VersionUpdate,imageView_Faqs, imageView_getInTouch, imageView_rateUs, imageView_share, imageView_about_Us, imageView_logout,imageView_termsOfService;

    /**
     * Profile values copied from the session in onCreateView; they only feed the header text and
     * are not read again by any handler.
     */
    String str_clientName = "", str_emailID = "", str_mobileNumber = "";
    /**
     * linear_more_parent is the root used as the anchor for snackbars and for the whole-layout
     * font call; the other layouts are the clickable menu rows.
     */
    LinearLayout linear_more_parent, linear_layout_myOrders, linear_myAccount, linear_layout_rateUs,linear_layout_versionUpdate, linear_layout_share, linear_layout_logout, linear_about_us, linear_getinTouch,linear_submitQuery, linear_sendFeedback,linear_faq,linear_termsOfService, linear_header_more;
    /**
     * Created in onCreateView and then used by the click handlers to read the UCC code, the
     * version strings and the contact email, and to clear the login on logout.
     */
    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;
    /**
     * Full-screen overlay shown by any network-gated row when there is no connection; only
     * btn_retry hides it again.
     */
    RelativeLayout relative_no_internet;
    Button btn_retry;

    /**
     * Creates the session and theme helpers, inflates the layout, binds every view, fills the
     * header and attaches all row, retry and back-key listeners before returning the view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Both helpers are created before inflation because setAppTheme and every listener below
        // read them; the theme manager is given the scheme colour stored in the session.
        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.moredetails_fragment, container, false);

        textView_clientName = (TextView) view.findViewById(R.id.textView_clientName);
        textView_emailID = (TextView) view.findViewById(R.id.textView_emailID);
        textView_mobileNumber = (TextView) view.findViewById(R.id.textView_mobileNumber);
        imageView_MyOrders = (ImageView) view.findViewById(R.id.imageView_MyOrders);
        imageView_MyAccount = (ImageView) view.findViewById(R.id.imageView_MyAccount);
        imageView_Feedbacks = (ImageView) view.findViewById(R.id.imageView_Feedbacks);
        imageView_submitQuery = (ImageView) view.findViewById(R.id.imageView_submitQuery);
        imageView_Faqs = (ImageView) view.findViewById(R.id.imageView_Faqs);
        imageView_getInTouch = (ImageView) view.findViewById(R.id.imageView_getInTouch);
        imageView_VersionUpdate = (ImageView) view.findViewById(R.id.imageView_VersionUpdate);
        imageView_rateUs = (ImageView) view.findViewById(R.id.imageView_rateUs);
        imageView_share = (ImageView) view.findViewById(R.id.imageView_share);
        imageView_about_Us = (ImageView) view.findViewById(R.id.imageView_about_Us);
        imageView_termsOfService=(ImageView)view.findViewById(R.id.imageView_termsOfService);
        imageView_logout = (ImageView) view.findViewById(R.id.imageView_logout);
        linear_more_parent = (LinearLayout) view.findViewById(R.id.linear_more_parent);
        linear_layout_myOrders = (LinearLayout) view.findViewById(R.id.linear_layout_myOrders);
        linear_myAccount = (LinearLayout) view.findViewById(R.id.linear_myAccount);
        linear_layout_rateUs = (LinearLayout) view.findViewById(R.id.linear_layout_rateUs);
        linear_layout_share = (LinearLayout) view.findViewById(R.id.linear_layout_share);
        linear_layout_logout = (LinearLayout) view.findViewById(R.id.linear_layout_logout);
        linear_about_us = (LinearLayout) view.findViewById(R.id.linear_about_us);
        linear_getinTouch = (LinearLayout) view.findViewById(R.id.linear_getinTouch);
        linear_sendFeedback = (LinearLayout) view.findViewById(R.id.linear_sendFeedback);
        linear_submitQuery = (LinearLayout) view.findViewById(R.id.linear_submitQuery);
        linear_faq = (LinearLayout) view.findViewById(R.id.linear_faq);
        linear_termsOfService = (LinearLayout) view.findViewById(R.id.linear_termsOfService);
        linear_layout_versionUpdate = (LinearLayout) view.findViewById(R.id.linear_layout_versionUpdate);
        linear_header_more = (LinearLayout) view.findViewById(R.id.linear_header_more);
        relative_no_internet = (RelativeLayout) view.findViewById(R.id.relative_no_internet);
        btn_retry = (Button) view.findViewById(R.id.btn_retry);

        textView_myOrders = (TextView) view.findViewById(R.id.textView_myOrders);
        textView_myAccount = (TextView) view.findViewById(R.id.textView_myAccount);
        textView_sendFeedback = (TextView) view.findViewById(R.id.textView_sendFeedback);
        textView_query=(TextView)view.findViewById(R.id.textView_query);
        textView_faqs = (TextView) view.findViewById(R.id.textView_faqs);
        textView_tos = (TextView) view.findViewById(R.id.textView_tos);
        textView_git = (TextView) view.findViewById(R.id.textView_git);

        textView_vu = (TextView) view.findViewById(R.id.textView_vu);
        textView_au = (TextView) view.findViewById(R.id.textView_au);
        textView_ru = (TextView) view.findViewById(R.id.textView_ru);
        textView_share = (TextView) view.findViewById(R.id.textView_share);
        lextView_logout = (TextView) view.findViewById(R.id.lextView_logout);

        // Runs only after every view above has been found, since it sets sizes and tints on all of
        // them; the overlay is then hidden so the screen starts in its normal state.
        setAppTheme();
        relative_no_internet.setVisibility(View.GONE);

        // Read once here; the header does not refresh if the session changes while this view
        // exists.
        str_clientName = sessionManager_module.GetClientName();
        str_emailID = sessionManager_module.GetClientEmailID();
        str_mobileNumber = sessionManager_module.GetClientMobileNumber();


        // The session may hold the literal text "null" as well as an empty string; both count as
        // missing. For example, an empty name shows "User", and an empty email or mobile number
        // shows "NA".
        if (str_clientName.equals("null") || str_clientName.equals("")) {
            textView_clientName.setText("User");
        } else {
            textView_clientName.setText(str_clientName);
        }

        if (str_emailID.equals("null") || str_emailID.equals("")) {
            textView_emailID.setText("NA");
        } else {
            textView_emailID.setText(str_emailID);
        }

        if (str_mobileNumber.equals("null") || str_mobileNumber.equals("")) {
            textView_mobileNumber.setText("NA");
        } else {
            textView_mobileNumber.setText(str_mobileNumber);
        }



        // Retry only hides the overlay when a connection is present again; it does not repeat the
        // action that was blocked, so the user must tap the row again. With no connection the
        // overlay stays visible.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    relative_no_internet.setVisibility(View.GONE);
                }
            }
        });

        linear_layout_myOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Orders need a completed onboarding. An empty UCC code or the text "null" is
                // treated as not onboarded here.
                if (!sessionManager_module.GetClientUCC_Code().equals("") && !sessionManager_module.GetClientUCC_Code().equals("null")) {
                    startActivity(new Intent(getActivity(), MyOrders_Activity.class));
                } else {
                    Constant_class.setSnackBar(linear_more_parent, "Client Onboard Not Done.");
                }
            }
        });

        // Offers an update only when the stored current version is numerically greater than the
        // stored previous version; for example "2.1" against "2.0" gives 2.1 > 2.0 and shows the
        // dialog, while equal values show the "No updates" snackbar. Both strings are parsed with
        // Double.valueOf, so each must hold a plain decimal number.
        linear_layout_versionUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String currentVersion = sessionManager_module.GetClientApp_CurrentVersion();
                String previousVersion = sessionManager_module.GetClientApp_Previous_Version();
                if (Double.valueOf(currentVersion) > Double.valueOf(previousVersion)) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setCancelable(true);
                    alertDialog.setTitle("New Update Avaliable");
                    alertDialog.setMessage("There is a new version available. Please update the app.");
                    alertDialog.setPositiveButton("Update App", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The market: URI opens the store app on this package's page. The
                            // flags make the store open as a separate document task that is kept
                            // out of history, so going back returns to this app.
                            Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                // No market app installed, open the store page in a browser
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                            }
                        }
                    });
                    AlertDialog alert11 = alertDialog.create();
                    alert11.show();
                } else {
                    Constant_class.setSnackBar(linear_more_parent, "No updates avaliable.");
                }
            }
        });

        // Opens the about screen directly, with no network check.
        linear_about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ClientAboutUs_Activity.class));
            }
        });

        // Rating needs the network, so without a connection only the overlay appears and no dialog
        // is built.
        linear_layout_rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Connection_Class.isNetworkAvailable(getActivity())) {
                    callRatingDialog();
                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }


            }
        });
        // FAQ and terms of service share one activity; the "clickFlag" extra tells it which
        // content to show, so that exact string must match what FaqAndTOS_Activity expects.
        linear_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Connection_Class.isNetworkAvailable(getActivity())) {
                   Intent intent=new Intent(getActivity(),FaqAndTOS_Activity.class);
                    intent.putExtra("clickFlag","FAQ's");
                    getActivity().startActivity(intent);
                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }

            }
        });

        linear_termsOfService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Connection_Class.isNetworkAvailable(getActivity())) {
                    Intent intent=new Intent(getActivity(),FaqAndTOS_Activity.class);
                    // Same activity as the FAQ row, told by this flag text to show the terms
                    // instead.
                    intent.putExtra("clickFlag","Term of Service");
                    getActivity().startActivity(intent);
                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }


            }
        });


        // Sends a plain-text share with the app name as subject and a store link built from the
        // package name; any failure, including no app able to receive it, is only printed and the
        // tap does nothing visible.
        linear_layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getResources().getString(R.string.app_name));
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, "The new way of MF Transaction is here...\n"+"https://play.google.com/store/apps/details?id="+getActivity().getPackageName());
                    startActivity(Intent.createChooser(intent, "Share Via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens the contact screen only when a connection is present; otherwise the overlay is
        // shown.
        linear_getinTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    Intent intent = new Intent(getActivity(), GetInTouchActivity.class);
                    startActivity(intent);
                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }

            }
        });

        // Composes an email to the client's advisor address held in the session. ACTION_SENDTO
        // with a mailto: URI limits the chooser to email apps, and the blank lines at the start of
        // the body leave room for the user's text above the appended device details.
        linear_submitQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    try {
                        // Device details are written to the log as well as placed in the mail
                        // body, so both show the same values.
                        String TAG = "TAG";
                        Log.i(TAG, "MODEL: " + Build.MODEL);
                        Log.i(TAG, "Manufacture: " + Build.MANUFACTURER);
                        Log.i(TAG, "brand: " + Build.BRAND);
                        Log.i(TAG, "SDK  " + Build.VERSION.SDK);
                        Log.i(TAG, "Version Code: " + Build.VERSION.RELEASE);

                        String email = sessionManager_module.GetClientIFAEmail();
                        String subject = "Query on " + getResources().getString(R.string.app_name);
                        String body = "\n\n\n\n\n****Please do not delete the info below****" +
                                "\n\nDevice Info :-" + "\nModel : " + Build.MODEL +
                                "\nManufacture : " + Build.MANUFACTURER +
                                "\nBrand : " + Build.BRAND +
                                "\nSDK Version : " + Build.VERSION.SDK +
                                "\nAndroid Version : " + Build.VERSION.RELEASE;

                        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
                        // A missing email app raises ActivityNotFoundException, which is caught
                        // and printed so the fragment keeps running.
                        startActivity(Intent.createChooser(emailIntent, "Submit Query"));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                } else {

                    relative_no_internet.setVisibility(View.VISIBLE);
                }


            }
        });


        // Same flow as the query row, sent to the same advisor address; only the subject prefix
        // and the chooser title differ.
        linear_sendFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {


                    try {

                        String TAG = "TAG";
                        Log.i(TAG, "MODEL: " + Build.MODEL);
                        Log.i(TAG, "Manufacture: " + Build.MANUFACTURER);
                        Log.i(TAG, "brand: " + Build.BRAND);
                        Log.i(TAG, "SDK  " + Build.VERSION.SDK);
                        Log.i(TAG, "Version Code: " + Build.VERSION.RELEASE);

                        String email = sessionManager_module.GetClientIFAEmail();
                        String subject = "Feedback on " + getResources().getString(R.string.app_name);
                        String body = "\n\n\n\n\n****Please do not delete the info below****" +
                                "\n\nDevice Info :-" + "\nModel : " + Build.MODEL +
                                "\nManufacture : " + Build.MANUFACTURER +
                                "\nBrand : " + Build.BRAND +
                                "\nSDK Version : " + Build.VERSION.SDK +
                                "\nAndroid Version : " + Build.VERSION.RELEASE;

                        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
                        startActivity(Intent.createChooser(emailIntent, "Submit Feedback"));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }


                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }

            }
        });

        // The UCC code decides the destination: a real code opens the read-only preview of
        // personal details, while an empty or "null" code starts the onboarding form.
        linear_myAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    if (!sessionManager_module.GetClientUCC_Code().equals("") && !sessionManager_module.GetClientUCC_Code().equals("null")) {
                        startActivity(new Intent(getActivity(), PersonalDetails_Preview.class));
                    } else {
                        startActivity(new Intent(getActivity(), Personal_Details_Activity.class));
                    }
                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        // Logout asks for confirmation in a dialog that cannot be dismissed by tapping outside or
        // pressing back, so the user must choose Yes or No.
        linear_layout_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                alertDialog.setCancelable(false);
                alertDialog.setMessage("Are you sure you want to logout?");
                alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The login mode is cleared before LogOutClient runs. Login_Activity is
                        // started and the host activity is then finished, so back cannot return to
                        // the dashboard.
                        sessionManager_module.PutClientLoginMode("");
                        sessionManager_module.LogOutClient();
                        startActivity(new Intent(getActivity(), Login_Activity.class));
                        getActivity().finish();
                    }
                });
                alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                AlertDialog alert11 = alertDialog.create();
                alert11.show();
                // The message TextView is looked up after show(), once the dialog's layout exists,
                // so the app font can be applied to it.
                TextView messageText = (TextView) alert11.findViewById(android.R.id.message);
                Constant_class.overrideFonts(getContext(), messageText);
            }
        });

        // The root must be focusable and hold focus for its key listener to receive the back key
        // while this fragment is showing.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key release, so one back press starts DashboardPage once;
                // returning true consumes the event, which keeps the default back handling from
                // also running.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    startActivity(new Intent(getActivity(), DashboardPage.class));
                    return true;
                }
                return false;
            }
        });

        return view;
    }
    /**
     * Shows a custom rate-the-app dialog; it cannot be cancelled, so only "no thanks" or "rate
     * now" close it, and "rate now" opens the store page the same way as the update dialog.
     */
    private void callRatingDialog() {
        android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(getContext());
        // Inflated with a null parent because the view is handed to the dialog builder rather than
        // added to a layout here.
        View mView = getActivity().getLayoutInflater().inflate(R.layout.custom_aler_update, null);
        final TextView textView_no_thanks = (TextView) mView.findViewById(R.id.textView_no_thanks);
        final TextView textView_rate_now = (TextView) mView.findViewById(R.id.textView_rate_now);
        final LinearLayout linear_custom_dialog = (LinearLayout) mView.findViewById(R.id.linear_custom_dialog);
        Constant_class.overrideFonts(getContext(), linear_custom_dialog);

        mBuilder.setView(mView);
        mBuilder.setCancelable(false);
        final android.app.AlertDialog dialog = mBuilder.create();
        // Fonts are applied before and after show(), and the rate-now label is then made extra
        // bold, so it differs from the other dialog text.
        dialog.show();

        Constant_class.overrideFonts(getContext(), linear_custom_dialog);
        Constant_class.setFontFamilyExtraBoldTextView(getActivity(), textView_rate_now);

        textView_no_thanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        textView_rate_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the store opens so it is not still showing when
                // the user returns.
                dialog.dismiss();
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    // If no app handles market: URIs, the same page is opened with an http store
                    // link, which a browser can handle.
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // No market app installed, open the store page in a browser
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
            }
        });
    }

    /**
     * Converts fixed pixel sizes to sp through the theme manager, because setTextSize with one
     * argument takes sp: the name is 58, the email 40, the mobile number 38 and every menu label
     * 42. It then tints the icons and retry button and applies the app font across the layout.
     */
    private void setAppTheme() {
        textView_clientName.setTextSize(appThemeManager.px2sp(getContext(), 58.0F));
        textView_emailID.setTextSize(appThemeManager.px2sp(getContext(), 40.0F));
        textView_mobileNumber.setTextSize(appThemeManager.px2sp(getContext(), 38.0F));

        textView_myOrders.setTextSize(appThemeManager.px2sp(getContext(), 42.0F));
        textView_myAccount.setTextSize(appThemeManager.px2sp(getContext(), 42.0F));
        textView_sendFeedback.setTextSize(appThemeManager.px2sp(getContext(), 42.0F));
        textView_query.setTextSize(appThemeManager.px2sp(getContext(), 42.0F));
        textView_faqs.setTextSize(appThemeManager.px2sp(getContext(), 42.0F));
        textView_tos.setTextSize(appThemeManager.px2sp(getContext(), 42.0F));
        textView_git.setTextSize(appThemeManager.px2sp(getContext(), 42.0F));

        textView_vu.setTextSize(appThemeManager.px2sp(getContext(), 42.0F));
        textView_au.setTextSize(appThemeManager.px2sp(getContext(), 42.0F));
        textView_ru.setTextSize(appThemeManager.px2sp(getContext(), 42.0F));
        textView_share.setTextSize(appThemeManager.px2sp(getContext(), 42.0F));
        lextView_logout.setTextSize(appThemeManager.px2sp(getContext(), 42.0F));

        appThemeManager.setIconColor(imageView_MyOrders);
        appThemeManager.setIconColor(imageView_MyAccount);
        appThemeManager.setIconColor( imageView_Feedbacks);
        appThemeManager.setIconColor(imageView_submitQuery);
        appThemeManager.setIconColor(imageView_Faqs);
        appThemeManager.setIconColor( imageView_getInTouch);
        appThemeManager.setIconColor( imageView_VersionUpdate);
        appThemeManager.setIconColor(imageView_termsOfService);
        appThemeManager.setIconColor(imageView_rateUs);
        appThemeManager.setIconColor(imageView_share);
        appThemeManager.setIconColor(imageView_logout);

        appThemeManager.setButtonColor(btn_retry);
        appThemeManager.setIconColor(imageView_about_Us);
        // The whole-layout font call comes before the extra-bold call on the client name, so the
        // name ends with the extra-bold face.
        Constant_class.overrideFonts(getContext(), linear_more_parent);

        Constant_class.setFontFamilyExtraBoldTextView(getContext(), textView_clientName);
    }

}
