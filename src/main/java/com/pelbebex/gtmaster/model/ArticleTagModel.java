package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Answer of the knowledge-by-tag list: a page of articles under obj.
 */
public class ArticleTagModel extends BaseModel {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {

        private List<ListBean> list;
        private int totalCnt;
        private int pageNo;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotalCnt() {
            return totalCnt;
        }

        public int getPageNo() {
            return pageNo;
        }

        /**
         * One article of the tag, shown as a row of TopLineAdapter.
         */
        public static class ListBean extends TopLineModel.TopLineBean.TopLineItemBean {
        }
    }
}
