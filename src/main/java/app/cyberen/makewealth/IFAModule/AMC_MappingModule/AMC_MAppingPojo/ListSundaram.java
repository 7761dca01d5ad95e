/*
 * Holds one AMC code and name, the raw text of the JSON key Checked, and a separate isChecked
 * flag.
 */
package app.cyberen.makewealth.IFAModule.AMC_MappingModule.AMC_MAppingPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListSundaram {

    @Expose
    @SerializedName("Checked")
    private String checkedAPI="";
    /**
     * The flag starts false, and no setter ties it to checkedAPI, so each must be set on its own
     * when both should agree; Gson skips it when it excludes unannotated fields.
     */
    private boolean isChecked=false;

    @Expose
    @SerializedName("AmcCode")
    private String amcCode;

    @Expose
    @SerializedName("AMC")
    private String aMC;

    public String getCheckedAPI() {
        return checkedAPI;
    }

    public void setCheckedAPI(String checkedAPI) {
        this.checkedAPI = checkedAPI;
    }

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
