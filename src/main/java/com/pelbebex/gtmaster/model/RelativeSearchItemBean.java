/*
 * Holds one result item whose fields cover several content types at once; any field a type does
 * not use stays null, or 0 for id and score. All members are read-only getters.
 */
package com.pelbebex.gtmaster.model;

/**
 * One search or filter result (course, interview, article, headline, book, video or app).
 */
public class RelativeSearchItemBean {
    private int id;
    private String title;
    private String subTitle;
    private String cover;
    private String categoryName;
    /**
     * talent and talentNickname are separate String fields; each getter returns its own value, so
     * neither falls back to the other.
     */
    private String talent;
    private String talentNickname;
    private String origin;
    private String bookAuthor;
    private float score;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getCover() {
        return cover;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getTalent() {
        return talent;
    }

    public String getTalentNickname() {
        return talentNickname;
    }

    public String getOrigin() {
        return origin;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public float getScore() {
        return score;
    }
}
