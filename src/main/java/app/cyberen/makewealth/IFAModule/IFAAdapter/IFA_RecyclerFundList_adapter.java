/*
 * Shows a searchable list of fund schemes, one row per scheme with its name, three-year return,
 * NAV and fund size, each coloured by sign. The constructor copies the full list into a filtered
 * list, and getFilter rebuilds that filtered list from the full one. Binding, the item count and
 * click handling all read only the filtered list. A click stores the chosen scheme's name, codes
 * and flags in SessionManager_Module and then starts IFAFundDetails_Activity, but only when a
 * network connection is reported.
 */
package app.cyberen.makewealth.IFAModule.IFAAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.API.Internet_Connection_Class;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.IFAModule.IFAFundDetails_Module.IFAFundDetails_Activity;
import app.cyberen.makewealth.Pojo_Class.SchemeList_ArrayOfResponse;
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

/**
 * Rows are keyed by position in schemeList_arrayOfResponses_filtered, so a filter change moves
 * which scheme a position refers to.
 */
public class IFA_RecyclerFundList_adapter extends RecyclerView.Adapter<IFA_RecyclerFundList_adapter.ViewHolder>
{
    Context context;
    List<SchemeList_ArrayOfResponse> schemeList_arrayOfResponses, schemeList_arrayOfResponses_filtered;
    /**
     * Pattern "##.##" prints at most two fraction digits and drops trailing zeros: 7.126 shows as
     * "7.13" and 5.50 as "5.5".
     */
    private static DecimalFormat decimalFormat =  new DecimalFormat("##.##");
    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;
    NumberFormat numberFormat ;
    int prevPos = -1;
    /**
     * currentDate and its string form below are captured once when the adapter is built, not on
     * each bind.
     */
    Date date_nfo, currentDate = Calendar.getInstance().getTime();
    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
    String str_currentDate = df.format(currentDate);
    /**
     * These are shared by every row and are overwritten on each click just before they are written
     * to the session.
     */
    String str_nfoDate="", strClientSchemeName="", str_ClientSchemeCode="", str_ClientAMCCode="", str_isSIPAllowed="",
            str_isPurchaseAllowed="";

    /**
     * The caller's list is kept by reference as the unfiltered source, and the filtered list
     * starts as a separate copy of it. Items the caller adds later appear only after the next
     * getFilter call.
     */
    public IFA_RecyclerFundList_adapter(Context context, List<SchemeList_ArrayOfResponse> schemeList_arrayOfResponses)
    {
        this.context = context;
        sessionManager_module = new SessionManager_Module(context.getApplicationContext());
        appThemeManager = new AppThemeManager(context, sessionManager_module.GetAppThemeSchemeColorOne());
        this.schemeList_arrayOfResponses = schemeList_arrayOfResponses;
        schemeList_arrayOfResponses_filtered = new ArrayList<>();
        schemeList_arrayOfResponses_filtered.clear();
        schemeList_arrayOfResponses_filtered.addAll(schemeList_arrayOfResponses);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutIdForListItem = R.layout.ifa_recycler_fund_item;
        boolean shouldAttachToParentImmediately = false;
        // Passing false lets RecyclerView attach the row itself while the parent still supplies
        // layout params.
        View view = inflater.inflate(layoutIdForListItem, parent, shouldAttachToParentImmediately);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position)
    {
        // Fund size later in this method formats through this: en-IN currency, no fraction digits,
        // HALF_DOWN rounding.
        numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);

