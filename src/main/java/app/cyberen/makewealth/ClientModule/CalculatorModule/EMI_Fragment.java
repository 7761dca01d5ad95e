/*
 * Works out a monthly loan instalment (EMI) from three seekbars for amount, tenure and annual
 * rate, and shows it in a dialog. Each seekbar listener writes a formatted label, and the
 * calculate button parses those labels back into numbers. So the labels are the only state passed
 * from the seekbars to the calculation. `calculateEMI` feeds the parsed values to `pmt` and shows
 * the inputs and the result in a non-cancelable dialog. The theme manager colours and re-fonts
 * both the main layout and the dialog.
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

public class EMI_Fragment extends Fragment {

    CrystalSeekbar seekbar_number_of_years,seekbar_amount,seekbar_rate;
    /**
     * Last raw or snapped seekbar values, written only by the change listeners.
     */
    long progress_no_of_years,progress_amount,progress_rate;
    int stepSize=1000;
    int stepSize_rate=1;
    TextView textView_emi,textView_Amount,textView_number_of_years,textView_rate;

    SessionManager_Module sessionManager_module;

    Button btn_calculate;

    LinearLayout linear_emi_parent;

    AppThemeManager appThemeManager;

    /**
     * Parsed inputs from the labels and the last computed instalment, set on each button press
     * before `calculateEMI` runs.
     */
    double amount_value,years_value,rate_value,monthly_emi_value=0;

    NumberFormat numberFormat;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        sessionManager_module=new SessionManager_Module(getContext());
        // The theme manager is built from the stored colour scheme before inflation, because
        // `setAppTheme` and the dialog both use it.
        appThemeManager=new AppThemeManager(getContext(),sessionManager_module.GetAppThemeSchemeColorOne());
        View view_ =inflater.inflate(R.layout.emi_fragment,container,false);

        seekbar_amount=view_.findViewById(R.id.seekbar_amount);
        seekbar_number_of_years=view_.findViewById(R.id.seekbar_number_of_years);
        seekbar_rate=view_.findViewById(R.id.seekbar_rate);

        textView_emi=view_.findViewById(R.id.textView_emi);
        textView_Amount=view_.findViewById(R.id.textView_Amount);
        textView_number_of_years=view_.findViewById(R.id.textView_number_of_years);
        textView_rate=view_.findViewById(R.id.textView_rate);

        btn_calculate=view_.findViewById(R.id.btn_calculate);

        linear_emi_parent=view_.findViewById(R.id.linear_emi_parent);

        // Runs after every view lookup above, since it styles those views.
        setAppTheme();

        // Indian-English currency format with no decimals, so 8884.88 is shown as a whole-rupee
        // amount with grouping commas.
        numberFormat=NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);

        // Amount runs from 1,000 to 500,000 and rate from 1 to 100; the years seekbar keeps
        // whatever range its layout or defaults give.
        seekbar_amount.setMinStartValue((float) 1000);
        seekbar_amount.setMinValue((float) 1000);
        seekbar_amount.setMaxValue((float) 500000);

        seekbar_rate.setMinStartValue((float) 1);
        seekbar_rate.setMinValue((float) 1);
        seekbar_rate.setMaxValue((float) 100);

        seekbar_amount.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_amount=(Long)value;
                // Integer division drops the remainder, so the amount snaps down to a multiple of
                // 1000, e.g. 12345 / 1000 = 12, then 12 × 1000 = 12000.
                progress_amount=Math.round(progress_amount/stepSize)*stepSize;
                textView_Amount.setText(numberFormat.format(progress_amount));
            }
        });

        seekbar_number_of_years.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_no_of_years=(Long)value;
                // The raw position is bucketed into fixed tenures in bands of 20, e.g. 35 falls in
                // the ≤40 band and shows "5 Year"; anything above 100 shows "25 Year".
                if(progress_no_of_years<=20){
                    textView_number_of_years.setText("1 Year");
                }
                else if (progress_no_of_years<=40){
                    textView_number_of_years.setText("5 Year");
                }
                else if (progress_no_of_years<=60){
                    textView_number_of_years.setText("10 Year");
                }
                else if (progress_no_of_years<=80){
                    textView_number_of_years.setText("15 Year");
                }
                else if (progress_no_of_years<=100){
                    textView_number_of_years.setText("20 Year");
                }
                else{
                    textView_number_of_years.setText("25 Year");
                }

            }
        });

        seekbar_rate.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_rate=(Long)value;
                // With a step of 1 this leaves the rate unchanged; the label is the integer
                // percent, e.g. "12%".
                progress_rate=Math.round(progress_rate/stepSize_rate)*stepSize_rate;
                textView_rate.setText((int) progress_rate+"%");
            }
        });

        btn_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String amount_string=textView_Amount.getText().toString();
                // The currency format's symbol can appear as "Rs." or "₹" depending on the
                // platform. Both are stripped, then the grouping commas are removed, e.g.
                // "₹12,000" becomes "12000" and parses as 12000.0.
                if(amount_string.startsWith("Rs.")){
                    amount_string = amount_string.substring(3);
                    amount_string=amount_string.trim();
                    amount_string=amount_string.replace(",","");
                }
                else if(amount_string.startsWith("₹")){
                    amount_string = amount_string.substring(1);
                    amount_string=amount_string.trim();
                    amount_string=amount_string.replace(",","");
                }
                amount_value=Double.parseDouble(amount_string);

                String investment_period_string=textView_number_of_years.getText().toString();
                // Turns a tenure label such as "5 Year" back into 5.0.
                investment_period_string=investment_period_string.replace(" Year","");
                years_value=Double.parseDouble(investment_period_string);

                String rate_string=textView_rate.getText().toString();
                // Drops the trailing percent sign, e.g. "12%" becomes "12".
                rate_string=rate_string.substring(0,rate_string.length()-1);           //remove % from textview rate
                rate_value=Double.parseDouble(rate_string);
                Log.e("Inflation Value",String.valueOf(rate_value));
                calculateEMI();
            }
        });
        return view_;
    }

    private void calculateEMI() {

        // Months = years × 12, and the principal is passed negated so that `pmt` returns a
        // positive instalment.
        monthly_emi_value=pmt(rate_value,years_value*12,-amount_value,0);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The dialog cannot be cancelled by back or an outside tap; only the dismiss button wired
        // below closes it.
        builder.setCancelable(false);
        View dialog_layout_ = getLayoutInflater().inflate(R.layout.calc_output_emi,null);

//        Do all the initializations inside dialog
        TextView txt_years,txt_amount,txt_monthly_emi,txt_rate;
        txt_years=dialog_layout_.findViewById(R.id.txt_years);
        txt_amount=dialog_layout_.findViewById(R.id.txt_amount);
        txt_monthly_emi=dialog_layout_.findViewById(R.id.txt_monthly_emi);
        txt_rate=dialog_layout_.findViewById(R.id.txt_rate);

        LinearLayout linear_output_emi=dialog_layout_.findViewById(R.id.linear_output_emi);

        Button btn_dismiss=dialog_layout_.findViewById(R.id.btn_dismiss_dialog);

//        set dialog colors
        appThemeManager.setButtonColor(btn_dismiss);

//        fonts for dialog
        Constant_class.overrideFonts(getContext(),linear_output_emi);

        // The dialog copies the tenure and rate labels verbatim, and formats the amount and
        // instalment with the same currency format as the main screen.
        txt_years.setText(textView_number_of_years.getText().toString());
        txt_monthly_emi.setText(numberFormat.format(monthly_emi_value));
        txt_rate.setText(textView_rate.getText().toString());
        txt_amount.setText(numberFormat.format(amount_value));
        builder.setView(dialog_layout_);
        final AlertDialog alert = builder.create();
        alert.show();
        // The listener is attached after `show`, and captures the final `alert` so it can dismiss
        // the dialog that was shown.
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
    }

    private void setAppTheme() {
        appThemeManager.setSeekbarSelectedColor(seekbar_amount);
        appThemeManager.setSeekbarSelectedColor(seekbar_number_of_years);
        appThemeManager.setSeekbarSelectedColor(seekbar_rate);
        appThemeManager.setButtonColor(btn_calculate);
        appThemeManager.setTextViewColor(textView_emi);

        //change font of layout
        Constant_class.overrideFonts(getContext(),linear_emi_parent);
    }

    /**
     * Standard annuity payment. The annual percent becomes a monthly fraction r, and the payment
     * is r / ((1+r)^n − 1) × −(pv·(1+r)^n + fv). With pv = −A and fv = 0 this reduces to
     * A·r·(1+r)^n / ((1+r)^n − 1). For example, A = 100000, a 12% rate and 1 year give r = 0.01
     * and n = 12, with (1.01)^12 ≈ 1.126825, so the payment ≈ 1126.825 / 0.126825 ≈ 8884.88.
     */
    public  double pmt(double rate, double nper, double pv, double fv){
        // Percent per year to a fraction per month, e.g. 12 / 100 / 12 = 0.01. The rate seekbar's
        // minimum of 1 keeps r above zero, so the denominator below stays positive.
        rate=rate/100/12;
        return (rate/(Math.pow((1+rate),nper)-1)) * -(pv* Math.pow((1+rate),nper)+fv);
    }
}
