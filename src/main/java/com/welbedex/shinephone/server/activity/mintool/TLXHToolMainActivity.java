package com.welbedex.shinephone.server.activity.mintool;

/**
 * Local tool of the TL-XH inverters: the settings of the TL-X tool.
 */
public class TLXHToolMainActivity extends TLXToolMainActivity {

    @Override
    protected String toolTitle() {
        return "TL-XH";
    }
}
