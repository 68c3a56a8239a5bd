/*
 * Collapsible text block. setData sets the text, then measures line count and line height after
 * layout. It clips the text to maxLines lines and shows the expand toggle only when the text has
 * more lines than that. Tapping the text or the toggle switches between full height and clipped
 * height, updating the label and arrow icon.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.util.AppUtils;

public class MoreTextView extends RelativeLayout {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_expand_state)
    TextView tvExpandState;

    private Context context;

    /**
     * Filled by the posted runnable in setData; setExpandState uses them to compute the expanded
     * height.
     */
    private int lineCount;
    private int lineHeight;
    private boolean expanded = false;

    /**
     * Collapsed height in lines; with a line height of 40 px the clipped height is 120 px.
     */
    private final int maxLines = 3;

    public MoreTextView(Context context) {
        super(context);
        initView(context);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = inflate(this.context, R.layout.custom_more_text_view, this);
        ButterKnife.bind(view);
    }

    public void setData(String content) {
        tvContent.setText(content);

        // The line count is only known after the TextView lays out the new text, so measuring is
        // deferred with post.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = tvContent.getLineCount();
                int lineHeight = tvContent.getLineHeight();
                MoreTextView.this.lineCount = lineCount;
                MoreTextView.this.lineHeight = lineHeight;

                MoreTextView.this.setContentHeight(lineHeight, maxLines);
                // With 3 lines or fewer the toggle stays GONE; with 4 or more it shows.
                tvExpandState.setVisibility(lineCount > maxLines ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void setExpandState(boolean expanded) {
        String text;
        int imgId;
        if (expanded) {
            text = "收起";
            imgId = R.drawable.ic_arrow_gray_up;
            // Expanded height is lineCount times lineHeight, so 7 lines at 40 px gives 280 px.
            setContentHeight(lineCount, lineHeight);
        } else {
            text = "展开";
            imgId = R.drawable.ic_arrow_down;
            setContentHeight(maxLines, lineHeight);
        }
        Drawable drawable = getResources().getDrawable(imgId);
        // setCompoundDrawables draws only within the bounds set here, so the arrow is sized to 8
        // by 4 dp converted to pixels.
        drawable.setBounds(0, 0, AppUtils.dpToPx(context, 8.0F), AppUtils.dpToPx(context, 4.0F));
        tvExpandState.setCompoundDrawables(null, null, drawable, null);
        tvExpandState.setText(text);
    }

    private void setContentHeight(int lineHeight, int lineCount) {
        // The height is the product of the two arguments, so swapping them gives the same result.
        tvContent.setHeight(lineHeight*lineCount);
    }

    @OnClick({R.id.tv_expand_state, R.id.tv_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_content:
            case R.id.tv_expand_state:
                toggleExpand();
                break;
        }
    }

    private void toggleExpand() {
        // Text with fewer than maxLines lines never toggles. Before setData's measurement runs,
        // lineCount is 0, so taps are ignored.
        if (lineCount < maxLines) return;
        expanded = !expanded;
        setExpandState(expanded);
    }
}
