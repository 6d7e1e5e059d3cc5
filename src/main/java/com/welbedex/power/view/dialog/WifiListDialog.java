/*
 * Shows a full-width list of Wi-Fi entries at the bottom of the screen and returns the name of the
 * tapped entry through callBack.confirm. newInstance stores the list as a Serializable and the
 * current name as a string, and onCreate reads them back into mWifiList and mCurrWifi. convertView
 * binds the RecyclerView to a WifiAdapter over mWifiList and passes it the current name. Tapping
 * an item child reports that entry's name and closes the dialog; the cancel view only closes it.
 */
package com.welbedex.power.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.power.R;
import com.welbedex.power.adapter.WifiAdapter;
import com.welbedex.power.bean.WifiBean;
import com.welbedex.power.view.LinearDivider;

import java.io.Serializable;
import java.util.List;

/**
 * wifi列表对话框
 */
public class WifiListDialog extends BaseDialogFragment implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    private WifiAdapter wifiAdapter;
    private RecyclerView rv;

    private List<WifiBean> mWifiList;

    private String mCurrWifi;

    /**
     * The list is cast to Serializable, so the caller must pass a List implementation that is
     * serializable, such as ArrayList, or this line throws ClassCastException.
     */
    public static WifiListDialog newInstance(List<WifiBean> wifiList, String currWifi) {
        WifiListDialog wifiListDialog = new WifiListDialog();
        Bundle bundle = new Bundle();
        bundle.putString("currWifi", currWifi);
        bundle.putSerializable("wifiList", (Serializable) wifiList);

        wifiListDialog.setArguments(bundle);
        return wifiListDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if( getArguments() != null ) {
            // This is an unchecked cast back to List<WifiBean>, and the key must match the one
            // used in newInstance.
            mWifiList = (List<WifiBean>) getArguments().getSerializable("wifiList");
            mCurrWifi = getArguments().getString("currWifi");
        }

    }


    TextView tvCancel;

    @Override
    protected void initViews(View view) {
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // 设置dialog的宽度为当前手机屏幕的宽度
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 设置Gravity为Bottom，使对话框显示在底部
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_power_wifi_list;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        // rv must be assigned before initAdapter, which uses it right away.
        rv = (RecyclerView) holder.getView(R.id.rv_wifi);

        initAdapter();
    }


    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        // The adapter gets mWifiList, and onItemChildClick indexes that same list with the
        // adapter's position, so both must keep the same order.
        wifiAdapter = new WifiAdapter(R.layout.power_item_wifi, mWifiList);
        rv.setAdapter(wifiAdapter);
        // The current Wi-Fi name is handed to the adapter after it is attached to the list.
        wifiAdapter.setWifiName(mCurrWifi);
        rv.addItemDecoration(new LinearDivider(getActivity(), LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(getActivity(), R.color.black_05_color)));

        wifiAdapter.setOnItemChildClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (tvCancel == v) {
            dismiss();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the first row gives position 0 and reports mWifiList.get(0)'s name. callBack is
        // inherited and must be set before a tap.
        String name = mWifiList.get(position).getWifiName();
        callBack.confirm(name);
        dismiss();
    }

}
