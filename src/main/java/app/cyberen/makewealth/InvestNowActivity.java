/*
 * Collects one investment order for a single scheme, either a recurring SIP or a one-time lumpsum,
 * and sends it to the backend through Retrofit. The result is either a payment web page or a cart
 * entry. onCreate reads the scheme codes and the allowed-transaction flags from
 * SessionManager_Module and starts three lookups: SIP dates, the dividend option flag and the
 * minimum purchase amount. Their callbacks fill shared fields such as list_allowed_sipDates,
 * str_dividendOption and minimumInvestmentAmount. The invest and cart buttons check the form in a
 * fixed order, turn str_dividendOption into str_IsDivOption, then call investSIPScheme,
 * investLumpsum or addSchemetoCart, all of which read those shared fields. str_transaction_flag
 * decides which panel, spinner, validation path and request are used, and an inner RecyclerView
 * adapter moves a picked SIP day into the allowed gap window and writes final_date.
 */
package app.cyberen.makewealth;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.ClientModule.Dashboard.DashboardPage;
import app.cyberen.makewealth.ClientModule.Dashboard_FundList.FundList_Activity;
import app.cyberen.makewealth.ClientModule.Transaction_SIP_WebView;
import app.cyberen.makewealth.Pojo_Class.AddToCart_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.AddToCart_Response;
import app.cyberen.makewealth.Pojo_Class.DividendOption_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.DividendOption_Response;
import app.cyberen.makewealth.Pojo_Class.LumpSum_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.MinimumAmount_ArrayOFResponse;
import app.cyberen.makewealth.Pojo_Class.MinimumAmount_Response;
import app.cyberen.makewealth.Pojo_Class.SIPDates_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.SIPDates_Response;
import app.cyberen.makewealth.Pojo_Class.SIP_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.TransactionEntities_responsePojo;
import app.cyberen.makewealth.Pojo_Class.TransactionReturnEntities_Pojo;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import java.math.RoundingMode;
import java.text.DateFormat;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form state lives in package-private fields shared by the view listeners, the Retrofit callbacks
 * and the inner adapter. Retrofit on Android delivers callbacks on the main thread, so every
 * writer runs on the UI thread and the callbacks touch views directly without posting.
 */
public class InvestNowActivity extends AppCompatActivity {

    TextView textView_SIP,textView_OneTime,textView_oneThousand,textView_twoThousand,textView_threeThousand,textView_fiveThousand,textView_toolbarHeader,textView_DividendOption;
    EditText edtText_selectedSIPDate,edtText_sip_amount,edtText_purchaseAmount;
    /**
     * dateFormatter_show is created in onCreate, but the date picker and the adapter each build
     * their own dd/MM/yyyy formatter when they format a date.
     */
    private SimpleDateFormat dateFormatter_show;
    AppThemeManager appThemeManager;
    RelativeLayout relative_divident_option,relative_divident_option_purchase,relative_no_internet;
    Spinner spinner_dividendOption,spinner_dividendOptionpurchase,spinner_sipDates;
    AppCompatRadioButton radioBtn_xsip,radioBtn_isip;
    Button fab_cart,fab_invest,btn_retry;
    TextView text_user_selectedSIPDate_hint,textView_sipDates,textView_DividendOption_purchase;
    TextView textView_oneThousand_ot,textView_twoThousand_ot,textView_threeThousand_ot,textView_fiveThousand_ot;
    TextInputLayout text_input_selectedSIPDate;
    LinearLayout linear_layout_sip,liner_oneTime,linear_ManualsipDates,linear_investnow_parent;
    ImageView imageView_BackArrow;
    /**
     * These lists are replaced with new instances on each lookup response, so a spinner always
     * shows the entries from the most recent response that reached its branch.
     */
    List<String> scheme_dividend_list,scheme_dividend_list_purchase,list_allowed_sipDates;
    /**
     * The dropdown helper Constant_class.documentTypeDropDown takes an array, so each list is
     * copied into one of these arrays before a spinner is filled.
     */
    String[] dividend_type_string_array,dividend_type_string_array_purchase,sip_dates_string_array;
    /**
     * year, month and day are scratch fields shared by the date picker listener and the adapter
     * click handler. month holds the 0-based Calendar.MONTH value when first read, and the 1-based
     * value after those handlers add one, so read it only right after it has been assigned.
     */
    private int year;
    private int month;
    private int day;
    /**
     * SIP_minGap and SIP_maxGap are day counts and SIPmin_installments is a month count, all taken
     * from the first element of the SIP dates response. They stay 0 until that response arrives,
     * so with no response any start date at day distance 0 passes the gap checks.
     */
    int SIP_minGap=0,SIP_maxGap=0,SIPmin_installments=0;
    /**
     * Used only to format minimumInvestmentAmount inside the "greater than or equal to" snackbar
     * text.
     */
    NumberFormat numberFormat;
    RetrofitInterface retrofitInterface;
    SessionManager_Module sessionManager_module;
    Calendar calendar;
    /**
     * final_date holds a SIP start date as dd/MM/yyyy and has three writers: the SIP dates
     * spinner, the date picker and the adapter, so the last one to run wins. addSchemetoCart
     * overwrites it with today for lumpsum orders. str_dividendOption holds the raw flag from
     * getDividendOptionFlag, and an empty value is treated like any flag other than "B".
     */
    String final_date="",str_ClientBasicInfo_ID="",str_transactionType="",str_SIPmode="",str_SIP_amount="",str_endDate="",str_dividendOption="";
    /**
     * minimumInvestmentAmount has no initializer, so it stays null until getMinimumpurchaseAmount
     * stores a value. The lumpsum checks in both buttons parse it as an integer.
     */
    String strSchemeCode="",str_SchemeName="",strAmcCode="",str_transaction_flag="",str_dividend_name="",str_IsDivOption="",str_IsDivReinvest="",str_lumpsum_amount="",minimumInvestmentAmount;
    List<SIP_RequestPojo> sip_requestPojos;
    List<LumpSum_RequestPojo> lumpSum_requestPojos;
    /**
     * Every request that shows a progress dialog assigns a new Dialog to this one field. A
     * callback dismisses whatever dialog the field refers to at the moment it runs.
     */
    Dialog pDialog;
    /**
     * url receives the payment URL from a successful SIP or lumpsum response and is handed to the
     * web view in moveToNewActivity.
     */
    String strSIP_minInvestment,strSIP_datesArray,url="";
    DatePickerDialog selectSIPDateDialog;
    Calendar newDate = Calendar.getInstance();
    String strAmount="",str_isSIPAllowedFlag="",str_isPurchaseAllowed="";
    /**
     * minSelection is captured once in onCreate and becomes the earliest selectable date in the
     * SIP start date picker.
     */
    Calendar minSelection;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Activity is created first, then the theme manager is built from the stored colour so
        // that later theme calls can use it.
        super.onCreate(savedInstanceState);
        sessionManager_module=new SessionManager_Module(this);
        appThemeManager=new AppThemeManager(InvestNowActivity.this,sessionManager_module.GetAppThemeSchemeColorOne());
        // setContentView must run before the findViewById calls below, or every view lookup would
        // return null.
        setContentView(R.layout.activity_invest_now);
        imageView_BackArrow=(ImageView)findViewById(R.id.imageView_BackArrow);
        textView_toolbarHeader=(TextView)findViewById(R.id.textView_toolbarHeader);
        textView_SIP=(TextView)findViewById(R.id.textView_SIP);
        textView_OneTime=(TextView)findViewById(R.id.textView_OneTime);
        text_user_selectedSIPDate_hint=(TextView)findViewById(R.id.text_user_selectedSIPDate_hint);
        text_input_selectedSIPDate=(TextInputLayout)findViewById(R.id.text_input_selectedSIPDate);
        edtText_selectedSIPDate=(EditText)findViewById(R.id.edtText_selectedSIPDate);
        textView_DividendOption=(TextView)findViewById(R.id.textView_DividendOption);
        textView_sipDates=(TextView)findViewById(R.id.textView_sipDates);
        textView_DividendOption_purchase=(TextView)findViewById(R.id.textView_DividendOption_purchase);
        radioBtn_xsip=(AppCompatRadioButton)findViewById(R.id.radioBtn_xsip);
        radioBtn_isip=(AppCompatRadioButton)findViewById(R.id.radioBtn_isip);
        edtText_sip_amount=(EditText)findViewById(R.id.edtText_sip_amount);
        textView_oneThousand=(TextView)findViewById(R.id.textView_oneThousand);
        textView_twoThousand=(TextView)findViewById(R.id.textView_twoThousand);
        textView_threeThousand=(TextView)findViewById(R.id.textView_threeThousand);
        textView_fiveThousand=(TextView)findViewById(R.id.textView_fiveThousand);
        fab_cart=(Button)findViewById(R.id.fab_cart);
        fab_invest=(Button)findViewById(R.id.fab_invest);
        relative_divident_option=(RelativeLayout)findViewById(R.id.relative_divident_option);
        relative_divident_option_purchase=(RelativeLayout)findViewById(R.id.relative_divident_option_purchase);
        spinner_dividendOption=(Spinner)findViewById(R.id.spinner_dividendOption);
        spinner_sipDates=(Spinner)findViewById(R.id.spinner_sipDates);
        spinner_dividendOptionpurchase=(Spinner)findViewById(R.id.spinner_dividendOptionpurchase);
        linear_ManualsipDates=(LinearLayout)findViewById(R.id.linear_ManualsipDates);
        linear_layout_sip=(LinearLayout)findViewById(R.id.linear_layout_sip);
        liner_oneTime=(LinearLayout)findViewById(R.id.liner_oneTime);
        linear_investnow_parent=(LinearLayout)findViewById(R.id.linear_investnow_parent);
        edtText_purchaseAmount=(EditText)findViewById(R.id.edtText_purchaseAmount);
        textView_oneThousand_ot=(TextView)findViewById(R.id.textView_oneThousand_ot);
        textView_twoThousand_ot=(TextView)findViewById(R.id.textView_twoThousand_ot);
        textView_threeThousand_ot=(TextView)findViewById(R.id.textView_threeThousand_ot);
        textView_fiveThousand_ot=(TextView)findViewById(R.id.textView_fiveThousand_ot);
        relative_no_internet=(RelativeLayout)findViewById(R.id.relative_no_internet);
        btn_retry=(Button)findViewById(R.id.btn_retry);
        // The offline overlay starts hidden and is shown only when a network check below, or one
        // in the button handlers, fails.
        relative_no_internet.setVisibility(View.GONE);
        // The scheme identity and the "Y"/"N" permission flags come from the session. The screen
        // that opens this Activity must store them first, because every request and both tab
        // handlers depend on them.
        strSchemeCode=sessionManager_module.GetClientScheme_Code();
        str_SchemeName=sessionManager_module.GetClientSchemeName();
        strAmcCode=sessionManager_module.GetClientAmcCode();
        str_isSIPAllowedFlag=sessionManager_module.GetClientScheme_SIPFlag();
        str_isPurchaseAllowed=sessionManager_module.GetClientScheme_PurchaseFlag();
        textView_toolbarHeader.setText(str_SchemeName);
        // setAppTheme styles views found above, so it has to come after every findViewById call.
        setAppTheme();

