package com.welbedex.shinephone.oss;

import android.content.Intent;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.ossv3.OssJKDeviceSearchBean;
import com.welbedex.shinephone.oss.ossactivity.OssDeviceDeticalTotalV2Activity;
import com.welbedex.shinephone.oss.ossactivity.OssKeFuActivity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssJKDeviceList3Activity;

import org.robolectric.RuntimeEnvironment;

/** M7 and what builds on it: the installer's device list as the OSS home opens it, a device's detail. */
public abstract class OssDeviceJobTest extends OssJobTest {

    protected void openDevice() {
        logInFromLauncher("installer1", "Oss12345", OssKeFuActivity.class);
        OssJKDeviceSearchBean search = new OssJKDeviceSearchBean();
        search.setDeviceType(1);
        search.setLineType(3);
        search.setOrder("7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OssJKDeviceList3Activity.class)
                .putExtra("deviceType", 1).putExtra("oss_search_bean", search);
        run.open(intent);
        waitForText("INV0000001");
        run.tapText("INV0000001");
        run.waitForScreen(OssDeviceDeticalTotalV2Activity.class);
        waitForText("Roof inverter");
    }

    protected String string(int id) {
        return run.current.getString(id);
    }

    static final int EDIT = R.string.fragment1_edit;
    static final int SETTINGS = R.string.m297设置;
}
