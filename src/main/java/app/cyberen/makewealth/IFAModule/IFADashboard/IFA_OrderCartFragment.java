/*
 * Shows the logged-in distributor's order cart in two tabs, SIP and one-time (lumpsum), and lets
 * the user tick up to five orders of one client and submit them as one bulk transaction.
 * onCreateView wires the views and picks the opening tab from a stored redirect flag, then
 * getClientList and getOrderCartDetails fetch data asynchronously. The cart callback splits rows
 * by transaction type and builds the adapter for whichever tab str_transaction_flag names when the
 * response arrives. Row taps reach the fragment through each adapter's OnItemCheckListener and
 * fill the ticked lists, which investToSIP or investToLumpsum turn into request objects. The
 * submit callback pairs each result with the ticked item at the same index, lists failures in a
 * dialog, and offers a call-or-menu dialog when any order succeeded.
 */
package app.cyberen.makewealth.IFAModule.IFADashboard;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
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
import app.cyberen.makewealth.InfoActivity;
import app.cyberen.makewealth.Pojo_Class.Cart_Details_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.Cart_Details_Response;
import app.cyberen.makewealth.Pojo_Class.ClientList_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.ClientList_Response;
import app.cyberen.makewealth.Pojo_Class.Client_CommonRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.IFA_Common_Request_Pojo;
import app.cyberen.makewealth.Pojo_Class.LumpSum_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.SIP_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.TransactionEntities_responsePojo;
import app.cyberen.makewealth.Pojo_Class.TransactionReturnEntities_Pojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All screen state lives in fields shared by the click listeners and the Retrofit callbacks.
 * Enqueued Retrofit callbacks are delivered on the Android main thread, so they never run at the
 * same moment as listener code. They can still arrive after the user has switched tab or picked
 * another client, so each callback reads the fields as they are at arrival, not as they were when
 * the request was sent.
 */
