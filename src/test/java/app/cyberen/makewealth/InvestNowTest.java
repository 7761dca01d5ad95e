/*
 * Exercises InvestNowActivity for the seeded client 1001 against the test backend. The cases are a
 * lumpsum at the scheme minimum, one below it, an XSIP on a date taken from the allowed list, and
 * schemes that refuse SIP or purchase. The @Before method puts the scheme into the session that
 * the screen reads, and open() launches the screen and waits for its minimum and SIP dates.
 * lastOrder() finds the newest finalized order in the backend, and paymentPageSaysUnpaid() follows
 * the screen to its payment web view and checks the page it loaded.
 */
package app.cyberen.makewealth;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.cyberen.makewealth.ClientModule.FundsTestBase;
import app.cyberen.makewealth.ClientModule.Transaction_SIP_WebView;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvestNowTest extends FundsTestBase
{
    /** The seeded Cedar Large Cap Fund - Growth: minimum 1000, SIP on any day 7 to 30 days ahead. */
    @Before
    public void schemeChosen()
    {
        // The screen takes its scheme from these session values, so they must be set before any
        // launch.
        session.PutClientScheme_Code("11020");
        session.PutClientSchemeName("Cedar Large Cap Fund - Growth");
        session.PutClientAMCCode("201");
        session.PutClientScheme_SIPFlag("Y");
        session.PutClientScheme_PurchaseFlag("Y");
    }

    private static InvestNowActivity open()
    {
        InvestNowActivity screen = launch(InvestNowActivity.class);
        // Waits until both fields are non-null, since the amount check and the date spinner rely
        // on them.
        waitUntil("scheme rules", () -> screen.minimumInvestmentAmount != null && screen.list_allowed_sipDates != null);
        return screen;
    }

    /** The order the backend recorded last for the seeded client. */
    private static Store.Order lastOrder()
    {
        Store.Order last = null;
        // Scans the whole list and keeps the last match, so among several finalized orders for
        // client 1001 the latest in list order wins. It returns null when there is none, which the
        // waits below allow for.
        for (Store.Order o : backend.store().orders)
        {
            if (o.finalized && o.clientId == 1001)
            {
                last = o;
            }
        }
        return last;
    }

    /** Follows the app to its payment page and checks what the page says. */
    private static void paymentPageSaysUnpaid(InvestNowActivity screen, Store.Order order) throws Exception
    {
        Transaction_SIP_WebView payment = follow(screen, Transaction_SIP_WebView.class);
        String url = shadowOf((WebView) payment.findViewById(R.id.webView)).getLastLoadedUrl();
        // Only the URL's ending is checked, so the host can be whatever base URL the backend runs
        // on.
        assertTrue(url, url.endsWith("/billing/order?no=" + order.orderNo));
        String page = page(url);
        // The page must name the scheme and still say unpaid, since no payment was made.
        assertTrue(page, page.contains("unpaid") && page.contains(order.schemeName));
    }

    @Test
    public void lumpsumAtMinimumIsOrderedAndItsPaymentPageOpens() throws Exception
    {
        InvestNowActivity screen = open();
        type(screen, R.id.edtText_purchaseAmount, "1000");
        click(screen, R.id.fab_invest);
        // Matching on amount, scheme and type keeps an earlier test's order for the same client
        // from satisfying the wait.
        waitUntil("order", () -> lastOrder() != null && lastOrder().amount == 1000 && lastOrder().schemeCode == 11020
                && lastOrder().type.equals("LUMPSUM"));
        paymentPageSaysUnpaid(screen, lastOrder());
    }

    @Test
    public void lumpsumBelowMinimumIsRefused()
    {
        // Counting orders before and after shows that the refusal added no order on the backend.
        int orders = backend.store().orders.size();
        InvestNowActivity screen = open();
        type(screen, R.id.edtText_purchaseAmount, "999");
        click(screen, R.id.fab_invest);
        // 999 is one below the 1,000 minimum. The message shows that minimum with the rupee sign
        // and a thousands separator.
        assertEquals("Enter Amount should be greater than or equal to \u20b91,000", snackbar(screen));
        assertEquals(orders, backend.store().orders.size());
    }

    @Test
    public void sipIsOrderedOnDateFromList() throws Exception
    {
        InvestNowActivity screen = open();
        click(screen, R.id.textView_SIP);
        click(screen, R.id.radioBtn_xsip);
        // The tapped amount option leads to the 5000 asserted on the order below.
        click(screen, R.id.textView_oneThousand);
        Spinner dates = screen.findViewById(R.id.spinner_sipDates);
        // Index 2 is the third allowed date. The spinner's selection callback runs only once the
        // looper is idle, so idle() comes before final_date is read.
        dates.setSelection(2);
        idle();
        String date = screen.list_allowed_sipDates.get(2);
        assertEquals(date, screen.final_date);
        click(screen, R.id.fab_invest);
        waitUntil("SIP order", () -> lastOrder() != null && lastOrder().type.equals("SIP") && lastOrder().sipStart.equals(date));
        assertEquals(5000, lastOrder().amount);
        assertEquals("XSIP", lastOrder().sipMode);
        paymentPageSaysUnpaid(screen, lastOrder());
    }

    private static String dialogMessage()
    {
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog or the latest one is not showing, so a wait on it
        // keeps polling instead of failing.
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void schemesClosedToSipOrToPurchaseSayThatInstead()
    {
        // Cedar Infrastructure Fund - Growth takes no SIP: the list stored its SIP flag "N".
        session.PutClientScheme_Code("17010");
        // The SIP flag "N" is the value the scheme list stored for this scheme, so tapping SIP
        // must bring up the refusal.
        session.PutClientAMCCode("201");
        session.PutClientScheme_SIPFlag("N");
        InvestNowActivity screen = launch(InvestNowActivity.class);
        waitUntil("minimum amount", () -> screen.minimumInvestmentAmount != null);
        click(screen, R.id.textView_SIP);
        assertEquals("SIP is not allowed in this particular scheme.\nPlease try some other scheme.", dialogMessage());
        // After the refusal the one-time section must still be visible, meaning the screen stayed
        // on lumpsum.
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.liner_oneTime).getVisibility());

        // Elm Credit Opportunities Fund - Growth takes no purchase: the backend has no minimum for it.
        session.PutClientScheme_Code("15020");
        // The SIP flag "N" from the first part stays in the session. This case differs in that the
        // backend has no minimum for the scheme.
        session.PutClientAMCCode("301");
        launch(InvestNowActivity.class);
        // A plain wait is used instead of open(), because minimumInvestmentAmount may never be
        // filled for this scheme.
        waitUntil("refusal", () -> "Online Transaction not allowed in the selected scheme.\nTry again with some other scheme.".equals(dialogMessage()));
    }
}
