/*
 * Helpers shared by the dashboard tests. They build a client session from the test backend's
 * answers and then open DashboardPage on it. signIn makes two calls: the pre/post-login call
 * supplies the theme colour, and the login call supplies the client's keys. signInNewClient first
 * registers a fresh mobile number through the OTP calls and then goes through signIn. Tests call a
 * sign-in helper before dashboard(), because the screens read the session when they start.
 */
package app.cyberen.makewealth.ClientModule.Dashboard;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppTestBase;
import app.cyberen.makewealth.Pojo_Class.ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.LoginRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.NewUser_OTPRequest_Pojo;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

/**
 * The client's session as the login chain stores it (Splash's theme, then EnterPin_Activity's keys from the
 * server's login answer; the licence gate stops the real chain before the dashboard), and the dashboard opened on it.
 */
public abstract class DashboardTestBase extends AppTestBase
{
    /** The seeded onboarded client (ClientBasicInfoId 1001, UCC 10000001). */
    protected static final String ONBOARDED = "9822200000";

    /**
     * Each call wraps the application context again; tests use it to read back what signIn stored.
     */
    protected static SessionManager_Module session()
    {
        return new SessionManager_Module(RuntimeEnvironment.getApplication());
    }

    protected static ArrayOfResponse signIn(String mobile) throws IOException
    {
        RetrofitInterface api = Constant_class.getRetrofitInterface_Header_Common();
        SessionManager_Module s = session();
        // Only the first entry's scheme colour is stored, as the theme step does before login.
        s.PutAppThemeSchemeColorOne(api.getPreandPostLoginResponse().execute().body().getArrayOfResponse().get(0).getSchemeColor1());
        LoginRequest_Pojo request = new LoginRequest_Pojo();
        request.setLoginMode("Client");
        request.setLoginID(mobile);
        // The client's keys come from the first entry of the login answer and are written one by
        // one in the order below.
        ArrayOfResponse a = api.getCommonLoginDetails(request).execute().body().getArrayOfResponse().get(0);
        s.PutClientLoginID(a.getMobileNumber());
        s.PutClientTokenID(a.getTokenId());
        s.PutClientLoginMode(a.getLoginMode());
        s.PutClientName(a.getName());
        s.PutClientLoginPin(a.getPIN());
        s.PutClientEmailID(a.getEmailID());
        s.PutClientMobileNumber(a.getMobileNumber());
        s.PutClientLoginTime(a.getLoginTime());
        s.PutClientPANNumber(a.getPANNumber());
        s.PutClientLeadID(a.getLeadId());
        s.PutClientUCC_Code(a.getUCCCode());
        s.PutClientBasicInfoID(a.getClientBasicInfoId());
        s.PutClientIFAMobileNumber(a.getMobileNumberIFA());
        s.PutClientIFAEmail(a.getEmailIDIFA());
        s.PutClientIFAAddress(a.getAddressIFA());
        s.PutClientApp_Current_Version(a.getCurrentVersion());
        s.PutClientApp_Previous_Version(a.getPreviousVersion());
        // The answer is returned so tests can check fields, for example an empty UCC code for a
        // client who has not onboarded.
        return a;
    }

    /** A new client who signed up with an OTP but has not onboarded yet (no UCC, no basic-info id). */
    protected static ArrayOfResponse signInNewClient() throws IOException
    {
        // The number is "97" followed by eight digits from nanoTime modulo 10^8, for example
        // 123456789012 gives 56789012 and so "9756789012"; a new number for each run keeps
        // registration from meeting an existing client.
        String mobile = String.format("97%08d", System.nanoTime() % 100000000L);
        RetrofitInterface api = Constant_class.getRetrofitInterface_Header_Common();
        LoginRequest_Pojo request = new LoginRequest_Pojo();
        request.setLoginMode("Client");
        request.setLoginID(mobile);
        NewUser_OTPRequest_Pojo otp = new NewUser_OTPRequest_Pojo();
        otp.setMobileNumber(mobile);
        // The OTP is fetched from the backend for this number and sent back with registerClient,
        // which stands in for the user typing the code.
        otp.setOTP(api.getClientOTP(request).execute().body().getArrayOfResponse().get(0).getOTP());
        api.registerClient(otp).execute();
        return signIn(mobile);
    }

    protected static DashboardPage dashboard(String redirection)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashboardPage.class);
        // A null redirection sends no extra at all, which the dashboard tests treat as opening
        // Home.
        if (redirection != null)
        {
            intent.putExtra("Redirection", redirection);
        }
        return launch(DashboardPage.class, intent);
    }
}
