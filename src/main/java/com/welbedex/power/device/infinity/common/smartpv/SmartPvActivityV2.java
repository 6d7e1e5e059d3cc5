/*
 * Shows and saves a smart PV linkage task: the bound inverter, an enable switch, a generation
 * power limit and up to three charging-rate rows. initData asks the presenter for the task, and
 * the presenter calls back into handleTaskInfo, handleTop1MicInfo and showMicDialog to fill the
 * screen. A row is added or edited by starting SettingTimeActivityV2 with the whole row list, and
 * onActivityResult applies the returned values to the adapter. mNominalPower, updated whenever an
 * inverter is chosen, is the upper bound for the generation power checked on save. A successful
 * save posts RefreshPvEvent and closes the screen.
 */
package com.welbedex.power.device.infinity.common.smartpv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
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
import com.welbedex.power.bean.InfinityDevType;
import com.welbedex.power.bean.MicBean;
import com.welbedex.power.bean.PvLinkageTaskBean;
import com.welbedex.power.view.DividerItemDecoration;
import com.welbedex.power.view.dialog.HintDialog;
import com.welbedex.power.view.dialog.MicListDialog;
import com.welbedex.power.view.dialog.SmartPvTipsDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SmartPvActivityV2 extends BaseActivity<SmartPvPresenterV2> implements ISmartPvViewV2, BaseQuickAdapter.OnItemChildClickListener {
    public String mDeviceSn;
    public String mPlantId;
    /**
     * Stays at 2000 until inverter data supplies a nominal power; the save check compares against
     * it.
     */
    private int mNominalPower = 2000;//逆变器额定功率，默认2000
    RecyclerView mRecyclerView;
    CheckBox cbEnable;
    TextView tvInverterId;
    EditText edRate;
    TextView tvNominalPower;
    TextView mAddRate;
    ImageView ivArrow;
    View statusBarView;
    AppCompatTextView tvTitle;
    Toolbar toolbar;
    RateAdapter rateAdapter;
    private InfinityDevType devType;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start this screen.
     */
    public static void startActivity(Context context, String deviceSn, String plantId, InfinityDevType devType) {
        Intent intent = new Intent(context, SmartPvActivityV2.class);
        intent.putExtra("device_id", deviceSn);
        intent.putExtra("plantId", plantId);
        intent.putExtra("device_type", devType);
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
    protected SmartPvPresenterV2 createPresenter() {
        return new SmartPvPresenterV2(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_pv_v2;
    }

    @Override
    protected void initViews() {
        statusBarView = findViewById(R.id.status_bar_view);
        tvTitle = findViewById(R.id.tv_title);
        toolbar = findViewById(R.id.toolbar);
        edRate = findViewById(R.id.et_rate);
        tvNominalPower = findViewById(R.id.tv_nominalPower);
        mAddRate = findViewById(R.id.tv_add_rate);
        mRecyclerView = findViewById(R.id.rv_charging_rates);
        tvInverterId = findViewById(R.id.tv_device_associate);
        cbEnable = findViewById(R.id.sw_mode);
        ivArrow = findViewById(R.id.iv_arrow);
        tvTitle.setText(getString(R.string.power_智能光伏));
        // Shows the default bound until task or inverter data arrives.
        tvNominalPower.setText(getString(R.string.power_逆变器发电功率可设置范围为) + mNominalPower + "W。");

        initRecyclerView();
        toolbar.setNavigationOnClickListener(view -> finish());

        mAddRate.setOnClickListener(view -> toRate(-1));

        // The tips dialog appears on every visit until its confirm button stores the preference.
        if (!AppPrefsUtils.isFirstSmartPv()) {
            SmartPvTipsDialog
                    .newInstance()
                    .setConfirmCallBack(() ->
                            AppPrefsUtils.saveFirstSmartPv())
                    .showAllowingStateLoss(getSupportFragmentManager(), "");
        }

        // Save requires a bound inverter and a generation power from 1 up to mNominalPower; the
        // switch is sent as 1 or 0, along with the current rows.
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (TextUtils.isEmpty(tvInverterId.getText().toString())) {
                AppToastUtils.toast(getString(R.string.power_暂无逆变器));
                return;
            }
            if (TextUtils.isEmpty(edRate.getText().toString())) {
                AppToastUtils.toast(getString(R.string.power_发电功率为空));
                return;
            }
            if (Integer.parseInt(edRate.getText().toString()) == 0) {
                AppToastUtils.toast(getString(R.string.power_发电功率设置值需大于0));
                return;
            }
            if (Integer.parseInt(edRate.getText().toString()) > mNominalPower) {
                AppToastUtils.toast(getString(R.string.power_发电功率设置最大值为) + mNominalPower + "w");
                return;
            }
            presenter.savePVLinkageTask(
                    tvInverterId.getText().toString(),
                    mDeviceSn,
                    Integer.parseInt(edRate.getText().toString()),
                    cbEnable.isChecked() ? 1 : 0,
                    rateAdapter.getData());
        });

        findViewById(R.id.cl_associated_device).setOnClickListener(v -> {
            // Reuses the inverter list the presenter already holds when it is not empty; otherwise
            // asks the presenter to load it for this plant.
            if (presenter.getMicBean() != null &&
                    presenter.getMicBean().getObj() != null &&
                    presenter.getMicBean().getObj().size() > 0) {
                showMicDialog(presenter.getMicBean().getObj());
                return;
            }
            presenter.getMicList(mPlantId, true);
        });

        findViewById(R.id.iv_mode_status_tip).setOnClickListener(view ->
                HintDialog.show(
                        getSupportFragmentManager(),
                        getString(R.string.power_smart_pv_mode),
                        getString(R.string.power_smart_pv_mode_tip)
                )
        );
        findViewById(R.id.iv_generated_power_tip).setOnClickListener(view ->
                HintDialog.show(
                        getSupportFragmentManager(),
                        getString(R.string.power_发电功率大于),
                        getString(R.string.power_pv_inverter_output_power)
                )
        );
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mDeviceSn = getIntent().getStringExtra("device_id");
            mPlantId = getIntent().getStringExtra("plantId");
            devType = (InfinityDevType) getIntent().getSerializableExtra("device_type");
            presenter.getPVLinkageTask(mDeviceSn, mPlantId);
        }
    }

    private void initRecyclerView() {
        //创建LinearLayoutManager 线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        List<PvLinkageTaskBean.TaskInfo.ItemListBean> list = new ArrayList<>();
        rateAdapter = new RateAdapter(list, this);
        //设置 LayoutManager
        mRecyclerView.setLayoutManager(layoutManager);
        //设置RecyclerView的Adapter
        mRecyclerView.setAdapter(rateAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, false, R.color.power_rv_line, getResources().getDimensionPixelSize(R.dimen.dp_0)));
        rateAdapter.setOnItemChildClickListener(this);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.tv_delete) {
            // At least one charging-rate row must always remain.
            if (rateAdapter.getData().size() <= 1) {
                AppToastUtils.toast(getString(R.string.power_最少要有1条));
                return;
            }
            rateAdapter.remove(position);
            // Re-enables adding unless exactly three rows remain; adding is disabled once the list
            // reaches three.
            if (rateAdapter.getData().size() != 3) {
                mAddRate.setEnabled(true);
            }
        } else if (id == R.id.left) {
            toRate(position);
        }
    }

    /**
     * Passes -1 for a new row; the full list goes along so the time screen can check overlaps
     * against every row.
     */
    private void toRate(int position) {
        Intent intent = new Intent(this, SettingTimeActivityV2.class);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("rate", (ArrayList<? extends Parcelable>) rateAdapter.getData());
        intent.putExtra("device_type", devType);
        startActivityForResult(intent, 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; a cancelled time screen leaves the rows unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10001) {
                boolean isAdd = data.getBooleanExtra("isAdd", false);
                String startTime = data.getStringExtra("startTime");
                String endTime = data.getStringExtra("endTime");
                String rate = data.getStringExtra("rate");
                // Defaults to 0 when the extra is absent, which is the index the whole-day branch
                // of the time screen sends.
                int indexEdit = data.getIntExtra("indexEdit", 0);
                if (isAdd) {
                    rateAdapter.addData(new PvLinkageTaskBean.TaskInfo.ItemListBean(Integer.parseInt(rate), startTime, endTime));
                } else {
                    // Rows are changed in place, so notifyDataSetChanged is needed to redraw them.
                    rateAdapter.getData().get(indexEdit).setStartTime(startTime);
                    rateAdapter.getData().get(indexEdit).setEndTime(endTime);
                    rateAdapter.getData().get(indexEdit).setChargePower(Integer.parseInt(rate));
                }
                rateAdapter.notifyDataSetChanged();
            }
            // Runs for any OK result, so an add that brings the list to three rows disables the
            // add button.
            if (rateAdapter.getData().size() == 3) {
                mAddRate.setEnabled(false);
            }
        }
    }

    @Override
    public void showTips(String tips) {
        onToast(tips);
    }

    @Override
    public void handleTaskInfo(PvLinkageTaskBean.TaskInfo taskInfo) {
        // Any non-zero enable value turns the switch on.
        cbEnable.setChecked(taskInfo.getPvLinkageEnable() != 0);
        tvInverterId.setText(taskInfo.getInverterId());
        edRate.setText(String.valueOf(taskInfo.getGenerationPower()));
        // Uses whatever mNominalPower holds at this point, which is the 2000 default until
        // inverter data has set it.
        tvNominalPower.setText(getString(R.string.power_逆变器发电功率可设置范围为) + mNominalPower + "W。");
        // A task with no rows gets one whole-day row at 400 W, the "00:00-23:59" range the time
        // screen treats as the default row.
        if (taskInfo.getItemList() == null) {
            PvLinkageTaskBean.TaskInfo.ItemListBean itemListBean = new PvLinkageTaskBean.TaskInfo.ItemListBean();
            itemListBean.setStartTime("00:00");
            itemListBean.setEndTime("23:59");
            itemListBean.setChargePower(400);
            List<PvLinkageTaskBean.TaskInfo.ItemListBean> list = new ArrayList<>();
            list.add(itemListBean);
            taskInfo.setItemList(list);
        }
        rateAdapter.replaceData(taskInfo.getItemList());
        if (taskInfo.getItemList().size() == 3) {
            mAddRate.setEnabled(false);
        }
    }

    @Override
    public void saveSuccess() {
        EventBus.getDefault().post(new RefreshPvEvent());
        finish();
    }

    @Override
    public void handleTop1MicInfo(List<MicBean.DeviceBean> top1MicInfo) {
        // The arrow is shown only when there is more than one inverter to choose from, matching
        // the list size showMicDialog requires.
        if (top1MicInfo.size() > 1) {
            ivArrow.setVisibility(View.VISIBLE);
        }
        // With no inverter bound yet, the first one is taken, the mode is switched on, and the
        // generation power is set to half its nominal power, cut down to an integer: 2000 gives
        // 1000, and 1001 gives 500.
        if (TextUtils.isEmpty(tvInverterId.getText().toString())) {
            cbEnable.setChecked(true);
            tvInverterId.setText(top1MicInfo.get(0).getDeviceSn());
            mNominalPower = Integer.parseInt(top1MicInfo.get(0).getNominalPower());
            int i = (int) (Integer.parseInt(top1MicInfo.get(0).getNominalPower()) * 0.5);
            edRate.setText(String.valueOf(i));
            tvNominalPower.setText(getString(R.string.power_逆变器发电功率可设置范围为) + mNominalPower + "W。");
        } else {
            // Otherwise the current inverter's nominal power is looked up. The label is set after
            // the empty check. An empty result keeps the previous mNominalPower and label.
            String micInfo = presenter.getCurrNominalPower(tvInverterId.getText().toString(), top1MicInfo);
            if (TextUtils.isEmpty(micInfo)) return;
            mNominalPower = Integer.parseInt(micInfo);
            tvNominalPower.setText(getString(R.string.power_逆变器发电功率可设置范围为) + mNominalPower + "W。");
        }

    }

    @Override
    public void showMicDialog(List<MicBean.DeviceBean> micList) {
        // A list of one or none opens no dialog, since there is nothing else to pick.
        if (micList.size() <= 1) return;
        MicListDialog.newInstance(micList, tvInverterId.getText().toString())
                .setMicListener((micId, nominalPower) -> {
                    tvInverterId.setText(micId);
                    mNominalPower = Integer.parseInt(nominalPower);
                    edRate.setText(String.valueOf((int) (Integer.parseInt(nominalPower) * 0.5)));
                    tvNominalPower.setText(getString(R.string.power_逆变器发电功率可设置范围为) + nominalPower + "W。");
                })
                .showAllowingStateLoss(getSupportFragmentManager(), "");
    }

}
