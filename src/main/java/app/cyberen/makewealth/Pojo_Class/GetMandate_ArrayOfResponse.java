/*
 * Holds one mandate record parsed by Gson from a JSON reply: member and client codes, an amount,
 * bank and contact details, reference ids, and start and end dates, each bound to its JSON key by
 * @SerializedName. Each value is stored as received and returned unchanged by its getter. No
 * method validates or formats a field or relates fields to one another. Keys absent from the JSON
 * leave null.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMandate_ArrayOfResponse {
    @SerializedName("MemberCode")
    @Expose
    private String memberCode;
    @SerializedName("ClientCode")
    @Expose
    private String clientCode;
    /**
     * Integer, so a JSON amount with a fraction, such as 500.50, fails to parse. A missing amount
     * gives null, which throws NullPointerException if unboxed to int.
     */
    @SerializedName("Amount")
    @Expose
    private Integer amount;
    @SerializedName("IfscCode")
    @Expose
    private String ifscCode;
    /**
     * As a String, leading zeros and long digit runs are kept exactly as sent, which a numeric
     * type would lose.
     */
    @SerializedName("AccountNumber")
    @Expose
    private String accountNumber;
    @SerializedName("MandateType")
    @Expose
    private String mandateType;
    /**
     * Integer here and keyed "ClientBasicInfoID" with a capital D. Gson matches keys
     * case-sensitively, so JSON that sends "ClientBasicInfoId" would leave this field null.
     */
    @SerializedName("ClientBasicInfoID")
    @Expose
    private Integer clientBasicInfoID;
    @SerializedName("UCCCode")
    @Expose
    private String uCCCode;
    @SerializedName("ResponseMandateId")
    @Expose
    private String responseMandateId;
    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("MICRCode")
    @Expose
    private String mICRCode;
    /**
     * The JSON key is lower-case "mob", unlike the capitalised keys around it. The key must match
     * exactly for Gson to fill this field.
     */
    @SerializedName("mob")
    @Expose
    private String mob;
    @SerializedName("EmailId")
    @Expose
    private String emailId;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("ResponseURNId")
    @Expose
    private String responseURNId;
    /**
     * Both dates are plain strings under "mandStartDate" and "manEndDate". Nothing here parses or
     * compares them, so their format is whatever the JSON supplies.
     */
    @SerializedName("mandStartDate")
    @Expose
    private String mandStartDate;
    @SerializedName("manEndDate")
    @Expose
    private String manEndDate;
    /**
     * A String rather than a boolean, so callers compare against the text the JSON sends.
     */
    @SerializedName("OldMandate")
    @Expose
    private String oldMandate;

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getMandateType() {
        return mandateType;
    }

    public void setMandateType(String mandateType) {
        this.mandateType = mandateType;
    }

    public Integer getClientBasicInfoID() {
        return clientBasicInfoID;
    }

    public void setClientBasicInfoID(Integer clientBasicInfoID) {
        this.clientBasicInfoID = clientBasicInfoID;
    }

    public String getUCCCode() {
        return uCCCode;
    }

    public void setUCCCode(String uCCCode) {
        this.uCCCode = uCCCode;
    }

    public String getResponseMandateId() {
        return responseMandateId;
    }

    public void setResponseMandateId(String responseMandateId) {
        this.responseMandateId = responseMandateId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getMICRCode() {
        return mICRCode;
    }

    public void setMICRCode(String mICRCode) {
        this.mICRCode = mICRCode;
    }

    public String getMob() {
        return mob;
    }

    public void setMob(String mob) {
        this.mob = mob;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResponseURNId() {
        return responseURNId;
    }

    public void setResponseURNId(String responseURNId) {
        this.responseURNId = responseURNId;
    }

    public String getMandStartDate() {
        return mandStartDate;
    }

    public void setMandStartDate(String mandStartDate) {
        this.mandStartDate = mandStartDate;
    }

    public String getManEndDate() {
        return manEndDate;
    }

    public void setManEndDate(String manEndDate) {
        this.manEndDate = manEndDate;
    }

    public String getOldMandate() {
        return oldMandate;
    }

    public void setOldMandate(String oldMandate) {
        this.oldMandate = oldMandate;
    }

}
