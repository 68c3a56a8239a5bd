/*
 * Stand-in for MagicIndicator's FragmentContainerHelper (not on Maven Central): selects titles of
 * an indicator that has no ViewPager behind it.
 */
package net.lucode.hackware.magicindicator;

public class FragmentContainerHelper {
    private final MagicIndicator magicIndicator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    /**
     * Selects at once, while the library animates the switch.
     */
    public void handlePageSelected(int selectedIndex) {
        magicIndicator.onPageSelected(selectedIndex);
    }
}
