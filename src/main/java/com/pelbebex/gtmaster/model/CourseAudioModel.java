/*
 * Unlike the interview detail, the lesson sits directly in obj rather than inside a wrapper bean,
 * with relCourseLessonList attached as a list of AudioBean. The lesson carries media links
 * (audioUrl, videoUrl, a cover image), share text, the talent, and the buying state through price,
 * welfarePrice and isPay. Every field is read through a getter only.
 */
package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Answer of a course lesson detail: the lesson plus the related lessons; price and
 * welfarePrice are in cents.
 */
public class CourseAudioModel extends BaseModel {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {

        private int id;
        private int courseId;
        private String title;
        private String shareTitle;
        private String shareDesc;
        private String type;
        private String audioUrl;
        private String videoUrl;
        private String videoCoverImg;
        private String releaseTime;
        private int talentId;
        private String talentNickname;
        private String talentAvatar;
        /**
         * Both prices are ints in cents, so 990 reads as 9.90; welfarePrice is a second price kept
         * beside price, and this class does not pick between them.
         */
        private int price;
        private int welfarePrice;
        /**
         * A primitive boolean; it reads false when the answer leaves it out.
         */
        private boolean isPay;
        /**
         * Same AudioBean element type as the interview article lists, so related lessons and
         * related articles share one row shape.
         */
        private List<AudioBean> relCourseLessonList;

        public int getId() {
            return id;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getTitle() {
            return title;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public String getType() {
            return type;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoCoverImg() {
            return videoCoverImg;
        }

        public String getReleaseTime() {
            return releaseTime;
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

        public int getPrice() {
            return price;
        }

        public int getWelfarePrice() {
            return welfarePrice;
        }

        public boolean isPay() {
            return isPay;
        }

        public List<AudioBean> getRelCourseLessonList() {
            return relCourseLessonList;
        }
    }
}
