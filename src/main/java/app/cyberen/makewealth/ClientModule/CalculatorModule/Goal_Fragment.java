/*
 * Runs a goal savings calculator. Five seekbars set the current savings, the goal amount, the
 * years, the inflation rate and the return rate, and their listeners write rounded, formatted
 * values into labels. The calculate button parses those labels back into numbers, so the label
 * formats set by the listeners are what the click handler relies on. It grows the goal by
 * inflation and the savings by the return rate, and works out the monthly saving needed to close
 * any gap. The results go into fields that the result dialog and its pie chart read afterwards.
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
 * Holds the parsed inputs and the computed results as fields, so the click handler can hand them
 * to the dialog without passing arguments.
 */
public class Goal_Fragment extends Fragment {

    LinearLayout linear_parent_goal;
    Button btn_calculate;

    TextView textView_HeaderText;
    TextView textView_CurrentSavingsAmount, textView_enteredAmount, textView_NoOfYears, textView_Inflation, textView_ReturnRate;
    CrystalSeekbar seekbar_CurrentSavingsAmount, seekbar_enteredAmount, seekbar_NoOfYears, seekbar_inflation, seekbar_return_rate;

    /**
     * Last snapped seekbar values. The savings value is also read directly by the calculation,
     * instead of its parsed label.
     */
    long progress_CurrentSavingsAmount, progress_enteredAmount, progress_NoOfYears, progress_inflation, progress_return_rate;

    /**
     * Step for the two amount seekbars; integer division snaps a value down to a multiple of it.
     */
    int roundingvalue = 1000;
    /**
     * Step for the two percentage seekbars; with a value of 1 the snap leaves the value unchanged.
     */
    int roundingvalue_inflation = 1;
    NumberFormat format;

    double CurrentSavingsAmount_value, enteredAmount_value, NoOfYears_value;
    double inflation_value, return_rate_value;

    /**
     * Results of the last calculation, which the dialog displays.
     */
    double finalvalue_goal, current_investment, number_of_years_inMonth;
    double amount, monthly_investment, amt;

    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;

    PieChart pieChart;
    /**
     * Slice labels and values for the pie, matched by index; they must be set before addData runs.
     */
    private String[] pieChartText;
    private double[] yData;

