/*
 * Request body for a client-details call, made of six String fields, each sent under the JSON key
 * in its @SerializedName. Nothing is validated here. Any field never set is null and, under
 * default Gson settings, missing from the JSON sent.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientDetails_RequestPojo {

    @SerializedName("ARNNumber")
    @Expose
    private String aRNNumber;
    @SerializedName("IFAName")
    @Expose
    private String iFAName;
    @SerializedName("PANNumber")
    @Expose
    private String pANNumber;
    @SerializedName("AppName")
    @Expose
    private String appName;
    /**
     * Login type is free text; this class enforces no set of allowed values.
     */
    @SerializedName("LoginType")
    @Expose
    private String loginType;
    @SerializedName("InvestorName")
    @Expose
    private String investorName;

    public String getARNNumber() {
        return aRNNumber;
    }

    public void setARNNumber(String aRNNumber) {
        this.aRNNumber = aRNNumber;
    }

    public String getIFAName() {
        return iFAName;
    }

    public void setIFAName(String iFAName) {
        this.iFAName = iFAName;
    }

    public String getPANNumber() {
        return pANNumber;
    }

    public void setPANNumber(String pANNumber) {
        this.pANNumber = pANNumber;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getInvestorName() {
        return investorName;
    }

    public void setInvestorName(String investorName) {
        this.investorName = investorName;
    }

}
