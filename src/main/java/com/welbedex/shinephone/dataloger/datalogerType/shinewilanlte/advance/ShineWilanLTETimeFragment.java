/*
 * Reads and writes parameter 4 (the intervals row) and parameter 31 (the datalog time row) through
 * the shared ShineWilanLTEViewModel. An extra switch row can fill the time row with a date string
 * from MyUtils.getFormatDate. Reads fill rows by tag and keep the read value of 31 in time. Once
 * unlocked, the switch alternates the time row between the formatted date and that kept value.
 * Next sends the texts of rows 4 and 31, and a successful write reads them back.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte.advance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.TabAdBaseBinding;
import com.welbedex.shinephone.dataloger.datalogerType.AdvanceBaseFragment;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance.AdvanceItem;
import com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte.ShineWilanLTEViewModel;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.SwitchImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShineWilanLTETimeFragment extends AdvanceBaseFragment {

    private final List<AdvanceItem> items = new ArrayList<>();
    private TabAdBaseBinding binding;
    private ShineWilanLTEViewModel viewmodel;
    /**
     * Parameters requested on every read: 4 and 31, set in initCmd before any read can run.
     */
    private int[] paramByte;

    public static ShineWilanLTETimeFragment newInstance() {
        return new ShineWilanLTETimeFragment();
    }
    /**
     * Last value of parameter 31 from a read; it is put back into the time row when the switch is
     * turned off, and stays empty before the first read.
     */
    String time="";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }

    private void initCmd() {
        paramByte=new int[]{4,31};
    }

    /**
     * Host-triggered reload; the read observer closes the dialog and the activity's refresh state.
     */
    public void fresh() {
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000",paramByte);
    }

    private void initViews() {
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        items.clear();
        items.add(new AdvanceItem(getString(R.string.intervals), true, 4));
        items.add(new AdvanceItem(getString(R.string.datalog_time), true, 31));
        // Key 0 marks the sync switch row. It is not in paramByte, and Next never sends it.
        items.add(new AdvanceItem(getString(R.string.syscn_time), true, 0));
        for (int i = 0; i < items.size(); i++) {
            final View view = getItemView(items.get(i));
            binding.llList.addView(view);
        }
        binding.clUnlock.setOnClickListener(v -> {
            unlock();
        });
        // Sends whatever row 31 currently shows, including a date filled in by the switch.
        binding.btnNext.setOnClickListener(v -> {
            String intervals = "";
            String datalog_time = "";
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View view = binding.llList.getChildAt(i);
                int key = (int) view.getTag();
                if (key == 4) {
                    intervals = ((TextView) view.findViewById(R.id.tv_value)).getText().toString();
                } else if (key == 31) {
                    datalog_time = ((TextView) view.findViewById(R.id.tv_value)).getText().toString();
                }
            }
            List<DatalogAPSetParam> params = getDatalogAPSetParams(intervals, datalog_time);
            Mydialog.Show(getContext());
            viewmodel.setParams("0000000000", params);
        });
    }

    /**
     * Order is interval then time, and each length is the string's char count; for example an
     * interval of "5" goes out as paramnum 4, length 1, value "5".
     */
    private static List<DatalogAPSetParam> getDatalogAPSetParams(String intervals, String datalog_time) {
        List<DatalogAPSetParam> params = new ArrayList<>();

        DatalogAPSetParam intervalsParam = new DatalogAPSetParam();
        intervalsParam.setParamnum(4);
        intervalsParam.setLength(intervals.length());
        intervalsParam.setValue(intervals);
        params.add(intervalsParam);

        DatalogAPSetParam timeZoneParam = new DatalogAPSetParam();
        timeZoneParam.setParamnum(31);
        timeZoneParam.setLength(datalog_time.length());
        timeZoneParam.setValue(datalog_time);
        params.add(timeZoneParam);

        return params;
    }

    public View getItemView(AdvanceItem item) {
        View view;
        // The switch row uses item_advance_switch and has no value text. Taps toggle it only after
        // unlocking, and each toggle rewrites the time row through setViewEnable with the new
        // state.
        if (item.key == 0) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_switch, binding.llList, false);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            SwitchImageView ivSwitch = view.findViewById(R.id.iv_switch);
            tvTitle.setText(item.title);
            ivSwitch.setOnClickListener(v -> {
                if (((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK()) {
                    ivSwitch.switchState();
                    setViewEnable(ivSwitch.getSwitch());
                }
            });
        } else {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, binding.llList, false);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvValue = view.findViewById(R.id.tv_value);
            ImageView ivNext = view.findViewById(R.id.iv_next);
            tvTitle.setText(item.title);
            tvValue.setText(item.value);
            ivNext.setVisibility(!item.editAble ? View.GONE : View.VISIBLE);
            tvValue.setOnClickListener(v -> {
                if (((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK()) {
                    // The time row opens MyUtils.showTotalTime instead of the generic edit dialog;
                    // other value rows use DatalogApUtil.showDialog.
                    if (item.key == 31) {
                        MyUtils.showTotalTime(getActivity(), tvValue);
                        return;
                    }
                    DatalogApUtil.showDialog(getActivity(), item.key, tvValue, item.title);
                }
            });
        }
        view.setTag(item.key);
        return view;
    }

    /**
     * Needs the row tagged 31, which initViews always adds. True writes
     * MyUtils.getFormatDate(null, null) and false restores the last read time, so switching off
     * undoes the fill.
     */
    private void setViewEnable(boolean enable) {
        View viewByKey = getViewByKey(31);
        TextView tvValue = viewByKey.findViewById(R.id.tv_value);
        if (enable){
            tvValue.setText(MyUtils.getFormatDate(null,null));
        }else{
            tvValue.setText(time);
        }
    }


    /**
     * Linear scan that returns the last child whose tag equals key, or null when none matches.
     */
    private View getViewByKey(int key) {
        View keyView = null;
        for (int i = 0; i < binding.llList.getChildCount(); i++) {
            View view = binding.llList.getChildAt(i);
            int Key = (int) view.getTag();
            if (Key == key) {
                keyView = view;
            }
        }
        return keyView;
    }

    public void initData() {
        viewmodel = new ViewModelProvider(this).get(ShineWilanLTEViewModel.class);
        // Removing this fragment's observers before adding new ones keeps a repeated initData from
        // registering each callback twice.
        viewmodel.getReadLiveData().removeObservers(this);
        viewmodel.getSetLiveData().removeObservers(this);
        viewmodel.getReadLiveData().observe(this, map -> {
            Mydialog.Dismiss();
            ((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View view = binding.llList.getChildAt(i);
                int key = (int) view.getTag();
                // Each row gets map.get(tag); the value for 31 is also saved in time so the switch
                // can restore it later.
                String value = map.get(key);
                if (key == 31) {
                    time = value;
                }
                TextView tvValue = view.findViewById(R.id.tv_value);
                tvValue.setText(value);
            }
        });
        // Success rereads 4 and 31, which refreshes both the rows and the saved time; failure only
        // closes the dialog and shows a toast.
        viewmodel.getSetLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                viewmodel.readData("0000000000",paramByte);
            } else {
                Mydialog.Dismiss();
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }
        });
    }

    /**
     * Same password rule as the other tabs: a fixed prefix plus APPDateUtils.getPwdDate() unlocks
     * both this tab and the shared activity flag.
     */
    public void unlock() {
        UnlockDialog unlockDialog = new UnlockDialog((dialog, s) -> {
            if (TextUtils.isEmpty(s)) return;
            if (s.equals("welbedex" + APPDateUtils.getPwdDate())) {
                ((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            } else {
                AppToastUtils.toast(getString(R.string.password_error));
            }
            dialog.dismissAllowingStateLoss();
        });
        unlockDialog.show(getChildFragmentManager(), "lock");
    }

    /**
     * Shows Next and hides the unlock bar without a password check; showUnlock is not used.
     */
    @Override
    public void unlock(boolean showUnlock) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }
}
