/*
 * Fetches the client's fund scheme list from a Retrofit endpoint, using a class code read from the
 * session, and shows it in a RecyclerView. The list can be searched through a text box and is
 * ordered by a sort flag kept in the session. While the request runs, a shimmer placeholder shows.
 * Afterwards, one of three panels appears: the list, a no-record panel, or a no-internet panel
 * whose retry button starts the load again. The network callback, the six sort helpers and the
 * search watcher all share the list and adapter fields. onCreateView must run first, because it
 * binds the views and reads the class code that the request sends.
 */
package app.cyberen.makewealth.ClientModule.Dashboard_FundList;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

public class AllFunds_Fragment extends Fragment {

    RecyclerView recycler_view_fund_list;
    /**
     * Starts as an empty list in onCreateView; a successful load replaces it with the server's
     * list, which the sort helpers then sort in place.
     */
    List<SchemeList_ArrayOfResponse> schemeList_arrayOfResponses;
    EditText edtText_searchScheme;
    ImageView imageView_search;
    /**
     * A fresh instance replaces this on each load and each sort; the search watcher reads this
     * field at every edit, so it always filters the most recent adapter.
     */
    RecyclerFundList_adapter recyclerFundList_adapter;
    ShimmerFrameLayout shimmer_frameLayout;
    RetrofitInterface retrofitInterface;
    /**
     * Class code sent in the scheme request; read from the session in onCreateView before the
     * first load.
     */
    String str_class_code="";
    RelativeLayout relative_allfunds, relative_no_internet, relative_no_record;
    /**
     * Sort key read from the session after each successful load; an empty value means no sort has
     * been chosen.
     */
    String strFlag="";
    AppThemeManager appThemeManager;
    SessionManager_Module sessionManager_module;
    Button btn_retry;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Session and theme manager are built first because setAppTheme below needs the theme
        // colour stored in the session.
        sessionManager_module=new SessionManager_Module(getContext());
        appThemeManager=new AppThemeManager(getContext(),sessionManager_module.GetAppThemeSchemeColorOne());

        View view=inflater.inflate(R.layout.all_funds_fragment,container,false);

        recycler_view_fund_list=(RecyclerView)view.findViewById(R.id.recycler_view_fund_list);
        edtText_searchScheme=(EditText)view.findViewById(R.id.edtText_searchScheme);
        imageView_search=(ImageView)view.findViewById(R.id.imageView_search);
        shimmer_frameLayout=(ShimmerFrameLayout)view.findViewById(R.id.shimmer_frameLayout);
        relative_allfunds=(RelativeLayout)view.findViewById(R.id.relative_allfunds);
        relative_no_internet=(RelativeLayout)view.findViewById(R.id.relative_no_internet);
        relative_no_record=(RelativeLayout)view.findViewById(R.id.relative_no_record);
        btn_retry=(Button)view.findViewById(R.id.btn_retry);
        // Must run after the views are found, since it colours the search icon and retry button
        // and overrides fonts under relative_allfunds.
        setAppTheme();
        relative_no_internet.setVisibility(View.GONE);
        relative_no_record.setVisibility(View.GONE);

        schemeList_arrayOfResponses=new ArrayList<>();
        schemeList_arrayOfResponses.clear();

        // Read before getAllSchemeList, which copies it into the request body.
        str_class_code=sessionManager_module.GetClientScheme_ClassCode();

