/*
 * Carries four credential strings as a Gson request body, each written under the key in its
 * @SerializedName. A field never set stays null and, under Gson's default settings, is left out of
 * the JSON rather than written as null.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BseCredentials_Request_Pojo {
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
