/*
 * Lets the user set current savings, retirement benefits, monthly expenses, current age and
 * retirement age on five seekbars, and each seekbar writes its snapped value as text into a
 * matching TextView. When the calculate button is pressed, the handler reads those TextViews back
 * and strips the currency prefix and commas. It then runs a fixed-rate projection through
 * fvmaturity, pv and pmt and stores every result in instance fields. showAlertDialog reads those
 * fields to fill a non-cancelable dialog and a pie chart of investment, shortfall and benefits,
 * which addData builds from the yData and xData arrays. The dialog therefore shows meaningful
 * figures only after the handler has finished a calculation.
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
import com.github.mikephil.charting.utils.PercentFormatter;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class Retirement_Fragment extends Fragment {
    AppThemeManager appThemeManager;
    SessionManager_Module sessionManager_module;
    CrystalSeekbar seekbar_CurrentSavings, seekbar_benefits, seekbar_Expense, seekbar_CurrentAge, seekbar_RetirementAge;
    TextView textView_HeaderText, textView_CurrentSavings, textView_benefits, textView_Expense, textView_CurrentAge, textView_RetirementAge;
    Button btn_calculate;
    LinearLayout linear_ret_parent;

    /**
     * Last snapped seekbar values, kept for display only; the calculation parses the TextViews
     * instead of reading these.
     */
    long progress_CurrentSavings, progress_benefits, progress_Expense, progress_CurrentAge, progress_RetirementAge;

    /**
     * Snap increments: 1000 for the three money seekbars, and 1 for the two age seekbars, where
     * snapping leaves the value unchanged.
     */
    int stepSize = 1000, stepSize_inflation = 1;
    /**
     * Results of the last calculation, written by the click handler and read by showAlertDialog;
     * when the age check rejects the input, they keep their previous values.
     */
    double savemny, benifit_amt, mnthexp, calamt, future, pvs, provisionfv, benifit, provimade, corpus, Mothlysaving;
    /**
     * current and retire are ages in years, diff is the number of years to retirement, expdiff is
     * the number of years from retirement to age 85, and duration is diff in months.
     */
    int current, diff, expdiff, retire, duration;

    NumberFormat numberFormat;
    PieChart chart;
    /**
     * Parallel arrays of slice labels and values; showAlertDialog fills both before calling
     * addData, which pairs them by index.
     */
    private String[] xData;
    private double[] yData;
    /**
     * Container that holds the pie chart; it is reassigned from each new dialog view.
     */
    private RelativeLayout mainLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The theme manager takes its colour from the session, so the session manager has to be
        // created first.
        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());

        final View view = inflater.inflate(R.layout.retirement_fragment, container, false);

        textView_HeaderText = (TextView) view.findViewById(R.id.textView_HeaderText);
        textView_CurrentSavings = (TextView) view.findViewById(R.id.textView_CurrentSavings);
        textView_benefits = (TextView) view.findViewById(R.id.textView_benefits);
        textView_Expense = (TextView) view.findViewById(R.id.textView_Expense);
        textView_CurrentAge = (TextView) view.findViewById(R.id.textView_CurrentAge);
        textView_RetirementAge = (TextView) view.findViewById(R.id.textView_RetirementAge);
        linear_ret_parent = (LinearLayout) view.findViewById(R.id.linear_ret_parent);

        seekbar_CurrentSavings = (CrystalSeekbar) view.findViewById(R.id.seekbar_CurrentSavings);
        seekbar_benefits = (CrystalSeekbar) view.findViewById(R.id.seekbar_benefits);
        seekbar_Expense = (CrystalSeekbar) view.findViewById(R.id.seekbar_Expense);
        seekbar_CurrentAge = (CrystalSeekbar) view.findViewById(R.id.seekbar_CurrentAge);
        seekbar_RetirementAge = (CrystalSeekbar) view.findViewById(R.id.seekbar_RetirementAge);
        btn_calculate = (Button) view.findViewById(R.id.btn_calculate);

        //set theme
        setApptheme();


        // Indian-English currency format showing whole rupees only; depending on the platform's
        // locale data it puts either "Rs." or "₹" in front, so the click handler strips both
        // forms.
        numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);


        // Seekbar ranges
        seekbar_CurrentSavings.setMinStartValue((float) 1000);
        // The money seekbars run from 1000 to 500000 and start at the minimum; the age seekbars
        // below run from 1 to 100.
        seekbar_CurrentSavings.setMinValue((float) 1000);
        seekbar_CurrentSavings.setMaxValue((float) 500000);

        seekbar_benefits.setMinStartValue((float) 1000);
        seekbar_benefits.setMinValue((float) 1000);
        seekbar_benefits.setMaxValue((float) 500000);

        seekbar_Expense.setMinStartValue((float) 1000);
        seekbar_Expense.setMinValue((float) 1000);
        seekbar_Expense.setMaxValue((float) 500000);

        seekbar_CurrentAge.setMinStartValue((float) 1);
        seekbar_CurrentAge.setMinValue((float) 1);
        seekbar_CurrentAge.setMaxValue((float) 100);

        seekbar_RetirementAge.setMinStartValue((float) 1);
        seekbar_RetirementAge.setMinValue((float) 1);
        seekbar_RetirementAge.setMaxValue((float) 100);

        seekbar_CurrentSavings.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                // The value is truncated to a long and then divided by stepSize in long
                // arithmetic, so Math.round has nothing left to round: 12999 / 1000 = 12, and 12 *
                // 1000 = 12000. Values therefore always snap down to a multiple of 1000.
                progress_CurrentSavings = (long) value;
                progress_CurrentSavings = (Math.round(progress_CurrentSavings / stepSize) * stepSize);
                // This formatted text is what the click handler later parses, so the TextView, not
                // the progress field, is the real input to the calculation.
                textView_CurrentSavings.setText(numberFormat.format(progress_CurrentSavings));
            }
        });

        seekbar_benefits.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_benefits = (long) value;
                progress_benefits = (Math.round(progress_benefits / stepSize) * stepSize);
                textView_benefits.setText(numberFormat.format(progress_benefits));
            }
        });

        seekbar_Expense.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_Expense = (long) value;
                progress_Expense = (Math.round(progress_Expense / stepSize) * stepSize);
                textView_Expense.setText(numberFormat.format(progress_Expense));
            }
        });

        seekbar_CurrentAge.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_CurrentAge = (long) value;
                // Because stepSize_inflation is 1, the snap changes nothing, and the age is shown
                // as a plain integer that the click handler reads with Integer.parseInt.
                progress_CurrentAge = (Math.round(progress_CurrentAge / stepSize_inflation) * stepSize_inflation);
                textView_CurrentAge.setText(String.valueOf(progress_CurrentAge));
            }
        });

        seekbar_RetirementAge.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_RetirementAge = (long) value;
                progress_RetirementAge = (Math.round(progress_RetirementAge / stepSize_inflation) * stepSize_inflation);
                textView_RetirementAge.setText(String.valueOf(progress_RetirementAge));
            }
        });


        btn_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


