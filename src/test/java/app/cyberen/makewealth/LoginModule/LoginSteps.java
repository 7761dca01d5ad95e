package app.cyberen.makewealth.LoginModule;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.cyberen.makewealth.AppTestBase;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;
import backend.Store;

/** Steps the login tests share: fresh numbers, the backend's OTP messages, snackbars and dialogs. */
public abstract class LoginSteps extends AppTestBase
{
    private static final Random RANDOM = new Random();

    /** A 10-digit mobile number no other test uses. */
    protected static String freshMobile()
    {
        return "7" + String.format("%09d", RANDOM.nextInt(1000000000));
    }

    /** The OTP of the latest message the backend "sent" to this number. */
    protected static String lastOtpSentTo(String loginId)
    {
        Store store = backend.store();
        synchronized (store)
        {
            for (int i = store.smsLog.size() - 1; i >= 0; i--)
            {
                String sms = store.smsLog.get(i);
                if (sms.startsWith(loginId + ": your OTP is "))
                {
                    return sms.substring(sms.lastIndexOf(' ') + 1);
                }
            }
        }
        throw new AssertionError("no OTP sent to " + loginId);
    }

    /** A client who signed up earlier and set a PIN, as the backend keeps it. */
    protected static void registeredClient(String mobile, String pin)
    {
        Store store = backend.store();
        synchronized (store)
        {
            Store.ClientLogin login = new Store.ClientLogin();
            login.loginId = mobile;
            login.mobile = mobile;
            login.mode = "Client";
            login.pin = pin;
            login.tokenId = store.newToken();
            login.leadId = store.newLead(mobile).leadId;
            store.clientLogins.put(mobile, login);
        }
    }

    protected static String pinOf(Store.Account account)
    {
        synchronized (backend.store())
        {
            return account.pin;
        }
    }

    /** The app's session as the sign-up leaves it on this device (theme fetched, PIN set). */
    protected static SessionManager_Module clientSession(String mobile, String pin)
    {
        SessionManager_Module session = new SessionManager_Module(RuntimeEnvironment.getApplication());
        session.PutAppThemeSchemeColorOne(backend.store().color1);
        session.PutClientLoginMode("Client");
        session.PutClientMobileNumber(mobile);
        session.PutClientLoginID(mobile);
        session.PutClientLoginPin(pin);
        return session;
    }

    /** Texts of the snackbars on the activity's screen. */
    protected static List<String> snackbars(Activity activity)
    {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts)
    {
        if (view.getId() == android.support.design.R.id.snackbar_text)
        {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    protected static void waitForSnackbar(Activity activity, String text)
    {
        waitUntil("snackbar \"" + text + "\"", () -> snackbars(activity).contains(text));
    }

    /** Waits for a dialog showing this message, and returns it. */
    protected static Dialog waitForDialog(String message)
    {
        waitUntil("dialog \"" + message + "\"", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView text = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(android.R.id.message);
            return text != null && text.getText().toString().equals(message);
        });
        return ShadowDialog.getLatestDialog();
    }
}
