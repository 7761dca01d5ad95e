/*
 * Dashboard home screen for a signed-in client: it fills a header from values held in the session
 * manager, loads a stored profile photo, and turns eight category tiles into launches of the fund
 * list screen. Each tile writes a class code and a fund type label into the session before
 * starting the list, and the intent itself carries no extras. Any action that needs the network
 * first checks connectivity and, when offline, shows a no-internet overlay that the retry button
 * hides once a connection is back. Tapping the photo checks permissions, offers camera or gallery,
 * and hands the chosen image URI to the cropper; the capture URI is kept in instance state so it
 * survives recreation while another app is in front. The back key is caught on the root view to
 * confirm before sending the user to the home screen.
 */
package app.cyberen.makewealth.ClientModule.Dashboard;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.ClientModule.ClientSearchScheme_Activity;
import app.cyberen.makewealth.ClientModule.Dashboard_FundList.FundList_Activity;
import app.cyberen.makewealth.DBHandler_Profile_Photo;
import app.cyberen.makewealth.ImageCropperCode.CropImage;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * Request code for the combined permission request in checkAndRequestPermissions. That request
     * goes through the activity, so its outcome is delivered to the host activity, not to this
     * fragment.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Request codes that tell onActivityResult which picker returned. checkpermissionsCamera also
     * reuses them as codes for its own permission requests, which report through the separate
     * permission callback and so do not mix with activity results.
     */
    private static final int CAMERA_CODE = 101, GALLERY_CODE = 201;

    LinearLayout linear_layout_equity_LC, linear_layout_equity_SC, linear_layout_equity_MC, linear_layout_equity_MLC,
            linear_layout_DB, linear_layout_ELSS, linear_layout_Thematic, linear_layout_Hybrid, linear_header_content,
            linearLayout_searchScheme, linear_parent_home;
    ImageView imageView_search, imageView_dash_equity_lc, imageView_dash_equity_sc, imageView_dash_equity_mc,
            imageView_dash_equity_multiC, imageView_dash_equity_debt, imageView_dash_equity_elss,
            imageView_dash_equity_thematic, imageView_dash_equity_hybrid;
    EditText edtText_searchScheme;

    TextView textView_ClientName, textView_PanNumber, textView_Date, textView_Welcome, textView_elc, textView_esc,
            textView_emdc, textView_emlc, textView_ed, textView_eelss, textView_ethem, textView_eHyb;

    RelativeLayout relative_no_internet;

    /**
     * Header values read from the session. The session can hand back the literal text "null", so
     * each value is checked for that as well as for empty.
     */
    String str_clientName = "", str_LastVisitedDate = "", str_panNumber = "";

    /**
     * Static, so one reference is shared by every instance of this fragment and outlives a single
     * view; onCreateView sets it and onDestroyView clears it.
     */
    public static CircleImageView profile_image;

    /**
     * URI of the image being handled. It is set before the camera launches, because the camera
     * writes to it and returns no URI of its own, or it is taken from the gallery result; either
     * way it is then passed to the cropper.
     */
    private Uri mImageCaptureUri;

    /**
     * str_flag remembers the last source picked in the photo dialog, "camera" or "gallery";
     * mCurrentPhotoPath receives a "file:"-prefixed path in createImageFile.
     */
    String mCurrentPhotoPath, str_flag = "";

    SessionManager_Module sessionManager_module;

    Button btn_retry ;

    DBHandler_Profile_Photo dbHandler_profile_photo;
    /**
     * Photo URI string read back from the profile-photo table for the current client; empty means
     * no photo is stored.
     */
    String db_temp = "";
    AppThemeManager appThemeManager;

    int screenDensity = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending capture URI after the fragment is recreated, for example while the
        // camera app was in front. Without it the CAMERA_CODE branch of onActivityResult would
        // hand a null URI to the cropper.
        if (savedInstanceState != null) {
            mImageCaptureUri = savedInstanceState.getParcelable("mImageCaptureUri");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; both places must use the same key.
        outState.putParcelable("mImageCaptureUri", mImageCaptureUri);
    }

    @Override
    public void onDestroyView() {
        // Clears the static field only if it still points at this view's widget, so a newer
        // instance that has already set its own reference is left alone. The destroyed view is
        // also no longer reachable through the static field.
        if (getView() != null && profile_image == getView().findViewById(R.id.profile_image)) {
            profile_image = null;
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Order matters here: the theme manager reads a color from the session, and setLayoutTheme
        // later needs both the manager and every view below to be bound.
        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getActivity(), sessionManager_module.GetAppThemeSchemeColorOne());
        dbHandler_profile_photo= new DBHandler_Profile_Photo(getContext());

        View view = inflater.inflate(R.layout.home_fragment, container, false);

        // Overwrites the shared static reference with this view's widget.
        profile_image = (CircleImageView) view.findViewById(R.id.profile_image);
        linear_layout_equity_LC = (LinearLayout) view.findViewById(R.id.linear_layout_equity_LC);
        linear_layout_equity_SC = (LinearLayout) view.findViewById(R.id.linear_layout_equity_SC);
        linear_layout_equity_MC = (LinearLayout) view.findViewById(R.id.linear_layout_equity_MC);
        linear_layout_equity_MLC = (LinearLayout) view.findViewById(R.id.linear_layout_equity_MLC);
        linear_layout_DB = (LinearLayout) view.findViewById(R.id.linear_layout_DB);
        linear_layout_ELSS = (LinearLayout) view.findViewById(R.id.linear_layout_ELSS);
        linear_layout_Thematic = (LinearLayout) view.findViewById(R.id.linear_layout_Thematic);
        linear_layout_Hybrid = (LinearLayout) view.findViewById(R.id.linear_layout_Hybrid);
        imageView_search = (ImageView) view.findViewById(R.id.imageView_search);
        imageView_dash_equity_lc = (ImageView) view.findViewById(R.id.imageView_dash_equity_lc);
        imageView_dash_equity_sc = (ImageView) view.findViewById(R.id.imageView_dash_equity_sc);
        imageView_dash_equity_mc = (ImageView) view.findViewById(R.id.imageView_dash_equity_mc);
        imageView_dash_equity_multiC = (ImageView) view.findViewById(R.id.imageView_dash_equity_multiC);
        imageView_dash_equity_debt = (ImageView) view.findViewById(R.id.imageView_dash_equity_debt);
        imageView_dash_equity_elss = (ImageView) view.findViewById(R.id.imageView_dash_equity_elss);
        imageView_dash_equity_thematic= (ImageView) view.findViewById(R.id.imageView_dash_equity_thematic);
        imageView_dash_equity_hybrid = (ImageView) view.findViewById(R.id.imageView_dash_equity_hybrid);


        edtText_searchScheme = (EditText) view.findViewById(R.id.edtText_searchScheme);
        linearLayout_searchScheme = (LinearLayout) view.findViewById(R.id.linearLayout_searchScheme);
        linear_parent_home = (LinearLayout) view.findViewById(R.id.linear_parent_home);

        relative_no_internet = (RelativeLayout) view.findViewById(R.id.relative_no_internet);
        btn_retry = (Button) view.findViewById(R.id.btn_retry);

        textView_ClientName = (TextView) view.findViewById(R.id.textView_ClientName);
        textView_PanNumber = (TextView) view.findViewById(R.id.textView_PanNumber);
        textView_Date = (TextView) view.findViewById(R.id.textView_Date);
        textView_Welcome = (TextView) view.findViewById(R.id.textView_Welcome);
        textView_elc = (TextView) view.findViewById(R.id.textView_elc);
        textView_esc = (TextView) view.findViewById(R.id.textView_esc);
        textView_emdc = (TextView) view.findViewById(R.id.textView_emdc);
        textView_emlc = (TextView) view.findViewById(R.id.textView_emlc);
        textView_ed = (TextView) view.findViewById(R.id.textView_ed);
        textView_eelss = (TextView) view.findViewById(R.id.textView_eelss);
        textView_ethem = (TextView) view.findViewById(R.id.textView_ethem);
        textView_eHyb = (TextView) view.findViewById(R.id.textView_eHyb);

        setLayoutTheme();

        // The overlay starts hidden; the click handlers below reveal it when a network check
        // fails.
        relative_no_internet.setVisibility(View.GONE);
        str_clientName = sessionManager_module.GetClientName();
        str_LastVisitedDate = sessionManager_module.GetClientLoginTime();
        str_panNumber = sessionManager_module.GetClientPANNumber();

        // Example: a stored name of "null" or "" shows "User", and any other text is shown as it
        // is.
        if (str_clientName.equals("null") || str_clientName.equals("")) {
            textView_ClientName.setText("User");
        } else {
            textView_ClientName.setText(str_clientName);
        }

        // The stored login time is shown unchanged unless it is empty, the text "null", or the
        // single sentinel value checked below. In those cases the current time is shown instead,
        // formatted dd-MM-yyyy hh:mm:ss a, which is a 12-hour clock with an AM/PM marker.
        if (!str_LastVisitedDate.equals("null") && !str_LastVisitedDate.equals("")) {
            if(!str_LastVisitedDate.equals("01/01/1900")){
                textView_Date.setText("Last Visited " + str_LastVisitedDate);
            }else{
                Date date = new Date() ;
                String dateText = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a").format(date);
                System.out.println(dateText);
                textView_Date.setText("Last Visited " + dateText);
            }
        }else{
            Date date = new Date() ;
            String dateText = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a").format(date);
            System.out.println(dateText);
            textView_Date.setText("Last Visited " + dateText);
        }

        if (str_panNumber.equals("null") || str_panNumber.equals("")) {
            textView_PanNumber.setText("");
        } else {
            textView_PanNumber.setText(str_panNumber);
        }

        // The photo lookup needs a client ID. A non-numeric ID would make Integer.valueOf throw
        // NumberFormatException out of onCreateView. A missing ID, an empty stored URI or a failed
        // decode each fall back to the default user icon.
        if(!sessionManager_module.GetClientBasicInfoID().equals("")){
            db_temp = dbHandler_profile_photo.getProfilePhotofromDB(Integer.valueOf(sessionManager_module.GetClientBasicInfoID()));

            Log.e("DB Image", db_temp);

            if(!db_temp.equals("")){

                Uri uri = Uri.parse(db_temp);

                try {
                    // Decodes the full image at the stored URI through the content resolver. If
                    // the URI can no longer be opened, the IOException lands in the catch and the
                    // default icon is shown.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                    profile_image.setImageBitmap(bitmap);
                }catch (IOException e){
                    e.printStackTrace();
                    profile_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_user));
                }
            }else{
                profile_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_user));
            }
        }else{
            profile_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_user));
        }

        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // checkAndRequestPermissions returns true only when camera, write storage and read
                // storage are all granted. Otherwise it has already asked for the missing ones,
                // and the fallback below runs as well.
                if (checkAndRequestPermissions()) {
                    showCustomAlertDialog();
                } else {
                    checkpermissionsCamera();
                }
            }
        });

        edtText_searchScheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An offline tap shows the overlay instead of opening the scheme search.
                if (Internet_Connection_Class.isNetworkAvailable(getActivity())) {

                    Intent intent = new Intent(getActivity(), ClientSearchScheme_Activity.class);
                    getActivity().startActivity(intent);
                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        // All eight tiles follow this pattern. When online, a tile stores a class code and a
        // readable fund type in the session, then starts the fund list with a bare intent, so
        // those session values are the only category data passed along. When offline, it shows the
        // overlay and stores nothing.
        linear_layout_equity_LC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {

                    // Example: this tile stores "31" with "Equity-Large Cap"; the other tiles
                    // differ only in the pair they store.
                    sessionManager_module.PutClientScheme_ClassCode("31");
                    sessionManager_module.PutClientFundType("Equity-Large Cap");

                    Intent intent = new Intent(getActivity(), FundList_Activity.class);
                    startActivity(intent);

                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        linear_layout_equity_SC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {

                    sessionManager_module.PutClientScheme_ClassCode("33");
                    sessionManager_module.PutClientFundType("Equity-Small Cap");

                    Intent intent = new Intent(getActivity(), FundList_Activity.class);
                    startActivity(intent);

                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }

            }
        });

        linear_layout_equity_MC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {

                    sessionManager_module.PutClientScheme_ClassCode("32");
                    sessionManager_module.PutClientFundType("Equity-Mid Cap");
                    Intent intent = new Intent(getActivity(), FundList_Activity.class);
                    startActivity(intent);

                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }

            }
        });

        linear_layout_equity_MLC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {

                    sessionManager_module.PutClientScheme_ClassCode("49");
                    sessionManager_module.PutClientFundType("Equity-Multi Cap");
                    Intent intent = new Intent(getActivity(), FundList_Activity.class);
                    startActivity(intent);

                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        linear_layout_DB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {

                    sessionManager_module.PutClientScheme_ClassCode("40");
                    sessionManager_module.PutClientFundType("Debt");
                    Intent intent = new Intent(getActivity(), FundList_Activity.class);
                    startActivity(intent);

                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        linear_layout_ELSS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {

                    sessionManager_module.PutClientScheme_ClassCode("8");
                    sessionManager_module.PutClientFundType("ELSS");
                    Intent intent = new Intent(getActivity(), FundList_Activity.class);
                    startActivity(intent);

                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }

            }
        });

        linear_layout_Thematic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {

                    sessionManager_module.PutClientScheme_ClassCode("64");
                    sessionManager_module.PutClientFundType("Thematic");
                    Intent intent = new Intent(getActivity(), FundList_Activity.class);
                    startActivity(intent);

                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }

            }
        });

        linear_layout_Hybrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {

                    sessionManager_module.PutClientScheme_ClassCode("44");
                    sessionManager_module.PutClientFundType("Hybrid");
                    Intent intent = new Intent(getActivity(), FundList_Activity.class);
                    startActivity(intent);

                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }

            }
        });

        // Retry only re-checks connectivity and hides the overlay. It does not repeat the action
        // that failed, so the user has to tap the tile again.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    relative_no_internet.setVisibility(View.GONE);
                } else {
                    relative_no_internet.setVisibility(View.VISIBLE);
                }
            }
        });

        // A view's key listener fires only while that view itself holds focus, so the root is made
        // focusable and focused here. If a child such as the search field takes focus, back
        // presses go to that child instead of this listener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only on ACTION_UP gives one dialog per press, because each press also
                // sends an ACTION_DOWN, which falls through to return false. Returning true marks
                // the back press as handled.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    AskOption().show();
                    return true;
                }
                return false;
            }
        });

        return view;
    }

    /**
     * Builds the photo source picker from a custom layout. It is not cancelable, so it closes only
     * through one of its three rows, and each row dismisses it. The camera and gallery rows set
     * str_flag and launch the chosen app through createFile before dismissing.
     */
    private void showCustomAlertDialog() {

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.select_photo_dialog, null);

        //Now we need an AlertDialog.Builder object
        final android.support.v7.app.AlertDialog.Builder builder;

        LinearLayout linear_camera = (LinearLayout) dialogView.findViewById(R.id.linear_camera);
        LinearLayout linear_gallery = (LinearLayout) dialogView.findViewById(R.id.linear_gallery);
        LinearLayout linear_cancel = (LinearLayout) dialogView.findViewById(R.id.linear_cancel);

        ImageView imageView_Camera = (ImageView) dialogView.findViewById(R.id.imageView_Camera);
        ImageView imageView_gallery = (ImageView) dialogView.findViewById(R.id.imageView_gallery);
        ImageView imageView_cancel = (ImageView) dialogView.findViewById(R.id.imageView_cancel);

        LinearLayout linear_dialog_item = (LinearLayout)dialogView.findViewById(R.id.linear_dialog_item);

        // Fonts and icon tints are applied before the dialog is built, so the rows match the app
        // theme when it is first shown.
        Constant_class.overrideFonts(getContext(), linear_dialog_item);

        appThemeManager.setIconColor(imageView_Camera);
        appThemeManager.setIconColor(imageView_gallery);
        appThemeManager.setIconColor(imageView_cancel);

        builder = new android.support.v7.app.AlertDialog.Builder(getContext());

        builder.setView(dialogView);
        builder.setCancelable(false);

        final android.support.v7.app.AlertDialog alertDialog = builder.create();

        alertDialog.show();

        linear_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                str_flag = "camera";

                createFile(str_flag);

                alertDialog.dismiss();
            }
        });

        linear_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                str_flag = "gallery";

                createFile(str_flag);

                alertDialog.dismiss();
            }
        });

        linear_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Launches either the camera or the gallery for a result, chosen by str_flag; any other value
     * launches nothing. It first makes sure a folder named after the app exists at the root of
     * external storage.
     */
    private void createFile(String str_flag) {
        File folder = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));

        if (!folder.exists()) {
            folder.mkdirs();
        }

        File file;
        Intent intent;

        // The stamp has second precision: yyyyMMdd_HHmmss gives an 8-digit date, an underscore and
        // a 6-digit time, and the capture file is that stamp plus ".png". Two captures within the
        // same second would therefore share a name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        if (str_flag.equals("camera")) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            file = new File(Environment.getExternalStorageDirectory(), timeStamp + ".png");

            // From Marshmallow on, the camera gets a content URI from FileProvider for the same
            // file; the authority string has to match the provider declared in the manifest. Older
            // versions get a plain file URI. If createImageFile throws, mImageCaptureUri keeps
            // whatever it held before.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                try {
                    mImageCaptureUri = FileProvider.getUriForFile(getContext(), "app.cyberen.makewealth.provider", createImageFile(file));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                mImageCaptureUri = Uri.fromFile(file);
            }

            // EXTRA_OUTPUT makes the camera write the full image to this URI instead of returning
            // a thumbnail. That is why onActivityResult reads the stored URI and does not use the
            // returned data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            startActivityForResult(intent, CAMERA_CODE);

        } else if (str_flag.equals("gallery")) {
            Intent galleryIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                galleryIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            } else {
                galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }

            galleryIntent.setType("image/*");
            startActivityForResult(galleryIntent, GALLERY_CODE);
        }
    }

    /**
     * Both successful picks feed the cropper with mImageCaptureUri: the gallery branch first takes
     * it from the result intent, while the camera branch uses the one fixed before launch.
     * Cancelled results and other request codes are ignored, and a null gallery intent is skipped.
     */
    public void onActivityResult(
            int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GALLERY_CODE && resultCode == Activity.RESULT_OK) {
            if (null != data) {

                mImageCaptureUri = data.getData();

                CropImage.activity(mImageCaptureUri)
                        .start(getActivity());

            }
        } else if (requestCode == CAMERA_CODE && resultCode == Activity.RESULT_OK) {

            System.out.println("Camera Image URI : " + mImageCaptureUri);
            // The cropper is started from the host activity, not from this fragment.
            CropImage.activity(mImageCaptureUri)
                    .start(getActivity());

        }

    }

    /**
     * Records the path with a "file:" prefix and returns the same File. No file is created on disk
     * here, so this body never throws the IOException named in the signature.
     */
    private File createImageFile(File image) throws IOException {
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        Log.e("Image Name", ":" + image);
        return image;
    }

    /**
     * Checks camera, write storage and read storage. If any is missing, it asks for just those in
     * one request and returns false; otherwise it returns true. Example: with camera granted and
     * storage not, it requests write and read storage and returns false.
     */
    private boolean checkAndRequestPermissions() {
        int permissionCameraCheck = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);
        int permissionWriteCheck = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionReadCheck = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionCameraCheck != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (permissionWriteCheck != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionReadCheck != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(),
                    listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Reached only after the combined check failed, and acts only on API 23 and up. If all three
     * permissions are denied, it asks for camera and then read storage as two separate requests
     * from the fragment. If at least one is granted, it instead offers to open the app's settings
     * page. Example: camera granted but storage denied leads to the settings prompt.
     */
    private void checkpermissionsCamera() {

        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    && getActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && getActivity().checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.CAMERA}, CAMERA_CODE);
                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, GALLERY_CODE);

            } else {
                explain("You need to give some mandatory permissions to continue. Do you want to go to app settings?");

            }
        }

    }

    /**
     * Yes opens this app's details page in system settings, addressed by a package: URI, where
     * permissions can be granted by hand; Cancel only closes the dialog.
     */
    private void explain(String msg) {
        final android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(getContext());
        dialog.setMessage(msg)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    //  Action for 'Yes' Button
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        getActivity().startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    //  Action for 'Cancel' Button
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        dialog.show();
    }

    /**
     * Builds the exit prompt but does not show it; the caller shows it. Yes sends the user to the
     * home screen with a new-task home intent, which leaves this activity in the background rather
     * than finishing it; No only dismisses.
     */
    private AlertDialog AskOption() {
        AlertDialog myQuittingDialogBox =
                new AlertDialog.Builder(getActivity())
                        .setTitle("Exit")
                        .setMessage("Are you sure you want to exit?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_HOME);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                        })

                        .setNegativeButton("No", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();

                            }
                        })
                        .create();
        return myQuittingDialogBox;

    }

    /**
     * Sets text sizes by converting fixed pixel values with px2sp: the name gets 44, the welcome
     * 38, the PAN and search field 36, and the date and the eight tile labels 34. It then tints
     * icons and the retry button and overrides fonts. It must run after every view is bound and
     * appThemeManager exists.
     */
    private void setLayoutTheme(){
        textView_Welcome.setTextSize(appThemeManager.px2sp(getContext(), 38f));
        textView_ClientName.setTextSize(appThemeManager.px2sp(getContext(), 44f));
        textView_PanNumber.setTextSize(appThemeManager.px2sp(getContext(), 36f));
        textView_Date.setTextSize(appThemeManager.px2sp(getContext(), 34f));
        edtText_searchScheme.setTextSize(appThemeManager.px2sp(getContext(), 36f));
        textView_elc.setTextSize(appThemeManager.px2sp(getContext(), 34f));
        textView_esc.setTextSize(appThemeManager.px2sp(getContext(), 34f));
        textView_emdc.setTextSize(appThemeManager.px2sp(getContext(), 34f));
        textView_emlc.setTextSize(appThemeManager.px2sp(getContext(), 34f));
        textView_ed.setTextSize(appThemeManager.px2sp(getContext(), 34f));
        textView_eelss.setTextSize(appThemeManager.px2sp(getContext(), 34f));
        textView_ethem.setTextSize(appThemeManager.px2sp(getContext(), 34f));
        textView_eHyb.setTextSize(appThemeManager.px2sp(getContext(), 34f));

        appThemeManager.setIconColor(imageView_search);
        appThemeManager.setDashboardIconColor(imageView_dash_equity_lc);
        appThemeManager.setDashboardIconColor(imageView_dash_equity_sc);
        appThemeManager.setDashboardIconColor(imageView_dash_equity_mc);
        appThemeManager.setDashboardIconColor(imageView_dash_equity_multiC);
        appThemeManager.setDashboardIconColor(imageView_dash_equity_debt);
        appThemeManager.setDashboardIconColor(imageView_dash_equity_elss);
        appThemeManager.setDashboardIconColor(imageView_dash_equity_thematic);
        appThemeManager.setDashboardIconColor(imageView_dash_equity_hybrid);

        appThemeManager.setButtonColor(btn_retry);

        Constant_class.overrideFonts(getContext(), linear_parent_home);

        // Runs after the tree-wide font override, so the client name's face is the last one set.
        Constant_class.setFontFamilyExtraBoldTextView(getActivity(),textView_ClientName);

    }

    /**
     * Returns true only when write storage, read storage and camera are all granted; unlike
     * checkAndRequestPermissions, it never requests anything.
     */
    private boolean checkWriteExternalPermission() {
        int res1 = getContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int res2 = getContext().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int res3 = getContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA);

        return (res1 == PackageManager.PERMISSION_GRANTED && res2 == PackageManager.PERMISSION_GRANTED && res3 == PackageManager.PERMISSION_GRANTED);
    }

}
