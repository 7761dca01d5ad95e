package app.cyberen.makewealth.SessionManagerModule;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps three SharedPreferences files: the client session, the distributor session, and a color
 * file that also holds app version and client login mode. Every value is a String, every getter
 * returns "" when the key is absent, and every setter commits at once.
 */
public class SessionManager_Module {
    // Shared Preferences
    SharedPreferences pref_client;

    // Editor for Shared preferences
    SharedPreferences.Editor editor_client;

    /**
     * Distributor data lives in its own file, so a key name here can never collide with a client
     * key even if both used the same string.
     */
    SharedPreferences pref_distributor;
    SharedPreferences.Editor editor_distributor;

    /**
     * This file is never cleared by this class, so anything stored through editor_color survives
     * both logout methods.
     */
    SharedPreferences pref_colors;
    SharedPreferences.Editor editor_color;

    // Context
    Context context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Sharedpref file names
    private static final String PREF_NAME_CLIENT = "session_manager_client";

    /**
     * File name for the color store; changing it orphans every theme color, app version and login
     * mode already saved on the device.
     */
    private static final String PREF_COLORS = "color_manager";

    // App current and previous version
    public static final String KEY_CLIENT_APP_CURRENT_VERSION = "app_current_version";
    /**
     * Both version keys are written to the color file, not the client file, so the previous and
     * current version survive a logout.
     */
    public static final String KEY_CLIENT_APP_PREVIOUS_VERSION = "app_previous_version";

    // Client Basic Information

    // App Login type
    public static final String KEY_LOGIN_TYPE = "login_type";

    // Fund Type
    public static final String KEY_SET_FUNDTYPE = "set_fund_type";

    // User name
    public static final String KEY_CLIENT_NAME = "client_name";

    // Login id
    public static final String KEY_CLIENT_LOGIN_ID = "client_login_id";

    // Token Id
    public static final String KEY_CLIENT_TOKEN_ID = "client_token_id";

    // Creation mode
    public static final String KEY_CLIENT_CREATION_MODE = "client_creation_mode";

    // Login Type
    public static final String KEY_CLIENT_LOGIN_TYPE = "client_login_type";

    // Login pin
    public static final String KEY_CLIENT_LOGIN_PIN = "client_login_pin";

    // Email id
    public static final String KEY_CLIENT_EMAIL_ID = "client_email_id";

    // Mobile number
    public static final String KEY_CLIENT_MOBILE_NUMBER = "client_mobile_no";

    // Pan Number
    public static final String KEY_CLIENT_PAN_NUMBER = "client_pan_number";

    // Scheme select colors

    // Scheme Color one
    public static final String KEY_SCHEME_COLOR_ONE ="schemeColor_one";
    // Scheme color two
    public static final String KEY_SCHEME_COLOR_TWO ="schemeColor_two";
    // Scheme color three
    public static final String KEY_SCHEME_COLOR_THREE ="schemeColor_three";

    // At Login

    public static final String KEY_CLIENT_LOGIN_TIME = "client_login_time";
    /**
     * These login-time values are plain strings; their format is whatever the caller passes, as
     * nothing here parses them.
     */
    public static final String KEY_CLIENT_BASICINFO_ID = "client_basicinfo_id";
    public static final String KEY_CLIENT_LEAD_ID = "client_lead_id";
    public static final String KEY_CLIENT_UCC_CODE = "client_ucc_code";
    public static final String KEY_CLIENT_CREATION_DATE = "client_creation_date";

    // At Transaction
    public static final String KEY_THREE_YRS_RETURN = "three_years_return";
    /**
     * Transaction keys hold a single selected scheme; each put overwrites the previous selection
     * rather than keeping a list.
     */
    public static final String KEY_CLIENT_SCHEME_CLASS_CODE = "client_scheme_class_code";
    public static final String KEY_CLIENT_SCHEME_CODE = "client_scheme_code";
    public static final String KEY_CLIENT_SCHEME_NAME = "client_scheme_name";
    public static final String KEY_CLIENT_SIP_FLAG = "client_sip_flag";
    public static final String KEY_CLIENT_PURCHASE_FLAG = "client_purchase_flag";
    public static final String KEY_CLIENT_AMC_CODE = "client_amc_code";
    public static final String KEY_CLIENT_ALLOWED_SIP_SELECTED_DATE = "client_selected_sip_date";

    // For I.F.A Details
    public static final String KEY_CLIENT_IFA_MOBILE_NO = "client_ifa_mobile_number";
    /**
     * IFA details are stored in the client file, so they are wiped together with the client
     * session at logout.
     */
    public static final String KEY_CLIENT_IFA_EMAIL = "client_ifa_email_id";
    public static final String KEY_CLIENT_IFA_ADDRESS = "client_ifa_address";
    public static final String KEY_CLIENT_IFA_ARN_NUMBER = "client_ifa_arn_number";
    public static final String KEY_CLIENT_IFA_NAME = "client_ifa_name";

    // Order Cart Redirect Flag
    public static final String KEY_CLIENT_ORDER_CART_FLAG = "client_order_cart_flag";

