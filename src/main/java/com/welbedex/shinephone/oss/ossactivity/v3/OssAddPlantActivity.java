/*
 * Collects the details of a new plant for a chosen user and posts them to the add-station endpoint
 * when the title bar's right button is tapped. Each picker (user, country, manual location,
 * calendar, time zone, plant type, state) writes into a view label or a field, and addPlant reads
 * those back, validates them in order and builds the request. Choosing Australia as the country
 * reveals the NMI row, the state row and the AuGridInfoFragment, whose grid values are also sent;
 * any other country hides them, unlocks the time zone and clears the state. Picking a state takes
 * its time zone from the state list and locks the time zone picker. Location comes from a
 * single-shot AMap fix after the location permission is granted, or from a manual entry screen.
 */
package com.welbedex.shinephone.oss.ossactivity.v3;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CalendarView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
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
import com.welbedex.shinephone.databinding.ActivityOssAddPlant2Binding;
import com.welbedex.shinephone.oss.ossactivity.OssGetUserOrPlantActivity;
import com.welbedex.shinephone.plant.AuGridInfoFragment;
import com.welbedex.shinephone.server.activity.CountryActivity;
import com.welbedex.shinephone.server.activity.v2.ManualLocationActivity;
import com.welbedex.shinephone.server.austate.AuStateModel;
import com.welbedex.shinephone.server.austate.AuStateViewModel;
import com.welbedex.shinephone.server.balcony.dialog.PickerDialogV2;
import com.welbedex.shinephone.server.bean.TimeZoneBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.v2.PermissionCodeUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class OssAddPlantActivity extends BaseActivity {

    /**
     * Stays -1 until a user is chosen, either from the launching intent or from the user picker
     * result; addPlant refuses to submit while it is -1.
     */
    private int mServerId = -1;
    /**
     * Raw offset sent as the timezone parameter and shown with a GMT prefix, so "8" displays as
     * GMT8; replaced by the time zone picker or by a picked state.
     */
    private String timeZone = "8";

    private ActivityOssAddPlant2Binding binding;
    /**
     * Time zone options from the server; null means they were never fetched, which is how the time
     * zone click decides between requesting and showing the picker.
     */
    private List<String> list;
    private String[] plantTypes;
    /**
     * Index into plantTypes, also sent as the numeric plantType; it starts at 0, so the first type
     * is the default.
     */
    private int mPlantType;
    /**
     * Built on the first calendar tap and reused on later taps.
     */
    private PopupWindow canlenderPopup;
    private PopupWindow timeZonePopup;

    /**
     * Latitude and longitude stay -1 until a fix or a manual entry arrives, so a plant submitted
     * without a location sends "-1.0" for wd and jd.
     */
    double lat = -1;
    double lng = -1;

    private String mCity;
    private String plantNmi = "";
    /**
     * False after a state is picked; while false, taps on the time zone row are ignored and the
     * row is dimmed.
     */
    private boolean timeZoneEnable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initIntent and initView, which write into its views.
        binding = ActivityOssAddPlant2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        auStateViewModel = new ViewModelProvider(this).get(AuStateViewModel.class);
        initHeaderView();

        initIntent();

        // A failed AMap client setup is only logged so the form still opens; getLocationReal tries
        // the setup again when the client is still null.
        try {
            initLocGaoDe();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        setupClickListeners();
        // Registered last, so any state list that arrives later fills the state label and can open
        // the pending state dialog.
        initViewModel();
    }

    private AuStateViewModel auStateViewModel;
    /**
     * Cached state list, null until the view model delivers one; showStateDialog and the state
     * click use it.
     */
    private AuStateModel auStateModel;
    /**
     * State code sent with the request, empty until one is picked; cleared again whenever the time
     * zone is unlocked.
     */
    private String state = "";
    /**
     * Set when the state row is tapped before the list is loaded, so the observer opens the dialog
     * as soon as the list arrives, and only once.
     */
    private boolean needShowDialog;

    private void initViewModel() {
        // Each delivery dismisses the loading dialog shown by the state click, then refreshes the
        // state label from the current code.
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

    private void showStateDialog() {
        // With no list there is nothing to pick, so the tap does nothing.
        if (auStateModel == null || auStateModel.getStateInfoList().isEmpty()) return;
        final List<String> lists = auStateModel.getStatesNames(getLanguage());
        final String[] strings = new String[lists.size()];
        for (int i = 0; i < lists.size(); i++) {
            strings[i] = lists.get(i);
        }
        // The current state's index preselects it in the picker.
        int index = auStateModel.getIndexByState(state);
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.Please_select_state), strings, index, (name, position) -> {
            binding.tvState.setText(name);
            // The picker position indexes getStateInfoList directly, so the names from
            // getStatesNames are expected in the same order as that list.
            AuStateModel.StateInfo info = auStateModel.getStateInfoList().get(position);
            state = info.getState();
            // A state fixes the time zone: its offset replaces timeZone and the picker is locked,
            // so the two cannot disagree.
            timeZone = info.getTimeZone();
            binding.tvTimeZ.setText(String.format("GMT%s", timeZone));
            timeZoneEnable = false;
            setTimeZoneEnable();
        });
    }

    private void setupClickListeners() {
        binding.llUser.setOnClickListener(view -> selectUser());
        binding.llTimeInstall.setOnClickListener(view -> getCalender(binding.llTimeInstall));
        binding.llTimeZ.setOnClickListener(view -> {
            if (!timeZoneEnable) return;
            if (list == null) {//首次点击时没有时区列表，先请求
                getTimeZoneList();
            } else {
                showPickView();
            }
        });
        // Request code 102 is shared with the manual location screen; onActivityResult tells them
        // apart by result code 1 for a country and RESULT_OK for a location.
        binding.llCountry.setOnClickListener(v -> startActivityForResult(new Intent(this, CountryActivity.class), 102));
        binding.llLocation.setOnClickListener(v -> location());
        binding.llPlantType.setOnClickListener(v -> setPlantType());
        binding.llState.setOnClickListener(view -> {
            // Without a loaded list, show progress, ask the view model for the list and leave the
            // dialog to the observer through needShowDialog.
            if (auStateModel == null || auStateModel.getStateInfoList().isEmpty()) {
                needShowDialog = true;
                Mydialog.Show(this);
                auStateViewModel.getAustraliaStateList(true);
            } else {
                showStateDialog();
            }
        });
    }

    private void initIntent() {
       Intent intent= getIntent();
        if (intent != null) {
            // A caller can preselect the owner user; without a serverId extra the user must be
            // picked before submitting.
            int serverId = intent.getIntExtra("serverId", -1);
            if (serverId != -1) {
                mServerId = serverId;
                String userName = intent.getStringExtra("userName");
                binding.tvUserName.setText(userName);
            }
        }
    }

    private void initView() {
        if (getLanguage() == 0) {
            plantTypes = new String[]{getString(R.string.m户用电站), getString(R.string.m工商业电站),getString(R.string.m扶贫电站)};
        }else {
            plantTypes = new String[]{getString(R.string.m户用电站), getString(R.string.m工商业电站),getString(R.string.m扶贫电站)};
        }
        // mPlantType is 0 here, so the first entry is shown.
        binding.tvPlantType.setText(plantTypes[mPlantType]);
        // Uses the same yyyy-MM-dd pattern that the calendar popup writes, and the text is sent as
        // addDate unchanged.
        binding.tvTimeInstall.setText(MyUtils.getFormatDate("yyyy-MM-dd", null));
        // An empty country is not Australia, so this starts with the NMI row, the state row and
        // the grid fragment hidden and the time zone unlocked.
        showGridCompany("");
    }


    /**
     * 高德地图定位
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Exceptions propagate to the caller, which catches and logs them. The listener is not
     * attached here; getLocationReal attaches it before each start.
     */
    private void initLocGaoDe() throws Exception {
        // 初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());

        // 初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();

        // 设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置是否单次定位
        mLocationOption.setOnceLocation(true);
        //设置是否返回最新定位结果
        mLocationOption.setOnceLocationLatest(true);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }
    /**
     * 高德地图定位监听
     */
    public AMapLocationListener mLocationListener = aMapLocation -> {
        // The progress dialog shown by getLocationReal is closed and the single-shot client
        // stopped before the result is examined.
        Mydialog.Dismiss();
        mLocationClient.stopLocation();
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                String city = aMapLocation.getCity();//城市信息
                String country = aMapLocation.getCountry();
                String address = aMapLocation.getAddress();
                lat = aMapLocation.getLatitude();
                lng = aMapLocation.getLongitude();

                // The fix is also written into Cons.regMap as strings, the same place the manual
                // location screen's result is read back from.
                Cons.regMap.setRegLng(lng + "");
                Cons.regMap.setRegLat(lat + "");
                binding.tvLocation.setText("(lat:" + lat + ";lng:" + lng + ")");
            } else {
                int errorCode = aMapLocation.getErrorCode();
                // Error codes 12 and 13 get a dialog that can open the location settings; any
                // other error gets a dialog whose OK starts a new attempt with progress shown.
                if (errorCode == 12 || errorCode == 13)
                    new CircleDialog.Builder().setTitle(getString(R.string.utf_open_gprs)).setText(getString(R.string.是否跳转界面进行设置)).setWidth(0.7f)
                            .setNegative(getString(R.string.all_no), null).setPositive(getString(R.string.all_ok), v -> MyUtils.openLocation(mContext))
                            .show(getSupportFragmentManager());
                else
                    new CircleDialog.Builder().setTitle(getString(R.string.geographydata_obtain_no)).setText(getString(R.string.geographydata_obtain_again)).setWidth(0.7f)
                            .setNegative(getString(R.string.all_no), null).setPositive(getString(R.string.all_ok), v -> {
                        Mydialog.Show(OssAddPlantActivity.this);
                        mLocationClient.startLocation();
                    }).show(getSupportFragmentManager());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the AMap client; it may be null if its setup failed and no later location
        // request rebuilt it.
        if (mLocationClient != null)
            mLocationClient.onDestroy();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Request code 11004 starts a fix only if the location permission is actually held.
        if (requestCode == 11004) {
            if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {
                getLocationReal();
            }
        }
    }

    /**
     * 初始化头部标题栏
     */
    private void initHeaderView() {
        binding.title.tvTitle.setText(getString(R.string.AddPlantActivity_add_plant));
        binding.title.ivLeft.setBackgroundResource(R.drawable.back);
        binding.title.ivLeft.setOnClickListener(v -> finish());
        binding.title.tvRight.setText(getString(R.string.all_ok));
        // The right title button is the submit action.
        binding.title.tvRight.setOnClickListener(v -> {
            addPlant();
        });
    }

    /**
     * Grid fields, copied from the grid fragment at each submission and sent even when the
     * fragment is hidden.
     */
    private String protocolId = "";
    private String gridCompany = "";
    private String gridServerUrl = "";
    private String gridPort = "";

    private void addPlant() {
        // Checks run in order and the first failure toasts and returns, so the user sees one
        // message at a time.
        if (mServerId == -1) {
            toast(getString(R.string.请选择所属用户));
            return;
        }
        if (TextUtils.isEmpty(String.valueOf(binding.etPlantName.getText()))) {
            toast(getString(R.string.m675请填写电站名称));
            return;
        }
        if (TextUtils.isEmpty(String.valueOf(binding.etPower.getText()))) {
            toast(getString(R.string.m请填写组件总功率));
            return;
        }
        if (TextUtils.isEmpty(String.valueOf(binding.tvCountry.getText()))) {
            toast(R.string.countryandcity_must_country);
            return;
        }

        protocolId = getAuGridInfoFragment().getProtocolId();
        gridServerUrl = getAuGridInfoFragment().getServerHost();
        gridPort = getAuGridInfoFragment().getPort();
        gridCompany = getAuGridInfoFragment().getGridCompany();

        mCity = binding.etCity.getText().toString();
        plantNmi = binding.etNmi.getText().toString();
        // NMI and state are required only while their rows are visible, which is only after
        // Australia is chosen.
        if (binding.llNmi.getVisibility() == View.VISIBLE && TextUtils.isEmpty(plantNmi)) {
            toast(R.string.nmi_cant_empty);
            return;
        }
        // More than 32 characters is rejected, so a 33-character NMI blocks the submission while a
        // 32-character one passes.
        if (binding.llNmi.getVisibility() == View.VISIBLE && plantNmi.length() > 32) {
            toast(R.string.please_enter_nmi);
            return;
        }
        if (binding.llState.getVisibility() == View.VISIBLE && TextUtils.isEmpty(state)) {
            toast(R.string.state_cannot_be_empty);
            return;
        }
        // The request parameters are built in Params, from the fields and labels as they are at
        // this point.
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssAddNewStation(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serverId", String.valueOf(mServerId));
                params.put("userName", String.valueOf(binding.tvUserName.getText()).trim());
                params.put("timezone", timeZone);
                params.put("plantType", String.valueOf(mPlantType));
                params.put("plantName", String.valueOf(binding.etPlantName.getText()).trim());
                params.put("addDate", String.valueOf(binding.tvTimeInstall.getText()).trim());
                params.put("country", String.valueOf(binding.tvCountry.getText()).trim());
                params.put("city", mCity);
                params.put("designPower", String.valueOf(binding.etPower.getText()).trim());
                //参数1：纬度,参数2：经度
                params.put("wd", String.valueOf(lat));
                params.put("jd", String.valueOf(lng));
                params.put("protocolId", protocolId);
                params.put("gridCompany", gridCompany);
                params.put("gridServerUrl", gridServerUrl);
                params.put("gridPort", gridPort);
                params.put("plantNmi", plantNmi);
                params.put("state", state);
            }

            @Override
            public void LoginError(String errorMsg) {
            }

            @Override
            public void success(String jsonData) {
                try {
                    JSONObject json = new JSONObject(jsonData);
                    // The result code and message are passed to OssUtils.showOssToastOrDialog; a
                    // reply that fails to parse is only logged.
                    int result = json.getInt("result");
                    String msg = json.getString("msg");
                    OssUtils.showOssToastOrDialog(OssAddPlantActivity.this, msg, result, 0, true, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getTimeZoneList() {
        // Called only while list is null; on success the list is stored, so later taps open the
        // picker without a new request.
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.getTimeZoneList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
            }

            @Override
            public void LoginError(String errorMsg) {
            }

            @Override
            public void success(String jsonData) {
                try {
                    TimeZoneBean timeZoneBean = new Gson().fromJson(jsonData, TimeZoneBean.class);
                    // Only result 1 carries a usable list; any other result shows the server's
                    // message.
                    if (timeZoneBean.getResult() == 1) {
                        list = timeZoneBean.getObj().getTimeZone();
                        if (list != null) {
                            showPickView();
                        }
                    } else {
                        toast(timeZoneBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void showPickView() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(OssAddPlantActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index into list, the same list given to setPicker below.
                timeZone = list.get(options1);
                binding.tvTimeZ.setText(String.format("GMT%s", timeZone));
            }
        }).setTitleText(getString(R.string.geographydata_timezone))
                .setCancelText(getString(R.string.all_no))
                .setSubmitText(getString(R.string.all_ok))
                .setTitleBgColor(0xFFffffff)
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF00c1ff)
                .setCancelColor(0xFF666666)
                .setBgColor(0xFFffffff)
                .setTitleSize(22)
                .setDividerColor(0xFF666666)
                .setTextColorCenter(0xFF666666)
                .build();
        pvOptions.setPicker(list);//条件1数据源
        pvOptions.show();
    }

    private void setPlantType() {
        new CircleDialog.Builder()
                .setTitle(getString(R.string.m电站类型))
                .setWidth(0.7f)
                .setMaxHeight(.5f)
                .setGravity(Gravity.CENTER)
                .setItems(plantTypes, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen position is both the label index into plantTypes and the
                        // value sent as plantType.
                        mPlantType = position;
                        binding.tvPlantType.setText(plantTypes[position]);
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    private void location() {
        // With language 0 the choice dialog is skipped and the automatic fix is requested
        // directly.
        if (getLanguage() == 0) {
            getMyLocation();
            return;
        }
        new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle(getString(R.string.m501选择位置获取方式))
                .setGravity(Gravity.CENTER)
                .setItems(new String[]{getString(R.string.m498自动获取), getString(R.string.m499手动输入), getString(R.string.m500不获取)}, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The third option, no location, does nothing, so lat and lng keep their
                        // current values.
                        if (position == 0) {
                            getMyLocation();
                        } else if (position == 1) {
                            startActivityForResult(new Intent(OssAddPlantActivity.this, ManualLocationActivity.class), 102);
                        }
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    private void getMyLocation() {
        // The fix starts only if the permission is granted; a refusal leaves the location
        // unchanged.
        RequestPermissionHub.requestLocationPermission(getSupportFragmentManager(), isGranted -> {
            if (isGranted) {
                getLocationReal();
            }
        });
    }

    private void getLocationReal() {
        // Rebuilds the client if the setup in onCreate failed; if it still fails, the request ends
        // without any message.
        if (mLocationClient == null) {
            try {
                initLocGaoDe();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mLocationClient == null) return;
        }
        mLocationClient.setLocationListener(mLocationListener);
        // Progress stays up until mLocationListener receives a result.
        Mydialog.Show(this);
        mLocationClient.startLocation();
    }


    private void selectUser() {
        Intent intent = new Intent(this, OssGetUserOrPlantActivity.class);
        // Type 0 selects users; the pick comes back under request code 103.
        intent.putExtra("type", 0);
        startActivityForResult(intent, 103);
    }


    public void getCalender(View v) {

        View view = LayoutInflater.from(this).inflate(R.layout.calender_item, null);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_background));
        CalendarView calendarView = (CalendarView) view.findViewById(R.id.calendarView);
        // The month from CalendarView is zero-based, so one is added before padding; year Y with
        // month index 2 and day 5 becomes Y-03-05.
        calendarView.setOnDateChangeListener((view1, i, i1, i2) -> {
            String month;
            String day;
            if ((i1 + 1) < 10) {
                month = "0" + (i1 + 1);
            } else {
                month = String.valueOf(i1 + 1);
            }
            if (i2 < 10) {
                day = "0" + i2;
            } else {
                day = String.valueOf(i2);
            }
            // The month variable is reused to hold the full yyyy-MM-dd date.
            month = i + "-" + month + "-" + day;
            binding.tvTimeInstall.setText(month);
            canlenderPopup.dismiss();
        });
        // The popup keeps the view it was first built with, touches inside it are not intercepted,
        // and the transparent background lets it be dismissed from outside.
        if (canlenderPopup == null) {
            canlenderPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 设置PopupWindow可触摸
            canlenderPopup.setTouchable(true);
            canlenderPopup.setTouchInterceptor((v1, event) -> false);
            canlenderPopup.setBackgroundDrawable(new ColorDrawable(0));
        }
        canlenderPopup.showAsDropDown(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 103 && data != null) {
            Bundle bundle = data.getExtras();
            // The picker sends serverId as a string, which is parsed to an int here.
            String username = bundle.getString("username");
            mServerId = Integer.parseInt(bundle.getString("serverId"));
            binding.tvUserName.setText(username);
        }

        if (requestCode == 102 && resultCode == 1) {
            String country = data.getStringExtra("country");
            // The localized name for China is normalized to "China" before it is stored and sent.
            if (getString(R.string.Country_china).equals(country)) {
                country = "China";
            }
            if (!TextUtils.isEmpty(country)) {
                Cons.regMap.setRegCountry(country);
                binding.tvCountry.setText(country);
                // Each new country re-evaluates whether the Australian NMI, state and grid views
                // are shown.
                showGridCompany(country);
            }
        }
        if (requestCode == 102 && resultCode == RESULT_OK) {
            // The manual location screen leaves its values in Cons.regMap as strings, which are
            // parsed back to doubles here.
            lat = Double.parseDouble(Cons.regMap.getRegLat());
            lng = Double.parseDouble(Cons.regMap.getRegLng());
            binding.tvLocation.setText("(lat:" + lat + ";lng:" + lng + ")");
        }
    }

    private void showGridCompany(String country) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction hideTransaction = fm.beginTransaction();
        AuGridInfoFragment fragment = getAuGridInfoFragment();
        // The country is compared without case, so "australia" also shows the Australian fields.
        if ("Australia".equalsIgnoreCase(country)) {
            binding.llNmi.setVisibility(View.VISIBLE);

            hideTransaction.show(fragment);
            // commitAllowingStateLoss lets this run even when called after the activity state was
            // saved, at the risk of the show or hide being lost if that state is restored.
            hideTransaction.commitAllowingStateLoss();

            binding.llState.setVisibility(View.VISIBLE);
        } else {
            binding.llNmi.setVisibility(View.GONE);

            hideTransaction.hide(fragment);
            hideTransaction.commitAllowingStateLoss();

            binding.llState.setVisibility(View.GONE);
            // Leaving Australia unlocks the time zone, and setTimeZoneEnable also clears any state
            // that was picked.
            timeZoneEnable = true;
            setTimeZoneEnable();
        }
    }

    private AuGridInfoFragment getAuGridInfoFragment() {
        // The fragment is looked up by its layout id on every call, so the submitted grid values
        // come from the instance currently attached.
        return (AuGridInfoFragment) this.getSupportFragmentManager().findFragmentById(R.id.fragment_augridfragment);
    }

    private void setTimeZoneEnable() {
        // Unlocking also clears the state label and code, so a state picked earlier is not sent
        // with a non-Australian plant.
        if (timeZoneEnable) {
            binding.ivTimezoneDrop.setAlpha(1f);
            binding.tvTimeZ.setAlpha(1f);
            binding.tvTimezoneTitle.setAlpha(1f);
            binding.tvTimezoneColon.setAlpha(1f);
            binding.tvState.setText("");
            state = "";
        } else {
            // Locking only dims the row; taps are blocked by the timeZoneEnable check in the click
            // listener.
            binding.ivTimezoneDrop.setAlpha(0.4f);
            binding.tvTimeZ.setAlpha(0.4f);
            binding.tvTimezoneTitle.setAlpha(0.4f);
            binding.tvTimezoneColon.setAlpha(0.4f);
        }
    }
}
