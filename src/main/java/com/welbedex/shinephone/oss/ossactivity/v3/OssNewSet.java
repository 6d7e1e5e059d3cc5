package com.welbedex.shinephone.oss.ossactivity.v3;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.oss.bean.ossv3.OssNewSetJumpBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssSetNew1Bean;
import com.welbedex.shinephone.util.OssUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

/**
 * What the OSS setting screens share: the setting the OSS device list chose (the sticky
 * OssNewSetJumpBean), and sending its values through the OSS (OssUtils.ossSetNew1); the result
 * dialog closes the screen on success.
 */
final class OssNewSet {

    private OssNewSet() {
    }

    static OssNewSetJumpBean bean() {
        return EventBus.getDefault().getStickyEvent(OssNewSetJumpBean.class);
    }

    /** For the screens that read their setting from the intent, as the end-user side opens them. */
    static void toIntent(Activity activity) {
        OssNewSetJumpBean bean = bean();
        if (bean == null) return;
        Intent intent = activity.getIntent();
        intent.putExtra("sn", bean.getDeviceSn());
        intent.putExtra("paramId", bean.getId());
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("deviceType", bean.getBean().getDeviceTypeZone());
    }

    static void send(FragmentActivity activity, String... params) {
        OssNewSetJumpBean jump = bean();
        if (jump == null) return;
        OssSetNew1Bean bean = new OssSetNew1Bean(activity);
        bean.setSerialNum(jump.getDeviceSn());
        bean.setType(jump.getId());
        bean.setDeviceType(jump.getBean().getDeviceTypeZone());
        bean.setParams(Arrays.asList(params));
        OssUtils.ossSetNew1(bean, (status, message) -> MyControl.circlerDialog(activity,
                status == 1 ? activity.getString(R.string.all_success) : message, status, true));
    }
}
