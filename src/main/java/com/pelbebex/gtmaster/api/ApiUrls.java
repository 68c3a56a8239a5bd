/*
 * Holds the server addresses the app calls, as string constants and static builders, each being
 * BASE_URL plus a fixed path. The constants are computed in the static initializer in declaration
 * order, so BASE_URL must stay declared above them: a constant placed before it would read null
 * and become "null/api/...". That first use calls GTApplication.getInstance() and
 * PreferenceHelper, so the class must not be touched before the application object exists. The
 * builders add ids as path segments and paging as query parameters, and several of them are
 * aliases that return the same address.
 */
package com.pelbebex.gtmaster.api;

import android.content.Context;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.util.PreferenceHelper;

/**
 * Server endpoints (/api/...) and web pages (/page/...). The base URL comes from res/values/api.xml:
 * the test one when the isSandBox setting is on, the release one otherwise. It is read once, when
 * this class is first used, so a server switch applies from the next app start.
 */
public class ApiUrls {

    /**
     * Defaults to the release resource when isSandBox was never stored. Every path below is
     * appended with no separator added and starts with its own "/", so a base value ending in "/"
     * would produce a doubled slash.
     */
    public static final String BASE_URL = GTApplication.getInstance().getString(
            PreferenceHelper.getInstance().getBoolean("isSandBox", false)
                    ? R.string.api_base_url_test : R.string.api_base_url_release);

    // ---- user ----
    public static final String loginUrl = BASE_URL + "/api/user/login";
    public static final String loginByMobileUrl = BASE_URL + "/api/user/login/mobile";
    public static final String sendMlcUrl = BASE_URL + "/api/user/sms/send";
    public static final String signupUrl = BASE_URL + "/api/user/signup";
    public static final String wxPasswordBindUrl = BASE_URL + "/api/user/wx/bind/password";
    public static final String wxValidationCodeBindUrl = BASE_URL + "/api/user/wx/bind/code";
    public static final String getUserByIdUrl = BASE_URL + "/api/user/get";
    public static final String childAgeInfoUrl = BASE_URL + "/api/user/child-age";

    // ---- home ----
    public static final String homeV3Url = BASE_URL + "/api/home";

    // ---- course ----
    public static final String courseListUrl = BASE_URL + "/api/course/list";
    public static final String courseMyFavUrl = BASE_URL + "/api/course/fav/list";
    public static final String courseOrderMyBuyUrl = BASE_URL + "/api/course/bought/list";
    public static final String courseDetailUrl = BASE_URL + "/api/course/detail";
    /**
     * courseFavUrl and courseUnFavUrl differ only in the last segment; a caller picks one from the
     * item's current state, as the interview pair below is used.
     */
    public static final String courseFavUrl = BASE_URL + "/api/course/fav";
    public static final String courseUnFavUrl = BASE_URL + "/api/course/unfav";
    /**
     * The upper-case names are still plain static strings built from BASE_URL in the same
     * declaration-order initializer.
     */
    public static final String COURSE_DETAIL_COMMENT = BASE_URL + "/api/course/detail/comment";
    public static final String COURSE_LIST = BASE_URL + "/api/course/related/list";
    public static final String LESSON_LIST = BASE_URL + "/api/course/lesson/list";
    public static final String courseLessonDetailUrl = BASE_URL + "/api/course/lesson/detail";
    public static final String courseLessonCommentListUrl = BASE_URL + "/api/course/lesson/comment/list";
    public static final String courseCommentListUrl = BASE_URL + "/api/course/comment/list";
    public static final String courseMyCommentUrl = BASE_URL + "/api/course/comment/mine";
    public static final String courseWelfareUsageUrl = BASE_URL + "/api/course/welfare/usage";
    public static final String courseOrderChargeBalanceUrl = BASE_URL + "/api/course/order/balance";
    public static final String courseCategoryLevelOneUrl = BASE_URL + "/api/course/category/level1";
    public static final String courseCategoryLevelTwoUrl = BASE_URL + "/api/course/category/level2";
    public static final String courseAgeRangeListUrl = BASE_URL + "/api/course/age-range/list";
    public static final String searchFilterCourseListUrl = BASE_URL + "/api/course/filter/list";
    public static final String searchFilterByUserCourseListUrl = BASE_URL + "/api/course/filter/user/list";

