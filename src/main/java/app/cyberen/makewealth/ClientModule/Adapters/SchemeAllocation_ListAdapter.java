/*
 * Fills a list with one row per stock holding: a colour swatch, the company name and the holding
 * percentage. Each getView call inflates a scheme_alloc_item row, picks a palette colour by
 * position, applies fonts and sets the texts from the holding at that index.
 */
package app.cyberen.makewealth.ClientModule.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.Pojo_Class.StockHolding_ArrayOfResponse;
import app.cyberen.makewealth.R;

import java.text.DecimalFormat;
import java.util.List;

public class SchemeAllocation_ListAdapter extends BaseAdapter {
    /**
     * Static, so all instances share it; each constructor replaces it with an inflater from its
     * own context.
     */
    private static LayoutInflater inflater;
    /**
     * Shows up to two decimal places and drops trailing zeros, e.g. 7.456 shows as 7.46 and 12.0
     * as 12.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("##.##");
    Context context;
    List<StockHolding_ArrayOfResponse> stockHolding_arrayOfResponses;
    public class Holder {
        TextView textView_bgColor, textView_SchemeAllocName, textView_percentage;
        LinearLayout linear_item_parent;
    }

    public SchemeAllocation_ListAdapter(Context context, List<StockHolding_ArrayOfResponse> stockHolding_arrayOfResponses) {
        this.context = context;
        this.stockHolding_arrayOfResponses = stockHolding_arrayOfResponses;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count follows the list given to the constructor, read on every call.
        return this.stockHolding_arrayOfResponses.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself as an Integer, not the holding object.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder = new Holder();
        // A fresh row is inflated on each call, and the holder exists only for the length of this
        // call.
        final View row_view = inflater.inflate(R.layout.scheme_alloc_item, null);

        // Each row takes the colour at its own position, and the 30 colours repeat when there
        // are more holdings than colours.
        String COLORS[] = { "#EF5350", "#EC407A", "#AB47BC", "#7E57C2", "#5C6BC0", "#42A5F5", "#29B6F6", "#26C6DA",
                "#26A69A", "#66BB6A", "#9CCC65", "#D4E157", "#FFEE58", "#FFCA28", "#FFA726", "#FF7043", "#8D6E63",
                "#a21349", "#511881", "#88870e", "#ff4e57", "#e6a657", "#5530be", "#01b430", "#b3d830", "#6dd41b",
                "#d43680", "#c442e4", "#ea542b", "#3890f2" };

        holder.textView_bgColor = row_view.findViewById(R.id.textView_bgColor);
        holder.textView_SchemeAllocName = row_view.findViewById(R.id.textView_SchemeAllocName);
        holder.textView_percentage = row_view.findViewById(R.id.textView_percentage);

        holder.linear_item_parent = row_view.findViewById(R.id.linear_item_parent);

        Constant_class.overrideFonts(context, holder.linear_item_parent);

        // E.g. position 31 takes 31 % 30 = 1, the second colour, "#EC407A".
        holder.textView_bgColor.setBackgroundColor(Color.parseColor(COLORS[position % COLORS.length]));
        holder.textView_SchemeAllocName.setText(stockHolding_arrayOfResponses.get(position).getCompname());
        // The company name and percentage come from the holding at this position, and a % sign is
        // added after the number.
        holder.textView_percentage.setText(decimalFormat.format(stockHolding_arrayOfResponses.get(position).getHOLDPERCENTAGE()) + "%");

        return row_view;
    }
}
