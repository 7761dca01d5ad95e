/*
 * Shows the signed-in client's stored documents in a list fetched from the server, and lets the
 * user preview, delete or download each one. onCreateView builds the views and applies the theme,
 * then loads the list, which onResume loads again. The inner adapter fills the list, and tapping a
 * row stores that document's URL and id in the fragment's fields before opening a preview dialog.
 * From the dialog, Delete calls the delete endpoint and then reopens the dashboard, while Download
 * checks storage permission before handing the stored URL to the system DownloadManager. The retry
 * and add buttons, and the back key, each need the network check or focus set up in onCreateView.
 */
package app.cyberen.makewealth.ClientModule.Dashboard;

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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.ClientModule.Elocker.Add_Document;
import app.cyberen.makewealth.Pojo_Class.Client_CommonRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.DeleteDocument_ReqquestPojo;
import app.cyberen.makewealth.Pojo_Class.DeleteDocument_ResponsePojo;
import app.cyberen.makewealth.Pojo_Class.GetClientDocument_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.GetClientDocument_Response;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ElockerFragment extends Fragment {
    AppThemeManager appThemeManager;
    SessionManager_Module sessionManager_module;
    ListView listView_document;
    Button btn_add_document, btn_retry;
    LinearLayout linear_elocker_parent;
    TextView textView_header;
    RelativeLayout relative_no_record,relative_no_internet;
    DownloadManager manager;
    ELocker_Document_Adapter eLocker_document_adapter;
    /**
     * URL of the document last tapped in the list; the adapter's row click sets it and
     * GetDownloadManager reads it later, so a row must be tapped before Download does anything
     * meaningful.
     */
    String str_downloadUrl = "";
    /**
     * Id of the document last tapped, set together with str_downloadUrl by the row click.
     */
    String str_DocID = "";
    RetrofitInterface retrofitInterface;
    /**
     * Current list returned by the server; replaced wholesale on each successful load rather than
     * merged.
     */
    List<GetClientDocument_ArrayOfResponse> getClientDocument_arrayOfResponses;
    ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Request code passed when asking for the two storage permissions, matched in
     * onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_REQUEST = 1001;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The session manager supplies both the theme colour here and the client id sent with
        // every request below, so it must exist before setAppTheme or getElockerDocuments run.
        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());

        View view = inflater.inflate(R.layout.elocker_fragment, container, false);
        btn_add_document = (Button) view.findViewById(R.id.btn_add_document);
        listView_document = (ListView) view.findViewById(R.id.listView_document);
        shimmerFrameLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_frameLayout);
        linear_elocker_parent = (LinearLayout) view.findViewById(R.id.linear_elocker_parent);
        textView_header = (TextView) view.findViewById(R.id.textView_header);
        relative_no_record = (RelativeLayout) view.findViewById(R.id.relative_no_record);
        relative_no_internet = (RelativeLayout) view.findViewById(R.id.relative_no_internet);
        btn_retry = (Button) view.findViewById(R.id.btn_retry);

        // Theming needs the header and buttons found above, so it runs after all findViewById
        // calls.
        setAppTheme();

        // Without a network the request is not sent and the no-internet panel stays visible until
        // retry succeeds the check.
        if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
            getElockerDocuments();
        }else {
            relative_no_internet.setVisibility(View.VISIBLE);
        }

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry does nothing while the network is still unavailable; the panel is hidden
                // only when a fresh load is actually started.
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    relative_no_internet.setVisibility(View.GONE);
                    getElockerDocuments();
                }
            }
        });

        btn_add_document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add_Document opens only with a network; otherwise the same no-internet panel
                // used by the initial load is shown.
                if(Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    startActivity(new Intent(getActivity(), Add_Document.class));
                }else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        // The view must be focusable and hold focus for the key listener below to receive the back
        // key at all.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key release is handled, so a single back press opens the dashboard
                // once; returning true stops the default back handling.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    // backClick
                    Intent intent = new Intent(getActivity(), DashboardPage.class);
                    startActivity(intent);
                    return true;
                }

                return false;
            }
        });

        return view;
    }

    /**
     * Shows the shimmer placeholder, posts the client id to the documents endpoint, and on reply
     * either fills the list or shows the no-record panel; a transport failure shows the
     * no-internet panel instead. Each path stops and hides the shimmer.
     */
    private void getElockerDocuments() {
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        Client_CommonRequest_Pojo obj_request = new Client_CommonRequest_Pojo();
        obj_request.setClientBasicInfoId(sessionManager_module.GetClientBasicInfoID());
        Call<GetClientDocument_Response> call = retrofitInterface.getClientDocuments(obj_request);
        call.enqueue(new Callback<GetClientDocument_Response>() {
            @Override
            public void onResponse(Call<GetClientDocument_Response> call, Response<GetClientDocument_Response> response) {
                try{
                    // A flag of "0" is treated as success; any other flag is shown as no records,
                    // the same as an empty list.
                    if(response.body().getFlag().equals("0")){
                        if(response.body().getArrayOfResponse().size()>0){
                            getClientDocument_arrayOfResponses = new ArrayList<>();
                            getClientDocument_arrayOfResponses.clear();
                            getClientDocument_arrayOfResponses = response.body().getArrayOfResponse();
                            // A new adapter is built for each successful load, so the list always
                            // reflects the latest server reply.
                            eLocker_document_adapter  = new ELocker_Document_Adapter(getContext(),getClientDocument_arrayOfResponses);
                            listView_document.setAdapter(eLocker_document_adapter);
                            eLocker_document_adapter.notifyDataSetChanged();
                            relative_no_record.setVisibility(View.GONE);
                            shimmerFrameLayout.setVisibility(View.GONE);
                            shimmerFrameLayout.stopShimmer();
                        }else {
                            shimmerFrameLayout.setVisibility(View.GONE);
                            shimmerFrameLayout.stopShimmer();
                            relative_no_record.setVisibility(View.VISIBLE);
                        }

                    }else{
                        shimmerFrameLayout.setVisibility(View.GONE);
                        shimmerFrameLayout.stopShimmer();
                        relative_no_record.setVisibility(View.VISIBLE);
                    }
                } catch(Exception ex) {
                    shimmerFrameLayout.setVisibility(View.GONE);
                    shimmerFrameLayout.stopShimmer();
                    relative_no_record.setVisibility(View.VISIBLE);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetClientDocument_Response> call, Throwable t) {
                t.printStackTrace();
                shimmerFrameLayout.setVisibility(View.GONE);
                shimmerFrameLayout.stopShimmer();
                // Network or parsing failure of the call itself is reported as lost connectivity.
                relative_no_internet.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sizes and colours the header, colours both buttons from the theme, and applies the app font
     * to every view under the parent layout.
     */
    private void setAppTheme(){
        textView_header.setTextSize(appThemeManager.px2sp(getContext(),50));
        appThemeManager.setTextViewColor(textView_header);
        appThemeManager.setButtonColor(btn_retry);
        appThemeManager.setButtonColor(btn_add_document);
        Constant_class.overrideFonts(getContext(),linear_elocker_parent);
    }

    /**
     * List adapter over the fetched documents; it is an inner class so row clicks and dialog
     * buttons can write the fragment's download fields and call its delete and permission methods.
     */
    public class ELocker_Document_Adapter extends BaseAdapter  {
        private LayoutInflater inflater=null;
        Context context;
        AppThemeManager appThemeManager;
        SessionManager_Module sessionManager_module;
        RetrofitInterface retrofitInterface;
        List<GetClientDocument_ArrayOfResponse> getClientDocument_arrayOfResponses;
        public ELocker_Document_Adapter(Context cxt, List<GetClientDocument_ArrayOfResponse> list_arrayOfResponses) {
            context = cxt;
            this.getClientDocument_arrayOfResponses = list_arrayOfResponses;
            inflater = (LayoutInflater)context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The application context keeps the session manager from holding on to the passed
            // context.
            sessionManager_module = new SessionManager_Module(context.getApplicationContext());
        }

        @Override
        public int getCount() {
            return getClientDocument_arrayOfResponses.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the document; the click handler reads the
            // list directly by position instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Groups the row's views; it is created per call and not stored on the row, so it only
         * saves repeated casts within getView.
         */
        public class Holder {
            TextView textView_document_type, textView_documentDescription;
            LinearLayout linear_elockerItem;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // A fresh row is inflated on every call and the recycled view passed in is not used,
            // so each row gets its own theme, fonts and click listener.
            Holder holder = new Holder();
            View viewItem;
            viewItem = inflater.inflate(R.layout.item_list_document, null);
            appThemeManager = new AppThemeManager(context,sessionManager_module.GetAppThemeSchemeColorOne());
            holder.textView_document_type = (TextView) viewItem.findViewById(R.id.textView_document_type);
            holder.textView_documentDescription = (TextView) viewItem.findViewById(R.id.textView_documentDescription);
            holder.linear_elockerItem = (LinearLayout)viewItem.findViewById(R.id.linear_elockerItem);
            Constant_class.overrideFonts(context,holder.linear_elockerItem);
            Constant_class.setFontFamilyExtraBoldTextView(context,holder.textView_document_type);
            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the tapped document's path and id into the fragment's fields so later
                    // steps, the download in particular, can find them after the dialog closes.
                    str_downloadUrl = getClientDocument_arrayOfResponses.get(position).getDocumentPath();
                    str_DocID = getClientDocument_arrayOfResponses.get(position).getDocumentId();
                    createImageAlertDialog(str_downloadUrl,str_DocID);
                }
            });

            holder.textView_document_type.setText(getClientDocument_arrayOfResponses.get(position).getDocumentType());
            // An empty description is shown as blank text; a non-empty one is shown as given.
            if(!getClientDocument_arrayOfResponses.get(position).getDescription().equals("")) {
                holder.textView_documentDescription.setText(getClientDocument_arrayOfResponses.get(position).getDescription());
            }else {
                holder.textView_documentDescription.setText("");
            }
            return viewItem;
        }

        /**
         * Builds a preview dialog that loads the image from the given URL with Picasso and offers
         * Delete, Download and Cancel. Delete uses the id passed in, while Download reaches
         * GetDownloadManager through checkPermission and uses the fragment's stored URL.
         */
        private void createImageAlertDialog(String str_downloadUrl,final String str_DocID) {
            View dialogView = getLayoutInflater().inflate(R.layout.image_preview_layout, null);
            dialogView.setMinimumHeight(250);
            final ImageView imageView = (ImageView) dialogView.findViewById(R.id.img_View_signature);
            Picasso.with(context).load(str_downloadUrl).into(imageView);
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setView(dialogView);
            // Not cancelable, so the dialog closes only through one of its three buttons.
            alert.setCancelable(false);
            alert.setNegativeButton("Delete", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    deleteImage(str_DocID);
                }
            });
            alert.setPositiveButton("Download", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    checkPermission();
                }
            });
            alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            // Buttons exist only once the dialog is shown, so their colours and gravity are set
            // after show(); calling getButton earlier would give no button to style.
            AlertDialog alertDialog = alert.create();
            alertDialog.show();
            Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            // Download takes the theme colour from the session, Delete a fixed red, Cancel a
            // semi-transparent black aligned left.
            btnPositive.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
            Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            btnNegative.setTextColor(Color.parseColor("#ea4335"));
            Button btnNuetral = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            btnNuetral.setTextColor(getResources().getColor(R.color.black_semi_transparent));
            btnNuetral.setGravity(Gravity.LEFT);
        }
    }

    /**
     * Sends the client id and document id to the delete endpoint; on success shows a snackbar and,
     * half a second later, reopens the dashboard with the Redirection extra set to "elocker" so
     * the list is shown again.
     */
    private void deleteImage(String docID) {
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        DeleteDocument_ReqquestPojo obj_request = new DeleteDocument_ReqquestPojo();
        obj_request.setClientBasicInfoId(sessionManager_module.GetClientBasicInfoID());
        obj_request.setDocumentId(docID);
        Call<DeleteDocument_ResponsePojo> call = retrofitInterface.deleteClientDocument(obj_request);
        call.enqueue(new Callback<DeleteDocument_ResponsePojo>() {
            @Override
            public void onResponse(Call<DeleteDocument_ResponsePojo> call, Response<DeleteDocument_ResponsePojo> response) {
                try{
                    // As with loading, a flag of "0" means the delete succeeded; any other flag or
                    // an exception shows the same retry message.
                    if(response.body().getFlag().equals("0")){
                        Constant_class.setSnackBar(linear_elocker_parent,"Document Deleted Successfully.");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The delayed restart is skipped if the fragment has been detached
                                // by then, since there is no activity to start from.
                                if (getActivity() == null) return;
                                Intent intent = new Intent(getActivity(), DashboardPage.class);
                                intent.putExtra("Redirection","elocker");
                                getActivity().startActivity(intent);
                            }
                        },500);
                    }else {
                        Constant_class.setSnackBar(linear_elocker_parent,"Please try again later.");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Constant_class.setSnackBar(linear_elocker_parent,"Please try again later.");
                }
            }

            @Override
            public void onFailure(Call<DeleteDocument_ResponsePojo> call, Throwable t) {
                t.printStackTrace();
                Constant_class.setSnackBar(linear_elocker_parent,"Please try again later.");
            }
        });
    }

    /**
     * Starts the download at once only if both write and read storage permission are already
     * granted; if either is missing it explains why in a dialog and requests both together.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Constant_class.setSnackBar(linear_elocker_parent, "Downloading document...");
            GetDownloadManager();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("To download the document we require access for storage");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
                }
            });
            builder.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST:
                // Indexes 0 and 1 follow the order requested in checkPermission, write then read,
                // so both must be granted before downloading.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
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

    /**
     * Queues the stored URL with the system DownloadManager, saving it in the public Downloads
     * folder with a notification that stays after completion. The file name is guessed from the
     * URL, so a link ending in docs/report.pdf is saved as report.pdf.
     */
    private void GetDownloadManager() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(str_downloadUrl));
        request.setTitle("Document Download");
        request.setDescription("File is Being Downloaded...");
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // No content-disposition is passed, so the name comes only from the URL path and the
        // extension taken from it.
        String file_name = URLUtil.guessFileName(str_downloadUrl, null, MimeTypeMap.getFileExtensionFromUrl(str_downloadUrl));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, file_name);
        manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }

    @Override
    public void onResume() {
        super.onResume();
        getElockerDocuments();
    }


}
