package app.cyberen.makewealth.IFAModule.IFADashboard;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import app.cyberen.makewealth.IFAModule.IFAAppThemeManager;
import app.cyberen.makewealth.R;

/**
 * The distributor's main screen: a bottom navigation over Home, Cart, E-Locker, Calculator and
 * More, each shown as a fragment in frame_container. The "Redirection" extra names the section to
 * open; without it Home opens. Back is handled by the fragments' own key listeners.
 */
public class IFA_DashboardActivity extends AppCompatActivity {

    IFAAppThemeManager ifaAppThemeManager;
    BottomNavigationView bottom_navigation;

    String str_redirection = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ifaAppThemeManager = new IFAAppThemeManager(IFA_DashboardActivity.this);
        ifaAppThemeManager.setstatusBarColor(IFA_DashboardActivity.this);
        setContentView(R.layout.activity_ifa_dashboard);

        bottom_navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        // Checked item in the theme colour, the others grey.
        ifaAppThemeManager.setBottomNavigationDrawerIconColor(bottom_navigation);

        bottom_navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.navigation_home) {
                    return loadFragment(new IFA_HomeFragment());
                } else if (itemId == R.id.navigation_cart) {
                    return loadFragment(new IFA_OrderCartFragment());
                } else if (itemId == R.id.navigation_elocker) {
                    return loadFragment(new IFA_ELockerFragment());
                } else if (itemId == R.id.navigation_calc) {
                    return loadFragment(new IFA_CalculatorFragment());
                } else if (itemId == R.id.navigation_more) {
                    return loadFragment(new IFA_MoreFragment());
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
                bottom_navigation.setSelectedItemId(R.id.navigation_home);
                break;
        }
    }

    private boolean loadFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // IFA_ELockerFragment (storage) and IFA_OrderCartFragment (CALL_PHONE) ask through
        // ActivityCompat.requestPermissions(getActivity(), ...), so the answer arrives here under
        // their own request code. Requests made by a fragment itself carry its index in the upper
        // bits and are already delivered to it by super.
        if ((requestCode >> 16) == 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
