/*
 * Loads one plant's details from the server into an edit form, lets the user change them, and
 * posts the whole form back when the header's OK button is pressed. onCreate reads the plant and
 * server ids from the launch intent before getPlantInfo fills the form, so the order of its calls
 * matters. Pickers for plant type, currency, install date, country, time zone, state, location and
 * two photos write into the fields that refresh() later sends. Choosing Australia as the country
 * shows the NMI, state and grid sections, and picking a state locks the time zone to that state's
 * own zone.
 */
package com.welbedex.shinephone.oss.ossactivity.v3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CalendarView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.databinding.ActivityOssPlantManagerDeticalEditBinding;
import com.welbedex.shinephone.oss.bean.ossv2.OssPlantManagerBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssPlantManagerDeticalEditBean;
import com.welbedex.shinephone.plant.AuGridInfoFragment;
import com.welbedex.shinephone.server.activity.BigPictureActivity;
import com.welbedex.shinephone.server.activity.CountryActivity;
import com.welbedex.shinephone.server.activity.v2.ManualLocationActivity;
import com.welbedex.shinephone.server.austate.AuStateModel;
import com.welbedex.shinephone.server.austate.AuStateViewModel;
import com.welbedex.shinephone.server.balcony.dialog.PickerDialogV2;
import com.welbedex.shinephone.server.bean.TimeZoneBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.ImageUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.PhotoUtil;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.welbedex.shinephone.util.internet.AddCQ;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.v2.PermissionCodeUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import pub.devrel.easypermissions.EasyPermissions;

public class OssPlantManagerDeticalEditActivity extends BaseActivity {
    /**
     * Supplies the Australian state list through LiveData; the list is requested only when a
     * loaded plant has a state or the state row is tapped before the list has arrived.
     */
    private AuStateViewModel auStateViewModel;
    private AuStateModel auStateModel;
    /**
     * Set when the state row is tapped before the list has loaded, so the observer opens the
     * picker once the list arrives and then clears the flag.
     */
    private boolean needShowDialog;
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "Crop";
    private Uri cropImageUri;
    private File file;
    private Uri imageUri;
    private byte[] imageData;
    private File imageFile;
    private File iconFile;
    private List<String> list;
    /**
     * Time zone offset sent as "timezone" and shown after "GMT"; it holds "8" until the plant's
     * own zone is loaded or the user picks one.
     */
    private String mTimeZone = "8";
    private String mCity;
    /**
     * Latitude and longitude use -1 to mean no coordinate: the label then shows a blank and
     * refresh() sends an empty string.
     */
    double lat = -1;
    double lng = -1;
    /**
     * Request codes for the gallery and camera intents, checked together with RESULT_OK in
     * onActivityResult before a crop is started.
     */
    private static final int CODE_GALLERY_REQUEST = 101;
    private static final int CODE_CAMERA_REQUEST = 102;

    private ActivityOssPlantManagerDeticalEditBinding binding;
    private PopupWindow canlenderPopup;
    /**
     * Parallel label arrays built in initString; each index in moneyTitle matches the same index
     * in moneyUnit.
     */
    private String[] plantTypes;
    private String[] photoTypes;
    private String[] moneyTitle;
    private String[] moneyUnit;
    public static final String OSS_BEAN = "oss_bean";

    private int mPlantType;
    private String plantAddress;

    private String plantNmi = "";
    private int mServerId;
    private String mUserName;
    private OssPlantManagerBean.Pager.Data mBean;
    private String mPlantName;
    private String mPlantId;
    private String mUnit;
    /**
     * Routes a finished crop to the plant photo (mPath1) or the location photo (mPath2).
     */
    private int mImgType = 1; // 1. plant 2. location
    /**
     * Local paths of the cropped photos, sent as file1 and file2; empty until a crop finishes,
     * which also stops the large-picture view from opening.
     */
    private String mPath1 = "";
    private String mPath2 = "";
    private String protocolId="";
    private String gridCompany = "";
    private String gridServerUrl ="";
    private String gridPort ="";
    /**
     * Code of the selected state; an empty string means none and fails the check in refresh()
     * while the state row is visible.
     */
    private String state = "";

