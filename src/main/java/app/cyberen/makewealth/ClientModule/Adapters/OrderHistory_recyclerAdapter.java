/*
 * Binds a list of order-history responses into cards, one per order. Each card shows the scheme
 * name and then either a SIP section or a lump-sum section, chosen by the transaction type text.
 * The constructor reads the theme colour from SessionManager_Module, and each bind paints the
 * amount in that colour while the type label gets a fixed colour. Holders are created from
 * recycler_order_history_item and set their fonts once. After that, binding only changes text,
 * colours and which section is visible.
 */
package app.cyberen.makewealth.ClientModule.Adapters;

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

public class OrderHistory_recyclerAdapter extends RecyclerView.Adapter<OrderHistory_recyclerAdapter.ViewHolder> {

    Context context;

    AppThemeManager appThemeManager;
    SessionManager_Module sessionManager_module;
    List<OrderHistory_ArrayOfResponse> orderHistory_arrayOfResponses;
    int prevPos=-1;

    public OrderHistory_recyclerAdapter(Context context1, List<OrderHistory_ArrayOfResponse> orderHistory_arrayOfResponses)
    {
            this.context=context1;
            // The session is opened on the application context, and its stored theme colour is
            // used both by AppThemeManager here and for the amount colour in every bind.
            sessionManager_module = new SessionManager_Module(context.getApplicationContext());
            appThemeManager = new AppThemeManager(context1,sessionManager_module.GetAppThemeSchemeColorOne());
            this.orderHistory_arrayOfResponses=orderHistory_arrayOfResponses;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        // Inflated against the parent with attachToRoot false, as RecyclerView attaches the item
        // view itself.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_order_history_item,viewGroup,false);
        ViewHolder holder=new ViewHolder(view);

        return holder;
    }

    /**
     * Shared by all binds and rebuilt at the start of each one.
     */
    NumberFormat numberFormat;

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int pos)
    {
        // India English currency format with no decimals, and HALF_DOWN would only matter for a
        // fraction, which the intValue calls below have already removed.
        numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);

        holder.textView_schemeName.setText(orderHistory_arrayOfResponses.get(pos).getSchemeName());

        // Matching is exact and case-sensitive, and a type other than "SIP" or "LUMPSUM" runs
        // neither branch, so no section visibility, date, amount or label is changed for that
        // position.
        if (orderHistory_arrayOfResponses.get(pos).getTransactionType().equals("SIP")) {

            holder.linear_layout_sip.setVisibility(View.VISIBLE);
            holder.linear_layout_lumpsum.setVisibility(View.GONE);


            // keep only the date part before the first space
            String OrderDate = orderHistory_arrayOfResponses.get(pos).getOrderDate().trim();
            // A date with no time part has no space, and is shown whole.
            int index = OrderDate.indexOf(" ");
            String order_date = index < 0 ? OrderDate : OrderDate.substring(0, index);
            holder.textView_siporderDate.setText(order_date);

            holder.textView_sipDate.setText(orderHistory_arrayOfResponses.get(pos).getSIPStartDate());

            // intValue truncates toward zero before formatting, so an amount of 2500.9 is shown as
            // 2500 with the currency sign, not rounded to 2501.
            double amount = orderHistory_arrayOfResponses.get(pos).getAmount().intValue();

            holder.textVeiw_sipAmount.setText(numberFormat.format(amount));
            // Color.parseColor throws IllegalArgumentException if the stored theme colour string
            // cannot be parsed.
            holder.textVeiw_sipAmount.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));

            holder.textVeiw_siptrans_type.setText(orderHistory_arrayOfResponses.get(pos).getSIPMode());
            // Fixed colour for the SIP mode label, independent of the stored theme colour.
            holder.textVeiw_siptrans_type.setTextColor(Color.parseColor("#4e95f0"));

        }

        else if(orderHistory_arrayOfResponses.get(pos).getTransactionType().equals("LUMPSUM"))
        {
            holder.linear_layout_sip.setVisibility(View.GONE);
            holder.linear_layout_lumpsum.setVisibility(View.VISIBLE);


            String OrderDate = orderHistory_arrayOfResponses.get(pos).getOrderDate().trim();
            // Same rule as the SIP branch: a date with no time part is shown whole.
            int index = OrderDate.indexOf(" ");
            String order_date = index < 0 ? OrderDate : OrderDate.substring(0, index);
            holder.textView_lumpsumOrderDate.setText(order_date);

            // Same truncation as the SIP branch: any fraction is dropped before the currency
            // format sees the value.
            double amount = orderHistory_arrayOfResponses.get(pos).getAmount().intValue();

            holder.textView_lumpsumAmount.setText(numberFormat.format(amount));
            holder.textView_lumpsumAmount.setTextColor(Color.parseColor(sessionManager_module.GetAppThemeSchemeColorOne()));

            // Shows the type text itself, which on this branch is always "LUMPSUM".
            holder.textView_lumpsumInvType.setText(orderHistory_arrayOfResponses.get(pos).getTransactionType());
            holder.textView_lumpsumInvType.setTextColor(Color.parseColor("#65c874"));
        }

    }

    @Override
    public int getItemCount()
    {
        return orderHistory_arrayOfResponses.size();
    }

    /**
     * Non-static inner class, so it can reach the adapter's context for the font helpers.
     */
    public class  ViewHolder extends RecyclerView.ViewHolder
    {
        TextView textView_schemeName,textView_siporderDate,textView_sipDate,textVeiw_sipAmount,textVeiw_siptrans_type,textView_lumpsumOrderDate,textView_lumpsumAmount,textView_lumpsumInvType;
        LinearLayout linear_layout_sip,linear_parent_item,linear_layout_lumpsum;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);

            linear_layout_sip = itemView.findViewById(R.id.linear_layout_sip);
            linear_layout_lumpsum = itemView.findViewById(R.id.linear_layout_lumpsum);
            textView_siporderDate = itemView.findViewById(R.id.textView_siporderDate);
            textView_sipDate = itemView.findViewById(R.id.textView_sipDate);
            textVeiw_sipAmount = itemView.findViewById(R.id.textVeiw_sipAmount);
            textVeiw_siptrans_type = itemView.findViewById(R.id.textVeiw_siptrans_type);
            textView_lumpsumOrderDate = itemView.findViewById(R.id.textView_lumpsumOrderDate);
            textView_lumpsumAmount = itemView.findViewById(R.id.textView_lumpsumAmount);
            textView_lumpsumInvType = itemView.findViewById(R.id.textView_lumpsumInvType);
            textView_schemeName = itemView.findViewById(R.id.textView_schemeName);
            linear_parent_item=itemView.findViewById(R.id.linear_parent_item);

            // Fonts are set once when the holder is created and are reused by every later bind,
            // and the extra-bold call runs after the whole-item call to give the scheme name its
            // own font.
            Constant_class.overrideFonts(context,linear_parent_item);
            Constant_class.setFontFamilyExtraBoldTextView(context,textView_schemeName);

        }
    }
}
