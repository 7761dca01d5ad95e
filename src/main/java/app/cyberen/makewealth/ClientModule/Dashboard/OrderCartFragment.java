/*
 * Shows the signed-in client's order cart as two tabs: one for SIP rows and one for one-time
 * (LUMPSUM) rows. The user can tick up to five rows and submit them as one batch of transactions.
 * onCreateView binds the views, picks the starting tab from a redirect flag held in
 * SessionManager_Module, and calls getOrderCartDetails. That method fetches the cart, splits it by
 * transaction type and attaches the adapter for the active tab. Each adapter reports ticks through
 * its OnItemCheckListener, which updates the ticked list for that tab and swaps the Add More and
 * Invest Now buttons. Invest Now turns the ticked rows into request objects, posts them, lists any
 * failures in a dialog and opens the last returned payment URL in Transaction_SIP_WebView.
 * str_transaction_flag is the shared state that ties tab, lists and request path together.
 */
package app.cyberen.makewealth.ClientModule.Dashboard;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.ClientModule.Adapters.FailedTransaction_BaseAdapter;
import app.cyberen.makewealth.ClientModule.Transaction_SIP_WebView;
import app.cyberen.makewealth.InfoActivity;
import app.cyberen.makewealth.Pojo_Class.Cart_Details_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.Cart_Details_Response;
import app.cyberen.makewealth.Pojo_Class.Client_CommonRequest_Pojo;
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
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment holding both cart tabs. Most fields are view references bound in onCreateView, and most
 * list fields are rebuilt from scratch by getOrderCartDetails and the two invest callbacks.
 */
public class OrderCartFragment extends Fragment {

    /**
     * One recycler per tab. The tab handlers keep exactly one of them visible, and
     * getOrderCartDetails only attaches an adapter to the visible one.
     */
    RecyclerView recycler_view_order_items,recycler_view_order_items_lumpsum;
    /**
     * Whole cart as returned by the server, before it is split into SIP and LUMPSUM rows.
     */
    List<Cart_Details_ArrayOfResponse> cart_details_arrayOfResponses;
    Button btn_invest_now,btn_add_more,btn_retry;
    SessionManager_Module sessionManager_module;
    ShimmerFrameLayout shimmer_frameLayout;
    OrderCart_RecyclerAdapter orderCart_recyclerAdapter;
    LinearLayout linear_parent_ordercart;
    RetrofitInterface retrofitInterface;
    AppThemeManager appThemeManager;
    TextView textView_SIP,textView_OneTime,textView_header;
    String str_SchemeName ="";
    String strSchemeCode = "";
    /**
     * selectedItems_listSIP holds every SIP row in the cart and is the SIP adapter's data.
     * selectedItems_SIPlist holds only the rows the user has ticked, in tick order, and is what
     * Invest Now validates and submits.
     */
    List<Cart_Details_ArrayOfResponse> selectedItems_listSIP,selectedItems_SIPlist;
    /**
     * Same pairing for the one-time tab: selectedItems_listLumpsum is the adapter data and
     * selectedItems_Lumpsumlist holds the ticked rows.
     */
    List<Cart_Details_ArrayOfResponse> selectedItems_listLumpsum,selectedItems_Lumpsumlist;
    OrderCart_RecyclerAdapter_Lumpsum orderCart_recyclerAdapter_lumpsum;
    /**
     * Address handed to Transaction_SIP_WebView by moveToNewActivity.
     */
    String url = "";
    String invest_flag = "";
    /**
     * Either "SIP" or "LUMPSUM" once onCreateView has run. It decides which tab is styled as
     * active, which ticked list Invest Now checks, and which adapter getOrderCartDetails builds.
     * If it held any other value, Invest Now would do nothing and the cart load would attach no
     * adapter.
     */
    String str_transaction_flag="";
    List<SIP_RequestPojo> sip_requestPojos;
    List<LumpSum_RequestPojo> lumpSum_requestPojos;
    Dialog pDialog;
    LinearLayout linear_buttons;
    RelativeLayout relative_no_internet,relative_no_record,relative_no_record_sip,relative_no_record_lumpsum;
    NumberFormat numberFormat;
    ImageView imageView_info;
    /**
     * Payment URLs from successful SIP response entries, in response order. Only the last one is
     * opened.
     */
    List<String> listPaymentUrl;
    /**
     * Payment URLs from successful LUMPSUM response entries, kept apart from the SIP list so each
     * invest path reads its own results.
     */
    List<String> listPaymentUrlLumpsum;
    /**
     * Holds whichever payment URL was opened last by either invest path.
     */
    String paymentUrl="";
    /**
     * Ticked rows whose response entry reported failure. They are collected by index from the
     * ticked list of the path that ran.
     */
    List<Cart_Details_ArrayOfResponse> failedTransaction_list;
    /**
     * Server messages for failed entries. They are added in the same order as
     * failedTransaction_list, so index k here belongs to index k of schemeName_list in the error
     * dialog.
     */
    ArrayList<String> transactionError_list;
    ArrayList<String> schemeName_list;
    /**
     * Copy of the session redirect flag. "VIA_LUMPSUM" or "VIA_SIP" opens that tab and loads it at
     * once. Anything else falls back to the one-time tab.
     */
    String str_cart_flag="";

