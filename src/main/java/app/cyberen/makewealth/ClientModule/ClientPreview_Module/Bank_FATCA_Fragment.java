/*
 * Shows a client's bank account and FATCA answers as a read-only preview. Creating the view binds
 * the widgets, applies theme sizes, margins and colours, and then, when a network is available,
 * runs two chained requests: the gross annual income master list first, and then the client's
 * details for the client ID held in the session. The income list must be loaded before the
 * details, because setData builds the horizontal income adapter from it and stores the client's
 * income code, which the adapter reads to highlight the matching range. The retry button reruns
 * the same chain from the start.
 */
package app.cyberen.makewealth.ClientModule.ClientPreview_Module;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.Pojo_Class.GetClientDetails_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.GetClientDetails_Response;
import app.cyberen.makewealth.Pojo_Class.GrossAnnualIncomeEntity;
import app.cyberen.makewealth.Pojo_Class.Masters_Entity_Pojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;
import app.cyberen.makewealth.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each request in the load chain swaps in a new progress dialog, and any failure shows either a
 * snackbar or the no-internet panel. None of the fields or toggles write data back anywhere.
 */
public class Bank_FATCA_Fragment extends Fragment {
    /**
     * Floating-label containers; setData tints each one with the theme colour once its field is
     * filled.
     */
    TextInputLayout text_input_accNumber,text_input_IfscCode,text_input_bankName,text_input_bankBranch,text_input_bankaddress,text_input_micrCode;
    EditText edtText_useraccNumber,edtText_userIfscCode,edtText_userBankName,edtText_userbankBranch,edtText_userbankaddress,edtText_userbankmicrCode;
    /**
     * The hint labels sit above the bank fields, the paired True/False and savings/current labels
     * work as highlighted toggles, and the remaining four are section headings.
     */
    TextView text_user_accNumber_hint,text_user_IfscCode_hint,text_user_bankName_hint,text_user_bankBranch_hint,text_user_bankaddress_hint,text_user_micrCode_hint
            ,textView_savingsAccount,textView_currentAccount,textView_taxRes_True,textView_taxRes_False,textView_polExpo_True,textView_polExpo_False
            ,textView_accTypeText,textView_taxResText,textView_polExpText,textView_grossIncomeText;

