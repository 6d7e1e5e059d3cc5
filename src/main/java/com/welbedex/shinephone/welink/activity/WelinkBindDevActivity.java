/*
 * A screen for managing the list of device serial numbers bound to a datalogger. Typed, scanned or
 * EventBus-supplied serials are collected in a pending list. They are then sent as one "ADD:"
 * command, and rows in the added list can be removed with "DEL:". Commands go through the server
 * view model when the intent carried a datalogger serial, and through the presenter's connection
 * otherwise. Replies from both routes end in initAddedDevices, which rebuilds the added list from
 * a "prefix:type-mode-status-sn&..." string. The step field tells parserData which command a 0x18
 * acknowledgement belongs to. Back and skip end the configuration flow, which may register the
 * datalogger with a server before routing on the config action.
 */
package com.welbedex.shinephone.welink.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.bluetooth.BleSendHelp;
import com.welbedex.shinephone.bluetooth.bean.BleWriteDisConnect;
import com.welbedex.shinephone.bluetooth.eventbus.BleEvent;
import com.welbedex.shinephone.bluetooth.eventbus.NotFoundEvent;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.updata.eventbus.ManualInputSn;
import com.welbedex.shinephone.login.LoginListener;
import com.welbedex.shinephone.login.ServerLoginUtils;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.smarthome.ScanWhiteBgActivity;
import com.welbedex.shinephone.server.activity.welink.viewmodel.WelinkViewModel;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.server.bean.DeviceStatus;
import com.welbedex.shinephone.server.bean.eventbus.DatalogConfigfinish;
import com.welbedex.shinephone.server.interfaces.IDatalogAddCallback;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.SoftKeyBoardListener;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.CustomViewShape;
import com.welbedex.shinephone.welink.bean.WelinkBean;
import com.welbedex.shinephone.welink.presenter.WelinkBindDevPresenter;
import com.welbedex.shinephone.welink.view.WelinkBineView;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

