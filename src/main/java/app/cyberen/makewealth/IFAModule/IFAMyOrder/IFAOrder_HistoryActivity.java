/*
 * Shows an advisor's client order history as a list that can be narrowed to SIP orders, one-time
 * (LUMPSUM) orders or all orders, and to a single client. onCreate wires up the tabs, the retry
 * and clear buttons and the client field, then fetches both the order history and the client list
 * if the network is up. Each order-history request sends only the selected client id, and the rows
 * are split by transaction type on the device according to str_investment_type_flag, so each tab
 * switch refetches when the network is available. The client list fills two parallel lists of
 * names and ids, and the picker popup reads them to set the client id before refetching.
 */
package app.cyberen.makewealth.IFAModule.IFAMyOrder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.DividerItemDecorator;
import app.cyberen.makewealth.IFAModule.IFAAdapter.IFA_OrderHistory_RecyclerAdapter;
import app.cyberen.makewealth.IFAModule.IFADashboard.IFA_DashboardActivity;
import app.cyberen.makewealth.Pojo_Class.ClientList_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.ClientList_Response;
import app.cyberen.makewealth.Pojo_Class.Client_CommonRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.IFA_Common_Request_Pojo;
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

/**
 * Screen state is kept in fields shared by the click listeners and the Retrofit callbacks, which
 * run on the main thread, so reads and writes of the flag, the lists and the views are not
 * concurrent.
 */
public class IFAOrder_HistoryActivity extends AppCompatActivity {

    ImageView imageView_BackArrow,imageView_search;
    RecyclerView recycler_client_orders;
    Button btn_retry;
    EditText edtText_searchClientName;
    RelativeLayout relative_no_internet,relative_no_record;
    TextView textView_toolbarHeader,textView_All,textView_SIP,textView_OneTime;
    LinearLayout linear_order_history;

    /**
     * str_investment_type_flag is one of "sip", "onetime" or "all" and picks the switch branch in
     * getClientOrderHistory. str_ClientBasic_id is set by the picker, cleared by the clear icon,
     * and sent with every order-history request.
     */
    String str_investment_type_flag="",strClientName ="",str_ClientBasic_id="";
    ShimmerFrameLayout shimmer_frameLayout;

    List<ClientList_ArrayOfResponse> clientList_arrayOfResponses;
    /**
     * The first list holds the whole response. The other two hold only the rows of one transaction
     * type, built fresh for the current tab.
     */
    List<OrderHistory_ArrayOfResponse> orderHistory_arrayOfResponses,orderHistory_arrayOfResponsesonetime,orderHistory_arrayOfResponsessip;

    /**
     * Client_id and Client_Name are parallel: index i in both describes the same client. Both stay
     * null until getClientList succeeds with at least one row.
     */
    ArrayList<String> Client_id;
    ArrayList<String> Client_Name;

    RetrofitInterface retrofitInterface;
    IFA_OrderHistory_RecyclerAdapter ifa_orderHistory_recyclerAdapter;

    /**
     * pw and list_popup are fields rather than locals so the item-click handler can read the list
     * and dismiss the popup after its delay.
     */
    PopupWindow pw;
    ListView list_popup;

    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session manager must exist first because the theme colour and the auth token used
        // later are read from it.
        sessionManager_module = new SessionManager_Module(this);
        appThemeManager = new AppThemeManager(this,sessionManager_module.GetAppThemeSchemeColorOne());
        // The status bar colour is applied before setContentView, and the themed view setup waits
        // until the views have been found.
        appThemeManager.setstatusBarColor(this);
        setContentView(R.layout.activity_ifaorder_history);

        imageView_BackArrow = findViewById(R.id.imageView_BackArrow);
        imageView_search = findViewById(R.id.imageView_search);
        textView_toolbarHeader = findViewById(R.id.textView_toolbarHeader);
        textView_SIP = findViewById(R.id.textView_SIP);
        textView_OneTime = findViewById(R.id.textView_OneTime);
        linear_order_history = findViewById(R.id.linear_order_history);
        edtText_searchClientName = findViewById(R.id.edtText_searchClientName);
        textView_All = findViewById(R.id.textView_All);
        recycler_client_orders = findViewById(R.id.recycler_client_orders);
        shimmer_frameLayout = findViewById(R.id.shimmer_frameLayout);
        relative_no_record = findViewById(R.id.relative_no_record);
        relative_no_internet = findViewById(R.id.relative_no_internet);
        btn_retry = findViewById(R.id.btn_retry);

        // setAppTheme dereferences the toolbar views, the search icon and the retry button, so it
        // must run after all findViewById calls above.
        setAppTheme();
        relative_no_record.setVisibility(View.GONE);
        relative_no_internet.setVisibility(View.GONE);

