/*
 * Lets a distributor choose one of their clients and place either an SIP order or a one-time
 * lumpsum order for a single scheme, or put that order in a cart. The scheme's code, name, AMC
 * code and allowed-mode flags come from the session, not the intent. onCreate picks the starting
 * mode, wires every control and sends four Retrofit requests: client list, SIP dates, dividend
 * option flag and minimum purchase amount. Their callbacks fill shared fields, which the invest
 * and cart buttons then check in a fixed order before calling investSIPScheme, investLumpsum or
 * addSchemetoCart. The inner RecyclerView adapter moves a tapped SIP day into the server's gap
 * window and writes final_date.
 */
package app.cyberen.makewealth.IFAModule;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.IFAModule.IFADashboard_FundList.IFAFundList_Activity;
import app.cyberen.makewealth.IFAModule.IFADashboard.IFA_DashboardActivity;
import app.cyberen.makewealth.Pojo_Class.AddToCart_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.AddToCart_Response;
import app.cyberen.makewealth.Pojo_Class.ClientList_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.ClientList_Response;
import app.cyberen.makewealth.Pojo_Class.DividendOption_Response;
import app.cyberen.makewealth.Pojo_Class.IFA_Common_Request_Pojo;
import app.cyberen.makewealth.Pojo_Class.LumpSum_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.MinimumAmount_Response;
import app.cyberen.makewealth.Pojo_Class.SIPDates_Response;
import app.cyberen.makewealth.Pojo_Class.SIP_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.TransactionEntities_responsePojo;
import app.cyberen.makewealth.Pojo_Class.TransactionReturnEntities_Pojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

/**
 * All state lives in instance fields shared by the click listeners and the Retrofit callbacks, so
 * the current value of a field depends on which requests have answered and which controls have
 * been touched so far.
 */
public class IFA_InvestNowActivity extends AppCompatActivity {

    ImageView imageView_BackArrow, imageView_search;
    TextView textView_toolbarHeader;
    EditText edtText_searchClientName;
    /**
     * textView_SIP and textView_OneTime work as a two-way tab. The active tab gets the theme
     * colour as its background and white text, and the other gets a transparent background and the
     * unselected text colour.
     */
    TextView textView_SIP, textView_OneTime, textView_DividendOption, textView_sipDates, textView_DividendOption_purchase;
    AppCompatRadioButton radioBtn_xsip, radioBtn_isip;
    EditText edtText_sip_amount;
    /**
     * Preset chips for the SIP amount box. Tapping one fills that chip, gives the other three the
     * border style and writes its amount into edtText_sip_amount.
     */
    TextView textView_oneThousand, textView_twoThousand, textView_threeThousand, textView_fiveThousand;
    /**
     * Preset chips for the one-time amount box, with the same fill/border pattern, writing into
     * edtText_purchaseAmount.
     */
    TextView textView_oneThousand_ot, textView_twoThousand_ot, textView_threeThousand_ot, textView_fiveThousand_ot;
    /**
     * linear_layout_sip is also the anchor for every snack bar message, lumpsum ones included,
     * even while that panel is hidden.
     */
    LinearLayout linear_layout_sip, liner_oneTime, linear_ifs_invest_parent;
    Button fab_cart, fab_invest;
    EditText edtText_purchaseAmount;
    /**
     * Rows around the two dividend spinners. getDividendOptionFlag makes them visible only when
     * the scheme's flag is "B".
     */
    RelativeLayout relative_divident_option, relative_divident_option_purchase;

    AppThemeManager appThemeManager;
    SessionManager_Module sessionManager_module;

    /**
     * Request code passed along with the CALL_PHONE permission request in makePhoneCall.
     */
    public static final int REQUEST_CALL = 1;

    ListView list_popup;
    /**
     * Popup holding the searchable client list. It is replaced each time openClientListDialog
     * runs, and the dismiss row and item picks close whichever instance is current.
     */
    PopupWindow pw;

    /**
     * Filled from server data through Constant_class.documentTypeDropDown. Their selections feed
     * final_date and str_dividend_name.
     */
    Spinner spinner_sipDates, spinner_dividendOption, spinner_dividendOptionpurchase;

    //    for SIP flag
    List<SIP_RequestPojo> sip_requestPojos;
    /**
     * Day counts read from the first SIP dates entry. They stay 0 until getSIPDates answers, and
     * the SIP date adapter compares the days between today and a tapped date against them.
     */
    int SIP_minGap = 0;
    int SIP_maxGap = 0;
    /**
     * Number of months the adapter adds to the chosen start date when it moves the calendar field.
     */
    int SIPmin_installments = 0;

    //    for Lumpsum flag
    List<LumpSum_RequestPojo> lumpSum_requestPojos;

    //    sip dates array through list
    ArrayList<String> list_allowed_sipDates;
    /**
     * Plain arrays rebuilt from the lists each time a response arrives, because the dropdown
     * helper takes a String array.
     */
    String[] sip_dates_string_array, dividend_type_string_array, dividend_type_string_array_purchase;
    /**
     * Minimum SIP amount and raw date string from the first SIP dates entry, kept as text.
     */
    String strSIP_minInvestment, strSIP_datesArray;
    /**
     * Stays null until getMinimumpurchaseAmount finds a record. Both buttons' lumpsum checks parse
     * it with Integer.valueOf and format it for the "greater than or equal" message.
     */
    String minimumInvestmentAmount;

    /**
     * final_date is a dd/MM/yyyy start date written by the SIP date spinner, by the adapter and,
     * for a lumpsum cart item, by addSchemetoCart. str_transaction_flag is "SIP_TRANSACTION" or
     * "PURCHASE_TRANSACTION" and decides which checks the buttons run. str_SIPmode stays empty
     * until a radio button is tapped, which blocks SIP orders.
     */
    String final_date = "", str_transactionType = "", str_SIPmode = "",
            str_SIP_amount = "", str_endDate = "", str_dividendOption = "", str_transaction_flag = "", str_dividend_name = "";

    /**
     * The client fields are filled together by a pick from the client popup. The dividend fields
     * are derived from str_dividendOption each time a button passes its checks. The two allowed
     * flags come from the session as "Y" or "N", and any other value makes the matching tab tap do
     * nothing.
     */
    String str_IsDivOption = "", str_IsDivReinvest = "", str_lumpsum_amount = "",
            strClientName = "", str_ClientBasic_id = "", str_clientEmail_ID = "", str_client_Ucc_Code = "",
            strSchemeCode = "", str_SchemeName = "", strAmcCode = "",
            str_isSIPAllowed = "", str_isPurchaseAllowed = "", str_client_mobile_number = "";

    //    for currency format in indian rupees
    NumberFormat numberFormat;
    /**
     * Retry only re-checks connectivity and hides or shows the no-internet panel; the four
     * requests are not sent again here.
     */
    Button btn_retry;
    //    internet connection
    RelativeLayout relative_no_internet;

    //    progress dialog
    Dialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager_module = new SessionManager_Module(IFA_InvestNowActivity.this);
        // The theme manager is built from the session colour before the layout is set. Everything
        // that styles views waits until after the findViewById calls.
        appThemeManager = new AppThemeManager(IFA_InvestNowActivity.this, sessionManager_module.GetAppThemeSchemeColorOne());
        setContentView(R.layout.activity_ifa_invest_now);

        imageView_BackArrow = (ImageView) findViewById(R.id.imageView_BackArrow);
        imageView_search = (ImageView) findViewById(R.id.imageView_search);
        textView_toolbarHeader = (TextView) findViewById(R.id.textView_toolbarHeader);
        edtText_searchClientName = (EditText) findViewById(R.id.edtText_searchClientName);

        textView_SIP = (TextView) findViewById(R.id.textView_SIP);
        textView_OneTime = (TextView) findViewById(R.id.textView_OneTime);
        textView_DividendOption = (TextView) findViewById(R.id.textView_DividendOption);
        textView_sipDates = (TextView) findViewById(R.id.textView_sipDates);
        textView_DividendOption_purchase = (TextView) findViewById(R.id.textView_DividendOption_purchase);

        radioBtn_xsip = (AppCompatRadioButton) findViewById(R.id.radioBtn_xsip);
        radioBtn_isip = (AppCompatRadioButton) findViewById(R.id.radioBtn_isip);
        edtText_sip_amount = (EditText) findViewById(R.id.edtText_sip_amount);

        textView_oneThousand = (TextView) findViewById(R.id.textView_oneThousand);
        textView_twoThousand = (TextView) findViewById(R.id.textView_twoThousand);
        textView_threeThousand = (TextView) findViewById(R.id.textView_threeThousand);
        textView_fiveThousand = (TextView) findViewById(R.id.textView_fiveThousand);

        fab_cart = (Button) findViewById(R.id.fab_cart);
        fab_invest = (Button) findViewById(R.id.fab_invest);

        relative_divident_option = (RelativeLayout) findViewById(R.id.relative_divident_option);
        relative_divident_option_purchase = (RelativeLayout) findViewById(R.id.relative_divident_option_purchase);
        spinner_dividendOption = (Spinner) findViewById(R.id.spinner_dividendOption);
        spinner_sipDates = (Spinner) findViewById(R.id.spinner_sipDates);

        spinner_dividendOptionpurchase = (Spinner) findViewById(R.id.spinner_dividendOptionpurchase);

        linear_layout_sip = (LinearLayout) findViewById(R.id.linear_layout_sip);
        liner_oneTime = (LinearLayout) findViewById(R.id.liner_oneTime);
        linear_ifs_invest_parent = (LinearLayout) findViewById(R.id.linear_ifs_invest_parent);

        edtText_purchaseAmount = (EditText) findViewById(R.id.edtText_purchaseAmount);
        textView_oneThousand_ot = (TextView) findViewById(R.id.textView_oneThousand_ot);
        textView_twoThousand_ot = (TextView) findViewById(R.id.textView_twoThousand_ot);
        textView_threeThousand_ot = (TextView) findViewById(R.id.textView_threeThousand_ot);
        textView_fiveThousand_ot = (TextView) findViewById(R.id.textView_fiveThousand_ot);

        relative_no_internet = (RelativeLayout) findViewById(R.id.relative_no_internet);
        btn_retry = (Button) findViewById(R.id.btn_retry);

        // Every request in this screen uses these session values, so the scheme shown is whatever
        // was stored before this activity started.
        strSchemeCode = sessionManager_module.GetDistributorScheme_Code();
        str_SchemeName = sessionManager_module.GetDistributorSchemeName();
        strAmcCode = sessionManager_module.GetDistributorAmcCode();
        str_isSIPAllowed = sessionManager_module.GetDistributorSIP_AllowedFlag();
        str_isPurchaseAllowed = sessionManager_module.GetDistributorPurchase_AllowedFlag();

        textView_toolbarHeader.setText(str_SchemeName);

