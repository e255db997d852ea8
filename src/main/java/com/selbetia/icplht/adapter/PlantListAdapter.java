/*
 * Shows plant names in a list and reports a tap on a row to the ItemClickListener given at
 * construction, passing that row's PlantItemModel. The adapter reads rowItems for binding,
 * counting and tap lookups, and nothing in it replaces or edits that list.
 */
package com.selbetia.icplht.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbetia.icplht.R;
import com.selbetia.icplht.model.PlantItemModel;
import com.selbetia.icplht.utils.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PlantListAdapter extends
        RecyclerView.Adapter<PlantListAdapter.Get_Circle_ViewHolder> {
    /**
     * Each adapter keeps its own list of plants.
     */
    public ArrayList<PlantItemModel> rowItems;
    ItemClickListener itemClickListener;

    public PlantListAdapter(List<PlantItemModel> rowItems, ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // The raw cast needs an ArrayList, or it throws ClassCastException; the caller's list is
        // stored as is, so despite the field's comment the caller and adapter share it.
        this.rowItems = (ArrayList)rowItems;
    }

    public class Get_Circle_ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPlatName;

        public Get_Circle_ViewHolder(View view) {
            super(view);
            tvPlatName = (TextView) view.findViewById(R.id.tvPlatName);
        }
    }

    @Override
    public Get_Circle_ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.plat_item_list, parent, false);

        return new Get_Circle_ViewHolder(view);
    }




    @Override
    public void onBindViewHolder(Get_Circle_ViewHolder holder, int position) {

            // The tap handler is re-registered on every bind with that bind's position, so it
            // needs a rebind after rows move to look up the right index.
            holder.tvPlatName.setText(rowItems.get(position).getPlantName());
            // The lambda reads this adapter's rowItems when tapped.
            holder.itemView.setOnClickListener(v -> itemClickListener.onItemClicked("",rowItems.get(position),null));


    }


    @Override
    public int getItemCount() {
        // Count of rowItems, which the adapter never changes itself.
        return rowItems.size();
    }
}
