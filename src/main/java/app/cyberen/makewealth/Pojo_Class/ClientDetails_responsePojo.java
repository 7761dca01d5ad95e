/*
 * Gson model of a reply that maps only the string Flag.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientDetails_responsePojo {

    @SerializedName("Flag")
    @Expose
    private String flag;

    /**
     * Returns null when Flag is absent from the JSON.
     */
    public String getFlag() {
        return flag;
    }

}
