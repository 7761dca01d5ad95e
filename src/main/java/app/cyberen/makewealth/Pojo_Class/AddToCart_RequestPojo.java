/*
 * Gson-mapped holder for add-to-cart fields; each field goes to and from the key in its
 * @SerializedName and is set and read through plain accessors. Every field is a String, including
 * ClientBasicInfoId, SchemeCode and Amount, which AddToCart_ArrayOfResponse holds as Integer, so
 * those values are written as JSON strings.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddToCart_RequestPojo {
    /**
     * ClientUccCode appears only in this type, not in AddToCart_ArrayOfResponse.
     */
    @SerializedName("ClientUccCode")
    @Expose
    private String clientUccCode;


    @SerializedName("ClientBasicInfoId")
    @Expose
    private String clientBasicInfoId;

    @SerializedName("SchemeName")
    @Expose
    private String schemeName;

    @SerializedName("SchemeCode")
    @Expose
    private String schemeCode;

    @SerializedName("TransactionType")
    @Expose
    private String transactionType;

    @SerializedName("SIPMode")
    @Expose
    private String sIPMode;

    /**
     * Amount is stored as text, so a value such as "5000" is sent exactly as set, with no numeric
     * check in this class.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;

    @SerializedName("SIPStartDate")
    @Expose
    private String sIPStartDate;

    @SerializedName("SIPEndDate")
    @Expose
    private String sIPEndDate;

    @SerializedName("DividendOption")
    @Expose
    private String dividendOption;

    /**
     * Flag has no counterpart in AddToCart_ArrayOfResponse; callers choose its value.
     */
    @SerializedName("Flag")
    @Expose
    private String flag;

    public String getClientUccCode() {
        return clientUccCode;
    }

    /**
     * The parameter name differs from the field, but the setter assigns clientUccCode as usual.
     */
    public void setClientUccCode(String clientUuccCode) {
        this.clientUccCode = clientUuccCode;
    }

    public String getClientBasicInfoId() {
        return clientBasicInfoId;
    }

    public void setClientBasicInfoId(String clientBasicInfoId) {
        this.clientBasicInfoId = clientBasicInfoId;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getSchemeCode() {
        return schemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getSIPMode() {
        return sIPMode;
    }

    public void setSIPMode(String sIPMode) {
        this.sIPMode = sIPMode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSIPStartDate() {
        return sIPStartDate;
    }

    public void setSIPStartDate(String sIPStartDate) {
        this.sIPStartDate = sIPStartDate;
    }

    public String getSIPEndDate() {
        return sIPEndDate;
    }

    public void setSIPEndDate(String sIPEndDate) {
        this.sIPEndDate = sIPEndDate;
    }

    public String getDividendOption() {
        return dividendOption;
    }

    public void setDividendOption(String dividendOption) {
        this.dividendOption = dividendOption;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
