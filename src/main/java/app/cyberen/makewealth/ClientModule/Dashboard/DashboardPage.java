package app.cyberen.makewealth.ClientModule.Dashboard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.DBHandler_Profile_Photo;
import app.cyberen.makewealth.ImageCropperCode.CropImage;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import java.io.IOException;

/**
 * The client's main screen: a bottom navigation over Home, Cart, E-Locker, Calculator and More,
 * each shown as a fragment in frame_container. The "Redirection" extra names the section to open;
 * without it (or with "signup_to_dashboard") Home opens. Back is handled by the fragments' own key
 * listeners.
 */
public class DashboardPage extends AppCompatActivity {

    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;
    DBHandler_Profile_Photo dbHandler_profile_photo;
    BottomNavigationView bottom_navigation;

    String str_redirection = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager_module = new SessionManager_Module(DashboardPage.this);
        appThemeManager = new AppThemeManager(DashboardPage.this, sessionManager_module.GetAppThemeSchemeColorOne());
        dbHandler_profile_photo = new DBHandler_Profile_Photo(DashboardPage.this);
        appThemeManager.setstatusBarColor(DashboardPage.this);
        setContentView(R.layout.activity_dashboard_page);

        bottom_navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        // Checked item in the theme colour, the others grey.
        appThemeManager.setBottomNavigationDrawerIconColor(bottom_navigation);

        bottom_navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.navigation_home) {
                    return loadFragment(new HomeFragment());
                } else if (itemId == R.id.navigation_cart) {
                    return loadFragment(new OrderCartFragment());
                } else if (itemId == R.id.navigation_elocker) {
                    return loadFragment(new ElockerFragment());
                } else if (itemId == R.id.navigation_calc) {
                    return loadFragment(new CalculatorFragment());
                } else if (itemId == R.id.navigation_more) {
                    return loadFragment(new MoreDetailsFragment());
                }
                return false;
            }
        });

        if (getIntent().getStringExtra("Redirection") != null) {
            str_redirection = getIntent().getStringExtra("Redirection");
        }

        // setSelectedItemId runs the listener above, which shows the section's fragment.
        switch (str_redirection) {
            case "more":
                bottom_navigation.setSelectedItemId(R.id.navigation_more);
                break;
            case "elocker":
                bottom_navigation.setSelectedItemId(R.id.navigation_elocker);
                break;
            case "cart_to_dashboard":
                bottom_navigation.setSelectedItemId(R.id.navigation_cart);
                break;
            case "calc":
                bottom_navigation.setSelectedItemId(R.id.navigation_calc);
                break;
            default:
                // No extra, or "signup_to_dashboard" after onboarding.
                bottom_navigation.setSelectedItemId(R.id.navigation_home);
                break;
        }
    }

    private boolean loadFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // super hands the results of a fragment's own startActivityForResult (HomeFragment's
        // camera and gallery) back to that fragment.
        super.onActivityResult(requestCode, resultCode, data);
        // HomeFragment starts the cropper with its activity, so the cropped profile photo comes
        // back here. It is saved for this client and shown at once; HomeFragment reloads it from
        // the database whenever its view is created.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (result != null) {
                Uri resultUri = result.getUri();
                if (!sessionManager_module.GetClientBasicInfoID().equals("")) {
                    dbHandler_profile_photo.saveProfilePhoto(Integer.valueOf(sessionManager_module.GetClientBasicInfoID()), resultUri);
                }
                // Read the same way HomeFragment reads the stored photo.
                if (HomeFragment.profile_image != null) {
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        HomeFragment.profile_image.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The fragments ask through ActivityCompat.requestPermissions(getActivity(), ...), so the
        // answer arrives here under their own request code. Requests made by a fragment itself
        // carry its index in the upper bits and are already delivered to it by super.
        if ((requestCode >> 16) == 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
