/*
 * Describes one home-page entry: id, type, title, description, cover, period, read count and two
 * colours. All fields are read-only; unset Strings read null and the read count reads 0.
 */
package com.pelbebex.gtmaster.model;

/**
 * One research or interview entry shown on the home page.
 */
public class ResearchHomeBean {
    private int id;
    private String type;
    private String title;
    private String desc;
    private String cover;
    private String period;
    private int readCount;
    /**
     * Colours stay Strings as received and have to be parsed before use as colour values.
     */
    private String homeColor;
    private String listenColor;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getCover() {
        return cover;
    }

    public String getPeriod() {
        return period;
    }

    public int getReadCount() {
        return readCount;
    }

    public String getHomeColor() {
        return homeColor;
    }

    public String getListenColor() {
        return listenColor;
    }
}
