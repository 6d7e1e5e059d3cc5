/*
 * Server-settings tab for a datalogger, with two modes chosen by the "isAuPlant" argument. In
 * normal mode llList shows the server URL (17) and port (18). In AU mode that list is hidden and
 * llAuServerHost is shown. There llList2 holds the same two rows, and a child AuGridInfoFragment
 * supplies protocol id (120), grid server URL (78) and grid port (79). The rows are built into
 * both lists; the mode decides which list is read and written. Editing waits for the activity's
 * unlock flag. A save shows a progress dialog and sends the values, and success triggers a read to
 * refresh.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewifix2.advance;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.TabAuServerBinding;
import com.welbedex.shinephone.dataloger.datalogerType.AdvanceItem;
import com.welbedex.shinephone.dataloger.datalogerType.DatalogerSerers;
import com.welbedex.shinephone.dataloger.datalogerType.shinewifix2.ShineWiFiX2AdViewModel;
import com.welbedex.shinephone.plant.AuGridInfoFragment;
import com.welbedex.shinephone.server.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShineWiFiX2ServerFragment extends ShineWiFiX2AdBaseFragment {

    private TabAuServerBinding binding;
    private ShineWiFiX2AdViewModel viewmodel;
    private final List<AdvanceItem> items = new ArrayList<>();
    private int[] paramByte;
    /**
     * Set from the arguments before initCmd and initViews run; stays false when there are no
     * arguments.
     */
    private boolean isAuDataloger;

    /**
     * The bundle key "isAuPlant" must match the key read back in onCreateView.
     */
    public static ShineWiFiX2ServerFragment newInstance(boolean isAuDataloger) {
        ShineWiFiX2ServerFragment fragment = new ShineWiFiX2ServerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAuPlant", isAuDataloger);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabAuServerBinding.inflate(getLayoutInflater());
        if (getArguments() != null) {
            isAuDataloger = getArguments().getBoolean("isAuPlant");
        }
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }

    private void initCmd() {
        // AU mode also reads 120, 78 and 79 so the read observer can fill the child grid fragment.
        if (isAuDataloger) {
            paramByte = new int[]{19, 17, 18,120,78,79};
        } else {
            paramByte = new int[]{19, 17, 18};
        }
    }

    public void fresh() {
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000", paramByte);
    }

    private void initViews() {
        if (isAuDataloger) {
            binding.llList.setVisibility(View.GONE);
            binding.llAuServerHost.setVisibility(View.VISIBLE);
        } else {
            binding.llList.setVisibility(View.VISIBLE);
            binding.llAuServerHost.setVisibility(View.GONE);
        }

        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        // items is a field, so clearing it keeps rows from doubling if the view is created again
        // for the same instance.
        items.clear();
        items.add(new AdvanceItem(getString(R.string.server_url), true, 17));
        items.add(new AdvanceItem(getString(R.string.inverterdevicedata_port), true, 18));
        for (int i = 0; i < items.size(); i++) {
            // Each item is inflated twice, once per list, so both lists hold rows tagged 17 and
            // 18.
            binding.llList.addView(getItemView(items.get(i), binding.llList));
            binding.llList2.addView(getItemView(items.get(i), binding.llList2));
        }
        binding.clUnlock.setOnClickListener(v -> {
            unlock();
        });
        binding.btnNext.setOnClickListener(v -> {
            if (isAuDataloger) {
                String cMask = "";
                String cDns = "";
                for (int i = 0; i < binding.llList2.getChildCount(); i++) {
                    View view = binding.llList2.getChildAt(i);
                    int tag = (int) view.getTag();
                    // cMask receives the tag-17 row's text and cDns the tag-18 row's text.
                    if (tag == 17) {
                        cMask = ((TextView) view.findViewById(R.id.tv_value)).getText().toString();
                    } else if (tag == 18) {
                        cDns = ((TextView) view.findViewById(R.id.tv_value)).getText().toString();
                    }
                }
                // The three getters all go through getAuGridInfoFragment, which needs a fragment
                // attached under R.id.fragment_augridfragment; findFragmentById returns null
                // otherwise.
                List<DatalogAPSetParam> list = getDatalogAPSetParams(cMask, cDns, getAuGridInfoFragment().getProtocolId(), getAuGridInfoFragment().getServerHost(), getAuGridInfoFragment().getPort());
                Mydialog.Show(getContext());
                viewmodel.setParams("0000000000", list);
            } else {
                String cMask = "";
                String cDns = "";
                for (int i = 0; i < binding.llList.getChildCount(); i++) {
                    View view = binding.llList.getChildAt(i);
                    int tag = (int) view.getTag();
                    if (tag == 17) {
                        cMask = ((TextView) view.findViewById(R.id.tv_value)).getText().toString();
                    } else if (tag == 18) {
                        cDns = ((TextView) view.findViewById(R.id.tv_value)).getText().toString();
                    }
                }
                List<DatalogAPSetParam> list = getDatalogAPSetParams(cMask, cDns);
                Mydialog.Show(getContext());
                viewmodel.setParams("0000000000", list);
            }
        });
    }

    /**
     * Sends parameter 17 then 18, each with its string length, so a port "8080" goes with length
     * 4.
     */
    private static List<DatalogAPSetParam> getDatalogAPSetParams(String cMask, String cDns) {
        List<DatalogAPSetParam> list = new ArrayList<>();
        DatalogAPSetParam datalogAPSetParam3 = new DatalogAPSetParam();
        datalogAPSetParam3.setParamnum(17);
        datalogAPSetParam3.setLength(cMask.length());
        datalogAPSetParam3.setValue(cMask);
        list.add(datalogAPSetParam3);

        DatalogAPSetParam datalogAPSetParam4 = new DatalogAPSetParam();
        datalogAPSetParam4.setParamnum(18);
        datalogAPSetParam4.setLength(cDns.length());
        datalogAPSetParam4.setValue(cDns);
        list.add(datalogAPSetParam4);
        return list;
    }

    /**
     * Adds 120, 78 and 79 after the two server entries; a null argument throws at its length()
     * call.
     */
    private static List<DatalogAPSetParam> getDatalogAPSetParams(String cMask, String cDns, String protocolId, String gridServerUrl, String gridPort) {
        List<DatalogAPSetParam> list = new ArrayList<>();
        DatalogAPSetParam datalogAPSetParam3 = new DatalogAPSetParam();
        datalogAPSetParam3.setParamnum(17);
        datalogAPSetParam3.setLength(cMask.length());
        datalogAPSetParam3.setValue(cMask);
        list.add(datalogAPSetParam3);

        DatalogAPSetParam datalogAPSetParam4 = new DatalogAPSetParam();
        datalogAPSetParam4.setParamnum(18);
        datalogAPSetParam4.setLength(cDns.length());
        datalogAPSetParam4.setValue(cDns);
        list.add(datalogAPSetParam4);

        DatalogAPSetParam datalogAPSetParam5 = new DatalogAPSetParam();
        datalogAPSetParam5.setParamnum(120);
        datalogAPSetParam5.setLength(protocolId.length());
        datalogAPSetParam5.setValue(protocolId);
        list.add(datalogAPSetParam5);

        DatalogAPSetParam datalogAPSetParam6 = new DatalogAPSetParam();
        datalogAPSetParam6.setParamnum(78);
        datalogAPSetParam6.setLength(gridServerUrl.length());
        datalogAPSetParam6.setValue(gridServerUrl);
        list.add(datalogAPSetParam6);

        DatalogAPSetParam datalogAPSetParam7 = new DatalogAPSetParam();
        datalogAPSetParam7.setParamnum(79);
        datalogAPSetParam7.setLength(gridPort.length());
        datalogAPSetParam7.setValue(gridPort);
        list.add(datalogAPSetParam7);

        return list;
    }

    public View getItemView(AdvanceItem item, ViewGroup parentView) {
        View view;

        // Every row uses the value layout, since this tab has no switch row.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, parentView, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        final TextView tvValue = view.findViewById(R.id.tv_value);
        ImageView ivNext = view.findViewById(R.id.iv_next);
        tvTitle.setText(item.title);
        tvValue.setText(item.value);
        ivNext.setVisibility(item.editAble ? View.VISIBLE : View.GONE);
        tvValue.setOnClickListener(v -> {
            if (((ShineWiFiX2AdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK()) {
                // The server URL row opens a picker list; other rows open DatalogApUtil's edit
                // dialog.
                if (item.key == 17) {
                    showServerPop(tvValue);
                } else {
                    DatalogApUtil.showDialog(getActivity(), item.key, tvValue, item.title);
                }
            }
        });

        view.setTag(item.key);
        return view;

    }


    public void initData() {
        viewmodel = new ViewModelProvider(this).get(ShineWiFiX2AdViewModel.class);
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewmodel.getReadLiveData().observe(getViewLifecycleOwner(), integerStringHashMap -> {
            Mydialog.Dismiss();
            ((ShineWiFiX2AdvanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
            if (isAuDataloger) {
                for (int i = 0; i < binding.llList2.getChildCount(); i++) {
                    View view = binding.llList2.getChildAt(i);
                    int tag = (int) view.getTag();
                    String s = integerStringHashMap.get(tag);
                    TextView tvValue = view.findViewById(R.id.tv_value);
                    // A key missing from the map gives null here, which clears that row's text.
                    tvValue.setText(s);
                }
                // A missing protocol id becomes ""; the URL and port are passed on as received,
                // even when null.
                getAuGridInfoFragment().setProtocolId(integerStringHashMap.get(120) == null ? "" : integerStringHashMap.get(120));
                getAuGridInfoFragment().setGridServerUrl(integerStringHashMap.get(78));
                getAuGridInfoFragment().setGridPort(integerStringHashMap.get(79), true);
            } else {
                for (int i = 0; i < binding.llList.getChildCount(); i++) {
                    View view = binding.llList.getChildAt(i);
                    int tag = (int) view.getTag();
                    String s = integerStringHashMap.get(tag);
                    TextView tvValue = view.findViewById(R.id.tv_value);
                    tvValue.setText(s);
                }
            }
        });
        // The progress dialog is dismissed in both branches; success is followed by a read.
        viewmodel.getSetLiveData().observe(getViewLifecycleOwner(), aBoolean -> {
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
     * Empty input returns before dismiss, leaving the dialog open. A match sets the activity-wide
     * unlock flag and reveals the save button. A mismatch shows an error, and the dialog closes in
     * both of these cases.
     */
    public void unlock() {
        new UnlockDialog((dialog, value) -> {
            if (TextUtils.isEmpty(value)) {
                return;
            }
            String pwd = "welbedex" + APPDateUtils.getPwdDate();
            if (value.equals(pwd)) {
                ((ShineWiFiX2AdvanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            } else {
                AppToastUtils.toast(getString(R.string.password_error));
            }
            dialog.dismissAllowingStateLoss();
        }).show(getChildFragmentManager(), "lock");
    }

    /**
     * Reveals the save button whatever isSuccess holds.
     */
    @Override
    public void unlock(boolean isSuccess) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }

    private AuGridInfoFragment getAuGridInfoFragment() {
        // Looks the fragment up in this fragment's child manager and casts the result without
        // checking it.
        Fragment f = getChildFragmentManager().findFragmentById(R.id.fragment_augridfragment);
        return (AuGridInfoFragment) f;
    }

    /**
     * The drop-down is as wide as the value view and lists DatalogerSerers.SERVER_LIST. Position 0
     * opens a free-text dialog; any other position writes that entry straight into tvValue. The
     * popup then closes.
     */
    private void showServerPop(TextView tvValue) {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.popuwindow_comment_list_layout, null);
        final List<String> data = DatalogerSerers.SERVER_LIST;
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        // The last constructor argument makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(view, tvValue.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ComenStringAdapter adapter = new ComenStringAdapter(R.layout.item_text, data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // the first entry lets the user type a custom server address
            if (position == 0) {
                DatalogApUtil.showDialog(getActivity(), 14, tvValue, getString(R.string.server_url));
            } else {
                String item = data.get(position);
                tvValue.setText(item);
            }
            popupWindow.dismiss();
        });
        // Shown 5 pixels below the value view.
        popupWindow.showAsDropDown(tvValue, 0, 5);
        popupWindow.setTouchable(true);
        // Returning false lets every touch pass on to the popup's normal handling.
        popupWindow.setTouchInterceptor((v, event) -> false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.Popup_Anim);
    }

}
