/*
 * Shows a two-row editor for datalogger parameters 4 (titled as intervals) and 31 (titled as the
 * datalogger time), read and written through ShineWefiAdViewmodel. onCreateView builds rows tagged
 * with their parameter numbers, and initData then attaches observers bound to the view lifecycle.
 * fresh triggers a read, and save sends both values. Taps on values only open editors once the
 * host ShineWefiAdvanceActivity reports unlocked.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewefi.advance;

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
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShineWefiTimeFragment extends ShineWefiAdBaseFragment {
    private TabAdBaseBinding binding;
    private final List<AdvanceItem> items = new ArrayList<>();
    private ShineWefiAdViewmodel viewmodel;

    public static ShineWefiTimeFragment newInstance() {
        ShineWefiTimeFragment fragment = new ShineWefiTimeFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }

    /**
     * Parameter numbers read by fresh and again after a successful save; initCmd fills them.
     */
    private int[] paramByte;

    private void initCmd() {
        paramByte = new int[]{4, 31};
    }


    /**
     * Needs initData to have created viewmodel; the read observer dismisses the progress dialog.
     */
    public void fresh() {
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000", paramByte);
    }

    private void initViews() {
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        // items outlives the binding, so clearing it first keeps the list at two entries when the
        // view is recreated on the same fragment instance.
        items.clear();
        items.add(new AdvanceItem(getString(R.string.intervals), true, 4));
        items.add(new AdvanceItem(getString(R.string.datalog_time), true, 31));
        for (int i = 0; i < items.size(); i++) {
            binding.llList.addView(getItemView(items.get(i)));
        }
        binding.clUnlock.setOnClickListener(v -> unlock());
        // Save reads the text of the rows tagged 4 and 31 into ip and ma and sends both, even when
        // one is still empty.
        binding.btnNext.setOnClickListener(v -> {
            String ip = "";
            String ma = "";
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View viewByPosition = binding.llList.getChildAt(i);
                Integer tag = (Integer) viewByPosition.getTag();
                if (tag == 4) {
                    TextView textView = viewByPosition.findViewById(R.id.tv_value);
                    ip = textView.getText().toString();
                } else if (tag == 31) {
                    TextView textView = viewByPosition.findViewById(R.id.tv_value);
                    ma = textView.getText().toString();
                }
            }
            List<DatalogAPSetParam> list = getDatalogAPSetParams(ip, ma);

            Mydialog.Show(getContext());
            viewmodel.setParams("0000000000", list);
        });
    }

    /**
     * Builds the request in the order 4 then 31, using the character count of each value as its
     * length, so a value of "60" is sent with length 2.
     */
    @NonNull
    private static List<DatalogAPSetParam> getDatalogAPSetParams(String ip, String ma) {
        List<DatalogAPSetParam> list = new ArrayList<>();
        DatalogAPSetParam param_17 = new DatalogAPSetParam();
        param_17.setParamnum(4);
        param_17.setLength(ip.length());
        param_17.setValue(ip);
        list.add(param_17);
        DatalogAPSetParam param_18 = new DatalogAPSetParam();
        param_18.setParamnum(31);
        param_18.setLength(ma.length());
        param_18.setValue(ma);
        list.add(param_18);
        return list;
    }

    /**
     * Inflates a row without attaching it, since the caller adds it to llList. The tag set to
     * item.key is how save and the read observer find it.
     */
    public View getItemView(final AdvanceItem item) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, binding.llList, false);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        TextView tvValue = inflate.findViewById(R.id.tv_value);
        ImageView ivNext = inflate.findViewById(R.id.iv_next);
        tvTitle.setText(item.title);
        tvValue.setText(item.value);
        ivNext.setVisibility(item.editAble ? View.VISIBLE : View.GONE);
        tvValue.setOnClickListener(v -> {
            boolean isUnlock = ((ShineWefiAdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK();
            if (!isUnlock) return;
            // The time row opens the time picker from MyUtils, which writes into tvValue; every
            // other row uses the generic input dialog keyed by parameter number.
            if (item.key ==  31) {
                MyUtils.showTotalTime(getActivity(), tvValue);
            } else {
                DatalogApUtil.showDialog(getActivity(), item.key, tvValue, item.title);
            }
        });
        inflate.setTag(item.key);
        return inflate;
    }

    public void initData() {
        viewmodel = new ViewModelProvider(this).get(ShineWefiAdViewmodel.class);
        // Observing with the view lifecycle owner ends these callbacks along with the view instead
        // of letting them reach an old binding.
        viewmodel.getReadLiveData().observe(getViewLifecycleOwner(), map -> {
            Mydialog.Dismiss();
            ((ShineWefiAdvanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();

            // Copies each returned value into the row with the same tag; a missing key leaves that
            // row blank.
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View viewByPosition = binding.llList.getChildAt(i);
                int key = (int) viewByPosition.getTag();
                String s = map.get(key);
                TextView textView = viewByPosition.findViewById(R.id.tv_value);
                textView.setText(s);
            }
        });
        viewmodel.getSetLiveData().observe(getViewLifecycleOwner(), aBoolean -> {
            // After a successful write the values are read back, so the rows reflect the device.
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
     * Empty input returns with the dialog still open; otherwise the dialog closes after either
     * unlocking or showing the password error.
     */
    public void unlock() {
        new UnlockDialog((dialog, password) -> {
            if (TextUtils.isEmpty(password)) {
                return;
            }
            // A match records the unlocked state on the host activity, which every row tap handler
            // consults.
            if (password.equals("welbedex" + APPDateUtils.getPwdDate())) {

                ((ShineWefiAdvanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            } else {
                AppToastUtils.toast(getString(R.string.password_error));
            }
            dialog.dismissAllowingStateLoss();
        }).show(getChildFragmentManager(), "lock");
    }

    /**
     * Whatever the argument, only swaps the unlock bar for the save button.
     */
    @Override
    public void unlock(boolean isUnlock) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }
}
