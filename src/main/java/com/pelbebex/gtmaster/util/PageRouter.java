/*
 * Turns a link into an in-app screen. parsePageType reads the last three path segments into a
 * PageTypeModel holding a numeric page type and an id. openUrlWithTitle maps that type to an
 * activity and its bundle extras and starts it through Navigator. Links that match no pattern give
 * null from the parser and false from the opener.
 */
package com.pelbebex.gtmaster.util;

import android.content.Context;
import android.os.Bundle;

import com.pelbebex.gtmaster.activity.ChatShowDetailActivity;
import com.pelbebex.gtmaster.activity.CommentListActivity;
import com.pelbebex.gtmaster.activity.CourseDetailActivity;
import com.pelbebex.gtmaster.activity.LabQuestionActivity;
import com.pelbebex.gtmaster.activity.TagActivity;
import com.pelbebex.gtmaster.activity.TopLineActivity;
import com.pelbebex.gtmaster.model.PageTypeModel;

public class PageRouter {
    /**
     * 根据链接末尾的三段路径解析页面类型和id
     */
    public static PageTypeModel parsePageType(String url) {
        try {
            // Only NumberFormatException is caught, so a null url still throws; an id too large
            // for int also lands in the catch and gives null.
            return matchPageType(url);
        } catch (NumberFormatException e) {
            // A link whose id segment is not a number matches no page.
            return null;
        }
    }

    private static PageTypeModel matchPageType(String url) {
        // split drops trailing empty strings, so a trailing slash does not shift the segments.
        String[] items = url.split("/");

        PageTypeModel pageTypeModel = null;
        final int lengthNum = items.length;

        final int firstIndex = lengthNum - 1;
        final int secondIndex = lengthNum - 2;
        final int thirdIndex = lengthNum - 3;

        // Needs at least three segments; the third-index check implies the other two.
        if (firstIndex >= 0 && secondIndex >= 0 && thirdIndex >= 0) {
            String first = items[firstIndex];
            String third = items[thirdIndex];


            // The test is on the whole link, so any link containing "research" can match only
            // .../qa/<id> (type 13) and skips every other pattern below.
            if (url.contains("research")) {

                if ("qa".equals(items[secondIndex])) {
                    pageTypeModel = new PageTypeModel();
                    pageTypeModel.setPageType(13);

                    // A non-numeric last segment throws NumberFormatException here;
                    // parsePageType catches it.
                    int id = Integer.parseInt(first);
                    pageTypeModel.setId(id);
                }

            } else {
                // Patterns with the id last: .../interview/<id> gives 10 and .../course/<id> gives
                // 11.
                if ("interview".equals(items[secondIndex])) {
                    pageTypeModel = new PageTypeModel();
                    pageTypeModel.setPageType(10);

                    int id = Integer.parseInt(first);
                    pageTypeModel.setId(id);
                    return pageTypeModel;

                } else if ("course".equals(items[secondIndex])) {
                    pageTypeModel = new PageTypeModel();
                    pageTypeModel.setPageType(11);

                    int id = Integer.parseInt(first);
                    pageTypeModel.setId(id);
                    return pageTypeModel;

                } else if ("comment-list".equals(first)) {
                    // Here the id is the middle segment, e.g. "headline/42/comment-list" gives
                    // type 1 and id 42. An unrecognised third-from-last segment still returns the
                    // new model, but this method sets no type or id on it.
                    int id = Integer.parseInt(items[secondIndex]);
                    pageTypeModel = new PageTypeModel();

                    if ("headline".equals(third)) {
                        pageTypeModel.setPageType(1);
                        pageTypeModel.setId(id);

                    } else if ("recommend".equals(third)) {
                        pageTypeModel.setPageType(2);
                        pageTypeModel.setId(id);

                    } else if ("knowledge".equals(third)) {
                        pageTypeModel.setPageType(3);
                        pageTypeModel.setId(id);
                    }

                } else if ("tag-list".equals(first)) {
                    // Same layout for tag lists: headline, knowledge and the four recommend-*
                    // segments map to types 4 to 9.
                    int id = Integer.parseInt(items[secondIndex]);
                    pageTypeModel = new PageTypeModel();

                    if ("headline".equals(third)) {
                        pageTypeModel.setPageType(4);
                        pageTypeModel.setId(id);

                    } else if ("knowledge".equals(third)) {
                        pageTypeModel.setPageType(5);
                        pageTypeModel.setId(id);

                    } else if ("recommend-book".equals(third)) {
                        pageTypeModel.setPageType(6);
                        pageTypeModel.setId(id);

                    } else if ("recommend-video".equals(third)) {
                        pageTypeModel.setPageType(7);
                        pageTypeModel.setId(id);

                    } else if ("recommend-app".equals(third)) {
                        pageTypeModel.setPageType(8);
                        pageTypeModel.setId(id);

                    } else if ("recommend-activity".equals(third)) {
                        pageTypeModel.setPageType(9);
                        pageTypeModel.setId(id);
                    }
                }
            }
        }
        return pageTypeModel;
    }

    public static boolean openUrl(String url, Context context) {
        // No origin page and no title, so tag screens opened this way get a null title.
        return openUrlWithTitle(0, null, url, context);
    }

    public static boolean openUrlWithTitle(int fromPageType, String title, String url, Context context) {
        // Stays true only when the parsed type has a case below; an unparsable link or an unlisted
        // type gives false and starts nothing.
        boolean result = true;

        PageTypeModel pageTypeModel = PageRouter.parsePageType(url);
        if (pageTypeModel != null) {
            Bundle bundle = new Bundle();
            int pageType = pageTypeModel.getPageType();
            int id = pageTypeModel.getId();

            switch (pageType) {
                case 1:
                case 2:
                case 3: {
                    // Comment lists get the parsed type as fromPageType and the caller's
                    // fromPageType as originPagePosition.
                    bundle.putInt("fromPageType", pageType);
                    bundle.putInt("id", id);
                    bundle.putInt("originPagePosition", fromPageType);
                    Navigator.startActivity(context, CommentListActivity.class, bundle);
                    break;
                }

                case 4: {
                    bundle.putInt("id", id);
                    // Type 4 opens TopLineActivity instead of TagActivity and is flagged by
                    // isHotLineTag.
                    bundle.putBoolean("isHotLineTag",true);
                    Navigator.startActivity(context, TopLineActivity.class, bundle);
                    break;
                }
                case 5:
                case 6:
                case 7:
                case 8:
                case 9: {
                    // Tag types 5 to 9 share one screen and are told apart by fromPageType; the
                    // title is passed only on this path.
                    bundle.putInt("fromPageType", pageType);
                    bundle.putInt("id", id);
                    bundle.putString("title", title);
                    Navigator.startActivity(context, TagActivity.class, bundle);
                    break;
                }

                case 10: {
                    // Types 10, 11 and 13 pass only the id, under resId or labId.
                    bundle.putInt("resId", pageTypeModel.getId());
                    Navigator.startActivity(context, ChatShowDetailActivity.class, bundle);
                    break;
                }

                case 11: {
                    bundle.putInt("resId", pageTypeModel.getId());
                    Navigator.startActivity(context, CourseDetailActivity.class, bundle);
                    break;
                }

                case 13: {
                    bundle.putInt("labId", pageTypeModel.getId());
                    Navigator.startActivity(context, LabQuestionActivity.class, bundle);
                    break;
                }

                default:
                    result = false;
            }

        } else {
            result = false;
        }
        return result;
    }

}
