/*
 * Shows one course: it reads the course id from the launch extras and fetches the course detail
 * over HTTP. Once the response is parsed on the main thread, it fills the header, the price
 * buttons, the tab strip and the pager of detail fragments. Favourite toggles and payment results
 * arrive as RxBus events, registered in onCreate and unregistered in onDestroy. A toggle posts to
 * the favourite or unfavourite endpoint, and the header changes only after the server reports
 * success. The buy buttons require a login and a bound phone number before opening the pay or
 * privilege dialog with the prices from the loaded detail.
 */
package com.pelbebex.gtmaster.activity;

import io.reactivex.Observable;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.TypedFragmentPagerAdapter;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.base.FragmentFactory;
import com.pelbebex.gtmaster.bus.RxBus;
import com.pelbebex.gtmaster.dialog.PayDialog;
import com.pelbebex.gtmaster.dialog.PrivilegeDialog;
import com.pelbebex.gtmaster.model.BaseModel;
import com.pelbebex.gtmaster.model.CourseDetailBean;
import com.pelbebex.gtmaster.model.CourseDetailModel;
import com.pelbebex.gtmaster.popup.SharePopup;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.UserSession;
import com.pelbebex.gtmaster.view.CourseHeaderView;
import com.pelbebex.gtmaster.view.MyColorTransitionPagerTitleView;
import com.pelbebex.gtmaster.view.StickyLayout;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Description :课程详情
 */
public class CourseDetailActivity extends BaseActivity {

    @BindView(R.id.id_nest_top_view)
    CourseHeaderView topView;

    @BindView(R.id.id_magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.id_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.id_nest_layout)
    StickyLayout idNestLayout;
    @BindView(R.id.ll_buy)
    LinearLayout mBottomLlBuy;
    @BindView(R.id.tv_privilege_buy)
    TextView mBtnPrivilegeBuy;
    @BindView(R.id.tv_buy)
    TextView mBtnBuy;

    /**
     * Taken from the "resId" extra; it stays 0 when the extra is absent, and then no request is
     * made.
     */
    private int courseId;
    /**
     * Null until a detail response parses. showSharePopup() checks it, and the detail fragments
     * receive it through the pager's bundle.
     */
    private CourseDetailBean courseDetail;
    /**
     * Both prices are the server values divided by 100 and are set only for unpaid courses, so
     * they stay 0 otherwise.
     */
    private float welfarePrice;//权益价
    private float price;//原价

