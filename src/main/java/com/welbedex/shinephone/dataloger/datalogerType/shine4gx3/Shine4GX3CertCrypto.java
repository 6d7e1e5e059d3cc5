package com.welbedex.shinephone.dataloger.datalogerType.shine4gx3;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Reads the certificate request download address from the "data" of the server reply: a plain
 * http(s) address, or one carried in Base64.
 */
public final class Shine4GX3CertCrypto {
    private Shine4GX3CertCrypto() {
    }

    public static String resolveDownloadUrl(String data) {
        String value = data == null ? "" : data.trim();
        if (!isHttpUrl(value)) {
            value = new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8).trim();
        }
        if (!isHttpUrl(value)) throw new IllegalArgumentException("not a download url");
        return value;
    }

    private static boolean isHttpUrl(String value) {
        return !TextUtils.isEmpty(value) && (value.startsWith("http://") || value.startsWith("https://"));
    }
}
