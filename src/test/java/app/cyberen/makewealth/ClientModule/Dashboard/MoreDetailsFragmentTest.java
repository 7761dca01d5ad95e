/*
 * Covers the More section, which each test opens with the "more" redirection after a sign-in.
 * Account and orders rows lead to the preview or to onboarding, depending on whether the login
 * answer carried a UCC code. Logout empties the session keys and opens login. Feedback, share,
 * rating and version-update rows send intents, which are checked through the page's shadow.
 * Version update uses the version values stored at login; the session can change them in the
 * middle of a test.
 */
package app.cyberen.makewealth.ClientModule.Dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import app.cyberen.makewealth.ClientModule.ClientPreview_Module.PersonalDetails_Preview;
import app.cyberen.makewealth.ClientModule.MyOrders.MyOrders_Activity;
import app.cyberen.makewealth.ClientModule.OnBoardModule.Personal_Details_Activity;
import app.cyberen.makewealth.LoginModule.Login_Activity;
import app.cyberen.makewealth.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreDetailsFragmentTest extends DashboardTestBase
{
    private static final String STORE_PAGE = "details?id=app.cyberen.makewealth";

    @Test
    public void myAccountOpensPreviewForOnboardedClient() throws IOException
    {
        signIn(ONBOARDED);
        DashboardPage page = dashboard("more");
        click(page, R.id.linear_myAccount);
        waitForStarted(page, PersonalDetails_Preview.class);
        click(page, R.id.linear_layout_myOrders);
        waitForStarted(page, MyOrders_Activity.class);
    }

    @Test
    public void myAccountOpensOnboardingWithoutUcc() throws IOException
    {
        // The new client's login answer has an empty UCC code, and that is what switches My
        // Account to onboarding and blocks My Orders.
        assertEquals("", signInNewClient().getUCCCode());
        DashboardPage page = dashboard("more");
        click(page, R.id.linear_myAccount);
        waitForStarted(page, Personal_Details_Activity.class);
        click(page, R.id.linear_layout_myOrders);
        assertTrue(shows(page.getWindow().getDecorView(), "Client Onboard Not Done."));
    }

    @Test
    public void logoutClearsSessionAndOpensLogin() throws IOException
    {
        signIn(ONBOARDED);
        DashboardPage page = dashboard("more");
        click(page, R.id.linear_layout_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the positive button before the checks on the started activity
        // and the session.
        idle();
        waitForStarted(page, Login_Activity.class);
        assertTrue(page.isFinishing());
        // Logout leaves these keys as empty strings rather than the values signIn wrote.
        assertEquals("", session().GetClientTokenID());
        assertEquals("", session().GetClientBasicInfoID());
        assertEquals("", session().GetClientLoginMode());
    }

    @Test
    public void feedbackMailGoesToTheIfa() throws IOException
    {
        signIn(ONBOARDED);
        DashboardPage page = dashboard("more");
        click(page, R.id.linear_sendFeedback);
        // The started activity is a chooser; the mail intent is nested inside it under
        // EXTRA_INTENT.
        Intent mail = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The address is the IFA email that signIn stored from the login answer.
        assertEquals("mailto:asha.rao@example.com", mail.getDataString());
        assertEquals("Feedback on Make Wealth", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void shareSendsTheStoreLink() throws IOException
    {
        signIn(ONBOARDED);
        DashboardPage page = dashboard("more");
        click(page, R.id.linear_layout_share);
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/" + STORE_PAGE));
    }

    @Test
    public void rateNowOpensTheStorePage() throws IOException
    {
        signIn(ONBOARDED);
        DashboardPage page = dashboard("more");
        click(page, R.id.linear_layout_rateUs);
        // The rate dialog's "rate now" text opens the store page through the market scheme.
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_rate_now).performClick();
        assertEquals("market://" + STORE_PAGE, shadowOf(page).getNextStartedActivity().getDataString());
    }

    /** The versions stored at login are compared as numbers: equal ones mean no update, a newer current one offers it. */
    @Test
    public void versionUpdateComparesStoredVersions() throws IOException
    {
        signIn(ONBOARDED);
        DashboardPage page = dashboard("more");
        click(page, R.id.linear_layout_versionUpdate);
        // Right after signIn, the current and previous versions from the login answer are equal.
        assertTrue(shows(page.getWindow().getDecorView(), "No updates avaliable."));

        // Writing 1.1 to the shared session is enough for the page's next check to see a newer
        // current version.
        session().PutClientApp_Current_Version("1.1");
        click(page, R.id.linear_layout_versionUpdate);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(shows(offer.getWindow().getDecorView(), "New Update Avaliable"));
        ((AlertDialog) offer).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the positive button's action run before the test reads the next started activity.
        idle();
        assertEquals("market://" + STORE_PAGE, shadowOf(page).getNextStartedActivity().getDataString());
    }
}
