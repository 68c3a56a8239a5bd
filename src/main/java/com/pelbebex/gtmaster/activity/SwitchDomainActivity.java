/*
 * Lets the user choose between the test and production servers by writing a boolean preference,
 * then confirms the choice with a toast. The screen only records the choice in preferences.
 */
package com.pelbebex.gtmaster.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.util.PreferenceHelper;
import com.pelbebex.gtmaster.util.ToastUtil;

public class SwitchDomainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_domain);
        ButterKnife.bind(this);

        setTitleBar(28, "服务器切换");
    }

    @OnClick({R.id.btn_switch_to_release, R.id.btn_switch_to_debug})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_switch_to_release:
                PreferenceHelper.getInstance().putBoolean("isSandBox", false);
                break;

            case R.id.btn_switch_to_debug:
                PreferenceHelper.getInstance().putBoolean("isSandBox", true);
                break;

            default:
                break;
        }

        // The flag is read back after the write, so the toast reflects the stored value. A click
        // from any other id leaves the flag unchanged and simply reports the current setting.
        boolean openSandBox = PreferenceHelper.getInstance().getBoolean("isSandBox", false);
        String string = openSandBox ? "已切换至测试服务器" : "已切换至正式服务器";
        ToastUtil.show(this, string);
    }
}
