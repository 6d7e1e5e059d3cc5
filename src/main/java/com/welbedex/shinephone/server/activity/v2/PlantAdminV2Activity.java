/*
 * Shows one power plant's details, lets the user edit them and sends them back to the server.
 * onCreate binds the views, picks the plant id, builds the pickers, then calls refresh, which
 * loads the plant into mPowerdata and the views through updateUI. The Edit button unlocks the
 * fields; Save copies them back into mPowerdata and passes it to UpdateplantUtil, whose status
 * code comes back through handler. Pickers fill the fields from dialogs or from other screens via
 * onActivityResult, and a cropped photo is saved at once. Sticky TipViewList events mark the power
 * or location labels red.
 */
package com.welbedex.shinephone.server.activity.v2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.map.BaiduMapActivity;
import com.welbedex.shinephone.server.activity.AddPlantActivity;
import com.welbedex.shinephone.server.activity.CountryActivity;
import com.welbedex.shinephone.server.activity.PlantAdminActivity;
import com.welbedex.shinephone.server.adapter.SNAdapter;
import com.welbedex.shinephone.server.bean.Powerdata;
import com.welbedex.shinephone.server.bean.eventbus.MessagePlantEventBean;
import com.welbedex.shinephone.server.bean.v2.MapLoctionBean;
import com.welbedex.shinephone.server.bean.v2.TipViewBean;
import com.welbedex.shinephone.server.bean.v2.TipViewList;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.ImageUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PhotoUtil;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.UpdateplantUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.max.Arith;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 编辑电站资料
 */
