// Stand-in for Google Analytics' GoogleAnalytics, one instance per process; the work is in d.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics extends d {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    public void reportActivityStart(Activity activity) {
        a(activity);
    }

    public void reportActivityStop(Activity activity) {
        b(activity);
    }

    // a setting of hit dispatch; hits are only logged here, so it has nothing to act on
    public void b(boolean setting) {
    }
}
