/*
 * Holds one element of a client-list reply: login and contact fields followed by client fields
 * such as PAN, UCC code and creation data. Its keys are a subset of ClientLeads_ArrayOfResponse
 * under identical JSON names, without the EUIN, ARN, count, action, colour and CreatedOn fields.
 * Gson ignores unknown keys by default, so the same element can be parsed into either class. Every
 * field is a String, set from its matching key or left null when that key is absent.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientList_ArrayOfResponse {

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
    /**
     * PIN and OTP are Strings, so a quoted value such as "0042" keeps its leading zeros, while a
     * JSON number 42 arrives as "42".
     */
    @SerializedName("PIN")
    @Expose
    private String pIN;
    @SerializedName("EmailID")
    @Expose
    private String emailID;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    /**
     * PANNumber is kept as sent, with no format or case check applied.
     */
    @SerializedName("PANNumber")
    @Expose
    private String pANNumber;
    @SerializedName("LoginTime")
    @Expose
    private String loginTime;
    @SerializedName("OTP")
    @Expose
    private String oTP;
    @SerializedName("ClientName")
    @Expose
    private String clientName;
    /**
     * ClientBasicInfoId and UCCCode are Strings, so a JSON number 17 is stored as "17". Compare
     * them with equals rather than ==.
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
    /**
     * CreationMode is free text; the class imposes no fixed set of values.
     */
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

    public String getPANNumber() {
        return pANNumber;
    }

    public void setPANNumber(String pANNumber) {
        this.pANNumber = pANNumber;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getOTP() {
        return oTP;
    }

    public void setOTP(String oTP) {
        this.oTP = oTP;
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
