/*
 * The builder wraps one SpannableStringBuilder and keeps the offset where the last appended piece
 * starts. A setter spans from that offset to the current end, so it only reaches the most recent
 * append, and several setters stack their spans on the same piece.
 */
package com.welbedex.shinephone.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text piece by piece: each setter styles the piece appended last.
 */
public class SpanableStringUtils {

    public static Builder getSpanableBuilder(String text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder ssb = new SpannableStringBuilder();
        /**
         * Example: "Total " then append("42") sets start to 6, so a following setter styles the
         * range 6 to 8.
         */
        private int start;

        Builder(String text) {
            append(text);
        }

        public Builder append(String text) {
            start = ssb.length();
            // A null piece is stored as "", and a setter after it then spans an empty range.
            ssb.append(text == null ? "" : text);
            return this;
        }

        private Builder span(Object span) {
            // With exclusive ends, text appended later does not take on this span's style.
            ssb.setSpan(span, start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder setBold(boolean bold) {
            // False adds no span and returns the builder unchanged.
            return bold ? span(new StyleSpan(Typeface.BOLD)) : this;
        }

        public Builder setProportion(float proportion) {
            return span(new RelativeSizeSpan(proportion));
        }

        public Builder setmTextColor(int color) {
            return span(new ForegroundColorSpan(color));
        }

        /** Text size in px. */
        public Builder setmTextSize(int size) {
            return span(new AbsoluteSizeSpan(size));
        }

        public SpannableStringBuilder create() {
            // The live builder is returned, not a copy, so further appends through this Builder
            // still change it.
            return ssb;
        }
    }
}
