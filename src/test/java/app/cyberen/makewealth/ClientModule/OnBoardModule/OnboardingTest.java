/*
 * Drives client onboarding end to end in Robolectric against the backend, starting each test from
 * a freshly registered random mobile whose login row is copied into the session as the PIN screen
 * would store it. The tests walk the personal, basic, bank/FATCA and signature screens by typing,
 * picking from popups and tapping; each screen hands on by starting the next activity, and next()
 * relaunches that intent so its extras carry over. Results are checked on screen (snackbars,
 * toasts, visibility) and in the backend store or through the API. The gesture helpers advance the
 * main looper's clock, because the screens post their follow-up work with delays.
 */
package app.cyberen.makewealth.ClientModule.OnBoardModule;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppTestBase;
import app.cyberen.makewealth.ClientModule.ClientPreview_Module.Bank_FATCA_Fragment;
import app.cyberen.makewealth.ClientModule.ClientPreview_Module.BasicDetails_Fragment;
import app.cyberen.makewealth.ClientModule.ClientPreview_Module.PersonalDetails_Preview;
import app.cyberen.makewealth.ClientModule.ClientPreview_Module.PersonalInfo_Fragment;
import app.cyberen.makewealth.ClientModule.Dashboard.DashboardPage;
import app.cyberen.makewealth.Pojo_Class.ClientCreation_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.LoginRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.NewUser_OTPRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.UpdatePINRequest_Pojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Onboarding of a registered client without a UCC, from Personal_Details_Activity (where More and
 * Invest Now lead once their screens are joined) to DashboardPage, and the read-only preview after it.
 */
public class OnboardingTest extends AppTestBase
{
    /**
     * Unseeded randomness gives each test new mobiles, emails and PANs, so a new client is not
     * refused as a duplicate of one made by an earlier test.
     */
    private static final Random RANDOM = new Random();

    /**
     * Built on the application context like the screens' own session, so values put here are what
     * the activities read, and values they save (basic info id, UCC) are read back here for the
     * assertions.
     */
    private SessionManager_Module session;

    /**
     * Runs before every test: applies the backend's theme colour, registers a new client and
     * copies its login row into the session.
     */
    @Before
    public void signUp() throws Exception
    {
        session = new SessionManager_Module(RuntimeEnvironment.getApplication());
        session.PutAppThemeSchemeColorOne(backend.store().color1);
        // A 7 followed by nine random digits makes a ten-digit mobile; createClient's second
        // client in the PAN test starts with 6, so the two numbers can never be equal.
        String mobile = "7" + digits(9);
        ArrayOfResponse row = register(mobile);
        // What EnterPin_Activity stores from APIForIFA for a registered client.
        session.PutClientLoginID(row.getMobileNumber());
        session.PutClientTokenID(row.getTokenId());
        session.PutClientLoginMode(row.getLoginMode());
        session.PutClientName(row.getName());
        session.PutClientLoginPin(row.getPIN());
        session.PutClientEmailID(row.getEmailID());
        session.PutClientMobileNumber(row.getMobileNumber());
        session.PutClientPANNumber(row.getPANNumber());
        session.PutClientLeadID(row.getLeadId());
        // Stored as the login row gives it; the tests expect it to turn into a numeric code only
        // after the signature step succeeds.
        session.PutClientUCC_Code(row.getUCCCode());
        session.PutClientBasicInfoID(row.getClientBasicInfoId());
    }

