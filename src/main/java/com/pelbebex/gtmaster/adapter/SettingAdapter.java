/*
 * Shows settings rows from a list of MineListModel. Each row is either a special row with a
 * description or a plain row with an arrow. Taps dispatch on the model's own type: 1 opens the
 * about page in WebViewActivity, and every other value does nothing.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.model.MineListModel;
import com.pelbebex.gtmaster.util.Navigator;

import java.util.List;

public class SettingAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MineListModel> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder always builds this class's ViewHolder.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SettingAdapter(Context context, List<MineListModel> items) {
        this.items = items;
        this.context = context;
    }

    public SettingAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_of_setting, parent, false);
        return new SettingAdapter.ViewHolder(view);
    }

    public void bindHolder(SettingAdapter.ViewHolder holder, int position) {
        MineListModel model = items.get(position);
        // This local is captured by the click listener, so each listener keeps the type of the
        // model bound at that moment. Rebinding a recycled holder replaces the listener.
        int type = model.getType();
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(type);
            }
        });
        holder.tvTitle.setText(model.getName());
        // Both branches set all three optional views, so a recycled holder never keeps its
        // previous row's state. The new tag is hidden either way.
        if (model.isSpecial()) {
            holder.tvDescription.setText(model.getDescription());
            holder.tvDescription.setVisibility(View.VISIBLE);
            holder.tvNewTag.setVisibility(View.GONE);
            holder.ivArrow.setVisibility(View.GONE);
        } else {
            holder.tvNewTag.setVisibility(View.GONE);
            holder.tvDescription.setVisibility(View.GONE);
            holder.ivArrow.setVisibility(View.VISIBLE);
        }
    }

    private void onItemClick(int type) {
        // Only type 1 has an effect. Type 2 calls an empty method, and unlisted values leave the
        // switch without matching any case.
        switch (type) {
            case 1: // 关于我们
                openWebPage();
                break;

            case 2:
                doNothing();
                break;
        }
    }

    private void doNothing(){

    }

    /**
     * Opens the about page with webPageType 2 and the fixed ApiUrls.aboutUrl.
     */
    private void openWebPage(){
        Bundle bundle = new Bundle();
        bundle.putInt("webPageType", 2);
        bundle.putString("webPageUrl", ApiUrls.aboutUrl);
        Navigator.startActivity(context, WebViewActivity.class, bundle);
    }

    @Override
    public int getItemCount() {
        // items must be non-null.
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_new_tag)
        TextView tvNewTag;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.tv_description)
        TextView tvDescription;

        View rootView;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            // Fills the four annotated fields through SettingAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, this.rootView);
        }
    }

}
