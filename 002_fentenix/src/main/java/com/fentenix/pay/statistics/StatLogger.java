package com.fentenix.pay.statistics;

import android.util.Log;

public final class StatLogger {
    private static boolean debug = false;

    public static void log(String s) {
        if (debug)
            Log.e("StatisticsLog", (new StringBuilder()).append(
                    "+++++++").append(s).toString());
    }

    public static void logWithTag(String s, String s1) {
        if (debug)
            Log.e(s, (new StringBuilder()).append("+++++++").append(s1)
                    .toString());
    }
}
