/*
 * Request body built in the app with setters, then turned into JSON with the keys MobileNumber and
 * OTP.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewUser_OTPRequest_Pojo {

    /**
     * With default Gson settings a field left null is left out of the JSON.
     */
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("OTP")
    @Expose
    private String oTP;

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOTP(String oTP) {
        this.oTP = oTP;
    }

}
