/*
 * Shows one course lesson or interview article, loaded by id from the server, with an audio or
 * video header above a paged comment list. Users can move between sibling items, buy the course,
 * share and comment. Start-up runs from onCreate through initData, then a storage-permission
 * check, then requestAudioDetail. The detail response sets parentId, the sibling list and the
 * navigation flags, syncs local download records, builds the header adapter and only then requests
 * comment page 1. OkHttp callbacks arrive off the main thread and pass their text to runOnUiThread
 * before touching fields or views, and isChatMode picks each url, parameter set and response
 * model. Video items drive an AliVcMediaPlayer whose callbacks, a one-second Handler loop and a
 * six-second hide timer keep the progress bar and controls in step.
 */
package com.pelbebex.gtmaster.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.ChatShowCommentAdapter;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.bus.RxBus;
import com.pelbebex.gtmaster.dialog.PayDialog;
import com.pelbebex.gtmaster.dialog.PrivilegeDialog;
import com.pelbebex.gtmaster.greendao.AudioEntityHelper;
import com.pelbebex.gtmaster.greendao.dao.AudioEntityDao;
import com.pelbebex.gtmaster.greendao.entity.AudioEntity;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.model.AudioBean;
import com.pelbebex.gtmaster.model.AudioCommentModel;
import com.pelbebex.gtmaster.model.BaseModel;
import com.pelbebex.gtmaster.model.ChatAudioModel;
import com.pelbebex.gtmaster.model.CourseAudioModel;
import com.pelbebex.gtmaster.model.MyCommentBean;
import com.pelbebex.gtmaster.model.MyCommentModel;
import com.pelbebex.gtmaster.popup.LessonListPopup;
import com.pelbebex.gtmaster.popup.SharePopup;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.TimeFormatter;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.util.UserSession;
import com.pelbebex.gtmaster.view.AudioHeaderView;
import com.pelbebex.gtmaster.view.LoadingFooter;
import com.pelbebex.gtmaster.view.VideoHeaderView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Audio/video detail page for course lessons and interview articles, with comment list.
 */

public class AudioActivity extends BaseActivity {

    private static final String TAG = AudioActivity.class.getName();

    // ----- dependencies -----
    private AudioEntityDao audioEntityDao;

    // ----- state: core ids -----
    private int audioId;               // 当前正在显示/播放的 audio/video id
    /**
     * Overwritten from every successful detail response: the interview id in chat mode and the
     * course id in course mode. It keys the local download records and goes into the share and
     * comment urls.
     */
    private int parentId;              // 所属课程 id
    private String parentTitle;        // 父标题

    // ----- state: flags -----
    private boolean isPaid;
    private boolean isChatMode;        // chat: true / course: false
    private boolean isFromFloatMenu;
    /**
     * Set by onPause and consumed by onResume, which reloads comment page 1 once when the page
     * returns to the foreground.
     */
    boolean needReload;
    private boolean isEditMode;
    private boolean isFullScreen;
    /**
     * While true, updateProgress leaves the time labels and seek bar untouched so a drag result is
     * not overwritten. Seek completion, frame info and resetPlaybackUi clear it.
     */
    private boolean isSeeking = false;
    /**
     * Only onPlayCompleted sets this to true and only startPlaybackFromUi sets it back to false,
     * so in practice it marks that the video has played to its end. The play button and the
     * Handler loop branch on it.
     */
    private boolean isPlaying = false;

    // ----- state: navigation -----
    private int currentAudioIndex = -1;
    /**
     * Computed together with hasLast by updateNavFlags and passed to the audio header's bind calls
     * to enable the previous and next buttons.
     */
    private boolean hasNext;
    private boolean hasLast;
    /**
     * Sibling lessons or related interview articles from the latest detail response. It is handed
     * to LessonListPopup and changed in place by markAudiosPaid and markDownloaded.
     */
    private List<AudioBean> audioList;

    // ----- state: resolved data -----
    private ChatAudioModel.ObjBean.InterviewArticleResBean interviewArticle; //chat mode
    /**
     * Because the mode is fixed in onCreate, only the field for the current mode is ever assigned.
     * showSharePopup returns early until that field is filled.
     */
    private CourseAudioModel.ObjBean courseObj;  //course mode

    // ----- state: pricing -----
    private float welfarePrice;
    /**
     * Both prices hold the server value divided by 100, so 1990 becomes 19.9. They feed the buy
     * buttons and the pay dialogs.
     */
    private float price;

    // ----- state: header views -----
    private AudioHeaderView audioHeaderView;
    private VideoHeaderView videoHeaderView;

    // ----- state: UI refs from caller -----
    private String subTitle;
    private String catName;
    private String coverUrlOfCourse;

    // ----- state: comments -----
    private List<MyCommentBean> commentList;
    /**
     * Recreated by each header setup. refreshCommentAdapter reuses it when it exists and installs
     * a bare one otherwise.
     */
    private ChatShowCommentAdapter commentAdapter;

    // ----- state: player -----
    @BindView(R.id.surfaceView)        SurfaceView mSurfaceView;
    @BindView(R.id.rl_top_video)       RelativeLayout rlTopVideo;
    @BindView(R.id.iv_surface_cover)   ImageView ivSurfaceCover;
    @BindView(R.id.iv_play_state)      ImageView ibPlayState;
    @BindView(R.id.rl_audio)           RelativeLayout rlAudio;
    /**
     * Made visible only for unpaid course items, and hidden again when the paySuccess event
     * arrives.
     */
    @BindView(R.id.ll_buy)             LinearLayout llBottomBuyRoot;

    // ----- state: buy bar -----
    @BindView(R.id.tv_buy)             TextView mBtnBuy;
    @BindView(R.id.tv_privilege_buy)   TextView mBtnPrivilegeBuy;

    // ----- state: comment bar -----
    @BindView(R.id.tv_submit)          TextView tvSubmit;
    @BindView(R.id.et_content)         EditText etContent;
    @BindView(R.id.btn_comment)        Button btnComment;
    @BindView(R.id.tv_cur_percent)     TextView tvCurPercent;
    @BindView(R.id.tv_total_percent)   TextView tvTotalPercent;
    @BindView(R.id.rl_bottom_comment)  RelativeLayout rlBottomComment;

    @BindView(R.id.sb_process)         SeekBar sbProcess;
    @BindView(R.id.rv_container)       public RecyclerView mRecyclerView;

