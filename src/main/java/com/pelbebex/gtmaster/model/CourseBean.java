/*
 * Read-only card data for one course: id, title, cover, category name and talent nickname, the
 * element type of HomeModel's course list.
 */
package com.pelbebex.gtmaster.model;

/**
 * One course card of the home page.
 */
public class CourseBean {

    private int id;
    private String title;
    private String cover;
    private String categoryName;
    private String talentNickname;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getTalentNickname() {
        return talentNickname;
    }
}
