/*
 * Shows a fund scheme's NAV performance as two charts: a line chart of NAV history and a
 * horizontal bar chart of the 52-week high and low return. On view creation it reads the scheme
 * code from the session and builds a date range in dd/MM/yyyy form, from today back six years. If
 * the network is up, it then fires two independent asynchronous Retrofit calls, and each callback
 * fills one chart. The history callback keeps only points labelled with the current or previous
 * year before plotting, while the details callback feeds the first record's high and low into the
 * bar chart. No-internet and no-record panels replace the content on failure, and the retry button
 * repeats both calls.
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
import app.cyberen.makewealth.IFAModule.IFA_InvestNowActivity;
import app.cyberen.makewealth.Pojo_Class.NavHistory_Response;
import app.cyberen.makewealth.Pojo_Class.Nav_History_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.SchemeDetails_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.SchemeDetails_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.SchemeDetails_Response;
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
 * Fragment to showing the NAV details of the fund
 */
public class IFA_Scheme_Performance_Fragment extends Fragment
{
    AppThemeManager appThemeManager;
    RetrofitInterface retrofitInterface;
    SessionManager_Module sessionManager_module;
    LineChart navHistory_chart;//For Nav History
    HorizontalBarChart barchart_nav;//For 52 week Nav
    LinearLayout linear_performance_parent;
    Button btn_invest_now,btn_retry;
    /**
     * Progress dialog created anew by each getSchemeDetails call and dismissed in its callback, so
     * a retry replaces the reference.
     */
    Dialog pDialog;
    /**
     * Overlay panels: no-internet is shown when offline or when the history request fails;
     * no-record is shown when the history service returns nothing usable or its response throws.
     */
    RelativeLayout relative_no_internet,relative_no_record;

    /**
     * Scheme code read from the session in onCreateView and sent with both service requests, so it
     * must be set before either call starts.
     */
    String str_schemeCode = "";

    /**
     * History points left after the year filter in getSchemeNavHistory; addLineData plots them in
     * this order.
     */
    List<Nav_History_ArrayOfResponse> nav_list;
    /**
     * Details list from the service; setData reads only its first record.
     */
    List<SchemeDetails_ArrayOfResponse> schemeDetails_arrayOfResponses;

    /**
     * Bar chart state rebuilt by addData on each details response; entries, labels and colors are
     * parallel lists, with index 0 for high and 1 for low.
     */
    BarData BARDATA;
    BarDataSet Bardataset;
    ArrayList<BarEntry> BARENTRY;
    ArrayList<String> BarEntryLabels;
    /**
     * Bar values as strings, high then low, filled by setData and parsed back to floats by
     * AddValuesToBARENTRY.
     */
    List<String> ylist;
    List<Integer> colors;

    /**
     * Lower and upper bounds of the history request, both in dd/MM/yyyy, set in onCreateView
     * before any call is made.
     */
    String strCurrentDate = "";
    String str_oldDate = "";

    /**
     * Limits values to at most two decimals with a period separator; the fixed US symbols let the
     * formatted string parse back with Double.valueOf on any device locale.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));

    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The session and theme manager must exist before setAppTheme runs and before the scheme
        // code is read.
        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());
        View rootview = inflater.inflate(R.layout.ifa_scheme_perf_fragment, container, false);

        navHistory_chart = (LineChart)rootview.findViewById(R.id.navHistory_chart);
        barchart_nav = (HorizontalBarChart) rootview.findViewById(R.id.barchart_nav);
        linear_performance_parent = (LinearLayout)rootview.findViewById(R.id.linear_performance_parent);
        btn_invest_now = (Button)rootview.findViewById(R.id.btn_invest_now);
        relative_no_internet = (RelativeLayout)rootview.findViewById(R.id.relative_no_internet);
        relative_no_record = (RelativeLayout)rootview.findViewById(R.id.relative_no_record);
        btn_retry = (Button)rootview.findViewById(R.id.btn_retry);

        // Runs after the buttons and parent layout are looked up, since it styles them.
        setAppTheme();

        /*Initially Hiding View again checking network status*/
        relative_no_internet.setVisibility(View.GONE);
        relative_no_record.setVisibility(View.GONE);

        // Both y axes are anchored at zero and the right one is hidden, so the history line is
        // read against the left axis only.
        navHistory_chart.getAxisLeft().setStartAtZero(true);
        navHistory_chart.getAxisRight().setStartAtZero(true);
        navHistory_chart.getAxisRight().setEnabled(false);


