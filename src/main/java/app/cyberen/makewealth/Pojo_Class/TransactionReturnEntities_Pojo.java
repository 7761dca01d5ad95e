/*
 * Maps one entry of the wrapper's "TransactionReturnEntities1" list and uses the same JSON keys as
 * the wrapper. ReturnStatus, SuccessFlag, PaymentUrl, Message and RedemptionDate are typed String,
 * and the remaining fields stay Object.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionReturnEntities_Pojo {

    /**
     * For each Object field the runtime type follows the JSON: String, Double, Boolean, a map or a
     * list, so check with instanceof before casting.
     */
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
     * Gson reads a JSON number or boolean into a String field as its text, so true is stored as
     * "true". A JSON object or array at this key makes parsing fail.
     */
    @SerializedName("ReturnStatus")
    @Expose
    private String returnStatus;
    /**
     * The flag is kept as raw text, and a String.equals test against it is case-sensitive.
     */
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
     * Kept as the unparsed date string from the JSON.
     */
    @SerializedName("RedemptionDate")
    @Expose
    private String redemptionDate;

    /**
     * The BSE-prefixed fields are Object, so their runtime type depends on the JSON value.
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

    /**
     * Returns exactly the text that was parsed, or null when the key was absent or null.
     */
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
