/*
 * Shows a full-width popup with a four-column grid of age filters and marks as checked the entry
 * whose id equals selectedId. When the confirm button is pressed, it reports the checked id to an
 * AgeSelectListener. Opening the popup dims the activity window to 0.7 alpha, and the dismiss
 * listener restores full opacity. The bean objects are those of the caller's list, so the checked
 * flags set here remain on them.
 */
package com.pelbebex.gtmaster.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.CourseFilterAgeAdapter;
import com.pelbebex.gtmaster.model.CourseFilterBean;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.view.LinearDividerDecoration;

import java.util.List;

public class AgeFilterPopup extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private List<CourseFilterBean> filters;
    private int selectedId;

    private RecyclerView recyclerView;
    private CourseFilterAgeAdapter adapter;

    private AgeSelectListener listener;

    public AgeFilterPopup(Activity activity, List<CourseFilterBean> filters, int selectedId) {
        this.activity = activity;
        this.filters = filters;
        this.selectedId = selectedId;

        View view = LayoutInflater.from(activity).inflate(R.layout.popup_age_filter_view, null);
        setContentView(view);
        // markChecked runs before setupAdapter, so the flags are already set when the list is
        // handed to the adapter.
        setupViews(view);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The background drawable is set together with outside-touchable and focusable, which lets
        // a tap outside or the back key close the window.
        setBackgroundDrawable(new BitmapDrawable());

        // Dims the whole activity window while the popup is open. The same params object is
        // captured by the dismiss listener to undo the dim.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);

        dimBackground(params);
    }

    private void setupViews(View view) {
        initRecycler(view);
        markChecked();
        setupAdapter();
    }

    private void markChecked() {
        for (CourseFilterBean bean : filters) {
            // Every non-null bean gets its flag rewritten, so a previous selection is cleared
            // unless its id equals selectedId.
            if (null == bean) {
                continue;
            }
            if (bean.getId() == selectedId) {
                bean.setChecked(true);
            } else {
                bean.setChecked(false);
            }
        }
    }

    private void initRecycler(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.lv_container);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new LinearDividerDecoration(activity, LinearLayoutManager.VERTICAL,
                AppUtils.dpToPx(activity, 20)));
        // Four items per row; the decoration receives the spacing from dpToPx(activity, 20).
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));

        view.findViewById(R.id.rb_cancel).setOnClickListener(this);
        view.findViewById(R.id.rb_sure).setOnClickListener(this);
    }

    private void setupAdapter() {
        adapter = new CourseFilterAgeAdapter(activity, filters);
        recyclerView.setAdapter(adapter);
    }

    private void dimBackground(WindowManager.LayoutParams params) {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both buttons end in a dismiss; only the confirm button reports a selection first.
        switch (v.getId()) {
            case R.id.rb_sure:
                notifySelected();
                break;
        }
        dismissIfShowing();
    }

    private void notifySelected() {
        // Reports only the first checked bean in list order and then stops. If none is checked,
        // the listener is not called.
        for (CourseFilterBean bean : filters) {
            if (!bean.isChecked()) {
                continue;
            }
            int id = bean.getId();
            if (null != listener) {
                listener.onAgeSelected(id);
            }
            break;
        }
    }

    private void dismissIfShowing() {
        // Calling dismiss only while showing means a late click does nothing.
        if (isShowing()) {
            dismiss();
        }
    }

    public interface AgeSelectListener {
        void onAgeSelected(int id);
    }

    public void setListener(AgeSelectListener listener) {
        this.listener = listener;
    }
}
