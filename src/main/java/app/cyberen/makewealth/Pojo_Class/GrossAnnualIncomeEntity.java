/*
 * Holds one income bracket parsed by Gson: a numeric code, its display text, and a count under the
 * lower-case key "count".
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GrossAnnualIncomeEntity {
    @SerializedName("IncomeCode")
    @Expose
    private Integer incomeCode;
    @SerializedName("GrossAnnualIncome")
    @Expose
    private String grossAnnualIncome;
    @SerializedName("count")
    @Expose
    private Integer count;

    public Integer getIncomeCode() {
        return incomeCode;
    }

    public void setIncomeCode(Integer incomeCode) {
        this.incomeCode = incomeCode;
    }

    public String getGrossAnnualIncome() {
        return grossAnnualIncome;
    }

    public void setGrossAnnualIncome(String grossAnnualIncome) {
        this.grossAnnualIncome = grossAnnualIncome;
    }

    /**
     * Takes a primitive int that is autoboxed into the field, so this setter can never store null.
     * getCount can still return null when the JSON had no "count" key.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public Integer getCount() {
        return count;
    }
}
