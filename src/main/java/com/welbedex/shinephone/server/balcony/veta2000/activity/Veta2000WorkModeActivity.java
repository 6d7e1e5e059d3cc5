/*
 * Shows the operation modes a device offers and lets the user choose one and save it. On start it
 * runs two loads side by side: a check through isHaveShelly and a read of the device settings. The
 * list is rebuilt only after both observers have fired, which the two completion flags track.
 * Time-of-use is always the last row. The smart self mode is added in front of it when
 * isHaveShelly() is true, and the smart schedule mode when the settings ask for it. The saved mode
 * is then preselected. Saving sends the mode number as the model_select parameter.
 */
package com.welbedex.shinephone.server.balcony.veta2000.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.Nexa2000SmartScheduleActivity;
import com.welbedex.shinephone.server.balcony.veta2000.bean.Veta2000SettingInfo;
import com.welbedex.shinephone.server.balcony.veta2000.viewmodel.Veta2000SettingViewModel;
import com.welbedex.shinephone.server.balcony.veta2000.viewmodel.Veta2000WorkModeViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the click listener for the save button.
 */
public class Veta2000WorkModeActivity extends BaseBalconyActivity implements View.OnClickListener {

    /**
     * Intent extra keys. start writes them and initData reads them back.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_PLANT_NAME = "key_plant_name";
    private static final String KEY_PLANT_ID = "key_plant_id";

    private RecyclerView rv_modes;
    private TextView tv_save;

    private String deviceSn;
    private String plantName;
    private String plantId;
    private Veta2000WorkModeViewModel veta2000WorkModeViewModel;
    private Veta2000SettingViewModel veta2000SettingViewModel;

    private Adapter adapter;

    /**
     * plantName and plantId are only passed on to the smart schedule screen. deviceSn is used for
     * every load and save.
     */
    public static void start(Context context, String deviceSn, String plantName, String plantId) {
        Intent intent = new Intent(context, Veta2000WorkModeActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_PLANT_NAME, plantName);
        intent.putExtra(KEY_PLANT_ID, plantId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        plantName = getIntent().getStringExtra(KEY_PLANT_NAME);
        plantId = getIntent().getStringExtra(KEY_PLANT_ID);
        // NewInstanceFactory builds both view models with their no-argument constructors. They are
        // kept in this activity's ViewModelStore.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory());
        veta2000WorkModeViewModel = viewModelProvider.get(Veta2000WorkModeViewModel.class);
        // The Boolean itself is ignored. refreshUi reads the answer later through isHaveShelly(),
        // so this observer only marks the check as finished.
        veta2000WorkModeViewModel.getIsHaveShellyLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                isRefreshCTFinish = true;
                refreshUi();
            }
        });
        veta2000SettingViewModel = viewModelProvider.get(Veta2000SettingViewModel.class);
        veta2000SettingViewModel.getVeta2000SettingLiveData().observe(this, new Observer<Pair<Veta2000SettingInfo, String>>() {
            @Override
            public void onChanged(Pair<Veta2000SettingInfo, String> veta2000SettingInfoStringPair) {
                isRefreshInfoFinish = true;
                refreshUi();
            }
        });

        // Result of a save. A null second element means success. Code "515" opens the
        // meter-offline dialog, and any other string is shown as a toast. The progress dialog
        // opened in onClick is dismissed first in every case.
        veta2000SettingViewModel.getSetVeta2000ParamLiveData().observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> stringStringPair) {
                Mydialog.Dismiss();
                if (stringStringPair.second == null) {
                    // Tells other screens through BalconySetSuccessMonitor that a setting changed.
                    BalconySetSuccessMonitor.notifyBalconySetSuccess();
                    T.toast(getString(R.string.successfully_set));
                } else {
                    if ("515".equals(stringStringPair.second)) {
                        new HintDialogV2.Builder().hint(getString(R.string.meter_offline_hint)).confirmText(getString(R.string.close)).createDialog()
                        .show(getSupportFragmentManager(), HintDialogV2.class.getName());
                    } else {
                        T.toast(stringStringPair.second);
                    }
                }

            }
        });


        // Called after all three observers are registered, so no result of the first load can
        // arrive unobserved.
        refresh();
    }

    /**
     * Both flags are reset by refresh and set by their own observer. refreshUi does nothing until
     * both are true, so the list is rebuilt once per refresh, whichever load finishes last.
     */
    private boolean isRefreshCTFinish = false;
    private boolean isRefreshInfoFinish = false;

    /**
     * Example: the check is true and the settings enable the schedule, so the rows become smart
     * self, smart schedule, time-of-use. If the settings are null, only the check decides the
     * first row and no saved mode is applied.
     */
    private void refreshUi() {
        if (isRefreshCTFinish && isRefreshInfoFinish) {
            Mydialog.Dismiss();
            // Edits the adapter's own list in place, so the adapter must already exist, and a
            // redraw is needed afterwards.
            List<WorkModeBean> workModeList = adapter.workModeList;
            workModeList.clear();
            if (veta2000WorkModeViewModel.isHaveShelly()) {
                workModeList.add(new WorkModeBean(getString(R.string.smart_self_mode), getString(R.string.smart_self_mode_hint), false, ModeSelect.SMART_SELF_MODE));
            }
            Veta2000SettingInfo veta2000SettingInfo = veta2000SettingViewModel.getVeta2000SettingInfo();
            if (null != veta2000SettingInfo && veta2000SettingInfo.getVeta2000().isShowSmartSchedule()) {
                workModeList.add(new WorkModeBean(getString(R.string.smart_schedule_mode), getString(R.string.smart_schedule_mode_hint), true, ModeSelect.SMART_SCHEDULE_MODE));
            }
            workModeList.add(new WorkModeBean(getString(R.string.tou_mode), getString(R.string.tou_mode_hint), true, ModeSelect.TOU_MODE));
            if (null != veta2000SettingInfo) {
                // select() redraws and updates the button. If the saved mode is not in the list,
                // for example the smart self mode when the check is false, nothing shows as
                // selected and save stays disabled.
                adapter.select(veta2000SettingInfo.getVeta2000().getModelSelect());
            } else {
                // No select() call on this path, so the redraw and the button update are done here
                // directly.
                adapter.notifyDataSetChanged();
                refreshButtonUi();
            }
        }
    }

    private void refresh() {
        // This progress dialog is closed by refreshUi once both loads have reported.
        Mydialog.Show(this);
        isRefreshCTFinish = false;
        isRefreshInfoFinish = false;
        veta2000WorkModeViewModel.getHaveShelly(deviceSn);
        veta2000SettingViewModel.getVeta2000SettingInfo(deviceSn);
    }

    @Override
    protected void initView() {
        super.initView();
        rv_modes = findViewById(R.id.rv_modes);
        tv_save = findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);

        setTitleText(getString(R.string.operation_mode));

        adapter = new Adapter();
        rv_modes.setAdapter(adapter);
        // At this point the adapter holds only the time-of-use row and selection 0, so the button
        // starts disabled.
        refreshButtonUi();
    }

    /**
     * Save is usable only when the selected mode is one of the current rows. The colour switches
     * between the full and the faded blue, with a 12 corner radius.
     */
    public void refreshButtonUi() {
        boolean hasSelected = adapter.hasSelected();
        tv_save.setEnabled(hasSelected);
        tv_save.setClickable(hasSelected);
        tv_save.setBackground(ViewUtils.createShape(this, getResources().getColor(hasSelected ? R.color.color_378FFA : R.color.color_66378FFA), 12.0F));
    }

    @Override
    public void onClick(View v) {
        if (v == tv_save) {
            if (adapter.hasSelected()) {
                Mydialog.Show(this);
                // The mode constant is sent as text, so TOU_MODE goes out as "3". The reply
                // arrives at the save observer in initData.
                veta2000SettingViewModel.setVeta2000Param(deviceSn, "model_select", String.valueOf(adapter.getSelectWorkMode()));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_veta_2000_work_mode;
    }


    /**
     * Mode numbers shared by the rows, the selection and the saved parameter. The adapter uses 0,
     * which is outside this set, to mean nothing selected.
     */
    @IntDef({ModeSelect.SMART_SELF_MODE, ModeSelect.SMART_SCHEDULE_MODE, ModeSelect.TOU_MODE})
    public @interface ModeSelect {
        int SMART_SELF_MODE = 1;
        int SMART_SCHEDULE_MODE = 2;
        int TOU_MODE = 3;
    }

    /**
     * One row of the mode list: its title, its hint text, a settings flag and its ModeSelect
     * value.
     */
    private static final class WorkModeBean {
        String title;
        String desc;
        boolean isShowSetting;
        int workMode;

        public WorkModeBean(String title, String desc, boolean isShowSetting, int workMode) {
            this.title = title;
            this.desc = desc;
            this.isShowSetting = isShowSetting;
            this.workMode = workMode;
        }
    }

    /**
     * Holds the rows and the single selected mode. It also serves as each ViewHolder's listener,
     * so row clicks come back here by position.
     */
    private class Adapter extends RecyclerView.Adapter<ViewHolder> implements ViewHolder.OnActionListener {

        /**
         * Final so refreshUi can clear and refill this same list without swapping the adapter's
         * data.
         */
        private final List<WorkModeBean> workModeList = new ArrayList<>();
        @ModeSelect
        private int selectWorkMode = 0;

        private Adapter() {
            // Time-of-use placeholder shown until refreshUi replaces the rows.
            workModeList.add(new WorkModeBean(getString(R.string.tou_mode), getString(R.string.tou_mode_hint), true, ModeSelect.TOU_MODE));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ViewHolder.create(parent, this);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Each row gets the current selection so it can draw its own selected or unselected
            // icon.
            holder.bindData(workModeList.get(position), selectWorkMode);
        }

        @Override
        public int getItemCount() {
            return workModeList.size();
        }

        @Override
        public void onClickSelect(int position) {
            WorkModeBean workModeBean = workModeList.get(position);
            if (selectWorkMode == workModeBean.workMode) {
                return;
            }
            selectWorkMode = workModeBean.workMode;
            notifyDataSetChanged();
            refreshButtonUi();
        }

        /**
         * Unlike onClickSelect, this redraws and updates the button even when the mode is
         * unchanged. refreshUi has just replaced the rows and depends on this call to show them.
         */
        public void select(int workMode) {
            if (selectWorkMode == workMode) {
                notifyDataSetChanged();
                refreshButtonUi();
                return;
            }
            selectWorkMode = workMode;
            notifyDataSetChanged();
            refreshButtonUi();
        }

        /**
         * Linear scan of the current rows. It returns false for 0 and for a mode that is not
         * listed.
         */
        public boolean hasSelected() {
            boolean hasSelected = false;
            for (WorkModeBean workModeBean : workModeList) {
                if (workModeBean.workMode == selectWorkMode) {
                    hasSelected = true;
                    break;
                }
            }
            return hasSelected;
        }

        @ModeSelect
        public int getSelectWorkMode() {
            return selectWorkMode;
        }

        /**
         * Marks the mode as selected on this screen before opening its own setup screen. The
         * choice is only sent to the device when save is tapped. The smart self mode has no setup
         * screen here.
         */
        @Override
        public void onSetting(int position) {
            WorkModeBean workModeBean = workModeList.get(position);
            if (workModeBean.workMode == ModeSelect.TOU_MODE) {
                select(ModeSelect.TOU_MODE);
                Veta2000TouActivity.start(Veta2000WorkModeActivity.this, deviceSn);
            } else if (workModeBean.workMode == ModeSelect.SMART_SCHEDULE_MODE) {
                select(ModeSelect.SMART_SCHEDULE_MODE);
                Nexa2000SmartScheduleActivity.start(Veta2000WorkModeActivity.this, deviceSn, plantName, plantId);
            }
        }
    }

    /**
     * Static row holder. It does not touch the activity and reports both clicks through
     * OnActionListener.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final OnActionListener onActionListener;
        private final TextView tv_mode_name;
        private final TextView tv_mode_desc;
        private final TextView tv_setting;
        private final ImageView iv_select;
        private final LinearLayout ll_background;

        private static ViewHolder create(ViewGroup parent, OnActionListener onActionListener) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_veta_2000_work_mode, parent, false);
            return new ViewHolder(view, onActionListener);
        }

        private ViewHolder(@NonNull View itemView, OnActionListener onActionListener) {
            super(itemView);
            tv_mode_name = itemView.findViewById(R.id.tv_mode_name);
            tv_mode_desc = itemView.findViewById(R.id.tv_mode_desc);
            tv_setting = itemView.findViewById(R.id.tv_setting);
            iv_select = itemView.findViewById(R.id.iv_select);
            ll_background = itemView.findViewById(R.id.ll_background);
            // Gives each row a white background with 12 rounded corners. A tap anywhere on it
            // selects the row.
            ll_background.setBackground(ViewUtils.createShape(itemView.getContext(), itemView.getResources().getColor(android.R.color.white), 12.0F));
            ll_background.setOnClickListener(this);
            tv_setting.setOnClickListener(this);
            this.onActionListener = onActionListener;
        }

        public void bindData(WorkModeBean workModeBean, @ModeSelect int selectWorkMode) {
            tv_mode_name.setText(workModeBean.title);
            tv_mode_desc.setText(workModeBean.desc);
            iv_select.setImageResource(workModeBean.workMode == selectWorkMode ? R.drawable.ic_select_2 : R.drawable.ic_unselect_2);
            // The settings link is shown only for the schedule and time-of-use rows, which matches
            // the two cases that onSetting handles.
            tv_setting.setVisibility(workModeBean.workMode == ModeSelect.SMART_SCHEDULE_MODE || workModeBean.workMode == ModeSelect.TOU_MODE ? View.VISIBLE : View.GONE);

        }

        @Override
        public void onClick(View v) {
            if (v == ll_background) {
                onActionListener.onClickSelect(getAdapterPosition());
            } else if (v == tv_setting) {
                onActionListener.onSetting(getAdapterPosition());
            }
        }

        public interface OnActionListener {
            void onClickSelect(int position);

            void onSetting(int position);
        }
    }


}
