/*
 * Shows a scheme's stock and sector allocation as two tabs, each with a pie chart and a list
 * filled from a server call keyed by the scheme code stored in the session. onCreateView finds the
 * views, themes them, loads the stock tab if the device is online and wires the tab, retry and
 * invest buttons. Each fetch method shows a blocking progress dialog, fills an adapter and a pair
 * of index-aligned value and name lists, then calls addStockData or addSectorData to turn the
 * values into chart entries. The chart tap listeners read those same lists, so the lists and the
 * chart entries must stay in step. The invest button either opens the personal details screen
 * directly or asks the server whether a UCC exists before choosing which screen to open.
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
import app.cyberen.makewealth.ClientModule.OnBoardModule.Personal_Details_Activity;
import app.cyberen.makewealth.InvestNowActivity;
import app.cyberen.makewealth.Pojo_Class.Client_CommonRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.SectorHolding_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.SectorHolding_Response;
import app.cyberen.makewealth.Pojo_Class.StockHolding_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.StockHolding_Response;
import app.cyberen.makewealth.Pojo_Class.UccResponse_Pojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;
import app.cyberen.makewealth.Utils;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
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

/**
 * Tabbed allocation screen. The stock tab is selected on creation, and each tab tap refetches that
 * tab's data rather than reusing what was loaded before.
 */
public class Scheme_Allocation_Fragment extends Fragment
{
    ListView listView_stock,listView_sector;
    PieChart pieChart_stock,pieChart_sector;
    /**
     * Read from the session in onCreateView before the first fetch, then sent by both fetch
     * methods as the scheme to query.
     */
    String str_SchemeCode="";
    /**
     * Replaced by each of the three request methods with a new dialog. Each callback dismisses
     * whichever dialog this field refers to when the response arrives.
     */
    Dialog pDialog;
    /**
     * Rebuilt before every request: the holding calls use a client token header from the session,
     * while the UCC check uses the common header variant.
     */
    RetrofitInterface retrofitInterface;
    Button btn_invest_now,btn_retry;
    /**
     * stock_values/stock_names hold the stock percentages and names, and sector_values/sector_names the sector ones. Each
     * pair is index-aligned with the entries of its chart.
     */
    List<Double> stock_values = new ArrayList<Double>();
    List<String> stock_names = new ArrayList<String>();
    List<Double> sector_values = new ArrayList<Double>();
    List<String> sector_names = new ArrayList<String>();
     /**
      * Replaced with the server's list on each successful load and handed to the matching adapter,
      * which renders the rows under the chart.
      */
     List<StockHolding_ArrayOfResponse> stockHolding_arrayOfResponses;
     List<SectorHolding_ArrayOfResponse> sectorHolding_arrayOfResponses;
    SchemeAllocation_ListAdapter schemeAllocation_listAdapter;
    SectorHOlding_ListAdapter sectorHOlding_listAdapter;

    SessionManager_Module sessionManager_module;
    TextView textView_stock,textView_sector;

    /**
     * Offline and empty-result panels. They are shown in place of the tab containers, and the tab
     * handlers hide them again when they reload.
     */
    RelativeLayout relative_no_internet,relative_no_record;
    LinearLayout linear_allocation_parent;
    /**
     * Stock and sector content containers. Exactly one is made visible by the tab handlers, and a
     * fetch hides its own container when the result is empty or fails to parse.
     */
    LinearLayout linear_parent_allocation_stock,linear_parent_allocation_sector;
    AppThemeManager appThemeManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        sessionManager_module=new SessionManager_Module(getContext());

        // Built from the session's first scheme colour. Its GetColorCode value paints the selected
        // tab header, and setAppTheme uses it for the buttons.
        appThemeManager = new AppThemeManager(getContext(),sessionManager_module.GetAppThemeSchemeColorOne());

