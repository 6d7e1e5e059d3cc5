/*
 * Shows the detail screen for either an OSS user or a plant. The choice comes from a sticky
 * OssUserDetailJumpBean that EventBus delivers while onCreate registers, before the jump type is
 * read. initRecyclerView fills a two-column info grid from the passed bean at once. A POST then
 * refetches the detail, replaces the bean, refills the grid and stores the serverUrl and serverId
 * that later actions depend on. A one-row grid of BottomMenu buttons routes taps through
 * onItemClick to editing, password reset, adding a datalogger or debug mode. Debug-mode results
 * come back through the ViewModel observer set up in initData.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.databinding.ActivityOssUserDeticalTotalV2Binding;
import com.welbedex.shinephone.dialog.GeneralDialog;
import com.welbedex.shinephone.login.LoginListener;
import com.welbedex.shinephone.login.ServerLoginUtils;
import com.welbedex.shinephone.oss.adapter.OssSetTotalAdapter;
import com.welbedex.shinephone.oss.bean.OssDeviceDeticalBean;
import com.welbedex.shinephone.oss.bean.OssUserDetailJumpBean;
import com.welbedex.shinephone.oss.bean.ossv2.OssPlantManagerBean;
import com.welbedex.shinephone.oss.bean.ossv2.OssUserManagerBean;
import com.welbedex.shinephone.oss.ossactivity.allmanagermenu.BottomMenu;
import com.welbedex.shinephone.oss.ossactivity.v3.OssPlantManagerDeticalEditActivity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssUserManagerDeticalEditActivity;
import com.welbedex.shinephone.server.activity.DatalogStep1ScanActivity;
import com.welbedex.shinephone.server.activity.debugmodel.DebugModelViewModel;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新的oss用户详情和新的电站详情主界面(统计页面，合并了编辑页面)
 */

public class OssUserDeticalTotalV2Activity extends BaseActivity implements MultiItemTypeAdapter.OnItemClickListener {


    private ActivityOssUserDeticalTotalV2Binding binding;
    /**
     * Label/value rows for the upper detail grid, rebuilt by addJKUserDatas or addJKPlantDatas.
     */
    private List<OssDeviceDeticalBean> mList = new ArrayList<>();
    /**
     * Backing list for the bottom button grid; it receives the contents of menuList each time a
     * detail list is filled.
     */
    private List<OssDeviceDeticalBean> mList2 = new ArrayList<>();
    private OssSetTotalAdapter mAdapter, mAdapter2;
    private GridLayoutManager mEditManager;
    /**
     * Starts as the server id from the jump bean and is overwritten by the serverId field of every
     * detail response, which becomes 0 when that field is absent.
     */
    private int mServerId;
    private String mUserName;
    /**
     * Stays empty in user mode; only addJKPlantDatas sets it, from the plant bean's pId.
     */
    private String mPlantId = "";
    /**
     * Empty until a detail response arrives; jumpServer refuses to run while it is empty.
     */
    private String mServerUrl = "";
    private int mJumpType = 0;//0 用户跳转过来，1电站调整过来

    private OssUserManagerBean.Pager.Data jkUserBean;//用户信息
    private OssPlantManagerBean.Pager.Data jkPlantBean;//电站信息


    /**
     * Built in onCreate before initRecyclerView, because the bottom grid's column count is taken
     * from its size.
     */
    private List<OssDeviceDeticalBean> menuList = new ArrayList<>();
    private DebugModelViewModel debugModelViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOssUserDeticalTotalV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        // Registering here delivers the sticky jump bean to onMessageEvent synchronously on the
        // main thread. That sets mJumpType, mServerId and the bean before the menu branch below
        // reads them; moving this later would always build the user menu.
        EventBus.getDefault().register(this);

        String country = Cons.mOssLoginBean.getCountry();

