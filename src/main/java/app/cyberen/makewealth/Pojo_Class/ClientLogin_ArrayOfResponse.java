/*
 * Holds one client record that Gson parses from a JSON login reply, with each field filled from
 * the JSON key named in its @SerializedName and read or replaced through plain getters and
 * setters. Any key missing from the JSON leaves its field null, so every getter here can return
 * null. No method checks, converts or links one value to another.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientLogin_ArrayOfResponse {
    @SerializedName("LoginID")
    @Expose
    private String loginID;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * The Java field name does not choose the JSON key: Gson reads and writes this field under
     * "PIN" whatever the field is called, and it matches keys case-sensitively.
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
    @SerializedName("PANNumber")
    @Expose
    private String pANNumber;
    /**
     * Kept as raw text and never parsed as a time here, so whatever format the JSON carries passes
     * through unchanged.
     */
    @SerializedName("LoginTime")
    @Expose
    private String loginTime;

    @SerializedName("TokenId")
    @Expose
    private String tokenId;
    @SerializedName("LoginMode")
    @Expose
    private String loginMode;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON itself: an object arrives as a
     * map, an array as a list, a number as a Double, a string as a String and JSON null as null.
     * Callers must check the type before casting.
     */
    @SerializedName("ClientName")
    @Expose
    private Object clientName;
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

    /**
     * Declared among the methods but mapped like every other field, since Gson finds fields by
     * reflection and matches them to JSON keys by name, not by their place in the class.
     */
    @SerializedName("OTP")
    @Expose
    private String oTP;

    public String getOTP() {
        return oTP;
    }

    public void setOTP(String oTP) {
        this.oTP = oTP;
    }

    public Object getClientName() {
        return clientName;
    }

    public void setClientName(Object clientName) {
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
