/*
 * A future-value calculator screen in which three seekbars set a lump sum, a period and an annual
 * rate, and each change writes a formatted label. The calculate button reads those labels back
 * rather than the progress fields, parses them into doubles and hands them to
 * calculateFutureValue. That method compounds the amount through fvmaturity and shows the inputs
 * and the result in a modal dialog. The label texts are the state shared between the listeners and
 * the click handler, so their formats must stay parseable.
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

public class FutureValue_Fragment extends Fragment {

    CrystalSeekbar seekbar_amount, seekbar_number_of_years, seekbar_rate;

    TextView textView_fv, textView_Amount, textView_number_of_years, textView_rate;
    Button btn_calculate;
    LinearLayout linear_fv_parent;
    NumberFormat numberFormat;
    /**
     * Last values seen by the seekbar listeners; the click handler never reads them and works from
     * the label texts instead.
     */
    long progress_amount, progress_no_of_years, progress_rate;
    int  stepSize = 1000, stepSize_rate = 1;
    double amount_value, years_value, rate_value;
    double fv;
    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());
        View view = inflater.inflate(R.layout.future_value_fragment, container, false);

        seekbar_amount = view.findViewById(R.id.seekbar_amount);
        seekbar_number_of_years = view.findViewById(R.id.seekbar_number_of_years);
        seekbar_rate = view.findViewById(R.id.seekbar_rate);

        textView_fv = view.findViewById(R.id.textView_fv);
        textView_Amount = view.findViewById(R.id.textView_Amount);
        textView_number_of_years = view.findViewById(R.id.textView_number_of_years);
        textView_rate = view.findViewById(R.id.textView_rate);

        btn_calculate = view.findViewById(R.id.btn_calculate);
        linear_fv_parent = view.findViewById(R.id.linear_fv_parent);

        setAppTheme();
        numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        // With zero fraction digits, HALF_DOWN sends an exact half down, so 16105.5 is shown as
        // 16,105.
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);


        // The amount slider runs from 1000 to 500000 and starts at 1000.
        seekbar_amount.setMinStartValue(1000);
        seekbar_amount.setMinValue(1000);
        seekbar_amount.setMaxValue(500000);

        seekbar_rate.setMinStartValue(1);
        seekbar_rate.setMinValue(1);
        seekbar_rate.setMaxValue(100);

        seekbar_amount.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_amount = (long) value;

                // Both operands are long, so the division truncates before Math.round sees it, and
                // the amount snaps down to the step: 12750 / 1000 = 12, giving 12000.
                progress_amount = Math.round(progress_amount / stepSize) * stepSize;
                textView_Amount.setText(numberFormat.format(progress_amount));
            }
        });
        seekbar_number_of_years.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                // The value is a slider position, not a year count; position 45 falls in the third
                // bucket and shows "10 Year".
                progress_no_of_years = (long) value;

                // Map the seekbar position onto fixed year buckets
                if (progress_no_of_years <= 20){
                    textView_number_of_years.setText("1 Year");
                }
                else if (progress_no_of_years <= 40){
                    textView_number_of_years.setText("5 Year");
                }
                else if (progress_no_of_years <= 60){
                    textView_number_of_years.setText("10 Year");
                }
                else if (progress_no_of_years <= 80){
                    textView_number_of_years.setText("15 Year");
                }
                else if (progress_no_of_years <= 100){
                    textView_number_of_years.setText("20 Year");
                }
                else {
                    textView_number_of_years.setText("25 Year");
                }
            }
        });
        seekbar_rate.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_rate = (long) value;
                // With stepSize_rate at 1, this leaves the value unchanged.
                progress_rate = Math.round(progress_rate / stepSize_rate) * stepSize_rate;

                // The trailing "%" is removed again by the click handler, which drops the last
                // character.
                textView_rate.setText((int) progress_rate + "%");
            }
        });

        btn_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Strip the currency prefix and grouping separators before parsing
                String temp_amount = textView_Amount.getText().toString();
                if (temp_amount.startsWith("Rs.")){
                    // Either prefix can appear depending on the locale data, so both are handled;
                    // for example "Rs.12,000" becomes "12000".
                    temp_amount = temp_amount.substring(3).trim().replace(",", "");
                }
                else if (temp_amount.startsWith("\u20B9")){
                    temp_amount = temp_amount.substring(1).trim().replace(",", "");
                }

                amount_value = Double.parseDouble(temp_amount);

                // Only the number stays, so "15 Year" parses to 15.0.
                String temp_years = textView_number_of_years.getText().toString().replace(" Year", "");
                years_value = Double.parseDouble(temp_years);

                String temp_rate = textView_rate.getText().toString();
                rate_value = Double.parseDouble(temp_rate.substring(0,temp_rate.length() - 1));
                Log.e("Inflation Value", String.valueOf(rate_value));
                calculateFutureValue();
            }
        });
        return view;
    }

    private void calculateFutureValue() {

        // With pmt 0 and pv passed as the negated amount, the formula reduces to amount × (1 +
        // rate)^years. For example, 10000 at 10% for 5 years gives 10000 × 1.61051 = 16105.1,
        // which is shown as ₹16,105.
        fv = fvmaturity(rate_value, years_value, 0, -amount_value) ;

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        // Back presses and outside taps do not close the dialog, so the dismiss button below is
        // the only way out.
        alertDialog.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.calc_fv_dialog, null);

        TextView txt_dialog_years = dialogView.findViewById(R.id.txt_years);
        TextView txt_dialog_amount = dialogView.findViewById(R.id.txt_amount);
        TextView txt_dialog_Rate = dialogView.findViewById(R.id.txt_rate);
        TextView txt_dialog_fv = dialogView.findViewById(R.id.txt_fv);
        Button btnDismissDialog = dialogView.findViewById(R.id.btn_dismiss_dialog);
        LinearLayout linearLayout = dialogView.findViewById(R.id.linear_fv_output);

        Constant_class.overrideFonts(getContext(), linearLayout);

        // Years and rate are copied as label text, while the amount is reformatted from the parsed
        // value.
        txt_dialog_years.setText(textView_number_of_years.getText().toString());
        txt_dialog_amount.setText(numberFormat.format(amount_value));
        txt_dialog_Rate.setText(textView_rate.getText().toString());
        txt_dialog_fv.setText(numberFormat.format(fv));

        appThemeManager.setButtonColor(btnDismissDialog);
        alertDialog.setView(dialogView);
        final AlertDialog dialog = alertDialog.create();
        dialog.show();

        // The listener is attached after show(), which works because the button belongs to the
        // same inflated view the dialog displays.
        btnDismissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Must run after the view lookups in onCreateView, since it colours the seekbars and button
     * fields and restyles the fonts under the parent layout.
     */
    private void setAppTheme() {
        appThemeManager.setSeekbarSelectedColor(seekbar_amount);
        appThemeManager.setSeekbarSelectedColor(seekbar_number_of_years);
        appThemeManager.setSeekbarSelectedColor(seekbar_rate);

        appThemeManager.setButtonColor(btn_calculate);
        appThemeManager.setTextViewColor(textView_fv);
        Constant_class.overrideFonts(getContext(), linear_fv_parent);
    }

    // Future value for a percentage rate over nper periods; returns 0 unless rate and nper are positive
    public double fvmaturity(double rate, double nper, double pmt, double pv) {
        double pvif;
        double fvmaturity = 0;
        if (rate > 0 && nper > 0) {
            // Converts the percentage to a fraction, so 10 becomes 0.10.
            rate /= 100;
            pvif = Math.pow(1 + rate, nper);
            // This is the sign convention used by spreadsheet FV: the periodic-payment part pmt ×
            // (pvif − 1) / rate is added to the compounded present value, and the sum is negated,
            // so a negative pv yields a positive result.
            fvmaturity = -(pmt * (pvif - 1) / rate + pv * pvif);
        }
        return fvmaturity;
    }

}
