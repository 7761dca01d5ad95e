/*
 * Describes one cart line read from a JSON array, with client, scheme, transaction and SIP
 * schedule values arriving through @SerializedName keys. Two extra boolean flags have no JSON
 * annotation and are meant to be changed through their setters after parsing. A Gson that requires
 * @Expose skips these flags. Default Gson reads and writes them under their field names if such
 * keys appear.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cart_Details_ArrayOfResponse {

    /**
     * Integer fields accept JSON integers and numeric strings ("105" → 105). A fraction such as
     * 105.5, or a value beyond the int range, makes Gson throw JsonSyntaxException. A missing key
     * leaves null, which throws NullPointerException if unboxed to int.
     */
    @SerializedName("ClientUccCode")
    @Expose
    private Integer clientUccCode;
    @SerializedName("ClientBasicInfoId")
    @Expose
    private Integer clientBasicInfoId;
    @SerializedName("ClientName")
    @Expose
    private String clientName;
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
     * Whole numbers only: 2500 parses, but 2500.75 fails the entire parse for the reason given
     * above.
     */
    @SerializedName("Amount")
    @Expose
    private Integer amount;
    /**
     * The SIP dates stay as the raw strings received, with no parsing or format check, so an empty
     * or malformed date passes through unchanged.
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
     * Integer rather than boolean: it holds whatever whole number the JSON carries and stays null
     * when the key is absent. A JSON true or false here fails the parse.
     */
    @SerializedName("IsFinalize")
    @Expose
    private Integer isFinalize;

    /**
     * Starts false on every instance, including those Gson creates, and is read through getChecked
     * rather than an isChecked-style accessor.
     */
    private boolean  isChecked= false;

    /**
     * A second, independent flag with its own accessor pair; setting either flag never changes the
     * other.
     */
    private boolean  isChecked_lumpsum = false;

    public Integer getClientUccCode() {
        return clientUccCode;
    }

    public void setClientUccCode(Integer clientUccCode) {
        this.clientUccCode = clientUccCode;
    }

    public boolean isChecked_lumpsum() {
        return isChecked_lumpsum;
    }

    public void setChecked_lumpsum(boolean checked_lumpsum) {
        isChecked_lumpsum = checked_lumpsum;
    }

    public boolean getChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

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
