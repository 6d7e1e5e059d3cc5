/*
 * Lists the user's smart-home devices and lets the user flip each device's "used" flag. onCreate
 * binds the views, builds an empty adapter, hooks up child clicks, then posts a device-list
 * request whose reply replaces the adapter data. Tapping the rl_seleted child of a row that is not
 * "ameter" posts an update with the flag inverted. On success the bean is changed in place, a
 * UsedDevMsg is posted on the default EventBus and the list is redrawn. The adapter field is
 * shared by the loader and the click handler.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.SetAllDeviceAdapter;
import com.welbedex.shinephone.bean.eventbus.UsedDevMsg;
import com.welbedex.shinephone.bean.smarthome.HomeAllDeviceBean;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeActionEnum;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SetUsedDeviceActivity extends DemoBase implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.rvDevice)
    RecyclerView rvDevice;
    /**
     * Created once in initRVAllDevice. The loader fills this same instance through replaceData,
     * and onItemChildClick compares against it by identity.
     */
    private SetAllDeviceAdapter mDeviceAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_all_device);
        ButterKnife.bind(this);
        // Order matters: initListeners and refreshAllDevice both use mDeviceAdapter, which
        // initRVAllDevice creates.
        initViews();
        initRVAllDevice();
        initListeners();
        refreshAllDevice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initListeners() {
        mDeviceAdapter.setOnItemChildClickListener(this);
    }

    private void initViews() {
        tvTitle.setText(R.string.m367常用设备);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    private void initRVAllDevice() {
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty, so rows appear only after the server reply.
        List<HomeAllDeviceBean.DataBean> mDeviceList = new ArrayList<>();
        mDeviceAdapter = new SetAllDeviceAdapter(R.layout.item_home_setdevice, mDeviceList);
        rvDevice.setAdapter(mDeviceAdapter);
    }

    private void refreshAllDevice() {
        Mydialog.Show(SetUsedDeviceActivity.this);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("userId", SmartHomeUtil.getUserId());
        map.put(SmartHomeActionEnum.DEVLIST.getKey(), SmartHomeActionEnum.DEVLIST.getValue());//获取数据
        // Country code "86" gives userServerId 0, and any other code, for example "44", gives 1.
        int serverId = Cons.getCountryCode().equals("86") ? 0 : 1;
        map.put("userServerId", serverId);
        map.put("lan", getLanguage());
        String json = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postSmartHomeRoomAllInfo(), json, new PostJsonListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    // Only code 0 counts as success. Any other code, or an exception caught below,
                    // leaves the current rows unchanged.
                    if (code == 0) {
                        JSONArray dat = object.optJSONArray("data");
                        // An empty array keeps the previous rows instead of clearing them.
                        if (dat.length() > 0) {
                            List<HomeAllDeviceBean.DataBean> newList = new ArrayList<>();
                            for (int i = 0; i < dat.length(); i++) {
                                JSONObject dataBeans = dat.optJSONObject(i);
                                HomeAllDeviceBean.DataBean dataBean = new HomeAllDeviceBean.DataBean();
                                String devId = dataBeans.optString("devId");
                                String devType = dataBeans.optString("devType");
                                // optInt and optString fall back to 0 and "" for missing keys, so
                                // a row without "used" counts as 0.
                                int used = dataBeans.optInt("used");
                                dataBean.setDevId(devId);
                                dataBean.setDevType(devType);
                                dataBean.setUsed(used);
                                dataBean.setName(dataBeans.optString("name"));
                                // meters are listed first
                                if (devType.equals("ameter")){
                                    // Inserting at index 0 reverses the meters' own order: meters
                                    // A then B in the reply end up listed as B, A.
                                    newList.add(0,dataBean);
                                }else{
                                    newList.add(dataBean);
                                }

                            }
                            // replaceData swaps the whole list in one step rather than appending.
                            mDeviceAdapter.replaceData(newList);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(String error) {
            }
        });
    }


    /**
     * Only the back arrow is handled; it closes the screen.
     */
    @OnClick(R.id.ivLeft)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The identity check ignores child clicks from any other adapter that might share this
        // listener.
        if (adapter==mDeviceAdapter){
            // position indexes the adapter's current data, which is the list built by
            // refreshAllDevice.
            HomeAllDeviceBean.DataBean dataBean=mDeviceAdapter.getData().get(position);
            if (dataBean==null){
                return;
            }
            switch (view.getId()) {
                case R.id.rl_seleted:
                    // meters cannot be toggled
                    if (!dataBean.getDevType().equals("ameter")){
                        upDevice(dataBean);
                    }
                    break;
            }
        }
    }
    /**
     * Sends the inverted flag, but changes local state only after the server accepts it.
     */
    private void upDevice(HomeAllDeviceBean.DataBean bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("devId",bean.getDevId());
        map.put("devType",bean.getDevType());
        int used;
        // Only 1 maps to 0; 0 or any other value maps to 1. For example, used 2 becomes 1.
        if(bean.getUsed()==1){
            used = 0;
            map.put("used",0);
        }else{
            used = 1;
            map.put("used",1);
        }
        map.put("cmd", SmartHomeActionEnum.UPDAEdEVICE.getValue());
        map.put("lan", getLanguage());
        String json = SmartHomeUtil.mapToJsonString(map);
        // The chosen value is copied into a final local so the anonymous callback can read it.
        final int newUsed = used;
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postSmartHomeRoomAllInfo(), json, new PostJsonListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    if (code == 0) {
                        // bean is the same object held in the adapter's list, so updating it and
                        // then calling notifyDataSetChanged redraws that row with the new flag.
                        bean.setUsed(newUsed);
                        UsedDevMsg msg=new UsedDevMsg();
                        // The message carries no data. It only tells subscribers that the set of
                        // used devices has changed.
                        EventBus.getDefault().post(msg);
                        mDeviceAdapter.notifyDataSetChanged();
                        T.make(R.string.修改成功,SetUsedDeviceActivity.this);
                    }else {
                        // A non-zero code shows a failure toast and leaves bean unchanged, so the
                        // row keeps its old flag.
                        T.make(R.string.m修改失败,SetUsedDeviceActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(String error) {
            }
        });

    }
}
