/*
 * Logging for the statistics code that runs only when debug is true, and no code shown sets it.
 * Both methods log at error level with a "+++++++" prefix.
 */
package com.fentenix.pay.statistics;

import android.util.Log;

public final class StatLogger {
    private static boolean debug = false;

    public static void log(String message) {
        if (debug)
            Log.e("StatisticsLog", (new StringBuilder()).append(
                    "+++++++").append(message).toString());
    }

    public static void logWithTag(String tag, String message) {
        if (debug)
            Log.e(tag, (new StringBuilder()).append("+++++++").append(message)
                    .toString());
    }
}