    private SurfaceCallback mSurfaceCallback;
    private AliVcMediaPlayer mPlayer;
    /**
     * Kept so onDestroy can dispose the RxBus subscription.
     */
    private Disposable paySuccessDisposable;
    // ----- video control bar auto-hide -----
    TimerTask mTask;
    /**
     * One timer carries every auto-hide task for the video control bar. It is cancelled in
     * onDestroy.
     */
    private Timer mTimer = new Timer();

    // ----- progress feedback -----
    private Handler mHandler = new Handler() {
        // Each message runs one progress refresh, and updateProgress posts the next message 1
        // second later. Once started, the refreshes form a loop that only removeMessages breaks.
        @Override
        public void handleMessage(Message msg) {
            // Passing isPlaying means that after playback has completed, every tick displays
            // position 0.
            updateProgress(isPlaying);
        }
    };

    /**
     * Filled in setupVideoHeader from the current item. loadVideoCover and prepareAndPlay read
     * them.
     */
    private String videoCoverUrl;
    private String videoUrl;
    /**
     * Static and public. The scroll listener compares the scrolled distance against it to decide
     * whether the comment button shows.
     */
    public static int headerHeight;

    // ============================================================
    // Lifecycle
    // ============================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_detail);
        ButterKnife.bind(this);
        // Read once here. Every later url, model and header choice branches on this value.
        isChatMode = GTApplication.getInstance().isChatMode();
        setTitleBar(6, isChatMode ? "访谈" : "课程");
        initData();
        initListeners();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The title bar's right button opens sharing for the currently shown item.
        showSharePopup();
    }

    /**
     * Builds and shows the share popup. It returns silently until the detail response has filled
     * interviewArticle (chat) or courseObj (course), so tapping early does nothing.
     */
    private void showSharePopup() {
        String shareTitle;
        String shareContent;
        if (isChatMode) {
            if (interviewArticle == null) return;
            shareTitle = interviewArticle.getTitle();
            shareContent = interviewArticle.getShareTitle();
        } else {
            if (courseObj == null) return;
            shareTitle = courseObj.getShareTitle();
            shareContent = courseObj.getShareDesc();
        }

        // Both ids go into the url. After switching items through the lesson list or the previous
        // and next buttons, the shared link follows the new audioId.
        String shareUrl = ApiUrls.itemShareUrl(this, isChatMode, parentId, audioId);
        Logger.d(TAG, "-------shareUrl:" + shareUrl);
        SharePopup popup = new SharePopup(this, null);
        popup.setShareData(shareTitle, shareContent, shareUrl);
        popup.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
    }

    private void initListeners() {
        subscribePaySuccess();
        // Registered before any player exists. surfaceCreated only hands over the surface when
        // mPlayer is set.
        registerSurfaceCallback();
        mRecyclerView.addOnScrollListener(scrollListener);
        sbProcess.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
                // Seek bar progress is in the player's own position units, because updateProgress
                // sets max from getDuration and progress from getCurrentPosition.
                if (mPlayer != null) {
                    mPlayer.seekTo(sb.getProgress());
                    // After playback has completed (isPlaying true), isSeeking stays false so the
                    // Handler loop's reset to 0 continues. Otherwise isSeeking holds the bar still
                    // until the seek-complete or frame-info callback clears it.
                    if (isPlaying) {
                        isSeeking = false;
                    } else {
                        isSeeking = true;
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending auto-hide task so it cannot post view changes after the activity is
        // gone.
        mTimer.cancel();
        // Removes the pending progress tick so the Handler stops calling updateProgress.
        cancelProgressUpdate();
        if (paySuccessDisposable != null) paySuccessDisposable.dispose();
        // Stops and destroys the video player, if one was created, and clears the reference.
        releasePlayer();
    }

    // ============================================================
    // Init + permission
    // ============================================================

    private void registerSurfaceCallback(){
        Logger.d(TAG, "--surface---mSurfaceCallBack--" + mSurfaceCallback);
        mSurfaceCallback = new SurfaceCallback();
        mSurfaceView.getHolder().addCallback(mSurfaceCallback);
    }
    private void subscribePaySuccess() {
        //收到支付成功事件通知
        paySuccessDisposable = RxBus.getInstance().toObservable("paySuccess", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean value) {
                        isPaid = true;
                        setBuyBarVisible(false);
                        markAudiosPaid();
                    }
                });
    }

    /**
     * 支付成功后标记列表为别购买
     */
    private void markAudiosPaid() {
        // Changes the shared beans in place, so any lesson list popup later built from audioList
        // sees every item as paid.
        if (audioList != null) {
            for (AudioBean audio : audioList) {
                audio.setPay(true);
            }
        }
    }

    // ============================================================
    // Data init
    // ============================================================

    private void initData() {
        audioEntityDao = GTApplication.getInstance().getDaoSession()
                .getAudioEntityDao();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 for a missing key, and the audioId <= 0 check below rejects
            // that.
            audioId = extras.getInt("audioId");
            isFromFloatMenu = extras.getBoolean("isFromFloatMenu");
            parentTitle = extras.getString("pTitle");
            coverUrlOfCourse = extras.getString("cover");
            // The course-only extras are read only in course mode. In chat mode parentId comes
            // entirely from the detail response.
            if (!isChatMode) {
                parentId = extras.getInt("courseId");
                subTitle = extras.getString("subTitle");
                catName = extras.getString("catName");
            }
        }

        // When opened from the float menu, the ids from the extras are replaced by the pair that
        // applyAudioDetail last stored. setSourceId holds the item id and setAudioId holds the
        // parent id, so this mapping reverses that storage.
        if (isFromFloatMenu) {
            audioId = GTApplication.getInstance().getSourceId();
            parentId = GTApplication.getInstance().getAudioId();
        }

        // With no valid id nothing is requested, and the page keeps its empty layout.
        if (audioId <= 0) {
            Logger.e(TAG, "------invalid param -----");
        } else {
            requestStoragePermissionAndLoad();
        }
    }

    private void setBuyBarVisible(boolean visible) {
        if (llBottomBuyRoot != null)
            llBottomBuyRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void refreshBuyPrices() {
        // The privilege button shows welfarePrice and the plain buy button shows price, both
        // already divided by 100.
        mBtnPrivilegeBuy.setText(AppUtils.formatPriceSpan(this, welfarePrice));
        mBtnBuy.setText(AppUtils.formatPriceSpan(this, price));
    }

    private void requestStoragePermissionAndLoad() {
        // The detail load waits for WRITE_EXTERNAL_STORAGE. If it is already granted the load
        // starts at once; otherwise onRequestPermissionsResult, with request code 1, starts it.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            requestAudioDetail(audioId);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. A denial just shows a toast, so the item does not load
        // on this visit.
        if (requestCode == 1) {
            if (grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestAudioDetail(audioId);
            } else {
                ToastUtil.showResource(this, R.string.no_need_permission);
            }
        }
    }

    // ============================================================
    // Comment list (shared by audio / video)
    // ============================================================

    private void loadNextPage() {
        // The page number is advanced before the request is sent, and a failed mode-2 request
        // steps it back.
        pageStartIndex++;
        requestAudioList(2);
    }

    private void loadFirstPage() {
        pageStartIndex = 1;
        requestAudioList(1);
    }

    /**
     * loadModeState 1 replaces the comment list, 2 appends the next page, and 3 also restarts at
     * page 1. The mode is stored in loadState for applyComments to read.
     */
    private void requestAudioList(final int loadModeState) {
        loadState = loadModeState;

        if (loadState == 3) pageStartIndex = 1;
        Map<String, String> params = new HashMap<>();
        String url;
        // The parameter name for the same item id differs by mode: id for interview articles and
        // lessonId for course lessons.
        if (isChatMode) {
            url = ApiUrls.interviewArticleCommentListUrl;
            params.put("id", String.valueOf(audioId));
        } else {
            url = ApiUrls.courseLessonCommentListUrl;
            params.put("lessonId", String.valueOf(audioId));
        }
        params.put("pageNo", String.valueOf(pageStartIndex));
        // Ten per page, the same count passed to the footer helper and used as the threshold in
        // applyComments.
        params.put("pageSize", String.valueOf(10));

        ApiClient.postJson(url, params, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls this on a background thread, so the footer reset and the page
                // rollback are posted to the UI thread.
                showError(e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
                        // Only a next-page load incremented pageStartIndex, so only that mode
                        // undoes it, and the next scroll asks for the same page again.
                        if (loadModeState == 2) {
                            pageStartIndex--;
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread. Only the resulting string crosses to
                // the UI thread.
                final String responseText = response.body().string();
                logResponse(response, responseText);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
                        try {
                            // Parsing and list updates run inside the try, so malformed JSON is
                            // printed and otherwise ignored.
                            parseComments(responseText);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void parseComments(String responseText) {
        AudioCommentModel commentModel = new Gson().fromJson(responseText, AudioCommentModel.class);
        if (commentModel != null) applyComments(commentModel);
    }

    /**
     * Merges one comment page into commentList according to loadState, sets isLoading (which the
     * scroll listener treats as "more pages may follow"), and pushes the list to the adapter.
     */
    private void applyComments(AudioCommentModel commentModel) {
        AudioCommentModel.ObjBean _tempObj = commentModel.getObj();
        if (_tempObj == null) return;

        List<MyCommentBean> list = _tempObj.getList();
        // An empty page turns paging off and leaves commentList as it was, for example still
        // holding the no-comment placeholder added after the detail load.
        if (AppUtils.isListEmpty(list)) {
            isLoading = false;
        } else {
            // Any non-empty page of at most 10 items sets isLoading to true, and a larger page
            // sets it to false. So 10 items or 3 items both keep next-page loading on, while 12
            // items turn it off.
            isLoading = 10 >= list.size();
            Logger.d(TAG, "mCurrentState:" + loadState + "--1-----mResDataList-->" + commentList.size() + " list:" + list.size());
            // Mode 2 appends in place. Other modes swap in the response list, which drops the
            // placeholder item.
            if (loadState == 2) {
                commentList.addAll(list);
            } else commentList = list;
            Logger.d(TAG, "--2-----mResDataList-->" + commentList.size());
        }

        // When paging is off, the footer switches to its end state.
        if (!isLoading) {
            LoadingFooterHelper.showFooter(this, mRecyclerView, 10,
                    LoadingFooter.LoadingState.TheEnd, null);
        }

        refreshCommentAdapter();
    }

    // ============================================================
    // Header views (audio & video)
    // ============================================================

    /** Navigate to a different audio within the lesson list. */
    private void onAudioSelected(AudioBean audioBean) {
        // Choosing the item already shown does nothing. Otherwise comments are cleared and a full
        // detail request follows, whose response recomputes the navigation state and rebuilds the
        // header.
        int curAudioId = audioBean.getId();
        Logger.d(TAG, "mAudioId:" + audioId + "------------curAudioId:" + curAudioId);
        if (audioId != curAudioId) {
            audioId = curAudioId;
            clearComments();
            requestAudioDetail(this.audioId);
        }
    }

    /**
     * Action ids come from AudioHeaderView clicks. Unknown ids are ignored.
     */
    private void onHeaderAction(int action) {
        switch (action) {
            case R.id.ib_course_list:
                showLessonList(true);
                break;
            case R.id.ib_last_audio:
                playAdjacentAudio(false);
                break;
            case R.id.ib_next_audio:
                playAdjacentAudio(true);
                break;
            case R.id.tv_download_state:
                toggleDownload();
                break;
            default:
                break;
        }
    }

    /**
     * The audio header passes true so items already downloaded are marked at 100 percent before
     * the popup shows. The video header passes false and skips that query.
     */
    private void showLessonList(boolean syncDownloaded) {
        if (syncDownloaded) syncDownloadedState();
        Logger.d(TAG, "---lessonList:" + audioList);
        LessonListPopup coursePopup = new LessonListPopup(this, audioList, isPaid, syncDownloaded);
        coursePopup.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
        bindLessonListListener(coursePopup);
    }

    /**
     * A selection in the popup goes through the same path as any other item switch.
     */
    private void bindLessonListListener(LessonListPopup coursePopup) {
        coursePopup.setListener(new LessonListPopup.LessonSelectListener() {
            @Override
            public void onLessonSelected(AudioBean audioBean) {
                Logger.d(TAG, "----->" + audioBean);
                onAudioSelected(audioBean);
            }
        });
    }

    /**
     * Without an audio header (video items), the download toggle has no effect.
     */
    private void toggleDownload() {
        if (audioHeaderView != null) audioHeaderView.downloadAudio();
    }

    /**
     * Steps one place from currentAudioIndex. With 5 items at index 4, next gives 5, which the
     * check rejects, while previous gives 3 and loads that item's id.
     */
    private void playAdjacentAudio(boolean isNext) {
        int performIndex = currentAudioIndex;
        if (isNext) performIndex = currentAudioIndex + 1;
        else performIndex = currentAudioIndex - 1;

        if (performIndex == -1 || performIndex >= audioList.size()) {
            Logger.e(TAG, "----invalid position-------");
            return;
        }
        // The index is updated before the request. updateNavFlags later sets it again from the
        // returned list.
        audioId = audioList.get(performIndex).getId();
        currentAudioIndex = performIndex;
        clearComments();
        requestAudioDetail(audioId);
    }

    /**
     * Empties the list in place, so an adapter holding the same list reference shows nothing until
     * the next refresh.
     */
    private void clearComments() {
        if (commentList != null) commentList.clear();
    }

    /**
     * 计算audio所在list的pos
     */
    private int indexOfAudio(int audioId, List<AudioBean> audioBeanList) {
        // Linear scan where the first matching id wins. It returns -1 when the id is absent or the
        // list is empty.
        int realPos = -1;
        int i = 0, k = audioBeanList.size();
        for (; i < k; ++i) {
            if (audioId == audioBeanList.get(i).getId()) {
                realPos = i;
                break;
            }
        }
        return realPos;
    }


    // ============================================================
    // Audio / Video detail data
    // ============================================================

    private void requestAudioDetail(int audioId) {
        Logger.d(TAG, "---request mParentId:" + parentId + " audioId:" + audioId);

        Map<String, String> params = new HashMap<>();
        String url;
        // Chat mode needs only the article id. Course mode also sends the current parentId, which
        // on a first load is the courseId extra.
        if (isChatMode) {
            url = ApiUrls.interviewArticleDetailUrl;
            params.put("id", String.valueOf(audioId));
        } else {
            url = ApiUrls.courseLessonDetailUrl;
            params.put("courseId", String.valueOf(parentId));
            params.put("courseLessonId", String.valueOf(audioId));
        }

        ApiClient.postJson(url, params, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only reports the error. No view or field changes.
                showError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();
                logResponse(response, responseText);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Parsing and applying happen on the UI thread because
                            // applyAudioDetail builds views and adapters.
                            parseAudioDetail(responseText);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * The model class is chosen by mode. Both types are read as BaseModel so applyAudioDetail can
     * check ok and msg before casting back.
     */
    private void parseAudioDetail(String responseText) {
        Gson gson = new Gson();
        BaseModel baseModel = null;
        if (isChatMode) {
            baseModel = gson.fromJson(responseText, ChatAudioModel.class);
        } else {
            baseModel = gson.fromJson(responseText, CourseAudioModel.class);
        }
        if (baseModel != null) {
            applyAudioDetail(baseModel);
        }
    }

    /**
     * Resets the comment list to a single item flagged hasNoContent. An existing list is cleared
     * and reused rather than replaced.
     */
    private void addNoContentComment() {
        MyCommentBean noComment = new MyCommentBean();
        noComment.setHasNoContent(true);
        if (commentList == null) commentList = new ArrayList<>();
        else clearComments();
        commentList.add(noComment);
    }

    private void applyAudioDetail(BaseModel baseModel) {
        // A non-zero ok shows the server message and stops before any state changes.
        if (baseModel.getOk() != 0) {
            ToastUtil.show(this, baseModel.getMsg());
            return;
        }

        // This id and the parent id set just below are what initData reads back when the page is
        // reopened from the float menu.
        GTApplication.getInstance().setSourceId(audioId);

        if (isChatMode) {
            ChatAudioModel chatAudioModel = (ChatAudioModel) baseModel;
            if (chatAudioModel == null) return;
            ChatAudioModel.ObjBean objBean = chatAudioModel.getObj();
            if (objBean == null) {
                ToastUtil.show(this, baseModel.getMsg());
                return;
            }
            //data 获取
            ChatAudioModel.ObjBean.InterviewArticleResBean interviewArticleRes = objBean.getInterviewArticleRes();
            List<AudioBean> audioBeanList = objBean.getRelInterviewArticle();
            if (interviewArticleRes == null) {
                ToastUtil.showResource(this, R.string.data_format_error);
                return;
            }

            //业务取值
            interviewArticle = interviewArticleRes;
            //从新映射 mParentId
            parentId = interviewArticleRes.getInterviewId();
            GTApplication.getInstance().setAudioId(parentId);

            //同步下载状态
            audioList = audioBeanList;
            // Without related articles the navigation flags are cleared, and
            // updateDownloadRecords, which would compute them and currentAudioIndex, is skipped.
            if (audioBeanList != null) {
                updateDownloadRecords(audioBeanList);
            } else {
                audioList = new ArrayList<>();
                hasNext = false;
                hasLast = false;
            }

            //添加一个无评论的默认项
            addNoContentComment();

            // The placeholder list must exist at this point, because setupChatHeader builds the
            // adapter on commentList.
            setupChatHeader(interviewArticleRes);
        } else {
            CourseAudioModel courseAudioModel = (CourseAudioModel) baseModel;
            if (courseAudioModel == null) return;

            CourseAudioModel.ObjBean objBean = courseAudioModel.getObj();
            if (objBean == null) {
                ToastUtil.show(this, baseModel.getMsg());
                return;
            }

            //data 获取
            courseObj = objBean;
            isPaid = objBean.isPay();
            // Prices arrive as whole numbers and are divided by 100, so a welfare price of 990
            // shows as 9.9.
            welfarePrice = (float) (objBean.getWelfarePrice()) / 100f;
            price = (float) objBean.getPrice() / 100f;
            parentId = objBean.getCourseId();
            GTApplication.getInstance().setAudioId(parentId);

            //是否需要购买
            if (!isPaid) {
                // Only an unpaid item shows the bar. A paid item leaves the bar's visibility as it
                // was.
                setBuyBarVisible(true);
                refreshBuyPrices();
            }

            List<AudioBean> relCourseLessonList = objBean.getRelCourseLessonList();
            // A missing lesson list stops here after courseObj, isPaid and the prices are set, but
            // before the header and comments are built.
            if (relCourseLessonList == null) {
                ToastUtil.showResource(this, R.string.data_format_error);
                return;
            }

            //同步下载状态
            audioList = relCourseLessonList;
            // Must run after parentId is taken from the response, because the stored records are
            // looked up by parentId.
            updateDownloadRecords(relCourseLessonList);

            //添加一个无评论的默认项
            addNoContentComment();

            setupCourseHeader(objBean);
        }
        // Comment page 1 is requested only after a successful detail parse. It replaces the
        // placeholder when it returns any items.
        loadFirstPage();
    }

    private void setupCourseHeader(CourseAudioModel.ObjBean courseObj) {
        commentAdapter = new ChatShowCommentAdapter(this, commentList);

        //header
        String type = courseObj.getType();
        // Any type other than AUDIO, including null, gets the video header and starts video
        // playback.
        if ("AUDIO".equals(type))
            setupAudioHeader(false, courseObj, null);
        else
            setupVideoHeader(false, courseObj, null);

        // The header set on commentAdapter is shown through this wrapper, which becomes the
        // RecyclerView's adapter and replaces the previous item's.
        com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter wadapter = new com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter(commentAdapter);

        mRecyclerView.setAdapter(wadapter);
    }

    private void setupAudioHeader(boolean chatMode, CourseAudioModel.ObjBean
            courseObj, ChatAudioModel.ObjBean.InterviewArticleResBean interviewArticle) {

        // The bind calls take hasLast and hasNext, which applyAudioDetail has already computed
        // through updateDownloadRecords or cleared for an empty chat list.
        audioHeaderView = new AudioHeaderView(AudioActivity.this, chatMode);
        audioHeaderView.setOnViewClickListener(new HeaderClickListener());
        if (chatMode) {
            audioHeaderView.bindChatAudio(hasLast, hasNext,
                    parentId, isFromFloatMenu,
                    interviewArticle);
        } else {
            audioHeaderView.bindCourseAudio(hasLast, hasNext,
                    parentId, isFromFloatMenu, courseObj);
        }
        commentAdapter.setHeaderView(audioHeaderView);
    }

    private void setupVideoHeader(boolean chatMode, CourseAudioModel.ObjBean
            courseObj, ChatAudioModel.ObjBean.InterviewArticleResBean interviewArticle) {
        // Pauses this page's player and asks the application object to release its player and
        // clear its current url, before a new video player is created here.
        pausePlayer();

        GTApplication.getInstance().releasePlayer();

        GTApplication.getInstance().setCurrentUrl((String) null);

        videoHeaderView = new VideoHeaderView(this, chatMode);
        videoHeaderView.setOnViewClickListener(new VideoHeaderView.OnViewClickListener() {
            @Override
            public void onCourseListClick() {
                showLessonList(false);
            }
        });
        if (chatMode) {
            // Chat mode reads the url and cover from the interview article, course mode from
            // courseObj.
            videoHeaderView.bindData(true, parentId, null, interviewArticle);
            videoUrl = interviewArticle.getVideoUrl();
            videoCoverUrl = interviewArticle.getVideoCoverImg();
        } else {
            videoHeaderView.bindData(false, parentId, courseObj, null);
            videoUrl = courseObj.getVideoUrl();
            videoCoverUrl = courseObj.getVideoCoverImg();
        }
        commentAdapter.setHeaderView(videoHeaderView);
        setTopVideoVisible(true);

        // Replaces any previous player, prepares videoUrl and starts playback right away. The
        // controls then show for six seconds while the cover image loads.
        initPlayer();
        showControls();
        loadVideoCover();

        // Hiding and showing the SurfaceView again runs its holder callbacks, so surfaceCreated
        // can hand the surface to the player just created.
        mSurfaceView.setVisibility(View.GONE);
        mSurfaceView.setVisibility(View.VISIBLE);
    }

    private void setupChatHeader(ChatAudioModel.ObjBean.InterviewArticleResBean
                                         interviewArticle) {

        commentAdapter = new ChatShowCommentAdapter(this, commentList);

        //header
        String type = interviewArticle.getType();
        // As in course mode, a null or non-AUDIO type falls through to the video header.
        if ("AUDIO".equals(type))
            setupAudioHeader(true, null, interviewArticle);
        else
            setupVideoHeader(true, null, interviewArticle);

        com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter wadapter = new com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter(commentAdapter);
        mRecyclerView.setAdapter(wadapter);
    }

    // ============================================================
    // Adapter / download persistence
    // ============================================================

    private void refreshCommentAdapter() {
        // If no header setup has created an adapter yet, a bare adapter without the header wrapper
        // is installed. Otherwise only its data is replaced.
        if (commentAdapter == null) {
            commentAdapter = new ChatShowCommentAdapter(this, commentList);
            mRecyclerView.setAdapter(commentAdapter);
        } else {
            commentAdapter.setComments(commentList);
        }
    }

    /**
     * Recomputes the navigation flags, then makes sure each server item has a local download
     * record under parentId and the current mode.
     */
    private void updateDownloadRecords(List<AudioBean> audioBeanList) {
        updateNavFlags(audioBeanList);
        List<AudioEntity> entityList = AudioEntityHelper.queryByParent(audioEntityDao, parentId,
                isChatMode);

        if (AppUtils.isListEmpty(entityList)) {
            // When nothing is stored for this parent yet, every item is saved together with the
            // titles and cover passed in through the intent.
            AudioEntityHelper.saveAll(audioEntityDao, audioBeanList, parentId,
                    coverUrlOfCourse, parentTitle, subTitle, catName, isChatMode);
        } else {
            // Records are only added when the server list is longer than the stored one. For
            // example, 6 lessons against 4 stored rows saves the 2 whose ids are missing; equal or
            // shorter lists leave the table unchanged.
            if (audioBeanList.size() > entityList.size()) {
                for (AudioBean audioBean : audioBeanList) {
                    int curId = audioBean.getId();
                    boolean isExist = false;
                    for (AudioEntity entity : entityList) {
                        if (curId == entity.getAudioId()) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        AudioEntityHelper.save(audioEntityDao, parentId, coverUrlOfCourse,
                                parentTitle, subTitle, catName, audioBean, isChatMode);
                    }
                }
            }
        }
    }

    /**
     * Copies the stored download state onto audioList so the lesson popup can show finished
     * downloads. It returns early when either list is empty.
     */
    private void syncDownloadedState() {
        List<AudioEntity> entityList = AudioEntityHelper.queryByParent(audioEntityDao, parentId,
                isChatMode);
        if (AppUtils.isListEmpty(entityList)) {
            Logger.e(TAG, "-------查询数据错误--------");
            return;
        }

        if (AppUtils.isListEmpty(audioList)) {
            Logger.e(TAG, "-------网络数据错误--------");
            return;
        }

        for (AudioEntity entity : entityList) {
            // Only fully downloaded records are copied. Partial progress is not transferred.
            if (entity.getDownloadState() == AudioEntity.STATE_DOWNLOADED) {
                markDownloaded(entity.getAudioId());
            }
        }
    }

    /**
     * Every bean with the matching id is set to 100 percent, not just the first.
     */
    private void markDownloaded(int audioId) {
        for (AudioBean atd : audioList) {
            if (atd.getId() == audioId) {
                Logger.d(TAG, "------mark download-------id:" + audioId);
                atd.setDownloadPercent(100);
            }
        }
    }

    private void updateNavFlags(List<AudioBean> audioBeanList) {
        int listSize = audioBeanList.size();
        // The index is taken from the list passed in, which applyAudioDetail has just assigned to
        // audioList.
        currentAudioIndex = indexOfAudio(audioId, audioBeanList);
        // With 5 items and audioId at index 4, hasNext is false and hasLast true; at index 0 it is
        // the reverse. An id missing from a longer list gives -1 and falls through to both true.
        // An empty list gives -1, which equals size - 1, so hasLast is true.
        if (listSize == 1) {
            hasNext = false;
            hasLast = false;
        } else if (currentAudioIndex == listSize - 1) {
            hasNext = false;
            hasLast = true;
        } else if (currentAudioIndex == 0) {
            hasNext = true;
            hasLast = false;
        } else {
            hasNext = true;
            hasLast = true;
        }
        Logger.d(TAG, "hasLast:" + hasLast + " hasNext:" + hasNext
                + " mCurResPosition:" + currentAudioIndex + " totalSize:"
                + listSize + " mParentId:" + parentId
                + " mAudioId: " + audioId + " mAudioBeanList:" + audioList);
    }

    // ============================================================
    // Bottom bar UI (buy + comment input)
    // ============================================================

    @OnClick({R.id.tv_buy, R.id.tv_privilege_buy, R.id.btn_comment, R.id.tv_submit, R.id
            .iv_full_screen, R.id.surfaceView, R.id.iv_play_state})
    public void onClick(View v) {
        // Dispatches the bottom bar, comment, full-screen and player clicks bound by ButterKnife.
        switch (v.getId()) {
            case R.id.tv_buy:
                onBuyClick();
                break;
            case R.id.tv_privilege_buy:
                onPrivilegeBuyClick();
                break;
            case R.id.btn_comment:
                // Chat mode edits inline and marks edit mode so scrolling stops toggling the
                // comment button. Course mode opens a web comment page instead.
                if (isChatMode) {
                    isEditMode = true; //标记编辑状态
                    showCommentBar();
                } else {
                    onCommentEntryClick();
                }
                break;
            case R.id.tv_submit:
                // Submission exists only for interview articles. In course mode the submit button
                // does nothing.
                if (isChatMode)
                    submitComment();
                break;
            case R.id.iv_full_screen:
                // Entering full screen hides the comment button first. The orientation request
                // then triggers onConfigurationChanged, which resizes the video area.
                isFullScreen = !isFullScreen;
                if (isFullScreen)
                    setCommentButtonVisible(false);
                toggleOrientation();
                break;
            case R.id.surfaceView:
                showControls();
                break;
            case R.id.iv_play_state:
                // Here isPlaying true means playback completed, so the button prepares the same
                // url again and restarts it. Otherwise it toggles pause and play on the live
                // player.
                if (isPlaying) {
                    startPlaybackFromUi();   //播放完毕,仍然点击 <播放> 才触发
                } else {
                    togglePlayPause();
                }
                break;
        }
    }
    // ============================================================
    // Video player
    // ============================================================

    private void showControls() {
        // Each call cancels the previous hide task and starts a fresh 6000 ms countdown, so
        // repeated taps on the video keep the control bar visible.
        setAudioBarVisible(true);
        if (mTask != null) mTask.cancel();
        mTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so hiding the bar is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setAudioBarVisible(false);
                    }
                });
            }
        };
        //六秒后自动隐藏
        mTimer.schedule(mTask, 6000);
    }

    private void setAudioBarVisible(boolean visible) {
        rlAudio.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setTopVideoVisible(boolean visible) {
        rlTopVideo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setCoverVisible(boolean visible) {
        ivSurfaceCover.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void loadVideoCover() {
        Logger.d(TAG, "---mVideoCoverUrl:" + videoCoverUrl);
        // The cover stays visible over the surface until startPlayer hides it.
        GlideApp.with(this).load(videoCoverUrl).into(ivSurfaceCover);
    }


    private void toggleOrientation() {
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void startPlaybackFromUi() {
        //播放完成后手动触发开始播放
        isPlaying = false;
        setPlayIcon(false);
        prepareAndPlay();
        startPlayer();
    }

    private void togglePlayPause() {
        // Decides from the player's own playing state, not the isPlaying field. mPlayer is used
        // without a null check, so this path relies on initPlayer having run.
        if (mPlayer.isPlaying()) {
            pausePlayer();
            setPlayIcon(true);
        } else {
            startPlayer();
            setPlayIcon(false);
        }
    }

    /**
     * true shows the start icon (paused or ended), false shows the stop icon (playing).
     */
    private void setPlayIcon(boolean showPlayIcon) {
        if (showPlayIcon) {
            ibPlayState.setImageResource(R.drawable.ic_video_start);
        } else {
            ibPlayState.setImageResource(R.drawable.ic_video_stop);
        }
    }

    private void prepareAndPlay() {
        Logger.d(TAG, "----start----->" + videoUrl);
        // Without a player this does nothing. prepareToPlay is called again on every restart after
        // completion.
        if (mPlayer != null) mPlayer.prepareToPlay(videoUrl);
    }


    private void stopPlayer() {
        if (mPlayer != null) mPlayer.stop();
    }

    private void startPlayer() {
        if (mPlayer != null) {
            mPlayer.play();
        }
        // The cover is hidden even when no player exists.
        setCoverVisible(false);
    }

    private void pausePlayer() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    /**
     * Stops, destroys and clears the player so later calls, including repeated ones, do nothing.
     */
    public void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
            mPlayer = null;
        }
    }

    private void initPlayer() {
        //禁止手机锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The earlier player is stopped and destroyed first, so switching between video items does
        // not leave two players bound to mSurfaceView.
        releasePlayer();
        mPlayer = new AliVcMediaPlayer(AudioActivity.this, mSurfaceView);

        bindPlayerListeners();

        // Play is requested immediately here, and again by onPlayerPrepared once preparation
        // finishes.
        prepareAndPlay();
        startPlayer();
    }

    /**
     * Each listener class below only forwards to an activity method, so player events are handled
     * in one place.
     */
    private void bindPlayerListeners() {
        mPlayer.setPreparedListener(new PreparedListener());
        mPlayer.setFrameInfoListener(new FrameInfoListener());
        mPlayer.setErrorListener(new ErrorListener());
        mPlayer.setCompletedListener(new CompletedListener());
        mPlayer.setSeekCompleteListener(new SeekCompleteListener());
    }


    // ============================================================
    // PLAYER CALLBACKS
    // ============================================================
    //seek完成回调
    private class SeekCompleteListener implements MediaPlayer.MediaPlayerSeekCompleteListener {
        @Override
        public void onSeekCompleted() {
            onSeekFinished();
        }
    }

    //播放完毕
    private class CompletedListener implements MediaPlayer.MediaPlayerCompletedListener {
        @Override
        public void onCompleted() {
            onPlayCompleted();
        }
    }

    //错误回调
    private class ErrorListener implements MediaPlayer.MediaPlayerErrorListener {
        @Override
        public void onError(int i, String s) {
            onPlayerError(i, s);
        }
    }

    //播放信息监听
    private class FrameInfoListener implements MediaPlayer.MediaPlayerFrameInfoListener {
        @Override
        public void onFrameInfoListener() {
            onFrameInfo();
        }
    }

    //准备成功监听
    private class PreparedListener implements MediaPlayer.MediaPlayerPreparedListener {
        @Override
        public void onPrepared() {
            onPlayerPrepared();
        }
    }

    /**
     * Connects the SurfaceView's lifecycle to whatever player currently exists. Surface
     * destruction only logs.
     */
    private class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Keeps the screen on while the surface exists, in addition to the window flag set in
            // initPlayer.
            holder.setKeepScreenOn(true);
            if (mPlayer != null) {
                // If the surface appears before a player exists nothing is attached here.
                // initPlayer builds the player with mSurfaceView directly.
                mPlayer.setVideoSurface(holder.getSurface());
            }
            Logger.d(TAG, "--surfaceCreated---");
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Logger.d(TAG, "---surfaceChanged---");
            if (mPlayer != null) {
                mPlayer.setSurfaceChanged();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Logger.d(TAG, "---surfaceDestroyed---");
        }
    }

    // ============================================================
    // PLAYER callbacks
    // ============================================================
    private void onSeekFinished() {
        // Lets updateProgress write to the seek bar again after a drag.
        isSeeking = false;
    }

    private void onPlayerPrepared() {
        Logger.d(TAG, "-------onPrepared()------------");
        // Starts playback as soon as the source is ready, which also hides the cover.
        startPlayer();
    }

    private void onPlayerError(int i, String msg) {
        // An error only pauses and logs. The cover and controls stay as they were.
        pausePlayer();
        Logger.e(TAG, "i:" + i + " msg:" + msg);
    }

    private void onPlayCompleted() {
        // Marks the end of playback, which changes the play button into a restart button and makes
        // ticks show position 0.
        isPlaying = true;

        // The loop is removed here, but resetPlaybackUi schedules it again, so ticks continue with
        // isPlaying true.
        cancelProgressUpdate();
        stopPlayer();
        // A finished video leaves full screen, and the orientation request returns the layout to
        // portrait.
        if (this.isFullScreen) {
            isFullScreen = false;
            toggleOrientation();
        }

        resetPlaybackUi();
        setCoverVisible(true);
    }

    private void resetPlaybackUi() {
        this.isSeeking = false;
        setPlayIcon(true);
        // Shows position 0 with the full duration and restarts the one-second tick.
        updateProgress(true);
    }

    private void onFrameInfo() {
        this.isSeeking = false; //通知seek完成
        // The first frame info clears any seek hold and starts the progress loop with real
        // positions.
        updateProgress(false);
    }

    //------------------------------updateProgress-----------------
    private void updateProgress(boolean isReset) {
        // isReset only zeroes the displayed position; the duration still comes from the player.
        // For example, position 65000 of 300000 with isReset false sets the bar max to 300000 and
        // progress to 65000.
        if (mPlayer != null) {
            int currentPosition = mPlayer.getCurrentPosition();
            int duration = mPlayer.getDuration();
            if (!isSeeking) {
                if (isReset) currentPosition = 0;
                tvCurPercent.setText(TimeFormatter.formatDuration(currentPosition));
                tvTotalPercent.setText(TimeFormatter.formatDuration(duration));
                sbProcess.setMax(duration);
                sbProcess.setProgress(currentPosition);
            }
        }
        // Scheduling happens even without a player, so the tick keeps running until cancelled.
        scheduleProgressUpdate();
    }

    private void scheduleProgressUpdate() {
        // Removing first keeps at most one pending tick, however many calls arrive.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    private void cancelProgressUpdate() {
        mHandler.removeMessages(0);
    }

    // ============================================================
    // Configuration / screen
    // ============================================================

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is read from the current resources rather than from newConfig.
        int or = getResources().getConfiguration().orientation;
        if (or == Configuration.ORIENTATION_PORTRAIT) {
            setTitleBarVisible(true);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mSurfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            ViewGroup.LayoutParams params = rlTopVideo.getLayoutParams();
            int screenWidth = getScreenWidth(this);
            // The video area keeps a 16:9 ratio in portrait. A 1080 px wide screen gives 1080 * 9
            // / 16 = 607.5, truncated to 607.
            params.height = (int) (screenWidth * 9f / 16f);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (or == Configuration.ORIENTATION_LANDSCAPE) {
            setTitleBarVisible(false);
            setCommentButtonVisible(false);
            // Landscape hides the title bar and comment button and uses the full screen for video.
            // Portrait reverses the window flags.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                    .LayoutParams.FLAG_FULLSCREEN);
            mSurfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            ViewGroup.LayoutParams params = rlTopVideo.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        }
    }

    /**
     * Reads the default display's width in pixels into fresh DisplayMetrics.
     */
    public static int getScreenWidth(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    // ============================================================
    // Buy
    // ============================================================

    /**
     * 购买
     */
    private void onBuyClick() {

        // Buying needs a bound phone number. Without one the user is sent to BindPhoneActivity
        // instead of the pay dialog.
        String mobile = UserSession.getUserMobile();
        Logger.d(TAG, "-------phone:" + mobile);

        if (TextUtils.isEmpty(mobile)) {
            Navigator.startActivity(this, BindPhoneActivity.class);
        } else {
            PayDialog dialog = new PayDialog(this, 0, price);
            dialog.show();
        }
    }

    private void onPrivilegeBuyClick() {
        String mobile = UserSession.getUserMobile();
        Logger.d(TAG, "-------phone:" + mobile);

        if (TextUtils.isEmpty(mobile)) {
            Navigator.startActivity(this, BindPhoneActivity.class);
        } else {
            // The privilege dialog gets both prices, while the plain pay dialog gets only the
            // regular price.
            PrivilegeDialog dialog = new PrivilegeDialog(this, welfarePrice, price);
            dialog.show();
        }
    }

    // ============================================================
    // Bottom comment bar (course)
    // ============================================================

    private void onCommentEntryClick() {
        // Users who are not logged in get showLoginPrompt instead of the comment page. The same
        // check guards submitComment.
        if (!UserSession.isLoggedIn()) {
            showLoginPrompt();
        } else {
            //登录的情况下才调用
            String courseUrl = ApiUrls.courseItemCommentUrl(parentId, audioId);
            Bundle bundle = new Bundle();
            bundle.putString("webPageUrl", courseUrl);
            Navigator.startActivity(this, WebViewActivity.class, bundle);
        }
    }

    // ============================================================
    // Interview comment submit
    // ============================================================

    private void submitComment() {
        if (!UserSession.isLoggedIn()) {
            showLoginPrompt();
        } else {
            // Blank text and text shorter than 5 characters are rejected with toasts, so "good" (4
            // characters) is refused while "great" (5) is sent.
            String content = etContent.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showResource(this, R.string.please_input_content);
            } else if (content.length() < 5) {
                ToastUtil.showResource(this, R.string.content_is_short);
            } else {
                //提交
                isEditMode = false;
                Map<String, String> kv = new HashMap<String, String>();
                kv.put("text", content);
                kv.put("interviewArticleId", String.valueOf(audioId));
                // The article id and its interview id are both sent, with parentId holding the
                // interview id set from the detail response.
                kv.put("interviewId", String.valueOf(parentId));

                // A network failure is ignored, leaving the typed text and the open comment bar as
                // they are.
                ApiClient.postJson(ApiUrls.interviewArticleCommentUrl, kv, null, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String responseText = response.body().string();
                        logResponse(response, responseText);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Parse or UI errors are printed and reported through
                                    // showError.
                                    parseSubmitResult(responseText);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showError(e);
                                }
                            }
                        });
                    }
                });

            }
        }
    }

    private void parseSubmitResult(String responseText) {
        // ok == 0 means success and carries the new comment back. Any other value shows a generic
        // submit error.
        MyCommentModel myCommentModel = new Gson().fromJson(responseText, MyCommentModel.class);

        if (myCommentModel != null) {
            if (myCommentModel.getOk() == 0) {
                onCommentSubmitted(myCommentModel.getObj());
            } else {
                ToastUtil.showResource(this, R.string.submit_error);
            }
        }
    }

    /**
     * On success the input is emptied, the comment bar is hidden and the returned comment is added
     * to the list.
     */
    private void onCommentSubmitted(MyCommentBean myComment) {
        //1.清空输入框
        etContent.setText("");

        //2.隐藏评论栏
        setCommentBarVisible(false);

        //3.列表插入一项
        addCommentToTop(myComment);
    }

    private void addCommentToTop(MyCommentBean myComment) {
        if (myComment != null) {
            // The new comment goes to index 0 of the shared list, and a null result adds nothing.
            commentList.add(0, myComment);
            refreshCommentAdapter();
        }
    }

    // ============================================================
    // Comment bar visibility
    // ============================================================

    private void showCommentBar() {
        // The comment button hides while the inline input bar is open. Edit mode keeps the scroll
        // listener from showing it again.
        setCommentBarVisible(true);
        setCommentButtonVisible(false);
    }

    @Override
    protected void onResume() {
        // Header progress polling resumes, and a comment reload runs if the page was paused, for
        // example after commenting on the web page.
        super.onResume();
        if (this.audioHeaderView != null) {
            this.audioHeaderView.resumeProgressPolling();
        }
        if (needReload) {
            needReload = false;
            loadFirstPage();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause schedules a comment reload for the next resume and stops header polling and
        // video playback.
        needReload = true;
        Logger.d(TAG, "----onPause-------mHeaderView:" + audioHeaderView);
        if (audioHeaderView != null) {
            audioHeaderView.pauseProgressPolling();
        }

        pausePlayer();
    }

    private void setCommentBarVisible(boolean visible) {
        if (visible) {
            rlBottomComment.setVisibility(View.VISIBLE);
        } else {
            rlBottomComment.setVisibility(View.GONE);
        }
    }

    /**
     * Only switches between VISIBLE and GONE; a button in any other state is left alone.
     */
    private void setCommentButtonVisible(boolean visible) {
        if (visible) {
            if (btnComment.getVisibility() == View.GONE)
                btnComment.setVisibility(View.VISIBLE);
        } else {
            if (btnComment.getVisibility() == View.VISIBLE) {
                btnComment.setVisibility(View.GONE);
            }
        }
    }

    // ============================================================
    // Header view click listener (audio case)
    // ============================================================

    private class HeaderClickListener implements AudioHeaderView
            .OnViewClickListener {


        /**
         * Audio header clicks go to onHeaderAction, which dispatches by view id.
         */
        @Override
        public void onAction(int action) {
            onHeaderAction(action);
        }

    }

    // ============================================================
    // Recycler scroll listener (pagination + edit bar toggle)
    // ============================================================

    private com.cundong.recyclerview.EndlessRecyclerOnScrollListener scrollListener = new com.cundong.recyclerview.EndlessRecyclerOnScrollListener() {
        // Runs when the list reaches its end and decides from the footer and isLoading whether to
        // fetch another comment page.
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // While a page request is in flight the footer reads Loading, so repeated end-of-list
            // events do not send duplicate requests.
            if (LoadingFooterHelper.getFooterState(mRecyclerView) == LoadingFooter.LoadingState
                    .Loading) {
                return;
            }

            // isLoading was set by applyComments from the last page size. false switches the
            // footer to its end state.
            if (isLoading) {
                LoadingFooterHelper.showFooter(AudioActivity.this, mRecyclerView, 10,
                        LoadingFooter.LoadingState.Loading, null);
                loadNextPage();
            } else {
                LoadingFooterHelper.showFooter(AudioActivity.this, mRecyclerView, 10,
                        LoadingFooter.LoadingState.TheEnd, null);
            }
        }

        @Override
        public void onScrolledDistance(int distance) {
            super.onScrolledDistance(distance);
            Logger.d(TAG, "-------distance:" + distance + " mHeaderHeight:" + headerHeight
                    + " isEditMode:" + isEditMode + " needFullScreen:" + isFullScreen);
            // The comment button follows scroll only outside full screen, only for paid items or
            // interviews, and only while no comment is being typed. It shows once the list has
            // scrolled past headerHeight.
            if (!isFullScreen) {
                if (isPaid || isChatMode) {
                    if (!isEditMode) {
                        boolean visible = distance > headerHeight;
                        setCommentButtonVisible(visible);
                    }
                }
            }
        }
    };

}
