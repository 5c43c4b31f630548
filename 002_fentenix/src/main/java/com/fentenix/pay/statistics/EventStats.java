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
    static boolean sendEnabled = true;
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

    private EventStats(Activity activity1) {
        activity = activity1;
        prefs = activity1.getSharedPreferences("event_flag_35", 0);
        editor = prefs.edit();
    }

    // 根据配置开关和已发送次数刷新发送开关
    public static void refreshSendSwitch(Activity activity1) {
        sendEnabled = true;
        PrefHelper prefhelper = new PrefHelper(activity1);
        if ("true".equalsIgnoreCase(prefhelper.getString(switchKey, "true"))) {
            int i = Integer.parseInt(prefhelper.getString(maxSendTimesKey, "5"));
            SharedPreferences sharedpreferences = activity1.getSharedPreferences("event_flag_35", 0);
            sendTimes = Integer.parseInt(sharedpreferences.getString(sendTimesKey,
                    "0"));
            if (i <= sendTimes) {
                sendEnabled = false;
            }
        } else {
            sendEnabled = false;
        }
    }

    // 发送事件请求（gzip 压缩）
    public static boolean sendEvents(JSONObject jsonobject) {
        boolean flag = false;
        try {
            HttpPost httppost = new HttpPost(
                    "http://stats.example:8082/useractive");
            String s = jsonobject.toString();
            StatLogger.log((new StringBuilder()).append("EVENTINFO: ").append(
                    s).toString());
            byte abyte1[] = CommonUtil.gzip(s);
            byte abyte0[] = abyte1;
            ByteArrayEntity bytearrayentity = new ByteArrayEntity(
                    ((byte[]) (abyte0)));
            bytearrayentity.setContentEncoding("UTF-8");
            httppost.setEntity(bytearrayentity);
            httppost.addHeader("Content-Encoding", "gzip");
            httppost.addHeader("Content-Type", "application/x-gzip");

            DefaultHttpClient defaulthttpclient = new DefaultHttpClient();
            HttpResponse httpresponse = defaulthttpclient.execute(httppost);
            int i = httpresponse.getStatusLine().getStatusCode();
            defaulthttpclient.getConnectionManager().shutdown();
            if (i == 200) {
                StatLogger.log("EVENTINFO:  success");
                flag = true;
            } else {
                StatLogger.log((new StringBuilder()).append(
                        "EVENTINFO: fail status: ").append(i).toString());
            }

        } catch (Exception exception) {
            StatLogger.log(exception.toString());
            return flag;
        }
        return flag;

    }

    public static synchronized EventStats getInstance(Activity activity1) {
        if (instance == null) {
            instance = new EventStats(activity1);
        }
        return instance;
    }

    public final String getWaresId() {
        return waresId;
    }

    public final void addEvent(int i) {
        addEventDetail(i, "");
    }

    public final void addEventDetail(int type, String detailinfo) {
        if (sendEnabled) {
            lastEventTime = Math.max(new Date().getTime(), lastEventTime + 1);
            editor.putString((new StringBuilder()).append(lastEventTime)
                    .append("").toString(),
                    (new StringBuilder()).append(type).append("_").append(detailinfo).toString());
            editor.commit();
        }

    }

    public final void setWaresId(String s) {
        waresId = s;
    }

    public final String getTransSeq() {
        return transSeq;
    }

    public final void setTransSeq(String s) {
        transSeq = s;
    }

    public final void sendEventsAsync() {
        if (sendEnabled) {
            (new EventSendThread(this)).start();
        }
    }

}
