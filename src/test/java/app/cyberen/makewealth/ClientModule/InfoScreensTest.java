/*
 * Checks three information screens reached from the dashboard's More page after signing in as an
 * onboarded client. Each test taps a More entry, follows the activity that tap starts, and
 * compares what the screen shows or fires with the backend store's data or with the intents it
 * starts. The More page is opened fresh before every test, so each test begins from the same
 * place.
 */
package app.cyberen.makewealth.ClientModule;

import android.Manifest;
import android.content.Intent;
import android.text.Html;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.cyberen.makewealth.ClientModule.Dashboard.DashboardPage;
import app.cyberen.makewealth.ClientModule.Dashboard.DashboardTestBase;
import app.cyberen.makewealth.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The More section's information screens: About Us, FAQ / Terms of Service and Get in touch. */
public class InfoScreensTest extends DashboardTestBase
{
    private DashboardPage more;

    @Before
    public void openMore() throws IOException
    {
        signIn(ONBOARDED);
        more = dashboard("more");
    }

    @Test
    public void aboutUsShowsServerTextAndReturnsToMore()
    {
        click(more, R.id.linear_about_us);
        ClientAboutUs_Activity about = follow(more, ClientAboutUs_Activity.class);
        TextView details = about.findViewById(R.id.textView_aboutDetails);
        // The stored about-us text is HTML, so it is passed through Html.fromHtml and toString to
        // get the plain text a TextView shows; comparing the raw HTML would never match.
        String expected = Html.fromHtml(backend.store().aboutUs).toString();
        // The text arrives from the server after the screen opens, so the check polls until it
        // appears rather than asserting at once.
        waitUntil("about-us text", () -> details.getText().toString().equals(expected));
        assertTrue(expected.startsWith("Asha Rao Financial Services"));

        // Back should not just finish the screen: it starts DashboardPage with a Redirection extra
        // of "more", so the dashboard reopens on the same section.
        about.onBackPressed();
        assertEquals("more", waitForStarted(about, DashboardPage.class).getStringExtra("Redirection"));
    }

    @Test
    public void faqLoadsTheServersPage() throws IOException
    {
        click(more, R.id.linear_faq);
        FaqAndTOS_Activity faq = follow(more, FaqAndTOS_Activity.class);
        assertEquals("FAQs", ((TextView) faq.findViewById(R.id.textView_toolbarHeader)).getText().toString());
        WebView web = faq.findViewById(R.id.webView);
        // The WebView is handed a URL once the server replies; the shadow records the last URL
        // loaded, which stays null until then.
        waitUntil("FAQ page load", () -> shadowOf(web).getLastLoadedUrl() != null);
        // The URL is fetched again here to read the page itself, since the shadow WebView records
        // the URL but renders nothing.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream())
        {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(backend.store().faqHtml));
        }
    }

    @Test
    public void getInTouchShowsTheIfaAndCallsOrMails()
    {
        click(more, R.id.linear_getinTouch);
        GetInTouchActivity touch = follow(more, GetInTouchActivity.class);
        assertEquals("12 MG Road, Pune 411001", ((TextView) touch.findViewById(R.id.textView_address)).getText().toString());

        // CALL_PHONE is granted before the tap so the screen goes straight to starting the call
        // intent instead of stopping to request the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(touch, R.id.textView_mobileNumber);
        // getNextStartedActivity removes the intent from the queue, so the next read after the
        // email tap sees the mail intent and not this one.
        Intent call = shadowOf(touch).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9811100000", call.getDataString());
        click(touch, R.id.textView_email);
        assertEquals("mailto:asha.rao@example.com", shadowOf(touch).getNextStartedActivity().getDataString());
    }
}
