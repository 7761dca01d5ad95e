/*
 * Shows a fund scheme's holdings in two tabs, by stock and by sector, each as a list and a thin
 * ring pie chart. onCreateView binds the views and applies the theme. It reads the scheme code
 * from the session and, when online, fetches the stock holdings. Tapping a tab restyles both tab
 * headers, swaps the two panels and fetches that tab's data again through Retrofit. Each response
 * fills the list adapter and builds matching value and name lists, leaving out zero holdings, then
 * calls addStockData or addSectorData to scale the values to 100 and load the chart. Both tabs
 * share the pDialog field, the no-record panel and the no-internet panel, and the chart tap
 * listeners read the current name lists.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.ClientModule.Adapters.SchemeAllocation_ListAdapter;
import app.cyberen.makewealth.ClientModule.Adapters.SectorHOlding_ListAdapter;
import app.cyberen.makewealth.IFAModule.IFA_InvestNowActivity;
import app.cyberen.makewealth.Pojo_Class.SectorHolding_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.SectorHolding_Response;
import app.cyberen.makewealth.Pojo_Class.StockHolding_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.StockHolding_Response;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;
import app.cyberen.makewealth.Utils;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.PercentFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A fragment with no own state saving; every field below is filled in onCreateView or by the fetch
 * callbacks.
 */
public class IFA_Scheme_Allocation_Fragment extends Fragment {


    /**
     * Rows from the last stock response with flag "0" and a non-empty array; the list adapter
     * shows all of them, while the chart uses only the non-zero ones.
     */
    List<StockHolding_ArrayOfResponse> stockHolding_arrayOfResponses;
    SchemeAllocation_ListAdapter schemeAllocation_listAdapter;


    /**
     * Same role as stockHolding_arrayOfResponses, for the sector tab.
     */
    List<SectorHolding_ArrayOfResponse> sectorHolding_arrayOfResponses;
    SectorHOlding_ListAdapter sectorHOlding_listAdapter;

    //Pie Chart
    PieChart pieChart_stock, pieChart_sector;

    //Layout Type
    ListView listView_stock, listView_sector;
    /**
     * Act as tab headers: the selected one gets the theme colour background and white text, and
     * the other gets a transparent background and the unselected text colour.
     */
    TextView textView_stock, textView_sector;
    /**
     * relative_no_record is shared by both tabs, so whichever fetch finished last decides whether
     * it shows.
     */
    RelativeLayout relative_no_internet, relative_no_record;
    Button btn_invest_now, btn_retry;
    /**
     * The two allocation panels are swapped by the tabs; linear_allocation_parent is the root
     * passed to the font override in setAppTheme.
     */
    LinearLayout linear_parent_allocation_stock, linear_parent_allocation_sector, linear_allocation_parent;

    //Dialog
    Dialog pDialog;
    //Api Hit
    RetrofitInterface retrofitInterface;
    /**
     * Built first in onCreateView because the theme colour, the scheme code and the request token
     * all come from it.
     */
    SessionManager_Module sessionManager_module;
    /**
     * Set once in onCreateView before any fetch, and sent as the scheme argument by both fetch
     * methods.
     */
    String str_SchemeCode = "";

    /**
     * Supplies the colour code for the selected tab and styles both buttons.
     */
    AppThemeManager appThemeManager;

    //Pie chart values and labels (stock, sector)
    List<Double> stock_values = new ArrayList<Double>();
    /**
     * Parallel lists: index k of a names list pairs with index k of its values list. The fetch
     * callbacks replace these fields with new lists, and the chart listeners read the fields at
     * tap time.
     */
    List<String> stock_names = new ArrayList<String>();
    List<Double> sector_values = new ArrayList<Double>();
    List<String> sector_names = new ArrayList<String>();