    // ---- interview ----
    public static final String interviewListUrl = BASE_URL + "/api/interview/list";
    public static final String interviewMyFavUrl = BASE_URL + "/api/interview/fav/list";
    public static final String interviewDetailUrl = BASE_URL + "/api/interview/detail";
    /**
     * ChatShowDetailActivity posts to interviewUnFavUrl when the interview is collected and to
     * interviewFavUrl otherwise, in both cases with the interview id as "id".
     */
    public static final String interviewFavUrl = BASE_URL + "/api/interview/fav";
    public static final String interviewUnFavUrl = BASE_URL + "/api/interview/unfav";
    public static final String interviewArticleDetailUrl = BASE_URL + "/api/interview/article/detail";
    public static final String interviewArticleCommentListUrl = BASE_URL + "/api/interview/article/comment/list";
    public static final String interviewArticleCommentUrl = BASE_URL + "/api/interview/article/comment";
    public static final String interviewMyCommentUrl = BASE_URL + "/api/interview/comment/mine";

    // ---- knowledge (reading) ----
    public static final String knowledgeListUrl = BASE_URL + "/api/knowledge/list";
    public static final String knowledgeMyFavListUrl = BASE_URL + "/api/knowledge/fav/list";
    public static final String knowledgeMineFavoriteUrl = BASE_URL + "/api/knowledge/fav/mine";
    public static final String knowledgeMyCommentListUrl = BASE_URL + "/api/knowledge/comment/mine";
    public static final String knowledgeArticleCommentListUrl = BASE_URL + "/api/knowledge/article/comment/list";
    public static final String knowledgeArticleCommentUrl = BASE_URL + "/api/knowledge/article/comment";
    public static final String knowledgeTagUrl = BASE_URL + "/api/knowledge/tag/list";
    public static final String knowledgeAggregationByTagUrl = BASE_URL + "/api/knowledge/tag/aggregation";

    // ---- headline ----
    public static final String headlineCommentUrl = BASE_URL + "/api/headline/comment";
    public static final String headlineMineCommentUrl = BASE_URL + "/api/headline/comment/mine";

    // ---- recommendations (book / video / app) ----
    public static final String recCommentListUrl = BASE_URL + "/api/rec/comment/list";
    public static final String recCommentAddUrl = BASE_URL + "/api/rec/comment/add";
    public static final String recTagGetAllUrl = BASE_URL + "/api/rec/tag/all";
    public static final String recBookGetUrl = BASE_URL + "/api/rec/book/get";
    public static final String recVideoGetUrl = BASE_URL + "/api/rec/video/get";
    public static final String recAppGetUrl = BASE_URL + "/api/rec/app/get";
    public static final String recBookHotListUrl = BASE_URL + "/api/rec/book/hot/list";
    public static final String recVideoHotListUrl = BASE_URL + "/api/rec/video/hot/list";
    public static final String recAppHotListUrl = BASE_URL + "/api/rec/app/hot/list";
    public static final String recBookListUrl = BASE_URL + "/api/rec/book/list";
    public static final String recVideoListUrl = BASE_URL + "/api/rec/video/list";
    public static final String recAppListUrl = BASE_URL + "/api/rec/app/list";
    public static final String recBookFavListUrl = BASE_URL + "/api/rec/book/fav/list";
    public static final String recVideoFavListUrl = BASE_URL + "/api/rec/video/fav/list";
    public static final String recAppFavListUrl = BASE_URL + "/api/rec/app/fav/list";
    public static final String findBookListUrl = BASE_URL + "/api/rec/book/filter/list";
    public static final String findVideoListUrl = BASE_URL + "/api/rec/video/filter/list";
    public static final String findAppListUrl = BASE_URL + "/api/rec/app/filter/list";

    // ---- search ----
    public static final String searchGlobalUrl = BASE_URL + "/api/search";
    public static final String searchGlobalCourseMoreUrl = BASE_URL + "/api/search/course";
    public static final String searchGlobalInterviewMoreUrl = BASE_URL + "/api/search/interview";
    public static final String searchGlobalKnowledgeMoreUrl = BASE_URL + "/api/search/knowledge";
    /**
     * Each searchGlobal...MoreUrl is /api/search plus one section segment; searchGlobalUrl itself
     * has none.
     */
    public static final String searchGlobalHeadlineMoreUrl = BASE_URL + "/api/search/headline";

    // ---- talents ----
    public static final String talentTeacherMasterListUrl = BASE_URL + "/api/talent/list";
    public static final String talentMyFollowUrl = BASE_URL + "/api/talent/follow/list";
    public static final String talentFollowUrl = BASE_URL + "/api/talent/follow";
    /**
     * talentFollowUrl and talentUnFollowUrl pair like the fav/unfav endpoints, differing only in
     * the final segment.
     */
    public static final String talentUnFollowUrl = BASE_URL + "/api/talent/unfollow";

