/*
 * Stand-in for FlowLayout's TagAdapter (not on Maven Central): makes the tag views of a
 * TagFlowLayout from a list, and hears when a tag is selected or unselected.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    final List<T> data;
    TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** A tap selected the tag; nothing else happens by default. */
    public void onSelected(int position, View view) {
    }

    /** A tap unselected the tag; nothing else happens by default. */
    public void unSelected(int position, View view) {
    }

    /** Makes the layout showing this adapter build its tags again from the list. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.rebuildTags();
        }
    }
}
