package com.drarelor.android.kit.player;

import android.app.Activity;

import com.drarelor.android.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** The app's live activities in start order; activityResumed is true while one is resumed. */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();
    private boolean activityResumed;

    public static ActivityStack getInstance() {
        return instance;
    }

    public synchronized void push(Activity activity) {
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized boolean containsMainActivity() {
        for (Activity a : activities) {
            if (a instanceof MainActivity) return true;
        }
        return false;
    }

    public void setActivityResumed(boolean activityResumed) {
        this.activityResumed = activityResumed;
    }

    public boolean isActivityResumed() {
        return activityResumed;
    }
}