        // Styles icons, radio buttons, chips and buttons once. The mode block below then
        // re-applies the chip borders for the chosen mode.
        setAppTheme();
        relative_no_internet.setVisibility(View.GONE);

//        code for setting the amount in indian rupees
        numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        // Indian-English currency format with no fraction digits. With HALF_DOWN, a minimum of
        // 500.5 prints as 500 and 500.6 as 501, after the currency sign.
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);

        // When extras exist, the "flag" extra picks the starting mode and "amount" pre-fills that
        // mode's box. A flag other than "SIP" or "ONETIME" sets no mode, so both buttons do
        // nothing until a tab is tapped.
        if (getIntent().getExtras() != null) {
            if (getIntent().getStringExtra("flag").equals("SIP")) {
                textView_SIP.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_SIP.setTextColor(getResources().getColor(R.color.white));

                // Only the SIP panel is shown. The dividend spinner for SIP is filled by the
                // getDividendOptionFlag call further down, which runs after str_transaction_flag
                // is set here.
                linear_layout_sip.setVisibility(View.VISIBLE);
                liner_oneTime.setVisibility(View.GONE);

                str_transaction_flag = "SIP_TRANSACTION";
                str_transactionType = "SIP";

                // All four SIP chips start in border style, because no preset has been tapped yet.
                appThemeManager.setTextViewBorder(textView_oneThousand, "5000");
                appThemeManager.setTextViewBorder(textView_twoThousand, "10000");
                appThemeManager.setTextViewBorder(textView_threeThousand, "15000");
                appThemeManager.setTextViewBorder(textView_fiveThousand, "20000");

                edtText_sip_amount.setText(getIntent().getStringExtra("amount"));

            } else if (getIntent().getStringExtra("flag").equals("ONETIME")) {

                textView_OneTime.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_OneTime.setTextColor(getResources().getColor(R.color.white));

                str_transaction_flag = "PURCHASE_TRANSACTION";
                str_transactionType = "LUMPSUM";

                textView_SIP.setBackgroundColor(Color.TRANSPARENT);
                textView_SIP.setTextColor(getResources().getColor(R.color.unselected_text_color));

                // A second getDividendOptionFlag request is sent by the network check further
                // down. Both are handled in the lumpsum branch, so whichever answers last sets the
                // purchase spinner.
                getDividendOptionFlag();

                liner_oneTime.setVisibility(View.VISIBLE);
                linear_layout_sip.setVisibility(View.GONE);

                appThemeManager.setTextViewBorder(textView_oneThousand_ot, "5000");
                appThemeManager.setTextViewBorder(textView_twoThousand_ot, "10000");
                appThemeManager.setTextViewBorder(textView_threeThousand_ot, "15000");
                appThemeManager.setTextViewBorder(textView_fiveThousand_ot, "20000");

                edtText_purchaseAmount.setText(getIntent().getStringExtra("amount"));
            }

        } else {
            // No extras means lumpsum mode with both amount boxes emptied and both chip rows
            // reset. The dividend flag is then fetched only by the network check below.
            textView_OneTime.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
            textView_OneTime.setTextColor(getResources().getColor(R.color.white));

            str_transaction_flag = "PURCHASE_TRANSACTION";
            str_transactionType = "LUMPSUM";

            textView_SIP.setBackgroundColor(Color.TRANSPARENT);
            textView_SIP.setTextColor(getResources().getColor(R.color.unselected_text_color));

            liner_oneTime.setVisibility(View.VISIBLE);
            linear_layout_sip.setVisibility(View.GONE);

            appThemeManager.setTextViewBorder(textView_oneThousand, "5000");
            appThemeManager.setTextViewBorder(textView_twoThousand, "10000");
            appThemeManager.setTextViewBorder(textView_threeThousand, "15000");
            appThemeManager.setTextViewBorder(textView_fiveThousand, "20000");

            edtText_sip_amount.setText("");

            appThemeManager.setTextViewBorder(textView_oneThousand_ot, "5000");
            appThemeManager.setTextViewBorder(textView_twoThousand_ot, "10000");
            appThemeManager.setTextViewBorder(textView_threeThousand_ot, "15000");
            appThemeManager.setTextViewBorder(textView_fiveThousand_ot, "20000");

            edtText_purchaseAmount.setText("");
        }

        imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

//        sip calender class
        calendar = Calendar.getInstance();
        // The adapter later moves calendar to the chosen SIP start date plus SIPmin_installments
        // months.
        minSelection = Calendar.getInstance();

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Connection_Class.isNetworkAvailable(IFA_InvestNowActivity.this)) {
                    // Hiding the panel does not fetch anything. If the first attempt was offline,
                    // the client list, dates, dividend flag and minimum stay unloaded.
                    relative_no_internet.setVisibility(View.GONE);
                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        // The four requests run in parallel and can answer in any order. Only getSIPDates shows
        // the blocking progress dialog. While offline, none are sent and the no-internet panel
        // covers the form.
        if (Internet_Connection_Class.isNetworkAvailable(IFA_InvestNowActivity.this)) {
            getClientList();
            getSIPDates();
            getDividendOptionFlag();
            getMinimumpurchaseAmount();
        } else {
            relative_no_internet.setVisibility(View.VISIBLE);
        }

        // The popup can open only after getClientList has filled Client_Name. Before that, a "NO
        // Record Found." snack bar is shown instead.
        edtText_searchClientName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openClientListDialog();
            }
        });

        // On a fresh create the field is still empty, so the disabled search icon is shown. The
        // clear icon is switched on later, when a client is picked.
        if (edtText_searchClientName.getText().toString().equals("")) {
            imageView_search.setImageDrawable(getResources().getDrawable(R.drawable.ic_transactionapp_dashboard_search));
            imageView_search.setEnabled(false);
        } else {
            imageView_search.setImageDrawable(getResources().getDrawable(R.drawable.ic_clear_button));
            imageView_search.setEnabled(true);
        }

        spinner_dividendOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This spinner and the purchase spinner both write str_dividend_name, so the most
                // recent selection in either one is what the buttons see.
                str_dividend_name = spinner_dividendOption.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        imageView_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing resets the name and basic-info id. The empty strClientName then makes
                // both buttons stop at "select client" until a new pick.
                edtText_searchClientName.setText("");
                str_ClientBasic_id = "";
                strClientName = "";
                imageView_search.setImageDrawable(getResources().getDrawable(R.drawable.ic_transactionapp_dashboard_search));
                imageView_search.setEnabled(false);
            }
        });

//        code for fetching selected dividend option of purchase

        spinner_dividendOptionpurchase.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same shared field as the SIP dividend spinner. The buttons compare its text with
                // "Dividend Re-Investment" and "Dividend Payout".
                str_dividend_name = spinner_dividendOptionpurchase.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

