/*
 * Screen for reading and writing the backflow settings of one datalogger serial. start builds the
 * parameter model (an enable pick plus four numeric inputs) and passes it in the Intent with the
 * serial. initData restores both, observes the view model's read and write results, and reads at
 * once. Read results fill the parameters through showValues, and confirm sends the first checked
 * item. initView needs paramSettingModel from initData, and showValues needs the adapter from
 * initView.
 */
package com.welbedex.shinephone.server.activity.grohomemanager.control;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.common.control2.Control2Adapter;
import com.welbedex.shinephone.common.control2.model2.BaseParam2;
import com.welbedex.shinephone.common.control2.model2.ParamSettingModel2;
import com.welbedex.shinephone.common.control2.viewholder2.InputTextViewHolder2;
import com.welbedex.shinephone.common.control2.viewholder2.PickOneViewHolder2;
import com.welbedex.shinephone.server.activity.grohomemanager.bean.GrohomeManagerControlValue;
import com.welbedex.shinephone.server.activity.grohomemanager.viewmodel.GrohomeManagerViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class GrohomeManagerBackflowSetActivity extends BaseActivityV2 implements View.OnClickListener {
    private static final String KEY_DATALOG_SN = "key_datalog_sn";

    private static final String KEY_BACKFLOW_PARAM = "key_backflow_param";

    private RecyclerView rv_items;
    private TextView tv_confirm;

    private ParamSettingModel2 paramSettingModel;
    private Control2Adapter adapter;
    private String datalogSn = "";

    private GrohomeManagerViewModel controlParamViewModel;

    /**
     * These ids are matched against getParamType in showValues and sent as the parameter key in
     * setControlValue.
     */
    public static final class ParamKey {
        private static final String ID_BACKFLOW_ENABLE = "backflowEnable";//防逆流开启
        private static final String ID_BACKFLOW_PTOGRID_LIMIT = "backflowPtogridLimit";//送电至电网限制
        private static final String ID_BACKFLOW_PTOUSER_LIMIT = "backflowPtouserLimit";//受电至用户限制
        private static final String ID_FAILURE_PROTECTION_TIME = "failureProtectionTime";//系统故障保护时间
        private static final String ID_FAILURE_PROTECTION_POWER = "failureProtectionPower";//系统故障保护功率
    }

    public static void start(Context context, String datalogSn) {
        Intent intent = new Intent(context, GrohomeManagerBackflowSetActivity.class);
        intent.putExtra(KEY_DATALOG_SN, datalogSn);

        // The model travels as a Serializable extra and is read back with getSerializableExtra in
        // initData.
        ParamSettingModel2 paramSettingModel = new ParamSettingModel2(datalogSn, context.getString(R.string.m防逆流设置));
        List<BaseParam2> paramList = new ArrayList<>();

        List<PickOneViewHolder2.PickOneModel.PickItem> pickItemList = new ArrayList<>();
        // The pick items send "1" for enable and "0" for forbid.
        pickItemList.add(new PickOneViewHolder2.PickOneModel.PickItem(context.getString(R.string.enable), "1"));
        pickItemList.add(new PickOneViewHolder2.PickOneModel.PickItem(context.getString(R.string.m89禁止), "0"));
        paramList.add(PickOneViewHolder2.PickOneModel.create(ParamKey.ID_BACKFLOW_ENABLE, context.getString(R.string.backflow_enable), pickItemList, ""));

        // The numeric arguments are passed as strings, here 100.0 and 6000000.0 with unit W.
        paramList.add(InputTextViewHolder2.InputModel.create(ParamKey.ID_BACKFLOW_PTOGRID_LIMIT, context.getString(R.string.feed_power_limit), "W", 1, "100.0", "6000000.0", ""));
        paramList.add(InputTextViewHolder2.InputModel.create(ParamKey.ID_BACKFLOW_PTOUSER_LIMIT, context.getString(R.string.access_power_limit), "W", 1, "100.0", "6000000.0", ""));
        // The time uses the strings 120 and 5000 in seconds. The power line below uses 0 and 100
        // in percent.
        paramList.add(InputTextViewHolder2.InputModel.create(ParamKey.ID_FAILURE_PROTECTION_TIME, context.getString(R.string.fail_safe_time), "s", 0, "120", "5000", ""));
        paramList.add(InputTextViewHolder2.InputModel.create(ParamKey.ID_FAILURE_PROTECTION_POWER, context.getString(R.string.fail_safe_power), "%", 0, "0", "100", ""));
        // Only the enable pick starts out checked, so confirm sends that item unless the checks
        // change.
        paramList.get(0).setCheck(true);
        paramSettingModel.setParamList(paramList);
        intent.putExtra(KEY_BACKFLOW_PARAM, paramSettingModel);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        datalogSn = getIntent().getStringExtra(KEY_DATALOG_SN);
        paramSettingModel = (ParamSettingModel2) getIntent().getSerializableExtra(KEY_BACKFLOW_PARAM);
        // NewInstanceFactory builds the view model with its no-argument constructor, and the
        // provider keeps it for this activity.
        controlParamViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(GrohomeManagerViewModel.class);
        controlParamViewModel.getControlValueLiveData().observe(this, new Observer<Pair<GrohomeManagerControlValue, String>>() {
            @Override
            public void onChanged(Pair<GrohomeManagerControlValue, String> result) {
                // Dismisses the dialog that read showed before the request.
                Mydialog.Dismiss();
                // A null second value means success. The string "504" is shown as device offline,
                // and the return skips the general read-failure toast.
                if (result.second == null) {
                    showValues(result.first);
                    T.toast(getString(R.string.read_succeeded));
                } else {
                    if ("504".equals(result.second)) {
                        T.toast(getString(R.string.inverterset_set_interver_no_online));
                        return;
                    }
                    T.toast(getString(R.string.m376读取失败));
                }
            }
        });

        controlParamViewModel.getSetControlValueLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                Mydialog.Dismiss();
                // Uses the same rule as reads: null means success and "504" means offline.
                if (msg == null) {
                    T.toast(getString(R.string.m243设置成功_ios));
                } else {
                    if ("504".equals(msg)) {
                        T.toast(getString(R.string.inverterset_set_interver_no_online));
                        return;
                    }
                    T.toast(getString(R.string.m363设置失败));
                }
            }
        });
        // Reads right away, so the screen opens with the current values and the progress dialog
        // showing.
        read();
    }

    private void showValues(GrohomeManagerControlValue values) {
        List<BaseParam2> paramList = paramSettingModel.getParamList();
        // A parameter whose type matches no key keeps its value. notifyDataSetChanged needs the
        // adapter created in initView.
        for (int i = 0; i < paramList.size(); i++) {
            BaseParam2 param = paramList.get(i);
            switch (param.getParamType()) {
                case ParamKey.ID_BACKFLOW_PTOUSER_LIMIT:
                    param.setValue(values.getBackflowPtouserLimit());
                    break;
                case ParamKey.ID_BACKFLOW_PTOGRID_LIMIT:
                    param.setValue(values.getBackflowPtogridLimit());
                    break;
                case ParamKey.ID_BACKFLOW_ENABLE:
                    param.setValue(values.getBackflowEnable());
                    break;
                case ParamKey.ID_FAILURE_PROTECTION_TIME:
                    param.setValue(values.getFailureProtectionTime());
                    break;
                case ParamKey.ID_FAILURE_PROTECTION_POWER:
                    param.setValue(values.getFailureProtectionPower());
                    break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        super.initView();
        rv_items = findViewById(R.id.rv_items);
        tv_confirm = findViewById(R.id.tv_confirm);

        // Needs paramSettingModel to be set in initData already, or this throws.
        setTitleText(paramSettingModel.getTitleName());
        setRightText(getString(R.string.m370读取), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                read();
            }
        });

        tv_confirm.setOnClickListener(this);
        tv_confirm.setBackground(ViewUtils.createShape(this,
                getResources().getColor(R.color.color_378FFA), 20.0F));

        adapter = new Control2Adapter(paramSettingModel);
        rv_items.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_confirm) {
            // Only the first checked item is sent, and the loop returns right after. If no item is
            // checked, nothing happens.
            for (BaseParam2 item : paramSettingModel.getParamList()) {
                if (item.isCheck()) {
                    // A checked item that fails isAvailable stops the send and shows a toast, so
                    // no request goes out.
                    if (!item.isAvailable()) {
                        T.toast(getString(R.string.please_input_correct_parameter));
                        return;
                    }

                    Mydialog.Show(this);
                    controlParamViewModel.setControlValue(this.datalogSn, item.getParamType(), item.getValue());
                    return;
                }
            }
        }
    }

    /**
     * The dialog shown here is dismissed by the control-value observer when the result arrives,
     * whether the read succeeded or failed.
     */
    protected void read() {
        Mydialog.Show(this);
        controlParamViewModel.readControlValue(this.datalogSn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grohome_manager_backflow_set;
    }
}
