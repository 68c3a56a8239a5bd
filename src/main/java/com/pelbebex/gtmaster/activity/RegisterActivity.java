/*
 * Registration screen. The user toggles agreement to the terms, requests an SMS code for a phone
 * number, and submits nickname, phone, password and code. The code request starts a 30-second
 * countdown and posts the phone with an MD5 value built from a random session token, which is also
 * sent as a header. Submission needs agreed to be true and all four fields filled. A successful
 * response saves the token and user, uploads child ages and closes two screens.
 */
package com.pelbebex.gtmaster.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.model.LoginRes;
import com.pelbebex.gtmaster.model.UserRes;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.BooleanCallback;
import com.pelbebex.gtmaster.util.ButtonCountDownTimer;
import com.pelbebex.gtmaster.util.ButtonStateHelper;
import com.pelbebex.gtmaster.util.ChildAgeReporter;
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
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText nicknameInput;
    private EditText phoneInput;
    private EditText passwordInput;
    private EditText codeInput;
    private Button getCodeButton;
    private TextView protocolText;
    private ButtonCountDownTimer timer;
    private Button loginButton;
    /**
     * Toggled by taps on protocolText in onClick. It starts false, so registration is refused
     * until the first tap.
     */
    boolean agreed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_layout);

        initView();
    }

    private void initView() {

        nicknameInput = (EditText) findViewById(R.id.edit_text_nickname);
        phoneInput = (EditText) findViewById(R.id.edit_text_phone_register);
        passwordInput = (EditText) findViewById(R.id.edit_text_password_regsiter);
        codeInput = (EditText) findViewById(R.id.edit_validate_code_register);
        getCodeButton = (Button) findViewById(R.id.get_validate_code_img_register);
        protocolText = (TextView) findViewById(R.id.read_text);
        protocolText.setOnClickListener(this);

        TextView protocol = (TextView) findViewById(R.id.user_protocal);
        protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserProtocol();
            }
        });

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCodeButton.setTextColor(getResources().getColor(R.color.color_F8F8));
                getCodeButton.setBackgroundResource(R.drawable.get_validate_code_repeat_button);
                // 30000 ms total with 1000 ms ticks gives 30 one-second steps. A new timer is
                // created on every tap.
                timer = new ButtonCountDownTimer(getCodeButton, 30000L, 1000L);
                timer.start();
                // A 32-character hex token taken from a random UUID with its dashes removed. The
                // same value is hashed into "extra" and sent as the device-token header, so both
                // come from one token.
                String session = UUID.randomUUID().toString().replaceAll("-", "");
                Map<String, String> param = new HashMap<>();
                String text = phoneInput.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(RegisterActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    param.put("mobile", phoneInput.getText().toString());
                    // The digest covers a fixed prefix, the phone text and the session token,
                    // concatenated in that order.
                    param.put("extra", Md5Util.md5("PelbeBex " + text + session));
                    Map<String, String> headers = new HashMap<>();
                    headers.put("X-PelbeBex-Device-Token", session);
                    // The reply body is only written to the debug log, and failures are ignored.
                    ApiClient.postJson(ApiUrls.sendMlcUrl, param, headers, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            Log.d("RegisterActivity", "onResponse: content: " + response.body().string());
                        }
                    });
                }

            }
        });
        loginButton = (Button) findViewById(R.id.login_button_register);
        loginButton.setEnabled(false);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!agreed) {
                    Toast.makeText(RegisterActivity.this, "同意用户协议才能注册", Toast.LENGTH_SHORT).show();
                    return;
                }
                String nickname = nicknameInput.getText().toString();
                String phone = phoneInput.getText().toString();
                String password = passwordInput.getText().toString();
                String code = codeInput.getText().toString();
                // If any of the four fields is empty, the click does nothing and shows no message.
                if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(code)){
                    Map<String, String> param = new HashMap<>();
                    param.put("mobile", phone);
                    param.put("mobileValidationCode", code);
                    param.put("password", password);
                    param.put("nickname", nickname);
                    ApiClient.postJson(ApiUrls.signupUrl, param, null, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String json = response.body().string();
                            // The response has to be a JSON object with an integer "ok" field;
                            // anything else is logged and ignored.
                            try {
                            JsonObject object = new JsonParser().parse(json).getAsJsonObject();
                            // An "ok" of -1 is a rejection, and its "msg" text is shown. Any other
                            // value is treated as success, and "obj" is decoded as LoginRes.
                            if (object.get("ok").getAsInt() == -1) {
                                ToastUtil.showOnUiThread(RegisterActivity.this, object.get("msg").getAsString());
                            } else {
                                JsonElement objJson = object.get("obj");
                                // Uses the gson field, which is initialized when the activity is
                                // constructed, so it exists before any click.
                                LoginRes res = gson.fromJson(objJson, LoginRes.class);
                                UserRes userRes = res.getUser();
                                // A null user leaves the screen open and shows nothing.
                                if (userRes != null) {
                                    // The token, the user serialized back to JSON and the
                                    // collect-child-age flag are saved together before the child
                                    // ages are uploaded.
                                    UserSession.saveSession(res.getToken(), gson.toJson(userRes),userRes.isCollectChildAge());
                                    ToastUtil.showOnUiThread(RegisterActivity.this, "注册成功,现在已经登录");
                                    ChildAgeReporter.uploadChildAges();
                                    // Closes this screen and the login screen under it.
                                    popActivities(2);
                                }
                            }
                            } catch (RuntimeException e) {
                                Log.e("RegisterActivity", "onResponse: unexpected content: " + json, e);
                            }
                        }
                    });
                }
            }
        });
        // The builder is tied to the button and the four inputs, while the callback is set through
        // a static ButtonStateHelper method. When b is true the background is opaque (alpha 255);
        // when false it is half transparent (alpha 127).
        ButtonStateHelper.Builder builder = new ButtonStateHelper.Builder(loginButton);
        builder.bindEditTexts(nicknameInput, phoneInput, passwordInput, codeInput);
        ButtonStateHelper.setCallback(new BooleanCallback() {
            @Override
            public void onResult(boolean b) {
                if (b)
                    loginButton.getBackground().setAlpha(255);
                else
                    loginButton.getBackground().setAlpha(127);
            }
        });
    }

    /**
     * Opens WebViewActivity on the agreement URL, passing webPageType 8 in the bundle.
     */
    private void openUserProtocol() {
        Bundle bundle = new Bundle();
        bundle.putInt("webPageType", 8);
        bundle.putString("webPageUrl", ApiUrls.agreementUrl);
        Navigator.startActivity(this, WebViewActivity.class, bundle);
    }

    private Gson gson = new Gson();

    /**
     * Only taps on protocolText reach this method; the other buttons have inline listeners set in
     * initView.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.read_text) {
            agreed = !agreed;
            Drawable drawable;
            if (agreed) {
                drawable = getResources().getDrawable(R.drawable.ic_radio_selected);
            } else {
                drawable = getResources().getDrawable(R.drawable.ic_radio_unselected);
            }
            // setCompoundDrawables draws with the drawable's own bounds, so they are set first to
            // a 14 dp square converted to pixels. Without bounds the icon would not show.
            drawable.setBounds(0, 0, AppUtils.dpToPx(this, 14.0F), AppUtils.dpToPx(this, 14.0F));
            protocolText.setCompoundDrawables(drawable, null, null, null);
        }
    }
}
