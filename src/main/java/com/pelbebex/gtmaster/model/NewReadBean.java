/*
 * Describes one article: title, summary, cover, read count, the author's id, nickname, avatar and
 * title, and the target reader type with a minimum and maximum age. Only id has a setter;
 * everything else is read as loaded.
 */
package com.pelbebex.gtmaster.model;

/**
 * One article of the article lists, with its author and target ages.
 */
public class NewReadBean {
    private int id;
    private String title;
    private String summary;
    private String cover;
    private int readCount;
    private int talentId;
    private String talentNickname;
    private String talentAvatar;
    private String talentTitle;
    private String targetUserType;
    /**
     * The age bounds are separate ints that read 0 when unset, so a row with neither bound filled
     * reports 0 to 0 rather than no range.
     */
    private int targetUserMinAge;
    private int targetUserMaxAge;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCover() {
        return cover;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getTalentId() {
        return talentId;
    }

    public String getTalentNickname() {
        return talentNickname;
    }

    public String getTalentAvatar() {
        return talentAvatar;
    }

    public String getTalentTitle() {
        return talentTitle;
    }

    public String getTargetUserType() {
        return targetUserType;
    }

    public int getTargetUserMinAge() {
        return targetUserMinAge;
    }

    public int getTargetUserMaxAge() {
        return targetUserMaxAge;
    }
}
