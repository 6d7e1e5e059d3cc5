package com.welbedex.shinephone.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.github.mikephil.charting.charts.Chart;
import com.welbedex.shinephone.AppRun;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.StorageDetailActivity;
import com.welbedex.shinephone.server.activity.StorageDeviceDataSp5kActivity;
import com.welbedex.shinephone.server.activity.StoragedpsSpf5kActivity;
import com.welbedex.shinephone.server.activity.storagees2.ScolarStorageParamsActivity;
import com.welbedex.shinephone.server.activity.storagees2.StorageAllDataActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.YearMonth;
import java.util.Map;

/** A storage's detail, its parameters and its whole day (SPF5000); an ES2's parameters. */
public class StorageTest extends StorageJobTest {

    private void open(Map<String, String> device, Class<? extends android.app.Activity> screen) {
        openDevice(screen, device.get("deviceAilas"));
        run.waitFor("model", () -> device.get("model").equals(text(R.id.tv_model_value)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void spf5000DetailParametersAndDay() {
        // from the plant's device list, as the user opens it: its row's storage type picks the screens
        open(addDevice("STO0000001", "storage", "storageType", "2", "deviceAilas", "Cellar battery", "model", "SPF 5000 ES", "soc", "81"), StorageDetailActivity.class);
        assertEquals("STO0000001", text(R.id.tv_sn_value));
        assertShowsWhole(R.id.tv_charge_power);
        assertChartShows(R.id.chartsview);
        // the day opens on the battery's SOC (%): up to 120 % of its 81 % by sunset
        run.waitFor("the SOC curve", () -> chartMax(R.id.chartsview) == 97f);
        // its month: the PV on each day of this month, none after today
        run.tap(R.id.radio_button22);
        run.waitFor("this month's days", () -> thisMonthToToday(((ViewGroup) run.view(R.id.chartsview)).getChildAt(0)));
        // last month: the PV's 12.5 kWh on every day, the battery's charge its 15 %: 1.875 kWh
        run.tap(R.id.btnadvance);
        run.waitFor("the PV bars", () -> chartMax(R.id.chartsview) == 12.5f && ((Chart<?>) ((ViewGroup) run.view(R.id.chartsview)).getChildAt(0)).getData().getYMin() > 0);
        run.tap(R.id.ll_power);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) AppRun.find(picker, "PV charged this month").getParent()).setValue(1);
        run.tap(AppRun.find(picker, "OK"));
        run.waitFor("the charge bars", () -> chartMax(R.id.chartsview) == 1.875f);
        // all of 1.875 kWh, they stand: a bar of a height for each day
        Chart<?> bars = (Chart<?>) ((ViewGroup) run.view(R.id.chartsview)).getChildAt(0);
        int[] drawn = {0};
        bars.draw(new Canvas(Bitmap.createBitmap(bars.getWidth(), bars.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                if (bottom - top >= 1) drawn[0]++;
            }
        });
        assertTrue(drawn[0] >= bars.getData().getEntryCount());

        run.tap(R.id.ll_all_params);
        run.waitForScreen(StorageDeviceDataSp5kActivity.class);
        assertTrue(run.screenText().contains("SOC\n81%"));
        run.current.finish();
        run.waitForScreen(StorageDetailActivity.class);

        run.tap(R.id.fl_full);
        run.waitForScreen(StoragedpsSpf5kActivity.class);
        run.waitFor("three curves", () -> run.server.log.stream().filter(l -> l.endsWith("getDayLineStorage")).count() >= 4);
    }

    @Test
    public void es2Parameters() {
        Class<? extends android.app.Activity> detail = OffGridStorageTest.screen("server.activity.spe.SPEDetailActivity");
        open(addDevice("STO0000002", "storage", "storageType", "5", "deviceAilas", "ES2", "model", "SPF 6000 ES Plus"), detail);
        // its full-screen chart asks its day once, with its id: its hours, not six zeros
        run.waitFor("its day", () -> chartMax(R.id.line_chart) > 0);
        long asked = run.server.log.size();
        run.tap(R.id.fl_full);
        run.waitForScreen(StorageAllDataActivity.class);
        waitForText("06:30");
        assertEquals(1, run.server.log.stream().skip(asked).filter(l -> l.endsWith("getDayLineStorage_sacolar")).count());
        // its month, then its "<": last month
        run.tap(R.id.radio_button22);
        String month = YearMonth.now().minusMonths(1).toString();
        run.tapText("<");
        run.waitFor("last month", () -> month.equals(text(R.id.txData)));
        run.current.finish();
        run.waitForScreen(detail);
        run.tap(R.id.ll_all_params);
        run.waitForScreen(ScolarStorageParamsActivity.class);
        scrollUntil(R.id.rv_params, "SPF 6000 ES Plus");
        scrollUntil(R.id.rv_params, "BATSTO0000002");
    }

    /** The day's battery discharge of an SPF5000 is an energy, in kWh. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void spf5000DayDischargeInKwh() {
        open(addDevice("STO0000003", "storage", "storageType", "2", "deviceAilas", "Garage battery", "model", "SPF 5000 ES", "soc", "81"), StorageDetailActivity.class);
        run.waitFor("the SOC curve", () -> chartMax(R.id.chartsview) == 97f);
        run.tap(R.id.ll_power);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) AppRun.find(picker, "PV1 power").getParent()).setValue(12);
        run.tap(AppRun.find(picker, "OK"));
        assertEquals("kWh", text(R.id.power_units));
    }
}
