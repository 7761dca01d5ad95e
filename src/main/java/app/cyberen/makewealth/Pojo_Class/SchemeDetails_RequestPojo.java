/*
 * Holds the single SchemeCode value that Gson writes as {"SchemeCode": ...}; when it is left null,
 * Gson's defaults omit the key and produce {}.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchemeDetails_RequestPojo {

    @SerializedName("SchemeCode")
    @Expose
    private String schemeCode;

    public String getSchemeCode() {
        return schemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

}
