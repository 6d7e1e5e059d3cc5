/*
 * Lets the user pick a plant for the device named by deviceSn and then binds the device to it,
 * with the bind type fixed by whichever static start method launched the screen. initViews reads
 * the intent extras and sets up an empty two-column grid. initData registers for EventBus, asks
 * the presenter for the plant list and, for the NOAH, GROPLUG, NEXA2000, AURA5000 and VETA2000
 * types, creates a BindPlantViewModel. When the list arrives, a plant may be preselected, either
 * from BalconyAddDeviceSource or from the plant id the view model returns. The save button then
 * sends the presenter bind call for the bind type. If the list fetch fails, one server login is
 * attempted and its success fetches the list again. The bind success callbacks send the user
 * secret, notify monitors, open the device's info screen and return through
 * BalconyAddDeviceSource.
 */
package com.welbedex.shinephone.server.activity.smarthome.mygro;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.eventbus.BindGroSuc;
import com.welbedex.local.LocalManager;
import com.welbedex.power.add.monitor.AddInfinitySuccessMonitor;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.login.LoginManager;
import com.welbedex.shinephone.server.activity.AddPlantV2Activity;
import com.welbedex.shinephone.server.activity.smarthome.mygro.adapter.DevicePlantAdapter;
import com.welbedex.shinephone.server.activity.smarthome.mygro.presenter.PlantListPresenter;
import com.welbedex.shinephone.server.activity.smarthome.mygro.view.PlantListView;
import com.welbedex.shinephone.server.balcony.aura5000.activity.Aura5000InfoActivity;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.balcony.manager.BalconyAddDeviceSource;
import com.welbedex.shinephone.server.balcony.monitor.BindPlantSuccessMonitor;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.Nexa2000InfoActivity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000InfoActivity;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.SendSecretKeySuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.BindPlantViewModel;
import com.welbedex.shinephone.server.balcony.veta2000.activity.Veta2000InfoActivity;
import com.welbedex.shinephone.server.bean.eventbus.DatalogConfigfinish;
import com.welbedex.shinephone.server.bean.eventbus.MessagePlantEventBean;
import com.welbedex.shinephone.server.bean.smarthome.SelectPlantBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.view.DividerGridItemDecoration;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 给设备选择电站
 */
public class PlantListActivity extends NewBaseActivity<PlantListPresenter> implements PlantListView, LoginManager.LoginToserverLisener, BaseQuickAdapter.OnItemClickListener {


