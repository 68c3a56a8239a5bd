/*
 * Copies the vid, title and cover URL from an AliyunVidSource into a read-only holder built by
 * fromSource, with the type set to "Normal".
 */
package com.aliyun.vodplayer.vidsource;

import com.aliyun.vodplayer.media.AliyunVidSource;

public class VidSourceInfo {

    private String reserved = "";

    private String vid = "";

    private String type = "";

    private String title = "";

    private String coverUrl = "";

    /**
     * Being private, it leaves fromSource as the only way to create an instance.
     */
    private VidSourceInfo() {
    }

    /**
     * Returns null for a null source; otherwise the source's getter values replace the
     * empty-string defaults, even when those values are null.
     */
    public static VidSourceInfo fromSource(AliyunVidSource source) {
        VidSourceInfo info = null;

        if (source != null) {
            info = new VidSourceInfo();
            info.reserved = "";

            info.vid = source.getVid();
            info.title = source.getTitle();
            info.type = "Normal";
            info.coverUrl = source.getCoverUrl();
        }

        return info;
    }

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

}
