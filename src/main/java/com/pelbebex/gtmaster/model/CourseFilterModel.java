package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Answer of the course age-range and category lists.
 */
public class CourseFilterModel extends BaseModel {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {

        /**
         * One row type serves both the age-range and the category list.
         */
        private List<CourseFilterBean> list;

        public List<CourseFilterBean> getList() {
            return list;
        }
    }
}
