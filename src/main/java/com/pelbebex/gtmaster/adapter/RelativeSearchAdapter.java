/*
 * Shows search results grouped by category in a RecyclerView. Each row is one RelativeSearchBean:
 * a category label, up to three RelativeSearchView lines and an optional link to more results.
 * Binding turns the label into a type number and writes it, with either the keyword or an item id,
 * into each clickable view's string tag. The adapter itself is set as the click listener. onClick
 * splits the tag back apart and, by the clicked view's id, opens MoreSearchResultActivity or a
 * WebViewActivity page whose URL comes from ApiUrls.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.MoreSearchResultActivity;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.model.RelativeSearchBean;
import com.pelbebex.gtmaster.model.RelativeSearchItemBean;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.view.RelativeSearchView;

import java.util.List;

/**
 * 最终搜索时显示的相关的adapter
 */

@Deprecated
public class RelativeSearchAdapter extends RecyclerView.Adapter implements
        View.OnClickListener{
    /**
     * One entry per row. bindViewHolder indexes it by adapter position.
     */
    private List<RelativeSearchBean> items;
    /**
     * Used both to inflate rows and to start the target activities.
     */
    private Context context;
    /**
     * Search text written into the more-results tag; onClick forwards it as the keyword extra.
     */
    private String keyword;

    private static final String TAG = RelativeSearchAdapter.class.getName();


    static class ViewHolder extends RecyclerView.ViewHolder {
        View  rootView;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, rootView);
        }

        @BindView(R.id.tv_tag_name)
        TextView tvTagName;

        @BindView(R.id.rsv_line1)           //第1项
        RelativeSearchView rsvLine1;

        @BindView(R.id.rsv_line2)           //第2项
        RelativeSearchView rsvLine2;

        @BindView(R.id.rsv_line3)           //第3项
        RelativeSearchView rsvLine3;

        @BindView(R.id.iv_look_more)           //加载更多
        ImageView ivLookMore;

        @BindView(R.id.tv_more_name)           //加载更多
        TextView tvMoreName;

        @BindView(R.id.rl_more_root)           //加载更多外部框
        RelativeLayout llMoreRoot;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                 int position) {
        // The cast holds because onCreateViewHolder returns only this ViewHolder type.
        ViewHolder vh = (ViewHolder)viewHolder;
        bindViewHolder(vh, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // parent and viewType go unused. With a null root, the layout_ attributes on the row's
        // root element are not applied.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_of_relative_search, null);

        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    public void bindViewHolder(final ViewHolder holder, int position) {

        RelativeSearchBean relativeSearchBean = items.get(position);

        String type = relativeSearchBean.getType();         //类型

        boolean isMore = relativeSearchBean.isMore();           //是否需要 加载更多

        holder.tvTagName.setText(type);
        // The more label is 查看 followed by the category, for example 查看图书.
        holder.tvMoreName.setText("查看" + type);

        // Label to number, as openWebPage reads it: 图书 1, 影视 2, App 3, 阅读 4, 头条 5. Any other label
        // keeps 0, which no case in openWebPage matches.
        int typeValue = 0;

        if("图书".equalsIgnoreCase(type)){               //图书
            typeValue =1;
        }else if("影视".equalsIgnoreCase(type)){               //影视
            typeValue =2;
        }else if("App".equalsIgnoreCase(type)){           //app
            typeValue =3;
        }else if("头条".equalsIgnoreCase(type)){           //头条
            typeValue =5;
        }else if("阅读".equalsIgnoreCase(type)){           //阅读
            typeValue =4;
        }

        if(isMore){
            holder.llMoreRoot.setVisibility(View.VISIBLE);
            holder.ivLookMore.setOnClickListener(this);
            // Tag format is typeValue,keyword,label. For 影视 with keyword abc it is 2,abc,影视, and
            // onClick reads the label only when there are exactly three parts.
            holder.ivLookMore.setTag(typeValue + "," + keyword +"," + type);
        }else{
            // Hidden explicitly because a recycled row may still show the more area from its
            // previous binding.
            holder.llMoreRoot.setVisibility(View.GONE);
        }


        List<RelativeSearchItemBean> list = relativeSearchBean.getList();

        int listSize = list.size();

        // 给列表显示的控件构造内容
        if(listSize == 1){
            holder.rsvLine2.setVisibility(View.GONE);
            holder.rsvLine3.setVisibility(View.GONE);
        }else if(listSize == 2){
            holder.rsvLine3.setVisibility(View.GONE);
            holder.rsvLine2.setOnClickListener(this);
            // Item tags are typeValue,id with no third part, for example 1,42 for a book with id
            // 42.
            holder.rsvLine2.setTag(typeValue + "," + list.get(1).getId());
            bindLine(holder.rsvLine2, list, 1, typeValue);
        }else if(listSize == 3){
            holder.rsvLine2.setOnClickListener(this);
            holder.rsvLine2.setTag(typeValue + "," + list.get(1).getId());
            holder.rsvLine3.setOnClickListener(this);
            holder.rsvLine3.setTag(typeValue + "," + list.get(2).getId());
            bindLine(holder.rsvLine2, list, 1, typeValue);
            bindLine(holder.rsvLine3, list, 2, typeValue);
        }

        holder.rsvLine1.setOnClickListener(this);
        holder.rsvLine1.setTag(typeValue + "," + list.get(0).getId());
        bindLine(holder.rsvLine1, list, 0, typeValue);
    }

    /**
     * 将里面的 组列表  具体列表项 设置为正常展示
     * @param line               哪个列表  绑定到哪个列表布局上
     * @param list              对应的列表数据
     * @param listIndex         列表数据中的位置
     * @param type              类型
     */
    private void bindLine(RelativeSearchView line,
                          List<RelativeSearchItemBean> list,
                          int listIndex, int type){
        // Reset to VISIBLE because a recycled row may have hidden this line for a shorter list.
        line.setVisibility(View.VISIBLE);
        line.bindItem(type, list.get(listIndex));
    }

    @Override
    public void onClick(View view) {

        String keyword = null;

        String typeName = null;

        int type = 0;
        
        Object ob = view.getTag();

        Logger.log(TAG,"------onClick-----tag:"+ob);

        if(ob instanceof String){
            String obStr = (String)ob;
            // Both tag kinds split on commas. obs[0] is always the type number; obs[1] is the
            // keyword for the more button or the item id for a line.
            String[] obs = obStr.split(",");
            type = Integer.parseInt(obs[0]);
            keyword = obs[1];
            // Only the more button's tag has three parts. A keyword containing a comma yields more
            // parts, which leaves typeName null and keyword cut at its first comma.
            if(obs.length==3){
                typeName = obs[2];
            }
        }

        // Only the handlers below are guarded. The type parse above runs outside this try.
        try {
            switch (view.getId()) {
                case R.id.iv_look_more:             //查看某个类型的更多
                    openMoreSearch(type, keyword, typeName);
                    break;
                case R.id.rsv_line1:                //列表项
                case R.id.rsv_line2:
                case R.id.rsv_line3:
                    // For list lines, keyword holds the id text, for example 42 from tag 1,42. A
                    // non-numeric id throws here, is printed by the catch, and nothing opens.
                    int id = Integer.parseInt(keyword);
                    openWebPage(type, id);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 打开展示更多的界面
     * @param type      类型
     * @param keyword   查询的关键字
     * @param typeName  查看的 类型名称
     */
    private void openMoreSearch(int type, String keyword, String typeName){
        // MoreSearchResultActivity receives the type number, keyword and label under these extra
        // keys.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("keyword", keyword);
        bundle.putString("typeName", typeName);
        Navigator.startActivity(context, MoreSearchResultActivity.class, bundle);
    }

    /**
     * Chooses the URL builder and webPageType code by type number. A type with no case, such as 0,
     * leaves webUrl null and puts no webPageType, yet still starts WebViewActivity.
     */
    private void openWebPage(int type, int id){
        Bundle bundle = new Bundle();
        String webUrl = null;

        switch (type){
            case 5:                 //头条

                bundle.putInt("webPageType", 11);
                webUrl = ApiUrls.getHeadlineUrl(id);

                break;
            case 1:             //图书
                webUrl = ApiUrls.getBookUrl(id);
                bundle.putInt("webPageType", 12);
                break;
            case 2:         //影视类
                webUrl = ApiUrls.getFilmUrl(id);
                bundle.putInt("webPageType", 13);
                break;
            case 3:         //App
                webUrl = ApiUrls.getAppUrl(id);
                bundle.putInt("webPageType", 14);
                break;
            case 4:         //阅读
                bundle.putInt("webPageType", 16);
                webUrl = ApiUrls.getReadingUrl(id);
                break;
        }
        // Put once after the switch, so each case only has to set webUrl.
        bundle.putString("webPageUrl", webUrl);

        Navigator.startActivity(context, WebViewActivity.class, bundle);
    }

    @Override
    public int getItemCount() {
        // This class never assigns items, so a null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
