/*
 * Describes one scheme record from a JSON reply. It holds identifiers and names, numeric figures
 * such as NAV, AUM, returns over several periods and minimum amounts, plus descriptive text, all
 * set by Gson from the matching @SerializedName keys. The class only stores values: it computes
 * nothing, checks no ranges and converts no units, so each getter returns exactly what the server
 * sent. Numbers use boxed Double, which lets a missing or null key surface as null instead of 0.0.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchemeDetails_ArrayOfResponse {

    /**
     * SchemeCode uses the same JSON key and String type as the single field of
     * SchemeDetails_RequestPojo.
     */
    @SerializedName("SchemeCode")
    @Expose
    private String schemeCode;
    @SerializedName("SchemeName")
    @Expose
    private String schemeName;
    /**
     * Gson binds by the annotation, so the unusual casing of Java names such as aMCName has no
     * effect on parsing; only the quoted key must match the reply.
     */
    @SerializedName("AMCName")
    @Expose
    private String aMCName;
    @SerializedName("AmcCode")
    @Expose
    private String amcCode;
    @SerializedName("SchemeOption")
    @Expose
    private String schemeOption;
    /**
     * A JSON number, or a quoted numeric string, is read into these Double fields, but a
     * non-numeric string makes Gson fail parsing of the whole reply, not just this field.
     */
    @SerializedName("NAV")
    @Expose
    private Double nAV;
    @SerializedName("AUM")
    @Expose
    private Double aUM;
    /**
     * The return figures are kept exactly as sent, so 12.5 stays 12.5, and any percent sign or
     * rounding is left to display code.
     */
    @SerializedName("OneMonthReturn")
    @Expose
    private Double oneMonthReturn;
    @SerializedName("ThreeMonthReturn")
    @Expose
    private Double threeMonthReturn;
    @SerializedName("SixMonthReturn")
    @Expose
    private Double sixMonthReturn;
    @SerializedName("OneyrReturn")
    @Expose
    private Double oneyrReturn;
    @SerializedName("ThreeyrReturn")
    @Expose
    private Double threeyrReturn;
    @SerializedName("FiveyrReturn")
    @Expose
    private Double fiveyrReturn;
    /**
     * Unboxing any of these Double fields to double throws NullPointerException when the server
     * omitted the key; for example, double high = item.getWeekHighReturn52() fails on a reply with
     * no "WeekHighReturn52".
     */
    @SerializedName("WeekHighReturn52")
    @Expose
    private Double weekHighReturn52;
    @SerializedName("WeekLowReturn52")
    @Expose
    private Double weekLowReturn52;
    @SerializedName("SinceInception")
    @Expose
    private Double sinceInception;
    @SerializedName("ExpenseRatio")
    @Expose
    private Double expenseRatio;
    /**
     * ExitLoad is a String among numeric neighbours, so it holds the text as sent and cannot be
     * compared numerically without parsing first.
     */
    @SerializedName("ExitLoad")
    @Expose
    private String exitLoad;
    /**
     * The minimums are Double, so a JSON 500 arrives as 500.0, and String.valueOf on it shows
     * "500.0" rather than "500".
     */
    @SerializedName("MinimumPurchaseAmount")
    @Expose
    private Double minimumPurchaseAmount;
    @SerializedName("MinimumAdditionalAmount")
    @Expose
    private Double minimumAdditionalAmount;
    /**
     * NFOStartDate stays an unparsed string, with no date type or format enforced.
     */
    @SerializedName("NFOStartDate")
    @Expose
    private String nFOStartDate;
    @SerializedName("AssetType")
    @Expose
    private String assetType;
    @SerializedName("Category")
    @Expose
    private String category;
    @SerializedName("SubCategory")
    @Expose
    private String subCategory;
    @SerializedName("ClassCode")
    @Expose
    private String classCode;
    @SerializedName("ClassName")
    @Expose
    private String className;
    @SerializedName("FundManagerName")
    @Expose
    private String fundManagerName;
    @SerializedName("SchemeObjective")
    @Expose
    private String schemeObjective;

    /**
     * The accessors only read and write their own field, and Gson works on the fields directly, so
     * their order, which differs from the field order, has no effect on parsing.
     */
    public Double getMinimumPurchaseAmount() {
        return minimumPurchaseAmount;
    }

    public void setMinimumPurchaseAmount(Double minimumPurchaseAmount) {
        this.minimumPurchaseAmount = minimumPurchaseAmount;
    }

    public Double getMinimumAdditionalAmount() {
        return minimumAdditionalAmount;
    }

    public void setMinimumAdditionalAmount(Double minimumAdditionalAmount) {
        this.minimumAdditionalAmount = minimumAdditionalAmount;
    }

    public String getExitLoad() {
        return exitLoad;
    }

    public void setExitLoad(String exitLoad) {
        this.exitLoad = exitLoad;
    }

    public Double getExpenseRatio() {
        return expenseRatio;
    }

    public void setExpenseRatio(Double expenseRatio) {
        this.expenseRatio = expenseRatio;
    }

    public String getSchemeCode() {
        return schemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getAMCName() {
        return aMCName;
    }

    public void setAMCName(String aMCName) {
        this.aMCName = aMCName;
    }

    public String getAmcCode() {
        return amcCode;
    }

    public void setAmcCode(String amcCode) {
        this.amcCode = amcCode;
    }

    public String getSchemeOption() {
        return schemeOption;
    }

    public void setSchemeOption(String schemeOption) {
        this.schemeOption = schemeOption;
    }

    public Double getNAV() {
        return nAV;
    }

    public void setNAV(Double nAV) {
        this.nAV = nAV;
    }

    public Double getAUM() {
        return aUM;
    }

    public void setAUM(Double aUM) {
        this.aUM = aUM;
    }

    public Double getOneMonthReturn() {
        return oneMonthReturn;
    }

    public void setOneMonthReturn(Double oneMonthReturn) {
        this.oneMonthReturn = oneMonthReturn;
    }

    public Double getThreeMonthReturn() {
        return threeMonthReturn;
    }

    public void setThreeMonthReturn(Double threeMonthReturn) {
        this.threeMonthReturn = threeMonthReturn;
    }

    public Double getSixMonthReturn() {
        return sixMonthReturn;
    }

    public void setSixMonthReturn(Double sixMonthReturn) {
        this.sixMonthReturn = sixMonthReturn;
    }

    public Double getOneyrReturn() {
        return oneyrReturn;
    }

    public void setOneyrReturn(Double oneyrReturn) {
        this.oneyrReturn = oneyrReturn;
    }

    public Double getThreeyrReturn() {
        return threeyrReturn;
    }

    public void setThreeyrReturn(Double threeyrReturn) {
        this.threeyrReturn = threeyrReturn;
    }

    public Double getFiveyrReturn() {
        return fiveyrReturn;
    }

    public void setFiveyrReturn(Double fiveyrReturn) {
        this.fiveyrReturn = fiveyrReturn;
    }

    public Double getWeekHighReturn52() {
        return weekHighReturn52;
    }

    public void setWeekHighReturn52(Double weekHighReturn52) {
        this.weekHighReturn52 = weekHighReturn52;
    }

    public Double getWeekLowReturn52() {
        return weekLowReturn52;
    }

    public void setWeekLowReturn52(Double weekLowReturn52) {
        this.weekLowReturn52 = weekLowReturn52;
    }

    public Double getSinceInception() {
        return sinceInception;
    }

    public void setSinceInception(Double sinceInception) {
        this.sinceInception = sinceInception;
    }

    public String getNFOStartDate() {
        return nFOStartDate;
    }

    public void setNFOStartDate(String nFOStartDate) {
        this.nFOStartDate = nFOStartDate;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getFundManagerName() {
        return fundManagerName;
    }

    public void setFundManagerName(String fundManagerName) {
        this.fundManagerName = fundManagerName;
    }

    public String getSchemeObjective() {
        return schemeObjective;
    }

    public void setSchemeObjective(String schemeObjective) {
        this.schemeObjective = schemeObjective;
    }

}
