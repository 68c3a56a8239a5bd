/*
 * Displays balance history records in a RecyclerView, one row per record showing its description,
 * event time and amount. RecyclerView's create and bind callbacks delegate to inflateViewHolder
 * and bindViewHolder. setRecords replaces the list and clear empties it, and each is followed by a
 * full refresh.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.model.BalanceRecordModel;
import com.pelbebex.gtmaster.util.AppUtils;

import java.util.List;

public class MyBalanceRecordAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so clear() empties the list the caller passed in. getItemCount reads its
     * size, so it must not be null.
     */
    private List<BalanceRecordModel.ObjBean.ListBean> records;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MyBalanceRecordAdapter(Context context, List<BalanceRecordModel.ObjBean.ListBean> records) {
        this.context = context;
        this.records = records;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_of_balance_record, null);
        return new ViewHolder(itemView);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        BalanceRecordModel.ObjBean.ListBean balance = records.get(position);
        // Null records are skipped, and their holder keeps its previous text.
        if (balance != null) {
            holder.tvRecordTitle.setText(balance.getDescription());
            holder.tvRecordTime.setText(balance.getEventTime());
            // getAmount is in cents, shown in yuan with formatPrice; 990 shows "9.90元".
            String dollarsText = AppUtils.formatPrice(balance.getAmount() / 100f) + "元";
            holder.tvMoney.setText(dollarsText);
        }
    }

    /**
     * The list reference is replaced rather than its entries copied, so later changes the caller
     * makes to that list show up after the next refresh.
     */
    public void setRecords(List<BalanceRecordModel.ObjBean.ListBean> balances) {
        this.records = balances;
        notifyDataSetChanged();
    }

    public void clear() {
        // Requires a mutable list, because an unmodifiable list throws
        // UnsupportedOperationException here.
        records.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_record_title) TextView tvRecordTitle;
        @BindView(R.id.tv_record_time) TextView tvRecordTime;
        @BindView(R.id.tv_money) TextView tvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
