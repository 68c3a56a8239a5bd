/*
 * The comments sit two levels down, at obj.res.list as MyCommentBean rows, while isMore sits
 * beside res in obj; its getter is named isIsMore. Getters only.
 */
package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Answer of the comments shown on a course profile, plus whether more exist.
 */
public class CourseDetailCommentModel extends BaseModel {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {

        private ResBean res;
        private boolean isMore;

        public ResBean getRes() {
            return res;
        }

        public boolean isIsMore() {
            return isMore;
        }

        public static class ResBean {

            private List<MyCommentBean> list;

            public List<MyCommentBean> getList() {
                return list;
            }
        }
    }
}