    @Test
    public void fullOnboardingWithNomineeIssuesUccThatPreviewShows() throws Exception
    {
        String pan = pan();
        BasicDetails_activity basic = personalStep("Asha Rao", pan, "asha" + digits(6) + "@example.com");
        // Typing waits until the screen has loaded its masters and profile, which shows as a
        // non-empty address info id; until then the popup lists may not be filled.
        await("masters and profile", () -> basic.str_AddressInfoId.length() > 0);

        click(basic, R.id.textView_genderFemale);
        // DatePicker months count from zero, so month 4 here is the fifth month and is shown as 05
        // in the preview's date text.
        pickDate(basic, R.id.edtText_userdob, 1990, 4, 21);
        type(basic, R.id.edtText_useraddress, "12 Hill Road");
        type(basic, R.id.edtText_userpinCode, "560001");
        type(basic, R.id.edtText_userCity, "Bengaluru");
        click(basic, R.id.edtText_userState);
        pick(basic.list_popup, "Karnataka");
        click(basic, R.id.checkBox_addNominee);
        type(basic, R.id.edtText_userNomName, "Kiran Rao");
        pickDate(basic, R.id.edtText_userNomDob, 1988, 0, 3);
        // An adult nominee's birth date shows the nominee PAN row; the minor test below sees the
        // opposite, the guardian row shown and the PAN row hidden.
        assertEquals(View.VISIBLE, basic.findViewById(R.id.linear_layout_nomineepannumber).getVisibility());
        type(basic, R.id.edtText_userNomPan, "KIRAN1234R");
        click(basic, R.id.edtText_userNomRelationship);
        pick(basic.list_popup, "Spouse");
        click(basic, R.id.btn_submit_pers_details);

        // next() waits for the personal screen's submit to start BankFatca_Activity, then launches
        // that very intent.
        BankFatca_Activity bank = next(basic, BankFatca_Activity.class);
        // Child rows exist only once the income bands have loaded and been laid out, so a count
        // above zero marks the screen as ready.
        await("bank masters and profile", () -> bank.mRecyclerView.getChildCount() > 0);
        type(bank, R.id.edtText_useraccNumber, "50100123456");
        type(bank, R.id.edtText_userIfscCode, "CNRB0001234");
        click(bank, R.id.edtText_userBankName);
        // The bank list is a popup of its own; its list is the newest ListView on screen.
        pick(popupList(), "Canara Bank");
        type(bank, R.id.edtText_userbankBranch, "MG Road");
        type(bank, R.id.edtText_userbankaddress, "1 MG Road, Bengaluru");
        type(bank, R.id.edtText_userbankmicrCode, "560015002");
        click(bank, R.id.textView_taxRes_True);
        // Income bands are rows of a RecyclerView, not a popup, so they are found by their label
        // among the laid-out children.
        clickIncome(bank.mRecyclerView, "5-10 Lacs");
        click(bank, R.id.checkBox_termsConditions);
        click(bank, R.id.btn_submit_bankDetails);

        // Storage permissions are granted before the signature screen starts, so it runs with
        // storage access already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SignatureActivity signature = next(bank, SignatureActivity.class);
        await("profile on the signature step", () -> signature.str_AddressInfoId.length() > 0);
        // The first tap comes before anything is drawn, to see the screen refuse an empty
        // signature with a toast before the real stroke is made.
        click(signature, R.id.imageView_done);
        assertEquals("Please do signature within box.", toast());
        draw(signature.findViewById(R.id.signature_view));
        click(signature, R.id.imageView_done);

        // started() skips any other activity intents and returns the DashboardPage one, whose
        // Redirection extra tells how the dashboard was reached.
        Intent dashboard = started(signature, DashboardPage.class);
        assertEquals("signup_to_dashboard", dashboard.getStringExtra("Redirection"));
        assertEquals("Client created Successfully.", snackbar(signature));
        String ucc = session.GetClientUCC_Code();
        // The UCC saved by the signature step must be all digits and equal to the one the backend
        // stored for this client id.
        assertTrue(ucc, ucc.matches("[0-9]+"));
        Store.Client saved = backend.store().client(session.GetClientBasicInfoID());
        assertEquals(ucc, saved.ucc);
        // The signature drawn is stored as a PNG and served at the URL the profile gives.
        String url = api().getClientDetails(session.GetClientBasicInfoID()).execute().body().getArrayOfResponse().get(0).getBase64Image();
        // The first byte of a PNG file is not ASCII; bytes 1 to 3 of its signature spell PNG,
        // which is what the check reads.
        try (java.io.InputStream in = new java.net.URL(url).openStream())
        {
            byte[] png = in.readAllBytes();
            assertEquals("PNG", new String(png, 1, 3, java.nio.charset.StandardCharsets.US_ASCII));
        }

        // A client with a UCC: the personal screen offers no save, the preview shows what was typed.
        Personal_Details_Activity again = launch(Personal_Details_Activity.class);
        // pDialog is checked for null first because the UCC check may not have opened it yet when
        // polling begins.
        await("UCC check", () -> again.isProfileDetailsfetched && again.pDialog != null && !again.pDialog.isShowing());
        assertEquals(View.GONE, again.findViewById(R.id.btn_save_basic_details).getVisibility());

        // The preview is read-only; each tab is selected in turn and its fields are compared with
        // what was typed on the onboarding screens.
        PersonalDetails_Preview preview = launch(PersonalDetails_Preview.class);
        View personal = page(preview, 0, PersonalInfo_Fragment.class);
        await("personal tab", () -> text(personal, R.id.edtText_userpanNumber).equals(pan));
        assertEquals("Asha Rao", text(personal, R.id.edtText_userName));
        // The mobile is masked as six asterisks plus substring(6): for a ten-digit number the last
        // four digits stay visible.
        assertEquals("******" + session.GetClientMobileNumber().substring(6), text(personal, R.id.edtText_usermobileNumber));
        View basicTab = page(preview, 1, BasicDetails_Fragment.class);
        await("basic tab", () -> text(basicTab, R.id.edtText_userNomPan).equals("KIRAN1234R"));
        assertEquals("21/05/1990", text(basicTab, R.id.edtText_userdob));
        assertEquals("Karnataka", text(basicTab, R.id.edtText_userState));
        assertEquals("03/01/1988", text(basicTab, R.id.edtText_userNomDob));
        assertEquals("Spouse", text(basicTab, R.id.edtText_userNomRelationship));
        View bankTab = page(preview, 2, Bank_FATCA_Fragment.class);
        await("bank tab", () -> text(bankTab, R.id.edtText_userIfscCode).equals("CNRB0001234"));
        assertEquals("Canara Bank", text(bankTab, R.id.edtText_userBankName));
        assertEquals("560015002", text(bankTab, R.id.edtText_userbankmicrCode));
    }

