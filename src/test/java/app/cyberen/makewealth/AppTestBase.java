package app.cyberen.makewealth;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against one in-process backend replacement per test JVM.
 * Retrofit answers on OkHttp's thread and posts to the paused main looper, so every wait idles it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
    protected static Backend backend;

    @BeforeClass
    public static void startBackend()
    {
        if (backend == null)
        {
            backend = Backend.start(0);
        }
        System.setProperty("makewealth.baseUrl", backend.baseUrl());
    }

    protected static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, failing after thirty seconds. */
    protected static void waitUntil(String what, BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 30000;
        while (true)
        {
            idle();
            if (condition.getAsBoolean())
            {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException e)
            {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> type)
    {
        return launch(type, null);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent)
    {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Waits for the activity to start another screen, and returns that intent. */
    protected static Intent waitForStarted(Activity from, Class<?> target)
    {
        final Intent[] found = new Intent[1];
        waitUntil("start of " + target.getSimpleName(), () -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(target.getName()))
            {
                found[0] = next;
                return true;
            }
            if (next != null)
            {
                shadowOf(from).getNextStartedActivity();
            }
            return false;
        });
        return found[0];
    }

    /** Waits for the screen that the activity starts, and brings it up as the user would see it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> target)
    {
        return launch(target, waitForStarted(from, target));
    }

    protected static void type(Activity activity, int id, String text)
    {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id)
    {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    protected static String toast()
    {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** Whether a TextView under the view shows exactly this text (e.g. a snackbar's). */
    protected static boolean shows(View view, String text)
    {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
        {
            return true;
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                if (shows(((ViewGroup) view).getChildAt(i), text))
                {
                    return true;
                }
            }
        }
        return false;
    }
}
