/*
 * Uploads in the background the events that EventStats has stored in its preferences. run takes
 * one snapshot of all entries and skips the send-times counter. It turns each remaining entry into
 * an EventInfo and posts the batch through EventStats.sendEvents. While sendEnabled is set, a
 * successful send removes the snapshot's keys and raises the counter, and a failed send only
 * raises the counter.
 */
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
        EventReport report = new EventReport();
        report.code = 4;
        report.terminalId = CommonUtil.getTerminalId(owner.activity);
        report.transSeq = owner.getTransSeq();
        report.waresId = owner.getWaresId();
        ArrayList events = new ArrayList();
        Map<String, ?> map = owner.prefs.getAll();
        // 每条记录的键为时间戳，值为“事件类型_详情”
        for (String key : map.keySet()) {
            if (key.startsWith(EventStats.sendTimesKey))
                continue;

            EventInfo info = new EventInfo();
            info.time = key;
            // The split drops trailing empty parts, so "7_" gives one part and leaves detail
            // unset, while "7_a_b" gives three parts and also leaves it unset.
            String[] parts = ((String) map.get(key)).split("_");
            info.type = Integer.parseInt(parts[0]);
            if (parts.length == 2) {
                info.detail = parts[1];
            }
            // Every stored record counts once; equal events are not merged here.
            info.count = 1;
            events.add(info);
        }

        report.eventNum = events.size();
        report.events = events;
        if (report.eventNum > 0 && !report.events.isEmpty())
            try {
                if (EventStats.sendEvents(report.toJson())) {
                    if (EventStats.sendEnabled) {
                        // Only the sent records go; one added meanwhile waits for the next send.
                        for (String key : map.keySet())
                            owner.editor.remove(key);
                        // The loop also removed the counter key, so the counter is written again
                        // after this commit.
                        owner.editor.commit();
                        // sendTimes counts upload attempts, successful or not; refreshSendSwitch
                        // compares it with the configured maximum.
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
