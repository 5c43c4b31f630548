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

  public static void e(String paramString)
  {
    if (debugEnabled)
      Log.e("AccountLog", "+++++++" + paramString);
  }

  public static void e(String paramString1, String paramString2, String paramString3)
  {
    if (!TextUtils.isEmpty(paramString3))
      Log.e("AccountLog", "+++++++" + paramString3);
  }

  public static void i(String paramString1, String paramString2, Throwable paramThrowable)
  {
    if (debugEnabled)
      Log.i(paramString1, "+++++++" + paramString2, paramThrowable);
  }

  public static void log(String paramString1, String paramString2, String paramString3)
  {
    if (debugEnabled)
      Log.d(paramString1, "+++++++" + paramString2 + " " + paramString3);
  }

  public static void info(String paramString1, String paramString2, String paramString3)
  {
    if (debugEnabled)
      Log.i(paramString1, "+++++++" + paramString2 + " " + paramString3);
  }

  public static void debug(String paramString)
  {
    if (debugEnabled)
      Log.d("AccountLog", "+++++++" + paramString);
  }

  public static void v(String paramString)
  {
    if (debugEnabled)
      Log.v("AccountLog", "+++++++" + paramString);
  }

  public static void v(String paramString1, String paramString2)
  {
    if (debugEnabled)
      Log.v(paramString1, "+++++++" + paramString2);
  }
}
