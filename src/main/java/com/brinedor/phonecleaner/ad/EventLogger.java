/*
 * Static wrappers that send analytics events through Crashlytics Answers, catching every Throwable
 * so a logging failure never reaches the caller.
 */
package com.brinedor.phonecleaner.ad;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.EventAttributes;

import java.util.HashMap;
import java.util.Map;

public class EventLogger {

    public static void logEvent(String eventName)
    {
        try {
            Answers.getInstance().logEvent(eventName);

        }catch (Throwable e)
        {

        }
    }

    public static void logEventWithAttributes(String eventName, HashMap<String,String> userAttributes)
    {
        try {
            // A null or empty map logs nothing at all, not even the bare event name.
            if (userAttributes != null && userAttributes.size() != 0) {
                EventAttributes attributes = new EventAttributes();
                for (Map.Entry<String, String> entry : userAttributes.entrySet()) {

                    // A null value throws here, and the catch below then drops the whole event.
                    attributes.put(entry.getKey(), entry.getValue().toString());
                }

                Answers.getInstance().logEvent(eventName, attributes);
            }
        }catch (Throwable e)
        {

        }
    }

};
