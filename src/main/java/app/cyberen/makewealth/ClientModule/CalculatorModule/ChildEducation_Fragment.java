/*
 * Works out how much a parent must save each month to meet a child's future education cost, using
 * five seekbar inputs, and shows the result in a dialog with a pie chart. Each seekbar listener
 * snaps its value and writes it, formatted, into a label TextView. The calculate button reads
 * those labels back rather than the progress fields, strips the currency sign, commas, "%" or "
 * Year", and parses the numbers. It grows the present cost by inflation and the current savings by
 * the return rate with fvmaturity, takes the gap as the shortfall, and turns that gap into a
 * monthly deposit with pmt. The results stay in fields that openDialog and addData read, so the
 * calculation has to finish before the dialog is built.
 */
package app.cyberen.makewealth.ClientModule.CalculatorModule;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

/**
 * Keeps the inputs and results of one calculation in fields; each press of the calculate button
 * overwrites them.
 */
public class ChildEducation_Fragment extends Fragment {
    private RelativeLayout mainLayout;
    /**
     * Rupee formatter shared by the seekbar labels and the dialog, so the label text it produces
     * must match the prefixes the button handler strips.
     */
    NumberFormat numberFormat;

    TextView textView_HeaderText, textView_Amount, textView_savingAmount, textView_NoOfYears, textView_Inflation, textView_ReturnRate;
    CrystalSeekbar seekbar_amount_required, seekbar_amount_savings, seekbar_years, seekbar_inflation, seekbar_return_rate;
    /**
     * Snapped seekbar values kept here; the calculation itself does not read them, it parses the
     * label text instead.
     */
    long progress_amount_required, progress_amount_savings, progress_no_of_years, progress_inflation, progress_return_rate;
    Button btn_calculate;
    LinearLayout linear_ce_parent;

    /**
     * Results of the latest calculation, read by openDialog; time is the horizon in months and
     * time_inyears the same horizon in years.
     */
    double infliation_Rate,returnrate_rate,time,presentvalue_edcation,savings_education,time_inyears;
    double finalvalue_childeducation, current_investment,amt,amount,monthly_investment;


    /**
     * Amount bars snap to multiples of 1000; the percent bars use a step of 1, which leaves whole
     * values unchanged.
     */
    int stepSize=1000;
    int stepSize_inflation=1;
    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;

    /**
     * mChart is replaced by a new PieChart on every dialog; xData and yData hold the slice labels
     * and values that addData and the selection toast look up by the same index.
     */
    private PieChart mChart;
    private String[] xData;
    private double[] yData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //////////////// Apply theme in application here
        sessionManager_module = new SessionManager_Module(getContext());
        // The theme manager has to exist before setAppTheme and openDialog, since both colour
        // views through it.
        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());

        //////////////// Inflating XML layout file
        View view = inflater.inflate(R.layout.childeducation_fragment, container, false);

        textView_HeaderText = (TextView) view.findViewById(R.id.textView_HeaderText);
        textView_Amount = (TextView) view.findViewById(R.id.textView_Amount);
        textView_savingAmount = (TextView) view.findViewById(R.id.textView_savingAmount);
        textView_NoOfYears = (TextView) view.findViewById(R.id.textView_NoOfYears);
        textView_Inflation = (TextView) view.findViewById(R.id.textView_Inflation);
        textView_ReturnRate = (TextView) view.findViewById(R.id.textView_ReturnRate);

        seekbar_amount_required = (CrystalSeekbar) view.findViewById(R.id.seekbar_amount_required);
        seekbar_amount_savings = (CrystalSeekbar) view.findViewById(R.id.seekbar_amount_savings);
        seekbar_years = (CrystalSeekbar) view.findViewById(R.id.seekbar_years);
        seekbar_inflation = (CrystalSeekbar) view.findViewById(R.id.seekbar_inflation);
        seekbar_return_rate = (CrystalSeekbar) view.findViewById(R.id.seekbar_return_rate);

        btn_calculate = (Button) view.findViewById(R.id.btn_calculate);
        linear_ce_parent= (LinearLayout) view.findViewById(R.id.linear_ce_parent);

        // Runs after every findViewById above because it colours those views and sets the font on
        // the parent layout.
        setAppTheme();

        //////////// Setting currency format as India
        numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        // HALF_DOWN with no fraction digits shows 80525.5 as 80,525 and 80525.6 as 80,526, with
        // Indian digit grouping.
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);
        //////////// Seekbar Settings here
        seekbar_amount_required.setMinStartValue(1000).setMinValue(1000).setMaxValue(500000);
        seekbar_amount_savings.setMinStartValue(1000).setMinValue(1000).setMaxValue(500000);
        seekbar_years.setMinStartValue(20).setMinValue(20).setMaxValue(120);
        seekbar_inflation.setMinStartValue(1).setMinValue(1).setMaxValue(100);
        seekbar_return_rate.setMinStartValue(1).setMinValue(1).setMaxValue(100);

        //////////////////// For Seekbar Amount Required
        seekbar_amount_required.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue) {
                progress_amount_required = (long) minValue;
                // Integer division happens before Math.round, so the value is cut down to the step
                // below: 12,750 becomes 12 and then 12,000.
                progress_amount_required = ((long) Math.round(progress_amount_required / stepSize)) * stepSize;
                textView_Amount.setText(numberFormat.format(progress_amount_required));

            }
        });

