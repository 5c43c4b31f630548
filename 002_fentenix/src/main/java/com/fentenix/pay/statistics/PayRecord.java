/*
 * Payment transaction record sent as statistics JSON. toJson always writes the code, then adds
 * each other field only when it holds a value: strings when non-empty, numbers when they pass a
 * per-field threshold. The constructor sets localAuth, authType and money to -1, so zero stays a
 * value that is reported for them. chargePoint, payType and feeType default to 0 and are written
 * only when positive.
 */
package com.fentenix.pay.statistics;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayRecord extends BaseRecord {
    public String appUseSeq;
    public String begTime;
    // 渠道ID
    public String channelId;
    public int chargePoint;
    public String cltType;
    public String cltVersion;
    public String imsi;
    public String netType;
    public String result;
    public String transId;
    public String transSeq;
    // 交易时长
    public String transTime;
    public String waresId;

    // 本地认证结果
    public int localAuth;
    // 交易验证方式
    public int authType;
    // 支付金额
    public int money;
    // 支付方式
    public int payType;
    // 计费类型
    public int feeType;

    public PayRecord() {
        localAuth = -1;
        authType = -1;
        money = -1;
    }

    /**
     * Output keys are lowercase forms of the field names; for example, money 0 is written as
     * "money":0, but payType 0 is left out.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("", code);
        if (!TextUtils.isEmpty(terminalId)) {
            json.put("terminalid", terminalId);
        }
        if (!TextUtils.isEmpty(waresId)) {
            json.put("waresid", waresId);
        }
        if (!TextUtils.isEmpty(transSeq)) {
            json.put("transseq", transSeq);
        }
        if (!TextUtils.isEmpty(appUseSeq)) {
            json.put("appuseseq", appUseSeq);
        }
        if (!TextUtils.isEmpty(begTime)) {
            json.put("begtime", begTime);
        }
        if (!TextUtils.isEmpty(transTime)) {
            json.put("transtime", transTime);
        }
        if (!TextUtils.isEmpty(result)) {
            json.put("result", result);
        }
        if (!TextUtils.isEmpty(cltVersion)) {
            json.put("cltversion", cltVersion);
        }
        if (!TextUtils.isEmpty(cltType)) {
            json.put("clttype", cltType);
        }
        // authType, money and localAuth are tested with >= 0, which matches their -1 default.
        if (authType >= 0) {
            json.put("authtype", authType);
        }
        if (!TextUtils.isEmpty(transId)) {
            json.put("transid", transId);
        }
        if (!TextUtils.isEmpty(imsi)) {
            json.put("imsi", imsi);
        }
        if (!TextUtils.isEmpty(netType)) {
            json.put("nettype", netType);
        }
        if (money >= 0) {
            json.put("money", money);
        }
        if (!TextUtils.isEmpty(channelId)) {
            json.put("channelid", channelId);
        }
        if (chargePoint > 0) {
            json.put("chargepoint", chargePoint);
        }
        if (localAuth >= 0) {
            json.put("localauth", localAuth);
        }
        if (payType > 0) {
            json.put("paytype", payType);
        }
        if (feeType > 0) {
            json.put("feetype", feeType);
        }
        return json;
    }
}
