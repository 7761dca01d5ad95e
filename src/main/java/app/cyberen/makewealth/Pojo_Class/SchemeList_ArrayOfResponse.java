/*
 * Holds one scheme entry parsed by Gson, where each field takes the JSON key named in its
 * @SerializedName annotation. Callers read it through plain getters and setters. Six static
 * comparators sort lists of these entries by scheme name, by three-year return or by AUM,
 * ascending or descending. The month and 52-week return fields are stored as Double but read and
 * written as Integer, so the conversions happen in those accessors.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

/**
 * A mutable bean with only the implicit no-argument constructor, which Gson uses before it sets
 * fields by reflection. Any field whose key is missing from the JSON stays null.
 */
public class SchemeList_ArrayOfResponse {

    @SerializedName("SchemeCode")
    @Expose
    private String schemeCode;
    @SerializedName("ClassCode")
    @Expose
    private String classCode;
    @SerializedName("SchemeName")
    @Expose
    private String schemeName;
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
     * Gson matches the key character for character, so renaming the string in the annotation stops
     * this field from binding.
     */
    @SerializedName("SchemeObjectivw")
    @Expose
    private String schemeObjectivw;
    @SerializedName("NAV")
    @Expose
    private Double nAV;
    /**
     * AUM is the sort key for both fund-size comparators, so those comparators need it to be
     * non-null on every element they compare.
     */
    @SerializedName("AUM")
    @Expose
    private Double aUM;
    /**
     * The month and 52-week return fields are held as Double, so a fractional JSON value such
     * as 1.5 parses. Their accessors still take and give Integer.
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
    /**
     * The one-, three- and five-year returns and the since-inception return keep Double through
     * their accessors, so they keep their fractional part.
     */
    @SerializedName("OneyrReturn")
    @Expose
    private Double oneyrReturn;
    /**
     * Both three-year-return comparators read this value, so a list sorted with them needs it to
     * be non-null on every element.
     */
    @SerializedName("ThreeyrReturn")
    @Expose
    private Double threeyrReturn;
    @SerializedName("FiveyrReturn")
    @Expose
    private Double fiveyrReturn;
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
     * Kept as the raw JSON string and never parsed into a date here.
     */
    @SerializedName("NFOStartDate")
    @Expose
    private String nFOStartDate;
    /**
     * The purchase and SIP flags are strings, not booleans, and any text the JSON sends is stored
     * unchanged.
     */
    @SerializedName("PurchaseAllowed")
    @Expose
    private String purchaseAllowed;
    @SerializedName("SIPAllowed")
    @Expose
    private String sIPAllowed;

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


    /*Sorting According to Scheme Name*/

    public static final Comparator<? super SchemeList_ArrayOfResponse> SORT_BY_SCHEME_NAME = new Comparator<SchemeList_ArrayOfResponse>() {
        // String.compareTo orders by UTF-16 code units and is case-sensitive, so "Zeta" sorts
        // before "alpha" because 'Z' (90) is less than 'a' (97).
        @Override
        public int compare(SchemeList_ArrayOfResponse lhs, SchemeList_ArrayOfResponse rhs) {
            // A null scheme name on the left throws NullPointerException, and so does one passed
            // as the argument.
            return lhs.getSchemeName().compareTo(rhs.getSchemeName());

        }
    };

    /**
     * Swapping lhs and rhs gives the reverse, descending name order. Equal names still compare as
     * 0, so a stable sort keeps their existing order.
     */
    public static final Comparator<? super SchemeList_ArrayOfResponse> SORT_SCHEME_REVERSE = new Comparator<SchemeList_ArrayOfResponse>() {
        @Override
        public int compare(SchemeList_ArrayOfResponse lhs, SchemeList_ArrayOfResponse rhs) {
            return rhs.getSchemeName().compareTo(lhs.getSchemeName());

        }
    };

    /**
     * Puts the highest three-year return first. With lhs 12.5 and rhs 8.0, the call is
     * 8.0.compareTo(12.5), which gives -1, so 12.5 sorts ahead.
     */
    public static final Comparator<? super SchemeList_ArrayOfResponse> SORT_SCHEME_THREE_YEARS_RETURN = new Comparator<SchemeList_ArrayOfResponse>() {
        @Override
        public int compare(SchemeList_ArrayOfResponse lhs, SchemeList_ArrayOfResponse rhs) {

            // Double.compareTo treats NaN as larger than every other value, so a NaN return sorts
            // first here. A null return throws NullPointerException.
            return rhs.getThreeyrReturn().compareTo(lhs.getThreeyrReturn());
        }
    };
    /**
     * Same key, with lhs and rhs in their normal places, which gives ascending order from lowest
     * to highest return.
     */
    public static final Comparator<? super SchemeList_ArrayOfResponse> SORT_SCHEME_THREE_YEARS_RETURN_MIN_MAX = new Comparator<SchemeList_ArrayOfResponse>() {
        @Override
        public int compare(SchemeList_ArrayOfResponse lhs, SchemeList_ArrayOfResponse rhs) {

            return lhs.getThreeyrReturn().compareTo(rhs.getThreeyrReturn());
        }
    };

