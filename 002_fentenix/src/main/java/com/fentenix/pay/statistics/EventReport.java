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
        JSONArray jsonarray = new JSONArray();
        if (events != null) {
            for (Iterator iterator = events.iterator(); iterator.hasNext(); jsonarray.put(((EventInfo) iterator.next()).toJson())) ;
        }
        return jsonarray;
    }

    final JSONObject toJson() throws JSONException {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("", code);
        jsonobject.put("terminalid", terminalId);
        if (!TextUtils.isEmpty(transSeq)) {
            jsonobject.put("transseq", transSeq);
        }
        if (!TextUtils.isEmpty(waresId)) {
            jsonobject.put("waresid", waresId);
        }
        if (eventNum > 0) {
            jsonobject.put("eventnum", eventNum);
        }
        if (events != null && !events.isEmpty()) {
            jsonobject.put("eventlist", buildEventArray());
        }
        return jsonobject;
    }

    @Override
    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        try {
            stringbuilder.append(toJson().toString());
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        return stringbuilder.toString();
    }
}
