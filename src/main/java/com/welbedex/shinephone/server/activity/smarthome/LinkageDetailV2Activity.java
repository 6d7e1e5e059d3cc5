/*
 * Creates, edits or deletes one PV linkage, made of a name, the ammeter from "ammeterId", the
 * device from "deviceBean" and a list of tasks. Tasks are edited on LinkageSettingActivity, which
 * this screen opens with the device's details. Results come back over EventBus, matched by task
 * id: a LinkageTaskBean adds or replaces a task, and a DeleteTaskBean removes one. Saving wraps
 * the device and its tasks into one conf entry. Both save and delete go through request() and
 * post(), and a zero code posts FreshLinkageMsg and closes. Without "pvLinkageBean" the screen
 * treats the linkage as new and hides delete.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.eventbus.FreshLinkageMsg;
import com.welbedex.shinephone.server.bean.smarthome.DeleteTaskBean;
import com.welbedex.shinephone.server.bean.smarthome.LinkageTaskBean;
import com.welbedex.shinephone.server.bean.smarthome.PvLinkageBean;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A PV linkage: its name, the ammeter whose PV surplus drives it ("ammeterId"), the device it
 * switches ("deviceBean") and the tasks (LinkageTaskBean) that say what to do at which surplus.
 * New with no "pvLinkageBean"; tasks are added and edited on LinkageSettingActivity. Saving or
 * deleting reloads every linkage list (FreshLinkageMsg).
 */
