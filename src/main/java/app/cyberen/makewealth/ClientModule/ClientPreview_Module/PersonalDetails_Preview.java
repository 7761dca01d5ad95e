/*
 * Hosts the client details preview as a three-tab pager: personal info, basic info, and bank and
 * FATCA details, each a separate fragment. onCreate inflates the layout, looks up the views,
 * applies the theme, wires the info and back icons, and only then builds the pager. The tab strip
 * takes its titles from the adapter, so tab labels and fragment order must stay aligned. The info
 * icon opens the info screen on top of this one, and the back arrow routes through onBackPressed.
 */
package app.cyberen.makewealth.ClientModule.ClientPreview_Module;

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
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import java.util.ArrayList;
import java.util.List;

public class PersonalDetails_Preview extends AppCompatActivity {

    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;

    TabLayout client_Info_Tabs;
    ImageView imageView_BackArrow, imageView_info;
    LinearLayout linear_clientDetails_parent;
    ViewPager viewpager_clientInfo;
    TextView textView_toolbarHeader;
    ClientDetailsPagerAdapter clientDetailsPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager_module = new SessionManager_Module(PersonalDetails_Preview.this);
        appThemeManager = new AppThemeManager(PersonalDetails_Preview.this, "");

        setContentView(R.layout.activity_personal_details_preview);

        imageView_BackArrow = findViewById(R.id.imageView_BackArrow);
        textView_toolbarHeader = findViewById(R.id.textView_toolbarHeader);
        client_Info_Tabs = findViewById(R.id.client_Info_Tabs);
        viewpager_clientInfo = findViewById(R.id.viewpager_clientInfo);
        imageView_info = findViewById(R.id.imageView_info);
        linear_clientDetails_parent = findViewById(R.id.linear_clientDetails_parent);

        // The theme is applied only after every findViewById call, because setAppTheme
        // dereferences these view fields and would fail on null ones.
        setAppTheme();

        imageView_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info screen is pushed on top without finishing this activity, so closing it
                // returns here with the tabs intact.
                Intent i = new Intent(PersonalDetails_Preview.this, MyAccountPreview_Info.class);
                startActivity(i);
            }
        });

        imageView_BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through onBackPressed so it behaves the same as the system
                // back button.
                onBackPressed();
            }
        });

        setupViewPager(viewpager_clientInfo);

    }

    /**
     * Fragments are added to the adapter in display order before setAdapter, and
     * setupWithViewPager runs last so the tabs read titles from an adapter that is already
     * populated. Each call creates fresh fragment instances.
     */
    private void setupViewPager(ViewPager mViewPager) {

        clientDetailsPagerAdapter = new ClientDetailsPagerAdapter(getSupportFragmentManager());
        clientDetailsPagerAdapter.addFragment(new PersonalInfo_Fragment());
        clientDetailsPagerAdapter.addFragment(new BasicDetails_Fragment());
        clientDetailsPagerAdapter.addFragment(new Bank_FATCA_Fragment());
        mViewPager.setAdapter(clientDetailsPagerAdapter);
        client_Info_Tabs.setupWithViewPager(mViewPager);

    }

    /**
     * The pager adapter keeps its fragments in a list whose order is the tab order.
     * FragmentPagerAdapter keeps created pages attached, so all three tabs stay alive once
     * visited.
     */
    private class ClientDetailsPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();

        public ClientDetailsPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Position indexes straight into the list, so a position with no matching added
            // fragment throws IndexOutOfBoundsException.
            return this.mFragmentList.get(position);
        }

        /**
         * Appends to the end of the list; the call order in setupViewPager decides which tab shows
         * which fragment.
         */
        public void addFragment(Fragment fragment) {
            this.mFragmentList.add(fragment);

        }

        @Override
        public int getCount() {
            // The count is fixed at 3 instead of the list size, so it holds only while exactly
            // three fragments are added.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are chosen by position and must match the order the fragments were added: 0
            // is personal info, 1 basic info, 2 bank and FATCA. Any other position gets a null
            // title.
            switch (position) {
                case 0:
                    return "Personal Info";
                case 1:
                    return "Basic Info";
                case 2:
                    return "Bank & FATCA";
            }
            return null;
        }
    }

    /**
     * Sets header text size, icon and text tint, tab text color and status bar color from the
     * theme manager, then applies the app font to the whole parent layout.
     */
    private void setAppTheme() {

        // The header size is given as 50 and converted by the theme manager's px2sp before being
        // passed to setTextSize.
        textView_toolbarHeader.setTextSize(appThemeManager.px2sp(PersonalDetails_Preview.this, 50));
        appThemeManager.setIconColor(imageView_BackArrow);
        appThemeManager.setIconColor(imageView_info);
        appThemeManager.setTextViewColor(textView_toolbarHeader);
        appThemeManager.setTabLayoutTextColor(client_Info_Tabs);
        appThemeManager.setstatusBarColor(PersonalDetails_Preview.this);

        Constant_class.overrideFonts(PersonalDetails_Preview.this, linear_clientDetails_parent);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
