/*
 * Holds the video id, status, title and cover URL read from a JSON object by fromJson, and exposes
 * them through read-only getters.
 */
package com.aliyun.vodplayer.playauth;

import com.aliyun.vodplayer.utils.JsonUtil;

import org.json.JSONObject;

public class VideoMeta {

    /**
     * The fields start as empty strings, so a VideoMeta built from a null object returns "" rather
     * than null from each getter.
     */
    private String videoId = "";

    private String status = "";

    private String title = "";

    private String coverUrl = "";

    public static VideoMeta fromJson(JSONObject jsonRoot) {
        VideoMeta metaData = new VideoMeta();
        // With a non-null object, each field is replaced by whatever JsonUtil.getString returns
        // for its key, even when the key is missing.
        if (jsonRoot != null) {
            metaData.status = JsonUtil.getString(jsonRoot, "Status");
            metaData.videoId = JsonUtil.getString(jsonRoot, "VideoId");
            metaData.title = JsonUtil.getString(jsonRoot, "Title");
            metaData.coverUrl = JsonUtil.getString(jsonRoot, "CoverURL");
        }

        return metaData;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
