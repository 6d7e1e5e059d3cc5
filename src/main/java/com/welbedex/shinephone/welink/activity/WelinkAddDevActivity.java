/*
 * Runs the screen for managing the devices attached to one datalogger, with a list of pending
 * serials and a list of devices already added, capped at six in total. Serials come from the text
 * box (keyboard hide or the Next action), from a scan result, or from a ManualInputSn event, and
 * every source goes through addOneDevice into the pending list. When a datalogger sn arrives in
 * the intent, add and delete commands go through WelinkViewModel and its LiveData observers.
 * Otherwise they go through the presenter, whose callbacks (including the BLE ones) report the
 * result. After a change, the added list is reloaded, on the presenter path by a device-list query
 * that freshHandler can also repeat 10 seconds later.
 */
package com.welbedex.shinephone.welink.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.bluetooth.eventbus.BleDisconnectedEvent;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
import com.welbedex.shinephone.dataloger.updata.eventbus.ManualInputSn;
import com.welbedex.shinephone.dialog.BleScantDialog;
import com.welbedex.shinephone.server.activity.smarthome.ScanWhiteBgActivity;
import com.welbedex.shinephone.server.activity.welink.viewmodel.WelinkViewModel;
import com.welbedex.shinephone.server.bean.DeviceStatus;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.SoftKeyBoardListener;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.CustomViewShape;
import com.welbedex.shinephone.welink.bean.WelinkBean;
import com.welbedex.shinephone.welink.presenter.WelinkAddDevPresenter;
import com.welbedex.shinephone.welink.view.WelinkAddView;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both the presenter's view callback target and the click handler for the remove icon in
 * both lists.
 */