    /**
     * Builds the screen. It binds views, applies the theme, creates empty lists, wires the
     * buttons, tabs and back key, then chooses the first tab and starts the cart load when a
     * network is available. The returned view is the fragment's root, and it takes focus so the
     * key listener below receives the back key.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The session manager must exist before AppThemeManager, because the theme colour passed
        // to it is read from the session.
        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());
        View view = inflater.inflate(R.layout.ordercart_fragment,container,false);

        recycler_view_order_items = view.findViewById(R.id.recycler_view_order_items);
        recycler_view_order_items_lumpsum = view.findViewById(R.id.recycler_view_order_items_lumpsum);
        textView_header = view.findViewById(R.id.textView_header);
        btn_invest_now = view.findViewById(R.id.btn_invest_now);
        btn_add_more = view.findViewById(R.id.btn_add_more);
        textView_SIP = view.findViewById(R.id.textView_SIP);
        textView_OneTime = view.findViewById(R.id.textView_OneTime);
        shimmer_frameLayout = view.findViewById(R.id.shimmer_frameLayout);
        linear_parent_ordercart = view.findViewById(R.id.linear_parent_ordercart);
        linear_buttons = view.findViewById(R.id.linear_buttons);
        relative_no_internet = view.findViewById(R.id.relative_no_internet);
        relative_no_record_sip = view.findViewById(R.id.relative_no_record_sip);
        relative_no_record_lumpsum = view.findViewById(R.id.relative_no_record_lumpsum);
        imageView_info = view.findViewById(R.id.imageView_info);
        btn_retry = view.findViewById(R.id.btn_retry);

        // Must come after the findViewById calls, because it styles the header, both buttons and
        // the info icon found above.
        setAppTheme();

        // The lists start empty rather than null. An Invest Now tap before the cart has loaded
        // then sees size 0 and shows a snackbar instead of failing.
        cart_details_arrayOfResponses = new ArrayList<>();
        cart_details_arrayOfResponses.clear();
        selectedItems_listSIP = new ArrayList<>();
        selectedItems_listSIP.clear();
        selectedItems_listLumpsum = new ArrayList<>();
        selectedItems_listLumpsum.clear();
        selectedItems_SIPlist = new ArrayList<>();
        selectedItems_SIPlist.clear();
        selectedItems_Lumpsumlist = new ArrayList<>();
        selectedItems_Lumpsumlist.clear();
        // Add More is shown until something is ticked. The check listeners in getOrderCartDetails
        // swap it for Invest Now once a ticked list is non-empty.
        btn_add_more.setVisibility(View.VISIBLE);
        btn_invest_now.setVisibility(View.GONE);

        recycler_view_order_items_lumpsum.setVisibility(View.VISIBLE);
        recycler_view_order_items.setVisibility(View.GONE);

        // The redirect flag is read once here. getOrderCartDetails clears it in the session after
        // a successful load, so the next opening falls back to the default tab.
        if (!sessionManager_module.GetClientOrderCartRedirectFlag().equals("")){
            str_cart_flag = sessionManager_module.GetClientOrderCartRedirectFlag();
        }else {
            str_cart_flag = "";
        }

        // All status panels start hidden; the load callbacks and the network checks reveal the one
        // that applies.
        relative_no_internet.setVisibility(View.GONE);
        relative_no_record_sip.setVisibility(View.GONE);
        relative_no_record_lumpsum.setVisibility(View.GONE);

        recycler_view_order_items.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recycler_view_order_items_lumpsum.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));


        // Opens DashboardPage and finishes the host activity, so Back from the dashboard does not
        // land on this cart again.
        btn_add_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getActivity(),DashboardPage.class);
                startActivity(in);
                getActivity().finish();
            }
        });

        imageView_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InfoActivity.class));
            }
        });

        // Validates the ticked list of the active tab before sending anything. With 0 rows a
        // snackbar asks for a selection. With 1 to 5 rows the matching invest method runs. With 6
        // or more, e.g. six SIP rows ticked, a snackbar shows and no request is made. When
        // offline, only the no-internet panel is shown.
        btn_invest_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())){

                    if (str_transaction_flag.equals("SIP")){
                        if (selectedItems_SIPlist.size()==0){
                            Constant_class.setSnackBar(linear_parent_ordercart,"Please select At least one SIP scheme.");
                        }else if (selectedItems_SIPlist.size()<=5){
                            investToSIP();
                        }else if (selectedItems_SIPlist.size()>5){
                            Constant_class.setSnackBar(linear_parent_ordercart,"Only 5 Schemes are allowed at a time for transaction.");
                        }

                    }else if (str_transaction_flag.equals("LUMPSUM")){
                        if (selectedItems_Lumpsumlist.size()==0){
                            Constant_class.setSnackBar(linear_parent_ordercart,"Please select At least one Lumpsum scheme.");
                        }else if (selectedItems_Lumpsumlist.size()<=5){
                            investToLumpsum();
                        }else if (selectedItems_Lumpsumlist.size()>5){
                            Constant_class.setSnackBar(linear_parent_ordercart,"Only 5 Schemes are allowed at a time for transaction.");
                        }

                    }

                }else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        // Only hides the no-internet panel once a network is back. It does not start a load; the
        // cart is fetched again when a tab is tapped.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())){
                    relative_no_internet.setVisibility(View.GONE);
                }

            }
        });

        // Styles the one-time tab as active with the theme colour and dims the SIP tab, then
        // loads. With a redirect flag the cart is requested here and again by the network check
        // further down, and each response rebuilds the lists and adapter.
        if (str_cart_flag.equals("VIA_LUMPSUM")){
            textView_OneTime.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
            textView_OneTime.setTextColor(getContext().getResources().getColor(R.color.white));
            textView_SIP.setBackgroundColor(0);
            textView_SIP.setTextColor(getContext().getResources().getColor(R.color.unselected_text_color));
            str_transaction_flag = "LUMPSUM";

            recycler_view_order_items.setVisibility(View.GONE);
            recycler_view_order_items_lumpsum.setVisibility(View.VISIBLE);
            // Clearing the adapter removes the old rows while the shimmer placeholder shows during
            // the reload.
            recycler_view_order_items_lumpsum.setAdapter(null);

            getOrderCartDetails();

        }else if (str_cart_flag.equals("VIA_SIP")){
            // Same setup as the branch above, mirrored for the SIP tab.
            textView_SIP.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
            textView_SIP.setTextColor(getContext().getResources().getColor(R.color.white));
            textView_OneTime.setBackgroundColor(0);
            textView_OneTime.setTextColor(getContext().getResources().getColor(R.color.unselected_text_color));
            str_transaction_flag = "SIP";
            recycler_view_order_items_lumpsum.setVisibility(View.GONE);
            recycler_view_order_items.setVisibility(View.VISIBLE);
            recycler_view_order_items.setAdapter(null);

            getOrderCartDetails();

        }else {
            // Default when no redirect flag is set: the one-time tab is styled as active, but the
            // cart is loaded only by the network check below.
            textView_OneTime.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
            textView_OneTime.setTextColor(getContext().getResources().getColor(R.color.white));
            textView_SIP.setBackgroundColor(0);
            textView_SIP.setTextColor(getContext().getResources().getColor(R.color.unselected_text_color));
            str_transaction_flag = "LUMPSUM";
        }

        // Switching to the SIP tab restyles both tabs, shows the SIP recycler and resets the
        // buttons. The reset is needed because getOrderCartDetails replaces the ticked lists with
        // empty ones, so nothing is ticked after the reload. Tapping the tab that is already
        // active still reloads it.
        textView_SIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_SIP.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_SIP.setTextColor(getContext().getResources().getColor(R.color.white));
                textView_OneTime.setBackgroundColor(0);
                textView_OneTime.setTextColor(getContext().getResources().getColor(R.color.unselected_text_color));
                str_transaction_flag = "SIP";
                recycler_view_order_items_lumpsum.setVisibility(View.GONE);
                recycler_view_order_items.setVisibility(View.VISIBLE);
                recycler_view_order_items.setAdapter(null);
                btn_add_more.setVisibility(View.VISIBLE);
                btn_invest_now.setVisibility(View.GONE);
                getOrderCartDetails();
            }
        });

        // Mirror of the SIP tab handler for the one-time tab. Any ticks made on the SIP tab are
        // lost, because the reload rebuilds both ticked lists.
        textView_OneTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_OneTime.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_OneTime.setTextColor(getContext().getResources().getColor(R.color.white));
                textView_SIP.setBackgroundColor(0);
                textView_SIP.setTextColor(getContext().getResources().getColor(R.color.unselected_text_color));
                str_transaction_flag = "LUMPSUM";
                recycler_view_order_items.setVisibility(View.GONE);
                recycler_view_order_items_lumpsum.setVisibility(View.VISIBLE);
                recycler_view_order_items_lumpsum.setAdapter(null);
                btn_add_more.setVisibility(View.VISIBLE);
                btn_invest_now.setVisibility(View.GONE);
                getOrderCartDetails();
            }
        });

        // The first load runs only with a network. Otherwise the no-internet panel shows and the
        // lists stay empty.
        if (Internet_Connection_Class.isNetworkAvailable(getContext())){
            getOrderCartDetails();
        }else {
            relative_no_internet.setVisibility(View.VISIBLE);
        }

        // The root view must be focusable in touch mode and hold focus, or the key listener would
        // never receive the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v,int keyCode, KeyEvent event )
            {
                // Matching only ACTION_UP fires once per press, since down and up are both
                // delivered. Returning true consumes the event, so the default back behaviour does
                // not also run.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK)
                {
                    startActivity(new Intent(getActivity(), DashboardPage.class));
                    return true;
                }else {
                    return false;
                }
            }
        } );

        return view;
    }

    /**
     * Builds one SIP_RequestPojo per ticked SIP row, keeping the order of selectedItems_SIPlist.
     * investInSIP relies on that order when it matches response entries back to rows by index.
     * Scheme, fund name, amount, dividend option, SIP mode and start date come from the row, and
     * client ID, email and UCC code come from the session. Folio, frequency, end date, sub-broker
     * and user type are fixed values, the same for every row.
     */
    private void investToSIP() {
        sip_requestPojos = new ArrayList<>();
        sip_requestPojos.clear();

        for (int i = 0;i<selectedItems_SIPlist.size();i++){
            SIP_RequestPojo  sip_requestPojo = new SIP_RequestPojo();
            sip_requestPojo.setIsDivReinvest(selectedItems_SIPlist.get(i).getDividendOption());
            // String.valueOf turns whatever numeric value getAmount returns into the text form
            // that the request object carries.
            sip_requestPojo.setAmount(String.valueOf(selectedItems_SIPlist.get(i).getAmount()));
            sip_requestPojo.setClientBasicInfoID(sessionManager_module.GetClientBasicInfoID());
            sip_requestPojo.setEmailId(sessionManager_module.GetClientEmailID());
            sip_requestPojo.setFolioNumber("0");
            sip_requestPojo.setFrequency("Monthly");
            sip_requestPojo.setFromScheme(String.valueOf(selectedItems_SIPlist.get(i).getSchemeCode()));
            sip_requestPojo.setFundName(selectedItems_SIPlist.get(i).getSchemeName());
            sip_requestPojo.setSIPEndDate("01/01/2099");
            sip_requestPojo.setSIPMode(selectedItems_SIPlist.get(i).getSIPMode());
            sip_requestPojo.setSIPStartDate(selectedItems_SIPlist.get(i).getSIPStartDate());
            sip_requestPojo.setSubbrokerCode("1");
            sip_requestPojo.setUccCode(sessionManager_module.GetClientUCC_Code());
            sip_requestPojo.setUserType("3");
            sip_requestPojos.add(sip_requestPojo);
        }
        // The whole batch goes out as one request, at most five entries because of the Invest Now
        // check.
        investInSIP(sip_requestPojos);
    }