//        code for fecthing selected sip dates
        spinner_sipDates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // The value is a raw entry from the server's date list. The buttons reject an
                // empty value and the "--Select--" text before sending it as the SIP start date.
                final_date = spinner_sipDates.getSelectedItem().toString();
                Log.e("Selected SIP Date ", final_date);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        textView_SIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "Y" switches to SIP mode. "N" shows a blocking message and keeps the current
                // mode. Any other value ignores the tap.
                if (str_isSIPAllowed.equals("Y")) {
                    textView_SIP.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                    textView_SIP.setTextColor(getResources().getColor(R.color.white));

                    str_transaction_flag = "SIP_TRANSACTION";
                    str_transactionType = "SIP";

                    textView_OneTime.setBackgroundColor(Color.TRANSPARENT);
                    textView_OneTime.setTextColor(getResources().getColor(R.color.unselected_text_color));

                    // The dividend flag is fetched again because the response handler branches on
                    // str_transaction_flag, which has just been set to SIP.
                    getDividendOptionFlag();

                    linear_layout_sip.setVisibility(View.VISIBLE);
                    liner_oneTime.setVisibility(View.GONE);

                } else if (str_isSIPAllowed.equals("N")) {
                    // The dialog cannot be cancelled by back or an outside tap; only OK closes it,
                    // and the mode stays as it was.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IFA_InvestNowActivity.this);
                    alertDialogBuilder.setMessage("SIP is not allowed in this particular scheme.\nPlease try some other scheme.");
                    alertDialogBuilder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.dismiss();
                                }
                            });
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setTitle("Message");
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }

            }
        });

        textView_OneTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                        // Mirrors the SIP tab. "Y" switches to lumpsum and re-fetches the dividend
                        // flag so the purchase spinner is filled, and "N" shows a blocking
                        // message.
                        if (str_isPurchaseAllowed.equals("Y")) {
                            textView_OneTime.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                            textView_OneTime.setTextColor(getResources().getColor(R.color.white));

                            str_transaction_flag = "PURCHASE_TRANSACTION";
                            str_transactionType = "LUMPSUM";

                            textView_SIP.setBackgroundColor(Color.TRANSPARENT);
                            textView_SIP.setTextColor(getResources().getColor(R.color.unselected_text_color));

                            // Must follow the flag assignment above, since the response decides
                            // between the SIP and purchase spinners by reading
                            // str_transaction_flag when it arrives.
                            getDividendOptionFlag();

                            liner_oneTime.setVisibility(View.VISIBLE);
                            linear_layout_sip.setVisibility(View.GONE);
                        } else if (str_isPurchaseAllowed.equals("N")) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IFA_InvestNowActivity.this);
                            alertDialogBuilder.setMessage("Lumspum is not allowed in this particular scheme.\nPlease try some other scheme.");
                            alertDialogBuilder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            arg0.dismiss();
                                        }
                                    });
                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.setTitle("Message");
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                    }

            }
        });


        textView_oneThousand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tapped chip is filled and its siblings get borders, so only one chip looks
                // selected. Typing in the box afterwards does not reset the chips.
                appThemeManager.setTextViewFill(textView_oneThousand, "5000");
                appThemeManager.setTextViewBorder(textView_twoThousand, "10000");
                appThemeManager.setTextViewBorder(textView_threeThousand, "15000");
                appThemeManager.setTextViewBorder(textView_fiveThousand, "20000");

                edtText_sip_amount.setText("5000");

            }
        });

        textView_twoThousand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                appThemeManager.setTextViewBorder(textView_oneThousand, "5000");
                appThemeManager.setTextViewFill(textView_twoThousand, "10000");
                appThemeManager.setTextViewBorder(textView_threeThousand, "15000");
                appThemeManager.setTextViewBorder(textView_fiveThousand, "20000");

                edtText_sip_amount.setText("10000");
            }
        });

        textView_threeThousand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                appThemeManager.setTextViewBorder(textView_oneThousand, "5000");
                appThemeManager.setTextViewBorder(textView_twoThousand, "10000");
                appThemeManager.setTextViewFill(textView_threeThousand, "15000");
                appThemeManager.setTextViewBorder(textView_fiveThousand, "20000");

                edtText_sip_amount.setText("15000");
            }
        });

        textView_fiveThousand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                appThemeManager.setTextViewBorder(textView_oneThousand, "5000");
                appThemeManager.setTextViewBorder(textView_twoThousand, "10000");
                appThemeManager.setTextViewBorder(textView_threeThousand, "15000");
                appThemeManager.setTextViewFill(textView_fiveThousand, "20000");

                edtText_sip_amount.setText("20000");
            }
        });

        //   preset amounts for the one time purchase
        textView_oneThousand_ot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // One-time chips behave like the SIP chips but write into the purchase amount box.
                appThemeManager.setTextViewFill(textView_oneThousand_ot, "5000");
                appThemeManager.setTextViewBorder(textView_twoThousand_ot, "10000");
                appThemeManager.setTextViewBorder(textView_threeThousand_ot, "15000");
                appThemeManager.setTextViewBorder(textView_fiveThousand_ot, "20000");

                edtText_purchaseAmount.setText("5000");
            }
        });

        textView_twoThousand_ot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                appThemeManager.setTextViewBorder(textView_oneThousand_ot, "5000");
                appThemeManager.setTextViewFill(textView_twoThousand_ot, "10000");
                appThemeManager.setTextViewBorder(textView_threeThousand_ot, "15000");
                appThemeManager.setTextViewBorder(textView_fiveThousand_ot, "20000");

                edtText_purchaseAmount.setText("10000");
            }
        });

        textView_threeThousand_ot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                appThemeManager.setTextViewBorder(textView_oneThousand_ot, "5000");
                appThemeManager.setTextViewBorder(textView_twoThousand_ot, "10000");
                appThemeManager.setTextViewFill(textView_threeThousand_ot, "15000");
                appThemeManager.setTextViewBorder(textView_fiveThousand_ot, "20000");

                edtText_purchaseAmount.setText("15000");
            }
        });

        textView_fiveThousand_ot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                appThemeManager.setTextViewBorder(textView_oneThousand_ot, "5000");
                appThemeManager.setTextViewBorder(textView_twoThousand_ot, "10000");
                appThemeManager.setTextViewBorder(textView_threeThousand_ot, "15000");
                appThemeManager.setTextViewFill(textView_fiveThousand_ot, "20000");

                edtText_purchaseAmount.setText("20000");
            }
        });

        radioBtn_xsip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both buttons are set explicitly on every click so that exactly one shows
                // checked. The chosen mode goes into the SIP request and the cart item.
                radioBtn_isip.setChecked(false);
                radioBtn_xsip.setChecked(true);
                str_SIPmode = "XSIP";
            }


        });
        radioBtn_isip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                radioBtn_isip.setChecked(true);
                radioBtn_xsip.setChecked(false);
                str_SIPmode = "ISIP";
            }


        });
        fab_invest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // SIP checks run in this order: client, SIP mode, amount, dividend choice (only
                // for flag "B"), start date, network. The first one that fails shows its snack bar
                // and stops.
                if (str_transaction_flag.equals("SIP_TRANSACTION")) {
                    if (!strClientName.equals("")) {

                        // The amount is only checked for being non-empty here; no minimum is
                        // compared on the SIP path.
                        str_SIP_amount = edtText_sip_amount.getText().toString();

                        if (!str_SIPmode.equals("")) {
                            if (!str_SIP_amount.equals("")) {

                                // && binds tighter than ||, so this reads as (flag is "B" and the
                                // spinner is off its placeholder) or flag is not "B". For example,
                                // flag "Y" passes whatever the spinner shows, and flag "B" left on
                                // "Select Dividend Option" fails.
                                if (str_dividendOption.equals("B") && !spinner_dividendOption.getSelectedItem().toString().equals("Select Dividend Option") || !str_dividendOption.equals("B")) {
                                    if (!final_date.equals("") && !final_date.equals("--Select--")) {
                                        if (Internet_Connection_Class.isNetworkAvailable(IFA_InvestNowActivity.this)) {
                                            // Maps the scheme flag into two request fields: "Y"
                                            // gives "1"/"Y", "N" gives "1"/"N", "Z" gives "0"/"Z",
                                            // and an empty or unknown flag gives "1"/"".
                                            // str_IsDivOption is the value the requests send.
                                            if (str_dividendOption.equals("Y")) {
                                                str_IsDivOption = "1";
                                                str_IsDivReinvest = "Y";


                                            } else if (str_dividendOption.equals("N")) {
                                                str_IsDivOption = "1";
                                                str_IsDivReinvest = "N";

                                            } else if (str_dividendOption.equals("B")) {

                                                if (str_dividend_name.equals("Dividend Re-Investment")) {
                                                    str_IsDivReinvest = "1";
                                                } else if (str_dividend_name.equals("Dividend Payout")) {
                                                    str_IsDivReinvest = "2";
                                                }

                                                str_IsDivReinvest = "B";

                                            } else if (str_dividendOption.equals("Z")) {
                                                str_IsDivOption = "0";
                                                str_IsDivReinvest = "Z";

                                            } else {
                                                str_IsDivOption = "1";
                                                str_IsDivReinvest = "";
                                            }
                                            // investSIPScheme reads the client, amount, mode, date
                                            // and dividend fields at call time, so nothing may
                                            // change them between these checks and the call.
                                            investSIPScheme();
                                        } else {
                                            // Offline at submit time shows the no-internet panel
                                            // instead of sending, and the typed values stay in
                                            // place.
                                            relative_no_internet.setVisibility(View.VISIBLE);
                                        }

                                    } else {
                                        Constant_class.setSnackBar(linear_layout_sip, "Select SIP Date.");
                                    }

                                } else {
                                    Constant_class.setSnackBar(linear_layout_sip, "Please Select Dividend Option.");
                                }
                            } else {
                                Constant_class.setSnackBar(linear_layout_sip, "Enter/Select SIP Amount.");
                            }
                        } else {
                            Constant_class.setSnackBar(linear_layout_sip, "Select SIP Mode.");
                        }

                    } else {
                        Constant_class.setSnackBar(linear_layout_sip, "Please Select Client.");
                    }
                } else if (str_transaction_flag.equals("PURCHASE_TRANSACTION")) {
                    // Lumpsum checks run in this order: client, amount non-empty, amount at least
                    // the minimum, dividend choice (only for flag "B"), network. No mode or date
                    // is needed.
                    if (!strClientName.equals("")) {

                        str_lumpsum_amount = edtText_purchaseAmount.getText().toString();

                        if (!str_lumpsum_amount.equals("")) {

                            // Both strings are parsed as integers and compared. For example, a
                            // typed "5000" against a minimum of "1000" passes, while "500" fails
                            // and shows the formatted minimum.
                            if (Integer.valueOf(str_lumpsum_amount) >= Integer.valueOf(minimumInvestmentAmount)) {
                                // Same precedence as the SIP check, but it reads the purchase
                                // spinner.
                                if (str_dividendOption.equals("B") && !spinner_dividendOptionpurchase.getSelectedItem().toString().equals("Select Dividend Option") || !str_dividendOption.equals("B")) {
                                    if (Internet_Connection_Class.isNetworkAvailable(IFA_InvestNowActivity.this)) {
                                        if (str_dividendOption.equals("Y")) {
                                            str_IsDivOption = "1";
                                            str_IsDivReinvest = "Y";


                                        } else if (str_dividendOption.equals("N")) {
                                            str_IsDivOption = "1";
                                            str_IsDivReinvest = "N";

                                        } else if (str_dividendOption.equals("B")) {


                                            if (str_dividend_name.equals("Dividend Re-Investment")) {
                                                str_IsDivReinvest = "1";
                                            } else if (str_dividend_name.equals("Dividend Payout")) {
                                                str_IsDivReinvest = "2";
                                            }

                                            str_IsDivReinvest = "B";

                                        } else if (str_dividendOption.equals("Z")) {
                                            str_IsDivOption = "0";
                                            str_IsDivReinvest = "Z";

                                        } else {
                                            str_IsDivOption = "1";
                                            str_IsDivReinvest = "";
                                        }

                                        // investLumpsum sends str_lumpsum_amount, the client
                                        // fields and str_IsDivOption set just above.
                                        investLumpsum();
                                    } else {
                                        relative_no_internet.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    Constant_class.setSnackBar(linear_layout_sip, "Please Select Dividend Option.");
                                }
                            } else {
                                // The minimum is formatted with the rupee currency format built in
                                // onCreate, with no decimals.
                                Constant_class.setSnackBar(linear_layout_sip, "Enter Amount should be greater than or equal to " + numberFormat.format(Double.valueOf(minimumInvestmentAmount)));
                            }
                        } else {
                            Constant_class.setSnackBar(linear_layout_sip, "Enter Amount.");
                        }

                    } else {
                        Constant_class.setSnackBar(linear_layout_sip, "Please Select Client.");
                    }
                }
            }
        });

//        adds the selected scheme to the cart
        fab_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Runs the same checks and dividend mapping as the invest button, but ends in
                // addSchemetoCart. Only the wording of the missing-client message differs.
                if (str_transaction_flag.equals("SIP_TRANSACTION")) {
                    if (!strClientName.equals("")) {

                        str_SIP_amount = edtText_sip_amount.getText().toString();

                        if (!str_SIPmode.equals("")) {
                            if (!str_SIP_amount.equals("")) {

                                if (str_dividendOption.equals("B") && !spinner_dividendOption.getSelectedItem().toString().equals("Select Dividend Option") || !str_dividendOption.equals("B")) {
                                    if (!final_date.equals("") && !final_date.equals("--Select--")) {
                                        if (Internet_Connection_Class.isNetworkAvailable(IFA_InvestNowActivity.this)) {
                                            if (str_dividendOption.equals("Y")) {
                                                str_IsDivOption = "1";
                                                str_IsDivReinvest = "Y";


                                            } else if (str_dividendOption.equals("N")) {
                                                str_IsDivOption = "1";
                                                str_IsDivReinvest = "N";

                                            } else if (str_dividendOption.equals("B")) {
                                                if (str_dividend_name.equals("Dividend Re-Investment")) {
                                                    str_IsDivReinvest = "1";
                                                } else if (str_dividend_name.equals("Dividend Payout")) {
                                                    str_IsDivReinvest = "2";
                                                }

                                                str_IsDivReinvest = "B";

                                            } else if (str_dividendOption.equals("Z")) {
                                                str_IsDivOption = "0";
                                                str_IsDivReinvest = "Z";

                                            } else {
                                                str_IsDivOption = "1";
                                                str_IsDivReinvest = "";
                                            }

                                            // addSchemetoCart re-reads str_transaction_flag to
                                            // decide which set of cart fields to send.
                                            addSchemetoCart();

                                        } else {
                                            relative_no_internet.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        Constant_class.setSnackBar(linear_layout_sip, "Select SIP Date.");
                                    }
                                } else {
                                    Constant_class.setSnackBar(linear_layout_sip, "Please Select Dividend Option.");
                                }
                            } else {
                                Constant_class.setSnackBar(linear_layout_sip, "Enter/Select SIP Amount.");
                            }
                        } else {
                            Constant_class.setSnackBar(linear_layout_sip, "Select SIP Mode.");
                        }

                    } else {
                        Constant_class.setSnackBar(linear_layout_sip, "Select Client Name");
                    }
                } else if (str_transaction_flag.equals("PURCHASE_TRANSACTION")) {

                    if (!strClientName.equals("")) {

                        str_lumpsum_amount = edtText_purchaseAmount.getText().toString();

                        if (!str_lumpsum_amount.equals("")) {

                            // The same integer comparison against the minimum as on the invest
                            // path, so the cart cannot hold a lumpsum below it.
                            if (Integer.valueOf(str_lumpsum_amount) >= Integer.valueOf(minimumInvestmentAmount)) {

                                if (str_dividendOption.equals("B") && !spinner_dividendOptionpurchase.getSelectedItem().toString().equals("Select Dividend Option") || !str_dividendOption.equals("B")) {
                                    if (Internet_Connection_Class.isNetworkAvailable(IFA_InvestNowActivity.this)) {
                                        if (str_dividendOption.equals("Y")) {
                                            str_IsDivOption = "1";
                                            str_IsDivReinvest = "Y";


                                        } else if (str_dividendOption.equals("N")) {
                                            str_IsDivOption = "1";
                                            str_IsDivReinvest = "N";

                                        } else if (str_dividendOption.equals("B")) {

                                            if (str_dividend_name.equals("Dividend Re-Investment")) {
                                                str_IsDivReinvest = "1";
                                            } else if (str_dividend_name.equals("Dividend Payout")) {
                                                str_IsDivReinvest = "2";
                                            }

                                            str_IsDivReinvest = "B";

                                        } else if (str_dividendOption.equals("Z")) {
                                            str_IsDivOption = "0";
                                            str_IsDivReinvest = "Z";

                                        } else {
                                            str_IsDivOption = "1";
                                            str_IsDivReinvest = "";
                                        }

                                        // Shares the request builder with the SIP path. The
                                        // lumpsum branch there sets the start date to today.
                                        addSchemetoCart();

                                    } else {
                                        relative_no_internet.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    Constant_class.setSnackBar(linear_layout_sip, "Please Select Dividend Option.");
                                }
                            } else {
                                Constant_class.setSnackBar(linear_layout_sip, "Enter Amount should be greater than or equal to " + numberFormat.format(Double.valueOf(minimumInvestmentAmount)));
                            }
                        } else {
                            Constant_class.setSnackBar(linear_layout_sip, "Enter Amount.");
                        }
                    } else {
                        Constant_class.setSnackBar(linear_layout_sip, "Select Client Name.");
                    }
                }

            }
        });
    }

