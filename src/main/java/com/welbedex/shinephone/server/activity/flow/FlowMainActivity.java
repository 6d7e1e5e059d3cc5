/*
 * Builds the list of datalogger entries whose data plans will be renewed, with a price for each
 * checked entry, and hands the selection to the payment screen. Entries arrive as
 * List<FlowMainBean> events, posted for example by FlowMyAccountActivity's confirm button.
 * selectItem merges them into the adapter, and countPrice rewrites the total in mTvPrice after
 * every change to a check or a row. The pay path reads the total back from mTvPrice rather than
 * recomputing it, so that text is the shared state between the list and payment. Time spent on
 * screen between onResume and onPause is logged through AppUtils.recordAppLog.
 */
package com.welbedex.shinephone.server.activity.flow;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.dialog.DataRenewalDialog;
import com.welbedex.shinephone.server.adapter.flow.FlowMainAdapter;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.bean.flow.FlowMainBean;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.max.Arith;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own adapter listener; initRecyclerView registers only the item-child callback, so
 * row taps and deletes reach onItemChildClick.
 */
public class FlowMainActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.ivAddDevice)
    ImageView mIvAddDevice;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvPrice)
    TextView mTvPrice;
    @BindView(R.id.btnPay)
    Button mBtnPay;
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.v_this_account)
    View vThisAccount;
    @BindView(R.id.v_other_account)
    View vOtherAccount;
    @BindView(R.id.tv_my_account)
    TextView tvMyAccount;
    @BindView(R.id.tv_other_account)
    TextView tvOtherAccount;

    /**
     * Empty list handed to the adapter at creation; after that the rows are read through
     * mAdapter.getData().
     */
    private List<FlowMainBean> mList;
    private FlowMainAdapter mAdapter;

    /**
     * Toast text shown when pay is pressed while the total is zero.
     */
    private String priceNote = "请选择GPRS";
    /**
     * Renewal term sent to the payment screen as "year_flow"; it stays at one, matching the notice
     * shown for ll_select_date.
     */
    private final int year = 1;
    /**
     * Fee per checked entry, default 20, replaced by the "price" intent extra when one is sent.
     */
    private double simPrice = 20;

    /**
     * Millisecond timestamp of the last onResume; zero means no visit is being timed.
     */
    private long timeLong = 0;
    /**
     * Seconds of the visit being logged, reset to zero after each log call.
     */
    private int timer = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_main_new);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so selections posted while an account
        // screen covers this one still arrive.
        EventBus.getDefault().register(this);
        initIntent();
        initHeaderView();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        timeLong = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timeLong != 0) {
            // The cast binds to the millisecond difference before the division, so 4500 ms becomes
            // 4500 / 1000 = 4 seconds.
            timer = (int) (System.currentTimeMillis() - timeLong) / 1000;
            AppUtils.recordAppLog("freq_5_3", "time_5_3", timer);
            // Clearing the timestamp keeps a second onPause without a new onResume from logging
            // again.
            timeLong = 0;
            timer = 0;
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to 20 when the extra is absent.
            simPrice = intent.getDoubleExtra("price", 20);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because selectItem changes adapter rows and the price view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFlowMainBeans(List<FlowMainBean> bean) {
        selectItem(bean);
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(this);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new FlowMainAdapter(mList);
        // Children such as R.id.content and R.id.tv_delete report their clicks through
        // onItemChildClick.
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        List<FlowMainBean> mList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            FlowMainBean bean = new FlowMainBean();
            if (i / 2 == 0) {
                bean.setCheck(true);
            }
            bean.setDatalogSn("datalog" + (i + 1));
            bean.setProductDate("2017-12-12");
            bean.setFlowPrice(20);
            mList.add(bean);
        }

        mAdapter.setNewData(mList);
        countPrice();
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.drawable.ov_back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setHeaderTitle(headerView, "流量续费");
        setHeaderTvTitle(headerView, "交易记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpTo(FlowOrderRecordActivity.class, false);
            }
        });
    }

    /**
     * ButterKnife routes these five ids here through FlowMainActivity_ViewBinding.
     */
    @OnClick({R.id.ivAddDevice, R.id.btnPay, R.id.v_this_account, R.id.v_other_account, R.id.ll_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_date:
                IKnowDialog2.show(getSupportFragmentManager(), "购买年限",
                        "尊敬的用户您好，移动在各地区逐步停止2G供网服务，为了您能良好的使用网络环境，已将续费年限限制为一年。\n声明：流量充值费用为移动通讯公司收取，Brightfield不承担退款服务。");
                break;
            case R.id.v_this_account: {
                Intent addIntent = new Intent(this, FlowMyAccountActivity.class);
                addIntent.putExtra("title", tvMyAccount.getText().toString());
                // Request code 100; FlowMyAccountActivity sends its selection back as an EventBus
                // post, not as an activity result.
                startActivityForResult(addIntent, 100);
                break;
            }
            case R.id.v_other_account: {
                Intent addIntent = new Intent(this, FlowOtherAccountActivity.class);
                addIntent.putExtra("title", tvOtherAccount.getText().toString());
                startActivityForResult(addIntent, 101);
                break;
            }
            case R.id.btnPay:
                // Strips the ￥ prefix that countPrice writes, so "￥40.0" parses to 40.0 and opens
                // the dialog, while "￥0.0" shows priceNote.
                boolean book = Double.parseDouble(mTvPrice.getText().toString().replace("￥", "")) > 0;
                if (book) {
                    // The dialog calls toFlowFee as its confirm action.
                    DataRenewalDialog.show(getSupportFragmentManager(), this::toFlowFee);
                } else {
                    toast(priceNote);
                }
                break;
        }
    }

    private void showTipsDialog() {
        CircleDialogUtils.showCommentDialog(this, getString(R.string.reminder),
                getString(R.string.充值大于两年提示), getString(R.string.all_ok),
                getString(R.string.all_no), 16, new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        toFlowFee();
                    }
                }, null);
    }

    /**
     * Sends the displayed total, the fixed one-year term and the underscore-joined serials; a
     * total that fails to parse is only printed and no screen opens.
     */
    private void toFlowFee() {
        try {
            double amount = Double.parseDouble(mTvPrice.getText().toString().replace("￥", ""));
            Intent intent = new Intent(this, FlowPayMainActivity.class);
            intent.putExtra("amount", amount);
            intent.putExtra("year_flow", year);
            intent.putExtra("sns_flow", appendSn());
            startActivity(intent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips the row's check state, re-totals, and redraws only that row.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mAdapter) {
            FlowMainBean mainBean = mAdapter.getItem(position);
            mainBean.setCheck(!mainBean.isCheck());
            countPrice();
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Adds simPrice once per checked entry with Arith.add, multiplies by the local year (1,
     * shadowing the field), and shows the result. For example, three checked rows at 20 give 60.0,
     * shown as "￥60.0".
     */
    public void countPrice() {

        double pirce = 0;
        int year = 1;

        List<FlowMainBean> data = mAdapter.getData();
        if (data != null) {
            for (FlowMainBean mainBean : data) {
                if (mainBean.isCheck()) {
                    pirce = Arith.add(pirce, simPrice);
                }
            }
        }

        double sum = Arith.mul(pirce, year);
        mTvPrice.setText(String.format("￥%s", String.valueOf(sum)));
    }

    /**
     * Joins the serials of checked entries with "_" and then drops the trailing separator, so
     * datalog1 and datalog3 give "datalog1_datalog3". At least one entry must be checked, because
     * deleteCharAt(-1) on an empty builder throws; a positive total at pay time ensures this
     * whenever simPrice is above zero.
     */
    public String appendSn() {
        StringBuilder sb = new StringBuilder();
        List<FlowMainBean> data = mAdapter.getData();
        if (data != null) {
            for (FlowMainBean mainBean : data) {
                if (mainBean.isCheck()) {
                    sb.append(mainBean.getDatalogSn());
                    sb.append("_");
                }
            }
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Merges incoming entries by datalog serial: unknown serials are appended, known unchecked
     * rows become checked, and known checked rows are left alone, so nothing is ever unchecked or
     * removed here. Lookups run against the current adapter rows only, so two incoming beans with
     * the same new serial are both appended.
     */
    private void selectItem(List<FlowMainBean> beans) {
        if (beans == null) {
            return;
        }

        List<FlowMainBean> list = new ArrayList<>();
        List<FlowMainBean> datas = mAdapter.getData();
        for (FlowMainBean bean : beans) {
            String id = bean.getDatalogSn();
            if (datas == null) {
                continue;
            }

            boolean isExist = false;
            int indexs = 0;
            boolean isCheck = false;
            for (int i = 0, len = datas.size(); i < len; i++) {
                FlowMainBean mainBean = datas.get(i);
                if (mainBean.getDatalogSn().equals(id)) {
                    isExist = true;
                    indexs = i;
                    isCheck = mainBean.isCheck();
                    break;
                }
            }

            if (!isExist) {
                list.add(bean);
            } else if (!isCheck) {
                if (indexs >= 0) {
                    FlowMainBean mainBean = datas.get(indexs);
                    mainBean.setCheck(true);
                    // setData replaces the row at that index and refreshes it.
                    mAdapter.setData(indexs, mainBean);
                }
            }
        }
        // New rows are appended in one call after the loop, then the total is recomputed.
        mAdapter.addData(list);
        countPrice();
    }

    /**
     * The row is read before the switch; R.id.content toggles its check, and R.id.tv_delete
     * removes it and re-totals so a removed checked row stops counting.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FlowMainBean mainBean = mAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.content:
                if (adapter == mAdapter) {
                    mainBean.setCheck(!mainBean.isCheck());
                    countPrice();
                    mAdapter.notifyItemChanged(position);
                }
                break;
            case R.id.tv_delete:
                mAdapter.remove(position);
                countPrice();
                break;
        }
    }


    /**
     * Adds one red, full-height delete item to the right-hand swipe menu; the text size is
     * converted from a pixel dimension to dip before it is set.
     */
    SwipeMenuCreator mSwipeMenuCreator = (SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) -> {
        float textSize = MyUtils.px2dip(mContext, getResources().getDimension(R.dimen.x12));
        int width = getResources().getDimensionPixelSize(R.dimen.x60);
        // red delete item on the right side
        rightMenu.addMenuItem(new SwipeMenuItem(mContext)
                .setBackgroundColor(0xFFFF0000)
                .setText(getString(R.string.MessagesActivity_delete))
                .setTextSize((int) textSize)
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
    };


    /**
     * Closes the menu first. Subtracting the header count turns the adapter position into an index
     * in the data list. getPosition is compared with 0, the index of the single delete item added
     * by mSwipeMenuCreator.
     */
    OnItemMenuClickListener mItemMenuClickListener = (SwipeMenuBridge menuBridge, int adapterPosition) -> {
        menuBridge.closeMenu();
        int direction = menuBridge.getPosition();
        int position = adapterPosition - mAdapter.getHeaderLayoutCount();
        if (direction == 0) {
            mAdapter.remove(position);
            countPrice();
        }
    };
}
