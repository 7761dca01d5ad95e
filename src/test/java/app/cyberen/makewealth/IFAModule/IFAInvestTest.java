/*
 * Tests the distributor's invest-now, cart and order-history flows against the backend store.
 * Tests create clients with newClientWithUcc and reach IFA_InvestNowActivity through
 * openInvestNow's fund list, scheme details and Invest Now path. The results are read back with
 * ordersOf, where finalized true picks placed orders and false picks open cart lines. cartLine
 * seeds cart lines directly under the store lock for the batch test. Navigation helpers come from
 * IFAFundsTest.
 */
package app.cyberen.makewealth.IFAModule;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.cyberen.makewealth.IFAModule.IFADashboard.IFA_DashboardActivity;
import app.cyberen.makewealth.IFAModule.IFADashboard.IFA_OrderCartFragment;
import app.cyberen.makewealth.IFAModule.IFADashboard_FundList.IFAFundList_Activity;
import app.cyberen.makewealth.IFAModule.IFADashboard_FundList.IFA_AllFunds_Fragment;
import app.cyberen.makewealth.IFAModule.IFAFundDetails_Module.IFAFundDetails_Activity;
import app.cyberen.makewealth.IFAModule.IFAFundDetails_Module.IFA_SchemeInfo_Fragment;
import app.cyberen.makewealth.IFAModule.IFAMyOrder.IFAOrder_HistoryActivity;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;
import backend.Store;

