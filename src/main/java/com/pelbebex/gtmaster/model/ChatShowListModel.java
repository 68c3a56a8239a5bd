/*
 * obj carries one page of interviews and its pageNo; each ListBean row gives an id, cover, period
 * text and readCount through getters only.
 */
package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Answer of the interview lists: a page of interviews under obj.
 */
public class ChatShowListModel extends BaseModel {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {

        private List<ListBean> list;
        private int pageNo;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageNo() {
            return pageNo;
        }

        public static class ListBean {

            private int id;
            private String cover;
            /**
             * period stays a string; the class does not parse or number it.
             */
            private String period;
            private int readCount;

            public int getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getPeriod() {
                return period;
            }

            public int getReadCount() {
                return readCount;
            }
        }
    }
}
