package com.pelbebex.gtmaster.util;

/**
 * Receives a yes/no result, e.g. whether ButtonStateHelper's inputs are all filled in.
 */
public interface BooleanCallback {
    /**
     * Gets only the answer itself; no error case is passed.
     */
    void onResult(boolean result);
}
