/*
 * Edits a smart PV linkage task for one device: the linked inverter, its generation power, an
 * enable switch and a list of charging time slots. initData asks SmartPvPresenter for the stored
 * task, which comes back through handleTaskInfo, while inverter details arrive through
 * handleTop1MicInfo and showMicDialog. Slots are added or edited in SettingTimeActivity under
 * request code 10001 and written back into the RateAdapter's list in onActivityResult. Save
 * validates the form and sends everything to the presenter; saveSuccess then posts RefreshPvEvent
 * and closes the screen. mNominalPower, the upper bound for the generation power, is shared by the
 * save check and the inverter callbacks.
 */
package com.welbedex.power.device.infinity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.eventbus.RefreshPvEvent;
import com.welbedex.power.R;
import com.welbedex.power.adapter.RateAdapter;
import com.welbedex.power.base.BaseActivity;
import com.welbedex.power.bean.MicBean;
import com.welbedex.power.bean.PvLinkageTaskBean;
import com.welbedex.power.device.presenter.SmartPvPresenter;
import com.welbedex.power.device.view.ISmartPvView;
import com.welbedex.power.view.DividerItemDecoration;
import com.welbedex.power.view.dialog.HintDialog;
import com.welbedex.power.view.dialog.MicListDialog;
import com.welbedex.power.view.dialog.SmartPvTipsDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SmartPvActivity extends BaseActivity<SmartPvPresenter> implements ISmartPvView, BaseQuickAdapter.OnItemChildClickListener {

    View statusBarView;
    AppCompatTextView tvTitle;
    Toolbar toolbar;
    EditText edRate;
    TextView tvNominalPower;
    TextView mAddRate;
    RecyclerView mRecyclerView;
    TextView tvInverterId;
    CheckBox cbEnable;
    ImageView ivArrow;
    /**
     * Holds the slot list; its data list is the one passed to SettingTimeActivity and sent on
     * save.
     */
    RateAdapter rateAdapter;

    public String mDeviceSn;
    public String mPlantId;
    /**
     * Upper bound for the generation power, 2000 W until an inverter's nominal power replaces it.
     */
    private int mNominalPower = 2000;

    public static void startActivity(Context context, String deviceSn, String plantId) {
        Intent intent = new Intent(context, SmartPvActivity.class);
        intent.putExtra("device_id", deviceSn);
        intent.putExtra("plantId", plantId);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.reset()
                .statusBarView(statusBarView)
                .statusBarColor(R.color.new_light)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.new_light));
    }

    @Override
    protected SmartPvPresenter createPresenter() {
        return new SmartPvPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_pv;
    }

    @Override
    protected void initViews() {
        tvTitle = findViewById(R.id.tv_title);
        statusBarView = findViewById(R.id.status_bar_view);
        toolbar = findViewById(R.id.toolbar);
        edRate = findViewById(R.id.et_rate);
        tvNominalPower = findViewById(R.id.tv_nominalPower);
        mAddRate = findViewById(R.id.tv_add_rate);
        mRecyclerView = findViewById(R.id.rv_charging_rates);
        tvInverterId = findViewById(R.id.tv_device_associate);
        cbEnable = findViewById(R.id.sw_mode);
        ivArrow = findViewById(R.id.iv_arrow);
        tvTitle.setText(getString(R.string.power_智能光伏));
        // Shows the initial 2000 W bound; handleTaskInfo and the inverter callbacks rewrite this
        // label when the bound changes.
        tvNominalPower.setText(getString(R.string.power_逆变器发电功率可设置范围为) + mNominalPower + "W。");
        initRecyclerView();

        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        mAddRate.setOnClickListener(v -> {
            toRate(-1);
        });

        // The tips dialog appears on each open until its confirm button stores the preference.
        if (!AppPrefsUtils.isFirstSmartPv()) {
            SmartPvTipsDialog.newInstance()
                    .setConfirmCallBack(() -> {
                        AppPrefsUtils.saveFirstSmartPv();
                    }).showAllowingStateLoss(getSupportFragmentManager(), "");
        }

        findViewById(R.id.tv_save).setOnClickListener(v -> {
            // Checks run in order and stop at the first failure, so parseInt only sees non-empty
            // text; the power must lie between 1 and mNominalPower, e.g. 1 to 2000 with the
            // default bound.
            if (TextUtils.isEmpty(tvInverterId.getText().toString())) {
                AppToastUtils.toast(getString(R.string.power_暂无逆变器));
                return;
            } else if (TextUtils.isEmpty(edRate.getText().toString())) {
                AppToastUtils.toast(getString(R.string.power_发电功率为空));
                return;
            } else if (Integer.parseInt(edRate.getText().toString()) == 0) {
                AppToastUtils.toast(getString(R.string.power_发电功率设置值需大于0));
                return;
            } else if (Integer.parseInt(edRate.getText().toString()) > mNominalPower) {
                AppToastUtils.toast(getString(R.string.power_发电功率设置最大值为) + mNominalPower + "w");
                return;
            }
            // The enable switch is sent as 1 or 0, together with the slot list as currently shown.
            presenter.savePVLinkageTask(tvInverterId.getText().toString(),
                    mDeviceSn,
                    Integer.parseInt(edRate.getText().toString()),
                    cbEnable.isChecked() ? 1 : 0,
                    rateAdapter.getData());
        });

        findViewById(R.id.cl_associated_device).setOnClickListener(v -> {
            // Reuses the inverter list the presenter already holds; when there is none, or it is
            // empty, the list is fetched for the plant first.
            if (presenter.getMicBean() != null &&
                    presenter.getMicBean().getObj() != null &&
                    presenter.getMicBean().getObj().size() > 0) {
                showMicDialog(presenter.getMicBean().getObj());
            } else {
                presenter.getMicList(mPlantId, true);
            }
        });

        findViewById(R.id.iv_mode_status_tip).setOnClickListener(v -> {
            HintDialog.show(getSupportFragmentManager(),
                    getString(R.string.power_smart_pv_mode), getString(R.string.power_smart_pv_mode_tip));
        });

        findViewById(R.id.iv_generated_power_tip).setOnClickListener(v -> {
            HintDialog.show(getSupportFragmentManager(),
                    getString(R.string.power_发电功率大于), getString(R.string.power_pv_inverter_output_power));
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mDeviceSn = getIntent().getStringExtra("device_id");
            mPlantId = getIntent().getStringExtra("plantId");
            // Without an intent nothing is loaded and the form keeps its defaults.
            presenter.getPVLinkageTask(mDeviceSn, mPlantId);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        rateAdapter = new RateAdapter(new ArrayList<>(), this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(rateAdapter);
        int drawable = this.getResources().getDimensionPixelSize(R.dimen.dp_0);
        DividerItemDecoration lineItemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL, false, R.color.power_rv_line, drawable);

        mRecyclerView.addItemDecoration(lineItemDecoration);
        rateAdapter.setOnItemChildClickListener(this);
    }


    /**
     * Handles the two child views of a slot row: tv_delete removes the slot, and left opens it for
     * editing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.tv_delete) {
            // At least one slot must remain, so the last one cannot be deleted.
            if (rateAdapter.getData().size() <= 1) {
                AppToastUtils.toast(getString(R.string.power_最少要有1条));
                return;
            }
            rateAdapter.remove(position);
            // Adding is limited to three slots; once a removal leaves any other count, the add
            // button is enabled again.
            if (rateAdapter.getData().size() != 3) {
                mAddRate.setEnabled(true);
            }
        } else if (id == R.id.left) {
            toRate(position);
        }
    }

    /**
     * Opens the slot editor with position -1 to add or the row index to edit, passing the whole
     * list so overlaps can be checked there.
     */
    private void toRate(int position) {
        Intent intent = new Intent(this, SettingTimeActivity.class);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("rate", (ArrayList) rateAdapter.getData());
        startActivityForResult(intent, 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                // A result without isAdd is treated as an edit, and indexEdit falls back to 0 when
                // absent.
                boolean isAdd = data.getBooleanExtra("isAdd", false);
                String startTime = data.getStringExtra("startTime");
                String endTime = data.getStringExtra("endTime");
                String rate = data.getStringExtra("rate");
                int indexEdit = data.getIntExtra("indexEdit", 0);
                if (isAdd) {
                    // The power comes back as text and is parsed here; SettingTimeActivity has
                    // already limited it to 1 through 1200.
                    PvLinkageTaskBean.TaskInfo.ItemListBean bean = new PvLinkageTaskBean.TaskInfo.ItemListBean(Integer.parseInt(rate), startTime, endTime);
                    rateAdapter.addData(bean);
                } else {
                    rateAdapter.getData().get(indexEdit).setStartTime(startTime);
                    rateAdapter.getData().get(indexEdit).setEndTime(endTime);
                    rateAdapter.getData().get(indexEdit).setChargePower(Integer.parseInt(rate));
                }
                // Edits change the beans in place, so the whole list is redrawn rather than one
                // row.
                rateAdapter.notifyDataSetChanged();
            }
            // This runs for any successful result and disables adding once three slots exist.
            if (rateAdapter.getData().size() == 3) {
                mAddRate.setEnabled(false);
            }
        }
    }

    @Override
    public void showTips(String content) {
        onToast(content);
    }


    @Override
    public void handleTaskInfo(PvLinkageTaskBean.TaskInfo info) {
        // Any non-zero enable value checks the switch.
        cbEnable.setChecked(info.getPvLinkageEnable() != 0);
        tvInverterId.setText(info.getInverterId());
        edRate.setText(String.valueOf(info.getGenerationPower()));
        tvNominalPower.setText(getString(R.string.power_逆变器发电功率可设置范围为) + mNominalPower + "W。");
        // A task without slots gets one default slot covering the whole day at 400 W;
        // SettingTimeActivity recognises that "00:00-23:59" text and skips its overlap check when
        // the slot is edited.
        if (info.getItemList() == null) {
            PvLinkageTaskBean.TaskInfo.ItemListBean bean = new PvLinkageTaskBean.TaskInfo.ItemListBean();
            bean.setStartTime("00:00");
            bean.setEndTime("23:59");
            bean.setChargePower(400);
            List<PvLinkageTaskBean.TaskInfo.ItemListBean> list = new ArrayList<>();
            list.add(bean);
            info.setItemList(list);
        }
        rateAdapter.replaceData(info.getItemList());
        // Same three-slot limit as in onActivityResult.
        if (info.getItemList().size() == 3) {
            mAddRate.setEnabled(false);
        }
    }

    @Override
    public void saveSuccess() {
        // Posts RefreshPvEvent on the default EventBus so subscribers learn of the save, then
        // closes.
        EventBus.getDefault().post(new RefreshPvEvent());
        finish();
    }

    @Override
    public void handleTop1MicInfo(List<MicBean.DeviceBean> list) {
        // The arrow signals that another inverter can be chosen; showMicDialog likewise only opens
        // for more than one device.
        if (list.size() > 1) {
            ivArrow.setVisibility(View.VISIBLE);
        }
        // With no linked inverter yet, the first device is linked and the task switched on, with
        // the power preset from its nominal power, e.g. 3000 W nominal gives 1500 W.
        if (TextUtils.isEmpty(tvInverterId.getText().toString())) {
            cbEnable.setChecked(true);
            tvInverterId.setText(list.get(0).getDeviceSn());
            mNominalPower = Integer.parseInt(list.get(0).getNominalPower());
            //优先选中逆变器功率的50%
            int rate = (int) (Integer.parseInt(list.get(0).getNominalPower()) * 0.5);
            edRate.setText(String.valueOf(rate));
            tvNominalPower.setText(getString(R.string.power_逆变器发电功率可设置范围为) + mNominalPower + "W。");
        } else {
            // Otherwise the nominal power of the already linked inverter is looked up in the list.
            String nominalPower = presenter.getCurrNominalPower(tvInverterId.getText().toString(), list);
            // The label is updated after the empty check. An unknown nominal power keeps the
            // previous mNominalPower and label.
            if (TextUtils.isEmpty(nominalPower)) {
                return;
            }
            mNominalPower = Integer.parseInt(nominalPower);
            tvNominalPower.setText(getString(R.string.power_逆变器发电功率可设置范围为) + mNominalPower + "W。");
        }
    }

    @Override
    public void showMicDialog(List<MicBean.DeviceBean> list) {
        // With one device or none there is nothing to choose.
        if (list.size() <= 1) {
            return;
        }
        MicListDialog.newInstance(list, tvInverterId.getText().toString())
                .setMicListener((deviceSn, nominalPower) -> {
                    tvInverterId.setText(deviceSn);
                    mNominalPower = Integer.parseInt(nominalPower);
                    edRate.setText(String.valueOf((int) (Integer.parseInt(nominalPower) * 0.5)));
                    tvNominalPower.setText(getString(R.string.power_逆变器发电功率可设置范围为) + nominalPower + "W。");
                }).showAllowingStateLoss(getSupportFragmentManager(), "");
    }
}