        // The click reads the filtered list at the bound position when tapped, and the session
        // values are written before the activity starts so that the details screen can read them.
        holder.linear_layout_parent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(Internet_Connection_Class.isNetworkAvailable(context))
                {
                    strClientSchemeName = schemeList_arrayOfResponses_filtered.get( position).getSchemeName();
                    str_ClientSchemeCode = schemeList_arrayOfResponses_filtered.get(position).getSchemeCode();
                    str_ClientAMCCode = schemeList_arrayOfResponses_filtered.get(position).getAmcCode();
                    str_isSIPAllowed = schemeList_arrayOfResponses_filtered.get(position).getsIPAllowed();
                    str_isPurchaseAllowed = schemeList_arrayOfResponses_filtered.get(position).getPurchaseAllowed();

                    Intent intent = new Intent(context, IFAFundDetails_Activity.class);
                    sessionManager_module.PutDistributorScheme_Code(str_ClientSchemeCode);
                    sessionManager_module.PutDistributorSchemeName(strClientSchemeName);
                    sessionManager_module.PutDistributorAMCCode(str_ClientAMCCode);
                    sessionManager_module.PutDistributorSIP_AllowedFlag(str_isSIPAllowed);
                    sessionManager_module.PutDistributorPurchase_AllowedFlag(str_isPurchaseAllowed);

                    context.startActivity(intent);
                }
                else
                {
                    // With no connection, nothing is saved and no screen opens.
                    Toast.makeText(context, "No Internet Connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        /*******************************************************************************************************************
        ********* If Three years return is positive then green, if negative then red, if neutral then grey color *********
        ******************************************************************************************************************/
        holder.textView_SchemeName.setText(schemeList_arrayOfResponses_filtered.get(position).getSchemeName());

        // Zero is handled by the last branch, so only values strictly above or below 0.0 get green
        // or red.
        if (schemeList_arrayOfResponses_filtered.get(position).getThreeyrReturn()> 0.0)
        {
            holder.textView_threeYearsReturn.setTextColor(context.getResources().getColor(R.color.green_text_item));
            holder.textView_threeYearsReturn.setText("+"+ decimalFormat.format(schemeList_arrayOfResponses_filtered.get(position).getThreeyrReturn()) +"%");
            holder.textView_NAV.setText("\u20B9 "+ decimalFormat.format(schemeList_arrayOfResponses_filtered.get(position).getNAV()));
        }
        else if (schemeList_arrayOfResponses_filtered.get(position).getThreeyrReturn() < 0.0)
        {
            holder.textView_threeYearsReturn.setTextColor(context.getResources().getColor(R.color.red));
            // The sign is added by hand around the absolute value: -3.456 shows as "-3.46%".
            holder.textView_threeYearsReturn.setText("-"+ decimalFormat.format(Math.abs(schemeList_arrayOfResponses_filtered.get(position).getThreeyrReturn()))+"%");
            holder.textView_NAV.setText("\u20B9 "+ decimalFormat.format(schemeList_arrayOfResponses_filtered.get(position).getNAV()));
        }
        else
        {
            holder.textView_threeYearsReturn.setTextColor(context.getResources().getColor(R.color.text_color_grey));
            // Zero shows as "0%" in grey with no sign.
            holder.textView_threeYearsReturn.setText(decimalFormat.format(schemeList_arrayOfResponses_filtered.get(position).getThreeyrReturn())+"%");
            holder.textView_NAV.setText("\u20B9 "+ decimalFormat.format(schemeList_arrayOfResponses_filtered.get(position).getNAV()));
        }

        /************************** Fund size price format in Indian currency style **************************************/
        Double aum_crore = schemeList_arrayOfResponses_filtered.get(position).getAUM() / 100.0;
        holder.textView_fundSize.setText(numberFormat.format(aum_crore)+" Cr.");

        /*******************************************************************************************************************
        ********* If Nav is positive then return will be green otherwise red color, if neutral then grey color **********
        ******************************************************************************************************************/
        if (schemeList_arrayOfResponses_filtered.get(position).getNAV() > 0.0)
        {
            holder.imageView_downArrow.setVisibility(View.GONE);
            holder.textView_NAV.setTextColor(context.getResources().getColor(R.color.green_text_item));
            holder.textView_NAV.setText("\u20B9 "+ decimalFormat.format(schemeList_arrayOfResponses_filtered.get(position).getNAV()));
        }
        else if (schemeList_arrayOfResponses_filtered.get(position).getNAV() < 0.0)
        {
            holder.imageView_downArrow.setVisibility(View.VISIBLE);
            holder.textView_NAV.setTextColor(context.getResources().getColor(R.color.red));
            holder.textView_NAV.setText("\u20B9 "+ decimalFormat.format(schemeList_arrayOfResponses_filtered.get(position).getNAV()));
        }
        else
        {
            holder.imageView_downArrow.setVisibility(View.GONE);
            holder.textView_NAV.setTextColor(context.getResources().getColor(R.color.text_color_grey));
            holder.textView_NAV.setText("\u20B9 "+ decimalFormat.format(schemeList_arrayOfResponses_filtered.get(position).getNAV()));
        }

        // trim() removes leading spaces so that the split below does not return an empty first
        // piece.
        str_nfoDate = schemeList_arrayOfResponses_filtered.get(position).getNFOStartDate().trim();
        // The NFO start date keeps the text before its first space: "15-03-2019 00:00:00" keeps
        // "15-03-2019", and a date with no time part is kept whole.
        str_nfoDate = str_nfoDate.split(" ")[0];
        // Both dates use the dd-MM-yyyy pattern of df. If parsing fails, the stack trace is
        // printed and date_nfo keeps the value from the previous bind.
        try
        {
            date_nfo = df.parse(str_nfoDate);
            currentDate = df.parse(str_currentDate);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Counts whole years from d1 to d2 and subtracts one when d2's month and day fall before d1's.
     * For example, 15-03-2019 to 10-03-2022 gives 3, then the same month with day 15 > 10 makes it
     * 2. If d2 is before d1 the result is zero or negative.
     */
    private int getDifferenceInYears(final Date d1, final Date d2)
    {
        final Calendar c1 = getCalendar(d1);
        final Calendar c2 = getCalendar(d2);

        int difference = c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR);
        if (c1.get(Calendar.MONTH) > c2.get(Calendar.MONTH) || (c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) && c1.get(Calendar.DAY_OF_MONTH) > c2.get(Calendar.DAY_OF_MONTH))) {
            difference--;
        }
        return difference;
    }

    private Calendar getCalendar(final Date date)
    {
        // A fixed US-locale calendar keeps the YEAR, MONTH and DAY_OF_MONTH fields independent of
        // the device locale.
        final Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }


    /**
     * Does a case-insensitive substring match on scheme names, using the default locale on both
     * sides. Order from the full list is kept, and a null argument throws at toLowerCase.
     */
    public void getFilter(String char_text)
    {
        char_text = char_text.toLowerCase(Locale.getDefault());
        // Clearing first keeps matches from repeated searches from piling up as duplicates.
        schemeList_arrayOfResponses_filtered.clear();

        // An empty query restores every scheme rather than matching nothing.
        if (char_text.length() == 0)
        {
            schemeList_arrayOfResponses_filtered.addAll(schemeList_arrayOfResponses);
        }
        else
        {
            for (int i = 0; i < schemeList_arrayOfResponses.size(); i++)
            {
                if (schemeList_arrayOfResponses.get(i).getSchemeName().toLowerCase(Locale.getDefault()).contains(char_text))
                {
                    schemeList_arrayOfResponses_filtered.add(schemeList_arrayOfResponses.get(i));
                }
            }
        }
        // A full refresh is needed because rows may both disappear and reorder relative to the old
        // filtered list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        // Counts the filtered list, so an empty search result gives zero rows.
        return schemeList_arrayOfResponses_filtered.size();
    }

    /**
     * It is an inner class rather than a static one so that setAppTheme can use the adapter's
     * context and appThemeManager.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout linear_layout_parent;
        TextView textView_SchemeName, textView_threeYearsReturn, textView_fundSize, textView_NAV, textView_textreturns,
                textView_textFS, textView_textNav;
        ImageView imageView_downArrow;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            linear_layout_parent = itemView.findViewById(R.id.linear_layout_parent);
            textView_SchemeName = itemView.findViewById(R.id.textView_SchemeName);
            textView_threeYearsReturn = itemView.findViewById(R.id.textView_threeYearsReturn);
            textView_fundSize = itemView.findViewById(R.id.textView_fundSize);
            textView_NAV = itemView.findViewById(R.id.textView_NAV);
            textView_textreturns = itemView.findViewById(R.id.textView_textreturns);
            textView_textFS = itemView.findViewById(R.id.textView_textFS);
            textView_textNav = itemView.findViewById(R.id.textView_textNav);
            imageView_downArrow = itemView.findViewById(R.id.imageView_downArrow);
            // Sizing and fonts are applied once per created row view, not on each bind, since
            // recycled views keep them.
            setAppTheme();
        }

        private void setAppTheme()
        {
            // Sizes in pixels are converted through appThemeManager.px2sp. The scheme name gets
            // the largest size, values are in between, and captions are the smallest.
            textView_SchemeName.setTextSize(appThemeManager.px2sp(context, 40));
            textView_fundSize.setTextSize(appThemeManager.px2sp(context, 38));
            textView_threeYearsReturn.setTextSize(appThemeManager.px2sp(context, 38));
            textView_NAV.setTextSize(appThemeManager.px2sp(context, 38));
            textView_textreturns.setTextSize(appThemeManager.px2sp(context, 26));
            textView_textFS.setTextSize(appThemeManager.px2sp(context, 26));
            textView_textNav.setTextSize(appThemeManager.px2sp(context, 26));

            /***************** Check and override fonts Method ****************/
            Constant_class.overrideFonts(context, linear_layout_parent);
            // This runs after the whole-layout font override so that the scheme name's extra-bold
            // font is not replaced by it.
            Constant_class.setFontFamilyExtraBoldTextView(context, textView_SchemeName);
        }
    }
}
