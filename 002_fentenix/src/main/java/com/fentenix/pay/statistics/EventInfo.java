/*
 * Turns one event into a JSONObject. time, type and count are always written; detail is omitted
 * when it is null or empty.
 */
package com.fentenix.pay.statistics;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条事件记录：时间戳、事件类型、详情和次数。
 */
final class EventInfo {
    public String time;
    public int type;
    public String detail;
    public int count;

    final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // A null time makes put drop the key, so the object then has no time entry.
        json.put("time", time);
        json.put("type", type);
        if (!TextUtils.isEmpty(detail)) {
            json.put("detail", detail);
        }
        json.put("count", count);
        return json;
    }
}
