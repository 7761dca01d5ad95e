/*
 * Covers the client side of login against the test backend: sign-up by OTP with PIN setup, PIN
 * reset by OTP, the suspended-services refusal at PIN unlock and at login, and input mistakes that
 * must stop each screen. Each test takes a fresh mobile number so that backend records do not
 * collide. Where an earlier sign-up is assumed, it seeds the backend with registeredClient and the
 * device with clientSession. It then reads OTPs from the backend's SMS log, and reads snackbars
 * and dialogs, to check the outcome.
 */
package app.cyberen.makewealth.LoginModule;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ClientLoginTest extends LoginSteps
{
    /**
     * The exact dialog text that both refusal tests wait for, including the space before the line
     * break.
     */
    private static final String SUSPENDED = "The services are suspended. You cannot proceed further. \nContact admin for more info.";

    @Test
    public void newClientSignsUpByOtpAndSetsPin()
    {
        String mobile = freshMobile();
        Login_Activity login = follow(launch(Splash.class), Login_Activity.class);
        type(login, R.id.edtText_userID, mobile);
        click(login, R.id.btn_login);

        OTP_Activity otp = follow(login, OTP_Activity.class);
        // The OTP is read from the backend's SMS log for this number, so the test never needs to
        // know how it is generated.
        type(otp, R.id.edtText_otpNumber, lastOtpSentTo(mobile));
        click(otp, R.id.btn_submit_otp);

        SetPin_Activity setPin = follow(otp, SetPin_Activity.class);
        type(setPin, R.id.edtText_inputPin, "4321");
        click(setPin, R.id.btn_submit_pin);
        ConfirmPin_Activity confirm = follow(setPin, ConfirmPin_Activity.class);
        type(confirm, R.id.editText_confirmPin, "4321");
        click(confirm, R.id.btn_submit_pin);

        waitForStarted(confirm, EnterPin_Activity.class);
        // The backend login record, keyed by mobile, and the device session must both hold the new
        // PIN.
        assertEquals("4321", pinOf(backend.store().clientLogins.get(mobile)));
        SessionManager_Module session = new SessionManager_Module(confirm);
        assertEquals("Client", session.GetClientLoginMode());
        assertEquals(mobile, session.GetClientMobileNumber());
        assertEquals("4321", session.GetClientLoginPin());
    }

    @Test
    public void pinUnlockMeetsTheLicenceRefusal()
    {
        String mobile = freshMobile();
        // The client exists on the backend and the device session already holds mode, mobile and
        // PIN, so EnterPin_Activity opens directly without sign-up.
        registeredClient(mobile, "2580");
        clientSession(mobile, "2580");
        EnterPin_Activity enterPin = launch(EnterPin_Activity.class);
        type(enterPin, R.id.edittext_VerifyPin, "2580");
        click(enterPin, R.id.btn_submit_pin);

        AlertDialog dialog = (AlertDialog) waitForDialog(SUSPENDED);
        // CALL_PHONE is granted before the tap, so the dialog's button can start the call intent
        // checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent call = shadowOf(enterPin).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes to the tenant's mobile number kept in the backend store.
        assertEquals("tel:" + backend.store().tenant.mobile, call.getDataString());
    }

    @Test
    public void registeredClientIsRefusedAtLoginAndCallsTheDistributor()
    {
        String mobile = freshMobile();
        registeredClient(mobile, "1357");
        // Only the theme colour is put in the session, and the login screen is launched directly
        // rather than through Splash.
        new SessionManager_Module(RuntimeEnvironment.getApplication()).PutAppThemeSchemeColorOne(backend.store().color1);
        Login_Activity login = launch(Login_Activity.class);
        type(login, R.id.edtText_userID, mobile);
        click(login, R.id.btn_login);

        AlertDialog dialog = (AlertDialog) waitForDialog(SUSPENDED);
        // Nothing may have started before the dialog is answered, which shows the login stopped at
        // the refusal.
        assertNull(shadowOf(login).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Unlike the unlock case, only the dialled number is checked here, not the intent's
        // action.
        assertEquals("tel:" + backend.store().tenant.mobile, shadowOf(login).getNextStartedActivity().getDataString());
    }

    @Test
    public void clientResetsPinByOtp()
    {
        String mobile = freshMobile();
        registeredClient(mobile, "1111");
        clientSession(mobile, "1111");
        EnterPin_Activity enterPin = launch(EnterPin_Activity.class);
        click(enterPin, R.id.textView_ResetPin);

        ResetPIN_OTP_Activity reset = follow(enterPin, ResetPIN_OTP_Activity.class);
        type(reset, R.id.edtText_otpNumber, lastOtpSentTo(mobile));
        click(reset, R.id.btn_submit_otp);
        SetPin_Activity setPin = follow(reset, SetPin_Activity.class);
        type(setPin, R.id.edtText_inputPin, "9090");
        click(setPin, R.id.btn_submit_pin);
        ConfirmPin_Activity confirm = follow(setPin, ConfirmPin_Activity.class);
        type(confirm, R.id.editText_confirmPin, "9090");
        click(confirm, R.id.btn_submit_pin);

        waitForStarted(confirm, EnterPin_Activity.class);
        // The new PIN replaces "1111" in the backend's login record for this mobile.
        assertEquals("9090", pinOf(backend.store().clientLogins.get(mobile)));
    }

    @Test
    public void mistakesAreShownAndGoNoFurther()
    {
        String mobile = freshMobile();
        registeredClient(mobile, "3030");
        clientSession(mobile, "3030");

        Login_Activity login = launch(Login_Activity.class);
        // Dropping the first digit leaves nine digits, which the login must reject as an invalid
        // mobile.
        type(login, R.id.edtText_userID, mobile.substring(1));
        click(login, R.id.btn_login);
        waitForSnackbar(login, "Enter valid Mobile Number.");

        // The intent claims "123456" was sent, so typing "654321" is a known mismatch without
        // going through login first.
        Intent sent = new Intent(RuntimeEnvironment.getApplication(), OTP_Activity.class)
                .putExtra("mobile_number", mobile).putExtra("otp_number", "123456").putExtra("login_mode", "Client");
        OTP_Activity otp = launch(OTP_Activity.class, sent);
        type(otp, R.id.edtText_otpNumber, "654321");
        click(otp, R.id.btn_submit_otp);
        waitForSnackbar(otp, "OTP Number mismatch.");

        // entered_pin carries the PIN from the set-PIN step, so confirming "4321" against "1234"
        // must fail.
        ConfirmPin_Activity confirm = launch(ConfirmPin_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConfirmPin_Activity.class).putExtra("entered_pin", "1234"));
        type(confirm, R.id.editText_confirmPin, "4321");
        click(confirm, R.id.btn_submit_pin);
        waitForSnackbar(confirm, "Entered PIN is mismatched.");

        EnterPin_Activity enterPin = launch(EnterPin_Activity.class);
        // "0303" differs from the registered "3030".
        type(enterPin, R.id.edittext_VerifyPin, "0303");
        click(enterPin, R.id.btn_submit_pin);
        waitForSnackbar(enterPin, "Invalid PIN.");

        // None of the four screens may have started another activity, and the backend PIN must
        // still be the registered one.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertNull(shadowOf(enterPin).getNextStartedActivity());
        assertEquals("3030", pinOf(backend.store().clientLogins.get(mobile)));
    }
}
