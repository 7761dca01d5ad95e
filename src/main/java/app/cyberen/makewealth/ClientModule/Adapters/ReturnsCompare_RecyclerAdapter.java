/*
 * Shows six rows of the returns_compare_item layout in a RecyclerView. The row count is fixed, and
 * binding sets nothing, so every row appears exactly as the layout defines it.
 */
package app.cyberen.makewealth.ClientModule.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cyberen.makewealth.R;

public class ReturnsCompare_RecyclerAdapter extends RecyclerView.Adapter<ReturnsCompare_RecyclerAdapter.ViewHolder> {
    Context context;

    public ReturnsCompare_RecyclerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ReturnsCompare_RecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.returns_compare_item, viewGroup, false);
        return new ReturnsCompare_RecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReturnsCompare_RecyclerAdapter.ViewHolder viewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        // Six rows are shown whatever the caller supplies, because no data list is held.
        return 6;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