@Deprecated
public class PlantAdminV2Activity extends BaseActivity {
    /**
     * ButterKnife fills these view fields in ButterKnife.bind inside onCreate, so none of them can
     * be used before that call.
     */
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.ivPlantImg)
    ImageView mIvPlantImg;
    @BindView(R.id.etPlantName)
    EditText mEtPlantName;
    @BindView(R.id.etInstallDate)
    TextView mEtInstallDate;
    @BindView(R.id.etCompany)
    EditText mEtCompany;
    /**
     * Label that onEventTip turns red when a power tip arrives and resets to white otherwise.
     */
    @BindView(R.id.tvPower)
    AutoFitTextView mTvPower;
    @BindView(R.id.tvNominalPower)
    TextView mTvNominalPower;
    @BindView(R.id.etPower)
    EditText mEtPower;
    @BindView(R.id.etCountry)
    TextView mEtCountry;
    @BindView(R.id.etCity)
    TextView mEtCity;
    @BindView(R.id.etTimezone)
    TextView mEtTimezone;
    /**
     * The latitude and longitude labels are recolored together by onEventTip for a location tip.
     */
    @BindView(R.id.tvlat)
    AutoFitTextView mTvlat;
    @BindView(R.id.etLat)
    TextView mEtLat;
    @BindView(R.id.tvlng)
    AutoFitTextView mTvlng;
    @BindView(R.id.etLng)
    TextView mEtLng;
    @BindView(R.id.etAllIncome)
    EditText mEtAllIncome;
    @BindView(R.id.etCapacityUtil)
    TextView mEtCapacityUtil;
    @BindView(R.id.etCoal)
    EditText mEtCoal;
    @BindView(R.id.etCO2)
    EditText mEtCO2;
    @BindView(R.id.etSO2)
    EditText mEtSO2;
    @BindView(R.id.tvCancle)
    TextView mTvCancle;
    @BindView(R.id.tvSave)
    TextView mTvSave;
    /**
     * Holds the Save and Cancel buttons, shown only while the fields are in edit mode.
     */
    @BindView(R.id.llSave)
    LinearLayout mLlSave;
    /**
     * Shown only outside edit mode; tapping it swaps itself for the save bar and the location
     * buttons.
     */
    @BindView(R.id.tvEdit)
    TextView mTvEdit;
    /**
     * These three location buttons all open the same location chooser and are visible only in edit
     * mode.
     */
    @BindView(R.id.tvCityClick)
    TextView mTvCityClick;
    @BindView(R.id.tvLatClick)
    TextView mTvLatClick;
    @BindView(R.id.tvLngClick)
    TextView mTvLngClick;
    @BindView(R.id.etPlantType)
    TextView mEtPlantType;
    /**
     * Tip markers, hidden by default; onEventTip shows them for the tip types it receives.
     */
    @BindView(R.id.tvPointLocation)
    TextView mTvPointLocation;
    @BindView(R.id.tvPointPower)
    TextView mTvPointPower;
    @BindView(R.id.llPowerException)
    LinearLayout mLlPowerException;


    /**
     * Every field that edit mode unlocks, toggled as a group by setAllViewClickAndBG.
     */
    private View[] allBGViews;
    private SimpleDateFormat sdf;

    /**
     * Holds the plant from the last successful refresh; saveAllData writes the edited values into
     * this same object before sending it.
     */
    private Powerdata mPowerdata = new Powerdata();
    private String plantId;
    /**
     * Indexed by the plant type code, so a dialog position, mPlantType and the index used in
     * updateUI all mean the same type.
     */
    private String[] plantTypes;
    private PopupWindow popup;
    /**
     * Plant type code sent on save, set from the server in updateUI or from the type dialog.
     */
    private int mPlantType;

    /**
     * The offsets shown in the time zone dialog; list is a List view over the same array, used to
     * look up the chosen position.
     */
    private String[] timeZone;
    private List<String> list;
    /**
     * Offset sent on save instead of the shown text; keeps this default when the server's value is
     * empty or not numeric.
     */
    private String mTimezone = "8";

    /**
     * Currency codes offered when the server gave no unitMap.
     */
    private String[] moneyTypes = {"RMB", "USD", "EUR", "AUD", "JPY", "GBP", "INR"};

    double lat = -1;
    double lng = -1;

    /**
     * Request codes for the photo picker and camera, matched again in onActivityResult.
     */
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "Crop";
    private static final int CODE_CAMERA_REQUEST = 22;
    private static final int CODE_GALLERY_REQUEST = 11;
    private Uri cropImageUri;
    private File file;
    /**
     * Real power taken from the last power tip, passed on to MyUtils.setPowerErrNote during
     * refresh.
     */
    private int realPower;
    /**
     * Nominal power as last loaded from the server.
     */
    private String firstPower = "0";

    /**
     * Receives the outcome of UpdateplantUtil.updateplant: what 0 carries the server status code
     * as a String in obj, what 1 marks a failed request. Both cases close the progress dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Mydialog.Dismiss();
                    String code = (String) msg.obj;
                    // On 200 the image path is cleared so later saves don't upload the same photo
                    // again. An empty sticky TipViewList is posted, and with marquee_flag now
                    // false, onEventTip just hides every marker and resets the label colors. A
                    // type 3 MessagePlantEventBean is also posted for other subscribers.
                    if (code.equals("200")) {
                        toast(R.string.all_success);
                        plantPath = "";
                        SharedPreferencesUnit.getInstance(PlantAdminV2Activity.this).putBoolean("marquee_flag", false);
                        TipViewList tipViewList = new TipViewList();
                        EventBus.getDefault().postSticky(tipViewList);
                        MessagePlantEventBean eventBean = new MessagePlantEventBean();
                        eventBean.setType(3);
                        EventBus.getDefault().post(eventBean);
                        SharedPreferencesUnit.getInstance(PlantAdminV2Activity.this).putInt("plant_marquee", 1);
                    } else if (code.equals("501")) {
                        toast(R.string.geographydata_change_no_data);
                    } else if (code.equals("502")) {
                        toast(R.string.geographydata_change_no_namerepetition);
                    } else if (code.equals("503")) {
                        toast(R.string.geographydata_change_no_picture);
                    } else if (code.equals("504")) {
                        toast(R.string.geographydata_change_no_map);
                    } else if ("701".equals(code)) {
                        toast(R.string.m7);
                    }
                    break;
                case 1:
                    Mydialog.Dismiss();
                    // A failed request shows the same message as status 501.
                    toast(R.string.geographydata_change_no_data);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and bound before the init steps touch views. initIntent runs
        // before refresh because refresh sends plantId. initView runs before it too, since
        // updateUI indexes plantTypes.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plant_admin_v2);
        ButterKnife.bind(this);

        initHeaderView();
        initIntent();
        initView();
        initLocation();
        refresh();

        // Registering delivers the latest sticky TipViewList straight to onEventTip, so the
        // markers reflect tips posted before this screen opened.
        EventBus.getDefault().register(this);
    }

    /**
     * Starts by hiding all markers and resetting the label colors, then applies the tips again. A
     * tip of type 1 keeps its realPower and marks power; type 2 marks latitude and longitude. A
     * null or empty list, or marquee_flag being false, leaves everything in the reset state. For
     * example, a list holding types 1 and 2 with the flag set shows both markers and turns all
     * three labels red.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventTip(TipViewList tipViewList) {

        //全部隐藏
        MyUtils.hideAllView(View.INVISIBLE, mTvPointLocation, mTvPointPower, mLlPowerException);
        //重置
        setColorResId(R.color.note_bg_white, mTvPower, mTvlng, mTvlat);

        boolean marquee_flag = SharedPreferencesUnit.getInstance(this).getBoolean("marquee_flag");
        if (tipViewList != null && tipViewList.getNewList() != null && tipViewList.getNewList().size() > 0) {
            if (!marquee_flag) return;
            for (TipViewBean mBean : tipViewList.getNewList()) {
                int type = mBean.getType();
                if (type == 1) {//功率
                    realPower = mBean.getRealPower();
                    MyUtils.showAllView(mTvPointPower, mLlPowerException);
                    setColorResId(R.color.red, mTvPower);
                } else if (type == 2) {//经纬度
                    MyUtils.showAllView(mTvPointLocation);
                    setColorResId(R.color.red, mTvlng, mTvlat);
                }
            }
        }
    }

    /**
     * 设置某些View字体颜色
     *
     * @param resId
     * @param textView
     */
    public void setColorResId(int resId, TextView... textView) {
        // The color is resolved once and applied to every given view.
        int color = ContextCompat.getColor(this, resId);
        for (TextView tv : textView) {
            tv.setTextColor(color);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {

        // Only these views switch between editable and read-only; the photo and the header buttons
        // stay outside this group.
        allBGViews = new View[]{
                mEtPlantName, mEtInstallDate,
                mEtCompany, mEtPower, mEtCountry,
                mEtCity, mEtTimezone, mEtLng,
                mEtLat, mEtAllIncome, mEtCapacityUtil,
                mEtCoal, mEtCO2, mEtSO2, mEtPlantType
        };

        if (getLanguage() == 0) {
            plantTypes = new String[]{
                    getString(R.string.m户用电站), getString(R.string.m工商业电站), getString(R.string.m扶贫电站)
            };
        } else {
            plantTypes = new String[]{
                    getString(R.string.m户用电站), getString(R.string.m工商业电站), getString(R.string.m扶贫电站)
            };
        }

        // The screen opens read-only until Edit is tapped.
        setAllViewClickAndBG(false, allBGViews);

        sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Twenty-five offsets from -12 to +12; position 20 in the dialog, for example, yields
        // "+8".
        timeZone = new String[]{"-12", "-11", "-10", "-9", "-8", "-7", "-6", "-5", "-4", "-3", "-2", "-1",
                "0", "+1", "+2", "+3", "+4", "+5", "+6", "+7", "+8", "+9", "+10", "+11", "+12"};
        list = Arrays.asList(timeZone);

    }

    /**
     * 设置背景和是否可点击
     *
     * @param flag  true-可编辑，false-不可编辑
     * @param views
     */
    private void setAllViewClickAndBG(boolean flag, View... views) {
        // flag true gives the gray editing background, false the white read-only one. EditTexts
        // are disabled outright and recolored. ImageViews are only enabled or disabled. Any other
        // view, such as the TextViews that open pickers, only loses its clickability and
        // background.
        int color = ContextCompat.getColor(this, flag ? R.color.gray_background : R.color.white1);
        for (View v : views) {
            if (v instanceof EditText) {
                v.setEnabled(flag);
                v.setBackgroundColor(color);
            } else if (v instanceof ImageView) {
                v.setEnabled(flag);
            } else {
                v.setClickable(flag);
                v.setBackgroundColor(color);
            }
        }
    }

    /**
     * Shows the progress dialog and requests the plant by plantId. A successful response is mapped
     * with Gson into a new Powerdata. It is published to PlantAdminActivity.powerdata and drawn by
     * updateUI.
     */
    public void refresh() {
        Mydialog.Show(this);
        GetUtil.getParams(new Urlsutil().getPlant, new PostUtil.postListener() {
            @Override
            public void LoginError(String hint) {

            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
            }

            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);


                    Powerdata bean = new Gson().fromJson(object.toString(), Powerdata.class);
                    if (bean != null) {
                        // These JSON names differ from the bean's, so the values are copied across
                        // by hand. If a key is missing, get throws, the catch below runs and the
                        // screen keeps its previous data.
                        bean.setNormalPower(object.get("nominalPower").toString());
                        bean.setFormulaMoneyUnit(object.get("formulaMoneyUnitId").toString());
                        bean.setCreateData(object.getString("createDateText"));

                        // The unit list is read only on the first load; later refreshes reuse it.
                        if (newUnitKeys == null) {
                            //单位为动态值
                            setUnitMap(object.optJSONObject("unitMap"));
                        }
                        mPowerdata = bean;
                        PlantAdminActivity.powerdata = mPowerdata;
                        updateUI(mPowerdata);
                        // Rebuilds the tip list from the fresh data. The power note is added only
                        // while the power marker is visible, and the location note is checked
                        // every time. Posting it sticky runs onEventTip again with the new list.
                        if (Constant.isEventBusSticky_Loc) {
                            ArrayList<TipViewBean> list = new ArrayList<>();
                            //电站信息
                            if (mTvPointPower.getVisibility() == View.VISIBLE) {
                                MyUtils.setPowerErrNote(PlantAdminV2Activity.this, realPower, list);
                            }

                            //位置信息
                            MyUtils.setLocationErrNote(PlantAdminV2Activity.this, mPowerdata, list);

                            TipViewList mTipViewList = new TipViewList();
                            mTipViewList.setNewList(list);
                            EventBus.getDefault().postSticky(mTipViewList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private List<String> newUnitKeys;
    private List<String> newUnitValues;

    /**
     * Splits the server's unit map into two parallel lists, so key i is shown in the dialog and
     * value i is what gets written. A null map leaves both lists null and the fixed moneyTypes
     * stay in use.
     */
    private void setUnitMap(JSONObject unitMap) {
        if (unitMap == null) return;
        Iterator<String> keys = unitMap.keys();
        List<String> keyList = new ArrayList<>();
        List<String> valuesList = new ArrayList<>();
        while (keys.hasNext()) {
            String key = keys.next();
            keyList.add(key);
            valuesList.add(unitMap.optString(key));
        }
        newUnitKeys = keyList;
        newUnitValues = valuesList;

    }


    /**
     * Fills every field from the bean. A plant type code that fails, such as 5 against the three
     * entries of plantTypes, throws and falls back to type 0.
     */
    private void updateUI(Powerdata bean) {

        try {
            mPlantType = bean.getPlantType();
            mEtPlantType.setText(plantTypes[mPlantType]);
        } catch (Exception e) {
            e.printStackTrace();
            mPlantType = 0;
            mEtPlantType.setText(plantTypes[0]);
        }

        firstPower = bean.getNormalPower();
        mEtPlantName.setText(bean.getPlantName());
        mEtInstallDate.setText(bean.getCreateData());
        mEtCompany.setText(bean.getDesignCompany());
        mEtPower.setText(bean.getNormalPower());
        mEtCountry.setText(bean.getCountry());
        mEtCity.setText(bean.getCity());
        mEtTimezone.setText(bean.getTimezoneText());

        String tempLan;
        String timezone = bean.getTimezone();
        try {

            // Numeric offsets 1 to 9 get a leading plus, so "8" becomes "+8" to match the picker's
            // format. "0", "-5" and "10" are kept as they are. A null, empty or non-numeric value
            // throws; null or empty then keeps the current mTimezone, and anything else is kept
            // unchanged.
            int in = Integer.parseInt(timezone);
            if (in < 10 && in > 0) {
                tempLan = "+" + in;
            } else {
                tempLan = timezone;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
            tempLan = TextUtils.isEmpty(bean.getTimezone()) ? mTimezone : bean.getTimezone();
        }
        mTimezone = tempLan;


        mEtLng.setText(bean.getPlant_lng());
        mEtLat.setText(bean.getPlant_lat());

        // Money and the three emission fields pass through getDecimal, so they show two decimals
        // at most.
        mEtAllIncome.setText(getDecimal(bean.getFormulaMoney()));

        if (!TextUtils.isEmpty(bean.getFormulaMoneyUnit())) {
            mEtCapacityUtil.setText(bean.getFormulaMoneyUnit());
        }

        mEtCoal.setText(getDecimal(bean.getFormulaCoal()));
        mEtCO2.setText(getDecimal(bean.getFormulaCo2()));
        mEtSO2.setText(getDecimal(bean.getFormulaSo2()));

        if (bean != null) {
            String plantImgName = bean.getPlantImgName();
            // A photo is loaded only when the bean names an image, that name isn't the text "null"
            // and the user has an account name. The URL is built as base path, account name,
            // slash, file name, with plant_img as placeholder and error image.
            if (!TextUtils.isEmpty(plantImgName) && !"null".equals(plantImgName) && !TextUtils.isEmpty(Cons.userBean.getAccountName())) {
                String imgUrl = String.format("%s%s/%s", Urlsutil.getPlantImageInfo, Cons.userBean.getAccountName(), plantImgName);
                GlideUtils.getInstance().showImageAct(this, R.drawable.plant_img, R.drawable.plant_img, imgUrl, mIvPlantImg);
            }
        }

        // Shows the nominal power with a "w" suffix appended to the raw string.
        mTvNominalPower.setText(bean.getNormalPower() + "w");

    }

    /**
     * 系统对保留的数格式化
     *
     * @param value
     * @return
     */
    public String getDecimal(String value) {
        // Turns a comma decimal into a point, then rounds half up to two places by adding 0.5 to
        // the value times 100 and truncating. For example "12,345" becomes 1234.5 + 0.5 = 1235, so
        // "12.35"; "5" gives 500 and prints as "5.0". Empty input yields "0.00". Text that doesn't
        // parse is returned with only its commas replaced.
        try {
            if (TextUtils.isEmpty(value)) {
                return "0.00";
            }
            if (value.contains(",")) {
                value = value.replace(",", ".");
            }
            double at = (Double.parseDouble(value) * 100.00 + 0.5);
            int i = (int) at;
            return i / 100.00 + "";
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    private void initIntent() {
        // Takes the id from the "pId" extra and stores it in Cons.plant; without one it reuses the
        // id already held there.
        plantId = getIntent().getStringExtra("pId");
        if (TextUtils.isEmpty(plantId)) {
            plantId = Cons.plant;
        } else {
            Cons.plant = plantId;
        }
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The add button opens AddPlantActivity, but when Cons.isflag is set it only shows a
        // toast.
        setHeaderImage(headerView, R.drawable.add_shebei, Position.RIGHT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Cons.isflag) {
                    toast(R.string.all_experience);
                    return;
                }
                jumpTo(AddPlantActivity.class, false);
            }
        });
        setHeaderTitle(headerView, getString(R.string.plantadmin_title));
    }

    @OnClick({R.id.etCountry,
            R.id.tvEdit, R.id.tvSave, R.id.tvCancle,
            R.id.tvCityClick, R.id.tvLatClick, R.id.tvLngClick,
            R.id.etTimezone, R.id.ivPlantImg,
            R.id.etInstallDate, R.id.etCapacityUtil, R.id.etPlantType})
    public void onViewClicked(View view) {
        // Picker views open their dialogs or screens; tvEdit, tvSave and tvCancle switch edit mode
        // on and off.
        switch (view.getId()) {
            case R.id.etPlantType://选择电站类型
                setPlantType();
                break;
            case R.id.etInstallDate://安装时间
                getCalender(view);
                break;
            case R.id.etCapacityUtil://选择货币单位
                setCapacityUnit();
                break;
            case R.id.etCountry://选择国家
                Intent intent = new Intent(this, CountryActivity.class);
                startActivityForResult(intent, 101);
                break;
            case R.id.tvEdit:
                // With Cons.isflag set, edit mode can't be entered at all.
                if (Cons.isflag) {
                    toast(R.string.all_experience);
                    return;
                }
                MyUtils.hideAllView(View.GONE, mTvEdit);
                MyUtils.showAllView(mLlSave, mTvCityClick, mTvLatClick, mTvLngClick);
                setAllViewClickAndBG(true, allBGViews);
                break;
            case R.id.tvSave:
                MyUtils.hideAllView(View.GONE, mLlSave, mTvCityClick, mTvLatClick, mTvLngClick);
                MyUtils.showAllView(mTvEdit);
                // saveAllData reads the current field texts; the fields are locked only after
                // that.
                saveAllData();
                setAllViewClickAndBG(false, allBGViews);
                break;
            case R.id.tvCancle:
                MyUtils.hideAllView(View.GONE, mLlSave, mTvCityClick, mTvLatClick, mTvLngClick);
                MyUtils.showAllView(mTvEdit);
                setAllViewClickAndBG(false, allBGViews);
                // Reloads from the server, which overwrites any unsaved edits in the fields.
                refresh();//数据还原
                break;
            case R.id.etTimezone://时区
                getTimeZone(view);
                break;
            case R.id.tvCityClick://获取经纬度
            case R.id.tvLatClick:
            case R.id.tvLngClick:
                locationType();
                break;
            case R.id.ivPlantImg://设置图片
                setPlantImg();
                break;
            default:
                break;
        }
    }

    /**
     * 获取经纬度方式
     */
    private void locationType() {
        // Offers three ways to set the location. Position 0 locates the device. Position 1 opens
        // the map with request 102, and position 2 opens manual entry with request 103;
        // onActivityResult applies what those two return.
        new CircleDialog.Builder()
                .setTitle(getString(R.string.m501选择位置获取方式))
                .setGravity(Gravity.BOTTOM)
                .setItems(new String[]{
                        getString(R.string.m498自动获取), getString(R.string.m551地图获取), getString(R.string.m499手动输入)
                }, (parent, view, position, id) -> {
                    if (position == 0) {//自动获取
                        getMyLocation();
                    } else if (position == 1) {//地图获取
                        Intent intent = new Intent(this, BaiduMapActivity.class);
                        startActivityForResult(intent, 102);
                    } else if (position == 2) {
                        Intent intent = new Intent(this, ManualLocationActivity.class);
                        startActivityForResult(intent, 103);
                    }
                    return true;
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    /**
     * 自动获取位置信息
     */
    private void getMyLocation() {
        // If location permission is refused, the whole screen is closed.
        RequestPermissionHub.requestLocationPermission(getSupportFragmentManager(), new RequestPermissionHub.Callback() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    getLocationReal();
                } else {
                    finish();
                }
            }
        });
    }

    private void getLocationReal() {
        Mydialog.Show(this, R.string.geographydata_obtain_longandlat);
    }

    //设置图片
    private void setPlantImg() {
        // Position 0 asks for camera permission and then takes a photo; position 1 asks for album
        // permission and then opens the gallery. Both results come back to onActivityResult, which
        // starts cropping.
        new CircleDialog.Builder()
                .setTitle(getString(R.string.m225请选择))
                .setItems(new String[]{
                        getString(R.string.all_photograph), getString(R.string.all_photo_album)
                }, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            //拍照
                            RequestPermissionHub.requestCameraPermission(getSupportFragmentManager(), new RequestPermissionHub.Callback() {
                                @Override
                                public void onResult(boolean granted) {
                                    if (granted) {
                                        try {
                                            takePicture();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });

                        } else if (position == 1) {
                            //相册
                            RequestPermissionHub.requestAlbumPermission(getSupportFragmentManager(), new RequestPermissionHub.Callback() {
                                @Override
                                public void onResult(boolean granted) {
                                    if (granted) {
                                        selectPicture();
                                    }
                                }
                            });
                        }
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    private SNAdapter snAdapter;

    /**
     * Without a server unit map, the dialog lists moneyTypes and writes the chosen code. With one,
     * it lists the map's keys and writes the value at the same position, so the field holds the
     * value rather than the label that was shown.
     */
    private void setCapacityUnit() {//选择单位
        new CircleDialog.Builder()
                .setTitle(getString(R.string.capital_monetaryunit))
                .setWidth(0.7f)
                .setMaxHeight(0.5f)
                .setGravity(Gravity.CENTER)
                .setItems(newUnitKeys == null ? moneyTypes : newUnitKeys, (parent, view, position, id) -> {
                    try {
                        mEtCapacityUtil.setText(newUnitKeys == null ? moneyTypes[position] : newUnitValues.get(position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    private void setPlantType() {//选择电站类型
        new CircleDialog.Builder()
                .setTitle(getString(R.string.m电站类型))
                .setWidth(0.7f)
                .setMaxHeight(0.5f)
                .setGravity(Gravity.CENTER)
                .setItems(plantTypes, (parent, view, position, id) -> {
                    // The list position is the type code itself, matching how updateUI indexes
                    // plantTypes.
                    mPlantType = position;
                    mEtPlantType.setText(plantTypes[position]);
                    return true;
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    public void getTimeZone(View v) {
        new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle(getString(R.string.geographydata_changetimezone))
                .setGravity(Gravity.CENTER)
                .setMaxHeight(0.45f)
                .setItems(timeZone, (parent, view, position, id) -> {
                    // Stores the raw offset such as "+8" for saving and shows it as "GMT+8".
                    mTimezone = list.get(position);
                    mEtTimezone.setText(String.format("GMT%s", list.get(position)));
                    return true;
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    public void getCalender(View v) {
        // Today's date is written as soon as the calendar opens, so opening it alone already
        // changes the field.
        mEtInstallDate.setText(sdf.format(new Date()));
        View calendar_view = LayoutInflater.from(this).inflate(R.layout.calender_item, null);
        calendar_view.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_background));
        CalendarView calendarView = (CalendarView) calendar_view.findViewById(R.id.calendarView);
        //设置时间
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            // view.getDate() is the calendar's selected date in milliseconds, formatted as
            // yyyy-MM-dd.
            mEtInstallDate.setText(sdf.format(view.getDate()));
        });
        // The last argument makes the popup focusable; it opens below the tapped field.
        popup = new PopupWindow(calendar_view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popup.setTouchable(true);
        popup.setTouchInterceptor((v1, event) -> false);
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.showAsDropDown(v);
    }

    /**
     * Local file path of the newly cropped photo. Set by handleCropResult, sent as image1 on save
     * and cleared after a 200 response.
     */
    private String plantPath = "";

    /*
    保存所有数据
     */
    private void saveAllData() {
        // Copies every field back into mPowerdata; plant type and time zone come from mPlantType
        // and mTimezone, not from the shown text.
        mPowerdata.setPlantType(mPlantType);
        mPowerdata.setPlantName(String.valueOf(mEtPlantName.getText()));
        mPowerdata.setCreateData(String.valueOf(mEtInstallDate.getText()));
        mPowerdata.setDesignCompany(String.valueOf(mEtCompany.getText()));
        mPowerdata.setNormalPower(String.valueOf(mEtPower.getText()));
        mPowerdata.setCountry(String.valueOf(mEtCountry.getText()));
        mPowerdata.setCity(String.valueOf(mEtCity.getText()));
        mPowerdata.setTimeZone(mTimezone);

        mPowerdata.setPlant_lng(String.valueOf(mEtLng.getText()));
        mPowerdata.setPlant_lat(String.valueOf(mEtLat.getText()));

        mPowerdata.setFormulaMoney(String.valueOf(mEtAllIncome.getText()));
        mPowerdata.setFormulaMoneyUnit(String.valueOf(mEtCapacityUtil.getText()));

        mPowerdata.setFormulaCoal(String.valueOf(mEtCoal.getText()));
        mPowerdata.setFormulaCo2(String.valueOf(mEtCO2.getText()));
        mPowerdata.setFormulaSo2(String.valueOf(mEtSO2.getText()));
        // The image is attached only when a new photo was cropped since the last successful save.
        if (!TextUtils.isEmpty(plantPath)) {
            mPowerdata.setImage1(plantPath);//电站图片
        }

        // The result arrives through handler as described there.
        UpdateplantUtil.updateplant(this, mPowerdata, handler);//保存数据


    }

    /**
     * Camera output URI set by takePicture and read back as the crop source once the camera
     * returns.
     */
    private Uri imageUri;

    private final static int IMAGE_OPEN = 11;
    private final static int TAKE_PICTURE = 22;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera results both move on to cropping, and a finished crop goes to
        // handleCropResult. The country screen reports success with result code 1 instead of
        // RESULT_OK.
        if (requestCode == CODE_GALLERY_REQUEST) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    cropImageUri = PhotoUtil.startCropImageAct(this, data.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == CODE_CAMERA_REQUEST) {
            if (resultCode == RESULT_OK) {
                try {
                    cropImageUri = Uri.fromFile(PhotoUtil.getFile());
                    PhotoUtil.startCrop(this, imageUri, cropImageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                handleCropResult(data);
                return;
            }
        } else if (requestCode == 101 && resultCode == 1) {//国家
            String country = data.getStringExtra("country");
            mEtCountry.setText(country);
        } else if (requestCode == 102 && resultCode == RESULT_OK) {//地图
            MapLoctionBean mapLoction = data.getParcelableExtra("map_location");
            if (null != mapLoction) {
                if (!TextUtils.isEmpty(mapLoction.getCity())) {
                    mEtCity.setText(mapLoction.getCity());
                }
                // Only values above zero are applied, each rounded to six decimals, for example
                // 22.5431234 to 22.543123; zero or below leaves the field unchanged.
                if (mapLoction.getLatitude() > 0) {

                    double round = Arith.round(mapLoction.getLatitude(), 6);
                    mEtLat.setText(String.valueOf(round + ""));

                }
                if (mapLoction.getLongitude() > 0) {
                    double round = Arith.round(mapLoction.getLongitude(), 6);
                    mEtLng.setText(String.valueOf(round + ""));
                }
            }
        } else if (requestCode == 103 && resultCode == RESULT_OK) {//手动输入位置
            // Manual entry hands its values over through Cons.regMap, not through the result
            // Intent.
            mEtCity.setText(Cons.regMap.getRegCity());
            mEtLat.setText(Cons.regMap.getRegLat());
            mEtLng.setText(Cons.regMap.getRegLng());
        }

    }

    public void takePicture() throws IOException {
        // A new file is created for each shot, and its URI is kept for the crop step.
        imageUri = PhotoUtil.getImageUri(this, PhotoUtil.getFile());
        PhotoUtil.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
    }

    public void selectPicture() {
        PhotoUtil.openPic(this, CODE_GALLERY_REQUEST);
    }

    private void initLocation() {
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }


    /**
     * Handle result from UCrop.
     *
     * @param result Intent passed by UCrop intent sender.
     */
    private void handleCropResult(@NonNull Intent result) {
        // A successful crop shows the photo and triggers a full save at once, so every current
        // field value is sent along with the image.
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            plantPath = ImageUtil.getRealPathFromUri(this, resultUri);
            GlideUtils.getInstance().showImageAct(this, R.drawable.plant_img, R.drawable.plant_img, plantPath, mIvPlantImg);
            saveAllData();
        } else {
            toast(R.string.all_failed);
        }
    }

    private void startCropActivity(@NonNull Uri uri) {
        // The crop target is a cache file named "Crop" plus the current milliseconds plus ".jpg",
        // so each crop gets its own file.
        String destinationFileName = SAMPLE_CROPPED_IMAGE_NAME;
        destinationFileName += System.currentTimeMillis() + ".jpg";

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        uCrop = advancedConfig(uCrop);
        uCrop.start(this);
    }

    /**
     * Applies JPEG compression at quality 90 via {@link com.yalantis.ucrop.UCrop.Options}.
     *
     * @param uCrop - ucrop builder instance
     * @return - ucrop builder instance
     */
    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        return uCrop.withOptions(options);
    }

}
