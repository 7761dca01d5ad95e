/*
 * Gson model of a reply whose only mapped value is the ArrayOfResponse list.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BasicValidation_Pojo {

    @SerializedName("ArrayOfResponse")
    @Expose
    private List<BasicValidation_ArrayOfResponse> arrayOfResponse = null;

    public List<BasicValidation_ArrayOfResponse> getArrayOfResponse() {
        return arrayOfResponse;
    }

}
