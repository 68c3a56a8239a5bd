package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Response of the article tags: obj holds the list of tags.
 */
public class ReadTagModel extends BaseModel {
    private ReadTagBean obj;

    public ReadTagBean getObj() {
        return obj;
    }

    /**
     * The list of tags.
     */
    public static class ReadTagBean {
        /**
         * Null until filled; check it before iterating.
         */
        private List<ReadTagItemBean> list;

        public List<ReadTagItemBean> getList() {
            return list;
        }

        /**
         * One tag (id and name).
         */
        public static class ReadTagItemBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
