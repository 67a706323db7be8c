// Stand-in for Google Analytics' GoogleAnalytics under its obfuscated name d; GoogleAnalytics extends it.
// Hits are written to the log only.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class d {
    public static d a(Context context) {
        return GoogleAnalytics.getInstance(context);
    }

    // activity start
    public void a(Activity activity) {
        Log.i("Analytics", "activity start " + activity.getClass().getSimpleName());
    }

    // activity stop
    public void b(Activity activity) {
        Log.i("Analytics", "activity stop " + activity.getClass().getSimpleName());
    }

    // new tracker
    public j b(String trackingId) {
        return new j(trackingId);
    }
}
