package app.cyberen.makewealth.ClientModule.CalculatorModule;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.cyberen.makewealth.AppTestBase;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.Calculator_SessionManager;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import static org.junit.Assert.assertEquals;

/**
 * Each calculator as CalculatorActivity hosts it: its seekbars are dragged, calculate is tapped and
 * the result dialog's amounts are checked against the fragment's own formula, worked out by hand
 * (amounts are shown as whole rupees, rounded half down).
 */
public class CalculatorTest extends AppTestBase
{
    /** Opens CalculatorActivity on the named calculator as a tile does; returns the page shown. */
    static View open(String name)
    {
        new SessionManager_Module(RuntimeEnvironment.getApplication()).PutAppThemeSchemeColorOne("#1e5aa0");
        new Calculator_SessionManager(RuntimeEnvironment.getApplication()).PutCalculatorOnClickText(name);
        CalculatorActivity activity = launch(CalculatorActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewpager_calculator);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return page.getView();
    }

    /** Presses, drags and lifts a finger at point (x, y) of the view. */
    static void touch(View view, float x, float y)
    {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
        {
            MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** Drags the seekbar's thumb (10 dp round, at either end of the bar) to value within [min, max]. */
    static void slide(View page, int id, float min, float max, float value)
    {
        View bar = page.findViewById(id);
        float radius = 10 * bar.getResources().getDisplayMetrics().density;
        touch(bar, radius + (value - min) / (max - min) * (bar.getWidth() - 2 * radius), bar.getHeight() / 2f);
    }

    /** Taps calculate and returns the result dialog. */
    static Dialog calculate(View page)
    {
        page.findViewById(R.id.btn_calculate).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static void shows(Dialog dialog, int id, String expected)
    {
        assertEquals(expected, ((TextView) dialog.findViewById(id)).getText().toString());
    }

    @Test
    public void emi()
    {
        View page = open("EMI");
        slide(page, R.id.seekbar_amount, 1000, 500000, 100000);
        slide(page, R.id.seekbar_number_of_years, 0, 100, 50); // no range in code: 0..100; 41-60 is "10 Year"
        slide(page, R.id.seekbar_rate, 1, 100, 12);
        Dialog result = calculate(page);
        // r = 12/100/12 = 0.01, n = 10*12 = 120, 1.01^120 = 3.300387:
        // EMI = 0.01 / (3.300387 - 1) * 100000 * 3.300387 = 1,434.71
        shows(result, R.id.txt_amount, "₹100,000");
        shows(result, R.id.txt_years, "10 Year");
        shows(result, R.id.txt_rate, "12%");
        shows(result, R.id.txt_monthly_emi, "₹1,435");
    }

    @Test
    public void sip()
    {
        View page = open("SIP");
        slide(page, R.id.seekbar_amount, 1000, 500000, 5000);
        slide(page, R.id.seekbar_number_of_years, 1, 100, 1);
        slide(page, R.id.seekbar_rate, 1, 100, 12);
        Dialog result = calculate(page);
        // i = 12/100/12 = 0.01, n = 1 year = 12 months: FV = 5000 * (1.01^12 - 1) / 0.01 = 5000 * 12.682503 = 63,412.52;
        // invested 5000 * 12 = 60,000; earnings 3,412.52
        shows(result, R.id.textView_Fv_amount, "₹63,413");
        shows(result, R.id.textView_investment, "₹60,000");
        shows(result, R.id.textView_earning, "₹3,413");
    }

    @Test
    public void dreamHome()
    {
        View page = open("Dream Home");
        slide(page, R.id.seekbar_amount_required, 1000, 500000, 100000);
        slide(page, R.id.seekbar_amount_savings, 1000, 500000, 20000);
        slide(page, R.id.seekbar_years, 20, 120, 50); // "10 Year"
        slide(page, R.id.seekbar_inflation, 1, 100, 5);
        slide(page, R.id.seekbar_return_rate, 1, 100, 10);
        slide(page, R.id.seekbar_loan_rate, 1, 100, 40);
        Dialog result = calculate(page);
        // home 100000 * 1.05^10 (1.628895) = 162,889.46; savings 20000 * 1.1^10 (2.593742) = 51,874.85;
        // loan 40% of 162,889.46 = 65,155.79; shortfall 162,889.46 - 65,155.79 - 51,874.85 = 45,858.83;
        // monthly: i = 10/1200, 120 months, (1+i)^120 = 2.707041: 45,858.83 * i / 1.707041 = 223.87
        shows(result, R.id.textView_Fv_amount, "₹162,889");
        shows(result, R.id.textView_savings_amount, "₹51,875");
        shows(result, R.id.textView_funding_amount, "₹65,156");
        shows(result, R.id.textView_shortFall, "₹45,859");
        shows(result, R.id.textView_monthly_amount, "₹224");
    }

    @Test
    public void dreamVacation()
    {
        View page = open("Dream Vacation");
        slide(page, R.id.seekbar_amount_required, 1000, 500000, 50000);
        slide(page, R.id.seekbar_amount_savings, 1000, 500000, 10000);
        slide(page, R.id.seekbar_years, 20, 120, 30); // "5 Year"
        slide(page, R.id.seekbar_inflation, 1, 100, 6);
        slide(page, R.id.seekbar_return_rate, 1, 100, 8);
        Dialog result = calculate(page);
        // cost 50000 * 1.06^5 (1.338226) = 66,911.28; savings 10000 * 1.08^5 (1.469328) = 14,693.28;
        // shortfall 52,218.00; monthly: i = 8/1200, 60 months, (1+i)^60 = 1.489846: 52,218 * i / 0.489846 = 710.67
        shows(result, R.id.txt_fv_vacation, "₹66,911");
        shows(result, R.id.txt_fv_saving, "₹14,693");
        shows(result, R.id.textView_shortfall, "₹52,218");
        shows(result, R.id.txt_monthly_savings, "₹711");
    }

    @Test
    public void crorepati()
    {
        View page = open("Crorepati");
        slide(page, R.id.seekbar_years, 0, 100, 50); // no range in code: 0..100; "10 Year"
        slide(page, R.id.seekbar_amount_Currsavings, 1000, 500000, 100000);
        slide(page, R.id.seekbar_amount_Monsavings, 1000, 500000, 10000);
        slide(page, R.id.seekbar_return_rate, 1, 100, 12);
        Dialog result = calculate(page);
        // i = 0.01, n = 120, 1.01^120 = 3.300387: FV = 10000 * 2.300387 / 0.01 + 100000 * 3.300387 = 2,630,425.58;
        // for one crore: 0.01 / 2.300387 * (10,000,000 - 100000 * 3.300387) = 42,036.24 a month
        shows(result, R.id.txt_years, "10 Year");
        shows(result, R.id.txt_expected_amount, "₹2,630,426");
        shows(result, R.id.txt_monthly_saving, "₹42,036");
    }

    @Test
    public void familyProtect()
    {
        View page = open("Family Protect");
        slide(page, R.id.seekbar_spouseAge, 1, 100, 45);
        slide(page, R.id.seekbar_incomeGrowthRate, 1, 100, 6);
        slide(page, R.id.seekbar_MonthlyIncome, 1000, 500000, 50000);
        slide(page, R.id.seekbar_IncomeforExp, 1, 100, 60);
        slide(page, R.id.seekbar_ExistingInsurance, 1000, 500000, 200000);
        slide(page, R.id.seekbar_LoanLiabilites, 1000, 500000, 100000);
        slide(page, R.id.seekbar_DepedencyGoalReq, 1000, 500000, 300000);
        Dialog result = calculate(page);
        // expenses 60% of 50000 = 30000 a month for (85 - 45) * 12 = 480 months at 6/1200:
        // PV = 30000 * (1 - 1/1.005^480) / 0.005 = 30000 * 181.7476 = 5,452,427.53;
        // further cover 5,452,427.53 - 200000 + 100000 + 300000 = 5,652,427.53; required 5,852,427.53
        shows(result, R.id.txt_monthly_expenses, "₹5,452,428");
        shows(result, R.id.txt_insurance, "₹5,652,428");
        shows(result, R.id.textView_existingInsurance, "₹200,000");
        shows(result, R.id.textView_insuranceRequired, "₹5,852,428");
    }

    @Test
    public void futureValue()
    {
        View page = open("Future Value");
        slide(page, R.id.seekbar_amount, 1000, 500000, 10000);
        slide(page, R.id.seekbar_number_of_years, 0, 100, 30); // no range in code: 0..100; 21-40 is "5 Year"
        slide(page, R.id.seekbar_rate, 1, 100, 10);
        Dialog result = calculate(page);
        // 10000 * 1.1^5 = 10000 * 1.61051 = 16,105.10
        shows(result, R.id.txt_years, "5 Year");
        shows(result, R.id.txt_fv, "₹16,105");
    }

    @Test
    public void goal()
    {
        View page = open("Goal");
        slide(page, R.id.seekbar_CurrentSavingsAmount, 1000, 500000, 10000);
        slide(page, R.id.seekbar_enteredAmount, 1000, 500000, 100000);
        slide(page, R.id.seekbar_NoOfYears, 0, 100, 50); // no range in code: 0..100; "10 Year"
        slide(page, R.id.seekbar_inflation, 1, 100, 6);
        slide(page, R.id.seekbar_return_rate, 1, 100, 12);
        Dialog result = calculate(page);
        // goal 100000 * 1.06^10 (1.790848) = 179,084.77; savings 10000 * 1.12^10 (3.105848) = 31,058.48;
        // shortfall 148,026.29; monthly: i = 0.01, 120 months: 148,026.29 * 0.01 / 2.300387 = 643.48
        shows(result, R.id.txt_fv_goal, "₹179,085");
        shows(result, R.id.txt_fv_saving, "₹31,058");
        shows(result, R.id.textView_shortfall, "₹148,026");
        shows(result, R.id.txt_monthly_savings, "₹643");
    }

    @Test
    public void marriage()
    {
        View page = open("Marriage");
        slide(page, R.id.seekbar_CurrentSavingsAmount, 1000, 500000, 50000);
        slide(page, R.id.seekbar_MarriageCost, 1000, 500000, 300000);
        slide(page, R.id.seekbar_years, 20, 120, 60); // "10 Year"
        slide(page, R.id.seekbar_inflation, 1, 100, 7);
        slide(page, R.id.seekbar_return_rate, 1, 100, 10);
        Dialog result = calculate(page);
        // cost 300000 * 1.07^10 (1.967151) = 590,145.41; savings 50000 * 1.1^10 (2.593742) = 129,687.12;
        // shortfall 460,458.28; monthly: i = 10/1200, 120 months, (1+i)^120 = 2.707041: 460,458.28 * i / 1.707041 = 2,247.84
        shows(result, R.id.txt_marriage_cost, "₹590,145");
        shows(result, R.id.txt_fv_saving, "₹129,687");
        shows(result, R.id.textView_shortfall, "₹460,458");
        shows(result, R.id.txt_monthly_savings, "₹2,248");
    }

    @Test
    public void retirement()
    {
        View page = open("Retirement");
        slide(page, R.id.seekbar_CurrentSavings, 1000, 500000, 200000);
        slide(page, R.id.seekbar_benefits, 1000, 500000, 100000);
        slide(page, R.id.seekbar_Expense, 1000, 500000, 20000);
        slide(page, R.id.seekbar_CurrentAge, 1, 100, 35);
        slide(page, R.id.seekbar_RetirementAge, 1, 100, 60);
        Dialog result = calculate(page);
        // 25 years to retire: yearly expenses 240000 * 1.07^25 (5.427433) = 1,302,583.83; 85 - 60 = 25 years of
        // them at 1%: 1,302,583.83 * (1 - 1/1.01^25) / 0.01 = 1,302,583.83 * 22.023156 = 28,687,006.58;
        // savings 200000 * 1.12^25 (17.000064) = 3,400,012.88, plus benefits 100000 = 3,500,012.88;
        // shortfall 25,186,993.70; monthly: 0.01 / (1.01^300 - 1) = 0.01 / 18.788466: 13,405.56
        shows(result, R.id.textView_investment, "₹3,400,013");
        shows(result, R.id.txt_provision_val, "₹3,500,013");
        shows(result, R.id.txt_retirement_val, "₹25,186,994");
        shows(result, R.id.textView_loan, "₹100,000");
        shows(result, R.id.txt_monthly_savings_val, "₹13,406");
    }

    @Test
    public void dreamCar()
    {
        Dialog result = dreamCarResult();
        // car 400000 * 1.05^5 (1.276282) = 510,512.63; savings 50000 * 1.09^5 (1.538624) = 76,931.20;
        // loan 60% = 306,307.58; shortfall 510,512.63 - 306,307.58 - 76,931.20 = 127,273.85;
        // monthly: i = 9/1200, 60 months, (1+i)^60 = 1.565681: 127,273.85 * i / 0.565681 = 1,687.44
        shows(result, R.id.textView_Fv_amount, "₹510,513");
        shows(result, R.id.textView_savings_amount, "₹76,931");
        shows(result, R.id.textView_funding_amount, "₹306,308");
        shows(result, R.id.textView_shortFall, "₹127,274");
        shows(result, R.id.textView_monthly_amount, "₹1,687");
    }

    static Dialog dreamCarResult()
    {
        View page = open("Dream Car");
        slide(page, R.id.seekbar_DreamCarAmount, 1000, 500000, 400000);
        slide(page, R.id.seekbar_amount_savings, 1000, 500000, 50000);
        slide(page, R.id.seekbar_years, 20, 120, 40); // "5 Year"
        slide(page, R.id.seekbar_inflation, 1, 100, 5);
        slide(page, R.id.seekbar_return_rate, 1, 100, 9);
        slide(page, R.id.seekbar_loan_rate, 1, 100, 60);
        return calculate(page);
    }

    @Test
    public void childEducation()
    {
        View page = open("Child Education");
        slide(page, R.id.seekbar_amount_required, 1000, 500000, 200000);
        slide(page, R.id.seekbar_amount_savings, 1000, 500000, 30000);
        slide(page, R.id.seekbar_years, 20, 120, 70); // "15 Year"
        slide(page, R.id.seekbar_inflation, 1, 100, 8);
        slide(page, R.id.seekbar_return_rate, 1, 100, 11);
        Dialog result = calculate(page);
        // cost 200000 * 1.08^15 (3.172169) = 634,433.82; savings 30000 * 1.11^15 (4.784589) = 143,537.68;
        // shortfall 490,896.14; monthly: i = 11/1200, 180 months, (1+i)^180 = 5.175369: 490,896.14 * i / 4.175369 = 1,079.63
        shows(result, R.id.txt_education_cost, "₹634,434");
        shows(result, R.id.txt_fv_saving, "₹143,538");
        shows(result, R.id.textView_shortfall, "₹490,896");
        shows(result, R.id.txt_monthly_savings, "₹1,080");
    }

    @Test
    public void touchingASliceShowsItsAmount()
    {
        Dialog result = dreamCarResult();
        PieChart chart = (PieChart) ((ViewGroup) result.findViewById(R.id.piechat_layout)).getChildAt(0);
        // Slices run clockwise from 3 o'clock: Investment 76,931 of 510,513 (54 degrees), then Shortfall, then Loan.
        float cx = chart.getWidth() / 2f;
        float cy = chart.getHeight() / 2f;
        float r = Math.min(cx, cy) - 14 * chart.getResources().getDisplayMetrics().density; // less padding and shift
        double a = Math.toRadians(27);
        touch(chart, cx + (float) (0.93 * r * Math.cos(a)), cy + (float) (0.93 * r * Math.sin(a)));
        assertEquals("Investment = ₹76,931", toast());
        a = Math.toRadians(250);
        touch(chart, cx + (float) (0.93 * r * Math.cos(a)), cy + (float) (0.93 * r * Math.sin(a)));
        assertEquals("Loan = ₹306,308", toast());
    }
}
