/*
 * Feeds a RecyclerView with one card per GroupWise row, showing its name, two cane weights and
 * four amounts formatted as en-IN currency. The adapter holds a single list, rowItems, which both
 * counting and binding read, and it has no filter. updateList swaps in a copy of new rows. Tapping
 * a card starts TcartIncividualActivity with the row's name under the "GRP_NAME" extra.
 */
package com.selbetia.icplht.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbetia.icplht.R;
import com.selbetia.icplht.activity.oldimpl.TcartIncividualActivity;
import com.selbetia.icplht.model.ht.GroupWise;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TcartAdavanceAdapter extends RecyclerView.Adapter<TcartAdavanceAdapter.MyViewHolder> {
    /**
     * Rows in display order; updateList replaces this list as a whole.
     */
    ArrayList<GroupWise> rowItems;
    Context context;

    /**
     * The list must be an ArrayList, or the cast throws ClassCastException; the caller's list is
     * kept, not copied, so a change the caller makes without notifying the adapter leaves the list
     * and the RecyclerView out of step.
     */
    public TcartAdavanceAdapter(List<GroupWise> rowItems, Context context) {
        this.context = context;
        this.rowItems = (ArrayList<GroupWise>) rowItems;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_tc_adavance, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {
        final GroupWise row = rowItems.get(i);
        // The rupee symbol and en-IN digit grouping apply to the four amounts; the cane weights
        // are set as they come.
        NumberFormat formatter = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        viewHolder.tv_title.setText(row.getName());
        viewHolder.tv_adavance.setText(formatter.format(new BigDecimal(row.getAdvance())));
        viewHolder.tr_cane_weight.setText(row.getTRCaneWeight());
        viewHolder.tv_hr_cane_weight.setText(row.getHRCaneWeight());
        viewHolder.tv_transport_work_amount.setText(formatter.format(new BigDecimal(row.getTransportWorkAmount())));
        viewHolder.tv_hr_work_amount.setText(formatter.format(new BigDecimal(row.getHarvestorWorkAmount())));
        viewHolder.tv_bal_amount.setText(formatter.format(new BigDecimal(row.getBalanceAmount())));


        // The listener captures this row, so each click opens the individual screen for the
        // group that was bound last.
        viewHolder.cv_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context must be one that can start an activity, such as an Activity; the
                // group is passed only by its name.
                Intent i = new Intent(context, TcartIncividualActivity.class);
                i.putExtra("GRP_NAME", row.getName());
                context.startActivity(i);

            }
        });
    }

    @Override
    public int getItemCount() {
        return rowItems.size();
    }

    /**
     * Copies the given rows into a new ArrayList, so the adapter stops sharing the caller's list,
     * then rebinds every row.
     */
    public void updateList(List<GroupWise> rowItems) {
        if (rowItems != null) {
            this.rowItems = new ArrayList<>();
            this.rowItems.addAll(rowItems);
            notifyDataSetChanged();
            Log.v("MY", "set changed");
        } else if (rowItems == null) {
            Log.v("MY", "control is near null");
            this.rowItems.clear();
            notifyDataSetChanged();
        }

    }

    /**
     * Caches one card's views, looked up once at inflation; each id must be present in
     * adapter_tc_adavance, or its field is null and binding throws.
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
        }
    }


}
