/*
 * Lets a signed-in client upload an image document with a chosen type and a description. On start
 * it asks for camera and storage permissions, styles the views, and, if online, fetches the
 * document types to fill the spinner. The shared state links the steps: spinner picks set
 * str_document_type and str_document_id from document_type_map, a crop result sets selected_file
 * and the path label, and the save button checks these fields before sending one multipart
 * request. The same pDialog field backs the progress dialog of both network calls, and each
 * success or back path opens DashboardPage with the "elocker" redirection.
 */
package app.cyberen.makewealth.ClientModule.Elocker;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.ClientModule.Dashboard.DashboardPage;
import app.cyberen.makewealth.ImageCropperCode.CropImage;
import app.cyberen.makewealth.ImageCropperCode.CropImageView;
import app.cyberen.makewealth.Pojo_Class.GetDocumentType_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.GetDocumentType_Pojo;
import app.cyberen.makewealth.Pojo_Class.SaveDocument_Response;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A single screen holds the view references, request codes and form state that the listeners and
 * network callbacks read and write.
 */
public class Add_Document extends AppCompatActivity {


    LinearLayout linear_add_doc_parent;
    TextView textView_enteredclientName, textView_clientName, textView_header, textView_Doctype, textView_Des, textView_selDoc, textview_documentPath;
    EditText edtText_doc_description;
    ImageView imgView_goBack, imageView_gallery, imageView_camera;
    Button btn_save_doc, btn_retry;
    Dialog pDialog;
    Spinner spinner_documentType;
    RetrofitInterface retrofitInterface;
    RelativeLayout relative_no_record, relative_no_internet;
    /**
     * Request code sent with the combined permission request in checkAndRequestPermissions.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Set to true only by checkpermissionsCamera, on API 23 and above, when its request branch is
     * skipped.
     */
    Boolean permission_accept_flag = false;
    private static final int CAMERA_CODE = 0x65;   // to get camera
    private static final int GALLERY_CODE = 0xc9;   // to get image from gallery
    /**
     * Written by createImageFile as the absolute path prefixed with "file:".
     */
    String mCurrentPhotoPath;
    /**
     * Holds the last successful crop result and becomes the "Image" part of the upload; it stays
     * null until a crop succeeds.
     */
    File selected_file;
    List<String> document_type, document_id;
    String[] document_type_string_array;
    List<GetDocumentType_ArrayOfResponse> type_arrayOfResponseList;
    /**
     * Maps each document name shown in the spinner to its server id, keyed in insertion order. It
     * is a field that is never cleared, so a repeated name keeps the id from its last put.
     */
    LinkedHashMap<String, String> document_type_map = new LinkedHashMap<>();
    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;
    /**
     * Every value starts as "", so the save checks treat an untouched form as empty instead of
     * failing on null.
     */
    String str_document_type = "", str_document_id = "", str_client_name = "", str_clientBasicInfoId = "", str_doc_description = "",Imgpath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The session and theme managers are built before super.onCreate, and the theme manager
        // reads its colour from the session.
        sessionManager_module = new SessionManager_Module(Add_Document.this);
        appThemeManager = new AppThemeManager(Add_Document.this, sessionManager_module.GetAppThemeSchemeColorOne());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__document);

        // Both permission helpers run before any view lookup; neither uses the views.
        checkAndRequestPermissions();
        checkpermissionsCamera();

        linear_add_doc_parent = findViewById(R.id.linear_add_doc_parent);
        textView_enteredclientName = findViewById(R.id.textView_enteredclientName);
        textView_clientName = findViewById(R.id.textView_clientName);
        textView_header = findViewById(R.id.textView_header);
        textView_Doctype = findViewById(R.id.textView_Doctype);
        textView_Des = findViewById(R.id.textView_Des);
        edtText_doc_description = findViewById(R.id.edtText_doc_description);
        spinner_documentType = findViewById(R.id.spinner_documentType);
        textView_selDoc = findViewById(R.id.textView_selDoc);
        imgView_goBack = findViewById(R.id.imgView_goBack);
        imageView_gallery = findViewById(R.id.imageView_gallery);
        imageView_camera = findViewById(R.id.imageView_camera);
        textview_documentPath = findViewById(R.id.textview_documentPath);
        btn_save_doc = findViewById(R.id.btn_save_doc);
        relative_no_record = findViewById(R.id.relative_no_record);
        relative_no_internet = findViewById(R.id.relative_no_internet);
        btn_retry = findViewById(R.id.btn_retry);

        // Must run after every findViewById above, because it styles those views and would hit
        // null references otherwise.
        setAppTheme();

        imgView_goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Add_Document.this, DashboardPage.class);
                intent.putExtra("Redirection","elocker");
                startActivity(intent);
            }
        });

        str_client_name = sessionManager_module.GetClientName();
        str_clientBasicInfoId = sessionManager_module.GetClientBasicInfoID();

        // A stored name of "" or the literal text "null" both leave the label blank.
        if (!str_client_name.equals("")&&!str_client_name.equals("null")) {
            textView_enteredclientName.setText(str_client_name);
        } else {
            textView_enteredclientName.setText("");
        }

        // Offline at start, the spinner is never filled and only the no-internet layout is shown.
        if (Internet_Connection_Class.isNetworkAvailable(this)) {
            getDocumentType();
        } else {
            relative_no_internet.setVisibility(View.VISIBLE);
        }

        btn_save_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                str_doc_description = edtText_doc_description.getText().toString();
                // The path label holds the crop result URI once a crop succeeds, so its text is
                // used to tell whether a file has been picked.
                Imgpath = textview_documentPath.getText().toString();

                // Checks run in order and stop at the first failure, each with its own snackbar.
                // An empty client name skips the rest without a message.
                if (Internet_Connection_Class.isNetworkAvailable(Add_Document.this)) {
                    if (!str_client_name.equals("")) {
                        // Index 0 of the spinner is the placeholder "Select Document Type", so
                        // picking it counts as no selection.
                        if (!str_document_type.equals("") && !str_document_type.equals("Select Document Type")) {
                            if (!str_doc_description.equals("")) {
                                // "No file found..." is rejected along with "" as the text meaning
                                // no file is chosen.
                                if (!Imgpath.equals("")&&!Imgpath.equals("No file found...")){
                                    saveElockerMultipartDocument();
                                } else {
                                    Constant_class.setSnackBar(linear_add_doc_parent,"Please upload document.");
                                }
                            } else {
                                Constant_class.setSnackBar(linear_add_doc_parent,"Please enter document derscription.");
                            }
                        } else {
                            Constant_class.setSnackBar(linear_add_doc_parent,"Please select document type.");
                        }
                    }
                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });


        spinner_documentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected text is the map key, so the id comes from the names list built in
                // getDocumentType; for example, picking the placeholder yields "00".
                str_document_type = spinner_documentType.getSelectedItem().toString();
                str_document_id = document_type_map.get(str_document_type);
                Log.d("Document Name", str_document_type);
                Log.d("Document ID", str_document_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The camera and gallery buttons start the same crop activity, and the result comes back
        // to onActivityResult under the crop request code.
        imageView_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // to get camera
                CropImage.activity()
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(Add_Document.this);
            }
        });

        imageView_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // get image from gallery
                CropImage.activity()
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(Add_Document.this);

            }
        });
    }


    /**
     * Uploads selected_file with the client id, client name, file name, description, type values
     * and auth token as separate multipart text parts. It shows a non-cancelable progress dialog,
     * and every outcome path dismisses it: the callback, the failure callback, or the outer catch.
     */
    private void saveElockerMultipartDocument() {
        //open progress bar
        pDialog = new Dialog(Add_Document.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        try {
            String token = sessionManager_module.GetClientTokenID();
            // This part carries the raw file bytes, labelled multipart/form-data, and is read from
            // disk when the request is sent.
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), selected_file);

            // The session token is Base64 encoded without line breaks after "Basic "; for example,
            // a token "abc" becomes "Basic YWJj".
            String accessToken = "Basic " + Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
            // If no crop has set selected_file, getName throws here and the outer catch shows the
            // failure snackbar.
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("Image", selected_file.getName(), requestFile);
            RequestBody docClientId = RequestBody.create(MediaType.parse("text/plain"), sessionManager_module.GetClientBasicInfoID());
            RequestBody docClientName = RequestBody.create(MediaType.parse("text/plain"),sessionManager_module.GetClientName());
            // The file name comes from the type name, with spaces turned to underscores and then
            // lower-cased; for example, "Pan Card" becomes "pan_card".
            RequestBody docFileName = RequestBody.create(MediaType.parse("text/plain"),
                    str_document_type.replace(" ", "_").toLowerCase());
            RequestBody docFileDescription = RequestBody.create(MediaType.parse("text/plain"), str_doc_description);
            RequestBody docTypeId = RequestBody.create(MediaType.parse("text/plain"), str_document_type);
            RequestBody docType = RequestBody.create(MediaType.parse("text/plain"), str_document_id);
            RequestBody docAuthToken = RequestBody.create(MediaType.parse("text/plain"), accessToken);

            // The raw token goes to the client factory for its headers, while the Basic form
            // travels as the docAuthToken body part.
            Call<SaveDocument_Response> call = Constant_class.getRetrofitInterfaceWithHeaderToken_MultiPart(token)
                    .saveClientDocument(body, docClientId, docClientName,
                    docFileName, docFileDescription, docTypeId, docType, docAuthToken);

            call.enqueue(new retrofit2.Callback<SaveDocument_Response>() {
                @Override
                public void onResponse(Call<SaveDocument_Response> call, Response<SaveDocument_Response> response) {
                    pDialog.dismiss();
                    try {
                        // Success needs both the exact message "Image Uploaded." and flag "0" on
                        // the first response item. A null body or empty list throws into the catch
                        // below, which shows the failure message.
                        if (response.body().getMessage().equals("Image Uploaded.")) {
                            if (response.body().getArrayOfResponse().get(0).getFlag().equals("0")) {

                                Constant_class.setSnackBar(linear_add_doc_parent, "Document Uploaded Successfully.");
                                // After the success snackbar it waits 500 ms, then opens the
                                // dashboard on the e-locker section.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(Add_Document.this,DashboardPage.class);
                                        intent.putExtra("Redirection","elocker");
                                        startActivity(intent);
                                    }
                                }, 500);
                            } else {
                                Constant_class.setSnackBar(linear_add_doc_parent, "Fail to upload document.");
                            }
                        } else {
                            Constant_class.setSnackBar(linear_add_doc_parent, "Fail to upload document.");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Constant_class.setSnackBar(linear_add_doc_parent, "Fail to upload document.");
                    }
                }

                @Override
                public void onFailure(Call<SaveDocument_Response> call, Throwable t) {
                    t.printStackTrace();
                    pDialog.dismiss();
                    Constant_class.setSnackBar(linear_add_doc_parent, "Fail to upload document.");
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
            pDialog.dismiss();
            Constant_class.setSnackBar(linear_add_doc_parent, "Fail to upload document.");
        }

    }


    /**
     * Fetches the document types and builds the spinner entries. The placeholder "Select Document
     * Type" with id "00" comes first, then each server entry, kept in two parallel lists and
     * copied into document_type_map and a string array. A flag other than "0", a thrown exception
     * or a network failure shows "Something went wrong."; flag "0" with an empty list changes
     * nothing.
     */
    private void getDocumentType() {
        //open progress bar
        pDialog = new Dialog(Add_Document.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        // The retrofit interface is kept in a field but used only for this call.
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        Call<GetDocumentType_Pojo> call = retrofitInterface.getDocumentTypes();
        call.enqueue(new retrofit2.Callback<GetDocumentType_Pojo>() {
            @Override
            public void onResponse(Call<GetDocumentType_Pojo> call, Response<GetDocumentType_Pojo> response) {

                pDialog.dismiss();

                try {
                    if (response.body().getFlag().equals("0")) {
                        // The list is rebuilt only when the server returns at least one type.
                        if (response.body().getArrayOfResponse().size() > 0 ) {

                            // Fresh lists are made on each successful response; the clear calls
                            // run on lists that are already empty.
                            type_arrayOfResponseList = new ArrayList<GetDocumentType_ArrayOfResponse>();
                            document_type = new ArrayList<>();
                            document_id = new ArrayList<>();
                            type_arrayOfResponseList.clear();
                            document_type.clear();
                            document_id.clear();

                            document_type.add("Select Document Type");
                            document_id.add("00");
                            // The server's list replaces the new empty one, so the loop below
                            // reads the response's own entries.
                            type_arrayOfResponseList = response.body().getArrayOfResponse();

                            // Example: entries (Aadhaar, 5) and (PAN, 7) give names [Select
                            // Document Type, Aadhaar, PAN] and ids [00, 5, 7].
                            for (int i = 0; i < type_arrayOfResponseList.size(); i++) {
                                document_type.add(type_arrayOfResponseList.get(i).getDocumentName());
                                document_id.add(type_arrayOfResponseList.get(i).getDocumentId());
                            }

                            // Sized from the ids list, which always has the same length as the
                            // names list.
                            document_type_string_array = new String[document_id.size()];

                            for (int i = 0; i < document_id.size(); i++) {
                                document_type_map.put(document_type.get(i), document_id.get(i));
                                document_type_string_array[i] = document_type.get(i);
                                // The dropdown is set again on each pass. After the last pass it
                                // holds the full array, so with the example above its last call
                                // shows all three names.
                                Constant_class.documentTypeDropDown(
                                        Add_Document.this, spinner_documentType,
                                        document_type_string_array,sessionManager_module.GetAppThemeSchemeColorOne());
                            }
                        }
                    } else {
                        Constant_class.setSnackBar(linear_add_doc_parent, "Something went wrong.");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Constant_class.setSnackBar(linear_add_doc_parent, "Something went wrong.");
                }
            }

            @Override
            public void onFailure(Call<GetDocumentType_Pojo> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
                Constant_class.setSnackBar(linear_add_doc_parent, "Something went wrong.");
            }
        });
    }

    /**
     * Stores the given file's path, prefixed with "file:", in mCurrentPhotoPath and returns the
     * same File; for example, /sdcard/a.jpg gives "file:/sdcard/a.jpg".
     */
    private File createImageFile(File phFile) {
        // Record the path of the given image file
        File image = phFile;
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        Log.e("Image Name", ":" + image);
        return image;

    }

    // set app theme preference colour to Views and Text
    private void setAppTheme() {
        // The header size is 50 px converted to sp by the theme manager.
        textView_header.setTextSize(appThemeManager.px2sp(Add_Document.this, 50));
        appThemeManager.setTextViewColor(textView_clientName);
        appThemeManager.setIconColor(imgView_goBack);
        appThemeManager.setTextViewColor(textView_header);
        appThemeManager.setTextViewColor(textView_Doctype);
        appThemeManager.setTextViewColor(textView_Des);
        appThemeManager.setIconColor(imageView_gallery);
        appThemeManager.setIconColor(imageView_camera);
        appThemeManager.setButtonColor(btn_save_doc);
        appThemeManager.setTextViewColor(textView_selDoc);
        appThemeManager.setstatusBarColor(Add_Document.this);
        // Applies the app fonts to every view under the root layout.
        Constant_class.overrideFonts(Add_Document.this, linear_add_doc_parent);
    }

    /**
     * Collects camera, write-storage and read-storage permissions that are not yet granted and
     * requests them together in one system dialog with code 1. Returns true only when all three
     * are already granted, and false whenever a request was started.
     */
    private boolean checkAndRequestPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        int writeExternalStoragePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readExternalStoragePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<String>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.CAMERA);
        }
        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * On API 23 and above, this sends two separate requests, camera with CAMERA_CODE and
     * read-storage with GALLERY_CODE, only when all three permissions are denied. If any one of
     * them is granted it sets permission_accept_flag instead. Below API 23 it does nothing.
     */
    private void checkpermissionsCamera() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_CODE);
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, GALLERY_CODE);
            } else {
                permission_accept_flag = true;//to get camera permission
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass finishes this screen first, then the dashboard is opened with the
        // e-locker redirection.
        super.onBackPressed();
        Intent intent  = new Intent(Add_Document.this, DashboardPage.class);
        intent.putExtra("Redirection","elocker");
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the crop request's code is handled; results for any other code are ignored.
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    // On success both selected_file and the path label are set from the crop URI,
                    // and the save checks read both of them.
                    if (result != null) {
                        Uri resultUri = result.getUri();
                        selected_file = new File(resultUri.getPath());
                        textview_documentPath.setText(resultUri.toString());
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                    error.printStackTrace();
                }
                break;
        }

    }

    /**
     * Decodes the image at the path, re-encodes it as PNG, and returns Base64 with no padding and
     * no line breaks. PNG is lossless, so the quality value 50 has no effect. If the file cannot
     * be decoded, decodeFile returns null and the compress call throws.
     */
    private String convertPathToString(String getPath) {
        Bitmap bm = BitmapFactory.decodeFile(getPath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 50, baos); //bm is the bitmap object
        byte[] byteArrayImage = baos.toByteArray();
        String encodedImage = Base64.encodeToString(byteArrayImage, Base64.NO_PADDING | Base64.NO_WRAP);
        return encodedImage;
    }

}
