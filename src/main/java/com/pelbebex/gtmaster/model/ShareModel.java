package com.pelbebex.gtmaster.model;

/**
 * Share data sent by a web page through the JS bridge; weChat == 1 enables WeChat sharing.
 */
public class ShareModel {
    private String shareTitle;
    private String shareTxt;
    private String shareUrl;
    private String sharePic;
    /**
     * Only the value 1 enables WeChat sharing. Any other value, including the default 0 when the
     * field is absent, does not.
     */
    private int weChat;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareTxt() {
        return shareTxt;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSharePic() {
        return sharePic;
    }

    public int getWeChat() {
        return weChat;
    }
}