    // Scheme List Filter Flag
    public static final String KEY_CLIENT_SCHEME_FILTER_FLAG = "client_scheme_filter_flag";

    // Scheme Allowed Asset Class Selection
    public static final String KEY_CLIENT_ASSET_CLASS_SELECTION = "client_asset_class_selection";

    // Scheme Minimum Investment Selection
    public static final String KEY_CLIENT_MIN_INVESTMENT_SELECTION = "client_minimum_investment_selection";

    // Scheme returns Selection
    public static final String KEY_CLIENT_RETURNS_SELECTION = "client_returns_selection";

    // Scheme Selected AMC
    public static final String KEY_CLIENT_SELECTED_AMC_FILTER = "client_selected_amc_filter";

    // Preferences Distributor File names
    private static final String PREF_NAME_DISTRIBUTOR = "session_manager_distributor";

    // Distributor Basic Information

    // Distributor login id
    public static final String KEY_DISTRIBUTOR_LOGIN_ID = "distributor_login_id";

    // Token id
    public static final String KEY_DISTRIBUTOR_TOKEN_ID = "distributor_token_id";

    // Distributor name
    public static final String KEY_DISTRIBUTOR_NAME = "distributor_name";

    // Distributor login pin
    public static final String KEY_DISTRIBUTOR_LOGIN_PIN = "distributor_login_pin";

    // Distributor Mobile number
    public static final String KEY_DISTRIBUTOR_MOBILE_NUMBER = "distributor_mobile_no";

    // Distributor Email Id
    public static final String KEY_DISTRIBUTOR_EMAIL_ID = "distributor_email_id";

    // Distributor Pan NUmber
    public static final String KEY_DISTRIBUTOR_PAN_NUMBER = "distributor_pan_number";

    // Distributor Euin no
    public static final String KEY_DISTRIBUTOR_EUIN_NUMBER = "distributor_euin_no";

    // Distributor Login Time
    public static final String KEY_DISTRIBUTOR_LOGIN_TIME = "distributor_login_time";

    // Distributor Creation mode
    public static final String KEY_DISTRIBUTOR_CREATION_MODE = "distributor_creation_mode";

    // Distribuotr total clients details
    public static final String KEY_DISTRIBUTOR_TOTAL_CLIENTS = "distributor_total_clients";

    // Distributor total leads details
    public static final String KEY_DISTRIBUTOR_TOTAL_LEADS = "distributor_total_leads";

    // Distributor Basic information id
    public static final String KEY_DISTRIBUTOR_BASICINFO_ID = "distributor_basicinfo_id";

    // Distribuotr ucc code
    public static final String KEY_DISTRIBUTOR_UCC_CODE = "distributor_ucc_code";

    // Distributor creation date
    public static final String KEY_DISTRIBUTOR_CREATION_DATE = "distributor_creation_date";

    // Distributor Selected scheme details

    // Class Code
    public static final String KEY_DISTRIBUTOR_CLASS_CODE = "distributor_class_code";
    // Fund Type
    public static final String KEY_DISTRIBUTOR_FUND_TYPE = "distributor_fund_type";
    // Scheme code
    public static final String KEY_DISTRIBUTOR_SCHEME_CODE = "distributor_scheme_code";
    // Scheme Name
    public static final String KEY_DISTRIBUTOR_SCHEME_NAME = "distributor_scheme_name";
    // AMC Code
    public static final String KEY_DISTRIBUTOR_AMC_CODE = "distributor_amc_code";
    // SIP Allowed Flag
    public static final String KEY_DISTRIBUTOR_SIP_FLAG = "distributor_sip_flag";
    // Purchase Allowed Flag
    public static final String KEY_DISTRIBUTOR_PURCHASE_FLAG = "distributor_purchase_flag";
    // Updated Date Difference Value
    public static final String KEY_DISTRIBUTOR_DATE_DIFF = "distributor_date_diff";
    // Date of entry value
    public static final String KEY_DISTRIBUTOR_DOE = "distributor_doe";
    // Distributor Payment Url
    public static final String KEY_DISTRIBUTOR_APP_PAYMENT_URL = "distributor_app_payment_url";
    // Distributor order cart redirect flag
    public static final String KEY_DISTRIBUTOR_ORDER_CART_FLAG = "distributor_order_cart_flag";

    // Distributor Scheme list filter flag
    public static final String KEY_DISTRIBUTOR_SCHEME_LIST_FLAG = "distributor_scheme_list_flag";

    // Distributor Scheme Allowed Asset Class Selection
    public static final String KEY_DISTRIBUTOR_ASSET_CLASS_SELECTION = "distributor_asset_class_selection";

    // Scheme Minimum Investment Selection
    public static final String KEY_DISTRIBUTOR_MIN_INVESTMENT_SELECTION = "distributor_min_investment_selection";

    // Scheme returns Selection
    public static final String KEY_DISTRIBUTOR_RETURNS_SELECTION = "distributor_returns_selection";

    // Scheme Selected AMC
    public static final String KEY_DISTRIBUTOR_SELECTED_AMC_FILTER = "distributor_selected_amc_filter";

