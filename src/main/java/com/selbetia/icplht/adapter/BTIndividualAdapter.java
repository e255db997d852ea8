/*
 * Shows group-individual rows as cards and narrows them to rows whose code begins with typed text.
 * The constructor stores the caller's list as both the full set and the shown set.
 * onBindViewHolder and getItemCount read only the shown set. getFilter builds a matching list in
 * performFiltering, and publishResults swaps it in and redraws. updateList replaces the full set
 * and points the shown set at it, which drops any filter in force.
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
 * Lists group-individual rows and filters them by the start of each row's code; rowItems holds the
 * full set and filteredRowItems the rows on screen.
 */
public class BTIndividualAdapter extends RecyclerView.Adapter<BTIndividualAdapter.MyViewHolder> implements Filterable {

    /**
     * Full set that the filter searches; only the constructor and updateList assign it, and the
     * filter only reads it.
     */
    ArrayList<GroupIndividual> rowItems;
    /**
     * Rows on screen; the positions RecyclerView passes to onBindViewHolder index into this list,
     * not into rowItems.
     */
    private ArrayList<GroupIndividual> filteredRowItems;
    Context context;

    /**
     * The argument must be an ArrayList or the cast throws ClassCastException. It is kept without
     * copying, so the caller's later edits reach both fields until updateList or a filter replaces
     * them.
     */
    public BTIndividualAdapter(List<GroupIndividual> rowItems, Context context) {
        this.rowItems = (ArrayList<GroupIndividual>) rowItems;
        this.context = context;
        this.filteredRowItems = (ArrayList<GroupIndividual>) rowItems;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bt_individual, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final GroupIndividual row = filteredRowItems.get(position);
        // Locale uppercases the country to IN, so amounts get the English-India currency symbol
        // and digit grouping; a new formatter is built on every bind.
        NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("en", "in"));

        // Name, cane weights and code are shown as returned; the four money fields are wrapped in
        // BigDecimal and passed through the currency formatter.
        holder.tv_title.setText(row.getMainName());
        holder.tv_adavance.setText(nf.format(new BigDecimal(row.getAdvance())));
        holder.tr_cane_weight.setText(row.getTRCaneWeight());
        holder.tv_hr_cane_weight.setText(row.getHRCaneWeight());
        holder.tv_transport_work_amount.setText(nf.format(new BigDecimal(row.getTransportWorkAmount())));
        holder.tv_hr_work_amount.setText(nf.format(new BigDecimal(row.getHarvestorWorkAmount())));
        holder.tv_bal_amount.setText(nf.format(new BigDecimal(row.getBalanceAmount())));
        holder.tv_code.setText(row.getMainCode());


        holder.cv_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shown set, so a filter matching nothing gives an empty list while rowItems
        // keeps its rows.
        return filteredRowItems.size();
    }


    /**
     * Finds each card's views once when the holder is created, so binding only sets text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_adavance, tr_cane_weight, tv_hr_cane_weight, tv_transport_work_amount, tv_hr_work_amount, tv_bal_amount, tv_code;
        CardView cv_notice;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_adavance = itemView.findViewById(R.id.tv_adavance);
            tr_cane_weight = itemView.findViewById(R.id.tr_cane_weight);
            tv_hr_cane_weight = itemView.findViewById(R.id.tv_hr_cane_weight);
            tv_transport_work_amount = itemView.findViewById(R.id.tv_transport_work_amount);
            tv_hr_work_amount = itemView.findViewById(R.id.tv_hr_work_amount);
            tv_bal_amount = itemView.findViewById(R.id.tv_bal_amount);
            cv_notice = itemView.findViewById(R.id.cv_notice);
            tv_code = itemView.findViewById(R.id.tv_code);
        }
    }


    /**
     * Replaces rowItems with a copy of the given list and shows it in filteredRowItems.
     */
    public void updateList(List<GroupIndividual> rowItems) {
        // A non-null list is copied into a new ArrayList, so later edits by the caller no longer
        // reach the adapter.
        if (rowItems != null) {
            this.rowItems = new ArrayList<>();
            this.rowItems.addAll(rowItems);
            // Pointing the shown set at the new full set clears any active filter; the next filter
            // call searches the new rows.
            this.filteredRowItems = this.rowItems;
            notifyDataSetChanged();
            Log.v("MY", "set changed");
        } else if (null == rowItems) {

            Log.v("MY", "control is near null");
            // With null input the current full list is emptied in place; if filteredRowItems
            // still shares that list, the display empties too.
            this.rowItems.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // built off the main thread, so the shown list changes only in publishResults
                ArrayList<GroupIndividual> shownList;
                // An empty query shows the full set itself rather than a copy, so the two fields
                // share one list again.
                if (charString.isEmpty()) {
                    shownList = rowItems;
                    Log.v("MY", "is empty --->" + rowItems.size());
                    Log.v("MY", "is empty --->" + shownList.size());
                } else {

                    Log.v("MY", "else  - - - - - ");
                    ArrayList<GroupIndividual> filteredList = new ArrayList<>();
                    // Each row of the full set is tested in order, so matches keep their original
                    // order; with query "ab", codes "AB12" and "ab7" are kept but "XAB" is not,
                    // since only the start is compared.
                    for (GroupIndividual row : rowItems) {

                        // keep rows whose code starts with the typed text, ignoring case
                        if (row.getMainCode().toLowerCase().startsWith(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    shownList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // FilterResults carries the list from the worker thread to publishResults.
                filterResults.values = shownList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                Log.v("MY", "publish - - - ");
                // Runs on the main thread after performFiltering; the value is the list
                // performFiltering built.
                filteredRowItems = (ArrayList<GroupIndividual>) results.values;
                notifyDataSetChanged();
            }
        };
    }


}