    // ---- research (lab) ----
    public static final String researchForH5ListUrl = BASE_URL + "/api/research/list";
    public static final String researchMyAnswerUrl = BASE_URL + "/api/research/answer/mine";
    public static final String researchGetUrl = BASE_URL + "/api/research/get";
    public static final String researchAnswerLikeUrl = BASE_URL + "/api/research/answer/like";
    public static final String researchAnswerUnlikeUrl = BASE_URL + "/api/research/answer/unlike";
    public static final String researchCommentUrl = BASE_URL + "/api/research/comment";

    // ---- balance and payment ----
    public static final String balanceGetUrl = BASE_URL + "/api/balance/get";
    public static final String balanceConfigStdListUrl = BASE_URL + "/api/balance/config/list";
    public static final String balanceDetailListUrl = BASE_URL + "/api/balance/detail/list";
    public static final String balanceRechargeStdPrepayUrl = BASE_URL + "/api/balance/recharge/prepay";
    /**
     * Grouped with balance, but its path is under /api/course/order, beside
     * courseOrderChargeBalanceUrl.
     */
    public static final String paymentInfoUrl = BASE_URL + "/api/course/order/prepay";

    // ---- web pages ----
    public static final String aboutUrl = BASE_URL + "/page/about";
    public static final String agreementUrl = BASE_URL + "/page/agreement";
    public static final String editProfileUrl = BASE_URL + "/page/user/profile";
    public static final String findPwdUrl = BASE_URL + "/page/user/find-password";
    public static final String talentApplyUrl = BASE_URL + "/page/talent/apply";
    /**
     * A /page/ address with no id, unlike researchVideoUrl below, which appends one.
     */
    public static final String researchVListUrl = BASE_URL + "/page/research/video/list";

    /**
     * The recommendation type sent as recType / type: 0 book, 1 video, 2 app, null for others.
     */
    public static String typeName(int type) {
        // Example: typeName(1) gives "VIDEO"; any value other than 0, 1 or 2, negatives included,
        // gives null, which a caller must handle before sending it.
        switch (type) {
            case 0:
                return "BOOK";
            case 1:
                return "VIDEO";
            case 2:
                return "APP";
            default:
                return null;
        }
    }

    // ---- API URLs with their arguments in path and query ----

