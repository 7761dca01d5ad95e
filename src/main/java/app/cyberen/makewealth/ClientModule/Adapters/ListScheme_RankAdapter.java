/*
 * Shows each string of the ranked scheme list as one row inflated from item_list_scheme_rank, in
 * list order. Count, item and id are all derived from the list size and the position.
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

public class ListScheme_RankAdapter extends BaseAdapter {

     Context context;
     List<String> scheme_list_rank;
    /**
     * Static, so every instance shares it, and the most recent constructor call sets it.
     */
    private static LayoutInflater inflater=null;

    public ListScheme_RankAdapter(Context context, List<String> list_rank)
    {
        this.scheme_list_rank = list_rank;
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        // Read at call time, so an empty list shows no rows and a null list throws here.
        return scheme_list_rank.size();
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
        TextView textView_SchemeName_rank;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder= new Holder();
        View rowView= inflater.inflate(R.layout.item_list_scheme_rank,null);


        holder.textView_SchemeName_rank=rowView.findViewById(R.id.textView_SchemeName_rank);
        // The position indexes straight into the list, so rows appear in the order the list holds
        // them.
        holder.textView_SchemeName_rank.setText(scheme_list_rank.get(position));

        return  rowView;
    }
}
