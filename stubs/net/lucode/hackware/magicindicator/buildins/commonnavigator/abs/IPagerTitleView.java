/*
 * Stand-in for MagicIndicator's IPagerTitleView (not on Maven Central): a tab title View that a
 * CommonNavigator tells when it is selected, and how far a page scroll has brought it in or out.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The title is being left: {@code leavePercent} of the way from selected (0) to not (1). */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The title is being entered: {@code enterPercent} of the way from not selected (0) to selected (1). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
