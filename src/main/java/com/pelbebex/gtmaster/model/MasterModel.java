/*
 * Carries one page of talents as obj → list of ListBean rows plus the page number. Rows are
 * read-only except for the follower count and follow flag, whose setters let a follow or unfollow
 * be shown in the loaded row without fetching the page again.
 */
package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * Response of the talent (master) lists: obj holds one page of talents.
 */
public class MasterModel extends BaseModel {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    /**
     * One page of talents.
     */
    public static class ObjBean {
        private List<ListBean> list;
        private int pageNo;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageNo() {
            return pageNo;
        }

        /**
         * One talent with its follower count and whether the user follows them.
         */
        public static class ListBean {
            private int id;
            private String name;
            private String title;
            private String avatar;
            private int fansCount;
            private boolean isFans;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getFansCount() {
                return fansCount;
            }

            /**
             * Nothing here ties this count to isFans; whoever flips isFans has to adjust the count
             * too, e.g. 120→121 on follow, or the row shows a stale number.
             */
            public void setFansCount(int fansCount) {
                this.fansCount = fansCount;
            }

            public boolean isIsFans() {
                return isFans;
            }

            public void setIsFans(boolean isFans) {
                this.isFans = isFans;
            }
        }
    }
}
