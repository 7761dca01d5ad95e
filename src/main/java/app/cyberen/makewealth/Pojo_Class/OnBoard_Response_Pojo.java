/*
 * Gson model of an onboarding reply whose only mapped value is the ArrayOfResponse list.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnBoard_Response_Pojo {

    @SerializedName("ArrayOfResponse")
    @Expose
    private List<OnBoard_ArrayOfResponse_Pojo> arrayOfResponse = null;

    public List<OnBoard_ArrayOfResponse_Pojo> getArrayOfResponse() {
        return arrayOfResponse;
    }

}
