/*
 * Requests play info from a regional vod host inside runInBackground. It builds the common
 * parameters, adds a Version entry, merges in the PlayInfoParams map and signs the GET URL with
 * the key pair. It then downloads the body and classifies it. An empty body, a server error body
 * or an exception leads to sendFailResult, and a normal body is parsed by PlayInfoParser and
 * passed to sendSuccessResult. The flow matches MediaInfoRequest except for the host, the Version
 * parameter and the server-error code.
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

public class PlayInfoRequest extends BaseRequest {
    private static final String TAG = PlayInfoRequest.class.getSimpleName();
    /**
     * Used only to localise error descriptions; a collected context makes getDescription receive
     * null.
     */
    private WeakReference<Context> contextRef;
    private String region;
    private String videoId;
    private String securityToken;
    private String accessKeyId;
    private String accessKeySecret;
    private String outputFormat;
    private String definition;
    private String playbackType;



    /**
     * Stores the arguments unchecked; playbackType takes the place of MediaInfoRequest's mediaType
     * and queryOptions.
     */
    public PlayInfoRequest(Context context,
                           String region, String videoId,String securityToken,
                           String akId,String akSecret,
                           String outputFormat,String definition,String playbackType,OnRequestListener l) {
        super(context,l);
        contextRef = new WeakReference<Context>(context);
        this.region = region;
        this.videoId = videoId;
        this.securityToken = securityToken;
        this.accessKeyId = akId;
        this.accessKeySecret = akSecret;
        this.outputFormat = outputFormat;
        this.definition = definition;
        this.playbackType = playbackType;
    }


    @Override
    public void runInBackground() {

        CommonParamsBuilder commonParamsBuilder = new CommonParamsBuilder(accessKeyId,accessKeySecret);

        PlayInfoParams playInfoParam = new PlayInfoParams(videoId,securityToken,outputFormat,definition,playbackType);

        // The region string becomes the second label of the host name.
        String reqUrl = "https://vod." + region + ".aliyuncs.com/";
        RequestSigner mySigner = new RequestSigner(accessKeyId,accessKeySecret);

        Map<String,String> publicParams = commonParamsBuilder.build();
        // Version goes into the map before signing, so it is covered by the signature; build()
        // must return a mutable map for this put to work.
        publicParams.put("Version","2017-03-21");
        String url = mySigner.buildSignedUrl(reqUrl,"GET",publicParams,playInfoParam.toMap());

        // the signed url carries the security token, so only the endpoint is logged
        VcPlayerLog.d(TAG,"GetPlayInfo url = " + reqUrl);
        try {
            String response = HttpClientUtil.doGet(url);
            VcPlayerLog.d(TAG,"GetPlayInfo response : "+ response);
            // Starts empty, so an empty body is reported with ""; once the JSON is parsed it holds
            // the server's RequestId for both the error and the success path.
            String requestId = "";
            if (TextUtils.isEmpty(response)) {
                sendFailResult(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(contextRef.get()),requestId);
                return;
            } else {
                JSONObject jsonObject = new JSONObject(response);
                requestId = JsonUtil.getString(jsonObject,"RequestId");
                // An error body is recognised only by having both StatusCode and ResponseStr; with
                // just one of them it is parsed as a success.
                if(jsonObject.has("StatusCode") && jsonObject.has("ResponseStr")) {
                    String errorMsg = JsonUtil.getString(jsonObject,"ResponseStr");
                    VcPlayerLog.e(TAG,"GetPlayInfo response error: "+ errorMsg);
                    // Messages containing "Expire" or "expire" map to auth-expired; any other
                    // error message maps to the SAAS server-error code instead of
                    // MediaInfoRequest's MTS code.
                    if(errorMsg.contains("Expire") || errorMsg.contains("expire")) {
                        sendFailResult(AliyunErrorCode.ALIVC_ERR_AUTH_EXPIRED.getCode(), AliyunErrorCode.ALIVC_ERR_AUTH_EXPIRED.getDescription(contextRef.get()),requestId);
                    } else {
                        sendFailResult(AliyunErrorCode.ALIVC_ERR_QEQUEST_SAAS_SERVER_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_QEQUEST_SAAS_SERVER_ERROR.getDescription(contextRef.get()),requestId);
                    }
                    return;
                }
                sendSuccessResult(PlayInfoParser.parse(jsonObject),requestId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Covers malformed JSON and any JSONException from PlayInfoParser.parse; the request
            // id read earlier is dropped and "" is sent.
            sendFailResult(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(contextRef.get()),"");
        } catch (Exception e) {
            e.printStackTrace();
            // Any other exception, network or not, is reported as no network.
            sendFailResult(AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode(), AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getDescription(contextRef.get()),"");
        }
    }
}
