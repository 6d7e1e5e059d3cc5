/*
 * Reads and changes a single grid-connection mode, automatic ("1") or manual connect ("0"), for
 * one datalogger. onCreate inflates the view binding, wires clicks in initViews, then initData
 * builds a PickOneModel with no selection, observes two LiveData streams and requests the device
 * parameters. The read result's onGridMode string is pushed into the model and shown as the label.
 * Tapping the selection row opens a PickerDialog, and confirm sends the chosen value through
 * setDatalogerGridValue under the on_grid_setting key.
 */
package com.welbedex.shinephone.server.sync.modmidtl3xh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityModmintl3xhGridBinding;
import com.welbedex.shinephone.server.sync.modmidtl3xh.viewholder.PickOneViewHolder;
import com.welbedex.shinephone.server.sync.modmidtl3xh.viewmodel.ModMidTL3XHSyncControlViewModel;
import com.welbedex.shinephone.ui.PickerDialog;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 并网设置
 */
public class ModMidTl3xhGridActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key for the serial number, matched between start and initData.
     */
    private static final String KEY_DATALOGGER_SN = "key_datalogger_sn";
    private String dataloggerSn = "";
    private String title = "";
    private ModMidTL3XHSyncControlViewModel modMidTL3XHSyncControlViewModel;
    private ActivityModmintl3xhGridBinding modmintl3xhGridBinding;
    private PickOneViewHolder.PickOneModel pickOneModel;

    /**
     * The title travels under the literal key "title" and is shown both in the header and as the
     * row name.
     */
    public static void start(Context context, String dataloggerSn, String title) {
        Intent intent = new Intent(context, ModMidTl3xhGridActivity.class);
        intent.putExtra(KEY_DATALOGGER_SN, dataloggerSn);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        modmintl3xhGridBinding = ActivityModmintl3xhGridBinding.inflate(getLayoutInflater());
        setContentView(modmintl3xhGridBinding.getRoot());
        // initViews runs before initData, so the click listeners and tvModel exist before the read
        // is issued and its result is displayed.
        initViews();
        initData();
    }

    @Override
    public void onClick(View v) {
        if (v == modmintl3xhGridBinding.tvConfirm) {
            // The model starts with no selection, so confirm is refused until a read result or a
            // picker choice supplies a value.
            if (TextUtils.isEmpty(pickOneModel.getValue())) {
                toast(R.string.please_select_setting_options);
                return;
            }
            Mydialog.Show(this);
            // Sends the selected item's value, "1" or "0", for this model's param type.
            modMidTL3XHSyncControlViewModel.setDatalogerGridValue(dataloggerSn, pickOneModel.getParamType(), pickOneModel.getValue());
        } else if (v == modmintl3xhGridBinding.clModelSelection) {
            showPickDialog();
        }
    }

    private void initViews() {
        title = getIntent().getStringExtra("title");
        modmintl3xhGridBinding.headerView.ivBack.setOnClickListener(view -> finish());
        modmintl3xhGridBinding.headerView.tvTitle.setText(title);
        modmintl3xhGridBinding.tvName.setText(title);
        modmintl3xhGridBinding.tvConfirm.setOnClickListener(this);
        modmintl3xhGridBinding.tvConfirm.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_378FFA), 20));
        modmintl3xhGridBinding.clModelSelection.setOnClickListener(this);
    }

    protected void initData() {
        dataloggerSn = getIntent().getStringExtra(KEY_DATALOGGER_SN);

        List<PickOneViewHolder.PickOneModel.PickItem> list = new ArrayList<>();
        list.add(new PickOneViewHolder.PickOneModel.PickItem(getString(R.string.m438自动), "1"));
        list.add(new PickOneViewHolder.PickOneModel.PickItem(getString(R.string.manual_connect_grid), "0"));

        // The null default leaves tvModel showing its layout text until a read succeeds or the
        // user picks an item.
        pickOneModel = PickOneViewHolder.PickOneModel.create(
                ParamType.ON_GRID_SETTING,
                getString(R.string.grid_connected_setting),
                list,
                null);

        modMidTL3XHSyncControlViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ModMidTL3XHSyncControlViewModel.class);

        modMidTL3XHSyncControlViewModel.getParamsLiveData().observe(this, new Observer<Pair<JSONObject, String>>() {
            @Override
            public void onChanged(Pair<JSONObject, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    JSONObject jsonObject = result.first;
                    // optString returns an empty string when onGridMode is absent. The label below
                    // is only changed when the model resolves the value to one of its pick items.
                    String value = jsonObject.optString("onGridMode");
                    pickOneModel.setValue(value);
                    PickOneViewHolder.PickOneModel.PickItem selectPick = pickOneModel.getSelectPick();
                    if (selectPick != null) {
                        String lable = selectPick.getName();
                        modmintl3xhGridBinding.tvModel.setText(lable);
                    }
                } else {
                    T.toast(result.second);
                }
            }
        });

        modMidTL3XHSyncControlViewModel.getSetDatalogerValueLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                if (errorMsg == null) {
                    T.toast(getString(R.string.m设置成功));
                } else {
                    T.toast(errorMsg);
                }
            }
        });

        read();
    }

    private void read() {
        Mydialog.Show(ModMidTl3xhGridActivity.this);
        modMidTL3XHSyncControlViewModel.readParams(dataloggerSn);
    }

    /**
     * Writes the text only when the view found under tv_title is a TextView; otherwise it does
     * nothing.
     */
    protected void setTitleText(String text) {
        View titleView = findViewById(R.id.tv_title);
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(text);
        }
    }

    private void showPickDialog() {
        List<PickOneViewHolder.PickOneModel.PickItem> pickList = pickOneModel.getPickList();
        // Builds the picker labels in list order, so an index chosen in the dialog maps straight
        // back into pickList.
        String[] str = new String[pickList.size()];
        int pos = 0;
        for (int i = 0; i < pickList.size(); i++) {
            PickOneViewHolder.PickOneModel.PickItem pickItem = pickList.get(i);
            str[i] = pickItem.getName();
            // The preselected position defaults to 0. For example, when the model currently holds
            // the manual item, pos becomes 1. Matching relies on PickItem.equals.
            if (pickOneModel.getSelectPick() != null && pickOneModel.getSelectPick().equals(pickItem)) {
                pos = i;
            }
        }
        PickerDialog.show(getSupportFragmentManager(), pickOneModel.getParamItemName(), str, pos, new PickerDialog.OnSelectItemListener() {
            @Override
            public void onSelect(String data, int position) {
                // Storing the item updates the model's value too, so confirm sends the newly
                // picked value.
                pickOneModel.setSelectPick(pickList.get(position));
                refreshValue();
            }
        });
    }

    private void refreshValue() {
        String name = pickOneModel.getSelectText();
        modmintl3xhGridBinding.tvModel.setText(name);
    }


    /**
     * ON_GRID_SETTING is the param type given to the pick model, and so the key sent on confirm.
     */
    public static final class ParamType {
        public static final String ON_GRID_STATUS = "on_grid_status";
        public static final String ON_GRID_SETTING = "on_grid_setting";
    }
}
