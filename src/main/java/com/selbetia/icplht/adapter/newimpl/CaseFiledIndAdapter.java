/*
 * Feeds a RecyclerView with one card per CourtCaseIndSummary, showing the name, the code, two cane
 * weights, a remark and four amounts in en-IN currency. As with the other filterable adapters,
 * rowItems keeps all rows and filteredRowItems keeps the rows on screen, which getItemCount and
 * onBindViewHolder read. The Filter matches the query against either the name or the code on a
 * worker thread and swaps the result in on the main thread. updateList replaces the data and shows
 * all of it.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbetia.icplht.R;
import com.selbetia.icplht.model.newimpl.CourtCaseIndSummary;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CaseFiledIndAdapter extends RecyclerView.Adapter<CaseFiledIndAdapter.MyViewHolder> implements Filterable {
    /**
     * The complete rows; every filter pass scans this list.
     */
    ArrayList<CourtCaseIndSummary> rowItems;
    /**
     * The rows on screen; this is the same object as rowItems until a non-empty query has been
     * applied.
     */
    ArrayList<CourtCaseIndSummary> filteredRowItems;
    Context context;

    /**
     * The list must be an ArrayList, or the casts throw ClassCastException; no copy is made.
     */
    public CaseFiledIndAdapter(List<CourtCaseIndSummary> rowItems, Context context) {
        this.context = context;
        this.rowItems = (ArrayList<CourtCaseIndSummary>) rowItems;
        this.filteredRowItems = (ArrayList<CourtCaseIndSummary>) rowItems;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_case_filed_ind_summery, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {
        // The position counts rows in the filtered list, so the row is read from filteredRowItems.
        final CourtCaseIndSummary row = filteredRowItems.get(i);
        // The amounts below get the rupee symbol and en-IN grouping; a new formatter is built for
        // each bind.
        NumberFormat formatter = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        viewHolder.tv_main_name.setText(row.getMainName());
        viewHolder.tv_main_code.setText(row.getMainCode());
        // The view named tr_Current_Year_advance shows the due amount.
        viewHolder.tr_Current_Year_advance.setText(formatter.format(new BigDecimal(row.getDueAmount())));
        viewHolder.tv_Work_Bill.setText(formatter.format(new BigDecimal(row.getWorkBill())));
        viewHolder.tv_Work_Bill_Paid.setText(formatter.format(new BigDecimal(row.getWorkBillPaid())));
        // The cane weights and the remark are set as they come, with no formatting.
        viewHolder.tv_TR_cane_weight.setText(row.getTRCaneWeight());
        viewHolder.tv_HR_cane_weight.setText(row.getHRCaneWeight());
        viewHolder.tv_Total_Dues.setText(formatter.format(new BigDecimal(row.getTotalDues())));
        viewHolder.tv_remark.setText(row.getRemark());

    }


    @Override
    public int getItemCount() {
        return filteredRowItems.size();
    }

    /**
     * Copies the rows into a new ArrayList and shows all of them, which drops any active filter
     * until a query runs again.
     */
    public void updateList(List<CourtCaseIndSummary> rowItems) {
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
                // The query must be non-null, since toString is called on it.
                String charString = charSequence.toString();
                // built off the main thread, so the shown list changes only in publishResults
                ArrayList<CourtCaseIndSummary> shownList;
                // An empty query hands back rowItems itself, not a copy.
                if (charString.isEmpty()) {
                    shownList = rowItems;
                    Log.v("MY", "is empty --->" + rowItems.size());
                    Log.v("MY", "is empty --->" + shownList.size());
                } else {
                    Log.v("MY", "else  - - - - - ");

                    ArrayList<CourtCaseIndSummary> filteredList = new ArrayList<>();
                    // Each row needs a non-null name and code; for example, "RA" keeps a row named
                    // "Ramesh" and one coded "RA10", but "ra" keeps "Ramesh" and not a row that
                    // matches only through the code "RA10".
                    for (CourtCaseIndSummary row : rowItems) {

                        // name matches ignoring case, code matches as typed
                        if (row.getMainName().toLowerCase().contains(charString.toLowerCase())
                                || row.getMainCode().contains(charString)
                        ) {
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
                // This runs on the main thread after performFiltering, so the list swap and the
                // notify happen together.
                filteredRowItems = (ArrayList<CourtCaseIndSummary>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Caches one card's views at inflation; each id must exist in adapter_case_filed_ind_summery,
     * or its field is null and binding throws.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_main_name;
        TextView tv_main_code;
        TextView tr_Current_Year_advance;
        TextView tv_Total_Dues;
        TextView tv_Work_Bill;
        TextView tv_Work_Bill_Paid;
        TextView tv_remark;
        CardView cv_notice;
        TextView tv_TR_cane_weight;
        TextView tv_HR_cane_weight;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_main_name = (TextView) itemView.findViewById(R.id.tv_main_name);
            tv_main_code = (TextView) itemView.findViewById(R.id.tv_main_code);
            tr_Current_Year_advance = (TextView) itemView.findViewById(R.id.tr_Current_Year_advance);
            tv_Total_Dues = (TextView) itemView.findViewById(R.id.tv_Total_Dues);
            tv_Work_Bill = (TextView) itemView.findViewById(R.id.tv_Work_Bill);
            tv_Work_Bill_Paid = (TextView) itemView.findViewById(R.id.tv_Work_Bill_Paid);
            tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
            cv_notice = (CardView) itemView.findViewById(R.id.cv_notice);
            tv_TR_cane_weight = (TextView) itemView.findViewById(R.id.tv_TR_cane_weight);
            tv_HR_cane_weight = (TextView) itemView.findViewById(R.id.tv_HR_cane_weight);
        }
    }
}
