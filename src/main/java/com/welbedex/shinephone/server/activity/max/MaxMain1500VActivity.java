package com.welbedex.shinephone.server.activity.max;

/**
 * Local tool of the MAX 230KTL3 HV inverters (1500 V): the settings of the MAX tool.
 */
public class MaxMain1500VActivity extends MaxMain2Activity {

    @Override
    protected String toolTitle() {
        return "MAX 230KTL3 HV";
    }
}
