/*
 * Feeds a RecyclerView with one card per CourtCaseGroupSummary, showing the group name and four
 * amounts as en-IN currency, and narrows the list to groups whose name contains the query. The
 * full rows live in rowItems and the rows on screen in filteredRowItems; counting, binding and
 * clicks all use the second. The Filter scans rowItems off the main thread and swaps the result in
 * on it. Tapping a card opens CaseFiledIndActivity for that group, passing its name under
 * "GRP_NAME".
 */
package com.selbetia.icplht.adapter.newimpl;

import android.content.Context;
import android.content.Intent;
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
import com.selbetia.icplht.activity.newimpl.CaseFiledIndActivity;
import com.selbetia.icplht.model.newimpl.CourtCaseGroupSummary;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CaseFiledGroupAdapter extends RecyclerView.Adapter<CaseFiledGroupAdapter.MyViewHolder> implements Filterable {
    /**
     * Every filter pass starts from this complete list, so shortening the query brings rows back.
     */
    ArrayList<CourtCaseGroupSummary> rowItems;
    /**
     * The rows on screen; this stays the same object as rowItems until a non-empty query is
     * applied.
     */
    ArrayList<CourtCaseGroupSummary> filteredRowItems;
    Context context;

    /**
     * The list must be an ArrayList, or the casts throw ClassCastException; it is kept as given,
     * not copied.
     */
    public CaseFiledGroupAdapter(List<CourtCaseGroupSummary> rowItems, Context context) {
        this.context = context;
        this.rowItems = (ArrayList<CourtCaseGroupSummary>) rowItems;
        this.filteredRowItems = (ArrayList<CourtCaseGroupSummary>) rowItems;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_group_case_filed, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        final CourtCaseGroupSummary row = filteredRowItems.get(position);
        NumberFormat formatter = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        myViewHolder.tv_title.setText(row.getGroupName());
        // The view named tv_current_Year_advance shows the due amount; each of the four values
        // goes through BigDecimal and then the en-IN currency format.
        myViewHolder.tv_current_Year_advance.setText(formatter.format(new BigDecimal(row.getDueAmount())));
        myViewHolder.tv_Work_Bill.setText(formatter.format(new BigDecimal(row.getWorkBill())));
        myViewHolder.tv_Work_Bill_Paid.setText(formatter.format(new BigDecimal(row.getWorkBillPaid())));
        myViewHolder.tv_Total_Dues.setText(formatter.format(new BigDecimal(row.getTotalDues())));

        // The listener is replaced on every bind and holds that bind's row, so a recycled card
        // always sends the group name it currently shows.
        myViewHolder.cv_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, CaseFiledIndActivity.class);
                i.putExtra("GRP_NAME", row.getGroupName());
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredRowItems.size();
    }


    /**
     * Copies the rows and then shows all of them, which discards any active filter; the search
     * text is not applied again here.
     */
    public void updateList(List<CourtCaseGroupSummary> rowItems) {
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
                ArrayList<CourtCaseGroupSummary> shownList;
                // An empty query hands back rowItems itself, so the shown list and the full list
                // become one object again.
                if (charString.isEmpty()) {
                    shownList = rowItems;
                    Log.v("MY", "is empty --->" + rowItems.size());
                    Log.v("MY", "is empty --->" + shownList.size());
                } else {
                    Log.v("MY", "else  - - - - - ");

                    ArrayList<CourtCaseGroupSummary> filteredList = new ArrayList<>();
                    // Each row needs a non-null group name; for example, the query "pur" keeps
                    // "Rampur" and "PURNA" but not "Pune".
                    for (CourtCaseGroupSummary row : rowItems) {

                        // match anywhere in the group name, ignoring case
                        if (row.getGroupName().toLowerCase().contains(charString.toLowerCase())) {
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
                // notifying here keeps the count and the binding consistent.
                filteredRowItems = (ArrayList<CourtCaseGroupSummary>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }



    /**
     * Holds one card's views, looked up once at inflation; an id missing from
     * adapter_group_case_filed leaves its field null, and binding then throws.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_current_Year_advance;
        TextView tv_Work_Bill;
        TextView tv_Work_Bill_Paid;
        TextView tv_Total_Dues;
        CardView cv_notice;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_current_Year_advance = (TextView) itemView.findViewById(R.id.tv_current_Year_advance);
            tv_Work_Bill = (TextView) itemView.findViewById(R.id.tv_Work_Bill);
            tv_Work_Bill_Paid = (TextView) itemView.findViewById(R.id.tv_Work_Bill_Paid);
            tv_Total_Dues = (TextView) itemView.findViewById(R.id.tv_Total_Dues);
            cv_notice = (CardView) itemView.findViewById(R.id.cv_notice);
        }
    }
}
