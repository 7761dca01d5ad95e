/*
 * Builds the client dashboard's calculator grid: it sizes and tints the header, then sizes, tints
 * and wires each of the twelve tiles from four index-aligned arrays in a single loop, so a tile's
 * layout, icon, label and stored name always share one index. Back is taken over by a key listener
 * on the root view, which needs that view to hold focus.
 */
package app.cyberen.makewealth.ClientModule.Dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.ClientModule.CalculatorModule.CalculatorActivity;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.Calculator_SessionManager;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

/**
 * The dashboard's calculator section for the client, on the distributor's 12-tile layout. A tap
 * stores that calculator's name in Calculator_SessionManager and opens CalculatorActivity, which
 * picks its tab from the name.
 */
public class CalculatorFragment extends Fragment {

    /**
     * Tiles, their icons and labels, and the name each tile stores, index by index. Each name must
     * match a case in CalculatorActivity.setUpViewpager.
     */
    private static final int[] TILE_IDS = {R.id.linear_layout_emi, R.id.linear_layout_sip, R.id.linear_layout_dreamhome,
            R.id.linear_layout_dreamvacc, R.id.linear_layout_crorepati, R.id.linear_layout_family_protect,
            R.id.linear_layout_futurevalue, R.id.linear_layout_goal, R.id.linear_layout_marriage,
            R.id.linear_layout_retirement, R.id.linear_layout_dreamcar, R.id.linear_layout_childEdu};
    /**
     * Same order as TILE_IDS; the loop reads all four arrays with TILE_IDS' index, so a shorter
     * array here would throw ArrayIndexOutOfBoundsException while the view is built.
     */
    private static final int[] ICON_IDS = {R.id.imageView_emi, R.id.imageView_sip, R.id.imageView_dreamhome,
            R.id.imageView_dreamvacc, R.id.imageView_crorepati, R.id.imageView_family_protect,
            R.id.imageView_futurevalue, R.id.imageView_goal, R.id.imageView_marriage,
            R.id.imageView_retirement, R.id.imageView_dreamcar, R.id.imageView_childEdu};
    private static final int[] LABEL_IDS = {R.id.textView_emi, R.id.textView_sip, R.id.textView_dh, R.id.textView_dv,
            R.id.textView_cr, R.id.textView_fp, R.id.textView_fv, R.id.textView_g, R.id.textView_m,
            R.id.textView_r, R.id.textView_dc, R.id.textView_cm};
    /**
     * Index 2, for example, pairs the linear_layout_dreamhome tile with the string "Dream Home".
     */
    private static final String[] CALCULATOR_NAMES = {"EMI", "SIP", "Dream Home", "Dream Vacation", "Crorepati",
            "Family Protect", "Future Value", "Goal", "Marriage", "Retirement", "Dream Car", "Child Education"};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SessionManager_Module sessionManager_module = new SessionManager_Module(getContext());
        // The theme manager is built from the scheme colour saved in the session.
        AppThemeManager appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());
        // Final so the click listeners created in the loop can capture it.
        final Calculator_SessionManager calculator_sessionManager = new Calculator_SessionManager(getContext());

        View view = inflater.inflate(R.layout.ifa_calculatorfragment, container, false);

        TextView textView_header = (TextView) view.findViewById(R.id.textView_header);
        // Header at 50 and labels at 34, both passed through px2sp; the payment screen's toolbar
        // header uses the same 50.
        textView_header.setTextSize(appThemeManager.px2sp(getContext(), 50));
        appThemeManager.setTextViewColor(textView_header);

        for (int i = 0; i < TILE_IDS.length; i++) {
            ((TextView) view.findViewById(LABEL_IDS[i])).setTextSize(appThemeManager.px2sp(getContext(), 34));
            appThemeManager.setIconColor((ImageView) view.findViewById(ICON_IDS[i]));

            // A final copy per iteration, so each listener keeps its own tile's name rather than
            // the loop variable.
            final String str_calculatorName = CALCULATOR_NAMES[i];
            view.findViewById(TILE_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name is stored before the activity starts, because CalculatorActivity
                    // reads it when it sets up its pages.
                    calculator_sessionManager.PutCalculatorOnClickText(str_calculatorName);
                    startActivity(new Intent(getActivity(), CalculatorActivity.class));
                }
            });
        }
        // Runs after the sizes are set; overrideFonts changes only the typeface and keeps each
        // TextView's bold or italic style.
        Constant_class.overrideFonts(getContext(), view.findViewById(R.id.linear_calc_parent));

        // Back behaves as on the cart, e-locker and more tabs: it opens the dashboard's home.
        view.setFocusableInTouchMode(true);
        // The root view must hold focus for the key listener below to receive the back key.
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of back is acted on; the key-down falls through to return false.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // A new DashboardPage with no Redirection extra falls to its default case and
                    // shows Home.
                    startActivity(new Intent(getActivity(), DashboardPage.class));
                    // True consumes the event so it goes no further.
                    return true;
                }
                return false;
            }
        });

        return view;
    }
}
