/*
 * Shows a popup listing a course's lessons, with the lesson count in the title; each row can
 * request a download or select its lesson. A download action on a lesson already at 100 percent
 * just closes the popup. Otherwise it starts DownloadService with a DownloadBean in the intent
 * extras and then closes. Other row actions close the popup and pass the lesson to the
 * LessonSelectListener. While open, the popup dims the activity window to 0.7 alpha and restores
 * it on dismiss.
 */
package com.pelbebex.gtmaster.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.LessonAdapter;
import com.pelbebex.gtmaster.event.DownloadBean;
import com.pelbebex.gtmaster.model.AudioBean;
import com.pelbebex.gtmaster.service.DownloadService;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.view.LinearDividerDecoration;

import java.util.List;

public class LessonListPopup extends PopupWindow implements View.OnClickListener {

    private static final String TAG = LessonListPopup.class.getName();
    private Activity activity;
    boolean downloadEnabled;
    /**
     * Passed to LessonAdapter when the list is built.
     */
    boolean playEnabled;
    private List<AudioBean> lessons;

    private TextView title;
    private RecyclerView recyclerView;
    private LessonAdapter adapter;

    private LessonSelectListener listener;

    public LessonListPopup(Activity activity, List<AudioBean> lessons, boolean downloadEnabled, boolean playEnabled) {
        this.activity = activity;
        this.lessons = lessons;
        this.downloadEnabled = downloadEnabled;
        this.playEnabled = playEnabled;

        View view = LayoutInflater.from(activity).inflate(R.layout.popup_lesson_view, null);
        setContentView(view);
        // setupViews needs activity and lessons already assigned, because it reads the list size
        // and builds the adapter from both.
        setupViews(view);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());

        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);

        dimBackground(params);
    }

    private void setupViews(View view) {
        initRecycler(view);
        resizeList();
    }

    private void initRecycler(View view) {
        title = (TextView) view.findViewById(R.id.tv_total_lesson);
        recyclerView = (RecyclerView) view.findViewById(R.id.lv_container);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new LinearDividerDecoration(activity, LinearLayoutManager.VERTICAL, 1));

        view.findViewById(R.id.btn_close).setOnClickListener(this);

        // The lesson count appears in parentheses after the label; for example, 12 lessons give
        // "(12)".
        String titleText = "课程列表 (" + lessons.size() + ")";
        title.setText(titleText);
    }

    private void resizeList() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Rows count toward the height at dpToPx(activity, 50) each, plus 50 pixels, capped at 800
        // pixels. If that call returns 100, 6 lessons give 650, while 10 lessons give 1050, which
        // is cut to 800.
        int targetHeight = (lessons.size() * AppUtils.dpToPx(activity, 50) + 50);
        Logger.debug("height------>" + targetHeight);
        int maxHeight = 800;
        params.height = (targetHeight <= maxHeight) ? targetHeight : maxHeight;
        params.leftMargin = AppUtils.dpToPx(activity, 20);
        recyclerView.setLayoutParams(params);

        // The adapter receives playEnabled. setItemListener must run only after this assignment,
        // because it calls into adapter.
        adapter = new LessonAdapter(activity, lessons, playEnabled);
        recyclerView.setAdapter(adapter);
        setItemListener();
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

    private void setItemListener() {
        adapter.setActionListener(new LessonAdapter.OnActionListener() {
            @Override
            public void onAction(boolean download, AudioBean lesson) {
               LessonListPopup.this.onLessonAction(download,lesson);
            }
        });
    }

    private void onLessonAction(boolean download, AudioBean lesson) {
        if (download) {
            // The float percent is compared with 100 for exact equality, so only a fully finished
            // download skips starting the service.
            if (lesson.getDownloadPercent() == 100f) {
                dismissIfShowing();
            } else {
                startDownload(lesson);
                dismissIfShowing();
            }
        } else {
            // Any non-download action is handed on as a selection.
            onLessonCancel(lesson);
        }
    }

    private void onLessonCancel(AudioBean lesson) {
        // The popup closes before the listener runs, so the listener sees the window already
        // dismissed.
        dismissIfShowing();
        if (null != listener) {
            listener.onLessonSelected(lesson);
        }
    }

    public void startDownload(AudioBean audio) {
        Logger.debug(TAG, "------准备数据，即将下载---->");
        String downloadUrl = audio.getAudioUrl();
        // A null or empty URL only logs an error; onLessonAction still dismisses the popup
        // afterwards.
        if (TextUtils.isEmpty(downloadUrl)) {
            Logger.error(TAG, "----链接不存在------------");
        } else {
            DownloadBean downloadBean = new DownloadBean();
            downloadBean.setCourseId(audio.getCourseId());
            downloadBean.setAudioId(audio.getId());
            // Type 1, together with isChatShow false below, is fixed for every download started
            // from this popup.
            downloadBean.setType(1);
            downloadBean.setUrl(downloadUrl);

            Intent intent = new Intent(activity, DownloadService.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isChatShow", false);
            bundle.putSerializable("downloadBean", downloadBean);
            intent.putExtras(bundle);
            // Each download action sends a new start request to the service carrying its own bean.
            activity.startService(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close button is wired to this listener, so any click here just dismisses.
        dismissIfShowing();
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void setListener(LessonSelectListener listener) {
        this.listener = listener;
    }

    public interface LessonSelectListener {
        void onLessonSelected(AudioBean lesson);
    }
}
