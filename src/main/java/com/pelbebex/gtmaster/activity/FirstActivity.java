/*
 * Start screen offering two ways to log in. On creation it blanks the stored token and user info,
 * registers the app with the WeChat SDK and shows a fullscreen layout. One button opens
 * LoginActivity; the other sends a WeChat authorisation request, shows a spinner and closes this
 * screen.
 */
package com.pelbebex.gtmaster.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wang.avi.AVLoadingIndicatorView;

public class FirstActivity extends BaseActivity {

  private Button twoplusLoginButton;
  private Button wxLoginButton;
  private AVLoadingIndicatorView loadingView;
  private IWXAPI wxApi;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Mode 0 is private. Token and user info are overwritten with empty strings rather than
    // removed, so each time this screen is created the stored login is wiped.
    SharedPreferences sp = getSharedPreferences("SP_USER_INFO_WITH_TOKEN", 0);
    SharedPreferences.Editor userInfoEditor = sp.edit();
    userInfoEditor.putString("SP_TOKEN", "");
    userInfoEditor.putString("SP_USER_INFO", "");
    userInfoEditor.apply();
    registerWeChatApp();
    setContentView(R.layout.activity_first_layout);
    // 全屏显示
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    initViews();
  }

  private void registerWeChatApp() {
    // The API object is registered here so sendReq can be used from the WeChat button.
    wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
    // 将应用的appId注册到微信
    wxApi.registerApp("YOUR_WECHAT_APP_ID");
  }

  private void initViews() {
    loadingView = (AVLoadingIndicatorView) findViewById(R.id.load_view);
    loadingView.hide();
    twoplusLoginButton = (Button) findViewById(R.id.twoplus_login_button);
    wxLoginButton = (Button) findViewById(R.id.wx_login_button);

    twoplusLoginButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(FirstActivity.this, LoginActivity.class);
        startActivity(intent);
      }
    });

    wxLoginButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for the user's profile as well as the login.
        req.scope = "snsapi_userinfo";
        req.state = "PelbeBex";
        wxApi.sendReq(req);
        loadingView.show();
        // The activity finishes right after sending, so it does not wait for the WeChat reply.
        finish();
      }
    });
  }

}