        /*Receiving Scheme Code*/
        str_schemeCode = sessionManager_module.GetDistributorScheme_Code();

        // Builds today's date by hand with zero padding; Calendar months start at 0, hence the +1.
        // For 5 March 2024, day is 5 and month is 3, giving 05/03/2024.
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH) + 1;
        int year = cal.get(Calendar.YEAR);
        if(month < 10){
            if(day < 10)
                strCurrentDate = "0" + day + "/0" + month + "/" + year;
            else
                strCurrentDate = day + "/0" + month + "/" + year;
        }else{
            if(day < 10)
                strCurrentDate = "0" + day + "/" + month + "/" + year;
            else
                strCurrentDate = day + "/" + month + "/" + year;
        }

        /*Old date uses the current day and month, six years back*/
        Calendar calPrevious = Calendar.getInstance();

        // Reads the year again from a fresh Calendar; month and day still hold today's values from
        // above.
        year = calPrevious.get(Calendar.YEAR);
        if(month == 2 && day == 29) day = 28;

        // The old date reuses the current day and month and only moves the year back six, so
        // 05/03/2024 gives 05/03/2018; 29 February becomes 28 February, since six years back is
        // never a leap year. The month was already shifted to 1 to 12 above.
        if(month < 10){
            if(day < 10)
                str_oldDate = "0" + day + "/0" + month + "/" + (year - 6);
            else
                str_oldDate = day + "/0" + month + "/" + (year - 6);
        }else{
            if(day < 10)
                str_oldDate = "0" + day + "/" + month + "/" + (year - 6);
            else
                str_oldDate = day + "/" + month + "/" + (year - 6);
        }

        Log.e("Nav Current Date",strCurrentDate);
        Log.e("Nav Old Date",str_oldDate);
        // Both calls start only when the network is up; otherwise the content stays hidden behind
        // the no-internet panel until Retry succeeds.
        if(Internet_Connection_Class.isNetworkAvailable(getContext()))/*Checking Network Connectivity*/
        {
            linear_performance_parent.setVisibility(View.VISIBLE);
            relative_no_internet.setVisibility(View.GONE);

            getSchemeNavHistory();
            getSchemeDetails();
        }
        else/*Showing No Internet Access*/
        {
            linear_performance_parent.setVisibility(View.GONE);
            relative_no_internet.setVisibility(View.VISIBLE);
        }

        // Opens the invest screen only when online; when offline it swaps the content for the
        // no-internet panel, from which Retry can reload.
        btn_invest_now.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(Internet_Connection_Class.isNetworkAvailable(getContext()))/*If Network Available*/
                {
                    startActivity(new Intent(getContext(),IFA_InvestNowActivity.class));
                }
                else/*If Network Not Available*/
                {
                    linear_performance_parent.setVisibility(View.GONE);
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        // Retry does nothing while still offline; once online it restores the content and repeats
        // both requests, each of which redraws its own chart.
        btn_retry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(Internet_Connection_Class.isNetworkAvailable(getContext()))
                {
                    linear_performance_parent.setVisibility(View.VISIBLE);
                    relative_no_internet.setVisibility(View.GONE);

                    getSchemeNavHistory();
                    getSchemeDetails();
                }
            }
        });
        return rootview;
    }
    private void getSchemeNavHistory()/*NAV History Webservice*/
    {
        // year and y are the current and previous calendar years; the filter below keeps only
        // history points from these two years.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);

        int y = cal.get(Calendar.YEAR)-1;

        // Uses the client carrying the session token. getSchemeDetails overwrites this field with
        // a different client, so each method sets it just before use.
        retrofitInterface =  Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetDistributorTokenID());
        Call<NavHistory_Response> navHistory_responseCall = retrofitInterface.getNavHistoryReport(str_schemeCode,"NAVHistory",str_oldDate,strCurrentDate);
        navHistory_responseCall.enqueue(new Callback<NavHistory_Response>()
        {
            @Override
            public void onResponse(Call<NavHistory_Response> call, Response<NavHistory_Response> response)
            {
                // A null body, such as on an HTTP error, throws here and is caught below, which
                // shows the no-record panel.
                try
                {
                    // A flag of "0" marks success.
                    if(response.body().getFlag().equals("0")){//No Error

                        if(response.body().getArrayOfResponse().size() > 0)/*Condition to check list has records or empty*/
                        {
                            // Replaced on each response, so a retry does not append to earlier
                            // points.
                            nav_list = new ArrayList<Nav_History_ArrayOfResponse>();
                            nav_list.clear();

                            for(int i = 0 ; i < response.body().getArrayOfResponse().size() ;i++)
                            {
                                /*Filter List for select year*/
                                String CurrentYear = response.body().getArrayOfResponse().get(i).getLabel().substring(3).trim();
                                Log.e("Year ",CurrentYear);

                                /*Add to another list for current year and last year values*/
                                if(CurrentYear.equals(String.valueOf(y)) || CurrentYear.equals(String.valueOf(year))){
                                    nav_list.add(response.body().getArrayOfResponse().get(i));
                                }
                            }

                            // Called even when the filter kept nothing, in which case the chart
                            // receives empty data.
                            addLineData();
                        }
                        else{
                            // An empty list or a non-"0" flag shows the no-record panel and
                            // hides the performance content.
                            linear_performance_parent.setVisibility(View.GONE);
                            relative_no_record.setVisibility(View.VISIBLE);
                        }
                    }else{
                        linear_performance_parent.setVisibility(View.GONE);
                        relative_no_record.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    linear_performance_parent.setVisibility(View.GONE);
                    relative_no_record.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<NavHistory_Response> call, Throwable t)
            {
                // A transport failure is treated as lost connectivity and shows the no-internet
                // panel rather than the no-record one.
                t.printStackTrace();
                linear_performance_parent.setVisibility(View.GONE);
                relative_no_internet.setVisibility(View.VISIBLE);
            }
        });
    }
    private void addLineData()/*Binding Data for NAV History Graph*/
    {
        ArrayList<Entry> valsComp1 = new ArrayList<Entry>();
        for (int i = 0; i < nav_list.size(); i++) {
            // The x index is the list position, so each value lines up with the label at the same
            // index in xVals. A non-numeric Y throws NumberFormatException, which the try in
            // onResponse catches, showing the no-record panel.
            Entry c1e1 = new Entry(Float.valueOf(nav_list.get(i).getY()), i);
            valsComp1.add(c1e1);
        }
        LineDataSet setComp1 = new LineDataSet(valsComp1, "# of Calls");

        ArrayList<String> xVals = new ArrayList<String>(); //Labels (x axis)
        for (int i = 0; i < nav_list.size(); i++) {
            xVals.add(nav_list.get(i).getLabel());
        }

        // One color serves the line, fill, circles and circle holes, so the series stays a single
        // shade.
        int color = getResources().getColor(R.color.Pie5);
        LineData data = new LineData(xVals, setComp1);
        setComp1.setColors(new int[]{color});
        setComp1.setFillColor(color);
        setComp1.setCircleColor(color);
        setComp1.setCircleColorHole(color);

        navHistory_chart.setDescription("");
        navHistory_chart.setData(data);
        // The line grows upward over five seconds.
        navHistory_chart.animateY(5000);
        navHistory_chart.getLegend().setEnabled(false);
        navHistory_chart.setBackgroundColor(getResources().getColor(R.color.white));
        navHistory_chart.setGridBackgroundColor(getResources().getColor(R.color.white));


        navHistory_chart.setDoubleTapToZoomEnabled(true);
        navHistory_chart.setPinchZoom(true);
        // Draws one x label and then skips three, so a long history keeps its labels from
        // crowding.
        navHistory_chart.getXAxis().setLabelsToSkip(3);
        navHistory_chart.setHighlightEnabled(false);
        navHistory_chart.setScaleEnabled(true);

        XAxis xAxis = navHistory_chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(0);
        xAxis.setDrawGridLines(false);

        // Together with setStartAtZero above, the NAV scale begins at 0 rather than at the lowest
        // value in the data.
        navHistory_chart.getAxisLeft().setAxisMinValue(0);

    }
    private void getSchemeDetails()
    {
        // Non-cancelable progress dialog with a transparent window, shown only for the details
        // request; the history request runs without one.
        pDialog = new Dialog(getContext());
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        SchemeDetails_RequestPojo schemeDetails_requestPojo = new SchemeDetails_RequestPojo();
        schemeDetails_requestPojo.setSchemeCode(str_schemeCode);

        // The details service uses the common-header client, not the token client used for
        // history.
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        Call<SchemeDetails_Response> schemeDetails_responseCall = retrofitInterface.getSchemeDetails(schemeDetails_requestPojo);
        schemeDetails_responseCall.enqueue(new Callback<SchemeDetails_Response>() {
            @Override
            public void onResponse(Call<SchemeDetails_Response> call, Response<SchemeDetails_Response> response) {

                // Dismissed before parsing, so the dialog closes even when the body is null and
                // the try below throws.
                pDialog.dismiss();

                try{
                    // An unsuccessful flag or an empty list only shows a snackbar; the bar chart
                    // is left as it was, and exceptions are just logged.
                    if(response.body().getFlag().equals("0"))
                    {
                        if(response.body().getArrayOfResponse().size() > 0)
                        {
                            schemeDetails_arrayOfResponses = response.body().getArrayOfResponse();
                            setData();
                        }
                        else
                            Constant_class.setSnackBar(linear_performance_parent,"No Record Found");
                    }
                    else
                        Constant_class.setSnackBar(linear_performance_parent,"No Record Found");
                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void onFailure(Call<SchemeDetails_Response> call, Throwable t) {

                // On failure only the dialog closes; no panel is shown for this request.
                t.printStackTrace();
                pDialog.dismiss();
            }
        });
    }
    private void setData()
    {
        // Only the first record is used. Each return is rounded to two decimals and parsed back;
        // for example, 12.3456 formats as "12.35" and becomes 12.35.
        Double weekhigh = Double.valueOf(decimalFormat.format(schemeDetails_arrayOfResponses.get(0).getWeekHighReturn52()));
        Double weekLow = Double.valueOf(decimalFormat.format(schemeDetails_arrayOfResponses.get(0).getWeekLowReturn52()));

        Log.e("Week High",String.valueOf(weekhigh));
        Log.e("Week Low",String.valueOf(weekLow));

        /*Adding Data to Graph*/
        ylist = new ArrayList<>();
        ylist.clear();

        ylist.add(String.valueOf(weekhigh));
        ylist.add(String.valueOf(weekLow));

        addData();
    }
    private void addData(){


        // Entries and labels must be rebuilt before the data set and BarData are made from them.
        AddValuesToBARENTRY();
        AddValuesToBarEntryLabels();

        Bardataset = new BarDataSet(BARENTRY, "Projects");

        // Half of each bar slot is left empty as space between the two bars.
        Bardataset.setBarSpacePercent(50f);

        Bardataset.setValueTextSize(13f);
        Bardataset.setValueTextColor(ContextCompat.getColor(getActivity(), R.color.black_semi_transparent));

        BARDATA = new BarData(BarEntryLabels, Bardataset);

        BARDATA.setValueTextColor(ContextCompat.getColor(getActivity(),R.color.black_semi_transparent));
        BARDATA.setValueTextSize(11f);

        colors = new ArrayList<>();
        colors.clear();

        // Colors map by index: green to the high bar, red to the low bar.
        int greencode = Color.parseColor("#00CC00");
        int red = Color.parseColor("#D50000");

        colors.add(greencode);
        colors.add(red);

        Bardataset.setColors(colors);

        barchart_nav.setData(BARDATA);
        barchart_nav.setDescription("");
        barchart_nav.getLegend().setEnabled(false);
        barchart_nav.setHighlightEnabled(false);
        barchart_nav.setDoubleTapToZoomEnabled(false);
        barchart_nav.setPinchZoom(false);
        barchart_nav.setScaleEnabled(false);
        // No labels are skipped, so both High and Low show.
        barchart_nav.getXAxis().setLabelsToSkip(0);

        XAxis xAxis = barchart_nav.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        // Both value axes are hidden; the bars carry their values as text, sized and colored
        // above.
        barchart_nav.getAxisRight().setEnabled(false);
        barchart_nav.getAxisLeft().setEnabled(false);
        barchart_nav.animateY(3000);
        barchart_nav.setBackgroundColor(getResources().getColor(R.color.white));
        barchart_nav.setGridBackgroundColor(getResources().getColor(R.color.white));

    }
    public void AddValuesToBARENTRY(){

        BARENTRY = new ArrayList<>();
        for(int i = 0; i < ylist.size(); i++){
            // Each string from ylist is parsed to a float and placed at x index i, so index 0 is
            // High and 1 is Low.
            BARENTRY.add(new BarEntry(Float.valueOf(ylist.get(i)), i));
        }
    }
    public void AddValuesToBarEntryLabels(){
        // Fixed labels matching the two entries in order.
        BarEntryLabels = new ArrayList<>();
        BarEntryLabels.add("High");
        BarEntryLabels.add("Low");
    }

    private void setAppTheme()
    {
        // Both buttons take the theme's button color, and the app font is applied across the
        // performance layout.
        appThemeManager.setButtonColor(btn_invest_now);

        appThemeManager.setButtonColor(btn_retry);

        Constant_class.overrideFonts(getContext(),linear_performance_parent);
    }

}
