/*
 * Holds one entry of a validation reply read by Gson, with each JSON key mapped to a field through
 * its @SerializedName. Keys missing from the reply leave their field null. The String fields keep
 * the text as sent, so a JSON number 1 under Flag arrives as "1".
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BasicValidation_ArrayOfResponse {

    @SerializedName("CheckField")
    @Expose
    private String checkField;
    @SerializedName("APIFlag")
    @Expose
    private String aPIFlag;
    @SerializedName("Flag")
    @Expose
    private String flag;
    @SerializedName("VerificationFlag")
    @Expose
    private String verificationFlag;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Typed Object, so Gson picks the Java type from the JSON token: a number becomes a Double (2
     * → 2.0), a string stays a String, an object becomes a map and null stays null. Callers must
     * check the runtime type before casting.
     */
    @SerializedName("ReturnStatus")
    @Expose
    private Object returnStatus;

    public String getCheckField() {
        return checkField;
    }

    public void setCheckField(String checkField) {
        this.checkField = checkField;
    }

    public String getAPIFlag() {
        return aPIFlag;
    }

    public void setAPIFlag(String aPIFlag) {
        this.aPIFlag = aPIFlag;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getVerificationFlag() {
        return verificationFlag;
    }

    public void setVerificationFlag(String verificationFlag) {
        this.verificationFlag = verificationFlag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(Object returnStatus) {
        this.returnStatus = returnStatus;
    }

}
