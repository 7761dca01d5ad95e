/*
 * Shows the distributor's client leads in a searchable list. onCreate applies the session theme,
 * binds the views and starts getClientLeads if the connectivity check passes; otherwise it shows
 * the no-internet panel, whose retry button repeats that check. getClientLeads posts the login ID
 * with the session token and, on a non-empty reply, builds the adapter that the search field's
 * watcher then filters. The shimmer view fills the screen while a request is pending and is hidden
 * on every outcome.
 */
package app.cyberen.makewealth.IFAModule.IFAHomeModule;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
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
import app.cyberen.makewealth.DividerItemDecorator;
import app.cyberen.makewealth.IFAModule.IFAAdapter.ClientLeads_RecyclerAdapter;
import app.cyberen.makewealth.Pojo_Class.ClientLeads_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.ClientLeads_Response;
import app.cyberen.makewealth.Pojo_Class.IFA_Common_Request_Pojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * View references and the adapter are fields so that the asynchronous callback and the listeners
 * created in onCreate can reach them.
 */
public class ClientLeads_Activity extends AppCompatActivity {

    EditText edtText_clientMobileNumber;
    RecyclerView recyclerView_clientLeads;
    RetrofitInterface retrofitInterface;
    /**
     * Assigned only when a successful reply has at least one row, so it stays null until then.
     */
    List<ClientLeads_ArrayOfResponse> leadsArrayOfResponseList;
    LinearLayout linear_client_leads;
    RelativeLayout relative_no_internet, relative_no_record;
    Button btn_retry;
    /**
     * Null until a non-empty reply arrives. Each reload creates a new one, and text already typed
     * in the search field is not applied to it.
     */
    ClientLeads_RecyclerAdapter clientLeads_recyclerAdapter;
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
        setContentView(R.layout.activity_client_leads);

        imgView_goBack = findViewById(R.id.imgView_goBack);
        textView_header = findViewById(R.id.textView_header);
        imageView_search = findViewById(R.id.imageView_search);
        linear_client_leads = findViewById(R.id.linear_client_leads);
        recyclerView_clientLeads = findViewById(R.id.recyclerView_clientLeads);
        shimmer_frameLayout = findViewById(R.id.shimmer_frameLayout);
        edtText_clientMobileNumber = findViewById(R.id.edtText_clientMobileNumber);
        btn_retry = findViewById(R.id.btn_retry);
        relative_no_internet = findViewById(R.id.relative_no_internet);
        relative_no_record = findViewById(R.id.relative_no_record);

        // Both panels start hidden; the connectivity branch and the response handler decide which
        // one to reveal.
        relative_no_internet.setVisibility(View.GONE);
        relative_no_record.setVisibility(View.GONE);

        setAppTheme();

        // When offline no request is made, so the shimmer never starts and the no-internet panel
        // is the only content.
        if (Internet_Connection_Class.isNetworkAvailable(ClientLeads_Activity.this))
            getClientLeads();
        else
            relative_no_internet.setVisibility(View.VISIBLE);

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the device is still offline the tap does nothing and the panel stays.
                // Otherwise the panel is hidden before the reload starts.
                if (Internet_Connection_Class.isNetworkAvailable(ClientLeads_Activity.this)) {
                    relative_no_internet.setVisibility(View.GONE);
                    getClientLeads();
                }
            }
        });

        edtText_clientMobileNumber.addTextChangedListener(new TextWatcher() {

            // Runs after every edit, deletions included, and passes the whole current text;
            // clearing the field passes an empty string.
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // The adapter only exists once leads have been loaded
                if (clientLeads_recyclerAdapter != null) {
                    clientLeads_recyclerAdapter.getFilter(text);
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

        // This setup comes after getClientLeads is called. That works because enqueue returns at
        // once and the reply is handled later, when the layout manager and divider are already in
        // place.
        recyclerView_clientLeads.setHasFixedSize(true);
        DividerItemDecorator decorator = new DividerItemDecorator(
                ContextCompat.getDrawable(ClientLeads_Activity.this, R.drawable.divider));
        recyclerView_clientLeads.addItemDecoration(decorator);
        recyclerView_clientLeads.setLayoutManager(new LinearLayoutManager(ClientLeads_Activity.this, LinearLayoutManager.VERTICAL, false));

    }

    /**
     * Shows the shimmer, builds a Retrofit interface carrying the stored token, and sends the
     * distributor login ID as the ARN number. Each retry sends a fresh request and, on success,
     * swaps in a new adapter.
     */
    private void getClientLeads() {
        shimmer_frameLayout.setVisibility(View.VISIBLE);
        shimmer_frameLayout.startShimmer();
        retrofitInterface = Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetDistributorTokenID());
        IFA_Common_Request_Pojo iFA_common_request_pojo = new IFA_Common_Request_Pojo();
        iFA_common_request_pojo.setARNNumber(sessionManager_module.GetDistributorLoginID());
        retrofitInterface.getClientLeads(iFA_common_request_pojo).enqueue(new retrofit2.Callback<ClientLeads_Response>() {
            @Override
            public void onResponse(Call<ClientLeads_Response> call, Response<ClientLeads_Response> response) {
                try {
                    // A flag of "0" marks success; any other flag shows the no-record panel. If
                    // the body is null, which Retrofit returns for an unsuccessful HTTP status,
                    // getFlag throws and the catch block takes over.
                    if (response.body().getFlag().equals("0")) {
                        relative_no_record.setVisibility(View.GONE);
                        // Example: a reply with 3 leads fills the list, while a reply with 0 leads
                        // shows the no-record panel instead.
                        if (response.body().getArrayOfResponse().size() > 0) {
                            relative_no_record.setVisibility(View.GONE);
                            leadsArrayOfResponseList = response.body().getArrayOfResponse();
                            clientLeads_recyclerAdapter = new ClientLeads_RecyclerAdapter(ClientLeads_Activity.this, leadsArrayOfResponseList);
                            recyclerView_clientLeads.setAdapter(clientLeads_recyclerAdapter);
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
                    e.printStackTrace();
                    shimmer_frameLayout.stopShimmer();
                    shimmer_frameLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ClientLeads_Response> call, Throwable t) {
                t.printStackTrace();
                shimmer_frameLayout.stopShimmer();
                shimmer_frameLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets the header to the size px2sp returns for 50, tints both icons and the header text with
     * the theme colour, then applies the app font to the views under the root layout.
     */
    private void setAppTheme() {
        textView_header.setTextSize(appThemeManager.px2sp(ClientLeads_Activity.this, 50));
        appThemeManager.setIconColor(imageView_search);
        appThemeManager.setIconColor(imgView_goBack);
        appThemeManager.setTextViewColor(textView_header);
        Constant_class.overrideFonts(ClientLeads_Activity.this, linear_client_leads);
    }
}
