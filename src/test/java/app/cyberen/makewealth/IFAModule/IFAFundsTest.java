/*
 * Checks the distributor's fund screens against the backend store. It covers the fund list's All
 * and Growth tabs, sorting chosen in the filter, search leading to the scheme details, and the
 * details screen's allocation and valuation panels. Each test first sets a session for one asset
 * class through IFATestBase. Expected scheme names come straight from the store and are compared
 * with the rows laid out in RecyclerViews. The static fragment, rows and names helpers are also
 * used by IFAInvestTest.
 */
package app.cyberen.makewealth.IFAModule;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import app.cyberen.makewealth.IFAModule.IFADashboard_FundList.IFAFilterActivity;
import app.cyberen.makewealth.IFAModule.IFADashboard_FundList.IFAFundList_Activity;
import app.cyberen.makewealth.IFAModule.IFADashboard_FundList.IFA_AllFunds_Fragment;
import app.cyberen.makewealth.IFAModule.IFADashboard_FundList.IFA_GrowthFunds_Fragment;
import app.cyberen.makewealth.IFAModule.IFAFundDetails_Module.IFAFundDetails_Activity;
import app.cyberen.makewealth.IFAModule.IFAFundDetails_Module.IFA_Scheme_Allocation_Fragment;
import app.cyberen.makewealth.IFAModule.IFAFundDetails_Module.IFA_Scheme_Valuation_Fragment;
import app.cyberen.makewealth.IFAModule.IFAFundDetails_Module.IFA_SchemeInfo_Fragment;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IFAFundsTest extends IFATestBase
{
    @Test
    public void allTabListsEverySchemeOfTheClassAndGrowthTabOnlyGrowth()
    {
        // Sets the session class code and header title that the fund list reads on launch; the
        // title is checked below.
        distributorSession("31", "Equity-Large Cap");
        IFAFundList_Activity list = launch(IFAFundList_Activity.class);
        // TreeSets make the comparison ignore order and merge duplicate names: two schemes with
        // one name count once.
        TreeSet<String> all = new TreeSet<>(), growth = new TreeSet<>();
        for (Store.Scheme sc : backend.store().schemes.values())
        {
            // The store keeps the code as an int; 31 matches the "31" put into the session.
            if (sc.classCode == 31)
            {
                all.add(sc.name);
                // equals is called on option, so a scheme of this class with a null option would
                // throw here.
                if (sc.option.equals("Growth"))
                {
                    growth.add(sc.name);
                }
            }
        }
        RecyclerView allRows = rows(list, IFA_AllFunds_Fragment.class, R.id.recycler_view_growthfund_list);
        RecyclerView growthRows = rows(list, IFA_GrowthFunds_Fragment.class, R.id.recycler_view_growthfund_list);
        // getChildCount counts only rows attached to the RecyclerView, so both waits rely on every
        // scheme of the class being laid out.
        settle("both tabs", () -> allRows.getChildCount() == all.size() && growthRows.getChildCount() == growth.size());

        assertEquals("Equity-Large Cap", ((TextView) list.findViewById(R.id.textView_toolbarHeader)).getText().toString());
        // Compared as sets, so this checks which names appear, not their order.
        assertEquals(all, new TreeSet<>(names(allRows)));
        assertEquals(growth, new TreeSet<>(names(growthRows)));
    }

    @Test
    public void sortChosenInTheFilterOrdersTheList()
    {
        distributorSession("33", "Equity-Small Cap");
        IFAFundList_Activity list = launch(IFAFundList_Activity.class);
        click(list, R.id.imageView_filter);
        IFAFilterActivity filter = follow(list, IFAFilterActivity.class);
        // Ticks the A-to-Z name sort, then applies the filter.
        click(filter, R.id.checkBox_sort_SN_A_to_Z);
        click(filter, R.id.btn_setFilter);

        // Applying the filter starts a new fund-list activity instead of returning to the old one,
        // so it is picked up with follow.
        IFAFundList_Activity sorted = follow(filter, IFAFundList_Activity.class);
        RecyclerView allRows = rows(sorted, IFA_AllFunds_Fragment.class, R.id.recycler_view_growthfund_list);
        // The seeded store is expected to hold four schemes in this class.
        settle("All tab", () -> allRows.getChildCount() == 4);
        // TreeSet gives String natural order, which is case-sensitive and drops repeats.
        // ["Beta","Alpha"] would expect ["Alpha","Beta"] and fail; a repeated name would also
        // fail.
        List<String> expected = new ArrayList<>(new TreeSet<>(names(allRows)));
        assertEquals(expected, names(allRows));
    }

    @Test
    public void searchOpensTheSchemeDetails()
    {
        SessionManager_Module session = distributorSession("31", "Equity-Large Cap");
        // Looked up by code so the expected name and code come from the same record.
        Store.Scheme scheme = backend.store().scheme("11011");
        DistributorSearchScheme_Activity search = launch(DistributorSearchScheme_Activity.class);
        // Types the first five characters in lower case, so the search must match
        // case-insensitively on a prefix; a name shorter than five characters would throw.
        type(search, R.id.edtText_searchScheme, scheme.name.substring(0, 5).toLowerCase());
        ListView results = search.findViewById(R.id.listView_schemeList);
        waitUntil("search results", () -> results.getAdapter() != null && results.getCount() > 0);

        // Keeps the last exact match and stays -1 if there is none.
        int at = -1;
        for (int i = 0; i < results.getCount(); i++)
        {
            at = results.getItemAtPosition(i).toString().equals(scheme.name) ? i : at;
        }
        // A null view is passed; the click still reaches the list's item listener with position
        // and id both set to at.
        results.performItemClick(null, at, at);
        IFAFundDetails_Activity details = follow(search, IFAFundDetails_Activity.class);

        TextView name = fragment(details, IFA_SchemeInfo_Fragment.class).getView().findViewById(R.id.textView_schemeName);
        // Waits for the info tab to show the chosen scheme's name.
        waitUntil("scheme info", () -> name.getText().toString().equals(scheme.name));
        assertEquals(scheme.name, ((TextView) details.findViewById(R.id.textView_toolbarHeader)).getText().toString());
        // Choosing from the search must also store the scheme code in the session.
        assertEquals(String.valueOf(scheme.code), session.GetDistributorScheme_Code());
    }

    @Test
    public void allocationAndValuationShowOnePanelAtATime()
    {
        distributorSession("31", "Equity-Large Cap");
        IFAFundList_Activity list = launch(IFAFundList_Activity.class);
        RecyclerView allRows = rows(list, IFA_AllFunds_Fragment.class, R.id.recycler_view_growthfund_list);
        settle("All tab", () -> allRows.getChildCount() > 0);
        // Opens the first row laid out, whichever scheme it is.
        allRows.getChildAt(0).findViewById(R.id.linear_layout_parent).performClick();
        IFAFundDetails_Activity details = follow(list, IFAFundDetails_Activity.class);

        View allocation = fragment(details, IFA_Scheme_Allocation_Fragment.class).getView();
        ListView stocks = allocation.findViewById(R.id.listView_stock), sectors = allocation.findViewById(R.id.listView_sector);
        waitUntil("stock holdings", () -> stocks.getAdapter() != null);
        // Stocks are the default panel; the sector list and the no-internet view stay hidden.
        assertTrue(stocks.isShown());
        assertFalse(sectors.isShown() || allocation.findViewById(R.id.relative_no_internet).isShown());
        // The sector tab swaps panels: sector list and pie chart in, stock list and chart out.
        allocation.findViewById(R.id.textView_sector).performClick();
        waitUntil("sector holdings", () -> sectors.getAdapter() != null);
        assertTrue(sectors.isShown() && allocation.findViewById(R.id.pieChart_sector).isShown());
        assertFalse(stocks.isShown() || allocation.findViewById(R.id.pieChart_stock).isShown());

        ((TabLayout) details.findViewById(R.id.fund_Info_Tabs)).getTabAt(3).select();
        idle();
        View valuation = fragment(details, IFA_Scheme_Valuation_Fragment.class).getView();
        // SIP and One Time are exclusive: each tap shows its seekbar and amount and hides the
        // other pair.
        valuation.findViewById(R.id.textView_SIP).performClick();
        assertTrue(valuation.findViewById(R.id.seekbar_sipamount).isShown() && valuation.findViewById(R.id.textView_sipCalculatedAmount).isShown());
        assertFalse(valuation.findViewById(R.id.seekbar_onetimeamount).isShown() || valuation.findViewById(R.id.textView_onetimeCalculatedAmount).isShown());
        valuation.findViewById(R.id.textView_OneTime).performClick();
        assertTrue(valuation.findViewById(R.id.seekbar_onetimeamount).isShown() && valuation.findViewById(R.id.textView_onetimeCalculatedAmount).isShown());
        assertFalse(valuation.findViewById(R.id.seekbar_sipamount).isShown() || valuation.findViewById(R.id.textView_sipCalculatedAmount).isShown());
    }

    /**
     * Returns the first attached fragment of the given type. It throws AssertionError naming the
     * type rather than returning null, so a missing tab fails with a clear message.
     */
    static <F extends Fragment> F fragment(android.support.v4.app.FragmentActivity activity, Class<F> type)
    {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
        {
            if (type.isInstance(f))
            {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    static RecyclerView rows(android.support.v4.app.FragmentActivity activity, Class<? extends Fragment> type, int id)
    {
        // Uses the fragment's root view, so it fails like fragment does when the fragment isn't
        // attached.
        return fragment(activity, type).getView().findViewById(id);
    }

    /** The scheme names of the rows laid out in the list. */
    static List<String> names(RecyclerView rows)
    {
        // Follows the RecyclerView's child order, which is the order on screen; rows not laid out
        // are left out.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++)
        {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.textView_SchemeName)).getText().toString());
        }
        return out;
    }
}
