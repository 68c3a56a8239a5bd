package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Response of the "more results" search and of the filtered book/video/app lists: obj holds
 * one page of result items.
 */
public class MoreSearchModel extends BaseModel {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    /**
     * One page of result items.
     */
    public static class ObjBean {
        /**
         * Items are RelativeSearchItemBean, the same type the global search groups use, so a field
         * change there affects both. list is null until filled.
         */
        private List<RelativeSearchItemBean> list;
        private int totalCnt;
        private int pageNo;

        public List<RelativeSearchItemBean> getList() {
            return list;
        }

        public int getTotalCnt() {
            return totalCnt;
        }

        public int getPageNo() {
            return pageNo;
        }
    }
}
