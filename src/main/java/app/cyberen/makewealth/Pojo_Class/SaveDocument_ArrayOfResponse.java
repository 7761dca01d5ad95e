/*
 * One row of a save-document reply. Gson takes only its "Flag" string and ignores any other key.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveDocument_ArrayOfResponse {

    @SerializedName("Flag")
    @Expose
    private String flag;

    public String getFlag() {
        return flag;
    }

}