public class IFA_OrderCartFragment extends Fragment {
    RecyclerView recycler_view_order_items,recycler_view_order_items_lumpsum ;
    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;
    LinearLayout linear_parent_ordercart,linear_buttons;
    TextView textView_header;
    Button btn_invest_now,btn_add_more,btn_retry;
    /**
     * selectedItems_listSIP and selectedItems_listLumpsum hold every cart row of that transaction
     * type and back the two adapters. The cart callback replaces both objects on every successful
     * load, so an adapter built earlier keeps its own older list object.
     */
    List<Cart_Details_ArrayOfResponse> selectedItems_list,selectedItems_listLumpsum,selectedItems_listSIP;
    /**
     * Rows the user has ticked, one list per tab, kept in tick order. Every entry shares the
     * client UCC code of the entry at index 0, and this order becomes the order of the submit
     * request and of the server's results. failedTransaction_list holds the ticked items whose
     * result came back with success flag "1".
     */
    List<Cart_Details_ArrayOfResponse> selectedItems_SIPlist,selectedItems_Lumpsumlist,failedTransaction_list;
    List<ClientList_ArrayOfResponse> clientList_arrayOfResponses;
    IFAOrderCart_RecyclerAdapter ifaOrderCart_recyclerAdapter;
    IFAOrderCart_RecyclerAdapter_Lumpsum ifaOrderCart_recyclerAdapter_lumpsum;
    List<Cart_Details_ArrayOfResponse> cart_details_arrayOfResponses;
    String strClientName="",str_ClientBasic_id="",str_SchemeName="",strSchemeCode="",url="";
    /**
     * Client_Name, Client_id, Client_Email, Client_Ucc and Client_MobileNumber are parallel lists
     * filled by getClientList: index j in each describes the same client, so they must be appended
     * and read together. ClientName_list, schemeName_list and transactionError_list instead hold
     * the failed-order rows for the error dialog, also index-aligned with each other.
     */
    ArrayList<String> DummyClientList,Client_Name,Client_id,ClientName_list,Client_Email,schemeName_list,transactionError_list,
            Client_Ucc,Client_MobileNumber;
    /**
     * Request code sent with the CALL_PHONE permission request; onRequestPermissionsResult checks
     * it before retrying the call.
     */
    public static final int REQUEST_CALL = 1;
    HashSet<String> hashSet;
    ShimmerFrameLayout shimmer_frameLayout;
    EditText edtText_searchClientName;
    ImageView imageView_search,imageView_info;
    PopupWindow pw;
    ListView list_popup;
    /**
     * str_transaction_flag is "SIP" or "LUMPSUM". It decides which adapter a finished cart load
     * builds and which submit path Invest Now takes, so every tab change must set it before asking
     * for a reload.
     */
    String sip_invest_flag="",str_clientEmail_ID="",str_client_Ucc_Code="",str_transaction_flag="";
    RelativeLayout relative_no_internet,relative_no_record_sip,relative_no_record_lumpsum;
    Dialog pDialog;
    RetrofitInterface retrofitInterface;
    List<SIP_RequestPojo> sip_requestPojos;
    List<LumpSum_RequestPojo> lumpSum_requestPojos;
    /**
     * Payment links collected from the successful results of the latest SIP and one-time submits.
     * paymentUrl receives the last link of whichever list the success path used.
     */
    List<String> listPaymentUrl,listPaymentUrlLumpsum;
    String paymentUrl="";
    /**
     * Copied from the session's redirect flag in onCreateView; "VIA_LUMPSUM" or "VIA_SIP" picks
     * the opening tab, and any other value, empty included, opens the one-time tab.
     */
    String str_cart_flag="";
    TextView textView_SIP,textView_OneTime;
    /**
     * Number dialled by makePhoneCall. It is set when a client is picked from the popup and looked
     * up again by id when a success dialog opens.
     */
    String str_client_mobile_number="";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The theme manager is built from the session's first scheme colour, so the session module
        // must exist before it, and setAppTheme further down relies on both plus the bound views.
        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(),sessionManager_module.GetAppThemeSchemeColorOne());
        View root_view = inflater.inflate(R.layout.ifa_ordercartfragment,container,false);
        recycler_view_order_items = (RecyclerView) root_view.findViewById(R.id.recycler_view_order_items);
        recycler_view_order_items_lumpsum = (RecyclerView) root_view.findViewById(R.id.recycler_view_order_items_lumpsum);
        textView_header=(TextView)root_view.findViewById(R.id.textView_header);
        linear_parent_ordercart=(LinearLayout)root_view.findViewById(R.id.linear_parent_ordercart);
        linear_buttons=(LinearLayout)root_view.findViewById(R.id.linear_buttons);
        btn_invest_now=(Button)root_view.findViewById(R.id.btn_invest_now);
        btn_add_more=(Button)root_view.findViewById(R.id.btn_add_more);
        shimmer_frameLayout=(ShimmerFrameLayout)root_view.findViewById(R.id.shimmer_frameLayout);
        edtText_searchClientName=(EditText)root_view.findViewById(R.id.edtText_searchClientName);
        imageView_search=(ImageView)root_view.findViewById(R.id.imageView_search);
        imageView_info=(ImageView)root_view.findViewById(R.id.imageView_info);
        relative_no_internet=(RelativeLayout) root_view.findViewById(R.id.relative_no_internet);
        btn_retry=(Button) root_view.findViewById(R.id.btn_retry);
        relative_no_record_sip=(RelativeLayout)root_view.findViewById(R.id.relative_no_record_sip);
        relative_no_record_lumpsum=(RelativeLayout)root_view.findViewById(R.id.relative_no_record_lumpsum);
        textView_SIP=(TextView)root_view.findViewById(R.id.textView_SIP);
        textView_OneTime=(TextView)root_view.findViewById(R.id.textView_OneTime);
        // The button bar stays hidden until a cart load finds rows for the current tab.
        linear_buttons.setVisibility(View.GONE);
        //To Customise App Theme Manager
        setAppTheme();
        // The lists are created here so that no listener can meet a null list before the first
        // load; the cart callback later swaps in fresh per-type and ticked lists on every
        // successful response.
        selectedItems_list=new ArrayList<>();
        selectedItems_list.clear();
        selectedItems_listSIP=new ArrayList<>();
        selectedItems_listSIP.clear();
        selectedItems_listLumpsum=new ArrayList<>();
        selectedItems_listLumpsum.clear();
        selectedItems_SIPlist=new ArrayList<>();
        selectedItems_SIPlist.clear();
        selectedItems_Lumpsumlist=new ArrayList<>();
        selectedItems_Lumpsumlist.clear();

        // Initial state: one-time list visible, SIP list hidden, no empty-state or offline panels,
        // and Add More shown in place of Invest Now until something is ticked.
        recycler_view_order_items_lumpsum.setVisibility(View.VISIBLE);
        recycler_view_order_items.setVisibility(View.GONE);
        relative_no_internet.setVisibility(View.GONE);
        relative_no_record_sip.setVisibility(View.GONE);
        relative_no_record_lumpsum.setVisibility(View.GONE);
        btn_add_more.setVisibility(View.VISIBLE);
        btn_invest_now.setVisibility(View.GONE);

        recycler_view_order_items.setHasFixedSize(true);
        recycler_view_order_items_lumpsum.setHasFixedSize(true);
        // One divider decorator instance is shared by both lists.
        Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.divider);
        DividerItemDecorator dividerItemDecorator = new DividerItemDecorator(divider);
        recycler_view_order_items.addItemDecoration(dividerItemDecorator);
        recycler_view_order_items_lumpsum.addItemDecoration(dividerItemDecorator);
        recycler_view_order_items.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        recycler_view_order_items_lumpsum.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        // An empty stored flag leaves str_cart_flag empty, which falls through to the default
        // one-time branch below.
        if(!sessionManager_module.GetDistributorCart_redirectFlag().equals("")){
            str_cart_flag=sessionManager_module.GetDistributorCart_redirectFlag();
        }else {
            str_cart_flag="";
        }
        // Both requests go out without waiting for each other; the client list only feeds the
        // picker popup and the success dialogs' phone lookup, so the cart may finish first. On a
        // fresh fragment str_ClientBasic_id still holds its empty initial value here, so this cart
        // request carries an empty id. Offline, only the offline panel is shown and no request is
        // made.
        if(Internet_Connection_Class.isNetworkAvailable(getContext())){
            getClientList();
            getOrderCartDetails(str_ClientBasic_id);
        }else {
            relative_no_internet.setVisibility(View.VISIBLE);
        }

        imageView_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InfoActivity.class));
            }
        });

        //Retry Button click
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Internet_Connection_Class.isNetworkAvailable(getContext())){
                    relative_no_internet.setVisibility(View.GONE);
                    getClientList();
                    getOrderCartDetails(str_ClientBasic_id);
                }else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        // The cart request above is sent before str_transaction_flag is set here, but its callback
        // cannot run until onCreateView returns, and it reads the flag then, so the tab chosen
        // here decides which adapter is filled. Each branch sends one more cart request; both
        // responses rebuild the lists and the adapter, so the screen ends up showing whichever
        // response arrives last.
        if(str_cart_flag.equals("VIA_LUMPSUM")){
            textView_OneTime.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
            textView_OneTime.setTextColor(getContext().getResources().getColor(R.color.white));
            textView_SIP.setBackgroundColor(Color.TRANSPARENT);
            textView_SIP.setTextColor(getContext().getResources().getColor(R.color.unselected_text_color));
            recycler_view_order_items.setVisibility(View.GONE);
            str_transaction_flag="LUMPSUM";
            recycler_view_order_items_lumpsum.setVisibility(View.VISIBLE);
            recycler_view_order_items_lumpsum.setAdapter(null);
            // Both paths end in the same call, because passing str_ClientBasic_id when it is empty
            // sends the same empty id; the only difference is the SIP list's adapter being cleared
            // first.
            if(!str_ClientBasic_id.equals("")){
                recycler_view_order_items.setAdapter(null);
                getOrderCartDetails(str_ClientBasic_id);
            }else {
                getOrderCartDetails("");
            }
        }
        else if(str_cart_flag.equals("VIA_SIP")){
            textView_SIP.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
            textView_SIP.setTextColor(getContext().getResources().getColor(R.color.white));
            textView_OneTime.setBackgroundColor(Color.TRANSPARENT);
            textView_OneTime.setTextColor(getContext().getResources().getColor(R.color.unselected_text_color));
            str_transaction_flag="SIP";
            recycler_view_order_items_lumpsum.setVisibility(View.GONE);
            recycler_view_order_items.setVisibility(View.VISIBLE);
            recycler_view_order_items.setAdapter(null);
            if(!str_ClientBasic_id.equals("")){
                recycler_view_order_items.setAdapter(null);
                getOrderCartDetails(str_ClientBasic_id);
            }else {
                getOrderCartDetails("");
            }
        }else {
            // Any other flag value shows the one-time tab; unlike the VIA_LUMPSUM branch it leaves
            // list visibility as set earlier, which already shows the one-time list and hides the
            // SIP one.
            textView_OneTime.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
            textView_OneTime.setTextColor(getContext().getResources().getColor(R.color.white));
            textView_SIP.setBackgroundColor(Color.TRANSPARENT);
            textView_SIP.setTextColor(getContext().getResources().getColor(R.color.unselected_text_color));
            str_transaction_flag="LUMPSUM";
            if(!str_ClientBasic_id.equals("")){
                recycler_view_order_items.setAdapter(null);
                getOrderCartDetails(str_ClientBasic_id);
            }else {
                getOrderCartDetails("");
            }
        }

        // Switching to SIP resets the buttons to Add More and reloads the cart. The reload
        // rebuilds both ticked lists empty, so any earlier selection on either tab is dropped and
        // Invest Now must stay hidden until a new tick.
        textView_SIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_SIP.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_SIP.setTextColor(getContext().getResources().getColor(R.color.white));
                textView_OneTime.setBackgroundColor(Color.TRANSPARENT);
                textView_OneTime.setTextColor(getContext().getResources().getColor(R.color.unselected_text_color));
                str_transaction_flag="SIP";
                recycler_view_order_items_lumpsum.setVisibility(View.GONE);
                recycler_view_order_items.setVisibility(View.VISIBLE);
                btn_add_more.setVisibility(View.VISIBLE);
                btn_invest_now.setVisibility(View.GONE);

                // With a client picked, the SIP list is emptied first so the previous rows do not
                // show during the shimmer; with no client the old adapter stays until a response
                // with SIP rows replaces it.
                if(!str_ClientBasic_id.equals("")){
                    recycler_view_order_items.setAdapter(null);
                    getOrderCartDetails(str_ClientBasic_id);
                }else {
                    getOrderCartDetails("");
                }
            }
        });

        // Mirror of the SIP tab handler for one-time orders; here the one-time list is the one
        // emptied before a client-filtered reload.
        textView_OneTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_OneTime.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_OneTime.setTextColor(getContext().getResources().getColor(R.color.white));
                textView_SIP.setBackgroundColor(Color.TRANSPARENT);
                textView_SIP.setTextColor(getContext().getResources().getColor(R.color.unselected_text_color));
                str_transaction_flag="LUMPSUM";
                recycler_view_order_items.setVisibility(View.GONE);
                recycler_view_order_items_lumpsum.setVisibility(View.VISIBLE);
                btn_add_more.setVisibility(View.VISIBLE);
                btn_invest_now.setVisibility(View.GONE);

                if(!str_ClientBasic_id.equals("")){
                    recycler_view_order_items_lumpsum.setAdapter(null);
                    getOrderCartDetails(str_ClientBasic_id);
                }else {
                    getOrderCartDetails("");
                }
            }
        });

        // Add More goes back to the dashboard and finishes the host activity, so this cart screen
        // is not returned to with the back key.
        btn_add_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), IFA_DashboardActivity.class));
                getActivity().finish();
            }
        });

        //Invest Now Button Initialization
        btn_invest_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only when the current tab has between one and five ticked orders: zero
                // shows a prompt and six or more shows the limit message. For example three ticked
                // SIP rows go to investToSIP, while six ticked one-time rows are refused. Offline,
                // the offline panel is shown and nothing is sent.
                if(Internet_Connection_Class.isNetworkAvailable(getContext())){
                    if(str_transaction_flag.equals("SIP")){
                        if(selectedItems_SIPlist.size()==0){
                            Constant_class.setSnackBar(linear_parent_ordercart,"Please select At least one SIP scheme.");
                        }
                        else if(selectedItems_SIPlist.size()<=5){
                            investToSIP();
                        }else if(selectedItems_SIPlist.size()>5){
                            Constant_class.setSnackBar(linear_parent_ordercart,"Only 5 Schemes are allowed at a time for transaction.");
                        }
                    }else if(str_transaction_flag.equals("LUMPSUM")){
                        if(selectedItems_Lumpsumlist.size()==0){
                            Constant_class.setSnackBar(linear_parent_ordercart,"Please select At least one Lumpsum scheme.");
                        }
                        else if(selectedItems_Lumpsumlist.size()<=5){
                            investToLumpsum();
                        }else if(selectedItems_Lumpsumlist.size()>5){
                            Constant_class.setSnackBar(linear_parent_ordercart,"Only 5 Schemes are allowed at a time for transaction.");
                        }
                    }
                }else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        edtText_searchClientName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search field works as a button here: a tap opens the client picker popup.
                openClientListDialog();
            }
        });

        //Search Icon
        if(edtText_searchClientName.getText().toString().equals("")){
            // On a fresh view the field is empty, so the icon starts as a disabled search glyph;
            // picking a client later turns it into an enabled clear button, and the clear handler
            // below turns it back.
            imageView_search.setImageDrawable(getResources().getDrawable(R.drawable.ic_transactionapp_dashboard_search));
            imageView_search.setEnabled(false);
        }else{
            imageView_search.setImageDrawable(getResources().getDrawable(R.drawable.ic_clear_button));
            imageView_search.setEnabled(true);
        }

        imageView_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing forgets the picked client, hides both empty-state panels and empties
                // both lists, then reloads the cart with an empty id. The stored email, UCC code
                // and mobile number of the earlier client are not reset here.
                edtText_searchClientName.setText("");
                str_ClientBasic_id="";
                imageView_search.setImageDrawable(getResources().getDrawable(R.drawable.ic_transactionapp_dashboard_search));
                imageView_search.setEnabled(false);
                relative_no_record_sip.setVisibility(View.GONE);
                relative_no_record_lumpsum.setVisibility(View.GONE);
                recycler_view_order_items.setAdapter(null);
                recycler_view_order_items_lumpsum.setAdapter(null);
                getOrderCartDetails(str_ClientBasic_id);
            }
        });

        //Back press to Redirect to Dashboard
        root_view.setFocusableInTouchMode(true);
        // Key events reach a view's OnKeyListener only while that view has focus, which is why the
        // root is made focusable in touch mode and focused. If another view takes focus, such as
        // the search field, this back handling does not run.
        root_view.requestFocus();
        root_view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Back acts, so one press opens the dashboard once; returning
                // true consumes the event so the default back handling does not also run. Unlike
                // Add More, the host activity is not finished here.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    startActivity(new Intent(getActivity(), IFA_DashboardActivity.class));
                    return true;
                }
                return false;
            }
        } );
        return root_view;
    }

    //GetOrderCart Details API
    private void getOrderCartDetails(String str_cleint_CM_id){
        // Loads the cart for one client id, or with an empty id when no client is picked, and
        // rebuilds the adapter for the tab named by str_transaction_flag when the response
        // arrives. The shimmer shows from here until one of the callback paths below stops it, and
        // each of them does.
        shimmer_frameLayout.setVisibility(View.VISIBLE);
        shimmer_frameLayout.startShimmer();
        // A new Retrofit interface is built on each call from the token currently stored in the
        // session, so a token changed in the session is used by the next request.
        retrofitInterface= Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetDistributorTokenID());
        Client_CommonRequest_Pojo client_commonRequest_pojo=new Client_CommonRequest_Pojo();
        client_commonRequest_pojo.setClientBasicInfoId(str_cleint_CM_id);
        retrofitInterface.getCartDetails(client_commonRequest_pojo).enqueue(new Callback<Cart_Details_Response>() {
            @Override
            public void onResponse(Call<Cart_Details_Response> call, Response<Cart_Details_Response> response) {
                try {
                    // For an unsuccessful HTTP response Retrofit gives a null body, which throws
                    // here and lands in the catch below, showing both empty-state panels. A flag
                    // other than "0" also shows both panels.
                    if(response.body().getFlag().equals("0")){
                        // Both per-type lists and both ticked lists are rebuilt from scratch on
                        // every load, so rows never pile up across reloads or tab switches.
                        cart_details_arrayOfResponses=new ArrayList<>();
                        cart_details_arrayOfResponses.clear();
                        selectedItems_listSIP=new ArrayList<>();
                        selectedItems_listSIP.clear();
                        selectedItems_listLumpsum=new ArrayList<>();
                        selectedItems_listLumpsum.clear();
                        selectedItems_SIPlist=new ArrayList<>();
                        selectedItems_Lumpsumlist=new ArrayList<>();
                        sessionManager_module.PutDistributorOrderCart_RedirectFlag("");
                        if(response.body().getArrayOfResponse().size()>0){
                            relative_no_record_sip.setVisibility(View.GONE);
                            relative_no_record_lumpsum.setVisibility(View.GONE);
                            // The server's list replaces the fresh empty one, so
                            // cart_details_arrayOfResponses always reflects the latest successful
                            // response.
                            cart_details_arrayOfResponses=response.body().getArrayOfResponse();
                            // Rows are split by exact transaction type; a row whose type is
                            // neither "SIP" nor "LUMPSUM" is dropped from both tabs. Example:
                            // types SIP, LUMPSUM, SIP give two rows for the SIP list and one for
                            // the one-time list, kept in server order.
                            for (int i = 0; i < cart_details_arrayOfResponses.size(); i++) {
                                if (cart_details_arrayOfResponses.get(i).getTransactionType().equals("SIP")) {
                                    selectedItems_listSIP.add(cart_details_arrayOfResponses.get(i));
                                }else if(cart_details_arrayOfResponses.get(i).getTransactionType().equals("LUMPSUM")){
                                    selectedItems_listLumpsum.add(cart_details_arrayOfResponses.get(i));
                                }
                            }
                            // The flag is read now, when the response arrives, so a tab switch
                            // while the request was in flight decides which list gets built. The
                            // other tab's list is not rebuilt, though its data list was just
                            // replaced.
                            if(str_transaction_flag.equals("SIP")){
                                if(selectedItems_listSIP.size()>0){
                                    linear_buttons.setVisibility(View.VISIBLE);
                                    ifaOrderCart_recyclerAdapter =new IFAOrderCart_RecyclerAdapter(getContext(), selectedItems_listSIP,new IFAOrderCart_RecyclerAdapter.OnItemCheckListener() {
                                            @Override
                                            public void onItemCheck(Cart_Details_ArrayOfResponse item,int position) {
                                                // Selection rule: the first tick fixes the client,
                                                // and later ticks are accepted only when their
                                                // client UCC code matches the first ticked item's.
                                                // Example: the first tick has UCC A and a B row is
                                                // then tapped, so the row's checked flag is reset,
                                                // notifyDataSetChanged redraws the checkbox that the
                                                // row click had already toggled on, and a snackbar
                                                // explains the rule. strClientName records the
                                                // client of the first tick.
                                                if(selectedItems_SIPlist.size()==0){
                                                    selectedItems_SIPlist.add(item);
                                                    selectedItems_listSIP.get(position).setChecked(true);
                                                    strClientName= item.getClientName();
                                                    //Checking if same client's Orders are selected or not
                                                }else if(selectedItems_SIPlist.get(0).getClientUccCode().equals(item.getClientUccCode())){
                                                    selectedItems_SIPlist.add(item);
                                                    selectedItems_listSIP.get(position).setChecked(true);

                                                }else if(!selectedItems_SIPlist.get(0).getClientUccCode().equals(item.getClientUccCode())){
                                                    selectedItems_listSIP.get(position).setChecked(false);
                                                    ifaOrderCart_recyclerAdapter.notifyDataSetChanged();
                                                    selectedItems_SIPlist.remove(item);
                                                    Constant_class.setSnackBar(linear_parent_ordercart,"Bulk Order can be selected for One Client at one time.\nPlease select orders for One Client.");
                                                }

                                                // Invest Now replaces Add More while anything is
                                                // ticked on this tab, and Add More comes back once
                                                // the ticked list is empty.
                                                if(selectedItems_SIPlist.size()>0){
                                                    btn_invest_now.setVisibility(View.VISIBLE);
                                                    btn_add_more.setVisibility(View.GONE);
                                                }
                                                else if(selectedItems_SIPlist.size()==0){
                                                    btn_add_more.setVisibility(View.VISIBLE);
                                                    btn_invest_now.setVisibility(View.GONE);
                                                }
                                            }

                                            @Override
                                            public void onItemUncheck(Cart_Details_ArrayOfResponse item,int position) {
                                                // List.remove(Object) drops the first element equal
                                                // to item, and the model flag is cleared so the row
                                                // stays unticked when it is rebound. All ticked
                                                // items share one client, so removing the one at
                                                // index 0 leaves the same-client check unchanged.
                                                selectedItems_SIPlist.remove(item);
                                                selectedItems_listSIP.get(position).setChecked(false);
                                                if(selectedItems_SIPlist.size()>0){
                                                    btn_add_more.setVisibility(View.GONE);
                                                    btn_invest_now.setVisibility(View.VISIBLE);
                                                }
                                                else if(selectedItems_SIPlist.size()==0){
                                                    btn_add_more.setVisibility(View.VISIBLE);
                                                    btn_invest_now.setVisibility(View.GONE);
                                                }
                                            }
                                        });
                                    //To disable shimmer when adapter is set
                                    shimmer_frameLayout.stopShimmer();
                                    shimmer_frameLayout.setVisibility(View.GONE);

                                    recycler_view_order_items.setAdapter(ifaOrderCart_recyclerAdapter);
                                    Constant_class.runLayoutAnimation(recycler_view_order_items);
                                }else {
                                    // SIP tab but no SIP rows: the button bar is hidden and only
                                    // the SIP empty panel shows, even when one-time rows came
                                    // back.
                                    linear_buttons.setVisibility(View.GONE);
                                    relative_no_record_sip.setVisibility(View.VISIBLE);
                                    relative_no_record_lumpsum.setVisibility(View.GONE);
                                    shimmer_frameLayout.stopShimmer();
                                    shimmer_frameLayout.setVisibility(View.GONE);
                                }
                            }
                            else if(str_transaction_flag.equals("LUMPSUM")){
                                if(selectedItems_listLumpsum.size()>0){
                                    linear_buttons.setVisibility(View.VISIBLE);
                                    ifaOrderCart_recyclerAdapter_lumpsum =new IFAOrderCart_RecyclerAdapter_Lumpsum(getContext(), selectedItems_listLumpsum,new IFAOrderCart_RecyclerAdapter_Lumpsum.OnItemCheckListener() {
                                        @Override
                                        public void onItemCheck(Cart_Details_ArrayOfResponse item,int position) {
                                            // Same single-client rule as the SIP tab, but the tick
                                            // state is stored in the separate checked_lumpsum
                                            // field of each row and the ticks go to
                                            // selectedItems_Lumpsumlist.
                                            if(selectedItems_Lumpsumlist.size()==0){
                                                selectedItems_Lumpsumlist.add(item);
                                                selectedItems_listLumpsum.get(position).setChecked_lumpsum(true);
                                                strClientName= item.getClientName();
                                                //Checking if same client's Orders are selected or not
                                            }else if(selectedItems_Lumpsumlist.get(0).getClientUccCode().equals(item.getClientUccCode())){
                                                selectedItems_Lumpsumlist.add(item);
                                                selectedItems_listLumpsum.get(position).setChecked_lumpsum(true);
                                            }else if(!selectedItems_Lumpsumlist.get(0).getClientUccCode().equals(item.getClientUccCode())){
                                                // A rejected tick is turned back off in the model
                                                // and the whole list is redrawn so the checkbox the
                                                // row click toggled on shows unticked again.
                                                selectedItems_listLumpsum.get(position).setChecked_lumpsum(false);
                                                ifaOrderCart_recyclerAdapter_lumpsum.notifyDataSetChanged();
                                                selectedItems_Lumpsumlist.remove(item);
                                                Constant_class.setSnackBar(linear_parent_ordercart,"Bulk Order can be selected for One Client at one time.\nPlease select orders for One Client.");
                                            }

                                            if(selectedItems_Lumpsumlist.size()>0){
                                                btn_add_more.setVisibility(View.GONE);
                                                btn_invest_now.setVisibility(View.VISIBLE);
                                            }
                                            else if(selectedItems_Lumpsumlist.size()==0){
                                                btn_add_more.setVisibility(View.VISIBLE);
                                                btn_invest_now.setVisibility(View.GONE);
                                            }
                                        }

                                        @Override
                                        public void onItemUncheck(Cart_Details_ArrayOfResponse item,int position) {
                                            // Unticking removes the item from the one-time ticked
                                            // list and clears its model flag; the buttons then
                                            // follow the same rule as on the SIP tab.
                                            selectedItems_Lumpsumlist.remove(item);
                                            selectedItems_listLumpsum.get(position).setChecked_lumpsum(false);
                                            if(selectedItems_Lumpsumlist.size()>0){
                                                btn_add_more.setVisibility(View.GONE);
                                                btn_invest_now.setVisibility(View.VISIBLE);
                                            }
                                            else if(selectedItems_Lumpsumlist.size()==0){
                                                btn_add_more.setVisibility(View.VISIBLE);
                                                btn_invest_now.setVisibility(View.GONE);
                                            }
                                        }
                                    });

                                    shimmer_frameLayout.stopShimmer();
                                    shimmer_frameLayout.setVisibility(View.GONE);
                                    recycler_view_order_items_lumpsum.setAdapter(ifaOrderCart_recyclerAdapter_lumpsum);
                                    Constant_class.runLayoutAnimation(recycler_view_order_items_lumpsum);
                                }else {
                                    // One-time tab but no one-time rows: only the one-time empty
                                    // panel shows and the button bar is hidden.
                                    linear_buttons.setVisibility(View.GONE);
                                    relative_no_record_sip.setVisibility(View.GONE);
                                    relative_no_record_lumpsum.setVisibility(View.VISIBLE);
                                    shimmer_frameLayout.stopShimmer();
                                    shimmer_frameLayout.setVisibility(View.GONE);
                                }
                            }
                        }else {
                            // A successful response with no rows at all shows both empty panels,
                            // whichever tab is active, and leaves the old adapters in place.
                            linear_buttons.setVisibility(View.GONE);
                            relative_no_record_sip.setVisibility(View.VISIBLE);
                            relative_no_record_lumpsum.setVisibility(View.VISIBLE);
                            shimmer_frameLayout.stopShimmer();
                            shimmer_frameLayout.setVisibility(View.GONE);
                        }
                    }else {
                        linear_buttons.setVisibility(View.GONE);
                        relative_no_record_sip.setVisibility(View.VISIBLE);
                        relative_no_record_lumpsum.setVisibility(View.VISIBLE);
                        shimmer_frameLayout.stopShimmer();
                        shimmer_frameLayout.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    // Any exception while reading the response, such as a null body or a row with
                    // a null transaction type, ends with the shimmer stopped, the button bar
                    // hidden and both empty panels shown.
                    e.printStackTrace();
                    shimmer_frameLayout.stopShimmer();
                    shimmer_frameLayout.setVisibility(View.GONE);
                    linear_buttons.setVisibility(View.GONE);
                    relative_no_record_sip.setVisibility(View.VISIBLE);
                    relative_no_record_lumpsum.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Cart_Details_Response> call, Throwable t){
                // A transport failure shows the offline panel with its Retry button instead of the
                // empty panels; the current adapters and ticked lists are left as they were.
                t.printStackTrace();
                shimmer_frameLayout.stopShimmer();
                shimmer_frameLayout.setVisibility(View.GONE);
                relative_no_internet.setVisibility(View.VISIBLE);
            }
        });
    }

    //GetClient List API
    private void getClientList(){
        // Sends the distributor's login id as the ARN number and, on a "0" flag with rows,
        // rebuilds the parallel client lists used by the picker popup and by the success dialogs'
        // phone lookup.
        retrofitInterface= Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetDistributorTokenID());
        IFA_Common_Request_Pojo ifa_common_request_pojo=new IFA_Common_Request_Pojo();
        ifa_common_request_pojo.setARNNumber(sessionManager_module.GetDistributorLoginID());
        retrofitInterface.getClientList(ifa_common_request_pojo).enqueue(new Callback<ClientList_Response>() {
            @Override
            public void onResponse(Call<ClientList_Response> call, Response<ClientList_Response> response) {
                try {
                    if(response.body().getFlag().equals("0")){
                        if(response.body().getArrayOfResponse().size()>0){
                            // The lists are recreated only when rows come back. A non-"0" flag, an
                            // empty result or a failure leaves the previous lists, or null before
                            // the first success; openClientListDialog and both success dialogs
                            // check Client_Name for null before reading them.
                            clientList_arrayOfResponses=new ArrayList<>();
                            clientList_arrayOfResponses.clear();

                            Client_Name=new ArrayList<>();
                            Client_Name.clear();

                            Client_id=new ArrayList<>();
                            Client_id.clear();
                            Client_Email=new ArrayList<>();
                            Client_Email.clear();
                            Client_Ucc=new ArrayList<>();
                            Client_Ucc.clear();
                            Client_MobileNumber=new ArrayList<>();
                            Client_MobileNumber.clear();
                            clientList_arrayOfResponses=response.body().getArrayOfResponse();

                            for(int i=0;i<clientList_arrayOfResponses.size();i++){
                                    // Clients without a UCC code are left out of every parallel
                                    // list, so they cannot be picked. Each kept client adds
                                    // exactly one entry to all five lists, which keeps their
                                    // indexes aligned. Example: for clients whose UCC codes are X,
                                    // empty and Y, index 1 in the lists is the third client.
                                    if (!clientList_arrayOfResponses.get(i).getUCCCode().equals("")) {
                                        Client_Name.add(clientList_arrayOfResponses.get(i).getClientName());
                                        Client_id.add(clientList_arrayOfResponses.get(i).getClientBasicInfoId());
                                        Client_Email.add(clientList_arrayOfResponses.get(i).getEmailID());
                                        Client_Ucc.add(clientList_arrayOfResponses.get(i).getUCCCode());
                                        Client_MobileNumber.add(clientList_arrayOfResponses.get(i).getMobileNumber());
                                    }
                            }
                        }else {
                            Constant_class.setSnackBar(linear_parent_ordercart,"No Client Found.");
                        }
                    }else {
                        Constant_class.setSnackBar(linear_parent_ordercart,"No Client Found.");
                    }
                }catch (Exception e){
                    // Errors only print a stack trace; nothing is shown to the user, and the lists
                    // keep whatever entries were added before the failure.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ClientList_Response> call, Throwable t) {
                // A failed request is silent here; if no list was ever loaded, opening the picker
                // later shows the generic error snackbar.
                t.printStackTrace();
            }
        });
    }

    //For SIP Transaction API
    private void investToSIP(){
        // Builds one SIP request per ticked item, in tick order. The response callback matches
        // each result back to the ticked item at the same index, so this order must not change
        // between building the request and reading the response.
        sip_requestPojos=new ArrayList<>();
        sip_requestPojos.clear();
        for(int i=0;i<selectedItems_SIPlist.size();i++){
            SIP_RequestPojo sipPlaceOrder_requestPojo=new SIP_RequestPojo();
            // Dividend option, amount, client id, scheme code and name, SIP mode and start date
            // come from the cart row; email, folio, frequency, end date, sub-broker code and user
            // type are the same fixed values for every request built here.
            sipPlaceOrder_requestPojo.setIsDivReinvest(selectedItems_SIPlist.get(i).getDividendOption());
            sipPlaceOrder_requestPojo.setAmount(String.valueOf(selectedItems_SIPlist.get(i).getAmount()));
            sipPlaceOrder_requestPojo.setClientBasicInfoID(String.valueOf(selectedItems_SIPlist.get(i).getClientBasicInfoId()));
            sipPlaceOrder_requestPojo.setEmailId("");
            sipPlaceOrder_requestPojo.setFolioNumber("0");
            sipPlaceOrder_requestPojo.setFrequency("Monthly");
            sipPlaceOrder_requestPojo.setFromScheme(String.valueOf(selectedItems_SIPlist.get(i).getSchemeCode()));
            sipPlaceOrder_requestPojo.setFundName(selectedItems_SIPlist.get(i).getSchemeName());
            sipPlaceOrder_requestPojo.setSIPEndDate("01/01/2099");
            sipPlaceOrder_requestPojo.setSIPMode(selectedItems_SIPlist.get(i).getSIPMode());
            sipPlaceOrder_requestPojo.setSIPStartDate(selectedItems_SIPlist.get(i).getSIPStartDate());
            sipPlaceOrder_requestPojo.setSubbrokerCode("1");
            sipPlaceOrder_requestPojo.setUccCode(String.valueOf(selectedItems_SIPlist.get(i).getClientUccCode()));
            sipPlaceOrder_requestPojo.setUserType("3");
            sip_requestPojos.add(sipPlaceOrder_requestPojo);
        }
        investInSIP(sip_requestPojos);
    }

    //SIP InvestNow Call
    private void investInSIP(List<SIP_RequestPojo> sipPlaceOrder_requestPojos) {
        // A non-cancellable, untitled progress dialog with a transparent window covers the screen
        // until the callback dismisses it, which both onResponse and onFailure do.
        pDialog = new Dialog(getContext());
        //No title for the dialog
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        retrofitInterface= Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetDistributorTokenID());
        retrofitInterface.getSIPResponse(sipPlaceOrder_requestPojos).enqueue(new Callback<TransactionEntities_responsePojo>() {
            @Override
            public void onResponse(Call<TransactionEntities_responsePojo> call, Response<TransactionEntities_responsePojo> response) {
                // Dismissed before anything else so every outcome below, including an exception,
                // leaves the screen usable.
                pDialog.dismiss();
                try {
                    List<Cart_Details_ArrayOfResponse> failedTransaction_list1;
                    List<TransactionReturnEntities_Pojo> transactionReturnEntities1_list=new ArrayList<>();
                    transactionReturnEntities1_list.clear();
                    transactionReturnEntities1_list=response.body().getTransactionReturnEntities1();
                    failedTransaction_list1=new ArrayList<>();
                    failedTransaction_list1.clear();
                    failedTransaction_list=new ArrayList<>();
                    failedTransaction_list.clear();
                    schemeName_list=new ArrayList<>();
                    schemeName_list.clear();
                    transactionError_list=new ArrayList<>();
                    transactionError_list.clear();
                    ClientName_list=new ArrayList<>();
                    ClientName_list.clear();
                    listPaymentUrl=new ArrayList<>();
                    listPaymentUrl.clear();
                    // Each result with success flag "0" adds its payment link, and each with flag
                    // "1" marks the ticked item at the same index as failed, with the server's
                    // message. Example: three ticked items with flags 0, 1, 0 give two links and
                    // one failure, the second ticked item. A result with any other flag counts as
                    // neither.
                    for(int i=0;i<transactionReturnEntities1_list.size();i++){
                        if(transactionReturnEntities1_list.get(i).getSuccessFlag().equals("0")){
                            listPaymentUrl.add(transactionReturnEntities1_list.get(i).getPaymentUrl());
                        }else if(transactionReturnEntities1_list.get(i).getSuccessFlag().equals("1")){
                            failedTransaction_list.add(selectedItems_SIPlist.get(i));
                            transactionError_list.add(transactionReturnEntities1_list.get(i).getMessage());
                        }
                    }

                    // Each failure adds its scheme and client name from the failed cart item;
                    // together with the messages gathered above they form three index-aligned
                    // lists for IFAFailedTransaction_BaseAdapter.
                    if(failedTransaction_list.size()>0){
                        for(int i=0;i<failedTransaction_list.size();i++){
                            schemeName_list.add(failedTransaction_list.get(i).getSchemeName());
                            ClientName_list.add(failedTransaction_list.get(i).getClientName());
                        }
                        if(schemeName_list.size()!=0) {
                            View view = View.inflate(getContext(), R.layout.errorpop_up, null);
                            ListView listview = (ListView) view.findViewById(R.id.listview);
                            listview.setDividerHeight(0);
                            listview.setAdapter(new IFAFailedTransaction_BaseAdapter(getContext(), schemeName_list,ClientName_list,transactionError_list));
                            // The failure dialog cannot be cancelled, so the user must press OK,
                            // which then runs the same success-or-dashboard step as the no-failure
                            // branch further down.
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                            alertDialogBuilder.setView(view);
                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            if(listPaymentUrl.size()>0){
                                                // The loop only acts at its last index, so
                                                // paymentUrl becomes the last success link and the
                                                // success dialog opens once. Example: with two
                                                // links, i=0 does nothing and i=1 takes the second
                                                // link.
                                                for(int i=0;i<listPaymentUrl.size();i++){
                                                    if(i==listPaymentUrl.size()-1){
                                                        paymentUrl=listPaymentUrl.get(i);
                                                        AlertMessageSIP();
                                                        return;
                                                    }
                                                }
                                            }else {
                                                // No order succeeded: the dashboard is opened with
                                                // the cart_to_dashboard redirection extra and the
                                                // host activity is finished.
                                                Intent traveldesk_intent=new Intent(getActivity(), IFA_DashboardActivity.class);
                                                traveldesk_intent.putExtra("Redirection","cart_to_dashboard");
                                                getActivity().startActivity(traveldesk_intent);
                                                getActivity().finish();
                                            }
                                        }
                                    });
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        }
                    }
                    else if(failedTransaction_list.size()==0){
                        // With no failures, the success or dashboard step runs at once, without
                        // the failure dialog.
                        schemeName_list=new ArrayList<>();
                        schemeName_list.clear();
                            if(listPaymentUrl.size()>0){
                                for(int i=0;i<listPaymentUrl.size();i++){
                                    if(i==listPaymentUrl.size()-1){
                                        paymentUrl=listPaymentUrl.get(i);
                                        AlertMessageSIP();
                                        return;
                                    }
                                }
                            }else {
                                Intent traveldesk_intent=new Intent(getActivity(), IFA_DashboardActivity.class);
                                traveldesk_intent.putExtra("Redirection","cart_to_dashboard");
                                getActivity().startActivity(traveldesk_intent);
                                getActivity().finish();
                            }
                    }

                }catch (Exception e){
                    // Reached for example on a null body, or when a result flagged "1" sits at an
                    // index beyond the ticked list; only a snackbar is shown, since the progress
                    // dialog is already gone.
                    e.printStackTrace();
                    Constant_class.setSnackBar(linear_parent_ordercart,"Something went wrong.");
                }
            }

            @Override
            public void onFailure(Call<TransactionEntities_responsePojo> call, Throwable t) {
                t.printStackTrace();
                // The ticked lists and buttons are left unchanged, so Invest Now can be pressed
                // again after this message.
                pDialog.dismiss();
                Constant_class.setSnackBar(linear_parent_ordercart,"Something went wrong.");
            }
        });
    }

    //For Lumpsum Transaction API
    private void investToLumpsum() {
        // Same as investToSIP but without frequency or dates and with the mode fixed to "LUMPSUM";
        // results are matched back by index to selectedItems_Lumpsumlist, so tick order must be
        // kept here too.
        lumpSum_requestPojos = new ArrayList<>();
        lumpSum_requestPojos.clear();
        for (int i = 0; i < selectedItems_Lumpsumlist.size(); i++) {
            LumpSum_RequestPojo lumpSum_requestPojo = new LumpSum_RequestPojo();
            lumpSum_requestPojo.setIsDivReinvest(selectedItems_Lumpsumlist.get(i).getDividendOption());
            lumpSum_requestPojo.setAmount(String.valueOf(selectedItems_Lumpsumlist.get(i).getAmount()));
            lumpSum_requestPojo.setClientBasicInfoID(String.valueOf(selectedItems_Lumpsumlist.get(i).getClientBasicInfoId()));
            lumpSum_requestPojo.setEmailId("");
            lumpSum_requestPojo.setFolioNumber("0");
            lumpSum_requestPojo.setFromScheme(String.valueOf(selectedItems_Lumpsumlist.get(i).getSchemeCode()));
            lumpSum_requestPojo.setFundName(selectedItems_Lumpsumlist.get(i).getSchemeName());
            lumpSum_requestPojo.setSIPMode("LUMPSUM");
            lumpSum_requestPojo.setSubbrokerCode("1");
            lumpSum_requestPojo.setUccCode(String.valueOf(selectedItems_Lumpsumlist.get(i).getClientUccCode()));
            lumpSum_requestPojo.setUserType("3");

            lumpSum_requestPojos.add(lumpSum_requestPojo);
        }
        investinLumpsum(lumpSum_requestPojos);
    }

    //Lumpsum InvestNow Call
    private void investinLumpsum(List<LumpSum_RequestPojo> lumpSum_requestPojos) {
        // Same progress dialog and result handling as investInSIP, except that success links go to
        // listPaymentUrlLumpsum and lead to AlertMessageLumpsum.
        pDialog = new Dialog(getContext());
        //No title for the dialog
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        retrofitInterface= Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetDistributorTokenID());
        retrofitInterface.getLumpsumResponse(lumpSum_requestPojos).enqueue(new Callback<TransactionEntities_responsePojo>() {
            @Override
            public void onResponse(Call<TransactionEntities_responsePojo> call, Response<TransactionEntities_responsePojo> response) {
                pDialog.dismiss();
                try {
                    List<Cart_Details_ArrayOfResponse> failedTransaction_list1;
                    List<TransactionReturnEntities_Pojo> transactionReturnEntities1_list=new ArrayList<>();
                    transactionReturnEntities1_list.clear();
                    transactionReturnEntities1_list=response.body().getTransactionReturnEntities1();
                    failedTransaction_list1=new ArrayList<>();
                    failedTransaction_list1.clear();
                    failedTransaction_list=new ArrayList<>();
                    failedTransaction_list.clear();
                    schemeName_list=new ArrayList<>();
                    schemeName_list.clear();
                    transactionError_list=new ArrayList<>();
                    transactionError_list.clear();
                    ClientName_list=new ArrayList<>();
                    ClientName_list.clear();
                    listPaymentUrlLumpsum=new ArrayList<>();
                    listPaymentUrlLumpsum.clear();
                    // Results are paired by index with selectedItems_Lumpsumlist, so the i-th
                    // result must belong to the i-th ticked one-time item; flag "0" collects a
                    // link and flag "1" records a failure.
                    for(int i=0;i<transactionReturnEntities1_list.size();i++){
                        if(transactionReturnEntities1_list.get(i).getSuccessFlag().equals("0")){
                            listPaymentUrlLumpsum.add(transactionReturnEntities1_list.get(i).getPaymentUrl());
                        }else if(transactionReturnEntities1_list.get(i).getSuccessFlag().equals("1")){
                            failedTransaction_list.add(selectedItems_Lumpsumlist.get(i));
                            transactionError_list.add(transactionReturnEntities1_list.get(i).getMessage());
                        }
                    }

                    if(failedTransaction_list.size()>0){
                        for(int i=0;i<failedTransaction_list.size();i++){
                            schemeName_list.add(failedTransaction_list.get(i).getSchemeName());
                            ClientName_list.add(failedTransaction_list.get(i).getClientName());
                        }
                        if(schemeName_list.size()!=0) {
                            View view = View.inflate(getContext(), R.layout.errorpop_up, null);
                            ListView listview = (ListView) view.findViewById(R.id.listview);
                            listview.setDividerHeight(0);
                            listview.setAdapter(new IFAFailedTransaction_BaseAdapter(getContext(), schemeName_list,ClientName_list,transactionError_list));
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                            alertDialogBuilder.setView(view);
                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            if(listPaymentUrlLumpsum.size()>0){
                                                // As in the SIP path, only the final index acts, so
                                                // paymentUrl becomes the last one-time success link
                                                // and the success dialog opens once.
                                                for(int i=0;i<listPaymentUrlLumpsum.size();i++){
                                                    if(i==listPaymentUrlLumpsum.size()-1){
                                                        paymentUrl=listPaymentUrlLumpsum.get(i);
                                                        AlertMessageLumpsum();
                                                        return;
                                                    }
                                                }
                                            }else {
                                                Intent traveldesk_intent=new Intent(getActivity(), IFA_DashboardActivity.class);
                                                traveldesk_intent.putExtra("Redirection","cart_to_dashboard");
                                                getActivity().startActivity(traveldesk_intent);
                                                getActivity().finish();
                                            }
                                        }
                                    });
                            AlertDialog alertDialog = alertDialogBuilder.create();

                            alertDialog.show();
                        }
                    }
                    else if(failedTransaction_list.size()==0){
                        // Without failures the one-time success dialog, or the dashboard when no
                        // link came back, follows immediately.
                        schemeName_list=new ArrayList<>();
                        schemeName_list.clear();
                                if(listPaymentUrlLumpsum.size()>0){
                                    for(int i=0;i<listPaymentUrlLumpsum.size();i++){
                                        if(i==listPaymentUrlLumpsum.size()-1){
                                            paymentUrl=listPaymentUrlLumpsum.get(i);
                                            AlertMessageLumpsum();
                                            return;
                                        }
                                    }
                                }else {
                                    Intent traveldesk_intent=new Intent(getActivity(), IFA_DashboardActivity.class);
                                    traveldesk_intent.putExtra("Redirection","cart_to_dashboard");
                                    getActivity().startActivity(traveldesk_intent);
                                    getActivity().finish();
                                }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    Constant_class.setSnackBar(linear_parent_ordercart,"Something went wrong.");
                }
            }

            @Override
            public void onFailure(Call<TransactionEntities_responsePojo> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
                Constant_class.setSnackBar(linear_parent_ordercart,"Something went wrong.");
            }
        });
    }

    //Alert Message For Lumpsum
    private void AlertMessageLumpsum() {
        // Shows the one-time success dialog with Call Client and Main Menu actions tinted with the
        // session's theme colour; it cannot be cancelled, so one of the two actions must be chosen
        // to leave it.
        View view = getActivity().getLayoutInflater().inflate(R.layout.lumpsum_alert_dialog, null);
        LinearLayout alert_dialog_layout = (LinearLayout)view.findViewById(R.id.linear_sip_dialog);
        TextView textView_headerText = (TextView)view.findViewById(R.id.textView_headerText);
        TextView textView_callClient = (TextView)view.findViewById(R.id.textView_callClient);
        TextView textView_MainMenu = (TextView)view.findViewById(R.id.textView_MainMenu);
        Constant_class.overrideFonts(getActivity(),alert_dialog_layout);
        Constant_class.setFontFamilyExtraBoldTextView(getActivity(),textView_headerText);
        Constant_class.setFontFamilyExtraBoldTextView(getActivity(),textView_callClient);
        textView_callClient.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        textView_MainMenu.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(false);
        //Look up the selected client's mobile number
        for(int j=0;Client_Name!=null && j<Client_Name.size();j++){
            // If no entry matches the picked id, or no client list is loaded,
            // str_client_mobile_number keeps its earlier value, which is the number set by an
            // earlier pick or the empty initial value.
            if(str_ClientBasic_id.equals(Client_id.get(j))){
                str_client_mobile_number=Client_MobileNumber.get(j);
                break;
            }
        }

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        // Call Client dismisses the dialog and then dials, or first asks for the call permission
        // when it is missing.
        textView_callClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                makePhoneCall();
            }
        });
        // Main Menu reopens the dashboard and finishes the host activity.
        textView_MainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                startActivity(new Intent(getActivity(), IFA_DashboardActivity.class));
                getActivity().finish();
            }
        });
    }

    //Opening a dialog for Client list
    private void openClientListDialog() {
        // The popup opens only when the client list has at least one client; before the first
        // successful load, or after an empty one, a generic snackbar appears instead.
        if(Client_Name!=null && Client_Name.size()>0){
            View customView = getActivity().getLayoutInflater().inflate(R.layout.state_popup, null);
            EditText edit_search=(EditText)customView.findViewById(R.id.edit_search);
            LinearLayout linear_dismiss=(LinearLayout)customView.findViewById(R.id.linear_dismiss);
            LinearLayout linear_state_parent=(LinearLayout)customView.findViewById(R.id.linear_state_parent);
            list_popup=(ListView)customView. findViewById(R.id.list_popup);
            Constant_class.overrideFonts(getContext(),linear_state_parent);
            // The adapter is backed by Client_Name itself; overriding getView only applies the app
            // font to each row's text view.
            final ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(getContext(),android.R.layout.simple_list_item_1,Client_Name){
                @NonNull
                @Override
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView tv = (TextView) view.findViewById(android.R.id.text1);
                    Constant_class.overrideFonts(getContext(),tv);
                    return view;
                }
            };

            list_popup.setAdapter(arrayAdapter);
            // A full-screen, focusable popup, so its search field can receive keyboard input while
            // it is shown; the dismiss area and a row tap both close it.
            pw = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pw.setAnimationStyle(R.style.animationName);
            pw.showAtLocation(linear_parent_ordercart, Gravity.CENTER,0,0);
            edit_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filtering goes through ArrayAdapter's own filter, so list positions in the
                    // item click refer to the filtered rows, not to indexes in Client_Name.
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
                public void onItemClick(AdapterView<?> adapterView, View view,final int i, long l) {
                    // The chosen client is applied 250 ms after the tap by a handler on the main
                    // thread, and the popup is dismissed at the end of that step.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The tapped name is mapped back to the full parallel lists, so
                            // filtered positions do not matter. The filter keeps Client_Name's own
                            // String objects, so matching by identity tells apart clients sharing
                            // a name.
                            Object pickedName=list_popup.getItemAtPosition(i);
                            strClientName=pickedName.toString();
                            // indexOf finds the first equal name, then the identity scan replaces
                            // it with the index of the exact String object shown. Example: names
                            // A, B, A with the third row tapped give 0 from indexOf, then the scan
                            // sets 2.
                            int position_client=Client_Name.indexOf(strClientName);
                            for(int j=0;j<Client_Name.size();j++){
                                if(Client_Name.get(j)==pickedName) position_client=j;
                            }
                            // One index reads every parallel list, which is why getClientList must
                            // append to all of them together.
                            str_ClientBasic_id =Client_id.get(position_client);
                            str_clientEmail_ID =Client_Email.get(position_client);
                            str_client_Ucc_Code=Client_Ucc.get(position_client);
                            Log.e("BasicInfo ID",str_ClientBasic_id);
                            str_client_mobile_number=Client_MobileNumber.get(position_client);
                            edtText_searchClientName.setText(strClientName);
                            // Both lists are emptied before the filtered reload so rows of the
                            // previous client do not stay on screen; the reload also resets both
                            // ticked lists.
                            recycler_view_order_items.setAdapter(null);
                            recycler_view_order_items_lumpsum.setAdapter(null);
                            getOrderCartDetails(str_ClientBasic_id);
                            imageView_search.setImageDrawable(getResources().getDrawable(R.drawable.ic_clear_button));
                            imageView_search.setEnabled(true);
                            pw.dismiss();
                        }
                    },250);
                }
            });
       }else {
            Constant_class.setSnackBar(linear_parent_ordercart,"Something went wrong.");
        }

    }

    //Alert Message For SIP
    private void AlertMessageSIP() {
        // SIP counterpart of AlertMessageLumpsum, inflating the SIP dialog layout; the theme
        // tinting, phone lookup and both actions behave the same way.
        View view = getActivity().getLayoutInflater().inflate(R.layout.sip_alert_dialog, null);
        LinearLayout alert_dialog_layout = (LinearLayout)view.findViewById(R.id.linear_sip_dialog);
        TextView textView_headerText_sip = (TextView)view.findViewById(R.id.textView_headerText);
        TextView textView_callClient_sip = (TextView)view.findViewById(R.id.textView_callClient);
        TextView textView_MainMenu_sip = (TextView)view.findViewById(R.id.textView_MainMenu);

        Constant_class.overrideFonts(getActivity(),alert_dialog_layout);
        Constant_class.setFontFamilyExtraBoldTextView(getActivity(),textView_headerText_sip);
        Constant_class.setFontFamilyExtraBoldTextView(getActivity(),textView_callClient_sip);
        textView_callClient_sip.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        textView_MainMenu_sip.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(false);
        //Look up the selected client's mobile number
        for(int j=0;Client_Name!=null && j<Client_Name.size();j++){
            // Same lookup as in the one-time dialog: the first client whose id equals the picked
            // id supplies the number; without a match the earlier number is kept.
            if(str_ClientBasic_id.equals(Client_id.get(j))){
                str_client_mobile_number=Client_MobileNumber.get(j);
                break;
            }
        }

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        textView_callClient_sip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                makePhoneCall();
            }
        });
        textView_MainMenu_sip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                startActivity(new Intent(getActivity(), IFA_DashboardActivity.class));
                getActivity().finish();
            }
        });
    }

    //Method for Calling
    private void makePhoneCall() {
        // ACTION_CALL places the call directly and needs the CALL_PHONE runtime permission; when
        // it is not granted, the permission is requested and nothing is dialled on this call.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_CALL);
        } else {
            // Builds a tel: URI from the stored number, so a stored 9000000000 becomes
            // tel:9000000000.
            String dial = "tel:" + str_client_mobile_number;
            Intent intent=new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse(dial));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for REQUEST_CALL retries the call; a denial, or a result with no entries,
        // does nothing further.
        if (requestCode == REQUEST_CALL) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                makePhoneCall();
            }
        }
    }

    //Alert For Transactions
    public void Alert_Transaction(String errorMsg) {
        // Shows a non-cancellable message whose OK button opens the dashboard and finishes the
        // host activity.
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(errorMsg);
        alertDialogBuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        startActivity(new Intent(getActivity(), IFA_DashboardActivity.class));
                        getActivity().finish();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        TextView messageTv  = (TextView) alertDialog.findViewById(android.R.id.message);
        Constant_class.overrideFonts(getContext(),messageTv);
        alertDialog.show();
    }

    //Failed Transaction Adapter
    private static class IFAFailedTransaction_BaseAdapter extends BaseAdapter {
        /**
         * Rows for the failed-order dialog, read from three index-aligned lists; getCount uses the
         * scheme list, so the client and error lists must be at least as long.
         */
        Context context;
        ArrayList<String> schemeName_list;
        ArrayList<String> clientName_list;
        ArrayList<String> transactionError_list;
        /**
         * Shared by all instances; each new adapter replaces it with an inflater from its own
         * context.
         */
        private static LayoutInflater inflater = null;

        public IFAFailedTransaction_BaseAdapter(Context context, ArrayList<String> schemeName_list, ArrayList<String> clientName_list, ArrayList<String> transactionError_list) {
            this.context = context;
            this.schemeName_list = schemeName_list;
            this.clientName_list = clientName_list;
            this.transactionError_list = transactionError_list;
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public class Holder {
            TextView textView_SchemeName;
            TextView textViewError_Message;
            LinearLayout parent_linear_layout;
            TextView textView_ClientName;
        }

        @Override
        public int getCount() {
            return schemeName_list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than a row object.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call without reusing convertView, and the Holder only
            // groups that row's views locally.
            final Holder holder = new Holder();
            View view = inflater.inflate(R.layout.error_item_ifa, null);
            holder.textView_SchemeName = (TextView) view.findViewById(R.id.textView_SchemeName);
            holder.textViewError_Message = (TextView) view.findViewById(R.id.textViewError_Message);
            holder.parent_linear_layout=(LinearLayout) view.findViewById(R.id.parent_linear_layout);
            holder.textView_ClientName=(TextView) view.findViewById(R.id.textView_ClientName);
            Constant_class.overrideFonts(context,holder.parent_linear_layout);


            holder.textView_SchemeName.setText(schemeName_list.get(position));
            holder.textViewError_Message.setText(transactionError_list.get(position));
            holder.textView_ClientName.setText(clientName_list.get(position));

            return view;
        }
    }

    //IFA OrderCart Recycler Adapter
    public static class IFAOrderCart_RecyclerAdapter extends RecyclerView.Adapter<IFAOrderCart_RecyclerAdapter.ViewHolder> {
        /**
         * Adapter for the SIP tab's list. It reads the checked flag that the fragment's listener
         * sets on the same row objects, so a rebound row shows its current tick.
         */
        Context context;
        AppThemeManager appThemeManager;
        SessionManager_Module sessionManager_module;
        NumberFormat numberFormat;
        List<Cart_Details_ArrayOfResponse> cart_details_arrayOfResponses;

        public IFAOrderCart_RecyclerAdapter(Context context, List<Cart_Details_ArrayOfResponse> cart_details_arrayOfResponses,@NonNull OnItemCheckListener onItemClick) {
            this.context=context;
            sessionManager_module=new SessionManager_Module(context);
            appThemeManager=new AppThemeManager(context,sessionManager_module.GetAppThemeSchemeColorOne());
            this.cart_details_arrayOfResponses = cart_details_arrayOfResponses;
            this.onItemClick = onItemClick;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ifa_recycler_cart_item, parent, false);
            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // The formatter is rebuilt on each bind with no fraction digits; amounts are already
            // cut to whole units by intValue below, so the rounding mode never meets a fraction.
            // Example: 1500.75 becomes 1500 and prints as a currency value with no decimals.
            numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
            numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
            numberFormat.setMinimumFractionDigits(0);
            numberFormat.setMaximumFractionDigits(0);
            numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
            numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
            numberFormat.setMinimumFractionDigits(0);
            numberFormat.setMaximumFractionDigits(0);
            // The checkbox is set from the model on every bind because views are recycled; without
            // this a reused view would show another row's tick.
            if(cart_details_arrayOfResponses.get(position).getChecked()){
                holder.checkBox_selectScheme.setChecked(true);
            }else {
                holder.checkBox_selectScheme.setChecked(false);
            }

            holder.textView_ClientName.setText(cart_details_arrayOfResponses.get(position).getClientName());

            if(holder instanceof IFAOrderCart_RecyclerAdapter.ViewHolder) {
                final Cart_Details_ArrayOfResponse currentItem = cart_details_arrayOfResponses.get(position);
                holder.textView_schemeName.setText(cart_details_arrayOfResponses.get(position).getSchemeName());
                // One row layout serves both types: SIP rows show the SIP block with start date,
                // amount and mode, and LUMPSUM rows show the one-time block. A row of any other
                // type leaves both blocks as they were inflated or last bound.
                if(cart_details_arrayOfResponses.get(position).getTransactionType().equals("SIP")){
                    holder.linear_layout_sip.setVisibility(View.VISIBLE);
                    holder.linear_layout_lumsum.setVisibility(View.GONE);
                    holder.textView_sipDate.setText(cart_details_arrayOfResponses.get(position).getSIPStartDate());
                    // The amount is truncated toward zero to a whole number before formatting.
                    double amount= cart_details_arrayOfResponses.get(position).getAmount().intValue();
                    holder.textView_orderAmount.setText(numberFormat.format(amount));
                    holder.textView_orderAmount.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
                    holder.textView_sipMode.setText(cart_details_arrayOfResponses.get(position).getSIPMode());

                }
                else if(cart_details_arrayOfResponses.get(position).getTransactionType().equals("LUMPSUM")){
                    holder.linear_layout_sip.setVisibility(View.GONE);
                    holder.linear_layout_lumsum.setVisibility(View.VISIBLE);
                    holder.textView_lumpsumMode.setTextColor(Color.parseColor("#31b74e"));
                    holder.textView_lumpsumMode.setText(cart_details_arrayOfResponses.get(position).getTransactionType());
                    double amount= cart_details_arrayOfResponses.get(position).getAmount().intValue();
                    holder.textView_lumsumAmount.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
                    holder.textView_lumsumAmount.setText(numberFormat.format(amount));

                }

                // A tap anywhere on the row toggles the checkbox, which ignores direct taps, and
                // reports check or uncheck with the position captured at bind time. The fragment
                // may refuse a check, reset the model and redraw through notifyDataSetChanged.
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.checkBox_selectScheme.setChecked(!holder.checkBox_selectScheme.isChecked());
                        if (holder.checkBox_selectScheme.isChecked()){
                            onItemClick.onItemCheck(currentItem,position);
                        } else {
                            onItemClick.onItemUncheck(currentItem,position);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts the list passed in by the fragment, which holds only SIP rows.
            return cart_details_arrayOfResponses.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            TextView textView_orderAmount,textView_schemeName,textView_sipDate,textView_sipMode,textView_lumsumAmount,
                    textView_lumpsumMode,textView_ClientName,textView_text_SIPDate,textView_text_SIPAMT,textView_text_SIPInvType,
                    textView_text_LSAmt,textView_text_LSInvType;
            LinearLayout linear_layout_sip,linear_layout_lumsum,linear_cart_item;
            AppCompatCheckBox checkBox_selectScheme;
            public ViewHolder(@NonNull View item_view) {
                super(item_view);
                textView_orderAmount=(TextView)item_view.findViewById(R.id.textView_orderAmount);
                textView_schemeName=(TextView)item_view.findViewById(R.id.textView_schemeName);
                textView_sipDate=(TextView)item_view.findViewById(R.id.textView_sipDate);
                textView_sipMode=(TextView)item_view.findViewById(R.id.textView_sipMode);
                textView_lumsumAmount=(TextView)item_view.findViewById(R.id.textView_lumsumAmount);
                textView_lumpsumMode=(TextView)item_view.findViewById(R.id.textView_lumpsumMode);
                linear_layout_sip=(LinearLayout)item_view.findViewById(R.id.linear_layout_sip);
                linear_layout_lumsum=(LinearLayout)item_view.findViewById(R.id.linear_layout_lumsum);
                linear_cart_item=(LinearLayout)item_view.findViewById(R.id.linear_cart_item);
                textView_ClientName=(TextView)item_view.findViewById(R.id.textView_ClientName);
                checkBox_selectScheme=(AppCompatCheckBox)item_view.findViewById(R.id.checkBox_selectScheme);
                textView_text_SIPDate=(TextView)item_view.findViewById(R.id.textView_text_SIPDate);
                textView_text_SIPAMT=(TextView)item_view.findViewById(R.id.textView_text_SIPAMT);
                textView_text_SIPInvType=(TextView)item_view.findViewById(R.id.textView_text_SIPInvType);
                textView_text_LSAmt=(TextView)item_view.findViewById(R.id.textView_text_LSAmt);
                textView_text_LSInvType=(TextView)item_view.findViewById(R.id.textView_text_LSInvType);
                // Text sizes are pixel values converted by px2sp: 24 for field labels, 32 for
                // values, 38 for the client name and 40 for the scheme name.
                textView_ClientName.setTextSize(appThemeManager.px2sp(context,38.0f));
                textView_schemeName.setTextSize(appThemeManager.px2sp(context,40.0f));
                textView_sipDate.setTextSize(appThemeManager.px2sp(context,32.0f));
                textView_sipMode.setTextSize(appThemeManager.px2sp(context,32.0f));
                textView_lumsumAmount.setTextSize(appThemeManager.px2sp(context,32.0f));
                textView_lumpsumMode.setTextSize(appThemeManager.px2sp(context,32.0f));

                textView_text_SIPDate.setTextSize(appThemeManager.px2sp(context,24.0f));
                textView_text_SIPAMT.setTextSize(appThemeManager.px2sp(context,24.0f));
                textView_text_SIPInvType.setTextSize(appThemeManager.px2sp(context,24.0f));
                textView_text_LSAmt.setTextSize(appThemeManager.px2sp(context,24.0f));
                textView_text_LSInvType.setTextSize(appThemeManager.px2sp(context,24.0f));

                // The checkbox ignores direct taps so every toggle goes through the row click
                // listener and its callbacks.
                checkBox_selectScheme.setClickable(false);
                appThemeManager.setCheckBoxColor(checkBox_selectScheme);
                Constant_class.overrideFonts(context,linear_cart_item);
                Constant_class.setFontFamilyExtraBoldTextView(context,textView_schemeName);
            }
            public void setOnClickListener(View.OnClickListener onClickListener) {
                itemView.setOnClickListener(onClickListener);
            }
            }
            /**
             * Receives every row toggle; the click handler calls it without a null check, so the
             * constructor must be given a listener.
             */
            private @NonNull OnItemCheckListener onItemClick;

            //Callback for item check and uncheck
            interface OnItemCheckListener {
                /**
                 * Called after the checkbox has already been toggled; adapterPosition is the
                 * bind-time position in the list the adapter was given.
                 */
                void onItemCheck(Cart_Details_ArrayOfResponse item,int adapterPosition);

                void onItemUncheck(Cart_Details_ArrayOfResponse item,int adapterPosition);
            }
        }

    //IFA OrderCart Lumpsum Recycler Adapter
    private static class IFAOrderCart_RecyclerAdapter_Lumpsum extends RecyclerView.Adapter<IFAOrderCart_RecyclerAdapter_Lumpsum.ViewHolder> {
        /**
         * Adapter for the one-time tab; it reads the separate checked_lumpsum flag and fills only
         * the one-time block, for rows whose type is exactly LUMPSUM.
         */
        Context context;
        AppThemeManager appThemeManager;
        SessionManager_Module sessionManager_module;
        NumberFormat numberFormat;
        List<Cart_Details_ArrayOfResponse> selectedItems_listLumpsum;
        String str_color_code;

        public IFAOrderCart_RecyclerAdapter_Lumpsum(Context context, List<Cart_Details_ArrayOfResponse> selectedItems_listLumpsum, OnItemCheckListener onItemClick) {
            this.context = context;
            sessionManager_module = new SessionManager_Module(context);
            appThemeManager = new AppThemeManager(context, sessionManager_module.GetAppThemeSchemeColorOne());
            this.selectedItems_listLumpsum = selectedItems_listLumpsum;
            this.onItemClick = onItemClick;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ifa_recycler_cart_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // Same whole-unit currency formatting as the SIP adapter, rebuilt once per bind.
            numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
            numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
            numberFormat.setMinimumFractionDigits(0);
            numberFormat.setMaximumFractionDigits(0);
            if(selectedItems_listLumpsum.get(position).isChecked_lumpsum()){
                holder.checkBox_selectScheme.setChecked(true);
            }else {
                holder.checkBox_selectScheme.setChecked(false);
            }

            if(holder instanceof IFAOrderCart_RecyclerAdapter_Lumpsum.ViewHolder) {
                final Cart_Details_ArrayOfResponse currentItem = selectedItems_listLumpsum.get(position);
                holder.textView_schemeName.setText(selectedItems_listLumpsum.get(position).getSchemeName());
                holder.textView_ClientName.setText(selectedItems_listLumpsum.get(position).getClientName());
                // The fragment passes only LUMPSUM rows to this adapter, so this branch runs for
                // every row it receives.
                if(selectedItems_listLumpsum.get(position).getTransactionType().equals("LUMPSUM")){
                    holder.linear_layout_sip.setVisibility(View.GONE);
                    holder.linear_layout_lumsum.setVisibility(View.VISIBLE);
                    holder.textView_lumpsumMode.setTextColor(Color.parseColor("#31b74e"));
                    holder.textView_lumpsumMode.setText(selectedItems_listLumpsum.get(position).getTransactionType());
                    // As in the SIP adapter, the amount is cut to a whole number before
                    // formatting, so 2499.99 is shown as 2499.
                    double amount= selectedItems_listLumpsum.get(position).getAmount().intValue();
                    holder.textView_lumsumAmount.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
                    holder.textView_lumsumAmount.setText(numberFormat.format(amount));
                }

                // Same toggle-then-report click handling as the SIP adapter, including the
                // bind-time position.
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.checkBox_selectScheme.setChecked(!holder.checkBox_selectScheme.isChecked());
                        if (holder.checkBox_selectScheme.isChecked()){
                            onItemClick.onItemCheck(currentItem,position);
                        } else {
                            onItemClick.onItemUncheck(currentItem, position);
                        }
                    }
                });
            }


        }


        @Override
        public int getItemCount() {
            return selectedItems_listLumpsum.size();
        }

        private @NonNull
        OnItemCheckListener onItemClick;

        //Callback for item check and uncheck
        interface OnItemCheckListener {
            void onItemCheck(Cart_Details_ArrayOfResponse item,int adapterPosition);

            void onItemUncheck(Cart_Details_ArrayOfResponse item,int adapterPosition);
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            TextView textView_orderAmount,textView_schemeName,textView_sipDate,textView_sipMode,textView_lumsumAmount,
                    textView_lumpsumMode,textView_ClientName,textView_text_SIPDate,textView_text_SIPAMT,textView_text_SIPInvType,
                    textView_text_LSAmt,textView_text_LSInvType;
            LinearLayout linear_layout_sip,linear_layout_lumsum,linear_cart_item;
            AppCompatCheckBox checkBox_selectScheme;
            public ViewHolder(@NonNull View item_view) {
                super(item_view);
                textView_orderAmount=(TextView)item_view.findViewById(R.id.textView_orderAmount);
                textView_schemeName=(TextView)item_view.findViewById(R.id.textView_schemeName);
                textView_sipDate=(TextView)item_view.findViewById(R.id.textView_sipDate);
                textView_sipMode=(TextView)item_view.findViewById(R.id.textView_sipMode);
                textView_lumsumAmount=(TextView)item_view.findViewById(R.id.textView_lumsumAmount);
                textView_lumpsumMode=(TextView)item_view.findViewById(R.id.textView_lumpsumMode);
                linear_layout_sip=(LinearLayout)item_view.findViewById(R.id.linear_layout_sip);
                linear_layout_lumsum=(LinearLayout)item_view.findViewById(R.id.linear_layout_lumsum);
                linear_cart_item=(LinearLayout)item_view.findViewById(R.id.linear_cart_item);
                textView_ClientName=(TextView)item_view.findViewById(R.id.textView_ClientName);
                checkBox_selectScheme=(AppCompatCheckBox)item_view.findViewById(R.id.checkBox_selectScheme);
                textView_text_SIPDate=(TextView)item_view.findViewById(R.id.textView_text_SIPDate);
                textView_text_SIPAMT=(TextView)item_view.findViewById(R.id.textView_text_SIPAMT);
                textView_text_SIPInvType=(TextView)item_view.findViewById(R.id.textView_text_SIPInvType);
                textView_text_LSAmt=(TextView)item_view.findViewById(R.id.textView_text_LSAmt);
                textView_text_LSInvType=(TextView)item_view.findViewById(R.id.textView_text_LSInvType);
                // Same text sizing, non-clickable checkbox, checkbox tint and fonts as the SIP
                // adapter's ViewHolder.
                textView_ClientName.setTextSize(appThemeManager.px2sp(context,38.0f));
                textView_schemeName.setTextSize(appThemeManager.px2sp(context,40.0f));
                textView_sipDate.setTextSize(appThemeManager.px2sp(context,32.0f));
                textView_sipMode.setTextSize(appThemeManager.px2sp(context,32.0f));
                textView_lumsumAmount.setTextSize(appThemeManager.px2sp(context,32.0f));
                textView_lumpsumMode.setTextSize(appThemeManager.px2sp(context,32.0f));

                textView_text_SIPDate.setTextSize(appThemeManager.px2sp(context,24.0f));
                textView_text_SIPAMT.setTextSize(appThemeManager.px2sp(context,24.0f));
                textView_text_SIPInvType.setTextSize(appThemeManager.px2sp(context,24.0f));
                textView_text_LSAmt.setTextSize(appThemeManager.px2sp(context,24.0f));
                textView_text_LSInvType.setTextSize(appThemeManager.px2sp(context,24.0f));

                checkBox_selectScheme.setClickable(false);
                appThemeManager.setCheckBoxColor(checkBox_selectScheme);
                Constant_class.overrideFonts(context,linear_cart_item);
                Constant_class.setFontFamilyExtraBoldTextView(context,textView_schemeName);
            }
            public void setOnClickListener(View.OnClickListener onClickListener) {
                itemView.setOnClickListener(onClickListener);
            }

        }
}

    //Appthemes function
    private void setAppTheme(){
        //To Set Texts Size
        textView_header.setTextSize(appThemeManager.px2sp(getContext(),50.0f));

        //To Set Texts Color
        appThemeManager.setTextViewColor(textView_header);

        //To  Set Button Color
        appThemeManager.setButtonColor(btn_invest_now);
        // Add More, Invest Now and Retry all take the same theme button colour, and both header
        // icons take the theme icon colour.
        appThemeManager.setButtonColor(btn_add_more);
        appThemeManager.setIconColor(imageView_search);
        appThemeManager.setIconColor(imageView_info);
        appThemeManager.setButtonColor(btn_retry);

        //To Set Font Family
        Constant_class.overrideFonts(getContext(),linear_parent_ordercart);
    }

}
