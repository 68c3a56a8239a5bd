package com.pelbebex.gtmaster.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.fragment.FasterLoginFragment;

/**
 * Binds a mobile number to the logged-in account: hosts the SMS form in its bind mode, which the
 * form takes from the "isBind" extra of its host's intent.
 */
public class BindPhoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the fragment is added, because the form reads "isBind" from the
        // host's intent. Without it the form shows its login mode.
        getIntent().putExtra("isBind", true);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        setTitleBar(7, "绑定手机号");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, new FasterLoginFragment())
                .commitAllowingStateLoss();
    }
}
