/*
 * Turns message HTML into TextView text with tappable, recoloured links, and offers a plain
 * preview conversion and a rough HTML check.
 */
package com.welbedex.shinephone.message;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.welbedex.shinephone.message.serverpush.GetServerPushUtils;
import com.welbedex.shinephone.util.mix.MixUtil;

/**
 * Rich text / link utilities for the My messages module.
 */
public final class MessageHtmlUtil {

    private static final String LINK_COLOR = "#009cff";

    private MessageHtmlUtil() {
    }

    /**
     * A null view is ignored, and empty text clears both the text and the movement method. Link
     * spans are restyled with LINK_COLOR, and link movement is enabled only when spans exist and a
     * context is given; otherwise the movement method is reset so a reused view does not keep link
     * handling.
     */
    public static void bindHtmlToTextView(Context context, TextView tv, String raw) {
        if (tv == null) {
            return;
        }
        if (TextUtils.isEmpty(raw)) {
            tv.setText("");
            tv.setMovementMethod(null);
            return;
        }
        Spanned spanned = MixUtil.toHtml(raw);
        SpannableStringBuilder spannable = new SpannableStringBuilder(spanned);
        URLSpan[] urlSpans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        if (urlSpans.length > 0 && context != null) {
            for (URLSpan urlSpan : urlSpans) {
                GetServerPushUtils.setLinkClickable(context, spannable, urlSpan, LINK_COLOR, null);
            }
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tv.setMovementMethod(null);
        }
        tv.setText(spannable);
    }

    public static CharSequence toPreviewCharSequence(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return "";
        }
        return MixUtil.toHtml(raw);
    }

    /**
     * Loose check: any string holding both characters counts, so "a > b < c" returns true.
     */
    public static boolean looksLikeHtml(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return false;
        }
        return raw.contains("<") && raw.contains(">");
    }
}
