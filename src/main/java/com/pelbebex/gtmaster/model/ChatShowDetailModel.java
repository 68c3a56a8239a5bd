/*
 * obj bundles interviewRes, the interview header with its talent and readCount, the interview's
 * articles as a list of AudioBean, and isSubscribe for the user. The same AudioBean type fills the
 * related list of ChatAudioModel, so rows from both answers share one shape. Getters only.
 */
package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Answer of an interview detail: the interview, its articles and whether the user subscribed.
 */
public class ChatShowDetailModel extends BaseModel {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {

        private InterviewResBean interviewRes;
        private List<AudioBean> interviewArticleList;
        /**
         * A primitive boolean, so it reads false when the answer does not set it.
         */
        private boolean isSubscribe;

        public InterviewResBean getInterviewRes() {
            return interviewRes;
        }

        public List<AudioBean> getInterviewArticleList() {
            return interviewArticleList;
        }

        public boolean isSubscribe() {
            return isSubscribe;
        }

        public static class InterviewResBean {

            private String title;
            private String cover;
            /**
             * An int counter; an unset value reads as 0.
             */
            private int readCount;
            private int talentId;
            private String talentNickname;
            private String talentTitle;
            /**
             * The talent appears as id, nickname, title and avatar, all flattened into the
             * interview header rather than a nested bean.
             */
            private String talentAvatar;

            public String getTitle() {
                return title;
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

            public String getTalentTitle() {
                return talentTitle;
            }

            public String getTalentAvatar() {
                return talentAvatar;
            }
        }
    }
}
