/*
 * Loads the scheme list for the client's class code, keeps only the entries whose scheme option is
 * "Dividend", and shows them in a RecyclerView. A shimmer placeholder runs while the asynchronous
 * Retrofit request is in flight. Once a non-empty list arrives, it is ordered by the sort flag
 * kept in the session, and the search box filters through the adapter. Separate panels cover the
 * no-internet and no-record cases, and the retry button re-checks the network before it fetches
 * again.
 */
package app.cyberen.makewealth.ClientModule.Dashboard_FundList;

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
import app.cyberen.makewealth.ClientModule.Adapters.RecyclerFundList_adapter;
import app.cyberen.makewealth.DividerItemDecorator;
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

public class DividendFunds_Fragment extends Fragment {

    RecyclerView recycler_view_dividendfund_list;
    EditText edtText_searchScheme;
    ImageView imageView_search;
    ShimmerFrameLayout shimmer_frameLayout;
    RecyclerFundList_adapter recyclerFundList_adapter;
    /**
     * Holds only the dividend entries from the latest successful response. It stays null until
     * such a response arrives, so the sort helpers below are reached only after it has been
     * filled.
     */
    List<SchemeList_ArrayOfResponse> schemeList_arrayOfResponses;
    RetrofitInterface retrofitInterface;

    /**
     * Read from the session in onCreateView before the first request. It is sent as the request's
     * class code on every fetch, including retries.
     */
    String str_class_code = "";
    RelativeLayout relative_dividendFunds, relative_no_record, relative_no_internet;
    Button btn_retry;

    SessionManager_Module sessionManager_module;

    /**
     * Sort flag read from the session after each successful load. Its string values decide which
     * sort helper runs.
     */
    String strFlag="";

