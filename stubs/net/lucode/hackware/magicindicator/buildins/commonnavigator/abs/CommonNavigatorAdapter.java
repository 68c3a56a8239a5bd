/*
 * Stand-in for MagicIndicator's CommonNavigatorAdapter (not on Maven Central): supplies the titles
 * and the indicator of a CommonNavigator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Unlike MagicIndicator's, this adapter has no notifyDataSetChanged.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** The title of tab {@code index}; it must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator drawn under the selected title (a View), or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
