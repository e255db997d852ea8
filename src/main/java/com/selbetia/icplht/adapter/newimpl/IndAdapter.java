/*
 * Shows one card per individual summary row, with a name, a code, six amounts formatted as en-IN
 * currency and two cane weights, and tints the card by the row's color code. The adapter keeps a
 * full list and a shown list, and the constructor and updateList point both at the same list. The
 * Filter from getFilter publishes either the full list or a new list of matching rows. A row
 * matches when its name contains the query ignoring case or its code contains the query exactly.
 * Binding and item count read only the shown list, so the cards follow the latest filter result.
 */
package com.selbetia.icplht.adapter.newimpl;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbetia.icplht.R;
import com.selbetia.icplht.model.newimpl.AdvanceIndSummary;

import java.math.BigDecimal;
import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows come from rowItems, the full list, while filteredRowItems is what is shown; both start
 * as the same list object.
 */
public class IndAdapter extends RecyclerView.Adapter<IndAdapter.MyViewHolder> implements Filterable {
    /**
     * filteredRowItems is indexed by adapter position; rowItems is what the filter searches.
     */
    ArrayList<AdvanceIndSummary> rowItems, filteredRowItems;
    Context context;

    /**
     * The list is cast, not copied, so it must be an ArrayList or the cast throws
     * ClassCastException.
     */
    public IndAdapter(List<AdvanceIndSummary> rowItems, Context context) {
        this.context = context;
        this.rowItems = (ArrayList<AdvanceIndSummary>) rowItems;
        this.filteredRowItems = (ArrayList<AdvanceIndSummary>) rowItems;
    }

    @Override
    public IndAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_ind_summery, viewGroup, false);
        return new IndAdapter.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(IndAdapter.MyViewHolder holder, int position) {

        // Position indexes the filtered list, matching getItemCount.
        final AdvanceIndSummary row = filteredRowItems.get(position);
        Locale english = new Locale("en", "in");
        // Each amount is wrapped in a BigDecimal before this currency format is applied, so every
        // amount must be a value the BigDecimal constructor accepts as a number.
        Format format = NumberFormat.getCurrencyInstance(english);

        holder.tv_main_name.setText(row.getMainName());
        holder.tv_main_code.setText(row.getMainCode());
        holder.tr_Current_Year_advance.setText(format.format(new BigDecimal(row.getCurrentYearAdvance())));
        holder.tv_Work_Bill.setText(format.format(new BigDecimal(row.getWorkBill())));
        holder.tv_Work_Bill_Paid.setText(format.format(new BigDecimal(row.getWorkBillPaid())));
        holder.tv_Current_Year_Dues.setText(format.format(new BigDecimal(row.getCurrentYearDues())));
        holder.tv_Previous_Dues.setText(format.format(new BigDecimal(row.getPreviousDues())));
        holder.tv_Total_Dues.setText(format.format(new BigDecimal(row.getTotalDues())));
        // The two cane weights are set as they come, without currency formatting.
        holder.tv_TR_cane_weight.setText(row.getTRCaneWeight());
        holder.tv_HR_cane_weight.setText(row.getHRCaneWeight());
        // Color code "1" gives the cardBackground color and "0" gives white, with case ignored.
        // Any other value leaves the card's background untouched in this bind.
        if (row.getColor_Code().equalsIgnoreCase("1")){

            // getColor(int) resolves the color resource without a theme.
            holder.cv_notice.setCardBackgroundColor(context.getResources().getColor(R.color.cardBackground));

        }else if (row.getColor_Code().equalsIgnoreCase("0")){

            holder.cv_notice.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        }

    }

    @Override
    public int getItemCount() {
        return filteredRowItems.size();
    }

    // for search filter
    public void updateList(List<AdvanceIndSummary> rowItems) {

        // rowItems is replaced here, and the shown rows with it.
        if (rowItems != null) {
            // The incoming rows are copied into a new list, so the caller's list can change later
            // without affecting the adapter.
            this.rowItems = new ArrayList<AdvanceIndSummary>();
            this.rowItems.addAll(rowItems);
            // Sharing the new full list as the shown list discards any active filter result.
            this.filteredRowItems = this.rowItems;
            notifyDataSetChanged();
            Log.v("MY", "set changed");
        } else if (rowItems == null) {
            Log.v("MY", "control is near null");
            // Clearing rowItems also empties filteredRowItems whenever both still point to the
            // same list.
            this.rowItems.clear();
            notifyDataSetChanged();

        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_main_name, tv_main_code, tr_Current_Year_advance, tv_Work_Bill, tv_Work_Bill_Paid, tv_Current_Year_Dues,
                tv_Previous_Dues, tv_Total_Dues, tv_TR_cane_weight, tv_HR_cane_weight;

        CardView cv_notice;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_main_name = (TextView) itemView.findViewById(R.id.tv_main_name);
            tv_main_code = (TextView) itemView.findViewById(R.id.tv_main_code);
            tr_Current_Year_advance = (TextView) itemView.findViewById(R.id.tr_Current_Year_advance);
            tv_Work_Bill = (TextView) itemView.findViewById(R.id.tv_Work_Bill);
            tv_Work_Bill_Paid = (TextView) itemView.findViewById(R.id.tv_Work_Bill_Paid);
            tv_Current_Year_Dues = (TextView) itemView.findViewById(R.id.tv_Current_Year_Dues);
            tv_Previous_Dues = (TextView) itemView.findViewById(R.id.tv_Previous_Dues);
            tv_Total_Dues = (TextView) itemView.findViewById(R.id.tv_Total_Dues);
            tv_TR_cane_weight = (TextView) itemView.findViewById(R.id.tv_TR_cane_weight);
            tv_HR_cane_weight = (TextView) itemView.findViewById(R.id.tv_HR_cane_weight);

            cv_notice = (CardView) itemView.findViewById(R.id.cv_notice);


        }
    }

    //for searching
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                String charString = constraint.toString();
                // built off the main thread, so the shown list changes only in publishResults
                ArrayList<AdvanceIndSummary> shownList;
                if (charString.isEmpty()) {
                    // An empty query restores the full list object itself as the shown list.
                    shownList = rowItems;
                    Log.v("MY", "is empty --->" + rowItems.size());
                    Log.v("MY", "is empty --->" + shownList.size());
                } else {
                    Log.v("MY", "else  - - - - - ");
                    ArrayList<AdvanceIndSummary> filteredList = new ArrayList<>();
                    for (AdvanceIndSummary row : rowItems) {

                        // match on name (case-insensitive) or code
                        if (row.getMainName().toLowerCase().contains(charString.toLowerCase()) || row.getMainCode().contains(charString) ) {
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
                // Runs on the UI thread after performFiltering, replacing the shown list and
                // redrawing all cards.
                filteredRowItems = (ArrayList<AdvanceIndSummary>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