        // Without a connection no request is made; only the no-internet panel shows, and the retry
        // button is the later way to load.
        if (Internet_Connection_Class.isNetworkAvailable(getContext()))
        {
            getAllSchemeList();
        }
        else
        {
            relative_no_internet.setVisibility(View.VISIBLE);
        }

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If the network is still down the tap does nothing and the panel stays; otherwise
                // the panel hides before the shimmer starts.
                if (Internet_Connection_Class.isNetworkAvailable(getContext()))
                {
                    relative_no_internet.setVisibility(View.GONE);
                    getAllSchemeList();
                }
            }
        });
        return view;
    }

    /**
     * Detaches the current adapter, sorts the shared list in place with
     * SORT_SCHEME_FUNDSIZE_MAX_MIN, then binds a new adapter over it; the other five helpers
     * follow the same steps and differ only in the comparator. Picked by the flag
     * "fund_size_high_to_low".
     */
    private void sortSchemeFrom_FundSizeMax_Min()
    {
        recycler_view_fund_list.setAdapter(null);
        Collections.sort(schemeList_arrayOfResponses,SchemeList_ArrayOfResponse.SORT_SCHEME_FUNDSIZE_MAX_MIN);
        recyclerFundList_adapter=new RecyclerFundList_adapter(getContext(),schemeList_arrayOfResponses);
        recycler_view_fund_list.setAdapter(recyclerFundList_adapter);
        recyclerFundList_adapter.notifyDataSetChanged();
    }

    /**
     * Picked by the flag "fund_size_low_to_high".
     */
    private void sortSchemeFrom_FundSizeMin_Max()
    {
        recycler_view_fund_list.setAdapter(null);
        Collections.sort(schemeList_arrayOfResponses,SchemeList_ArrayOfResponse.SORT_SCHEME_FUNDSIZE_MIN_MAX);
        recyclerFundList_adapter=new RecyclerFundList_adapter(getContext(),schemeList_arrayOfResponses);
        recycler_view_fund_list.setAdapter(recyclerFundList_adapter);
        recyclerFundList_adapter.notifyDataSetChanged();
    }

    /**
     * Picked by the flag "returns_low_to_high".
     */
    private void sortSchemeFrom_three_years_min_max()
    {
        recycler_view_fund_list.setAdapter(null);
        Collections.sort(schemeList_arrayOfResponses,SchemeList_ArrayOfResponse.SORT_SCHEME_THREE_YEARS_RETURN_MIN_MAX);
        recyclerFundList_adapter=new RecyclerFundList_adapter(getContext(),schemeList_arrayOfResponses);
        recycler_view_fund_list.setAdapter(recyclerFundList_adapter);
        recyclerFundList_adapter.notifyDataSetChanged();
    }

    /**
     * Picked by the flag "returns_high_to_low", and also used as the default when the stored flag
     * is empty.
     */
    private void sortSchemeFrom_three_years()
    {
        recycler_view_fund_list.setAdapter(null);
        Collections.sort(schemeList_arrayOfResponses,SchemeList_ArrayOfResponse.SORT_SCHEME_THREE_YEARS_RETURN);
        recyclerFundList_adapter=new RecyclerFundList_adapter(getContext(),schemeList_arrayOfResponses);
        recycler_view_fund_list.setAdapter(recyclerFundList_adapter);
        recyclerFundList_adapter.notifyDataSetChanged();
    }
    //-----------------------------Sort Name---------------------------------------
    private void sortSchemeFrom_Z_A()
    {
        // Picked by the flag "sort_z_to_a".
        recycler_view_fund_list.setAdapter(null);
        Collections.sort(schemeList_arrayOfResponses,SchemeList_ArrayOfResponse.SORT_SCHEME_REVERSE);
        recyclerFundList_adapter=new RecyclerFundList_adapter(getContext(),schemeList_arrayOfResponses);
        recycler_view_fund_list.setAdapter(recyclerFundList_adapter);
        recyclerFundList_adapter.notifyDataSetChanged();
    }

    //-----------------------------Sort Name---------------------------------------
    private void sortSchemeFrom_A_Z()
    {
        // Picked by the flag "sort_a_to_z".
        recycler_view_fund_list.setAdapter(null);
        Collections.sort(schemeList_arrayOfResponses,SchemeList_ArrayOfResponse.SORT_BY_SCHEME_NAME);
        recyclerFundList_adapter=new RecyclerFundList_adapter(getContext(),schemeList_arrayOfResponses);
        recycler_view_fund_list.setAdapter(recyclerFundList_adapter);
        recyclerFundList_adapter.notifyDataSetChanged();
    }
    /**
     * Colours the search icon and retry button through the theme manager and applies the app fonts
     * to every view under relative_allfunds.
     */
    private void setAppTheme()
    {
        appThemeManager.setIconColor(imageView_search);
        appThemeManager.setButtonColor(btn_retry);
        Constant_class.overrideFonts(getContext(),relative_allfunds);
    }
    //-----------------------------All Scheme List---------------------------------------
    private void getAllSchemeList()
    {
        // The shimmer shows while the request runs; every branch of both callbacks below stops and
        // hides it again.
        shimmer_frameLayout.setVisibility(View.VISIBLE);
        shimmer_frameLayout.startShimmer();

        // A Retrofit interface is fetched on each load; the request body carries only the class
        // code.
        retrofitInterface= Constant_class.getRetrofitInterface_Header_Common();
        SchemeList_RequestPojo schemeList_requestPojo=new SchemeList_RequestPojo();
        schemeList_requestPojo.setClassCode(str_class_code);
        // enqueue runs the call in the background, and Retrofit on Android delivers onResponse or
        // onFailure on the main thread, so the callbacks can touch views directly.
        retrofitInterface.getAllSchemes(schemeList_requestPojo).enqueue(new Callback<SchemeList_Response>() {
            @Override
            public void onResponse(Call<SchemeList_Response> call, Response<SchemeList_Response> response)
            {
                try
                {
                    // A flag of "0" means success; any other flag, like an empty array, shows the
                    // no-record panel. A null body throws here and is handled by the catch below.
                    if (response.body().getFlag().equals("0"))
                    {
                        if (response.body().getArrayOfResponse().size()>0)
                        {
                            // The field now points at the server's list, so the sort helpers sort
                            // that list, not the empty one made in onCreateView.
                            schemeList_arrayOfResponses=response.body().getArrayOfResponse();
                            // The layout manager is set only once data exists, and before any
                            // adapter is attached.
                            recycler_view_fund_list.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
                            recyclerFundList_adapter =new RecyclerFundList_adapter(getContext(),schemeList_arrayOfResponses);
                            recycler_view_fund_list.setAdapter(recyclerFundList_adapter);
                            recyclerFundList_adapter.notifyDataSetChanged();
                            Constant_class.runLayoutAnimation(recycler_view_fund_list);

                            //search data-----------------------------------------------------------------------------------
                            edtText_searchScheme.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void afterTextChanged(Editable editable)
                                {
                                    String text=editable.toString();
                                    // Passes the whole current text to the adapter's getFilter on
                                    // every edit, including an empty string once the box is
                                    // cleared.
                                    recyclerFundList_adapter.getFilter(text);
                                }
                            });
                            // The stored flag picks one of six comparators; a non-empty flag
                            // matching none of them leaves the list in server order, under the
                            // adapter set above.
                            strFlag=sessionManager_module.GetClientSchemeListFilterFlag();
                            if (!strFlag.equals(""))
                            {
                                if (strFlag.equals("returns_high_to_low"))
                                {
                                    sortSchemeFrom_three_years();
                                }
                                else if (strFlag.equals("returns_low_to_high"))
                                {
                                    sortSchemeFrom_three_years_min_max();
                                }
                                else if (strFlag.equals("fund_size_high_to_low"))
                                {
                                    sortSchemeFrom_FundSizeMax_Min();
                                }
                                else if (strFlag.equals("fund_size_low_to_high"))
                                {
                                    sortSchemeFrom_FundSizeMin_Max();
                                }
                                else if (strFlag.equals("sort_a_to_z"))
                                {
                                    sortSchemeFrom_A_Z();
                                }

                                else if (strFlag.equals("sort_z_to_a"))
                                {
                                    sortSchemeFrom_Z_A();
                                }
                            }
                            else
                            {
                                // Example: with an empty stored flag, "" is written back to the
                                // session and the list is sorted as for "returns_high_to_low".
                                strFlag="";
                                sessionManager_module.PutClientSchemeListFilterFlag("");
                                sortSchemeFrom_three_years();
                            }
                            // The shimmer stops only after the list and its sort are in place.
                            shimmer_frameLayout.stopShimmer();
                            shimmer_frameLayout.setVisibility(View.GONE);
                        }
                        else
                        {
                            relative_no_record.setVisibility(View.VISIBLE);
                            shimmer_frameLayout.stopShimmer();
                            shimmer_frameLayout.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        relative_no_record.setVisibility(View.VISIBLE);
                        shimmer_frameLayout.stopShimmer();
                        shimmer_frameLayout.setVisibility(View.GONE);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // Any exception while handling the response, such as a null body, is shown as
                    // no records rather than as no internet.
                    relative_no_record.setVisibility(View.VISIBLE);
                    shimmer_frameLayout.stopShimmer();
                    shimmer_frameLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<SchemeList_Response> call, Throwable t)
            {
                // A network failure hides the shimmer and shows the no-internet panel with its
                // retry button.
                t.printStackTrace();
                relative_no_internet.setVisibility(View.VISIBLE);
                shimmer_frameLayout.stopShimmer();
                shimmer_frameLayout.setVisibility(View.GONE);
            }
        });
    }
}
