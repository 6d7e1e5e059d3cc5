/*
 * Runs a three-step form on one screen: create a user on a chosen server, create a plant for that
 * user, then start a datalogger scan for that plant. A RadioGroup picks the step. onCheckedChanged
 * calls setSeletAddressType, which stores addType and shows one panel, and the save button acts on
 * addType. Fields such as serverId, userName, pId, timeZone and the location and grid values carry
 * results from one step to the next. A successful user POST fills the plant panel and checks the
 * plant tab, and a successful plant POST stores pId and checks the device tab. Child screens
 * report back through onActivityResult by request code.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CalendarView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityOssOnclickToAddBinding;
import com.welbedex.shinephone.oss.bean.ossv3.AddPlantBean;
import com.welbedex.shinephone.oss.bean.ossv3.AddUserBean;
import com.welbedex.shinephone.plant.AuGridInfoFragment;
import com.welbedex.shinephone.server.activity.CountryActivity;
import com.welbedex.shinephone.server.activity.DatalogStep1ScanActivity;
import com.welbedex.shinephone.server.activity.v2.ManualLocationActivity;
import com.welbedex.shinephone.server.austate.AuStateModel;
import com.welbedex.shinephone.server.austate.AuStateViewModel;
import com.welbedex.shinephone.server.balcony.dialog.PickerDialogV2;
import com.welbedex.shinephone.server.bean.TimeZoneBean;
import com.welbedex.shinephone.server.bean.overview.RegisterEnableBean;
import com.welbedex.shinephone.server.bean.v2.OssServerListBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.view.CommonPopupWindow;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 一键添加
 */

