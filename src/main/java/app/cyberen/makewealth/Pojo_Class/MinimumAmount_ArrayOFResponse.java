/*
 * Gson binding for one element of a minimum-amount response array, pairing a scheme's codes and
 * name with its amount figures; the getters and setters only store and return these fields.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MinimumAmount_ArrayOFResponse {

    /**
     * The code and amount fields are Integer, so a JSON value with a fractional part, such as
     * 500.5, fails to parse instead of being truncated. A missing or null key gives null rather
     * than 0.
     */
    @SerializedName("SchemeCode")
    @Expose
    private Integer schemeCode;
    /**
     * SIP is bound as a String, and Gson also accepts a JSON number or boolean here and stores its
     * text, so 1 becomes "1".
     */
    @SerializedName("SIP")
    @Expose
    private String sIP;
    @SerializedName("MININVT")
    @Expose
    private Integer mININVT;
    @SerializedName("AdditionalAmount")
    @Expose
    private Integer additionalAmount;
    @SerializedName("AmcCode")
    @Expose
    private Integer amcCode;
    @SerializedName("ASSET_TYPE")
    @Expose
    private String aSSETTYPE;
    @SerializedName("SchemeName")
    @Expose
    private String schemeName;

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

    public String getSIP() {
        return sIP;
    }

    public void setSIP(String sIP) {
        this.sIP = sIP;
    }

    public Integer getMININVT() {
        return mININVT;
    }

    public void setMININVT(Integer mININVT) {
        this.mININVT = mININVT;
    }

    public Integer getAdditionalAmount() {
        return additionalAmount;
    }

    public void setAdditionalAmount(Integer additionalAmount) {
        this.additionalAmount = additionalAmount;
    }

    public Integer getAmcCode() {
        return amcCode;
    }

    public void setAmcCode(Integer amcCode) {
        this.amcCode = amcCode;
    }

    public String getASSETTYPE() {
        return aSSETTYPE;
    }

    public void setASSETTYPE(String aSSETTYPE) {
        this.aSSETTYPE = aSSETTYPE;
    }

}
