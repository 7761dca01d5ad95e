/*
 * Marriage savings calculator screen: five seekbars set current savings, today's wedding cost, a
 * horizon, an inflation rate and a return rate, and each listener writes a formatted label.
 * Pressing calculate parses those labels back into numbers, grows the cost by inflation and the
 * savings by the return rate with fvmaturity, and takes the gap as the shortfall, which pmt turns
 * into a monthly instalment. The results are kept in fields that showCalculatedDialog reads to
 * fill a dialog and a two-slice pie chart built by addData. Views must be bound by findviewbyIds
 * before theming and listener setup, since both use those fields.
 */
package app.cyberen.makewealth.ClientModule.CalculatorModule;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.PercentFormatter;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The type Marriage_Fragment class.
 */
public class Marriage_Fragment extends Fragment {
    /**
     * The Text view header text.
     */
    TextView textView_HeaderText, /**
     * The Text view current savings amount.
     */
    textView_CurrentSavingsAmount, /**
     * The Text view marriage cost.
     */
    textView_MarriageCost, /**
     * The Text view no of years.
     */
    textView_NoOfYears, /**
     * The Text view inflation.
     */
    textView_Inflation, /**
     * The Text view return rate.
     */
    textView_ReturnRate;
    /**
     * The Seekbar current savings amount.
     */
    CrystalSeekbar seekbar_CurrentSavingsAmount, /**
     * The Seekbar marriage cost.
     */
    seekbar_MarriageCost, /**
     * The Seekbar years.
     */
    seekbar_years, /**
     * The Seekbar inflation.
     */
    seekbar_inflation, /**
     * The Seekbar return rate.
     */
    seekbar_return_rate;
    /**
     * The Btn calculate.
     */
    Button btn_calculate;

    /**
     * The Linear marriage parent.
     */
    LinearLayout linear_marriage_parent;
    /**
     * The Pie chart.
     */
    PieChart chart;
    /**
     * The Progress current savings amount.
     */
    long progress_CurrentSavingsAmount, /**
     * The Progress marriage cost.
     */
    progress_MarriageCost, /**
     * The Progress years.
     */
    progress_years, /**
     * The Progress inflation.
     */
    progress_inflation, /**
     * The Progress return rate.
     */
    progress_return_rate;
    /**
     * The Number format.
     */
    NumberFormat numberFormat;
    /**
     * The Presentvalue marriage.
     */
    double presentvalue_marriage, /**
     * The Savings marriage.
     */
    savings_marriage, /**
     * The Time inyears.
     */
    time_inyears, /**
     * The Finalvalue goal.
     */
    finalvalue_goal, /**
     * The Current investment.
     */
    current_investment, /**
     * The Amount.
     */
    amount, /**
     * The Amt.
     */
    amt, /**
     * The Monthly investment.
     */
    monthly_investment, /**
     * The Returnrate rate.
     */
    returnrate_rate, /**
     * The Infliation rate.
     */
    infliation_Rate, /**
     * The Time.
     */
    time;
    /**
     * The Y data.
     */
    private double yData[];
    /**
     * The X data.
     */
    private String xData[];
    /**
     * The App theme manager.
     */
    AppThemeManager appThemeManager;
    /**
     * The Session manager module.
     */
    SessionManager_Module sessionManager_module;
    /**
     * The Step size.
     */
    int stepSize = 1000, /**
     * The Step size inflation.
     */
    stepSize_inflation = 1;

