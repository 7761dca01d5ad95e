/*
 * Gson model for one element of a shared response array, with fields for login, client, lead,
 * distributor, version and theme data all in one type. Gson sets only the keys present in a given
 * JSON object, so any field a response leaves out stays null and any getter can return null. Every
 * value, including counts, IDs and versions, is held as a String.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson maps by key, not by order, so fields declared between accessors further down parse the same
 * as those declared at the top.
 */
public class ArrayOfResponse {

    // Merge Login IFA and Client
    @SerializedName("TokenId")
    @Expose
    private String tokenId;

    /**
     * LoginID and LoginMode are plain strings; this class does not check the mode value.
     */
    @SerializedName("LoginID")
    @Expose
    private String loginID;


    @SerializedName("LoginMode")
    @Expose
    private String loginMode;

    @SerializedName("Name")
    @Expose
    private String name;

    /**
     * The PIN is kept as text, so leading zeros survive; a numeric type would drop them.
     */
    @SerializedName("PIN")
    @Expose
    private String pIN;

    @SerializedName("EmailID")
    @Expose
    private String emailID;


    /**
     * The mobile number is text for the same reason, and a leading plus sign would also not fit a
     * numeric type.
     */
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;

    @SerializedName("EUINNumber")
    @Expose
    private String eUINNumber;


    @SerializedName("LoginTime")
    @Expose
    private String loginTime;

    /**
     * TotalClient and TotalLeads are counts held as Strings, so callers must parse them, and a
     * null or non-numeric value will not parse.
     */
    @SerializedName("TotalClient")
    @Expose
    private String totalClient;

    @SerializedName("TotalLeads")
    @Expose
    private String totalLeads;

    @SerializedName("Action")
    @Expose
    private String action;

    /**
     * The OTP is text, so leading zeros are kept as sent.
     */
    @SerializedName("OTP")
    @Expose
    private String oTP;

    /**
     * The three scheme color fields are independent; nothing here checks that they are set
     * together or that they hold valid color text.
     */
    @SerializedName("SchemeColor1")
    @Expose
    private String schemeColor1;


    @SerializedName("SchemeColor2")
    @Expose
    private String schemeColor2;

    @SerializedName("SchemeColor3")
    @Expose
    private String schemeColor3;

    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;

    @SerializedName("ARNNumber")
    @Expose
    private String aRNNumber;


    @SerializedName("PANNumber")
    @Expose
    private String pANNumber;


    @SerializedName("ClientName")
    @Expose
    private String clientName;


    @SerializedName("LeadId")
    @Expose
    private String leadId;

    /**
     * The key here is UCCCode, while AddToCart_RequestPojo uses ClientUccCode, so the two models
     * do not share this value by key.
     */
    @SerializedName("UCCCode")
    @Expose
    private String uCCCode;


    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    @SerializedName("CreationMode")
    @Expose
    private String creationMode;

    /**
     * ClientBasicInfoId is a String here but an Integer in AddToCart_ArrayOfResponse, so the same
     * JSON key maps to different Java types in different models.
     */
    @SerializedName("ClientBasicInfoId")
    @Expose
    private String clientBasicInfoId;

    /**
     * Keys ending in IFA are separate from Name, ARNNumber, EmailID and MobileNumber, so both sets
     * can be present in one element without overwriting each other.
     */
    @SerializedName("NameIFA")
    @Expose
    private String nameIFA;


    @SerializedName("ARNNumberIFA")
    @Expose
    private String aRNNumberIFA;

    @SerializedName("AddressIFA")
    @Expose
    private String addressIFA;


    @SerializedName("EmailIDIFA")
    @Expose
    private String emailIDIFA;

    @SerializedName("MobileNumberIFA")
    @Expose
    private String mobileNumberIFA;

    public String getNameIFA() {
        return nameIFA;
    }

    public void setNameIFA(String nameIFA) {
        this.nameIFA = nameIFA;
    }

    /**
     * Accessor names follow no single pattern (getaRNNumberIFA here, getARNNumber below); Gson
     * ignores them, but callers must use the exact spelling.
     */
    public String getaRNNumberIFA() {
        return aRNNumberIFA;
    }

    public void setaRNNumberIFA(String aRNNumberIFA) {
        this.aRNNumberIFA = aRNNumberIFA;
    }

    public String getAddressIFA() {
        return addressIFA;
    }

    public void setAddressIFA(String addressIFA) {
        this.addressIFA = addressIFA;
    }

    public String getEmailIDIFA() {
        return emailIDIFA;
    }

    public void setEmailIDIFA(String emailIDIFA) {
        this.emailIDIFA = emailIDIFA;
    }

    public String getMobileNumberIFA() {
        return mobileNumberIFA;
    }

    public void setMobileNumberIFA(String mobileNumberIFA) {
        this.mobileNumberIFA = mobileNumberIFA;
    }

    public String getClientBasicInfoId() {
        return clientBasicInfoId;
    }

    public void setClientBasicInfoId(String clientBasicInfoId) {
        this.clientBasicInfoId = clientBasicInfoId;
    }

    /**
     * CurrentVersion and PreviousVersion are text, so a string comparison puts "10" before "9"; a
     * numeric comparison needs parsing first.
     */
    @SerializedName("CurrentVersion")
    @Expose
    private String currentVersion;

    @SerializedName("PreviousVersion")
    @Expose
    private String previousVersion;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getPreviousVersion() {
        return previousVersion;
    }

    public void setPreviousVersion(String previousVersion) {
        this.previousVersion = previousVersion;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getLoginMode() {
        return loginMode;
    }

    public void setLoginMode(String loginMode) {
        this.loginMode = loginMode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPIN() {
        return pIN;
    }

    public void setPIN(String pIN) {
        this.pIN = pIN;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getEUINNumber() {
        return eUINNumber;
    }

    public void setEUINNumber(String eUINNumber) {
        this.eUINNumber = eUINNumber;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getTotalClient() {
        return totalClient;
    }

    public void setTotalClient(String totalClient) {
        this.totalClient = totalClient;
    }

    public String getTotalLeads() {
        return totalLeads;
    }

    public void setTotalLeads(String totalLeads) {
        this.totalLeads = totalLeads;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getOTP() {
        return oTP;
    }

    public void setOTP(String oTP) {
        this.oTP = oTP;
    }

    public String getSchemeColor1() {
        return schemeColor1;
    }

    public void setSchemeColor1(String schemeColor1) {
        this.schemeColor1 = schemeColor1;
    }

    public String getSchemeColor2() {
        return schemeColor2;
    }

    public void setSchemeColor2(String schemeColor2) {
        this.schemeColor2 = schemeColor2;
    }

    public String getSchemeColor3() {
        return schemeColor3;
    }

    public void setSchemeColor3(String schemeColor3) {
        this.schemeColor3 = schemeColor3;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getARNNumber() {
        return aRNNumber;
    }

    public void setARNNumber(String aRNNumber) {
        this.aRNNumber = aRNNumber;
    }

    public String getPANNumber() {
        return pANNumber;
    }

    public void setPANNumber(String pANNumber) {
        this.pANNumber = pANNumber;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getLeadId() {
        return leadId;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public String getUCCCode() {
        return uCCCode;
    }

    public void setUCCCode(String uCCCode) {
        this.uCCCode = uCCCode;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreationMode() {
        return creationMode;
    }

    public void setCreationMode(String creationMode) {
        this.creationMode = creationMode;
    }
}
