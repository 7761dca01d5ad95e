/*
 * Request body for a login call. Gson writes the mode under "LoginMode" and the id under
 * "LoginID", and with default settings it leaves out either one that was never set.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest_Pojo {
    @SerializedName("LoginMode")
    @Expose
    private String loginMode;
    @SerializedName("LoginID")
    @Expose
    private String loginID;

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getLoginMode() {
        return loginMode;
    }

    public void setLoginMode(String loginMode) {
        this.loginMode = loginMode;
    }

}
