/*
 * Shows a list of four datalogger values that stays read-only until unlocked, reads them through
 * the view model and writes two of them back. onCreateView fixes the read keys, builds one row per
 * item and tags each row view with its key, then creates the view model and its observers.
 * onViewCreated then calls fresh, so the view model exists before the first read. Read results are
 * written into rows by matching each row's tag, and a successful write triggers a new read with
 * the same keys. Editing and saving stay blocked until the host activity's unlock flag is set.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shine4gx2e.advance;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.WifiType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Shine4gX2EBaseFragment extends Shine4GX2EAdBaseFragment {

    /**
     * Row definitions in display order; each key becomes the tag of its row view, which is how
     * read results and edits find their row.
     */
    private final List<AdvanceItem> items = new ArrayList<>();

    private TabAdBaseBinding binding;
    private Lanboxx2AdViewmodel viewmodel;
    /**
     * Keys passed to every read; they are the same four keys as the rows, so each row can receive
     * a value.
     */
    private int[] paramByte;

    public static Shine4gX2EBaseFragment newInstance() {
        Shine4gX2EBaseFragment fragment = new Shine4gX2EBaseFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        // Order matters: initData creates viewmodel, and fresh in onViewCreated depends on it
        // being set.
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initial read; viewmodel was assigned in initData during onCreateView, so it is non-null
        // here.
        fresh();
    }

    private void initCmd() {
        paramByte = new int[]{0x08, 0x10, 0x0D, 0x15};
    }

    public void fresh() {
        // The progress dialog opened here is closed by the read observer set up in initData.
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000", paramByte);
    }

    private void initViews() {
        // Start locked: the unlock bar is shown and the save button stays hidden until an unlock
        // succeeds.
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);

        // All four rows are marked editable, so each shows the arrow, but taps open an editor only
        // once unlocked.
        items.add(new AdvanceItem(getString(R.string.采集器序列号), true, 0x08));
        items.add(new AdvanceItem(getString(R.string.datalog_mac_address), true, 0x10));
        items.add(new AdvanceItem(getString(R.string.datalog_device_type), true, 0x0D));
        items.add(new AdvanceItem(getString(R.string.软件版本号), true, 0x15));

        for (int i = 0; i < items.size(); i++) {
            binding.llList.addView(getItemView(items.get(i)));
        }

        binding.clUnlock.setOnClickListener(v -> unlock());

        binding.btnNext.setOnClickListener(v -> {
            String sn = "";
            String pwd = "";
            // Collects current row texts by tag, putting 0x08 into sn and 0x10 into pwd; the other
            // two rows are not sent. A missing row leaves its string empty, and it is sent with
            // length 0.
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View childAt = binding.llList.getChildAt(i);
                int tag = (int) childAt.getTag();
                TextView tvValue = childAt.findViewById(R.id.tv_value);
                if (tag == 0x08) {
                    sn = tvValue.getText().toString();
                } else if (tag == 0x10) {
                    pwd = tvValue.getText().toString();
                }
            }

            // Length is the string's char count, e.g. a 10-character serial gives length 10.
            List<DatalogAPSetParam> params = new ArrayList<>();
            DatalogAPSetParam apSetParam = new DatalogAPSetParam();
            apSetParam.setParamnum(0x08);
            apSetParam.setLength(sn.length());
            apSetParam.setValue(TextUtils.isEmpty(sn) ? "" : sn);
            params.add(apSetParam);
            DatalogAPSetParam apSetParamPwd = new DatalogAPSetParam();
            apSetParamPwd.setParamnum(0x10);
            apSetParamPwd.setLength(pwd.length());
            apSetParamPwd.setValue(pwd);
            params.add(apSetParamPwd);
            Mydialog.Show(getContext());
            // The outcome arrives on getSetLiveData, which is observed in initData.
            viewmodel.setParams("0000000000", params);
        });
    }

    public View getItemView(AdvanceItem item) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater.inflate(R.layout.item_advance_view, binding.llList, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvValue = view.findViewById(R.id.tv_value);
        if (item.key == 0x10) {//密码密文显示
            tvValue.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        ImageView ivNext = view.findViewById(R.id.iv_next);
        tvTitle.setText(item.title);
        tvValue.setText(item.value);
        ivNext.setVisibility(item.editAble ? View.VISIBLE : View.GONE);
        // The unlock flag lives on the host activity, which both tabs check, and the cast assumes
        // the host is Shine4GX2EAdvanceActivity.
        tvValue.setOnClickListener(v -> {
            if (((Shine4GX2EAdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK()) {
                DatalogApUtil.showDialog(getActivity(), item.key, tvValue, item.title);
            }
        });
        // Every loop over llList reads this tag to learn the row's key.
        view.setTag(item.key);
        return view;
    }

    public void initData() {
        // Scoped to this fragment, so this tab gets its own view model instance.
        viewmodel = new ViewModelProvider(this).get(Lanboxx2AdViewmodel.class);

        /**
         * 查询数据
         */
        viewmodel.getReadLiveData().observe(this, readData -> {
            Mydialog.Dismiss();
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View childAt = binding.llList.getChildAt(i);
                int key = (int) childAt.getTag();
                // A key missing from the result yields null, which leaves the row's text empty.
                String value = readData.get(key);
                // The device type arrives as a number and is shown as a name from WifiType; a
                // non-numeric value is rethrown as a RuntimeException.
                if (key == 0x0D && value != null) {
                    try {
                        value = WifiType.getNameByType(Integer.parseInt(value));
                    } catch (NumberFormatException e) {
                        throw new RuntimeException(e);
                    }
                }
                TextView tvValue = childAt.findViewById(R.id.tv_value);
                tvValue.setText(value);
            }
            ((Shine4GX2EAdvanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
        });

        viewmodel.getSetLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                // After a successful save, all four keys are read again so the rows show what the
                // device now holds.
                viewmodel.readData("0000000000", paramByte);
            } else {
                Mydialog.Dismiss();
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }
        });
    }

    /**
     * Prompts for the unlock password. An empty entry returns without closing the dialog, while a
     * right or wrong entry closes it after the unlock or the error toast.
     */
    public void unlock() {
        UnlockDialog dialog = new UnlockDialog((loginDialog, pwd) -> {
            if (TextUtils.isEmpty(pwd)) {
                return;
            }
            // The expected password is built from a fixed prefix followed by
            // APPDateUtils.getPwdDate().
            String key = "welbedex" + APPDateUtils.getPwdDate();
            if (pwd.equals(key)) {
                ((Shine4GX2EAdvanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            } else {
                AppToastUtils.toast(getString(R.string.password_error));
            }
            loginDialog.dismissAllowingStateLoss();
        });
        dialog.show(getChildFragmentManager(), "lock");
    }

    @Override
    public void unlock(boolean isUl) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
        for (int i = 0; i < binding.llList.getChildCount(); i++) {
            View childAt = binding.llList.getChildAt(i);
            int key = (int) childAt.getTag();
            if (key == 0x10) {
                TextView tvValue = childAt.findViewById(R.id.tv_value);
                tvValue.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        }
    }
}
