/*
 * Checks two settings reached from the distributor dashboard's More tab: saving BSE credentials
 * and changing the PIN. Each test starts from more(), which unlocks the dashboard through the base
 * class's enterPin and switches tabs. It then follows the screen that opens and reads the
 * backend's distributor record under ARN to see what was stored.
 */
package app.cyberen.makewealth.IFAModule.IFAMore_module;

import org.junit.Test;

import app.cyberen.makewealth.IFAModule.IFADashboard.DistributorTestBase;
import app.cyberen.makewealth.IFAModule.IFADashboard.IFA_DashboardActivity;
import app.cyberen.makewealth.R;

import static org.junit.Assert.assertEquals;

/** The distributor's own settings, opened from the dashboard's More section. */
public class IFAMoreScreensTest extends DistributorTestBase
{
    /**
     * Returns the dashboard itself, because More is a tab of the same activity and the settings
     * screens are followed from it.
     */
    private IFA_DashboardActivity more()
    {
        IFA_DashboardActivity dashboard = enterPin();
        click(dashboard, R.id.navigation_more);
        return dashboard;
    }

    @Test
    public void bseCredentialsAreSaved()
    {
        IFA_DashboardActivity dashboard = more();
        click(dashboard, R.id.textView_bseCredentials);
        IFABse_Credentials_Activity bse = follow(dashboard, IFABse_Credentials_Activity.class);
        type(bse, R.id.edtText_member_id, "10234");
        type(bse, R.id.edtText_login_id, "1023401");
        type(bse, R.id.edtText_member_password, "s3cret@BSE");
        click(bse, R.id.btn_update_credentials);
        // The toast is awaited before the store is read, so the assertions run only after the app
        // has had the backend's answer.
        waitUntil("the answer", () -> "BSE Credentials Updated Successfully.".equals(toast()));
        backend.Store.Distributor d = backend.store().distributor(ARN);
        assertEquals("10234", d.bseMemberId);
        assertEquals("1023401", d.bseLoginId);
        assertEquals("s3cret@BSE", d.bsePassword);
    }

    @Test
    public void changingThePinStoresTheNewOneOnlyWhenConfirmed()
    {
        IFA_DashboardActivity dashboard = more();
        click(dashboard, R.id.textView_changePin);
        IFA_ChangePIN_Activity change = follow(dashboard, IFA_ChangePIN_Activity.class);
        type(change, R.id.edtText_inputPin, "1357");
        click(change, R.id.btn_submit_pin);
        IFA_FinalPINUpdate_Activity confirm = follow(change, IFA_FinalPINUpdate_Activity.class);

        // A confirmation that differs from "1357" must leave the stored PIN at the base class's
        // PIN, and the same screen stays open for the matching retry.
        type(confirm, R.id.editText_confirmPin, "1358");
        click(confirm, R.id.btn_submit_pin);
        assertEquals(PIN, backend.store().distributor(ARN).pin);

        type(confirm, R.id.editText_confirmPin, "1357");
        click(confirm, R.id.btn_submit_pin);
        // Only the matching confirmation returns to the dashboard with a toast and the new PIN
        // stored.
        waitForStarted(confirm, IFA_DashboardActivity.class);
        assertEquals("PIN Updated Successfully.", toast());
        assertEquals("1357", backend.store().distributor(ARN).pin);
    }
}
