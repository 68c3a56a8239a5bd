/*
 * Runs the password login screen: a login button whose look follows the phone and password fields,
 * plus links to registration and to a forgot-password web page. A login click goes one of three
 * ways. A fixed test pair opens the domain switcher when remote config is enabled, the isBind
 * intent extra sends the pair to the bind endpoint, and otherwise the pair is posted to the login
 * endpoint. Both server paths parse a JSON reply of ok, msg and obj into a LoginRes and save the
 * token and user through UserSession. Login then uploads child ages and pops one activity, while
 * bind finishes the host and opens the main screen.
 */
package com.pelbebex.gtmaster.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.MainActivity;
import com.pelbebex.gtmaster.activity.RegisterActivity;
import com.pelbebex.gtmaster.activity.SwitchDomainActivity;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.api.StorageConfig;
import com.pelbebex.gtmaster.base.BaseFragment;
import com.pelbebex.gtmaster.model.LoginRes;
import com.pelbebex.gtmaster.model.UserRes;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.BooleanCallback;
import com.pelbebex.gtmaster.util.ButtonStateHelper;
import com.pelbebex.gtmaster.util.ChildAgeReporter;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.util.UserSession;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Holds the views found in initView, plus one Gson used both to parse LoginRes and to turn its
 * user back into JSON.
 */
