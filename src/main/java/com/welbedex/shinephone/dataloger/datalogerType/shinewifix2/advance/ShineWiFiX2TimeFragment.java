/*
 * Builds an advanced settings tab for a datalogger with two value rows (keys 4 and 31) and one
 * switch row (key 100). It reads those values through a fragment-scoped view model and writes the
 * two value rows back. onCreateView sets the read keys, builds rows tagged with their keys, then
 * registers observers, so fresh() only works once the view exists. Editing, the switch and the
 * save button wait for the unlock flag held by ShineWiFiX2AdvanceActivity. Read results fill rows
 * by tag and keep key 31's value in time so the switch can restore it.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewifix2.advance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.TabAdBaseBinding;
import com.welbedex.shinephone.dataloger.datalogerType.AdvanceItem;
import com.welbedex.shinephone.dataloger.datalogerType.shinewifix2.ShineWiFiX2AdViewModel;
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

public class ShineWiFiX2TimeFragment extends ShineWiFiX2AdBaseFragment {

    /**
     * Set in onCreateView; every later method reaches the row container llList through it.
     */
    private TabAdBaseBinding binding;
    private final List<AdvanceItem> items = new ArrayList<>();
    /**
     * Parameter numbers requested on each read; key 100 is not among them, so the switch row gets
     * no value from a read.
     */
    private int[] paramByte;
    private ShineWiFiX2AdViewModel viewmodel;

    public static ShineWiFiX2TimeFragment newInstance() {
        return new ShineWiFiX2TimeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        // Order matters: paramByte must exist before any read, and initViews must add the tagged
        // rows that initData's observers and the save button walk through.
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }

    private void initCmd() {
        paramByte = new int[]{4, 31};
    }

    public void fresh() {
        Mydialog.Show(getContext());
        // The result arrives asynchronously through getReadLiveData, whose observer closes this
        // dialog.
        viewmodel.readData("0000000000", paramByte);
    }

    private void initViews() {
        // Starts locked: the unlock bar shows and the save button hides until an unlock succeeds.
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        // Cleared because items is a fragment field and keeps its entries if the view is created
        // again for the same instance.
        items.clear();
        // The third argument is the key that becomes the row's tag and is matched against read
        // data and in the save handler.
        items.add(new AdvanceItem(getString(R.string.intervals), true, 4));
        items.add(new AdvanceItem(getString(R.string.datalog_time), true, 31));
        items.add(new AdvanceItem(getString(R.string.syscn_time), true, 100));

        for (int i = 0; i < items.size(); i++) {
            binding.llList.addView(getItemView(items.get(i)));
        }

        binding.clUnlock.setOnClickListener(v -> unlock());
        // Collects the current text of rows 4 and 31 by tag and sends both in one write; the
        // switch row is not read here.
        binding.btnNext.setOnClickListener(v -> {
            String dns = "";
            String mask = "";
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View view = binding.llList.getChildAt(i);
                // Every tag is an Integer set from item.key in getItemView, so this unboxing cast
                // holds for all rows.
                int key = (int) view.getTag();
                if (key == 4) {
                    TextView tvValue = view.findViewById(R.id.tv_value);
                    mask = tvValue.getText().toString();
                } else if (key == 31) {
                    TextView tvValue = view.findViewById(R.id.tv_value);
                    dns = tvValue.getText().toString();
                }
            }
            List<DatalogAPSetParam> params = getDatalogAPSetParams(mask, dns);
            Mydialog.Show(getContext());
            viewmodel.setParams("0000000000", params);
        });
    }

    /**
     * Builds the write list in fixed order 4 then 31, each length being the char count of its
     * text, e.g. "5" gives length 1 and an empty row gives 0.
     */
    private static List<DatalogAPSetParam> getDatalogAPSetParams(String mask, String dns) {
        List<DatalogAPSetParam> params = new ArrayList<>();

        DatalogAPSetParam param4 = new DatalogAPSetParam();
        param4.setParamnum(4);
        param4.setLength(mask.length());
        param4.setValue(mask);
        params.add(param4);

        DatalogAPSetParam param31 = new DatalogAPSetParam();
        param31.setParamnum(31);
        param31.setLength(dns.length());
        param31.setValue(dns);
        params.add(param31);
        return params;
    }

    public View getItemView(AdvanceItem item) {
        View view;
        // Key 100 gets a switch row; every other key gets a text row whose value opens an editor
        // on tap.
        if (item.key == 100) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_switch, binding.llList, false);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            final SwitchImageView ivSwitch = view.findViewById(R.id.iv_switch);

            tvTitle.setText(item.title);
            ivSwitch.setOnClickListener(v -> {
                // Taps do nothing while locked; an accepted toggle also swaps the text of row 31
                // through setViewEnable.
                if (((ShineWiFiX2AdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK()) {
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
            ivNext.setVisibility(item.editAble ? View.VISIBLE : View.GONE);

            tvValue.setOnClickListener(v -> {
                boolean isUnlock = ((ShineWiFiX2AdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK();
                if (isUnlock) {
                    // Both branches receive tvValue itself, so the editor targets the on-screen
                    // row that the save handler later reads.
                    if (item.key == 31) {
                        MyUtils.showTotalTime(getActivity(), tvValue);
                    } else {
                        DatalogApUtil.showDialog(getActivity(), item.key, tvValue, item.title);
                    }
                }
            });
        }
        // The tag lets later loops find rows without keeping references; getViewByKey, the read
        // observer and the save handler all rely on it.
        view.setTag(item.key);
        return view;
    }

    /**
     * When switched on, row 31 shows MyUtils.getFormatDate(null, null); when off, it gets back the
     * last read value held in time, or an empty string before any read.
     */
    private void setViewEnable(boolean check) {
        TextView timeTextView = (TextView) getViewByKey(31).findViewById(R.id.tv_value);
        if (check) {
            // 打开syscn的时候暂时把时间修改为当前时间
            timeTextView.setText(MyUtils.getFormatDate(null, null));
        } else {
            // 还原时间
            timeTextView.setText(time);
        }
    }

    /**
     * Linear scan that keeps the last match and returns null when no row carries the key; with
     * unique keys the last match is the only one.
     */
    private View getViewByKey(int key) {
        View view = null;
        for (int i = 0; i < binding.llList.getChildCount(); i++) {
            View child = binding.llList.getChildAt(i);
            int key2 = (int) child.getTag();
            if (key2 == key) {
                view = child;
            }
        }
        return view;
    }

    /**
     * Last value read for key 31, starting empty.
     */
    String time = "";

    public void initData() {
        // Scoped to this fragment, so this tab holds its own view model instance.
        viewmodel = new ViewModelProvider(this).get(ShineWiFiX2AdViewModel.class);

        // On each read result, closes the progress dialog, stops the activity's refresh indicator,
        // then fills rows by tag from the key-to-value map.
        viewmodel.getReadLiveData().observe(this, data -> {
            Mydialog.Dismiss();
            ((ShineWiFiX2AdvanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View view = binding.llList.getChildAt(i);
                int key = (int) view.getTag();
                String value = data.get(key);
                // The switch row is left as it is; read data never changes its state.
                if (key == 100) {
                    continue;
                }
                TextView tvValue = view.findViewById(R.id.tv_value);
                if (tvValue != null) {
                    tvValue.setText(value);
                }
                // Saved so setViewEnable can put the device value back after the switch is turned
                // off again.
                if (key == 31) {
                    time = value;
                }
            }
        });

        viewmodel.getSetLiveData().observe(this, data -> {
            if (data) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                // After a successful write the same keys are read again so the rows show what the
                // device now holds.
                viewmodel.readData("0000000000", paramByte);
            } else {
                Mydialog.Dismiss();
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }
        });
    }

    public void unlock() {
        UnlockDialog unlockDialog = new UnlockDialog((dialog, psw) -> {
            // Empty input returns before dismissAllowingStateLoss is reached.
            if (TextUtils.isEmpty(psw)) return;
            // The expected password is the fixed prefix plus the string from
            // APPDateUtils.getPwdDate(), compared case-sensitively; a match sets the activity's
            // shared flag and shows the save button.
            if (psw.equals("welbedex" + APPDateUtils.getPwdDate())) {
                ((ShineWiFiX2AdvanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            } else {
                AppToastUtils.toast(getString(R.string.password_error));
            }
            // Reached on both match and mismatch.
            dialog.dismissAllowingStateLoss();
        });
        unlockDialog.show(getChildFragmentManager(), "lock");
    }

    /**
     * Shows the unlocked state regardless of isUnlock and without touching the activity's flag.
     */
    @Override
    public void unlock(boolean isUnlock) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }
}
