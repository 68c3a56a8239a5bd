/*
 * Offers three ways to pay for a course in a dialog: account balance, WeChat or Alipay. On create
 * it picks the price to show, which is the welfare price when it is positive and the full price
 * otherwise. Unless a configId was given, it also fetches the balance to decide whether the
 * balance row pays or leads to recharging. A payment button stores the chosen channel in useAlipay
 * and posts a prepay request keyed by configId or by the current course id; the response is then
 * routed by that same flag to the Alipay SDK or the WeChat API. A successful balance or Alipay
 * payment posts "paySuccess" on the bus and opens an AttentionDialog.
 */
package com.pelbebex.gtmaster.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.activity.MyBalanceActivity;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.bus.RxBus;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.model.BaseModel;
import com.pelbebex.gtmaster.model.PayInfoModel;
import com.pelbebex.gtmaster.model.PayResult;
import com.pelbebex.gtmaster.model.PrivilegeModel;
import com.pelbebex.gtmaster.model.WxPrepayRes;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PayDialog extends Dialog {

    private static final String TAG = PayDialog.class.getName();

    @BindView(R.id.ll_my_balance)
    LinearLayout llMyBalance;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    @BindView(R.id.tv_my_balance)
    TextView tvMyBalance;

    private Activity activity;
    //配置id
    private int configId;
    //课程id
    private int courseId;
    /**
     * Amount shown and compared against the balance, in yuan; set once in initData from
     * welfarePrice when that is positive, otherwise from fullPrice.
     */
    private float coursePrice;
    /**
     * Stays false until a balance response arrives, so tapping the balance row before then opens
     * the recharge screen instead of paying.
     */
    private boolean balanceEnough;
    /**
     * Set only through the first constructor; besides choosing the price, it becomes the isWelfare
     * flag of the order request.
     */
    private float welfarePrice;
    private float fullPrice;

    /**
     * Set by the button handler before the request goes out and read again in handlePayInfo to
     * pick which part of the response to use.
     */
    private boolean useAlipay;
    private IWXAPI wxApi;

    /**
     * Course purchase: configId stays 0, so initData loads the balance and payments are keyed by
     * course id.
     */
    public PayDialog(Activity activity, float welfarePrice, float fullPrice) {
        super(activity, R.style.GtAlertDialog);
        this.activity = activity;
        this.welfarePrice = welfarePrice;
        this.fullPrice = fullPrice;
    }

    /**
     * Config-based purchase: welfarePrice stays 0, so the full price is shown, the balance row is
     * hidden and payments go to the recharge prepay endpoint with this configId.
     */
    public PayDialog(Activity activity, int configId, float fullPrice) {
        super(activity, R.style.GtAlertDialog);
        this.activity = activity;
        this.configId = configId;
        this.fullPrice = fullPrice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_chose_buy_dialog);
        ButterKnife.bind(this);

        // initData writes to the bound views, so it must run after ButterKnife.bind.
        initData();

        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    private void initData() {
        // Read once here; buildPayParams later refuses to build a request when this is zero or
        // negative.
        courseId = GTApplication.getInstance().currentCourseId;
        if (welfarePrice > 0) {
            coursePrice = welfarePrice;
        } else {
            coursePrice = fullPrice;
        }

        if (configId > 0) {
            refreshPriceText();
            setBalanceVisible(false);
        } else {
            loadBalance();
        }

        wxApi = GTApplication.getInstance().getWxApi();
    }

    private void loadBalance() {
        // Null is passed for both the body and the extra parameters, so the request carries no
        // fields.
        Map<String, Object> params = null;
        ApiClient.postJson(ApiUrls.balanceGetUrl, params, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String content = response.body().string();
                Logger.info(TAG, "--------content:" + content);
                // OkHttp calls onResponse on a worker thread, so parsing and view updates are
                // moved to the UI thread; an exception from malformed JSON is only printed.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            handleBalanceResponse(content);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * A null model or a missing obj leaves the balance text and balanceEnough unchanged.
     */
    private void handleBalanceResponse(String content) {
        Gson gson = new Gson();
        PrivilegeModel model = gson.fromJson(content, PrivilegeModel.class);
        if (model != null) {
            PrivilegeModel.ObjBean objBean = model.getObj();
            if (objBean != null) {
                int balance = objBean.getBalance();
                updateBalanceText(balance);
            }
        }
    }

    private void setBalanceVisible(boolean visible) {
        llMyBalance.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateBalanceText(int balance) {
        // balance is in cents, the course price in yuan
        balanceEnough = coursePrice <= balance / 100f;
        // On this path the price text is drawn only once the balance has loaded, not in initData.
        refreshPriceText();
        String balanceText;
        if (balanceEnough) {
            String price = AppUtils.formatPrice(balance / 100f);
            balanceText = "余额支付   (¥" + price + "元)";
        } else {
            balanceText = "余额不足 立即充值";
        }
        tvMyBalance.setText(balanceText);
    }

    private void refreshPriceText() {
        SpannableString priceText = buildPriceText();
        tvCoursePrice.setText(priceText);
    }

    private SpannableString buildPriceText() {
        // The span offsets are fixed: the label and three spaces occupy indices 0 to 5, the
        // currency sign is 6, the amount runs from 7 up to length minus 2, and the unit is the
        // last character. If the amount is formatted as 9.9, the text has 11 characters and the
        // 24dp amount span covers 7 to 10. Changing the label's length shifts every offset below.
        String priceText = "需支付   ¥" + AppUtils.formatPrice(coursePrice) + "元";
        // colours and sizes for the label, currency sign, amount and unit
        SpannableString sp = new SpannableString(priceText);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#302B33")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(activity, 12f)), 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8100")), 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(activity, 24f)), 7, priceText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8100")), 5, priceText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(activity, 12f)), priceText.length() - 1, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8100")), priceText.length() - 1, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    @OnClick({R.id.iv_close, R.id.btn_wechat_pay, R.id.btn_ali_pay, R.id.ll_my_balance})
    void onClick(View view) {
        // iv_close matches no case, so it only reaches the dismiss below. The other views start
        // their work first and the dialog then closes at once while their requests continue.
        switch (view.getId()) {
            case R.id.ll_my_balance:
                onBalanceClick();
                break;
            case R.id.btn_wechat_pay:
                useAlipay = false;
                if (configId > 0) {
                    payByCourse();
                } else {
                    payByMethod("WEIXIN_APP");
                }
                break;
            case R.id.btn_ali_pay:
                useAlipay = true;
                if (configId > 0) {
                    payByCourse();
                } else {
                    payByMethod("ALIPAY_APP");
                }
                break;
        }
        dismiss();
    }

    private void payByCourse() {
        // Null when configId is not positive; the empty check turns that into a logged warning and
        // sends nothing.
        String params = buildCourseParams();
        if (TextUtils.isEmpty(params)) {
            Logger.warn(TAG, "--------非法参数-----------");
        } else {
            // Unlike loadBalance, this response is handled on the OkHttp thread. handlePayInfo
            // posts its own toast, and payWithAlipay blocks in payV2, which should not run on the
            // UI thread.
            ApiClient.postRawBody(ApiUrls.balanceRechargeStdPrepayUrl, params, null, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String content = response.body().string();
                    Logger.info(TAG, "--------content:" + content);
                    try {
                        handlePayInfo(content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Builds {"payMethod", "configId"} with the method taken from useAlipay, so it must be called
     * after the button handler has set that flag.
     */
    private String buildCourseParams() {
        String params;
        if (configId <= 0) {
            Logger.warn(TAG, "--------courseId不合法-----------");
            params = null;
        } else {
            String payMethod = useAlipay ? "ALIPAY_APP" : "WEIXIN_APP";
            JSONObject jsonRequest = new JSONObject();
            try {
                jsonRequest.put("payMethod", payMethod);
                jsonRequest.put("configId", configId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params = jsonRequest.toString();
        }
        return params;
    }

    /**
     * The response from paymentInfoUrl is decoded exactly like the config-based prepay response.
     */
    private void payByMethod(String payMethod) {
        String params = buildPayParams(payMethod);
        if (TextUtils.isEmpty(params)) {
            Logger.warn(TAG, "--------非法参数-----------");
        } else {
            ApiClient.postRawBody(ApiUrls.paymentInfoUrl, params, null, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String content = response.body().string();
                    Logger.info(TAG, "--------content:" + content);
                    try {
                        handlePayInfo(content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Runs on the OkHttp callback thread. An ok value other than zero means failure and shows the
     * server's msg, or a generic format-error string when msg is empty. Zero means the order
     * exists and obj carries either an Alipay order string or WeChat prepay fields; any missing
     * part ends the flow silently.
     */
    private void handlePayInfo(String content) {
        Gson gson = new Gson();
        PayInfoModel model = gson.fromJson(content, PayInfoModel.class);
        if (model != null) {
            int ok = model.getOk();
            if (ok != 0) {
                final String msg = model.getMsg();
                String showMsg;
                if (TextUtils.isEmpty(msg)) {
                    Resources res = activity.getResources();
                    showMsg = res.getString(R.string.data_format_error);
                } else {
                    showMsg = msg;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(activity, showMsg);
                    }
                });
            } else {
                PayInfoModel.ObjBean objBean = model.getObj();
                if (objBean != null) {
                    // One response type serves both channels, so this branch relies on useAlipay
                    // still matching the button that started the request.
                    if (useAlipay) {
                        PayInfoModel.ObjBean.AlipayBean alipayBean = objBean.getAlipay();
                        if (alipayBean != null) {
                            String alipayStr = alipayBean.getOrderString();
                            payWithAlipay(alipayStr);
                        }
                    } else {
                        WxPrepayRes prepayRes = objBean.getWxAppPrepay();
                        if (prepayRes != null) {
                            launchWechatPay(prepayRes);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the server's prepay fields one-to-one into the WeChat request; the payment outcome is
     * not reported back to this dialog.
     */
    private void launchWechatPay(WxPrepayRes prepayRes) {
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = prepayRes.getPartnerId();
        request.prepayId = prepayRes.getPrepayId();
        request.packageValue = prepayRes.getPackageStr();
        request.nonceStr = prepayRes.getNonceStr();
        request.timeStamp = prepayRes.getTimestamp();
        request.sign = prepayRes.getPaySign();
        wxApi.sendReq(request);
    }

    /**
     * payV2 blocks the calling thread until the Alipay flow ends, with true allowing its loading
     * view. The result map is then handled on the UI thread.
     */
    private void payWithAlipay(String orderStr) {
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(orderStr, true);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleAlipayResult(result);
            }
        });
    }

    private void handleAlipayResult(Map<String, String> result) {
        PayResult payResult = new PayResult(result);
        String resultInfo = payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // Only a resultStatus of "9000" counts as paid; any other status shows the SDK's result
        // text, or a generic failure message when that text is empty.
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastUtil.show(activity, "支付成功");
            onPaySuccess();
        } else {
            String msg = TextUtils.isEmpty(resultInfo) ? "支付失败" : resultInfo;
            ToastUtil.show(activity, msg);
        }
        dismiss();
    }

    /**
     * A tap either charges the balance or, while balanceEnough is false, opens the balance screen
     * to recharge.
     */
    private void onBalanceClick() {
        if (balanceEnough) {
            payWithBalance();
        } else {
            Navigator.startActivity(activity, MyBalanceActivity.class);
        }
    }

    /**
     * Shared by the WeChat, Alipay and balance paths of a course purchase. It returns null when
     * courseId is not positive; otherwise it builds {"courseId", "payMethod", "isWelfare"}, where
     * isWelfare is true exactly when a welfare price above zero was given.
     */
    private String buildPayParams(String payMethod) {
        String params;
        if (courseId <= 0) {
            Logger.warn(TAG, "--------courseId不合法-----------");
            params = null;
        } else {
            JSONObject jsonRequest = new JSONObject();
            try {
                jsonRequest.put("courseId", courseId);
                jsonRequest.put("payMethod", payMethod);
                jsonRequest.put("isWelfare", welfarePrice > 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params = jsonRequest.toString();
        }
        return params;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Creates a fresh binding and unbinds it at once, which nulls the three view fields and
        // removes the click listeners.
        ButterKnife.bind(this).unbind();
    }

    /**
     * Posts a BALANCE_APP order to the balance charge endpoint. The result is handled on the UI
     * thread because it may show a toast or open a dialog.
     */
    private void payWithBalance() {
        String params = buildPayParams("BALANCE_APP");
        if (TextUtils.isEmpty(params)) {
            Logger.warn(TAG, "--------非法参数-----------");
        } else {
            ApiClient.postRawBody(ApiUrls.courseOrderChargeBalanceUrl, params, null, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String content = response.body().string();
                    Logger.info(TAG, "--------content:" + content);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                handleBalancePayResponse(content);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * ok equal to zero means the balance was charged, and any other value shows the pay_error
     * message. An unparsable body throws into the caller's catch.
     */
    private void handleBalancePayResponse(String content) {
        Gson gson = new Gson();
        BaseModel model = gson.fromJson(content, BaseModel.class);
        if (model != null) {
            int ok = model.getOk();
            if (ok == 0) {
                onPaySuccess();
            } else {
                ToastUtil.showResource(activity, R.string.pay_error);
            }
        }
    }

    /**
     * Posted under "paySuccess" so listeners on the bus elsewhere in the app can react; reached
     * from both the balance and the Alipay success paths.
     */
    private void onPaySuccess() {
        //支付成功
        RxBus.getInstance().post("paySuccess", true);
        showAttentionDialog();
    }

    /**
     * Built on the activity rather than this dialog, so it can appear after this dialog has been
     * dismissed.
     */
    private void showAttentionDialog() {
        AttentionDialog dialog = new AttentionDialog(activity);
        dialog.show();
    }
}