    // Distributor Show Dialog Flag
    public static final String KEY_DISTRIBUTOR_DIALOG_FLAG = "distributor_dialog_show_flag";

    // Constructor
    public SessionManager_Module(Context context)
    {
        // The context is kept only to open the three files below.
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app. Within one
        // process, the same name returns the same SharedPreferences object, so several instances
        // of this class share data.
        pref_client = this.context.getSharedPreferences(PREF_NAME_CLIENT, PRIVATE_MODE);
        // One editor per file is created here and reused by every put; each put commits straight
        // away, so no change waits on a later call.
        editor_client = pref_client.edit();

        // Opened even for client-only or distributor-only use, because app version and login mode
        // getters read from this file.
        pref_colors = this.context.getSharedPreferences(PREF_COLORS, PRIVATE_MODE);
        editor_color = pref_colors.edit();

        pref_distributor = this.context.getSharedPreferences(PREF_NAME_DISTRIBUTOR, PRIVATE_MODE);
        editor_distributor = pref_distributor.edit();
    }


    // Client Private Zone  All client informations store here
    public void PutClientLoginType(String login_type)
    {
        // The "login_type" key goes to the client file and is cleared at logout;
        // PutClientLoginMode uses a different key in the color file that is kept.
        editor_client.putString(KEY_LOGIN_TYPE, login_type);
        // commit() writes synchronously to disk and blocks the calling thread until done; its
        // boolean result is not checked, so a failed write goes unnoticed here.
        editor_client.commit();
    }

    // Get Login Type
    public String GetClientLoginType(){
        // An empty string means either never set, cleared by logout, or stored as ""; callers
        // cannot tell these apart.
        return pref_client.getString(KEY_LOGIN_TYPE,"");
    }

    // Put Appp theme colors

    // Set scheme color 1 st color
    public void PutAppThemeSchemeColorOne(String schemecolor_one)
    {
        // Stored in the color file, so the chosen scheme color outlives a logout.
        editor_color.putString(KEY_SCHEME_COLOR_ONE,schemecolor_one);
        editor_color.commit();
    }

    /**
     * Returns "" until a color has been saved; callers need their own fallback color.
     */
    public String GetAppThemeSchemeColorOne(){
        return pref_colors.getString(KEY_SCHEME_COLOR_ONE,"");
    }


    // Logout Client
    public void LogOutClient(){

        // clear() followed by commit() removes every key in the client file, not just login
        // fields, including filters, IFA details and scheme selection.
        editor_client.clear();
        editor_client.commit();

        // The distributor file is cleared too, so logging out a client also ends any distributor
        // session; the color file is left untouched.
        editor_distributor.clear();
        editor_distributor.commit();
    }

    // Logout Distributor
    public void LogoutDistributor()
    {
        // Same end state as LogOutClient: both session files empty and the color file kept; only
        // the order of clearing differs.
        editor_distributor.clear();
        editor_distributor.commit();

        editor_client.clear();
        editor_client.commit();
    }

    /**
     * Written through editor_color so the value survives logout; comparing it with the previous
     * version stays possible after a user signs out.
     */
    public void PutClientApp_Current_Version(String current_version)
    {
        editor_color.putString(KEY_CLIENT_APP_CURRENT_VERSION,current_version);
        editor_color.commit();
    }

    /**
     * Returns "" on first launch, before any version has been stored.
     */
    public String GetClientApp_CurrentVersion(){
        return pref_colors.getString(KEY_CLIENT_APP_CURRENT_VERSION,"");
    }

    /**
     * The caller is expected to copy the current version here before overwriting it; this method
     * does not do that itself.
     */
    public void PutClientApp_Previous_Version(String prev_version)
    {
        editor_color.putString(KEY_CLIENT_APP_PREVIOUS_VERSION,prev_version);
        editor_color.commit();
    }

    public String GetClientApp_Previous_Version(){
        return pref_colors.getString(KEY_CLIENT_APP_PREVIOUS_VERSION,"");
    }

    // Put Client Login ID
    public void PutClientLoginID(String login_id)
    {
        // Passing null to putString removes the key, so the getter returns "" afterwards.
        editor_client.putString(KEY_CLIENT_LOGIN_ID,login_id);
        editor_client.commit();
    }

    // Get Client Login Id
    public String GetClientLoginID(){
        return pref_client.getString(KEY_CLIENT_LOGIN_ID,"");
    }

    // Token Number
    public void PutClientTokenID(String clientTokenID)
    {
        // The token is cleared along with the rest of the client file at logout; after that
        // GetClientTokenID returns "".
        editor_client.putString(KEY_CLIENT_TOKEN_ID,clientTokenID);
        editor_client.commit();
    }

    public String GetClientTokenID(){
        return pref_client.getString(KEY_CLIENT_TOKEN_ID,"");
    }

    // Put client Login Type
    public void PutClientLoginMode(String login_type)
    {
        // This writes the client login mode to the color file, unlike PutClientLoginType, so this
        // value is not removed by either logout method.
        editor_color.putString(KEY_CLIENT_LOGIN_TYPE,login_type);
        editor_color.commit();
    }

