/*
 * A search bar that reports user actions to one OnOptionClickListener. Typing goes through an
 * RxBinding text-change stream, debounced by 100 ms and handled on the main thread, which toggles
 * the clear button and reports the text. The keyboard search action reports the full query, and
 * the right text reports a press. The ignoreNextChange flag, shared by the stream and
 * setEditTextContent, decides whether the stream's first value reaches the listener.
 */
package com.pelbebex.gtmaster.view;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.concurrent.TimeUnit;

public class SearchView extends RelativeLayout {

    private Context context;
    private OnOptionClickListener optionListener;

    @BindView(R.id.et_input_content)
    EditText etInputContent;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    // 为 true 时忽略下一次输入变化事件
    private boolean ignoreNextChange = true;

    public interface OnOptionClickListener {
        /**
         * 搜索选项点击事件
         *
         * @param type          1: 右侧按钮点击; 2: 输入事件; 3: 搜索键事件
         * @param currentInputs 当前的输入内容
         */
        void onOptionClick(int type, String currentInputs);
    }

    public SearchView(Context context) {
        super(context);
        initView(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View rootView = View.inflate(context, R.layout.custom_search_view, this);
        ButterKnife.bind(rootView);
        // textChanges emits the current text as soon as it is subscribed; ignoreNextChange starts
        // true, so that value is dropped.
        RxTextView.textChanges(etInputContent)
                .debounce(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) {
                        if (ignoreNextChange) {
                            ignoreNextChange = false;
                            return;
                        }
                        String currentContent = charSequence.toString();
                        // The clear button shows only while the text is non-empty.
                        setViewState(!TextUtils.isEmpty(currentContent));
                        if (optionListener != null)
                            optionListener.onOptionClick(2, currentContent);
                    }
                });

        etInputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // True only for the search action, which marks it handled; other editor actions
                // fall through to default handling.
                boolean handleState = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {        // 搜索键事件
                    String searchContent = v.getText().toString();
                    // An empty query shows a toast and is not passed on.
                    if (TextUtils.isEmpty(searchContent)) {
                        ToastUtil.showResource(context, R.string.please_input_content);
                    } else {
                        if (optionListener != null) {
                            optionListener.onOptionClick(3, searchContent);
                        }
                    }
                    handleState = true;
                }
                return handleState;
            }
        });
    }

    private void setViewState(boolean includeClear) {
        if (includeClear)
            ivClear.setVisibility(VISIBLE);
        else
            ivClear.setVisibility(GONE);
    }

    @OnClick({R.id.tv_right_text, R.id.iv_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                clearInput();
                break;

            case R.id.tv_right_text:
                onRightTextClick();
                break;
        }
    }

    /**
     * 添加编辑框hint 默认文案
     *
     * @param hintText
     */
    public void setHintTextContent(String hintText) {
        etInputContent.setHint(hintText);
    }

    public void setEditTextContent(String editContent) {
        // A null or empty value leaves the field and the flag unchanged. Otherwise the cursor
        // moves to the end, and clearing the flag lets the change this text causes reach the
        // listener as type 2.
        if (!TextUtils.isEmpty(editContent)) {
            etInputContent.setText(editContent);
            etInputContent.setSelection(editContent.length());
            ignoreNextChange = false;
        }
    }

    /**
     * The context must be an Activity, because the window's soft input mode is set to always
     * visible through it.
     */
    public void focusInput() {
        etInputContent.setFocusable(true);
        etInputContent.setFocusableInTouchMode(true);
        etInputContent.requestFocus();
        ((Activity) context).getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void clearInput() {
        // Empty text goes through the same debounced stream, so the clear button hides and the
        // listener gets type 2 with an empty string.
        etInputContent.setText("");
    }

    public void onRightTextClick() {
        // Passes null as the input, so listeners must accept a null second argument for type 1.
        if (optionListener != null)
            optionListener.onOptionClick(1, null);
    }

    public void setOnOptionClickListener(OnOptionClickListener optionListener) {
        // Only one listener is kept; null stops all callbacks.
        this.optionListener = optionListener;
    }

}