    private RecyclerView my_recycler_view;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Progress dialog shared by both requests; each request assigns a new instance before showing
     * it, and the callbacks dismiss whichever instance is current.
     */
    Dialog pDialog;
    RetrofitInterface retrofitInterface;
    RelativeLayout relative_no_internet;
    LinearLayout linear_parent_bank,linear_acc_number,linear_ifsccode,linear_bank_name,linear_bank_branch,linear_bank_address,linear_micr_code;
    Button btn_retry;
    /**
     * Built in getGrossAnnualIncome. Each entry's count equals its index in this list, and the
     * adapter relies on that to map a matched income code to a row position.
     */
    List<GrossAnnualIncomeEntity> grossAnnualIncomeEntities;
    /**
     * Holds the client details returned by getBankDetailsOfClient; setData reads only element 0.
     */
    List<GetClientDetails_ArrayOfResponse> detailsArrayOfResponseList;
    /**
     * str_grossIncomeID is assigned in setData and read by the adapter's bind step. When it is not
     * empty it must be a numeric string, because the bind step passes it to Integer.valueOf.
     */
    String str_grossIncomeID = "",selected_GAI = "",str_GrossAnnualIncome="";
    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This theme manager gets an empty second argument, unlike the adapter's own instance,
        // which gets the session's scheme colour; toggle highlights here come from its
        // GetColorCode.
        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(),"");

        View view = inflater.inflate(R.layout.bank_fatca_fragment, container, false);

        //Text view
        textView_savingsAccount = view.findViewById(R.id.textView_savingsAccount);
        textView_currentAccount = view.findViewById(R.id.textView_currentAccount);
        // Hint code
        text_user_accNumber_hint = view.findViewById(R.id.text_user_accNumber_hint);
        text_user_IfscCode_hint = view.findViewById(R.id.text_user_IfscCode_hint);
        text_user_bankName_hint = view.findViewById(R.id.text_user_bankName_hint);
        text_user_bankBranch_hint = view.findViewById(R.id.text_user_bankBranch_hint);
        text_user_bankaddress_hint = view.findViewById(R.id.text_user_bankaddress_hint);
        text_user_micrCode_hint = view.findViewById(R.id.text_user_micrCode_hint);
        //Per info
        textView_taxRes_True = view.findViewById(R.id.textView_taxRes_True);
        textView_taxRes_False = view.findViewById(R.id.textView_taxRes_False);
        textView_polExpo_True = view.findViewById(R.id.textView_polExpo_True);
        textView_polExpo_False = view.findViewById(R.id.textView_polExpo_False);
        //Text view
        textView_accTypeText = view.findViewById(R.id.textView_accTypeText);
        textView_taxResText = view.findViewById(R.id.textView_taxResText);
        textView_polExpText = view.findViewById(R.id.textView_polExpText);
        //Text input layout
        text_input_accNumber = view.findViewById(R.id.text_input_accNumber);
        text_input_IfscCode = view.findViewById(R.id.text_input_IfscCode);
        text_input_bankName = view.findViewById(R.id.text_input_bankName);
        text_input_bankBranch = view.findViewById(R.id.text_input_bankBranch);
        text_input_bankaddress = view.findViewById(R.id.text_input_bankaddress);
        text_input_micrCode = view.findViewById(R.id.text_input_micrCode);
        //Edit text
        edtText_useraccNumber = view.findViewById(R.id.edtText_useraccNumber);
        edtText_userIfscCode = view.findViewById(R.id.edtText_userIfscCode);
        edtText_userBankName = view.findViewById(R.id.edtText_userBankName);
        edtText_userbankBranch = view.findViewById(R.id.edtText_userbankBranch);
        edtText_userbankaddress = view.findViewById(R.id.edtText_userbankaddress);
        edtText_userbankmicrCode = view.findViewById(R.id.edtText_userbankmicrCode);
        //Recycler view
        my_recycler_view = view.findViewById(R.id.my_recycler_view);
        relative_no_internet = view.findViewById(R.id.relative_no_internet);
        linear_parent_bank = view.findViewById(R.id.linear_parent_bank);
        linear_acc_number = view.findViewById(R.id.linear_acc_number);
        linear_ifsccode = view.findViewById(R.id.linear_ifsccode);
        linear_bank_name = view.findViewById(R.id.linear_bank_name);
        linear_bank_branch = view.findViewById(R.id.linear_bank_branch);
        linear_bank_address = view.findViewById(R.id.linear_bank_address);
        linear_micr_code = view.findViewById(R.id.linear_micr_code);

        textView_grossIncomeText = view.findViewById(R.id.textView_grossIncomeText);

        btn_retry = view.findViewById(R.id.btn_retry);
        // Retry hides the no-internet panel and restarts the whole chain from the master list.
        // While offline, a tap does nothing and the panel stays up.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    relative_no_internet.setVisibility(View.GONE);
                    getGrossAnnualIncome();
                }
            }
        });

        // Gross income ranges are listed horizontally.
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        my_recycler_view.setLayoutManager(mLayoutManager);

        // Theme sizing runs before any data arrives, so text sizes and margins are already set
        // when setData fills the views.
        setAppTheme();

        // Offline at creation means neither request is sent; only the retry button can start
        // loading later.
        if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
            getGrossAnnualIncome();
        }else{
            relative_no_internet.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Shows a non-cancelable progress dialog with a transparent window background, then fetches
     * the master dropdowns asynchronously. Both callbacks dismiss the dialog first, so it never
     * outlives the request.
     */
    private void getGrossAnnualIncome(){
        pDialog = new Dialog(getContext());
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        Call<Masters_Entity_Pojo> call = retrofitInterface.getMasterDropdowns();
        call.enqueue(new Callback<Masters_Entity_Pojo>() {
            @Override
            public void onResponse(Call<Masters_Entity_Pojo> call, Response<Masters_Entity_Pojo> response) {
                pDialog.dismiss();
                try {
                    // Only a verification flag of "0" together with a non-empty income list moves
                    // on. Any other flag or an empty list stops the chain with a snackbar, and the
                    // client details are not requested.
                    if(response.body().getVerificationFlag().equals("0")){
                        if(response.body().getGrossAnnualIncomeEntities().size()>0){
                            grossAnnualIncomeEntities = new ArrayList<GrossAnnualIncomeEntity>();
                            grossAnnualIncomeEntities.clear();
                            // Copies each range's label and code into a fresh entity and numbers
                            // it by index. For example, with codes 10, 20 and 30, the counts are
                            // 0, 1 and 2, so a client code of 20 later selects position 1.
                            for(int i=0; i<response.body().getGrossAnnualIncomeEntities().size(); i++){
                                GrossAnnualIncomeEntity incomeEntity = new GrossAnnualIncomeEntity();
                                incomeEntity.setGrossAnnualIncome(response.body().getGrossAnnualIncomeEntities().get(i).getGrossAnnualIncome());
                                incomeEntity.setIncomeCode(response.body().getGrossAnnualIncomeEntities().get(i).getIncomeCode());
                                incomeEntity.setCount(i);
                                grossAnnualIncomeEntities.add(incomeEntity);
                            }
                            // The details request is made only here, after the income list is
                            // complete, which keeps the adapter in setData from being built over a
                            // missing list.
                            getBankDetailsOfClient();
                        }else{
                            Constant_class.setSnackBar(linear_parent_bank,"Something went wrong.");
                        }
                    }else{
                        Constant_class.setSnackBar(linear_parent_bank,"Something went wrong.");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Constant_class.setSnackBar(linear_parent_bank,"Something went wrong.");
                }

            }

            @Override
            public void onFailure(Call<Masters_Entity_Pojo> call, Throwable t) {
                // Transport failures show the no-internet panel, so its retry button can rerun the
                // chain.
                t.printStackTrace();
                pDialog.dismiss();
                relative_no_internet.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fetches the client's details and, on a non-empty result, fills the screen through setData.
     * The network is checked again here because the first request may have finished after
     * connectivity dropped.
     */
    private void getBankDetailsOfClient(){
        pDialog = new Dialog(getContext());
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
            retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
            // The client ID comes from the session manager; this request cannot run without it
            // having been stored earlier.
            Call<GetClientDetails_Response> call = retrofitInterface.getClientDetails(sessionManager_module.GetClientBasicInfoID());
            call.enqueue(new Callback<GetClientDetails_Response>() {
                @Override
                public void onResponse(Call<GetClientDetails_Response> call, Response<GetClientDetails_Response> response) {
                    pDialog.dismiss();
                    try {
                        // An empty result list dismisses the dialog and shows nothing else: no
                        // snackbar and no filled fields.
                        if(response.body().getArrayOfResponse().size()>0){
                            detailsArrayOfResponseList = new ArrayList<GetClientDetails_ArrayOfResponse>();
                            detailsArrayOfResponseList.clear();
                            // The field ends up referring to the response's own list, so the fresh
                            // list made two lines above is discarded.
                            detailsArrayOfResponseList = response.body().getArrayOfResponse();
                            setData();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Constant_class.setSnackBar(linear_parent_bank,"Something went wrong.");
                    }
                }
                @Override
                public void onFailure(Call<GetClientDetails_Response> call, Throwable t) {
                    t.printStackTrace();
                    pDialog.dismiss();
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            });
        } else {
            pDialog.dismiss();
            relative_no_internet.setVisibility(View.VISIBLE);
        }
    }

    private void setData(){
        // Only the first record of the response is shown. A null field makes the equals checks
        // below throw, which the caller's catch reports, and the remaining views are left unfilled.
        String account_type = detailsArrayOfResponseList.get(0).getAccountType();
        String account_number = detailsArrayOfResponseList.get(0).getAccountNo();
        String ifscCode = detailsArrayOfResponseList.get(0).getIFSCCODE();
        String bankName = detailsArrayOfResponseList.get(0).getBankName();
        String bank_branch = detailsArrayOfResponseList.get(0).getBankBranch();
        String bankAddress = detailsArrayOfResponseList.get(0).getBankAddress();
        String bank_micrCode = detailsArrayOfResponseList.get(0).getMICRCode();
        String tax_residency = detailsArrayOfResponseList.get(0).getTaxResident();
        String politicalExp = detailsArrayOfResponseList.get(0).getPoliticallyExp();
        // This must be assigned before the adapter is attached below, because every bind reads it
        // to choose the highlighted range.
        str_grossIncomeID = detailsArrayOfResponseList.get(0).getGrossAnnualIncome();

        // A new adapter over the already loaded income list replaces any earlier one each time
        // details arrive. Rows are bound on the next layout pass, not inside this call.
        mAdapter = new GrossIncome_RecyclerAdapter(getContext(),grossAnnualIncomeEntities);
        my_recycler_view.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        //Set Account Type.
        if(account_type.equals("") || account_type.length() == 0){
            textView_savingsAccount.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
            textView_savingsAccount.setTextColor(getContext().getResources().getColor(R.color.white));
            textView_currentAccount.setBackgroundColor(Color.TRANSPARENT);
            textView_currentAccount.setTextColor(getContext().getResources().getColor(R.color.unselected_text_color));
        } else{
            if(account_type.equals("SB")){
                textView_savingsAccount.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_savingsAccount.setTextColor(getContext().getResources().getColor(R.color.white));
                textView_currentAccount.setBackgroundColor(Color.TRANSPARENT);
                textView_currentAccount.setTextColor(getContext().getResources().getColor(R.color.unselected_text_color));
            }else if(account_type.equals("CB")){
                textView_currentAccount.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_currentAccount.setTextColor(getContext().getResources().getColor(R.color.white));
                textView_savingsAccount.setBackgroundColor(Color.TRANSPARENT);
                textView_savingsAccount.setTextColor(getContext().getResources().getColor(R.color.unselected_text_color));
            }
        }

        //Set account number
        if(!account_number.equals("") || account_number.length() != 0 ){
            edtText_useraccNumber.setText(account_number);
            if(edtText_useraccNumber.getText().length() > 0){
                text_user_accNumber_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_accNumber);
            }else{
                text_user_accNumber_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_accNumber);
            }
        }

        //Set ifsc code.
        if(!ifscCode.equals("") || ifscCode.length() != 0 ){
            edtText_userIfscCode.setText(ifscCode);
            if(edtText_userIfscCode.getText().length() > 0){
                text_user_IfscCode_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_IfscCode);
            }else{
                text_user_IfscCode_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_IfscCode);
            }
        }

        //Set bank name
        if(!bankName.equals("") || bankName.length() != 0 ){
            edtText_userBankName.setText(bankName);
            if(edtText_userBankName.getText().length() > 0){
                text_user_bankName_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_bankName);
            }else{
                text_user_bankName_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_bankName);
            }
        }

        //Set micr code.
        if(!bank_micrCode.equals("") || bank_micrCode.length() != 0 ){
            edtText_userbankmicrCode.setText(bank_micrCode);
            if(edtText_userbankmicrCode.getText().length() > 0){
                text_user_micrCode_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_micrCode);
            }else{
                text_user_micrCode_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_micrCode);
            }
        }

        // Set Bank Branch
        if(!bank_branch.equals("") || bank_branch.length() != 0 ){
            edtText_userbankBranch.setText(bank_branch);
            if(edtText_userbankBranch.getText().length() > 0){
                text_user_bankBranch_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_bankBranch);
            }else{
                text_user_bankBranch_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_bankBranch);
            }
        }

        // Set bank address
        if(!bankAddress.equals("") || bankAddress.length() != 0 ){
            edtText_userbankaddress.setText(bankAddress);
            if(edtText_userbankaddress.getText().length() > 0){
                text_user_bankaddress_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_bankaddress);
            }else{
                text_user_bankaddress_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_bankaddress);
            }
        }

        //Set Tax residency
        if(tax_residency.equals("") || tax_residency.length() == 0 ){
            textView_taxRes_False.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
            textView_taxRes_False.setTextColor(getContext().getResources().getColor(R.color.white));
            textView_taxRes_True.setBackgroundColor(Color.TRANSPARENT);
            textView_taxRes_True.setTextColor(getContext().getResources().getColor(R.color.unselected_text_color));
        }else{
            // "1" marks the client as tax resident and any other integer shows False. A
            // non-numeric value throws here; the caller's catch reports it, and the
            // political-exposure row keeps its layout styling.
            if(Integer.valueOf(tax_residency) == 1){
                textView_taxRes_True.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_taxRes_True.setTextColor(getContext().getResources().getColor(R.color.white));
                textView_taxRes_False.setBackgroundColor(Color.TRANSPARENT);
                textView_taxRes_False.setTextColor(getContext().getResources().getColor(R.color.unselected_text_color));
            }else{
                textView_taxRes_False.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_taxRes_False.setTextColor(getContext().getResources().getColor(R.color.white));
                textView_taxRes_True.setBackgroundColor(Color.TRANSPARENT);
                textView_taxRes_True.setTextColor(getContext().getResources().getColor(R.color.unselected_text_color));
            }
        }

        //Set Political Exposed
        if(politicalExp.equals("") || politicalExp.length() == 0 ){
            textView_polExpo_False.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
            textView_polExpo_False.setTextColor(getContext().getResources().getColor(R.color.white));
            textView_polExpo_True.setBackgroundColor(Color.TRANSPARENT);
            textView_polExpo_True.setTextColor(getContext().getResources().getColor(R.color.unselected_text_color));
        }else{
            if(politicalExp.equals("Y")){
                textView_polExpo_True.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_polExpo_True.setTextColor(getContext().getResources().getColor(R.color.white));
                textView_polExpo_False.setBackgroundColor(Color.TRANSPARENT);
                textView_polExpo_False.setTextColor(getContext().getResources().getColor(R.color.unselected_text_color));
            }else{
                textView_polExpo_False.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_polExpo_False.setTextColor(getContext().getResources().getColor(R.color.white));
                textView_polExpo_True.setBackgroundColor(Color.TRANSPARENT);
                textView_polExpo_True.setTextColor(getContext().getResources().getColor(R.color.unselected_text_color));
            }
        }
    }

    /**
     * A horizontal list of gross annual income ranges in which only the client's range is
     * highlighted. As a non-static inner class, it reads the fragment's str_grossIncomeID
     * directly, while its own list, session and theme fields shadow the fragment's fields of the
     * same names.
     */
    public class GrossIncome_RecyclerAdapter extends RecyclerView.Adapter<GrossIncome_RecyclerAdapter.ViewHolder> {

        Context context;
        List<GrossAnnualIncomeEntity> grossAnnualIncomeEntities;
        SessionManager_Module sessionManager_module;
        AppThemeManager appThemeManager;
        /**
         * Row index of the client's range. It stays -1 when no code matches, and then every row is
         * drawn unselected.
         */
        int selected_position = -1;

        /**
         * Builds its own theme manager seeded with the session's first scheme colour, so row
         * colours may differ from the fragment's toggles, which use an empty seed.
         */
        public GrossIncome_RecyclerAdapter(Context context,List<GrossAnnualIncomeEntity> grossAnnualIncomeEntities) {
            this.context = context;
            this.grossAnnualIncomeEntities = grossAnnualIncomeEntities;
            sessionManager_module = new SessionManager_Module(this.context.getApplicationContext());
            appThemeManager = new AppThemeManager(context,sessionManager_module.GetAppThemeSchemeColorOne());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_gross_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // The label is set on every bind, because recycled holders may still show another
            // range's text.
            holder.textView_gai.setText(grossAnnualIncomeEntities.get(position).getGrossAnnualIncome());
            // The linear search runs on every bind and stops at the first entity whose code equals
            // the parsed client code. It sets selected_position from that entity's count, which is
            // the same as its index.
            if(!str_grossIncomeID.equals("")){
                for(int i=0; i<grossAnnualIncomeEntities.size(); i++){
                    // The client code is parsed again on each pass. If two ranges shared a code,
                    // only the earlier one would be chosen.
                    if(Integer.valueOf(str_grossIncomeID).equals(grossAnnualIncomeEntities.get(i).getIncomeCode())){
                        selected_position = grossAnnualIncomeEntities.get(i).getCount();
                        // This styles the current holder as selected even when it is not the
                        // matched row. The branch below restyles every row by position, so only
                        // the matched row keeps this look.
                        holder.textView_gai.setTextColor(Color.parseColor("#FFFFFF"));
                        appThemeManager.SetRelativeGrossItemSelected(holder.gross_income_relative);
                        break;
                    }
                }
            }
            // With codes 10, 20 and 30 and a client code of "20", selected_position is 1: position
            // 1 is drawn selected, and positions 0 and 2 get the theme text colour with the
            // unselected background.
            if(position == selected_position) {
                holder.textView_gai.setTextColor(Color.parseColor("#FFFFFF"));
                appThemeManager.SetRelativeGrossItemSelected(holder.gross_income_relative);
            } else {
                appThemeManager.setTextViewColor(holder.textView_gai);
                appThemeManager.SetRelativeGrossItemUnSelected(holder.gross_income_relative);
            }
            // Clears any click listener a recycled row might carry, so tapping a range changes
            // nothing and the selection shown is always the client's stored one.
            holder.gross_income_relative.setOnClickListener(null);
        }

        @Override
        public int getItemCount() {
            // Assumes the list is non-null; setData builds the adapter only after
            // getGrossAnnualIncome has filled it.
            return grossAnnualIncomeEntities.size();
        }

        /**
         * Holds the row container that is restyled for selection and the label showing the range
         * text.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout gross_income_relative;
            TextView textView_gai;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                gross_income_relative = itemView.findViewById(R.id.gross_income_relative);
                textView_gai = itemView.findViewById(R.id.textView_gai);

                // The font override runs once per holder at creation, so recycled rows keep it
                // without being styled again in the bind step.
                Constant_class.overrideFonts(context,gross_income_relative);
            }
        }
    }

    /**
     * Applies the theme's text sizes, field-row margins and colours. It must run after the views
     * are bound in onCreateView, and it runs before either request.
     */
    private void setAppTheme(){
        // Set text view appTheme.
        textView_savingsAccount.setTextSize(appThemeManager.px2sp(getContext(),36));
        textView_currentAccount.setTextSize(appThemeManager.px2sp(getContext(),36));
        textView_taxRes_True.setTextSize(appThemeManager.px2sp(getContext(),36));
        textView_taxRes_False.setTextSize(appThemeManager.px2sp(getContext(),36));
        textView_polExpo_True.setTextSize(appThemeManager.px2sp(getContext(),36));
        textView_polExpo_False.setTextSize(appThemeManager.px2sp(getContext(),36));
        // Set hint appTheme.
        text_user_accNumber_hint.setTextSize(appThemeManager.px2sp(getContext(),26));
        text_user_IfscCode_hint.setTextSize(appThemeManager.px2sp(getContext(),26));
        text_user_bankName_hint.setTextSize(appThemeManager.px2sp(getContext(),26));
        text_user_bankBranch_hint.setTextSize(appThemeManager.px2sp(getContext(),26));
        text_user_bankaddress_hint.setTextSize(appThemeManager.px2sp(getContext(),26));
        text_user_micrCode_hint.setTextSize(appThemeManager.px2sp(getContext(),26));
        // Set Edit text appTheme.
        edtText_useraccNumber.setTextSize(appThemeManager.px2sp(getContext(),36));
        edtText_userIfscCode.setTextSize(appThemeManager.px2sp(getContext(),36));
        edtText_userBankName.setTextSize(appThemeManager.px2sp(getContext(),36));
        edtText_userbankBranch.setTextSize(appThemeManager.px2sp(getContext(),36));
        edtText_userbankaddress.setTextSize(appThemeManager.px2sp(getContext(),36));
        edtText_userbankmicrCode.setTextSize(appThemeManager.px2sp(getContext(),36));

        //Set linear Margin
        appThemeManager.SetLinearMargin(linear_acc_number,126,56,56,56);
        appThemeManager.SetLinearMargin(linear_ifsccode,126,56,56,56);
        appThemeManager.SetLinearMargin(linear_bank_name,126,56,56,56);
        appThemeManager.SetLinearMargin(linear_bank_branch,126,56,56,56);
        appThemeManager.SetLinearMargin(linear_bank_address,126,56,56,56);
        appThemeManager.SetLinearMargin(linear_micr_code,126,56,56,56);

        //Button
        appThemeManager.setButtonColor(btn_retry);
        //Text View
        appThemeManager.setTextViewColor(textView_accTypeText);
        appThemeManager.setTextViewColor(textView_taxResText);
        appThemeManager.setTextViewColor(textView_polExpText);
        appThemeManager.setTextViewColor(textView_grossIncomeText);

        //Override fonts
        Constant_class.overrideFonts(getContext(), linear_parent_bank);

    }
}
