/*
 * Shows the adviser's clients as rows that can be expanded, with a name, PAN, mobile, email, UCC
 * code, creation date and creation mode. A search by client name narrows the list. Rows are always
 * read from a filtered copy that getFilter rebuilds from the caller's list. One row at a time is
 * meant to be open: its position is kept in prevPos. A tap on "view more" either flips that row's
 * details in place, or moves prevPos to a new row and redraws every row. The theme colour comes
 * from the session store when the adapter is built.
 */
package app.cyberen.makewealth.IFAModule.IFAAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cyberen.makewealth.API.Constant_class;
import app.cyberen.makewealth.AppThemeManager;
import app.cyberen.makewealth.Pojo_Class.ClientList_ArrayOfResponse;
import app.cyberen.makewealth.R;
import app.cyberen.makewealth.SessionManagerModule.SessionManager_Module;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ClientList_RecyclerAdapter extends RecyclerView.Adapter<ClientList_RecyclerAdapter.ViewHolder> {

    Context context;
    SessionManager_Module sessionManager_module;
    AppThemeManager appThemeManager;
    /**
     * The caller's list, kept by reference. Each filter pass starts over from this list.
     */
    List<ClientList_ArrayOfResponse> clientList_arrayOfResponses;
    /**
     * The rows on screen. Positions in onBindViewHolder and in prevPos refer to this list.
     */
    List<ClientList_ArrayOfResponse> clientList_arrayOfResponses_filtered;

    // position of the expanded item, -1 if none
    int prevPos=-1;


    public ClientList_RecyclerAdapter(Context context,List<ClientList_ArrayOfResponse> clientList_arrayOfResponses) {

        this.context=context;
        // The session store supplies the theme colour that AppThemeManager uses for the row icons.
        sessionManager_module=new SessionManager_Module(this.context.getApplicationContext());
        appThemeManager=new AppThemeManager(context, sessionManager_module.GetAppThemeSchemeColorOne());
        this.clientList_arrayOfResponses=clientList_arrayOfResponses;
        clientList_arrayOfResponses_filtered=new ArrayList<>();
        clientList_arrayOfResponses_filtered.clear();
        clientList_arrayOfResponses_filtered.addAll(clientList_arrayOfResponses);
    }

    @NonNull
    @Override
    public ClientList_RecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_client_list_item, parent, false);
        return new ClientList_RecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ClientList_RecyclerAdapter.ViewHolder holder, final int position) {

        String cName=clientList_arrayOfResponses_filtered.get(position).getClientName();
        // The text "null" and an empty string both show "NA", so values that come back as the word
        // "null" do not appear as text. The same rule holds for each field below.
        if(cName.equals("null") || cName.equals(""))
        {
            holder.textView_clientName.setText("NA");
        }
        else {

            holder.textView_clientName.setText(cName);
        }

        String pan=clientList_arrayOfResponses_filtered.get(position).getPANNumber();
        if (pan.equals("null") || pan.equals("")) {
            holder.textView_panNumber.setText("NA");
        }
        else
        {
            holder.textView_panNumber.setText(pan);
        }

        String mno=clientList_arrayOfResponses_filtered.get(position).getMobileNumber();
        if (mno.equals("null") || mno.equals("")) {
            holder.textView_mobileNumber.setText("NA");
        }
        else
        {
            holder.textView_mobileNumber.setText(mno);
        }

        String cmail=clientList_arrayOfResponses_filtered.get(position).getEmailID();
        if (cmail.equals("null") || cmail.equals("")) {
            holder.textView_clientEmailID.setText("NA");
        }
        else
        {
            holder.textView_clientEmailID.setText(cmail);
        }

        String ucc=clientList_arrayOfResponses_filtered.get(position).getUCCCode();
        if (ucc.equals("null") || ucc.equals("")) {
            holder.textView_UccCode.setText("NA");
        }
        else
        {
            holder.textView_UccCode.setText(ucc);
        }

        String cdate=clientList_arrayOfResponses_filtered.get(position).getCreatedDate();
        if (cdate.equals("null") || cdate.equals("")) {
            holder.textView_createdDate.setText("NA");
        }
        else
        {
            holder.textView_createdDate.setText(cdate);
        }

        String cmode=clientList_arrayOfResponses_filtered.get(position).getCreationMode();
        if (cmode.equals("null") || cmode.equals("")) {
            holder.textView_creationMode.setText("NA");
        }
        else
        {
            holder.textView_creationMode.setText(cmode);
        }

        // On a redraw, the open row flips the visibility that its reused view already has, and
        // every other row is forced shut. For example, after a tap moves prevPos to 2, row 2 is
        // rebound from GONE to VISIBLE, and rows 0, 1, 3 and 4 become GONE.
        if(prevPos==position)
        {
            if(holder.linear_main_content.getVisibility()==View.VISIBLE)
            {
                holder.linear_main_content.setVisibility(View.GONE);
            }
            else
            {
                holder.linear_main_content.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            holder.linear_main_content.setVisibility(View.GONE);
        }

        // A new listener is set on each bind, so it holds the position of the latest bind of this
        // holder.
        holder.linear_viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on the row that is already open only changes this holder's view. When that
                // tap closes the row, prevPos goes back to -1, so no row is open.
                if(prevPos==position)
                {
                    if(holder.linear_main_content.getVisibility()==View.VISIBLE)
                    {
                        holder.linear_main_content.setVisibility(View.GONE);
                        prevPos=-1;
                    }
                    else
                    {
                        holder.linear_main_content.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    // A tap on another row makes it the open row. The full redraw then closes the
                    // old one and opens this one, by way of the bind logic above.
                    prevPos=position;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return clientList_arrayOfResponses_filtered.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView_ViewMore;
        TextView textView_clientName,textView_panNumber,textView_mobileNumber,textView_clientEmailID,textView_UccCode,
                textView_createdDate,textView_creationMode;
        LinearLayout linear_client_item,linear_main_content,linear_viewMore;

        /**
         * The views are found once for each holder, and the theme is set right after, so reused
         * rows keep the same styling.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            linear_main_content=itemView.findViewById(R.id.linear_main_content);
            linear_viewMore=itemView.findViewById(R.id.linear_viewMore);
            linear_client_item=itemView.findViewById(R.id.linear_client_item);
            imageView_ViewMore=itemView.findViewById(R.id.imageView_ViewMore);
            textView_clientName=itemView.findViewById(R.id.textView_clientName);
            textView_panNumber=itemView.findViewById(R.id.textView_panNumber);
            textView_mobileNumber=itemView.findViewById(R.id.textView_mobileNumber);
            textView_clientEmailID=itemView.findViewById(R.id.textView_clientEmailID);
            textView_UccCode=itemView.findViewById(R.id.textView_UccCode);
            textView_createdDate=itemView.findViewById(R.id.textView_createdDate);
            textView_creationMode=itemView.findViewById(R.id.textView_creationMode);

            setAppTheme();
        }

        /**
         * Sets the size of the name, the icon colour and the fonts. The sizes come from
         * AppThemeManager's px2sp.
         */
        private void setAppTheme(){

            textView_clientName.setTextSize(appThemeManager.px2sp(context,40));
            appThemeManager.setImageView_ItemColor(imageView_ViewMore);

            Constant_class.overrideFonts(context,linear_client_item);
            Constant_class.setFontFamilyExtraBoldTextView(context,textView_clientName);
            Constant_class.setFontFamilyExtraBoldTextView(context,textView_panNumber);

        }

    }

    /**
     * Called with the search text. It matches on client name only, so getClientName must not
     * return null.
     */
    public void getFilter(String constraint) {

        constraint = constraint.toLowerCase(Locale.getDefault());

        // prevPos is left as it is, so after a filter it points to whatever row now sits at that
        // position.
        clientList_arrayOfResponses_filtered.clear();

        if (constraint.length() == 0) {

            clientList_arrayOfResponses_filtered.addAll(clientList_arrayOfResponses);

        } else {

            for (int i = 0; i < clientList_arrayOfResponses.size(); i++) {

                // Case-insensitive match on part of the name. For example "ram" matches "Ramesh"
                // and "Sriram".
                if (clientList_arrayOfResponses.get(i).getClientName().toLowerCase(Locale.getDefault())
                        .contains(constraint)) {

                    clientList_arrayOfResponses_filtered.add(clientList_arrayOfResponses.get(i));
                }
            }
        }
        // A full redraw shows the new set of rows and also re-runs the expand logic for each one.
        notifyDataSetChanged();
    }
}
