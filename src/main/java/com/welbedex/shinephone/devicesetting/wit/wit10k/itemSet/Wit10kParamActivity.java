/*
 * Shows one group of inverter settings, chosen by the "type" extra, as a list of selectable rows,
 * fills them from a JSON object of current values and sends the one checked row to the server.
 * initData builds the rows from WitItemConfig. parserData then copies values from defaultJson into
 * each row by its key and hides or shows dependent rows according to an enable value for the
 * group. Pressing OK runs toSetItem, which validates the checked row and hands a key and a
 * param1..paramN map to the presenter. After a successful write the presenter re-reads the values
 * and passes the reply to getData, which runs parserData again, so row values and visibility are
 * rebuilt from the device's reply.
 */
package com.welbedex.shinephone.devicesetting.wit.wit10k.itemSet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.devicesetting.DeviceSetErrorCode;
import com.welbedex.shinephone.devicesetting.DeviceSettingAapter;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.DynamoItem;
import com.welbedex.shinephone.devicesetting.settype.OneDateItem;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.devicesetting.settype.PeriodModelItem;
import com.welbedex.shinephone.devicesetting.wit.wit10k.WitItemConfig;
import com.welbedex.shinephone.devicesetting.wit.wit10k.view.Wit10kParamView;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as the view for Wit10kParamsPresenter and as the adapter's check listener. The adapter's
 * data list is the one store of row state that parsing, the visibility rules and submission all
 * read and change.
 */
public class Wit10kParamActivity extends NewBaseActivity<Wit10kParamsPresenter> implements Wit10kParamView, DeviceSettingAapter.OnItemCheckListener, View.OnClickListener {
    private AutoFitTextView tvTitle;
    private ImageView ivLeft;
    private TextView tvRight;
    private Button btnOk;
    private LinearLayout llBtn;
    private LinearLayout rlvSettingList;
    private DeviceSettingAapter adapter;
    private ScrollView scrollView;


    /**
     * Group key taken from the "type" extra; it picks the rows in initItemsByType and the
     * visibility rule that runs at the end of parserData.
     */
    private String setKey;
    private String title;
    /**
     * Index of the row last checked; onKeyboardShown uses it to find the row view to scroll into
     * sight.
     */
    private int currentPos = 0;
    private int previousHeightDiffrence = 0;

