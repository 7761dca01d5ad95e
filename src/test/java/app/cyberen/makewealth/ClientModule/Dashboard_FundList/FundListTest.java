/*
 * Checks the fund list screen's tabs and ordering against an expected list built from the
 * backend's own store. seeded computes that list from the store's schemes: class 31, from AMCs
 * mapped to the tenant, optionally one option, sorted by a given comparator. list waits for a
 * tab's RecyclerView to fill, so each comparison uses loaded rows. One test checks the default
 * order and the Growth tab, and the other checks the A-to-Z order chosen through the filter
 * screen.
 */
package app.cyberen.makewealth.ClientModule.Dashboard_FundList;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import app.cyberen.makewealth.ClientModule.FundsTestBase;
import app.cyberen.makewealth.R;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FundListTest extends FundsTestBase
{
    /** The seeded schemes of class 31 the tenant offers, in the given order. */
    private static List<String> seeded(Comparator<Store.Scheme> order, String option)
    {
        Store s = backend.store();
        // Schemes of AMCs not mapped to the tenant are left out, as they are from the screen's
        // list.
        Set<Integer> offered = s.mappedAmcs(s.tenant);
        List<Store.Scheme> schemes = new ArrayList<>();
        for (Store.Scheme sc : s.schemes.values())
        {
            // A null option keeps every option, as needed for the All tab.
            if (sc.classCode == 31 && offered.contains(sc.amcCode) && (option == null || sc.option.equals(option)))
            {
                schemes.add(sc);
            }
        }
        // The list is sorted in place with the caller's comparator before the names are taken.
        schemes.sort(order);
        List<String> names = new ArrayList<>();
        for (Store.Scheme sc : schemes)
        {
            names.add(sc.name);
        }
        return names;
    }

    /**
     * b is compared to a, so the order is descending by returns[4]: for example, 14.0 comes before
     * 12.5.
     */
    private static final Comparator<Store.Scheme> BEST_3Y = (a, b) -> Double.compare(b.returns[4], a.returns[4]);

    private static RecyclerView list(FundList_Activity screen, Class<? extends android.support.v4.app.Fragment> tab, int id)
    {
        RecyclerView list = fragment(screen, tab).getView().findViewById(id);
        // An empty adapter set before the data arrives would pass a null check, so the wait also
        // needs at least one item.
        waitUntil("scheme list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void categoryListShowsClassSchemesBestThreeYearReturnFirstAndGrowthTabOnlyGrowth()
    {
        FundList_Activity screen = launch(FundList_Activity.class);
        assertEquals("Equity-Large Cap", screen.textView_toolbarHeader.getText().toString());

        List<String> all = rows(list(screen, AllFunds_Fragment.class, R.id.recycler_view_fund_list), R.id.textView_SchemeName);
        // List equality checks both which schemes appear and their order.
        assertEquals(seeded(BEST_3Y, null), all);

        List<String> growth = rows(list(screen, GrowthFunds_Fragment.class, R.id.recycler_view_growthfund_list), R.id.textView_SchemeName);
        assertEquals(seeded(BEST_3Y, "Growth"), growth);
        for (String name : growth)
        {
            assertTrue(name, name.endsWith("- Growth"));
        }
        // The screen opens on the Growth tab.
        assertEquals(1, screen.viewpager_fundDetails.getCurrentItem());
    }

    @Test
    public void sortFilterOrdersSchemesAToZ()
    {
        ClientFilterActivity filter = launch(ClientFilterActivity.class);
        click(filter, R.id.checkBox_sort_SN_A_to_Z);
        click(filter, R.id.btn_setFilter);
        FundList_Activity screen = follow(filter, FundList_Activity.class);

        List<String> all = rows(list(screen, AllFunds_Fragment.class, R.id.recycler_view_fund_list), R.id.textView_SchemeName);
        // Comparator.comparing on the name uses String's natural, case-sensitive order.
        assertEquals(seeded(Comparator.comparing(sc -> sc.name), null), all);
    }
}