public class LinkageDetailV2Activity extends BaseActivity {
    private PvLinkageBean linkage;
    private PvLinkageBean.DeviceBean device;
    private String ammeterId;
    private EditText etName;
    private BaseQuickAdapter<LinkageTaskBean, BaseViewHolder> adapter;
    /**
     * Next id to give a task that has none. It is kept above every id in the list so ids stay
     * unique.
     */
    private int nextTaskId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkage_detail_v2);
        EventBus.getDefault().register(this);
        linkage = getIntent().getParcelableExtra("pvLinkageBean");
        device = getIntent().getParcelableExtra("deviceBean");
        ammeterId = getIntent().getStringExtra("ammeterId");
        List<LinkageTaskBean> tasks = getIntent().getParcelableArrayListExtra("linkageTaskBeans");
        if (tasks == null) tasks = new ArrayList<>();
        // Ids are numeric strings. Example: for ids "3" then "", nextTaskId becomes 4 after the
        // first task, the empty id becomes "4", and nextTaskId ends at 5.
        for (LinkageTaskBean task : tasks) {
            if (TextUtils.isEmpty(task.getId())) task.setId(String.valueOf(nextTaskId));
            nextTaskId = Math.max(nextTaskId, Integer.parseInt(task.getId()) + 1);
        }

        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getString(R.string.m402联动详情));
        setHeaderTvRight(header, getString(R.string.about_cache_ok), v -> save());
        etName = findViewById(R.id.et_name);
        if (linkage != null) etName.setText(linkage.getName());
        ((TextView) findViewById(R.id.tv_ammeter)).setText(getString(R.string.m484电表) + ": " + ammeterId);
        ((TextView) findViewById(R.id.tv_device)).setText(device == null ? "" : device.getDevName());

        // The adapter owns the task list; adding, replacing and removing below all work on
        // adapter.getData().
        adapter = new BaseQuickAdapter<LinkageTaskBean, BaseViewHolder>(R.layout.item_linkage_task, tasks) {
            @Override
            protected void convert(BaseViewHolder helper, LinkageTaskBean item) {
                helper.setText(R.id.tv_task, taskText(item));
            }
        };
        RecyclerView rvTask = findViewById(R.id.rv_task);
        rvTask.setLayoutManager(new LinearLayoutManager(this));
        rvTask.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> editTask(adapter.getItem(position)));
        findViewById(R.id.tv_add_task).setOnClickListener(v -> editTask(null));
        // Delete is shown only for an existing linkage.
        findViewById(R.id.tv_delete).setVisibility(linkage == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_delete).setOnClickListener(v -> confirmDelete());
    }

    /** "1500W: On" or "1500W: Set temperature 24℃". */
    private String taskText(LinkageTaskBean task) {
        // setType "2" is a switch task, shown as on when onoff is "1" and off otherwise. Any other
        // setType is shown as a temperature setting. Example: power 1500, setType "1", setTemp 24
        // gives "1500W: " followed by the set-temperature text and " 24℃".
        String action = "2".equals(task.getSetType())
                ? getString("1".equals(task.getOnoff()) ? R.string.m开启 : R.string.m关闭)
                : getString(R.string.m设置温度) + " " + task.getSetTemp() + "℃";
        return task.getPower() + "W: " + action;
    }

    private void editTask(LinkageTaskBean task) {
        // Without a device there is nothing to configure, so both add and edit are ignored.
        if (device == null) return;
        Intent intent = new Intent(this, LinkageSettingActivity.class);
        // isAdd tells the setting screen whether configBean is present. On edit, the task's start
        // limits are also passed as separate extras.
        intent.putExtra("isAdd", task == null);
        intent.putExtra("deviceId", device.getDevId());
        intent.putExtra("deviceType", device.getDevType());
        intent.putExtra("deviceName", device.getDevName());
        if (task != null) {
            intent.putExtra("configBean", task);
            intent.putExtra("startMax", task.getStartMax());
            intent.putExtra("startMin", task.getStartMin());
        }
        startActivity(intent);
    }

    /** A task added or edited on LinkageSettingActivity. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddTask(LinkageTaskBean task) {
        List<LinkageTaskBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // A matching id replaces that row in place. Any other task gets the next id and is
            // appended at the end.
            if (data.get(i).getId().equals(task.getId())) {
                adapter.setData(i, task);
                return;
            }
        }
        task.setId(String.valueOf(nextTaskId++));
        adapter.addData(task);
    }

    /** A task deleted on LinkageSettingActivity. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelete(DeleteTaskBean bean) {
        List<LinkageTaskBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // The DeleteTaskBean's id is compared as a string with the task ids; an id with no
            // match changes nothing.
            if (data.get(i).getId().equals(String.valueOf(bean.getId()))) {
                adapter.remove(i);
                return;
            }
        }
    }

    private void save() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast(R.string.m419联动名称未设置);
            return;
        }
        // A linkage needs a device and at least one task before it can be saved.
        if (device == null || adapter.getData().isEmpty()) {
            toast(R.string.m422联动设备不能为空);
            return;
        }
        try {
            // The conf entry is the device's own JSON with its tasks added under "condition", and
            // it is sent as a one-element array.
            JSONObject conf = new JSONObject(new Gson().toJson(device));
            conf.put("condition", new JSONArray(new Gson().toJson(adapter.getData())));
            JSONObject object = request("saveLinkage");
            object.put("name", name);
            // A new linkage starts with status "1"; an edited one keeps its current status.
            object.put("status", linkage == null ? "1" : linkage.getStatus());
            object.put("conf", new JSONArray().put(conf));
            post(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void confirmDelete() {
        new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle(getString(R.string.警告))
                .setText(getString(R.string.m确认删除))
                .setGravity(Gravity.CENTER)
                .setPositive(getString(R.string.all_ok), v -> {
                    try {
                        post(request("deleteLinkage"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    /**
     * Builds the fields shared by save and delete. mainId is the ammeter id, and devId is empty
     * when no device was passed.
     */
    private JSONObject request(String cmd) throws Exception {
        JSONObject object = new JSONObject();
        object.put("cmd", cmd);
        object.put("userId", SmartHomeUtil.getUserName());
        object.put("mainId", ammeterId);
        object.put("devId", device == null ? "" : device.getDevId());
        object.put("lan", MyUpdateUtils.getLanguage());
        return object;
    }

    private void post(JSONObject object) {
        Mydialog.Show(this);
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.getLinkStatus(), object.toString(), new PostJsonListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject reply = new JSONObject(json);
                    // A zero code shows a success toast, posts FreshLinkageMsg so lists reload,
                    // and closes the screen. Otherwise the reply's "data" is shown and the screen
                    // stays open.
                    if (reply.getInt("code") == 0) {
                        T.make(R.string.all_success, LinkageDetailV2Activity.this);
                        EventBus.getDefault().post(new FreshLinkageMsg());
                        finish();
                    } else {
                        T.make(reply.optString("data"), LinkageDetailV2Activity.this);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register() in onCreate, so task events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
