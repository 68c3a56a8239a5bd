/*
 * The page payload sits in obj as BookBean, which pairs the item list with totalCnt, pageNo and
 * favCount. BookItemBean is the only row type, so its book fields (author, publisher) sit beside
 * fields such as origin and releaseTime and one row shape serves all three lists. Every class here
 * is read-only: getters, no setters.
 */
package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Answer of the recommended book, film and app lists: a page of items plus favCount.
 */
public class BookListModel extends BaseModel {

    private BookBean obj;

    public BookBean getObj() {
        return obj;
    }

    public static class BookBean {

        private List<BookItemBean> list;
        private int totalCnt;
        private int pageNo;
        /**
         * favCount belongs to the page as a whole, not to a single row.
         */
        private int favCount;

        public List<BookItemBean> getList() {
            return list;
        }

        public int getTotalCnt() {
            return totalCnt;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getFavCount() {
            return favCount;
        }

        public static class BookItemBean {

            private int id;
            private String title;
            private String subTitle;
            private String cover;
            /**
             * A float, so fractional scores such as 8.5 keep their decimal part.
             */
            private float score;
            private String bookAuthor;
            private String bookPublisher;
            private String origin;
            /**
             * releaseTime and favTime stay as raw strings; no date parsing happens in this class.
             */
            private String releaseTime;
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

            public float getScore() {
                return score;
            }

            public String getBookAuthor() {
                return bookAuthor;
            }

            public String getBookPublisher() {
                return bookPublisher;
            }

            public String getOrigin() {
                return origin;
            }

            public String getReleaseTime() {
                return releaseTime;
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
