/*
 * Pairs an AMC code and name, read from the keys AmcCode and AMC, with an isChecked flag that
 * starts false. Unlike the List classes it has no Checked text field, so the flag is the only
 * checked value it holds.
 */
package app.cyberen.makewealth.IFAModule.AMC_MappingModule.AMC_MAppingPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Selected_AMC_Pojo {

    @SerializedName("AmcCode")
    @Expose
    private String amcCode;
    @SerializedName("AMC")
    @Expose
    private String aMC;
    private boolean isChecked=false;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getAmcCode() {
        return amcCode;
    }

    public void setAmcCode(String amcCode) {
        this.amcCode = amcCode;
    }

    public String getAMC() {
        return aMC;
    }

    public void setAMC(String aMC) {
        this.aMC = aMC;
    }
}
