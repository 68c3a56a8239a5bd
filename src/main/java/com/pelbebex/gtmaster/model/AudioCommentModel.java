package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Answer of a lesson, interview-article or course comment list: a page of comments under obj.
 */
public class AudioCommentModel extends BaseModel {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {

        /**
         * Rows reuse MyCommentBean; no page number or total comes with this answer.
         */
        private List<MyCommentBean> list;

        public List<MyCommentBean> getList() {
            return list;
        }
    }
}
