/*
 * Shows four datalogger parameters as rows keyed by parameter number (the ones labelled serial
 * number, MAC address, network type and version) and lets an unlocked user write the displayed
 * serial and MAC values back. onCreateView runs initCmd, initViews and initData in that order, so
 * the parameter list, the rows and the view model all exist before onViewCreated calls fresh() to
 * request the values. The read result fills each row by matching the row's tag to a parameter
 * number. A successful write starts a new read. Unlocking, by password or through unlock(boolean),
 * hides the lock strip and shows the save button.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager_xc.advance;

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

public class GHMXCBaseInfoFragment extends GHMXCBaseFragment {

    private TabAdBaseBinding binding;
    /**
     * Row definitions; each key becomes the tag of its inflated row and is later used to match
     * read results to rows.
     */
    private final List<AdvanceItem> items = new ArrayList<>(); //列表
    /**
     * Created in initData; fresh() and the save button depend on it, so initData must have run
     * before either is used.
     */
    private GrohomeManagerXCViewModel viewModel;


    public static GHMXCBaseInfoFragment newInstance() {
        GHMXCBaseInfoFragment fragment = new GHMXCBaseInfoFragment();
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fresh();
    }

    private int[] paramByte;
    private void initCmd() {
        // Decimal forms of the row keys 0x08, 0x10, 0x0D and 0x15 (for example 0x10 = 16), so one
        // read covers every row.
        paramByte = new int[]{8, 16, 13,  21};
    }

    /**
     * Shows the progress dialog, which the read observer dismisses once values arrive.
     */
    public void fresh() {
        Mydialog.Show(getContext());
        viewModel.readData("0000000000", paramByte);
    }

    private void initViews() {
        // Starts locked: the unlock strip is visible and the save button is hidden until a correct
        // password is entered.
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        items.clear();
        // All four rows are created with editAble false, so getItemView shows no arrow and
        // attaches no edit listener to them.
        items.add(new AdvanceItem(getString(R.string.序列号), false, 0x08));
        items.add(new AdvanceItem(getString(R.string.m159网络MAC地址), false, 0x10));
        items.add(new AdvanceItem(getString(R.string.mdevice_type_ios), false, 0x0D));
        items.add(new AdvanceItem(getString(R.string.dataloggers_list_version), false, 0x15));

        for (int i = 0; i < items.size(); i++) {
            AdvanceItem item = items.get(i);
            binding.llList.addView(getItemView(item));
        }

        // The lambda calls the no-argument unlock(), which shows the password dialog, not the
        // unlock(boolean) override.
        binding.clUnlock.setOnClickListener(v -> {
           unlock();
        });


        //下一步
        binding.btnNext.setOnClickListener(v -> {
            // Both values start empty, so a missing row still produces a parameter with length 0.
            String macSn = "";
            String macAddress = "";

            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View childAt = binding.llList.getChildAt(i);
                int key = (int) childAt.getTag();
                TextView tv_value = childAt.findViewById(R.id.tv_value);
                // Rows are told apart by the integer tag set in getItemView, not by their
                // position.
                if (key == 0x08) {
                    macSn = tv_value.getText().toString();
                } else if (key == 0x10) {
                    macAddress = tv_value.getText().toString();
                }
            }
            List<DatalogAPSetParam> items = new ArrayList<>();
            if(TextUtils.isEmpty(macSn)){
                macSn = "";
            }
            // Each parameter carries its number, the string length and the string itself; for
            // example a serial "AB12345678" is sent with length 10.
            DatalogAPSetParam datalogAPSetParam = new DatalogAPSetParam();
            datalogAPSetParam.setParamnum(0x08);
            datalogAPSetParam.setLength(macSn.length());
            datalogAPSetParam.setValue(macSn);
            items.add(datalogAPSetParam);

            datalogAPSetParam = new DatalogAPSetParam();
            datalogAPSetParam.setParamnum(0x10);
            datalogAPSetParam.setLength(macAddress.length());
            datalogAPSetParam.setValue(macAddress);
            items.add(datalogAPSetParam);

            // The set-result observer dismisses this dialog and, on success, reads the values
            // again.
            Mydialog.Show(getContext());
            viewModel.setParams("0000000000", items);
        });

    }

    public View getItemView(AdvanceItem item) {
        // Inflated with llList as the parent for layout parameters but not attached; the caller
        // adds the view.
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, binding.llList, false);
        TextView tv_title = itemView.findViewById(R.id.tv_title);
        TextView tv_value = itemView.findViewById(R.id.tv_value);
        ImageView iv_next = itemView.findViewById(R.id.iv_next);
        tv_title.setText(item.title);
        tv_value.setText(item.value);
        // The arrow and the edit listener appear only for editable items, and editing also
        // requires the activity's unlock flag.
        iv_next.setVisibility(item.editAble ? View.VISIBLE : View.GONE);
        if (item.editAble) {
            tv_value.setOnClickListener(__ -> {
                if (((GrohomeManagerXcAdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK()) {
                    DatalogApUtil.showDialog(getActivity(),item.key, tv_value, item.title);
                }
            });
        }
        // Tag holds the parameter key that the read observer and the save button use to find this
        // row.
        itemView.setTag(item.key);
        return itemView;
    }

    public void initData() {
        // The ViewModel is scoped to this fragment, so each tab fragment gets its own instance and
        // its own LiveData.
        viewModel = new ViewModelProvider(this).get(GrohomeManagerXCViewModel.class);
        viewModel.getReadLiveData().observe(this, datas -> {
            Mydialog.Dismiss();
            // Goes over every row, looks up the read value by the row's tag key, and writes it
            // into the row's value text.
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View childAt = binding.llList.getChildAt(i);
                int key = (int) childAt.getTag();
                String value = datas.get(key);
                // The network type arrives as a number and is replaced by its name from WifiType.
                // A non-numeric value is rethrown as an unchecked exception instead of being
                // shown.
                if ( key == 0x0D) { //网络类型
                    try {
                        if (!TextUtils.isEmpty(value)) {
                            String name = WifiType.getNameByType(Integer.parseInt(value));
                            value = name;
                        }
                    } catch (NumberFormatException e) {
                        throw new RuntimeException(e);
                    }
                }
                TextView tv_value = childAt.findViewById(R.id.tv_value);
                tv_value.setText(value);
            }
            ((GrohomeManagerXcAdvanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
        });


        // On success the values are read again, so the rows show what the device now holds.
        viewModel.getSetLiveData().observe(this, success -> {
            if (success) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                viewModel.readData("0000000000", paramByte);
            } else {
                Mydialog.Dismiss();
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }
        });
    }

    /**
     * Opens a password dialog. On a match it sets the activity's unlock flag, which the edit
     * listeners check, and switches the strip and button.
     */
    public void unlock() {
        //输入密码
        UnlockDialog unlockDialog = new UnlockDialog((dialog, pwd) -> {
            // An empty entry returns before dismissAllowingStateLoss, so the dialog stays open.
            if (TextUtils.isEmpty(pwd)) {
                return;
            }
            // The expected password is a fixed prefix followed by a date-based string from
            // APPDateUtils.getPwdDate(), so it changes with the date.
            String unLockPwd = "welbedex"+ APPDateUtils.getPwdDate();
            if (pwd.equals(unLockPwd)) {
                ((GrohomeManagerXcAdvanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            } else {
                AppToastUtils.toast(getString(R.string.password_error));
            }
            // Reached on both match and mismatch, so a wrong password closes the dialog after the
            // error toast.
            dialog.dismissAllowingStateLoss();
        });
        unlockDialog.show(getChildFragmentManager(), "lock");
    }

    /**
     * Ignores its argument and always switches to the unlocked layout; it does not set the
     * activity's unlock flag.
     */
    @Override
    public void unlock(boolean isUnLock) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }
}
