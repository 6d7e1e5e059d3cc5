/*
 * Shows a full-width list of plants at the bottom of the screen and returns the plant id of the
 * tapped row through callBack.confirm. newInstance packs the list and the current plant id into
 * the fragment arguments, and onCreate reads them back into mPlantList and mCurrPlant, so they are
 * kept when the fragment is re-created. convertView then binds the RecyclerView to a PlantAdapter
 * built on mPlantList and hands it mCurrPlant. A tap on an item child reports that row's plant id
 * and closes the dialog; the cancel view only closes it.
 */
package com.welbedex.power.view.dialog;

import android.os.Bundle;
import android.os.Parcelable;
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
import com.welbedex.power.adapter.PlantAdapter;
import com.welbedex.power.bean.PlantBean;
import com.welbedex.power.view.LinearDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 电站列表对话框
 */
public class PowerStationListDialog extends BaseDialogFragment implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    private RecyclerView rv;

    private List<PlantBean.Plant> mPlantList;

    private PlantAdapter plantAdapter;

    private String mCurrPlant;

    /**
     * The list is cast to ArrayList, so the caller must pass an ArrayList or this line throws
     * ClassCastException. The currWifi parameter is stored under the currPlantId key, which
     * onCreate reads.
     */
    public static PowerStationListDialog newInstance(List<PlantBean.Plant> wifiList, String currWifi) {
        PowerStationListDialog wifiListDialog = new PowerStationListDialog();
        Bundle bundle = new Bundle();
        bundle.putString("currPlantId", currWifi);
        bundle.putParcelableArrayList("plantList", (ArrayList<? extends Parcelable>) wifiList);

        wifiListDialog.setArguments(bundle);
        return wifiListDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the dialog was not built through newInstance; both fields
        // then stay null.
        if( getArguments() != null ) {
            mPlantList = getArguments().getParcelableArrayList("plantList");
            mCurrPlant = getArguments().getString("currPlantId");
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
        return R.layout.dialog_power_station_list;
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
        // The adapter gets mPlantList, and onItemChildClick indexes that same list with the
        // adapter's position, so both must keep the same order.
        plantAdapter = new PlantAdapter(R.layout.power_item_wifi, mPlantList);
        rv.setAdapter(plantAdapter);
        plantAdapter.setPlanId(mCurrPlant);
        rv.addItemDecoration(new LinearDivider(getActivity(), LinearLayoutManager.VERTICAL, 1,
                ContextCompat.getColor(getActivity(), R.color.black_05_color)));

        plantAdapter.setOnItemChildClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Clicks are told apart by view identity; tvCancel is the only view routed here, and it
        // only closes the dialog.
        if (tvCancel == v) {
            dismiss();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position is the adapter position of the clicked row: tapping the third row gives 2 and
        // reports mPlantList.get(2)'s plant id. callBack is inherited and must be set before the
        // first tap; the dialog closes after reporting.
        String name = mPlantList.get(position).getPlantId();
        callBack.confirm(name);
        dismiss();
    }

}
