/*
 * Gson reads the pre-login reply into this holder, mapping "ArrayOfResponse" to a list of
 * ArrayOfResponse rows and "Flag" to a string.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreLogin_Response {

    @SerializedName("ArrayOfResponse")
    @Expose
    private List<ArrayOfResponse> arrayOfResponse = null;
    @SerializedName("Flag")
    @Expose
    private String flag;

    /**
     * Null if the key is absent.
     */
    public List<ArrayOfResponse> getArrayOfResponse() {
        return arrayOfResponse;
    }

    public String getFlag() {
        return flag;
    }

}
