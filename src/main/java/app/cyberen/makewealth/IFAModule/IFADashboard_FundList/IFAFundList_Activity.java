/*
 * Shows a fund list screen with three swipeable pages (all, growth and dividend funds), using the
 * fund type kept in the session as the header and themed from the session's colour scheme.
 * onCreate binds the views, applies the theme, then builds a pager adapter holding one fragment
 * per page and links it to the tab strip, which takes its labels from the adapter's page titles.
 * The filter icon opens a filter screen, and both the back arrow and the system back key start the
 * dashboard screen.
 */
package app.cyberen.makewealth.IFAModule.IFADashboard_FundList;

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
import app.cyberen.makewealth.IFAModule.IFADashboard.IFA_DashboardActivity;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import java.util.ArrayList;
import java.util.List;

public class IFAFundList_Activity extends AppCompatActivity
{
    AppThemeManager appThemeManager;
    private FundsPagerAdapter fundsPagerAdapter;
    ImageView imageView_BackArrow;
    ImageView imageView_filter;
    LinearLayout linear_fundList;
    SessionManager_Module sessionManager_module;
    TabLayout swipe_tabs_fund_data;
    TextView textView_toolbarHeader;
    ViewPager viewpager_fundDetails;
    String str_fundType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        sessionManager_module = new SessionManager_Module(this);
        // The theme manager is built from the session's first scheme colour, so the session must
        // exist before it and the theme must be applied only after the views below are found.
        appThemeManager = new AppThemeManager(this, sessionManager_module.GetAppThemeSchemeColorOne());
        setContentView(R.layout.activity_ifafund_list);

        //tablayout creation
        swipe_tabs_fund_data = (TabLayout) findViewById(R.id.swipe_tabs_fund_data);

        //getting View pager
        viewpager_fundDetails = (ViewPager) findViewById(R.id.viewpager_fundDetails);

        imageView_BackArrow = (ImageView) findViewById(R.id.imageView_BackArrow);
        textView_toolbarHeader = (TextView) findViewById(R.id.textView_toolbarHeader);
        linear_fundList = (LinearLayout) findViewById(R.id.linear_fundList);
        imageView_filter = (ImageView) findViewById(R.id.imageView_filter);

        // Replaces the empty default with the session value, which also becomes the toolbar title.
        str_fundType = sessionManager_module.GetDistributorFundType();
        textView_toolbarHeader.setText(str_fundType);
        // setAppTheme dereferences every view field bound above, so it has to stay after the
        // findViewById calls.
        setAppTheme();

        //Sets up the tab appearance.
        for (int i = 0; i < swipe_tabs_fund_data.getTabCount(); i++)
        {
            TextView tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            Constant_class.overrideFonts(this, tabView);
            swipe_tabs_fund_data.getTabAt(i).setCustomView(tabView);
        }

        imageView_filter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(IFAFundList_Activity.this, IFAFilterActivity.class));
            }
        });

        imageView_BackArrow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Starts the dashboard without finishing this activity, unlike the system back key
                // below.
                startActivity(new Intent(IFAFundList_Activity.this, IFA_DashboardActivity.class));
            }
        });

        // Index 1 passed next is the second fragment added in setupViewPager, so the tab order
        // there decides which page opens first.
        setupViewPager(viewpager_fundDetails);
        // opens on the "Growth" tab
        viewpager_fundDetails.setCurrentItem(1);
    }

    private void setAppTheme()
    {
        textView_toolbarHeader.setTextSize(appThemeManager.px2sp(this, 50.0F));
        appThemeManager.setIconColor(imageView_BackArrow);
        appThemeManager.setIconColor(imageView_filter);
        appThemeManager.setTextViewColor(textView_toolbarHeader);
        appThemeManager.setTabLayoutTextColor(swipe_tabs_fund_data);
        appThemeManager.setstatusBarColor(this);
        Constant_class.overrideFonts(this, linear_fundList);
    }

    /**
     * Fragments are added in the order All, Growth, Dividend, matching positions 0 to 2 in
     * getPageTitle; setupWithViewPager then builds one tab per page from those titles.
     */
    private void setupViewPager(ViewPager pager)
    {
        fundsPagerAdapter = new FundsPagerAdapter(getSupportFragmentManager());
        fundsPagerAdapter.addFragment(new IFA_AllFunds_Fragment());
        fundsPagerAdapter.addFragment(new IFA_GrowthFunds_Fragment());
        fundsPagerAdapter.addFragment(new IFA_DividendFunds_Fragment());

        //applying adapter
        pager.setAdapter(fundsPagerAdapter);
        swipe_tabs_fund_data.setupWithViewPager(pager);
    }

    @Override
    public void onBackPressed()
    {
        // The superclass call finishes this activity before the dashboard is started.
        super.onBackPressed();
        startActivity(new Intent(this, IFA_DashboardActivity.class));
    }

    private class FundsPagerAdapter extends FragmentPagerAdapter
    {
        private final List<Fragment> fragmentList = new ArrayList<>();

        public FundsPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            // Positions index straight into the list, so a position with no added fragment throws
            // IndexOutOfBoundsException.
            return fragmentList.get(position);
        }

        public void addFragment(Fragment fragment)
        {
            fragmentList.add(fragment);
        }

        @Override
        public int getCount()
        {
            // Fixed at three rather than the list size, so it only holds while exactly three
            // fragments are added and getPageTitle covers positions 0 to 2.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            switch (position)
            {
                case 0:
                    return "All";
                case 1:
                    return "Growth";
                case 2:
                    return "Dividend";
                default:
                    // Any position outside 0 to 2 gets no title.
                    return null;
            }
        }
    }
}