    /**
     * Sorts by AUM from smallest to largest with Double.compareTo. A null AUM throws
     * NullPointerException during the sort.
     */
    public static final Comparator<? super SchemeList_ArrayOfResponse> SORT_SCHEME_FUNDSIZE_MIN_MAX = new Comparator<SchemeList_ArrayOfResponse>() {
        @Override
        public int compare(SchemeList_ArrayOfResponse lhs, SchemeList_ArrayOfResponse rhs) {
            return lhs.getAUM().compareTo(rhs.getAUM());
        }
    };

    /**
     * Swaps the operands of the ascending comparator, so the largest AUM comes first.
     */
    public static final Comparator<? super SchemeList_ArrayOfResponse> SORT_SCHEME_FUNDSIZE_MAX_MIN = new Comparator<SchemeList_ArrayOfResponse>() {
        @Override
        public int compare(SchemeList_ArrayOfResponse lhs, SchemeList_ArrayOfResponse rhs) {
            return rhs.getAUM().compareTo(lhs.getAUM());
        }
    };

    public String getsIPAllowed() {
        return sIPAllowed;
    }

    public void setsIPAllowed(String sIPAllowed) {
        this.sIPAllowed = sIPAllowed;
    }

    public String getPurchaseAllowed() {
        return purchaseAllowed;
    }

    public void setPurchaseAllowed(String purchaseAllowed) {
        this.purchaseAllowed = purchaseAllowed;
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

    /**
     * intValue truncates toward zero, so 1.9 gives 1 and -1.9 gives -1. A value beyond the int
     * range becomes Integer.MAX_VALUE or Integer.MIN_VALUE, NaN gives 0, and null stays null.
     */
    public Integer getOneMonthReturn() {
        return oneMonthReturn == null ? null : oneMonthReturn.intValue();
    }

    /**
     * Widens the Integer to an exact Double. Reading 2.7 and then writing it back stores 2.0, so
     * the fraction is lost on that round trip.
     */
    public void setOneMonthReturn(Integer oneMonthReturn) {
        this.oneMonthReturn = oneMonthReturn == null ? null : oneMonthReturn.doubleValue();
    }

    /**
     * Truncates toward zero the same way as the one-month getter, for example -0.4 gives 0.
     */
    public Integer getThreeMonthReturn() {
        return threeMonthReturn == null ? null : threeMonthReturn.intValue();
    }

    public void setThreeMonthReturn(Integer threeMonthReturn) {
        this.threeMonthReturn = threeMonthReturn == null ? null : threeMonthReturn.doubleValue();
    }

    /**
     * Same truncation rule, applied to the six-month value.
     */
    public Integer getSixMonthReturn() {
        return sixMonthReturn == null ? null : sixMonthReturn.intValue();
    }

    public void setSixMonthReturn(Integer sixMonthReturn) {
        this.sixMonthReturn = sixMonthReturn == null ? null : sixMonthReturn.doubleValue();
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

    /**
     * Same truncation rule: a stored 52-week high of 33.99 is returned as 33.
     */
    public Integer getWeekHighReturn52() {
        return weekHighReturn52 == null ? null : weekHighReturn52.intValue();
    }

    public void setWeekHighReturn52(Integer weekHighReturn52) {
        this.weekHighReturn52 = weekHighReturn52 == null ? null : weekHighReturn52.doubleValue();
    }

    /**
     * Same truncation rule, applied to the 52-week low. A null field returns null and is not
     * unboxed.
     */
    public Integer getWeekLowReturn52() {
        return weekLowReturn52 == null ? null : weekLowReturn52.intValue();
    }

    public void setWeekLowReturn52(Integer weekLowReturn52) {
        this.weekLowReturn52 = weekLowReturn52 == null ? null : weekLowReturn52.doubleValue();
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

    public String getSchemeObjectivw() {
        return schemeObjectivw;
    }

    public void setSchemeObjectivw(String schemeObjectivw) {
        this.schemeObjectivw = schemeObjectivw;
    }

}
