/*
 * Gson model of a dashboard schemes reply: a list under ArrayOfResponse and a Flag string.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Dashboard_Schemes_Pojo {

    @SerializedName("ArrayOfResponse")
    @Expose
    private List<Dashboard_schemes_Response> arrayOfResponse = null;
    @SerializedName("Flag")
    @Expose
    private String flag;

    public List<Dashboard_schemes_Response> getArrayOfResponse() {
        return arrayOfResponse;
    }

    public String getFlag() {
        return flag;
    }

}
