/*
 * Hosts the All, Growth and Dividend fund-list fragments in a ViewPager linked to a TabLayout, and
 * opens on the Growth tab. The toolbar title is the fund type read from the session. The filter
 * icon opens ClientFilterActivity. Both the back arrow and the system back clear the session sort
 * flag and return to DashboardPage, so the next list load falls back to the default sort.
 */
package app.cyberen.makewealth.ClientModule.Dashboard_FundList;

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
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import java.util.ArrayList;
import java.util.List;

public class FundList_Activity extends AppCompatActivity {

    ImageView imageView_BackArrow, imageView_filter;
    TextView textView_toolbarHeader;
    ViewPager viewpager_fundDetails;
    TabLayout swipe_tabs_fund_data;
    private FundsPagerAdapter fundsPagerAdapter;
    LinearLayout linear_fundList;
    /**
     * Fund type from the session; it is used only as the toolbar title.
     */
    String str_fundType = "";

    AppThemeManager appThemeManager;

    SessionManager_Module sessionManager_module;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager_module = new SessionManager_Module(this);
        appThemeManager = new AppThemeManager(this, sessionManager_module.GetAppThemeSchemeColorOne());
        setContentView(R.layout.activity_fund_list);
        swipe_tabs_fund_data = findViewById(R.id.swipe_tabs_fund_data);
        viewpager_fundDetails = findViewById(R.id.viewpager_fundDetails);
        imageView_BackArrow = findViewById(R.id.imageView_BackArrow);
        imageView_filter = findViewById(R.id.imageView_filter);
        textView_toolbarHeader = findViewById(R.id.textView_toolbarHeader);
        linear_fundList = (LinearLayout) findViewById(R.id.linear_fundList);
        str_fundType = sessionManager_module.GetClientFundType();
        textView_toolbarHeader.setText(str_fundType);
        setAppTheme();
        // Gives each tab present in the layout at this point a custom_tab TextView with the app
        // font. This runs before the ViewPager is linked.
        for (int i = 0; i < swipe_tabs_fund_data.getTabCount(); i++) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            Constant_class.overrideFonts(this, tv);
            swipe_tabs_fund_data.getTabAt(i).setCustomView(tv);
        }

        imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag makes the fund-list fragments take their empty-flag branch and
                // default sort on the next load.
                sessionManager_module.PutClientSchemeListFilterFlag("");
                Intent intent_home=new Intent(FundList_Activity.this,DashboardPage.class);
                startActivity(intent_home);
                finish();
            }
        });

        imageView_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This activity stays on the back stack, so the filter screen can return here.
                startActivity(new Intent(FundList_Activity.this, ClientFilterActivity.class));
            }
        });

        setupViewPager(viewpager_fundDetails);
        // Position 1 is Growth. An offscreen limit of 2 with three pages keeps every fragment
        // alive, so each one's request runs once and is not repeated on swipes.
        viewpager_fundDetails.setCurrentItem(1);
        viewpager_fundDetails.setOffscreenPageLimit(2);
    }

    //Set theme color into activity components
    private void setAppTheme() {
        textView_toolbarHeader.setTextSize(appThemeManager.px2sp(this, 50));
        appThemeManager.setIconColor(imageView_BackArrow);
        appThemeManager.setIconColor(imageView_filter);
        appThemeManager.setTextViewColor(textView_toolbarHeader);
        appThemeManager.setTabLayoutTextColor(swipe_tabs_fund_data);
        appThemeManager.setstatusBarColor(this);
        Constant_class.overrideFonts(this, linear_fundList);
    }

    private void setupViewPager(ViewPager viewPager) {
        // The order of addFragment calls has to match the titles in getPageTitle: position 0 is
        // All, 1 is Growth, 2 is Dividend.
        fundsPagerAdapter = new FundsPagerAdapter(getSupportFragmentManager());
        fundsPagerAdapter.addFragment(new AllFunds_Fragment());
        fundsPagerAdapter.addFragment(new GrowthFunds_Fragment());
        fundsPagerAdapter.addFragment(new DividendFunds_Fragment());

        viewPager.setAdapter(fundsPagerAdapter);
        swipe_tabs_fund_data.setupWithViewPager(viewPager);
    }

    private class FundsPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();

        public FundsPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for the position.
            return mFragmentList.get(position);
        }


        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }


        @Override
        public int getCount() {
            // Fixed at 3, which matches the three fragments added in setupViewPager; adding a tab
            // means changing this and getPageTitle together.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "All";
                case 1:
                    return "Growth";
                case 2:
                    return "Dividend";
            }
            // Positions outside 0 to 2 get no title.
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Does the same cleanup and dashboard navigation as the toolbar back arrow.
        sessionManager_module.PutClientSchemeListFilterFlag("");
        Intent intent_home=new Intent(FundList_Activity.this,DashboardPage.class);
        startActivity(intent_home);
        finish();
    }
}
