/*
 * Lets the user pick one of their plants and hands it to a scan screen for adding a device.
 * onCreate sets up the toolbar and a two-column grid, then fetches the account's plants from the
 * server. A tap marks an item selected in the adapter, and the toolbar's next item opens
 * ScanWhiteBgActivity with that plant's name and id. An empty list offers to create a plant. A
 * failed result triggers at most one server login, whose success callback fetches the list again,
 * and EventBus messages either refresh the list or close the screen.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.login.LoginManager;
import com.welbedex.shinephone.server.activity.AddPlantV2Activity;
import com.welbedex.shinephone.server.activity.smarthome.charge.bleconfig.ChargeConfigBaseActivity;
import com.welbedex.shinephone.server.adapter.smarthome.SelectPlantAdapter;
import com.welbedex.shinephone.server.bean.eventbus.MessagePlantEventBean;
import com.welbedex.shinephone.server.bean.smarthome.CharConfigSuccessMsg;
import com.welbedex.shinephone.server.bean.smarthome.SelectPlantBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own adapter click listener, toolbar menu listener and login callback, so each of
 * those events lands in a method below.
 */
public class SelectPlantListActivity extends ChargeConfigBaseActivity implements BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener, LoginManager.LoginToserverLisener {

    @BindView(R.id.rootView)
    ConstraintLayout rootView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.v_title_baground)
    ImageView vTitleBaground;
    @BindView(R.id.rvPlant)
    RecyclerView rvPlant;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    private SelectPlantAdapter mAdapter;
    private String addType;
    private MenuItem switchItem;
    /**
     * Guards the re-login in refreshPlantList: once set, later failed replies no longer call the
     * server login, which prevents an endless fetch, login, fetch cycle.
     */
    private boolean isLogin = false;

    private LoginManager mLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_plant_list);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so both Subscribe handlers receive events
        // for the whole life of the screen.
        EventBus.getDefault().register(this);

        initIntent();

        mLogin = new LoginManager(this, this);

        initToobar(toolbar);
        toolbar.inflateMenu(R.menu.menu_right_text);
        switchItem = toolbar.getMenu().findItem(R.id.item_save);
        switchItem.setTitle(R.string.下一步);
        toolbar.setOnMenuItemClickListener(this);
        tvTitle.setText(R.string.选择电站);
        GlideUtils.getInstance().setImageBackground(this, R.drawable.add_device_bg, rootView);

        // The grid starts empty and is filled by replaceData once the server answers.
        rvPlant.setLayoutManager(new GridLayoutManager(this, 2));
        List<SelectPlantBean> plants = new ArrayList<>();
        mAdapter = new SelectPlantAdapter(R.layout.item_plant_select, plants);
        rvPlant.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        int dimen = (int) getResources().getDimension(R.dimen.xa30);
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(this, R.color.white, dimen);
        rvPlant.addItemDecoration(decoration);

        //获取数据
        refreshPlantList();
    }

    private void refreshPlantList() {
        Mydialog.Show(this);
        // Posts the account name to the plant list endpoint. A reply is used only when its result
        // field is the string "1". For example, {"result":"1","obj":[{...},{...}]} yields two
        // beans that replace the adapter data, while a missing or empty obj opens the add-plant
        // dialog.
        PostUtil.post(Urlsutil.getPlantList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("accountName", SmartHomeUtil.getUserName());
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject allObject = new JSONObject(json);
                    String result = allObject.optString("result", "");
                    if ("1".equals(result)) {
                        JSONArray jsonArray = allObject.optJSONArray("obj");
                        if (jsonArray != null) {
                            List<SelectPlantBean> plants = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                // Each element is turned back into text and mapped by Gson, so its
                                // JSON field names must match SelectPlantBean.
                                SelectPlantBean bean = new Gson().fromJson(jsonObject.toString(), SelectPlantBean.class);
                                plants.add(bean);
                            }
                            if (plants.size() > 0) {
                                mAdapter.replaceData(plants);
                            } else {
                                showAddPlantDialog();
                            }
                        } else {
                            showAddPlantDialog();
                        }

                    } else {
                        // Only the first failed reply calls the server login; success() then
                        // fetches the list again.
                        if (!isLogin) {
                            isLogin = true;
                            mLogin.toLoginServer();
                        }
                    }

                } catch (JSONException e) {
                    // A malformed reply is only printed, and the list keeps whatever it showed
                    // before.
                    e.printStackTrace();
                }

            }

            @Override
            public void LoginError(String error) {

            }
        });
    }

    private void showAddPlantDialog() {
        // OK leads to the add-plant screen, while No closes this one because there is no plant to
        // choose.
        CircleDialogUtils.showCommentDialog(this, getString(R.string.温馨提示),
                getString(R.string.please_add_plant), getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER, new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toddplant();
                    }
                }, new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, null);
    }

    private void toddplant() {
        Intent intent = new Intent(this, AddPlantV2Activity.class);
        // Mode 4, the stored account name and the password are passed on to the add-plant screen.
        intent.putExtra("addOrEdit", 4);
        intent.putExtra("accountName", Cons.userBean.accountName);
        intent.putExtra("password", Cons.userBean.getPassword());
        startActivity(intent);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mAdapter) {
            // The selection is kept inside the adapter, where onMenuItemClick and toAddDevice read
            // it back.
            mAdapter.setSelectItem(position);
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        addType = intent.getStringExtra("type");
    }

    private void toAddDevice() {
        // Relies on onMenuItemClick having confirmed a selection first, so the adapter has a
        // current item.
        SelectPlantBean bean = mAdapter.getNowItem();
        Intent intent = new Intent(this, ScanWhiteBgActivity.class);
        intent.putExtra("PLANT_NAME", bean.getPlantName());
        intent.putExtra("PLANT_ID", bean.getPlantId());
        startActivity(intent);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_save:
                // A selection of -1 counts as nothing picked, so the user gets a toast instead of
                // moving on.
                if (mAdapter.getNowSelect() == -1) {
                    toast(R.string.m请选择电站);
                } else {
                    toAddDevice();
                }
                break;
        }
        // Returns true for every item, marking the click as handled.
        return true;
    }


    @Override
    public void success() {
        refreshPlantList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlantMsg(MessagePlantEventBean bean) {
        // Only type 1 messages reload the list; every other type is ignored.
        if (bean.getType() == 1) {
            refreshPlantList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(CharConfigSuccessMsg bean) {
        // Any CharConfigSuccessMsg closes this screen, whatever the message holds.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
