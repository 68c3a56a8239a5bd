/*
 * Loading overlay with two panes: an animated loading image, and an error pane that calls a
 * RefreshListener when tapped. setStatus picks the pane by an int code. Codes 2 and 3 show the
 * error pane, 0 runs the animation, and 1 or any other value hides the whole view. It starts
 * hidden until a caller sets a status.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbebex.gtmaster.R;

public class LoadingView extends LinearLayout implements View.OnClickListener {
    private AnimationDrawable loadingAnimation;
    private RefreshListener refreshListener;
    private LinearLayout loadingLayout;
    private RelativeLayout errorLayout;
    private ImageView loadingImage;
    private View rootView;

    /**
     * Description: 重试接口
     */
    public interface RefreshListener {
        void onRefresh();
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public LoadingView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.loading_layout, this);
        loadingImage = (ImageView) rootView.findViewById(R.id.iv_loading);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        errorLayout = (RelativeLayout) rootView.findViewById(R.id.rl_error);

        // The animation is the image's background, so the layout must give iv_loading an
        // AnimationDrawable background or this cast fails.
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        TextView tvError = (TextView) rootView.findViewById(R.id.tv_error);
        tvError.setText("网络连接失败,点击重试");
        errorLayout.setOnClickListener(this);
        // 4 falls into the final branch, which stops the animation and makes the view GONE.
        setStatus(4);
    }

    /**
     * Description: 通过ui重试按钮调用
     */
    @Override
    public void onClick(View v) {
        // Expects setRefreshListener to have been called first. After the callback, the view
        // returns to the loading animation.
        refreshListener.onRefresh();
        setStatus(0);
    }

    /**
     * 1 ,为加载成功,设置View不可见
     * 0 ,为加载中,设置动画显示
     * 2 ,为加载失败,设置显示错误界面
     */
    public void setStatus(int status) {
        // Made visible first so that codes 0, 2 and 3 show; codes 1 and any other value hide it
        // again below.
        this.setVisibility(View.VISIBLE);
        try {
            if (status == 0) {
                errorLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                loadingAnimation.start();
            } else if (status == 1) {
                loadingAnimation.stop();
                this.setVisibility(View.GONE);
            } else if (status == 2) {
                loadingAnimation.stop();
                errorLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
            } else if (status == 3) {
                loadingAnimation.stop();
                errorLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
            } else {
                loadingAnimation.stop();
                this.setVisibility(View.GONE);
            }
        } catch (OutOfMemoryError e) {
        }
    }

}
