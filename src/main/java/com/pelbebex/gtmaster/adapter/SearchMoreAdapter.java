/*
 * Shows a list of RelativeSearchItemBean rows in one shared layout and opens a web page for the
 * row that is tapped. The int type given to the constructor never changes. It picks how bindItem
 * fills the cover, title and two description views. It also picks which ApiUrls builder and
 * webPageType code openItem uses. Each row's item view carries the bean id as its tag, and the
 * adapter itself is the click listener, so onClick reads the id back from the tag.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.pelbebex.gtmaster.image.RoundedCornersTransformation;
import com.pelbebex.gtmaster.model.RelativeSearchItemBean;
import com.pelbebex.gtmaster.util.Navigator;

import java.util.List;

/**
 * 搜索相关页面返回数据通用类
 * 已弃用
 */
@Deprecated
public class SearchMoreAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private Context context;
    private List<RelativeSearchItemBean> items;
    /**
     * Category code read by both bindItem and openItem. Only the values 1 to 5 have branches
     * there.
     */
    private int type;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders and it always builds a
        // SearchMoreAdapter.ViewHolder.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SearchMoreAdapter(List<RelativeSearchItemBean> items, Context context, int type) {
        this.items = items;
        this.context = context;
        this.type = type;
    }

    public SearchMoreAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false: RecyclerView attaches the row itself, and passing
        // parent still lets the root's layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_relative_search_view, parent, false);
        return new SearchMoreAdapter.ViewHolder(view);
    }

    public void bindHolder(SearchMoreAdapter.ViewHolder holder, int position) {
        bindItem(holder, items.get(position));
    }

    private void bindItem(SearchMoreAdapter.ViewHolder holder, RelativeSearchItemBean bean) {
        String cover = bean.getCover();
        String title = bean.getTitle();
        String origin = bean.getOrigin();
        String bookAuthor = bean.getBookAuthor();
        String subTitle = bean.getSubTitle();
        float score = bean.getScore();
        int id = bean.getId();
        // Every row shares the adapter as its listener. The id is boxed into an Integer tag, and
        // onClick unboxes it, so the tag must stay an Integer.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(id);

        // The title is parsed as HTML, so any tags in it render as styling instead of appearing as
        // literal text.
        holder.tvTitle.setText(Html.fromHtml(title));

        // Because type never changes after construction, every row takes the same branch. The
        // visibility and text-size changes made for types 4 and 5 therefore never need undoing on
        // a recycled holder.
        if(type == 1){ //书籍介绍
            // A fixed suffix is appended to the cover path before Glide loads it.
            String coverUrl = cover + "/s120";
            GlideApp.with(context).load(coverUrl).into(holder.ivCovers);
            // Float concatenation: author "A" with score 8.5f gives "A/8.5分", and a score of 9f
            // gives "A/9.0分".
            holder.tvDescription1.setText(bookAuthor + "/" + score + "分");
            holder.tvDescription2.setText(Html.fromHtml(subTitle));
        } else if(type == 2){ //趣闻典故
            String coverUrl = cover + "/s120";
            GlideApp.with(context).load(coverUrl).into(holder.ivCovers);
            holder.tvDescription1.setText(origin + "/" + score + "分");
            holder.tvDescription2.setText(Html.fromHtml(subTitle));
        } else if(type == 3){ //经典语录
            holder.tvDescription1.setText(score + "分");
            holder.tvDescription2.setText(Html.fromHtml(subTitle));

            String coverUrl = cover + "/s120";
            // Only type 3 rounds the cover's corners, passing 10 to the project's own
            // RoundedCornersTransformation.
            GlideApp.with(context).load(coverUrl)
                    .transform(new RoundedCornersTransformation(context,10))
                    .into(holder.ivCovers);

        } else if(type == 4){ //方言
            // The title stays INVISIBLE rather than GONE, so it keeps its place in the layout. The
            // title text is shown in tvDescription1 at size 16 instead.
            holder.tvTitle.setVisibility(View.INVISIBLE);
            holder.tvTitle.setTextSize(8);
            holder.tvDescription1.setVisibility(View.VISIBLE);
            holder.tvDescription2.setVisibility(View.GONE);
            holder.tvDescription1.setText(Html.fromHtml(title));
            holder.tvDescription1.setTextSize(16);
            holder.tvDescription1.setTextColor(context.getResources().getColor(R.color.color_2B33));
            String coverUrl = cover + "/s120";
            GlideApp.with(context).load(coverUrl).into(holder.ivCovers);
        } else  if(type == 5){ //词典
            // Dictionary rows drop the cover entirely and hide the first description while keeping
            // its space. tvTitle keeps the title set above.
            holder.ivCovers.setVisibility(View.GONE);
            holder.tvDescription1.setVisibility(View.INVISIBLE);
            holder.tvDescription2.setText(origin);
        }
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // Unboxes the Integer tag set in bindItem; a view without that tag would throw here.
        openItem((int) tag);
    }

    /**
     * Builds the page url for the fixed type from the row id, together with a webPageType code. It
     * then starts WebViewActivity through Navigator, with both values in one Bundle.
     */
    private void openItem(int resId){
        Bundle bundle = new Bundle();
        String url = null;
        switch (type){
            case 1:
                url =  ApiUrls.bookUrl(resId);
                bundle.putInt("webPageType",  12);
                break;

            case 2:
                url = ApiUrls.anecdoteUrl(resId);
                bundle.putInt("webPageType", 13);
                break;

            case 3:
                url = ApiUrls.quoteUrl(resId);
                bundle.putInt("webPageType", 14);
                break;

            case 4:
                bundle.putInt("webPageType",  16);
                url = ApiUrls.dialectUrl(resId);
                break;

            case 5:
                bundle.putInt("webPageType", 11);
                url = ApiUrls.dictionaryUrl(resId);
                break;
        }

        // Placed after the switch so each case only has to set url and webPageType.
        bundle.putString("webPageUrl", url);
        Navigator.startActivity(context, WebViewActivity.class, bundle);
    }

    @Override
    public int getItemCount() {
        // items must be non-null, because its size decides how many rows RecyclerView asks for.
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_covers)
        ImageView ivCovers;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_description1)
        TextView tvDescription1;
        @BindView(R.id.tv_description2)
        TextView tvDescription2;

        /**
         * The same object as itemView, kept as a separate reference.
         */
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // Fills the four annotated fields through SearchMoreAdapter$ViewHolder_ViewBinding.
            // They can be used only after this line.
            ButterKnife.bind(this, this.rootView);
        }
    }


}
