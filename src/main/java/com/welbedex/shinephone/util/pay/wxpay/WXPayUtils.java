/*
 * The builder collects the order fields, and build() wraps that builder. Either pay method then
 * fills a PayReq from those fields and hands it to a WeChat API registered with appId.
 * toWXPayAndSign first replaces the builder's sign with its own MD5 signature, then takes the same
 * path as toWXPayNotSign. When the WeChat app is missing or sendReq refuses the request, a toast
 * is shown and a PayResp with ERR_COMM is posted to EventBus on the main thread, so listeners
 * handle a failed start like a wallet answer.
 */
package com.welbedex.shinephone.util.pay.wxpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import org.greenrobot.eventbus.EventBus;

import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Hands a WeChat Pay order to the WeChat app. The result comes back through WXPayEntryActivity as
 * a BaseResp event; without the WeChat app the payment cannot start and a failed PayResp is posted
 * instead.
 */
public class WXPayUtils {
    /**
     * The builder is kept, not copied: setters called after build() still change what the next
     * payment sends, and toWXPayAndSign writes the sign back into it.
     */
    private final WXPayBuilder builder;

    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * Pays the order the server signed.
     */
    public void toWXPayNotSign(Context context, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // The appId parameter only registers the API; req.appId comes from the builder, and the
        // two are separate values.
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = builder.appId;
        req.partnerId = builder.partnerId;
        req.prepayId = builder.prepayId;
        req.packageValue = builder.packageValue;
        req.nonceStr = builder.nonceStr;
        req.timeStamp = builder.timeStamp;
        req.sign = builder.sign;
        // isWXAppInstalled is checked first, so sendReq is never tried without the app.
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            T.make(R.string.wechat_not_installed, context);
            PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_COMM;
            // Carrying the prepayId lets listeners match this failure to its order.
            resp.prepayId = req.prepayId;
            // The answer comes afterwards, as the wallet's would.
            new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(resp));
        }
    }

    /**
     * Signs the order with the merchant key first (MD5 of the sorted fields and the key).
     */
    public void toWXPayAndSign(Context context, String appId, String key) {
        // The TreeMap sorts the keys as appid, noncestr, package, partnerid, prepayid, timestamp,
        // so the signed text reads
        // "appid=A&noncestr=N&package=P&partnerid=Q&prepayid=R&timestamp=T&key=K".
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", builder.appId);
        fields.put("noncestr", builder.nonceStr);
        fields.put("package", builder.packageValue);
        fields.put("partnerid", builder.partnerId);
        fields.put("prepayid", builder.prepayId);
        fields.put("timestamp", builder.timeStamp);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            // Every pair ends with '&', so "key=" follows the last '&' directly.
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=").append(key);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            // Uppercasing makes the hex sign uppercase whatever case bytesToHexString produces.
            builder.sign = SmartHomeUtil.bytesToHexString(md5).toUpperCase(Locale.US);
        } catch (Exception e) {
            // If hashing fails, the sign already in the builder stays and the payment still goes
            // ahead.
            e.printStackTrace();
        }
        toWXPayNotSign(context, appId);
    }

    /**
     * Each setter returns the same builder for chaining; no field is checked, so an unset one
     * reaches the PayReq as null.
     */
    public static class WXPayBuilder {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }
    }
}
