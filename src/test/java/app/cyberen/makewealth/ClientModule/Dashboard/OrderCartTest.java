/*
 * Robolectric tests that drive the order cart through the app's screens against the test backend,
 * whose store they also read and change directly. The first test follows one lumpsum order along
 * this path: fund list, scheme details, Invest Now, the dashboard's cart, the payment web view,
 * and My Orders. The second test puts two cart lines in through the backend's HTTP endpoint. It
 * then raises one scheme's minimum before investing, and checks that the refused line is listed
 * with its reason while the other line still reaches payment. rowOf waits for a cart or history
 * list to show a given scheme and amount, and returns that row's index.
 */
package app.cyberen.makewealth.ClientModule.Dashboard;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.cyberen.makewealth.ClientModule.Dashboard_FundList.FundList_Activity;
import app.cyberen.makewealth.ClientModule.Dashboard_FundList.GrowthFunds_Fragment;
import app.cyberen.makewealth.ClientModule.FundsDetails.FundDetails_Activity;
import app.cyberen.makewealth.ClientModule.FundsDetails.SchemeInfo_Fragment;
import app.cyberen.makewealth.ClientModule.FundsTestBase;
import app.cyberen.makewealth.ClientModule.MyOrders.MyOrders_Activity;
import app.cyberen.makewealth.ClientModule.Transaction_SIP_WebView;
import app.cyberen.makewealth.InfoActivity;
import app.cyberen.makewealth.InvestNowActivity;
import app.cyberen.makewealth.R;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderCartTest extends FundsTestBase
{
    /** The index of the row whose scheme name and amount are those, waiting for the list to show it. */
    private static int rowOf(RecyclerView list, int amountId, String scheme, String amount)
    {
        // A lambda may not assign a captured local, so the matching index is carried out through
        // this one-element array.
        final int[] at = {-1};
        waitUntil(scheme + " " + amount + " listed", () -> {
            // Until the adapter is set there are no rows to read, so the poll answers not-yet
            // instead of reading an empty list.
            if (list.getAdapter() == null)
            {
                return false;
            }
            // Names and amounts are read row by row, so the same index pairs a row's scheme with
            // its amount.
            List<String> names = rows(list, R.id.textView_schemeName), amounts = rows(list, amountId);
            for (int i = 0; i < names.size(); i++)
            {
                // Both scheme and amount must match, so one scheme that is in the cart twice at
                // different amounts still resolves to the intended line.
                if (names.get(i).equals(scheme) && amounts.get(i).equals(amount))
                {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        return at[0];
    }

    @Test
    public void schemeOpenedFromFundListAddedToCartIsListedInvestedFromCartAndShownInMyOrders() throws Exception
    {
        // From the ELSS tile's fund list, the user opens the scheme and taps Invest Now.
        session.PutClientScheme_ClassCode("8");
        session.PutClientFundType("ELSS");
        FundList_Activity funds = launch(FundList_Activity.class);
        RecyclerView growth = fragment(funds, GrowthFunds_Fragment.class).getView().findViewById(R.id.recycler_view_growthfund_list);
        waitUntil("fund list", () -> growth.getAdapter() != null);
        // indexOf gives -1 when the name is missing, so this tap depends on the scheme being in
        // the growth list.
        row(growth, rows(growth, R.id.textView_SchemeName).indexOf("Aster Tax Saver Fund - Growth")).findViewById(R.id.linear_layout_parent).performClick();
        FundDetails_Activity details = follow(funds, FundDetails_Activity.class);
        fragment(details, SchemeInfo_Fragment.class).getView().findViewById(R.id.btn_invest_now).performClick();
        InvestNowActivity invest = follow(details, InvestNowActivity.class);
        // hasMinimum waits for the screen to load the scheme's minimum, so the amount is not typed
        // and submitted before that check is in place.
        waitUntil("minimum amount", () -> invest.findViewById(R.id.fab_cart) != null && hasMinimum(invest));
        type(invest, R.id.edtText_purchaseAmount, "4321");
        click(invest, R.id.fab_cart);

        // The app waits half a second after the cart accepted the line, then opens the dashboard's cart.
        waitUntil("cart line", () -> {
            // Each poll advances the paused main looper by 100 ms, so the app's half-second
            // delayed start can run within five polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // peek leaves the intent queued, so getNextStartedActivity on the next step takes this
            // same intent.
            Intent next = shadowOf(invest).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(DashboardPage.class.getName());
        });
        Intent toCart = shadowOf(invest).getNextStartedActivity();
        assertEquals("cart_to_dashboard", toCart.getStringExtra("Redirection"));
        // Launching the dashboard with the captured intent reproduces the app's own hand-off,
        // Redirection extra included.
        DashboardPage dashboard = launch(DashboardPage.class, toCart);
        OrderCartFragment cart = fragment(dashboard, OrderCartFragment.class);
        RecyclerView lumpsums = cart.getView().findViewById(R.id.recycler_view_order_items_lumpsum);
        assertEquals(View.VISIBLE, lumpsums.getVisibility());
        // The amount is expected as shown on screen: the currency sign, then 4321 grouped with a
        // comma.
        int line = rowOf(lumpsums, R.id.textView_lumsumAmount, "Aster Tax Saver Fund - Growth", "\u20b94,321");

        cart.getView().findViewById(R.id.imageView_info).performClick();
        // Only the start of InfoActivity is checked; the test then carries on from the dashboard.
        waitForStarted(dashboard, InfoActivity.class);

        row(lumpsums, line).performClick();
        // A tab switch reloads the cart unticked; the line ticked again is still ordered once.
        click(dashboard, R.id.textView_SIP);
        RecyclerView sips = dashboard.findViewById(R.id.recycler_view_order_items);
        // Either an adapter or the visible no-record layout means the SIP tab has loaded, because
        // the cart may hold no SIP lines.
        waitUntil("SIP tab", () -> sips.getAdapter() != null || dashboard.findViewById(R.id.relative_no_record_sip).getVisibility() == View.VISIBLE);
        click(dashboard, R.id.textView_OneTime);
        // The index is looked up again because the reload rebuilds the list.
        row(lumpsums, rowOf(lumpsums, R.id.textView_lumsumAmount, "Aster Tax Saver Fund - Growth", "\u20b94,321")).performClick();
        idle();
        // The assertion checks that the re-ticked line makes the Invest Now button visible.
        assertEquals(View.VISIBLE, cart.getView().findViewById(R.id.btn_invest_now).getVisibility());
        click(dashboard, R.id.btn_invest_now);
        Transaction_SIP_WebView payment = follow(dashboard, Transaction_SIP_WebView.class);
        String page = page(shadowOf((WebView) payment.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(page, page.contains("Aster Tax Saver Fund - Growth") && page.contains("4321") && page.contains("unpaid"));
        // Exactly one finalized 4321 order proves that ticking the line, switching tabs and
        // ticking it again ordered it once.
        assertEquals(1, backend.store().orders.stream().filter(o -> o.finalized && o.amount == 4321).count());
        // A server may send the order date with no time part.
        Store.Order order = backend.store().orders.stream().filter(o -> o.finalized && o.amount == 4321).findFirst().get();
        // Everything after the first space is dropped. For example, a date followed by a time
        // keeps only the date, and a value with no space is kept whole.
        String date = order.orderDate.split(" ")[0];
        // Changing the stored order makes My Orders receive the date without a time part.
        order.orderDate = date;

        MyOrders_Activity orders = launch(MyOrders_Activity.class);
        click(orders, R.id.textView_OneTime);
        RecyclerView history = orders.findViewById(R.id.recycler_view_order_history);
        View row = row(history, rowOf(history, R.id.textView_lumpsumAmount, "Aster Tax Saver Fund - Growth", "\u20b94,321"));
        // The history row must show the bare date unchanged, so a date sent with no time part
        // still displays.
        assertEquals(date, ((TextView) row.findViewById(R.id.textView_lumpsumOrderDate)).getText().toString());
    }

    /**
     * Reads the screen's private minimumInvestmentAmount by reflection and answers true once it is
     * non-null. A reflection failure becomes an AssertionError, so the wait fails at once instead
     * of polling on.
     */
    private static boolean hasMinimum(InvestNowActivity invest)
    {
        try
        {
            java.lang.reflect.Field f = InvestNowActivity.class.getDeclaredField("minimumInvestmentAmount");
            f.setAccessible(true);
            return f.get(invest) != null;
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }

    /** Puts a lumpsum line in the seeded client's cart through the backend's own endpoint. */
    private static void addToCart(String scheme, String amount) throws Exception
    {
        // Posts to the backend's AddToCart endpoint, authorised with the token the store holds for
        // the seeded client's login.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "api/CartDetails/AddToCart").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", backend.store().clientLogins.get("9822200000").tokenId);
        String body = "{\"ClientBasicInfoId\":\"1001\",\"ClientUccCode\":\"10000001\",\"SchemeCode\":\"" + scheme + "\",\"Amount\":\""
                + amount + "\",\"TransactionType\":\"LUMPSUM\",\"SIPMode\":\"\",\"SIPStartDate\":\"\",\"SIPEndDate\":\"01/01/2099\",\"DividendOption\":\"0\"}";
        c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The \A delimiter matches only at the start of input, so the whole response body comes
        // back as one token.
        String answer = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // A "Flag":"0" in the answer is taken as acceptance; otherwise the assertion message shows
        // the whole answer.
        assertTrue(answer, answer.contains("\"Flag\":\"0\""));
    }

    @Test
    public void lineRefusedWhenInvestedIsListedWithItsReasonAndTheOtherGoesToPayment() throws Exception
    {
        // Two lumpsum lines go in, 1111 for scheme 11020 and 2222 for scheme 18020, so the invest
        // step has one line to pass and one to refuse.
        addToCart("11020", "1111");
        addToCart("18020", "2222");
        DashboardPage dashboard = launch(DashboardPage.class, new Intent().putExtra("Redirection", "cart_to_dashboard"));
        RecyclerView lumpsums = fragment(dashboard, OrderCartFragment.class).getView().findViewById(R.id.recycler_view_order_items_lumpsum);
        row(lumpsums, rowOf(lumpsums, R.id.textView_lumsumAmount, "Cedar Large Cap Fund - Growth", "\u20b91,111")).performClick();
        row(lumpsums, rowOf(lumpsums, R.id.textView_lumsumAmount, "Deodar Equity Savings Fund - Growth", "\u20b92,222")).performClick();

        // The scheme's minimum went up after the line was put in the cart.
        backend.Store.Scheme raised = backend.store().scheme("18020");
        int minimum = raised.minPurchase;
        // A new minimum of 5000 is above the 2222 line, so only that line should be refused when
        // invested.
        raised.minPurchase = 5000;
        try
        {
            click(dashboard, R.id.btn_invest_now);
            waitUntil("refusals", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        }
        finally
        {
            // The old minimum is restored even if the click or the wait fails, so later tests do
            // not see the raised value.
            raised.minPurchase = minimum;
        }
        AlertDialog refusals = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView lines = refusals.findViewById(R.id.listview);
        // Only the 2222 line is refused; the 1111 line is still within its scheme's minimum.
        assertEquals(1, lines.getAdapter().getCount());
        View line = lines.getAdapter().getView(0, null, lines);
        assertEquals("Deodar Equity Savings Fund - Growth", ((TextView) line.findViewById(R.id.textView_SchemeName)).getText().toString());
        assertEquals("Minimum investment amount for Deodar Equity Savings Fund - Growth is Rs. 5000.",
                ((TextView) line.findViewById(R.id.textViewError_Message)).getText().toString());

        // Confirming the dialog carries on with the lines that were not refused.
        refusals.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Transaction_SIP_WebView payment = follow(dashboard, Transaction_SIP_WebView.class);
        String page = page(shadowOf((WebView) payment.findViewById(R.id.webView)).getLastLoadedUrl());
        // The payment page carries the remaining 1111 line, still unpaid.
        assertTrue(page, page.contains("Cedar Large Cap Fund - Growth") && page.contains("1111") && page.contains("unpaid"));
    }
}
