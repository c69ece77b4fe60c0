/*
 * Counts calls per calendar day, keeping the day and count in preferences. Each updateOpenCount
 * call reloads both values; when the saved day differs from today it reports the previous day's
 * total through AppLockAnalytics and restarts at one, otherwise it increments and saves.
 */
package com.brinedor.phonecleaner.applock;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DayOpenCounter {

    private static DayOpenCounter instance = null;

    /**
     * Both fields are overwritten from preferences on every update, so the stored values, not
     * these fields, carry the count between calls.
     */
    private int    openCount = 0;
    private String lastDate  = "";

    public static DayOpenCounter getInstance ( ) {

        if ( instance == null ) {
            synchronized ( DayOpenCounter.class ) {
                if ( instance == null ) {
                    instance = new DayOpenCounter();
                }
            }
        }

        return instance;
    }

    public DayOpenCounter ( ) {

    }

    /**
     * If the saved day is today and the count is 4, it becomes 5; on the first call of a new day
     * the 4 is reported with the old day and the count is reset to 1.
     */
    public void updateOpenCount ( ) {
        try {
            lastDate = PrefsUtils.getString2(PrefKeys.recordDate, "");
            openCount = PrefsUtils.getInt2(PrefKeys.dayOpenCount, 0);

            String current = formatToday();
            if (!current.equals(lastDate)){//first
                AppLockAnalytics.logDayOpenCount(lastDate,openCount);

                PrefsUtils.putString(PrefKeys.recordDate, current);
                PrefsUtils.putInt(PrefKeys.dayOpenCount, 1);
            } else {
                openCount++;
                PrefsUtils.putInt(PrefKeys.dayOpenCount, openCount);
            }
        }catch (Exception e){

        }
    }

    private String formatToday() {
        String time="";
        try {
            // Calendar.getInstance uses the device's default time zone, so the day changes at
            // local midnight; the English locale keeps the digits in a fixed form.
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd", Locale.ENGLISH);
            long l=System.currentTimeMillis();
            Calendar today = Calendar.getInstance();
            today.setTimeInMillis(l);
            time=format.format(today.getTime());
        }catch (Exception e){}
        return time;
    }
}
