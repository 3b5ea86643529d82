/*
 * Keeps one process-wide stack of activities. Callers push an activity with addActivity and drop
 * it with removeActivity, and finishAllActivity finishes each activity still on the stack in turn.
 */
package com.calsalio.basic.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities.
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final Stack<Activity> activities = new Stack<>();

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // Loops over a copy because finishActivity removes items from the stack while the loop
        // runs.
        for (Activity activity : activities.toArray(new Activity[0])) {
            finishActivity(activity);
        }
    }
}