@Deprecated
public class WelinkBindDevActivity extends NewBaseActivity<WelinkBindDevPresenter>
        implements WelinkBineView, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Extra keys filled only by the four-argument start. The device string under KEY_ADDED_DEVICES
     * is parsed by initAddedDevices. A non-empty KEY_DATALOGGER_SN switches the screen to server
     * mode.
     */
    private static final String KEY_ADDED_DEVICES = "key_added_devices";
    private static final String KEY_DATALOGGER_SN = "key_datalogger_sn";
    private static final String KEY_FROM_PAGE = "key_from_page";

    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.bt_skip)
    Button btSkip;
    @BindView(R.id.et_input_sn)
    EditText etInputSn;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.rlv_device_added)
    RecyclerView rlvDeviceAdded;
    @BindView(R.id.rlv_device_new)
    RecyclerView rlvDeviceNew;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.tv_added_new)
    TextView tvAddedNew;
    @BindView(R.id.tv_added_num)
    TextView tvAddedNum;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;


    /**
     * Starts without extras, so there is no datalogger serial and the presenter route is used.
     * fromPage is null, so skip and the back arrow run back() instead of finishing.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WelinkBindDevActivity.class));
    }

    /**
     * devCommand is the raw device-list string that seeds the added list in server mode. fromPage
     * should be one of the FromPage constants to make skip simply finish.
     */
    public static void start(Context context, String devCommand, String dataloggerSn, String fromPage) {
        Intent intent = new Intent(context, WelinkBindDevActivity.class);
        intent.putExtra(KEY_ADDED_DEVICES, devCommand);
        intent.putExtra(KEY_DATALOGGER_SN, dataloggerSn);
        intent.putExtra(KEY_FROM_PAGE, fromPage);
        context.startActivity(intent);
    }


    @Override
    protected WelinkBindDevPresenter createPresenter() {
        // Registers for the BleEvent, NotFoundEvent, BleWriteDisConnect and ManualInputSn
        // subscribers below. onDestroy unregisters. The datalogger serial is read here because the
        // presenter receives isConfigFromServer() as a constructor argument.
        EventBus.getDefault().register(this);
        dataloggerSnFromServer = getIntent().getStringExtra(KEY_DATALOGGER_SN);
        return new WelinkBindDevPresenter(this, this, isConfigFromServer());
    }


    /*********服务器相关start**************/
    private WelinkViewModel welinkViewModel;
    //服务器配网信息
    private String dataloggerSnFromServer = "";


    /**
     * TextUtils.isEmpty treats a missing extra (null) as empty, so an absent serial means
     * presenter mode. addDevs, remove and initViews branch on this.
     */
    private boolean isConfigFromServer() {
        return !TextUtils.isEmpty(dataloggerSnFromServer);
    }

    /**
     * Wires three LiveData observers. For add and delete, a null value is handled as success and
     * anything else as failure. Each observer dismisses the progress dialog that addDevs or remove
     * showed.
     */
    private void initViewModel() {
        welinkViewModel = new ViewModelProvider(this).get(WelinkViewModel.class);
        welinkViewModel.getAddDevicesLiveData().observe(this, s -> {

            Mydialog.Dismiss();
            if (s == null) {
                // On the null path the pending list is emptied and its count label refreshed. The
                // datalogger's online list is then requested again, and its reply reaches
                // initAddedDevices through the third observer.
                toast(R.string.重复30);
                //添加后清除新增列表的数据，重新再来一次
                welinkAddNewAdapter.getData().clear();
                welinkAddNewAdapter.notifyDataSetChanged();
                setNotAddDevs();

                //重新请求一下服务器上，刷新已经添加的设备列表
                welinkViewModel.getDataloggerOnline(dataloggerSnFromServer);
            } else {
                toast(R.string.添加失败);
            }
        });
        welinkViewModel.getDelDevicesLiveData().observe(this, s -> {
            Mydialog.Dismiss();
            // A delete has nothing local to clear, so success only re-requests the online device
            // list.
            if (s == null) {
                //删除成功后去请求数据吧
                toast(R.string.重复32);
                welinkViewModel.getDataloggerOnline(dataloggerSnFromServer);
            } else {
                toast(R.string.删除失败);
            }
        });

        //接口调用成功后，解析返回的数据
        welinkViewModel.getDataloggerOnlineLiveData().observe(this, stringStringPair -> {
            Mydialog.Dismiss();
            // second holds an error value and first holds the device string. On error the added
            // list is left as it was.
            if (stringStringPair.second == null) {
                initAddedDevices(stringStringPair.first);
            }
        });
    }

    /*********服务器相关end**************/

    private Adapter welinkAddedAdapter;
    /**
     * Pending serials waiting to be sent (isNewDev true, no status dot). welinkAddedAdapter holds
     * devices reported back. addMorethan counts both lists together.
     */
    private Adapter welinkAddNewAdapter;


    /**
     * 当前已添加的设备
     */
    private String addedDevices = "";

    @Override
    protected void initViews() {

        // May be null when started without extras. initAddedDevices treats null like empty.
        addedDevices = getIntent().getStringExtra(KEY_ADDED_DEVICES);

        fromPage = getIntent().getStringExtra(KEY_FROM_PAGE);

        initViewModel();

        tvTitle.setText(R.string.m添加设备);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


        int white = R.color.white_background;
        scroll.setBackground(new CustomViewShape(this)
                .setStroke(1, R.color.gray)
                .setColor(white)
                .setRadius(20)
                .create());
        // The added list is built with isNewDev false, so each row draws a status dot from its
        // status field. Both adapters route remove-icon taps to onItemChildClick.
        welinkAddedAdapter = new Adapter(R.layout.item_welink, new ArrayList<>(), false);
        rlvDeviceAdded.setAdapter(welinkAddedAdapter);
        welinkAddedAdapter.setOnItemChildClickListener(this);
        rlvDeviceAdded.setLayoutManager(new LinearLayoutManager(this));
        // Both count labels are set right after their adapters exist, so they start at "(0)".
        setCurrentDevs();


        welinkAddNewAdapter = new Adapter(R.layout.item_welink, new ArrayList<>(), true);
        welinkAddNewAdapter.setOnItemChildClickListener(this);
        rlvDeviceNew.setAdapter(welinkAddNewAdapter);
        rlvDeviceNew.setLayoutManager(new LinearLayoutManager(this));
        setNotAddDevs();

        onEditLisener();

        // In server mode the intent's device string fills the added list straight away. In
        // presenter mode that list is filled later from 0x19 replies in parserData.
        if(isConfigFromServer()){
            //服务器配网
            initAddedDevices(addedDevices);
        }
    }

    /**
     * Copied from the ConfigValues bean in initData. configType and action decide which
     * registration branch back() takes.
     */
    private String action;
    private String configType;
    private String datalogSn;
    private String userId;
    private String plantId;
    private String serverId;
    private String isHave;

    /**
     * Compared with the FromPage constants in onViewClicked. It stays null when the no-extra start
     * was used.
     */
    private String fromPage;

    /**
     * 来自哪个页面
     */
    public @interface FromPage {
        /**
         * Either value makes the skip button and the back arrow just finish. The hardware back key
         * still runs back() in onKeyDown.
         */
        String FROM_DATALOGGER_LIST = "from_datalogger_list";
        String FROM_DATALOGGER_CONNECT = "from_datalogger_connect";

    }

    /**
     * Kept as a field because configFinish reads the action from it again instead of using the
     * copied field.
     */
    private DatalogConfigBean configBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(NotFoundEvent bean) {
        // When the connection is reported, the connect command is sent after a one-second delay
        // with the stored bean's type. Any exception is only logged. Otherwise the reconnect
        // dialog is shown.
        if (bean.isConnet()) {
            new Handler().postDelayed(() -> {
                try {
                    Mydialog.Show(this);
                    BleSendHelp.sendCmdConnect(presenter.mService, presenter.mService.mBleBean.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 1000);
        } else {
            reTryCon();
        }
    }

    /**
     * Hiding the keyboard and pressing the IME "next" action both commit the typed serial through
     * the same limit check. The text is cleared only when addOneDevice accepts it, so a rejected
     * serial stays and is tried again on the next hide.
     */
    private void onEditLisener() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                String s = etInputSn.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    if (addMorethan()) {
                        addOneDevice(s);
                    }
                }
            }
        });
        etInputSn.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                String s = etInputSn.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    if (addMorethan()) {
                        addOneDevice(s);
                    }
                }
            }
            // Returning false leaves the IME action unconsumed, so the system's default handling
            // still runs.
            return false;
        });
    }

    private void setCurrentDevs() {
        // For example, two added devices give the added_dev text followed by "(2)".
        String format = getString(R.string.added_dev) + "(" + welinkAddedAdapter.getData().size() + ")";
        tvAddedNum.setText(format);
    }

    private void setNotAddDevs() {
        String format = getString(R.string.add_wait) + "(" + welinkAddNewAdapter.getData().size() + ")";
        tvAddedNew.setText(format);
    }

    @OnClick({R.id.bt_skip,R.id.ivLeft, R.id.ll_parent, R.id.scroll,  R.id.ll_scan, R.id.bt_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_add://添加
                addDevs();
                break;
            case R.id.ivLeft:
            case R.id.bt_skip://跳过
                // Coming from the datalogger list or connect page, leaving just closes this
                // screen. Otherwise back() runs the registration and finish flow.
                if (FromPage.FROM_DATALOGGER_LIST.equals(fromPage) || FromPage.FROM_DATALOGGER_CONNECT.equals(fromPage)) {
                    finish();
                } else {
                    back();
                }
                break;

            // Taps on the background or the scroll area only hide the keyboard.
            case R.id.ll_parent:
            case R.id.scroll:
                MyUtils.hideKeyboard(etInputSn);
                break;
            case R.id.ll_scan:
                // The limit is checked before the scanner opens, so the scan result is not checked
                // again when it comes back.
                if (addMorethan()) {
                    toAddDevice();
                }
                break;
        }
    }

    private void addDevs() {
        // Any pending refresh is cancelled and step is set to 1 before the command goes out, so
        // the next 0x18 acknowledgement is read as the add result. With an empty pending list both
        // of these still happen, but nothing is sent.
        freshHandler.removeCallbacks(freshTaskRun);
        step = 1;
        List<WelinkBean> data = welinkAddNewAdapter.getData();
        if (data.size() == 0) return;
        StringBuilder builder = new StringBuilder();
        // Values are joined with "&". For two beans whose getAdevValue returns "A" and "B", the
        // command is "ADD:A&B".
        for (int i = 0; i < data.size(); i++) {
            WelinkBean welinkBean = data.get(i);
            builder.append(welinkBean.getAdevValue());
            if (i < data.size() - 1)
                builder.append("&");
        }
        String cmd = "ADD:" + builder.toString();
        Mydialog.Show(this);
        if(isConfigFromServer()){
            //服务器配网
            welinkViewModel.addDevices(dataloggerSnFromServer, cmd);
        }else {
            //wifi配网
            presenter.sendCmdAddDevs(cmd);
        }
    }

    private String deleteId;

    private void remove(int position) {
        // As in addDevs, refreshing stops and step becomes 2, so a 0x18 acknowledgement is read as
        // the delete result.
        freshHandler.removeCallbacks(freshTaskRun);
        step = 2;
        WelinkBean bean = welinkAddedAdapter.getData().get(position);
        String cmd = "DEL:" + bean.getAdevValue();
        Mydialog.Show(this);
        if(isConfigFromServer()){
            //服务器配网
            welinkViewModel.delDevices(dataloggerSnFromServer, cmd);
        }else {
            //wifi配网
            presenter.sendCmdRemoveDevs(cmd);
        }

        // deleteId is used only on the presenter route, when a successful delete acknowledgement
        // calls presenter.deleteDevice. The server route's delete observer does not read it.
        deleteId = bean.sn;
        setNotAddDevs();

    }

    /**
     * Returns false, with a toast, once added plus pending reaches five. For example, 3 added and
     * 2 pending gives 5, so adding is refused. The keyboard and scan paths call this before
     * adding.
     */
    private boolean addMorethan() {
        if (welinkAddedAdapter.getData().size() + welinkAddNewAdapter.getData().size() >= 5) {
            toast(R.string.welink_max);
            return false;
        }
        return true;

    }


    private void toAddDevice() {
        Intent intent = new Intent(WelinkBindDevActivity.this, ScanWhiteBgActivity.class);
        // Scan type 3 and request code 10000; onActivityResult matches on the same code.
        intent.putExtra(ScanWhiteBgActivity.SCAN_TYPE, 3);
        startActivityForResult(intent, 10000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welink_bind_dev;
    }

    @Override
    protected void initData() {
        // Takes every flow value from the shared ConfigValues bean.
        configBean = ConfigValues.getInstance().getConfigBean();
        action = configBean.getAction();
        configType = configBean.getConfigType();
        datalogSn = configBean.getSerialNumber();
        userId = configBean.getUserId();
        plantId = configBean.getPlantId();
        serverId = configBean.getServerId();
        isHave = configBean.getIsHave();
    }

    /**
     * Set just before a command is sent and read when its acknowledgement arrives. It starts at 0,
     * which matches no branch, so an early 0x18 reply does nothing.
     */
    private int step;//1 添加 2 删除 3 刷新 4 重连
    /**
     * Created at field initialisation, and so bound to the thread that builds the activity.
     * freshTaskRun asks the presenter for the device list again.
     */
    Handler freshHandler = new Handler();
    Runnable freshTaskRun = () -> presenter.sendCmdGetDevs();


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleEvent bean) {
        // Only events tagged "welink_bind_tag" belong to this screen. The byte at index 7 is read
        // before removePro strips the header and is passed to parserData as the control byte. Any
        // parse failure becomes a toast.
        if (!"welink_bind_tag".equals(bean.getMessageId())) return;
        Mydialog.Dismiss();
        byte[] datavalues = bean.getDatavalues();
        try {
            byte b = datavalues[7];
            byte[] bytes = DataLogApDataParseUtil.removePro(datavalues);
            LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(bytes));
            parserData(b, bytes);
        } catch (Exception e) {
            toast(R.string.返回异常);
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBleDisConnected(BleWriteDisConnect bean) {
        // A write disconnect on this screen's tag opens the same reconnect dialog as a failed
        // NotFoundEvent.
        if ("welink_bind_tag".equals(bean.getTag())) {
            reTryCon();
        }
    }


    private void reTryCon() {
        // Step 4 makes the acknowledgement after reconnecting trigger a fresh device-list request.
        // OK reconnects with the presenter's stored bean, and cancel closes the screen.
        step = 4;
        Mydialog.Dismiss();
        CircleDialogUtils.showCommentDialog(this, getString(R.string.ble_disconnected)
                , getString(R.string.please_reboot_ble), getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER, v -> presenter.mService.connect(presenter.mService.mBleBean)
                , v -> finish());
    }

    private void parserData(byte control, byte[] bytes) {
        DatalogResponBean ble = null;
        try {
            ble = DataLogApDataParseUtil.paserData(control, bytes);
            // In a 0x19 reply, the parameter numbered 0x66 carries the device string for
            // initAddedDevices. Other parameters are ignored.
            if (ble.getFuncode() == 0x19) {
                List<DatalogResponBean.ParamBean> beanList = ble.getParamBeanList();
                for (int j = 0; j < beanList.size(); j++) {
                    DatalogResponBean.ParamBean paramBean = beanList.get(j);
                    int num = paramBean.getNum();
                    String value = paramBean.getValue();
                    if (num == 0x66) {
                        initAddedDevices(value);
                    }
                }

                // While step is 3, each list reply schedules another request ten seconds later, so
                // the list is polled until addDevs, remove or reTryCon change step and cancel the
                // callback.
                if (step == 3) {
                    freshList();
                }


            } else if (ble.getFuncode() == 0x18) {
                // Status code 0 counts as success in every step branch.
                int code = ble.getStatusCode();
                if (step == 1) {
                    // After a successful add, the list is re-requested, the pending list is
                    // emptied, and step becomes 3 so the coming list reply starts polling.
                    if (code == 0) {
                        toast(R.string.重复30);
                        presenter.sendCmdGetDevs();
                        //添加后清除新增列表的数据，重新再来一次
                        welinkAddNewAdapter.getData().clear();
                        welinkAddNewAdapter.notifyDataSetChanged();
                        setNotAddDevs();
                        step = 3;
                    } else {
                        toast(R.string.添加失败);
                    }
                } else if (step == 2) {
                    // After a successful delete, the list is re-requested, polling is armed, and
                    // the presenter is given the deleted serial through deleteDevice.
                    if (code == 0) {
                        toast(R.string.重复32);
                        presenter.sendCmdGetDevs();
                        step = 3;
                        presenter.deleteDevice(deleteId);

                    } else {
                        toast(R.string.删除失败);
                    }
                } else if (step == 4) {
                    if (code == 0) {
                        presenter.sendCmdGetDevs();
                    } else {
                        toast(R.string.all_failed);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 已添加的设备
     *
     * @param b
     */
    private void initAddedDevices(String b) {
        // Everything after the first colon is parsed; with no colon, indexOf gives -1 and the
        // whole string is used. For example, "X:1-2-3-AB12&1-2-5-CD34" yields one bean (type 1,
        // mode 2, status 3, sn AB12), because the status-5 entry is skipped. Entries without '-'
        // are also skipped. Null or empty input still replaces the list with an empty one.
        ArrayList<WelinkBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(b)) {
            String substring = b.substring(b.indexOf(":") + 1);

            if (!TextUtils.isEmpty(substring)) {
                String[] split;
                if (substring.contains("&")) {
                    split = substring.split("&");
                } else {
                    split = new String[]{substring};
                }

                for (String s : split) {
                    WelinkBean welinkBean = new WelinkBean();
                    if (!s.contains("-")) continue;
                    String[] split1 = s.split("-");
                    welinkBean.type = split1[0];
                    welinkBean.mode = split1[1];
                    welinkBean.status = split1[2];
                    welinkBean.sn = split1[3];
                    //状态为5的不显示
                    if ("5".equals(welinkBean.status)) continue;
                    list.add(welinkBean);
                }
            }
        }
        // The adapter's data is replaced as a whole, so rows from earlier replies are not merged
        // in.
        welinkAddedAdapter.replaceData(list);
        setCurrentDevs();
    }

    /**
     * 删除设备
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_remove:
                CircleDialogUtils.showCommentDialog(this, getString(R.string.温馨提示), getString(R.string.delete_device_comfir), v -> {
                    if (welinkAddedAdapter == adapter) {
                        remove(position);
                    } else {
                        welinkAddNewAdapter.remove(position);
                    }
                });
                break;
        }

    }


    // 返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The key is consumed and back() always runs here, unlike the skip button, which may just
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 攔截返回鍵
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void back() {
        // Only the "config_add" and "config_add_login" types register the datalogger first. Action
        // "101" picks the oss variant. Every other config type goes straight to configFinish.
        if ("config_add".equals(configType) || "config_add_login".equals(configType)) {
            if (action.equals("101")) {
                ossAddDatalog();
            } else {
                addDatalog();
            }
        } else {
            configFinish();//完成
        }
    }

    /**
     * With no plant id there is nothing to register, so the flow finishes at once. Otherwise the
     * serial and its validateWebbox result are sent, passing userId when present and using the
     * logged-in call when not. Each callback leads to finishing, the failure dialog or the network
     * dialog.
     */
    private void addDatalog() {
        if (TextUtils.isEmpty(plantId)) {
            configFinish();//完成
            return;
        }
        String s = AppUtils.validateWebbox(datalogSn);
        if (!TextUtils.isEmpty(userId)) {
            DatalogApUtil.addDatalog(this, datalogSn, s, userId, plantId, new IDatalogAddCallback() {
                @Override
                public void addDatalogSuccess(Context context) {
                    configFinish();//完成
                }

                @Override
                public void addDatalogFail(Context context, String errCode) {
                    addFailDialog(errCode);
                }

                @Override
                public void netWorkError() {
                    addException();
                }
            });
        } else {
            DatalogApUtil.addDatalogLogined(this, datalogSn, s, plantId, new IDatalogAddCallback() {
                @Override
                public void addDatalogSuccess(Context context) {
                    configFinish();//完成
                }

                @Override
                public void addDatalogFail(Context context, String errCode) {
                    addFailDialog(errCode);
                }

                @Override
                public void netWorkError() {
                    addException();
                }
            });
        }

    }

    /**
     * Same outcome mapping as addDatalog, but through the oss call with serverId and without a
     * user id.
     */
    private void ossAddDatalog() {
        if (TextUtils.isEmpty(plantId)) {
            configFinish();//完成
            return;
        }
        String s = AppUtils.validateWebbox(datalogSn);
        DatalogApUtil.ossAddDatalog(this, datalogSn, s,serverId, plantId, new IDatalogAddCallback() {
            @Override
            public void addDatalogSuccess(Context context) {
                configFinish();//完成
            }

            @Override
            public void addDatalogFail(Context context, String errCode) {
                addFailDialog(errCode);
            }

            @Override
            public void netWorkError() {
                addException();
            }
        });

    }

    private void addFailDialog(String errCode) {
        String msg = getString(R.string.添加失败);
        // Known codes append a reason to the base failure text. 504 and 505 share one reason. Any
        // other code shows the base text alone.
        switch (errCode) {
            case "501":
                msg = msg + "," + getString(R.string.serviceerror);
                break;
            case "502":
                msg = msg + "," + getString(R.string.dataloggers_add_no_jurisdiction);
                break;
            case "503":
                msg = msg + "," + getString(R.string.dataloggers_add_no_number);
                break;
            case "504":
                msg = msg + "," + getString(R.string.dataloggers_add_no_full);
                break;
            case "505":
                msg = msg + "," + getString(R.string.dataloggers_add_no_full);
                break;
            case "506":
                msg = msg + "," + getString(R.string.dataloggers_add_no_exist);
                break;
            case "507":
                msg = msg + "," + getString(R.string.dataloggers_add_no_matching);
                break;
            case "701":
                msg = msg + "," + getString(R.string.m7);
                break;
        }
        new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setText(msg)
                .setWidth(0.7f)
                .setNegative(getString(R.string.retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry repeats the same registration branch that back() chose. Skip gives
                        // up and finishes the configuration.
                        if (action.equals("101")) {
                            ossAddDatalog();
                        } else {
                            addDatalog();
                        }
                    }
                })
                .setPositive(getString(R.string.m504跳过), v -> configFinish())
                .show(getSupportFragmentManager());
    }

    private void addException() {
        // OK opens the system Wi-Fi settings so the user can change network. The cancel listener
        // is empty.
        CircleDialogUtils.showCommentDialog(this, getString(R.string.温馨提示),
                getString(R.string.switch_network), getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, null);
    }

    /**
     * 完成配网
     */
    private void configFinish() {
        // Action "3" opens the main screen. "1" logs in again with the registration credentials,
        // and only a server login failure produces visible output (a toast). "101" just closes.
        // Any other action shows a non-cancelable dialog whose OK posts DatalogConfigfinish, opens
        // the main screen and closes this one.
        String action = configBean.getAction();
        if ("3".equals(action)) {
            jumpTo(MainActivity.class, true);
        } else if ("1".equals(action)) {
            ServerLoginUtils.serverLogin(0, mContext, Urlsutil.getUrl_cons(), Cons.regMap.getRegUserName(), Cons.regMap.getRegPassword(), new LoginListener() {
                @Override
                public void serverLoginSuccess() {
                }

                @Override
                public void serverLoginFail(String errorCode, String errorMsg) {
                    toast(errorMsg);
                }

                @Override
                public void ossloginSuccess() {
                }

                @Override
                public void ossLoginFail(String errorCode, String errorMsg) {
                }
            });
        } else if ("101".equals(action)) {
            finish();
        } else {//弹出提示
            new CircleDialog.Builder()
                    .setCancelable(false)
                    .setWidth(0.7f)
                    .setTitle(getString(R.string.温馨提示))
                    .setText(getString(R.string.m添加成功_ios))
                    .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //返回
                            EventBus.getDefault().post(new DatalogConfigfinish());
                            MainActivity.start(WelinkBindDevActivity.this);
                            finish();
                        }
                    })
                    .show(getSupportFragmentManager());

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case RESULT_OK:
                // Only a RESULT_OK reply to the scanner request is used. Its "sn" extra goes
                // through addOneDevice without the five-device check.
                if (requestCode == 10000) {
                    String sn = data.getStringExtra("sn");
                    addOneDevice(sn);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInputSn(ManualInputSn bean) {
        // Only msgId 3 is for this screen. An empty serial is ignored.
        if (3 == bean.msgId) {
            String sn = bean.sn;
            if (!TextUtils.isEmpty(sn)) {
                addOneDevice(sn);
            }
        }
    }

    private void addOneDevice(String sn) {
        // Non-alphanumeric input is rejected before anything else. The wait_to_add toast appears
        // even when the serial later turns out to be a duplicate.
        if (!SmartHomeUtil.isLetterDigit(sn)) {
            toast(R.string.Only_numbers_letters);
            return;
        } else {
            toast(R.string.wait_to_add);
        }
        WelinkBean b = new WelinkBean();
        // The serial is upper-cased before the duplicate check, and that check uses contains on
        // both lists. What counts as equal depends on WelinkBean's equals.
        b.sn = sn.toUpperCase();
        if (!welinkAddNewAdapter.getData().contains(b) && !welinkAddedAdapter.getData().contains(b)) {
            welinkAddNewAdapter.addData(b);
            etInputSn.setText("");
        } else {
            toast(R.string.added_dev);
        }
        setNotAddDevs();

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Sets step and posts the refresh once. Repeats come only from parserData calling this again
     * on each list reply.
     */
    private void freshList() {
        step = 3;
        freshHandler.postDelayed(freshTaskRun, 10000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects the presenter's connection if it exists, and unregisters from the EventBus
        // registration made in createPresenter.
        if (presenter.mService!= null) {
            presenter.mService.disconnect();
        }
        EventBus.getDefault().unregister(this);

    }

    /**
     * Serves both lists. isNewDev hides the status dot for pending rows. Every row exposes the
     * remove icon to onItemChildClick.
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
            View view = helper.getView(R.id.v_status);
            if (isNewDev) {
                view.setVisibility(View.GONE);
            } else {
                // The status string from the device list is parsed as an int, and only the
                // resulting colour is used here.
                DeviceStatus statusText = getStatusText(Integer.parseInt(item.status));

                view.setBackground(new CustomViewShape(mContext)
                        .setShape(GradientDrawable.OVAL)
                        .setColor(statusText.statusColorRes)
                        .setSize(1, 1)
                        .create());
            }
            helper.addOnClickListener(R.id.iv_remove);
        }

        /**
         * Status 3 alone gets the oss_status_normal colour; all others are gray. Statuses 5 and 6
         * share a text, and unlisted values fall to the default text. Status 5 rows never reach
         * here, because initAddedDevices drops them.
         */
        public DeviceStatus getStatusText(int status) {
            DeviceStatus bean=new DeviceStatus();
            bean.status=status;
            switch (status) {
                case 0:
                    bean.statusText =R.string.m未配网;
                    bean.statusColorRes=R.color.gray;
                    break;
                case 1:
                    bean.statusText=R.string.m202自检模式;
                    bean.statusColorRes=R.color.gray;

                    break;
                case 2:
                    bean.statusText=R.string.m203保留模式;
                    bean.statusColorRes=R.color.gray;

                    break;
                case 3:
                    bean.statusText=R.string.already_equipped;
                    bean.statusColorRes=R.color.oss_status_normal;

                    break;
                case 4:
                    bean.statusText=R.string.m205Flash模式;
                    bean.statusColorRes=R.color.gray;

                    break;
                case 5:
                case 6:
                    bean.statusText=R.string.grid_connection;
                    bean.statusColorRes=R.color.gray;

                    break;
                default:
                    bean.statusText=R.string.离线;
                    bean.statusColorRes=R.color.gray;

                    break;
            }
                return bean;
        }
    }
    /**
     * Permission callbacks required by the base class; neither does anything here.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }
}
