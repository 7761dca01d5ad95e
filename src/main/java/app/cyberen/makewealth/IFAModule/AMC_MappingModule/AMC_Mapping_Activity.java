/*
 * Loads AMC lists from a server under four groups (CAMS, Karvy, Franklin, Sundaram), lets the user
 * tick entries, and posts the chosen AMC codes back. When a network is present, onCreate calls
 * getAMCMapping. That method puts a synthetic "Select All" header row with code "00000" at the top
 * of each list, seeds each group's selected collection from items whose checkedAPI is "0", and
 * attaches one adapter per group. A row tap flips the row's checkbox in the adapter, then calls
 * back into the activity, which keeps each row's flags and the selected collection in step. Save
 * merges the four selected collections, drops header codes and repeats, and sends one comma-joined
 * string through sendAMCCodesToServer.
 */
package app.cyberen.makewealth.IFAModule.AMC_MappingModule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.DividerItemDecorator;
import app.cyberen.makewealth.IFAModule.AMC_MappingModule.AMC_MAppingPojo.AMC_ArrayOfResponse;
import app.cyberen.makewealth.IFAModule.AMC_MappingModule.AMC_MAppingPojo.AMC_Pojo;
import app.cyberen.makewealth.IFAModule.AMC_MappingModule.AMC_MAppingPojo.AMC_Request_Pojo;
import app.cyberen.makewealth.IFAModule.AMC_MappingModule.AMC_MAppingPojo.AMC_Response_Pojo;
import app.cyberen.makewealth.IFAModule.AMC_MappingModule.AMC_MAppingPojo.ListCAM;
import app.cyberen.makewealth.IFAModule.AMC_MappingModule.AMC_MAppingPojo.ListFranklin;
import app.cyberen.makewealth.IFAModule.AMC_MappingModule.AMC_MAppingPojo.ListKarvy;
import app.cyberen.makewealth.IFAModule.AMC_MappingModule.AMC_MAppingPojo.ListSundaram;
import app.cyberen.makewealth.IFAModule.IFADashboard.IFA_DashboardActivity;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The list fields are shared by the network callbacks, the adapter listeners and the Save handler.
 * Each adapter is given the same list object the activity edits, so flag changes made here appear
 * in the rows after notifyDataSetChanged or the next bind.
 */
public class AMC_Mapping_Activity extends AppCompatActivity {
    /**
     * linear_amc_mapping is the root that anchors every snackbar and receives the font override.
     * The other four are tappable section headers that open or close their group's list.
     */
    LinearLayout linear_amc_mapping,linear_cams,linear_karvy,linear_franklin,linear_sundaram;
    /**
     * Each arrow is turned to 180 degrees while its section is open and back to 0 when it is
     * closed.
     */
    ImageView imageView_BackArrow,imageView_downArrowcams,imageView_downArrowkarvy,imageView_downArrowfranklin,
            imageView_downArrowsundaram;
    TextView textView_toolbarHeader;
    Button btn_save_amc,btn_retry;
    RetrofitInterface retrofitInterface;
    /**
     * Divider views that are shown and hidden together with their RecyclerView. The section toggle
     * treats a section as open only when both the list and this view are visible.
     */
    View view_cams,view_karvy,view_franklin,view_sundaram;
    RecyclerView_KarvyAdapter recyclerView_karvyAdapter;
    RecyclerView_FranklinAdapter recyclerView_franklinAdapter;
    RecyclerView_SundaramAdapter recyclerView_sundaramAdapter;
    RecyclerView_CamsAdapter recyclerView_camsAdapter;
    /**
     * relative_no_internet appears when no network is found at start or on Retry.
     * relative_no_record appears when the fetch returns a flag other than "0" or an empty response
     * array.
     */
    RelativeLayout relative_no_internet,relative_no_record;
    AppThemeManager appThemeManager;
    /**
     * Raw fetch result. Only its element at index 0 is read, and that one element supplies all
     * four groups.
     */
    List<AMC_ArrayOfResponse>amc_pojos_arraOfresponse;
    /**
     * Both requests build a new dialog and store it here before showing it. Each callback
     * dismisses whichever dialog this field holds when the callback runs.
     */
    Dialog pDialog;
    SessionManager_Module sessionManager_module;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager_module = new SessionManager_Module(this);
        // The theme helper is built with an empty second argument. setAppTheme later uses it to
        // colour the icons, the title and the buttons.
        appThemeManager = new AppThemeManager(this,"");
        // The layout has to be set before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.amc__mapping_activity);

        imageView_BackArrow = findViewById(R.id.imageView_BackArrow);
        imageView_downArrowcams = findViewById(R.id.imageView_downArrowcams);
        imageView_downArrowkarvy = findViewById(R.id.imageView_downArrowkarvy);
        imageView_downArrowfranklin = findViewById(R.id.imageView_downArrowfranklin);
        imageView_downArrowsundaram = findViewById(R.id.imageView_downArrowsundaram);
        textView_toolbarHeader = findViewById(R.id.textView_toolbarHeader);
        linear_amc_mapping= findViewById(R.id.linear_amc_mapping);
        btn_save_amc = findViewById(R.id.btn_save_amc);
        linear_cams = findViewById(R.id.linear_cams);
        linear_karvy = findViewById(R.id.linear_karvy);
        linear_franklin = findViewById(R.id.linear_franklin);
        linear_sundaram = findViewById(R.id.linear_sundaram);
        view_cams = findViewById(R.id.view_cams);
        view_karvy = findViewById(R.id.view_karvy);
        view_franklin = findViewById(R.id.view_franklin);
        view_sundaram = findViewById(R.id.view_sundaram);
        recyclerView_cams = findViewById(R.id.recyclerView_cams);
        recyclerView_karvy = findViewById(R.id.recyclerView_karvy);
        recyclerView_franklin = findViewById(R.id.recyclerView_franklin);
        recyclerView_sundaram = findViewById(R.id.recyclerView_sundaram);
        relative_no_internet = findViewById(R.id.relative_no_internet);
        relative_no_record = findViewById(R.id.relative_no_record);
        btn_retry = findViewById(R.id.btn_retry);
        // This call has to come after every view lookup, because it colours those views and
        // overrides fonts under the root layout.
        setAppTheme();

