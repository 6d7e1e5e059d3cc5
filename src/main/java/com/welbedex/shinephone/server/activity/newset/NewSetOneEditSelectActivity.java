/*
 * Shows one parameter as a typed value plus a picked option, then sends both to the device.
 * onCreate wires the views, the view model and the OK button, and registers on EventBus last. The
 * sticky NewSetJumpBean then arrives through onEventNewSet, which fills the titles and the current
 * values. choose keeps the picked index and its label together. setDevice checks the value against
 * the bean's range, opens a progress dialog and asks the model to write. The model's result code
 * closes that dialog and goes to the MIX or SPA handler.
 */
package com.welbedex.shinephone.server.activity.newset;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.mix.viewmodel.MixSpaAcChargeModel;
import com.welbedex.shinephone.server.bean.v2.NewSetJumpBean;
import com.welbedex.shinephone.server.handler.MixServerHandler;
import com.welbedex.shinephone.server.handler.SpaServerHandler;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.ValueUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Sets one value with a choice beside it (the reactive power rate of a MIX or SPA and whether it
 * is capacitive or inductive). The sticky NewSetJumpBean gives the title, range ("(0~100)"), unit
 * and the choices (labels, then the values sent). param1 is the value, param2 the chosen value;
 * the current ones are "id_1" and "id_2" of the device's setting values.
 */
public class NewSetOneEditSelectActivity extends BaseActivity {
    private NewSetJumpBean mBean;
    private EditText etContent;
    private TextView tvContent;
    /**
     * Index into both rows of mBean.getItems(): row 0 holds the shown labels and row 1 the values
     * sent. It stays -1 until choose runs, and setDevice reads row 1 at this index.
     */
    private int itemPos = -1;
    private MixSpaAcChargeModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_set_one_edit_select);
        setHeaderImage(findViewById(R.id.headerView), R.drawable.back, Position.LEFT, v -> finish());
        etContent = findViewById(R.id.etContent);
        tvContent = findViewById(R.id.tvContent);
        // The dialog lists the labels of row 0, and the tapped position goes to choose. Row 1 must
        // hold the same number of entries in the same order, so that this position also picks the
        // value that is sent.
        tvContent.setOnClickListener(v -> new CircleDialog.Builder()
                .setWidth(0.7f)
                .setGravity(Gravity.CENTER)
                .setTitle(getString(R.string.m223点击选择))
                .setItems(mBean.getItems()[0], (parent, view, position, id) -> {
                    choose(position);
                    return true;
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager()));
        model = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(MixSpaAcChargeModel.class);
        // Each code from the model closes the dialog that setDevice opened. Device type 4 passes
        // the code to MixServerHandler and any other type to SpaServerHandler.
        model.getDeviceLiveData().observe(this, code -> {
            Mydialog.Dismiss();
            if (mBean.getDeviceType() == 4) {
                new MixServerHandler(this, false).sendEmptyMessage(code);
            } else {
                new SpaServerHandler(this, false).sendEmptyMessage(code);
            }
        });
        findViewById(R.id.btnOK).setOnClickListener(v -> setDevice());
        // Registration comes after the views and the model exist, because the sticky bean is
        // delivered on registration and its handler writes into those views.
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
        ((TextView) findViewById(R.id.tvTitle2)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.tvTitleNote)).setText(bean.getRange());
        ((TextView) findViewById(R.id.tvUnit)).setText(bean.getUnit());
        // Without default JSON the value field and the choice stay empty, and the user must fill
        // both before OK does anything.
        if (TextUtils.isEmpty(bean.getDefaultJson())) return;
        try {
            JSONObject object = new JSONObject(bean.getDefaultJson());
            // Any result other than 1 leaves the fields empty. A missing "obj" or device key
            // throws, and the catch below only logs it.
            if (object.optInt("result") != 1) return;
            JSONObject values = object.getJSONObject("obj").getJSONObject(MyUtils.getKeyByDeviceType(bean.getDeviceType()));
            etContent.setText(values.optString(bean.getId() + "_1"));
            String chosen = values.optString(bean.getId() + "_2");
            // Compares the stored "_2" value with each entry of row 1. A match selects that entry,
            // and if several match the last one wins. With no match the choice stays unset.
            for (int i = 0; i < bean.getItems()[1].length; i++) {
                if (bean.getItems()[1][i].equals(chosen)) choose(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void choose(int position) {
        itemPos = position;
        tvContent.setText(mBean.getItems()[0][position]);
    }

    private void setDevice() {
        // Nothing is sent until a bean has arrived and both the typed value and the chosen label
        // are filled in, so itemPos is no longer -1 by then.
        if (mBean == null || isEmpty(etContent, tvContent)) return;
        String value = etContent.getText().toString().trim();
        // The range text "(0~100)" is the range the value must lie in.
        String range = mBean.getRange().replace("(", "[").replace(")", "]").replace("~", ",");
        if (!ValueUtils.valueIsRang(range, value)) {
            toast(R.string.超出设置范围);
            return;
        }
        Mydialog.Show(this);
        // Device type 4 is written as "mix" and every other type as "spa3000". The parameter id is
        // sent with the typed value and the row-1 value of the chosen item.
        model.setMixAcCharge(mBean.getDeviceType() == 4 ? "mix" : "spa3000", mBean.getDeviceSn(), mBean.getId(),
                value, mBean.getItems()[1][itemPos]);
    }
}
