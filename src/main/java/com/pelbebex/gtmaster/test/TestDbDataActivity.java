/*
 * Debug screen that queries stored audio entities using numbers typed into three text fields and
 * shows the resulting list as text. The DAO is taken from the application's session in onCreate
 * after view binding. The first button queries by id and type, the second by parent id. The third
 * field becomes the chat-show flag, true only when it equals 0.
 */
package com.pelbebex.gtmaster.test;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.greendao.AudioEntityHelper;
import com.pelbebex.gtmaster.greendao.dao.AudioEntityDao;
import com.pelbebex.gtmaster.greendao.entity.AudioEntity;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.ToastUtil;

import java.util.List;

public class TestDbDataActivity extends BaseActivity {
    @BindView(R.id.et_input_one)
    EditText etInputOne;
    @BindView(R.id.et_input_two)
    EditText etInputTwo;
    @BindView(R.id.et_input_three)
    EditText etInputThree;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private AudioEntityDao audioEntityDao;
    private boolean enabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_db);
        ButterKnife.bind(this);
        setTitleBar(0, "查询");
        initDao();
    }

    private void initDao() {
        audioEntityDao = GTApplication.getInstance().getDaoSession().getAudioEntityDao();
    }

    @OnClick({R.id.btn_option1, R.id.btn_option2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_option1:
                showEntitiesByIdAndType();
                break;
            case R.id.btn_option2:
                showEntitiesByParent();
                break;
            default:
                break;
        }
    }

    private void showEntitiesByParent() {
        try {
            // The first field holds the id for both queries; an empty or non-numeric field throws
            // NumberFormatException, which the catch below turns into a toast.
            int id = Integer.parseInt(etInputOne.getText().toString());
            int chatShow = Integer.parseInt(etInputThree.getText().toString());
            // The flag is true only for 0: "0" gives true, "1" or "5" gives false.
            List<AudioEntity> audioEntity = AudioEntityHelper.queryByParent(audioEntityDao, id,chatShow == 0);
            Logger.d(TAG, "-----entity:" + audioEntity.toString());
            tvContent.setText(audioEntity.toString());
        } catch (Exception e) {
            ToastUtil.show(this, "输入类型错误");
            e.printStackTrace();
        }
    }

    /**
     * Runs the query by id and type. Any parse failure in the three fields shows the same toast.
     */
    private void showEntitiesByIdAndType() {
        try {
            int id = Integer.parseInt(etInputOne.getText().toString());
            // The second field is read only by this query; the parent query ignores it.
            int type = Integer.parseInt(etInputTwo.getText().toString());
            int chatShow = Integer.parseInt(etInputThree.getText().toString());
            List<AudioEntity> audioEntity = AudioEntityHelper.queryByIdAndType(audioEntityDao, id, type,chatShow == 0);
            Logger.d(TAG, "-----entity:" + audioEntity.toString());
            tvContent.setText(audioEntity.toString());
        } catch (Exception e) {
            ToastUtil.show(this, "输入类型错误");
            e.printStackTrace();
        }
    }
}