public class OssOnclickToAddActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Current step: 1 is user, 2 is plant, 3 is device. It decides what save and pass do, which
     * time-zone label the picker writes, and which country field a country result fills. It starts
     * at 1 to match the user panel that initViews shows first.
     */
    private int addType = 1;

    private ActivityOssOnclickToAddBinding binding;
    /**
     * -1 means no server or user has been chosen yet. The user country picker, both save actions
     * and the scan button refuse to go on while it is -1. selectServer sets it, as does the user
     * lookup result (request 103), and passPager1 puts it back to -1.
     */
    private int serverId = -1;
    /**
     * URL of the server picked in selectServer, sent with the registration-options request in
     * getEnableParameter.
     */
    private String serverUrl = "";
    /**
     * Offset text shown as "GMT" plus this value, so "8" shows as "GMT8". Both POSTs send it as
     * timezone. It changes through the picker or through a chosen state.
     */
    private String timeZone = "8";
    /**
     * Time-zone strings from the server. It stays null until the first successful fetch, so the
     * time-zone rows fetch on the first tap and open the picker straight away after that.
     */
    private List<String> list;
    /**
     * User that the plant and device steps attach to. Adding a user, adding a plant or the lookup
     * result 103 sets it, and choosing a plant in the device step needs it to be non-empty.
     */
    private String userName, mplantName;
    /**
     * Plant id handed to the scan screen. It stays -1 until a plant is added or picked, and the
     * scan button refuses while it is -1.
     */
    private int pId = -1;
    /**
     * These stay -1 until a location is found or entered. The plant POST sends them as wd and jd
     * in string form, so a plant saved without a location sends "-1.0" for both.
     */
    double lat = -1, lng = -1;
    /**
     * Created on the first call to getCalender and reused on later calls.
     */
    private PopupWindow canlenderPopup;
    /**
     * False once a state has been picked. While false, the user-step time-zone row ignores taps
     * and the plant-step time-zone texts are dimmed.
     */
    private boolean timeZoneEnable = true;
    private CommonPopupWindow timeZonePopup;
    /**
     * Built by initLocGaoDe. It is null if that call threw, and getLocationReal tries to build it
     * again before use.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /********注册enable参数***********/
    private boolean isPhone,isEmail,isInstallCode;

    /**
     * Runs when a fix ends, whether it worked or not. It first closes the progress dialog and
     * stops the client. On error code 0 it stores the coordinates in Cons.regMap and shows the
     * city plus coordinates, or only "(lat:..;lng:..)" when there is no city. Codes 12 and 13
     * offer to open location settings, and any other code offers a retry. A null location only
     * closes the dialog.
     */
    public AMapLocationListener mLocationListener = location -> {
                Mydialog.Dismiss();
                mLocationClient.stopLocation();
                if (location != null) {
                    if (location.getErrorCode() == 0) {
                        String city = location.getCity();
                        String country = location.getCountry();
                        String address = location.getAddress();
                        lat = location.getLatitude();
                        lng = location.getLongitude();

                        Cons.regMap.setRegLng(lng+"");
                        Cons.regMap.setRegLat(lat+"");
                        // The literal text "null" counts as a missing city, just like an empty
                        // one.
                        if (!TextUtils.isEmpty(city) && !"null".equals(city)) {
                            Cons.regMap.setRegCity(city);
                            binding.tvLocation.setText(city + "(lat:" + lat + ";lng:" + lng + ")");
                        } else {
                            binding.tvLocation.setText("(lat:" + lat + ";lng:" + lng + ")");
                        }
                    } else {
                        int errorCode = location.getErrorCode();
                        if (errorCode == 12 || errorCode == 13) {
                            // 权限错误
                            new CircleDialog.Builder()
                                    .setTitle(getString(R.string.utf_open_gprs))
                                    .setText(getString(R.string.是否跳转界面进行设置))
                                    .setWidth(0.7f)
                                    .setNegative(getString(R.string.all_no), null)
                                    .setPositive(getString(R.string.all_ok), v -> {
                                        // Only opens the settings screen; no new fix starts when
                                        // the user returns.
                                        MyUtils.openLocation(mContext);
                                    })
                                    .show(getSupportFragmentManager());
                        } else {
                            //提示：获取地理数据失败
                            new CircleDialog.Builder().setTitle(getString(R.string.geographydata_obtain_no))
                                    .setText(getString(R.string.geographydata_obtain_again))
                                    .setWidth(0.7f)
                                    .setNegative(getString(R.string.all_no), null)
                                    .setPositive(getString(R.string.all_ok), v -> {
                                        // The retry shows the progress dialog again and restarts
                                        // the same client, which calls this listener again when it
                                        // ends.
                                        Mydialog.Show(OssOnclickToAddActivity.this);
                                        mLocationClient.startLocation();
                                    })
                                    .show(getSupportFragmentManager());

                        }
                    }
                }
            };

    /**
     * Index into plantTypes, 0 by default, sent as plantType in the plant POST.
     */
    private int mPlantType;

    //电站
    private String protocolId = "";
    /**
     * The grid fields and plantNmi are read from the grid fragment and the NMI input only when the
     * plant country equals "Australia" at save time. Otherwise they keep their earlier values,
     * which start out empty, and are sent as they are.
     */
    private String gridCompany = "";
    private String gridServerUrl = "";
    private String gridPort = "";
    private String plantNmi = "";
    /**
     * Chosen state code. It is cleared each time the time zone becomes editable again, and it must
     * be non-empty to save a plant while the state row is visible.
     */
    private String state = "";

    /**
     * Set when the state row is tapped before the state list has loaded, so the observer opens the
     * picker once the data arrives. The observer resets it before showing, so later emissions only
     * refresh the label.
     */
    private boolean needShowDialog;
    private String[] plantTypes;     // 电站类型
    /**
     * auStateModel holds the latest emission of the view model's state LiveData and is null until
     * the first one.
     */
    private AuStateViewModel auStateViewModel;
    private AuStateModel auStateModel;

    /**
     * The binding is inflated before the header, views and listeners use it. The view model is
     * created before initViewModel observes it. A failure to set up location is only logged so the
     * screen still opens; getLocationReal tries again later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOssOnclickToAddBinding.inflate(getLayoutInflater());
        auStateViewModel = new ViewModelProvider(this).get(AuStateViewModel.class);
        setContentView(binding.getRoot());
        initHeaderView();
        initViews();
        try {
            initLocGaoDe();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupClickListeners();
        initViewModel();
    }

    /**
     * Each emission closes the progress dialog and relabels the state row from the current state
     * code in the active language. The emission also opens the picker when a tap was waiting for
     * the data.
     */
    private void initViewModel() {
        auStateViewModel.getStateLiveData().observe(this, auStateModel -> {
            Mydialog.Dismiss();
            this.auStateModel = auStateModel;
            if (auStateModel != null) {
                binding.tvState.setText(auStateModel.getNameByState(state, getLanguage()));
            }
            if (needShowDialog) {
                needShowDialog = false;
                showStateDialog();
            }
        });
    }

    /**
     * Copies the state names into an array and preselects the entry for the current state code.
     * The picked index is then used on getStateInfoList, so the name list and the info list are
     * read in the same order. Picking a state stores its code and its own time zone.
     */
    private void showStateDialog() {
        // Returns without showing anything when no list has loaded or the list is empty.
        if (auStateModel == null || auStateModel.getStateInfoList().isEmpty()) {
            return;
        }

        List<String> stateLabels = auStateModel.getStatesNames(getLanguage());
        String[] stateArr = new String[stateLabels.size()];
        for (int i = 0; i < stateLabels.size(); i++) {
            stateArr[i] = stateLabels.get(i);
        }

        int selectedIndex = auStateModel.getIndexByState(state);

        PickerDialogV2.show(getSupportFragmentManager(),
                getString(R.string.Please_select_state), stateArr, selectedIndex,
                (selectedItem, selectedItemIndex) -> {
                    binding.tvState.setText(selectedItem);

                    AuStateModel.StateInfo stateInfo = auStateModel.getStateInfoList().get(selectedItemIndex);
                    state = stateInfo.getState();
                    timeZone = stateInfo.getTimeZone();
                    // The flag is set to false before setTimeZoneEnable is called, so that call
                    // only dims the time-zone texts. With true, it would clear the state that was
                    // just picked.
                    timeZoneEnable = false;
                    setTimeZoneEnable();
                    binding.tvTimeZone2.setText(String.format("GMT%s", timeZone));
                });
    }

    /**
     * Wires every tap on the screen. Most rows open a picker or a child screen whose result comes
     * back through onActivityResult or a dialog callback.
     */
    private void setupClickListeners() {
        binding.llSelectServer.setOnClickListener(v -> selectServer(binding.llSelectServer));
        binding.llSelectTimeZone.setOnClickListener(v -> {
            // Locked once a state has fixed the time zone.
            if (!timeZoneEnable) {
                return;
            }
            if (list == null) {
                getTimeZoneList();
            } else {
                showPickView();
            }
        });
        /*-----用户界面的地址添加------*/
        binding.llCountryUser.setOnClickListener(v -> {
            // A user country needs a server first, because the country result starts
            // getEnableParameter, which sends serverUrl.
            if (serverId == -1) {
                toast(getString(R.string.m选择服务器地址));
                return;
            }
            startActivityForResult(new Intent(this, CountryActivity.class), 102);
        });
        // 州/省
        binding.llState.setOnClickListener(v -> {
            // Reuses a loaded list. Otherwise it marks the tap as waiting, shows progress and asks
            // the view model to load the list, and the observer then opens the picker.
            if (auStateModel != null && !auStateModel.getStateInfoList().isEmpty()) {
                showStateDialog();
                return;
            }
            needShowDialog = true;
            Mydialog.Show(this);
            auStateViewModel.getAustraliaStateList(true);
        });
        binding.llBelongUser.setOnClickListener(v -> selectUser(2));
        binding.flAddUser.setOnClickListener(v -> binding.rgTitle.check(binding.rbAdduser.getId()));
        binding.llInstallation.setOnClickListener(v -> getCalender(binding.tvTime));
        binding.llTimeZone2.setOnClickListener(v -> {
            // The plant-step row is locked whenever the state row is shown, that is, for
            // Australia. It checks this instead of timeZoneEnable.
            if (binding.llState.getVisibility() == View.VISIBLE) {
                return;
            }
            if (list == null) {
                getTimeZoneList();
            } else {
                showPickView();
            }
        });
        // Uses the same request code 102 as the user country. onActivityResult picks the target
        // field by addType.
        binding.llCountryStation.setOnClickListener(v -> startActivityForResult(new Intent(this, CountryActivity.class), 102));
        binding.tvLocation.setOnClickListener(v -> getMyLocation());
        // 电站类型
        binding.llPlantType.setOnClickListener(v -> setPlantType());
        /*-----电站界面的添加------*/
        binding.flAddUser2.setOnClickListener(v -> {
            binding.rgTitle.check(binding.rbAdduser.getId());
        });
        binding.flAddPlant.setOnClickListener(v -> {
            binding.rgTitle.check(binding.rbAddPowerStation.getId());
        });
        /****设备界面的添加******/
        binding.llAddDeviceAdduser.setOnClickListener(v -> selectUser(3));
        binding.llAgent.setOnClickListener(v -> startActivityForResult(new Intent(this, OssSelectAgentActivity.class), 106));
        binding.llAddDeviceAddplant.setOnClickListener(v -> {
            // The plant lookup is filtered by user and server, so a user must be chosen first.
            if (TextUtils.isEmpty(userName)) {
                toast(getString(R.string.请先选择用户));
                return;
            }
            selectPlant(userName, serverId);
        });
        /******添加的操作按钮******/
        binding.btnCancel.setOnClickListener(v -> finish());
        binding.btnSave.setOnClickListener(v -> {
            // Step 1 adds a user, step 2 adds a plant, and step 3 (labelled as a confirm button
            // there) just closes the screen.
            switch (addType) {
                case 1:
                    addNewUser();
                    break;
                case 2:
                    addNewStation();
                    break;
                case 3:
                    finish();
                    break;
            }
        });
        /***将添加界面跳过****/
        binding.tvPass.setOnClickListener(v -> {
            // Skipping step 1 checks the plant tab and then clears the server, user and time zone
            // through passPager1. Skipping from later steps goes to the device tab.
            if (addType == 1) {
                binding.rgTitle.check(binding.rbAddPowerStation.getId());
                passPager1();
            } else {
                binding.rgTitle.check(binding.rbAddDevice.getId());
            }
        });
        binding.btnScan.setOnClickListener(v -> {
            // The scan needs both a server and a plant. Their ids are passed as strings, along
            // with fixed mode values, to the scan screen.
            if (serverId == -1) {
                toast(getString(R.string.请选择用户));
                return;
            }
            if (pId == -1) {
                toast(getString(R.string.m请选择电站));
                return;
            }
            DatalogStep1ScanActivity.start(OssOnclickToAddActivity.this, 2, "datalog_config_scan",
                    String.valueOf(pId),
                    "",
                    false
                    , 2
                    , ""
                    , 0
                    , "config_add"
                    , "101"
                    , String.valueOf(serverId)
                    , false);
        });
    }

    /**
     * Sets up a single, low-power fix that waits for a fresh result, skips the cache and asks for
     * an address. The listener is attached separately in getLocationReal, just before each start.
     */
    private void initLocGaoDe() throws Exception {
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置是否执行一次定位
        mLocationOption.setOnceLocation(true);
        //设置是否等待wifi刷新
        mLocationOption.setOnceLocationLatest(true);
        //不使用缓存定位
        mLocationOption.setLocationCacheEnable(false);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
    }

    @Override
    protected void onDestroy() {
        // The client is destroyed only if it was ever built.
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();//销毁定位客户端。
        }
    }

    /**
     * The back image in the header closes the screen, and the title is set to the one-tap add
     * label.
     */
    private void initHeaderView() {
        setHeaderImage(binding.title.headerView, R.drawable.back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(binding.title.headerView, getString(R.string.一键添加));
    }

    /**
     * Numbers and labels the three tabs and shows the user panel first. Required-field markers
     * start from the app language.
     */
    private void initViews() {
        // 底部文字
        binding.tvBottomText.setText(getString(R.string.已有用户) + "？");
        // 标题
        binding.rbAdduser.setText("1." + getString(R.string.添加用户));
        binding.rbAddPowerStation.setText("2." + getString(R.string.AddPlantActivity_add_plant));
        binding.rbAddDevice.setText("3." + getString(R.string.m添加设备));

        //电站类型
        plantTypes = new String[]{getString(R.string.m户用电站), getString(R.string.m工商业电站), getString(R.string.m扶贫电站)};
        // mPlantType starts at 0, so the first plant type is shown until one is picked.
        binding.tvPlantType.setText(plantTypes[mPlantType]);
        // 默认显示添加用户
        binding.llAddUser.setVisibility(View.VISIBLE);
        binding.llAddStation.setVisibility(View.GONE);
        binding.llAddDevice.setVisibility(View.GONE);
        // The listener is attached after the panels are set up, so it only reacts to later tab
        // changes.
        binding.rgTitle.setOnCheckedChangeListener(this);

        // Language 0 makes phone the required contact and any other language makes email required.
        // getEnableParameter replaces both flags once a user country is picked.
        if(getLanguage() == 0) {
            binding.tvSignalPhone.setText("*");
            binding.tvSignalEmail.setText("");
            isPhone = true;
        }else {
            binding.tvSignalPhone.setText("");
            binding.tvSignalEmail.setText("*");
            isEmail = true;
        }
    }

    private void getMyLocation() {
        // Other languages get a choice. Item 0 finds the location automatically, item 1 opens
        // manual entry with request 101, and item 2 only closes the dialog. Language 0 always
        // finds the location automatically.
        if (getLanguage() != 0) {
            new CircleDialog.Builder()
                    .setWidth(.75f)
                    .setTitle(getString(R.string.m501选择位置获取方式))
                    .setGravity(Gravity.CENTER)
                    .setItems(new String[]{getString(R.string.m498自动获取), getString(R.string.m499手动输入), getString(R.string.m500不获取),}, new OnLvItemClickListener() {
                        @Override
                        public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (position == 0) {
                                getLocation();
                            } else if (position == 1) {
                                startActivityForResult(new Intent(OssOnclickToAddActivity.this, ManualLocationActivity.class), 101);
                            }
                            return true;
                        }
                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        } else {
            getLocation();
        }


    }

    private void getLocation() {
        // A fix starts only when the permission is granted; a denial does nothing.
        RequestPermissionHub.requestLocationPermission(getSupportFragmentManager(), (result ->{
            if (result) {
                getLocationReal();
            }
        }));
    }
    private void getLocationReal() {
        // Builds the client again if the setup in onCreate failed. If it fails again, this returns
        // before the progress dialog is shown.
        if (mLocationClient == null) {
            try {
                initLocGaoDe();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        mLocationClient.setLocationListener(mLocationListener);
        Mydialog.Show(this);
        mLocationClient.startLocation();//启动定位


    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // check() calls from code also fire this. That is how the success handlers and the pass
        // button move between steps.
        switch (id) {
            case R.id.rbAdduser:
                setSeletAddressType(1);
                break;
            case R.id.rbAddPowerStation:
                setSeletAddressType(2);
                break;
            case R.id.rbAddDevice:
                setSeletAddressType(3);
                break;
        }
    }

    /**
     * 选择添加类型
     *
     * @param addressType
     */
    private void setSeletAddressType(int addressType) {
        // Highlights the chosen tab and shows only its panel. Step 2 refreshes the Australia-only
        // inputs from the plant country already shown. Step 3 hides the bottom hint and cancel
        // button and relabels save.
        addType = addressType;
        switch (addType) {
            case 1:
                rbChecked(binding.rbAdduser, binding.llAddUser);
                rbUnChecked(binding.rbAddPowerStation, binding.llAddStation);
                rbUnChecked(binding.rbAddDevice, binding.llAddDevice);
                binding.tvBottomText.setText(getString(R.string.已有用户) + "？");
                binding.llBottom.setVisibility(View.VISIBLE);
                break;
            case 2:
                rbUnChecked(binding.rbAdduser, binding.llAddUser);
                rbChecked(binding.rbAddPowerStation, binding.llAddStation);
                rbUnChecked(binding.rbAddDevice, binding.llAddDevice);
                binding.llBottom.setVisibility(View.VISIBLE);
                binding.tvBottomText.setText(getString(R.string.已有电站) + "？");
                // Keeps the NMI, state and grid rows in line with whatever country the plant panel
                // already shows, for example one copied over from the user step.
                showGridCompany(binding.tvCountryStation.getText().toString());
                break;
            case 3:
                rbUnChecked(binding.rbAdduser, binding.llAddUser);
                rbUnChecked(binding.rbAddPowerStation, binding.llAddStation);
                rbChecked(binding.rbAddDevice, binding.llAddDevice);
                binding.llBottom.setVisibility(View.GONE);
                binding.btnSave.setText(getString(R.string.about_cache_ok));
                binding.btnCancel.setVisibility(View.GONE);
                break;
        }
    }

    private void rbChecked(RadioButton radioButton, View llLayout) {
        // The active tab gets header text colour and the larger 18 size, and its panel is shown.
        radioButton.setTextColor(getResources().getColor(R.color.headerView_text));
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_18));
        llLayout.setVisibility(View.VISIBLE);
    }

    private void rbUnChecked(RadioButton radioButton, View llLayout) {
        // Inactive tabs get white-note colour and the smaller 14 size, and their panels are
        // hidden.
        radioButton.setTextColor(getResources().getColor(R.color.note_bg_white));
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_14));
        llLayout.setVisibility(View.GONE);
    }


    /**
     * 第一界面跳过
     */
    private void passPager1() {
        // Clears the carried user and server so the plant step needs a fresh user pick. The time
        // zone goes back to "8", shown as "GMT8".
        serverId = -1;
        userName = null;
        timeZone = "8";
        binding.tvTimeZone2.setText(String.format("GMT%s", timeZone));
    }

    /**
     * 第二界面跳过
     */
    private void passPager2() {
        userName = null;
        serverId = -1;
    }

    /**
     * 获取服务器用户界面的时区list
     */
    public void getTimeZoneList() {
        // Shows progress and fetches the time-zone list. On result 1 it stores the list and opens
        // the picker if the list is non-null; any other result shows the server's message. Parse
        // failures are only logged.
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.getTimeZoneList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {

            }

            @Override
            public void success(String json) {
                try {
                    TimeZoneBean timeZoneBean = new Gson().fromJson(json, TimeZoneBean.class);
                    if (timeZoneBean.getResult() == 1) {
                        list = timeZoneBean.getObj().getTimeZone();
                        if (list != null) showPickView();
                    } else {
                        toast(timeZoneBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String json) {
            }
        });
    }

    /**
     * 初始化选择时区
     */
    public void showPickView() {// 弹出选择器
        // The picked index reads from list, so this needs list to be non-null. The value goes to
        // tvTimeZone1 on the user step and to tvTimeZone2 on the other steps; for example "8"
        // shows as "GMT8".
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //当后台给定时区列表之后
                timeZone = list.get(options1);
                if (addType == 1) {
                    binding.tvTimeZone1.setText(String.format("GMT%s", timeZone));
                } else {
                    binding.tvTimeZone2.setText(String.format("GMT%s", timeZone));
                }

            }
        }).setTitleText(getString(R.string.geographydata_timezone))
                .setCancelText(getString(R.string.all_no))
                .setSubmitText(getString(R.string.all_ok))
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF009CFF)
                .setCancelColor(0xFF666666)
                .setBgColor(0xFFFFFFFF)
                .setTitleSize(22)
                .setDividerColor(0xFF666666)
                .setTextColorCenter(0xFF666666).build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * 选择用户添加
     */
    private void selectUser(int pager) {
        // Opens the lookup in user mode (type 0) with request 103. The pager argument does not
        // change the request.
        Intent intent = new Intent(this, OssGetUserOrPlantActivity.class);
        intent.putExtra("type", 0);
        startActivityForResult(intent, 103);
    }

    /**
     * 选择电站添加
     */
    private void selectPlant(String username, int serverId) {
        // Opens the lookup in plant mode (type 1) for the given user and server with request 104.
        // The result sets pId and the plant name.
        Intent intent = new Intent(this, OssGetUserOrPlantActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("userName", username);
        intent.putExtra("serverId", serverId);
        startActivityForResult(intent, 104);
    }

    /**
     * 选择安装日期
     */
    public void getCalender(View v) {
        // Inflates a calendar layout and shows it in a focusable popup below the tapped view, then
        // hides the keyboard. Picking a day writes the date into tvTime and closes the popup.
        View view = LayoutInflater.from(this).inflate(R.layout.calender_item, null);
        final CalendarView calendarView = (CalendarView) view
                .findViewById(R.id.calendarView);
        calendarView
                .setBackgroundColor(getResources().getColor(R.color.gray_background));
        // 添加change事件
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
                // CalendarView months start at 0, so 1 is added. Months and days below 10 get a
                // leading zero: month index 2 and day 5 become "03" and "05".
                String date = year + "-" + (month + 1 < 10 ? "0" + (month + 1) : month + 1) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                binding.tvTime.setText(date);
                canlenderPopup.dismiss();
            }
        });
        if (canlenderPopup == null) {
            // A focusable popup with a background set closes on outside touches. The interceptor
            // returns false so touches go through normal handling.
            canlenderPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            canlenderPopup.setTouchable(true);
            canlenderPopup.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            canlenderPopup
                    .setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        canlenderPopup.showAsDropDown(v);
        MyUtils.hideKeyboard(v);
    }

    /**
     * 电站类型
     */
    private void setPlantType() {
        // The picked position becomes mPlantType and also indexes plantTypes for the label, so the
        // list order defines the values sent to the server.
        new CircleDialog.Builder()
                .setTitle(getString(R.string.m电站类型))
                .setWidth(.7f)
                .setMaxHeight(.5f)
                .setGravity(Gravity.CENTER)
                .setItems(plantTypes, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        OssOnclickToAddActivity.this.mPlantType = position;
                        binding.tvPlantType.setText(plantTypes[position]);
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    /**
     * 添加一个新电站
     */
    private void addNewStation() {
        // Checks, in order: server, plant name, install date, capacity and country. For Australia
        // it reads the grid values and the NMI, then checks the NMI (required, at most 32
        // characters) and the state while those rows are visible. On result 1 it carries the user
        // and plant forward and moves to the device step. The user name is read from tvUser, not
        // from the userName field.
        final String userName = binding.tvUser.getText().toString().trim();
        final String plantName = binding.etStationName.getText().toString().trim();
        final String country = binding.tvCountryStation.getText().toString().trim();
        final String designPower = binding.etCapacity.getText().toString().trim();
        final String data = binding.tvTime.getText().toString();

        if (serverId == -1) {
            toast(getString(R.string.请选择用户));
            return;
        }
        if (TextUtils.isEmpty(plantName)) {
            toast(getString(R.string.m675请填写电站名称));
            return;
        }
        if (TextUtils.isEmpty(data)) {
            toast(getString(R.string.m676请选择安装日期));
            return;
        }
        if (TextUtils.isEmpty(designPower)) {
            toast(getString(R.string.m请填写组件总功率));
            return;
        }
        if (TextUtils.isEmpty(country)) {
            toast(getString(R.string.countryandcity_must_country));
            return;
        }
        if ("Australia".equals(country)) {
            // Values come from the grid fragment embedded in the layout, which showGridCompany
            // shows for Australia.
            gridCompany = getAuGridInfoFragment().getGridCompany();
            protocolId = getAuGridInfoFragment().getProtocolId();
            gridPort = getAuGridInfoFragment().getPort();
            gridServerUrl = getAuGridInfoFragment().getServerHost();
            plantNmi = binding.etNmi.getText().toString();
        }

        if (binding.llNmi.getVisibility() == View.VISIBLE && TextUtils.isEmpty(plantNmi)) {
            toast(R.string.nmi_cant_empty);
            return;
        }
        // The NMI may be at most 32 characters: 33 is refused, 32 is accepted.
        if (binding.llNmi.getVisibility() == View.VISIBLE && plantNmi.length() > 32) {
            toast(R.string.please_enter_nmi);
            return;
        }
        if (binding.llState.getVisibility() == View.VISIBLE && TextUtils.isEmpty(state)) {
            toast(R.string.state_cannot_be_empty);
            return;
        }
        Mydialog.Show(this);
        // Sends the server, user, plant type index, time zone, name, date, country, capacity,
        // coordinates, grid values, NMI and state code as form fields.
        PostUtil.post(OssUrls.postOssAddNewStation(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("serverId", String.valueOf(serverId));
                map.put("userName", userName);
                map.put("plantType", String.valueOf(mPlantType));
                map.put("timezone", timeZone);
                map.put("plantName", plantName);
                map.put("addDate", data);
                map.put("country", country);
                map.put("designPower", designPower);
                map.put("wd", lat + "");
                map.put("jd", lng + "");
                map.put("protocolId", protocolId);
                map.put("gridCompany", gridCompany);
                map.put("gridServerUrl", gridServerUrl);
                map.put("gridPort", gridPort);
                map.put("plantNmi", plantNmi);
                map.put("state", state);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");
                    // The server message is shown for every result code, and only result 1 goes on
                    // to read obj.
                    OssUtils.showOssToastOrDialog(OssOnclickToAddActivity.this, jsonObject.getString("msg"), result, 1, false, null);
                    if (result == 1) {
                        JSONObject object = jsonObject.getJSONObject("obj");
                        AddPlantBean addPlantBean = new Gson().fromJson(String.valueOf(object), AddPlantBean.class);
                        if (addPlantBean != null) {
                            // The names returned by the server take priority, and the locally
                            // typed names are used when the server leaves them empty.
                            if (!TextUtils.isEmpty(addPlantBean.getUserName())) {
                                OssOnclickToAddActivity.this.userName = addPlantBean.getUserName();
                            } else {
                                OssOnclickToAddActivity.this.userName = userName;
                            }
                            binding.tvStationUser.setText(OssOnclickToAddActivity.this.userName);

                            OssOnclickToAddActivity.this.mplantName = addPlantBean.getPlantName();
                            if (TextUtils.isEmpty(OssOnclickToAddActivity.this.mplantName)) {
                                OssOnclickToAddActivity.this.mplantName = plantName;
                            }
                            OssOnclickToAddActivity.this.pId = addPlantBean.getPlantId();
                            // The plant name is shown only when the server returned a real id. The
                            // device tab is checked either way.
                            if (OssOnclickToAddActivity.this.pId != -1)
                                binding.tvStationStation.setText(OssOnclickToAddActivity.this.mplantName);
                            binding.rgTitle.check(binding.rbAddDevice.getId());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any JSON or parse error, including a missing obj on success, is treated as a
                    // failed add.
                    toast(getString(R.string.添加失败));
                }
            }

            @Override
            public void LoginError(String json) {
            }
        });
    }

    /**
     * 添加一个新用户
     */
    private void addNewUser() {
        // Checks, in order: server, country, account, password, matching confirmation, then phone,
        // email and agent code as the current flags require. Emptiness and the password match are
        // checked on the untrimmed text, while the map gets trimmed values.
        final String userName = binding.etAccount.getText().toString();
        final String password = binding.etPassWord.getText().toString();
        final String passwordtwo = binding.etConfirmPassword.getText().toString();
        final String phone = binding.etPhone.getText().toString();
        final String country = binding.tvCountryUser.getText().toString();
        final String email = binding.etEmail.getText().toString();
        final String agent = binding.tvAgent.getText().toString();

        if (serverId == -1) {
            toast(getString(R.string.m选择服务器地址));
            return;
        }
        if (TextUtils.isEmpty(country)) {
            toast(R.string.countryandcity_must_country);
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            toast(getString(R.string.register_username_no_blank));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            toast(getString(R.string.m20));
            return;
        }
        if (!password.equals(passwordtwo)) {
            toast(getString(R.string.register_password_no_same));
            return;
        }
        if (isPhone && TextUtils.isEmpty(phone)) {
            toast(R.string.register_phone_no_blank);
            return;
        }
        if (isEmail && TextUtils.isEmpty(email)) {
            toast(R.string.register_email_no_blank);
            return;
        }
        if(isInstallCode && TextUtils.isEmpty(agent)) {
            toast(R.string.m代理商编码错误_ios);
            return;
        }
        Mydialog.Show(this);
        // The company field is always sent empty, and the agent code is sent as iCode without
        // trimming.
        PostUtil.post(OssUrls.postOssAddNewUser(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("serverId", String.valueOf(serverId));
                map.put("userName", userName.trim());
                map.put("password", password.trim());
                map.put("passwordtwo", passwordtwo.trim());
                map.put("timezone", timeZone);
                map.put("email", email.trim());
                map.put("company", "");
                map.put("phone", phone.trim());
                map.put("iCode", agent);
                map.put("country", country);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");
                    OssUtils.showOssToastOrDialog(OssOnclickToAddActivity.this, jsonObject.getString("msg"), result, 1, false, null);
                    if (result == 1) {
                        JSONObject object = jsonObject.getJSONObject("obj");
                        AddUserBean addUserBean = new Gson().fromJson(String.valueOf(object), AddUserBean.class);
                        if (addUserBean != null) {
                            // Prefers the user name the server returns and falls back to the typed
                            // one. The same name then labels both user fields of the plant step.
                            if (!TextUtils.isEmpty(addUserBean.getUserName())) {
                                OssOnclickToAddActivity.this.userName = addUserBean.getUserName();
                            } else {
                                OssOnclickToAddActivity.this.userName = userName.trim();
                            }
                            binding.tvUser.setText(OssOnclickToAddActivity.this.userName);
                            binding.tvStationUser.setText(OssOnclickToAddActivity.this.userName);
                            binding.tvTimeZone2.setText(String.format("GMT%s", timeZone));
                            // Checking the plant tab runs showGridCompany with the old plant
                            // country first. The country is copied only after that, so
                            // showGridCompany is called again with the new country.
                            binding.rgTitle.check(binding.rbAddPowerStation.getId());
                            binding.tvCountryStation.setText(country);
                            showGridCompany(country);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(getString(R.string.添加失败));
                }
            }

            @Override
            public void LoginError(String json) {
            }
        });
    }

    /**
     * 获取register参数
     */
    public void getEnableParameter() {
        // Asks which registration fields the chosen country and server require. Each flag is true
        // only when the server sends "1", and the asterisk markers follow the flags. When an
        // installer code is required, two help notes are shown and the links in them can be
        // tapped.
        PostUtil.post(OssUrls.postOssEnableParameter(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("country", binding.tvCountryUser.getText().toString());
                map.put("serverUrl", serverUrl);
            }

            @Override
            public void success(String json) {
                try {
                    RegisterEnableBean registerEnableBean = new Gson().fromJson(json, RegisterEnableBean.class);
                    if (registerEnableBean.getResult() == 1) {
                        isPhone = "1".equals(registerEnableBean.getObj().getPhoneEnable());
                        isEmail = "1".equals(registerEnableBean.getObj().getEmailEnable());
                        isInstallCode = "1".equals(registerEnableBean.getObj().getAgentCodeEnable());
                        if(isPhone) {
                            binding.tvSignalPhone.setText("*");
                        }else {
                            binding.tvSignalPhone.setText("");
                        }
                        if(isEmail) {
                            binding.tvSignalEmail.setText("*");
                        }else {
                            binding.tvSignalEmail.setText("");
                        }
                        if(isInstallCode) {
                            binding.tvAgentNote.setText("*");
                            MyUtils.showAllView(binding.tvNote1, binding.tvNote2);
                            String string = getString(R.string.查找安装商方式);
                            // In the help text, "XX" is replaced by a blue link to the returned
                            // URL and "**" by the returned contact. A contact that contains "@" is
                            // shown as plain blue text, and any other contact becomes a tel: link.
                            string = string.replace("XX", "<font color='#009cff'><a href='"+registerEnableBean.getObj().getOssUrl()+"'>"+registerEnableBean.getObj().getOssUrl()+"</a>,</font>");
                            string = string.replace("**", (registerEnableBean.getObj().getPhone().contains("@")?
                                    "<font color='#009cff'>"+registerEnableBean.getObj().getPhone()+"</font>"
                                    :"<font color='#009cff'><a href='tel:"+registerEnableBean.getObj().getPhone()+"'>"+registerEnableBean.getObj().getPhone()+"</a></font>")
                            );
                            binding.tvNote2.setText(MixUtil.toHtml(string));
                            // LinkMovementMethod is what makes the anchors inside the HTML text
                            // respond to taps.
                            binding.tvNote2.setMovementMethod(LinkMovementMethod.getInstance());
                        } else {
                            binding.tvAgentNote.setText("");
                            MyUtils.hideAllView(View.GONE, binding.tvNote1, binding.tvNote2);
                        }
                    } else {
                        toast(registerEnableBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String json) {
            }
        });
    }

    /**
     * Routes child results by request code. 101 is manual location, 102 is country, 103 is user
     * lookup, 104 is plant lookup and 106 is agent. 101 and 102 also check specific result codes,
     * while 103 and 104 accept any result that has data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
            // RESULT_OK means the manual screen left its values in Cons.regMap. Double.parseDouble
            // throws if the stored lat or lng is null or not a number.
            if (resultCode == RESULT_OK) {
                String regCity = Cons.regMap.getRegCity();
                String regLat = Cons.regMap.getRegLat();
                String regLng = Cons.regMap.getRegLng();
                lat = Double.parseDouble(regLat);
                lng = Double.parseDouble(regLng);
                if (!TextUtils.isEmpty(regCity) && !"null".equals(regCity)) {
                    binding.tvLocation.setText(regCity + "(lat:" + regLat + ";lng:" + regLng + ")");
                } else {
                    binding.tvLocation.setText("(lat:" + regLat + ";lng:" + regLng + ")");
                }
            } else if (resultCode == 1) {
                String city = data.getStringExtra("city");
                Cons.regMap.setRegCity(city);
                binding.tvLocation.setText(city);
            }
        }
        if (requestCode == 102 && resultCode == 1) {
            String country = data.getStringExtra("country");
            // The localized name for China is turned into "China" before it is stored or sent.
            if (getString(R.string.Country_china).equals(country)) {
                country = "China";
            }
            if (!TextUtils.isEmpty(country)) {
                Cons.regMap.setRegCountry(country);
                if (addType == 1) {
                    binding.tvCountryUser.setText(country);
                    getEnableParameter();

                } else {
                    binding.tvCountryStation.setText(country);
                    showGridCompany(country);
                }
            }
        }
        if (requestCode == 103) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // The lookup returns the server id as a string, and parseInt throws if it is
                // missing or not numeric. The labels that change depend on the step that is open.
                String serverId = bundle.getString("serverId");
                userName = bundle.getString("username");
                this.serverId = Integer.parseInt(serverId);
                if (addType == 2) {
                    binding.tvUser.setText(userName);
                    binding.tvStationUser.setText(userName);
                } else if (addType == 3) {
                    binding.tvStationUser.setText(userName);
                }
            }
        }
        if (requestCode == 104) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // The plant id also arrives as a string and is parsed the same way.
                this.pId = Integer.parseInt(bundle.getString("pId"));
                mplantName = bundle.getString("plantName");
                binding.tvStationStation.setText(mplantName);
            }
        }
        if (requestCode == 106 && resultCode == 1) {
            String agentCode = data.getStringExtra("agent");
            if (!TextUtils.isEmpty(agentCode)) {
                binding.tvAgent.setText(agentCode);
            }
        }
        // The base class is called last, after this screen has handled its own codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Any letter case of "Australia" shows the NMI row, the grid fragment and the state row. Other
     * countries hide them and make the time zone editable again, which also clears the state.
     * commitAllowingStateLoss does not throw when the commit comes after the state has been saved.
     */
    private void showGridCompany(String plantCountry) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        AuGridInfoFragment fragment = getAuGridInfoFragment();
        if ("Australia".equalsIgnoreCase(plantCountry)) {
            binding.llNmi.setVisibility(View.VISIBLE);
            fragmentTransaction.show(fragment);
            fragmentTransaction.commitAllowingStateLoss();
            binding.llState.setVisibility(View.VISIBLE);
        } else {
            binding.llNmi.setVisibility(View.GONE);
            fragmentTransaction.hide(fragment);
            fragmentTransaction.commitAllowingStateLoss();
            binding.llState.setVisibility(View.GONE);
            timeZoneEnable = true;
            setTimeZoneEnable();
        }
    }

    private AuGridInfoFragment getAuGridInfoFragment() {
        // Finds the grid fragment by its container id in this layout, so the show and hide calls
        // and the grid reads all act on the same instance.
        return (AuGridInfoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_augridfragment);
    }

    /**选择服务器
     * @param v
     */
    public void selectServer(View v) {
        // Does nothing when no login data is held in Cons. Labels show the Chinese name for
        // language 0 and the English name otherwise, followed by the URL in brackets, as in
        // "Name(url)". A pick stores the id, the label and the URL at the same index.
        if (Cons.mOssLoginBean != null) {

            List<OssServerListBean> serverList = Cons.mOssLoginBean.getServerList();
            List<String> items = new ArrayList<>();

            for (OssServerListBean bean : serverList) {
                StringBuilder name = new StringBuilder();
                if (getLanguage() == 0) { //中文
                    name.append(bean.getCnName());
                } else {
                    name.append(bean.getEnName());
                }
                name.append("(").append(bean.getUrl()).append(")");
                items.add(name.toString());
            }

            new CircleDialog.Builder()
                    .setWidth(0.7f)
                    .setGravity(Gravity.CENTER)
                    .setMaxHeight(.5f)
                    .setTitle(getString(R.string.m选择服务器地址))
                    .setItems(items, new OnLvItemClickListener() {
                        @Override
                        public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            OssOnclickToAddActivity.this.serverId = serverList.get(position).getId();
                            binding.tvServer.setText(items.get(position));
                            serverUrl = serverList.get(position).getUrl();
                            return true;
                        }
                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());

        }
    }

    // 设置时区是否可用
    private void setTimeZoneEnable() {
        // When enabled, clears the state code and label and shows the time-zone texts at full
        // opacity. When disabled, dims them to 40% and keeps the state. postInvalidate asks the
        // root view to redraw.
        if (timeZoneEnable) {
            binding.tvState.setText("");
            state = "";
            binding.ivTimezoneDrop.setAlpha(1F);
            binding.tvTimezone2Title.setAlpha(1F);
            binding.tvTimezone2Colon.setAlpha(1F);
            binding.tvTimeZone2.setAlpha(1F);
        } else {
            binding.ivTimezoneDrop.setAlpha(0.4F);
            binding.tvTimezone2Title.setAlpha(0.4F);
            binding.tvTimezone2Colon.setAlpha(0.4F);
            binding.tvTimeZone2.setAlpha(0.4F);
        }
        binding.getRoot().postInvalidate();
    }
}
