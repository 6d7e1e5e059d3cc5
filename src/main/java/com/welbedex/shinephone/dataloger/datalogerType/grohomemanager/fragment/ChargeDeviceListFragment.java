/*
 * Lists charging devices and handles taps on each row, built the same way as the boost list. The
 * arguments carry a parcelable copy of the list, onCreateView hands it to the inner adapter, and
 * setData replaces it. Opening a row first points the charger server at the device's host when one
 * is set, then starts ChargeActivity with the device id. Editing passes the device's own type to
 * the edit screen, and the top button reorders rows locally.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseFragmentV2;
import com.welbedex.shinephone.databinding.FragmentChargeListBinding;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.charge.ChargeDevice;
import com.welbedex.shinephone.server.activity.EditDeviceActivity;
import com.welbedex.shinephone.server.activity.charge.ChargeActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;

import java.util.ArrayList;
import java.util.List;

public class ChargeDeviceListFragment extends BaseFragmentV2 implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Argument key under which newInstance stores the list and onCreateView reads it.
     */
    private static final String CHARGE_LIST = "CHARGE_LIST";

    private FragmentChargeListBinding binding;
    private ChargeAdapter adapter;

    private List<ChargeDevice> beanList;

    public static ChargeDeviceListFragment newInstance(List<ChargeDevice> beanList) {
        ChargeDeviceListFragment fragment = new ChargeDeviceListFragment();
        Bundle args = new Bundle();
        // A new ArrayList is put in the Bundle, not the caller's list object itself.
        args.putParcelableArrayList(CHARGE_LIST, new ArrayList<>(beanList));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChargeListBinding.inflate(inflater);
        if (getArguments() != null) {
            // With no arguments, beanList stays null.
            beanList = getArguments().getParcelableArrayList(CHARGE_LIST);
        }
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows use item_frg_charge. After this, the adapter's list is the one that row positions
        // index.
        adapter = new ChargeAdapter(R.layout.item_frg_charge, beanList);
        adapter.setOnItemChildClickListener(this);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Only valid after onCreateView, because adapter is built there.
     */
    public void setData(List<ChargeDevice> beanList) {
        adapter.replaceData(beanList);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter that reported the click, so it indexes the same
        // list.
        ChargeDevice chargeDevice = this.adapter.getData().get(position);
        if (chargeDevice == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.content) {
            if (!TextUtils.isEmpty(chargeDevice.getHost())) { //设置充电桩地址
                // This runs before the activity starts. An empty or missing host leaves the
                // earlier server setting unchanged.
                SmartHomeUrlUtil.setChagerServer(chargeDevice.getHost());
            }
            Intent intent = new Intent(getContext(), ChargeActivity.class);
            // Only the id is passed, under the extra key "device_id".
            intent.putExtra("device_id", chargeDevice.getDevId());
            startActivity(intent);
        } else if (id == R.id.tv_edit) {
            if (Cons.isflag) {//体验账号无法编辑设备
                T.toast(R.string.all_experience);
                return;
            }
            // Unlike the boost list, which passes the fixed type "boost", this call takes the type
            // from the item.
            EditDeviceActivity.start(requireContext(),chargeDevice.getDevId(),chargeDevice.getAlias(),chargeDevice.getDeviceType());
        } else if (id == R.id.tv_top) {
            // The same in-place move to the front: tapping position 1 in A, B, C gives B, A, C,
            // followed by a full refresh.
            List<ChargeDevice> datas = this.adapter.getData();
            ChargeDevice item = datas.remove(position);
            datas.add(0, item);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds one ChargeDevice to each row of item_frg_charge.
     */
    public class ChargeAdapter extends BaseQuickAdapter<ChargeDevice, BaseViewHolder> {
        public ChargeAdapter(int layoutResId, @Nullable List<ChargeDevice> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChargeDevice item) {
            ImageView ivCharge = (ImageView) helper.getView(R.id.iv_charge);
            TextView tvDeviceSn = (TextView) helper.getView(R.id.tv_charge_sn);
            TextView tvChargeStatus = (TextView) helper.getView(R.id.tv_charge_status);
            TextView tvPower1 = (TextView) helper.getView(R.id.tv_power1);
            TextView tvPower2 = (TextView) helper.getView(R.id.tv_power2);
            TextView tvDatalogerSn = (TextView) helper.getView(R.id.tv_dataloger_sn);
            TextView tvTotalCharge = (TextView) helper.getView(R.id.tv_total_charge);
            // Clicks on these three ids reach onItemChildClick.
            helper.addOnClickListener(R.id.content, R.id.tv_edit, R.id.tv_top);
            ivCharge.setImageResource(R.drawable.ic_device_groboost);
            // The row header shows the device id.
            tvDeviceSn.setText(item.getDevId());
            // A lost device shows the offline label and color; every other device shows online.
            if (item.isLost()) {

                tvChargeStatus.setText(R.string.离线);
                tvChargeStatus.setTextColor(ContextCompat.getColor(mContext, R.color.oss_device_status_offline));
            } else {
                tvChargeStatus.setText(R.string.m186在线);
                tvChargeStatus.setTextColor(ContextCompat.getColor(mContext, R.color.oss_device_status_online));
            }
            // Each gun power line reads "label:valueW", so a power of 7 shows the label followed
            // by ":7W".
            tvPower1.setText(String.format("%s:%sW",ChargeDeviceListFragment.this.getString(R.string.gun_first_charge_power),item.getaPower()));
            tvPower2.setText(String.format("%s:%sW",ChargeDeviceListFragment.this.getString(R.string.gun_second_charge_power), item.getbPower()));
            tvDatalogerSn.setText(String.format("%s:%s", ChargeDeviceListFragment.this.getString(R.string.采集器), item.getDatalogSn()));
            // The kWh unit is added by string concatenation before formatting, so an energy of 12
            // shows ":12kWh" after the label.
            tvTotalCharge.setText(String.format("%s:%s", ChargeDeviceListFragment.this.getString(R.string.storagedps_list4_item2), item.getTotalEneny()+"kWh"));
        }
    }
}
