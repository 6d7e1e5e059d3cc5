/*
 * Runs the same read, edit and save flow as the server tab, for parameters 4 and 31, titled
 * interval and datalog time. Rows are built from items and tagged with their parameter number. The
 * save button collects the current row texts by tag, and the read observer fills rows by tag from
 * the map the view model posts. Row taps pass only while the host activity's unlock flag is set,
 * which unlock() sets after a password check, and a successful save starts a new read of both
 * parameters.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager_xc.advance;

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
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance.AdvanceItem;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GHMXCTimeFragment extends GHMXCBaseFragment {
    public static GHMXCTimeFragment newInstance() {
        return new GHMXCTimeFragment();
    }

    private TabAdBaseBinding binding;
    private GrohomeManagerXCViewModel viewmodel;
    private final List<AdvanceItem> items = new ArrayList<>();
    /**
     * Numbers read on fresh() and after each successful save; they must equal the row keys added
     * in initViews.
     */
    private int[] paramByte;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        // Must run in this order: the observers fill rows that initViews created, and fresh()
        // needs the view model that initData creates.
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
        viewmodel.readData("0000000000", paramByte);
    }

    private void initViews() {
        // Locked at first: the save button appears only after an unlock method runs.
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        items.clear();
        items.add(new AdvanceItem(getString(R.string.intervals), true, 4));
        items.add(new AdvanceItem(getString(R.string.datalog_time), true, 31));
        for (int i = 0; i < items.size(); i++) {
            binding.llList.addView(getItemView(items.get(i)));
        }
        binding.clUnlock.setOnClickListener(view -> {
            unlock();
        });
        binding.btnNext.setOnClickListener((view -> {
            // Hold the text of rows 4 and 31; a row that is not found leaves its string empty.
            String cMask = "";
            String cDns = "";
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View childAt = binding.llList.getChildAt(i);
                Integer tag = (Integer) childAt.getTag();
                if (tag == 4) {
                    cMask = ((TextView) childAt.findViewById(R.id.tv_value)).getText().toString();
                } else if (tag == 31) {
                    cDns = ((TextView) childAt.findViewById(R.id.tv_value)).getText().toString();
                }

            }
            List<DatalogAPSetParam> setParams = getDatalogAPSetParams(cMask, cDns);
            Mydialog.Show(getContext());
            viewmodel.setParams("0000000000", setParams);
        }));
    }

    /**
     * Writes 4 first, then 31, each with the string's character count as its length, so a value of
     * "10" goes out with length 2.
     */
    private static List<DatalogAPSetParam> getDatalogAPSetParams(String cMask, String cDns) {
        List<DatalogAPSetParam> setParams = new ArrayList<>();
        DatalogAPSetParam apSetParamMask = new DatalogAPSetParam();
        apSetParamMask.setParamnum(4);
        apSetParamMask.setLength(cMask.length());
        apSetParamMask.setValue(cMask);
        setParams.add(apSetParamMask);

        DatalogAPSetParam apSetParamDns = new DatalogAPSetParam();
        apSetParamDns.setParamnum(31);
        apSetParamDns.setLength(cDns.length());
        apSetParamDns.setValue(cDns);
        setParams.add(apSetParamDns);
        return setParams;
    }

    public View getItemView(AdvanceItem item) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, binding.llList, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvValue = view.findViewById(R.id.tv_value);
        ImageView ivNext = view.findViewById(R.id.iv_next);
        tvTitle.setText(item.title);
        tvValue.setText(item.value);
        ivNext.setVisibility(item.editAble ? View.VISIBLE : View.GONE);
        tvValue.setOnClickListener(v -> {
            // Taps pass only while the activity's unlock flag is set, and the host must be a
            // GrohomeManagerXcAdvanceActivity.
            if (((GrohomeManagerXcAdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK()) {
                // Row 31 uses MyUtils.showTotalTime to fill tvValue; row 4 uses the generic input
                // dialog for its key.
                if (item.key == 31) {
                    MyUtils.showTotalTime(getActivity(), tvValue);
                } else {
                    DatalogApUtil.showDialog(getActivity(), item.key, tvValue, item.title);
                }
            }
        });

        // The tag carries the parameter number that save and read use to find this row.
        view.setTag(item.key);
        return view;
    }

    public void initData() {
        viewmodel = new ViewModelProvider(this).get(GrohomeManagerXCViewModel.class);
        viewmodel.getReadLiveData().observe(this, map -> {
            Mydialog.Dismiss();
            ((GrohomeManagerXcAdvanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View childAt = binding.llList.getChildAt(i);
                Integer key = (Integer) childAt.getTag();
                // A key the device did not return yields null, leaving the row blank.
                String value = map.get(key);
                ((TextView) childAt.findViewById(R.id.tv_value)).setText(value);
            }
        });
        viewmodel.getSetLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                // Reading back after a save refreshes both rows from the device.
                viewmodel.readData("0000000000", paramByte);
            } else {
                AppToastUtils.toast(getString(R.string.m244设置失败));
                Mydialog.Dismiss();
            }
        });
    }

    public void unlock() {
        new UnlockDialog((dialog, pwd) -> {
            // Empty input returns early without dismissing, so the dialog stays up.
            if (TextUtils.isEmpty(pwd)) return;
            // Expected text is a fixed prefix plus APPDateUtils.getPwdDate(); a match sets the
            // shared activity flag and swaps the overlay for the save button.
            if (pwd.equals(("welbedex" + APPDateUtils.getPwdDate()))) {
                ((GrohomeManagerXcAdvanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            } else {
                AppToastUtils.toast(getString(R.string.password_error));
            }
            dialog.dismissAllowingStateLoss();
        }).show(getChildFragmentManager(), "lock");
    }

    @Override
    public void unlock(boolean isUnLock) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }
}
