package com.pelbebex.gtmaster.model;

/**
 * Answer of a recommended book, film or app detail; the screen reads its id and whether
 * it is recommended.
 */
public class BookDetailModel extends BaseModel {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {

        private int id;
        private boolean isRec;

        public int getId() {
            return id;
        }

        /**
         * Named isIsRec after the field; callers use this name, so keep it on rename.
         */
        public boolean isIsRec() {
            return isRec;
        }
    }
}
