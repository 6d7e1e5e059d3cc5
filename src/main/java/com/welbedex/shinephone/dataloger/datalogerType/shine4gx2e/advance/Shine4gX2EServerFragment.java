/*
 * Shows the datalogger's server address and port, reads them through the view model and writes
 * both back once unlocked. onCreateView fixes the read keys, builds one row per item with the item
 * key as its view tag, then creates the view model with observers bound to the view lifecycle.
 * Reads start through fresh, which needs initData to have run first. Tapping the address row opens
 * a dropdown of preset servers whose first entry leads to free-text entry, while the port row uses
 * the common edit dialog. Saving sends both texts, and a successful save re-reads the same keys.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shine4gx2e.advance;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.TabAdBaseBinding;
import com.welbedex.shinephone.dataloger.datalogerType.DatalogerSerers;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance.AdvanceItem;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance.Lanboxx2AdViewmodel;
import com.welbedex.shinephone.server.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Shine4gX2EServerFragment extends Shine4GX2EAdBaseFragment {

    /**
     * Cleared before filling in initViews, so running initViews again for a new view does not add
     * the rows twice.
     */
    private final List<AdvanceItem> items = new ArrayList<>();

    private TabAdBaseBinding binding;
    private Lanboxx2AdViewmodel viewmodel;
    /**
     * Keys for every read: 0x11 and 0x12 fill the two rows, while 0x13 has no row, so its value is
     * received but never shown.
     */
    private int[] paramByte;

    public static Shine4gX2EServerFragment newInstance() {
        Shine4gX2EServerFragment fragment = new Shine4gX2EServerFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        // initData must run before fresh is ever called, because it is where viewmodel is created.
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }

    private void initCmd() {
        paramByte = new int[]{0x13, 0x11, 0x12};
    }

    public void fresh() {
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000", paramByte);
    }

    private void initViews() {
        // Start locked, with the unlock bar shown and the save button hidden.
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);

        items.clear();
        items.add(new AdvanceItem(getString(R.string.server_url), true, 0x11));
        items.add(new AdvanceItem(getString(R.string.inverterdevicedata_port), true, 0x12));

        for (int i = 0; i < items.size(); i++) {
            binding.llList.addView(getItemView(items.get(i)));
        }

        binding.clUnlock.setOnClickListener(v -> unlock());

        binding.btnNext.setOnClickListener(v -> {
            String url = "";
            String port = "";
            // Reads both row texts by tag; a missing row leaves an empty string, which is sent
            // with length 0.
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View childAt = binding.llList.getChildAt(i);
                int tag = (int) childAt.getTag();
                if (tag == 0x11) {
                    TextView tvValue = childAt.findViewById(R.id.tv_value);
                    url = tvValue.getText().toString();
                } else if (tag == 0x12) {
                    TextView tvValue = childAt.findViewById(R.id.tv_value);
                    port = tvValue.getText().toString();
                }
            }
            List<DatalogAPSetParam> setParams = getDatalogAPSetParams(url, port);
            Mydialog.Show(getContext());
            // The outcome arrives on getSetLiveData.
            viewmodel.setParams("0000000000", setParams);
        });
    }

    @NonNull
    private static List<DatalogAPSetParam> getDatalogAPSetParams(String url, String port) {
        List<DatalogAPSetParam> params = new ArrayList<>();
        DatalogAPSetParam apSetParam = new DatalogAPSetParam();
        apSetParam.setParamnum(0x11);
        apSetParam.setLength(url.length());
        apSetParam.setValue(url);
        params.add(apSetParam);
        DatalogAPSetParam apSetParamPwd = new DatalogAPSetParam();
        apSetParamPwd.setParamnum(0x12);
        apSetParamPwd.setLength(port.length());
        apSetParamPwd.setValue(port);
        params.add(apSetParamPwd);
        return params;
    }

    public View getItemView(AdvanceItem item) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater.inflate(R.layout.item_advance_view, binding.llList, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvValue = view.findViewById(R.id.tv_value);
        ImageView ivNext = view.findViewById(R.id.iv_next);
        tvTitle.setText(item.title);
        tvValue.setText(item.value);
        ivNext.setVisibility(item.editAble ? View.VISIBLE : View.GONE);
        // Taps do nothing until the host activity's unlock flag is set; the cast assumes the host
        // is Shine4GX2EAdvanceActivity.
        tvValue.setOnClickListener(v -> {
            if (((Shine4GX2EAdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK()) {
                // The address row gets the preset dropdown, and any other row, here only the port,
                // uses the common edit dialog.
                if (item.key == 0x11) {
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
        // Both observers use the view lifecycle owner, so they are removed with the view and are
        // not stacked when onCreateView runs again.
        viewmodel = new ViewModelProvider(this).get(Lanboxx2AdViewmodel.class);

        /**
         * 查询数据
         */
        viewmodel.getReadLiveData().observe(getViewLifecycleOwner(), readData -> {
            Mydialog.Dismiss();
            ((Shine4GX2EAdvanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View childAt = binding.llList.getChildAt(i);
                int key = (int) childAt.getTag();
                // Keys missing from the result give null, which leaves the row empty.
                String value = readData.get(key);
                TextView tvValue = childAt.findViewById(R.id.tv_value);
                tvValue.setText(value);
            }
        });

        viewmodel.getSetLiveData().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                // Re-reads after a successful save so the rows show the stored values.
                viewmodel.readData("0000000000", paramByte);
            } else {
                Mydialog.Dismiss();
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }
        });
    }

    /**
     * Same unlock flow as the other tab: empty input keeps the dialog open; otherwise it closes
     * after the success path or the error toast.
     */
    public void unlock() {
        UnlockDialog dialog = new UnlockDialog((loginDialog, pwd) -> {
            if (TextUtils.isEmpty(pwd)) {
                return;
            }
            // The expected password is a fixed prefix followed by APPDateUtils.getPwdDate().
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
    }

    /**
     * Dropdown shown under the address text, as wide as it and offset 5 px down, listing
     * DatalogerSerers.SERVER_LIST. Position 0 opens a free-text editor with key 0x0E instead of
     * copying an entry, any other position copies its entry into the text, and the popup closes
     * after any choice.
     */
    private void showServerPop(TextView textView) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_comment_list_layout, null);
        List<String> data = DatalogerSerers.SERVER_LIST;
        RecyclerView recyclerview = contentView.findViewById(R.id.recyclerview);
        PopupWindow popupWindow = new PopupWindow(contentView, textView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ComenStringAdapter stringAdapter = new ComenStringAdapter(R.layout.item_text, data);
        recyclerview.setAdapter(stringAdapter);
        stringAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (position == 0) {
                DatalogApUtil.showDialog(getActivity(), 0x0E, textView, getString(R.string.server_url));
            } else {
                textView.setText(data.get(position));
            }
            popupWindow.dismiss();
        });
        popupWindow.showAsDropDown(textView, 0, 5);
        popupWindow.setTouchable(true);
        // Returning false passes every touch on to the popup's normal handling.
        popupWindow.setTouchInterceptor((v, event) -> {
            return false;
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.Popup_Anim);
    }
}
