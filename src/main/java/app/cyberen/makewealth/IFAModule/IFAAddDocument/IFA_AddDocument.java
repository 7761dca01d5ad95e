/*
 * A form screen where an advisor picks a client, chooses a document type, crops an image and
 * uploads it to the server as a multipart request. On creation it loads the client list, and only
 * a successful client load goes on to fetch document types for the spinner. A popup pick sets the
 * client name and id, the cropper result sets the file, and the save button checks each field in
 * turn before uploading. State lives in fields shared by the listeners and network callbacks, and
 * one progress dialog field is reused by every request.
 */
package app.cyberen.makewealth.IFAModule.IFAAddDocument;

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
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.IFAModule.IFADashboard.IFA_DashboardActivity;
import app.cyberen.makewealth.ImageCropperCode.CropImage;
import app.cyberen.makewealth.ImageCropperCode.CropImageView;
import app.cyberen.makewealth.Pojo_Class.ClientList_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.ClientList_Response;
import app.cyberen.makewealth.Pojo_Class.GetDocumentType_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.GetDocumentType_Pojo;
import app.cyberen.makewealth.Pojo_Class.IFA_Common_Request_Pojo;
import app.cyberen.makewealth.Pojo_Class.SaveDocument_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.SaveDocument_Response;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;
import app.cyberen.makewealth.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form values are kept in fields written by listeners and callbacks, then read together when Save
 * is pressed.
 */
public class IFA_AddDocument extends AppCompatActivity {

    AppThemeManager appThemeManager;
    TextView textView_header, textView_Doctype, textview_documentPath, textView_ClientName, textView_Des, text_user_clientName_hint,
            textView_selDoc;
    EditText edtText_clientName, edtText_doc_description;
    Spinner spinner_documentType;
    ImageView imgView_goBack, imageView_camera, imageView_gallery, imageView_search;
    Button btn_save_doc, btn_retry;
    RelativeLayout relative_no_internet;
    LinearLayout linear_layout_adddoc;
    /**
     * A popup pick sets both values together; Save requires both to be non-empty before it checks
     * anything else.
     */
    String strClientName = "", str_ClientBasic_id = "";
    PopupWindow pw;
    ListView list_popup;
    SessionManager_Module sessionManager_module;
    TextInputLayout text_input_clientName;
    Dialog pDialog;
    RetrofitInterface retrofitInterface;
    /**
     * The raw client list from the last successful response; Client_Name and Client_id are built
     * from it.
     */
    List<ClientList_ArrayOfResponse> clientList_arrayOfResponses;
    List<GetDocumentType_ArrayOfResponse> type_arrayOfResponseList;
    String[] document_type_string_array;
    List<String> document_type, document_id;
    /**
     * Parallel lists built from the same response, so index i in Client_Name belongs to the id at
     * index i in Client_id. They stay null until the client list loads, and until then the popup
     * shows an error instead of opening.
     */
    ArrayList<String> Client_Name, Client_id;
    /**
     * Maps each spinner label to its document id, including the placeholder label mapped to "00".
     * Insertion order follows the server order, and a repeated label keeps the last id put for it.
     */
    LinkedHashMap<String, String> document_type_map = new LinkedHashMap<String, String>();
    /**
     * Both stay empty until the spinner reports a selection; Save rejects an empty type and the
     * placeholder label.
     */
    String str_document_type = "", str_document_id = "";
    /**
     * Request code for the combined permission request made in checkAndRequestPermissions.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Set to true in checkpermissionsCamera when it makes no permission request.
     */
    Boolean permission_accept_flag = false;
    /**
     * Used as permission request codes in checkpermissionsCamera, not as activity result codes.
     */
    private static final int CAMERA_CODE = 101, GALLERY_CODE = 201;
    String str_base_image = "", str_doc_description = "";
    /**
     * Filled from the path text at save time; an empty value or "No file found..." counts as no
     * document chosen.
     */
    String Imgpath = "";
    /**
     * Set from the cropper result in onActivityResult; this is the file that gets uploaded.
     */
    File selected_file;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme manager is built from the stored scheme colour before the layout is set,
        // because setAppTheme and the focus listener both read from it.
        super.onCreate(savedInstanceState);
        sessionManager_module = new SessionManager_Module(IFA_AddDocument.this);
        appThemeManager = new AppThemeManager(IFA_AddDocument.this, sessionManager_module.GetAppThemeSchemeColorOne());
        setContentView(R.layout.activity_ifa_add_document);
        // Permissions are requested as soon as the screen opens, before the cropper can be
        // launched.
        checkAndRequestPermissions();
        checkpermissionsCamera();

