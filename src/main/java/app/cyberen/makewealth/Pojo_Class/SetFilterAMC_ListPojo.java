/*
 * Plain holder, with no Gson keys, that pairs an AMC code and name with a checked state changed
 * through setChecked.
 */
package app.cyberen.makewealth.Pojo_Class;

public class SetFilterAMC_ListPojo {

    private String amcCode;
    private String amcName;
    /**
     * Every new item starts unchecked until setChecked(true) is called.
     */
    private boolean isChecked = false;

    public String getAmcCode() {
        return amcCode;
    }

    public void setAmcCode(String amcCode) {
        this.amcCode = amcCode;
    }

    public String getAmcName() {
        return amcName;
    }

    public void setAmcName(String amcName) {
        this.amcName = amcName;
    }

    /**
     * The getter is named isChecked, matching the field, and the setter is setChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

}
