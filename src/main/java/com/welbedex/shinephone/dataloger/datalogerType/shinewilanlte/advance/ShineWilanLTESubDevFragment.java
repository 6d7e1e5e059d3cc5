/*
 * Sends an ADD command for an RS485 bus address and shows how many devices the device already
 * reports, both through parameter 118 of the shared ShineWilanLTEViewModel. A read of 118 goes
 * through ValueUtils.parseAddedRs485Devices. The resulting count fills the tip line and deviceNum,
 * which the Next handler checks against a limit of three. After unlocking, Next validates the
 * address row and writes the ADD string to 118 together with parameter 1104 set to "2". A
 * successful write rereads 118 so the count stays current.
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
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.Rs485Device;
import com.welbedex.shinephone.dataloger.datalogerType.AdvanceBaseFragment;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance.AdvanceItem;
import com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte.ShineWilanLTEViewModel;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShineWilanLTESubDevFragment extends AdvanceBaseFragment {

    private final List<AdvanceItem> items = new ArrayList<>();
    private TabAdBaseBinding binding;
    private ShineWilanLTEViewModel viewmodel;
    /**
     * Device count from the latest read of 118; it stays 0 until a read arrives, so the limit
     * check passes before the first refresh.
     */
    private int deviceNum = 0;
    /**
     * Only parameter 118 is read, and both rows carry that key.
     */
    private int[] paramByte;

    public static ShineWilanLTESubDevFragment newInstance() {
        return new ShineWilanLTESubDevFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }

    private void  initCmd() {
        paramByte=new int[]{118};
    }


    public void fresh() {
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000",paramByte);
    }

    private void initViews() {
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        binding.tvSubTips.setVisibility(View.VISIBLE);
        // Both rows are tagged 118, so code that tells them apart compares titles. The first row
        // is display-only because the click handler ignores it, and the second row holds the
        // address entered by the user.
        items.add(new AdvanceItem(getString(R.string.重复9), true, 118, getString(R.string.mm39)));
        items.add(new AdvanceItem(getString(R.string.address), true, 118, getString(R.string.hint_enter_number_1_253)));
        for (int i = 0; i < items.size(); i++) {
            final View view = getItemView(items.get(i));
            binding.llList.addView(view);
        }
        binding.clUnlock.setOnClickListener(v -> {
            unlock();
        });
        // Checks run in this order: the three-device limit first, then an empty address returns
        // silently, then the number must lie in 0..253 inclusive.
        binding.btnNext.setOnClickListener(v -> {
            String address = "";
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View view = binding.llList.getChildAt(i);
                int key = (int) view.getTag();
                // Index i is used for both llList and items, which matches because initViews adds
                // exactly one row per item in the same order.
                if (key == 118 && items.get(i).title.equals(getString(R.string.address))) {
                    address = ((TextView) view.findViewById(R.id.tv_value)).getText().toString();
                }
            }
            if (deviceNum >= 3) {
                AppToastUtils.toast(getString(R.string.devices_limit, "3"));
                return;
            }
            if (TextUtils.isEmpty(address)) return;
            // Integer.parseInt throws NumberFormatException unless the text is a plain decimal
            // integer.
            int addressValue = Integer.parseInt(address);
            if (addressValue < 0 || addressValue > 253) {
                AppToastUtils.toast(R.string.m620超出设置范围);
                return;
            }

            List<DatalogAPSetParam> params = new ArrayList<>();
            DatalogAPSetParam ipParam = new DatalogAPSetParam();
            ipParam.setParamnum(118);
            // The address is inserted exactly as typed: "5" gives "ADD:1-4-33-5" with length 12. A
            // value such as "05" passes the range check and keeps its leading zero in the string.
            String str =String.format("ADD:1-4-33-%s",address);
            ipParam.setLength(str.length());
            ipParam.setValue(str);
            params.add(ipParam);

            // Sent in the same write as the ADD command: parameter 1104 with value "2" and length
            // 1.
            DatalogAPSetParam temPram = new DatalogAPSetParam();
            temPram.setParamnum(1104);
            temPram.setLength(1);
            temPram.setValue("2");
            params.add(temPram);

            Mydialog.Show(getContext());
            viewmodel.setParams("0000000000", params);
        });
    }

    /**
     * Builds a row with the item's hint. Only the address row opens the edit dialog, only while
     * the activity is unlocked, and it passes key 118 to DatalogApUtil.showDialog.
     */
    public View getItemView(AdvanceItem item) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, binding.llList, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvValue = view.findViewById(R.id.tv_value);
        ImageView ivNext = view.findViewById(R.id.iv_next);
        tvTitle.setText(item.title);
        tvValue.setText(item.value);
        tvValue.setHint(item.hint);
        ivNext.setVisibility(!item.editAble ? View.GONE : View.VISIBLE);
        tvValue.setOnClickListener(v -> {
            if (((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK()) {
                if (item.title.equals(getString(R.string.address))) {
                    DatalogApUtil.showDialog(getActivity(), item.key, tvValue, item.title);
                }
            }
        });
        view.setTag(item.key);
        return view;
    }


    /**
     * Returns the last row whose tag equals key, or null if none matches; with the duplicated tag
     * 118 that is the address row.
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

    /**
     * Hides the arrow of every row not tagged 110 when enable is true and shows it when false.
     */
    private void setViewEnable(boolean enable) {
        for (int i = 0; i < binding.llList.getChildCount(); i++) {
            View view = binding.llList.getChildAt(i);
            int Key = (int) view.getTag();
            if (Key != 110) {
                ImageView ivNext = view.findViewById(R.id.iv_next);
                if (enable) {
                    ivNext.setVisibility(View.GONE);
                } else {
                    ivNext.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void initData() {
        viewmodel = new ViewModelProvider(this).get(ShineWilanLTEViewModel.class);
        viewmodel.getReadLiveData().observe(this, map -> {
            Mydialog.Dismiss();
            ((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View view = binding.llList.getChildAt(i);
                int key = (int) view.getTag();
                // Every row here has tag 118, so the same value is parsed once per row and
                // deviceNum ends as the count from that value. The tip reads the added-devices
                // label, a colon and the number, for example label followed by ":2" for two
                // devices.
                List<Rs485Device> added485Devices = ValueUtils.parseAddedRs485Devices(map.get(key));
                deviceNum = added485Devices.size();
                String str = getString(R.string.added_dev) + ":" + deviceNum;
                binding.tvSubTips.setText(str);
            }
        });
        // On success the count is reread so the next Next press sees the new deviceNum; on failure
        // only a toast is shown.
        viewmodel.getSetLiveData().observe(this, aBoolean -> {
            Mydialog.Dismiss();
            if (aBoolean) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                viewmodel.readData("0000000000",paramByte);
            } else {
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }
        });
    }

    /**
     * Same password rule as the server tab. A match sets the shared unlock flag and shows Next, an
     * empty entry leaves the dialog open, and a wrong entry toasts an error.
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
     * Shows the unlocked layout directly; showUnlock is ignored.
     */
    @Override
    public void unlock(boolean showUnlock) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }



}
