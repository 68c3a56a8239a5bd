/*
 * Clickable bar that inflates its layout into itself and opens the course filter screen with no
 * extras on any tap. All three constructors share init, so it behaves the same whether it is built
 * in code or from XML.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.FilterCourseActivity;
import com.pelbebex.gtmaster.util.Navigator;

public class ChoseCourseView extends LinearLayout {
    private Context context;

    public ChoseCourseView(Context context) {
        super(context);
        this.init(context);
    }

    public ChoseCourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public ChoseCourseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = inflate(this.context, R.layout.custom_chose_course_view, this);
        // inflate with this as root returns this view, so the listener covers the whole bar rather
        // than a single child.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startActivity(ChoseCourseView.this.context, FilterCourseActivity.class);
            }
        });
    }
}
