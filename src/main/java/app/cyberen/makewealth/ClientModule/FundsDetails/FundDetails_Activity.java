/*
 * Shows a fund scheme's details screen as four fragment pages in a ViewPager linked to a tab
 * strip, under a toolbar header holding the scheme name stored in the session. onCreate first
 * builds the session and theme managers, then inflates the layout and finds the views. It then
 * styles the tabs, fills the pager and applies theme colors and fonts. Both the toolbar back arrow
 * and the system back key go through onBackPressed, which starts either the dashboard or the fund
 * list, chosen by a flag string from the launching intent.
 */
package app.cyberen.makewealth.ClientModule.FundsDetails;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.ClientModule.Dashboard.DashboardPage;
import app.cyberen.makewealth.ClientModule.Dashboard_FundList.FundList_Activity;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import java.util.ArrayList;
import java.util.List;

public class FundDetails_Activity extends AppCompatActivity {

    TabLayout fund_Info_Tabs;
    ViewPager viewpager_fundInfo;
    FundDetailsPagerAdapter fundDetailsPagerAdapter;
    ImageView imageView_BackArrow;
    TextView textView_toolbarHeader;
    /**
     * Holds the "OnBackPressed_flag" extra; only the exact value "dashboardRedirect" sends back
     * navigation to the dashboard, and any other value, including null, leads to the fund list.
     */
    String strOnBackPressed = "";
    String strSchemeName = "";

    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;

    LinearLayout linear_fundDetails_parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager_module = new SessionManager_Module(FundDetails_Activity.this);
        // The theme manager is built from the session's first scheme color before the layout is
        // inflated; setAppTheme uses it later, so it must exist before that call.
        appThemeManager = new AppThemeManager(FundDetails_Activity.this, sessionManager_module.GetAppThemeSchemeColorOne());

        setContentView(R.layout.activity_fund_details);

        fund_Info_Tabs = (TabLayout) findViewById(R.id.fund_Info_Tabs);
        viewpager_fundInfo = (ViewPager) findViewById(R.id.viewpager_fundInfo);
        imageView_BackArrow = (ImageView) findViewById(R.id.imageView_BackArrow);
        textView_toolbarHeader = (TextView) findViewById(R.id.textView_toolbarHeader);
        linear_fundDetails_parent = (LinearLayout) findViewById(R.id.linear_fundDetails_parent);

        // set toolbar text from session
        strSchemeName = sessionManager_module.GetClientSchemeName();
        textView_toolbarHeader.setText(strSchemeName);

        // set font for tabs
        for (int i = 0; i < fund_Info_Tabs.getTabCount(); i++) {
            // Each tab gets its own inflated TextView so the app font can be applied to it. This
            // loop only covers tabs already in the layout, because the pager is attached
            // afterwards.
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            Constant_class.overrideFonts(FundDetails_Activity.this, tv);
            fund_Info_Tabs.getTabAt(i).setCustomView(tv);
        }

        setupViewPager(viewpager_fundInfo);
        // calling setupViewPager() method to add the all fragments in viewpager.

        //set app theme colors
        setAppTheme();

        // get the back navigation flag from intent
        if (getIntent().getExtras() != null) {
            // getStringExtra returns null when the extras lack this key; onBackPressed tolerates
            // that because the comparison there is null-safe.
            strOnBackPressed = getIntent().getStringExtra("OnBackPressed_flag");
        } else {
            strOnBackPressed = "";
        }

        // navigate back when back arrow is clicked
        imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * The order of addFragment calls fixes each page's position, which must match the indices 0 to
     * 3 in getPageTitle and the fixed count of 4 in getCount.
     */
    private void setupViewPager(ViewPager viewPager) {

        // initialise fundDetailsPagerAdapter for adding all the fragments
        fundDetailsPagerAdapter = new FundDetailsPagerAdapter(getSupportFragmentManager());

        // add all fragments to viewpager object in setupviewpager method

        fundDetailsPagerAdapter.addFragment(new SchemeInfo_Fragment());
        fundDetailsPagerAdapter.addFragment(new Scheme_Allocation_Fragment());
        fundDetailsPagerAdapter.addFragment(new Scheme_Performance_Fragment());
        fundDetailsPagerAdapter.addFragment(new Scheme_Valuation_Fragment());

        viewPager.setAdapter(fundDetailsPagerAdapter);
        // Linking the tabs to the pager lets tab selection and page swipes follow each other, and
        // the tab labels are taken from getPageTitle.
        fund_Info_Tabs.setupWithViewPager(viewPager);

    }


    // This method is used to apply dynamic theme colors for sutiable views
    private void setAppTheme() {

        // The header size is the theme manager's px2sp conversion of 50 for this context.
        textView_toolbarHeader.setTextSize(appThemeManager.px2sp(FundDetails_Activity.this, 50));

        appThemeManager.setIconColor(imageView_BackArrow);
        appThemeManager.setTextViewColor(textView_toolbarHeader);
        appThemeManager.setTabLayoutTextColor(fund_Info_Tabs);
        appThemeManager.setstatusBarColor(FundDetails_Activity.this);

        // Applied to the root layout, so the font override reaches the child views under it.
        Constant_class.overrideFonts(FundDetails_Activity.this, linear_fundDetails_parent);

    }

    @Override
    public void onBackPressed() {

        // Putting the constant first keeps a null flag from throwing; the result is simply false
        // and the fund list opens.
        if ("dashboardRedirect".equals(strOnBackPressed)) {
            Intent intent = new Intent(FundDetails_Activity.this, DashboardPage.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(FundDetails_Activity.this, FundList_Activity.class);
            startActivity(intent);
        }
    }

    // this class is for viewpager for funddetails activity
    private class FundDetailsPagerAdapter extends FragmentPagerAdapter {

        // Fragment list

        private final List<Fragment> mFragmentList = new ArrayList<>();

        // getItem() returns the fragment to display for the given page (here, page is the index position)
        // and getCount() returns the number of pages.
        public FundDetailsPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Reads straight from the list, so every position up to getCount minus one must
            // already have a fragment added by setupViewPager.
            return mFragmentList.get(position);
        }

        //method to add Fragments
        public void addFragment(Fragment fragment) {
            // getCount returns a fixed 4, not the list size, so adding or removing a page also
            // means changing getCount and the titles in getPageTitle.
            mFragmentList.add(fragment);
        }

        // returns the number of pages or number of fragments
        @Override
        public int getCount() {

            // Show 4 total pages.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow page order: for example, position 2 gives "Performance". A position
            // outside 0 to 3 returns null, which leaves that tab with no title.
            switch (position) {
                case 0:
                    return "Scheme Info";
                case 1:
                    return "Allocation";
                case 2:
                    return "Performance";
                case 3:
                    return "Valuation";
                default:
                    return null;
            }

        }
    }
}
