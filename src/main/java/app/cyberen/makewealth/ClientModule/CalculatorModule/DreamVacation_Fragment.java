/*
 * Implements a savings calculator for a vacation goal. Five seekbars set the vacation cost,
 * current savings, duration, inflation and return rate, and each listener writes a formatted
 * label. The calculate button parses those labels back into numbers, which are not read from the
 * progress fields. It then computes the inflated cost, the grown savings, the shortfall and a
 * monthly investment, and stores them in shared fields. showCalculatedAlertDialog reads those
 * fields to fill a dialog and a two-slice pie chart, so the click handler must assign them before
 * it calls the dialog.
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
import android.widget.Toast;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.PercentFormatter;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class DreamVacation_Fragment extends Fragment {


    CrystalSeekbar seekbar_amount_required, seekbar_amount_savings,
            seekbar_years, seekbar_inflation,
            seekbar_return_rate;

    TextView textView_HeaderText, textView_Amount, textView_savingAmount, textView_NoOfYears,
            textView_Inflation, textView_ReturnRate;

    /**
     * Latest seekbar values after snapping, set only by the listeners; the calculation reads the
     * label text instead.
     */
    long progress_amount_required, progress_amount_savings,
            progress_no_of_years, progress_inflation, progress_return_rate;

    /**
     * Snap interval for the two amount seekbars; stepSize_inflation is also used for the
     * return-rate bar, where a step of 1 leaves the value unchanged.
     */
    int stepSize = 1000;
    int stepSize_inflation = 1;

    Button btn_calculate;
    NumberFormat numberFormat;

    AppThemeManager appThemeManager;
    SessionManager_Module sessionManager_module;
    LinearLayout linear_dv_parent;

    /**
     * Inputs and results shared between the calculate handler, which writes them, and the dialog,
     * which reads them; number_of_years holds years while number_of_years_value holds months.
     */
    double vacation_cost_value = 0.0, savings_value = 0.0, number_of_years_value = 0.0,
            number_of_years = 0.0,
            inflation_value = 0.0, return_rate_value = 0.0,
            finalvalue_vacc = 0.0, current_investment = 0.0,
            loan = 0.0, amount = 0.0, amt = 0.0,
            monthly_investment = 0.0;


    PieChart chart;
    /**
     * Parallel arrays with one index per pie slice; xData also supplies the toast label for the
     * slice the user taps.
     */
    private double[] yData;
    private String[] xData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The theme manager needs the stored colour scheme from the session, so the session object
        // is built first.
        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());
        View view = inflater.inflate(R.layout.dreamvacation_fragment, container, false);

        seekbar_amount_required = (CrystalSeekbar) view.findViewById(R.id.seekbar_amount_required);
        seekbar_amount_savings = (CrystalSeekbar) view.findViewById(R.id.seekbar_amount_savings);
        seekbar_years = (CrystalSeekbar) view.findViewById(R.id.seekbar_years);
        seekbar_inflation = (CrystalSeekbar) view.findViewById(R.id.seekbar_inflation);
        seekbar_return_rate = (CrystalSeekbar) view.findViewById(R.id.seekbar_return_rate);

        textView_HeaderText = (TextView) view.findViewById(R.id.textView_HeaderText);
        textView_Amount = (TextView) view.findViewById(R.id.textView_Amount);
        textView_savingAmount = (TextView) view.findViewById(R.id.textView_savingAmount);
        textView_NoOfYears = (TextView) view.findViewById(R.id.textView_NoOfYears);
        textView_Inflation = (TextView) view.findViewById(R.id.textView_Inflation);
        textView_ReturnRate = (TextView) view.findViewById(R.id.textView_ReturnRate);

        btn_calculate = (Button) view.findViewById(R.id.btn_calculate);
        linear_dv_parent = (LinearLayout) view.findViewById(R.id.linear_dv_parent);
        // Runs after every view is bound, because it styles the seekbars, header, button and
        // parent layout found above.
        setAppTheme();

        // Indian-English currency format with no decimals; grouping follows the en-IN pattern, so
        // 127628.16 is shown as "1,27,628" after its currency prefix.
        numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);

        // Amount bars run from 1,000 to 5,00,000 and start at their minimum.
        seekbar_amount_required.setMinStartValue(1000);
        seekbar_amount_required.setMinValue(1000);
        seekbar_amount_required.setMaxValue(500000);

        seekbar_amount_savings.setMinStartValue(1000);
        seekbar_amount_savings.setMinValue(1000);
        seekbar_amount_savings.setMaxValue(500000);

        // Raw range 20 to 120 is not a year count; the listener maps it onto six fixed durations.
        seekbar_years.setMinStartValue(20);
        seekbar_years.setMinValue(20);
        seekbar_years.setMaxValue(120);

        seekbar_inflation.setMinStartValue(1);
        seekbar_inflation.setMinValue(1);
        seekbar_inflation.setMaxValue(100);

        seekbar_return_rate.setMinStartValue(1);
        seekbar_return_rate.setMinValue(1);
        seekbar_return_rate.setMaxValue(100);

        seekbar_amount_required.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_amount_required = (long) value;
                // The division is integer division, so the value is truncated before Math.round
                // sees it: 12,345 / 1000 gives 12, then 12 * 1000 gives 12,000, which always snaps
                // down to a multiple of 1,000.
                progress_amount_required = (Math.round(progress_amount_required / stepSize)) * stepSize;
                textView_Amount.setText(numberFormat.format(progress_amount_required));
            }
        });

        seekbar_amount_savings.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_amount_savings = (long) value;
                progress_amount_savings = (Math.round(progress_amount_savings / stepSize)) * stepSize;
                textView_savingAmount.setText(numberFormat.format(progress_amount_savings));
            }
        });

        // the years seekbar is split into bands that map to fixed durations
        seekbar_years.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_no_of_years = (long) value;
                // Because the minimum is 20, the "1 Year" band is reached only at exactly 20,
                // while later bands each cover 20 raw units.
                if (progress_no_of_years <= 20) {
                    textView_NoOfYears.setText("1 Year");
                } else if (progress_no_of_years <= 40) {
                    textView_NoOfYears.setText("5 Year");
                } else if (progress_no_of_years <= 60) {
                    textView_NoOfYears.setText("10 Year");
                } else if (progress_no_of_years <= 80) {
                    textView_NoOfYears.setText("15 Year");
                } else if (progress_no_of_years <= 100) {
                    textView_NoOfYears.setText("20 Year");
                } else {
                    textView_NoOfYears.setText("25 Year");
                }
            }
        });

        seekbar_inflation.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_inflation = (long) value;
                // With a step of 1 the snap keeps the whole-number percentage as it is; the label
                // text later loses its trailing "%" character when parsed.
                progress_inflation = (Math.round(progress_inflation / stepSize_inflation)) * stepSize_inflation;
                textView_Inflation.setText((int) progress_inflation + "%");
            }
        });

        seekbar_return_rate.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_return_rate = (long) value;
                progress_return_rate = (Math.round(progress_return_rate / stepSize_inflation)) * stepSize_inflation;
                textView_ReturnRate.setText((int) progress_return_rate + "%");
            }
        });

        btn_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount is recovered from the label, so the parsing below must match the
                // prefix that numberFormat produced; a label with neither prefix is parsed as it
                // stands.
                String vaacation_value = textView_Amount.getText().toString();
                if (vaacation_value.startsWith("Rs.")) {
                    vaacation_value = vaacation_value.substring(3).trim();
                    vaacation_value = vaacation_value.replace(",", "");
                } else if (vaacation_value.startsWith("\u20b9")) {
                    // Drops the rupee sign. The commas from
                    // en-IN grouping (e.g. "1,00,000") are then removed.
                    vaacation_value = vaacation_value.substring(1).trim();
                    vaacation_value = vaacation_value.replace(",", "");
                }
                // Double.parseDouble throws NumberFormatException if any other character remains
                // in the text.
                vacation_cost_value = Double.parseDouble(vaacation_value);
                Log.e("Vacation Value", String.valueOf(vacation_cost_value));


                String savings = textView_savingAmount.getText().toString();
                if (savings.startsWith("Rs.")) {
                    savings = savings.substring(3).trim();
                    savings = savings.replace(",", "");
                } else if (savings.startsWith("\u20b9")) {
                    savings = savings.substring(1).trim();
                    savings = savings.replace(",", "");
                }
                savings_value = Double.parseDouble(savings);
                Log.e("Savings Value", String.valueOf(savings_value));

                String years = textView_NoOfYears.getText().toString();
                // Works only with the " Year" suffix the years listener writes, e.g. "10 Year"
                // becomes 10, which is 120 months.
                years = years.replace(" Year", "");
                number_of_years_value = Double.parseDouble(years);
                number_of_years = Double.parseDouble(years);
                number_of_years_value = number_of_years_value * 12;
                Log.e("Calculation in Months", String.valueOf(number_of_years_value));

                String inflation = textView_Inflation.getText().toString();
                // Drops the last character, the "%" added by the listener.
                inflation = inflation.substring(0, inflation.length() - 1);
                inflation_value = Double.parseDouble(inflation);
                Log.e("Inflation Value", String.valueOf(inflation_value));

                String return_rate = textView_ReturnRate.getText().toString();
                return_rate = return_rate.substring(0, return_rate.length() - 1);
                return_rate_value = Double.parseDouble(return_rate);
                Log.e("Return Rate", String.valueOf(return_rate_value));

                // With pmt 0 and a negated present value, fvmaturity returns the amount compounded
                // yearly: a cost of 1,00,000 at 5% over 5 years gives 1,00,000 * 1.05^5 =
                // 1,27,628.16; savings grow the same way at the return rate.
                finalvalue_vacc = fvmaturity(inflation_value, number_of_years, 0, -vacation_cost_value);
                current_investment = fvmaturity(return_rate_value, number_of_years, 0, -savings_value);
                // Shortfall is the future cost minus the grown savings. It is floored at zero when
                // the savings already cover the goal. amt is the shortfall with the opposite sign,
                // which pmt expects as fv.
                amount = Math.max(0, finalvalue_vacc - current_investment);
                amt = -amount;
                // Monthly deposit that reaches the shortfall: 1,00,000 at 12% over 60 months gives
                // about 1,224.45, and a zero shortfall gives 0.
                monthly_investment = pmt(return_rate_value, number_of_years_value, 0, amt);
                showCalculatedAlertDialog();
            }
        });
        return view;
    }


    /**
     * Builds the result dialog from the fields set by the calculate handler, and also fills yData
     * and xData, which addData reads.
     */
    private void showCalculatedAlertDialog() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(getContext());
        // Back and outside taps do not close the dialog; only the dismiss button wired at the end
        // does.
        alertbox.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.calc_output_dream_vacc_dialog, null);

        TextView text_vacation_output = (TextView) view.findViewById(R.id.txt_fv_vacation);
        TextView text_savings_output = (TextView) view.findViewById(R.id.txt_fv_saving);
        TextView text_monthly_saving = (TextView) view.findViewById(R.id.txt_monthly_savings);
        RelativeLayout relative_circular = (RelativeLayout) view.findViewById(R.id.piechat_layout);
        TextView text_investment = (TextView) view.findViewById(R.id.textView_investment);
        TextView text_shortfall = (TextView) view.findViewById(R.id.textView_shortfall);
        Button btndismissbutton = (Button) view.findViewById(R.id.btn_dismiss_dialog);


        TextView textView_bg_Shortfall = (TextView) view.findViewById(R.id.textView_bg_shortfall);
        TextView textView_bg_investment = (TextView) view.findViewById(R.id.textView_bg_investment);

        LinearLayout linearLayout_dream_vacc = (LinearLayout) view.findViewById(R.id.linear_dv_output);
        Constant_class.overrideFonts(getContext(), linearLayout_dream_vacc);
        appThemeManager.setButtonColor(btndismissbutton);

        GradientDrawable gd_first = new GradientDrawable();
        gd_first.setColor(Color.parseColor("#3a87df"));
        gd_first.setCornerRadius(5);
        gd_first.setStroke(6, Color.parseColor("#3a87df"));
        textView_bg_investment.setBackground(gd_first);


        GradientDrawable gd_second = new GradientDrawable();
        gd_second.setColor(Color.parseColor("#c56c25"));
        gd_second.setCornerRadius(5);
        gd_second.setStroke(6, Color.parseColor("#c56c25"));
        textView_bg_Shortfall.setBackground(gd_second);

        text_investment.setText(numberFormat.format(current_investment));
        text_shortfall.setText(numberFormat.format(amount));

        // Slice order is investment then shortfall, matching the labels in xData at the same
        // index.
        yData = new double[]{current_investment, amount};
        xData = new String[]{"Investment", "Shortfall"};

        text_vacation_output.setText(numberFormat.format(finalvalue_vacc));
        text_vacation_output.setSelected(true);
        text_savings_output.setText(numberFormat.format(current_investment));
        text_savings_output.setSelected(true);
        text_monthly_saving.setText(numberFormat.format(monthly_investment));
        text_monthly_saving.setSelected(true);

        // A fresh chart is created and added on every calculation, since the dialog layout is
        // inflated anew each time.
        chart = new PieChart(getActivity());
        relative_circular.addView(chart);
        relative_circular.setBackgroundColor(Color.parseColor("#f5f5f5"));
        // addData must run after chart is assigned and the arrays are filled, since it reads all
        // three.
        addData();
        chart.spin(2000, 0, 360, Easing.EasingOption.EaseInOutCirc);
        chart.setUsePercentValues(true);
        chart.setDescription("");
        chart.setCenterTextSize(16);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColorTransparent(true);
        chart.setHoleRadius(85);
        chart.setTransparentCircleRadius(0);
        chart.setRotationAngle(0);
        chart.setRotationEnabled(true);
        chart.setDrawSliceText(false);
        chart.getLegend().setEnabled(false);

        Legend mLegend = chart.getLegend();
        mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        mLegend.setXEntrySpace(10f);
        mLegend.setYEntrySpace(10f);
        mLegend.setYOffset(10f);
        mLegend.setTextSize(14f);
        // Tapping a slice shows its label and its value as currency in a short toast.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {
                if (entry == null)
                    return;
                // The local formatter shadows the field of the same name and is built anew on each
                // tap.
                NumberFormat numberFormat;
                numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
                numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
                numberFormat.setMaximumFractionDigits(0);
                numberFormat.setMinimumIntegerDigits(0);
                // getXIndex is the slice index given in addData, so it selects the matching label
                // in xData.
                Toast.makeText(getActivity(), xData[entry.getXIndex()] + " = " + numberFormat.format(entry.getVal()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {

            }
        });

        alertbox.setView(view);
        final AlertDialog alertDialog = alertbox.create();
        alertDialog.show();
        // The listener is set after show() and closes the only dialog this call created.
        btndismissbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }


    /**
     * Converts yData and xData into chart entries and labels, with each entry's x index equal to
     * its array position.
     */
    private void addData() {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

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
        // Resource ids are resolved into colours through the activity; slices take colours by
        // position, so the two slices use the first two.
        dataSet.setColors(new int[]{R.color.pie_one, R.color.pie_two, R.color.pie_three}, getActivity());
        dataSet.setDrawValues(false);
        // instantiate pie data object now
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(13f);
        data.setValueTextColor(Color.BLACK);

        chart.setData(data);
        // undo all highlights
        chart.highlightValues(null);
        chart.invalidate();
    }


    // future value of a present amount and periodic payment at the given yearly rate (percent)
    private double fvmaturity(double rate, double nper, double pmt, double pv) {

        double result = 0;

        // Returns 0 unless both rate and periods are positive. Otherwise it computes -(pmt *
        // ((1+r)^n - 1) / r + pv * (1+r)^n) with r = rate/100, so a negative pv gives a positive
        // grown amount.
        if (rate > 0 && nper > 0) {
            result = -1 * ((pmt * (Math.pow(1 + (rate / 100.0), nper) - 1)) / (rate / 100.0) + pv * Math.pow(1 + (rate / 100.0), nper));
        }

        return result;

    }


    // monthly payment for a yearly rate (percent) over nper months
    public double pmt(double rate, double nper, double pv, double fv) {

        double result = 0;

        double pvif;

        // The percent rate is changed to a monthly fraction in two steps: 12% becomes 0.12, then
        // 0.01.
        rate /= 100;

        rate /= 12;

        // Growth factor over all nper periods, e.g. 1.01^60 is about 1.8167.
        pvif = Math.pow(1 + rate, nper);

        // Standard sinking-fund payment, r / ((1+r)^n - 1) * -(pv * (1+r)^n + fv); with pv 0 and a
        // negative fv the result is positive.
        result = rate / (pvif - 1) * -(pv * pvif + fv);

        return result;

    }

    /**
     * Applies the session colour scheme to the header, all five seekbars and the button, then sets
     * fonts across the parent layout.
     */
    private void setAppTheme() {
        appThemeManager.setTextViewColor(textView_HeaderText);
        appThemeManager.setSeekbarSelectedColor(seekbar_amount_required);
        appThemeManager.setSeekbarSelectedColor(seekbar_amount_savings);
        appThemeManager.setSeekbarSelectedColor(seekbar_years);
        appThemeManager.setSeekbarSelectedColor(seekbar_inflation);
        appThemeManager.setSeekbarSelectedColor(seekbar_return_rate);
        appThemeManager.setButtonColor(btn_calculate);
        Constant_class.overrideFonts(getContext(), linear_dv_parent);
    }
}
