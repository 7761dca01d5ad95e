/*
 * Checks how the dashboard host chooses and keeps its section for a client who has onboarded. Each
 * launch goes through DashboardTestBase.dashboard, and the test reads the fragment in the frame
 * container and the selected bottom-navigation item. It covers the "Redirection" extra, tab taps,
 * and a permission answer that has to be passed down to the e-locker section.
 */
package app.cyberen.makewealth.ClientModule.Dashboard;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import app.cyberen.makewealth.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DashboardPageTest extends DashboardTestBase
{
    @Test
    public void eachRedirectionOpensItsSection() throws IOException
    {
        signIn(ONBOARDED);
        // Each row gives the Redirection value, the fragment expected in the frame container and
        // the bottom-navigation item expected to be selected; null means no extra, and that still
        // opens Home.
        Object[][] cases = {{null, HomeFragment.class, R.id.navigation_home},
                {"signup_to_dashboard", HomeFragment.class, R.id.navigation_home},
                {"more", MoreDetailsFragment.class, R.id.navigation_more},
                {"elocker", ElockerFragment.class, R.id.navigation_elocker},
                {"cart_to_dashboard", OrderCartFragment.class, R.id.navigation_cart},
                {"calc", CalculatorFragment.class, R.id.navigation_calc}};
        for (Object[] c : cases)
        {
            DashboardPage page = dashboard((String) c[0]);
            Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.frame_container);
            // String.valueOf names the failing row in the message, so the null row reads "null"
            // instead of throwing.
            assertEquals(String.valueOf(c[0]), c[1], shown.getClass());
            assertEquals(c[2], ((BottomNavigationView) page.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        }
    }

    @Test
    public void tappingATabOpensItsSection() throws IOException
    {
        signIn(ONBOARDED);
        DashboardPage page = dashboard(null);
        click(page, R.id.navigation_more);
        assertEquals(MoreDetailsFragment.class, page.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass());
    }

    /** E-locker asks for storage through the activity (request 1001); the answer must reach it. */
    @Test
    public void permissionAnswerReachesTheSectionThatAsked() throws IOException
    {
        signIn(ONBOARDED);
        DashboardPage page = dashboard("elocker");
        // Both storage permissions are denied under request code 1001; the e-locker's denial
        // dialog appears only if the page forwards this answer to the fragment.
        page.onRequestPermissionsResult(1001, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "!Oops Permission denied."));
    }
}
