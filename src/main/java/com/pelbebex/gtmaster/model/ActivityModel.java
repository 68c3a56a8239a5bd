/*
 * Declares only nested holder types for the activity list: ObjBean wraps the row type ListBean.
 * ActivityModel itself has no fields and does not extend BaseModel, so it carries neither ok nor
 * msg nor an obj.
 */
package com.pelbebex.gtmaster.model;

/**
 * Activity list answer; only its list rows are used (shown by NewActivityAdapter).
 */
public class ActivityModel {

    public static class ObjBean {

        /**
         * Read-only row: every field has a getter and none has a setter.
         */
        public static class ListBean {

            private int id;
            private String title;
            private String subTitle;
            private String cover;
            private String favTime;
            private int recommendCount;
            private boolean isPublished;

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

            public String getFavTime() {
                return favTime;
            }

            public int getRecommendCount() {
                return recommendCount;
            }

            public boolean isPublished() {
                return isPublished;
            }
        }
    }
}
