/*
 * Lets the user set the order of loads L2 and L3 by dragging rows in a list, shows L1 as a fixed
 * priority-1 badge above it, and writes the chosen order to the datalogger. onCreate registers the
 * set-result observer, fills devMap, builds the views and drag-enabled adapter, then calls
 * initData. initData shows a default order, observes the read result and requests the current
 * settings. The save button turns the list order into a single param1 value, shows a progress
 * dialog and calls setDatalogerValue. The set-result observer closes the dialog, shows a toast and
 * finishes the screen only on success.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.groboost;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityGrohomeGroboostBinding;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.adapter.GrohomeDevPriorityAdapter;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.SubLoadDevModel;
import com.welbedex.shinephone.server.activity.grohomemanager.viewmodel.GrohomeManagerViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.view.LinearDivider;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 *优先级设置
 */
public class GrohomeGroboostPriorityActivity extends BaseActivity {

    private ActivityGrohomeGroboostBinding binding;
    private GrohomeManagerViewModel controlParamViewModel;
    /**
     * Maps each load key to the name shown for it. initDevice fills it, and initViews and
     * showLoads read it, so it must be filled before either of them runs.
     */
    private HashMap<String,String> devMap = new HashMap<>();
    private String datalogSn;
    private GrohomeDevPriorityAdapter loadDevAdapter;
    /**
     * Passed unchanged to setDatalogerValue as the key of the setting to write.
     */
    private String setKey;

