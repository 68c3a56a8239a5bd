package com.pelbebex.gtmaster.model;

/**
 * An app page to open: its page type and id (filled by PageRouter), or a url and title sent by a
 * web page through the JS bridge.
 */
public class PageTypeModel {
    private int pageType;
    private int id;
    private String url;
    private String title;

    public int getPageType() {
        return pageType;
    }

    /**
     * pageType and id can be set in code. url and title have no setters, so they only hold values
     * when the object is filled from a bridge message.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
