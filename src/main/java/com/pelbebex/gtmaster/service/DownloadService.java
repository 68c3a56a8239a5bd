/*
 * Queues audio download requests that arrive in start intents and runs them one at a time as HTTP
 * GETs. onStartCommand reads the extras and enqueues a task, which starts at once unless a
 * download is already in flight; the running task stays at the head of the queue. The response
 * body is streamed into a cache file while a background thread posts progress on an event bus
 * every 350 ms as long as isRunning holds. A completed download sends a final report and updates
 * the stored audio entity. The success path and the failure paths that reach onDownloadFinished
 * drop the head task and start the next one.
 */
package com.pelbebex.gtmaster.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelbebex.gtmaster.api.StorageConfig;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.event.DownloadBean;
import com.pelbebex.gtmaster.bus.RxBus;
import com.pelbebex.gtmaster.greendao.AudioEntityHelper;
import com.pelbebex.gtmaster.greendao.dao.AudioEntityDao;
import com.pelbebex.gtmaster.greendao.entity.AudioEntity;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.FileUtils;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 下载服务，下载完成后更新数据库内容
 */

public class DownloadService extends Service {

    private static final String TAG = DownloadService.class.getName();
    /**
     * Static, so all instances of the service share it; while true, startNextTask leaves new tasks
     * waiting in the queue.
     */
    private static boolean downloading;
    /**
     * Keeps the progress thread looping; it is cleared on success or when startNextTask finds the
     * queue empty.
     */
    private boolean isRunning;
    /**
     * Written by the thread that streams the response and read by the progress thread; it
     * accumulates across reads and is reset in onDownloadSuccess.
     */
    private long bytesRead;
    private long totalLength;
    LinkedList<DownloadBean> taskQueue = new LinkedList<>();
    private DownloadBean currentTask;
    /**
     * timeLen and isChatShow hold the values from the latest start intent; updateDatabase reads
     * them when a task completes.
     */
    private String timeLen;
    private String cacheFileName;
    private boolean isChatShow;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; the service is driven only through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can redeliver a null intent when it restarts the service; nothing is enqueued
        // then.
        if (intent == null){
            return super.onStartCommand(null, flags, startId);
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null){
            // A missing key reads as false.
            isChatShow = bundle.getBoolean("isChatShow");
            DownloadBean download = (DownloadBean) bundle.getSerializable("downloadBean");
            timeLen = bundle.getString("timeLen"); //音频总时长
            if (download != null){
                enqueueTask(download);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * A task counts as new only when it has a URL and no queued task shares both its courseId and
     * its audioId. The head of the queue is the running task, so a duplicate of that task is
     * rejected too.
     */
    private boolean isNewTask(DownloadBean newTask) {
        if (TextUtils.isEmpty(newTask.getUrl())){
            return false;
        }
        for (DownloadBean dl : taskQueue) {
            if (dl.getCourseId() == newTask.getCourseId() && dl.getAudioId() == newTask.getAudioId()) {
                return false;
            }
        }
        return true;
    }

    private synchronized void enqueueTask(DownloadBean newTask) {
        if (!isNewTask(newTask)) {
            Logger.e(TAG, "----参数不合法(地址不存在或者已经在队列)------------");
        } else {
            taskQueue.add(newTask);
            // If a download is in flight, startNextTask returns at once and the new task waits
            // behind it.
            startNextTask();
            ToastUtil.show(getApplicationContext(), "开始下载");
        }
    }

    private void startProgressReporter() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The loop ends only when isRunning turns false or sleep throws, for example
                    // on interrupt.
                    while (isRunning) {
                        reportProgress(false);
                        Thread.sleep(350);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void reportProgress(boolean finished) {
        // Nothing is posted until at least one byte has been read for a current task.
        if (bytesRead == 0 || currentTask == null) {
            return;
        }
        DownloadBean report = new DownloadBean();
        report.setDownloadLength(bytesRead);
        report.setTotalLength(totalLength);
        report.setAudioId(currentTask.getAudioId());
        // Only the final report carries courseId and the finished flag. The periodic reports carry
        // audioId alone.
        if (finished) {
            report.setFinished(true);
            report.setCourseId(currentTask.getCourseId());
        }
        final String tag = "downloadTag";
        RxBus.getInstance().post(tag, report);
    }

    private void startNextTask() {
        // Only one request runs at a time; onDownloadFinished clears this flag and calls back in
        // here.
        if (downloading) {
            Logger.d(TAG, "------下载中，排队等待------>");
            return;
        }
        // An empty queue also stops the progress thread.
        if (taskQueue.size() == 0) {
            isRunning = false;
            return;
        }
        //开始一个任务
        downloading = true;
        isRunning = true;
        startProgressReporter();
        // The task stays at the head until onDownloadFinished removes it, which lets isNewTask
        // reject a duplicate of the running task.
        currentTask = taskQueue.get(0);
        Logger.d(TAG, "isChatShow:" + isChatShow + " startDownload:" + taskQueue.size() + " downloadTask:" + currentTask);
        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Logger.d(TAG, "---response:" + response);
                saveResponse(response);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                onDownloadFinished();
            }
        };
        // The outcome arrives through the callback; a failure goes straight to onDownloadFinished,
        // skipping the database update.
        ApiClient.simpleGet(currentTask.getUrl(), callback);
    }

    private synchronized void removeFinishedTask() {
        if (taskQueue.size() == 0) {
            return;
        }
        taskQueue.remove(0);  //因为总是数组的最后一个添加，也从第一个删除
        Logger.d(TAG, "--removeSuccessTask----listSize:" + taskQueue.size());
    }

    private void saveResponse(Response response) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        FileOutputStream fos = null;
        if (currentTask == null) return;
        int type = currentTask.getType();
        Logger.d(TAG, "--begin save data----type:" + type);
        // The cache name is courseId_audioId.cache. For example, course 12 and audio 3 give
        // "12_3.cache". Type 0 writes to the chat-show directory, and any other type writes to the
        // course directory.
        cacheFileName = currentTask.getCourseId() + "_" + currentTask.getAudioId() + "." + "cache";
        File file = null;
        if(type==0){
            file = new File(StorageConfig.chatShowDir, cacheFileName);
        }else{
            file = new File(StorageConfig.courseDir, cacheFileName);
        }
        // The file is created before the response status is checked.
        FileUtils.createFile(file);
        try {
            // A non-success status closes the body and moves to the next task without touching the
            // database.
            if (!response.isSuccessful()) {
                response.body().close();
                onDownloadFinished();
                return;
            }
            totalLength = response.body().contentLength();
            is = response.body().byteStream();
            fos = new FileOutputStream(file);
            // Copies in 2048-byte chunks; the progress thread reads bytesRead as it grows.
            while (true) {
                int read = is.read(buf);
                if (read == -1) {
                    break;
                }
                bytesRead += read;
                fos.write(buf, 0, read);
            }
            fos.flush();
            // onDownloadSuccess must run before onDownloadFinished, because the latter starts the
            // next task, which replaces currentTask.
            onDownloadSuccess();
            onDownloadFinished();
        } catch (IOException e) {
            onDownloadFinished();
            e.toString();
        } finally {
            // The streams are closed after onDownloadFinished has already issued the next request.
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.toString();
            }
        }
    }

    private void onDownloadSuccess() {
        // The final report must go out before the counters are reset, since reportProgress returns
        // early when bytesRead is 0.
        reportProgress(true);
        updateDatabase();
        isRunning = false;
        currentTask = null;
        cacheFileName = null;
        bytesRead = totalLength = 0;
    }

    private void updateDatabase() {
        AudioEntityDao audioDao = GTApplication.getInstance().getDaoSession().getAudioEntityDao();
        // The record is looked up by courseId, audioId and the isChatShow flag from the latest
        // intent.
        AudioEntity audioEntity = AudioEntityHelper.queryAudio(audioDao, currentTask.getCourseId(), currentTask.getAudioId(), isChatShow);
        if (audioEntity != null) {
            audioEntity.setDownloadState(AudioEntity.STATE_DOWNLOADED); //下载成功
            // fileLength comes from contentLength, so it is -1 when the server sent no length.
            // fileName stores the name only, not the directory.
            audioEntity.setFileLength(totalLength);
            audioEntity.setTimeLength(timeLen);
            audioEntity.setFileName(cacheFileName);
            audioDao.update(audioEntity);
            Logger.d(TAG, "--保存成功----" + timeLen);
        }else{
            Logger.info(TAG, "--不存在该文件----");
        }
    }

    private synchronized void onDownloadFinished() {
        // Order matters: the flag is cleared so startNextTask proceeds, and the head is removed
        // first so the following task runs; a queue of [A, B] becomes [B] and B starts.
        downloading = false;
        removeFinishedTask();
        startNextTask();
    }

}
