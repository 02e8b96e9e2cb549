// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics), which is not served
// on Maven Central. It keeps the screen name and "sends" a hit by writing it to the log only.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private static final String TAG = "Tracker";
    private String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("screenName", screenName);
        Log.i(TAG, trackingId + " " + hit);
    }
}
