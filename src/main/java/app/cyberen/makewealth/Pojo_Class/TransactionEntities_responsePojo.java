/*
 * Wraps a transaction response in which every scalar field is typed Object. Gson therefore fills
 * each one with whatever the JSON holds at that key. Under Gson's defaults a string becomes
 * String, a number becomes Double, a boolean becomes Boolean, an object becomes a map and an array
 * becomes a list. Nested entries under "TransactionReturnEntities1" are parsed into
 * TransactionReturnEntities_Pojo, where several of the same keys are typed String.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionEntities_responsePojo {

    /**
     * The runtime type of each Object field follows the JSON, so callers must check it before
     * casting. Casting a Double to String throws ClassCastException.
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
    @SerializedName("ReturnStatus")
    @Expose
    private Object returnStatus;
    /**
     * Comparing this flag with equals to a string only succeeds when the JSON sent a string. A
     * JSON true arrives as Boolean and a number arrives as Double, and neither equals its text.
     */
    @SerializedName("SuccessFlag")
    @Expose
    private Object successFlag;
    @SerializedName("PaymentUrl")
    @Expose
    private Object paymentUrl;
    /**
     * Message is also Object here, while the nested entries type the same key as String.
     */
    @SerializedName("Message")
    @Expose
    private Object message;
    @SerializedName("RedemptionDate")
    @Expose
    private Object redemptionDate;

    /**
     * The BSE-prefixed fields follow the same rule, and their runtime type depends entirely on the
     * JSON value.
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


    /**
     * Stays null when the key is missing or the JSON value is null, so callers must null-check
     * before iterating. An empty JSON array gives an empty list.
     */
    @SerializedName("TransactionReturnEntities1")
    @Expose
    private List<TransactionReturnEntities_Pojo> transactionReturnEntities1 = null;


    /**
     * Returns the stored list itself, so any change a caller makes to it changes this object.
     */
    public List<TransactionReturnEntities_Pojo> getTransactionReturnEntities1() {
        return transactionReturnEntities1;
    }

    /**
     * Stores the given reference without copying it, and null is accepted.
     */
    public void setTransactionReturnEntities1(List<TransactionReturnEntities_Pojo> transactionReturnEntities1) {
        this.transactionReturnEntities1 = transactionReturnEntities1;
    }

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

    public Object getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(Object returnStatus) {
        this.returnStatus = returnStatus;
    }

    public Object getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(Object successFlag) {
        this.successFlag = successFlag;
    }

    public Object getPaymentUrl() {
        return paymentUrl;
    }

    public void setPaymentUrl(Object paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public Object getRedemptionDate() {
        return redemptionDate;
    }

    public void setRedemptionDate(Object redemptionDate) {
        this.redemptionDate = redemptionDate;
    }
}
