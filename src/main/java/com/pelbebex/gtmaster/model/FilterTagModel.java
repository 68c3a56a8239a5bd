package com.pelbebex.gtmaster.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the recommendation tag list.
 */
public class FilterTagModel extends BaseModel {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    /**
     * Passed to FilterActivity in a Bundle, so it is Serializable.
     */
    public static class ObjBean implements Serializable {

        /**
         * The list object must also be serializable; a list type that is not makes the Bundle
         * write fail.
         */
        private List<FilterTagAtomBean> list;

        public List<FilterTagAtomBean> getList() {
            return list;
        }
    }
}
