/*
 * Request body for updating a client's onboarding details. Callers fill the fields they need
 * through the setters, and Gson turns the object into JSON under the @SerializedName keys. The
 * fields are private and have no getters, so only Gson reads them, by reflection. With Gson's
 * default settings, as in the builder in Constant_class, null fields are dropped from the JSON, so
 * one object can carry just a part of the profile.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateOnBoard_RequestPojo {

    /**
     * Integer rather than int, so an unset flag stays null and is left out instead of being sent
     * as 0.
     */
    @SerializedName("APIFlag")
    @Expose
    private Integer aPIFlag;
    /**
     * Numeric profile key. ClientId below is a separate string key.
     */
    @SerializedName("ProfileID")
    @Expose
    private Integer profileID;
    @SerializedName("ClientId")
    @Expose
    private String clientId;
    /**
     * Contact fields are strings, so a mobile number keeps any leading zero or plus sign exactly
     * as given.
     */
    @SerializedName("FullName")
    @Expose
    private String fullName;
    @SerializedName("EmailId")
    @Expose
    private String emailId;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    /**
     * Identity numbers such as this one and AadharNo are plain strings, so letters and leading
     * zeros pass through unchanged.
     */
    @SerializedName("PANNo")
    @Expose
    private String pANNo;
    @SerializedName("Gender")
    @Expose
    private String gender;
    /**
     * The key is sent spelled "DateOfBrith". Renaming the annotation would change the JSON sent,
     * but the Java field name can change freely.
     */
    @SerializedName("DateOfBrith")
    @Expose
    private String dateOfBrith;
    @SerializedName("AadharNo")
    @Expose
    private String aadharNo;
    /**
     * The three address lines go as separate keys, Address, Address2 and Address3, and each is
     * omitted while unset.
     */
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("Address2")
    @Expose
    private String address2;
    @SerializedName("Address3")
    @Expose
    private String address3;
    /**
     * A string, so a leading zero in the pin code is kept.
     */
    @SerializedName("PinCode")
    @Expose
    private String pinCode;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("State")
    @Expose
    private String state;
    @SerializedName("NomineeName")
    @Expose
    private String nomineeName;
    /**
     * Dates such as this one and DateOfBrith are plain strings. No format is enforced here, and
     * the caller's text is sent as is.
     */
    @SerializedName("NomineeDOB")
    @Expose
    private String nomineeDOB;
    /**
     * The key is spelled "NomineeGardianName" as written. The annotation, not the field name,
     * decides what is sent.
     */
    @SerializedName("NomineeGardianName")
    @Expose
    private String nomineeGardianName;
    @SerializedName("NomineePanNo")
    @Expose
    private String nomineePanNo;
    @SerializedName("NomineeRelationshipId")
    @Expose
    private String nomineeRelationshipId;
    /**
     * The amount is kept as a string, so the caller's number formatting is sent unchanged.
     */
    @SerializedName("MandateAmount")
    @Expose
    private String mandateAmount;
    @SerializedName("AccountType")
    @Expose
    private String accountType;
    @SerializedName("AccountNo")
    @Expose
    private String accountNo;
    /**
     * The Java names follow the keys with the first letter lower-cased. Only the annotation
     * decides the JSON key.
     */
    @SerializedName("MICRCode")
    @Expose
    private String mICRCode;
    @SerializedName("IFSCCODE")
    @Expose
    private String iFSCCODE;
    /**
     * TaxResident, PoliticallyExp, IdentificationType, Occupation and GrossAnnualIncome are free
     * strings, and this class does not fix their allowed values.
     */
    @SerializedName("TaxResident")
    @Expose
    private String taxResident;
    @SerializedName("PoliticallyExp")
    @Expose
    private String politicallyExp;
    @SerializedName("IdentificationType")
    @Expose
    private String identificationType;
    @SerializedName("Occupation")
    @Expose
    private String occupation;
    @SerializedName("GrossAnnualIncome")
    @Expose
    private String grossAnnualIncome;
    /**
     * The bank details are free strings. BankState is not checked against StateEntity or anything
     * else.
     */
    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("BankBranch")
    @Expose
    private String bankBranch;
    @SerializedName("BankAddress")
    @Expose
    private String bankAddress;
    @SerializedName("BankCity")
    @Expose
    private String bankCity;
    @SerializedName("BankState")
    @Expose
    private String bankState;
    @SerializedName("BankCountry")
    @Expose
    private String bankCountry;
    /**
     * The image and its DocName go as strings in the same JSON body, so a large image makes the
     * whole request large.
     */
    @SerializedName("Base64Image")
    @Expose
    private String base64Image;
    @SerializedName("DocName")
    @Expose
    private String docName;
    @SerializedName("UpdateFlag")
    @Expose
    private String updateFlag;
    /**
     * The four ids below are Integers, so each is left out while null rather than sent as 0.
     */
    @SerializedName("AddressInfoId")
    @Expose
    private Integer addressInfoId;
    @SerializedName("ClientBankDetailId")
    @Expose
    private Integer clientBankDetailId;
    @SerializedName("ClientOtherInfoId")
    @Expose
    private Integer clientOtherInfoId;
    @SerializedName("FATKADetailsId")
    @Expose
    private Integer fATKADetailsId;

    /**
     * The setters only store the value. Nothing is checked, trimmed or converted, so an empty
     * string is sent as "" and a null is dropped.
     */
    public void setAPIFlag(Integer aPIFlag) {
        this.aPIFlag = aPIFlag;
    }

    public void setProfileID(Integer profileID) {
        this.profileID = profileID;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPANNo(String pANNo) {
        this.pANNo = pANNo;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setDateOfBrith(String dateOfBrith) {
        this.dateOfBrith = dateOfBrith;
    }

    public void setAadharNo(String aadharNo) {
        this.aadharNo = aadharNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setNomineeName(String nomineeName) {
        this.nomineeName = nomineeName;
    }

    public void setNomineeDOB(String nomineeDOB) {
        this.nomineeDOB = nomineeDOB;
    }

    public void setNomineeGardianName(String nomineeGardianName) {
        this.nomineeGardianName = nomineeGardianName;
    }

    public void setNomineePanNo(String nomineePanNo) {
        this.nomineePanNo = nomineePanNo;
    }

    public void setNomineeRelationshipId(String nomineeRelationshipId) {
        this.nomineeRelationshipId = nomineeRelationshipId;
    }

    public void setMandateAmount(String mandateAmount) {
        this.mandateAmount = mandateAmount;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setMICRCode(String mICRCode) {
        this.mICRCode = mICRCode;
    }

    public void setIFSCCODE(String iFSCCODE) {
        this.iFSCCODE = iFSCCODE;
    }

    public void setTaxResident(String taxResident) {
        this.taxResident = taxResident;
    }

    public void setPoliticallyExp(String politicallyExp) {
        this.politicallyExp = politicallyExp;
    }

    public void setIdentificationType(String identificationType) {
        this.identificationType = identificationType;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setGrossAnnualIncome(String grossAnnualIncome) {
        this.grossAnnualIncome = grossAnnualIncome;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public void setBankState(String bankState) {
        this.bankState = bankState;
    }

    public void setBankCountry(String bankCountry) {
        this.bankCountry = bankCountry;
    }

    /**
     * No encoding happens here, so the string must already be in the form the body should carry.
     */
    public void setBase64Image(String base64Image) {
        this.base64Image = base64Image;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    /**
     * UpdateFlag is a string while APIFlag is an Integer, and each goes under its own key.
     */
    public void setUpdateFlag(String updateFlag) {
        this.updateFlag = updateFlag;
    }

    public void setAddressInfoId(Integer addressInfoId) {
        this.addressInfoId = addressInfoId;
    }

    public void setClientBankDetailId(Integer clientBankDetailId) {
        this.clientBankDetailId = clientBankDetailId;
    }

    public void setClientOtherInfoId(Integer clientOtherInfoId) {
        this.clientOtherInfoId = clientOtherInfoId;
    }

    /**
     * This is the last setter. A field added above also needs a setter, or callers cannot fill it,
     * since the fields are private.
     */
    public void setFATKADetailsId(Integer fATKADetailsId) {
        this.fATKADetailsId = fATKADetailsId;
    }

}
