/*
 * Shows the user's balance and a three-column grid of recharge options, loaded by two separate
 * requests and parsed on the UI thread. Choosing an option in MyBalanceAdapter stores its position
 * and price, and the recharge button is enabled only for a price above zero. The button opens
 * PayDialog, or the phone-binding page when no mobile number is stored. A true "paySuccess" event
 * from RxBus reloads the balance, and the subscription is disposed in onDestroy.
 */
package com.pelbebex.gtmaster.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.MyBalanceAdapter;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.dialog.PayDialog;
import com.pelbebex.gtmaster.model.PrivilegeModel;
import com.pelbebex.gtmaster.model.RechargeModel;
import com.pelbebex.gtmaster.bus.RxBus;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.UserSession;
import com.pelbebex.gtmaster.view.LinearDividerDecoration;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MyBalanceActivity extends BaseActivity {
    @BindView(R.id.rv_container)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_balance_word)
    TextView tvBalanceWord;
    @BindView(R.id.tv_balance_record)
    TextView tvBalanceRecord;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    /**
     * Price and position of the last chosen option, passed as they are to PayDialog. Both stay 0
     * until the adapter reports a choice.
     */
    private float price;
    private int selectedPosition;
    /**
     * Replaced only when a non-empty list arrives, so an empty response keeps the previous
     * options.
     */
    private List<RechargeModel.ObjBean.ListBean> rechargeList;
    private Disposable paySuccessDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance);
        // 绑定控制和模型元素
        ButterKnife.bind(this);

        setTitleBar(0, "我的余额");
        initViews();
        subscribePaySuccess();
    }

    private void initViews() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(MyBalanceActivity.this,
                1, AppUtils.dpToPx(this, 20.0f)));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // The two requests run at the same time and may finish in either order. Each one updates
        // different views, so the order does not matter.
        loadData(true);
        loadData(false);
    }

    /**
     * true fetches the balance and false fetches the option list, each with no body parameters.
     * Parse errors are only printed, so the views keep their previous content.
     */
    private void loadData(final boolean balance) {
        String url = balance ? ApiUrls.balanceGetUrl : ApiUrls.balanceConfigStdListUrl;
        ApiClient.postJson(url, null, (Map) null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                logResponse(response, json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (balance) {
                                parseBalance(json);
                            } else {
                                parseRechargeList(json);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * 订阅充值成功的事件
     */
    private void subscribePaySuccess() {
        // Reloads the balance whenever a "paySuccess" event with true is posted; the observer is
        // switched to the main thread (observeOn) before the view is touched.
        paySuccessDisposable = RxBus.getInstance().toObservable("paySuccess", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        // Only true triggers a reload; false is ignored.
                        if (success) {
                            loadData(true); // 重新加载余额的数据
                        }
                    }
                });
    }

    /**
     * A new adapter is built for each non-empty list and the selection listener is attached again.
     * A null model, a null obj or an empty list leaves the grid as it was.
     */
    private void parseRechargeList(String json) {
        RechargeModel model = new Gson().fromJson(json, RechargeModel.class);
        if (model != null) {
            RechargeModel.ObjBean obj = model.getObj();
            if (obj != null) {
                List<RechargeModel.ObjBean.ListBean> list = obj.getList();
                if (!AppUtils.isListEmpty(list)) {
                    this.rechargeList = list;
                    MyBalanceAdapter adapter = new MyBalanceAdapter(MyBalanceActivity.this, rechargeList);
                    mRecyclerView.setAdapter(adapter);
                    bindAdapterListener(adapter);
                }

            }
        }
    }

    private void bindAdapterListener(MyBalanceAdapter adapter) {
        adapter.setOnBalanceCheckListener(new MyBalanceAdapter.OnBalanceCheckListener() {
            @Override
            public void onBalanceChecked(int position, float price) {
                MyBalanceActivity.this.price = price;
                selectedPosition = position;
                // A price of 0 or less disables the button, e.g. 0.0 greys it out while 30.0
                // enables it.
                setRechargeButtonEnabled(price > 0.0f);
            }
        });
    }

    /**
     * The colours swap with the enabled state, so a disabled button looks inactive as well as
     * ignoring taps.
     */
    private void setRechargeButtonEnabled(boolean enabled) {
        btnRecharge.setEnabled(enabled);
        if (enabled) {
            btnRecharge.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            btnRecharge.setBackgroundColor(getResources().getColor(R.color.color_8100));
        } else {
            btnRecharge.setTextColor(getResources().getColor(R.color.color_615E63));
            btnRecharge.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
        }
    }

    private void parseBalance(String json) {
        PrivilegeModel model = new Gson().fromJson(json, PrivilegeModel.class);
        if (model != null) {
            PrivilegeModel.ObjBean obj = model.getObj();
            if (obj != null) {
                // The value is shown after dividing by 100, e.g. 1234 is displayed as
                // formatPrice(12.34) followed by "元".
                int balance = obj.getBalance();
                showBalance(balance);
            }
        }
    }

    private void showBalance(int balance) {
        String balanceText = AppUtils.formatPrice(balance / 100f) + "元";
        tvBalance.setText(balanceText);
    }

    @OnClick({R.id.tv_balance_record, R.id.btn_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_balance_record: //  余额记录
                Bundle bundle = new Bundle();
                // Page type 21 opens the balance record view of MyMultiFunctionActivity.
                bundle.putInt("pageType", 21);
                Navigator.startActivity(this, MyMultiFunctionActivity.class, bundle);
                break;
            case R.id.btn_recharge:
                openPayDialog();
                break;
            default:
                break;
        }
    }

    private void openPayDialog() {
        // TextUtils.isEmpty treats null and "" alike. Either one sends the user to bind a phone
        // before any payment dialog can open.
        String phone = UserSession.getUserMobile();
        Logger.debug(TAG, "-------phone:" + phone);
        if (TextUtils.isEmpty(phone)) {
            Navigator.startActivity(this, BindPhoneActivity.class);
        } else {
            Logger.debug(TAG, selectedPosition + "<----------price---->" + price);
            new PayDialog(this, selectedPosition, price).show();
        }
    }

    /**
     * Disposing first stops the bus from calling loadData after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (paySuccessDisposable != null) {
            paySuccessDisposable.dispose();
        }
        super.onDestroy();
    }

}
