// Stand-in for the attributes of an Answers (Crashlytics analytics) event: name/value pairs.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventAttributes {
    final Map<String, String> values = new LinkedHashMap<String, String>();

    public EventAttributes put(String key, String value) {
        values.put(key, value);
        return this;
    }
}
