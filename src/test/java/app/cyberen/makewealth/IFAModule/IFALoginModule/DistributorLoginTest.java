/*
 * Drives a distributor through a first login by ARN on a device with no PIN: splash, login, set
 * PIN, confirm PIN, then PIN entry and the dashboard. The test blanks the backend's stored PIN
 * first, so the flow has to pass through PIN setup. It then checks that the backend record and the
 * device session both hold the new PIN before unlocking.
 */
package app.cyberen.makewealth.IFAModule.IFALoginModule;

import org.junit.Test;

import app.cyberen.makewealth.IFAModule.IFADashboard.IFA_DashboardActivity;
import app.cyberen.makewealth.LoginModule.LoginSteps;
import app.cyberen.makewealth.LoginModule.Login_Activity;
import app.cyberen.makewealth.LoginModule.Splash;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;
import backend.Store;

import static org.junit.Assert.assertEquals;

public class DistributorLoginTest extends LoginSteps
{
    @Test
    public void distributorLogsInByArnSetsPinAndReachesDashboard()
    {
        Store.Distributor distributor = backend.store().distributor("ARN-12345");
        synchronized (backend.store())
        {
            // Blanking the PIN under the store's lock, the lock pinOf also takes, puts this
            // distributor back into a no-PIN state, so the flow below expects the set-PIN screens.
            distributor.pin = "";
        }
        Login_Activity login = follow(launch(Splash.class), Login_Activity.class);
        click(login, R.id.textView_arnNumber);
        // Only the digits are typed, yet the store record is keyed "ARN-12345", so the login is
        // expected to find that record from "12345".
        type(login, R.id.edtText_userArnNumber, "12345");
        click(login, R.id.btn_login);

        IFA_SetPinActivity setPin = follow(login, IFA_SetPinActivity.class);
        type(setPin, R.id.edtText_inputPin, "2468");
        click(setPin, R.id.btn_submit_pin);
        IFAConfirmPin_Activity confirm = follow(setPin, IFAConfirmPin_Activity.class);
        type(confirm, R.id.editText_confirmPin, "2468");
        click(confirm, R.id.btn_submit_pin);

        IFAEnterPin_Activity enterPin = follow(confirm, IFAEnterPin_Activity.class);
        // The record fetched before login must now hold the confirmed PIN.
        assertEquals("2468", pinOf(distributor));
        // Splash reads the distributor's PIN to open the PIN entry at the next start.
        assertEquals("2468", new SessionManager_Module(enterPin).GetDistributorLoginPIN());
        type(enterPin, R.id.edittext_VerifyPin, "2468");
        click(enterPin, R.id.btn_submit_pin);
        waitForStarted(enterPin, IFA_DashboardActivity.class);
    }
}
