/*
 * Gson binding for one element of an onboarding response array, holding client identifiers, two
 * flags, a mandate ID pair, a UCCCode and a separate message string for each of several outcome
 * categories. Gson fills the fields from the matching @SerializedName keys. Plain getters and
 * setters expose them with no checks or derived values, so any key the server omits is left null.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnBoard_ArrayOfResponse_Pojo {

    /**
     * ClientBasicInfoId and ClientId are Object because Gson stores any JSON kind here. An ID sent
     * as 42 comes back as the Double 42.0, so turning it into an integer needs a cast and
     * intValue(), while a string ID comes back as a String.
     */
    @SerializedName("ClientBasicInfoId")
    @Expose
    private Object clientBasicInfoId;
    @SerializedName("Flag")
    @Expose
    private String flag;
    @SerializedName("ClientCreationFlag")
    @Expose
    private String clientCreationFlag;
    @SerializedName("ClientId")
    @Expose
    private Object clientId;
    @SerializedName("ResponseMessage")
    @Expose
    private String responseMessage;
    /**
     * Each Message field keeps its own text. Nothing in this class combines them or picks one, so
     * a caller that wants a single summary has to inspect them in turn.
     */
    @SerializedName("UCCMessage")
    @Expose
    private String uCCMessage;
    /**
     * MandateId and URNMandateId are Strings, so a numeric JSON value is stored as its text, with
     * 123 becoming "123", and leading zeros in a quoted ID are kept.
     */
    @SerializedName("MandateId")
    @Expose
    private String mandateId;
    @SerializedName("URNMandateId")
    @Expose
    private String uRNMandateId;
    @SerializedName("FATCAMessage")
    @Expose
    private String fATCAMessage;
    @SerializedName("MANDATEMessage")
    @Expose
    private String mANDATEMessage;
    @SerializedName("URNMANDATEMessage")
    @Expose
    private String uRNMANDATEMessage;
    @SerializedName("OTHERMessage")
    @Expose
    private String oTHERMessage;
    @SerializedName("UCCCode")
    @Expose
    private String uCCCode;

    public String getUCCCode() {
        return uCCCode;
    }

    public void setUCCCode(String uCCCode) {
        this.uCCCode = uCCCode;
    }

    public String getMandateId() {
        return mandateId;
    }

    public void setMandateId(String mandateId) {
        this.mandateId = mandateId;
    }

    public String getURNMandateId() {
        return uRNMandateId;
    }

    public void setURNMandateId(String uRNMandateId) {
        this.uRNMandateId = uRNMandateId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getUCCMessage() {
        return uCCMessage;
    }

    public void setUCCMessage(String uCCMessage) {
        this.uCCMessage = uCCMessage;
    }

    public String getFATCAMessage() {
        return fATCAMessage;
    }

    public void setFATCAMessage(String fATCAMessage) {
        this.fATCAMessage = fATCAMessage;
    }

    public String getMANDATEMessage() {
        return mANDATEMessage;
    }

    public void setMANDATEMessage(String mANDATEMessage) {
        this.mANDATEMessage = mANDATEMessage;
    }

    public String getURNMANDATEMessage() {
        return uRNMANDATEMessage;
    }

    public void setURNMANDATEMessage(String uRNMANDATEMessage) {
        this.uRNMANDATEMessage = uRNMANDATEMessage;
    }

    public String getOTHERMessage() {
        return oTHERMessage;
    }

    public void setOTHERMessage(String oTHERMessage) {
        this.oTHERMessage = oTHERMessage;
    }

    public Object getClientId() {
        return clientId;
    }

    public void setClientId(Object clientId) {
        this.clientId = clientId;
    }

    public Object getClientBasicInfoId() {
        return clientBasicInfoId;
    }

    public void setClientBasicInfoId(Object clientBasicInfoId) {
        this.clientBasicInfoId = clientBasicInfoId;
    }

    public String getClientCreationFlag() {
        return clientCreationFlag;
    }

    public void setClientCreationFlag(String clientCreationFlag) {
        this.clientCreationFlag = clientCreationFlag;
    }

}
