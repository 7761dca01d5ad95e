/*
 * Gson model holding one About Us text value, read from the JSON key AboutUsData through its
 * getter and setter.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AboutUs_ArrayOfResponse {

    @SerializedName("AboutUsData")
    @Expose
    private String aboutUsData;

    public String getAboutUsData() {
        return aboutUsData;
    }

    public void setAboutUsData(String aboutUsData) {
        this.aboutUsData = aboutUsData;
    }

}
