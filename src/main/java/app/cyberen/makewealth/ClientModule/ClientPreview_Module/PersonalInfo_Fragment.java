/*
 * Shows the client's name, PAN, e-mail and mobile number as read-only fields in the first tab of
 * the details preview. onCreateView looks up the views and applies the theme, then fetches the
 * client details from the server when a network is available, or shows a no-internet panel with a
 * retry button. The fetch shows a blocking progress dialog, then hands the first record of the
 * response to setData. setData fills each field: e-mail and mobile number are masked, and each
 * filled field is locked and its hint and underline tinted with the theme color. The detail list
 * and the str_ fields are shared between the callback and setData.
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
import android.text.TextUtils;
import android.util.Log;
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
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;
import app.cyberen.makewealth.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalInfo_Fragment extends Fragment {
    RetrofitInterface retrofitInterface;

    SessionManager_Module sessionManager_module;

    AppThemeManager appThemeManager;

    Dialog pDialog;

    LinearLayout linear_personal_parent, linear_name,
            linear_pannumber, linear_email, linear_mobilenumber;
    EditText edtText_userpanNumber, edtText_userName, edtText_userEmailID, edtText_usermobileNumber;

    TextView text_user_mobileNumber_hint, text_user_email_hint,
            text_user_pannumber_hint, text_userid_hint;

    RelativeLayout relative_no_internet;

    Button btn_retry;

    TextInputLayout text_input_username, text_input_pannumber, text_input_email,
            text_input_mobileNumber;

    /**
     * Holds the records from the latest successful response; only the first element is ever read.
     */
    List<GetClientDetails_ArrayOfResponse> detailsArrayOfResponseList;

    /**
     * Each value starts as an empty string and is replaced by the first record's values in setData
     * before any check runs.
     */
    String str_username = "", str_emailID = "", str_MobileNumber = "", str_panNumber = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(), "");

        View view = inflater.inflate(R.layout.presonalinfo_fragment, container, false);

        text_userid_hint = view.findViewById(R.id.text_userid_hint);
        text_user_pannumber_hint = view.findViewById(R.id.text_user_pannumber_hint);
        text_user_email_hint = view.findViewById(R.id.text_user_email_hint);
        text_user_mobileNumber_hint = view.findViewById(R.id.text_user_mobileNumber_hint);

        text_input_username = view.findViewById(R.id.text_input_username);
        text_input_pannumber = view.findViewById(R.id.text_input_pannumber);
        text_input_email = view.findViewById(R.id.text_input_email);
        text_input_mobileNumber = view.findViewById(R.id.text_input_mobileNumber);

        edtText_userName = view.findViewById(R.id.edtText_userName);
        edtText_userpanNumber = view.findViewById(R.id.edtText_userpanNumber);
        edtText_userEmailID = view.findViewById(R.id.edtText_userEmailID);
        edtText_usermobileNumber = view.findViewById(R.id.edtText_usermobileNumber);
        linear_personal_parent = view.findViewById(R.id.linear_personal_parent);
        linear_name = view.findViewById(R.id.linear_name);
        linear_pannumber = view.findViewById(R.id.linear_pannumber);
        linear_email = view.findViewById(R.id.linear_email);
        linear_mobilenumber = view.findViewById(R.id.linear_mobilenumber);
        btn_retry = view.findViewById(R.id.btn_retry);

        relative_no_internet = view.findViewById(R.id.relative_no_internet);

        // The theme must be applied after all views are found, since it sets sizes and margins on
        // them directly.
        setAppTheme();

        // The first fetch happens only with a network; otherwise the retry panel is shown and
        // nothing is requested until the button is pressed.
        if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
            getClientPersonalData();
        } else {
            relative_no_internet.setVisibility(View.VISIBLE);
        }


        // Retry hides the panel before fetching again; if there is still no network the panel
        // stays visible. Each retry builds a new progress dialog.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    relative_no_internet.setVisibility(View.GONE);
                    getClientPersonalData();
                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        return view;
    }



    /**
     * Shows a non-cancelable progress dialog, then asks the server for details by the client ID
     * kept in the session. The response arrives asynchronously in the callback below.
     */
    private void getClientPersonalData() {
        pDialog = new Dialog(getContext());
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        // A transparent window background leaves only the progress layout visible, with no dialog
        // frame around it.
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        Call<GetClientDetails_Response> call = retrofitInterface.getClientDetails((sessionManager_module.GetClientBasicInfoID()));
        call.enqueue(new Callback<GetClientDetails_Response>() {
            @Override
            public void onResponse(Call<GetClientDetails_Response> call, Response<GetClientDetails_Response> response) {
                // The dialog is dismissed before the body is parsed, so a parse error cannot leave
                // the non-cancelable dialog on screen.
                pDialog.dismiss();
                try {
                    // Only a flag of "0" with at least one record fills the fields. Any other
                    // flag, or an empty list, leaves the fields as they were and shows nothing.
                    if (response.body().getFlag().equals("0")) {
                        if (response.body().getArrayOfResponse().size() > 0) {
                            detailsArrayOfResponseList = new ArrayList<>();
                            detailsArrayOfResponseList.clear();
                            detailsArrayOfResponseList = response.body().getArrayOfResponse();

                            // Any exception thrown in setData lands in the catch below. This
                            // includes a null body, a null field value, an e-mail without '@' or a
                            // mobile number shorter than 10 characters. The user then sees the
                            // snackbar.
                            setData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Constant_class.setSnackBar(linear_personal_parent, "Something went wrong.");
                }
            }

            @Override
            public void onFailure(Call<GetClientDetails_Response> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
                // Every transport failure shows the no-internet panel, not only lost connectivity,
                // so the retry button also covers server errors that never produced a response.
                relative_no_internet.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Reads the first record only. A field is filled and locked when its value is neither empty
     * nor the literal text "null". Otherwise it is cleared.
     */
    private void setData() {
        str_username = detailsArrayOfResponseList.get(0).getFullName();
        str_emailID = detailsArrayOfResponseList.get(0).getEmailId();
        str_MobileNumber = detailsArrayOfResponseList.get(0).getMobileNo();
        str_panNumber = detailsArrayOfResponseList.get(0).getPANNo();

        if (!str_username.equals("null") && !str_username.equals("")) {
            edtText_userName.setText(str_username);
            edtText_userName.setFocusable(false);
            edtText_userName.setEnabled(false);
            // The value was just checked to be non-empty, so the hint is shown and the layout
            // tinted with the theme color parsed from the manager's color code. The gray branch
            // applies only to an empty field.
            if (edtText_userName.getText().length() > 0) {
                text_userid_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_username);
            } else {
                text_userid_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_username);
            }
        } else {
            edtText_userName.setText("");
        }

        if (!str_emailID.equals("null") && !str_emailID.equals("")) {
            // Mask the e-mail: keep the last 4 characters of the local part, hide the domain
            String[] parts = str_emailID.split("@");
            String premail = parts[0];
            String postmail = parts[1];
            Log.e("Pre Mail", premail);
            Log.e("Post Mail", postmail);
            Log.e("Pre Mail Length", String.valueOf(premail.length()));
            Log.e("Post Mail Length", String.valueOf(postmail.length()));

            String preedited;
            List<String> predada = new ArrayList<>();
            predada.clear();

            // Math.max keeps the start index at 0 or above, so a local part of 4 characters or
            // fewer is kept whole.
            String PreMailSubstring = premail.substring(Math.max(0, premail.length() - 4));

            // One star for each character before the last four. For "abcdefgh" that is 4 stars,
            // and none when the local part has 4 or fewer characters.
            for (int i = 0; i < premail.length() - 4; i++) {
                predada.add("*");
            }

            // Joining with ", " and then removing every ", " leaves just the stars run together.
            // For 4 stars the result is "****", followed by the last four characters, e.g.
            // "****efgh".
            preedited = TextUtils.join(", ", predada);
            preedited = preedited.replace(", ", "");
            preedited += PreMailSubstring;

            Log.e("PreMail Edited", preedited);


            String postedited;
            List<String> posttemp = new ArrayList<>();
            posttemp.clear();

            for (int i = 0; i < postmail.length(); i++) {
                posttemp.add("*");
            }

            postedited = TextUtils.join(", ", posttemp);
            postedited = postedited.replace(", ", "");

            Log.e("PostMail Edited", postedited);

            String finalEmail = preedited + "@" + postedited;
            Log.e("Final Email ", finalEmail);
            edtText_userEmailID.setText(finalEmail);
            edtText_userEmailID.setFocusable(false);
            edtText_userEmailID.setEnabled(false);
            if (edtText_userEmailID.getText().length() > 0) {
                text_user_email_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_email);
            } else {
                text_user_email_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_email);
            }
        } else {
            edtText_userEmailID.setText("");

        }

        if (!str_MobileNumber.equals("null") && !str_MobileNumber.equals("")) {
            // Keeps characters 6 to 9 behind six fixed stars, so "9876543210" is shown as
            // "******3210". A value shorter than 10 characters throws here.
            String mobile = str_MobileNumber.substring(6, 10);
            mobile = "******" + mobile;
            edtText_usermobileNumber.setText(mobile);
            edtText_usermobileNumber.setFocusable(false);
            edtText_usermobileNumber.setEnabled(false);
            if (edtText_usermobileNumber.getText().length() > 0) {
                text_user_mobileNumber_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_mobileNumber);
            } else {
                text_user_mobileNumber_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_mobileNumber);
            }
        } else {
            edtText_usermobileNumber.setText("");

        }

        // The PAN is shown unmasked, unlike the e-mail and mobile number, and is locked the same
        // way.
        if (!str_panNumber.equals("null") && !str_panNumber.equals("")) {
            edtText_userpanNumber.setText(str_panNumber);
            edtText_userpanNumber.setEnabled(false);
            edtText_userpanNumber.setFocusable(false);
            if (edtText_userpanNumber.getText().length() > 0) {
                text_user_pannumber_hint.setVisibility(View.VISIBLE);
                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()), text_input_pannumber);
            } else {
                text_user_pannumber_hint.setVisibility(View.INVISIBLE);
                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray), text_input_pannumber);
            }
        } else {
            edtText_userpanNumber.setText("");

        }


    }

    /**
     * Applies the app font, then sets the hint text to 26 and the field text to 36, both converted
     * through px2sp. All four field rows get the same margins.
     */
    private void setAppTheme() {

        Constant_class.overrideFonts(getContext(), linear_personal_parent);

        text_userid_hint.setTextSize(appThemeManager.px2sp(getContext(), 26));
        text_user_pannumber_hint.setTextSize(appThemeManager.px2sp(getContext(), 26));
        text_user_email_hint.setTextSize(appThemeManager.px2sp(getContext(), 26));
        text_user_mobileNumber_hint.setTextSize(appThemeManager.px2sp(getContext(), 26));

        edtText_userName.setTextSize(appThemeManager.px2sp(getContext(), 36));
        edtText_userpanNumber.setTextSize(appThemeManager.px2sp(getContext(), 36));
        edtText_userEmailID.setTextSize(appThemeManager.px2sp(getContext(), 36));
        edtText_usermobileNumber.setTextSize(appThemeManager.px2sp(getContext(), 36));

        // The same four margin values go to every row so the fields line up; which side each value
        // sets is decided by SetLinearMargin.
        appThemeManager.SetLinearMargin(linear_name, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_pannumber, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_email, 126, 56, 56, 56);
        appThemeManager.SetLinearMargin(linear_mobilenumber, 126, 56, 56, 56);

    }
}
