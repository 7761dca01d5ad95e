/*
 * Models one JSON record holding an AMC code and name, two loosely typed scheme fields and four
 * lists whose items are ListCAM, ListKarvy, ListFranklin and ListSundaram objects, each list
 * filled by Gson from its own key. Only Gson or the setters write these fields, and nothing here
 * validates, copies or links the four lists to one another.
 */
package app.cyberen.makewealth.IFAModule.AMC_MappingModule.AMC_MAppingPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AMC_ArrayOfResponse {
    /**
     * This field and schemeName are typed as Object, so Gson keeps whatever JSON kind arrives: a
     * string becomes String, a number becomes Double (7 reads as 7.0), an object becomes a map,
     * and null stays null.
     */
    @Expose
    @SerializedName("SchemeCode")
    private Object schemeCode;

    @Expose
    @SerializedName("SchemeName")
    private Object schemeName;

    @Expose
    @SerializedName("AmcCode")
    private String amcCode;

    @Expose
    @SerializedName("AMC")
    private String aMC;

    /**
     * Each list stays null when its key is absent, so callers must check for null before iterating
     * any of the four.
     */
    @Expose
    @SerializedName("ListCAMS")
    private List<ListCAM> listCAMS = null;

    @Expose
    @SerializedName("ListKarvy")
    private List<ListKarvy> listKarvy = null;

    @Expose
    @SerializedName("ListFranklin")
    private List<ListFranklin> listFranklin = null;

    @Expose
    @SerializedName("ListSundaram")
    private List<ListSundaram> listSundaram = null;

    public Object getSchemeCode() {
        return schemeCode;
    }

    public void setSchemeCode(Object schemeCode) {
        this.schemeCode = schemeCode;
    }

    public Object getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(Object schemeName) {
        this.schemeName = schemeName;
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

    public List<ListCAM> getListCAMS() {
        return listCAMS;
    }

    public void setListCAMS(List<ListCAM> listCAMS) {
        this.listCAMS = listCAMS;
    }

    public List<ListKarvy> getListKarvy() {
        return listKarvy;
    }

    public void setListKarvy(List<ListKarvy> listKarvy) {
        this.listKarvy = listKarvy;
    }

    public List<ListFranklin> getListFranklin() {
        return listFranklin;
    }

    public void setListFranklin(List<ListFranklin> listFranklin) {
        this.listFranklin = listFranklin;
    }

    public List<ListSundaram> getListSundaram() {
        return listSundaram;
    }

    public void setListSundaram(List<ListSundaram> listSundaram) {
        this.listSundaram = listSundaram;
    }
}
