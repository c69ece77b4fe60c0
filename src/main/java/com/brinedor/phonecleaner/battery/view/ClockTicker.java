/*
 * Refreshes the time, weekday and month/day texts of a CustomClock from the current Calendar, then
 * posts itself again on the clock's handler.
 */
package com.brinedor.phonecleaner.battery.view;

import java.util.Calendar;
import java.util.Locale;

/**
 * Updates the clock texts every ten seconds
 */
class ClockTicker implements Runnable {

    final CustomClock clock;

    ClockTicker(CustomClock customClock) {
        clock = customClock;
    }

    @Override
    public void run() {
        final Calendar c = Calendar.getInstance();
        final String dayOfWeek = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        clock.timeView.setText(String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)));
        clock.dateView.setText(dayOfWeek + ", ");
        // Calendar.MONTH is zero-based, hence the +1: for March, 2+1 is shown as 03.
        clock.dateNumView.setText(String.format("%02d/%02d", c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
        // Reposting itself keeps a started ticker running every 10,000 ms.
        clock.handler.postDelayed(this, 1000 * 10);
    }
}
