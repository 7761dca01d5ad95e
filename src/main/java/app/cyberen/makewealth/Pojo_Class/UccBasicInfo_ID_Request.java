/*
 * Builds a request body with a single string under "ClientBasicInfoId". The value is sent as a
 * JSON string even when it holds digits, and with Gson's default settings it is left out entirely
 * when null.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UccBasicInfo_ID_Request {

    @SerializedName("ClientBasicInfoId")
    @Expose
    private String clientBasicInfoId;

    public String getClientBasicInfoId() {
        return clientBasicInfoId;
    }

    public void setClientBasicInfoId(String clientBasicInfoId) {
        this.clientBasicInfoId = clientBasicInfoId;
    }

}
