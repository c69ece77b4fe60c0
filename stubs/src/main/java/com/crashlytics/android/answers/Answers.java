// Stand-in for Answers (Crashlytics analytics). There is no analytics server here: an event,
// with its attributes, goes to the device log.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logEvent(String eventName) {
        Log.d("Answers", eventName);
    }

    public void logEvent(String eventName, EventAttributes attributes) {
        Log.d("Answers", eventName + " " + attributes.values);
    }
}
