package app.cyberen.makewealth.IFAModule;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.cyberen.makewealth.AppTestBase;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;
import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/** The distributor's session as its login and home tiles store it, and the pickers of its screens (on a phone-sized screen). */
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public abstract class IFATestBase extends AppTestBase
{
    static final String ARN = "ARN-12345";

    /** What Login_Activity (ARN path) and a home tile store: login, token, theme, class code and fund type. */
    static SessionManager_Module distributorSession(String classCode, String fundType)
    {
        Store.Distributor d = backend.store().distributor(ARN);
        SessionManager_Module sm = new SessionManager_Module(RuntimeEnvironment.getApplication());
        sm.PutAppThemeSchemeColorOne("#1565C0");
        sm.PutClientLoginMode(d.mode);
        sm.PutDistributorLoginID(d.loginId);
        sm.PutDistributorTokenID(d.tokenId);
        sm.PutDistributorName(d.name);
        sm.PutDistributorPaymentAppUrl(backend.baseUrl() + "billing/renewal");
        sm.PutDistributorScheme_ClassCode(classCode);
        sm.PutDistributorFundType(fundType);
        return sm;
    }

    /** An onboarded client of the distributor with its own UCC (unique name, so pickers can tell it apart). */
    static Store.Client newClientWithUcc(String name)
    {
        Store s = backend.store();
        synchronized (s)
        {
            Store.Client c = s.newClient();
            c.fullName = name + " " + c.id;
            c.arn = ARN;
            c.mobile = String.valueOf(9700000000L + c.id);
            c.email = "client" + c.id + "@example.com";
            c.pan = "ABCDE" + (1000 + c.id % 9000) + "F";
            c.creationMode = "Online";
            c.ucc = s.newUcc();
            return c;
        }
    }

    /** Picks a name in the client popup that a screen opened, as a tap would (the pick lands 250 ms later). */
    static void pickInPopup(String name)
    {
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = pw.getContentView().findViewById(R.id.list_popup);
        for (int i = 0; i < list.getCount(); i++)
        {
            if (list.getItemAtPosition(i).toString().equals(name))
            {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                return;
            }
        }
        throw new AssertionError(name + " not in the client popup");
    }

    /** Waits as waitUntil does, letting the clock run (20 ms a step) so that layout passes and short delays happen. */
    static void settle(String what, BooleanSupplier condition)
    {
        waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Whether the screen has filled that field yet (e.g. its client list, loaded in the background). */
    static boolean loaded(Object screen, String field)
    {
        try
        {
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(screen) != null;
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }

    /** Every text shown under the view (visible views only). */
    static List<String> texts(View view)
    {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out)
    {
        if (v.getVisibility() != View.VISIBLE)
        {
            return;
        }
        if (v instanceof TextView)
        {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static boolean shows(Activity activity, String text)
    {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }
}
