/*
 * Loads the client's schemes from the server, keeps only those whose scheme option is exactly
 * "Growth", and lists them in a searchable, sortable RecyclerView. onCreateView binds the views,
 * applies the theme, reads the class code from the session and starts getAllSchemeList when the
 * network is available; otherwise it shows the no-internet panel, whose retry button checks the
 * network again and reloads. getAllSchemeList shows a shimmer while the Retrofit call runs, then
 * either fills the shared schemeList_arrayOfResponses field and builds the adapter, or shows the
 * no-record panel. The six sort helpers sort that field in place and rebuild the adapter, so they
 * are only called after a successful load has filled it, with the order chosen by the flag stored
 * in the session.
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

public class GrowthFunds_Fragment extends Fragment {

    Button btn_retry;
    SessionManager_Module sessionManager_module;
    /**
     * str_class_code is read from the session in onCreateView and sent as the request's class
     * code; strFlag holds the sort key read from the session after each successful load.
     */
    String str_class_code = "", strFlag = "";
    ImageView imageView_search;
    EditText edtText_searchScheme;
    RecyclerView recycler_view_growthfund_list;
    RelativeLayout relative_growthfunds;

    ShimmerFrameLayout shimmer_frameLayout;
    RelativeLayout relative_no_record;
    RelativeLayout relative_no_internet;

    /**
     * Holds only the Growth entries of the last successful response; it stays null until such a
     * response arrives, and each sort helper sorts it in place.
     */
    List<SchemeList_ArrayOfResponse> schemeList_arrayOfResponses;

    RetrofitInterface retrofitInterface;

    /**
     * Replaced by the load and by every sort helper; the search watcher reads this field when the
     * text changes, so filtering goes to whichever adapter is current at that moment.
     */
    RecyclerFundList_adapter recyclerFundList_adapter;

    AppThemeManager appThemeManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Created first because the theme manager takes its colour from the session and the class
        // code and sort flag are read from it later.
        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());

        // The view is inflated with attachToRoot false because the fragment's container attaches
        // the returned view itself.
        View view = inflater.inflate(R.layout.growthfund_fragment, container, false);

        recycler_view_growthfund_list = (RecyclerView) view.findViewById(R.id.recycler_view_growthfund_list);
        shimmer_frameLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_frameLayout);
        edtText_searchScheme = (EditText) view.findViewById(R.id.edtText_searchScheme);

        imageView_search = (ImageView) view.findViewById(R.id.imageView_search);

        shimmer_frameLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_frameLayout);
        relative_growthfunds = (RelativeLayout) view.findViewById(R.id.relative_growthfunds);
        btn_retry = view.findViewById(R.id.btn_retry);
        relative_no_record = view.findViewById(R.id.relative_no_record);
        relative_no_internet = view.findViewById(R.id.relative_no_internet);

        // Both status panels start hidden; only the network check or the load result makes one
        // visible.
        relative_no_record.setVisibility(View.GONE);
        relative_no_internet.setVisibility(View.GONE);
        setAppTheme();

        // A divider is drawn between rows and the list scrolls vertically in normal order.
        recycler_view_growthfund_list.setHasFixedSize(true);
        DividerItemDecorator dividerItemDecorator = new DividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        recycler_view_growthfund_list.addItemDecoration(dividerItemDecorator);
        recycler_view_growthfund_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The class code is read before getAllSchemeList runs, because that method puts it into
        // the request.
        str_class_code = sessionManager_module.GetClientScheme_ClassCode();


        //To check on device internet connection is available or not
        if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
            //call api method to get scheme details
            getAllSchemeList();
        } else {
            relative_no_internet.setVisibility(View.VISIBLE);
        }


        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The network is checked again on each tap, so the panel stays up until a
                // connection exists; if the call then fails, onFailure shows the panel again.
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {

                    relative_no_internet.setVisibility(View.GONE);

                    getAllSchemeList();
                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }

            }
        });

        return view;
    }


    //sort scheme list according to fund size max to min
    private void sortSchemeFrom_FundSizeMax_Min() {

        // Sorts the shared list with a comparator from SchemeList_ArrayOfResponse, then sets a new
        // adapter over the same list so the rows show the new order; the other five helpers follow
        // the same steps with other comparators.
        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_SCHEME_FUNDSIZE_MAX_MIN);
        recyclerFundList_adapter = new RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_growthfund_list.setAdapter(recyclerFundList_adapter);
        recyclerFundList_adapter.notifyDataSetChanged();

    }


    //sort scheme list according to fund size min to max
    private void sortSchemeFrom_FundSizeMin_Max() {

        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_SCHEME_FUNDSIZE_MIN_MAX);
        recyclerFundList_adapter = new RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_growthfund_list.setAdapter(recyclerFundList_adapter);
        recyclerFundList_adapter.notifyDataSetChanged();
    }


    //sort scheme list according to 3 years returns from min to max
    private void sortSchemeFrom_three_years_min_max() {

        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_SCHEME_THREE_YEARS_RETURN_MIN_MAX);
        recyclerFundList_adapter = new RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_growthfund_list.setAdapter(recyclerFundList_adapter);
        recyclerFundList_adapter.notifyDataSetChanged();
    }

    //sort scheme list according to z to a
    private void sortSchemeFrom_Z_A() {

        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_SCHEME_REVERSE);
        recyclerFundList_adapter = new RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_growthfund_list.setAdapter(recyclerFundList_adapter);
        recyclerFundList_adapter.notifyDataSetChanged();
    }

    //sort scheme list according to a to z
    private void sortSchemeFrom_A_Z() {

        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_BY_SCHEME_NAME);
        recyclerFundList_adapter = new RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_growthfund_list.setAdapter(recyclerFundList_adapter);
        recyclerFundList_adapter.notifyDataSetChanged();
    }


    //sort scheme list according to 3 years returns from max to min
    private void sortSchemeFrom_three_years() {

        Collections.sort(schemeList_arrayOfResponses, SchemeList_ArrayOfResponse.SORT_SCHEME_THREE_YEARS_RETURN);
        recyclerFundList_adapter = new RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
        recycler_view_growthfund_list.setAdapter(recyclerFundList_adapter);
        recyclerFundList_adapter.notifyDataSetChanged();
    }

    //set theme
    private void setAppTheme() {
        // Colours the search icon and the retry button with the session theme colour and applies
        // the font override across the relative_growthfunds tree; it runs after the view lookups
        // because it needs those views.
        appThemeManager.setIconColor(imageView_search);
        appThemeManager.setButtonColor(btn_retry);
        Constant_class.overrideFonts(getContext(), relative_growthfunds);
    }

    /**
     * Shows the shimmer, posts the class code and hands the result to the callbacks below; every
     * outcome ends by stopping and hiding the shimmer.
     */
    private void getAllSchemeList() {

        shimmer_frameLayout.setVisibility(View.VISIBLE);
        shimmer_frameLayout.startShimmer();
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        SchemeList_RequestPojo schemeList_requestPojo = new SchemeList_RequestPojo();
        schemeList_requestPojo.setClassCode(str_class_code);
        // enqueue runs the call off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so they can touch the views directly.
        retrofitInterface.getAllSchemes(schemeList_requestPojo).enqueue(new Callback<SchemeList_Response>() {
            @Override
            public void onResponse(Call<SchemeList_Response> call, Response<SchemeList_Response> response) {

                // Any exception while reading the response, such as a null body, flag or scheme
                // option, is caught and ends in the no-record panel.
                try {
                    // Only a flag of "0" goes on to read the list; any other flag shows the
                    // no-record panel.
                    if (response.body().getFlag().equals("0")) {

                        if (response.body().getArrayOfResponse().size() > 0) {

                            //set all growth scheme to list
                            schemeList_arrayOfResponses = new ArrayList<>();
                            schemeList_arrayOfResponses.clear();
                            for (int i = 0; i < response.body().getArrayOfResponse().size(); i++) {
                                // The match is exact and case-sensitive; for example, a response
                                // of 5 schemes with 2 marked "Growth" gives a list of 2, and one
                                // with none shows the no-record panel.
                                if (response.body().getArrayOfResponse().get(i).getSchemeOption().equals("Growth")) {
                                    schemeList_arrayOfResponses.add(response.body().getArrayOfResponse().get(i));
                                }
                            }
                            if (schemeList_arrayOfResponses.size() > 0) {

                                recyclerFundList_adapter = new RecyclerFundList_adapter(getContext(), schemeList_arrayOfResponses);
                                recycler_view_growthfund_list.setAdapter(recyclerFundList_adapter);
                                recyclerFundList_adapter.notifyDataSetChanged();
                                // The layout animation runs once the adapter holds the filtered
                                // list.
                                Constant_class.runLayoutAnimation(recycler_view_growthfund_list);

                                // Each edit passes the whole current text of the search box to the
                                // adapter's filter.
                                edtText_searchScheme.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                        final String name = s.toString();

                                        recyclerFundList_adapter.getFilter(name);
                                    }
                                });

                                //get sortflag
                                strFlag = sessionManager_module.GetClientSchemeListFilterFlag();
                                // A stored flag picks one of six sort orders; a non-empty flag
                                // that matches none of them leaves the list in server order.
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

                                    // With no stored flag, an empty flag is written back to the
                                    // session and the list is sorted by three-year return from
                                    // high to low, the same order as "returns_high_to_low".
                                    strFlag = "";
                                    sessionManager_module.PutClientSchemeListFilterFlag(strFlag);
                                    sortSchemeFrom_three_years();
                                }
                                // The shimmer is stopped only after the adapter and any sort are
                                // in place.
                                shimmer_frameLayout.stopShimmer();
                                shimmer_frameLayout.setVisibility(View.GONE);
                            } else {
                                // Reached when the response had entries but none were Growth
                                // schemes.
                                relative_no_record.setVisibility(View.VISIBLE);
                                shimmer_frameLayout.stopShimmer();
                                shimmer_frameLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // Reached when the response array is empty.
                            relative_no_record.setVisibility(View.VISIBLE);
                            shimmer_frameLayout.stopShimmer();
                            shimmer_frameLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Reached when the response flag is not "0".
                        relative_no_record.setVisibility(View.VISIBLE);
                        shimmer_frameLayout.stopShimmer();
                        shimmer_frameLayout.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    relative_no_record.setVisibility(View.VISIBLE);
                    shimmer_frameLayout.stopShimmer();
                    shimmer_frameLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<SchemeList_Response> call, Throwable t) {

                // On a transport failure the shimmer is hidden and the no-internet view with its
                // retry button is shown.
                t.printStackTrace();
                relative_no_internet.setVisibility(View.VISIBLE);
                shimmer_frameLayout.stopShimmer();
                shimmer_frameLayout.setVisibility(View.GONE);
            }
        });
    }

}
