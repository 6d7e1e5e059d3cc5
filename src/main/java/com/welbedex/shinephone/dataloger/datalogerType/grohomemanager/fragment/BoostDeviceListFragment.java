/*
 * Shows boost devices in a RecyclerView and routes taps on each row. newInstance copies the list
 * into the fragment arguments as parcelables, onCreateView reads it back and gives it to the inner
 * adapter, and setData later replaces the rows. A row tap opens the device screen. The edit button
 * opens the edit screen unless Cons.isflag is set, in which case it shows a toast. The top button
 * moves the row to the head of the list on the client only.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.fragment;

import android.os.Bundle;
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
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.groboost.BoostDevice;
import com.welbedex.shinephone.server.activity.EditDeviceActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.GroboostActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.T;

import java.util.ArrayList;
import java.util.List;

public class BoostDeviceListFragment extends BaseFragmentV2 implements BaseQuickAdapter.OnItemChildClickListener
{
    /**
     * Argument key for the list; newInstance writes it and onCreateView reads it back.
     */
    private static final String BOOST_LIST = "CHARGE_LIST";
    private FragmentChargeListBinding binding;
    private ChargeAdapter adapter;
    private List<BoostDevice> beanList;

    public static BoostDeviceListFragment newInstance(List<BoostDevice> beanList) {
        BoostDeviceListFragment fragment = new BoostDeviceListFragment();
        Bundle args = new Bundle();
        // Wrapped in a new ArrayList because the Bundle call takes an ArrayList; the items must be
        // Parcelable.
        args.putParcelableArrayList(BOOST_LIST, new ArrayList<>(beanList));
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChargeListBinding.inflate(inflater);
        if (getArguments() != null) {
            // If there are no arguments, beanList stays null and is passed to the adapter as is.
            beanList = getArguments().getParcelableArrayList(BOOST_LIST);
        }
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps the list it is given, so later reads go through adapter.getData rather
        // than beanList.
        adapter = new ChargeAdapter(R.layout.item_frg_groboost, beanList);
        adapter.setOnItemChildClickListener(this);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Needs onCreateView to have run first, because adapter is created there.
     */
    public void setData(List<BoostDevice> beanList) {
        adapter.replaceData(beanList);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter field, not from the parameter of the same name; this listener is
        // registered only on that adapter.
        BoostDevice bean = this.adapter.getData().get(position);
        if (bean == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.content) {
            // The last argument is passed as an empty string.
            GroboostActivity.start(getContext(), bean.getDevId(), bean.getAlias(), "");
        } else if (id == R.id.tv_edit) {
            if (Cons.isflag) {
                T.toast(R.string.all_experience);
                return;
            }
            EditDeviceActivity.start(requireContext(),bean.getDevId(),bean.getAlias(),"boost");
        } else if (id == R.id.tv_top) {
            // Moves the tapped row to index 0 in place. With rows A, B, C and a tap on C at
            // position 2, the list becomes C, A, B. The new order is not saved anywhere in this
            // code.
            List<BoostDevice> datas = this.adapter.getData();
            BoostDevice item = datas.remove(position);
            datas.add(0, item);
            // Refreshes the whole list, because every position from 0 to the old index has
            // shifted.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds one BoostDevice to each row of item_frg_groboost.
     */
    public class ChargeAdapter extends BaseQuickAdapter<BoostDevice, BaseViewHolder> {
        public ChargeAdapter(int layoutResId, @Nullable List<BoostDevice> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BoostDevice item) {
            ImageView ivCharge = (ImageView) helper.getView(R.id.iv_boost);
            TextView tvDeviceSn = (TextView) helper.getView(R.id.tv_boost_sn);
            TextView tvChargeStatus = (TextView) helper.getView(R.id.tv_boost_status);
            TextView tvPower1 = (TextView) helper.getView(R.id.tvParam1);
            TextView tvPower2 = (TextView) helper.getView(R.id.tvParam2);
            TextView tvDatalogerSn = (TextView) helper.getView(R.id.tv_sn);
            TextView tv_groboost_type = (TextView) helper.getView(R.id.tv_groboost_type);
            // Registers the three child views whose clicks reach onItemChildClick.
            helper.addOnClickListener(R.id.content, R.id.tv_edit, R.id.tv_top);
            ivCharge.setImageResource(R.drawable.ic_device_charge);
            tvDeviceSn.setText(item.getAlias());
            // A lost device shows the offline label and color; every other device shows online.
            if (item.isLost()) {

                tvChargeStatus.setText(R.string.离线);
                tvChargeStatus.setTextColor(ContextCompat.getColor(mContext, R.color.oss_device_status_offline));
            } else {
                tvChargeStatus.setText(R.string.m186在线);
                tvChargeStatus.setTextColor(ContextCompat.getColor(mContext, R.color.oss_device_status_online));
            }
            // Values are joined to their units as they are, so a power of 120 shows "120W" and an
            // energy of 3.5 shows "3.5kWh".
            tvPower1.setText(String.format("%s%s", item.getPower(),"W"));
            tvPower2.setText(String.format("%s%s", item.getTotalEneny(),"kWh"));
            // The labels come from the fragment's context, so binding a row needs the fragment to
            // be attached.
            tvDatalogerSn.setText(String.format("%s:%s", BoostDeviceListFragment.this.getContext().getString(R.string.采集器), item.getDatalogSn()));
            tv_groboost_type.setText(String.format("%s:%s", BoostDeviceListFragment.this.getContext().getString(R.string.device_type), item.getDeviceModel()));
        }
    }
}
