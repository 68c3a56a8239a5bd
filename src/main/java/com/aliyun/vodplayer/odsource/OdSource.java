/*
 * Adapts the local source taken from the SourceConfig to the BaseSource contract. load() runs an
 * OdRequest for that source and keeps the OdPlayResult it returns. buildMediaInfo and
 * buildSourceResult then turn that stored result into player-facing objects. Because playResult is
 * the only shared state, the build methods return objects filled with defaults until a load has
 * succeeded. Load outcomes go to the inherited sourceListener, and each use checks it for null.
 */
package com.aliyun.vodplayer.odsource;

import android.content.Context;

import com.aliyun.vodplayer.core.SourceConfig;
import com.aliyun.vodplayer.core.SourceResult;
import com.aliyun.vodplayer.core.source.BaseSource;
import com.aliyun.vodplayer.core.source.local.model.OdPlayResult;
import com.aliyun.vodplayer.core.source.local.request.OdRequest;
import com.aliyun.vodplayer.core.source.request.model.PlayInfoItem;
import com.aliyun.vodplayer.core.source.request.model.PlayInfoList;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunMediaInfo;
import com.aliyun.vodplayer.utils.BaseRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OdSource extends BaseSource {
    /**
     * Held weakly so this source does not keep the context reachable; get() can yield null once
     * the context is collected, and that null is passed straight into OdRequest.
     */
    private WeakReference<Context> contextRef;
    private AliyunLocalSource localSource;
    /**
     * Set only by the success callback of load; it stays null before then and after a failed load.
     */
    private OdPlayResult playResult;

    public OdSource(Context context,SourceConfig config) {
        contextRef = new WeakReference<Context>(context);
        localSource = config.getLocalSource();
    }

    @Override
    public boolean isValid() {
        // Returns true without looking at localSource; hasLocalSource answers whether one was
        // configured.
        return true;
    }

    @Override
    public void load() {
        OdRequest request = new OdRequest(contextRef.get(), localSource, new BaseRequest.OnRequestListener() {
            @Override
            public void onSuccess(Object o, String requestId) {
                handleResult((OdPlayResult) o, requestId);
            }

            @Override
            public void onFail(int code, String msg, String requestId) {
                if(sourceListener != null) {
                    sourceListener.onLoadFail(code,msg,requestId);
                }
            }

            public void handleResult(OdPlayResult o, String requestId) {
                // Stored before the listener is told, so a listener that calls buildMediaInfo or
                // buildSourceResult from onLoadSuccess sees the new data.
                playResult = o;
                if (sourceListener != null) {
                    sourceListener.onLoadSuccess(requestId);
                }
            }
        });
        // The outcome comes back through the callbacks above, not as a return value.
        request.get();
    }


    @Override
    public String getType() {
        return "OD";
    }

    @Override
    public AliyunMediaInfo buildMediaInfo() {
        AliyunMediaInfo mediaInfo = new AliyunMediaInfo();
        // Adds a single quality, named by getType() ("OD"), with the value 0.
        mediaInfo.addQuality(getType(),0);

        // The status is set before the null check, so it is present even when no result was
        // loaded.
        mediaInfo.setStatus("已完成");
        if(playResult != null) {
            mediaInfo.setDuration(playResult.duration);
            mediaInfo.setPostUrl(playResult.coverUrl);
            mediaInfo.setTitle(playResult.title);
        }

        return mediaInfo;
    }

    @Override
    public SourceResult buildSourceResult(){
        // If playResult is null, the list below still holds this one item, with no url, format or
        // quality set.
        PlayInfoItem playInfoItem = new PlayInfoItem();
        if(playResult != null) {
            playInfoItem.setFormat(playResult.format);
            playInfoItem.setDuration(playResult.duration);
            playInfoItem.setSize(playResult.size);
            playInfoItem.setUrl(playResult.url);
            playInfoItem.setQuality("OD");
        }

        List<PlayInfoItem> playInfoList = new ArrayList<PlayInfoItem>();
        playInfoList.add(playInfoItem);
        PlayInfoList infoList = new PlayInfoList(playInfoList);

        return new SourceResult(infoList,"");
    }

    @Override
    protected boolean hasLocalSource() {
        return localSource != null;
    }
}
