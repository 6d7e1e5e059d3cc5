/*
 * Provides a clickable view that, once given a device, opens the settings screen matching that
 * device's type. A click runs toSetup, which does nothing while no device is set and shows a toast
 * instead when either of two global flags is on. Otherwise toSetup dispatches on the device type
 * string. Some types open a screen at once from the device's own fields, while some storage types,
 * mix, spa3000 and one tlx subtype first fetch data through GetUtil and open the screen from the
 * success callback.
 */
package com.welbedex.shinephone.server.fragment.home.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.spf6000.Spf6000SetActvity;
import com.welbedex.shinephone.devicesetting.spk10.SPH10KSetActivity;
import com.welbedex.shinephone.devicesetting.storage.es2.StorageEs2ItemsActivity;
import com.welbedex.shinephone.devicesetting.wit.wit10k.Wit8k50kSetActivity;
import com.welbedex.shinephone.server.activity.InverterPumperSetActivity;
import com.welbedex.shinephone.server.activity.InverterSet2Activity;
import com.welbedex.shinephone.server.activity.Spa3000SetActivity;
import com.welbedex.shinephone.server.activity.StorageSet2Activity;
import com.welbedex.shinephone.server.activity.StorageSet2Spf5kActivity;
import com.welbedex.shinephone.server.activity.StorageSetSacolarActivity;
import com.welbedex.shinephone.server.activity.TLXSetActivity;
import com.welbedex.shinephone.server.activity.mix.MixSetActivity;
import com.welbedex.shinephone.server.activity.pid.control.PidControlParamListActivity;
import com.welbedex.shinephone.server.activity.v2.TLXHNoBDCSetActivity;
import com.welbedex.shinephone.server.activity.v2.TLXHSetActivity;
import com.welbedex.shinephone.server.activity.welink.WelinkDevSetActivity;
import com.welbedex.shinephone.server.activity.welink.bean.WelinkDetail;
import com.welbedex.shinephone.server.bean.SPA3000ParamsBean;
import com.welbedex.shinephone.server.bean.StorageParamsBean;
import com.welbedex.shinephone.server.bean.mix.MixParamsBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class QuickSetupView extends LinearLayout {

    /**
     * This is null until setDevice is called, and clicks are ignored while it is null. Some
     * network callbacks read it again, so they use whatever device is set when the response
     * arrives.
     */
    private ShineDeviceBean device;

    public QuickSetupView(Context context) {
        super(context);
        init(context);
    }

    public QuickSetupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuickSetupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaches the layout to this view itself, so the LinearLayout holds the inflated content.
        // Every constructor runs this, so XML and code creation produce the same view.
        LayoutInflater.from(context).inflate(R.layout.device_quick_setup, this, true);
        // The listener is on the whole view, so a tap anywhere in it starts setup.
        setOnClickListener(v -> {
            if (device == null) return;
            toSetup();
        });
    }

    public void setDevice(ShineDeviceBean device) {
        this.device = device;
    }

    private void toSetup() {
        // Both flags must be false for any screen to open; if either is true, only the toast in
        // the else branch appears.
        if (!Cons.isflag && !Constant.isOss2Server) {
            String type = device.getDeviceType();
            String sn = device.getDeviceSn();
            // Type matching ignores case, so SPH or Sph also reach this branch. An unrecognised
            // type falls through every branch and nothing happens.
            if ("sph".equalsIgnoreCase(type)) {
                SPH10KSetActivity.startSetting(getContext(), sn, "sph", device.getSphType());
            } else if ("wit".equalsIgnoreCase(type)) {
                String witType = device.getWitType().toLowerCase();
                Wit8k50kSetActivity.start(getContext(), sn, witType);
            } else if ("inverter".equalsIgnoreCase(type)) {
                // 判断SPF 还是 普通
                boolean spf = false;
                int invType = 0;
                // An empty or null invType keeps 0. A non-numeric one makes parseInt throw
                // NumberFormatException, which is not caught here.
                if (!TextUtils.isEmpty(device.getInvType())){
                    invType = Integer.parseInt(device.getInvType());
                }
                if (invType == 4) {
                    spf = true;
                }

                Class cls;
                if (spf) {
                    cls = InverterPumperSetActivity.class;
                } else {
                    cls = InverterSet2Activity.class;
                }
                // Mapping for deviceType: 1 gives inverter_max, 2 gives inverter_JLINV, 4 gives
                // inverter_yang, and anything else gives inverter. For example, invType 4 opens
                // the pumper screen with inverter_yang, while 1 opens InverterSet2Activity with
                // inverter_max.
                String str = "inverter";
                if (invType == 1)
                    str = "inverter_max";
                else if (invType == 2)
                    str = "inverter_JLINV";
                else if (invType == 4)
                    str = "inverter_yang";
                Intent intent = new Intent(getContext(), cls);
                Bundle bundle = new Bundle();
                bundle.putString("inverterId", sn);
                bundle.putString("deviceType", str);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            } else if ("storage".equalsIgnoreCase(type)) {
                // storageType 5 opens the ES2 item screen, and 6 to 9 open the Spf6000 screen with
                // the type passed through. Every other value goes through storageSet, which
                // fetches parameters first.
                if (device.getStorageType() == 5) {
                    StorageEs2ItemsActivity.startSetting(getContext(), sn);
                } else if (device.getStorageType() == 6 || device.getStorageType() == 7 || device.getStorageType() == 8 || device.getStorageType() == 9) {
                    Spf6000SetActvity.Companion.start(getContext(), sn, device.getStorageType());
                } else {
                    storageSet(device.getStorageType());
                }
            } else if ("mix".equalsIgnoreCase(type)) {
                mixSet();
            } else if ("spa3000".equalsIgnoreCase(type)) {
                spa3000Set();
            } else if ("tlx".equalsIgnoreCase(type)) {
                tlxSet();
            } else if ("inverter3".equalsIgnoreCase(type)) {
                inv3Set();
            } else if ("PIDBox".equalsIgnoreCase(type)) {
                PidControlParamListActivity.start(getContext(), device.getDeviceSn(), device.getDeviceAilas());
            }
        } else {
            T.toast(R.string.m7);
        }
    }

    /**
     * The URL depends on the type: 1 and 2 use getStorageParams, and any other value uses
     * getSkStorageParams, always with storageId set to the serial. On success the screen is chosen
     * as follows: 2 gives the Spf5k screen, 3 or 5 the Sacolar screen, and anything else
     * StorageSet2Activity. For example, type 3 fetches the Sk URL and opens the Sacolar screen.
     */
    private void storageSet(final int inverterType) {
        Mydialog.Show(getContext(), "");
        String url = new Urlsutil().getSkStorageParams + "&storageId=" + device.getDeviceSn();
        if (inverterType == 1) {
            url = new Urlsutil().getStorageParams + "&storageId=" + device.getDeviceSn();
        } else if (inverterType == 2) {
            url = new Urlsutil().getStorageParams + "&storageId=" + device.getDeviceSn();
        }
        GetUtil.get(url, new GetUtil.GetListener() {
            @Override
            public void success(String response) {
                // The whole response is parsed without a result check or try block. It must carry
                // both the detail bean and the storage bean for the bundle below to be filled.
                StorageParamsBean storageParamsBean = new Gson().fromJson(
                        response, StorageParamsBean.class);
                Class cls = null;
                if (inverterType == 2) {
                    cls = StorageSet2Spf5kActivity.class;
                } else if (inverterType == 3 || inverterType == 5) {
                    cls = StorageSetSacolarActivity.class;
                } else {
                    cls = StorageSet2Activity.class;
                }
                Intent intent = new Intent(getContext(), cls);
                Bundle bundle = new Bundle();
                StorageParamsBean.StorageDetailBean storageDetailBean = storageParamsBean
                        .getStorageDetailBean();
                StorageParamsBean.StorageBean storageBean = storageParamsBean
                        .getStorageBean();
                bundle.putString("serialNum", storageBean.getSerialNum());
                // storageType is the value passed into storageSet, while deviceType below comes
                // from the response.
                bundle.putInt("storageType", inverterType);
                bundle.putString("ppv", storageDetailBean.getPpv() + "");
                // An empty or null alias falls back to the serial number, so the screen always
                // receives a name.
                if (TextUtils.isEmpty(storageBean.getAlias())) {
                    bundle.putString("alias", storageBean.getSerialNum());
                } else {
                    bundle.putString("alias", storageBean.getAlias());
                }
                // Only a response deviceType of 0 maps to 1000; any other value, including 1, maps
                // to 1001.
                bundle.putInt("deviceType", storageBean.getDeviceType() == 0 ? 1000 : 1001);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }

            @Override
            public void error(String response) {
            }
        });
    }

    private void mixSet() {
        Mydialog.Show(getContext(), "");
        // The screen opens only when the JSON result field is exactly 1. The obj object is parsed
        // into MixParamsBean, and dtc is taken from the device rather than from the response.
        GetUtil.get(new Urlsutil().postMixParams + "&mixId=" + device.getDeviceSn(), new GetUtil.GetListener() {
            @Override
            public void success(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int result = object.getInt("result");
                    if (result == 1) {
                        Gson gson = new Gson();
                        MixParamsBean mixParamsBean = gson.fromJson(object.getJSONObject("obj").toString(), MixParamsBean.class);
                        Intent intent = new Intent(getContext(), MixSetActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("serialNum", mixParamsBean.getMixDetailBean().getSerialNum());
                        bundle.putInt("deviceType", mixParamsBean.getMixBean().getDeviceType());
                        bundle.putString("dtc", device.getDtc());
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                } catch (Exception e) {
                    // Any JSON or field error is only logged, so no screen opens.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String response) {

            }
        });
    }

    private void spa3000Set() {
        Mydialog.Show(getContext(), "");
        // Follows the same pattern as mixSet: result must be 1, and obj is parsed into
        // SPA3000ParamsBean. Only the serial from the response and the device's dtc are passed on.
        GetUtil.get(Urlsutil.postParams_SPA3000() + "&spaId=" + device.getDeviceSn(), new GetUtil.GetListener() {
            @Override
            public void success(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int result = object.getInt("result");
                    if (result == 1) {
                        Gson gson = new Gson();
                        SPA3000ParamsBean spa3000ParamsBean = gson.fromJson(object.getJSONObject("obj").toString(), SPA3000ParamsBean.class);
                        Intent intent = new Intent(getContext(), Spa3000SetActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("serialNum", spa3000ParamsBean.getSpaDetailBean().getSerialNum());
                        bundle.putString("dtc", device.getDtc());
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                } catch (Exception e) {
                    // Any JSON or field error is only logged, so no screen opens.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String response) {
            }
        });
    }

    /**
     * Routes on type and type2, with a network call only for type2 4. Type 1 always opens
     * TLXHSetActivity: with tlxhType 1 when type2 is 2, otherwise with type2 as a string. Other
     * types open TLXSetActivity for type2 0, the welink screen for 4, and TLXHNoBDCSetActivity for
     * 2 or any other value. For example, type 0 with type2 3 opens TLXHNoBDCSetActivity with
     * dtcType 3.
     */
    private void tlxSet() {
        if (device.getType() == 1) {
            if (device.getType2() == 2) {
                Intent intent = new Intent(getContext(), TLXHSetActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("sn", device.getDeviceSn());
                bundle.putInt("tlxhType", 1);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), TLXHSetActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("sn", device.getDeviceSn());
                // type2 is passed here as a String under the key type2, whereas the no-BDC screen
                // below receives it as an int under dtcType.
                bundle.putString("type2", String.valueOf(device.getType2()));
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }

        } else {
            if (device.getType2() == 0) {
                // 0 TLX
                Intent intent = new Intent(getContext(), TLXSetActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("sn", device.getDeviceSn());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            } else {
                if (device.getType2() == 2) {
                    Intent intent = new Intent(getContext(), TLXHNoBDCSetActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("sn", device.getDeviceSn());
                    bundle.putInt("tlxhType", 1);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                } else if (device.getType2() == 4) {
                    // 获取 tlx 详情查看功率
                    Mydialog.Show(getContext(), "");
                    // Locale.US keeps the date digits and format fixed whatever the device locale,
                    // so the request always carries today's date as yyyy-MM-dd.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String data = sdf.format(new Date());
                    GetUtil.get(Urlsutil.getDeviceData_TLX() + "&id=" + device.getDeviceSn() + "&type=1&date=" + data, new GetUtil.GetListener() {
                        @Override
                        public void success(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The parsed object is turned back into a string for Gson. Only
                                // nominalPower is read, and it is passed on with subtype 4 and the
                                // serial.
                                WelinkDetail welinkDetailBean = new Gson().fromJson(jsonObject.toString(), WelinkDetail.class);
                                String nominalPower = welinkDetailBean.nominalPower;
                                WelinkDevSetActivity.startSetting(getContext(), device.getDeviceSn(), 4, nominalPower);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void error(String s) {

                        }
                    });
                } else {
                    Intent intent = new Intent(getContext(), TLXHNoBDCSetActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("sn", device.getDeviceSn());
                    bundle.putInt("dtcType", device.getType2());
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);

                }
            }
        }
    }

    private void inv3Set() {
        // Uses the same deviceType mapping as the inverter branch but always opens
        // InverterSet2Activity, even for invType 4. It parses no number, so a non-numeric invType
        // cannot throw here.
        Intent intent = new Intent(getContext(), InverterSet2Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("inverterId", device.getDeviceSn());
        String type = device.getInvType();
        String str = "inverter";
        // A null invType is switched on as an empty string and so gives inverter. Matching is
        // exact, so "04" falls through to inverter.
        switch (type == null ? "" : type) {
            case "4":
                str = "inverter_yang";
                break;
            case "1":
                str = "inverter_max";
                break;
            case "2":
                str = "inverter_JLINV";
                break;

        }
        bundle.putString("deviceType", str);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }
}
