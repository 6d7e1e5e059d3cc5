/*
 * Builds and saves a custom smart-home scene from a name, an icon, an optional timing rule and a
 * list of per-device settings. The icon comes back through onActivityResult, while timing values
 * and device settings arrive as EventBus messages handled by onEventSetTime and onEventRoomBean.
 * Device settings are merged into the adapter's list by device id, and the rows' delete and edit
 * buttons come back through onItemChildClick. Saving checks the fields, builds one JSON request
 * from the fields and the adapter's list, and posts it. The screen also logs the seconds spent in
 * the foreground between each onResume and the next onPause.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.smarthome.ScenesDeviceAdapter;
import com.welbedex.shinephone.server.bean.eventbus.FreshScenesMsg;
import com.welbedex.shinephone.server.bean.eventbus.MessageScenesLinkageBean;
import com.welbedex.shinephone.server.bean.eventbus.SmartTimingMsg;
import com.welbedex.shinephone.server.bean.smarthome.SceneLinkageDevSettingBean;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartTaskEnum;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's child-click listener so that the delete and edit buttons in each device
 * row are routed to onItemChildClick.
 */
public class CustomSceneActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    public static final int REQUEST_ICON_CODE = 1;
    /**
     * The timing screen is started with this code, but onActivityResult only handles the icon
     * code, because timing values come back through onEventSetTime instead.
     */
    public static final int REQUEST_TIMING_CODE = 2;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.ivTimging)
    ImageView ivTimging;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvWeeks)
    TextView tvWeeks;
    @BindView(R.id.rvDevice)
    RecyclerView rvDevice;
    /**
     * Seven day labels; index i matches character i of a weekly loopValue mask.
     */
    private String[] weeks;
    /**
     * 0 means timing is on (smarthome_on image) and 1 means off; only 0 requires timeValue and
     * sends the loop fields on save.
     */
    private int status;
    private String iconName;
    private String scenesName;
    /**
     * loopType "-1" is single, "0" is daily and "1" is weekly with loopValue as a day mask; all
     * three stay null until a SmartTimingMsg arrives.
     */
    private String loopType, loopValue, timeValue;
    private ScenesDeviceAdapter mScenesDeviceAdapter;
    private int timer=0;
    /**
     * Start of the current foreground period in milliseconds, or 0 when none is open.
     */
    private long timeLong=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_scenes);
        ButterKnife.bind(this);
        // Registered in onCreate and released only in onDestroy, so events posted by the timing
        // and device screens are still delivered while this screen is paused behind them.
        EventBus.getDefault().register(this);
        initViews();
        initRecyclerView();
        initResource();
        initListeners();
    }
    @Override
    protected void onResume() {
        super.onResume();
        timeLong=System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timeLong!=0){
            // The cast applies to the difference before the integer division, so 65,432 ms becomes
            // 65 seconds.
            timer= (int) (System.currentTimeMillis()-timeLong)/1000;
            AppUtils.recordAppLog("freq_4_1","time_4_1",timer);
            // Resetting to 0 makes the next onPause skip logging unless an onResume has opened a
            // new period.
            timeLong=0;
            timer=0;
        }

    }

    private void initListeners() {
        mScenesDeviceAdapter.setOnItemChildClickListener(this);
    }
    //收到设备选定信息刷新rvDevice
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomBean(MessageScenesLinkageBean bean) {
        int type = bean.getType();
        SceneLinkageDevSettingBean mBean = bean.getBean();
        // The setting carried by the event is merged into the device list by its device id.
        setRvDevice(mBean);
    }

    /**
     * Replaces the entry whose devId matches the new bean, otherwise appends it; with rows [A, B],
     * a new B overwrites index 1 and a new C becomes index 2.
     */
    private void setRvDevice(SceneLinkageDevSettingBean mBean) {
        String devId = mBean.getDevId();
        List<SceneLinkageDevSettingBean> data = mScenesDeviceAdapter.getData();
        // An empty list and a missing id both end in addData.
        if (data.size() > 0) {
            int index = -1;
            for (int i = 0; i < data.size(); i++) {
                if (devId.equals(data.get(i).getDevId())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {//此包含要替换  否则添加新的
                data.set(index, mBean);
                // data.set changes the adapter's list directly, which does not notify the adapter,
                // so a full refresh is needed for the row to redraw.
                mScenesDeviceAdapter.notifyDataSetChanged();
            } else {
                mScenesDeviceAdapter.addData(mBean);
            }
        } else {
            mScenesDeviceAdapter.addData(mBean);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initResource() {
        // Starts at 0 to match the smarthome_on image set in initViews.
        status = 0;
        weeks = new String[]{getString(R.string.m35), getString(R.string.m36),
                getString(R.string.m37), getString(R.string.m38), getString(R.string.m39),
                getString(R.string.m40), getString(R.string.m41)};
    }

    private void initRecyclerView() {
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        mScenesDeviceAdapter = new ScenesDeviceAdapter(R.layout.item_scenes_device, new ArrayList<>());
        rvDevice.setAdapter(mScenesDeviceAdapter);
        // Shown while the list is empty; tapping it opens the same device picker as the add
        // button.
        View pv = LayoutInflater.from(this).inflate(R.layout.nodevice_layout, rvDevice, false);
        TextView addText = pv.findViewById(R.id.tvEmptyAdd);
        addText.setText(R.string.m273暂无设备点击添加);
        pv.findViewById(R.id.clEmpty).setOnClickListener(v -> toAddDevice());
        mScenesDeviceAdapter.setEmptyView(pv);
    }

    private void initViews() {
        tvTitle.setText(R.string.m373自定义);
        tvRight.setText(R.string.about_cache_ok);
        // The first entry of getIconNames is the default, and getmScenesPickIcons maps that name
        // to a drawable resource id.
        iconName = SmartHomeConstant.getIconNames()[0];
        Integer integer = SmartHomeConstant.getmScenesPickIcons().get(iconName);
        ivIcon.setImageResource(integer);

        ivTimging.setImageResource(R.drawable.smarthome_on);
        tvTime.setText(R.string.m185未设置);
        tvWeeks.setText(R.string.m185未设置);
    }

    /**
     * Example: loopType "1" with loopValue "0100100" lists weeks[1] and weeks[4] separated by a
     * comma, and the trailing comma is then cut off.
     */
    private void setRepeatUI() {
        tvTime.setText(timeValue);
        StringBuilder builder = new StringBuilder();
        if ("-1".equals(loopType)) {//单次
            builder = new StringBuilder(getString(R.string.m384单次));
        } else if ("0".equals(loopType)) {//每天
            builder = new StringBuilder(getString(R.string.m186每天));
        } else if ("1".equals(loopType)) {
            // A weekly loopType expects a non-null mask of at most seven characters, because each
            // character indexes weeks.
            if (loopValue.equals("1111111")) {
                builder = new StringBuilder(getString(R.string.m186每天));
            } else {
                char[] chars = loopValue.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    String s = String.valueOf(chars[i]);
                    if (s.equals("1")) {
                        builder.append(weeks[i]).append(",");
                    }
                }
            }
        } else {
            // Any loopType other than the three known values, including null, shows the unset
            // text.
            builder = new StringBuilder(getString(R.string.m185未设置));
        }
        String s = builder.toString();
        if (s.endsWith(",")) {
            s = s.substring(0, s.length() - 1);
        }
        tvWeeks.setText(s);
    }

    @OnClick({R.id.clTime, R.id.ivLeft, R.id.ivTimging, R.id.clIcon, R.id.tvRight, R.id.ivAddDevice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.clTime:
                toSetTiming();
                break;
            case R.id.ivTimging:
                setStatus();
                break;
            case R.id.clIcon:
                selectIcon();
                break;
            case R.id.ivAddDevice:
                toAddDevice();
                break;
            case R.id.tvRight:
                // Saving only goes ahead when this flag from Cons is true; otherwise the m7
                // message is shown.
                if (!Cons.getEicUserAddSmartDvice()) {
                    T.make(R.string.m7, this);
                } else {
                    upScenesData();
                }
                break;
        }
    }


    private void setStatus() {
        if (status == 0) {
            status = 1;
            ivTimging.setImageResource(R.drawable.smarthome_off);
        } else {
            status = 0;
            ivTimging.setImageResource(R.drawable.smarthome_on);
        }

    }

    private void selectIcon() {
        Intent intent = new Intent(this, SceneAddIconActivity.class);
        // The name is sent trimmed here, while toAddDevice sends the untrimmed text.
        intent.putExtra("sceneName", etName.getText().toString().trim());
        intent.putExtra("iconName", iconName);
        startActivityForResult(intent, REQUEST_ICON_CODE);
    }

    private void toAddDevice() {
        Intent intent = new Intent(this, MyAllDeviceActivity.class);
        // Cached in scenesName, which toEditConfig later sends in place of etName's current text.
        scenesName = etName.getText().toString();
        // name修改过的值传过去
        intent.putExtra("sceneName", scenesName);
        //标志  从自定义进去的
        intent.putExtra("addType", 2);
        intent.putExtra("activity", CustomSceneActivity.class.getName());
        jumpTo(intent, false);
    }

    private void toSetTiming() {
        // The timing screen is prefilled with the current values, which can be null before the
        // first timing is set.
        Intent intent = new Intent(this, SmartTimingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("timeValue", timeValue);
        bundle.putString("loopType", loopType);
        bundle.putString("loopValue", loopValue);
        bundle.putString("jumptype", "1");
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_TIMING_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, so the current icon is kept.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_ICON_CODE) {
            iconName = data.getStringExtra("iconName");
            // The returned icon name is looked up in the same map as in initViews to find its
            // drawable.
            Integer integer = SmartHomeConstant.getmScenesPickIcons().get(iconName);
            ivIcon.setImageResource(integer);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetTime(SmartTimingMsg bean) {
        // The timing screen's choices land here and are shown through setRepeatUI.
        loopType = bean.getLoopType();
        loopValue = bean.getLoopValue();
        timeValue = bean.getTimeValue();
        setRepeatUI();
    }

    /**
     * Checks run in this order: scene name, then timeValue only when timing is on, then at least
     * one device; the first failure shows its toast and stops before the progress dialog appears.
     */
    private void upScenesData() {
        scenesName = etName.getText().toString();
        if (TextUtils.isEmpty(scenesName)) {
            toast(R.string.m393场景名称未设置);
            return;
        }
        if (status == 0) {
            if (TextUtils.isEmpty(timeValue)) {
                toast(R.string.m394时间未设置);
                return;
            }
        }
        List<SceneLinkageDevSettingBean> data = mScenesDeviceAdapter.getData();
        if (data.isEmpty()) {
            toast(R.string.m设备不能为空);
            return;
        }
        Mydialog.Show(this);
        JSONObject jsonObject = new JSONObject();
        try {
            // The key and value from UPDATESCENE name the operation inside the request body.
            jsonObject.put(SmartTaskEnum.UPDATESCENE.getKey(), SmartTaskEnum.UPDATESCENE.getValue());
            jsonObject.put("userId", SmartHomeUtil.getUserName());
            jsonObject.put("name", scenesName);
            jsonObject.put("icon", iconName);
            jsonObject.put("status", status);
            // With timing off (status 1), the loop fields are left out entirely.
            if (status == 0) {
                jsonObject.put("loopType", loopType);
                jsonObject.put("loopValue", loopValue);
                jsonObject.put("timeValue", timeValue);
            }
            jsonObject.put("lan", getLanguage());
            JSONArray jsonArray = new JSONArray();
            // Empty lists returned earlier, so this branch always runs and conf is always present.
            if (data.size() > 0) {
                for (SceneLinkageDevSettingBean bean :data) {
                    // Each bean goes through Gson and is parsed back into a JSONObject, so it
                    // nests in the array as an object and not as a quoted string.
                    String s = new Gson().toJson(bean);
                    JSONObject jsonObject1 = new JSONObject(s);
                    jsonArray.put(jsonObject1);
                }
                jsonObject.put("conf", jsonArray);
            }
            String params = jsonObject.toString();
            String url = SmartHomeUrlUtil.postGetDevTimingTask();
            PostUtil.postJsonNoParam(url, params, new PostJsonListener() {
                @Override
                public void success(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        int code = object.getInt("code");
                        // On code 0, FreshScenesMsg is posted so subscribers can reload their
                        // scenes, and the screen then closes; the server's data text is shown as a
                        // toast whatever the code is.
                        if (code == 0) {
                            FreshScenesMsg msg = new FreshScenesMsg();
                            EventBus.getDefault().post(msg);
                            finish();
                        }
                        T.make(object.getString("data"), CustomSceneActivity.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String err) {
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current list, which is the same list that
        // deleteDevice removes from.
        List<SceneLinkageDevSettingBean> data = mScenesDeviceAdapter.getData();
        SceneLinkageDevSettingBean bean = data.get(position);
        switch (view.getId()) {
            case R.id.rlDelete:
                deleteDevice(position);
                break;
            case R.id.rlEdit:
                toEditConfig(bean);
                break;
        }
    }

    private void deleteDevice(int pos) {
        // Removal happens only if the user confirms; the negative button just closes the dialog.
        new CircleDialog.Builder()
                .setWidth(0.75f)//指定宽度，也可以false填0默认自适配宽度
                .setTitle(getString(R.string.警告))
                .setText(getString(R.string.dataloggers_declte_prompt))//设置文本
                .setGravity(Gravity.CENTER)
                .setPositive(getString(R.string.all_ok), v -> {
                    // Removes the row at the position captured when the dialog was built.
                    mScenesDeviceAdapter.remove(pos);
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    private void toEditConfig(SceneLinkageDevSettingBean bean) {
        //编辑设备
        Intent intent = new Intent(this, DevSettingActivity.class);
        Bundle bundle = new Bundle();
        // The selected setting goes to the editor as a Parcelable; an edited result can come back
        // through onEventRoomBean and replace this row by its devId.
        bundle.putParcelable("settingBean", bean);
        bundle.putString("sceneName", scenesName);
        bundle.putInt("addType", 2);
        bundle.putString("activityName", CustomSceneActivity.class.getName());
        intent.putExtras(bundle);
        jumpTo(intent, false);
    }
}
