/*
 * Bottom sheet listing devices in a RecyclerView. newInstance packs the list as parcelables
 * together with the current serial number, and onCreate unpacks both. convertView builds a
 * vertical list with MicAdapter, which is told the current serial, and adds dividers between rows.
 * Tapping a child view of a row sends that row's serial and nominal power to micCallBack and
 * closes; the cancel text only closes.
 */
package com.welbedex.power.view.dialog;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.power.R;
import com.welbedex.power.adapter.MicAdapter;
import com.welbedex.power.bean.MicBean;
import com.welbedex.power.view.LinearDivider;

import java.util.ArrayList;
import java.util.List;

public class MicListDialog extends BaseDialogFragment implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    TextView tvCancel;

    private RecyclerView rv;
    private MicAdapter micAdapter;
    private List<MicBean.DeviceBean> deviceList;
    private String mDeviceSn;

    public static MicListDialog newInstance(List<MicBean.DeviceBean> deviceList, String deviceSn) {
        MicListDialog dialog = new MicListDialog();
        Bundle bundle = new Bundle();
        bundle.putString("deviceSn", deviceSn);
        // The cast requires the list to be an ArrayList of Parcelable elements; any other List
        // type throws ClassCastException here.
        bundle.putParcelableArrayList("deviceList", (ArrayList<? extends Parcelable>) deviceList);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Positions received in onItemChildClick index into this list, which is also the one
            // handed to the adapter.
            deviceList = getArguments().getParcelableArrayList("deviceList");
            mDeviceSn = getArguments().getString("deviceSn");
        }
    }

    @Override
    protected void initViews(View view) {
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_power_mic_list;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        rv = (RecyclerView) holder.getView(R.id.rv_wifi);
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        // The adapter is built on deviceList itself, so row positions and list indices line up.
        micAdapter = new MicAdapter(R.layout.power_item_wifi, deviceList);
        rv.setAdapter(micAdapter);
        micAdapter.setDeviceSn(mDeviceSn);
        // Draws a divider tinted with black_05_color between the vertical rows.
        rv.addItemDecoration(new LinearDivider(getActivity(), LinearLayoutManager.VERTICAL, 1,
                ContextCompat.getColor(getActivity(), R.color.black_05_color)));
        micAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvCancel) {
            dismiss();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // This fires for clicks on child views the adapter registers, not for taps on the row
        // itself; micCallBack is called without a null check, so it must be set before the list is
        // shown.
        micCallBack.confirm(deviceList.get(position).getDeviceSn(), deviceList.get(position).getNominalPower());
        dismiss();
    }
}
