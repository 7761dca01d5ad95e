/*
 * Maps one element of a reply array onto the same four credential keys that
 * BseCredentials_Request_Pojo writes. Each field is a String, so a JSON number such as 12345 is
 * stored as "12345", while a JSON object under one of these keys makes Gson throw.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bse_ArrayOfResponse_Pojo {

    @SerializedName("ARNNumber")
    @Expose
    private String aRNNumber;
    @SerializedName("MemberId")
    @Expose
    private String memberId;
    @SerializedName("BSELoginId")
    @Expose
    private String bSELoginId;
    @SerializedName("BSEPassword")
    @Expose
    private String bSEPassword;

    public String getARNNumber() {
        return aRNNumber;
    }

    public void setARNNumber(String aRNNumber) {
        this.aRNNumber = aRNNumber;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getBSELoginId() {
        return bSELoginId;
    }

    public void setBSELoginId(String bSELoginId) {
        this.bSELoginId = bSELoginId;
    }

    public String getBSEPassword() {
        return bSEPassword;
    }

    public void setBSEPassword(String bSEPassword) {
        this.bSEPassword = bSEPassword;
    }

}
