/*
 * Lets the user choose how a datalogger of this family connects: LAN, Wi-Fi or 4G, plus an
 * advanced-settings entry. initData reads the extras written by start and copies them into a
 * DatalogConfigBean held by the ConfigValues singleton for the screens that follow. It also uses
 * them to decide which options are visible. LAN and 4G add the datalogger to the account directly
 * through DatalogApUtil, while Wi-Fi and advanced move on to BleScanActivity with different
 * arguments. The activity registers itself in ConfigUtils.configList, and
 * ConfigUtils.clearActivity is called at the end of the flow.
 */
package com.welbedex.shinephone.dataloger.datalogerType.wilanx2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GmConfigSuccessActivity;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2.presenter.WilanX2ConfigPresenter;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2.view.WilanX2ConfigView;
import com.welbedex.shinephone.eventbus.DatalogerOpera;
import com.welbedex.shinephone.login.ServerLoginUtils;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.interfaces.IDatalogAddCallback;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.WifiType;
import com.welbedex.shinephone.view.CustomStepView;
import com.welbedex.shinephone.view.CustomViewShape;
import com.mylhyl.circledialog.CircleDialog;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WilanX2ConfigActivity extends NewBaseActivity<WilanX2ConfigPresenter> implements WilanX2ConfigView,
        Toolbar.OnMenuItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_advance)
    TextView tvAdvance;

    @BindView(R.id.ll_lan)
    LinearLayout llLan;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    @BindView(R.id.ll_4g)
    LinearLayout ll4g;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    private String plantId;
    private String userId;
    private String isHave;
    /**
     * Numeric device model id kept as a string; start stores deviceModelId under the "wifiType"
     * key. It is compared against model codes such as 78, 168 and 43 to choose visible options and
     * BLE scan actions.
     */
    private String wifiType;
    private String serverId;
    private String configType;
    private String action;
    private String wifiName;
    private String isNewDatalog;//是否新机型
    private String datalogSn;//Sn号
    @BindView(R.id.csv_title)
    CustomStepView csvTitle;


    /**
     * The extra keys written here must match those read in initData. Note that deviceModelId
     * travels as "wifiType" and datalogSn as "serial_num".
     */
    public static void start(Context context, String plantId, String isNewDatalog, String userId, String isHave,
                             String serverId, String deviceModelId, String datalogSn, String configType, String action_config) {
        Intent intent = new Intent(context, WilanX2ConfigActivity.class);
        intent.putExtra("datalog_is_new", isNewDatalog);
        intent.putExtra("plantId", plantId);
        intent.putExtra("userId", userId);
        intent.putExtra("isHave", isHave);
        intent.putExtra("serverId", serverId);
        intent.putExtra("wifiType", deviceModelId);
        intent.putExtra("serial_num", datalogSn);
        intent.putExtra("datalog_config_type", configType);
        intent.putExtra("config_action", action_config);
        context.startActivity(intent);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The weak reference keeps the shared list from holding this activity in memory after it
        // is destroyed.
        ConfigUtils.configList.add(new WeakReference(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wilanx2_config;
    }

    @Override
    protected WilanX2ConfigPresenter createPresenter() {
        return new WilanX2ConfigPresenter(this, this);
    }

    @Override
    protected void initViews() {
        initToobar(toolbar);
        toolbar.inflateMenu(R.menu.menu_quetion_right);
        toolbar.setOnMenuItemClickListener(this);
        tvTitle.setText(R.string.config_datalog);

        GradientDrawable drawable;
        drawable = new CustomViewShape(this).setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.charge_item_background)
                .setRadius(30)
                .create();
        llLan.setBackground(drawable);
        llWifi.setBackground(drawable);
        ll4g.setBackground(drawable);
    }

    @Override
    protected void initData() {
        isNewDatalog = getIntent().getStringExtra("datalog_is_new");
        plantId = getIntent().getStringExtra("plantId");
        userId = getIntent().getStringExtra("userId");
        isHave = getIntent().getStringExtra("isHave");
        configType = getIntent().getStringExtra("datalog_config_type");
        action = getIntent().getStringExtra("config_action");
        serverId = getIntent().getStringExtra("serverId");
        datalogSn = getIntent().getStringExtra("serial_num");

        wifiType = getIntent().getStringExtra("wifiType");
        // A null wifiType is read as model 0, both here and in the parse below.
        wifiName = WifiType.getNameByType(Integer.parseInt(wifiType == null ? "0" : wifiType));
        int wifiTypeCode;
        try {
            wifiTypeCode = Integer.parseInt(wifiType == null ? "0" : wifiType);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Collects every launch value into one bean and publishes it through ConfigValues for the
        // later configuration screens.
        DatalogConfigBean bean = new DatalogConfigBean();
        bean.setSerialNumber(datalogSn);
        bean.setWifiTypeName(WifiType.getNameByType(wifiTypeCode));
        bean.setTypeNumber(wifiType);
        bean.setPlantId(plantId);
        bean.setUserId(userId);
        bean.setIsHave(isHave);
        bean.setServerId(serverId);
        bean.setConfigType(configType);
        bean.setAction(action);
        bean.setIsNewDatalog(isNewDatalog);
        ConfigValues.getInstance().setConfigBean(bean);
        // Without a plant id, the LAN option and the advanced entry are hidden.
        if (TextUtils.isEmpty(plantId)) {
            llLan.setVisibility(View.GONE);
            tvAdvance.setVisibility(View.GONE);
        } else {
            llLan.setVisibility(View.VISIBLE);
            tvAdvance.setVisibility(View.VISIBLE);
        }
        // These model checks run after the plant-id rule and can override it. For example,
        // wifiType "78" with plantId "p1" leaves only 4G visible. The LTE model shows all three
        // options even when plantId is empty. Any other model hides 4G and keeps the LAN
        // visibility chosen above.
        if (String.valueOf(78).equals(wifiType)) {
            llLan.setVisibility(View.GONE);
            llWifi.setVisibility(View.GONE);
            ll4g.setVisibility(View.VISIBLE);
        } else if (String.valueOf(WifiType.Type.SHINE_WILAN_LTE.getCode()).equals(wifiType)) {
            llLan.setVisibility(View.VISIBLE);
            llWifi.setVisibility(View.VISIBLE);
            ll4g.setVisibility(View.VISIBLE);
        } else {
            ll4g.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_advance, R.id.ll_lan, R.id.ll_wifi, R.id.ll_4g})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.tv_advance:
                String bleMac = "";
                // Maps the model to a BLE scan action. A model that matches none of these branches
                // leaves bleMac as the empty string.
                if (String.valueOf(168).equals(wifiType)) {
                    bleMac = BleScanActivity.BleScanAction.ACTION_WILANX2_ADVANCE;
                } else if (String.valueOf(43).equals(wifiType)) {
                    bleMac = BleScanActivity.BleScanAction.ACTION_GROHOME_MANAGER_ADVANCE;
                } else if (String.valueOf(78).equals(wifiType)) {
                    bleMac = BleScanActivity.BleScanAction.ACTION_GROHOME_MANAGER_XC_ADVANCE;
                } else if (String.valueOf(WifiType.Type.SHINE_WILAN_LTE.getCode()).equals(wifiType)) {
                    bleMac = BleScanActivity.BleScanAction.ACTION_SHINEWILANLTE_ADVANCE;
                } else if (String.valueOf(WifiType.Type.WIFIX2_PRO.getCode()).equals(wifiType)) {
                    bleMac = BleScanActivity.BleScanAction.ACTION_WILANX2PRO_ADVANCE;
                }
                BleScanActivity.start(this, datalogSn, wifiType, bleMac, plantId, serverId, action, 2, 3);
                break;
            case R.id.ll_lan://lan
            case R.id.ll_4g:
                // LAN and 4G share this path. The boolean argument is true only when action is
                // "101".
                String addTwinSn = AppUtils.validateWebbox(datalogSn);
                DatalogApUtil.toAddDatalog(WilanX2ConfigActivity.this, "101".equals(action), datalogSn, addTwinSn, userId, plantId, serverId, new IDatalogAddCallback() {
                    @Override
                    public void addDatalogSuccess(Context context) {
                        // On success it posts a DatalogerOpera event and then takes one of three
                        // exits, chosen by configType and the model.
                        toast(R.string.m添加成功_ios);
                        EventBus.getDefault().post(new DatalogerOpera());
                        // In the login flow it returns to the main screen. Models 43 and 78 open
                        // the success screen without finishing this activity. Every other model
                        // finishes and calls ConfigUtils.clearActivity.
                        if ("config_add_login".equals(configType)) {
                            // 登录添加采集器 添加成功
                            ServerLoginUtils.jumpActivity(context, MainActivity.class);
                            finish();
                        } else if (Integer.parseInt(wifiType) == 43 || Integer.parseInt(wifiType) == 78) {
                            GmConfigSuccessActivity.startActivity(WilanX2ConfigActivity.this, datalogSn, true);
                        } else {
                            finish();
                            ConfigUtils.clearActivity();
                        }
                    }

                    @Override
                    public void addDatalogFail(Context context, String message) {
                        // A failure message of "506" shows the not-exist text; any other message
                        // gets the generic failure toast.
                        if ("506".equals(message)) {
                            toast(R.string.dataloggers_add_no_exist);
                        } else {
                            toast(R.string.添加失败);
                        }
                        // Failure ends the flow the same way as success, except that no success
                        // screen is opened.
                        if ("config_add_login".equals(configType)) {
                            // 登录添加采集器 添加失败
                            ServerLoginUtils.jumpActivity(context, MainActivity.class);
                            finish();
                        } else {
                            finish();
                            ConfigUtils.clearActivity();
                        }
                    }

                    // Left empty, so a network error leaves the user on this screen with no
                    // message.
                    @Override
                    public void netWorkError() {

                    }
                });
                break;
            case R.id.ll_wifi://wifi
                // An isHave of "1" stops Wi-Fi configuration: the dialog is shown and the method
                // returns before scanning starts. The OK button only closes the dialog.
                if ("1".equals(isHave)) {
                    new CircleDialog.Builder()
                            .setTitle(getString(R.string.温馨提示))
                            .setText(getString(R.string.dataloggers_add_no_exist))
                            .setWidth(0.7f)
                            .setNegative(getString(R.string.all_ok), v1 -> {
                            })
                            .show(getSupportFragmentManager());
                    return;
                }
                // Unlike the advanced entry, this overload receives the full launch context,
                // including userId, isHave and configType.
                BleScanActivity.start(WilanX2ConfigActivity.this, isNewDatalog, plantId, userId, isHave, serverId, wifiName, wifiType,
                        datalogSn, configType, action, 2, 4);
                break;
            default:
                break;
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // The help item opens a web view with an empty address. The method returns false in every
        // case, so the click is never reported as consumed.
        if (item.getItemId() == R.id.action_settings) {
            MyUtils.toWebView(this, "");
        }

        return false;
    }

}