    /**
     * Binds and themes the views, starts the first stock fetch when online, wires the tab, retry
     * and invest handlers, and sets up both charts. Only the stock data is fetched here; the
     * sector data waits for the first sector tab tap.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The theme manager on the next line takes its colour from this session, so the order
        // matters.
        sessionManager_module = new SessionManager_Module(getContext());

        //App Theme
        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.ifa_scheme_allocation_fragment, container, false);

        listView_stock = (ListView) view.findViewById(R.id.listView_stock);
        listView_sector = (ListView) view.findViewById(R.id.listView_sector);
        pieChart_stock = (PieChart) view.findViewById(R.id.pieChart_stock);
        pieChart_sector = (PieChart) view.findViewById(R.id.pieChart_sector);
        linear_parent_allocation_stock = (LinearLayout) view.findViewById(R.id.linear_parent_allocation_stock);
        linear_parent_allocation_sector = (LinearLayout) view.findViewById(R.id.linear_parent_allocation_sector);
        linear_allocation_parent = (LinearLayout) view.findViewById(R.id.linear_allocation_parent);
        btn_invest_now = (Button) view.findViewById(R.id.btn_invest_now);
        textView_stock = (TextView) view.findViewById(R.id.textView_stock);
        textView_sector = (TextView) view.findViewById(R.id.textView_sector);
        relative_no_internet = (RelativeLayout) view.findViewById(R.id.relative_no_internet);
        relative_no_record = (RelativeLayout) view.findViewById(R.id.relative_no_record);
        btn_retry = (Button) view.findViewById(R.id.btn_retry);

        //App Theme
        setAppTheme();

        //Get Session
        str_SchemeCode = sessionManager_module.GetDistributorScheme_Code();

        // Starts on the stock tab. When offline, only the no-internet panel is made visible and no
        // request is sent; the tab styling below is applied either way.
        if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
            linear_parent_allocation_stock.setVisibility(View.VISIBLE);
            linear_parent_allocation_sector.setVisibility(View.GONE);
            getStockHoldingData();
        } else {
            relative_no_internet.setVisibility(View.VISIBLE);
        }

        // Same styling the stock tab handler applies, so the first screen matches a stock tab tap.
        textView_stock.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
        textView_stock.setTextColor(getActivity().getResources().getColor(R.color.white));
        textView_sector.setBackgroundColor(Color.TRANSPARENT);
        textView_sector.setTextColor(getActivity().getResources().getColor(R.color.unselected_text_color));

        // Each tap fetches again, so switching back and forth sends a new request and shows a new
        // progress dialog each time. The network is checked after the panels are swapped, and when
        // offline the stock panel is hidden again in favour of the no-internet panel.
        textView_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_stock.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_stock.setTextColor(getActivity().getResources().getColor(R.color.white));
                textView_sector.setBackgroundColor(Color.TRANSPARENT);
                textView_sector.setTextColor(getActivity().getResources().getColor(R.color.unselected_text_color));

                linear_parent_allocation_stock.setVisibility(View.VISIBLE);
                linear_parent_allocation_sector.setVisibility(View.GONE);

                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    linear_parent_allocation_stock.setVisibility(View.VISIBLE);
                    relative_no_internet.setVisibility(View.GONE);
                    getStockHoldingData();
                } else {
                    linear_parent_allocation_stock.setVisibility(View.GONE);
                    relative_no_internet.setVisibility(View.VISIBLE);
                }

            }
        });
        // Mirror of the stock tab handler, for the sector panel and getSectorHoldingData.
        textView_sector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_sector.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_sector.setTextColor(getActivity().getResources().getColor(R.color.white));
                textView_stock.setBackgroundColor(Color.TRANSPARENT);
                textView_stock.setTextColor(getActivity().getResources().getColor(R.color.unselected_text_color));

                linear_parent_allocation_stock.setVisibility(View.GONE);
                linear_parent_allocation_sector.setVisibility(View.VISIBLE);

                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    linear_parent_allocation_sector.setVisibility(View.VISIBLE);
                    relative_no_internet.setVisibility(View.GONE);
                    getSectorHoldingData();
                } else {
                    linear_parent_allocation_sector.setVisibility(View.GONE);
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry returns to the stock tab, hides the no-internet view and fetches the
                // stock data again.
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {

                    linear_parent_allocation_stock.setVisibility(View.VISIBLE);
                    linear_parent_allocation_sector.setVisibility(View.GONE);
                    relative_no_internet.setVisibility(View.GONE);
                    // Runs the stock tab handler, which restyles the tabs, checks the network
                    // again and calls getStockHoldingData. When the first check fails, the click
                    // changes nothing and the no-internet panel stays.
                    textView_stock.performClick();

                }
            }
        });

        // Opens IFA_InvestNowActivity only when online; otherwise it hides both allocation panels
        // and shows the no-internet panel.
        btn_invest_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    Intent intent = new Intent(getContext(), IFA_InvestNowActivity.class);
                    startActivity(intent);
                } else {
                    linear_parent_allocation_sector.setVisibility(View.GONE);
                    linear_parent_allocation_stock.setVisibility(View.GONE);
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });


        // Spins the chart from 0 to 360 degrees over 2000 ms. A hole radius of 85 leaves a thin
        // ring around the "Stock" centre text. Slice text and the legend are off, so a slice's
        // name is shown only by the tap toast below.
        pieChart_stock.spin(2000, 0, 360, Easing.EasingOption.EaseInOutCirc);
        pieChart_stock.setUsePercentValues(true);
        pieChart_stock.setDescription("");
        pieChart_stock.setDrawCenterText(true);
        pieChart_stock.setCenterText("Stock");
        pieChart_stock.setCenterTextSize(18f);
        pieChart_stock.setDrawHoleEnabled(true);
        pieChart_stock.setHoleColorTransparent(true);
        pieChart_stock.setHoleRadius(85f);
        pieChart_stock.setTransparentCircleRadius(0);
        pieChart_stock.setRotationAngle(0);
        pieChart_stock.setRotationEnabled(true);
        pieChart_stock.setDrawSliceText(false);
        Legend l = pieChart_stock.getLegend();
        l.setEnabled(false);
        // Shows "name = percent%" for a tapped slice; a null entry, as when a tap hits no slice,
        // is ignored.
        pieChart_stock.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                if (e == null)
                    return;
                DecimalFormat dformat = new DecimalFormat("##.##");
                // The X index is the position the entry was given in addStockData, so it indexes the
                // same order as stock_names. stock_names is read when the tap happens, so it always follows
                // the most recent successful fetch.
                int position = e.getXIndex();
                // The entry value is already a share of 100 from addStockData, so it is shown with a
                // "%" added. "##.##" keeps at most two decimals, so 33.3333 shows as 33.33.
                float value = e.getVal();
                String[] strings = new String[stock_names.size()];
                stock_names.toArray(strings);
                Toast.makeText(getActivity(), strings[position] + " = " + dformat.format(value) + "%", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Set up the same way as the stock chart, with "Sector" as the centre text.
        pieChart_sector.spin(2000, 0, 360, Easing.EasingOption.EaseInOutCirc);
        pieChart_sector.setUsePercentValues(true);
        pieChart_sector.setDescription("");
        pieChart_sector.setDrawCenterText(true);
        pieChart_sector.setCenterText("Sector");
        pieChart_sector.setCenterTextSize(18f);
        pieChart_sector.setDrawHoleEnabled(true);
        pieChart_sector.setHoleColorTransparent(true);
        pieChart_sector.setHoleRadius(85f);
        pieChart_sector.setTransparentCircleRadius(0);
        pieChart_sector.setRotationAngle(0);
        pieChart_sector.setRotationEnabled(true);
        pieChart_sector.setDrawSliceText(false);
        Legend l1 = pieChart_sector.getLegend();
        l1.setEnabled(false);
        // Same toast logic as the stock listener, reading the sector lists instead.
        pieChart_sector.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                if (e == null)
                    return;
                // At most two decimals, so a slice of 25.0 shows as "25%".
                DecimalFormat dformat = new DecimalFormat("##.##");
                int position = e.getXIndex();
                float value = e.getVal();
                // This reads sector_names, the sector names, so the index matches the entries built in
                // addSectorData.
                String[] strings = new String[sector_names.size()];
                sector_names.toArray(strings);
                Toast.makeText(getActivity(), strings[position] + " = " + dformat.format(value) + "%", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {

            }
        });


        return view;
    }

    /**
     * Shows a blocking progress dialog, then requests the stock holdings for str_SchemeCode with
     * the action name "GetStockHoldingData". Retrofit runs the callback on the main thread, so the
     * callback can touch the views. Each call replaces pDialog, and both callbacks dismiss
     * whatever pDialog refers to when they run.
     */
    private void getStockHoldingData() {
        //Progress Dailog
        pDialog = new Dialog(getContext());
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        // Not cancelable, so the user cannot close it with back; only the two callbacks close it.
        pDialog.setCancelable(false);
        // A transparent window background leaves only the progress_bar layout visible.
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();


        // Built on every fetch, so each request carries the token the session holds at that
        // moment.
        retrofitInterface = Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetDistributorTokenID());

