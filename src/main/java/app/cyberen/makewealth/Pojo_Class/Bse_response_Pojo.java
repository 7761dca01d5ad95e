/*
 * Gson model of a reply with a list under ArrayOfResponse and a Flag string, both filled by
 * reflection.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Bse_response_Pojo {

    @SerializedName("ArrayOfResponse")
    @Expose
    private List<Bse_ArrayOfResponse_Pojo> arrayOfResponse = null;
    @SerializedName("Flag")
    @Expose
    private String flag;

    public List<Bse_ArrayOfResponse_Pojo> getArrayOfResponse() {
        return arrayOfResponse;
    }

    /**
     * Flag is kept as the raw server string; callers do any comparison.
     */
    public String getFlag() {
        return flag;
    }

}
