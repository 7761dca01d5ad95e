/*
 * Gson model of a reply carrying only a "Flag" string, null when the key is absent.
 */
package app.cyberen.makewealth.IFAModule.AMC_MappingModule.AMC_MAppingPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AMC_Response_Pojo {

    @SerializedName("Flag")
    @Expose
    private String flag;

    public String getFlag() {
        return flag;
    }

}