    public static String knowledgeListByTagUrl(int tagId, int pageNo, int pageSize) {
        // Example: tagId 5, pageNo 1, pageSize 20 give BASE_URL +
        // "/api/knowledge/tag/5/list?pageNo=1&pageSize=20". Only ints are appended, so nothing
        // needs URL encoding; values are not range-checked, so 0 or negatives reach the server as
        // given.
        return BASE_URL + "/api/knowledge/tag/" + tagId + "/list?pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    public static String knowledgeThemeListUrl(int pageNo, int pageSize) {
        // Same paging query as above, without an id in the path.
        return BASE_URL + "/api/knowledge/theme/list?pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    public static String headlineListUrl(int pageNo, int pageSize) {
        return BASE_URL + "/api/headline/list?pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    public static String headlineTagUrl(int tagId, int pageNo, int pageSize) {
        // The tag id is a path segment before /list, e.g. headlineTagUrl(3, 2, 10) ends in
        // "/api/headline/tag/3/list?pageNo=2&pageSize=10".
        return BASE_URL + "/api/headline/tag/" + tagId + "/list?pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    public static String headlineCommentListUrl(int headlineId, int pageNo, int pageSize) {
        // Here the id sits between /api/headline/ and /comment/list, unlike headlineCommentUrl
        // above, which has no id in its path.
        return BASE_URL + "/api/headline/" + headlineId + "/comment/list?pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    // ---- web pages of one item ----

    public static String courseContentUrl(int courseId) {
        // Example: courseContentUrl(12) gives BASE_URL + "/page/course/12".
        return BASE_URL + "/page/course/" + courseId;
    }

    public static String courseItemContentUrl(int courseId, int lessonId) {
        // Extends courseContentUrl's path with /lesson/ and the lesson id, e.g. (12, 4) gives
        // "/page/course/12/lesson/4".
        return BASE_URL + "/page/course/" + courseId + "/lesson/" + lessonId;
    }

    public static String courseItemCommentUrl(int courseId, int lessonId) {
        // Same path as courseItemContentUrl plus "/comment".
        return BASE_URL + "/page/course/" + courseId + "/lesson/" + lessonId + "/comment";
    }

    public static String interviewItemContentUrl(int interviewId, int articleId) {
        // Interview counterpart of courseItemContentUrl: interview id, then article id.
        return BASE_URL + "/page/interview/" + interviewId + "/article/" + articleId;
    }

    public static String courseShareUrl(Context context, int type, int courseId) {
        // The type goes in the query and the id in the path: type 2 and course 12 give
        // "/page/share/course/12?type=2".
        return BASE_URL + "/page/share/course/" + courseId + "?type=" + type;
    }

    public static String itemShareUrl(Context context, boolean isChat, int parentId, int itemId) {
        // isChat true gives the interview share path, false the course one: itemShareUrl(ctx,
        // false, 12, 4) ends in "/page/share/course/12/lesson/4", with no type query unlike
        // courseShareUrl.
        return isChat
                ? BASE_URL + "/page/share/interview/" + parentId + "/article/" + itemId
                : BASE_URL + "/page/share/course/" + parentId + "/lesson/" + itemId;
    }

    public static String researchQaUrl(int researchId, long userId) {
        // userId is a long appended in decimal, so ids beyond the int range are kept whole.
        return BASE_URL + "/page/research/" + researchId + "/qa?userId=" + userId;
    }

    public static String researchVideoUrl(int id) {
        return BASE_URL + "/page/research/video/" + id;
    }

    public static String talentUrl(int talentId) {
        // Example: talentUrl(7) gives "/page/talent/7"; no query is added.
        return BASE_URL + "/page/talent/" + talentId;
    }

    public static String knowledgeThemeUrl(int themeId) {
        return BASE_URL + "/page/knowledge/theme/" + themeId;
    }

    public static String recommendActivityUrl(int id) {
        // Under /page/rec/activity/, separate from the book, video and app paths below.
        return BASE_URL + "/page/rec/activity/" + id;
    }

    public static String recommendCommentUrl(int recId) {
        return BASE_URL + "/page/rec/" + recId + "/comment";
    }

    // Several names open the same page (the same webPageType in WebViewActivity).

    public static String headlineDetailUrl(int id) {
        // headlineDetailUrl, getHeadlineUrl and dictionaryUrl return identical strings for the
        // same id, e.g. 9 gives "/page/headline/9"; changing the path in one leaves the others on
        // the old one.
        return BASE_URL + "/page/headline/" + id;
    }

    public static String getHeadlineUrl(int id) {
        return BASE_URL + "/page/headline/" + id;
    }

    public static String dictionaryUrl(int id) {
        return BASE_URL + "/page/headline/" + id;
    }

    public static String knowledgeUrl(int id) {
        // knowledgeUrl, knowledgeItemUrl, getReadingUrl and dialectUrl all build
        // "/page/knowledge/" plus the id.
        return BASE_URL + "/page/knowledge/" + id;
    }

    public static String knowledgeItemUrl(int id) {
        return BASE_URL + "/page/knowledge/" + id;
    }

    public static String getReadingUrl(int id) {
        return BASE_URL + "/page/knowledge/" + id;
    }

    public static String dialectUrl(int id) {
        return BASE_URL + "/page/knowledge/" + id;
    }

    public static String getReadingUrlV2(int id) {
        // Differs from getReadingUrl only by the /v2/ segment: id 9 gives "/page/v2/knowledge/9";
        // dialectUrlV2 builds the same string.
        return BASE_URL + "/page/v2/knowledge/" + id;
    }

    public static String dialectUrlV2(int id) {
        return BASE_URL + "/page/v2/knowledge/" + id;
    }

    public static String recommendBookUrl(int id) {
        // recommendBookUrl, getBookUrl and bookUrl share "/page/rec/book/"; the video and app
        // groups below follow the same three-alias pattern.
        return BASE_URL + "/page/rec/book/" + id;
    }

    public static String getBookUrl(int id) {
        return BASE_URL + "/page/rec/book/" + id;
    }

    public static String bookUrl(int id) {
        return BASE_URL + "/page/rec/book/" + id;
    }

    public static String recommendMovieUrl(int id) {
        // Video aliases: all three give "/page/rec/video/" plus the id.
        return BASE_URL + "/page/rec/video/" + id;
    }

    public static String getFilmUrl(int id) {
        return BASE_URL + "/page/rec/video/" + id;
    }

    public static String anecdoteUrl(int id) {
        return BASE_URL + "/page/rec/video/" + id;
    }

    public static String recommendAppUrl(int id) {
        // App aliases, likewise identical to each other.
        return BASE_URL + "/page/rec/app/" + id;
    }

    public static String getAppUrl(int id) {
        return BASE_URL + "/page/rec/app/" + id;
    }

    public static String quoteUrl(int id) {
        return BASE_URL + "/page/rec/app/" + id;
    }
}