    // Get Login Mode
    public String GetClientLoginMode(){
        // Still returns the last mode stored after logout, because the color file is never cleared
        // here.
        return pref_colors.getString(KEY_CLIENT_LOGIN_TYPE,"");
    }

    // Put Client Name
    public void PutClientName(String client_name)
    {
        editor_client.putString(KEY_CLIENT_NAME,client_name);
        editor_client.commit();
    }


    // Get Client name
    public String GetClientName(){
        return pref_client.getString(KEY_CLIENT_NAME,"");
    }

    // Client login pin
    public void PutClientLoginPin(String login_pin)
    {
        // Stored exactly as given; nothing here checks its length or content.
        editor_client.putString(KEY_CLIENT_LOGIN_PIN,login_pin);
        editor_client.commit();
    }

    // Get Client login pin
    public String GetClientLoginPin(){
        return pref_client.getString(KEY_CLIENT_LOGIN_PIN,"");
    }

    // Client email Id
    public void PutClientEmailID(String email_id)
    {
        editor_client.putString(KEY_CLIENT_EMAIL_ID,email_id);
        editor_client.commit();
    }

    // Get client email Id

    public String GetClientEmailID(){
        return pref_client.getString(KEY_CLIENT_EMAIL_ID,"");
    }

    // Client mobile number
    public void PutClientMobileNumber(String mobile_number)
    {
        editor_client.putString(KEY_CLIENT_MOBILE_NUMBER,mobile_number);
        editor_client.commit();
    }

    // Get client mobile numebr
    public String GetClientMobileNumber(){
        return pref_client.getString(KEY_CLIENT_MOBILE_NUMBER,"");
    }

    // Client Pan number
    public void PutClientPANNumber(String clientPANnumber)
    {
        editor_client.putString(KEY_CLIENT_PAN_NUMBER,clientPANnumber);
        editor_client.commit();
    }

    // Get Client Pan Number
    public String GetClientPANNumber(){
        return pref_client.getString(KEY_CLIENT_PAN_NUMBER,"");
    }

    //******************** At Login ************************************************

    // Put Login time
    public void PutClientLoginTime(String login_time)
    {
        // Kept as a string; any time comparison must parse it in the caller.
        editor_client.putString(KEY_CLIENT_LOGIN_TIME,login_time);
        editor_client.commit();
    }

    // Get login time
    public String GetClientLoginTime(){
        return pref_client.getString(KEY_CLIENT_LOGIN_TIME,"");
    }

    // Client BASIC INFO
    public void PutClientBasicInfoID(String client_basicinfo_id)
    {
        // Like every client field, this is removed by both logout methods.
        editor_client.putString(KEY_CLIENT_BASICINFO_ID,client_basicinfo_id);
        editor_client.commit();
    }
    // Get client Basicinfo
    public String GetClientBasicInfoID(){
        return pref_client.getString(KEY_CLIENT_BASICINFO_ID,"");
    }

    // Put client lead id
    public void PutClientLeadID(String lead_id)
    {
        editor_client.putString(KEY_CLIENT_LEAD_ID,lead_id);
        editor_client.commit();
    }

    // Get client lead id
    public String GetClientLeadID(){
        return pref_client.getString(KEY_CLIENT_LEAD_ID,"");
    }

    // Client Ucc Code
    public void PutClientUCC_Code(String client_ucc_code)
    {
        editor_client.putString(KEY_CLIENT_UCC_CODE,client_ucc_code);
        editor_client.commit();
    }

    // Get Client ucc code
    public String GetClientUCC_Code(){
        return pref_client.getString(KEY_CLIENT_UCC_CODE,"");
    }

    // Customer creation date
    public void PutClientCreationDate(String client_creation_date)
    {
        // Setter and getter share KEY_CLIENT_CREATION_DATE despite the different spelling in the
        // getter name.
        editor_client.putString(KEY_CLIENT_CREATION_DATE,client_creation_date);
        editor_client.commit();
    }

    // Get client creation date
    public String GetClientCretionDate(){
        return pref_client.getString(KEY_CLIENT_CREATION_DATE,"");
    }

    // Client Creation mode
    public void PutClientCreationMode(String creation_mode)
    {
        editor_client.putString(KEY_CLIENT_CREATION_MODE,creation_mode);
        editor_client.commit();
    }

    // Get Client Creation mode
    public String GetClientCreationMode(){
        return pref_client.getString(KEY_CLIENT_CREATION_MODE,"");
    }

    // ************************** Transaction process ************************************

    // Client 3 years return percentage
    public void PutClientThreeYearsReturn(String three_years)
    {
        // Stored as text; callers must parse it into a number, and "" is returned when it is
        // absent.
        editor_client.putString(KEY_THREE_YRS_RETURN,three_years);
        editor_client.commit();
    }

    // Get Client 3 years return
    public String GetClientThreeYearsReturn(){
        return pref_client.getString(KEY_THREE_YRS_RETURN,"");
    }

