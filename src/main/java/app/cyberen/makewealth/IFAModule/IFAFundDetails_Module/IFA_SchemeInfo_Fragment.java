/*
 * Shows the details of one mutual fund scheme. It reads a scheme code from the session, requests
 * that scheme's details over Retrofit, and fills text views with formatted values. It also draws a
 * bar chart of six return periods and stores the three-year return back in the session. Three
 * views take turns on screen: the content view, a no-internet view and a no-record view. The
 * network check and the reply decide which one shows. Data moves from the reply through setData,
 * then ylist, then AddValuesToBARENTRY and setBarChartData, so ylist must be filled before the
 * chart is built.
 */
package app.cyberen.makewealth.IFAModule.IFAFundDetails_Module;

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
import app.cyberen.makewealth.IFAModule.IFA_InvestNowActivity;
import app.cyberen.makewealth.Pojo_Class.SchemeDetails_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.SchemeDetails_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.SchemeDetails_Response;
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

public class IFA_SchemeInfo_Fragment extends Fragment {

    /**
     * At most two fraction digits, with no limit on the integer part. For example, 7.456 gives
     * "7.46", 5.0 gives "5" and 123.4 gives "123.4". The separator is always '.', whatever the
     * device locale.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));
    SessionManager_Module sessionManager_module;
    RetrofitInterface retrofitInterface;
    AppThemeManager appThemeManager;
    Dialog pDialog;
    /**
     * Holds the array from the last reply whose flag was "0" and whose array was non-empty.
     * setData reads only element 0.
     */
    List<SchemeDetails_ArrayOfResponse> schemeDetails_arrayOfResponses;
    /**
     * Set up in onCreateView before any request starts, so it is ready when setData formats
     * amounts.
     */
    NumberFormat numberFormat;
    TextView textView_investmentObj, textView_schemeName, textView_AmcName, textView_fundHorizon, textView_fundCategory,
            textView_fundManagerName, textView_fundGrowth, textView_currentNAV, textView_minInvestment,
            textView_minAdditionalInvestment, textView_NFODate, textView_exitLoad, textView_schemeAUM, textView_expensiveRatio, textView_threeYearsReturn;
    Button btn_invest_now,btn_retry;
    RelativeLayout relative_head_parent, relative_no_internet, relative_no_record;
    LinearLayout linear_schemeInfo_parent;
    BarChart returnsBarChart;
    /**
     * Holds six formatted return strings in the order 1M, 3M, 6M, 1Y, 3Y, 5Y, which matches the
     * labels and colors by position.
     */
    List<String> ylist;
    /**
     * Chart objects are rebuilt on each setBarChartData call, so a retry replaces the earlier
     * chart data.
     */
    ArrayList<String> BarEntryLabels; ArrayList<BarEntry> BARENTRY; BarDataSet Bardataset; BarData BARDATA;
    List<Integer> colors;

    /**
     * Every string starts as "" and is overwritten by setData. str_SchemeCode is taken from the
     * session and sent in the request.
     */
    String str_SchemeCode = "", str_investmentObj = "", str_SchemeName = "",
            str_AmcName = "", str_fundHorizon = "", str_fundCategory = "", str_fundManager = "", str_MinInvestment = "",str_minAddAmount = "",
            str_FundOption = "", str_CurrNav = "", str_NFODate = "", str_exitLoad = "", str_expenseRatio = "", str_SchemeAUM = "", str_AmcAUM = "",
            str_ClientSchemeCode = "", strClientSchemeName = "", str_ClientAMCCode = "";

