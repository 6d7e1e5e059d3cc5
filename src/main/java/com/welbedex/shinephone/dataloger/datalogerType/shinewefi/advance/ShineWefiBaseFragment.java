/*
 * Shows four read-only datalogger values (serial, network MAC, device type and version) and, after
 * unlocking, writes the serial and MAC back. Each row is tagged with its parameter number: the
 * read result map fills rows by tag, and the save button collects values by tag. fresh() shows a
 * progress dialog and asks this fragment's ShineWefiAdViewmodel to read the numbers in paramByte,
 * and a successful write triggers another read. Unlocking checks a date-based password and then
 * tells the host activity, which pushes the unlocked state to all tabs.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewefi.advance;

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
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance.AdvanceItem;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.WifiType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShineWefiBaseFragment extends ShineWefiAdBaseFragment {
    /**
     * Parameter numbers requested on each read; they must match the row keys added in initViews.
     */
    private int[] paramByte;
    private final List<AdvanceItem> items = new ArrayList<>();
    private ShineWefiAdViewmodel viewmodel;
    private TabAdBaseBinding binding;

    public static ShineWefiBaseFragment newInstance() {
        return new ShineWefiBaseFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabAdBaseBinding.inflate(getLayoutInflater());

        // Order matters here: initViews creates the tagged rows and initData creates the view
        // model, both before onViewCreated calls fresh().
        initCmd();
        initViews();
        initData();

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model exists by now because initData ran in onCreateView.
        fresh();
    }

    private void initCmd() {
        paramByte = new int[]{
                8,//序列号
                16,//networkMAC地址
                13,//设备类型
                21//版本号
        };
    }

    public void fresh() {
        // The progress dialog is dismissed only when readLiveData or a write result emits.
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000", paramByte);
    }

    private void initViews() {
        // Starts locked: the unlock bar shows and the save button stays hidden until unlocking
        // succeeds.
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);

        // Keys 8, 16, 13 and 21 mirror paramByte. Every row is created non-editable, so none gets
        // a value click listener.
        items.add(new AdvanceItem(getString(R.string.序列号), false, 8));
        items.add(new AdvanceItem(getString(R.string.m159网络MAC地址), false, 16));
        items.add(new AdvanceItem(getString(R.string.mdevice_type_ios), false, 13));
        items.add(new AdvanceItem(getString(R.string.dataloggers_list_version), false, 21));

        for (int i = 0; i < items.size(); i++) {
            View itemView = getItemView(items.get(i));
            binding.llList.addView(itemView);
        }

        binding.clUnlock.setOnClickListener(view -> {
            unlock();
        });

        // Reads the rows tagged 8 and 16 and writes both in one request. Every child of llList
        // must carry an int tag, which getItemView sets.
        binding.btnNext.setOnClickListener(view -> {
            String mac, dataLogSn;
            mac = dataLogSn = "";
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View childAt = binding.llList.getChildAt(i);
                int tag = (int) childAt.getTag();
                TextView tvValue = childAt.findViewById(R.id.tv_value);
                if (tag == 8) {
                    dataLogSn = tvValue.getText().toString();
                } else if (tag == 16) {
                    mac = tvValue.getText().toString();
                }
            }

            List<DatalogAPSetParam> sendParamsList = new ArrayList<>();
            // Values are sent as displayed; an empty row gives a zero-length parameter.
            String sn = TextUtils.isEmpty(dataLogSn) ? "" : dataLogSn;
            DatalogAPSetParam apSetParam = new DatalogAPSetParam();
            apSetParam.setParamnum(8);
            apSetParam.setLength(sn.length());
            apSetParam.setValue(sn);
            sendParamsList.add(apSetParam);
            DatalogAPSetParam apSetParam2 = new DatalogAPSetParam();
            apSetParam2.setParamnum(16);
            apSetParam2.setLength(mac.length());
            apSetParam2.setValue(mac);
            sendParamsList.add(apSetParam2);
            Mydialog.Show(getContext());
            viewmodel.setParams("0000000000", sendParamsList);
        });
    }

    /**
     * Inflates one row without attaching it, so the caller adds it; the row's tag is the parameter
     * key used for lookups.
     */
    public View getItemView(AdvanceItem item) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, binding.llList, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvValue = view.findViewById(R.id.tv_value);
        ImageView ivNext = view.findViewById(R.id.iv_next);

        tvTitle.setText(item.title);
        tvValue.setText(item.value);
        ivNext.setVisibility(item.editAble ? View.VISIBLE : View.GONE);

        if (item.editAble) {
            tvValue.setOnClickListener(view1 -> {
                // Editable rows open the edit dialog only while the host activity reports the
                // unlocked state.
                if (((ShineWefiAdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK()) {
                    DatalogApUtil.showDialog(getActivity(), item.key, tvValue, item.title);
                }
            });
        }
        view.setTag(item.key);
        return view;
    }

    public void initData() {
        // Scoped to this fragment, so each tab fragment gets its own view model and LiveData.
        viewmodel = new ViewModelProvider(this).get(ShineWefiAdViewmodel.class);
        viewmodel.getReadLiveData().observe(this, cmdMap -> {
            Mydialog.Dismiss();
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View childAt = binding.llList.getChildAt(i);
                int tag = (int) childAt.getTag();
                TextView tvValue = childAt.findViewById(R.id.tv_value);
                // Keys with empty or missing values are absent from the map, so get returns null
                // and setText(null) leaves the row empty.
                String value = cmdMap.get(tag);
                if (tag == 13) {
                    try {
                        // Type 13 arrives as a number and is shown as its WifiType name. A
                        // non-numeric value is shown as read.
                        value = TextUtils.isEmpty(value) ? value : WifiType.getNameByType(Integer.parseInt(value));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                tvValue.setText(value);
            }

            ((ShineWefiAdvanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
        });
        viewmodel.getSetLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                // After a successful write the values are read again without showing the progress
                // dialog, so the rows show what the device now holds.
                viewmodel.readData("0000000000", paramByte);
            } else {
                AppToastUtils.toast(getString(R.string.m244设置失败));
                Mydialog.Dismiss();
            }
        });
    }

    public void unlock() {
        new UnlockDialog((dialog, pwd) -> {
            // An empty password returns without dismissing the dialog, leaving it open for another
            // try.
            if (TextUtils.isEmpty(pwd)) {
                return;
            }
            // The expected password is the fixed prefix joined with APPDateUtils.getPwdDate(); a
            // mismatch shows an error toast and still closes the dialog.
            if (pwd.equals("YOUR_PASSWORD_PREFIX" + APPDateUtils.getPwdDate())) {
                ((ShineWefiAdvanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                // setISUNLOCK above also calls unlock(boolean) on this fragment, which sets these
                // same visibilities.
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            } else {
                AppToastUtils.toast(getString(R.string.password_error));
            }
            dialog.dismissAllowingStateLoss();
        }).show(getChildFragmentManager(), "lock");
    }

    @Override
    public void unlock(boolean b) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }
}
