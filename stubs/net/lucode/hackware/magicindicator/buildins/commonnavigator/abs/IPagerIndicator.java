/*
 * Stand-in for MagicIndicator's IPagerIndicator (not on Maven Central): a View that a
 * CommonNavigator lays over its titles and tells where the selection is.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * MagicIndicator's gets page-scroll callbacks and title position data instead.
 */
public interface IPagerIndicator {

    /**
     * The selection is {@code percent} of the way from title {@code from} to title {@code to}
     * (both children of the same row, which starts where this view starts).
     */
    void onPositionChanged(View from, View to, float percent);
}
