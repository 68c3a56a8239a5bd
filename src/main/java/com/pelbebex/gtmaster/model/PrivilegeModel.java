package com.pelbebex.gtmaster.model;

/**
 * Response of the balance and welfare-usage queries: obj holds the balance (in cents) and the
 * number of welfare uses.
 */
public class PrivilegeModel extends BaseModel {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    /**
     * Balance in cents and welfare usage count.
     */
    public static class ObjBean {
        /**
         * The balance is an int in cents. For example, 1250 is 12.50.
         */
        private int balance;
        private int usageCount;

        public int getBalance() {
            return balance;
        }

        public int getUsageCount() {
            return usageCount;
        }
    }
}
