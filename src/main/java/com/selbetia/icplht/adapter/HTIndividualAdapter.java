/*
 * Shows group-individual rows as cards and lets typed text narrow them by code prefix. The adapter
 * keeps two lists: the full set from the constructor or updateList, and the shown set that binding
 * and counting read. A Filter from getFilter searches the full set, and its publishResults makes
 * the result the shown set and redraws. Calling updateList resets the shown set to the new full
 * set, so a filter must be run again to narrow the new rows.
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
 * Lists group-individual rows and filters them by code prefix; rowItems is the full set and
 * filteredRowItems the rows shown.
 */
public class HTIndividualAdapter extends RecyclerView.Adapter<HTIndividualAdapter.MyViewHolder> implements Filterable {

    /**
     * Full set searched by the filter; the filter reads it but never assigns it.
     */
    ArrayList<GroupIndividual> rowItems;
    /**
     * Rows currently on screen; every position from RecyclerView is an index into this list.
     */
    ArrayList<GroupIndividual> filteredRowItems;
    Context context;

    public HTIndividualAdapter(List<GroupIndividual> rowItems, Context context) {
        // The caller must pass an ArrayList, or the cast throws ClassCastException; the list is
        // held as given, not copied.
        this.rowItems = (ArrayList<GroupIndividual>) rowItems;
        this.context = context;
        // Both fields point to one list at first, so changes to either show in the other until a
        // filter replaces filteredRowItems.
        this.filteredRowItems = (ArrayList<GroupIndividual>) rowItems;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ht_individual, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final GroupIndividual row = filteredRowItems.get(position);
        // Locale turns "in" into country IN, giving English-India currency formatting; the
        // formatter is rebuilt on each bind.
        NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("en", "in"));

        holder.tv_title.setText(row.getMainName());
        // Only the four money fields pass through BigDecimal and the currency formatter; weights,
        // name and code are set as returned by the row.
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
        // Size of the shown set, so a filter with no matches yields zero items even when rowItems
        // is full.
        return filteredRowItems.size();
    }


    /**
     * Looks up each card's views once, when the holder is created.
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
     * rowItems is replaced, and the shown rows with it.
     */
    public void updateList(List<GroupIndividual> rowItems) {
        if (rowItems != null) {
            // The incoming rows are copied into a new ArrayList, so the caller can change its own
            // list afterwards without affecting the adapter.
            this.rowItems = new ArrayList<>();
            this.rowItems.addAll(rowItems);
            this.filteredRowItems = this.rowItems;
            notifyDataSetChanged();
            Log.v("MY", "set changed");
        } else if (null == rowItems) {

            Log.v("MY", "control is near null");
            // With null input the full set is emptied in place; the shown set empties too only if
            // it still is that same list, otherwise the last filtered rows stay on screen.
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
                if (charString.isEmpty()) {
                    // An empty query returns the full set itself, so afterwards both fields share
                    // one list.
                    shownList = rowItems;
                    Log.v("MY", "is empty --->" + rowItems.size());
                    Log.v("MY", "is empty --->" + shownList.size());
                } else {

                    Log.v("MY", "else  - - - - - ");
                    ArrayList<GroupIndividual> filteredList = new ArrayList<>();
                    // Rows are tested in their stored order, so matches keep that order; with
                    // query "ht", codes "HT01" and "ht9" pass and "AHT" fails.
                    for (GroupIndividual row : rowItems) {

                        // keep rows whose code starts with the typed text, ignoring case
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
            protected void publishResults(CharSequence constraint, FilterResults results) {

                Log.v("MY", "publish - - - ");
                // Runs on the main thread; the shown set becomes the list built in
                // performFiltering, or rowItems itself after an empty query.
                filteredRowItems = (ArrayList<GroupIndividual>) results.values;
                notifyDataSetChanged();
            }
        };
    }


}