    // Client Scheme class Code
    public void PutClientScheme_ClassCode(String class_code)
    {
        editor_client.putString(KEY_CLIENT_SCHEME_CLASS_CODE,class_code);
        editor_client.commit();
    }

    // Get Scheme class code
    public String GetClientScheme_ClassCode(){
        return pref_client.getString(KEY_CLIENT_SCHEME_CLASS_CODE,"");
    }

    // Client Scheme code
    public void PutClientScheme_Code(String Scheme_code)
    {
        editor_client.putString(KEY_CLIENT_SCHEME_CODE,Scheme_code);
        editor_client.commit();
    }

    // Get Client Scheme code
    public String GetClientScheme_Code(){
        return pref_client.getString(KEY_CLIENT_SCHEME_CODE,"");
    }

    // Client put scheme name
    public void PutClientSchemeName(String scheme_name)
    {
        editor_client.putString(KEY_CLIENT_SCHEME_NAME,scheme_name);
        editor_client.commit();
    }

    // Get client Scheme name
    public String GetClientSchemeName(){
        return pref_client.getString(KEY_CLIENT_SCHEME_NAME,"");
    }


    //Client Scheme SIP Flag

    public void PutClientScheme_SIPFlag(String sip)
    {
        // The flag is stored as a string, not a boolean; callers compare the text themselves.
        editor_client.putString(KEY_CLIENT_SIP_FLAG,sip);
        editor_client.commit();

    }

    public String GetClientScheme_SIPFlag(){
        return pref_client.getString(KEY_CLIENT_SIP_FLAG,"");
    }

    // Client Scheme Purchase Flag
    public void PutClientScheme_PurchaseFlag(String purchase)
    {
        editor_client.putString(KEY_CLIENT_PURCHASE_FLAG,purchase);
        editor_client.commit();
    }

    // Get Client Scheme Purchase Flag
    public String GetClientScheme_PurchaseFlag(){
        return pref_client.getString(KEY_CLIENT_PURCHASE_FLAG,"");
    }

    // Client Fund Type
    public void PutClientFundType(String fund_type)
    {
        // Uses the "set_fund_type" key in the client file; the distributor fund type is stored
        // separately.
        editor_client.putString(KEY_SET_FUNDTYPE,fund_type);
        editor_client.commit();
    }

    // Get Client Fund Type
    public String GetClientFundType(){
        return pref_client.getString(KEY_SET_FUNDTYPE,"");
    }


    // Client AMC Code
    public void PutClientAMCCode(String amc_code)
    {
        editor_client.putString(KEY_CLIENT_AMC_CODE,amc_code);
        editor_client.commit();
    }

    // Get Client AMC Code
    public String GetClientAmcCode(){
        return pref_client.getString(KEY_CLIENT_AMC_CODE,"");
    }

    // Selected SIP Allowed Date
    public void PutAllowedSelectedSIP_Date(String sip_allowed_days)
    {
        // Holds one value only; storing a new selection replaces the old one.
        editor_client.putString(KEY_CLIENT_ALLOWED_SIP_SELECTED_DATE,sip_allowed_days);
        editor_client.commit();
    }
    // Get Allowed selected sip date
    public String GetAllowedSelectedSIP_Date(){
        return pref_client.getString(KEY_CLIENT_ALLOWED_SIP_SELECTED_DATE,"");
    }

    // Put I.F.A Mobile number
    public void PutClientIFAMobileNumber(String ifa_mbile_no)
    {
        editor_client.putString(KEY_CLIENT_IFA_MOBILE_NO,ifa_mbile_no);
        editor_client.commit();
    }
    // Get Client IFA Mobile number
    public String GetClientIFAMobileNumber(){
        return pref_client.getString(KEY_CLIENT_IFA_MOBILE_NO,"");
    }

    // Client I.F.A Email
    public void PutClientIFAEmail(String ifa_email)
    {
        editor_client.putString(KEY_CLIENT_IFA_EMAIL,ifa_email);
        editor_client.commit();
    }

    // Get Client IFA email
    public String GetClientIFAEmail(){
        return pref_client.getString(KEY_CLIENT_IFA_EMAIL,"");
    }

    // Client IFA Address
    public void  PutClientIFAAddress(String ifa_address)
    {
        editor_client.putString(KEY_CLIENT_IFA_ADDRESS,ifa_address);
        editor_client.commit();
    }

    // Get Client IFA Address
    public String GetClientIFAAddress(){
        return pref_client.getString(KEY_CLIENT_IFA_ADDRESS,"");
    }

    // Client IFA ARN Number
    public void PutClientIFA_ARN_Number(String arn_number)
    {
        editor_client.putString(KEY_CLIENT_IFA_ARN_NUMBER,arn_number);
        editor_client.commit();
    }

    // Get Client IFA ARN Number
    public String GetClientIFA_ARN_Number(){
        return pref_client.getString(KEY_CLIENT_IFA_ARN_NUMBER,"");
    }

    // Client IFA Name
    public void PutClientIFA_Name(String ifa_name)
    {
        editor_client.putString(KEY_CLIENT_IFA_NAME,ifa_name);
        editor_client.commit();
    }

