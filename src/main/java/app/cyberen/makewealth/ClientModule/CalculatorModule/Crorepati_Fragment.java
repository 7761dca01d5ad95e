/*
 * Runs a savings calculator screen whose goal is one crore, 10,000,000. Four seek bars write
 * formatted labels for years, current savings, monthly savings and annual return rate. The
 * calculate button parses those labels back into numbers rather than reading the progress fields,
 * so label formats and the parsing in onClick must change together. The click handler stores its
 * inputs and results in fields that createResultDialog then reads. The results are the corpus the
 * plan reaches and the monthly saving needed to reach one crore.
 */
package app.cyberen.makewealth.ClientModule.CalculatorModule;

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
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class Crorepati_Fragment extends Fragment {

    CrystalSeekbar seekbar_years,seekbar_amount_Currsavings,seekbar_amount_Monsavings,seekbar_return_rate;
    TextView textView_CurrsavingAmount,textView_MonsavingAmount,textView_ReturnRate,textView_HeaderText,textView_NoOfYears;
    NumberFormat numberFormat;
    /**
     * Latest seek bar values after snapping; they feed only the labels, because the calculation
     * re-reads the label text.
     */
    long progress_no_of_years,progress_currentSavingsAmount,progress_MonthlySavingsAmount,progress_return_rate;
    /**
     * stepSize snaps both amount bars to whole thousands, while stepSize_inflation of 1 leaves the
     * rate value unchanged.
     */
    int stepSize = 1000,stepSize_inflation = 1;
    Button btn_calculate;
    /**
     * Shared between the click handler and createResultDialog: the handler must assign Rate, PV,
     * fv, pmts and monthlySavings before the dialog formats them.
     */
    double Rate,PV,nPer,fv,pmts,nPerPrint;
    AppThemeManager appThemeManager;
    SessionManager_Module sessionManager_module;
    LinearLayout linear_cr_parent;
    double monthlySavings;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        sessionManager_module = new SessionManager_Module(getContext());
        // The theme manager is built from the stored scheme colour and must exist before
        // setAppTheme runs below.
        appThemeManager = new AppThemeManager(getContext(),sessionManager_module.GetAppThemeSchemeColorOne());
        View view = inflater.inflate(R.layout.crorepati_fragment,container,false);
        seekbar_years = (CrystalSeekbar) view.findViewById(R.id.seekbar_years);
        seekbar_amount_Currsavings = (CrystalSeekbar) view.findViewById(R.id.seekbar_amount_Currsavings);
        seekbar_amount_Monsavings = (CrystalSeekbar) view.findViewById(R.id.seekbar_amount_Monsavings);
        seekbar_return_rate = (CrystalSeekbar) view.findViewById(R.id.seekbar_return_rate);
        textView_HeaderText = (TextView) view.findViewById(R.id.textView_HeaderText);
        textView_NoOfYears = (TextView) view.findViewById(R.id.textView_NoOfYears);
        textView_CurrsavingAmount = (TextView) view.findViewById(R.id.textView_CurrsavingAmount);
        textView_MonsavingAmount = (TextView) view.findViewById(R.id.textView_MonsavingAmount);
        textView_ReturnRate = (TextView) view.findViewById(R.id.textView_ReturnRate);
        btn_calculate = (Button) view.findViewById(R.id.btn_calculate);
        linear_cr_parent = (LinearLayout) view.findViewById(R.id.linear_cr_parent);

        // Called only after every view is found, since it colours and restyles them.
        setAppTheme();

        // Whole-rupee currency format for the India locale; HALF_DOWN rounds 1234.5 to 1234 but
        // 1234.6 to 1235.
        numberFormat = NumberFormat.getCurrencyInstance(new Locale("en","in"));
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);

        // Both amount bars span 1,000 to 500,000 and the return bar spans 1 to 100 percent; the
        // years bar gets no range here.
        seekbar_amount_Currsavings.setMinStartValue(1000);
        seekbar_amount_Currsavings.setMinValue(1000);
        seekbar_amount_Currsavings.setMaxValue(500000);

        seekbar_amount_Monsavings.setMinStartValue(1000);
        seekbar_amount_Monsavings.setMinValue(1000);
        seekbar_amount_Monsavings.setMaxValue(500000);

        seekbar_return_rate.setMinStartValue(1);
        seekbar_return_rate.setMinValue(1);
        seekbar_return_rate.setMaxValue(100);

        seekbar_years.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_no_of_years = (long) value;
                // Maps the bar value to six fixed horizons, e.g. 45 falls in the 41 to 60 band and
                // shows "10 Year"; the text must stay "<number> Year" because onClick strips "
                // Year" to parse it.
                if(progress_no_of_years <= 20) {
                    textView_NoOfYears.setText(String.valueOf("1 Year"));
                }
                else if(progress_no_of_years <= 40) {
                    textView_NoOfYears.setText(String.valueOf("5 Year"));
                }
                else if(progress_no_of_years <= 60) {
                    textView_NoOfYears.setText(String.valueOf("10 Year"));
                }
                else if(progress_no_of_years <= 80) {
                    textView_NoOfYears.setText(String.valueOf("15 Year"));
                }
                else if(progress_no_of_years <= 100) {
                    textView_NoOfYears.setText(String.valueOf("20 Year"));
                }
                else {
                    textView_NoOfYears.setText(String.valueOf("25 Year"));
                }
            }
        });

        seekbar_amount_Currsavings.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_currentSavingsAmount = (long)value;
                // Integer division runs before rounding, so the value is floored to a thousand:
                // 12,999 / 1000 gives 12, which becomes 12,000.
                progress_currentSavingsAmount = (Math.round(progress_currentSavingsAmount/stepSize))*stepSize;
                textView_CurrsavingAmount.setText(numberFormat.format(progress_currentSavingsAmount));
            }
        });

        seekbar_amount_Monsavings.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_MonthlySavingsAmount = (long)value;
                progress_MonthlySavingsAmount = (Math.round(progress_MonthlySavingsAmount/stepSize))*stepSize;
                textView_MonsavingAmount.setText(numberFormat.format(progress_MonthlySavingsAmount));
            }
        });

        seekbar_return_rate.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_return_rate = (long) value;
                progress_return_rate = (Math.round(progress_return_rate/stepSize_inflation))*stepSize_inflation;
                // The trailing "%" is the only suffix; onClick drops the last character to recover
                // the number.
                textView_ReturnRate.setText(String.valueOf((int)progress_return_rate + "%"));
            }
        });

        btn_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String rate = textView_ReturnRate.getText().toString();
                // Removes the "%" appended by the return rate listener, so "12%" parses as 12.
                rate = rate.substring(0,rate.length()-1);
                Rate = Double.parseDouble(rate);
                Log.e("Return Rate",String.valueOf(Rate));

                String pvString = textView_CurrsavingAmount.getText().toString();
                // The currency symbol depends on how the platform formats the India locale, so
                // either "Rs." or "₹" is stripped along with grouping commas; text with any other
                // prefix reaches parseDouble unchanged and throws NumberFormatException.
                if(pvString.startsWith("Rs.")) {
                    pvString = pvString.substring(3).trim().replace(",", "");
                }
                else if(pvString.startsWith("₹")){
                    pvString = pvString.substring(1).trim().replace(",", "");
                }
                PV = Double.parseDouble(pvString);
                Log.e("Savings Value",String.valueOf(PV));

                // Same stripping as for current savings; both labels come from the same
                // numberFormat.
                String savingsString = textView_MonsavingAmount.getText().toString();
                if(savingsString.startsWith("Rs.")) {
                    savingsString = savingsString.substring(3).trim().replace(",", "");
                }
                else if(savingsString.startsWith("₹")){
                    savingsString = savingsString.substring(1).trim().replace(",", "");
                }
                monthlySavings = Double.parseDouble(savingsString);
                Log.e("Savings Value",String.valueOf(monthlySavings));

                String no_of_years_string = textView_NoOfYears.getText().toString().replace(" Year","");

                // Converts years to monthly periods, e.g. "5 Year" gives 5, then 60 months.
                nPer = Double.parseDouble(no_of_years_string);
                nPer = nPer * 12;
                nPerPrint = Double.parseDouble(no_of_years_string);

                // Savings are passed as negative cash flows so the returned future value is
                // positive; with 12%, 1 year, 1,000 monthly and 1,000 current savings it is about
                // 13,809.
                fv = fvmaturity(Rate,nPer,-monthlySavings,-PV);
                // monthly saving needed to reach one crore
                pmts = pmt(Rate,nPer,PV,-10000000);

                createResultDialog();
            }
        });

        return view;
    }

    private void createResultDialog(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        // Not cancelable, so only the dismiss button wired below closes the dialog.
        dialogBuilder.setCancelable(false);
        View inflate = getLayoutInflater().inflate(R.layout.calc_output_crorepati, null);

        LinearLayout linearLayout = (LinearLayout)inflate.findViewById(R.id.linear_cr_output);

        TextView txt_years,txt_current_savings,txt_monthly_savings_plan,txt_rate,txt_expected_amount,txt_monthly_saving;
        Button btn_dismiss_dialog;

        //--------------------------------Initialize------------------
        txt_years = (TextView)inflate.findViewById(R.id.txt_years);
        txt_current_savings = (TextView)inflate.findViewById(R.id.txt_current_savings);
        txt_monthly_savings_plan = (TextView)inflate.findViewById(R.id.txt_monthly_savings_plan);
        txt_rate = (TextView)inflate.findViewById(R.id.txt_rate);
        txt_expected_amount = (TextView)inflate.findViewById(R.id.txt_expected_amount);
        txt_monthly_saving = (TextView)inflate.findViewById(R.id.txt_monthly_saving);
        btn_dismiss_dialog = (Button)inflate.findViewById(R.id.btn_dismiss_dialog);

        appThemeManager.setButtonColor(btn_dismiss_dialog);

        Constant_class.overrideFonts(getContext(), linearLayout);
        //-----------------------------------------------------------

        txt_years.setText(textView_NoOfYears.getText().toString());
        // Reformatted with the same whole-rupee rounding as the labels, so fractional results show
        // as whole rupees.
        txt_current_savings.setText(numberFormat.format(PV));
        txt_monthly_savings_plan.setText(numberFormat.format(monthlySavings));
        txt_rate.setText(textView_ReturnRate.getText().toString());
        txt_expected_amount.setText(numberFormat.format(fv));
        txt_monthly_saving.setText(numberFormat.format(pmts));

        dialogBuilder.setView(inflate);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        //------------------------------------------------------------
        btn_dismiss_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures the final alertDialog created above, which is why the listener is
                // attached after create().
                alertDialog.dismiss();
            }
        });
    }

    // future value with monthly compounding; rate is an annual percentage
    public double fvmaturity(double rate, double nPeriods, double pmts, double pv)
    {
        // Returns 0 when the rate or the period count is not positive, which also keeps the
        // division by rate below from hitting zero.
        if(rate > 0.0 && nPeriods > 0.0)
        {
            // Annual percent to a monthly fraction: 12 becomes 0.01.
            rate = rate / 100 / 12;

            double growthFactor = 1.0D + rate;
            // Ordinary annuity plus compounded lump sum, negated. With r = 0.01 and n = 12, the
            // factor 1.01^12 is about 1.126825. With pmts = -1,000 and pv = -1,000 the annuity
            // term is -12,682.5 and the lump-sum term is -1,126.8, giving about 13,809.3.
            return -(pmts * (Math.pow(growthFactor, nPeriods) - 1.0) / rate + pv * Math.pow(growthFactor, nPeriods));
        }
        else
        {
            return 0.0D;
        }
    }

    // periodic payment with monthly compounding; rate is an annual percentage
    public double pmt(double rate, double nPeriods, double pv, double fv)
    {
        // There is no zero-rate guard here; from the screen the rate is at least 1 because of the
        // seek bar minimum.
        rate = rate / 100 / 12;

        double growthFactor = 1.0D + rate;

        // Solves the same annuity for the payment. For one crore with r = 0.01, n = 12 and pv =
        // 1,000, the target term is 10,000,000 minus 1,126.8, about 9,998,873. Multiplying by 0.01
        // / 0.126825 gives about 788,400 per month.
        return (rate / (Math.pow(growthFactor, nPeriods) - 1.0)) * -(pv * Math.pow(growthFactor, nPeriods) + fv);
    }

    private void setAppTheme()
    {
        appThemeManager.setTextViewColor(textView_HeaderText);
        appThemeManager.setSeekbarSelectedColor(seekbar_years);
        appThemeManager.setSeekbarSelectedColor(seekbar_amount_Currsavings);
        appThemeManager.setSeekbarSelectedColor(seekbar_amount_Monsavings);
        appThemeManager.setSeekbarSelectedColor(seekbar_return_rate);
        appThemeManager.setButtonColor(btn_calculate);
        // Applies the app font to every view under the root layout.
        Constant_class.overrideFonts(getContext(), linear_cr_parent);
    }
}
