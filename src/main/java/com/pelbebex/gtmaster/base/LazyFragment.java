/*
 * Turns the pager's visibility hint into callbacks. Every visible hint calls the subclass's
 * lazyLoad again, not just the first one, and a hidden hint calls onInvisible.
 */
package com.pelbebex.gtmaster.base;

public abstract class LazyFragment extends BaseFragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * 可见
     */
    private void onVisible() {
        lazyLoad();
    }

    /**
     * 加载数据
     */
    protected abstract void lazyLoad();

    /**
     * 不可见
     */
    protected void onInvisible() {

    }
}
