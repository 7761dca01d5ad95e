/*
 * Request body built field by field through setters and serialized by Gson, with each value under
 * the JSON key in its @SerializedName. Every field is a String, including the amount and the ids,
 * so callers must turn numbers into text first, and the JSON carries them as quoted strings. Any
 * field left unset stays null and, with Gson's default settings, is left out of the output rather
 * than sent as null.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LumpSum_RequestPojo {
    @SerializedName("EmailId")
    @Expose
    private String emailId;
    @SerializedName("FolioNumber")
    @Expose
    private String folioNumber;
    /**
     * A String, so 5000 set as "5000" is written as "Amount":"5000", not as a bare number. Nothing
     * here checks that the text is numeric or positive.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("UserType")
    @Expose
    private String userType;
    @SerializedName("FundName")
    @Expose
    private String fundName;
    @SerializedName("UccCode")
    @Expose
    private String uccCode;
    @SerializedName("FromScheme")
    @Expose
    private String fromScheme;
    @SerializedName("SIPMode")
    @Expose
    private String sIPMode;
    @SerializedName("SubbrokerCode")
    @Expose
    private String subbrokerCode;
    /**
     * Keyed "ClientBasicInfoID" with a capital D, and the key is sent exactly as written here.
     */
    @SerializedName("ClientBasicInfoID")
    @Expose
    private String clientBasicInfoID;
    /**
     * Also a String rather than a boolean, so the exact text set here is what gets sent.
     */
    @SerializedName("IsDivReinvest")
    @Expose
    private String isDivReinvest;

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

    public String getSIPMode() {
        return sIPMode;
    }

    public void setSIPMode(String sIPMode) {
        this.sIPMode = sIPMode;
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