    /**
     * Places the three extras under the keys that initIntent and initTitle read back.
     */
    public static void startSetting(Context context, String title, String datalogSn, String setKey) {
        Intent intent = new Intent(context, GrohomeGroboostPriorityActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("datalogSn", datalogSn);
        intent.putExtra("setKey", setKey);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGrohomeGroboostBinding.inflate(getLayoutInflater());
        // Scopes the view model to this activity through the plain no-argument factory, so both
        // observers and both requests share one instance.
        controlParamViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(GrohomeManagerViewModel.class);
        setContentView(binding.getRoot());
        initIntent();
        initViewModel();
        initTitle();
        // initDevice must run before initViews, which reads devMap for L1. initViews must run
        // before initData, because showLoads writes into the adapter that initViews creates.
        initDevice();
        initViews();
        initData();

    }

    private void initIntent() {
        datalogSn = getIntent().getStringExtra("datalogSn");
        setKey = getIntent().getStringExtra("setKey");
    }

    private void initViewModel(){
        // pair.second carries the result code. The dialog is dismissed on every result. "200"
        // toasts success and closes the screen, "504" shows the device-offline message, and any
        // other code shows the failure message. On a failure the screen stays open so the user can
        // retry.
        controlParamViewModel.getSetParamValueLiveData().observe(this, pair -> {
            Mydialog.Dismiss();
            if ("200".equals(pair.second)) {
                T.toast(getString(R.string.m243设置成功_ios));
                finish();
            } else if ("504".equals(pair.second)) {
                T.toast(getString(R.string.inverterset_set_interver_no_online));
            } else {
                T.toast(getString(R.string.m363设置失败));
            }
        });
    }

    private void initTitle() {
        String title = getIntent().getStringExtra("title");
        binding.headerView.ivLeft.setOnClickListener(v -> finish());
        binding.headerView.tvTitle.setText(title);
    }

    private void initViews() {
        binding.tvL1.setText(devMap.get("L1"));
        // L1 is never part of the draggable list. It always shows the priority text followed by
        // "1".
        String content=mContext.getString(R.string.priority)+"1";
        binding.tvL1Priority.setText(content);
        // Builds a rounded badge for the L1 label: the xa5 dimension sets the corner radius, the
        // xa2 dimension sets the stroke width in the priority_1 colour, and priority_1_p20 sets
        // the fill.
        GradientDrawable drawableGury = new GradientDrawable();
        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.xa5);
        int stock = mContext.getResources().getDimensionPixelSize(R.dimen.xa2);
        drawableGury.setCornerRadius(margin);
        drawableGury.setStroke(stock, ContextCompat.getColor(mContext, R.color.priority_1));
        drawableGury.setColor(ContextCompat.getColor(mContext, R.color.priority_1_p20));
        binding.tvL1Priority.setTextColor(ContextCompat.getColor(mContext, R.color.priority_1));
        binding.tvL1Priority.setBackground(drawableGury);

        //load
        loadDevAdapter = new GrohomeDevPriorityAdapter(R.layout.item_manager_priority, new ArrayList<>());
        // Gives the drag callback the adapter, attaches the resulting touch helper to rvLoad, and
        // then hands the same helper to the adapter through enableDragItem, so that dragging a row
        // reorders the adapter's data list.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(loadDevAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(binding.rvLoad);
        // 开启拖拽
        loadDevAdapter.enableDragItem(itemTouchHelper);
        loadDevAdapter.setOnItemDragListener(onItemDragListener);

        //分隔线
        LinearDivider linearDivider = new LinearDivider(this, 1, 2, ContextCompat.getColor(this, R.color.white));
        binding.rvLoad.setLayoutManager(new LinearLayoutManager(this));
        binding.rvLoad.setAdapter(loadDevAdapter);
        binding.rvLoad.addItemDecoration(linearDivider);

        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String param1 = "";
                // Reads index 1, so the list must hold at least two items. initData puts two items
                // there before any click can happen. The list [L3, L2] gives param1 "1" and [L2,
                // L3] gives "0", which matches the order initData shows for a read value of "0".
                if(loadDevAdapter.getData().get(1).value.equals("L2")){
                    param1 = "1";
                }else{
                    param1 = "0";
                }
                HashMap<String, String> prams = new HashMap<>();
                prams.put("param1", param1);
                Mydialog.Show(GrohomeGroboostPriorityActivity.this);
                // Sends the single param1 entry with 3 as the second argument. The reply arrives
                // through the observer set up in initViewModel.
                controlParamViewModel.setDatalogerValue(datalogSn, 3, setKey, prams);
            }
        });
        binding.cbLoad.setOnClickListener(v -> new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setText(getString(R.string.priority_tips))
                .setWidth(0.7f)
                .setPositive(getString(R.string.i_know), v1 -> {
                })
                .show(getSupportFragmentManager()));
    }

    /**
     * 请求数据显示
     */
    private void initData() {
        // Shows L2 then L3 before the read finishes, so the list is never empty while the request
        // is pending.
        showLoads(Arrays.asList("L2","L3"));
        // When pair.second is non-null, a boostLoadPriority of "0" shows L2 first. Any other
        // value, including null, shows L3 first. The offline check here uses pair.first, whereas
        // the set observer checks pair.second.
        controlParamViewModel.getManagerSetDataLiveData().observe(this,pair -> {
            Mydialog.Dismiss();
            if(pair.second!=null){
                if("0".equals(pair.second.getBoostLoadPriority())){
                    showLoads(Arrays.asList("L2","L3"));
                }else{
                    showLoads(Arrays.asList("L3","L2"));
                }
            }
            if("504".equals(pair.first)){
                toast(R.string.inverterset_set_interver_no_online);
            }
        });
        // The request is sent only after the observer is registered, so that the observer is in
        // place before the read result comes back.
        controlParamViewModel.readManageSetData(datalogSn);
    }

    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            // Rebinds every row once a drag ends.
            loadDevAdapter.notifyDataSetChanged();
        }
    };


    /**
     * 显示负载分配的负载
     */
    private void showLoads(List<String> values) {
        // Builds one model per key, in the given order, taking each name from devMap. A key
        // missing from devMap gets a null name. replaceData then swaps the whole adapter list.
        List<SubLoadDevModel> subLoadDevModelList = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            subLoadDevModelList.add(new SubLoadDevModel(values.get(i),devMap.get(values.get(i))));
        }
        loadDevAdapter.replaceData(subLoadDevModelList);
    }

    /**
     * 初始化负载名称
     */
    private void initDevice() {
        // Each key is also used as its own display name.
        devMap.put("L1","L1");
        devMap.put("L2","L2");
        devMap.put("L3","L3");
    }

}
