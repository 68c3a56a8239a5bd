/*
 * Header for a list of books, films or apps, chosen by a position index fixed at construction.
 * setData fills a horizontal RecyclerView with items. updateOptions fills the two option tiles:
 * the left one lists up to three tag names from the given tag group, and the right one shows a
 * collection count or a not-logged-in label. Tapping the left tile opens the filter screen with
 * the stored tag group, while tapping the right tile first requires a login and then opens the
 * collection screen. tagBean is only set in updateOptions, so the left tile has no tags until that
 * method has run.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.FilterActivity;
import com.pelbebex.gtmaster.activity.MyCollectActivity;
import com.pelbebex.gtmaster.adapter.BooksHeaderAdapter;
import com.pelbebex.gtmaster.model.BookListModel;
import com.pelbebex.gtmaster.model.FilterTagAtomBean;
import com.pelbebex.gtmaster.model.FilterTagModel;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.UserSession;

import java.util.List;

public class BooksHeaderView extends RelativeLayout {
    @BindView(R.id.rv_header_container)
    RecyclerView mRecyclerView;
    @BindView(R.id.pov_left)
    PreferOptionView mLeftOptionView;
    @BindView(R.id.pov_right)
    PreferOptionView mRightOptionView;
    @BindView(R.id.tv_hot_tag)
    TextView tvHotTag;
    @BindView(R.id.view_gap)
    View viewGap;
    /**
     * 0 selects books, 1 selects films and any other value selects apps; it picks titles, icons
     * and the counter word, and is passed to the adapter and to both opened screens.
     */
    private int preferPosition;
    private Context context;
    /**
     * Last tag group passed to updateOptions; getLeftDescription reads it, and openOption sends it
     * to the filter screen even when it is null.
     */
    private FilterTagModel.ObjBean tagBean;

    public BooksHeaderView(Context context,  int preferPosition) {
        super(context);
        this.init(context, preferPosition);
    }

    private void init(Context context, int preferPosition) {
        this.context = context;
        this.preferPosition = preferPosition;
        // Inflating with this as root attaches the layout to this view and returns it, so binding
        // the returned view binds this header's fields.
        View view=View.inflate(context, R.layout.custom_books_header_view, this);
        ButterKnife.bind(view);
    }

    public void setData(List<BookListModel.BookBean.BookItemBean> items) {
        // A null or empty list leaves the recycler untouched, so any earlier adapter stays in
        // place.
        if (AppUtils.isListEmpty(items)) {
            return;
        }
        // Each call builds a fresh horizontal layout manager and adapter, replacing the previous
        // ones.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        BooksHeaderAdapter adapter = new BooksHeaderAdapter(items, context, preferPosition);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * count is shown only when the user is logged in; objBean is stored even when it is null, and
     * in that case the left tile gets no description.
     */
    public void updateOptions(int count,  FilterTagModel.ObjBean objBean) {
        String leftTitle, rightTitle, leftContent = null;
        String rightContent = null;
        int leftResId;
        tagBean = objBean;
        boolean isLogged = UserSession.isLoggedIn();
        // A logged-out user keeps this label on the right tile whatever the count is.
        if (!isLogged) {
            rightContent = "未登录";
        }
        if (preferPosition == 0) {
            leftTitle = "找图书";
            rightTitle = "收藏的图书";
            leftResId = R.drawable.ic_prefer_option_book;
            if (isLogged) {
                leftResId = R.drawable.ic_prefer_option_book;
                leftTitle = "找图书";
                rightTitle = "收藏的图书";
                // For example, a count of 5 while logged in gives the right tile the text 5本.
                rightContent = count + "本";
            }
        } else if (preferPosition == 1) {
            leftTitle = "找影视";
            rightTitle = "收藏的影视";
            leftResId = R.drawable.ic_prefer_film;
            if (isLogged) {
                leftResId = R.drawable.ic_prefer_film;
                leftTitle = "找影视";
                rightTitle = "收藏的影视";
                rightContent = count + "部";
            }
        } else {
            leftTitle = "找App";
            rightTitle = "收藏的App";
            leftResId = R.drawable.ic_prefer_app;
            if (isLogged) {
                leftResId = R.drawable.ic_prefer_app;
                leftTitle = "找App";
                rightTitle = "收藏的App";
                rightContent = count + "个";
            }
        }

        leftContent = getLeftDescription();
        mLeftOptionView.setContent(leftTitle, leftContent, leftResId);
        mRightOptionView.setContent(rightTitle, rightContent, R.drawable.ic_prefer_collect);
    }

    /**
     * Joins the names of at most the first three tags with slashes and drops the trailing slash;
     * for tags A, B, C, D the loop stops at index 3 and returns A/B/C. Returns null when there is
     * no tag group or its list is empty.
     */
    private String getLeftDescription() {
        String leftContent = null;
        if (tagBean != null) {
            List<FilterTagAtomBean> tagList = tagBean.getList();
            if (!AppUtils.isListEmpty(tagList)) {
                StringBuilder tagContent = new StringBuilder();
                for (int i = 0; i < tagList.size();i++) {
                    if (i == 3) break;
                    String name = tagList.get(i).getName();
                    Logger.log("M1","-----name---->"+name);
                    tagContent.append(name).append("/");
                }
                String tagStr = tagContent.toString();
                // The list is non-empty here, so at least one slash was appended and the cut stays
                // in range.
                leftContent = tagStr.substring(0, tagStr.length() - 1);
            }
        }
        return leftContent;
    }

    @OnClick({R.id.pov_left, R.id.pov_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pov_left:
                openOption(true);
                break;
            case R.id.pov_right:
                openOption(false);
                break;
        }
    }

    private void openOption(boolean isLeftOption) {
        if (!isLeftOption) {                                 //如果是请求收藏列表,判断是否登录
            if (!UserSession.ensureLoggedIn(context)) return;//登录验证
        }
        Bundle bundle = new Bundle();
        bundle.putInt("preferItemPosition",preferPosition);
        if (isLeftOption) {
            bundle.putSerializable("tagBean", tagBean);
            Navigator.startActivity(context, FilterActivity.class, bundle);
        } else {
            // Only the collection screen gets this flag; both screens get the position index.
            bundle.putBoolean("noTopNavigation", true);
            Navigator.startActivity(context, MyCollectActivity.class, bundle);
        }
    }

    /**
     * Hides the hot-tag label, the recycler and the gap view, and leaves the option tiles as they
     * are.
     */
    public void hideContent() {
        tvHotTag.setVisibility(GONE);
        mRecyclerView.setVisibility(GONE);
        viewGap.setVisibility(GONE);
    }
}
