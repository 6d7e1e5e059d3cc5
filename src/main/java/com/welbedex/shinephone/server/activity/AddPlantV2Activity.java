/*
 * Screen for creating a solar plant record or editing an existing one: it collects name, install
 * date, country, state, city, coordinates, time zone, plant type, component power, currency and
 * income, a photo and an installation map, checks them in addPlant and sends them through
 * UpdateplantUtil. The int extra addOrEdit picks the mode: 1, 3 and 4 create through createPlant,
 * any other value saves through updateplant, and only 2 first loads the stored plant from the
 * server. Form values live in String fields written by pickers, the location listener, the map and
 * country results and the server load, and addPlant copies them into the shared mPowerdata just
 * before sending. Choosing Australia shows the state, NMI and grid fields; picking a state fixes
 * the time zone, and unlocking the time zone clears the state. Server replies arrive as Handler
 * messages whose status codes become toasts or dialogs, and EventBus carries plant-refresh events
 * out and exception tips both ways.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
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
import com.welbedex.shinephone.databinding.ActivityRegisterV2AddPlantBinding;
import com.welbedex.shinephone.login.LoginListener;
import com.welbedex.shinephone.login.ServerLoginUtils;
import com.welbedex.shinephone.map.BaiduMapActivity;
import com.welbedex.shinephone.plant.AuGridInfoFragment;
import com.welbedex.shinephone.server.activity.deviceAuth.ThirdPartyAuthFragment;
import com.welbedex.shinephone.server.austate.AuStateModel;
import com.welbedex.shinephone.server.austate.AuStateViewModel;
import com.welbedex.shinephone.server.balcony.dialog.PickerDialogV2;
import com.welbedex.shinephone.server.bean.ForeignCityBean;
import com.welbedex.shinephone.server.bean.Powerdata;
import com.welbedex.shinephone.server.bean.ProvinceCityBean;
import com.welbedex.shinephone.server.bean.TimeZoneBean;
import com.welbedex.shinephone.server.bean.eventbus.DatalogConfigfinish;
import com.welbedex.shinephone.server.bean.eventbus.MessagePlantEventBean;
import com.welbedex.shinephone.server.bean.v2.MapLoctionBean;
import com.welbedex.shinephone.server.bean.v2.TipViewBean;
import com.welbedex.shinephone.server.bean.v2.TipViewList;
import com.welbedex.shinephone.server.fragment.AntiRefluxFragment;
import com.welbedex.shinephone.server.fragment.InstallationMapFragment;
import com.welbedex.shinephone.server.fragment.TemperatureTypeFragment;
import com.welbedex.shinephone.ui.SelectPictureDialog;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.ImageUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PhotoUtil;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.UpdateplantUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.welbedex.shinephone.util.input.DecimalPlaceInputFilter;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.media.BitmapUtils;
import com.welbedex.shinephone.util.media.ImagePathUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the whole form in fields instead of a model object; mPowerdata is the single Powerdata
 * instance that addPlant fills and the save handlers read back, so it has to exist, which
 * initResource ensures during onCreate, before any submit.
 */
