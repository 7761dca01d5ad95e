/*
 * Shows a searchable list of fund schemes in a RecyclerView, one row per scheme with its name,
 * three-year return, fund size and NAV. The caller's list is kept whole while a second list holds
 * the rows on screen. getFilter rebuilds that second list from the first, and every bind, click
 * and count reads from it. Tapping a row while online writes the scheme's name, codes and SIP and
 * purchase flags into the session and opens the fund details screen. The adapter also holds a
 * Retrofit call that opens one of two screens depending on the reply, and a whole-years date
 * helper.
 */
package app.cyberen.makewealth.ClientModule.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.API.RetrofitInterface;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.ClientModule.FundsDetails.FundDetails_Activity;
import app.cyberen.makewealth.ClientModule.OnBoardModule.Personal_Details_Activity;
import app.cyberen.makewealth.InvestNowActivity;
import app.cyberen.makewealth.Pojo_Class.Client_CommonRequest_Pojo;
import app.cyberen.makewealth.Pojo_Class.SchemeList_ArrayOfResponse;
import app.cyberen.makewealth.Pojo_Class.UccResponse_Pojo;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecyclerFundList_adapter extends RecyclerView.Adapter<RecyclerFundList_adapter.ViewHolder> {
    /**
     * Shared by all instances; it shows up to two decimal places and drops trailing zeros, so
     * 15.678 shows as 15.68 and 15.0 as 15.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("##.##");
    Context context;
    /**
     * The first list is the full set given to the constructor; the second is what the RecyclerView
     * shows, and getFilter refills it.
     */
    List<SchemeList_ArrayOfResponse> schemeList_arrayOfResponses, schemeList_arrayOfResponses_filtered;


    RetrofitInterface retrofitInterface;

    NumberFormat numberFormat;

    /**
     * currentDate starts as the moment the adapter is built; each bind replaces both date_nfo and
     * currentDate with parsed values.
     */
    Date date_nfo, currentDate = Calendar.getInstance().getTime();

    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;

    Dialog pDialog;

    /**
     * The same pattern formats today's date once and parses each row's NFO start date.
     */
    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

    /**
     * str_currentDate is fixed when the adapter is created, so it names the same day for the
     * adapter's whole lifetime. The scheme fields hold the last tapped row's values on their way
     * into the session.
     */
    String str_nfoDate = "", str_currentDate = df.format(currentDate),
            strClientSchemeName = "", str_ClientSchemeCode = "", str_ClientAMCCode = "", str_isSIPAllowedFlag = "", str_isPurchaseAllowedFlag = "";

    /**
     * Keeps the caller's list by reference and copies its items into a new filtered list, so
     * filtering changes only the copy and every scheme is shown at first.
     */
    public RecyclerFundList_adapter(Context context, List<SchemeList_ArrayOfResponse> schemeList_arrayOfResponses) {
        this.context = context;

        // The session is built from the application context, and the theme manager takes the first
        // theme colour stored in that session.
        sessionManager_module = new SessionManager_Module(this.context.getApplicationContext());
        appThemeManager = new AppThemeManager(context, sessionManager_module.GetAppThemeSchemeColorOne());

        this.schemeList_arrayOfResponses = schemeList_arrayOfResponses;
        this.schemeList_arrayOfResponses_filtered = new ArrayList<>();
        this.schemeList_arrayOfResponses_filtered.clear();
        this.schemeList_arrayOfResponses_filtered.addAll(schemeList_arrayOfResponses);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_fund_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Rebuilt on every bind: a currency format for the Indian English locale with no fraction
        // digits, rounding half down, so 123.5 shows as 123 and 123.6 as 124.
        numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);

        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);

        // The listener captures the position at bind time. getFilter calls notifyDataSetChanged,
        // which rebinds the rows so the captured positions match the filtered list again.
        holder.linear_layout_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, a tap only shows a toast and leaves the session unchanged.
                if (Internet_Connection_Class.isNetworkAvailable(context)) {

                    strClientSchemeName = schemeList_arrayOfResponses_filtered.get(position).getSchemeName();
                    str_ClientSchemeCode = schemeList_arrayOfResponses_filtered.get(position).getSchemeCode();
                    str_ClientAMCCode = schemeList_arrayOfResponses_filtered.get(position).getAmcCode();

                    str_isSIPAllowedFlag = schemeList_arrayOfResponses_filtered.get(position).getsIPAllowed();

                    str_isPurchaseAllowedFlag = schemeList_arrayOfResponses_filtered.get(position).getPurchaseAllowed();

                    // The intent below carries no extras; the scheme's values are stored in the
                    // session before it starts.
                    sessionManager_module.PutClientScheme_Code(str_ClientSchemeCode);
                    sessionManager_module.PutClientSchemeName(strClientSchemeName);
                    sessionManager_module.PutClientAMCCode(str_ClientAMCCode);

                    sessionManager_module.PutClientScheme_SIPFlag(str_isSIPAllowedFlag);
                    sessionManager_module.PutClientScheme_PurchaseFlag(str_isPurchaseAllowedFlag);

                    Intent intent = new Intent(context, FundDetails_Activity.class);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "No Internet Connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.textView_SchemeName.setText(schemeList_arrayOfResponses_filtered.get(position).getSchemeName());

        // A positive return is green with a plus sign. A negative return is grey, and its sign is
        // rebuilt from the absolute value, so -4.5 shows as -4.5%. Zero shows as 0% in grey.
        if (schemeList_arrayOfResponses_filtered.get(position).getThreeyrReturn() > 0) {
            holder.textView_threeYearsReturn.setTextColor(context.getResources().getColor(R.color.green_text_item));
            holder.textView_threeYearsReturn.setText("+" + decimalFormat.format(schemeList_arrayOfResponses_filtered.get(position).getThreeyrReturn()) + "%");
        } else if (schemeList_arrayOfResponses_filtered.get(position).getThreeyrReturn() < 0) {
            holder.textView_threeYearsReturn.setTextColor(context.getResources().getColor(R.color.text_color_grey));
            holder.textView_threeYearsReturn.setText("-" + decimalFormat.format(Math.abs(schemeList_arrayOfResponses_filtered.get(position).getThreeyrReturn())) + "%");
        } else {
            holder.textView_threeYearsReturn.setTextColor(context.getResources().getColor(R.color.text_color_grey));
            holder.textView_threeYearsReturn.setText(decimalFormat.format(schemeList_arrayOfResponses_filtered.get(position).getThreeyrReturn()) + "%");
        }

        // getAUM() is divided by 100 before formatting, e.g. 12345 becomes 123.45, which the
        // whole-number currency format shows as 123 followed by " Cr.".
        Double aum_crore = schemeList_arrayOfResponses_filtered.get(position).getAUM()/100.0;
        holder.textView_fundSize.setText(numberFormat.format(aum_crore) + " Cr.");

        // Hidden on every bind because rows are recycled; without this reset, a row last bound to
        // a negative NAV would keep its arrow showing.
        holder.imageView_downArrow.setVisibility(View.GONE);
        // A positive NAV is green, a negative NAV is red with the down arrow shown, and zero is
        // grey. All three use the same whole-number currency format.
        if (schemeList_arrayOfResponses_filtered.get(position).getNAV() > 0) {
            holder.textView_NAV.setTextColor(context.getResources().getColor(R.color.green_text_item));
            holder.textView_NAV.setText(String.valueOf(numberFormat.format(schemeList_arrayOfResponses_filtered.get(position).getNAV())));
        } else if (schemeList_arrayOfResponses_filtered.get(position).getNAV() < 0) {
            holder.imageView_downArrow.setVisibility(View.VISIBLE);
            holder.textView_NAV.setTextColor(context.getResources().getColor(R.color.red));
            holder.textView_NAV.setText(String.valueOf(numberFormat.format(schemeList_arrayOfResponses_filtered.get(position).getNAV())));
        } else {
            holder.textView_NAV.setTextColor(context.getResources().getColor(R.color.text_color_grey));
            holder.textView_NAV.setText(String.valueOf(numberFormat.format(schemeList_arrayOfResponses_filtered.get(position).getNAV())));
        }

        // Only the text before the first space is parsed as dd-MM-yyyy, e.g. "05-01-2021 00:00:00"
        // gives "05-01-2021"; a date with no time part is kept whole.
        str_nfoDate = schemeList_arrayOfResponses_filtered.get(position).getNFOStartDate().trim();
        str_nfoDate = str_nfoDate.split(" ")[0];

        // If a parse fails, the stack trace is printed and any field not yet assigned keeps its
        // value from an earlier bind or from construction.
        try {
            date_nfo = df.parse(str_nfoDate);
            // Parsing today's formatted date back drops the time of day and leaves midnight, the
            // same form date_nfo gets.
            currentDate = df.parse(str_currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a progress dialog the user cannot cancel, then posts the client's basic-info ID from
     * the session. On a reply it opens InvestNowActivity or Personal_Details_Activity depending on
     * the message.
     */
    private void checkUccExists()
    {
        pDialog = new Dialog(context);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setContentView(R.layout.progress_bar);
        // Both onResponse and onFailure dismiss the dialog, so it closes however the request ends.
        pDialog.setCancelable(false);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pDialog.show();

        retrofitInterface = Constant_class.getRetrofitInterface_Header_Common();
        Client_CommonRequest_Pojo commonRequest_pojo = new Client_CommonRequest_Pojo();
        commonRequest_pojo.setClientBasicInfoId(sessionManager_module.GetClientBasicInfoID());

        Call call = retrofitInterface.checkUccExists(commonRequest_pojo);
        call.enqueue(new Callback<UccResponse_Pojo>() {
            @Override
            public void onResponse(Call<UccResponse_Pojo> call, Response<UccResponse_Pojo> response) {
                pDialog.dismiss();
                // If the body or its message is null, the exception is caught and printed, and no
                // screen opens after the dialog closes.
                try {
                    // The match is exact and case-sensitive; any other text, including an empty
                    // message, leads to the personal details screen.
                    if (response.body().getMessage().equals("UccCode found.")) {
                        context.startActivity(new Intent(context.getApplicationContext(), InvestNowActivity.class));
                    }
                    else{
                        Intent intent = new Intent(context, Personal_Details_Activity.class);
                        context.startActivity(intent);
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<UccResponse_Pojo> call, Throwable t) {
                // On a network failure the dialog closes and no screen is opened.
                t.printStackTrace();
                pDialog.dismiss();

            }
        });
    }


    /**
     * Matches the query as a case-insensitive substring of the scheme name, lowercased with the
     * default locale; e.g. "row" matches "Growth Fund". An empty query restores every scheme.
     */
    public void getFilter(String newText) {
        newText = newText.toLowerCase(Locale.getDefault());

        // Cleared first so each query starts again from the full list instead of narrowing the
        // previous result.
        schemeList_arrayOfResponses_filtered.clear();

        if (newText.length() == 0) {
            schemeList_arrayOfResponses_filtered.addAll(schemeList_arrayOfResponses);
        } else {
            for (int i = 0; i < schemeList_arrayOfResponses.size(); i++) {
                if (schemeList_arrayOfResponses.get(i).getSchemeName().toLowerCase(Locale.getDefault()).contains(newText)) {
                    // If the scheme name matches, add the scheme to the filtered list
                    schemeList_arrayOfResponses_filtered.add(schemeList_arrayOfResponses.get(i));
                }
            }
        }
        // Rebinds every visible row, which also renews each row's click position.
        notifyDataSetChanged();
    }

    /**
     * Counts whole years from date1 to date2. E.g. 10-06-2018 to 05-06-2021 gives 2021 - 2018 = 3;
     * the months are equal and day 10 comes after day 5, so the result is 2. If date2 is before
     * date1 the result is negative.
     */
    private int getDifferenceInYears(final Date date1, final Date date2) {
        Calendar date1Cal = getCalendar(date1);
        Calendar date2Cal = getCalendar(date2);

        //extract year of each date
        final int year1 = date1Cal.get(Calendar.YEAR);
        final int year2 = date2Cal.get(Calendar.YEAR);

        // calculate age in years difference
        int age = year2 - year1;

        // adjust age when date1's month and day come after date2's month and day
        if (date1Cal.get(Calendar.MONTH) > date2Cal.get(Calendar.MONTH)
                || (date1Cal.get(Calendar.MONTH) == date2Cal.get(Calendar.MONTH)
                && date1Cal.get(Calendar.DAY_OF_MONTH) > date2Cal.get(Calendar.DAY_OF_MONTH))) {
            age = age - 1;
        }
        return age;
    }

    private Calendar getCalendar(Date date) {

        // The calendar uses the default time zone, so the year, month and day read from it follow
        // the device's zone.
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so after getFilter only the matching schemes are shown.
        return schemeList_arrayOfResponses_filtered.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so each bind only sets text,
     * colour and visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear_layout_parent;
        TextView textView_SchemeName;
        TextView textView_threeYearsReturn;
        TextView textView_fundSize;
        TextView textView_NAV;
        ImageView imageView_downArrow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            linear_layout_parent = itemView.findViewById(R.id.linear_layout_parent);
            textView_SchemeName = itemView.findViewById(R.id.textView_SchemeName);
            textView_threeYearsReturn = itemView.findViewById(R.id.textView_threeYearsReturn);
            textView_fundSize = itemView.findViewById(R.id.textView_fundSize);
            textView_NAV = itemView.findViewById(R.id.textView_NAV);
            imageView_downArrow = itemView.findViewById(R.id.imageView_downArrow);

            setAppTheme();
        }

        /**
         * Runs once per holder, not per bind. It passes the whole row to
         * Constant_class.overrideFonts and gives the scheme name the extra-bold font.
         */
        private void setAppTheme() {
            Constant_class.overrideFonts(context, linear_layout_parent);
            Constant_class.setFontFamilyExtraBoldTextView(context, textView_SchemeName);
        }
    }
}
