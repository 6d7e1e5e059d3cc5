package com.welbedex.shinephone.plants;

import android.view.View;
import android.view.ViewGroup;

import com.welbedex.shinephone.AppRun;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.TLXSetActivity;
import com.welbedex.shinephone.server.activity.WelcomeActivity;
import com.welbedex.shinephone.util.AppHostUtil;
import com.welbedex.standin.VendorServer;

import org.junit.Test;

/**
 * On the AU server (the app's debug host names it: the stand-in under its AU path), the home
 * card of the plant's inverter offers the quick setup, which opens the inverter's settings.
 */
public class QuickSetupTest extends PlantsJobTest {

    @Test
    public void quickSetupOpensTheInverterSettings() {
        AppHostUtil.putOssDebugUrL(run.host() + VendorServer.AU_PATH);
        AppHostUtil.putServerDebugUrL(run.host() + VendorServer.AU_PATH);
        run.launch(WelcomeActivity.class);
        run.waitForScreen(LoginActivity.class);
        chooseCountry("Netherlands");
        logIn(USER, "Sun12345");
        run.waitForScreen(MainActivity.class);
        // the home card's quick setup, once the plant's devices are in
        run.waitFor("quick setup", () -> run.server.log.contains("/newTwoPlantAPI.do?op=getAllDeviceList")
                && quickSetup(run.current.getWindow().getDecorView()) != null);
        AppRun.waitLoaded();
        run.tap(quickSetup(run.current.getWindow().getDecorView()));
        run.waitForScreen(TLXSetActivity.class);
        waitForText(run.current.getString(R.string.inverterset_switch));
    }

    /** The quick setup that shows (the home's device cards each hold one). */
    private static View quickSetup(View view) {
        if (view.getId() == R.id.qst_setup && view.isShown()) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = quickSetup(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
