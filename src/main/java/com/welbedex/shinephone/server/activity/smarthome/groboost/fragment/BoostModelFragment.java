/*
 * Shows a two-item list of boost working modes and a switch for the GroHome association of the
 * device named by the "devId" argument. initView builds the mode list, and findViewsId wires the
 * views and the association toggle. initData observes the BoostViewModel's info and association
 * LiveData and then requests the info. Tapping a mode opens a load-priority or load-list screen,
 * passing load and meter JSON read from the hosting GroboostActivity, so the host must be that
 * activity. The latest info sets boostAssociation and deviceType, which the toggle and the
 * priority screen read later. BoostSwitchMode events only refresh loadJson.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseFragment;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GrohomeGroboostActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.BoostLoadPriorityActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.GroboostActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.presenter.BoostModelPresenter;
import com.welbedex.shinephone.server.activity.smarthome.groboost.presenter.BoostViewModel;
import com.welbedex.shinephone.server.activity.smarthome.groboost.view.BoostModelView;
import com.welbedex.shinephone.server.adapter.smarthome.BoostModeAdapter;
import com.welbedex.shinephone.server.bean.eventbus.BoostSwitchMode;
import com.welbedex.shinephone.server.bean.smarthome.BoostLoadListActivity;
import com.welbedex.shinephone.server.bean.smarthome.GroBoostModeBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.mylhyl.circledialog.CircleDialog;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoostModelFragment extends NewBaseFragment<BoostModelPresenter> implements BoostModelView, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView rvMode;
    private BoostModeAdapter modeAdapter;
    private ConstraintLayout clContent;
    private BoostViewModel boostViewModel;
    private String devId;
    private TextView tv_boost_sn;
    private ImageView iv_association_enable;
    /**
     * "1" means the association is on; any other value counts as off. It stays "0" until info
     * arrives, so a tap before then sends "1" without confirmation.
     */
    private String boostAssociation="0";
    private TextView tv_association_tips;
    private TextView tv_toset;
    /**
     * Passed to BoostLoadPriorityActivity; replaced by the server value each time info arrives.
     */
    private String deviceType="0";
    /**
     * Set from the host in onResume and on each mode tap, and also by BoostSwitchMode events;
     * merterJson is refreshed only by the first two.
     */
    private String loadJson;
    private String merterJson;

    @Override
    protected void initView() {
        findViewsId();
        // List order matters: onItemClick switches on position, so item 0 is the first title and
        // item 1 the second.
        List<GroBoostModeBean> list=new ArrayList<>();
        // res, title and des are parallel arrays read with the same index; the loop runs to
        // title.length, so all three need the same length.
        int res[]={R.drawable.icon_pv,
                R.drawable.icon_zn};
        String[] title={getString(R.string.光伏联动模式),
                getString(R.string.m智能模式)};
        String[] des={getString(R.string.根据光伏发电功率自动调节烧水),
                getString(R.string.smart_tips)};
        for (int i = 0; i <title.length ; i++) {
            GroBoostModeBean groBoostModeBean = new GroBoostModeBean();
            groBoostModeBean.setItemType(0);
            groBoostModeBean.setRes(res[i]);
            groBoostModeBean.setTitile(title[i]);
            groBoostModeBean.setDes(des[i]);
            // modes are numbered from 1
            groBoostModeBean.setMode(String.valueOf(i+1));
            list.add(groBoostModeBean);
        }
        rvMode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        modeAdapter = new BoostModeAdapter(R.layout.item_boost_nobeen, list);
        // The same pixel size is used for both spacing arguments of the decoration.
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.xa30);
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.white), dimensionPixelSize, dimensionPixelSize);
        rvMode.addItemDecoration(defaultItemDecoration);
        rvMode.setAdapter(modeAdapter);
        modeAdapter.setOnItemClickListener(this);
        // The association block starts hidden, and no method here makes it visible.
        clContent.setVisibility(View.GONE);
    }

    private void findViewsId() {
        rvMode = (RecyclerView) getContentView().findViewById(R.id.rv_mode);
        tv_boost_sn = (TextView) getContentView().findViewById(R.id.tv_boost_sn);
        iv_association_enable = (ImageView) getContentView().findViewById(R.id.iv_association_enable);
        tv_association_tips = (TextView) getContentView().findViewById(R.id.tv_association_tips);
        tv_toset = (TextView) getContentView().findViewById(R.id.tv_toset);
        clContent = (ConstraintLayout) getContentView().findViewById(R.id.content);
        // tv_boost_sn shows the connected-mode label here, not a serial number.
        tv_boost_sn.setText(R.string.connected_mode);
        initViews();
        // boostAssociation is read at tap time, so the toggle acts on the last info received.
        iv_association_enable.setOnClickListener(v->{
            if ("1".equals(boostAssociation)) {
                // turning the association off needs confirmation
                new CircleDialog.Builder()
                        .setTitle("")
                        .setText(getString(R.string.close_online_mode)+"\n")
                        .setGravity(Gravity.CENTER)
                        .setPositive(getString(R.string.all_ok), v1 -> {
                            // The progress dialog is dismissed by the association observer in
                            // initData when the result comes back.
                            Mydialog.Show(getContext());
                            boostViewModel.boostGroHomeAssociation(devId, "0");
                        })
                        .setNegative(getString(R.string.all_no), new View.OnClickListener() {
                            // Cancel only closes the dialog; no request is sent and the
                            // association stays on.
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show(getChildFragmentManager());
            } else {
                // Turning the association on sends the request at once, with no confirmation.
                Mydialog.Show(getContext());
                boostViewModel.boostGroHomeAssociation(devId,"1");
            }
        });
    }

    private void initViews() {
        tv_toset.setText(getString(R.string.to_setting) + ">");
        tv_association_tips.setText(R.string.groboost_online_tips);
        tv_toset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the part of devId before the first "_" is passed on; for example, "ABC_2"
                // becomes "ABC".
                GrohomeGroboostActivity.start(getActivity(), getString(R.string.groboost_setting), devId.split("_")[0]);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be GroboostActivity; any other host throws
        // ClassCastException.
        loadJson=((GroboostActivity)getContext()).getLoadList();
        merterJson=((GroboostActivity)getContext()).getAmeterlist();
    }

    @Override
    public void showError(String msg) {

    }


    @Override
    protected BoostModelPresenter createPresenter() {
        // The ViewModel is scoped to this fragment and created here, so it exists before initData
        // registers observers. EventBus registration here pairs with the unregister in
        // onDestroyView.
        boostViewModel = new ViewModelProvider(this).get(BoostViewModel.class);
        EventBus.getDefault().register(this);
        return new BoostModelPresenter(getContext(), this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Read again so that the launched screen gets the host's current lists, even if they
        // changed after onResume.
        loadJson=((GroboostActivity)getContext()).getLoadList();
        merterJson=((GroboostActivity)getContext()).getAmeterlist();
        switch (position) {
            // For the second item, a notice dialog opens first, and only its OK button starts the
            // load list. The list opens with action "1" and an empty loadId.
            case 1:
                CircleDialogUtils.showCommentDialog(getActivity(), getString(R.string.温馨提示), getString(R.string.single_priority_work),getString(R.string.all_ok),"",Gravity.CENTER, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(getContext(), BoostLoadListActivity.class);
                        intent.putExtra("loadJson", loadJson);
                        intent.putExtra("ameterlist", merterJson);
                        intent.putExtra("devId", devId);
                        intent.putExtra("action", "1");
                        intent.putExtra("loadId", "");
                        startActivity(intent);
                    }
                },null,null);
                break;
            case 0:
                // The first item goes straight to the priority screen and also passes deviceType.
                Intent intent=new Intent(getContext(), BoostLoadPriorityActivity.class);
                intent.putExtra("loadJson", loadJson);
                intent.putExtra("ameterlist", merterJson);
                intent.putExtra("deviceType", deviceType);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            devId = getArguments().getString("devId");
        }
        // Observed with the view lifecycle, so updates stop when the view is destroyed. Each
        // emission dismisses the progress dialog, including a null one.
        boostViewModel.getBoostInfoLiveData().observe(getViewLifecycleOwner(), boostInfo -> {
            Mydialog.Dismiss();
            if (boostInfo!=null) {
                try {
                    boostAssociation = boostInfo.getGroHomeAssociation();
                    deviceType=boostInfo.getDeviceType();
                } catch (Exception e) {
                    // A failure in the getters is wrapped and rethrown, so it propagates instead
                    // of being swallowed.
                    throw new RuntimeException(e);
                }
            }
        });

        // On true, a toast is shown and the info is fetched again, so boostAssociation takes the
        // new server value. On false, only the dialog is dismissed.
        boostViewModel.getBoostAssociationLiveData().observe(getViewLifecycleOwner(), aBoolean -> {
            Mydialog.Dismiss();
            if (aBoolean) {
                AppToastUtils.toast(R.string.all_success);
                boostViewModel.getBoostInfo(devId, String.valueOf(LanguageUtils.getLanguage(getContext())));
            }
        });
        Mydialog.Dismiss();
        // The language code goes to the request as a string, alongside devId.
        boostViewModel.getBoostInfo(devId, String.valueOf(LanguageUtils.getLanguage(getContext())));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(BoostSwitchMode msg) {
        // Only loadJson changes here; merterJson keeps its value until the next resume or mode
        // tap.
        loadJson=msg.getLoadJson();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration in createPresenter, so events stop once the
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_boost_model;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }
}
