/*
 * Gson model of a minimum-amount reply, holding a list under ArrayOfResponse and a Message string
 * instead of a Flag.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MinimumAmount_Response {

    @SerializedName("ArrayOfResponse")
    @Expose
    private List<MinimumAmount_ArrayOFResponse> arrayOfResponse = null;
    @SerializedName("Message")
    @Expose
    private String message;

    public List<MinimumAmount_ArrayOFResponse> getArrayOfResponse() {
        return arrayOfResponse;
    }

    public String getMessage() {
        return message;
    }

}
