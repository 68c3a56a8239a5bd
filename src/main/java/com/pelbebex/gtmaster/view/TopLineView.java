/*
 * Headline strip with two text lines and a look-total icon. setData writes two headline titles
 * into the lines and stores each headline's id as that line's tag. onClick later reads the tag
 * back to build a detail URL and open it in WebViewActivity, while the icon opens TopLineActivity.
 * Because the ids live only in the tags, setData must run before a line click can open anything.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.TopLineActivity;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.model.HomeModel;
import com.pelbebex.gtmaster.util.Navigator;

import java.util.List;

public class TopLineView extends RelativeLayout {
    @BindView(R.id.tv_hot_line1)
    TextView mLine1;
    @BindView(R.id.tv_hot_line2)
    TextView mLine2;

    private Context context;


    public TopLineView(Context context) {
        super(context);
        initView(context);
    }

    public TopLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View rootView = View.inflate(this.context, R.layout.custom_top_line_view, this);
        ButterKnife.bind(rootView);
    }

    public void setData(List<HomeModel.ObjBean.HeadlineListBean.HeadlineBean> headlineList){

        // The list needs at least two entries, or get throws; any entries after the second are
        // ignored.
        HomeModel.ObjBean.HeadlineListBean.HeadlineBean headlineBean1 = headlineList.get(0);
        HomeModel.ObjBean.HeadlineListBean.HeadlineBean headlineBean2 = headlineList.get(1);
        mLine1.setText(headlineBean1.getTitle());

        mLine1.setTag(headlineBean1.getId());
        mLine2.setText(headlineBean2.getTitle());
        mLine2.setTag(headlineBean2.getId());
    }

    @OnClick({R.id.iv_hot_look_total, R.id.tv_hot_line1, R.id.tv_hot_line2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_hot_look_total:
                Navigator.startActivity(context, TopLineActivity.class);
                break;
            case R.id.tv_hot_line1:
                // Reads back the id that setData stored as the tag. The cast unboxes it, so the
                // tag must hold an Integer.
                openWebPage((int)mLine1.getTag());
                break;
            case R.id.tv_hot_line2:
                openWebPage( (int)mLine2.getTag());
                break;
        }
    }

    private void openWebPage(int headlineId){
        Bundle bundle = new Bundle();
        // These bundle keys and values are what Navigator hands to WebViewActivity, and the URL
        // comes from ApiUrls for this headline id.
        bundle.putInt("webPageType", 11);
        bundle.putString("webPageUrl", ApiUrls.headlineDetailUrl(headlineId));

        Navigator.startActivity(context, WebViewActivity.class, bundle);
    }

}
