/*
 * Shows a fund scheme's performance as two charts: a line chart of NAV history and a two-bar chart
 * of the scheme's high and low return values, plus a button that leads toward investing. On view
 * creation it reads the scheme code from the session and builds today's date and a start date six
 * years back as dd/MM/yyyy strings. When the network is up, it sends two independent Retrofit
 * requests whose callbacks fill the charts. The history callback keeps only points labelled with
 * the current or previous year and passes them to addLineData through nav_list; the details
 * callback stores its list for setData, which fills ylist for addData. Failures show a no-internet
 * or no-record panel, and the retry button sends both requests again.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.ClientModule.OnBoardModule.Personal_Details_Activity;
import app.cyberen.makewealth.InvestNowActivity;
import app.cyberen.makewealth.Pojo_Class.Client_CommonRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.NavHistory_Response;
import app.cyberen.makewealth.Pojo_Class.Nav_History_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.SchemeDetails_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.SchemeDetails_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.SchemeDetails_Response;
import app.cyberen.makewealth.Pojo_Class.UccResponse_Pojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields are set in onCreateView and then by network callbacks; chart lists and data sets are
 * rebuilt on every successful response rather than reused.
 */
public class Scheme_Performance_Fragment extends Fragment {

    HorizontalBarChart barchart_nav;
    LineChart navHistory_chart;
    LinearLayout linear_performance_parent;
    Button btn_invest_now,btn_retry;
    RelativeLayout relative_no_internet, relative_no_record;


    RetrofitInterface retrofitInterface;
    Dialog pDialog;

    /**
     * Scheme code and the two request dates; all three are set in onCreateView before either
     * request runs, and getSchemeNavHistory sends them as query values.
     */
    String str_schemeCode = "", strCurrentDate = "", str_oldDate = "";
    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

    AppThemeManager appThemeManager;
    SessionManager_Module sessionManager_module;

    // for Nav History
    List<Nav_History_ArrayOfResponse> nav_list;

    /**
     * Bar-chart state built by addData: BarEntryLabels and BARENTRY must keep the same length and
     * order, since entry i is drawn against label i.
     */
    ArrayList<String> BarEntryLabels;
    BarDataSet Bardataset;
    ArrayList<BarEntry> BARENTRY;
    BarData BARDATA;
    /**
     * String forms of the rounded high and low values, high first; filled by setData and parsed
     * back to floats in AddValuesToBARENTRY.
     */
    List<String> ylist;

    List<SchemeDetails_ArrayOfResponse> schemeDetails_arrayOfResponses;

