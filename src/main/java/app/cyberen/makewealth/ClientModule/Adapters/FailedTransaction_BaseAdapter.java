/*
 * Fills a list with one row per failed transaction, pairing each scheme name with the error
 * message at the same index of the second list. The row count comes from the scheme-name list
 * alone. The error list must therefore hold at least as many entries, or getView throws an index
 * error. Each row is inflated from error_item, has its fonts set through Constant_class, and then
 * shows the two strings.
 */
package app.cyberen.makewealth.ClientModule.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.R;

import java.util.ArrayList;

public class FailedTransaction_BaseAdapter extends BaseAdapter {


    Context context;
    /**
     * Static, so one inflater is shared by every instance of this adapter and is replaced each
     * time an adapter is constructed.
     */
    private static LayoutInflater inflater=null;
    ArrayList<String> schemeName_list;
    ArrayList<String> transactionError_list;

    public FailedTransaction_BaseAdapter(Context c, ArrayList<String> schemeName_list, ArrayList<String> transactionError_list)
    {
        this.context = c;
        this.schemeName_list = schemeName_list;
        this.transactionError_list = transactionError_list;

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return schemeName_list.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself rather than a list entry, so callers that want the text must
        // read the lists.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder
    {
        TextView textView_SchemeName,textViewError_Message;
        LinearLayout parent_linear_layout;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder= new Holder();
        // A fresh row is inflated on every call, so nothing from convertView carries over between
        // positions.
        View rowView= inflater.inflate(R.layout.error_item,null);


        holder.textView_SchemeName=rowView.findViewById(R.id.textView_SchemeName);
        holder.textViewError_Message=rowView.findViewById(R.id.textViewError_Message);
        holder.parent_linear_layout=rowView.findViewById(R.id.parent_linear_layout);

        Constant_class.overrideFonts(context,holder.parent_linear_layout);
        holder.textView_SchemeName.setText(schemeName_list.get(position));
        holder.textViewError_Message.setText(transactionError_list.get(position));


        return  rowView;
    }
}
