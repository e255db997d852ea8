/*
 * Shows one card per group summary row in a RecyclerView, with the group name and six amounts
 * formatted as en-IN currency, and opens IndSummeryActivity for the tapped group. The adapter
 * keeps a full list and a shown list, and the constructor and updateList point both at the same
 * list. The Filter from getFilter replaces only the shown list, using the rows whose group name
 * contains the query. Binding and counting read only the shown list, so the cards follow the
 * latest published filter result.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbetia.icplht.R;
import com.selbetia.icplht.activity.newimpl.IndSummeryActivity;
import com.selbetia.icplht.model.newimpl.GroupSummeryRisp;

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
public class GroupSummeryAdapter extends RecyclerView.Adapter<GroupSummeryAdapter.MyViewHolder> implements Filterable {
    /**
     * filteredRowItems is indexed by adapter position, and publishResults may point it at a new
     * list or back at rowItems.
     */
    ArrayList<GroupSummeryRisp> rowItems, filteredRowItems;
    Context context;

    /**
     * The list is cast, not copied, so it must be an ArrayList or the cast throws
     * ClassCastException. Later changes the caller makes to it show up here after a notify call.
     */
    public GroupSummeryAdapter(List<GroupSummeryRisp> rowItems, Context context) {
        this.context = context;
        this.rowItems = (ArrayList<GroupSummeryRisp>) rowItems;
        this.filteredRowItems = (ArrayList<GroupSummeryRisp>) rowItems;
    }

    @Override
    public GroupSummeryAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false lets the RecyclerView attach the card itself while
        // still using the parent's layout params.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_group_adavance, viewGroup, false);
        return new GroupSummeryAdapter.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(GroupSummeryAdapter.MyViewHolder holder, int position) {

        // Position indexes the filtered list, which is the one getItemCount reports.
        final GroupSummeryRisp row = filteredRowItems.get(position);
        Locale english = new Locale("en", "in");
        // Each amount is wrapped in a BigDecimal before formatting, so every amount must be a
        // value the BigDecimal constructor accepts as a number.
        Format format = NumberFormat.getCurrencyInstance(english);

        holder.tv_title.setText(row.getGroupName());
        holder.tv_current_Year_advance.setText(format.format(new BigDecimal(row.getCurrentYearAdvance())));

        holder.tv_Work_Bill.setText(format.format(new BigDecimal(row.getWorkBill())));
        holder.tv_Work_Bill_Paid.setText(format.format(new BigDecimal(row.getWorkBillPaid())));
        holder.tv_current_Year_Dues.setText(format.format(new BigDecimal(row.getCurrentYearDues())));
        holder.tv_Previous_Dues.setText(format.format(new BigDecimal(row.getPreviousDues())));
        holder.tv_Total_Dues.setText(format.format(new BigDecimal(row.getTotalDues())));

        // The listener captures this row, so a tap opens the group shown in the card at bind time;
        // a reused holder gets a new listener on each bind.
        holder.cv_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The group name is passed as the GRP_NAME string extra for IndSummeryActivity to
                // read.
                context.startActivity(new Intent(context, IndSummeryActivity.class)
                        .putExtra("GRP_NAME",row.getGroupName()));

            }
        });


    }

    @Override
    public int getItemCount() {
        return filteredRowItems.size();
    }

    // for search filter
    public void updateList(List<GroupSummeryRisp> rowItems) {

        // rowItems is replaced here, and filteredRowItems shows it.
        if (rowItems != null) {
            // The incoming rows are copied into a fresh list, so later changes to the caller's
            // list do not reach the adapter.
            this.rowItems = new ArrayList<GroupSummeryRisp>();
            this.rowItems.addAll(rowItems);
            // Pointing the shown list at the new full list drops any active filter; a later filter
            // starts again from these rows.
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
        TextView tv_title, tv_current_Year_advance, tv_Work_Bill, tv_Work_Bill_Paid, tv_current_Year_Dues, tv_Previous_Dues, tv_Total_Dues;

        CardView cv_notice;
        public MyViewHolder(View itemView) {
            super(itemView);

            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_current_Year_advance = (TextView) itemView.findViewById(R.id.tv_current_Year_advance);
            tv_Work_Bill = (TextView) itemView.findViewById(R.id.tv_Work_Bill);
            tv_Work_Bill_Paid = (TextView) itemView.findViewById(R.id.tv_Work_Bill_Paid);
            tv_current_Year_Dues = (TextView) itemView.findViewById(R.id.tv_current_Year_Dues);
            tv_Previous_Dues = (TextView) itemView.findViewById(R.id.tv_Previous_Dues);
            tv_Total_Dues = (TextView) itemView.findViewById(R.id.tv_Total_Dues);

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
                ArrayList<GroupSummeryRisp> shownList;
                if (charString.isEmpty()) {
                    // An empty query resets the shown list to the full list object itself, not a
                    // copy, so both fields share one list again.
                    shownList = rowItems;
                    Log.v("MY", "is empty --->" + rowItems.size());
                    Log.v("MY", "is empty --->" + shownList.size());
                } else {
                    Log.v("MY", "else  - - - - - ");
                    ArrayList<GroupSummeryRisp> filteredList = new ArrayList<>();
                    for (GroupSummeryRisp row : rowItems) {

                        // case-insensitive group name match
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
                // Runs on the UI thread after performFiltering, so the swap and
                // notifyDataSetChanged happen together there.
                filteredRowItems = (ArrayList<GroupSummeryRisp>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
