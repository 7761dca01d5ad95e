/*
 * Lets the user pick one asset class, one minimum-investment band, one returns period, one sort
 * order and any number of AMC rows, then saves those choices through SessionManager_Module and
 * opens IFAFundList_Activity. onCreate first restores each single-choice group from the session,
 * or sets its default, and only then attaches that group's listeners. Each listener keeps its
 * group to one ticked box and updates a matching String field. The AMC rows come from the Retrofit
 * call in getAmc, which fills setFilterAMC_listPojos and builds the nested adapter; the adapter
 * reports row taps back through OnItemCheckListener, which sets each row's checked flag. The Set
 * Filter button reads those flags and the String fields and writes them to the session, while
 * Reset changes only the screen, the fields and the row flags.
 */
package app.cyberen.makewealth.IFAModule.IFADashboard_FundList;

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
 * State is kept in fields because the anonymous listeners created in onCreate and the Retrofit
 * callback in getAmc read and write it long after onCreate has returned.
 */
public class IFAFilterActivity extends AppCompatActivity
{
    ImageView imageView_BackArrow;
    TextView textView_toolbarHeader, textView_filter, textView_sorting, textView_amc, viewFilter, viewsorting, viewAMC;
    AppCompatButton btn_setFilter, btn_resetFilter;
    LinearLayout linear_filterParent, linear_filters, linear_sorting, linear_amc, linearFilterData, linearSortingData, linear_amcList;
    RecyclerView recyclerView_amcs;

    AppCompatCheckBox checkBox_AMC_All, checkBox_AMC_Equity, checkBox_AMC_Debt, checkBox_AMC_Hybrid, checkBox_AMC_Commodity;
    AppCompatCheckBox checkBox_MinInv_Any, checkBox_MinInv_betFiveToTwo, checkBox_MinInv_greaterThanTwo, checkBox_MinInv_lessThanFive;
    AppCompatCheckBox checkBox_Returns_OneYear, checkBox_Returns_ThreeYear, checkBox_Returns_FiveYear;
    AppCompatCheckBox checkBox_sort_Returns_H_to_L, checkBox_sort_Returns_L_to_H;
    AppCompatCheckBox checkBox_sort_FS_H_to_L, checkBox_sort_FS_L_to_H;
    AppCompatCheckBox checkBox_sort_SN_Z_to_A, checkBox_sort_SN_A_to_Z;

    SessionManager_Module sessionManager_module;
    /**
     * The strSession fields hold the values read from the session at startup and are used only to
     * decide which box to tick; the values that get saved live in the four fields below.
     */
    String strSessionSortFlag = "";
    String strSessionAssetFlag = "";
    String strSessMinimumInvFlag = "";
    String strSessionReturnsFlag = "";
    /**
     * Current choice of each group, held as the exact string later written to the session, for
     * example "returns_high_to_low" or "501-2000". Whenever one of the group listeners sees its
     * box become ticked, it overwrites one of these.
     */
    String strSortFlag = "";
    String strFilterAssetFlag = "";
    String strFilterMinInvestmentFlag = "";
    String strFilterReturnsFlag = "";

    /**
     * setFilterAMC_listPojos is the row list the adapter displays, and its per-row checked flags
     * are what Set Filter reads. SelectedFilterAMC_listPojos is updated by the item callbacks, but
     * Set Filter does not read it.
     */
    List<SetFilterAMC_ListPojo> setFilterAMC_listPojos;
    List<SetFilterAMC_ListPojo> SelectedFilterAMC_listPojos;
    /**
     * Stays null until a successful AMC response builds it inside getAmc's onResponse.
     */
    IFAFilterSchemeListRecyclerAdapter filerSchemeListAdapter;

    RelativeLayout relative_no_internet, relative_no_record;
    Button btn_retry;

    AppThemeManager appThemeManager;
    /**
     * Progress dialog shown for the length of the AMC request and dismissed in both Retrofit
     * callbacks.
     */
    Dialog pDialog;
    RetrofitInterface retrofitInterface;
    /**
     * listAmcCode and listAmcName are parallel lists: the entry at index i of one belongs with
     * index i of the other, and index 0 always holds the Select All sentinel.
     */
    List<String> listAmcCode;
    List<String> listAmcName;
    /**
     * Rebuilt on every Set Filter click from the ticked rows, then de-duplicated before being
     * joined.
     */
    List<String> listAmcCodesFinal;

    /**
     * Comma-joined AMC codes. It stays "" until Set Filter runs, and Reset sets it back to "".
     */
    String listString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //---------------Session Intilization------------------------
        sessionManager_module = new SessionManager_Module(IFAFilterActivity.this);
        // Both managers are created before any view work because setAppTheme, the tab styling and
        // the restore blocks below read theme colours and stored filter values from them.
        appThemeManager = new AppThemeManager(IFAFilterActivity.this,"");
        //-----------------------------------------------------------

        setContentView(R.layout.activity_ifafilter);


        // Every view must be bound before setAppTheme runs; that method touches most of these
        // fields, and an unbound one would still be null.
        imageView_BackArrow = findViewById(R.id.imageView_BackArrow);
        textView_toolbarHeader = findViewById(R.id.textView_toolbarHeader);

        linear_filterParent = findViewById(R.id.linear_filterParent);
        linear_filters = findViewById(R.id.linear_filters);
        linear_sorting = findViewById(R.id.linear_sorting);
        linear_amc = findViewById(R.id.linear_amc);
        linearFilterData = findViewById(R.id.linearFilterData);
        linearSortingData = findViewById(R.id.linearSortingData);
        linear_amcList = findViewById(R.id.linear_amcList);

        textView_filter = findViewById(R.id.textView_filter);
        textView_sorting = findViewById(R.id.textView_sorting);
        textView_amc = findViewById(R.id.textView_amc);

        viewFilter = findViewById(R.id.viewFilter);
        viewsorting = findViewById(R.id.viewsorting);
        viewAMC = findViewById(R.id.viewAMC);

        btn_setFilter = findViewById(R.id.btn_setFilter);
        btn_resetFilter = findViewById(R.id.btn_resetFilter);

        checkBox_AMC_All = findViewById(R.id.checkBox_AMC_All);
        checkBox_AMC_Equity = findViewById(R.id.checkBox_AMC_Equity);
        checkBox_AMC_Debt = findViewById(R.id.checkBox_AMC_Debt);
        checkBox_AMC_Hybrid = findViewById(R.id.checkBox_AMC_Hybrid);
        checkBox_AMC_Commodity = findViewById(R.id.checkBox_AMC_Commodity);

