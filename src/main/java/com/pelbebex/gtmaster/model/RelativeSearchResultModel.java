package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Response of the global search: obj holds one result group per content type.
 */
public class RelativeSearchResultModel extends BaseModel {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    /**
     * The result groups.
     */
    public static class ObjBean {
        /**
         * One group per content type; null until filled.
         */
        private List<RelativeSearchBean> searchRes;

        public List<RelativeSearchBean> getSearchRes() {
            return searchRes;
        }
    }
}
