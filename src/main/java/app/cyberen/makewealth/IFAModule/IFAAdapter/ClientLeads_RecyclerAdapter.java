/*
 * Shows client leads as a list of rows with a mobile number and a creation date, and narrows that
 * list by a search text. The constructor copies every lead into a second list, and the
 * RecyclerView reads rows only from that second list. getFilter rebuilds the second list from the
 * caller's list and then redraws. The inner ViewHolder reads the adapter's context and theme
 * manager, so both are set in the constructor before any holder is made.
 */
package app.cyberen.makewealth.IFAModule.IFAAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.Pojo_Class.ClientLeads_ArrayOfResponse;
import app.cyberen.makewealth.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ClientLeads_RecyclerAdapter extends RecyclerView.Adapter<ClientLeads_RecyclerAdapter.ViewHolder>{

    Context context;
    AppThemeManager appThemeManager;

    /**
     * The first list is the caller's list, kept by reference and never changed here. The second
     * list is the one on screen and is rebuilt on every filter call.
     */
    List<ClientLeads_ArrayOfResponse> leadsArrayOfResponseList,leadsArrayOfResponseList_filtered;

    public ClientLeads_RecyclerAdapter(Context context, List<ClientLeads_ArrayOfResponse> leadsArrayOfResponseList) {

        this.context=context;
        this.leadsArrayOfResponseList=leadsArrayOfResponseList;
        // Starts the visible list with every lead, so the list shows in full before any search.
        leadsArrayOfResponseList_filtered = new ArrayList<>();
        leadsArrayOfResponseList_filtered.clear();
        leadsArrayOfResponseList_filtered.addAll(leadsArrayOfResponseList);
        appThemeManager=new AppThemeManager(context,"");
    }

    @NonNull
    @Override
    public ClientLeads_RecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_client_leads_item, parent, false);
        return new ClientLeads_RecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClientLeads_RecyclerAdapter.ViewHolder holder, int position) {

        // Both texts are read from the visible list, so the position always refers to the filtered
        // rows.
        holder.textView_mobileNumber.setText(leadsArrayOfResponseList_filtered.get(position).getMobileNumber());
        holder.textView_leadDate.setText(leadsArrayOfResponseList_filtered.get(position).getCreatedOn());
    }

    @Override
    public int getItemCount() {
        return leadsArrayOfResponseList_filtered.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView_mobileNumber,textView_leadTime,textView_leadDate;
        LinearLayout linear_client_item;

        /**
         * Font and text size are set once when the holder is made, not on each bind, so they stay
         * the same when the row is reused.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            textView_mobileNumber=itemView.findViewById(R.id.textView_mobileNumber);
            textView_leadTime=itemView.findViewById(R.id.textView_leadTime);
            textView_leadDate=itemView.findViewById(R.id.textView_leadDate);
            linear_client_item=itemView.findViewById(R.id.linear_client_item);
            Constant_class.overrideFonts(context,linear_client_item);

            textView_mobileNumber.setTextSize(appThemeManager.px2sp(context,40));
            Constant_class.setFontFamilyExtraBoldTextView(context,textView_mobileNumber);
        }
    }

    /**
     * Called with the current search text. The mobile number must not be null, because it is
     * lowercased before the match.
     */
    public void getFilter(String constraint) {

        constraint = constraint.toLowerCase(Locale.getDefault());

        leadsArrayOfResponseList_filtered.clear();

        // An empty search puts every lead back into the visible list.
        if (constraint.length() == 0) {

            leadsArrayOfResponseList_filtered.addAll(leadsArrayOfResponseList);

        } else {

            for (int i = 0; i < leadsArrayOfResponseList.size(); i++) {

                // Matches a part of the number anywhere in it, without regard to case. For example
                // "98" matches "9876543210" and "0098".
                if (leadsArrayOfResponseList.get(i).getMobileNumber().toLowerCase(Locale.getDefault())
                        .contains(constraint)) {

                    leadsArrayOfResponseList_filtered.add(leadsArrayOfResponseList.get(i));
                }
            }
        }
        // A full redraw is needed because rows can be added or removed anywhere in the list.
        notifyDataSetChanged();
    }
}
