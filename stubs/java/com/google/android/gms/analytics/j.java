// Stand-in for Google Analytics' Tracker under its obfuscated name j: a(Map) sends a hit, to the log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class j {
    final String trackingId;

    j(String trackingId) {
        this.trackingId = trackingId;
    }

    public void a(Map<String, String> hit) {
        Log.i("Analytics", "hit for " + trackingId + ": " + hit);
    }
}
