/*
 * Statistics payload for a batch of stored events. toJson always writes the code and terminal id,
 * and adds the transaction, wares id, count and event list only when they are set. toString
 * returns that JSON, or an empty string if building it throws.
 */
package com.fentenix.pay.statistics;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EventReport extends BaseRecord {
    public int eventNum = -1;
    public ArrayList events;
    public String transSeq;
    public String waresId;

    private JSONArray buildEventArray() throws JSONException {
        JSONArray array = new JSONArray();
        if (events != null) {
            // Every element must be an EventInfo; the loop body is empty and each put runs in the
            // update clause after next().
            for (Iterator iterator = events.iterator(); iterator.hasNext(); array.put(((EventInfo) iterator.next()).toJson())) ;
        }
        return array;
    }

    final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("", code);
        json.put("terminalid", terminalId);
        if (!TextUtils.isEmpty(transSeq)) {
            json.put("transseq", transSeq);
        }
        if (!TextUtils.isEmpty(waresId)) {
            json.put("waresid", waresId);
        }
        // eventNum starts at -1, so the count is left out until a positive value is assigned.
        if (eventNum > 0) {
            json.put("eventnum", eventNum);
        }
        if (events != null && !events.isEmpty()) {
            json.put("eventlist", buildEventArray());
        }
        return json;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        try {
            builder.append(toJson().toString());
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        return builder.toString();
    }
}
