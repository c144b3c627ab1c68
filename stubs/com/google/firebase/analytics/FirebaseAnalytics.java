// Stand-in for the Firebase Analytics SDK: nothing is sent anywhere; each event is logged, with
// its name and every parameter, in one log line under the tag "FirebaseAnalytics".
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    public static final class Param {
        public static final String ITEM_CATEGORY = "item_category";
        public static final String ITEM_NAME = "item_name";
    }

    public static final class Event {
        public static final String SPEND_VIRTUAL_CURRENCY = "spend_virtual_currency";
    }

    private static final FirebaseAnalytics sInstance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
        // This only logs; Firebase Analytics drops events with invalid names and queues valid ones
        // for upload.
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }
}
