/*
 * Carries one page of research entries as obj → list of ListBean rows plus the page number, each
 * row giving title, description, cover, type, the two rates and a total count. All members are
 * read-only getters, and unset fields read as null, 0 or false.
 */
package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Answer of the research lists; positiveRate and negativeRate are percent strings.
 */
public class LabModel extends BaseModel {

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
            private String title;
            private String desc;
            private String cover;
            private String type;
            /**
             * The rates stay Strings as received, so any comparison or arithmetic on them needs
             * parsing first; nothing here derives them from totalCount.
             */
            private String positiveRate;
            private String negativeRate;
            private int totalCount;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getCover() {
                return cover;
            }

            public String getType() {
                return type;
            }

            public String getPositiveRate() {
                return positiveRate;
            }

            public String getNegativeRate() {
                return negativeRate;
            }

            public int getTotalCount() {
                return totalCount;
            }
        }
    }
}
