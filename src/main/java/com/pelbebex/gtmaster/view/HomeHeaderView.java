/*
 * Builds the home page header. init inflates custom_home_header_view into this layout, binds its
 * views, and setupViews gives the course, research and chat lists horizontal layout managers and
 * titles their MoreView headers. setAllData then fills the banner, headline, course, lab and chat
 * sections from one HomeModel.ObjBean and hides sections that have nothing to show. The owner
 * drives banner paging with startBanner and stopBanner, and taps on header views open
 * KnowledgeActivity at a tab index, LabNewActivity or WebViewActivity through Navigator.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.KnowledgeActivity;
import com.pelbebex.gtmaster.activity.LabNewActivity;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.adapter.BannerHolder;
import com.pelbebex.gtmaster.adapter.HomeChatShowAdapter;
import com.pelbebex.gtmaster.adapter.HomeCourseAdapter;
import com.pelbebex.gtmaster.adapter.HomeLabAdapter;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.model.CourseBean;
import com.pelbebex.gtmaster.model.HomeModel;
import com.pelbebex.gtmaster.model.ResearchHomeBean;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.Navigator;

import java.util.List;

public class HomeHeaderView extends RelativeLayout {

    private Context context;
    private static final String tag = HomeHeaderView.class.getName();

    /**
     * HomeHeaderView_ViewBinding assigns the bound fields directly, so they must not be private.
     */
    @BindView(R.id.convenientBanner)
    public ConvenientBanner mBanner;
    @BindView(R.id.custom_top_line_view)
    public TopLineView mTopLineView;
    @BindView(R.id.more_course_view)
    public MoreView mMoreCourseView;
    @BindView(R.id.rv_course)
    public RecyclerView mCourseRecyclerView;

    @BindView(R.id.more_lab_view)
    public MoreView mMoreLabView;
    @BindView(R.id.rv_research)
    public RecyclerView mResearchRecyclerView;

    @BindView(R.id.more_chat_view)
    public MoreView mMoreChatView;
    @BindView(R.id.rv_chat_show)
    public RecyclerView mChatShowRecyclerView;

    /**
     * ll_subject_root is optional: the binding leaves this field null when the layout lacks it, so
     * setSubjectViewData works only with layouts that contain it.
     */
    @Nullable
    @BindView(R.id.ll_subject_root)
    public LinearLayout mSubjectRootView;

    @BindView(R.id.more_read_view)
    public MoreView mMoreReadView;

    public HomeHeaderView(Context context) {
        super(context);
        init(context);
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Because this is the root, inflate attaches the layout here and returns this, so bind
        // fills this object's fields. setupViews must come after bind because it uses those
        // fields.
        View view = View.inflate(context, R.layout.custom_home_header_view, this);

        ButterKnife.bind(view);
        setupViews();
    }

    private void setupViews() {
        // course
        mCourseRecyclerView.setHasFixedSize(true);
        // Each list gets its own LinearLayoutManager because a layout manager can be attached to
        // only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCourseRecyclerView.setLayoutManager(linearLayoutManager);
        // Turning off focus in touch mode keeps a horizontal list from taking focus when it is
        // touched.
        mCourseRecyclerView.setFocusableInTouchMode(false);
        mMoreCourseView.setIconAndTitle(R.drawable.ic_home_course_small, "精选课堂");
        // research
        mResearchRecyclerView.setHasFixedSize(true);
        LinearLayoutManager llManager = new LinearLayoutManager(context);
        llManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mResearchRecyclerView.setLayoutManager(llManager);
        mResearchRecyclerView.setFocusableInTouchMode(false);
        mMoreLabView.setIconAndTitle(R.drawable.ic_lab_cover, "2+研究所");
        // Chat show
        mChatShowRecyclerView.setHasFixedSize(true);
        LinearLayoutManager llChat = new LinearLayoutManager(context);
        llChat.setOrientation(LinearLayoutManager.HORIZONTAL);
        mChatShowRecyclerView.setLayoutManager(llChat);
        mChatShowRecyclerView.setFocusableInTouchMode(false);
        mMoreChatView.setIconAndTitle(R.drawable.ic_home_speak_small, "名师访谈");
        //新阅读
        mMoreReadView.setIconAndTitle(R.drawable.ic_talent_column,"阅读");
    }

    /**
     * 开始自动翻页  每3秒1页
     */
    public void startBanner() {
        // Turns pages every 3000 ms. The null check skips the call when the field is null, as it
        // is after the binding's unbind.
        if (mBanner != null) mBanner.startTurning(3000);
    }

    /**
     * 停止自动翻页
     */
    public void stopBanner() {
        if (mBanner != null) mBanner.stopTurning();
    }

    public void setAllData(HomeModel.ObjBean objBean) {

        // One try covers every section. An exception stops the remaining sections but keeps the
        // ones already applied, and a null objBean updates nothing.
        try {
            // banner
            HomeModel.ObjBean.BannerListBean bannerListBean = objBean.getBannerList();
            // 头条
            HomeModel.ObjBean.HeadlineListBean headlineListBean = objBean.getHeadlineList();
            // course
            HomeModel.ObjBean.CourseListBean courseListBean = objBean.getCourseList();
            // research
            HomeModel.ObjBean.ResearchListBean researchListBean = objBean.getInterviewList();
            // Subject
            objBean.getThemeList();

            // banner
            if (bannerListBean == null) {
                mBanner.setVisibility(View.GONE);
            } else {
                List<HomeModel.ObjBean.BannerListBean.BannerBean> bannerBeanList = bannerListBean.getList();
                // An empty banner list hides the banner, just as a missing banner bean does.
                if (AppUtils.isListEmpty(bannerBeanList)) {
                    mBanner.setVisibility(View.GONE);
                } else {
                    mBanner.setVisibility(View.VISIBLE);
                    setBannerData(bannerBeanList);
                }
            }

            // 头条
            if (headlineListBean == null) {
                mTopLineView.setVisibility(View.GONE);
            } else {
                List<HomeModel.ObjBean.HeadlineListBean.HeadlineBean> headLineBeansList = headlineListBean.getList();
                if (AppUtils.isListEmpty(headLineBeansList)) {
                    mTopLineView.setVisibility(View.GONE);
                } else {
                    // setTopLineData may still hide the view when fewer than two headlines arrive.
                    setTopLineData(headLineBeansList);
                }
            }

            // course
            if (courseListBean != null) {
                // A missing course bean leaves the current course adapter in place.
                List<CourseBean> courseBeanList = courseListBean.getList();
                setCourseData(courseBeanList);
            }

            // lab
            List<ResearchHomeBean> labBeanList = objBean.getResearchResList();
            // Unlike the other sections, the lab list is always handed to a new adapter, even when
            // getResearchResList returns null.
            setLabViewData(labBeanList);
            // chat show
            if (researchListBean != null) {
                // The chat section is filled from getInterviewList.
                List<ResearchHomeBean> chatShowBeanList = researchListBean.getList();
                setChatShowData(chatShowBeanList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 设置Banner 数据
    private void setBannerData(List<HomeModel.ObjBean.BannerListBean.BannerBean> bannerBeanList) {
        // A single banner page turns looping off and gets no page indicator. Two or more pages get
        // the normal and selected dot drawables.
        if (bannerBeanList.size() == 1) {
            mBanner.setCanLoop(false);
        } else {
            mBanner.setPageIndicator(new int[]{R.drawable.ic_home_point_normal, R.drawable.ic_home_point_selected});
        }
        // The creator makes a new BannerHolder each time the banner asks for a page holder.
        // setPages returns the banner, so the alignment call chains on it.
        mBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return createAdapter();
                    }

                    public BannerHolder createAdapter() {
                        return new BannerHolder(context);
                    }
                }, bannerBeanList)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    // 设置头条数据
    private void setTopLineData(List<HomeModel.ObjBean.HeadlineListBean.HeadlineBean> headSetTopLineDatalineBeansList) {
        // With fewer than two headlines the view is hidden and a log line is written, so
        // TopLineView only receives lists of two or more.
        if (headSetTopLineDatalineBeansList.size() < 2) {
            mTopLineView.setVisibility(View.GONE);
            Logger.log(tag, "---头条数据不够两条-----");
        } else {
            mTopLineView.setVisibility(View.VISIBLE);
            mTopLineView.setData(headSetTopLineDatalineBeansList);
        }
    }

    // 设置Lab数据
    private void setLabViewData(List<ResearchHomeBean> labBeanList) {
        // Each call builds a new adapter around the given list, so the lab, chat and course
        // setters replace the whole list shown.
        HomeLabAdapter labAdapter = new HomeLabAdapter(context, labBeanList);
        mResearchRecyclerView.setAdapter(labAdapter);
    }

    // 设置名师访谈数据
    public void setChatShowData(List<ResearchHomeBean> chatBeanList) {
        HomeChatShowAdapter showAdapter = new HomeChatShowAdapter(context, chatBeanList);
        mChatShowRecyclerView.setAdapter(showAdapter);
    }

    // 设置精品课程数据
    private void setCourseData(List<CourseBean> courseBeanList) {
        HomeCourseAdapter courseAdapter = new HomeCourseAdapter(context, courseBeanList);
        mCourseRecyclerView.setAdapter(courseAdapter);
    }

    /**
     * Appends one SubjectView per item and then a 30dp blank view at the end. Existing children
     * are not removed, so every call adds to what is already in mSubjectRootView.
     */
    private void setSubjectViewData(List<HomeModel.ObjBean.ThemeListBean.InterviewBean> subjectList) {
        int subjectCount = subjectList.size();
        // All subject views share this one params object, which gives each a 15dp left margin and
        // full height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.leftMargin = AppUtils.dpToPx(context, 15);
        for (int i = 0; i < subjectCount; i++) {
            SubjectView subjectView = new SubjectView(context);
            // The id is read before the listener is made, so each view opens the theme page for
            // its own item.
            int courseId = subjectList.get(i).getId();
            subjectView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebPage(false, courseId);
                }
            });
            String imageUrl = subjectList.get(i).getCover();
            String title = subjectList.get(i).getTitle();
            String subTitle = subjectList.get(i).getSubTitle();
            // The fixed size suffix is appended to the cover URL as it is; the title and subtitle
            // pass through unchanged.
            subjectView.bindData(imageUrl + "/f750x468", title, subTitle);
            subjectView.setLayoutParams(params);
            mSubjectRootView.addView(subjectView);
        }

        // 右边补充一个空白占位
        View blankView = new View(context);
        LinearLayout.LayoutParams blankParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        blankParams.width = AppUtils.dpToPx(context, 30);
        blankView.setLayoutParams(blankParams);
        mSubjectRootView.addView(blankView);
    }

    /**
     * A true isExternalReport picks the research list URL and ignores courseId; otherwise the
     * theme URL is built from courseId. webPageType is 17 in both cases.
     */
    private void openWebPage(boolean isExternalReport, int courseId) {
        Bundle bundle = new Bundle();
        bundle.putInt("webPageType", 17);
        if (isExternalReport) {
            bundle.putString("webPageUrl", ApiUrls.researchVListUrl);
        } else {
            bundle.putString("webPageUrl", ApiUrls.knowledgeThemeUrl(courseId));
        }
        Navigator.startActivity(context, WebViewActivity.class,bundle);
    }


    /**
     * Every id listed here needs a click binding in HomeHeaderView_ViewBinding, which forwards the
     * click to this method.
     */
    @OnClick({R.id.more_chat_view, R.id.more_course_view, R.id.more_lab_view, R.id.more_read_view,R.id.tv_course,R.id.tv_chat_view,R.id.tv_home_new_read,R.id.tv_lab})
    public void onClick(View view) {
        // Paired ids share one action: the chat ids open knowledge tab 1, the course ids tab 0 and
        // the read ids tab 2.
        switch (view.getId()) {
            case R.id.more_chat_view:
            case R.id.tv_chat_view:// 名师访谈更多
                openKnowledgePage(1);
                break;
            case R.id.more_course_view:
            case R.id.tv_course:// 精品课程更多
                openKnowledgePage(0);
                break;
            // more_lab_view starts LabNewActivity with no bundle, while tv_lab passes position 0
            // through openLabPage.
            case R.id.more_lab_view:// 研究所更多
                Navigator.startActivity(context,LabNewActivity.class);
                break;
            case R.id.more_read_view:
            case R.id.tv_home_new_read://新阅读
                openKnowledgePage(2);
                break;
            case R.id.tv_lab:
                openLabPage(0);
                break;
        }
    }

    private void openLabPage(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("position",i);
        Navigator.startActivity(context, LabNewActivity.class,bundle);
    }

    /**index:0课程，1名师访谈，2阅读*/
    private void openKnowledgePage(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("positionInKnowledge",index);
        Navigator.startActivity(context, KnowledgeActivity.class,bundle);
    }
}
