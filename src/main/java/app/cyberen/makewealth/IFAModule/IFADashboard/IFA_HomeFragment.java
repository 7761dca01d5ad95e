/*
 * Builds the adviser dashboard home screen from values stored in SessionManager_Module: it binds
 * the layout's views, applies theme sizes, colours and fonts, and fills in the client and lead
 * counts, the name and a "Last Visited" line. When fewer than 15 days are pending and the dialog
 * flag is not yet "dialog_shown", it shows a non-cancelable renewal dialog; both of its buttons
 * record that flag so the dialog does not come back. Each category tile writes a class code and a
 * fund-type label into the session before it opens IFAFundList_Activity. Network-gated taps show a
 * no-internet panel when offline, and Back asks before sending the user to the home screen.
 */
package app.cyberen.makewealth.IFAModule.IFADashboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.AppPayment_Activity;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.IFAModule.DistributorSearchScheme_Activity;
import app.cyberen.makewealth.IFAModule.IFADashboard_FundList.IFAFundList_Activity;
import app.cyberen.makewealth.IFAModule.IFAHomeModule.ClientLeads_Activity;
import app.cyberen.makewealth.IFAModule.IFAHomeModule.ClientList_Activity;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Every view is kept in a field rather than a local so that the anonymous listeners and
 * setAppTheme can reach the views after onCreateView has bound them.
 */
public class IFA_HomeFragment extends Fragment {

    LinearLayout linear_ifa_home, linear_parent_home;
    LinearLayout linear_layout_clientCounts, linear_layout_leadCounts;
    LinearLayout linear_layout_equity_LC, linear_layout_equity_SC, linear_layout_equity_MC, linear_layout_equity_MLC;
    LinearLayout linear_layout_DB, linear_layout_ELSS, linear_layout_Thematic, linear_layout_Hybrid;
    LinearLayout linearLayout_firstLine, linearLayout_secondLine;

    /**
     * Used together with relative_no_internet, and styled by appThemeManager in setAppTheme.
     */
    Button btn_retry;///if no internet
    /**
     * Every network-gated tap makes this panel visible when no network is found, and only
     * btn_retry hides it again.
     */
    RelativeLayout relative_no_internet;

    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;

    EditText edtText_searchScheme;
    ImageView imageView_search;

    TextView textView_Date, textView_clientCounts, textView_leadCounts, textView_IFAName, textView_Welcome;

    ImageView imageView_dash_equity_lc, imageView_dash_equity_sc, imageView_dash_equity_mc, imageView_dash_equity_multiC;
    ImageView imageView_dash_equity_debt, imageView_dash_equity_elss, imageView_dash_equity_thematic, imageView_dash_equity_hybrid;

    TextView textView_elc, textView_esc, textView_emdc, textView_emlc, textView_ed;
    TextView textView_eelss, textView_ethem, textView_eHyb;

    TextView textView_ClientText, textView_LeadText, textView_ClientReadyInvest, textView_clientMissed;

    /**
     * These start empty and are overwritten from the session in onCreateView. str_pendingDays must
     * hold a whole number, because it is parsed with Integer.valueOf.
     */
    String str_ifaName = "", str_ifaLoginDate = "", str_DOE = "", str_pendingDays = "";
    /**
     * textView_date shows the DOE value, and textView_clickHere opens the payment screen without
     * the dialog.
     */
    TextView textView_date, textView_clickHere, textView_dateInfo, textView_paymentInfo;