        retrofitInterface.getStockHoldingData(str_SchemeCode, "GetStockHoldingData").enqueue(new Callback<StockHolding_Response>() {
            @Override
            public void onResponse(Call<StockHolding_Response> call, Response<StockHolding_Response> response) {

                // The dialog is dismissed before the try block, so a bad body (a null body or
                // flag, for example) still closes the non-cancelable dialog. The exception is then
                // printed and the no-record panel is shown.
                pDialog.dismiss();
                try {
                    // Flag "0" is the only value handled as success; any other flag shows the
                    // no-record panel.
                    if (response.body().getFlag().equals("0")) {
                        relative_no_record.setVisibility(View.GONE);
                        linear_parent_allocation_stock.setVisibility(View.VISIBLE);

                        // A successful response with an empty array is shown as no record.
                        if (response.body().getArrayOfResponse().size() != 0) {

                            relative_no_record.setVisibility(View.GONE);
                            linear_parent_allocation_stock.setVisibility(View.VISIBLE);

                            // The empty list made here is replaced by the response's own list a
                            // few lines below.
                            stockHolding_arrayOfResponses = new ArrayList<StockHolding_ArrayOfResponse>();
                            stockHolding_arrayOfResponses.clear();

                            // The chart value list is rebuilt on every fetch. The tap listener
                            // reads the stock_names field, not a captured copy, so it sees this new
                            // list.
                            stock_values = new ArrayList<Double>();
                            stock_values.clear();

                            stock_names = new ArrayList<String>();
                            stock_names.clear();

                            stockHolding_arrayOfResponses = response.body().getArrayOfResponse();

                            // The adapter gets the full response list, including zero-percentage
                            // rows.
                            schemeAllocation_listAdapter = new SchemeAllocation_ListAdapter(getActivity(), stockHolding_arrayOfResponses);
                            listView_stock.setAdapter(schemeAllocation_listAdapter);

                            Utils.setListViewHeightBasedOnChildren(listView_stock);

                            for (int k = 0; k < stockHolding_arrayOfResponses.size(); k++) {
                                // Zero holdings are left out of the chart but stay in the list
                                // view. stock_values and stock_names are filled together, so slice index k in
                                // the chart matches name k in stock_names, which the tap listener relies
                                // on.
                                if (stockHolding_arrayOfResponses.get(k).getHOLDPERCENTAGE() != 0) {
                                    stock_values.add(stockHolding_arrayOfResponses.get(k).getHOLDPERCENTAGE());
                                    stock_names.add(stockHolding_arrayOfResponses.get(k).getCompname());
                                }
                            }

                            // When every holding is zero, the no-record panel is shown even though
                            // the list adapter was already set; the chart keeps whatever data it
                            // had before.
                            if (stock_values.size() == 0) {
                                linear_parent_allocation_stock.setVisibility(View.GONE);
                                relative_no_record.setVisibility(View.VISIBLE);
                            } else {
                                relative_no_record.setVisibility(View.GONE);
                                linear_parent_allocation_stock.setVisibility(View.VISIBLE);
                                addStockData();
                            }


                        } else {
                            linear_parent_allocation_stock.setVisibility(View.GONE);
                            relative_no_record.setVisibility(View.VISIBLE);
                        }


                    } else {
                        linear_parent_allocation_stock.setVisibility(View.GONE);
                        relative_no_record.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    linear_parent_allocation_stock.setVisibility(View.GONE);
                    relative_no_record.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<StockHolding_Response> call, Throwable t) {
                // On a network failure the dialog is closed and the error is printed; the panels
                // keep their current visibility.
                pDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Same flow as getStockHoldingData, for the "GetSectorHolding" action, the sector list and
     * addSectorData. getPercHold and getSectorName supply the values and names.
     */
    private void getSectorHoldingData() {

        //Progress Dailog
        pDialog = new Dialog(getContext());
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();


        retrofitInterface = Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetDistributorTokenID());

        retrofitInterface.getSectorHolding(str_SchemeCode, "GetSectorHolding").enqueue(new Callback<SectorHolding_Response>() {
            @Override
            public void onResponse(Call<SectorHolding_Response> call, Response<SectorHolding_Response> response) {
                pDialog.dismiss();
                try {
                    // Flag "0" means success here too; anything else shows the no-record panel.
                    if (response.body().getFlag().equals("0")) {
                        linear_parent_allocation_sector.setVisibility(View.VISIBLE);
                        relative_no_record.setVisibility(View.GONE);

                        if (response.body().getArrayOfResponse().size() != 0) {
                            linear_parent_allocation_sector.setVisibility(View.VISIBLE);
                            relative_no_record.setVisibility(View.GONE);


                            sectorHolding_arrayOfResponses = new ArrayList<SectorHolding_ArrayOfResponse>();
                            sectorHolding_arrayOfResponses.clear();

                            sector_values = new ArrayList<Double>();
                            sector_values.clear();

                            sector_names = new ArrayList<String>();
                            sector_names.clear();

                            sectorHolding_arrayOfResponses = response.body().getArrayOfResponse();

                            sectorHOlding_listAdapter = new SectorHOlding_ListAdapter(getContext(), sectorHolding_arrayOfResponses);
                            listView_sector.setAdapter(sectorHOlding_listAdapter);

                            Utils.setListViewHeightBasedOnChildren(listView_sector);


                            // Zero sectors stay in the list but are left out of the chart. Values
                            // and names are added together to keep the indices matched.
                            for (int k = 0; k < sectorHolding_arrayOfResponses.size(); k++) {
                                if (sectorHolding_arrayOfResponses.get(k).getPercHold() != 0) {
                                    sector_values.add(sectorHolding_arrayOfResponses.get(k).getPercHold());
                                    sector_names.add(sectorHolding_arrayOfResponses.get(k).getSectorName());
                                }
                            }

                            if (sector_values.size() == 0) {
                                linear_parent_allocation_sector.setVisibility(View.GONE);
                                relative_no_record.setVisibility(View.VISIBLE);
                            } else {
                                linear_parent_allocation_sector.setVisibility(View.VISIBLE);
                                relative_no_record.setVisibility(View.GONE);
                                addSectorData();
                            }

                        } else {
                            linear_parent_allocation_sector.setVisibility(View.GONE);
                            relative_no_record.setVisibility(View.VISIBLE);
                        }
                    } else {
                        linear_parent_allocation_sector.setVisibility(View.GONE);
                        relative_no_record.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    linear_parent_allocation_sector.setVisibility(View.GONE);
                    relative_no_record.setVisibility(View.VISIBLE);
                }
            }

            // Prints the error and closes the dialog; the panel visibility is left unchanged.
            @Override
            public void onFailure(Call<SectorHolding_Response> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
            }
        });
    }

    //Data add for Stock_Pie Chart
    private void addStockData() {

        // Makes two passes over stock_values: the first sums them, and the second turns each value
        // into its share of that sum.
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        double dsum = 0;

        for (int i = 0; i < stock_values.size(); i++) {
            dsum += stock_values.get(i);
        }

        for (int i = 0; i < stock_values.size(); i++) {

            double val = stock_values.get(i);
            // Each holding becomes its share of the sum of the kept holdings, scaled to 100. For
            // example, 30, 20 and 10 sum to 60 and become 50, 33.33 and 16.67, so the slices
            // always total 100 even when the API percentages do not. dsum is never zero from an
            // empty list because addStockData runs only when stock_values has entries.
            double result = val / dsum;
            // The second Entry argument is the x index i, which the tap listener uses to look up
            // stock_names, so both lists must stay in the same order.
            yVals1.add(new Entry((float) (result * 100), i));
        }

        // Slice labels, in the same order as the entries, so label i names slice i.
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < stock_names.size(); i++) {
            xVals.add(stock_names.get(i));
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(10f);
        // This text colour and the text settings on data below only matter when values are drawn,
        // and the block below turns value drawing off when an activity is present.
        dataSet.setValueTextColor(Color.parseColor("#002d60"));

        //For coloring Section
        if (getActivity() != null) {
            // Skipped when the fragment is no longer attached, since the colour resources are
            // resolved against the activity. The 30 colours are used in order, and the library
            // repeats them when there are more than 30 slices.
            dataSet.setColors(new int[]{R.color.Pie1, R.color.Pie2, R.color.Pie3, R.color.Pie4, R.color.Pie5,
                    R.color.Pie6, R.color.Pie7, R.color.Pie8, R.color.Pie9, R.color.Pie10, R.color.Pie11,
                    R.color.Pie12, R.color.Pie13, R.color.Pie14, R.color.Pie15, R.color.Pie16, R.color.Pie17,
                    R.color.Pie18, R.color.Pie19, R.color.Pie20, R.color.Pie21, R.color.Pie22, R.color.Pie23,
                    R.color.Pie24, R.color.Pie25, R.color.Pie26, R.color.Pie27, R.color.Pie28, R.color.Pie29,
                    R.color.Pie30}, getActivity());

            //To set Percentage view or no//
            dataSet.setDrawValues(false);
        }
        // Pairs the label list with the data set; PercentFormatter adds "%" to drawn values.
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());

        //To change Value's Size and Color
        data.setValueTextSize(13f);
        data.setValueTextColor(Color.BLACK);

        // Replaces any earlier chart data. Clearing the highlights stops a slice selected from the
        // old data from staying highlighted on the new slices.
        pieChart_stock.setData(data);

        //To clear highlighted slices
        pieChart_stock.highlightValues(null);
        // Redraws the chart with the new data.
        pieChart_stock.invalidate();

    }

    //Data add for Sector_Pie Chart
    private void addSectorData() {

        // Same two-pass scaling as addStockData, over sector_values and sector_names.
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        double dsum = 0;

        for (int i = 0; i < sector_values.size(); i++) {
            dsum += sector_values.get(i);
        }

        for (int i = 0; i < sector_values.size(); i++) {

            double val = sector_values.get(i);
            // Same normalisation as addStockData. For example, sectors at 25 and 75 stay 25 and 75,
            // while 10 and 30 become 25 and 75.
            double result = val / dsum;
            // The x index i matches index i in sector_names, which the sector tap listener reads.
            yVals1.add(new Entry((float) (result * 100), i));
        }

        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < sector_names.size(); i++) {
            xVals.add(sector_names.get(i));
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(10f);
        dataSet.setValueTextColor(Color.parseColor("#002d60"));
        //For coloring Section
        if (getActivity() != null) {
            dataSet.setColors(new int[]{R.color.Pie1, R.color.Pie2, R.color.Pie3, R.color.Pie4, R.color.Pie5,
                    R.color.Pie6, R.color.Pie7, R.color.Pie8, R.color.Pie9, R.color.Pie10, R.color.Pie11,
                    R.color.Pie12, R.color.Pie13, R.color.Pie14, R.color.Pie15, R.color.Pie16, R.color.Pie17,
                    R.color.Pie18, R.color.Pie19, R.color.Pie20, R.color.Pie21, R.color.Pie22, R.color.Pie23,
                    R.color.Pie24, R.color.Pie25, R.color.Pie26, R.color.Pie27, R.color.Pie28, R.color.Pie29,
                    R.color.Pie30}, getActivity());

            //To set Percentage view or no//
            dataSet.setDrawValues(false);
        }
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());

        //To change Value's Size and Color
        data.setValueTextSize(13f);
        data.setValueTextColor(Color.BLACK);

        // Loads the sector data, clears any old selection and redraws, as for the stock chart.
        pieChart_sector.setData(data);

        //To clear highlighted slices
        pieChart_sector.highlightValues(null);
        pieChart_sector.invalidate();

    }

    /**
     * Must run after the views are bound, since it styles btn_invest_now and btn_retry and
     * overrides fonts under linear_allocation_parent.
     */
    private void setAppTheme() {
        appThemeManager.setButtonColor(btn_invest_now);
        appThemeManager.setButtonColor(btn_retry);
        //Theme Override
        Constant_class.overrideFonts(getContext(), linear_allocation_parent);

    }

}
