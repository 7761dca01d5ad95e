/*
 * Shows the distributor's client list with a name search box. onCreate themes and binds the views,
 * loads the list only when the connectivity check passes, and otherwise shows a no-internet panel
 * with a retry button. getClientList posts the login ID with the session token. When the reply
 * carries clients, it installs a fresh adapter, which the search watcher then filters. A failed
 * request, or an exception while handling the reply, hides the shimmer and shows a "Something went
 * wrong." snackbar on the root layout.
 */
package app.cyberen.makewealth.IFAModule.IFAHomeModule;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.IFAModule.IFAAdapter.ClientList_RecyclerAdapter;
import app.cyberen.makewealth.Pojo_Class.ClientList_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.ClientList_Response;
import app.cyberen.makewealth.Pojo_Class.IFA_Common_Request_Pojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Views, the adapter and the response list are fields so that the listeners and the asynchronous
 * Retrofit callback built in onCreate can share them.
 */
public class ClientList_Activity extends AppCompatActivity {

    EditText edtText_searchClientName;
    RecyclerView recyclerView_clientList;
    RetrofitInterface retrofitInterface;
    /**
     * Ends up pointing at the list object from the latest non-empty reply, not a copy of it.
     */
    List<ClientList_ArrayOfResponse> clientList_arrayOfResponses;
    LinearLayout linear_client_list;
    RelativeLayout relative_no_internet, relative_no_record;
    Button btn_retry;
    Dialog pDialog;
    /**
     * Null until clients are loaded. Every successful reload replaces it, and the text already in
     * the search box is not applied to the new one.
     */
    ClientList_RecyclerAdapter clientList_recyclerAdapter;
    ImageView imgView_goBack;
    ImageView imageView_search;
    SessionManager_Module sessionManager_module;
    TextView textView_header;
    ShimmerFrameLayout shimmer_frameLayout;
    AppThemeManager appThemeManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager_module = new SessionManager_Module(this);
        appThemeManager = new AppThemeManager(this, sessionManager_module.GetAppThemeSchemeColorOne());
        appThemeManager.setstatusBarColor(this);
        setContentView(R.layout.activity_client_list);

        imgView_goBack = findViewById(R.id.imgView_goBack);
        imageView_search = findViewById(R.id.imageView_search);
        textView_header = findViewById(R.id.textView_header);
        recyclerView_clientList = findViewById(R.id.recyclerView_clientList);
        linear_client_list = findViewById(R.id.linear_client_list);
        shimmer_frameLayout = findViewById(R.id.shimmer_frameLayout);
        edtText_searchClientName = findViewById(R.id.edtText_searchClientName);
        relative_no_internet = findViewById(R.id.relative_no_internet);
        relative_no_record = findViewById(R.id.relative_no_record);
        btn_retry = findViewById(R.id.btn_retry);

        // Both overlay panels start hidden; the connectivity check and the reply decide which one,
        // if any, appears.
        relative_no_internet.setVisibility(View.GONE);
        relative_no_record.setVisibility(View.GONE);

        setAppTheme();

