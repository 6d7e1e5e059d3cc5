/*
 * Screen for reading and changing one charge-management setting of a device at a time.
 * startSetting passes the device id, title, item type and a JSON snapshot. onCreate gets the view
 * model and finds the views, then initDatas builds the items for the type and priority mode and
 * fills them from the snapshot. The user checks one row, and checkListener keeps a single check.
 * The read button asks the view model for that row's key, and the OK button validates the row and
 * sends its value through setTlxh. Both replies return through LiveData observers that update the
 * row or show a message, and the priority mode in oneChooseValue decides which SOC limits apply.
 */
package com.welbedex.shinephone.devicesetting.tlxh;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.devicesetting.DeviceSettingAapter;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.server.bean.ReadTypeBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TlxhChargeManagerActivity extends BaseActivity implements DeviceSettingAapter.OnItemCheckListener, View.OnClickListener {

    private AutoFitTextView tvTitle;
    private ImageView ivLeft;
    private TextView tvRight;
    private LinearLayout rlvSettingList;
    private Button btnOk;
    private LinearLayout llBtn;

    private DeviceSettingAapter adapter;
    /**
     * Holds deviceId and makes the read and set calls; its two LiveData streams deliver the
     * results to the observers registered in initDatas.
     */
    private TlxhSetViewModel viewModel;
    /**
     * Each extra is read back in initDatas or initItemsByType: defaultJson must hold
     * obj.tlxSetBean, and type picks the item set.
     */
    public static void startSetting(Context context, String deviceId, String title, String type, String defaultJson) {
        Intent intent = new Intent(context, TlxhChargeManagerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("defaultJson", defaultJson);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlxconfig_type1);
        // NewInstanceFactory builds TlxhSetViewModel through its no-argument constructor, scoped
        // to this activity.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(TlxhSetViewModel.class);
        // Order matters: the views must exist before initViews creates the adapter, and initDatas
        // fills that adapter.
        findViews();
        initViews();
        initDatas();

    }

    private void initDatas() {
        viewModel.deviceId = getIntent().getStringExtra("deviceId");
        // Each set result arrives as a code string. The loading dialog shown before setTlxh is
        // closed here, and the code then picks a message resource; codes without a case get the
        // same message as 501.
        viewModel.setLiveData.observe(this, s -> {
            Mydialog.Dismiss();
            int msg;
            switch (s) {
                case "200":
                    msg = R.string.m设置充放电优先时间段;
                    break;
                case "501":
                    msg = R.string.self_consumption_pv_shell;
                    break;
                case "502":
                    msg = R.string.inverterset_pforder;
                    break;
                case "503":
                    msg = R.string.inverterset_set_interver_no_online;
                    break;
                case "504":
                    msg = R.string.inverterset_pf_message;
                    break;
                case "505":
                    msg = R.string.inverterset_set_interver_no_server;
                    break;
                case "506":
                    msg = R.string.m243设置成功_ios;
                    break;
                case "507":
                    msg = R.string.inverterset_pfvalue;
                    break;
                case "508":
                    msg = R.string.storagedps_list3_item1;
                    break;
                case "509":
                    msg = R.string.storagedps_list3_item3;
                    break;
                case "510":
                    msg = R.string.m243设置成功_ios;
                    break;
                case "701":
                    msg = R.string.m689Apple地图;
                    break;
                default:
                    msg = R.string.self_consumption_pv_shell;
                    break;
            }
            toast(getString(msg));
        });

        // v pairs the read key (first) with the server reply (second); only result 1 counts as
        // success.
        viewModel.readLiveData.observe(this, v -> {
            ReadTypeBean data = v.second;
            if (data != null && data.getResult() == 1) {
                toast(R.string.quality_guarantee_tip_text);
                String param1 = data.getObj().getParam1();
                DeviceSettingModel item = getItemBykey(v.first);
                if (item == null) return;
                switch (item.getItemType()) {
                    case 2:
                    case 1: {
                        // Select values may come as a comma list, and only the part before the
                        // first comma is kept: "2,1" becomes "2".
                        if ((param1).contains(","))
                            param1 = param1.split(",")[0];
                        OneSelectItem bean = (OneSelectItem) item;
                        bean.oneChooseValue = param1;
                    }
                    break;
                    case 3:
                        OneInputItem bean = (OneInputItem) item;
                        bean.value = param1;
                        break;
                }
                // Redraws every row so that the bound views pick up the new value from the model.
                adapter.notifyDataSetChanged();
            } else {
                // The failure message starts at a default resource. msg 501 and 502 pick other
                // messages, while 500, any other msg and a null reply keep the default.
                int reason = R.string.m374设置Model;
                if (data != null) {
                    switch (data.getMsg()) {
                        case "501":
                            reason = R.string.inverterset_pf_message;
                            break;
                        case "502":
                            reason = R.string.inverterset_pv_active_p_rate_message;
                            break;
                        case "500":
                            break;
                    }
                }
                toast(reason);
            }
        });


        title = getIntent().getStringExtra("title");
        defaultJson = getIntent().getStringExtra("defaultJson");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        try {
            // priorityChoose picks which items TlxhSettingBean builds and is kept in
            // oneChooseValue for the SOC checks in toSetItem; it defaults to "0" when absent. If
            // obj or tlxSetBean is missing, the JSONException is caught and the list stays empty.
            oneChooseValue = (new JSONObject(defaultJson)).getJSONObject("obj").getJSONObject("tlxSetBean").optString("priorityChoose", "0");
            initItemsByType(oneChooseValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Runs after the items exist so that it can fill them; parse errors are only logged,
            // and the items keep the values they were built with.
            parserData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setButtonMargin();
    }


    /**
     * Linear scan that returns the first item with the given key, or null when none matches.
     * toSetItem relies on the keys it asks for being present; a missing one raises an exception
     * that onClick catches.
     */
    private DeviceSettingModel getItemBykey(String key) {
        List<DeviceSettingModel> list = adapter.getDatas();
        for (int i = 0; i < list.size(); i++) {
            DeviceSettingModel item = list.get(i);
            if (item.key.equals(key)) {
                return item;
            }

        }
        return null;
    }

    private void parserData() throws Exception {
        // Copies each item's value from obj.tlxSetBean by its key. optString yields an empty
        // string for absent keys, so a missing setting shows as empty rather than failing.
        JSONObject jSONObject = new JSONObject(defaultJson).getJSONObject("obj");


        JSONObject tlxSetBean = jSONObject.getJSONObject("tlxSetBean");

        String param1;
        List<DeviceSettingModel> list = adapter.getDatas();
        for (DeviceSettingModel item : list) {
            switch (item.getItemType()) {
                case 2:
                case 1: {
                    OneSelectItem bean = (OneSelectItem) item;
                    param1 = tlxSetBean.optString(item.key);
                    // Same comma rule as the read path: "1,0" is stored as "1".
                    if ((param1).contains(",")) {
                        param1 = param1.split(",")[0];
                    }
                    bean.oneChooseValue = param1;
                }
                break;

                case 3:
                    OneInputItem bean = (OneInputItem) item;
                    bean.value = tlxSetBean.optString(item.key);
                    break;
            }


        }
        adapter.notifyDataSetChanged();
    }


    private void setButtonMargin() {
        // Posted 50 ms later so the list and the button have screen positions. measure(0, 0)
        // measures with unspecified size, so the height is the list's full content height. When
        // the gap from the list's bottom to the button's top exceeds 30 dp, llBtn gets the excess
        // as bottom padding. For example, a list ending at 800 px and a button at 1200 px, with 30
        // dp equal to 90 px, gives 310 px of padding.
        rlvSettingList.postDelayed(() -> {
            rlvSettingList.measure(0, 0);
            int height = rlvSettingList.getMeasuredHeight();
            int posY[] = new int[2];
            rlvSettingList.getLocationOnScreen(posY);
            int holderY = posY[1] + height;

            int param1[] = new int[2];
            btnOk.getLocationOnScreen(param1);
            int buttomY = param1[1];
            int margin = buttomY - holderY;
            if (margin > MyUtils.dip2px(this, 30)) {
                llBtn.setPadding(0, 0, 0, margin - MyUtils.dip2px(this, 30));
            }
        }, 50);


    }

    private void findViews() {
        tvTitle = (AutoFitTextView) findViewById(R.id.tvTimeZone1);
        ivLeft = (ImageView) findViewById(R.id.ivInv1YId4);
        tvRight = (TextView) findViewById(R.id.tvRegister);
        btnOk = (Button) findViewById(R.id.btnOK);
        llBtn = (LinearLayout) findViewById(R.id.ll_base_param);
        rlvSettingList = (LinearLayout) findViewById(R.id.rlv_list);

        // The right header text serves as the read button; its clicks, the back click and the OK
        // click all go to onClick.
        tvRight.setText(getString(R.string.m369读取值));

        ivLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    private void initViews() {
        tvTitle.setText(R.string.m296移除);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The adapter starts empty and renders rows into rlvSettingList, with this activity as its
        // check listener.
        adapter = new DeviceSettingAapter(this, rlvSettingList, new ArrayList<>(), this);
    }

    /**
     * Builds the item list for the type extra and the given priority value. The first item starts
     * checked, so a read or a set has a target before the user picks a row.
     */
    private void initItemsByType(String ev_priority) {
        setKey = getIntent().getStringExtra("type");
        List<DeviceSettingModel> list = new TlxhSettingBean(setKey, ev_priority).settingItems;
        if (list.size() > 0) {
            list.get(0).isCheck = true;
        }
        adapter.replaceData(list);
    }

    @Override
    public void checkListener(int position, boolean hasCheck) {
        List<DeviceSettingModel> list = adapter.getDatas();
        for (int i = 0; i < list.size(); i++) {
            DeviceSettingModel item = list.get(i);
            if (hasCheck) item.isCheck = i == position;
            else item.isCheck = false;
        }
        adapter.notifyDataSetChanged();
    }

    private String title;
    private String setKey;//类型
    private String defaultJson;
    /**
     * Priority mode taken from defaultJson; "0" selects the simpler SOC rule in toSetItem.
     */
    private String oneChooseValue = "0";

    /**
     * Returns the first checked item, or null when no item is checked.
     */
    private DeviceSettingModel getSelectItem() {
        List<DeviceSettingModel> list = adapter.getDatas();
        for (DeviceSettingModel item :
                list) {
            if (item.isCheck) return item;
        }
        return null;
    }

    /**
     * Sends only the value of the checked row. Number parsing and key lookups can throw here, and
     * onClick catches any exception and shows a generic failure toast.
     */
    private void toSetItem() throws Exception {

        DeviceSettingModel item = getSelectItem();
        if (item == null) {
            toast(R.string.m1155英语_ios);
            return;
        }
        HashMap<String, Object> paramsStrings = new HashMap<>();

        String key;
        switch (item.getItemType()) {
            case 2:
            case 1: {
                key = item.key;
                String param1 = ((OneSelectItem) item).oneChooseValue;
                // A select row with no stored value is rejected before any dialog is shown.
                if (TextUtils.isEmpty(param1)) {
                    toast(R.string.m222时间段);
                    return;
                }
                paramsStrings.put("param1", param1);
                Mydialog.Show(this);
                viewModel.setTlxh(key, param1);
            }
            break;

            case 3:

                OneInputItem bean = (OneInputItem) item;
                String value = bean.value;
                if (TextUtils.isEmpty(value)) {
                    toast(R.string.input_oss_user);
                    return;
                }
                key = item.key;

                // The range check uses the item's own range description and runs before any
                // cross-field rule.
                boolean valueIsRang = ValueUtils.valueIsRang(bean.range, value);
                if (!valueIsRang) {
                    toast(R.string.plantadmin_income);
                    return;
                }

                // SOC rules compare the values currently held in the items, not only the one being
                // sent. With priority "0", discharge stop must be below charge stop: charge 90
                // with discharge 20 passes, and discharge 90 fails. In any other mode, the on-grid
                // discharge stop must also be below charge stop.
                if ("charge_stop_soc".equals(key)) {
                    if ("0".equals(oneChooseValue)) {
                        OneInputItem chargeStop = (OneInputItem) getItemBykey("charge_stop_soc");
                        OneInputItem dischargeStop = (OneInputItem) getItemBykey("discharge_stop_soc");
                        int charge = Integer.parseInt(chargeStop.value);
                        int discharge = Integer.parseInt(dischargeStop.value);
                        if (discharge >= charge) {
                            toast(R.string.change_ip);
                            return;
                        }
                    } else {
                        OneInputItem onGridDischargeStop = (OneInputItem) getItemBykey("on_grid_discharge_stop_soc");
                        OneInputItem chargeStop = (OneInputItem) getItemBykey("charge_stop_soc");
                        OneInputItem dischargeStop = (OneInputItem) getItemBykey("discharge_stop_soc");
                        int gridDischarge = Integer.parseInt(onGridDischargeStop.value);
                        int charge = Integer.parseInt(chargeStop.value);
                        int discharge = Integer.parseInt(dischargeStop.value);
                        if (discharge >= charge || gridDischarge >= charge) {
                            toast(R.string.character_counter_content_description);
                            return;
                        }
                    }
                }
                // The on-grid stop is checked only against charge stop, whatever the priority
                // mode.
                if ("on_grid_discharge_stop_soc".equals(key)) {
                    OneInputItem onGridDischargeStop = (OneInputItem) getItemBykey("on_grid_discharge_stop_soc");
                    OneInputItem chargeStop = (OneInputItem) getItemBykey("charge_stop_soc");
                    int gridDischarge = Integer.parseInt(onGridDischargeStop.value);
                    int charge = Integer.parseInt(chargeStop.value);
                    if (gridDischarge >= charge) {
                        toast(R.string.character_counter_content_description);
                        return;
                    }
                }

                // Same discharge-below-charge rule as for charge_stop_soc; only the message
                // depends on the priority mode.
                if ("discharge_stop_soc".equals(key)) {
                    if ("0".equals(oneChooseValue)) {
                        OneInputItem chargeStop = (OneInputItem) getItemBykey("charge_stop_soc");
                        OneInputItem dischargeStop = (OneInputItem) getItemBykey("discharge_stop_soc");
                        int charge = Integer.parseInt(chargeStop.value);
                        int discharge = Integer.parseInt(dischargeStop.value);
                        if (discharge >= charge) {
                            toast(R.string.change_ip);
                            return;
                        }
                    } else {
                        OneInputItem chargeStop = (OneInputItem) getItemBykey("charge_stop_soc");
                        OneInputItem dischargeStop = (OneInputItem) getItemBykey("discharge_stop_soc");
                        int charge = Integer.parseInt(chargeStop.value);
                        int discharge = Integer.parseInt(dischargeStop.value);
                        if (discharge >= charge) {
                            toast(R.string.character_counter_content_description);
                            return;
                        }
                    }


                }

                // The setLiveData observer closes this dialog when the result arrives.
                Mydialog.Show(this);
                viewModel.setTlxh(key, value);
                break;
        }
        return;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivInv1YId4: {
                finish();
            }
            break;
            case R.id.tvRegister:
                DeviceSettingModel item = getSelectItem();
                if (item == null) {
                    toast(R.string.m1155英语_ios);
                    return;
                }
                // Reads the checked row's key; the reply fills that row through the readLiveData
                // observer.
                Mydialog.Show(this);
                viewModel.readType(item.key);
                break;

            case R.id.btnOK:
                try {
                    // Any exception from validation or the request ends here, such as a
                    // non-numeric SOC value.
                    toSetItem();
                } catch (Exception e) {
                    toast(R.string.all_failed);
                }
                break;
        }
    }
}
