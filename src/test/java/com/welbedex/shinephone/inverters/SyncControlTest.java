package com.welbedex.shinephone.inverters;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.sync.modmidtl3xh.EnergyManagerActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The energy manager of a MOD/MID TL3-XH sync system: read, then one limit set. */
public class SyncControlTest extends DevicesJobTest {

    @Test
    public void setsThePowerLimitOnFailure() {
        loggedIn();
        EnergyManagerActivity.start(run.current, "SYNC000001");
        run.open(Shadows.shadowOf(run.current).getNextStartedActivity());
        // the limit's range "(0~100)" shows at once; its value once the read is in
        RecyclerView rows = run.view(R.id.rv_items);
        run.waitFor("the limit read", () -> rows.findViewHolderForAdapterPosition(3) != null
                && "100".contentEquals(((EditText) rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.et_value)).getText()));
        run.tap(rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_check));
        // the check redraws the list, which may bind the limit row to another of its views
        run.waitFor("the list redrawn", () -> !rows.isLayoutRequested() && rows.findViewHolderForAdapterPosition(3) != null);
        EditText value = rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.et_value);
        run.type(value, "150");
        run.tap(R.id.tv_confirm);
        assertEquals("Please enter a valid parameter", ShadowToast.getTextOfLatestToast());

        run.type(value, "60");
        run.tap(R.id.tv_confirm);
        run.waitFor("set", () -> "60".equals(run.server.inverters.sync("SYNC000001").optString("backflowFailPower")));
        run.waitFor("toast", () -> "Set successfully".equals(ShadowToast.getTextOfLatestToast()));
    }
}
