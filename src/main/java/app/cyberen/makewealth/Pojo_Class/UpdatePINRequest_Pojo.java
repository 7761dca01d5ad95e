package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatePINRequest_Pojo {

    @SerializedName("LoginID")
    @Expose
    private String loginID;
    @SerializedName("LoginMode")
    @Expose
    private String loginMode;
    @SerializedName("PIN")
    @Expose
    private String pIN;

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public void setLoginMode(String loginMode) {
        this.loginMode = loginMode;
    }

    public void setPIN(String pIN) {
        this.pIN = pIN;
    }

}