    // Get Client IFA Name
    public String GetClientIFA_Name(){
        return pref_client.getString(KEY_CLIENT_IFA_NAME,"");
    }

    // Client order cart redirect flag
    public void PutClientOrderCartRedirectFlag(String cart_flag)
    {
        // Stored per client; the distributor has its own redirect flag in the distributor file.
        editor_client.putString(KEY_CLIENT_ORDER_CART_FLAG,cart_flag);
        editor_client.commit();
    }

    // Get Client Order Cart redirect flag
    public String GetClientOrderCartRedirectFlag(){
        return pref_client.getString(KEY_CLIENT_ORDER_CART_FLAG,"");
    }

    // Client Scheme List Filter Flag
    public void PutClientSchemeListFilterFlag(String schemelist_flag)
    {
        // Filter state is kept across app restarts but removed at logout with the rest of the
        // client file.
        editor_client.putString(KEY_CLIENT_SCHEME_FILTER_FLAG,schemelist_flag);
        editor_client.commit();
    }

    // Get Scheme List Filter Flag
    public String GetClientSchemeListFilterFlag(){
        return pref_client.getString(KEY_CLIENT_SCHEME_FILTER_FLAG,"");
    }

    // Scheme List Filters
    public void PutClientfilterAssetClass(String asset_value){
        // Each filter is stored as one string; any multi-value encoding is up to the caller.
        editor_client.putString(KEY_CLIENT_ASSET_CLASS_SELECTION,asset_value);
        editor_client.commit();
    }

    // Get Filter Asset Class
    public String GetClientFilterAssetClass(){
        return pref_client.getString(KEY_CLIENT_ASSET_CLASS_SELECTION,"");
    }

    // Filter Minimum Investment
    public void PutClientFilterMinimumInvestment(String min_inv){
        editor_client.putString(KEY_CLIENT_MIN_INVESTMENT_SELECTION,min_inv);
        editor_client.commit();
    }

    //Get Filter Minimum Investment
    public String GetClientFilterMinimumInvestment(){
        return pref_client.getString(KEY_CLIENT_MIN_INVESTMENT_SELECTION,"");
    }

    // Filter Returns Percentage
    public void PutClientFilterReturns(String returns_value){
        editor_client.putString(KEY_CLIENT_RETURNS_SELECTION,returns_value);
        editor_client.commit();
    }

    // Get Filter Returns Percentage.
    public String GetClientFilterReturns(){
        return pref_client.getString(KEY_CLIENT_RETURNS_SELECTION,"");
    }

    // Filter Selected AMC Details
    public void PutClientFilterSelectedAMC(String selectedamc)
    {
        // Replaces any earlier AMC selection; there is no per-AMC key.
        editor_client.putString(KEY_CLIENT_SELECTED_AMC_FILTER,selectedamc);
        editor_client.commit();
    }

    // Get Filter Selected AMC Details
    public String GetClientFilterSelectedAMC()
    {
        return pref_client.getString(KEY_CLIENT_SELECTED_AMC_FILTER,"");
    }

    // Distributor Login id
    public void PutDistributorLoginID(String login_id)
    {
        // Distributor fields go to the distributor file, which both logout methods clear.
        editor_distributor.putString(KEY_DISTRIBUTOR_LOGIN_ID,login_id);
        editor_distributor.commit();
    }

    // Get Distributor Login id
    public String GetDistributorLoginID()
    {
        return pref_distributor.getString(KEY_DISTRIBUTOR_LOGIN_ID,"");
    }

    // Distributor token id
    public void PutDistributorTokenID(String tokenid)
    {
        // Cleared by LogOutClient as well, so a client logout also drops the distributor token.
        editor_distributor.putString(KEY_DISTRIBUTOR_TOKEN_ID,tokenid);
        editor_distributor.commit();
    }