    /**
     * Builds one LumpSum_RequestPojo per ticked one-time row in tick order. investinLumpsum
     * matches results back by that order. Unlike the SIP path it sets no frequency or dates, and
     * the mode is the fixed text "LUMPSUM".
     */
    private void investToLumpsum() {

        lumpSum_requestPojos = new ArrayList<>();
        lumpSum_requestPojos.clear();

        for (int j = 0; j < selectedItems_Lumpsumlist.size(); j++) {
            LumpSum_RequestPojo lumpSum_requestPojo = new LumpSum_RequestPojo();
            lumpSum_requestPojo.setIsDivReinvest(selectedItems_Lumpsumlist.get(j).getDividendOption());
            lumpSum_requestPojo.setAmount(String.valueOf(selectedItems_Lumpsumlist.get(j).getAmount()));
            lumpSum_requestPojo.setClientBasicInfoID(sessionManager_module.GetClientBasicInfoID());
            lumpSum_requestPojo.setEmailId(sessionManager_module.GetClientEmailID());
            lumpSum_requestPojo.setFolioNumber("0");
            lumpSum_requestPojo.setFromScheme(String.valueOf(selectedItems_Lumpsumlist.get(j).getSchemeCode()));
            lumpSum_requestPojo.setFundName(selectedItems_Lumpsumlist.get(j).getSchemeName());
            lumpSum_requestPojo.setSIPMode("LUMPSUM");
            lumpSum_requestPojo.setSubbrokerCode("1");
            lumpSum_requestPojo.setUccCode(sessionManager_module.GetClientUCC_Code());
            lumpSum_requestPojo.setUserType("3");
            lumpSum_requestPojos.add(lumpSum_requestPojo);
        }

        investinLumpsum(lumpSum_requestPojos);
    }

