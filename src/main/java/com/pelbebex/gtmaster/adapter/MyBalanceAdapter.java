/*
 * Lists recharge options in a RecyclerView and lets a tap select one option while clearing the
 * others. Binding shows each option's price and paints its background from the bean's checked
 * flag. A tap calls toggleChecked, which updates the flags across the shared list, reports the
 * choice to the listener and rebinds every row so the backgrounds match the new selection.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.model.RechargeModel;
import com.pelbebex.gtmaster.util.AppUtils;

import java.util.List;

public class MyBalanceAdapter extends RecyclerView.Adapter {

    /**
     * 充值列表
     */
    private List<RechargeModel.ObjBean.ListBean> balances;
    private Context context;
    private OnBalanceCheckListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public interface OnBalanceCheckListener {
        void onBalanceChecked(int id, float price);
    }

    public MyBalanceAdapter(Context context, List<RechargeModel.ObjBean.ListBean> balances) {
        this.context = context;
        this.balances = balances;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_of_recharge, null);
        return new ViewHolder(itemView);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        final RechargeModel.ObjBean.ListBean balance = balances.get(position);
        // Null entries are skipped, so their holder keeps whatever it showed last.
        if (balance != null) {
            // 设置点击事件
            holder.rlRecharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleChecked(balance);
                }
            });
            // 设置点击事件以后，需要改变背景色提供给用户反馈
            if (balance.isChecked()) {
                holder.rlRecharge.setBackgroundResource(R.drawable.bg_balance_checked);
            } else {
                holder.rlRecharge.setBackgroundResource(R.drawable.bg_balance_normal);
            }

            // The cast happens before dividing so the fraction is kept: an amount of 990 gives
            // 9.9f, where int division would give 9.
            String realPrice = "¥" + AppUtils.formatPrice((float) balance.getAmount() /100);
            holder.tvRealPrice.setText(realPrice);
        }
    }

    private void toggleChecked(RechargeModel.ObjBean.ListBean balance) {
        // -1 is the price sent when the tap deselects the option, meaning nothing is chosen.
        float price = -1;
        if (balance.isChecked()) {
            balance.setChecked(false);
        } else {
            // Selecting clears every flag first. For example, with A checked, tapping B unchecks
            // A, checks B and sends B's amount divided by 100.
            uncheckAll(balances);
            balance.setChecked(true);
            price = (float) balance.getAmount() / 100;
        }
        // 通知监听
        if (listener != null) {
            listener.onBalanceChecked(balance.getId(), price);
        }
        // All rows are rebound because other items' flags may have changed, not only the tapped
        // one.
        notifyDataSetChanged();
    }

    /**
     * Works on whatever list it is given, not only the adapter's own.
     */
    public void uncheckAll(List<RechargeModel.ObjBean.ListBean> itemList) {
        for (RechargeModel.ObjBean.ListBean recharge : itemList) {
            recharge.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return balances.size();
    }

    public void setOnBalanceCheckListener(OnBalanceCheckListener changeListener) {
        this.listener = changeListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_real_price) TextView tvRealPrice;
        @BindView(R.id.tv_discount_price) TextView tvDiscountPrice;
        @BindView(R.id.rl_recharge) LinearLayout rlRecharge;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
