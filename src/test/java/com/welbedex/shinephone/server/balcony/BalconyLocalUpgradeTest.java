package com.welbedex.shinephone.server.balcony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.activity.WelcomeActivity;
import com.welbedex.shinephone.server.balcony.upgrade.DeviceLocalUpgradeActivity;
import com.welbedex.shinephone.server.balcony.upgrade.FirmwareUpgradeActivity;
import com.welbedex.shinephone.server.balcony.upgrade.HasNewVersionActivity;
import com.welbedex.shinephone.server.balcony.upgrade.UpgradeFailActivity;
import com.welbedex.shinephone.server.balcony.veta2000.activity.ConnectVeta2000Step1Activity;
import com.welbedex.shinephone.server.balcony.veta2000.activity.ConnectVeta2000Step2Activity;
import com.welbedex.standin.BalconyBleDevice;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * From the login screen, without logging in: the Veta2000 found over BLE, its part versions
 * compared with the upgrade package of the server, the package downloaded and sent to the device
 * in 0x27 frames, and the device's progress followed to the end.
 */
public class BalconyLocalUpgradeTest extends BalconyJobTest {

    @Test
    public void upgradesAVetaOnSiteWithoutLoggingIn() {
        BalconyBleDevice device = new BalconyBleDevice("VETA000009", 83, "11:22:33:44:55:93").install();
        toTheNewVersion(device);
        run.tap(R.id.tv_confirm);
        waitLong("transfer", () -> run.current instanceof FirmwareUpgradeActivity);
        waitLong("upgraded", () -> "Complete".contentEquals(((android.widget.TextView) run.view(R.id.tv_bottom_btn)).getText()));
        assertEquals(2, device.upgradeFiles.size());
        assertTrue(device.upgradeFiles.get(0).toString().contains("\"inv\""));
        assertEquals(1220, device.upgradeFiles.get(1).size());
    }

    /** The package's download fails (the file host is gone): the failure screen says so, with Retry. */
    @Test
    public void aFailedDownloadShowsTheFailureScreen() {
        BalconyBleDevice device = new BalconyBleDevice("VETA000010", 83, "11:22:33:44:55:94").install();
        toTheNewVersion(device);
        balcony().stop();
        run.tap(R.id.tv_confirm);
        waitLong("failed", () -> run.current instanceof UpgradeFailActivity);
        assertEquals("Update failed", text(R.id.tv_error_code));
        assertTrue(run.view(R.id.tv_retry).isShown());
    }

    /** The package kept from an earlier download is cut short: the failure screen says so, with Retry. */
    @Test
    public void aBrokenPackageShowsTheFailureScreen() throws Exception {
        BalconyBleDevice device = new BalconyBleDevice("VETA000011", 83, "11:22:33:44:55:95").install();
        toTheNewVersion(device);
        java.io.File dir = new java.io.File(run.current.getCacheDir(), "balcony");
        dir.mkdirs();
        java.nio.file.Files.write(new java.io.File(dir, "11.zip").toPath(), new byte[]{'P', 'K', 3, 4, 20, 0});
        run.tap(R.id.tv_confirm);
        waitLong("failed", () -> run.current instanceof UpgradeFailActivity);
        assertTrue(run.view(R.id.tv_retry).isShown());
    }

    /** From the login screen to the device's new-version screen, the device found over BLE. */
    private void toTheNewVersion(BalconyBleDevice device) {
        run.pointAppAtStandIn();
        run.launch(WelcomeActivity.class);
        run.waitForScreen(LoginActivity.class);
        run.tap(R.id.llDeviceUpgrade);
        assertEquals("Please select a country/region", ShadowToast.getTextOfLatestToast());
        chooseCountry("Netherlands");
        run.tap(R.id.llDeviceUpgrade);
        run.waitForScreen(DeviceLocalUpgradeActivity.class);
        waitForText("VETA 2200");
        tapRow("VETA 2200");
        run.waitForScreen(ConnectVeta2000Step1Activity.class);
        run.tap(R.id.tv_next);
        run.waitForScreen(ConnectVeta2000Step2Activity.class);
        // the tick says what it confirms
        tapRow(run.current.getString(R.string.bluetooth_device_not_found_tip));
        run.tap(R.id.tv_next);
        run.waitForScreen(com.welbedex.shinephone.server.balcony.activity.SearchBleActivity.class);
        run.waitFor("scan", () -> !org.robolectric.Shadows.shadowOf(((android.bluetooth.BluetoothManager) run.current
                .getSystemService(android.content.Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        device.advertise();
        waitForText(device.sn);
        run.tap(R.id.tv_connect_device);

        run.waitForScreen(HasNewVersionActivity.class);
    }
}
