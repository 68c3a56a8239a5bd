/*
 * obj, as CommentBean, pairs the page's rows with totalCnt and pageNo; the class is read-only,
 * with getters and no setters.
 */
package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Answer of the comment lists: a page of CommentItemBean under obj.
 */
public class CommentModel extends BaseModel {

    private CommentBean obj;

    public CommentBean getObj() {
        return obj;
    }

    public static class CommentBean {

        private List<CommentItemBean> list;
        private int totalCnt;
        private int pageNo;

        public List<CommentItemBean> getList() {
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
