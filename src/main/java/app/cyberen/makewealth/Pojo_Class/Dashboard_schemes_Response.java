/*
 * Describes one scheme entry that Gson parses from a JSON reply: codes, names, category data,
 * availability flags, minimum amounts and return figures, each tied to its JSON key by
 * @SerializedName. Numeric fields are boxed Integer and Double, so a missing key leaves null
 * rather than zero, and unboxing that getter result into int or double throws
 * NullPointerException. Fields sit in two blocks around the accessors, but Gson matches them by
 * key, so their position has no effect on parsing.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dashboard_schemes_Response {

    /**
     * Gson parses this from a JSON number. A value with a fraction, such as 12.5, cannot become an
     * Integer and makes parsing fail, while a missing key leaves null.
     */
    @SerializedName("SchemeCode")
    @Expose
    private Integer schemeCode;
    @SerializedName("SchemeName")
    @Expose
    private String schemeName;
    /**
     * Held as a String, not a boolean, so the text the JSON sends is kept as is and callers must
     * compare strings. IsPurchaseAvailable below works the same way.
     */
    @SerializedName("IsSIPAvailable")
    @Expose
    private String isSIPAvailable;

    public String getIsSIPAvailable() {
        return isSIPAvailable;
    }

    public void setIsSIPAvailable(String isSIPAvailable) {
        this.isSIPAvailable = isSIPAvailable;
    }

    public Integer getSchemeCode() {
        return schemeCode;
    }

    public void setSchemeCode(Integer schemeCode) {
        this.schemeCode = schemeCode;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    @SerializedName("CATEGORY")
    @Expose
    private String cATEGORY;
    @SerializedName("CLASSCODE")
    @Expose
    private Integer cLASSCODE;
    @SerializedName("CATEGORYIMAGEPATH")
    @Expose
    private String cATEGORYIMAGEPATH;
    /**
     * Like the thematic category below, this is typed as Object, so its runtime type follows the
     * JSON: a map for an object, a list for an array, a String, a Double, or null.
     */
    @SerializedName("SectorCategory")
    @Expose
    private Object sectorCategory;
    @SerializedName("ThematicCategory")
    @Expose
    private Object thematicCategory;
    @SerializedName("AMCCODE")
    @Expose
    private Integer aMCCODE;
    @SerializedName("CAMSCODE")
    @Expose
    private String cAMSCODE;
    @SerializedName("IsPurchaseAvailable")
    @Expose
    private String isPurchaseAvailable;
    /**
     * Boxed Integer: a reply without this key leaves null, so code doing arithmetic on the minimum
     * must check it first. SIPMININVEST below follows the same rule.
     */
    @SerializedName("MININVT")
    @Expose
    private Integer mININVT;
    @SerializedName("ASSET_TYPE")
    @Expose
    private String aSSETTYPE;
    @SerializedName("DividendOptionFlag")
    @Expose
    private String dividendOptionFlag;

    public String getCATEGORY() {
        return cATEGORY;
    }

    public void setCATEGORY(String cATEGORY) {
        this.cATEGORY = cATEGORY;
    }

    public Integer getCLASSCODE() {
        return cLASSCODE;
    }

    public void setCLASSCODE(Integer cLASSCODE) {
        this.cLASSCODE = cLASSCODE;
    }

    public String getCATEGORYIMAGEPATH() {
        return cATEGORYIMAGEPATH;
    }

    public void setCATEGORYIMAGEPATH(String cATEGORYIMAGEPATH) {
        this.cATEGORYIMAGEPATH = cATEGORYIMAGEPATH;
    }

    public Object getSectorCategory() {
        return sectorCategory;
    }

    public void setSectorCategory(Object sectorCategory) {
        this.sectorCategory = sectorCategory;
    }

    public Object getThematicCategory() {
        return thematicCategory;
    }

    public void setThematicCategory(Object thematicCategory) {
        this.thematicCategory = thematicCategory;
    }

    public Integer getAMCCODE() {
        return aMCCODE;
    }

    public void setAMCCODE(Integer aMCCODE) {
        this.aMCCODE = aMCCODE;
    }

    public String getCAMSCODE() {
        return cAMSCODE;
    }

    public void setCAMSCODE(String cAMSCODE) {
        this.cAMSCODE = cAMSCODE;
    }

    public String getIsPurchaseAvailable() {
        return isPurchaseAvailable;
    }

    public void setIsPurchaseAvailable(String isPurchaseAvailable) {
        this.isPurchaseAvailable = isPurchaseAvailable;
    }

    public Integer getMININVT() {
        return mININVT;
    }

    public void setMININVT(Integer mININVT) {
        this.mININVT = mININVT;
    }

    public String getASSETTYPE() {
        return aSSETTYPE;
    }

    public void setASSETTYPE(String aSSETTYPE) {
        this.aSSETTYPE = aSSETTYPE;
    }

    public String getDividendOptionFlag() {
        return dividendOptionFlag;
    }

    public void setDividendOptionFlag(String dividendOptionFlag) {
        this.dividendOptionFlag = dividendOptionFlag;
    }

    public String getDivOption() {
        return divOption;
    }

    public void setDivOption(String divOption) {
        this.divOption = divOption;
    }

    public Double getOneYearRturn() {
        return oneYearRturn;
    }

    public void setOneYearRturn(Double oneYearRturn) {
        this.oneYearRturn = oneYearRturn;
    }

    public Double getThreeYearReturn() {
        return threeYearReturn;
    }

    public void setThreeYearReturn(Double threeYearReturn) {
        this.threeYearReturn = threeYearReturn;
    }

    public Double getFiveYearReturn() {
        return fiveYearReturn;
    }

    public void setFiveYearReturn(Double fiveYearReturn) {
        this.fiveYearReturn = fiveYearReturn;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public Integer getSIPMININVEST() {
        return sIPMININVEST;
    }

    public void setSIPMININVEST(Integer sIPMININVEST) {
        this.sIPMININVEST = sIPMININVEST;
    }

    public Double getNAVRS() {
        return nAVRS;
    }

    public void setNAVRS(Double nAVRS) {
        this.nAVRS = nAVRS;
    }

    @SerializedName("DivOption")
    @Expose
    private String divOption;
    /**
     * The return fields are Doubles taken straight from the JSON number, so 12.34 stays 12.34.
     * Nothing here rounds, scales or formats them.
     */
    @SerializedName("OneYearRturn")
    @Expose
    private Double oneYearRturn;
    @SerializedName("ThreeYearReturn")
    @Expose
    private Double threeYearReturn;
    @SerializedName("FiveYearReturn")
    @Expose
    private Double fiveYearReturn;
    @SerializedName("Frequency")
    @Expose
    private String frequency;
    @SerializedName("SIPMININVEST")
    @Expose
    private Integer sIPMININVEST;
    /**
     * A Double read exactly as sent. No method here combines it with the minimum amounts or the
     * returns.
     */
    @SerializedName("NAVRS")
    @Expose
    private Double nAVRS;

}
