/*
 * Builds the body of a client-creation request. Contact details, PAN and lead id are strings and
 * the API flag is an Integer, each written under its @SerializedName key when Gson serialises the
 * object.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientCreation_RequestPojo {

    @SerializedName("EmailId")
    @Expose
    private String emailId;
    @SerializedName("FullName")
    @Expose
    private String fullName;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("PANNo")
    @Expose
    private String pANNo;
    /**
     * This is an Integer, while the validation reply's APIFlag is a String, so Gson writes it as a
     * JSON number (1, not "1"). Left null, it is dropped from the output under Gson's default
     * settings.
     */
    @SerializedName("APIFlag")
    @Expose
    private Integer aPIFlag;

    @SerializedName("LeadId")
    @Expose
    private String leadId;

    public Integer getAPIFlag() {
        return aPIFlag;
    }

    public void setAPIFlag(Integer aPIFlag) {
        this.aPIFlag = aPIFlag;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getPANNo() {
        return pANNo;
    }

    public void setPANNo(String pANNo) {
        this.pANNo = pANNo;
    }

    public String getLeadId() {
        return leadId;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

}
