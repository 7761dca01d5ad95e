/*
 * Turns six slider settings into a savings plan for buying a car: the future price after
 * inflation, what current savings grow to, how much a loan covers, the remaining shortfall and the
 * monthly deposit that would close it. The slider listeners write rounded, formatted values into
 * text views. The calculate handler reads those texts back, strips symbols and units, and parses
 * them, so the displayed text is what carries the input between the two. The handler stores its
 * results in instance fields and then builds a non-cancelable dialog that shows those fields as
 * labels and as a three-slice pie chart. fvmaturity compounds yearly, while pmt works monthly on
 * the same yearly rate.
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

public class DreamCar_Fragment extends Fragment {

    TextView textView_HeaderText;
    TextView textView_DreamCarAmount;
    TextView textView_savingAmount;
    TextView textView_NoOfYears;
    TextView textView_Inflation;
    TextView textView_ReturnRate;
    TextView textView_LoanRate;
    Button btn_calculate;

    CrystalSeekbar seekbar_DreamCarAmount;
    CrystalSeekbar seekbar_amount_savings;
    CrystalSeekbar seekbar_years;
    CrystalSeekbar seekbar_inflation;
    CrystalSeekbar seekbar_return_rate;
    CrystalSeekbar seekbar_loan_rate;
    SessionManager_Module sessionManager_module;
    NumberFormat numberFormat = null;
    LinearLayout linear_dc_parent;


    /**
     * Last snapped slider values; the calculation reads the text views rather than these fields.
     */
    long progress_DreamCarAmount;
    long progress_savingAmount;
    long progress_no_of_years;
    long progress_inflation;
    long progress_return_rate;
    long progress_loan_tate;

    /**
     * Car price and savings snap down to multiples of this; the percentage sliders use
     * stepSize_inflation, which at 1 leaves whole numbers unchanged.
     */
    int stepSize = 1000;
    int stepSize_inflation = 1;

    AppThemeManager appThemeManager;

    PieChart chart;

    /**
     * Results of the last calculation, written by the calculate handler and read by createDialog
     * and its pie chart; time holds months and time_inyears holds years.
     */
    double infliation_Rate, presentvalue_car, finalvalue_car, savings_car, current_investment, returnrate_rate, time, time_inyears, loan_rate, loan, amount,amt,monthly_investment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        sessionManager_module = new SessionManager_Module(getContext());
        // The theme manager is built from the color saved in the session and must exist before
        // setAppTheme runs.
        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());

        View view = inflater.inflate(R.layout.dreamcar_fragment, container, false);

        textView_HeaderText = view.findViewById(R.id.textView_HeaderText);
        textView_DreamCarAmount = view.findViewById(R.id.textView_DreamCarAmount);
        textView_savingAmount = view.findViewById(R.id.textView_savingAmount);
        textView_NoOfYears = view.findViewById(R.id.textView_NoOfYears);
        textView_Inflation = view.findViewById(R.id.textView_Inflation);
        textView_ReturnRate = view.findViewById(R.id.textView_ReturnRate);
        textView_LoanRate = view.findViewById(R.id.textView_LoanRate);

        seekbar_DreamCarAmount = view.findViewById(R.id.seekbar_DreamCarAmount);
        seekbar_amount_savings = view.findViewById(R.id.seekbar_amount_savings);
        seekbar_years = view.findViewById(R.id.seekbar_years);
        seekbar_inflation = view.findViewById(R.id.seekbar_inflation);
        seekbar_return_rate = view.findViewById(R.id.seekbar_return_rate);
        seekbar_loan_rate = view.findViewById(R.id.seekbar_loan_rate);

        btn_calculate = view.findViewById(R.id.btn_calculate);
        linear_dc_parent = view.findViewById(R.id.linear_dc_parent);


        // Runs only after every view above is bound, since it colors the header, button and
        // sliders and restyles the fonts under linear_dc_parent.
        setAppTheme();

        //for seting the indian currency format
        numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));

        //set rounding format of converted currency
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        // Whole rupees only: with HALF_DOWN an exact .5 rounds down, so 1500.5 shows as 1500 and
        // 1500.6 as 1501.
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);


        // Both currency sliders run from 1,000 to 500,000, and the start value places the thumb at
        // the minimum.
        seekbar_DreamCarAmount.setMinStartValue(1000);
        seekbar_DreamCarAmount.setMinValue(1000).setMaxValue(500000);

        seekbar_amount_savings.setMinStartValue(1000);
        seekbar_amount_savings.setMinValue(1000).setMaxValue(500000);

        // This slider does not count years: its range of 20 to 120 is split into six bands that
        // the listener maps to 1, 5, 10, 15, 20 or 25 years.
        seekbar_years.setMinStartValue(20);
        seekbar_years.setMinValue(20).setMaxValue(120);

        // Inflation, return and loan share take whole percents from 1 to 100.
        seekbar_inflation.setMinStartValue(1);
        seekbar_inflation.setMinValue(1).setMaxValue(100);

        seekbar_return_rate.setMinStartValue(1);
        seekbar_return_rate.setMinValue(1).setMaxValue(100);

        seekbar_loan_rate.setMinStartValue(1);
        seekbar_loan_rate.setMinValue(1).setMaxValue(100);


        seekbar_DreamCarAmount.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_DreamCarAmount = (Long) value;
                // Integer division drops the remainder before rounding, so 12,345 becomes 12 and
                // then 12,000; the value always snaps down to a multiple of stepSize.
                progress_DreamCarAmount = Math.round(progress_DreamCarAmount / stepSize) * stepSize;
                // This formatted text is what the calculate handler parses later.
                textView_DreamCarAmount.setText(numberFormat.format(progress_DreamCarAmount));
            }
        });

        seekbar_amount_savings.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_savingAmount = (Long) value;
                progress_savingAmount = Math.round(progress_savingAmount / stepSize) * stepSize;
                textView_savingAmount.setText(numberFormat.format(progress_savingAmount));
            }
        });

        seekbar_years.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_no_of_years = (Long) value;

                // Each band includes its upper end: 20 gives 1 year, 21 to 40 give 5, and 101 to
                // 120 give 25. The calculate handler strips " Year" before parsing, so the label
                // must keep exactly that form.
                if (progress_no_of_years <= 20)
                    textView_NoOfYears.setText("1 Year");
                else if (progress_no_of_years <= 40)
                    textView_NoOfYears.setText("5 Year");
                else if (progress_no_of_years <= 60)
                    textView_NoOfYears.setText("10 Year");
                else if (progress_no_of_years <= 80)
                    textView_NoOfYears.setText("15 Year");
                else if (progress_no_of_years <= 100)
                    textView_NoOfYears.setText("20 Year");
                else
                    textView_NoOfYears.setText("25 Year");
            }
        });

        seekbar_inflation.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_inflation = (Long) value;
                progress_inflation = Math.round(progress_inflation / stepSize_inflation) * stepSize_inflation;
                // The calculate handler removes the % with a one-character cut, so the suffix must
                // stay a single character.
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

                // Formatted currency may begin with "Rs." or with a one-character symbol, so both
                // prefixes are cut and the grouping commas removed before parsing; for example,
                // "Rs.1,50,000" becomes "150000".
                String dreamCarAmount = textView_DreamCarAmount.getText().toString();
                if (dreamCarAmount.startsWith("Rs."))
                    dreamCarAmount = dreamCarAmount.substring(3).trim().replace(",", "");
                else if (dreamCarAmount.startsWith("\u20b9"))
                    dreamCarAmount = dreamCarAmount.substring(1).trim().replace(",", "");


                String savingAmount = textView_savingAmount.getText().toString();
                if (savingAmount.startsWith("Rs."))
                    savingAmount = savingAmount.substring(3).trim().replace(",", "");
                else if (savingAmount.startsWith("\u20b9"))
                    savingAmount = savingAmount.substring(1).trim().replace(",", "");


                // "5 Year" becomes "5"; the same number is used below as years and, multiplied by
                // 12, as months.
                String valueOfYear = textView_NoOfYears.getText().toString().replace(" Year", "");

                String valueofInflation = textView_Inflation.getText().toString();
                // Drops the trailing %, so "7%" becomes "7".
                valueofInflation = valueofInflation.substring(0, valueofInflation.length() - 1);

                String valueofReturnRate = textView_ReturnRate.getText().toString();
                valueofReturnRate = valueofReturnRate.substring(0, valueofReturnRate.length() - 1);

                String valueOfLoanRate = textView_LoanRate.getText().toString();
                valueOfLoanRate = valueOfLoanRate.substring(0, valueOfLoanRate.length() - 1);

                infliation_Rate = Double.parseDouble(valueofInflation);
                returnrate_rate = Double.parseDouble(valueofReturnRate);
                loan_rate = Double.parseDouble(valueOfLoanRate);
                time = Double.parseDouble(valueOfYear) * 12.0;
                Log.i("Value of Year in months", String.valueOf(time));

                presentvalue_car = Double.parseDouble(dreamCarAmount);
                savings_car = Double.parseDouble(savingAmount);
                time_inyears = Double.parseDouble(valueOfYear);


                // Future car price: with pmt zero and pv negated, fvmaturity returns price × (1 +
                // inflation/100)^years; 500,000 at 5% for 5 years gives about 638,141.
                finalvalue_car = fvmaturity(infliation_Rate, time_inyears, 0.0, -(presentvalue_car));
                Log.i("infliation rate", String.valueOf(infliation_Rate));
                Log.i("Time", String.valueOf(time));
                Log.i("Present value", String.valueOf(presentvalue_car));

                // Savings grow at the return rate on the same yearly basis; 100,000 at 10% for 5
                // years gives 161,051.
                current_investment = fvmaturity(returnrate_rate, time_inyears, 0.0, -(savings_car));
                // The loan is a share of the future price, not of today's price; 50% of 638,141 is
                // about 319,070.
                loan = (finalvalue_car * loan_rate) / 100;
                // Shortfall is the part of the future price covered by neither the loan nor the
                // grown savings. It is zero when those two cover the price.
                amount = Math.max(0, finalvalue_car - (loan + current_investment));
                // Negated so that pmt, which returns the negative of this argument scaled, gives a
                // positive deposit. Continuing the example, a shortfall of about 158,019 at 10%
                // over 60 months needs about 2,041 a month, and a zero shortfall gives zero.
                amt=-amount;

                //This the pmt Formula
                monthly_investment=pmt(returnrate_rate,time,0.0,amt);

                // Must follow the calculation, because the dialog reads the result fields that
                // were just set.
                createDialog();


            }
        });

        return view;
    }

    /**
     * Reassigned on each createDialog call; addData reads mChart, xData and yData, so they hold
     * the latest dialog's chart and values.
     */
    private RelativeLayout mainLayout;
    private PieChart mChart;
    private String[] xData;
    private double[] yData;

    /**
     * Builds and shows the result dialog from the stored results, adding a new pie chart to the
     * freshly inflated layout each time. The dialog is not cancelable, so only the dismiss button
     * closes it.
     */
    private void createDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setCancelable(false);
        View dialogView = getLayoutInflater().inflate(R.layout.calc_output_dc_dialog, null);

        Button btn_dismiss_dialog = dialogView.findViewById(R.id.btn_dismiss_dialog);

        TextView textView_bg_investment = dialogView.findViewById(R.id.textView_bg_investment);
        TextView textView_investment = dialogView.findViewById(R.id.textView_investment);

        TextView textView_bg_shortfall = dialogView.findViewById(R.id.textView_bg_shortfall);
        TextView textView_shortFall = dialogView.findViewById(R.id.textView_shortFall);

        TextView textView_bg_loan = dialogView.findViewById(R.id.textView_bg_loan);
        TextView textView_loan = dialogView.findViewById(R.id.textView_loan);

        TextView textView_Fv_amount = dialogView.findViewById(R.id.textView_Fv_amount);
        TextView textView_savings_amount = dialogView.findViewById(R.id.textView_savings_amount);
        TextView textView_funding_amount = dialogView.findViewById(R.id.textView_funding_amount);
        TextView textView_monthly_amount = dialogView.findViewById(R.id.textView_monthly_amount);

        LinearLayout linear_dc_output = dialogView.findViewById(R.id.linear_dc_output);
        Constant_class.overrideFonts(getContext(), linear_dc_output);


        appThemeManager.setButtonColor(btn_dismiss_dialog);

        //PieChart
        mainLayout = (RelativeLayout) dialogView.findViewById(R.id.piechat_layout);


        // The top labels show the full breakdown; the three labels below repeat investment,
        // shortfall and loan beside colored chips.
        textView_Fv_amount.setText(numberFormat.format(finalvalue_car));
        textView_savings_amount.setText(numberFormat.format(current_investment));
        textView_funding_amount.setText(numberFormat.format(loan));
        textView_monthly_amount.setText(numberFormat.format(monthly_investment));


        textView_investment.setText(numberFormat.format(current_investment));
        textView_shortFall.setText(numberFormat.format(amount));
        textView_loan.setText(numberFormat.format(loan));




        // Each chip gets a solid fill and a stroke of the same color, so the stroke only thickens
        // the rounded shape.
        GradientDrawable shape1 = new GradientDrawable();
        shape1.setColor(Color.parseColor("#3a87df"));
        shape1.setCornerRadius(5);
        shape1.setStroke(6, Color.parseColor("#3a87df"));
        textView_bg_investment.setBackground(shape1);

        GradientDrawable shape2 = new GradientDrawable();
        shape2.setColor(Color.parseColor("#c56c25"));
        shape2.setCornerRadius(5);
        shape2.setStroke(6, Color.parseColor("#c56c25"));
        textView_bg_shortfall.setBackground(shape2);

        GradientDrawable shape3 = new GradientDrawable();
        shape3.setColor(Color.parseColor("#e03a39"));
        shape3.setCornerRadius(5);
        shape3.setStroke(6, Color.parseColor("#e03a39"));
        textView_bg_loan.setBackground(shape3);


        //PieChart
        yData = new double[]{current_investment, amount, loan};
        // The labels line up by index with yData and with the entry indexes addData assigns, which
        // the tap listener uses to look up a label.
        xData = new String[]{"Investment", "Shortfall", "Loan"};

        mChart = new PieChart(getActivity());
        // The chart must exist before addData, which sets its data.
        mainLayout.addView(mChart);

        mainLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
        //Add data
        addData();

        //Animation
        mChart.spin(2000, 0, 360, Easing.EasingOption.EaseInOutCirc);
        // Slices are drawn as shares of the sum of the three values, so a zero shortfall gives no
        // visible slice.
        mChart.setUsePercentValues(true);
        mChart.setCenterText("Dream Car");
        mChart.setDescription("");
        mChart.setCenterTextSize(16);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColorTransparent(true);
        mChart.setHoleRadius(85);
        mChart.setTransparentCircleRadius(0);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);
        mChart.setDrawSliceText(false);
        mChart.getLegend().setEnabled(false);   //To hide the legend in chart
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

                // A local formatter for the toast that shadows the field; setting the maximum
                // fraction digits to zero also shows whole rupees here.
                NumberFormat numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
                numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
                numberFormat.setMaximumFractionDigits(0);
                numberFormat.setMinimumIntegerDigits(0);

                if (e == null)
                    return;
                // The entry's x index picks the label, so tapping the third slice gives "Loan =
                // ..."; getVal is the raw amount, not the percentage.
                Toast.makeText(getActivity(), xData[e.getXIndex()] + " = " + numberFormat.format(e.getVal()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {
            }
        });


        dialog.setView(dialogView);
        final AlertDialog alertDialog = dialog.create();
        // The dismiss listener is attached after show; it captures alertDialog, which exists only
        // after create.
        alertDialog.show();


        //When Ok Button Clicked, dialog will be dismissed
        btn_dismiss_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });


    }

    /**
     * Turns yData and xData into the chart's data: entry i carries yData[i] cast to float with x
     * index i, and colors are applied in the same order.
     */
    private void addData() {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        for (int i = 0; i < yData.length; i++)
            yVals1.add(new Entry((float) yData[i], i));

        ArrayList<String> xVals = new ArrayList<>();

        for (int i = 0; i < xData.length; i++)
            xVals.add(xData[i]);


        //create pie data set
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3);
        dataSet.setSelectionShift(10);
        dataSet.setValueTextColor(Color.parseColor("#002d60"));

        //add colors to dataset
        int colors[] = {R.color.pie_one, R.color.pie_two, R.color.pie_three};

        // The colors are resource ids resolved through the activity, in slice order investment,
        // shortfall, loan.
        dataSet.setColors(colors, getActivity());

        // Hide values on slices
        dataSet.setDrawValues(false);

        // create pie data
        PieData data = new PieData(xVals, dataSet);

        //show values as percentages
        data.setValueFormatter(new PercentFormatter());

        //Set value on slice text size
        data.setValueTextSize(13f);

        // Set value on slice text color
        data.setValueTextColor(Color.BLACK);
        // Sets the data, then clears any highlight left from an earlier selection; invalidate
        // makes the chart redraw with the new data.
        mChart.setData(data);

        //undo all highlight
        mChart.highlightValues(null);

        mChart.invalidate();

    }


    /**
     * Future value with compounding per period: rate is a percent per period and nper is the
     * number of periods. The result is the negative of pv grown by (1 + rate/100)^nper plus pmt
     * paid at each period end, so a negative pv yields a positive amount. A zero or negative rate
     * or period count returns 0 instead.
     */
    public double fvmaturity(double rate, double nper, double pmt, double pv) {
        return (nper > 0 && rate > 0) ? -(pv * Math.pow(1 + rate / 100, nper) + pmt * (Math.pow(1 + rate / 100, nper) - 1) / (rate / 100)) : 0;
    }


    /**
     * Level monthly deposit: rate is a yearly percent turned into r = rate/1200 per month, and
     * nper counts months. With the third argument zero the result is -pv × r / ((1 + r)^nper − 1),
     * the deposit that builds up to -pv by the end; a nonzero third argument is compounded over
     * nper and added to pv first.
     */
    public double pmt(double rate, double nper, double pmt, double pv)
    {

        return ((- (pv + (pmt*Math.pow((1+(rate/(100*12))),nper))) / (Math.pow((1+(rate/(100*12))),nper)-1))*(rate/(100*12)));

    }

    /**
     * Applies the saved theme color to the header, the calculate button and all six sliders, then
     * replaces the fonts across the main layout.
     */
    private void setAppTheme() {

        appThemeManager.setTextViewColor(textView_HeaderText);
        appThemeManager.setButtonColor(btn_calculate);

        appThemeManager.setSeekbarSelectedColor(seekbar_DreamCarAmount);
        appThemeManager.setSeekbarSelectedColor(seekbar_amount_savings);
        appThemeManager.setSeekbarSelectedColor(seekbar_years);
        appThemeManager.setSeekbarSelectedColor(seekbar_inflation);
        appThemeManager.setSeekbarSelectedColor(seekbar_return_rate);
        appThemeManager.setSeekbarSelectedColor(seekbar_loan_rate);

        //overriding fonts
        Constant_class.overrideFonts(getContext(),linear_dc_parent);
    }


}
