/*
 * Collects a client's handwritten signature at the end of onboarding, submits the full onboarding
 * record, and then logs the client in. On start it fetches the client's saved details and copies
 * the first record into the string fields. If a stored signature image exists, a dialog shows it
 * and lets the user submit it or sign again. Tapping done encodes the drawn bitmap into
 * str_base64Image, saves a JPEG copy to the public pictures folder, and calls upDateClientDetails.
 * A success flag from that call triggers callClientLoginAPI, which stores the login data in the
 * session and opens the dashboard. The string fields, pDialog and onClickListener_flag are shared
 * by these steps.
 */
package app.cyberen.makewealth.ClientModule.OnBoardModule;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.ClientModule.Dashboard.DashboardPage;
import app.cyberen.makewealth.Pojo_Class.GetClientDetails_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.GetClientDetails_Response;
import app.cyberen.makewealth.Pojo_Class.LoginRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.OnBoard_Response_Pojo;
import app.cyberen.makewealth.Pojo_Class.PreLogin_Response;
import app.cyberen.makewealth.Pojo_Class.UpdateOnBoard_RequestPojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import com.kyanogen.signatureview.SignatureView;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignatureActivity extends AppCompatActivity {

    SignatureView signature_view;
    LinearLayout linear_layout_refresh;
    LinearLayout linear_layout_done;
    ImageView imageView_refresh;
    ImageView imageView_done;
    RetrofitInterface retrofitInterface;
    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;
    /**
     * Each of the three request methods replaces this with a new progress dialog, so a callback
     * dismisses whichever dialog was created most recently.
     */
    Dialog pDialog;
    LinearLayout linear_signature;
    /**
     * Only element 0 of this list is ever read, in setData.
     */
    List<GetClientDetails_ArrayOfResponse> detailsArrayOfResponseList;

    /**
     * Every field starts as "", so if the details never load, upDateClientDetails sends empty
     * strings. Once setData runs, the fields hold whatever the response getters return.
     */
    String str_name = "";
    String str_panNumber = "";
    String str_emailID = "";
    String str_mobileNumber = "";
    String str_gender = "";
    String str_dob = "";
    String str_aadhar = "";
    String str_address = "";
    String str_address2 = "";
    String str_address3 = "";
    String str_pincode = "";
    String str_city = "";
    String str_state_code = "";
    String str_nominee_name = "";
    String str_nominee_dob = "";
    String str_nominee_pan = "";
    String str_guardian_name = "";
    String str_nominee_id = "";
    String str_MandateAmount = "";
    String str_AccountType = "";
    String str_AccountNo = "";
    String str_MICRCode = "";
    String str_IFSCCODE = "";
    String str_TaxResident = "";
    String str_PoliticallyExp = "";
    String str_IdentificationType = "";
    String str_Occupation = "";
    String str_GrossAnnualIncome = "";
    String str_BankName = "";
    String str_Bank_Branch = "";
    String str_Bank_Address = "";
    String str_Bank_PINCODE = "";
    String str_Bank_City = "";
    String str_Bank_State = "";
    String str_Bank_Country = "";
    /**
     * Written by setData, and later replaced by convertToBase64 with either the drawn bitmap or
     * the image shown in the dialog. The value written last is the one uploaded.
     */
    String str_base64Image = "";
    String str_DocName = "";
    /**
     * These four ids are kept as text through String.valueOf and parsed back with Integer.valueOf
     * before upload. Any text that is not a number, such as the initial "" or "null", makes the
     * upload stop early.
     */
    String str_ClientBankDetailId = "";
    String str_ClientOtherInfoId = "";
    String str_FATKADetailsId = "";
    String str_AddressInfoId = "";

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * The set that hasPermissions checks before a signature is saved to storage.
     */
    String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set to false when the user cancels the app-settings prompt in explain.
     */
    Boolean permission_result = false;
    /**
     * Guards the done button against repeated taps. It is cleared on entry and set back to true on
     * every path that stops before the upload request.
     */
    boolean onClickListener_flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session is created before setContentView because the theme colour is read from it
        // and the status bar is coloured first.
        sessionManager_module = new SessionManager_Module(SignatureActivity.this);
        appThemeManager = new AppThemeManager(SignatureActivity.this, sessionManager_module.GetAppThemeSchemeColorOne());
        appThemeManager.setstatusBarColor(SignatureActivity.this);
        setContentView(R.layout.activity_signature);

        // Asks for storage access up front so it may already be granted when the user taps done.
        // The returned value is not used here.
        checkAndRequestPermissions();

        imageView_refresh = findViewById(R.id.imageView_refresh);
        imageView_done = findViewById(R.id.imageView_done);
        linear_layout_refresh = findViewById(R.id.linear_layout_refresh);
        signature_view = findViewById(R.id.signature_view);
        linear_layout_done = findViewById(R.id.linear_layout_done);
        linear_signature = findViewById(R.id.linear_signature);
        setAppTheme();

        // Offline, only a toast is shown and the fields stay empty. getClientSignature also checks
        // the network itself.
        if (Internet_Connection_Class.isNetworkAvailable(SignatureActivity.this)) {
            getClientSignature();
        } else {
            Toast.makeText(SignatureActivity.this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
        }

        imageView_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onClickListener_flag) {
                    onClickListener_flag = false;

                    // An empty canvas re-enables the button and asks the user to sign, without
                    // touching storage or the network.
                    if (signature_view.isBitmapEmpty()) {
                        onClickListener_flag = true;
                        Toast.makeText(SignatureActivity.this, "Please do signature within box.", Toast.LENGTH_SHORT).show();
                    } else {
                        // hasPermissions returns true below API 23, where storage access is
                        // granted at install.
                        if (hasPermissions(SignatureActivity.this, perms)) {
                            // Besides writing the file, this stores the new Base64 signature in
                            // str_base64Image, so it must run before upDateClientDetails.
                            boolean status = addJpgSignatureToGallery(signature_view.getSignatureBitmap());

                            if (status) {
                                upDateClientDetails();
                            } else {
                                onClickListener_flag = true;
                                Toast.makeText(SignatureActivity.this, "Unable to store the signature", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            onClickListener_flag = true;
                            Toast.makeText(SignatureActivity.this, "Storage permission is required to save the signature.", Toast.LENGTH_SHORT).show();
                            // Re-requests any storage permission that is still missing. The user
                            // must tap done again after granting.
                            checkAndRequestPermissions();
                        }
                    }
                }
            }
        });

        imageView_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the drawing is cleared. str_base64Image keeps any value set earlier, from
                // the server or a previous save.
                signature_view.clearCanvas();
            }
        });

    }

    private void getClientSignature() {
        // Non-cancelable, transparent progress dialog that blocks input until the callback
        // dismisses it.
        pDialog = new Dialog(SignatureActivity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        if (Internet_Connection_Class.isNetworkAvailable(SignatureActivity.this)) {
            retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
            // Details are looked up by the client basic info id held in the session.
            retrofitInterface.getClientDetails(sessionManager_module.GetClientBasicInfoID()).enqueue(new Callback<GetClientDetails_Response>() {
                @Override
                public void onResponse(Call<GetClientDetails_Response> call, Response<GetClientDetails_Response> response) {
                    pDialog.dismiss();

                    try {
                        // An empty list leaves the fields as they are and shows no message. A null
                        // body throws, and the catch below shows a toast.
                        if (response.body().getArrayOfResponse().size() > 0) {
                            // The freshly built list is replaced at once by the response's own
                            // list.
                            detailsArrayOfResponseList = new ArrayList<>();
                            detailsArrayOfResponseList.clear();
                            detailsArrayOfResponseList = response.body().getArrayOfResponse();
                            setData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(SignatureActivity.this, "Unable to load client details.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GetClientDetails_Response> call, Throwable t) {
                    // A network failure only hides the progress dialog. No message is shown and
                    // the fields stay empty.
                    t.printStackTrace();
                    pDialog.dismiss();
                }
            });
        } else {
            pDialog.dismiss();
            Toast.makeText(SignatureActivity.this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
        }
    }

    private void setData() {
        // Every value comes from the first record of the response.
        str_name = detailsArrayOfResponseList.get(0).getFullName();
        str_panNumber = detailsArrayOfResponseList.get(0).getPANNo();
        str_emailID = detailsArrayOfResponseList.get(0).getEmailId();
        str_mobileNumber = detailsArrayOfResponseList.get(0).getMobileNo();
        str_gender = detailsArrayOfResponseList.get(0).getGender();
        str_dob = detailsArrayOfResponseList.get(0).getDateOfBrith();
        str_aadhar = detailsArrayOfResponseList.get(0).getAadharNo();
        str_address = detailsArrayOfResponseList.get(0).getAddress();
        str_address2 = detailsArrayOfResponseList.get(0).getAddress2();
        str_address3 = detailsArrayOfResponseList.get(0).getAddress3();
        str_pincode = detailsArrayOfResponseList.get(0).getPinCode();
        str_city = detailsArrayOfResponseList.get(0).getCity();
        str_state_code = detailsArrayOfResponseList.get(0).getState();
        str_nominee_name = detailsArrayOfResponseList.get(0).getNomineeName();
        str_nominee_dob = detailsArrayOfResponseList.get(0).getNomineeDOB();
        str_nominee_pan = detailsArrayOfResponseList.get(0).getNomineePanNo();
        str_guardian_name = detailsArrayOfResponseList.get(0).getNomineeGardianName();
        str_nominee_id = detailsArrayOfResponseList.get(0).getNomineeRelationshipId();
        Log.e("Nominee ID", String.valueOf(str_nominee_id));
        // Converted to text here, but upDateClientDetails sends a fixed literal instead of this
        // value.
        str_MandateAmount = String.valueOf(detailsArrayOfResponseList.get(0).getMandateAmount());
        str_AccountType = detailsArrayOfResponseList.get(0).getAccountType();
        str_AccountNo = detailsArrayOfResponseList.get(0).getAccountNo();
        str_MICRCode = detailsArrayOfResponseList.get(0).getMICRCode();
        str_IFSCCODE = detailsArrayOfResponseList.get(0).getIFSCCODE();
        str_TaxResident = detailsArrayOfResponseList.get(0).getTaxResident();
        str_PoliticallyExp = detailsArrayOfResponseList.get(0).getPoliticallyExp();
        str_IdentificationType = detailsArrayOfResponseList.get(0).getIdentificationType();
        str_Occupation = detailsArrayOfResponseList.get(0).getOccupation();
        str_GrossAnnualIncome = detailsArrayOfResponseList.get(0).getGrossAnnualIncome();
        str_BankName = detailsArrayOfResponseList.get(0).getBankName();
        str_Bank_Branch = detailsArrayOfResponseList.get(0).getBankBranch();
        str_Bank_Address = detailsArrayOfResponseList.get(0).getBankAddress();
        str_Bank_PINCODE = detailsArrayOfResponseList.get(0).getBankPINCODE();
        str_Bank_City = detailsArrayOfResponseList.get(0).getBankCity();
        str_Bank_State = detailsArrayOfResponseList.get(0).getBankState();
        str_Bank_Country = detailsArrayOfResponseList.get(0).getBankCountry();
        str_base64Image = detailsArrayOfResponseList.get(0).getBase64Image();
        str_DocName = detailsArrayOfResponseList.get(0).getDocName();
        str_ClientBankDetailId = String.valueOf(detailsArrayOfResponseList.get(0).getClientBankDetailId());
        str_ClientOtherInfoId = String.valueOf(detailsArrayOfResponseList.get(0).getClientOtherInfoId());
        str_FATKADetailsId = String.valueOf(detailsArrayOfResponseList.get(0).getFATKADetailsId());
        str_AddressInfoId = String.valueOf(detailsArrayOfResponseList.get(0).getAddressInfoId());
        str_base64Image = detailsArrayOfResponseList.get(0).getBase64Image();
        // A non-empty stored image opens the review dialog, and its value, lowercased, is used as
        // the path Picasso loads. Otherwise the field is set to "".
        if (!str_base64Image.equals("")) {
            createImageAlertDialog(str_base64Image.toLowerCase());
        } else {
            str_base64Image = "";
        }
    }

    private void createImageAlertDialog(String path) {
        View view = getLayoutInflater().inflate(R.layout.layout_signature, null);
        ImageView img_View_signature = view.findViewById(R.id.img_View_signature);

        // The load runs asynchronously. On success the displayed image is re-encoded, so
        // str_base64Image switches from the server string to a fresh PNG Base64 string.
        Picasso.with(this).load(path).into(img_View_signature, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                Bitmap mBitmap = null;

                // createBitmap copies the drawable's bitmap, so the encoded image does not depend
                // on the ImageView's drawable afterwards.
                mBitmap = Bitmap.createBitmap(((BitmapDrawable) img_View_signature.getDrawable()).getBitmap());
                convertToBase64(mBitmap);

            }

            // If the load fails, str_base64Image keeps the string that came from the server.
            @Override
            public void onError() {

            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(SignatureActivity.this);
        builder.setView(view);
        // Only closes the dialog. The user then draws on the pad and taps done, which goes through
        // the normal save path.
        builder.setNegativeButton("Sign Again", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Submits right away, bypassing the empty-canvas check and onClickListener_flag. If the
        // image has not finished loading, the server string is sent unchanged.
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                upDateClientDetails();
            }
        });
        builder.create().show();
    }

    private void upDateClientDetails() {
        // Shown before the request is built, so the early return on a bad id must dismiss it.
        pDialog = new Dialog(SignatureActivity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        // Built from the fields filled by setData, apart from the fixed values set below.
        UpdateOnBoard_RequestPojo updateOnBoard_requestPojo = new UpdateOnBoard_RequestPojo();
        updateOnBoard_requestPojo.setFullName(str_name);
        updateOnBoard_requestPojo.setMobileNo(str_mobileNumber);
        updateOnBoard_requestPojo.setEmailId(str_emailID);
        updateOnBoard_requestPojo.setPANNo(str_panNumber);
        updateOnBoard_requestPojo.setAPIFlag(0);
        updateOnBoard_requestPojo.setClientId(sessionManager_module.GetClientBasicInfoID());
        updateOnBoard_requestPojo.setGender(str_gender);
        updateOnBoard_requestPojo.setDateOfBrith(str_dob);
        // Aadhar is always sent empty, whatever str_aadhar holds.
        updateOnBoard_requestPojo.setAadharNo("");
        updateOnBoard_requestPojo.setAddress(str_address);
        updateOnBoard_requestPojo.setAddress2(str_address2);
        updateOnBoard_requestPojo.setAddress3(str_address3);
        updateOnBoard_requestPojo.setPinCode(str_pincode);
        updateOnBoard_requestPojo.setCity(str_city);
        updateOnBoard_requestPojo.setState(str_state_code);
        updateOnBoard_requestPojo.setNomineeName(str_nominee_name);
        updateOnBoard_requestPojo.setNomineeDOB(str_nominee_dob);
        updateOnBoard_requestPojo.setNomineeGardianName(str_guardian_name);
        updateOnBoard_requestPojo.setNomineePanNo(str_nominee_pan);
        updateOnBoard_requestPojo.setNomineeRelationshipId(str_nominee_id);
        // The mandate amount is a fixed literal rather than str_MandateAmount.
        updateOnBoard_requestPojo.setMandateAmount("1,00,000");
        updateOnBoard_requestPojo.setAccountType(str_AccountType);
        updateOnBoard_requestPojo.setAccountNo(str_AccountNo);
        updateOnBoard_requestPojo.setMICRCode(str_MICRCode);
        updateOnBoard_requestPojo.setIFSCCODE(str_IFSCCODE);
        updateOnBoard_requestPojo.setTaxResident(str_TaxResident);
        updateOnBoard_requestPojo.setPoliticallyExp(str_PoliticallyExp);
        // Identification type and occupation are sent as fixed codes instead of the loaded values.
        updateOnBoard_requestPojo.setIdentificationType("8");
        updateOnBoard_requestPojo.setOccupation("8");
        updateOnBoard_requestPojo.setGrossAnnualIncome(str_GrossAnnualIncome);
        updateOnBoard_requestPojo.setBankName(str_BankName);
        updateOnBoard_requestPojo.setBankBranch(str_Bank_Branch);
        updateOnBoard_requestPojo.setBankAddress(str_Bank_Address);
        updateOnBoard_requestPojo.setBankCity(str_Bank_City);
        updateOnBoard_requestPojo.setBankState(str_Bank_State);
        updateOnBoard_requestPojo.setBankCountry(str_Bank_Country);
        // Carries whichever Base64 image was written last: from the server, from the dialog's
        // image, or from the drawn signature.
        updateOnBoard_requestPojo.setBase64Image(str_base64Image);
        // The document name is fixed, so the loaded str_DocName is not sent.
        updateOnBoard_requestPojo.setDocName("form_signature");
        // If any id fails to parse, the rest of the request is abandoned. For example, an id of ""
        // throws NumberFormatException, which hides the dialog, re-enables done, shows a toast and
        // returns before any network call.
        try {
            updateOnBoard_requestPojo.setClientOtherInfoId(Integer.valueOf(str_ClientOtherInfoId));
            updateOnBoard_requestPojo.setAddressInfoId(Integer.valueOf(str_AddressInfoId));
            updateOnBoard_requestPojo.setClientBankDetailId(Integer.valueOf(str_ClientBankDetailId));
            updateOnBoard_requestPojo.setFATKADetailsId(Integer.valueOf(str_FATKADetailsId));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            pDialog.dismiss();
            onClickListener_flag = true;
            Toast.makeText(SignatureActivity.this, "Unable to load client details.", Toast.LENGTH_SHORT).show();
            return;
        }
        updateOnBoard_requestPojo.setProfileID(0);
        // Marks this submission as the final onboarding update.
        updateOnBoard_requestPojo.setUpdateFlag("FinalUpdate");
        // The button is re-enabled here, before the request is queued, so the tap guard covers
        // only the synchronous work above.
        onClickListener_flag = true;

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        retrofitInterface.updateClientDetails(updateOnBoard_requestPojo).enqueue(new Callback<OnBoard_Response_Pojo>() {
            @Override
            public void onResponse(Call<OnBoard_Response_Pojo> call, Response<OnBoard_Response_Pojo> response) {
                pDialog.dismiss();

                try {
                    if (response.body().getArrayOfResponse().size() > 0) {
                        // A flag of "0" in the first response item means success. The login call
                        // is queued before the UCC code is stored, but the login response arrives
                        // later and stores its own UCC code over this one.
                        if (response.body().getArrayOfResponse().get(0).getFlag().equals("0")) {
                            onClickListener_flag = true;
                            callClientLoginAPI();
                            sessionManager_module.PutClientUCC_Code(response.body()
                                    .getArrayOfResponse().get(0).getUCCCode());
                        } else {
                            onClickListener_flag = true;
                            Toast.makeText(SignatureActivity.this, "Failed to update details.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        onClickListener_flag = true;
                        Toast.makeText(SignatureActivity.this, "Failed to update details.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    onClickListener_flag = true;
                    e.printStackTrace();
                    Toast.makeText(SignatureActivity.this, "Failed to update details.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OnBoard_Response_Pojo> call, Throwable t) {
                // A network failure hides the progress dialog and re-enables done, without showing
                // a message.
                t.printStackTrace();
                pDialog.dismiss();
                onClickListener_flag = true;
            }
        });
    }

    /**
     * Requests only the storage permissions not yet granted. For example, if write is granted and
     * read is not, only READ_EXTERNAL_STORAGE is requested. It returns false whenever a request is
     * made, and true when nothing is missing.
     */
    private boolean checkAndRequestPermissions() {
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        if (requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS) {
            // This local map shadows the perms field for the rest of the method.
            Map<String, Integer> perms = new HashMap<>();
            // Initial
            perms.put(android.Manifest.permission.CAMERA, 0);
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, 0);
            // Fill with results
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // When both storage permissions are granted, nothing happens besides the log
                // entry.
                if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        ) {
                    Log.d("LOGIN PAGE", "sms & location services permission granted");

                } else {
                    Log.d("LOGIN PAGE", "Some permissions are not granted ask again ");
                    //permission is denied (this is the first time, when "never ask again" is not checked) so ask again explaining the usage of permission
                    // shouldShowRequestPermissionRationale will return true
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            ) {
                        showDialogOK("Service Permissions are required for this app",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancel shares this listener but matches no case, so it
                                        // only closes the dialog.
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                checkAndRequestPermissions();
                                                break;
                                        }
                                    }
                                });
                    }
                    //permission is denied (and never ask again is  checked)
                    //shouldShowRequestPermissionRationale will return false
                    else {
                        explain("You need to give some mandatory permissions to continue. Do you want to go to app settings?");
                    }
                }
            }
        }
    }

    /**
     * One listener serves both buttons, so the caller tells them apart by the which argument.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(SignatureActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    private void explain(String msg) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(msg)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        // Opens this app's system details page so the user can grant storage
                        // access by hand. Nothing rechecks the grant on return, but the next done
                        // tap does through hasPermissions.
                        Intent intent = new Intent();
                        intent.setAction(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        permission_result = false;
                    }
                });
        dialog.show();
    }

    private boolean addJpgSignatureToGallery(Bitmap signature) {
        boolean result = false;
        try {
            // The file name carries the current time in milliseconds, so each save makes a new
            // file, for example Signature_12345.jpg inside a folder named after the app.
            File photo = new File(getAlbumStorageDir(getResources().getString(R.string.app_name)), String.format("Signature_%d.jpg", System.currentTimeMillis()));
            Log.e("Photo", String.valueOf(photo));

            // The Base64 string is set before the file is written. If writing then throws,
            // str_base64Image already holds the new signature, but false is returned and no upload
            // happens.
            convertToBase64(signature);

            // Despite the method name, this writes a JPEG.
            saveBitmapToPNG(signature, photo);
            scanMediaFile(photo);
            // Reached only when no IOException occurred, so true means the file was written.
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public File getAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs also returns false when the folder already exists, so this log appears on every
        // call after the first. The File is returned either way.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    private void convertToBase64(Bitmap signature) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        signature.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // NO_PADDING drops the trailing '=' and NO_WRAP drops line breaks. For example, 4 bytes
        // encode to 6 characters instead of 8.
        str_base64Image = Base64.encodeToString(byteArray, Base64.NO_PADDING | Base64.NO_WRAP);
        Log.e("Base 64 Sign ", str_base64Image);
    }

    public void saveBitmapToPNG(Bitmap signature, File photo) throws IOException {
        // JPEG stores no alpha channel, so the signature is first drawn onto an opaque white
        // bitmap of the same size and transparent areas come out white.
        Bitmap newBitmap = Bitmap.createBitmap(signature.getWidth(), signature.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(signature, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        // Compressed as JPEG at quality 80. Only this on-disk copy uses it; the upload uses the
        // PNG Base64.
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    private void scanMediaFile(File photo) {
        // Asks the media scanner to index the new file so it appears in gallery apps.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        SignatureActivity.this.sendBroadcast(mediaScanIntent);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Returns true without checking when below API 23 or when the context or the list is null.
        // Otherwise it returns false at the first permission not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private void callClientLoginAPI() {
        pDialog = new Dialog(SignatureActivity.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        LoginRequest_Pojo loginRequest_pojo = new LoginRequest_Pojo();
        // Logs in as a client using the mobile number stored in the session.
        loginRequest_pojo.setLoginMode("Client");
        loginRequest_pojo.setLoginID(sessionManager_module.GetClientMobileNumber());
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        retrofitInterface.getCommonLoginDetails(loginRequest_pojo).enqueue(new Callback<PreLogin_Response>() {
            @Override
            public void onResponse(Call<PreLogin_Response> call, Response<PreLogin_Response> response) {
                pDialog.dismiss();
                try {
                    // A flag of "0" means success. Every value is then copied from the first
                    // response item into the session, replacing the earlier client basic info id
                    // and UCC code.
                    if (response.body().getFlag().equals("0")) {
                        sessionManager_module.PutClientLoginID(response.body()
                                .getArrayOfResponse().get(0).getLoginID());
                        sessionManager_module.PutClientTokenID(response.body()
                                .getArrayOfResponse().get(0).getTokenId());
                        sessionManager_module.PutClientLoginMode(response.body()
                                .getArrayOfResponse().get(0).getLoginMode());
                        sessionManager_module.PutClientName(response.body()
                                .getArrayOfResponse().get(0).getName());
                        sessionManager_module.PutClientLoginPin(response.body()
                                .getArrayOfResponse().get(0).getPIN());
                        sessionManager_module.PutClientEmailID(response.body()
                                .getArrayOfResponse().get(0).getEmailID());
                        sessionManager_module.PutClientMobileNumber(response.body()
                                .getArrayOfResponse().get(0).getMobileNumber());
                        sessionManager_module.PutClientLoginTime(response.body()
                                .getArrayOfResponse().get(0).getLoginTime());
                        sessionManager_module.PutClientPANNumber(response.body()
                                .getArrayOfResponse().get(0).getPANNumber());
                        sessionManager_module.PutClientLeadID(response.body()
                                .getArrayOfResponse().get(0).getLeadId());
                        sessionManager_module.PutClientUCC_Code(response.body()
                                .getArrayOfResponse().get(0).getUCCCode());
                        sessionManager_module.PutClientIFAEmail(response.body()
                                .getArrayOfResponse().get(0).getEmailIDIFA());
                        sessionManager_module.PutClientBasicInfoID(response.body()
                                .getArrayOfResponse().get(0).getClientBasicInfoId());

                        // The 500 ms delay gives the success snackbar time to appear before the
                        // dashboard starts. finish() removes this screen so back does not return
                        // to it.
                        Constant_class.setSnackBar(linear_signature, "Client created Successfully.");

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(SignatureActivity.this, DashboardPage.class);
                                // Tells the dashboard that it was reached from signup.
                                intent.putExtra("Redirection", "signup_to_dashboard");
                                startActivity(intent);
                                SignatureActivity.this.finish();
                            }
                        }, 500);
                    } else {
                        Toast.makeText(SignatureActivity.this, "Unable to log in. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(SignatureActivity.this, "Unable to log in. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PreLogin_Response> call, Throwable t) {
                // A failure only hides the progress dialog. The user stays on this screen with no
                // message.
                t.printStackTrace();
                pDialog.dismiss();
            }
        });
    }

    /**
     * Must run after the findViewById calls in onCreate, since it styles those views.
     */
    private void setAppTheme() {
        appThemeManager.setLinearLayoutBackground(linear_layout_refresh);
        appThemeManager.setLinearLayoutBackground(linear_layout_done);
        Constant_class.overrideFonts(this, linear_signature);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
