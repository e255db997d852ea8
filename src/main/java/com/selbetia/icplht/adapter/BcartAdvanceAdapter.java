/*
 * Shows one card per group with its advance, cane weights and money totals, and a tap on a card
 * starts BcartIndvidualActivity for that group. rowItems is the only list: the constructor stores
 * the caller's list, updateList replaces or empties it, and binding and counting read it directly.
 * Each tap passes the group name as the GRP_NAME extra.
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
import com.selbetia.icplht.activity.oldimpl.BcartIndvidualActivity;
import com.selbetia.icplht.model.ht.GroupWise;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BcartAdvanceAdapter extends RecyclerView.Adapter<BcartAdvanceAdapter.MyViewHolder> {

    /**
     * Rows on screen, indexed directly by the positions RecyclerView passes in.
     */
    ArrayList<GroupWise> rowItems;
    Context context;

    /**
     * The argument must be an ArrayList, or the cast throws ClassCastException; it is held without
     * copying, so the caller's later edits show after the next redraw.
     */
    public BcartAdvanceAdapter(List<GroupWise> rowItems, Context context) {
        this.rowItems = (ArrayList<GroupWise>) rowItems;
        this.context = context;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bcart_adavance, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final GroupWise row = rowItems.get(position);

        // Locale uppercases "in" to IN, so the four money fields get English-India currency
        // formatting; the other fields are set as returned.
        NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("en", "in"));

        holder.tv_title.setText(row.getName());
        holder.tv_adavance.setText(nf.format(new BigDecimal(row.getAdvance())));
        holder.tr_cane_weight.setText(row.getTRCaneWeight());
        holder.tv_hr_cane_weight.setText(row.getHRCaneWeight());
        holder.tv_transport_work_amount.setText(nf.format(new BigDecimal(row.getTransportWorkAmount())));
        holder.tv_hr_work_amount.setText(nf.format(new BigDecimal(row.getHarvestorWorkAmount())));
        holder.tv_bal_amount.setText(nf.format(new BigDecimal(row.getBalanceAmount())));

        // The listener closes over this bind's row, so a tap sends the name of the group shown on
        // that card.
        holder.cv_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;
                // context starts the activity, so it needs to be an Activity; Android rejects
                // other contexts here unless FLAG_ACTIVITY_NEW_TASK is set.
                intent = new Intent(context, BcartIndvidualActivity.class);
                intent.putExtra("GRP_NAME", row.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Size of rowItems; zero after updateList(null).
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
            // A non-null list is copied into a fresh ArrayList, so the caller's list is no longer
            // shared with the adapter.
            this.rowItems = new ArrayList<>();
            this.rowItems.addAll(rowItems);
            notifyDataSetChanged();
            Log.v("MY", "set changed");
        } else if (null == rowItems) {

            Log.v("MY", "control is near null");
            // Null input empties the held list in place; if that is still the list given to the
            // constructor, the caller sees it emptied as well.
            this.rowItems.clear();
            notifyDataSetChanged();
        }
    }
}