public class PasswordLoginFragment extends BaseFragment {
    private Button loginButton;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private Gson gson = new Gson();
    private View rootView;
    /**
     * Set in onCreateView and used from the click and network callbacks to read the isBind extra,
     * show toasts, finish and navigate.
     */
    private Activity hostActivity;
    private TextView forgetPasswordText;
    private TextView registerText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before initView so the listeners created there can use it.
        hostActivity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_password_login_layout,container,false);
        initView();
        return rootView;
    }

    private void initView() {
        loginButton = (Button) rootView.findViewById(R.id.login_button);
        // Starts disabled and drawn at about half opacity (127 of 255).
        loginButton.getBackground().setAlpha(127);
        loginButton.setEnabled(false);
        phoneEdit = (EditText) rootView.findViewById(R.id.edit_text_phone);
        passwordEdit = (EditText) rootView.findViewById(R.id.edit_text_password);
        // The helper watches both fields. The callback below only sets the background alpha to 255
        // or 127 for the state it reports.
        new ButtonStateHelper.Builder(loginButton).bindEditTexts(phoneEdit,passwordEdit);
        ButtonStateHelper.setCallback(new BooleanCallback() {
            @Override
            public void onResult(boolean enabled) {
                if (enabled){
                    loginButton.getBackground().setAlpha(255);
                }else{
                    loginButton.getBackground().setAlpha(127);
                }
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Logger.debug("PasswordLoginFragment", "-----onClick:" + loginButton);
                //获取用户名密码
                String account = phoneEdit.getText().toString();
                String password = passwordEdit.getText().toString();

                // The test-pair check runs first, so that pair never reaches either endpoint, even
                // in bind mode.
                if (isTestAccount(account, password)) {
                    openSwitchDomain();
                } else if (hostActivity.getIntent().getBooleanExtra("isBind", false)) {
                    bindAccount(account, password);
                } else {
                    Map<String, String> params = new HashMap<>();

                    // 判空
                    if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                        params.put("account", account);
                        params.put("password", password);
                        // 发送请求
                        ApiClient.postJson(ApiUrls.loginUrl, params, null, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String bodyString = response.body().string();
                                // 响应中含登录令牌，只记录长度
                                Logger.debug("PasswordLoginFragment", "-----content length:" + bodyString.length());
                                JsonParser jsonParser = new JsonParser();
                                JsonObject jsonObject;
                                // Parsing and the -1 check share one try block. A body that is not
                                // JSON, a body that is not an object, a missing ok, or a -1 reply
                                // with no msg (get returns null, so getAsString throws) all end up
                                // logged here.
                                try {
                                    jsonObject = jsonParser.parse(bodyString).getAsJsonObject();


                                    if (jsonObject.get("ok").getAsInt() == -1) {
                                        ToastUtil.showOnUiThread(hostActivity, jsonObject.get("msg").getAsString());
                                        return;
                                    }
                                } catch (RuntimeException e) {
                                    Logger.error("PasswordLoginFragment", "-----bad response:" + e);
                                    return;
                                }
                                // This is read after the try block. A missing obj makes fromJson
                                // return null, which the check below handles.
                                JsonElement obj = jsonObject.get("obj");
                                LoginRes loginRes = gson.fromJson(obj, LoginRes.class);

                                if (loginRes == null) {
                                    Logger.error("PasswordLoginFragment", "-----loginRes:" + loginRes);
                                    return;
                                }

                                UserRes user = loginRes.getUser();
                                // When there is no user, nothing is saved and no toast is shown.
                                if (user != null) {
                                    UserSession.saveSession(loginRes.getToken(), gson.toJson(user), user.isCollectChildAge());
                                    ToastUtil.showOnUiThread(hostActivity, "登陆成功");
                                    // 上传儿童年龄
                                    ChildAgeReporter.uploadChildAges();
                                    // The session is saved and child ages are uploaded before the
                                    // login screen is popped, back to the screen that asked for it.
                                    popActivities(1);
                                }
                            }
                        });
                    }
                }
            }
        });
        registerText = (TextView) rootView.findViewById(R.id.immediately_register_tx);
        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The application context only names the target component, and the fragment's own
                // startActivity launches it.
                Intent intent = new Intent(getActivity().getApplicationContext(), RegisterActivity.class);
                startActivity(intent);
            }
        });
        forgetPasswordText = (TextView) rootView.findViewById(R.id.forget_password_tx);
        forgetPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openForgetPassword();
            }
        });
    }

    /**
     * Checks that both fields are filled, posts them to the bind endpoint, and passes the reply
     * body to handleBindResult on the UI thread.
     */
    private void bindAccount(final String account, final String password) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtil.showResource(hostActivity, R.string.please_input_phone_or_code);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        // 发送请求
        ApiClient.postJson(ApiUrls.wxPasswordBindUrl, params, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Declared final so the Runnable can capture it, and read once because the OkHttp
                // body can be consumed only a single time.
                final String bodyString = response.body().string();
                logResponse(response, bodyString);
                // Moving to the UI thread lets handleBindResult use plain Toast, finish and
                // navigation. Any exception thrown while parsing is caught here and only printed.
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            handleBindResult(bodyString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Needs to run on the UI thread. Unlike the login path, success here means ok == 0: for
     * example, {"ok":1,"msg":"x"} shows x and stores nothing. A missing msg leaves msg null for
     * both failure toasts.
     */
    private void handleBindResult(String response) {
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(response).getAsJsonObject();
        JsonElement obj = jsonObject.get("obj");
        int code = jsonObject.get("ok").getAsInt();
        String msg = null;
        if (jsonObject.has("msg")) {
            msg = jsonObject.get("msg").getAsString();
        }
        // Parsed before the ok check, so a failing reply is still converted even though only its
        // msg is used.
        LoginRes loginRes = gson.fromJson(obj, LoginRes.class);
        if (code != 0) {
            ToastUtil.show(hostActivity, msg);
            return;
        }
        if (loginRes == null || loginRes.getUser() == null) {
            Logger.error("PasswordLoginFragment", "-----loginRes:" + loginRes);
            ToastUtil.show(hostActivity, msg);
            return;
        }

        UserRes user = loginRes.getUser();
        // The user is turned back into JSON and stored with the token and its child-age collection
        // flag, before the host is finished.
        UserSession.saveSession(loginRes.getToken(), gson.toJson(user), user.isCollectChildAge());
        Toast.makeText(hostActivity, "绑定成功", Toast.LENGTH_SHORT).show();
        openMainAndFinish();
    }

    private void openMainAndFinish() {
        // 结束当前activity
        hostActivity.finish();
        // 进入主页面
        Navigator.startActivity(hostActivity, MainActivity.class);
    }

    private void openSwitchDomain() {
        Navigator.startActivity(hostActivity, SwitchDomainActivity.class);
    }

    /**
     * True only when StorageConfig.remoteConfigEnabled is set and both fields equal the two
     * literals. The isEmpty checks can never reject a pair that the equals checks would accept.
     */
    private boolean isTestAccount(String account, String password) {
        return StorageConfig.remoteConfigEnabled &&
                !TextUtils.isEmpty(account) &&
                !TextUtils.isEmpty(password) &&
                "123456".equals(account) &&
                "gt123456".equals(password);
    }

    /**
     * Passes the page type and the find-password URL in a Bundle to WebViewActivity.
     */
    private void openForgetPassword() {
        Bundle bundle = new Bundle();
        bundle.putInt("webPageType", 4);
        bundle.putString("webPageUrl", ApiUrls.findPwdUrl);
        Navigator.startActivity(hostActivity,WebViewActivity.class,bundle);
    }

}
