/*
 * Checks that a distributor's AMC mapping survives a save and a reload. The test opens the mapping
 * screen from the dashboard's More tab, unticks one AMC in one section, saves, and relaunches the
 * screen, expecting that AMC and its section's Select All row unticked while another AMC there and
 * the other section's Select All stay ticked. Rows are found through row(), which expands a
 * section if needed and lays its list out so the rows exist. The @After hook clears the tenant's
 * stored AMC codes so the saved mapping does not carry into later tests.
 */
package app.cyberen.makewealth.IFAModule.AMC_MappingModule;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.cyberen.makewealth.IFAModule.IFADashboard.DistributorTestBase;
import app.cyberen.makewealth.IFAModule.IFADashboard.IFA_DashboardActivity;
import app.cyberen.makewealth.R;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AMC_Mapping_ActivityTest extends DistributorTestBase
{
    /** The AMC's row in the section's list (the section is expanded first if needed). */
    private static View row(AMC_Mapping_Activity screen, int header, int listId, String amc)
    {
        // Each section's list is hidden until its header is tapped, so a hidden list is expanded
        // first.
        RecyclerView list = screen.findViewById(listId);
        if (list.getVisibility() != View.VISIBLE)
        {
            click(screen, header);
        }
        // Robolectric does not lay out the list by itself; measuring at a fixed 1080 width and up
        // to 4000 height makes the RecyclerView create its rows, without which getChildCount stays
        // 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Rows are matched on their AMC name text, so a section's Select All row is found the same
        // way as an AMC.
        for (int i = 0; i < list.getChildCount(); i++)
        {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.textView_amcName)).getText().toString().equals(amc))
            {
                return row;
            }
        }
        throw new AssertionError(amc + " not listed");
    }

    private static boolean ticked(View row)
    {
        return ((CheckBox) row.findViewById(R.id.checkBox_selectScheme)).isChecked();
    }

    private static AMC_Mapping_Activity loaded(AMC_Mapping_Activity screen)
    {
        // An adapter on the list marks that the AMC lists have arrived from the server.
        waitUntil("the AMC lists", () -> ((RecyclerView) screen.findViewById(R.id.recyclerView_karvy)).getAdapter() != null);
        return screen;
    }

    @After
    public void mapAllAgain()
    {
        // Clearing the stored codes after each test keeps this test's saved mapping from reaching
        // tests run later.
        backend.store().tenant.amcCodes = null;
    }

    @Test
    public void savedMappingIsReadBackAsSelected()
    {
        IFA_DashboardActivity dashboard = enterPin();
        click(dashboard, R.id.navigation_more);
        click(dashboard, R.id.textView_amcMapping);
        AMC_Mapping_Activity amc = loaded(follow(dashboard, AMC_Mapping_Activity.class));
        View deodar = row(amc, R.id.linear_karvy, R.id.recyclerView_karvy, "Deodar Mutual Fund");
        // Before any change this AMC is ticked; clicking the row then unticks it.
        assertTrue(ticked(deodar));
        deodar.performClick();
        click(amc, R.id.btn_save_amc);
        // The save shows a progress dialog; its closing marks the server's reply.
        waitUntil("the save", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The return to the dashboard is posted with a delay, so 500 ms of simulated time is let
        // pass first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitForStarted(amc, IFA_DashboardActivity.class);

        // A new instance loads the mapping from the backend, so its ticks show what was saved, not
        // what the first screen held.
        AMC_Mapping_Activity again = loaded(launch(AMC_Mapping_Activity.class));
        assertFalse(ticked(row(again, R.id.linear_karvy, R.id.recyclerView_karvy, "Deodar Mutual Fund")));
        assertFalse(ticked(row(again, R.id.linear_karvy, R.id.recyclerView_karvy, "Select All")));
        assertTrue(ticked(row(again, R.id.linear_karvy, R.id.recyclerView_karvy, "Cedar Mutual Fund")));
        assertTrue(ticked(row(again, R.id.linear_cams, R.id.recyclerView_cams, "Select All")));
    }
}
