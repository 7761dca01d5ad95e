/*
 * Request body with one client id, which Gson writes under "ClientBasicInfoId" and, with its
 * default settings, leaves out of the JSON while the id is null.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Client_CommonRequest_Pojo {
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
