/*
 * Screen for reading and writing three busbar protection settings of one device: protection
 * enable, maximum busbar current and fail-safe current. start builds the parameter rows and sends
 * them in the intent with the serial number. onCreate restores them, registers the observers and
 * then shows the rows. The header read action fetches current values as one dash-separated string
 * that fills the rows by position, and confirm writes the checked row. Users for whom isOssUser is
 * false get read-only rows and no confirm button.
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
import com.welbedex.shinephone.ShineApplication;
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

public class BusbarProtectionSetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys shared by start and initData; both sides must use the same key for the
     * screen to find its data.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_BUSBAR_PROTECTION_PARAM = "key_busbar_protection_param";

    private RecyclerView rv_items;
    private Control2Adapter adapter;
    private TextView tv_confirm;
    private ImageView ivLeft;
    private AutoFitTextView tvRight;
    private String deviceSn = "";

    private ParamSettingModel2 paramSettingModel;

    private USControlParamViewModel controlParamViewModel;

    /**
     * The three value strings become the rows' initial values in the order enable, maximum
     * current, fail-safe current, which is also the order showValues assumes.
     */
    public static void start(Context context, String deviceSn,
                             String protection_enable,
                             String maximum_allowed_current_at_busbar,
                             String fail_safe_current) {
        Intent intent = new Intent(context, BusbarProtectionSetActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);

        ParamSettingModel2 model = new ParamSettingModel2(deviceSn, context.getString(R.string.busbar_protection));

        List<BaseParam2> list = new ArrayList<>();

        List<PickOneViewHolder2.PickOneModel.PickItem> protection_enable_list = new ArrayList<>();
        // The value sent is "1" for enabled and "0" for not enabled; the label is only for
        // display.
        protection_enable_list.add(new PickOneViewHolder2.PickOneModel.PickItem(context.getString(R.string.enable), "1"));
        protection_enable_list.add(new PickOneViewHolder2.PickOneModel.PickItem(context.getString(R.string.not_enable), "0"));
        list.add(PickOneViewHolder2.PickOneModel.create(ParamKey.ID_PROTECTION_ENABLE, context.getString(R.string.protection_enable),
                protection_enable_list, protection_enable));

        list.add(InputTextViewHolder2.InputModel.create(ParamKey.ID_MAXIMUM_ALLOWED_CURRENT_AT_BUSBAR,
                context.getString(R.string.maximum_allowed_current_at_busbar), "A",
                0, "0", "500", maximum_allowed_current_at_busbar));

        list.add(InputTextViewHolder2.InputModel.create(ParamKey.ID_FAIL_SAFE_CURRENT,
                context.getString(R.string.fail_safe_current), "A",
                0, "0", "500", fail_safe_current));

        // The first row starts checked, so confirm has something to send before the user picks
        // another row.
        list.get(0).setCheck(true);
        for (BaseParam2 param : list) {
            // isOnlyRead is static so it can be called here, before any instance of the activity
            // exists.
            param.setOnlyRead(isOnlyRead());
        }
        model.setParamList(list);

        // The model is passed as an extra, and initData reads it back with getSerializableExtra
        // under the same key.
        intent.putExtra(KEY_BUSBAR_PROTECTION_PARAM, model);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busbar_protection_set);

        initData();
        initView();
    }

    private void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        // Must be set before initView runs, because initView reads the title from this model and
        // hands it to the adapter.
        paramSettingModel = (ParamSettingModel2) getIntent().getSerializableExtra(KEY_BUSBAR_PROTECTION_PARAM);

        // ViewModelProvider scopes the view model to this activity, so an existing instance is
        // reused across configuration changes instead of being rebuilt.
        controlParamViewModel = new ViewModelProvider(
                this,
                new ViewModelProvider.NewInstanceFactory()
        ).get(USControlParamViewModel.class);
        controlParamViewModel.getControlParamSetLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                // A null result means the write succeeded; any other value is the error message to
                // show.
                if (result == null) {
                    toast(getString(R.string.m243设置成功_ios));
                } else {
                    toast(result);
                }
            }
        });
        // In the Pair, first is the success flag, and second holds the values on success or the
        // error text otherwise. LiveData delivers only once the activity has started, after
        // initView has created the adapter that showValues uses.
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
     * Assigns parts by index, so the string needs at least one part per row. For example,
     * "1-200-32" sets enable to "1", maximum current to "200" and fail-safe current to "32".
     */
    private void showValues(String valuesStr) {
        String[] ss = valuesStr.split("-");

        List<BaseParam2> paramList = paramSettingModel.getParamList();
        for (int i = 0; i < paramList.size(); i++) {
            BaseParam2 param = paramList.get(i);
            param.setValue(ss[i]);
        }

        // Redraws every row, since any of them may have changed.
        adapter.notifyDataSetChanged();
    }

    private static boolean isOnlyRead() {
        return !ShineApplication.getInstance().isOssUser();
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
        tv_confirm.setVisibility(isOnlyRead() ? View.GONE : View.VISIBLE);

        adapter = new Control2Adapter(paramSettingModel);
        rv_items.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only the first checked row in list order is handled. The loop stops there whether or not
        // its value passed isAvailable.
        if (v == tv_confirm) {
            List<BaseParam2> paramList = paramSettingModel.getParamList();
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
     * The result comes back through the read observer, which dismisses the dialog shown here.
     */
    protected void read() {
        Mydialog.Show(this);
        controlParamViewModel.controlParamReadForBusbar(deviceSn);
    }

    /**
     * Parameter types sent as the type of each write through controlParamSet.
     */
    public static final class ParamKey {
        private static final String ID_PROTECTION_ENABLE = "prot_enable";
        private static final String ID_MAXIMUM_ALLOWED_CURRENT_AT_BUSBAR = "max_allow_curr";
        private static final String ID_FAIL_SAFE_CURRENT = "fail_safe_curr";
    }

}
