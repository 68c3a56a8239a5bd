/*
 * Lists recommended items of one kind, fixed at construction by type, which the code pairs with
 * book (0), movie (1) and app (2) URLs. bindData fills each row with cover, title and a score line
 * whose prefix depends on type, and stores the item id as the row's tag. The adapter itself is the
 * click listener for every row. onClick reads the id back from the tag, and openWebPage starts
 * WebViewActivity with the matching URL and page-type code.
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
import com.pelbebex.gtmaster.model.RelativeSearchItemBean;
import com.pelbebex.gtmaster.util.Navigator;

import java.util.List;

public class FilterMoreAdapter extends RecyclerView.Adapter<FilterMoreAdapter.ViewHolder> implements View.OnClickListener {

    private List<RelativeSearchItemBean> items;
    private Context context;
    /**
     * Fixed per adapter; it selects both the description format and the URL builder. Values other
     * than 0, 1 and 2 leave the description and the URL null.
     */
    private int type ;

    public FilterMoreAdapter(List<RelativeSearchItemBean> items,Context context, int type) {
        this.items = items;
        this.context = context;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row take its layout params from the
        // RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_of_filter, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        bindData(holder,items.get(position));

    }

    private void bindData(ViewHolder holder, RelativeSearchItemBean item) {
        String cover = item.getCover();
        String title = item.getTitle();
        String origin = item.getOrigin();
        String bookAuthor = item.getBookAuthor();
        float score = item.getScore();
        int id = item.getId();

        holder.rootView.setOnClickListener(this);
        // The id travels on the tag so the one shared listener can tell rows apart. onClick casts
        // it back to int, so the tag must hold an Integer.
        holder.rootView.setTag(id);
        holder.tvTitle.setText(title);
        // Cover URLs get the size suffix, e.g. "c" becomes "c/s120".
        cover = cover + "/s120";
        GlideApp.with(context).load(cover)
                .into(holder.ivCovers);
        String description = null;
        // Example: type 0 with author "A" and score 8.5 gives "A/8.5分", and with no author just
        // "8.5分". Type 1 does the same with origin, and type 2 always shows the score alone.
        if(type == 0){
            if(TextUtils.isEmpty(bookAuthor)){
                description = score + "分";
            }else {
                description = bookAuthor + "/" + score + "分";
            }
        }else if(type == 1){
            if(TextUtils.isEmpty(origin)){
                description = score + "分";
            }else {
                description = origin + "/" + score + "分";
            }
        }else if(type == 2){
            description = score + "分";
        }
        holder.tvDescription.setText(description);
    }

    @Override
    public void onClick(View v) {
        int id = (int)v.getTag();
        openWebPage(id);
    }

    private void openWebPage(int id) {
        Bundle bundle = new Bundle();
        String webPageUrl = null;
        switch (type){
            case 0:
                webPageUrl = ApiUrls.recommendBookUrl(id);
                // Each case pairs its URL builder with a webPageType code, 12, 13 or 14, passed to
                // WebViewActivity along with the URL.
                bundle.putInt("webPageType", 12);
                break;
            case 1:
                webPageUrl = ApiUrls.recommendMovieUrl(id);
                bundle.putInt("webPageType", 13);
                break;
            case 2:
                webPageUrl = ApiUrls.recommendAppUrl(id);
                bundle.putInt("webPageType", 14);
                break;
        }

        bundle.putString("webPageUrl", webPageUrl);
        Navigator.startActivity(context,WebViewActivity.class, bundle);
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void setItems(List<RelativeSearchItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        View rootView;
        @BindView(R.id.iv_covers) ImageView ivCovers;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_description) TextView tvDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, rootView);
        }
    }
}
