/*
 * Drives the scheme search screen through its text field: a two-letter query leaves the result
 * list without an adapter, and a three-letter query fills it from the test backend. Tapping a row
 * must open the fund details screen and write that row's scheme code, name and SIP flag into the
 * shared session. The second test briefly renames a scheme in the shared backend store and
 * restores it in a finally block, so later tests see the seeded data.
 */
package app.cyberen.makewealth.ClientModule;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

import app.cyberen.makewealth.ClientModule.FundsDetails.FundDetails_Activity;
import app.cyberen.makewealth.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ClientSearchSchemeTest extends FundsTestBase
{
    @Test
    public void threeLettersFindSchemeAndOpenItsDetails()
    {
        ClientSearchScheme_Activity screen = launch(ClientSearchScheme_Activity.class);
        type(screen, R.id.edtText_searchScheme, "ce");
        idle();
        ListView list = screen.findViewById(R.id.listView_schemeList);
        // With "ce" the list has no adapter at all, not just an empty one; idle() runs any pending
        // main-looper work first, so a search that would have fired gets its chance.
        assertNull(list.getAdapter());

        type(screen, R.id.edtText_searchScheme, "ced");
        waitUntil("search results", () -> list.getAdapter() != null);
        assertEquals("Cedar Large Cap Fund - Growth", list.getAdapter().getItem(0));

        // Position 1 is the second row, so the session must hold the Dividend scheme (code 11021,
        // SIP flag Y), not the Growth scheme shown at position 0.
        list.performItemClick(null, 1, 1);
        Intent details = waitForStarted(screen, FundDetails_Activity.class);
        assertEquals("dashboardRedirect", details.getStringExtra("OnBackPressed_flag"));
        assertEquals("11021", session.GetClientScheme_Code());
        assertEquals("Cedar Large Cap Fund - Dividend", session.GetClientSchemeName());
        assertEquals("Y", session.GetClientScheme_SIPFlag());
    }

    @Test
    public void tappingTheSecondOfTwoSameNamedSchemesStoresThatScheme()
    {
        String name = backend.store().scheme("11021").name;
        // Giving 11021 the same name as row 0 leaves two rows that differ only by position, so the
        // stored code shows which row was tapped.
        backend.store().scheme("11021").name = "Cedar Large Cap Fund - Growth";
        try
        {
            ClientSearchScheme_Activity screen = launch(ClientSearchScheme_Activity.class);
            type(screen, R.id.edtText_searchScheme, "cedar large");
            ListView list = screen.findViewById(R.id.listView_schemeList);
            waitUntil("search results", () -> list.getAdapter() != null);

            list.performItemClick(null, 1, 1);
            waitForStarted(screen, FundDetails_Activity.class);
            assertEquals("11021", session.GetClientScheme_Code());
        }
        finally
        {
            // The store is shared by every test, so the seeded name is put back even when an
            // assertion fails.
            backend.store().scheme("11021").name = name;
        }
    }
}