        if (mJumpType == 0) {
            menuList.add(BottomMenu.USER_EDIT.createBean(this));
            menuList.add(BottomMenu.RESET_PASSWORD.createBean(this));
        } else {
            menuList.add(BottomMenu.PLANT_EDIT.createBean(this));
            menuList.add(BottomMenu.ADD_DATALOGER.createBean(this));
            if ("australia".equalsIgnoreCase(country)) {
                // Inserted at index 0 so debug mode is the first button; a plant opened with the
                // country set to australia ends up with 3 menu items.
                menuList.add(0, BottomMenu.DEBUG_MODE.createBean(this));
            }
        }
        initRecyclerView();

        initData();
    }

    private void initData() {
        debugModelViewModel = new ViewModelProvider(this).get(DebugModelViewModel.class);

        // r.first is a status code and r.second a success flag that matters only for code 1; any
        // code not listed keeps the set-failed default message. This observer also dismisses the
        // loading dialog shown by toDatalogerDebug.
        debugModelViewModel.getSetOssModeLiveData().observe(this, r -> {
            Mydialog.Dismiss();
            String msg = getString(R.string.m244设置失败);
            switch (r.first) {
                case 1:
                    msg = r.second ? getString(R.string.m243设置成功) : getString(R.string.m244设置失败);
                    break;
                case 2:
                    msg = getString(R.string.dataloggers_add_no_jurisdiction);
                    break;
                case 4:
                    msg = getString(R.string.all_http_failed);
                    break;
                case -1:
                    // The wording depends on the mode, so the message refers to a user's
                    // collectors or a plant's collectors.
                    msg = mJumpType == 0 ? getString(R.string.all_user_collectors_offline) : getString(R.string.all_plant_collectors_offline);
                    break;
                case 22:
                    msg = getString(R.string.未登录);
                    break;
                default:
            }
            new GeneralDialog.Builder()
                    .setSingle(true)
                    .setTitle(getString(R.string.dialog_tips))
                    .setText(msg)
                    .setGravity(Gravity.CENTER)
                    .setOnPositiveListener(DialogFragment::dismissAllowingStateLoss)
                    .show(getSupportFragmentManager());
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OssUserDetailJumpBean bean) {
        // Only jump types 0 and 1 take a server id and a bean; for type 0 the user bean is stored,
        // for type 1 the plant bean.
        mJumpType = bean.getJumpType();
        switch (bean.getJumpType()) {
            case 0:
                mServerId = bean.getServerId();
                //用户管理过来的
                jkUserBean = bean.getUserBean();
                break;
            case 1:
                mServerId = bean.getServerId();
                jkPlantBean = bean.getPlantBean();
                //电站管理过来的
                break;
        }

    }


    private void initRecyclerView() {
        binding.rvDetail.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new OssSetTotalAdapter(mContext, mList);
        binding.rvDetail.setAdapter(mAdapter);

        // One column per menu item keeps all buttons on a single row: 2 columns for a user, and 2
        // or 3 for a plant.
        mEditManager = new GridLayoutManager(this, menuList.size());
        binding.rvEdit.setLayoutManager(mEditManager);
        mAdapter2 = new OssSetTotalAdapter(mContext, mList2);
        binding.rvEdit.setAdapter(mAdapter2);
        mAdapter2.setOnItemClickListener(this);//编辑按钮监听

        switch (mJumpType) {
            case 0:
                binding.tvJumpServer.setText(getString(R.string.查看该用户));
                binding.headerView.tvTitle.setText(getString(R.string.用户详情));
                //用户详情
                mUserName = jkUserBean.getAccountName();
                // Fills the grid straight away from the passed bean, then asks the server for
                // fresher detail, which refills it.
                addJKUserDatas(jkUserBean);
                getOssJkUserDetical(jkUserBean.getAccountName());

                break;
            case 1:
                //电站详情
                binding.tvJumpServer.setText(getString(R.string.查看该电站));
                binding.headerView.tvTitle.setText(getString(R.string.plantadmin_title));
                mUserName = jkPlantBean.getAccountName();
                addJKPlantDatas(jkPlantBean);
                getOssJkPlantDetical(jkPlantBean.getpId());
                break;

        }
    }


    /**
     * Builds 8 rows by pairing listName[i] with listData[i], so both arrays must keep the same
     * order and length. A null bean gives labels with empty values. Every call also pushes
     * menuList into the bottom adapter again.
     */
    private void addJKUserDatas(OssUserManagerBean.Pager.Data bean) {
        //列表固定不变的
        List<String> listName = Arrays.asList(new String[]{
                getString(R.string.账号), getString(R.string.inverterdevicedata_alias), getString(R.string.真实姓名), getString(R.string.m82手机号), getString(R.string.m83邮箱), getString(R.string.注册日期),
                getString(R.string.m514设备数量), getString(R.string.安装商)
        });

        List<String> listData = null;
        if (bean != null) {
            listData = Arrays.asList(new String[]{
                    bean.getAccountName(), bean.getAlias(), bean.getActiveName(), bean.getPhoneNum(), bean.getEmail(), bean.getCreatDate(), bean.getDeviceCount(), bean.getiCode()
            });
        }

        List<OssDeviceDeticalBean> list = new ArrayList<>();
        for (int i = 0; i < listName.size(); i++) {
            OssDeviceDeticalBean deticalBean = new OssDeviceDeticalBean(3);
            deticalBean.setName1(listName.get(i));

            if (listData == null) {
                deticalBean.setValue1("");
            } else {
                deticalBean.setValue1(listData.get(i));
            }
            list.add(deticalBean);
        }

        mAdapter.addAll(list, true);

        mAdapter2.addAll(menuList, true);
    }

    /**
     * Same pairing as the user version, but with 12 plant rows, and it records the plant id used
     * by jumpServer, ADD_DATALOGER and debug mode.
     */
    private void addJKPlantDatas(OssPlantManagerBean.Pager.Data bean) {
        if (bean != null) {
            mPlantId = bean.getpId();
        }
        //列表固定不变的
        List<String> listName = Arrays.asList(new String[]{
                getString(R.string.powerstation_plantname), getString(R.string.inverterdevicedata_alias), getString(R.string.所属用户), getString(R.string.安装商), getString(R.string.plantadmin_income), getString(R.string.geographydata_timezone), getString(R.string.m513建站日期)
                , getString(R.string.m514设备数量), getString(R.string.m组件总功率), getString(R.string.今日发电), getString(R.string.累计发电量), getString(R.string.日发电量下限值)
        });

        List<String> listData = null;
        if (bean != null) {
            listData = Arrays.asList(new String[]{
                    bean.getPlantName(), bean.getAlias(), bean.getAccountName(), bean.getiCode(), bean.getFormula_money(), bean.getTimezone(), bean.getCreatDate(), bean.getDeviceCount(), bean.getNominal_power(), bean.getEtoday(), bean.getEtotal(), bean.getLowEnergy()
            });
        }

        List<OssDeviceDeticalBean> list = new ArrayList<>();
        for (int i = 0; i < listName.size(); i++) {
            OssDeviceDeticalBean deticalBean = new OssDeviceDeticalBean(0);
            deticalBean.setName1(listName.get(i));

            if (listData == null) {
                deticalBean.setValue1("");
            } else {
                deticalBean.setValue1(listData.get(i));
            }
            list.add(deticalBean);
        }

        mAdapter.addAll(list, true);

        mAdapter2.addAll(menuList, true);
    }


    /**
     * Posts userName with the current mServerId. The response's first datas entry replaces
     * jkUserBean and refills the grid. A result of 22 shows the server message as a toast, and
     * other outcomes show a no-detail dialog.
     */
    private void getOssJkUserDetical(final String userName) {
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssUserDetical(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("userName", userName);
                map.put("serverId", String.valueOf(mServerId));
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");
                    JSONObject object = jsonObject.getJSONObject("obj");
                    // These are read before result is checked, so the server URL and id are stored
                    // even on a failed result as long as obj exists. A missing obj throws into the
                    // catch block.
                    mServerUrl = object.optString("serverUrl");
                    mServerId = object.optInt("serverId");
                    if (result == 1) {
                        JSONArray jsonArray = jsonObject.getJSONObject("obj").getJSONArray("datas");

                        if (jsonArray != null && jsonArray.length() > 0) {
                            //有数据时转换实体类并刷新列表
                            jkUserBean = new Gson().fromJson(jsonArray.getJSONObject(0).toString(), OssUserManagerBean.Pager.Data.class);

                            addJKUserDatas(jkUserBean);
                        } else {
                            MyControl.circlerDialog(OssUserDeticalTotalV2Activity.this, getString(R.string.mD_暂无设备详情数据), result, false);
                        }
                    } else if (result == 22) {
                        OssUtils.showOssToast(mContext, jsonObject.getString("msg"), result);
                    } else {
                        MyControl.circlerDialog(OssUserDeticalTotalV2Activity.this, getString(R.string.mD_暂无设备详情数据), result, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse error the dialog gets 1 as its result code rather than the
                    // server's code.
                    MyControl.circlerDialog(OssUserDeticalTotalV2Activity.this, getString(R.string.mD_暂无设备详情数据), 1, false);
                }
            }

            @Override
            public void LoginError(String code) {
            }
        });
    }


    /**
     * Mirrors getOssJkUserDetical but is keyed by plantId and refreshes jkPlantBean and the plant
     * rows.
     */
    private void getOssJkPlantDetical(final String plantId) {
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssPlantDetical(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId", plantId);
                map.put("serverId", String.valueOf(mServerId));
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");
                    JSONObject object = jsonObject.getJSONObject("obj");
                    mServerUrl = object.optString("serverUrl");
                    mServerId = object.optInt("serverId");
                    if (result == 1) {
                        JSONArray jsonArray = jsonObject.getJSONObject("obj").getJSONArray("datas");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            jkPlantBean = new Gson().fromJson(jsonArray.getJSONObject(0).toString(), OssPlantManagerBean.Pager.Data.class);

                            addJKPlantDatas(jkPlantBean);

                        } else {
                            MyControl.circlerDialog(OssUserDeticalTotalV2Activity.this, getString(R.string.mD_暂无设备详情数据), result, false);
                        }
                    } else if (result == 22) {
                        OssUtils.showOssToast(mContext, jsonObject.getString("msg"), result);
                    } else {
                        MyControl.circlerDialog(OssUserDeticalTotalV2Activity.this, getString(R.string.mD_暂无设备详情数据), result, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyControl.circlerDialog(OssUserDeticalTotalV2Activity.this, getString(R.string.mD_暂无设备详情数据), 1, false);
                }
            }

            @Override
            public void LoginError(String code) {
            }
        });
    }

    @OnClick({R.id.ivLeft, R.id.tvJumpServer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft://返回到上一级
                finish();
                break;
            // Both jump types go to the same jumpServer call; mPlantId is what tells the two modes
            // apart there.
            case R.id.tvJumpServer://电站跳转
                switch (mJumpType) {
                    case 0:
                        //用户跳转
                        jumpServer();
                        break;
                    case 1:
                        jumpServer();
                        break;
                }
                break;
        }
    }

    /**
     * Needs mServerUrl from a detail response, otherwise it shows a toast and stops. It logs into
     * that server as mUserName, passing 100, mPlantId (empty for a user) and a password built from
     * today's date in yyyyMMdd form. All four listener callbacks are empty, so this screen reacts
     * to none of the login outcomes.
     */
    public void jumpServer() {
        if (TextUtils.isEmpty(mServerUrl)) {
            toast(getString(R.string.无法查看));
            return;
        }
        ServerLoginUtils.ossToServerLoginPlant(100, mPlantId, this, mServerUrl, mUserName, "Welbedex" + new SimpleDateFormat("yyyyMMdd").format(new Date()), new LoginListener() {
            @Override
            public void ossLoginFail(String result, String msg) {

            }

            @Override
            public void ossloginSuccess() {

            }

            @Override
            public void serverLoginFail(String result, String msg) {

            }

            @Override
            public void serverLoginSuccess() {

            }
        });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Browse accounts get a toast and no menu action at all.
        if (Cons.mOssLoginBean.isBrowseAccount()) {
            toast(R.string.all_experience);
            return;
        }
        // The position indexes mAdapter2's data, which holds the menuList items. A key that
        // BottomMenu does not recognise gives null and the tap is ignored.
        BottomMenu bottomMenu = BottomMenu.fromKey(OssUserDeticalTotalV2Activity.this.mAdapter2.getDatas().get(position).getKey());
        if (bottomMenu == null) {
            return;
        }
        switch (bottomMenu) {
            case DEBUG_MODE: {
                toDatalogerDebug();
                break;
            }
            case USER_EDIT: {
                // The edit screens get the current mServerId and bean, which are the
                // server-refreshed versions once a detail fetch has succeeded.
                OssUserManagerDeticalEditActivity.actionStart(this, mServerId, jkUserBean);
                break;
            }
            case PLANT_EDIT: {
                OssPlantManagerDeticalEditActivity.actionStart(this, mServerId, jkPlantBean);
                break;
            }
            case RESET_PASSWORD: {
                // Asks for confirmation first; only the positive button calls resetPwd on
                // jkUserBean with type 0, and the negative button just closes.
                new CircleDialog.Builder()
                        .setCancelable(false)
                        .setWidth(0.7f)
                        .setTitle(getString(R.string.温馨提示))
                        .setText(getString(R.string.是否重置密码))
                        .setGravity(Gravity.CENTER)
                        .setNegative(getString(R.string.all_no), null)
                        .setPositive(getString(R.string.all_ok), v -> resetPwd(jkUserBean, 0))
                        .show(getSupportFragmentManager());
                break;
            }
            case ADD_DATALOGER: {
                // First logs into the user's own server with mUserName, the same date-derived
                // password and mServerUrl. Only on success does it open the datalogger scan screen
                // for mPlantId and mServerId.
                ServerLoginUtils.ossToServer(mServerUrl, new PostUtil.postListener() {
                    @Override
                    public void Params(Map<String, String> map) {

                        map.put("userName", mUserName);
                        map.put("password", "Welbedex" + new SimpleDateFormat("yyyyMMdd").format(new Date()));
                        map.put("serverUrl", mServerUrl);
                    }

                    @Override
                    public void success(String json) {
                        DatalogStep1ScanActivity.start(OssUserDeticalTotalV2Activity.this, 0x03,
                                "datalog_config_scan", mPlantId, "", false, 2,
                                "",
                                0,
                                "config_add",
                                "101",
                                String.valueOf(mServerId),
                                false
                        );
                    }

                    @Override
                    public void LoginError(String code) {

                    }
                });

                break;
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Posts serverId, the bean's uId and the type, then shows the server's msg in a dialog styled
     * by its result code. Parse errors are only logged and no dialog appears.
     */
    public void resetPwd(OssUserManagerBean.Pager.Data bean, int type) {
        Mydialog.Show(this);

        PostUtil.post(OssUrls.postOssResetPassword(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("serverId", String.valueOf(mServerId));
                map.put("uId", bean.getuId());
                map.put("type", String.valueOf(type));
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");
                    MyControl.circlerDialog(OssUserDeticalTotalV2Activity.this, jsonObject.getString("msg"), result, false);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String code) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * After the user confirms, builds the request map. User mode sends accountName with an empty
     * plantId, plant mode sends plantId with an empty accountName, and datalogSn is always empty.
     * The loading dialog shown here is dismissed by the observer registered in initData.
     */
    private void toDatalogerDebug() {
        new GeneralDialog.Builder()
                .setTitle(getString(R.string.dialog_tips))
                .setText(getString(R.string.debug_mode_description))
                .setOnPositiveListener(dialog -> {
                    Map<String, String> map = new HashMap<>();

                    if (mJumpType == 0) {
                        map.put("serverId", String.valueOf(mServerId));
                        map.put("accountName", mUserName);
                        map.put("plantId", "");
                        map.put("datalogSn", "");
                    } else {
                        map.put("serverId", String.valueOf(mServerId));
                        map.put("accountName", "");
                        map.put("plantId", mPlantId);
                        map.put("datalogSn", "");
                    }
                    Mydialog.Show(this);
                    debugModelViewModel.ossOpenDebugMode(map);
                    dialog.dismissAllowingStateLoss();
                })
                .show(getSupportFragmentManager());
    }

}
