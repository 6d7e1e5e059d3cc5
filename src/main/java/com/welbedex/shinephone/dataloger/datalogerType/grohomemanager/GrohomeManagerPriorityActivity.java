/*
 * Lets the user view and reorder device priorities for one datalogger by dragging rows in two
 * lists. After the first read, the adjustPriority and adjustableLoadPriority code lists are turned
 * into rows, and devMap turns each code into a display name. OK sends the order of the load list
 * when the load checkbox is checked. The set results and the reread come back through the
 * view-model observers. In onCreate, initViews must run before initData because the observers
 * write into the adapters it creates.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager;

import android.content.Context;
import android.content.Intent;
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
import com.welbedex.shinephone.databinding.ActivityGrohomeManagerPriorityBinding;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.adapter.ManagePriorityAdapter;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.SubLoadDevModel;
import com.welbedex.shinephone.server.activity.grohomemanager.viewmodel.GrohomeManagerViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.view.LinearDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrohomeManagerPriorityActivity extends BaseActivity {
    private ActivityGrohomeManagerPriorityBinding binding;
    private String datalogSn="";
    private GrohomeManagerViewModel controlParamViewModel;
    private ManagePriorityAdapter subDevAdapter;
    private ManagePriorityAdapter loadDevAdapter;

    /**
     * Maps each device code from the read data to the label shown on its row. "PV" is shown as is,
     * and a code missing here gives a null label.
     */
    private HashMap<String,String>devMap=new HashMap<>();
    /**
     * This screen reads only the "datalogSn" extra.
     */
    public static void startSetting(Context context, String title,String datalogSn , String setKey) {
        Intent intent = new Intent(context, GrohomeManagerPriorityActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("datalogSn", datalogSn);
        intent.putExtra("setKey", setKey);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controlParamViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(GrohomeManagerViewModel.class);

        binding = ActivityGrohomeManagerPriorityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initIntent();
        initTitle();
        initViews();
        initDevice();
        initData();
    }

    private void initDevice() {
        devMap.put("PV","PV");
        devMap.put("ES",getString(R.string.storage));
        devMap.put("GR",getString(R.string.power_grid));
        devMap.put("LD",getString(R.string.load));
        devMap.put("VL",getString(R.string.adjustable_load));
        devMap.put("CH",getString(R.string.m充电桩));
        devMap.put("GB",getString(R.string.mShineBoost));
        devMap.put("HP",getString(R.string.heat_pump));
        devMap.put("SP",getString(R.string.smart_products));
    }

    private void initTitle() {
        binding.headerView.ivLeft.setOnClickListener(v -> finish());
        binding.headerView.tvTitle.setText(R.string.device_priority_setting);
        binding.headerView.tvRight.setText("");
    }

    private void initViews() {
        // Both sections and OK stay hidden until a read result reveals them.
        binding.llLoad.setVisibility(View.GONE);
        binding.llSub.setVisibility(View.GONE);
        binding.btnOk.setVisibility(View.GONE);
        /**
         * 设备优先级
         */
        binding.cbLoad.setChecked(true);
        // The two checkboxes exclude each other: checking one unchecks the other. Unchecking one
        // by hand can still leave both unchecked.
        binding.cbSub.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                binding.cbLoad.setChecked(false);
            }
        });
        binding.cbLoad.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                binding.cbSub.setChecked(false);
            }
        });
        // Only the load list is sent, with type 3 under "adjustableLoadPriority"; if cbLoad is
        // unchecked the click does nothing.
        binding.btnOk.setOnClickListener(v -> {
            if (binding.cbLoad.isChecked()){
                Mydialog.Show(this);
                controlParamViewModel.setDatalogerValue(datalogSn,3,"adjustableLoadPriority",getParamDevValue(loadDevAdapter));

            }
        });


        subDevAdapter = new ManagePriorityAdapter(R.layout.item_grohome_device_priority,new ArrayList<>());
        // Dragging works by attaching an ItemTouchHelper, built on the library's drag callback, to
        // the list and then enabling drag on the adapter with that helper.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(subDevAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(binding.rvSubdevice);
        // The same divider instance decorates both lists.
        LinearDivider divider = new LinearDivider(this, 1, 2, ContextCompat.getColor(this, R.color.white));
        binding.rvSubdevice.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSubdevice.setAdapter(subDevAdapter);
        binding.rvSubdevice.addItemDecoration(divider);
        subDevAdapter.enableDragItem(itemTouchHelper);
        subDevAdapter.setOnItemDragListener(onItemDragListener);



        loadDevAdapter = new ManagePriorityAdapter(R.layout.item_grohome_device_priority,new ArrayList<>());
        ItemDragAndSwipeCallback itemDragAndSwipeCallback2 = new ItemDragAndSwipeCallback(loadDevAdapter);
        ItemTouchHelper itemTouchHelper2 = new ItemTouchHelper(itemDragAndSwipeCallback2);
        itemTouchHelper2.attachToRecyclerView(binding.rvLoad);
        loadDevAdapter.enableDragItem(itemTouchHelper2);
        loadDevAdapter.setOnItemDragListener(onItemDragListener);
        binding.rvLoad.setLayoutManager(new LinearLayoutManager(this));
        binding.rvLoad.setAdapter(loadDevAdapter);
        binding.rvLoad.addItemDecoration(divider);
    }

    /**
     * The row order becomes numbered parameters taken from each row's value. For example, rows A,
     * B, C give param1=A, param2=B and param3=C, so the drag order is what gets sent.
     */
    private Map<String, String> getParamDevValue(ManagePriorityAdapter adapter) {
        HashMap<String, String> map = new HashMap<>();
        List<SubLoadDevModel> data = adapter.getData();
        for (int i = 0; i <data.size() ; i++) {
            map.put("param"+(i+1),data.get(i).value);
        }
        return map;
    }

    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder target, int i1) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
            // Both adapters are refreshed when any drag ends, because the same listener serves
            // both lists.
            subDevAdapter.notifyDataSetChanged();
            loadDevAdapter.notifyDataSetChanged();
        }


    };


    private void initIntent() {
        datalogSn = getIntent().getStringExtra("datalogSn");
    }

    private void initData() {
        // Here a null result counts as success, "504" reports that the device is offline, and any
        // other value reports failure. A reread follows in every case.
        controlParamViewModel.getSetControlValueLiveData().observe(this, data -> {
            Mydialog.Dismiss();
            if (data==null) {
                T.toast(getString(R.string.m243设置成功_ios));
            } else if ("504".equals(data)) {
                T.toast(getString(R.string.inverterset_set_interver_no_online));
            } else {
                T.toast(getString(R.string.m363设置失败));
            }
            controlParamViewModel.readManageSetData(datalogSn);
        });

        // This observer takes its status code from data.second and does not trigger a reread.
        controlParamViewModel.getSetParamValueLiveData().observe(GrohomeManagerPriorityActivity.this, data -> {
            Mydialog.Dismiss();
            if ("200".equals(data.second)) {
                T.toast(getString(R.string.m243设置成功_ios));
            } else if ("504".equals(data.second)) {
                T.toast(getString(R.string.inverterset_set_interver_no_online));
            } else {
                T.toast(getString(R.string.m363设置失败));
            }
        });

        controlParamViewModel.getManagerSetDataLiveData().observe(this,data->{
            Mydialog.Dismiss();
            if (data.second!=null){
                List<String> priority = data.second.getAdjustPriority();
                List<String> adjustableLoadPriority = data.second.getAdjustableLoadPriority();
                // A non-null adjustPriority reveals the llLoad section and OK, and fills the
                // rvSubdevice list in the order received.
                if (priority!=null){
                    binding.llLoad.setVisibility(View.VISIBLE);
                    binding.btnOk.setVisibility(View.VISIBLE);
                    List<SubLoadDevModel>datas=new ArrayList<>();
                    for (int i = 0; i < priority.size(); i++) {
                        String model = priority.get(i);
                        SubLoadDevModel devModel = new SubLoadDevModel(model, devMap.get(model));

                        datas.add(devModel);
                    }
                    subDevAdapter.replaceData(datas);

                }

                // A non-null adjustableLoadPriority reveals OK and fills the rvLoad list; this is
                // the order that OK sends.
                if (adjustableLoadPriority!=null){
                    binding.btnOk.setVisibility(View.VISIBLE);
                    List<SubLoadDevModel>datas=new ArrayList<>();
                    for (int i = 0; i < adjustableLoadPriority.size(); i++) {
                        String model = adjustableLoadPriority.get(i);
                        SubLoadDevModel devModel = new SubLoadDevModel(model, devMap.get(model));

                        datas.add(devModel);
                    }
                    loadDevAdapter.replaceData(datas);

                }

            }

            // On a read, only the offline status produces a message; success and other codes stay
            // silent.
            if ("504".equals(data.first)) {
                toast(R.string.inverterset_set_interver_no_online);
            }
        });
        // The dialog opens before the first read and is dismissed by the manager-data observer.
        Mydialog.Show(this);
        controlParamViewModel.readManageSetData(datalogSn);
    }
}