        textView_header = findViewById(R.id.textView_header);
        textView_Doctype = findViewById(R.id.textView_Doctype);
        textview_documentPath = findViewById(R.id.textview_documentPath);
        text_user_clientName_hint = findViewById(R.id.text_user_clientName_hint);
        edtText_clientName = findViewById(R.id.edtText_clientName);
        edtText_doc_description = findViewById(R.id.edtText_doc_description);
        text_input_clientName = findViewById(R.id.text_input_clientName);
        textView_Des = findViewById(R.id.textView_Des);
        spinner_documentType = findViewById(R.id.spinner_documentType);
        textView_selDoc = findViewById(R.id.textView_selDoc);
        imgView_goBack = findViewById(R.id.imgView_goBack);
        linear_layout_adddoc = findViewById(R.id.linear_layout_adddoc);
        imageView_gallery = findViewById(R.id.imageView_gallery);
        imageView_search = findViewById(R.id.imageView_search);
        imageView_camera = findViewById(R.id.imageView_camera);
        btn_save_doc = findViewById(R.id.btn_save_doc);
        btn_retry = findViewById(R.id.btn_retry);
        relative_no_internet = findViewById(R.id.relative_no_internet);


        // Must run after every findViewById above, since it tints and re-fonts those views.
        setAppTheme();

        // The offline panel starts hidden and is shown only when a network check fails.
        relative_no_internet.setVisibility(View.GONE);

