/*
 * Shows a list of privilege items read from a bundled JSON asset and a usage count fetched from
 * the server. The list is built once in onCreate, but the count is requested on every onResume, so
 * it reloads after returning from another screen such as phone binding. The count arrives on an
 * OkHttp background thread, where the body is read, and is then passed to the UI thread for
 * parsing and display. Row clicks go through the adapter's listener to onItemClick.
 */
package com.pelbebex.gtmaster.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.adapter.UserCenterAdapter;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.dialog.ShareCourseDialog;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.model.MineListModel;
import com.pelbebex.gtmaster.model.PrivilegeModel;
import com.pelbebex.gtmaster.view.LinearDividerDecoration;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MyPrivilegeActivity extends BaseActivity {

    @BindView(R.id.rv_container)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_privilege_times)
    TextView mTvPrivilegeTimes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_privilege);
        ButterKnife.bind(this);

        setTitleBar(32, "9.9特权");
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate refreshes the count each time the screen comes
        // back into view.
        requestUsageCount();
    }

    private void initRecyclerView() {

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(this, 1, 2));
        // Built with the asset rows; the click listener is attached in bindAdapter before the
        // adapter is set on the RecyclerView.
        UserCenterAdapter adapter = new UserCenterAdapter(this, loadPrivilegeItems(), 32);
        bindAdapter(adapter);
        mRecyclerView.setAdapter(adapter);
    }

    private List<MineListModel> loadPrivilegeItems() {

        // If reading or opening the asset throws IOException, this empty list is returned and the
        // screen shows no rows.
        List<MineListModel> itemList = new ArrayList<>();

        try {
            String json = AppUtils.readStream(getAssets().open("my_privilege_data.json"));
            itemList = AppUtils.parseJsonList(json, MineListModel[].class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return itemList;
    }

    private void requestUsageCount() {

        // onFailure does nothing, so a failed request leaves the count text as it was.
        ApiClient.postJson(ApiUrls.courseWelfareUsageUrl, (Map) null, (Map) null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read on the callback thread, because OkHttp runs enqueued callbacks
                // off the main thread and views may only be changed on the UI thread.
                final String content = response.body().string();
                Logger.debug(TAG, "--------content:" + content);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // Malformed JSON makes Gson throw here, and the catch prints it
                            // instead of letting it reach the UI thread.
                            handleResponse(content);
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void handleResponse(String content) {

        Gson gson = new Gson();
        PrivilegeModel model = gson.fromJson(content, PrivilegeModel.class);
        // A null model, as Gson returns for an empty body, or a missing obj leaves the count text
        // unchanged.
        if (model != null) {
            PrivilegeModel.ObjBean bean = model.getObj();
            if (bean != null) {
                int count = bean.getUsageCount();
                showUsageCount(count);
            }
        }
    }
    private void showUsageCount(int count) {

        // With a count of 3 the text reads 当前3次.
        mTvPrivilegeTimes.setText("当前" + count +"次");
    }

    /**
     * Item点击
     */
    public void bindAdapter(UserCenterAdapter adapter) {

        adapter.setClickListener(new UserCenterAdapter.OnTypeClickListener() {
            @Override
            public void onTypeClick(int type) {
                onItemClick(type);
            }
        });
    }

    private void onItemClick(int type) {

        Logger.debug(TAG, "--------type:" + type);
        // Type 1 opens BindPhoneActivity and every other type shows the share dialog; after
        // binding, onResume fetches the count again.
        if (type == 1) {

            // 绑定手机号码
            Navigator.startActivity(this, BindPhoneActivity.class);
        } else {

            showShareDialog();
        }
    }

    private void showShareDialog() {

        new ShareCourseDialog(this, true).show();
    }
}