    /**
     * Builds the theme manager from the session's stored scheme colour before inflating, then
     * binds views, themes them, configures the currency formatter and the seekbar ranges, and
     * installs the listeners in that order, because setApptheme and every listener use fields that
     * findviewbyIds fills.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());
        View view = inflater.inflate(R.layout.marriage_fragment, container, false);

        findviewbyIds(view);
        setApptheme();

        // Indian-English currency format with no fraction digits, so a label is a currency symbol
        // followed by grouped digits; the calculate handler strips that symbol and the commas, so
        // changing this format means changing the parsing there too.
        numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        // HALF_DOWN with zero fraction digits rounds ties down: 1500.5 is shown as 1500, while
        // 1500.6 is shown as 1501.
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);


        // Both money sliders span 1,000 to 500,000 and start at their minimum.
        seekbar_CurrentSavingsAmount.setMinStartValue(1000);
        seekbar_CurrentSavingsAmount.setMinValue(1000);
        seekbar_CurrentSavingsAmount.setMaxValue(500000);

        seekbar_MarriageCost.setMinStartValue(1000);
        seekbar_MarriageCost.setMinValue(1000);
        seekbar_MarriageCost.setMaxValue(500000);

        // The raw 20 to 120 range is not a year count; the listener turns it into one of six
        // labels.
        seekbar_years.setMinStartValue(20);
        seekbar_years.setMinValue(20);
        seekbar_years.setMaxValue(120);


        // Rates are whole percents from 1 to 100; a rate of at least 1 keeps fvmaturity in its
        // rate > 0 branch and keeps the divisor in pmt from being zero.
        seekbar_inflation.setMinStartValue(1);
        seekbar_inflation.setMinValue(1);
        seekbar_inflation.setMaxValue(100);

        seekbar_return_rate.setMinStartValue(1);
        seekbar_return_rate.setMinValue(1);
        seekbar_return_rate.setMaxValue(100);


        seekbar_CurrentSavingsAmount.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                // The cast assumes the seekbar reports a Long.
                progress_CurrentSavingsAmount = (Long) value;
                // Integer division by stepSize truncates before Math.round sees the value, so the
                // amount snaps down to a multiple of 1,000: 123,456 becomes 123 and then 123,000.
                progress_CurrentSavingsAmount = (Math.round(progress_CurrentSavingsAmount / stepSize) * stepSize);
                // This label, not the progress field, is what the calculate handler later parses.
                textView_CurrentSavingsAmount.setText(numberFormat.format(progress_CurrentSavingsAmount));
            }
        });

        seekbar_MarriageCost.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_MarriageCost = (Long) value;
                // Same downward snap to a multiple of 1,000 as the savings slider.
                progress_MarriageCost = (Math.round(progress_MarriageCost / stepSize) * stepSize);
                textView_MarriageCost.setText(numberFormat.format(progress_MarriageCost));
            }
        });

        // The years seekbar range is mapped onto fixed year buckets
        seekbar_years.setOnSeekbarChangeListener((Number value) -> {
            // Examples: 20 shows "1 Year", 55 shows "10 Year", and 101 to 120 show "25 Year"; the
            // number in the label is what the calculation uses, since the handler strips " Year"
            // and parses the rest.
            progress_years = (Long) value;
            if (progress_years <= 20) {
                textView_NoOfYears.setText("1 Year");
            } else if (progress_years <= 40) {
                textView_NoOfYears.setText("5 Year");
            } else if (progress_years <= 60) {
                textView_NoOfYears.setText("10 Year");
            } else if (progress_years <= 80) {
                textView_NoOfYears.setText("15 Year");
            } else if (progress_years <= 100) {
                textView_NoOfYears.setText("20 Year");
            } else {
                textView_NoOfYears.setText("25 Year");
            }
        });

        seekbar_inflation.setOnSeekbarChangeListener((Number value) -> {
            progress_inflation = (Long) value;
            // stepSize_inflation is 1, so this snapping leaves the whole-percent value unchanged.
            progress_inflation = (Math.round(progress_inflation / stepSize_inflation) * stepSize_inflation);
            // The calculate handler removes the trailing % again by dropping the last character.
            textView_Inflation.setText((int) progress_inflation + "%");
        });

        seekbar_return_rate.setOnSeekbarChangeListener((Number value) -> {
            progress_return_rate = (Long) value;
            progress_return_rate = (Math.round(progress_return_rate / stepSize_inflation) * stepSize_inflation);
            textView_ReturnRate.setText((int) progress_return_rate + "%");
        });

        btn_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inputs are read back from the on-screen labels; the symbol is stripped only when
                // the text begins with "Rs." or the rupee sign, after which commas are removed, so
                // a label of ₹1,23,000 parses as 123000.
                String savings_text = textView_CurrentSavingsAmount.getText().toString();
                if (savings_text.startsWith("Rs.")) {
                    savings_text = savings_text.substring(3).trim().replace(",", "");
                } else if (savings_text.startsWith("\u20b9")) {
                    savings_text = savings_text.substring(1).trim().replace(",", "");
                }

                String marriage_cost_text = textView_MarriageCost.getText().toString();
                if (marriage_cost_text.startsWith("Rs.")) {
                    marriage_cost_text = marriage_cost_text.substring(3).trim().replace(",", "");
                } else if (marriage_cost_text.startsWith("\u20b9")) {
                    marriage_cost_text = marriage_cost_text.substring(1).trim().replace(",", "");
                }
                String years_text = textView_NoOfYears.getText().toString();
                // "10 Year" becomes "10".
                years_text = years_text.replace(" Year", "");

                String cal_infliation_rate = textView_Inflation.getText().toString();
                // Drops the last character, the % sign: "7%" becomes "7".
                cal_infliation_rate = cal_infliation_rate.substring(0, cal_infliation_rate.length() - 1);

                String returm_rate = textView_ReturnRate.getText().toString();
                returm_rate = returm_rate.substring(0, returm_rate.length() - 1);



                 infliation_Rate = Double.parseDouble(cal_infliation_rate);
                returnrate_rate = Double.parseDouble(returm_rate);

                 // Months are used only by pmt; the two growth steps below compound yearly over
                 // time_inyears.
                 time = (Double.parseDouble(years_text)) * 12;
                Log.i("Value of Year in months", String.valueOf(time));

                 presentvalue_marriage = Double.parseDouble(marriage_cost_text);
                 savings_marriage = Double.parseDouble(savings_text);

                 time_inyears = Double.parseDouble(years_text);

                // With no monthly term and a negated present value, fvmaturity returns the cost
                // grown by inflation: 100,000 at 10% for 5 years gives 100,000 × 1.61051 =
                // 161,051.
                finalvalue_goal = fvmaturity(infliation_Rate, time_inyears, 0, -presentvalue_marriage);
                Log.i("infliation rate", String.valueOf(infliation_Rate));
                Log.i("Time", String.valueOf(time));
                Log.i("Present value", String.valueOf(presentvalue_marriage));

                // Savings grow the same way at the return rate: 50,000 at 8% for 5 years gives
                // about 73,466, leaving a shortfall of 161,051 - 73,466 = 87,585 in the example.
                current_investment = fvmaturity(returnrate_rate, time_inyears, 0, -savings_marriage);

                // amount is the shortfall shown to the user. amt is its negation, passed as pmt's
                // future value so that a positive shortfall yields a positive monthly payment.
                // When grown savings cover the goal, both are zero.
                amount = Math.max(0, finalvalue_goal - current_investment);
                amt = -amount;

                // pmt compounds monthly at returnrate_rate / 12 over time months, so a shortfall
                // of 87,585 at 8% over 60 months needs about 1,192 a month; a zero shortfall gives
                // zero.
                monthly_investment = pmt(returnrate_rate, time, 0, amt);

                // The dialog reads the fields set above, so it must be shown only after they are
                // computed.
                showCalculatedDialog();
            }
        });

        return view;
    }

    /**
     * Inflates a fresh output layout on each call and fills it from finalvalue_goal,
     * current_investment, monthly_investment and amount; setCancelable(false) leaves the dismiss
     * button as the way to close it.
     */
    private void showCalculatedDialog() {
        final AlertDialog.Builder builderclass = new AlertDialog.Builder(getContext());
        builderclass.setCancelable(false);
        View view_class = getLayoutInflater().inflate(R.layout.calc_marriage_output_dialog, null);

        TextView textViewInvestment_bg = (TextView) view_class.findViewById(R.id.textView_bg_investment);
        TextView textViewInvestment = (TextView) view_class.findViewById(R.id.textView_investment);
        TextView textViewShortfall_bg = (TextView) view_class.findViewById(R.id.textView_bg_shortfall);
        TextView textViewShortfall = (TextView) view_class.findViewById(R.id.textView_shortfall);
        TextView txt_marriage_cost = (TextView) view_class.findViewById(R.id.txt_marriage_cost);
        TextView txt_fv_saving = (TextView) view_class.findViewById(R.id.txt_fv_saving);
        TextView txt_monthly_savings = (TextView) view_class.findViewById(R.id.txt_monthly_savings);
        Button btn_dismiss_dialog = (Button) view_class.findViewById(R.id.btn_dismiss_dialog);
        RelativeLayout piechat_layout = (RelativeLayout) view_class.findViewById(R.id.piechat_layout);
        LinearLayout linear_marriage_output = (LinearLayout) view_class.findViewById(R.id.linear_marriage_output);

        Constant_class.overrideFonts(getContext(), linear_marriage_output);

        appThemeManager.setButtonColor(btn_dismiss_dialog);

        // Solid rounded backgrounds mark the investment and shortfall figures; the stroke uses the
        // fill colour, so no separate border shows.
        GradientDrawable shape_investment = new GradientDrawable();
        shape_investment.setColor(Color.parseColor("#3a87df"));
        shape_investment.setCornerRadius(5);
        shape_investment.setStroke(6, Color.parseColor("#3a87df"));
        textViewInvestment_bg.setBackground(shape_investment);

        GradientDrawable shape_shortfall = new GradientDrawable();
        shape_shortfall.setColor(Color.parseColor("#c56c25"));
        shape_shortfall.setCornerRadius(5);
        shape_shortfall.setStroke(6, Color.parseColor("#c56c25"));
        textViewShortfall_bg.setBackground(shape_shortfall);

        txt_marriage_cost.setText(numberFormat.format(finalvalue_goal));
        txt_fv_saving.setText(numberFormat.format(current_investment));
        txt_monthly_savings.setText(numberFormat.format(monthly_investment));
        textViewInvestment.setText(numberFormat.format(current_investment));
        textViewShortfall.setText(numberFormat.format(amount));

        // Slice order matters: index 0 is the grown savings and index 1 the shortfall, matching
        // the xData labels and the order of the pie colours.
        yData = new double[]{
                current_investment,
                amount};
        xData = new String[]{"Investment", "Shortfall"};

        // A new chart is created per dialog and added to its container, so no chart state carries
        // over between calculations.
        chart = new PieChart(getActivity());
        piechat_layout.addView(chart);
        piechat_layout.setBackgroundColor(Color.parseColor("#f5f5f5"));

        // addData needs chart, yData and xData to be set, so it runs after all three are assigned.
        addData();

        chart.spin(2000, 0, 360, Easing.EasingOption.EaseInOutCirc);
        // Slices show shares of the total; with values switched off in addData and slice text and
        // legend disabled here, the figures appear only in the text views.
        chart.setUsePercentValues(true);
        chart.setDescription("");
        chart.setCenterTextSize(16);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColorTransparent(true);
        chart.setCenterText("Marriage");
        chart.setHoleRadius(85f);
        chart.setTransparentCircleRadius(0);
        chart.setRotationAngle(0);
        chart.setRotationEnabled(true);
        chart.setDrawSliceText(false);
        chart.getLegend().setEnabled(false);

        builderclass.setView(view_class);
        final AlertDialog alertDialog = builderclass.create();
        alertDialog.show();
        // The listener is attached after create() so that it can refer to the built dialog.
        btn_dismiss_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Pairs each yData value with its array index as the x position and copies xData as the
     * labels, so the two arrays are expected to line up index for index.
     */
    private void addData() {
        ArrayList<Entry> yVals = new ArrayList<>();

        for (int i = 0; i < yData.length; i++) {
            yVals.add(new Entry((float) yData[i], i));
        }

        ArrayList<String> xVals = new ArrayList<>();

        for (int i = 0; i < xData.length; i++) {
            xVals.add(xData[i]);
        }

        PieDataSet dataSet = new PieDataSet(yVals, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(10f);
        dataSet.setValueTextColor(Color.parseColor("#002d60"));

        // Colours are resource ids resolved against the activity, and slices take them in order.
        dataSet.setColors(new int[]{R.color.pie_one, R.color.pie_two, R.color.pie_three}, getActivity());
        dataSet.setDrawValues(false);
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(13f);
        data.setValueTextColor(Color.BLACK);
        chart.setData(data);

        // Clears any highlighted slice before the chart is redrawn.
        chart.highlightValues(null);

        chart.invalidate();
    }

    /**
     * Fv maturity double.
     *
     * @param rate          the rate
     * @param time          the time
     * @param monthly       the monthly
     * @param presentvalue  the presentvalue
     * @return the double
     */
    public double fvmaturity(double rate, double time, double monthly, double presentvalue) {
        // Returns zero when rate or time is not positive; otherwise it is the standard future
        // value with end-of-period payments, where rate is a percent per period and time is the
        // number of periods.
        double ans = 0;
        if (rate > 0 && time > 0) {
            double y = rate / 100;
            double x_growth = Math.pow((y + 1), time);
            // Signs follow the cash-flow convention, so a negative presentvalue yields a positive
            // result: rate 10, time 2, monthly 0 and presentvalue -1000 give 1000 × 1.21 = 1210.
            ans = -((monthly * (x_growth - 1)) / y + presentvalue * x_growth);
        }
        return ans;
    }

    /**
     * Pmt double.
     *
     * @param rate          the rate
     * @param nper          the nper
     * @param pv            the pv
     * @param fv            the fv
     * @return the double
     */
    public double pmt(double rate, double nper, double pv, double fv) {
        // Converts an annual percent to a monthly rate, so nper is counted in months; a rate of 8
        // gives about 0.0066667.
        double y = (rate / 100) / 12;
        double x_growth = Math.pow((y + 1), nper);
        // Standard end-of-period payment formula; with pv of 0, as here, it reduces to -fv × y /
        // (x_growth - 1), so a negative fv gives a positive payment.
        return -(pv * x_growth + fv) * (y / (x_growth - 1));
    }

    /**
     * Find view by id.
     *
     * @param v the v
     */
    private void findviewbyIds(View v) {
        // Assigns the view fields that the listeners and setApptheme use, so it must run before
        // either.
        textView_HeaderText = (TextView) v.findViewById(R.id.textView_HeaderText);
        textView_CurrentSavingsAmount = (TextView) v.findViewById(R.id.textView_CurrentSavingsAmount);
        textView_MarriageCost = (TextView) v.findViewById(R.id.textView_MarriageCost);
        textView_NoOfYears = (TextView) v.findViewById(R.id.textView_NoOfYears);
        textView_Inflation = (TextView) v.findViewById(R.id.textView_Inflation);
        textView_ReturnRate = (TextView) v.findViewById(R.id.textView_ReturnRate);

        seekbar_CurrentSavingsAmount = (CrystalSeekbar) v.findViewById(R.id.seekbar_CurrentSavingsAmount);
        seekbar_MarriageCost = (CrystalSeekbar) v.findViewById(R.id.seekbar_MarriageCost);
        seekbar_years = (CrystalSeekbar) v.findViewById(R.id.seekbar_years);
        seekbar_inflation = (CrystalSeekbar) v.findViewById(R.id.seekbar_inflation);
        seekbar_return_rate = (CrystalSeekbar) v.findViewById(R.id.seekbar_return_rate);

        btn_calculate = (Button) v.findViewById(R.id.btn_calculate);

        linear_marriage_parent = (LinearLayout) v.findViewById(R.id.linear_marriage_parent);
    }

    /**
     * Sets apptheme.
     */
    private void setApptheme() {
        // Colours come from the AppThemeManager that onCreateView builds from the session's stored
        // scheme colour, and fonts are overridden starting from the root layout.
        appThemeManager.setTextViewColor(textView_HeaderText);

        appThemeManager.setSeekbarSelectedColor(seekbar_CurrentSavingsAmount);
        appThemeManager.setSeekbarSelectedColor(seekbar_MarriageCost);
        appThemeManager.setSeekbarSelectedColor(seekbar_years);
        appThemeManager.setSeekbarSelectedColor(seekbar_inflation);
        appThemeManager.setSeekbarSelectedColor(seekbar_return_rate);

        appThemeManager.setButtonColor(btn_calculate);

        Constant_class.overrideFonts(getContext(), linear_marriage_parent);
    }
}
