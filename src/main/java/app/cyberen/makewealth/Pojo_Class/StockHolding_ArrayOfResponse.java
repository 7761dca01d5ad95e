/*
 * Maps one stock-holding entry from JSON: a company name under "Compname" and a percentage under
 * "HOLDPERCENTAGE".
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StockHolding_ArrayOfResponse {


    @SerializedName("Compname")
    @Expose
    private String compname;
    /**
     * Read as Double, so a fractional percentage such as 4.75 is kept. The value is null when the
     * key is absent.
     */
    @SerializedName("HOLDPERCENTAGE")
    @Expose
    private Double hOLDPERCENTAGE;

    public String getCompname() {
        return compname;
    }

    public void setCompname(String compname) {
        this.compname = compname;
    }

    public Double getHOLDPERCENTAGE() {
        return hOLDPERCENTAGE;
    }

    public void setHOLDPERCENTAGE(Double hOLDPERCENTAGE) {
        this.hOLDPERCENTAGE = hOLDPERCENTAGE;
    }
}
