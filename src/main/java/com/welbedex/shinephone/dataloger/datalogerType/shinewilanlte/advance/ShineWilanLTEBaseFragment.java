/*
 * Shows four datalogger values (serial number, MAC address, device type, software version) as rows
 * and lets an unlocked user rewrite the serial and MAC entries. onCreateView fixes the parameter
 * numbers, builds one row per AdvanceItem tagged with its key, and obtains the view model;
 * onViewCreated then starts a read. Read results come back through the view model's read LiveData
 * as a map from parameter number to text and are copied into rows by tag. A write goes through
 * setParams and, on success, triggers a fresh read. Editing is gated on the hosting activity's
 * unlock flag, which the password dialog sets.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte.advance;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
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
import com.welbedex.shinephone.util.WifiType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShineWilanLTEBaseFragment extends AdvanceBaseFragment {

    private TabAdBaseBinding binding;
    private final List<AdvanceItem> items = new ArrayList<>();
    private ShineWilanLTEViewModel viewmodel;
    /**
     * Parameter numbers requested on every read; each one equals the tag of a row built in
     * initViews, so each read value finds its row.
     */
    private int[] paramByte;

    public static ShineWilanLTEBaseFragment newInstance() {
        return new ShineWilanLTEBaseFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        // initData must run here, before onViewCreated calls fresh, because it is the only place
        // viewmodel is assigned.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fresh();
    }

    private void initCmd() {
        paramByte = new int[]{8,16,13,21};
    }

    /**
     * The progress dialog shown here is dismissed by the read observer registered in initData.
     * Calling this before onCreateView fails because viewmodel is still null.
     */
    public void fresh(){
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000",paramByte);
    }

    private void initViews() {
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        // Clearing first keeps the items from doubling when the view is recreated, since the list
        // belongs to the fragment instance.
        items.clear();
        // Only the serial number row is marked editable, which shows its arrow; the flag does not
        // itself block taps on the other rows.
        items.add(new AdvanceItem(getString(R.string.采集器序列号), true,8));
        items.add(new AdvanceItem(getString(R.string.datalog_mac_address), false,16));//mac
        items.add(new AdvanceItem(getString(R.string.datalog_device_type), false,13));//设备类型
        items.add(new AdvanceItem(getString(R.string.软件版本号), false,21));//软件版本号
        for (int i = 0; i <= items.size() - 1; i++) {
            binding.llList.addView(getItemView(items.get(i)));
        }
        binding.clUnlock.setOnClickListener(view -> unlock());
        binding.btnNext.setOnClickListener(view -> {
            String SN = "";
            String PSN = "";
            String userName = "";
            // Collects the current text of the rows tagged 8 and 16 and ignores other tags; a
            // missing row leaves its value as an empty string of length 0.
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View view3 = binding.llList.getChildAt(i);
                int tag = (int) view3.getTag();
                TextView tvValue = view3.findViewById(R.id.tv_value);
                if (tag == 8) {
                    PSN = tvValue.getText().toString();
                } else if (tag == 16) {
                    userName = tvValue.getText().toString();
                }
            }
            List<DatalogAPSetParam> datalogSetParams = new ArrayList<>();
            SN =PSN;
            // Each parameter carries its number, the character length of its value and the value
            // itself; a ten-character serial is sent with length 10.
            DatalogAPSetParam datalogSetParam = new DatalogAPSetParam();
            datalogSetParam.setParamnum(8);
            datalogSetParam.setLength(SN.length());
            datalogSetParam.setValue(SN);
            datalogSetParams.add(datalogSetParam);

            DatalogAPSetParam datalogSetParam1 = new DatalogAPSetParam();
            datalogSetParam1.setParamnum(16);
            datalogSetParam1.setLength(userName.length());
            datalogSetParam1.setValue(userName);
            datalogSetParams.add(datalogSetParam1);

            Mydialog.Show(getContext());
            // The outcome arrives in the set observer registered in initData, which dismisses the
            // progress dialog.
            viewmodel.setParams("0000000000", datalogSetParams);

        });
    }

    /**
     * Inflates one row without attaching it, fills title and value, shows the arrow only for
     * editable items, and tags the row with the item key so later loops can find it by parameter
     * number. Tapping the value opens the edit dialog only while the host activity reports
     * unlocked; the cast requires the host to be ShineWilanLTEAdvcanceActivity.
     */
    public View getItemView(AdvanceItem item) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, binding.llList, false);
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
        view.setTag(item.key);
        return view;
    }


    public void initData(){
        viewmodel = new ViewModelProvider(this).get(ShineWilanLTEViewModel.class);
        //获取读取到的数据
        viewmodel.getReadLiveData().observe(this, map -> {
            Mydialog.Dismiss();
            // The map is keyed by parameter number; a key absent from the map gives null, which
            // leaves that row's text empty.
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View view = binding.llList.getChildAt(i);
                int tag = (int) view.getTag();
                String content = map.get(tag);
                // Device type arrives as a number and is shown as a name; text that is not an
                // integer is shown unchanged.
                if(tag == 13){
                    if (content!=null){
                        try {
                            content =WifiType.getNameByType(Integer.parseInt(content));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
                TextView tvValue = view.findViewById(R.id.tv_value);
                tvValue.setText(content);
            }
            // The host's refresh indicator is closed only after all rows are filled.
            ShineWilanLTEAdvcanceActivity activity = (ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity());
            activity.closeRefresh();
        });
        //获取写入结果
        viewmodel.getSetLiveData().observe(this, aBoolean -> {
            // On success the parameters are read back so the rows show what the device now holds;
            // on failure the edited text stays on screen.
            if (aBoolean) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                viewmodel.readData("0000000000", paramByte);
            }else {
                Mydialog.Dismiss();
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }
        });

    }

    public void unlock() {
        // The entry is compared with a fixed prefix joined to APPDateUtils.getPwdDate(), so the
        // accepted value follows whatever that call returns. An empty entry returns early without
        // dismissing the dialog; any other entry dismisses it after either unlocking or showing
        // the error toast.
        UnlockDialog unlockDialog = new UnlockDialog((dialog, pwd) -> {
            if (TextUtils.isEmpty(pwd)) return;
            if (pwd.equals("welbedex" + APPDateUtils.getPwdDate())) {//解锁成功
                ShineWilanLTEAdvcanceActivity activity = (ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity());
                // The flag is stored on the activity because every row tap listener checks
                // isISUNLOCK there before opening the edit dialog.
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
        for (int i = 0; i < binding.llList.getChildCount(); i++) {
            View view3 = binding.llList.getChildAt(i);
            int tag = (int) view3.getTag();
            //MAC地址显示明文
            if(tag == 16){
                TextView tvValue = view3.findViewById(R.id.tv_value);
                tvValue.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        }
    }
}
