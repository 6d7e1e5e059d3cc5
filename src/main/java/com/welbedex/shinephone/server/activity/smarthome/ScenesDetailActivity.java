/*
 * Shows one existing smart-home scene and lets the user edit its name, icon, timing, enabled
 * status and linked device settings, then save or delete it on the server. The scene starts from
 * the "scenesBean" and "conf" intent extras. Icon and timing edits come back through
 * onActivityResult. Device additions and edits arrive as MessageScenesLinkageBean events on the
 * main thread. Every edit sets isShowSaveTips, so leaving asks for confirmation first. Saving and
 * deleting both post JSON to the same SmartHomeUrlUtil endpoint; a response code of 0 broadcasts
 * FreshScenesMsg and closes the screen.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.welbedex.shinephone.server.bean.smarthome.SceneLinkageDevSettingBean;
import com.welbedex.shinephone.server.bean.smarthome.ScenesBean;
import com.welbedex.shinephone.server.listener.PostJsonListener;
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
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives child clicks from each device row, so the edit and delete buttons inside a row are
 * routed to onItemChildClick.
 */
public class ScenesDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNameValue)
    TextView tvNameValue;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvStatusValue)
    TextView tvStatusValue;
    @BindView(R.id.ivTimging)
    ImageView ivTimging;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.rvDevice)
    RecyclerView rvDevice;
    @BindView(R.id.tvWeeks)
    TextView tvWeeks;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    /**
     * Seven labels from m35 to m41; position i matches character i of loopValue when loopType is
     * "1".
     */
    private String[] weeks;
    private int timeStatus;
    private ScenesBean.DataBean dataBean;
    private String iconName;
    /**
     * Scene status as a string: "0" shows the smarthome_on image and m125启用中, anything else shows
     * the off state; it is sent unchanged as "status" on save.
     */
    private String status;
    /**
     * Device settings from the "conf" extra, handed to the adapter at construction; later reads go
     * through mScenesDeviceAdapter.getData().
     */
    private List<SceneLinkageDevSettingBean> mDeviceList;
    private ScenesDeviceAdapter mScenesDeviceAdapter;
    private String scenesName;
    private String timeValue;
    private String loopType;
    private String loopValue;
    public static final int REQUEST_ICON_CODE = 1;
    public static final int REQUEST_TIMING_CODE = 2;
    /**
     * Becomes true once a non-empty timeValue is shown; passed to SmartTimingActivity and replaced
     * by its returned value.
     */
    private boolean isSetTimeCycle;
    /**
     * Set by every edit path and read by back() to decide whether to confirm before finishing;
     * cleared after any parsed save response.
     */
    private boolean isShowSaveTips = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenes_detail);
        ButterKnife.bind(this);
        // Registration is undone in onDestroy; until then, device events from the picker and
        // settings screens reach onEventRoomBean.
        EventBus.getDefault().register(this);
        initResource();
        // Must run before initViews and initRecyclerView, because those read scenesName, status,
        // iconName and mDeviceList, which it sets.
        initIntent();
        initViews();
        // Creates mScenesDeviceAdapter, so it has to come before initListeners, which attaches the
        // click listener to it.
        initRecyclerView();
        initListeners();
    }

    private void initListeners() {
        mScenesDeviceAdapter.setOnItemChildClickListener(this);
    }

    private void initResource() {
        isSetTimeCycle = false;
        weeks = new String[]{getString(R.string.m35), getString(R.string.m36),
                getString(R.string.m37), getString(R.string.m38), getString(R.string.m39),
                getString(R.string.m40), getString(R.string.m41)};
    }

    /**
     * 从选择设备、设备设置返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomBean(MessageScenesLinkageBean bean) {
        bean.getType();
        SceneLinkageDevSettingBean msgBean = bean.getBean();
        // Merges the device returned from MyAllDeviceActivity or DevSettingActivity into the list
        // shown here.
        setRvDevice(msgBean);
    }

    /**
     * Replaces the first row whose devId equals the incoming one, or appends if none matches. For
     * example, rows [A, B] plus an event for B gives [A, B'], while an event for C gives [A, B,
     * C]. An empty list always appends.
     */
    private void setRvDevice(SceneLinkageDevSettingBean msgBean) {
        String devId = msgBean.getDevId();
        List<SceneLinkageDevSettingBean> data = mScenesDeviceAdapter.getData();
        if (data.size() > 0) {
            int position = -1;
            for (int i = 0; i < data.size(); i++) {
                if (devId.equals(data.get(i).getDevId())) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                //更新列表
                data.set(position, msgBean);
                // Only the contents of an existing slot change, so a full refresh is enough; new
                // entries go through addData instead.
                mScenesDeviceAdapter.notifyDataSetChanged();
            } else {
                mScenesDeviceAdapter.addData(msgBean);

            }

        } else {
            mScenesDeviceAdapter.addData(msgBean);
        }

        // Any device arriving this way counts as an unsaved change, even if it is identical to the
        // current row.
        isShowSaveTips = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        // Built from mDeviceList, which initIntent has already made non-null.
        mScenesDeviceAdapter = new ScenesDeviceAdapter(R.layout.item_scenes_device, mDeviceList);
        rvDevice.setAdapter(mScenesDeviceAdapter);

        // Shown by the adapter whenever the list is empty; tapping its clEmpty area opens the
        // device picker, the same as ivAddDevice.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.nodevice_layout, rvDevice, false);
        TextView textView = (TextView) emptyView.findViewById(R.id.tvEmptyAdd);
        textView.setText(R.string.m273暂无设备点击添加);
        View emptyLayout = emptyView.findViewById(R.id.clEmpty);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAddDevice();
            }
        });
        mScenesDeviceAdapter.setEmptyView(emptyView);
    }

    private void initIntent() {
        Intent intent = getIntent();
        // dataBean is read here without a null check and supplies the cid used later by both save
        // and delete.
        dataBean = intent.getParcelableExtra("scenesBean");
        iconName = dataBean.getIcon();
        status = dataBean.getStatus();

        mDeviceList = intent.getParcelableArrayListExtra("conf");
        // Without a "conf" extra, the screen starts with an empty list, so the empty view appears.
        if (mDeviceList == null) {
            mDeviceList = new ArrayList<>();

        }

        scenesName = dataBean.getName();
        timeValue = dataBean.getTimeValue();
        loopType = dataBean.getLoopType();
        loopValue = dataBean.getLoopValue();

    }

    private void initViews() {
        tvTitle.setText(R.string.m375场景详情);
        tvRight.setText(R.string.about_cache_ok);
        tvNameValue.setText(scenesName);

        timeStatus = 0;
        // This default is always overwritten by the status branch below.
        ivTimging.setImageResource(R.drawable.smarthome_on);
        if ("0".equals(status)) {
            ivTimging.setImageResource(R.drawable.smarthome_on);
            tvStatusValue.setText(R.string.m125启用中);

        } else {
            ivTimging.setImageResource(R.drawable.smarthome_off);
            tvStatusValue.setText(R.string.m382已停用);
        }

        // Default icon, replaced only when iconName is a key of the pick-icon map; a null or
        // unknown name keeps the default.
        ivIcon.setImageResource(R.drawable.scenes_changjing00_pick);
        Integer integer = SmartHomeConstant.getmScenesPickIcons().get(iconName);
        if (integer != null) {
            ivIcon.setImageResource(integer);
        }
        setRepeatUI();
    }

    /**
     * Fills tvTime and tvWeeks from timeValue, loopType and loopValue. loopType "-1" means once or
     * not set, "0" means every day, "1" means selected weekdays, and any other value shows not
     * set. It runs at startup and again after a timing result.
     */
    private void setRepeatUI() {
        if (!TextUtils.isEmpty(timeValue)) {
            isSetTimeCycle = true;
            tvTime.setText(timeValue);
        } else {
            tvTime.setText(R.string.m185未设置);
        }
        StringBuilder builder = new StringBuilder();
        if ("-1".equals(loopType)) {
            // With loopType "-1", a timeValue of "0" is treated the same as an empty one and shows
            // m185未设置.
            if (TextUtils.isEmpty(timeValue) || "0".equals(timeValue)) {
                builder = new StringBuilder(getString(R.string.m185未设置));
            } else {
                builder = new StringBuilder(getString(R.string.m384单次));
            }
        } else if ("0".equals(loopType)) {
            builder = new StringBuilder(getString(R.string.m186每天));
        } else if ("1".equals(loopType)) {
            // All seven flags set is shown as every day rather than a list of seven labels.
            if (loopValue.equals("1111111")) {
                builder = new StringBuilder(getString(R.string.m186每天));
            } else {
                // Each "1" at index i appends weeks[i] plus a comma. For example, "1010000" builds
                // "weeks[0],weeks[2],", and the trailing comma is stripped below. loopValue is
                // assumed to be at most seven characters long, since weeks has seven entries.
                char[] loopValues = loopValue.toCharArray();
                for (int i = 0; i < loopValues.length; i++) {
                    if (String.valueOf(loopValues[i]).equals("1")) {
                        builder.append(weeks[i]).append(",");
                    }
                }
            }
        } else {
            builder = new StringBuilder(getString(R.string.m185未设置));
        }

        String weekValue = builder.toString();
        // Only the weekday loop leaves a trailing comma; the other branches hold one complete
        // label.
        if (weekValue.endsWith(",")) {
            weekValue = weekValue.substring(0, weekValue.length() - 1);
        }
        tvWeeks.setText(weekValue);

    }


    /**
     * ivStatus and ivTimging both toggle the scene status.
     */
    @OnClick({R.id.ivLeft, R.id.clIcon, R.id.clName, R.id.clTime, R.id.ivTimging,
            R.id.tvRight, R.id.tvDelete, R.id.ivStatus, R.id.ivAddDevice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                back();
                break;
            case R.id.clIcon:
                selectIcon();
                break;
            case R.id.clName:
                editName();
                break;
            case R.id.clTime:
                toSetTiming();
                break;
            case R.id.ivStatus:
                setStatus();
                break;
            case R.id.ivTimging:
                setStatus();
                break;
            case R.id.tvRight:
                // When Cons.getEicUserAddSmartDvice() is false, the user sees the m7 toast and
                // nothing is sent.
                if(!Cons.getEicUserAddSmartDvice()){
                    T.make(R.string.m7,this);
                    return;
                }
                upScenesData();
                break;
            case R.id.tvDelete:
                deleteScene();
                break;
            case R.id.ivAddDevice:
                toAddDevice();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation only if something was changed since opening or since the last save
     * response; otherwise it finishes right away.
     */
    public void back(){
        if(isShowSaveTips){
            new CircleDialog.Builder()
                    .setWidth(0.75F)
                    .setTitle(getString(R.string.警告))
                    .setText(getString(R.string.m设置未保存是否退出))
                    .setGravity(Gravity.CENTER)
                    .setPositive(getString(R.string.all_ok), view -> finish())
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        }else {
            finish();
        }
    }

    /**
     * The chosen icon comes back in onActivityResult under REQUEST_ICON_CODE as the "iconName"
     * extra.
     */
    private void selectIcon() {
        Intent intent = new Intent(this, SceneAddIconActivity.class);
        intent.putExtra("sceneName", scenesName);
        intent.putExtra("iconName", iconName);
        startActivityForResult(intent, REQUEST_ICON_CODE);
    }

    /**
     * After confirmation, sends a request carrying the DELETESCENSE task key and value, the scene
     * cid and the language. It goes to the same endpoint as the update, and the task key tells the
     * two apart.
     */
    private void deleteScene() {
        new CircleDialog.Builder()
                .setWidth(0.75F)
                .setTitle(getString(R.string.警告))
                .setText(getString(R.string.m383是否删除情景))
                .setGravity(Gravity.CENTER)
                .setPositive(getString(R.string.all_ok), view -> {
                    Mydialog.Show(this);
                    JSONObject timingObj = new JSONObject();
                    try {
                        timingObj.put(SmartTaskEnum.DELETESCENSE.getKey(), SmartTaskEnum.DELETESCENSE.getValue());
                        timingObj.put("cid", dataBean.getCid());
                        timingObj.put(SmartTaskEnum.DELETESCENSE.getKey(), SmartTaskEnum.DELETESCENSE.getValue());
                        timingObj.put("lan", getLanguage());
                        String string = timingObj.toString();

                        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), string, new PostJsonListener() {
                            @Override
                            public void success(String json) {
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    // Only code 0 refreshes listeners and closes the screen; the
                                    // server's "data" text is toasted in every case where the JSON
                                    // parses.
                                    if (jsonObject.getInt("code") == 0) {
                                        FreshScenesMsg msg = new FreshScenesMsg();
                                        EventBus.getDefault().post(msg);
                                        ScenesDetailActivity.this.finish();
                                    }

                                    T.make(jsonObject.getString("data"), ScenesDetailActivity.this);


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
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    /**
     * 添加设备
     */
    private void toAddDevice() {
        // addType 2 and this class name tell the picker where to return. The chosen device comes
        // back as a MessageScenesLinkageBean event, not through onActivityResult.
        Intent intent = new Intent(this, MyAllDeviceActivity.class);
        intent.putExtra("sceneName", scenesName);
        intent.putExtra("addType", 2);
        intent.putExtra("activity", ScenesDetailActivity.class.getName());
        jumpTo(intent, false);
    }

    /**
     * Passes the current timing so the timing screen opens prefilled; the result returns under
     * REQUEST_TIMING_CODE with the same keys.
     */
    private void toSetTiming() {
        Intent intent = new Intent(this, SmartTimingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSetTimeCycle", isSetTimeCycle);
        bundle.putString("timeValue", timeValue);
        bundle.putString("loopType", loopType);
        bundle.putString("loopValue", loopValue);
        bundle.putString("jumptype", "1");
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_TIMING_CODE);
    }

    /**
     * Flips status between "0" and "1" and updates both views. For example, "0" becomes "1" with
     * smarthome_off and m382已停用. Any value other than "0" becomes "0".
     */
    private void setStatus() {
        isShowSaveTips = true;
        if ("0".equals(status)) {
            status = "1";

        } else {
            status = "0";
        }

        ivTimging.setImageResource("0".equals(status) ? R.drawable.smarthome_on : R.drawable.smarthome_off);
        tvStatusValue.setText("0".equals(status) ? R.string.m125启用中 : R.string.m382已停用);
    }

    /**
     * Toggles timeStatus between 0 and 1 and shows smarthome_off for 1 and smarthome_on for 0 on
     * ivTimging.
     */
    private void setTimeStatus() {
        if (timeStatus == 0) {
            timeStatus = 1;
            ivTimging.setImageResource(R.drawable.smarthome_off);
        } else {
            timeStatus = 0;
            ivTimging.setImageResource(R.drawable.smarthome_on);
        }
    }

    /**
     * Opens an input dialog prefilled with the current name. Empty input leaves the name and the
     * unsaved flag unchanged.
     */
    private void editName() {

        String currentName = !TextUtils.isEmpty(scenesName) ? scenesName : "";
        new CircleDialog.Builder()
                .setWidth(0.8f)
                .setTitle(getString(R.string.reminder))
                .setInputText(currentName)
                .setNegative(getString(R.string.all_no), null)
                .setInputCounter(1000, (maxLen, currentLen) -> "")
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        // Only non-empty text is accepted, so scenesName cannot be cleared through
                        // this dialog.
                        if (!TextUtils.isEmpty(text)) {
                            isShowSaveTips = true;
                            scenesName = text;
                            tvNameValue.setText(scenesName);
                        }
                        return true;
                    }
                })
                .show(getSupportFragmentManager());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the fields keep their current values.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ICON_CODE) {
                iconName = data.getStringExtra("iconName");
                // The map lookup uses the returned iconName to find the drawable to show.
                Integer integer = SmartHomeConstant.getmScenesPickIcons().get(iconName);
                ivIcon.setImageResource(integer);
                isShowSaveTips = true;
            }

            if (requestCode == REQUEST_TIMING_CODE) {
                isShowSaveTips = true;
                // All four timing fields are replaced together from the result, then setRepeatUI
                // redraws both labels.
                loopType = data.getStringExtra("loopType");
                loopValue = data.getStringExtra("loopValue");
                timeValue = data.getStringExtra("timeValue");
                isSetTimeCycle = data.getBooleanExtra("isSetTimeCycle", false);
                setRepeatUI();
            }
        }
    }


    //更新后台数据
    private void upScenesData() {

        // Checks run in this order: the name must be set, a time is required only while status is
        // "0", and at least one device row must exist. The first failure shows a toast and stops.
        if (TextUtils.isEmpty(scenesName)) {
            toast(R.string.m393场景名称未设置);
            return;
        }

        if ("0".equals(status)) {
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
        //修改场景数据
        JSONObject timingObj = new JSONObject();
        try {
            // Builds the UPDATESCENE request from the current fields, including values the user
            // did not edit, so the server receives the whole scene state.
            timingObj.put(SmartTaskEnum.UPDATESCENE.getKey(), SmartTaskEnum.UPDATESCENE.getValue());
            timingObj.put("cid", dataBean.getCid());
            timingObj.put("userId", SmartHomeUtil.getUserName());
            timingObj.put("name", scenesName);
            timingObj.put("icon", iconName);
            timingObj.put("timeValue", timeValue);
            timingObj.put("loopType", loopType);
            timingObj.put("loopValue", loopValue);
            timingObj.put("status", status);
            timingObj.put("lan", getLanguage());
            JSONArray jsonArray = new JSONArray();
            if (!data.isEmpty()) {

                // Each bean is turned into JSON by Gson and parsed back into a JSONObject, so
                // "conf" holds nested objects rather than quoted strings.
                for (SceneLinkageDevSettingBean bean : data) {
                    String string = new Gson().toJson(bean);
                    JSONObject jsonObject = new JSONObject(string);
                    jsonArray.put(jsonObject);
                }
                timingObj.put("conf", jsonArray);

            }

            String string = timingObj.toString();

            PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), string, new PostJsonListener() {
                @Override
                public void success(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getInt("code") == 0) {
                            FreshScenesMsg msg = new FreshScenesMsg();
                            EventBus.getDefault().post(msg);
                            ScenesDetailActivity.this.finish();
                        }

                        // Cleared even when the code is not 0, so a rejected save no longer
                        // triggers the back() confirmation.
                        isShowSaveTips = false;
                        T.make(jsonObject.getString("data"), ScenesDetailActivity.this);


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


    /**
     * The bean is looked up by the clicked row position before the switch, so rlEdit and rlDelete
     * both act on that row.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SceneLinkageDevSettingBean bean = mScenesDeviceAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.rlEdit:
                toEditConfig(bean);
                break;
            case R.id.rlDelete:
                deleteDevice(position);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the settings for one device. The edited bean comes back as an event, and setRvDevice
     * replaces the row with the same devId.
     */
    private void toEditConfig(SceneLinkageDevSettingBean bean) {
        Intent intent = new Intent(this, DevSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("settingBean", bean);
        bundle.putString("sceneName", scenesName);
        bundle.putInt("addType", 2);
        bundle.putString("activityName", ScenesDetailActivity.class.getName());
        intent.putExtras(bundle);
        jumpTo(intent, false);
    }

    /**
     * After confirmation, removes the row at the position captured when it was clicked and marks
     * the scene as unsaved. Nothing is sent to the server until the user saves.
     */
    private void deleteDevice(int pos) {
        new CircleDialog.Builder()
                .setWidth(0.75F)
                .setTitle(getString(R.string.警告))
                .setText(getString(R.string.dataloggers_declte_prompt))
                .setGravity(Gravity.CENTER)
                .setPositive(getString(R.string.all_ok), view -> {
                    isShowSaveTips = true;
                    mScenesDeviceAdapter.remove(pos);
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());

    }
}
