/*
 * obj holds the course rows as ListBean, one row type for every course list. A row carries the
 * course text and cover, two category names, the talent, the target user type and age bounds,
 * lesson progress, listen count, price and buyTime. All fields are read-only except isNeedHidden,
 * the one field with a setter, which callers can flip after the answer arrives.
 */
package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Answer of the course lists; price is in cents.
 */
public class CourseListModel extends BaseModel {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String title;
            private String subTitle;
            private String cover;
            private String categoryName;
            /**
             * Kept beside categoryName as a second, separate category name.
             */
            private String categoryLevelOneName;
            private String talentNickname;
            private String talentTitle;
            private String talentSimpleInfo;
            private String targetUserType;
            /**
             * Two int bounds on the target age; when unset, each reads 0.
             */
            private int targetUserMinAge;
            private int targetUserMaxAge;
            /**
             * currentLesson is text while lessonCount is an int, so the two are not compared here.
             */
            private String currentLesson;
            private int lessonCount;
            private int totalListenCount;
            /**
             * Cents as an int, so 1990 reads as 19.90.
             */
            private int price;
            private String buyTime;
            /**
             * The only mutable field of the row; its setter lets code mark a row hidden or shown
             * without a new answer.
             */
            private boolean isNeedHidden;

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

            public String getCategoryName() {
                return categoryName;
            }

            public String getCategoryLevelOneName() {
                return categoryLevelOneName;
            }

            public String getTalentNickname() {
                return talentNickname;
            }

            public String getTalentTitle() {
                return talentTitle;
            }

            public String getTalentSimpleInfo() {
                return talentSimpleInfo;
            }

            public String getTargetUserType() {
                return targetUserType;
            }

            public int getTargetUserMinAge() {
                return targetUserMinAge;
            }

            public int getTargetUserMaxAge() {
                return targetUserMaxAge;
            }

            public String getCurrentLesson() {
                return currentLesson;
            }

            public int getLessonCount() {
                return lessonCount;
            }

            public int getTotalListenCount() {
                return totalListenCount;
            }

            public int getPrice() {
                return price;
            }

            public String getBuyTime() {
                return buyTime;
            }

            public boolean isNeedHidden() {
                return isNeedHidden;
            }

            public void setNeedHidden(boolean needHidden) {
                isNeedHidden = needHidden;
            }
        }
    }
}
