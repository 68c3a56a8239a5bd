/*
 * Shows how many discounted listening uses the user has, fetched from the server, next to a menu
 * read from a bundled JSON asset that lists ways to earn more. The bottom button closes this
 * dialog and opens PayDialog. It passes the welfare price when at least one use exists and 0
 * otherwise, so in that case PayDialog charges the original price and marks the order as
 * non-welfare. Menu taps open either phone binding or the share dialog, and every tap closes this
 * dialog.
 */
package com.pelbebex.gtmaster.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.activity.BindPhoneActivity;
import com.pelbebex.gtmaster.adapter.UserCenterAdapter;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.model.MineListModel;
import com.pelbebex.gtmaster.model.PrivilegeModel;
import com.pelbebex.gtmaster.view.LinearDividerDecoration;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PrivilegeDialog extends Dialog {

    private static final String TAG = PrivilegeDialog.class.getName();

    @BindView(R.id.tv_privilege_text)
    TextView tvPrivilegeText;
    @BindView(R.id.btn_use_option)
    Button btnOption;
    @BindView(R.id.rv_container)
    RecyclerView mRecyclerView;

    private Activity activity;
    /**
     * False until the usage response arrives with a positive count, so pressing the button earlier
     * opens a full-price PayDialog.
     */
    private boolean hasUsage;
    private float welfarePrice;
    private float originalPrice;

    public PrivilegeDialog(Activity activity, float welfarePrice, float originalPrice) {
        super(activity, R.style.GtAlertDialog);
        this.activity = activity;
        this.welfarePrice = welfarePrice;
        this.originalPrice = originalPrice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_privilege_dialog);
        ButterKnife.bind(this);

        // initViews needs the bound RecyclerView and starts the usage request, so it must follow
        // ButterKnife.bind.
        initViews();

        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        LinearDividerDecoration dividerDecoration = new LinearDividerDecoration(activity, 1, 2);
        mRecyclerView.addItemDecoration(dividerDecoration);
        // Read synchronously from assets before the adapter is created; an unreadable asset yields
        // an empty menu.
        List<MineListModel> modelList = loadMenuList();
        UserCenterAdapter adapter = new UserCenterAdapter(activity, modelList, 32);
        mRecyclerView.setAdapter(adapter);
        setAdapterListener(adapter);
        loadPrivilegeInfo();
    }

    private void setAdapterListener(UserCenterAdapter adapter) {
        adapter.setClickListener(new UserCenterAdapter.OnTypeClickListener() {
            @Override
            public void onTypeClick(int type) {
                handleItemAction(type);
            }
        });
    }

    /**
     * Type 1 opens BindPhoneActivity, types 2 and 3 both open the share dialog, and any other
     * value does nothing. The dismiss below runs for every type.
     */
    private void handleItemAction(int type) {
        switch (type) {
            case 1:
                //绑定手机号
                Navigator.startActivity(activity, BindPhoneActivity.class);
                break;
            case 2:
            case 3:
                showShareDialog();
                break;
        }
        dismiss();
    }

    private void showShareDialog() {
        ShareCourseDialog dialog = new ShareCourseDialog(activity);
        dialog.show();
    }

    private void loadPrivilegeInfo() {
        // Null is passed as both arguments, so the usage request sends no fields.
        Map<String, Object> params = null;
        ApiClient.postJson(ApiUrls.courseWelfareUsageUrl, params, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String content = response.body().string();
                Logger.info(TAG, "--------content:" + content);
                // The response sets text on views, so it is applied on the UI thread; parse errors
                // are only printed.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            handlePrivilegeResponse(content);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * A null model or obj leaves the default texts in place and hasUsage false.
     */
    private void handlePrivilegeResponse(String content) {
        Gson gson = new Gson();
        PrivilegeModel model = gson.fromJson(content, PrivilegeModel.class);
        if (model != null) {
            PrivilegeModel.ObjBean objBean = model.getObj();
            if (objBean != null) {
                int usageCount = objBean.getUsageCount();
                updateUsageText(usageCount);
            }
        }
    }

    /**
     * Example: a count of 3 gives "3次9.9听课权益", the button "使用一次" and hasUsage true. A count of 0
     * or below shows the earning hint, the button "原价支付" and hasUsage false.
     */
    private void updateUsageText(int usageCount) {
        String privilegeText;
        String optionText;
        if (usageCount > 0) {
            privilegeText = usageCount + "次9.9听课权益";
            optionText = "使用一次";
            hasUsage = true;
        } else {
            privilegeText = "暂无9.9/19.9听课权益，猛戳上面选项去赚取";
            optionText = "原价支付";
            hasUsage = false;
        }

        tvPrivilegeText.setText(privilegeText);
        btnOption.setText(optionText);
    }

    /**
     * The initial empty list is returned if the asset cannot be opened or read; otherwise it is
     * replaced by the parsed array.
     */
    private List<MineListModel> loadMenuList() {
        List<MineListModel> list = new ArrayList<>();
        AssetManager manager = activity.getAssets();
        try {
            InputStream input = manager.open("my_privilege_data.json");
            String jsonStr = AppUtils.readStream(input);
            list = AppUtils.parseJsonList(jsonStr, MineListModel[].class);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return list;
    }

    @OnClick({R.id.iv_close, R.id.btn_use_option})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_use_option:
                purchase();
                break;
        }
    }

    /**
     * This dialog is dismissed before the payment dialog opens; both are built on the activity.
     */
    private void purchase() {
        dismiss();
        showPayDialog();
    }

    private void showPayDialog() {
        // Example: with welfarePrice 9.9 and originalPrice 29.9, a user holding a use gets a
        // PayDialog that shows 9.9 and sends isWelfare true. Without a use, passing 0 makes
        // PayDialog show 29.9.
        float payPrice = hasUsage ? welfarePrice : 0.0f;
        PayDialog dialog = new PayDialog(activity, payPrice, originalPrice);
        dialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // As in PayDialog, a new binding is created and immediately unbound, which nulls the bound
        // fields and removes the click listeners.
        ButterKnife.bind(this).unbind();
    }
}