    /**
     * Binds the views, styles them, fills them from the session, decides on the renewal dialog,
     * wires every click listener and then the Back-key handler, and returns the inflated view. The
     * order matters: setAppTheme and all the listener calls need the findViewById results first.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The session manager is created first because the theme manager's constructor takes the
        // stored colour scheme from it.
        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());

        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it to the container itself.
        View view = inflater.inflate(R.layout.ifa_homefragment, container, false);

        linear_ifa_home = (LinearLayout) view.findViewById(R.id.linear_ifa_home);

        relative_no_internet = (RelativeLayout) view.findViewById(R.id.relative_no_internet);
        btn_retry = (Button) view.findViewById(R.id.btn_retry);

        textView_Date = (TextView) view.findViewById(R.id.textView_Date);
        textView_clientCounts = (TextView) view.findViewById(R.id.textView_clientCounts);
        textView_leadCounts = (TextView) view.findViewById(R.id.textView_leadCounts);

        textView_IFAName = (TextView) view.findViewById(R.id.textView_IFAName);
        textView_Welcome = (TextView) view.findViewById(R.id.textView_Welcome);

        edtText_searchScheme = (EditText) view.findViewById(R.id.edtText_searchScheme);
        imageView_search = (ImageView) view.findViewById(R.id.imageView_search);

        imageView_dash_equity_lc = (ImageView) view.findViewById(R.id.imageView_dash_equity_lc);
        imageView_dash_equity_sc = (ImageView) view.findViewById(R.id.imageView_dash_equity_sc);
        imageView_dash_equity_mc = (ImageView) view.findViewById(R.id.imageView_dash_equity_mc);
        imageView_dash_equity_multiC = (ImageView) view.findViewById(R.id.imageView_dash_equity_multiC);
        imageView_dash_equity_debt = (ImageView) view.findViewById(R.id.imageView_dash_equity_debt);
        imageView_dash_equity_elss = (ImageView) view.findViewById(R.id.imageView_dash_equity_elss);
        imageView_dash_equity_thematic = (ImageView) view.findViewById(R.id.imageView_dash_equity_thematic);
        imageView_dash_equity_hybrid = (ImageView) view.findViewById(R.id.imageView_dash_equity_hybrid);

        linear_parent_home = (LinearLayout) view.findViewById(R.id.linear_parent_home);

        linearLayout_firstLine = (LinearLayout) view.findViewById(R.id.linearLayout_firstLine);
        linearLayout_secondLine = (LinearLayout) view.findViewById(R.id.linearLayout_secondLine);

        linear_layout_clientCounts = (LinearLayout) view.findViewById(R.id.linear_layout_clientCounts);
        linear_layout_leadCounts = (LinearLayout) view.findViewById(R.id.linear_layout_leadCounts);

        /////Equity
        linear_layout_equity_LC = (LinearLayout) view.findViewById(R.id.linear_layout_equity_LC);
        linear_layout_equity_SC = (LinearLayout) view.findViewById(R.id.linear_layout_equity_SC);
        linear_layout_equity_MC = (LinearLayout) view.findViewById(R.id.linear_layout_equity_MC);
        linear_layout_equity_MLC = (LinearLayout) view.findViewById(R.id.linear_layout_equity_MLC);
        linear_layout_DB = (LinearLayout) view.findViewById(R.id.linear_layout_DB);
        linear_layout_ELSS = (LinearLayout) view.findViewById(R.id.linear_layout_ELSS);
        linear_layout_Thematic = (LinearLayout) view.findViewById(R.id.linear_layout_Thematic);
        linear_layout_Hybrid = (LinearLayout) view.findViewById(R.id.linear_layout_Hybrid);

        textView_date = (TextView) view.findViewById(R.id.textView_date);
        textView_clickHere = (TextView) view.findViewById(R.id.textView_clickHere);

        textView_ClientText = (TextView) view.findViewById(R.id.textView_ClientText);
        textView_LeadText = (TextView) view.findViewById(R.id.textView_LeadText);
        textView_ClientReadyInvest = (TextView) view.findViewById(R.id.textView_ClientReadyInvest);
        textView_clientMissed = (TextView) view.findViewById(R.id.textView_clientMissed);

        textView_dateInfo = (TextView) view.findViewById(R.id.textView_dateInfo);
        textView_paymentInfo = (TextView) view.findViewById(R.id.textView_paymentInfo);

        textView_elc = (TextView) view.findViewById(R.id.textView_elc);
        textView_esc = (TextView) view.findViewById(R.id.textView_esc);
        textView_emdc = (TextView) view.findViewById(R.id.textView_emdc);
        textView_emlc = (TextView) view.findViewById(R.id.textView_emlc);
        textView_ed = (TextView) view.findViewById(R.id.textView_ed);
        textView_eelss = (TextView) view.findViewById(R.id.textView_eelss);
        textView_ethem = (TextView) view.findViewById(R.id.textView_ethem);
        textView_eHyb = (TextView) view.findViewById(R.id.textView_eHyb);

        // This has to run after all the findViewById calls above, because setAppTheme dereferences
        // these fields directly.
        setAppTheme();

        // The DOE text is shown as stored, with no date parsing. The pending-days text is only
        // compared numerically below.
        str_DOE = sessionManager_module.GetDistributorDOE();
        str_pendingDays = sessionManager_module.GetDistributorDateDifference();
        textView_date.setText(str_DOE);

        textView_clientCounts.setText(sessionManager_module.GetDistributorTotalClients());
        textView_leadCounts.setText(sessionManager_module.GetDistributorTotalLeads());

        // The name and login time are read now but applied further down, after the listeners are
        // wired, including the fallbacks for empty or "null" text.
        str_ifaName = sessionManager_module.GetDistributorName();
        str_ifaLoginDate = sessionManager_module.GetDistributorLoginTime();

        /*********************************Dialog to show validity
         * less than 15 days before plan expiry show dialog popup
         ****************************/
        if(Integer.valueOf(str_pendingDays)<15){

            // This check makes the dialog appear only until one of its two buttons writes
            // "dialog_shown". If the flag is already set, the two info lines keep whatever
            // visibility the layout gives them, which is the only path that leaves them untouched.
            if(!sessionManager_module.GetDistributorShowDialogFlag().equals("dialog_shown")){

                linearLayout_firstLine.setVisibility(View.GONE);
                linearLayout_secondLine.setVisibility(View.GONE);

                // The inflate parent is null because AlertDialog.Builder.setView supplies the
                // container for the dialog content.
                LayoutInflater layoutInflaterAndroid = getActivity().getLayoutInflater();
                View dialogView = layoutInflaterAndroid.inflate(R.layout.product_subscription_dialog, null);

                LinearLayout layout= (LinearLayout) dialogView.findViewById(R.id.linear_bsedialog_parent);

                final TextView textView_importantText = (TextView) dialogView.findViewById(R.id.textView_importantText);
                final TextView textView_product_Text = (TextView) dialogView.findViewById(R.id.textView_product_Text);
                final TextView textView_expDate = (TextView) dialogView.findViewById(R.id.textView_expDate);
                final TextView textView_remindLater = (TextView) dialogView.findViewById(R.id.textView_remindLater);
                final TextView textView_payment = (TextView) dialogView.findViewById(R.id.textView_payment);
                final TextView textView_companyName = (TextView) dialogView.findViewById(R.id.textView_companyName);
                final TextView textView_hello = (TextView) dialogView.findViewById(R.id.textView_hello);

                textView_companyName.setText(sessionManager_module.GetDistributorName());

                // The general font override on the dialog root runs first, and the extra-bold
                // calls come after it so that the general override does not replace them.
                Constant_class.overrideFonts(getContext(), layout);
                Constant_class.setFontFamilyExtraBoldTextView(getActivity(), textView_importantText);
                Constant_class.setFontFamilyExtraBoldTextView(getActivity(), textView_companyName);

                Constant_class.setFontFamilyExtraBoldTextView(getActivity(), textView_expDate);
                textView_expDate.setText(str_DOE);
                // Color.parseColor throws IllegalArgumentException if the stored scheme colour is
                // not a parsable colour string.
                textView_expDate.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));

