/*
 * Lets the user configure the loads attached to a boost device: it asks the presenter for load
 * types, builds one input row per load that the chosen type names, and saves the rows back as a
 * JSON array. Rows are built from a load definition: its name is split on "+" into row labels and
 * its max power on "_" into per-row limits. viewHolderList keeps the rows in the same order as the
 * layout. In edit mode the current configuration is then requested and copied into the rows by
 * position, and a row's icon arrives from BoostIconActivity through onActivityResult, keyed by
 * that position.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.dialog.WheelDialog;
import com.welbedex.shinephone.server.activity.smarthome.groboost.bean.GroboostInfo;
import com.welbedex.shinephone.server.activity.smarthome.groboost.bean.LoadIconBean;
import com.welbedex.shinephone.server.activity.smarthome.groboost.constant.BoostLoadIconUtils;
import com.welbedex.shinephone.server.activity.smarthome.groboost.presenter.BoostLoadPresenter;
import com.welbedex.shinephone.server.activity.smarthome.groboost.view.BoostLoadView;
import com.welbedex.shinephone.server.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.server.bean.smarthome.BoostLoadBean;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;
import com.welbedex.shinephone.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoostLoadActivity extends NewBaseActivity<BoostLoadPresenter> implements BoostLoadView {

    /**
     * Intent extra key whose int value chooses add or edit mode; it is read in initData and later
     * decides whether showLoads fetches the saved info and where addSuccess navigates.
     */
    public static final String BOOST_LOAD_ACTION = "BOOST_LOAD_ACTION";
    public static final int BOOST_LOAD_ADD = 1;
    public static final int BOOST_LOAD_EDIT = 2;

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_load_devices)
    AppCompatTextView tvLoadDevices;
    @BindView(R.id.ll_load_add)
    LinearLayout llLoadAdd;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ll_mode_tips)
    LinearLayout llModeTips;


    /**
     * Opens the screen in add mode; after a successful save, the user is sent on to
     * GroboostActivity for the same devId.
     */
    public static void startForAdd(Context context, String devId, String boostId) {
        Intent intent = new Intent(context, BoostLoadActivity.class);
        intent.putExtra("devId", devId);
        intent.putExtra("boostId", boostId);
        intent.putExtra(BOOST_LOAD_ACTION, BOOST_LOAD_ADD);
        context.startActivity(intent);
    }

    /**
     * Opens the screen in edit mode; showLoads then also requests the saved configuration, and a
     * successful save just closes the screen.
     */
    public static void startForEdit(Context context, String devId, String boostId) {
        Intent intent = new Intent(context, BoostLoadActivity.class);
        intent.putExtra("devId", devId);
        intent.putExtra("boostId", boostId);
        intent.putExtra(BOOST_LOAD_ACTION, BOOST_LOAD_EDIT);
        context.startActivity(intent);
    }

    private String boostId;
    private String devId;
    /**
     * Type of the load definition the rows were last built from; it is sent with every row on save
     * and picks the preselected entry in the type wheel.
     */
    private String loadType;

    /**
     * One holder per inflated row, in layout order; list index i is the row position passed to
     * BoostIconActivity and maps to loadNum i + 1 on save.
     */
    private List<ViewHolder> viewHolderList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boost_load;
    }

    @Override
    protected BoostLoadPresenter createPresenter() {
        return new BoostLoadPresenter(this, this);
    }

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.drawable.icon_return);
        tvTitle.setText(R.string.负载设置);
        toolbar.setNavigationOnClickListener(v -> finish());
        srlPull.setColorSchemeResources(R.color.headerView);
        // Pull-to-refresh repeats the same load request; showLoads or showGetLoadFail stops the
        // spinner again.
        srlPull.setOnRefreshListener(() -> {
            presenter.getLoads();
        });
        // devId and boostId come only from the intent extras set by startForAdd or startForEdit.
        devId = getIntent().getStringExtra("devId");
        boostId = getIntent().getStringExtra("boostId");
        presenter.getLoads();
        tvTips.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // A missing extra falls back to edit mode here, although the field itself starts at
        // BOOST_LOAD_ADD.
        addOrEdit = getIntent().getIntExtra(BOOST_LOAD_ACTION, BOOST_LOAD_EDIT);
    }

    @OnClick({R.id.btn_reboot, R.id.iv_pull, R.id.tv_load, R.id.ll_mode_tips, R.id.tv_load_devices})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_load_devices:
            case R.id.tv_load:
            case R.id.iv_pull:
                // The three header views share one handler; with no load types loaded yet, the
                // click does nothing.
                if (presenter.loadBeans.size() > 0) {
                    MyUtils.hideKeyboard(tvLoadDevices);
                    String[] loads = new String[presenter.loadBeans.size()];
                    // Preselects the wheel entry whose type equals the current loadType and falls
                    // back to entry 0 when none matches, for example a null loadType.
                    int selectIndex = 0;
                    for (int i = 0; i < presenter.loadBeans.size(); i++) {
                        loads[i] = presenter.loadBeans.get(i).getName();
                        String type = presenter.loadBeans.get(i).getType();
                        if (type != null && type.equals(loadType)) {
                            selectIndex = i;
                        }
                    }
                    new WheelDialog.Builder().setTitle(getString(R.string.负载类型)).setSelected(selectIndex)
                            .setValues(loads).setLiseners((position, msg) -> {
                                // Picking a type rebuilds every row through showViews, so values
                                // already typed into the old rows are dropped.
                                BoostLoadBean boostLoadBean = presenter.loadBeans.get(position);
                                showViews(boostLoadBean);
                            }).create()
                            .show(getSupportFragmentManager(), "");
                }
                break;
            // Saves all rows as one request; the whole save stops at the first row that fails a
            // check, so nothing partial is sent.
            case R.id.btn_reboot:
                try {
                    JSONArray boostLoadArray = new JSONArray();
                    for (int i = 0; i < viewHolderList.size(); i++) {
                        ViewHolder viewHolder = viewHolderList.get(i);
                        String tempSensor = viewHolder.tempSensor;
                        String etPower = viewHolder.etPower.getText().toString();
                        String etNameValue = viewHolder.etNameValue.getText().toString();
                        String etMaxTemp = viewHolder.etMaxTemp.getText().toString();
                        String iconUrl = viewHolder.iconUrl;
                        // Checks per row run in a fixed order: icon, power present, power within
                        // the row's maxPower, name, then max temperature when the sensor is on.
                        if (TextUtils.isEmpty(iconUrl)) {
                            toast(R.string.pls_choose_pic);
                            return;
                        }
                        if (TextUtils.isEmpty(etPower)) {
                            toast(R.string.power_cant_empty);
                            return;
                        }
                        try {
                            // Only a power that parses as an integer is compared with the row's
                            // maxPower. A parse failure is logged and the save stops.
                            if (Integer.parseInt(etPower) > viewHolder.maxPower) {
                                // Example: a row with maxPower 1000 and a typed power of 1500
                                // shows the most-string followed by "1000W", and no request is
                                // made.
                                toast(String.format("%s%dW", getString(R.string.photovoltaic_most), viewHolder.maxPower));
                                return;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            toast(String.format("%s%dW", getString(R.string.photovoltaic_most), viewHolder.maxPower));
                            return;
                        }
                        if (TextUtils.isEmpty(etNameValue)) {
                            toast(R.string.name_cant_empty);
                            return;
                        }
                        // The temperature limit is only required when the row's sensor option is
                        // "1"; an entry such as "80" or "-5" fails the 0 to 70 range check.
                        if ("1".equals(tempSensor)) {
                            if (TextUtils.isEmpty(etMaxTemp)) {
                                toast(R.string.max_temp_cant_empty);
                                return;
                            }
                            int maxTemp;
                            try {
                                maxTemp = Integer.parseInt(etMaxTemp);
                            } catch (NumberFormatException e) {
                                toast(getString(R.string.photovoltaic_most) + ":70℃");
                                return;
                            }
                            if (maxTemp > 70 || maxTemp < 0) {
                                toast(getString(R.string.photovoltaic_most) + ":70℃");
                                return;
                            }
                        }
                        JSONObject boostJson = new JSONObject();
                        boostJson.put("boostId", boostId);
                        boostJson.put("loadType", loadType);
                        // loadNum is one-based, so the first row is sent as 1.
                        boostJson.put("loadNum", i + 1);
                        boostJson.put("loadName", etNameValue);
                        boostJson.put("loadPower", etPower);
                        boostJson.put("tempSensor", tempSensor);
                        // With the sensor off, "0" is sent as maxTemp whatever the hidden field
                        // holds.
                        if ("1".equals(tempSensor)) {
                            boostJson.put("maxTemp", etMaxTemp);
                        } else {
                            boostJson.put("maxTemp", "0");
                        }
                        boostJson.put("iconUrl", iconUrl);
                        boostLoadArray.put(boostJson);
                    }
                    String jsonStr = boostLoadArray.toString();
                    presenter.addBoostLoad(jsonStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_mode_tips:
                llModeTips.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the icon picker result; position names the row, and index names the icon in
        // BoostLoadIconUtils.
        if (resultCode == RESULT_OK && requestCode == BoostIconActivity.ICON_SELECT_CODE) {
            int itemPosition = data.getIntExtra("position", 0);
            String url = data.getStringExtra("url");
            data.getBooleanExtra("custom", false);
            int index = data.getIntExtra("index", 0);
            LoadIconBean loadIconBeanByIndex = BoostLoadIconUtils.getLoadIconByIndex(index);
            // The stored url and index are kept on the row, so the save check sees an icon and the
            // next icon pick for this row opens with the same index.
            ViewHolder tempViewHolder = viewHolderList.get(itemPosition);
            if (tempViewHolder != null) {
                tempViewHolder.tvIconName.setText(loadIconBeanByIndex.iconName);
                tempViewHolder.iconUrl = url;
                tempViewHolder.index = index;
            }
        }
    }


    /**
     * Binds the views of one inflated item_boost_load row and carries that row's unsaved state:
     * sensor choice, icon, power limit and icon index.
     */
    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvLoadName;
        @BindView(R.id.ll_device_icon)
        LinearLayout llDeviceIcon;
        @BindView(R.id.tv_icon_name)
        TextView tvIconName;
        @BindView(R.id.et_power)
        EditText etPower;
        @BindView(R.id.et_name_value)
        EditText etNameValue;
        @BindView(R.id.ll_positive_select)
        LinearLayout llPositiveSelect;
        @BindView(R.id.iv_positive_select)
        ImageView ivPositiveSelect;
        @BindView(R.id.tv_positive_select)
        TextView tvPositiveSelect;
        @BindView(R.id.ll_negative_select)
        LinearLayout llNegativeSelect;
        @BindView(R.id.iv_negative_select)
        ImageView ivNegativeSelect;
        @BindView(R.id.tv_negative_select)
        TextView tvNegativeSelect;
        @BindView(R.id.tv_max_temp)
        TextView tvMaxTemp;
        @BindView(R.id.et_max_temp)
        EditText etMaxTemp;
        @BindView(R.id.tv_temp_unit)
        TextView tvTempUnit;
        @BindView(R.id.ll_temp)
        LinearLayout llTemp;

        /**
         * Starts as "1", so until the other option is chosen the save requires a max temperature
         * for this row.
         */
        String tempSensor = "1";
        /**
         * Empty until an icon is picked or loaded, and an empty value blocks saving.
         */
        String iconUrl = "";
        /**
         * Per-row power limit parsed from the load definition's "_"-separated max power list.
         */
        public int maxPower;
        /**
         * Icon index passed to BoostIconActivity when the row's icon area is clicked.
         */
        public int index = 0;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public void showGetLoadFail(String msg) {
        srlPull.setRefreshing(false);
        toast(msg);
    }

    @Override
    public void showInfo(GroboostInfo groboostInfo) {
        // Fills rows from saved device info: it first rebuilds rows for the saved type, then
        // copies each saved load into the row at the same position.
        loadType = groboostInfo.loadType;
        List<BoostLoadBean> loadBeans = presenter.loadBeans;
        if (loadBeans != null && !loadBeans.isEmpty()) {
            for (BoostLoadBean bean : loadBeans) {
                //找到和返回信息匹配的type
                if (loadType.equals(bean.getType())) {
                    showViews(bean);
                    break;
                }
            }
        }
        List<LoadBean> loadList = groboostInfo.getLoadList();
        for (int i = 0; i < loadList.size(); i++) {
            LoadBean bean = loadList.get(i);
            BoostLoadActivity.ViewHolder viewHolder = viewHolderList.get(i); //按顺序找到布局
            String iconUrl = bean.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                // A saved iconUrl is read as an icon index; when it is not a number, index 8 is
                // used for the label while the raw string is still kept as the row's iconUrl.
                int index = 8;
                try {
                    index = Integer.parseInt(iconUrl);
                } catch (NumberFormatException e) {
                }
                viewHolder.iconUrl = iconUrl;
                LoadIconBean loadIconBean = BoostLoadIconUtils.getLoadIconByIndex(index);
                viewHolder.tvIconName.setText(loadIconBean.iconName);
            }
            viewHolder.etNameValue.setText(bean.getLoadName());
            viewHolder.etPower.setText(bean.getLoadPower());
            String tempSensor = bean.getTempSensor();
            // The saved tempSensor string becomes the 0 or 1 option, which also shows or hides the
            // temperature input before its value is filled in.
            int type = Integer.parseInt(tempSensor);
            setSeletPowerType(viewHolder, type);
            if (type == 1) {
                viewHolder.etMaxTemp.setText(bean.getMaxTemp());
            }
        }
    }

    /**
     * Rebuilds the rows from the given load definition, stops the refresh spinner, and in edit
     * mode then asks for the saved configuration to fill them.
     */
    @Override
    public void showLoads(BoostLoadBean boost) {
        srlPull.setRefreshing(false);
        llLoadAdd.removeAllViews();
        viewHolderList.clear();
        String name = boost.getName();
        String maxPower = boost.getMaxPower();
        loadType = boost.getType();
        if (!TextUtils.isEmpty(name)) {
            tvLoadDevices.setText(name);
            // Example: name "A+B" with max power "1000_2000" gives two rows labelled A and B,
            // limited to 1000 and 2000.
            String[] loads = name.split("\\+");
            String[] maxPowers = maxPower.split("_");
            for (int i = 0; i < loads.length; i++) {
                View viewItem = LayoutInflater.from(this).inflate(R.layout.item_boost_load, null);
                // Each row view's id is its position in the list.
                viewItem.setId(i);
                ViewHolder viewHolder = new ViewHolder(viewItem);
                viewHolderList.add(viewHolder);

                llLoadAdd.addView(viewItem);
                viewHolder.etMaxTemp.setHint("0~70");
                int max = Integer.parseInt(maxPowers[i]);
                String powerString = getString(R.string.photovoltaic_most) + ":" + max;
                viewHolder.etPower.setHint(powerString);
                viewHolder.maxPower = max;
                viewHolder.tvLoadName.setText(loads[i]);
                // Both option views of a row drive setSeletPowerType for that same holder; 1 turns
                // the sensor on and 0 turns it off.
                viewHolder.llPositiveSelect.setOnClickListener(v -> {
                    setSeletPowerType(viewHolder, 1);
                });
                viewHolder.llNegativeSelect.setOnClickListener(v -> {
                    setSeletPowerType(viewHolder, 0);
                });
                // The position is copied into a final local so the click lambda can pass it to
                // BoostIconActivity, which returns it in onActivityResult.
                int finalI = i;
                viewHolder.llDeviceIcon.setOnClickListener(v -> {
                    BoostIconActivity.start(BoostLoadActivity.this, finalI, viewHolder.index);
                });
            }
        }
        // Only edit mode loads existing values into the fresh rows, and showInfo relies on these
        // rows already existing in order.
        if (addOrEdit == BOOST_LOAD_EDIT) {
            presenter.getInfo();
        }
    }

    /**
     * Starts as add mode until initData reads the intent extra.
     */
    private int addOrEdit = BOOST_LOAD_ADD;

    /**
     * Builds rows the same way as showLoads but does not touch the refresh spinner or fetch saved
     * info; it also shows the tip text only for type "4".
     */
    private void showViews(BoostLoadBean boost) {
        tvTips.setVisibility("4".equals(boost.getType()) ? View.VISIBLE : View.GONE);
        llLoadAdd.removeAllViews();
        viewHolderList.clear();
        String name = boost.getName();
        String maxPower = boost.getMaxPower();
        loadType = boost.getType();
        if (!TextUtils.isEmpty(name)) {
            tvLoadDevices.setText(name);
            String[] loads = name.split("\\+");
            String[] maxPowers = maxPower.split("_");
            for (int i = 0; i < loads.length; i++) {
                View viewItem = LayoutInflater.from(this).inflate(R.layout.item_boost_load, null);
                viewItem.setId(i);
                ViewHolder viewHolder = new ViewHolder(viewItem);
                viewHolderList.add(viewHolder);
                llLoadAdd.addView(viewItem);
                viewHolder.etMaxTemp.setHint("0~70");
                int max = Integer.parseInt(maxPowers[i]);
                String powerString = getString(R.string.photovoltaic_most) + ":" + max;
                viewHolder.etPower.setHint(powerString);
                viewHolder.maxPower = max;
                viewHolder.tvLoadName.setText(loads[i]);
                viewHolder.llPositiveSelect.setOnClickListener(v -> {
                    setSeletPowerType(viewHolder, 1);
                });
                viewHolder.llNegativeSelect.setOnClickListener(v -> {
                    setSeletPowerType(viewHolder, 0);
                });
                int finalI = i;
                viewHolder.llDeviceIcon.setOnClickListener(v -> {
                    BoostIconActivity.start(BoostLoadActivity.this, finalI, viewHolder.index);
                });
            }
        }
    }

    /**
     * Records the sensor choice as "0" or "1" on the row and restyles its two options; only 1
     * shows the temperature input. Any other type updates tempSensor but changes no view.
     */
    private void setSeletPowerType(BoostLoadActivity.ViewHolder viewHolder, int type) {
        viewHolder.tempSensor = String.valueOf(type);
        switch (type) {
            case 0:
                viewHolder.ivNegativeSelect.setImageResource(R.drawable.shape_circle_blue_ring);
                viewHolder.ivPositiveSelect.setImageResource(R.drawable.shape_circle_gray_ring);
                viewHolder.tvNegativeSelect.setTextColor(ContextCompat.getColor(BoostLoadActivity.this, R.color.title_bg_white));
                viewHolder.tvPositiveSelect.setTextColor(ContextCompat.getColor(BoostLoadActivity.this, R.color.content_bg_white));
                viewHolder.llTemp.setVisibility(View.GONE);
                break;
            case 1:
                viewHolder.ivPositiveSelect.setImageResource(R.drawable.shape_circle_blue_ring);
                viewHolder.ivNegativeSelect.setImageResource(R.drawable.shape_circle_gray_ring);
                viewHolder.tvPositiveSelect.setTextColor(ContextCompat.getColor(this, R.color.title_bg_white));
                viewHolder.tvNegativeSelect.setTextColor(ContextCompat.getColor(this, R.color.content_bg_white));
                viewHolder.llTemp.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public void addSuccess() {
        toast(R.string.添加成功);

        // Notifies other screens through EventBus that a load for this devId changed, using type 2
        // and devType "load".
        DeviceAddOrDelMsg msg = new DeviceAddOrDelMsg();
        msg.setType(2);
        msg.setDevType("load");
        msg.setDevId(devId);
        EventBus.getDefault().post(msg);

        // Add mode continues to the GroboostActivity screen for the device; edit mode only closes.
        if (addOrEdit == BOOST_LOAD_ADD) {
            Intent intent = new Intent(BoostLoadActivity.this, GroboostActivity.class);
            intent.putExtra("devId", devId);
            jumpTo(intent, true);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void addFail(String msg) {
        // An empty message from the save falls back to the generic failure string.
        if (TextUtils.isEmpty(msg)) {
            toast(R.string.添加失败);
        } else {
            toast(msg);
        }
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
