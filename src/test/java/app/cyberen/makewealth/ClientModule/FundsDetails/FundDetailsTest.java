/*
 * Tests the fund details screen for one seeded scheme, whose choice is stored in the session
 * before each test. The first test reads each tab: the scheme info, the stock holdings against the
 * store, the NAV chart's month count, and the valuation worked from the 3-year return. chartData
 * reads the chart's data by reflection, because the test waits for the chart to be filled. The
 * second test taps Invest Now twice: with the session's UCC code it leads to Invest Now, and with
 * the code emptied it leads to Personal Details.
 */
package app.cyberen.makewealth.ClientModule.FundsDetails;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.data.ChartData;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Calendar;

import app.cyberen.makewealth.ClientModule.FundsTestBase;
import app.cyberen.makewealth.ClientModule.OnBoardModule.Personal_Details_Activity;
import app.cyberen.makewealth.InvestNowActivity;
import app.cyberen.makewealth.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FundDetailsTest extends FundsTestBase
{
    /** The seeded Aster Bluechip Fund - Growth: 3-year return 12.5 %, minimum 5000. */
    @Before
    public void schemeChosen()
    {
        // As a tap on the fund list's row stores it.
        session.PutClientScheme_Code("11010");
        session.PutClientSchemeName("Aster Bluechip Fund - Growth");
        session.PutClientAMCCode("101");
        session.PutClientScheme_SIPFlag("Y");
        session.PutClientScheme_PurchaseFlag("Y");
    }

    private static String text(View root, int id)
    {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ChartData<?> chartData(View chart) throws Exception
    {
        // Reads the private data field of the MPAndroidChart base class Chart; it stays null until
        // the fragment sets the chart's data.
        Field f = Class.forName("com.github.mikephil.charting.charts.Chart").getDeclaredField("data");
        f.setAccessible(true);
        return (ChartData<?>) f.get(chart);
    }

    @Test
    public void tabsShowInfoHoldingsNavChartAndValuationFromReturn() throws Exception
    {
        FundDetails_Activity screen = launch(FundDetails_Activity.class);
        View info = fragment(screen, SchemeInfo_Fragment.class).getView();
        // The name stays empty until the scheme's details arrive, so the wait comes before any
        // field is read.
        waitUntil("scheme info", () -> !text(info, R.id.textView_schemeName).isEmpty());
        assertEquals("Aster Bluechip Fund - Growth", text(info, R.id.textView_schemeName));
        assertEquals("12.5%", text(info, R.id.textView_threeYearsReturn));
        // The minimum of 5000 is shown with the currency sign and a thousands separator.
        assertEquals("\u20b95,000", text(info, R.id.textView_minInvestment));
        assertEquals("Growth", text(info, R.id.textView_fundGrowth));

        View allocation = fragment(screen, Scheme_Allocation_Fragment.class).getView();
        ListView stocks = allocation.findViewById(R.id.listView_stock);
        waitUntil("stock holdings", () -> stocks.getAdapter() != null);
        // The list holds one row for each stock in the store's record of the scheme.
        assertEquals(backend.store().scheme("11010").stocks.size(), stocks.getAdapter().getCount());

        // The pager is moved to page 3 and idled before the performance fragment is read and its
        // chart awaited.
        screen.viewpager_fundInfo.setCurrentItem(3);
        idle();
        View performance = fragment(screen, Scheme_Performance_Fragment.class).getView();
        waitUntil("NAV chart", () -> {
            try
            {
                return chartData(performance.findViewById(R.id.navHistory_chart)) != null;
            }
            catch (Exception e)
            {
                // Reflection failures become an AssertionError, since the lambda may not throw
                // checked exceptions.
                throw new AssertionError(e);
            }
        });
        // Monthly NAVs of last year and this year.
        int months = 12 + Calendar.getInstance().get(Calendar.MONTH) + 1;
        assertEquals(months, chartData(performance.findViewById(R.id.navHistory_chart)).getXVals().size());

        // One year of the default 10,000 at the scheme's 3-year return of 12.5 %.
        View valuation = fragment(screen, Scheme_Valuation_Fragment.class).getView();
        assertEquals(" 12.5%", text(valuation, R.id.textView_onetimepercent));
        // 10,000 × 1.125 = 11,250, shown grouped after a leading space and the currency sign.
        assertEquals(" \u20b911,250", text(valuation, R.id.textView_onetimeCalculatedAmount));
    }

    @Test
    public void investNowWithUccOpensInvestNowAndWithoutOpensPersonalDetails()
    {
        FundDetails_Activity screen = launch(FundDetails_Activity.class);
        View info = fragment(screen, SchemeInfo_Fragment.class).getView();
        info.findViewById(R.id.btn_invest_now).performClick();
        // With the UCC code the session holds at this point, the tap leads to Invest Now.
        waitForStarted(screen, InvestNowActivity.class);

        session.PutClientUCC_Code("");
        // A fresh screen is launched, so its started activity is checked apart from the first
        // screen's.
        FundDetails_Activity again = launch(FundDetails_Activity.class);
        fragment(again, SchemeInfo_Fragment.class).getView().findViewById(R.id.btn_invest_now).performClick();
        waitForStarted(again, Personal_Details_Activity.class);
    }
}
