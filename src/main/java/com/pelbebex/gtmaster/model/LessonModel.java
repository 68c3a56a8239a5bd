/*
 * Wraps a course's lesson list as obj → list of LessonBean; obj and list read null when not
 * filled, so callers check both.
 */
package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Answer of a course's lesson list.
 */
public class LessonModel extends BaseModel {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {

        private List<LessonBean> list;

        public List<LessonBean> getList() {
            return list;
        }
    }
}
