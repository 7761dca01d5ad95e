/*
 * Feeds a list view one text row per string in the given scheme list, each row inflated from
 * item_list_scheme with that string as its only text. The row count follows the list size. getItem
 * and getItemId both hand back the position rather than the string.
 */
package app.cyberen.makewealth.ClientModule.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.cyberen.makewealth.R;

import java.util.List;

public class ListSchemeData_Adapter extends BaseAdapter {

    Context context;
    /**
     * Static, so it is shared across all instances, and each constructor call resets it from the
     * context it is given.
     */
    private static LayoutInflater inflater=null;
    List<String> scheme_list;

    public ListSchemeData_Adapter(Context context, List<String> scheme_list) {

        this.context = context;
        this.scheme_list = scheme_list;

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        // An empty list gives zero rows, and a null list makes this throw.
        return scheme_list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder
    {
        TextView textView_SchemeName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder= new Holder();
        View rowView= inflater.inflate(R.layout.item_list_scheme,null);

        holder.textView_SchemeName=rowView.findViewById(R.id.textView_SchemeName);
        holder.textView_SchemeName.setText(scheme_list.get(position));

        return  rowView;

    }
}
