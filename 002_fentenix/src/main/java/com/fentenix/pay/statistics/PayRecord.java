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

    public final JSONObject toJson() throws JSONException {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("", code);
        if (!TextUtils.isEmpty(terminalId)) {
            jsonobject.put("terminalid", terminalId);
        }
        if (!TextUtils.isEmpty(waresId)) {
            jsonobject.put("waresid", waresId);
        }
        if (!TextUtils.isEmpty(transSeq)) {
            jsonobject.put("transseq", transSeq);
        }
        if (!TextUtils.isEmpty(appUseSeq)) {
            jsonobject.put("appuseseq", appUseSeq);
        }
        if (!TextUtils.isEmpty(begTime)) {
            jsonobject.put("begtime", begTime);
        }
        if (!TextUtils.isEmpty(transTime)) {
            jsonobject.put("transtime", transTime);
        }
        if (!TextUtils.isEmpty(result)) {
            jsonobject.put("result", result);
        }
        if (!TextUtils.isEmpty(cltVersion)) {
            jsonobject.put("cltversion", cltVersion);
        }
        if (!TextUtils.isEmpty(cltType)) {
            jsonobject.put("clttype", cltType);
        }
        if (authType >= 0) {
            jsonobject.put("authtype", authType);
        }
        if (!TextUtils.isEmpty(transId)) {
            jsonobject.put("transid", transId);
        }
        if (!TextUtils.isEmpty(imsi)) {
            jsonobject.put("imsi", imsi);
        }
        if (!TextUtils.isEmpty(netType)) {
            jsonobject.put("nettype", netType);
        }
        if (money >= 0) {
            jsonobject.put("money", money);
        }
        if (!TextUtils.isEmpty(channelId)) {
            jsonobject.put("channelid", channelId);
        }
        if (chargePoint > 0) {
            jsonobject.put("chargepoint", chargePoint);
        }
        if (localAuth >= 0) {
            jsonobject.put("localauth", localAuth);
        }
        if (payType > 0) {
            jsonobject.put("paytype", payType);
        }
        if (feeType > 0) {
            jsonobject.put("feetype", feeType);
        }
        return jsonobject;
    }
}