        // Drives the floating hint above the client field: theme colour while focused or filled,
        // gray and hidden while empty and unfocused.
        edtText_clientName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The 100 ms delay posts the hint change after the focus change has been
                    // handled.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            text_user_clientName_hint.setVisibility(View.VISIBLE);
                            Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),
                                    text_input_clientName);
                        }
                    }, 100);

                } else {
                    // On losing focus, a filled field keeps its hint and theme tint, so a chosen
                    // client name stays labelled.
                    if (edtText_clientName.getText().length() > 0) {
                        text_user_clientName_hint.setVisibility(View.VISIBLE);
                        Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),
                                text_input_clientName);
                    } else {
                        text_user_clientName_hint.setVisibility(View.INVISIBLE);
                        Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray),
                                text_input_clientName);
                    }
                }
            }
        });

        // Loading is chained: the client list is fetched first and its success handler fetches
        // document types, so the spinner stays empty if the client request fails.
        if (Internet_Connection_Class.isNetworkAvailable(IFA_AddDocument.this)) {
            getClientList();
        } else {
            relative_no_internet.setVisibility(View.VISIBLE);
        }
        // Retry repeats the network check and, when online, reloads the whole chain starting from
        // the client list.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Connection_Class.isNetworkAvailable(IFA_AddDocument.this)) {
                    relative_no_internet.setVisibility(View.GONE);
                    getClientList();
                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        // Clicking the name field opens the searchable popup; the id is set only by a popup pick,
        // so text typed directly leaves str_ClientBasic_id unchanged.
        edtText_clientName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openClientListDialog();
            }
        });
        // Each selection copies the label and looks up its id in document_type_map, so the map
        // must be filled before the spinner gets its items.
        spinner_documentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                str_document_type = spinner_documentType.getSelectedItem().toString();
                // The placeholder label resolves to "00"; Save rejects the placeholder by its
                // label, not by this id.
                str_document_id = document_type_map.get(str_document_type);
                Log.d("Document Name", str_document_type);
                Log.d("Document ID", str_document_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Camera and gallery open the same cropper; its result returns through onActivityResult
        // under the cropper's request code.
        imageView_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(IFA_AddDocument.this);
            }
        });

        imageView_gallery.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View view) {
                CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(IFA_AddDocument.this);
            }
        });

        // Checks run in a fixed order (client, document type, description, file, network) and the
        // first that fails shows its message and stops. For example, with a client chosen but the
        // spinner still on "Select Document Type", the user sees "Please select document type."
        // and nothing is sent.
        btn_save_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                str_doc_description = edtText_doc_description.getText().toString();
                // The path is read from the label set by onActivityResult, so that label is what
                // marks a file as chosen.
                Imgpath = textview_documentPath.getText().toString();
                strClientName = edtText_clientName.getText().toString();
                if (!str_ClientBasic_id.equals("") && !strClientName.equals("")) {
                    if (!str_document_type.equals("") && !str_document_type.equals("Select Document Type")) {
                        if (!str_doc_description.equals("")) {
                            if (!Imgpath.equals("") && !Imgpath.equals("No file found...")) {
                                if (Internet_Connection_Class.isNetworkAvailable(IFA_AddDocument.this)) {
                                    saveElockerMultipartDocument();
                                } else {
                                    // Offline, the panel appears; its Retry reloads the client
                                    // list and does not repeat the save.
                                    relative_no_internet.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Constant_class.setSnackBar(linear_layout_adddoc, "Please upload document.");
                            }

                        } else {
                            Constant_class.setSnackBar(linear_layout_adddoc, "Please enter document derscription.");
                        }
                    } else {
                        Constant_class.setSnackBar(linear_layout_adddoc, "Please select document type.");
                    }
                } else {
                    Constant_class.setSnackBar(linear_layout_adddoc, "Select Client.");
                }
            }
        });
        // Opens the dashboard with the "elocker" redirection extra; this activity is not finished
        // here.
        imgView_goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IFA_AddDocument.this, IFA_DashboardActivity.class);
                intent.putExtra("Redirection", "elocker");
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a new full-screen popup on every call, listing Client_Name with a search box that
     * filters as the user types.
     */
    private void openClientListDialog() {
        // A null or empty list means the client load has not succeeded, so a message is shown
        // instead of an empty popup.
        if (Client_Name != null && Client_Name.size() > 0) {
            View view = getLayoutInflater().inflate(R.layout.state_popup, null);
            EditText searchEdit = view.findViewById(R.id.edit_search);
            LinearLayout dismissLayout = view.findViewById(R.id.linear_dismiss);
            list_popup = view.findViewById(R.id.list_popup);
            // Each row gets the app font in getView, since the stock list item would use the
            // default typeface.
            ArrayAdapter arrayAdapter = new ArrayAdapter<String>(getApplicationContext(),
                    android.R.layout.simple_list_item_1, Client_Name) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView textView = view.findViewById(android.R.id.text1);
                    Constant_class.overrideFonts(getContext(), textView);
                    return view;
                }
            };
            list_popup.setAdapter(arrayAdapter);
            // The popup is focusable so the search box inside it can take keyboard input.
            pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pw.setAnimationStyle(R.style.animationName);
            pw.showAtLocation(linear_layout_adddoc, Gravity.CENTER, 0, 0);

            // Each change re-filters the adapter; positions in list_popup then refer to the
            // filtered rows, not to Client_Name.
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                    // When user changed the Text
                    arrayAdapter.getFilter().filter(cs);
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                              int arg3) {
                }

                @Override
                public void afterTextChanged(Editable arg0) {
                }
            });
            dismissLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pw.dismiss();
                }
            });
            list_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The pick is handled after 250 ms, then the name field, id and hint are
                    // updated and the popup closes.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // Reading by position from the list view gives the filtered item, not
                            // Client_Name at that index.
                            Object pickedName = list_popup.getItemAtPosition(i);
                            strClientName = pickedName.toString();
                            // The name is looked up again in the full list to find the matching
                            // id. Client_Name and Client_id share indices. The filter keeps
                            // Client_Name's own String objects, so matching by identity tells
                            // apart clients sharing a name.
                            int pos = Client_Name.indexOf(strClientName);
                            // Example: clients "Ravi" at index 0 and "Ravi" at index 3; filtering
                            // leaves only the second, so indexOf gives 0 but the identity check
                            // moves pos to 3.
                            for (int j = 0; j < Client_Name.size(); j++) {
                                if (Client_Name.get(j) == pickedName) pos = j;
                            }
                            str_ClientBasic_id = Client_id.get(pos);
                            Log.e("BasicInfo ID", str_ClientBasic_id);
                            edtText_clientName.setText(strClientName);
                            pw.dismiss();

                            // Repeats the hint rule from the focus listener, because setText here
                            // does not fire a focus change.
                            if (edtText_clientName.getText().length() > 0) {
                                text_user_clientName_hint.setVisibility(View.VISIBLE);
                                Utils.setInputTextLayoutColor(Color.parseColor(appThemeManager.GetColorCode()),
                                        text_input_clientName);
                            } else {
                                text_user_clientName_hint.setVisibility(View.INVISIBLE);
                                Utils.setInputTextLayoutColor(getResources().getColor(R.color.color_gray),
                                        text_input_clientName);
                            }

                        }
                    }, 250);
                }
            });
        } else {
            Constant_class.setSnackBar(linear_layout_adddoc, "Something went wrong.");
        }
    }

    /**
     * Called only from the client list success handler; it shows a blocking progress dialog until
     * the request ends.
     */
    private void getDocumentType() {
        pDialog = new Dialog(IFA_AddDocument.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        // This call uses the common header interface, with no distributor token passed in.
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        Call<GetDocumentType_Pojo> call = retrofitInterface.getDocumentTypes();
        call.enqueue(new Callback<GetDocumentType_Pojo>() {
            @Override
            public void onResponse(Call<GetDocumentType_Pojo> call, Response<GetDocumentType_Pojo> response) {
                // The dialog is dismissed before parsing. A null body or a missing field then
                // logs the exception, shows a message and leaves the screen usable, because the
                // dialog is not cancelable.
                pDialog.dismiss();
                try {
                    // A flag of "0" marks success for this response.
                    if (response.body().getFlag().equals("0")) {
                        // An empty type list leaves the spinner as it was and shows no message.
                        if (response.body().getArrayOfResponse().size() > 0) {
                            // Fresh lists are built on each call, so a retry does not stack old
                            // entries on top of new ones.
                            type_arrayOfResponseList = new ArrayList<>();
                            document_type = new ArrayList<>();
                            document_id = new ArrayList<>();
                            type_arrayOfResponseList.clear();
                            document_type.clear();
                            document_id.clear();
                            // The placeholder sits at index 0 with id "00", so the spinner opens
                            // on it and Save rejects it until a real type is chosen.
                            document_type.add("Select Document Type");
                            document_id.add("00");
                            type_arrayOfResponseList = response.body().getArrayOfResponse();
                            for (int i = 0; i < type_arrayOfResponseList.size(); i++) {
                                document_type.add(type_arrayOfResponseList.get(i).getDocumentName());
                                document_id.add(type_arrayOfResponseList.get(i).getDocumentId());
                            }
                            // Sized to all entries including the placeholder; for example, three
                            // server types give an array of four labels.
                            document_type_string_array = new String[document_id.size()];
                            for (int j = 0; j < document_id.size(); j++) {
                                document_type_map.put(document_type.get(j), document_id.get(j));
                                document_type_string_array[j] = document_type.get(j);
                                // The spinner is built from the label array with the theme colour
                                // from the session.
                                Constant_class.documentTypeDropDown(IFA_AddDocument.this,spinner_documentType,document_type_string_array,
                                       sessionManager_module.GetAppThemeSchemeColorOne());
                            }

                        }

                    } else {
                        Constant_class.setSnackBar(linear_layout_adddoc, "Something went wrong.");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Constant_class.setSnackBar(linear_layout_adddoc, "Something went wrong.");
                }
            }

            @Override
            public void onFailure(Call<GetDocumentType_Pojo> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
                Constant_class.setSnackBar(linear_layout_adddoc, "Something went wrong.");
            }
        });
    }

    /**
     * Builds a multipart request from the form fields and sends it with the distributor token,
     * showing a blocking dialog until it ends.
     */
    private void saveElockerMultipartDocument() {
        pDialog = new Dialog(IFA_AddDocument.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        try {
            // The session token is used twice: in the header-token client and, Base64 encoded, as
            // a "Basic" auth form field.
            String DistributorTokenID = sessionManager_module.GetDistributorTokenID();
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), selected_file);
            // NO_WRAP keeps the encoded token on a single line with no line breaks added.
            String loginEncoded = Base64.encodeToString(DistributorTokenID.getBytes(),
                    Base64.NO_WRAP);
            String strtoken = "Basic " + loginEncoded;
            // The file goes in a part named "Image" and keeps its own file name.
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("Image", selected_file.getName(), requestFile);
            // The parts are passed to saveClientDocument in this order: client id, client name,
            // lowercased snake-case type, description, type label, type id, auth string.
            RequestBody des = RequestBody.create(MediaType.parse("text/plain"), str_ClientBasic_id);
            RequestBody doc_des = RequestBody.create(MediaType.parse("text/plain"), strClientName);
            // Spaces become underscores and the text is lowercased; for example "Bank Statement"
            // is sent as "bank_statement".
            RequestBody doc_type = RequestBody.create(MediaType.parse("text/plain"), str_document_type.replace(" ",
                    "_").toLowerCase());
            RequestBody name = RequestBody.create(MediaType.parse("text/plain"), str_doc_description);
            RequestBody document_name = RequestBody.create(MediaType.parse("text/plain"), str_document_type);
            RequestBody document_id = RequestBody.create(MediaType.parse("text/plain"), str_document_id);
            RequestBody strAuthtoken = RequestBody.create(MediaType.parse("text/plain"), strtoken);

            // The token-header multipart client is built here for this one call.
            Call<SaveDocument_Response> call = Constant_class.getRetrofitInterfaceWithHeaderToken_MultiPart(DistributorTokenID)
                    .saveClientDocument(body, des, doc_des, doc_type, name, document_name,
                    document_id, strAuthtoken);
            call.enqueue(new Callback<SaveDocument_Response>() {
                @Override
                public void onResponse(Call<SaveDocument_Response> call, Response<SaveDocument_Response> response) {
                    pDialog.dismiss();
                    try {

                        // Success needs two things: the exact message "Image Uploaded." and a flag
                        // of "0" on the first array item. An empty array throws, and the exception
                        // is logged with a failure message shown.
                        if (response.body().getMessage().equals("Image Uploaded.")) {
                            SaveDocument_ArrayOfResponse saveDocument_arrayOfResponse =
                                    response.body().getArrayOfResponse().get(0);
                                if (saveDocument_arrayOfResponse.getFlag().equals("0")) {
                                    Constant_class.setSnackBar(linear_layout_adddoc, "Document Uploaded Successfully.");
                                    // The 500 ms delay lets the success message appear before the
                                    // dashboard opens with the "elocker" extra.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            Intent intent = new Intent(IFA_AddDocument.this, IFA_DashboardActivity.class);
                                            intent.putExtra("Redirection", "elocker");
                                            startActivity(intent);
                                        }
                                    }, 500);
                                } else {
                                    Constant_class.setSnackBar(linear_layout_adddoc, "Fail to upload document.");
                                }
                        }else{
                            Constant_class.setSnackBar(linear_layout_adddoc, "Fail to upload document.");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Constant_class.setSnackBar(linear_layout_adddoc, "Fail to upload document.");
                    }
                }

                @Override
                public void onFailure(Call<SaveDocument_Response> call, Throwable t) {
                    t.printStackTrace();
                    pDialog.dismiss();
                    Constant_class.setSnackBar(linear_layout_adddoc, "Fail to upload document.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            pDialog.dismiss();
        }
    }

    /**
     * Applies the stored theme: header text size from px2sp of 50, tints for icons, text and
     * buttons, the status bar colour, then the app font across the form layout.
     */
    private void setAppTheme() {
        textView_header.setTextSize(appThemeManager.px2sp(IFA_AddDocument.this, 50f));
        appThemeManager.setIconColor(imgView_goBack);
        appThemeManager.setIconColor(imageView_search);
        appThemeManager.setTextViewColor(textView_header);
        appThemeManager.setTextViewColor(textView_Doctype);
        appThemeManager.setTextViewColor(textView_Des);
        appThemeManager.setIconColor(imageView_gallery);
        appThemeManager.setIconColor(imageView_camera);
        appThemeManager.setButtonColor(btn_save_doc);
        appThemeManager.setButtonColor(btn_retry);
        appThemeManager.setTextViewColor(textView_selDoc);

        appThemeManager.setstatusBarColor(IFA_AddDocument.this);
        Constant_class.overrideFonts(IFA_AddDocument.this, linear_layout_adddoc);
    }

    /**
     * Fetches the advisor's clients using the session login id as the ARN number, with the session
     * token in the header, and fills the parallel name and id lists.
     */
    private void getClientList() {
        pDialog = new Dialog(IFA_AddDocument.this);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        retrofitInterface = Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetDistributorTokenID());
        IFA_Common_Request_Pojo request_pojo = new IFA_Common_Request_Pojo();
        request_pojo.setARNNumber(sessionManager_module.GetDistributorLoginID());
        Call<ClientList_Response> call = retrofitInterface.getClientList(request_pojo);
        call.enqueue(new Callback<ClientList_Response>() {
            @Override
            public void onResponse(Call<ClientList_Response> call, Response<ClientList_Response> response) {
                pDialog.dismiss();
                try {
                    // A flag of "0" with a non-empty list rebuilds both lists and starts the
                    // document type load; an empty list stops the chain with no message.
                    if (response.body().getFlag().equals("0")) {
                        if (response.body().getArrayOfResponse().size() > 0) {
                            clientList_arrayOfResponses = new ArrayList<>();
                            clientList_arrayOfResponses.clear();
                            Client_Name = new ArrayList<>();
                            Client_Name.clear();
                            Client_id = new ArrayList<>();
                            Client_id.clear();
                            clientList_arrayOfResponses = response.body().getArrayOfResponse();
                            for (int i = 0; i < clientList_arrayOfResponses.size(); i++) {
                                Client_Name.add(clientList_arrayOfResponses.get(i).getClientName());
                                Client_id.add(clientList_arrayOfResponses.get(i).getClientBasicInfoId());
                            }
                            getDocumentType();
                        }
                    } else {
                        // Any flag other than "0" shows "No Record Found." and document types are
                        // not loaded.
                        Constant_class.setSnackBar(linear_layout_adddoc, "No Record Found.");
                    }
                } catch (Exception e) {
                    // A null body or missing field is only logged here, with no message to the
                    // user.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ClientList_Response> call, Throwable t) {
                // Network failure only closes the dialog and logs, leaving the form without
                // clients or types.
                pDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Collects whichever of camera, write storage and read storage are not yet granted and asks
     * for them in a single request. Returns false when a request was made and true when all three
     * were already granted.
     */
    private boolean checkAndRequestPermissions() {
        int camerapermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writepermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readpermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> listPermissionNeeded = new ArrayList<>();
        if (camerapermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionNeeded.add(Manifest.permission.CAMERA);
        }
        if (writepermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readpermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!listPermissionNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    listPermissionNeeded.toArray(new String[listPermissionNeeded.size()]),
                    REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Makes its requests only when camera, write and read are all denied, asking for camera and
     * read storage as two separate requests under CAMERA_CODE and GALLERY_CODE. In any other case
     * it sets permission_accept_flag to true.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkpermissionsCamera() {
        // The runtime check is repeated inside the method because checkSelfPermission and
        // requestPermissions on the activity exist only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String[] mystringarrey = new String[]{Manifest.permission.CAMERA};
                requestPermissions(mystringarrey, CAMERA_CODE);
                String[] mystring = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                requestPermissions(mystring, GALLERY_CODE);
            } else {
                permission_accept_flag = true;
            }
        }
    }

    /**
     * Handles only the cropper's request code. A successful crop stores the file and shows its URI
     * in the path label that Save checks.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                if (result != null) {
                    Uri resultUri = result.getUri();
                    // The File is built from the URI's path part, which points to the cropped
                    // image file.
                    selected_file = new File(resultUri.getPath());
                    textview_documentPath.setText(resultUri.toString());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On a crop error the cropper's exception is logged and the form is left as it
                // was.
                Exception error = result.getError();
                error.printStackTrace();
            }
        }
    }

    /**
     * Decodes the image at the given path, compresses it as JPEG at quality 80 and returns it as
     * Base64 with no padding or line breaks.
     */
    private String convertPathToString(String imgPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        byte[] byteArrayImage = bos.toByteArray();
        return Base64.encodeToString(byteArrayImage, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the dashboard is opened with the same
        // "elocker" extra as the back icon.
        super.onBackPressed();
        Intent intent = new Intent(IFA_AddDocument.this, IFA_DashboardActivity.class);
        intent.putExtra("Redirection", "elocker");
        startActivity(intent);
    }


}
