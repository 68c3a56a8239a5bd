/*
 * Turns a play auth token into credentials and video metadata. fromPlayAuth Base64-decodes the
 * token, parses the text as JSON and passes the root to fromJson. fromJson copies the named string
 * fields and builds a nested VideoMeta. getVideoTitle chains these calls to pull out only the
 * title. The fields are written only by fromJson, and the getters read them back.
 */
package com.aliyun.vodplayer.playauth;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.utils.EncodeUtils;
import com.aliyun.vodplayer.utils.JsonUtil;

import org.json.JSONObject;

public class PlayAuthInfo {
    private String accessKeyId;

    private String accessKeySecret;

    private String authInfo;

    private String region;

    private String securityToken;

    private String playDomain;

    private String customerId;

    private VideoMeta videoMeta;

    /**
     * A null root gives an instance whose fields all stay null, videoMeta included; otherwise each
     * field takes whatever JsonUtil.getString returns for its key.
     */
    public static PlayAuthInfo fromJson(JSONObject jsonRoot) {
        PlayAuthInfo authInfo = new PlayAuthInfo();

        if(jsonRoot != null) {
            authInfo.accessKeyId = JsonUtil.getString(jsonRoot, "AccessKeyId");
            authInfo.accessKeySecret = JsonUtil.getString(jsonRoot, "AccessKeySecret");
            authInfo.authInfo = JsonUtil.getString(jsonRoot, "AuthInfo");
            authInfo.region = JsonUtil.getString(jsonRoot, "Region");
            authInfo.securityToken = JsonUtil.getString(jsonRoot, "SecurityToken");
            authInfo.playDomain = JsonUtil.getString(jsonRoot, "PlayDomain");
            authInfo.customerId = JsonUtil.getString(jsonRoot, "CustomerId");
            authInfo.securityToken = JsonUtil.getString(jsonRoot, "SecurityToken");

            JSONObject jsonVideoMeta = JsonUtil.getJSONObject(jsonRoot, "VideoMeta");
            // VideoMeta.fromJson accepts null, so if no VideoMeta object is found there is still a
            // VideoMeta, with empty-string fields.
            authInfo.videoMeta = VideoMeta.fromJson(jsonVideoMeta);
        }

        return authInfo;
    }

    /**
     * Returns null both for a null playAuth and when the decoded text is not valid JSON, because
     * the parse exception is caught and only logged; callers must check for null.
     */
    public static PlayAuthInfo fromPlayAuth(AliyunPlayAuth playAuth) {
        PlayAuthInfo authInfo = null;

        if (playAuth != null) {
            String playAuthJson = EncodeUtils.getDecodeBase64(playAuth.getPlayAuth());
            // the decoded play auth carries credentials, so its content is not logged
            VcPlayerLog.d("AuthPlayInfo", "playAuthJson decoded");

            try {
                JSONObject jsonRoot = new JSONObject(playAuthJson);
                authInfo = fromJson(jsonRoot);
            } catch (Exception exp) {
                VcPlayerLog.e("AuthPlayInfo", "playAuthJson e = " + exp.getMessage());
            }
        }

        return authInfo;
    }

    /**
     * Yields null when the auth is null or cannot be parsed, or when no VideoMeta is present;
     * otherwise it yields the title as VideoMeta holds it.
     */
    public static String getVideoTitle(AliyunPlayAuth playAuth) {
        String title = null;
        PlayAuthInfo authInfo = PlayAuthInfo.fromPlayAuth(playAuth);
        if(authInfo != null) {
            VideoMeta videoMeta = authInfo.getVideoMeta();
            if(videoMeta != null) {
                title = videoMeta.getTitle();
            }
        }

        return title;
    }


    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public String getRegion() {
        return region;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getPlayDomain() {
        return playDomain;
    }

    public VideoMeta getVideoMeta() {
        return videoMeta;
    }
}
