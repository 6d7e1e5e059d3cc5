/*
 * Shows the serial number, MAC address, device type and version parameters (0x08, 0x10, 0x0d,
 * 0x15) as read-only rows and writes back the first two. onCreateView sets the parameter list,
 * adds one row per item tagged with its parameter number, and creates the view model with its
 * observers. onViewCreated then calls fresh(), and the read observer fills each row by tag. The
 * save button stays behind a lock row until the password dialog succeeds or unlock(boolean) is
 * called. A successful write re-reads all four parameters. The unlocked flag lives on the hosting
 * LanboxX2AdvanceActivity.
 */
package com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.LanboxX2AdvanceActivity;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.WifiType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LanboxX2BaseFragment extends LanboxAdBaseFragment {

    /**
     * Unlike the 4G tab, rows here are matched by tag rather than by position, both when saving
     * and when showing read results.
     */
    private final List<AdvanceItem> items = new ArrayList<>();

    private Lanboxx2AdViewmodel viewmodel;

    private TabAdBaseBinding binding;

    /**
     * Parameter numbers read on every fresh() and after every successful save.
     */
    private int[] paramByte;

    public static LanboxX2BaseFragment newInstance() {
        LanboxX2BaseFragment fragment = new LanboxX2BaseFragment();
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }

    /**
     * viewmodel already exists here because onCreateView ran initData, so the first read can start
     * safely.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fresh();
    }

    private void initCmd() {
        paramByte = new int[]{0x08, 0x10, 0x0d, 0x15};
    }

    public void fresh() {
        // The read observer dismisses this progress dialog when the result arrives.
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000", paramByte);
    }

    private void initViews() {
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        // All four rows are non-editable, so getItemView hides their arrow and attaches no tap
        // handler.
        items.add(new AdvanceItem(getString(R.string.序列号), false, 0x08));
        items.add(new AdvanceItem(getString(R.string.m159网络MAC地址), false, 0x10));
        items.add(new AdvanceItem(getString(R.string.mdevice_type_ios), false, 0x0d));
        items.add(new AdvanceItem(getString(R.string.dataloggers_list_version), false, 0x15));
        for (int i = 0; i < items.size(); i++) {
            binding.llList.addView(getItemView(items.get(i)));
        }
        binding.clUnlock.setOnClickListener(v -> unlock());
        // Because no row opens an edit dialog, the values saved are the texts last shown from a
        // read.
        binding.btnNext.setOnClickListener(v -> {
            String serialNo = "";
            String wifiMac = "";
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View itemLayout = binding.llList.getChildAt(i);
                int key = (int) itemLayout.getTag();
                TextView valueTv = itemLayout.findViewById(R.id.tv_value);
                // Only rows 0x08 and 0x10 are collected. Rows 0x0d and 0x15 are never written.
                if (key == 0x08) serialNo = valueTv.getText().toString();
                else if (key == 0x10) wifiMac = valueTv.getText().toString();
            }
            // The serial goes first, then the MAC. Each length is the character count of its text,
            // so an empty serial is sent with length 0.
            List<DatalogAPSetParam> paramList = new ArrayList<>();
            DatalogAPSetParam paramSn = new DatalogAPSetParam();
            paramSn.setParamnum(0x08);
            serialNo = TextUtils.isEmpty(serialNo) ? "" : serialNo;
            paramSn.setLength(serialNo.length());
            paramSn.setValue(serialNo);
            paramList.add(paramSn);
            DatalogAPSetParam paramMac = new DatalogAPSetParam();
            paramMac.setParamnum(0x10);
            paramMac.setLength(wifiMac.length());
            paramMac.setValue(wifiMac);
            paramList.add(paramMac);
            Mydialog.Show(getContext());
            viewmodel.setParams("0000000000", paramList);
        });
    }

    public View getItemView(AdvanceItem item) {
        @SuppressLint("InflateParams") View layout = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, binding.llList, false);
        TextView tv_title = layout.findViewById(R.id.tv_title);
        TextView tv_value = layout.findViewById(R.id.tv_value);
        ImageView iv_next = layout.findViewById(R.id.iv_next);
        tv_title.setText(item.title);
        tv_value.setText(item.value);
        iv_next.setVisibility(item.editAble ? View.VISIBLE : View.GONE);
        // The listener is attached only for editable items, and a tap opens the dialog only while
        // the activity reports unlocked.
        if (item.editAble) {
            tv_value.setOnClickListener(v -> {
                if (((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK()) {
                    DatalogApUtil.showDialog(getActivity(), item.key, tv_value, item.title);
                }
            });
        }
        layout.setTag(item.key);
        return layout;
    }

    public void initData() {
        // The view model is scoped to this fragment through ViewModelProvider(this).
        viewmodel = new ViewModelProvider(this).get(Lanboxx2AdViewmodel.class);
        viewmodel.getReadLiveData().observe(this, map -> {
            Mydialog.Dismiss();
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View view = binding.llList.getChildAt(i);
                // The tag set in getItemView is an Integer, unboxed here to look up that row's
                // value in the read map.
                int key = (int) view.getTag();
                // A parameter missing from the map gives null, which is still set as the row text.
                String value = map.get(key);
                // device type is read as a number and shown by its name
                if (key == 0x0d) {
                    // Empty values skip the name lookup. Non-numeric text throws
                    // NumberFormatException, which is caught, and the raw value is shown
                    // unchanged.
                    try {
                        if (!TextUtils.isEmpty(value))
                            value = WifiType.getNameByType(Integer.parseInt(value));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                ((TextView) view.findViewById(R.id.tv_value)).setText(value);
            }
            ((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
        });
        // Success re-reads all four parameters so the rows show stored values. Failure only toasts
        // and dismisses the progress dialog.
        viewmodel.getSetLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                viewmodel.readData("0000000000", paramByte);
            } else {
                AppToastUtils.toast(getString(R.string.m244设置失败));
                Mydialog.Dismiss();
            }
        });
    }

    public void unlock() {
        UnlockDialog dialog = new UnlockDialog((dialog1, s) -> {
            // Empty input returns without dismissing the dialog.
            if (TextUtils.isEmpty(s)) return;
            // The accepted text is a fixed prefix joined with APPDateUtils.getPwdDate(). A match
            // sets the activity flag and reveals the save button.
            if (s.equals("welbedex" + APPDateUtils.getPwdDate())) {
                ((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            } else {
                AppToastUtils.toast(getString(R.string.password_error));
            }
            // The dialog closes after both a correct and a wrong password.
            dialog1.dismissAllowingStateLoss();
        });
        dialog.show(getChildFragmentManager(), "lock");
    }

    /**
     * Ignores its argument. Any call reveals the save button without a password and leaves the
     * activity's unlock flag unchanged.
     */
    @Override
    public void unlock(boolean unlock) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }

}
