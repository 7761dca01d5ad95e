/*
 * Brings each distributor test to the state just after login. Before every test it sets the
 * distributor's PIN on the backend, then fills a SessionManager_Module from the pre/post-login,
 * common-login and payment-info endpoints. The calls are synchronous, so the session is complete
 * before the test body runs. Subclasses read or overwrite session and call enterPin to go through
 * the PIN screen to the dashboard.
 */
package app.cyberen.makewealth.IFAModule.IFADashboard;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppTestBase;
import app.cyberen.makewealth.IFAModule.IFALoginModule.IFAEnterPin_Activity;
import app.cyberen.makewealth.Pojo_Class.ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.LoginRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.PaymentInfo_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.UpdatePINRequest_Pojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

/**
 * Starts each test where a distributor stands after logging in: the seeded distributor's PIN set
 * through Login/SetPIN (as the set-PIN screens do), and the session holding what Splash and
 * Login_Activity's ARN path store, from the same endpoints.
 */
public abstract class DistributorTestBase extends AppTestBase
{
    /**
     * Identifies the seeded distributor in every request made here and in the subclasses.
     */
    protected static final String ARN = "ARN-12345";
    /**
     * Set on the server in storeLoginSession and typed again in enterPin, so one value serves
     * both.
     */
    protected static final String PIN = "2468";

    /**
     * Written anew before each test. Subclasses read it for expected values or overwrite entries,
     * such as the token.
     */
    protected SessionManager_Module session;

    /**
     * Each call uses execute(), so an IO failure or a null body throws and fails setup before the
     * test runs.
     */
    @Before
    public void storeLoginSession() throws IOException
    {
        RetrofitInterface api = Constant_class.getRetrofitInterface_Header_Common();
        UpdatePINRequest_Pojo pin = new UpdatePINRequest_Pojo();
        pin.setLoginID(ARN);
        pin.setLoginMode("Distributor");
        pin.setPIN(PIN);
        // Sent before the login-details call, whose first entry supplies the PIN that is stored in
        // the session.
        api.getUpdatedPin(pin).execute();

        session = new SessionManager_Module(RuntimeEnvironment.getApplication());
        // Only the first entry's colour is kept; an empty array makes get(0) throw.
        session.PutAppThemeSchemeColorOne(api.getPreandPostLoginResponse().execute().body().getArrayOfResponse().get(0).getSchemeColor1());
        LoginRequest_Pojo login = new LoginRequest_Pojo();
        login.setLoginMode("Distributor");
        login.setLoginID(ARN);
        ArrayOfResponse d = api.getCommonLoginDetails(login).execute().body().getArrayOfResponse().get(0);
        // Login_Activity stores these before it opens IFAEnterPin_Activity (the subscription
        // values are stored again by IFAEnterPin_Activity itself).
        PaymentInfo_ArrayOfResponse licence = api.getPaymentInfoResponse().execute().body().getArrayOfResponse().get(0);
        // Only the first ten characters are parsed, as an ISO date, so any time part after them is
        // dropped.
        LocalDate doj = LocalDate.parse(licence.getDOJ().substring(0, 10)), doe = LocalDate.parse(licence.getDOE().substring(0, 10));
        // Counting starts at the later of joining day and today, so a licence that hasn't begun
        // yet counts its whole length.
        LocalDate from = doj.isAfter(LocalDate.now()) ? doj : LocalDate.now();
        // Days left until expiry: a DOE 30 days after today stores "30", and an expired licence
        // gives a negative number.
        session.PutDistributorDateDifference(String.valueOf(ChronoUnit.DAYS.between(from, doe)));
        // Stored as dd/MM/yyyy, the form the dashboard test compares the renewal popup's expiry
        // text against.
        session.PutDistributorDOE(doe.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        session.PutDistributorPaymentAppUrl(licence.getPaymentLink());
        // The remaining values are copied one setter each from the first entry of the common-login
        // answer.
        session.PutDistributorLoginID(d.getLoginID());
        session.PutDistributorTokenID(d.getTokenId());
        session.PutClientLoginMode(d.getLoginMode());
        session.PutDistributorName(d.getName());
        session.PutDistributorLoginPIN(d.getPIN());
        session.PutDistributorEmailID(d.getEmailID());
        session.PutDistributorMobileNumber(d.getMobileNumber());
        session.PutDistrobutorEUINNumber(d.getEUINNumber());
        session.PutDistributorLoginTime(d.getLoginTime());
        session.PutDistributorTotalClients(d.getTotalClient());
        session.PutDistributorTotalLeads(d.getTotalLeads());
        session.PutClientApp_Current_Version(d.getCurrentVersion());
        session.PutClientApp_Previous_Version(d.getPreviousVersion());
    }

    /** Enters the PIN on IFAEnterPin_Activity and brings up the dashboard it opens. */
    protected IFA_DashboardActivity enterPin()
    {
        // Relies on the PIN set in storeLoginSession; typing anything else would not reach the
        // dashboard.
        IFAEnterPin_Activity pinScreen = launch(IFAEnterPin_Activity.class);
        type(pinScreen, R.id.edittext_VerifyPin, PIN);
        click(pinScreen, R.id.btn_submit_pin);
        // follow returns the dashboard activity that the PIN screen started.
        return follow(pinScreen, IFA_DashboardActivity.class);
    }
}
