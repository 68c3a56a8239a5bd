package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for ConvenientBanner's CBViewHolderCreator (not on Maven Central): makes a new Holder
 * for each banner page.
 */
public interface CBViewHolderCreator<H> {

    H createHolder();
}
