/*
 * Request body with one value, which Gson writes under "ARNNumber" and, with its defaults, leaves
 * out of the JSON while it is null.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IFA_Common_Request_Pojo {
    @SerializedName("ARNNumber")
    @Expose
    private String aRNNumber;

    public String getARNNumber() {
        return aRNNumber;
    }

    public void setARNNumber(String aRNNumber) {
        this.aRNNumber = aRNNumber;
    }
}