//////////////////// For Seekbar Amount Savings
        seekbar_amount_savings.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue) {
                progress_amount_savings = (long) minValue;
                progress_amount_savings = ((long) Math.round(progress_amount_savings / stepSize)) * stepSize;
                textView_savingAmount.setText(numberFormat.format(progress_amount_savings));

            }
        });

//////////////////// For Seekbar No Of Years
        seekbar_years.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue) {
                progress_no_of_years = (long) minValue;

                // The bar position is bucketed into six horizons: up to 20 gives 1 year, 21–40
                // gives 5, 41–60 gives 10, 61–80 gives 15, 81–100 gives 20 and above 100 gives 25;
                // position 55 shows "10 Year". The calculation parses this label, not the
                // position.
                if (progress_no_of_years <= 20) {
                    textView_NoOfYears.setText("1 Year");
                } else if (progress_no_of_years <= 40){
                    textView_NoOfYears.setText("5 Year");
                } else if (progress_no_of_years <= 60) {
                    textView_NoOfYears.setText("10 Year");
                } else if (progress_no_of_years <= 80) {
                    textView_NoOfYears.setText("15 Year");
                } else if (progress_no_of_years <= 100) {
                    textView_NoOfYears.setText("20 Year");
                }else
                {
                    textView_NoOfYears.setText("25 Year");
                }

            }
        });

        //////////////////// For Seekbar Inflation
        seekbar_inflation.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue) {
                progress_inflation = (long) minValue;
                // The label is the number followed by "%", which the button handler later removes
                // as the last character.
                progress_inflation = ((long) Math.round(progress_inflation / stepSize_inflation)) * stepSize_inflation;
                textView_Inflation.setText(progress_inflation + "%");

            }
        });


        //////////////////// For Seekbar Return Rate
        seekbar_return_rate.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue) {
                progress_return_rate = (long) minValue;
                progress_return_rate = ((long) Math.round(progress_return_rate / stepSize_inflation)) * stepSize_inflation;
                textView_ReturnRate.setText(progress_return_rate + "%");

            }
        });

        //////////////////// On Button Click
        btn_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

                String amount_required = textView_Amount.getText().toString();
                // The formatter's rupee prefix can be "Rs." or the ₹ sign; either is cut off and
                // the grouping commas removed so parseDouble gets plain digits, turning
                // "₹5,00,000" into "500000".
                if (amount_required.startsWith("Rs.")) {
                    amount_required = amount_required.substring(3);
                    amount_required = amount_required.trim().replace(",","");
                } else if (amount_required.startsWith("\u20B9")) {
                    amount_required = amount_required.substring(1);
                    amount_required = amount_required.trim().replace(",","");
                }



                String current_saving_required = textView_savingAmount.getText().toString();
                if (current_saving_required.startsWith("Rs.")) {
                    current_saving_required = current_saving_required.substring(3);
                    current_saving_required = current_saving_required.trim().replace(",","");
                } else if (current_saving_required.startsWith("\u20B9")) {
                    current_saving_required = current_saving_required.substring(1);
                    current_saving_required = current_saving_required.trim().replace(",","");
                }

                String no_of_years = textView_NoOfYears.getText().toString();
                // Leaves just the number, so "10 Year" becomes "10".
                no_of_years = no_of_years.replace(" Year","");

                String inflation_rate = textView_Inflation.getText().toString();
                // Drops the trailing "%", so "7%" becomes "7".
                inflation_rate = inflation_rate.substring(0, inflation_rate.length() - 1);

                String return_rate = textView_ReturnRate.getText().toString();
                return_rate = return_rate.substring(0, return_rate.length() - 1);

                infliation_Rate=Double.parseDouble(inflation_rate);
                returnrate_rate=Double.parseDouble(return_rate);
                // pmt works with a monthly rate and therefore gets the horizon in months, while
                // fvmaturity compounds yearly and gets time_inyears.
                time=Double.parseDouble(no_of_years)*12;
                presentvalue_edcation=Double.parseDouble(amount_required);
                savings_education=Double.parseDouble(current_saving_required);
                time_inyears=Double.parseDouble(no_of_years);
                // Passing the cost negated with no periodic payment makes fvmaturity return it
                // grown by inflation: 1,00,000 at 6% for 5 years gives 100000 × 1.06^5 ≈
                // 1,33,822.56.
                finalvalue_childeducation=fvmaturity(infliation_Rate,time_inyears,0,-presentvalue_edcation);
                // Savings grow the same way at the return rate: 50,000 at 10% for 5 years gives
                // about 80,525.50, leaving a shortfall of about 53,297.06.
                current_investment = fvmaturity(returnrate_rate,time_inyears,0,-savings_education);
                // The shortfall is shown in the dialog and the pie chart. It is zero once the
                // savings cover the cost.
                amount = Math.max(0, finalvalue_childeducation - current_investment);
                // amt is the shortfall negated. pmt's leading minus turns it back, so the monthly
                // figure is positive while savings fall short and zero once they cover the cost.
                amt= -amount;
                // With the numbers above, 10% over 60 months gives a monthly rate of about 0.00833
                // and a deposit of about 688 a month.
                monthly_investment=pmt(returnrate_rate,time,0,amt);


                // openDialog reads the result fields set just above.
                openDialog();

            }
        });


        return view;
    }
    ///////////// user define dialog
    private void openDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Back presses and taps outside do not close the dialog; the dismiss button wired at the
        // end does.
        builder.setCancelable(false);

        // A fresh layout is inflated on each call, so the new chart goes into a new container
        // instead of piling onto an earlier one.
        View ratingDialog = getLayoutInflater().inflate(R.layout.calc_output_child_edu_dialog, null);


        TextView textView_bg_investment = ratingDialog.findViewById(R.id.textView_bg_investment);
        TextView textView_investment = ratingDialog.findViewById(R.id.textView_investment);
        TextView textView_bg_shortfall = ratingDialog.findViewById(R.id.textView_bg_shortfall);
        TextView textView_shortfall = ratingDialog.findViewById(R.id.textView_shortfall);

        TextView txt_education_cost = ratingDialog.findViewById(R.id.txt_education_cost);
        TextView txt_fv_saving = ratingDialog.findViewById(R.id.txt_fv_saving);
        TextView txt_monthly_savings = ratingDialog.findViewById(R.id.txt_monthly_savings);

        Button btn_dismiss_dialog = ratingDialog.findViewById(R.id.btn_dismiss_dialog);

        mainLayout = (RelativeLayout) ratingDialog.findViewById(R.id.piechat_layout);

        LinearLayout linear_ce_output= (LinearLayout) ratingDialog.findViewById(R.id.linear_ce_output);
        Constant_class.overrideFonts(getContext(),linear_ce_output);

        appThemeManager.setButtonColor(btn_dismiss_dialog);

        // Fixed-colour rounded swatches are set in code beside the investment and shortfall
        // figures, independent of the app theme.
        GradientDrawable background_inv = new GradientDrawable();
        background_inv.setColor(Color.parseColor("#3a87df"));
        background_inv.setCornerRadius(5);
        background_inv.setStroke(6, Color.parseColor("#3a87df"));
        textView_bg_investment.setBackground(background_inv);

        GradientDrawable background_short = new GradientDrawable();
        background_short.setColor(Color.parseColor("#c56c25"));
        background_short.setCornerRadius(5);
        background_short.setStroke(6, Color.parseColor("#c56c25"));
        textView_bg_shortfall.setBackground(background_short);

        // Fields keep their fractions; only the displayed text is rounded to whole rupees.
        txt_education_cost.setText(numberFormat.format(finalvalue_childeducation));
        txt_fv_saving.setText(numberFormat.format(current_investment));
        txt_monthly_savings.setText(numberFormat.format(monthly_investment));

        textView_investment.setText(numberFormat.format(current_investment));
        textView_shortfall.setText(numberFormat.format(amount));

        // Index 0 is the investment and index 1 the shortfall, matching xData; when the shortfall
        // is zero the investment slice fills the whole ring.
        yData = new double[]{
                current_investment, amount,
        };

        xData = new String[]{"Investment", "Shortfall"};
        // The chart is created and added to the layout before addData, which calls setData on
        // mChart.
        mChart = new PieChart(getActivity());
        mainLayout.addView(mChart);
        mainLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));

        addData();

        // Spins the chart one full turn over 2000 ms as it appears.
        mChart.spin(2000, 0, 360, Easing.EasingOption.EaseInOutCirc);
        mChart.setUsePercentValues(true);
        mChart.setDescription("");
        mChart.setCenterTextSize(16);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColorTransparent(true);
        // A hole radius of 85 percent leaves a thin ring around the centre text.
        mChart.setHoleRadius(85);

        mChart.setCenterText("Child Education");
        mChart.setTransparentCircleRadius(0f);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);
        mChart.setDrawSliceText(false);
        mChart.getLegend().setEnabled(false);


        builder.setView(ratingDialog);
        // The listener is attached after create so the click can dismiss this exact dialog
        // instance, captured as final.
        final AlertDialog alertDialog=builder.create();
        alertDialog.show();

        btn_dismiss_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });



    }
    /**
     * Pairs each yData value with its position as the x-index, copies the xData labels, builds and
     * styles the data set, and attaches the selection toast; mChart, xData and yData must already
     * be set.
     */
    private void addData() {

        ArrayList<Entry> yValues = new ArrayList<>();
        for (int i = 0; i < yData.length; i++) {
            // The float cast only affects the slice proportions; the dialog text uses the double
            // fields.
            yValues.add(new Entry((float) yData[i], i));
        }

        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < xData.length; i++) {
            xVals.add(xData[i]);
        }
        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        pieDataSet.setSliceSpace(3);
        pieDataSet.setSelectionShift(10);

        pieDataSet.setValueTextColor(Color.parseColor("#002d60"));
        // Three colour resources are given for two slices; each slice takes its colour by index
        // from this array, so the first two are used.
        pieDataSet.setColors(new int[]{R.color.pie_one, R.color.pie_two, R.color.pie_three}, getActivity());
        // Slice values are not drawn, so tapping a slice and reading the toast is how a user sees
        // an amount on the chart.
        pieDataSet.setDrawValues(false);

        PieData pieData = new PieData(xVals, pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(13);
        pieData.setValueTextColor(Color.BLACK);

        mChart.setData(pieData);
        // Clears any highlight left over before the redraw.
        mChart.highlightValues(null);
        mChart.invalidate();

        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

                // A separate formatter is built on each tap with the same locale and rounding as
                // the shared one.
                NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
                format.setRoundingMode(RoundingMode.HALF_DOWN);
                format.setMaximumFractionDigits(0);
                format.setMinimumIntegerDigits(0);

                if (e == null)
                    return;

                // The entry's x-index picks the label, so a tap on the second slice shows text
                // such as "Shortfall = ₹53,297".
                Toast.makeText(getActivity(), xData[e.getXIndex()] + " = " + format.format(e.getVal()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {

            }

        });


    }

    /**
     * Future value with yearly compounding at a percent a per period over n periods, where c is a
     * periodic payment and d a present amount, both given negated so the result comes out
     * positive. With c 0, d −1000, a 10 and n 2 it returns 1000 × 1.1^2 = 1210. It returns 0
     * unless both a and n are above zero.
     */
    public double fvmaturity(double a, double n, double c, double d) {
        if (a > 0 && n > 0) {
            double m = 0;
            m = -(((c * ((Math.pow((1 + (a / 100)), n)) - 1)) / (a / 100)) + (d * (Math.pow(1 + (a / 100), n))));
            return m;
        } else
            return 0;
    }
    /**
     * Monthly payment at rate/100/12 over nPeriod months that, together with present, reaches the
     * negated future. With present 0 and future −12,000 at 12% over 12 months: r is 0.01, 1.01^12
     * ≈ 1.126825, and 12000 × 0.01 / 0.126825 ≈ 946.19 a month.
     */
    public double pmt(double rate, double nPeriod, double present, double future) {
        double pmt = 0;
        pmt = -(((present * Math.pow((1 + (rate / 100 / 12)), nPeriod)) + future) * ((rate / 100 / 12) / (Math.pow(1 + (rate /100/12), nPeriod) - 1)));
        return (pmt);
    }
    /**
     * Applies the stored theme colour to the header, all five seekbars and the calculate button,
     * then the app font across the input layout.
     */
    private void setAppTheme() {
        appThemeManager.setTextViewColor(textView_HeaderText);

        appThemeManager.setSeekbarSelectedColor(seekbar_amount_required);
        appThemeManager.setSeekbarSelectedColor(seekbar_amount_savings);
        appThemeManager.setSeekbarSelectedColor(seekbar_years);
        appThemeManager.setSeekbarSelectedColor(seekbar_inflation);
        appThemeManager.setSeekbarSelectedColor(seekbar_return_rate);

        appThemeManager.setButtonColor(btn_calculate);
        Constant_class.overrideFonts(getContext(),linear_ce_parent);
    }

}
