package app.cyberen.makewealth.ClientModule.CalculatorModule;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.cyberen.makewealth.AppTestBase;
import app.cyberen.makewealth.ClientModule.Dashboard.DashboardPage;
import app.cyberen.makewealth.IFAModule.IFACalculatorModule.IFACalculator_Activity;
import app.cyberen.makewealth.IFAModule.IFADashboard.IFA_DashboardActivity;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The client's and the distributor's calculator sections open the calculator whose tile was tapped. */
public class CalculatorEntryTest extends AppTestBase
{
    /** Opens the dashboard on its calculator section, taps a tile and returns the calculator screen it starts. */
    static <T extends Activity> T tapTile(Class<? extends Activity> dashboard, int tile, Class<T> calculators)
    {
        new SessionManager_Module(RuntimeEnvironment.getApplication()).PutAppThemeSchemeColorOne("#1e5aa0");
        Activity home = launch(dashboard, new Intent(RuntimeEnvironment.getApplication(), dashboard).putExtra("Redirection", "calc"));
        click(home, tile);
        return follow(home, calculators);
    }

    static void assertOpenOn(Activity calculators, int index, Class<?> page, String title)
    {
        ViewPager pager = calculators.findViewById(R.id.viewpager_calculator);
        assertEquals(index, pager.getCurrentItem());
        assertTrue(page.isInstance(((FragmentPagerAdapter) pager.getAdapter()).getItem(index)));
        assertEquals(title, pager.getAdapter().getPageTitle(index));
    }

    /** Back brings the dashboard below to its calculator section in place of stacking another. */
    static void assertBackReturnsToTheDashboard(Activity calculators, Class<?> dashboard)
    {
        Intent back = shadowOf(calculators).getNextStartedActivity();
        assertEquals(dashboard.getName(), back.getComponent().getClassName());
        assertEquals("calc", back.getStringExtra("Redirection"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void clientSectionOpensTheChosenCalculator()
    {
        CalculatorActivity calculators = tapTile(DashboardPage.class, R.id.linear_layout_goal, CalculatorActivity.class);
        assertOpenOn(calculators, 7, Goal_Fragment.class, "Goal");
        calculators.onBackPressed();
        assertBackReturnsToTheDashboard(calculators, DashboardPage.class);
        click(calculators, R.id.imageView_BackArrow);
        assertBackReturnsToTheDashboard(calculators, DashboardPage.class);
    }

    @Test
    public void distributorTilesOpenTheChosenCalculator()
    {
        IFACalculator_Activity calculators = tapTile(IFA_DashboardActivity.class, R.id.linear_layout_dreamcar, IFACalculator_Activity.class);
        assertOpenOn(calculators, 10, DreamCar_Fragment.class, "Dream Car");
        calculators.onBackPressed();
        assertBackReturnsToTheDashboard(calculators, IFA_DashboardActivity.class);
        click(calculators, R.id.imageView_BackArrow);
        assertBackReturnsToTheDashboard(calculators, IFA_DashboardActivity.class);
    }
}
