/*
 * Lists the loads linked to a boost device and lets the user open their heating or task settings,
 * flip heating guarantee on or off, and delete a load. The load list arrives as a JSON argument
 * and is filtered by the priority string carried on its first element. Changes flow two ways:
 * edits made here are written into the adapter and pushed to the host activity, which must be a
 * BoostXLinkageActivity, and updates from other screens arrive as EventBus messages on the main
 * thread and go through the same update path. The EventBus registration is tied to the view's
 * lifetime, made in onCreateView and released in onDestroyView.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.boostct;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.FragmentLinkageBoostLoadBinding;
import com.welbedex.shinephone.server.activity.smarthome.BoostLinkDetailActivity;
import com.welbedex.shinephone.server.activity.smarthome.HeatingActivity;
import com.welbedex.shinephone.server.adapter.smarthome.BoostLinkLoadAdapter;
import com.welbedex.shinephone.server.bean.eventbus.BoostAddTaskMsg;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;
import com.welbedex.shinephone.server.bean.smarthome.LoadGuaranteeBean;
import com.welbedex.shinephone.server.bean.smarthome.LoadLinkageBean;
import com.welbedex.shinephone.server.fragment.BaseFragment;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.DividerItemDecoration;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoostLinkageFragment extends BaseFragment {


    private FragmentLinkageBoostLoadBinding binding;
    /**
     * Holds the rows actually shown; its data list is the one read and edited by the click, delete
     * and update paths.
     */
    private BoostLinkLoadAdapter mAdapter;

    /**
     * Expects a JSON array of loads; initData parses it.
     */
    public static BoostLinkageFragment newInstance(String data) {
        BoostLinkageFragment fragment = new BoostLinkageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data",data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLinkageBoostLoadBinding.inflate(inflater, container, false);
        // Registered here and unregistered in onDestroyView, so messages are only handled while a
        // view exists to update.
        EventBus.getDefault().register(this);
        initViews();
        initData();
        return binding.getRoot();
    }

    /**
     * Delivered on the main thread because the handler changes adapter rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(BoostAddTaskMsg msg) {
        //联动设备更新
        updataLoadList(msg.getLoadJson());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        binding.ivPs.setOnClickListener(v -> {
            new CircleDialog.Builder().setWidth(0.75F).setTitle(getString(R.string.dialog_tips))
                    .setGravity(Gravity.CENTER).setText(getString(R.string.boost_linkage_l1))
                    .configText(params -> params.gravity = Gravity.CENTER_VERTICAL)
                    .setPositive(getString(R.string.i_know), v1 -> {
                    }).show(getChildFragmentManager());
        });

        binding.rvConditon.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BoostLinkLoadAdapter(R.layout.item_boost_linkage, new ArrayList<>());
        binding.rvConditon.setAdapter(mAdapter);
        // A long press anywhere on a row opens the delete confirmation; returning false leaves the
        // event unconsumed.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            onLongDelete(position);
            return false;
        });
        // The tapped load is serialized up front and handed to whichever screen the child view
        // opens.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<LoadBean> dataList = mAdapter.getData();
            LoadBean loadBean = dataList.get(position);
            String loadBeanJson = new Gson().toJson(loadBean);
            switch (view.getId()) {
                case R.id.iv_heating_more:
                case R.id.tv_heat_detail:
                    toHeating(loadBeanJson);
                    break;
                // Opens the task detail screen, flagged with whether any listed load is L1.
                case R.id.iv_task_more:
                case R.id.tv_task_detail:
                    final Intent intent = getIntent(dataList, loadBeanJson);
                    jumpTo(intent,false);
                    break;
                // Flips heating guarantee for all entries of the load using the first entry as the
                // reference: first "1" sets every entry to "0"; first "0", null or anything else
                // sets every entry to "1". With no entries the heating screen opens instead.
                // Either way the bean is sent through updataLoadList, which replaces the row and
                // notifies the host activity.
                case R.id.iv_heating_check:
                    LoadLinkageBean linkageList = loadBean.getLinkageList();
                    if (linkageList != null) {
                        List<LoadGuaranteeBean> guaranteeBeans = linkageList.getGuaranteeBeans();
                        if (guaranteeBeans != null && guaranteeBeans.size() > 0) {
                            String enabled = guaranteeBeans.get(0).getEnabled();
                            if ("1".equals(enabled)) {
                                enabled = "0";
                            }else {
                                enabled = "1";
                            }
                            for (int i = 0; i < guaranteeBeans.size(); i++) {
                                LoadGuaranteeBean guaranteeBean = guaranteeBeans.get(i);
                                guaranteeBean.setEnabled(enabled);
                            }
                        }else {
                            toHeating(loadBeanJson);
                        }
                        //更新当前的数据
                        updataLoadList(new Gson().toJson(loadBean));
                    } else {
                        toHeating(loadBeanJson);
                    }
                    break;
                case R.id.iv_tips:
                    showHeartTips();
                    break;

            }
        });
        // Long press on a detail text is consumed here so it does not also fire the row's own
        // long-press handler.
        mAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_heat_detail:
                case R.id.tv_task_detail:
                    onLongDelete(position);
                    return true;
            }
            return false;
        });
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.xa20);
        DividerItemDecoration decration = new DividerItemDecoration(getActivity(), 1,false,R.color.white,spacingInPixels);
        binding.rvConditon.addItemDecoration(decration);
    }

    @NonNull
    private Intent getIntent(List<LoadBean> dataList, String loadBeanJson) {
        boolean isL1Load = false;
        for (LoadBean loadBean1 : dataList) {
            String loadNum = loadBean1.getLoadNum();
            if ("1".equals(loadNum)) {
                isL1Load = true;
                break;
            }
        }
        final Intent intent = new Intent(getContext(), BoostLinkDetailActivity.class);
        intent.putExtra("LoadBean",loadBeanJson);
        //是否是L1
        intent.putExtra("isL1Load",isL1Load);
        //是否有ct
        intent.putExtra("isCt",true);
        return intent;
    }

    /**
     * Keeps only loads whose loadNum appears in the first load's priority, split on "_", e.g.
     * priority "1_3" with loads 1, 2, 3 keeps 1 and 3. Order follows the parsed list, not the
     * priority. An empty or missing priority gives an empty list; a missing argument leaves the
     * adapter untouched.
     */
    private void initData() {
        try {
            Bundle arguments = getArguments();
            if (arguments != null && arguments.containsKey("data")) {
                String data = arguments.getString("data");
                List<LoadBean> loadList = new Gson().fromJson(data, new TypeToken<List<LoadBean>>() {
                }.getType());

                List<LoadBean> resultLoadList = new ArrayList<>();
                if (loadList != null && !loadList.isEmpty()) {
                    String priority = loadList.get(0).getPriority();
                    if (!TextUtils.isEmpty(priority)) {
                        List<String> priorityList = Arrays.asList(priority.split("_"));
                        for (LoadBean loadBean : loadList) {
                            String loadNum = loadBean.getLoadNum();
                            String loadMode = loadBean.getLoadMode();
                            if (priorityList.indexOf(loadNum) != -1) {
                                resultLoadList.add(loadBean);
                            }
                        }
                    }

                }
                mAdapter.replaceData(resultLoadList);
            }
        }catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Deletion is refused when only one row remains, so the list is never left empty.
     */
    private void onLongDelete(int position) {
        CircleDialogUtils.showCommentDialog(getActivity(), getString(R.string.温馨提示), getString(R.string.m134是否确定删除设备), getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LoadBean> dataList = mAdapter.getData();
                if (dataList.size() == 1) {
                    AppToastUtils.toast(R.string.m422联动设备不能为空);
                    return;
                }
                LoadBean loadBean = dataList.get(position);
                mAdapter.remove(position);
                //更新数据源 并将修改后的优先级同步到数据源
                String priority = dataList.get(0).getPriority();

                // Drops the deleted load's number and appends "0" to keep the same number of
                // slots, e.g. "1_2_3" deleting load 2 gives [1,3,0]. The entries are joined with
                // no separator and passed to SmartHomeUtil.insertChart, whose result becomes the
                // new priority. If the number is not found, the list is joined unchanged.
                String[] arg = priority.split("_");
                List<String> priorityArr = new ArrayList<>(Arrays.asList(arg));
                int index = priorityArr.indexOf(loadBean.getLoadNum());
                if (index != -1) {
                    priorityArr.remove(index);
                    priorityArr.add("0");
                }
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < priorityArr.size(); i++) {
                    String loadnum = priorityArr.get(i);
                    builder.append(loadnum);
                }
                priority = SmartHomeUtil.insertChart(builder.toString());
                // Every remaining row carries the same priority string, so all are updated
                // together.
                for (LoadBean datum : dataList) {
                    datum.setPriority(priority);
                }
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // The host activity must be a BoostXLinkageActivity, or this cast throws; it
                    // receives the new priority and the deleted device id.
                    BoostXLinkageActivity boostXLinkageActivity = (BoostXLinkageActivity) activity;
                    //更新priority
                    boostXLinkageActivity.updatePriority(priority);
                    boostXLinkageActivity.deleteLoad(loadBean.getDevId());
                }
                mAdapter.notifyDataSetChanged();
            }
        }, v -> {

        }, null);
    }

    /**
     * Builds a bottom dialog from a custom layout; the close icon is the only control that
     * dismisses it from inside the layout.
     */
    private void showHeartTips() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.boost_tips_dialog, null, false);
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        tvTitle.setText(R.string.heating_guarantee);
        tvContent.setText(R.string.heart_tips);
        BaseCircleDialog create = new CircleDialog.Builder()
                .setBodyView(dialogView, v -> {
                })
                .setGravity(Gravity.BOTTOM)
                .setYoff(20)
                .create();
        ivClose.setOnClickListener(v -> {
            create.dismiss();
        });
        create.show(getChildFragmentManager(), "dialog");
    }

    /**
     * Opens the heating screen with the load as JSON.
     */
    private void toHeating(String loadBeanJson) {
        Intent intent = new Intent(getContext(), HeatingActivity.class);
        intent.putExtra("LoadBean", loadBeanJson);
        jumpTo(intent,false);
    }


    /**
     * Empty JSON is ignored. The parsed load must carry a devId, since it is compared with each
     * row; the first row with the same devId is replaced. When no row matches, the adapter is left
     * alone, but the host activity is still given the load.
     */
    private void updataLoadList(String loadJson) {
        if (!TextUtils.isEmpty(loadJson)) {
            LoadBean loadBean = new Gson().fromJson(loadJson, LoadBean.class);
            List<LoadBean> data = mAdapter.getData();
            int index = -1;
            for (int i = 0; i < data.size(); i++) {
                LoadBean loadBean1 = data.get(i);
                if (loadBean.getDevId().equals(loadBean1.getDevId())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                mAdapter.setData(index, loadBean);
            }
            FragmentActivity activity = getActivity();
            if (activity != null) {
                BoostXLinkageActivity boostXLinkageActivity = (BoostXLinkageActivity) activity;
                boostXLinkageActivity.updataLoadList(loadBean);
            }
        }
    }


}
