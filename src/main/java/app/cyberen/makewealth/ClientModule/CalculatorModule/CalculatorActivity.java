/*
 * Shows a tabbed screen of twelve financial calculators and returns to the dashboard when the user
 * leaves it. onCreate builds the theme and session helpers, inflates the layout, fills the pager
 * and then applies the theme to the found views. The tab to open first is read from the calculator
 * session store and matched against the tab titles. The order in which fragments are added in
 * setUpViewpager gives each calculator its position, and that position must agree with both the
 * switch there and getPageTitle in the inner adapter.
 */
package app.cyberen.makewealth.ClientModule.CalculatorModule;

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
import app.cyberen.makewealth.ClientModule.Dashboard.DashboardPage;
import app.cyberen.makewealth.CustomViewPagerCalculator;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.Calculator_SessionManager;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import java.util.ArrayList;
import java.util.List;

public class CalculatorActivity extends AppCompatActivity
{
    TextView textView_toolbarHeader;
    ImageView imageView_BackArrow;
    TabLayout calculator_tabs;
    CustomViewPagerCalculator viewpager_calculator;
    CalculatorPagerAdapter calculatorPagerAdapter;
    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;
    Calculator_SessionManager calculator_sessionManager;
    LinearLayout linearCalculator_parent;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        sessionManager_module = new SessionManager_Module(this);
        // The theme manager is built from the stored colour scheme before the layout is inflated,
        // so setAppTheme can use it once the views exist.
        appThemeManager = new AppThemeManager(this, sessionManager_module.GetAppThemeSchemeColorOne());
        calculator_sessionManager = new Calculator_SessionManager(CalculatorActivity.this);
        setContentView(R.layout.activity_calculator);
        textView_toolbarHeader =(TextView)findViewById(R.id.textView_toolbarHeader);
        imageView_BackArrow = (ImageView)findViewById(R.id.imageView_BackArrow);
        calculator_tabs = (TabLayout)findViewById(R.id.calculator_tabs);
        viewpager_calculator = (CustomViewPagerCalculator)findViewById(R.id.viewpager_calculator);
        linearCalculator_parent = (LinearLayout)findViewById(R.id.linearCalculator_parent);
        // Links the tab strip to the pager so that the tab titles come from the adapter's
        // getPageTitle.
        calculator_tabs.setupWithViewPager(viewpager_calculator);
        setUpViewpager(viewpager_calculator);
        imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CalculatorActivity.this,DashboardPage.class);
                // The dashboard below comes back in place of a new one, and this screen closes.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The dashboard receives the "calc" value under "Redirection", the same extra that
                // onBackPressed sends.
                intent.putExtra("Redirection","calc");
                startActivity(intent);
            }
        });
        // Must run after the findViewById calls above, since every themed view comes from them.
        setAppTheme();
    }
    /**
     * Styles the toolbar title, back icon, tab text and status bar with the shared theme, then
     * applies the app fonts to every view under the parent layout.
     */
    private void setAppTheme() {
        textView_toolbarHeader.setTextSize(appThemeManager.px2sp(CalculatorActivity.this, 50));
        appThemeManager.setTextViewColor(textView_toolbarHeader);
        appThemeManager.setIconColor(imageView_BackArrow);
        appThemeManager.setTabLayoutTextColor(calculator_tabs);
        appThemeManager.setstatusBarColor(this);
        Constant_class.overrideFonts(CalculatorActivity.this,linearCalculator_parent);

    }
    /**
     * The order of addFragment calls fixes each calculator's position. For example, Goal_Fragment
     * is added eighth, so it sits at index 7, which matches case 7 in getPageTitle and "Goal" in
     * the switch below.
     */
    private void setUpViewpager(ViewPager viewpager)
    {
        calculatorPagerAdapter = new CalculatorPagerAdapter(getSupportFragmentManager());
        calculatorPagerAdapter.addFragment(new EMI_Fragment());
        calculatorPagerAdapter.addFragment(new SIP_Fragment());
        calculatorPagerAdapter.addFragment(new DreamHome_Fragment());
        calculatorPagerAdapter.addFragment(new DreamVacation_Fragment());
        calculatorPagerAdapter.addFragment(new Crorepati_Fragment());
        calculatorPagerAdapter.addFragment(new FamilyProtect_Fragment());
        calculatorPagerAdapter.addFragment(new FutureValue_Fragment());
        calculatorPagerAdapter.addFragment(new Goal_Fragment());
        calculatorPagerAdapter.addFragment(new Marriage_Fragment());
        calculatorPagerAdapter.addFragment(new Retirement_Fragment());
        calculatorPagerAdapter.addFragment(new DreamCar_Fragment());
        calculatorPagerAdapter.addFragment(new ChildEducation_Fragment());
        // A stored text that matches none of the cases leaves the pager on position 0, the EMI
        // tab. A null text would throw, because a switch on a null String throws a
        // NullPointerException.
        viewpager.setAdapter(calculatorPagerAdapter);
        // Open the tab of the calculator that was chosen before this screen
        switch (calculator_sessionManager.GetCalculatorOnClickText()) {
            case "EMI":
                viewpager.setCurrentItem(0);
                break;
            case "SIP":
                viewpager.setCurrentItem(1);
                break;
            case "Dream Home":
                viewpager.setCurrentItem(2);
                break;
            case "Dream Vacation":
                viewpager.setCurrentItem(3);
                break;
            case "Crorepati":
                viewpager.setCurrentItem(4);
                break;
            case "Family Protect":
                viewpager.setCurrentItem(5);
                break;
            case "Future Value":
                viewpager.setCurrentItem(6);
                break;
            case "Goal":
                viewpager.setCurrentItem(7);
                break;
            case "Marriage":
                viewpager.setCurrentItem(8);
                break;
            case "Retirement":
                viewpager.setCurrentItem(9);
                break;
            case "Dream Car":
                viewpager.setCurrentItem(10);
                break;
            case "Child Education":
                viewpager.setCurrentItem(11);
                break;
        }
    }
    /**
     * Back does not call super. It sends the same intent and extra as the toolbar arrow, so both
     * ways out of this screen lead to the dashboard in the same way.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(CalculatorActivity.this,DashboardPage.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Redirection","calc");
        startActivity(intent);
    }
    /**
     * Serves fragments from a list that setUpViewpager fills before the adapter is attached. The
     * list index is the pager position.
     */
    public class CalculatorPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();


        public CalculatorPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Reads by list index, so a position at or beyond the number of added fragments throws
         * IndexOutOfBoundsException.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount()
        {
            // The tab count equals the number of addFragment calls, 12 here. The twelve fixed
            // titles in getPageTitle only line up while these counts are equal.
            return mFragmentList.size();
        }



        /**
         * Appends to the end of the list, so calls made after setAdapter would need the pager to
         * be told that the data has changed.
         */
        public void addFragment(Fragment fragment)
        {
            mFragmentList.add(fragment);
        }
        /**
         * Titles are fixed by position, not taken from the fragments. Reordering the addFragment
         * calls would mislabel the tabs unless these cases and the switch in setUpViewpager are
         * changed to match.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "EMI";
                case 1:
                    return "SIP";
                case 2:
                    return "Dream Home";
                case 3:
                    return "Dream Vacation";
                case 4:
                    return "Crorepati";
                case 5:
                    return "Family Protect";
                case 6:
                    return "Future Value";
                case 7:
                    return "Goal";
                case 8:
                    return "Marriage";
                case 9:
                    return "Retirement";
                case 10:
                    return "Dream Car";
                case 11:
                    return "Child Education";

            }
            // Positions outside 0 to 11 have no title and yield null.
            return null;
        }
    }
}