public class AddPlantV2Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for the gallery and camera intents; onActivityResult also dispatches 102 for
     * the map, 103 for the country screen and the UCrop crop code, so these two must stay distinct
     * from those.
     */
    private static final int CODE_GALLERY_REQUEST = 11;
    private static final int CODE_CAMERA_REQUEST = 22;
    private ActivityRegisterV2AddPlantBinding binding;

    private String plantName = "";
    private String plantDate = "";
    private String plantCountry = "";
    private String plantTimezone = "";
    private String plantType = "";
    private String plantPower = "";
    private String plantCity = "";
    private String plantLat = "";
    private String plantMoney = "";
    private String plantIncome = "";
    private String accountName = "";
    private String plantAddress = "";
    private String plantLng = "";
    /**
     * Local file path of a freshly cropped photo, set only by handleCropResult and otherwise null;
     * addPlant sends it as image1 only when set. The server's stored image name is kept apart in
     * ImagePath.
     */
    private String plantImg;
    private String userId = "";
    /**
     * Filled only by update() in edit mode; addPlant copies these four back into mPowerdata only
     * when addOrEdit is neither 1 nor 3, so edits keep their stored values.
     */
    private String designCompany = "";
    private String formulaCoal = "";
    private String formulaCo2 = "";
    private String formulaSo2 = "";

    /**
     * Australian grid settings: update() loads them, setGridCompany pushes them into
     * AuGridInfoFragment, and addPlant reads protocol, host, port and company back from that
     * fragment before submitting.
     */
    private String plantNmi = "";
    /**
     * Code of the chosen Australian state, empty for none; setTimeZoneEnable(true) clears it, and
     * addPlant rejects an empty value while the state row is visible.
     */
    private String state = "";
    private String protocolId = "";
    private String gridCompany = "";
    private String gridServerUrl = "";
    private String gridPort = "";
    private String gridLfdi = "";
    private int gridConnectMode = 0;

    /**
     * Id of the plant being edited, taken from the pId extra or Cons.plant, or the id returned by
     * a successful create and passed on to the datalogger scan.
     */
    private String plantId;
    /**
     * Created in initResource and filled in addPlant; upHandler reads its design power back after
     * a successful save.
     */
    private Powerdata mPowerdata;

    /**
     * Wheel values for showLocationPickView, filled in initResource: degrees for each axis and 0
     * to 59 for minutes and seconds.
     */
    private List<String> longitudes;
    private List<String> latitudes;
    private List<String> munites;
    private List<String> seconds;
    private String[] timeZone;
    /**
     * Time zone strings from the server, fetched on the first tap of the zone row and reused
     * afterwards; null means not loaded yet.
     */
    private List<String> list;//时区

    /**
     * Mode from the intent, default 1: 1 is the registration flow, 2 edits an existing plant, 3
     * and 4 add and close, and the value also decides which handler receives the save reply.
     */
    private int addOrEdit;
    /**
     * Currency units; getMoneyUnitList appends to this list, so it is only called while the list
     * is empty.
     */
    private List<String> unitList;
    private List<String> countryList;
    /**
     * provinceList and cityList run in parallel: cityList.get(i) holds the city names of
     * provinceList.get(i), as the two-level city picker needs.
     */
    private List<ProvinceCityBean> provinceList;//国内城市
    private List<List<String>> cityList;
    /**
     * foreignCityList and foreignCityS run in parallel too: the picker shows the names in
     * foreignCityS and the chosen index reads the record, with its coordinates, from
     * foreignCityList.
     */
    private List<ForeignCityBean> foreignCityList; //国际城市
    private List<String> foreignCityS; //国际城市
    private String[] myMaps;
    /**
     * Camera output target set in takePicture; the camera result reads it to start cropping.
     */
    private Uri imageUri;
    private String ImagePath;
    /**
     * Password extra, attached to mPowerdata only for the create modes in addOrEdit().
     */
    private String password;
    /**
     * From the login_special_jum extra; when true, leaving by the back key or the back arrow opens
     * MainActivity before finishing.
     */
    private boolean isSpecial = false;
    private int backflowSetting;

    private int selectAddress = 1;//1 map选择2自动选择 3手动输入
    /**
     * setSeletPlantType turns 1, 2 and 3 into plantType "0", "1" and "2", the value the server
     * stores.
     */
    private int selecPlantType = 1;//1 户用 2商业 3地面
    /**
     * onResume stamps timeLong; onPause turns the gap into whole seconds for the usage log and
     * resets both to 0, so a pause without a fresh resume logs nothing.
     */
    private long timeLong = 0;
    private int timer = 0;
    /**
     * Set only by onEventTip; they drive the red highlights in setExceptionUI and decide, after a
     * successful edit, whether fresh tips are posted.
     */
    private boolean powerException;
    private boolean locationException;
    /**
     * Shown for status 516 from both create and update; unlike the other messages it is not a
     * string resource.
     */
    private final String errorTextFor516 = "Please confirm the selected DNSP matches the NMI.";
    /**
     * Server file name of the installation map, loaded in update(); refreshUI builds the full
     * image URL from it and the account name.
     */
    private String installMapImageUrl;
    /**
     * Real power from a type 1 tip; after a save it is compared with the design power to decide
     * whether the power warning stays.
     */
    private int realPower;
    /**
     * Order matters: the binding is inflated before EventBus registration because the sticky
     * onEventTip can run during register and touches views, and initResource runs after
     * initIntent, replacing plantTimezone with the device zone and creating a fresh mPowerdata.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegisterV2AddPlantBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        auStateViewModel = new ViewModelProvider(this).get(AuStateViewModel.class);
        EventBus.getDefault().register(this);
        initViews();
        initIntent();
        initResource();
        // initLocGaoDe declares Exception; if the client constructor throws, mLocationClient stays
        // null and getLocationReal then does nothing, while the rest of the screen keeps working.
        try {
            initLocGaoDe();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initViewModel();
    }

    /**
     * Set when the state row is tapped before the state list has loaded, so the observer opens the
     * picker once the data arrives and then clears the flag.
     */
    private boolean needShowDialog;
    private AuStateModel auStateModel;
    private AuStateViewModel auStateViewModel;

    /**
     * Each emission replaces auStateModel and relabels the state row from the current state code
     * and language; in edit mode this is how a stored state gets its display name after refreshUI
     * requests the list.
     */
    private void initViewModel() {
        auStateViewModel.getStateLiveData().observe(this, auStateModel -> {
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
     * Closes this screen once a datalogger configuration flow reports that it is finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConfigFinish(DatalogConfigfinish msg) {
        if (msg != null) {
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        timeLong = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timeLong != 0) {
            // The cast applies to the millisecond difference before the division, so a stay of
            // 12500 ms logs 12 seconds.
            timer = (int) (System.currentTimeMillis() - timeLong) / 1000;
            AppUtils.recordAppLog("freq_3_1", "time_3_1", timer);
            timeLong = 0;
            timer = 0;
        }
    }

    /**
     * Stays null until initLocGaoDe succeeds; getLocationReal and onDestroy both check for that
     * before using it.
     */
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption;

    /**
     * 初始化定位
     *
     * @throws Exception
     */
    private void initLocGaoDe() throws Exception {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //初始化AMapLocationClientOption对象，设置定位模式为高精度模式
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        //获取最近精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //不使用定位缓存
        mLocationOption.setLocationCacheEnable(false);
        //返回地址信息
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Sticky, so the latest TipViewList arrives on registration as well as on later posts,
     * including the one upHandler sends after a save. Both flags are reset first and stay false
     * unless the list is non-empty and the marquee_flag preference is true; a type 1 tip also
     * records realPower. setExceptionUI runs on every delivery, so an empty list clears the
     * highlights.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventTip(TipViewList bean) {
        boolean preference = SharedPreferencesUnit.getInstance(this).getBoolean("marquee_flag");
        powerException = false;
        locationException = false;

        // With several tips of one type, the last type 1 tip decides realPower.
        if (bean != null && bean.getNewList() != null && bean.getNewList().size() > 0 && preference) {
            for (TipViewBean v : bean.getNewList()) {
                int type = v.getType();
                //1 功率异常 2 位置异常
                if (type == 1) {
                    realPower = v.getRealPower();
                    powerException = true;
                } else if (type == 2) {
                    locationException = true;
                }
            }
        }
        setExceptionUI();
    }

    /**
     * Receives the create reply: what 0 carries the raw reply text, parsed as JSON whose msg field
     * holds the status code, and what 1 means the request failed. On 200 the new plant id is added
     * to Cons.plants, the plant list is flagged for refresh and a type 1 MessagePlantEventBean is
     * posted before the mode picks the next screen.
     */
    private Handler addHandler = new Handler(message -> {
        switch (message.what) {
            case 0:
                Mydialog.Dismiss();
                String result = (String) message.obj;
                try {
                    JSONObject obj = new JSONObject(result);
                    String msg = obj.optString("msg");
                    switch (msg) {
                        case "200": {
                            // Cons.plants is app-wide state that may not exist yet, for example on
                            // a first registration, so it is created on demand.
                            if (Cons.plants == null) {
                                Cons.plants = new ArrayList<>();
                            }
                            this.plantId = obj.optString("plantId");
                            // An empty plantId in the reply still counts as success, but adds no
                            // entry to Cons.plants.
                            if (!TextUtils.isEmpty(plantId)) {
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("plantId", plantId);
                                map.put("plantName", plantName);
                                Cons.plants.add(map);
                            }
                            Constant.isRefreshServerPlantList = true;
                            MessagePlantEventBean messagePlantEventBean = new MessagePlantEventBean();
                            // Only mode 3 attaches the new plant id to the posted event.
                            if (addOrEdit == 3) {
                                messagePlantEventBean.setPlantId(plantId);
                            }
                            messagePlantEventBean.setType(1);
                            EventBus.getDefault().post(messagePlantEventBean);
                            // Modes 3 and 4 just close; mode 1 logs in with the registration
                            // credentials and opens the datalogger scan from
                            // serverLoginForRegister; any other mode opens the scan directly and
                            // closes.
                            if (addOrEdit == 3 || addOrEdit == 4) {
                                finish();
                            } else if (addOrEdit == 1) {
                                serverLoginForRegister();
                            } else {
                                DatalogStep1ScanActivity.start(AddPlantV2Activity.this, 5, "datalog_config_scan", plantId, userId, true
                                        , 1, "", 0, "config_add_login", "1", "", false);
                                finish();
                            }
                            toast(R.string.添加电站成功);
                        }
                        break;
                        case "500":
                            toast(R.string.m校验用户失败);
                            break;
                        case "501":
                            toast(R.string.添加失败);
                            break;
                        case "502":
                            toast(R.string.geographydata_change_no_namerepetition);
                            break;
                        case "504":
                            toast(R.string.AddPlantActivity_add_plant_country);
                            break;
                        case "506":
                            toast(R.string.AddPlantActivity_add_plant_num);
                            break;
                        case "507":
                            toast(R.string.powerstation_change_income_messafe);
                            break;
                        case "508":
                            toast(R.string.m电站名不能为null);
                            break;
                        case "509":
                            toast(R.string.m额定功率格式不对);
                            break;
                        case "515":
                            toast(R.string.nmi_already);
                            break;
                        case "516":
                            toast(errorTextFor516);
                            break;
                        // Unrecognised codes are shown verbatim in a non-cancelable dialog, so a
                        // new server message is still visible to the user.
                        default:
                            new CircleDialog.Builder()
                                    .setCancelable(false)
                                    .setWidth(0.7f)
                                    .setTitle(getString(R.string.温馨提示))
                                    .setText(msg)
                                    .setPositive(getString(R.string.all_ok), null)
                                    .show(getSupportFragmentManager());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                Mydialog.Dismiss();
                toast(R.string.添加失败);
                break;
            default:
                break;
        }
        return false;
    });

    /**
     * Receives the update reply; unlike addHandler, message.obj here is the status code itself,
     * not JSON. Success shows a confirmation dialog, flags the plant list for refresh and posts a
     * type 3 MessagePlantEventBean, but leaves the screen open.
     */
    private Handler upHandler = new Handler(message -> {
        switch (message.what) {
            case 0:
                Mydialog.Dismiss();
                String result = (String) message.obj;
                // The codes mostly match addHandler's, but the country message comes with 505 here
                // and 701 has its own message.
                switch (result) {
                    case "200":
                        new CircleDialog.Builder()
                                .setCancelable(false)
                                .setWidth(0.75f)
                                .setText("\n" + getString(R.string.m设置成功) + "\n")
                                .setPositive(getString(R.string.all_ok), null)
                                .show(getSupportFragmentManager());
                        //----------------刷新电站------------
                        Constant.isRefreshServerPlantList = true;

                        MessagePlantEventBean messagePlantEventBean = new MessagePlantEventBean();
                        messagePlantEventBean.setType(3);
                        EventBus.getDefault().post(messagePlantEventBean);
                        //发送电站异常数据
                        if ((powerException || locationException) && Constant.isEventBusSticky_Loc) {
                            ArrayList<TipViewBean> beans = new ArrayList<>();

                            // With a power exception flagged, the power note is added when the
                            // design power is under half the real power, or at least twice it.
                            // With realPower 1000, 400 trips the first test (400 < 500) and 2000
                            // trips the second (1000 <= |1000 - 2000|). realPower / 2 is integer
                            // division: 1001 gives 500.
                            if (powerException && (Double.parseDouble(mPowerdata.getNormalPower()) < realPower / 2 || realPower <= Math.abs(realPower - Double.parseDouble(mPowerdata.getNormalPower())))) {
                                MyUtils.setPowerErrNote(AddPlantV2Activity.this, realPower, beans);
                            }

                            MyUtils.setLocationErrNote(AddPlantV2Activity.this,mPowerdata, beans);

                            // The rebuilt list can come out empty, and once onEventTip receives it
                            // both warnings are cleared.
                            TipViewList viewList = new TipViewList();
                            viewList.setNewList(beans);
                            EventBus.getDefault().postSticky(viewList);
                        }
                        break;
                    case "501":
                        toast(R.string.m501修改失败);
                        break;
                    case "502":
                        toast(R.string.geographydata_change_no_namerepetition);
                        break;
                    case "505":
                        toast(R.string.AddPlantActivity_add_plant_country);
                        break;
                    case "507":
                        toast(R.string.powerstation_change_income_messafe);
                        break;
                    case "508":
                        toast(R.string.m电站名不能为null);
                        break;
                    case "509":
                        toast(R.string.m额定功率格式不对);
                        break;
                    case "701":
                        toast(R.string.m7);
                        break;
                    case "515":
                        toast(R.string.nmi_already);
                        break;
                    case "516":
                        toast(errorTextFor516);
                        break;
                    default:
                        new CircleDialog.Builder()
                                .setCancelable(false)
                                .setWidth(0.7f)
                                .setTitle(getString(R.string.温馨提示))
                                .setText(result)
                                .setPositive(getString(R.string.all_ok), null)
                                .show(getSupportFragmentManager());
                        break;
                }
                break;
            case 1:
                Mydialog.Dismiss();
                toast(R.string.m363设置失败);
                break;
            default:
                break;
        }
        return false;
    });


    /**
     * The unit extra seeds plantMoney before refreshViews runs; without an addOrEdit extra the
     * screen behaves as the registration flow, mode 1.
     */
    private void initIntent() {
        accountName = getIntent().getStringExtra("accountName");
        userId = getIntent().getStringExtra("userId");
        plantMoney = getIntent().getStringExtra("unit");
        addOrEdit = getIntent().getIntExtra("addOrEdit", 1);
        password = getIntent().getStringExtra("password");
        isSpecial = getIntent().getBooleanExtra("login_special_jum", false);
        refreshViews();
    }

    /**
     * Sets up the screen per mode: registration takes the country from Cons.regMap, edit loads the
     * stored plant and adds the authorization fragment, and the other modes take the logged-in
     * user's country. The add modes also request the default currency for that country.
     */
    private void refreshViews() {
        if (!TextUtils.isEmpty(plantMoney)) {
            binding.tvUnit.setText(plantMoney);
        }

        if (addOrEdit == 1) {
            plantCountry = Cons.regMap.getRegCountry();
            if (!TextUtils.isEmpty(plantCountry)) {
                binding.tvSelectCountry.setText(plantCountry);
                getUerAgreeUnit(plantCountry);
            }
        } else if (addOrEdit == 2) {
            // In edit mode an explicit pId wins and is stored in Cons.plant; without it the id in
            // Cons.plant is reused.
            plantId = getIntent().getStringExtra("pId");
            binding.title.tvTitle.setText(R.string.m522编辑电站);
            binding.btnNext.setText(R.string.about_cache_ok);
            if (TextUtils.isEmpty(plantId)) {
                plantId = Cons.plant;
            } else {
                Cons.plant = plantId;
            }
            refresh();
            initAuthFragment();
        } else {
            plantCountry = Cons.userBean.getCounrty();
            if (!TextUtils.isEmpty(plantCountry)) {
                binding.tvSelectCountry.setText(plantCountry);
                getUerAgreeUnit(plantCountry);
            }
        }
        // Only registration offers the skip action on the right; every other mode shows a back
        // arrow instead.
        if (addOrEdit != 1) {
            binding.title.tvRight.setVisibility(View.INVISIBLE);
            binding.title.ivLeft.setVisibility(View.VISIBLE);
        } else {
            binding.title.ivLeft.setVisibility(View.INVISIBLE);
            binding.title.tvRight.setVisibility(View.VISIBLE);
        }
        // Map mode is preselected only when the map option row is visible, which initViews decides
        // from the language and MyUtils.isGoogleAvailability.
        if (binding.llMapSelect.getVisibility() == View.VISIBLE) {
            setSeletAddressType(1);
        }

        // New plants start with the first type button; edit mode replaces this in refreshUI with
        // the stored type.
        setSeletPlantType(1);


        //国家改变
        showNmi();
        // The anti-reflux fragment is told the country as well, so its options follow the country
        // shown.
        getAntiRefluxFragment().countryChange(plantCountry);
        //编辑模式不会走这里
        if (addOrEdit != 2) {
            //根据国家设置温度单位
            if ("Canada".equalsIgnoreCase(plantCountry) || "UnitedStates".equalsIgnoreCase(plantCountry)) {
                // UnitedStates and Canada, in any letter case, get temperature type 1 and all
                // other countries 0; edit mode skips this because update() restores the stored
                // tempType.
                getTemperatureTypeFragment().setTempType(1);
            } else {
                getTemperatureTypeFragment().setTempType(0);
            }
        }
    }

    /**
     * Loads the plant by plantId and passes it to update(). Some server keys differ from
     * Powerdata's fields, so nominalPower, formulaMoneyUnitId and createDateText are copied over
     * by hand after Gson; if one is missing, get throws, the catch logs it and the form stays
     * unfilled.
     */
    public void refresh() {
        Mydialog.Show(this);
        GetUtil.getParams(new Urlsutil().getPlant, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> postParams) {
                postParams.put("plantId", plantId);
            }

            @Override
            public void success(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    Powerdata powerData = new Gson().fromJson(obj.toString(), Powerdata.class);
                    if (powerData != null) {
                        powerData.setNormalPower(obj.get("nominalPower").toString());
                        powerData.setFormulaMoneyUnit(obj.get("formulaMoneyUnitId").toString());
                        powerData.setCreateData(obj.getString("createDateText"));
                        update(powerData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }
        });
    }

    /**
     * The parameter shadows the field of the same name, so the server copy only fills the String
     * fields and the fragments; the mPowerdata field is filled later by addPlant.
     */
    private void update(Powerdata mPowerdata) {
        protocolId = mPowerdata.getProtocolId();
        gridCompany = mPowerdata.getGridCompany();
        gridServerUrl = mPowerdata.getGridServerUrl();
        gridPort = mPowerdata.getGridPort();
        gridLfdi = mPowerdata.getGridLfdi();
        gridConnectMode = mPowerdata.getGridConnectMode();
        backflowSetting = mPowerdata.getBackflowSetting();
        plantNmi = mPowerdata.getPlantNmi();
        state = mPowerdata.getState();


        plantName = mPowerdata.getPlantName();
        plantDate = mPowerdata.getCreateData();
        plantCountry = mPowerdata.getCountry();
        plantTimezone = mPowerdata.getTimezone();
        plantType = String.valueOf(mPowerdata.getPlantType());
        // Server type 0 selects button 1, type 1 button 2 and anything else button 3; a stored 5,
        // for example, selects button 3, and refreshUI then rewrites plantType to "2".
        switch (mPowerdata.getPlantType()) {
            case 0:
                selecPlantType = 1;
                break;
            case 1:
                selecPlantType = 2;
                break;
            default:
                selecPlantType = 3;
                break;
        }
        plantPower = mPowerdata.getNormalPower();
        plantCity = mPowerdata.getCity();
        plantLat = mPowerdata.getPlant_lat();
        plantMoney = mPowerdata.getFormulaMoneyUnit();
        plantIncome = mPowerdata.getFormulaMoneyStr();
        plantAddress = mPowerdata.getPlantAddress();
        plantLng = mPowerdata.getPlant_lng();
        ImagePath = mPowerdata.getPlantImgName();
        designCompany = mPowerdata.getDesignCompany();
        formulaCoal = mPowerdata.getFormulaCoal();
        formulaCo2 = mPowerdata.getFormulaCo2();
        formulaSo2 = mPowerdata.getFormulaSo2();
        installMapImageUrl = mPowerdata.getInstallMapName();


        gridCompany = mPowerdata.getGridCompany();
        protocolId = mPowerdata.getProtocolId();
        gridServerUrl = mPowerdata.getGridServerUrl();
        gridPort = mPowerdata.getGridPort();
        gridLfdi = mPowerdata.getGridLfdi();
        refreshUI();
        getTemperatureTypeFragment().refresh(mPowerdata.getTempType());
        getAntiRefluxFragment().refresh(mPowerdata.getBackflowSetting());
    }

    /**
     * Pushes the loaded fields into the views; a field that is empty or holds the literal text
     * "null" is skipped, leaving its view as it was.
     */
    private void refreshUI() {
        // showNmi runs first: for a non-Australian country it unlocks the time zone, which clears
        // state, so the state branch below then does nothing.
        showNmi();//国家改变

        getAntiRefluxFragment().countryChange(plantCountry);//防逆流

        setGridCompany();

        if (!TextUtils.isEmpty(plantNmi) && !"null".equals(plantNmi)) {
            binding.etNmi.setText(plantNmi);
        }
        // For an Australian plant with a stored state the zone row is locked and the state list is
        // requested; the observer in initViewModel then shows the state's name.
        if (!TextUtils.isEmpty(state) && !"null".equals(state)) {
            timeZoneEnable = false;
            setTimeZoneEnable();
            //这里要去拉去所有的州
            auStateViewModel.getAustraliaStateList(false);
        }
        if (!TextUtils.isEmpty(plantName) && !"null".equals(plantName)) {
            binding.editText1.setText(plantName);
        }
        if (!TextUtils.isEmpty(plantDate) && !"null".equals(plantDate)) {
            binding.tvSelectDate.setText(plantDate);
        }
        // update() does not touch selectAddress, so edit mode keeps the address mode refreshViews
        // chose.
        setSeletAddressType(selectAddress);
        if (!TextUtils.isEmpty(plantCountry) && !"null".equals(plantCountry)) {
            binding.tvSelectCountry.setText(plantCountry);
        }
        if (!TextUtils.isEmpty(plantCity) && !"null".equals(plantCity)) {
            binding.tvSelectCity.setText(plantCity);
        }
        if (!TextUtils.isEmpty(plantAddress) && !"null".equals(plantAddress)) {
            binding.etInputAddress.setText(plantAddress);
        }
        if (!TextUtils.isEmpty(plantLat) && !"null".equals(plantLat)) {
            binding.tvLatitude.setText(plantLat);
        }
        if (!TextUtils.isEmpty(plantLng) && !"null".equals(plantLng)) {
            binding.tvLongitude.setText(plantLng);
        }
        if (!TextUtils.isEmpty(plantTimezone) && !"null".equals(plantTimezone)) {
            binding.tvSelectZone.setText(plantTimezone);
        }
        if (!TextUtils.isEmpty(plantPower) && !"null".equals(plantPower)) {
            binding.etComponentPower.setText(plantPower);
        }
        setSeletPlantType(selecPlantType);

        if (!TextUtils.isEmpty(plantIncome) && !"null".equals(plantIncome)) {
            // Income is reformatted to 4 decimal places, the same limit the input filter enforces;
            // a non-numeric value shows as empty.
            binding.etMoneyIncome.setText(getDecimal(plantIncome));
        }
        // Without a stored currency unit the country's default is fetched instead.
        if (!TextUtils.isEmpty(plantMoney) && !"null".equals(plantMoney)) {
            binding.tvUnit.setText(plantMoney);
        } else {
            getUerAgreeUnit(plantCountry);
        }

        // Edit mode always shows the image view, falling back to the plant_img drawable when there
        // is no stored image name or account name.
        binding.tvPlantPicHint.setVisibility(View.GONE);
        binding.ivPlantPicAdd.setVisibility(View.GONE);
        binding.ivPlantPic.setVisibility(View.VISIBLE);

        // The URL is the plant-image base, then the account name, a slash and the stored file
        // name: base B, account acct and file p.png give B + "acct/p.png".
        if (!TextUtils.isEmpty(ImagePath) && !TextUtils.isEmpty(Cons.userBean.getAccountName())) {
            GlideUtils.getInstance().showImageAct(this, R.drawable.plant_img, R.drawable.plant_img,
                    String.format("%s%s/%s", Urlsutil.getPlantImageInfo, Cons.userBean.getAccountName(), ImagePath), binding.ivPlantPic);
        } else {
            GlideUtils.getInstance().showImageAct(this, R.drawable.plant_img, R.drawable.plant_img, R.drawable.plant_img, binding.ivPlantPic);
        }


        // The installation map uses the base from getImageFile() but the same account-slash-name
        // layout.
        if (!TextUtils.isEmpty(installMapImageUrl)) {
            getInstallationMapFragment().setImagePath(Uri.parse(String.format("%s%s/%s", Urlsutil.getImageFile(), Cons.userBean.getAccountName(), installMapImageUrl)));
        }
    }

    /**
     * Has to run after update() has set the grid fields; the fragment comes from the layout by id,
     * so it exists from setContentView on.
     */
    private void setGridCompany() {
        getAuGridInfoFragment().setGridCompany(gridCompany);
        getAuGridInfoFragment().setProtocolId(protocolId);
        getAuGridInfoFragment().setGridServerUrl(gridServerUrl);
        getAuGridInfoFragment().setGridPort(gridPort, false);
        getAuGridInfoFragment().setGridLfdi(gridLfdi, gridConnectMode);
    }

    /**
     * Registration, mode 1, never shows warnings. Otherwise a power exception outlines the power
     * input and turns its label red, a location exception outlines both coordinates, and the text
     * line shows one or both messages, wrapped in parentheses when both apply, or is hidden when
     * neither does.
     */
    private void setExceptionUI() {
        if (powerException && addOrEdit != 1) {
            binding.etComponentPower.setBackgroundResource(R.drawable.shape_corner_red_stroke);
            binding.tvPowerComponent.setTextColor(Color.RED);
        } else {
            binding.etComponentPower.setBackground(null);
            binding.tvPowerComponent.setTextColor(ContextCompat.getColor(this, R.color.title_bg_white));
        }

        if (locationException && addOrEdit != 1) {
            binding.tvLatitude.setBackgroundResource(R.drawable.shape_corner_red_stroke);
            binding.tvLongitude.setBackgroundResource(R.drawable.shape_corner_red_stroke);
        } else {
            binding.tvLatitude.setBackground(null);
            binding.tvLongitude.setBackground(null);
        }
        // Empty means no warning, which hides the text line below.
        String exception = "";
        if (powerException && locationException && addOrEdit != 1) {
            exception = "(" + getString(R.string.m555您填写的电站设计功率与逆变器的功率偏差较大) + getString(R.string.m554您尚未填写位置信息) + ")";
        } else if (powerException && addOrEdit != 1) {
            exception = getString(R.string.m555您填写的电站设计功率与逆变器的功率偏差较大);
        } else if (locationException && addOrEdit != 1) {
            exception = getString(R.string.m554您尚未填写位置信息);
        }
        if (!TextUtils.isEmpty(exception)) {
            binding.tvException.setVisibility(View.VISIBLE);
            binding.tvException.setText(exception);
        } else {
            binding.tvException.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the picker data and default values; must run before any submit because it creates
     * mPowerdata.
     */
    private void initResource() {
        timeZone = new String[]{"-12", "-11", "-10", "-9", "-8", "-7", "-6", "-5", "-4", "-3", "-2", "-1",
                "0", "+1", "+2", "+3", "+4", "+5", "+6", "+7", "+8", "+9", "+10", "+11", "+12"};
        plantTimezone = "+8";
        mPowerdata = new Powerdata();

        unitList = new ArrayList<>();
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        foreignCityList = new ArrayList<>();
        foreignCityS = new ArrayList<>();

        longitudes = new ArrayList<>();
        // The bounds give 361 longitude values, -180 through 180, and 180 latitude values, -90
        // through 89.
        for (int i = -180; i < 181; i++) {
            longitudes.add(String.valueOf(i));
        }
        latitudes = new ArrayList<>();
        for (int i = -90; i < 90; i++) {
            latitudes.add(String.valueOf(i));
        }
        munites = new ArrayList<>();
        seconds = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            munites.add(String.valueOf(i));
            seconds.add(String.valueOf(i));
        }


        // Replaces the fixed default with the device zone from MyUtils and shows it; in edit mode
        // update() later overwrites it with the stored zone.
        plantTimezone = MyUtils.getTimeZone();
        binding.tvSelectZone.setText(plantTimezone);
    }

    private void initViews() {
        // The map option appears for language 0 or when MyUtils.isGoogleAvailability is true, the
        // same two cases in which jumpMap can open a map.
        if (getLanguage() == 0 || MyUtils.isGoogleAvailability(AddPlantV2Activity.this)) {
            MyUtils.showAllView(binding.llMapSelect);
        }
        binding.title.tvTitle.setText(R.string.AddPlantActivity_add_plant);
        binding.title.tvRight.setText(R.string.m504跳过);
        binding.btnNext.setText(R.string.AddPlantActivity_add_plant);
        binding.tvPowerComponent.setText(getString(R.string.m组件总功率) + "(W)");
        myMaps = new String[]{getString(R.string.m高德地图), getString(R.string.m谷歌地图)};

        // Limits income input to 4 decimal places, matching the formatting getDecimal applies to
        // stored values.
        binding.etMoneyIncome.setFilters(new InputFilter[]{new DecimalPlaceInputFilter(4)});
        // When Cons.isflag is set the submit button is hidden, so the form cannot be sent from
        // this screen.
        if (Cons.isflag) {
            binding.btnNext.setVisibility(View.GONE);
        } else {
            binding.btnNext.setVisibility(View.VISIBLE);
        }

        binding.title.ivLeft.setOnClickListener(this);
        binding.title.tvRight.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.llSelectDate.setOnClickListener(this);
        binding.llSelectZone.setOnClickListener(this);
        binding.ivPlantPicAdd.setOnClickListener(this);
        binding.ivPlantPic.setOnClickListener(this);
        binding.tvPlantPicHint.setOnClickListener(this);


        binding.llMapSelect.setOnClickListener(this);
        binding.llAutoSelect.setOnClickListener(this);
        binding.llInputSelect.setOnClickListener(this);

        binding.llOuseholduseSelect.setOnClickListener(this);
        binding.llBusinessSelect.setOnClickListener(this);
        binding.llGroundSelect.setOnClickListener(this);


        binding.llMoneyUnit.setOnClickListener(this);
        binding.llSelectCountry.setOnClickListener(this);
        binding.llSelectCity.setOnClickListener(this);
        binding.llSelectLongitude.setOnClickListener(this);
        binding.llSelectLatitude.setOnClickListener(this);
        binding.llSelectState.setOnClickListener(this);
    }

    /**
     * Highlights one of the three type buttons and stores the matching server type; a value
     * outside 1 to 3 changes only selecPlantType and leaves plantType and the buttons as they
     * were.
     */
    private void setSeletPlantType(int selectId) {
        this.selecPlantType = selectId;
        switch (selectId) {
            case 1:
                binding.llOuseholduseSelect.setBackgroundResource(R.drawable.shape_blue_soild_stroke_corner);
                binding.llBusinessSelect.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                binding.llGroundSelect.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);

                binding.tvOuseholduseSelect.setTextColor(ContextCompat.getColor(this, R.color.headerView));
                binding.tvBusinessSelect.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                binding.tvGroundSelect.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                this.plantType = String.valueOf(0);
                break;
            case 2:
                binding.llOuseholduseSelect.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                binding.llBusinessSelect.setBackgroundResource(R.drawable.shape_blue_soild_stroke_corner);
                binding.llGroundSelect.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);

                binding.tvOuseholduseSelect.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                binding.tvBusinessSelect.setTextColor(ContextCompat.getColor(this, R.color.headerView));
                binding.tvGroundSelect.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                this.plantType = String.valueOf(1);
                break;
            case 3:
                binding.llOuseholduseSelect.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                binding.llBusinessSelect.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                binding.llGroundSelect.setBackgroundResource(R.drawable.shape_blue_soild_stroke_corner);

                binding.tvOuseholduseSelect.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                binding.tvBusinessSelect.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                binding.tvGroundSelect.setTextColor(ContextCompat.getColor(this, R.color.headerView));
                this.plantType = String.valueOf(2);
                break;
        }
    }

    /**
     * Only changes the styling and the remembered mode, except that mode 2 also starts a
     * permission request and a location fix each time it is chosen; onClick later routes city taps
     * by this value.
     */
    private void setSeletAddressType(int selectId) {
        this.selectAddress = selectId;
        switch (selectId) {
            case 1:
                binding.llMapSelect.setBackgroundResource(R.drawable.shape_blue_soild_stroke_corner);
                binding.llAutoSelect.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                binding.llInputSelect.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);

                binding.ivMapSelect.setImageResource(R.drawable.signup_address_map_click);
                binding.ivAutoSelect.setImageResource(R.drawable.signup_address_auto);
                binding.ivInputSelect.setImageResource(R.drawable.signup_address_input);


                binding.tvMapSelect.setTextColor(ContextCompat.getColor(this, R.color.headerView));
                binding.tvAutoSelect.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                binding.tvInputSelect.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                break;
            case 2:
                binding.llMapSelect.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                binding.llAutoSelect.setBackgroundResource(R.drawable.shape_blue_soild_stroke_corner);
                binding.llInputSelect.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);

                binding.ivMapSelect.setImageResource(R.drawable.signup_address_map);
                binding.ivAutoSelect.setImageResource(R.drawable.signup_address_auto_click);
                binding.ivInputSelect.setImageResource(R.drawable.signup_address_input);


                binding.tvMapSelect.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                binding.tvAutoSelect.setTextColor(ContextCompat.getColor(this, R.color.headerView));
                binding.tvInputSelect.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                getMyLocation();
                break;
            case 3:
                binding.llMapSelect.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                binding.llAutoSelect.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                binding.llInputSelect.setBackgroundResource(R.drawable.shape_blue_soild_stroke_corner);

                binding.ivMapSelect.setImageResource(R.drawable.signup_address_map);
                binding.ivAutoSelect.setImageResource(R.drawable.signup_address_auto);
                binding.ivInputSelect.setImageResource(R.drawable.signup_address_input_click);

                binding.tvMapSelect.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                binding.tvAutoSelect.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                binding.tvInputSelect.setTextColor(ContextCompat.getColor(this, R.color.headerView));
                break;
        }
    }

    /**
     * The fix is requested only after location permission is granted; a denial leaves the fields
     * as they are, with no message.
     */
    private void getMyLocation() {
        RequestPermissionHub.requestLocationPermission(getSupportFragmentManager(),  (granted) -> {
            if (granted) {
                getLocationReal();
            }
        });

    }

    /**
     * The listener is attached on every call before starting; the client is in one-shot mode, and
     * the listener stops it again once a result arrives.
     */
    private void getLocationReal() {
        if (mLocationClient != null) {
            mLocationClient.setLocationListener(mLocationListener);
            Mydialog.Show(this);
            mLocationClient.startLocation();
        }
    }

    /**
     * On success the address and city are filled only when present, while the coordinates are
     * always overwritten as plain double strings with no rounding, unlike the map result. Codes 12
     * and 13 lead to a dialog whose confirm calls MyUtils.openLocation; any other error offers a
     * retry that restarts the lookup.
     */
    public AMapLocationListener mLocationListener = location -> {
        Mydialog.Dismiss();
        mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
        if (location != null) {
            if (location.getErrorCode() == 0) {
                String city = location.getCity();
                String country = location.getCountry();
                String address = location.getAddress();

                if (!TextUtils.isEmpty(address)) {
                    binding.etInputAddress.setText(address);
                }

                if (!TextUtils.isEmpty(city)) {
                    plantCity = city;
                    binding.tvSelectCity.setText(city);
                }
                plantLat = String.valueOf(location.getLatitude());
                plantLng = String.valueOf(location.getLongitude());

                if (!TextUtils.isEmpty(plantLat)) {
                    binding.tvLatitude.setText(plantLat);
                }
                if (!TextUtils.isEmpty(plantLng)) {
                    binding.tvLongitude.setText(plantLng);
                }

            } else {
                switch (location.getErrorCode()) {
                    case 13:
                    case 12:
                        new CircleDialog.Builder()
                                .setTitle(getString(R.string.utf_open_gprs))
                                .setText(getString(R.string.是否跳转界面进行设置))
                                .setWidth(0.7f)
                                .setNegative(getString(R.string.all_no), null)
                                .setPositive(getString(R.string.all_ok), view -> MyUtils.openLocation(mContext))
                                .show(getSupportFragmentManager());
                        break;
                    default:
                        new CircleDialog.Builder()
                                .setTitle(getString(R.string.geographydata_obtain_no))
                                .setText(getString(R.string.geographydata_obtain_again))
                                .setWidth(0.7f)
                                .setNegative(getString(R.string.all_no), null)
                                .setPositive(getString(R.string.all_ok), view -> {
                                    Mydialog.Show(this);
                                    mLocationClient.startLocation();
                                })
                                .show(getSupportFragmentManager());
                        break;
                }
            }
        }
    };

    /**
     * Releases the location client, stops event delivery and drops pending Handler messages, so a
     * late server reply cannot reach the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        addHandler.removeCallbacksAndMessages(null);
        upHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Dispatches every click by view id and hides the keyboard afterwards.
     */
    @Override
    public void onClick(View view) {
        int vId = view.getId();
        // Back arrow: registration returns through a server login with the registration
        // credentials; other modes close, going through MainActivity when isSpecial is set.
        if (vId == R.id.ivLeft) {
            if (addOrEdit == 1) {
                serverLogin();
            } else {
                if (isSpecial) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    finish();
                }

            }
        } else if (vId == R.id.btnNext) {
            addPlant();
        } else if (vId == R.id.ll_select_date) {
            showTimePickView();
        } else if (vId == R.id.ll_select_zone) {
            // While a chosen Australian state fixes the zone, timeZoneEnable is false and the
            // picker stays closed; the zone list is fetched on first use.
            if (!timeZoneEnable) {
                return;
            }
            if (list == null) {
                getTimeZoneList();
            } else {
                showPickView();
            }
        } else if (vId == R.id.iv_plant_pic_add || vId == R.id.iv_plant_pic || vId == R.id.tv_plant_pic_hint) {
            changeImgDialog();
        } else if (vId == R.id.ll_map_select) {
            setSeletAddressType(1);
            jumpMap();
        } else if (vId == R.id.ll_auto_select) {
            setSeletAddressType(2);
        } else if (vId == R.id.ll_input_select) {
            setSeletAddressType(3);
        } else if (vId == R.id.ll_ouseholduse_select) {
            setSeletPlantType(1);
        } else if (vId == R.id.ll_business_select) {
            setSeletPlantType(2);
        } else if (vId == R.id.ll_ground_select) {
            setSeletPlantType(3);
        } else if (vId == R.id.ll_money_unit) {
            // Currency units are fetched once and reused on later taps.
            if (unitList == null || unitList.size() == 0) {
                getMoneyUnitList();
            } else {
                showUnitPickView(unitList);
            }
        } else if (vId == R.id.ll_select_country) {
            if (countryList != null && countryList.size() != 0) {
                showCountryPickView(countryList);
            } else {
                countryList = new ArrayList<>();
                getCountryList();
            }
        } else if (vId == R.id.ll_select_state) {
            // With the state list cached the picker opens at once; otherwise needShowDialog hands
            // the opening to the LiveData observer after the fetch.
            if (auStateModel != null && !auStateModel.getStateInfoList().isEmpty()) {
                showStateDialog();
            } else {
                //这里要去拉去所有的州
                needShowDialog = true;
                Mydialog.Show(this);
                auStateViewModel.getAustraliaStateList(false);
            }
        } else if (vId == R.id.ll_select_city) {
            // A city tap depends on the address mode: map mode reopens the map, the other modes
            // need a country and pick from the server's city list.
            if (selectAddress == 1) {
                jumpMap();
            } else if (TextUtils.isEmpty(plantCountry)) {
                toast(R.string.countryandcity_must_country);
            } else {
                getProvenceCity(plantCountry);
            }
        } else if (vId == R.id.tvRight) {
            serverLogin();
        } else if (vId == R.id.ll_select_longitude) {
            // The last argument tells the callback which field to set: 1 for longitude, 2 for
            // latitude.
            showLocationPickView(AddPlantV2Activity.this.longitudes, AddPlantV2Activity.this.munites, AddPlantV2Activity.this.seconds, 1);
        } else if (vId == R.id.ll_select_latitude) {
            showLocationPickView(AddPlantV2Activity.this.latitudes, AddPlantV2Activity.this.munites, AddPlantV2Activity.this.seconds, 2);
        }
        MyUtils.hideKeyboard(view);
    }

    /**
     * Builds the picker from the state names in the current language and preselects the stored
     * state. Choosing one records its code, locks the zone row and replaces plantTimezone with the
     * state's zone, so the state decides the zone sent at submit.
     */
    private void showStateDialog() {
        if (auStateModel != null && !auStateModel.getStateInfoList().isEmpty()) {
            List<String> names = auStateModel.getStatesNames(getLanguage());
            String[] stateValues = new String[names.size()];
            for (int i = 0; i < names.size(); i++) {
                stateValues[i] = names.get(i);
            }
            // The picker position indexes both the names list and getStateInfoList, so the two are
            // relied on to share the same order.
            int seleIndex = auStateModel.getIndexByState(state);
            PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.Please_select_state), stateValues, seleIndex, (msg, position) -> {
                binding.tvState.setText(msg);
                AuStateModel.StateInfo select = auStateModel.getStateInfoList().get(position);
                state = select.getState();
                timeZoneEnable = false;
                setTimeZoneEnable();
                plantTimezone = select.getTimeZone();
                binding.tvSelectZone.setText(plantTimezone);
            });
        }
    }

    /**
     * 跳转到地图页
     */
    public void jumpMap() {
        // Language 0 opens BaiduMapActivity, otherwise GoogleMapActivity when
        // MyUtils.isGoogleAvailability is true, else a toast and no navigation; the picked place
        // returns as request 102.
        Intent intent;
        if (getLanguage() == 0) {
            intent = new Intent(this, BaiduMapActivity.class);
        } else if (MyUtils.isGoogleAvailability(this)) {
            intent = new Intent(this, GoogleMapActivity.class);
        } else {
            toast(R.string.not_support_googlemap);
            return;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 102);
    }

    /**
     * 显示时间选择器弹窗
     */
    public void showTimePickView() {
        MyUtils.showYearDialog(this, binding.tvSelectDate);
    }

    /**
     * 选择timeZone并显示
     */
    public void showPickView() {
        // Needs list to be loaded; the row chosen on the wheel is written straight into
        // plantTimezone and shown.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                plantTimezone = list.get(option1);
                binding.tvSelectZone.setText(plantTimezone);
            }
        })
                .setTitleText(getString(R.string.geographydata_timezone))//标题
                .setCancelText(getString(R.string.all_no))//取消按钮文字
                .setSubmitText(getString(R.string.all_ok))//确认按钮文字
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setTitleColor(0xFF333333)//标题文字颜色
                .setSubmitColor(0xFF009CFF)//确定按钮文字颜色
                .setCancelColor(0xFF666666)//取消按钮文字颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setTitleSize(22)//标题文字大小
                .setDividerColor(0xFF666666)//设置分割线的颜色
                .setTextColorCenter(0xFF666666)//设置选中项文字颜色
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * 获取时区
     */
    public void getTimeZoneList() {
        // Posts with no parameters; on result 1 it stores the zone list and opens the picker,
        // otherwise it toasts the server message, and parse errors are only logged.
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.getTimeZoneList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> postParams) {

            }

            @Override
            public void success(String result) {
                try {
                    TimeZoneBean bean = new Gson().fromJson(result, TimeZoneBean.class);
                    if (bean.getResult() == 1) {
                        list = bean.getObj().getTimeZone();
                        if (list != null) {
                            showPickView();
                        }
                    } else {
                        toast(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {
            }
        });
    }

    /**
     * 更换电站图片
     */
    public void changeImgDialog() {
        // Both choices ask for the needed permission first and go on only when it is granted; the
        // photo then passes through cropping before handleCropResult stores it.
        SelectPictureDialog.show(getSupportFragmentManager(), 0, new SelectPictureDialog.ICallback() {
            @Override
            public void photo() {
                RequestPermissionHub.requestCameraPermission(getSupportFragmentManager(), new RequestPermissionHub.Callback() {
                    @Override
                    public void onResult(boolean isGranted) {
                        if (isGranted) {
                            try {
                                takePicture();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void album() {
                RequestPermissionHub.requestAlbumPermission(getSupportFragmentManager(), new RequestPermissionHub.Callback() {
                    @Override
                    public void onResult(boolean isGranted) {
                        if (isGranted) {
                            selectPicture();
                        }
                    }
                });
            }
        });
    }

    /**
     * 调用系统相机
     */
    public void takePicture() throws IOException {
        // The target file is created before the camera starts so that onActivityResult can read
        // imageUri when the photo comes back.
        imageUri = PhotoUtil.getImageUri(this, PhotoUtil.getFile());
        PhotoUtil.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
    }

    /**
     * 打开系统相册
     */
    public void selectPicture() {
        PhotoUtil.openPic(this, CODE_GALLERY_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera results both go through cropping; only the crop result,
        // UCrop.REQUEST_CROP, updates the photo.
        switch (requestCode) {
            case CODE_GALLERY_REQUEST:
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        PhotoUtil.startCropImageAct(this, data.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CODE_CAMERA_REQUEST:
                if (resultCode == RESULT_OK) {
                    try {
                        // The cropped output goes to a new file from PhotoUtil.getFile, separate
                        // from the camera file held in imageUri.
                        Uri uri_cammur_out = Uri.fromFile(PhotoUtil.getFile());
                        PhotoUtil.startCrop(this, imageUri, uri_cammur_out);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 102:
                // Map result: the coordinates go through MyUtils.roundDouble2String with 6 places,
                // and the city and address text are replaced only when present.
                if (resultCode == RESULT_OK) {
                    MapLoctionBean loctionBean = data.getParcelableExtra("map_location");
                    if (loctionBean != null) {
                        if (!TextUtils.isEmpty(loctionBean.getCity())) {
                            binding.tvSelectCity.setText(loctionBean.getCity());
                            plantCity = loctionBean.getCity();
                        }
                        if (!TextUtils.isEmpty(loctionBean.getDetail())) {
                            binding.etInputAddress.setText(loctionBean.getDetail());
                        }

                        String lat = MyUtils.roundDouble2String(loctionBean.getLatitude(), 6);
                        String lon = MyUtils.roundDouble2String(loctionBean.getLongitude(), 6);
                        plantLat = String.valueOf(lat);
                        plantLng = String.valueOf(lon);
                        if (!TextUtils.isEmpty(plantLat)) {
                            binding.tvLatitude.setText(plantLat);
                        }
                        if (!TextUtils.isEmpty(plantLng)) {
                            binding.tvLongitude.setText(plantLng);
                        }
                    }
                }
                break;
            case 103: {
                // The country screen reports success with resultCode 1, not RESULT_OK. The first
                // literal or any casing of china is stored as "China", the form getCityList also
                // recognises; the Australian fields and the anti-reflux fragment then follow the
                // new country.
                if (resultCode == 1) {
                    String country = data.getStringExtra("country");
                    if (country.equals("中国") || country.toLowerCase().equals("china")) {
                        country = "China";
                    }
                    plantCountry = country;
                    binding.tvSelectCountry.setText(plantCountry);

                    //国家改变
                    showNmi();
                    getAntiRefluxFragment().countryChange(plantCountry);
                }
            }
            break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    handleCropResult(data);
                }
                break;
        }
    }
    /**
     * Non-Australian countries unlock the time zone, which also clears any state.
     * commitAllowingStateLoss lets this run from onActivityResult or a network callback without
     * throwing if the instance state has already been saved.
     */
    private void showNmi() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        AuGridInfoFragment fragment = getAuGridInfoFragment();
        if ("Australia".equalsIgnoreCase(plantCountry)){
            binding.llSelectState.setVisibility(View.VISIBLE);
            binding.llMni.setVisibility(View.VISIBLE);
            beginTransaction.show(fragment);
            beginTransaction.commitAllowingStateLoss();
        } else {
            timeZoneEnable = true;
            setTimeZoneEnable();
            beginTransaction.hide(fragment);
            beginTransaction.commitAllowingStateLoss();
            binding.llMni.setVisibility(View.GONE);
            binding.llSelectState.setVisibility(View.GONE);
        }
    }




    /**
     * Turns the crop output URI into a file path; a missing output shows a failure toast and
     * leaves plantImg unchanged.
     */
    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            plantImg = ImageUtil.getRealPathFromUri(this, resultUri);
            binding.tvPlantPicHint.setVisibility(View.GONE);
            binding.ivPlantPicAdd.setVisibility(View.GONE);
            binding.ivPlantPic.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().showImageAct(this, R.drawable.plant_img, R.drawable.plant_img, plantImg, binding.ivPlantPic);
        } else {
            toast(R.string.all_failed);
        }
    }

    /**
     * 添加电站
     */
    private void addPlant() {
        // Reads the text fields and the grid fragment, then checks in order, stopping at the first
        // failure with a toast: name, date, NMI when visible (required, at most 32 characters),
        // country and city, time zone, component power, anti-reflux choice, and state when
        // visible. Only after all of these pass is mPowerdata filled.
        plantDate = binding.tvSelectDate.getText().toString();
        plantName = binding.editText1.getText().toString();
        plantNmi = binding.etNmi.getText().toString();
        protocolId = getAuGridInfoFragment().getProtocolId();
        gridServerUrl = getAuGridInfoFragment().getServerHost();
        gridPort = getAuGridInfoFragment().getPort();
        gridCompany = getAuGridInfoFragment().getGridCompany();
        if (TextUtils.isEmpty(plantName)) {
            toast(R.string.m675请填写电站名称);
        } else if (TextUtils.isEmpty(plantDate)) {
            toast(R.string.m676请选择安装日期);
        } else if (binding.llMni.getVisibility() == View.VISIBLE && TextUtils.isEmpty(plantNmi)) {
            toast(R.string.nmi_cant_empty);
        } else if (binding.llMni.getVisibility() == View.VISIBLE && plantNmi.length() > 32) {
            toast(R.string.please_enter_nmi);
        } else if (TextUtils.isEmpty(plantCountry) || TextUtils.isEmpty(plantCity)) {
            toast(R.string.m填写电站地址);
        } else if (TextUtils.isEmpty(plantTimezone)) {
            toast(R.string.m680选择时区);
        } else if (TextUtils.isEmpty(plantPower = binding.etComponentPower.getText().toString())) {
            toast(R.string.m请填写组件总功率);
        } else if (getAntiRefluxFragment().isRequiredFields() && !getAntiRefluxFragment().isSelected()) {
            toast(R.string.please_select_anti);
        } else {
            // backflowSetting is read from the fragment only after the anti-reflux check has
            // passed.
            backflowSetting = getAntiRefluxFragment().getAntiRefluxType();

            if (binding.llSelectState.getVisibility() == View.VISIBLE && TextUtils.isEmpty(state)) {
                toast(R.string.state_cannot_be_empty);
                return;
            }

            mPowerdata.setState(state);
            mPowerdata.setPlantName(plantName);
            mPowerdata.setCreateData(plantDate);
            mPowerdata.setCountry(plantCountry);
            mPowerdata.setTimeZone(plantTimezone);
            // plantType holds an integer string set by setSeletPlantType or update(), which
            // parseInt accepts.
            mPowerdata.setPlantType(Integer.parseInt(plantType));
            mPowerdata.setNormalPower(plantPower);
            mPowerdata.setCity(plantCity);
            mPowerdata.setPlant_lat(plantLat);
            mPowerdata.setPlant_lng(plantLng);
            plantIncome = binding.etMoneyIncome.getText().toString();
            mPowerdata.setFormulaMoney(plantIncome);
            mPowerdata.setFormulaMoneyUnit(plantMoney);
            mPowerdata.setAccountName(accountName);
            mPowerdata.setPlantNmi(plantNmi);
            mPowerdata.setGridCompany(gridCompany);
            mPowerdata.setGridPort(gridPort);
            mPowerdata.setGridServerUrl(gridServerUrl);
            mPowerdata.setProtocolId(protocolId);
            mPowerdata.setBackflowSetting(backflowSetting);
            // The address is optional and is sent as an empty string when blank.
            plantAddress = binding.etInputAddress.getText().toString();
            if (TextUtils.isEmpty(plantAddress)) {
                plantAddress = "";
            }
            mPowerdata.setPlantAddress(plantAddress);

            // Only edits outside modes 1 and 3 send the design company and the coal, CO2 and SO2
            // factors loaded by update().
            if (addOrEdit != 1 && addOrEdit != 3) {
                mPowerdata.setDesignCompany(designCompany);
                mPowerdata.setFormulaCoal(formulaCoal);
                mPowerdata.setFormulaCo2(formulaCo2);
                mPowerdata.setFormulaSo2(formulaSo2);
            }

            if (!TextUtils.isEmpty(plantImg) && !"null".equals(plantImg)) {
                mPowerdata.setImage1(plantImg);
            }
            final InstallationMapFragment fragment = getInstallationMapFragment();
            Uri uri = fragment.getEditImageUri();
            // Reset on every submit so values from an earlier attempt are not sent again: the
            // delete flag starts at 0 and the new map file at null.
            mPowerdata.setInstallMapNameIsDel(0);
            mPowerdata.setInstallMapImage(null);
            mPowerdata.setTempType(getTemperatureTypeFragment().getTempType());
            // A new, undeleted map image is compressed first and the save runs from onPostExecute;
            // a deletion sets the flag to 1; otherwise the request goes out directly.
            if (!fragment.isDeleted() && uri != null) {
                //先压缩新添加的安装图再提交
                compressInstallMapImage(uri);
                return;
            } else {
                if (fragment.isDeleted()) {
                    mPowerdata.setInstallMapNameIsDel(1);
                }
            }
            addOrEdit();
        }
    }

    /**
     * Decodes the picked image sampled toward 1000 by 1000 and writes it to disk in the
     * background; back on the main thread the file is attached and the save runs. A null file
     * dismisses the loading dialog and drops the submit without a message.
     */
    private void compressInstallMapImage(Uri editInstallMapImageUri) {
        Mydialog.Show(this);
        new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... voids) {
                BitmapUtils.BitmapSampled bitmapSampled = BitmapUtils.decodeSampledBitmap(AddPlantV2Activity.this, editInstallMapImageUri, 1000, 1000);
                return ImagePathUtils.saveBitmapToDisk(AddPlantV2Activity.this, bitmapSampled.bitmap);
            }

            @Override
            protected void onPostExecute(File file) {
                if (file == null) {
                    Mydialog.Dismiss();
                    return;
                }
                mPowerdata.setInstallMapImage(file);
                addOrEdit();
            }
        }.execute();
    }

    /**
     * Modes 1, 3 and 4 create a plant with the user's password and report to addHandler; every
     * other mode updates the plant and reports to upHandler.
     */
    private void addOrEdit() {
        if (addOrEdit == 1 || addOrEdit == 3 || addOrEdit == 4) {
            mPowerdata.setUserPassword(password);
            UpdateplantUtil.createPlant(this, mPowerdata, addHandler);
        } else {
            UpdateplantUtil.updateplant(this, mPowerdata, upHandler);
        }
    }

    /**
     * Parses to double and formats to 4 decimal places with ValueUtils.formatDouble; any parse
     * failure, including a null argument, returns an empty string.
     */
    public String getDecimal(String o) {
        try {
            double v = Double.parseDouble(o);
            return ValueUtils.formatDouble(v, 4);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 根据国家获取单位
     *
     * @param country
     */
    private void getUerAgreeUnit(final String country) {
        // Asks for the default currency of the lowercased country; with result "1" plantMoney
        // takes obj.monetaryUnit, and the label changes only when that value is non-empty. Failed
        // requests leave the earlier unit in place.
        GetUtil.getParams(Urlsutil.getUserAgreeUnit(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> postParams) {
                postParams.put("country", country.toLowerCase());
            }

            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    String reault = jsonObj.optString("result");
                    if ("1".equals(reault)) {
                        JSONObject obj = jsonObj.optJSONObject("obj");
                        plantMoney = obj.optString("monetaryUnit");
                        if (!TextUtils.isEmpty(plantMoney)) {
                            binding.tvUnit.setText(plantMoney);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }
        });
    }


    /**
     * 获取货币单位
     */
    private void getMoneyUnitList() {
        // On result 1 every string in obj is appended to unitList and the picker opens; other
        // results and parse errors are ignored.
        Mydialog.Show(this, "");
        GetUtil.get(Urlsutil.getMoneyUnitV2(), new GetUtil.GetListener() {
            @Override
            public void success(String result) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    int resultCode = jsonObj.optInt("result");
                    if (resultCode == 1) {
                        JSONArray jsonArray = jsonObj.getJSONArray("obj");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String o = jsonArray.getString(i);
                            unitList.add(o);
                        }
                        showUnitPickView(unitList);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void error(String error) {
            }
        });
    }

    /**
     * 获取国家
     */
    private void getCountryList() {
        startActivityForResult(new Intent(this, SelectCountryV2Activity.class), 103);

    }

    /**
     * 获取省市
     */
    private void getProvenceCity(String countryName) {
        getCityList(countryName);
    }

    /**
     * Clears both city structures before filling one of them. For China, spelled as the first
     * literal or any casing of china, obj is an array of objects keyed by province, each key
     * holding city records with city, lat and lon; other countries send an array whose first
     * element is the array of city records.
     */
    private void getCityList(String countryName) {
        Mydialog.Show(this, "");
        GetUtil.getParams(Urlsutil.getCityList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> postParams) {
                postParams.put("country", countryName);
            }

            @Override
            public void success(String result) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    int code = jsonObj.optInt("result");
                    if (code == 1) {
                        provinceList.clear();
                        foreignCityList.clear();
                        cityList.clear();
                        foreignCityS.clear();
                        if (countryName.equals("中国") || countryName.toLowerCase().equals("china")) {
                            JSONArray jsonarray = jsonObj.optJSONArray("obj");
                            for (int i = 0; i < jsonarray.length(); i++) {
                                ProvinceCityBean provinceCityBean = new ProvinceCityBean();
                                JSONObject jsonobject = jsonarray.optJSONObject(i);
                                // Each object is read as one province; if it had several keys,
                                // later keys would overwrite the same bean's name and cities.
                                Iterator<String> keys = jsonobject.keys();
                                while (keys.hasNext()) {
                                    String name = keys.next();
                                    provinceCityBean.setName(name);
                                    List<ProvinceCityBean.CityBean> cityBeanList = new ArrayList<>();
                                    JSONArray jsonarray_city = jsonobject.optJSONArray(name);
                                    for (int j = 0; j < jsonarray_city.length(); j++) {
                                        ProvinceCityBean.CityBean cityBean = new ProvinceCityBean.CityBean();
                                        JSONObject jsonobject_city = jsonarray_city.optJSONObject(j);
                                        cityBean.setName(jsonobject_city.optString("city"));
                                        cityBean.setLat(jsonobject_city.optString("lat"));
                                        cityBean.setLng(jsonobject_city.optString("lon"));
                                        cityBeanList.add(cityBean);
                                    }
                                    provinceCityBean.setCity(cityBeanList);
                                }
                                provinceList.add(provinceCityBean);
                            }

                            // Builds cityList index by index with provinceList so that the second
                            // wheel lists the cities of the chosen province.
                            for (int j = 0; j < provinceList.size(); j++) {
                                List<String> homeCityList = new ArrayList<>();
                                for (int m = 0; m < provinceList.get(j).getCity().size(); m++) {
                                    homeCityList.add(provinceList.get(j).getCity().get(m).getName());
                                }
                                cityList.add(homeCityList);
                            }
                            showCityPickView();
                        } else {
                            // The records sit one level deeper here: only the first element of obj
                            // is read.
                            JSONArray jsonarray = jsonObj.optJSONArray("obj");
                            jsonarray = jsonarray.getJSONArray(0);
                            for (int i = 0; i < jsonarray.length(); i++) {
                                ForeignCityBean foreignCityBean = new ForeignCityBean();
                                JSONObject jsonobject = jsonarray.optJSONObject(i);
                                foreignCityBean.setCity(jsonobject.optString("city"));
                                foreignCityBean.setCnty(jsonobject.optString("cnty"));
                                foreignCityBean.setId(jsonobject.optString("id"));
                                foreignCityBean.setLat(jsonobject.optString("lat"));
                                foreignCityBean.setLon(jsonobject.optString("lon"));
                                foreignCityS.add(foreignCityBean.getCity());
                                foreignCityList.add(foreignCityBean);
                            }
                            showForeginCityPickView();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }
        });
    }

    /**
     * 选择货币单位
     */
    public void showUnitPickView(List<String> list) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The chosen unit string becomes plantMoney, sent as the currency unit at submit.
                plantMoney = list.get(options1);
                if (!TextUtils.isEmpty(plantMoney)) {
                    binding.tvUnit.setText(plantMoney);
                }
            }
        })
                .setTitleText(getString(R.string.m550货币单位))//标题
                .setCancelText(getString(R.string.all_no))//取消按钮文字
                .setSubmitText(getString(R.string.all_ok))//确认按钮文字
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setTitleColor(0xFF333333)//标题文字颜色
                .setSubmitColor(0xFF009CFF)//确定按钮文字颜色
                .setCancelColor(0xFF666666)//取消按钮文字颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setTitleSize(18)//标题文字大小
                .setDividerColor(0xFF666666)//设置分割线的颜色
                .setTextColorCenter(0xFF666666)//设置选中项文字颜色
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * 选择国家
     */
    public void showCountryPickView(List<String> list) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Picking the country that is already set changes nothing.
                if (!TextUtils.isEmpty(plantCountry)) {
                    if (list.get(options1).equals(plantCountry)) {
                        return;
                    }
                }
                plantCountry = list.get(options1);
                binding.tvSelectCountry.setText(plantCountry);
            }
        })
                .setTitleText(getString(R.string.countryandcity_must_country))//标题
                .setCancelText(getString(R.string.all_no))//取消按钮文字
                .setSubmitText(getString(R.string.all_ok))//确认按钮文字
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setTitleColor(0xFF333333)//标题文字颜色
                .setSubmitColor(0xFF009CFF)//确定按钮文字颜色
                .setCancelColor(0xFF666666)//取消按钮文字颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setTitleSize(22)//标题文字大小
                .setDividerColor(0xFF666666)//设置分割线的颜色
                .setTextColorCenter(0xFF666666)//设置选中项文字颜色
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * 选择城市
     */
    public void showCityPickView() {
        // Name rule: a city named like its province, such as X under X, is stored as X; otherwise
        // the two names are joined with no separator, so A and B give AB. The coordinates come
        // from the chosen city record.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            if (provinceList != null && cityList != null && provinceList.size() > 0 && cityList.size() > 0) {
                String province = provinceList.get(options1).getPickerViewText();
                String city = cityList.get(options1).get(options2);
                if (province.equals(city)) {
                    plantCity = province;
                } else {
                    plantCity = province + city;
                }
                binding.tvSelectCity.setText(plantCity);
                ProvinceCityBean.CityBean cityBean = provinceList.get(options1).getCity().get(options2);
                plantLat = String.valueOf(cityBean.getLat());
                plantLng = String.valueOf(cityBean.getLng());
                if (!TextUtils.isEmpty(plantLat)) {
                    binding.tvLatitude.setText(plantLat);
                }
                if (!TextUtils.isEmpty(plantLng)) {
                    binding.tvLongitude.setText(plantLng);
                }
            }
        })
                .setTitleText(getString(R.string.m678请选择城市))//标题
                .setCancelText(getString(R.string.all_no))//取消按钮文字
                .setSubmitText(getString(R.string.all_ok))//确认按钮文字
                .setDividerColor(0xFF000000)//设置分割线的颜色
                .setTextColorCenter(0xFF000000)//设置选中项文字颜色
                .setContentTextSize(20)//滚轮文字大小
                .build();
        pvOptions.setPicker(provinceList, cityList);
        pvOptions.show();
    }

    /**
     * 选择国外城市
     */
    public void showForeginCityPickView() {
        // The picker index selects the record in foreignCityList, which lines up with
        // foreignCityS; plantCity is set even when the name is empty, though the label then keeps
        // its old text.
        OptionsPickerView foreignCty = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (foreignCityList != null && foreignCityList.size() > 0) {
                    ForeignCityBean foreignCityBean = foreignCityList.get(options1);
                    if (!TextUtils.isEmpty(foreignCityBean.getCity())) {
                        binding.tvSelectCity.setText(foreignCityBean.getCity());
                    }
                    plantCity = foreignCityBean.getCity();
                    plantLat = String.valueOf(foreignCityBean.getLat());
                    plantLng = String.valueOf(foreignCityBean.getLon());
                    if (!TextUtils.isEmpty(plantLat)) {
                        binding.tvLatitude.setText(plantLat);
                    }
                    if (!TextUtils.isEmpty(plantLng)) {
                        binding.tvLongitude.setText(plantLng);
                    }
                }
            }
        })
                .setTitleText(getString(R.string.m678请选择城市))//标题
                .setCancelText(getString(R.string.all_no))//取消按钮文字
                .setSubmitText(getString(R.string.all_ok))//确认按钮文字
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setTitleColor(0xFF333333)//标题文字颜色
                .setSubmitColor(0xFF009CFF)//确定按钮文字颜色
                .setCancelColor(0xFF666666)//取消按钮文字颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setTitleSize(18)//标题文字大小
                .setDividerColor(0xFF666666)//设置分割线的颜色
                .setTextColorCenter(0xFF666666)//设置选中项文字颜色
                .build();
        foreignCty.setPicker(foreignCityS);
        foreignCty.show();

    }

    /**
     * 选择经纬度
     *
     * @param first  度
     * @param second 分
     * @param third  秒
     * @param type   1 经度 2 纬度
     */
    public void showLocationPickView(List<String> first, List<String> second, List<String> third, int type) {
        OptionsPickerView locationPvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // Degrees, minutes and seconds become decimal degrees rounded to 6 places: 120°30'36"
            // gives 120 + 30/60 + 36/3600 = 120.51. With negative degrees, minutes and seconds are
            // subtracted, moving the value away from zero: -33°30'0" yields -33.5.
            double degrees = Double.parseDouble(first.get(options1));
            double fraction = Double.parseDouble(second.get(options2)) / 60 + Double.parseDouble(third.get(options3)) / 3600;
            String s = MyUtils.roundDouble2String(degrees < 0 ? degrees - fraction : degrees + fraction, 6);
            // Type 1 writes the longitude; any other type writes the latitude.
            if (type == 1) {
                binding.tvLongitude.setText(s);
                plantLng = s;
            } else {
                plantLat = s;
                binding.tvLatitude.setText(s);
            }
        }).setTitleText(getString(R.string.位置))//标题
                .setCancelText(getString(R.string.all_no))//取消按钮文字
                .setSubmitText(getString(R.string.all_ok))//确认按钮文字
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setTitleColor(0xFF333333)//标题文字颜色
                .setSubmitColor(0xFF009CFF)//确定按钮文字颜色
                .setCancelColor(0xFF666666)//取消按钮文字颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setTitleSize(22)//标题文字大小
                .setDividerColor(0xFF666666)//设置分割线的颜色
                .setTextColorCenter(0xFF666666)//设置选中项文字颜色
                .setLabels("°", "'", "\"")
                .build();
        // setNPicker keeps the three wheels unlinked, so every degree offers the full 0 to 59
        // ranges: 180°59'59" is allowed and yields about 180.999722.
        locationPvOptions.setNPicker(first, second, third);
        locationPvOptions.show();
    }

    /**
     * 添加电站成功,然后登录
     */
    private void serverLoginForRegister() {
        // Logs in with the registration user name and password from Cons.regMap using type 10,
        // then opens the datalogger scan step with the new plantId; a failure shows the server
        // message.
        ServerLoginUtils.serverLogin(10, mContext, Urlsutil.getUrl_cons(),
                Cons.regMap.getRegUserName(), Cons.regMap.getRegPassword(), new LoginListener() {
                    @Override
                    public void serverLoginSuccess() {
                        DatalogStep1ScanActivity.start(AddPlantV2Activity.this, 5, "datalog_config_scan", plantId, userId, true
                                , 1, "", 0, "config_add_login", "1", "", false);
                    }

                    @Override
                    public void serverLoginFail(String error_code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void ossLoginFail(String error_code, String msg) {
                    }

                    @Override
                    public void ossloginSuccess() {
                    }
                });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * 返回登录
     */
    private void serverLogin() {
        // The same login with type 0 and the registration credentials, used by the skip action and
        // by the back arrow in registration mode; this listener reacts only to failure.
        ServerLoginUtils.serverLogin(0, mContext,
                Urlsutil.getUrl_cons(), Cons.regMap.getRegUserName(), Cons.regMap.getRegPassword(), new LoginListener() {
                    @Override
                    public void serverLoginSuccess() {
                    }

                    @Override
                    public void serverLoginFail(String error_code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void ossLoginFail(String error_code, String msg) {
                    }

                    @Override
                    public void ossloginSuccess() {
                    }
                });
    }

    /**
     * The back key always closes the screen, opening MainActivity first when isSpecial is set; the
     * event is still passed to super afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果是特权进入添加电站，返回的时候就进入到主页
            if (isSpecial) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The fragment lookups go to the layout containers by id on every call and are not cached.
     */
    private InstallationMapFragment getInstallationMapFragment() {
        return (InstallationMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_installation_map);
    }

    private TemperatureTypeFragment getTemperatureTypeFragment() {
        return (TemperatureTypeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_temperature_type);
    }

    private AuGridInfoFragment getAuGridInfoFragment() {
        return (AuGridInfoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_augridfragment);
    }

    private AntiRefluxFragment getAntiRefluxFragment() {
        return (AntiRefluxFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_anti_reflux);
    }


    /**
     * False while an Australian state dictates the zone; onClick checks it before opening the zone
     * picker.
     */
    private boolean timeZoneEnable = true;

    /**
     * Dims the zone row to 40% alpha when locked. Unlocking also clears state and its label, so a
     * state and a hand-picked zone never apply together.
     */
    private void setTimeZoneEnable() {
        if (timeZoneEnable) {
            binding.ivTimezoneDrop.setAlpha(1f);
            binding.tvSelectZone.setAlpha(1f);
            binding.tvTimezoneTitle.setAlpha(1f);
            binding.tvState.setText("");
            state = "";
        } else {
            binding.ivTimezoneDrop.setAlpha(0.4f);
            binding.tvSelectZone.setAlpha(0.4f);
            binding.tvTimezoneTitle.setAlpha(0.4f);
        }
        binding.getRoot().postInvalidate();
    }
    
    /**
     * Adds the third-party authorization fragment for the plant being edited; it is reached only
     * from the edit branch of refreshViews during onCreate.
     */
    private void initAuthFragment() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(R.id.fragment_auth, ThirdPartyAuthFragment.newInstance(plantId));
        beginTransaction.commit();
    }

}
