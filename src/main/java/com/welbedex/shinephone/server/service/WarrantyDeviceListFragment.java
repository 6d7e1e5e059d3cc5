/*
 * Shows one tab of a paged warranty device list with pull-to-refresh and load-more, optionally
 * limited to one device serial number. Both values arrive in the fragment arguments. The fragment
 * asks WarrantyDeviceListViewModel for a page, and the result comes back through its LiveData as a
 * Pair whose second value is null on success. The Adapter keeps two page counters: requestPageNum
 * is the page last asked for, which lets the observer tell a refresh from a load-more, and pageNum
 * is the last page that loaded, so a failed load-more retries the same page. setDescSort changes
 * the order flag and reloads from page 0.
 */
package com.welbedex.shinephone.server.service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.service.bean.WarrantyDeviceInfo;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.view.DividerItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WarrantyDeviceListFragment extends Fragment {
    /**
     * Argument keys written by createArgs and read back in onCreate.
     */
    private static final String ARG_TAB = "tab";
    private static final String ARG_DEVICE_SN = "deviceSn";

    /**
     * Sent unchanged to the server as the type field.
     */
    private int tab;

    private RecyclerView rv_device_list;
    private SmartRefreshLayout srl_refresh;

    private WarrantyDeviceListViewModel viewModel;

    /**
     * Created with the fragment, so the list contents and page counters live as long as the
     * fragment rather than its view.
     */
    private Adapter adapter = new Adapter();

    /**
     * false sends order 1 and true sends order 0.
     */
    private boolean isDescSort = false;
    private String deviceSn;

    public static WarrantyDeviceListFragment newInstance(int tab) {
        WarrantyDeviceListFragment fragment = new WarrantyDeviceListFragment();
        // An empty serial number means no device filter, since the ViewModel sends deviceSn only
        // when it is non-empty.
        fragment.setArguments(createArgs(tab, ""));
        return fragment;
    }

    public static WarrantyDeviceListFragment newInstance(String deviceSn, int tab) {
        WarrantyDeviceListFragment fragment = new WarrantyDeviceListFragment();
        fragment.setArguments(createArgs(tab, deviceSn));
        return fragment;
    }

    /**
     * Use newInstance, which puts tab and deviceSn in the arguments. The framework also calls this
     * constructor when it recreates the fragment, and onCreate reads both values from the
     * arguments.
     */
    public WarrantyDeviceListFragment() {

    }

    private static Bundle createArgs(int tab, String deviceSn) {
        Bundle args = new Bundle();
        args.putInt(ARG_TAB, tab);
        args.putString(ARG_DEVICE_SN, deviceSn);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // getArguments must be non-null here, which holds when the fragment is built through
        // newInstance.
        tab = args.getInt(ARG_TAB);
        deviceSn = args.getString(ARG_DEVICE_SN);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_warranty_device_list, container, false);
        initData();
        initView(view);
        // The first page is requested only after the observer and views are set up, so its reply
        // finds srl_refresh ready.
        refresh();
        return view;
    }

    private void initData() {
        // Scoped to this fragment: NewInstanceFactory builds the ViewModel through its no-argument
        // constructor, and later calls for this fragment return the same instance.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(WarrantyDeviceListViewModel.class);
        // The view lifecycle owner stops delivery once the view is destroyed, so this callback can
        // safely touch srl_refresh and the adapter.
        viewModel.getWarrantyDeviceListLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<List<WarrantyDeviceInfo>, String>>() {
            @Override
            public void onChanged(Pair<List<WarrantyDeviceInfo>, String> listStringPair) {
                Mydialog.Dismiss();
                if (listStringPair.second == null) { // 成功
                    List<WarrantyDeviceInfo> deviceList = listStringPair.first;
                    // requestPageNum 0 marks a refresh: the list is replaced and the no-more-data
                    // state is cleared, and an empty or null first page sets no-more-data at once.
                    if (adapter.requestPageNum == 0) {
                        srl_refresh.finishRefresh();
                        srl_refresh.resetNoMoreData();
                        adapter.refresh(deviceList);
                        if (deviceList == null || deviceList.size() == 0) {
                            srl_refresh.setNoMoreData(true);
                        }
                    } else {
                        // A load-more that returns items appends them. An empty or null page ends
                        // paging and leaves pageNum unchanged.
                        if (deviceList != null && deviceList.size() != 0) {
                            adapter.add(deviceList);
                            srl_refresh.finishLoadMore();
                        } else {
                            srl_refresh.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else { // 失败
                    // On failure only the matching spinner is stopped as failed; the list and
                    // pageNum stay as they were.
                    if (adapter.requestPageNum == 0) {
                        srl_refresh.finishRefresh(false);
                    } else {
                        srl_refresh.finishLoadMore(false);
                    }
                }
            }
        });
    }

    private void refresh() {
        // viewModel is null until onCreateView runs, so a setDescSort call before then only stores
        // the flag, and onCreateView later loads the first page in that order.
        if (viewModel != null) {
            Mydialog.Show(requireContext());
            // Resetting requestPageNum before the call makes the observer treat the reply as a
            // refresh.
            adapter.requestPageNum = 0;
            viewModel.getWarrantyDeviceList(deviceSn, tab, isDescSort ? 0 : 1, adapter.requestPageNum);
        }
    }

    private void initView(View view) {
        rv_device_list = view.findViewById(R.id.rv_device_list);
        srl_refresh = view.findViewById(R.id.srl_refresh);
        rv_device_list.addItemDecoration(
                new DividerItemDecoration(
                        requireContext(),
                        RecyclerView.VERTICAL,
                        false,
                        android.R.color.transparent,
                        ViewUtils.dp2px(requireContext(), 12)
                )
        );
        rv_device_list.setAdapter(adapter);
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 从最后一次成功加载的页码往后请求
                adapter.requestPageNum = adapter.pageNum + 1;
                // Example: after pages 0 and 1 have loaded, pageNum is 1 and this asks for page 2;
                // if that request fails pageNum stays 1, so the next load-more asks for page 2
                // again.
                viewModel.getWarrantyDeviceList(deviceSn, tab, isDescSort ? 0 : 1, adapter.requestPageNum);
            }
        });
    }

    public void setDescSort(boolean descSort) {
        isDescSort = descSort;
        refresh();
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        private View cl_content;

        private TextView tv_device_sn;
        /**
         * 到期时间
         */
        private TextView tv_expiration_time;

        /**
         * 设备型号
         */
        private TextView tv_device_type;
        /**
         * 送货时间
         */
        private TextView tv_delivery_time;
        /**
         * 电站
         */
        private TextView tv_plant_name;
        /**
         * 整块的设备SN
         */
        private TextView tv_device_sn_2;
        /**
         * 已过期
         */
        private TextView tv_out_of_date;

        private static ViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_warranty_device_list, parent, false);
            return new ViewHolder(view);
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            cl_content = itemView.findViewById(R.id.cl_content);
            tv_device_sn = itemView.findViewById(R.id.tv_device_sn);
            tv_expiration_time = itemView.findViewById(R.id.tv_expiration_time);
            tv_device_sn_2 = itemView.findViewById(R.id.tv_device_sn_2);
            tv_device_type = itemView.findViewById(R.id.tv_device_type);
            tv_delivery_time = itemView.findViewById(R.id.tv_delivery_time);
            tv_plant_name = itemView.findViewById(R.id.tv_plant_name);
            tv_out_of_date = itemView.findViewById(R.id.tv_out_of_date);
            // Gives each card a white background built by ViewUtils.createShape with the value 6.
            cl_content.setBackground(ViewUtils.createShape(itemView.getContext(), itemView.getContext().getResources().getColor(android.R.color.white), 6));
        }

        /**
         * The serial number appears in two views. An expired device shows the out-of-date label
         * and uses a different colour for its expiry text.
         */
        public void bindData(WarrantyDeviceInfo deviceInfo) {
            tv_device_sn.setText(deviceInfo.getDeviceSn());
            tv_device_sn_2.setText(deviceInfo.getDeviceSn());
            tv_expiration_time.setText(deviceInfo.getOutTime());
            tv_device_type.setText(deviceInfo.getModel());
            tv_delivery_time.setText(deviceInfo.getDeliveryTime());
            tv_plant_name.setText(deviceInfo.getPlantName());
            tv_out_of_date.setVisibility(deviceInfo.isExpire() ? View.VISIBLE : View.GONE);
            tv_expiration_time.setTextColor(itemView.getResources().getColor(deviceInfo.isExpire() ? R.color.color_66000000 : R.color.color_378FFA));
        }

    }

    private static class Adapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Last page that loaded successfully; refresh resets it to 0 and add advances it.
         */
        private int pageNum = 0;
        /**
         * Page of the request in flight, written by the fragment before each call.
         */
        private int requestPageNum = 0;

        private List<WarrantyDeviceInfo> deviceList = new ArrayList<>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ViewHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bindData(deviceList.get(position));
        }

        @Override
        public int getItemCount() {
            return deviceList.size();
        }

        /**
         * Sets pageNum to 0 and replaces the whole list; a null list leaves it empty.
         */
        private void refresh(List<WarrantyDeviceInfo> deviceList) {
            pageNum = 0;
            this.deviceList.clear();
            if (deviceList != null) {
                this.deviceList.addAll(deviceList);
            }
            notifyDataSetChanged();
        }

        private void add(List<WarrantyDeviceInfo> deviceList) {
            // A load-more reply confirms the requested page, so it becomes the last loaded page,
            // and only the newly added range is announced to the RecyclerView.
            pageNum = requestPageNum;
            if (deviceList != null) {
                int start = this.deviceList.size();
                this.deviceList.addAll(deviceList);
                notifyItemRangeInserted(start, deviceList.size());
            }
        }
    }
}
