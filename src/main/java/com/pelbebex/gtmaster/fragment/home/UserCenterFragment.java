/*
 * Shows the signed-in user's profile header and a menu list. onCreateView binds the views and
 * calls initView, which fills the RecyclerView from a bundled asset JSON file and fetches user
 * info with the stored token. The response is parsed off the UI thread, and the header is updated
 * on it. Opening the profile editor sets GTApplication.sessionCount to 6; onResume checks and
 * resets that flag so the user info is fetched once more after the user returns.
 */
package com.pelbebex.gtmaster.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.adapter.UserCenterAdapter;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.api.StorageConfig;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.base.BaseFragment;
import com.pelbebex.gtmaster.image.CircleCropTransformation;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.model.MineListModel;
import com.pelbebex.gtmaster.model.UserRes;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.util.UserSession;
import com.pelbebex.gtmaster.view.LinearDividerDecoration;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UserCenterFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = UserCenterFragment.class.getName();

    @BindView(R.id.iv_cover)
    public ImageView mIvCover;
    @BindView(R.id.tv_username)
    public TextView mTvUsername;
    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;

    private BaseActivity baseActivity;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible limits the refresh to when the fragment is added and shown, not when it is
        // hidden.
        if (isVisible()) {
            // Returning from the profile edit page: reload the user info.
            if (GTApplication.getInstance().sessionCount == 6) {
                // The flag is reset before refreshing, so later resumes do not fetch again until
                // openEditInfo sets 6 once more.
                GTApplication.getInstance().sessionCount = 0;
                refreshUserInfo();
            }
        }
    }

    private void refreshUserInfo() {
        // Does nothing until initView has stored the host activity, which fetchUserInfo needs for
        // its hop to the UI thread.
        if (null == baseActivity) return;
        String token = UserSession.getToken();
        fetchUserInfo(token);
    }

    private void initView() {
        baseActivity = (BaseActivity) getActivity();
        Logger.debug(TAG, "---t---------" + !TextUtils.isEmpty(UserSession.getToken()));
        initActionBar();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(baseActivity));
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(baseActivity, LinearLayoutManager.VERTICAL, 2));
        // Menu items are read from the asset file synchronously; if reading fails, the adapter
        // gets an empty list.
        mRecyclerView.setAdapter(new UserCenterAdapter(baseActivity, loadMenuItems()));
        // The header stays unpopulated until this request answers.
        refreshUserInfo();
    }

    private void initActionBar() {
        baseActivity.setTitleBarVisible(false);
    }

    private void showUser(final UserRes user) {
        // A null user means the response had no usable "obj", and this is reported as a data
        // format error.
        if (null == user) {
            ToastUtil.showResource(baseActivity, R.string.data_format_error);
        } else {
            String nickName = user.getNickname();
            if (TextUtils.isEmpty(nickName)) {
                // An empty or missing nickname is shown as a fixed placeholder.
                nickName = "未知";
            } else if (StorageConfig.remoteConfigEnabled) {
                // When remoteConfigEnabled is set, the user id is appended; nickname "Tom" with id
                // 42 displays as "Tom<42>".
                nickName += "<" + user.getId() + ">";
            }
            mTvUsername.setText(nickName);
            String avatar = user.getAvatar();
            // With no avatar URL, the cover keeps whatever image it already shows.
            if (!TextUtils.isEmpty(avatar)) {
                GlideApp.with(baseActivity).load(avatar).transform(new CircleCropTransformation(baseActivity)).into(mIvCover);
            }
        }

    }

    private void fetchUserInfo(String token) {
        // The request body is an empty map, so the token is the only input that varies per call.
        ApiClient.postJsonWithToken(ApiUrls.getUserByIdUrl, new HashMap<String, Object>(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Gson gson = new Gson();
                    String json = response.body().string();
                    logResponse(response, json);
                    JsonParser jsonParser = new JsonParser();
                    // The expected response is an object with an integer "ok" (0 means success),
                    // an optional "msg" and the user in "obj".
                    JsonObject resObj = jsonParser.parse(json).getAsJsonObject();
                    JsonElement userInfo = resObj.get("obj");
                    // A missing "ok" or a body that is not an object throws here; the exception is
                    // caught below, and nothing is shown.
                    final int errCode = resObj.get("ok").getAsInt();
                    // Falls back to the generic data format message when the server sends no
                    // "msg".
                    final String msg = resObj.has("msg") ? resObj.get("msg").getAsString() : getString(R.string.data_format_error);
                    // Gson returns null when "obj" is absent, and showUser turns that into the
                    // data format error toast.
                    final UserRes user = gson.fromJson(userInfo, UserRes.class);
                    baseActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A non-zero "ok" shows the server's message instead of the user.
                            if (errCode != 0) {
                                ToastUtil.show(activity, msg);
                            } else {
                                showUser(user);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }, token);
    }

    /**
     * Returns an empty list rather than null when the asset cannot be opened or read.
     */
    private List<MineListModel> loadMenuItems() {
        List<MineListModel> menuItems = new ArrayList<>();
        try {
            InputStream is = baseActivity.getAssets().open("user_center_data.json");
            String json = AppUtils.readStream(is);
            menuItems = AppUtils.parseJsonList(json, MineListModel[].class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return menuItems;
    }

    @OnClick(R.id.rl_top_edit_info)
    @Override
    public void onClick(View v) {
        // Only the edit-info row is handled; clicks on any other view fall through without effect.
        switch (v.getId()) {
            case R.id.rl_top_edit_info:
                openEditInfo();
                break;
            default:
                break;
        }
    }

    private void openEditInfo() {
        // onResume reads this flag to trigger one refresh after the editor closes. WebViewActivity
        // also receives page type 6 and the edit-profile URL.
        GTApplication.getInstance().sessionCount = 6;
        Bundle bundle = new Bundle();
        bundle.putInt("webPageType", 6);
        bundle.putString("webPageUrl", ApiUrls.editProfileUrl);
        Navigator.startActivity(baseActivity, WebViewActivity.class, bundle);
    }

}
