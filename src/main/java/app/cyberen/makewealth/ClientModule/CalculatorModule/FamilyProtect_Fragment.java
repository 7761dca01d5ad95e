/*
 * Implements a family-protection insurance calculator screen. Seven seekbars set spouse age,
 * income growth rate, monthly income, percent of income spent, existing insurance, loans and a
 * dependency goal, and each seekbar writes its value into a label. On calculate, the click handler
 * parses those labels back into numbers (not the progress fields) and discounts the monthly
 * expense over the months until age 85 with pv. It then stores the results in shared fields.
 * createAlertDialog reads those fields to fill a non-cancelable dialog with amounts and a pie
 * chart built by addData.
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

public class FamilyProtect_Fragment extends Fragment {

    /**
     * Each seekbar listener writes these snapped seekbar values, but the calculate handler never
     * reads them; it parses the matching labels instead.
     */
    long progress_spouseAge,progress_incomeGrowthRate, progress_MonthlyIncome, progress_IncomeforExp, progress_ExistingInsurance, progress_LoanLiabilites, progress_DepedencyGoalReq;
    /**
     * agediff and spouse_age are set on each calculate click. The step sizes snap the seekbar
     * values: 1 for ages and percentages, 1000 for rupee amounts.
     */
    int agediff,spouse_age,stepSize1k = 1000,stepSizeOne = 1;
    /**
     * Inputs and results of the last calculate click. createAlertDialog reads pvs, result,
     * existing_insurance and req_insurence, so it is only meaningful after the click handler has
     * filled them.
     */
    double income_growth,monthincome, incomefor_expenses, monthsave, result, existing_insurance, lon, dependent_goal, req_insurence, pvs;
    NumberFormat numberFormat;
    TextView textView_spouseAge,textView_incomeGrowthRate, textView_MonthlyIncome, textView_IncomeforExp, textView_ExistingInsurance, textView_LoanLiabilites, textView_DepedencyGoalReq;
    TextView textView_HeaderText;
    CrystalSeekbar seekbar_spouseAge,seekbar_incomeGrowthRate, seekbar_MonthlyIncome, seekbar_IncomeforExp, seekbar_ExistingInsurance, seekbar_LoanLiabilites, seekbar_DepedencyGoalReq;
    Button btn_calculate;
    LinearLayout linear_fp_value;
    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The theme manager built from the session's stored colour is used by setApptheme below
        // and again when the dialog is styled, so it must exist before either runs.
        sessionManager_module = new SessionManager_Module(getContext());
        String colorOne = sessionManager_module.GetAppThemeSchemeColorOne();
        appThemeManager = new AppThemeManager(getContext(),colorOne);

        View view = inflater.inflate(R.layout.familyprotect_fragment, container, false);

        textView_HeaderText = (TextView) view.findViewById(R.id.textView_HeaderText);
        textView_spouseAge = (TextView) view.findViewById(R.id.textView_spouseAge);
        textView_incomeGrowthRate = (TextView) view.findViewById(R.id.textView_incomeGrowthRate);
        textView_MonthlyIncome = (TextView) view.findViewById(R.id.textView_MonthlyIncome);
        textView_IncomeforExp = (TextView) view.findViewById(R.id.textView_IncomeforExp);
        textView_ExistingInsurance = (TextView) view.findViewById(R.id.textView_ExistingInsurance);
        textView_LoanLiabilites = (TextView) view.findViewById(R.id.textView_LoanLiabilites);
        textView_DepedencyGoalReq = (TextView) view.findViewById(R.id.textView_DepedencyGoalReq);

        seekbar_spouseAge = (CrystalSeekbar) view.findViewById(R.id.seekbar_spouseAge);
        seekbar_incomeGrowthRate = (CrystalSeekbar) view.findViewById(R.id.seekbar_incomeGrowthRate);
        seekbar_MonthlyIncome = (CrystalSeekbar) view.findViewById(R.id.seekbar_MonthlyIncome);
        seekbar_IncomeforExp = (CrystalSeekbar) view.findViewById(R.id.seekbar_IncomeforExp);
        seekbar_ExistingInsurance = (CrystalSeekbar) view.findViewById(R.id.seekbar_ExistingInsurance);
        seekbar_LoanLiabilites = (CrystalSeekbar) view.findViewById(R.id.seekbar_LoanLiabilites);
        seekbar_DepedencyGoalReq = (CrystalSeekbar) view.findViewById(R.id.seekbar_DepedencyGoalReq);

        btn_calculate = (Button) view.findViewById(R.id.btn_calculate);

        linear_fp_value = (LinearLayout) view.findViewById(R.id.linear_fp_value);

        // Runs after every view lookup above, because it styles the header, all seven seekbars,
        // the button and the input layout.
        setApptheme();

        // Formats rupee amounts in Indian style with no decimal places. HALF_DOWN sends exact
        // halves down, so 11,255.5 shows as 11,255 while 11,255.51 shows as 11,256.
        numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);

        // Age runs from 1 to 100. Since pv is fed 85 minus this age, ages from 85 to 100 give zero
        // months.
        seekbar_spouseAge.setMinStartValue(1);
        seekbar_spouseAge.setMinValue(1);
        seekbar_spouseAge.setMaxValue(100);
        seekbar_spouseAge.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {

            @Override
            public void valueChanged(Number value) {
                // The library delivers a Long here. Dividing and multiplying by a step of 1 leaves
                // the value unchanged.
                progress_spouseAge = (Long) value;
                progress_spouseAge = Math.round(progress_spouseAge / stepSizeOne) * stepSizeOne;
                // The " Year" suffix is stripped again by the calculate handler, so both places
                // must change together.
                textView_spouseAge.setText((int) progress_spouseAge + " Year");
            }

        });

        // The 1 to 100 percent range keeps the monthly rate in pv above zero, so its divisor never
        // becomes zero.
        seekbar_incomeGrowthRate.setMinStartValue(1);
        seekbar_incomeGrowthRate.setMinValue(1);
        seekbar_incomeGrowthRate.setMaxValue(100);
        seekbar_incomeGrowthRate.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {

            @Override
            public void valueChanged(Number value) {
                progress_incomeGrowthRate = (Long) value;
                progress_incomeGrowthRate = Math.round(progress_incomeGrowthRate / stepSizeOne) * stepSizeOne;
                // The calculate handler removes only the last character of this label, so the
                // suffix must stay one character long.
                textView_incomeGrowthRate.setText((int) progress_incomeGrowthRate + " %");
            }
        });

        // Monthly income ranges from 1,000 to 500,000 rupees.
        seekbar_MonthlyIncome.setMinStartValue(1000);
        seekbar_MonthlyIncome.setMinValue(1000);
        seekbar_MonthlyIncome.setMaxValue(500000);
        seekbar_MonthlyIncome.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {

            @Override
            public void valueChanged(Number value) {
                progress_MonthlyIncome = (Long) value;
                // The long is divided by an int step, which truncates before Math.round sees it.
                // For example, 12,345 becomes 12 and then 12,000, so amounts always snap down to a
                // whole thousand.
                progress_MonthlyIncome = Math.round(progress_MonthlyIncome / stepSize1k) * stepSize1k;
                // The currency text written here is what the calculate handler later strips and
                // parses.
                textView_MonthlyIncome.setText(numberFormat.format(progress_MonthlyIncome));
            }

        });

        seekbar_IncomeforExp.setMinStartValue(1);
        seekbar_IncomeforExp.setMinValue(1);
        seekbar_IncomeforExp.setMaxValue(100);
        seekbar_IncomeforExp.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {

            @Override
            public void valueChanged(Number value) {
                // Percent of income that goes to household expenses. The click handler uses it to
                // scale monthly income into the monthly payment fed to pv.
                progress_IncomeforExp = (Long) value;
                progress_IncomeforExp = Math.round(progress_IncomeforExp / stepSizeOne) * stepSizeOne;
                textView_IncomeforExp.setText((int) progress_IncomeforExp + " %");
            }
        });

        // Existing insurance cover, in thousands from 1,000 to 500,000. The click handler
        // subtracts it only from result, not from req_insurence.
        seekbar_ExistingInsurance.setMinStartValue(1000);
        seekbar_ExistingInsurance.setMinValue(1000);
        seekbar_ExistingInsurance.setMaxValue(500000);
        seekbar_ExistingInsurance.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {

            @Override
            public void valueChanged(Number value) {
                progress_ExistingInsurance = (Long) value;
                progress_ExistingInsurance = Math.round(progress_ExistingInsurance / stepSize1k) * stepSize1k;
                textView_ExistingInsurance.setText(numberFormat.format(progress_ExistingInsurance));
            }
        });

        // Loan liabilities use the same 1,000 to 500,000 range and thousand-step snapping. The
        // click handler adds them to both result and req_insurence.
        seekbar_LoanLiabilites.setMinStartValue(1000);
        seekbar_LoanLiabilites.setMinValue(1000);
        seekbar_LoanLiabilites.setMaxValue(500000);
        seekbar_LoanLiabilites.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {

            @Override
            public void valueChanged(Number value) {
                progress_LoanLiabilites = (Long) value;
                progress_LoanLiabilites = Math.round(progress_LoanLiabilites / stepSize1k) * stepSize1k;
                textView_LoanLiabilites.setText(numberFormat.format(progress_LoanLiabilites));
            }
        });

        // The dependency goal is a lump sum added directly on top of the discounted expenses.
        seekbar_DepedencyGoalReq.setMinStartValue(1000);
        seekbar_DepedencyGoalReq.setMinValue(1000);
        seekbar_DepedencyGoalReq.setMaxValue(500000);
        seekbar_DepedencyGoalReq.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {

            @Override
            public void valueChanged(Number value) {
                progress_DepedencyGoalReq = (Long) value;
                progress_DepedencyGoalReq = Math.round(progress_DepedencyGoalReq / stepSize1k) * stepSize1k;
                textView_DepedencyGoalReq.setText(numberFormat.format(progress_DepedencyGoalReq));
            }
        });

        btn_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Parse the inputs and calculate the present value of future expenses
                String view_textView_spouseAge = textView_spouseAge.getText().toString().replace(" Year","");
                // "40 Year" becomes "40" after the replace above, which then parses to the age.
                spouse_age = Integer.parseInt(view_textView_spouseAge);

                String view_incomeGrowthRate = textView_incomeGrowthRate.getText().toString();
                // Dropping the last character turns "5 %" into "5 ". Double.parseDouble tolerates
                // the leftover trailing space because it trims whitespace.
                view_incomeGrowthRate = view_incomeGrowthRate.substring(0, view_incomeGrowthRate.length() - 1);
                income_growth = Double.parseDouble(view_incomeGrowthRate);
                Log.e("incomeGrowthRate Value", String.valueOf(income_growth));

                String view_MonthlyIncome = textView_MonthlyIncome.getText().toString();

                // The currency text may start with either "Rs." or the rupee sign. Both branches
                // strip the prefix and the Indian grouping commas, so "₹ 1,50,000" becomes
                // "150000" before parsing.
                if (view_MonthlyIncome.startsWith("Rs.")) {
                    view_MonthlyIncome = view_MonthlyIncome.substring(3).trim();
                    view_MonthlyIncome = view_MonthlyIncome.replace(",", "");
                } else if (view_MonthlyIncome.startsWith("₹")) {
                    view_MonthlyIncome = view_MonthlyIncome.substring(1).trim();
                    view_MonthlyIncome = view_MonthlyIncome.replace(",", "");
                }
                monthincome = Double.parseDouble(view_MonthlyIncome);
                Log.e("MonthlyIncome Value", String.valueOf(monthincome));

                String view_IncomeforExp = textView_IncomeforExp.getText().toString();
                view_IncomeforExp = view_IncomeforExp.substring(0, view_IncomeforExp.length() - 1);
                incomefor_expenses = Double.parseDouble(view_IncomeforExp);
                Log.e("IncomeforExp Rate", String.valueOf(incomefor_expenses));


                // Same prefix-and-comma stripping as monthly income, applied to the existing
                // insurance label.
                String view_ExistingInsurance = textView_ExistingInsurance.getText().toString();
                if (view_ExistingInsurance.startsWith("Rs.")) {
                    view_ExistingInsurance = view_ExistingInsurance.substring(3).trim();
                    view_ExistingInsurance = view_ExistingInsurance.replace(",", "");
                } else if (view_ExistingInsurance.startsWith("₹")) {
                    view_ExistingInsurance = view_ExistingInsurance.substring(1).trim();
                    view_ExistingInsurance = view_ExistingInsurance.replace(",", "");
                }
                existing_insurance = Double.parseDouble(view_ExistingInsurance);
                Log.e("ExistingInsurance Value", String.valueOf(existing_insurance));

                // Same stripping applied to the loan label before parsing it into lon.
                String loan_liabilites = textView_LoanLiabilites.getText().toString();
                if (loan_liabilites.startsWith("Rs.")) {
                    loan_liabilites = loan_liabilites.substring(3).trim();
                    loan_liabilites = loan_liabilites.replace(",", "");
                } else if (loan_liabilites.startsWith("₹")) {
                    loan_liabilites = loan_liabilites.substring(1).trim();
                    loan_liabilites = loan_liabilites.replace(",", "");
                }
                lon = Double.parseDouble(loan_liabilites);
                Log.e("LoanLiabilites Value", String.valueOf(lon));


                // Same stripping applied to the dependency goal label.
                String depedency_goal = textView_DepedencyGoalReq.getText().toString();
                if (depedency_goal.startsWith("Rs.")) {
                    depedency_goal = depedency_goal.substring(3).trim();
                    depedency_goal = depedency_goal.replace(",", "");
                } else if (depedency_goal.startsWith("₹")) {
                    depedency_goal = depedency_goal.substring(1).trim();
                    depedency_goal = depedency_goal.replace(",", "");
                }
                dependent_goal = Double.parseDouble(depedency_goal);
                Log.e("DepedencyGoalReq Value", String.valueOf(dependent_goal));

                // Months until the spouse reaches 85. For example, age 40 gives 45 * 12 = 540. Age
                // 85 or older gives 0 months and a present value of 0.
                agediff = Math.max(0, (85 - spouse_age) * 12);
                // Monthly expense is income times the expense percent. For example, 50,000 at 40
                // gives 20,000 per month.
                monthsave = (monthincome * incomefor_expenses) / 100;

                // The payment is passed negated because pv negates its formula, so the present
                // value comes out positive.
                pvs = pv(income_growth, agediff, -monthsave, 0);

                // result is req_insurence minus existing cover, i.e. the shortfall. For example,
                // pvs 900,000, loans 100,000, goal 200,000 and existing 300,000 give a required
                // 1,200,000 and a shortfall of 900,000.
                result = pvs - existing_insurance + lon + dependent_goal;
                req_insurence = pvs + dependent_goal + lon;

                // Must run after the fields above are assigned, since the dialog reads them rather
                // than taking arguments.
                createAlertDialog();
            }
        });
        return view;
    }

    /**
     * Present value of n equal monthly payments m at annual percent rate r, using monthly rate i =
     * r/100/12 and pv = -m(1 - (1+i)^-n)/i. For example, r 12, n 12, m -1000 gives i 0.01 and
     * about 11,255. When n is 0 the numerator is 0, so the result is 0.
     */
    public double pv(double r, int n, double m, double C){
        return  -(   m * (  (1-   1/Math.pow((1+r/100/12), n)   ) /  (r/100/12)   ));
    }

    private void createAlertDialog(){
        AlertDialog.Builder family_protect_dialog = new AlertDialog.Builder(getContext());
        // The dialog cannot be closed by back or outside taps, so the dismiss button wired at the
        // end is its only way out.
        family_protect_dialog.setCancelable(false);
        // Inflated with no parent because the dialog builder hosts this view through setView
        // below.
        View view = getLayoutInflater().inflate(R.layout.calc_family_protect_dialog, null);

        Button dismiss_dialog_btn = (Button) view.findViewById(R.id.btn_dismiss_dialog);

        TextView textView_bg_investment = (TextView) view.findViewById(R.id.textView_bg_investment);
        TextView textView_existingInsurance = (TextView) view.findViewById(R.id.textView_existingInsurance);
        TextView textView_bg_loan = (TextView) view.findViewById(R.id.textView_bg_loan);
        TextView textView_insuranceRequired = (TextView) view.findViewById(R.id.textView_insuranceRequired);
        TextView txt_monthly_expenses = (TextView) view.findViewById(R.id.txt_monthly_expenses);
        TextView txt_insurance = (TextView) view.findViewById(R.id.txt_insurance);

        RelativeLayout piechat_layout = (RelativeLayout) view.findViewById(R.id.piechat_layout);
        LinearLayout linear_fp_output = (LinearLayout) view.findViewById(R.id.linear_fp_output);

        // Applies the app's font override to the output section of the dialog layout.
        Constant_class.overrideFonts(getContext(), linear_fp_output);

        appThemeManager.setButtonColor(dismiss_dialog_btn);


        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#3a87df"));
        gd.setCornerRadius(5);
        gd.setStroke(6, Color.parseColor("#3a87df"));
        textView_bg_investment.setBackground(gd);

        GradientDrawable gd1 = new GradientDrawable();
        gd1.setColor(Color.parseColor("#c56c25"));
        gd1.setCornerRadius(5);
        gd1.setStroke(6, Color.parseColor("#c56c25"));
        textView_bg_loan.setBackground(gd1);

        // The first two texts show the discounted expenses and the shortfall. The last two show
        // the same two amounts the pie chart compares.
        txt_monthly_expenses.setText(numberFormat.format(pvs));
        txt_insurance.setText(numberFormat.format(result));
        textView_existingInsurance.setText(numberFormat.format(existing_insurance));
        textView_insuranceRequired.setText(numberFormat.format(req_insurence));

        // These arrays must be set before addData, which builds the chart entries and labels from
        // them by index.
        yData = new double[]{existing_insurance, req_insurence};
        xData = new String[]{"Existing Insurance", "Insurance required"};

        // A fresh chart is created and added to each newly inflated dialog, so nothing carries
        // over between calculations.
        chart = new PieChart(getActivity());
        piechat_layout.addView(chart);
        piechat_layout.setBackgroundColor(Color.parseColor("#f5f5f5"));
        addData();

        chart.spin(2000, 0, 360, Easing.EasingOption.EaseInOutCirc);
        // Each slice is shown as its share of existing plus required insurance rather than as a
        // rupee amount.
        chart.setUsePercentValues(true);
        chart.setDescription("");
        chart.setCenterTextSize(16f);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColorTransparent(true);
        chart.setHoleRadius(85f);
        chart.setTransparentCircleRadius(0f);
        chart.setRotationAngle(0);
        chart.setCenterText("Family Protect");
        chart.setRotationEnabled(true);
        chart.setDrawSliceText(false);
        chart.getLegend().setEnabled(false);
        family_protect_dialog.setView(view);
        final AlertDialog alerdialog = family_protect_dialog.create();
        alerdialog.show();

        // The listener captures the shown dialog, which is why it is attached after create and
        // show.
        dismiss_dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alerdialog.dismiss();
            }
        });

    }

    PieChart chart;

    private String[] xData;
    private double yData[];

    /**
     * Builds the chart data from yData and xData and hands it to chart. It must be called after
     * createAlertDialog has assigned all three.
     */
    private void addData(){
        ArrayList<Entry> yEntrys = new ArrayList<>();

        for (int i=0;i < yData.length; i++){
            // Each value is narrowed to float and given its array position as the index that pairs
            // it with its label.
            yEntrys.add(new Entry((float)yData[i],i));
        }
        ArrayList<String> xEntrys = new ArrayList<>();

        for (int j = 0; j<xData.length; j++){
            xEntrys.add(xData[j]);
        }

        PieDataSet pieDataSet = new PieDataSet(yEntrys,"");
        pieDataSet.setSliceSpace(3);
        pieDataSet.setSelectionShift(10);

        pieDataSet.setValueTextColor(Color.parseColor("#002d60"));
        // These are colour resource ids, which the library resolves through the activity. Colours
        // are applied to slices in order.
        pieDataSet.setColors(new int[]{R.color.pie_one,R.color.pie_two,R.color.pie_three},getActivity());
        pieDataSet.setDrawValues(false);

        // Labels and entries are matched by position, so xData and yData must stay the same length
        // and order.
        PieData pieData = new PieData(xEntrys, pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(13f);
        pieData.setValueTextColor(Color.BLACK);

        chart.setData(pieData);
        // Clears any highlighted slice, then redraws with the new data.
        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * Applies the session theme colour to the header, every seekbar and the calculate button, then
     * overrides fonts in the input layout. It needs the views bound in onCreateView first.
     */
    private void setApptheme(){
        appThemeManager.setTextViewColor(textView_HeaderText);
        appThemeManager.setSeekbarSelectedColor(seekbar_spouseAge);
        appThemeManager.setSeekbarSelectedColor(seekbar_incomeGrowthRate);
        appThemeManager.setSeekbarSelectedColor(seekbar_MonthlyIncome);
        appThemeManager.setSeekbarSelectedColor(seekbar_IncomeforExp);
        appThemeManager.setSeekbarSelectedColor(seekbar_ExistingInsurance);
        appThemeManager.setSeekbarSelectedColor(seekbar_LoanLiabilites);
        appThemeManager.setSeekbarSelectedColor(seekbar_DepedencyGoalReq);
        appThemeManager.setButtonColor(btn_calculate);
        Constant_class.overrideFonts(getContext(),linear_fp_value);
    }

}
