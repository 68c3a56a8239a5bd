package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Response of the articles by tag and of the favourite articles; unlike the other responses
 * its payload is under read, not obj.
 */
public class ReadModel extends BaseModel {
    /**
     * Keep this field named read; under the name obj it would no longer match where this payload
     * sits.
     */
    private ReadBean read;

    public ReadBean getRead() {
        return read;
    }

    /**
     * One page of articles.
     */
    public static class ReadBean {
        /**
         * list is null until filled; totalCnt and pageNo stay 0.
         */
        private List<ReadItemBean> list;
        private int totalCnt;
        private int pageNo;

        public List<ReadItemBean> getList() {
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
