/*
 * Shows twelve financial calculator screens as swipeable tabs and opens on the one picked earlier.
 * onCreate builds the session and theme helpers, inflates the layout and links the TabLayout to
 * the custom pager. It then fills the pager through setUpViewpager and styles the toolbar with
 * setAppTheme. The chosen calculator arrives as text read from Calculator_SessionManager, which
 * IFA_CalculatorFragment writes just before starting this activity. Three lists must stay in the
 * same order: the addFragment calls, the titles in getPageTitle and the indices in the switch.
 * Both the back arrow and the system back key leave by starting IFA_DashboardActivity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package app.cyberen.makewealth.IFAModule.IFACalculatorModule;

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
import app.cyberen.makewealth.ClientModule.CalculatorModule.ChildEducation_Fragment;
import app.cyberen.makewealth.ClientModule.CalculatorModule.Crorepati_Fragment;
import app.cyberen.makewealth.ClientModule.CalculatorModule.DreamCar_Fragment;
import app.cyberen.makewealth.ClientModule.CalculatorModule.DreamHome_Fragment;
import app.cyberen.makewealth.ClientModule.CalculatorModule.DreamVacation_Fragment;
import app.cyberen.makewealth.ClientModule.CalculatorModule.EMI_Fragment;
import app.cyberen.makewealth.ClientModule.CalculatorModule.FamilyProtect_Fragment;
import app.cyberen.makewealth.ClientModule.CalculatorModule.FutureValue_Fragment;
import app.cyberen.makewealth.ClientModule.CalculatorModule.Goal_Fragment;
import app.cyberen.makewealth.ClientModule.CalculatorModule.Marriage_Fragment;
import app.cyberen.makewealth.ClientModule.CalculatorModule.Retirement_Fragment;
import app.cyberen.makewealth.ClientModule.CalculatorModule.SIP_Fragment;
import app.cyberen.makewealth.CustomViewPagerCalculator;
import app.cyberen.makewealth.IFAModule.IFADashboard.IFA_DashboardActivity;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.Calculator_SessionManager;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import java.util.ArrayList;
import java.util.List;

public class IFACalculator_Activity extends AppCompatActivity {

    /**
     * Read once in onCreate, only to get the colour that AppThemeManager is built with.
     */
    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;
    /**
     * Supplies the label of the calculator tapped on the dashboard, read once in setUpViewpager.
     */
    Calculator_SessionManager calculator_sessionManager;

    TextView textView_toolbarHeader;
    ImageView imageView_BackArrow;
    TabLayout calculator_tabs;
    CustomViewPagerCalculator viewpager_calculator;
    /**
     * Holds the single adapter made in setUpViewpager; its list order fixes every page index.
     */
    CalculatorPagerAdapter calculatorPagerAdapter;
    LinearLayout linear_calc_parent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session manager is built first because AppThemeManager takes the colour stored in
        // it, and both exist before setAppTheme runs at the end of onCreate.
        sessionManager_module = new SessionManager_Module(IFACalculator_Activity.this);
        appThemeManager = new AppThemeManager(IFACalculator_Activity.this, sessionManager_module.GetAppThemeSchemeColorOne());
        calculator_sessionManager = new Calculator_SessionManager(IFACalculator_Activity.this);
        // The layout must be set before the findViewById calls below, or they find no views and
        // every later call on those fields fails.
        setContentView(R.layout.activity_ifacalculator);

        textView_toolbarHeader = (TextView)findViewById(R.id.textView_toolbarHeader);
        imageView_BackArrow = (ImageView)findViewById(R.id.imageView_BackArrow);
        calculator_tabs = (TabLayout)findViewById(R.id.calculator_tabs);
        viewpager_calculator = (CustomViewPagerCalculator)findViewById(R.id.viewpager_calculator);
        linear_calc_parent = (LinearLayout)findViewById(R.id.linear_calc_parent);




        // The tabs take their labels from CalculatorPagerAdapter.getPageTitle once the adapter is
        // set.
        calculator_tabs.setupWithViewPager(viewpager_calculator);
        setUpViewpager(viewpager_calculator);

        imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This exit and onBackPressed send the same extra and flag. Keep the two in step.
                // The dashboard below comes back in place of a new one, and this screen closes.
                Intent intent = new Intent(IFACalculator_Activity.this, IFA_DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Redirection", "calc");
                startActivity(intent);
            }
        });

        // Runs last because it uses the views found above.
        setAppTheme();

    }


    /**
     * The parameter has the same name as the field and, from onCreate, is the same pager. Each
     * call makes a new adapter with twelve new fragments, and the add order gives the page
     * indices: 0 for EMI through 11 for Child Education.
     */
    private void setUpViewpager(ViewPager viewpager_calculator) {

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
        // The adapter must be set before the setCurrentItem calls below, so that the pages they
        // jump to exist.
        viewpager_calculator.setAdapter(calculatorPagerAdapter);

        // open the tab of the calculator chosen on the dashboard
        String selectedCalctype = calculator_sessionManager.GetCalculatorOnClickText();

        // A String switch matches case-sensitively, so each label must equal the text
        // IFA_CalculatorFragment stores. Text that matches no case leaves the pager on its first
        // page, EMI. Example: "Goal" selects 7, the eighth addFragment, Goal_Fragment, whose title
        // is "Goal".
        switch (selectedCalctype){
            case "EMI":{
                viewpager_calculator.setCurrentItem(0);
                break;
            }
            case "SIP":{
                viewpager_calculator.setCurrentItem(1);
                break;
            }
            case "Dream Home":{
                viewpager_calculator.setCurrentItem(2);
                break;
            }
            case "Dream Vacation":{
                viewpager_calculator.setCurrentItem(3);
                break;
            }
            case "Crorepati":{
                viewpager_calculator.setCurrentItem(4);
                break;
            }
            case "Family Protect":{
                viewpager_calculator.setCurrentItem(5);
                break;
            }

            case "Future Value":{
                viewpager_calculator.setCurrentItem(6);
                break;
            }

            case "Goal":{
                viewpager_calculator.setCurrentItem(7);
                break;
            }
            case "Marriage":{
                viewpager_calculator.setCurrentItem(8);
                break;
            }

            case "Retirement":{
                viewpager_calculator.setCurrentItem(9);
                break;
            }
            case "Dream Car":{
                viewpager_calculator.setCurrentItem(10);
                break;
            }
            case "Child Education":{
                viewpager_calculator.setCurrentItem(11);
                break;
            }
        }
    }

    /**
     * Serves the fragments in the order they were added, so position n is the nth addFragment
     * call.
     */
    public class CalculatorPagerAdapter extends FragmentPagerAdapter {

        /**
         * Filled only through addFragment before setAdapter; getCount reports its size, twelve
         * here.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();

        public CalculatorPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance already built in setUpViewpager rather than a new one; a
            // position outside 0 to size minus 1 makes the list throw IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }
        @Override
        public CharSequence getPageTitle(int position) {

            // Titles are fixed by position and not read from the fragments, so they match only
            // while the add order in setUpViewpager stays the same; any position past 11 gets
            // null.
            switch(position){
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

            return null;
        }
    }

    private void setAppTheme() {

        // The header size goes through px2sp before setTextSize, with the same 50 the calculator
        // fragment uses for its header.
        textView_toolbarHeader.setTextSize(appThemeManager.px2sp(IFACalculator_Activity.this,50));
        appThemeManager.setTextViewColor(textView_toolbarHeader);
        appThemeManager.setIconColor(imageView_BackArrow);
        appThemeManager.setTabLayoutTextColor(calculator_tabs);
        appThemeManager.setstatusBarColor(IFACalculator_Activity.this);
        // Fonts are applied from the root layout linear_calc_parent.
        Constant_class.overrideFonts(IFACalculator_Activity.this, linear_calc_parent);
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so the default finish does not run; this screen
        // leaves only through the FLAG_ACTIVITY_CLEAR_TOP start below.
        Intent intent = new Intent(IFACalculator_Activity.this, IFA_DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Redirection", "calc");
        startActivity(intent);

    }
}
