/*
 * Holds one ShareModel named sns, read and written through its getter and setter.
 */
package com.pelbebex.gtmaster.model;

public class BottomShareModel {
    private ShareModel sns;

    public ShareModel getSns() {
        return sns;
    }

    public void setSns(ShareModel sns) {
        this.sns = sns;
    }
}
