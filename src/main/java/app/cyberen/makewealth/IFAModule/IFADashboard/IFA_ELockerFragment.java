/*
 * Loads a list of stored documents from a server, shows them in a list, and lets the user narrow
 * that list to one client chosen from a searchable popup. onCreateView checks connectivity and
 * starts two independent requests: getElockerDocuments fills the list, and getClientList fills the
 * parallel name and id lists that openClientListDialog needs. Picking a client stores its id in
 * str_ClientBasic_id and reloads the list, and the cross icon resets the filter to empty. Tapping
 * a row copies that document's URL and ids into fragment fields and opens a preview dialog. From
 * there, delete calls the server and reopens the dashboard, and download goes through the storage
 * permission check before GetDownloadManager reads str_downloadUrl.
 */
package app.cyberen.makewealth.IFAModule.IFADashboard;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.IFAModule.IFAAddDocument.IFA_AddDocument;
import app.cyberen.makewealth.Pojo_Class.ClientList_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.ClientList_Response;
import app.cyberen.makewealth.Pojo_Class.Client_CommonRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.DeleteDocument_ReqquestPojo;
import app.cyberen.makewealth.Pojo_Class.DeleteDocument_ResponsePojo;
import app.cyberen.makewealth.Pojo_Class.GetClientDocument_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.GetClientDocument_Response;
import app.cyberen.makewealth.Pojo_Class.IFA_Common_Request_Pojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IFA_ELockerFragment extends Fragment {
    Button btn_add_document, btn_retry;
    RelativeLayout relative_no_internet, relative_no_record;
    TextView textView_header;
    ImageView imageView_search;
    ListView listView_document;
    LinearLayout linear_elocker_parent;
    RetrofitInterface retrofitInterface;
    /**
     * Documents from the last non-empty successful response; the current adapter holds this same
     * list reference, so replacing the field without a new adapter would not change the rows.
     */
    List<GetClientDocument_ArrayOfResponse> getClientDocument_arrayOfResponses;
    IFA_ELocker_Document_Adapter eLocker_document_adapter;
    ShimmerFrameLayout shimmerFrameLayout;
    AppThemeManager appThemeManager;
    SessionManager_Module sessionManager_module;
    /**
     * Written by the row click in the adapter and read later by createImageAlertDialog's buttons
     * and GetDownloadManager, so a download always uses the most recently tapped row, even after
     * the permission dialogs in between.
     */
    String str_downloadUrl = "", str_DocID = "", strBasicInfoID = "";
    DownloadManager manager;
    PopupWindow pw;
    EditText edtText_searchClientName;
    /**
     * Client_Name and Client_id are parallel lists filled in the same loop, so index i of one
     * belongs to index i of the other; both stay null until the first non-empty client list
     * response.
     */
    ArrayList<String> Client_Name;
    ArrayList<String> Client_id;
    ListView list_popup;
    List<ClientList_ArrayOfResponse> clientList_arrayOfResponses;


    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * both places must use the same value.
     */
    private final int MY_PERMISSIONS_REQUEST = 1001;
    /**
     * str_ClientBasic_id is the current client filter sent to getElockerDocuments: empty at start
     * and after the cross is tapped, set to a client id when a name is picked in the popup.
     */
    String strClientBasicInfoID = "", strClientName = "", str_ClientBasic_id = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The session manager must exist first because the theme manager is built from its stored
        // colour scheme.
        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());
        View v = inflater.inflate(R.layout.ifa_elockerfragment, container, false);
        btn_add_document = (Button) v.findViewById(R.id.btn_add_document);
        listView_document = (ListView) v.findViewById(R.id.listView_document);
        linear_elocker_parent = (LinearLayout) v.findViewById(R.id.linear_elocker_parent);
        imageView_search = (ImageView) v.findViewById(R.id.imageView_search);
        shimmerFrameLayout = (ShimmerFrameLayout) v.findViewById(R.id.shimmer_frameLayout);
        edtText_searchClientName = (EditText) v.findViewById(R.id.edtText_searchClientName);
        textView_header = (TextView) v.findViewById(R.id.textView_header);
        relative_no_record = (RelativeLayout) v.findViewById(R.id.relative_no_record);
        relative_no_internet = (RelativeLayout) v.findViewById(R.id.relative_no_internet);
        btn_retry = (Button) v.findViewById(R.id.btn_retry);

        // Runs after every findViewById above, since it styles the header, search icon and both
        // buttons and would fail on unbound views.
        setAppTheme();
        relative_no_record.setVisibility(View.GONE);
        relative_no_internet.setVisibility(View.GONE);
        /*
         * #####Checking the internet access#####
         * */
        if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
            // Both requests are enqueued at once and may answer in either order; the client popup
            // only opens once getClientList has filled Client_Name, and until then a tap shows a
            // snackbar.
            getElockerDocuments(str_ClientBasic_id);
            getClientList();
        } else {
            // Offline: no request is sent, the list is emptied and the add button hidden until the
            // retry button finds a connection.
            listView_document.setAdapter(null);
            relative_no_internet.setVisibility(View.VISIBLE);
            btn_add_document.setVisibility(View.GONE);
        }

        /*
         * #####Adding the document of user#####
         * */
        btn_add_document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                /*
                 * #####Checking the internet access#####
                 * */
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    // The add screen is a separate activity; this list is not refreshed when it
                    // returns.
                    startActivity(new Intent(getActivity(), IFA_AddDocument.class));
                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        /*
         * #####Getting the list of client on click#####
         * */
        edtText_searchClientName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openClientListDialog();
            }
        });

        // Retry repeats the initial load with the current filter, so a client picked earlier stays
        // applied.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    relative_no_internet.setVisibility(View.GONE);
                    btn_add_document.setVisibility(View.VISIBLE);
                    getElockerDocuments(str_ClientBasic_id);
                    getClientList();
                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                    btn_add_document.setVisibility(View.GONE);
                }
            }
        });

        /*
        * #####Managing the cross and search image#####
        * */
        if (edtText_searchClientName.getText().toString().equals("")) {
            imageView_search.setImageDrawable(getResources().getDrawable(R.drawable.ic_transactionapp_dashboard_search));
            imageView_search.setEnabled(false);
        } else {
            imageView_search.setImageDrawable(getResources().getDrawable(R.drawable.ic_clear_button));
            imageView_search.setEnabled(true);
        }


        /*
         * #####If the cross image is clicked then edittext set to empty#####
         * */
        imageView_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the name also clears the id filter, so the following reload asks for
                // documents with an empty client id, the same request as the first load.
                edtText_searchClientName.setText("");
                str_ClientBasic_id = "";
                relative_no_record.setVisibility(View.GONE);
                imageView_search.setImageDrawable(getResources().getDrawable(R.drawable.ic_transactionapp_dashboard_search));
                imageView_search.setEnabled(false);
                // The adapter is removed before the reload so the old client's rows are not shown
                // while the shimmer runs.
                listView_document.setAdapter(null);
                getElockerDocuments(str_ClientBasic_id);
            }
        });


        // The root view must be focusable and hold focus to receive key events at all; otherwise
        // the back key would bypass this listener.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up event is handled, so one back press starts the dashboard
                // activity once; returning true consumes the press so the default back handling
                // does not also run.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    startActivity(new Intent(getActivity(), IFA_DashboardActivity.class));
                    return true;
                }
                return false;
            }
        });
        return v;
    }


    /*
     * #####Getting the document of user#####
     * */
    private void getElockerDocuments(String clientBasicInfoId) {
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        Client_CommonRequest_Pojo client_commonRequest_pojo = new Client_CommonRequest_Pojo();
        client_commonRequest_pojo.setClientBasicInfoId(clientBasicInfoId);

        Call<GetClientDocument_Response> call = retrofitInterface.getClientDocuments(client_commonRequest_pojo);
        call.enqueue(new Callback<GetClientDocument_Response>() {
            @Override
            public void onResponse(Call<GetClientDocument_Response> call, Response<GetClientDocument_Response> response) {
                try {
                    // A null body or null flag throws here and lands in the catch, which hides the
                    // shimmer but leaves the list and panels as they were.
                    if (response.body().getFlag().equals("0")) {
                        if (response.body().getArrayOfResponse().size() > 0) {
                            getClientDocument_arrayOfResponses = new ArrayList<>();
                            getClientDocument_arrayOfResponses.clear();

                            // The list becomes the response's own list, and the new adapter is
                            // handed that same reference.
                            getClientDocument_arrayOfResponses = response.body().getArrayOfResponse();
                            eLocker_document_adapter = new IFA_ELocker_Document_Adapter(getContext(), getClientDocument_arrayOfResponses);
                            relative_no_record.setVisibility(View.GONE);
                            listView_document.setAdapter(eLocker_document_adapter);
                            // The shimmer is hidden only after the adapter is set, so the
                            // placeholder covers the gap until rows exist.
                            eLocker_document_adapter.notifyDataSetChanged();
                            shimmerFrameLayout.setVisibility(View.GONE);
                            shimmerFrameLayout.stopShimmer();
                        } else {
                            shimmerFrameLayout.setVisibility(View.GONE);
                            shimmerFrameLayout.stopShimmer();
                            listView_document.setAdapter(null);
                            relative_no_record.setVisibility(View.VISIBLE);

                        }
                    } else {
                        shimmerFrameLayout.setVisibility(View.GONE);
                        shimmerFrameLayout.stopShimmer();
                        listView_document.setAdapter(null);
                        relative_no_record.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                    shimmerFrameLayout.setVisibility(View.GONE);
                    shimmerFrameLayout.stopShimmer();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetClientDocument_Response> call, Throwable t) {
                t.printStackTrace();
                shimmerFrameLayout.setVisibility(View.GONE);
                shimmerFrameLayout.stopShimmer();
            }
        });
    }

    /*
     * #####Opening the client list poPUp#####
     * */
    private void openClientListDialog() {
        if (Client_Name != null && Client_Name.size() > 0) {
            View customView = getActivity().getLayoutInflater().inflate(R.layout.state_popup, null);
            final EditText edit_search;
            edit_search = (EditText) customView.findViewById(R.id.edit_search);
            LinearLayout linear_dismiss = (LinearLayout) customView.findViewById(R.id.linear_dismiss);
            LinearLayout linear_state_parent = (LinearLayout) customView.findViewById(R.id.linear_state_parent);

            list_popup = (ListView) customView.findViewById(R.id.list_popup);
            Constant_class.overrideFonts(getContext(), linear_state_parent);
            // The adapter shows Client_Name directly; its filter works on the same strings, which
            // the name lookup below depends on.
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, Client_Name) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView textView = (TextView) view.findViewById(android.R.id.text1);
                    Constant_class.overrideFonts(getContext(), textView);
                    return view;
                }
            };
            list_popup.setAdapter(arrayAdapter);
            //Creating the PopupWindow
            pw = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

            pw.setAnimationStyle(R.style.animationName);

            pw.showAtLocation(linear_elocker_parent, Gravity.CENTER, 0, 0);
            edit_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke re-filters the adapter, after which list positions count only
                    // the matching names, not positions in Client_Name.
                    arrayAdapter.getFilter().filter(s);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            linear_dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pw.dismiss();
                }
            });

            // The client is found by name, not by position, because the popup may be filtered.
            // The filter keeps Client_Name's own String objects, so the tapped one is matched by
            // identity and clients sharing a name stay apart.
            list_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                    // The pick is handled 250 ms after the tap, and the popup is dismissed only at
                    // the end of that delayed block.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Object pickedName = list_popup.getItemAtPosition(position);
                            strClientName = pickedName.toString();
                            // Worked case: with Client_Name ["Ravi", "Asha", "Ravi"] and the
                            // second "Ravi" tapped, indexOf gives 0 as a start value, and the
                            // identity loop then sets index to 2, so Client_id.get(2) is used.
                            int index = Client_Name.indexOf(strClientName);
                            for (int i = 0; i < Client_Name.size(); i++) {
                                if (Client_Name.get(i) == pickedName) index = i;
                            }
                            // Works because Client_id was filled in the same order as Client_Name,
                            // so the name's index is also the id's index.
                            str_ClientBasic_id = Client_id.get(index);
                            Log.e("BasicInfo ID", str_ClientBasic_id);
                            edtText_searchClientName.setText(strClientName);
                            listView_document.setAdapter(null);
                            imageView_search.setImageDrawable(getResources().getDrawable(R.drawable.ic_clear_button));
                            imageView_search.setEnabled(true);
                            // The chosen id is stored first, so a later retry or reload keeps this
                            // client's filter.
                            getElockerDocuments(str_ClientBasic_id);
                            pw.dismiss();
                        }
                    }, 250);
                }
            });
        } else {
            Constant_class.setSnackBar(linear_elocker_parent, "Something went wrong.");
        }
    }

    /*
     * #####Getting the client names and ids#####
     * */

    private void getClientList() {
        retrofitInterface = Constant_class.getRetrofitInterfaceWithHeaderToken(sessionManager_module.GetDistributorTokenID());
        IFA_Common_Request_Pojo commonRequest_pojo = new IFA_Common_Request_Pojo();
        commonRequest_pojo.setARNNumber(sessionManager_module.GetDistributorLoginID());
        Call<ClientList_Response> call = retrofitInterface.getClientList(commonRequest_pojo);
        call.enqueue(new Callback<ClientList_Response>() {
            @Override
            public void onResponse(Call<ClientList_Response> call, Response<ClientList_Response> response) {
                try {
                    if (response.body().getFlag().equals("0")) {
                        if (response.body().getArrayOfResponse().size() > 0) {
                            clientList_arrayOfResponses = new ArrayList<>();
                            clientList_arrayOfResponses.clear();
                            // New list objects are created on each success, so an adapter built
                            // earlier in openClientListDialog keeps pointing at the previous
                            // lists.
                            Client_Name = new ArrayList<>();
                            Client_Name.clear();
                            Client_id = new ArrayList<>();
                            Client_id.clear();

                            clientList_arrayOfResponses = response.body().getArrayOfResponse();

                            // Example: a response of [{name A, id 10}, {name B, id 11}] gives
                            // Client_Name [A, B] and Client_id [10, 11], keeping the pairing by
                            // index.
                            for (int i = 0; i < clientList_arrayOfResponses.size(); i++) {
                                Client_Name.add(clientList_arrayOfResponses.get(i).getClientName());
                                Client_id.add(clientList_arrayOfResponses.get(i).getClientBasicInfoId());
                            }

                        }
                    } else {
                        Constant_class.setSnackBar(linear_elocker_parent, "No Record Found.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ClientList_Response> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void setAppTheme() {
        // The header size is the theme manager's conversion of 50 px to sp, so it follows the
        // device's scaling.
        textView_header.setTextSize(appThemeManager.px2sp(getContext(), 50));
        appThemeManager.setTextViewColor(textView_header);
        appThemeManager.setIconColor(imageView_search);
        appThemeManager.setButtonColor(btn_retry);
        appThemeManager.setButtonColor(btn_add_document);
        Constant_class.overrideFonts(getContext(), linear_elocker_parent);
    }

    /*
     * #####Adapter for list of documents#####
     * */
    public class IFA_ELocker_Document_Adapter extends BaseAdapter {

        /**
         * Obtained from the context passed in, which must be non-null; getContext returns null
         * once the fragment is detached.
         */
        private LayoutInflater inflater = null;

        Context context;
        List<GetClientDocument_ArrayOfResponse> getClientDocument_arrayOfResponses;
        AppThemeManager appThemeManager;
        SessionManager_Module sessionManager_module;


        /**
         * Keeps the caller's list reference rather than a copy, so the count and rows follow that
         * list.
         */
        public IFA_ELocker_Document_Adapter(Context mainActivity, List<GetClientDocument_ArrayOfResponse> getClientDocument_arrayOfResponses) {
            context = mainActivity;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            sessionManager_module = new SessionManager_Module(context.getApplicationContext());
            this.getClientDocument_arrayOfResponses = getClientDocument_arrayOfResponses;
        }

        @Override
        public int getCount() {
            // The row count is the list size; the list is only ever built here from a non-empty
            // response.
            return getClientDocument_arrayOfResponses.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the document; rows read documents straight from the
            // list by position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class Holder {
            LinearLayout linear_elocker_item;
            TextView textView_clientName, textView_documentType, textView_documentDescription;
        }

        /**
         * Each call inflates a fresh row and builds a fresh theme manager; convertView is not
         * reused, so no state carries over between rows.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Holder holder = new Holder();

            View rowView;
            rowView = inflater.inflate(R.layout.ifa_elocker_item, null);
            appThemeManager = new AppThemeManager(context, sessionManager_module.GetAppThemeSchemeColorOne());

            holder.textView_documentType = (TextView) rowView.findViewById(R.id.textView_documentType);
            holder.textView_documentDescription = (TextView) rowView.findViewById(R.id.textView_documentDescription);
            holder.textView_clientName = (TextView) rowView.findViewById(R.id.textView_clientName);
            holder.linear_elocker_item = (LinearLayout) rowView.findViewById(R.id.linear_elocker_item);

            holder.textView_documentType.setText(getClientDocument_arrayOfResponses.get(position).getDocumentType());
            holder.textView_clientName.setText(getClientDocument_arrayOfResponses.get(position).getClientName());

            // An empty description leaves the text blank; either branch ends with the description
            // line set.
            if (!getClientDocument_arrayOfResponses.get(position).getDescription().equals("")) {
                holder.textView_documentDescription.setText(getClientDocument_arrayOfResponses.get(position).getDescription());
            } else {
                holder.textView_documentDescription.setText("");
            }

            /*
             * #####Clicking on item of listview#####
             * */
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    str_downloadUrl = getClientDocument_arrayOfResponses.get(position).getDocumentPath();
                    str_DocID = getClientDocument_arrayOfResponses.get(position).getDocumentId();
                    strBasicInfoID = getClientDocument_arrayOfResponses.get(position).getClientBasicInfoId();
                    createImageAlertDialog(str_downloadUrl, str_DocID, strBasicInfoID);
                }
            });

            Constant_class.overrideFonts(context, holder.linear_elocker_item);
            Constant_class.setFontFamilyExtraBoldTextView(context, holder.textView_clientName);
            Constant_class.setFontFamilyExtraBoldTextView(context, holder.textView_documentType);

            return rowView;
        }


        /*
         * #####Creating Image Alert dialog for Delete and download the images which is uploded by user#####
         * */
        private void createImageAlertDialog(final String imageUrl, final String str_DocID, final String strBasicInfoID) {
            final View imageDialog = getLayoutInflater().inflate(R.layout.image_preview_layout, null);
            imageDialog.setMinimumHeight(250);
            ImageView imageView = (ImageView) imageDialog.findViewById(R.id.img_View_signature);
            Picasso.with(context)
                    .load(imageUrl)
                    .into(imageView);

            AlertDialog.Builder alertDialog_uploadImage = new AlertDialog.Builder(context);
            alertDialog_uploadImage.setView(imageDialog);
            alertDialog_uploadImage.setCancelable(false);
            alertDialog_uploadImage.setNegativeButton("Delete", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The dialog is closed before the delete request starts; the outcome appears
                    // only as a snackbar on the fragment's root view.
                    deleteImage(str_DocID, strBasicInfoID);

                }
            });
            alertDialog_uploadImage.setPositiveButton("Download", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Download does not take the URL as a parameter; it relies on str_downloadUrl
                    // set by the row click.
                    checkPermission();
                }
            });
            alertDialog_uploadImage.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = alertDialog_uploadImage.create();
            dialog.show();
            // Button colours are applied after show, because AlertDialog creates its buttons only
            // when it is shown and getButton returns null before that.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#ea4335"));
            Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            //change the color of button
            negativeButton.setTextColor(getResources().getColor(R.color.black_semi_transparent));
            //to change the gravity of button
            negativeButton.setGravity(Gravity.LEFT);
        }
    }


    /*
     * #####Deleting the document which is uploded by user#####
     * */
    private void deleteImage(final String documentId, final String clientBasicInfoId) {
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        DeleteDocument_ReqquestPojo deleteDocument_reqquestPojo = new DeleteDocument_ReqquestPojo();
        deleteDocument_reqquestPojo.setClientBasicInfoId(clientBasicInfoId);
        deleteDocument_reqquestPojo.setDocumentId(documentId);

        Call<DeleteDocument_ResponsePojo> call = retrofitInterface.deleteClientDocument(deleteDocument_reqquestPojo);
        call.enqueue(new Callback<DeleteDocument_ResponsePojo>() {
            @Override
            public void onResponse(Call<DeleteDocument_ResponsePojo> call, Response<DeleteDocument_ResponsePojo> response) {
                try {
                    if (response.body().getFlag().equals("0")) {
                        Constant_class.setSnackBar(linear_elocker_parent, "Document Deleted Successfully.");
                        // The 500 ms delay gives the success snackbar time to show before the new
                        // activity covers it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(getActivity(), IFA_DashboardActivity.class);
                                intent.putExtra("Redirection", "elocker");
                                getActivity().startActivity(intent);
                            }
                        }, 500);
                    } else {
                        Constant_class.setSnackBar(linear_elocker_parent, "Please try again later.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DeleteDocument_ResponsePojo> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }


    /*
     * #####checking permissioon for storage permission of user in application#####
     * */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission
                (getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Constant_class.setSnackBar(linear_elocker_parent, "Downloading document...");
            GetDownloadManager();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("To download the document we require access for storage");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Permissions are asked in the order write then read;
                    // onRequestPermissionsResult reads the results in that same order.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);

                }
            });
            builder.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Constant_class.setSnackBar(linear_elocker_parent, "Downloading document...");
                    GetDownloadManager();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("!Oops Permission denied.");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
                break;
        }
    }


    /*
     * #####Downloading the Document and storing the SDcard#####
     * */
    private void GetDownloadManager() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(str_downloadUrl));
        request.setTitle("Document Download");
        request.setDescription("File is Being Downloaded...");
        request.allowScanningByMediaScanner();
        // The system notification stays visible while downloading and after completion, which is
        // the user's only sign that the file has finished.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        String url = str_downloadUrl;
        // The file name is guessed from the URL and its extension; for a URL ending in report.pdf
        // the saved file is report.pdf in the public Downloads folder.
        String filename = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);

    }
}
