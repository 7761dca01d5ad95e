/*
 * Builds a request body that Gson serializes under the keys SchemeColor1, SchemeColor2,
 * SchemeColor3 and LoginID. All four values are plain strings.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * With Gson's default settings a null field is left out of the output, so any colour that is never
 * set is absent from the JSON rather than sent as null.
 */
public class SetAppTheme_RequestPojo {

    @SerializedName("SchemeColor1")
    @Expose
    private String schemeColor1;
    @SerializedName("SchemeColor2")
    @Expose
    private String schemeColor2;
    @SerializedName("SchemeColor3")
    @Expose
    private String schemeColor3;
    @SerializedName("LoginID")
    @Expose
    private String loginID;

    public String getSchemeColor1() {
        return schemeColor1;
    }

    public void setSchemeColor1(String schemeColor1) {
        this.schemeColor1 = schemeColor1;
    }

    public String getSchemeColor2() {
        return schemeColor2;
    }

    public void setSchemeColor2(String schemeColor2) {
        this.schemeColor2 = schemeColor2;
    }

    public String getSchemeColor3() {
        return schemeColor3;
    }

    public void setSchemeColor3(String schemeColor3) {
        this.schemeColor3 = schemeColor3;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

}
