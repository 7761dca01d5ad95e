/*
 * Loads the details of one fund scheme and shows them as text fields and a six-bar chart of
 * returns. It also sends the user onward from the invest button. onCreateView binds the views,
 * sets up a currency formatter and reads the scheme code from the session. If the network is up it
 * calls getSchemeDetails, whose success path calls setData. setData copies the first record of the
 * reply into the string fields, fills the text views and builds the chart through setBarChartData.
 * The invest button goes straight to the personal details screen when the session has no UCC code,
 * and otherwise asks the server through checkUccExists. Both requests share the pDialog field for
 * their progress dialog.
 */
package app.cyberen.makewealth.ClientModule.FundsDetails;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.ClientModule.OnBoardModule.Personal_Details_Activity;
import app.cyberen.makewealth.InvestNowActivity;
import app.cyberen.makewealth.Pojo_Class.Client_CommonRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.SchemeDetails_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.SchemeDetails_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.SchemeDetails_Response;
import app.cyberen.makewealth.Pojo_Class.UccResponse_Pojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The views are bound once in onCreateView. setData needs numberFormat, which is created in
 * onCreateView, so it must not run before that method has finished its setup.
 */
public class SchemeInfo_Fragment extends Fragment {

    TextView textView_investmentObj, textView_schemeName, textView_AmcName, textView_fundHorizon,
            textView_fundCategory, textView_fundManagerName, textView_fundGrowth,
            textView_currentNAV, textView_minInvestment, textView_threeYearsReturn,
            textView_minAdditionalInvestment, textView_NFODate, textView_exitLoad,
            textView_schemeAUM, textView_expensiveRatio;

    /**
     * Each starts as "" and, apart from str_SchemeCode, is overwritten from the first record of
     * the scheme reply in setData.
     */
    String str_SchemeCode = "", str_investmentObj = "", str_SchemeName = "", str_AmcName = "", str_fundHorizon = "",
            str_fundCategory = "", str_fundManager = "", str_MinInvestment = "", str_minAddAmount = "",
            str_FundOption = "", str_CurrNav = "", str_NFODate = "", str_exitLoad = "", str_expenseRatio = "",
            str_SchemeAUM = "", str_AmcAUM = "", str_ClientSchemeCode = "", strClientSchemeName ="", str_ClientAMCCode = "";

