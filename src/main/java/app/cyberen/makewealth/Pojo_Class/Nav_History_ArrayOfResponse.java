/*
 * Gson model of one history point: a Label string and a value under the key Y.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Nav_History_ArrayOfResponse {

    @SerializedName("Label")
    @Expose
    private String label;
    @SerializedName("Y")
    @Expose
    private String y;

    public String getLabel() {
        return label;
    }

    public String getY() {
        return y;
    }

}