//    API Call to get Client List
    List<ClientList_ArrayOfResponse> clientList_arrayOfResponses;
    /**
     * Reassigned by each request method with the current session token before use, so every call
     * carries the latest token header.
     */
    RetrofitInterface retrofitInterface;
    ArrayList<String> Client_Name;
    ArrayList<String> Client_id;
    ArrayList<String> Client_Email;
    ArrayList<String> Client_Ucc;
    /**
     * Five parallel lists filled in a single loop. Index i in each list describes the same client,
     * and the popup and the success dialogs rely on that.
     */
    ArrayList<String> Client_MobileNumber;

    /**
     * Posts the distributor's login id with the token header. When the flag is "0" and the array
     * is non-empty, it rebuilds the five client lists from the response, keeping only clients that
     * have a UCC code.
     */
    private void getClientList() {
        retrofitInterface = Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetDistributorTokenID());
        final IFA_Common_Request_Pojo iPass_login_parserPojo = new IFA_Common_Request_Pojo();
        iPass_login_parserPojo.setARNNumber(sessionManager_module.GetDistributorLoginID());
        Call<ClientList_Response> call = retrofitInterface.getClientList(iPass_login_parserPojo);

        call.enqueue(new retrofit2.Callback<ClientList_Response>() {
            @Override
            public void onResponse(Call<ClientList_Response> call, Response<ClientList_Response> response) {

                try {
                    String flag = response.body().getFlag();
                    if (flag.equals("0")) {

                        int array_size = response.body().getArrayOfResponse().size();
                        if (array_size > 0) {
                            // New lists are created on every successful response, so a later fetch
                            // replaces the lists rather than appending to them.
                            clientList_arrayOfResponses = new ArrayList<>();
                            clientList_arrayOfResponses.clear();

                            Client_Name = new ArrayList<>();
                            Client_Name.clear();
                            Client_id = new ArrayList<>();
                            Client_id.clear();

                            Client_Email = new ArrayList<>();
                            Client_Email.clear();

                            Client_Ucc = new ArrayList<>();
                            Client_Ucc.clear();

                            Client_MobileNumber = new ArrayList<>();
                            Client_MobileNumber.clear();

                            // Replaces the empty list created above with the response's own list.
                            clientList_arrayOfResponses = response.body().getArrayOfResponse();
                            for (int i = 0; i < clientList_arrayOfResponses.size(); i++) {
                                // A client whose UCC code is empty is left out of all five lists,
                                // so such a client never appears in the picker and cannot be
                                // ordered for.
                                if (!clientList_arrayOfResponses.get(i).getUCCCode().equals("")){
                                    Client_Name.add(clientList_arrayOfResponses.get(i).getClientName());
                                    Client_id.add(clientList_arrayOfResponses.get(i).getClientBasicInfoId());

                                    Client_Email.add(clientList_arrayOfResponses.get(i).getEmailID());

                                    Client_Ucc.add(clientList_arrayOfResponses.get(i).getUCCCode());
                                    Client_MobileNumber.add(clientList_arrayOfResponses.get(i).getMobileNumber());
                                }
                            }

                        } else {
                            // An empty array and a non-"0" flag both end with the same "No Record
                            // Found." message.
                            Constant_class.setSnackBar(linear_layout_sip, "No Record Found.");
                        }
                    } else {
                        Constant_class.setSnackBar(linear_layout_sip, "No Record Found.");
                    }

                } catch (Exception e) {
                    // Any parse failure, a null body included, is only logged. The lists stay as
                    // they were, which is null before the first success.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ClientList_Response> call, Throwable t) {
                // A network failure is only logged. The client field then keeps showing the "NO
                // Record Found." snack bar when tapped.
                t.printStackTrace();

            }
        });
    }

    /**
     * Shows Client_Name in a full-screen popup with a search box. A tap resolves the picked name
     * back to its index in the parallel lists, copies that client's id, email, UCC and mobile into
     * the str_ fields, puts the name in the search field and turns on the clear icon.
     */
    private void openClientListDialog() {

        if (Client_Name != null && Client_Name.size() > 0) {
            View popupView = getLayoutInflater().inflate(R.layout.state_popup, null);
            final EditText edit_search = (EditText) popupView.findViewById(R.id.edit_search);
            LinearLayout linear_dismiss = (LinearLayout) popupView.findViewById(R.id.linear_dismiss);
            LinearLayout linear_state_parent = (LinearLayout) popupView.findViewById(R.id.linear_state_parent);
            list_popup = (ListView) popupView.findViewById(R.id.list_popup);

            // Applies the app font to the popup's whole layout; the adapter below does the same
            // for each row as it is drawn.
            Constant_class.overrideFonts(this, linear_state_parent);

            // The adapter wraps Client_Name itself. Once filtered, list positions refer to the
            // filtered subset, which is why a pick is mapped back to Client_Name instead of using
            // the position directly.
            final ArrayAdapter arrayAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, Client_Name) {
                @Override
                public View getView(int pos, View convertView, ViewGroup parent) {
                    View view = super.getView(pos, convertView, parent);
                    TextView tv = (TextView) view.findViewById(android.R.id.text1);
                    Constant_class.overrideFonts(IFA_InvestNowActivity.this, tv);
                    return view;
                }
            };
//        set up the ListView
            list_popup.setAdapter(arrayAdapter);
            int width = LinearLayout.LayoutParams.MATCH_PARENT;
            int height = LinearLayout.LayoutParams.MATCH_PARENT;
            // Focusable and as large as the parent, so the search box can take input and the popup
            // covers the screen until it is dismissed.
            pw = new PopupWindow(popupView, width, height, true);
            pw.setAnimationStyle(R.style.animationName);
            pw.showAtLocation(linear_layout_sip, Gravity.CENTER, 0, 0);


            //        filter the client list as the search text changes
            edit_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // ArrayAdapter's built-in filter keeps names that start with the typed text,
                    // or that have a space-separated word starting with it, ignoring case.
                    // Clearing the box shows all names again.
                    arrayAdapter.getFilter().filter(s);

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            linear_dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    pw.dismiss();
                }
            });

            list_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                    // The pick is handled 250 ms after the tap, on the thread that created the
                    // Handler. The popup stays open until then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Object pickedName = list_popup.getItemAtPosition(position);
                            strClientName = pickedName.toString();
                            // The filter keeps Client_Name's own String objects, so the tapped one
                            // is matched by identity and clients sharing a name stay apart.
                            int selectedItemPosition = Client_Name.indexOf(strClientName);
                            for (int i = 0; i < Client_Name.size(); i++) {
                                if (Client_Name.get(i) == pickedName) selectedItemPosition = i;
                            }
                            // All four lookups use the same index, which stays valid because the
                            // five lists were filled in one loop.
                            str_ClientBasic_id = Client_id.get(selectedItemPosition);
                            str_clientEmail_ID = Client_Email.get(selectedItemPosition);
                            str_client_Ucc_Code = Client_Ucc.get(selectedItemPosition);
                            str_client_mobile_number = Client_MobileNumber.get(selectedItemPosition);
                            Log.e("BasicInfo ID", str_ClientBasic_id);
                            // Putting the name in the field is only for display; the buttons check
                            // strClientName, not the field's text.
                            edtText_searchClientName.setText(strClientName);

                            imageView_search.setImageDrawable(getResources().getDrawable(R.drawable.ic_clear_button));
                            imageView_search.setEnabled(true);
                            pw.dismiss();
                        }
                    }, 250);
                }
            });

        } else {
            Constant_class.setSnackBar(linear_layout_sip, "NO Record Found.");
        }
    }

    //    code for calendar and adapter date data
    private int month;
    private int year;
    /**
     * Scratch values written by the SIP date adapter while it computes a start date.
     */
    private int day;
    Calendar minSelection;
    /**
     * Shared with the SIP date adapter, which moves it to the start date plus the minimum number
     * of installment months.
     */
    Calendar calendar;

    /**
     * Shows a blocking progress dialog and asks for the SIP settings of this AMC and scheme with
     * the "SIP" type. Only the first response entry is read: it supplies the minimum amount, the
     * date string, the gap bounds, the minimum installments and the allowed day list for the
     * spinner.
     */
    private void getSIPDates() {
        pDialog = new Dialog(IFA_InvestNowActivity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        retrofitInterface = Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetDistributorTokenID());
        Call<SIPDates_Response> call = retrofitInterface.getSIPDates(strAmcCode, strSchemeCode, "SIP");
        call.enqueue(new retrofit2.Callback<SIPDates_Response>() {
            @Override
            public void onResponse(Call<SIPDates_Response> call, Response<SIPDates_Response> response) {
                // Dismissed before parsing so that the dialog closes whatever happens next; the
                // catch block dismisses it again.
                pDialog.dismiss();

                try {

                    int array_size = response.body().getArrayOfResponse().size();

                    // An empty array leaves the gaps at 0 and the spinner unfilled, so SIP
                    // validation stops at "Select SIP Date.".
                    if (array_size > 0) {
                        strSIP_minInvestment = String.valueOf(response.body().getArrayOfResponse().get(0).getSIPMININVEST());
                        strSIP_datesArray = response.body().getArrayOfResponse().get(0).getSIPDATES();

                        // These bounds are read by the adapter's date adjustment and by getDate's
                        // stepping loop.
                        SIP_minGap = response.body().getArrayOfResponse().get(0).getSIPMINIMUMGAP();
                        SIP_maxGap = response.body().getArrayOfResponse().get(0).getSIPMAXIMUMGAP();

                        SIPmin_installments = response.body().getArrayOfResponse().get(0).getMinimumInstallment();

                        list_allowed_sipDates = new ArrayList<>();
                        // A new list for every response, so the allowed days always match the
                        // latest response.
                        list_allowed_sipDates.clear();
                        int datelist_size = response.body().getArrayOfResponse().get(0).getDatelist().size();

                        // With an empty date list the spinner is not touched, and final_date keeps
                        // its previous value.
                        if (datelist_size>0) {

                            for (int i = 0; i < response.body().getArrayOfResponse().get(0).getDatelist().size() ; i++) {

                                list_allowed_sipDates.add(response.body().getArrayOfResponse().get(0).getDatelist().get(i));
                            }

                            sip_dates_string_array = new String[list_allowed_sipDates.size()];

                            for (int i = 0; i < list_allowed_sipDates.size(); i++)
                            {
                                sip_dates_string_array[i] = list_allowed_sipDates.get(i);
                                // The dropdown helper is called on every pass with the whole
                                // array. For three dates the spinner is set three times, and only
                                // the last call sees all three entries in place.
                                Constant_class.documentTypeDropDown(IFA_InvestNowActivity.this, spinner_sipDates, sip_dates_string_array, sessionManager_module.GetAppThemeSchemeColorOne());
                            }
                        }

                    }

                } catch (Exception e) {
                    pDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SIPDates_Response> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();

            }
        });

    }

    /**
     * Spinner contents for the SIP and purchase dividend choices. Both are rebuilt from scratch on
     * every getDividendOptionFlag response.
     */
    List<String> scheme_dividend_list, scheme_dividend_list_purchase;

    /**
     * Fetches the scheme's dividend flag, sending the scheme and AMC codes through the helper that
     * builds the interface. The flag is read from the second entry of the response array, and it
     * fills whichever spinner matches str_transaction_flag when the response arrives, not when the
     * request was sent.
     */
    private void getDividendOptionFlag() {

        retrofitInterface = Constant_class.getRetrofitInterfaceWithHeaderTokenandDivOption(sessionManager_module.GetDistributorTokenID(), strSchemeCode, strAmcCode);
        Call<DividendOption_Response> call = retrofitInterface.getDividendOptionFlag();
        call.enqueue(new retrofit2.Callback<DividendOption_Response>() {
            @Override
            public void onResponse(Call<DividendOption_Response> call, Response<DividendOption_Response> response) {

                try {

                    scheme_dividend_list = new ArrayList<>();
                    scheme_dividend_list.clear();
                    scheme_dividend_list_purchase = new ArrayList<>();
                    scheme_dividend_list_purchase.clear();
                    String flag = response.body().getFlag();
                    if (flag.equals("0")) {
                        if (str_transaction_flag.equals("SIP_TRANSACTION")) {
                            // Only "B" shows the row and fills the spinner with a placeholder and
                            // two choices. "N", "Z" and "Y" hide the row and fill three, two and
                            // one entries. The flag is also stored in str_dividendOption for the
                            // buttons' mapping.
                            str_dividendOption = response.body().getArrayOfResponse().get(1).getDividendOptionFlag();
                            switch (response.body().getArrayOfResponse().get(1).getDividendOptionFlag()) {
                                case "B":
                                    relative_divident_option.setVisibility(View.VISIBLE);
                                    scheme_dividend_list.add(0, "Select Dividend Option");
                                    scheme_dividend_list.add(1, "Dividend Re-Investment");
                                    scheme_dividend_list.add(2, "Dividend Payout");

                                    break;
                                case "N":
                                    relative_divident_option.setVisibility(View.GONE);
                                    scheme_dividend_list.add(0, "Select Dividend Option");
                                    scheme_dividend_list.add(1, "Dividend Re-Investment");
                                    scheme_dividend_list.add(2, "Dividend Payout");

                                    break;
                                case "Z":
                                    relative_divident_option.setVisibility(View.GONE);
                                    scheme_dividend_list.add(0, "Select Dividend Option");
                                    scheme_dividend_list.add(1, "Dividend Re-Investment");

                                    break;
                                case "Y":
                                    relative_divident_option.setVisibility(View.GONE);
                                    scheme_dividend_list.add(0, "Select Dividend Option");
                                    break;
                                default:

                                    // Only the default branch of the SIP switch also hides the
                                    // purchase dividend row.
                                    relative_divident_option.setVisibility(View.GONE);
                                    relative_divident_option_purchase.setVisibility(View.GONE);
                                    scheme_dividend_list.add(0, "Select Dividend Option");

                                    break;
                            }

                            // The array has the list's size, e.g. 3 for "B", and the helper is
                            // called on each pass of the loop as in getSIPDates.
                            dividend_type_string_array = new String[scheme_dividend_list.size()];

                            for (int i = 0; i < scheme_dividend_list.size(); i++) {
                                dividend_type_string_array[i] = scheme_dividend_list.get(i);
                                Constant_class.documentTypeDropDown(IFA_InvestNowActivity.this, spinner_dividendOption, dividend_type_string_array, sessionManager_module.GetAppThemeSchemeColorOne());
                            }
                        }
                        else if (str_transaction_flag.equals("PURCHASE_TRANSACTION")) {
                            str_dividendOption = response.body().getArrayOfResponse().get(1).getDividendOptionFlag();
                            switch (response.body().getArrayOfResponse().get(1).getDividendOptionFlag()) {
                                case "B":
                                    relative_divident_option_purchase.setVisibility(View.VISIBLE);
                                    scheme_dividend_list_purchase.add(0, "Select Dividend Option");
                                    scheme_dividend_list_purchase.add(1, "Dividend Re-Investment");
                                    scheme_dividend_list_purchase.add(2, "Dividend Payout");

                                    break;
                                case "N":
                                    relative_divident_option_purchase.setVisibility(View.GONE);
                                    scheme_dividend_list_purchase.add(0, "Select Dividend Option");
                                    scheme_dividend_list_purchase.add(1, "Dividend Re-Investment");
                                    scheme_dividend_list_purchase.add(2, "Dividend Payout");

                                    break;
                                case "Z":
                                    relative_divident_option_purchase.setVisibility(View.GONE);
                                    scheme_dividend_list_purchase.add(0, "Select Dividend Option");
                                    scheme_dividend_list_purchase.add(1, "Dividend Re-Investment");

                                    break;
                                case "Y":
                                    relative_divident_option_purchase.setVisibility(View.GONE);
                                    scheme_dividend_list_purchase.add(0, "Select Dividend Option");
                                    break;
                                default:

                                    relative_divident_option_purchase.setVisibility(View.GONE);
                                    scheme_dividend_list_purchase.add(0, "Select Dividend Option");
                                    break;
                            }

                            // The purchase branch repeats the SIP switch but writes to the
                            // purchase row and spinner.
                            dividend_type_string_array_purchase = new String[scheme_dividend_list_purchase.size()];

                            for (int i = 0; i < scheme_dividend_list_purchase.size(); i++) {
                                dividend_type_string_array_purchase[i] = scheme_dividend_list_purchase.get(i);
                                Constant_class.documentTypeDropDown(IFA_InvestNowActivity.this, spinner_dividendOptionpurchase, dividend_type_string_array_purchase, sessionManager_module.GetAppThemeSchemeColorOne());
                            }
                        }

                    } else {
                        // A non-"0" flag hides both rows and gives each spinner only the
                        // placeholder, and str_dividendOption keeps its previous value. On the
                        // first load that value is empty, so the buttons use the "1"/"" mapping.
                        relative_divident_option.setVisibility(View.GONE);
                        relative_divident_option_purchase.setVisibility(View.GONE);
                        scheme_dividend_list.add(0, "Select Dividend Option");
                        dividend_type_string_array = new String[scheme_dividend_list.size()];
                        for (int i = 0; i < scheme_dividend_list.size(); i++) {
                            dividend_type_string_array[i] = scheme_dividend_list.get(i);
                            Constant_class.documentTypeDropDown(IFA_InvestNowActivity.this, spinner_dividendOption, dividend_type_string_array, sessionManager_module.GetAppThemeSchemeColorOne());
                        }
                        scheme_dividend_list_purchase.add(0, "Select Dividend Option");
                        dividend_type_string_array_purchase = new String[scheme_dividend_list_purchase.size()];
                        for (int i = 0; i < scheme_dividend_list_purchase.size(); i++) {
                            dividend_type_string_array_purchase[i] = scheme_dividend_list_purchase.get(i);
                            Constant_class.documentTypeDropDown(IFA_InvestNowActivity.this, spinner_dividendOptionpurchase, dividend_type_string_array_purchase, sessionManager_module.GetAppThemeSchemeColorOne());
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A null body or an array with fewer than two entries lands here. The lists
                    // were created at the top of the try, so they exist, and both spinners get the
                    // SIP list, normally just the placeholder.
                    relative_divident_option.setVisibility(View.GONE);
                    relative_divident_option_purchase.setVisibility(View.GONE);
                    scheme_dividend_list.add(0, "Select Dividend Option");
                    dividend_type_string_array = new String[scheme_dividend_list.size()];
                    for (int i = 0; i < scheme_dividend_list.size(); i++) {
                        dividend_type_string_array[i] = scheme_dividend_list.get(i);
                        Constant_class.documentTypeDropDown(IFA_InvestNowActivity.this, spinner_dividendOption, dividend_type_string_array, sessionManager_module.GetAppThemeSchemeColorOne());
                        Constant_class.documentTypeDropDown(IFA_InvestNowActivity.this, spinner_dividendOptionpurchase, dividend_type_string_array, sessionManager_module.GetAppThemeSchemeColorOne());
                    }
                }
            }

            @Override
            public void onFailure(Call<DividendOption_Response> call, Throwable t) {
                // A network failure is only logged. The spinners and str_dividendOption keep
                // whatever they had.
                t.printStackTrace();
            }
        });
    }

    /**
     * Asks for the scheme's minimum purchase amount. When the message is "Record Exists", the
     * first entry's MININVT is stored with String.valueOf for the lumpsum checks. Other outcomes
     * that reach the else branches show the blocking "not allowed" dialog that leaves for the fund
     * list.
     */
    private void getMinimumpurchaseAmount() {
        retrofitInterface = Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetDistributorTokenID());
        Call<MinimumAmount_Response> call = retrofitInterface.checkMinimumPurchaseAmount(strSchemeCode, strAmcCode);
        call.enqueue(new retrofit2.Callback<MinimumAmount_Response>() {
            @Override
            public void onResponse(Call<MinimumAmount_Response> call, Response<MinimumAmount_Response> response) {
                try {
                    String msg = response.body().getMessage();
                    // Comparing on the message text means any other wording, even with data
                    // present, is treated as "not allowed".
                    if (msg.equals("Record Exists")) {
                        if (response.body().getArrayOfResponse().get(0).getMININVT() != 0 && !response.body().getArrayOfResponse().get(0).getMININVT().equals("")) {
                            minimumInvestmentAmount = String.valueOf(response.body().getArrayOfResponse().get(0).getMININVT());

                        } else {
                            Alert_Min_Amount();
                        }
                    } else {
                        Alert_Min_Amount();
                    }
                } catch (Exception e) {
                    // A parse failure leaves minimumInvestmentAmount as it was and shows nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MinimumAmount_Response> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends a single SIP order, wrapped in a one-element list, from the fields that the invest
     * button checked and filled. The result decides between the call/menu success dialog and a
     * server message that returns to the dashboard.
     */
    private void investSIPScheme() {
        // A new list for each order, so only the current order is ever sent.
        sip_requestPojos = new ArrayList<>();
        sip_requestPojos.clear();

        pDialog = new Dialog(IFA_InvestNowActivity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        SIP_RequestPojo sip_requestPojo = new SIP_RequestPojo();
        // The request's IsDivReinvest field carries str_IsDivOption from the dividend mapping
        // ("1", "0" or the value left from an earlier mapping).
        sip_requestPojo.setIsDivReinvest(str_IsDivOption);
        sip_requestPojo.setAmount(str_SIP_amount);
        sip_requestPojo.setClientBasicInfoID(str_ClientBasic_id);
        sip_requestPojo.setEmailId(str_clientEmail_ID);
        // Folio, frequency, end date, sub-broker code and user type are fixed literals in every
        // SIP order; the start date and mode come from the user's choices.
        sip_requestPojo.setFolioNumber("0");
        sip_requestPojo.setFrequency("Monthly");
        sip_requestPojo.setFromScheme(strSchemeCode);
        sip_requestPojo.setFundName(str_SchemeName);
        sip_requestPojo.setSIPEndDate("01/01/2099");
        sip_requestPojo.setSIPMode(str_SIPmode);
        sip_requestPojo.setSIPStartDate(final_date);
        sip_requestPojo.setSubbrokerCode("1");
        sip_requestPojo.setUccCode(str_client_Ucc_Code);
        sip_requestPojo.setUserType("1");

        sip_requestPojos.add(sip_requestPojo);

        retrofitInterface = Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetDistributorTokenID());
        Call<TransactionEntities_responsePojo> call = retrofitInterface.getSIPResponse(sip_requestPojos);
        call.enqueue(new retrofit2.Callback<TransactionEntities_responsePojo>() {
            @Override
            public void onResponse(Call<TransactionEntities_responsePojo> call, Response<TransactionEntities_responsePojo> response) {
                // Dismissed before parsing so that the progress dialog never outlives the
                // response.
                pDialog.dismiss();
                try {
                    List<TransactionReturnEntities_Pojo> transactionReturnEntities_pojoList = new ArrayList<>();
                    transactionReturnEntities_pojoList.clear();

                    transactionReturnEntities_pojoList = response.body().getTransactionReturnEntities1();

                    // Only the first return entity is read. A success flag of "0" counts as
                    // success, and any other value shows the server's message with an OK that
                    // opens the dashboard and finishes this screen.
                    String successFlag = transactionReturnEntities_pojoList.get(0).getSuccessFlag();
                    if (successFlag.equals("0")) {
                        AlertMessageSIP();
                    } else {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(IFA_InvestNowActivity.this);
                        alertDialog.setCancelable(false);
                        alertDialog.setMessage(transactionReturnEntities_pojoList.get(0).getMessage());
                        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(IFA_InvestNowActivity.this, IFA_DashboardActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        AlertDialog dialog = alertDialog.create();
                        dialog.show();
                    }

                } catch (Exception e) {
                    // A null body or an empty entity list is only logged; the progress dialog is
                    // already gone and no message is shown.
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<TransactionEntities_responsePojo> call, Throwable t) {

                t.printStackTrace();
                pDialog.dismiss();

            }
        });
    }

    /**
     * Shows the SIP success dialog, which cannot be cancelled. It offers to call the client or go
     * to the dashboard and finish this screen, styled with the session theme colour and the app
     * fonts.
     */
    private void AlertMessageSIP() {
        final View DialogLayout = getLayoutInflater().inflate(R.layout.sip_alert_dialog, null);
        LinearLayout linear_sip_dialog = (LinearLayout) DialogLayout.findViewById(R.id.linear_sip_dialog);
        TextView textView_headerText = (TextView) DialogLayout.findViewById(R.id.textView_headerText);
        TextView textView_callClient = (TextView) DialogLayout.findViewById(R.id.textView_callClient);
        TextView textView_MainMenu = (TextView) DialogLayout.findViewById(R.id.textView_MainMenu);

        Constant_class.overrideFonts(this, linear_sip_dialog);
        Constant_class.setFontFamilyExtraBoldTextView(this, textView_headerText);
        Constant_class.setFontFamilyExtraBoldTextView(this, textView_callClient);

        textView_callClient.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        textView_MainMenu.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(IFA_InvestNowActivity.this);
        dialogBuilder.setView(DialogLayout);
        dialogBuilder.setCancelable(false);


        // Looks the mobile number up again by the first entry whose name equals strClientName, so
        // makePhoneCall dials that number.
        for (int i = 0; i < Client_Name.size(); i++) {
            if (strClientName.equals(Client_Name.get(i))) {
                str_client_mobile_number = Client_MobileNumber.get(i);
                break;
            }
        }

        final AlertDialog exampleDialog = dialogBuilder.create();
        exampleDialog.show();

        textView_callClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                exampleDialog.dismiss();
                // The dialog is dismissed before the call attempt, so on the permission-request
                // path the user ends up back on this form.
                makePhoneCall();
            }
        });

        textView_MainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exampleDialog.dismiss();
                startActivity(new Intent(IFA_InvestNowActivity.this, IFA_DashboardActivity.class));
                finish();
            }
        });
    }

    /**
     * Calls str_client_mobile_number directly when CALL_PHONE is granted. When it is not, this
     * method only asks for the permission and places no call.
     */
    private void makePhoneCall() {

        if (ContextCompat.checkSelfPermission(IFA_InvestNowActivity.this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(IFA_InvestNowActivity.this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_CALL);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // The tel: URI is built from the raw stored number with nothing added.
            callIntent.setData(Uri.parse("tel:" + str_client_mobile_number));
            startActivity(callIntent);
        }
    }

    /**
     * Sends a single lumpsum order like investSIPScheme, but with the mode fixed to "LUMPSUM" and
     * no dates or frequency. The success and failure handling match the SIP version.
     */
    private void investLumpsum() {
        lumpSum_requestPojos = new ArrayList<>();
        lumpSum_requestPojos.clear();

        pDialog = new Dialog(IFA_InvestNowActivity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        LumpSum_RequestPojo lumpSum_requestPojo = new LumpSum_RequestPojo();
        lumpSum_requestPojo.setIsDivReinvest(str_IsDivOption);
        lumpSum_requestPojo.setAmount(str_lumpsum_amount);
        lumpSum_requestPojo.setClientBasicInfoID(str_ClientBasic_id);
        lumpSum_requestPojo.setEmailId(str_clientEmail_ID);
        lumpSum_requestPojo.setFolioNumber("0");
        lumpSum_requestPojo.setFromScheme(strSchemeCode);
        lumpSum_requestPojo.setFundName(str_SchemeName);
        // The lumpsum order travels in the same SIP-mode field, with "LUMPSUM" as its value.
        lumpSum_requestPojo.setSIPMode("LUMPSUM");
        lumpSum_requestPojo.setSubbrokerCode("1");
        lumpSum_requestPojo.setUccCode(str_client_Ucc_Code);
        lumpSum_requestPojo.setUserType("1");

        lumpSum_requestPojos.add(lumpSum_requestPojo);

        retrofitInterface = Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetDistributorTokenID());
        Call<TransactionEntities_responsePojo> call = retrofitInterface.getLumpsumResponse(lumpSum_requestPojos);
        call.enqueue(new retrofit2.Callback<TransactionEntities_responsePojo>() {

            @Override
            public void onResponse(Call<TransactionEntities_responsePojo> call, Response<TransactionEntities_responsePojo> response) {
                pDialog.dismiss();
                try {
                    List<TransactionReturnEntities_Pojo> transactionReturnEntities_pojoList = new ArrayList<>();
                    transactionReturnEntities_pojoList.clear();

                    transactionReturnEntities_pojoList = response.body().getTransactionReturnEntities1();

                    // As on the SIP path, only the first entity's success flag and message are
                    // read.
                    String successFlag = transactionReturnEntities_pojoList.get(0).getSuccessFlag();
                    if (successFlag.equals("0")) {
                        AlertMessageLumpsum();
                    } else {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(IFA_InvestNowActivity.this);
                        alertDialog.setCancelable(false);
                        alertDialog.setMessage(transactionReturnEntities_pojoList.get(0).getMessage());
                        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(IFA_InvestNowActivity.this, IFA_DashboardActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        AlertDialog dialog = alertDialog.create();
                        dialog.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<TransactionEntities_responsePojo> call, Throwable t) {

                t.printStackTrace();
                pDialog.dismiss();

            }
        });
    }

    /**
     * Builds one cart item for the current mode and posts it with a progress dialog. Before
     * sending, it records in the session whether the cart was reached through SIP or lumpsum. It
     * is called only from the cart button after one of the two flags matched.
     */
    private void addSchemetoCart() {
        pDialog = new Dialog(IFA_InvestNowActivity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        AddToCart_RequestPojo cart_requestPojo = new AddToCart_RequestPojo();

        if (str_transaction_flag.equals("SIP_TRANSACTION")) {
            // The redirect flag is written before the request, so it is set even when adding to
            // the cart fails.
            sessionManager_module.PutDistributorOrderCart_RedirectFlag("VIA_SIP");
            cart_requestPojo.setClientBasicInfoId(str_ClientBasic_id);
            cart_requestPojo.setSchemeName(str_SchemeName);
            cart_requestPojo.setSchemeCode(strSchemeCode);
            cart_requestPojo.setTransactionType(str_transactionType);
            cart_requestPojo.setSIPMode(str_SIPmode);
            cart_requestPojo.setAmount(str_SIP_amount);
            cart_requestPojo.setSIPStartDate(final_date);
            cart_requestPojo.setSIPEndDate("01/01/2099");
            cart_requestPojo.setClientUccCode(str_client_Ucc_Code);
            // The cart item carries the same str_IsDivOption value as a direct order, with the SIP
            // end date fixed and the item flag set to "0".
            cart_requestPojo.setDividendOption(str_IsDivOption);
            cart_requestPojo.setFlag("0");
        } else if (str_transaction_flag.equals("PURCHASE_TRANSACTION")) {
            sessionManager_module.PutDistributorOrderCart_RedirectFlag("VIA_LUMPSUM");
//            Current Date in It.
            Calendar c = Calendar.getInstance();
            // A lumpsum cart item is dated today, formatted dd/MM/yyyy with a zero-padded day and
            // month and a four-digit year.
            Date date = c.getTime();
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            // final_date is the same field that the SIP date spinner and the adapter write.
            final_date = df.format(date);
            cart_requestPojo.setClientBasicInfoId(str_ClientBasic_id);
            cart_requestPojo.setSchemeName(str_SchemeName);
            cart_requestPojo.setSchemeCode(strSchemeCode);
            cart_requestPojo.setTransactionType(str_transactionType);
            // An empty SIP mode marks the lumpsum item, since the mode field is sent either way.
            cart_requestPojo.setSIPMode("");
            cart_requestPojo.setAmount(str_lumpsum_amount);
            cart_requestPojo.setSIPStartDate(final_date);
            cart_requestPojo.setSIPEndDate("01/01/2099");
            cart_requestPojo.setClientUccCode(str_client_Ucc_Code);
            cart_requestPojo.setDividendOption(str_IsDivOption);
            cart_requestPojo.setFlag("0");
        }

        retrofitInterface = Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetDistributorTokenID());
        Call<AddToCart_Response> call = retrofitInterface.addschemetoCart(cart_requestPojo);
        call.enqueue(new retrofit2.Callback<AddToCart_Response>() {
            @Override
            public void onResponse(Call<AddToCart_Response> call, Response<AddToCart_Response> response) {
                pDialog.dismiss();
                String flag = "";
                try {

                    flag = response.body().getFlag();
                    // On flag "0" a snack bar confirms, and after 500 ms the dashboard is opened
                    // with the "Redirection" extra set to "cart_to_dashboard". This screen is not
                    // finished on this path.
                    if (flag.equals("0")) {
                        Constant_class.setSnackBar(linear_layout_sip, "Scheme Added Successfully.");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(IFA_InvestNowActivity.this, IFA_DashboardActivity.class);
                                intent.putExtra("Redirection", "cart_to_dashboard");
                                startActivity(intent);
                            }
                        }, 500);

                    } else {

                        // A non-"0" flag keeps the user on the form with everything still filled
                        // in, so the cart button can be pressed again.
                        Constant_class.setSnackBar(linear_layout_sip, "Failed to add scheme to cart.");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AddToCart_Response> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
            }
        });
    }

    /**
     * Lumpsum success dialog. It has the same structure as AlertMessageSIP but inflates the
     * lumpsum layout; the call and dashboard actions behave the same way.
     */
    private void AlertMessageLumpsum() {
        final View DialogLayout = getLayoutInflater().inflate(R.layout.lumpsum_alert_dialog, null);
        LinearLayout linear_sip_dialog = (LinearLayout) DialogLayout.findViewById(R.id.linear_sip_dialog);
        TextView textView_headerText = (TextView) DialogLayout.findViewById(R.id.textView_headerText);
        TextView textView_callClient = (TextView) DialogLayout.findViewById(R.id.textView_callClient);
        TextView textView_MainMenu = (TextView) DialogLayout.findViewById(R.id.textView_MainMenu);

        Constant_class.overrideFonts(this, linear_sip_dialog);
        Constant_class.setFontFamilyExtraBoldTextView(this, textView_headerText);
        Constant_class.setFontFamilyExtraBoldTextView(this, textView_callClient);

        textView_callClient.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        textView_MainMenu.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(IFA_InvestNowActivity.this);
        dialogBuilder.setView(DialogLayout);
        dialogBuilder.setCancelable(false);

        // Same first-name-match lookup of the mobile number as in the SIP dialog.
        for (int i = 0; i < Client_Name.size(); i++) {
            if (strClientName.equals(Client_Name.get(i))) {
                str_client_mobile_number = Client_MobileNumber.get(i);
                break;
            }
        }

        final AlertDialog exampleDialog = dialogBuilder.create();
        exampleDialog.show();

        textView_callClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                exampleDialog.dismiss();
                makePhoneCall();
            }
        });

        textView_MainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                exampleDialog.dismiss();
                startActivity(new Intent(IFA_InvestNowActivity.this, IFA_DashboardActivity.class));
                finish();
            }
        });
    }

    /**
     * Framework dialog that cannot be cancelled. OK opens IFAFundList_Activity and closes this
     * screen.
     */
    private android.app.AlertDialog Alert_Min_Amount() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("Online Transaction not allowed in the selected scheme.\nTry again with some other scheme.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // OK sends the user to the fund list and finishes this screen, because the
                        // scheme in the session cannot be traded online.
                        Intent intent = new Intent(IFA_InvestNowActivity.this, IFAFundList_Activity.class);
                        startActivity(intent);
                        finish();
                    }
                });
        builder.create();
        android.app.AlertDialog alertDialog = builder.show();
        return alertDialog;
    }

    /**
     * Shows a message that cannot be cancelled, whose OK opens the dashboard and finishes this
     * screen. The adapter declares its own method with this name, which the adapter's calls
     * resolve to.
     */
    private android.app.AlertDialog Alert_Transaction(String msg) {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(IFA_InvestNowActivity.this, IFA_DashboardActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
        builder.create();
        android.app.AlertDialog alertDialog = builder.show();
        return alertDialog;
    }

    //    -----------------  function to set  design and color theme according to appThemeManager class---------
    private void setAppTheme() {
        // Colours the status bar, icons, radio buttons, labels and buttons with the session theme,
        // then applies the app font to the whole form.
        appThemeManager.setstatusBarColor(this);
        appThemeManager.setIconColor(imageView_BackArrow);
        appThemeManager.setIconColor(imageView_search);

        appThemeManager.setRadioButtonColor(radioBtn_isip);
        appThemeManager.setRadioButtonColor(radioBtn_xsip);

        // Gives every preset chip the border style; a chip is filled only after it is tapped.
        appThemeManager.setTextViewBorder(textView_oneThousand, "5000");
        appThemeManager.setTextViewBorder(textView_twoThousand, "10000");
        appThemeManager.setTextViewBorder(textView_threeThousand, "15000");
        appThemeManager.setTextViewBorder(textView_fiveThousand, "20000");

        appThemeManager.setTextViewColor(textView_DividendOption);
        appThemeManager.setTextViewColor(textView_sipDates);
        appThemeManager.setTextViewColor(textView_DividendOption_purchase);

        appThemeManager.setTextViewBorder(textView_oneThousand_ot, "5000");
        appThemeManager.setTextViewBorder(textView_twoThousand_ot, "10000");
        appThemeManager.setTextViewBorder(textView_threeThousand_ot, "15000");
        appThemeManager.setTextViewBorder(textView_fiveThousand_ot, "20000");

        appThemeManager.setTextViewColor(textView_toolbarHeader);

        appThemeManager.setButtonColor(fab_invest);
        appThemeManager.setButtonColor(fab_cart);
        appThemeManager.setButtonColor(btn_retry);

        Constant_class.overrideFonts(IFA_InvestNowActivity.this, linear_ifs_invest_parent);
    }

    @Override
    public void onBackPressed() {
        // Only delegates; back behaves as in the base class, with no confirmation and no cleanup
        // of pending requests.
        super.onBackPressed();
    }

    //    ------------------------for SIP recycler view-with min and max gap--------------------------------------------------------
    public class SipDate_RecyclerView_Adapter extends RecyclerView.Adapter<SipDate_RecyclerView_Adapter.ViewHolder> {

        /**
         * Index of the highlighted day; -1 means none. It is set from the tapped position and then
         * possibly replaced by the position getDate returns.
         */
        int selected_position = -1;
        Context context;
        /**
         * The adapter's own list, which shadows the activity's list of the same name. The gap
         * fields, final_date, str_endDate, calendar and year/month/day it reads or writes belong
         * to the activity.
         */
        ArrayList<String> list_allowed_sipDates;
        SessionManager_Module sessionManager_module;

        AppThemeManager appThemeManager;

        String str_selected_sip_date = "";
        String selected_sip_date = "";

        public SipDate_RecyclerView_Adapter(Context context, ArrayList<String> allowedSipDates) {
            this.context = context;
            this.list_allowed_sipDates = allowedSipDates;
            // The adapter builds its own session and theme managers from the context it was given.
            sessionManager_module = new SessionManager_Module(this.context.getApplicationContext());
            appThemeManager = new AppThemeManager(context, sessionManager_module.GetAppThemeSchemeColorOne());
        }

        @NonNull
        @Override
        public SipDate_RecyclerView_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_date_item, parent, false);
            return new SipDate_RecyclerView_Adapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final SipDate_RecyclerView_Adapter.ViewHolder holder, final int position) {

            // Each item shows a day of the month as plain text, e.g. "7". The click handler parses
            // that text back into a number.
            holder.textView_sipDateItem.setText(list_allowed_sipDates.get(position));

            // Only the highlighted position gets the fill style; every other bound item gets the
            // border style, so rebinding moves the highlight.
            if (position == selected_position) {

                appThemeManager.setTextViewSipDatesfillColor(holder.textView_sipDateItem);
            } else {

                appThemeManager.setTextViewSipDatesBorder(holder.textView_sipDateItem);
            }

            holder.textView_sipDateItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this view was bound.
                    selected_position = position;
                    str_selected_sip_date = holder.textView_sipDateItem.getText().toString();
                    // The item text must be a plain day number; Integer.parseInt here and below
                    // throws otherwise.
                    ordinal(Integer.parseInt(holder.textView_sipDateItem.getText().toString()));
                    // The day is stored in the session and read back at once, so selected_sip_date
                    // is whatever the session returns for that key.
                    sessionManager_module.PutAllowedSelectedSIP_Date(str_selected_sip_date);
                    selected_sip_date = sessionManager_module.GetAllowedSelectedSIP_Date();

                    if (!selected_sip_date.equals("")) {

//                        function to add min and max gap to the selected date
                        Calendar selectedCal = Calendar.getInstance();
                        // All four calendars start at the current time. minCal and maxCal are
                        // shifted by the gap bounds only to build the range message.
                        Calendar todayCal = Calendar.getInstance();
                        Calendar minCal = Calendar.getInstance();
                        Calendar maxCal = Calendar.getInstance();
                        minCal.add(Calendar.DATE, SIP_minGap);
                        maxCal.add(Calendar.DATE, SIP_maxGap);

                        // year, month and day are set to today here. The branch below compares the
                        // tapped day with today's day of month.
                        year = selectedCal.get(Calendar.YEAR);
                        month = selectedCal.get(Calendar.MONTH);
                        day = selectedCal.get(Calendar.DAY_OF_MONTH);

                        int dates = Integer.parseInt(selected_sip_date);
                        // Calendar is lenient by default, so a day that does not exist in the
                        // current month rolls forward; for example, 31 in a 30-day month becomes
                        // the 1st of the next month.
                        selectedCal.set(Calendar.DATE, dates);

//                if selected day of month is less than the current date then sip will be in next month
                        if (dates < day) {
                            // A day that has already passed this month moves to next month. For
                            // example, with today the 20th and the 5th tapped, the start becomes
                            // the 5th of next month.
                            selectedCal.add(Calendar.MONTH, 1);

                            // The millisecond difference is truncated to whole days. selectedCal
                            // was created a moment before todayCal, so an exact gap of N days can
                            // come out as N-1.
                            long diff = selectedCal.getTimeInMillis() - todayCal.getTimeInMillis();
                            Long days = TimeUnit.MILLISECONDS.toDays(diff);
                            Log.e("GAP", "GAP=" + days + "--Date=" + dates);
                            // A start outside the min/max window is moved by getDate to an allowed
                            // day inside it, and getDate's position becomes the highlight.
                            if (days < SIP_minGap || days > SIP_maxGap) {

                                //                if the date does not lie in the sip gap range,
                                //                move it to the nearest allowed date inside the range
                                HashMap<String, Object> map = getDate(todayCal, selectedCal, dates);
                                // The map carries "cal" (the moved calendar), "pos" (that day's
                                // index in the allowed list) and "day" (its text).
                                selectedCal = (Calendar) map.get("cal");
                                selected_position = Integer.parseInt(map.get("pos").toString());

                                String date = list_allowed_sipDates.get(position);
                                sessionManager_module.PutAllowedSelectedSIP_Date(date);
                                selected_sip_date = sessionManager_module.GetAllowedSelectedSIP_Date();

                                // Only this earlier-day branch shows the range message. Its dates
                                // are printed as day-month-year without zero padding and with the
                                // month made 1-based.
                                Alert_Transaction("Please select start between " + minCal.get(Calendar.DAY_OF_MONTH) + "-" + (minCal.get(Calendar.MONTH) + 1) + "-" + minCal.get(Calendar.YEAR)
                                        + " to " + maxCal.get(Calendar.DAY_OF_MONTH) + "-" + (maxCal.get(Calendar.MONTH) + 1) + "-" + maxCal.get(Calendar.YEAR));

                            }
                            // Calendar months are 0-based, hence the +1. Single digits are padded,
                            // so day 7 of the third month gives "07" and "03".
                            year = selectedCal.get(Calendar.YEAR);
                            day = selectedCal.get(Calendar.DAY_OF_MONTH);
                            month = selectedCal.get(Calendar.MONTH) + 1;
                            String m = "" + month;
                            String d = "" + day;
                            if (month < 10) {
                                m = "0" + month;
                            }
                            if (day < 10) {
                                d = "0" + day;
                            }
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                            try {
                                // Moves the shared calendar to the start date plus the minimum
                                // number of installment months; e.g. a start of 07/03 with 6
                                // installments gives 07/09 of the same year.
                                calendar.setTime(sdf.parse(d + "/" + m + "/" + year));
                                calendar.add(Calendar.MONTH, +SIPmin_installments);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // final_date becomes the SIP start date that the buttons check and
                            // send. str_endDate keeps the same day and month with the year fixed
                            // at 2099.
                            final_date = d + "/" + m + "/" + year;
                            str_endDate = d + "/" + m + "/" + "2099";
                            Log.v("days<min || days>max", final_date);
                            Log.v("days<min || days>max", str_endDate);
                        } else if (dates > day) {
                            // Adding zero months leaves a later day in the current month; e.g.
                            // with today the 10th and the 25th tapped, the start is the 25th of
                            // this month.
                            selectedCal.add(Calendar.MONTH, 0);

                            long diff = selectedCal.getTimeInMillis() - todayCal.getTimeInMillis();
                            Long days = TimeUnit.MILLISECONDS.toDays(diff);
                            // Out-of-range dates are moved the same way as in the earlier-day
                            // branch, but no message is shown.
                            if (days < SIP_minGap || days > SIP_maxGap) {
                                //                if the date does not lie in the sip gap range,
                                //                move it to the nearest allowed date inside the range

                                HashMap<String, Object> map = getDate(todayCal, selectedCal, dates);
                                selectedCal = (Calendar) map.get("cal");
                                selected_position = Integer.parseInt(map.get("pos").toString());

                                String date = list_allowed_sipDates.get(position);
                                sessionManager_module.PutAllowedSelectedSIP_Date(date);
                                selected_sip_date = sessionManager_module.GetAllowedSelectedSIP_Date();

                            }
                            year = selectedCal.get(Calendar.YEAR);
                            day = selectedCal.get(Calendar.DAY_OF_MONTH);
                            month = selectedCal.get(Calendar.MONTH) + 1;
                            String m = "" + month;
                            String d = "" + day;
                            if (month < 10) {
                                m = "0" + month;
                            }
                            if (day < 10) {
                                d = "0" + day;
                            }
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                            try {
                                calendar.setTime(sdf.parse(d + "/" + m + "/" + year));
                                calendar.add(Calendar.MONTH, +SIPmin_installments);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Same dd/MM/yyyy assembly as the earlier-day branch.
                            final_date = d + "/" + m + "/" + year;
                            str_endDate = d + "/" + m + "/" + "2099";
                            Log.v("dates > day", final_date);
                            Log.v("days<min || days>max", str_endDate);

                        } else if (dates == day) {
                            // Tapping today's day gives a difference of about 0 days, so any
                            // positive SIP_minGap sends the date through getDate.
                            selectedCal.add(Calendar.MONTH, 0);

                            long diff = selectedCal.getTimeInMillis() - todayCal.getTimeInMillis();
                            Long days = TimeUnit.MILLISECONDS.toDays(diff);
                            if (days < SIP_minGap || days > SIP_maxGap) {
                                //                if the date does not lie in the sip gap range,
                                //                move it to the nearest allowed date inside the range

                                HashMap<String, Object> map = getDate(todayCal, selectedCal, dates);
                                selectedCal = (Calendar) map.get("cal");
                                selected_position = Integer.parseInt(map.get("pos").toString());

                                String date = list_allowed_sipDates.get(position);
                                sessionManager_module.PutAllowedSelectedSIP_Date(date);
                                selected_sip_date = sessionManager_module.GetAllowedSelectedSIP_Date();

                            }
                            year = selectedCal.get(Calendar.YEAR);
                            day = selectedCal.get(Calendar.DAY_OF_MONTH);
                            month = selectedCal.get(Calendar.MONTH) + 1;
                            String m = "" + month;
                            String d = "" + day;
                            if (month < 10) {
                                m = "0" + month;
                            }
                            if (day < 10) {
                                d = "0" + day;
                            }
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                            try {
                                calendar.setTime(sdf.parse(d + "/" + m + "/" + year));
                                calendar.add(Calendar.MONTH, +SIPmin_installments);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            final_date = d + "/" + m + "/" + year;
                            str_endDate = d + "/" + m + "/" + "2099";
                            Log.v("dates == day", final_date);
                            Log.v("days<min || days>max", str_endDate);
                        }

                    }
                    // Rebinds every item so the highlight follows selected_position, even when the
                    // date was moved away from the tapped day.
                    notifyDataSetChanged();
                }

            });
        }

        /**
         * Steps the selected date one day at a time, forward when it is too soon and back when it
         * is too far, and re-measures the gap only when the landing day is in the allowed list. It
         * therefore stops on the first allowed day inside the window. Example: gaps 10 to 40,
         * today the 20th of a 30-day month, tapped 25 (5 days), allowed days 1, 5, 28: it passes
         * 28 at 8 days and stops on the 1st at 11 days.
         */
        private HashMap<String, Object> getDate(Calendar todayCal, Calendar selectedCal, int dates) {
            HashMap<String, Object> map1 = new HashMap<>();
            String day = "";

            long diff = selectedCal.getTimeInMillis() - todayCal.getTimeInMillis();
            Long days = TimeUnit.MILLISECONDS.toDays(diff);
            // Callers reach here only when the date is already out of range, so the loop runs at
            // least once and day is always set.
            while (days < SIP_minGap || days > SIP_maxGap) {
                if (days < SIP_minGap) {
                    selectedCal.add(Calendar.DATE, 1);
                } else if (days > SIP_maxGap) {
                    selectedCal.add(Calendar.DATE, -1);
                }

                int date = selectedCal.get(Calendar.DATE);
                day = String.valueOf(date);

                // A day not in the list keeps the old gap value, so the loop keeps stepping in the
                // same direction past days that are not allowed.
                if (list_allowed_sipDates.contains(day)) {

                    diff = selectedCal.getTimeInMillis() - todayCal.getTimeInMillis();
                    days = TimeUnit.MILLISECONDS.toDays(diff);
                }

            }
            // The loop can exit only after re-measuring on an allowed day, so day is always in the
            // list and pos is a valid index.
            int pos = list_allowed_sipDates.indexOf(day);
            map1.put("pos", pos);
            map1.put("day", day);
            map1.put("cal", selectedCal);

            return map1;
        }

        /**
         * Adapter version of the message dialog, built with the adapter's context; OK only
         * dismisses it, so the user stays on the form.
         */
        private android.app.AlertDialog Alert_Transaction(String msg) {
            final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            builder.setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            builder.create();
            android.app.AlertDialog alertDialog = builder.show();
            return alertDialog;
        }

        /**
         * Ordinal suffix for a number: 1 gives "1st", 2 "2nd", 3 "3rd", 11 to 13 "th", 22 "22nd",
         * 113 "113th".
         */
        String ordinal(int i) {
            String[] suffixes = new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
            // The remainder by 100 catches 11, 12 and 13 and also 111 to 113, which would
            // otherwise take "st", "nd" and "rd" from the last digit.
            switch (i % 100) {
                case 11:
                case 12:
                case 13:
                    return String.valueOf(i) + "th";
                default:
                    return String.valueOf(i) + suffixes[i % 10];

            }
        }

        @Override
        public int getItemCount() {
            // One item per allowed day in the list given to the constructor.
            return list_allowed_sipDates.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * The single text view showing the day. The click listener is attached to it on each
             * bind, not to the whole row.
             */
            TextView textView_sipDateItem;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                // Each new item view starts in the border style with the app font;
                // onBindViewHolder then applies fill or border for its position.
                textView_sipDateItem = (TextView) itemView.findViewById(R.id.textView_sipDateItem);
                setItemTheme();
                Constant_class.overrideFonts(context, textView_sipDateItem);
            }

            private void setItemTheme() {
                for (int i = 0; i < list_allowed_sipDates.size(); i++) {
                    // Runs once per allowed day but styles the same view each time, leaving it in
                    // the border style.
                    appThemeManager.setTextViewSipDatesBorder(textView_sipDateItem);
                }
            }
        }
    }

}
