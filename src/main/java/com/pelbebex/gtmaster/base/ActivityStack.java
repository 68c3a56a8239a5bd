/*
 * Tracks open activities in a lazily created, process-wide stack. Callers push each activity, and
 * peek returns the newest one. The pop and finish methods both call finish() on an activity and
 * drop it from the stack. popActivities and clearAll work from the top down by repeated peek and
 * popActivity, while finishActivity searches from the bottom for a class match.
 */
package com.pelbebex.gtmaster.base;

import android.app.Activity;

import com.pelbebex.gtmaster.util.Logger;

import java.util.Iterator;
import java.util.Stack;

/**
 * Keeps track of the activities that are currently open.
 */

public class ActivityStack {

    private static final String TAG = ActivityStack.class.getName();
    /**
     * Created on the first push; until then every reader treats the null stack as empty.
     */
    private Stack<Activity> activities;
    private static ActivityStack instance;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (null == instance) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void push(Activity activity) {
        if (null == activities) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    public Activity peek() {
        // Returns null both before any push and after every entry has been removed.
        return (activities != null && activities.size() > 0) ? activities.lastElement() : null;
    }

    public void popActivity(Activity activity) {
        // finish() runs even when the stack was never created; in that case only the error is
        // logged.
        activity.finish();
        if (null != activities) {
            activities.remove(activity);
        } else {
            Logger.error(TAG, "---popOneActivity--提前finish--");
        }
    }

    public void clearAll() {
        if (null != activities) {
            // Each pass removes the current top, so the size falls by one per iteration until it
            // reaches zero.
            while (activities.size() > 0) {
                Activity activity = peek();
                if (null != activity) {
                    popActivity(activity);
                }
            }
        }
    }

    public void popActivities(int activityNum) {
        if (null != activities) {
            // The counter falls even once the stack is empty, so asking for 5 pops with 2 entries
            // removes both and then spends 3 turns doing nothing.
            while (activityNum > 0) {
                Logger.debug(TAG, "---activityStackSize:" + activities.size() + " activityNum:" + activityNum);
                activityNum--;
                Activity activity = peek();
                if (null != activity) {
                    popActivity(activity);
                }
            }
        }
    }

    public void finishActivity(Class<? extends BaseActivity> clz) {
        if (null != activities && activities.size() > 0) {
            Iterator<Activity> iterator = activities.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                // Matches the exact runtime class, not subclasses, and skips activities already
                // finishing. Only the first match from the bottom is closed, and returning right
                // after remove means the iterator is never advanced over the changed stack.
                if (null != activity && activity.getClass() == clz && !activity.isFinishing()) {
                    activity.finish();
                    activities.remove(activity);
                    return;
                }
            }
        }
    }
}