import static app.cyberen.makewealth.IFAModule.IFAFundsTest.fragment;
import static app.cyberen.makewealth.IFAModule.IFAFundsTest.names;
import static app.cyberen.makewealth.IFAModule.IFAFundsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IFAInvestTest extends IFATestBase
{
    /** Growth scheme of class 31, one-time purchase from Rs. 5000. */
    static final String SCHEME = "11010";

    @Test
    public void investsALumpsumForAPickedClientAndSeesItInTheOrderHistory()
    {
        // A fresh client per test means ordersOf counts only this test's orders.
        Store.Client client = newClientWithUcc("Lumpsum Client");
        distributorSession("31", "Equity-Large Cap");
        IFA_InvestNowActivity invest = openInvestNow();

        click(invest, R.id.edtText_searchClientName);
        pickInPopup(client.fullName);
        type(invest, R.id.edtText_purchaseAmount, "6000");
        click(invest, R.id.fab_invest);

        // The success dialog is told apart from other dialogs by the textView_MainMenu it
        // contains.
        settle("success dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.textView_MainMenu) != null);
        List<Store.Order> orders = ordersOf(client, true);
        assertEquals(1, orders.size());
        assertEquals(6000, orders.get(0).amount);
        assertEquals("LUMPSUM", orders.get(0).type);
        assertEquals(Integer.parseInt(SCHEME), orders.get(0).schemeCode);
        // A direct invest records user type "1"; the cart path below records "3".
        assertEquals("1", orders.get(0).userType);
        // A server may send the order date with no time part.
        String date = orders.get(0).orderDate.split(" ")[0];
        // Keeps only the part before the first space, writing it back to the store so the history
        // row shows the date in the form the check below expects.
        orders.get(0).orderDate = date;

        IFAOrder_HistoryActivity history = launch(IFAOrder_HistoryActivity.class);
        // Each load ends before the next tap, so no earlier answer lands after the client's.
        View loading = history.findViewById(R.id.shimmer_frameLayout);
        // Waits until the client list has loaded and the shimmer is gone.
        settle("client list and orders", () -> loaded(history, "Client_Name") && loading.getVisibility() == View.GONE);
        click(history, R.id.textView_OneTime);
        // The One Time tab starts its own load; it must finish before a client is picked.
        settle("one-time orders", () -> loading.getVisibility() == View.GONE);
        click(history, R.id.edtText_searchClientName);
        pickInPopup(client.fullName);
        RecyclerView list = history.findViewById(R.id.recycler_client_orders);
        // The client's filtered list must hold exactly the one order.
        settle("the client's orders", () -> list.getChildCount() == 1);
        List<String> row = texts(list.getChildAt(0));
        // The row's texts go into the failure message; name, scheme, LUMPSUM and the trimmed date
        // must all appear.
        assertTrue(row.toString(), row.contains(client.fullName) && row.contains(orders.get(0).schemeName) && row.contains("LUMPSUM") && row.contains(date));

        // The client has no SIP: its tab says so, while All lists the order alone.
        click(history, R.id.textView_SIP);
        settle("empty SIP tab", () -> shows(history, "No Record Found."));
        click(history, R.id.textView_All);
        settle("All tab", () -> list.getChildCount() == 1);
        // The empty message from the SIP tab must be gone once All shows the order.
        assertFalse(shows(history, "No Record Found."));
    }

    @Test
    public void investingWithoutAClientIsRefused()
    {
        distributorSession("31", "Equity-Large Cap");
        IFA_InvestNowActivity invest = openInvestNow();
        type(invest, R.id.edtText_purchaseAmount, "6000");
        click(invest, R.id.fab_invest);
        // Each button has its own refusal when no client is chosen: investing and adding to the
        // cart give different messages.
        assertTrue(shows(invest, "Please Select Client."));
        click(invest, R.id.fab_cart);
        assertTrue(shows(invest, "Select Client Name."));
    }

    @Test
    public void aSchemeWithoutOnlinePurchaseSendsTheDistributorBackToTheFundList()
    {
        distributorSession("40", "Debt");
        // Uses the overload that doesn't wait for a minimum amount, since this scheme answers with
        // an alert instead.
        IFA_InvestNowActivity invest = openInvestNow("15020");
        settle("alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Online Transaction not allowed in the selected scheme.\nTry again with some other scheme.",
                shadowOf(alert).getMessage().toString());
        // The positive button must start the fund list and finish the invest screen.
        alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitForStarted(invest, IFAFundList_Activity.class);
        assertTrue(invest.isFinishing());
    }

    @Test
    public void aSipBelowTheSchemesMinimumIsRefusedWithTheServersMessage()
    {
        Store.Client client = newClientWithUcc("Sip Client");
        distributorSession("31", "Equity-Large Cap");
        IFA_InvestNowActivity invest = openInvestNow();
        // Waits for the SIP dates before switching to the SIP tab.
        settle("SIP dates", () -> loaded(invest, "sip_dates_string_array"));
        click(invest, R.id.textView_SIP);
        click(invest, R.id.edtText_searchClientName);
        pickInPopup(client.fullName);
        click(invest, R.id.radioBtn_xsip);
        // 100 is taken to be below the scheme's SIP minimum, which the message below states.
        type(invest, R.id.edtText_sip_amount, "100");
        click(invest, R.id.fab_invest);

        // Waits for a dialog with the platform's standard message view, where the server's refusal
        // is shown.
        settle("refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        Store.Scheme scheme = backend.store().scheme(SCHEME);
        // The expected text is built from the store's scheme name and sipMin, so it follows the
        // seeded data.
        assertEquals("Minimum SIP amount for " + scheme.name + " is Rs. " + scheme.sipMin + ".",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // A refused SIP must leave no placed order.
        assertTrue(ordersOf(client, true).isEmpty());
    }

    @Test
    public void aSchemeAddedToAClientsCartIsInvestedFromTheCart()
    {
        Store.Client client = newClientWithUcc("Cart Client");
        SessionManager_Module session = distributorSession("31", "Equity-Large Cap");
        // Read before adding to the cart, to show that adding leaves this session value unchanged.
        String renewalLink = session.GetDistributorPaymentAppUrl();
        IFA_InvestNowActivity invest = openInvestNow();

        click(invest, R.id.edtText_searchClientName);
        pickInPopup(client.fullName);
        type(invest, R.id.edtText_purchaseAmount, "7000");
        click(invest, R.id.fab_cart);
        // The app opens the cart half a second after the snackbar.
        settle("added to the cart", () -> shows(invest, "Scheme Added Successfully."));
        // Advances the main looper 500 ms so the delayed cart launch runs before it is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent toCart = waitForStarted(invest, IFA_DashboardActivity.class);
        assertEquals("cart_to_dashboard", toCart.getStringExtra("Redirection"));
        // One open cart line, not yet finalized.
        assertEquals(1, ordersOf(client, false).size());
        // Adding to the cart leaves the renewal link that the home screen opens.
        assertEquals(renewalLink, session.GetDistributorPaymentAppUrl());

        // Starts the dashboard with the very intent the invest screen produced.
        IFA_DashboardActivity cart = launch(IFA_DashboardActivity.class, toCart);
        View loading = cart.findViewById(R.id.shimmer_frameLayout);
        settle("client list and cart", () -> loaded(fragment(cart, IFA_OrderCartFragment.class), "Client_Name") && loading.getVisibility() == View.GONE);
        click(cart, R.id.edtText_searchClientName);
        pickInPopup(client.fullName);
        RecyclerView lines = cart.findViewById(R.id.recycler_view_order_items_lumpsum);
        settle("the client's cart", () -> lines.getChildCount() == 1);
        // Ticks the line for ordering.
        lines.getChildAt(0).performClick();
        // A tab switch reloads the cart unticked; the line ticked again is still ordered once.
        click(cart, R.id.textView_SIP);
        RecyclerView sips = cart.findViewById(R.id.recycler_view_order_items);
        // Either SIP lines or the empty SIP view ends the wait.
        waitUntil("SIP tab", () -> sips.getAdapter() != null || cart.findViewById(R.id.relative_no_record_sip).getVisibility() == View.VISIBLE);
        click(cart, R.id.textView_OneTime);
        settle("the client's cart again", () -> lines.getChildCount() == 1);
        lines.getChildAt(0).performClick();
        idle();
        // Invests whatever lines are ticked at this point.
        click(cart, R.id.btn_invest_now);

        // Waits for both the placed order in the store and the success dialog.
        settle("success dialog", () -> !ordersOf(client, true).isEmpty() && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.textView_MainMenu) != null);
        assertEquals(1, ordersOf(client, true).size());
        assertEquals(7000, ordersOf(client, true).get(0).amount);
        assertEquals("3", ordersOf(client, true).get(0).userType);
        // Investing from the cart must leave no open line for this client.
        assertEquals(0, ordersOf(client, false).size());
    }

    @Test
    public void linesOfTwoClientsInOneBatchAreRefused()
    {
        Store.Client first = newClientWithUcc("First Client"), second = newClientWithUcc("Second Client");
        // Different amounts let the checks below tell the two clients' orders apart.
        cartLine(first, 8000);
        cartLine(second, 9000);
        distributorSession("31", "Equity-Large Cap");
        IFA_DashboardActivity cart = launch(IFA_DashboardActivity.class,
                new Intent().putExtra("Redirection", "cart_to_dashboard"));
        RecyclerView lines = cart.findViewById(R.id.recycler_view_order_items_lumpsum);
        // At least two, since the cart lists every client's open lines and earlier lines may
        // remain.
        settle("all clients' cart", () -> lines.getChildCount() >= 2);

        // The second client's line is ticked before the first's; the test expects the refusal
        // message and only the second client's order to be placed.
        lineOf(lines, second).performClick();
        lineOf(lines, first).performClick();
        idle();
        assertTrue(shows(cart, "Bulk Order can be selected for One Client at one time.\nPlease select orders for One Client."));
        click(cart, R.id.btn_invest_now);
        settle("second client's order", () -> ordersOf(second, true).size() == 1);
        assertEquals(9000, ordersOf(second, true).get(0).amount);
        // The first client's line stays open and is never placed.
        assertEquals(1, ordersOf(first, false).size());
        assertTrue(ordersOf(first, true).isEmpty());
    }

    /** Fund list (All tab) -> scheme -> details -> Invest Now, as the distributor goes. */
    private static IFA_InvestNowActivity openInvestNow()
    {
        // Navigates first, then waits until the invest screen has loaded its minimum amount.
        IFA_InvestNowActivity invest = openInvestNow(SCHEME);
        settle("minimum amount", () -> invest.minimumInvestmentAmount != null);
        return invest;
    }

    private static IFA_InvestNowActivity openInvestNow(String code)
    {
        Store.Scheme scheme = backend.store().scheme(code);
        IFAFundList_Activity list = launch(IFAFundList_Activity.class);
        RecyclerView all = rows(list, IFA_AllFunds_Fragment.class, R.id.recycler_view_growthfund_list);
        // Waits until the scheme is among the laid-out rows; indexOf then gives its child index.
        settle("All tab", () -> names(all).contains(scheme.name));
        all.getChildAt(names(all).indexOf(scheme.name)).findViewById(R.id.linear_layout_parent).performClick();
        IFAFundDetails_Activity details = follow(list, IFAFundDetails_Activity.class);
        fragment(details, IFA_SchemeInfo_Fragment.class).getView().findViewById(R.id.btn_invest_now).performClick();
        IFA_InvestNowActivity invest = follow(details, IFA_InvestNowActivity.class);
        // Returns only once the invest screen's client list has arrived.
        settle("client list", () -> invest.Client_Name != null);
        return invest;
    }

    private static View lineOf(RecyclerView lines, Store.Client client)
    {
        for (int i = 0; i < lines.getChildCount(); i++)
        {
            if (texts(lines.getChildAt(i)).contains(client.fullName))
            {
                return lines.getChildAt(i);
            }
        }
        // Fails naming the client instead of returning null.
        throw new AssertionError(client.fullName + " has no line in the cart");
    }

    /** An open cart line, as AddToCart leaves it. */
    private static void cartLine(Store.Client client, int amount)
    {
        Store s = backend.store();
        // The store's lock is held while every field is set, so code that synchronizes on the
        // store never sees a half-filled line.
        synchronized (s)
        {
            Store.Scheme scheme = s.scheme(SCHEME);
            Store.Order o = s.newOrder();
            o.clientId = client.id;
            o.clientName = client.fullName;
            o.ucc = client.ucc;
            o.schemeCode = scheme.code;
            o.schemeName = scheme.name;
            o.type = "LUMPSUM";
            o.amount = amount;
            // Today's date as dd/MM/yyyy; the line is left unfinalized, like an open cart entry.
            o.sipStart = Store.now("dd/MM/yyyy");
        }
    }

    private static List<Store.Order> ordersOf(Store.Client client, boolean finalized)
    {
        List<Store.Order> out = new ArrayList<>();
        // Walks a copy of the list, so changes to the store's list during the loop don't affect
        // it.
        for (Store.Order o : new ArrayList<>(backend.store().orders))
        {
            if (o.clientId == client.id && o.finalized == finalized)
            {
                out.add(o);
            }
        }
        return out;
    }
}