        checkBox_MinInv_Any = findViewById(R.id.checkBox_MinInv_Any);
        checkBox_MinInv_betFiveToTwo = findViewById(R.id.checkBox_MinInv_betFiveToTwo);
        checkBox_MinInv_greaterThanTwo = findViewById(R.id.checkBox_MinInv_greaterThanTwo);
        checkBox_MinInv_lessThanFive = findViewById(R.id.checkBox_MinInv_lessThanFive);

        checkBox_Returns_OneYear = findViewById(R.id.checkBox_Returns_OneYear);
        checkBox_Returns_ThreeYear = findViewById(R.id.checkBox_Returns_ThreeYear);
        checkBox_Returns_FiveYear = findViewById(R.id.checkBox_Returns_FiveYear);

        checkBox_sort_Returns_H_to_L = findViewById(R.id.checkBox_sort_Returns_H_to_L);
        checkBox_sort_Returns_L_to_H = findViewById(R.id.checkBox_sort_Returns_L_to_H);

        checkBox_sort_FS_H_to_L = findViewById(R.id.checkBox_sort_FS_H_to_L);
        checkBox_sort_FS_L_to_H = findViewById(R.id.checkBox_sort_FS_L_to_H);

        checkBox_sort_SN_Z_to_A = findViewById(R.id.checkBox_sort_SN_Z_to_A);
        checkBox_sort_SN_A_to_Z = findViewById(R.id.checkBox_sort_SN_A_to_Z);


        relative_no_internet = findViewById(R.id.relative_no_internet);
        relative_no_record = findViewById(R.id.relative_no_record);
        btn_retry = findViewById(R.id.btn_retry);
        recyclerView_amcs = findViewById(R.id.recyclerView_amcs);


        // Runs after all findViewById calls so that every checkbox, button and layout it colours
        // already exists.
        setAppTheme();

        // On open only the sorting panel is visible. The filter and AMC tab headers are hidden
        // together with their panels.
        linear_filters.setVisibility(View.GONE);
        linear_amc.setVisibility(View.GONE);
        linearFilterData.setVisibility(View.GONE);
        linearSortingData.setVisibility(View.VISIBLE);
        linear_amcList.setVisibility(View.GONE);

        // These lists must exist before getAmc's callback appends rows and before the Set Filter
        // and Reset handlers loop over them; with no response yet, both loops simply see an empty
        // list.
        setFilterAMC_listPojos = new ArrayList<>();
        setFilterAMC_listPojos.clear();
        SelectedFilterAMC_listPojos = new ArrayList<>();
        SelectedFilterAMC_listPojos.clear();
        listAmcCodesFinal = new ArrayList<>();
        listAmcCodesFinal.clear();

        // AMC rows are laid out as a vertical, non-reversed list.
        recyclerView_amcs.setLayoutManager(new LinearLayoutManager(IFAFilterActivity.this, LinearLayoutManager.VERTICAL, false));

        // The header row starts with the filter label and its underline in the theme colour and
        // the other two labels greyed. Color.parseColor throws IllegalArgumentException if
        // GetAppThemeSchemeColorOne returns a string it cannot parse.
        appThemeManager.setTextViewColor(textView_filter);
        viewFilter.setBackgroundColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        viewAMC.setBackgroundColor(Color.TRANSPARENT);
        viewsorting.setBackgroundColor(Color.TRANSPARENT);
        textView_sorting.setTextColor(getResources().getColor(R.color.black_semi_transparent));
        textView_amc.setTextColor(getResources().getColor(R.color.black_semi_transparent));

        // Going back only finishes the screen; the current choices are not saved here, so anything
        // picked since the last Set Filter is lost.
        imageView_BackArrow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // Tab switch: shows the filter panel, hides the other two, resets all three tab
        // backgrounds to white and moves the theme colour to the filter label and underline. The
        // sorting and AMC tab handlers further down repeat this with their own panel and label.
        linear_filters.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                linearFilterData.setVisibility(View.VISIBLE);
                linearSortingData.setVisibility(View.GONE);
                linear_amcList.setVisibility(View.GONE);

                linear_filters.setBackgroundColor(Color.parseColor("#FFFFFF"));
                linear_sorting.setBackgroundColor(Color.parseColor("#FFFFFF"));
                linear_amc.setBackgroundColor(Color.parseColor("#FFFFFF"));

