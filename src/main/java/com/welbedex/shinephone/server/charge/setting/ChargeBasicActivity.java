/*
 * Shows the basic settings of one charging pile (ID, name, country, daylight-saving period, time
 * zone, version) and lets the user edit the editable ones. The pile arrives as JSON in the
 * "chargepile" extra. initData parses it, gives its charge id to the presenter, builds one empty
 * row per field and asks the presenter for current values, which arrive in showBasicParam. Tapping
 * a row ignores it when it is read-only, asks for a password when the row has no authority, or
 * else opens an editor chosen by the row's field name. Each editor ends in presenter.requestEdit,
 * and chargeSetSuccess then updates one row or reloads them all.
 */
package com.welbedex.shinephone.server.charge.setting;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.server.activity.SelectCountryV2Activity;
import com.welbedex.shinephone.server.adapter.smarthome.ParamsSetAdapter;
import com.welbedex.shinephone.server.bean.eventbus.FreshListMsg;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.ParamsSetBean;
import com.welbedex.shinephone.server.bean.smarthome.PileSetBean;
import com.welbedex.shinephone.server.charge.bean.ChargeSeletItem;
import com.welbedex.shinephone.server.charge.bean.ChargeZone;
import com.welbedex.shinephone.server.charge.dialog.DateSegmentPickerDialog;
import com.welbedex.shinephone.server.charge.dialog.KindTipsDialog;
import com.welbedex.shinephone.server.charge.setting.presenter.ChargeBasicPresenter;
import com.welbedex.shinephone.server.charge.setting.view.ChargeBaseView;
import com.welbedex.shinephone.ui.PickerDialogV3;
import com.welbedex.shinephone.util.ActivityBridge;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeBasicActivity extends NewBaseActivity<ChargeBasicPresenter> implements ChargeBaseView, BaseQuickAdapter.OnItemChildClickListener, ParamsSetAdapter.OnChildCheckLiseners, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ParamsSetAdapter mAdapter;
    /**
     * Row labels, matched by index with keySfields and allTypes.
     */
    private String[] keys;
    /**
     * Field names used both to read each row's value from the loaded settings JSON and as the key
     * passed to requestEdit.
     */
    private String[] keySfields;
    private ChargingBean.DataBean mCurrentPile;
    /**
     * Fields listed by the no-config bean; a row whose field is in this list gets no authority and
     * asks for a password first.
     */
    private List<String> noConfigKeys;
    /**
     * The decoded config word that a typed password must equal; it stays null when there is no
     * no-config bean.
     */
    private String password;
    /**
     * Becomes true after one correct password and stays true for this activity, so later rows skip
     * the prompt.
     */
    private boolean isVerified = false;

    /**
     * chargingBean must be a JSON ChargingBean.DataBean, because initData parses the same extra
     * back into that class.
     */
    public static void start(Context context, String chargingBean) {
        Intent intent = new Intent(context, ChargeBasicActivity.class);
        intent.putExtra("chargepile", chargingBean);
        context.startActivity(intent);
    }

    @Override
    protected ChargeBasicPresenter createPresenter() {
        return new ChargeBasicPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_basic_setting;
    }

    @Override
    protected void initViews() {
        initToobar(toolbar);
        tvTitle.setText(R.string.basic_information);

        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.headerView));
        // The swipe spinner is hidden at once and Mydialog is shown instead while the reload runs;
        // the values come back through showBasicParam.
        srlPull.setOnRefreshListener(() -> {
            srlPull.setRefreshing(false);
            Mydialog.Show(this);
            presenter.refreshDate();
        });
        // The adapter starts empty and initResource fills it, so the adapter has to exist before
        // initData runs.
        mAdapter = new ParamsSetAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter.expandAll();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {

        String chargingBeanStr = getIntent().getStringExtra("chargepile");
        mCurrentPile = new Gson().fromJson(chargingBeanStr, ChargingBean.DataBean.class);
        // The charge id has to be on the presenter before refreshDate, which is called just below.
        presenter.chargeId = mCurrentPile.getChargeId();
        initResource();
        Mydialog.Show(this);
        presenter.refreshDate();

    }

    private void initResource() {
        List<ParamsSetBean> dataBeans = new ArrayList<>();
        keys = new String[]{getString(R.string.m146充电桩ID)
                , getString(R.string.m149电桩名称)
                , getString(R.string.m150国家城市)
                , getString(R.string.daylight)
                , getString(R.string.geographydata_timezone)
                , getString(R.string.版本号)};

        keySfields = new String[]{"chargeId", "name", "country", "G_DaylightSavingTime", "sysTimeZone", "version"};
        // Type 2 marks the read-only rows, chargeId and version, which onItemClick ignores; type 1
        // rows are editable.
        int[] allTypes = {2, 1, 1, 1, 1, 2};
        // With no no-config bean, noConfigKeys and password stay null.
        if (SmartHomeConstant.getNoConfigBean() != null) {
            noConfigKeys = SmartHomeConstant.getNoConfigBean().getSfield();
            password = SmartHomeUtil.getDescodePassword(SmartHomeConstant.getNoConfigBean().getConfigWord());
        }
        for (int i = 0; i < keySfields.length; i++) {
            String sfield = keySfields[i];
            // Country and time zone rows are built as ChargeSeletItem and the rest as plain
            // ParamsSetBean. Both get the same index, type, label, empty value and field name.
            if ("country".equals(sfield) || "sysTimeZone".equals(sfield)) {
                ChargeSeletItem item = new ChargeSeletItem();
                item.setIndex(i);
                item.setType(allTypes[i]);
                item.setKey(keys[i]);
                item.setValue("");
                item.setSfield(sfield);
                // Authority is granted only when a list exists and does not name the field; with
                // no list every row lacks authority.
                if (noConfigKeys != null) {
                    item.setAuthority(!noConfigKeys.contains(item.getSfield()));
                } else {
                    item.setAuthority(false);
                }
                dataBeans.add(item);
            } else {
                ParamsSetBean timeSetBean = new ParamsSetBean();
                timeSetBean.setIndex(i);
                timeSetBean.setType(allTypes[i]);
                timeSetBean.setKey(keys[i]);
                timeSetBean.setValue("");
                timeSetBean.setSfield(sfield);
                if (noConfigKeys != null) {
                    timeSetBean.setAuthority(!noConfigKeys.contains(timeSetBean.getSfield()));
                } else {
                    timeSetBean.setAuthority(false);
                }
                dataBeans.add(timeSetBean);
            }

        }

        mAdapter.replaceData(dataBeans);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void oncheck(boolean check, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        ParamsSetBean dataBean = (ParamsSetBean) (mAdapter.getData().get(position));
        // Read-only rows, item type 2, are ignored.
        if (dataBean.getItemType() == 2) {
            return;
        }
        // A row without authority needs a password unless one was already accepted in this
        // activity.
        if (!dataBean.isAuthority() && !isVerified) {
            showInputPassword(1, dataBean);
        } else {
            setCommonParams(dataBean);
        }

    }

    /**
     * type 1 means go on to the editor for dataBean once the password matches; any other type only
     * marks the activity as verified.
     */
    private void showInputPassword(int type, ParamsSetBean dataBean) {
        new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setInputHint(getString(R.string.请输入密码))
                .setInputCounter(1000, (maxLen, currentLen) -> "")
                .configInput(params -> {
                    params.gravity = Gravity.CENTER;
                    params.inputHeight = 50;
                    params.strokeColor = ContextCompat.getColor(ChargeBasicActivity.this, R.color.title_bg_oss);
                    params.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;
                })
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        // A wrong password shows a toast and leaves isVerified unchanged.
                        if (text.equals(password)) {
                            isVerified = true;
                            if (type == 1) {
                                setCommonParams(dataBean);
                            }
                        } else {
                            toast(R.string.m验证失败);
                        }
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), view -> {

                })
                .show(getSupportFragmentManager());
    }

    private void setCommonParams(ParamsSetBean paramsSetBean) {

        String sfield = paramsSetBean.getSfield();
        // String.valueOf turns a null value into the text "null" before it reaches the editors.
        String value = String.valueOf(paramsSetBean.getValue());
        if ("country".equals(sfield)) {
            selectCountry();
        } else if ("sysTimeZone".equals(sfield)) {
            selectTimeZone();
        } else if ("G_DaylightSavingTime".equals(sfield)) {
            // The tip dialog comes first, and the period picker opens only after it is confirmed.
            KindTipsDialog.showDialog(getSupportFragmentManager(), getString(R.string.charge_daylight_setting_time_tip), new KindTipsDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    selectDaylightDateSegment(value);
                }
            });
        } else {
            // Any other field, such as name, gets a free-text editor prefilled with the current
            // value.
            inputEdit(sfield, value);
        }

    }

    /**
     * 选择时区
     */
    private void selectTimeZone() {
        // Zones are cached in the presenter. When the cache is empty they are fetched first, and
        // zoneList is the view callback that opens the picker.
        List<ChargeZone> zones = presenter.getZones();
        if (zones.isEmpty()) {
            Mydialog.Show(this);
            presenter.getTimeZone();
        } else {
            zoneList(zones);
        }
    }

    /**
     * 选择国家
     */
    private void selectCountry() {

        Intent intent = new Intent(this, SelectCountryV2Activity.class);
        ActivityBridge.startActivity(this, intent, new ActivityBridge.OnActivityForResult() {
            @Override
            public void onActivityForResult(Context context, int resultCode, Intent data) {
                // Result code 1 means a country was picked, and it is sent straight to
                // requestEdit.
                if (resultCode == 1) {
                    String mCountry = data.getStringExtra("country");
                    Mydialog.Show(ChargeBasicActivity.this);
                    presenter.requestEdit("country", mCountry);
                }
            }
        });

    }

    /**
     * 选择日期范围
     */
    private void selectDaylightDateSegment(String value) {

        // Defaults cover the whole year, 1 January to 31 December, when no period is stored.
        int startMonth = 1;
        int startDay = 1;
        int endMonth = 12;
        int endDay = 31;

        // The stored format is MM-DD&MM-DD; "03-29&10-25" gives start 3/29 and end 10/25. "-" is
        // the placeholder showBasicParam writes for missing fields, and "00-00&00-00" counts as
        // unset.
        if (!TextUtils.isEmpty(value) && !"-".equals(value) && !"00-00&00-00".equals(value)) {
            String[] split = value.split("&");

            String[] startSplit = split[0].split("-");
            startMonth = Integer.parseInt(startSplit[0]);
            startDay = Integer.parseInt(startSplit[1]);

            String[] endSplit = split[1].split("-");
            endMonth = Integer.parseInt(endSplit[0]);
            endDay = Integer.parseInt(endSplit[1]);
        }

        DateSegmentPickerDialog.show(getSupportFragmentManager(), startMonth, startDay, endMonth, endDay, new DateSegmentPickerDialog.OnDatePeriodSelectListener() {
            @Override
            public void onDatePeriodSelect(int startMonth, int startDay, int endMonth, int endDay) {
                // A period that starts and ends on the same day is rejected with a toast, and no
                // request is sent.
                if (startMonth == endMonth && startDay == endDay) {
                    //开始时间不能与结束时间完全一致
                    toast(R.string.the_same_date_cannot_be_selected);
                    return;
                }

                Mydialog.Show(ChargeBasicActivity.this);

                String smonth;
                String sday;
                String emonth;
                String eday;

                // Each part is zero-padded to two digits to match the format parsed above, so 3,
                // 5, 10, 25 becomes "03-05&10-25".
                if (startMonth < 10) {
                    smonth = "0" + startMonth;
                } else {
                    smonth = String.valueOf(startMonth);
                }

                if (startDay < 10) {
                    sday = "0" + startDay;
                } else {
                    sday = String.valueOf(startDay);
                }

                if (endMonth < 10) {
                    emonth = "0" + endMonth;
                } else {
                    emonth = String.valueOf(endMonth);
                }

                if (endDay < 10) {
                    eday = "0" + endDay;
                } else {
                    eday = String.valueOf(endDay);
                }

                presenter.requestEdit("G_DaylightSavingTime", String.format("%s-%s&%s-%s", smonth, sday, emonth, eday));
            }
        });

    }

    private void inputEdit(String key, String value) {
        String name = getString(R.string.m213输入更改的设置);
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setWidth(0.8f);
        builder.setTitle(getString(R.string.温馨提示));
        builder.setInputHint(name);
        builder.setInputText(value);
        builder.setInputCounter(1000, (maxLen, currentLen) -> "");
        builder.setNegative(getString(R.string.all_no), null);
        builder.setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
            @Override
            public boolean onClick(String text, View v) {
                // Empty input only shows a toast; nothing is sent.
                if (TextUtils.isEmpty(text)) {
                    toast(R.string.不能为空);
                    return true;
                }
                Mydialog.Show(ChargeBasicActivity.this);
                presenter.requestEdit(key, text);
                return true;
            }
        });
        builder.show(getSupportFragmentManager());
    }

    @Override
    public void showBasicParam(PileSetBean pileSetBean) {
        // Stops the swipe indicator. Rows keep their old values if the response carries no data.
        srlPull.setRefreshing(false);

        PileSetBean.DataBean data = pileSetBean.getData();
        if (data == null) {
            return;
        }
        // The bean is turned back into JSON so each row can look up its value by field name. A row
        // whose field is missing shows "-", which selectDaylightDateSegment then treats as unset.
        String s = new Gson().toJson(data);
        try {
            JSONObject jsonObject = new JSONObject(s);
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                ParamsSetBean dataBean = (ParamsSetBean) (mAdapter.getData().get(i));
                String sfield = dataBean.getSfield();
                String value = jsonObject.optString(sfield, "-");
                dataBean.setValue(value);
            }
            mAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void chargeSetSuccess(String key, String value) {

        freshBeanBykey(key, value);
        // A changed name also posts FreshListMsg on EventBus and passes the new name to
        // presenter.editEnergyName.
        if ("name".equals(key)) {
            EventBus.getDefault().post(new FreshListMsg());
            try {
                presenter.editEnergyName(value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    private void freshBeanBykey(String key, String value) {
        // A country change is written into its row directly with the sent value; any other key
        // reloads all rows from the presenter.
        if ("country".equals(key)) {
            ParamsSetBean dataBean = getValueBykey(key);
            if (dataBean != null) {
                dataBean.setValue(value);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            presenter.refreshDate();
        }
    }

    /**
     * Linear search by field name; returns null when no row matches.
     */
    private ParamsSetBean getValueBykey(String key) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            ParamsSetBean dataBean = (ParamsSetBean) (mAdapter.getData().get(i));
            if (key.equals(dataBean.getSfield())) {
                return dataBean;
            }
        }
        return null;
    }

    @Override
    public void zoneList(List<ChargeZone> mZoneList) {
        // A null or empty list opens nothing.
        if (mZoneList == null || mZoneList.size() <= 0) {
            return;
        }

        // The current zone comes from the sysTimeZone row and is compared with each zone's name.
        // With no match, for example "-", the first zone is preselected.
        String currentZone = null;
        for (MultiItemEntity entity : mAdapter.getData()) {
            ParamsSetBean dataBean = (ParamsSetBean) entity;
            if ("sysTimeZone".equals(dataBean.getSfield())) {
                currentZone = String.valueOf(dataBean.getValue());
                break;
            }
        }

        PickerDialogV3.Item[] items = new PickerDialogV3.Item[mZoneList.size()];
        PickerDialogV3.Item selectedItem = null;
        for (int i = 0; i < mZoneList.size(); i++) {
            ChargeZone chargeZone = mZoneList.get(i);
            items[i] = PickerDialogV3.Item.newInstance(chargeZone.name, chargeZone.zone);

            if (chargeZone.name.equals(currentZone)) {
                selectedItem = items[i];
            }
        }
        if (selectedItem == null) {
            selectedItem = items[0];
        }

        PickerDialogV3.show(getSupportFragmentManager(),
                getString(R.string.geographydata_timezone),
                items,
                selectedItem,
                new PickerDialogV3.OnSelectItemListener() {
                    @Override
                    public void onSelect(PickerDialogV3.Item item) {
                        Mydialog.Show(ChargeBasicActivity.this);
                        // The picked item's value, not its name label, is what gets sent as the
                        // new sysTimeZone.
                        presenter.requestEdit("sysTimeZone", String.valueOf(item.value));
                    }
                });

    }

}
