/*
 * Static logging wrappers that write with a "+++++++" prefix. Every method except e(tag, method,
 * msg) does nothing unless debugEnabled is set, and no code shown sets it. That one method logs
 * whenever msg is non-empty, under the fixed "AccountLog" tag and without using its tag or method
 * arguments.
 */
package com.fentenix.openid.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil
{
  public static final String RUN_LOG_BODY = "";
  public static final char RUN_LOG_COLON = ':';
  public static final char RUN_LOG_COMMA = ',';
  public static final String RUN_LOG_HEADER = "";
  public static final char RUN_LOG_SEMICOLON = ';';
  public static final char RUN_LOG_SEQ = '|';
  private static boolean debugEnabled = false;

  public static void e(String msg)
  {
    if (debugEnabled)
      Log.e("AccountLog", "+++++++" + msg);
  }

  public static void e(String tag, String method, String msg)
  {
    if (!TextUtils.isEmpty(msg))
      Log.e("AccountLog", "+++++++" + msg);
  }

  public static void i(String tag, String msg, Throwable tr)
  {
    if (debugEnabled)
      Log.i(tag, "+++++++" + msg, tr);
  }

  public static void log(String tag, String method, String msg)
  {
    // Unlike the other methods, this one and info put the method name and a space before the
    // message.
    if (debugEnabled)
      Log.d(tag, "+++++++" + method + " " + msg);
  }

  public static void info(String tag, String method, String msg)
  {
    if (debugEnabled)
      Log.i(tag, "+++++++" + method + " " + msg);
  }

  public static void debug(String msg)
  {
    if (debugEnabled)
      Log.d("AccountLog", "+++++++" + msg);
  }

  public static void v(String msg)
  {
    if (debugEnabled)
      Log.v("AccountLog", "+++++++" + msg);
  }

  public static void v(String tag, String msg)
  {
    if (debugEnabled)
      Log.v(tag, "+++++++" + msg);
  }
}