        View view = inflater.inflate(R.layout.scheme_allocation_fragment, container, false);
        listView_stock = (ListView) view.findViewById(R.id.listView_stock);
        listView_sector = (ListView) view.findViewById(R.id.listView_sector);
        pieChart_stock = (PieChart) view.findViewById(R.id.pieChart_stock);
        pieChart_sector = (PieChart) view.findViewById(R.id.pieChart_sector);
        linear_parent_allocation_stock = (LinearLayout) view.findViewById(R.id.linear_parent_allocation_stock);
        linear_parent_allocation_sector = (LinearLayout) view.findViewById(R.id.linear_parent_allocation_sector);
        linear_allocation_parent = (LinearLayout) view.findViewById(R.id.linear_allocation_parent);
        btn_invest_now = (Button) view.findViewById(R.id.btn_invest_now);
        textView_stock = (TextView)view.findViewById(R.id.textView_stock);
        textView_sector = (TextView)view.findViewById(R.id.textView_sector);
        relative_no_internet = (RelativeLayout) view.findViewById(R.id.relative_no_internet);
        relative_no_record = (RelativeLayout) view.findViewById(R.id.relative_no_record);
        btn_retry=(Button)view.findViewById(R.id.btn_retry);

        // Must run after the view lookups above, because it colours btn_invest_now and btn_retry
        // and applies fonts under linear_allocation_parent.
        setAppTheme();

        str_SchemeCode=sessionManager_module.GetClientScheme_Code();


        // Only the stock tab is fetched on creation. Sector data is requested the first time, and
        // every time, its header is tapped.
        if(Internet_Connection_Class.isNetworkAvailable(getContext()))
        {   linear_parent_allocation_stock.setVisibility(View.VISIBLE);
            linear_parent_allocation_sector.setVisibility(View.GONE);
            getStockHoldingData();
        }
        else
        {
            relative_no_internet.setVisibility(View.VISIBLE);
        }

            // These styling and visibility lines run in both branches. The stock header therefore
            // starts selected, and its container is set visible even when the offline panel is
            // also shown.
            textView_stock.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
            textView_stock.setTextColor(getActivity().getResources().getColor(R.color.white));
            textView_sector.setBackgroundColor(Color.TRANSPARENT);
            textView_sector.setTextColor(getActivity().getResources().getColor(R.color.unselected_text_color));

            linear_parent_allocation_stock.setVisibility(View.VISIBLE);
            linear_parent_allocation_sector.setVisibility(View.GONE);

        // Marks the stock header selected and the sector header unselected, then refetches stock
        // holdings when online. Offline, the container is hidden so only the offline panel
        // remains.
        textView_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            textView_stock.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
            textView_stock.setTextColor(getActivity().getResources().getColor(R.color.white));
            textView_sector.setBackgroundColor(Color.TRANSPARENT);
            textView_sector.setTextColor(getActivity().getResources().getColor(R.color.unselected_text_color));

