/*
 * Tests the leads and client lists opened from the dashboard's counts. signUp calls the OTP
 * endpoints directly, as the login screens would, to create a lead. Another test turns such a lead
 * into a client with createClient and expects it in the client list and gone from the leads. A bad
 * token must give both lists their no-record view.
 */
package app.cyberen.makewealth.IFAModule.IFAHomeModule;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import java.io.IOException;
import java.util.Random;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.IFAModule.IFADashboard.DistributorTestBase;
import app.cyberen.makewealth.IFAModule.IFADashboard.IFA_DashboardActivity;
import app.cyberen.makewealth.Pojo_Class.ClientCreation_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.LoginRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.NewUser_OTPRequest_Pojo;
import app.cyberen.makewealth.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The home counts open the distributor's leads and clients. */
public class ClientLists_Test extends DistributorTestBase
{
    /**
     * Supplies per-run mobile numbers, names and PANs, so repeated runs don't collide with earlier
     * records.
     */
    private final Random random = new Random();
    /**
     * One client for all direct API calls made by this instance.
     */
    private final RetrofitInterface api = Constant_class.getRetrofitInterface_Header_Common();

    /** Signs a client up as Login_Activity and OTP_Activity do; returns the LeadId. */
    private String signUp(String mobile) throws IOException
    {
        LoginRequest_Pojo request = new LoginRequest_Pojo();
        request.setLoginMode("Client");
        request.setLoginID(mobile);
        NewUser_OTPRequest_Pojo otp = new NewUser_OTPRequest_Pojo();
        otp.setMobileNumber(mobile);
        // The OTP in the request's answer goes straight into registration, standing in for the
        // user typing it.
        otp.setOTP(api.getClientOTP(request).execute().body().getArrayOfResponse().get(0).getOTP());
        // The first entry's LeadId links the lead to a later createClient call.
        return api.registerClient(otp).execute().body().getArrayOfResponse().get(0).getLeadId();
    }

    private static boolean shows(Activity screen, int listId, String text)
    {
        RecyclerView list = screen.findViewById(listId);
        // A list with no adapter yet counts as not showing the text, so waitUntil keeps polling.
        return list.getAdapter() != null && shows(list, text);
    }

    @Test
    public void leadFromClientSignUpIsListed() throws IOException
    {
        // 100000000 plus up to 899999998 is always nine digits, so the number has ten characters:
        // nextInt giving 5 yields "7100000005".
        String mobile = "7" + (100000000 + random.nextInt(899999999));
        signUp(mobile);
        IFA_DashboardActivity dashboard = enterPin();
        click(dashboard, R.id.linear_layout_leadCounts);
        ClientLeads_Activity leads = follow(dashboard, ClientLeads_Activity.class);
        waitUntil("the lead", () -> shows(leads, R.id.recyclerView_clientLeads, mobile));
    }

    @Test
    public void onboardedClientIsListedAndLeavesTheLeads() throws IOException
    {
        // Same scheme with a leading 8.
        String mobile = "8" + (100000000 + random.nextInt(899999999));
        String name = "Nila Client" + random.nextInt(100000);
        ClientCreation_RequestPojo client = new ClientCreation_RequestPojo();
        client.setLeadId(signUp(mobile));
        client.setFullName(name);
        client.setMobileNo(mobile);
        client.setEmailId(mobile + "@example.com");
        // Four fixed letters, one random letter, four digits from 1000 to 9999 and K: always ten
        // characters.
        client.setPANNo("NILA" + (char) ('A' + random.nextInt(26)) + (1000 + random.nextInt(9000)) + "K");
        client.setAPIFlag(0);
        // A "0" flag is the success answer this test requires before it checks the screens.
        assertEquals("0", api.createClient(client).execute().body().getFlag());

        IFA_DashboardActivity dashboard = enterPin();
        click(dashboard, R.id.linear_layout_clientCounts);
        ClientList_Activity clients = follow(dashboard, ClientList_Activity.class);
        waitUntil("the client list", () -> ((RecyclerView) clients.findViewById(R.id.recyclerView_clientList)).getAdapter() != null);
        // Typing the name filters the list first, so the row is looked for among matching clients.
        type(clients, R.id.edtText_searchClientName, name);
        waitUntil("the client", () -> shows(clients, R.id.recyclerView_clientList, name));

        // The dashboard is still alive behind the client list, so its lead count can be tapped
        // again.
        click(dashboard, R.id.linear_layout_leadCounts);
        ClientLeads_Activity leads = follow(dashboard, ClientLeads_Activity.class);
        // Either a loaded list or the no-record view ends the wait, since creating the client may
        // leave the leads empty.
        waitUntil("the leads", () -> ((RecyclerView) leads.findViewById(R.id.recyclerView_clientLeads)).getAdapter() != null
                || leads.findViewById(R.id.relative_no_record).getVisibility() == View.VISIBLE);
        // Holds in both outcomes: shows returns false when the list never got an adapter.
        assertFalse(shows(leads, R.id.recyclerView_clientLeads, mobile));
    }

    @Test
    public void listsAnswerOnlyTheDistributorsOwnToken()
    {
        // Replaces the token the base class stored, so both lists request with an unknown token.
        session.PutDistributorTokenID("not-a-token");
        ClientList_Activity clients = launch(ClientList_Activity.class);
        // Each list must end on its no-record view rather than showing rows.
        waitUntil("the refusal", () -> clients.findViewById(R.id.relative_no_record).getVisibility() == View.VISIBLE);
        ClientLeads_Activity leads = launch(ClientLeads_Activity.class);
        waitUntil("the refusal", () -> leads.findViewById(R.id.relative_no_record).getVisibility() == View.VISIBLE);
    }
}