//Get the values step by step from ui
                String CurrentSavings = textView_CurrentSavings.getText().toString();
                // Only the two known prefixes are stripped, and grouping commas such as those in
                // 1,00,000 are removed so Double.parseDouble can read the digits.
                if (CurrentSavings.startsWith("Rs.")) {
                    CurrentSavings = CurrentSavings.substring(3).trim().replace(",", "");
                } else if (CurrentSavings.startsWith("₹")) {
                    CurrentSavings = CurrentSavings.substring(1).trim().replace(",", "");
                }

                String benefits = textView_benefits.getText().toString();
                if (benefits.startsWith("Rs.")) {
                    benefits = benefits.substring(3).trim().replace(",", "");
                } else if (benefits.startsWith("₹")) {
                    benefits = benefits.substring(1).trim().replace(",", "");
                }

                String Expenses = textView_Expense.getText().toString();


                if (Expenses.startsWith("Rs.")) {
                    Expenses = Expenses.substring(3).trim().replace(",", "");


                } else if (Expenses.startsWith("₹")) {
                    Expenses = Expenses.substring(1).trim().replace(",", "");
                }

                String Current = textView_CurrentAge.getText().toString();
                String TtoRetirement = textView_RetirementAge.getText().toString();

                current = Integer.parseInt(Current);
                retire = Integer.parseInt(TtoRetirement);
                // A zero or negative diff leaves no months for saving, so it is not calculated.
                diff = retire - current;
                if (diff <= 0) {
                    Toast.makeText(getContext(), "Retirement age must be greater than current age", Toast.LENGTH_SHORT).show();
                    return;
                }
                mnthexp = Double.parseDouble(Expenses);

                // Annual expense: for example, 10000 a month gives 120000 a year.
                calamt = Double.parseDouble(Expenses) * 12;

                // Number of years the fund must last, counted up to age 85; retiring at 60 gives
                // 25.
                expdiff = 85 - retire;
                benifit_amt = Double.parseDouble(benefits);
                savemny = Double.parseDouble(CurrentSavings);

                // With pmt 0 and pv negated, fvmaturity returns calamt * 1.07^diff, the annual
                // expense grown at 7% until retirement; 120000 over 10 years gives about 236058.
                future = fvmaturity(7, diff, 0, (-calamt));
                // With pmt = -future, pv returns future * (1 - 1.01^-expdiff) / 0.01, the value at
                // retirement of paying that yearly amount for expdiff years at 1%. For 236058 over
                // 25 years this is about 5.2 million. A retirement age of 85 makes it 0, and a
                // retirement age above 85 makes it negative.
                pvs = pv(1, expdiff, (-future), 0);

                // Current savings grown at 12% a year until retirement: 100000 over 10 years gives
                // about 310585.
                provisionfv = fvmaturity(12, diff, 0, (-savemny));
                // The benefit amount is added at face value, with no growth applied.
                provimade = (provisionfv + Double.parseDouble(benefits));
                benifit = Double.parseDouble(benefits);
                // The shortfall is zero when savings plus benefits cover the required amount.
                corpus = Math.max(0, pvs - provimade);
                // diff is already known to be positive here, so there are at least 12 saving
                // months.
                duration = diff * 12;
                // With pv 0 and fv = -corpus, pmt returns corpus * 0.01 / (1.01^duration - 1), the
                // monthly deposit at 1% a month that builds up to the shortfall. A shortfall of
                // 1000000 over 120 months gives about 4347, and a zero shortfall gives 0.
                Mothlysaving = pmt(12, duration, 0, -corpus);

                // The dialog reads the fields set above, so it has to be shown after all of them
                // are computed.
                showAlertDialog();
            }
        });

        return view;
    }

    private void showAlertDialog() {

        // create alert dialog

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Because the dialog is not cancelable, the dismiss button wired at the end is the way to
        // close it.
        builder.setCancelable(false);
        // Get the layout inflater
        final View view = getLayoutInflater().inflate(R.layout.calc_retirement_dialog, null);


        mainLayout = (RelativeLayout) view.findViewById(R.id.piechat_layout);

        TextView textView_bg_investment = (TextView) view.findViewById(R.id.textView_bg_investment);
        TextView textView_investment = (TextView) view.findViewById(R.id.textView_investment);
        TextView textView_bg_shortfall = (TextView) view.findViewById(R.id.textView_bg_shortfall);
        TextView textView_shortFall = (TextView) view.findViewById(R.id.textView_shortFall);
        TextView textView_bg_loan = (TextView) view.findViewById(R.id.textView_bg_loan);
        TextView textView_loan = (TextView) view.findViewById(R.id.textView_loan);

        TextView txt_provision_val = (TextView) view.findViewById(R.id.txt_provision_val);
        TextView txt_retirement_val = (TextView) view.findViewById(R.id.txt_retirement_val);
        TextView txt_monthly_savings_val = (TextView) view.findViewById(R.id.txt_monthly_savings_val);
        Button btn_dismiss_dialog = (Button) view.findViewById(R.id.btn_dismiss_dialog);

        LinearLayout linear_ret_output = (LinearLayout) view.findViewById(R.id.linear_ret_output);

        Constant_class.overrideFonts(getContext(), linear_ret_output);
        appThemeManager.setButtonColor(btn_dismiss_dialog);


        // Colour swatches next to the three amounts; these colours are set separately from the pie
        // slice colours, which come from colour resources in addData.
        GradientDrawable drawable_investment = new GradientDrawable();
        drawable_investment.setColor(Color.parseColor("#3a87df"));
        drawable_investment.setCornerRadius(5);
        drawable_investment.setStroke(6, Color.parseColor("#3a87df"));
        textView_bg_investment.setBackground(drawable_investment);

        GradientDrawable drawable_shortfall = new GradientDrawable();
        drawable_shortfall.setColor(Color.parseColor("#c56c25"));
        drawable_shortfall.setCornerRadius(5);
        drawable_shortfall.setStroke(6, Color.parseColor("#c56c25"));
        textView_bg_shortfall.setBackground(drawable_shortfall);

        GradientDrawable drawable_loan = new GradientDrawable();
        drawable_loan.setColor(Color.parseColor("#e03a39"));
        drawable_loan.setCornerRadius(5);
        drawable_loan.setStroke(6, Color.parseColor("#e03a39"));
        textView_bg_loan.setBackground(drawable_loan);

        // The three labelled amounts match the three slices: the investment is the grown savings,
        // while the benefit is shown at face value.
        textView_investment.setText(numberFormat.format(provisionfv));
        textView_shortFall.setText(numberFormat.format(corpus));
        textView_loan.setText(numberFormat.format(benifit));

        // Order matters: addData pairs yData[i] with xData[i], so both arrays have to be set
        // before addData runs.
        yData = new double[]{provisionfv, corpus, benifit};
        xData = new String[]{"Investment", "Shortfall", "Benifits"};

        // Summary lines: the provision made (grown savings plus benefits), the shortfall and the
        // monthly saving needed to cover it.
        txt_provision_val.setText(numberFormat.format(provimade).toString());
        txt_retirement_val.setText(numberFormat.format(corpus).toString());
        txt_monthly_savings_val.setText(numberFormat.format(Mothlysaving).toString());

        //  PIE CHART
        chart = new PieChart(getActivity());
        // A new chart is created for each dialog and added to this dialog's container, then filled
        // with data before the spin starts.
        mainLayout.addView(chart);
        mainLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
        addData();
        // Spins the chart one full turn over 2000 ms.
        chart.spin(2000, 0, 360, Easing.EasingOption.EaseInOutCirc);
        // In percent mode, slices are shown as shares of the total of the three amounts.
        chart.setUsePercentValues(true);
        chart.setDescription("");
        chart.setCenterTextSize(16f);

        chart.setDrawHoleEnabled(true);

        chart.setHoleColorTransparent(true);

        // A hole radius of 85 leaves a thin ring around the centre text.
        chart.setHoleRadius(85);
        chart.setTransparentCircleRadius(0);

        chart.setRotationAngle(0);
        chart.setCenterText("Retirement");
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        // Slice labels and the legend are turned off; the coloured swatches in the dialog serve as
        // the key.
        chart.setDrawSliceText(false);

        chart.getLegend().setEnabled(false);


        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // The listener captures alertDialog, so it can only be attached after the dialog has been
        // created.
        btn_dismiss_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();

            }
        });

    }

    /**
     * Builds the pie data from yData and xData and sets it on chart, so both arrays and chart have
     * to exist before this is called.
     */
    private void addData() {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        // Each Entry uses its array index as its x index, which links it to the label at the same
        // position in xVals.
        for (int i = 0; i < yData.length; i++) yVals1.add(new Entry((float) yData[i], i));

        ArrayList<String> xVals = new ArrayList<String>();

        for (int j = 0; j < xData.length; j++) xVals.add(xData[j]);

        // create pie data set
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3);
        dataSet.setSelectionShift(10);
        dataSet.setValueTextColor(Color.parseColor("#002d60"));


        // slice colors
        int[] pieChartColor = {R.color.pie_one, R.color.pie_two, R.color.pie_three};

        // The colours are resource ids resolved through the activity, and they apply to the three
        // slices in order.
        dataSet.setColors(pieChartColor, getActivity());

        // instantiate pie data object now
        PieData data = new PieData(xVals, dataSet);
        // Values are not drawn on the slices.
        dataSet.setDrawValues(false);
        data.setValueFormatter(new PercentFormatter());

        data.setValueTextSize(13f);
        data.setValueTextColor(Color.BLACK);

        chart.setData(data);
        // undo all highlights
        chart.highlightValues(null);
        chart.invalidate();
    }


    /**
     * Future value with rate given as a percent per period: -(pmt * ((1 + r)^n - 1) / r + pv * (1
     * + r)^n). It returns 0 unless both rate and nper are positive, which also avoids dividing by
     * a zero rate. The result has the opposite sign to the amounts passed in, so callers negate pv
     * to get a positive figure.
     */
    public double fvmaturity(final double rate, final double nper, final double pmt, final double pv) {

        double y, pw;

        if ((rate > 0) && (nper > 0)) {


            pw = Math.pow((rate / 100) + 1, nper);
            y = (rate / 100);


            return -(pmt * (pw - 1) / y + pv * pw);
        }

        return 0;
    }


    /**
     * Returns -pmt * (1 - (1 + r)^-n) / r, where r is rate as a percent per period; the result
     * depends only on rate, n and pmt. rate must be non-zero because r is a divisor.
     */
    public double pv(double rate, int n, double pmt, double fv) {

        double y, pw;

        // Convert rate to rate per period
        y = rate / 100;
        pw = Math.pow(1 + y, n);

        return -(pmt * ((1.0 - (1 / pw)) / y));
    }



    /**
     * Monthly payment over n months at an annual percentage rate split into twelve: y / ((1 + y)^n
     * - 1) * -(pv * (1 + y)^n + fv). rate must be non-zero, since otherwise pw - 1 is zero.
     */
    public double pmt(double rate, int n, double pv, double fv){

        double y, pw;

        // Convert annual rate to monthly rate per period
        y = (rate / 100) / 12;
        pw = Math.pow(1 + y, n);

        return (y / (pw - 1)) * (-(pv * pw + fv));
    }

    /**
     * Applies the session theme colour to the header, the calculate button and all five seekbars,
     * then passes the parent layout to Constant_class.overrideFonts. It needs the views to be
     * bound, so onCreateView calls it right after findViewById.
     */
    private void setApptheme() {
        appThemeManager.setTextViewColor(textView_HeaderText);
        appThemeManager.setButtonColor(btn_calculate);

        appThemeManager.setSeekbarSelectedColor(seekbar_CurrentSavings);
        appThemeManager.setSeekbarSelectedColor(seekbar_benefits);
        appThemeManager.setSeekbarSelectedColor(seekbar_Expense);
        appThemeManager.setSeekbarSelectedColor(seekbar_CurrentAge);
        appThemeManager.setSeekbarSelectedColor(seekbar_RetirementAge);


        Constant_class.overrideFonts(getContext(), linear_ret_parent);
    }


}
