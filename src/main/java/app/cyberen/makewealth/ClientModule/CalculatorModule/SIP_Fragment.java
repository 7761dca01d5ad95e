/*
 * Runs a monthly SIP calculator screen: three seekbars set the monthly amount, the yearly rate and
 * the number of years, and their listeners write rounded values into text views. The calculate
 * button reads those text views back rather than the value fields, strips currency and suffix
 * text, and passes the yearly rate and the month count to fvmaturity. The investment, earning and
 * future value results are kept in fields that showCalculatedAlertDialog formats and that addData
 * turns into a two-slice pie chart. showCalculatedAlertDialog must create the chart before addData
 * runs, because addData writes into the chart field.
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
import com.github.mikephil.charting.utils.PercentFormatter;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class SIP_Fragment extends Fragment {

    CrystalSeekbar seekbar_amount, seekbar_number_of_years, seekbar_rate;
    TextView textView_Amount, textView_number_of_years, textView_rate, textView_sip;
    /**
     * The amount slider snaps to multiples of this step; see the amount listener.
     */
    int stepSize=1000;
    /**
     * Snap step for the rate and year sliders; with a value of 1 the rounding leaves whole numbers
     * unchanged.
     */
    int rate_stepper=1;
    /**
     * value_years holds the value of the years slider, whole numbers stored as double.
     */
    double value_amount,value_years,value_rate;
    Button btn_calculate;
    NumberFormat numberFormat;

    /**
     * Slice labels and values for the pie, read by addData; index 0 is investment and index 1 is
     * earnings.
     */
    private String[] xData;
    private double[] yData;
    PieChart chart;
    AppThemeManager appThemeManager;

    SessionManager_Module sessionManager_module;

    /**
     * Parsed inputs of the last calculation; sip_month is years times 12, so 10 years gives 120.
     */
    double sip_amount, sip_rate, sip_month;
    /**
     * Results of the last calculation, read when the dialog is built.
     */
    double future_value, investment, earning;

    LinearLayout linear_parent_sip;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        sessionManager_module=new SessionManager_Module(getContext());

        // Theme colors come from the color scheme saved in the session, so the session module has
        // to exist first.
        appThemeManager=new AppThemeManager(getContext(),sessionManager_module.GetAppThemeSchemeColorOne());

        View view=inflater.inflate(R.layout.sip_fragment,container,false);

        seekbar_amount=(CrystalSeekbar) view.findViewById(R.id.seekbar_amount);
        seekbar_number_of_years=(CrystalSeekbar) view.findViewById(R.id.seekbar_number_of_years);
        seekbar_rate=(CrystalSeekbar) view.findViewById(R.id.seekbar_rate);
        textView_sip=(TextView) view.findViewById(R.id.textView_sip);
        textView_Amount=(TextView)view.findViewById(R.id.textView_Amount);
        textView_number_of_years=(TextView)view.findViewById(R.id.textView_number_of_years);
        textView_rate=(TextView) view.findViewById(R.id.textView_rate);
        btn_calculate=(Button) view.findViewById(R.id.btn_calculate);
        linear_parent_sip=(LinearLayout) view.findViewById(R.id.linear_parent_sip);
        // Indian-locale currency format whose symbol may come out as "Rs." or "₹" depending on
        // platform data, so the click handler strips both.
        numberFormat=NumberFormat.getCurrencyInstance(new Locale("en", "in"));

        // Whole rupees only; HALF_DOWN sends an exact half toward zero, so 1234.5 shows as 1,234
        // while 1234.6 shows as 1,235.
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);

        // Has to follow the findViewById calls, since it styles those views.
        setAppTheme();



        // The amount range runs from 1,000 to 500,000 and starts at the minimum.
        seekbar_amount.setMinStartValue(1000);
        seekbar_amount.setMinValue(1000);
        seekbar_amount.setMaxValue(500000);


        seekbar_rate.setMinStartValue(1);
        seekbar_rate.setMinValue(1);
        seekbar_rate.setMaxValue(100);


        seekbar_number_of_years.setMinStartValue(1);
        seekbar_number_of_years.setMinValue(1);
        seekbar_number_of_years.setMaxValue(100);




        seekbar_amount.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override public void valueChanged(Number number) {

                // The cast assumes the seekbar reports a Long.
                value_amount=((Long) number).longValue();
                // Snaps to the nearest 1000: 12,400 gives 12.4, rounds to 12 and becomes 12,000,
                // while 12,500 rounds up to 13,000.
                value_amount=(int) Math.round(value_amount/stepSize)*stepSize;

                textView_Amount.setText(numberFormat.format(value_amount));
            }
        });

        seekbar_rate.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override public void valueChanged(Number number) {

                value_rate=((Long) number).longValue();
                value_rate=(int) Math.round(value_rate/rate_stepper)*rate_stepper;

                // Writes the double as text, such as "12.0", which the click handler later parses
                // back.
                textView_rate.setText(String.valueOf(value_rate));
            }
        });

        seekbar_number_of_years.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override public void valueChanged(Number number) {

                value_years=((Long) number).longValue();
                value_years=(int) Math.round(value_years/rate_stepper)*rate_stepper;

                // Writes text such as "10.0", with no " Year" suffix.
                textView_number_of_years.setText(String.valueOf(value_years));
            }
        });


        btn_calculate.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 // The amount comes from the formatted text, not
                                                 // value_amount, so the currency sign and grouping
                                                 // commas must be removed first; "₹12,000" becomes
                                                 // "12000".
                                                 String val=textView_Amount.getText().toString();
                                                 if (val.startsWith("Rs.")) {
                                                     val=val.substring(3).trim().replace(",", "");

                                                 }

                                                 else if(val.startsWith("₹")){
                                                     // Drops the one-character rupee sign.
                                                     val = val.substring(1).trim().replace(",", "");
                                                 }


                                                 // Removes a " Year" suffix if present; text like
                                                 // "10.0" passes through unchanged.
                                                 String years_text=textView_number_of_years.getText().toString().replace(" Year", "");

                                                 String rate_text=textView_rate.getText().toString();
                                                 // Drops the last character; for "12.0" this leaves
                                                 // "12.", which Double.parseDouble still reads as 12.
                                                 String trimRate=rate_text.substring(0, rate_text.length() - 1);

                                                 sip_amount= Double.parseDouble(val);
                                                 sip_rate= Double.parseDouble(trimRate);
                                                 sip_month= Double.parseDouble(years_text)*12;



                                                 // The payment is negated as an outflow so fvmaturity
                                                 // returns a positive value; 1000 a month at 12% for
                                                 // 12 months gives about 12,682.50.
                                                 future_value = fvmaturity(sip_rate, sip_month,-(sip_amount), 0.0);

                                                 // Total paid in, 1000 × 12 = 12,000, so the earning
                                                 // in that case is about 682.50.
                                                 investment=sip_amount*sip_month;
                                                 earning=future_value-investment;


                                                 // showCalculatedAlertDialog assigns these same
                                                 // arrays again before drawing the chart.
                                                 yData=new double[]{investment,earning};
                                                 xData=new String[]{"Investment","Earnings"};


                                                 showCalculatedAlertDialog();
                                             }
                                         });


        return view;
    }

    /**
     * Applies the session theme color to the three seekbars, the button and the title text, and
     * sets the app font on every view under the parent layout.
     */
    private void setAppTheme() {

        appThemeManager.setSeekbarSelectedColor(seekbar_amount);
        appThemeManager.setSeekbarSelectedColor(seekbar_number_of_years);
        appThemeManager.setSeekbarSelectedColor(seekbar_rate);
        appThemeManager.setButtonColor(btn_calculate);
        appThemeManager.setTextViewColor(textView_sip);

        Constant_class.overrideFonts(getContext(), linear_parent_sip);

    }

    /**
     * Builds a dialog that cannot be cancelled from a freshly inflated layout, fills it with the
     * last results, draws a new pie chart into it and shows it; only the dismiss button closes it.
     */
    private void showCalculatedAlertDialog() {

        AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
        builder.setCancelable(false);
        LayoutInflater inflater=getLayoutInflater();

        View view_card=inflater.inflate(R.layout.calc_output_sip_dialog,null);

        TextView textView_bg_investment= (TextView) view_card.findViewById(R.id.textView_bg_investment);
        TextView textView_investment= (TextView) view_card.findViewById(R.id.textView_investment);
        TextView textView_bg_earning= (TextView) view_card.findViewById(R.id.textView_bg_earning);
        TextView textView_earning= (TextView) view_card.findViewById(R.id.textView_earning);
        TextView textView_Fv_amount= (TextView) view_card.findViewById(R.id.textView_Fv_amount);

        Button btn_dismiss_dialog=(Button) view_card.findViewById(R.id.btn_dismiss_dialog);
        LinearLayout linear_sip_output=(LinearLayout) view_card.findViewById(R.id.linear_sip_output);
        Constant_class.overrideFonts(getContext(), linear_sip_output);

        appThemeManager.setButtonColor(btn_dismiss_dialog);


        textView_investment.setText(numberFormat.format(investment));
        textView_earning.setText(numberFormat.format(earning));
        textView_Fv_amount.setText(numberFormat.format(future_value));

        // Solid colored tags beside the investment and earning figures; fill and stroke share one
        // color, so no separate border shows.
        GradientDrawable bgGradient = new GradientDrawable();
        bgGradient.setColor(Color.parseColor("#3a87df"));
        bgGradient.setCornerRadius(5);
        bgGradient.setStroke(6, Color.parseColor("#3a87df"));
        textView_bg_investment.setBackground(bgGradient);

        GradientDrawable bgGradientear = new GradientDrawable();
        bgGradientear.setColor(Color.parseColor("#c56c25"));
        bgGradientear.setCornerRadius(5);
        bgGradientear.setStroke(6, Color.parseColor("#c56c25"));
        textView_bg_earning.setBackground(bgGradientear);

        final RelativeLayout pieGraphContainer = (RelativeLayout) view_card.findViewById(R.id.piechat_layout);


        yData=new double[]{investment,earning};
        xData=new String[]{"Investment","Earnings"};

        // A new chart is made for each dialog and stored in the field before addData, which writes
        // into that field.
        chart=new PieChart(getActivity());


        pieGraphContainer.addView(chart);
        pieGraphContainer.setBackgroundColor (Color.parseColor ("#f5f5f5"));

        addData();
        // Rotates the chart one full turn, 0 to 360 degrees, over 2000 ms.
        chart.spin(2000,0,360, Easing.EasingOption.EaseInOutCirc);
        chart.setUsePercentValues(true);
        chart.setCenterTextSize(16f);
        chart.setDrawHoleEnabled(true);
        chart.setDescription("");
        // A hole radius of 85 percent leaves a thin ring with the center text inside.
        chart.setHoleRadius(85f);
        chart.setCenterText("SIP");
        chart.setCenterTextColor(Color.parseColor(appThemeManager.GetColorCode()));
        chart.setTransparentCircleRadius(0);

        chart.setRotationAngle(0);
        chart.setRotationEnabled(true);
        chart.setDrawSliceText(false);

        // With the legend off and slice text disabled, the chart itself shows no slice labels.
        Legend pLegen=chart.getLegend();
        pLegen.setEnabled(false);

        builder.setView(view_card);
        // Final so the dismiss listener can capture it.
        final AlertDialog dialog2;
        dialog2 = builder.create();
        dialog2.show();

        btn_dismiss_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog2.dismiss();
            }
        });


    }

    /**
     * Turns yData and xData into chart data, pairing each value with its array index as the x
     * index, and sets it on chart; both arrays and the chart must already exist.
     */
    private void addData() {
        ArrayList<Entry> yVals1=new ArrayList<Entry>();

        for (int i=0; i < yData.length; i++)
            yVals1.add(new Entry((float) yData[i],i));

        ArrayList<String> xVals=new ArrayList<String>();

        for (int i=0; i < xData.length; i++)
            xVals.add(xData[i]);

        //creating data set
        PieDataSet dataSet=new PieDataSet(yVals1,"");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(10f);
        dataSet.setValueTextColor(Color.parseColor("#002d60"));

        // These are color resource ids resolved against the activity; with two slices only the
        // first two colors are used.
        dataSet.setColors(new int[]{R.color.pie_one, R.color.pie_two, R.color.pie_three}, getActivity());
        // Slice values stay hidden, so the formatter and text settings below only show if drawing
        // is turned on.
        dataSet.setDrawValues(false);

        PieData data=new PieData(xVals,dataSet);

        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(13f);
        data.setValueTextColor(Color.BLACK);


        chart.setData(data);
        // Clears any highlighted slice before the redraw.
        chart.highlightValues(null);
        chart.invalidate();
    }


    // Future value of a monthly series: annual rate in percent, payment negative for outflows
    public double fvmaturity(double rate,double nper,double pmt, double pv)
    {
        // The monthly rate is rate/100/12, so 12 becomes 0.01; with pmt -1000 and 12 months,
        // 1.01^12 - 1 ≈ 0.126825, divided by 0.01 ≈ 12.6825, and the negated product is about
        // 12,682.50.
        if (rate>0.0 && nper>0.0){
            return -(pmt*(Math.pow(1+(rate/100/12), nper)-1)/(rate/100/12)+pv*Math.pow(1+(rate/100/12),nper));
        }
        // A zero or negative rate or month count returns 0 instead of dividing by a zero rate.
        return 0;
    }
}
