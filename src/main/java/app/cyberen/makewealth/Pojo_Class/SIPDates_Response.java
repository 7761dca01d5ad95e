/*
 * Gson reads the SIP-dates reply into this holder. Only "ArrayOfResponse" is mapped, so Gson skips
 * any other key in the reply, such as a flag.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SIPDates_Response {

    @SerializedName("ArrayOfResponse")
    @Expose
    private List<SIPDates_ArrayOfResponse> arrayOfResponse = null;

    public List<SIPDates_ArrayOfResponse> getArrayOfResponse() {
        return arrayOfResponse;
    }

}
