/*
 * Gson binding for one element of a SIP dates array. It holds a set of per-day integers, text
 * fields for SIPDAYS7, SIPDAYSALL and SIPDATES, minimum investment and gap limits, a scheme code,
 * a NAV, a list of date strings and a minimum installment. Gson fills each field from its
 * @SerializedName key and the accessors only pass values in and out. No field is checked against
 * another, such as the minimum gap against the maximum gap.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SIPDates_ArrayOfResponse {

    /**
     * SIPDAYS1 through SIPDAYS6 are Integer while SIPDAYS7 is a String, so the seven day fields
     * cannot be read through one common type. A fractional number in any Integer field fails the
     * whole parse.
     */
    @SerializedName("SIPDAYS2")
    @Expose
    private Integer sIPDAYS2;
    @SerializedName("SIPDAYS3")
    @Expose
    private Integer sIPDAYS3;
    @SerializedName("SIPDAYS4")
    @Expose
    private Integer sIPDAYS4;
    @SerializedName("SIPDAYS5")
    @Expose
    private Integer sIPDAYS5;
    @SerializedName("SIPDAYS6")
    @Expose
    private Integer sIPDAYS6;
    @SerializedName("SIPDAYS7")
    @Expose
    private String sIPDAYS7;
    @SerializedName("SIPDAYSALL")
    @Expose
    private String sIPDAYSALL;
    @SerializedName("SIPMININVEST")
    @Expose
    private Integer sIPMININVEST;
    /**
     * SCHEMECODE is a String here, so a numeric code like 101 binds as the text "101" and must be
     * parsed before any numeric comparison.
     */
    @SerializedName("SCHEMECODE")
    @Expose
    private String sCHEMECODE;
    @SerializedName("SIPDATES")
    @Expose
    private String sIPDATES;
    /**
     * SIPMINIMUMGAP and SIPMAXIMUMGAP are bound independently, so a response where the minimum
     * exceeds the maximum is stored unchanged.
     */
    @SerializedName("SIPMINIMUMGAP")
    @Expose
    private Integer sIPMINIMUMGAP;
    @SerializedName("SIPMAXIMUMGAP")
    @Expose
    private Integer sIPMAXIMUMGAP;
    @SerializedName("SIPDAYS1")
    @Expose
    private Integer sIPDAYS1;
    /**
     * NAV binds as Double, so a fractional JSON number such as 10.25 reads as it is.
     */
    @SerializedName("NAV")
    @Expose
    private Double nAV;

    /**
     * datelist starts as null and stays null when the key is absent. When the key is present it
     * becomes an ArrayList of the received strings, which is an empty list for [].
     */
    @SerializedName("datelist")
    @Expose
    private List<String> datelist = null;

    /**
     * MinimumInstallment is an Integer that is null on a missing key, so unboxing it needs a null
     * check first.
     */
    @SerializedName("MinimumInstallment")
    @Expose
    private Integer minimumInstallment;

    public List<String> getDatelist() {
        return datelist;
    }

    public void setDatelist(List<String> datelist) {
        this.datelist = datelist;
    }

    public Integer getSIPDAYS1() {
        return sIPDAYS1;
    }

    public void setSIPDAYS1(Integer sIPDAYS1) {
        this.sIPDAYS1 = sIPDAYS1;
    }

    public Integer getSIPDAYS2() {
        return sIPDAYS2;
    }

    public void setSIPDAYS2(Integer sIPDAYS2) {
        this.sIPDAYS2 = sIPDAYS2;
    }

    public Integer getSIPDAYS3() {
        return sIPDAYS3;
    }

    public void setSIPDAYS3(Integer sIPDAYS3) {
        this.sIPDAYS3 = sIPDAYS3;
    }

    public Integer getSIPDAYS4() {
        return sIPDAYS4;
    }

    public void setSIPDAYS4(Integer sIPDAYS4) {
        this.sIPDAYS4 = sIPDAYS4;
    }

    public Integer getSIPDAYS5() {
        return sIPDAYS5;
    }

    public void setSIPDAYS5(Integer sIPDAYS5) {
        this.sIPDAYS5 = sIPDAYS5;
    }

    public Integer getSIPDAYS6() {
        return sIPDAYS6;
    }

    public void setSIPDAYS6(Integer sIPDAYS6) {
        this.sIPDAYS6 = sIPDAYS6;
    }

    public String getSIPDAYS7() {
        return sIPDAYS7;
    }

    public void setSIPDAYS7(String sIPDAYS7) {
        this.sIPDAYS7 = sIPDAYS7;
    }

    public String getSIPDAYSALL() {
        return sIPDAYSALL;
    }

    public void setSIPDAYSALL(String sIPDAYSALL) {
        this.sIPDAYSALL = sIPDAYSALL;
    }

    public Integer getSIPMININVEST() {
        return sIPMININVEST;
    }

    public void setSIPMININVEST(Integer sIPMININVEST) {
        this.sIPMININVEST = sIPMININVEST;
    }

    public String getSCHEMECODE() {
        return sCHEMECODE;
    }

    public void setSCHEMECODE(String sCHEMECODE) {
        this.sCHEMECODE = sCHEMECODE;
    }

    public String getSIPDATES() {
        return sIPDATES;
    }

    public void setSIPDATES(String sIPDATES) {
        this.sIPDATES = sIPDATES;
    }

    public Integer getSIPMINIMUMGAP() {
        return sIPMINIMUMGAP;
    }

    public void setSIPMINIMUMGAP(Integer sIPMINIMUMGAP) {
        this.sIPMINIMUMGAP = sIPMINIMUMGAP;
    }

    public Integer getSIPMAXIMUMGAP() {
        return sIPMAXIMUMGAP;
    }

    public void setSIPMAXIMUMGAP(Integer sIPMAXIMUMGAP) {
        this.sIPMAXIMUMGAP = sIPMAXIMUMGAP;
    }

    public Double getNAV() {
        return nAV;
    }

    public void setNAV(Double nAV) {
        this.nAV = nAV;
    }

    public Integer getMinimumInstallment() {
        return minimumInstallment;
    }

    public void setMinimumInstallment(Integer minimumInstallment) {
        this.minimumInstallment = minimumInstallment;
    }
}
