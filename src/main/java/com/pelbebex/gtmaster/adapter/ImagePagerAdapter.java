/*
 * Pages through a fixed list of ready-made ImageViews. The view for a position is added to the
 * container when the pager asks for it and removed when the page is destroyed. The view itself
 * serves as the page key.
 */
package com.pelbebex.gtmaster.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    private ArrayList<ImageView> images = new ArrayList<>();

    public ImagePagerAdapter(ArrayList<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the same ImageView it added to the container.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            container.addView(images.get(position), 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return images.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(images.get(position));
    }


}
