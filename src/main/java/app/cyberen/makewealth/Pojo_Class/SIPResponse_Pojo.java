/*
 * Holds one JSON reply that Gson fills by matching each @SerializedName key to a field. The class
 * has no logic of its own, so every value is whatever the server sent, or null when the key is
 * absent or explicitly null. Ten fields are typed Object and five are String, so callers read them
 * through plain getters and must handle both null and the runtime type Gson picked for each value.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SIPResponse_Pojo {

    /**
     * The ten Object fields receive whatever Gson's default Object handling produces for the JSON
     * value: a String for text, a Double for any number (so 42 arrives as 42.0), a Boolean, a map
     * or a list. Casting one straight to String throws ClassCastException when the server sent a
     * number.
     */
    @SerializedName("BSEUserName")
    @Expose
    private Object bSEUserName;
    @SerializedName("BSEPassword")
    @Expose
    private Object bSEPassword;
    @SerializedName("BSEMemberId")
    @Expose
    private Object bSEMemberId;
    @SerializedName("BSEPassKey")
    @Expose
    private Object bSEPassKey;
    @SerializedName("ClientUserName")
    @Expose
    private Object clientUserName;
    @SerializedName("ClientPassword")
    @Expose
    private Object clientPassword;
    @SerializedName("ClientBasicInfoId")
    @Expose
    private Object clientBasicInfoId;
    @SerializedName("CompanyId")
    @Expose
    private Object companyId;
    @SerializedName("PaymentString")
    @Expose
    private Object paymentString;
    @SerializedName("UccCode")
    @Expose
    private Object uccCode;
    /**
     * Gson reads a bare JSON boolean or number into a String field as its text, so a JSON true or
     * 1 here arrives as "true" or "1", and any check on SuccessFlag is a string comparison.
     */
    @SerializedName("ReturnStatus")
    @Expose
    private String returnStatus;
    @SerializedName("SuccessFlag")
    @Expose
    private String successFlag;
    @SerializedName("PaymentUrl")
    @Expose
    private String paymentUrl;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * RedemptionDate is kept as the raw string the server sent, with no date parsing or format
     * check here.
     */
    @SerializedName("RedemptionDate")
    @Expose
    private String redemptionDate;

    public Object getBSEUserName() {
        return bSEUserName;
    }

    public void setBSEUserName(Object bSEUserName) {
        this.bSEUserName = bSEUserName;
    }

    public Object getBSEPassword() {
        return bSEPassword;
    }

    public void setBSEPassword(Object bSEPassword) {
        this.bSEPassword = bSEPassword;
    }

    public Object getBSEMemberId() {
        return bSEMemberId;
    }

    public void setBSEMemberId(Object bSEMemberId) {
        this.bSEMemberId = bSEMemberId;
    }

    public Object getBSEPassKey() {
        return bSEPassKey;
    }

    public void setBSEPassKey(Object bSEPassKey) {
        this.bSEPassKey = bSEPassKey;
    }

    public Object getClientUserName() {
        return clientUserName;
    }

    public void setClientUserName(Object clientUserName) {
        this.clientUserName = clientUserName;
    }

    public Object getClientPassword() {
        return clientPassword;
    }

    public void setClientPassword(Object clientPassword) {
        this.clientPassword = clientPassword;
    }

    public Object getClientBasicInfoId() {
        return clientBasicInfoId;
    }

    public void setClientBasicInfoId(Object clientBasicInfoId) {
        this.clientBasicInfoId = clientBasicInfoId;
    }

    public Object getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Object companyId) {
        this.companyId = companyId;
    }

    public Object getPaymentString() {
        return paymentString;
    }

    public void setPaymentString(Object paymentString) {
        this.paymentString = paymentString;
    }

    public Object getUccCode() {
        return uccCode;
    }

    public void setUccCode(Object uccCode) {
        this.uccCode = uccCode;
    }

    public String getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(String returnStatus) {
        this.returnStatus = returnStatus;
    }

    public String getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(String successFlag) {
        this.successFlag = successFlag;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRedemptionDate() {
        return redemptionDate;
    }

    public void setRedemptionDate(String redemptionDate) {
        this.redemptionDate = redemptionDate;
    }

}
