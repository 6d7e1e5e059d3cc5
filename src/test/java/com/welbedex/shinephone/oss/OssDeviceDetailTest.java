package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.ossactivity.OssDeviceDeticalTotalV2Activity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssJKDeviceSearchActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The installer's device list (its type, sort bar and rows) and a device's detail. */
public class OssDeviceDetailTest extends OssDeviceJobTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deviceListOpensTheDeviceDetail() {
        run.server.accounts.get("solaruser").plants.get(0).devices.get(0).put("lost", "true");
        garagePlant();
        deviceList();
        // the plant column's sort, up: the garage's inverter comes first
        run.tapText(string(R.string.所属电站));
        run.waitFor("sorted", () -> run.screenText().indexOf("INV0000002") < run.screenText().indexOf("INV0000001"));
        android.graphics.Bitmap up = arrow();
        // tapped again, down: the arrow turns
        run.tapText(string(R.string.所属电站));
        run.waitFor("sorted down", () -> run.screenText().indexOf("INV0000001") < run.screenText().indexOf("INV0000002"));
        assertFalse(up.sameAs(arrow()));
        assertEquals(string(R.string.all_interver), text(R.id.tvDeviceType));
        // the sort bar's titles stand side by side: the second shows on the screen beside the first
        ViewGroup sort = run.view(R.id.rvSort);
        assertTrue(sort.getChildCount() > 1 && sort.getChildAt(1).getGlobalVisibleRect(new android.graphics.Rect()));
        // the row's power and energy, each with its unit
        View row = run.withText("INV0000001");
        while (row.findViewById(R.id.tvEnergy) == null) row = (View) row.getParent();
        assertEquals("W", unitAfter(row.findViewById(R.id.tvPower)));
        assertEquals("kWh", unitAfter(row.findViewById(R.id.tvEnergy)));

        run.tapText("INV0000001");
        run.waitForScreen(OssDeviceDeticalTotalV2Activity.class);
        waitForText("Roof inverter");
        assertTrue(run.screenText(), run.screenText().contains("DLG0000001"));
        assertTrue(run.screenText().contains("solaruser"));
        // the status picker counts the lost inverter offline, and the online ones leave it out
        run.current.finish();
        run.waitForScreen(com.welbedex.shinephone.oss.ossactivity.v3.OssJKDeviceList3Activity.class);
        run.tap(R.id.llStatus);
        waitForText(string(R.string.离线) + "(1)");
        run.tapText(string(R.string.all_online) + "(1)");
        run.waitFor("online ones", () -> !run.screenText().contains("INV0000001"));
    }

    /** A serial searched from the list: the search opened again still holds it. */
    @Test
    public void theSearchedSerialStaysInTheSearch() {
        deviceList();
        run.tap(R.id.llSearch);
        run.waitForScreen(OssJKDeviceSearchActivity.class);
        android.app.Activity search = run.current;
        run.type(R.id.etOther, "INV0000001");
        run.tap(R.id.btnSearch);
        returnResult(search);
        run.tap(R.id.llSearch);
        run.waitForScreen(OssJKDeviceSearchActivity.class);
        assertEquals("INV0000001", text(R.id.etOther));
    }

    /** Storage devices, then the search's online cell: the list shows the online ones. */
    @Test
    public void theOnlineStorageCellPicksTheOnlineOnes() {
        deviceList();
        run.tap(R.id.llSearch);
        run.waitForScreen(OssJKDeviceSearchActivity.class);
        android.app.Activity search = run.current;
        run.tap(R.id.llDeviceType);
        run.waitFor("device types", () -> run.dialog() != null);
        run.tapText(string(R.string.all_storage));
        run.tap(R.id.ll_total);
        returnResult(search);
        waitForText(string(R.string.全部));
        run.tap(R.id.llSearch);
        run.waitForScreen(OssJKDeviceSearchActivity.class);
        search = run.current;
        run.tap(R.id.ll_onlineStorage);
        returnResult(search);
        run.waitFor("the status shown", () -> !string(R.string.全部).equals(text(R.id.tvStatusType)));
        assertEquals(string(R.string.all_online), text(R.id.tvStatusType));
    }

    /** The sort arrow beside the plant column's title, as drawn. */
    private android.graphics.Bitmap arrow() {
        View icon = ((View) run.withText(string(R.string.所属电站)).getParent()).findViewById(R.id.ivIcon);
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        icon.draw(new android.graphics.Canvas(drawn));
        return drawn;
    }

    /** The text shown just after the value, in its line. */
    private static String unitAfter(View value) {
        ViewGroup line = (ViewGroup) value.getParent();
        return String.valueOf(((TextView) line.getChildAt(line.indexOfChild(value) + 1)).getText());
    }
}
