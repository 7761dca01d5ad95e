/*
 * Shows a scheme's projected maturity value for either a monthly SIP or a one-time investment, and
 * passes the chosen amount on to the investment screen. onCreateView binds the views, starts in
 * one-time mode and wires two seekbars per mode. Each seekbar listener rounds its value, writes it
 * into shared fields and recomputes the projection through fvmaturity or lumsumfvmaturity, using
 * the three-year return stored in the session. The invest button checks connectivity and the
 * session's UCC code, and checkUccExists then asks the server. Depending on
 * str_investmentType_flag and the scheme's SIP and purchase flags, the result opens
 * InvestNowActivity, shows a refusal dialog or sends the user to personal details.
 */
package app.cyberen.makewealth.ClientModule.FundsDetails;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.ClientModule.OnBoardModule.Personal_Details_Activity;
import app.cyberen.makewealth.InvestNowActivity;
import app.cyberen.makewealth.Pojo_Class.Client_CommonRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.UccResponse_Pojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Scheme_Valuation_Fragment extends Fragment {
    /**
     * Session source for the theme colour, the scheme's SIP and purchase flags, the three-year
     * return, the UCC code and the client basic info id read by this fragment.
     */
    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;

    RetrofitInterface retrofitInterface;
    /**
     * A fresh progress dialog is built for each server check and is dismissed in both the response
     * and the failure callback.
     */
    Dialog pDialog;

    CrystalSeekbar seekbar_sipamount, seekbar_sipyear;
    LinearLayout linear_layout_sip,linear_layout_onetime;
    LinearLayout linear_text_sip_details,linear_text_onetime_details;
    TextView textView_sipAmount, textView_sipYears, textView_sipContent, textView_siptextAmount, textView_siptextYears, textView_sippercent, textView_sipCalculatedAmount;
    TextView textView_SIP, textView_OneTime;

    CrystalSeekbar seekbar_onetimeamount, seekbar_onetimeyear;
    TextView textView_onetimeAmount, textView_onetimeYears, textView_onetimeContent, textView_onetimetextAmount, textView_onetimetextYears, textView_onetimepercent, textView_onetimeCalculatedAmount;

    Button btn_invest_now;
    /**
     * Last rounded seekbar values; each listener copies them into the double fields that the
     * calculations and the invest intent read.
     */
    long progress_value_amount, progress_value_year;
    long progress_vaue_onetime_year, progress_value_onetime_amount;

    /**
     * Amounts snap to multiples of 100; years use a step of 1, so they pass through unchanged.
     */
    int stepSize = 100, stepSize_year = 1;
    LinearLayout linear_valuation_parent;

    NumberFormat numberFormat;
    /**
     * Written into both percent views; the two calculate methods parse the rate back out of those
     * views rather than out of this field.
     */
    String str_threeYearsReturn = "";

    /**
     * The "##" pattern prints a whole number with no grouping or decimals, e.g. 12300.0 becomes
     * "12300"; it is used only for the amount extra sent to InvestNowActivity.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("##");

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        sessionManager_module = new SessionManager_Module(getContext());
        appThemeManager = new AppThemeManager(getContext(), sessionManager_module.GetAppThemeSchemeColorOne());
        // Every view below must be bound before setAppTheme runs, because it colours these fields.
        View view = inflater.inflate(R.layout.scheme_valuation_fragment, container, false);

        seekbar_sipamount = (CrystalSeekbar) view.findViewById(R.id.seekbar_sipamount);
        seekbar_sipyear = (CrystalSeekbar) view.findViewById(R.id.seekbar_sipyear);

        linear_layout_sip = (LinearLayout) view.findViewById(R.id.linear_layout_sip);
        linear_layout_onetime = (LinearLayout) view.findViewById(R.id.linear_layout_onetime);

        textView_sipAmount = (TextView) view.findViewById(R.id.textView_sipAmount);
        textView_sipYears = (TextView) view.findViewById(R.id.textView_sipYears);
        textView_sipContent = (TextView) view.findViewById(R.id.textView_sipContent);

        textView_siptextAmount = (TextView) view.findViewById(R.id.textView_siptextAmount);
        textView_siptextYears = (TextView) view.findViewById(R.id.textView_siptextYears);
        textView_sippercent = (TextView) view.findViewById(R.id.textView_sippercent);
        textView_sipCalculatedAmount = (TextView) view.findViewById(R.id.textView_sipCalculatedAmount);

        linear_text_sip_details = (LinearLayout) view.findViewById(R.id.linear_text_sip_details);
        linear_text_onetime_details = (LinearLayout) view.findViewById(R.id.linear_text_onetime_details);

        seekbar_onetimeamount = (CrystalSeekbar) view.findViewById(R.id.seekbar_onetimeamount);
        seekbar_onetimeyear = (CrystalSeekbar) view.findViewById(R.id.seekbar_onetimeyear);

        textView_onetimeAmount = (TextView) view.findViewById(R.id.textView_onetimeAmount);
        textView_onetimeYears = (TextView) view.findViewById(R.id.textView_onetimeYears);
        textView_onetimeContent = (TextView) view.findViewById(R.id.textView_onetimeContent);

        textView_onetimetextAmount = (TextView) view.findViewById(R.id.textView_onetimetextAmount);
        textView_onetimetextYears = (TextView) view.findViewById(R.id.textView_onetimetextYears);
        textView_onetimepercent = (TextView) view.findViewById(R.id.textView_onetimepercent);
        textView_onetimeCalculatedAmount = (TextView) view.findViewById(R.id.textView_onetimeCalculatedAmount);

        linear_valuation_parent = (LinearLayout) view.findViewById(R.id.linear_valuation_parent);

        textView_SIP = (TextView) view.findViewById(R.id.textView_SIP);
        textView_OneTime = (TextView) view.findViewById(R.id.textView_OneTime);
        btn_invest_now = (Button) view.findViewById(R.id.btn_invest_now);

        setAppTheme();

        // The flags are read once per view creation; the SIP tab handler and the server callback
        // compare them against "Y" and "N".
        str_isSIPAllowedFlag = sessionManager_module.GetClientScheme_SIPFlag();
        str_isPurchaseAllowedFlag = sessionManager_module.GetClientScheme_PurchaseFlag();

        str_threeYearsReturn = sessionManager_module.GetClientThreeYearsReturn();

        // The text has the form " <value>%", and the calculate methods rely on "%" being the last
        // character.
        textView_sippercent.setText(" " + str_threeYearsReturn + "%");
        textView_onetimepercent.setText(" " + str_threeYearsReturn + "%");

        textView_OneTime.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
        textView_OneTime.setTextColor(getActivity().getResources().getColor(R.color.white));

        textView_SIP.setBackgroundColor(Color.TRANSPARENT);
        textView_SIP.setTextColor(getActivity().getResources().getColor(R.color.unselected_text_color));

        // Starts in one-time mode with the SIP seekbars and SIP summary hidden, matching the
        // highlighted one-time tab above.
        str_investmentType_flag = "ONETIME";
        linear_layout_onetime.setVisibility(View.VISIBLE);
        linear_text_sip_details.setVisibility(View.GONE);
        linear_text_onetime_details.setVisibility(View.VISIBLE);
        linear_layout_sip.setVisibility(View.GONE);

        textView_SIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The SIP tab switches modes only when the flag is exactly "Y"; otherwise a dialog
                // appears and the mode and flag stay as they were.
                if (str_isSIPAllowedFlag.equals("Y")) {
                    textView_SIP.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                    textView_SIP.setTextColor(getActivity().getResources().getColor(R.color.white));

                    textView_OneTime.setBackgroundColor(Color.TRANSPARENT);
                    textView_OneTime.setTextColor(getActivity().getResources().getColor(R.color.unselected_text_color));

                    linear_layout_sip.setVisibility(View.VISIBLE);
                    linear_layout_onetime.setVisibility(View.GONE);
                    linear_text_sip_details.setVisibility(View.VISIBLE);
                    linear_text_onetime_details.setVisibility(View.GONE);

                    str_investmentType_flag = "SIP";
                } else {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                    alertDialogBuilder.setMessage("SIP is not allowed in this particular scheme.\nPlease try some other scheme.");
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setTitle("Message");
                    alertDialogBuilder.create().show();
                }
            }
        });

        // The one-time tab switches without looking at the purchase flag; that flag is checked
        // only after the server confirms the UCC code.
        textView_OneTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textView_OneTime.setBackgroundColor(Color.parseColor(appThemeManager.GetColorCode()));
                textView_OneTime.setTextColor(getActivity().getResources().getColor(R.color.white));

                textView_SIP.setBackgroundColor(Color.TRANSPARENT);
                textView_SIP.setTextColor(getActivity().getResources().getColor(R.color.unselected_text_color));

                linear_layout_sip.setVisibility(View.GONE);
                linear_layout_onetime.setVisibility(View.VISIBLE);
                linear_text_sip_details.setVisibility(View.GONE);
                linear_text_onetime_details.setVisibility(View.VISIBLE);
                str_investmentType_flag = "ONETIME";
            }
        });

        // Indian-locale currency format with no fraction digits, shared by all four amount
        // displays.
        numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);


        // The SIP amount ranges from 500 to 500000 and the SIP term from 1 to 35 years.
        seekbar_sipamount.setMinStartValue(100);
        seekbar_sipamount.setMinValue(500);

        seekbar_sipamount.setMaxValue(500000);

        seekbar_sipyear.setMinStartValue(1);
        seekbar_sipyear.setMinValue(1);
        seekbar_sipyear.setMaxValue(35);


        // The one-time amount ranges from 10000 to 10000000 and its term from 1 to 35 years.
        seekbar_onetimeamount.setMinStartValue(5000);
        seekbar_onetimeamount.setMinValue(10000);

        seekbar_onetimeamount.setMaxValue(10000000);


        seekbar_onetimeyear.setMinValue(1);
        seekbar_onetimeyear.setMinStartValue(1);
        seekbar_onetimeyear.setMaxValue(35);

        seekbar_sipamount.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_value_amount = (long) value;
                // The long-by-int division truncates before Math.round sees the value, so 12345
                // becomes 123 and then 12300; the amount always snaps down to a multiple of 100.
                progress_value_amount = Math.round(progress_value_amount / stepSize) * stepSize;
                // sip_amount feeds both calculateSIPReturnsValues and the amount extra sent for an
                // SIP investment.
                sip_amount = progress_value_amount;
                textView_sipAmount.setText(numberFormat.format(progress_value_amount));
                textView_siptextAmount.setText(" " + numberFormat.format(progress_value_amount) + " ");
                calculateSIPReturnsValues();
            }
        });

        seekbar_sipyear.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_value_year = (long) value;
                progress_value_year = Math.round(progress_value_year / stepSize_year) * stepSize_year;
                // sip_month receives the year count; calculateSIPReturnsValues multiplies it by 12
                // to get monthly periods.
                sip_month = progress_value_year;
                // Only 1 gets "Year"; the rest get "Years".
                if (progress_value_year == 1) {
                    textView_sipYears.setText(String.valueOf(progress_value_year) + " Year");
                    textView_siptextYears.setText(" " + String.valueOf(progress_value_year) + " Year");
                } else {
                    textView_sipYears.setText(String.valueOf(progress_value_year) + " Years");
                    textView_siptextYears.setText(" " + String.valueOf(progress_value_year) + " Years");
                }
                calculateSIPReturnsValues();
            }
        });

        seekbar_onetimeamount.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_value_onetime_amount = (long) value;
                // Same truncating snap as the SIP amount, e.g. 25050 becomes 25000.
                progress_value_onetime_amount = Math.round(progress_value_onetime_amount / stepSize) * stepSize;
                onetime_amount = progress_value_onetime_amount;
                textView_onetimeAmount.setText(numberFormat.format(progress_value_onetime_amount));
                textView_onetimetextAmount.setText(" " + numberFormat.format(progress_value_onetime_amount) + " ");
                calculateLumsumReturnsValues();
            }
        });

        seekbar_onetimeyear.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                progress_vaue_onetime_year = (long) value;
                progress_vaue_onetime_year = Math.round(progress_vaue_onetime_year / stepSize_year) * stepSize_year;
                // onetime_month receives the year count directly and is used as the exponent for
                // yearly compounding.
                onetime_month = progress_vaue_onetime_year;
                if (progress_vaue_onetime_year == 1) {
                    textView_onetimeYears.setText(String.valueOf(progress_vaue_onetime_year) + " Year");
                    textView_onetimetextYears.setText(String.valueOf(progress_vaue_onetime_year) + " Year");
                } else {
                    textView_onetimeYears.setText(String.valueOf(progress_vaue_onetime_year) + " Years");
                    textView_onetimetextYears.setText(String.valueOf(progress_vaue_onetime_year) + " Years");
                }
                calculateLumsumReturnsValues();
            }
        });

        // Investing needs a network connection and a known UCC code; without a code, the user goes
        // to personal details with no server call.
        btn_invest_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Internet_Connection_Class.isNetworkAvailable(getContext())) {
                    if (!sessionManager_module.GetClientUCC_Code().equals("")) {
                        checkUccExists();
                    } else {
                        startActivity(new Intent(getContext(), Personal_Details_Activity.class));
                    }
                } else {
                    Constant_class.setSnackBar(linear_valuation_parent, "No Internet Connection.");
                }
            }
        });

        return view;
    }

    /**
     * Assigned by the SIP seekbar listeners; both start at 0, so fvmaturity returns 0 until the
     * year seekbar has reported a value.
     */
    double sip_month = 0;
    double sip_amount = 0;

    /**
     * Reads the annual rate from the percent view and projects a monthly SIP. For example, with
     * 12%, 1000 a month and 1 year, fvmaturity gets 12 periods at a monthly rate of 0.01, giving
     * about 12682.50, which is displayed rounded to a whole rupee amount.
     */
    private void calculateSIPReturnsValues() {
        String threereturnString = textView_sippercent.getText().toString();
        // Dropping the last character removes "%", and Double.parseDouble ignores the leading
        // space; a non-numeric return string makes it throw NumberFormatException.
        String returnstring = threereturnString.substring(0, threereturnString.length() - 1);
        double amount = fvmaturity(Double.parseDouble(returnstring),
                (12 * sip_month), -sip_amount, 0);
        calculated_amount = amount;
        textView_sipCalculatedAmount.setText(" " + numberFormat.format(amount));
    }

    double onetime_month = 0;
    double onetime_amount = 0;

    /**
     * Projects a lump sum compounded yearly at the rate parsed from the one-time percent view. For
     * example, 10000 at 10% for 2 years gives 10000 × 1.1² = 12100.
     */
    private void calculateLumsumReturnsValues() {
        String threereturnString = textView_onetimepercent.getText().toString();
        String returnstring = threereturnString.substring(0, threereturnString.length() - 1);
        double amount = lumsumfvmaturity(Double.parseDouble(returnstring),
                onetime_month, 0, -onetime_amount);
        calculated_lumsum = amount;
        textView_onetimeCalculatedAmount.setText(" " + numberFormat.format(amount));
    }

    double calculated_lumsum;
    double calculated_amount;

    /**
     * Future value of a series of payments plus a present value, in spreadsheet sign convention:
     * outflows are negative and the result is negated. The annual percent is turned into a monthly
     * rate, and nper counts months. A non-positive rate or period count returns 0, which also
     * keeps the division by rate from hitting zero.
     */
    public double fvmaturity(double monthly_rate, double nper, double pmt, double pv) {
        if (monthly_rate > 0 && nper > 0) {
            // For example, 12 becomes 0.12 and then 0.01 per month.
            double rate = (monthly_rate / 100) / 12;
            return -((pmt * (Math.pow((1 + rate), nper) - 1) / rate) + (pv * Math.pow((1 + rate), nper)));
        } else {
            return 0;
        }
    }

    /**
     * The same formula as fvmaturity, except that the percent becomes a yearly rate without
     * division by 12, so nper counts years. Only the pv term contributes when pmt is 0, and a
     * non-positive rate or term returns 0.
     */
    public double lumsumfvmaturity(double monthly_rate, double nper, double pmt, double pv) {
        if (monthly_rate > 0 && nper > 0) {
            double rate = (monthly_rate / 100);
            return -((pmt * (Math.pow((1 + rate), nper) - 1) / rate) + (pv * Math.pow((1 + rate), nper)));
        } else {
            return 0;
        }
    }

    /**
     * Holds "SIP" or "ONETIME" once onCreateView has run; it decides which amount and which
     * allowed-flag the server callback uses.
     */
    String str_investmentType_flag = "";

    String str_isSIPAllowedFlag = "", str_isPurchaseAllowedFlag = "";

    /**
     * Asks the server whether the client's UCC code exists, then routes the user based on the
     * current mode and the scheme flags.
     */
    private void checkUccExists() {
        pDialog = new Dialog(getContext());
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        // The non-cancelable dialog blocks further taps on the invest button until a callback
        // dismisses it.
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        Client_CommonRequest_Pojo client_commonRequest_pojo = new Client_CommonRequest_Pojo();
        // The request carries only the client basic info id taken from the session.
        client_commonRequest_pojo.setClientBasicInfoId(sessionManager_module.GetClientBasicInfoID());
        Call<UccResponse_Pojo> uccResponse_pojoCall = retrofitInterface.checkUccExists(client_commonRequest_pojo);
        uccResponse_pojoCall.enqueue(new Callback<UccResponse_Pojo>() {
            @Override
            public void onResponse(Call<UccResponse_Pojo> call, Response<UccResponse_Pojo> response) {
                // The dialog is dismissed before any branching, so every outcome, including an
                // exception below, clears it.
                pDialog.dismiss();
                try {
                    // Only this exact message counts as success, and any other message leads to
                    // personal details. A null body or message throws, which is caught below and
                    // shown as a snackbar.
                    if (response.body().getMessage().equals("UccCode found.")) {
                        if (str_investmentType_flag.equals("SIP")) {
                            // A flag value other than "Y" or "N" matches neither branch, and
                            // nothing happens after the dialog closes.
                            if (str_isSIPAllowedFlag.equals("Y")) {
                                Intent intent = new Intent(getActivity(), InvestNowActivity.class);
                                intent.putExtra("flag", str_investmentType_flag);
                                // The amount extra is the rounded seekbar amount as a whole-number
                                // string, e.g. "12300".
                                intent.putExtra("amount", String.valueOf(decimalFormat.format(sip_amount)));
                                getActivity().startActivity(intent);
                            } else if (str_isSIPAllowedFlag.equals("N")) {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());

                                alertDialogBuilder.setMessage("SIP is not allowed in this particular scheme.\nPlease try some other scheme.");

                                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                                alertDialogBuilder.setCancelable(false);
                                alertDialogBuilder.setTitle("Message");
                                alertDialogBuilder.create().show();
                            }
                        } else if (str_investmentType_flag.equals("ONETIME")) {
                            // The purchase flag gates one-time investing here, because the
                            // one-time tab itself never checks it.
                            if (str_isPurchaseAllowedFlag.equals("Y")) {
                                Intent intent = new Intent(getActivity(), InvestNowActivity.class);
                                intent.putExtra("flag", str_investmentType_flag);
                                // Sends the rounded one-time amount, for example "25000", with the
                                // flag "ONETIME".
                                intent.putExtra("amount", String.valueOf(decimalFormat.format(onetime_amount)));
                                getActivity().startActivity(intent);
                            } else if (str_isPurchaseAllowedFlag.equals("N")) {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());

                                alertDialogBuilder.setMessage("Lumspum is not allowed in this particular scheme.\nPlease try some other scheme.");

                                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                alertDialogBuilder.setCancelable(false);
                                alertDialogBuilder.setTitle("Message");
                                alertDialogBuilder.create().show();
                            }
                        }
                    } else {
                        startActivity(new Intent(getContext(), Personal_Details_Activity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Constant_class.setSnackBar(linear_valuation_parent, "Something went wrong.");
                }
            }

            @Override
            public void onFailure(Call<UccResponse_Pojo> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
                Constant_class.setSnackBar(linear_valuation_parent, "Something went wrong.");
            }
        });
    }

    /**
     * Applies the session theme colour to the invest button, all four seekbars and the highlighted
     * SIP and one-time texts, then applies the app font across the parent layout. It has to run
     * after the views are bound in onCreateView.
     */
    private void setAppTheme() {
        appThemeManager.setButtonColor(btn_invest_now);
        appThemeManager.setSeekbarSelectedColor(seekbar_sipamount);
        appThemeManager.setSeekbarSelectedColor(seekbar_sipyear);
        appThemeManager.setTextViewColor(textView_siptextAmount);
        appThemeManager.setTextViewColor(textView_siptextYears);
        appThemeManager.setTextViewColor(textView_sippercent);
        appThemeManager.setTextViewColor(textView_sipCalculatedAmount);
        appThemeManager.setSeekbarSelectedColor(seekbar_onetimeamount);
        appThemeManager.setSeekbarSelectedColor(seekbar_onetimeyear);
        appThemeManager.setTextViewColor(textView_onetimetextAmount);
        appThemeManager.setTextViewColor(textView_onetimetextYears);
        appThemeManager.setTextViewColor(textView_onetimepercent);
        appThemeManager.setTextViewColor(textView_onetimeCalculatedAmount);
        Constant_class.overrideFonts(getContext(), linear_valuation_parent);
    }
}
