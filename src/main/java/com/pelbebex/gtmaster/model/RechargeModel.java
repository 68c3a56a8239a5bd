package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Response of the recharge options: obj holds the list of options.
 */
public class RechargeModel extends BaseModel {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    /**
     * The list of recharge options.
     */
    public static class ObjBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One recharge option; amount is in cents, isChecked is the selection on screen.
         */
        public static class ListBean {
            private int id;
            /**
             * The amount is in cents. For example, 600 is 6.00.
             */
            private int amount;
            /**
             * isChecked is the only writable field. It holds selection state on screen and is not
             * part of the option itself.
             */
            private boolean isChecked;

            public int getId() {
                return id;
            }

            public int getAmount() {
                return amount;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }
        }
    }
}
