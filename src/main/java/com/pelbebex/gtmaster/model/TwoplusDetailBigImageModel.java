/*
 * Holds one image string, a content string, praise and comment counts, and three fixed slots of
 * head image, nickname, comment and time for users 1 to 3. Every field is a String with a plain
 * getter and setter, nothing is validated, and the class extends no other type.
 */
package com.pelbebex.gtmaster.model;

public class TwoplusDetailBigImageModel {
    private String bigImage;
    /**
     * The users sit in numbered fields rather than a list, so at most three fit and a fourth would
     * need new fields; the slots are independent, so one can hold a nickname with no head image.
     */
    private String user1HeadImg;
    private String user2HeadImg;
    private String user3HeadImg;
    private String user1Nickname;
    private String user2Nickname;
    private String user3Nickname;
    private String user1Comment;
    private String user2Comment;
    private String user3Comment;
    private String content;
    /**
     * The counts are Strings, so they are stored as given with no numeric check; a value such as
     * "12" must be parsed before any arithmetic, and non-numeric text is accepted unchanged.
     */
    private String praiseNum;
    private String commentNum;
    /**
     * The times are Strings too, so their format is whatever the caller set, and ordering the
     * three slots by time requires parsing them first.
     */
    private String user1Time;
    private String user2Time;
    private String user3Time;

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getUser1HeadImg() {
        return user1HeadImg;
    }

    public void setUser1HeadImg(String user1HeadImg) {
        this.user1HeadImg = user1HeadImg;
    }

    public String getUser2HeadImg() {
        return user2HeadImg;
    }

    public void setUser2HeadImg(String user2HeadImg) {
        this.user2HeadImg = user2HeadImg;
    }

    public String getUser3HeadImg() {
        return user3HeadImg;
    }

    public void setUser3HeadImg(String user3HeadImg) {
        this.user3HeadImg = user3HeadImg;
    }

    public String getUser1Nickname() {
        return user1Nickname;
    }

    public void setUser1Nickname(String user1Nickname) {
        this.user1Nickname = user1Nickname;
    }

    public String getUser2Nickname() {
        return user2Nickname;
    }

    public void setUser2Nickname(String user2Nickname) {
        this.user2Nickname = user2Nickname;
    }

    public String getUser3Nickname() {
        return user3Nickname;
    }

    public void setUser3Nickname(String user3Nickname) {
        this.user3Nickname = user3Nickname;
    }

    public String getUser1Comment() {
        return user1Comment;
    }

    public void setUser1Comment(String user1Comment) {
        this.user1Comment = user1Comment;
    }

    public String getUser2Comment() {
        return user2Comment;
    }

    public void setUser2Comment(String user2Comment) {
        this.user2Comment = user2Comment;
    }

    public String getUser3Comment() {
        return user3Comment;
    }

    public void setUser3Comment(String user3Comment) {
        this.user3Comment = user3Comment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getUser1Time() {
        return user1Time;
    }

    public void setUser1Time(String user1Time) {
        this.user1Time = user1Time;
    }

    public String getUser2Time() {
        return user2Time;
    }

    public void setUser2Time(String user2Time) {
        this.user2Time = user2Time;
    }

    public String getUser3Time() {
        return user3Time;
    }

    public void setUser3Time(String user3Time) {
        this.user3Time = user3Time;
    }
}
