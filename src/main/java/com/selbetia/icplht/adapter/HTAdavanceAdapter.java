/*
 * Shows one card per group with its advance, cane weights and money totals, and a tap on a card
 * starts TTIndividualActivity for that group. The adapter holds a single list, rowItems: the
 * constructor stores the caller's list, updateList copies in new rows or empties it, and binding
 * and counting read it. The group's name travels to the new screen as the GRP_NAME extra.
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
import com.selbetia.icplht.activity.oldimpl.TTIndividualActivity;
import com.selbetia.icplht.model.ht.GroupWise;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HTAdavanceAdapter extends RecyclerView.Adapter<HTAdavanceAdapter.MyViewHolder> {

    /**
     * Rows on screen; positions from RecyclerView index straight into this list.
     */
    ArrayList<GroupWise> rowItems;
    Context context;

    /**
     * Passing anything but an ArrayList makes the cast throw ClassCastException; the list is kept
     * as given, not copied.
     */
    public HTAdavanceAdapter(List<GroupWise> rowItems, Context context) {
        this.rowItems = (ArrayList<GroupWise>) rowItems;
        this.context = context;
    }

    @NonNull
    @Override
    public HTAdavanceAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ht_adavance, parent, false);
        return new HTAdavanceAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HTAdavanceAdapter.MyViewHolder holder, int position) {

        final GroupWise row = rowItems.get(position);

        // Locale normalises "in" to country IN, giving English-India currency symbol and grouping
        // for the money fields; weights and name are shown as returned.
        NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("en", "in"));

        holder.tv_title.setText(row.getName());
        holder.tv_adavance.setText(nf.format(new BigDecimal(row.getAdvance())));
        holder.tr_cane_weight.setText(row.getTRCaneWeight());
        holder.tv_hr_cane_weight.setText(row.getHRCaneWeight());
        holder.tv_transport_work_amount.setText(nf.format(new BigDecimal(row.getTransportWorkAmount())));
        holder.tv_hr_work_amount.setText(nf.format(new BigDecimal(row.getHarvestorWorkAmount())));
        holder.tv_bal_amount.setText(nf.format(new BigDecimal(row.getBalanceAmount())));

        // The click handler captures this bind's row, so each card opens the screen for its own
        // group name.
        holder.cv_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;
                // Starting an activity from context needs an Activity context, since Android
                // refuses other contexts unless FLAG_ACTIVITY_NEW_TASK is added.
                intent = new Intent(context, TTIndividualActivity.class);
                intent.putExtra("GRP_NAME", row.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count of rowItems, which is zero after updateList is called with null.
        return rowItems.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_adavance, tr_cane_weight, tv_hr_cane_weight, tv_transport_work_amount, tv_hr_work_amount, tv_bal_amount;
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
        }
    }


    public void updateList(List<GroupWise> rowItems) {
        if (rowItems != null) {
            // The new rows go into a fresh ArrayList, so later edits to the caller's list do not
            // reach the adapter.
            this.rowItems = new ArrayList<>();
            this.rowItems.addAll(rowItems);
            notifyDataSetChanged();
            Log.v("MY", "set changed");
        } else if (null == rowItems) {

            Log.v("MY", "control is near null");
            // For null input the held list is cleared in place; if it is still the constructor's
            // list, the caller's list is emptied too.
            this.rowItems.clear();
            notifyDataSetChanged();
        }
    }
}