    /**
     * False while a state is selected, because the state then decides the time zone and the time
     * zone picker must not open.
     */
    private boolean timeZoneEnable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initString must run before getPlantInfo, whose reply indexes plantTypes, and initIntent
        // must run before it because the request sends mPlantId and mServerId.
        super.onCreate(savedInstanceState);
        binding = ActivityOssPlantManagerDeticalEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        auStateViewModel = new ViewModelProvider(this).get(AuStateViewModel.class);
        initString();
        initHeaderView();
        initIntent();
        getPlantInfo();
        // If the location client cannot be built, mLocationClient stays null and getLocationReal
        // returns without doing anything.
        try {
            initLocGaoDe();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupClickListeners();
        initViewModel();
    }

    private void initViewModel() {
        // Runs on each new state list: it closes the progress dialog opened by whoever asked for
        // the list, then turns the stored state code into a name in the current language.
        auStateViewModel.getStateLiveData().observe(this,auStateModel1 -> {
            Mydialog.Dismiss();
            auStateModel = auStateModel1;
            if (auStateModel != null){
                binding.tvState.setText(auStateModel.getNameByState(state,getLanguage()));
            }
            if (needShowDialog){
                needShowDialog = false;
                showStateDialog();
            }

        });
    }

    private void showStateDialog() {
        // Does nothing until a non-empty state list has loaded; the row's click handler asks for
        // the list first in that case.
        if (auStateModel == null || auStateModel.getStateInfoList().isEmpty()){
            return;
        }
        List<String> statesNames = auStateModel.getStatesNames(getLanguage());
        String[] states = new String[statesNames.size()];
        for (int i = 0; i < statesNames.size(); i++) {
            states[i] = statesNames.get(i);
        }
        // Preselects the entry that matches the current state code.
        int indexByState = auStateModel.getIndexByState(state);
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.Please_select_state),
                states, indexByState, (value, position) -> {
                    binding.tvState.setText(value);
                    // The picker position indexes the same list that getStatesNames was built
                    // from, so the two stay aligned.
                    AuStateModel.StateInfo stateInfo = auStateModel.getStateInfoList().get(position);
                    state = stateInfo.getState();
                    // The flag is cleared before setTimeZoneEnable runs, so that call only dims
                    // the time zone row; with the flag true it would also erase the state just
                    // chosen.
                    timeZoneEnable = false;
                    setTimeZoneEnable();
                    mTimeZone = stateInfo.getTimeZone();
                    binding.tvTimeZ.setText(String.format("GMT%s", mTimeZone));
                });
    }

    private void setupClickListeners() {
        binding.llUnit.setOnClickListener(v -> showUnitDialog());
        // Uses request code 102, the same value as CODE_CAMERA_REQUEST; onActivityResult tells
        // them apart by result code 1 for a country and RESULT_OK for the camera.
        binding.llCountry.setOnClickListener(v -> startActivityForResult(new Intent(this, CountryActivity.class), 102));
        binding.llLocation.setOnClickListener(v -> location());
        binding.llTimeZ.setOnClickListener(v -> showTimeZoneDialog());
        // Both photo rows share one chooser; mImgType records which slot the cropped result fills.
        binding.llPlantImg.setOnClickListener(v -> {
            mImgType = 1;
            setServicPhoto();
        });
        binding.llLocationImg.setOnClickListener(v -> {
            mImgType = 2;
            setServicPhoto();
        });
        binding.llInstallTime.setOnClickListener(v -> getCalender(binding.llInstallTime));
        binding.llPlantType.setOnClickListener(v -> setPlantType());
        binding.ivPlantImg.setOnClickListener(v -> showBigPicture(mPath1));
        binding.ivLocationImg.setOnClickListener(v -> showBigPicture(mPath2));
        binding.llState.setOnClickListener(v -> {
            // With no list yet, shows a progress dialog and marks needShowDialog, so the LiveData
            // observer opens the picker when the list arrives.
            if (auStateModel == null || auStateModel.getStateInfoList().isEmpty()) {
                needShowDialog = true;
                Mydialog.Show(this);
                auStateViewModel.getAustraliaStateList(true);
            }else {
                showStateDialog();
            }

        });
    }

    private void showUnitDialog() {
        new CircleDialog.Builder()
                .setWidth(0.7f)
                .setItems(moneyTitle, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tapping a row shows the label and stores the code from the same index:
                        // position 2 shows "EUR(€)" and sets mUnit to "euro".
                        binding.tvUnit.setText(moneyTitle[position]);
                        mUnit = moneyUnit[position];
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    private void showTimeZoneDialog() {
        // Ignored while a state is selected, since the state sets the time zone.
        if (!timeZoneEnable){
            return;
        }
        // The zone list is fetched once and cached in list; after that the picker opens straight
        // away.
        if (list == null) {
            getTimeZoneList();
        } else {
            showPickView();
        }
    }

    private void showBigPicture(String path) {
        if (!TextUtils.isEmpty(path)) {
            Intent intent = new Intent(mContext, BigPictureActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    private void initLocGaoDe() throws Exception {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // Asks for a single fix, the newest one available, with no cached result and with an
        // address; the listener is attached later in getLocationReal.
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // For request 11004 it checks the location permission again before it starts a fix.
        if (requestCode == 11004) {
            if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {
                getLocationReal();
            }
        }
    }

    private void initString() {
        // The index in this array is the numeric plant type: getPlantInfo reads with the server's
        // value and setPlantType stores the picked position.
        plantTypes = new String[]{getString(R.string.m户用电站), getString(R.string.m工商业电站), getString(R.string.m扶贫电站),};
        photoTypes = new String[]{getString(R.string.all_photo_album), getString(R.string.all_photograph)};
        // Both arrays have 27 entries in the same order; showUnitDialog and getPlantInfo rely on
        // the index matching.
        moneyTitle = new String[]{"RMB(￥)", "USD($)", "EUR(€)", "AUD($A)", "JPY(￥)", "GBP(￡)", "NT($)", "CAD($)", "THP(?)", "INR(Rs)", "NZD($)", " HUF(FT)", "VND(D)", "LAK(K)", "KHR(CR)", "PHP(Ph)", "MYR($)", "SGD($)", "BUK(K)", "LKR(S)", "IDR(Rps)", "ISK(I.Kr)", "DKK(D.Kr)", "NOK(N.Kr)", "BRC($)", "ARP(Arg.P)", "ZAR(R)"};
        moneyUnit = new String[]{"rmb", "dallor", "euro", "aud", "jpy", "gbp", "twd", "cad", "thp", "inr", "nzd", "huf", "vnd", "lak", "khr", "php", "myr", "sgd", "buk", "lkr", "idr", "isk", "dkk", "nok", "brc", "arp", "zar"};
    }

    /**
     * init head view 顶部
     */
    private void initHeaderView() {
        setHeaderImage(binding.title.headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(binding.title.headerView, getString(R.string.fragment1_edit));
        // The header's OK text submits the form through refresh().
        setHeaderTvTitle(binding.title.headerView, getString(R.string.all_ok), v -> {
            refresh();
        });
        // Starts with the Australia-only NMI, state and grid sections hidden until the plant's
        // country is known.
        showGridCompany("");
    }

    // 获取电站信息
    private void getPlantInfo() {
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssPlantManageGetPlant(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // mPlantId may be null if the intent carried no bean; the value is sent as it
                // stands.
                map.put("plantId", mPlantId);
                map.put("serverId", mServerId + "");
            }

            @Override
            public void success(String json) {
                // The progress dialog is closed before parsing, so a parse failure caught below
                // still leaves the screen usable.
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        OssPlantManagerDeticalEditBean bean = new Gson().fromJson(String.valueOf(obj), OssPlantManagerDeticalEditBean.class);
                        if (bean != null) {
                            // A plant type outside 0 to 2 throws on the array index and falls back
                            // to type 0.
                            try {
                                mPlantType = bean.getPlantType();
                                binding.tvPlantType.setText(plantTypes[mPlantType]);
                            } catch (Exception e) {
                                e.printStackTrace();
                                mPlantType = 0;
                                binding.tvPlantType.setText(plantTypes[mPlantType]);
                            }
                            binding.etPlantName.setText(bean.getPlantName());
                            binding.tvInstallTime.setText(bean.getCreateDateText());
                            // An empty install date is replaced by a yyyy-MM-dd date from
                            // MyUtils.getFormatDate, so the field is never blank.
                            if (TextUtils.isEmpty(bean.getCreateDateText())) {
                                binding.tvInstallTime.setText(MyUtils.getFormatDate("yyyy-MM-dd", null));
                            }
                            binding.etPower.setText(String.valueOf(bean.getNominalPower()));
                            binding.etMoney.setText(String.valueOf(bean.getFormulaMoney()));
                            String formulaMoneyUnitId = bean.getFormulaMoneyUnitId();
                            if (!TextUtils.isEmpty(formulaMoneyUnitId)) {
                                // Maps the server's unit code back to its label, so "aud" gives
                                // index 3 and shows "AUD($A)"; an unknown code gives -1 and leaves
                                // both the label and mUnit unchanged.
                                int index = Arrays.asList(moneyUnit).indexOf(formulaMoneyUnitId);
                                if (index < moneyTitle.length && index >= 0) {
                                    binding.tvUnit.setText(moneyTitle[index]);
                                    mUnit = formulaMoneyUnitId;
                                }
                            }
                            binding.etMei.setText(String.valueOf(bean.getFormulaCoal()));
                            binding.etCO2.setText(String.valueOf(bean.getFormulaCo2()));
                            binding.etSO2.setText(String.valueOf(bean.getFormulaSo2()));
                            binding.tvTimeZ.setText(String.format("GMT%s", bean.getTimezone()));
                            mTimeZone = bean.getTimezone();
                            binding.tvCountry.setText(bean.getCountry());
                            if (TextUtils.isEmpty(bean.getCountry())) {
                                binding.tvCountry.setText("China");
                            }
                            mCity = bean.getCity();
                            binding.etCity.setText(mCity);
                            // A missing or unparsable coordinate throws and is caught; since lat
                            // is assigned first, a bad lng can leave lat set and lng at -1.
                            try {
                                lat = Double.valueOf(bean.getPlant_lat());
                                lng = Double.valueOf(bean.getPlant_lng());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A missing coordinate shows as a blank, so with both at -1 the label
                            // reads "(lat: ;lng: )".
                            binding.tvLocation.setText("(lat:" + (lat == -1 ? " " : lat) + ";" + "lng:" + (lng == -1 ? " " : lng) + ")");
                            plantAddress = bean.getPlantAddress();
                            // The literal text "null" is treated the same as an empty address.
                            if (!TextUtils.isEmpty(plantAddress) && !"null".equals(plantAddress)) {
                                binding.etInputAddress.setText(plantAddress);
                            }
                            plantNmi = bean.getPlantNmi();
                            binding.etNmi.setText(plantNmi);

                            state = bean.getState();
                            // A stored state locks the time zone and fetches the state list, so
                            // the observer can turn the code into a readable name.
                            if (!TextUtils.isEmpty(state) && !"null".equals(state)) {
                                timeZoneEnable = false;
                                setTimeZoneEnable();
                                Mydialog.Show(OssPlantManagerDeticalEditActivity.this);
                                auStateViewModel.getAustraliaStateList(true);
                            }

                            // Pushes the saved grid settings into the embedded grid fragment;
                            // refresh() reads them back from it when saving.
                            getAuGridInfoFragment().setProtocolId(bean.getProtocolId());
                            getAuGridInfoFragment().setGridPort(bean.getGridPort(), false);
                            getAuGridInfoFragment().setGridCompany(bean.getGridCompany());
                            getAuGridInfoFragment().setGridServerUrl(bean.getGridServerUrl());
                            getAuGridInfoFragment().setGridLfdi(bean.getGridLfdi(), bean.getGridConnectMode());
                            // Runs after state was set above: for any country other than Australia
                            // it re-enables the time zone and clears that state again.
                            showGridCompany(bean.getCountry());
                        }
                    } else {
                        // Any result other than 1 is passed with the server's message to
                        // OssUtils.showOssToastOrDialog.
                        OssUtils.showOssToastOrDialog(OssPlantManagerDeticalEditActivity.this, jsonObject.getString("msg"), result, 1, true, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String json) {
                Mydialog.Dismiss();
            }
        });
    }

    public void refresh() {
        // Takes the latest text from the editable fields first, so the checks below and the
        // request both use what is on screen.
        mPlantName = binding.etPlantName.getText().toString();
        mCity = binding.etCity.getText().toString();
        plantAddress = binding.etInputAddress.getText().toString();
        plantNmi = binding.etNmi.getText().toString();

        // NMI and state are required only while their rows are visible, which showGridCompany
        // allows only for Australia; the NMI must be between 1 and 32 characters.
        if (binding.llNmi.getVisibility() == View.VISIBLE && TextUtils.isEmpty(plantNmi)){
            toast(R.string.nmi_cant_empty);
            return;
        }
        if (binding.llNmi.getVisibility() == View.VISIBLE && plantNmi.length() > 32){
            toast(R.string.please_enter_nmi);
            return;
        }

        if (binding.llState.getVisibility() == View.VISIBLE && TextUtils.isEmpty(state)){
            toast(R.string.state_cannot_be_empty);
            return;
        }

        // Reads the grid protocol, host, port and company from the fragment, whether it is shown
        // or hidden.
        protocolId = getAuGridInfoFragment().getProtocolId();
        gridServerUrl = getAuGridInfoFragment().getServerHost();
        gridPort = getAuGridInfoFragment().getPort();
        gridCompany = getAuGridInfoFragment().getGridCompany();

        Mydialog.Show(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("serverId", String.valueOf(mServerId));
        params.put("plantId", mPlantId);
        params.put("userName", mUserName);
        params.put("plantName", mPlantName);
        // plantType is sent as an int, while the other values are strings.
        params.put("plantType", mPlantType);
        params.put("alias", String.valueOf(binding.etAlias.getText()).trim());
        params.put("addDate", String.valueOf(binding.tvInstallTime.getText()).trim());
        params.put("designPower", String.valueOf(binding.etPower.getText()).trim());
        params.put("city", mCity);
        params.put("timezone", mTimeZone);
        // "jd" carries the longitude and "wd" the latitude; the -1 placeholder is sent as an empty
        // string.
        params.put("jd", lng == -1 ? "" : String.valueOf(lng));
        params.put("wd", lat == -1 ? "" : String.valueOf(lat));
        params.put("zjsy", String.valueOf(binding.etMoney.getText()).trim());
        params.put("zjsy_uint", mUnit);
        params.put("coal", String.valueOf(binding.etMei.getText()).trim());
        params.put("co2", String.valueOf(binding.etCO2.getText()).trim());
        params.put("so2", String.valueOf(binding.etSO2.getText()).trim());
        params.put("plantAddress", plantAddress);
        params.put("protocolId", protocolId);
        params.put("gridCompany", gridCompany);
        params.put("gridServerUrl", gridServerUrl);
        params.put("gridPort", gridPort);
        params.put("plantNmi", plantNmi);
        params.put("state", state);
        String country = String.valueOf(binding.tvCountry.getText()).trim();
        // The country label may be the localized name of China, so it is turned back into "China"
        // before sending.
        if (getString(R.string.Country_china).equals(country)) {
            country = "China";
        }
        params.put("country", country);
        // Local paths of cropped photos, empty when no new photo was chosen.
        params.put("file1", mPath1);
        params.put("file2", mPath2);
        AddCQ.postUp(OssUrls.postOssPlantManageEdit(), params, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");
                    // Shows the server's message and result code through MyControl.circlerDialog
                    // for every reply that parses.
                    MyControl.circlerDialog(OssPlantManagerDeticalEditActivity.this, jsonObject.getString("msg"), result, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String json) {
            }
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // serverId falls back to -1 if the extra is missing; with no bean the user name, plant
            // name and plant id stay null.
            mServerId = intent.getIntExtra("serverId", -1);
            mBean = intent.getParcelableExtra(OSS_BEAN);
            if (mBean != null) {
                mUserName = mBean.getAccountName();
                mPlantName = mBean.getPlantName();
                mPlantId = mBean.getpId();
                binding.etAlias.setText(mBean.getAlias());
            }
        }
    }

    /**
     * Starts this screen with the two extras that initIntent reads back.
     */
    public static void actionStart(Activity act, int serverId, OssPlantManagerBean.Pager.Data bean) {
        Intent intent = new Intent(act, OssPlantManagerDeticalEditActivity.class);
        intent.putExtra("serverId", serverId);
        intent.putExtra(OSS_BEAN, bean);
        act.startActivity(intent);
    }

    /*******************************************get array time zone data**************************************************/
    // get timezone server data
    public void getTimeZoneList() {
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.getTimeZoneList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String json) {
                try {
                    TimeZoneBean bean = new Gson().fromJson(json, TimeZoneBean.class);
                    if (bean.getResult() == 1) {
                        // Caches the zone list so later taps skip the request; a null list leaves
                        // the picker closed.
                        list = bean.getObj().getTimeZone();
                        if (list != null) {
                            showPickView();
                        }
                    } else {
                        // A result other than 1 shows the server's message.
                        toast(bean.getMsg());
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

    public void showPickView() {
        @SuppressLint("ResourceType") OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // options1 is the index into list, so entry E is stored as-is and shown as "GMT"
            // followed by E.
            mTimeZone = list.get(options1);
            binding.tvTimeZ.setText(String.format("GMT%s", mTimeZone));
        }).setTitleText(getString(R.string.geographydata_timezone)).setCancelText(getString(R.string.all_no)).setSubmitText(getString(R.string.all_ok)).setTitleBgColor(0xffffffff).setTitleColor(0xff333333).setSubmitColor(0xff009cff).setCancelColor(0xff666666).setBgColor(0xffffffff).setTitleSize(22)//标题字号
                .setDividerColor(0xff666666)//设置分割线的颜色
                .setTextColorCenter(0xff666666).build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /*******************************************************End******************************************************************************/
    /******************************************choose plant type******************************************************************************/

    private void setPlantType() {
        new CircleDialog.Builder()
                .setTitle(getString(R.string.m电站类型))
                .setWidth(0.7f)
                .setMaxHeight(0.5f)
                .setGravity(Gravity.CENTER)
                .setItems(plantTypes, (parent, view, position, id) -> {
                    // The picked position is the plant type value sent by refresh().
                    mPlantType = position;
                    binding.tvPlantType.setText(plantTypes[position]);
                    return true;
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }
    /******************************************************camera choose photo*****************************************************************/

    private void setServicPhoto() {
        new CircleDialog.Builder()
                .configDialog(params -> params.animStyle = R.style.MyDialogStyle)
                .setItems(photoTypes, (parent, view, which, id) -> {
                    // Each choice first points imageFile and imageUri at a JPEG under the public
                    // Pictures folder, named by the current time in milliseconds; takePicture
                    // later replaces imageUri.
                    imageUri = Uri.fromFile(imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg"));
                    switch (which) {
                        case 0:
                            // Album access opens the gallery only after the permission is granted;
                            // a refusal does nothing.
                            RequestPermissionHub.requestAlbumPermission(getSupportFragmentManager(), new RequestPermissionHub.Callback() {
                                @Override
                                public void onResult(boolean isGranted) {
                                    if (isGranted) {
                                        selectPicture();
                                    }
                                }
                            });
                            break;
                        case 1:
                            // The camera opens only after permission is granted; an IOException
                            // from takePicture is logged and nothing else happens.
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
                            break;
                        default:
                            break;
                    }
                    return true;
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());

    }

    /**
     * 拍摄
     *
     * @throws IOException
     */
    public void takePicture() throws IOException {
        // The camera writes its photo to imageUri, which onActivityResult then hands to the
        // cropper as the source.
        imageUri = PhotoUtil.getImageUri(this, PhotoUtil.getFile());
        PhotoUtil.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
    }

    /**
     * 相册选取
     */
    public void selectPicture() {
        // The chosen image comes back under CODE_GALLERY_REQUEST and goes on to cropping.
        PhotoUtil.openPic(this, CODE_GALLERY_REQUEST);
    }
    /*********************************************choose date******************************************************************************/

    public void getCalender(View item) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.calender_item, null);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_background));

        CalendarView calendar = (CalendarView) view.findViewById(R.id.calendarView);

        calendar.setOnDateChangeListener((calendarView, year, month, day) -> {
            // CalendarView months start at 0, so one is added and values below 10 get a leading
            // zero: month index 2 and day 5 give the ending "-03-05".
            String date = year + "-" + (month + 1 < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (day < 10 ? "0" + day : day);
            binding.tvInstallTime.setText(date);
            canlenderPopup.dismiss();
        });

        // The popup is created on the first call and reused after that; it is focusable, takes
        // touches and has a clear background.
        if (canlenderPopup == null) {
            canlenderPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            canlenderPopup.setTouchable(true);
            canlenderPopup.setTouchInterceptor((v, event) -> false);
            canlenderPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        canlenderPopup.showAsDropDown(item);
    }
    /********************************************************end**********************************************************************************/

    /**************************************Amap set location info from latitude and longitude***********************************************************/

    private void location() {
        int language = getLanguage();
        // With language 0 the location is fetched at once; any other language offers automatic,
        // manual (request 103) or none, and choosing none does nothing.
        if (language == 0){
            getMyLocation();
        }else {
            new CircleDialog.Builder()
                    .setWidth(0.75f)
                    .setTitle(getString(R.string.m501选择位置获取方式))
                    .setGravity(Gravity.CENTER)
                    .setItems(new String[]{getString(R.string.m498自动获取), getString(R.string.m499手动输入), getString(R.string.m500不获取)}
                            , new OnLvItemClickListener() {
                                @Override
                                public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (position == 0){
                                        getMyLocation();
                                    }else if (position == 1){
                                        startActivityForResult(new Intent(OssPlantManagerDeticalEditActivity.this, ManualLocationActivity.class),103);
                                    }
                                    return true;
                                }
                            }).setNegative(getString(R.string.all_no), null).show(getSupportFragmentManager());
        }

    }

    private void getMyLocation() {
        RequestPermissionHub.requestLocationPermission(getSupportFragmentManager(), granted -> {
            if (granted) {
                getLocationReal();
            }
        });
    }

    private void getLocationReal() {
        // Null when initLocGaoDe failed, and then no location is requested.
        if (mLocationClient == null) return;
        // The listener is attached here and not in initLocGaoDe, so the one-shot fix reports to
        // mLocationListener.
        mLocationClient.setLocationListener(mLocationListener);
        Mydialog.Show(OssPlantManagerDeticalEditActivity.this);
        mLocationClient.startLocation();
    }

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationListener mLocationListener = location -> {
        Mydialog.Dismiss();
        // Stops the client after every callback, since each request is meant to give one fix.
        mLocationClient.stopLocation();
        if (null != location) {

            int errorCode = location.getErrorCode();
            // Error code 0 means success; the city and both coordinates replace the current
            // values, and the country and address read here are not stored.
            if (errorCode == 0) {
                String city = location.getCity();
                String country = location.getCountry();
                String address = location.getAddress();

                mCity = city;
                lat = location.getLatitude();
                lng = location.getLongitude();
                binding.tvLocation.setText("(lat:" + lat + ";lng:" + lng + ")");
            } else {

                // Codes 12 and 13 offer to open the system location settings through
                // MyUtils.openLocation; any other code offers a retry.
                if (errorCode == 12 || errorCode == 13) {
                    new CircleDialog.Builder()
                            .setTitle(getString(R.string.utf_open_gprs))
                            .setText(getString(R.string.是否跳转界面进行设置))
                            .setWidth(0.7f)
                            .setNegative(
                                    getString(R.string.all_no),
                                    null
                            )
                            .setPositive(
                                    getString(R.string.all_ok),
                                    view -> MyUtils.openLocation(mContext))
                            .show(getSupportFragmentManager());
                } else {
                    //定位失败
                    new CircleDialog.Builder()
                            .setTitle(getString(R.string.geographydata_obtain_no))
                            .setText(getString(R.string.geographydata_obtain_again))
                            .setWidth(0.7f)
                            .setNegative(
                                    getString(R.string.all_no),
                                    null
                            )
                            .setPositive(
                                    getString(R.string.all_ok),
                                    view -> {
                                        Mydialog.Show(OssPlantManagerDeticalEditActivity.this);
                                        // A retry restarts the same client, and the attached
                                        // listener handles the new result.
                                        mLocationClient.startLocation();
                                    }
                            ).show(getSupportFragmentManager());
                }
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the location client if it was created.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Country results arrive with result code 1; showGridCompany runs even when no country
        // came back, and an empty value then hides the Australia sections.
        if (requestCode == 102 && resultCode == 1) {
            String country = data.getStringExtra("country");
            if (!TextUtils.isEmpty(country)) {
                binding.tvCountry.setText(country);
            }
            showGridCompany(country);
        }
        if (requestCode == 103 && resultCode == RESULT_OK) {
            // Manual entry leaves its coordinates in Cons.regMap as strings, and parseDouble
            // throws if either is not a number.
            lat = Double.parseDouble(Cons.regMap.getRegLat());
            lng = Double.parseDouble(Cons.regMap.getRegLng());
            binding.tvLocation.setText("(lat:" + lat + ";lng:" + lng + ")");
        }


        //选择相册
        if (resultCode == RESULT_OK && requestCode == CODE_GALLERY_REQUEST) {
            if (data != null) {
                try {
                    // The gallery image is cropped before use; its UCrop result comes back under
                    // UCrop.REQUEST_CROP.
                    cropImageUri = PhotoUtil.startCropImageAct(this, data.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == CODE_CAMERA_REQUEST) {
            try {
                // The camera photo at imageUri is cropped into a new file from PhotoUtil.getFile.
                cropImageUri = Uri.fromFile(PhotoUtil.getFile());
                PhotoUtil.startCrop(this, imageUri, cropImageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        /*======================================图片裁剪开始============================*/
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            handleCropResult(data);
        }
        // Crop errors are checked by result code alone, whatever the request code.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
        //=====================================图片裁剪结束===============================
    }

    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            // Turns the crop's output URI into a file path and stores it in the slot chosen by
            // mImgType.
            String path = ImageUtil.getRealPathFromUri(this, resultUri);
            addFileToRecyclerViewField(path);
            LogUtil.i("path==" + path);
        } else {
            toast(R.string.all_failed);
        }
    }

    private void handleCropError(Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            // Logs the crop failure and shows its message; with no error object a generic failure
            // text is shown.
            Log.e("TAG", "handleCropError: ", cropError);
            T.toast(cropError.getMessage());
        } else {
            toast(R.string.all_failed);
        }
    }

    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        // Builds crop options that save the result as JPEG at quality 90.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        return uCrop.withOptions(options);
    }


    /*******************************************   add image file to view **************************************/

    public void addFileToRecyclerViewField(String path) {

        // Slot 1 is the plant photo sent as file1 and slot 2 the location photo sent as file2; any
        // other value drops the path.
        switch (mImgType) {
            case 1:
                mPath1 = path;
                GlideUtils.getInstance().showImageAct(this, path, binding.ivPlantImg);
                break;
            case 2:
                mPath2 = path;
                GlideUtils.getInstance().showImageAct(this, path, binding.ivLocationImg);
                break;
            default:
                break;
        }
    }

    private void showGridCompany(String country) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        AuGridInfoFragment auGridInfoFragment = getAuGridInfoFragment();
        // The check ignores case; only Australia shows the NMI row, the grid fragment and the
        // state row.
        if ("Australia".equalsIgnoreCase(country)) {
            binding.llNmi.setVisibility(View.VISIBLE);
            fragmentTransaction.show(auGridInfoFragment);
            // commitAllowingStateLoss lets this run from network and activity-result callbacks
            // even after the state has been saved.
            fragmentTransaction.commitAllowingStateLoss();

            binding.llState.setVisibility(View.VISIBLE);
        } else {
            binding.llNmi.setVisibility(View.GONE);
            fragmentTransaction.hide(auGridInfoFragment);
            fragmentTransaction.commitAllowingStateLoss();

            binding.llState.setVisibility(View.GONE);
            // Leaving Australia re-enables the time zone, and setTimeZoneEnable then also clears
            // the state.
            timeZoneEnable = true;
            setTimeZoneEnable();
        }
    }

    private AuGridInfoFragment getAuGridInfoFragment() {
        // Looks up the grid fragment placed in the layout under fragment_augridfragment.
        return (AuGridInfoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_augridfragment);
    }

    private void setTimeZoneEnable(){
        // When enabled, any chosen state is cleared and the time zone row shows at full opacity;
        // when disabled, the row is dimmed to 0.4 and showTimeZoneDialog returns early.
        if (timeZoneEnable){
            binding.tvState.setText("");
            state = "";

            binding.ivTimezoneDrop.setAlpha(1f);
            binding.tvTimeZ.setAlpha(1f);
            binding.tvTimezoneTitle.setAlpha(1f);
            binding.tvTimezoneColon.setAlpha(1f);
        }else {
            binding.ivTimezoneDrop.setAlpha(0.4f);
            binding.tvTimeZ.setAlpha(0.4f);
            binding.tvTimezoneTitle.setAlpha(0.4f);
            binding.tvTimezoneColon.setAlpha(0.4f);
        }
        binding.getRoot().postInvalidate();

    }

}
