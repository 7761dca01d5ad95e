package app.cyberen.makewealth.ClientModule.Elocker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.AppTestBase;
import app.cyberen.makewealth.ImageCropperCode.CropImageActivity;
import app.cyberen.makewealth.Pojo_Class.ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.LoginRequest_Pojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Session set up as the login chain stores it, plus the steps of the e-locker screens (real image decoding for the crop). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ElockerTestBase extends AppTestBase
{
    /** Stores the theme (as Splash does) and the account's login answer (as EnterPin_Activity / Login_Activity do). */
    protected static ArrayOfResponse login(String mode, String loginId) throws IOException
    {
        SessionManager_Module session = new SessionManager_Module(RuntimeEnvironment.getApplication());
        session.PutAppThemeSchemeColorOne(Constant_class.getRetrofitInterface_Header_Common().getPreandPostLoginResponse()
                .execute().body().getArrayOfResponse().get(0).getSchemeColor1());
        LoginRequest_Pojo request = new LoginRequest_Pojo();
        request.setLoginMode(mode);
        request.setLoginID(loginId);
        ArrayOfResponse a = Constant_class.getRetrofitInterface_Header_Common().getCommonLoginDetails(request).execute().body().getArrayOfResponse().get(0);
        session.PutClientLoginMode(a.getLoginMode());
        if (mode.equals("Client"))
        {
            session.PutClientLoginID(a.getMobileNumber());
            session.PutClientTokenID(a.getTokenId());
            session.PutClientName(a.getName());
            session.PutClientMobileNumber(a.getMobileNumber());
            session.PutClientBasicInfoID(a.getClientBasicInfoId());
        }
        else
        {
            session.PutDistributorLoginID(a.getLoginID());
            session.PutDistributorTokenID(a.getTokenId());
            session.PutDistributorName(a.getName());
        }
        return a;
    }

    /** Like waitUntil, but lets the app's delayed posts (snackbar hand-offs, 250/500 ms) run too. */
    protected static void settle(String what, BooleanSupplier condition)
    {
        waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Waits (letting delayed posts run) for the activity to start the target screen, and brings that screen up. */
    protected static <T extends Activity> T opened(Activity from, Class<T> target)
    {
        final Intent[] found = new Intent[1];
        settle("start of " + target.getSimpleName(), () -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            while (next != null && found[0] == null)
            {
                found[0] = target.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()) ? next : null;
                next = found[0] == null ? shadowOf(from).getNextStartedActivity() : null;
            }
            return found[0] != null;
        });
        return launch(target, found[0]);
    }

    /** The view of the list's row whose TextView (id) shows the text; null if none. */
    protected static View row(ListView list, int textId, String text)
    {
        if (list.getAdapter() == null)
        {
            return null;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++)
        {
            View row = list.getAdapter().getView(i, null, list);
            if (text.equals(((TextView) row.findViewById(textId)).getText().toString()))
            {
                return row;
            }
        }
        return null;
    }

    protected static boolean shows(Activity activity, String text)
    {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Picks the document type in the screen's type spinner. */
    protected static void chooseType(Activity add, String name)
    {
        Spinner types = add.findViewById(R.id.spinner_documentType);
        for (int i = 0; i < types.getCount(); i++)
        {
            if (types.getItemAtPosition(i).equals(name))
            {
                types.setSelection(i);
            }
        }
        idle();
    }

    /** The popup window shown last (null if none). */
    protected static PopupWindow popup()
    {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the entry in the client popup on screen (a PopupWindow holding list_popup). */
    protected static void chooseInPopup(String name)
    {
        ListView list = popup().getContentView().findViewById(R.id.list_popup);
        for (int i = 0; i < list.getCount(); i++)
        {
            if (list.getItemAtPosition(i).equals(name))
            {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        idle();
    }

    /** Clicks a button of the dialog on screen (AlertDialog.BUTTON_POSITIVE, ...). */
    protected static void clickDialogButton(int which)
    {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        idle();
    }

    protected static void pickAndCrop(Activity host) throws IOException
    {
        chooseAndCrop(host, false);
    }

    /**
     * The user's way through the crop screen that the host started: it offers a picker and the camera in a chooser,
     * the user picks a 300x200 picture (or, with camera, takes one: the camera writes it to the capture intent's
     * output and returns no data), taps Crop, and the crop screen's result goes back to the host.
     */
    protected static void chooseAndCrop(Activity host, boolean camera) throws IOException
    {
        ShadowActivity.IntentForResult start = shadowOf(host).getNextStartedActivityForResult();
        assertTrue(start.intent.getComponent().getClassName().equals(CropImageActivity.class.getName()));
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, start.intent).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(crop).getNextStartedActivityForResult();
        assertTrue(Intent.ACTION_CHOOSER.equals(chooser.intent.getAction()));
        assertTrue(Intent.ACTION_GET_CONTENT.equals(((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction()));
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        Uri image = Uri.fromFile(new File(crop.getCacheDir(), "picked.png"));
        if (camera)
        {
            Intent capture = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
            assertTrue(MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction()));
            image = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        }
        try (OutputStream out = crop.getContentResolver().openOutputStream(image))
        {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(crop).receiveResult(chooser.intent, Activity.RESULT_OK, camera ? null : new Intent().setData(image));
        idle();
        clickText(crop.getWindow().getDecorView(), "Crop");
        assertTrue(crop.isFinishing());
        shadowOf(host).receiveResult(start.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle();
    }

    private static boolean clickText(View view, String text)
    {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
        {
            return view.performClick();
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                if (clickText(((ViewGroup) view).getChildAt(i), text))
                {
                    return true;
                }
            }
        }
        return false;
    }
}
