/*
 * Gson model of one client-details record covering identity, address, nominee, bank, tax and
 * document data, plus four record ids. Every value except the ids is a String, so dates, amounts
 * and codes arrive unparsed and callers do any conversion. There are getters but no setters, so
 * the object is read-only once Gson has filled it.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetClientDetails_ArrayOfResponse {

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
     * PAN, gender, birth date and Aadhaar number are plain strings, with no format checking here.
     */
    @SerializedName("PANNo")
    @Expose
    private String pANNo;
    @SerializedName("Gender")
    @Expose
    private String gender;
    @SerializedName("DateOfBrith")
    @Expose
    private String dateOfBrith;
    @SerializedName("AadharNo")
    @Expose
    private String aadharNo;
    /**
     * The three address lines, pin code, city and state are kept separate; callers join them if
     * needed.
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
    @SerializedName("PinCode")
    @Expose
    private String pinCode;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("State")
    @Expose
    private String state;
    /**
     * Nominee fields arrive as strings, and NomineeRelationshipId is a String here even though
     * NomineeEntity maps RelationshipId as an Integer.
     */
    @SerializedName("NomineeName")
    @Expose
    private String nomineeName;
    @SerializedName("NomineeDOB")
    @Expose
    private String nomineeDOB;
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
     * MandateAmount is text, so a numeric use needs parsing, which fails on an empty or
     * non-numeric value.
     */
    @SerializedName("MandateAmount")
    @Expose
    private String mandateAmount;
    @SerializedName("AccountType")
    @Expose
    private String accountType;
    /**
     * The account number, MICR and IFSC codes are kept as strings, which keeps any leading zeros.
     */
    @SerializedName("AccountNo")
    @Expose
    private String accountNo;
    @SerializedName("MICRCode")
    @Expose
    private String mICRCode;
    @SerializedName("IFSCCODE")
    @Expose
    private String iFSCCODE;
    /**
     * Tax-residency, political-exposure, identification, occupation and income values are kept as
     * the raw strings sent.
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
     * Bank name, branch and full bank address are mapped separately from the client's own address
     * fields above.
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
    @SerializedName("BankPINCODE")
    @Expose
    private String bankPINCODE;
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
     * The image arrives as Base64 text; decoding to bytes is left to the caller and fails on
     * malformed input.
     */
    @SerializedName("Base64Image")
    @Expose
    private String base64Image;
    @SerializedName("DocName")
    @Expose
    private String docName;
    /**
     * The four ids are Integer, so a missing key gives null, and unboxing it into an int would
     * throw NullPointerException.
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

    public String getFullName() {
        return fullName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPANNo() {
        return pANNo;
    }

    public String getGender() {
        return gender;
    }

    public String getDateOfBrith() {
        return dateOfBrith;
    }

    public String getAadharNo() {
        return aadharNo;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddress3() {
        return address3;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getNomineeName() {
        return nomineeName;
    }

    public String getNomineeDOB() {
        return nomineeDOB;
    }

    public String getNomineeGardianName() {
        return nomineeGardianName;
    }

    public String getNomineePanNo() {
        return nomineePanNo;
    }

    public String getNomineeRelationshipId() {
        return nomineeRelationshipId;
    }

    public String getMandateAmount() {
        return mandateAmount;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getMICRCode() {
        return mICRCode;
    }

    public String getIFSCCODE() {
        return iFSCCODE;
    }

    public String getTaxResident() {
        return taxResident;
    }

    public String getPoliticallyExp() {
        return politicallyExp;
    }

    public String getIdentificationType() {
        return identificationType;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getGrossAnnualIncome() {
        return grossAnnualIncome;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public String getBankPINCODE() {
        return bankPINCODE;
    }

    public String getBankCity() {
        return bankCity;
    }

    public String getBankState() {
        return bankState;
    }

    public String getBankCountry() {
        return bankCountry;
    }

    public String getBase64Image() {
        return base64Image;
    }

    public String getDocName() {
        return docName;
    }

    public Integer getAddressInfoId() {
        return addressInfoId;
    }

    public Integer getClientBankDetailId() {
        return clientBankDetailId;
    }

    public Integer getClientOtherInfoId() {
        return clientOtherInfoId;
    }

    public Integer getFATKADetailsId() {
        return fATKADetailsId;
    }

}
