/*
 * Declares the HTTP contract for the app's server calls. Each method binds one endpoint path to a
 * request shape and a response type. Request objects go out as bodies via @Body, strings become
 * URL query parameters via @Query, and one method sends a multipart form. Each call returns a
 * Retrofit Call that sends nothing until it is executed or enqueued. Paths that begin with a slash
 * resolve from the host root of the Retrofit base URL, so any path segment on that base URL is
 * dropped for them.
 */
package app.cyberen.makewealth.API;

import app.cyberen.makewealth.IFAModule.AMC_MappingModule.AMC_MAppingPojo.AMC_Pojo;
import app.cyberen.makewealth.IFAModule.AMC_MappingModule.AMC_MAppingPojo.AMC_Request_Pojo;
import app.cyberen.makewealth.IFAModule.AMC_MappingModule.AMC_MAppingPojo.AMC_Response_Pojo;
import app.cyberen.makewealth.Pojo_Class.AboutUs_response;
import app.cyberen.makewealth.Pojo_Class.AddToCart_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.AddToCart_Response;
import app.cyberen.makewealth.Pojo_Class.BasicValidation_Pojo;
import app.cyberen.makewealth.Pojo_Class.BseCredentials_Request_Pojo;
import app.cyberen.makewealth.Pojo_Class.Bse_response_Pojo;
import app.cyberen.makewealth.Pojo_Class.Cart_Details_Response;
import app.cyberen.makewealth.Pojo_Class.ClientCreation_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.ClientCreation_Response;
import app.cyberen.makewealth.Pojo_Class.ClientDetails_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.ClientDetails_responsePojo;
import app.cyberen.makewealth.Pojo_Class.ClientLeads_Response;
import app.cyberen.makewealth.Pojo_Class.ClientList_Response;
import app.cyberen.makewealth.Pojo_Class.ClientLoginResponse;
import app.cyberen.makewealth.Pojo_Class.Client_CommonRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.Dashboard_Schemes_Pojo;
import app.cyberen.makewealth.Pojo_Class.DeleteDocument_ReqquestPojo;
import app.cyberen.makewealth.Pojo_Class.DeleteDocument_ResponsePojo;
import app.cyberen.makewealth.Pojo_Class.DividendOption_Response;
import app.cyberen.makewealth.Pojo_Class.FAQ_Response;
import app.cyberen.makewealth.Pojo_Class.GetClientDetails_Response;
import app.cyberen.makewealth.Pojo_Class.GetClientDocument_Response;
import app.cyberen.makewealth.Pojo_Class.GetDocumentType_Pojo;
import app.cyberen.makewealth.Pojo_Class.GetMandate_response;
import app.cyberen.makewealth.Pojo_Class.IFA_Common_Request_Pojo;
import app.cyberen.makewealth.Pojo_Class.IFSC_ResponsePojo;
import app.cyberen.makewealth.Pojo_Class.LoginRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.LumpSum_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.Masters_Entity_Pojo;
import app.cyberen.makewealth.Pojo_Class.MinimumAmount_Response;
import app.cyberen.makewealth.Pojo_Class.NavHistory_Response;
import app.cyberen.makewealth.Pojo_Class.NewUser_OTPRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.OnBoard_Response_Pojo;
import app.cyberen.makewealth.Pojo_Class.OrderHistory_Response;
import app.cyberen.makewealth.Pojo_Class.PaymentInfo_Response;
import app.cyberen.makewealth.Pojo_Class.PreLogin_Response;
import app.cyberen.makewealth.Pojo_Class.SIPDates_Response;
import app.cyberen.makewealth.Pojo_Class.SIP_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.SaveDocument_Response;
import app.cyberen.makewealth.Pojo_Class.SchemeDetails_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.SchemeDetails_Response;
import app.cyberen.makewealth.Pojo_Class.SchemeList_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.SchemeList_Response;
import app.cyberen.makewealth.Pojo_Class.SectorHolding_Response;
import app.cyberen.makewealth.Pojo_Class.SetAppTheme_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.StockHolding_Response;
import app.cyberen.makewealth.Pojo_Class.TransactionEntities_responsePojo;
import app.cyberen.makewealth.Pojo_Class.UccResponse_Pojo;
import app.cyberen.makewealth.Pojo_Class.UpdateOnBoard_RequestPojo;
import app.cyberen.makewealth.Pojo_Class.UpdatePINRequest_Pojo;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RetrofitInterface {

    /**
     * There are no parameters, so Retrofit supplies an empty request body for this POST. The
     * static header still forces a JSON Content-Type on that request.
     */
    @POST("/api/Login/ColorCode")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<PreLogin_Response> getPreandPostLoginResponse();

    /**
     * The same LoginRequest_Pojo type is also posted to two other endpoints below, so a field
     * added to it is sent on all three calls.
     */
    @POST("/api/Login/OTPGenerationForClient")
    Call<ClientLoginResponse> getClientOTP(@Body LoginRequest_Pojo loginRequest);


    @POST("/api/Login/APIForIFA")
    Call<PreLogin_Response> getCommonLoginDetails(@Body LoginRequest_Pojo requestParams);

    @POST("/api/Login/SetAppColorCode")
    Call<PreLogin_Response> setAppTheme(@Body SetAppTheme_RequestPojo requestParams);

    @POST("/api/Login/ListLead")
    Call<ClientLeads_Response> getClientLeads(@Body IFA_Common_Request_Pojo requestParams);

    @POST("/api/Client/ListClient")
    Call<ClientList_Response> getClientList(@Body IFA_Common_Request_Pojo requestParams);

    @POST("/api/Login/ChkOTPAndSaveData")
    Call<PreLogin_Response> registerClient(@Body NewUser_OTPRequest_Pojo requestParams);

    @POST("/api/Login/GetResetPIN")
    Call<PreLogin_Response> getOTPforResetPIN(@Body LoginRequest_Pojo requestParams);

    @POST("/api/Login/SetPIN")
    Call<PreLogin_Response> getUpdatedPin(@Body UpdatePINRequest_Pojo requestParams);

    /**
     * Like several other parameterless POSTs here, this sends an empty body. The endpoint has to
     * accept that, because the interface gives it no way to pass data.
     */
    @POST("/api/AboutUsData/GetDataAboutUs")
    Call<AboutUs_response> getAboutUsDetails();

    @GET("/api/ServiceFAQ/ServiceFAQData")
    Call<FAQ_Response> getFAQdetails();

    @POST("/api/Transaction/GetDividentOptionFlag")
    Call<DividendOption_Response> getDividendOptionFlag();

    @POST("/api/Transaction/CheckUCCCodeExists")
    Call<UccResponse_Pojo> checkUccExists(@Body Client_CommonRequest_Pojo requestParams);

    @POST("/api/BSE/UpdateDetails")
    Call<Bse_response_Pojo> updateBseCredentials(@Body BseCredentials_Request_Pojo requestParams);

    @GET("/api/CartValidation/Details?")
    Call<SIPDates_Response> getSIPDates(@Query("AmcCode") String AmcCode, @Query("SchemeCode") String SchemeCode, @Query("TRANS_TYPE") String TransType);

    /**
     * Because the body is a List, it is serialized as a JSON array, so several requests go in a
     * single call. An empty list is sent as an empty array.
     */
    @POST("/api/TransactionInvestToBSELumpsum/InvestToBSECart")
    Call<TransactionEntities_responsePojo> getLumpsumResponse(@Body List<LumpSum_RequestPojo> requestParams);

    /**
     * This has the same list-body shape as the lumpsum call, and both return
     * TransactionEntities_responsePojo, so callers can share their response handling.
     */
    @POST("/api/TransactionInvestToBSELumpsum/InvestToBSESIP")
    Call<TransactionEntities_responsePojo> getSIPResponse(@Body List<SIP_RequestPojo> requestParams);

    @GET("/api/PreloginCategoryMF/Details?")
    Call<Dashboard_Schemes_Pojo> getDashboardSchemes(@Query("SchemeName") String SchemeName);

    @POST("/api/CartDetails/AddToCart")
    Call<AddToCart_Response> addschemetoCart(@Body AddToCart_RequestPojo requestParams);

    @POST("/api/CartDetails/GetCartDetails")
    Call<Cart_Details_Response> getCartDetails(@Body Client_CommonRequest_Pojo requestParams);

    @POST("/api/CartDetails/GetOrderDetails")
    Call<OrderHistory_Response> getOrderHistory(@Body Client_CommonRequest_Pojo requestParams);

    @GET("/api/PaymentRenewal/PaymentRenewal")
    Call<PaymentInfo_Response> getPaymentInfoResponse();

    @POST("/api/Scheme/SchemeList")
    Call<SchemeList_Response> getAllSchemes(@Body SchemeList_RequestPojo requestParams);

    @POST("/api/Scheme/SchemeDetails")
    Call<SchemeDetails_Response> getSchemeDetails(@Body SchemeDetails_RequestPojo requestParams);

    @GET("/api/Validation/Validation")
    Call<BasicValidation_Pojo> checkBasicValidation(@Query("CheckField") String CheckField, @Query("Flag") String Flag, @Query("APIFlag") String APIFlag);

    /**
     * This and getMasterDropdowns both parse into Masters_Entity_Pojo, so that class has to
     * accommodate both response shapes.
     */
    @GET("/api/Master/GetBranchMasterForIFSCFromBranchName?")
    Call<Masters_Entity_Pojo> getBankBranchNameandBranchID(@Query("BankId") String BankId);

    @GET("/api/Master/Master")
    Call<Masters_Entity_Pojo> getMasterDropdowns();

    /**
     * Query names are case-sensitive on the wire. Here "BRANCH" is uppercase while "BankName" is
     * mixed case, exactly as written in the annotations.
     */
    @GET("/api/IFSC/GetIFSCCodeFromBankNameAndBranchName?")
    Call<IFSC_ResponsePojo> getIfscfromBankandBranch(@Query("BankName") String BankName, @Query("BRANCH") String branch);

    @GET("/api/IFSC/GetIFSCCode?")
    Call<IFSC_ResponsePojo> getBankDetailsThroughIFSC(@Query("IFSCCODE") String ifscCode);

    @POST("/api/ClientDocument/GetAllMasterDocs")
    Call<GetDocumentType_Pojo> getDocumentTypes();

    @POST("/api/ClientDocument/GetELockerDocs")
    Call<GetClientDocument_Response> getClientDocuments(@Body Client_CommonRequest_Pojo requestParams);

    @Multipart
    @POST("/api/ClientDocument/SaveDocument")
    Call<SaveDocument_Response> saveClientDocument(@Part MultipartBody.Part document, @Part("ClientBasicInfoId") RequestBody ClientBasicInfoId,
                                                   @Part("ClientName") RequestBody ClientName, @Part("DocumentName") RequestBody DocumentName, @Part("Description") RequestBody Description,
                                                   @Part("DocumentType") RequestBody DocumentType, @Part("DocumentTypeId") RequestBody DocumentTypeId, @Part("Authorization") RequestBody Authorization);

    @POST("/api/ClientDocument/DeleteELockerDocs")
    Call<DeleteDocument_ResponsePojo> deleteClientDocument(@Body DeleteDocument_ReqquestPojo requestParams);

    /**
     * The request and response types come from the AMC mapping package rather than the shared
     * Pojo_Class package used by most methods here.
     */
    @POST("/api/AMCMaster/AMCByCode")
    Call<AMC_Response_Pojo> getAMCResponse(@Body AMC_Request_Pojo requestParams);

    @POST("/api/AMCMaster/ListAllAMC")
    Call<AMC_Pojo> getAMC_MappingData();

    /**
     * The path and the response type differ in name, so callers depend on
     * ClientDetails_responsePojo matching whatever ExpiryDetails returns.
     */
    @POST("/api/ProductExpiry/ExpiryDetails")
    Call<ClientDetails_responsePojo> getClientDetailsFlag(@Body ClientDetails_RequestPojo requestParams);

    @GET("/api/TransactionMinInvAndAddAmt/Details?")
    Call<MinimumAmount_Response> checkMinimumPurchaseAmount(@Query("SchemeCode") String SchemeCode, @Query("AmcCode") String AmcCode);

    /**
     * The same path is declared three times, here and for the stock-holding and NAV-history
     * methods, each with a different response type. Only the query values the caller passes
     * distinguish the requests, so the caller must choose values whose server response matches the
     * type the method parses into.
     */
    @GET("/api/GetSchemeDetails/Details?")
    Call<SectorHolding_Response> getSectorHolding(@Query("SchemeCode") String SchemeCode, @Query("TRANS_TYPE") String TransType);

    @GET("/api/GetSchemeDetails/Details?")
    Call<StockHolding_Response> getStockHoldingData(@Query("SchemeCode") String SchemeCode, @Query("TRANS_TYPE") String TransType);

    @POST("/api/ClientCreation/ClientCreation")
    Call<ClientCreation_Response> createClient(@Body ClientCreation_RequestPojo requestParameters);

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it relative to
     * the base URL's path, not the host root. The first argument is sent under the query name
     * "Code".
     */
    @GET("api/ClientMandate/Details?")
    Call<GetMandate_response> checkMandateGeneration(@Query("Code") String Cameratest, @Query("ClientBasicInfoId") String ClientBasicInfoId);

    /**
     * The request goes out as a JSON body, while the matching read at getClientDetails passes
     * ClientBasicInfoId as a query string. The two calls carry that id in different places.
     */
    @POST("/api/ClientCreation/ClientInfoInsertUpdate")
    Call<OnBoard_Response_Pojo> updateClientDetails(@Body UpdateOnBoard_RequestPojo requestParams);

    @GET("/api/ClientCreation/GetClientInfoForOnBoarding?")
    Call<GetClientDetails_Response> getClientDetails(@Query("ClientBasicInfoId") String ClientBasicInfoId);

    /**
     * This takes two extra date parameters compared with the other methods on the same path. They
     * are passed as plain strings, so the caller controls their format.
     */
    @GET("/api/GetSchemeDetails/Details?")
    Call<NavHistory_Response> getNavHistoryReport(@Query("SchemeCode") String SchemeCode, @Query("TRANS_TYPE") String TransType,
                                                  @Query("FromDate") String FromDate, @Query("ToDate") String ToDate);


}