    @Test
    public void panAlreadyUsedIsRefused() throws Exception
    {
        // The same PAN is first given to a client under another mobile, so the personal step's PAN
        // check finds it taken.
        String pan = pan();
        String otherMobile = "6" + digits(9);
        createClient(otherMobile, register(otherMobile).getLeadId(), pan);

        Personal_Details_Activity personal = fillPersonal("Asha Rao", pan, "asha" + digits(6) + "@example.com");
        await("PAN check", () -> "PAN Number already Exists.".equals(snackbar(personal)));
        // An empty basic info id shows no client was created for this session's lead.
        assertEquals("", session.GetClientBasicInfoID());
        // Refused in place: the personal screen started no next screen.
        assertNull(shadowOf(personal).getNextStartedActivity());
    }

    @Test
    public void resumedProfileIsLockedAndFinalUpdateNeedsEveryStep() throws Exception
    {
        // Created at the personal step only: no address, bank or FATCA details yet.
        String id = createClient(session.GetClientMobileNumber(), session.GetClientLeadID(), pan());
        // The new client's id is put in the session so the personal screen loads it as a profile
        // to resume.
        session.PutClientBasicInfoID(id);
        Personal_Details_Activity personal = launch(Personal_Details_Activity.class);
        await("profile and UCC check", () -> personal.isProfileDetailsfetched && !personal.pDialog.isShowing());
        assertEquals("Asha Rao", text(personal.getWindow().getDecorView(), R.id.edtText_userName));
        // An existing profile's PAN field is disabled, so the PAN cannot be changed once the
        // client exists.
        assertFalse(personal.findViewById(R.id.edtText_userpanNumber).isEnabled());
        click(personal, R.id.btn_save_basic_details);
        started(personal, BasicDetails_activity.class);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The signature screen is opened directly, skipping the basic and bank steps, so the final
        // update is sent with those details still missing.
        SignatureActivity signature = launch(SignatureActivity.class);
        await("profile on the signature step", () -> signature.str_AddressInfoId.length() > 0);
        draw(signature.findViewById(R.id.signature_view));
        click(signature, R.id.imageView_done);
        await("refusal", () -> "Failed to update details.".equals(toast()));
        // The refusal leaves the UCC empty in both the backend and the session.
        assertEquals("", backend.store().client(id).ucc);
        assertEquals("", session.GetClientUCC_Code());
    }

