/*
 * Shows a grid of twelve calculator tiles and opens the calculator a user taps. onCreateView
 * builds the session and theme helpers, inflates the layout, looks up each tile's layout, icon and
 * label, and styles them in setAppTheme before it attaches any listener. Each tile click stores
 * its label in Calculator_SessionManager and only then starts IFACalculator_Activity, which reads
 * that label back to choose its starting tab. The stored text is the only thing passed between the
 * two screens, since the intents carry no extras. A key listener on the root view turns the back
 * key into a start of IFA_DashboardActivity.
 */
package app.cyberen.makewealth.IFAModule.IFADashboard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.IFAModule.IFACalculatorModule.IFACalculator_Activity;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.Calculator_SessionManager;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

public class IFA_CalculatorFragment extends Fragment {

    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;

    /**
     * Written by every tile click; IFACalculator_Activity builds its own Calculator_SessionManager
     * and reads back the label stored through this one.
     */
    Calculator_SessionManager calculator_sessionManager;
    /**
     * textView_header is the screen title with its own size; the other twelve are the tile labels,
     * all sized alike in setAppTheme.
     */
    TextView textView_header ,textView_emi, textView_sip, textView_dh, textView_dv, textView_cr, textView_fp, textView_fv, textView_g, textView_m,
            textView_r, textView_dc,textView_cm;
    /**
     * One icon per tile, each tinted through setIconColor in setAppTheme.
     */
    ImageView imageView_emi, imageView_sip, imageView_dreamhome, imageView_dreamvacc, imageView_crorepati, imageView_family_protect, imageView_futurevalue,
            imageView_goal, imageView_marriage, imageView_retirement,imageView_dreamcar,imageView_childEdu;


