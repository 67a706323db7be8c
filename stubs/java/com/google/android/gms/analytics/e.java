// Stand-in for Google Analytics' HitBuilders.EventBuilder under its obfuscated name e.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class e {
    private final Map<String, String> hit = new HashMap<>();

    public e() {
        hit.put("type", "event");
    }

    public e(String category, String action) {
        this();
        b(category);
        a(action);
    }

    public void b(String category) {
        hit.put("category", category);
    }

    public void a(String action) {
        hit.put("action", action);
    }

    // builds the hit
    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
