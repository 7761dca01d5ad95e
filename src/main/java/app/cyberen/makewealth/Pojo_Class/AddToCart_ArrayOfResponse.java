/*
 * Gson model for one entry of a cart response, each field filled from the JSON key named in its
 * @SerializedName and read through plain getters and setters. Numeric keys map to boxed Integer
 * fields, so a missing or JSON null value stays null instead of zero, and callers must check for
 * null before unboxing. Dates arrive as raw strings and are not parsed here.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddToCart_ArrayOfResponse {

    /**
     * This is an Integer here, while AddToCart_RequestPojo sends the same key as a String.
     */
    @SerializedName("ClientBasicInfoId")
    @Expose
    private Integer clientBasicInfoId;
    @SerializedName("ClientName")
    @Expose
    private String clientName;
    @SerializedName("SchemeName")
    @Expose
    private String schemeName;
    /**
     * SchemeCode is numeric in this response; a fractional JSON value makes Gson fail the whole
     * parse.
     */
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
     * The amount is a whole number, so fractional amounts cannot be held in this field.
     */
    @SerializedName("Amount")
    @Expose
    private Integer amount;
    /**
     * SIP start and end dates are kept as the text received; no date format is enforced in this
     * class.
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
     * This numeric flag is kept as an Integer rather than a Boolean, so a JSON true or false here
     * would fail to parse.
     */
    @SerializedName("IsFinalize")
    @Expose
    private Integer isFinalize;

    public Integer getClientBasicInfoId() {
        return clientBasicInfoId;
    }

    public void setClientBasicInfoId(Integer clientBasicInfoId) {
        this.clientBasicInfoId = clientBasicInfoId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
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

    /**
     * The getter capitalizes the field name sIPMode; Gson maps by field and annotation, not by
     * accessor names.
     */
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
