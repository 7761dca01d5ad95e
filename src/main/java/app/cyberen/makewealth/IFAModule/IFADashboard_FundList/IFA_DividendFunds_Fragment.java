/*
 * Shows the schemes whose option is "Dividend" from a scheme list service, queried with the
 * distributor class code kept in the session. onCreateView binds and themes the views, then calls
 * getAllSchemeList if the network is up; otherwise it shows a no-internet panel whose retry button
 * repeats the call. The async callback keeps only Dividend schemes in schemeList_arrayOfResponses
 * and sets an adapter. It hooks the search box to the adapter's filter, then re-sorts by the sort
 * flag stored in the session. The shimmer, no-internet, no-record and list panels are switched to
 * match each outcome.
 */
package app.cyberen.makewealth.IFAModule.IFADashboard_FundList;

import android.graphics.drawable.Drawable;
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

public class IFA_DividendFunds_Fragment extends Fragment {

    RecyclerView recycler_view_dividendfund_list;
    ShimmerFrameLayout shimmer_frameLayout;
    EditText edtText_searchScheme;
    ImageView imageView_search;
    /**
     * Holds the Dividend schemes from the latest successful response. It stays null until one
     * arrives, and the sort methods dereference it, so they are only called after it is filled.
     */
    List<SchemeList_ArrayOfResponse> schemeList_arrayOfResponses;
    RetrofitInterface retrofitInterface;
    /**
     * Sent as the class code in the scheme request. It is read from the session before the first
     * load and read again on each retry, so a changed session value takes effect there.
     */
    String str_class_code = "";
    AppThemeManager appThemeManager;
    /**
     * Replaced by every sort method. The search watcher reads this field on each keystroke, so
     * filtering always reaches the adapter that is currently on screen.
     */
    IFA_RecyclerFundList_adapter ifa_recyclerFundList_adapter;
    SessionManager_Module sessionManager_module;
    /**
     * The outer layout (used for theming and fonts), plus the no-internet, no-record and list
     * panels, which are shown and hidden in pairs as the load succeeds or fails.
     */
    RelativeLayout relative_divident_layout,relative_no_internet,relative_no_record,relative_dividendFunds_list;
    Button btn_retry;
    /**
     * Sort choice read from the session after each successful load; an empty value selects the
     * default three-year-return sort.
     */
    String strFlag = "";


