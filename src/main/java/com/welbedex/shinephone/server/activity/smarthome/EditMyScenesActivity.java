/*
 * Shows the user's scenes in a list and lets the user open a scene's details or switch a scene on
 * or off. The list is loaded from the smart-home server on every resume and again whenever a
 * FreshScenesMsg arrives on the EventBus. A toggle sends the whole scene back with its new status.
 * When the server accepts it, the activity posts a FreshScenesMsg, which brings it back to
 * refreshMyScenes. Registration with the EventBus in onCreate is matched by unregistration in
 * onDestroy.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.smarthome.ScenesAdapter;
import com.welbedex.shinephone.server.bean.eventbus.FreshScenesMsg;
import com.welbedex.shinephone.server.bean.smarthome.SceneLinkageDevSettingBean;
import com.welbedex.shinephone.server.bean.smarthome.ScenesBean;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartTaskEnum;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑场景
 */
public class EditMyScenesActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;    //标题
    @BindView(R.id.rvScenes)
    RecyclerView rvScenes;
    @BindView(R.id.tvName)
    AutoFitTextViewTwo tvName;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    /**
     * Created empty in initRecyclerView, which must run before initListener and before any refresh
     * replaces its data.
     */
    private ScenesAdapter mScenesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_scenes);
        // Registered before any refresh, so a FreshScenesMsg posted by this activity's own update
        // reaches it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initViews();
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        mScenesAdapter.setOnItemClickListener(this);
        mScenesAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in the detail or custom-scene screens show up
        // when the user returns.
        refreshMyScenes();
    }

    private void initViews() {
        tvTitle.setText(R.string.m372场景);
    }

    private void initRecyclerView() {
        rvScenes.setLayoutManager(new LinearLayoutManager(this));
        mScenesAdapter = new ScenesAdapter(R.layout.item_all_scenes, new ArrayList<ScenesBean.DataBean>());

        //我的场景列表
        int spacing = getResources().getDimensionPixelSize(R.dimen.xa2);
        DefaultItemDecoration allDeviceDecor =
                new DefaultItemDecoration(
                        ContextCompat.getColor(this, R.color.white), spacing, spacing);

        rvScenes.setAdapter(mScenesAdapter);
        rvScenes.addItemDecoration(allDeviceDecor);

    }

    /**
     * Runs on the main thread, so it may touch the adapter directly. Any non-null message triggers
     * a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSceneseBean(FreshScenesMsg bean) {
        if (bean != null) {
            refreshMyScenes();
        }
    }

    /**
     * 我的场景
     */
    private void refreshMyScenes() {
        Mydialog.Show(this);
        // LinkedHashMap keeps the keys in the order they are put, so the JSON string lists userId,
        // the task key and lan in that order.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("userId", SmartHomeUtil.getUserName());
        map.put(SmartTaskEnum.SELECTSCENE.getKey(), SmartTaskEnum.SELECTSCENE.getValue());
        map.put("lan", getLanguage());
        String jsonObString = SmartHomeUtil.mapToJsonString(map);

        // The same URL serves both the query here and the update in upScenesData. The
        // SmartTaskEnum key and value in the body select which operation runs.
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), jsonObString, new PostJsonListener() {
            @Override
            public void success(String response) {

                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    // Only code 0 updates the list. Any other code, or a parse failure caught
                    // below, leaves the current items on screen.
                    if (code == 0) {
                        Gson gson = new Gson();
                        ScenesBean mScenesBean = gson.fromJson(response, ScenesBean.class);
                        if (mScenesBean != null) {
                            List<ScenesBean.DataBean> scenesBeanData = mScenesBean.getData();
                            // A null data list is replaced with an empty one, so replaceData
                            // clears the list instead of receiving null.
                            if (scenesBeanData == null) {
                                scenesBeanData = new ArrayList<>();
                            }
                            mScenesAdapter.replaceData(scenesBeanData);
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
     * Handles the back arrow, the save text and the header. Tapping the header opens
     * CustomSceneActivity.
     */
    @OnClick({R.id.ivLeft, R.id.clHead, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvSave:

                break;
            case R.id.clHead:
                jumpTo(CustomSceneActivity.class, false);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter is compared by identity, because this activity acts as the listener for
        // mScenesAdapter.
        if (adapter == mScenesAdapter) {
            ScenesBean.DataBean dataBean = mScenesAdapter.getData().get(position);
            if (dataBean != null) {
                Intent intent = new Intent(this, ScenesDetailActivity.class);
                List<SceneLinkageDevSettingBean> conf = dataBean.getConf();
                // The conf list is copied into an ArrayList, because putParcelableArrayListExtra
                // accepts only that type. A null conf becomes an empty list.
                ArrayList<SceneLinkageDevSettingBean> smartTaskConfBeans = new ArrayList<>();

                if (conf != null) {
                    smartTaskConfBeans.addAll(conf);
                }
                // ScenesDetailActivity receives the scene's conf list under "conf" and the scene
                // itself under "scenesBean".
                intent.putParcelableArrayListExtra("conf", smartTaskConfBeans);
                intent.putExtra("scenesBean", dataBean);
                jumpTo(intent, false);
            }
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mScenesAdapter) {
            ScenesBean.DataBean data = mScenesAdapter.getData().get(position);
            data.getItemType();

            if (view.getId() == R.id.rlOnoff) {
                // Flips the status: "0" sends 1. Any other value, including "1" or null, sends 0.
                if ("0".equals(data.getStatus())) {
                    upScenesData(1, data);
                } else {
                    upScenesData(0, data);
                }
            }

        }
    }


    /**
     * Sends the scene's stored fields back with status replaced by value, so the server receives a
     * complete scene and not just the changed flag. For example, a scene with status "0" is sent
     * with status 1 and its other fields unchanged.
     */
    private void upScenesData(int value, ScenesBean.DataBean dataBean) {

        Mydialog.Show(this);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(SmartTaskEnum.UPDATESCENE.getKey(), SmartTaskEnum.UPDATESCENE.getValue());
            jsonObject.put("cid", dataBean.getCid());
            jsonObject.put("userId", dataBean.getUserId());
            jsonObject.put("name", dataBean.getName());
            jsonObject.put("timeValue", dataBean.getTimeValue());
            jsonObject.put("icon", dataBean.getIcon());
            jsonObject.put("loopType", dataBean.getLoopType());
            jsonObject.put("loopValue", dataBean.getLoopValue());
            jsonObject.put("status", value);
            jsonObject.put("lan", getLanguage());

            JSONArray jsonArray = new JSONArray();
            List<SceneLinkageDevSettingBean> conf = dataBean.getConf();
            // conf is sent only when it has entries, so a scene with no linked settings goes out
            // without a "conf" key.
            if (conf != null && !conf.isEmpty()) {
                for (SceneLinkageDevSettingBean smartTaskConf : conf) {
                    // Each setting is turned into JSON by Gson and parsed back into a JSONObject,
                    // so it can be nested in the org.json array.
                    String json = new Gson().toJson(smartTaskConf);
                    jsonArray.put(new JSONObject(json));
                }
                jsonObject.put("conf", jsonArray);
            }

            String jsonObString = jsonObject.toString();
            //修改状态
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), jsonObString, new PostJsonListener() {
                @Override
                public void success(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        int code = json.getInt("code");
                        // On code 0 the refresh message is posted. This activity receives it,
                        // which runs refreshMyScenes and shows the new status.
                        if (code == 0) {
                            FreshScenesMsg freshScenesBus = new FreshScenesMsg();
                            EventBus.getDefault().post(freshScenesBus);
                        }
                        // The "data" text is shown as a toast whatever the code is. If "data" is
                        // absent, getString throws and the exception is caught below.
                        String data = json.getString("data");
                        toast(data);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void error(String error) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so later FreshScenesMsg
        // posts no longer reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
