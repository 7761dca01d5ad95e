/*
 * Shows the order history as cards, each with a scheme name and a client name. Below these sits
 * either a SIP section or a lump-sum section, chosen by the transaction type. The ViewHolder sets
 * all text sizes and fonts once, when it is made. onBindViewHolder fills only the section that
 * matches the order and hides the other. Amounts are shown as whole rupees with the India-locale
 * currency format, in the theme colour from the session store. The list is used as passed in, with
 * no filtering.
 */
package app.cyberen.makewealth.IFAModule.IFAAdapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.Pojo_Class.OrderHistory_ArrayOfResponse;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class IFA_OrderHistory_RecyclerAdapter extends RecyclerView.Adapter<IFA_OrderHistory_RecyclerAdapter.ViewHolder> {

    Context context;
    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;

    NumberFormat numberFormat;

    List<OrderHistory_ArrayOfResponse> orderHistory_arrayOfResponses;
    int prevPos=-1;

    public IFA_OrderHistory_RecyclerAdapter(Context context,List<OrderHistory_ArrayOfResponse> orderHistory_arrayOfResponses) {

        this.context=context;
        sessionManager_module=new SessionManager_Module(this.context.getApplicationContext());
        appThemeManager=new AppThemeManager(context, sessionManager_module.GetAppThemeSchemeColorOne());
        this.orderHistory_arrayOfResponses=orderHistory_arrayOfResponses;
    }

    @NonNull
    @Override
    public IFA_OrderHistory_RecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_client_orderhistory_item, parent, false);
        return new IFA_OrderHistory_RecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IFA_OrderHistory_RecyclerAdapter.ViewHolder holder, int position) {

        // The formatter is built again on each bind, with the English-India locale. Its zero
        // fraction digits make each amount show without paise.
        Locale locale=new Locale("en","in");
        numberFormat= NumberFormat.getCurrencyInstance(locale);
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);

        holder.textView_schemeName.setText(orderHistory_arrayOfResponses.get(position).getSchemeName());
        holder.textView_clientName.setText(orderHistory_arrayOfResponses.get(position).getClientName());

        // The type must match "SIP" or "LUMPSUM" exactly, with the same case. It must not be null,
        // because equals is called on it.
        if(orderHistory_arrayOfResponses.get(position).getTransactionType().equals("SIP"))
        {
            holder.linear_layout_sip.setVisibility(View.VISIBLE);
            holder.linear_layout_lumpsum.setVisibility(View.GONE);

            // order date without the time part
            String ordDate=orderHistory_arrayOfResponses.get(position).getOrderDate().trim();
            // Keeps the text before the first space, or the whole date when it has no time part.
            String sip_orderDate = ordDate.split(" ")[0];
            holder.textView_siporderDate.setText(sip_orderDate);

            String sipDate=orderHistory_arrayOfResponses.get(position).getSIPStartDate();
            holder.textView_sipDate.setText(sipDate);
            // intValue drops the fraction before formatting. For example 2499.9 becomes 2499 and
            // is shown as 2,499 with the currency sign, so the HALF_DOWN rounding never takes
            // effect.
            int tempSipAmt = orderHistory_arrayOfResponses.get(position).getAmount().intValue();
            double sipAmt = (double) tempSipAmt;
            holder.textVeiw_sipAmount.setText(numberFormat.format(sipAmt));
            // Color.parseColor takes the stored theme value, which must be a colour string such as
            // "#RRGGBB". Any other value throws IllegalArgumentException.
            holder.textVeiw_sipAmount.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
            String trnstype=orderHistory_arrayOfResponses.get(position).getSIPMode();
            // For SIP orders the mode is shown in the type slot, in a fixed blue.
            holder.textVeiw_siptrans_type.setText(trnstype);
            holder.textVeiw_siptrans_type.setTextColor(Color.parseColor("#4e95f0"));

        }
        else if(orderHistory_arrayOfResponses.get(position).getTransactionType().equals("LUMPSUM"))
        {
            // The SIP section must be hidden here as well, because a reused card may still show it
            // from an earlier SIP order.
            holder.linear_layout_sip.setVisibility(View.GONE);
            holder.linear_layout_lumpsum.setVisibility(View.VISIBLE);

            String ordDate=orderHistory_arrayOfResponses.get(position).getOrderDate().trim();
            String lum_orderDate = ordDate.split(" ")[0];
            holder.textView_lumpsumOrderDate.setText(lum_orderDate);
            int tempLumAmt = orderHistory_arrayOfResponses.get(position).getAmount().intValue();
            double lumAmt = (double) tempLumAmt;
            holder.textView_lumpsumAmount.setText(numberFormat.format(lumAmt ));
            holder.textView_lumpsumAmount.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));
            // For lump-sum orders the transaction type itself ("LUMPSUM") is shown, in a fixed
            // green.
            String loms_tran_Type=orderHistory_arrayOfResponses.get(position).getTransactionType();
            holder.textView_lumpsumInvType.setText(loms_tran_Type);
            holder.textView_lumpsumInvType.setTextColor(Color.parseColor("#65c874"));
        }
        else
        {
            // For any other type both sections are hidden, and only the scheme name and client
            // name remain on the card.
            holder.linear_layout_sip.setVisibility(View.GONE);
            holder.linear_layout_lumpsum.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return orderHistory_arrayOfResponses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linear_cart_item,linear_layout_sip,linear_layout_lumpsum;
        TextView textView_siporderDate,textView_sipDate,textVeiw_sipAmount,textVeiw_siptrans_type;
        TextView textView_lumpsumOrderDate,textView_lumpsumAmount,textView_lumpsumInvType;

        TextView textView_schemeName,textView_clientName;

        TextView textView_text_OrdDate,textView_text_SIPDate,textView_text_SIPAmt,textView_textSIPInv;
        TextView textView_textOrdDate,textView_textLumAmount,textView_textLumInv;

        /**
         * Every label and value view in both sections is found up front. Both sections then get
         * their sizes here, whichever one a bind later shows.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            linear_layout_sip=itemView.findViewById(R.id.linear_layout_sip);
            linear_layout_lumpsum=itemView.findViewById(R.id.linear_layout_lumpsum);

            linear_cart_item=itemView.findViewById(R.id.linear_cart_item);

            textView_siporderDate=itemView.findViewById(R.id.textView_siporderDate);
            textView_sipDate=itemView.findViewById(R.id.textView_sipDate);
            textVeiw_sipAmount=itemView.findViewById(R.id.textVeiw_sipAmount);
            textVeiw_siptrans_type=itemView.findViewById(R.id.textVeiw_siptrans_type);

            textView_lumpsumOrderDate=itemView.findViewById(R.id.textView_lumpsumOrderDate);
            textView_lumpsumAmount=itemView.findViewById(R.id.textView_lumpsumAmount);
            textView_lumpsumInvType=itemView.findViewById(R.id.textView_lumpsumInvType);

            textView_schemeName=itemView.findViewById(R.id.textView_schemeName);
            textView_clientName=itemView.findViewById(R.id.textView_clientName);

            textView_text_OrdDate=itemView.findViewById(R.id.textView_text_OrdDate);
            textView_text_SIPDate=itemView.findViewById(R.id.textView_text_SIPDate);
            textView_text_SIPAmt=itemView.findViewById(R.id.textView_text_SIPAmt);
            textView_textSIPInv=itemView.findViewById(R.id.textView_textSIPInv);

            textView_textOrdDate=itemView.findViewById(R.id.textView_textOrdDate);
            textView_textLumAmount=itemView.findViewById(R.id.textView_textLumAmount);
            textView_textLumInv=itemView.findViewById(R.id.textView_textLumInv);

            // The sizes are passed through AppThemeManager's px2sp. The values fall into three
            // tiers: 40 and 38 for the heading names, 32 for the SIP values, and 24 for the field
            // labels.
            textView_clientName.setTextSize(appThemeManager.px2sp(context,38));
            textView_schemeName.setTextSize(appThemeManager.px2sp(context,40));

            textView_siporderDate.setTextSize(appThemeManager.px2sp(context,32));
            textView_sipDate.setTextSize(appThemeManager.px2sp(context,32));
            textVeiw_sipAmount.setTextSize(appThemeManager.px2sp(context,32));
            textVeiw_siptrans_type.setTextSize(appThemeManager.px2sp(context,32));
            textView_text_OrdDate.setTextSize(appThemeManager.px2sp(context,24));
            textView_text_SIPDate.setTextSize(appThemeManager.px2sp(context,24));
            textView_text_SIPAmt.setTextSize(appThemeManager.px2sp(context,24));
            textView_textSIPInv.setTextSize(appThemeManager.px2sp(context,24));

            textView_textOrdDate.setTextSize(appThemeManager.px2sp(context,24));
            textView_textLumAmount.setTextSize(appThemeManager.px2sp(context,24));
            textView_textLumInv.setTextSize(appThemeManager.px2sp(context,24));

            // overrideFonts is applied to the whole card first, so that the extra-bold font set
            // next on the scheme name is the one that remains.
            Constant_class.overrideFonts(context,linear_cart_item);
            Constant_class.setFontFamilyExtraBoldTextView(context,textView_schemeName);
        }
    }
}
