package com.welbedex.shinephone.server.activity.smarthome.groboost.constant;

import android.content.Context;

import com.welbedex.shinephone.R;

import java.util.Arrays;
import java.util.List;

/**
 * Names a GroBoost load by its channel. loadType: "0" one single-phase load, "1" one three-phase
 * load, "2" two single-phase, "3" three single-phase, "4" a single-phase and a three-phase load;
 * loadNum is the load's place (1..3) in that wiring.
 */
public class BoostLoadNameUtils {
    /** The single-phase loads, as "loadType_loadNum". */
    public static final List<String> dx = Arrays.asList("0_1", "2_1", "2_2", "3_1", "3_2", "3_3", "4_1");

    public static String getNameByNum(Context context, String loadType, String loadNum) {
        String[] phases = {context.getString(R.string.phase_a), context.getString(R.string.phase_b), context.getString(R.string.phase_c)};
        if (!dx.contains(loadType + "_" + loadNum)) {
            return phases[0] + "/" + phases[1] + "/" + phases[2];
        }
        int num = "4".equals(loadType) ? 1 : Integer.parseInt(loadNum);
        return phases[Math.max(0, Math.min(2, num - 1))];
    }
}
