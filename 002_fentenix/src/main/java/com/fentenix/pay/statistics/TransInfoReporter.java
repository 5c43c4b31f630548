package com.fentenix.pay.statistics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivityBase;
import com.fentenix.pay.mobile.iapppaysecservice.utils.CommonUtil;
import com.fentenix.pay.mobile.iapppaysecservice.utils.FlagUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public final class TransInfoReporter {

    private static long secondsSince(String s) {
        // 时间格式
        SimpleDateFormat simpledateformat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        long l;
        try {
            // 取得现在时间
            Date date = new Date();
            // 开始时间
            Date begin = simpledateformat.parse(s);
            // 取得两个时间相差的秒数
            l = date.getTime() - begin.getTime();
            l /= 1000L;
            if (l < 0L || l > 1800L) {
                // 为负或大于30分钟
                l = 0L;
            } else {
                StatLogger.log((new StringBuilder())
                        .append("TRANSINFO second: ").append(l).toString());
            }
        } catch (Exception exception) {
            Exception exception1 = exception;
            l = -1L;
            StatLogger.log(exception1.toString());
        }
        return l;
    }

    public static void saveTransFlag(PayActivityBase paymentactivity) {
        if (isTransInfoEnabled(paymentactivity)) {
            try {
                String s = FlagUtil.createFlag();
                File file = paymentactivity.activity.getDir("trans_flag", 0);
                if (file.exists()) {
                    file.delete();
                }
                CommonUtil.writeFile(s, "trans_flag", paymentactivity.activity);
            } catch (Exception exception) {
                StatLogger.log(exception.toString());
            }
        }
    }

    public static void reportTransaction(PayActivityBase paymentactivity,
                                         PayRecord payrecord) {
        String s;

        if (!isTransInfoEnabled(paymentactivity)) {
            return;
        }
        String begTime = payrecord.begTime;
        if (TextUtils.isEmpty(begTime)) {
            return;
        }
        long l;
        l = secondsSince(begTime);
        s = (new StringBuilder()).append(l).append("").toString();
        payrecord.code = 3;
        payrecord.imsi = CommonUtil.getImsi((Context) paymentactivity.activity);
        payrecord.terminalId = CommonUtil.getTerminalId(paymentactivity.activity);
        payrecord.cltVersion = "3.2.60";
        try {
            PackageInfo packageinfo = paymentactivity.activity.getPackageManager()
                    .getPackageInfo(paymentactivity.activity.getPackageName(), 0);
            if ("com.fentenix.pay.mobile.iapppaysecservice"
                    .equals(packageinfo.packageName)) {
                payrecord.cltType = "apk";
            } else {
                payrecord.cltType = "jar";
            }
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            StatLogger.log(nameNotFoundException.toString());
        }
        payrecord.netType = CommonUtil.getNetType(paymentactivity.activity);
        payrecord.begTime = begTime;
        payrecord.transTime = s;
        (new TransInfoThread(payrecord)).start();
    }

    static int postTransInfo(JSONObject jsonobject) {
        int i = -1;
        try {
            HttpPost httppost = new HttpPost(
                    "http://stats.example:8082/useractive");
            StatLogger.log((new StringBuilder()).append("TRANSINFO: ").append(
                    jsonobject.toString()).toString());
            StringEntity stringentity = new StringEntity(jsonobject.toString(), "UTF-8");
            String s = "UTF-8";
            stringentity.setContentEncoding(s);
            httppost.setEntity(stringentity);
            DefaultHttpClient client = new DefaultHttpClient();
            HttpResponse httpresponse = client.execute(httppost);
            int j = httpresponse.getStatusLine().getStatusCode();
            client.getConnectionManager().shutdown();
            i = j;
            if (j == 200) {
                StatLogger.log("TRANSINFO:  success");
            } else {
                StatLogger.log((new StringBuilder())
                        .append("TRANSINFO: fail status: ").append(j)
                        .toString());
            }
        } catch (Exception exception) {
            StatLogger.log(exception.toString());
            i = -1;
        }
        return i;
    }

    private static boolean isTransInfoEnabled(PayActivityBase paymentactivity) {
        return "true".equalsIgnoreCase(paymentactivity.prefHelper.getString("trans_info_switch",
                "true"));
    }
}
