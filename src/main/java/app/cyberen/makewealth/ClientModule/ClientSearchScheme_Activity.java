/*
 * Lets the client search schemes by name and pick one to open its fund details. Each text change
 * to three or more characters sends an authenticated scheme search. The response fills five
 * parallel lists (names, codes, AMC codes, SIP flags, purchase flags) index by index, and the
 * names list backs the list view's adapter. Tapping a row reads the same index from the other
 * lists, stores the selection through the session manager, then opens the fund details screen and
 * finishes. Shorter input, a non-zero flag or an empty result clears the list by removing its
 * adapter.
 */
package app.cyberen.makewealth.ClientModule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.ClientModule.FundsDetails.FundDetails_Activity;
import app.cyberen.makewealth.Pojo_Class.Dashboard_Schemes_Pojo;
import app.cyberen.makewealth.Pojo_Class.Dashboard_schemes_Response;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ClientSearchScheme_Activity extends AppCompatActivity {
    EditText edtText_searchScheme;
    RetrofitInterface retrofitInterface;
    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;
    List<Dashboard_schemes_Response> dashboard_schemes_responses;
    /**
     * Parallel lists rebuilt on each accepted response; element i of every list describes the same
     * scheme, and the row click handler relies on that alignment.
     */
    ArrayList<String> listSchemeNames, listSchemeCodes,listAmceCodes,listSipFlag,listPurchaseFlag;
    ArrayAdapter arrayAdapter;
    ImageView imageView_search_item;
    ListView listView_schemeList;
    LinearLayout linear_searchSchemeParent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager_module = new SessionManager_Module(ClientSearchScheme_Activity.this);
        appThemeManager = new AppThemeManager(ClientSearchScheme_Activity.this,"");
        setContentView(R.layout.activity_client_search_scheme);
        appThemeManager.setstatusBarColor(ClientSearchScheme_Activity.this);
        edtText_searchScheme =(EditText)findViewById(R.id.edtText_searchScheme);
        listView_schemeList =(ListView)findViewById(R.id.listView_schemeList);
        imageView_search_item =(ImageView)findViewById(R.id.imageView_clear);
        linear_searchSchemeParent =(LinearLayout)findViewById(R.id.linear_searchSchemeParent);
        appThemeManager.setIconColor(imageView_search_item);
        Constant_class.overrideFonts(ClientSearchScheme_Activity.this, linear_searchSchemeParent);
        // Tapping this icon finishes the activity; it does not clear the search text.
        imageView_search_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        edtText_searchScheme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String amc_scheme_name_enter = charSequence.toString();
                // Search only once at least three characters are entered
                if (amc_scheme_name_enter.length()>=3) {
                    // Each qualifying keystroke sends a new request and none is cancelled, so
                    // several responses can be in flight and arrive in any order.
                    callSchemeDetailsAPI(amc_scheme_name_enter);
                }else{
                    // Removing the adapter empties the visible list, for example after deleting
                    // back to two characters.
                    listView_schemeList.setAdapter(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            private void callSchemeDetailsAPI(final String amc_scheme_name_enter){
                // The token header is built from the client token stored in the session, read
                // again on every search.
                retrofitInterface = Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetClientTokenID());
                retrofitInterface.getDashboardSchemes(amc_scheme_name_enter).enqueue(new retrofit2.Callback<Dashboard_Schemes_Pojo>() {
                    @Override
                    public void onResponse(Call<Dashboard_Schemes_Pojo> call, Response<Dashboard_Schemes_Pojo> response) {
                 // A null body or missing array throws here and is only logged, so the list keeps
                 // its previous rows.
                 try {
                    // Ignore responses for a query that no longer matches the entered text
                    if (!amc_scheme_name_enter.equals(edtText_searchScheme.getText().toString())) {
                        return;
                    }
                    if (response.body().getFlag().equals("0")) {
                        // If the flag is not "0" or the result is empty, the list is cleared.
                        if (response.body().getArrayOfResponse().size() > 0) {
                            dashboard_schemes_responses = new ArrayList<>();
                            dashboard_schemes_responses.clear();
                            listSchemeNames = new ArrayList<>();
                            listSchemeNames.clear();
                            listSchemeCodes = new ArrayList<>();
                            listSchemeCodes.clear();
                            listAmceCodes = new ArrayList<>();
                            listAmceCodes.clear();
                            listSipFlag = new ArrayList<>();
                            listSipFlag.clear();
                            listPurchaseFlag = new ArrayList<>();
                            listPurchaseFlag.clear();
                            // The response's list replaces the empty one just created, and the
                            // loop below fills the other lists from it in the same order.
                            dashboard_schemes_responses = response.body().getArrayOfResponse();
                            for (int i = 0; i < dashboard_schemes_responses.size(); i++) {
                                listSchemeNames.add(dashboard_schemes_responses.get(i).getSchemeName());
                                // Codes are stored as strings via String.valueOf, so a numeric
                                // code 123 becomes "123".
                                listSchemeCodes.add(String.valueOf(dashboard_schemes_responses.get(i).getSchemeCode()));
                                listAmceCodes.add(String.valueOf(dashboard_schemes_responses.get(i).getAMCCODE()));
                                // SIP and purchase flags are kept exactly as the API sends them;
                                // the click handler maps the SIP value later.
                                listSipFlag.add(dashboard_schemes_responses.get(i).getIsSIPAvailable());
                                listPurchaseFlag.add(dashboard_schemes_responses.get(i).getIsPurchaseAvailable());
                            }
                            if (listSchemeNames.size() > 0) {
                                // An anonymous adapter subclass so each row from
                                // dashboard_scheme_item gets the app font on its textView_BankName
                                // whenever a row is drawn or recycled.
                                arrayAdapter = new ArrayAdapter<String>(ClientSearchScheme_Activity.this, R.layout.dashboard_scheme_item, listSchemeNames) {
                                    @Override
                                    public View getView(int position, View convertView, ViewGroup parent) {
                                        View view = super.getView(position, convertView, parent);
                                        TextView item_text = (TextView) view.findViewById(R.id.textView_BankName);
                                        Constant_class.overrideFonts(ClientSearchScheme_Activity.this, item_text);
                                        return view;
                                    }
                                };
                                // A new adapter is set on every accepted response, fully replacing
                                // the previous results.
                                listView_schemeList.setAdapter(arrayAdapter);
                                arrayAdapter.notifyDataSetChanged();
                            }
                        } else {
                            listView_schemeList.setAdapter(null);
                        }
                    } else {
                        listView_schemeList.setAdapter(null);
                    }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    }
                    @Override
                    public void onFailure(Call<Dashboard_Schemes_Pojo> call, Throwable t) {
                        // Network failures are only logged; the list keeps whatever rows it last
                        // showed.
                        t.printStackTrace();
                    }
                });
            }
        });
        listView_schemeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row text comes from the adapter, so it equals listSchemeNames at the same
                // index.
                String scheme_name = listView_schemeList.getItemAtPosition(i).toString();
                // The adapter is built on listSchemeNames, so the row position indexes all
                // the parallel lists directly, even when two schemes share a name.
                int position = i;
                String scheme_code =listSchemeCodes.get(position);
                String client_amcCode =listAmceCodes.get(position);
                String client_purchase_flag =listPurchaseFlag.get(position);
                String client_sip_flag =listSipFlag.get(position);
                Log.e("Selected Scheme Code",scheme_code);
                Log.e("Selected  SIP Flag",client_sip_flag);
                Log.e("Selected Purchase Flag",client_purchase_flag);
                // Setting the text fires onTextChanged again, so a name of three or more
                // characters starts one more search just before the activity finishes.
                edtText_searchScheme.setText(scheme_name);
                // The selection reaches the details screen through the session, not the intent;
                // only the back-navigation flag goes in the extras.
                sessionManager_module.PutClientScheme_Code(scheme_code);
                sessionManager_module.PutClientSchemeName(scheme_name);
                sessionManager_module.PutClientAMCCode(client_amcCode);
                sessionManager_module.PutClientScheme_PurchaseFlag(client_purchase_flag);
                // The API reports SIP availability as T/F, the session stores it as Y/N
                if(client_sip_flag.equals("T")){
                    sessionManager_module.PutClientScheme_SIPFlag("Y");
                }else if(client_sip_flag.equals("F")){
                    sessionManager_module.PutClientScheme_SIPFlag("N");
                }
                Intent intent = new Intent(ClientSearchScheme_Activity.this, FundDetails_Activity.class);
                intent.putExtra("OnBackPressed_flag","dashboardRedirect");
                startActivity(intent);
                // Finishing removes this search screen from the back stack once the details screen
                // is started.
                finish();
            }
        });
    }
}
