package app.cyberen.makewealth.LoginModule;

import org.junit.Test;

import app.cyberen.makewealth.AppTestBase;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SplashTest extends AppTestBase
{
    @Test
    public void fetchesThemeAndOpensLoginWithoutSession()
    {
        Splash splash = launch(Splash.class);
        waitForStarted(splash, Login_Activity.class);
        assertFalse(new SessionManager_Module(splash).GetAppThemeSchemeColorOne().isEmpty());
    }
}