    /**
     * Kept so onDestroy() can unregister it; the paySuccess subscription is kept for the same
     * reason.
     */
    private Observable<Boolean> collectSubscription;
    private Observable<Boolean> paySuccessSubscription;
    /**
     * The collect state expected after the request in flight, which is the inverse of the state
     * carried by the event. It is applied only if the server answers with ok == 0.
     */
    private boolean pendingCollectState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);

        setTitleBar(6, "\u8bfe\u7a0b");
        initData();
        // Subscriptions start after initData() has sent the request, so events can arrive before
        // the detail loads. The handlers use only courseId and the bound views.
        subscribeEvents();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        showSharePopup();
    }

    private void showSharePopup() {
        if(courseDetail!=null){
            String shareIcon = courseDetail.getShareImage() + "/s120";
            // The share link uses the id of the loaded detail, not courseId from the intent.
            String linkUrl = ApiUrls.courseShareUrl(this,0, courseDetail.getId());
            Logger.d(TAG,"-------shareUrl:"+linkUrl);
            String title = courseDetail.getShareTitle();
            SharePopup sharePopup = new SharePopup(this,shareIcon);
            sharePopup.setShareData(title,courseDetail.getShareDesc(), linkUrl);
            sharePopup.showAtLocation(idNestLayout, Gravity.BOTTOM, 0, 0);
        }
    }

    private void subscribeEvents() {
        subscribeCollectState();
        subscribePaySuccess();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 for a missing key.
            courseId = bundle.getInt("resId");
        }
        if(courseId>0){
            // Stored app-wide before the request is sent, so it stays set even if the request
            // later fails.
            GTApplication.getInstance().setAudioId(courseId);
            requestCourseDetail();
        }
    }

    private void requestCourseDetail() {
        Map<String,String> params = new HashMap<>();
        params.put("id", String.valueOf(courseId));
        ApiClient.postJson(ApiUrls.courseDetailUrl, params, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread; only parsing and view updates
                // move to the main thread, because views may be touched only there.
                final String respText = response.body().string();
                logResponse(response, respText);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            parseCourseDetail(respText);
                        }catch (Exception e){
                            e.printStackTrace();
                            showError(e);
                        }
                    }
                });
            }
        });
    }

    private void parseCourseDetail(String response) {
        CourseDetailModel data = new Gson().fromJson(response, CourseDetailModel.class);
        // A null model or a null obj leaves the screen unchanged and shows no error.
        if(data!=null){
            CourseDetailBean courseDetailBean = data.getObj();
            if(courseDetailBean!=null){
                topView.setData(courseDetailBean);
                // courseDetail must be assigned before updatePriceViews() and setupViewPager(),
                // because both read it.
                courseDetail = courseDetailBean;
                updatePriceViews();
                setupTabs();
                setupViewPager();
            }
        }
    }

    private void updateCollectState(boolean isFavorite) {
        if(topView!=null){
            topView.setCollectState(isFavorite);
        }
    }

    private void subscribeCollectState() {
        collectSubscription = RxBus.getInstance().register("courseCollectState", Boolean.class);
        collectSubscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isFavorite) {
                        // The event carries the current state, not the wanted one;
                        // requestToggleCollect inverts it.
                        requestToggleCollect(isFavorite);
                    }
                });
    }

    /**
     * 一次性购买成功后隐藏购买按钮
     */
    private void subscribePaySuccess() {
        paySuccessSubscription = RxBus.getInstance().register("paySuccess", Boolean.class);
        paySuccessSubscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isPaySuccess) {
                        // A false payment result is ignored; the buy area is hidden only on
                        // success.
                        if(isPaySuccess){
                            setBuyVisible(false);
                        }
                    }
               });
    }

    /**
     * 设置课程列
     */
    private void setupTabs() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count and the title text both come from the same FragmentFactory array, so
                // the tabs line up with the pages the pager adapter builds.
                return FragmentFactory.getCourseDetailTitles().length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyColorTransitionPagerTitleView colorTransitionPagerTitleView = new MyColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_2B33));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_8100));
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setText(FragmentFactory.getCourseDetailTitles()[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each title view's click switches to its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(getResources().getColor(R.color.color_8100));
                linePagerIndicator.setMode(1);
                linePagerIndicator.setLineHeight(AppUtils.dpToPx(CourseDetailActivity.this, 2.0F));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding ties page scrolling to the indicator, so the line and the title colours follow
        // swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    private void setupViewPager() {
        Bundle bundle = new Bundle();
        // The whole bean is passed as a Serializable, so every detail fragment reads the same
        // course data.
        bundle.putSerializable("courseDetailBean", courseDetail);
        TypedFragmentPagerAdapter adapter = new TypedFragmentPagerAdapter(getSupportFragmentManager(), 37, bundle);
        // Keeping length minus one pages offscreen retains all of them. With three titles the
        // limit is 2, so no tab's fragment is destroyed when switching tabs.
        mViewPager.setOffscreenPageLimit(FragmentFactory.getCourseDetailTitles().length - 1);
        mViewPager.setAdapter(adapter);
    }

    @OnClick({R.id.tv_privilege_buy,R.id.tv_buy})
    public void onClick(View v){
        // Nothing further happens here when ensureLoggedIn reports false.
        boolean isLogin = UserSession.ensureLoggedIn(this);
        if(isLogin){
            String phone = UserSession.getUserMobile();
            Logger.d(TAG,"-------phone:"+phone);
            // A null or empty mobile number sends the user to bind a phone first, and no dialog
            // opens.
            if(TextUtils.isEmpty(phone)){
                Navigator.startActivity(this, BindPhoneActivity.class);
            }else{
                switch (v.getId()) {
                    case R.id.tv_buy:
                        openBuyDialog();
                        break;
                    case R.id.tv_privilege_buy:
                        openPrivilegeDialog();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void openBuyDialog() {
        int type = 0;
        // price is the value set by updatePriceViews(); it is still 0 if no detail has loaded or
        // the course is already paid.
        float payFee = price;

        PayDialog payDialog = new PayDialog(this, type, payFee);
        payDialog.show();
    }

    private void openPrivilegeDialog() {
        PrivilegeDialog mPrivilegeDialog = new PrivilegeDialog(this, welfarePrice, price);
        mPrivilegeDialog.show();
    }

    private void requestToggleCollect(boolean isFavorite) {
        Map<String,String> params = new HashMap<>();
        params.put("id",String.valueOf(courseId));

        // Example: an event carrying true posts to the unfavourite URL and sets this field to
        // false, so a successful reply shows the course as not collected.
        pendingCollectState = !isFavorite;
        String url = isFavorite?ApiUrls.courseUnFavUrl:ApiUrls.courseFavUrl;
        ApiClient.postJson(url, params, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String respText = response.body().string();
                logResponse(response, respText);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            parseCollectResult(respText);
                        }catch (Exception e){
                            e.printStackTrace();
                            showError(e);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(topView!=null){
            // Clears the header's refresh flag each time the activity returns to the front, for
            // example after paying elsewhere.
            topView.clearRefreshPending();
        }
    }

    private void parseCollectResult(String response) {
        BaseModel data = new Gson().fromJson(response, BaseModel.class);
        if(data!=null) {
            int ok = data.getOk();
            // Only ok == 0 counts as success. Any other code, or a null model, leaves the header
            // unchanged and shows no message.
            if (ok == 0) {
                updateCollectState(pendingCollectState);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each unregister uses the same key and the same observable that its register call
        // produced.
        if(collectSubscription!=null){
            RxBus.getInstance().unregister("courseCollectState",collectSubscription);
        }
        if(paySuccessSubscription!=null){
            RxBus.getInstance().unregister("paySuccess",paySuccessSubscription);
        }
    }

    /**
     * 设置购买按钮区是否可见(已购不可见，未购可见)
     */
    private void setBuyVisible(boolean isShow) {
        mBottomLlBuy.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    private void updatePriceViews() {
        // For a paid course the buy area is hidden and the prices and currentCourseId are left
        // untouched.
        if (courseDetail.isIsPay()){
            setBuyVisible(false);
        }else{
            setBuyVisible(true);
            // Server prices are divided by 100f, so 1990 becomes 19.9, before being formatted into
            // the button text.
            welfarePrice = courseDetail.getWelfarePrice() / 100f;
            price = courseDetail.getPrice() / 100f;
            // currentCourseId is set only for courses that are not paid yet.
            GTApplication.getInstance().currentCourseId = courseDetail.getId();

            mBtnPrivilegeBuy.setText(AppUtils.formatPriceSpan(this, welfarePrice));
            mBtnBuy.setText(AppUtils.formatPriceSpan(this, price));
        }
    }
}