    /**
     * Rounds to at most two decimals and drops trailing zeros, while whole-number digits are not
     * limited: 123.456 becomes "123.46" and 7.50 becomes "7.5". Locale.US makes the decimal
     * separator a dot, which Double.valueOf in setData needs whatever the device locale is.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));


    /**
     * Bar colours, applied by position: the first to the High bar, the second to the Low bar.
     */
    List<Integer> colors;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The session manager is created first because the theme colour, the scheme code and the
        // request token all come from it.
        sessionManager_module = new SessionManager_Module(getContext());

        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());

        View view = inflater.inflate(R.layout.scheme_performance_fragment, container, false);

        // The view lookups must come before setAppTheme and the chart setup below, which work on
        // these fields.
        navHistory_chart = (LineChart) view.findViewById(R.id.navHistory_chart);
        barchart_nav = (HorizontalBarChart) view.findViewById(R.id.barchart_nav);
        linear_performance_parent = (LinearLayout) view.findViewById(R.id.linear_performance_parent);
        btn_invest_now = (Button) view.findViewById(R.id.btn_invest_now);

        relative_no_internet = (RelativeLayout) view.findViewById(R.id.relative_no_internet);
        relative_no_record = (RelativeLayout) view.findViewById(R.id.relative_no_record);
        btn_retry = (Button) view.findViewById(R.id.btn_retry);



        setAppTheme();



        // Both value axes start at zero and the right one is hidden, so NAV values are read only
        // against the left axis, which addLineData also pins to a minimum of 0.
        navHistory_chart.getAxisLeft().setStartAtZero(true);
        navHistory_chart.getAxisRight().setStartAtZero(true);
        navHistory_chart.getAxisRight().setEnabled(false);

        str_schemeCode = sessionManager_module.GetClientScheme_Code();

        // Get the current date
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1 below; day and month are padded to two
        // digits, so day 5 becomes "05", to match the dd/MM/yyyy form the history request sends.
        int date = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH) + 1;

        String month_string = month + "";
        String date_string = date + "";
        if (month < 10) {
            month_string = "0" + month;
        }
        if (date < 10) {
            date_string = "0" + date;
        }

        strCurrentDate = date_string + "/" + month_string + "/" + calendar.get(Calendar.YEAR);

        // Same day and month, six years back
        Calendar oldcalendar = Calendar.getInstance();
        int old_date = oldcalendar.get(Calendar.DATE);
        int old_month = oldcalendar.get(Calendar.MONTH);
        int old_yr = oldcalendar.get(Calendar.YEAR);

        // Day and month come from the current-date values computed above and are padded the same
        // way, so the start date differs from today only in its year, apart from the 29 February
        // case.
        String old_month_string = month + "";
        String old_date_string = date + "";
        if (month < 10) {
            old_month_string = "0" + month;
        }
        if (date < 10) {
            old_date_string = "0" + date;
        }
        if (month == 2 && date == 29) {
            old_date_string = "28";
        }

        // The start date is built from the padded current day and month strings, with the year six
        // back; 29 February becomes 28 February, since six years back is never a leap year.
        str_oldDate = old_date_string + "/" + old_month_string + "/" + (old_yr - 6);


        Log.e("Nav Current Date", strCurrentDate);
        Log.e("Nav Old Date", str_oldDate);

        // With no network at creation, neither request is made; only the no-internet panel shows,
        // and the retry button is the way to load data.
        if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
            // Get Scheme Nav History
            getSchemeNavHistory();

            // Get Scheme Details
            getSchemeDetails();
        } else {

            relative_no_internet.setVisibility(View.VISIBLE);
        }


        // Retry acts only when the network is available; it hides the no-internet panel and
        // resends both requests with the dates computed at creation, so a fragment kept open past
        // midnight still uses the earlier range.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {

                    relative_no_internet.setVisibility(View.GONE);

                    getSchemeNavHistory();

                    getSchemeDetails();
                }
            }
        });

        btn_invest_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {

                    // A stored UCC code is still checked with the server; an empty one opens the
                    // personal-details screen without any request.
                    if (!sessionManager_module.GetClientUCC_Code().equals("")) {

                        // Check Uuc exist or not
                        checkUccExists();
                    } else {
                        startActivity(new Intent(getContext(), Personal_Details_Activity.class));
                    }
                } else {

                    relative_no_internet.setVisibility(View.VISIBLE);


                }


            }
        });
        return view;
    }

    // Get Scheme Nav History
    private void getSchemeNavHistory() {

        // Get the current year
        Calendar calendar = Calendar.getInstance();
        // The filter years are computed on each call, so the kept window is the current and
        // previous calendar year at request time, not at fragment creation.
        final int CURR_YEAR = calendar.get(Calendar.YEAR);
        final int LAST_YEAR = calendar.get(Calendar.YEAR) - 1;

        // This request sends the session's client token as a header, unlike the details and UCC
        // requests, which use the common-header interface.
        retrofitInterface = Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetClientTokenID());
        Call<NavHistory_Response> call = retrofitInterface.getNavHistoryReport(
                str_schemeCode,
                "NAVHistory",
                str_oldDate,
                strCurrentDate);

        // Retrofit runs the call in the background and, on Android, delivers onResponse and
        // onFailure on the main thread, so the callbacks can change views directly.
        call.enqueue(new Callback<NavHistory_Response>() {
            @Override
            public void onResponse(Call<NavHistory_Response> call, Response<NavHistory_Response> response) {

                try {

                    // On a non-success HTTP status, Retrofit's body() is null. The resulting
                    // exception is caught below, which shows the no-record panel.
                    if (response.body().getFlag().equals("0")) {

                        if (response.body().getArrayOfResponse().size() > 0) {
                            // A fresh list is made for each response, so a retry replaces the
                            // earlier points instead of appending to them.
                            nav_list = new ArrayList<>();
                            nav_list.clear();

                            // Display only for last 2 year
                            for (int i = 0; i < response.body().getArrayOfResponse().size(); i++) {

                                // Extract only year from Label

                                String label_year = response.body().getArrayOfResponse().get(i).getLabel();
                                // Drops the first three characters, then trims, so the rest can be
                                // compared with a year. A label shorter than three characters
                                // throws here; the catch below shows the no-record panel.
                                label_year = label_year.substring(3);
                                label_year = label_year.trim();
                                Log.e("Year ", label_year);
                                // Points keep their response order; a point survives only if its
                                // trimmed remainder equals the current or previous year as text,
                                // so a label with any other text after the year is dropped.
                                if (label_year.equals(String.valueOf(LAST_YEAR)) || label_year.equals(String.valueOf(CURR_YEAR))) {

                                    nav_list.add(response.body().getArrayOfResponse().get(i));

                                }

                            }

                            // addLineData runs even when the filter kept nothing, which gives the
                            // line chart an empty data set instead of showing the no-record panel.
                            addLineData();


                        } else {
                            // An empty result or a non-zero flag shows the no-record panel.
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
            public void onFailure(Call<NavHistory_Response> call, Throwable t) {
                t.printStackTrace();
                // A transport failure is treated as lost connectivity and shows the no-internet
                // panel, whose retry button resends both requests.
                relative_no_internet.setVisibility(View.VISIBLE);

            }
        });
    }


    /**
     * Builds the line chart from nav_list, which must be filled first; point i becomes the entry
     * at x index i and supplies label i, so values and labels stay aligned. It runs inside the
     * history callback's try block, so any exception here shows the no-record panel.
     */
    private void addLineData() {
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < nav_list.size(); i++) {
            // turn your data into Entry objects
            entries.add(new Entry(Float.valueOf(nav_list.get(i).getY()), i));
        }

        // The data-set label is never shown, because the legend is turned off below.
        LineDataSet dataSet = new LineDataSet(entries, "# of Calls"); // add entries to dataset

        ArrayList<String> entrieslabel = new ArrayList<>();
        for (int i = 0; i < nav_list.size(); i++) {
            entrieslabel.add(nav_list.get(i).getLabel());
        }

        // One colour is used for the line, fill, circles and circle holes, so each point draws as
        // a solid dot.
        int color = getResources().getColor(R.color.Pie5);

        LineData data = new LineData(entrieslabel, dataSet);
        dataSet.setColors(new int[]{color});
        dataSet.setFillColor(color);
        dataSet.setCircleColor(color);
        dataSet.setCircleColorHole(color);


        navHistory_chart.setDescription("");
        navHistory_chart.setData(data); // set the data and list of labels into chart
        // The values rise into place over five seconds.
        navHistory_chart.animateY(5000);
        navHistory_chart.getLegend().setEnabled(false);


        navHistory_chart.setBackgroundColor(getResources().getColor(R.color.white));
        navHistory_chart.setGridBackgroundColor(getResources().getColor(R.color.white));

        navHistory_chart.setDoubleTapToZoomEnabled(true);
        navHistory_chart.setPinchZoom(true);
        // Draws every fourth x label, skipping three between each, so a long run of points does
        // not crowd the axis.
        navHistory_chart.getXAxis().setLabelsToSkip(3);
        navHistory_chart.setHighlightEnabled(false);
        navHistory_chart.setScaleEnabled(true);


        XAxis xAxis = navHistory_chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(0);
        xAxis.setDrawGridLines(false);
        navHistory_chart.getAxisLeft().setAxisMinValue(0f);
    }


    /**
     * Shows a non-cancelable progress dialog and then requests the scheme details by code; both
     * callbacks dismiss the dialog before doing anything else. The dialog is held in pDialog,
     * which checkUccExists also assigns.
     */
    private void getSchemeDetails() {


        pDialog = new Dialog(getContext());
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        SchemeDetails_RequestPojo pojo = new SchemeDetails_RequestPojo();
        pojo.setSchemeCode(str_schemeCode);

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        Call<SchemeDetails_Response> call = retrofitInterface.getSchemeDetails(pojo);

        call.enqueue(new Callback<SchemeDetails_Response>() {
            @Override
            public void onResponse(Call<SchemeDetails_Response> call, Response<SchemeDetails_Response> response) {

                pDialog.dismiss();

                try {

                    // A non-zero flag or an empty list only shows a snackbar; unlike the history
                    // request, no panel is shown.
                    if (response.body().getFlag().equals("0")) {

                        if (response.body().getArrayOfResponse().size() > 0) {
                            // Only the first element of this list is read later, in setData.
                            schemeDetails_arrayOfResponses = response.body().getArrayOfResponse();


                            // Display Data
                            setData();

                        } else {
                            Constant_class.setSnackBar(linear_performance_parent, "No Record Found");

                        }
                    } else {
                        Constant_class.setSnackBar(linear_performance_parent, "No Record Found");

                    }
                } catch (Exception e) {
                    // Any exception, including a null body or a failure inside setData, is only
                    // logged, and the bar chart stays empty.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SchemeDetails_Response> call, Throwable t) {
                t.printStackTrace();
                // On failure the dialog closes and the user sees nothing else.
                pDialog.dismiss();

            }
        });

    }

    /**
     * Reads the first scheme-detail entry, rounds its high and low values through decimalFormat
     * and stores them in ylist as strings, high first; 12.3456 and 4.1 become "12.35" and "4.1".
     * addData then turns them into bars.
     */
    private void setData() {


        Double week_high, week_low;

        week_high = Double.valueOf(decimalFormat.format(schemeDetails_arrayOfResponses.get(0).getWeekHighReturn52()));
        week_low = Double.valueOf(decimalFormat.format(schemeDetails_arrayOfResponses.get(0).getWeekLowReturn52()));

        Log.e("Week High", String.valueOf(week_high));
        Log.e("Week Low", String.valueOf(week_low));

        ylist = new ArrayList<>();
        ylist.clear();
        ylist.add(String.valueOf(week_high));
        ylist.add(String.valueOf(week_low));

        addData();


    }


    // Set Data in Barchart
    private void addData() {
        // The two helpers must run first, because the data set and BarData are built from BARENTRY
        // and BarEntryLabels.
        AddValuesToBARENTRY();
        AddValuesToBarEntryLabels();
        Bardataset = new BarDataSet(BARENTRY, "Projects");
        // Half of each bar's slot is left empty, which makes the two bars thinner.
        Bardataset.setBarSpacePercent(50f);
        Bardataset.setValueTextSize(13f);
        Bardataset.setValueTextColor(ContextCompat.getColor(getActivity(), R.color.black_semi_transparent));

        BARDATA = new BarData(BarEntryLabels, Bardataset);
        BARDATA.setValueTextColor(ContextCompat.getColor(getActivity(), R.color.black_semi_transparent));
        BARDATA.setValueTextSize(11f);
        colors = new ArrayList<Integer>();
        colors.clear();
        colors.add(Color.parseColor("#00CC00"));
        colors.add(Color.parseColor("#D50000"));
        // Colours are matched to entries by index, so the list order must follow the entry order.
        Bardataset.setColors(colors);


        barchart_nav.setData(BARDATA);
        barchart_nav.setDescription("");
        barchart_nav.getLegend().setEnabled(false);
        // The bar chart is fixed in place: no highlight, zoom or scaling, and both value axes are
        // hidden below, so only the bars, their value labels and the High/Low labels show.
        barchart_nav.setHighlightEnabled(false);
        barchart_nav.setDoubleTapToZoomEnabled(false);
        barchart_nav.setPinchZoom(false);
        barchart_nav.setScaleEnabled(false);
        // Zero skipped labels means both bar labels are drawn.
        barchart_nav.getXAxis().setLabelsToSkip(0);
        XAxis xAxis = barchart_nav.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        barchart_nav.getAxisRight().setEnabled(false);
        barchart_nav.getAxisLeft().setEnabled(false);
        barchart_nav.animateY(3000);

        barchart_nav.setBackgroundColor(getResources().getColor(R.color.white));
        barchart_nav.setGridBackgroundColor(getResources().getColor(R.color.white));


    }

    /**
     * Turns each string in ylist back into a float bar at x index i, so ylist's order (high, low)
     * decides which label and colour each bar gets. It must run after setData fills ylist.
     */
    public void AddValuesToBARENTRY() {

        BARENTRY = new ArrayList<>();
        for (int i = 0; i < ylist.size(); i++) {
            BARENTRY.add(new BarEntry(Float.valueOf(ylist.get(i)), i));
        }


    }

    /**
     * Fixed labels for the two bars; their order must match ylist and colors.
     */
    public void AddValuesToBarEntryLabels() {

        BarEntryLabels = new ArrayList<String>();
        BarEntryLabels.add("High");
        BarEntryLabels.add("Low");

    }

    // Validate UCC
    private void checkUccExists() {

        // The same non-cancelable progress dialog as in getSchemeDetails, replacing whatever
        // pDialog held before.
        pDialog = new Dialog(getContext());
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        Client_CommonRequest_Pojo pojo = new Client_CommonRequest_Pojo();
        pojo.setClientBasicInfoId(sessionManager_module.GetClientBasicInfoID());

        Call<UccResponse_Pojo> call = retrofitInterface.checkUccExists(pojo);

        call.enqueue(new Callback<UccResponse_Pojo>() {
            @Override
            public void onResponse(Call<UccResponse_Pojo> call, Response<UccResponse_Pojo> response) {

                pDialog.dismiss();

                try {

                    // Navigation depends on an exact match of the server message text: any other
                    // message opens the personal-details screen. A null body throws and is only
                    // logged, so no screen opens.
                    if (response.body().getMessage().equals("UccCode found.")) {

                        // navigate to next activty
                        startActivity(new Intent(getContext(), InvestNowActivity.class));

                    } else {
                        // Navigate To UCC Update Screen
                        startActivity(new Intent(getContext(), Personal_Details_Activity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure the dialog closes, and there is no navigation and no message.
            @Override
            public void onFailure(Call<UccResponse_Pojo> call, Throwable t) {

                t.printStackTrace();
                pDialog.dismiss();
            }
        });


    }

    /**
     * Applies the session theme colour to both buttons and the app font starting at
     * linear_performance_parent; it needs the view fields already set, which onCreateView does
     * before calling it.
     */
    private void setAppTheme() {
        appThemeManager.setButtonColor(btn_invest_now);
        appThemeManager.setButtonColor(btn_retry);



        Constant_class.overrideFonts(getContext(), linear_performance_parent);


    }
}