public class WelinkAddDevActivity extends NewBaseActivity<WelinkAddDevPresenter> implements WelinkAddView, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.et_input_sn)
    EditText etInputSn;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.bt_skip)
    Button btSkip;
    @BindView(R.id.rlv_device_new)
    RecyclerView rlvDeviceNew;
    @BindView(R.id.rlv_device_added)
    RecyclerView rlvDeviceAdded;
    @BindView(R.id.tv_added_num)
    TextView tvAddedNum;
    @BindView(R.id.tv_added_new)
    TextView tvAddedNew;
    @BindView(R.id.scroll)
    NestedScrollView scroll;


    /**
     * Pending serials not yet sent. Rows show no status dot, and addDevs builds the ADD command
     * from this list's data.
     */
    private Adapter welinkAddNewAdapter;
    /**
     * Devices already on the datalogger, each showing a status dot. getDevListSuccess replaces the
     * whole list.
     */
    private Adapter welinkAddedAdapter;

    /**
     * The three keys name the extras written by the four-argument start() and read back in
     * createPresenter and initViews.
     */
    private static final String KEY_ADDED_DEVICES = "key_added_devices";
    private static final String KEY_DATALOGGER_SN = "key_datalogger_sn";
    private static final String KEY_FROM_PAGE = "key_from_page";

    //当前已支持的入网的逆变器
    private String addedDevices = "";
    private DatalogConfigBean configBean;
    /**
     * Sn of the added device most recently picked for removal. Both delete-success handlers pass
     * it to presenter.deleteDevice.
     */
    private String deleteId;
    private String fromPage;//从哪个页面跳转过来的
    /**
     * A non-empty value selects the server path for every add, delete and refresh on this screen.
     */
    private String dataloggerSnFromServer = "";
    private WelinkViewModel welinkViewModel;

    /**
     * Puts no extras, so the datalogger sn reads as null, isConfigFromServer() is false and the
     * presenter path is used.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WelinkAddDevActivity.class));
    }

    /**
     * Passing a non-empty dataloggerSn switches the screen to the server path. addedDevices seeds
     * the added list on that path.
     */
    public static void start(Context context, String addedDevices, String dataloggerSn, String fromPage) {
        Intent intent = new Intent(context, WelinkAddDevActivity.class);
        intent.putExtra(KEY_ADDED_DEVICES, addedDevices);
        intent.putExtra(KEY_DATALOGGER_SN, dataloggerSn);
        intent.putExtra(KEY_FROM_PAGE, fromPage);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welink_bind_dev;
    }

    @Override
    protected WelinkAddDevPresenter createPresenter() {
        // Matched by the unregister in onDestroy. The sn must be read before the presenter is
        // built, because isConfigFromServer() is passed to its constructor.
        EventBus.getDefault().register(this);
        dataloggerSnFromServer = getIntent().getStringExtra(KEY_DATALOGGER_SN);
        return new WelinkAddDevPresenter(this, this, isConfigFromServer());
    }

    @Override
    protected void initViews() {
        addedDevices = getIntent().getStringExtra(KEY_ADDED_DEVICES);
        fromPage = getIntent().getStringExtra(KEY_FROM_PAGE);

        // Observers are attached before any request below can post a result.
        initViewModel();

        tvTitle.setText(R.string.m添加设备);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        Drawable background = new CustomViewShape(this)
                .setStroke(1, R.color.gray)
                .setColor(R.color.white_background)
                .setRadius(20)
                .create();
        scroll.setBackground(background);

        welinkAddedAdapter = new Adapter(R.layout.item_welink, new ArrayList<>(), false);
        rlvDeviceAdded.setAdapter(welinkAddedAdapter);
        welinkAddedAdapter.setOnItemChildClickListener(this);
        rlvDeviceAdded.setLayoutManager(new LinearLayoutManager(this));
        setCurrentDevs();

        welinkAddNewAdapter = new Adapter(R.layout.item_welink, new ArrayList<>(), true);
        welinkAddNewAdapter.setOnItemChildClickListener(this);
        rlvDeviceNew.setAdapter(welinkAddNewAdapter);
        rlvDeviceNew.setLayoutManager(new LinearLayoutManager(this));
        setNotAddDevs();
        onEditLisener();
        // On the server path the added list is first seeded from the intent string. Later
        // refreshes come from the online-status observer.
        if (isConfigFromServer()) {
            presenter.initAddedDevices(addedDevices);
        }
    }

    private void initViewModel() {
        welinkViewModel = new ViewModelProvider(this)
                .get(WelinkViewModel.class);

        // A null payload is treated as success and any non-null value as failure. On success the
        // pending list is emptied and the online query is reissued, and its observer rebuilds the
        // added list.
        welinkViewModel.getAddDevicesLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Mydialog.Dismiss();
                if (s == null) {
                    toast(R.string.重复30);
                    //获取配网最新列表
                    welinkAddNewAdapter.getData().clear();
                    welinkAddNewAdapter.notifyDataSetChanged();
                    setNotAddDevs();
                    welinkViewModel.getDataloggerOnline(dataloggerSnFromServer);
                } else {
                    toast(R.string.添加失败);
                }
            }
        });

        // Same convention as the add observer: null means the DEL command succeeded. The presenter
        // is then told which sn was removed.
        welinkViewModel.getDelDevicesLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Mydialog.Dismiss();
                if (s == null) {
                    toast(R.string.重复32);
                    welinkViewModel.getDataloggerOnline(dataloggerSnFromServer);
                    presenter.deleteDevice(deleteId);
                } else {
                    toast(R.string.删除失败);
                }
            }
        });

        // The second element is the error. Only when it is null is the first element passed to
        // initAddedDevices; otherwise the dialog is just closed.
        welinkViewModel.getDataloggerOnlineLiveData().observe(this, new Observer<androidx.core.util.Pair<String, String>>() {
            @Override
            public void onChanged(androidx.core.util.Pair<String, String> stringStringPair) {
                Mydialog.Dismiss();
                if (stringStringPair.second == null) {
                    presenter.initAddedDevices(stringStringPair.first);
                }
            }
        });
    }

    /**
     * 非蓝牙配网页面传递的datalogger sn
     */
    private boolean isConfigFromServer() {
        // True only for a non-null, non-empty sn. Both start() without extras and an empty extra
        // give false.
        return !TextUtils.isEmpty(dataloggerSnFromServer);
    }

    /**
     * Offers a retry, which asks the presenter to reconnect, or closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleDisconnectedEvent bean) {
        CircleDialogUtils.showCommentDialog(this
                , getString(R.string.ble_disconnected)
                , getString(R.string.please_reboot_ble)
                , getString(R.string.retry)
                , getString(R.string.all_no)
                , Gravity.CENTER
                , v -> presenter.connetBle()
                , v -> finish());
    }

    /**
     * Hiding the keyboard and pressing Next both add the typed serial, but only when the box is
     * non-empty and addMorethan() reports room.
     */
    private void onEditLisener() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                final String value = etInputSn.getText().toString();
                if (!TextUtils.isEmpty(value)) {
                    if (addMorethan()) {
                        addOneDevice(value);
                    }
                }
            }
        });

        etInputSn.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                final String value = etInputSn.getText().toString();
                if (!TextUtils.isEmpty(value)) {
                    if (addMorethan()) {
                        addOneDevice(value);
                    }
                }
            }
            // Returning false leaves the editor's default handling of the action in place.
            return false;
        });
    }

    /**
     * 设置当前已经添加的逆变器数量
     */
    private void setCurrentDevs() {
        // With 3 devices in the added list the label reads as the added_dev string followed by
        // "(3)".
        String ss = getString(R.string.added_dev)
                + "(" + welinkAddedAdapter.getData().size() + ")";
        tvAddedNum.setText(ss);
    }

    /**
     * 设置等待添加的逆变器数量
     */
    private void setNotAddDevs() {
        String ss = getString(R.string.add_wait)
                + "(" + welinkAddNewAdapter.getData().size() + ")";
        tvAddedNew.setText(ss);
    }

    /**
     * Tapping the scroll area or ll_parent only hides the keyboard. Back and skip both finish the
     * screen.
     */
    @OnClick({R.id.ivLeft, R.id.ll_scan, R.id.bt_add, R.id.bt_skip, R.id.scroll, R.id.ll_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
            case R.id.bt_skip:
                ConfigUtils.clearActivity();
                finish();
                break;
            case R.id.ll_scan:
                // The capacity check runs when the user confirms, not before the dialog is shown,
                // so a full list still shows the hint.
                new CircleDialog.Builder()
                        .setTitle(getString(R.string.hint))
                        .setText(getString(R.string.scan_neo_cod))
                        .setWidth(0.75f)
                        .setGravity(Gravity.CENTER)
                        .setPositive(getString(R.string.all_ok), v -> {
                            if (addMorethan()) {
                                toAddDevice();
                            }
                        })
                        .show(getSupportFragmentManager());
                break;
            case R.id.bt_add:
                addDevs();
                break;
            case R.id.scroll:
            case R.id.ll_parent:
                MyUtils.hideKeyboard(etInputSn);
                break;
        }
    }

    /**
     * Created during field initialization with the no-argument constructor, so it posts to the
     * looper of the thread that built the activity.
     */
    Handler freshHandler = new Handler();
    /**
     * Sends a single device-list query and does not repost itself. Each refresh is scheduled by
     * freshList().
     */
    Runnable freshTaskRun = () -> {
        presenter.sendCmdGetDevs();
    };

    /**
     * 添加设备
     */
    private void addDevs() {
        // Cancels a queued refresh so it cannot run while the add command is outstanding.
        freshHandler.removeCallbacks(freshTaskRun);
        final List<WelinkBean> data = welinkAddNewAdapter.getData();
        // With nothing pending, no command is sent and no progress dialog is shown.
        if (data.size() == 0) return;
        final StringBuilder addValue = new StringBuilder();

        // Joins the adev values with "&" and adds the prefix, so pending values v1 and v2 give
        // "ADD:v1&v2".
        for (int i = 0; i < data.size(); i++) {
            addValue.append(data.get(i).getAdevValue());
            if (i < data.size() - 1) {
                addValue.append("&");
            }
        }
        addValue.insert(0, "ADD:");
        final String addStr = addValue.toString();
        // The progress dialog is dismissed by the observers on the server path and by the
        // presenter callbacks otherwise.
        Mydialog.Show(this);
        if (isConfigFromServer()) {
            welinkViewModel.addDevices(dataloggerSnFromServer, addStr);
        } else {
            presenter.sendCmdAddDevs(addStr);
        }
    }

    /**
     * 移除设备
     *
     * @param position
     */
    private void remove(int position) {
        // Removes one device per command, as "DEL:" followed by that device's adev value, and uses
        // the same path choice as addDevs.
        freshHandler.removeCallbacks(freshTaskRun);
        final WelinkBean welinkBean = welinkAddedAdapter.getData().get(position);
        final String delvalue = "DEL:" + welinkBean.getAdevValue();
        Mydialog.Show(this);
        if (isConfigFromServer()) {
            welinkViewModel.delDevices(dataloggerSnFromServer, delvalue);
        } else {
            presenter.sendCmdRemoveDevs(delvalue);
        }
        deleteId = welinkBean.sn;
        setNotAddDevs();
    }

    /**
     * 添加设备数目是否超过最大值
     *
     * @return true 没有超过 false 超过
     */
    private boolean addMorethan() {
        // Allows an add only while added plus pending is below 6. For example, 4 + 1 = 5 returns
        // true, while 4 + 2 = 6 shows welink_max and returns false.
        if (welinkAddedAdapter.getData().size() + welinkAddNewAdapter.getData().size() < 6) {
            return true;
        }
        toast(R.string.welink_max);
        return false;
    }

    /**
     * 跳转到扫码添加设备
     */
    private void toAddDevice() {
        // Scan type 3 and request code 10000 are what onActivityResult matches to read the scanned
        // "sn".
        Intent intent = new Intent(this, ScanWhiteBgActivity.class);
        intent.putExtra(ScanWhiteBgActivity.SCAN_TYPE, 3);
        startActivityForResult(intent, 10000);
    }


    @Override
    protected void initData() {
        configBean = ConfigValues.getInstance().getConfigBean();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * A single adapter class serves both lists. isNewDev decides whether a row gets a status dot.
     */
    class Adapter extends BaseQuickAdapter<WelinkBean, BaseViewHolder> {
        private boolean isNewDev;

        public Adapter(int layoutResId, List<WelinkBean> data, boolean isNewDev) {
            super(layoutResId, data);
            this.isNewDev = isNewDev;
        }

        @Override
        protected void convert(BaseViewHolder helper, WelinkBean item) {
            helper.setText(R.id.tv_sn, item.sn);
            final View vStatus = helper.getView(R.id.v_status);
            if (isNewDev) {
                vStatus.setVisibility(View.GONE);
            } else {
                // item.status must be a decimal integer string, because Integer.parseInt throws on
                // anything else, including null.
                DeviceStatus statusText = getStatusText(Integer.parseInt(item.status));
                final Drawable bgStatus = new CustomViewShape(mContext)
                        .setShape(1)
                        .setColor(statusText.statusColorRes)
                        .setSize(1, 1)
                        .create();
                vStatus.setBackground(bgStatus);
            }
            // Both lists expose the remove icon. onItemChildClick tells the lists apart by
            // comparing the adapter instance.
            helper.addOnClickListener(R.id.iv_remove);
        }

        /**
         * Only status 3 gets the oss_status_normal color and every other code gets gray. 5 and 6
         * share one text, and any unlisted code, negatives included, falls to the offline text.
         */
        public DeviceStatus getStatusText(int status) {
            DeviceStatus deviceStatus = new DeviceStatus();
            deviceStatus.status = status;
            switch (status) {
                case 0:
                    deviceStatus.statusText = R.string.m未配网;
                    deviceStatus.statusColorRes = R.color.gray;
                    break;
                case 1:
                    deviceStatus.statusText = R.string.m202自检模式;
                    deviceStatus.statusColorRes = R.color.gray;
                    break;
                case 2:
                    deviceStatus.statusText = R.string.m203保留模式;
                    deviceStatus.statusColorRes = R.color.gray;
                    break;
                case 3:
                    deviceStatus.statusText = R.string.already_equipped;
                    deviceStatus.statusColorRes = R.color.oss_status_normal;
                    break;
                case 4:
                    deviceStatus.statusText = R.string.m205Flash模式;
                    deviceStatus.statusColorRes = R.color.gray;
                    break;
                case 5:
                case 6:
                    deviceStatus.statusText = R.string.grid_connection;
                    deviceStatus.statusColorRes = R.color.gray;
                    break;
                default:
                    deviceStatus.statusText = R.string.离线;
                    deviceStatus.statusColorRes = R.color.gray;
                    break;
            }
            return deviceStatus;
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

    /**
     * Removing from the added list sends a DEL command through remove(). Removing from the pending
     * list drops the row locally and updates its count.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.iv_remove:
                CircleDialogUtils.showCommentDialog(this
                        , getString(R.string.温馨提示)
                        , getString(R.string.delete_device_comfir)
                        , dialogView -> {
                            if (welinkAddedAdapter == adapter) {
                                remove(position);
                            } else {
                                welinkAddNewAdapter.remove(position);
                                setNotAddDevs();
                            }
                        });
                break;
        }
    }

    /**
     * Replaces the whole added list with the reported devices and updates its count.
     */
    @Override
    public void getDevListSuccess(List<WelinkBean> welinkBeans) {
        Mydialog.Dismiss();
        welinkAddedAdapter.replaceData(welinkBeans);
        setCurrentDevs();
    }

    /**
     * Schedules one extra device-list query 10 seconds from now.
     */
    @Override
    public void autofreshList() {
        freshList();
    }

    @Override
    public void getDevListFail() {
        Mydialog.Dismiss();
    }

    /**
     * Runs an immediate device-list query and schedules a second one 10 seconds later, after
     * emptying the pending list.
     */
    @Override
    public void addDevSuccess() {
        toast(R.string.重复30);
        presenter.sendCmdGetDevs();
        welinkAddNewAdapter.getData().clear();
        welinkAddNewAdapter.notifyDataSetChanged();
        setNotAddDevs();
        freshList();
    }

    private void freshList() {
        // Each call posts another copy of the runnable. removeCallbacks in addDevs, remove and
        // onDestroy cancels every queued copy.
        freshHandler.postDelayed(freshTaskRun, 10000);
    }

    @Override
    public void addDevFail() {
        toast(R.string.添加失败);
    }

    /**
     * The device list is refreshed at once, with no delayed second query as after an add.
     */
    @Override
    public void delSuccess() {
        toast(R.string.重复32);
        presenter.sendCmdGetDevs();
        presenter.deleteDevice(deleteId);
    }

    @Override
    public void delFail() {
        toast(R.string.删除失败);
    }

    @Override
    public void bleConnectStart() {

    }

    @Override
    public void bleConnectSuccess() {
        // An exception from sending the connect command is printed and the screen stays open.
        try {
            presenter.sendCmdConnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bleConnectFail() {
        new BleScantDialog(getString(R.string.connet_ble_fail)).show(getSupportFragmentManager(), "BleScantDialog");
    }

    @Override
    public void reconnetSuccess() {
        toast(R.string.m169连接成功);
    }

    @Override
    public void reconnetFail() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed scans are ignored. Only request code 10000 is handled.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 10000:
                //扫码返回
                String sn = data.getStringExtra("sn");
                addOneDevice(sn);
                break;
        }
    }

    //手动输入sn
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInputSn(ManualInputSn bean) {
        // Only events with msgId 3 and a non-empty sn are accepted, so events meant for other
        // screens are skipped.
        if (3 == bean.msgId
                && !TextUtils.isEmpty(bean.sn)) {
            addOneDevice(bean.sn);
        }
    }

    /**
     * 添加一个新的逆变器
     *
     * @param sn
     */
    private void addOneDevice(String sn) {
        // Rejects serials that fail the letter/digit check before any list is touched.
        if (!SmartHomeUtil.isLetterDigit(sn)) {
            toast(R.string.Only_numbers_letters);
            return;
        }
        WelinkBean bean = new WelinkBean();
        bean.type = "1";
        // Upper-casing makes "ab12" and "AB12" the same serial. The duplicate checks below use
        // List.contains and therefore WelinkBean.equals.
        bean.sn = sn.toUpperCase();
        bean.mode = "0";
        // A new serial is queued and the box cleared. One already added only shows a toast and
        // keeps the text. One already pending clears the box and repeats the wait_to_add toast.
        if (!welinkAddNewAdapter.getData().contains(bean) && !welinkAddedAdapter.getData().contains(bean)) {
            toast(R.string.wait_to_add);
            welinkAddNewAdapter.addData(bean);
            etInputSn.setText("");
        } else if (welinkAddedAdapter.getData().contains(bean)) {
            toast(R.string.added_dev);
        } else {
            etInputSn.setText("");
            toast(R.string.wait_to_add);
        }
        // The pending count is refreshed in all three branches, even when nothing was added.
        setNotAddDevs();
    }

    /**
     * Unregisters from EventBus, disconnects BLE and cancels any queued refresh, so the runnable
     * cannot reach the presenter after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.disConnetBle();
        freshHandler.removeCallbacks(freshTaskRun);
    }

    /**
     * Values for the KEY_FROM_PAGE extra passed to the four-argument start().
     */
    public @interface FromPage {
        //数采详情之后
        String FROM_DATALOGGER_LIST = "from_datalogger_list";
        //数采扫描确认之后
        String FROM_DATALOGGER_CONNECT = "from_datalogger_connect";
    }
}
