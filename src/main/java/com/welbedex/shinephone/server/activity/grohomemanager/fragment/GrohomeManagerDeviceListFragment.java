/*
 * Shows one tab's filtered slice of a device list in a RecyclerView, with a placeholder when the
 * slice is empty. The list comes from a view model scoped to the host activity, so sibling
 * fragments read the same data. newInstance stores the tab, onCreateView restores it, subscribes
 * to the list LiveData and then binds the views. Each accepted update is filtered by tab and
 * handed to the adapter, which replaces its rows and toggles the placeholder. The ViewHolder
 * builds status text, colour and attribute rows per device type, and routes delete confirmations
 * to the host activity.
 */
package com.welbedex.shinephone.server.activity.grohomemanager.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.grohomemanager.GrohomeManagerDeviceListActivity;
import com.welbedex.shinephone.server.activity.grohomemanager.bean.GrohomeManagerDevice;
import com.welbedex.shinephone.server.activity.grohomemanager.viewmodel.GrohomeManagerViewModel;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GrohomeManagerDeviceListFragment extends Fragment {

    private RecyclerView rv_device_list;
    /**
     * Created with the fragment rather than the view, so getDeviceNum can be called even before
     * any view exists and then returns 0.
     */
    private Adapter adapter = new Adapter();
    private LinearLayout ll_no_data;
    private GrohomeManagerViewModel viewModel;
    /**
     * Only 0 (every device), 1 (RF devices) and 2 (RS485 devices) select anything; any other value
     * filters every device out, so the placeholder is shown.
     */
    private int tab;

    @NonNull
    public static GrohomeManagerDeviceListFragment newInstance(int tab) {
        GrohomeManagerDeviceListFragment fragment = new GrohomeManagerDeviceListFragment();
        // The tab is kept in a field and also in the arguments Bundle, so it is restored when the
        // fragment is recreated.
        fragment.tab = tab;
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        fragment.setArguments(args);
        return fragment;
    }

    public GrohomeManagerDeviceListFragment() {
        super();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grohome_manager_device_list, container, false);
        if (getArguments() != null) {
            // The current field value is the default, so a missing key leaves the tab set by
            // newInstance unchanged.
            tab = getArguments().getInt("tab", tab);
        }
        initData();
        initView(view);

        return view;
    }

    private void initData() {
        //Activity范围内的ViewModel，确保数据同一份
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(GrohomeManagerViewModel.class);
        // With the fragment's view as owner, LiveData delivers only once the view is started. By then
        // initView has set ll_no_data, which refresh needs.
        viewModel.getDeviceListLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<List<GrohomeManagerDevice>, String>>() {
            @Override
            public void onChanged(Pair<List<GrohomeManagerDevice>, String> listStringPair) {
                // Updates whose second element is non-null are ignored entirely, so the adapter
                // keeps whatever rows it showed before.
                if (listStringPair.second == null) {
                    List<GrohomeManagerDevice> dataList = new ArrayList<>();
                    // For the devices [RF A, RS485 B, RF C], tab 0 gives [A, B, C], tab 1 gives
                    // [A, C] and tab 2 gives [B]. A device that is neither RF nor RS485 appears
                    // only on tab 0.
                    for (GrohomeManagerDevice item : listStringPair.first) {
                        if (GrohomeManagerDeviceListFragment.this.tab == 0) {
                            dataList.add(item);
                        } else if (GrohomeManagerDeviceListFragment.this.tab == 1) {
                            if (item.isRF()) {
                                dataList.add(item);
                            }
                        } else if (GrohomeManagerDeviceListFragment.this.tab == 2) {
                            if (item.isRS485()) {
                                dataList.add(item);
                            }
                        }
                    }
                    adapter.refresh(dataList);
                }
            }
        });
    }

    /**
     * Counts the rows after tab filtering, not the full list held by the view model.
     */
    public int getDeviceNum() {
        return adapter.getItemCount();
    }

    private void initView(View view) {
        rv_device_list = view.findViewById(R.id.rv_device_list);
        ll_no_data = view.findViewById(R.id.ll_no_data);
        // Rows are spaced by a transparent decoration whose size is 12dp converted to pixels for
        // the current screen density.
        rv_device_list.addItemDecoration(new DividerItemDecoration(requireContext(), 1, false, android.R.color.transparent, ViewUtils.dp2px(requireContext(), 12.0f)));
        rv_device_list.setAdapter(adapter);
    }

    /**
     * Not static, so refresh can reach the fragment's ll_no_data; refresh must therefore run only
     * after initView has set that field.
     */
    private class Adapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * The adapter owns its own copy, so later changes to the list passed to refresh do not
         * alter the displayed rows.
         */
        private final List<GrohomeManagerDevice> deviceList = new ArrayList<>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ViewHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            GrohomeManagerDevice device = deviceList.get(position);
            holder.bindData(device);
        }

        @Override
        public int getItemCount() {
            return deviceList.size();
        }

        /**
         * A null list is treated as empty. The placeholder is shown exactly when no rows remain,
         * and notifyDataSetChanged rebinds every row.
         */
        private void refresh(List<GrohomeManagerDevice> deviceInfoList) {
            deviceList.clear();
            if (deviceInfoList != null) {
                deviceList.addAll(deviceInfoList);
            }
            ll_no_data.setVisibility(deviceList.isEmpty() ? View.VISIBLE : View.GONE);
            notifyDataSetChanged();
        }

    }

    /**
     * Static, so it holds no reference to the fragment; its clicks reach the host through the item
     * view's context instead.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_device_sn;
        private TextView tv_status;
        private LinearLayout ll_attribute;
        private TextView tv_delete;
        private ImageView iv_slave_status_tip;

        private static ViewHolder create(ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_grohome_manager_device, parent, false);
            return new ViewHolder(itemView);
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            ll_attribute = itemView.findViewById(R.id.ll_attribute);
            tv_device_sn = itemView.findViewById(R.id.tv_device_sn);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            iv_slave_status_tip = itemView.findViewById(R.id.iv_slave_status_tip);
            tv_delete.setOnClickListener(this);
            iv_slave_status_tip.setOnClickListener(this);
        }


        public void bindData(GrohomeManagerDevice item) {
            // The tag holds the device currently bound, so a delete click acts on the row's
            // present device even after the holder is recycled.
            itemView.setTag(item);
            tv_device_sn.setText(item.getDeviceSn());

            final Resources resources = itemView.getResources();
            // Holders are reused, so the previous device's attribute rows must be cleared here or
            // they would pile up.
            ll_attribute.removeAllViews();


            //RS485状态是系统检测出来的在线状态，跟RF配对状态没关系
            //rs485 跟RF 类型（NEO）互斥
            //tv_status 离线：灰色 在线：绿色 RF:Paired:橘黄
            iv_slave_status_tip.setVisibility(View.GONE);

            // Every device gets type and serial rows first; the branches below append only
            // type-specific rows.
            ll_attribute.addView(generateAttributeView(resources.getString(R.string.device_type), item.getDeviceModel()));
            ll_attribute.addView(generateAttributeView(resources.getString(R.string.device_serial_number), item.getDeviceSn()));
            if (item.isRS485()) {
                // Only -1 means offline; any other status value is shown as online in green.
                if (item.getStatus() == -1) {
                    tv_status.setText(resources.getString(R.string.离线));
                    tv_status.setTextColor(resources.getColor(R.color.text_66));
                } else {
                    tv_status.setText(resources.getString(R.string.m186在线));
                    tv_status.setTextColor(resources.getColor(R.color.color_6FBA2C));
                }
                // The tip is shown only on RS485 rows that ask for it; it is reset to GONE above
                // on every bind so a recycled RF row never keeps it.
                iv_slave_status_tip.setVisibility(item.shouldShowParallelStatusTip() ? View.VISIBLE : View.GONE);
                ll_attribute.addView(generateAttributeView(resources.getString(R.string.port_485), String.valueOf(item.getChannel485())));
                ll_attribute.addView(generateAttributeView(resources.getString(R.string.m设备地址), String.valueOf(item.getAddress485())));
            } else if (item.isRF()) {
                iv_slave_status_tip.setVisibility(View.GONE);
                Pair<String, Integer> rfStatus = getRFStatus(item.getPairstep(), item.getDevConnetState());
                tv_status.setText(rfStatus.first);
                tv_status.setTextColor(rfStatus.second);

                // Neo devices always show "/" for the stick serial; other RF devices show it only
                // when non-empty, otherwise that row is left out.
                if (item.isNeo()) {
                    ll_attribute.addView(generateAttributeView(resources.getString(R.string.shinerfstick_device_sn), "/"));
                } else if (!TextUtils.isEmpty(item.getRfStickSn())) {
                    ll_attribute.addView(generateAttributeView(resources.getString(R.string.shinerfstick_device_sn), item.getRfStickSn()));
                }
                ll_attribute.addView(generateAttributeView(resources.getString(R.string.rf_signal), item.getRfSignal()));
            }

        }


        /**
         * pairstep 0 gives offline in grey; pairstep 3 with devConnetState 1 gives online in
         * green, and with 0 gives paired in orange. Every other combination, such as pairstep 1 or
         * pairstep 3 with state 2, falls through to offline in grey. The colour is a resolved
         * colour int, not a resource id.
         */
        public Pair<String, Integer> getRFStatus(int pairstep, int devConnetState) {
            //离线：灰色 在线：绿色 RF:Paired:橘黄
            if (pairstep == 0) {
                return Pair.create(itemView.getContext().getString(R.string.离线), ContextCompat.getColor(itemView.getContext(), R.color.text_66));
            } else if (pairstep == 3) {
                //在paired模式下且devConnetState==1则为在线，devConnetState==0为paired
                if (devConnetState == 1) {
                    return Pair.create(itemView.getContext().getString(R.string.m186在线), ContextCompat.getColor(itemView.getContext(), R.color.color_6FBA2C));
                } else if (devConnetState == 0) {
                    return Pair.create(itemView.getContext().getString(R.string.paired), ContextCompat.getColor(itemView.getContext(), R.color.color_FA8C16));
                }
            }
            return Pair.create(itemView.getContext().getString(R.string.离线), ContextCompat.getColor(itemView.getContext(), R.color.text_66));
        }

        private View generateAttributeView(String name, String value) {
            // ll_attribute is passed only to supply layout parameters; attachToRoot is false, so
            // the caller must add the returned view itself.
            View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_attribute, ll_attribute, false);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_value = view.findViewById(R.id.tv_value);

            tv_name.setText(name);
            tv_value.setText(value);
            return view;
        }

        @Override
        public void onClick(View v) {
            // Identity comparison tells apart the two views that initView registered with this
            // listener.
            if (v == iv_slave_status_tip) {
                new AlertDialog.Builder(itemView.getContext())
                        .setMessage(R.string.mod_parallel_slave_online_status_tip)
                        .setPositiveButton(R.string.all_ok, null)
                        .show();
            } else if (v == tv_delete) {
                // The host context must be a GrohomeManagerDeviceListActivity, because it is cast
                // to that type both to show the dialog and to call delete.
                new OperationDialog.Builder()
                        .hint(itemView.getContext().getString(R.string.confirm_dont_monitor_this_device))
                        .hintGravity(Gravity.CENTER)
                        .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                            @Override
                            public void onSelect(boolean confirm) {
                                // Cancelling does nothing; only a confirmation passes the tagged
                                // device to the activity's delete.
                                if (confirm) {
                                    ((GrohomeManagerDeviceListActivity) itemView.getContext()).delete((GrohomeManagerDevice) itemView.getTag());
                                }
                            }
                        })
                        .createDialog()
                        .show(((GrohomeManagerDeviceListActivity) itemView.getContext()).getSupportFragmentManager(), OperationDialog.class.getName());
            }
        }
    }

}
