/*
 * Builds WeChat Open SDK share requests for an image or a web page and sends them with the given
 * IWXAPI. Each request carries the current time in milliseconds as its transaction string, and the
 * boolean from sendReq is returned. Web page shares go to the timeline or to a chat session
 * depending on isShareCircle; image shares always go to the timeline.
 */
package com.pelbebex.gtmaster.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.pelbebex.gtmaster.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WeChatShare {
    public static boolean shareImage(IWXAPI iwxapi, Bitmap bitmap) {
        // Scales to exactly 340 by 340 pixels, so a non-square image is stretched.
        bitmap = Bitmap.createScaledBitmap(bitmap, 340, 340, true);

        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string identifies the request; two calls in the same millisecond get the
        // same value.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        return iwxapi.sendReq(req);
    }

    public static boolean shareWebpage(IWXAPI iwxapi, String title, String content, String url,
                                       Bitmap thumbBmp, boolean isShareCircle) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // An empty or null title or content falls back to the fixed default text.
        msg.title = (TextUtils.isEmpty(title)) ? "2+秀" : title;
        msg.description = TextUtils.isEmpty(content) ? "2+秀" : content;

        // thumbBmp must not be null here, since shareWebpageWithDefaultThumb is the variant that
        // substitutes the launcher icon. The thumbnail is scaled to 200 by 200 pixels.
        Bitmap scaled = Bitmap.createScaledBitmap(thumbBmp, 200, 200, true);
        msg.setThumbImage(scaled);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        boolean isSendSucceed;
        // true posts to the timeline, false sends to a chat session.
        if (isShareCircle) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            isSendSucceed = iwxapi.sendReq(req);
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
            isSendSucceed = iwxapi.sendReq(req);
        }
        return isSendSucceed;
    }

    public static boolean shareWebpageWithDefaultThumb(IWXAPI iwxapi, Context context, String title,
                                                       String content, String url, Bitmap thumbBmp, boolean isShareCircle) {
        // Builds the same request as shareWebpage, apart from the thumbnail fallback below.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = (TextUtils.isEmpty(title)) ? "2+秀" : title;
        msg.description = TextUtils.isEmpty(content) ? "2+秀" : content;

        // A null thumbnail is replaced by the launcher icon, so the scaling below has a bitmap to
        // work on.
        if(thumbBmp==null){
            thumbBmp= BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher);
        }

        Bitmap scaled = Bitmap.createScaledBitmap(thumbBmp, 200, 200, true);
        msg.setThumbImage(scaled);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        boolean isSendSucceed;
        if (isShareCircle) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            isSendSucceed = iwxapi.sendReq(req);
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
            isSendSucceed = iwxapi.sendReq(req);
        }
        return isSendSucceed;
    }
}
