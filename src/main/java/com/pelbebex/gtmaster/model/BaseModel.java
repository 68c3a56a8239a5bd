package com.pelbebex.gtmaster.model;

/**
 * Response envelope shared by the server's answers: ok is 0 on success, msg carries the server's
 * message. Models whose answer has an obj payload extend this class and add obj.
 */
public class BaseModel {

    /**
     * ok : int
     * msg : string
     */

    private int ok;
    private String msg;

    /**
     * An ok never set stays 0, the success value.
     */
    public int getOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
