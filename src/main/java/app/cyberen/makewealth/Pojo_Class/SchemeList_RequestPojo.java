/*
 * Request body for the scheme list. Gson writes the class code under "ClassCode" and, with default
 * settings, leaves the key out while it is null.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchemeList_RequestPojo {

    @SerializedName("ClassCode")
    @Expose
    private String classCode;

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

}
