/*
 * Holds one dividend option entry parsed by Gson: the flag from "DividendOptionFlag" and the
 * default marker from "DefaultOpt", both kept as raw strings, with null for any key the JSON
 * omits.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DividendOption_ArrayOfResponse {
    @SerializedName("DividendOptionFlag")
    @Expose
    private String dividendOptionFlag;
    @SerializedName("DefaultOpt")
    @Expose
    private String defaultOpt;

    public String getDefaultOpt() {
        return defaultOpt;
    }

    public void setDefaultOpt(String defaultOpt) {
        this.defaultOpt = defaultOpt;
    }

    public String getDividendOptionFlag() {
        return dividendOptionFlag;
    }

    public void setDividendOptionFlag(String dividendOptionFlag) {
        this.dividendOptionFlag = dividendOptionFlag;
    }
}