    /**
     * Binds the views, applies the theme, sets up the seekbars and wires the calculate button. The
     * returned view becomes the fragment's layout.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());

        View view = inflater.inflate(R.layout.goal_fragment, container, false);

        textView_HeaderText = (TextView) view.findViewById(R.id.textView_HeaderText);
        textView_CurrentSavingsAmount = (TextView) view.findViewById(R.id.textView_CurrentSavingsAmount);
        textView_enteredAmount = (TextView) view.findViewById(R.id.textView_enteredAmount);
        textView_NoOfYears = (TextView) view.findViewById(R.id.textView_NoOfYears);
        textView_Inflation = (TextView) view.findViewById(R.id.textView_Inflation);
        textView_ReturnRate = (TextView) view.findViewById(R.id.textView_ReturnRate);

        seekbar_CurrentSavingsAmount = (CrystalSeekbar) view.findViewById(R.id.seekbar_CurrentSavingsAmount);
        seekbar_enteredAmount = (CrystalSeekbar) view.findViewById(R.id.seekbar_enteredAmount);
        seekbar_NoOfYears = (CrystalSeekbar) view.findViewById(R.id.seekbar_NoOfYears);
        seekbar_inflation = (CrystalSeekbar) view.findViewById(R.id.seekbar_inflation);
        seekbar_return_rate = (CrystalSeekbar) view.findViewById(R.id.seekbar_return_rate);

        linear_parent_goal = (LinearLayout) view.findViewById(R.id.linear_parent_goal);
        btn_calculate = (Button) view.findViewById(R.id.btn_calculate);

        // Must run after the views are bound, because it colours the seekbars, header and button
        // found above.
        setAppTheme();

        // Uses Indian currency format with no fraction digits, for example 12000 becomes 12,000
        // with a rupee prefix. Whether that prefix is "Rs." or "₹" depends on the platform's
        // locale data, which is why the click handler strips either one.
        format = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        format.setRoundingMode(RoundingMode.HALF_DOWN);
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(0);

        // Both amount bars run from 1,000 to 500,000 and start at 1,000.
        seekbar_CurrentSavingsAmount.setMinStartValue(1000);
        seekbar_CurrentSavingsAmount.setMinValue(1000);
        seekbar_CurrentSavingsAmount.setMaxValue(500000);
        seekbar_CurrentSavingsAmount.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue) {

                progress_CurrentSavingsAmount = (long) minValue;

                // Snaps down to a multiple of 1000, so a slider value of 12,345 becomes 12,000
                // before it is shown.
                progress_CurrentSavingsAmount = (progress_CurrentSavingsAmount / roundingvalue) * roundingvalue;
                textView_CurrentSavingsAmount.setText(format.format(progress_CurrentSavingsAmount));
            }
        });

        seekbar_enteredAmount.setMinStartValue(1000);
        seekbar_enteredAmount.setMinValue(1000);
        seekbar_enteredAmount.setMaxValue(500000);
        seekbar_enteredAmount.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue) {

                progress_enteredAmount = (long) minValue;

                progress_enteredAmount = (progress_enteredAmount / roundingvalue) * roundingvalue;
                textView_enteredAmount.setText(format.format(progress_enteredAmount));
            }
        });

        // Both rate bars run from 1 to 100, which keeps the rates positive so fvmaturity takes its
        // compounding branch and pmt never divides by zero.
        seekbar_inflation.setMinStartValue(1);
        seekbar_inflation.setMinValue(1);
        seekbar_inflation.setMaxValue(100);
        seekbar_inflation.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue) {
                progress_inflation = (long) minValue;

                progress_inflation = (progress_inflation / roundingvalue_inflation) * roundingvalue_inflation;
                // Writes the whole percent followed by "%"; the click handler drops that last
                // character to parse it.
                textView_Inflation.setText((int) progress_inflation + "%");
            }
        });

        seekbar_return_rate.setMinStartValue(1);
        seekbar_return_rate.setMinValue(1);
        seekbar_return_rate.setMaxValue(100);
        seekbar_return_rate.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue) {
                progress_return_rate = (long) minValue;

                progress_return_rate = (progress_return_rate / roundingvalue_inflation) * roundingvalue_inflation;
                textView_ReturnRate.setText((int) progress_return_rate + "%");
            }
        });

        // This bar sets no range here. Its raw value is mapped onto six year choices, and the
        // label always has the form "<n> Year" so the click handler can strip " Year" and parse n.
        seekbar_NoOfYears.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue) {
                progress_NoOfYears = (long) minValue;

                // For example, a value of 35 falls in the 21–40 band and shows "5 Year"; anything
                // above 100 shows 25 years.
                if (progress_NoOfYears <= 20) {
                    textView_NoOfYears.setText("1 Year");
                } else if (progress_NoOfYears <= 40) {
                    textView_NoOfYears.setText("5 Year");
                } else if (progress_NoOfYears <= 60) {
                    textView_NoOfYears.setText("10 Year");
                } else if (progress_NoOfYears <= 80) {
                    textView_NoOfYears.setText("15 Year");
                } else if (progress_NoOfYears <= 100) {
                    textView_NoOfYears.setText("20 Year");
                } else {
                    textView_NoOfYears.setText("25 Year");
                }
            }
        });


        // Reads every input back from its label, computes the grown goal, grown savings, shortfall
        // and monthly saving, then opens the result dialog.
        btn_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String valueone;

                valueone = textView_CurrentSavingsAmount.getText().toString();

                // Only these two prefixes are removed, along with all commas, so "₹1,00,000"
                // parses as 100000. Any other leftover text makes parseDouble throw.
                if (valueone.startsWith("Rs."))
                {
                    valueone = valueone.substring(3).trim().replace(",", "");
                } else if (valueone.startsWith("₹")) {
                    valueone = valueone.substring(1).trim().replace(",", "");
                }

                CurrentSavingsAmount_value = Double.parseDouble(valueone);
                Log.e("Home Value", String.valueOf(CurrentSavingsAmount_value));


                String valuetwo;

                valuetwo = textView_enteredAmount.getText().toString();
                if (valuetwo.startsWith("Rs."))
                {
                    valuetwo = valuetwo.substring(3).trim().replace(",", "");
                }
                else if (valuetwo.startsWith("₹")) {
                    valuetwo = valuetwo.substring(1).trim().replace(",", "");
                }
                enteredAmount_value = Double.parseDouble(valuetwo);
                Log.e("Savings Value", String.valueOf(enteredAmount_value));


                String No_of_yeras;
                No_of_yeras = textView_NoOfYears.getText().toString();
                // For example, "10 Year" becomes "10", then 10 years and 120 months.
                No_of_yeras = No_of_yeras.replace(" Year", "");
                NoOfYears_value = Double.parseDouble(No_of_yeras);
                number_of_years_inMonth = NoOfYears_value * 12;
                Log.e("Calculation in Months", String.valueOf(NoOfYears_value));

                String INFLATION_;
                INFLATION_ = textView_Inflation.getText().toString();
                // Drops the trailing "%" written by the seekbar listener.
                INFLATION_ = INFLATION_.substring(0, INFLATION_.length() - 1);
                inflation_value = Double.parseDouble(INFLATION_);
                Log.e("Inflation Value", String.valueOf(inflation_value));

                String Rate_of_return;

                Rate_of_return = textView_ReturnRate.getText().toString();
                Rate_of_return = Rate_of_return.substring(0, Rate_of_return.length() - 1);
                return_rate_value = Double.parseDouble(Rate_of_return);
                Log.e("Return Rate", String.valueOf(return_rate_value));

                // The string round trips return the same double values; they only copy the parsed
                // inputs into local names.
                double r_value = Double.parseDouble(String.valueOf(inflation_value));
                double rate = Double.parseDouble(String.valueOf(return_rate_value));
                double nper = Double.parseDouble(String.valueOf(NoOfYears_value));
                double nper_in_months = nper * 12;
                Log.i("Value of Year in months", String.valueOf(nper_in_months));
                double fv_r = Double.parseDouble(String.valueOf(enteredAmount_value));
                // Present value of the savings comes from the snapped seekbar field, not from the
                // parsed label.
                double pv = Double.parseDouble(String.valueOf(progress_CurrentSavingsAmount));
                // Despite its name, this holds the number of years, which serves as the
                // compounding period count.
                double pmt = Double.parseDouble(String.valueOf(NoOfYears_value));

                // The second argument is the period count, the years read from the label. The goal
                // amount is negated so the result comes out positive: the goal grows at the
                // inflation rate.
                finalvalue_goal = fvmaturity(r_value, pmt, 0, -fv_r);
                // Savings compound yearly at the return rate. For example, 50,000 at 12% for 5
                // years gives 88,117.08. Against a 100,000 goal at 6% inflation, which grows to
                // 133,822.56, the shortfall is 45,705.48.
                current_investment = fvmaturity(rate, pmt, 0, -pv);

                // The shortfall shown in the dialog and the pie. It is zero when the grown
                // savings pass the grown goal.
                amount = Math.max(0, finalvalue_goal - current_investment);
                // Passed as a negative future value so pmt returns a positive payment.
                amt = -amount;
                // Months are the label's years times 12.
                monthly_investment = pmt(rate, nper_in_months, 0, amt);

                showCalculatedAlertDialog();
            }
        });

        return view;
    }

    /**
     * Builds a fresh dialog from the stored result fields each time calculate is pressed. The
     * dialog contains the goal and savings totals, the monthly saving, a legend and a new pie
     * chart.
     */
    private void showCalculatedAlertDialog() {

        // Alert Dialog Box..
        AlertDialog.Builder alerBuilderForCertificate = new AlertDialog.Builder(getContext());
        // Not cancelable, so the dismiss button is the only way to close it.
        alerBuilderForCertificate.setCancelable(false);

        View dialogLayout = getLayoutInflater().inflate(R.layout.calc_goal_output_dialog, null);

        TextView txt_fv_goal = (TextView) dialogLayout.findViewById(R.id.txt_fv_goal);
        TextView txt_fv_saving = (TextView) dialogLayout.findViewById(R.id.txt_fv_saving);

        TextView textView_bg_investment = (TextView) dialogLayout.findViewById(R.id.textView_bg_investment);
        TextView textView_bg_shortfall = (TextView) dialogLayout.findViewById(R.id.textView_bg_shortfall);

        TextView txt_monthly_savings = (TextView) dialogLayout.findViewById(R.id.txt_monthly_savings);

        RelativeLayout piechat_layout = (RelativeLayout) dialogLayout.findViewById(R.id.piechat_layout);

        TextView textView_investment = (TextView) dialogLayout.findViewById(R.id.textView_investment);
        TextView textView_shortfall = (TextView) dialogLayout.findViewById(R.id.textView_shortfall);

        Button btn_dismiss_dialog = (Button) dialogLayout.findViewById(R.id.btn_dismiss_dialog);

        LinearLayout linear_goal_output = (LinearLayout) dialogLayout.findViewById(R.id.linear_goal_output);
        Constant_class.overrideFonts(getContext(), linear_goal_output);

        appThemeManager.setButtonColor(btn_dismiss_dialog);

        // The formatter rounds half down to whole rupees, so 133,822.5 shows as 133,822.
        txt_fv_goal.setText(format.format(finalvalue_goal));
        txt_fv_saving.setText(format.format(current_investment));
        txt_monthly_savings.setText(format.format(monthly_investment));

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#3a87df"));
        gd.setCornerRadius(5);
        gd.setStroke(6, Color.parseColor("#3a87df"));
        textView_bg_investment.setBackground(gd);

        GradientDrawable gd_1 = new GradientDrawable();
        gd_1.setColor(Color.parseColor("#c56c25"));
        gd_1.setCornerRadius(5);
        gd_1.setStroke(6, Color.parseColor("#c56c25"));
        textView_bg_shortfall.setBackground(gd_1);

        textView_investment.setText(format.format(current_investment));
        textView_shortfall.setText(format.format(amount));

        // Pie Chart...
        {
            // The slice values must be stored before addData reads them; the shortfall slice is
            // zero when the savings already cover the goal.
            yData = new double[]{current_investment, amount};
            pieChartText = new String[]{"Investment", "Shortfall"};

            // A new chart is added to the dialog's layout on every call; it is not reused between
            // calculations.
            pieChart = new PieChart(getActivity());
            piechat_layout.addView(pieChart);
            piechat_layout.setBackgroundColor(Color.parseColor("#f5f5f5"));

            addData();

            // Spins the chart through a full turn over two seconds as an entry animation.
            pieChart.spin(2000, 0f, 360f, Easing.EasingOption.EaseInOutCirc);

            pieChart.setUsePercentValues(true);
            pieChart.setDescription("");
            pieChart.setCenterTextSize(16f);
            pieChart.setCenterText("Goal");
            pieChart.setDrawHoleEnabled(true);
            pieChart.setHoleColorTransparent(true);

            pieChart.setHoleRadius(85);
            pieChart.setTransparentCircleRadius(0);
            pieChart.setRotationAngle(0);
            pieChart.setRotationEnabled(true);
            pieChart.setDrawSliceText(false);
            pieChart.getLegend().setEnabled(false);

        }

        // Creating Alert Dialog Box..
        alerBuilderForCertificate.setView(dialogLayout);
        // The dismiss listener is attached after create because it closes over this dialog
        // instance.
        final AlertDialog alertdialog = alerBuilderForCertificate.create();
        alertdialog.show();

        // Alert Dialog box dismiss..
        btn_dismiss_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertdialog.dismiss();
            }
        });
    }
    /**
     * Turns yData and pieChartText into chart entries. Entry i pairs value i with label i, so both
     * arrays must have the same order and length.
     */
    private void addData() {
        ArrayList<Entry> yVals = new ArrayList<>();

        for (int i = 0; i < yData.length; i++) {
            // The chart takes float values, so each double is narrowed before it is stored.
            yVals.add(new Entry((float) yData[i], i));
        }

        // set values to x-axis
        ArrayList<String> xVals = new ArrayList<>();
        for (int i = 0; i < pieChartText.length; i++) {
            xVals.add(pieChartText[i]);
        }

        PieDataSet dataSet = new PieDataSet(yVals, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(10f);

        dataSet.setValueTextColor(Color.parseColor("#002d60"));

        // add colors to dataset
        dataSet.setColors(new int[]{R.color.pie_one, R.color.pie_two, R.color.pie_three}, getActivity());
        // Three colour resources are supplied, but only two slices exist. Slice values are not
        // drawn, so the percent formatter set below has no visible effect.
        dataSet.setDrawValues(false);

        // create pie data
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(13f);
        data.setValueTextColor(Color.BLACK);

        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);
        // Redraws the chart after the highlights are cleared, so the new data shows at once.
        pieChart.invalidate();
    }

    /**
     * Future value with yearly compounding, with the rate given in percent. With pmt 0 it returns
     * -pv·(1+r)^n, so a negative pv gives a positive grown amount. For example, pv -100,000 at 6
     * for 5 gives 133,822.56. It returns 0 when the rate or the period count is not positive.
     */
    public double fvmaturity(double rate, double nper, double pmt, double pv){

           if ((rate > 0) && (nper > 0))
           {
                 rate = rate / 100;
                 return -(pv * Math.pow((1 + rate), nper) + pmt * (Math.pow((1 + rate), nper) - 1) / rate);
            } else
                {
                    return 0;
                }

    }

    /**
     * Level payment per period that, starting from pv, reaches the negated fv after nper months.
     * The rate is an annual percent converted to a monthly fraction. For example, fv -45,705.48 at
     * 12 over 60 months gives r 0.01 and about 559.64 a month. A zero fv yields a zero payment.
     */
    public double pmt(double rate, double nper, double pv, double fv)
    {
       rate = rate / 100;
       rate = rate / 12;

       // Divides by (1+r)^n − 1, which is only nonzero while both the rate and nper are positive.
       return (-(pv * Math.pow(1 + rate, nper) + fv) * rate / (Math.pow(1 + rate, nper) - 1));
    }


    /**
     * Applies the selected theme colour to all five seekbars, the header text and the calculate
     * button. It then overrides the fonts for the whole layout.
     */
    private void setAppTheme()
    {
        appThemeManager.setSeekbarSelectedColor(seekbar_CurrentSavingsAmount);
        appThemeManager.setSeekbarSelectedColor(seekbar_enteredAmount);
        appThemeManager.setSeekbarSelectedColor(seekbar_NoOfYears);
        appThemeManager.setSeekbarSelectedColor(seekbar_inflation);
        appThemeManager.setSeekbarSelectedColor(seekbar_return_rate);

        appThemeManager.setTextViewColor(textView_HeaderText);

        appThemeManager.setButtonColor(btn_calculate);

        Constant_class.overrideFonts(getContext(), linear_parent_goal);
    }
}
