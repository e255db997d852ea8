/*
 * Feeds a RecyclerView with one card per GroupIndividual, showing the name, the code, two cane
 * weights and four amounts formatted as currency for the en-IN locale. The adapter keeps two
 * lists: rowItems holds the full data and filteredRowItems holds the rows on screen, and
 * getItemCount and onBindViewHolder read only the second. updateList replaces the full data and
 * shows all of it. The Filter from getFilter builds a subset of rowItems on a worker thread, swaps
 * it in on the main thread, and then has every row rebound.
 */
package com.selbetia.icplht.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbetia.icplht.R;
import com.selbetia.icplht.model.ht.GroupIndividual;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for individual rows with a case-insensitive prefix filter on the main code. rowItems
 * holds the full list and filteredRowItems holds what is on screen.
 */
public class TCIndividualAdapter extends RecyclerView.Adapter<TCIndividualAdapter.MyViewHolder> implements Filterable {
    /**
     * Every filter pass scans this list rather than the shown one, so both narrowing and widening
     * the query start from the complete rows.
     */
    ArrayList<GroupIndividual> rowItems;
    /**
     * RecyclerView positions index into this list, and it can be the very same object as rowItems
     * while no filter is active.
     */
    ArrayList<GroupIndividual> filteredRowItems;
    Context context;

    /**
     * The list must really be an ArrayList, or the casts throw ClassCastException; both fields
     * start as the same object, so nothing is filtered at first and nothing is copied.
     */
    public TCIndividualAdapter(List<GroupIndividual> rowItems, Context context) {
        this.context = context;
        this.rowItems = (ArrayList<GroupIndividual>) rowItems;
        this.filteredRowItems = (ArrayList<GroupIndividual>) rowItems;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false applies the row's XML layout params
        // while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_tc_individual, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {
        // The position counts rows in the filtered list, so the row is read from filteredRowItems
        // and not from rowItems.
        final GroupIndividual row = filteredRowItems.get(i);
        // The en-IN currency format gives each amount the rupee symbol and that locale's digit
        // grouping; a new formatter is built on each bind.
        NumberFormat formatter = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        viewHolder.tv_title.setText(row.getMainName());
        viewHolder.tv_adavance.setText(formatter.format(new BigDecimal(row.getAdvance())));
        // The cane weights are set as they come, with no currency or number formatting.
        viewHolder.tr_cane_weight.setText(row.getTRCaneWeight());
        viewHolder.tv_hr_cane_weight.setText(row.getHRCaneWeight());
        viewHolder.tv_transport_work_amount.setText(formatter.format(new BigDecimal(row.getTransportWorkAmount())));
        viewHolder.tv_hr_work_amount.setText(formatter.format(new BigDecimal(row.getHarvestorWorkAmount())));
        viewHolder.tv_bal_amount.setText(formatter.format(new BigDecimal(row.getBalanceAmount())));
        viewHolder.tv_code.setText(row.getMainCode());
        viewHolder.cv_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredRowItems.size();
    }

    /**
     * Copies the given rows into a fresh ArrayList, so later changes to the caller's list don't
     * reach the adapter, and points the shown list at that copy; any filter in effect is dropped
     * until a query is run again.
     */
    public void updateList(List<GroupIndividual> rowItems) {
        if (rowItems != null) {
            this.rowItems = new ArrayList<>();
            this.rowItems.addAll(rowItems);
            this.filteredRowItems = this.rowItems;
            notifyDataSetChanged();
            Log.v("MY", "set changed");
        } else if (rowItems == null) {
            Log.v("MY", "control is near null");
            this.rowItems.clear();
            notifyDataSetChanged();
        }

    }


    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query must be non-null, since toString is called on it directly.
                String charString = charSequence.toString();
                // built off the main thread, so the shown list changes only in publishResults
                ArrayList<GroupIndividual> shownList;
                // An empty query shows every row by handing back rowItems itself, not a copy.
                if (charString.isEmpty()) {
                    shownList = rowItems;
                    Log.v("MY", "is empty --->" + rowItems.size());
                    Log.v("MY", "is empty --->" + shownList.size());
                } else {
                    Log.v("MY", "else  - - - - - ");

                    ArrayList<GroupIndividual> filteredList = new ArrayList<>();
                    // Each row needs a non-null main code, or toLowerCase throws; for example, the
                    // query "ab" keeps the codes "AB12" and "ab9" but not "XAB1".
                    for (GroupIndividual row : rowItems) {

                        // match on the start of the code, ignoring case
                        if (row.getMainCode().toLowerCase().startsWith(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    shownList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shownList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                Log.v("MY", "publish - - - ");
                // This runs on the main thread after performFiltering, so swapping the list and
                // notifying together here keeps getItemCount and binding in step.
                filteredRowItems = (ArrayList<GroupIndividual>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Looks up a card's views once, when it is inflated, so later binds skip the view-tree search;
     * each id must exist in adapter_tc_individual, or its field is null and binding throws.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_adavance;
        TextView tr_cane_weight;
        TextView tv_hr_cane_weight;
        TextView tv_transport_work_amount;
        TextView tv_hr_work_amount;
        TextView tv_bal_amount;
        CardView cv_notice;
        TextView tv_code;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_adavance = (TextView) itemView.findViewById(R.id.tv_adavance);
            tr_cane_weight = (TextView) itemView.findViewById(R.id.tr_cane_weight);
            tv_hr_cane_weight = (TextView) itemView.findViewById(R.id.tv_hr_cane_weight);
            tv_transport_work_amount = (TextView) itemView.findViewById(R.id.tv_transport_work_amount);
            tv_hr_work_amount = (TextView) itemView.findViewById(R.id.tv_hr_work_amount);
            tv_bal_amount = (TextView) itemView.findViewById(R.id.tv_bal_amount);
            cv_notice = (CardView) itemView.findViewById(R.id.cv_notice);
            tv_code = (TextView) itemView.findViewById(R.id.tv_code);
        }
    }
}
