/*
 * Builds the distributor's More tab: it tints the header, applies the app font under the parent
 * layout, and wires each row to start its screen from two index-aligned arrays. Back on this tab
 * starts a fresh IFA_DashboardActivity.
 */
package app.cyberen.makewealth.IFAModule.IFADashboard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.IFAModule.AMC_MappingModule.AMC_Mapping_Activity;
import app.cyberen.makewealth.IFAModule.IFAAppThemeManager;
import app.cyberen.makewealth.IFAModule.IFAMore_module.IFABse_Credentials_Activity;
import app.cyberen.makewealth.IFAModule.IFAMore_module.IFAUCC_UploadActivity;
import app.cyberen.makewealth.IFAModule.IFAMore_module.IFA_ChangePIN_Activity;
import app.cyberen.makewealth.IFAModule.IFAMyOrder.IFAOrder_HistoryActivity;
import app.cyberen.makewealth.R;

/**
 * The distributor dashboard's "More" section: one row per screen that is opened only from here
 * (order history, AMC mapping, BSE credentials, UCC upload, change PIN).
 */
public class IFA_MoreFragment extends Fragment {

    /**
     * Rows and the screens they open, index by index.
     */
    private static final int[] ROW_IDS = {R.id.textView_orderHistory, R.id.textView_amcMapping,
            R.id.textView_bseCredentials, R.id.textView_uccUpload, R.id.textView_changePin};
    /**
     * Must hold at least ROW_IDS.length entries in the same order; the loop indexes it with
     * ROW_IDS' index, so index 1 makes the AMC mapping row open AMC_Mapping_Activity.
     */
    private static final Class<?>[] SCREENS = {IFAOrder_HistoryActivity.class, AMC_Mapping_Activity.class,
            IFABse_Credentials_Activity.class, IFAUCC_UploadActivity.class, IFA_ChangePIN_Activity.class};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike the client screens, this theme manager takes only the context.
        IFAAppThemeManager ifaAppThemeManager = new IFAAppThemeManager(getContext());

        View view = inflater.inflate(R.layout.ifa_more_fragment, container, false);

        ifaAppThemeManager.setTextViewColor((TextView) view.findViewById(R.id.textView_header));
        Constant_class.overrideFonts(getContext(), view.findViewById(R.id.linear_ifa_more_parent));

        for (int i = 0; i < ROW_IDS.length; i++) {
            // A final copy per iteration, so each listener opens its own row's screen.
            final Class<?> screen = SCREENS[i];
            view.findViewById(ROW_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Started without finishing anything, so the dashboard stays beneath the
                    // opened screen.
                    startActivity(new Intent(getActivity(), screen));
                }
            });
        }

        // Back behaves as on the cart, e-locker and calculator tabs: it opens the dashboard's home.
        view.setFocusableInTouchMode(true);
        // The root view must hold focus for its key listener to receive the back key.
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Without a Redirection extra the new dashboard falls to its default case and
                    // shows Home.
                    startActivity(new Intent(getActivity(), IFA_DashboardActivity.class));
                    return true;
                }
                return false;
            }
        });

        return view;
    }
}
