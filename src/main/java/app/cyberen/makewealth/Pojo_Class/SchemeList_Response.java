/*
 * Gson reads the scheme-list reply into this holder: the "ArrayOfResponse" array becomes a list of
 * rows and "Flag" becomes a string.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchemeList_Response {

    @SerializedName("ArrayOfResponse")
    @Expose
    private List<SchemeList_ArrayOfResponse> arrayOfResponse = null;
    @SerializedName("Flag")
    @Expose
    private String flag;

    /**
     * Null when the reply lacks the key.
     */
    public List<SchemeList_ArrayOfResponse> getArrayOfResponse() {
        return arrayOfResponse;
    }

    public String getFlag() {
        return flag;
    }

}