    /**
     * Binds the views, themes the buttons and configures the number formats and chart axes. It
     * then loads the details if the network is available; otherwise it shows the no-internet view.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        sessionManager_module = new SessionManager_Module(getContext());
        // The theme color comes from the session; the manager built here is used to color both
        // buttons below.
        appThemeManager = new AppThemeManager(getContext(),sessionManager_module.GetAppThemeSchemeColorOne());
        View v = layoutInflater.inflate(R.layout.ifa_schemeinfo_fragment, viewGroup, false);
        textView_investmentObj = v.findViewById(R.id.textView_investmentObj);
        textView_schemeName = v.findViewById(R.id.textView_schemeName);
        textView_AmcName = v.findViewById(R.id.textView_AmcName);
        textView_fundHorizon = v.findViewById(R.id.textView_fundHorizon);
        textView_fundCategory = v.findViewById(R.id.textView_fundCategory);
        textView_fundManagerName = v.findViewById(R.id.textView_fundManagerName);
        textView_fundGrowth = v.findViewById(R.id.textView_fundGrowth);
        textView_currentNAV = v.findViewById(R.id.textView_currentNAV);
        textView_minInvestment = v.findViewById(R.id.textView_minInvestment);
        linear_schemeInfo_parent = v.findViewById(R.id.linear_schemeInfo_parent);
        returnsBarChart = v.findViewById(R.id.returnsBarChart);
        textView_minAdditionalInvestment = v.findViewById(R.id.textView_minAdditionalInvestment);
        textView_NFODate = v.findViewById(R.id.textView_NFODate);
        textView_exitLoad = v.findViewById(R.id.textView_exitLoad);
        textView_schemeAUM = v.findViewById(R.id.textView_schemeAUM);
        textView_expensiveRatio = v.findViewById(R.id.textView_expensiveRatio);
        textView_threeYearsReturn = v.findViewById(R.id.textView_threeYearsReturn);
        btn_invest_now = v.findViewById(R.id.btn_invest_now);
        relative_no_internet = v.findViewById(R.id.relative_no_internet);
        relative_no_record = v.findViewById(R.id.relative_no_record);
        relative_head_parent = v.findViewById(R.id.relative_head_parent);
        btn_retry = v.findViewById(R.id.btn_retry);

        appThemeManager.setButtonColor(btn_invest_now);
        appThemeManager.setButtonColor(btn_retry);

        // Both error views start hidden; the later branches show at most one of them at a time.
        relative_no_internet.setVisibility(View.GONE);
        relative_no_record.setVisibility(View.GONE);

        Constant_class.overrideFonts(getContext(), linear_schemeInfo_parent);
        // Currency format for the en-IN locale with no fraction digits. Because of HALF_DOWN, an
        // exact tie rounds down, so 5000.5 shows as ₹5,000, while 5000.6 shows as ₹5,001.
        numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);

        str_SchemeCode = sessionManager_module.GetDistributorScheme_Code();

        // Lets each axis range fit the data instead of being forced to start at 0.
        returnsBarChart.getAxisLeft().setStartAtZero(false);
        returnsBarChart.getAxisRight().setStartAtZero(false);

        // The first load happens only when a network is reported; otherwise no request is made
        // until retry.
        if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
            relative_head_parent.setVisibility(View.VISIBLE);
            getSchemeDetails();
        } else {
            relative_no_internet.setVisibility(View.VISIBLE);
            relative_head_parent.setVisibility(View.GONE);
        }

        // Checks the network again at click time and opens the invest screen only when one is
        // available; otherwise it switches to the no-internet view.
        btn_invest_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    relative_head_parent.setVisibility(View.VISIBLE);
                    startActivity(new Intent(getContext(), IFA_InvestNowActivity.class));
                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                    relative_head_parent.setVisibility(View.GONE);
                }
            }
        });

        // Retry does nothing while there is still no network, so the no-internet view stays. With
        // a network it hides that view and repeats the request.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    relative_no_internet.setVisibility(View.GONE);
                    relative_head_parent.setVisibility(View.VISIBLE);
                    getSchemeDetails();
                }
            }
        });

        return v;
    }

    /**
     * Shows a blocking progress dialog, builds the request from str_SchemeCode and enqueues it.
     * Both callbacks dismiss the dialog and then choose which view to show.
     */
    private void getSchemeDetails() {

        // A new dialog is made on each call. It cannot be cancelled, so the user waits for a
        // callback, and its transparent background leaves only the progress layout visible.
        pDialog = new Dialog(getContext());
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        SchemeDetails_RequestPojo schemeDetails_requestPojo = new SchemeDetails_RequestPojo();
        schemeDetails_requestPojo.setSchemeCode(str_SchemeCode);

        // Retrofit on Android delivers enqueue callbacks on the main thread, which is why the
        // callbacks below can change views directly.
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        Call<SchemeDetails_Response> call = retrofitInterface.getSchemeDetails(schemeDetails_requestPojo);
        call.enqueue(new Callback<SchemeDetails_Response>() {
            @Override
            public void onResponse(Call<SchemeDetails_Response> call, Response<SchemeDetails_Response> response) {
                // Dismissed before the try, so the dialog closes whichever branch or exception
                // follows.
                pDialog.dismiss();
                try {
                    // Only a flag of "0" with a non-empty array fills the screen, and only the
                    // first element is read. A null body, for example on a non-2xx reply, throws
                    // here and lands in the catch, which shows the no-record view.
                    if (response.body().getFlag().equals("0")) {
                        relative_no_record.setVisibility(View.GONE);
                        if (response.body().getArrayOfResponse().size() > 0) {
                            relative_no_record.setVisibility(View.GONE);
                            // setData runs inside this try. A null string field (which makes
                            // equals throw) or any other exception it raises ends in the catch
                            // below, which shows the no-record view.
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

            // A failure closes the dialog and shows the no-internet view, whose retry button
            // reloads the details.
            @Override
            public void onFailure(Call<SchemeDetails_Response> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
                relative_no_internet.setVisibility(View.VISIBLE);
                relative_head_parent.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Copies fields from the first array element into the str_ fields and formats the numbers. It
     * then fills ylist, builds the chart and writes every text view. An empty string is shown as
     * "NA", except the scheme name, which is left blank.
     */
    private void setData() {

        str_investmentObj = schemeDetails_arrayOfResponses.get(0).getSchemeObjective();
        str_SchemeName = schemeDetails_arrayOfResponses.get(0).getSchemeName();
        str_AmcName = schemeDetails_arrayOfResponses.get(0).getAMCName();
        str_fundHorizon = schemeDetails_arrayOfResponses.get(0).getAssetType();
        str_fundCategory = schemeDetails_arrayOfResponses.get(0).getCategory();
        str_fundManager = schemeDetails_arrayOfResponses.get(0).getFundManagerName();
        str_FundOption = schemeDetails_arrayOfResponses.get(0).getSchemeOption();
        // The NAV is shown with the rupee sign and at most two decimals, so 123.4 becomes "₹
        // 123.4" and 10.0 becomes "₹ 10".
        str_CurrNav = "\u20B9" + " " + decimalFormat.format(schemeDetails_arrayOfResponses.get(0).getNAV());
        // Both minimum amounts use the no-fraction currency format, so 500.0 shows as ₹500.
        str_MinInvestment = String.valueOf(numberFormat.format(schemeDetails_arrayOfResponses.get(0).getMinimumPurchaseAmount()));
        str_minAddAmount = String.valueOf(numberFormat.format(schemeDetails_arrayOfResponses.get(0).getMinimumAdditionalAmount()));
        str_NFODate = schemeDetails_arrayOfResponses.get(0).getNFOStartDate();
        // The AUM is divided by 100 before formatting, so a value of 25000 shows as "₹250 Cr".
        double aum = schemeDetails_arrayOfResponses.get(0).getAUM();
        aum = aum / 100;
        str_SchemeAUM = String.valueOf(numberFormat.format(aum) + " " + "Cr");
        str_exitLoad = schemeDetails_arrayOfResponses.get(0).getExitLoad();
        // Up to two decimals. The '%' sign is added only when the value is displayed.
        str_expenseRatio = String.valueOf(decimalFormat.format(schemeDetails_arrayOfResponses.get(0).getExpenseRatio()));
        str_ClientSchemeCode = schemeDetails_arrayOfResponses.get(0).getSchemeCode();
        strClientSchemeName = schemeDetails_arrayOfResponses.get(0).getSchemeName();
        str_ClientAMCCode = schemeDetails_arrayOfResponses.get(0).getAmcCode();
        String str_oneMonthReturn, str_threeMonthReturn, str_sixMonthReturn, str_oneyrReturn, str_threeYrReturn, str_fiveYrReturn;

        //Get Returns from Api

        str_oneMonthReturn = String.valueOf(decimalFormat.format(schemeDetails_arrayOfResponses.get(0).getOneMonthReturn()));
        // Each return is formatted with decimalFormat, so -3.2 gives "-3.2" and 7.456 gives
        // "7.46". These strings are parsed back into floats for the chart, so they must keep the
        // '.' separator.
        str_threeMonthReturn = String.valueOf(decimalFormat.format(schemeDetails_arrayOfResponses.get(0).getThreeMonthReturn()));
        str_sixMonthReturn = String.valueOf(decimalFormat.format(schemeDetails_arrayOfResponses.get(0).getSixMonthReturn()));
        str_oneyrReturn = String.valueOf(decimalFormat.format(schemeDetails_arrayOfResponses.get(0).getOneyrReturn()));
        str_threeYrReturn = String.valueOf(decimalFormat.format(schemeDetails_arrayOfResponses.get(0).getThreeyrReturn()));
        str_fiveYrReturn = String.valueOf(decimalFormat.format(schemeDetails_arrayOfResponses.get(0).getFiveyrReturn()));

        // Shown with '%', but the session stores the same string without '%'.
        textView_threeYearsReturn.setText(str_threeYrReturn + "%");

        sessionManager_module.PutClientThreeYearsReturn(str_threeYrReturn);

        //Set Values to ylist

        ylist = new ArrayList<>();
        ylist.clear();
        // The order of these six adds must match the labels in AddValuesToBarEntryLabels and the
        // colors list; each bar is paired with its label and color by position.
        ylist.add(String.valueOf(str_oneMonthReturn));
        ylist.add(String.valueOf(str_threeMonthReturn));
        ylist.add(String.valueOf(str_sixMonthReturn));
        ylist.add(String.valueOf(str_oneyrReturn));
        ylist.add(String.valueOf(str_threeYrReturn));
        ylist.add(String.valueOf(str_fiveYrReturn));

        // This must run after ylist is filled, because AddValuesToBARENTRY reads it.
        setBarChartData();

        // This empty-check pattern repeats for each field below: an empty value falls back to
        // "NA".
        if (!str_investmentObj.equals("")) {
            textView_investmentObj.setText(str_investmentObj);
        } else {
            textView_investmentObj.setText("NA");
        }

        // Unlike the other fields, an empty scheme name shows as blank instead of "NA".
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
            String str_CutNFODate;
            // Keeps only the text before the first space. A date with no space is kept whole.
            str_CutNFODate = str_NFODate.split(" ")[0];
            // The trimmed value replaces the field, so after this str_NFODate holds only the first
            // token.
            str_NFODate = str_CutNFODate;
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


        // The '%' sign is appended here and is not part of str_expenseRatio.
        if (!str_expenseRatio.equals("")) {
            textView_expensiveRatio.setText(str_expenseRatio + "%");
        } else {
            textView_expensiveRatio.setText("NA");
        }

    }

    /**
     * Builds one BarEntry per ylist string, with the x index equal to its position. ylist must
     * already be set, or the loop throws; with six strings it yields x indexes 0 to 5.
     */
    public void AddValuesToBARENTRY() {
        BARENTRY = new ArrayList<>();
        BARENTRY.clear();
        for (int i = 0; i < ylist.size(); i++) {
            // Float.valueOf only accepts '.' as the decimal separator, which decimalFormat always
            // writes. The second argument is the x index, which ties each value to the label at
            // the same position.
            BARENTRY.add(new BarEntry(Float.valueOf(ylist.get(i)), i));
        }
    }

    /**
     * Six fixed period labels, in the same order as ylist.
     */
    public void AddValuesToBarEntryLabels() {
        BarEntryLabels = new ArrayList<>();
        BarEntryLabels.clear();
        BarEntryLabels.add("1M");
        BarEntryLabels.add("3M");
        BarEntryLabels.add("6M");
        BarEntryLabels.add("1Y");
        BarEntryLabels.add("3Y");
        BarEntryLabels.add("5Y");
    }

    /**
     * Builds the bar data from BARENTRY and BarEntryLabels and applies colors. It then sets up a
     * static chart with a bottom x axis, a left y axis only, no legend and no zoom.
     */
    private void setBarChartData() {

        AddValuesToBARENTRY();
        AddValuesToBarEntryLabels();

        // The data set label only appears in the legend, which is disabled below.
        Bardataset = new BarDataSet(BARENTRY, "Projects");
        Bardataset.setBarSpacePercent(50f);
        Bardataset.setValueTextSize(13f);
        Bardataset.setValueTextColor(ContextCompat.getColor(getActivity(), R.color.black_semi_transparent));

        BARDATA = new BarData(BarEntryLabels, Bardataset);
        // BarData's value setters apply to every data set it holds, so after this call the data
        // set's value text size is 11, not the 13 set above.
        BARDATA.setValueTextColor(ContextCompat.getColor(getActivity(), R.color.black_semi_transparent));
        BARDATA.setValueTextSize(11f);

        // One color per bar in ylist order. With six entries and six colors, each bar gets its own
        // color.
        colors = new ArrayList<>();
        colors.clear();
        colors.add(Color.parseColor("#303F9F"));
        colors.add(Color.parseColor("#31b74e"));
        colors.add(Color.parseColor("#EF5350"));
        colors.add(Color.parseColor("#FFCA28"));
        colors.add(Color.parseColor("#5530be"));
        colors.add(Color.parseColor("#ea542b"));

        // The colors are applied after BarData is built. BarData holds this same data set object,
        // so the chart still uses them.
        Bardataset.setColors(colors);
        returnsBarChart.setData(BARDATA);
        returnsBarChart.setDescription("");

        returnsBarChart.getLegend().setEnabled(false);

        // Turns off highlighting and every zoom gesture, so taps and pinches leave the chart
        // unchanged.
        returnsBarChart.setHighlightEnabled(false);
        returnsBarChart.setDoubleTapToZoomEnabled(false);
        returnsBarChart.setPinchZoom(false);
        returnsBarChart.setScaleEnabled(false);

        // A skip count of 0 draws every x label, so all six period names show under their bars.
        returnsBarChart.getXAxis().setLabelsToSkip(0);
        XAxis xAxis = returnsBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Only the left axis shows labels, its line and grid lines; the right axis is disabled
        // just below.
        YAxis yAxis = returnsBarChart.getAxisLeft();
        yAxis = returnsBarChart.getAxisLeft();
        yAxis.setDrawLabels(true);
        yAxis.setDrawAxisLine(true);
        yAxis.setDrawGridLines(true);

        returnsBarChart.getAxisRight().setEnabled(false);
        returnsBarChart.getAxisRight().setEnabled(false);

        // Animates the bars along the y axis over 2000 ms each time the data is set, including
        // after a retry.
        returnsBarChart.animateY(2000);

        // The chart and its grid area both get the white color resource.
        returnsBarChart.setBackgroundColor(getResources().getColor(R.color.white));
        returnsBarChart.setGridBackgroundColor(getResources().getColor(R.color.white));

    }
}
