/*
 * Gson binding for the reply to a new-client OTP registration request, carrying a code, message,
 * numeric ID, UccCode and flag, plus two loosely typed fields; the accessors only read and write
 * these values.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewClientOTP_RegistrationPojo {

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("Message")
    @Expose
    private String message;

    /**
     * ID is an Integer, so unboxing getID() into an int throws NullPointerException when the key
     * is absent or null.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD;

    @SerializedName("UccCode")
    @Expose
    private String uccCode;

    @SerializedName("Flag")
    @Expose
    private String flag;

    /**
     * SendMessage and Count are Object, so their runtime type follows the JSON: a number such as 3
     * arrives as the Double 3.0, not as an Integer.
     */
    @SerializedName("SendMessage")
    @Expose
    private Object sendMessage;

    @SerializedName("Count")
    @Expose
    private Object count;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public String getUccCode() {
        return uccCode;
    }

    public void setUccCode(String uccCode) {
        this.uccCode = uccCode;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public Object getSendMessage() {
        return sendMessage;
    }

    public void setSendMessage(Object sendMessage) {
        this.sendMessage = sendMessage;
    }

    public Object getCount() {
        return count;
    }

    public void setCount(Object count) {
        this.count = count;
    }

}
