/*
 * Carries one page of headlines as obj → list of TopLineItemBean rows with totalCnt, pageNo and,
 * for tag lists, the tag name. Each headline gives id, title, origin, read count and cover. Every
 * member is a read-only getter.
 */
package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Response of the headline lists: obj holds one page of headlines and, for a tag, its name.
 */
public class TopLineModel extends BaseModel {
    private TopLineBean obj;

    public TopLineBean getObj() {
        return obj;
    }

    /**
     * One page of headlines.
     */
    public static class TopLineBean {
        private List<TopLineItemBean> list;
        private int totalCnt;
        private int pageNo;
        /**
         * Reads null when not filled, as for lists not tied to a tag.
         */
        private String tagName;

        public List<TopLineItemBean> getList() {
            return list;
        }

        public int getTotalCnt() {
            return totalCnt;
        }

        public int getPageNo() {
            return pageNo;
        }

        public String getTagName() {
            return tagName;
        }

        /**
         * One headline.
         */
        public static class TopLineItemBean {
            private int id;
            private String title;
            private String origin;
            /**
             * An int, so it reads 0 rather than null when absent.
             */
            private int readCount;
            private String cover;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getOrigin() {
                return origin;
            }

            public int getReadCount() {
                return readCount;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
