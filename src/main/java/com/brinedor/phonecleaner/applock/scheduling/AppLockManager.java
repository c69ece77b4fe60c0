package com.brinedor.phonecleaner.applock.scheduling;

import android.os.Handler;
import android.os.SystemClock;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Lockout countdown after too many wrong password tries. update/refresh/startLockTimer/startTimer
 * start the countdown; schedule/scheduleTimer send the seconds left to a handler once a second
 * (0 when it is over).
 */
public class AppLockManager {

    /** Length of the lockout after too many wrong tries. */
    static final int LOCK_SECONDS = 30;

    private static long lockEndTime = 0;

    public static void update() {
        lockEndTime = SystemClock.elapsedRealtime() + LOCK_SECONDS * 1000L;
    }

    public static void refresh() {
        update();
    }

    public static void startLockTimer() {
        update();
    }

    public static void startTimer() {
        update();
    }

    /** Seconds left of the running lockout, 0 when none runs. */
    public static int getSecondsLeft() {
        long left = lockEndTime - SystemClock.elapsedRealtime();
        return left <= 0 ? 0 : (int) ((left + 999) / 1000);
    }

    public static void schedule(Timer timer, Handler handler) {
        timer.schedule(new CountdownTask(handler), 0, 1000);
    }

    public static void scheduleTimer(Timer timer, Handler handler) {
        schedule(timer, handler);
    }

    static class CountdownTask extends TimerTask {
        final Handler handler;

        CountdownTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            int left = getSecondsLeft();
            handler.sendEmptyMessage(left);
            if (left <= 0) {
                cancel();
            }
        }
    }
}
