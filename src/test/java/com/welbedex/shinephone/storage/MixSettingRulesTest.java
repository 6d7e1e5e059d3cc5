package com.welbedex.shinephone.storage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.mix.MixSetItem;

import org.junit.Test;

/** Which MIX setting rows a device shows: by its type and, for some rows, its dtc. */
public class MixSettingRulesTest {

    @Test
    public void rowsFollowTheDeviceTypeAndDtc() {
        MixSetItem rideThrough = MixSetItem.of(R.string.低频设置, "lfrt_1_2_time", MixSetItem.TYPE_V2);
        assertFalse(rideThrough.isShow(0, null));
        assertTrue(rideThrough.isShow(2, null));

        MixSetItem ctMode = MixSetItem.extra(R.string.ct_mode, "mix_ct_select", new String[]{"3503", "3504"});
        assertTrue(ctMode.isShow(0, "3503"));
        assertFalse(ctMode.isShow(0, "3501"));
        // No dtc known: the row shows.
        assertTrue(ctMode.isShow(0, null));
    }
}
