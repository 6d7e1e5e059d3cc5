package com.welbedex.shinephone.server.bean.v2;

/**
 * One choice of a TLX-H time segment option: the title shown and the value sent.
 */
public class TLXHSelectOption {
    private final String title;
    private final int value;

    public TLXHSelectOption(String title, int value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }
}
