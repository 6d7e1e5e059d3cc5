/*
 * A screen that edits one storage-inverter setting, chosen by itemKey. initData reads dtc and
 * invModel from the "storageSetBean" object in defaultJson and builds the setting item from them.
 * Depending on the item's type, it attaches either an InputHolder row or a SelectHolder row to
 * llSetviews. Defaults from the same object prefill that row, and three keys switch their range
 * and unit between percent and volts according to battery type. Saving validates the value, asks
 * for confirmation and calls presenter.sacolarSetServerNew. The presenter then reports back
 * through setValueResulat, which maps the code to a message.
 */
package com.welbedex.shinephone.devicesetting.storage.es2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.devicesetting.storage.es2.bean.StorageSetItems;
import com.welbedex.shinephone.devicesetting.storage.es2.presenter.StorageES2Presenter;
import com.welbedex.shinephone.devicesetting.storage.es2.view.StorageEs2SetView;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.util.input.DecimalScaleInputFilter;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.CircleDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StorageES2SetActivity extends NewBaseActivity<StorageES2Presenter> implements StorageEs2SetView {

    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ll_setviews)
    LinearLayout llSetviews;
    @BindView(R.id.btn_setting)
    Button btnSetting;
    /**
     * The setting being edited. Its runtime type decides which holder is created, and only that
     * holder is non-null.
     */
    private DeviceSettingModel model;
    private SelectHolder selectHolder;
    private InputHolder inputHolder;
    /**
     * Read from "storage_spf5000_battery_type" in the defaults, or "0" when absent. A value of "3"
     * switches some ranges to percent.
     */
    private String batType;

    /**
     * defaultJson is expected to contain an object named "storageSetBean" holding the current
     * values, keyed like itemKey.
     */
    public static void startSetting(Context context, String deviceId, String title, String itemKey, String defaultJson) {
        Intent intent = new Intent(context, StorageES2SetActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("itemKey", itemKey);
        intent.putExtra("defaultJson", defaultJson);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_storagees2_set;
    }

    @Override
    protected StorageES2Presenter createPresenter() {
        return new StorageES2Presenter(this, this);
    }

    @Override
    protected void initViews() {
        initTitle();
        // Clears the container that InputHolder or SelectHolder attach their row to.
        llSetviews.removeAllViews();
    }

    @OnClick({R.id.btn_setting, R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_setting:
                String value = null;
                String tempRang = "";
                // For an input item, both the sent value and the confirmation text are the typed
                // text, checked against the item's range string.
                if (model instanceof OneInputItem) {
                    value = inputHolder.getValue();
                    tempRang = value;
                    if (!ValueUtils.valueIsRang(((OneInputItem) (model)).range, value)) {
                        toast(R.string.超出设置范围);
                        return;
                    }
                }
                // For a select item, value is the chosen item's value and tempRang is its title.
                // Both are null until a choice is made, which the empty check below catches.
                if (model instanceof OneSelectItem) {
                    value = selectHolder.getValue();
                    tempRang = selectHolder.getTitle();
                }
                if (TextUtils.isEmpty(value)) {
                    toast(getString(R.string.all_blank));
                    return;
                }
                // A copy is needed because the lambda can only capture an effectively final
                // variable.
                String finalValue = value;
                // The dialog shows "title:display", for example "Cutoff point:48.0". Only the
                // positive button sends. The progress dialog opened here is dismissed in
                // setValueResulat.
                new CircleDialog.Builder().setWidth(0.7f).setGravity(Gravity.CENTER).setTitle(getString(R.string.警告)).setText(model.title + ":" + tempRang).setPositive(getString(R.string.all_ok), v -> {
                    Mydialog.Show(this);
                    presenter.sacolarSetServerNew(model.key, finalValue, "", "", "");
                }).setNegative(getString(R.string.all_no), null).show(getSupportFragmentManager());
                break;
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    private void initTitle() {
        tvTitle.setText(R.string.m297设置_ios);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected void initData() {
        // Must be set before any send, because sacolarSetServerNew is passed the key and value but
        // not the device id.
        presenter.deviceId = getIntent().getStringExtra("deviceId");
        String itemKey = getIntent().getStringExtra("itemKey");
        String defaultJson = getIntent().getStringExtra("defaultJson");
        String dtc = "";
        // This local model, the invModel number, shadows the field, which is why the field is
        // reached through this.model below.
        int model = 0;
        try {
            dtc = new JSONObject(defaultJson).getJSONObject("storageSetBean").getString("dtc");
            // If either lookup throws JSONException, dtc stays "" and model stays 0, so the item
            // is still built.
            model = new JSONObject(defaultJson).getJSONObject("storageSetBean").getInt("invModel");
        } catch (JSONException e) {
        }
        StorageSetItems setItems = new StorageSetItems(itemKey, dtc, model);
        this.model = setItems.model;
        if (this.model instanceof OneInputItem) {
            inputHolder = new InputHolder();
            inputHolder.onCreateView(this, llSetviews, (OneInputItem) (this.model));
        }
        if (this.model instanceof OneSelectItem) {
            selectHolder = new SelectHolder();
            selectHolder.onCreateView(this, llSetviews, (OneSelectItem) (this.model));
        }
        //解析默认数值
        if (!TextUtils.isEmpty(defaultJson)) {
            try {
                JSONObject jsonObject = new JSONObject(defaultJson);
                // optString gives "" when itemKey is missing, so the range is still adjusted and
                // the pre-fill below is skipped.
                String defalutValue = jsonObject.getJSONObject("storageSetBean").optString(itemKey);
                batType = jsonObject.getJSONObject("storageSetBean").optString("storage_spf5000_battery_type", "0");
            // The cast assumes this key builds a OneInputItem. With batType "3" the range becomes
            // 5.0–100.0 %, and with any other value it becomes 9.0–64.0 V.
            if ("storage_sahngke_battery_undervoltage_cut_off_point".equals(itemKey)) {
                OneInputItem oneInputItem = (OneInputItem) this.model;
                if ("3".equals(batType)) {
                    oneInputItem.range = "[5.0,100.0]";
                    oneInputItem.rangeS = "(5.0%~100.0%)";
                    oneInputItem.unit = "%";
                } else {
                    oneInputItem.range = "[9.0,64.0]";
                    oneInputItem.rangeS = "(9.0V~64.0V)";
                    oneInputItem.unit = "V";
                }
                // setRange recomputes the input filter scale. This happens before
                // parseDefaultValue, so the prefill is shaped by the new range.
                inputHolder.setRange(oneInputItem);
                this.model = oneInputItem;
            }
            // Both working-point keys use the same percent-or-volt switch as the cut-off point.
            if ("storage_sahngke_battery_to_mains_working_point".equals(itemKey) ||
                    "storage_sahngke_mains_to_battery_operating_point".equals(itemKey)) {
                OneInputItem oneInputItem = (OneInputItem) this.model;
                if ("3".equals(batType)) {
                    oneInputItem.range = "[5.0,100.0]";
                    oneInputItem.rangeS = "(5.0%~100.0%)";
                    oneInputItem.unit = "%";
                } else {
                    oneInputItem.range = "[9.0,64.0]";
                    oneInputItem.rangeS = "(9.0V~64.0V)";
                    oneInputItem.unit = "V";
                }
                inputHolder.setRange(oneInputItem);
                this.model = oneInputItem;
            }
            parseDefaultValue(defalutValue);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 解析默认数值
     */
    private void parseDefaultValue(String defalutValue) {
        // An empty default does nothing. A non-empty one goes only to the holder that matches the
        // model type.
        if (!TextUtils.isEmpty(defalutValue)) {
            if (model instanceof OneInputItem) {
                inputHolder.setValue(defalutValue);
            }
            if (model instanceof OneSelectItem) {
                selectHolder.setValue(defalutValue);
            }
        }
    }

    @Override
    public void setValueResulat(int result) {
        Mydialog.Dismiss();
        String msg;
        switch (result) {
            case 200:
                msg = getString(R.string.all_success);
                break;
            case 501:
                msg = getString(R.string.ahtool_wifi_falied_retry);
                break;
            case 502:
                msg = getString(R.string.inverterset_set_interver_no_server);
                break;
            case 503:
                msg = getString(R.string.inverterset_set_no_numberblank);
                break;
            case 504:
                msg = getString(R.string.inverterset_set_interver_no_online);
                break;
            case 505:
                msg = getString(R.string.inverterset_set_no_online);
                break;
            case 506:
                msg = getString(R.string.storageset_no_type);
                break;
            case 507:
                msg = getString(R.string.inverterset_set_no_blank);
                break;
            case 508:
                msg = getString(R.string.storageset_no_value);
                break;
            case 509:
                msg = getString(R.string.storageset_no_time);
                break;
            case 701:
                msg = getString(R.string.m7);
                break;
            default:
                msg = getString(R.string.inverterset_set_other);
                break;
        }

        MyControl.circlerDialog(this, msg, result, true);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void showError(String message) {

    }

    /**
     * value holds the chosen item's value and title its display text. Both stay null until the
     * user picks an item or setValue finds a match.
     */
    static class SelectHolder {

        @BindView(R.id.tvTitle2)
        TextView mTvTitle2;
        @BindView(R.id.tvTitleNote)
        TextView mTvTitleNote;
        @BindView(R.id.tvContent)
        TextView mTvContent;
        @BindView(R.id.tvReadContent)
        TextView mTvReadContent;
        private String value;
        private Context context;
        private OneSelectItem oneSelectItem;
        private String title;

        public void onCreateView(Context context, ViewGroup parent, OneSelectItem oneSelectItem) {
            // With attachToRoot true, inflate returns parent, so binding searches the whole
            // container. This relies on the container holding only this one row.
            View view = LayoutInflater.from(context).inflate(R.layout.item_onselect_set, parent, true);
            ButterKnife.bind(this, view);
            this.oneSelectItem = oneSelectItem;
            this.context = context;
            mTvTitle2.setText(oneSelectItem.title);
        }

        @OnClick(R.id.tvContent)
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tvContent:
                    final List<OneSelectItem.SelectItem> selectItems = oneSelectItem.selectItems;
                    // Width is 70% and maximum height 50% of the screen. The context must be a
                    // FragmentActivity to supply the fragment manager.
                    new CircleDialog.Builder()
                            .setWidth(0.7f)
                            .setGravity(Gravity.CENTER)
                            .setMaxHeight(.50f)
                            .setTitle(context.getString(R.string.m225请选择))
                            .setItems(selectItems, (parent, view1, position, id) -> {
                                mTvContent.setText(selectItems.get(position).title);
                                value = selectItems.get(position).value;
                                title = selectItems.get(position).title;
                                return true;
                            })
                            .setNegative(context.getString(R.string.all_no), null)
                            .show(((FragmentActivity) context).getSupportFragmentManager());
                    break;
            }
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        /**
         * The value is stored even when no item matches. In that case the text and title are left
         * unchanged. For example, with items {value "1", title "A"}, setValue("1") shows "A",
         * while setValue("9") stores "9" but displays nothing new.
         */
        public void setValue(String value) {
            if (!TextUtils.isEmpty(value)) {
                this.value = value;
                for (OneSelectItem.SelectItem selectItem : oneSelectItem.selectItems) {
                    if (value.equals(selectItem.value)) {
                        title = selectItem.title;
                        mTvContent.setText(selectItem.title);
                    }
                }
            }
        }
    }

    static class InputHolder {

        @BindView(R.id.tvTitle2)
        TextView mTvTitle2;
        @BindView(R.id.tvTitleNote)
        TextView mTvTitleNote;
        @BindView(R.id.etContent)
        EditText mEtContent;
        @BindView(R.id.tvUnit)
        TextView mTvUnit;
        @BindView(R.id.tvReadContent)
        TextView mTvReadContent;
        private String value;
        private OneInputItem oneInputItem;
        private Context context;
        /**
         * -1 means no range is known. It is recomputed whenever a range is applied.
         */
        private int scale = -1;
        public void onCreateView(Context context, ViewGroup parent, OneInputItem oneInputItem) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_oninput_set, parent, true);
            ButterKnife.bind(this, view);
            this.oneInputItem = oneInputItem;
            this.context = context;
            mTvTitle2.setText(oneInputItem.title);
            mTvTitleNote.setText(oneInputItem.rangeS);
            mTvUnit.setText(oneInputItem.unit);
            setEditextFilter(oneInputItem.range);
        }

        /**
         * Reads the live EditText text rather than the value field, so it reflects what the user
         * typed.
         */
        public String getValue() {
            return mEtContent.getText().toString();
        }

        /**
         * Uses the current scale, so setRange must run before this for a new range to shape the
         * prefill.
         */
        public void setValue(String value) {
            DecimalScaleInputFilter.apply(mEtContent, scale, value);
        }

        /**
         * Updates the note, unit and filter but leaves the title unchanged.
         */
        public void setRange(OneInputItem oneInputItem) {
            mTvTitleNote.setText(oneInputItem.rangeS);
            mTvUnit.setText(oneInputItem.unit);
            setEditextFilter(oneInputItem.range);
        }

        /**
         * An empty range resets scale to -1 before the filter is reapplied.
         */
        private void setEditextFilter(String range) {
            if (!TextUtils.isEmpty(range)) {
                scale = DecimalScaleInputFilter.parseScaleFromRange(range);
            } else {
                scale = -1;
            }
            DecimalScaleInputFilter.apply(mEtContent, scale);
        }
    }
}
