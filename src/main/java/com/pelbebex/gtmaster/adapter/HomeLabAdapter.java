/*
 * Feeds a RecyclerView with home lab entries, where each row shows a cover image, a title and a
 * description on a background color taken from the entry. onBindViewHolder fills the holder's
 * bound views and installs a click listener that passes the entry's id and type to openItem, which
 * picks the screen to open. The constructor stores the caller's list reference, so item count and
 * contents follow that list.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.LabQuestionActivity;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.model.ResearchHomeBean;

import java.util.List;

public class HomeLabAdapter extends RecyclerView.Adapter<HomeLabAdapter.ViewHolder> {
    private Context context;
    private List<ResearchHomeBean> homeItems;

    public HomeLabAdapter(Context context, List<ResearchHomeBean> homeItems) {
        this.context = context;
        this.homeItems = homeItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_of_home_lab, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry returns early, so the recycled holder keeps whatever its previous binding
        // showed, including that binding's click listener.
        final ResearchHomeBean item = homeItems.get(position);
        if (item == null)
            return;

        // The entry is final so the anonymous listener captures the item bound at this position.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openItem(item.getId(), item.getType());
            }
        });

        String cover = item.getCover();
        if (!TextUtils.isEmpty(cover)) {
            // The size suffix is appended to the stored cover URL, so a cover value c is loaded as
            // c + "/w320".
            cover += "/w320";
            GlideApp.with(context).load(cover).into(holder.ivCover);
        } else {
            // With no cover, the pending Glide request on this recycled view is cleared and the
            // drawable removed, so an earlier row's cover does not remain.
            GlideApp.with(context).clear(holder.ivCover);
            holder.ivCover.setImageDrawable(null);
        }
        holder.tvTitle.setText(item.getTitle());
        holder.tvDescription.setText(item.getDesc());

        // background color
        String color = item.getHomeColor();
        // The stored color has no leading hash, e.g. "FF8800" becomes "#FF8800" for
        // Color.parseColor; an empty value is left unchanged.
        if (!TextUtils.isEmpty(color)) {
            color = "#" + color;
        }

        // A null, empty or malformed color makes parseColor throw, and the catch then applies
        // color_8100 from resources instead.
        try {
            int colorInt = Color.parseColor(color);

            holder.llTextRoot.setBackgroundColor(colorInt);
        } catch (Exception e) {
            // fall back to the default color
            holder.llTextRoot.setBackgroundColor(context.getResources().getColor(R.color.color_8100));
        }
    }

    private void openItem(int id, String type) {
        // Only type "qipa" opens the web page; every other type, including null, opens
        // LabQuestionActivity with the id under "labId".
        if ("qipa".equals(type)) {
            openWebPage(id);

        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("labId", id);
            Navigator.startActivity(context, LabQuestionActivity.class, bundle);
        }
    }

    private void openWebPage(int id) {
        Bundle bundle = new Bundle();
        // ApiUrls builds the page URL from the id, and WebViewActivity receives it under the key
        // "webPageUrl".
        String url = ApiUrls.researchVideoUrl(id);
        bundle.putString("webPageUrl", url);
        Navigator.startActivity(context, WebViewActivity.class, bundle);
    }

    @Override
    public int getItemCount() {
        return homeItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.ll_text_root)
        LinearLayout llTextRoot;

        /**
         * Keeps the whole item view so the click listener covers the entire row, not just one
         * child.
         */
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            ButterKnife.bind(this, rootView);
        }
    }
}
