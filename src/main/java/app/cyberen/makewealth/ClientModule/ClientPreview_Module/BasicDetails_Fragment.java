/*
 * Shows a client's stored basic details (gender, date of birth, three address lines, pin code,
 * city, state and nominee data) in a themed form. onCreateView binds the views and styles them,
 * then runs three asynchronous Retrofit calls in a fixed chain: getStateMasters, then
 * getNomineeMaster, then getClientData. Each step is started only from the previous step's success
 * path. The state and nominee lookup lists loaded by the first two steps are kept in fields, and
 * setData later reads them to turn codes and ids from the client record into display names. All
 * steps share the pDialog progress field, and every transport failure reveals the no-internet
 * panel, whose retry button restarts the chain from the first step.
 */
package app.cyberen.makewealth.ClientModule.ClientPreview_Module;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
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
import app.cyberen.makewealth.Pojo_Class.Masters_Entity_Pojo;
import app.cyberen.makewealth.Pojo_Class.NomineeEntity;
import app.cyberen.makewealth.Pojo_Class.StateEntity;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;
import app.cyberen.makewealth.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BasicDetails_Fragment extends Fragment {

    /**
     * Floating labels above each field; setData makes a label VISIBLE once its field holds text
     * and INVISIBLE otherwise, so an empty field shows no label.
     */
    TextView textView_genderMale, textView_genderFemale, text_user_dob_hint, text_useraddress_hint, text_useraddresstwo_hint,
            text_useraddressthree_hint, text_userpinCode_hint, text_userCity_hint, text_userState_hint, text_userNomName_hint,
            text_userNomDob_hint, text_userNomPan_hint, text_userNomGuardian_hint, text_userNomRelationship_hint, textView_genderText;
    /**
     * Wrappers whose colour setData sets through Utils.setInputTextLayoutColor: the theme colour
     * from appThemeManager when the field is filled, gray otherwise.
     */
    TextInputLayout text_input_dob, text_input_useraddress, text_input_useraddresstwo, text_input_useraddressthree, text_input_userpinCode,
            text_input_userCity, text_input_userState, text_input_userNomName, text_input_userNomDob, text_input_userNomPan,
            text_input_userNomGuardian, text_input_userNomRelationship;

    /**
     * Display fields that setData fills from the first client record; nothing in this class reads
     * their text back except the length checks that choose label visibility.
     */
    EditText edtText_userdob, edtText_useraddress, edtText_useraddresstwo, edtText_useraddressthree, edtText_userpinCode,
            edtText_userCity, edtText_userState, edtText_userNomName, edtText_userNomDob, edtText_userNomPan, edtText_userNomGuardian,
            edtText_userNomRelationship;
    /**
     * Row containers: setAppTheme gives each field row the same margins, and setData toggles the
     * nominee block and switches between the PAN row and the guardian row.
     */
    LinearLayout linear_view, linear_layout_nomineeDetails, linear_layout_nomineepannumber, linear_layout_nomineeGuardianName,
            linear_dob, linear_address_one, linear_address_two, linear_address_three, linear_pin_code, linear_city,
            linear_state, linear_layout_nomineename, linear_layout_nomineedob, linar_layout_relationship;

    /**
     * Reassigned from Constant_class before every request rather than built once.
     */
    RetrofitInterface retrofitInterface;
    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;
    /**
     * Holds the client records returned by getClientData; setData reads only index 0.
     */
    List<GetClientDetails_ArrayOfResponse> detailsArrayOfResponseList;
    /**
     * state_Name and state_id are parallel lists built in the same loop, so index i of each
     * describes the same state; nominee_type and nominee_id pair up the same way for
     * relationships.
     */
    ArrayList<String> state_Name, state_id, nominee_type, nominee_id;
    /**
     * Assigned the server's state list; setData searches it to turn the client's state code into a
     * state name, so it must be loaded before setData runs.
     */
    List<StateEntity> stateEntityList;
    /**
     * Assigned the server's relationship list; setData searches it by relationship id to show the
     * relationship name.
     */
    List<NomineeEntity> nomineeEntityList;
    Button btn_retry;
    RelativeLayout relative_no_internet;
    /**
     * Shared by all three steps. Each step replaces it with a new dialog only after the previous
     * step's callback has dismissed it, so each callback's dismiss closes the dialog its own step
     * opened.
     */
    Dialog pDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created before any request because getClientData reads the client id from this session
        // object.
        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(), "");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.basicdetails_fragment, container, false);

        textView_genderMale = (TextView) view.findViewById(R.id.textView_genderMale);
        textView_genderFemale = (TextView) view.findViewById(R.id.textView_genderFemale);
        text_user_dob_hint = (TextView) view.findViewById(R.id.text_user_dob_hint);
        text_useraddress_hint = (TextView) view.findViewById(R.id.text_useraddress_hint);
        text_useraddresstwo_hint = (TextView) view.findViewById(R.id.text_useraddresstwo_hint);
        text_useraddressthree_hint = (TextView) view.findViewById(R.id.text_useraddressthree_hint);
        text_userpinCode_hint = (TextView) view.findViewById(R.id.text_userpinCode_hint);
        text_userCity_hint = (TextView) view.findViewById(R.id.text_userCity_hint);
        text_userState_hint = (TextView) view.findViewById(R.id.text_userState_hint);
        text_userNomName_hint = (TextView) view.findViewById(R.id.text_userNomName_hint);
        text_userNomDob_hint = (TextView) view.findViewById(R.id.text_userNomDob_hint);
        text_userNomPan_hint = (TextView) view.findViewById(R.id.text_userNomPan_hint);
        text_userNomGuardian_hint = (TextView) view.findViewById(R.id.text_userNomGuardian_hint);
        text_userNomRelationship_hint = (TextView) view.findViewById(R.id.text_userNomRelationship_hint);
        textView_genderText = view.findViewById(R.id.textView_genderText);

        text_input_dob = (TextInputLayout) view.findViewById(R.id.text_input_dob);
        text_input_useraddress = (TextInputLayout) view.findViewById(R.id.text_input_useraddress);
        text_input_useraddresstwo = (TextInputLayout) view.findViewById(R.id.text_input_useraddresstwo);
        text_input_useraddressthree = (TextInputLayout) view.findViewById(R.id.text_input_useraddressthree);
        text_input_userpinCode = (TextInputLayout) view.findViewById(R.id.text_input_userpinCode);
        text_input_userCity = (TextInputLayout) view.findViewById(R.id.text_input_userCity);
        text_input_userState = (TextInputLayout) view.findViewById(R.id.text_input_userState);
        text_input_userNomName = (TextInputLayout) view.findViewById(R.id.text_input_userNomName);
        text_input_userNomDob = (TextInputLayout) view.findViewById(R.id.text_input_userNomDob);
        text_input_userNomPan = (TextInputLayout) view.findViewById(R.id.text_input_userNomPan);
        text_input_userNomGuardian = (TextInputLayout) view.findViewById(R.id.text_input_userNomGuardian);
        text_input_userNomRelationship = (TextInputLayout) view.findViewById(R.id.text_input_userNomRelationship);

        edtText_userdob = (EditText) view.findViewById(R.id.edtText_userdob);
        edtText_useraddress = (EditText) view.findViewById(R.id.edtText_useraddress);
        edtText_useraddresstwo = (EditText) view.findViewById(R.id.edtText_useraddresstwo);
        edtText_useraddressthree = (EditText) view.findViewById(R.id.edtText_useraddressthree);
        edtText_userpinCode = (EditText) view.findViewById(R.id.edtText_userpinCode);
        edtText_userCity = (EditText) view.findViewById(R.id.edtText_userCity);
        edtText_userState = (EditText) view.findViewById(R.id.edtText_userState);
        edtText_userNomName = (EditText) view.findViewById(R.id.edtText_userNomName);
        edtText_userNomDob = (EditText) view.findViewById(R.id.edtText_userNomDob);
        edtText_userNomPan = (EditText) view.findViewById(R.id.edtText_userNomPan);
        edtText_userNomGuardian = (EditText) view.findViewById(R.id.edtText_userNomGuardian);
        edtText_userNomRelationship = (EditText) view.findViewById(R.id.edtText_userNomRelationship);

        linear_view = (LinearLayout) view.findViewById(R.id.linear_view);
        linear_layout_nomineeDetails = (LinearLayout) view.findViewById(R.id.linear_layout_nomineeDetails);
        linear_layout_nomineepannumber = (LinearLayout) view.findViewById(R.id.linear_layout_nomineepannumber);
        linear_layout_nomineeGuardianName = (LinearLayout) view.findViewById(R.id.linear_layout_nomineeGuardianName);
        linear_dob = (LinearLayout) view.findViewById(R.id.linear_dob);
        linear_address_one = (LinearLayout) view.findViewById(R.id.linear_address_one);
        linear_address_two = (LinearLayout) view.findViewById(R.id.linear_address_two);
        linear_address_three = (LinearLayout) view.findViewById(R.id.linear_address_three);
        linear_pin_code = (LinearLayout) view.findViewById(R.id.linear_pin_code);
        linear_city = (LinearLayout) view.findViewById(R.id.linear_city);
        linear_state = (LinearLayout) view.findViewById(R.id.linear_state);
        linear_layout_nomineename = (LinearLayout) view.findViewById(R.id.linear_layout_nomineename);
        linear_layout_nomineedob = (LinearLayout) view.findViewById(R.id.linear_layout_nomineedob);
        linar_layout_relationship = (LinearLayout) view.findViewById(R.id.linar_layout_relationship);
        btn_retry = view.findViewById(R.id.btn_retry);
        relative_no_internet = view.findViewById(R.id.relative_no_internet);
        // Called only after every findViewById above, because setAppTheme dereferences these
        // fields and would throw on any that are still null.
        setAppTheme();
        // The load chain starts only when a network is available at creation; otherwise the
        // no-internet panel is shown, and its retry button starts the chain again.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked again at the moment of the tap. If the device is still
                // offline, the click does nothing and the panel stays visible.
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    relative_no_internet.setVisibility(View.GONE);
                    getStateMasters();
                }
            }
        });
        if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
            getStateMasters();
        } else {
            relative_no_internet.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Applies the theme colour to the retry button and the gender label, sets text sizes from
     * appThemeManager.px2sp (36 for the two gender views, 26 for every floating label), gives each
     * field row margins of 126, 56, 56, 56, and then applies the shared font override to the whole
     * content container.
     */
    private void setAppTheme() {
        appThemeManager.setButtonColor(btn_retry);
        appThemeManager.setTextViewColor(textView_genderText);
        textView_genderMale.setTextSize(appThemeManager.px2sp(getContext(), 36));
        textView_genderFemale.setTextSize(appThemeManager.px2sp(getContext(), 36));
        text_user_dob_hint.setTextSize(appThemeManager.px2sp(getContext(), 26));
        text_useraddress_hint.setTextSize(appThemeManager.px2sp(getContext(), 26));
        text_useraddresstwo_hint.setTextSize(appThemeManager.px2sp(getContext(), 26));
        text_useraddressthree_hint.setTextSize(appThemeManager.px2sp(getContext(), 26));
        text_userpinCode_hint.setTextSize(appThemeManager.px2sp(getContext(), 26));
        text_userCity_hint.setTextSize(appThemeManager.px2sp(getContext(), 26));
        text_userState_hint.setTextSize(appThemeManager.px2sp(getContext(), 26));
        text_userNomName_hint.setTextSize(appThemeManager.px2sp(getContext(), 26));
        text_userNomDob_hint.setTextSize(appThemeManager.px2sp(getContext(), 26));
        text_userNomPan_hint.setTextSize(appThemeManager.px2sp(getContext(), 26));
        text_userNomGuardian_hint.setTextSize(appThemeManager.px2sp(getContext(), 26));
        text_userNomRelationship_hint.setTextSize(appThemeManager.px2sp(getContext(), 26));


        //Set margin for the field rows
        appThemeManager.SetLinearMargin(linear_layout_nomineepannumber, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_layout_nomineeGuardianName, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_dob, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_address_one, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_address_two, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_address_three, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_pin_code, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_city, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_state, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_layout_nomineename, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_layout_nomineedob, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linar_layout_relationship, 126, 56, 56, 56);


        // Runs last, on linear_view, so it reaches the labels whose sizes were just set.
        Constant_class.overrideFonts(getContext(), linear_view);

    }

    /**
     * First step of the load chain started from onCreateView. Only a verification flag of "0" with
     * at least one state moves on to getNomineeMaster. Any other outcome shows a snackbar or the
     * no-internet panel, and the client data is never requested.
     */
    private void getStateMasters() {
        // Not cancelable, so back presses and outside taps cannot close the spinner. The
        // callback's dismiss is the only path that removes it. The transparent window background
        // leaves only the progress layout visible.
        pDialog = new Dialog(getContext());
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        // The call runs in the background; the next step starts only from inside onResponse below,
        // which is what keeps the three requests in order.
        retrofitInterface.getMasterDropdowns().enqueue(new Callback<Masters_Entity_Pojo>() {
            @Override
            public void onResponse(Call<Masters_Entity_Pojo> call, Response<Masters_Entity_Pojo> response) {
                // Dismissed before any branch, so success, a failed flag, an empty list and a
                // caught exception all leave no spinner behind.
                pDialog.dismiss();
                try {
                    // A null body throws here, and the catch shows a snackbar after the dialog
                    // closes.
                    if (response.body().getVerificationFlag().equals("0")) {
                        if (response.body().getStateEntities().size() > 0) {
                            // New lists are created on each successful load, so a retry starts
                            // from empty name and id lists instead of appending duplicates.
                            stateEntityList = new ArrayList<>();
                            state_Name = new ArrayList<>();
                            state_id = new ArrayList<>();
                            stateEntityList.clear();
                            state_Name.clear();
                            state_id.clear();


                            // The field now refers to the response's own list, and the loop below
                            // derives the name and id lists from it in the same order.
                            stateEntityList = response.body().getStateEntities();
                            for (int i = 0; i < stateEntityList.size(); i++) {
                                state_Name.add(stateEntityList.get(i).getStateName());
                                state_id.add(stateEntityList.get(i).getStateCode());
                            }

                            // The nominee step runs only after the state list is stored, because
                            // setData needs both lookups.
                            getNomineeMaster();
                        } else {
                            Constant_class.setSnackBar(linear_view, "Something went wrong.");
                        }
                    } else {
                        Constant_class.setSnackBar(linear_view, "Something went wrong.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Constant_class.setSnackBar(linear_view, "Something went wrong.");
                }
            }

            @Override
            public void onFailure(Call<Masters_Entity_Pojo> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
                relative_no_internet.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Second step of the chain. It requests the same master dropdown endpoint as getStateMasters
     * but keeps the nominee relationship list, and on success with a flag of "0" and at least one
     * entry it starts getClientData. Every other outcome ends the chain with a snackbar, or with
     * the no-internet panel on a transport failure.
     */
    private void getNomineeMaster() {
        pDialog = new Dialog(getContext());
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        retrofitInterface.getMasterDropdowns().enqueue(new Callback<Masters_Entity_Pojo>() {
            @Override
            public void onResponse(Call<Masters_Entity_Pojo> call, Response<Masters_Entity_Pojo> response) {
                pDialog.dismiss();
                try {
                    // The lists are reset before the flag is checked, so after a rejected or empty
                    // response they are left empty rather than holding data from an earlier load.
                    nomineeEntityList = new ArrayList<>();
                    nominee_type = new ArrayList<>();
                    nominee_id = new ArrayList<>();
                    nomineeEntityList.clear();
                    nominee_type.clear();
                    nominee_id.clear();

                    if (response.body().getVerificationFlag().equals("0")) {
                        if (response.body().getNomineeEntities().size() > 0) {
                            nomineeEntityList = response.body().getNomineeEntities();

                            for (int i = 0; i < nomineeEntityList.size(); i++) {
                                nominee_type.add(nomineeEntityList.get(i).getRelationship());
                                // Ids are stored as strings; for example, relationship id 3
                                // becomes "3".
                                nominee_id.add(String.valueOf(nomineeEntityList.get(i).getRelationshipId()));
                            }

                            // Reached only after nomineeEntityList is filled, which setData's
                            // relationship lookup depends on.
                            getClientData();
                        } else {
                            Constant_class.setSnackBar(linear_view, "Something went wrong.");
                        }
                    } else {
                        Constant_class.setSnackBar(linear_view, "Something went wrong.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Constant_class.setSnackBar(linear_view, "Something went wrong.");
                }
            }

            @Override
            public void onFailure(Call<Masters_Entity_Pojo> call, Throwable t) {
                pDialog.dismiss();
                t.printStackTrace();
                relative_no_internet.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Final step. It rechecks connectivity after opening its spinner, fetches the record for the
     * client id held in the session, and passes it to setData. If the device is offline, it closes
     * the spinner at once and shows the no-internet panel without making a request.
     */
    private void getClientData() {
        pDialog = new Dialog(getContext());
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();


        if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
            retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
            // The request is keyed by the client id returned from
            // SessionManager_Module.GetClientBasicInfoID.
            retrofitInterface.getClientDetails(sessionManager_module.GetClientBasicInfoID()).enqueue(new Callback<GetClientDetails_Response>() {

                @Override
                public void onResponse(Call<GetClientDetails_Response> call, Response<GetClientDetails_Response> response) {
                    pDialog.dismiss();
                    try {
                        // With an empty result list, nothing happens: no snackbar is shown and the
                        // fields keep their layout defaults. A null body throws here, and the
                        // catch shows the snackbar.
                        if (response.body().getArrayOfResponse().size() > 0) {
                            detailsArrayOfResponseList = new ArrayList<>();
                            detailsArrayOfResponseList.clear();
                            detailsArrayOfResponseList = response.body().getArrayOfResponse();
                            // setData runs inside this try block, so any exception it raises, such
                            // as a null field value or a short date string, is caught here and
                            // shown as a snackbar. Fields filled before the failure keep their new
                            // values.
                            setData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Constant_class.setSnackBar(linear_view, "Something went wrong.");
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

    /**
     * Copies the first client record into the form. Each section fills a field only when its value
     * is not the empty string, then shows the field's label and tints its wrapper. Calling
     * equals("") on a null value throws, and the caller catches that and shows a snackbar.
     */
    private void setData() {
        String genderTest = detailsArrayOfResponseList.get(0).getGender();
        String dobTest = detailsArrayOfResponseList.get(0).getDateOfBrith();
        String addressOneTest = detailsArrayOfResponseList.get(0).getAddress();
        String addressTwoTest = detailsArrayOfResponseList.get(0).getAddress2();
        String addressThreeTest = detailsArrayOfResponseList.get(0).getAddress3();
        String pinCodeTest = detailsArrayOfResponseList.get(0).getPinCode();
        String cityTest = detailsArrayOfResponseList.get(0).getCity();
        String stateTest = detailsArrayOfResponseList.get(0).getState();
        String nomineeNameTest = detailsArrayOfResponseList.get(0).getNomineeName();
        String nomineeDOBTest = detailsArrayOfResponseList.get(0).getNomineeDOB();
        String nomineePanNoTest = detailsArrayOfResponseList.get(0).getNomineePanNo();
        String nomineeGardianNameTest = detailsArrayOfResponseList.get(0).getNomineeGardianName();
        String nomineeRelationshipIdTest = detailsArrayOfResponseList.get(0).getNomineeRelationshipId();


        //Highlight the selected gender
        if (!genderTest.equals("")) {
            if (genderTest.equals("M")) {
                textView_genderMale.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_genderMale.setTextColor(getActivity().getResources().getColor(R.color.white));
                textView_genderFemale.setBackgroundColor(Color.TRANSPARENT);
                textView_genderFemale.setTextColor(getActivity().getResources().getColor(R.color.unselected_text_color));

            } else if (genderTest.equals("F")) {
                textView_genderFemale.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_genderFemale.setTextColor(getActivity().getResources().getColor(R.color.white));

                textView_genderMale.setBackgroundColor(Color.TRANSPARENT);
                textView_genderMale.setTextColor(getActivity().getResources().getColor(R.color.unselected_text_color));
            }
        } else {
            textView_genderMale.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
            textView_genderMale.setTextColor(getActivity().getResources().getColor(R.color.white));
            textView_genderFemale.setBackgroundColor(Color.TRANSPARENT);
            textView_genderFemale.setTextColor(getActivity().getResources().getColor(R.color.unselected_text_color));
        }

        //Set DOB data
        if (!dobTest.equals("")) {
            // The first ten characters are taken as yyyy-MM-dd. For example, "1990-07-15T00:00:00"
            // becomes "1990-07-15", splits into 1990, 07 and 15, and is shown as "15/07/1990". A
            // value shorter than ten characters throws StringIndexOutOfBoundsException.
            String all = dobTest.substring(0, 10);
            String[] parts = all.split("-");
            String year = parts[0];
            String month = parts[1];
            String day = parts[2];
            edtText_userdob.setText(day + "/" + month + "/" + year);


            // The same length check follows every field below. A filled field gets a visible label
            // and the theme tint; an empty one gets an invisible label and gray.
            if (edtText_userdob.getText().length() > 0) {
                text_user_dob_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_dob);
            } else {
                text_user_dob_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_dob);
            }
        }

        //Set Address One
        if (!addressOneTest.equals("")) {
            edtText_useraddress.setText(addressOneTest);

            if (edtText_useraddress.getText().length() > 0) {
                text_useraddress_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_useraddress);
            } else {
                text_useraddress_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_useraddress);
            }
        }

        //Set Address Two
        if (!addressTwoTest.equals("")) {
            edtText_useraddresstwo.setText(addressTwoTest);

            if (edtText_useraddresstwo.getText().length() > 0) {
                text_useraddresstwo_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_useraddresstwo);
            } else {
                text_useraddresstwo_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_useraddresstwo);
            }
        }

        //Set Address Three
        if (!addressThreeTest.equals("")) {
            edtText_useraddressthree.setText(addressThreeTest);

            if (edtText_useraddressthree.getText().length() > 0) {
                text_useraddressthree_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_useraddressthree);
            } else {
                text_useraddressthree_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_useraddressthree);
            }
        }

        //Set Pin code
        if (!pinCodeTest.equals("")) {
            edtText_userpinCode.setText(pinCodeTest);


            if (edtText_userpinCode.getText().length() > 0) {
                text_userpinCode_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userpinCode);
            } else {
                text_userpinCode_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userpinCode);
            }
        }

        //Set City
        if (!cityTest.equals("")) {
            edtText_userCity.setText(cityTest);


            if (edtText_userCity.getText().length() > 0) {
                text_userCity_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userCity);
            } else {
                text_userCity_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userCity);
            }
        }

        //Set state
        if (!stateTest.equals("")) {
            // The record holds a state code, not a name. The loop stops at the first entity whose
            // code equals it and shows that entity's name. With no match, the field keeps its
            // previous text, and if that is empty the label stays invisible and the wrapper gray.
            for (int i = 0; i < stateEntityList.size(); i++) {
                if (stateTest.equals(stateEntityList.get(i).getStateCode())) {
                    edtText_userState.setText(stateEntityList.get(i).getStateName());
                    break;
                }
            }

            if (edtText_userState.getText().length() > 0) {
                text_userState_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userState);
            } else {
                text_userState_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userState);
            }
        }

        //Set Nominee Details
        if (!nomineeNameTest.equals("") && !nomineeDOBTest.equals("") && !nomineeRelationshipIdTest.equals("")) {
            linear_layout_nomineeDetails.setVisibility(View.VISIBLE);

            //Set Nominee Name
            if (!nomineeNameTest.equals("")) {
                edtText_userNomName.setText(nomineeNameTest);

                if (edtText_userNomName.getText().length() > 0) {
                    text_userNomName_hint.setVisibility(View.VISIBLE);
                    Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userNomName);
                } else {
                    text_userNomName_hint.setVisibility(View.INVISIBLE);
                    Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userNomName);
                }
            }

            //Set Nominee Dob
            if (!nomineeDOBTest.equals("")) {
                // The same yyyy-MM-dd to dd/MM/yyyy conversion as the client's date of birth, with
                // the same ten-character requirement.
                String all = nomineeDOBTest.substring(0, 10);
                String[] parts = all.split("-");
                String year = parts[0];
                String month = parts[1];
                String day = parts[2];
                edtText_userNomDob.setText(day + "/" + month + "/" + year);

                if (edtText_userNomDob.getText().length() > 0) {
                    text_userNomDob_hint.setVisibility(View.VISIBLE);
                    Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userNomDob);
                } else {
                    text_userNomDob_hint.setVisibility(View.INVISIBLE);
                    Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userNomDob);
                }
            }

            //Set Nominee PAN No.
            if (!nomineePanNoTest.equals("")) {
                // With a PAN present, the PAN row is shown and the guardian row hidden. The
                // guardian section below can still override this.
                linear_layout_nomineepannumber.setVisibility(View.VISIBLE);
                linear_layout_nomineeGuardianName.setVisibility(View.GONE);
                edtText_userNomPan.setText(nomineePanNoTest);

                if (edtText_userNomPan.getText().length() > 0) {
                    text_userNomPan_hint.setVisibility(View.VISIBLE);
                    Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userNomPan);
                } else {
                    text_userNomPan_hint.setVisibility(View.INVISIBLE);
                    Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userNomPan);
                }
            } else {
                // Without a PAN, the PAN row is still shown, left empty, unless the guardian
                // section below hides it.
                linear_layout_nomineepannumber.setVisibility(View.VISIBLE);
            }

            //Set Nominee Gardian Name
            if (!nomineeGardianNameTest.equals("")) {
                // The guardian check runs after the PAN check, so when both values are present the
                // guardian row wins. For example, PAN "" with guardian "G" ends with the guardian
                // row visible and the PAN row gone.
                linear_layout_nomineeGuardianName.setVisibility(View.VISIBLE);
                linear_layout_nomineepannumber.setVisibility(View.GONE);
                edtText_userNomGuardian.setText(nomineeGardianNameTest);

                if (edtText_userNomGuardian.getText().length() > 0) {
                    text_userNomGuardian_hint.setVisibility(View.VISIBLE);
                    Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userNomGuardian);
                } else {
                    text_userNomGuardian_hint.setVisibility(View.INVISIBLE);
                    Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userNomGuardian);
                }
            } else {
                // With no guardian name, only the guardian row is hidden, and the PAN row keeps
                // the visibility set above.
                linear_layout_nomineeGuardianName.setVisibility(View.GONE);
            }

            //Set Nominee Relationship Name
            if (!nomineeRelationshipIdTest.equals("")) {
                // A relationship id of "0" is treated as no relationship, so the field and its
                // label are left untouched.
                if (!nomineeRelationshipIdTest.equals("0")) {
                    for (int i = 0; i < nomineeEntityList.size(); i++) {
                        // Integer.valueOf parses the stored id string and equals compares it with
                        // the entity's boxed id. For example, "2" matches the entity whose id is
                        // 2. A non-numeric id throws NumberFormatException, which the caller
                        // catches.
                        if (Integer.valueOf(nomineeRelationshipIdTest).equals(nomineeEntityList.get(i).getRelationshipId())) {
                            edtText_userNomRelationship.setText(nomineeEntityList.get(i).getRelationship());
                            break;
                        }
                    }

                    if (edtText_userNomRelationship.getText().length() > 0) {
                        text_userNomRelationship_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_userNomRelationship);
                    } else {
                        text_userNomRelationship_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_userNomRelationship);
                    }
                }
            }
        } else {
            // Hides the whole nominee section, including the PAN and guardian rows inside it.
            linear_layout_nomineeDetails.setVisibility(View.GONE);
        }
    }
}
