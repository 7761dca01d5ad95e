/*
 * Gson binding for one entry of an order history array: who placed it, which scheme, the
 * transaction and SIP details, the amount, several date strings and a finalize marker. Values are
 * stored exactly as received. Dates stay as text and nothing here parses, formats or validates
 * them, so the accessors return the server's representation unchanged.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderHistory_ArrayOfResponse {

    @SerializedName("ClientName")
    @Expose
    private String clientName;

    @SerializedName("ClientBasicInfoId")
    @Expose
    private Integer clientBasicInfoId;

    @SerializedName("SchemeName")
    @Expose
    private String schemeName;
    @SerializedName("SchemeCode")
    @Expose
    private Integer schemeCode;
    @SerializedName("TransactionType")
    @Expose
    private String transactionType;
    @SerializedName("SIPMode")
    @Expose
    private String sIPMode;
    /**
     * Amount is an Integer, so a JSON amount with a fractional part such as 1500.75 fails to parse
     * and aborts binding of the whole response. Both 1500 and the quoted "1500" bind.
     */
    @SerializedName("Amount")
    @Expose
    private Integer amount;
    /**
     * SIPStartDate, SIPEndDate, CreatedDate and OrderDate are plain Strings, so comparing or
     * sorting them relies on the server's text format, and any conversion to dates has to happen
     * in calling code.
     */
    @SerializedName("SIPStartDate")
    @Expose
    private String sIPStartDate;
    @SerializedName("SIPEndDate")
    @Expose
    private String sIPEndDate;
    @SerializedName("DividendOption")
    @Expose
    private String dividendOption;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("OrderDate")
    @Expose
    private String orderDate;
    /**
     * IsFinalize is an Integer rather than a Boolean, so a JSON true or false fails to bind here
     * and callers compare it as a number. A missing key yields null, which throws on unboxing.
     */
    @SerializedName("IsFinalize")
    @Expose
    private Integer isFinalize;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public Integer getClientBasicInfoId() {
        return clientBasicInfoId;
    }

    public void setClientBasicInfoId(Integer clientBasicInfoId) {
        this.clientBasicInfoId = clientBasicInfoId;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public Integer getSchemeCode() {
        return schemeCode;
    }

    public void setSchemeCode(Integer schemeCode) {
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

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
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

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public Integer getIsFinalize() {
        return isFinalize;
    }

    public void setIsFinalize(Integer isFinalize) {
        this.isFinalize = isFinalize;
    }

}
