/*
 * Builds its input rows only when the sticky NewSetJumpBean arrives. Each field gets a row with
 * its title, range and unit taken from the bean's arrays at the same index, prefilled from the
 * default reply. OK checks that every field is filled and within its range, then sends all values
 * through MixSpaAcChargeModel. The model's result code goes to the MIX handler when the device
 * type is 4, otherwise to the SPA handler.
 */
package com.welbedex.shinephone.server.activity.newset;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.mix.viewmodel.MixSpaAcChargeModel;
import com.welbedex.shinephone.server.bean.v2.NewSetJumpBean;
import com.welbedex.shinephone.server.handler.MixServerHandler;
import com.welbedex.shinephone.server.handler.SpaServerHandler;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Sets one parameter made of four values (the ride-through points and times of a MIX or SPA).
 * Titles, ranges ("min~max") and units of the fields come from the sticky NewSetJumpBean, one
 * entry per field; the current values are "id_1" .. "id_4" of the device's setting values. All
 * values are sent together, in field order.
 */
public class NewSet4EdittextActivity extends BaseActivity {
    private final List<EditText> fields = new ArrayList<>();
    private NewSetJumpBean mBean;
    private MixSpaAcChargeModel model;

    /** How many values the parameter has. */
    protected int fieldCount() {
        return 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_set_multi_edittext);
        setHeaderImage(findViewById(R.id.headerView), R.drawable.back, Position.LEFT, v -> finish());
        model = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(MixSpaAcChargeModel.class);
        // isMix() reads mBean. A code only comes after setDevice(), which returns early without a
        // bean, so mBean is set by then.
        model.getDeviceLiveData().observe(this, code -> {
            Mydialog.Dismiss();
            if (isMix()) {
                new MixServerHandler(this, false).sendEmptyMessage(code);
            } else {
                new SpaServerHandler(this, false).sendEmptyMessage(code);
            }
        });
        findViewById(R.id.btnOK).setOnClickListener(v -> setDevice());
        // Registers last, once the header and button exist. The sticky bean is then delivered on
        // the main thread to onEventNewSet.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventNewSet(NewSetJumpBean bean) {
        mBean = bean;
        setHeaderTitle(findViewById(R.id.headerView), bean.getTitle());
        LinearLayout container = findViewById(R.id.ll_fields);
        // Clearing first lets a later sticky post rebuild the rows instead of adding a second set.
        container.removeAllViews();
        fields.clear();
        JSONObject values = currentValues();
        for (int i = 0; i < fieldCount(); i++) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_new_set_edittext, container, false);
            ((TextView) row.findViewById(R.id.tvTitle2)).setText(bean.getTitles()[i]);
            ((TextView) row.findViewById(R.id.tvTitleNote)).setText("(" + bean.getRanges()[i] + ")");
            ((TextView) row.findViewById(R.id.tvUnit)).setText(bean.getUnits()[i]);
            EditText field = row.findViewById(R.id.etContent);
            // Field i reads key "<id>_(i+1)". For example, the third field reads the bean's id
            // followed by "_3". Without values the field stays empty.
            if (values != null) field.setText(values.optString(bean.getId() + "_" + (i + 1)));
            fields.add(field);
            container.addView(row);
        }
    }

    private boolean isMix() {
        // Type 4 means MIX and any other value SPA. The same number also picks the key of the
        // device's block in the default reply.
        return mBean.getDeviceType() == 4;
    }

    /** The device's setting values from the default reply, or null. */
    private JSONObject currentValues() {
        // Returns null for an empty reply, a result other than 1, a missing block or a parse
        // failure.
        if (TextUtils.isEmpty(mBean.getDefaultJson())) return null;
        try {
            JSONObject object = new JSONObject(mBean.getDefaultJson());
            if (object.optInt("result") != 1) return null;
            return object.getJSONObject("obj").optJSONObject(MyUtils.getKeyByDeviceType(mBean.getDeviceType()));
        } catch (Exception e) {
            return null;
        }
    }

    private void setDevice() {
        // Before the bean arrives there are no rows and nothing to send.
        if (mBean == null) return;
        String[] values = new String[fields.size()];
        for (int i = 0; i < values.length; i++) {
            // Stops at the first empty field; no values are sent.
            if (isEmpty(fields.get(i))) return;
            values[i] = fields.get(i).getText().toString().trim();
            // A range such as "0~100" splits into 0 and 100. The bounds are inclusive, so 100
            // passes and 100.5 is rejected.
            String[] range = mBean.getRanges()[i].split("~");
            try {
                double value = Double.parseDouble(values[i]);
                if (value < Double.parseDouble(range[0]) || value > Double.parseDouble(range[1])) {
                    toast(R.string.超出设置范围);
                    return;
                }
            } catch (NumberFormatException e) {
                toast(R.string.超出设置范围);
                return;
            }
        }
        Mydialog.Show(this);
        // Sends every value in field order under the bean's id, with "mix" or "spa3000" chosen
        // from the device type.
        model.setMixAcCharge(isMix() ? "mix" : "spa3000", mBean.getDeviceSn(), mBean.getId(), values);
    }
}
