package com.fentenix.pay.statistics;

import com.fentenix.pay.mobile.iapppaysecservice.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

final class EventSendThread extends Thread {
    final EventStats owner;

    EventSendThread(EventStats stats) {
        super();
        owner = stats;
    }

    @Override
    public final void run() {
        EventReport eventreport = new EventReport();
        eventreport.code = 4;
        eventreport.terminalId = CommonUtil.getTerminalId(owner.activity);
        eventreport.transSeq = owner.getTransSeq();
        eventreport.waresId = owner.getWaresId();
        ArrayList arraylist = new ArrayList();
        Map<String, ?> map = owner.prefs.getAll();
        // 每条记录的键为时间戳，值为“事件类型_详情”
        for (String s : map.keySet()) {
            if (s.startsWith(EventStats.sendTimesKey))
                continue;

            EventInfo info = new EventInfo();
            info.time = s;
            String temp[] = ((String) map.get(s)).split("_");
            info.type = Integer.parseInt(temp[0]);
            if (temp.length == 2) {
                info.detail = temp[1];
            }
            info.count = 1;
            arraylist.add(info);
        }

        eventreport.eventNum = arraylist.size();
        eventreport.events = arraylist;
        if (eventreport.eventNum > 0 && !eventreport.events.isEmpty())
            try {
                if (EventStats.sendEvents(eventreport.toJson())) {
                    if (EventStats.sendEnabled) {
                        // Only the sent records go; one added meanwhile waits for the next send.
                        for (String s : map.keySet())
                            owner.editor.remove(s);
                        owner.editor.commit();
                        EventStats.sendTimes++;
                        owner.editor.putString(EventStats.sendTimesKey,
                                (new StringBuilder()).append(EventStats.sendTimes)
                                        .append("").toString());
                        owner.editor.commit();
                    }
                } else if (EventStats.sendEnabled) {
                    EventStats.sendTimes++;
                    owner.editor.putString(EventStats.sendTimesKey,
                            (new StringBuilder()).append(EventStats.sendTimes)
                                    .append("").toString());
                    owner.editor.commit();
                }
            } catch (JSONException jsonexception) {
                StatLogger.log(jsonexception.toString());
            }
    }
}