    /**
     * 绑定GRO
     */
    public static int BIND_PLANT_GRO = 1;
    /**
     * 绑定shine4gs-2
     */
    public static int BIND_PLANT_4GS2 = 2;
    /**
     * 绑定Noah2000
     */
    public static int BIND_PLANT_NOAH = 3;
    /**
     * 绑定GroPlug
     */
    public static int BIND_PLANT_GROPLUG = 4;
    /**
     * 绑定Nexa2000
     */
    public static int BIND_PLANT_NEXA2000 = 5;
    /**
     * 绑定Aura5000
     */
    public static int BIND_PLANT_AURA5000 = 6;
    /**
     * 绑定Veta2000
     */
    public static int BIND_PLANT_VETA2000 = 7;
    /**
     * Extra key for one of the BIND_PLANT_* codes; initViews falls back to BIND_PLANT_GRO when the
     * extra is missing.
     */
    private static final String KEY_BIND_TYPE = "KEY_BIND_TYPE";
    /**
     * Set to true only by startForAura5000ForLan. It changes which branch
     * bindAura5000ToPlantSuccess takes.
     */
    private static final String KEY_FROM_LAN = "key_from_lan";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.rlv_plant)
    RecyclerView rlvPlant;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    /**
     * Disabled until onItemClick records a selection, and hidden when the list holds only the
     * add-plant placeholder.
     */
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Holds the grid items. itemType 1 marks the add-plant placeholder and itemType 2 marks a real
     * plant returned by the server.
     */
    private DevicePlantAdapter mAdapter;
    private LoginManager loginManager;
    /**
     * Set before the first login attempt, so a failed list fetch triggers at most one login for
     * each activity instance.
     */
    private boolean isLogin = false;
    private String deviceSn;
    private int bindType;
    /**
     * Created in initData only for the five types that use the view model; it stays null for GRO
     * and 4GS2, which is why the success callbacks check for null.
     */
    private BindPlantViewModel bindPlantViewModel;
    private boolean isFromLan;

    /**
     * 绑定GRO设备到电站
     */
    public static void start(Context context, String deviceSn) {
        Intent intent = new Intent(context, PlantListActivity.class);
        intent.putExtra("deviceSn", deviceSn);
        intent.putExtra(KEY_BIND_TYPE, BIND_PLANT_GRO);
        context.startActivity(intent);
    }

    /**
     * 绑定shine4gs-2设备到电站
     */
    public static void startForShine4GS2(Context context, String deviceSn, boolean isOss, String serverId, String userId) {
        // Besides deviceSn and the type, this launcher stores isOss, serverId and userId.
        // toAddDevice reads them back from the intent when the user saves.
        Intent intent = new Intent(context, PlantListActivity.class);
        intent.putExtra("deviceSn", deviceSn);
        intent.putExtra(KEY_BIND_TYPE, BIND_PLANT_4GS2);
        intent.putExtra("isOss", isOss);
        intent.putExtra("serverId", serverId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * 绑定Noah2000站
     */
    public static void startForNoah(Context context, String deviceSn) {
        Intent intent = new Intent(context, PlantListActivity.class);
        intent.putExtra("deviceSn", deviceSn);
        intent.putExtra(KEY_BIND_TYPE, BIND_PLANT_NOAH);
        context.startActivity(intent);
    }

    /**
     * 绑定GroPlug站
     */
    public static void startForGroplug(Context context, String deviceSn) {
        Intent intent = new Intent(context, PlantListActivity.class);
        intent.putExtra("deviceSn", deviceSn);
        intent.putExtra(KEY_BIND_TYPE, BIND_PLANT_GROPLUG);
        context.startActivity(intent);
    }

    /**
     * 绑定Nexa2000站
     */
    public static void startForNexa2000(Context context, String deviceSn) {
        Intent intent = new Intent(context, PlantListActivity.class);
        intent.putExtra("deviceSn", deviceSn);
        intent.putExtra(KEY_BIND_TYPE, BIND_PLANT_NEXA2000);
        context.startActivity(intent);
    }

    /**
     * 绑定Aura5000站
     */
    public static void startForAura5000(Context context, String deviceSn) {
        Intent intent = new Intent(context, PlantListActivity.class);
        intent.putExtra("deviceSn", deviceSn);
        intent.putExtra(KEY_BIND_TYPE, BIND_PLANT_AURA5000);
        context.startActivity(intent);
    }

    /**
     * 绑定Veta2000站
     */
    public static void startForVeta2000(Context context, String deviceSn) {
        Intent intent = new Intent(context, PlantListActivity.class);
        intent.putExtra("deviceSn", deviceSn);
        intent.putExtra(KEY_BIND_TYPE, BIND_PLANT_VETA2000);
        context.startActivity(intent);
    }

    /**
     * 绑定Aura5000站
     */
    public static void startForAura5000ForLan(Context context, String deviceSn) {
        // Sets KEY_FROM_LAN. bindAura5000ToPlantSuccess then skips the user secret send and the
        // delayed finish, and notifies AddInfinitySuccessMonitor instead.
        Intent intent = new Intent(context, PlantListActivity.class);
        intent.putExtra("deviceSn", deviceSn);
        intent.putExtra(KEY_FROM_LAN, true);
        intent.putExtra(KEY_BIND_TYPE, BIND_PLANT_AURA5000);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_plant_list;
    }

    @Override
    protected PlantListPresenter createPresenter() {
        return new PlantListPresenter(this, this);
    }

    @Override
    protected void initViews() {
        bindType = getIntent().getIntExtra(KEY_BIND_TYPE, BIND_PLANT_GRO);
        deviceSn = getIntent().getStringExtra("deviceSn");
        isFromLan = getIntent().getBooleanExtra(KEY_FROM_LAN, false);
        // Of the defined codes, only GRO and 4GS2 get initToobar. The other five also have back
        // presses blocked in onBackPressed.
        if (bindType != BIND_PLANT_NOAH && bindType != BIND_PLANT_GROPLUG && bindType != BIND_PLANT_NEXA2000 && bindType != BIND_PLANT_AURA5000 && bindType != BIND_PLANT_VETA2000) {
            initToobar(toolbar);
        }
        tvTitle.setText(R.string.选择电站);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rlvPlant.setLayoutManager(layoutManager);
        // The grid starts empty; showPlantList replaces its contents once the presenter returns.
        List<SelectPlantBean> list = new ArrayList<>();
        mAdapter = new DevicePlantAdapter(list);
        rlvPlant.setAdapter(mAdapter);
        //item点击事件
        mAdapter.setOnItemClickListener(this);
        // The divider width comes from the xa30 dimension, truncated from float to int pixels.
        int dimension = (int) getResources().getDimension(R.dimen.xa30);
        DividerGridItemDecoration dividerGridItemDecoration = new DividerGridItemDecoration(this, R.color.white, dimension);
        rlvPlant.addItemDecoration(dividerGridItemDecoration);
        btnSave.setEnabled(false);
    }

    @OnClick({R.id.btn_save})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                toAddDevice();
                break;
        }
    }

    private void toAddDevice() {
        // Save can only be clicked after onItemClick has enabled it, which requires getNowSelect()
        // > -1. The if-chain picks one presenter call per bind type; a code outside the seven does
        // nothing.
        SelectPlantBean selectPlantBean = mAdapter.getNowItem();
        if (bindType == BIND_PLANT_NOAH) {
            presenter.noahBindPlant(deviceSn, selectPlantBean.getPlantId());
        } else if (bindType == BIND_PLANT_GRO) {
            presenter.bindConvenientAndPlant(deviceSn, selectPlantBean.getPlantId(), selectPlantBean.getPlantName(), Urlsutil.GetUrl());
        } else if (bindType == BIND_PLANT_4GS2) {
            // Extras stored by startForShine4GS2. If absent, these default to false and null.
            boolean isOss = getIntent().getBooleanExtra("isOss", false);
            String serverId = getIntent().getStringExtra("serverId");
            String userId = getIntent().getStringExtra("userId");
            presenter.addShine4gs2(deviceSn, isOss, userId, selectPlantBean.getPlantId(), serverId);

        } else if (bindType == BIND_PLANT_GROPLUG) {
            presenter.groplugBindPlant(deviceSn, selectPlantBean.getPlantId());
        } else if (bindType == BIND_PLANT_NEXA2000) {
            presenter.nexa2000BindPlant(deviceSn, selectPlantBean.getPlantId());
        } else if (bindType == BIND_PLANT_AURA5000) {
            presenter.aura5000BindPlant(deviceSn, selectPlantBean.getPlantId(), selectPlantBean.getPlantName());
        } else if (bindType == BIND_PLANT_VETA2000) {
            presenter.veta2000BindPlant(deviceSn, selectPlantBean.getPlantId(), selectPlantBean.getPlantName());
        }
    }

    @Override
    protected void initData() {
        // Must stay registered for onEventPlantMsg to reload the list. It is unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Created before the first fetch, so that getPlantListFail has a manager to log in with.
        loginManager = new LoginManager(this, this);
        getPlants();

        if (bindType == BIND_PLANT_NOAH || bindType == BIND_PLANT_GROPLUG || bindType == BIND_PLANT_NEXA2000 || bindType == BIND_PLANT_AURA5000 || bindType == BIND_PLANT_VETA2000) {
            // NewInstanceFactory builds a view model scoped to this activity; its LiveData
            // observers use this activity as lifecycle owner.
            bindPlantViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(BindPlantViewModel.class);
            // When the user secret send completes for types other than Aura5000, success is
            // reported only if no error message came back. Then LocalManager is torn down and
            // the screen closes.
            bindPlantViewModel.getSendUserSecretLiveData().observe(this, observer);
            // When the view model reports a plant id for this device, the matching grid item is
            // selected as if tapped. Empty ids are ignored, and an id with no match leaves the
            // selection unchanged.
            bindPlantViewModel.getBindPlantIdLiveData().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String plantId) {
                    if (TextUtils.isEmpty(plantId)) {
                        return;
                    }
                    List<SelectPlantBean> datas = mAdapter.getData();
                    for (SelectPlantBean data : datas) {
                        if (plantId.equals(data.getPlantId())) {
                            // The position of the matched item is passed to onItemClick with a
                            // null view, which the handler does not use.
                            int index = datas.indexOf(data);
                            onItemClick(mAdapter, null, index);
                            return;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void success() {//已自动登录成功
        // Runs after the one retry login succeeds. It refetches without showing Mydialog, unlike
        // getPlants.
        presenter.getPlantList(bindType, deviceSn);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SelectPlantBean selectPlantBean = mAdapter.getData().get(position);
        int itemType = selectPlantBean.itemType;
        // Tapping the placeholder (type 1) opens plant creation instead of selecting it, so the
        // previous selection stays as it was.
        if (itemType == 1) {
            toddplant();
        } else {
            mAdapter.setSelectItem(position);
        }
        // Save follows the adapter's selection. It is enabled only once getNowSelect() is 0 or
        // more.
        btnSave.setEnabled(mAdapter.getNowSelect() > -1);
    }

    private void toddplant() {
        Intent intent = new Intent(this, AddPlantV2Activity.class);
        intent.putExtra("addOrEdit", 4);
        intent.putExtra("accountName", Cons.userBean.accountName);
        intent.putExtra("password", Cons.userBean.getPassword());
        startActivity(intent);
    }

    @Override
    public void showPlantList(List<SelectPlantBean> plantlist) {
        // On an empty list the grid shows one placeholder and save is hidden. The create-plant
        // dialog appears only for NOAH, NEXA2000 and AURA5000, not for GROPLUG or VETA2000.
        if (plantlist.isEmpty()) {
            btnSave.setVisibility(View.GONE);
            SelectPlantBean bannerItemBean = new SelectPlantBean(1);
            List<SelectPlantBean> list = new ArrayList<>();
            list.add(bannerItemBean);
            mAdapter.replaceData(list);

            if (bindType == BIND_PLANT_NOAH || bindType == BIND_PLANT_NEXA2000 || bindType == BIND_PLANT_AURA5000) {
                showToAddPlantDialog();
            }
        } else {
            // Each returned item is set to type 2, so onItemClick treats it as a selectable plant
            // rather than the placeholder.
            for (SelectPlantBean item : plantlist) {
                item.itemType = 2;
            }
            mAdapter.replaceData(plantlist);
            btnSave.setVisibility(View.VISIBLE);
            // Preselection from BalconyAddDeviceSource runs first. If the view model's plant id
            // later matches a different item, that later onItemClick replaces the selection.
            tryPreselectFromPlantEntry();

            if (bindType == BIND_PLANT_NOAH || bindType == BIND_PLANT_GROPLUG || bindType == BIND_PLANT_NEXA2000 || bindType == BIND_PLANT_AURA5000 || bindType == BIND_PLANT_VETA2000) {
                // These are the same five types for which initData created bindPlantViewModel.
                bindPlantViewModel.getBindPlantId(deviceSn, bindType);
            }
        }
    }

    private void showToAddPlantDialog() {
        HintDialogV2.Builder builder = new HintDialogV2.Builder();
        builder.title(getString(R.string.hint))
                .hint(getString(R.string.to_add_plant_hint))
                .confirmText(getString(R.string.to_create_plant))
                .hintGravity(Gravity.CENTER)
                .onConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toddplant();
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), HintDialogV2.class.getName());
    }

    @Override
    public void getPlantListFail() {
        // A second failure after the retry login leaves the screen as it is, because isLogin is
        // already true.
        if (!isLogin) {
            isLogin = true;
            loginManager.toLoginServer();
        }
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showTips(String msg) {
    }

    @Override
    public void bindGroSuccess() {
        // BindGroSuc is posted before finish so that subscribers learn of the bind.
        EventBus.getDefault().post(new BindGroSuc());
        finish();
    }

    @Override
    public void bindNoahToPlantSuccess(String plantId) {
        // Sending the secret fires the observer, which reports the result, destroys LocalManager
        // and finishes this screen. Meanwhile the Noah info screen opens and
        // BalconyAddDeviceSource handles the return.
        if (bindPlantViewModel != null) {
            bindPlantViewModel.sendUserSecret(AppPrefsUtils.getPowerToken());
            BindPlantSuccessMonitor.notifyBindPlantSuccess(plantId);
        }
        Noah2000InfoActivity.startForSetupNetWork(this, deviceSn);
        finishAddAndReturn();
    }

    @Override
    public void bindGroplugToPlantSuccess() {
        // Unlike the Noah and Nexa2000 paths, the GroPlug path sends the secret without notifying
        // BindPlantSuccessMonitor.
        if (bindPlantViewModel != null) {
            bindPlantViewModel.sendUserSecret(AppPrefsUtils.getPowerToken());
        }
        finishAddAndReturn();
    }

    @Override
    public void bindFail(String msg) {
        // Only a toast is shown. The selection and save button stay as they are, so the user can
        // try again.
        toast(msg);
    }

    @Override
    public void binddatalogerSuccess() {
        // Success for the 4GS2 bind posts DatalogConfigfinish and closes the screen.
        EventBus.getDefault().post(new DatalogConfigfinish());
        finish();
    }

    @Override
    public void bindDatalogerFail(String msg) {
        // The 4GS2 bind failure message appears in a dialog whose only button has an empty
        // handler.
        new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setText(msg)
                .setWidth(0.7f)
                .setNegative(getString(R.string.all_no), v -> {
                })
                .show(getSupportFragmentManager());
    }

    @Override
    public void bindNexa2000ToPlantSuccess(String plantId) {
        if (bindPlantViewModel != null) {
            bindPlantViewModel.sendUserSecret(AppPrefsUtils.getPowerToken());
            BindPlantSuccessMonitor.notifyBindPlantSuccess(plantId);
        }
        Nexa2000InfoActivity.start(this, deviceSn);
        finishAddAndReturn();
    }

    @Override
    public void bindVeta2000ToPlantSuccess(String plantName, String plantId) {
        if (bindPlantViewModel != null) {
            bindPlantViewModel.sendUserSecret(AppPrefsUtils.getPowerToken());
        }
        Veta2000InfoActivity.start(this, deviceSn, plantId, plantName);
        finishAddAndReturn();
    }

    @Override
    public void bindAura5000ToPlantSuccess(String plantName, String plantId) {
        // The observer ignores AURA5000, so this path finishes the screen itself. After 1000 ms it
        // reports a secret send success of true whatever the send returned, destroys LocalManager
        // and finishes the activity.
        if (bindPlantViewModel != null && !isFromLan) {
            bindPlantViewModel.sendUserSecret(AppPrefsUtils.getPowerToken());
            BindPlantSuccessMonitor.notifyBindPlantSuccess(plantId);

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    SendSecretKeySuccessMonitor.notifySendSecretKeySuccess(true);
                    LocalManager.destroy();
                    PlantListActivity.this.finish();
                }
            }, 1000);

        }

        // The LAN path skips the secret send and notifies AddInfinitySuccessMonitor instead.
        if (isFromLan) {
            AddInfinitySuccessMonitor.notifyAddInfinitySuccess();
        }

        // Both the LAN and non-LAN paths open the Aura5000 info screen with the plant id and name,
        // then return through BalconyAddDeviceSource.
        Aura5000InfoActivity.startForSetupNetWork(this, deviceSn, plantId, plantName);
        finishAddAndReturn();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlantMsg(MessagePlantEventBean messagePlantEventBean) {
        // Any MessagePlantEventBean reloads the list with the loading dialog shown.
        getPlants();
    }

    private void getPlants() {
        Mydialog.Show(this);
        presenter.getPlantList(bindType, deviceSn);
    }

    /**
     * Created lazily in showLoading and set to null in hideLoading, so each show after a hide
     * builds a new dialog.
     */
    private ProgressDialog loadingDialog;

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this, R.style.CustomProgressDialogStyle);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            // The custom layout is set after show(), replacing the view the dialog builds when
            // shown, and then its text is filled in.
            loadingDialog.setContentView(R.layout.mn_progress_dialog_layout);
            TextView tv_show = loadingDialog.findViewById(R.id.tv_show);
            tv_show.setText(R.string.Loading);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (bindPlantViewModel != null) {
            // The shared observer is detached before the superclass teardown runs.
            bindPlantViewModel.getSendUserSecretLiveData().removeObserver(observer);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void tryPreselectFromPlantEntry() {
        // Applies only when BalconyAddDeviceSource says the add flow began from a plant, and only
        // for the five view-model types. Just the first item whose id matches is selected.
        if (BalconyAddDeviceSource.isFromPlant()
                && (bindType == BIND_PLANT_NOAH
                || bindType == BIND_PLANT_GROPLUG
                || bindType == BIND_PLANT_NEXA2000
                || bindType == BIND_PLANT_AURA5000
                || bindType == BIND_PLANT_VETA2000)) {
            String plantId = BalconyAddDeviceSource.getPlantId();
            List<SelectPlantBean> datas = mAdapter.getData();
            for (int i = 0; i < datas.size(); i++) {
                if (plantId.equals(datas.get(i).getPlantId())) {
                    onItemClick(mAdapter, null, i);
                    break;
                }
            }
        }
    }

    /**
     * Shared handler for the result of the user secret send. AURA5000 is skipped because
     * bindAura5000ToPlantSuccess finishes the screen on its own timer.
     */
    private final Observer<String> observer = new Observer<String>() {
        @Override
        public void onChanged(String errorMsg) {
            if (bindType == BIND_PLANT_AURA5000) {
                return;
            }
            // A null error message reports success. Any non-null message, even an empty one,
            // reports false.
            SendSecretKeySuccessMonitor.notifySendSecretKeySuccess(errorMsg == null);
            LocalManager.destroy();
            PlantListActivity.this.finish();
        }
    };

    private void finishAddAndReturn() {
        BalconyAddDeviceSource.finishAddAndReturn(this);
    }

    @Override
    public void onBackPressed() {
        // Back presses are swallowed for the five view-model types, so only GRO and 4GS2 can leave
        // this screen through back.
        if (bindType == BIND_PLANT_NOAH
                || bindType == BIND_PLANT_GROPLUG
                || bindType == BIND_PLANT_NEXA2000
                || bindType == BIND_PLANT_AURA5000
                || bindType == BIND_PLANT_VETA2000) {
            return;
        }
        super.onBackPressed();
    }
}
