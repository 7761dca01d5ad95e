/*
 * Collects six slider inputs for a home-purchase plan and turns them into a projected home cost,
 * grown savings, loan share, shortfall and the monthly investment that covers the shortfall, then
 * shows the results in a dialog with a pie chart. Each slider listener only writes a formatted
 * label. The calculate handler reads those labels back as text and parses them, so the label
 * formats and the parsing must stay in step. Results are kept in instance fields that the dialog
 * and chart code read afterwards, and the chart must exist before addData fills it.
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

public class DreamHome_Fragment extends Fragment {

    AppThemeManager appThemeManager;
    SessionManager_Module sessionManager_module;
    PieChart chart;
    /**
     * Indian-locale currency formatter set up in onCreateView; it writes both the amount labels
     * and every dialog figure, so the calculate handler must strip the prefix and grouping commas
     * it emits.
     */
    NumberFormat numberFormat;

    TextView textView_HeaderText, textView_Amount, textView_savingAmount, textView_NoOfYears, textView_Inflation, textView_ReturnRate, textView_LoanRate;
    CrystalSeekbar seekbar_amount_required, seekbar_amount_savings, seekbar_years, seekbar_inflation, seekbar_return_rate, seekbar_loan_rate;
    LinearLayout linear_dh_parent;
    Button btn_calculate;

    /**
     * Last values reported by each slider after snapping; only the labels built from them are read
     * later, not these fields.
     */
    long progress_amount_required, progress_amount_savings, progress_no_of_years, progress_inflation, progress_return_rate, progress_loan_tate;

    /**
     * Money sliders snap down to multiples of this: integer division drops the remainder before
     * rounding, so 23,456 becomes 23,000.
     */
    int stepSize = 1000;
    /**
     * A step of 1 leaves the percentage sliders unchanged.
     */
    int stepSize_inflation = 1;

    /**
     * Inputs and results of one calculation, written by the calculate handler and read by
     * showCalculatedAlertDialog; number_of_years holds years while number_of_years_value holds the
     * same period in months.
     */
    double home_cost_value = 0, savings_value = 0, number_of_years_value = 0, number_of_years = 0, inflation_value = 0, return_rate_value = 0, loan_value = 0, finalvalue_home = 0, current_investment = 0, loan = 0, amount = 0, amt = 0, monthly_investment = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        sessionManager_module = new SessionManager_Module(getContext());
        // appThemeManager must exist before setAppTheme and the dialog use it.
        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());
        View view = inflater.inflate(R.layout.dream_home_fragment, container, false);

        textView_HeaderText = (TextView) view.findViewById(R.id.textView_HeaderText);
        seekbar_amount_required = (CrystalSeekbar) view.findViewById(R.id.seekbar_amount_required);
        seekbar_amount_savings = (CrystalSeekbar) view.findViewById(R.id.seekbar_amount_savings);
        seekbar_years = (CrystalSeekbar) view.findViewById(R.id.seekbar_years);
        seekbar_inflation = (CrystalSeekbar) view.findViewById(R.id.seekbar_inflation);
        seekbar_return_rate = (CrystalSeekbar) view.findViewById(R.id.seekbar_return_rate);
        seekbar_loan_rate = (CrystalSeekbar) view.findViewById(R.id.seekbar_loan_rate);
        textView_Amount = (TextView) view.findViewById(R.id.textView_Amount);
        textView_savingAmount = (TextView) view.findViewById(R.id.textView_savingAmount);
        textView_NoOfYears = (TextView) view.findViewById(R.id.textView_NoOfYears);
        textView_Inflation = (TextView) view.findViewById(R.id.textView_Inflation);
        textView_ReturnRate = (TextView) view.findViewById(R.id.textView_ReturnRate);
        btn_calculate = (Button) view.findViewById(R.id.btn_calculate);
        textView_LoanRate = (TextView) view.findViewById(R.id.textView_LoanRate);

        linear_dh_parent = (LinearLayout) view.findViewById(R.id.linear_dh_parent);
        // Runs after all findViewById calls because it styles those views.
        setAppTheme();

        numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        // With no fraction digits and HALF_DOWN, 193.08 prints as 193 and 2.5 rounds to 2.
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);

        // Each bar starts at its minimum, so every thumb begins at the low end.
        seekbar_amount_required.setMinStartValue(1000);
        seekbar_amount_required.setMinValue(1000);
        seekbar_amount_required.setMaxValue(500000);

        seekbar_amount_savings.setMinStartValue(1000);
        seekbar_amount_savings.setMinValue(1000);
        seekbar_amount_savings.setMaxValue(500000);

        // The years bar runs 20 to 120 only as a position; its listener maps it to six fixed
        // periods rather than using the number.
        seekbar_years.setMinStartValue(20);
        seekbar_years.setMinValue(20);
        seekbar_years.setMaxValue(120);

        // Rates are whole percentages from 1 to 100; keeping them above 0 matters because
        // fvmaturity returns 0 for a non-positive rate and pmt divides by (1+r)^n - 1, which is
        // zero at rate 0.
        seekbar_inflation.setMinStartValue(1);
        seekbar_inflation.setMinValue(1);
        seekbar_inflation.setMaxValue(100);

        seekbar_return_rate.setMinStartValue(1);
        seekbar_return_rate.setMinValue(1);
        seekbar_return_rate.setMaxValue(100);

        seekbar_loan_rate.setMinStartValue(1);
        seekbar_loan_rate.setMinValue(1);
        seekbar_loan_rate.setMaxValue(100);

        // get seekbar bar values from slider
        seekbar_amount_required.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                // The listener's Number is cast to Long, so the seekbar must report whole values.
                progress_amount_required = (Long) value;
                progress_amount_required = Math.round(progress_amount_required / stepSize) * stepSize;
                // This label text is the only way the amount reaches the calculation.
                textView_Amount.setText(numberFormat.format(progress_amount_required));
            }
        });

        seekbar_amount_savings.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_amount_savings = (Long) value;
                progress_amount_savings = Math.round(progress_amount_savings / stepSize) * stepSize;
                textView_savingAmount.setText(numberFormat.format(progress_amount_savings));
            }
        });

        seekbar_years.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {

                // Positions map to periods in bands of 20: 20 gives 1 year, 21 to 40 give 5, 41 to
                // 60 give 10, 61 to 80 give 15, 81 to 100 give 20 and above that 25. The " Year"
                // suffix is stripped on calculate, so the labels must keep that exact form.
                progress_no_of_years = (Long) value;

                // map slider ranges to fixed year choices
                if(progress_no_of_years <= 20)
                {
                    textView_NoOfYears.setText("1 Year");
                }
                else if(progress_no_of_years <= 40)
                {
                    textView_NoOfYears.setText("5 Year");
                }
                else if(progress_no_of_years <= 60)
                {
                    textView_NoOfYears.setText("10 Year");
                }
                else if(progress_no_of_years <= 80)
                {
                    textView_NoOfYears.setText("15 Year");
                }
                else if(progress_no_of_years <= 100)
                {
                    textView_NoOfYears.setText("20 Year");
                }
                else
                {
                    textView_NoOfYears.setText("25 Year");
                }

            }
        });

        seekbar_inflation.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_inflation = (Long) value;
                progress_inflation = Math.round(progress_inflation / stepSize_inflation) * stepSize_inflation;
                // The "%" suffix is removed on calculate by dropping the last character.
                textView_Inflation.setText((int) progress_inflation + "%");

            }
        });

        seekbar_return_rate.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_return_rate = (Long) value;
                progress_return_rate = Math.round(progress_return_rate / stepSize_inflation) * stepSize_inflation;
                textView_ReturnRate.setText((int) progress_return_rate + "%");
            }
        });

        seekbar_loan_rate.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_loan_tate = (Long) value;
                progress_loan_tate = Math.round(progress_loan_tate / stepSize_inflation) * stepSize_inflation;
                textView_LoanRate.setText((int) progress_loan_tate + "%");
            }
        });

        btn_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Amounts are read back from the labels; the prefix is removed whether the
                // formatter wrote "Rs." or "₹", then grouping commas go, so "₹50,000" parses as
                // 50000.
                String home_cost = textView_Amount.getText().toString();
                if (home_cost.startsWith("Rs.")) {
                    home_cost = home_cost.substring(3).trim();
                    home_cost = home_cost.replace(",", "");
                } else if (home_cost.startsWith("₹")) {
                    home_cost = home_cost.substring(1).trim();
                    home_cost = home_cost.replace(",", "");
                }
                // Any other leftover prefix or text makes parseDouble throw NumberFormatException.
                home_cost_value = Double.parseDouble(home_cost);
                Log.e("Home Value", String.valueOf(home_cost_value));

                String savings = textView_savingAmount.getText().toString();
                if (savings.startsWith("Rs.")) {
                    savings = savings.substring(3).trim();
                    savings = savings.replace(",", "");
                } else if (savings.startsWith("₹")) {
                    savings = savings.substring(1).trim();
                    savings = savings.replace(",", "");
                }
                savings_value = Double.parseDouble(savings);
                Log.e("Savings Value", String.valueOf(savings_value));


                // This local String shadows the field of the same name, hence the qualified
                // DreamHome_Fragment.this below; "10 Year" stores 10 years in the field and 120
                // months in number_of_years_value.
                String number_of_years = textView_NoOfYears.getText().toString();
                number_of_years = number_of_years.replace(" Year", "");
                number_of_years_value = Double.parseDouble(number_of_years);
                DreamHome_Fragment.this.number_of_years = Double.parseDouble(number_of_years);
                number_of_years_value = number_of_years_value * 12;
                Log.e("Calculation in Months", String.valueOf(number_of_years_value));


                String inflation = textView_Inflation.getText().toString();
                // "7%" becomes "7" by dropping the final character.
                inflation = inflation.substring(0, inflation.length() - 1);
                inflation_value = Double.parseDouble(inflation);
                Log.e("Inflation Value", String.valueOf(inflation_value));

                String return_rate = textView_ReturnRate.getText().toString();
                return_rate = return_rate.substring(0, return_rate.length() - 1);
                return_rate_value = Double.parseDouble(return_rate);
                Log.e("Return Rate", String.valueOf(return_rate_value));

                // This local String also shadows the loan field, so the later assignment uses the
                // qualified name to reach the double.
                String loan = textView_LoanRate.getText().toString();
                loan = loan.substring(0, loan.length() - 1);
                loan_value = Double.parseDouble(loan);
                Log.e("Loan Rate", String.valueOf(loan_value));

                // Today's cost compounded yearly at the inflation rate: 100,000 at 6% for 10 years
                // gives about 179,085. The cost is passed negated because fvmaturity negates its
                // result.
                finalvalue_home = fvmaturity(DreamHome_Fragment.this.inflation_value, DreamHome_Fragment.this.number_of_years, 0, -(DreamHome_Fragment.this.home_cost_value));

                // Savings grow yearly at the return rate: 50,000 at 8% for 10 years gives about
                // 107,946.
                current_investment = fvmaturity(DreamHome_Fragment.this.return_rate_value, DreamHome_Fragment.this.number_of_years, 0, -(DreamHome_Fragment.this.savings_value));

                // The loan slider is a share of the projected cost, not an interest rate: 20% of
                // 179,085 is about 35,817.
                DreamHome_Fragment.this.loan = (finalvalue_home * DreamHome_Fragment.this.loan_value) / 100;

                // The shortfall is what is left after the loan and grown savings. It is zero
                // when they already exceed the cost.
                amount = Math.max(0, (finalvalue_home - (DreamHome_Fragment.this.loan + current_investment)));

                // With the figures above the shortfall is 179,085 minus 143,763, about 35,322; it
                // is negated so pmt, which negates its result, returns a positive instalment.
                amt = -amount;

                // pmt gets the period in months, unlike fvmaturity, and turns the annual return
                // rate into a monthly one; 35,322 over 120 months at 8% needs about 193 a month.
                monthly_investment = (pmt(DreamHome_Fragment.this.return_rate_value, DreamHome_Fragment.this.number_of_years_value, 0, amt));

                // Must run after every result is assigned, since the dialog reads them from
                // fields.
                showCalculatedAlertDialog();
            }
        });

        return view;
    }

    /**
     * Future value of a present sum p1 plus a level payment pmt per period, at fvcalc_rate percent
     * per period over fvcalc_nper periods, with the sign flipped; with pmt 0 and p1 = -P it
     * returns P(1+r)^n. Returns 0 unless both rate and periods are positive.
     */
    private double fvmaturity(double fvcalc_rate, double fvcalc_nper, double fvcalc_pmt, double fvcalc_p1) {

        if (fvcalc_rate > 0 && fvcalc_nper > 0) {
            // Dividing by 1 keeps one compounding period per year, so nper is counted in years.
            double rate = (fvcalc_rate / 100) / 1;

            return -((fvcalc_pmt * ((Math.pow((1 + rate), fvcalc_nper) - 1) / rate)) + (fvcalc_p1 * Math.pow((1 + rate), fvcalc_nper)));
        } else {
            return 0;
        }
    }

    /**
     * Level payment per period that, together with pmt already accumulating, reaches -pv after
     * nyrs periods; for pmt 0 it is -pv * r / ((1+r)^n - 1). Because the rate is divided by 12,
     * nyrs must be a count of months.
     */
    public double pmt(double rate, double nyrs, double pmt, double pv) {

        rate = (rate / 100) / 12; // annual percentage to monthly rate
        return -((pmt * Math.pow((1 + rate), nyrs) + pv) * (rate / (Math.pow((1 + rate), nyrs) - 1)));
    }

    private void showCalculatedAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Not cancelable, so only the dismiss button closes the dialog.
        builder.setCancelable(false);
        // A fresh layout and chart are built for each calculation.
        View v = getLayoutInflater().inflate(R.layout.calc_output_dialog, null);

        Button btn_dismiss_dialog = (Button) v.findViewById(R.id.btn_dismiss_dialog);
        TextView textView_Fv_amount = (TextView) v.findViewById(R.id.textView_Fv_amount);
        TextView textView_savings_amount = (TextView) v.findViewById(R.id.textView_savings_amount);
        TextView textView_funding_amount = (TextView) v.findViewById(R.id.textView_funding_amount);
        TextView textView_monthly_amount = (TextView) v.findViewById(R.id.textView_monthly_amount);

        btn_dismiss_dialog.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));

        TextView textView_investment, textView_shortFall, textView_loan, textView_bg_investment, textView_bg_shortfall, textView_bg_loan;
        LinearLayout linear_dh_output;

        textView_investment = (TextView) v.findViewById(R.id.textView_investment);
        textView_shortFall = (TextView) v.findViewById(R.id.textView_shortFall);
        textView_loan = (TextView) v.findViewById(R.id.textView_loan);
        textView_bg_investment = (TextView) v.findViewById(R.id.textView_bg_investment);
        textView_bg_shortfall = (TextView) v.findViewById(R.id.textView_bg_shortfall);
        textView_bg_loan = (TextView) v.findViewById(R.id.textView_bg_loan);

        linear_dh_output = (LinearLayout) v.findViewById(R.id.linear_dh_output);
        Constant_class.overrideFonts(getContext(), linear_dh_output);

        RelativeLayout piechat_layout = (RelativeLayout) v.findViewById(R.id.piechat_layout);

        // Slice order investment, shortfall, loan matches xData and the three colours set in
        // addData.
        yData = new double[]{current_investment, amount, loan};

        textView_Fv_amount.setText(numberFormat.format(finalvalue_home));
        textView_savings_amount.setText(numberFormat.format(current_investment));
        textView_funding_amount.setText(numberFormat.format(loan));
        textView_monthly_amount.setText(numberFormat.format(monthly_investment));

        textView_investment.setText(numberFormat.format(current_investment));
        textView_shortFall.setText(numberFormat.format(amount));
        textView_loan.setText(numberFormat.format(loan));

        // The chart legend is disabled, so these three swatches act as its key, one per slice in
        // the same order.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#3a87df"));
        gd.setCornerRadius(5);
        gd.setStroke(6, Color.parseColor("#3a87df"));

        textView_bg_investment.setBackground(gd);

        gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#c56c25"));
        gd.setCornerRadius(5);
        gd.setStroke(6, Color.parseColor("#c56c25"));

        textView_bg_shortfall.setBackground(gd);

        gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#e03a39"));
        gd.setCornerRadius(5);
        gd.setStroke(6, Color.parseColor("#e03a39"));

        textView_bg_loan.setBackground(gd);

        xData = new String[]{"Investment", "Shortfall", "Loan"};

        // chart must be assigned before addData, which calls chart.setData on it.
        chart = new PieChart(getActivity());
        piechat_layout.addView(chart);
        piechat_layout.setBackgroundColor(Color.parseColor("#f5f5f5"));
        addData();

        // Spins the chart from 0 to 360 degrees over 2000 ms.
        chart.spin(2000, 0, 360, Easing.EasingOption.EaseInOutCirc);

        // With percent values, slices show shares of the three-part total. The shortfall is
        // never negative in that total.
        chart.setUsePercentValues(true);
        chart.setCenterTextSize(16);
        chart.setDrawHoleEnabled(true);
        chart.setDescription("");
        chart.setHoleRadius(85);
        chart.setCenterText("Dream Home");
        chart.setCenterTextColor(Color.parseColor(appThemeManager.GetColorCode()));

        chart.setTransparentCircleRadius(0);
        chart.setRotationAngle(0);
        chart.setRotationEnabled(true);
        // Slice labels are not drawn; the dialog's text views carry the values.
        chart.setDrawSliceText(false);

        chart.getLegend().setEnabled(false);

        builder.setView(v);
        final AlertDialog dialog =  builder.create();
        dialog.show();

        btn_dismiss_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Slice values and labels handed from showCalculatedAlertDialog to addData; both arrays must
     * have the same length and order.
     */
    private double[] yData;
    private String[] xData;

    private void addData() {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        // Each Entry takes the slice value and its x index, which pairs it with the label at the
        // same index in xVals.
        for (int i = 0; i < yData.length; i++)
            yVals1.add(new Entry((float) yData[i], i));

        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < xData.length; i++)
            xVals.add(xData[i]);


        // create pie data set
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3);
        dataSet.setSelectionShift(10);
        dataSet.setValueTextColor(Color.parseColor("#002d60"));
        // Colour resource ids are resolved through the activity, one per slice in order.
        dataSet.setColors(new int[]{R.color.pie_one, R.color.pie_two, R.color.pie_three}, getActivity());
        // Values are not drawn on slices, so the formatter and text settings below only show if
        // this is turned on.
        dataSet.setDrawValues(false);

        // instantiate pie data object now
        PieData data = new PieData(xVals, dataSet);

        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(13f);
        data.setValueTextColor(Color.BLACK);

        chart.setData(data);
    }

    /**
     * Applies the saved theme colour to the header, every seekbar and the button, then overrides
     * fonts across the layout; the views must already be looked up.
     */
    private void setAppTheme() {

        appThemeManager.setTextViewColor(textView_HeaderText);
        appThemeManager.setSeekbarSelectedColor(seekbar_amount_required);
        appThemeManager.setSeekbarSelectedColor(seekbar_amount_savings);
        appThemeManager.setSeekbarSelectedColor(seekbar_years);
        appThemeManager.setSeekbarSelectedColor(seekbar_inflation);
        appThemeManager.setSeekbarSelectedColor(seekbar_return_rate);
        appThemeManager.setSeekbarSelectedColor(seekbar_loan_rate);
        appThemeManager.setButtonColor(btn_calculate);

        Constant_class.overrideFonts(getContext(), linear_dh_parent);

    }

}
