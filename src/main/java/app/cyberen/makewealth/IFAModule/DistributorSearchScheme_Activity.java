/*
 * Shows a searchable list of schemes for a distributor and passes the chosen scheme to the fund
 * details screen. Each edit of three or more characters sends a search request with the
 * distributor token kept in the session. The reply fills five parallel lists: names, scheme codes,
 * AMC codes, SIP flags and purchase flags. Their shared index matches the list row. Tapping a row
 * reads that index from every list, stores the scheme's values in the session, opens
 * IFAFundDetails_Activity and closes this screen. Fewer than three characters, or a reply without
 * results, empties the list.
 */
package app.cyberen.makewealth.IFAModule;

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
import app.cyberen.makewealth.IFAModule.IFAFundDetails_Module.IFAFundDetails_Activity;
import app.cyberen.makewealth.Pojo_Class.Dashboard_Schemes_Pojo;
import app.cyberen.makewealth.Pojo_Class.Dashboard_schemes_Response;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DistributorSearchScheme_Activity extends AppCompatActivity {

    EditText edtText_searchScheme;
    ListView listView_schemeList;
    ImageView imageView_search_item;

    SessionManager_Module sessionManager_module;
    RetrofitInterface retrofitInterface;
    /**
     * Holds the last reply's scheme objects. The five string lists below are filled from it in the
     * same order, so index i in each list describes the same scheme.
     */
    List<Dashboard_schemes_Response> dashboard_schemes_responses;
    ArrayList<String> listSchemeNames;
    ArrayList<String> listSchemeCodes;
    ArrayList<String> listAmceCodes;
    ArrayList<String> listSipFlag;
    ArrayList<String> listPurchaseFlag;
    ArrayAdapter arrayAdapter;

    LinearLayout linear_searchSchemeParent;

    AppThemeManager appThemeManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager_module=new SessionManager_Module(this);

        appThemeManager =new AppThemeManager(this,"");

        setContentView(R.layout.activity_distributor_search_scheme);

        appThemeManager.setstatusBarColor(DistributorSearchScheme_Activity.this);

        edtText_searchScheme=findViewById(R.id.edtText_searchScheme);
        listView_schemeList=findViewById(R.id.listView_schemeList);
        // The view with id imageView_clear acts as the close control: a tap finishes the activity
        // without storing anything.
        imageView_search_item=findViewById(R.id.imageView_clear);
        linear_searchSchemeParent=findViewById(R.id.linear_searchSchemeParent);

        appThemeManager.setIconColor(imageView_search_item);

        Constant_class.overrideFonts(this,linear_searchSchemeParent);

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
                String getEnteredSchemeName=charSequence.toString();

                // For example, typing "ab" clears the list and typing "abc" sends a request for
                // "abc". Each later keystroke at three or more characters sends another request,
                // with no delay and no cancelling of earlier ones.
                if (getEnteredSchemeName.length()>=3)
                {
                    CallSchemeDetailsAPI(getEnteredSchemeName);
                }
                else {
                    listView_schemeList.setAdapter(null);
                }

            }

            private void CallSchemeDetailsAPI(final String enteredSchemeName) {

                // The Retrofit interface is rebuilt for every request, so it always carries the
                // distributor token currently stored in the session.
                retrofitInterface= Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetDistributorTokenID());
                Call<Dashboard_Schemes_Pojo> call_schemeNames=retrofitInterface.getDashboardSchemes(enteredSchemeName);

                // The request runs asynchronously. Retrofit on Android delivers onResponse and
                // onFailure on the main thread, which lets them change the list view directly.
                call_schemeNames.enqueue(new Callback<Dashboard_Schemes_Pojo>() {
                    @Override
                    public void onResponse(Call<Dashboard_Schemes_Pojo> call, Response<Dashboard_Schemes_Pojo> response) {
                      try{
                          // A reply for text that is no longer entered is ignored.
                          if (!enteredSchemeName.equals(edtText_searchScheme.getText().toString())){
                              return;
                          }
                          // Only flag "0" with at least one result replaces the list; any other
                          // reply empties the list. A missing body throws
                          // here and is only logged by the catch below.
                          if (response.body().getFlag().equals("0")&&response.body().getArrayOfResponse().size()>0){

                              // Each list is replaced with a new object rather than appended to,
                              // so results from an earlier search never mix with this reply's
                              // results.
                              dashboard_schemes_responses=  new ArrayList<Dashboard_schemes_Response>();
                              dashboard_schemes_responses.clear();

                              listSchemeNames=new ArrayList<String>();
                              listSchemeNames.clear();

                              listSchemeCodes=new ArrayList<String>();
                              listSchemeCodes.clear();

                              listAmceCodes=new ArrayList<String>();
                              listAmceCodes.clear();

                              listSipFlag=new ArrayList<String>();
                              listSipFlag.clear();

                              listPurchaseFlag=new ArrayList<String>();
                              listPurchaseFlag.clear();

                              // From here the field refers to the reply's own list. The loop
                              // copies each entry into the parallel lists, and String.valueOf
                              // stores the codes as text whatever their declared type.
                              dashboard_schemes_responses=response.body().getArrayOfResponse();

                              for (int i=0;i<dashboard_schemes_responses.size();i++){

                                  listSchemeNames.add(dashboard_schemes_responses.get(i).getSchemeName()); // add schemes in list view
                                  listSchemeCodes.add(String.valueOf(dashboard_schemes_responses.get(i).getSchemeCode())); //add all scheme codes as string
                                  listAmceCodes.add(String.valueOf(dashboard_schemes_responses.get(i).getAMCCODE())); //add all amc codes as string
                                  listSipFlag.add(dashboard_schemes_responses.get(i).getIsSIPAvailable());
                                  listPurchaseFlag.add(dashboard_schemes_responses.get(i).getIsPurchaseAvailable());

                              }

                                  if (listSchemeNames.size()>0){


                                      // The adapter shows listSchemeNames through the
                                      // dashboard_scheme_item layout. Because it replaces the
                                      // previous adapter, the list shows exactly this reply's
                                      // names.
                                      arrayAdapter=new ArrayAdapter(getApplicationContext(),R.layout.dashboard_scheme_item,listSchemeNames){

                                          @Override
                                          public View getView(int position, View convertView, ViewGroup parent) {

                                              View view=super.getView(position,convertView,parent);
                                              TextView tv_schemes = (TextView) view.findViewById(R.id.textView_BankName);
                                              Constant_class.overrideFonts(DistributorSearchScheme_Activity.this,tv_schemes);

                                              return view;

                                          }
                                      };
                                      listView_schemeList.setAdapter(arrayAdapter);
                                      arrayAdapter.notifyDataSetChanged();

                                  }
                          }
                          else {
                              listView_schemeList.setAdapter(null);
                          }
                      }catch (Exception ex){
                          ex.printStackTrace();
                      }
                    }

                    @Override
                    public void onFailure(Call<Dashboard_Schemes_Pojo> call, Throwable t) {
                        // A failed request is only logged, and the list keeps whatever the
                        // previous reply showed.
                        t.printStackTrace();
                    }
                });

            }

            @Override
            public void afterTextChanged(Editable Ed) {

            }
        });


        listView_schemeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The row's text is the scheme name, because the adapter's items are the entries
                // of listSchemeNames.
                String Selected_SchemeName=listView_schemeList.getItemAtPosition(i).toString();
                // The tapped row's position indexes the parallel lists directly.
                Integer Position_ofScheme=i;

                String Scheme_Code_Selected=listSchemeCodes.get(Position_ofScheme);
                String Amc_Code_Selected=listAmceCodes.get(Position_ofScheme);
                String SelectedFlagPurchase=listPurchaseFlag.get(Position_ofScheme);
                String SelectedSipFlag=listSipFlag.get(Position_ofScheme);

                Log.e("Selected Scheme Code",Scheme_Code_Selected);
                Log.e("Selected  SIP Flag",SelectedSipFlag);
                Log.e("Selected Purchase Flag",String.valueOf(SelectedFlagPurchase));

                // Setting the text fires the watcher again, so a search for the chosen name is
                // sent before the activity closes.
                edtText_searchScheme.setText(Selected_SchemeName);

                // The code, name, AMC code and purchase flag are stored exactly as received; only
                // the SIP flag below is translated.
                sessionManager_module.PutDistributorScheme_Code(Scheme_Code_Selected);
                sessionManager_module.PutDistributorSchemeName(Selected_SchemeName);
                sessionManager_module.PutDistributorAMCCode(Amc_Code_Selected);
                sessionManager_module.PutDistributorPurchase_AllowedFlag(SelectedFlagPurchase);

                // The SIP flag arrives as "T" or "F" and is stored as "Y" or "N", so "T" stores
                // "Y". Any other value stores nothing, which leaves whatever SIP flag the session
                // held before.
                if (SelectedSipFlag.equals("T")){
                    sessionManager_module.PutDistributorSIP_AllowedFlag("Y");
                }
                else if (SelectedSipFlag.equals("F")){
                    sessionManager_module.PutDistributorSIP_AllowedFlag("N");
                }

                Intent startFundDetailsAct=new Intent(DistributorSearchScheme_Activity.this,IFAFundDetails_Activity.class);
                startFundDetailsAct.putExtra("OnBackPressed_flag","ifadashboardRedirect");
                startActivity(startFundDetailsAct);
                // Calling finish() after startActivity removes this screen from the back stack, so
                // going back from fund details does not return to the search.
                finish();

            }
        });

    }
}
