/*
 * List footer that switches among four states. Normal shows nothing, Loading shows a spinner with
 * loading text, TheEnd shows an end view and NetWorkError shows an error view. Each state's view
 * sits in a ViewStub that is inflated the first time that state is entered, then only shown or
 * hidden. updateState hides the other inflated views and shows the new state's view. It does
 * nothing when the state is unchanged.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbebex.gtmaster.R;

public class LoadingFooter extends RelativeLayout {

    public enum LoadingState {
        Normal, TheEnd, Loading, NetWorkError
    }

    /**
     * Starts as Normal, with no stub inflated yet.
     */
    protected LoadingState state = LoadingState.Normal;
    private View loadingView, endView, networkErrorView;
    private ProgressBar progressBar;
    private TextView loadingText;

    public LoadingFooter(Context context) {
        super(context);
        initView(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        inflate(context, R.layout.sample_common_list_footer, this);
        // state already equals Normal here, so this updateState returns at its equality check. The
        // stubs stay uninflated until another state is set.
        setOnClickListener(null);
        updateState(LoadingState.Normal, true);
    }

    public LoadingState getState(){
        return state;
    }

    /**
     * Equivalent to updateState with visible set to true.
     */
    public void setState(final LoadingState status) {
        updateState(status, true);
    }

    /**
     * visible decides whether the new state's view is shown. With false, the state is recorded and
     * the other views are hidden, but the new view stays GONE. Setting the same state again is
     * ignored even if visible differs, so a hidden view stays hidden until the state changes.
     */
    public void updateState(final LoadingState status, boolean visible){
        if (state == status) {
            return;
        }
        state = status;

        switch (status) {
            case Normal:
                setOnClickListener(null);
                // The null checks are needed because each view exists only after its stub has been
                // inflated once.
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (endView != null) {
                    endView.setVisibility(View.GONE);
                }
                if (networkErrorView != null) {
                    networkErrorView.setVisibility(View.GONE);
                }
                break;

            case Loading:
                setOnClickListener(null);
                if (endView != null) {
                    endView.setVisibility(View.GONE);
                }

                if (networkErrorView != null) {
                    networkErrorView.setVisibility(View.GONE);
                }

                // A ViewStub inflates once and then leaves the hierarchy, so later entries reuse
                // loadingView instead of looking the stub up again.
                if (loadingView == null) {
                    ViewStub viewStub = (ViewStub) findViewById(R.id.loading_viewstub);
                    loadingView = viewStub.inflate();
                    progressBar = (ProgressBar) loadingView.findViewById(R.id.loading_progress);
                    loadingText = (TextView) loadingView.findViewById(R.id.loading_text);
                } else {
                    loadingView.setVisibility(View.VISIBLE);
                }
                // This overrides the VISIBLE set just above whenever visible is false.
                loadingView.setVisibility(visible ? VISIBLE : GONE);
                progressBar.setVisibility(View.VISIBLE);
                loadingText.setText(R.string.list_footer_loading);
                break;

            case TheEnd:
                setOnClickListener(null);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }

                if (networkErrorView != null) {
                    networkErrorView.setVisibility(View.GONE);
                }

                if (endView == null) {
                    ViewStub viewStub = (ViewStub) findViewById(R.id.end_viewstub);
                    endView = viewStub.inflate();
                } else {
                    endView.setVisibility(View.VISIBLE);
                }
                endView.setVisibility(visible ? VISIBLE : GONE);

                break;

            // Unlike the other three states, this one leaves the current click listener in place
            // rather than clearing it.
            case NetWorkError:
                //来自网络错误
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (endView != null) {
                    endView.setVisibility(View.GONE);
                }


                if (networkErrorView == null) {
                    ViewStub viewStub = (ViewStub) findViewById(R.id.network_error_viewstub);
                    networkErrorView = viewStub.inflate();
                } else {
                    networkErrorView.setVisibility(View.VISIBLE);
                }
                networkErrorView.setVisibility(visible ? VISIBLE : GONE);

                break;
            default:

                break;
        }
    }
}
