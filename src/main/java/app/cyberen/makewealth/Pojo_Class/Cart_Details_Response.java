/*
 * Gson model of a cart-details reply: a list of entries under ArrayOfResponse plus a Flag string.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Cart_Details_Response {

    @SerializedName("ArrayOfResponse")
    @Expose
    private List<Cart_Details_ArrayOfResponse> arrayOfResponse = null;
    @SerializedName("Flag")
    @Expose
    private String flag;

    public List<Cart_Details_ArrayOfResponse> getArrayOfResponse() {
        return arrayOfResponse;
    }

    public String getFlag() {
        return flag;
    }

}
