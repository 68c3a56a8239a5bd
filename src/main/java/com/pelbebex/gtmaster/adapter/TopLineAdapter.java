/*
 * Lists headline items with a title, an origin, a read count and an optional cover image. Tapping
 * a row opens that headline's detail page in WebViewActivity. The item list is held by reference:
 * setItems replaces it and clear empties it in place, each followed by a full refresh. Empty text
 * fields fall back to a fixed placeholder rather than being hidden.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.model.TopLineModel;
import com.pelbebex.gtmaster.util.Navigator;

import java.util.List;

public class TopLineAdapter extends RecyclerView.Adapter<TopLineAdapter.ViewHolder> {
    private final static String TAG = TopLineAdapter.class.getName();

    private List<TopLineModel.TopLineBean.TopLineItemBean> items;
    private Context context;

    public TopLineAdapter(List<TopLineModel.TopLineBean.TopLineItemBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the root layout params from the XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_of_top_line, null
        );
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TopLineModel.TopLineBean.TopLineItemBean item = items.get(position);
        // The id is captured now, so a later tap opens the item that was bound to this holder.
        final int itemId = item.getId();

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail URL comes from ApiUrls.headlineDetailUrl, and the page is tagged with
                // type 11.
                bundle.putInt("webPageType", 11);
                bundle.putString("webPageUrl", ApiUrls.headlineDetailUrl(itemId));
                Navigator.startActivity(context, WebViewActivity.class, bundle);
            }
        });

        String title = item.getTitle();
        if (TextUtils.isEmpty(title)) {
            // An empty or null title shows the placeholder, so the view is always overwritten on
            // rebind.
            title = "无";
        }
        holder.tvTitle.setText(title);

        String origin = item.getOrigin();
        if (TextUtils.isEmpty(origin)) {
            origin = "无";
        }
        holder.tvSource.setText(origin);

        int readCount = item.getReadCount();
        // The count is shown as a plain integer, so 1234 appears as "1234" with no grouping.
        holder.tvReadTimes.setText(String.valueOf(readCount));

        String cover = item.getCover();
        // An empty cover hides the image view, while a non-empty one shows it again and loads, for
        // example, "c/s400".
        if (TextUtils.isEmpty(cover)) {
            holder.ivCovers.setVisibility(View.GONE);
        } else {
            holder.ivCovers.setVisibility(View.VISIBLE);
            cover += "/s400";
            GlideApp.with(context)
                    .load(cover)
                    .into(holder.ivCovers);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;

        @BindView(R.id.iv_covers)
        ImageView ivCovers;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_origin)
        TextView tvSource;
        @BindView(R.id.tv_read_times)
        TextView tvReadTimes;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, rootView);
        }
    }

    public void setItems(List<TopLineModel.TopLineBean.TopLineItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void clear() {
        // This empties the list object the caller supplied, not a copy.
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