    Button btn_invest_now, btn_retry;
    SessionManager_Module sessionManager_module;
    LinearLayout linear_schemeInfo_parent;
    RetrofitInterface retrofitInterface;
    AppThemeManager appThemeManager;
    RelativeLayout relative_no_record, relative_no_internet;
    List<SchemeDetails_ArrayOfResponse> schemeDetails_arrayOfResponses;
    /**
     * Each request builds a new non-cancelable dialog into this field before it starts, and its
     * callbacks dismiss the dialog this field holds when they run.
     */
    Dialog pDialog;
    BarChart returnsBarChart;
    /**
     * The labels, entries, data set and data are rebuilt on each setBarChartData call, so a
     * repeated fetch replaces the chart contents instead of adding to them.
     */
    ArrayList<String> BarEntryLabels;
    ArrayList<BarEntry> BARENTRY;
    BarDataSet Bardataset;
    BarData BARDATA;
    List<Integer> colors;
    /**
     * Six return strings in the order 1M, 3M, 6M, 1Y, 3Y, 5Y. The index of each string is the x
     * index of its bar and of its label.
     */
    List<String> ylist;
    NumberFormat numberFormat;
    /**
     * Shows at most two fraction digits and adds no grouping, for example 7.456 gives "7.46" and
     * 12.0 gives "12". US symbols keep '.' as the decimal separator, which Float.valueOf in
     * AddValuesToBARENTRY needs to parse these strings back.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));

    /*
    Called to have the fragment instantiate its user interface view.
    */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //Get App theme session and set it inside.
        sessionManager_module = new SessionManager_Module(getContext());
        // The theme colour stored in the session drives the colouring of both buttons a few lines
        // below.
        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());

        View view = inflater.inflate(R.layout.scheme_details_fragment, container, false);

        textView_investmentObj = (TextView) view.findViewById(R.id.textView_investmentObj);
        textView_schemeName = (TextView) view.findViewById(R.id.textView_schemeName);
        textView_AmcName = (TextView) view.findViewById(R.id.textView_AmcName);
        textView_fundHorizon = (TextView) view.findViewById(R.id.textView_fundHorizon);
        textView_fundCategory = (TextView) view.findViewById(R.id.textView_fundCategory);
        textView_fundManagerName = (TextView) view.findViewById(R.id.textView_fundManagerName);
        textView_fundGrowth = (TextView) view.findViewById(R.id.textView_fundGrowth);
        textView_currentNAV = (TextView) view.findViewById(R.id.textView_currentNAV);
        textView_minInvestment = (TextView) view.findViewById(R.id.textView_minInvestment);

        linear_schemeInfo_parent = (LinearLayout) view.findViewById(R.id.linear_schemeInfo_parent);

        textView_threeYearsReturn = (TextView) view.findViewById(R.id.textView_threeYearsReturn);
        returnsBarChart = (BarChart) view.findViewById(R.id.returnsBarChart);
        textView_minAdditionalInvestment = (TextView) view.findViewById(R.id.textView_minAdditionalInvestment);
        textView_NFODate = (TextView) view.findViewById(R.id.textView_NFODate);
        textView_exitLoad = (TextView) view.findViewById(R.id.textView_exitLoad);
        textView_schemeAUM = (TextView) view.findViewById(R.id.textView_schemeAUM);
        textView_expensiveRatio = (TextView) view.findViewById(R.id.textView_expensiveRatio);

        btn_invest_now = (Button) view.findViewById(R.id.btn_invest_now);
        btn_retry = (Button) view.findViewById(R.id.btn_retry);
        relative_no_record = (RelativeLayout) view.findViewById(R.id.relative_no_record);
        relative_no_internet = (RelativeLayout) view.findViewById(R.id.relative_no_internet);

        //set App Theme
        appThemeManager.setButtonColor(btn_invest_now);
        appThemeManager.setButtonColor(btn_retry);

        // Both panels start hidden. Only the network check or the request callbacks make them
        // visible.
        relative_no_record.setVisibility(View.GONE);
        relative_no_internet.setVisibility(View.GONE);

        //overrideFonts Style
        Constant_class.overrideFonts(getContext(), linear_schemeInfo_parent);

        //Indian currency format without fraction digits.
        numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        // With HALF_DOWN and no fraction digits, a tie rounds toward zero. For example 1234.5
        // shows as 1234 and 1234.6 as 1235. Every amount formatted with this, NAV included, is
        // shown in whole units.
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);

        // This code is the only input of the details request, so it has to be read before
        // getSchemeDetails runs.
        str_SchemeCode = sessionManager_module.GetClientScheme_Code();

        // Neither axis is forced to start at zero, so the axis range can follow the return values,
        // which may be negative.
        returnsBarChart.getAxisLeft().setStartAtZero(false);
        returnsBarChart.getAxisRight().setStartAtZero(false);

        // One attempt is made on open. When offline, the no-internet panel appears and its retry
        // button is the way to fetch again.
        if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
            getSchemeDetails();
        } else {
            relative_no_internet.setVisibility(View.VISIBLE);
        }

        /*
         * Retry button
         */
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While still offline the click does nothing and the panel stays. Once online, the
                // panel is hidden and the full fetch runs again.
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    relative_no_internet.setVisibility(View.GONE);
                    getSchemeDetails();
                }
            }
        });

        /*
         Button of a InvestNowActivity.
         */
        btn_invest_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty UCC code in the session skips the server check and goes to the personal
                // details screen. A non-empty one is confirmed by checkUccExists before the
                // investing screen opens.
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    if(!sessionManager_module.GetClientUCC_Code().equals("")){
                        checkUccExists();
                    } else{
                        startActivity(new Intent(getContext(), Personal_Details_Activity.class));
                    }
                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        return view;
    }

    /*
    Get a schemeDetails from the server.
     */
    private void getSchemeDetails() {
        // The dialog can't be cancelled, so the screen stays blocked until a callback below
        // dismisses it.
        pDialog = new Dialog(getContext());
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        SchemeDetails_RequestPojo schemeDetails_requestPojo = new SchemeDetails_RequestPojo();
        schemeDetails_requestPojo.setSchemeCode(str_SchemeCode);

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        // The call is asynchronous, and Retrofit delivers these callbacks on the Android main
        // thread, so they can touch the views directly.
        retrofitInterface.getSchemeDetails(schemeDetails_requestPojo).enqueue(new Callback<SchemeDetails_Response>() {
            @Override
            public void onResponse(Call<SchemeDetails_Response> call, Response<SchemeDetails_Response> response) {
                // Dismissing the dialog before parsing means every outcome, including an
                // exception, removes it.
                pDialog.dismiss();

                // A non-success HTTP response has a null body, and a null field makes equals
                // throw. Both cases are caught here, and the no-record panel is shown.
                try {
                    // Success needs flag "0" and a non-empty list. Any other flag, or an empty
                    // list, shows the no-record panel.
                    if (response.body().getFlag().equals("0")) {
                        if (response.body().getArrayOfResponse().size() > 0) {
                            // setData runs inside the try, so an exception while filling the
                            // screen also shows the no-record panel. Views set before the
                            // exception keep their new values.
                            schemeDetails_arrayOfResponses = response.body().getArrayOfResponse();
                            setData();
                        } else {
                            relative_no_record.setVisibility(View.VISIBLE);
                        }
                    } else {
                        relative_no_record.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    relative_no_record.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<SchemeDetails_Response> call, Throwable t) {
                // A transport failure is treated as a connectivity problem, which offers the retry
                // button.
                t.printStackTrace();
                pDialog.dismiss();
                relative_no_internet.setVisibility(View.VISIBLE);
            }
        });
    }

    /*
     * Check UCC CODE exists or Not
     *
     * if(there is no UCC CODE exists) - Go to PERSONAL DETAILS SCREEN
     * So User can add details, and get UCC generated
     *
     * else if(UCC CODE exists) - Go to INVEST NOW ACTIVITY SCREEN
     * So User can directly go for Investing.
     */
    private void checkUccExists() {
        // The dialog is set up the same way as in getSchemeDetails and replaces whatever dialog
        // the field held before.
        pDialog = new Dialog(getContext());
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        Client_CommonRequest_Pojo client_commonRequest_pojo = new Client_CommonRequest_Pojo();
        // The only value sent is the client basic info ID from the session.
        client_commonRequest_pojo.setClientBasicInfoId(sessionManager_module.GetClientBasicInfoID());
        retrofitInterface.checkUccExists(client_commonRequest_pojo).enqueue(new Callback<UccResponse_Pojo>() {
            @Override
            public void onResponse(Call<UccResponse_Pojo> call, Response<UccResponse_Pojo> response) {
                pDialog.dismiss();
                try {
                    // The choice rests on an exact, case-sensitive match of the message text. Any
                    // other message sends the user to personal details. A null body or message is
                    // caught below, and then no screen opens.
                    if (response.body().getMessage().equals("UccCode found.")) {
                        startActivity(new Intent(getContext(), InvestNowActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), Personal_Details_Activity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UccResponse_Pojo> call, Throwable t) {
                // On failure the dialog is dismissed and no panel or new screen is shown, so the
                // user stays where they were.
                t.printStackTrace();
                pDialog.dismiss();
            }
        });

    }

    /**
     * Reads only index 0 of the list. Its caller calls it only when the list is non-empty. The
     * chart data has to be built before setBarChartData runs, and the text views are filled after
     * it.
     */
    private void setData() {
        str_investmentObj = schemeDetails_arrayOfResponses.get(0).getSchemeObjective();
        str_SchemeName = schemeDetails_arrayOfResponses.get(0).getSchemeName();
        str_AmcName = schemeDetails_arrayOfResponses.get(0).getAMCName();
        str_fundHorizon = schemeDetails_arrayOfResponses.get(0).getAssetType();
        str_fundCategory = schemeDetails_arrayOfResponses.get(0).getCategory();
        str_fundManager = schemeDetails_arrayOfResponses.get(0).getFundManagerName();
        str_FundOption = schemeDetails_arrayOfResponses.get(0).getSchemeOption();
        // For example, a NAV of 45.5 is a HALF_DOWN tie and shows as the currency text for 45.
        str_CurrNav = String.valueOf(numberFormat.format(schemeDetails_arrayOfResponses.get(0).getNAV()));
        str_MinInvestment = String.valueOf(numberFormat.format(schemeDetails_arrayOfResponses.get(0).getMinimumPurchaseAmount()));
        str_minAddAmount = String.valueOf(numberFormat.format(schemeDetails_arrayOfResponses.get(0).getMinimumAdditionalAmount()));
        str_NFODate = schemeDetails_arrayOfResponses.get(0).getNFOStartDate();
        // The AUM is divided by 100 before formatting, and " Cr" is appended. For example 25000
        // becomes 250.0, shown as the currency text for 250 followed by " Cr". 12345 becomes
        // 123.45, which rounds to 123.
        double aum_crore = schemeDetails_arrayOfResponses.get(0).getAUM() / 100.0;
        str_SchemeAUM = String.valueOf(numberFormat.format(aum_crore)+ " Cr");

        str_exitLoad = schemeDetails_arrayOfResponses.get(0).getExitLoad();
        // Uses the two-decimal formatter rather than currency. For example 1.8 stays "1.8" and
        // gets "%" appended when it is shown below.
        str_expenseRatio = String.valueOf(decimalFormat.format(schemeDetails_arrayOfResponses.get(0).getExpenseRatio()));

        str_ClientSchemeCode = schemeDetails_arrayOfResponses.get(0).getSchemeCode();
        strClientSchemeName  = schemeDetails_arrayOfResponses.get(0).getSchemeName();
        str_ClientAMCCode   = schemeDetails_arrayOfResponses.get(0).getAmcCode();

        // Each return is turned into text of at most two decimals with '.' as separator. The chart
        // parses these strings back into floats, so they carry the values it draws.
        String str1 = String.valueOf(decimalFormat.format(schemeDetails_arrayOfResponses.get(0).getOneMonthReturn()));
        String str3 = String.valueOf(decimalFormat.format(schemeDetails_arrayOfResponses.get(0).getThreeMonthReturn()));
        String str6 = String.valueOf(decimalFormat.format(schemeDetails_arrayOfResponses.get(0).getSixMonthReturn()));
        String str1yr = String.valueOf(decimalFormat.format(schemeDetails_arrayOfResponses.get(0).getOneyrReturn()));
        String str3yr = String.valueOf(decimalFormat.format(schemeDetails_arrayOfResponses.get(0).getThreeyrReturn()));
        String str5yr = String.valueOf(decimalFormat.format(schemeDetails_arrayOfResponses.get(0).getFiveyrReturn()));

        // The session receives the three-year return without the percent sign that the text view
        // adds.
        textView_threeYearsReturn.setText(str3yr + "%");
        sessionManager_module.PutClientThreeYearsReturn(str3yr);

        // The order of these adds must match the labels in AddValuesToBarEntryLabels, or bars get
        // the wrong captions.
        ylist = new ArrayList<>();
        ylist.clear();
        ylist.add(String.valueOf(str1));
        ylist.add(String.valueOf(str3));
        ylist.add(String.valueOf(str6));
        ylist.add(String.valueOf(str1yr));
        ylist.add(String.valueOf(str3yr));
        ylist.add(String.valueOf(str5yr));

        // The chart is built before the text views, so a failure in the text section leaves a
        // drawn chart.
        setBarChartData();

        // An empty value shows "NA". A null value makes equals throw, which the try in the
        // response callback catches.
        if (!str_investmentObj.equals("")) {
            textView_investmentObj.setText(str_investmentObj);
        } else {
            textView_investmentObj.setText("NA");
        }

        // Unlike the other fields, an empty scheme name shows blank rather than "NA".
        if (!str_SchemeName.equals("")) {
            textView_schemeName.setText(str_SchemeName);
        } else {
            textView_schemeName.setText("");
        }

        if (!str_AmcName.equals("")) {
            textView_AmcName.setText(str_AmcName);
        } else {
            textView_AmcName.setText("NA");
        }

        if (!str_fundHorizon.equals("")) {
            textView_fundHorizon.setText(str_fundHorizon);
        } else {
            textView_fundHorizon.setText("NA");
        }

        if (!str_fundCategory.equals("")) {
            textView_fundCategory.setText(str_fundCategory);
        } else {
            textView_fundCategory.setText("NA");
        }

        if (!str_fundManager.equals("")) {
            textView_fundManagerName.setText(str_fundManager);
        } else {
            textView_fundManagerName.setText("NA");
        }

        if (!str_FundOption.equals("")) {
            textView_fundGrowth.setText(str_FundOption);
        } else {
            textView_fundGrowth.setText("NA");
        }

        if (!str_CurrNav.equals("")) {
            textView_currentNAV.setText(str_CurrNav);
        } else {
            textView_currentNAV.setText("NA");
        }

        if (!str_MinInvestment.equals("")) {
            textView_minInvestment.setText(str_MinInvestment);
        } else {
            textView_minInvestment.setText("NA");
        }


        if (!str_minAddAmount.equals("")) {
            textView_minAdditionalInvestment.setText(str_minAddAmount);
        } else {
            textView_minAdditionalInvestment.setText("NA");
        }

        if (!str_NFODate.equals("")) {
            // Keeps only the text before the first space, dropping any time part. A value with no
            // space is kept whole.
            str_NFODate = str_NFODate.split(" ")[0];
            textView_NFODate.setText(str_NFODate);
        } else {
            textView_NFODate.setText("NA");
        }

        if (!str_exitLoad.equals("")) {
            textView_exitLoad.setText(str_exitLoad);
        } else {
            textView_exitLoad.setText("NA");
        }

        if (!str_SchemeAUM.equals("")) {
            textView_schemeAUM.setText(str_SchemeAUM);
        } else {
            textView_schemeAUM.setText("NA");
        }

        if (!str_expenseRatio.equals("")) {
            // The expense ratio is the one text field given a "%" suffix here.
            textView_expensiveRatio.setText(str_expenseRatio + "%");
        } else {
            textView_expensiveRatio.setText("NA");
        }
    }

    /**
     * Entry i takes the float parsed from ylist at i as its value and i as its x index. For
     * example "12.5" at index 3 becomes a bar of 12.5 above the "1Y" label.
     */
    public void AddValuesToBARENTRY() {
        BARENTRY = new ArrayList<>();
        for (int i = 0; i < ylist.size(); i++) {
            BARENTRY.add(new BarEntry(Float.valueOf(ylist.get(i)), i));
        }
    }

    /**
     * There are six labels, index-aligned with the six entries and colours.
     */
    public void AddValuesToBarEntryLabels() {
        BarEntryLabels = new ArrayList<String>();
        BarEntryLabels.add("1M");
        BarEntryLabels.add("3M");
        BarEntryLabels.add("6M");
        BarEntryLabels.add("1Y");
        BarEntryLabels.add("3Y");
        BarEntryLabels.add("5Y");

    }

    /**
     * Entries and labels are rebuilt first because the BarData constructor takes both lists.
     */
    private void setBarChartData() {
        AddValuesToBARENTRY();
        AddValuesToBarEntryLabels();
        Bardataset = new BarDataSet(BARENTRY, "Projects");
        // Half of each slot is left as gap, which narrows the bars.
        Bardataset.setBarSpacePercent(50f);

        Bardataset.setValueTextSize(13f);
        Bardataset.setValueTextColor(ContextCompat.getColor(getActivity(), R.color.black_semi_transparent));
        // In this chart library, BarData value text settings apply to every data set it holds, so
        // the size 11 set here replaces the 13 set on the data set above.
        BARDATA = new BarData(BarEntryLabels, Bardataset);
        BARDATA.setValueTextColor(ContextCompat.getColor(getActivity(), R.color.black_semi_transparent));
        BARDATA.setValueTextSize(11f);

        //Bar colors
        colors = new ArrayList<>();
        // There are six colours, one per bar in the order of ylist.
        colors.clear();
        colors.add(Color.parseColor("#303F9F"));
        colors.add(Color.parseColor("#31b74e"));
        colors.add(Color.parseColor("#EF5350"));
        colors.add(Color.parseColor("#FFCA28"));
        colors.add(Color.parseColor("#5530be"));
        colors.add(Color.parseColor("#ea542b"));
        Bardataset.setColors(colors);

        // Data is attached before the chart is styled. The animateY call at the end redraws it
        // with all settings applied.
        returnsBarChart.setData(BARDATA);

        // An empty description keeps the library's corner text off the chart.
        returnsBarChart.setDescription("");

        returnsBarChart.getLegend().setEnabled(false);
        // Highlighting, tap zoom, pinch zoom and scaling are all off, so the chart stays static.
        returnsBarChart.setHighlightEnabled(false);
        returnsBarChart.setDoubleTapToZoomEnabled(false);
        returnsBarChart.setPinchZoom(false);
        returnsBarChart.setScaleEnabled(false);

        // A skip count of 0 draws every one of the six x labels instead of letting the library
        // drop some when space is tight.
        returnsBarChart.getXAxis().setLabelsToSkip(0);

        /*
        Set position of X Axis to bottom
         */
        XAxis xAxis = returnsBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        /*
        Set Y Axis Line and Grid
         */
        returnsBarChart.getAxisLeft();
        // Only the left axis shows labels, its axis line and horizontal grid lines.
        YAxis yAxisLeft = returnsBarChart.getAxisLeft();
        yAxisLeft.setDrawLabels(true);
        yAxisLeft.setDrawAxisLine(true);
        yAxisLeft.setDrawGridLines(true);
        returnsBarChart.getAxisRight().setEnabled(false);

        /*
        Remove Right Axis
         */
        returnsBarChart.getAxisRight().setEnabled(false);


        // The bars grow upward over 2000 milliseconds.
        returnsBarChart.animateY(2000);
        // A white background is set for both the view and the grid area, so the chart matches the
        // white page behind it.
        returnsBarChart.setBackgroundColor(getResources().getColor(R.color.white));
        returnsBarChart.setGridBackgroundColor(getResources().getColor(R.color.white));
    }

}
