/*
 * Fetches the scheme list for the distributor's class code with getAllSchemes, shows it in a
 * RecyclerView and sorts it by the order saved in the session. Three panels share the screen: the
 * list, a no-internet panel with a retry button, and a no-record panel. A shimmer placeholder runs
 * while a request is in flight and is stopped on every outcome. The search box filters through
 * whichever adapter the field holds at each edit, so it follows the latest sort.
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

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists every scheme returned for the distributor's class code, whatever its option, with a search
 * box and the sort order saved in the session. It uses the same layout as the Growth tab.
 */
public class IFA_AllFunds_Fragment extends Fragment {

    RecyclerView recycler_view_allfund_list;

    RetrofitInterface retrofitInterface;
    ShimmerFrameLayout shimmer_frameLayout;

    EditText edtText_searchScheme;
    ImageView imageView_search;

    RelativeLayout relative_allFunds, relative_no_internet,
            relative_allFunds_list, relative_no_record;
    Button btn_retry;

    /**
     * Read from the session in onCreateView and again on each retry, then sent as the request's
     * class code.
     */
    String str_class_code = "";

    /**
     * The list from the latest reply with schemes; sortSchemes reorders this same list.
     */
    List<SchemeList_ArrayOfResponse> schemeList_arrayOfResponses;
    /**
     * Replaced by each sortSchemes call; the search watcher reads this field at each text change,
     * so it filters the adapter currently on screen.
     */
    IFA_RecyclerFundList_adapter ifa_recyclerFundList_adapter;

    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;
    /**
     * The saved sort key; "" and "returns_high_to_low" both select the three-year-return
     * high-to-low order.
     */
    String strFlag = "";

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());

        // The growthfund ids below belong to that shared layout; the fields here give them
        // all-funds names.
        View view = inflater.inflate(R.layout.ifa_growthfunds_fragment, container, false);
        recycler_view_allfund_list = (RecyclerView) view.findViewById(R.id.recycler_view_growthfund_list);
        shimmer_frameLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_frameLayout);

        edtText_searchScheme = (EditText) view.findViewById(R.id.edtText_searchScheme);
        imageView_search = (ImageView) view.findViewById(R.id.imageView_search);

        relative_allFunds = (RelativeLayout) view.findViewById(R.id.relative_growthFunds);
        relative_no_internet = (RelativeLayout) view.findViewById(R.id.relative_no_internet);

        relative_allFunds_list = (RelativeLayout) view.findViewById(R.id.relative_growthFunds_list);
        relative_no_record = (RelativeLayout) view.findViewById(R.id.relative_no_record);

        btn_retry = (Button) view.findViewById(R.id.btn_retry);

        // Starting state: list panel shown, both message panels hidden, until the network check or
        // the reply decides.
        relative_no_internet.setVisibility(View.GONE);
        relative_no_record.setVisibility(View.GONE);
        relative_allFunds_list.setVisibility(View.VISIBLE);

        setAppTheme();

        recycler_view_allfund_list.setHasFixedSize(true);

        DividerItemDecorator dividerItemDecorator = new DividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        recycler_view_allfund_list.addItemDecoration(dividerItemDecorator);

        recycler_view_allfund_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        str_class_code = sessionManager_module.GetDistributor_ClassCode();
        // Without a connection no request is made; the no-internet panel and its retry button
        // replace the list.
        if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
            getAllSchemeList();
        } else {
            relative_no_internet.setVisibility(View.VISIBLE);
            relative_allFunds_list.setVisibility(View.GONE);
        }

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing while the device is still offline, leaving the no-internet panel
                // up.
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    // Re-reads the class code from the session before requesting again.
                    str_class_code = sessionManager_module.GetDistributor_ClassCode();
                    relative_no_internet.setVisibility(View.GONE);
                    relative_allFunds_list.setVisibility(View.VISIBLE);
                    getAllSchemeList();
                }
            }
        });

        return view;
    }

    /**
     * Sorts the list in place with the given order and sets a fresh adapter on it.
     */
    private void sortSchemes(Comparator<? super SchemeList_ArrayOfResponse> comparator) {
        // Collections.sort is stable, so schemes the comparator ranks equal keep their server
        // order.
        Collections.sort(schemeList_arrayOfResponses, comparator);

        // A new adapter over the sorted list replaces the one set in onResponse; the search
        // watcher picks it up through the field.
        ifa_recyclerFundList_adapter = new IFA_RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_allfund_list.setAdapter(ifa_recyclerFundList_adapter);
        ifa_recyclerFundList_adapter.notifyDataSetChanged();
    }

    private void setAppTheme() {
        appThemeManager.setIconColor(imageView_search);
        appThemeManager.setButtonColor(btn_retry);
        Constant_class.overrideFonts(getContext(), relative_allFunds);
    }

    private void getAllSchemeList() {

        // The shimmer covers the wait; every branch of both callbacks below stops and hides it
        // again.
        shimmer_frameLayout.setVisibility(View.VISIBLE);
        shimmer_frameLayout.startShimmer();

        // Uses the header set without a login token.
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        SchemeList_RequestPojo schemeList_requestPojo = new SchemeList_RequestPojo();
        schemeList_requestPojo.setClassCode(str_class_code);

        // Retrofit runs the call off the main thread, and the main-thread callback executor set in
        // Constant_class delivers both callbacks on the main thread, so the views can be touched
        // directly.
        retrofitInterface.getAllSchemes(schemeList_requestPojo).enqueue(new Callback<SchemeList_Response>() {
            @Override
            public void onResponse(Call<SchemeList_Response> call, Response<SchemeList_Response> response) {
                // A null body, flag or list throws here and lands in the catch, which shows the
                // no-record panel just like an empty reply.
                try {
                    // Flag "0" with at least one scheme shows the list, unfiltered; anything else
                    // shows the no-record panel.
                    if (response.body().getFlag().equals("0") && response.body().getArrayOfResponse().size() > 0) {
                        relative_no_record.setVisibility(View.GONE);
                        relative_allFunds_list.setVisibility(View.VISIBLE);

                        // Kept in the field so sortSchemes works on this list.
                        schemeList_arrayOfResponses = response.body().getArrayOfResponse();

                        ifa_recyclerFundList_adapter = new IFA_RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
                        recycler_view_allfund_list.setAdapter(ifa_recyclerFundList_adapter);
                        // Animates the rows in; runLayoutAnimation calls notifyDataSetChanged on
                        // the adapter just set.
                        Constant_class.runLayoutAnimation(recycler_view_allfund_list);

                        edtText_searchScheme.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // The filter gets the whole box text after each edit; an emptied
                                // box passes "".
                                ifa_recyclerFundList_adapter.getFilter(editable.toString());
                            }
                        });

                        shimmer_frameLayout.stopShimmer();
                        shimmer_frameLayout.setVisibility(View.GONE);

                        // apply the saved sort order, defaulting to three year returns high to low
                        strFlag = sessionManager_module.GetDistributorSchemeListFilterFlag();
                        // Example: with no saved key, strFlag is "", the empty key is written back
                        // and the list is sorted by three-year returns, highest first.
                        if (strFlag.equals("") || strFlag.equals("returns_high_to_low")) {
                            if (strFlag.equals("")) {
                                sessionManager_module.PutDistributorSchemeListFilterFlag("");
                            }
                            sortSchemes(SchemeList_ArrayOfResponse.SORT_SCHEME_THREE_YEARS_RETURN);
                        } else if (strFlag.equals("returns_low_to_high")) {
                            sortSchemes(SchemeList_ArrayOfResponse.SORT_SCHEME_THREE_YEARS_RETURN_MIN_MAX);
                        } else if (strFlag.equals("fund_size_high_to_low")) {
                            sortSchemes(SchemeList_ArrayOfResponse.SORT_SCHEME_FUNDSIZE_MAX_MIN);
                        } else if (strFlag.equals("fund_size_low_to_high")) {
                            sortSchemes(SchemeList_ArrayOfResponse.SORT_SCHEME_FUNDSIZE_MIN_MAX);
                        } else if (strFlag.equals("sort_a_to_z")) {
                            sortSchemes(SchemeList_ArrayOfResponse.SORT_BY_SCHEME_NAME);
                        } else if (strFlag.equals("sort_z_to_a")) {
                            // An unrecognised key matches no branch, so the list stays in server
                            // order on the adapter set above.
                            sortSchemes(SchemeList_ArrayOfResponse.SORT_SCHEME_REVERSE);
                        }
                    } else {
                        // A flag other than "0", or "0" with an empty list, ends here.
                        relative_no_record.setVisibility(View.VISIBLE);
                        relative_allFunds_list.setVisibility(View.GONE);

                        shimmer_frameLayout.stopShimmer();
                        shimmer_frameLayout.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    relative_no_record.setVisibility(View.VISIBLE);
                    relative_allFunds_list.setVisibility(View.GONE);
                    shimmer_frameLayout.stopShimmer();
                    shimmer_frameLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<SchemeList_Response> call, Throwable t) {
                t.printStackTrace();
                // A failed call is shown as lost connectivity, which offers the retry button.
                relative_no_internet.setVisibility(View.VISIBLE);
                relative_allFunds_list.setVisibility(View.GONE);
                shimmer_frameLayout.stopShimmer();
                shimmer_frameLayout.setVisibility(View.GONE);
            }
        });
    }
}
