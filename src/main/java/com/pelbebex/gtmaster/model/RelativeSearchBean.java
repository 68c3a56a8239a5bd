package com.pelbebex.gtmaster.model;

import java.util.List;

/**
 * One group of global search results: the content type, its first items and whether more exist.
 */
public class RelativeSearchBean {
    private String type;
    /**
     * True when the group has more results than list carries; list holds only the first items.
     */
    private boolean isMore;
    private List<RelativeSearchItemBean> list;

    public String getType() {
        return type;
    }

    public boolean isMore() {
        return isMore;
    }

    public List<RelativeSearchItemBean> getList() {
        return list;
    }
}
