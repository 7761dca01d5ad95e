/*
 * Drives IFA_DashboardActivity after PIN entry. It checks the home name and counts against the
 * backend store, and the licence popup and banner that lead to the billing page. It also checks
 * that home tiles and More rows start their screens, that the Redirection extra picks the section,
 * and that a permission answer reaches the cart section. section() reads the fragment in
 * frame_container, which is how each test tells which section is showing.
 */
package app.cyberen.makewealth.IFAModule.IFADashboard;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.cyberen.makewealth.AppPayment_Activity;
import app.cyberen.makewealth.IFAModule.AMC_MappingModule.AMC_Mapping_Activity;
import app.cyberen.makewealth.IFAModule.DistributorSearchScheme_Activity;
import app.cyberen.makewealth.IFAModule.IFADashboard_FundList.IFAFundList_Activity;
import app.cyberen.makewealth.IFAModule.IFAMore_module.IFABse_Credentials_Activity;
import app.cyberen.makewealth.IFAModule.IFAMore_module.IFAUCC_UploadActivity;
import app.cyberen.makewealth.IFAModule.IFAMore_module.IFA_ChangePIN_Activity;
import app.cyberen.makewealth.IFAModule.IFAMyOrder.IFAOrder_HistoryActivity;
import app.cyberen.makewealth.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IFA_DashboardActivityTest extends DistributorTestBase
{
    private static String text(Activity a, int id)
    {
        // Throws ClassCastException if the id isn't a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Fragment section(IFA_DashboardActivity dashboard)
    {
        // Returns whatever fragment currently occupies frame_container, or null if none.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @Test
    public void pinOpensHomeWithCounts()
    {
        // Counts only leads without a clientId. With 5 leads of which 2 have one, the expected
        // text is "3". The count is taken before the PIN is entered.
        int leads = 0;
        for (backend.Store.Lead l : backend.store().leads)
        {
            leads += l.clientId == null ? 1 : 0;
        }
        IFA_DashboardActivity dashboard = enterPin();
        assertTrue(section(dashboard) instanceof IFA_HomeFragment);
        assertEquals("Asha Rao", text(dashboard, R.id.textView_IFAName));
        // Compared as text against the number of clients the store holds for this ARN.
        assertEquals(String.valueOf(backend.store().clientsOf(ARN).size()), text(dashboard, R.id.textView_clientCounts));
        assertEquals(String.valueOf(leads), text(dashboard, R.id.textView_leadCounts));
    }

    @Test
    public void refusedLicenceShowsRenewalPopupWhosePaymentOpensTheBillingPage() throws Exception
    {
        // Relies on the latest dialog after PIN entry being the renewal popup for the seeded
        // licence.
        IFA_DashboardActivity dashboard = enterPin();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // The popup's expiry must equal the session DOE, which the base class formats as
        // dd/MM/yyyy.
        assertEquals(session.GetDistributorDOE(), ((TextView) popup.findViewById(R.id.textView_expDate)).getText().toString());
        popup.findViewById(R.id.textView_payment).performClick();
        // Tapping payment closes the popup before the payment screen starts.
        assertFalse(popup.isShowing());

        AppPayment_Activity payment = follow(dashboard, AppPayment_Activity.class);
        // The billing URL is read from the WebView's last load, not from the intent.
        String url = shadowOf((WebView) payment.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL doubles as the failure message. It must sit on the test backend's base URL and
        // end with the renewal path.
        assertTrue(url, url.startsWith(backend.baseUrl()) && url.endsWith("/billing/renewal"));
        // Fetches the page over the network from the backend; try-with-resources closes the
        // stream.
        try (InputStream page = new URL(url).openStream())
        {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("unpaid"));
        }

        // Once answered, the popup gives way to the banner, whose link opens the same page.
        IFA_DashboardActivity again = launch(IFA_DashboardActivity.class);
        // A fresh launch now shows the second-line banner instead of the popup.
        assertEquals(View.VISIBLE, again.findViewById(R.id.linearLayout_secondLine).getVisibility());
        click(again, R.id.textView_clickHere);
        // The banner's link must carry, as its paymentUrl extra, the very URL the WebView loaded.
        assertEquals(url, waitForStarted(again, AppPayment_Activity.class).getStringExtra("paymentUrl"));
    }

    @Test
    public void homeTilesOpenTheFundListAndTheSearch()
    {
        IFA_DashboardActivity dashboard = enterPin();
        click(dashboard, R.id.linear_layout_equity_MC);
        waitForStarted(dashboard, IFAFundList_Activity.class);
        // The tile stores its class code in the session before the fund list opens.
        assertEquals("32", session.GetDistributor_ClassCode());
        click(dashboard, R.id.edtText_searchScheme);
        waitForStarted(dashboard, DistributorSearchScheme_Activity.class);
    }

    @Test
    public void moreOpensEachOfItsScreens()
    {
        IFA_DashboardActivity dashboard = enterPin();
        click(dashboard, R.id.navigation_more);
        assertTrue(section(dashboard) instanceof IFA_MoreFragment);
        // rows and screens are parallel arrays: row i must start screens[i], so both arrays change
        // together.
        int[] rows = {R.id.textView_orderHistory, R.id.textView_amcMapping, R.id.textView_bseCredentials, R.id.textView_uccUpload, R.id.textView_changePin};
        Class<?>[] screens = {IFAOrder_HistoryActivity.class, AMC_Mapping_Activity.class, IFABse_Credentials_Activity.class, IFAUCC_UploadActivity.class, IFA_ChangePIN_Activity.class};
        for (int i = 0; i < rows.length; i++)
        {
            click(dashboard, rows[i]);
            waitForStarted(dashboard, screens[i]);
            // Takes the started intent off the shadow's queue, so one left by this row can't
            // satisfy the next row's check.
            shadowOf(dashboard).getNextStartedActivity();
        }
    }

    @Test
    public void redirectionOpensTheNamedSection()
    {
        // Parallel to sections: each redirection value must open the fragment at the same index.
        String[] values = {"more", "elocker", "cart_to_dashboard", "calc"};
        Class<?>[] sections = {IFA_MoreFragment.class, IFA_ELockerFragment.class, IFA_OrderCartFragment.class, IFA_CalculatorFragment.class};
        for (int i = 0; i < values.length; i++)
        {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), IFA_DashboardActivity.class).putExtra("Redirection", values[i]);
            // The value is the failure message, so a mismatch names the redirection that failed.
            assertEquals(values[i], sections[i], section(launch(IFA_DashboardActivity.class, intent)).getClass());
        }
    }

    @Test
    public void permissionAnswersReachTheSectionThatAsked()
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IFA_DashboardActivity.class).putExtra("Redirection", "cart_to_dashboard");
        IFA_DashboardActivity dashboard = launch(IFA_DashboardActivity.class, intent);
        // Grants CALL_PHONE on the shadow application, so the cart can act on the answer by
        // placing a call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Invokes the activity's callback directly, as the system would, with the cart's
        // REQUEST_CALL code; the test expects the activity to hand it to the cart fragment.
        dashboard.onRequestPermissionsResult(IFA_OrderCartFragment.REQUEST_CALL, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next;
        // Skips started intents until an ACTION_CALL or the end of the queue; next is null if no
        // call was started.
        while ((next = shadowOf(dashboard).getNextStartedActivity()) != null && !Intent.ACTION_CALL.equals(next.getAction()))
        {
            // skips what the cart started on opening
        }
        // The null test comes first, so a missing call fails the assert rather than throwing
        // NullPointerException. The data must be a tel: URI.
        assertTrue(next != null && next.getData().toString().startsWith("tel:"));
    }
}
