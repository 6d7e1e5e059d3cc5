/*
 * Shows the energy-manager parameters of one datalogger as a RecyclerView list, reads their
 * current values through the shared view model, and writes back only the row the user has checked.
 * initData builds five BaseParam rows inside a ParamSettingModel, registers two LiveData observers
 * and starts a read. initView creates the adapter that the read observer refreshes. initView also
 * reads paramSettingModel, so it needs initData to have run first. The adapter's check icon keeps
 * a single row checked, and the confirm button sends that row's param type and value through
 * setDatalogerValue.
 */
package com.welbedex.shinephone.server.sync.modmidtl3xh;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.server.sync.modmidtl3xh.model.BaseParam;
import com.welbedex.shinephone.server.sync.modmidtl3xh.model.ParamSettingModel;
import com.welbedex.shinephone.server.sync.modmidtl3xh.viewholder.InputTextViewHolder;
import com.welbedex.shinephone.server.sync.modmidtl3xh.viewholder.PickOneViewHolder;
import com.welbedex.shinephone.server.sync.modmidtl3xh.viewmodel.ModMidTL3XHSyncControlViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class EnergyManagerActivity extends BaseActivityV2 implements View.OnClickListener {
    /**
     * Extra key shared by start and initData, so the serial number written into the Intent is the
     * one read back.
     */
    private static final String KEY_DATALOGGER_SN = "key_datalogger_sn";
    private RecyclerView rv_items;
    private TextView tv_confirm;
    /**
     * Replaced in initData by getStringExtra, which yields null rather than this empty default
     * when the Activity is started without the extra.
     */
    private String dataloggerSn = "";
    private ParamSettingModel paramSettingModel;
    private ModMidTL3XHSyncControlViewModel modMidTL3XHSyncControlViewModel;

    /**
     * Launches this screen for one datalogger; the serial number is later used both for reading
     * and for each write.
     */
    public static void start(Context context, String dataloggerSn) {
        Intent intent = new Intent(context, EnergyManagerActivity.class);
        intent.putExtra(KEY_DATALOGGER_SN, dataloggerSn);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_energy_manager;
    }

    @Override
    protected void initData() {
        dataloggerSn = getIntent().getStringExtra(KEY_DATALOGGER_SN);
        paramSettingModel = new ParamSettingModel(dataloggerSn, getString(R.string.energy_manager));
        List<BaseParam> paramList = new ArrayList<>();

        // The second value of each item ("1" or "0") is the value sent for backflow_enable when
        // this row is confirmed.
        List<PickOneViewHolder.PickOneModel.PickItem> openStatusList = new ArrayList<>();
        openStatusList.add(new PickOneViewHolder.PickOneModel.PickItem(getString(R.string.m开启), "1"));
        openStatusList.add(new PickOneViewHolder.PickOneModel.PickItem(getString(R.string.m关闭), "0"));

        // Each ParamType constant becomes the param type passed to setDatalogerValue when its row
        // is confirmed.
        paramList.add(PickOneViewHolder.PickOneModel.create(ParamType.IF_OPEN, getString(R.string.if_open), openStatusList, openStatusList.get(0)));
        paramList.add(InputTextViewHolder.InputModel.create(ParamType.FROM_GRID, getString(R.string.m电网取电功率), "kW", 1, "0.0", "5000.0"));
        paramList.add(InputTextViewHolder.InputModel.create(ParamType.TO_GRID, getString(R.string.m262馈电功率), "kW", 1, "0.0", "5000.0"));
        paramList.add(InputTextViewHolder.InputModel.create(ParamType.FAILED_POWER_LIMIT, getString(R.string.failed_power_limit), "%", 0, "0", "100"));
        paramList.add(InputTextViewHolder.InputModel.create(ParamType.FAILED_TIME, getString(R.string.failed_time), "s", 0, "120", "5000"));
        // The first row starts checked, so tapping confirm before choosing any row writes the
        // on/off switch.
        paramList.get(0).setCheck(true);

        paramSettingModel.setParamList(paramList);

        // NewInstanceFactory builds the view model through its no-argument constructor, and
        // ViewModelProvider keeps that instance scoped to this Activity.
        modMidTL3XHSyncControlViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ModMidTL3XHSyncControlViewModel.class);

        // The model passed to readEnergyManage is the same object the adapter renders. On success
        // (second is null) the observer only redraws the list and never copies result.first into
        // it, so the read is expected to update these param objects directly.
        modMidTL3XHSyncControlViewModel.getEnergyManageLiveData().observe(this, new Observer<Pair<ParamSettingModel, String>>() {
            @Override
            public void onChanged(Pair<ParamSettingModel, String> result) {
                // Closes the progress dialog opened by read(), whether the read succeeded or
                // failed.
                Mydialog.Dismiss();
                if (result.second == null) {
                    adapter.notifyDataSetChanged();
                } else {
                    T.toast(result.second);
                }
            }
        });

        // A null message means the write succeeded; any other string is shown to the user as the
        // error.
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

    /**
     * Called once at the end of initData and again from the header's read button; each call shows
     * the progress dialog that the energy-manage observer later dismisses.
     */
    private void read() {
        Mydialog.Show(EnergyManagerActivity.this);
        modMidTL3XHSyncControlViewModel.readEnergyManage(paramSettingModel);
    }

    @Override
    protected void initView() {
        super.initView();
        rv_items = findViewById(R.id.rv_items);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        // Rounded button background in color_378FFA; 20 is the value passed to
        // ViewUtils.createShape.
        tv_confirm.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_378FFA), 20));
        setTitleText(paramSettingModel.getTitleName());
        setRightText(getString(R.string.m370读取), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                read();
            }
        });

        adapter = new Adapter();
        rv_items.setAdapter(adapter);
    }

    /**
     * Package-private and assigned in initView; the read observer in initData dereferences it when
     * a result arrives.
     */
    Adapter adapter;

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType comes from BaseParam.getType(): 0 picks the single-choice holder and 1 the
            // text-input holder. Any other value falls back to the single-choice holder.
            if (viewType == 0) {
                return PickOneViewHolder.newInstance(parent, this);
            } else if (viewType == 1) {
                return InputTextViewHolder.newInstance(parent, this);
            }
            return PickOneViewHolder.newInstance(parent, this);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BaseParam baseParam = paramSettingModel.getParamList().get(position);
            // The cast follows the holder class, so a row's getType() must agree with its model
            // class or the cast fails.
            if (holder instanceof PickOneViewHolder) {
                ((PickOneViewHolder) holder).bindData((PickOneViewHolder.PickOneModel) baseParam);
            } else if (holder instanceof InputTextViewHolder) {
                ((InputTextViewHolder) holder).bindData((InputTextViewHolder.InputModel) baseParam);
            }
        }

        @Override
        public int getItemCount() {
            return paramSettingModel.getParamList().size();
        }

        @Override
        public int getItemViewType(int position) {
            BaseParam baseParam = paramSettingModel.getParamList().get(position);
            return baseParam.getType();
        }

        /**
         * The adapter is passed as the click listener to both holder kinds. It expects the check
         * icon's tag to be that row's BaseParam.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_check) {
                BaseParam baseParam = (BaseParam) v.getTag();
                // Radio-style selection: tapping an unchecked row clears every row and checks that
                // one, while tapping the checked row leaves it checked. Either way the whole list
                // is redrawn.
                if (!baseParam.isCheck()) {
                    for (BaseParam innerParam : paramSettingModel.getParamList()) {
                        innerParam.setCheck(false);
                    }
                    baseParam.setCheck(true);
                }
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_confirm) {
            // Stops at the first checked row, so each tap sends at most one value. If no row is
            // checked, nothing is sent and no message appears.
            for (BaseParam baseParam : paramSettingModel.getParamList()) {
                if (baseParam.isCheck()) {
                    // An invalid entry only shows a toast and sends nothing, leaving the user to
                    // correct the row.
                    if (baseParam.isAvailable()) {
                        Mydialog.Show(EnergyManagerActivity.this);
                        modMidTL3XHSyncControlViewModel.setDatalogerValue(
                                dataloggerSn,
                                baseParam.getParamType(),
                                baseParam.getValue());
                    } else {
                        T.toast(getString(R.string.please_input_correct_parameter));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Keys sent as the param type of each row.
     */
    public static final class ParamType {
        public static final String IF_OPEN = "backflow_enable";
        public static final String FROM_GRID = "ptouser";
        public static final String TO_GRID = "ptogrid";
        public static final String FAILED_POWER_LIMIT = "backflow_fail_power";
        public static final String FAILED_TIME = "backflow_fail_time";
    }
}
