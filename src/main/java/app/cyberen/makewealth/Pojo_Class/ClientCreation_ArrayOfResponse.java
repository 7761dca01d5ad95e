/*
 * Holds the reply to a client-creation call. ClientId, Flag and ResponseMessage are strings; the
 * ids and the per-step messages are typed Object. Object fields take whatever JSON type arrives,
 * so a caller must test the runtime type before using one. The accessors return the stored
 * reference with no conversion.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientCreation_ArrayOfResponse {

    @SerializedName("ClientId")
    @Expose
    private String clientId;
    /**
     * Gson fills Object fields by JSON token: 5012 becomes the Double 5012.0, "5012" stays a
     * String, {} becomes a map, [] becomes a list and null stays null. A numeric id printed
     * directly therefore shows as 5012.0, not 5012.
     */
    @SerializedName("ClientBasicInfoId")
    @Expose
    private Object clientBasicInfoId;
    @SerializedName("UCCCode")
    @Expose
    private Object uCCCode;
    @SerializedName("MandateId")
    @Expose
    private Object mandateId;
    @SerializedName("URNMandateId")
    @Expose
    private Object uRNMandateId;
    /**
     * Flag is a String, so a JSON number 1 under it is read as the text "1".
     */
    @SerializedName("Flag")
    @Expose
    private String flag;
    @SerializedName("ResponseMessage")
    @Expose
    private String responseMessage;
    /**
     * The five message fields are each Object, so in one reply one may be a string while another
     * is an array or an object. Nothing here merges them into ResponseMessage.
     */
    @SerializedName("UCCMessage")
    @Expose
    private Object uCCMessage;
    @SerializedName("FATCAMessage")
    @Expose
    private Object fATCAMessage;
    @SerializedName("MANDATEMessage")
    @Expose
    private Object mANDATEMessage;
    @SerializedName("URNMANDATEMessage")
    @Expose
    private Object uRNMANDATEMessage;
    @SerializedName("OTHERMessage")
    @Expose
    private Object oTHERMessage;
    /**
     * Unlike Flag, this is Object: a JSON true arrives as Boolean.TRUE and a JSON 1 arrives as the
     * Double 1.0.
     */
    @SerializedName("ClientCreationFlag")
    @Expose
    private Object clientCreationFlag;

    public Object getUCCCode() {
        return uCCCode;
    }

    public void setUCCCode(Object uCCCode) {
        this.uCCCode = uCCCode;
    }

    public Object getMandateId() {
        return mandateId;
    }

    public void setMandateId(Object mandateId) {
        this.mandateId = mandateId;
    }

    public Object getURNMandateId() {
        return uRNMandateId;
    }

    public void setURNMandateId(Object uRNMandateId) {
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

    public Object getUCCMessage() {
        return uCCMessage;
    }

    public void setUCCMessage(Object uCCMessage) {
        this.uCCMessage = uCCMessage;
    }

    public Object getFATCAMessage() {
        return fATCAMessage;
    }

    public void setFATCAMessage(Object fATCAMessage) {
        this.fATCAMessage = fATCAMessage;
    }

    public Object getMANDATEMessage() {
        return mANDATEMessage;
    }

    public void setMANDATEMessage(Object mANDATEMessage) {
        this.mANDATEMessage = mANDATEMessage;
    }

    public Object getURNMANDATEMessage() {
        return uRNMANDATEMessage;
    }

    public void setURNMANDATEMessage(Object uRNMANDATEMessage) {
        this.uRNMANDATEMessage = uRNMANDATEMessage;
    }

    public Object getOTHERMessage() {
        return oTHERMessage;
    }

    public void setOTHERMessage(Object oTHERMessage) {
        this.oTHERMessage = oTHERMessage;
    }
    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public Object getClientBasicInfoId() {
        return clientBasicInfoId;
    }
    public void setClientBasicInfoId(Object clientBasicInfoId) {
        this.clientBasicInfoId = clientBasicInfoId;
    }

    public Object getClientCreationFlag() {
        return clientCreationFlag;
    }

    public void setClientCreationFlag(Object clientCreationFlag) {
        this.clientCreationFlag = clientCreationFlag;
    }

}
