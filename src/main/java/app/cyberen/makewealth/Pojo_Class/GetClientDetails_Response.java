/*
 * Gson model of a client-details reply: a list of GetClientDetails_ArrayOfResponse records and a
 * Flag string.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetClientDetails_Response {

    @SerializedName("ArrayOfResponse")
    @Expose
    private List<GetClientDetails_ArrayOfResponse> arrayOfResponse = null;
    @SerializedName("Flag")
    @Expose
    private String flag;

    public List<GetClientDetails_ArrayOfResponse> getArrayOfResponse() {
        return arrayOfResponse;
    }

    public String getFlag() {
        return flag;
    }

}
