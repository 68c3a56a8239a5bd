/*
 * obj gathers each home section: banners, headlines, courses as CourseBean, interviews and
 * research as ResearchHomeBean, and articles as NewReadBean. Most sections are a wrapper bean
 * whose getList() returns the rows, so reading one takes two steps, for example
 * obj.getBannerList().getList(). Everything is read through getters only.
 */
package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Answer of the home page: banners, headlines, courses, interviews, research and articles.
 */
public class HomeModel extends BaseModel {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {

        private BannerListBean bannerList;
        private HeadlineListBean headlineList;
        private CourseListBean courseList;
        /**
         * Typed ResearchListBean, so its rows are ResearchHomeBean, the same type as
         * researchResList below.
         */
        private ResearchListBean interviewList;
        /**
         * A bare list, not wrapped, so callers read it straight from obj without a getList() step.
         */
        private List<ResearchHomeBean> researchResList;
        private ThemeListBean themeList;
        private ArticleListBean articleList;

        public BannerListBean getBannerList() {
            return bannerList;
        }

        public HeadlineListBean getHeadlineList() {
            return headlineList;
        }

        public CourseListBean getCourseList() {
            return courseList;
        }

        public ResearchListBean getInterviewList() {
            return interviewList;
        }

        public List<ResearchHomeBean> getResearchResList() {
            return researchResList;
        }

        public ThemeListBean getThemeList() {
            return themeList;
        }

        public ArticleListBean getArticleList() {
            return articleList;
        }

        public static class BannerListBean {

            private List<BannerBean> list;

            public List<BannerBean> getList() {
                return list;
            }

            /**
             * One banner: an image to show, a title, and a url string kept as given.
             */
            public static class BannerBean {

                private String image;
                private String title;
                private String url;

                public String getImage() {
                    return image;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        public static class HeadlineListBean {

            private List<HeadlineBean> list;

            public List<HeadlineBean> getList() {
                return list;
            }

            /**
             * A headline carries only its id and title.
             */
            public static class HeadlineBean {

                private int id;
                private String title;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }
            }
        }

        public static class CourseListBean {

            private List<CourseBean> list;

            public List<CourseBean> getList() {
                return list;
            }
        }

        public static class ResearchListBean {

            private List<ResearchHomeBean> list;

            public List<ResearchHomeBean> getList() {
                return list;
            }
        }

        /**
         * ThemeListBean holds no fields of its own; it only scopes the nested InterviewBean type.
         */
        public static class ThemeListBean {

            /**
             * Read-only id, title, subTitle and cover, each through a getter.
             */
            public static class InterviewBean {

                private int id;
                private String title;
                private String subTitle;
                private String cover;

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
            }
        }

        public static class ArticleListBean {

            /**
             * Article rows use the NewReadBean type.
             */
            private List<NewReadBean> list;

            public List<NewReadBean> getList() {
                return list;
            }
        }
    }
}
