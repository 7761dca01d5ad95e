/*
 * One sector row of a holdings reply: the sector's name and its "PercHold" number.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SectorHolding_ArrayOfResponse {

    @SerializedName("SectorName")
    @Expose
    private String sectorName;
    @SerializedName("PercHold")
    @Expose
    private Double percHold;

    public String getSectorName() {
        return sectorName;
    }

    /**
     * Boxed, so a missing value comes back null, and unboxing it to a double would throw.
     */
    public Double getPercHold() {
        return percHold;
    }

}
