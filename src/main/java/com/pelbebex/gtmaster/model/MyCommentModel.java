/*
 * Extends BaseModel with one payload, obj, of type MyCommentBean. The doc comment shows obj as
 * user info plus a list of comments, each with course fields and an item.
 */
package com.pelbebex.gtmaster.model;

public class MyCommentModel extends BaseModel {


    /**
     *  success : bool
     *  errCode : ApiErrorCode
     *  errMsg : string
     *  obj : {"userInfo":{"id":0,"nickname":"string","avatar":"string"},"comments":[{"courseId":0,"courseTitle":"string","courseCover":"string","item":{"id":0,"content":"string","score":0,"commentedAt":"string"}}]}
     *  extraData : {}
     */



    private MyCommentBean obj;

    public MyCommentBean getObj() {
        return obj;
    }

    public void setObj(MyCommentBean obj) {
        this.obj = obj;
    }

}
