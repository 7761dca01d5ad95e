/*
 * Lets the client pick a sort order, an asset class, a minimum-investment band, a returns period
 * and a set of AMCs, then stores the picks in SessionManager_Module and opens FundList_Activity.
 * onCreate reads each stored value back, checks the matching box, and keeps the current pick in a
 * string field that the check-box listeners overwrite. The Set Filter button writes those fields
 * to the session. The AMC rows come from getAmc, a Retrofit call whose response builds
 * SetFilterAMC_ListPojo items shown through the nested FilterSchemeListRecyclerAdapter. Its row
 * taps call back into the activity to flag items as checked, and Set Filter reads those flags to
 * build a comma-joined code list.
 */
package app.cyberen.makewealth.ClientModule.Dashboard_FundList;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.IFAModule.AMC_MappingModule.AMC_MAppingPojo.AMC_Pojo;
import app.cyberen.makewealth.Pojo_Class.SetFilterAMC_ListPojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State lives in fields shared by onCreate's listeners, getAmc's callback and the two buttons.
 * Each group of check boxes is kept to one checked box by its own listeners rather than by a
 * RadioGroup.
 */
public class ClientFilterActivity extends AppCompatActivity{
    /**
     * viewFilter, viewsorting and viewAMC serve only as coloured bars under the tabs. Their
     * background is theme colour one for the active tab and 0 (fully transparent) for the others.
     */
    TextView textView_toolbarHeader,viewFilter,viewsorting,viewAMC;
    /**
     * Four groups, each kept to a single checked box by its listeners: asset class (five boxes),
     * minimum investment (four), returns period (three) and sort order (six).
     */
    AppCompatCheckBox  checkBox_AMC_All,checkBox_AMC_Equity,checkBox_AMC_Debt,checkBox_AMC_Hybrid,checkBox_AMC_Commodity,
            checkBox_MinInv_Any,checkBox_MinInv_betFiveToTwo,checkBox_MinInv_greaterThanTwo,checkBox_MinInv_lessThanFive,
            checkBox_Returns_OneYear,checkBox_Returns_ThreeYear,checkBox_Returns_FiveYear,
            checkBox_sort_Returns_H_to_L,checkBox_sort_Returns_L_to_H,checkBox_sort_FS_H_to_L,checkBox_sort_FS_L_to_H,checkBox_sort_SN_Z_to_A,
            checkBox_sort_SN_A_to_Z;
    /**
     * linearFilterData, linearSortingData and linear_amcList are the three panels. linear_filters,
     * linear_sorting and linear_amc are the tabs whose click listeners switch between them.
     */
    LinearLayout linear_filterParent,linear_filters,linear_sorting,linear_amc,linearFilterData,linearSortingData,linear_amcList, linear_select_all;
    TextView textView_filter,textView_sorting,textView_amc;
    ImageView imageView_BackArrow;
    AppCompatButton btn_setFilter,btn_resetFilter;
    RecyclerView recyclerView_amcs;
    /**
     * relative_no_internet is shown when there is no network at start. relative_no_record is shown
     * when the AMC response is empty, flagged other than "0", or throws while being read.
     */
    RelativeLayout relative_no_internet,relative_no_record;
    Button btn_retry;
    /**
     * strSession* hold what onCreate read from the session; strSortFlag and strFilter* hold the
     * current pick that the listeners change and Set Filter saves. Values used are: sort
     * returns_high_to_low, returns_low_to_high, fund_size_high_to_low, fund_size_low_to_high,
     * sort_a_to_z, sort_z_to_a; asset All, Equity, Debt, Hybrid, Commodity; minimum investment
     * Any, 501-2000, <2000, >500; returns 1Y, 3Y, 5Y.
     */
    String strSessionSortFlag ="",strSessionAssetFlag = "", strSessMinimumInvFlag = "", strSessionReturnsFlag = "",
            strSortFlag= "",strFilterAssetFlag = "", strFilterMinInvestmentFlag = "", strFilterReturnsFlag = "";
    RetrofitInterface retrofitInterface;
    AppThemeManager appThemeManager;
    SessionManager_Module sessionManager_module;
    /**
     * Progress dialog created and shown in getAmc and dismissed in both Retrofit callbacks.
     */
    Dialog pDialog;
    /**
     * setFilterAMC_listPojos backs the AMC RecyclerView and is replaced by a new list in getAmc;
     * its isChecked flags are what Set Filter reads. SelectedFilterAMC_listPojos is only added to
     * and removed from by the row callbacks.
     */
    List<SetFilterAMC_ListPojo> setFilterAMC_listPojos,SelectedFilterAMC_listPojos;
    FilterSchemeListRecyclerAdapter filerSchemeListAdapter;
    /**
     * Comma-joined AMC codes built by Set Filter and reset to "" by Reset. The final block of
     * onCreate writes it to the session only when it is non-empty.
     */
    String listString = "";
    /**
     * listAmcName and listAmcCode are parallel: index i of each describes the same AMC, and index
     * 0 is the "Select All" entry whose code is "00000". listAmcCodesFinal is rebuilt on each Set
     * Filter tap.
     */
    List<String> listAmcName,listAmcCode,listAmcCodesFinal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the screen in one pass: binds views, applies the theme, restores each filter
        // group from the session before attaching its listeners, starts the AMC fetch, then writes
        // the restored values back.
        super.onCreate(savedInstanceState);
        // Both managers must exist before setAppTheme and the tab colouring below, which read the
        // theme colour from the session.
        sessionManager_module = new SessionManager_Module(this);
        appThemeManager = new AppThemeManager(this,"");
        setContentView(R.layout.activity_client_filter);
        imageView_BackArrow = (ImageView) findViewById(R.id.imageView_BackArrow);
        textView_toolbarHeader = (TextView) findViewById(R.id.textView_toolbarHeader);
        linear_filterParent = (LinearLayout) findViewById(R.id.linear_filterParent);
        linear_filters = (LinearLayout) findViewById(R.id.linear_filters);
        linear_sorting = (LinearLayout) findViewById(R.id.linear_sorting);
        linear_amc = (LinearLayout) findViewById(R.id.linear_amc);
        linearFilterData = (LinearLayout) findViewById(R.id.linearFilterData);
        linearSortingData = (LinearLayout) findViewById(R.id.linearSortingData);
        linear_amcList = (LinearLayout) findViewById(R.id.linear_amcList);
        textView_filter = (TextView) findViewById(R.id.textView_filter);
        textView_sorting = (TextView) findViewById(R.id.textView_sorting);
        textView_amc = (TextView) findViewById(R.id.textView_amc);
        viewFilter = (TextView) findViewById(R.id.viewFilter);
        viewsorting = (TextView) findViewById(R.id.viewsorting);
        viewAMC = (TextView) findViewById(R.id.viewAMC);
        btn_setFilter = (AppCompatButton) findViewById(R.id.btn_setFilter);
        btn_resetFilter = (AppCompatButton) findViewById(R.id.btn_resetFilter);
        checkBox_AMC_All = (AppCompatCheckBox) findViewById(R.id.checkBox_AMC_All);
        checkBox_AMC_Equity = (AppCompatCheckBox) findViewById(R.id.checkBox_AMC_Equity);
        checkBox_AMC_Debt = (AppCompatCheckBox) findViewById(R.id.checkBox_AMC_Debt);
        checkBox_AMC_Hybrid = (AppCompatCheckBox) findViewById(R.id.checkBox_AMC_Hybrid);
        checkBox_AMC_Commodity = (AppCompatCheckBox) findViewById(R.id.checkBox_AMC_Commodity);
        checkBox_MinInv_Any = (AppCompatCheckBox) findViewById(R.id.checkBox_MinInv_Any);
        checkBox_MinInv_betFiveToTwo = (AppCompatCheckBox) findViewById(R.id.checkBox_MinInv_betFiveToTwo);
        checkBox_MinInv_greaterThanTwo = (AppCompatCheckBox) findViewById(R.id.checkBox_MinInv_greaterThanTwo);
        checkBox_MinInv_lessThanFive = (AppCompatCheckBox) findViewById(R.id.checkBox_MinInv_lessThanFive);
        checkBox_Returns_OneYear = (AppCompatCheckBox) findViewById(R.id.checkBox_Returns_OneYear);
        checkBox_Returns_ThreeYear = (AppCompatCheckBox) findViewById(R.id.checkBox_Returns_ThreeYear);
        checkBox_Returns_FiveYear = (AppCompatCheckBox) findViewById(R.id.checkBox_Returns_FiveYear);
        checkBox_sort_Returns_H_to_L = (AppCompatCheckBox) findViewById(R.id.checkBox_sort_Returns_H_to_L);
        checkBox_sort_Returns_L_to_H = (AppCompatCheckBox) findViewById(R.id.checkBox_sort_Returns_L_to_H);
        checkBox_sort_FS_H_to_L = (AppCompatCheckBox) findViewById(R.id.checkBox_sort_FS_H_to_L);
        checkBox_sort_FS_L_to_H = (AppCompatCheckBox) findViewById(R.id.checkBox_sort_FS_L_to_H);
        checkBox_sort_SN_Z_to_A = (AppCompatCheckBox) findViewById(R.id.checkBox_sort_SN_Z_to_A);
        checkBox_sort_SN_A_to_Z = (AppCompatCheckBox) findViewById(R.id.checkBox_sort_SN_A_to_Z);
        relative_no_internet = (RelativeLayout) findViewById(R.id.relative_no_internet);
        relative_no_record = (RelativeLayout) findViewById(R.id.relative_no_record);
        btn_retry = (Button) findViewById(R.id.btn_retry);
        recyclerView_amcs = (RecyclerView) findViewById(R.id.recyclerView_amcs);
        // Runs only after every findViewById above, because it colours these views and overrides
        // fonts under linear_filterParent.
        setAppTheme();
        // Only the sorting panel starts visible. The filter and AMC tabs are set to GONE, so their
        // click listeners below cannot be reached while they stay hidden.
        linear_filters.setVisibility(View.GONE);
        linear_amc.setVisibility(View.GONE);
        linearFilterData.setVisibility(View.GONE);
        linearSortingData.setVisibility(View.VISIBLE);
        linear_amcList.setVisibility(View.GONE);
        setFilterAMC_listPojos = new ArrayList<>();
        setFilterAMC_listPojos.clear();
        SelectedFilterAMC_listPojos = new ArrayList<>();
        SelectedFilterAMC_listPojos.clear();
        // Vertical, non-reversed list; the adapter is attached later, in getAmc's response.
        recyclerView_amcs.setLayoutManager(new LinearLayoutManager(ClientFilterActivity.this, LinearLayoutManager.VERTICAL, false));
        // set default
        appThemeManager.setTextViewColor(textView_filter);
        // The filter tab gets the active look here, with theme text colour and a coloured bar. The
        // other two bars are set to 0, which is transparent.
        viewFilter.setBackgroundColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        viewAMC.setBackgroundColor(0);
        viewsorting.setBackgroundColor(0);
        textView_sorting.setTextColor(getResources().getColor(R.color.black_semi_transparent));
        textView_amc.setTextColor(getResources().getColor(R.color.black_semi_transparent));
        // Leaves without writing the current picks. Only the writes at the end of onCreate, made
        // before any change, have reached the session.
        imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The three tab listeners share one pattern. Each shows its own panel, hides the other two
        // and resets all tab backgrounds to white. It gives its own label the theme text colour
        // and its own bar theme colour one, and greys out the other labels and bars.
        linear_filters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearFilterData.setVisibility(View.VISIBLE);
                linearSortingData.setVisibility(View.GONE);
                linear_amcList.setVisibility(View.GONE);
                linear_filters.setBackgroundColor(Color.parseColor("#FFFFFF"));
                linear_sorting.setBackgroundColor(Color.parseColor("#FFFFFF"));
                linear_amc.setBackgroundColor(Color.parseColor("#FFFFFF"));
                appThemeManager.setTextViewColor(textView_filter);
                viewFilter.setBackgroundColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
                viewAMC.setBackgroundColor(0);
                viewsorting.setBackgroundColor(0);
                textView_sorting.setTextColor(getResources().getColor(R.color.black_semi_transparent));
                textView_amc.setTextColor(getResources().getColor(R.color.black_semi_transparent));
            }
        });


        // Set Filter Asset class
        strSessionAssetFlag = sessionManager_module.GetClientFilterAssetClass();
        // The session value is matched exactly. A non-empty value that matches none of the five
        // names leaves the boxes as the layout inflated them and strFilterAssetFlag at its initial
        // "", which the final writes then store again.
        if (!strSessionAssetFlag.equals("")){
            if (strSessionAssetFlag.equals("All")){
                checkBox_AMC_All.setChecked(true);
                checkBox_AMC_Equity.setChecked(false);
                checkBox_AMC_Debt.setChecked(false);
                checkBox_AMC_Hybrid.setChecked(false);
                checkBox_AMC_Commodity.setChecked(false);
                strFilterAssetFlag = "All";
            }else if (strSessionAssetFlag.equals("Equity")){
                checkBox_AMC_Equity.setChecked(true);
                checkBox_AMC_All.setChecked(false);
                checkBox_AMC_Debt.setChecked(false);
                checkBox_AMC_Hybrid.setChecked(false);
                checkBox_AMC_Commodity.setChecked(false);
                strFilterAssetFlag = "Equity";
            }else if (strSessionAssetFlag.equals("Debt")){
                checkBox_AMC_Debt.setChecked(true);
                checkBox_AMC_All.setChecked(false);
                checkBox_AMC_Equity.setChecked(false);
                checkBox_AMC_Hybrid.setChecked(false);
                checkBox_AMC_Commodity.setChecked(false);
                strFilterAssetFlag = "Debt";
            }else if (strSessionAssetFlag.equals("Hybrid")){
                checkBox_AMC_Hybrid.setChecked(true);
                checkBox_AMC_All.setChecked(false);
                checkBox_AMC_Equity.setChecked(false);
                checkBox_AMC_Debt.setChecked(false);
                checkBox_AMC_Commodity.setChecked(false);
                strFilterAssetFlag = "Hybrid";
            }else if (strSessionAssetFlag.equals("Commodity")){
                checkBox_AMC_Commodity.setChecked(true);
                checkBox_AMC_All.setChecked(false);
                checkBox_AMC_Equity.setChecked(false);
                checkBox_AMC_Debt.setChecked(false);
                checkBox_AMC_Hybrid.setChecked(false);
                strFilterAssetFlag = "Commodity";
            }
        }else{
            // Nothing stored yet, so the default is All.
            checkBox_AMC_All.setChecked(true);
            checkBox_AMC_Equity.setChecked(false);
            checkBox_AMC_Debt.setChecked(false);
            checkBox_AMC_Hybrid.setChecked(false);
            checkBox_AMC_Commodity.setChecked(false);
            strFilterAssetFlag = "All";
        }

        // These listeners are attached after the restore above, so the setChecked calls in the
        // restore did not fire them. The five listeners together make the boxes act like radio
        // buttons: checking one unchecks the other four, whose own listeners then receive false
        // and do nothing. For example, with Equity checked, tapping Debt sets Equity to false and
        // strFilterAssetFlag to "Debt".
        checkBox_AMC_All.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking is ignored. Tapping the box that is already checked therefore leaves
                // all five unchecked while strFilterAssetFlag keeps its value.
                if (isChecked){
                    // Setting the box that just fired to true again does not change its state, so
                    // CompoundButton does not call this listener a second time.
                    checkBox_AMC_All.setChecked(true);
                    checkBox_AMC_Equity.setChecked(false);
                    checkBox_AMC_Debt.setChecked(false);
                    checkBox_AMC_Hybrid.setChecked(false);
                    checkBox_AMC_Commodity.setChecked(false);
                    strFilterAssetFlag = "All";
                    Log.e("Seleted Asset ",strFilterAssetFlag);
                }
            }
        });
        checkBox_AMC_Equity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    checkBox_AMC_Equity.setChecked(true);
                    checkBox_AMC_All.setChecked(false);
                    checkBox_AMC_Debt.setChecked(false);
                    checkBox_AMC_Hybrid.setChecked(false);
                    checkBox_AMC_Commodity.setChecked(false);
                    strFilterAssetFlag = "Equity";
                    Log.e("Seleted Asset ",strFilterAssetFlag);
                }
            }
        });
        checkBox_AMC_Debt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    checkBox_AMC_Debt.setChecked(true);
                    checkBox_AMC_All.setChecked(false);
                    checkBox_AMC_Equity.setChecked(false);
                    checkBox_AMC_Hybrid.setChecked(false);
                    checkBox_AMC_Commodity.setChecked(false);
                    strFilterAssetFlag = "Debt";
                    Log.e("Seleted Asset ",strFilterAssetFlag);
                }
            }
        });
        checkBox_AMC_Hybrid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    checkBox_AMC_Hybrid.setChecked(true);
                    checkBox_AMC_All.setChecked(false);
                    checkBox_AMC_Equity.setChecked(false);
                    checkBox_AMC_Debt.setChecked(false);
                    checkBox_AMC_Commodity.setChecked(false);
                    strFilterAssetFlag = "Hybrid";
                    Log.e("Seleted Asset ",strFilterAssetFlag);
                }
            }
        });
        checkBox_AMC_Commodity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    checkBox_AMC_Commodity.setChecked(true);
                    checkBox_AMC_All.setChecked(false);
                    checkBox_AMC_Equity.setChecked(false);
                    checkBox_AMC_Debt.setChecked(false);
                    checkBox_AMC_Hybrid.setChecked(false);
                    strFilterAssetFlag = "Commodity";
                    Log.e("Seleted Asset ",strFilterAssetFlag);
                }
            }
        });

        // Set Filter Minimum Investment

        strSessMinimumInvFlag = sessionManager_module.GetClientFilterMinimumInvestment();
        // Same restore pattern as the asset class, over four stored strings. The boxes map as
        // stored: "Any" to checkBox_MinInv_Any, "501-2000" to checkBox_MinInv_betFiveToTwo,
        // "<2000" to checkBox_MinInv_greaterThanTwo and ">500" to checkBox_MinInv_lessThanFive.
        if (!strSessMinimumInvFlag.equals("")){
            if (strSessMinimumInvFlag.equals("Any")){
                strFilterMinInvestmentFlag = "Any";
                checkBox_MinInv_Any.setChecked(true); checkBox_MinInv_betFiveToTwo.setChecked(false);
                checkBox_MinInv_greaterThanTwo.setChecked(false); checkBox_MinInv_lessThanFive.setChecked(false);
            }else if (strSessMinimumInvFlag.equals("501-2000")){
                strFilterMinInvestmentFlag = "501-2000";
                checkBox_MinInv_betFiveToTwo.setChecked(true); checkBox_MinInv_Any.setChecked(false);
                checkBox_MinInv_greaterThanTwo.setChecked(false); checkBox_MinInv_lessThanFive.setChecked(false);
            }else if (strSessMinimumInvFlag.equals("<2000")){
                strFilterMinInvestmentFlag = "<2000";
                checkBox_MinInv_greaterThanTwo.setChecked(true); checkBox_MinInv_Any.setChecked(false);
                checkBox_MinInv_betFiveToTwo.setChecked(false); checkBox_MinInv_lessThanFive.setChecked(false);
            }else if (strSessMinimumInvFlag.equals(">500")){
                strFilterMinInvestmentFlag = ">500";
                checkBox_MinInv_lessThanFive.setChecked(true); checkBox_MinInv_Any.setChecked(false);
                checkBox_MinInv_betFiveToTwo.setChecked(false); checkBox_MinInv_greaterThanTwo.setChecked(false);
            }
        }else{
            // No stored value, so the default is Any.
            strFilterMinInvestmentFlag = "Any";
            checkBox_MinInv_Any.setChecked(true); checkBox_MinInv_betFiveToTwo.setChecked(false);
            checkBox_MinInv_greaterThanTwo.setChecked(false); checkBox_MinInv_lessThanFive.setChecked(false);
        }

        // Radio-style like the asset boxes. Each listener writes the same string that the restore
        // above matches, so a value saved by Set Filter checks the same box the next time the
        // screen is created.
        checkBox_MinInv_Any.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    strFilterMinInvestmentFlag = "Any";
                    checkBox_MinInv_Any.setChecked(true); checkBox_MinInv_betFiveToTwo.setChecked(false);
                    checkBox_MinInv_greaterThanTwo.setChecked(false); checkBox_MinInv_lessThanFive.setChecked(false);
                    Log.e("Min Investment",strFilterMinInvestmentFlag);
                }
            }
        });
        checkBox_MinInv_betFiveToTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    strFilterMinInvestmentFlag = "501-2000";
                    checkBox_MinInv_betFiveToTwo.setChecked(true); checkBox_MinInv_Any.setChecked(false);
                    checkBox_MinInv_greaterThanTwo.setChecked(false); checkBox_MinInv_lessThanFive.setChecked(false);
                    Log.e("Min Investment",strFilterMinInvestmentFlag);
                }
            }
        });
        checkBox_MinInv_greaterThanTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    strFilterMinInvestmentFlag = "<2000";
                    checkBox_MinInv_greaterThanTwo.setChecked(true); checkBox_MinInv_Any.setChecked(false);
                    checkBox_MinInv_betFiveToTwo.setChecked(false); checkBox_MinInv_lessThanFive.setChecked(false);
                    Log.e("Min Investment",strFilterMinInvestmentFlag);
                }
            }
        });
        checkBox_MinInv_lessThanFive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    strFilterMinInvestmentFlag = ">500";
                    checkBox_MinInv_lessThanFive.setChecked(true); checkBox_MinInv_Any.setChecked(false);
                    checkBox_MinInv_betFiveToTwo.setChecked(false); checkBox_MinInv_greaterThanTwo.setChecked(false);
                    Log.e("Min Investment",strFilterMinInvestmentFlag);
                }
            }
        });


        // Set Returns

        strSessionReturnsFlag = sessionManager_module.GetClientFilterReturns();
        // Three returns periods. An unmatched non-empty value leaves strFilterReturnsFlag as ""
        // and the boxes as inflated.
        if (!strSessionReturnsFlag.equals("")){
            if (strSessionReturnsFlag.equals("1Y")){
                strFilterReturnsFlag = "1Y";
                checkBox_Returns_OneYear.setChecked(true); checkBox_Returns_ThreeYear.setChecked(false); checkBox_Returns_FiveYear.setChecked(false);
            }else if (strSessionReturnsFlag.equals("3Y")){
                strFilterReturnsFlag = "3Y";
                checkBox_Returns_OneYear.setChecked(false); checkBox_Returns_ThreeYear.setChecked(true); checkBox_Returns_FiveYear.setChecked(false);
            }else if (strSessionReturnsFlag.equals("5Y")){
                strFilterReturnsFlag = "5Y";
                checkBox_Returns_OneYear.setChecked(false); checkBox_Returns_ThreeYear.setChecked(false); checkBox_Returns_FiveYear.setChecked(true);
            }
        }else{
            // The default period is 3Y, the same value Reset uses.
            strFilterReturnsFlag = "3Y";
            checkBox_Returns_OneYear.setChecked(false); checkBox_Returns_ThreeYear.setChecked(true); checkBox_Returns_FiveYear.setChecked(false);
        }
        // Radio-style for the three periods. Unlike the other groups, each listener sets all three
        // boxes explicitly, including the one that fired.
        checkBox_Returns_OneYear.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    strFilterReturnsFlag = "1Y";
                    checkBox_Returns_OneYear.setChecked(true); checkBox_Returns_ThreeYear.setChecked(false); checkBox_Returns_FiveYear.setChecked(false);
                    Log.e("Returns ",strFilterReturnsFlag);
                }
            }
        });
        checkBox_Returns_ThreeYear.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    strFilterReturnsFlag = "3Y";
                    checkBox_Returns_OneYear.setChecked(false); checkBox_Returns_ThreeYear.setChecked(true); checkBox_Returns_FiveYear.setChecked(false);
                    Log.e("Returns ",strFilterReturnsFlag);
                }
            }
        });
        checkBox_Returns_FiveYear.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    strFilterReturnsFlag = "5Y";
                    checkBox_Returns_OneYear.setChecked(false); checkBox_Returns_ThreeYear.setChecked(false); checkBox_Returns_FiveYear.setChecked(true);
                    Log.e("Returns ",strFilterReturnsFlag);
                }
            }
        });

        // Set SortBy
        strSessionSortFlag = sessionManager_module.GetClientSchemeListFilterFlag();
        // Six sort orders, restored by the same exact-match rule. With nothing stored, the else
        // branch picks returns_high_to_low.
        if (!strSessionSortFlag.equals("")){
            if (strSessionSortFlag.equals("returns_high_to_low")) {
                checkBox_sort_Returns_H_to_L.setChecked(true);
                checkBox_sort_Returns_L_to_H.setChecked(false);
                checkBox_sort_FS_H_to_L.setChecked(false);
                checkBox_sort_FS_L_to_H.setChecked(false);
                checkBox_sort_SN_Z_to_A.setChecked(false);
                checkBox_sort_SN_A_to_Z.setChecked(false);
                strSortFlag = "returns_high_to_low";
                Log.e("Flag is ",strSortFlag);
            } else if (strSessionSortFlag.equals("returns_low_to_high")) {
                strSortFlag = "returns_low_to_high";
                Log.e("Flag is ",strSortFlag);
                checkBox_sort_Returns_L_to_H.setChecked(true);
                checkBox_sort_Returns_H_to_L.setChecked(false);
                checkBox_sort_FS_H_to_L.setChecked(false);
                checkBox_sort_FS_L_to_H.setChecked(false);
                checkBox_sort_SN_Z_to_A.setChecked(false);
                checkBox_sort_SN_A_to_Z.setChecked(false);
            } else if (strSessionSortFlag.equals("fund_size_high_to_low")) {
                strSortFlag = "fund_size_high_to_low";
                Log.e("Flag is ",strSortFlag);
                checkBox_sort_FS_H_to_L.setChecked(true);
                checkBox_sort_Returns_H_to_L.setChecked(false);
                checkBox_sort_Returns_L_to_H.setChecked(false);
                checkBox_sort_FS_L_to_H.setChecked(false);
                checkBox_sort_SN_Z_to_A.setChecked(false);
                checkBox_sort_SN_A_to_Z.setChecked(false);
            } else if (strSessionSortFlag.equals("fund_size_low_to_high")) {
                strSortFlag = "fund_size_low_to_high";
                Log.e("Flag is ",strSortFlag);
                checkBox_sort_Returns_H_to_L.setChecked(false);
                checkBox_sort_Returns_L_to_H.setChecked(false);
                checkBox_sort_FS_H_to_L.setChecked(false);
                checkBox_sort_FS_L_to_H.setChecked(true);
                checkBox_sort_SN_Z_to_A.setChecked(false);
                checkBox_sort_SN_A_to_Z.setChecked(false);
            } else if (strSessionSortFlag.equals("sort_a_to_z")) {
                strSortFlag = "sort_a_to_z";
                Log.e("Flag is ",strSortFlag);
                checkBox_sort_SN_A_to_Z.setChecked(true);
                checkBox_sort_Returns_H_to_L.setChecked(false);
                checkBox_sort_Returns_L_to_H.setChecked(false);
                checkBox_sort_FS_H_to_L.setChecked(false);
                checkBox_sort_SN_Z_to_A.setChecked(false);
                checkBox_sort_FS_L_to_H.setChecked(false);
            }  else if (strSessionSortFlag.equals("sort_z_to_a")) {
                strSortFlag = "sort_z_to_a";
                Log.e("Flag is ",strSortFlag);
                checkBox_sort_SN_Z_to_A.setChecked(true);
                checkBox_sort_Returns_H_to_L.setChecked(false);
                checkBox_sort_Returns_L_to_H.setChecked(false);
                checkBox_sort_FS_H_to_L.setChecked(false);
                checkBox_sort_SN_A_to_Z.setChecked(false);
                checkBox_sort_FS_L_to_H.setChecked(false);
            }
        }else{
            checkBox_sort_Returns_H_to_L.setChecked(true);
            checkBox_sort_Returns_L_to_H.setChecked(false);
            checkBox_sort_FS_H_to_L.setChecked(false);
            checkBox_sort_FS_L_to_H.setChecked(false);
            checkBox_sort_SN_Z_to_A.setChecked(false);
            checkBox_sort_SN_A_to_Z.setChecked(false);
            strSortFlag = "returns_high_to_low";
            Log.e("Flag is ",strSortFlag);
        }

        // Sorting tab, with the same pattern as the filter tab; here the sorting panel and bar are
        // made active.
        linear_sorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearSortingData.setVisibility(View.VISIBLE);
                linearFilterData.setVisibility(View.GONE);
                linear_amcList.setVisibility(View.GONE);
                linear_filters.setBackgroundColor(Color.parseColor("#FFFFFF"));
                linear_sorting.setBackgroundColor(Color.parseColor("#FFFFFF"));
                linear_amc.setBackgroundColor(Color.parseColor("#FFFFFF"));
                appThemeManager.setTextViewColor(textView_sorting);
                viewsorting.setBackgroundColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
                viewFilter.setBackgroundColor(0);
                viewAMC.setBackgroundColor(0);
                textView_filter.setTextColor(getResources().getColor(R.color.black_semi_transparent));
                textView_amc.setTextColor(getResources().getColor(R.color.black_semi_transparent));
            }
        });
        // AMC tab, which shows the list that getAmc fills.
        linear_amc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linear_amcList.setVisibility(View.VISIBLE);
                linearFilterData.setVisibility(View.GONE);
                linearSortingData.setVisibility(View.GONE);
                linear_filters.setBackgroundColor(Color.parseColor("#FFFFFF"));
                linear_sorting.setBackgroundColor(Color.parseColor("#FFFFFF"));
                linear_amc.setBackgroundColor(Color.parseColor("#FFFFFF"));
                appThemeManager.setTextViewColor(textView_amc);
                viewAMC.setBackgroundColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
                viewFilter.setBackgroundColor(0);
                viewsorting.setBackgroundColor(0);
                textView_filter.setTextColor(getResources().getColor(R.color.black_semi_transparent));
                textView_sorting.setTextColor(getResources().getColor(R.color.black_semi_transparent));
            }
        });

        // Without a network the overlay is shown and no fetch is started, so the AMC panel stays
        // empty and setFilterAMC_listPojos keeps the empty list from above.
        if(Internet_Connection_Class.isNetworkAvailable(ClientFilterActivity.this)) {
            getAmc();
        }else{
            relative_no_internet.setVisibility(View.VISIBLE);
        }

        // Radio-style for the six sort boxes. These listeners only uncheck the other five and
        // never set their own box, which is already checked when isChecked is true. For example,
        // with sort_a_to_z active, tapping checkBox_sort_Returns_H_to_L unchecks
        // checkBox_sort_SN_A_to_Z and sets strSortFlag to returns_high_to_low.
        checkBox_sort_Returns_H_to_L.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    strSortFlag = "returns_high_to_low";
                    Log.e("Flag is ",strSortFlag);
                    checkBox_sort_Returns_L_to_H.setChecked(false);
                    checkBox_sort_FS_H_to_L.setChecked(false);
                    checkBox_sort_FS_L_to_H.setChecked(false);
                    checkBox_sort_SN_Z_to_A.setChecked(false);
                    checkBox_sort_SN_A_to_Z.setChecked(false);
                }
            }
        });
        checkBox_sort_Returns_L_to_H.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    strSortFlag = "returns_low_to_high";
                    Log.e("Flag is ",strSortFlag);
                    checkBox_sort_Returns_H_to_L.setChecked(false);
                    checkBox_sort_FS_H_to_L.setChecked(false);
                    checkBox_sort_FS_L_to_H.setChecked(false);
                    checkBox_sort_SN_Z_to_A.setChecked(false);
                    checkBox_sort_SN_A_to_Z.setChecked(false);
                }
            }
        });
        checkBox_sort_FS_H_to_L.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    strSortFlag = "fund_size_high_to_low";
                    Log.e("Flag is ",strSortFlag);
                    checkBox_sort_Returns_H_to_L.setChecked(false);
                    checkBox_sort_Returns_L_to_H.setChecked(false);
                    checkBox_sort_FS_L_to_H.setChecked(false);
                    checkBox_sort_SN_Z_to_A.setChecked(false);
                    checkBox_sort_SN_A_to_Z.setChecked(false);
                }
            }
        });
        checkBox_sort_FS_L_to_H.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    strSortFlag = "fund_size_low_to_high";
                    Log.e("Flag is ",strSortFlag);
                    checkBox_sort_Returns_H_to_L.setChecked(false);
                    checkBox_sort_Returns_L_to_H.setChecked(false);
                    checkBox_sort_FS_H_to_L.setChecked(false);
                    checkBox_sort_SN_Z_to_A.setChecked(false);
                    checkBox_sort_SN_A_to_Z.setChecked(false);
                }
            }
        });
        checkBox_sort_SN_A_to_Z.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    strSortFlag = "sort_a_to_z";
                    Log.e("Flag is ",strSortFlag);
                    checkBox_sort_Returns_H_to_L.setChecked(false);
                    checkBox_sort_Returns_L_to_H.setChecked(false);
                    checkBox_sort_FS_H_to_L.setChecked(false);
                    checkBox_sort_SN_Z_to_A.setChecked(false);
                    checkBox_sort_FS_L_to_H.setChecked(false);
                }
            }
        });
        checkBox_sort_SN_Z_to_A.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    strSortFlag = "sort_z_to_a";
                    Log.e("Flag is ",strSortFlag);
                    checkBox_sort_Returns_H_to_L.setChecked(false);
                    checkBox_sort_Returns_L_to_H.setChecked(false);
                    checkBox_sort_FS_H_to_L.setChecked(false);
                    checkBox_sort_SN_A_to_Z.setChecked(false);
                    checkBox_sort_FS_L_to_H.setChecked(false);
                }
            }
        });

        // set Filter

        btn_setFilter.setOnClickListener(new View.OnClickListener() {
            // Saves all five current values to the session on every tap, including ones the user
            // did not change, then opens FundList_Activity. This method does not call finish.
            @Override
            public void onClick(View v) {

                // Collects the code of every checked AMC row except the "00000" Select All row. If
                // the AMC list never loaded, the list stays empty and the saved AMC value is "".
                listAmcCodesFinal = new ArrayList<>();
                listAmcCodesFinal.clear();
                for (int i=0; i < setFilterAMC_listPojos.size();i++){
                    if (setFilterAMC_listPojos.get(i).isChecked() && !setFilterAMC_listPojos.get(i).getAmcCode().equals("00000"))
                        listAmcCodesFinal.add(setFilterAMC_listPojos.get(i).getAmcCode());
                }
                // Passing the codes through a HashSet drops repeated ones, such as a code listed
                // in more than one response sub-list, but it also drops the list order. For
                // example, checked codes X, Y, X give a set of two, joined as "X,Y" or "Y,X"
                // depending on the set's iteration order.
                HashSet<String> hs = new HashSet<String>(listAmcCodesFinal);
                listAmcCodesFinal.clear();
                listAmcCodesFinal.addAll(hs);
                // TextUtils.join puts commas only between items, so one code gives just that code
                // and no codes give "".
                listString = TextUtils.join(",", listAmcCodesFinal);
                Log.e("Selected AMC ", listString);
                sessionManager_module.PutClientSchemeListFilterFlag(strSortFlag);
                sessionManager_module.PutClientfilterAssetClass(strFilterAssetFlag);
                sessionManager_module.PutClientFilterMinimumInvestment(strFilterMinInvestmentFlag);
                sessionManager_module.PutClientFilterReturns(strFilterReturnsFlag);
                sessionManager_module.PutClientFilterSelectedAMC(listString);
                // The Intent carries no extras; the picks travel only through the session writes
                // above.
                startActivity(new Intent(ClientFilterActivity.this,FundList_Activity.class));
            }
        });
        btn_resetFilter.setOnClickListener(new View.OnClickListener() {
            // Returns every control to the defaults onCreate uses when nothing is stored, but
            // writes nothing to the session. The defaults reach the session only if Set Filter is
            // tapped afterwards.
            @Override
            public void onClick(View v) {
                // These setChecked(true) calls fire the listeners, which already set the flags.
                // The explicit assignments that follow give the same values.
                checkBox_AMC_All.setChecked(true); checkBox_AMC_Equity.setChecked(false); checkBox_AMC_Debt.setChecked(false);
                checkBox_AMC_Hybrid.setChecked(false); checkBox_AMC_Commodity.setChecked(false);
                strFilterAssetFlag = "All";
                strFilterMinInvestmentFlag = "Any";
                checkBox_MinInv_Any.setChecked(true);
                checkBox_MinInv_betFiveToTwo.setChecked(false);
                checkBox_MinInv_greaterThanTwo.setChecked(false);
                checkBox_MinInv_lessThanFive.setChecked(false);
                strFilterReturnsFlag = "3Y";checkBox_Returns_OneYear.setChecked(false); checkBox_Returns_ThreeYear.setChecked(true);
                checkBox_Returns_FiveYear.setChecked(false);
                checkBox_sort_Returns_H_to_L.setChecked(true);
                checkBox_sort_Returns_L_to_H.setChecked(false);
                checkBox_sort_FS_H_to_L.setChecked(false);
                checkBox_sort_FS_L_to_H.setChecked(false);
                checkBox_sort_SN_Z_to_A.setChecked(false);
                checkBox_sort_SN_A_to_Z.setChecked(false);
                strSortFlag = "returns_high_to_low";
                Log.e("Flag is ",strSortFlag);
                // Clears the checked flag on every AMC row, including Select All, and rebinds the
                // rows so their boxes show it. If the list is still empty the loop body never
                // runs, so filerSchemeListAdapter is not touched before getAmc creates it.
                // SelectedFilterAMC_listPojos is left as it is.
                for (int i = 0;i< setFilterAMC_listPojos.size();i++){
                    setFilterAMC_listPojos.get(i).setChecked(false);
                    filerSchemeListAdapter.notifyDataSetChanged();
                }
                // Only the field is cleared; the AMC selection already in the session stays until
                // the next Set Filter.
                listString = "";
            }
        });
        // These writes run on every open of the screen, not just on Set Filter. Empty session
        // values are replaced by the defaults chosen above ("All", "Any", "3Y",
        // "returns_high_to_low"). listString is still "" here, because getAmc delivers its result
        // on the main thread only after onCreate has returned, so the stored AMC selection is left
        // as it is.
        sessionManager_module.PutClientSchemeListFilterFlag(strSortFlag);
        sessionManager_module.PutClientfilterAssetClass(strFilterAssetFlag);
        sessionManager_module.PutClientFilterMinimumInvestment(strFilterMinInvestmentFlag);
        sessionManager_module.PutClientFilterReturns(strFilterReturnsFlag);
        if (!listString.equals("")) {
            sessionManager_module.PutClientFilterSelectedAMC(listString);
        }
    }

    /**
     * Shows a blocking progress dialog, then requests the AMC mapping data asynchronously.
     * Retrofit delivers both callbacks on the main thread, so they update views directly. Because
     * the dialog is not cancelable, back cannot close it before one of the callbacks dismisses it.
     */
    private void getAmc(){
        pDialog = new Dialog(ClientFilterActivity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        // ColorDrawable(0) is fully transparent, so only the progress_bar layout shows, with no
        // dialog background behind it.
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        pDialog.show();
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        retrofitInterface.getAMC_MappingData().enqueue(new Callback<AMC_Pojo>() {
            @Override
            public void onResponse(Call<AMC_Pojo> call, Response<AMC_Pojo> response) {
                // Dismissed first, so the dialog goes away on every response path, including the
                // no-record and exception paths below.
                pDialog.dismiss();
                try {
                    // Only a flag of "0" is treated as a result; any other flag shows the
                    // no-record view. A non-2xx response has a null body, and the exception is
                    // caught below, which shows the no-record view.
                    if (response.body().getFlag().equals("0")) {
                        // An empty response array shows the no-record overlay. Otherwise only
                        // element 0 of the array is read.
                        if (response.body().getArrayOfResponse().size() > 0) {
                            listAmcName = new ArrayList<>();listAmcName.clear();
                            listAmcCode = new ArrayList<>();listAmcCode.clear();
                            // Index 0 of both lists is the Select All row with code "00000", which
                            // the row callbacks and Set Filter treat specially.
                            listAmcName.add("Select All");listAmcCode.add("00000");
                            // A new list replaces the one from onCreate. The adapter created below
                            // and the Set Filter and Reset loops read the field, so they all work
                            // on this new list.
                            setFilterAMC_listPojos = new ArrayList<>();setFilterAMC_listPojos.clear();
                            // Each of the four sub-lists is read only when it is non-null and
                            // non-empty. Only entries whose getCheckedAPI() is "0" are added, and
                            // name and code are added together so the two lists stay aligned. For
                            // example, a first sub-list with two "0" entries and one other, and
                            // nothing elsewhere, gives three rows: Select All and those two.
                            if (response.body().getArrayOfResponse().get(0).getListCAMS() != null &&
                                    response.body().getArrayOfResponse().get(0).getListCAMS().size() != 0) {
                                for (int i = 0; i < response.body().getArrayOfResponse().get(0).getListCAMS().size(); i++) {
                                    if (response.body().getArrayOfResponse().get(0).getListCAMS().get(i).getCheckedAPI().equals("0")) {
                                        listAmcCode.add(response.body().getArrayOfResponse().get(0).getListCAMS().get(i).getAmcCode());
                                        listAmcName.add(response.body().getArrayOfResponse().get(0).getListCAMS().get(i).getAMC());
                                    }
                                }
                            }
                            // Second sub-list, with the same null, empty and "0" checks; its rows
                            // follow those of the first.
                            if (response.body().getArrayOfResponse().get(0).getListKarvy() !=null &&
                                    response.body().getArrayOfResponse().get(0).getListKarvy().size() != 0) {
                                for (int j = 0; j <  response.body().getArrayOfResponse().get(0).getListKarvy().size(); j++) {
                                    if (response.body().getArrayOfResponse().get(0).getListKarvy().get(j).getCheckedAPI().equals("0")) {
                                        listAmcCode.add(response.body().getArrayOfResponse().get(0).getListKarvy().get(j).getAmcCode());
                                        listAmcName.add(response.body().getArrayOfResponse().get(0).getListKarvy().get(j).getAMC());
                                    }
                                }
                            }
                            // Third sub-list, with the same checks, appended after the second.
                            if (response.body().getArrayOfResponse().get(0).getListFranklin()!= null &&
                                    response.body().getArrayOfResponse().get(0).getListFranklin().size() !=0){
                                for (int k = 0; k < response.body().getArrayOfResponse().get(0).getListFranklin().size(); k++) {
                                    if (response.body().getArrayOfResponse().get(0).getListFranklin().get(k).getCheckedAPI().equals("0")) {
                                        listAmcCode.add(response.body().getArrayOfResponse().get(0).getListFranklin().get(k).getAmcCode());
                                        listAmcName.add(response.body().getArrayOfResponse().get(0).getListFranklin().get(k).getAMC());
                                    }
                                }
                            }
                            // Fourth sub-list, with the same checks, appended last.
                            if (response.body().getArrayOfResponse().get(0).getListSundaram() != null &&
                                    response.body().getArrayOfResponse().get(0).getListSundaram().size() != 0){
                                for (int l = 0; l < response.body().getArrayOfResponse().get(0).getListSundaram().size(); l++) {
                                    if (response.body().getArrayOfResponse().get(0).getListSundaram().get(l).getCheckedAPI().equals("0")) {
                                        listAmcCode.add(response.body().getArrayOfResponse().get(0).getListSundaram().get(l).getAmcCode());
                                        listAmcName.add(response.body().getArrayOfResponse().get(0).getListSundaram().get(l).getAMC());
                                    }
                                }
                            }

                            // This is always true because Select All was added at index 0. Rows
                            // and the adapter are therefore built whenever the response array is
                            // non-empty, and if no AMC passed the filter only Select All shows.
                            if (listAmcName.size() != 0 && listAmcCode.size() != 0) {
                                Log.e("List", listAmcName.toString());
                                Log.e("List Size", String.valueOf(listAmcName.size()));
                                Log.e("List Code", listAmcCode.toString());
                                Log.e("List Code Size", String.valueOf(listAmcCode.size()));
                                // Pairs name and code by index. Both lists grew together above, so
                                // they have the same length.
                                for (int m = 0; m < listAmcName.size(); m++) {
                                    SetFilterAMC_ListPojo amc_listPojo = new SetFilterAMC_ListPojo();
                                    amc_listPojo.setAmcName(listAmcName.get(m));
                                    amc_listPojo.setAmcCode(listAmcCode.get(m));
                                    setFilterAMC_listPojos.add(amc_listPojo);
                                }
                                for (int n = 0; n < setFilterAMC_listPojos.size();n++){
                                    Log.e("TAG",setFilterAMC_listPojos.get(n).getAmcCode()+" : "+
                                    setFilterAMC_listPojos.get(n).getAmcName());
                                }

                                // The adapter receives setFilterAMC_listPojos itself, and the
                                // callbacks change the checked flags on the same objects. Set
                                // Filter therefore sees what the rows show.
                                filerSchemeListAdapter = new FilterSchemeListRecyclerAdapter(ClientFilterActivity.this, setFilterAMC_listPojos, new FilterSchemeListRecyclerAdapter.OnItemCheckListener() {
                                    @Override
                                    public void onItemCheck(SetFilterAMC_ListPojo item,int postion) {
                                        // Select All checks every row, itself included, and adds
                                        // them all to SelectedFilterAMC_listPojos. A full rebind
                                        // is needed because other rows' boxes change. Checking a
                                        // single row never checks Select All.
                                        if (item.getAmcCode().equals("00000")){
                                            for (int i = 0;i< setFilterAMC_listPojos.size();i++){
                                                setFilterAMC_listPojos.get(i).setChecked(true);
                                                Log.e("Selected Scheme",setFilterAMC_listPojos.get(i).getAmcName());
                                            }
                                            SelectedFilterAMC_listPojos.addAll(setFilterAMC_listPojos);
                                            filerSchemeListAdapter.notifyDataSetChanged();
                                        }else{
                                            // For a single row the adapter has already toggled the
                                            // tapped box, so only the model flag is set and no
                                            // rebind is done.
                                            SelectedFilterAMC_listPojos.add(item);
                                            setFilterAMC_listPojos.get(postion).setChecked(true);
                                            Log.e("Selected Scheme",item.getAmcName());
                                        }
                                    }

                                    @Override
                                    public void onItemUncheck(SetFilterAMC_ListPojo item, int postion) {
                                        // Unchecking Select All clears every row. Unchecking a
                                        // single row leaves Select All checked, but Set Filter
                                        // skips code "00000", so that row's state never reaches
                                        // the saved string.
                                        if (item.getAmcCode().equals("00000")){
                                            for (int i = 0;i< setFilterAMC_listPojos.size();i++){
                                                setFilterAMC_listPojos.get(i).setChecked(false);
                                            }
                                            SelectedFilterAMC_listPojos.clear();
                                            filerSchemeListAdapter.notifyDataSetChanged();
                                        }else{
                                            // Removes one occurrence. The same item may be in the
                                            // list twice, once from Select All and once from a
                                            // single tap.
                                            SelectedFilterAMC_listPojos.remove(item);
                                            setFilterAMC_listPojos.get(postion).setChecked(false);
                                            Log.e("Removed Scheme",item.getAmcName());
                                        }
                                    }
                                });
                                // Attached only on this path. After an empty result, a non-"0"
                                // flag or an exception, the RecyclerView has no adapter.
                                recyclerView_amcs.setAdapter(filerSchemeListAdapter);
                            }
                        } else {
                            relative_no_record.setVisibility(View.VISIBLE);
                        }
                    } else {
                        relative_no_record.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    // Rows are attached only at the end of the success path, so a failure partway
                    // through leaves nothing bound and shows only the no-record overlay.
                    e.printStackTrace();
                    relative_no_record.setVisibility(View.VISIBLE);
                }

            }
            @Override
            public void onFailure(Call<AMC_Pojo> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
            }
        });
    }

    /**
     * Colours the back icon, header and status bar, the two buttons, and all eighteen filter check
     * boxes. It then overrides fonts for everything under linear_filterParent.
     */
    private void setAppTheme() {
        appThemeManager.setIconColor(imageView_BackArrow);
        appThemeManager.setTextViewColor(textView_toolbarHeader);
        appThemeManager.setstatusBarColor(ClientFilterActivity.this);
        appThemeManager.setFilterButtonFillColor(btn_setFilter);
        appThemeManager.setFilterButtonBorderColor(btn_resetFilter);
        appThemeManager.setCheckBoxColor(checkBox_AMC_All);
        appThemeManager.setCheckBoxColor(checkBox_AMC_Equity);
        appThemeManager.setCheckBoxColor(checkBox_AMC_Debt);
        appThemeManager.setCheckBoxColor(checkBox_AMC_Hybrid);
        appThemeManager.setCheckBoxColor(checkBox_AMC_Commodity);

        appThemeManager.setCheckBoxColor(checkBox_MinInv_Any);
        appThemeManager.setCheckBoxColor(checkBox_MinInv_betFiveToTwo);
        appThemeManager.setCheckBoxColor(checkBox_MinInv_greaterThanTwo);
        appThemeManager.setCheckBoxColor(checkBox_MinInv_lessThanFive);
        appThemeManager.setCheckBoxColor(checkBox_Returns_OneYear);
        appThemeManager.setCheckBoxColor(checkBox_Returns_ThreeYear);
        appThemeManager.setCheckBoxColor(checkBox_Returns_FiveYear);
        appThemeManager.setCheckBoxColor(checkBox_sort_Returns_H_to_L);
        appThemeManager.setCheckBoxColor(checkBox_sort_Returns_L_to_H);
        appThemeManager.setCheckBoxColor(checkBox_sort_FS_H_to_L);
        appThemeManager.setCheckBoxColor(checkBox_sort_FS_L_to_H);
        appThemeManager.setCheckBoxColor(checkBox_sort_SN_Z_to_A);
        appThemeManager.setCheckBoxColor(checkBox_sort_SN_A_to_Z);
        Constant_class.overrideFonts(ClientFilterActivity.this,linear_filterParent);
    }
    /**
     * Binds each SetFilterAMC_ListPojo to a row with a name and a non-clickable check box. A row
     * tap flips the box and reports the new state through OnItemCheckListener, which is left to
     * change the model. The class is static, so it holds the activity only through the context
     * passed in.
     */
    public static class FilterSchemeListRecyclerAdapter extends RecyclerView.Adapter<FilterSchemeListRecyclerAdapter.ViewHolder> {

        Context context;
        List<SetFilterAMC_ListPojo> setFilterAMC_listPojos;
        @NonNull
        private OnItemCheckListener onItemClick;
        SessionManager_Module sessionManager_module;
        AppThemeManager appThemeManager;
        public FilterSchemeListRecyclerAdapter(Context context, List<SetFilterAMC_ListPojo> setFilterAMC_listPojos,
                                               @NonNull OnItemCheckListener onItemCheckListener) {
            this.context = context;
            this.onItemClick = onItemCheckListener;
            this.setFilterAMC_listPojos = setFilterAMC_listPojos;
            sessionManager_module = new SessionManager_Module(this.context);
            // This theme manager is built with the client scheme code from the session, while the
            // activity passes "" for its own.
            appThemeManager = new AppThemeManager(this.context,sessionManager_module.GetClientScheme_Code());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.amc_filter_item, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // Sets the box from the model on every bind, so recycled rows do not keep another
            // row's state. This is also what lets notifyDataSetChanged show Select All and Reset
            // changes.
            if (setFilterAMC_listPojos.get(position).isChecked()){
                holder.checkBox_selectScheme.setChecked(true);
            }else{
                holder.checkBox_selectScheme.setChecked(false);
            }
            if (holder instanceof ViewHolder) {
                // Captured together with the bind-time position. Nothing here reorders or resizes
                // the list after the adapter is built, so that position still indexes this item
                // when the row is tapped.
                final SetFilterAMC_ListPojo setFilterAMC_listPojo = setFilterAMC_listPojos.get(position);
                holder.textView_amcName.setText(setFilterAMC_listPojos.get(position).getAmcName());

                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The box is not clickable, so this row handler is the only place it
                        // toggles. The new state decides which callback runs.
                        holder.checkBox_selectScheme.setChecked(!holder.checkBox_selectScheme.isChecked());
                        if (holder.checkBox_selectScheme.isChecked()) {
                            onItemClick.onItemCheck(setFilterAMC_listPojo,position);
                        } else {
                            onItemClick.onItemUncheck(setFilterAMC_listPojo,position);
                        }
                    }
                });
            }

        }
        @Override
        public int getItemCount() {
            // The row count follows the list given to the constructor.
            return setFilterAMC_listPojos.size();
        }

        /**
         * Inner rather than static, so it can use the adapter's appThemeManager and context while
         * setting up each row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView_amcName;
            AppCompatCheckBox checkBox_selectScheme;
            LinearLayout linear_cart_parent;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textView_amcName = (TextView) itemView.findViewById(R.id.textView_amcName);
                checkBox_selectScheme = (AppCompatCheckBox) itemView.findViewById(R.id.checkBox_selectScheme);
                linear_cart_parent = (LinearLayout) itemView.findViewById(R.id.linear_cart_parent);
                // A tap on the box is then not consumed by the box, so it reaches the row's click
                // listener instead of toggling the box without a callback.
                checkBox_selectScheme.setClickable(false);
                appThemeManager.setCheckBoxColor(checkBox_selectScheme);
                Constant_class.overrideFonts(context,linear_cart_parent);

            }
            /**
             * Sets the listener on the whole row view, not on the check box.
             */
            public void setOnClickListener(View.OnClickListener onClickListener) {
                itemView.setOnClickListener(onClickListener);
            }
        }

        /**
         * Row-tap callbacks: onItemCheck runs after the row's box becomes checked and
         * onItemUncheck after it becomes unchecked. Both receive the bound item and its position.
         */
        interface OnItemCheckListener {
            void onItemCheck(SetFilterAMC_ListPojo item, int postion);
            void onItemUncheck(SetFilterAMC_ListPojo item, int postion);
        }
    }
}
