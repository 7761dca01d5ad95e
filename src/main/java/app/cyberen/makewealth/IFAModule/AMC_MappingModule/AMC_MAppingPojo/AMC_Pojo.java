/*
 * Gson model of an AMC list reply: the "ArrayOfResponse" items and the "Flag" string; the list
 * stays null when the JSON lacks that key.
 */
package app.cyberen.makewealth.IFAModule.AMC_MappingModule.AMC_MAppingPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AMC_Pojo {

    @SerializedName("ArrayOfResponse")
    @Expose
    private List<AMC_ArrayOfResponse> arrayOfResponse = null;
    @SerializedName("Flag")
    @Expose
    private String flag;

    public List<AMC_ArrayOfResponse> getArrayOfResponse() {
        return arrayOfResponse;
    }

    public String getFlag() {
        return flag;
    }

}
