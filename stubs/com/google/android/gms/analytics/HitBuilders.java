// Stand-in for Google Analytics' HitBuilders (com.google.android.gms.analytics), which is not
// served on Maven Central. A built hit is just its fields as a map; nothing is sent anywhere.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class AppViewBuilder {

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put("hitType", "screenview");
            return hit;
        }
    }
}
