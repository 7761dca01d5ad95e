/*
 * Holds one element of a reply array that mixes login and profile fields (token, PIN, OTP, counts,
 * colours) with client fields (PAN, client name, UCC code, creation data). Gson fills only the
 * keys present in a given element; fields whose keys are absent stay null. Every field is a
 * String, so JSON numbers arrive as their text and any conversion is left to the caller.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientLeads_ArrayOfResponse {


    /**
     * The login values are kept exactly as received; TokenId, PIN and OTP are not checked or
     * trimmed here.
     */
    @SerializedName("LoginID")
    @Expose
    private String loginID;
    @SerializedName("TokenId")
    @Expose
    private String tokenId;
    @SerializedName("LoginMode")
    @Expose
    private String loginMode;

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("PIN")
    @Expose
    private String pIN;
    @SerializedName("EmailID")
    @Expose
    private String emailID;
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
     * Counts are Strings: a JSON 42 becomes "42" and must be parsed by the caller.
     * Integer.parseInt on a null or empty value throws NumberFormatException.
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

    @SerializedName("OTP")
    @Expose
    private String oTP;

    /**
     * The three colour strings are stored as given; nothing here checks that they form a valid
     * colour value.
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
    /**
     * CreatedOn and CreatedDate are separate keys, each read only from its own JSON name, so one
     * can be null while the other is set.
     */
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
    /**
     * Here ClientBasicInfoId is a String, while the cart and client-creation classes type the same
     * key as Integer and Object. Values from different replies need converting before comparison,
     * e.g. "17" against 17.
     */
    @SerializedName("ClientBasicInfoId")
    @Expose
    private String clientBasicInfoId;
    @SerializedName("UCCCode")
    @Expose
    private String uCCCode;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("CreationMode")
    @Expose
    private String creationMode;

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

    public String getClientBasicInfoId() {
        return clientBasicInfoId;
    }

    public void setClientBasicInfoId(String clientBasicInfoId) {
        this.clientBasicInfoId = clientBasicInfoId;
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
