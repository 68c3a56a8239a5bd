/*
 * Carries the detail of one course: titles, a float score, a cover image URL, lesson and listen
 * counts, category, the talent fields (id, nickname, avatar, short info, title, description,
 * image), comment count, price and welfarePrice, and a subscriber count. It also holds published,
 * subscribed and paid flags, share title, description and image, and a publish period. It has only
 * getters, setters and toString, so it keeps no rules between fields; for example, nothing ties
 * welfarePrice to price or lessonCount to currentLesson. It implements Serializable, and every
 * field is a primitive or a String, so the whole object can be written with standard Java
 * serialization.
 */
package com.pelbebex.gtmaster.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and bytes written before the change then fail to read
 * back with InvalidClassException.
 */
public class CourseDetailBean implements Serializable {

    /**
     * id : int
     * title : string
     * subTitle : string
     * score: float
     * talentDesc; //达人详细介绍
     * talentImage: //达人详情拿的大图
     * banner: string  //课程大图
     * lessonCount: int
     * totalListenCount: int
     * targetUserType: string
     * currentLesson: string
     * categoryId: int
     * categoryName: string
     * talentId: int
     * talentNickname: string
     * talentAvatar: string
     * talentSimpleInfo: string
     * talentTitle: string
     * commentCount: int
     * price: int
     * welfarePrice: int
     * subCount: int
     * isPublished: bool
     * isSub:bool //是否预约
     * shareTitle:string      //分享给好友的标题
     * shareDesc:string       //分享给好友的描述
     * shareImage:string      //分享给好友图片
     */

    private int id;
    private String title;
    private String subTitle;
    /**
     * score is a float, so a value such as 4.5 is kept as given, and nothing here limits its
     * range.
     */
    private float score;
    /**
     * banner has no accessor under its own name; getCover and setCover read and write it.
     */
    private String banner;
    private int lessonCount;
    private String talentDesc;
    private String talentImage;
    private int totalListenCount;
    private String targetUserType;
    private String currentLesson;
    private int categoryId;
    private String categoryName;
    private int talentId;
    private String talentNickname;
    private String talentAvatar;
    private String talentSimpleInfo;
    private String talentTitle;
    private int commentCount;
    /**
     * price and welfarePrice are plain ints with no unit or check here, so any value, including a
     * negative one, is stored as given.
     */
    private int price;
    private int welfarePrice;
    private int subCount;
    private boolean isPublished;
    private boolean isSub;
    private String shareTitle;
    private String shareDesc;
    private String shareImage;
    private String publishPeriod;
    private boolean isPay;

    public String getTalentTitle() {
        return talentTitle;
    }

    public void setTalentTitle(String talentTitle) {
        this.talentTitle = talentTitle;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    /**
     * Returns the banner field, and setCover writes the same field, so a cover and a banner are
     * one value.
     */
    public String getCover() {
        return banner;
    }

    public void setCover(String cover) {
        this.banner = cover;
    }

    public String getTargetUserType() {
        return targetUserType;
    }

    public void setTargetUserType(String targetUserType) {
        this.targetUserType = targetUserType;
    }

    public int getTotalListenCount() {
        return totalListenCount;
    }

    public void setTotalListenCount(int totalListenCount) {
        this.totalListenCount = totalListenCount;
    }

    public String getCurrentLesson() {
        return currentLesson;
    }

    public void setCurrentLesson(String currentLesson) {
        this.currentLesson = currentLesson;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getPublishPeriod() {
        return publishPeriod;
    }

    public void setPublishPeriod(String publishPeriod) {
        this.publishPeriod = publishPeriod;
    }

    public int getTalentId() {
        return talentId;
    }

    public void setTalentId(int talentId) {
        this.talentId = talentId;
    }

    public String getTalentNickname() {
        return talentNickname;
    }

    public void setTalentNickname(String talentNickname) {
        this.talentNickname = talentNickname;
    }

    public String getTalentAvatar() {
        return talentAvatar;
    }

    public void setTalentAvatar(String talentAvatar) {
        this.talentAvatar = talentAvatar;
    }

    public String getTalentSimpleInfo() {
        return talentSimpleInfo;
    }

    public void setTalentSimpleInfo(String talentSimpleInfo) {
        this.talentSimpleInfo = talentSimpleInfo;
    }

    public String getTalentDesc() {
        return talentDesc;
    }

    public void setTalentDesc(String talentDesc) {
        this.talentDesc = talentDesc;
    }

    public String getTalentImage() {
        return talentImage;
    }

    public void setTalentImage(String talentImage) {
        this.talentImage = talentImage;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getWelfarePrice() {
        return welfarePrice;
    }

    public void setWelfarePrice(int welfarePrice) {
        this.welfarePrice = welfarePrice;
    }

    public int getSubCount() {
        return subCount;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    /**
     * The boolean accessors for isPublished, isSub and isPay keep the field's is prefix, giving
     * isIsPublished and setIsPublished rather than the isPay/setPay form used in AudioBean.
     */
    public boolean isIsPublished() {
        return isPublished;
    }

    public void setIsPublished(boolean isPublished) {
        this.isPublished = isPublished;
    }

    public boolean isIsSub() {
        return isSub;
    }

    public void setIsSub(boolean isSub) {
        this.isSub = isSub;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public boolean isIsPay() {
        return isPay;
    }

    public void setIsPay(boolean isPay) {
        this.isPay = isPay;
    }

    /**
     * Prints only id, title, score, lessonCount, price, welfarePrice and isPay and leaves out the
     * talent, share and category fields, e.g. CourseDetailBean{id=7, title='X', score=4.5,
     * lessonCount=10, price=99, welfarePrice=0, isPay=false}.
     */
    @Override
    public String toString() {
        return "CourseDetailBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", score=" + score +
                ", lessonCount=" + lessonCount +
                ", price=" + price +
                ", welfarePrice=" + welfarePrice +
                ", isPay=" + isPay +
                '}';
    }
}
