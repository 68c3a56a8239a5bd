/*
 * Carries one page of reading themes as obj → list of SubjectItemBean rows with totalCnt and
 * pageNo, each theme giving id, title, subtitle and cover. Every member is a getter with no
 * setter, so the data stays as loaded; obj and list may be null when unfilled.
 */
package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Response of the reading themes (subjects): obj holds one page of themes.
 */
public class SubjectModel extends BaseModel {
    private SubjectBean obj;

    public SubjectBean getObj() {
        return obj;
    }

    /**
     * One page of themes.
     */
    public static class SubjectBean {
        private List<SubjectItemBean> list;
        /**
         * Plain ints that read 0 when unset, so a missing page number cannot be told apart from
         * page 0.
         */
        private int totalCnt;
        private int pageNo;

        public List<SubjectItemBean> getList() {
            return list;
        }

        public int getTotalCnt() {
            return totalCnt;
        }

        public int getPageNo() {
            return pageNo;
        }

        /**
         * One theme.
         */
        public static class SubjectItemBean {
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
}
