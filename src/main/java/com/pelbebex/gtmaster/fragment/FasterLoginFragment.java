/*
 * Runs the SMS-code login screen. One button asks the server to send a verification code to the
 * typed phone number. Another button submits the phone number and code: it binds the account when
 * the host activity's intent has the boolean extra isBind set to true, and logs in otherwise. Both
 * submit paths parse a JSON reply with ok, msg and obj members, turn obj into a LoginRes, and
 * store the token and user through UserSession before leaving the screen. Binding then finishes
 * the host and opens the main screen, while login uploads child ages and pops one activity.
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
import android.widget.Toast;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.MainActivity;
import com.pelbebex.gtmaster.activity.RegisterActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.base.BaseFragment;
import com.pelbebex.gtmaster.model.LoginRes;
import com.pelbebex.gtmaster.model.UserRes;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.BooleanCallback;
import com.pelbebex.gtmaster.util.ButtonCountDownTimer;
import com.pelbebex.gtmaster.util.ButtonStateHelper;
import com.pelbebex.gtmaster.util.ChildAgeReporter;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.Md5Util;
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
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Holds the views that initView looks up, plus one Gson that both response handlers use to parse
 * LoginRes and to turn its user back into JSON.
 */
public class FasterLoginFragment extends BaseFragment{
    /**
     * Replaced by a new timer on every code request.
     */
    private ButtonCountDownTimer countDownTimer;
    private EditText phoneEdit;
    private EditText codeEdit;
    private Gson gson = new Gson();
    private View rootView;
    /**
     * Set in onCreateView and later used from the network callbacks for toasts, finishing and
     * navigation, and to read the isBind extra on click.
     */
    private Activity hostActivity;
    private Button getCodeButton;
    private Button loginButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before initView so that every listener created there can already use hostActivity.
        hostActivity = getActivity();
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_faster_login_layout,container,false);
        initView();
        return rootView;
    }

    /**
     * Called once per onCreateView. It looks up the views and installs every click listener and
     * the button-state callback, so all behaviour of the screen starts here.
     */
    private void initView() {
        getCodeButton = (Button) rootView.findViewById(R.id.get_validate_code_img);
        rootView.findViewById(R.id.immediately_register_tx_faster).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(hostActivity, RegisterActivity.class);
                startActivity(intent);
            }
        });

        // Requests a code. The button restyle and countdown happen on every click, and the request
        // is sent only when the phone field has text.
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 改变按钮风格
                getCodeButton.setTextColor(getResources().getColor(R.color.color_F8F8));
                getCodeButton.setBackgroundResource(R.drawable.get_validate_code_repeat_button);

                // 开始计时
                countDownTimer = new ButtonCountDownTimer(getCodeButton, 30 * 1000, 1000);
                countDownTimer.start();
                //设备号
                String deviceToken = UUID.randomUUID().toString().replaceAll("-","");
                //extra
                Map<String, String> params = new HashMap<>();
                String phoneNumber = phoneEdit.getText().toString();
                // An empty number only shows a toast, and no request is sent.
                if(TextUtils.isEmpty(phoneNumber)){
                    Toast.makeText(hostActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
                }else{
                    // The "extra" check value is the MD5 of the literal prefix "PelbeBex ", then
                    // the phone number, then the device token, joined with no separator.
                    String extraString = "PelbeBex "+phoneNumber+deviceToken;
                    Logger.debug("FasterLoginFragment", "1----"+extraString);
                    // Replaces the plain text with its digest, so only the digest is put into
                    // params.
                    extraString = Md5Util.md5(extraString);
                    Logger.debug("FasterLoginFragment", "----"+extraString);

                    //发送验证码
                    params.put("mobile",phoneNumber);
                    params.put("extra",extraString);
                    // The same deviceToken that went into the hash is sent in this header, so the
                    // header and the extra value describe one request.
                    Map<String, String> commonHeader = new HashMap<>();
                    commonHeader.put("X-PelbeBex-Device-Token",deviceToken);
                    ApiClient.postJson(ApiUrls.sendMlcUrl,params,commonHeader, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The OkHttp body can be read only once, so its text is kept in a
                            // variable and passed to logResponse rather than read again.
                            String responseString = response.body().string();
                            logResponse(response,responseString);

                        }
                    });
                }
            }
        });
        // These lookups run after the code listener above is created. That is fine because the
        // listener reads phoneEdit only when clicked, and by then it has been assigned.
        phoneEdit = (EditText) rootView.findViewById(R.id.edit_text_phone_faster);
        codeEdit = (EditText) rootView.findViewById(R.id.edit_validate_code);
        loginButton = (Button) rootView.findViewById(R.id.login_button_faster);
        // An alpha of 127 out of 255 draws the disabled button at about half opacity.
        loginButton.getBackground().setAlpha(127);
        loginButton.setEnabled(false);
        // Both edit texts are bound to the login button. The callback below only changes the
        // background alpha for the state the helper reports: 255 means fully opaque.
        new ButtonStateHelper.Builder(loginButton).bindEditTexts(phoneEdit,codeEdit);
        ButtonStateHelper.setCallback(new BooleanCallback() {
            @Override
            public void onResult(boolean enabled) {
                if (enabled) {
                    loginButton.getBackground().setAlpha(255);
                } else {
                    loginButton.getBackground().setAlpha(127);
                }
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isBind extra defaults to false, so an intent without it leads to plain
                // login.
                final Intent intent = hostActivity.getIntent();
                if (intent.getBooleanExtra("isBind",false)){
                    String mobile = phoneEdit.getText().toString();
                    String code = codeEdit.getText().toString();
                    Map<String,String> par = new HashMap<>();
                    par.put("mobile",mobile);
                    par.put("validationCode",code);
                    // If either field is empty, the click does nothing.
                    if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code)) {
                        ApiClient.postJson(ApiUrls.wxValidationCodeBindUrl, par,null, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String responseString = response.body().string();
                                logResponse(response,responseString);

                                JsonParser jsonParser = new JsonParser();
                                JsonObject jsonObject;
                                JsonElement obj;
                                int code;
                                // Any RuntimeException ends the callback without a toast. This
                                // covers a body that is not JSON, a body that is not an object,
                                // and a reply without ok, because get returns null and getAsInt
                                // then throws.
                                try {
                                    jsonObject = jsonParser.parse(responseString).getAsJsonObject();
                                    obj = jsonObject.get("obj");
                                    code = jsonObject.get("ok").getAsInt();
                                } catch (RuntimeException e) {
                                    return;
                                }
                                String msg = null;
                                // msg is optional here and stays null when the reply lacks it.
                                if (jsonObject.has("msg")){
                                    msg =  jsonObject.get("msg").getAsString();
                                }
                                // Only -1 counts as an error on this path, so any other ok value
                                // goes on to read obj.
                                if (code==-1){
                                    ToastUtil.showOnUiThread(hostActivity, msg);
                                    return;
                                }

                                // Gson returns null for a null obj, so a missing obj ends in the
                                // else branch and shows msg.
                                LoginRes loginRes = gson.fromJson(obj, LoginRes.class);
                                if (loginRes != null && loginRes.getUser() != null) {
                                    UserRes userRes = loginRes.getUser();
                                    // The user is turned back into JSON and stored together with
                                    // the token and its child-age collection flag.
                                    UserSession.saveSession(loginRes.getToken(), gson.toJson(userRes), userRes.isCollectChildAge());
                                    ToastUtil.showOnUiThread(hostActivity, "绑定成功");
                                    // openMainAndFinish() finishes the host activity and then opens
                                    // the main screen.
                                    openMainAndFinish();
                                } else {
                                    ToastUtil.showOnUiThread(hostActivity, msg);
                                }
                            }
                        });
                    }

                }else{

                    //获取手机号和验证码
                    String account = phoneEdit.getText().toString();
                    String password = codeEdit.getText().toString();
                    Map<String, String> params = new HashMap<>();

                    // 判空
                    if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                        params.put("mobile", account);
                        params.put("validationCode", password);
                        // 发送请求
                        ApiClient.postJson(ApiUrls.loginByMobileUrl, params, null, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String bodyString = response.body().string();
                                logResponse(response, bodyString);
                                JsonParser jsonParser = new JsonParser();
                                JsonObject jsonObject;
                                JsonElement obj;
                                int code;
                                // The same parse guard as the bind path: malformed JSON, a
                                // non-object body or a missing ok ends the callback with nothing
                                // shown.
                                try {
                                    jsonObject = jsonParser.parse(bodyString).getAsJsonObject();

                                    obj = jsonObject.get("obj");
                                    code = jsonObject.get("ok").getAsInt();
                                } catch (RuntimeException e) {
                                    return;
                                }
                                // On -1 the server's message is shown and nothing is stored.
                                if (code == -1) {
                                    ToastUtil.showOnUiThread(hostActivity, jsonObject.get("msg").getAsString());
                                    return;
                                }
                                LoginRes loginRes = gson.fromJson(obj, LoginRes.class);
                                // Without a LoginRes and its user, nothing is saved.
                                if (loginRes == null || loginRes.getUser() == null) {
                                    return;
                                }
                                // The session is stored on the callback thread, so the toast below
                                // has to go through showOnUiThread.
                                UserSession.saveSession(loginRes.getToken(), gson.toJson(loginRes.getUser()), loginRes.getUser().isCollectChildAge());
                                ToastUtil.showOnUiThread(hostActivity, "登陆成功");
                                // 上传儿童年龄
                                ChildAgeReporter.uploadChildAges();
                                // The login screen is popped after login. Child ages are uploaded
                                // first, once the new session is stored.
                                popActivities(1);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Only the bind path calls this. finish() only schedules the activity to close, so
     * hostActivity can still serve as the context passed to Navigator right after it.
     */
    private void openMainAndFinish() {
        // 结束当前activity
        hostActivity.finish();
        // 进入主页面
        Navigator.startActivity(hostActivity, MainActivity.class);
    }

}
