/*
 * Shows and edits nine time segments for a datalogger, identified by the serial number passed in
 * through the launch intent. Each segment holds a start time, an end time, a device mode and an
 * enable flag. initData builds the mode and enable option lists and the nine ItemBeans. It then
 * observes the ViewModel's LiveData and requests a read that is handed the same itemBeans list the
 * adapter displays. The row adapter reuses one click listener that finds each row's bean through
 * view tags and edits it with picker dialogs. Confirm validates only the selected segment, checks
 * it for overlap against the other enabled segments, and sends it through setTime.
 */
package com.welbedex.shinephone.server.sync.modmidtl3xh;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.server.sync.modmidtl3xh.viewmodel.ModMidTL3XHSyncControlViewModel;
import com.welbedex.shinephone.ui.PickerDialog;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Segment state lives in itemBeans and is shared by the adapter, the confirm handler and the
 * ViewModel read call.
 */
public class DeviceModeTimeSetActivity extends BaseActivityV2 implements View.OnClickListener {
    private RecyclerView rv_times;
    private TextView tv_confirm;
    private Adapter adapter;
    private ModMidTL3XHSyncControlViewModel modMidTL3XHSyncControlViewModel;
    /**
     * Intent extra key; start() writes it and initData() reads it back into dataloggerSn.
     */
    private static final String KEY_DATALOGGER_SN = "key_datalogger_sn";
    private String dataloggerSn = "";

    /**
     * Label/code pairs for the device mode picker, with codes 0, 1 and 2. The same list instance
     * is handed to every ItemBean so changeValue can map a numeric code back to its pair.
     */
    private final List<Pair<String, Integer>> DEVICE_MODE_LIST = new ArrayList<>();
    private final List<Pair<String, Integer>> ENABLE_LIST = new ArrayList<>();
    /**
     * Matches the check in ItemBean.isEnable, which treats only code 1 as enabled.
     */
    private static final int ENABLE = 1;
    private static final int DISABLE = 0;

