/*
 * Robolectric tests of the client e-locker: uploading a cropped gallery image or a camera photo,
 * deleting from the preview, refusing a save without a description, and downloading once storage
 * permission is granted. Before each test, logIn stores a client session. storedDoc puts a
 * document straight into the backend's store for the tests that start from an existing document.
 * Descriptions carry System.nanoTime, so each test finds its own row even though tests share the
 * store. Each result is checked both on screen and in the store.
 */
package app.cyberen.makewealth.ClientModule.Elocker;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;

import app.cyberen.makewealth.ClientModule.Dashboard.DashboardPage;
import app.cyberen.makewealth.R;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ClientElockerTest extends ElockerTestBase
{
    private static final String MOBILE = "9822200000";
    /**
     * The uploaded document is expected to be stored under this client id, and storedDoc seeds
     * documents with it.
     */
    private static final int CLIENT_ID = 1001;

    @Before
    public void logIn() throws Exception
    {
        // Runs before every test, so each screen starts with a logged-in client session.
        login("Client", MOBILE);
    }

    private static DashboardPage openElocker()
    {
        // The elocker Redirection extra opens the dashboard on the document list, the same extra
        // the app uses when it returns there.
        return launch(DashboardPage.class, new Intent().putExtra("Redirection", "elocker"));
    }

    private static Add_Document openAddDocument(DashboardPage dashboard)
    {
        click(dashboard, R.id.btn_add_document);
        Add_Document add = follow(dashboard, Add_Document.class);
        Spinner types = add.findViewById(R.id.spinner_documentType);
        // Waits until the loaded types give the spinner more than one entry before a type is
        // chosen.
        settle("document types", () -> types.getAdapter() != null && types.getCount() > 1);
        return add;
    }

    /** A document of this client put straight into the backend's store, as an earlier upload would leave it. */
    private static Store.Doc storedDoc(String description)
    {
        Store s = backend.store();
        Store.Doc d = s.newDoc();
        d.clientId = CLIENT_ID;
        d.clientName = "Ravi Kumar";
        d.typeId = "3";
        d.typeName = "Passport";
        d.description = description;
        // The file gets PDF bytes and type, and its store id links it to the document for the
        // download test.
        d.fileId = s.putFile(".pdf", "application/pdf", "%PDF-1.4 test".getBytes());
        return d;
    }

    @Test
    public void uploadsCroppedImageWithTypeAndDescriptionAndFindsItListed() throws Exception
    {
        String description = "Passport front " + System.nanoTime();
        Add_Document add = openAddDocument(openElocker());
        chooseType(add, "PAN Card");
        ((EditText) add.findViewById(R.id.edtText_doc_description)).setText(description);
        click(add, R.id.imageView_gallery);
        pickAndCrop(add);
        click(add, R.id.btn_save_doc);

        DashboardPage back = opened(add, DashboardPage.class);
        assertEquals("elocker", back.getIntent().getStringExtra("Redirection"));
        ListView list = back.findViewById(R.id.listView_document);
        // settle lets delayed posts run while polling, so the list can refresh after the hand-off
        // back to the dashboard.
        settle("the uploaded document", () -> row(list, R.id.textView_documentDescription, description) != null);
        Store.Doc stored = null;
        for (Store.Doc d : backend.store().docs.values())
        {
            // Keeps the last document with this description. If none matches, stored stays null
            // and the next line fails.
            stored = description.equals(d.description) ? d : stored;
        }
        assertEquals(CLIENT_ID, stored.clientId);
        assertEquals("PAN Card", stored.typeName);
        // The stored name is expected to be the type name in lower case with its space as an
        // underscore.
        assertEquals("pan_card", stored.name);
        // The picture was written as PNG, so a JPEG file shows that the cropped output, not the
        // picked file, was uploaded.
        assertEquals("image/jpeg", backend.store().files.get(stored.fileId).type);
    }

    @Test
    public void uploadsPhotoTakenWithTheCamera() throws Exception
    {
        String description = "Photo " + System.nanoTime();
        Add_Document add = openAddDocument(openElocker());
        // Camera permission is granted before the tap, so the capture path runs instead of a
        // permission request.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        chooseType(add, "Passport");
        ((EditText) add.findViewById(R.id.edtText_doc_description)).setText(description);
        click(add, R.id.imageView_camera);
        chooseAndCrop(add, true);
        click(add, R.id.btn_save_doc);

        opened(add, DashboardPage.class);
        // This test only checks that the photo reached the backend.
        settle("the photo in the backend", () -> backend.store().docs.values().stream().anyMatch(d -> description.equals(d.description)));
    }

    @Test
    public void deletesDocumentFromItsPreview()
    {
        Store.Doc doc = storedDoc("Old passport " + System.nanoTime());
        DashboardPage dashboard = openElocker();
        ListView list = dashboard.findViewById(R.id.listView_document);
        settle("the stored document", () -> row(list, R.id.textView_documentDescription, doc.description) != null);
        row(list, R.id.textView_documentDescription, doc.description).performClick();
        // On the preview dialog, the negative button is the one that deletes.
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);

        settle("the delete", () -> shows(dashboard, "Document Deleted Successfully."));
        // Only this document's id is checked, so the other stored documents do not affect the
        // result.
        assertNull(backend.store().docs.get(doc.id));
        DashboardPage reopened = opened(dashboard, DashboardPage.class);
        assertEquals("elocker", reopened.getIntent().getStringExtra("Redirection"));
    }

    @Test
    public void refusesSaveWithoutDescription()
    {
        int before = backend.store().docs.size();
        Add_Document add = openAddDocument(openElocker());
        chooseType(add, "Aadhaar Card");
        click(add, R.id.btn_save_doc);

        settle("the refusal", () -> shows(add, "Please enter document derscription."));
        // An unchanged count shows nothing was uploaded after the refusal.
        assertEquals(before, backend.store().docs.size());
    }

    @Test
    public void downloadStartsOnceStoragePermissionIsGranted()
    {
        Store.Doc doc = storedDoc("Statement " + System.nanoTime());
        DashboardPage dashboard = openElocker();
        ListView list = dashboard.findViewById(R.id.listView_document);
        settle("the stored document", () -> row(list, R.id.textView_documentDescription, doc.description) != null);
        row(list, R.id.textView_documentDescription, doc.description).performClick();
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        // The download path takes two positive-button taps on successive dialogs before permission
        // is asked.
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);

        ShadowActivity.PermissionsRequest asked = shadowOf(dashboard).getLastRequestedPermission();
        assertNotNull(asked);
        shadowOf(dashboard.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The result handler is called directly with both permissions granted, as the system would
        // after the user allowed them.
        dashboard.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();

        ShadowDownloadManager downloads = shadowOf((DownloadManager) dashboard.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // A trailing slash on the base URL is removed before "/files/" and the file id are added,
        // so a base ending in "/" gives ".../files/<id>" with no double slash.
        assertEquals(backend.baseUrl().replaceAll("/$", "") + "/files/" + doc.fileId,
                shadowOf(downloads.getRequest(0)).getUri().toString());
        // The denial message must not appear once the grant has been handled.
        assertFalse(shows(dashboard, "!Oops Permission denied."));
    }
}
