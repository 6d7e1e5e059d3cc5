/*
 * Screen for reading and writing three generator settings of one device: control mode, charge
 * enable and rated power. start builds the parameter rows and sends them with the serial number in
 * the intent. onCreate restores them, registers observers on the view model and then shows the
 * rows. A read returns one dash-separated string whose fields are matched to rows by parameter
 * type, and confirm writes only the checked row. No row is made read-only here, and the confirm
 * button is always shown.
 */
package com.welbedex.shinephone.server.activity.us.control.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.common.control2.Control2Adapter;
import com.welbedex.shinephone.common.control2.model2.BaseParam2;
import com.welbedex.shinephone.common.control2.model2.ParamSettingModel2;
import com.welbedex.shinephone.common.control2.viewholder2.InputTextViewHolder2;
import com.welbedex.shinephone.common.control2.viewholder2.PickOneViewHolder2;
import com.welbedex.shinephone.server.activity.us.control.viewmodel.USControlParamViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.List;

public class GeneratorSetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys used by both start and initData.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_GENERATOR_PARAM = "key_generator_param";

    private RecyclerView rv_items;
    private Control2Adapter adapter;
    private TextView tv_confirm;
    private ImageView ivLeft;
    private AutoFitTextView tvRight;
    private String deviceSn = "";

    private ParamSettingModel2 paramSettingModel;

    private USControlParamViewModel controlParamViewModel;

    /**
     * The three value strings seed the rows in the order control, charge enable, rated power. This
     * differs from the field order of the read result handled in showValues.
     */
    public static void start(Context context,
                             String deviceSn,
                             String generator_control,
                             String generator_charge_enable,
                             String generator_rated_power
    ) {
        Intent intent = new Intent(context, GeneratorSetActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);

        ParamSettingModel2 model = new ParamSettingModel2(deviceSn, context.getString(R.string.generator_setup));

        List<BaseParam2> list = new ArrayList<>();

        List<PickOneViewHolder2.PickOneModel.PickItem> gen_ctrl_list = new ArrayList<>();
        // The values sent are "0", "1" and "2"; the labels are only shown to the user.
        gen_ctrl_list.add(new PickOneViewHolder2.PickOneModel.PickItem(context.getString(R.string.not_force), "0"));
        gen_ctrl_list.add(new PickOneViewHolder2.PickOneModel.PickItem(context.getString(R.string.force_on), "1"));
        gen_ctrl_list.add(new PickOneViewHolder2.PickOneModel.PickItem(context.getString(R.string.force_off), "2"));
        list.add(PickOneViewHolder2.PickOneModel.create(ParamKey.ID_GEN_CTRL, context.getString(R.string.generator_control),
                gen_ctrl_list, generator_control));

        List<PickOneViewHolder2.PickOneModel.PickItem> gen_charge_enable_list = new ArrayList<>();
        // Here "1" means enabled and "0" disabled.
        gen_charge_enable_list.add(new PickOneViewHolder2.PickOneModel.PickItem(context.getString(R.string.m88使能), "1"));
        gen_charge_enable_list.add(new PickOneViewHolder2.PickOneModel.PickItem(context.getString(R.string.m89禁止), "0"));
        list.add(PickOneViewHolder2.PickOneModel.create(ParamKey.ID_GEN_CHARGE_ENABLE, context.getString(R.string.generator_charge_enable),
                gen_charge_enable_list, generator_charge_enable));

        // The rated-power row is kept in a local so setRangeDisplayMode can be applied to it
        // before it joins the list.
        final InputTextViewHolder2.InputModel gen_power_input = InputTextViewHolder2.InputModel.create(ParamKey.ID_GEN_RATED_POWER,
                context.getString(R.string.generator_rated_power), "W",
                0, "0", "6000", generator_rated_power);
        gen_power_input.setRangeDisplayMode(1);
        list.add(gen_power_input);

        // The first row, generator control, starts checked so confirm has a row to send.
        list.get(0).setCheck(true);
        model.setParamList(list);

        intent.putExtra(KEY_GENERATOR_PARAM, model);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generator_set);

        initData();
        initView();
    }

    private void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        // Must be read before initView, which takes the title from this model and gives the model
        // to the adapter.
        paramSettingModel = (ParamSettingModel2) getIntent().getSerializableExtra(KEY_GENERATOR_PARAM);

        controlParamViewModel = new ViewModelProvider(
                this,
                new ViewModelProvider.NewInstanceFactory()
        ).get(USControlParamViewModel.class);
        // A null result means the write succeeded; any other string is the message to show.
        controlParamViewModel.getControlParamSetLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                if (result == null) {
                    toast(getString(R.string.m243设置成功_ios));
                } else {
                    toast(result);
                }
            }
        });
        // In the Pair, first flags success and second holds either the dash-separated values or
        // the error text. Observers fire only once the activity has started, after initView has
        // created the adapter.
        controlParamViewModel.getControlParamReadLiveData().observe(this, new Observer<Pair<Boolean, String>>() {
            @Override
            public void onChanged(Pair<Boolean, String> result) {
                Mydialog.Dismiss();
                if (result.first) {
                    showValues(result.second);
                    toast(getString(R.string.read_succeeded));
                } else {
                    toast(result.second);
                }
            }
        });
    }

    /**
     * Matches fields to rows by parameter type, not by position: field 0 is charge enable, field 1
     * is control mode and field 4 is rated power, while fields 2 and 3 are ignored. For example,
     * "1-2-a-b-5000" sets charge enable to "1", control to "2" and rated power to "5000". The
     * string needs at least five fields.
     */
    private void showValues(String valuesStr) {
        String[] ss = valuesStr.split("-");

        String chargeEnable = ss[0];
        String genControl = ss[1];
        String ratedPower = ss[4];

        List<BaseParam2> paramList = paramSettingModel.getParamList();
        for (int i = 0; i < paramList.size(); i++) {
            BaseParam2 param = paramList.get(i);
            String paramType = param.getParamType();
            // A switch on strings works because the ParamKey values are compile-time constants. A
            // row of any other type keeps its current value.
            switch (paramType) {
                case ParamKey.ID_GEN_CHARGE_ENABLE:
                    param.setValue(chargeEnable);
                    break;
                case ParamKey.ID_GEN_CTRL:
                    param.setValue(genControl);
                    break;
                case ParamKey.ID_GEN_RATED_POWER:
                    param.setValue(ratedPower);
                    break;
                default:
                    break;
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void initView() {
        rv_items = findViewById(R.id.rv_items);
        tv_confirm = findViewById(R.id.tv_confirm);
        ivLeft = findViewById(R.id.ivLeft);
        tvRight = findViewById(R.id.tvRight);
        tvRight.setText(R.string.m370读取);

        final TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(paramSettingModel.getTitleName());

        ivLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        tv_confirm.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_378FFA), 20));

        adapter = new Control2Adapter(paramSettingModel);
        rv_items.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_confirm) {
            List<BaseParam2> paramList = paramSettingModel.getParamList();
            // Only the first checked row is handled, and the loop then stops whether the value was
            // accepted or rejected.
            for (BaseParam2 p : paramList) {
                if (p.isCheck()) {
                    if (p.isAvailable()) {
                        Mydialog.Show(this);
                        controlParamViewModel.controlParamSet(deviceSn, p.getParamType(), p.getValue());
                    } else {
                        toast(getString(R.string.please_input_correct_parameter));
                    }
                    break;
                }
            }
        } else if (v == ivLeft) {
            finish();
        } else if (v == tvRight) {
            read();
        }
    }

    /**
     * The read observer dismisses the dialog shown here once the result arrives.
     */
    protected void read() {
        Mydialog.Show(this);
        controlParamViewModel.controlParamReadForGenerator(deviceSn);
    }

    /**
     * Parameter types sent with each write; showValues switches on them to place the read fields.
     */
    public static final class ParamKey {
        private static final String ID_GEN_CTRL = "gen_ctrl";
        private static final String ID_GEN_CHARGE_ENABLE = "gen_charge_enable";
        private static final String ID_GEN_RATED_POWER = "gen_rated_power";
    }

}
