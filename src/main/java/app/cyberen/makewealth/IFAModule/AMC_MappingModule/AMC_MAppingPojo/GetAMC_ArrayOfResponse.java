/*
 * Holds one scheme's details parsed by Gson from JSON, each field bound to a PascalCase key
 * through @SerializedName. Codes, names and descriptions are String; NAV, AUM, expense ratio and
 * period returns are Double; minimum amounts are Integer; and two permission values are untyped
 * Object. Members are plain getters and setters with no checks or derived values. Each field
 * therefore holds exactly what Gson read or a caller last set, and any key the JSON omits stays
 * null.
 */
package app.cyberen.makewealth.IFAModule.AMC_MappingModule.AMC_MAppingPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAMC_ArrayOfResponse {

    /**
     * Identifier fields are kept as plain text, and Gson reads a numeric JSON value into a String
     * field as its literal text, so 101 becomes "101".
     */
    @SerializedName("SchemeCode")
    @Expose
    private String schemeCode;
    @SerializedName("ClassCode")
    @Expose
    private String classCode;
    @SerializedName("SchemeName")
    @Expose
    private String schemeName;
    /**
     * aMCName and amcCode come from separate keys, and nothing here derives one from the other, so
     * either may be null while the other is set.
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
     * The NAV, AUM, returns and expense ratio are boxed Double, as values such as 52.41 arrive
     * with a fraction. A key that is absent or null leaves the field null.
     */
    @SerializedName("NAV")
    @Expose
    private Double nAV;
    @SerializedName("AUM")
    @Expose
    private Double aUM;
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
     * The 52-week high and low are read as two independent Double values, and no ordering between
     * them is checked here.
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
    /**
     * This value is held as raw text and never parsed into a date, so its format is whatever the
     * JSON carries and any date handling belongs to the caller.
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
    @SerializedName("ClassName")
    @Expose
    private String className;
    @SerializedName("FundManagerName")
    @Expose
    private String fundManagerName;
    /**
     * Free-text values such as the objective and exit load are stored as Gson decodes them, with
     * no trimming or length limit applied here.
     */
    @SerializedName("SchemeObjective")
    @Expose
    private String schemeObjective;
    /**
     * This is a boxed Integer, so an absent key gives null, and unboxing it into an int then
     * throws NullPointerException. A fractional value such as 500.5 makes Gson fail the whole
     * parse instead of truncating it.
     */
    @SerializedName("MinimumPurchaseAmount")
    @Expose
    private Integer minimumPurchaseAmount;
    @SerializedName("MinimumAdditionalAmount")
    @Expose
    private Integer minimumAdditionalAmount;
    @SerializedName("ExitLoad")
    @Expose
    private String exitLoad;
    /**
     * As with the other Double fields, Gson also accepts a numeric string such as "1.25" here and
     * reads it as 1.25.
     */
    @SerializedName("ExpenseRatio")
    @Expose
    private Double expenseRatio;
    /**
     * This is typed as Object, so its Java type depends on the JSON: true gives Boolean, "Y" gives
     * String and 1 gives Double 1.0. Callers must test the type before casting, and
     * purchaseAllowed below works the same way.
     */
    @SerializedName("SIPAllowed")
    @Expose
    private Object sIPAllowed;
    @SerializedName("PurchaseAllowed")
    @Expose
    private Object purchaseAllowed;
    /**
     * This is read as plain text, and nothing in this class limits it to a fixed set of values.
     */
    @SerializedName("Action")
    @Expose
    private String action;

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

    /**
     * Returns null when NAV was absent, so comparing or formatting the value needs a null check
     * first.
     */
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

    /**
     * The return getters hand back the boxed value as stored, with no rounding or percentage
     * scaling, so 12.5 stays 12.5.
     */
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

    public Integer getMinimumPurchaseAmount() {
        return minimumPurchaseAmount;
    }

    public void setMinimumPurchaseAmount(Integer minimumPurchaseAmount) {
        this.minimumPurchaseAmount = minimumPurchaseAmount;
    }

    public Integer getMinimumAdditionalAmount() {
        return minimumAdditionalAmount;
    }

    public void setMinimumAdditionalAmount(Integer minimumAdditionalAmount) {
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

    /**
     * Returns whichever type Gson chose for SIPAllowed, or a value a caller set. The setter
     * accepts any Object, so the stored type can change after parsing.
     */
    public Object getSIPAllowed() {
        return sIPAllowed;
    }

    public void setSIPAllowed(Object sIPAllowed) {
        this.sIPAllowed = sIPAllowed;
    }

    public Object getPurchaseAllowed() {
        return purchaseAllowed;
    }

    public void setPurchaseAllowed(Object purchaseAllowed) {
        this.purchaseAllowed = purchaseAllowed;
    }

    public String getAction() {
        return action;
    }

    /**
     * Setters store the given value without checks, so passing null clears a field just as an
     * absent JSON key would.
     */
    public void setAction(String action) {
        this.action = action;
    }

}