    @Test
    public void malformedPanIsRefusedByTheApp()
    {
        // The PAN shape is five letters, four digits and one letter; this value ends in a digit,
        // so it fails the check on the phone.
        Personal_Details_Activity personal = fillPersonal("Asha Rao", "ABCDE12345", "asha" + digits(6) + "@example.com");
        assertEquals("Please enter valid PAN Number.", snackbar(personal));
        // Refused before any request: no progress dialog was ever opened.
        assertNull(personal.pDialog);
    }

    @Test
    public void minorNomineeWithoutGuardianIsRefusedByTheApp()
    {
        BasicDetails_activity basic = personalStep("Asha Rao", pan(), "asha" + digits(6) + "@example.com");
        await("masters and profile", () -> basic.str_AddressInfoId.length() > 0);
        pickDate(basic, R.id.edtText_userdob, 1990, 4, 21);
        type(basic, R.id.edtText_useraddress, "12 Hill Road");
        type(basic, R.id.edtText_userpinCode, "560001");
        type(basic, R.id.edtText_userCity, "Bengaluru");
        click(basic, R.id.edtText_userState);
        pick(basic.list_popup, "Karnataka");
        click(basic, R.id.checkBox_addNominee);
        type(basic, R.id.edtText_userNomName, "Little Rao");
        // A nominee birth date this recent makes the nominee a minor, which swaps the PAN row for
        // the guardian row.
        pickDate(basic, R.id.edtText_userNomDob, 2015, 6, 1);
        assertEquals(View.VISIBLE, basic.findViewById(R.id.linear_layout_nomineeGuardianName).getVisibility());
        assertEquals(View.GONE, basic.findViewById(R.id.linear_layout_nomineepannumber).getVisibility());
        click(basic, R.id.edtText_userNomRelationship);
        pick(basic.list_popup, "Daughter");
        // Submitted with the guardian name left empty, which the screen must refuse before saving.
        click(basic, R.id.btn_submit_pers_details);
        assertEquals("Enter Guardian Name.", snackbar(basic));
        // The client exists from the personal step, but its address is still empty, so nothing
        // from this step reached the backend.
        assertEquals("", backend.store().client(new SessionManager_Module(basic).GetClientBasicInfoID()).address);
    }

