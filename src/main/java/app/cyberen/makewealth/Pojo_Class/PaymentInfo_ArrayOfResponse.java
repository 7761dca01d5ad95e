/*
 * Gson binding for one element of a payment info array, holding onboarding and subscription flags,
 * a product info ID, ExpireDays, the ARNNO, DOJ and DOE strings and a payment link; the accessors
 * only store and return these values.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentInfo_ArrayOfResponse {

    @SerializedName("OnBoardingFlag")
    @Expose
    private String onBoardingFlag;
    @SerializedName("ClientProductInfoId")
    @Expose
    private Integer clientProductInfoId;
    @SerializedName("APIFlag")
    @Expose
    private String aPIFlag;
    /**
     * ExpireDays is stored as a String, so a JSON number like 30 is kept as the text "30". Any
     * arithmetic on it needs parsing in calling code, where non-numeric text would throw
     * NumberFormatException.
     */
    @SerializedName("ExpireDays")
    @Expose
    private String expireDays;
    @SerializedName("OnBoardingSubscribe")
    @Expose
    private String onBoardingSubscribe;
    @SerializedName("DOJ")
    @Expose
    private String dOJ;
    @SerializedName("ARNNO")
    @Expose
    private String aRNNO;
    @SerializedName("DOE")
    @Expose
    private String dOE;
    /**
     * PaymentLink is kept exactly as received, and nothing here checks that it is well formed or
     * non-null before a caller uses it.
     */
    @SerializedName("PaymentLink")
    @Expose
    private String paymentLink;

    public String getARNNO() {
        return aRNNO;
    }

    public void setARNNO(String aRNNO) {
        this.aRNNO = aRNNO;
    }

    public String getDOJ() {
        return dOJ;
    }

    public void setDOJ(String dOJ) {
        this.dOJ = dOJ;
    }

    public String getDOE() {
        return dOE;
    }

    public void setDOE(String dOE) {
        this.dOE = dOE;
    }

    public String getOnBoardingFlag() {
        return onBoardingFlag;
    }

    public void setOnBoardingFlag(String onBoardingFlag) {
        this.onBoardingFlag = onBoardingFlag;
    }

    public Integer getClientProductInfoId() {
        return clientProductInfoId;
    }

    public void setClientProductInfoId(Integer clientProductInfoId) {
        this.clientProductInfoId = clientProductInfoId;
    }

    public String getAPIFlag() {
        return aPIFlag;
    }

    public void setAPIFlag(String aPIFlag) {
        this.aPIFlag = aPIFlag;
    }

    public String getExpireDays() {
        return expireDays;
    }

    public void setExpireDays(String expireDays) {
        this.expireDays = expireDays;
    }

    public String getOnBoardingSubscribe() {
        return onBoardingSubscribe;
    }

    public void setOnBoardingSubscribe(String onBoardingSubscribe) {
        this.onBoardingSubscribe = onBoardingSubscribe;
    }

    public String getPaymentLink() {
        return paymentLink;
    }

    public void setPaymentLink(String paymentLink) {
        this.paymentLink = paymentLink;
    }

}
