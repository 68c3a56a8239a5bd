/*
 * Holds a research question together with one page of its answers, nested as obj → researchRes
 * (title, description, cover, release time, player count) and obj → answerList (answer rows with
 * totalCnt and pageNo). Every level is read through getters. Only the answer rows have setters, so
 * an answer's like state, like count and author display fields can be changed in place after
 * loading. Any level reads null when it was never filled, so callers walk obj, then researchRes or
 * answerList, then list, checking each.
 */
package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Answer of a research question: the question plus a page of answers.
 */
public class LabDetailModel extends BaseModel {

    /**
     * Null until filled; getObj returns it as is, so a missing payload shows up as null here
     * rather than as an empty bean.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {

        private ResearchResBean researchRes;
        private AnswerListBean answerList;

        public ResearchResBean getResearchRes() {
            return researchRes;
        }

        public AnswerListBean getAnswerList() {
            return answerList;
        }

        public static class ResearchResBean {

            private String title;
            private String desc;
            private String cover;
            private String releaseTime;
            private int playerCount;

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getCover() {
                return cover;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public int getPlayerCount() {
                return playerCount;
            }
        }

        public static class AnswerListBean {

            /**
             * Holds only this page's answers; totalCnt and pageNo beside it are plain ints and
             * read 0 when unset.
             */
            private List<ListBean> list;
            private int totalCnt;
            private int pageNo;

            public List<ListBean> getList() {
                return list;
            }

            public int getTotalCnt() {
                return totalCnt;
            }

            public int getPageNo() {
                return pageNo;
            }

            public static class ListBean {

                private int id;
                private String content;
                private String userAvatar;
                private String userNickname;
                /**
                 * likeCount and isLike have setters so a like toggle can update the row in place,
                 * e.g. isLike false→true with likeCount 7→8, without reloading the page.
                 */
                private int likeCount;
                private boolean isLike;
                private boolean isLogin;

                public int getId() {
                    return id;
                }

                public String getContent() {
                    return content;
                }

                public String getUserAvatar() {
                    return userAvatar;
                }

                public void setUserAvatar(String userAvatar) {
                    this.userAvatar = userAvatar;
                }

                public String getUserNickname() {
                    return userNickname;
                }

                public void setUserNickname(String userNickname) {
                    this.userNickname = userNickname;
                }

                public int getLikeCount() {
                    return likeCount;
                }

                public void setLikeCount(int likeCount) {
                    this.likeCount = likeCount;
                }

                public boolean isIsLike() {
                    return isLike;
                }

                public void setIsLike(boolean isLike) {
                    this.isLike = isLike;
                }

                public boolean isLogin() {
                    return isLogin;
                }

                /**
                 * Writes the field isLogin directly; the parameter is named login, so no this
                 * qualifier is needed to avoid shadowing.
                 */
                public void setLogin(boolean login) {
                    isLogin = login;
                }
            }
        }
    }
}