    /**
     * Posts the SIP batch asynchronously behind a modal progress dialog that cannot be cancelled
     * by the user. Both callbacks dismiss the dialog first, so it never outlives the request.
     * Retrofit delivers these callbacks on the main thread, which is why they can touch views
     * directly.
     */
    private void investInSIP(List<SIP_RequestPojo> sip_requestPojos) {

        final Dialog pDialog = new Dialog(getContext());
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pDialog.show();

        // The interface is built per request with the session token in the header, so a token
        // stored after the fragment was created is still used.
        retrofitInterface = Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetClientTokenID());
        Call<TransactionEntities_responsePojo > call = retrofitInterface.getSIPResponse(sip_requestPojos);
        call.enqueue(new Callback<TransactionEntities_responsePojo>() {
            @Override
            public void onResponse(Call<TransactionEntities_responsePojo> call, Response<TransactionEntities_responsePojo> response) {
                pDialog.dismiss();

                try {
                    // A null body or list throws inside the try, is logged and shows a message. The
                    // progress dialog has already been dismissed above, so the screen stays usable.
                    if (response.body().getTransactionReturnEntities1().size()>0){

                        List<TransactionReturnEntities_Pojo> transactionReturnEntities_pojoREsponse = new ArrayList<>();
                        transactionReturnEntities_pojoREsponse.clear();
                        transactionReturnEntities_pojoREsponse = response.body().getTransactionReturnEntities1();

                        failedTransaction_list = new ArrayList<>();
                        failedTransaction_list.clear();

                        schemeName_list = new ArrayList<>();
                        schemeName_list.clear();

                        transactionError_list = new ArrayList<>();
                        transactionError_list.clear();

                        listPaymentUrl = new ArrayList<>();
                        listPaymentUrl.clear();

                        // Sorts each response entry by its success flag. "0" keeps its payment
                        // URL, and "1" records the ticked row at the same index together with the
                        // server message. For example, with rows A, B, C ticked and flags 0, 1, 0,
                        // the URLs of A and C are kept and B is listed as failed. Entries with any
                        // other flag are ignored. A response longer than the ticked list makes
                        // get(i) throw, which the catch turns into a snackbar.
                        for (int i =0;i<transactionReturnEntities_pojoREsponse.size();i++){
                            if (transactionReturnEntities_pojoREsponse.get(i).getSuccessFlag().equals("0")){
                                listPaymentUrl.add(transactionReturnEntities_pojoREsponse.get(i).getPaymentUrl());

                            }else if (transactionReturnEntities_pojoREsponse.get(i).getSuccessFlag().equals("1")){
                                failedTransaction_list.add(selectedItems_SIPlist.get(i));
                                transactionError_list.add(transactionReturnEntities_pojoREsponse.get(i).getMessage());
                            }

                        }

                        // When anything failed, the failures are shown first and payment only
                        // starts after the user acknowledges them.
                        if (failedTransaction_list.size()>0){

                            for(int k=0;k<failedTransaction_list.size();k++){
                                schemeName_list.add(failedTransaction_list.get(k).getSchemeName());
                            }

                            // schemeName_list gets one name per failed row, so it is non-empty
                            // whenever this branch runs.
                            if (schemeName_list.size()!=0){
                                View dialogView_custom = View.inflate(getContext(), R.layout.errorpop_up, null);
                                ListView errorListView = dialogView_custom.findViewById(R.id.listview);
                                errorListView.setDividerHeight(0);
                                // The adapter gets names and messages as two parallel lists; index
                                // k of each belongs to the same failed row.
                                errorListView.setAdapter(new FailedTransaction_BaseAdapter(getContext(), schemeName_list,transactionError_list));
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setView(dialogView_custom);
                                // The dialog cannot be cancelled, so OK is the only way out, and
                                // OK is what starts the payment step.
                                builder.setCancelable(false);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        // The loop only acts at its last index, so it opens just
                                        // the final URL. For three successful entries that is
                                        // index 2. A run where every entry failed opens nothing
                                        // after OK.
                                        if (listPaymentUrl.size()>0){

                                            for (int i =0;i<listPaymentUrl.size();i++) {
                                                if (i == listPaymentUrl.size() - 1) {
                                                    paymentUrl = listPaymentUrl.get(i);
                                                    Intent intent = new Intent(getActivity(), Transaction_SIP_WebView.class);
                                                    intent.putExtra("url", paymentUrl);
                                                    getActivity().startActivity(intent);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                });

                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();

                            }

                        }else if (failedTransaction_list.size()==0) {
                            schemeName_list = new ArrayList<>();
                            schemeName_list.clear();
                            if (listPaymentUrl.size()>0){
                                for (int i =0;i<listPaymentUrl.size();i++) {
                                    if (i == listPaymentUrl.size() - 1) {
                                        paymentUrl = listPaymentUrl.get(i);
                                        Intent intent = new Intent(getActivity(), Transaction_SIP_WebView.class);
                                        intent.putExtra("url", paymentUrl);
                                        getActivity().startActivity(intent);
                                        break;
                                    }
                                }
                            }

                        }

                    }else {
                        // An empty result list is treated as a failed request.
                        Constant_class.setSnackBar(linear_parent_ordercart,"Something went wrong.");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Constant_class.setSnackBar(linear_parent_ordercart,"Something went wrong.");
                }
            }

            // Network or conversion failure: the dialog is dismissed and a generic snackbar is
            // shown. The ticked list is kept, so Invest Now can be tried again.
            @Override
            public void onFailure(Call<TransactionEntities_responsePojo> call, Throwable t) {
                pDialog.dismiss();
                Constant_class.setSnackBar(linear_parent_ordercart,"Something went wrong.");
            }
        });
    }

    /**
     * LUMPSUM counterpart of investInSIP. It posts to getLumpsumResponse and matches results
     * against selectedItems_Lumpsumlist. URLs are collected in listPaymentUrlLumpsum, and the
     * result handling is the same as the SIP path.
     */
    private void investinLumpsum(List<LumpSum_RequestPojo> lumpSum_requestPojos) {

        final Dialog pDialog = new Dialog(getContext());
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pDialog.show();

        retrofitInterface = Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetClientTokenID());
        Call<TransactionEntities_responsePojo > call = retrofitInterface.getLumpsumResponse(lumpSum_requestPojos);
        call.enqueue(new Callback<TransactionEntities_responsePojo>() {
            @Override
            public void onResponse(Call<TransactionEntities_responsePojo> call, Response<TransactionEntities_responsePojo> response) {
                pDialog.dismiss();
                try {

                    // A null body or list throws inside the try, is logged and shows a message. An
                    // empty list shows a message too, as in the SIP path.
                    if (response.body().getTransactionReturnEntities1().size()>0){

                        List<TransactionReturnEntities_Pojo> transactionReturnEntities_pojoREsponse = new ArrayList<>();
                        transactionReturnEntities_pojoREsponse.clear();
                        transactionReturnEntities_pojoREsponse = response.body().getTransactionReturnEntities1();

                        failedTransaction_list = new ArrayList<>();
                        failedTransaction_list.clear();

                        schemeName_list = new ArrayList<>();
                        schemeName_list.clear();

                        transactionError_list = new ArrayList<>();
                        transactionError_list.clear();

                        listPaymentUrlLumpsum = new ArrayList<>();
                        listPaymentUrlLumpsum.clear();

                        // Sorted by success flag as in the SIP path: "0" keeps the payment URL,
                        // and "1" records the ticked one-time row at the same index with its
                        // message. Any other flag is skipped.
                        for (int i =0;i<transactionReturnEntities_pojoREsponse.size();i++){
                            if (transactionReturnEntities_pojoREsponse.get(i).getSuccessFlag().equals("0")){
                                listPaymentUrlLumpsum.add(transactionReturnEntities_pojoREsponse.get(i).getPaymentUrl());
                            }else if (transactionReturnEntities_pojoREsponse.get(i).getSuccessFlag().equals("1")){
                                failedTransaction_list.add(selectedItems_Lumpsumlist.get(i));
                                transactionError_list.add(transactionReturnEntities_pojoREsponse.get(i).getMessage());
                            }
                        }

                        // Failures are listed in the same non-cancellable dialog layout as the SIP
                        // path before payment starts.
                        if (failedTransaction_list.size()>0){

                            for(int k=0;k<failedTransaction_list.size();k++){
                                schemeName_list.add(failedTransaction_list.get(k).getSchemeName());
                            }

                            if (schemeName_list.size()!=0){
                                View dialogView_custom = View.inflate(getContext(), R.layout.errorpop_up, null);
                                ListView errorListView = dialogView_custom.findViewById(R.id.listview);
                                errorListView.setDividerHeight(0);
                                errorListView.setAdapter(new FailedTransaction_BaseAdapter(getContext(), schemeName_list,transactionError_list));
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setView(dialogView_custom);
                                builder.setCancelable(false);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Only the last collected URL is opened, at the last loop
                                        // index, once the user presses OK.
                                        if (listPaymentUrlLumpsum.size()>0){
                                            for (int i =0;i<listPaymentUrlLumpsum.size();i++) {
                                                if (i == listPaymentUrlLumpsum.size() - 1) {
                                                    paymentUrl = listPaymentUrlLumpsum.get(i);
                                                    Intent intent = new Intent(getActivity(), Transaction_SIP_WebView.class);
                                                    intent.putExtra("url", paymentUrl);
                                                    getActivity().startActivity(intent);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                });

                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();

                            }

                        }else if (failedTransaction_list.size()==0) {
                            schemeName_list = new ArrayList<>();
                            schemeName_list.clear();

                            if (listPaymentUrlLumpsum.size()>0){
                                for (int i =0;i<listPaymentUrlLumpsum.size();i++) {
                                    if (i == listPaymentUrlLumpsum.size() - 1) {
                                        paymentUrl = listPaymentUrlLumpsum.get(i);
                                        Intent intent = new Intent(getActivity(), Transaction_SIP_WebView.class);
                                        intent.putExtra("url", paymentUrl);
                                        getActivity().startActivity(intent);
                                        break;
                                    }
                                }
                            }
                        }

                    }else {
                        // An empty result list shows the generic snackbar, the same as a thrown
                        // exception.
                        Constant_class.setSnackBar(linear_parent_ordercart,"Something went wrong.");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Constant_class.setSnackBar(linear_parent_ordercart,"Something went wrong.");
                }
            }

            // The stack trace is logged before the generic message; the ticked rows remain
            // selected.
            @Override
            public void onFailure(Call<TransactionEntities_responsePojo> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
                Constant_class.setSnackBar(linear_parent_ordercart,"Something went wrong.");
            }
        });

    }

    /**
     * Opens the payment web view with the url field as its "url" extra, the same extra key that
     * the invest callbacks use.
     */
    private void moveToNewActivity() {
        Intent intent = new Intent(getActivity(), Transaction_SIP_WebView.class);
        intent.putExtra("url",url);
        getActivity().startActivity(intent);
    }

    /**
     * Fetches the cart for the session's client ID and rebuilds the state of the active tab. A
     * shimmer placeholder runs until a result branch hides it. On success the rows are split by
     * transaction type, the ticked lists start empty, and an adapter is built only for the tab
     * named by str_transaction_flag. Each failure branch hides the buttons and shows a status
     * panel instead.
     */
    private void getOrderCartDetails() {
        shimmer_frameLayout.setVisibility(View.VISIBLE);
        shimmer_frameLayout.startShimmer();
        retrofitInterface = Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetClientTokenID());
        Client_CommonRequest_Pojo pojo = new Client_CommonRequest_Pojo();
        pojo.setClientBasicInfoId(sessionManager_module.GetClientBasicInfoID());
        Call<Cart_Details_Response> call = retrofitInterface.getCartDetails(pojo);
        call.enqueue(new Callback<Cart_Details_Response>() {
            @Override
            public void onResponse(Call<Cart_Details_Response> call, Response<Cart_Details_Response> response) {
                try {
                    // Only flag "0" counts as success; any other flag, and any exception such as a
                    // null body, ends in the no-record panels.
                    if (response.body().getFlag().equals("0")){

                        // The full lists and the ticked lists are rebuilt fresh on each load, so
                        // old items do not pile up across tab switches.
                        cart_details_arrayOfResponses = new ArrayList<>();
                        cart_details_arrayOfResponses.clear();

                        selectedItems_listSIP = new ArrayList<>();
                        selectedItems_listSIP.clear();

                        selectedItems_listLumpsum = new ArrayList<>();
                        selectedItems_listLumpsum.clear();

                        selectedItems_SIPlist = new ArrayList<>();
                        selectedItems_Lumpsumlist = new ArrayList<>();

                        // Clearing the redirect flag here means only the first successful load
                        // after a redirect follows it; later openings start on the default tab.
                        sessionManager_module.PutClientOrderCartRedirectFlag("");

                        if (response.body().getArrayOfResponse().size()>0){
                            relative_no_record_sip.setVisibility(View.GONE);
                            relative_no_record_lumpsum.setVisibility(View.GONE);
                            cart_details_arrayOfResponses = response.body().getArrayOfResponse();
                            // Rows whose type is neither "SIP" nor "LUMPSUM" are dropped and
                            // appear in neither tab.
                            for (int i =0;i<cart_details_arrayOfResponses.size();i++){
                                if (cart_details_arrayOfResponses.get(i).getTransactionType().equals("SIP")) {
                                    selectedItems_listSIP.add(cart_details_arrayOfResponses.get(i));
                                }else if (cart_details_arrayOfResponses.get(i).getTransactionType().equals("LUMPSUM")) {
                                    selectedItems_listLumpsum.add(cart_details_arrayOfResponses.get(i));
                                }
                            }

                            // Only the active tab gets an adapter; the hidden recycler keeps
                            // whatever it had, or the null set by the tab handler.
                            if (str_transaction_flag.equals("SIP")) {
                                if (selectedItems_listSIP.size() > 0) {

                                    linear_buttons.setVisibility(View.VISIBLE);

                                    // The listener receives the adapter position as quantity.
                                    // Setting checked on that row of selectedItems_listSIP, the
                                    // list the adapter holds, lets a recycled row show its tick
                                    // again when it is bound later. The ticked list then decides
                                    // the buttons: one or more ticks shows Invest Now instead of
                                    // Add More.
                                    orderCart_recyclerAdapter = new OrderCart_RecyclerAdapter(getContext(), selectedItems_listSIP, new OrderCart_RecyclerAdapter.OnItemCheckListener() {
                                        @Override
                                        public void onItemCheck(Cart_Details_ArrayOfResponse item, int quantity) {
                                            selectedItems_SIPlist.add(item);
                                            selectedItems_listSIP.get(quantity).setChecked(true);

                                            if (selectedItems_SIPlist.size()>0){
                                                btn_invest_now.setVisibility(View.VISIBLE);
                                                btn_add_more.setVisibility(View.GONE);
                                            }else if (selectedItems_SIPlist.size()==0){
                                                btn_add_more.setVisibility(View.VISIBLE);
                                                btn_invest_now.setVisibility(View.GONE);
                                            }

                                        }

                                        @Override
                                        public void onItemUncheck(Cart_Details_ArrayOfResponse item, int quantity) {
                                            // List.remove(Object) drops the first element equal to
                                            // item. The tick flag is cleared on the adapter's row
                                            // so rebinding shows it unticked, and Add More returns
                                            // once the last tick is gone.
                                            selectedItems_SIPlist.remove(item);
                                            selectedItems_listSIP.get(quantity).setChecked(false);

                                            if (selectedItems_SIPlist.size()>0){
                                                btn_add_more.setVisibility(View.GONE);
                                                btn_invest_now.setVisibility(View.VISIBLE);
                                            }else if (selectedItems_SIPlist.size()==0){
                                                btn_add_more.setVisibility(View.VISIBLE);
                                                btn_invest_now.setVisibility(View.GONE);
                                            }

                                        }
                                    });

                                    // The shimmer stops before the list appears, so the
                                    // placeholder and real rows never show together.
                                    shimmer_frameLayout.stopShimmer();
                                    shimmer_frameLayout.setVisibility(View.GONE);
                                    recycler_view_order_items.setAdapter(orderCart_recyclerAdapter);
                                    Constant_class.runLayoutAnimation(recycler_view_order_items);

                                }else {
                                    // The cart has rows but none of type SIP: only the SIP
                                    // no-record panel shows, and the buttons are hidden.
                                    linear_buttons.setVisibility(View.GONE);
                                    relative_no_record_sip.setVisibility(View.VISIBLE);
                                    relative_no_record_lumpsum.setVisibility(View.GONE);
                                    shimmer_frameLayout.stopShimmer();
                                    shimmer_frameLayout.setVisibility(View.GONE);
                                }
                            }else if (str_transaction_flag.equals("LUMPSUM")){

                                if (selectedItems_listLumpsum.size() > 0) {

                                    linear_buttons.setVisibility(View.VISIBLE);

                                    // Same wiring as the SIP adapter, but it marks rows through
                                    // setChecked_lumpsum and fills selectedItems_Lumpsumlist.
                                    orderCart_recyclerAdapter_lumpsum = new OrderCart_RecyclerAdapter_Lumpsum(getContext(), selectedItems_listLumpsum, new OrderCart_RecyclerAdapter_Lumpsum.OnItemCheckListener() {
                                        @Override
                                        public void onItemCheck(Cart_Details_ArrayOfResponse item, int quantity) {
                                            selectedItems_Lumpsumlist.add(item);
                                            selectedItems_listLumpsum.get(quantity).setChecked_lumpsum(true);

                                            // Logs the full ticked list on every tick, as a
                                            // debugging trace of the current selection.
                                            for (int i = 0; i < selectedItems_Lumpsumlist.size(); i++) {
                                                Log.e("Selected Scheme Lumpsum",selectedItems_Lumpsumlist.get(i).getSchemeName());
                                            }

                                            if (selectedItems_Lumpsumlist.size()>0){
                                                btn_add_more.setVisibility(View.GONE);
                                                btn_invest_now.setVisibility(View.VISIBLE);
                                            }else if (selectedItems_Lumpsumlist.size()==0){
                                                btn_add_more.setVisibility(View.VISIBLE);
                                                btn_invest_now.setVisibility(View.GONE);
                                            }


                                        }

                                        @Override
                                        public void onItemUncheck(Cart_Details_ArrayOfResponse item, int quantity) {
                                            selectedItems_Lumpsumlist.remove(item);
                                            // The tick flag is cleared on the adapter's row; Add
                                            // More comes back when no one-time row is left ticked.
                                            selectedItems_listLumpsum.get(quantity).setChecked_lumpsum(false);

                                            if (selectedItems_Lumpsumlist.size()>0){
                                                btn_add_more.setVisibility(View.GONE);
                                                btn_invest_now.setVisibility(View.VISIBLE);
                                            }else if (selectedItems_Lumpsumlist.size()==0){
                                                btn_add_more.setVisibility(View.VISIBLE);
                                                btn_invest_now.setVisibility(View.GONE);
                                            }

                                        }
                                    });

                                    shimmer_frameLayout.stopShimmer();
                                    shimmer_frameLayout.setVisibility(View.GONE);
                                    recycler_view_order_items_lumpsum.setAdapter(orderCart_recyclerAdapter_lumpsum);
                                    Constant_class.runLayoutAnimation(recycler_view_order_items_lumpsum);

                                }else {
                                    // No one-time rows: only the one-time no-record panel shows.
                                    linear_buttons.setVisibility(View.GONE);
                                    relative_no_record_sip.setVisibility(View.GONE);
                                    relative_no_record_lumpsum.setVisibility(View.VISIBLE);
                                    shimmer_frameLayout.stopShimmer();
                                    shimmer_frameLayout.setVisibility(View.GONE);
                                }

                            }

                        }else {
                            // An empty cart shows both no-record panels, so whichever tab is
                            // visible explains the empty list.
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
                    e.printStackTrace();
                    shimmer_frameLayout.stopShimmer();
                    shimmer_frameLayout.setVisibility(View.GONE);
                    linear_buttons.setVisibility(View.GONE);
                    relative_no_record_sip.setVisibility(View.VISIBLE);
                    relative_no_record_lumpsum.setVisibility(View.VISIBLE);
                }
            }

            // On a transport failure the no-internet panel shows, and the buttons and other panels
            // stay as they were.
            @Override
            public void onFailure(Call<Cart_Details_Response> call, Throwable t) {
                t.printStackTrace();
                shimmer_frameLayout.stopShimmer();
                shimmer_frameLayout.setVisibility(View.GONE);
                relative_no_internet.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Applies the session theme to the fragment's views. The header size is converted with px2sp
     * from 50, the theme colour is applied to the header, both buttons and the info icon, and then
     * overrideFonts sets the font across the whole tree under linear_parent_ordercart.
     * onCreateView calls it only after every view has been found.
     */
    private void setAppTheme() {

        textView_header.setTextSize(appThemeManager.px2sp(getContext(),50));
        appThemeManager.setTextViewColor(textView_header);
        appThemeManager.setButtonColor(btn_invest_now);
        appThemeManager.setButtonColor(btn_add_more);
        appThemeManager.setIconColor(imageView_info);

        Constant_class.overrideFonts(getContext(),linear_parent_ordercart);
    }


    /**
     * Adapter for the SIP tab. It is static, so it cannot reach the fragment and reports ticks
     * only through the listener. It keeps the list reference it is given, so tick flags that the
     * fragment sets on those rows show up on the next bind.
     */
    public static class OrderCart_RecyclerAdapter extends RecyclerView.Adapter<OrderCart_RecyclerAdapter.ViewHolder> {

        Context context;
        List<Cart_Details_ArrayOfResponse> cart_details_arrayOfResponses;
        String str_color_code;
        SessionManager_Module sessionManager_module;
        AppThemeManager appThemeManager;
        NumberFormat numberFormat;

        /**
         * Builds its own SessionManager_Module and AppThemeManager from the context, because the
         * ViewHolder reads them for sizes and colours.
         */
        public OrderCart_RecyclerAdapter(Context context, List<Cart_Details_ArrayOfResponse> cart_details_arrayOfResponses, @NonNull OnItemCheckListener onItemClick ){
            this.context = context;
            sessionManager_module = new SessionManager_Module(context);
                appThemeManager = new AppThemeManager(context, sessionManager_module.GetAppThemeSchemeColorOne());
            this.cart_details_arrayOfResponses = cart_details_arrayOfResponses;
            this.onItemClick = onItemClick;
        }

        @NonNull
        @Override
        public  OrderCart_RecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_order_cart_item,parent,false);
            return new OrderCart_RecyclerAdapter.ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull final OrderCart_RecyclerAdapter.ViewHolder viewHolder, int position) {
            // Formats amounts as currency for the en-IN locale with no fraction digits. The amount
            // is cast to int first, which drops the fraction before formatting: 2500.75 becomes
            // 2500.0.
            numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
            numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
            numberFormat.setMinimumFractionDigits(0);
            numberFormat.setMaximumFractionDigits(0);

            // Rows are recycled, so the checkbox is set from the row's own flag on every bind; a
            // recycled view would otherwise keep the previous row's tick.
            if (cart_details_arrayOfResponses.get(position).getChecked()) {
                viewHolder.checkBox_selectScheme.setChecked(true);
            } else {
                viewHolder.checkBox_selectScheme.setChecked(false);
            }

            if (viewHolder instanceof OrderCart_RecyclerAdapter.ViewHolder){
                final Cart_Details_ArrayOfResponse currentItem = cart_details_arrayOfResponses.get(position);

                viewHolder.textView_schemeName.setText(cart_details_arrayOfResponses.get(position).getSchemeName());

                // getOrderCartDetails hands this adapter only SIP rows, so every row fetched that
                // way takes this branch and shows the SIP section with date, amount and mode.
                if (cart_details_arrayOfResponses.get(position).getTransactionType().equals("SIP")){
                    viewHolder.linear_layout_sip.setVisibility(View.VISIBLE);
                    viewHolder.linear_layout_lumsum.setVisibility(View.GONE);
                    viewHolder.textView_sipDate.setText(cart_details_arrayOfResponses.get(position).getSIPStartDate());
                    final double rsAmountWithCommas = cart_details_arrayOfResponses.get(position).getAmount();
                    final double rs_amt = (int) rsAmountWithCommas;
                    viewHolder.textView_orderAmount.setText(numberFormat.format(rs_amt));
                    viewHolder.textView_orderAmount.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
                    viewHolder.textView_sipMode.setText(cart_details_arrayOfResponses.get(position).getSIPMode());

                }

                // A tap anywhere on the row flips the checkbox, because the checkbox itself is not
                // clickable. The new state picks check or uncheck, and the position captured at
                // bind time goes to the listener as quantity.
                viewHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.checkBox_selectScheme.setChecked(!viewHolder.checkBox_selectScheme.isChecked());

                        if (viewHolder.checkBox_selectScheme.isChecked()) {
                            onItemClick.onItemCheck(currentItem, position);
                        } else {
                            onItemClick.onItemUncheck(currentItem, position);
                        }

                    }
                });

            }
        }

        /**
         * Counts the rows of the list passed in, which is the full SIP part of the cart, not only
         * the ticked rows.
         */
        @Override
        public int getItemCount() {
            return cart_details_arrayOfResponses.size();
        }

        /**
         * Holds the views of the shared cart row layout, including the one-time section that this
         * adapter keeps hidden for SIP rows. Text sizes come from fixed px2sp values: 40 for the
         * name, 32 for values and 24 for captions.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView_orderAmount, textView_schemeName, textView_sipDate, textView_sipMode, textView_lumsumAmount, textView_lumpsumMode,
                    textView_text_SIPDate,textView_text_SIPAMT,textView_text_SIPInvType,textView_text_LSAmt,textView_text_LSInvType;
            LinearLayout linear_layout_sip, linear_layout_lumsum, linear_cart_parent;
            AppCompatCheckBox checkBox_selectScheme;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                textView_orderAmount = itemView.findViewById(R.id.textView_orderAmount);
                textView_schemeName = itemView.findViewById(R.id.textView_schemeName);
                textView_sipDate = itemView.findViewById(R.id.textView_sipDate);
                textView_sipMode = itemView.findViewById(R.id.textView_sipMode);
                textView_lumsumAmount = itemView.findViewById(R.id.textView_lumsumAmount);
                textView_lumpsumMode = itemView.findViewById(R.id.textView_lumpsumMode);
                linear_layout_sip = itemView.findViewById(R.id.linear_layout_sip);
                linear_layout_lumsum = itemView.findViewById(R.id.linear_layout_lumsum);
                linear_cart_parent = itemView.findViewById(R.id.linear_cart_parent);
                checkBox_selectScheme = itemView.findViewById(R.id.checkBox_selectScheme);
                textView_text_SIPDate = itemView.findViewById(R.id.textView_text_SIPDate);
                textView_text_SIPAMT = itemView.findViewById(R.id.textView_text_SIPAMT);
                textView_text_SIPInvType = itemView.findViewById(R.id.textView_text_SIPInvType);
                textView_text_LSAmt = itemView.findViewById(R.id.textView_text_LSAmt);
                textView_text_LSInvType = itemView.findViewById(R.id.textView_text_LSInvType);

                /*recycler card textsize*/

                checkBox_selectScheme.setClickable(false);
                // The scheme name is set larger than the values, and the values larger than the
                // captions below.
                textView_schemeName.setTextSize(appThemeManager.px2sp(context,40));
                textView_orderAmount.setTextSize(appThemeManager.px2sp(context,32));
                textView_sipDate.setTextSize(appThemeManager.px2sp(context,32));
                textView_sipMode.setTextSize(appThemeManager.px2sp(context,32));
                textView_lumsumAmount.setTextSize(appThemeManager.px2sp(context,32));
                textView_lumpsumMode.setTextSize(appThemeManager.px2sp(context,32));

                textView_text_SIPDate.setTextSize(appThemeManager.px2sp(context,24));
                textView_text_SIPAMT.setTextSize(appThemeManager.px2sp(context,24));
                textView_text_SIPInvType.setTextSize(appThemeManager.px2sp(context,24));
                textView_text_LSAmt.setTextSize(appThemeManager.px2sp(context,24));
                textView_text_LSInvType.setTextSize(appThemeManager.px2sp(context,24));

                // The checkbox takes the theme colour, and fonts are applied across the row before
                // the name is made extra bold, so the bold face is not overwritten.
                appThemeManager.setCheckBoxColor(checkBox_selectScheme);

                Constant_class.overrideFonts(context,linear_cart_parent);
                Constant_class.setFontFamilyExtraBoldTextView(context,textView_schemeName);

            }

            /**
             * Puts the listener on the whole row view, so the full card is the tap target.
             */
            public void setOnClickListener(View.OnClickListener onClickListener) {
                itemView.setOnClickListener(onClickListener);
            }
        }

        /**
         * Receives tick changes. The fragment supplies it when building the adapter and must not
         * pass null.
         */
        @NonNull
        private OrderCart_RecyclerAdapter.OnItemCheckListener onItemClick;

        /**
         * quantity carries the adapter position of the tapped row, and the fragment uses it to
         * index the adapter's list.
         */
        interface OnItemCheckListener {
            void onItemCheck(Cart_Details_ArrayOfResponse item, int quantity);
            void onItemUncheck(Cart_Details_ArrayOfResponse item, int quantity);
        }

    }

