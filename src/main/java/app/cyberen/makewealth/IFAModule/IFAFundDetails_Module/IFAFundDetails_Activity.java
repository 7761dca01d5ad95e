/*
 * Shows one scheme's details on a four-tab screen. onCreate reads the theme colour and scheme name
 * from the session and inflates the layout. It then fills a ViewPager with the scheme info,
 * allocation, performance and valuation fragments, links the pager to the TabLayout, and applies
 * the theme. The toolbar arrow and the system back key both start either the IFA dashboard or the
 * fund list. The choice depends on the "OnBackPressed_flag" extra, which is stored in
 * strOnBackPressed.
 */
package app.cyberen.makewealth.IFAModule.IFAFundDetails_Module;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.IFAModule.IFADashboard.IFA_DashboardActivity;
import app.cyberen.makewealth.IFAModule.IFADashboard_FundList.IFAFundList_Activity;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import java.util.ArrayList;
import java.util.List;

public class IFAFundDetails_Activity extends AppCompatActivity {

    FundDetailsPagerAdapter fundDetailsPagerAdapter;
    SessionManager_Module sessionManager_module;
    ViewPager viewpager_fundInfo;
    TabLayout fund_Info_Tabs;
    AppThemeManager appThemeManager;
    ImageView imageView_BackArrow;
    TextView textView_toolbarHeader;
    /**
     * onCreate always leaves strOnBackPressed non-null, so the equals calls in both back handlers
     * cannot hit null. strSchemeName is the session's scheme name and becomes the toolbar title.
     */
    String strOnBackPressed = "", strSchemeName = "";
    LinearLayout linear_fundDetails_parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager_module = new SessionManager_Module(this);
        // The theme manager is built from the session's first scheme colour; setAppTheme uses it
        // later.
        appThemeManager = new AppThemeManager(this, sessionManager_module.GetAppThemeSchemeColorOne());
        setContentView(R.layout.activity_ifafund_details);
        fund_Info_Tabs = (TabLayout) findViewById(R.id.fund_Info_Tabs);
        viewpager_fundInfo = (ViewPager) findViewById(R.id.viewpager_fundInfo);
        imageView_BackArrow = (ImageView) findViewById(R.id.imageView_BackArrow);
        textView_toolbarHeader = (TextView) findViewById(R.id.textView_toolbarHeader);
        linear_fundDetails_parent = (LinearLayout) findViewById(R.id.linear_fundDetails_parent);
        strSchemeName = sessionManager_module.GetDistributorSchemeName();
        textView_toolbarHeader.setText(strSchemeName);
        // setAppTheme must run after the findViewById calls and the pager's tabs, because it colours
        // those views and overrides fonts under the parent layout.
        setupViewPager(viewpager_fundInfo);
        setAppTheme();
        imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time rather than when the listener is registered, so
                // the listener sees the flag assigned further down in onCreate. Only the exact
                // value "ifadashboardRedirect" goes to the dashboard; any other value, including
                // "", opens the fund list.
                if (strOnBackPressed.equals("ifadashboardRedirect")) {
                    IFAFundDetails_Activity.this.startActivity(new Intent(IFAFundDetails_Activity.this, IFA_DashboardActivity.class));
                } else {
                    IFAFundDetails_Activity.this.startActivity(new Intent(IFAFundDetails_Activity.this, IFAFundList_Activity.class));
                }
            }
        });
        if (getIntent().getExtras() != null) {
            strOnBackPressed = getIntent().getStringExtra("OnBackPressed_flag");
            // The extras may lack the flag
            if (strOnBackPressed == null) {
                strOnBackPressed = "";
            }
        } else {
            // With no extras at all, navigation falls back to the fund list.
            strOnBackPressed = "";
        }
    }

    /**
     * The order of addFragment calls sets the tab order and must match positions 0 to 3 in
     * getPageTitle.
     */
    private void setupViewPager(ViewPager viewpager_fundInfo) {
        fundDetailsPagerAdapter = new FundDetailsPagerAdapter(getSupportFragmentManager());
        fundDetailsPagerAdapter.addFragment(new IFA_SchemeInfo_Fragment());
        fundDetailsPagerAdapter.addFragment(new IFA_Scheme_Allocation_Fragment());
        fundDetailsPagerAdapter.addFragment(new IFA_Scheme_Performance_Fragment());
        fundDetailsPagerAdapter.addFragment(new IFA_Scheme_Valuation_Fragment());
        viewpager_fundInfo.setAdapter(fundDetailsPagerAdapter);
        fund_Info_Tabs.setupWithViewPager(viewpager_fundInfo);
    }

    /**
     * Returns fragments by position from a list filled in insertion order by addFragment.
     */
    private class FundDetailsPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        public FundDetailsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }

        @Override
        public int getCount() {
            // The count is a fixed 4 rather than the list size, so it must equal the number of
            // addFragment calls. If fewer fragments were added, getItem would throw
            // IndexOutOfBoundsException for the missing positions.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Scheme Info";
                case 1:
                    return "Allocation";
                case 2:
                    return "Performance";
                case 3:
                    return "Valuation";
            }
            // Any position outside 0 to 3 gets no title.
            return null;
        }
    }

    private void setAppTheme() {
        appThemeManager.setIconColor(imageView_BackArrow);
        appThemeManager.setTextViewColor(textView_toolbarHeader);
        appThemeManager.setTabLayoutTextColor(fund_Info_Tabs);
        appThemeManager.setstatusBarColor(IFAFundDetails_Activity.this);
        // Fonts are overridden starting at the parent layout, which reaches the views nested under
        // it.
        Constant_class.overrideFonts(IFAFundDetails_Activity.this, linear_fundDetails_parent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not simply close this screen; it starts
        // the same activity the toolbar arrow would.
        if (strOnBackPressed.equals("ifadashboardRedirect")) {
            startActivity(new Intent(IFAFundDetails_Activity.this, IFA_DashboardActivity.class));
        } else {
            startActivity(new Intent(IFAFundDetails_Activity.this, IFAFundList_Activity.class));
        }
    }
}