                appThemeManager.setTextViewColor(textView_filter);
                viewFilter.setBackgroundColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
                viewAMC.setBackgroundColor(Color.TRANSPARENT);
                viewsorting.setBackgroundColor(Color.TRANSPARENT);
                textView_sorting.setTextColor(getResources().getColor(R.color.black_semi_transparent));
                textView_amc.setTextColor(getResources().getColor(R.color.black_semi_transparent));
            }
        });


        // The stored asset class must match one of five exact strings; an empty string selects
        // "All". A non-empty value that matches none leaves the boxes untouched and
        // strFilterAssetFlag at "". The getter's result is dereferenced by equals, so it must not
        // be null.
        strSessionAssetFlag = sessionManager_module.GetDistributorFilterAssetClass();

        if (!strSessionAssetFlag.equals(""))
        {
            // These setChecked calls run before the asset listeners are attached further down, so
            // no callback fires and the flag has to be assigned by hand in each branch.
            if (strSessionAssetFlag.equals("All"))
            {
                checkBox_AMC_All.setChecked(true);
                checkBox_AMC_Equity.setChecked(false);
                checkBox_AMC_Debt.setChecked(false);
                checkBox_AMC_Hybrid.setChecked(false);
                checkBox_AMC_Commodity.setChecked(false);
                strFilterAssetFlag = "All";

            }
            else if (strSessionAssetFlag.equals("Equity"))
            {
                checkBox_AMC_Equity.setChecked(true);
                checkBox_AMC_All.setChecked(false);
                checkBox_AMC_Debt.setChecked(false);
                checkBox_AMC_Hybrid.setChecked(false);
                checkBox_AMC_Commodity.setChecked(false);
                strFilterAssetFlag = "Equity";

            }
            else if (strSessionAssetFlag.equals("Debt"))
            {
                checkBox_AMC_Debt.setChecked(true);
                checkBox_AMC_All.setChecked(false);
                checkBox_AMC_Equity.setChecked(false);
                checkBox_AMC_Hybrid.setChecked(false);
                checkBox_AMC_Commodity.setChecked(false);
                strFilterAssetFlag = "Debt";

            }
            else if (strSessionAssetFlag.equals("Hybrid"))
            {
                checkBox_AMC_Hybrid.setChecked(true);
                checkBox_AMC_All.setChecked(false);
                checkBox_AMC_Equity.setChecked(false);
                checkBox_AMC_Debt.setChecked(false);
                checkBox_AMC_Commodity.setChecked(false);
                strFilterAssetFlag = "Hybrid";

            }
            else if (strSessionAssetFlag.equals("Commodity"))
            {
                checkBox_AMC_Commodity.setChecked(true);
                checkBox_AMC_All.setChecked(false);
                checkBox_AMC_Equity.setChecked(false);
                checkBox_AMC_Debt.setChecked(false);
                checkBox_AMC_Hybrid.setChecked(false);
                strFilterAssetFlag = "Commodity";

            }
        }
        else
        {
            checkBox_AMC_All.setChecked(true);
            checkBox_AMC_Equity.setChecked(false);
            checkBox_AMC_Debt.setChecked(false);
            checkBox_AMC_Hybrid.setChecked(false);
            checkBox_AMC_Commodity.setChecked(false);
            strFilterAssetFlag = "All";
        }


        // Makes the five asset boxes behave as one radio group. setChecked(true) on the box itself
        // changes nothing, because it is already ticked, so CompoundButton fires no second
        // callback. The setChecked(false) calls do fire the other boxes' listeners, but with
        // isChecked false, which they ignore. Unticking is not handled: tapping the only ticked
        // box leaves the group with nothing ticked, while strFilterAssetFlag keeps its last value.
        checkBox_AMC_All.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    checkBox_AMC_All.setChecked(true);
                    checkBox_AMC_Equity.setChecked(false);
                    checkBox_AMC_Debt.setChecked(false);
                    checkBox_AMC_Hybrid.setChecked(false);
                    checkBox_AMC_Commodity.setChecked(false);
                    strFilterAssetFlag = "All";
                    Log.e("Seleted Asset ", strFilterAssetFlag);
                }
            }
        });


        // Same radio pattern as the All box, with "Equity" as the value saved.
        checkBox_AMC_Equity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    checkBox_AMC_Equity.setChecked(true);
                    checkBox_AMC_All.setChecked(false);
                    checkBox_AMC_Debt.setChecked(false);
                    checkBox_AMC_Hybrid.setChecked(false);
                    checkBox_AMC_Commodity.setChecked(false);
                    strFilterAssetFlag = "Equity";
                    Log.e("Seleted Asset ", strFilterAssetFlag);
                }
            }
        });

        // Same radio pattern, with "Debt" as the value saved.
        checkBox_AMC_Debt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    checkBox_AMC_Debt.setChecked(true);
                    checkBox_AMC_All.setChecked(false);
                    checkBox_AMC_Equity.setChecked(false);
                    checkBox_AMC_Hybrid.setChecked(false);
                    checkBox_AMC_Commodity.setChecked(false);
                    strFilterAssetFlag = "Debt";
                    Log.e("Seleted Asset ", strFilterAssetFlag);
                }
            }
        });


        // Same radio pattern, with "Hybrid" as the value saved.
        checkBox_AMC_Hybrid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    checkBox_AMC_Hybrid.setChecked(true);
                    checkBox_AMC_All.setChecked(false);
                    checkBox_AMC_Equity.setChecked(false);
                    checkBox_AMC_Debt.setChecked(false);
                    checkBox_AMC_Commodity.setChecked(false);
                    strFilterAssetFlag = "Hybrid";
                    Log.e("Seleted Asset ", strFilterAssetFlag);
                }
            }
        });


        // Same radio pattern, with "Commodity" as the value saved.
        checkBox_AMC_Commodity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    checkBox_AMC_Commodity.setChecked(true);
                    checkBox_AMC_All.setChecked(false);
                    checkBox_AMC_Equity.setChecked(false);
                    checkBox_AMC_Debt.setChecked(false);
                    checkBox_AMC_Hybrid.setChecked(false);
                    strFilterAssetFlag = "Commodity";
                    Log.e("Seleted Asset ", strFilterAssetFlag);
                }
            }
        });


        // Four stored strings are accepted, each paired with one box: "Any" with
        // checkBox_MinInv_Any, "501-2000" with checkBox_MinInv_betFiveToTwo, "<2000" with
        // checkBox_MinInv_greaterThanTwo and ">500" with checkBox_MinInv_lessThanFive. The
        // listeners below use the same pairs, so a value saved from a tick restores that same box
        // on the next open. An empty value defaults to "Any".
        strSessMinimumInvFlag = sessionManager_module.GetDistributorFilterMinimumInvestment();
        if (!strSessMinimumInvFlag.equals(""))
        {
            if (strSessMinimumInvFlag.equals("Any"))
            {
                strFilterMinInvestmentFlag = "Any";
                checkBox_MinInv_Any.setChecked(true);
                checkBox_MinInv_betFiveToTwo.setChecked(false);
                checkBox_MinInv_greaterThanTwo.setChecked(false);
                checkBox_MinInv_lessThanFive.setChecked(false);
            }
            else if (strSessMinimumInvFlag.equals("501-2000"))
            {
                strFilterMinInvestmentFlag = "501-2000";
                checkBox_MinInv_betFiveToTwo.setChecked(true);
                checkBox_MinInv_Any.setChecked(false);
                checkBox_MinInv_greaterThanTwo.setChecked(false);
                checkBox_MinInv_lessThanFive.setChecked(false);
            }
            else if (strSessMinimumInvFlag.equals("<2000"))
            {
                strFilterMinInvestmentFlag = "<2000";
                checkBox_MinInv_greaterThanTwo.setChecked(true);
                checkBox_MinInv_Any.setChecked(false);
                checkBox_MinInv_betFiveToTwo.setChecked(false);
                checkBox_MinInv_lessThanFive.setChecked(false);
            }
            else if (strSessMinimumInvFlag.equals(">500"))
            {
                strFilterMinInvestmentFlag = ">500";
                checkBox_MinInv_lessThanFive.setChecked(true);
                checkBox_MinInv_Any.setChecked(false);
                checkBox_MinInv_betFiveToTwo.setChecked(false);
                checkBox_MinInv_greaterThanTwo.setChecked(false);
            }
        }
        else
        {
            strFilterMinInvestmentFlag = "Any";
            checkBox_MinInv_Any.setChecked(true);
            checkBox_MinInv_betFiveToTwo.setChecked(false);
            checkBox_MinInv_greaterThanTwo.setChecked(false);
            checkBox_MinInv_lessThanFive.setChecked(false);
        }


        // The same one-ticked-box pattern as the asset group, applied to the four
        // minimum-investment boxes; unticking is ignored here too.
        checkBox_MinInv_Any.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    strFilterMinInvestmentFlag = "Any";
                    checkBox_MinInv_Any.setChecked(true);
                    checkBox_MinInv_betFiveToTwo.setChecked(false);
                    checkBox_MinInv_greaterThanTwo.setChecked(false);
                    checkBox_MinInv_lessThanFive.setChecked(false);
                    Log.e("Min Investment",strFilterMinInvestmentFlag);
                }
            }
        });


        // Ticking this box saves "501-2000", the same string the restore block maps back to it.
        checkBox_MinInv_betFiveToTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    strFilterMinInvestmentFlag = "501-2000";
                    checkBox_MinInv_betFiveToTwo.setChecked(true);
                    checkBox_MinInv_Any.setChecked(false);
                    checkBox_MinInv_greaterThanTwo.setChecked(false);
                    checkBox_MinInv_lessThanFive.setChecked(false);
                    Log.e("Min Investment",strFilterMinInvestmentFlag);
                }
            }
        });


        // Ticking this box saves "<2000".
        checkBox_MinInv_greaterThanTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    strFilterMinInvestmentFlag = "<2000";
                    checkBox_MinInv_greaterThanTwo.setChecked(true);
                    checkBox_MinInv_Any.setChecked(false);
                    checkBox_MinInv_betFiveToTwo.setChecked(false);
                    checkBox_MinInv_lessThanFive.setChecked(false);
                    Log.e("Min Investment",strFilterMinInvestmentFlag);
                }
            }
        });


        // Ticking this box saves ">500".
        checkBox_MinInv_lessThanFive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    strFilterMinInvestmentFlag = ">500";
                    checkBox_MinInv_lessThanFive.setChecked(true);
                    checkBox_MinInv_Any.setChecked(false);
                    checkBox_MinInv_betFiveToTwo.setChecked(false);
                    checkBox_MinInv_greaterThanTwo.setChecked(false);
                    Log.e("Min Investment",strFilterMinInvestmentFlag);
                }
            }
        });


        // Returns period restore. Unlike the other groups, the empty-value default is the middle
        // option: with nothing stored, "3Y" is ticked and saved, not "1Y".
        strSessionReturnsFlag = sessionManager_module.GetDistributorFilterReturns();
        if (!strSessionReturnsFlag.equals(""))
        {
            if (strSessionReturnsFlag.equals("1Y"))
            {
                strFilterReturnsFlag = "1Y";
                checkBox_Returns_OneYear.setChecked(true);
                checkBox_Returns_ThreeYear.setChecked(false);
                checkBox_Returns_FiveYear.setChecked(false);
            }
            else if (strSessionReturnsFlag.equals("3Y"))
            {
                strFilterReturnsFlag = "3Y";
                checkBox_Returns_OneYear.setChecked(false);
                checkBox_Returns_ThreeYear.setChecked(true);
                checkBox_Returns_FiveYear.setChecked(false);
            }
            else if (strSessionReturnsFlag.equals("5Y"))
            {
                strFilterReturnsFlag = "5Y";
                checkBox_Returns_OneYear.setChecked(false);
                checkBox_Returns_ThreeYear.setChecked(false);
                checkBox_Returns_FiveYear.setChecked(true);
            }
        }
        else
        {
            strFilterReturnsFlag = "3Y";
            checkBox_Returns_OneYear.setChecked(false);
            checkBox_Returns_ThreeYear.setChecked(true);
            checkBox_Returns_FiveYear.setChecked(false);
        }



        // Radio pattern for the three returns boxes, with each setChecked(false) fired listener
        // ignored because isChecked is false.
        checkBox_Returns_OneYear.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    strFilterReturnsFlag = "1Y";
                    checkBox_Returns_OneYear.setChecked(true);
                    checkBox_Returns_ThreeYear.setChecked(false);
                    checkBox_Returns_FiveYear.setChecked(false);
                    Log.e("Returns ",strFilterReturnsFlag);
                }
            }
        });


        // Ticking this box saves "3Y", which is also the default from both the restore block and
        // Reset.
        checkBox_Returns_ThreeYear.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    strFilterReturnsFlag = "3Y";
                    checkBox_Returns_OneYear.setChecked(false);
                    checkBox_Returns_ThreeYear.setChecked(true);
                    checkBox_Returns_FiveYear.setChecked(false);
                    Log.e("Returns ",strFilterReturnsFlag);
                }
            }
        });


        // Ticking this box saves "5Y".
        checkBox_Returns_FiveYear.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    strFilterReturnsFlag = "5Y";
                    checkBox_Returns_OneYear.setChecked(false);
                    checkBox_Returns_ThreeYear.setChecked(false);
                    checkBox_Returns_FiveYear.setChecked(true);
                    Log.e("Returns ",strFilterReturnsFlag);
                }
            }
        });


        // Sort order restore, which accepts six exact strings and falls back to
        // "returns_high_to_low" when the value is empty. As with the other groups, it runs before
        // the sort listeners are attached, so strSortFlag is set directly in each branch.
        strSessionSortFlag = sessionManager_module.GetDistributorSchemeListFilterFlag();
        if (!strSessionSortFlag.equals(""))
        {
            if (strSessionSortFlag.equals("returns_high_to_low"))
            {
                checkBox_sort_Returns_H_to_L.setChecked(true);
                checkBox_sort_Returns_L_to_H.setChecked(false);

                checkBox_sort_FS_H_to_L.setChecked(false);
                checkBox_sort_FS_L_to_H.setChecked(false);

                checkBox_sort_SN_Z_to_A.setChecked(false);
                checkBox_sort_SN_A_to_Z.setChecked(false);
                strSortFlag = "returns_high_to_low";
                Log.e("Flag is ",strSortFlag);

            }
            else if (strSessionSortFlag.equals("returns_low_to_high"))
            {
                strSortFlag = "returns_low_to_high";
                Log.e("Flag is ",strSortFlag);
                checkBox_sort_Returns_L_to_H.setChecked(true);
                checkBox_sort_Returns_H_to_L.setChecked(false);

                checkBox_sort_FS_H_to_L.setChecked(false);
                checkBox_sort_FS_L_to_H.setChecked(false);

                checkBox_sort_SN_Z_to_A.setChecked(false);
                checkBox_sort_SN_A_to_Z.setChecked(false);
            }
            else if (strSessionSortFlag.equals("fund_size_high_to_low"))
            {
                strSortFlag = "fund_size_high_to_low";
                Log.e("Flag is ",strSortFlag);
                checkBox_sort_FS_H_to_L.setChecked(true);
                checkBox_sort_Returns_H_to_L.setChecked(false);
                checkBox_sort_Returns_L_to_H.setChecked(false);

                checkBox_sort_FS_L_to_H.setChecked(false);
                checkBox_sort_SN_Z_to_A.setChecked(false);
                checkBox_sort_SN_A_to_Z.setChecked(false);
            }
            else if (strSessionSortFlag.equals("fund_size_low_to_high"))
            {
                strSortFlag = "fund_size_low_to_high";
                Log.e("Flag is ",strSortFlag);
                checkBox_sort_Returns_H_to_L.setChecked(false);
                checkBox_sort_Returns_L_to_H.setChecked(false);
                checkBox_sort_FS_H_to_L.setChecked(false);
                checkBox_sort_FS_L_to_H.setChecked(true);
                checkBox_sort_SN_Z_to_A.setChecked(false);
                checkBox_sort_SN_A_to_Z.setChecked(false);
            }
            else if (strSessionSortFlag.equals("sort_a_to_z"))
            {
                strSortFlag = "sort_a_to_z";
                Log.e("Flag is ",strSortFlag);
                checkBox_sort_SN_A_to_Z.setChecked(true);
                checkBox_sort_Returns_H_to_L.setChecked(false);
                checkBox_sort_Returns_L_to_H.setChecked(false);

                checkBox_sort_FS_H_to_L.setChecked(false);
                checkBox_sort_SN_Z_to_A.setChecked(false);
                checkBox_sort_FS_L_to_H.setChecked(false);
            }
            else if (strSessionSortFlag.equals("sort_z_to_a"))
            {
                strSortFlag = "sort_z_to_a";
                Log.e("Flag is ",strSortFlag);
                checkBox_sort_SN_Z_to_A.setChecked(true);
                checkBox_sort_Returns_H_to_L.setChecked(false);
                checkBox_sort_Returns_L_to_H.setChecked(false);

                checkBox_sort_FS_H_to_L.setChecked(false);
                checkBox_sort_SN_A_to_Z.setChecked(false);
                checkBox_sort_FS_L_to_H.setChecked(false);
            }
        }
        else
        {
            checkBox_sort_Returns_H_to_L.setChecked(true);
            checkBox_sort_Returns_L_to_H.setChecked(false);

            checkBox_sort_FS_H_to_L.setChecked(false);
            checkBox_sort_FS_L_to_H.setChecked(false);

            checkBox_sort_SN_Z_to_A.setChecked(false);
            checkBox_sort_SN_A_to_Z.setChecked(false);
            strSortFlag = "returns_high_to_low";
            Log.e("Flag is ",strSortFlag);
        }



        // Sorting tab switch: shows the sorting panel and moves the theme colour to its label and
        // underline.
        linear_sorting.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                linearSortingData.setVisibility(View.VISIBLE);
                linearFilterData.setVisibility(View.GONE);
                linear_amcList.setVisibility(View.GONE);

                linear_filters.setBackgroundColor(Color.parseColor("#FFFFFF"));
                linear_sorting.setBackgroundColor(Color.parseColor("#FFFFFF"));
                linear_amc.setBackgroundColor(Color.parseColor("#FFFFFF"));

                appThemeManager.setTextViewColor(textView_sorting);
                viewsorting.setBackgroundColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
                viewFilter.setBackgroundColor(Color.TRANSPARENT);
                viewAMC.setBackgroundColor(Color.TRANSPARENT);
                textView_filter.setTextColor(getResources().getColor(R.color.black_semi_transparent));
                textView_amc.setTextColor(getResources().getColor(R.color.black_semi_transparent));
            }
        });


        // AMC tab switch: shows the AMC list panel and moves the theme colour to its label and
        // underline.
        linear_amc.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                linear_amcList.setVisibility(View.VISIBLE);
                linearFilterData.setVisibility(View.GONE);
                linearSortingData.setVisibility(View.GONE);

                linear_filters.setBackgroundColor(Color.parseColor("#FFFFFF"));
                linear_sorting.setBackgroundColor(Color.parseColor("#FFFFFF"));
                linear_amc.setBackgroundColor(Color.parseColor("#FFFFFF"));

                appThemeManager.setTextViewColor(textView_amc);
                viewAMC.setBackgroundColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
                viewFilter.setBackgroundColor(Color.TRANSPARENT);
                viewsorting.setBackgroundColor(Color.TRANSPARENT);
                textView_filter.setTextColor(getResources().getColor(R.color.black_semi_transparent));
                textView_sorting.setTextColor(getResources().getColor(R.color.black_semi_transparent));
            }
        });


        // The AMC request is made only when a network is reported. Otherwise the no-internet view
        // is shown and setFilterAMC_listPojos stays empty, so a later Set Filter saves "" as the
        // AMC selection.
        if (Internet_Connection_Class.isNetworkAvailable(IFAFilterActivity.this))
        {
            getAmc();
        }
        else
        {
            relative_no_internet.setVisibility(View.VISIBLE);
        }



        // The sort listeners clear the other five boxes but, unlike the other groups, do not
        // re-tick their own box, which is already ticked when isChecked is true. Unticking is
        // ignored here as well.
        checkBox_sort_Returns_H_to_L.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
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


        // Ticking this box saves "returns_low_to_high".
        checkBox_sort_Returns_L_to_H.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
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


        // Ticking this box saves "fund_size_high_to_low".
        checkBox_sort_FS_H_to_L.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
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


        // Ticking this box saves "fund_size_low_to_high".
        checkBox_sort_FS_L_to_H.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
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


        // Ticking this box saves "sort_a_to_z".
        checkBox_sort_SN_A_to_Z.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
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


        // Ticking this box saves "sort_z_to_a".
        checkBox_sort_SN_Z_to_A.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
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


        /*
            Final Verdict procedure start.
            Select FILTERS/SORTING/AMC options and click to apply.
         */
        btn_setFilter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A fresh list on each click means codes from an earlier click never carry over
                // into this one.
                listAmcCodesFinal = new ArrayList<>();
                listAmcCodesFinal.clear();

                // Every checked AMC row except the "00000" Select All row is collected here.
                // setFilterAMC_listPojos is empty when the AMC
                // request failed, found no records or is still running, and that gives an empty
                // listString.
                for (int i = 0; i < setFilterAMC_listPojos.size(); i++)
                {
                    if (!setFilterAMC_listPojos.get(i).getAmcCode().equals("00000") && setFilterAMC_listPojos.get(i).isChecked())
                    {
                        listAmcCodesFinal.add(setFilterAMC_listPojos.get(i).getAmcCode());
                    }
                }

                //--------Removing duplicates------------------------
                HashSet<String> hs = new HashSet<>(listAmcCodesFinal);
                // If the same code sits on two ticked rows, for example codes A1, A1 and B2, the
                // set leaves two codes. HashSet has no defined order, so the codes come back in no
                // set order.
                listAmcCodesFinal.clear();
                listAmcCodesFinal.addAll(hs);
                //-----------------------------end---------------------------------------------------


                // Listing AMC codes as a String separated by Comma.
                listString = TextUtils.join(",", listAmcCodesFinal);
                // With rows A1 and B2 ticked, listString becomes "A1,B2" in whatever order the set
                // produced; with nothing ticked, TextUtils.join returns "".
                Log.e("Selected AMC ", listString);

                // All five values are written on every click, including an empty AMC string, which
                // replaces whatever AMC selection was stored before.
                sessionManager_module.PutDistributorSchemeListFilterFlag(strSortFlag);
                sessionManager_module.PutDistributorFilterAssetClass(strFilterAssetFlag);
                sessionManager_module.PutDistributorFilterMinimumInvestment(strFilterMinInvestmentFlag);
                sessionManager_module.PutDistributorFilterReturns(strFilterReturnsFlag);
                sessionManager_module.PutDistributorFilterSelectedAMC(listString);

                // Opens the fund list with no extras; it has to read the choices back from the
                // session. This handler does not call finish.
                startActivity(new Intent(IFAFilterActivity.this, IFAFundList_Activity.class));
            }
        });


        /*Reset all fields to default values.*/
        btn_resetFilter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The listeners are attached by now, so ticking each default box also fires its
                // listener, which sets the same flag as the assignment that follows. The untick
                // calls fire listeners with isChecked false and are ignored. Nothing reaches the
                // session until Set Filter is pressed.
                checkBox_AMC_All.setChecked(true);
                checkBox_AMC_Equity.setChecked(false);
                checkBox_AMC_Debt.setChecked(false);
                checkBox_AMC_Hybrid.setChecked(false);
                checkBox_AMC_Commodity.setChecked(false);
                strFilterAssetFlag = "All";

                strFilterMinInvestmentFlag = "Any";
                checkBox_MinInv_Any.setChecked(true);
                checkBox_MinInv_betFiveToTwo.setChecked(false);
                checkBox_MinInv_greaterThanTwo.setChecked(false);
                checkBox_MinInv_lessThanFive.setChecked(false);

                strFilterReturnsFlag = "3Y";
                checkBox_Returns_OneYear.setChecked(false);
                checkBox_Returns_ThreeYear.setChecked(true);
                checkBox_Returns_FiveYear.setChecked(false);

                checkBox_sort_Returns_H_to_L.setChecked(true);
                checkBox_sort_Returns_L_to_H.setChecked(false);

                checkBox_sort_FS_H_to_L.setChecked(false);
                checkBox_sort_FS_L_to_H.setChecked(false);

                checkBox_sort_SN_Z_to_A.setChecked(false);
                checkBox_sort_SN_A_to_Z.setChecked(false);
                strSortFlag = "returns_high_to_low";
                Log.e("Flag is ",strSortFlag);

                // This list only becomes non-empty in the same callback that creates
                // filerSchemeListAdapter, so the adapter is set whenever the loop body runs.
                // SelectedFilterAMC_listPojos is not cleared here.
                for (int i = 0; i < setFilterAMC_listPojos.size(); i++)
                {
                    setFilterAMC_listPojos.get(i).setChecked(false);
                    filerSchemeListAdapter.notifyDataSetChanged();
                }

                // Clears the joined codes kept from the last Set Filter on this screen.
                listString = "";
            }
        });


        // These writes run on every open, after the restore blocks above. listString is still ""
        // at this point, so the stored AMC selection is left as it is when this screen is
        // created. The four flags are written back as restored or
        // defaulted. A stored value that matched no branch is written back as "".
        sessionManager_module.PutDistributorSchemeListFilterFlag(strSortFlag);
        sessionManager_module.PutDistributorFilterAssetClass(strFilterAssetFlag);
        sessionManager_module.PutDistributorFilterMinimumInvestment(strFilterMinInvestmentFlag);
        sessionManager_module.PutDistributorFilterReturns(strFilterReturnsFlag);
        if (!listString.equals(""))
        {
            sessionManager_module.PutDistributorFilterSelectedAMC(listString);
        }
    }



    /*Getting AMC list to populate on screen....*/
    private void getAmc()
    {
        //Initialize Progress Dialog properties
        pDialog = new Dialog(IFAFilterActivity.this);
        // The dialog has no title, a transparent window and cannot be cancelled, so it blocks the
        // screen until onResponse or onFailure dismisses it.
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        // enqueue runs the request in the background; Retrofit on Android delivers both callbacks
        // on the main thread, which is why they can touch views directly.
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();

        retrofitInterface.getAMC_MappingData().enqueue(new Callback<AMC_Pojo>()
        {
            @Override
            public void onResponse(Call<AMC_Pojo> call, Response<AMC_Pojo> response)
            {
                // Dismissed before any parsing so that the dialog also closes when reading the
                // body throws.
                pDialog.dismiss();
                try
                {
                    // A flag of "0" is the only path that builds rows; any other flag shows the
                    // no-record view. A null body makes this line throw, and the catch below
                    // handles it.
                    if (response.body().getFlag().equals("0"))
                    {
                        // Only the first element of getArrayOfResponse is read; any further
                        // elements are ignored.
                        if (response.body().getArrayOfResponse().size() > 0)
                        {
                            listAmcName = new ArrayList<>();
                            listAmcName.clear();
                            listAmcCode = new ArrayList<>();
                            listAmcCode.clear();

                            // Index 0 is the Select All sentinel with code "00000". The item
                            // callbacks treat that code as select or clear all, and Set Filter
                            // leaves it out of the saved codes.
                            listAmcName.add("Select All");
                            listAmcCode.add("00000");

                            // Four lists on the first element are read in a fixed order, and a
                            // null or empty list is skipped. Only entries whose getCheckedAPI is
                            // "0" are kept, and the code and name are added together so both lists
                            // stay index-aligned. For example, three entries here with two marked
                            // "0", plus one marked "0" in the next list, give four rows including
                            // Select All.
                            if (response.body().getArrayOfResponse().get(0).getListCAMS() != null && response.body().getArrayOfResponse().get(0).getListCAMS().size() != 0)
                            {
                                for (int i = 0; i < response.body().getArrayOfResponse().get(0).getListCAMS().size(); i++)
                                {
                                    if (response.body().getArrayOfResponse().get(0).getListCAMS().get(i).getCheckedAPI().equals("0"))
                                    {
                                        listAmcCode.add(response.body().getArrayOfResponse().get(0).getListCAMS().get(i).getAmcCode());
                                        listAmcName.add(response.body().getArrayOfResponse().get(0).getListCAMS().get(i).getAMC());
                                    }
                                }
                            }

                            // Second list, same rule; its entries are appended after the first
                            // list's.
                            if (response.body().getArrayOfResponse().get(0).getListKarvy() != null && response.body().getArrayOfResponse().get(0).getListKarvy().size() != 0)
                            {
                                for (int i = 0; i < response.body().getArrayOfResponse().get(0).getListKarvy().size(); i++)
                                {
                                    if (response.body().getArrayOfResponse().get(0).getListKarvy().get(i).getCheckedAPI().equals("0"))
                                    {
                                        listAmcCode.add(response.body().getArrayOfResponse().get(0).getListKarvy().get(i).getAmcCode());
                                        listAmcName.add(response.body().getArrayOfResponse().get(0).getListKarvy().get(i).getAMC());
                                    }
                                }
                            }

                            // Third list, same rule and order.
                            if (response.body().getArrayOfResponse().get(0).getListFranklin() != null && response.body().getArrayOfResponse().get(0).getListFranklin().size() != 0)
                            {
                                for (int i = 0; i < response.body().getArrayOfResponse().get(0).getListFranklin().size(); i++)
                                {
                                    if (response.body().getArrayOfResponse().get(0).getListFranklin().get(i).getCheckedAPI().equals("0"))
                                    {
                                        listAmcCode.add(response.body().getArrayOfResponse().get(0).getListFranklin().get(i).getAmcCode());
                                        listAmcName.add(response.body().getArrayOfResponse().get(0).getListFranklin().get(i).getAMC());
                                    }
                                }
                            }

                            // Fourth list, same rule; its entries end up last among the rows.
                            if (response.body().getArrayOfResponse().get(0).getListSundaram() != null && response.body().getArrayOfResponse().get(0).getListSundaram().size() != 0)
                            {
                                for (int i = 0; i < response.body().getArrayOfResponse().get(0).getListSundaram().size(); i++)
                                {
                                    if (response.body().getArrayOfResponse().get(0).getListSundaram().get(i).getCheckedAPI().equals("0"))
                                    {
                                        listAmcCode.add(response.body().getArrayOfResponse().get(0).getListSundaram().get(i).getAmcCode());
                                        listAmcName.add(response.body().getArrayOfResponse().get(0).getListSundaram().get(i).getAMC());
                                    }
                                }
                            }

                            // Both lists already hold the Select All entry, so this branch runs
                            // whenever the flag is "0" and the array is non-empty. If no entry
                            // qualifies, only the Select All row is shown.
                            if (listAmcName.size() != 0 && listAmcCode.size() != 0)
                            {
                                Log.e("List", listAmcName.toString());
                                Log.e("List Size", String.valueOf(listAmcName.size()));

                                Log.e("List Code", listAmcCode.toString());
                                Log.e("List Code Size", String.valueOf(listAmcCode.size()));

                                // Rows are appended to the field list, not swapped in, and name i
                                // is paired with code i.
                                for (int i = 0; i < listAmcName.size(); i++)
                                {
                                    SetFilterAMC_ListPojo setFilterAMC_listPojo = new SetFilterAMC_ListPojo();
                                    setFilterAMC_listPojo.setAmcName(listAmcName.get(i));
                                    setFilterAMC_listPojo.setAmcCode(listAmcCode.get(i));
                                    setFilterAMC_listPojos.add(setFilterAMC_listPojo);
                                }

                                //total list
                                for (int i = 0; i < setFilterAMC_listPojos.size(); i++)
                                {
                                    Log.e("TAG", setFilterAMC_listPojos.get(i).getAmcCode() + " : " + setFilterAMC_listPojos.get(i).getAmcName());
                                }

                                // The adapter is given the same list object, so flag changes made
                                // in these callbacks appear once the adapter is notified or the
                                // row is rebound.
                                filerSchemeListAdapter = new IFAFilterSchemeListRecyclerAdapter(IFAFilterActivity.this, setFilterAMC_listPojos, new IFAFilterSchemeListRecyclerAdapter.OnItemCheckListener()
                                {
                                    @Override
                                    public void onItemCheck(SetFilterAMC_ListPojo setFilterAMC_listPojo, int PositionAmc)
                                    {
                                        // Select All ticks every row, including itself, and
                                        // appends every row to SelectedFilterAMC_listPojos, so
                                        // repeated taps add the rows again. notifyDataSetChanged
                                        // redraws the other rows' boxes.
                                        if (setFilterAMC_listPojo.getAmcCode().equals("00000"))
                                        {
                                            for (int i = 0; i < setFilterAMC_listPojos.size(); i++)
                                            {
                                                setFilterAMC_listPojos.get(i).setChecked(true);
                                                Log.e("Selected Scheme", setFilterAMC_listPojos.get(i).getAmcName());
                                            }
                                            SelectedFilterAMC_listPojos.addAll(setFilterAMC_listPojos);
                                            filerSchemeListAdapter.notifyDataSetChanged();
                                        }
                                        else
                                        {
                                            // The adapter has already flipped this row's visible
                                            // box, so only the row's flag and the selected list
                                            // are updated; no redraw is needed.
                                            SelectedFilterAMC_listPojos.add(setFilterAMC_listPojo);
                                            setFilterAMC_listPojos.get(PositionAmc).setChecked(true);
                                            Log.e("Selected Scheme", setFilterAMC_listPojo.getAmcName());
                                        }
                                    }

                                    @Override
                                    public void onItemUncheck(SetFilterAMC_ListPojo setFilterAMC_listPojo, int PositionAmc)
                                    {
                                        // Unticking Select All clears every row's flag and empties
                                        // the selected list, then redraws.
                                        if (setFilterAMC_listPojo.getAmcCode().equals("00000"))
                                        {
                                            for (int i = 0; i < setFilterAMC_listPojos.size(); i++)
                                            {
                                                setFilterAMC_listPojos.get(i).setChecked(false);
                                            }
                                            SelectedFilterAMC_listPojos.clear();
                                            filerSchemeListAdapter.notifyDataSetChanged();
                                        }
                                        else
                                        {
                                            // Unticking one row leaves the Select All row's flag
                                            // as it was.
                                            SelectedFilterAMC_listPojos.remove(setFilterAMC_listPojo);
                                            setFilterAMC_listPojos.get(PositionAmc).setChecked(false);
                                            Log.e("Removed Scheme", setFilterAMC_listPojo.getAmcName());
                                        }
                                    }
                                });

                                // The adapter is attached only after all rows exist.
                                recyclerView_amcs.setAdapter(filerSchemeListAdapter);
                            }
                        }
                        else
                        {
                            // An empty response array shows the no-record view.
                            relative_no_record.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        // Any flag other than "0" shows the no-record view.
                        relative_no_record.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception e)
                {
                    // Any exception while reading the response shows the no-record view.
                    e.printStackTrace();
                    relative_no_record.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<AMC_Pojo> call, Throwable t)
            {
                // On failure only the dialog is dismissed; no error view is shown and the AMC list
                // stays empty.
                t.printStackTrace();
                pDialog.dismiss();
            }
        });
    }



    /**
     * Row adapter for the AMC list. It reads and draws the activity's own list and reports taps
     * through OnItemCheckListener, while the flags themselves are changed by the callbacks.
     */
    public static class IFAFilterSchemeListRecyclerAdapter extends RecyclerView.Adapter<IFAFilterSchemeListRecyclerAdapter.ViewHolder>
    {
        Context context;
        SessionManager_Module sessionManager_module;
        List<SetFilterAMC_ListPojo> setFilterAMC_listPojos;
        /**
         * The row click handler calls this without a null check, so the constructor must be given
         * a listener.
         */
        @NonNull
        private IFAFilterSchemeListRecyclerAdapter.OnItemCheckListener onItemClick;

        //---------Global Variable for AppTheme start------------
        AppThemeManager appThemeManager;
        //--------------------------end------------------------

        public IFAFilterSchemeListRecyclerAdapter(Context context, List<SetFilterAMC_ListPojo> setFilterAMC_listPojos, IFAFilterSchemeListRecyclerAdapter.OnItemCheckListener onItemCheckListener)
        {
            this.context = context;
            this.onItemClick = onItemCheckListener;
            this.setFilterAMC_listPojos = setFilterAMC_listPojos;

            // appThemeManager is created here because ViewHolder, as an inner class, uses it to
            // colour each row's checkbox.
            sessionManager_module = new SessionManager_Module(this.context);
            appThemeManager = new AppThemeManager(this.context,"");
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // Inflates amc_filter_item, which must contain textView_amcName, checkBox_selectScheme
            // and linear_cart_parent for the ViewHolder lookups.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.amc_filter_item, parent, false);
            return new IFAFilterSchemeListRecyclerAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position)
        {
            // The box is set from the row's flag on every bind, because a recycled holder would
            // otherwise still show the tick of the row it last displayed.
            if (setFilterAMC_listPojos.get(position).isChecked())
            {
                holder.checkBox_selectScheme.setChecked(true);
            }
            else
            {
                holder.checkBox_selectScheme.setChecked(false);
            }


            if (holder instanceof ViewHolder)
            {
                final SetFilterAMC_ListPojo setFilterAMC_listPojo = setFilterAMC_listPojos.get(position);

                holder.textView_amcName.setText(setFilterAMC_listPojos.get(position).getAmcName());

                // A new click listener replaces the old one on each bind, capturing this row's
                // item and position.
                holder.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The box is flipped first and its new state then chooses the callback:
                        // tapping an unticked row ticks it and calls onItemCheck, and tapping a
                        // ticked row calls onItemUncheck.
                        holder.checkBox_selectScheme.setChecked(!holder.checkBox_selectScheme.isChecked());

                        if (holder.checkBox_selectScheme.isChecked())
                        {
                            onItemClick.onItemCheck(setFilterAMC_listPojo, position);
                        }
                        else
                        {
                            onItemClick.onItemUncheck(setFilterAMC_listPojo, position);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount()
        {
            // Row count tracks the shared list, so rows added in getAmc show once the adapter is
            // attached.
            return setFilterAMC_listPojos.size();
        }

        /**
         * A non-static inner class, so it can use the adapter's context and appThemeManager
         * fields.
         */
        public class ViewHolder extends RecyclerView.ViewHolder
        {
            TextView textView_amcName;
            AppCompatCheckBox checkBox_selectScheme;
            LinearLayout linear_cart_parent;

            public ViewHolder(@NonNull View itemView)
            {
                super(itemView);

                textView_amcName = itemView.findViewById(R.id.textView_amcName);
                checkBox_selectScheme = itemView.findViewById(R.id.checkBox_selectScheme);
                linear_cart_parent = itemView.findViewById(R.id.linear_cart_parent);

                // The checkbox does not take taps itself, so the row click listener is the only
                // way to toggle it; a direct tap on the box would change its state without
                // reaching the callbacks.
                checkBox_selectScheme.setClickable(false);
                appThemeManager.setCheckBoxColor(checkBox_selectScheme);

                // Applies the app's font override to the whole row layout.
                Constant_class.overrideFonts(context, linear_cart_parent);
            }

            /**
             * Registers the handler on itemView, so a tap anywhere on the row counts.
             */
            public void setOnClickListener(View.OnClickListener onClickListener)
            {
                itemView.setOnClickListener(onClickListener);
            }
        }

        /**
         * Callbacks receive the row item and the position it was bound at, which the activity uses
         * to index setFilterAMC_listPojos.
         */
        interface OnItemCheckListener
        {
            void onItemCheck(SetFilterAMC_ListPojo item, int position);

            void onItemUncheck(SetFilterAMC_ListPojo item, int position);
        }
    }


    /**
     * Applies theme colours to the back arrow, toolbar title, status bar, the two buttons and all
     * eighteen filter checkboxes, then overrides the fonts under linear_filterParent. It depends
     * on every one of those views being bound first.
     */
    private void setAppTheme()
    {
        /*------------------------------For Apptheme------------------------------------*/
        appThemeManager.setIconColor(imageView_BackArrow);
        appThemeManager.setTextViewColor(textView_toolbarHeader);
        appThemeManager.setstatusBarColor(IFAFilterActivity.this);

        // The Set Filter button gets a filled style, while Reset only gets a themed border.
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
        /*----------------------------------end----------------------------------------*/


        /*------------------------------For Changing Fonts--------------------------------*/
        Constant_class.overrideFonts(IFAFilterActivity.this, linear_filterParent);
        /*----------------------------------end----------------------------------------*/
    }

}