    /**
     * Adapter for the one-time tab. It uses the same row layout and tap handling as the SIP
     * adapter, but reads the tick from isChecked_lumpsum and fills the one-time section with type
     * and amount.
     */
    private static class OrderCart_RecyclerAdapter_Lumpsum extends RecyclerView.Adapter<OrderCart_RecyclerAdapter_Lumpsum.ViewHolder>{

        Context context;

        List<Cart_Details_ArrayOfResponse> selectedItems_listLumpsum;
        String str_color_code;
        SessionManager_Module sessionManager_module;
        AppThemeManager appThemeManager;
        NumberFormat numberFormat;

        /**
         * Keeps the list reference passed in, so flags set through setChecked_lumpsum by the
         * fragment appear on the next bind.
         */
        public OrderCart_RecyclerAdapter_Lumpsum(Context context, List<Cart_Details_ArrayOfResponse> selectedItems_listLumpsum, @NonNull OnItemCheckListener onItemClick ){
            this.context = context;
            sessionManager_module = new SessionManager_Module(context);
            appThemeManager = new AppThemeManager(context, sessionManager_module.GetAppThemeSchemeColorOne());
            this.selectedItems_listLumpsum = selectedItems_listLumpsum;
            this.onItemClick = onItemClick;
        }

        @NonNull
        @Override
        public  OrderCart_RecyclerAdapter_Lumpsum.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_order_cart_item,parent,false);
            return new OrderCart_RecyclerAdapter_Lumpsum.ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull final OrderCart_RecyclerAdapter_Lumpsum.ViewHolder viewHolder, int position) {
            // Same currency formatting as the SIP adapter: the en-IN locale, no fraction digits,
            // and the amount cast to int before formatting.
            numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
            numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
            numberFormat.setMinimumFractionDigits(0);
            numberFormat.setMaximumFractionDigits(0);

            // Restores each recycled row's tick from its own flag, which is separate from the SIP
            // tick flag.
            if (selectedItems_listLumpsum.get(position).isChecked_lumpsum()) {
                viewHolder.checkBox_selectScheme.setChecked(true);
            } else {
                viewHolder.checkBox_selectScheme.setChecked(false);
            }

            if (viewHolder instanceof OrderCart_RecyclerAdapter_Lumpsum.ViewHolder){
                final Cart_Details_ArrayOfResponse currentItem = selectedItems_listLumpsum.get(position);

                viewHolder.textView_schemeName.setText(selectedItems_listLumpsum.get(position).getSchemeName());

                // Only LUMPSUM rows reach this adapter from getOrderCartDetails, so every row
                // fetched that way shows the one-time section; its type label uses a fixed colour
                // and the amount uses the theme colour.
                if (selectedItems_listLumpsum.get(position).getTransactionType().equals("LUMPSUM")){
                    viewHolder.linear_layout_sip.setVisibility(View.GONE);
                    viewHolder.linear_layout_lumsum.setVisibility(View.VISIBLE);
                    viewHolder.textView_lumpsumMode.setTextColor(Color.parseColor("#31b74e"));
                    viewHolder.textView_lumpsumMode.setText(selectedItems_listLumpsum.get(position).getTransactionType());
                    final double rsAmountWithCommas = selectedItems_listLumpsum.get(position).getAmount();
                    final double rs_amt = (int) rsAmountWithCommas;
                    viewHolder.textView_lumsumAmount.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
                    viewHolder.textView_lumsumAmount.setText(numberFormat.format(rs_amt));
                }

                // Flips the non-clickable checkbox on a row tap and reports the new state with the
                // bind-time position.
                viewHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.checkBox_selectScheme.setChecked(!viewHolder.checkBox_selectScheme.isChecked());

                        if (viewHolder.checkBox_selectScheme.isChecked()) {
                            onItemClick.onItemCheck(currentItem, position);
                        } else {
                            onItemClick.onItemUncheck(currentItem, position);
                        }

                    }
                });

            }
        }

        /**
         * Counts every one-time row in the cart, ticked or not.
         */
        @Override
        public int getItemCount() {
            return selectedItems_listLumpsum.size();
        }

        /**
         * Same view lookups and sizing as the SIP ViewHolder, applied to the shared row layout.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView_orderAmount, textView_schemeName, textView_sipDate, textView_sipMode, textView_lumsumAmount, textView_lumpsumMode,
                    textView_text_SIPDate,textView_text_SIPAMT,textView_text_SIPInvType,textView_text_LSAmt,textView_text_LSInvType;
            LinearLayout linear_layout_sip, linear_layout_lumsum, linear_cart_parent;
            AppCompatCheckBox checkBox_selectScheme;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                textView_orderAmount = itemView.findViewById(R.id.textView_orderAmount);
                textView_schemeName = itemView.findViewById(R.id.textView_schemeName);
                textView_sipDate = itemView.findViewById(R.id.textView_sipDate);
                textView_sipMode = itemView.findViewById(R.id.textView_sipMode);
                textView_lumsumAmount = itemView.findViewById(R.id.textView_lumsumAmount);
                textView_lumpsumMode = itemView.findViewById(R.id.textView_lumpsumMode);
                linear_layout_sip = itemView.findViewById(R.id.linear_layout_sip);
                linear_layout_lumsum = itemView.findViewById(R.id.linear_layout_lumsum);
                linear_cart_parent = itemView.findViewById(R.id.linear_cart_parent);
                checkBox_selectScheme = itemView.findViewById(R.id.checkBox_selectScheme);
                textView_text_SIPDate = itemView.findViewById(R.id.textView_text_SIPDate);
                textView_text_SIPAMT = itemView.findViewById(R.id.textView_text_SIPAMT);
                textView_text_SIPInvType = itemView.findViewById(R.id.textView_text_SIPInvType);
                textView_text_LSAmt = itemView.findViewById(R.id.textView_text_LSAmt);
                textView_text_LSInvType = itemView.findViewById(R.id.textView_text_LSInvType);

                /*recycler card textsize*/
                textView_text_SIPDate.setTextSize(appThemeManager.px2sp(context,24));
                textView_text_SIPAMT.setTextSize(appThemeManager.px2sp(context,24));
                textView_text_SIPInvType.setTextSize(appThemeManager.px2sp(context,24));
                textView_text_LSAmt.setTextSize(appThemeManager.px2sp(context,24));
                textView_text_LSInvType.setTextSize(appThemeManager.px2sp(context,24));

                // Keeping the checkbox from taking clicks sends every tap to the row listener, so
                // the tick and the fragment's ticked list change together.
                checkBox_selectScheme.setClickable(false);
                textView_schemeName.setTextSize(appThemeManager.px2sp(context,40));
                textView_orderAmount.setTextSize(appThemeManager.px2sp(context,32));
                textView_sipDate.setTextSize(appThemeManager.px2sp(context,32));
                textView_sipMode.setTextSize(appThemeManager.px2sp(context,32));
                textView_lumsumAmount.setTextSize(appThemeManager.px2sp(context,32));
                textView_lumpsumMode.setTextSize(appThemeManager.px2sp(context,32));

                // The theme colour is applied to the checkbox, and the bold name face is set after
                // the row-wide font so it takes effect.
                appThemeManager.setCheckBoxColor(checkBox_selectScheme);

                Constant_class.overrideFonts(context,linear_cart_parent);
                Constant_class.setFontFamilyExtraBoldTextView(context,textView_schemeName);

            }

            /**
             * Puts the click listener on the whole row, as in the SIP ViewHolder.
             */
            public void setOnClickListener(View.OnClickListener onClickListener) {
                itemView.setOnClickListener(onClickListener);
            }
        }

        /**
         * Listener supplied by the fragment for one-time ticks; it must not be null.
         */
        @NonNull
        private OrderCart_RecyclerAdapter_Lumpsum.OnItemCheckListener onItemClick;

        /**
         * Same contract as the SIP listener: quantity is the tapped row's adapter position.
         */
        interface OnItemCheckListener {
            void onItemCheck(Cart_Details_ArrayOfResponse item, int quantity);
            void onItemUncheck(Cart_Details_ArrayOfResponse item, int quantity);
        }

    }


}