                // Text sizes come from px2sp with fixed inputs: 50 for the heading, 36 for the
                // body lines and 34 for the two action texts.
                textView_importantText.setTextSize(appThemeManager.px2sp(getContext(), 50));
                textView_product_Text.setTextSize(appThemeManager.px2sp(getContext(), 36));
                textView_companyName.setTextSize(appThemeManager.px2sp(getContext(), 36));
                textView_hello.setTextSize(appThemeManager.px2sp(getContext(), 36));
                textView_expDate.setTextSize(appThemeManager.px2sp(getContext(), 36));
                textView_remindLater.setTextSize(appThemeManager.px2sp(getContext(), 34));
                textView_payment.setTextSize(appThemeManager.px2sp(getContext(), 34));

                AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(getContext());
                alertDialogBuilderUserInput.setView(dialogView);
                // Because the dialog cannot be cancelled, Back and outside taps do not close it.
                // It can only end through the two text buttons, which are also the only places
                // that set the flag.
                alertDialogBuilderUserInput.setCancelable(false);

                final AlertDialog alertDialog = alertDialogBuilderUserInput.create();
                // The dialog is shown before the listeners are attached, which is harmless because
                // the listeners are attached within this same onCreateView call.
                alertDialog.show();

                textView_remindLater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        // Despite the "remind later" label, this writes the same "dialog_shown"
                        // flag as the payment button, so the dialog stays suppressed for as long
                        // as that stored flag remains.
                        sessionManager_module.PutDistributorShowDialogFlag("dialog_shown");
                    }
                });

                // Dismisses the dialog, opens the payment screen with the session payment URL and
                // the "DashboardPage" origin tag, and then marks the dialog as shown.
                textView_payment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(getActivity(), AppPayment_Activity.class);
                        intent.putExtra("loginVia_flag", "DashboardPage");
                        intent.putExtra("paymentUrl",sessionManager_module.GetDistributorPaymentAppUrl());
                        startActivity(intent);
                        sessionManager_module.PutDistributorShowDialogFlag("dialog_shown");
                    }
                });
            }

        }else{

            linearLayout_firstLine.setVisibility(View.GONE);
            linearLayout_secondLine.setVisibility(View.GONE);
        }
        /************** Large Cap *****************/
        linear_layout_equity_LC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    // Both session writes happen before startActivity, so the session already
                    // holds the chosen code and label when IFAFundList_Activity is launched.
                    sessionManager_module.PutDistributorScheme_ClassCode("31");
                    sessionManager_module.PutDistributorFundType("Equity-Large Cap");
                    startActivity(new Intent(getActivity(), IFAFundList_Activity.class));
                }else{
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });
        /**************Open payment page to renew subscription ************/
        textView_clickHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AppPayment_Activity.class);
                        intent.putExtra("loginVia_flag", "DashboardPage");
                        intent.putExtra("paymentUrl",sessionManager_module.GetDistributorPaymentAppUrl());
                    startActivity(intent);
            }
        });

        /************** Small CapCode *****************/
        linear_layout_equity_SC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the Large Cap tile, with code "33".
                if(Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    sessionManager_module.PutDistributorScheme_ClassCode("33");
                    sessionManager_module.PutDistributorFundType("Equity-Small Cap");
                    startActivity(new Intent(getActivity(), IFAFundList_Activity.class));
                }else{
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });
        /************** Mid Cap *****************/
        linear_layout_equity_MC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern, with code "32" for Mid Cap.
                if(Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    sessionManager_module.PutDistributorScheme_ClassCode("32");
                    sessionManager_module.PutDistributorFundType("Equity-Mid Cap");
                    startActivity(new Intent(getActivity(), IFAFundList_Activity.class));
                }else{
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });
        /************** Multi Cap Code ***************/
        linear_layout_equity_MLC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern, with code "49" for Multi Cap.
                if(Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    sessionManager_module.PutDistributorScheme_ClassCode("49");
                    sessionManager_module.PutDistributorFundType("Equity-Multi Cap");
                    startActivity(new Intent(getActivity(), IFAFundList_Activity.class));
                }else{
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });
        /************** Debt Code *****************/
        linear_layout_DB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern, with code "40" and the plain label "Debt".
                if(Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    sessionManager_module.PutDistributorScheme_ClassCode("40");
                    sessionManager_module.PutDistributorFundType("Debt");
                    startActivity(new Intent(getActivity(), IFAFundList_Activity.class));
                }else{
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });
        /************** ELSS Code *****************/
        linear_layout_ELSS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern, with code "8" and the label "ELSS".
                if(Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    sessionManager_module.PutDistributorScheme_ClassCode("8");
                    sessionManager_module.PutDistributorFundType("ELSS");
                    startActivity(new Intent(getActivity(), IFAFundList_Activity.class));
                }else{
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });
        /************** thematic CapCode *****************/
        linear_layout_Thematic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern, with code "64" and the label "Thematic".
                if(Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    sessionManager_module.PutDistributorScheme_ClassCode("64");
                    sessionManager_module.PutDistributorFundType("Thematic");
                    startActivity(new Intent(getActivity(), IFAFundList_Activity.class));
                }else{
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });
        /********************* Hybrid Code ****************/
        linear_layout_Hybrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern, with code "44" and the label "Hybrid".
                if(Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    sessionManager_module.PutDistributorScheme_ClassCode("44");
                    sessionManager_module.PutDistributorFundType("Hybrid");
                    startActivity(new Intent(getActivity(), IFAFundList_Activity.class));
                }else{
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });
        /*************************Retry for network****************************/
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only hides the panel once the network is back, and while offline it does
                // nothing. It does not repeat the tap that raised the panel, so the user has to
                // tap that tile again.
                if(Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    relative_no_internet.setVisibility(View.GONE);
                }
            }
        });
        /*************Getting current date from system*********************/
        if(str_ifaName.equals("null") || str_ifaName.equals("")){
            textView_IFAName.setText("User");
        }else{
            textView_IFAName.setText(str_ifaName);
        }
        // When no stored login time exists, the current device time is shown instead. It is
        // formatted in the default locale as a two-digit day, a short month name, a four-digit
        // year and a 12-hour time with an AM/PM marker.
        if(str_ifaLoginDate.equals("null") || str_ifaLoginDate.equals("")){
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy hh:mm:ss a");
            String Date = formatter.format(currentTime);
            // Echoes the formatted fallback time to standard output, which goes to the device log
            // on Android.
            System.out.println(Date);
            textView_Date.setText("Last Visited, "+ Date);
        }
        else {
            textView_Date.setText("Last Visited, " + str_ifaLoginDate);
        }
        /****************************Client List Activity*****************************/
        linear_layout_clientCounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the client list only when online. Otherwise it raises the same no-internet
                // panel as the tiles.
                if(Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    startActivity(new Intent(getActivity(), ClientList_Activity.class));
                }else{
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });
        /****************************Client Leads List Activity*****************************/
        linear_layout_leadCounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same network gate as the client tile, but it opens the leads screen.
                if(Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    startActivity(new Intent(getActivity(), ClientLeads_Activity.class));
                }else{
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });
        /****************************Seach Scheme *****************************************/
        edtText_searchScheme.setOnClickListener(new View.OnClickListener() {
            // A tap on the search field opens the separate search screen instead of taking input
            // in place. This listener checks the network through getActivity, whereas the others
            // use getContext.
            @Override
            public void onClick(View view) {
                if(Internet_Connection_Class.isNetworkAvailable(getActivity())) {
                    Intent intent = new Intent(getActivity(), DistributorSearchScheme_Activity.class);
                    getActivity().startActivity(intent);
                }else{
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });
        /***Back button press dialog handler****/
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Back delivers both a down and an up event, so reacting only to ACTION_UP shows a
                // single dialog per press. Returning true consumes the key, so the default Back
                // handling does not run for it.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        AskOption().show();
                        return true;
                    }
                }
                // Every other key, and the ACTION_DOWN half of Back, is left unhandled so that
                // normal handling continues.
                return false;
            }
        });

        return view;
    }

    /*************ALert dialog for exiting the application*****************/
    private AlertDialog AskOption()
    {
        // A new dialog is built on each call, and the caller shows it, so repeated Back presses
        // can create separate dialog instances.
        AlertDialog myQuittingDialogBox =new AlertDialog.Builder(getActivity())
                .setTitle("Exit")
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // "Yes" launches the launcher home intent with FLAG_ACTIVITY_NEW_TASK,
                        // which is needed when starting outside an existing task. This moves the
                        // app to the background rather than finishing the activity.
                        Intent a = new Intent(Intent.ACTION_MAIN);
                        a.addCategory(Intent.CATEGORY_HOME);
                        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(a);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // "No" only closes the dialog and leaves the dashboard as it was.
                        dialog.dismiss();

                    }
                })
                .create();
        return myQuittingDialogBox;
    }


    /**
     * Applies fixed px2sp text sizes, theme colours for the counts, the date and the click-here
     * text, icon tints for the search and category images, the retry button colour, and finally
     * the fonts. It reads fields, so it must be called after they are bound.
     */
    private void setAppTheme(){

        // The eight category captions share the size input 34, while the counts use 52 and the
        // name uses 44, giving the numbers the most weight.
        textView_elc.setTextSize(appThemeManager.px2sp(getContext(), 34));
        textView_esc.setTextSize(appThemeManager.px2sp(getContext(), 34));
        textView_emdc.setTextSize(appThemeManager.px2sp(getContext(), 34));
        textView_emlc.setTextSize(appThemeManager.px2sp(getContext(), 34));
        textView_ed.setTextSize(appThemeManager.px2sp(getContext(), 34));
        textView_eelss.setTextSize(appThemeManager.px2sp(getContext(), 34));
        textView_ethem.setTextSize(appThemeManager.px2sp(getContext(), 34));
        textView_eHyb.setTextSize(appThemeManager.px2sp(getContext(), 34));

        textView_Welcome.setTextSize(appThemeManager.px2sp(getContext(), 38));
        textView_IFAName.setTextSize(appThemeManager.px2sp(getContext(), 44));
        textView_Date.setTextSize(appThemeManager.px2sp(getContext(), 34));
        textView_clientCounts.setTextSize(appThemeManager.px2sp(getContext(), 52));
        textView_leadCounts.setTextSize(appThemeManager.px2sp(getContext(), 52));

        textView_ClientText.setTextSize(appThemeManager.px2sp(getContext(), 34));
        textView_LeadText.setTextSize(appThemeManager.px2sp(getContext(), 34));
        textView_ClientReadyInvest.setTextSize(appThemeManager.px2sp(getContext(), 24));
        textView_clientMissed.setTextSize(appThemeManager.px2sp(getContext(), 24));
        edtText_searchScheme.setTextSize(appThemeManager.px2sp(getContext(), 36));

        textView_dateInfo.setTextSize(appThemeManager.px2sp(getContext(), 30));
        textView_paymentInfo.setTextSize(appThemeManager.px2sp(getContext(), 30));
        textView_date.setTextSize(appThemeManager.px2sp(getContext(), 32));
        textView_clickHere.setTextSize(appThemeManager.px2sp(getContext(), 34));

        // Only these four texts get the theme colour. The other texts keep the colours defined in
        // the layout.
        appThemeManager.setTextViewColor(textView_clientCounts);
        appThemeManager.setTextViewColor(textView_leadCounts);
        appThemeManager.setTextViewColor(textView_date);
        appThemeManager.setTextViewColor(textView_clickHere);

        appThemeManager.setIconColor(imageView_search);
        appThemeManager.setIconColor(imageView_dash_equity_lc);
        appThemeManager.setIconColor(imageView_dash_equity_sc);
        appThemeManager.setIconColor(imageView_dash_equity_mc);
        appThemeManager.setIconColor(imageView_dash_equity_multiC);
        appThemeManager.setIconColor(imageView_dash_equity_debt);
        appThemeManager.setIconColor(imageView_dash_equity_elss);
        appThemeManager.setIconColor(imageView_dash_equity_thematic);
        appThemeManager.setIconColor(imageView_dash_equity_hybrid);

        // The retry button is styled here along with the rest, even though its panel only appears
        // when a tap finds no network.
        appThemeManager.setButtonColor(btn_retry);

        // The font override on the whole home layout runs before the extra-bold call, so the
        // adviser name keeps its extra-bold face instead of being reset.
        Constant_class.overrideFonts(getContext(), linear_ifa_home);
        Constant_class.setFontFamilyExtraBoldTextView(getActivity(), textView_IFAName);
    }
}
