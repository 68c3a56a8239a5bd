/*
 * Shows grouped search results in a RecyclerView. Each row is one RelativeSearchBean with a
 * category label, up to three RelativeSearchViewV2 lines and an optional more link. The
 * constructor sets the shared list, context and keyword; updateData replaces the list and keyword
 * and rebinds every row. Binding stores a type number plus the keyword or an item id in each
 * clickable view's string tag. onClick splits the tag and opens MoreSearchResultActivity, a course
 * or interview detail screen after a login check, or a WebViewActivity page for headlines and
 * reading.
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
import com.pelbebex.gtmaster.activity.ChatShowDetailActivity;
import com.pelbebex.gtmaster.activity.CourseDetailActivity;
import com.pelbebex.gtmaster.activity.MoreSearchResultActivity;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.model.RelativeSearchBean;
import com.pelbebex.gtmaster.model.RelativeSearchItemBean;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.UserSession;
import com.pelbebex.gtmaster.view.RelativeSearchViewV2;

import java.util.List;

/**
 * 最终搜索时显示的相关的adapter
 */
public class RelativeSearchAdapterV2 extends RecyclerView.Adapter implements
        View.OnClickListener{
    /**
     * Set by the constructor and replaced by updateData. bindViewHolder indexes it by adapter
     * position.
     */
    private List<RelativeSearchBean> items;
    private Context context;
    /**
     * Written into the more-results tag at bind time and forwarded by onClick as the keyword
     * extra.
     */
    private String keyword;

    private static final String TAG = RelativeSearchAdapterV2.class.getName();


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
        RelativeSearchViewV2 rsvLine1;

        @BindView(R.id.rsv_line2)           //第2项
        RelativeSearchViewV2 rsvLine2;

        @BindView(R.id.rsv_line3)           //第3项
        RelativeSearchViewV2 rsvLine3;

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
        // Safe cast, since onCreateViewHolder returns only this ViewHolder type.
        ViewHolder vh = (ViewHolder)viewHolder;
        bindViewHolder(vh, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * context serves both inflation and every activity start.
     */
    public RelativeSearchAdapterV2(List<RelativeSearchBean> items, Context context, String keyword) {
        this.items = items;
        this.context = context;
        this.keyword = keyword;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // parent and viewType are not used. The null root leaves the row root's layout_ attributes
        // unapplied.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_of_relative_search_v2, null);

        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    public void bindViewHolder(final ViewHolder holder, int position) {

        RelativeSearchBean relativeSearchBean = items.get(position);

        String type = relativeSearchBean.getType();         //类型

        boolean isMore = relativeSearchBean.isMore();           //是否需要 加载更多

        holder.tvTagName.setText(type);
        // Shows 查看 plus the category, for example 查看课程.
        holder.tvMoreName.setText("查看" + type);

        // Label to number: 课程 1, 访谈 2, 阅读 4, 头条 5. Any other label stays 0, and 3 is never
        // produced here.
        int typeValue = 0;

        if("课程".equalsIgnoreCase(type)){               //课程
            typeValue =1;
        }else if("访谈".equalsIgnoreCase(type)){               //访谈
            typeValue =2;
        }else if("头条".equalsIgnoreCase(type)){           //头条
            typeValue =5;
        }else if("阅读".equalsIgnoreCase(type)){           //阅读
            typeValue =4;
        }

        if(isMore){
            holder.llMoreRoot.setVisibility(View.VISIBLE);
            holder.ivLookMore.setOnClickListener(this);
            // Tag format is typeValue,keyword,label. For 课程 with keyword java it is 1,java,课程.
            holder.ivLookMore.setTag(typeValue + "," + keyword +"," + type);
        }else{
            // Set explicitly because a recycled row may still show the more area from an earlier
            // binding.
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
            // Item tags have two parts, typeValue,id; for example 2,7 for the second interview
            // with id 7.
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
    private void bindLine(RelativeSearchViewV2 line,
                          List<RelativeSearchItemBean> list,
                          int listIndex, int type){
        // Made visible again in case a recycled row hid this line for a shorter list.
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
            // obs[0] is always the type number. obs[1] is the keyword for the more button, or the
            // item id for a line.
            String[] obs = obStr.split(",");
            type = Integer.parseInt(obs[0]);
            keyword = obs[1];
            // Only the more tag has three parts. A keyword with a comma yields more parts, so
            // typeName stays null and keyword ends at the first comma.
            if(obs.length==3){
                typeName = obs[2];
            }
        }

        try {
            switch (view.getId()) {
                case R.id.iv_look_more:             //查看某个类型的更多
                    openMoreSearch(type, keyword, typeName);
                    break;
                case R.id.rsv_line1:                //列表项
                case R.id.rsv_line2:
                case R.id.rsv_line3:
                    // keyword here carries the item id text, for example 7 from tag 2,7. A
                    // non-numeric id throws and is printed by the catch, so nothing opens.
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
        // MoreSearchResultActivity gets the type number, keyword and label under these extra keys.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("keyword", keyword);
        bundle.putString("typeName", typeName);
        Navigator.startActivity(context, MoreSearchResultActivity.class, bundle);
    }

    /**
     * Types 1 and 2 return early into native detail screens, and the bundle built here is dropped.
     * Types 5 and 4 reach WebViewActivity with code 11 or 16. An unmatched type, such as 0, starts
     * WebViewActivity with a null webPageUrl and no webPageType.
     */
    private void openWebPage(int type, int id){
        Bundle bundle = new Bundle();
        String webUrl = null;

        switch (type){
            case 5:                 //头条

                bundle.putInt("webPageType", 11);
                webUrl = ApiUrls.getHeadlineUrl(id);

                break;
            case 1:             //课程
                openCourseDetail(id);
                return;
            case 2:         //访谈
                openChatDetail(id);
                return;
            case 4:         //阅读
                bundle.putInt("webPageType", 16);
                webUrl = ApiUrls.getReadingUrlV2(id);
                break;
        }
        // Added once after the switch, so each web case only sets webUrl.
        bundle.putString("webPageUrl", webUrl);

        Navigator.startActivity(context, WebViewActivity.class, bundle);
    }

    /**
     *  点击进入课程详情
     * @param id        id
     */
    private void openCourseDetail(int id){
        // The course screen opens only when ensureLoggedIn returns true; resId carries the item id
        // parsed in onClick.
        if (UserSession.ensureLoggedIn(context)) {
            Bundle bundle = new Bundle();
            bundle.putInt("resId", id);
            Navigator.startActivity(context, CourseDetailActivity.class, bundle);
        }
    }

    /**
     * 点击进入访谈详情
     */
    private void openChatDetail(int id){
        // The interview screen follows the same rule: it starts only if ensureLoggedIn returns
        // true, with the id as resId.
        if (UserSession.ensureLoggedIn(context)) {
            Bundle bundle = new Bundle();
            bundle.putInt("resId", id);
            Navigator.startActivity(context, ChatShowDetailActivity.class, bundle);
        }
    }

    /**
     *  更新数据
     * @param list          更新 源数据
     * @param keyword       关键字
     */
    public void updateData(List<RelativeSearchBean> list, String keyword){
        // The keyword is set before notifyDataSetChanged, so rebound rows write the new keyword
        // into their more tags. The list is stored as given, not copied.
        this.keyword = keyword;
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reads items directly, so the constructor and updateData must be given a non-null list.
        return items.size();
    }
}
