/*
 * obj holds two parts: interviewArticleRes, the article being shown, and relInterviewArticle, a
 * list of AudioBean entries for the related articles. The article bean keeps both audioUrl and
 * videoUrl next to a type string, plus the interview it belongs to and the talent who gave it. All
 * members are read through getters only.
 */
package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Answer of an interview article detail: the article plus the related articles.
 */
public class ChatAudioModel extends BaseModel {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {

        private InterviewArticleResBean interviewArticleRes;
        /**
         * Uses the same AudioBean element type as ChatShowDetailModel's article list and
         * CourseAudioModel's related lessons, so these lists share one row shape.
         */
        private List<AudioBean> relInterviewArticle;

        public InterviewArticleResBean getInterviewArticleRes() {
            return interviewArticleRes;
        }

        public List<AudioBean> getRelInterviewArticle() {
            return relInterviewArticle;
        }

        public static class InterviewArticleResBean {

            private int id;
            /**
             * Id of the interview that owns this article.
             */
            private int interviewId;
            private String title;
            private String shareTitle;
            /**
             * A free string; this class does not restrict its values or tie it to audioUrl or
             * videoUrl.
             */
            private String type;
            private String audioUrl;
            private String videoUrl;
            private String videoCoverImg;
            private String publishTime;
            private int talentId;
            private String talentNickname;
            private String talentAvatar;

            public int getId() {
                return id;
            }

            public int getInterviewId() {
                return interviewId;
            }

            public String getTitle() {
                return title;
            }

            public String getShareTitle() {
                return shareTitle;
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

            public String getPublishTime() {
                return publishTime;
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
        }
    }
}
