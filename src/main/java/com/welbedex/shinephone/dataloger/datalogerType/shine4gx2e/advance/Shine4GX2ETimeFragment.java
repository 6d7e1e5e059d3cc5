/*
 * Edits two datalogger parameters, 4 (the intervals row) and 31 (the datalog time row), each shown
 * as one row tagged with its parameter number. fresh reads both numbers through the view model,
 * and the read observer copies each reply value into the row whose tag matches. Save sends both
 * row texts as separate parameters and, on success, reads them back. As in the APN tab, editing
 * and saving wait for the shared unlock state held by the activity.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shine4gx2e.advance;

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
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance.Lanboxx2AdViewmodel;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Shine4GX2ETimeFragment extends Shine4GX2EAdBaseFragment {

    private TabAdBaseBinding binding;
    private final List<AdvanceItem> items = new ArrayList<>();
    private Lanboxx2AdViewmodel viewmodel;
    /**
     * Numbers 4 and 31, read by fresh and after a write; rows only receive values for the numbers
     * listed here.
     */
    private int[] paramByte;

    public static Shine4GX2ETimeFragment newInstance() {
        return new Shine4GX2ETimeFragment();
    }

    /**
     * initData creates the view model, so fresh works only after this view exists.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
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
        viewmodel.readData("0000000000",paramByte);
    }

    private void initViews() {
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        // Rows carry their parameter number as key, and getItemView tags each row with it so save
        // and read can find the row.
        items.add(new AdvanceItem(getString(R.string.intervals), true, 4));
        items.add(new AdvanceItem(getString(R.string.datalog_time), true, 31));

        for (int i = 0; i < items.size(); i++) {
            binding.llList.addView(getItemView(items.get(i)));
        }


        binding.clUnlock.setOnClickListener(view -> {
            unlock();
        });

        // Collects the text of rows 4 and 31 into CMask and CDns. There is no empty check here, so
        // an empty row is sent with length 0.
        binding.btnNext.setOnClickListener(view -> {
            String CMask = "";
            String CDns = "";
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View childAt = binding.llList.getChildAt(i);
                // The tag is an Integer set by getItemView; the cast unboxes it.
                int key = (int) childAt.getTag();
                if (key == 4) {
                    CMask = ((TextView) childAt.findViewById(R.id.tv_value)).getText().toString();
                }  else if (key == 31) {
                    CDns = ((TextView) childAt.findViewById(R.id.tv_value)).getText().toString();
                }
            }
            List<DatalogAPSetParam> apsetList = getDatalogAPSetParams(CMask, CDns);
            Mydialog.Show(getContext());
            viewmodel.setParams( "0000000000",apsetList);
        });
    }

    /**
     * Builds two parameters, 4 then 31, each with length equal to its text's char count; for
     * example, the row text 10 gives length 2.
     */
    private static List<DatalogAPSetParam> getDatalogAPSetParams(String CMask, String CDns) {
        List<DatalogAPSetParam> apsetList = new ArrayList<>();
        DatalogAPSetParam setParam2 = new DatalogAPSetParam();
        setParam2.setParamnum(4);
        setParam2.setLength(CMask.length());
        setParam2.setValue(CMask);
        apsetList.add(setParam2);

        DatalogAPSetParam setParam3 = new DatalogAPSetParam();
        setParam3.setParamnum(31);
        setParam3.setLength(CDns.length());
        setParam3.setValue(CDns);
        apsetList.add(setParam3);
        return apsetList;
    }

    /**
     * Row 31 is edited through MyUtils.showTotalTime and any other key through
     * DatalogApUtil.showDialog, in both cases only while the activity is unlocked.
     */
    public View getItemView(AdvanceItem item) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, binding.llList, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvValue = view.findViewById(R.id.tv_value);
        ImageView ivNext = view.findViewById(R.id.iv_next);
        tvTitle.setText(item.title);
        tvValue.setText(item.value);
        ivNext.setVisibility(item.editAble ? View.VISIBLE : View.GONE);

        tvValue.setOnClickListener(v -> {
            Shine4GX2EAdvanceActivity advanceActivity = (Shine4GX2EAdvanceActivity) Objects.requireNonNull(getActivity());
            if (advanceActivity.isISUNLOCK()) {
                if (item.key == 31) {
                    MyUtils.showTotalTime(getActivity(), tvValue);
                } else {
                    DatalogApUtil.showDialog(getActivity(), item.key, tvValue, item.title);
                }

            }
        });
        view.setTag(item.key);
        return view;
    }


    public void initData() {
        viewmodel = new ViewModelProvider(this).get(Lanboxx2AdViewmodel.class);
        // Each row looks up the reply by its integer tag, so a number missing from the reply gives
        // null as that row's text.
        viewmodel.getReadLiveData().observe(this, map -> {
            Mydialog.Dismiss();

            Shine4GX2EAdvanceActivity advanceActivity = (Shine4GX2EAdvanceActivity)Objects.requireNonNull(getActivity());
            advanceActivity.closeRefresh();

            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View childAt = binding.llList.getChildAt(i);
                int key = (int) childAt.getTag();
                String value = map.get(key);
                ((TextView) childAt.findViewById(R.id.tv_value)).setText(value);
            }
        });

        // On success both parameters are read again to refresh the rows; on failure the progress
        // dialog is dismissed and a message is shown.
        viewmodel.getSetLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                viewmodel.readData("0000000000", paramByte);
            } else {
                Mydialog.Dismiss();
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }
        });
    }



    /**
     * Same password flow as the APN tab: an empty entry leaves the dialog open, a match with the
     * date-based password unlocks all tabs through the activity, and a mismatch shows an error;
     * the dialog then closes.
     */
    public void unlock() {
        UnlockDialog unlockDialog = new UnlockDialog((dialog, psw) -> {
            if (TextUtils.isEmpty(psw)) {
                return;
            }
            if (psw.equals("welbedex" + APPDateUtils.getPwdDate())) {
                Shine4GX2EAdvanceActivity advanceActivity = (Shine4GX2EAdvanceActivity) Objects.requireNonNull(getActivity());
                advanceActivity.setISUNLOCK(true);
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
     * Called on each tab by setISUNLOCK; whatever the argument, it shows the save button and hides
     * the unlock bar.
     */
    @Override
    public void unlock(boolean b) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }
}