        //defining date format
        dateFormatter_show = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        //Number format for setting currency format as Rupees (₹)
        numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        // With zero fraction digits and HALF_DOWN, an exact half goes toward zero. For example,
        // 2500.5 is shown as 2,500 and 2500.6 as 2,501, each with the currency symbol for the
        // en-IN locale.
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);
        // The toolbar back arrow behaves exactly like the system back key.
        imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //Calendar instance created
        calendar = Calendar.getInstance();
        // minSelection fixes the creation moment, so the date picker's lower bound does not move
        // while the screen stays open.
        minSelection = Calendar.getInstance();
        //Check for Internet connection
        if (Internet_Connection_Class.isNetworkAvailable(InvestNowActivity.this)){
            // getDividendOptionFlag reads str_transaction_flag in its callback, and that flag is
            // assigned further down in onCreate. This works because Retrofit posts the response to
            // the main thread, which can only run it after onCreate returns.
            getSIPDates();
            getDividendOptionFlag();
            getMinimumpurchaseAmount();
        }else{
            relative_no_internet.setVisibility(View.VISIBLE);
        }
        // When extras exist, a "flag" extra is expected. "SIP" or "ONETIME" picks the starting
        // panel, and the "amount" extra pre-fills that panel's amount field. Any other flag value
        // leaves str_transaction_flag empty, so neither button handler takes a branch.
        if (getIntent().getExtras() != null){
            // The SIP start path highlights the SIP tab and resets all four SIP preset chips to
            // bordered. Unlike the tab click handler, it does not consult str_isSIPAllowedFlag.
            if (getIntent().getStringExtra("flag").equals("SIP")){
                textView_SIP.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_SIP.setTextColor(getResources().getColor(R.color.white));
                linear_layout_sip.setVisibility(View.VISIBLE);
                liner_oneTime.setVisibility(View.GONE);
                str_transaction_flag="SIP_TRANSACTION";
                str_transactionType="SIP";
                appThemeManager.setTextViewBorder(textView_oneThousand,"5000");
                appThemeManager.setTextViewBorder(textView_twoThousand,"10000");
                appThemeManager.setTextViewBorder(textView_threeThousand,"15000");
                appThemeManager.setTextViewBorder(textView_fiveThousand,"20000");
                edtText_sip_amount.setText(getIntent().getStringExtra("amount"));

            }else if (getIntent().getStringExtra("flag").equals("ONETIME")){
                textView_OneTime.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_OneTime.setTextColor(getResources().getColor(R.color.white));
                str_transaction_flag="PURCHASE_TRANSACTION";
                str_transactionType="LUMPSUM";
                textView_SIP.setBackgroundColor(Color.TRANSPARENT);
                textView_SIP.setTextColor(getResources().getColor(R.color.unselected_text_color));
                getDividendOptionFlag();
                liner_oneTime.setVisibility(View.VISIBLE);
                linear_layout_sip.setVisibility(View.GONE);
                appThemeManager.setTextViewBorder(textView_oneThousand_ot,"5000");
                appThemeManager.setTextViewBorder(textView_twoThousand_ot,"10000");
                appThemeManager.setTextViewBorder(textView_threeThousand_ot,"15000");
                appThemeManager.setTextViewBorder(textView_fiveThousand_ot,"20000");
                edtText_purchaseAmount.setText(getIntent().getStringExtra("amount"));


            }
        }else{
            textView_OneTime.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
            textView_OneTime.setTextColor(getResources().getColor(R.color.white));
            str_transaction_flag="PURCHASE_TRANSACTION";
            str_transactionType="LUMPSUM";
            textView_SIP.setBackgroundColor(Color.TRANSPARENT);
            textView_SIP.setTextColor(getResources().getColor(R.color.unselected_text_color));
            liner_oneTime.setVisibility(View.VISIBLE);
            linear_layout_sip.setVisibility(View.GONE);
            appThemeManager.setTextViewBorder(textView_oneThousand,"5000");
            appThemeManager.setTextViewBorder(textView_twoThousand,"10000");
            appThemeManager.setTextViewBorder(textView_threeThousand,"15000");
            appThemeManager.setTextViewBorder(textView_fiveThousand,"20000");
            edtText_sip_amount.setText("");
            appThemeManager.setTextViewBorder(textView_oneThousand_ot,"5000");
            appThemeManager.setTextViewBorder(textView_twoThousand_ot,"10000");
            appThemeManager.setTextViewBorder(textView_threeThousand_ot,"15000");
            appThemeManager.setTextViewBorder(textView_fiveThousand_ot,"20000");
            edtText_purchaseAmount.setText("");

        }



        // Both dividend spinners write the same str_dividend_name field, so it holds the text of
        // whichever spinner fired last. The button handlers read the spinner itself for the
        // placeholder check, not this field.
        spinner_dividendOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_dividend_name=spinner_dividendOption.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Choosing an entry here writes its text straight into final_date. The placeholder
        // "--Select--" text is stored the same way and is rejected later in validation.
        spinner_sipDates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final_date=spinner_sipDates.getSelectedItem().toString();
                Log.e("Selected SIP Date ",final_date);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinner_dividendOptionpurchase.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_dividend_name=spinner_dividendOptionpurchase.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The SIP tab switches only when the session flag is "Y", and "N" shows a blocking
        // message. Any other value, including empty, makes the tap do nothing.
        textView_SIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (str_isSIPAllowedFlag.equals("Y")){
                    textView_SIP.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                    textView_SIP.setTextColor(getResources().getColor(R.color.white));
                    str_transaction_flag="SIP_TRANSACTION";
                    str_transactionType="SIP";
                    textView_OneTime.setBackgroundColor(Color.TRANSPARENT);
                    textView_OneTime.setTextColor(getResources().getColor(R.color.unselected_text_color));
                    // The dividend flag is requested again after str_transaction_flag changes,
                    // because the callback uses that flag to choose which spinner and which row it
                    // fills.
                    getDividendOptionFlag();
                    linear_layout_sip.setVisibility(View.VISIBLE);
                    liner_oneTime.setVisibility(View.GONE);
                }else if (str_isSIPAllowedFlag.equals("N")){
                    AlertDialog.Builder alertbox = new AlertDialog.Builder(InvestNowActivity.this);
                    alertbox.setMessage("SIP is not allowed in this particular scheme.\nPlease try some other scheme." );
                    alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    });
                    // The message cannot be cancelled by back or an outside tap, so OK is the only
                    // way to close it.
                    alertbox.setCancelable(false);
                    alertbox.setTitle("Message");
                    alertbox.create().show();
                }

            }
        });

        textView_OneTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The one-time tab mirrors the SIP tab but uses the purchase permission flag. It
                // also requests the dividend flag again, so the purchase spinner is filled for the
                // lumpsum panel.
                if (str_isPurchaseAllowed.equals("Y")){
                    textView_OneTime.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                    textView_OneTime.setTextColor(getResources().getColor(R.color.white));
                    str_transaction_flag="PURCHASE_TRANSACTION";
                    str_transactionType="LUMPSUM";
                    textView_SIP.setBackgroundColor(Color.TRANSPARENT);
                    textView_SIP.setTextColor(getResources().getColor(R.color.unselected_text_color));
                    getDividendOptionFlag();
                    liner_oneTime.setVisibility(View.VISIBLE);
                    linear_layout_sip.setVisibility(View.GONE);
                }else if (str_isPurchaseAllowed.equals("N")){
                    AlertDialog.Builder alertbox = new AlertDialog.Builder(InvestNowActivity.this);
                    alertbox.setMessage("Lumpsum is not allowed in this particular scheme.\nPlease try some other scheme." );
                    alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    });
                    alertbox.setCancelable(false);
                    alertbox.setTitle("Message");
                    alertbox.create().show();
                }

            }
        });
        // The manual date picker opens on today's date. Picking a date stores it as the SIP start
        // date in dd/MM/yyyy form.
        edtText_selectedSIPDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh Calendar gives the picker's initial year, 0-based month and day.
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dpd = new DatePickerDialog(InvestNowActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        InvestNowActivity.this.year=year;
                        // month is moved to 1-based here for display. For example, a pick of March
                        // gives monthOfYear 2, which becomes month 3 and then the padded text
                        // "03".
                        month=monthOfYear+1;

                        InvestNowActivity.this.day=dayOfMonth;
                        // Single-digit parts get a leading zero, so day 5 of month 3 becomes "05"
                        // and "03", and the string matches the dd/MM/yyyy pattern parsed below.
                        String strMonth = "" + month;
                        String strDay = "" + InvestNowActivity.this.day;
                        if (month< 10) {
                            strMonth = "0" + month;
                        }
                        if (InvestNowActivity.this.day < 10) {
                            strDay = "0" + InvestNowActivity.this.day;
                        }

                        SimpleDateFormat dayMonthYear_format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                        // calendar is set to the picked date plus one month. If parsing fails,
                        // calendar keeps its previous value and only the stack trace is printed.
                        try
                        {calendar.setTime(dayMonthYear_format.parse(strDay +"/"+strMonth+"/"+InvestNowActivity.this.year));
                            calendar.add(Calendar.MONTH, 1);

                        }catch(ParseException e)
                        {
                            e.printStackTrace();
                        }
                        // The field text and final_date receive the same padded string, so what
                        // the user sees is exactly what the SIP request will send.
                        edtText_selectedSIPDate.setText(strDay +"/"+strMonth+"/"+InvestNowActivity.this.year);
                        final_date=strDay +"/"+strMonth+"/"+InvestNowActivity.this.year;
                        // The text was just set to a string containing slashes, so its length is
                        // above zero here and the hint is shown with the theme colour.
                        if (edtText_selectedSIPDate.getText().length()>0){
                            text_user_selectedSIPDate_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),text_input_selectedSIPDate);
                        }else{
                            text_user_selectedSIPDate_hint.setVisibility(View.INVISIBLE);
                            Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray),text_input_selectedSIPDate);
                        }
                        Log.d("Selected Date ",final_date);

                    }

                },year, month, day);

                // The lower bound is set one second before minSelection, so the creation day
                // itself is still inside the allowed range even though the bound was taken at a
                // time of day after midnight.
                dpd.getDatePicker().setMinDate(minSelection.getTimeInMillis()-1000);
                // Hiding the calendar view leaves the picker with only the year, month and day
                // selectors.
                dpd.getDatePicker().setCalendarViewShown(false);
                dpd.setTitle("Select SIP Start Date");
                dpd.show();

            }
        });
        // Each SIP preset chip fills itself, sets the other three back to bordered and writes its
        // amount into the SIP field. This keeps exactly one chip highlighted after any tap, while
        // typing in the field changes none of them.
        textView_oneThousand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appThemeManager.setTextViewFill(textView_oneThousand,"5000");
                appThemeManager.setTextViewBorder(textView_twoThousand,"10000");
                appThemeManager.setTextViewBorder(textView_threeThousand,"15000");
                appThemeManager.setTextViewBorder(textView_fiveThousand,"20000");
                edtText_sip_amount.setText("5000");
            }
        });
        textView_twoThousand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appThemeManager.setTextViewBorder(textView_oneThousand,"5000");
                appThemeManager.setTextViewFill(textView_twoThousand,"10000");
                appThemeManager.setTextViewBorder(textView_threeThousand,"15000");
                appThemeManager.setTextViewBorder(textView_fiveThousand,"20000");
                edtText_sip_amount.setText("10000");

            }
        });
        textView_threeThousand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appThemeManager.setTextViewBorder(textView_oneThousand,"5000");
                appThemeManager.setTextViewBorder(textView_twoThousand,"10000");
                appThemeManager.setTextViewFill(textView_threeThousand,"15000");
                appThemeManager.setTextViewBorder(textView_fiveThousand,"20000");
                edtText_sip_amount.setText("15000");

            }
        });
        textView_fiveThousand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appThemeManager.setTextViewBorder(textView_oneThousand,"5000");
                appThemeManager.setTextViewBorder(textView_twoThousand,"10000");
                appThemeManager.setTextViewBorder(textView_threeThousand,"15000");
                appThemeManager.setTextViewFill(textView_fiveThousand,"20000");
                edtText_sip_amount.setText("20000");

            }
        });


        // The one-time chips follow the same fill-one, border-the-rest pattern for the purchase
        // field. Their state is kept apart from the SIP chips.
        textView_oneThousand_ot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appThemeManager.setTextViewFill(textView_oneThousand_ot,"5000");
                appThemeManager.setTextViewBorder(textView_twoThousand_ot,"10000");
                appThemeManager.setTextViewBorder(textView_threeThousand_ot,"15000");
                appThemeManager.setTextViewBorder(textView_fiveThousand_ot,"20000");
                edtText_purchaseAmount.setText("5000");
            }
        });
        textView_twoThousand_ot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appThemeManager.setTextViewBorder(textView_oneThousand_ot,"5000");
                appThemeManager.setTextViewFill(textView_twoThousand_ot,"10000");
                appThemeManager.setTextViewBorder(textView_threeThousand_ot,"15000");
                appThemeManager.setTextViewBorder(textView_fiveThousand_ot,"20000");
                edtText_purchaseAmount.setText("10000");

            }
        });
        textView_threeThousand_ot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appThemeManager.setTextViewBorder(textView_oneThousand_ot,"5000");
                appThemeManager.setTextViewBorder(textView_twoThousand_ot,"10000");
                appThemeManager.setTextViewFill(textView_threeThousand_ot,"15000");
                appThemeManager.setTextViewBorder(textView_fiveThousand_ot,"20000");
                edtText_purchaseAmount.setText("15000");


            }
        });
        textView_fiveThousand_ot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appThemeManager.setTextViewBorder(textView_oneThousand_ot,"5000");
                appThemeManager.setTextViewBorder(textView_twoThousand_ot,"10000");
                appThemeManager.setTextViewBorder(textView_threeThousand_ot,"15000");
                appThemeManager.setTextViewFill(textView_fiveThousand_ot,"20000");
                edtText_purchaseAmount.setText("20000");
            }
        });

        // The two radio buttons are kept mutually exclusive by hand: each tap checks one, unchecks
        // the other and stores the mode text. str_SIPmode stays empty until one is tapped, and the
        // SIP validation rejects an empty mode.
        radioBtn_xsip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioBtn_isip.setChecked(false);
                radioBtn_xsip.setChecked(true);
                str_SIPmode="XSIP";
            }
        });
        radioBtn_isip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioBtn_isip.setChecked(true);
                radioBtn_xsip.setChecked(false);
                str_SIPmode="ISIP";

            }
        });
        // Invest runs the checks in a fixed order and shows a snackbar at the first failure. For
        // SIP the order is mode, amount, dividend choice, start date, then network. For lumpsum it
        // is amount present, amount at or above the minimum, dividend choice, then network.
        fab_invest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (str_transaction_flag.equals("SIP_TRANSACTION")) {
                    str_SIP_amount = edtText_sip_amount.getText().toString();
                    if (!str_SIPmode.equals("")) {
                        if (!str_SIP_amount.equals("")) {
                            // A dividend choice is required only when the scheme flag is "B",
                            // where the spinner must have moved off its "Select Dividend Option"
                            // placeholder. Any other flag passes this check.
                            if ((str_dividendOption.equals("B")&&!spinner_dividendOption.getSelectedItem().toString().equals("Select Dividend Option"))||(!str_dividendOption.equals("B"))) {
                                // An empty final_date or the spinner's "--Select--" text means no
                                // start date has been picked yet.
                                if (!final_date.equals("") && !final_date.equals("--Select--")) {
                                    // When offline the overlay is shown instead of a snackbar, and
                                    // nothing is sent.
                                    if (Internet_Connection_Class.isNetworkAvailable(InvestNowActivity.this)) {
                                        // The flag is mapped to the fields used in the request.
                                        // "Y" and "N" give str_IsDivOption "1", "Z" gives "0", and
                                        // any other non-"B" value gives "1". For "B",
                                        // str_IsDivReinvest ends as "B" and str_IsDivOption keeps
                                        // the value it already held. The SIP and lumpsum requests
                                        // read only str_IsDivOption.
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
                                        // investSIPScheme builds its request from str_SIP_amount,
                                        // str_SIPmode, final_date and str_IsDivOption, which are
                                        // all set above.
                                        investSIPScheme();
                                    } else {
                                        relative_no_internet.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    Constant_class.setSnackBar(linear_layout_sip, "Select SIP Date.");
                                }
                            }else{
                                Constant_class.setSnackBar(linear_layout_sip, "Please Select Dividend Option.");

                            }
                        } else {
                            Constant_class.setSnackBar(linear_layout_sip, "Enter/Select SIP Amount.");
                        }
                    } else {
                        Constant_class.setSnackBar(linear_layout_sip, "Select SIP Mode.");
                    }
                } else if (str_transaction_flag.equals("PURCHASE_TRANSACTION")) {
                    // Both the typed amount and minimumInvestmentAmount are parsed as whole
                    // numbers and compared. For example, "5000" against a minimum of "1000"
                    // passes, while "500" shows the snackbar with the minimum formatted as
                    // currency.
                    str_lumpsum_amount = edtText_purchaseAmount.getText().toString();
                    if (!str_lumpsum_amount.equals("")) {
                        if (Integer.valueOf(str_lumpsum_amount) >= Integer.valueOf(minimumInvestmentAmount)) {
                            if ((str_dividendOption.equals("B")&&!spinner_dividendOptionpurchase.getSelectedItem().toString().equals("Select Dividend Option"))||(!str_dividendOption.equals("B"))) {
                                if (Internet_Connection_Class.isNetworkAvailable(InvestNowActivity.this)) {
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
                                    // investLumpsum reads str_lumpsum_amount and str_IsDivOption,
                                    // both set just above.
                                    investLumpsum();
                                } else {
                                    relative_no_internet.setVisibility(View.VISIBLE);
                                }
                            }else{
                                Constant_class.setSnackBar(linear_layout_sip, "Please Select Dividend Option.");
                            }
                        }else{
                            Constant_class.setSnackBar(linear_layout_sip, "Enter Amount should be greater than or equal to "+numberFormat.format(Double.valueOf(minimumInvestmentAmount)));

                        }
                    } else {
                        Constant_class.setSnackBar(linear_layout_sip, "Enter Amount.");
                    }
                }
            }
        });

        // Retry only hides the overlay once the network is back. It does not rerun the lookups
        // that were skipped in onCreate.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Check for Internet connection
                if (Internet_Connection_Class.isNetworkAvailable(InvestNowActivity.this)){
                    relative_no_internet.setVisibility(View.GONE);
                }
            }
        });

        // The cart button repeats the invest button's checks in the same order and the same
        // dividend mapping. The difference is that each valid path ends in addSchemetoCart instead
        // of a direct transaction request.
        fab_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (str_transaction_flag.equals("SIP_TRANSACTION")){
                    str_SIP_amount = edtText_sip_amount.getText().toString();
                    if (!str_SIPmode.equals("")){
                        if (!str_SIP_amount.equals("")){
                            if ((str_dividendOption.equals("B")&&!spinner_dividendOption.getSelectedItem().toString().equals("Select Dividend Option"))||(!str_dividendOption.equals("B"))) {
                                if (!final_date.equals("") && !final_date.equals("--Select--")) {
                                    if (Internet_Connection_Class.isNetworkAvailable(InvestNowActivity.this)) {
                                        if (str_dividendOption.equals("Y")){
                                            str_IsDivOption="1";
                                            str_IsDivReinvest="Y";
                                        }else if (str_dividendOption.equals("N")){
                                            str_IsDivOption="1";
                                            str_IsDivReinvest="N";
                                        }else if (str_dividendOption.equals("B")){
                                            if (str_dividend_name.equals("Dividend Re-Investment")){
                                                str_IsDivReinvest="1";
                                            }else if (str_dividend_name.equals("Dividend Payout")){
                                                str_IsDivReinvest="2";
                                            }
                                            str_IsDivReinvest="B";
                                        }else if (str_dividendOption.equals("Z")){
                                            str_IsDivOption="0";
                                            str_IsDivReinvest="Z";
                                        }else{
                                            str_IsDivOption="1";
                                            str_IsDivReinvest="";
                                        }
                                        // For a SIP cart entry, addSchemetoCart sends final_date
                                        // as the start date and str_SIP_amount as the amount.
                                        addSchemetoCart();
                                    }else{
                                        relative_no_internet.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    Constant_class.setSnackBar(linear_layout_sip, "Select SIP Date.");
                                }

                            }else{
                                Constant_class.setSnackBar(linear_layout_sip, "Please Select Dividend Option.");
                            }
                        }else{
                            Constant_class.setSnackBar(linear_layout_sip, "Enter/Select SIP Amount.");
                        }
                    }else{
                        Constant_class.setSnackBar(linear_layout_sip, "Select SIP Mode.");
                    }

                }else if (str_transaction_flag.equals("PURCHASE_TRANSACTION")){
                    str_lumpsum_amount = edtText_purchaseAmount.getText().toString();
                    if (!str_lumpsum_amount.equals("")) {
                        if (Integer.valueOf(str_lumpsum_amount) >= Integer.valueOf(minimumInvestmentAmount)) {
                            if ((str_dividendOption.equals("B")&&!spinner_dividendOptionpurchase.getSelectedItem().toString().equals("Select Dividend Option"))||(!str_dividendOption.equals("B"))) {
                                if (Internet_Connection_Class.isNetworkAvailable(InvestNowActivity.this)) {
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
                                    // For a lumpsum cart entry, addSchemetoCart replaces
                                    // final_date with today's date before building the request.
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
                }
            }

        });
    }

    /**
     * Fetches the scheme's minimum purchase amount, used by the lumpsum checks. A response with
     * the message "Record Exists" and a non-zero amount stores it as text. Any other message, or a
     * zero or empty amount, opens Alert_Min_Amount, which leaves for the fund list. A network
     * failure only logs, so the field stays unset.
     */
    private void getMinimumpurchaseAmount() {
        //REtrofit call
        retrofitInterface=Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetClientTokenID());
        // The token from the session goes into the request headers through the Constant_class
        // helper. The scheme code is passed before the AMC code here, the reverse of the
        // getSIPDates call.
        retrofitInterface.checkMinimumPurchaseAmount(strSchemeCode,strAmcCode).enqueue(new Callback<MinimumAmount_Response>() {
            @Override
            public void onResponse(Call<MinimumAmount_Response> call, Response<MinimumAmount_Response> response) {
                try{
                    // Exceptions such as a null body on an HTTP error, or an empty array, are
                    // caught and printed, and the minimum stays unset with no alert.
                    if (response.body().getMessage().equals("Record Exists")){
                        if(response.body().getArrayOfResponse().get(0).getMININVT()!=0&&!response.body().getArrayOfResponse().get(0).getMININVT().equals("")) {
                            minimumInvestmentAmount = String.valueOf(response.body().getArrayOfResponse().get(0).getMININVT());
                        }else{
                            InvestNowActivity.this.Alert_Min_Amount();
                        }
                    }else{
                        InvestNowActivity.this.Alert_Min_Amount();
                    }
                }catch(Exception e){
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
     * Requests the scheme's dividend option flag and fills the spinner and row for the panel
     * selected when the response arrives. A "0" response flag means the data is usable. A non-"0"
     * flag, an exception and a network failure each fall back to a placeholder-only spinner or
     * leave the previous contents.
     */
    private void getDividendOptionFlag() {
        //REtrofit call
        retrofitInterface=Constant_class.getRetrofitInterfaceWithHeaderTokenandDivOption(sessionManager_module.GetClientTokenID(),strSchemeCode,strAmcCode);
        retrofitInterface.getDividendOptionFlag().enqueue(new Callback<DividendOption_Response>() {
            @Override
            public void onResponse(Call<DividendOption_Response> call, Response<DividendOption_Response> response) {
                try{
                    scheme_dividend_list =new ArrayList<>();
                    scheme_dividend_list.clear();
                    scheme_dividend_list_purchase =new ArrayList<>();
                    scheme_dividend_list_purchase.clear();
                    // The flag is read from the second array element, index 1. An array with fewer
                    // than two entries throws here and is handled by the catch block below.
                    if (response.body().getFlag().equals("0")){
                        // The branch follows str_transaction_flag at response time, so a tab
                        // switch made while the request was in flight decides which spinner is
                        // filled.
                        if (str_transaction_flag.equals("SIP_TRANSACTION")){
                            str_dividendOption=response.body().getArrayOfResponse().get(1).getDividendOptionFlag();
                            // Only "B" shows the dividend row. "N" still fills three entries, "Z"
                            // two and "Y" one, but their rows are hidden. Any other flag hides
                            // both rows and leaves only the placeholder.
                            if (response.body().getArrayOfResponse().get(1).getDividendOptionFlag().equals("B")){
                                relative_divident_option.setVisibility(View.VISIBLE);
                                scheme_dividend_list.add(0,"Select Dividend Option");
                                scheme_dividend_list.add(1,"Dividend Re-Investment");
                                scheme_dividend_list.add(2,"Dividend Payout");
                            }else if (response.body().getArrayOfResponse().get(1).getDividendOptionFlag().equals("N")){
                                relative_divident_option.setVisibility(View.GONE);
                                scheme_dividend_list.add(0,"Select Dividend Option");
                                scheme_dividend_list.add(1,"Dividend Re-Investment");
                                scheme_dividend_list.add(2,"Dividend Payout");
                            }else if (response.body().getArrayOfResponse().get(1).getDividendOptionFlag().equals("Z")){
                                relative_divident_option.setVisibility(View.GONE);
                                scheme_dividend_list.add(0,"Select Dividend Option");
                                scheme_dividend_list.add(1,"Dividend Re-Investment");
                            }else if (response.body().getArrayOfResponse().get(1).getDividendOptionFlag().equals("Y")){
                                relative_divident_option.setVisibility(View.GONE);
                                scheme_dividend_list.add(0,"Select Dividend Option");
                            }else{
                                relative_divident_option.setVisibility(View.GONE);
                                relative_divident_option_purchase.setVisibility(View.GONE);
                                scheme_dividend_list.add(0,"Select Dividend Option");
                            }
                            // documentTypeDropDown is called once per element inside the loop. The
                            // last call, made after the array is full, is the one that leaves the
                            // spinner with every entry.
                            dividend_type_string_array = new String[scheme_dividend_list.size()];

                            for (int j = 0; j < scheme_dividend_list.size(); j++) {
                                dividend_type_string_array[j] = scheme_dividend_list.get(j);
                                Constant_class.documentTypeDropDown(InvestNowActivity.this, spinner_dividendOption, dividend_type_string_array,sessionManager_module.GetAppThemeSchemeColorOne());
                            }
                        }else  if (str_transaction_flag.equals("PURCHASE_TRANSACTION")){
                            // The purchase branch mirrors the SIP branch for the purchase row and
                            // spinner. Its fallback hides only the purchase row.
                            str_dividendOption=response.body().getArrayOfResponse().get(1).getDividendOptionFlag();
                            if (response.body().getArrayOfResponse().get(1).getDividendOptionFlag().equals("B")){
                                relative_divident_option_purchase.setVisibility(View.VISIBLE);
                                scheme_dividend_list_purchase.add(0,"Select Dividend Option");
                                scheme_dividend_list_purchase.add(1,"Dividend Re-Investment");
                                scheme_dividend_list_purchase.add(2,"Dividend Payout");
                            }else if (response.body().getArrayOfResponse().get(1).getDividendOptionFlag().equals("N")){
                                relative_divident_option_purchase.setVisibility(View.GONE);
                                scheme_dividend_list_purchase.add(0,"Select Dividend Option");
                                scheme_dividend_list_purchase.add(1,"Dividend Re-Investment");
                                scheme_dividend_list_purchase.add(2,"Dividend Payout");
                            }else if (response.body().getArrayOfResponse().get(1).getDividendOptionFlag().equals("Z")){
                                relative_divident_option_purchase.setVisibility(View.GONE);
                                scheme_dividend_list_purchase.add(0,"Select Dividend Option");
                                scheme_dividend_list_purchase.add(1,"Dividend Re-Investment");
                            }else if (response.body().getArrayOfResponse().get(1).getDividendOptionFlag().equals("Y")){
                                relative_divident_option_purchase.setVisibility(View.GONE);
                                scheme_dividend_list_purchase.add(0,"Select Dividend Option");
                            }else{
                                relative_divident_option_purchase.setVisibility(View.GONE);
                                scheme_dividend_list_purchase.add(0,"Select Dividend Option");
                            }
                            dividend_type_string_array_purchase = new String[scheme_dividend_list_purchase.size()];

                            for (int j = 0; j < scheme_dividend_list_purchase.size(); j++) {
                                dividend_type_string_array_purchase[j] = scheme_dividend_list_purchase.get(j);
                                Constant_class.documentTypeDropDown(InvestNowActivity.this, spinner_dividendOptionpurchase, dividend_type_string_array_purchase,sessionManager_module.GetAppThemeSchemeColorOne());
                            }
                        }
                    }else{
                        // A non-"0" response flag hides both rows and gives both spinners only the
                        // placeholder. With a non-"B" str_dividendOption, validation then passes
                        // without a dividend choice.
                        relative_divident_option.setVisibility(View.GONE);
                        relative_divident_option_purchase.setVisibility(View.GONE);
                        scheme_dividend_list.add(0,"Select Dividend Option");
                        dividend_type_string_array = new String[scheme_dividend_list.size()];

                        for (int j = 0; j < scheme_dividend_list.size(); j++) {
                            dividend_type_string_array[j] = scheme_dividend_list.get(j);
                            Constant_class.documentTypeDropDown(InvestNowActivity.this, spinner_dividendOption, dividend_type_string_array,sessionManager_module.GetAppThemeSchemeColorOne());
                        }
                        scheme_dividend_list_purchase.add(0,"Select Dividend Option");
                        dividend_type_string_array_purchase = new String[scheme_dividend_list_purchase.size()];

                        for (int j = 0; j < scheme_dividend_list_purchase.size(); j++) {
                            dividend_type_string_array_purchase[j] = scheme_dividend_list_purchase.get(j);
                            Constant_class.documentTypeDropDown(InvestNowActivity.this, spinner_dividendOptionpurchase, dividend_type_string_array_purchase,sessionManager_module.GetAppThemeSchemeColorOne());
                        }
                    }

                }catch(Exception e){
                    e.printStackTrace();
                    relative_divident_option.setVisibility(View.GONE);
                    relative_divident_option_purchase.setVisibility(View.GONE);
                    scheme_dividend_list.add(0,"Select Dividend Option");
                    dividend_type_string_array = new String[scheme_dividend_list.size()];

                    for (int j = 0; j < scheme_dividend_list.size(); j++) {
                        dividend_type_string_array[j] = scheme_dividend_list.get(j);
                        Constant_class.documentTypeDropDown(InvestNowActivity.this, spinner_dividendOption, dividend_type_string_array,sessionManager_module.GetAppThemeSchemeColorOne());
                        Constant_class.documentTypeDropDown(InvestNowActivity.this, spinner_dividendOptionpurchase, dividend_type_string_array,sessionManager_module.GetAppThemeSchemeColorOne());
                    }
                }
            }

            // A network failure only logs, so str_dividendOption and the spinners keep whatever an
            // earlier response set.
            @Override
            public void onFailure(Call<DividendOption_Response> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Adds the current order to the server-side cart. The cart redirect flag is written to the
     * session before the request is sent, so it is set whether or not the request succeeds. On a
     * success flag "0" a snackbar appears, and after 500 ms DashboardPage opens with the
     * "Redirection" extra, while this Activity stays on the back stack.
     */
    private void addSchemetoCart() {
        pDialog=new Dialog(this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        // The client id, scheme name and scheme code are read again from the session just before
        // building the request, so a change stored since onCreate is picked up.
        str_ClientBasicInfo_ID=sessionManager_module.GetClientBasicInfoID();
        str_SchemeName=sessionManager_module.GetClientSchemeName();
        strSchemeCode=sessionManager_module.GetClientScheme_Code();
        AddToCart_RequestPojo addToCart_requestPojo=new AddToCart_RequestPojo();
        if (str_transaction_flag.equals("SIP_TRANSACTION")){
            sessionManager_module.PutClientOrderCartRedirectFlag("VIA_SIP");
            addToCart_requestPojo.setClientBasicInfoId(str_ClientBasicInfo_ID);
            addToCart_requestPojo.setSchemeName(str_SchemeName);
            addToCart_requestPojo.setSchemeCode(strSchemeCode);
            addToCart_requestPojo.setTransactionType(str_transactionType);
            addToCart_requestPojo.setSIPMode(str_SIPmode);
            addToCart_requestPojo.setAmount(str_SIP_amount);
            addToCart_requestPojo.setSIPStartDate(final_date);
            // The SIP end date is a fixed literal rather than the str_endDate worked out by the
            // adapter.
            addToCart_requestPojo.setSIPEndDate("01/01/2099");
            addToCart_requestPojo.setDividendOption(str_IsDivOption);
            addToCart_requestPojo.setClientUccCode(sessionManager_module.GetClientUCC_Code());
            addToCart_requestPojo.setFlag("0");

        }else  if (str_transaction_flag.equals("PURCHASE_TRANSACTION")){
            sessionManager_module.PutClientOrderCartRedirectFlag("VIA_LUMPSUM");
            // A lumpsum cart entry has no start date of its own, so today is formatted with the
            // default-locale dd/MM/yyyy formatter and also stored in final_date.
            Calendar cal = Calendar.getInstance();
            Date currentLocalTime = cal.getTime();
            DateFormat date = new SimpleDateFormat("dd/MM/yyyy");
            final_date=date.format(currentLocalTime);
            addToCart_requestPojo.setClientBasicInfoId(str_ClientBasicInfo_ID);
            addToCart_requestPojo.setSchemeName(str_SchemeName);
            addToCart_requestPojo.setSchemeCode(strSchemeCode);
            addToCart_requestPojo.setTransactionType(str_transactionType);
            addToCart_requestPojo.setSIPMode("");
            addToCart_requestPojo.setAmount(str_lumpsum_amount);
            addToCart_requestPojo.setSIPStartDate(final_date);
            addToCart_requestPojo.setSIPEndDate("01/01/2099");
            addToCart_requestPojo.setDividendOption(str_IsDivOption);
            addToCart_requestPojo.setClientUccCode(sessionManager_module.GetClientUCC_Code());
            addToCart_requestPojo.setFlag("0");
        }
        //REtrofit call
        retrofitInterface=Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetClientTokenID());
        retrofitInterface.addschemetoCart(addToCart_requestPojo).enqueue(new Callback<AddToCart_Response>() {
            @Override
            public void onResponse(Call<AddToCart_Response> call, Response<AddToCart_Response> response) {
                // The progress dialog is dismissed before the body is parsed, so it closes even if
                // parsing throws.
                pDialog.dismiss();
                try{
                    if (response.body().getFlag().equals("0")){
                        Constant_class.setSnackBar(linear_layout_sip,"Scheme Added Successfully.");
                        // The Handler is created on the main thread, so the delayed Runnable runs
                        // on the UI thread and lets the snackbar show briefly before the dashboard
                        // opens.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //Do something after 500ms
                                Intent in_cart=new Intent(InvestNowActivity.this, DashboardPage.class);
                                in_cart.putExtra("Redirection","cart_to_dashboard");
                                startActivity(in_cart);
                            }
                        }, 500);
                    }else{
                        Constant_class.setSnackBar(linear_layout_sip,"Failed to add scheme to cart.");
                    }

                }catch(Exception e){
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
     * Loads the SIP limits and allowed days for the scheme. It runs at startup whatever the
     * transaction type. The first response element supplies the minimum SIP amount, the dates
     * string, the min and max gap, the minimum installments and the date list. An empty response
     * array leaves all of them at their defaults.
     */
    private void getSIPDates() {
        pDialog=new Dialog(this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        retrofitInterface=Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetClientTokenID());
        // The AMC code is passed before the scheme code, and the literal "SIP" picks the SIP
        // schedule.
        retrofitInterface.getSIPDates(strAmcCode,strSchemeCode,"SIP").enqueue(new Callback<SIPDates_Response>() {
            @Override
            public void onResponse(Call<SIPDates_Response> call, Response<SIPDates_Response> response) {
                pDialog.dismiss();
                try{
                    if (response.body().getArrayOfResponse().size()>0){
                        strSIP_minInvestment=String.valueOf(response.body().getArrayOfResponse().get(0).getSIPMININVEST());
                        strSIP_datesArray=response.body().getArrayOfResponse().get(0).getSIPDATES();
                        SIP_minGap = response.body().getArrayOfResponse().get(0).getSIPMINIMUMGAP();
                        SIP_maxGap = response.body().getArrayOfResponse().get(0).getSIPMAXIMUMGAP();
                        SIPmin_installments = response.body().getArrayOfResponse().get(0).getMinimumInstallment();
                        list_allowed_sipDates = new ArrayList<>();
                        list_allowed_sipDates.clear();
                        // The spinner is filled only when the date list has entries. Otherwise the
                        // spinner keeps its previous contents and final_date can only come from
                        // the date picker or the adapter.
                        if (response.body().getArrayOfResponse().get(0).getDatelist().size()>0){
                            for (int i = 0; i <response.body().getArrayOfResponse().get(0).getDatelist().size() ; i++) {
                                list_allowed_sipDates.add(response.body().getArrayOfResponse().get(0).getDatelist().get(i));
                            }
                            sip_dates_string_array = new String[list_allowed_sipDates.size()];
                            // As in the dividend code, the dropdown helper runs once per element,
                            // and the last call sees the full array.
                            for (int i = 0; i < list_allowed_sipDates.size(); i++) {
                                sip_dates_string_array[i] = list_allowed_sipDates.get(i);
                                Constant_class.documentTypeDropDown(InvestNowActivity.this, spinner_sipDates, sip_dates_string_array,sessionManager_module.GetAppThemeSchemeColorOne());
                            }
                        }
                    }
                }catch(Exception e){
                    // The catch block dismisses the dialog again after the dismissal at the top of
                    // onResponse. Dismissing a dialog that is not showing has no effect.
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
     * Shows allowed SIP days as tappable items. A tap turns the chosen day of month into a
     * concrete start date inside the gap window and writes it to final_date. As a non-static inner
     * class it shares the Activity's gap fields, scratch date fields, calendar, final_date and
     * str_endDate. Its own list_allowed_sipDates field hides the Activity field of the same name.
     */
    public class SipDate_RecyclerView_Adapter extends RecyclerView.Adapter<SipDate_RecyclerView_Adapter.ViewHolder> {

        Context context;
        ArrayList<String> list_allowed_sipDates;
        /**
         * -1 means no item is highlighted. After a tap it holds the tapped index, or the index of
         * the day getDate settled on.
         */
        int selected_position = -1;
        String str_selected_sip_date = "";
        String selected_sip_date="";
        SessionManager_Module sessionManager_module;
        AppThemeManager appThemeManager;

        /**
         * The list is stored as given, not copied, and is what getItemCount and getDate read. The
         * session and theme helpers are built from the application context and the current colour
         * setting.
         */
        public SipDate_RecyclerView_Adapter(Context myContext, ArrayList<String> summary) {
            context = myContext;
            list_allowed_sipDates = summary;
            sessionManager_module = new SessionManager_Module(context.getApplicationContext());
            appThemeManager=new AppThemeManager(context,sessionManager_module.GetAppThemeSchemeColorOne());
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView_sipDateItem;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textView_sipDateItem = (TextView) itemView.findViewById(R.id.textView_sipDateItem);
                setItemTheme();
            }
            /**
             * Applies the same border and font to the one text view once for each list entry.
             * Every pass does the same work, so the result equals a single pass, and an empty list
             * leaves the view unthemed.
             */
            private void setItemTheme(){
                for (int i = 0; i < list_allowed_sipDates.size(); i++) {
                    appThemeManager.setTextViewSipDatesBorder(textView_sipDateItem);
                    Constant_class.overrideFonts(context,textView_sipDateItem);

                }
            }
        }
        @NonNull
        @Override
        public SipDate_RecyclerView_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem = layoutInflater.inflate(R.layout.recycler_date_item, parent, false);
            return new ViewHolder(listItem);
        }

        /**
         * Binding highlights the item at selected_position and borders the rest.
         * notifyDataSetChanged at the end of each click rebinds every item, so the highlight
         * follows selected_position.
         */
        @Override
        public void onBindViewHolder(@NonNull SipDate_RecyclerView_Adapter.ViewHolder holder, int position) {
            holder.textView_sipDateItem.setText(list_allowed_sipDates.get(position));

            if (position == selected_position) {
                appThemeManager.setTextViewSipDatesfillColor(holder.textView_sipDateItem);

            } else {
                appThemeManager.setTextViewSipDatesBorder(holder.textView_sipDateItem);
            }
            holder.textView_sipDateItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tapped text must be a plain integer day, because Integer.parseInt here
                    // and in the gap code throws otherwise. The ordinal result is discarded.
                    selected_position = position;
                    str_selected_sip_date = holder.textView_sipDateItem.getText().toString();
                    ordinal(Integer.parseInt(holder.textView_sipDateItem.getText().toString()));
                    // The day is saved in the session and read back, so selected_sip_date holds
                    // what the session actually stored.
                    sessionManager_module.PutAllowedSelectedSIP_Date(str_selected_sip_date);
                    selected_sip_date = sessionManager_module.GetAllowedSelectedSIP_Date();

                    if (!selected_sip_date.equals("")) {
                        // calstart_date and calcurrent_date are both created just now and keep the
                        // current time of day. Day distances between them are therefore whole
                        // days, minus any milliseconds that passed between the two getInstance
                        // calls.
                        Calendar calstart_date = Calendar.getInstance();
                        Calendar calcurrent_date = Calendar.getInstance();
                        Calendar calmin_date = Calendar.getInstance();
                        Calendar calmax_date = Calendar.getInstance();

                        // calmin_date and calmax_date are today plus the two gaps and are used
                        // only to build the alert text.
                        calmin_date.add(Calendar.DATE, SIP_minGap);
                        calmax_date.add(Calendar.DATE, SIP_maxGap);
                        year = calstart_date.get(Calendar.YEAR);
                        month = calstart_date.get(Calendar.MONTH);
                        day = calstart_date.get(Calendar.DAY_OF_MONTH);
                        // calstart_date is moved to the chosen day of the current month. A lenient
                        // Calendar rolls a day past month end forward, so day 31 in a 30-day month
                        // becomes the 1st of the next month.
                        int dates = Integer.parseInt(selected_sip_date);
                        calstart_date.set(Calendar.DATE, dates);
                        // A day earlier than today moves to next month. For example, with today on
                        // day 20 of a 30-day month and the pick "5", the start is day 5 of next
                        // month. That is 15 days away, or 14 if the clock ticked between the two
                        // getInstance calls, since toDays truncates.
                        if (dates < day) {
                            calstart_date.add(Calendar.MONTH, 1);
                            long diff = calstart_date.getTimeInMillis() - calcurrent_date.getTimeInMillis();
                            Long days = TimeUnit.MILLISECONDS.toDays(diff);
                            Log.e("GAP", "GAP=" + days + "--Date=" + dates);
                            // Outside the window, getDate shifts the start and selected_position
                            // moves to the index of the adjusted day. The session keeps the entry
                            // at the tapped position. This branch is the only one that shows the
                            // allowed-range alert.
                            if (days < SIP_minGap || days > SIP_maxGap) {

                                HashMap<String, Object> datehash = getDate(calcurrent_date, calstart_date, dates);
                                calstart_date = (Calendar) datehash.get("cal");
                                selected_position = Integer.parseInt(datehash.get("pos").toString());

                                String strdates = list_allowed_sipDates.get(position);
                                sessionManager_module.PutAllowedSelectedSIP_Date(strdates);
                                selected_sip_date = sessionManager_module.GetAllowedSelectedSIP_Date();
                                Alert_Transaction("Please select start between " + calmin_date.get(Calendar.DAY_OF_MONTH) + "-" + (calmin_date.get(Calendar.MONTH) + 1) + "-" + calmin_date.get(Calendar.YEAR) + " to " + calmax_date.get(Calendar.DAY_OF_MONTH) + "-" + (calmax_date.get(Calendar.MONTH) + 1) + "-" + calmax_date.get(Calendar.YEAR));

                            }
                            // Calendar.MONTH is 0-based, so one is added before zero-padding. The
                            // result is dd/MM/yyyy text like that of the manual date picker.
                            year = calstart_date.get(Calendar.YEAR);
                            day = calstart_date.get(Calendar.DAY_OF_MONTH);
                            month = calstart_date.get(Calendar.MONTH) + 1;
                            String strMonth = "" + month;
                            String strDay = "" + day;
                            if (month < 10) {
                                strMonth = "0" + month;
                            }
                            if (day < 10) {
                                strDay = "0" + day;
                            }
                            SimpleDateFormat dayMonthYear_format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                            try {
                                // calendar becomes the start date plus SIPmin_installments months.
                                // For example, month 7 with 6 installments lands on month 1 of the
                                // next year.
                                calendar.setTime(dayMonthYear_format.parse(strDay + "/" + strMonth + "/" + year));
                                calendar.add(Calendar.MONTH, SIPmin_installments);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // str_endDate keeps the start's day and month but uses a fixed year
                            // literal.
                            final_date = strDay + "/" + strMonth + "/" + year;
                            str_endDate = strDay + "/" + strMonth + "/" + "2099";
                            Log.v("days<min || days>max", final_date);
                            Log.v("days<min || days>max", str_endDate);
                        } else if (dates > day) {

                            calstart_date.add(Calendar.MONTH, 0);
                            long diff = calstart_date.getTimeInMillis() - calcurrent_date.getTimeInMillis();
                            Long days = TimeUnit.MILLISECONDS.toDays(diff);

                            if (days < SIP_minGap || days > SIP_maxGap) {
                                HashMap<String, Object> datehash = getDate(calcurrent_date, calstart_date, dates);
                                calstart_date = (Calendar) datehash.get("cal");
                                selected_position = Integer.parseInt(datehash.get("pos").toString());
                                String strdates = list_allowed_sipDates.get(position);
                                sessionManager_module.PutAllowedSelectedSIP_Date(strdates);
                                selected_sip_date = sessionManager_module.GetAllowedSelectedSIP_Date();

                            }
                            year = calstart_date.get(Calendar.YEAR);
                            day = calstart_date.get(Calendar.DAY_OF_MONTH);
                            month = calstart_date.get(Calendar.MONTH) + 1;
                            String strMonth = "" + month;
                            String strDay = "" + day;
                            if (month < 10) {
                                strMonth = "0" + month;
                            }
                            if (day < 10) {
                                strDay = "0" + day;
                            }
                            SimpleDateFormat dayMonthYear_format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                            try {
                                calendar.setTime(dayMonthYear_format.parse(strDay + "/" + strMonth + "/" + year));
                                calendar.add(Calendar.MONTH, SIPmin_installments);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            final_date = strDay + "/" + strMonth + "/" + year;
                            str_endDate = strDay + "/" + strMonth + "/" + "2099";
                            Log.v("dates > day", final_date);
                            Log.v("days<min || days>max", str_endDate);

                        } else if (dates == day) {
                            calstart_date.add(Calendar.MONTH, 0);
                            long diff = calstart_date.getTimeInMillis() - calcurrent_date.getTimeInMillis();
                            Long days = TimeUnit.MILLISECONDS.toDays(diff);
                            if (days < SIP_minGap || days > SIP_maxGap) {
                                HashMap<String, Object> datehash = getDate(calcurrent_date, calstart_date, dates);
                                calstart_date = (Calendar) datehash.get("cal");
                                selected_position = Integer.parseInt(datehash.get("pos").toString());
                                String strdates = list_allowed_sipDates.get(position);
                                sessionManager_module.PutAllowedSelectedSIP_Date(strdates);
                                selected_sip_date = sessionManager_module.GetAllowedSelectedSIP_Date();

                            }
                            year = calstart_date.get(Calendar.YEAR);
                            day = calstart_date.get(Calendar.DAY_OF_MONTH);
                            month = calstart_date.get(Calendar.MONTH) + 1;
                            String strMonth = "" + month;
                            String strDay = "" + day;
                            if (month < 10) {
                                strMonth = "0" + month;
                            }
                            if (day < 10) {
                                strDay = "0" + day;
                            }

                            SimpleDateFormat dayMonthYear_format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                            try {
                                calendar.setTime(dayMonthYear_format.parse(strDay + "/" + strMonth + "/" + year));
                                calendar.add(Calendar.MONTH, SIPmin_installments);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            final_date = strDay + "/" + strMonth + "/" + year;
                            str_endDate = strDay + "/" + strMonth + "/" + "2099";
                            Log.v("dates == day", final_date);
                            Log.v("days<min || days>max", str_endDate);

                        }
                    }
                    notifyDataSetChanged();
                }
            });

        }


        /**
         * The dialog uses the adapter's context and can be closed only with OK. Builder.show
         * builds and shows a dialog of its own and returns that one, so the dialog made by
         * create() is not the one displayed.
         */
        private android.app.AlertDialog Alert_Transaction(String string) {
            android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(context);
            b.setMessage(string)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            b.create();
            return b.show();
        }


        // Moves the start date a day at a time until it falls within the allowed SIP gap
        private HashMap<String, Object> getDate(Calendar calcurrent_date, Calendar calstart_date, int dates) {

            // Each step moves the start by one day, toward the window if below SIP_minGap and away
            // from it if above SIP_maxGap. The distance is measured again only when the new day of
            // month appears in the list. Unlisted days are passed over, and the last measured
            // distance keeps deciding the direction.
            HashMap<String, Object> date = new HashMap<String, Object>();
            String selectedDate = "";
            long diff = calstart_date.getTimeInMillis() - calcurrent_date.getTimeInMillis();
            Long days = TimeUnit.MILLISECONDS.toDays(diff);
            Long loopdays = days;

            // Example: today is day 1 of a 30-day month, the start is day 4 (3 days away),
            // SIP_minGap is 10 and the list holds "1", "5" and "15". Day 5 measures 4 days, days 6
            // to 14 are skipped, and day 15 measures 14 days, which stops the loop with pos 2.
            while (loopdays < SIP_minGap || loopdays > SIP_maxGap) {
                if (loopdays < SIP_minGap) {
                    calstart_date.add(Calendar.DATE, 1);
                } else if (loopdays > SIP_maxGap) {
                    calstart_date.add(Calendar.DATE, -1);
                }
                // List entries must be unpadded day numbers to match String.valueOf of the day. A
                // padded entry such as "05" never matches.
                selectedDate = String.valueOf(calstart_date.get(Calendar.DAY_OF_MONTH));
                if (list_allowed_sipDates.contains(selectedDate)) {
                    diff = calstart_date.getTimeInMillis() - calcurrent_date.getTimeInMillis();
                    loopdays = TimeUnit.MILLISECONDS.toDays(diff);

                }

            }

            // "pos" is indexOf the final day and is -1 if that day is not in the list. The caller
            // reads only "cal" and "pos", and "cal" is the same Calendar object that was passed
            // in, now shifted.
            date.put("pos", list_allowed_sipDates.indexOf(selectedDate));
            date.put("day", selectedDate);
            date.put("cal", calstart_date);

            return date;
        }


        /**
         * The suffix comes from the last digit, except that 11, 12 and 13 always take "th". So 1
         * gives "1st", 12 gives "12th", 22 gives "22nd" and 23 gives "23rd".
         */
        String ordinal(int i) {
            String[] sufixes = new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
            switch (i % 100) {
                case 11:
                case 12:
                case 13:
                    return i + "th";
                default:
                    return i + sufixes[i % 10];

            }
        }

        /**
         * The count comes straight from the list given to the constructor, so changes to that list
         * appear only after a notify call.
         */
        @Override
        public int getItemCount() {
            return list_allowed_sipDates.size();
        }
    }

    /**
     * Sends a one-element list holding the SIP request built from the validated fields. On a
     * success flag "0" the payment URL is opened in the web view. On "1" the server message is
     * shown, and OK returns to the dashboard and finishes this screen. An empty entity list or any
     * other flag shows nothing.
     */
    private void investSIPScheme() {
        sip_requestPojos=new ArrayList<>();
        sip_requestPojos.clear();
        pDialog=new Dialog(this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        SIP_RequestPojo sip_requestPojo=new SIP_RequestPojo();
        // The reinvest field of the request carries str_IsDivOption, as mapped by the button
        // handler. For example, a "Z" scheme sends "0" and a "Y" scheme sends "1".
        sip_requestPojo.setIsDivReinvest(str_IsDivOption);
        sip_requestPojo.setAmount(str_SIP_amount);
        sip_requestPojo.setClientBasicInfoID(sessionManager_module.GetClientBasicInfoID());
        sip_requestPojo.setEmailId(sessionManager_module.GetClientEmailID());
        // Folio "0", monthly frequency, sub-broker "1", user type "3" and the fixed end date are
        // constants sent with every SIP request. Only amount, mode, start date, scheme and
        // dividend value come from the form.
        sip_requestPojo.setFolioNumber("0");
        sip_requestPojo.setFrequency("Monthly");
        sip_requestPojo.setFromScheme(strSchemeCode);
        sip_requestPojo.setFundName(str_SchemeName);
        sip_requestPojo.setSIPEndDate("01/01/2099");
        sip_requestPojo.setSIPMode(str_SIPmode);
        sip_requestPojo.setSIPStartDate(final_date);
        sip_requestPojo.setSubbrokerCode("1");
        sip_requestPojo.setUccCode(sessionManager_module.GetClientUCC_Code());
        sip_requestPojo.setUserType("3");
        sip_requestPojos.add(sip_requestPojo);
        //REtrofit call
        retrofitInterface=Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetClientTokenID());
        retrofitInterface.getSIPResponse(sip_requestPojos).enqueue(new Callback<TransactionEntities_responsePojo>() {
            @Override
            public void onResponse(Call<TransactionEntities_responsePojo> call, Response<TransactionEntities_responsePojo> response) {
                // The dialog closes before parsing, so a null body or a parse exception leaves the
                // screen unblocked with only a printed stack trace.
                pDialog.dismiss();
                try{
                    List<TransactionReturnEntities_Pojo> transactionreturnEntities1=new ArrayList<>();
                    transactionreturnEntities1.clear();
                    transactionreturnEntities1=response.body().getTransactionReturnEntities1();
                    if (transactionreturnEntities1.size()>0){
                        if (transactionreturnEntities1.get(0).getSuccessFlag().equals("0")){
                            url=transactionreturnEntities1.get(0).getPaymentUrl();
                            moveToNewActivity();
                        }else  if (transactionreturnEntities1.get(0).getSuccessFlag().equals("1")) {
                            AlertDialog.Builder alertbox = new AlertDialog.Builder(InvestNowActivity.this);
                            alertbox.setTitle("Message");
                            alertbox.setMessage(transactionreturnEntities1.get(0).getMessage() );
                            alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.dismiss();
                                    Intent intent=new Intent(InvestNowActivity.this, DashboardPage.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            alertbox.setCancelable(false);
                            alertbox.create().show();
                        }
                    }
                }catch(Exception e){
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
     * Sends a one-element list holding the lumpsum request, using the literal "LUMPSUM" as its SIP
     * mode and no dates. Unlike the SIP call there is no size check: flag "0" opens the payment
     * web view, and every other flag shows the server message whose OK returns to the dashboard.
     */
    private void investLumpsum() {
        lumpSum_requestPojos=new ArrayList<>();
        lumpSum_requestPojos.clear();
        pDialog=new Dialog(this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        LumpSum_RequestPojo lumpSum_requestPojo=new LumpSum_RequestPojo();
        lumpSum_requestPojo.setIsDivReinvest(str_IsDivOption);
        lumpSum_requestPojo.setAmount(str_lumpsum_amount);
        lumpSum_requestPojo.setClientBasicInfoID(sessionManager_module.GetClientBasicInfoID());
        lumpSum_requestPojo.setEmailId(sessionManager_module.GetClientEmailID());
        lumpSum_requestPojo.setFolioNumber("0");
        lumpSum_requestPojo.setFromScheme(strSchemeCode);
        lumpSum_requestPojo.setFundName(str_SchemeName);
        lumpSum_requestPojo.setSIPMode("LUMPSUM");
        lumpSum_requestPojo.setSubbrokerCode("1");
        lumpSum_requestPojo.setUccCode(sessionManager_module.GetClientUCC_Code());
        lumpSum_requestPojo.setUserType("3");
        lumpSum_requestPojos.add(lumpSum_requestPojo);
        //REtrofit call
        retrofitInterface=Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetClientTokenID());
        retrofitInterface.getLumpsumResponse(lumpSum_requestPojos).enqueue(new Callback<TransactionEntities_responsePojo>() {
            @Override
            public void onResponse(Call<TransactionEntities_responsePojo> call, Response<TransactionEntities_responsePojo> response) {
                pDialog.dismiss();
                try{
                    List<TransactionReturnEntities_Pojo> transactionreturnEntities1=new ArrayList<>();
                    transactionreturnEntities1.clear();
                    transactionreturnEntities1=response.body().getTransactionReturnEntities1();
                    // An empty entity list makes get(0) throw. The exception is caught and
                    // printed, so no dialog appears.
                    if (transactionreturnEntities1.get(0).getSuccessFlag().equals("0")){
                        url=transactionreturnEntities1.get(0).getPaymentUrl();
                        moveToNewActivity();
                    }else{
                        AlertDialog.Builder alertbox = new AlertDialog.Builder(InvestNowActivity.this);
                        alertbox.setTitle("Message");
                        alertbox.setMessage(transactionreturnEntities1.get(0).getMessage() );
                        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                                Intent intent=new Intent(InvestNowActivity.this, DashboardPage.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        alertbox.setCancelable(false);
                        alertbox.create().show();
                    }
                }catch(Exception e){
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
     * The payment URL is passed under the "url" extra. This Activity is not finished, so backing
     * out of the web view returns to the filled-in form.
     */
    private void moveToNewActivity() {
        Intent intent=new Intent(InvestNowActivity.this, Transaction_SIP_WebView.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes through the framework. No order state is saved, so reopening starts
        // again from the session and intent extras.
        super.onBackPressed();

    }

    /**
     * Applies the stored theme colour to the status bar, back icon, radio buttons, preset chips,
     * labels and both action buttons, then applies the app fonts to the whole parent layout. It
     * runs once from onCreate, and the chip fill states set later come from the click handlers.
     */
    private void setAppTheme(){
        //set Text Size
        textView_toolbarHeader.setTextSize(appThemeManager.px2sp(this,50));
        appThemeManager.setstatusBarColor(InvestNowActivity.this);
        appThemeManager.setIconColor(imageView_BackArrow);///back Btn.
        appThemeManager.setRadioButtonColor(radioBtn_isip);
        appThemeManager.setRadioButtonColor(radioBtn_xsip);

        appThemeManager.setTextViewBorder(textView_oneThousand,"5000");
        appThemeManager.setTextViewBorder(textView_twoThousand,"10000");
        appThemeManager.setTextViewBorder(textView_threeThousand,"15000");
        appThemeManager.setTextViewBorder(textView_fiveThousand,"20000");
        appThemeManager.setTextViewColor(textView_DividendOption);
        appThemeManager.setTextViewColor(textView_sipDates);
        appThemeManager.setTextViewColor(textView_DividendOption_purchase);


        appThemeManager.setTextViewBorder(textView_oneThousand_ot,"5000");
        appThemeManager.setTextViewBorder(textView_twoThousand_ot,"10000");
        appThemeManager.setTextViewBorder(textView_threeThousand_ot,"15000");
        appThemeManager.setTextViewBorder(textView_fiveThousand_ot,"20000");
        appThemeManager.setTextViewColor(textView_toolbarHeader);


        appThemeManager.setButtonColor(fab_invest);
        appThemeManager.setButtonColor(fab_cart);
        Constant_class.overrideFonts(this, linear_investnow_parent);
    }


    /*Shown when no minimum purchase amount is available for the selected scheme*/
    private android.app.AlertDialog Alert_Min_Amount() {

        // The alert has no cancel path, and its OK button opens FundList_Activity and finishes
        // this screen. As with Alert_Transaction, Builder.show returns a dialog it built itself,
        // not the one from create().
        android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(this);
        b.setMessage("Online Transaction not allowed in the selected scheme.\nTry again with some other scheme.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent=new Intent(InvestNowActivity.this, FundList_Activity.class);
                        startActivity(intent);
                        finish();
                    }
                });

        b.create();
        return b.show();
    }
}
