// Stand-in for Google Analytics' Tracker; j does the sending.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker extends j {
    Tracker(String trackingId) {
        super(trackingId);
    }

    public void send(Map<String, String> hit) {
        a(hit);
    }

    // tracker options; hits are only logged here, so they have nothing to act on
    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }
}
