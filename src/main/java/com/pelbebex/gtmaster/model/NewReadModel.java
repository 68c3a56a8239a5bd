package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Response of the article (reading) lists: obj holds one page of articles.
 */
public class NewReadModel extends BaseModel {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    /**
     * One page of articles.
     */
    public static class ObjBean {
        /**
         * Null until filled. pageNo says which page this list is.
         */
        private List<NewReadBean> list;
        private int pageNo;

        public List<NewReadBean> getList() {
            return list;
        }

        public int getPageNo() {
            return pageNo;
        }
    }
}