    public static void start(Context context, String dataloggerSn) {
        Intent intent = new Intent(context, DeviceModeTimeSetActivity.class);
        intent.putExtra(KEY_DATALOGGER_SN, dataloggerSn);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent, which replaces the empty default
        // and is passed on as is.
        dataloggerSn = getIntent().getStringExtra(KEY_DATALOGGER_SN);

        DEVICE_MODE_LIST.add(Pair.create(getString(R.string.self_consumption), 0));//自发自用
        DEVICE_MODE_LIST.add(Pair.create(getString(R.string.m209电池优先_ios), 1));
        DEVICE_MODE_LIST.add(Pair.create(getString(R.string.grid_first), 2));
        ENABLE_LIST.add(Pair.create(getString(R.string.m88使能), ENABLE));
        ENABLE_LIST.add(Pair.create(getString(R.string.m89禁止), DISABLE));

        // Index i is stored as the bean's position, so position always equals its list index.
        // notifyItemChanged and the row label rely on that. paramType runs from "time_segment1" to
        // "time_segment9".
        for (int i = 0; i < 9; i++) {
            itemBeans.add(new ItemBean(i, null, null, false, null, null, "time_segment" + (i + 1), DEVICE_MODE_LIST, ENABLE_LIST));
        }
        // Starting with the first segment checked keeps exactly one bean checked, because the
        // iv_check handler only ever moves the check. The confirm handler depends on finding a
        // checked bean.
        itemBeans.get(0).isCheck = true;

        modMidTL3XHSyncControlViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ModMidTL3XHSyncControlViewModel.class);
        modMidTL3XHSyncControlViewModel.getTimeListLiveData().observe(this, new Observer<Pair<List<ItemBean>, String>>() {
            @Override
            public void onChanged(Pair<List<ItemBean>, String> listStringPair) {
                // Closes the loading dialog opened in read(), whether the read succeeded or not.
                Mydialog.Dismiss();
                // A null message means success, so the rows are redrawn from the beans; otherwise
                // the message is shown and the list is left as it was.
                if (listStringPair.second == null) {
                    adapter.notifyDataSetChanged();
                } else {
                    T.toast(listStringPair.second);
                }
            }
        });
        // Result of a write: null means the value was set, any other string is shown as the error
        // text.
        modMidTL3XHSyncControlViewModel.getSetDatalogerValueLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s == null) {
                    T.toast(getString(R.string.m设置成功));
                } else {
                    T.toast(s);
                }
            }
        });

        // Loads the current segments as soon as the screen is set up.
        read();
    }

    /**
     * Shows a loading dialog, which the time list observer dismisses, and passes the live
     * itemBeans list to the ViewModel.
     */
    private void read(){
        Mydialog.Show(this);
        modMidTL3XHSyncControlViewModel.readTimeList(dataloggerSn, this.itemBeans);
    }

    @Override
    protected void initView() {
        super.initView();
        rv_times = findViewById(R.id.rv_times);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        // Solid rounded background for the confirm button, with a corner value of 20.
        tv_confirm.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_378FFA), 20));
        setTitleText(getString(R.string.device_mode_time_set));
        // The title bar's right-hand text re-reads all segments from the device.
        setRightText(getString(R.string.m370读取), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                read();
            }
        });

        adapter = new Adapter();
        rv_times.setAdapter(adapter);
    }

    /**
     * Instance field initializers run at construction, so this list exists before initData uses it
     * even though it is declared further down.
     */
    private final List<ItemBean> itemBeans = new ArrayList<>();

    /**
     * Splits the beans into the single checked one and the other enabled ones. The checked bean is
     * excluded from enableList, so it is never compared with itself.
     */
    @Override
    public void onClick(View v) {
        if (v == tv_confirm) {
            List<ItemBean> enableList = new ArrayList<>();
            ItemBean checkItemBean = null;
            for (ItemBean itemBean : itemBeans) {
                if (itemBean.isCheck) {
                    checkItemBean = itemBean;
                } else if (itemBean.isEnable()) {
                    enableList.add(itemBean);
                }
            }

            // All four fields must be set before anything is sent.
            if (!checkItemBean.isInputFinish()) {
                T.toast(getString(R.string.please_input_correct_parameter));
                return;
            }

            // The comparison is strict and a segment cannot wrap past midnight. Equal times are
            // rejected, and 22:00 to 02:00 fails because 120 is not greater than 1320.
            if (!checkItemBean.isEndTimeGreatStartTime()) {
                T.toast(getString(R.string.end_time_must_be_greater_than_the_start_time));
                return;
            }
            // Only an enabled segment is checked for overlap; a disabled selected segment is sent
            // even if its times collide with others.
            if (checkItemBean.isEnable()) {
                for (ItemBean itemBean : enableList) {
                    if (checkItemBean.isOverLap(itemBean)) {
                        T.toast(getString(R.string.时间不能重叠));
                        return;
                    }
                }
            }

            Mydialog.Show(this);
            // Only the checked segment is written; edits made to other rows are not sent by this
            // call.
            modMidTL3XHSyncControlViewModel.setTime(dataloggerSn, checkItemBean);
        }
    }


    /**
     * Serves as the click listener for every clickable view in every row; the bean comes from the
     * tag set in bindData, and the view id picks the action.
     */
    private class Adapter extends RecyclerView.Adapter<TimeViewHolder> implements View.OnClickListener {

        @Override
        public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return TimeViewHolder.newInstance(parent, this);
        }

        @Override
        public void onBindViewHolder(TimeViewHolder holder, int position) {
            holder.bindData(itemBeans.get(position));
        }

        @Override
        public int getItemCount() {
            return itemBeans.size();
        }

        @Override
        public void onClick(View v) {
            ItemBean itemBean = (ItemBean) v.getTag();
            switch (v.getId()) {
                // Clicking an already checked box leaves it checked, so one segment always stays
                // selected.
                case R.id.iv_check:
                    if (!itemBean.isCheck) {
                        for (ItemBean itemBean1 : itemBeans) {
                            itemBean1.isCheck = false;
                        }
                        itemBean.isCheck = true;
                    }
                    notifyDataSetChanged();
                    break;
                case R.id.tv_start_time:
                    // The picker opens on the current start time, or on 00:00 when none is set
                    // yet.
                    int hour = itemBean.startTime == null ? 0 : itemBean.startTime.first;
                    int minute = itemBean.startTime == null ? 0 : itemBean.startTime.second;
                    com.welbedex.shinephone.dialog.TimePickerDialog.show(getSupportFragmentManager(), hour, minute, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            itemBean.startTime = Pair.create(hourOfDay, minute);
                            // Refreshes only this row, using position as the adapter index.
                            notifyItemChanged(itemBean.position);
                        }
                    });
                    break;
                case R.id.tv_end_time:
                    int hour1 = itemBean.endTime == null ? 0 : itemBean.endTime.first;
                    int minute1 = itemBean.endTime == null ? 0 : itemBean.endTime.second;
                    com.welbedex.shinephone.dialog.TimePickerDialog.show(getSupportFragmentManager(), hour1, minute1, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            itemBean.endTime = Pair.create(hourOfDay, minute);
                            notifyItemChanged(itemBean.position);
                        }
                    });
                    break;
                case R.id.cl_device_mode:
                    // Builds the picker's label array in list order, so the returned pos indexes
                    // straight back into DEVICE_MODE_LIST.
                    int size = DEVICE_MODE_LIST.size();
                    String[] DEVICE_MODE_STRS = new String[size];
                    for (int i = 0; i < size; i++) {
                        DEVICE_MODE_STRS[i] = DEVICE_MODE_LIST.get(i).first;
                    }
                    // Initial selection is always index 0, not the bean's current mode.
                    PickerDialog.show(getSupportFragmentManager(), "", DEVICE_MODE_STRS, 0, new PickerDialog.OnSelectItemListener() {
                        @Override
                        public void onSelect(String text, int pos) {
                            itemBean.deviceMode = DEVICE_MODE_LIST.get(pos);
                            notifyItemChanged(itemBean.position);
                        }
                    });
                    break;
                case R.id.cl_enable:
                    // Same label-array mapping as the mode picker, so pos 0 gives ENABLE and pos 1
                    // gives DISABLE.
                    int size1 = ENABLE_LIST.size();
                    String[] enable_strs = new String[size1];
                    for (int i = 0; i < size1; i++) {
                        enable_strs[i] = ENABLE_LIST.get(i).first;
                    }
                    PickerDialog.show(getSupportFragmentManager(), "", enable_strs, 0, new PickerDialog.OnSelectItemListener() {
                        @Override
                        public void onSelect(String text, int pos) {
                            itemBean.enable = ENABLE_LIST.get(pos);
                            notifyItemChanged(itemBean.position);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Static holder that receives the adapter's listener at creation; it only renders beans and
     * attaches them as tags.
     */
    private static class TimeViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time_period;
        TextView tv_start_time;
        TextView tv_end_time;
        ImageView iv_check;
        TextView tv_device_mode;
        ConstraintLayout cl_device_mode;
        TextView tv_enable;
        ConstraintLayout cl_enable;

        public static TimeViewHolder newInstance(ViewGroup parent, View.OnClickListener onClickListener) {
            // The item is inflated with attachToRoot false, so RecyclerView stays in charge of
            // adding the row to the parent.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_time, parent, false);
            return new TimeViewHolder(view, onClickListener);
        }

        public TimeViewHolder(View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            initHolderView(itemView, onClickListener);
        }

        private void initHolderView(View itemView, View.OnClickListener onClickListener) {
            tv_time_period = itemView.findViewById(R.id.tv_time_period);
            tv_start_time = itemView.findViewById(R.id.tv_start_time);
            tv_end_time = itemView.findViewById(R.id.tv_end_time);
            iv_check = itemView.findViewById(R.id.iv_check);
            tv_device_mode = itemView.findViewById(R.id.tv_device_mode);
            cl_device_mode = itemView.findViewById(R.id.cl_device_mode);
            tv_enable = itemView.findViewById(R.id.tv_enable);
            cl_enable = itemView.findViewById(R.id.cl_enable);

            // Thin rounded borders: grey around the time fields and a lighter shade around the
            // mode and enable selectors.
            tv_start_time.setBackground(ViewUtils.createStrokeShape(itemView.getContext(), itemView.getResources().getColor(R.color.color_BBBBBB), 1, 4));
            tv_end_time.setBackground(ViewUtils.createStrokeShape(itemView.getContext(), itemView.getResources().getColor(R.color.color_BBBBBB), 1, 4));
            cl_device_mode.setBackground(ViewUtils.createStrokeShape(itemView.getContext(), itemView.getResources().getColor(R.color.color_EDEEF0), 1, 4));
            cl_enable.setBackground(ViewUtils.createStrokeShape(itemView.getContext(), itemView.getResources().getColor(R.color.color_EDEEF0), 1, 4));

            tv_start_time.setOnClickListener(onClickListener);
            tv_end_time.setOnClickListener(onClickListener);
            iv_check.setOnClickListener(onClickListener);
            cl_device_mode.setOnClickListener(onClickListener);
            cl_enable.setOnClickListener(onClickListener);
        }

        private void bindData(ItemBean itemBean) {
            // Label is the localized "time period" text followed by position + 1, giving 1 to 9.
            tv_time_period.setText(String.format("%s%d", itemView.getContext().getString(R.string.m222时间段), itemBean.position + 1));
            tv_start_time.setText(itemBean.getStartTimeText());
            tv_end_time.setText(itemBean.getEndTimeText());
            iv_check.setImageResource(itemBean.isCheck ? R.drawable.checkbox_checked : R.drawable.checkbox_uncheck);
            tv_device_mode.setText(itemBean.getDeviceModeText());
            tv_enable.setText(itemBean.getEnableText());

            // Each rebind updates the tags, so a recycled row always hands the shared listener the
            // bean it currently shows.
            tv_start_time.setTag(itemBean);
            tv_end_time.setTag(itemBean);
            iv_check.setTag(itemBean);
            cl_device_mode.setTag(itemBean);
            cl_enable.setTag(itemBean);
        }
    }

    /**
     * Holds one segment: times as (hour, minute) pairs, and mode and enable as (label, code) pairs
     * taken from the shared option lists. A null field means the value is not set.
     */
    public static class ItemBean {
        int position;
        Pair<Integer, Integer> startTime;
        Pair<Integer, Integer> endTime;
        boolean isCheck;
        private Pair<String, Integer> deviceMode;
        private Pair<String, Integer> enable;
        private String paramType;
        private List<Pair<String, Integer>> DEVICE_MODE_LIST;
        private List<Pair<String, Integer>> ENABLE_LIST;

        public ItemBean(int position, Pair<Integer, Integer> startTime, Pair<Integer, Integer> endTime,
                        boolean isCheck, Pair<String, Integer> deviceMode, Pair<String, Integer> enable,
                        String paramType, List<Pair<String, Integer>> DEVICE_MODE_LIST, List<Pair<String, Integer>> ENABLE_LIST) {
            this.position = position;
            this.startTime = startTime;
            this.endTime = endTime;
            this.isCheck = isCheck;
            this.deviceMode = deviceMode;
            this.enable = enable;
            this.paramType = paramType;
            this.DEVICE_MODE_LIST = DEVICE_MODE_LIST;
            this.ENABLE_LIST = ENABLE_LIST;
        }


        protected String getStartTimeText() {
            return getTimeText(startTime);
        }

        protected String getEndTimeText() {
            return getTimeText(endTime);
        }

        /**
         * Zero-pads each part to two digits, so (7, 5) becomes "07:05" and (13, 45) becomes
         * "13:45"; a null time shows as an empty string.
         */
        private String getTimeText(Pair<Integer, Integer> startTime) {
            if (startTime == null) {
                return "";
            }

            return String.format("%s:%s", startTime.first >= 10 ? String.valueOf(startTime.first) : "0" + startTime.first,
                    startTime.second >= 10 ? String.valueOf(startTime.second) : "0" + startTime.second);
        }

        private String getDeviceModeText() {
            if (deviceMode == null) {
                return "";
            } else {
                return deviceMode.first;
            }
        }

        private String getEnableText() {
            if (enable == null) {
                return "";
            } else {
                return enable.first;
            }
        }

        /**
         * An unset enable counts as disabled.
         */
        public boolean isEnable() {
            if (enable == null) {
                return false;
            } else {
                return enable.second == 1;
            }
        }

        public String getParamType() {
            return this.paramType;
        }

        public Pair<String, Integer> getEnable() {
            return enable;
        }

        public Pair<String, Integer> getDeviceMode() {
            return deviceMode;
        }

        public Pair<Integer, Integer> getStartTime() {
            return startTime;
        }

        public Pair<Integer, Integer> getEndTime() {
            return endTime;
        }

        /**
         * Parses "start,end,mode,enable" with times as H:MM. For "8:30,17:00,1,1" this gives start
         * (8,30), end (17,0), the mode pair with code 1 and the ENABLE pair. A null or empty
         * string clears all four fields. An empty part clears just that field. Non-numeric text
         * throws NumberFormatException.
         */
        public void changeValue(String yearTime) {
            if (TextUtils.isEmpty(yearTime)) {
                startTime = null;
                endTime = null;
                deviceMode = null;
                enable = null;
                return;
            }
            String[] timeArray = yearTime.split(",");
            String[] startTimeStr = timeArray[0].split(":");
            String hour = startTimeStr[0];
            if (TextUtils.isEmpty(hour)) {
                startTime = null;
            } else {
                startTime = Pair.create(Integer.parseInt(hour), Integer.parseInt(startTimeStr[1]));
            }

            String[] endTimeStr = timeArray[1].split(":");
            String hour1 = endTimeStr[0];
            if (TextUtils.isEmpty(hour1)) {
                endTime = null;
            } else {
                endTime = Pair.create(Integer.parseInt(hour1), Integer.parseInt(endTimeStr[1]));
            }

            String deviceType = timeArray[2];
            if (!TextUtils.isEmpty(deviceType)) {
                int deviceTypeInt = Integer.parseInt(deviceType);
                // A mode code with no matching entry leaves the previous deviceMode unchanged
                // instead of clearing it.
                for (Pair<String, Integer> deviceType1 : DEVICE_MODE_LIST) {
                    if (deviceTypeInt == deviceType1.second) {
                        this.deviceMode = deviceType1;
                        break;
                    }
                }
            } else {
                deviceMode = null;
            }

            String enableStr = timeArray[3];
            if (TextUtils.isEmpty(enableStr)){
                enable = null;
                return;
            }
            // As with the mode, an unknown enable code keeps the previous value.
            int isEnable = Integer.parseInt(enableStr);
            for (Pair<String, Integer> enable1 : ENABLE_LIST) {
                if (isEnable == enable1.second) {
                    this.enable = enable1;
                    break;
                }
            }
        }

        /**
         * True only when start, end, mode and enable are all set.
         */
        public boolean isInputFinish() {
            if (deviceMode == null || startTime == null || endTime == null || enable == null) {
                return false;
            } else {
                return true;
            }
        }

        public boolean isEndTimeGreatStartTime() {
            return getEndTimeMinutes() > getStartTimeMinutes();
        }

        public int getStartTimeMinutes() {
            return getTimeMinutes(startTime);
        }

        public int getEndTimeMinutes() {
            return getTimeMinutes(endTime);
        }

        /**
         * Minutes since midnight, so (8, 30) becomes 510; an unset time counts as 0.
         */
        private int getTimeMinutes(Pair<Integer, Integer> startTime) {
            if (startTime == null) {
                return 0;
            }
            return startTime.first * 60 + startTime.second;
        }

        /**
         * Assumes this segment was already validated by the caller. The other segment counts as
         * overlapping only if it is complete and its end is after its start.
         */
        public boolean isOverLap(ItemBean itemBean) {
            if (!itemBean.isInputFinish()) {
                return false;
            } else if (!itemBean.isEndTimeGreatStartTime()) {
                return false;
            }
            // Two ranges overlap when the total span, from the lowest to the highest endpoint, is
            // no longer than the two lengths added together. For 08:00–10:00 (480–600) and
            // 09:00–11:00 (540–660), the span 180 is at most 240, so they overlap. For 08:00–10:00
            // and 10:00–12:00, the span 240 equals the sum 240, so touching segments also count as
            // overlapping.
            int[] times = new int[4];
            int startTimeMinutes = this.getStartTimeMinutes();
            int endTimeMinutes = this.getEndTimeMinutes();
            int startTimeMinutes1 = itemBean.getStartTimeMinutes();
            int endTimeMinutes1 = itemBean.getEndTimeMinutes();
            times[0] = startTimeMinutes;
            times[1] = endTimeMinutes;
            times[2] = startTimeMinutes1;
            times[3] = endTimeMinutes1;
            Arrays.sort(times);
            // 最大时间与最小时间差不大于时间总和则重叠
            return times[3] - times[0] <= (endTimeMinutes - startTimeMinutes) + (endTimeMinutes1 - startTimeMinutes1);
        }
    }


    /**
     * Layout for the screen, which must contain rv_times and tv_confirm.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_mode_time_set;
    }
}
