/*
 * Carries one AMC code that Gson reads or writes under the JSON key AmcCode; an unset code stays
 * null.
 */
package app.cyberen.makewealth.IFAModule.AMC_MappingModule.AMC_MAppingPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AMC_Request_Pojo {

    @SerializedName("AmcCode")
    @Expose
    private String amcCode;

    public String getAmcCode() {
        return amcCode;
    }

    public void setAmcCode(String amcCode) {
        this.amcCode = amcCode;
    }
}
