/*
 * Exercises the Home section of the dashboard for the seeded onboarded client, who is signed in
 * before every test. Tests cover the header text, the back-key exit prompt, a fund-class tile, and
 * the search field. The photo tests grant permissions, tap the avatar and pick Camera or Gallery.
 * They then feed a picture back as an activity result and run the real crop screen. The test
 * passes the crop result back to the host page, then checks which Uri the avatar was drawn from
 * and which Uri the profile-photo database stored.
 */
package app.cyberen.makewealth.ClientModule.Dashboard;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.cyberen.makewealth.ClientModule.ClientSearchScheme_Activity;
import app.cyberen.makewealth.ClientModule.Dashboard_FundList.FundList_Activity;
import app.cyberen.makewealth.DBHandler_Profile_Photo;
import app.cyberen.makewealth.ImageCropperCode.CropImage;
import app.cyberen.makewealth.ImageCropperCode.CropImageActivity;
import app.cyberen.makewealth.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends DashboardTestBase
{
    @Before
    public void signInOnboarded() throws IOException
    {
        signIn(ONBOARDED);
    }

    /**
     * Reads a TextView's current text from the activity's own view tree by id.
     */
    private static String text(Activity activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsClientNameAndPan()
    {
        DashboardPage page = dashboard(null);
        assertEquals("Ravi Kumar", text(page, R.id.textView_ClientName));
        assertEquals("ABCPK1234D", text(page, R.id.textView_PanNumber));
        // Only the prefix is checked, because the rest is a visit time that changes between runs.
        assertTrue(text(page, R.id.textView_Date).startsWith("Last Visited "));
    }

    @Test
    public void backAsksBeforeLeaving()
    {
        DashboardPage page = dashboard(null);
        // A full press needs both key-down and key-up; the prompt must show while the page stays
        // open.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Are you sure you want to exit?"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void tileOpensFundListOfItsClass()
    {
        DashboardPage page = dashboard(null);
        // The DB tile must store class code 40 in the session, and the list it opens is titled
        // Debt.
        click(page, R.id.linear_layout_DB);
        FundList_Activity list = follow(page, FundList_Activity.class);
        assertEquals("40", session().GetClientScheme_ClassCode());
        assertEquals("Debt", text(list, R.id.textView_toolbarHeader));
    }

    @Test
    public void searchFieldOpensSchemeSearch()
    {
        DashboardPage page = dashboard(null);
        click(page, R.id.edtText_searchScheme);
        waitForStarted(page, ClientSearchScheme_Activity.class);
    }

    @Test
    public void pickedAndCroppedPhotoIsSavedAndShownAgain() throws IOException
    {
        DashboardPage page = choosePhotoSource("Gallery");
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        // The picked image is written to a real PNG in the cache directory, so the gallery result
        // has a readable file Uri.
        File picked = new File(page.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picked))
        {
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        // The cropped Uri is the one expected in three places: the avatar now, the database under
        // ClientBasicInfoId 1001, and the avatar after the dashboard opens again.
        String cropped = crop(page).toString();

        assertEquals(cropped, shownPhoto());
        assertEquals(cropped, new DBHandler_Profile_Photo(page).getProfilePhotofromDB(1001));
        // A fresh dashboard has to reload the photo from the database, because nothing from this
        // crop is passed to it.
        dashboard(null);
        assertEquals(cropped, shownPhoto());
    }

    /** The camera writes its picture through the app's FileProvider; the crop reads it back from there. */
    @Test
    public void cameraPhotoGoesThroughFileProvider() throws IOException
    {
        DashboardPage page = choosePhotoSource("Camera");
        ShadowActivity.IntentForResult capture = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera intent carries its own output Uri from the app's provider authority; the test
        // writes the PNG through the content resolver to that Uri.
        Uri target = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("app.cyberen.makewealth.provider", target.getAuthority());
        try (OutputStream out = page.getContentResolver().openOutputStream(target))
        {
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result has no data because the picture is already at EXTRA_OUTPUT; the page must
        // read it from there.
        shadowOf(page).receiveResult(capture.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(crop(page).toString(), shownPhoto());
    }

    @Test
    public void avatarWithoutPermissionsAsksForThemInsteadOfTheDialog()
    {
        DashboardPage page = dashboard(null);
        click(page, R.id.profile_image);
        // Without granted permissions, the avatar tap requests READ_EXTERNAL_STORAGE first and
        // shows no photo dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
    }

    private static Bitmap picture()
    {
        // A 300×200 solid blue bitmap gives the cropper a real image of known size.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        return picture;
    }

    /** Home with the permissions granted: tap the avatar and choose a row of the photo dialog. */
    private static DashboardPage choosePhotoSource(String row)
    {
        // Camera and both storage permissions are granted before launch, so the avatar tap opens
        // the dialog and not a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DashboardPage page = dashboard(null);
        click(page, R.id.profile_image);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Any row other than "Camera" picks the gallery row.
        View source = dialog.findViewById(row.equals("Camera") ? R.id.linear_camera : R.id.linear_gallery);
        source.performClick();
        idle();
        return page;
    }

    /** The crop screen that HomeFragment starts on the host: the user taps Crop and its result goes back. */
    private static Uri crop(DashboardPage page)
    {
        // The next result request must be for CropImageActivity; its intent is replayed in a real
        // crop activity, so the crop runs on the image the page chose.
        ShadowActivity.IntentForResult start = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), start.intent.getComponent().getClassName());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, start.intent).setup().get();
        View button = find(crop.getWindow().getDecorView(), "Crop");
        button.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        // The crop screen's own result intent is passed back to the page under the original
        // request, as the system would do.
        shadowOf(page).receiveResult(start.intent, Activity.RESULT_OK, result);
        idle();
        return CropImage.getActivityResult(result).getUri();
    }

    /** The Uri the avatar's bitmap was read from (the host's shadow graphics describe a bitmap by its source). */
    private static String shownPhoto()
    {
        // Reads the static avatar view; the "Bitmap for " prefix is stripped so the result
        // compares equal to the cropped Uri string.
        return shadowOf(((BitmapDrawable) HomeFragment.profile_image.getDrawable()).getBitmap()).getDescription().replace("Bitmap for ", "");
    }

    /**
     * Depth-first search in child order: returns the first TextView whose text equals the given
     * string exactly, or null when none matches.
     */
    private static View find(View view, String text)
    {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
        {
            return view;
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }
}
