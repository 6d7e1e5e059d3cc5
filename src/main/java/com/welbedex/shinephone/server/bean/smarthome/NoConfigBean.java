package com.welbedex.shinephone.server.bean.smarthome;

import java.util.List;

/**
 * A charger's configuration state as the charger server reports it (for a charger that was not
 * configured yet). Its members are written where the charger screens read them.
 */
public class NoConfigBean {
    /** The settings keys that ask for the configuration password before a change. */
    private List<String> sfield;
    private String configWord;

    public List<String> getSfield() {
        return sfield;
    }

    public String getConfigWord() {
        return configWord;
    }
}