        // Offline start: no request is sent and the shimmer is never shown, so only the
        // no-internet panel is visible.
        if (Internet_Connection_Class.isNetworkAvailable(ClientList_Activity.this))
            getClientList();
        else
            relative_no_internet.setVisibility(View.VISIBLE);

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while still offline changes nothing. Once online, the panel is hidden and
                // a new request is sent.
                if (Internet_Connection_Class.isNetworkAvailable(ClientList_Activity.this)) {
                    relative_no_internet.setVisibility(View.GONE);
                    getClientList();
                }
            }
        });

        edtText_searchClientName.addTextChangedListener(new TextWatcher() {

            // Fires after each edit with the complete current text, so clearing the box passes an
            // empty string to the adapter.
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // The adapter only exists once clients have been loaded
                if (clientList_recyclerAdapter != null) {
                    clientList_recyclerAdapter.getFilter(text);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });


        imgView_goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // This setup runs after the request is enqueued, which is fine because the reply is
        // handled only after onCreate returns. The divider is the platform DividerItemDecoration
        // for vertical rows.
        recyclerView_clientList.setHasFixedSize(true);
        recyclerView_clientList.addItemDecoration(new DividerItemDecoration(ClientList_Activity.this, DividerItemDecoration.VERTICAL));
        recyclerView_clientList.setLayoutManager(new LinearLayoutManager(ClientList_Activity.this, LinearLayoutManager.VERTICAL, false));

    }

    /**
     * Starts the shimmer, builds a token-carrying Retrofit interface per call, and sends the
     * distributor login ID as the ARN number. A retry repeats the whole sequence.
     */
    private void getClientList() {
        shimmer_frameLayout.setVisibility(View.VISIBLE);
        shimmer_frameLayout.startShimmer();
        retrofitInterface = Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetDistributorTokenID());
        IFA_Common_Request_Pojo iFA_common_request_pojo = new IFA_Common_Request_Pojo();
        iFA_common_request_pojo.setARNNumber(sessionManager_module.GetDistributorLoginID());
        retrofitInterface.getClientList(iFA_common_request_pojo).enqueue(new retrofit2.Callback<ClientList_Response>() {
            @Override
            public void onResponse(Call<ClientList_Response> call, Response<ClientList_Response> response) {
                try {
                    // Only a flag of "0" is treated as success. A null body, which Retrofit gives
                    // for an unsuccessful HTTP status, makes getFlag throw, and the catch block
                    // then handles it.
                    if (response.body().getFlag().equals("0")) {
                        relative_no_record.setVisibility(View.GONE);
                        // Example: 5 clients fill the list; 0 clients show the no-record panel,
                        // with the snackbar kept for errors only.
                        if (response.body().getArrayOfResponse().size() > 0) {
                            relative_no_record.setVisibility(View.GONE);
                            // The empty list made here is replaced at once by the reply's own
                            // list, so the field and the adapter share that single object.
                            clientList_arrayOfResponses = new ArrayList<>();
                            clientList_arrayOfResponses.clear();
                            clientList_arrayOfResponses = response.body().getArrayOfResponse();
                            clientList_recyclerAdapter = new ClientList_RecyclerAdapter(ClientList_Activity.this, clientList_arrayOfResponses);
                            recyclerView_clientList.setAdapter(clientList_recyclerAdapter);
                            // The adapter was just built and attached, so this refresh renders the
                            // same data it was created with.
                            clientList_recyclerAdapter.notifyDataSetChanged();
                            shimmer_frameLayout.stopShimmer();
                            shimmer_frameLayout.setVisibility(View.GONE);
                        } else {
                            relative_no_record.setVisibility(View.VISIBLE);
                            shimmer_frameLayout.stopShimmer();
                            shimmer_frameLayout.setVisibility(View.GONE);
                        }
                    } else {
                        relative_no_record.setVisibility(View.VISIBLE);
                        shimmer_frameLayout.stopShimmer();
                        shimmer_frameLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    shimmer_frameLayout.stopShimmer();
                    shimmer_frameLayout.setVisibility(View.GONE);
                    e.printStackTrace();
                    Constant_class.setSnackBar(linear_client_list, "Something went wrong.");
                }
            }

            @Override
            public void onFailure(Call<ClientList_Response> call, Throwable t) {
                t.printStackTrace();
                shimmer_frameLayout.stopShimmer();
                shimmer_frameLayout.setVisibility(View.GONE);
                Constant_class.setSnackBar(linear_client_list, "Something went wrong.");

            }
        });
    }

    /**
     * Sizes the header to the px2sp value for 50, tints the back and search icons and the header
     * with the theme colour, then applies the app font across the root layout.
     */
    private void setAppTheme() {
        textView_header.setTextSize(appThemeManager.px2sp(ClientList_Activity.this, 50));
        appThemeManager.setIconColor(imgView_goBack);
        appThemeManager.setIconColor(imageView_search);
        appThemeManager.setTextViewColor(textView_header);
        Constant_class.overrideFonts(ClientList_Activity.this, linear_client_list);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
