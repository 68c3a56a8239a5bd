/*
 * A ScrollView that passes every scroll position change on to one optional listener registered
 * through setOnObservableScrollViewScrollChanged.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context) {
        this(context, null);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableScrollView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnScrollChangedListener {
        /**
         * l and t are the new horizontal and vertical scroll positions; oldl and oldt are the
         * previous ones.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener scrollListener;

    /**
     * 注册监听
     *
     * @param listener
     */
    public void setOnObservableScrollViewScrollChanged(OnScrollChangedListener listener) {
        // Only one listener is kept; a later call replaces it, and null stops the callbacks.
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

}
