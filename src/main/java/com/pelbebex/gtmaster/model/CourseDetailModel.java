package com.pelbebex.gtmaster.model;

/**
 * The response envelope fields ok and msg come from BaseModel; this class adds
 * only the obj payload.
 */
public class CourseDetailModel extends BaseModel {

    /**
     * success : bool
     * errCode : ApiErrorCode
     * errMsg : string
     * obj : {"id":0,"title":"string","subTitle":"string","score":0,"talentDesc":"string","talentImage":"string","banner":"string","lessonCount":0,"totalListenCount":0,"targetUserType":"string","currentLesson":"string","categoryId":0,"categoryName":"string","talentId":0,"talentNickname":"string","talentAvatar":"string","talentSimpleInfo":"string","talentTitle":"string","commentCount":0,"price":0,"welfarePrice":0,"subCount":0,"isPublished":true,"isSub":true,"shareTitle":"string","shareDesc":"string","shareImage":"string"}
     * extraData : {}
     */

    private CourseDetailBean obj;

    /**
     * Returns null when the response carried no obj, for example on a failed call.
     */
    public CourseDetailBean getObj() {
        return obj;
    }

    public void setObj(CourseDetailBean obj) {
        this.obj = obj;
    }

}