    /**
     * Runs only view setup and the first load; no data is present when it returns, because the
     * request completes later on the callback.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());

        View mainview = inflater.inflate(R.layout.ifa_dividendfunds_fragment,container,false);

        recycler_view_dividendfund_list = (RecyclerView) mainview.findViewById(R.id.recycler_view_dividendfund_list);
        edtText_searchScheme = (EditText) mainview.findViewById(R.id.edtText_searchScheme);
        imageView_search = (ImageView) mainview.findViewById(R.id.imageView_search);
        shimmer_frameLayout = (ShimmerFrameLayout) mainview.findViewById(R.id.shimmer_frameLayout);
        relative_divident_layout = mainview.findViewById(R.id.relative_divident_layout);
        relative_no_internet = mainview.findViewById(R.id.relative_no_internet);
        relative_no_record = mainview.findViewById(R.id.relative_no_record);
        relative_dividendFunds_list = mainview.findViewById(R.id.relative_dividendFunds_list);
        btn_retry = mainview.findViewById(R.id.btn_retry);


        // Must follow the findViewById calls, since it tints imageView_search and overrides fonts
        // under relative_divident_layout.
        setAppTheme();

        // Both message panels start hidden and the list panel keeps its inflated visibility until
        // the network check or the response changes it.
        relative_no_internet.setVisibility(View.GONE);
        relative_no_record.setVisibility(View.GONE);

        recycler_view_dividendfund_list.setHasFixedSize(true);

        // The divider drawable is decorated before the layout manager is set; both are in place
        // before any adapter is attached by the callback.
        final Drawable dividerDrawable = ContextCompat.getDrawable(getContext(), R.drawable.divider);
        DividerItemDecorator dividerItemDecoration = new DividerItemDecorator(dividerDrawable);
        recycler_view_dividendfund_list.addItemDecoration(dividerItemDecoration);
        recycler_view_dividendfund_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));

        str_class_code = sessionManager_module.GetDistributor_ClassCode();


        // Without a connection no request is made; the list panel is hidden and only the retry
        // button can start the load.
        if (Internet_Connection_Class.isNetworkAvailable(getContext())){

            getAllSchemeList();


        }else{

            relative_no_internet.setVisibility(View.VISIBLE);
            relative_dividendFunds_list.setVisibility(View.GONE);
        }

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A tap while still offline does nothing, so the no-internet panel stays up until
                // a tap finds the network available.
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {

                    relative_no_internet.setVisibility(View.GONE);
                    relative_dividendFunds_list.setVisibility(View.VISIBLE);
                    str_class_code = sessionManager_module.GetDistributor_ClassCode();
                    getAllSchemeList();
                }
            }
        });

        return mainview;
    }

    /**
     * Sorts the shared list in place with the fund size comparator chosen by the flag
     * "fund_size_high_to_low". It then wraps the list in a fresh adapter so the recycler redraws
     * in the new order.
     */
    private void sortSchemeFrom_FundSizeMax_Min(){

        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_SCHEME_FUNDSIZE_MAX_MIN);
        ifa_recyclerFundList_adapter = new IFA_RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_dividendfund_list.setAdapter(ifa_recyclerFundList_adapter);
        ifa_recyclerFundList_adapter.notifyDataSetChanged();

    }

    /**
     * Same pattern as the other sort methods, with the comparator chosen by the flag
     * "fund_size_low_to_high".
     */
    private void sortSchemeFrom_FundSizeMin_Max(){

        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_SCHEME_FUNDSIZE_MIN_MAX);
        ifa_recyclerFundList_adapter = new IFA_RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_dividendfund_list.setAdapter(ifa_recyclerFundList_adapter);
        ifa_recyclerFundList_adapter.notifyDataSetChanged();

    }

    /**
     * Chosen by the flag "returns_low_to_high"; it sorts in place and rebinds a new adapter.
     */
    private void sortSchemeFrom_three_years_min_max(){

        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_SCHEME_THREE_YEARS_RETURN_MIN_MAX);
        ifa_recyclerFundList_adapter = new IFA_RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_dividendfund_list.setAdapter(ifa_recyclerFundList_adapter);
        ifa_recyclerFundList_adapter.notifyDataSetChanged();

    }

    /**
     * Chosen by the flag "sort_z_to_a"; it uses the SORT_SCHEME_REVERSE comparator on the same
     * list.
     */
    private void sortSchemeFrom_Z_A(){

        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_SCHEME_REVERSE);
        ifa_recyclerFundList_adapter = new IFA_RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_dividendfund_list.setAdapter(ifa_recyclerFundList_adapter);
        ifa_recyclerFundList_adapter.notifyDataSetChanged();
    }

    /**
     * Chosen by the flag "sort_a_to_z"; it orders by the SORT_BY_SCHEME_NAME comparator.
     */
    private void sortSchemeFrom_A_Z(){

        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_BY_SCHEME_NAME);
        ifa_recyclerFundList_adapter = new IFA_RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_dividendfund_list.setAdapter(ifa_recyclerFundList_adapter);
        ifa_recyclerFundList_adapter.notifyDataSetChanged();


    }

    /**
     * Chosen by the flag "returns_high_to_low" and also used as the default when the flag is
     * empty.
     */
    private void sortSchemeFrom_three_years(){

        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_SCHEME_THREE_YEARS_RETURN);
        ifa_recyclerFundList_adapter = new IFA_RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_dividendfund_list.setAdapter(ifa_recyclerFundList_adapter);
        ifa_recyclerFundList_adapter.notifyDataSetChanged();


    }

    /**
     * Applies the session theme colour to the search icon and the app font override to every view
     * under relative_divident_layout.
     */
    private void setAppTheme() {

        appThemeManager.setIconColor(imageView_search);
        Constant_class.overrideFonts(getContext(), relative_divident_layout);
    }


    /**
     * Starts the shimmer as a loading placeholder, then enqueues the request asynchronously. Every
     * branch of both callbacks stops and hides the shimmer again.
     */
    private void getAllSchemeList(){

        shimmer_frameLayout.setVisibility(View.VISIBLE);
        shimmer_frameLayout.startShimmer();

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();

        SchemeList_RequestPojo requestPojo = new SchemeList_RequestPojo();
        // The class code is the only field set on the request, so the server decides which schemes
        // come back for that code.
        requestPojo.setClassCode(str_class_code);

        retrofitInterface.getAllSchemes(requestPojo).enqueue(new Callback<SchemeList_Response>() {
            @Override
            public void onResponse(Call<SchemeList_Response> call, Response<SchemeList_Response> response) {

                // A null body, flag, list or scheme option throws here and ends in the catch. That
                // path stops the shimmer and shows the no-record panel.
                try {

                    // A flag of "0" is the only value treated as success; any other flag shows the
                    // no-record panel.
                    if (response.body().getFlag().equals("0")){


                        relative_no_record.setVisibility(View.GONE);
                        relative_dividendFunds_list.setVisibility(View.VISIBLE);
                        // A successful response with an empty array is also shown as no records.
                        if (response.body().getArrayOfResponse().size() > 0){

                            relative_no_record.setVisibility(View.GONE);
                            relative_dividendFunds_list.setVisibility(View.VISIBLE);
                            // A new list per response, so a retry never appends to the schemes
                            // from an earlier load.
                            schemeList_arrayOfResponses = new ArrayList<>();
                            schemeList_arrayOfResponses.clear();
                            for (int i = 0; i < response.body().getArrayOfResponse().size(); i++) {


                                // Exact, case-sensitive match on the option. For example, a
                                // response of 5 schemes of which 2 have option "Dividend" leaves a
                                // list of 2.
                                if (response.body().getArrayOfResponse().get(i).getSchemeOption().equals("Dividend")){
                                    schemeList_arrayOfResponses.add(response.body().getArrayOfResponse().get(i));
                                }


                            }

                            // If none of the returned schemes are Dividend ones, the no-record
                            // panel is shown even though the server returned data.
                            if (schemeList_arrayOfResponses.size() > 0) {
                                ifa_recyclerFundList_adapter = new IFA_RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
                                recycler_view_dividendfund_list.setAdapter(ifa_recyclerFundList_adapter);
                                Constant_class.runLayoutAnimation(recycler_view_dividendfund_list);
                                // Added on every successful load, so after a retry the search box
                                // carries one more watcher. Each watcher forwards the text to
                                // whatever adapter the field holds at that moment.
                                edtText_searchScheme.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                        String strData = editable.toString();
                                        // The whole current text is passed on every change, so
                                        // clearing the box passes an empty string to the filter.
                                        ifa_recyclerFundList_adapter.getFilter(strData);

                                    }
                                });

                                // The shimmer is hidden before sorting, so the sorted list
                                // replaces the unsorted one that was just bound.
                                shimmer_frameLayout.stopShimmer();
                                shimmer_frameLayout.setVisibility(View.GONE);

                                strFlag = sessionManager_module.GetDistributorSchemeListFilterFlag();

                                // A non-empty flag picks one of six sorts; an unrecognised value
                                // leaves the list in response order.
                                if (!strFlag.equals("")){

                                    if (strFlag.equals("returns_high_to_low")){

                                        sortSchemeFrom_three_years();

                                    }else if (strFlag.equals("returns_low_to_high")) {

                                        sortSchemeFrom_three_years_min_max();

                                    } else if (strFlag.equals("fund_size_high_to_low")) {

                                        sortSchemeFrom_FundSizeMax_Min();

                                    }else if (strFlag.equals("fund_size_low_to_high")) {

                                        sortSchemeFrom_FundSizeMin_Max();

                                    }else if (strFlag.equals("sort_a_to_z")) {

                                        sortSchemeFrom_A_Z();

                                    }else if (strFlag.equals("sort_z_to_a")) {

                                        sortSchemeFrom_Z_A();
                                    }
                                }else{

                                    // The empty flag is written back to the session before the
                                    // default sort is applied.
                                    strFlag = "";
                                    sessionManager_module.PutDistributorSchemeListFilterFlag("");
                                    sortSchemeFrom_three_years();
                                }
                            }else{

                                relative_dividendFunds_list.setVisibility(View.GONE);
                                relative_no_record.setVisibility(View.VISIBLE);
                                shimmer_frameLayout.stopShimmer();
                                shimmer_frameLayout.setVisibility(View.GONE);

                            }


                        }else{

                            // Reached when the flag is "0" but the array is empty.
                            relative_no_record.setVisibility(View.VISIBLE);
                            relative_dividendFunds_list.setVisibility(View.GONE);
                            shimmer_frameLayout.stopShimmer();
                            shimmer_frameLayout.setVisibility(View.GONE);

                        }

                    }else{

                        // Reached for any flag other than "0".
                        relative_no_record.setVisibility(View.VISIBLE);
                        relative_dividendFunds_list.setVisibility(View.GONE);
                        shimmer_frameLayout.stopShimmer();
                        shimmer_frameLayout.setVisibility(View.GONE);

                    }

                } catch (Exception e) {

                    // Parsing failures are shown as no records rather than no internet, so the
                    // retry panel stays hidden.
                    e.printStackTrace();
                    relative_no_record.setVisibility(View.VISIBLE);
                    relative_dividendFunds_list.setVisibility(View.GONE);
                    shimmer_frameLayout.stopShimmer();
                    shimmer_frameLayout.setVisibility(View.GONE);

                }
            }

            // Called for transport failures such as no connection or a timeout. It shows the
            // no-internet panel so the retry button can run the load again.
            @Override
            public void onFailure(Call<SchemeList_Response> call, Throwable t) {

                t.printStackTrace();
                relative_no_record.setVisibility(View.GONE);
                relative_no_internet.setVisibility(View.VISIBLE);
                relative_dividendFunds_list.setVisibility(View.GONE);
                shimmer_frameLayout.stopShimmer();
                shimmer_frameLayout.setVisibility(View.GONE);

            }
        });



    }
}
