/*
 * Shows the datalogger's network settings (DHCP switch, IP address, gateway, subnet mask, DNS) as
 * rows and writes all five back once editing is unlocked. onCreateView sets the parameter numbers,
 * builds a switch row for key 110 and text rows for the other keys, each tagged with its key, and
 * obtains the view model. Reads started by fresh fill the rows from a map keyed by parameter
 * number. The save button packs every row into DatalogAPSetParam entries and calls setParams, and
 * a successful write triggers a new read. Edits are accepted only while the hosting activity's
 * unlock flag is set.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte.advance;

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
import com.welbedex.shinephone.dataloger.datalogerType.AdvanceBaseFragment;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance.AdvanceItem;
import com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte.ShineWilanLTEViewModel;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.SwitchImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShineWilanLTELanFragment extends AdvanceBaseFragment {

    private TabAdBaseBinding binding;
    private final List<AdvanceItem> items = new ArrayList<>();
    private ShineWilanLTEViewModel viewmodel;
    /**
     * Parameter numbers for each read, in the same order as the rows; every number is also a row
     * tag.
     */
    private int[] paramByte;

    public static ShineWilanLTELanFragment newInstance() {
        return new ShineWilanLTELanFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        // initData must run before any call to fresh, since it is the only place viewmodel is
        // assigned.
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }

    private void initCmd() {
        paramByte = new int[]{110,106,108,107,109};
    }

    /**
     * The progress dialog shown here is closed by the read observer once the map arrives.
     */
    public void fresh(){
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000",paramByte);
    }

    private void initViews() {
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        items.clear();
        // Key 110 is rendered as a switch by getItemView and the other keys as text rows.
        items.add(new AdvanceItem("DHCP", true,110));
        items.add(new AdvanceItem(getString(R.string.ip_address), true,106));
        items.add(new AdvanceItem(getString(R.string.gateway_setting), true,108));
        items.add(new AdvanceItem(getString(R.string.m158子网掩码), true,107));
        items.add(new AdvanceItem(getString(R.string.m161DNS地址), true,109));
        for (int i = 0; i <= items.size() - 1; i++) {
            binding.llList.addView(getItemView(items.get(i)));
        }
        binding.clUnlock.setOnClickListener(view -> unlock());
        binding.btnNext.setOnClickListener(view -> {
            String SN = "";
            String PSN = "";
            String userName = "";
            String password = "";
            String ssid="";
            // Walks the rows by tag and takes the DHCP switch as "1" or "0" and the other four as
            // their displayed text. Each tag's text goes into the local variable named in its
            // branch; for example, the row tagged 108, titled gateway, ends up in SN and is sent
            // as parameter 108.
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View view3 = binding.llList.getChildAt(i);
                int tag = (int) view3.getTag();
                if (tag == 110) {
                    SwitchImageView switchImageView = view3.findViewById(R.id.iv_switch);
                    boolean aSwitch = switchImageView.getSwitch();
                    if(aSwitch){
                        ssid = "1";
                    }else {
                        ssid = "0";
                    }
                } else if (tag == 106) {
                    TextView tvValue = view3.findViewById(R.id.tv_value);
                    PSN = tvValue.getText().toString();
                } else if (tag == 108) {
                    TextView tvValue = view3.findViewById(R.id.tv_value);
                    SN = tvValue.getText().toString();
                }else if(tag == 107) {
                    TextView tvValue = view3.findViewById(R.id.tv_value);
                    userName = tvValue.getText().toString();
                }else if(tag == 109) {
                    TextView tvValue = view3.findViewById(R.id.tv_value);
                    password = tvValue.getText().toString();
                }
            }
            // All five parameters are sent on every save, in the order 110, 106, 108, 107, 109,
            // even when only one changed; a missing row sends an empty value of length 0.
            List<DatalogAPSetParam> datalogSetParams = new ArrayList<>();
            DatalogAPSetParam datalogSetParam1 = new DatalogAPSetParam();
            datalogSetParam1.setParamnum(110);
            datalogSetParam1.setLength(ssid.length());
            datalogSetParam1.setValue(ssid);
            datalogSetParams.add(datalogSetParam1);
            DatalogAPSetParam datalogSetParam = new DatalogAPSetParam();
            datalogSetParam.setParamnum(106);
            datalogSetParam.setLength(PSN.length());
            datalogSetParam.setValue(PSN);
            datalogSetParams.add(datalogSetParam);

            DatalogAPSetParam datalogSetParam2 = new DatalogAPSetParam();
            datalogSetParam2.setParamnum(108);
            datalogSetParam2.setLength(SN.length());
            datalogSetParam2.setValue(SN);
            datalogSetParams.add(datalogSetParam2);

            DatalogAPSetParam datalogSetParam3 = new DatalogAPSetParam();
            datalogSetParam3.setParamnum(107);
            datalogSetParam3.setLength(userName.length());
            datalogSetParam3.setValue(userName);
            datalogSetParams.add(datalogSetParam3);

            DatalogAPSetParam datalogSetParam4 = new DatalogAPSetParam();
            datalogSetParam4.setParamnum(109);
            datalogSetParam4.setLength(password.length());
            datalogSetParam4.setValue(password);
            datalogSetParams.add(datalogSetParam4);
            Mydialog.Show(getContext());
            viewmodel.setParams("0000000000", datalogSetParams);

        });
    }


    /**
     * Key 110 gets the switch layout: tapping it while unlocked flips the switch and updates the
     * other rows' arrows through setViewEnable, and while locked the tap does nothing. Every other
     * key gets a text row whose value tap opens the edit dialog only while unlocked. Each row is
     * tagged with its key so the loops elsewhere can find it.
     */
    public View getItemView(AdvanceItem item) {
        View view;
        if(item.key == 110){
            view = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_switch, binding.llList, false);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(item.title);
            SwitchImageView vValue = view.findViewById(R.id.iv_switch);
            vValue.setOnClickListener(view1 -> {
                ShineWilanLTEAdvcanceActivity activity = (ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity());
                if (activity.isISUNLOCK()) {
                    vValue.switchState();
                    setViewEnable(vValue.getSwitch());
                }
            });

        }else {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, binding.llList, false);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvValue = view.findViewById(R.id.tv_value);
            ImageView ivNext = view.findViewById(R.id.iv_next);
            tvTitle.setText(item.title);
            tvValue.setText(item.value);
            ivNext.setVisibility(item.editAble ? View.VISIBLE : View.GONE);
            tvValue.setOnClickListener(view1 -> {
                ShineWilanLTEAdvcanceActivity activity = (ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity());
                if (activity.isISUNLOCK()) {
                    DatalogApUtil.showDialog(getActivity(), item.key,tvValue,item.title);
                }
            });
        }
        view.setTag(item.key);
        return view;
    }

    /**
     * Scans every row and returns the last one whose tag equals key, or null when none matches;
     * every child must carry an Integer tag or the cast throws.
     */
    private View getViewByKey(int key) {
        View view = null;
        for (int i = 0; i < binding.llList.getChildCount(); i++) {
            View child = binding.llList.getChildAt(i);
            int tag = (int) child.getTag();
            if (tag == key) {
                view = child;
            }
        }
        return view;
    }

    /**
     * With isEnable true (DHCP on), the edit arrows of all rows except the switch are hidden; with
     * false they are shown. For example, reading "1" for key 110 hides all four arrows. Only arrow
     * visibility changes here, and the value rows' tap listeners are left as they were.
     */
    private void setViewEnable(boolean isEnable) {
        for (int i = 0; i < binding.llList.getChildCount(); i++) {
            View view = binding.llList.getChildAt(i);
            int tag = (int) view.getTag();
            if (tag != 110) {
                ImageView ivNext = view.findViewById(R.id.iv_next);
                if (isEnable) {
                    ivNext.setVisibility(View.GONE);
                } else {
                    ivNext.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    public void initData(){
        viewmodel = new ViewModelProvider(this).get(ShineWilanLTEViewModel.class);
        //获取读取到的数据
        viewmodel.getReadLiveData().observe(this, map -> {
            Mydialog.Dismiss();
            // Unlike the base tab, the refresh indicator is closed before the rows are filled.
            ShineWilanLTEAdvcanceActivity activity = (ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity());
            activity.closeRefresh();
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View view = binding.llList.getChildAt(i);
                int tag = (int) view.getTag();
                String content = map.get(tag);
                // Only the exact string "1" turns the switch on; null, "0" or any other text
                // leaves it off, which also makes the other rows' arrows visible.
                if (tag == 110) {
                    SwitchImageView vValue = view.findViewById(R.id.iv_switch);
                    //只有为1的时候是选中的 其他是未选中的
                    vValue.setSwitch("1".equals(content));
                    setViewEnable(vValue.getSwitch());
                }else {
                    TextView tvValue = view.findViewById(R.id.tv_value);
                    // Rows without a tv_value view are skipped instead of throwing.
                    if (tvValue != null) {
                        tvValue.setText(content);
                    }
                }
            }
        });
        //获取写入结果
        viewmodel.getSetLiveData().observe(this, aBoolean -> {
            Mydialog.Dismiss();
            // On success the settings are read back so the rows reflect the device; on failure the
            // edited values remain on screen.
            if (aBoolean) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                viewmodel.readData("0000000000", paramByte);
            }else {
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }
        });

    }

    public void unlock() {
        // Same password check as the base tab: an empty entry returns without dismissing the
        // dialog, and any other entry dismisses it after either unlocking or showing the error
        // toast.
        UnlockDialog unlockDialog = new UnlockDialog((dialog, pwd) -> {
            if (TextUtils.isEmpty(pwd)) return;
            if (pwd.equals("welbedex" + APPDateUtils.getPwdDate())) {//解锁成功
                ShineWilanLTEAdvcanceActivity activity = (ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity());
                activity.setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            } else {//解锁密码错误
                AppToastUtils.toast(getString(R.string.password_error));
            }
            dialog.dismissAllowingStateLoss();
        });
        unlockDialog.show(getChildFragmentManager(), "lock");
    }

    @Override
    public void unlock(boolean isunlock) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }
}
