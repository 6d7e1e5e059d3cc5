/*
 * Shows the user's scenes in a two-column grid and lets the presenter load, run or open them; the
 * presenter reports back through getScenece, getSceneceFail and showAddScenece. The fragment is
 * registered on EventBus from createPresenter until onDestroy, and each FreshScenesMsg in that
 * span reloads the list. Both click handlers do nothing unless Cons.getEicUserAddSmartDvice()
 * returns true.
 */
package com.welbedex.shinephone.server.fragment.smart;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseFragment;
import com.welbedex.shinephone.server.activity.smarthome.CustomSceneActivity;
import com.welbedex.shinephone.server.adapter.smarthome.MySencesAdapter;
import com.welbedex.shinephone.server.bean.eventbus.FreshScenesMsg;
import com.welbedex.shinephone.server.bean.smarthome.SceneLinkageDevSettingBean;
import com.welbedex.shinephone.server.bean.smarthome.ScenesBean;
import com.welbedex.shinephone.server.fragment.smart.presenter.ScenesPresenter;
import com.welbedex.shinephone.server.fragment.smart.view.ScenesView;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.T;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The "my scenes" tab of home energy: the user's scenes as cards. A tap runs a one-tap scene, or
 * opens a timed scene's detail; "more" opens the detail; the last card adds a scene.
 */
public class ScenesFragment extends NewBaseFragment<ScenesPresenter> implements ScenesView,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Built in initView over the list the presenter prepared; getScenece later swaps its whole
     * content.
     */
    private MySencesAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scenes;
    }

    @Override
    protected ScenesPresenter createPresenter() {
        // Registered here and unregistered in onDestroy, so the subscriber method below only fires
        // while the fragment exists.
        EventBus.getDefault().register(this);
        return new ScenesPresenter(getContext(), this);
    }

    @Override
    protected void initView() {
        RecyclerView rvScenes = getContentView().findViewById(R.id.rv_scenes);
        rvScenes.setLayoutManager(new GridLayoutManager(getContext(), 2));
        List<ScenesBean.DataBean> scenes = new ArrayList<>();
        // The presenter fills the empty list before the adapter takes it, so the grid shows those
        // entries until the first load replies.
        presenter.addSceneCustom(scenes);
        mAdapter = new MySencesAdapter(getContext(), scenes);
        rvScenes.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        presenter.refreshMyScenes();
    }

    @Override
    public void getScenece(List<ScenesBean.DataBean> scenesBeans) {
        // Replaces rather than appends, so whatever initView's list held is gone after the first
        // answer.
        mAdapter.replaceData(scenesBeans);
    }

    @Override
    public void getSceneceFail() {
        T.make(R.string.all_http_failed, getContext());
    }

    @Override
    public void showAddScenece(ScenesBean.DataBean bean) {
        T.make(getString(R.string.all_success) + ": " + bean.getName(), getContext());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Without this permission flag a tap has no effect.
        if (!Cons.getEicUserAddSmartDvice()) return;
        ScenesBean.DataBean bean = mAdapter.getItem(position);
        // getItem gives null for a position outside the list, which is ignored.
        if (bean == null) return;
        // Item type -1 marks the add card, which opens CustomSceneActivity instead of a scene.
        if (bean.getItemType() == -1) {
            startActivity(new Intent(getContext(), CustomSceneActivity.class));
            return;
        }
        List<SceneLinkageDevSettingBean> conf = bean.getConf();
        // A one-tap scene with device settings runs at once; others open their detail.
        if (conf != null && !conf.isEmpty() && !"1".equals(bean.getIsCondition())) {
            // Example: a conf with two settings and isCondition "0" runs here; isCondition "1", a
            // null conf or an empty one goes to the detail instead.
            presenter.upScenesData(bean);
        } else {
            // The detail screen receives the condition flag and the whole bean as Gson JSON.
            presenter.toScenesDetail(bean.getIsCondition(), new Gson().toJson(bean));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!Cons.getEicUserAddSmartDvice()) return;
        ScenesBean.DataBean bean = mAdapter.getItem(position);
        if (bean == null) return;
        // The add icon opens scene creation and ivMore opens the detail; a child with any other id
        // does nothing.
        if (view.getId() == R.id.iv_add_scenes) {
            startActivity(new Intent(getContext(), CustomSceneActivity.class));
        } else if (view.getId() == R.id.ivMore) {
            presenter.toScenesDetail(bean.getIsCondition(), new Gson().toJson(bean));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSceneseBean(FreshScenesMsg bean) {
        presenter.refreshMyScenes();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
