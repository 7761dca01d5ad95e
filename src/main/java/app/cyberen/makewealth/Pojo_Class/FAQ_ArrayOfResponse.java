/*
 * Holds one text entry parsed by Gson from a JSON reply, with the FAQ text under "FAQ" and the
 * terms text under "TermsOfServiceData". Either can be null when its key is absent.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FAQ_ArrayOfResponse {

    @SerializedName("FAQ")
    @Expose
    private String fAQ;
    @SerializedName("TermsOfServiceData")
    @Expose
    private String termsOfServiceData;

    public String getTermsOfServiceData() {
        return termsOfServiceData;
    }

    public void setTermsOfServiceData(String termsOfServiceData) {
        this.termsOfServiceData = termsOfServiceData;
    }

    public String getFAQ() {
        return fAQ;
    }

    public void setFAQ(String fAQ) {
        this.fAQ = fAQ;
    }

}