    AppThemeManager appThemeManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The session manager has to exist before the theme manager, because the theme colour is
        // read from the session.
        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());

        View view = inflater.inflate(R.layout.dividend_fund_fragment, container, false);

        recycler_view_dividendfund_list = view.findViewById(R.id.recycler_view_dividendfund_list);
        edtText_searchScheme = view.findViewById(R.id.edtText_searchScheme);
        imageView_search = view.findViewById(R.id.imageView_search);
        shimmer_frameLayout = view.findViewById(R.id.shimmer_frameLayout);
        relative_dividendFunds = view.findViewById(R.id.relative_dividendFunds);
        relative_no_record = view.findViewById(R.id.relative_no_record);
        relative_no_internet = view.findViewById(R.id.relative_no_internet);
        btn_retry = view.findViewById(R.id.btn_retry);
        // Has to run after the view lookups above, since it colours imageView_search and btn_retry
        // and sets fonts under relative_dividendFunds.
        setAppTheme();

        recycler_view_dividendfund_list.setHasFixedSize(true);

        DividerItemDecorator mDividerItemDecoration = new DividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        recycler_view_dividendfund_list.addItemDecoration(mDividerItemDecoration);
        recycler_view_dividendfund_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        str_class_code = sessionManager_module.GetClientScheme_ClassCode();

        // Network is checked once at creation. When offline, no request is made and only the
        // no-internet panel shows until retry succeeds.
        if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
            getAllSchemeList();
        } else {
            relative_no_internet.setVisibility(View.VISIBLE);
        }

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When still offline the click does nothing and the panel stays visible. Otherwise
                // the panel is hidden before the new fetch starts its shimmer.
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    relative_no_internet.setVisibility(View.GONE);
                    getAllSchemeList();
                }
            }
        });

        return view;
    }

    /**
     * Each sort helper sorts the shared list in place with one of the response class's
     * comparators. It then wraps the list in a new adapter and installs it, which drops any text
     * filter held by the previous adapter. The search listener reads recyclerFundList_adapter at
     * each keystroke, so it follows the new adapter.
     */
    private void sortSchemeFrom_FundSizeMax_Min() {
        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_SCHEME_FUNDSIZE_MAX_MIN);
        recyclerFundList_adapter = new RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_dividendfund_list.setAdapter(recyclerFundList_adapter);
        recyclerFundList_adapter.notifyDataSetChanged();
    }

    /**
     * Same steps as above with the ascending fund-size comparator.
     */
    private void sortSchemeFrom_FundSizeMin_Max() {
        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_SCHEME_FUNDSIZE_MIN_MAX);
        recyclerFundList_adapter = new RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_dividendfund_list.setAdapter(recyclerFundList_adapter);
        recyclerFundList_adapter.notifyDataSetChanged();
    }

    /**
     * Backs the "returns_low_to_high" flag.
     */
    private void sortSchemeFrom_three_years_min_max() {
        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_SCHEME_THREE_YEARS_RETURN_MIN_MAX);
        recyclerFundList_adapter = new RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_dividendfund_list.setAdapter(recyclerFundList_adapter);
        recyclerFundList_adapter.notifyDataSetChanged();
    }

    /**
     * Backs the "sort_z_to_a" flag.
     */
    private void sortSchemeFrom_Z_A() {
        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_SCHEME_REVERSE);
        recyclerFundList_adapter = new RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_dividendfund_list.setAdapter(recyclerFundList_adapter);
        recyclerFundList_adapter.notifyDataSetChanged();
    }

    /**
     * Backs the "sort_a_to_z" flag.
     */
    private void sortSchemeFrom_A_Z() {
        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_BY_SCHEME_NAME);
        recyclerFundList_adapter = new RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_dividendfund_list.setAdapter(recyclerFundList_adapter);
        recyclerFundList_adapter.notifyDataSetChanged();
    }

    /**
     * Backs "returns_high_to_low" and is also the default when the flag is empty.
     */
    private void sortSchemeFrom_three_years() {
        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_SCHEME_THREE_YEARS_RETURN);
        recyclerFundList_adapter = new RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_dividendfund_list.setAdapter(recyclerFundList_adapter);
        recyclerFundList_adapter.notifyDataSetChanged();
    }

    /**
     * Shows the shimmer, posts the class code, and handles the reply in the callback. Every exit
     * path of the callback stops and hides the shimmer.
     */
    private void getAllSchemeList() {
        shimmer_frameLayout.setVisibility(View.VISIBLE);
        shimmer_frameLayout.startShimmer();

        // The interface is fetched again on each call, so retries use whatever Constant_class
        // returns at that time.
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        SchemeList_RequestPojo schemeList_requestPojo = new SchemeList_RequestPojo();
        schemeList_requestPojo.setClassCode(str_class_code);

        // enqueue returns at once; the callbacks below run later on the Android main thread, where
        // they can touch views.
        retrofitInterface.getAllSchemes(schemeList_requestPojo).enqueue(new Callback<SchemeList_Response>() {
            @Override
            public void onResponse(Call<SchemeList_Response> call, Response<SchemeList_Response> response) {

                try {

                    // Any exception in this block falls to the catch below, which stops the
                    // shimmer and shows a snackbar. That includes the null body Retrofit returns for
                    // a non-2xx response. A flag of "0" is the only success path.
                    if (response.body().getFlag().equals("0")) {
                        // An empty response array shows the no-record panel instead of the list.
                        if (response.body().getArrayOfResponse().size() > 0) {

                            // A fresh list replaces the previous results on each successful load,
                            // so retries don't pile up entries.
                            schemeList_arrayOfResponses = new ArrayList<>();
                            schemeList_arrayOfResponses.clear();

                            for (int i = 0; i < response.body().getArrayOfResponse().size(); i++) {

                                // The match is exact and case-sensitive, so "dividend" is dropped.
                                // A null scheme option throws and lands in the catch, which shows
                                // the snackbar.
                                if (response.body().getArrayOfResponse().get(i).getSchemeOption().equals("Dividend")) {
                                    schemeList_arrayOfResponses.add(response.body().getArrayOfResponse().get(i));
                                }
                            }

                            // The response can be non-empty yet hold no dividend entries. For
                            // example, three entries that are all "Growth" leave this list empty,
                            // and the no-record panel shows.
                            if (schemeList_arrayOfResponses.size() > 0) {
                                recyclerFundList_adapter = new RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
                                recycler_view_dividendfund_list.setAdapter(recyclerFundList_adapter);
                                // Shown first in response order; the sort helpers below install a
                                // sorted adapter right after.
                                Constant_class.runLayoutAnimation(recycler_view_dividendfund_list);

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
                                        // Passes the whole current text on each edit, not just the
                                        // changed part.
                                        recyclerFundList_adapter.getFilter(text);
                                    }
                                });

                                // A value that matches none of the six strings leaves the list in
                                // response order, with no sort.
                                strFlag = sessionManager_module.GetClientSchemeListFilterFlag();

                                if (!strFlag.equals("")) {
                                    if (strFlag.equals("returns_high_to_low")) {
                                        sortSchemeFrom_three_years();
                                    } else if (strFlag.equals("returns_low_to_high")) {
                                        sortSchemeFrom_three_years_min_max();

                                    } else if (strFlag.equals("fund_size_high_to_low")) {
                                        sortSchemeFrom_FundSizeMax_Min();

                                    } else if (strFlag.equals("fund_size_low_to_high")) {
                                        sortSchemeFrom_FundSizeMin_Max();

                                    } else if (strFlag.equals("sort_a_to_z")) {
                                        sortSchemeFrom_A_Z();

                                    } else if (strFlag.equals("sort_z_to_a")) {
                                        sortSchemeFrom_Z_A();
                                    }
                                } else {
                                    // An empty flag is written back to the session as empty, and
                                    // the list gets the default three-year-return sort.
                                    strFlag="";
                                    sessionManager_module.PutClientSchemeListFilterFlag("");
                                    sortSchemeFrom_three_years();
                                }

                                // The shimmer is hidden only after sorting, so the user never sees
                                // the list in unsorted order with the placeholder gone.
                                shimmer_frameLayout.stopShimmer();
                                shimmer_frameLayout.setVisibility(View.GONE);
                            } else {
                                relative_no_record.setVisibility(View.VISIBLE);
                                shimmer_frameLayout.stopShimmer();
                                shimmer_frameLayout.setVisibility(View.GONE);
                            }
                        } else {
                            relative_no_record.setVisibility(View.VISIBLE);
                            shimmer_frameLayout.stopShimmer();
                            shimmer_frameLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Any flag other than "0" counts as a server-side failure and only shows a
                        // snackbar; neither the no-record nor the no-internet panel appears.
                        Constant_class.setSnackBar(relative_dividendFunds, "Something went wrong.");
                        shimmer_frameLayout.stopShimmer();
                        shimmer_frameLayout.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Constant_class.setSnackBar(relative_dividendFunds, "Something went wrong.");
                    shimmer_frameLayout.stopShimmer();
                    shimmer_frameLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<SchemeList_Response> call, Throwable t) {
                t.printStackTrace();
                // A transport failure reuses the no-internet panel, so the retry button is the way
                // back.
                relative_no_internet.setVisibility(View.VISIBLE);
                shimmer_frameLayout.stopShimmer();
                shimmer_frameLayout.setVisibility(View.GONE);
            }
        });
    }

    //Set theme color into fragment components
    private void setAppTheme() {
        appThemeManager.setIconColor(imageView_search);
        appThemeManager.setButtonColor(btn_retry);
        Constant_class.overrideFonts(getContext(), relative_dividendFunds);
    }
}
