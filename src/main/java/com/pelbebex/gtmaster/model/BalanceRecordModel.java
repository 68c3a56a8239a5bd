/*
 * obj carries one page of balance records with its pageNo; each ListBean row exposes a
 * description, an event time kept as text and an amount, all through getters only.
 */
package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Answer of the balance history list; amount is in cents.
 */
public class BalanceRecordModel extends BaseModel {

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

            private String description;
            private String eventTime;
            /**
             * An int of cents, so 1250 reads as 12.50 in the main unit.
             */
            private int amount;

            public String getDescription() {
                return description;
            }

            public String getEventTime() {
                return eventTime;
            }

            public int getAmount() {
                return amount;
            }
        }
    }
}
