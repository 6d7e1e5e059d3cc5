/*
 * The order map is built first and then joined into text twice: URL-encoded as the order text, and
 * raw as the text the signature covers. Both joins list keys in sorted order through a TreeMap,
 * which is the order the signed text must follow. Signing decodes a Base64 PKCS#8 key and returns
 * a ready "sign=" piece, or an empty string on any failure.
 */
package com.welbedex.shinephone.util.pay.alipay;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds and signs an Alipay app-payment order in the app (when no server signs it): the order
 * parameters, their text "key=value&..." (values URL-encoded) and the RSA signature.
 */
public class OrderInfoUtil2_0 {

    public static Map<String, String> buildOrderParamMap(String appId, boolean rsa2) {
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", appId);
        // out_trade_no comes from the current time in milliseconds; the amount, subject and
        // 30-minute timeout are fixed in the JSON text.
        params.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\"0.01\","
                + "\"subject\":\"SIM data\",\"out_trade_no\":\"" + System.currentTimeMillis() + "\"}");
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // Formatted in the device's default time zone, and Locale.US keeps the digits ASCII.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        params.put("version", "1.0");
        return params;
    }

    public static String buildOrderParam(Map<String, String> map) {
        return join(map, true);
    }

    /**
     * "sign=" and the URL-encoded Base64 signature (SHA256withRSA for RSA2, else SHA1withRSA) of
     * the sorted parameters, signed with the PKCS#8 key in Base64.
     */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        try {
            // A malformed key or an unavailable algorithm is caught below, and then the result is
            // "" instead of a sign piece.
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256withRSA" : "SHA1withRSA");
            signature.initSign(key);
            signature.update(join(map, false).getBytes("UTF-8"));
            return "sign=" + URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String join(Map<String, String> map, boolean encode) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts the keys even when the caller passes an unsorted map; with
        // encode true each value, never a key, is URL-encoded, so a space becomes '+'.
        for (Map.Entry<String, String> e : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            try {
                sb.append(e.getKey()).append('=').append(encode ? URLEncoder.encode(e.getValue(), "UTF-8") : e.getValue());
            } catch (Exception ex) {
                // When encoding fails the pair is still appended, with its value unencoded.
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }
}
