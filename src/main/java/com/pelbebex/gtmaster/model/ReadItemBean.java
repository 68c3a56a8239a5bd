/*
 * Describes one article row: id, title, cover, author avatar and nickname, like and read counts,
 * publish flag and the time it was favourited. All fields are read-only, and unset ones read null,
 * 0 or false.
 */
package com.pelbebex.gtmaster.model;

/**
 * One article of the articles-by-tag and favourite lists.
 */
public class ReadItemBean {
    private int id;
    private String title;
    private String cover;
    private String talentAvatar;
    private String talentNickname;
    private int likeCount;
    private int readCount;
    private boolean isPublished;
    /**
     * Kept as the String received; no parsing into a date happens here.
     */
    private String favTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getTalentAvatar() {
        return talentAvatar;
    }

    public String getTalentNickname() {
        return talentNickname;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public boolean isPublished() {
        return isPublished;
    }

    public String getFavTime() {
        return favTime;
    }
}
