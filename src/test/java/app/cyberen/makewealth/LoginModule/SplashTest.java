/*
 * These Robolectric tests check how Splash starts and where it routes. With no saved session,
 * Splash saves the backend's theme colour and opens Login_Activity. A saved Client or Distributor
 * session opens that mode's PIN screen. An HTTP 500, an unreachable base URL or a missing network
 * shows a Retry panel, and Retry goes on once the cause is removed. The tests change shared state:
 * the "makewealth.baseUrl" system property, the session values and the shadow
 * ConnectivityManager's active network.
 */
package app.cyberen.makewealth.LoginModule;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import app.cyberen.makewealth.AppTestBase;
import app.cyberen.makewealth.IFAModule.IFALoginModule.IFAEnterPin_Activity;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTestBase
{
    @Test
    public void fetchesThemeAndOpensLoginWithoutSession()
    {
        Splash splash = launch(Splash.class);
        waitForStarted(splash, Login_Activity.class);
        // Login_Activity must have started and the stored colour must equal the store's color1, so
        // Splash fetched the theme before it routed.
        assertEquals(backend.store().color1, new SessionManager_Module(splash).GetAppThemeSchemeColorOne());
    }

    @Test
    public void opensPinEntryForASavedSession()
    {
        // Session values are written before launch, since the expected screen depends on the saved
        // login mode.
        SessionManager_Module session = new SessionManager_Module(RuntimeEnvironment.getApplication());
        session.PutClientLoginMode("Client");
        session.PutClientMobileNumber("9822200000");
        session.PutClientLoginPin("1234");
        waitForStarted(launch(Splash.class), EnterPin_Activity.class);

        // Switching only the mode, ID and PIN makes the next launch route to the distributor PIN
        // screen instead of the client one.
        session.PutClientLoginMode("Distributor");
        session.PutDistributorLoginID("ARN-12345");
        session.PutDistributorLoginPIN("2468");
        waitForStarted(launch(Splash.class), IFAEnterPin_Activity.class);
    }

    @Test
    public void failedThemeRequestsOfferRetry() throws Exception
    {
        // Port 0 takes any free loopback port, and the handler answers every path with status 500
        // and no body (length -1).
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        broken.start();
        try
        {
            // A server error, then no server at all: each time the splash offers Retry.
            System.setProperty("makewealth.baseUrl", "http://localhost:" + broken.getAddress().getPort() + "/");
            Splash failed = launch(Splash.class);
            waitUntil("retry panel", () -> failed.findViewById(R.id.relative_no_internet).getVisibility() == View.VISIBLE);
            // Stopping the server leaves the same URL with nothing listening, so this launch fails
            // on the connection rather than on an HTTP status.
            broken.stop(0);
            Splash splash = launch(Splash.class);
            waitUntil("retry panel with no server", () -> splash.findViewById(R.id.relative_no_internet).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, splash.findViewById(R.id.relative_splash_content).getVisibility());

            // Pointing the property back at the working backend before pressing Retry lets the
            // retry reach it and route to login.
            System.setProperty("makewealth.baseUrl", backend.baseUrl());
            click(splash, R.id.btn_retry);
            waitForStarted(splash, Login_Activity.class);
        }
        finally
        {
            // Restoring the property even when an assertion fails keeps later tests off the dead
            // port.
            System.setProperty("makewealth.baseUrl", backend.baseUrl());
        }
    }

    @Test
    public void offlineScreensOfferRetry()
    {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original NetworkInfo is kept so the test can go back online; a null active network
        // stands for offline.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Splash splash = launch(Splash.class);
        // The test asserts without waiting, so the panel must already be showing when launch
        // returns.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.relative_no_internet).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.relative_splash_content).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(splash, R.id.btn_retry);
        Login_Activity login = follow(splash, Login_Activity.class);

        // Going offline after reaching Login and then pressing login makes the screen swap its
        // form for the offline panel; Retry brings the form back once the network is back.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        type(login, R.id.edtText_userID, "9822200000");
        click(login, R.id.btn_login);
        assertEquals(View.VISIBLE, login.findViewById(R.id.relative_no_internet).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.parent_relative).getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(login, R.id.btn_retry);
        assertEquals(View.VISIBLE, login.findViewById(R.id.parent_relative).getVisibility());
    }
}
