/*
 * Carries the fields of a request body that Gson turns into JSON, each written under its
 * @SerializedName key. Every field, including the amount and both dates, is a String, so all of
 * them go out as quoted JSON strings and none is checked or converted here. The caller fills them
 * through the setters before serializing.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SIP_RequestPojo {

    /**
     * Amount is a String, so setAmount("500") is sent as "Amount":"500" rather than as a JSON
     * number, and any formatting or range check falls to the caller.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    /**
     * Gson matches keys case-sensitively, so "ClientBasicInfoID" here and "ClientBasicInfoId" in
     * SIPResponse_Pojo are distinct names, and changing either string changes the wire format.
     */
    @SerializedName("ClientBasicInfoID")
    @Expose
    private String clientBasicInfoID;
    @SerializedName("EmailId")
    @Expose
    private String emailId;
    @SerializedName("FolioNumber")
    @Expose
    private String folioNumber;
    @SerializedName("Frequency")
    @Expose
    private String frequency;
    @SerializedName("FromScheme")
    @Expose
    private String fromScheme;
    @SerializedName("FundName")
    @Expose
    private String fundName;

    /**
     * IsDivReinvest is text as well, so whatever string the caller sets is sent as is, with no
     * conversion to a JSON boolean.
     */
    @SerializedName("IsDivReinvest")
    @Expose
    private String isDivReinvest;
    /**
     * Under Gson's default settings a field left null is omitted from the output, so an unset
     * SIPEndDate produces no key at all rather than "SIPEndDate":null.
     */
    @SerializedName("SIPEndDate")
    @Expose
    private String sIPEndDate;
    @SerializedName("SIPMode")
    @Expose
    private String sIPMode;
    @SerializedName("SIPStartDate")
    @Expose
    private String sIPStartDate;
    @SerializedName("SubbrokerCode")
    @Expose
    private String subbrokerCode;
    @SerializedName("UccCode")
    @Expose
    private String uccCode;
    @SerializedName("UserType")
    @Expose
    private String userType;

    /**
     * Gson serializes by field, not by accessor, so this getter and setter sitting ahead of the
     * others has no effect on the output.
     */
    public String getIsDivReinvest() {
        return isDivReinvest;
    }

    public void setIsDivReinvest(String isDivReinvest) {
        this.isDivReinvest = isDivReinvest;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getClientBasicInfoID() {
        return clientBasicInfoID;
    }

    public void setClientBasicInfoID(String clientBasicInfoID) {
        this.clientBasicInfoID = clientBasicInfoID;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getFolioNumber() {
        return folioNumber;
    }

    public void setFolioNumber(String folioNumber) {
        this.folioNumber = folioNumber;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getFromScheme() {
        return fromScheme;
    }

    public void setFromScheme(String fromScheme) {
        this.fromScheme = fromScheme;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }


    public String getSIPEndDate() {
        return sIPEndDate;
    }

    public void setSIPEndDate(String sIPEndDate) {
        this.sIPEndDate = sIPEndDate;
    }

    public String getSIPMode() {
        return sIPMode;
    }

    public void setSIPMode(String sIPMode) {
        this.sIPMode = sIPMode;
    }

    public String getSIPStartDate() {
        return sIPStartDate;
    }

    public void setSIPStartDate(String sIPStartDate) {
        this.sIPStartDate = sIPStartDate;
    }

    public String getSubbrokerCode() {
        return subbrokerCode;
    }

    public void setSubbrokerCode(String subbrokerCode) {
        this.subbrokerCode = subbrokerCode;
    }

    public String getUccCode() {
        return uccCode;
    }

    public void setUccCode(String uccCode) {
        this.uccCode = uccCode;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

}
