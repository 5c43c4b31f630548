/*
 * Records analytics events in a private preferences file and uploads them in batches, with a cap
 * on the number of upload attempts. One instance, bound to the first Activity passed to
 * getInstance, owns the file and its editor. addEventDetail writes one entry per event under a
 * unique millisecond key, and sendEventsAsync starts an EventSendThread that reads and clears
 * those entries. refreshSendSwitch sets the static sendEnabled flag from a configured switch and
 * the attempt count; recording and sending both check it, and it is true until refreshSendSwitch
 * runs.
 */
package com.fentenix.pay.statistics;

import android.app.Activity;
import android.content.SharedPreferences;

import com.fentenix.pay.mobile.iapppaysecservice.utils.CommonUtil;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PrefHelper;

import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public final class EventStats {
    private static EventStats instance = null;
    /**
     * Shared with EventSendThread; it starts true, so events are recorded until refreshSendSwitch
     * turns it off.
     */
    static boolean sendEnabled = true;
    /**
     * Upload attempts so far, mirrored in the preferences under sendTimesKey as a decimal string.
     */
    static int sendTimes = 0;
    private static String maxSendTimesKey = "max_event_send_times";
    static String sendTimesKey = "event_send_times";
    private static String switchKey = "event_info_switch";
    Activity activity;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    // 支付流水号
    private String transSeq;

    // 商品号
    private String waresId;

    // 上一条记录的时间戳键：同一毫秒内的下一条记录顺延一毫秒，不覆盖前一条
    private long lastEventTime;

    private EventStats() {
    }

    private EventStats(Activity activity) {
        this.activity = activity;
        // Mode 0 is Context.MODE_PRIVATE; the file name must match the one refreshSendSwitch
        // reads.
        prefs = activity.getSharedPreferences("event_flag_35", 0);
        editor = prefs.edit();
    }

    // 根据配置开关和已发送次数刷新发送开关
    public static void refreshSendSwitch(Activity activity) {
        sendEnabled = true;
        PrefHelper prefHelper = new PrefHelper(activity);
        // A missing switch counts as "true" and a missing maximum as 5; for example, a stored
        // count of 5 gives 5 <= 5, which turns sending off.
        if ("true".equalsIgnoreCase(prefHelper.getString(switchKey, "true"))) {
            int maxSendTimes = Integer.parseInt(prefHelper.getString(maxSendTimesKey, "5"));
            SharedPreferences prefs = activity.getSharedPreferences("event_flag_35", 0);
            // A stored count that is not numeric makes parseInt throw out of this method.
            sendTimes = Integer.parseInt(prefs.getString(sendTimesKey,
                    "0"));
            if (maxSendTimes <= sendTimes) {
                sendEnabled = false;
            }
        } else {
            sendEnabled = false;
        }
    }

    // 发送事件请求（gzip 压缩）
    public static boolean sendEvents(JSONObject json) {
        boolean sent = false;
        try {
            HttpPost post = new HttpPost(
                    "http://stats.example:8082/useractive");
            String text = json.toString();
            StatLogger.log((new StringBuilder()).append("EVENTINFO: ").append(
                    text).toString());
            // The body is the gzipped JSON text, and the Content-Encoding header marks it as gzip.
            ByteArrayEntity entity = new ByteArrayEntity(CommonUtil.gzip(text));
            entity.setContentEncoding("UTF-8");
            post.setEntity(entity);
            post.addHeader("Content-Encoding", "gzip");
            post.addHeader("Content-Type", "application/x-gzip");

            DefaultHttpClient client = new DefaultHttpClient();
            HttpResponse response = client.execute(post);
            int statusCode = response.getStatusLine().getStatusCode();
            // The connection manager is shut down right after the status is read; the response
            // body is not read.
            client.getConnectionManager().shutdown();
            // Only status 200 counts as sent; any other status or any exception returns false.
            if (statusCode == 200) {
                StatLogger.log("EVENTINFO:  success");
                sent = true;
            } else {
                StatLogger.log((new StringBuilder()).append(
                        "EVENTINFO: fail status: ").append(statusCode).toString());
            }

        } catch (Exception exception) {
            StatLogger.log(exception.toString());
            return sent;
        }
        return sent;

    }

    /**
     * Synchronized lazy singleton: later calls ignore their activity and return the instance bound
     * to the first one.
     */
    public static synchronized EventStats getInstance(Activity activity) {
        if (instance == null) {
            instance = new EventStats(activity);
        }
        return instance;
    }

    public final String getWaresId() {
        return waresId;
    }

    public final void addEvent(int type) {
        addEventDetail(type, "");
    }

    public final void addEventDetail(int type, String detail) {
        if (sendEnabled) {
            // Example: with lastEventTime at 1000 and the clock still at 1000, the key becomes
            // 1001; the first event uses the clock, because lastEventTime starts at 0.
            lastEventTime = Math.max(new Date().getTime(), lastEventTime + 1);
            editor.putString((new StringBuilder()).append(lastEventTime)
                    .append("").toString(),
                    (new StringBuilder()).append(type).append("_").append(detail).toString());
            editor.commit();
        }

    }

    public final void setWaresId(String waresId) {
        this.waresId = waresId;
    }

    public final String getTransSeq() {
        return transSeq;
    }

    public final void setTransSeq(String transSeq) {
        this.transSeq = transSeq;
    }

    public final void sendEventsAsync() {
        // Each call made while sending is enabled starts a new EventSendThread.
        if (sendEnabled) {
            (new EventSendThread(this)).start();
        }
    }

}
