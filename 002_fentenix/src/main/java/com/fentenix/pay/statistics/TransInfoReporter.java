/*
 * Reports finished payment transactions to the statistics server. reportTransaction needs the
 * trans_info_switch preference and a begin time. It fills the PayRecord with code 3, device,
 * client and network details and the seconds elapsed since begTime. It then hands the record to a
 * TransInfoThread, which calls postTransInfo off the caller's thread. saveTransFlag, under the
 * same switch, writes a new flag under the name trans_flag.
 */
package com.fentenix.pay.statistics;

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

    /**
     * Gives the seconds since a "yyyy-MM-dd HH:mm:ss" time read in the default time zone. Results
     * outside 0..1800 become 0 and unparsable input becomes -1; for example, a begin 90 seconds
     * ago returns 90, and one 40 minutes ago returns 0.
     */
    private static long secondsSince(String time) {
        // 时间格式
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        long seconds;
        try {
            // 取得现在时间
            Date date = new Date();
            // 开始时间
            Date begin = format.parse(time);
            // 取得两个时间相差的秒数
            seconds = date.getTime() - begin.getTime();
            // Integer division truncates, so 1999 ms counts as 1 second.
            seconds /= 1000L;
            if (seconds < 0L || seconds > 1800L) {
                // 为负或大于30分钟
                seconds = 0L;
            } else {
                StatLogger.log((new StringBuilder())
                        .append("TRANSINFO second: ").append(seconds).toString());
            }
        } catch (Exception exception) {
            seconds = -1L;
            StatLogger.log(exception.toString());
        }
        return seconds;
    }

    public static void saveTransFlag(PayActivityBase base) {
        if (isTransInfoEnabled(base)) {
            try {
                String flag = FlagUtil.createFlag();
                File file = base.activity.getDir("trans_flag", 0);
                if (file.exists()) {
                    file.delete();
                }
                // Any exception while creating or writing the flag is only logged.
                CommonUtil.writeFile(flag, "trans_flag", base.activity);
            } catch (Exception exception) {
                StatLogger.log(exception.toString());
            }
        }
    }

    public static void reportTransaction(PayActivityBase base,
                                         PayRecord record) {
        String transTime;

        if (!isTransInfoEnabled(base)) {
            return;
        }
        String begTime = record.begTime;
        // With no begin time nothing is reported, because no duration can be computed.
        if (TextUtils.isEmpty(begTime)) {
            return;
        }
        // seconds can be 0 for an out-of-range time or -1 for a parse failure, and it is sent as
        // that value in transTime.
        long seconds = secondsSince(begTime);
        transTime = (new StringBuilder()).append(seconds).append("").toString();
        record.code = 3;
        record.imsi = CommonUtil.getImsi(base.activity);
        record.terminalId = CommonUtil.getTerminalId(base.activity);
        record.cltVersion = "3.2.60";
        try {
            PackageInfo packageInfo = base.activity.getPackageManager()
                    .getPackageInfo(base.activity.getPackageName(), 0);
            // cltType is "apk" when the host package has exactly this name and "jar" otherwise; if
            // the lookup fails it stays unset and is left out of the JSON.
            if ("com.fentenix.pay.mobile.iapppaysecservice"
                    .equals(packageInfo.packageName)) {
                record.cltType = "apk";
            } else {
                record.cltType = "jar";
            }
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            StatLogger.log(nameNotFoundException.toString());
        }
        record.netType = CommonUtil.getNetType(base.activity);
        record.begTime = begTime;
        record.transTime = transTime;
        (new TransInfoThread(record)).start();
    }

    /**
     * Returns the HTTP status code, or -1 if building or sending the request throws. The body is
     * plain UTF-8 JSON, not gzipped like the event upload.
     */
    static int postTransInfo(JSONObject json) {
        int result = -1;
        try {
            HttpPost post = new HttpPost(
                    "http://stats.example:8082/useractive");
            StatLogger.log((new StringBuilder()).append("TRANSINFO: ").append(
                    json.toString()).toString());
            StringEntity entity = new StringEntity(json.toString(), "UTF-8");
            entity.setContentEncoding("UTF-8");
            post.setEntity(entity);
            DefaultHttpClient client = new DefaultHttpClient();
            HttpResponse response = client.execute(post);
            int statusCode = response.getStatusLine().getStatusCode();
            client.getConnectionManager().shutdown();
            result = statusCode;
            if (statusCode == 200) {
                StatLogger.log("TRANSINFO:  success");
            } else {
                StatLogger.log((new StringBuilder())
                        .append("TRANSINFO: fail status: ").append(statusCode)
                        .toString());
            }
        } catch (Exception exception) {
            StatLogger.log(exception.toString());
            result = -1;
        }
        return result;
    }

    private static boolean isTransInfoEnabled(PayActivityBase base) {
        // A missing preference counts as enabled; any value other than "true", in any letter case,
        // turns off both reporting and the flag.
        return "true".equalsIgnoreCase(base.prefHelper.getString("trans_info_switch",
                "true"));
    }
}
