/*
 * Shows two device parameters, keyed 4 and 31, as rows in a list. It reads their values over
 * Bluetooth through Lanboxx2AdViewmodel and writes edited values back. onCreateView sets the
 * request keys, builds one row per AdvanceItem tagged with its key, then wires the observers;
 * later refreshes come through fresh(). Rows can be edited and sent only after unlocking, which
 * sets a flag on the host LanboxX2AdvanceActivity that the row click handlers check. A successful
 * write triggers a fresh read, so the rows show what the device now holds.
 */
package com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.TabAdBaseBinding;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.LanboxX2AdvanceActivity;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LanboxX2TimeFragment extends LanboxAdBaseFragment {

    private TabAdBaseBinding binding;
    private Lanboxx2AdViewmodel viewmodel;
    /**
     * Row definitions in display order. Each key also becomes the tag of its row view, which is
     * how reads and writes find the matching value.
     */
    private final List<AdvanceItem> items = new ArrayList<>();
    /**
     * Parameter numbers requested by every read. They are set in initCmd before any read and
     * reused for the read that follows a successful write.
     */
    private int[] paramByte;

    public static LanboxX2TimeFragment newInstance() {
        LanboxX2TimeFragment fragment = new LanboxX2TimeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        // The order matters. initViews must add the tagged rows before the read observer walks
        // them, and initData creates the viewmodel that fresh() and the send button use.
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }

    private void initCmd() {
        paramByte = new int[]{4, 31};
    }

    /**
     * Starts a read of both keys behind a loading dialog. It needs onCreateView to have run, since
     * viewmodel is only assigned in initData.
     */
    public void fresh() {
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000", paramByte);
    }

    private void initViews() {
        // Start locked: the unlock panel is shown and the send button hidden until unlock
        // succeeds.
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);

        items.add(new AdvanceItem(getString(R.string.intervals), true, 4));
        items.add(new AdvanceItem(getString(R.string.datalog_time), true, 31));

        for (int i = 0; i < items.size(); i++) {
            binding.llList.addView(getItemView(items.get(i)));
        }
        binding.clUnlock.setOnClickListener(view -> {
            LanboxX2TimeFragment.this.unlock();
        });
        binding.btnNext.setOnClickListener(view -> {
            String cMask = "";
            String cDns = "";
            // Values are collected by row tag rather than by position, so row order does not
            // matter. A key with no row keeps an empty string and is still sent, with length 0.
            for (int j = 0; j < binding.llList.getChildCount(); j++) {
                View childView = binding.llList.getChildAt(j);
                int tag = (int) childView.getTag();
                if (tag == 4) {
                    TextView textView = childView.findViewById(R.id.tv_value);
                    cMask = textView.getText().toString();
                } else if (tag == 31) {
                    TextView textView = childView.findViewById(R.id.tv_value);
                    cDns = textView.getText().toString();
                }
            }
            // Both values go out in one write; the loading dialog is closed by the set observer in
            // initData.
            List<DatalogAPSetParam> params = getDatalogAPSetParams(cMask, cDns);
            Mydialog.Show(getContext());

            viewmodel.setParams("0000000000",params);
        });
    }

    @NonNull
    private static List<DatalogAPSetParam> getDatalogAPSetParams(String cMask, String cDns) {
        List<DatalogAPSetParam> params = new ArrayList<>();
        DatalogAPSetParam maskParam = new DatalogAPSetParam();
        maskParam.setParamnum(4);
        maskParam.setLength(cMask.length());
        maskParam.setValue(cMask);
        params.add(maskParam);

        DatalogAPSetParam dnsParam = new DatalogAPSetParam();
        dnsParam.setParamnum(31);
        dnsParam.setLength(cDns.length());
        dnsParam.setValue(cDns);
        params.add(dnsParam);
        return params;
    }

    /**
     * Inflates one row without attaching it, fills in the title and value, and shows the arrow
     * only for editable items. It tags the row with the item key so reads and writes can find it
     * later.
     */
    public View getItemView(AdvanceItem advanceItem) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, binding.llList, false);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_value = view.findViewById(R.id.tv_value);
        ImageView iv_next = view.findViewById(R.id.iv_next);

        tv_title.setText(advanceItem.title);
        tv_value.setText(advanceItem.value);
        ImageView finalIv_next = iv_next;
        finalIv_next.setVisibility(advanceItem.editAble ? View.VISIBLE : View.GONE);
        TextView finalTv_value = tv_value;
        // Clicks do nothing while the host activity reports locked. Key 31 opens the time picker
        // from MyUtils and any other key opens the DatalogApUtil dialog; both write into this
        // row's value view.
        tv_value.setOnClickListener(view1 -> {
            //判断解锁状态
            if (((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK()) {
                //时间设置
                if (advanceItem.key == 31) {
                    MyUtils.showTotalTime(getActivity(), finalTv_value);
                } else {
                    DatalogApUtil.showDialog(getActivity(), advanceItem.key, finalTv_value, advanceItem.title);
                }
            }
        });
        view.setTag(advanceItem.key);
        return view;
    }


    public void initData() {
        viewmodel = new ViewModelProvider(this).get(Lanboxx2AdViewmodel.class);
        // Each read result maps parameter number to value. A row whose key is missing from the map
        // gets null text, which empties it, because the viewmodel drops empty values.
        viewmodel.getReadLiveData().observe(this, map -> {
            Mydialog.Dismiss();
            ((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View childView = binding.llList.getChildAt(i);
                Integer key = (Integer) childView.getTag();
                String value = map.get(key);
                TextView tvValue = childView.findViewById(R.id.tv_value);
                tvValue.setText(value);
            }
        });
        // After a successful write the same keys are read back, so the displayed values match the
        // device. On failure the rows keep the edited text.
        viewmodel.getSetLiveData().observe(this, success -> {
            if (success) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                viewmodel.readData("0000000000",paramByte);
            }else {
                Mydialog.Dismiss();
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }

        });
    }
    /**
     * Asks for a password. Empty input returns without dismissing the dialog. A match against a
     * fixed prefix joined with APPDateUtils.getPwdDate() sets the activity-wide unlock flag and
     * swaps the unlock panel for the send button; any other text shows an error. Both of those
     * outcomes close the dialog.
     */
    public void unlock() {
        //显示输入密码对话框
        new UnlockDialog((dialog, t) -> {
            if (TextUtils.isEmpty(t)) {
                return;
            }
            String pwd = "acmepower" + APPDateUtils.getPwdDate();
            if (t.equals(pwd)) {
                ((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            }else{
                AppToastUtils.toast(getString(R.string.password_error));
            }
            dialog.dismissAllowingStateLoss();
        }).show(getChildFragmentManager(), "lock");
    }

    @Override
    public void unlock(boolean islock) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }

}