        // The toolbar arrow behaves like onBackPressed: it opens the dashboard with the same
        // "Redirection" extra.
        imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(IFAOrder_HistoryActivity.this,IFA_DashboardActivity.class);
                in.putExtra("Redirection","more");
                startActivity(in);
            }
        });

        // SIP is the starting tab. The flag is set here, before the first fetch below reads it, so
        // the first list shows SIP orders only.
        textView_SIP.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
        textView_SIP.setTextColor(getResources().getColor(R.color.white));
        str_investment_type_flag = "sip";
        textView_OneTime.setBackgroundColor(Color.TRANSPARENT);
        textView_OneTime.setTextColor(getResources().getColor(R.color.unselected_text_color));
        textView_All.setBackgroundColor(Color.TRANSPARENT);
        textView_All.setTextColor(getResources().getColor(R.color.unselected_text_color));

        // The list uses a vertical linear layout with a drawable divider between rows.
        // setHasFixedSize tells RecyclerView that item changes do not resize the list itself.
        recycler_client_orders.setHasFixedSize(true);
        DividerItemDecorator dividerItemDecoration = new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.divider));
        recycler_client_orders.addItemDecoration(dividerItemDecoration);
        recycler_client_orders.setLayoutManager(new LinearLayoutManager(IFAOrder_HistoryActivity.this,LinearLayoutManager.VERTICAL, false));

        // Each tab handler follows the same steps: highlight itself with the theme colour, set the
        // flag, clear the adapter so the previous tab's rows are not shown during loading, refetch
        // or show the no-internet panel, then dim the other two tabs.
        textView_SIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_SIP.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_SIP.setTextColor(getResources().getColor(R.color.white));
                str_investment_type_flag = "sip";//SIP
                recycler_client_orders.setAdapter(null);
                if (Internet_Connection_Class.isNetworkAvailable(IFAOrder_HistoryActivity.this)) {
                    getClientOrderHistory();
                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
                textView_OneTime.setBackgroundColor(Color.TRANSPARENT);
                textView_OneTime.setTextColor(getResources().getColor(R.color.unselected_text_color));
                textView_All.setBackgroundColor(Color.TRANSPARENT);
                textView_All.setTextColor(getResources().getColor(R.color.unselected_text_color));
            }
        });
        textView_OneTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_OneTime.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_OneTime.setTextColor(getResources().getColor(R.color.white));
                str_investment_type_flag = "onetime";//LUMPSUM
                recycler_client_orders.setAdapter(null);
                if (Internet_Connection_Class.isNetworkAvailable(IFAOrder_HistoryActivity.this)) {
                    getClientOrderHistory();
                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
                textView_SIP.setBackgroundColor(Color.TRANSPARENT);
                textView_SIP.setTextColor(getResources().getColor(R.color.unselected_text_color));
                textView_All.setBackgroundColor(Color.TRANSPARENT);
                textView_All.setTextColor(getResources().getColor(R.color.unselected_text_color));
            }
        });

        // Retry reloads only the order history for the current tab and client. The client list is
        // fetched only once, in onCreate.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Connection_Class.isNetworkAvailable(IFAOrder_HistoryActivity.this)) {
                    relative_no_internet.setVisibility(View.GONE);
                    recycler_client_orders.setAdapter(null);
                    getClientOrderHistory();
                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });
        textView_All.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_All.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_All.setTextColor(getResources().getColor(R.color.white));
                str_investment_type_flag = "all";
                recycler_client_orders.setAdapter(null);
                if (Internet_Connection_Class.isNetworkAvailable(IFAOrder_HistoryActivity.this)) {
                    getClientOrderHistory();
                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
                textView_SIP.setBackgroundColor(Color.TRANSPARENT);
                textView_SIP.setTextColor(getResources().getColor(R.color.unselected_text_color));
                textView_OneTime.setBackgroundColor(Color.TRANSPARENT);
                textView_OneTime.setTextColor(getResources().getColor(R.color.unselected_text_color));
            }
        });

        // Client_Name stays null if the app starts offline, so the client picker then shows its
        // error snackbar instead of opening.
        if(Internet_Connection_Class.isNetworkAvailable(IFAOrder_HistoryActivity.this)){
            getClientOrderHistory();
            getClientList();
        }else{
            relative_no_internet.setVisibility(View.VISIBLE);
        }

        // The right-hand icon reflects whether a client filter is set: the search icon (disabled)
        // when the field is empty, the clear icon (enabled) when it has text.
        if (edtText_searchClientName.getText().toString().equals("")) {
            imageView_search.setImageDrawable(getResources().getDrawable(R.drawable.ic_transactionapp_dashboard_search));
            imageView_search.setEnabled(false);
        } else {
            imageView_search.setImageDrawable(getResources().getDrawable(R.drawable.ic_clear_button));
            imageView_search.setEnabled(true);
        }
        // The clear action drops the client filter, resets the icon and reloads the current tab
        // for no particular client.
        imageView_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtText_searchClientName.setText("");
                str_ClientBasic_id = "";
                imageView_search.setImageDrawable(getResources().getDrawable(R.drawable.ic_transactionapp_dashboard_search));
                imageView_search.setEnabled(false);
                recycler_client_orders.setAdapter(null);
                getClientOrderHistory();
            }
        });
        // The client field is filled only from the picker: a click opens the popup list, and the
        // chosen name is written back into it.
        edtText_searchClientName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openClientListDialog();
            }
        });
    }

    /**
     * Scales the header text, tints the icons, header and retry button with the theme, and applies
     * the app's fonts to the whole layout under linear_order_history.
     */
    private void setAppTheme(){
        textView_toolbarHeader.setTextSize(appThemeManager.px2sp(this,50));
        appThemeManager.setIconColor(imageView_BackArrow);
        appThemeManager.setIconColor(imageView_search);
        appThemeManager.setTextViewColor(textView_toolbarHeader);
        appThemeManager.setButtonColor(btn_retry);

        Constant_class.overrideFonts(IFAOrder_HistoryActivity.this,linear_order_history);
    }

    /**
     * super is not called, so the default back behaviour does not run. Back instead opens the
     * dashboard with the same "Redirection" extra as the toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(IFAOrder_HistoryActivity.this, IFA_DashboardActivity.class);
        intent.putExtra("Redirection","more");
        startActivity(intent);
    }

    /**
     * Hides the no-internet panel, shows the loading shimmer and posts the request asynchronously.
     * Every branch of onResponse, and onFailure, stops and hides the shimmer, so it never stays on
     * after a reply.
     */
    private void getClientOrderHistory(){
        relative_no_internet.setVisibility(View.GONE);
        shimmer_frameLayout.setVisibility(View.VISIBLE);
        shimmer_frameLayout.startShimmer();
        // A new Retrofit interface is built on each call with the distributor token as a header,
        // which replaces the field shared with getClientList.
        retrofitInterface = Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetDistributorTokenID());

        Client_CommonRequest_Pojo pojo = new Client_CommonRequest_Pojo();
        // The request carries only the client id. The SIP or one-time split is not sent to the
        // server.
        pojo.setClientBasicInfoId(str_ClientBasic_id);
        retrofitInterface.getOrderHistory(pojo).enqueue(new Callback<OrderHistory_Response>() {
            @Override
            public void onResponse(Call<OrderHistory_Response> call, Response<OrderHistory_Response> response) {
                try {
                    // A flag of "0" with a non-empty array takes the data path. Any other flag, an
                    // empty array or an exception (for example a null body on an HTTP error) shows
                    // the no-record panel.
                    if(response.body().getFlag().equals("0")){
                        if(response.body().getArrayOfResponse().size()>0){
                            orderHistory_arrayOfResponses = new ArrayList<>();
                            orderHistory_arrayOfResponses.clear();
                            
                            // These lists are recreated on every successful response, whatever the
                            // tab. The check after the switch therefore never sees rows left from
                            // an earlier response.
                            orderHistory_arrayOfResponsessip = new ArrayList<>();
                            orderHistory_arrayOfResponsessip.clear();
                            orderHistory_arrayOfResponsesonetime = new ArrayList<>();
                            orderHistory_arrayOfResponsesonetime.clear();
                            // From here, orderHistory_arrayOfResponses and
                            // response.body().getArrayOfResponse() refer to the same list, so
                            // index k matches in both.
                            orderHistory_arrayOfResponses = response.body().getArrayOfResponse();
                            // Example: with transaction types SIP, LUMPSUM, SIP, the "sip" tab
                            // shows 2 rows, "onetime" shows 1 and "all" shows all 3. Types are
                            // compared exactly with equals, so case matters.
                            switch (str_investment_type_flag) {
                                case "sip":// SIP
                                    for(int k=0;k<orderHistory_arrayOfResponses.size();k++){
                                        if(orderHistory_arrayOfResponses.get(k).getTransactionType().equals("SIP")){
                                            orderHistory_arrayOfResponsessip.add(response.body().getArrayOfResponse().get(k));
                                        }
                                    }
                                    if (orderHistory_arrayOfResponsessip.size()>0){
                                        relative_no_record.setVisibility(View.GONE);
                                        // A new adapter is made for each response. The layout
                                        // animation runs before notifyDataSetChanged so the new
                                        // rows animate in.
                                        ifa_orderHistory_recyclerAdapter = new IFA_OrderHistory_RecyclerAdapter(IFAOrder_HistoryActivity.this, orderHistory_arrayOfResponsessip);
                                        recycler_client_orders.setAdapter(ifa_orderHistory_recyclerAdapter);
                                        Constant_class.runLayoutAnimation(recycler_client_orders);
                                        ifa_orderHistory_recyclerAdapter.notifyDataSetChanged();
                                    }else{
                                        recycler_client_orders.setAdapter(null);
                                        relative_no_record.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case "onetime":// Onetime
                                    for(int k=0;k<orderHistory_arrayOfResponses.size();k++){
                                        if(orderHistory_arrayOfResponses.get(k).getTransactionType().equals("LUMPSUM")){
                                            orderHistory_arrayOfResponsesonetime.add(response.body().getArrayOfResponse().get(k));
                                        }
                                    }
                                    // This branch does not hide the no-record panel itself; the
                                    // check after the switch does that whenever the filtered list
                                    // is non-empty.
                                    if (orderHistory_arrayOfResponsesonetime.size()>0){
                                        ifa_orderHistory_recyclerAdapter = new IFA_OrderHistory_RecyclerAdapter(IFAOrder_HistoryActivity.this, orderHistory_arrayOfResponsesonetime);
                                        recycler_client_orders.setAdapter(ifa_orderHistory_recyclerAdapter);
                                        Constant_class.runLayoutAnimation(recycler_client_orders);
                                        ifa_orderHistory_recyclerAdapter.notifyDataSetChanged();
                                    }else{
                                        recycler_client_orders.setAdapter(null);
                                        relative_no_record.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                // The "all" tab shows the response unfiltered, so any non-empty
                                // response yields rows and the check below hides the no-record
                                // panel.
                                case "all":
                                    ifa_orderHistory_recyclerAdapter = new IFA_OrderHistory_RecyclerAdapter(IFAOrder_HistoryActivity.this, orderHistory_arrayOfResponses);
                                    recycler_client_orders.setAdapter(ifa_orderHistory_recyclerAdapter);
                                    Constant_class.runLayoutAnimation(recycler_client_orders);
                                    ifa_orderHistory_recyclerAdapter.notifyDataSetChanged();
                                    break;
                            }
                            // Only the current tab's filtered list can be non-empty, so this
                            // checks that list alone. Example: on "sip" with no SIP rows, both
                            // lists are empty and the flag is not "all", so the no-record panel is
                            // shown.
                            if(orderHistory_arrayOfResponsessip.size()>0 || orderHistory_arrayOfResponsesonetime.size()>0 || str_investment_type_flag.equals("all")){
                                relative_no_record.setVisibility(View.GONE);
                            }else{
                                relative_no_record.setVisibility(View.VISIBLE);
                            }
                            shimmer_frameLayout.setVisibility(View.GONE);
                            shimmer_frameLayout.stopShimmer();
                        }else{
                            relative_no_record.setVisibility(View.VISIBLE);
                            shimmer_frameLayout.setVisibility(View.GONE);
                            shimmer_frameLayout.stopShimmer();
                        }
                    }else{
                        relative_no_record.setVisibility(View.VISIBLE);
                        shimmer_frameLayout.setVisibility(View.GONE);
                        shimmer_frameLayout.stopShimmer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    relative_no_record.setVisibility(View.VISIBLE);
                    shimmer_frameLayout.setVisibility(View.GONE);
                    shimmer_frameLayout.stopShimmer();
                }
            }

            @Override
            public void onFailure(Call<OrderHistory_Response> call, Throwable t) {
                // On a network failure only the shimmer is hidden. Neither the no-record nor the
                // no-internet panel is shown, and the adapter stays cleared.
                t.printStackTrace();
                shimmer_frameLayout.setVisibility(View.GONE);
                shimmer_frameLayout.stopShimmer();
            }
        });
    }

    /**
     * Fetches the advisor's clients using the login id as the ARN number and fills Client_Name and
     * Client_id in one loop. A "0" flag with an empty array leaves both lists as they were.
     */
    private void getClientList() {
        retrofitInterface = Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetDistributorTokenID());

        IFA_Common_Request_Pojo pojo = new IFA_Common_Request_Pojo();
        pojo.setARNNumber(sessionManager_module.GetDistributorLoginID());

        retrofitInterface.getClientList(pojo).enqueue(new Callback<ClientList_Response>() {
            @Override
            public void onResponse(Call<ClientList_Response> call, Response<ClientList_Response> response) {
                try {
                    if (response.body().getFlag().equals("0")) {
                        if (response.body().getArrayOfResponse().size() > 0) {
                            clientList_arrayOfResponses = new ArrayList<>();
                            clientList_arrayOfResponses.clear();
                            Client_Name = new ArrayList<>();
                            Client_Name.clear();
                            Client_id = new ArrayList<>();
                            Client_id.clear();
                            clientList_arrayOfResponses = response.body().getArrayOfResponse();
                            for (int i = 0; i < clientList_arrayOfResponses.size(); i++) {
                                Client_Name.add(clientList_arrayOfResponses.get(i).getClientName());
                                Client_id.add(clientList_arrayOfResponses.get(i).getClientBasicInfoId());
                            }
                        }
                    } else {
                        // A non-"0" flag shows a snackbar. Exceptions and network failures are
                        // only logged, and the picker then reports its own error when opened.
                        Constant_class.setSnackBar(linear_order_history, "No Record Found.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ClientList_Response> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Opens a full-screen, focusable popup listing client names with a search box. Focusable is
     * the last constructor argument, and it lets the search box take keyboard input. Nothing is
     * shown until the client list has loaded at least one name.
     */
    private void openClientListDialog() {
        if (Client_Name != null && Client_Name.size() > 0) {
            View popUpView = getLayoutInflater().inflate(R.layout.state_popup, null);

            final EditText edit_search = popUpView.findViewById(R.id.edit_search);
            final LinearLayout linear_dismiss = popUpView.findViewById(R.id.linear_dismiss);
            LinearLayout linear_state_parent = popUpView.findViewById(R.id.linear_state_parent);
            list_popup = popUpView.findViewById(R.id.list_popup);
            Constant_class.overrideFonts(IFAOrder_HistoryActivity.this,linear_state_parent);

            // The adapter is backed by Client_Name, and the override re-applies the app fonts to
            // each row's text view as it is bound.
            final ArrayAdapter adapter_stateclientName = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, Client_Name) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {

                    View view = super.getView(position, convertView, parent);
                    final TextView mytext = (TextView) view.findViewById(android.R.id.text1);
                    Constant_class.overrideFonts(IFAOrder_HistoryActivity.this, mytext);
                    return view;
                }
            };

            list_popup.setAdapter(adapter_stateclientName);

            pw = new PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pw.setAnimationStyle(R.style.animationName);
            pw.showAtLocation(linear_order_history, Gravity.CENTER, 0, 0);

            // Each keystroke runs ArrayAdapter's built-in filter, so list positions afterwards
            // refer to the filtered rows, not to Client_Name.
            edit_search.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    adapter_stateclientName.getFilter().filter(s);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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

            // Example: if the filter leaves [Anna, Dan], tapping position 1 gives "Dan", whose
            // index in Client_Name is then found to look up the matching id. The final position is
            // captured so the delayed runnable can read it.
            list_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // The pick is handled 250 ms after the tap on a Handler for the main thread,
                    // so list_popup and pw must still be the objects from this popup when it runs.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Object pickedName = list_popup.getItemAtPosition(position);
                            strClientName = pickedName.toString();
                            // The filter keeps the same String objects as Client_Name, so the pick
                            // is matched by identity and clients sharing a name stay apart.
                            int nameIndex = Client_Name.indexOf(strClientName);
                            for (int i = 0; i < Client_Name.size(); i++) {
                                if (Client_Name.get(i) == pickedName) nameIndex = i;
                            }
                            // Client_Name and Client_id are filled in the same loop, so they share
                            // indexes.
                            str_ClientBasic_id = Client_id.get(nameIndex);
                            Log.e("BasicInfo ID", str_ClientBasic_id);
                            // The chosen name is shown in the field and the icon switches to
                            // clear, which matches the state the check in onCreate gives for
                            // non-empty text.
                            edtText_searchClientName.setText(strClientName);
                            recycler_client_orders.setAdapter(null);

                            imageView_search.setImageDrawable(getResources().getDrawable(R.drawable.ic_clear_button));
                            imageView_search.setEnabled(true);

                            // The history is refetched for the picked client under the current tab
                            // before the popup is dismissed.
                            getClientOrderHistory();
                            pw.dismiss();
                        }
                    }, 250);
                }
            });
        } else {
            // Reached when the client list is null or empty, for example when getClientList failed
            // or has not yet returned.
            Constant_class.setSnackBar(linear_order_history, "Something went wrong.");
        }
    }
}
