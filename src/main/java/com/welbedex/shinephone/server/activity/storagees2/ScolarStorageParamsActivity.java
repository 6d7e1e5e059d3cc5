/*
 * Lists every parameter of one ES2 storage in a single RecyclerView. The screen opens with the
 * device id under the "storageId" extra. On load it shows the progress dialog and starts two
 * presenter requests. Both requests fill the same presenter-owned list, so each view callback only
 * has to redraw that list.
 */
package com.welbedex.shinephone.server.activity.storagees2;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.server.activity.storagees2.presenter.ScolarStorageParamsPresenter;
import com.welbedex.shinephone.server.activity.storagees2.view.ScolarStorageParamsView;
import com.welbedex.shinephone.util.Mydialog;

/**
 * All parameters of an ES2 storage ("storageId"), by section: the basic values from its parameter
 * request, the live ones from its full parameter request.
 */
public class ScolarStorageParamsActivity extends NewBaseActivity<ScolarStorageParamsPresenter> implements ScolarStorageParamsView {
    private ScolarES2Adapter adapter;

    /**
     * Callers pass only the device id; the presenter is expected to read it back from the
     * "storageId" extra.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, ScolarStorageParamsActivity.class);
        intent.putExtra("storageId", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected ScolarStorageParamsPresenter createPresenter() {
        // The activity is both the Context and the view the presenter calls back.
        return new ScolarStorageParamsPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scolar_storage_params;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.m143基本参数);
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        RecyclerView rvParams = findViewById(R.id.rv_params);
        rvParams.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps presenter.datas itself, not a copy, so rows the presenter adds show up
        // on the next notify.
        adapter = new ScolarES2Adapter(presenter.datas);
        rvParams.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Mydialog.Show(this);
        // The two requests run independently and may finish in either order; each one triggers its
        // own redraw.
        presenter.getSkStorageParams();
        presenter.getStorageAllParams_sacolar();
    }

    @Override
    public void freshBase() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void freshData() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
    }
}