    /**
     * JSON text of the current setting values keyed by item key; it comes from the intent and is
     * replaced by each reply in getData.
     */
    private String defaultJson;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wit10k_item;
    }

    /**
     * Opens this screen for one group. The extras are read back in initData and initItemsByType,
     * and passing the same defaultJson lets a sub-group start with values already loaded.
     */
    public static void startSetting(Context context, String deviceId, String title,String type, String defaultJson) {
        Intent preIntent = new Intent(context, Wit10kParamActivity.class);
        preIntent.putExtra("title", title);
        preIntent.putExtra("deviceId", deviceId);
        preIntent.putExtra("type", type);
        preIntent.putExtra("defaultJson", defaultJson);
        context.startActivity(preIntent);
    }

    @Override
    protected Wit10kParamsPresenter createPresenter() {
        return new Wit10kParamsPresenter(this, this);
    }


    @Override
    protected void initViews() {
        findViews();
        // The adapter starts with an empty list and draws rows into rlvSettingList;
        // initItemsByType later replaces its data.
        adapter = new DeviceSettingAapter(this, rlvSettingList, new ArrayList<>(), this);
        initTitle();
        // Row clicks only act for the three battery groups, which reopen this same activity with
        // the clicked row's key as the new type and its title as the title.
        adapter.setOnItemClickLisener(position -> {
            DeviceSettingModel model = adapter.getDatas().get(position);
            String key = model.key;
            // battery parameter groups open in their own settings page
            if ("bat1_params".equals(key) || "bat2_params".equals(key) || "bat3_params".equals(key)) {
                startSetting(this, presenter.deviceId, model.title,key,defaultJson);
            }
        });

    }



    private void findViews() {
        tvTitle = findViewById(R.id.tvTitle);
        ivLeft = findViewById(R.id.ivLeft);
        tvRight = findViewById(R.id.tvRight);
        btnOk = findViewById(R.id.btnOK);
        llBtn = findViewById(R.id.ll_btn);
        rlvSettingList = findViewById(R.id.rlv_setting_list);
        scrollView = findViewById(R.id.scl_list);
        // The read action gets its label but stays invisible; its click handler still reloads
        // values from the server.
        tvRight.setText(getString(R.string.m370读取));
        place = findViewById(R.id.place);
        ivLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        tvRight.setVisibility(View.INVISIBLE);
        View contentView = findViewById(android.R.id.content);


    }



    /**
     * Spacer under the list whose height is changed to make room for the soft keyboard.
     */
    private View place;

    /**
     * Sets the spacer back to zero height so the list ends at its normal place.
     */
    private void onKeyboardHidden() {
        ViewGroup.LayoutParams layoutParams = place.getLayoutParams();
        layoutParams.height = 0;
        place.setLayoutParams(layoutParams);
    }

    /**
     * Scrolls the checked row above the given bottom edge when the row's lower edge lies below it.
     * The spacer is grown to the keyboard height minus the button bar height, so there is content
     * to scroll into. Example: a row at screen y 900 with height 100, a bottom of 950 and a
     * current scroll of 200 gives a distance of 900 + 100 - 950 + 200 = 250.
     */
    private void onKeyboardShown(int bottom, int keyboardHeight) {
        View currentView = rlvSettingList.getChildAt(currentPos);
        int[] positions = new int[2];
        // When no child exists at currentPos, nothing is resized or scrolled.
        if (currentView != null) {
            currentView.getLocationOnScreen(positions);
            if (positions[1] + currentView.getHeight() > bottom) {
                int[] locations = new int[2];
                rlvSettingList.getLocationOnScreen(locations);
                ViewGroup.LayoutParams layoutParams = place.getLayoutParams();
                layoutParams.height = keyboardHeight - llBtn.getHeight();
                place.setLayoutParams(layoutParams);
                int distance = positions[1] + currentView.getHeight() - bottom + scrollView.getScrollY();

                // The scroll is posted with a short delay so it runs after the new spacer height
                // has been applied.
                scrollView.postDelayed(() -> scrollView.smoothScrollTo(0, distance), 50);
            }
        }
    }

    /**
     * Builds the request for the first checked row, reading and checking its value according to
     * the item type. An empty or out-of-range value stops with a toast and sends nothing.
     */
    private void toSetItem() {
        List<DeviceSettingModel> datas = adapter.getDatas();
        DeviceSettingModel checkModel = null;
        for (DeviceSettingModel model : datas) {
            if (model.isCheck) {
                checkModel = model;
                break;
            }
        }
        if (checkModel == null) {
            toast(R.string.please_select_setting_options);
            return;
        }
        // Types 1 and 2 are single-choice rows; the chosen value is sent as param1 under the row's
        // own key.
        switch (checkModel.getItemType()) {
            case 1:
            case 2:
                String key = checkModel.key;
                OneSelectItem checkOneSelectItem = (OneSelectItem) checkModel;
                String str = checkOneSelectItem.oneChooseValue;
                if (TextUtils.isEmpty(str)) {
                    toast(R.string.m224选择设置值);
                    return;
                }
                Map<String, String> oneMap = new HashMap<>();
                oneMap.put("param1", str);
                presenter.sphSet(key, oneMap);
                break;
            case 7:
                // every item supplies one numbered parameter; the last item's key is sent
                Map<String, String> twoMap = new HashMap<>();
                key = "";
                // Parameter numbers follow list order, so three rows give param1, param2 and
                // param3 in that order.
                for (int i = 0; i < datas.size(); i++) {
                    String param = "param" + (i + 1);
                    DeviceSettingModel model = datas.get(i);
                    OneSelectItem item = (OneSelectItem) model;
                    String str_1 = item.oneChooseValue;
                    twoMap.put(param, str_1);
                    key = model.key;
                }
                presenter.sphSet(key, twoMap);
                break;
            case 3:
                OneInputItem oneInputItem = (OneInputItem) checkModel;
                String oneNumber = oneInputItem.value;
                key = checkModel.key;
                // The typed text is checked against the row's range string, which
                // initWitSwitchManualMode may have rewritten for the frequency rows.
                if (!ValueUtils.valueIsRang(oneInputItem.range, oneNumber)) {
                    toast(R.string.超出设置范围);
                    return;
                }
                Map<String, String> oneInputMap = new HashMap<>();
                oneInputMap.put("param1", oneNumber);
                presenter.sphSet(key, oneInputMap);
                break;
            case 4:
                OneDateItem oneDate = (OneDateItem) checkModel;
                key = checkModel.key;
                String date = oneDate.date;

                if (TextUtils.isEmpty(date)) {
                    toast(R.string.m224选择设置值);
                    return;
                }
                Map<String, String> dateMap = new HashMap<>();
                dateMap.put("param1", String.valueOf(date));
                presenter.sphSet(key, dateMap);
                break;
            case 6:
                DynamoItem dynamoItem = (DynamoItem) checkModel;
                String dynamoValue = dynamoItem.dynamoValue;
                String gridValue = dynamoItem.gridValue;
                String weilinkValue= dynamoItem.weilinkValue;
                // All three parts must be chosen. They are joined with commas into one param1, so
                // choices 1, 0 and 1 are sent as "1,0,1", the same shape parserData splits on
                // read.
                if (TextUtils.isEmpty(dynamoValue)||TextUtils.isEmpty(gridValue) ||TextUtils.isEmpty(weilinkValue)) {
                    toast(R.string.m224选择设置值);
                    return;
                }
                String value=dynamoValue+","+gridValue+","+weilinkValue;
                Map<String, String> dynamoMap = new HashMap<>();
                dynamoMap.put("param1",value);
                presenter.sphSet(checkModel.key, dynamoMap);
            break;
        }

    }

    private void initTitle() {
        tvTitle.setText(R.string.m297设置_ios);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Order matters here: the presenter needs deviceId before any request, and rows must exist
     * before parserData fills them. A parse failure is only printed, which leaves rows at their
     * configured values and skips the visibility step.
     */
    @Override
    protected void initData() {
        presenter.deviceId = getIntent().getStringExtra("deviceId");
        title=getIntent().getStringExtra("title");
        defaultJson = getIntent().getStringExtra("defaultJson");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        initItemsByType();
        try {
            parserData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies each row's value from defaultJson by the row's key. Because optString is used, a
     * missing key yields an empty string rather than an error. After the loop it refreshes the
     * list and runs the visibility rule that matches setKey.
     */
    private void parserData() throws  Exception{
        JSONObject jsonObject = new JSONObject(defaultJson);
        List<DeviceSettingModel> datas = adapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            DeviceSettingModel model = datas.get(i);
            int itemType = model.itemType;
            switch (itemType) {
                case 1:
                case 2:
                case 7:
                    //keyValue可能为1,1,1
                    String keyValue = jsonObject.optString(model.key);
                    String firstValue = "";
                    // Only the first comma-separated part is used, so a stored "1,0,1" selects
                    // "1".
                    if (keyValue.contains(",")) {
                        firstValue = keyValue.split(",")[0];
                    } else {
                        firstValue = keyValue;
                    }
                    // An underscore-separated value is split and the part at this row's list index
                    // is taken, so "1_0_1" for the row at index 1 gives "0".
                    if (firstValue.contains("_")) {
                        firstValue=firstValue.split("_")[i];
                    }
                    ((OneSelectItem) model).oneChooseValue = firstValue;
                    break;
                case 3:
                    ((OneInputItem) model).value = jsonObject.optString(model.key);
                    break;
                case 4:
                    ((OneDateItem) model).date = jsonObject.optString(model.key);
                    break;
                // Period rows expect six comma parts: chargeModelValue, start HH:MM, end HH:MM,
                // then maxPowerValue, batVolValue and batSocValue. For example
                // "1,08:00,17:30,5000,52,90" sets start 8:00 and end 17:30. Fewer parts, or a time
                // that is not a number, throws and ends parsing for all later rows.
                case 5:
                    String period = jsonObject.optString(model.key);
                    String[] arg = period.split(",");
                    PeriodModelItem periodModelItem = ((PeriodModelItem) model);
                    periodModelItem.chargeModelValue = arg[0];
                    String start = arg[1];
                    String end = arg[2];
                    String[] startSplit = start.split(":");
                    String[] endSplit = end.split(":");
                    periodModelItem.start_hh = Integer.parseInt(startSplit[0]);
                    periodModelItem.start_mm = Integer.parseInt(startSplit[1]);
                    periodModelItem.end_hh = Integer.parseInt(endSplit[0]);
                    periodModelItem.end_mm = Integer.parseInt(endSplit[1]);
                    periodModelItem.maxPowerValue = arg[3];
                    periodModelItem.batVolValue = arg[4];
                    periodModelItem.batSocValue = arg[5];
                    break;
                case 6:
                    // DynamoItem rows expect three comma parts, in the same order in which
                    // toSetItem joins them.
                    String dynamo = jsonObject.optString(model.key);
                    String[] args = dynamo.split(",");
                    DynamoItem dynamoItem = ((DynamoItem) model);
                    dynamoItem.dynamoValue = args[0];
                    dynamoItem.gridValue = args[1];
                    dynamoItem.weilinkValue = args[2];
                    break;
            }
        }
        // The visibility rules run only after values are filled, because each one reads an enable
        // value from the rows or from defaultJson.
        adapter.notifyDataSetChanged();
        switch (setKey) {

            case "bat_params":
                initBatRateSet();
                break;
            case "demand_management":
                initDmandEnable();
                break;
            case "wit_off_grid":
                initOffGrid();
                break;
            case "ac_couple":
                initAcCoupleEnable();
                break;
            case "oil_params":
                initGenertor();
                break;
            case "bat1_params":
            case "bat2_params":
            case "bat3_params":
                initBat();
                break;
            case "wit_switch_manual_mode":
                initWitSwitchManualMode();
                break;
        }

    }

    /**
     * Sets the allowed ranges of the two frequency rows from the stored off-grid frequency choice.
     * A value of 0, a missing key (read as "0.0"), an unparsable value or any value that truncates
     * to 0 as an int selects the lower pair (50,55.00] and [45,50.00). Any other value selects the
     * upper pair (60,66.50] and [55,60.00). The range string is the one toSetItem checks; rangeS
     * is set alongside it.
     */
    private void initWitSwitchManualMode() {
        //先根据类型判断频率范围
        String valueByKey;
        double frequency = 0;
        try {
            valueByKey = getValueByKey("wit_off_grid_frequency");
            frequency = Double.parseDouble(valueByKey);
        } catch (Exception e) {
            frequency = 0;
        }
        OneInputItem oneItem = (OneInputItem) getItemBykey("pv_grid_freq_high");
        OneInputItem twoItem = (OneInputItem) getItemBykey("pv_grid_freq_low");
        if ((int) frequency == 0) {
            oneItem.rangeS = "(50,55)";
            oneItem.range = "(50,55.00]";
            twoItem.rangeS = "(45,50)";
            twoItem.range = "[45,50.00)";
        } else {
            oneItem.rangeS = "(60,66.5)";
            oneItem.range = "(60,66.50]";
            twoItem.rangeS = "(55,60)";
            twoItem.range = "[55,60.00)";
        }
        adapter.notifyDataSetChanged();


    }

    /**
     * Hides the three backup SOC rows only when bak_soc_enable is exactly "0". A missing key reads
     * as "0.0", and a failed parse gives null, so both of these show every row.
     */
    private void initBat() {
        String valueByKey;
        try {
            valueByKey = getValueByKey("bak_soc_enable");
        } catch (Exception e) {
            valueByKey = null;
            e.printStackTrace();
        }
        List<DeviceSettingModel> datas = adapter.getDatas();
        if ("0".equals(valueByKey)) {
            List<DeviceSettingModel> hideItems = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                String key = datas.get(i).key;
                if ("bak_bat_soc".equals(key) || "bak_bat2_soc".equals(key) || "bak_bat3_soc".equals(key)) {
                    adapter.hideItemByPosition(i);
                }
            }
        } else {
            adapter.showAllItems();
        }

    }

    /**
     * When bat_cnn_way is chosen as "1", only the bat_cnn_way, bak_soc_enable and bat1_params rows
     * stay visible; any other value shows all rows.
     */
    private void initBatRateSet() {
        OneSelectItem batCnnWayItem = (OneSelectItem) getItemBykey("bat_cnn_way");
        String value = batCnnWayItem.oneChooseValue;
        List<DeviceSettingModel> datas = adapter.getDatas();
        if ("1".equals(value)) {
            List<DeviceSettingModel> hideItems = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                String key = datas.get(i).key;
                if (!"bat_cnn_way".equals(key) && !"bak_soc_enable".equals(key) && !"bat1_params".equals(key)) {
                    hideItems.add(datas.get(i));
                    adapter.hideItemByPosition(i);
                }
            }
        } else {
            adapter.showAllItems();
        }
    }

    /**
     * An ac_couple_enable of "0" leaves only that switch visible; any other value shows all rows.
     */
    private void initAcCoupleEnable() {
        OneSelectItem acCoupleEnableItem = (OneSelectItem) getItemBykey("ac_couple_enable");
        String value = acCoupleEnableItem.oneChooseValue;
        List<DeviceSettingModel> datas = adapter.getDatas();
        if ("0".equals(value)) {
            List<DeviceSettingModel> hideItems = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                String key = datas.get(i).key;
                if (!"ac_couple_enable".equals(key)) {
                    adapter.hideItemByPosition(i);
                }
            }
        } else {
            adapter.showAllItems();
        }

    }

    /**
     * A dg_enable of "0" leaves only that switch visible; any other value shows all rows.
     */
    private void initGenertor() {
        OneSelectItem enableItem = (OneSelectItem) getItemBykey("dg_enable");
        String value = enableItem.oneChooseValue;
        List<DeviceSettingModel> datas = adapter.getDatas();
        if ("0".equals(value)) {
            List<DeviceSettingModel> hideItems = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                String key = datas.get(i).key;
                if (!"dg_enable".equals(key)) {
                    adapter.hideItemByPosition(i);
                }
            }
        } else {
            adapter.showAllItems();
        }
    }

    /**
     * With demand_mange_enable at "0" the charge and discharge power limit rows are hidden;
     * otherwise all rows show.
     */
    private void initDmandEnable() {
        OneSelectItem enableItem = (OneSelectItem) getItemBykey("demand_mange_enable");
        String value = enableItem.oneChooseValue;
        List<DeviceSettingModel> datas = adapter.getDatas();
        if ("0".equals(value)) {
            List<DeviceSettingModel> hideItems = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                String key = datas.get(i).key;
                if ("demand_mange_dischg_power_limit".equals(key) || "demand_mange_chg_power_limit".equals(key)) {
                    adapter.hideItemByPosition(i);
                }
            }
        } else {
            adapter.showAllItems();
        }
    }

    /**
     * With wit_off_grid_enable at "0" the off-grid frequency and voltage rows are hidden;
     * otherwise all rows show.
     */
    private void initOffGrid() {
        OneSelectItem enableItem = (OneSelectItem) getItemBykey("wit_off_grid_enable");
        String value = enableItem.oneChooseValue;
        List<DeviceSettingModel> datas = adapter.getDatas();
        if ("0".equals(value)) {
            List<DeviceSettingModel> hideItems = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                String key = datas.get(i).key;
                if ("wit_off_grid_frequency".equals(key) || "wit_off_grid_voltage".equals(key)) {
                    adapter.hideItemByPosition(i);
                }
            }
        } else {
            adapter.showAllItems();
        }
    }

    /**
     * Linear search by key that returns the first matching row, or null when no row has that key.
     */
    private DeviceSettingModel getItemBykey(String keyStr) {
        List<DeviceSettingModel> datas = adapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            DeviceSettingModel model = datas.get(i);
            if (model.key.equals(keyStr)) {
                return model;
            }
        }
        return null;
    }


    /**
     * Loads the rows for the group from WitItemConfig. For the battery, storage_params and
     * wit_switch_manual_mode groups it also adds a small grey footer note built from string
     * resources.
     */
    private void initItemsByType() {
        setKey = getIntent().getStringExtra("type");
        WitItemConfig config = new WitItemConfig(this, setKey);
        List<DeviceSettingModel> models = config.getSettingItems();
        adapter.replaceData(models);
        if ("bat1_params".equals(setKey) || "bat2_params".equals(setKey) || "bat3_params".equals(setKey)) {
            // The battery footer shows two label:value lines followed by two plain lines, one item
            // per line.
            String temp = String.format("%s:%s\n%s:%s\n%s\n%s", getString(R.string.equalizing_charging_voltage), getString(R.string.bat_max_vol), getString(R.string.eod_vol), getString(R.string.bat_discharge_vol), getString(R.string.bat_will_stop_discharging), getString(R.string.bat_will_stop_charging));
            TextView text = new TextView(this);
            text.setText(temp);
            text.setTextColor(ContextCompat.getColor(this, R.color.title_3));
            text.setTextSize(12);
            text.setPadding(10, 10, 10, 10);
            adapter.addFooterView(text, setKey);
        }

        if ("storage_params".equals(setKey)) {
            String temp = String.format("%s", getString(R.string.ac_ac_charge_enable));
            TextView text = new TextView(this);
            text.setText(temp);
            text.setTextColor(ContextCompat.getColor(this, R.color.title_3));
            text.setTextSize(12);
            text.setPadding(10, 10, 10, 10);
            adapter.addFooterView(text, setKey);
        }

        if ("wit_switch_manual_mode".equals(setKey)) {
            String temp = String.format("%s", getString(R.string.grid_frequency));
            TextView text = new TextView(this);
            text.setText(temp);
            text.setTextColor(ContextCompat.getColor(this, R.color.title_3));
            text.setTextSize(12);
            text.setPadding(10, 10, 10, 10);
            adapter.addFooterView(text, setKey);
        }

    }


    public void showError(String error) {

    }

    /**
     * Keeps at most one row checked. Checking marks only the given position and records it in
     * currentPos; unchecking clears every row.
     */
    @Override
    public void checkListener(int position, boolean isCheck) {
        List<DeviceSettingModel> datas = adapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            DeviceSettingModel model = datas.get(i);
            if (isCheck) {
                model.isCheck = i == position;
                currentPos = position;
            } else {
                model.isCheck = false;
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the loading dialog and re-reads all values so the screen reflects what the device now
     * holds; getData dismisses the dialog when the reply arrives.
     */
    @Override
    public void setSuccess(String msg) {
        toast(getString(R.string.all_success));
        Mydialog.Show(this);
        presenter.getWITSetData(presenter.deviceId);
    }

    @Override
    public void setFail(String errorCode) {
        toast(DeviceSetErrorCode.getErrorMsgByCode(errorCode));
    }

    /**
     * Replaces defaultJson with the fresh object and parses again, which also reapplies the
     * visibility rules.
     */
    @Override
    public void getData(String json) {
        Mydialog.Dismiss();
        defaultJson=json;
        try {
            parserData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {


    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnOK:
                // Exceptions raised while building the request, such as a failed cast to a row
                // type, show a generic failure toast instead of propagating.
                try {
                    toSetItem();
                } catch (Exception c) {
                    toast(R.string.all_failed);
                }

                break;
            case R.id.tvRight:
                // Manual reload; its reply arrives in getData just like the re-read after a
                // successful write.
                Mydialog.Show(this);
                presenter.getWITSetData(presenter.deviceId);
                break;
        }
    }


    /**
     * Parses defaultJson again on every call; a missing key returns "0.0", and malformed JSON
     * throws to the caller.
     */
    private String getValueByKey(String key) throws Exception {
        JSONObject jsonObject = new JSONObject(defaultJson);
        return jsonObject.optString(key, "0.0");
    }
}
