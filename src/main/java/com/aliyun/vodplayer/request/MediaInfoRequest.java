/*
 * Requests media play info from a regional mts host inside runInBackground. It builds a GET URL
 * from the common parameters plus the video query parameters, signs it with the key pair, and
 * downloads the response. The response is then sorted into a success or a failure, reported
 * through BaseRequest's sendSuccessResult or sendFailResult. Every path through the method ends in
 * one of these send calls, and the request id is passed along when the body supplied one.
 */
package com.aliyun.vodplayer.request;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.core.source.request.model.PlayInfoParser;
import com.aliyun.vodplayer.sign.CommonParamsBuilder;
import com.aliyun.vodplayer.sign.RequestSigner;
import com.aliyun.vodplayer.utils.BaseRequest;
import com.aliyun.vodplayer.utils.HttpClientUtil;
import com.aliyun.vodplayer.utils.JsonUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaInfoRequest extends BaseRequest {
    private static final String TAG = MediaInfoRequest.class.getSimpleName();
    /**
     * Used only to localise error descriptions; if the context has been collected, getDescription
     * receives null.
     */
    private WeakReference<Context> contextRef;

    private String region;

    private String videoId;

    private String securityToken;
    private String accessKeyId;
    private String accessKeySecret;

    private String outputFormat;
    private String definition;

    private String mediaType;

    private String queryOptions;

    /**
     * Stores every argument unchecked; nulls flow into the parameter builders and the signed URL.
     */
    public MediaInfoRequest(Context context, String region, String videoId,
                            String securityToken, String akId, String akSecret,
                            String outputFormat, String definition, String mediaType, String queryOptions,
                            OnRequestListener l) {
        super(context,l);
        contextRef = new WeakReference<Context>(context);
        this.region = region;
        this.videoId = videoId;
        this.securityToken = securityToken;
        this.accessKeyId = akId;
        this.accessKeySecret = akSecret;
        this.outputFormat = outputFormat;
        this.definition = definition;
        this.mediaType = mediaType;
        this.queryOptions = queryOptions;
    }

    @Override
    public void runInBackground() {
        CommonParamsBuilder commonParamsBuilder = new CommonParamsBuilder(accessKeyId,accessKeySecret);
        MediaInfoParams mediaInfoParams = new MediaInfoParams(videoId,securityToken,outputFormat,definition,mediaType,queryOptions);

        // The region string becomes the second label of the host name, between the service prefix
        // and the domain.
        String reqUrl = "https://mts." + region + ".aliyuncs.com/";
        RequestSigner mySigner = new RequestSigner(accessKeyId,accessKeySecret);
        // The signature covers the common parameters from CommonParamsBuilder and the request
        // parameters from MediaInfoParams.toMap. Unlike PlayInfoRequest, no Version parameter is
        // added here.
        String url = mySigner.buildSignedUrl(reqUrl,"GET",commonParamsBuilder.build(),mediaInfoParams.toMap());

        // the signed url carries the security token, so only the endpoint is logged
        VcPlayerLog.d(TAG,"GetMediaInfo url = " + reqUrl);
        try {
            String reponse = HttpClientUtil.doGet(url);
            VcPlayerLog.d(TAG,"GetMediaInfo response : "+ reponse);
            // A null or empty body counts as a data error, with an empty request id because none
            // could be read.
            if (TextUtils.isEmpty(reponse)) {
                sendFailResult(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(contextRef.get()),"");
                return;
            } else {
                JSONObject jsonObject = new JSONObject(reponse);
                String requestId = JsonUtil.getString(jsonObject,"RequestId");
                // A body counts as an error only when it has both StatusCode and ResponseStr; with
                // just one of them it goes on to PlayInfoParser as a success.
                if(jsonObject.has("StatusCode") && jsonObject.has("ResponseStr")) {
                    String errorMsg = JsonUtil.getString(jsonObject,"ResponseStr");
                    VcPlayerLog.e(TAG,"GetMediaInfo response error: "+ errorMsg);
                    // Any message containing "Expire" or "expire" (such as "Expired") maps to the
                    // auth-expired code; every other error message maps to the MTS server-error
                    // code.
                    if(errorMsg.contains("Expire") || errorMsg.contains("expire")) {
                        sendFailResult(AliyunErrorCode.ALIVC_ERR_AUTH_EXPIRED.getCode(), AliyunErrorCode.ALIVC_ERR_AUTH_EXPIRED.getDescription(contextRef.get()),requestId);
                    } else {
                        sendFailResult(AliyunErrorCode.ALIVC_ERR_QEQUEST_MTS_SERVER_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_QEQUEST_MTS_SERVER_ERROR.getDescription(contextRef.get()),requestId);
                    }
                    return;
                }
                sendSuccessResult(PlayInfoParser.parse(jsonObject),requestId);
            }
        } catch (JSONException e) {
            // Malformed JSON, including a JSONException thrown inside PlayInfoParser.parse, is
            // reported as a data error with an empty request id.
            e.printStackTrace();
            sendFailResult(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(contextRef.get()),"");
        } catch (Exception e) {
            e.printStackTrace();
            // Every other exception, whether from the HTTP call or elsewhere, is reported as no
            // network, whatever its real cause.
            sendFailResult(AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode(), AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getDescription(contextRef.get()),"");
        }
    }
}
