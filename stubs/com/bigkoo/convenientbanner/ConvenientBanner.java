/*
 * Stand-in for ConvenientBanner (2.x API, not on Maven Central): a banner of pages, each made by a
 * Holder from the creator, with a row of dots showing the current page. While turning, it moves
 * to the next page at each interval; from the last page it goes back to the first if it can loop,
 * and otherwise stays. Taps on a page reach the page view's own listener.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout dots;
    private CBViewHolderCreator creator;
    private List<T> data = new ArrayList<>();
    private boolean canLoop = true;
    private int[] indicatorIds;
    private long turningInterval;
    /**
     * Turning goes on through a touch here, while the library stops it on touch down and starts it
     * again on release.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int next = viewPager.getCurrentItem() + 1;
            if (next < data.size()) {
                viewPager.setCurrentItem(next);
            } else if (canLoop) {
                viewPager.setCurrentItem(0);
            }
            postDelayed(this, turningInterval);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots();
            }
        });
    }

    /** Shows one page per item, each made by a new holder from {@code creator}. */
    public ConvenientBanner<T> setPages(CBViewHolderCreator creator, List<T> data) {
        this.creator = creator;
        this.data = data;
        // With canLoop set, a swipe still stops at the first and last page here, while the
        // library's looping pager lets it pass round.
        viewPager.setAdapter(new PageAdapter());
        showDots();
        return this;
    }

    /** Whether turning goes from the last page back to the first. */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /** Shows a dot per page: {@code ids[0]} for the other pages, {@code ids[1]} for the current one. */
    public void setPageIndicator(int[] ids) {
        indicatorIds = ids;
        showDots();
    }

    public void setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) dots.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | align.gravity;
        dots.setLayoutParams(lp);
    }

    /** Moves to the next page every {@code interval} milliseconds until stopTurning. */
    public void startTurning(long interval) {
        removeCallbacks(turnPage);
        turningInterval = interval;
        postDelayed(turnPage, interval);
    }

    public void stopTurning() {
        removeCallbacks(turnPage);
    }

    private void showDots() {
        dots.removeAllViews();
        if (indicatorIds == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(indicatorIds[i == viewPager.getCurrentItem() ? 1 : 0]);
            dots.addView(dot);
        }
    }

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL(Gravity.CENTER_HORIZONTAL);

        final int gravity;

        PageIndicatorAlign(int gravity) {
            this.gravity = gravity;
        }
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            Holder<T> holder = (Holder<T>) creator.createHolder();
            View page = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, data.get(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
