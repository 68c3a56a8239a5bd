/*
 * Shows a settings screen with a two-row list and a logout button. onCreate inflates the layout,
 * binds views with ButterKnife, sets the title and builds the list. The rows come from
 * buildSettingList, with the version row filled from the installed app's version name. Logging out
 * clears the stored session and cookies and stops shared player playback, then opens the main
 * screen and closes this one.
 */
package com.pelbebex.gtmaster.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.SettingAdapter;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.util.UserSession;
import com.pelbebex.gtmaster.model.MineListModel;
import com.pelbebex.gtmaster.view.LinearDividerDecoration;

import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class SettingsActivity extends BaseActivity {
    /**
     * Assigned by the generated binding during ButterKnife.bind, so it is null until onCreate
     * reaches that call.
     */
    @BindView(R.id.rv_container) public RecyclerView mRecyclerView;

    private SettingAdapter mAdapter;
    private ArrayList<MineListModel> settingList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must follow setContentView, since binding looks views up in the inflated layout.
        ButterKnife.bind(this);

        setTitleBar(24, "设置");

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // The list contents are built once here, so declaring a fixed size lets the list skip
        // re-measuring itself on adapter changes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(this, LinearLayoutManager.VERTICAL, 2));

        settingList = buildSettingList();
        mAdapter = new SettingAdapter(this, settingList);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds the rows in display order: the about row first, then the version row, whose value
     * text is the version name read at call time.
     */
    private ArrayList<MineListModel> buildSettingList() {
        ArrayList<MineListModel> settingList = new ArrayList<>();
        MineListModel aboutUs = new MineListModel(1, "关于我们", null, false);
        String version = AppUtils.getVersionName(this);
        MineListModel versionService = new MineListModel(2, "当前版本", version, true);
        settingList.add(aboutUs);
        settingList.add(versionService);
        return settingList;
    }

    @OnClick({R.id.btn_logout})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_logout:
                logout();
                break;

            default:
                break;
        }

    }

    /**
     * Session and cookies are cleared before the main screen opens, so it starts without the old
     * login; finish then removes this screen from the back stack.
     */
    public void logout() {
        ToastUtil.show(SettingsActivity.this, "退出成功");
        UserSession.clearSession();
        CookieManager.getInstance().removeAllCookie();

        stopPlayer();

        AppUtils.openMainActivity(this);
        finish();
    }

    /**
     * The player lives on the application object and may be absent. When present it is stopped and
     * the current URL is reset to null, so the shared state no longer points at the stopped
     * stream.
     */
    private void stopPlayer() {
        IjkMediaPlayer player = GTApplication.getInstance().getPlayer();
        if(player != null) {
            player.stop();
            GTApplication.getInstance().setCurrentUrl((String)null);
        }
    }
}