        // The four selected collections are created once, here, before any fetch. The load
        // callback and the row listeners append to them without creating them, so they must exist
        // before getAMCMapping runs.
        list_amcCodes_cams  = new ArrayList<>();
        list_amcCodes_cams.clear();

        list_amcCodes_karvy  = new ArrayList<>();
        list_amcCodes_karvy.clear();

        list_amcCodes_franklin  = new ArrayList<>();
        list_amcCodes_franklin.clear();

        list_amcCodes_sundaram  = new ArrayList<>();
        list_amcCodes_sundaram.clear();

        // Disable Nested Scroll
        recyclerView_cams.setNestedScrollingEnabled(false);
        recyclerView_karvy.setNestedScrollingEnabled(false);
        recyclerView_franklin.setNestedScrollingEnabled(false);
        recyclerView_sundaram.setNestedScrollingEnabled(false);

        // Each group gets its own divider decoration and a vertical LinearLayoutManager.
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the view's own
        // size.
        recyclerView_cams.setHasFixedSize(true);
        DividerItemDecorator divider = new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView_cams.addItemDecoration(divider);
        recyclerView_cams.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        recyclerView_karvy.setHasFixedSize(true);
        DividerItemDecorator divider1 = new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView_karvy.addItemDecoration(divider1);
        recyclerView_karvy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        recyclerView_franklin.setHasFixedSize(true);
        DividerItemDecorator divider2 = new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView_franklin.addItemDecoration(divider2);
        recyclerView_franklin.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        recyclerView_sundaram.setHasFixedSize(true);
        DividerItemDecorator divider3 = new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView_sundaram.addItemDecoration(divider3);
        recyclerView_sundaram.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Retry checks connectivity again. With a network it hides the offline panel and
        // refetches; without one the panel stays visible.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Connection_Class.isNetworkAvailable(AMC_Mapping_Activity.this)) {
                    relative_no_internet.setVisibility(View.GONE);
                    getAMCMapping();
                }
                else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        // The first load follows the same rule as Retry: fetch only when a network is available,
        // otherwise show the offline panel and wait for a Retry tap.
        if (Internet_Connection_Class.isNetworkAvailable(AMC_Mapping_Activity.this)) {
            getAMCMapping();
        }
        else {
            relative_no_internet.setVisibility(View.VISIBLE);
        }

        // The back arrow behaves like the system back button.
        imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Toggles the CAMS section. When both the list and its divider are visible, it hides both
        // and turns the arrow back to 0 degrees. Any other state opens both and turns the arrow to
        // 180, including the case where only one of the two is visible.
        linear_cams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView_cams.getVisibility()==View.VISIBLE&&view_cams.getVisibility()==View.VISIBLE) {
                    recyclerView_cams.setVisibility(View.GONE);
                    view_cams.setVisibility(View.GONE);
                    imageView_downArrowcams.setRotation(0F);
                }
                else {
                    imageView_downArrowcams.setRotation(180F);
                    recyclerView_cams.setVisibility(View.VISIBLE);
                    view_cams.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same open/close toggle as CAMS, applied to the Karvy list, divider and arrow.
        linear_karvy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView_karvy.getVisibility()==View.VISIBLE&&view_karvy.getVisibility()==View.VISIBLE) {
                    recyclerView_karvy.setVisibility(View.GONE);
                    view_karvy.setVisibility(View.GONE);
                    imageView_downArrowkarvy.setRotation(0F);
                }
                else {
                    imageView_downArrowkarvy.setRotation(180F);
                    recyclerView_karvy.setVisibility(View.VISIBLE);
                    view_karvy.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same open/close toggle as CAMS, applied to the Franklin list, divider and arrow.
        linear_franklin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView_franklin.getVisibility()==View.VISIBLE&&view_franklin.getVisibility()==View.VISIBLE) {
                    recyclerView_franklin.setVisibility(View.GONE);
                    view_franklin.setVisibility(View.GONE);
                    imageView_downArrowfranklin.setRotation(0F);
                }
                else {
                    imageView_downArrowfranklin.setRotation(180F);
                    recyclerView_franklin.setVisibility(View.VISIBLE);
                    view_franklin.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same open/close toggle as CAMS, applied to the Sundaram list, divider and arrow.
        linear_sundaram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView_sundaram.getVisibility()==View.VISIBLE&&view_sundaram.getVisibility()==View.VISIBLE) {
                    recyclerView_sundaram.setVisibility(View.GONE);
                    view_sundaram.setVisibility(View.GONE);
                    imageView_downArrowsundaram.setRotation(0F);
                }
                else {
                    imageView_downArrowsundaram.setRotation(180F);
                    recyclerView_sundaram.setVisibility(View.VISIBLE);
                    view_sundaram.setVisibility(View.VISIBLE);
                }
            }
        });

        // Save reads the four selected collections in the order CAMS, Karvy, Franklin, Sundaram.
        // It is these collections, not the checkbox states on screen, that decide what is sent.
        btn_save_amc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // list_amcCode gathers the raw codes, which can include "00000" header entries and
                // repeats. list receives the filtered, deduplicated codes that are actually sent.
                List<String> list_amcCode = new ArrayList<>();
                list_amcCode.clear();
                List list = new ArrayList<>();
                list.clear();
                String amc_codes = "";
                // The size check only skips an empty collection; an empty group adds nothing to
                // the codes.
                if (list_amcCodes_cams.size()!=0) {
                    for (int i = 0; i < list_amcCodes_cams.size(); i++) {
                        list_amcCode.add(list_amcCodes_cams.get(i).getAmcCode());
                    }
                }
                if (list_amcCodes_karvy.size()!=0) {
                    for (int i = 0; i < list_amcCodes_karvy.size(); i++) {
                        list_amcCode.add(list_amcCodes_karvy.get(i).getAmcCode());
                    }
                }
                if (list_amcCodes_franklin.size()!=0) {
                    for (int i = 0; i < list_amcCodes_franklin.size(); i++) {
                        list_amcCode.add(list_amcCodes_franklin.get(i).getAmcCode());
                    }
                }
                if (list_amcCodes_sundaram.size()!=0) {
                    for (int i = 0; i < list_amcCodes_sundaram.size(); i++) {
                        list_amcCode.add(list_amcCodes_sundaram.get(i).getAmcCode());
                    }
                }

                // Header entries are dropped first, so with no real AMC code in any selected list,
                // no request is made and the user is asked to pick an AMC instead.
                list_amcCode.removeAll(Collections.singleton("00000"));
                // Example: CAMS selected holds the header plus "A" and "B", and Karvy selected
                // holds "B". Gathering gives "00000","A","B","B". Removing the header gives
                // "A","B","B". The HashSet reduces that to two codes, and the join yields "A,B" or
                // "B,A".
                if (list_amcCode.size()!=0) {
                    for (int i = 0; i < list_amcCode.size(); i++) {
                        if (!list_amcCode.get(i).equals("00000")) {
                            list.add(list_amcCode.get(i));
                        }
                    }
                    // The HashSet removes repeats, both within one group and across groups, but it
                    // does not keep insertion order. The order of the joined string can therefore
                    // differ from the on-screen order.
                    HashSet<String> hashSet = new HashSet<String>(list);
                    list.clear();
                    list.addAll(hashSet);
                    // TextUtils.join puts commas only between entries, so a single selected code
                    // is sent with no comma.
                    amc_codes = TextUtils.join(",", list);
                    Log.e("Selected AMC ", amc_codes);
                    Log.e("Selected AMC Size ", String.valueOf(list.size()));
                    sendAMCCodesToServer(amc_codes);
                }
                else {
                    // Reached when the selected collections hold nothing, or nothing but header
                    // entries; no request is made.
                    Constant_class.setSnackBar(linear_amc_mapping,"Select atleast One AMC.");
                }
            }
        });
    }

    /**
     * Sends the comma-joined codes in one request. A non-cancellable progress dialog blocks the
     * screen until one of the callbacks dismisses it.
     */
    private void sendAMCCodesToServer(String amc_codes) {
        pDialog = new Dialog(this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        // The transparent window background leaves only the progress layout visible.
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        AMC_Request_Pojo amc_request_pojo = new AMC_Request_Pojo();
        amc_request_pojo.setAmcCode(amc_codes);
        // enqueue runs the call asynchronously. On Android, Retrofit delivers both callbacks on
        // the main thread, so they can touch views directly.
        retrofitInterface.getAMCResponse(amc_request_pojo).enqueue(new Callback<AMC_Response_Pojo>() {
            @Override
            public void onResponse(Call<AMC_Response_Pojo> call, Response<AMC_Response_Pojo> response) {
                // The dialog is dismissed before the body is inspected, so it closes even if the
                // checks below throw.
                pDialog.dismiss();
                try {
                    // A flag of "0" counts as success. Retrofit gives a null body for a non-2xx
                    // response, so getFlag then throws, and the catch below only prints the error
                    // with no message to the user.
                    if (response.body().getFlag().equals("0")) {
                        Constant_class.setSnackBar(linear_amc_mapping,"AMCs Selected Successfully");
                        // The 500 ms delay lets the success snackbar show before the dashboard
                        // starts. This activity is not finished, so it stays on the back stack
                        // beneath the dashboard.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(AMC_Mapping_Activity.this,IFA_DashboardActivity.class);
                                startActivity(intent);
                            }
                        },500);
                    }
                    else {
                        // Any other flag only shows a try-again message. The selection on screen
                        // and in the selected collections is kept, so Save can be pressed again.
                        Constant_class.setSnackBar(linear_amc_mapping,"Please try again later.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<AMC_Response_Pojo> call, Throwable t) {
                // On a transport failure only the dialog is dismissed; no snackbar or panel is
                // shown.
                t.printStackTrace();
                pDialog.dismiss();
            }
        });
    }

    /**
     * One selected collection per group. An item is in its collection while its row is checked. A
     * collection can also hold the header item or the same item twice; Save strips both.
     */
    List<ListCAM>list_amcCodes_cams;
    List<ListKarvy>list_amcCodes_karvy;
    List<ListFranklin>list_amcCodes_franklin;
    List<ListSundaram>list_amcCodes_sundaram;

    /**
     * Loads all four groups and builds their adapters. Every group goes through the same steps:
     * prepend the header, append the server items, seed the selected collection from items flagged
     * "0", set the header's state, and attach an adapter whose listener updates the row flags and
     * the selected collection.
     */
    private void getAMCMapping() {
        pDialog = new Dialog(this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        retrofitInterface.getAMC_MappingData().enqueue(new Callback<AMC_Pojo>() {
            @Override
            public void onResponse(Call<AMC_Pojo> call, Response<AMC_Pojo> response) {
                // Dismissed first so the dialog closes on every path through the parsing below,
                // including exceptions.
                pDialog.dismiss();
                try {
                    // A non-"0" flag and an empty response array both only show the no-record
                    // panel. Adapters attached by an earlier load stay in place.
                    if (response.body().getFlag().equals("0")) {
                        if (response.body().getArrayOfResponse().size() > 0) {
                            // New display lists are made on every successful load, so a Retry
                            // rebuilds each group's rows from scratch. The selected collections
                            // are not recreated here and are only appended to.
                            listCAMS = new ArrayList<>();
                            listCAMS.clear();

                            listKarvies = new ArrayList<>();
                            listKarvies.clear();

                            listFranklins = new ArrayList<>();
                            listFranklins.clear();

                            listSundarams = new ArrayList<>();

                            amc_pojos_arraOfresponse = new ArrayList<>();
                            amc_pojos_arraOfresponse.clear();

                            // These collections collect one "0" string per row flagged "0". Only
                            // their sizes are used, for the header decision.
                            listSelectionFlagCAMS = new ArrayList<>();
                            listSelectionFlagCAMS.clear();

                            listSelectionFlagKarvy = new ArrayList<>();
                            listSelectionFlagKarvy.clear();

                            listSelectionFlagFranklin = new ArrayList<>();
                            listSelectionFlagFranklin.clear();

                            listSelectionFlagSundaram = new ArrayList<>();
                            listSelectionFlagSundaram.clear();

                            // The response's list object itself is kept; its element 0 supplies
                            // every group.
                            amc_pojos_arraOfresponse = response.body().getArrayOfResponse();

                            // Each group starts with a synthetic header row labelled "Select All"
                            // with code "00000". The listeners and Save recognise the header only
                            // by that code, so any server item carrying it would be treated as the
                            // header too.
                            ListCAM listCAM = new ListCAM();
                            ListKarvy listKarvy = new ListKarvy();
                            ListFranklin listFranklin = new ListFranklin();
                            ListSundaram listSundaram = new ListSundaram();

                            listCAM.setAMC("Select All");
                            listCAM.setAmcCode("00000");
                            listCAMS.add(listCAM);

                            listKarvy.setAMC("Select All");
                            listKarvy.setAmcCode("00000");
                            listKarvies.add(listKarvy);

                            listFranklin.setAMC("Select All");
                            listFranklin.setAmcCode("00000");
                            listFranklins.add(listFranklin);

                            listSundaram.setAMC("Select All");
                            listSundaram.setAmcCode("00000");
                            listSundarams.add(listSundaram);

                            // CAM LIST
                            if (amc_pojos_arraOfresponse.get(0).getListCAMS()!=null&&amc_pojos_arraOfresponse.get(0).getListCAMS().size()!=0) {
                                // Server items come after the header, so the header sits at index
                                // 0 and server item k sits at index k+1.
                                listCAMS.addAll(amc_pojos_arraOfresponse.get(0).getListCAMS());
                                // Always true here, because the header was added before this
                                // point.
                                if (listCAMS.size()>0) {
                                    for (int i = 0; i < listCAMS.size(); i++) {
                                        // checkedAPI "0" marks an item as selected. Such items
                                        // start in the selected collection, which is how existing
                                        // selections reach Save without being tapped.
                                        if (listCAMS.get(i).getCheckedAPI().equals("0")) {
                                            list_amcCodes_cams.add(listCAMS.get(i));
                                        }
                                    }
                                    // This loop also visits the header at index 0. Only the
                                    // resulting count is used, by the comparison below.
                                    for (int i = 0; i < listCAMS.size(); i++) {
                                        if (listCAMS.get(i).getCheckedAPI().equals("0")) {
                                            listSelectionFlagCAMS.add(listCAMS.get(i).getCheckedAPI());
                                        }
                                    }
                                    Log.e("CAMS Size ", String.valueOf(listCAMS.size()));
                                    Log.e("Selected CAMS Size ", String.valueOf(listSelectionFlagCAMS.size()));

                                    // The header starts checked only when the count of "0" rows
                                    // equals the row count minus one for the header. Example:
                                    // header plus 4 server items with 4 rows counted gives 5 - 1 =
                                    // 4, so the header is set checked with "0". With 3 counted it
                                    // is set unchecked with "1".
                                    if ((listCAMS.size() - 1) == listSelectionFlagCAMS.size()) {
                                        listCAMS.get(0).setChecked(true);
                                        listCAMS.get(0).setCheckedAPI("0");
                                    } else {
                                        listCAMS.get(0).setChecked(false);
                                        listCAMS.get(0).setCheckedAPI("1");
                                    }
                                    // The adapter receives the same listCAMS object, so the flags
                                    // set in these callbacks are what it reads on the next bind.
                                    recyclerView_camsAdapter = new RecyclerView_CamsAdapter(AMC_Mapping_Activity.this, listCAMS, new RecyclerView_CamsAdapter.OnItemCheckListener() {
                                        @Override
                                        public void onItemCheckCam(ListCAM listCAM, int i) {
                                            // Tapping the header checks every row, header
                                            // included. It then replaces the selected collection
                                            // with the whole list (the header is removed later by
                                            // Save) and redraws all rows.
                                            if (listCAM.getAmcCode().equals("00000")) {
                                                for (int j = 0; j < listCAMS.size(); j++) {
                                                    listCAMS.get(j).setChecked(true);
                                                    listCAMS.get(j).setCheckedAPI("0");
                                                }
                                                list_amcCodes_cams.clear();
                                                list_amcCodes_cams.addAll(listCAMS);
                                                recyclerView_camsAdapter.notifyDataSetChanged();
                                            } else {
                                                // Checking one row marks only that row. The header's
                                                // state is not recalculated, even when this tap
                                                // leaves every server row checked.
                                                listCAMS.get(i).setChecked(true);
                                                listCAMS.get(i).setCheckedAPI("0");
                                                list_amcCodes_cams.add(listCAM);
                                            }
                                        }

                                        @Override
                                        public void onItemUncheckcam(ListCAM listCAM, int i) {
                                            // Unchecking the header sets every row's flag to "1",
                                            // empties the selected collection, and redraws so all
                                            // boxes show unchecked.
                                            if (listCAM.getAmcCode().equals("00000")) {
                                                for (int j = 0; j < listCAMS.size(); j++) {
                                                    listCAMS.get(j).setChecked(false);
                                                    listCAMS.get(j).setCheckedAPI("1");
                                                }
                                                list_amcCodes_cams.clear();
                                                recyclerView_camsAdapter.notifyDataSetChanged();
                                            } else {
                                                // List.remove(Object) removes the first entry equal
                                                // to this item. Only the API flag changes here,
                                                // because the adapter has already turned the box
                                                // off.
                                                list_amcCodes_cams.remove(listCAM);
                                                listCAMS.get(i).setCheckedAPI("1");
                                            }
                                        }
                                    });
                                    // The adapter is attached only when the server sent a
                                    // non-empty CAMS list. Without one, this RecyclerView has no
                                    // adapter and shows nothing.
                                    recyclerView_cams.setAdapter(recyclerView_camsAdapter);
                                }
                            }

                            // KARVY LIST
                            if (amc_pojos_arraOfresponse.get(0).getListKarvy()!=null&&amc_pojos_arraOfresponse.get(0).getListKarvy().size()!=0) {
                                // Karvy follows the same steps as CAMS. Here the selected
                                // collection is seeded before the size check, which is always true
                                // because the header is already in the list.
                                listKarvies.addAll(amc_pojos_arraOfresponse.get(0).getListKarvy());

                                for (int i=0;i<listKarvies.size();i++) {
                                    if (listKarvies.get(i).getCheckedAPI().equals("0")) {
                                        list_amcCodes_karvy.add(listKarvies.get(i));
                                    }
                                }

                                if (listKarvies.size()>0) {
                                    for (int i = 0; i < listKarvies.size(); i++) {
                                        if (listKarvies.get(i).getCheckedAPI().equals("0")) {
                                            listSelectionFlagKarvy.add(listKarvies.get(i).getCheckedAPI());
                                        }
                                    }
                                    Log.e("Karvy Size ", String.valueOf(listKarvies.size()));
                                    Log.e("Selected Karvy Size ", String.valueOf(listSelectionFlagKarvy.size()));

                                    // Same header rule as CAMS: checked only when every row except
                                    // one is flagged "0".
                                    if ((listKarvies.size() - 1) == listSelectionFlagKarvy.size()) {
                                        listKarvies.get(0).setChecked(true);
                                        listKarvies.get(0).setCheckedAPI("0");
                                    } else {
                                        listKarvies.get(0).setChecked(false);
                                        listKarvies.get(0).setCheckedAPI("1");
                                    }

                                    // These callbacks mirror the CAMS ones. Header taps affect
                                    // every row and the whole selected collection; other taps
                                    // affect one row and one entry.
                                    recyclerView_karvyAdapter = new RecyclerView_KarvyAdapter(AMC_Mapping_Activity.this, listKarvies, new RecyclerView_KarvyAdapter.OnItemCheckListener() {
                                        @Override
                                        public void onItemCheck(ListKarvy listKarvy, int i) {
                                            if (listKarvy.getAmcCode().equals("00000")) {
                                                for (int j = 0; j < listKarvies.size(); j++) {
                                                    listKarvies.get(j).setChecked(true);
                                                    listKarvies.get(j).setCheckedAPI("0");
                                                }
                                                list_amcCodes_karvy.clear();
                                                list_amcCodes_karvy.addAll(listKarvies);
                                                recyclerView_karvyAdapter.notifyDataSetChanged();
                                            } else {
                                                // Here the item is added before its flags are set.
                                                // The order has no effect, since the collection
                                                // holds the item object itself.
                                                list_amcCodes_karvy.add(listKarvy);
                                                listKarvies.get(i).setChecked(true);
                                                listKarvies.get(i).setCheckedAPI("0");
                                            }
                                        }

                                        @Override
                                        public void onItemUncheck(ListKarvy listKarvy, int i) {
                                            if (listKarvy.getAmcCode().equals("00000")) {
                                                for (int j = 0; j < listKarvies.size(); j++) {
                                                    listKarvies.get(j).setChecked(false);
                                                    listKarvies.get(j).setCheckedAPI("1");
                                                }
                                                list_amcCodes_karvy.clear();
                                                recyclerView_karvyAdapter.notifyDataSetChanged();
                                            } else {
                                                list_amcCodes_karvy.remove(listKarvy);
                                                listKarvies.get(i).setCheckedAPI("1");
                                            }
                                        }
                                    });
                                    recyclerView_karvy.setAdapter(recyclerView_karvyAdapter);
                                }
                            }

                            // FRANKLIN LIST
                            if (amc_pojos_arraOfresponse.get(0).getListFranklin()!=null&&amc_pojos_arraOfresponse.get(0).getListFranklin().size()!=0) {
                                // Franklin follows the same steps as Karvy: append the server
                                // items after the header, then seed the selected collection from
                                // rows flagged "0".
                                listFranklins.addAll(amc_pojos_arraOfresponse.get(0).getListFranklin());
                                for (int i=0;i<listFranklins.size();i++) {
                                    if (listFranklins.get(i).getCheckedAPI().equals("0")) {
                                        list_amcCodes_franklin.add(listFranklins.get(i));
                                    }
                                }

                                if (listFranklins.size() > 0) {
                                    for (int i = 0; i < listFranklins.size(); i++) {
                                        if (listFranklins.get(i).getCheckedAPI().equals("0")) {
                                            listSelectionFlagFranklin.add(listFranklins.get(i).getCheckedAPI());
                                        }
                                    }
                                    Log.e("Franklin Size ", String.valueOf(listFranklins.size()));
                                    Log.e("Selected Franklin Size ", String.valueOf(listSelectionFlagFranklin.size()));

                                    // Same header rule as the other groups: total rows minus one,
                                    // compared with the count of "0" rows.
                                    if ((listFranklins.size() - 1) == listSelectionFlagFranklin.size()) {
                                        listFranklins.get(0).setChecked(true);
                                        listFranklins.get(0).setCheckedAPI("0");
                                    } else {
                                        listFranklins.get(0).setChecked(false);
                                        listFranklins.get(0).setCheckedAPI("1");
                                    }

                                    // Same check/uncheck handling as the other groups, applied to
                                    // listFranklins and the Franklin selected collection.
                                    recyclerView_franklinAdapter = new RecyclerView_FranklinAdapter(AMC_Mapping_Activity.this, listFranklins, new RecyclerView_FranklinAdapter.OnItemCheckListener() {
                                        @Override
                                        public void onItemCheck(ListFranklin listFranklin, int i) {
                                            if (listFranklin.getAmcCode().equals("00000")) {
                                                for (int j = 0; j < listFranklins.size(); j++) {
                                                    listFranklins.get(j).setChecked(true);
                                                    listFranklins.get(j).setCheckedAPI("0");
                                                }
                                                list_amcCodes_franklin.clear();
                                                list_amcCodes_franklin.addAll(listFranklins);
                                                recyclerView_franklinAdapter.notifyDataSetChanged();
                                            } else {
                                                list_amcCodes_franklin.add(listFranklin);
                                                listFranklins.get(i).setChecked(true);
                                                listFranklins.get(i).setCheckedAPI("0");
                                            }
                                        }

                                        @Override
                                        public void onItemUncheck(ListFranklin listFranklin, int i) {
                                            if (listFranklin.getAmcCode().equals("00000")) {
                                                for (int j = 0; j < listFranklins.size(); j++) {
                                                    listFranklins.get(j).setChecked(false);
                                                    listFranklins.get(j).setCheckedAPI("1");
                                                }
                                                list_amcCodes_franklin.clear();
                                                recyclerView_franklinAdapter.notifyDataSetChanged();
                                            } else {
                                                listFranklins.get(i).setCheckedAPI("1");
                                                list_amcCodes_franklin.remove(listFranklin);
                                            }
                                        }
                                    });
                                    recyclerView_franklin.setAdapter(recyclerView_franklinAdapter);
                                }
                            }

                            // SUNDARAM LIST
                            if (amc_pojos_arraOfresponse.get(0).getListSundaram()!=null&&amc_pojos_arraOfresponse.get(0).getListSundaram().size()!=0) {
                                // Sundaram follows the same steps. Its display list was created
                                // without a clear call, which makes no difference because it is
                                // new.
                                listSundarams.addAll(amc_pojos_arraOfresponse.get(0).getListSundaram());
                                for (int i=0;i<listSundarams.size();i++) {
                                    if (listSundarams.get(i).getCheckedAPI().equals("0")) {
                                        list_amcCodes_sundaram.add(listSundarams.get(i));
                                    }
                                }

                                if (listSundarams.size() > 0) {
                                    for (int i = 0; i < listSundarams.size(); i++) {
                                        if (listSundarams.get(i).getCheckedAPI().equals("0")) {
                                            listSelectionFlagSundaram.add(listSundarams.get(i).getCheckedAPI());
                                        }
                                    }
                                    Log.e("Sundaram Size ", String.valueOf(listSundarams.size()));
                                    Log.e("Selected Sundaram Size ", String.valueOf(listSelectionFlagSundaram.size()));

                                    // Same header rule as the other groups, applied to the
                                    // Sundaram rows.
                                    if ((listSundarams.size() - 1) == listSelectionFlagSundaram.size()) {
                                        listSundarams.get(0).setChecked(true);
                                        listSundarams.get(0).setCheckedAPI("0");
                                    } else {
                                        listSundarams.get(0).setChecked(false);
                                        listSundarams.get(0).setCheckedAPI("1");
                                    }

                                    // Same check/uncheck handling as the other groups, applied to
                                    // listSundarams and the Sundaram selected collection.
                                    recyclerView_sundaramAdapter = new RecyclerView_SundaramAdapter(AMC_Mapping_Activity.this, listSundarams, new RecyclerView_SundaramAdapter.OnItemCheckListener() {
                                        @Override
                                        public void onItemCheck(ListSundaram listSundaram, int i) {
                                            if (listSundaram.getAmcCode().equals("00000")) {
                                                for (int j = 0; j < listSundarams.size(); j++) {
                                                    listSundarams.get(j).setChecked(true);
                                                    listSundarams.get(j).setCheckedAPI("0");
                                                }
                                                list_amcCodes_sundaram.clear();
                                                list_amcCodes_sundaram.addAll(listSundarams);
                                                recyclerView_sundaramAdapter.notifyDataSetChanged();
                                            } else {
                                                list_amcCodes_sundaram.add(listSundaram);
                                                listSundarams.get(i).setChecked(true);
                                                listSundarams.get(i).setCheckedAPI("0");
                                            }
                                        }

                                        @Override
                                        public void onItemUncheck(ListSundaram listSundaram, int i) {
                                            if (listSundaram.getAmcCode().equals("00000")) {
                                                for (int j = 0; j < listSundarams.size(); j++) {
                                                    listSundarams.get(j).setChecked(false);
                                                    listSundarams.get(j).setCheckedAPI("1");
                                                }
                                                list_amcCodes_sundaram.clear();
                                                recyclerView_sundaramAdapter.notifyDataSetChanged();
                                            } else {
                                                listSundarams.get(i).setCheckedAPI("1");
                                                list_amcCodes_sundaram.remove(listSundaram);
                                            }
                                        }
                                    });
                                    recyclerView_sundaram.setAdapter(recyclerView_sundaramAdapter);
                                }
                            }
                        }
                        else {
                            // The flag was "0" but the response array was empty, so no group can
                            // be built.
                            relative_no_record.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        // Any flag other than "0" is shown as having no records.
                        relative_no_record.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Exceptions here are only printed. Examples are a null body on an HTTP error,
                    // or a null checkedAPI reaching equals. The dialog is already gone and no
                    // panel is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AMC_Pojo> call, Throwable t) {
                // On a transport failure the dialog is dismissed and nothing else is shown;
                // neither panel becomes visible.
                t.printStackTrace();
                pDialog.dismiss();
            }
        });
    }

    /**
     * Display lists that back the four adapters, each with the header at index 0. The adapters
     * hold these same objects.
     */
    List<ListCAM>listCAMS;
    RecyclerView recyclerView_cams,recyclerView_karvy,recyclerView_franklin,recyclerView_sundaram;
    List<ListSundaram>listSundarams;
    List<ListFranklin>listFranklins;
    List<ListKarvy>listKarvies;
    /**
     * Filled during loading with one "0" string per row flagged "0". Only their sizes are read, to
     * set each header's initial state.
     */
    List<String>listSelectionFlagCAMS;
    List<String>listSelectionFlagKarvy;
    List<String>listSelectionFlagFranklin;
    List<String>listSelectionFlagSundaram;


    /**
     * Applies the theme helper's colours to the icons, title text and both buttons, sets the title
     * size through px2sp, colours the status bar, and overrides fonts for every view under the
     * root layout.
     */
    private void setAppTheme() {
        textView_toolbarHeader.setTextSize(appThemeManager.px2sp(this,50));
        appThemeManager.setIconColor(imageView_BackArrow);
        appThemeManager.setIconColor(imageView_downArrowcams);
        appThemeManager.setIconColor(imageView_downArrowkarvy);
        appThemeManager.setIconColor(imageView_downArrowfranklin);
        appThemeManager.setIconColor(imageView_downArrowsundaram);
        appThemeManager.setTextViewColor(textView_toolbarHeader);
        appThemeManager.setButtonColor(btn_save_amc);
        appThemeManager.setButtonColor(btn_retry);
        appThemeManager.setstatusBarColor(this);
        Constant_class.overrideFonts(this,linear_amc_mapping);
    }

    /**
     * A static nested adapter holds no implicit reference to the activity; it gets the context,
     * list and listener through its constructor. Its ViewHolder is an inner class so it can use
     * this adapter's context and theme helper.
     */
    private static class RecyclerView_CamsAdapter extends RecyclerView.Adapter<RecyclerView_CamsAdapter.ViewHolder> {
        Context context;
        @NonNull private OnItemCheckListener onItemClick;
        List<ListCAM>listCAMS;
        AppThemeManager appThemeManager;
        /**
         * Keeps the caller's list reference rather than a copy, so the activity's edits are what
         * this adapter displays.
         */
        public RecyclerView_CamsAdapter(Context context, List<ListCAM> listCAMS, OnItemCheckListener onItemCheckListener) {
            this.context = context;
            this.listCAMS = listCAMS;
            this.onItemClick = onItemCheckListener;
            appThemeManager = new AppThemeManager(context,"");
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_cams_item,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // A row's checkbox is set only from checkedAPI. The pojo's checked field, which the
            // activity also sets, is not read here.
            if (listCAMS.get(position).getCheckedAPI().equals("0")) {
                holder.checkBox_selectScheme.setChecked(true);
            }
            else {
                holder.checkBox_selectScheme.setChecked(false);
            }
            holder.textView_amcName.setText(listCAMS.get(position).getAMC());
            // The item and position are captured at bind time and passed to the listener when the
            // row is tapped.
            if (holder instanceof ViewHolder) {
                ListCAM currentItem = listCAMS.get(position);
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checkbox itself is not clickable, so the row click flips it by hand.
                        // The new state then decides whether the check or the uncheck callback
                        // runs.
                        holder.checkBox_selectScheme.setChecked(!holder.checkBox_selectScheme.isChecked());  // reverse the current checkbox state..
                        if (holder.checkBox_selectScheme.isChecked()) onItemClick.onItemCheckCam(currentItem,position);
                        else onItemClick.onItemUncheckcam(currentItem,position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // One row per list entry, including the header at index 0.
            return listCAMS.size();
        }
        /**
         * An inner class so it can reach the adapter's context and theme helper while styling each
         * row.
         */
        public class  ViewHolder extends RecyclerView.ViewHolder {
            TextView textView_amcName;
            AppCompatCheckBox checkBox_selectScheme;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textView_amcName = itemView.findViewById(R.id.textView_amcName);
                checkBox_selectScheme = itemView.findViewById(R.id.checkBox_selectScheme);
                Constant_class.setFontFamilyExtraBoldTextView(context,textView_amcName);

                appThemeManager.setCheckBoxColor(checkBox_selectScheme);
                // Making the checkbox non-clickable lets taps reach the row's listener. Otherwise
                // the box could toggle on its own without the activity being told.
                checkBox_selectScheme.setClickable(false);
            }
            public void setOnClickListener(View.OnClickListener onClickListener) {
                itemView.setOnClickListener(onClickListener);
            }
        }
        /**
         * Contract with the activity: the check method runs after the box turns on and the uncheck
         * method after it turns off, each given the bound item and its position.
         */
        interface OnItemCheckListener {
            void onItemCheckCam(ListCAM listCAM, int position);
            void onItemUncheckcam(ListCAM listCAM, int position);
        }
    }

    /**
     * Franklin adapter, built like the CAMS one. Its listener methods are named onItemCheck and
     * onItemUncheck.
     */
    private static class RecyclerView_FranklinAdapter extends RecyclerView.Adapter<RecyclerView_FranklinAdapter.ViewHolder> {
        Context context;
        @NonNull private OnItemCheckListener onItemClick;
        List<ListFranklin>listFranklin;
        AppThemeManager appThemeManager;
        public RecyclerView_FranklinAdapter(Context context, List<ListFranklin> listFranklins, OnItemCheckListener onItemCheckListener) {
            this.context = context;
            this.listFranklin = listFranklins;
            this.onItemClick = onItemCheckListener;
            appThemeManager = new AppThemeManager(context,"");
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_franklin_item,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.textView_amcName.setText(listFranklin.get(position).getAMC());
            // Checkbox state comes from checkedAPI alone, so a rebind after notifyDataSetChanged
            // shows what the activity set.
            if (listFranklin.get(position).getCheckedAPI().equals("0")) {
                holder.checkBox_selectScheme.setChecked(true);
            }
            else {
                holder.checkBox_selectScheme.setChecked(false);
            }
            if (holder instanceof ViewHolder) {
                ListFranklin currentItemKarvy = listFranklin.get(position);
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flip happens here, before the callback, because the row's checkbox
                        // cannot receive the tap itself.
                        holder.checkBox_selectScheme.setChecked(!holder.checkBox_selectScheme.isChecked());
                        if (holder.checkBox_selectScheme.isChecked()) onItemClick.onItemCheck(currentItemKarvy,position);
                        else onItemClick.onItemUncheck(currentItemKarvy, position);
                        }
                });
            }
        }
        @Override
        public int getItemCount() {
            return listFranklin.size();
        }
        public class  ViewHolder extends RecyclerView.ViewHolder {
            TextView textView_amcName;
            AppCompatCheckBox checkBox_selectScheme;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textView_amcName = itemView.findViewById(R.id.textView_amcName);
                checkBox_selectScheme = itemView.findViewById(R.id.checkBox_selectScheme);
                // Not clickable, so a tap on the box reaches the row listener set in
                // onBindViewHolder.
                checkBox_selectScheme.setClickable(false);
                Constant_class.setFontFamilyExtraBoldTextView(context,textView_amcName);
                appThemeManager.setCheckBoxColor(checkBox_selectScheme);
            }
            public void setOnClickListener(View.OnClickListener onClickListener) {
                itemView.setOnClickListener(onClickListener);
            }
        }
        interface OnItemCheckListener {
            void onItemCheck(ListFranklin listFranklin,int position);
            void onItemUncheck(ListFranklin listFranklin,int position);
        }
    }

    /**
     * Karvy adapter, built like the Franklin one. It reads and displays the activity's listKarvies
     * directly.
     */
    private static class RecyclerView_KarvyAdapter extends RecyclerView.Adapter<RecyclerView_KarvyAdapter.ViewHolder> {
        Context context;
        @NonNull private OnItemCheckListener onItemClick;
        List<ListKarvy> listKarvies;
        AppThemeManager appThemeManager;
        public RecyclerView_KarvyAdapter(Context context, List<ListKarvy> listKarvies, OnItemCheckListener onItemCheckListener) {
            this.context = context;
            this.listKarvies = listKarvies;
            this.onItemClick = onItemCheckListener;
            appThemeManager = new AppThemeManager(context,"");
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_karvy_item,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.textView_amcName.setText(listKarvies.get(position).getAMC());
            // As in the other adapters, only a checkedAPI of "0" shows the box as checked; any
            // other value shows it unchecked.
            if (listKarvies.get(position).getCheckedAPI().equals("0")) {
                holder.checkBox_selectScheme.setChecked(true);
            }
            else {
                holder.checkBox_selectScheme.setChecked(false);
            }
            if (holder instanceof ViewHolder) {
                ListKarvy currentItemKarvy = listKarvies.get(position);
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggled box state selects the callback. A tap on a checked row
                        // therefore always goes to onItemUncheck.
                        holder.checkBox_selectScheme.setChecked(!holder.checkBox_selectScheme.isChecked());
                        if (holder.checkBox_selectScheme.isChecked()) onItemClick.onItemCheck(currentItemKarvy,position);
                        else onItemClick.onItemUncheck(currentItemKarvy, position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return listKarvies.size();
        }
        public class  ViewHolder extends RecyclerView.ViewHolder {
            TextView textView_amcName;
            AppCompatCheckBox checkBox_selectScheme;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textView_amcName = itemView.findViewById(R.id.textView_amcName);
                checkBox_selectScheme = itemView.findViewById(R.id.checkBox_selectScheme);
                Constant_class.setFontFamilyExtraBoldTextView(context,textView_amcName);
                // Not clickable, so taps are handled only by the row listener and always reach the
                // activity.
                checkBox_selectScheme.setClickable(false);
                appThemeManager.setCheckBoxColor(checkBox_selectScheme);
            }
            public void setOnClickListener(View.OnClickListener onClickListener) {
                itemView.setOnClickListener(onClickListener);
            }
        }
        interface OnItemCheckListener {
            void onItemCheck(ListKarvy listKarvy,int position);
            void onItemUncheck(ListKarvy listKarvy,int position);
        }
    }

    /**
     * Sundaram adapter, built like the others. Its fields are declared after the ViewHolder class,
     * which Java allows; the constructor assigns them before any bind can read them.
     */
    private static class RecyclerView_SundaramAdapter extends RecyclerView.Adapter<RecyclerView_SundaramAdapter.ViewHolder> {
        Context context;
        public RecyclerView_SundaramAdapter(Context context, List<ListSundaram> listSundarams, OnItemCheckListener onItemCheckListener) {
            this.context = context;
            this.listSundarams = listSundarams;
            this.onItemClick = onItemCheckListener;
            appThemeManager = new AppThemeManager(context,"");
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_sundaram_item,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The name comes from getAMC; for the header row that is "Select All".
            holder.textView_amcName.setText(listSundarams.get(position).getAMC());
            if (listSundarams.get(position).getCheckedAPI().equals("0")) {
                holder.checkBox_selectScheme.setChecked(true);
            }
            else {
                holder.checkBox_selectScheme.setChecked(false);
            }
            if (holder instanceof ViewHolder) {
                ListSundaram currentItemsundaram = listSundarams.get(position);

                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The box is flipped first, then its new state chooses between the check
                        // and uncheck callbacks, matching the other three adapters.
                        holder.checkBox_selectScheme.setChecked(!holder.checkBox_selectScheme.isChecked());
                        if (holder.checkBox_selectScheme.isChecked()) onItemClick.onItemCheck(currentItemsundaram,position);
                        else onItemClick.onItemUncheck(currentItemsundaram, position);
                    }
                });
            }
        }
        @Override
        public int getItemCount() {
            return listSundarams.size();
        }
        public class  ViewHolder extends RecyclerView.ViewHolder {
            TextView textView_amcName;
            AppCompatCheckBox checkBox_selectScheme;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textView_amcName = itemView.findViewById(R.id.textView_amcName);
                checkBox_selectScheme = itemView.findViewById(R.id.checkBox_selectScheme);
                // Not clickable, so the tap reaches the row listener instead of toggling the box
                // by itself.
                checkBox_selectScheme.setClickable(false);
                Constant_class.setFontFamilyExtraBoldTextView(context,textView_amcName);
                appThemeManager.setCheckBoxColor(checkBox_selectScheme);
            }
            public void setOnClickListener(View.OnClickListener onClickListener) {
                itemView.setOnClickListener(onClickListener);
            }
        }
        /**
         * The same list object the activity edits in its Sundaram callbacks.
         */
        List<ListSundaram>listSundarams;
        @NonNull private OnItemCheckListener onItemClick;
        AppThemeManager appThemeManager;
        /**
         * Same contract as the Karvy and Franklin listeners, typed to ListSundaram.
         */
        interface OnItemCheckListener {
            void onItemCheck(ListSundaram listSundaram,int position);
            void onItemUncheck(ListSundaram listSundaram,int position);
        }
    }
}
