/*
 * Shows the growth-option schemes from the server's scheme list in a searchable, sortable
 * RecyclerView. onCreateView binds the views and applies the theme. It then either calls
 * getAllSchemeList or shows the no-internet panel, whose retry button calls it again once a
 * connection is found. getAllSchemeList sends the distributor class code from the session and
 * keeps the schemes whose option is "Growth". It then builds the adapter, wires the search box to
 * the adapter's filter and applies the sort order saved in the session. The list, the adapter and
 * the sort flag are fields shared by the response callback and the sort helpers; each helper
 * re-sorts the list in place and rebuilds the adapter.
 */
package app.cyberen.makewealth.IFAModule.IFADashboard_FundList;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.DividerItemDecorator;
import app.cyberen.makewealth.IFAModule.IFAAdapter.IFA_RecyclerFundList_adapter;
import app.cyberen.makewealth.Pojo_Class.SchemeList_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.SchemeList_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.SchemeList_Response;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IFA_GrowthFunds_Fragment extends Fragment{

    RecyclerView recycler_view_growthfund_list;

    RetrofitInterface retrofitInterface;
    ShimmerFrameLayout shimmer_frameLayout;

    EditText edtText_searchScheme;
    ImageView imageView_search;

    /**
     * Panels switched as a set: whenever the no-internet or no-record panel is made visible, the
     * list area is set to GONE in the same step.
     */
    RelativeLayout relative_growthFunds, relative_no_internet,
            relative_growthFunds_list, relative_no_record;
    Button btn_retry;

    /**
     * Distributor class code taken from the session; it is read before the first request and again
     * before each retry, so a code changed in between is picked up.
     */
    String str_class_code = "";

    /**
     * Growth-option schemes from the latest response with flag "0" and a non-empty array; null
     * until such a response arrives, and sorted in place by the sort helpers.
     */
    List<SchemeList_ArrayOfResponse> schemeList_arrayOfResponses;
    /**
     * Replaced by every sort helper; the search watcher reads this field on each keystroke, so it
     * always filters the adapter that was set last.
     */
    IFA_RecyclerFundList_adapter ifa_recyclerFundList_adapter;

    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;
    /**
     * Sort key read from the session after each load; an empty value is written back as empty and
     * handled as three-year returns high to low.
     */
    String strFlag = "";

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Created before the theme manager because the theme manager is built from the session's
        // first scheme colour.
        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(),sessionManager_module.GetAppThemeSchemeColorOne());

        // Inflated with attachToRoot false because the fragment returns the view itself from this
        // method.
        View view = inflater.inflate(R.layout.ifa_growthfunds_fragment, container, false);
        recycler_view_growthfund_list = (RecyclerView) view.findViewById(R.id.recycler_view_growthfund_list);
        shimmer_frameLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_frameLayout);

        edtText_searchScheme = (EditText) view.findViewById(R.id.edtText_searchScheme);
        imageView_search = (ImageView) view.findViewById(R.id.imageView_search);

        shimmer_frameLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_frameLayout);
        relative_growthFunds = (RelativeLayout) view.findViewById(R.id.relative_growthFunds);
        relative_no_internet = (RelativeLayout) view.findViewById(R.id.relative_no_internet);

        relative_growthFunds_list = (RelativeLayout) view.findViewById(R.id.relative_growthFunds_list);
        relative_no_record = (RelativeLayout) view.findViewById(R.id.relative_no_record);

        btn_retry = (Button) view.findViewById(R.id.btn_retry);



        //........ intialize value
        relative_no_internet.setVisibility(View.GONE);
        // Starting state before any request: both message panels hidden and the list area shown,
        // so the shimmer inside it can be seen while loading.
        relative_no_record.setVisibility(View.GONE);
        relative_growthFunds_list.setVisibility(View.VISIBLE);


        //..... apply theme colours and fonts ........
        setAppTheme();

        // Tells the RecyclerView that its own size does not depend on the adapter's contents,
        // which lets it skip layout passes when the rows change.
        recycler_view_growthfund_list.setHasFixedSize(true);

        // Draws the divider drawable between rows; it is added once here, so later adapter swaps
        // by the sort helpers keep a single divider.
        DividerItemDecorator dividerItemDecorator = new DividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        recycler_view_growthfund_list.addItemDecoration(dividerItemDecorator);

        recycler_view_growthfund_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Read before the network check so the request built in getAllSchemeList carries the
        // current class code.
        str_class_code = sessionManager_module.GetDistributor_ClassCode();
        // With no connection, no request is made and the no-internet panel replaces the list area
        // until retry succeeds.
        if(Internet_Connection_Class.isNetworkAvailable(getContext())) {
            relative_growthFunds_list.setVisibility(View.VISIBLE);
            getAllSchemeList();
        }else{
            relative_no_internet.setVisibility(View.VISIBLE);
            relative_growthFunds_list.setVisibility(View.GONE);
        }


        // Retry only acts when a connection is available; otherwise the click does nothing and the
        // no-internet panel stays shown.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Internet_Connection_Class.isNetworkAvailable(getContext())){
                    str_class_code = sessionManager_module.GetDistributor_ClassCode();
                    relative_no_internet.setVisibility(View.GONE);
                    relative_growthFunds_list.setVisibility(View.VISIBLE);
                    getAllSchemeList();

                }
            }
        });

        return view;
    }

    /**
     * Sorts the shared list with SORT_SCHEME_FUNDSIZE_MAX_MIN, then binds a new adapter over the
     * same list so the rows show the new order. Selected by the saved flag "fund_size_high_to_low"
     * and must run only after a load has filled the list.
     */
    private void sortSchemeFrom_FundSizeMax_Min() {
        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_SCHEME_FUNDSIZE_MAX_MIN);

        ifa_recyclerFundList_adapter = new IFA_RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_growthfund_list.setAdapter(ifa_recyclerFundList_adapter);
        ifa_recyclerFundList_adapter.notifyDataSetChanged();
    }

    /**
     * Same pattern with SORT_SCHEME_FUNDSIZE_MIN_MAX; selected by the flag
     * "fund_size_low_to_high".
     */
    private void sortSchemeFrom_FundSizeMin_Max() {
        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_SCHEME_FUNDSIZE_MIN_MAX);

        ifa_recyclerFundList_adapter = new IFA_RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_growthfund_list.setAdapter(ifa_recyclerFundList_adapter);
        ifa_recyclerFundList_adapter.notifyDataSetChanged();
    }

    /**
     * Same pattern with SORT_SCHEME_THREE_YEARS_RETURN_MIN_MAX; selected by the flag
     * "returns_low_to_high".
     */
    private void sortSchemeFrom_three_years_min_max() {
        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_SCHEME_THREE_YEARS_RETURN_MIN_MAX);

        ifa_recyclerFundList_adapter = new IFA_RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_growthfund_list.setAdapter(ifa_recyclerFundList_adapter);
        ifa_recyclerFundList_adapter.notifyDataSetChanged();
    }

    /**
     * Same pattern with SORT_SCHEME_REVERSE; selected by the flag "sort_z_to_a".
     */
    private void sortSchemeFrom_Z_A() {
        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_SCHEME_REVERSE);

        ifa_recyclerFundList_adapter = new IFA_RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_growthfund_list.setAdapter(ifa_recyclerFundList_adapter);
        ifa_recyclerFundList_adapter.notifyDataSetChanged();
    }

    /**
     * Same pattern with SORT_BY_SCHEME_NAME; selected by the flag "sort_a_to_z".
     */
    private void sortSchemeFrom_A_Z() {
        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_BY_SCHEME_NAME);

        ifa_recyclerFundList_adapter = new IFA_RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_growthfund_list.setAdapter(ifa_recyclerFundList_adapter);
        ifa_recyclerFundList_adapter.notifyDataSetChanged();
    }

    /**
     * Same pattern with SORT_SCHEME_THREE_YEARS_RETURN; used for the flag "returns_high_to_low"
     * and also when no flag is saved.
     */
    private void sortSchemeFrom_three_years() {
        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_SCHEME_THREE_YEARS_RETURN);

        ifa_recyclerFundList_adapter = new IFA_RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_growthfund_list.setAdapter(ifa_recyclerFundList_adapter);
        ifa_recyclerFundList_adapter.notifyDataSetChanged();
    }

    /**
     * Needs the views already bound, since it tints the search icon and retry button and overrides
     * fonts across the relative_growthFunds tree.
     */
    private void setAppTheme(){
        appThemeManager.setIconColor(imageView_search);
        appThemeManager.setButtonColor(btn_retry);
        Constant_class.overrideFonts(getContext(),relative_growthFunds);
    }

    /**
     * Starts an asynchronous scheme-list request; the shimmer shown at the start is stopped and
     * hidden in every outcome of the callback, including the exception path.
     */
    private void getAllSchemeList() {

        shimmer_frameLayout.setVisibility(View.VISIBLE);
        shimmer_frameLayout.startShimmer();

        // A new interface instance is fetched on each call, so each retry builds its request from
        // scratch.
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        SchemeList_RequestPojo schemeList_requestPojo = new SchemeList_RequestPojo();
        schemeList_requestPojo.setClassCode(str_class_code);

        // enqueue returns at once; the list, adapter and panels change only inside the callback
        // methods below.
        Call<SchemeList_Response> schemeList_responseCall = retrofitInterface.getAllSchemes(schemeList_requestPojo);
        schemeList_responseCall.enqueue(new Callback<SchemeList_Response>() {
            @Override
            public void onResponse(Call<SchemeList_Response> call, Response<SchemeList_Response> response) {
                try {
                    // Only a flag of "0" leads to a list; any other flag shows the no-record
                    // panel. A null body, flag or array throws here and ends in the catch below,
                    // which stops the shimmer and shows the no-record panel.
                    if (response.body().getFlag().equals("0")) {
                        relative_no_record.setVisibility(View.GONE);

                        // A flag of "0" with an empty array counts as no records, the same as a
                        // non-zero flag.
                        if (response.body().getArrayOfResponse().size() > 0) {
                            relative_no_record.setVisibility(View.GONE);
                            relative_growthFunds_list.setVisibility(View.VISIBLE);
                            // A fresh list on each load, so a retry replaces the earlier schemes
                            // rather than appending to them.
                            schemeList_arrayOfResponses = new ArrayList<>();
                            schemeList_arrayOfResponses.clear();

                            // keep only the growth option schemes
                            for (int i = 0; i < response.body().getArrayOfResponse().size(); i++) {

                                // Exact, case-sensitive match: with 5 schemes of which 2 have
                                // option "Growth", the list holds those 2 in response order.
                                if (response.body().getArrayOfResponse().get(i).getSchemeOption().equals("Growth")) {
                                    schemeList_arrayOfResponses.add(response.body().getArrayOfResponse().get(i));
                                }

                            }

                            // If none of the returned schemes is a growth option, the no-record
                            // panel is shown even though the server sent records.
                            if (schemeList_arrayOfResponses.size() > 0) {
                                relative_no_record.setVisibility(View.GONE);
                                relative_growthFunds_list.setVisibility(View.VISIBLE);

                                ifa_recyclerFundList_adapter = new IFA_RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
                                recycler_view_growthfund_list.setAdapter(ifa_recyclerFundList_adapter);
                                ifa_recyclerFundList_adapter.notifyDataSetChanged();

                                // Runs the layout animation on the rows just bound; a sort applied
                                // after this replaces the adapter again.
                                Constant_class.runLayoutAnimation(recycler_view_growthfund_list);

                                // A watcher is added on each successful load; it filters with
                                // whatever adapter the field holds when the text changes.
                                edtText_searchScheme.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        String text = editable.toString();
                                        // Passes the full current text of the search box to the
                                        // adapter's filter after every edit.
                                        ifa_recyclerFundList_adapter.getFilter(text);

                                    }
                                });

                                // Stopped before sorting so the sorted list is what becomes
                                // visible once the placeholder goes.
                                shimmer_frameLayout.stopShimmer();
                                shimmer_frameLayout.setVisibility(View.GONE);

                                // apply the saved sort order, defaulting to three year returns high to low
                                strFlag = sessionManager_module.GetDistributorSchemeListFilterFlag();

                                // A non-empty flag matching none of the six keys leaves the list
                                // in response order with the unsorted adapter still bound.
                                if (!strFlag.equals("")) {
                                    if (strFlag.equals("returns_high_to_low")) {
                                        sortSchemeFrom_three_years();

                                    } else if (strFlag.equals("returns_low_to_high")) {
                                        sortSchemeFrom_three_years_min_max();

                                    }else if (strFlag.equals("fund_size_high_to_low")) {
                                        sortSchemeFrom_FundSizeMax_Min();

                                    }else if (strFlag.equals("fund_size_low_to_high")) {
                                        sortSchemeFrom_FundSizeMin_Max();

                                    }else if (strFlag.equals("sort_a_to_z")) {
                                        sortSchemeFrom_A_Z();

                                    }else if (strFlag.equals("sort_z_to_a")) {
                                        sortSchemeFrom_Z_A();
                                    }

                                } else {
                                    // Writes the empty flag back to the session, then applies the
                                    // default three-year sort without saving it as a choice.
                                    strFlag = "";
                                    sessionManager_module.PutDistributorSchemeListFilterFlag(strFlag);
                                    sortSchemeFrom_three_years();
                                }

                            } else {
                                // Growth filter left nothing: the no-record panel replaces the
                                // list area and loading ends.
                                relative_no_record.setVisibility(View.VISIBLE);
                                relative_growthFunds_list.setVisibility(View.GONE);

                                shimmer_frameLayout.stopShimmer();
                                shimmer_frameLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // Flag "0" but an empty array: handled the same way as having no
                            // growth schemes.
                            relative_no_record.setVisibility(View.VISIBLE);
                            relative_growthFunds_list.setVisibility(View.GONE);

                            shimmer_frameLayout.stopShimmer();
                            shimmer_frameLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Any flag other than "0" ends loading with the no-record panel.
                        relative_no_record.setVisibility(View.VISIBLE);
                        relative_growthFunds_list.setVisibility(View.GONE);

                        shimmer_frameLayout.stopShimmer();
                        shimmer_frameLayout.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    // Any exception while reading the response or building the list, including a
                    // null body, ends in the same state as a no-record reply.
                    ex.printStackTrace();
                    relative_no_record.setVisibility(View.VISIBLE);
                    relative_growthFunds_list.setVisibility(View.GONE);
                    shimmer_frameLayout.stopShimmer();
                    shimmer_frameLayout.setVisibility(View.GONE);

                }
            }

            // A failed call hides the shimmer and the list area and shows the no-internet panel
            // with its retry button.
            @Override
            public void onFailure(Call<SchemeList_Response> call, Throwable t) {
                // Logs the failure before switching to the no-internet panel, whose retry button
                // can start the request again.
                t.printStackTrace();
                relative_no_internet.setVisibility(View.VISIBLE);
                relative_growthFunds_list.setVisibility(View.GONE);
                shimmer_frameLayout.stopShimmer();
                shimmer_frameLayout.setVisibility(View.GONE);
            }
        });
    }
}