            linear_parent_allocation_stock.setVisibility(View.VISIBLE);
            linear_parent_allocation_sector.setVisibility(View.GONE);
              if(Internet_Connection_Class.isNetworkAvailable(getContext()))
                                                      {
                                                          linear_parent_allocation_stock.setVisibility(View.VISIBLE);
                                                          relative_no_internet.setVisibility(View.GONE);
                                                          getStockHoldingData();
                                                      }
              else
                                                      {
                                                          // No Internet
                                                          linear_parent_allocation_stock.setVisibility(View.GONE);
                                                          relative_no_internet.setVisibility(View.VISIBLE);
                                                      }
            }
        });

        // Mirror of the stock handler for the sector tab. It swaps header colours, shows the
        // sector container and calls getSectorHoldingData whenever the device is online.
        textView_sector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_sector.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_sector.setTextColor(getActivity().getResources().getColor(R.color.white));
                textView_stock.setBackgroundColor(Color.TRANSPARENT);
                textView_stock.setTextColor(getActivity().getResources().getColor(R.color.unselected_text_color));

                linear_parent_allocation_stock.setVisibility(View.GONE);
                linear_parent_allocation_sector.setVisibility(View.VISIBLE);
                if(Internet_Connection_Class.isNetworkAvailable(getContext()))
                                                              {
                                                                linear_parent_allocation_sector.setVisibility(View.VISIBLE);
                                                                relative_no_internet.setVisibility(View.GONE);
                                                                getSectorHoldingData();
                                                              }
                else
                                                              {
                                                                linear_parent_allocation_sector.setVisibility(View.GONE);
                                                                relative_no_internet.setVisibility(View.VISIBLE);
                                                              }
            }
        });

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Retry hides the offline panel and selects the stock tab, which loads its data.
              if(Internet_Connection_Class.isNetworkAvailable(getContext()))
              {
                  linear_parent_allocation_stock.setVisibility(View.VISIBLE);
                  linear_parent_allocation_sector.setVisibility(View.GONE);
                  relative_no_internet.setVisibility(View.GONE);
                  // performClick runs the stock header listener, which checks the network again
                  // and calls getStockHoldingData. When still offline, the retry tap changes
                  // nothing and the offline panel stays up.
                  textView_stock.performClick();
              }
            }
        });

        // With a UCC code stored in the session, the code is verified through checkUccExists
        // before navigating. With an empty stored code, the server check is skipped and the
        // personal details screen opens. Offline, both containers are hidden behind the offline
        // panel.
        btn_invest_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if(Internet_Connection_Class.isNetworkAvailable(getContext()))
                                                 {
                        // check ucc exists
                        if(!sessionManager_module.GetClientUCC_Code().equals(""))
                        {
                            checkUccExists();
                        }
                        else
                        {
                            startActivity(new Intent(getContext(),Personal_Details_Activity.class));
                        }
                                                 }
                else
                                                 {
                                                     // No Internet
                                                     linear_parent_allocation_sector.setVisibility(View.GONE);
                                                     linear_parent_allocation_stock.setVisibility(View.GONE);
                                                     relative_no_internet.setVisibility(View.VISIBLE);
                                                 }

            }
        });
        // Starts a 2000 ms spin from 0 to 360 degrees with a circular ease in and out, before any
        // data is set. addStockData later supplies the entries.
        pieChart_stock.spin(2000, 0, 360, Easing.EasingOption.EaseInOutCirc);
        // The chart shows each slice as a share of the total. addStockData already scales the
        // entries to sum to 100, so the displayed share matches the entry value.
        pieChart_stock.setUsePercentValues(true);
        pieChart_stock.setDescription("");
        pieChart_stock.setDrawCenterText(true);
        pieChart_stock.setCenterText("Stock");
        pieChart_stock.setCenterTextSize(18f);
        pieChart_stock.setDrawHoleEnabled(true);
        pieChart_stock.setHoleColorTransparent(true);
        // An 85 percent hole leaves a thin ring around the "Stock" centre text. Slice labels and
        // the legend are turned off, so names appear only in the list and in the tap toast.
        pieChart_stock.setHoleRadius(85f);
        pieChart_stock.setTransparentCircleRadius(0f);
        pieChart_stock.setRotationAngle(0);
        pieChart_stock.setRotationEnabled(true);
        pieChart_stock.setDrawSliceText(false);

        pieChart_stock.getLegend().setEnabled(false);
        // Tapping a slice shows a toast of the holding name and its percentage. A null entry, for
        // example a tap outside any slice, is ignored.
        pieChart_stock.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                if (e == null)
                    return;
                DecimalFormat df = new DecimalFormat("##.##");
                String [] str = new String[stock_names.size()];
                stock_names.toArray(str);
                // The x index of the tapped entry is used directly as an index into stock_names, so
                // stock_names must have the same order and length as the entries in the chart. "##.##"
                // prints at most two decimals, so 33.333 shows as "33.33" and 25.0 shows as "25".
                Toast.makeText(getActivity(), str[e.getXIndex()] + " = " + df.format(e.getVal()) + "%", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Same configuration as the stock chart, with "Sector" as the centre text. Both charts are
        // set up on every onCreateView.
        pieChart_sector.spin(2000, 0, 360, Easing.EasingOption.EaseInOutCirc);
        pieChart_sector.setUsePercentValues(true);
        pieChart_sector.setDescription("");
        pieChart_sector.setDrawCenterText(true);
        pieChart_sector.setCenterText("Sector");
        pieChart_sector.setCenterTextSize(18f);
        pieChart_sector.setDrawHoleEnabled(true);
        pieChart_sector.setHoleColorTransparent(true);
        pieChart_sector.setHoleRadius(85f);
        pieChart_sector.setTransparentCircleRadius(0f);
        pieChart_sector.setRotationAngle(0);
        pieChart_sector.setRotationEnabled(true);
        pieChart_sector.setDrawSliceText(false);

        pieChart_sector.getLegend().setEnabled(false);

        // Sector counterpart of the stock tap listener. It reads sector_names at tap time, so it
        // sees whatever the latest sector load stored.
        pieChart_sector.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                if (e == null)
                    return;

                DecimalFormat df = new DecimalFormat("##.##");
                String [] str = new String[sector_names.size()];
                sector_names.toArray(str);
                // Same lookup as the stock chart, but against sector_names. It relies on sector_names staying
                // aligned with the sector entries.
                Toast.makeText(getActivity(), str[e.getXIndex()] + " = " + df.format(e.getVal()) + "%", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {

            }
        });

        return view;
    }

    /**
     * Loads stock holdings for str_SchemeCode and, on success, fills the stock list view and
     * chart. The call is asynchronous, so this returns before any data arrives and the UI is
     * updated in the callback.
     */
    private void getStockHoldingData()
    {
        // The dialog is not cancelable, so the user is blocked until onResponse or onFailure
        // dismisses it.
        pDialog=new Dialog(getContext());
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        retrofitInterface=Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetClientTokenID());
        // The second argument is a fixed action name sent with the scheme code, and the server
        // replies with a flag and an array of holdings.
        Call<StockHolding_Response> call=retrofitInterface.getStockHoldingData(str_SchemeCode,"GetStockHoldingData");
        call.enqueue(new Callback<StockHolding_Response>() {
            @Override
            public void onResponse(Call<StockHolding_Response> call, retrofit2.Response<StockHolding_Response> response)
            {
                // Dismissed first, so the spinner goes away on every response path, including one
                // that throws below.
                pDialog.dismiss();

                try
                {

                // A flag of "0" is the only path that shows data. Any other flag shows the
                // no-record panel. A null body or flag throws inside the try and is logged, and
                // the no-record panel is shown.
                if(response.body().getFlag().equals("0"))
                {

                    // An empty array with a success flag is treated the same as a failure flag:
                    // the container is hidden and the no-record panel is shown.
                    if(response.body().getArrayOfResponse().size()>0)
                    {
                        // show Holding data
                        relative_no_record.setVisibility(View.GONE);
                        linear_parent_allocation_stock.setVisibility(View.VISIBLE);
                        // New lists are created, so the chart and the tap listener, which read
                        // these fields when they run, see only this response's holdings. Values
                        // from an earlier load are dropped.
                        stockHolding_arrayOfResponses=new ArrayList<>();
                        stockHolding_arrayOfResponses.clear();
                        stock_values = new ArrayList<Double>();
                        stock_values.clear();
                        stock_names = new ArrayList<String>();
                        stock_names.clear();

                        // The response list replaces the empty list just created, and the adapter
                        // below receives this same list object.
                        stockHolding_arrayOfResponses=response.body().getArrayOfResponse();

                        schemeAllocation_listAdapter = new SchemeAllocation_ListAdapter(getActivity(), stockHolding_arrayOfResponses);
                        listView_stock.setAdapter(schemeAllocation_listAdapter);
                        Utils.setListViewHeightBasedOnChildren(listView_stock);

                        // Value and name are added from the same item at the same index, which
                        // keeps stock_values and stock_names aligned with each other and with the
                        // list rows.
                        for(int i = 0; i< stockHolding_arrayOfResponses.size(); i++)
                        {
                            stock_values.add(stockHolding_arrayOfResponses.get(i).getHOLDPERCENTAGE());
                            stock_names.add(stockHolding_arrayOfResponses.get(i).getCompname());
                        }

                        // Must come after the loop, because addStockData builds the chart entirely
                        // from stock_values and stock_names.
                        addStockData();

                    }
                    else
                    {
                        // No Record
                        linear_parent_allocation_stock.setVisibility(View.GONE);
                        relative_no_record.setVisibility(View.VISIBLE);
                    }

                }
                else
                {
                    // No Record
                    linear_parent_allocation_stock.setVisibility(View.GONE);
                    relative_no_record.setVisibility(View.VISIBLE);
                }

                    }
              catch (Exception e)
              {
                  e.printStackTrace();
                  linear_parent_allocation_stock.setVisibility(View.GONE);
                  relative_no_record.setVisibility(View.VISIBLE);
              }

            }

            @Override
            public void onFailure(Call<StockHolding_Response> call, Throwable t) {
                pDialog.dismiss();
                t.printStackTrace();
            }
        });

    }
    /**
     * Same flow as getStockHoldingData for the sector tab. It uses getPercHold and getSectorName
     * to fill sector_values and sector_names, then calls addSectorData.
     */
    private void getSectorHoldingData()
    {
        pDialog=new Dialog(getContext());
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        retrofitInterface=Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetClientTokenID());
        // Uses the same scheme code as the stock call, with its own action name and endpoint.
        Call<SectorHolding_Response> call=retrofitInterface.getSectorHolding(str_SchemeCode,"GetSectorHolding");
        call.enqueue(new Callback<SectorHolding_Response>() {
            @Override
            public void onResponse(Call<SectorHolding_Response> call, retrofit2.Response<SectorHolding_Response> response)
            {
                pDialog.dismiss();

                try
                {

                // As with the stock call, only a "0" flag with a non-empty array shows data. A
                // null body or flag throws and ends in the no-record panel.
                if(response.body().getFlag().equals("0"))
                {
                    if(response.body().getArrayOfResponse().size()>0)
                    {
                        linear_parent_allocation_sector.setVisibility(View.VISIBLE);
                        relative_no_record.setVisibility(View.GONE);

                        // show Holding data
                        sectorHolding_arrayOfResponses=new ArrayList<>();
                        sectorHolding_arrayOfResponses.clear();
                        sector_values = new ArrayList<Double>();
                        sector_values.clear();
                        sector_names = new ArrayList<String>();
                        sector_names.clear();
                        // Replaces the freshly created list with the server's. The adapter and the
                        // loop below both work on this list.
                        sectorHolding_arrayOfResponses=response.body().getArrayOfResponse();

                        sectorHOlding_listAdapter = new SectorHOlding_ListAdapter(getContext(), sectorHolding_arrayOfResponses);
                        listView_sector.setAdapter(sectorHOlding_listAdapter);
                        Utils.setListViewHeightBasedOnChildren(listView_sector);
                        // Builds the two parallel lists in one pass so that index i names and
                        // sizes the same sector.
                        for(int i = 0; i< sectorHolding_arrayOfResponses.size(); i++)
                        {
                            sector_values.add(sectorHolding_arrayOfResponses.get(i).getPercHold());
                            sector_names.add(sectorHolding_arrayOfResponses.get(i).getSectorName());
                        }

                        // Called last so the chart is built from the fully populated sector lists.
                        addSectorData();
                    }
                    else
                    { // No Record
                        linear_parent_allocation_sector.setVisibility(View.GONE);
                        relative_no_record.setVisibility(View.VISIBLE);
                    }

                 }
                else
                {
                    // No Record
                    linear_parent_allocation_sector.setVisibility(View.GONE);
                    relative_no_record.setVisibility(View.VISIBLE);
                }
                    }
                    catch (Exception e)
                    {
                     e.printStackTrace();
                     linear_parent_allocation_sector.setVisibility(View.GONE);
                     relative_no_record.setVisibility(View.VISIBLE);
                    }
            }

            @Override
            public void onFailure(Call<SectorHolding_Response> call, Throwable t)
            {
                // Like the stock failure path, this leaves the panels unchanged and only logs the
                // error and dismisses the dialog.
                t.printStackTrace();
                pDialog.dismiss();
            }
        });
    }
    /**
     * Sends the session's client basic info id to the server without a token header. Based on the
     * reply message, it opens either the invest screen or the personal details screen.
     */
    private void checkUccExists()
    {
        pDialog=new Dialog(getContext());
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        retrofitInterface= Constant_class.getRetrofitInterface_Header_Common();
        Client_CommonRequest_Pojo client_commonRequest_pojo=new Client_CommonRequest_Pojo();
        client_commonRequest_pojo.setClientBasicInfoId(sessionManager_module.GetClientBasicInfoID());
        Call<UccResponse_Pojo> call=retrofitInterface.checkUccExists(client_commonRequest_pojo);
        call.enqueue(new Callback<UccResponse_Pojo>() {
            @Override
            public void onResponse(Call<UccResponse_Pojo> call, retrofit2.Response<UccResponse_Pojo> response) {
                pDialog.dismiss();
                try
                {
                   // The exact message text selects the invest screen, and any other message opens
                   // personal details. A null body or message throws inside the try, so no screen
                   // is opened.
                   if(response.body().getMessage().equals("UccCode found."))
                   {
                       // startActivity to InvestNowActivity
                       startActivity(new Intent(getContext(), InvestNowActivity.class));
                   }
                    else
                    {
                        // startActivity to Personal_Details_Activity
                        startActivity(new Intent(getContext(), Personal_Details_Activity.class));
                    }

                }
                catch (Exception e)
                {
                   // Only logged. The dialog has already been dismissed, so the user stays on this
                   // screen.
                   e.printStackTrace();
                }

            }

            // On failure, no navigation happens and the user can tap the invest button again.
            @Override
            public void onFailure(Call<UccResponse_Pojo> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
            }
        });
    }
    /**
     * Rescales each stock value to its share of their sum, in percent. For values 10 and 30, the
     * sum is 40, giving 25 and 75; for 20, 30 and 50, the sum is 100 and the values are unchanged.
     * If every value is 0, the sum is 0 and each 0/0 gives NaN.
     */
    private void addStockData() {

        ArrayList<Entry> entries = new ArrayList<>();
        double sum = 0;
        for(int i = 0;i< stock_values.size(); i++)
        {
            double data =stock_values.get(i);

            sum += data;
        }
        for (int i = 0; i <stock_values.size(); i++)
        {
            double y =stock_values.get(i);
            // Division is done in double and only the result is narrowed to float, so the float
            // keeps about seven significant digits of the percentage.
            float f = (float) ((y/sum)*100);
            // The x index is the position in stock_values. It matches the position in stock_names because both
            // lists are filled in the same loop, and the tap listener relies on that to look up
            // the name.
            entries.add(new Entry(f, i));
        }
        // Copies the names as the x labels. PieData pairs label i with the entry whose x index is
        // i.
        ArrayList<String> xlistNew = new ArrayList<>();
        for(int i = 0; i< stock_names.size(); i++)
        {
            xlistNew.add(stock_names.get(i));
        }
        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setSliceSpace(3);
        pieDataSet.setSelectionShift(10);
        // When the fragment is attached, setDrawValues(false) below hides the value text, so this
        // colour and the PieData text settings only show if values are drawn.
        pieDataSet.setValueTextColor(Color.parseColor("#002d60"));

        if(getActivity()!=null)
        {
            // Thirty colour resource ids are resolved against the activity. The data set cycles
            // through them by slice index, so a thirty-first slice reuses the first colour.
            pieDataSet.setColors(new int[] {R.color.Pie1,R.color.Pie2,R.color.Pie3,R.color.Pie4,R.color.Pie5,
                    R.color.Pie6,R.color.Pie7,R.color.Pie8,R.color.Pie9,R.color.Pie10,
                    R.color.Pie11,R.color.Pie12,R.color.Pie13,R.color.Pie14,R.color.Pie15,
                    R.color.Pie16,R.color.Pie17,R.color.Pie18,R.color.Pie19,R.color.Pie20,
                    R.color.Pie21,R.color.Pie22,R.color.Pie23,R.color.Pie24,R.color.Pie25,
                    R.color.Pie26,R.color.Pie27,R.color.Pie28,R.color.Pie29,R.color.Pie30}, getActivity());
            pieDataSet.setDrawValues(false);
        }


        PieData pieData = new PieData(xlistNew, pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(13f);
        pieData.setValueTextColor(Color.BLACK);

        pieChart_stock.setData(pieData);
        // Clears any slice still highlighted from a previous data set before redrawing, so a stale
        // selection index is not applied to the new entries.
        pieChart_stock.highlightValues(null);
        pieChart_stock.invalidate();
    }
    /**
     * Sector version of addStockData: it scales sector_values to percentages of their sum and uses
     * sector_names as labels. For sectors at 40 and 10, the sum is 50, giving slices of 80 and 20.
     */
    private void addSectorData() {

        ArrayList<Entry> entries1 = new ArrayList<>();
        double sum1 = 0;
        for(int i = 0;i< sector_values.size(); i++)
        {
            double data =sector_values.get(i);

            sum1 += data;
        }
        for (int i = 0; i <sector_values.size(); i++)
        {
            double y =sector_values.get(i);
            // Each sector becomes its share of sum1 in percent, so the entries add up to 100
            // whatever scale the server values use.
            float f = (float) ((y/sum1)*100);
            // The x index is the position in sector_values. The sector tap listener uses it to
            // find the name in sector_names.
            entries1.add(new Entry(f, i));
        }
        ArrayList<String> xlistNew1 = new ArrayList<>();
        for(int i = 0; i< sector_names.size(); i++)
        {
            xlistNew1.add(sector_names.get(i));
        }
        PieDataSet pieDataSet1 = new PieDataSet(entries1, "");
        pieDataSet1.setSliceSpace(3);
        pieDataSet1.setSelectionShift(10);
        pieDataSet1.setValueTextColor(Color.parseColor("#002d60"));
        if(getActivity()!=null)
        {
            pieDataSet1.setColors(new int[] {R.color.Pie1,R.color.Pie2,R.color.Pie3,R.color.Pie4,R.color.Pie5,
                    R.color.Pie6,R.color.Pie7,R.color.Pie8,R.color.Pie9,R.color.Pie10,
                    R.color.Pie11,R.color.Pie12,R.color.Pie13,R.color.Pie14,R.color.Pie15,
                    R.color.Pie16,R.color.Pie17,R.color.Pie18,R.color.Pie19,R.color.Pie20,
                    R.color.Pie21,R.color.Pie22,R.color.Pie23,R.color.Pie24,R.color.Pie25,
                    R.color.Pie26,R.color.Pie27,R.color.Pie28,R.color.Pie29,R.color.Pie30}, getActivity());
            pieDataSet1.setDrawValues(false);
        }
        PieData pieData1 = new PieData(xlistNew1, pieDataSet1);
        pieData1.setValueFormatter(new PercentFormatter());
        pieData1.setValueTextSize(13f);
        pieData1.setValueTextColor(Color.BLACK);
        // Replaces the sector chart's data. Clearing highlights and invalidating make the new
        // slices draw without an old selection.
        pieChart_sector.setData(pieData1);
        pieChart_sector.highlightValues(null);
        pieChart_sector.invalidate();
    }
    /**
     * Applies the session theme colour to both buttons and overrides fonts for every view under
     * linear_allocation_parent. It relies on appThemeManager and the views having been set in
     * onCreateView.
     */
    private void setAppTheme()
    {
        appThemeManager.setButtonColor(btn_invest_now);
        appThemeManager.setButtonColor(btn_retry);

        // Works on the whole parent layout, so views added to it later in onCreateView are covered
        // only if they exist at this point.
        Constant_class.overrideFonts(getContext(), linear_allocation_parent);

    }
}
