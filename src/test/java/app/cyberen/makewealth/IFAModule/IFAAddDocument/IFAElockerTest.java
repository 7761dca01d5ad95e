/*
 * Tests the distributor's e-locker screens. After a distributor login, one test uploads a
 * cancelled-cheque image for a client chosen from a popup, then finds it on the dashboard's
 * e-locker list and in the backend store. The other test seeds two clients with the same name and
 * checks that choosing the later one lists only that client's document. The pickClient helper
 * serves both the add-document screen and the dashboard search field.
 */
package app.cyberen.makewealth.IFAModule.IFAAddDocument;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import app.cyberen.makewealth.ClientModule.Elocker.ElockerTestBase;
import app.cyberen.makewealth.IFAModule.IFADashboard.IFA_DashboardActivity;
import app.cyberen.makewealth.R;
import backend.Store;

import static org.junit.Assert.assertEquals;

public class IFAElockerTest extends ElockerTestBase
{
    /**
     * Used both to pick in the popup and to check every listed row. The upload test also expects
     * the backend to file this client's document under client id 1001.
     */
    private static final String CLIENT = "Ravi Kumar";

    @Before
    public void logIn() throws Exception
    {
        // Runs before each test, so every screen opens on a distributor session; login is
        // inherited from ElockerTestBase.
        login("Distributor", "ARN-12345");
    }

    /** Taps the client field until the client list has come in and its popup opens, then picks the client. */
    private static void pickClient(android.app.Activity screen, int field)
    {
        // Returning true ends the wait. popup() is tested for null before isShowing, since no
        // popup exists until one has been built.
        settle("the client popup", () -> {
            screen.findViewById(field).performClick();
            return popup() != null && popup().isShowing();
        });
        chooseInPopup(CLIENT);
        // Waits until the field reads exactly CLIENT, so a caller can save or search knowing the
        // choice has been applied.
        settle("the chosen client", () -> CLIENT.equals(((TextView) screen.findViewById(field)).getText().toString()));
    }

    @Test
    public void uploadsForChosenClientAndFindsItUnderThatClient() throws Exception
    {
        // The nanoTime suffix makes the description unique for each run. This lets the row lookup
        // and the store scan below find only this upload, even when earlier documents remain.
        String description = "Cheque " + System.nanoTime();
        // The "elocker" redirection opens the dashboard on its e-locker section, where the
        // add-document button sits; the same extra is checked on the way back.
        IFA_DashboardActivity dashboard = launch(IFA_DashboardActivity.class, new Intent().putExtra("Redirection", "elocker"));
        click(dashboard, R.id.btn_add_document);
        IFA_AddDocument add = follow(dashboard, IFA_AddDocument.class);
        Spinner types = add.findViewById(R.id.spinner_documentType);
        // Requires a count above one, so that more than the first entry has loaded before a type
        // is chosen.
        settle("document types", () -> types.getAdapter() != null && types.getCount() > 1);
        pickClient(add, R.id.edtText_clientName);
        chooseType(add, "Cancelled Cheque");
        ((EditText) add.findViewById(R.id.edtText_doc_description)).setText(description);
        // The camera tap and pickAndCrop together supply the image that is saved with the
        // document.
        click(add, R.id.imageView_camera);
        pickAndCrop(add);
        click(add, R.id.btn_save_doc);

        // Saving starts the dashboard again; opened returns that new activity.
        IFA_DashboardActivity back = opened(add, IFA_DashboardActivity.class);
        assertEquals("elocker", back.getIntent().getStringExtra("Redirection"));
        // Narrows the returned dashboard's list to the same client through its search field.
        pickClient(back, R.id.edtText_searchClientName);
        ListView list = back.findViewById(R.id.listView_document);
        // Polls until a row carrying the unique description appears. The row is fetched again on
        // the next line, because settle keeps only a boolean.
        settle("the document under " + CLIENT, () -> row(list, R.id.textView_documentDescription, description) != null);
        View row = row(list, R.id.textView_documentDescription, description);
        assertEquals(CLIENT, ((TextView) row.findViewById(R.id.textView_clientName)).getText().toString());
        assertEquals("Cancelled Cheque", ((TextView) row.findViewById(R.id.textView_documentType)).getText().toString());
        // Every row must name CLIENT, not just the new one, which shows the list is filtered to
        // the chosen client.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
        {
            View other = list.getAdapter().getView(i, null, list);
            assertEquals(CLIENT, ((TextView) other.findViewById(R.id.textView_clientName)).getText().toString());
        }
        // Starts at 0, so if no stored document has the description, the assert reports 0. When
        // several match, the loop keeps the last one.
        int clientId = 0;
        for (Store.Doc d : backend.store().docs.values())
        {
            clientId = description.equals(d.description) ? d.clientId : clientId;
        }
        assertEquals(1001, clientId);
    }

    @Test
    public void theSecondOfTwoSameNamedClientsShowsItsOwnDocuments()
    {
        // A unique name means only the two clients seeded here match it in the popup.
        String name = "Twin " + System.nanoTime();
        Store s = backend.store();
        Store.Doc[] docs = new Store.Doc[2];
        // The store's lock is held while both clients and their documents are created, so code
        // that synchronizes on the store sees them added together.
        synchronized (s)
        {
            // The two passes give two clients with the same name and ARN; docs[1] belongs to the
            // one created second.
            for (int k = 0; k < 2; k++)
            {
                Store.Client c = s.newClient();
                c.fullName = name;
                c.arn = "ARN-12345";
                docs[k] = s.newDoc();
                docs[k].clientId = c.id;
                docs[k].clientName = name;
                docs[k].description = "Deed " + k + " " + System.nanoTime();
                // Each document gets a small PDF body stored through putFile; the returned id
                // links the file to the document.
                docs[k].fileId = s.putFile(".pdf", "application/pdf", "%PDF-1.4 test".getBytes());
            }
        }
        IFA_DashboardActivity dashboard = launch(IFA_DashboardActivity.class, new Intent().putExtra("Redirection", "elocker"));
        // Same poll as pickClient, but done inline so the entry can be chosen by position, because
        // the two entries share one label.
        settle("the client popup", () -> {
            dashboard.findViewById(R.id.edtText_searchClientName).performClick();
            return popup() != null && popup().isShowing();
        });
        ListView names = popup().getContentView().findViewById(R.id.list_popup);
        // Stays -1 if the name is missing, and getView then fails. Otherwise the loop keeps the
        // highest matching index: with matches at 3 and 5, last is 5, which the test takes to be
        // the second client.
        int last = -1;
        for (int i = 0; i < names.getCount(); i++)
        {
            last = name.equals(names.getItemAtPosition(i)) ? i : last;
        }
        // Dispatches the click with a freshly built row view, using the index as both position and
        // id.
        names.performItemClick(names.getAdapter().getView(last, null, names), last, last);
        ListView list = dashboard.findViewById(R.id.listView_document);
        // Passes only once docs[1] is listed and docs[0] is not, so a list filtered by name alone
        // would fail here.
        settle("only the second client's document", () -> row(list, R.id.textView_documentDescription, docs[1].description) != null
                && row(list, R.id.textView_documentDescription, docs[0].description) == null);
    }
}