    /**
     * The twelve click targets, one per calculator, plus linear_calc_parent, the root passed to
     * Constant_class.overrideFonts.
     */
    LinearLayout linear_layout_emi, linear_layout_sip, linear_layout_dreamhome,linear_layout_dreamvacc,linear_layout_crorepati,linear_layout_family_protect,
            linear_layout_futurevalue,linear_layout_goal,linear_layout_marriage,linear_layout_retirement,linear_layout_dreamcar, linear_layout_childEdu,linear_calc_parent;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The session manager comes first because AppThemeManager is built with the colour read
        // from it.
        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());
        calculator_sessionManager = new Calculator_SessionManager(getContext());


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.ifa_calculatorfragment,container,false);

        textView_header = (TextView)view.findViewById(R.id.textView_header);
        imageView_emi = (ImageView) view.findViewById(R.id.imageView_emi);
        imageView_sip = (ImageView) view.findViewById(R.id.imageView_sip);
        imageView_dreamhome =(ImageView) view.findViewById(R.id.imageView_dreamhome);
         imageView_dreamvacc=(ImageView) view.findViewById(R.id.imageView_dreamvacc);
        imageView_crorepati = (ImageView) view.findViewById(R.id.imageView_crorepati);
        imageView_family_protect=(ImageView) view.findViewById(R.id.imageView_family_protect);
        imageView_futurevalue  = (ImageView) view.findViewById(R.id.imageView_futurevalue);
        imageView_goal  = (ImageView) view.findViewById(R.id.imageView_goal);
        imageView_marriage = (ImageView) view.findViewById(R.id.imageView_marriage);
         imageView_retirement= (ImageView) view.findViewById(R.id.imageView_retirement);
        imageView_dreamcar = (ImageView) view.findViewById(R.id.imageView_dreamcar);
        imageView_childEdu = (ImageView)view.findViewById(R.id.imageView_childEdu);

        linear_layout_emi = (LinearLayout)view.findViewById(R.id.linear_layout_emi);
        linear_layout_sip = (LinearLayout)view.findViewById(R.id.linear_layout_sip);
        linear_layout_dreamhome = (LinearLayout)view.findViewById(R.id.linear_layout_dreamhome);
        linear_layout_dreamvacc = (LinearLayout)view.findViewById(R.id.linear_layout_dreamvacc);
        linear_layout_crorepati = (LinearLayout)view.findViewById(R.id.linear_layout_crorepati);
        linear_layout_family_protect = (LinearLayout)view.findViewById(R.id.linear_layout_family_protect);
        linear_layout_futurevalue = (LinearLayout)view.findViewById(R.id.linear_layout_futurevalue);
        linear_layout_goal = (LinearLayout)view.findViewById(R.id.linear_layout_goal);
        linear_layout_marriage = (LinearLayout)view.findViewById(R.id.linear_layout_marriage);
        linear_layout_retirement = (LinearLayout)view.findViewById(R.id.linear_layout_retirement);
        linear_layout_dreamcar = (LinearLayout)view.findViewById(R.id.linear_layout_dreamcar);
        linear_layout_childEdu = (LinearLayout)view.findViewById(R.id.linear_layout_childEdu);

        linear_calc_parent = (LinearLayout)view.findViewById(R.id.linear_calc_parent);

        textView_emi = (TextView)view.findViewById(R.id.textView_emi);
        textView_sip = (TextView)view.findViewById(R.id.textView_sip);
        textView_dh = (TextView)view.findViewById(R.id.textView_dh);
        textView_dv = (TextView)view.findViewById(R.id.textView_dv);
        textView_cr = (TextView)view.findViewById(R.id.textView_cr);
        textView_fp = (TextView)view.findViewById(R.id.textView_fp);
        textView_fv = (TextView)view.findViewById(R.id.textView_fv);
        textView_g = (TextView)view.findViewById(R.id.textView_g);
        textView_m = (TextView)view.findViewById(R.id.textView_m);
        textView_r = (TextView)view.findViewById(R.id.textView_r);
        textView_dc = (TextView)view.findViewById(R.id.textView_dc);
        textView_cm = (TextView)view.findViewById(R.id.textView_cm);

        // Must follow every lookup above because it calls methods on those fields; an id missing
        // from the layout would leave its field null here.
        setAppTheme();

        linear_layout_emi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is stored before startActivity because the new activity reads it while
                // building its pager. "EMI" is matched by the first case of its switch and opens
                // page 0.
                calculator_sessionManager.PutCalculatorOnClickText("EMI");
                // Reads back the value just written and logs it under the tag "Calculator Click".
                Log.e("Calculator Click", calculator_sessionManager.GetCalculatorOnClickText());

                // getActivity() supplies the context for the intent; nothing else is put on it, so
                // the choice travels only through the session manager.
                startActivity(new Intent(getActivity(), IFACalculator_Activity.class));
            }
        });

        linear_layout_sip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "SIP" maps to page 1 in the activity's switch.
                calculator_sessionManager.PutCalculatorOnClickText("SIP");
                Log.e("Calculator Click", calculator_sessionManager.GetCalculatorOnClickText());
                startActivity(new Intent(getActivity(), IFACalculator_Activity.class));
            }
        });

        linear_layout_dreamhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Dream Home" maps to page 2; the space is part of the text and must match
                // exactly.
                calculator_sessionManager.PutCalculatorOnClickText("Dream Home");
                Log.e("Calculator Click", calculator_sessionManager.GetCalculatorOnClickText());
                startActivity(new Intent(getActivity(), IFACalculator_Activity.class));
            }
        });

        linear_layout_dreamvacc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Dream Vacation" maps to page 3, although this tile's fields are named
                // dreamvacc.
                calculator_sessionManager.PutCalculatorOnClickText("Dream Vacation");
                Log.e("Calculator Click", calculator_sessionManager.GetCalculatorOnClickText());
                startActivity(new Intent(getActivity(), IFACalculator_Activity.class));
            }
        });

        linear_layout_crorepati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Crorepati" maps to page 4, the fifth fragment added.
                calculator_sessionManager.PutCalculatorOnClickText("Crorepati");
                Log.e("Calculator Click", calculator_sessionManager.GetCalculatorOnClickText());
                startActivity(new Intent(getActivity(), IFACalculator_Activity.class));
            }
        });

        linear_layout_family_protect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Family Protect" maps to page 5.
                calculator_sessionManager.PutCalculatorOnClickText("Family Protect");
                Log.e("Calculator Click", calculator_sessionManager.GetCalculatorOnClickText());
                startActivity(new Intent(getActivity(), IFACalculator_Activity.class));
            }
        });

        linear_layout_futurevalue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Future Value" maps to page 6.
                calculator_sessionManager.PutCalculatorOnClickText("Future Value");
                Log.e("Calculator Click", calculator_sessionManager.GetCalculatorOnClickText());
                startActivity(new Intent(getActivity(), IFACalculator_Activity.class));
            }
        });

        linear_layout_goal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Goal" maps to page 7, Goal_Fragment, titled "Goal" in the tab strip.
                calculator_sessionManager.PutCalculatorOnClickText("Goal");
                Log.e("Calculator Click", calculator_sessionManager.GetCalculatorOnClickText());
                startActivity(new Intent(getActivity(), IFACalculator_Activity.class));
            }
        });

        linear_layout_marriage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: "Marriage" is stored, the activity's switch picks setCurrentItem(8),
                // and the ninth fragment added, Marriage_Fragment, is shown under the title
                // "Marriage".
                calculator_sessionManager.PutCalculatorOnClickText("Marriage");
                Log.e("Calculator Click", calculator_sessionManager.GetCalculatorOnClickText());
                startActivity(new Intent(getActivity(), IFACalculator_Activity.class));
            }
        });

        linear_layout_retirement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Retirement" maps to page 9.
                calculator_sessionManager.PutCalculatorOnClickText("Retirement");
                Log.e("Calculator Click", calculator_sessionManager.GetCalculatorOnClickText());
                startActivity(new Intent(getActivity(), IFACalculator_Activity.class));
            }
        });

        linear_layout_dreamcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Dream Car" maps to page 10.
                calculator_sessionManager.PutCalculatorOnClickText("Dream Car");
                Log.e("Calculator Click", calculator_sessionManager.GetCalculatorOnClickText());
                startActivity(new Intent(getActivity(), IFACalculator_Activity.class));
            }
        });

        linear_layout_childEdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Child Education" maps to page 11, the last page; any change to this text must
                // also be made in the activity's switch.
                calculator_sessionManager.PutCalculatorOnClickText("Child Education");
                Log.e("Calculator Click", calculator_sessionManager.GetCalculatorOnClickText());
                startActivity(new Intent(getActivity(), IFACalculator_Activity.class));
            }
        });


        // The root must be focusable in touch mode and hold focus, or key events are not delivered
        // to the OnKeyListener set next.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP handles each back press once and not also on its
                // ACTION_DOWN. Returning true consumes the key; any other key, or the down event,
                // returns false and is passed on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    // Starts the dashboard with no flags and no Redirection extra, unlike both
                    // exits of IFACalculator_Activity, which set FLAG_ACTIVITY_CLEAR_TOP and
                    // Redirection set to calc.
                    startActivity(new Intent(getActivity(), IFA_DashboardActivity.class));
                    return true;
                } else
                    return false;
            }

        });

        return view;
    }

    /**
     * Sizes the text first and then applies colours: the header at 50 and each of the twelve tile
     * labels at 34, each passed through px2sp.
     */
    private void setAppTheme() {

        textView_header.setTextSize(appThemeManager.px2sp(getContext(), 50));
        textView_emi.setTextSize(appThemeManager.px2sp(getContext(), 34));
        textView_sip.setTextSize(appThemeManager.px2sp(getContext(), 34));
        textView_dh.setTextSize(appThemeManager.px2sp(getContext(), 34));
        textView_dv.setTextSize(appThemeManager.px2sp(getContext(), 34));
        textView_cr.setTextSize(appThemeManager.px2sp(getContext(), 34));
        textView_fp.setTextSize(appThemeManager.px2sp(getContext(), 34));
        textView_fv.setTextSize(appThemeManager.px2sp(getContext(), 34));
        textView_g.setTextSize(appThemeManager.px2sp(getContext(), 34));
        textView_m.setTextSize(appThemeManager.px2sp(getContext(), 34));
        textView_r.setTextSize(appThemeManager.px2sp(getContext(), 34));
        textView_dc.setTextSize(appThemeManager.px2sp(getContext(), 34));
        textView_cm.setTextSize(appThemeManager.px2sp(getContext(), 34));

        textView_header.setTextSize(appThemeManager.px2sp(getContext(), 50));
        // Only the header text gets setTextViewColor here; the tile labels get no colour call,
        // while all twelve icons are tinted below.
        appThemeManager.setTextViewColor(textView_header);
        appThemeManager.setIconColor(imageView_emi);
        appThemeManager.setIconColor(imageView_sip);
        appThemeManager.setIconColor(imageView_dreamhome);
        appThemeManager.setIconColor(imageView_dreamvacc);
        appThemeManager.setIconColor(imageView_crorepati);
        appThemeManager.setIconColor(imageView_family_protect);
        appThemeManager.setIconColor(imageView_futurevalue);
        appThemeManager.setIconColor(imageView_goal);
        appThemeManager.setIconColor(imageView_marriage);
        appThemeManager.setIconColor(imageView_retirement);
        appThemeManager.setIconColor(imageView_dreamcar);
        appThemeManager.setIconColor(imageView_childEdu);
        // Fonts are applied last, starting from the root layout linear_calc_parent.
        Constant_class.overrideFonts(getContext(), linear_calc_parent);

    }
}