    public String GetDistributorTokenID(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_TOKEN_ID,"");
    }

    // Distributor name
    public void PutDistributorName(String name)
    {
        editor_distributor.putString(KEY_DISTRIBUTOR_NAME,name);
        editor_distributor.commit();
    }

    // Get Distributor Name
    public String GetDistributorName(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_NAME,"");
    }

    // Distributor login pin
    public void PutDistributorLoginPIN(String StrDistPIN)
    {
        // Stored exactly as given; nothing here validates the format.
        editor_distributor.putString(KEY_DISTRIBUTOR_LOGIN_PIN,StrDistPIN);
        editor_distributor.commit();
    }

    // Get Distributor login pin
    public String GetDistributorLoginPIN(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_LOGIN_PIN,"");
    }

    // Distribuotr EMail id
    public void PutDistributorEmailID(String StrDistEmail)
    {
        editor_distributor.putString(KEY_DISTRIBUTOR_EMAIL_ID,StrDistEmail);
        editor_distributor.commit();
    }

    // Get Distributor Email Id
    public String GetDistributorEmailID(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_EMAIL_ID,"");
    }

    // Distribuotr Mobile Number
    public void PutDistributorMobileNumber(String distmobile)
    {
        editor_distributor.putString(KEY_DISTRIBUTOR_MOBILE_NUMBER,distmobile);
        editor_distributor.commit();
    }

    // Get Distributor mobile number
    public String GetDistributorMobileNumber(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_MOBILE_NUMBER,"");
    }

    // Distributor EUIN NUmber
    public void PutDistrobutorEUINNumber(String euinnumber)
    {
        editor_distributor.putString(KEY_DISTRIBUTOR_EUIN_NUMBER,euinnumber);
        editor_distributor.commit();
    }

    // Get Distribuotr EUIN NUmber
    public String GetDistributorEUINNumber(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_EUIN_NUMBER,"");
    }

    // Distributor Login Time
    public void PutDistributorLoginTime(String logintime)
    {
        editor_distributor.putString(KEY_DISTRIBUTOR_LOGIN_TIME,logintime);
        editor_distributor.commit();
    }

    // Get Distributor Login Time
    public String GetDistributorLoginTime(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_LOGIN_TIME,"");
    }

    // Distributor total clients
    public void PutDistributorTotalClients(String total_no_of_clients)
    {
        // Counts are stored as strings; callers parse them, and "" is returned before any count is
        // saved.
        editor_distributor.putString(KEY_DISTRIBUTOR_TOTAL_CLIENTS,total_no_of_clients);
        editor_distributor.commit();
    }

    // Get Distributor Total clients
    public String GetDistributorTotalClients(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_TOTAL_CLIENTS,"");
    }

    // Distribuotr total leads numbers
    public void PutDistributorTotalLeads(String total_no_of_leads)
    {
        editor_distributor.putString(KEY_DISTRIBUTOR_TOTAL_LEADS,total_no_of_leads);
        editor_distributor.commit();
    }

    // Get Distribuotr total leads numbers
    public String GetDistributorTotalLeads(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_TOTAL_LEADS,"");
    }

    // Distribuotr pan number information
    public void PutDistributorPANNumber(String pan_number)
    {
        editor_distributor.putString(KEY_DISTRIBUTOR_PAN_NUMBER,pan_number);
        editor_distributor.commit();
    }

    // Get Distribuotr Pan Number
    public String PutDistributorPANNumber(){
        // This no-argument overload of PutDistributorPANNumber is the reader; it returns "" when
        // no PAN is stored.
        return pref_distributor.getString(KEY_DISTRIBUTOR_PAN_NUMBER,"");
    }

    // Distibutor BasicInfo id
    public void PutDistributorBasicInfoID(String basicinfo_id)
    {
        editor_distributor.putString(KEY_DISTRIBUTOR_BASICINFO_ID,basicinfo_id);
        editor_distributor.commit();
    }

    // Get Distributor Basic Info Id
    public String GetDistributorBasicInfoID(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_BASICINFO_ID,"");
    }

    // Distributor Ucc Code
    public void PutDistributorUCCCode(String ucc_code)
    {
        editor_distributor.putString(KEY_DISTRIBUTOR_UCC_CODE,ucc_code);
        editor_distributor.commit();
    }

    // Get Distributor UCC CODE
    public String GetDistributorUCCCode(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_UCC_CODE,"");
    }


    // ********************** Distributor Selected Scheme Details *********************

    // Class Code
    public void PutDistributorScheme_ClassCode(String class_code)
    {
        // Selected-scheme fields hold one selection at a time, and each put overwrites the
        // previous one.
        editor_distributor.putString(KEY_DISTRIBUTOR_CLASS_CODE,class_code);
        editor_distributor.commit();
    }

    // Get Distributor Scheme class code
    public String GetDistributor_ClassCode(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_CLASS_CODE,"");
    }

    // Fund Type
    public void PutDistributorFundType(String type_of_fund)
    {
        editor_distributor.putString(KEY_DISTRIBUTOR_FUND_TYPE,type_of_fund);
        editor_distributor.commit();
    }

    // Get Distributor Fund Type
    public String GetDistributorFundType(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_FUND_TYPE,"");
    }

    // Scheme code
    public void PutDistributorScheme_Code(String scheme_code)
    {
        editor_distributor.putString(KEY_DISTRIBUTOR_SCHEME_CODE,scheme_code);
        editor_distributor.commit();
    }

    // Get Distributor Scheme Code
    public String GetDistributorScheme_Code(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_SCHEME_CODE,"");
    }

    // Distribuotr scheme Name
    public void PutDistributorSchemeName(String scheme_name)
    {
        editor_distributor.putString(KEY_DISTRIBUTOR_SCHEME_NAME,scheme_name);
        editor_distributor.commit();
    }

    // Get Distribuotr scheme name
    public String GetDistributorSchemeName(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_SCHEME_NAME,"");
    }

    // Distributor AMC CODE
    public void PutDistributorAMCCode(String amc_code)
    {
        editor_distributor.putString(KEY_DISTRIBUTOR_AMC_CODE,amc_code);
        editor_distributor.commit();
    }

    // Get Distributor AMC Code
    public String GetDistributorAmcCode(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_AMC_CODE,"");
    }

    // SIP Allowed Flag
    public void PutDistributorSIP_AllowedFlag(String sip_flag)
    {
        editor_distributor.putString(KEY_DISTRIBUTOR_SIP_FLAG,sip_flag);
        editor_distributor.commit();
    }

    // GET SIP ALLOWED FLAG
    public String GetDistributorSIP_AllowedFlag(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_SIP_FLAG,"");
    }


    // Purchase Allowed Flag
    public void PutDistributorPurchase_AllowedFlag(String purchase_flag)
    {
        editor_distributor.putString(KEY_DISTRIBUTOR_PURCHASE_FLAG,purchase_flag);
        editor_distributor.commit();
    }

    // GET PURCHASE ALLOWED FLAG
    public String GetDistributorPurchase_AllowedFlag(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_PURCHASE_FLAG,"");
    }

    /**
     * Stored verbatim; any date arithmetic happens in the caller.
     */
    public void PutDistributorDateDifference(String date_difference)
    {
        editor_distributor.putString(KEY_DISTRIBUTOR_DATE_DIFF,date_difference);
        editor_distributor.commit();
    }

    // Get Distributor date difference
    public String GetDistributorDateDifference(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_DATE_DIFF,"");
    }

    // Put Distributor date of entry
    public void PutDistributorDOE(String date_of_entry)
    {
        // Kept as text in whatever date format the caller supplies.
        editor_distributor.putString(KEY_DISTRIBUTOR_DOE,date_of_entry);
        editor_distributor.commit();
    }

    // Get Date of entry date details.
    public String GetDistributorDOE(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_DOE,"");
    }

    // Distribuotr put payment redirect url
    public void PutDistributorPaymentAppUrl(String app_url)
    {
        editor_distributor.putString(KEY_DISTRIBUTOR_APP_PAYMENT_URL,app_url);
        editor_distributor.commit();
    }

    // Get Distributor payment app url
    public String GetDistributorPaymentAppUrl(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_APP_PAYMENT_URL,"");
    }

    // Distributor order cart redirect flag
    public void PutDistributorOrderCart_RedirectFlag(String app_url)
    {
        editor_distributor.putString(KEY_DISTRIBUTOR_ORDER_CART_FLAG,app_url);
        editor_distributor.commit();
    }

    public String GetDistributorCart_redirectFlag(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_ORDER_CART_FLAG,"");
    }

    // Distributor Scheme List Filter Flag details
    public void PutDistributorSchemeListFilterFlag(String schemelist_flag)
    {
        editor_distributor.putString(KEY_DISTRIBUTOR_SCHEME_LIST_FLAG,schemelist_flag);
        editor_distributor.commit();
    }

    // Get Distributor Scheme List Filter Flag
    public String GetDistributorSchemeListFilterFlag(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_SCHEME_LIST_FLAG,"");
    }

    /**
     * Distributor filters are separate from the client filters, so each role keeps its own
     * selection until logout.
     */
    public void PutDistributorFilterAssetClass(String asset_class)
    {
        editor_distributor.putString(KEY_DISTRIBUTOR_ASSET_CLASS_SELECTION,asset_class);
        editor_distributor.commit();
    }

    public String GetDistributorFilterAssetClass(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_ASSET_CLASS_SELECTION,"");
    }

    public void PutDistributorFilterMinimumInvestment(String min_inv)
    {
        editor_distributor.putString(KEY_DISTRIBUTOR_MIN_INVESTMENT_SELECTION,min_inv);
        editor_distributor.commit();
    }

    public String GetDistributorFilterMinimumInvestment(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_MIN_INVESTMENT_SELECTION,"");
    }

    public void PutDistributorFilterReturns(String returns_perc)
    {
        editor_distributor.putString(KEY_DISTRIBUTOR_RETURNS_SELECTION,returns_perc);
        editor_distributor.commit();
    }

    // Get Distributor Filter Returns
    public String GetDistributorFilterReturns(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_RETURNS_SELECTION,"");
    }

    /**
     * A single string holds the selected AMC filter; a new put replaces it.
     */
    public void PutDistributorFilterSelectedAMC(String selectedamc){
        editor_distributor.putString(KEY_DISTRIBUTOR_SELECTED_AMC_FILTER,selectedamc);
        editor_distributor.commit();
    }

    public String GetDistributorFilterSelectedAMC(){
        return pref_distributor.getString(KEY_DISTRIBUTOR_SELECTED_AMC_FILTER,"");
    }


    // Distributor show dialog flag
    public Object GetDistributorShowDialogFlag() {
        // The declared return type is Object, but the value is always a String, "" when absent, so
        // callers need a cast or toString().
        return pref_distributor.getString(KEY_DISTRIBUTOR_DIALOG_FLAG,"");
    }

    // Put Distribuotr Dialog Flag
    public void PutDistributorShowDialogFlag(String dialogFlag)
    {
        // Stored in the distributor file, so the flag resets to "" after either logout.
        editor_distributor.putString(KEY_DISTRIBUTOR_DIALOG_FLAG,dialogFlag);
        editor_distributor.commit();

    }

}
