package com.welbedex.shinephone.dataloggertypes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.datalog.DatalogJobTest;
import com.welbedex.shinephone.server.activity.grohomemanager.GrohomeManagerDeviceListActivity;
import com.welbedex.shinephone.server.activity.grohomemanager.GrohomeMangerSubDeviceAddActivity;
import com.welbedex.standin.GrohomeManagerApi;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The sub-devices of a GroHome Manager (as the device list's datalogger menu opens them); an
 * RF inverter is added by its serial number (without one the save is refused) and then listed; an
 * RS485 storage is added by its port, baud rate, type and address (1 to 253) and then listed.
 */
public class GrohomeSubDeviceTest extends DatalogJobTest {

    @Test
    public void addsAnRfInverter() throws Exception {
        openAddOf(R.string.rf_device);
        run.tap(R.id.tv_right);
        assertEquals(run.current.getString(R.string.请输入设备序列号), ShadowToast.getTextOfLatestToast());

        run.type(R.id.et_rf_sn, "RFS0000002");
        run.tap(R.id.ll_rf_devicetype);
        run.waitFor("RF type picker", () -> run.dialog() != null);
        // the wheel starts on the inverter
        run.tap(run.dialog().getDialog().findViewById(R.id.tv_confirm));
        assertEquals(run.current.getString(R.string.逆变器), text(R.id.tv_rf_devtype));
        run.tap(R.id.tv_right);
        run.waitForScreen(GrohomeManagerDeviceListActivity.class);
        // the list is read again: the tab counts now hold the new RF device
        waitForText(run.current.getString(R.string.rf_device) + "(2)");
        assertEquals("RFS0000002", run.server.grohomeManagers.devices.get(GrohomeManagerApi.SN).getJSONObject(1).getString("rfStickSn"));
    }

    @Test
    public void addsAnRs485Storage() throws Exception {
        openAddOf(R.string.device_485);

        // each row opens its picker, turned one entry on: port 2, 38400 baud, a storage
        pickNext(R.id.siv_port, "RS485_2");
        pickNext(R.id.siv_baud_rate, "38400");
        pickNext(R.id.siv_device_type, run.current.getString(R.string.all_storage));
        EditText address = run.view(R.id.iiv_address).findViewById(R.id.et_value);
        assertEquals("1~253", address.getHint().toString());
        run.tap(address);
        // eleven digits: the box keeps three, 254, out of range
        run.type(address, "25400000000");
        run.tap(R.id.tv_right);
        assertEquals(run.current.getString(R.string.range_1to253), ShadowToast.getTextOfLatestToast());

        run.type(address, "17");
        run.tap(R.id.tv_right);
        run.waitForScreen(GrohomeManagerDeviceListActivity.class);
        waitForText(run.current.getString(R.string.device_485) + "(1)");
        JSONObject added = run.server.grohomeManagers.devices.get(GrohomeManagerApi.SN).getJSONObject(1);
        assertEquals("0 2 17 33", added.getInt("type") + " " + added.getInt("channel485") + " " + added.getInt("address485") + " " + added.getInt("deviceType"));
    }

    @Test
    public void xcListKeepsItsLimitOfTwelveAfterATurn() throws Exception {
        // the XC manager holds twelve RF devices, its limit
        org.json.JSONArray rows = run.server.grohomeManagers.devices.get(GrohomeManagerApi.SN);
        for (int i = 2; i <= 12; i++) rows.put(new JSONObject(rows.getJSONObject(0).toString()).put("deviceSn", String.format("INV00000%02d", i)));
        datalogMenu(GrohomeManagerApi.SN, "78", R.string.m284设备列表);
        run.waitForScreen(GrohomeManagerDeviceListActivity.class);
        waitForText(run.current.getString(R.string.rf_device) + "(12)");

        run.turnThePhone();
        waitForText(run.current.getString(R.string.rf_device) + "(12)");
        run.tap(R.id.iv_right);
        assertEquals(run.current.getString(R.string.device_limit_total), ShadowToast.getTextOfLatestToast());
    }

    /** From the device list, + and the device type picked: the add screen of that type. */
    private void openAddOf(int type) {
        datalogMenu(GrohomeManagerApi.SN, "43", R.string.m284设备列表);
        run.waitForScreen(GrohomeManagerDeviceListActivity.class);
        waitForText("INV0000001");

        run.tap(R.id.iv_right);
        run.waitForScreen(GrohomeMangerSubDeviceAddActivity.class);
        run.tap(R.id.ll_devicetype);
        run.waitFor("type picker", () -> run.dialog() != null);
        run.tapText(run.current.getString(type));
        run.tapText(run.current.getString(R.string.all_ok));
    }

    /** Taps the row, turns its picker's wheel on by a tap under its middle entry and confirms: the row shows the entry. */
    private void pickNext(int row, String label) {
        run.tap(row);
        run.waitFor("picker", () -> run.dialog() != null && run.dialog().getDialog() != null);
        Dialog picker = run.dialog().getDialog();
        NumberPicker wheel = picker.findViewById(R.id.picker_view);
        run.reach(wheel);
        View window = picker.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, wheel.getHeight() - 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, wheel.getHeight() - 2, 0));
        // the wheel rolls on as the frames are drawn
        for (int f = 0; f < 30; f++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(new Canvas(frame));
        }
        run.tap(picker.findViewById(R.id.tv_confirm));
        run.waitFor("picker closed", () -> run.dialog() == null);
        assertEquals(label, ((TextView) run.view(row).findViewById(R.id.tv_value)).getText().toString());
    }
}
