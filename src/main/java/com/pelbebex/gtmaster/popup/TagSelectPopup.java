/*
 * Shows a white, full-width drop-down list of tag names and reports the picked name to an optional
 * listener before closing. The listener is read at click time, so one set after a pick misses it.
 * With none set, a pick only closes the popup.
 */
package com.pelbebex.gtmaster.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelbebex.gtmaster.model.FilterTagAtomBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of tag names; picking one reports its name. An entry with id -1 is a heading and
 * reports an empty name.
 */
public class TagSelectPopup extends PopupWindow {
    private OnTagSelectListener onTagSelectListener;

    public TagSelectPopup(Activity activity, final List<FilterTagAtomBean> tags) {
        super(activity);
        // Filled in the same order as tags, so a clicked position indexes both lists, e.g.
        // position 2 maps back to tags.get(2).
        List<String> names = new ArrayList<>();
        for (FilterTagAtomBean tag : tags) {
            names.add(tag.getName());
        }
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterTagAtomBean tag = tags.get(position);
                if (onTagSelectListener != null) {
                    onTagSelectListener.onTagSelected(tag.getId() == -1 ? "" : tag.getName());
                }
                // Dismisses after every click, heading entries included, so the popup never stays
                // open after a pick.
                dismiss();
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a background drawable lets a tap outside or the
        // back key close the popup; older PopupWindow versions ignore outside taps when no
        // background is set.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }

    public interface OnTagSelectListener {
        void onTagSelected(String tagName);
    }
}
