package app.cyberen.makewealth.ClientModule.Dashboard;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import org.junit.Test;

import java.io.IOException;

import app.cyberen.makewealth.R;

import static org.junit.Assert.assertEquals;

public class DashboardPageTest extends DashboardTestBase
{
    @Test
    public void eachRedirectionOpensItsSection() throws IOException
    {
        signIn(ONBOARDED);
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
}
