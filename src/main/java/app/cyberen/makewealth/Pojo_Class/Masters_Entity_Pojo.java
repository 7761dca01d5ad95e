/*
 * Holds the lookup lists that Gson binds from one JSON object, each under its own key, plus a
 * verification flag and a status value. Gson fills the fields by reflection, matching each
 * @SerializedName key, and callers read them through the getters. The setters let code build or
 * patch an instance by hand. A key absent from the JSON leaves its field null, so each list getter
 * can return null as well as an empty list.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Masters_Entity_Pojo {

    /**
     * Every list field starts as null rather than as an empty list. A key missing from the
     * response, or sent as JSON null, therefore reaches callers as null and has to be checked
     * before iterating.
     */
    @SerializedName("CountryEntities")
    @Expose
    private List<CountryEntity> countryEntities = null;
    @SerializedName("StateEntities")
    @Expose
    private List<StateEntity> stateEntities = null;
    @SerializedName("BankEntities")
    @Expose
    private List<BankEntity> bankEntities = null;
    @SerializedName("GrossAnnualIncomeEntities")
    @Expose
    private List<GrossAnnualIncomeEntity> grossAnnualIncomeEntities = null;
    @SerializedName("NomineeEntities")
    @Expose
    private List<NomineeEntity> nomineeEntities = null;
    @SerializedName("BankMasterforIFSCEntities")
    @Expose
    private List<BankMasterforIFSCEntity> bankMasterforIFSCEntities = null;
    @SerializedName("VerificationFlag")
    @Expose
    private String verificationFlag;
    /**
     * Typed as Object, so Gson keeps whatever JSON value arrives: a string stays a String, a
     * number becomes a Double, and an object becomes a map. Callers have to test it with
     * instanceof before use.
     */
    @SerializedName("StatusMassage")
    @Expose
    private Object statusMassage;
    /**
     * Declared last but bound the same way as the other lists, since field order plays no part in
     * Gson's key matching.
     */
    @SerializedName("BranchMasterforIFSCEntities")
    @Expose
    private List<BranchMasterforIFSCEntity> branchMasterforIFSCEntities = null;

    public List<BranchMasterforIFSCEntity> getBranchMasterforIFSCEntities() {
        return branchMasterforIFSCEntities;
    }

    public void setBranchMasterforIFSCEntities(List<BranchMasterforIFSCEntity> branchMasterforIFSCEntities) {
        this.branchMasterforIFSCEntities = branchMasterforIFSCEntities;
    }

    public List<CountryEntity> getCountryEntities() {
        return countryEntities;
    }

    public void setCountryEntities(List<CountryEntity> countryEntities) {
        this.countryEntities = countryEntities;
    }

    public List<StateEntity> getStateEntities() {
        return stateEntities;
    }

    public void setStateEntities(List<StateEntity> stateEntities) {
        this.stateEntities = stateEntities;
    }

    public List<BankEntity> getBankEntities() {
        return bankEntities;
    }

    public void setBankEntities(List<BankEntity> bankEntities) {
        this.bankEntities = bankEntities;
    }

    public List<GrossAnnualIncomeEntity> getGrossAnnualIncomeEntities() {
        return grossAnnualIncomeEntities;
    }

    public void setGrossAnnualIncomeEntities(List<GrossAnnualIncomeEntity> grossAnnualIncomeEntities) {
        this.grossAnnualIncomeEntities = grossAnnualIncomeEntities;
    }

    public List<NomineeEntity> getNomineeEntities() {
        return nomineeEntities;
    }

    public void setNomineeEntities(List<NomineeEntity> nomineeEntities) {
        this.nomineeEntities = nomineeEntities;
    }

    public List<BankMasterforIFSCEntity> getBankMasterforIFSCEntities() {
        return bankMasterforIFSCEntities;
    }

    public void setBankMasterforIFSCEntities(List<BankMasterforIFSCEntity> bankMasterforIFSCEntities) {
        this.bankMasterforIFSCEntities = bankMasterforIFSCEntities;
    }

    public String getVerificationFlag() {
        return verificationFlag;
    }

    public void setVerificationFlag(String verificationFlag) {
        this.verificationFlag = verificationFlag;
    }

    public Object getStatusMassage() {
        return statusMassage;
    }

    public void setStatusMassage(Object statusMassage) {
        this.statusMassage = statusMassage;
    }

}
