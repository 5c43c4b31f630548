/*
 * Posts one PayRecord off the calling thread; the status from postTransInfo is discarded, and a
 * JSON build failure is only logged.
 */
package com.fentenix.pay.statistics;

import org.json.JSONException;

final class TransInfoThread extends Thread {
    final PayRecord record;

    TransInfoThread(PayRecord record) {
        super();
        this.record = record;
    }

    @Override
    public final void run() {
        try {
            TransInfoReporter.postTransInfo(record.toJson());
        } catch (JSONException jsonexception) {
            StatLogger.log(jsonexception.toString());
        }
    }
}
