/*
 * Carries a reading theme and its related articles, nested as obj → themeRes for the theme's
 * title, introduction and cover and obj → relatedArticleList for the article rows. Every member is
 * a getter with no setter, so the data stays as loaded. Any level may be null when not filled, so
 * callers check obj, then each part.
 */
package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Response of a reading theme: obj holds the theme and its related articles.
 */
public class ReadDetailModel extends BaseModel {
    private ReadDetailBean obj;

    public ReadDetailBean getObj() {
        return obj;
    }

    /**
     * The theme and one page of its related articles.
     */
    public static class ReadDetailBean {
        private ThemeResBean themeRes;
        /**
         * A plain list with no page number or total, unlike the paged responses, so it holds only
         * the articles that were sent.
         */
        private List<RelatedArticleListBean> relatedArticleList;

        public ThemeResBean getThemeRes() {
            return themeRes;
        }

        public List<RelatedArticleListBean> getRelatedArticleList() {
            return relatedArticleList;
        }

        /**
         * Title, introduction and cover of the theme.
         */
        public static class ThemeResBean {
            private String title;
            private String introduction;
            private String cover;

            public String getTitle() {
                return title;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getCover() {
                return cover;
            }
        }

        /**
         * One related article with its author and counts.
         */
        public static class RelatedArticleListBean {
            /**
             * Rows carry no id field, so nothing here identifies an article beyond its title and
             * cover.
             */
            private String title;
            private String cover;
            private String talentAvatar;
            private String talentNickname;
            private int likeCount;
            private int readCount;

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
        }
    }
}
