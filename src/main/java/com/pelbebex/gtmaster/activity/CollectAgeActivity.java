/*
 * Asks the user to pick one or more child ages from a four-column grid and records the choice in
 * shared preferences. initViews builds the nineteen-entry age list before setupAdapter hands that
 * same list to the adapter, so the order in onCreate matters. Confirming joins the checked age
 * values into a comma string stored under "collectAge". Both confirming and skipping set
 * "isCollectChildAge" to true and finish. Back presses are ignored, so the screen closes only
 * through those actions or the title bar's right button.
 */
package com.pelbebex.gtmaster.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.ChooseAgeAdapter;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.model.ChooseAgeModel;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.PreferenceHelper;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.view.LinearDividerDecoration;

import java.util.ArrayList;

/**
 * 采集儿童年龄
 *
 */

public class CollectAgeActivity extends BaseActivity {

    private static final String logTag = CollectAgeActivity.class.getName();
    @BindView(R.id.tv_jump_warning)
    public TextView mTvJumpWarning;
    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;

    /**
     * Filled by buildAgeList in initViews and null until then, which is why setupAdapter must run
     * afterwards.
     */
    private ArrayList<ChooseAgeModel> ageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_age);
        ButterKnife.bind(this);
        setTitleBar(30, "年龄选择");
        initViews();
        setupAdapter();
    }

    private void setupAdapter() {
        // The adapter shares this list, so checked flags it sets are read back in saveSelectedAges.
        ChooseAgeAdapter adapter = new ChooseAgeAdapter(this, this.ageList);
        this.mRecyclerView.setAdapter(adapter);
    }

    private void initViews() {
        this.mRecyclerView.setHasFixedSize(true);

        LinearDividerDecoration dividerDecoration = new LinearDividerDecoration(this,
                1, AppUtils.dpToPx(this, 20.0F));
        this.mRecyclerView.addItemDecoration(dividerDecoration);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        this.mRecyclerView.setLayoutManager(gridLayoutManager);

        // 年龄整理
        this.ageList = buildAgeList();

        this.mTvJumpWarning.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * 年龄整理
     */
    private ArrayList<ChooseAgeModel> buildAgeList() {
        ArrayList<ChooseAgeModel> ageList = new ArrayList<>();
        // Values 1 to 18 get labels like "5岁". The last pass, i = 19, is labelled "18岁+" but keeps
        // the value 19, which is what gets saved.
        for (int i = 1; i <= 19; i++) {
            ChooseAgeModel age = new ChooseAgeModel();
            if (i > 18) {
                age.setAgeName("18岁+");
            } else {
                age.setAgeName(i + "岁");
            }
            age.setAgeValue(i);
            ageList.add(age);
        }
        return ageList;
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The right title-bar action just closes the screen, without saving ages or setting the
        // collection flag.
        finish();
    }

    @OnClick({R.id.btn_sure, R.id.tv_jump_warning})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jump_warning:
                // shared preferences幼儿数据采集状态
                PreferenceHelper.getInstance().putBoolean("isCollectChildAge", true);
                // Skipping stores no ages but still marks collection as done, so the flag alone
                // does not mean "collectAge" exists.
                finish();
                break;
            case R.id.btn_sure:
                saveSelectedAges();
                break;
            default:
                break;
        }
    }

    private void saveSelectedAges() {
        if (AppUtils.isListEmpty(ageList)) {
            return;
        }

        StringBuilder ageBuilder = new StringBuilder();
        for (ChooseAgeModel age : this.ageList) {
            if (age.isChecked()) {
                ageBuilder.append(age.getAgeValue()).append(",");
            }
        }
        String ageString = ageBuilder.toString();
        Logger.debug(logTag, "-----ageString:" + ageString);
        // If nothing is checked the builder stays empty, so the user is told to choose and the
        // screen stays open.
        if (TextUtils.isEmpty(ageString)) {
            ToastUtil.showResource(this, R.string.please_choice);
        } else {
            // 去除最后一个","
            if (ageString.length() > 0) {
                // With ages 3 and 19 checked, the builder holds "3,19,", which is trimmed here to
                // "3,19".
                ageString = ageString.substring(0, ageString.length() - 1);
            }
            // 存储幼儿年龄
            PreferenceHelper.getInstance().putString("collectAge", ageString);
            // 存储幼儿数据采集状态
            PreferenceHelper.getInstance().putBoolean("isCollectChildAge", true);

            finish();
        }
    }

    /**
     * 强制点击按钮处理返回
     */
    @Override
    public void onBackPressed() {

    }
}
