/*
 * Generic list wrapper whose bound admits only BizResponse subtypes, itself included, so list
 * responses can nest.
 */
package com.pelbebex.gtmaster.model;

import java.util.List;

public class ListResponse<T extends BizResponse> extends BizResponse {
    public List<T> list;

    public ListResponse(List<T> list) {
        this.list = list;
    }
}