    @Test
    public void bankStepOpenedOfflineLoadsOnRetry() throws Exception
    {
        session.PutClientBasicInfoID(createClient(session.GetClientMobileNumber(), session.GetClientLeadID(), pan()));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline part of the test.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network is how the screen sees no connection, so it shows its no-internet
        // panel instead of loading.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        BankFatca_Activity bank = launch(BankFatca_Activity.class);
        assertEquals(View.VISIBLE, bank.findViewById(R.id.relative_no_internet).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(bank, R.id.btn_retry);
        // Retry hides the panel at once once the network is back; the data itself then loads
        // later.
        assertEquals(View.GONE, bank.findViewById(R.id.relative_no_internet).getVisibility());
        await("bank masters and profile", () -> bank.mRecyclerView.getChildCount() > 0);
    }

    // ---- steps ----

    private Personal_Details_Activity fillPersonal(String name, String pan, String email)
    {
        // Launches the personal screen for a client without a UCC: the save button must be visible
        // and the mobile filled in from the session before anything is typed.
        Personal_Details_Activity personal = launch(Personal_Details_Activity.class);
        assertEquals(View.VISIBLE, personal.findViewById(R.id.btn_save_basic_details).getVisibility());
        assertEquals(session.GetClientMobileNumber(), text(personal.getWindow().getDecorView(), R.id.edtText_usermobileNumber));
        type(personal, R.id.edtText_userName, name);
        type(personal, R.id.edtText_userpanNumber, pan);
        type(personal, R.id.edtText_userEmailID, email);
        click(personal, R.id.btn_save_basic_details);
        return personal;
    }

    private BasicDetails_activity personalStep(String name, String pan, String email)
    {
        Personal_Details_Activity personal = fillPersonal(name, pan, email);
        BasicDetails_activity basic = next(personal, BasicDetails_activity.class);
        // A numeric basic info id in the session shows the personal step created the client before
        // moving on.
        assertTrue(session.GetClientBasicInfoID().matches("[0-9]+"));
        return basic;
    }

    /** Signs a mobile number up through the registration endpoints and returns its APIForIFA row. */
    private static ArrayOfResponse register(String mobile) throws Exception
    {
        RetrofitInterface api = api();
        LoginRequest_Pojo login = new LoginRequest_Pojo();
        login.setLoginMode("Client");
        login.setLoginID(mobile);
        NewUser_OTPRequest_Pojo otp = new NewUser_OTPRequest_Pojo();
        otp.setMobileNumber(mobile);
        // The OTP issued for the number is read from the OTP response and sent straight back,
        // standing in for the user reading it from an SMS.
        otp.setOTP(api.getClientOTP(login).execute().body().getArrayOfResponse().get(0).getOTP());
        // Each registration call must answer with flag 0, as asserted, before the next call is
        // made.
        assertEquals("0", api.registerClient(otp).execute().body().getFlag());
        UpdatePINRequest_Pojo pin = new UpdatePINRequest_Pojo();
        pin.setLoginMode("Client");
        pin.setLoginID(mobile);
        pin.setPIN("1234");
        assertEquals("0", api.getUpdatedPin(pin).execute().body().getFlag());
        // The first row of the common login details is what the PIN screen stores for a registered
        // client.
        return api.getCommonLoginDetails(login).execute().body().getArrayOfResponse().get(0);
    }

    /** Creates a client for the lead through ClientCreation, as the personal step does, and returns its id. */
    private static String createClient(String mobile, String leadId, String pan) throws Exception
    {
        ClientCreation_RequestPojo request = new ClientCreation_RequestPojo();
        request.setAPIFlag(0);
        request.setFullName("Asha Rao");
        request.setEmailId("asha" + digits(6) + "@example.com");
        request.setMobileNo(mobile);
        request.setPANNo(pan);
        request.setLeadId(leadId);
        // The client id is read from the first row of the response; the caller puts it in the
        // session or passes it on.
        return api().createClient(request).execute().body().getArrayOfResponse().get(0).getClientId();
    }

    private static RetrofitInterface api()
    {
        // Calls go through the same Retrofit interface the app uses, with its common header.
        return Constant_class.getRetrofitInterface_Header_Common();
    }

    // ---- the user's gestures ----

    /** Lets the clock run on as the user waits (the screens post their next steps with delays). */
    private static void await(String what, BooleanSupplier condition)
    {
        // AppTestBase.waitUntil polls the check; each poll first lets 100 ms of simulated
        // main-thread time pass, so delayed posts from the screens run before the condition is
        // tested.
        AppTestBase.waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static Intent started(Activity from, Class<?> target)
    {
        // A one-element array lets the lambda hand the intent it found back out of await.
        Intent[] found = new Intent[1];
        await("start of " + target.getSimpleName(), () -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            // Intents for other activities started on the way are taken off the queue and skipped;
            // the matching one is only peeked, so it stays queued for later checks.
            if (next != null && !next.getComponent().getClassName().equals(target.getName()))
            {
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            found[0] = next;
            return next != null;
        });
        return found[0];
    }

    private static <T extends Activity> T next(Activity from, Class<T> target)
    {
        // Launching with the intent the previous screen started carries its extras into the next
        // screen as on a device.
        return launch(target, started(from, target));
    }

    private static void pickDate(Activity activity, int field, int year, int month, int day)
    {
        click(activity, field);
        // The latest dialog is taken to be the date picker opened by the click just before.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        // The positive button applies the date; idle then runs the screen's listener so the field
        // shows it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the row with that text in a picker popup; the pick applies after the popup's delay. */
    private static void pick(android.widget.ListView list, String text)
    {
        // Items are matched by their toString, so the text given must equal the row's text
        // exactly.
        for (int i = 0; i < list.getCount(); i++)
        {
            if (text.equals(list.getItemAtPosition(i).toString()))
            {
                shadowOf(list).performItemClick(i);
                // The pick is posted with a delay by the popup, so 300 ms of simulated time is let
                // pass before returning.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                return;
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    private static android.widget.ListView popupList()
    {
        // The bank list lives in its own PopupWindow, so it is reached through the newest popup's
        // content view, not through the activity.
        View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return root.findViewById(R.id.list_popup);
    }

    private static void clickIncome(RecyclerView list, String band)
    {
        // Only rows laid out as children are searched, so the wanted band must be among those
        // currently shown.
        for (int i = 0; i < list.getChildCount(); i++)
        {
            View row = list.getChildAt(i);
            if (text(row, R.id.textView_gai).equals(band))
            {
                // The click listener sits on the inner gross_income_relative layout, so that view
                // is clicked, not the row itself.
                row.findViewById(R.id.gross_income_relative).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(band + " not shown");
    }

    private static void draw(View pad)
    {
        // One stroke down, across and up, placed by fractions of the pad's size: for a 1000 by 400
        // pad it runs from (200, 240) through (500, 120) to (800, 240), 20 ms between events.
        long t = SystemClock.uptimeMillis();
        float w = pad.getWidth(), h = pad.getHeight();
        // A pad that has not been laid out has zero size, and touches at zero coordinates would
        // draw nothing.
        assertTrue("the signature box has no size", w > 0 && h > 0);
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.2f, h * 0.6f, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, w * 0.5f, h * 0.3f, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, w * 0.8f, h * 0.6f, 0));
        idle();
    }

    // ---- what the user reads ----

    /** Selects the tab and returns the view of the fragment it shows. */
    private static View page(PersonalDetails_Preview preview, int tab, Class<? extends Fragment> type)
    {
        android.support.design.widget.TabLayout tabs = preview.findViewById(R.id.client_Info_Tabs);
        // Selecting the tab and then idling lets the pager attach that tab's fragment before the
        // fragments are searched.
        tabs.getTabAt(tab).select();
        idle();
        for (Fragment f : preview.getSupportFragmentManager().getFragments())
        {
            if (type.isInstance(f))
            {
                // The fragment's own view is returned, so later lookups stay within that tab and
                // do not hit a same-id field on another tab.
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static String text(View root, int id)
    {
        // Assumes the id exists under root and is a TextView; otherwise this fails with an
        // exception, which fails the test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the snackbar showing on the activity's window, or null. */
    private static String snackbar(Activity activity)
    {
        // Idling first lets a snackbar that was just posted be attached to the window before the
        // search.
        idle();
        TextView view = find(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
        return view == null ? null : view.getText().toString();
    }

    private static TextView find(View root, int id)
    {
        // Any view with the id matches, cast to TextView without a type check.
        if (root.getId() == id)
        {
            return (TextView) root;
        }
        if (root instanceof ViewGroup)
        {
            // Children are walked from last to first, so when several views share the id the most
            // recently added one, such as a newer snackbar over an older one, is found first.
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--)
            {
                TextView found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns n random decimal digits, leading zeros allowed; digits(3) can give something like
     * 047.
     */
    private static String digits(int n)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++)
        {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * Builds a PAN of the valid shape: five capital letters, four digits, then one capital letter.
     */
    private static String pan()
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 5; i++)
        {
            sb.append((char) ('A' + RANDOM.nextInt(26)));
        }
        return sb.append(digits(4)).append((char) ('A' + RANDOM.nextInt(26))).toString();
    }
}
