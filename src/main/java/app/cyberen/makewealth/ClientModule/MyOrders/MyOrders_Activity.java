/*
 * Shows the signed-in client's order history in a list, which the user can narrow to SIP, one-time
 * or all orders with three tab labels. The first load, every tab click and the retry button call
 * getClientOrderHistory. That method fetches the full history using the session's token and client
 * id, then filters it on the device by str_investment_type_flag when the response arrives. A
 * shimmer placeholder covers the wait, and separate panels stand in for no network and no records.
 * The back arrow and the system back key both open the dashboard with a "Redirection" extra of
 * "more".
 */
package app.cyberen.makewealth.ClientModule.MyOrders;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.ClientModule.Adapters.OrderHistory_recyclerAdapter;
import app.cyberen.makewealth.ClientModule.Dashboard.DashboardPage;
import app.cyberen.makewealth.DividerItemDecorator;
import app.cyberen.makewealth.Pojo_Class.Client_CommonRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.OrderHistory_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.OrderHistory_Response;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrders_Activity extends AppCompatActivity {
    RecyclerView recycler_view_order_history;
    /**
     * Full, unfiltered history from the latest response that has rows; the "all" tab shows it
     * directly and the other tabs filter from it.
     */
    List<OrderHistory_ArrayOfResponse> orderHistory_arrayOfResponses;
    /**
     * Rows whose transaction type is exactly "LUMPSUM", rebuilt on each response with rows while
     * the one-time tab is selected.
     */
    List<OrderHistory_ArrayOfResponse> orderHistory_arrayOfResponsesonetime;
    /**
     * Rows whose transaction type is exactly "SIP", rebuilt on each response that has rows.
     */
    List<OrderHistory_ArrayOfResponse> orderHistory_arrayOfResponsessip;
    RetrofitInterface retrofitInterface;
    ShimmerFrameLayout shimmer_frameLayout;
    LinearLayout linear_order_history;
    RelativeLayout relative_no_internet,relative_no_record;
    Button btn_retry;
    SessionManager_Module sessionManager_module;
    /**
     * Selected tab: "sip", "onetime" or "all". It is read when a response arrives, not when the
     * request is sent, so the tab chosen last decides the filter.
     */
    String str_investment_type_flag="";
    TextView textView_SIP,textView_OneTime,textView_All;
    TextView textView_toolbarHeader;
    ImageView imageView_BackArrow;
    AppThemeManager appThemeManager;
    /**
     * Replaced with a new instance on each successful fetch that has rows to show.
     */
    OrderHistory_recyclerAdapter orderHistory_recyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The session manager has to exist before the theme manager, which is built from its
        // stored color scheme, and before any fetch, which reads the token and client id from it.
        sessionManager_module=new SessionManager_Module(MyOrders_Activity.this);
        appThemeManager=new AppThemeManager(MyOrders_Activity.this,sessionManager_module.GetAppThemeSchemeColorOne());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);

        textView_toolbarHeader=findViewById(R.id.textView_toolbarHeader);
        imageView_BackArrow=findViewById(R.id.imageView_BackArrow);
        recycler_view_order_history=findViewById(R.id.recycler_view_order_history);
        shimmer_frameLayout=findViewById(R.id.shimmer_frameLayout);
        linear_order_history=findViewById(R.id.linear_order_history);
        relative_no_internet=findViewById(R.id.relative_no_internet);
        relative_no_record=findViewById(R.id.relative_no_record);
        btn_retry=findViewById(R.id.btn_retry);
        textView_SIP=findViewById(R.id.textView_SIP);
        textView_OneTime=findViewById(R.id.textView_OneTime);
        textView_All=findViewById(R.id.textView_All);

        // Runs after all view lookups because it styles the toolbar views, the retry button and
        // the fonts under linear_order_history.
        setAppTheme();

        relative_no_internet.setVisibility(View.GONE);
        relative_no_record.setVisibility(View.GONE);

        //set data and list adapter
        recycler_view_order_history.setHasFixedSize(true);
        // Rows are separated by the divider drawable and laid out in one vertical, non-reversed
        // column.
        DividerItemDecorator dividerItem_portfolio = new DividerItemDecorator(ContextCompat.getDrawable(MyOrders_Activity.this,R.drawable.divider));
        recycler_view_order_history.addItemDecoration(dividerItem_portfolio);
        recycler_view_order_history.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        //get user wise order history
        if (Internet_Connection_Class.isNetworkAvailable(MyOrders_Activity.this)){
            // This only enqueues the request. The callback runs later on the main thread, after
            // onCreate returns, so it sees the "sip" flag set below.
            getClientOrderHistory();
        }else{
            // Offline at start, no request is made; the retry button is then the way to load.
            relative_no_internet.setVisibility(View.VISIBLE);
        }


        // The initial state highlights SIP in the theme color and dims the other two tabs,
        // matching the flag.
        textView_SIP.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
        textView_SIP.setTextColor(getResources().getColor(R.color.white));
        str_investment_type_flag="sip";

        textView_OneTime.setBackgroundColor(Color.TRANSPARENT);
        textView_OneTime.setTextColor(getResources().getColor(R.color.unselected_text_color));

        textView_All.setBackgroundColor(Color.TRANSPARENT);
        textView_All.setTextColor(getResources().getColor(R.color.unselected_text_color));


        //SIP
        textView_SIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_SIP.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_SIP.setTextColor(getResources().getColor(R.color.white));
                str_investment_type_flag="sip";
                // Clears the old rows at once, so the previous tab's orders are not shown while
                // the new request runs.
                recycler_view_order_history.setAdapter(null);

                //get user wise order history
                if (Internet_Connection_Class.isNetworkAvailable(MyOrders_Activity.this)){
                    // Every tab fetches the whole history again; only the filter in the callback
                    // differs.
                    getClientOrderHistory();
                }else{
                    // The old rows are already cleared, so offline the list stays empty behind the
                    // no-internet panel.
                    relative_no_internet.setVisibility(View.VISIBLE);
                }

                textView_OneTime.setBackgroundColor(Color.TRANSPARENT);
                textView_OneTime.setTextColor(getResources().getColor(R.color.unselected_text_color));

                textView_All.setBackgroundColor(Color.TRANSPARENT);
                textView_All.setTextColor(getResources().getColor(R.color.unselected_text_color));
            }
        });


        //One Time
        textView_OneTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_OneTime.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_OneTime.setTextColor(getResources().getColor(R.color.white));
                // The callback keeps only rows whose transaction type is "LUMPSUM" for this value.
                str_investment_type_flag="onetime";
                recycler_view_order_history.setAdapter(null);

                //get user wise order history
                if (Internet_Connection_Class.isNetworkAvailable(MyOrders_Activity.this)){
                    getClientOrderHistory();
                }else{
                    relative_no_internet.setVisibility(View.VISIBLE);
                }


                textView_SIP.setBackgroundColor(Color.TRANSPARENT);
                textView_SIP.setTextColor(getResources().getColor(R.color.unselected_text_color));

                textView_All.setBackgroundColor(Color.TRANSPARENT);
                textView_All.setTextColor(getResources().getColor(R.color.unselected_text_color));
            }
        });

        //ALL
        textView_All.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_All.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_All.setTextColor(getResources().getColor(R.color.white));
                // The callback shows every row of the response, unfiltered, for this value.
                str_investment_type_flag="all";
                recycler_view_order_history.setAdapter(null);

                //get user wise order history
                if (Internet_Connection_Class.isNetworkAvailable(MyOrders_Activity.this)){
                    getClientOrderHistory();
                }else{
                    relative_no_internet.setVisibility(View.VISIBLE);
                }

                textView_SIP.setBackgroundColor(Color.TRANSPARENT);
                textView_SIP.setTextColor(getResources().getColor(R.color.unselected_text_color));

                textView_OneTime.setBackgroundColor(Color.TRANSPARENT);
                textView_OneTime.setTextColor(getResources().getColor(R.color.unselected_text_color));
            }
        });


        //retry button
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, the tap does nothing and the panel stays visible.
                if (Internet_Connection_Class.isNetworkAvailable(MyOrders_Activity.this)){
                    relative_no_internet.setVisibility(View.GONE);
                    getClientOrderHistory();
                }
            }
        });


        //back to menu page
        imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same destination and extra as onBackPressed.
                Intent intent=new Intent(MyOrders_Activity.this, DashboardPage.class);
                intent.putExtra("Redirection","more");
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the client's full order history and renders the slice chosen by
     * str_investment_type_flag. Every path through the callback, the exception and failure
     * branches included, hides and stops the shimmer.
     */
    private void getClientOrderHistory(){
        // Hiding the offline panel here clears it on every path into a fetch, tab clicks included.
        relative_no_internet.setVisibility(View.GONE);
        shimmer_frameLayout.setVisibility(View.VISIBLE);
        shimmer_frameLayout.startShimmer();

        //call API
        retrofitInterface =  Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetClientTokenID());
        // The request body carries only the client basic info id; the session token goes to the
        // interface builder above.
        Client_CommonRequest_Pojo pojo=new Client_CommonRequest_Pojo();
        pojo.setClientBasicInfoId(sessionManager_module.GetClientBasicInfoID());
        Call<OrderHistory_Response> call = retrofitInterface.getOrderHistory(pojo);
        call.enqueue(new Callback<OrderHistory_Response>() {
            @Override
            public void onResponse(Call<OrderHistory_Response> call, Response<OrderHistory_Response> response) {
                try{
                    // Only flag "0" with a non-empty array counts as data; any other flag, or an
                    // empty array, shows the no-record panel. A null body makes this call throw,
                    // and the catch below then only hides the shimmer.
                    if (response.body().getFlag().equals("0")){
                        //check weather the response is available or not
                        if(response.body().getArrayOfResponse().size()>0){
                            orderHistory_arrayOfResponses =new ArrayList<>();
                            orderHistory_arrayOfResponses.clear();
                            orderHistory_arrayOfResponsessip =new ArrayList<>();
                            orderHistory_arrayOfResponsessip.clear();
                            // The new list just created is replaced by the response's own list, so
                            // this field ends up holding that list.
                            orderHistory_arrayOfResponses = response.body().getArrayOfResponse();

                            // Example: rows typed SIP, LUMPSUM, SIP give two rows on the "sip"
                            // tab, one on "onetime" and three on "all". Matching is exact and
                            // case-sensitive.
                            switch (str_investment_type_flag){
                                case "sip":
                                    for (int i=0;i<orderHistory_arrayOfResponses.size();i++){
                                        if (orderHistory_arrayOfResponses.get(i).getTransactionType().equals("SIP")){
                                            // Index i refers to the same row as in
                                            // orderHistory_arrayOfResponses, because that field
                                            // was assigned from this same list.
                                            orderHistory_arrayOfResponsessip.add(response.body().getArrayOfResponse().get(i));
                                        }
                                    }

                                    // With no SIP rows the adapter is cleared, so the check after
                                    // the switch leaves the no-record panel visible.
                                    if (orderHistory_arrayOfResponsessip.size()>0){
                                        relative_no_record.setVisibility(View.GONE);
                                        orderHistory_recyclerAdapter=new OrderHistory_recyclerAdapter(MyOrders_Activity.this, orderHistory_arrayOfResponsessip);
                                        recycler_view_order_history.setAdapter(orderHistory_recyclerAdapter);
                                        Constant_class.runLayoutAnimation(recycler_view_order_history);
                                        orderHistory_recyclerAdapter.notifyDataSetChanged();
                                    }else{
                                        recycler_view_order_history.setAdapter(null);
                                        relative_no_record.setVisibility(View.VISIBLE);
                                    }
                                    break;

                                case "onetime":
                                    orderHistory_arrayOfResponsesonetime =new ArrayList<>();
                                    orderHistory_arrayOfResponsesonetime.clear();
                                    for (int i=0;i<orderHistory_arrayOfResponses.size();i++){
                                        if (orderHistory_arrayOfResponses.get(i).getTransactionType().equals("LUMPSUM")){
                                            orderHistory_arrayOfResponsesonetime.add(response.body().getArrayOfResponse().get(i));
                                        }
                                    }
                                    // This branch does not hide the no-record panel itself; the
                                    // adapter check after the switch sets the panel's visibility.
                                    if (orderHistory_arrayOfResponsesonetime.size()>0){
                                        orderHistory_recyclerAdapter=new OrderHistory_recyclerAdapter(MyOrders_Activity.this, orderHistory_arrayOfResponsesonetime);
                                        recycler_view_order_history.setAdapter(orderHistory_recyclerAdapter);
                                        Constant_class.runLayoutAnimation(recycler_view_order_history);
                                        orderHistory_recyclerAdapter.notifyDataSetChanged();
                                    }else{
                                        recycler_view_order_history.setAdapter(null);
                                        relative_no_record.setVisibility(View.VISIBLE);
                                    }
                                    break;

                                case "all":
                                    // No filtering is done, and no empty check is needed, because
                                    // the outer test has already required at least one row.
                                    orderHistory_recyclerAdapter=new OrderHistory_recyclerAdapter(MyOrders_Activity.this, orderHistory_arrayOfResponses);
                                    recycler_view_order_history.setAdapter(orderHistory_recyclerAdapter);
                                    Constant_class.runLayoutAnimation(recycler_view_order_history);
                                    orderHistory_recyclerAdapter.notifyDataSetChanged();
                                    break;
                            }

                            // The final panel state depends only on whether an adapter is set, so
                            // each branch only has to set or clear the adapter.
                            if (recycler_view_order_history.getAdapter()!=null){
                                relative_no_record.setVisibility(View.GONE);
                            }else{
                                relative_no_record.setVisibility(View.VISIBLE);
                            }
                            shimmer_frameLayout.setVisibility(View.GONE);
                            shimmer_frameLayout.stopShimmer();
                        }else{
                            // Flag "0" but an empty array: nothing to list.
                            relative_no_record.setVisibility(View.VISIBLE);
                            shimmer_frameLayout.setVisibility(View.GONE);
                            shimmer_frameLayout.stopShimmer();
                        }
                    }else{
                        relative_no_record.setVisibility(View.VISIBLE);
                        shimmer_frameLayout.setVisibility(View.GONE);
                        shimmer_frameLayout.stopShimmer();
                    }
                }catch (Exception e){
                    // Reached on a null body, a null transaction type or any runtime error while
                    // rendering; the no-record panel stays as it was.
                    e.printStackTrace();
                    shimmer_frameLayout.setVisibility(View.GONE);
                    shimmer_frameLayout.stopShimmer();
                }
            }

            @Override
            public void onFailure(Call<OrderHistory_Response> call, Throwable t) {
                // On a network or conversion failure the shimmer is removed, but neither panel is
                // shown.
                t.printStackTrace();
                shimmer_frameLayout.setVisibility(View.GONE);
                shimmer_frameLayout.stopShimmer();
            }
        });

    }

    //set color wise theme and layout
    private void setAppTheme() {
        //set font size
        textView_toolbarHeader.setTextSize(appThemeManager.px2sp(MyOrders_Activity.this,50));

        //set icon,text,button color wise
        appThemeManager.setIconColor(imageView_BackArrow);
        appThemeManager.setTextViewColor(textView_toolbarHeader);
        // The status bar and the retry button are colored by the theme manager built from the
        // session's stored scheme.
        appThemeManager.setstatusBarColor(MyOrders_Activity.this);
        appThemeManager.setButtonColor(btn_retry);

        //set fonts
        Constant_class.overrideFonts(MyOrders_Activity.this,linear_order_history);
    }


    @Override
    public void onBackPressed() {
        // The system back key repeats the arrow's navigation. super.onBackPressed is not called,
        // so the key does not finish this activity.
        Intent intent=new Intent(MyOrders_Activity.this, DashboardPage.class);
        intent.putExtra("Redirection","more");
        startActivity(intent);
    }
}
