/*
 * Shows a return calculator for a fund scheme with two tabs, one-time (lumpsum) and SIP, and opens
 * IFA_InvestNowActivity with the chosen amount. onCreateView binds the views, applies theme
 * colours, reads the purchase and SIP allowed flags and the three-year return from the session,
 * and wires up the tab clicks, four seekbars and the invest button. Each seekbar listener snaps
 * its value to a step, stores it in a shared double field, updates its labels and recomputes a
 * projection. The projection methods read the rate back out of the percent labels.
 * str_investmentType_flag records the visible tab and decides which amount and flag the invest
 * button sends.
 */
package app.cyberen.makewealth.IFAModule.IFAFundDetails_Module;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.IFAModule.IFA_InvestNowActivity;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class IFA_Scheme_Valuation_Fragment extends Fragment{

    /**
     * The SIP and one-time rows mirror each other; textView_sippercent and textView_onetimepercent
     * also serve as the rate source that the calculate methods parse back, so their text format
     * must stay " <number>%".
     */
    TextView textView_sipAmount,textView_sipYears,textView_sipCalculatedAmount,textView_siptextAmount,textView_siptextYears,textView_sippercent;
    TextView textView_onetimeAmount,textView_onetimeYears,textView_onetimeCalculatedAmount,textView_onetimetextAmount,textView_onetimetextYears,textView_onetimepercent;
    CrystalSeekbar seekbar_sipamount,seekbar_sipyear,seekbar_onetimeamount,seekbar_onetimeyear;
    TextView textView_onetimeContent,textView_sipContent;
    TextView textView_SIP,textView_OneTime;
    Button btn_invest_now;
    /**
     * Currency formatter shared by every amount label and result label; it is configured in
     * onCreateView before the seekbar listeners are registered.
     */
    NumberFormat numberFormat;

    LinearLayout linear_text_sip_details,linear_text_onetime_details;

    AppThemeManager appThemeManager;
    SessionManager_Module sessionManager_module;
    LinearLayout linear_layout_onetime,linear_layout_sip,linear_valuation_parent;

    //Scheme details keys

    String str_threeYearsReturn ="";

    /**
     * Formats the "amount" extra for the invest screen as a whole number with no grouping, so
     * 1200.0 becomes "1200"; being static, it is shared by every instance of the fragment.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("##");

    /**
     * Last snapped seekbar values: the amount values are multiples of stepSize and the year values
     * are multiples of stepSize_year.
     */
    long progress_value_amount,progress_value_year,progress_vaue_onetime_year,progress_value_onetime_amount;
    /**
     * Amount step for both amount seekbars. The long division in the listeners truncates before
     * Math.round sees the value, so a raw 1,234 becomes 12 and then 1,200.
     */
    int stepSize = 100;
    int stepSize_year = 1;
    //Valuation initial values
    double sip_month = 0,sip_amount=0,onetime_month=0,onetime_amount=0;
    /**
     * Last projected maturity values, written by calculateSIPReturnsValues and
     * calculateLumsumReturnsValues.
     */
    double calculated_amount, calculated_lumsum;
    /**
     * After onCreateView, the type flag is "ONETIME" or "SIP" and follows the visible tab; the two
     * allowed flags hold session values that the code compares against "Y" and "N".
     */
    String str_investmentType_flag = "", str_isSIPAllowedFlag = "", str_isPurchaseAllowedFlag = "";

    /**
     * Builds the whole screen. The one-time tab starts selected, and the listeners set up here
     * drive every later update.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The session and theme manager are created first because setAppTheme and the tab colours
        // read from them.
        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(),sessionManager_module.GetAppThemeSchemeColorOne());

        View rootView = inflater.inflate(R.layout.ifa_scheme_valuation_fragment, container, false);
        //SIP initialization

        seekbar_sipamount = (CrystalSeekbar)rootView.findViewById(R.id.seekbar_sipamount);
        seekbar_sipyear = (CrystalSeekbar)rootView.findViewById(R.id.seekbar_sipyear);

        linear_layout_sip = (LinearLayout)rootView.findViewById(R.id.linear_layout_sip);

        linear_layout_onetime = (LinearLayout)rootView.findViewById(R.id.linear_layout_onetime);

        textView_sipAmount = (TextView)rootView.findViewById(R.id.textView_sipAmount);
        textView_sipYears = (TextView)rootView.findViewById(R.id.textView_sipYears);
        textView_sipContent = (TextView)rootView.findViewById(R.id.textView_sipContent);
        textView_siptextAmount = (TextView)rootView.findViewById(R.id.textView_siptextAmount);
        textView_siptextYears = (TextView)rootView.findViewById(R.id.textView_siptextYears);
        textView_sippercent = (TextView)rootView.findViewById(R.id.textView_sippercent);
        textView_sipCalculatedAmount = (TextView)rootView.findViewById(R.id.textView_sipCalculatedAmount);

        linear_text_sip_details   = (LinearLayout)rootView.findViewById(R.id.linear_text_sip_details);
        linear_text_onetime_details = (LinearLayout)rootView.findViewById(R.id.linear_text_onetime_details);

        //one time initialization

        seekbar_onetimeamount = (CrystalSeekbar)rootView.findViewById(R.id.seekbar_onetimeamount);
        seekbar_onetimeyear = (CrystalSeekbar)rootView.findViewById(R.id.seekbar_onetimeyear);
        textView_onetimeAmount = (TextView)rootView.findViewById(R.id.textView_onetimeAmount);
        textView_onetimeYears = (TextView)rootView.findViewById(R.id.textView_onetimeYears);
        textView_onetimeContent = (TextView)rootView.findViewById(R.id.textView_onetimeContent);
        textView_onetimetextAmount = (TextView)rootView.findViewById(R.id.textView_onetimetextAmount);
        textView_onetimetextYears = (TextView)rootView.findViewById(R.id.textView_onetimetextYears);
        textView_onetimepercent = (TextView)rootView.findViewById(R.id.textView_onetimepercent);
        textView_onetimeCalculatedAmount = (TextView)rootView.findViewById(R.id.textView_onetimeCalculatedAmount);

        linear_valuation_parent = (LinearLayout)rootView.findViewById(R.id.linear_valuation_parent);

        textView_SIP = (TextView)rootView.findViewById(R.id.textView_SIP);
        textView_OneTime = (TextView)rootView.findViewById(R.id.textView_OneTime);
        btn_invest_now   = (Button)rootView.findViewById(R.id.btn_invest_now);

        // Runs only after every findViewById above, because it colours and restyles the bound
        // views.
        setAppTheme();
        //Get Keys Value
        str_isPurchaseAllowedFlag = sessionManager_module.GetDistributorPurchase_AllowedFlag();
        // These flags are read once per view creation, and the click listeners use these copies.
        str_isSIPAllowedFlag = sessionManager_module.GetDistributorSIP_AllowedFlag();
        str_threeYearsReturn = sessionManager_module.GetClientThreeYearsReturn();

        // The label reads " 12.5%" for a return of "12.5". The calculate methods strip the last
        // character and parse " 12.5", which parseDouble accepts despite the leading space. An
        // empty or non-numeric return makes parseDouble throw NumberFormatException once a seekbar
        // reports a value.
        textView_sippercent.setText(" "+str_threeYearsReturn+"%");
        textView_onetimepercent.setText(" "+str_threeYearsReturn+"%");

        //Purchase selected

        textView_OneTime.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
        // Initial state matches a one-time selection: the one-time tab is highlighted, the SIP tab
        // is cleared to a transparent background, and only the one-time rows are visible.
        textView_OneTime.setTextColor(getActivity().getResources().getColor(R.color.white));

        textView_SIP.setBackgroundColor(0);
        textView_SIP.setTextColor(getActivity().getResources().getColor(R.color.unselected_text_color));

        str_investmentType_flag = "ONETIME";
        //Linear_visibility
        linear_layout_onetime.setVisibility(View.VISIBLE);

        linear_text_sip_details.setVisibility(View.GONE);
        linear_text_onetime_details.setVisibility(View.VISIBLE);

        linear_layout_sip.setVisibility(View.GONE);

        textView_SIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tab switches only when the SIP flag is exactly "Y". Any other value shows
                // the dialog and leaves the tab, the visibility and the type flag unchanged, so
                // the type flag stays "ONETIME".
                if (str_isSIPAllowedFlag.equals("Y")) {
                    textView_SIP.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                    textView_SIP.setTextColor(getActivity().getResources().getColor(R.color.white));

                    textView_OneTime.setBackgroundColor(0);
                    textView_OneTime.setTextColor(getActivity().getResources().getColor(R.color.unselected_text_color));


                    linear_layout_sip.setVisibility(View.VISIBLE);
                    linear_layout_onetime.setVisibility(View.GONE);

                    linear_text_sip_details.setVisibility(View.VISIBLE);
                    linear_text_onetime_details.setVisibility(View.GONE);
                    str_investmentType_flag = "SIP";
                }
                else
                {
                    // The dialog cannot be cancelled, so the user must dismiss it with OK.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                    alertDialogBuilder.setMessage("SIP is not allowed in this particular scheme.\n"+"Please try some other scheme.");
                    alertDialogBuilder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.dismiss();
                                }

                            });


                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setTitle("Message");
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                }

            }
        });

        textView_OneTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No permission check happens when switching to one-time; the purchase flag is
                // checked only when Invest Now is pressed.
                textView_OneTime.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_OneTime.setTextColor(getActivity().getResources().getColor(R.color.white));

                textView_SIP.setBackgroundColor(0);
                textView_SIP.setTextColor(getActivity().getResources().getColor(R.color.unselected_text_color));



                linear_layout_sip.setVisibility(View.GONE);

                linear_layout_onetime.setVisibility(View.VISIBLE);

                linear_text_sip_details.setVisibility(View.GONE);
                linear_text_onetime_details.setVisibility(View.VISIBLE);
                str_investmentType_flag = "ONETIME";
            }
        });

        // Indian-English currency with no fraction digits. HALF_DOWN means a projection of
        // 12,682.5 is shown as 12,682, while 12,682.6 is shown as 12,683.
        numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);

        //Seek bar fixed values
        seekbar_sipamount.setMinStartValue(100);
        // SIP amounts range from 500 to 500,000, and both year seekbars range from 1 to 35.
        seekbar_sipamount.setMinValue(500);
        seekbar_sipamount.setMaxValue(500000);

        seekbar_sipyear.setMinStartValue(01);
        seekbar_sipyear.setMinValue(01);
        seekbar_sipyear.setMaxValue(35);

        seekbar_onetimeamount.setMinStartValue(5000);
        // One-time amounts range from 10,000 to 10,000,000.
        seekbar_onetimeamount.setMinValue(10000);
        seekbar_onetimeamount.setMaxValue(10000000);

        seekbar_onetimeyear.setMinValue(01);
        seekbar_onetimeyear.setMinStartValue(01);
        seekbar_onetimeyear.setMaxValue(35);

        seekbar_sipamount.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                // The cast expects the seekbar to deliver a Long. The snapped value goes into
                // sip_amount, which is both the projection input and the amount sent to the invest
                // screen.
                progress_value_amount = (Long)value;
                progress_value_amount = Math.round(progress_value_amount/stepSize)*stepSize;

                sip_amount = progress_value_amount;
                textView_sipAmount.setText(numberFormat.format(progress_value_amount));
                textView_siptextAmount.setText(" "+numberFormat.format(progress_value_amount)+" ");
                calculateSIPReturnsValues();
            }
        });

        seekbar_sipyear.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_value_year = (Long)value;
                // With a step of 1, snapping leaves the year unchanged. The year is stored in
                // sip_month, and calculateSIPReturnsValues converts it to months.
                progress_value_year = Math.round(progress_value_year/stepSize_year)*stepSize_year;

                sip_month = progress_value_year;
                // Chooses the singular "Year" for 1 and "Years" for every other value.
                if (progress_value_year==1)
                {
                    textView_sipYears.setText(String.valueOf(progress_value_year)+" Year");
                    textView_siptextYears.setText(" "+String.valueOf(progress_value_year)+" Year");
                }
                else
                {
                    textView_sipYears.setText(String.valueOf(progress_value_year)+" Years");
                    textView_siptextYears.setText(" "+String.valueOf(progress_value_year)+" Years");
                }


                calculateSIPReturnsValues();

            }
        });

        seekbar_onetimeamount.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_value_onetime_amount = (Long)value;
                // Uses the same truncating snap as the SIP amount, so 25,050 becomes 25,000 before
                // it is stored and formatted.
                progress_value_onetime_amount = Math.round(progress_value_onetime_amount/stepSize)*stepSize;

                onetime_amount = progress_value_onetime_amount;
                textView_onetimeAmount.setText(numberFormat.format(progress_value_onetime_amount));
                textView_onetimetextAmount.setText(" "+numberFormat.format(progress_value_onetime_amount)+" ");
                calculateLumsumReturnsValues();
            }
        });

        seekbar_onetimeyear.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_vaue_onetime_year = (Long)value;
                progress_vaue_onetime_year = Math.round(progress_vaue_onetime_year/stepSize_year)*stepSize_year;
                // onetime_month holds years, not months, and lumsumfvmaturity compounds yearly.
                onetime_month = progress_vaue_onetime_year;

                if (progress_vaue_onetime_year==1)
                {
                    textView_onetimeYears.setText(String.valueOf(progress_vaue_onetime_year)+" Year");
                    // Unlike the SIP summary label, this one gets no leading space.
                    textView_onetimetextYears.setText(String.valueOf(progress_vaue_onetime_year)+" Year");

                }
                else
                {
                    textView_onetimeYears.setText(String.valueOf(progress_vaue_onetime_year)+" Years");
                    textView_onetimetextYears.setText(String.valueOf(progress_vaue_onetime_year)+" Years");

                }


                calculateLumsumReturnsValues();

            }
        });

        btn_invest_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The network check comes first, so with no connection only the snackbar appears,
                // whatever the tab or flags.
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {

                    //check for SIP & Lumpsum

                    if (str_investmentType_flag.equals("SIP"))
                    {
                        //Check SIP allowed or not

                        if (str_isSIPAllowedFlag.equals("Y"))
                        {
                            // Passes the tab flag and the whole-number amount. sip_amount is 0
                            // until the amount seekbar first reports a value, which would send
                            // "0".
                            Intent i = new Intent(getActivity(),IFA_InvestNowActivity.class);
                            i.putExtra("flag",str_investmentType_flag);
                            i.putExtra("amount",String.valueOf(decimalFormat.format(sip_amount)));
                            getActivity().startActivity(i);
                        }
                        else if (str_isSIPAllowedFlag.equals("N"))
                        {

                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                            alertDialogBuilder.setMessage("SIP is not allowed in this particular scheme.\n"+"Please try some other scheme.");
                            alertDialogBuilder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            arg0.dismiss();
                                        }

                                    });


                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.setTitle("Message");
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        }


                    }
                    else if (str_investmentType_flag.equals("ONETIME"))
                    {

                        // Only "Y" opens the invest screen and only "N" shows the dialog; any
                        // other purchase flag value makes the button do nothing.
                        if (str_isPurchaseAllowedFlag.equals("Y"))
                        {
                            Intent i = new Intent(getActivity(),IFA_InvestNowActivity.class);
                            i.putExtra("flag",str_investmentType_flag);
                            i.putExtra("amount",String.valueOf(decimalFormat.format(onetime_amount)));
                            getActivity().startActivity(i);
                        }
                        else if (str_isPurchaseAllowedFlag.equals("N"))
                        {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                            alertDialogBuilder.setMessage("Lumspum is not allowed in this particular scheme.\n"+"Please try some other scheme.");
                            alertDialogBuilder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            arg0.dismiss();
                                        }

                                    });


                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.setTitle("Message");
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        }

                    }
                }
                else
                {
                    // The snackbar is anchored to the root valuation layout.
                    Constant_class.setSnackBar(linear_valuation_parent,"No Internet Connection.");

                }
            }
        });



        return rootView;
    }

    /**
     * Projects the SIP maturity value from the current rate label, sip_amount and sip_month, and
     * writes it to the SIP result label.
     */
    private void calculateSIPReturnsValues() {

        String textReplace = textView_sippercent.getText().toString();
        // Drops the trailing "%" from the label text before parsing, as described where the label
        // is set.
        double double_perUnit = Double.parseDouble(textReplace.substring(0, textReplace.length() - 1));

        // Converts years to months and negates the monthly amount, because fvmaturity negates its
        // result. For 1,000 a month over 1 year at 12%, it computes 12 periods and shows 12,682.
        calculated_amount = fvmaturity(double_perUnit,sip_month*12,-sip_amount,0);
        textView_sipCalculatedAmount.setText(" "+numberFormat.format(calculated_amount));



    }

    private void calculateLumsumReturnsValues() {

        String textReplace = textView_onetimepercent.getText().toString();
        // Uses the same label parsing as the SIP path, with the one-time percent label.
        double double_perUnit = Double.parseDouble(textReplace.substring(0, textReplace.length() - 1));

        // Passes the principal as the negative fourth argument with no periodic payment, so
        // lumsumfvmaturity reduces to amount × (1 + r)^years.
        calculated_lumsum = lumsumfvmaturity(double_perUnit,onetime_month,0,-onetime_amount);
        textView_onetimeCalculatedAmount.setText(" "+numberFormat.format(calculated_lumsum));


    }

    /**
     * Future value of periodic payments b plus a present sum b2 over p periods at r percent a year
     * compounded monthly, with the result negated. Callers pass the payment as a negative number
     * so the result comes out positive. Example: r = 12, p = 12, b = -1000, b2 = 0 gives rate
     * 0.01, f^12 ≈ 1.126825, and (0.126825 / 0.01) × 1000 ≈ 12,682.5. A rate or period count of
     * zero or below returns 0, which also avoids dividing by a zero rate.
     */
    public double fvmaturity(double r, double p, double b, double b2)
    {
        if (r>0&&p>0)
        {
            // monthly rate from the yearly percentage
            double rate = r / 100 / 12;
            double f = rate + 1;

            // The b2 term compounds a present sum over the same p periods; the SIP caller passes 0
            // for it.
            return -(b * (Math.pow(f,p) - 1) / rate + b2 * (Math.pow(f,p)));
        }
        return 0.0;
    }

    /**
     * Uses the same formula as fvmaturity, but r is taken as a yearly rate and p as a number of
     * years. Example: r = 10, p = 2, b = 0, b2 = -10000 gives 10000 × 1.1² = 12,100. A
     * non-positive rate or period count returns 0.
     */
    public double lumsumfvmaturity(double r, double p, double b, double b2)
    {
        if (r>0&&p>0)
        {
            double rate = r / 100;
            double f = rate + 1;

            return -(b * (Math.pow(f,p) - 1) / rate + b2 * (Math.pow(f,p)));
        }
        return 0.0;
    }
    /**
     * Applies the session theme colour to the seekbars, the invest button and the highlighted text
     * views, then applies the app fonts across the whole layout. Color.parseColor throws
     * IllegalArgumentException if the stored colour string cannot be parsed.
     */
    private void setAppTheme() {
        // The one-time seekbars get their thumb and highlight colours set directly here, in
        // addition to the theme manager call below.
        seekbar_onetimeamount.setLeftThumbColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        seekbar_onetimeamount.setLeftThumbHighlightColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        seekbar_onetimeyear.setLeftThumbColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        seekbar_onetimeyear.setLeftThumbHighlightColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
        appThemeManager.setButtonColor(btn_invest_now);
        appThemeManager.setSeekbarSelectedColor(seekbar_sipamount);
        appThemeManager.setSeekbarSelectedColor(seekbar_sipyear);
        appThemeManager.setTextViewColor(textView_siptextAmount);
        appThemeManager.setTextViewColor(textView_siptextYears);
        appThemeManager.setTextViewColor(textView_sippercent);
        appThemeManager.setTextViewColor(textView_sipCalculatedAmount);
        appThemeManager.setSeekbarSelectedColor(seekbar_onetimeamount);
        appThemeManager.setSeekbarSelectedColor(seekbar_onetimeyear);
        appThemeManager.setTextViewColor(textView_onetimetextAmount);
        appThemeManager.setTextViewColor(textView_onetimetextYears);
        appThemeManager.setTextViewColor(textView_onetimepercent);
        appThemeManager.setTextViewColor(textView_onetimeCalculatedAmount);


        // Runs last, on the root layout, so the font pass covers every bound view in the layout.
        Constant_class.overrideFonts(getContext(),linear_valuation_parent);
    }
}
