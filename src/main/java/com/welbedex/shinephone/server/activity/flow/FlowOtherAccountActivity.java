/*
 * Collects datalogger serial numbers that can be renewed for another account and sends the
 * selection back to the previous screen. onViewClicked rejects empty or already-listed input, then
 * addDatalogSn asks the server about the number and adds it pre-checked only if renewal is
 * allowed. Rows can be removed through the delete child view, and the confirm header action posts
 * FlowUtil.getAllSelect(mAdapter) on EventBus before finishing. The screen title comes from the
 * "title" intent extra.
 */
package com.welbedex.shinephone.server.activity.flow;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.flow.FlowMainAdapter;
import com.welbedex.shinephone.server.bean.flow.FlowMainBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.flow.FlowUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 其他账号充值过程
 */

public class FlowOtherAccountActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.etSN)
    EditText mEtSN;
    @BindView(R.id.btnAddSN)
    Button mBtnAddSN;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Taken from the "title" extra and null if the extra is absent.
     */
    private String mTitle;

    private FlowMainAdapter mAdapter;
    private List<FlowMainBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_other_account);
        ButterKnife.bind(this);
        initIntent();
        initHeaderView();
        initRecyclerView();
        initListener();
    }

    /**
     * Checks one serial number with the server, sent as a one-element array together with the
     * account server URL.
     */
    private void addDatalogSn(final String crrentSn) {

        Mydialog.Show(this);
        PostUtil.postObj(OssUrls.postDatalogSnExist(), new PostUtil.PostListenerObj() {
            @Override
            public void Params(Map<String, Object> map) {
                map.put("datalogOldList",new String[]{ crrentSn});
                map.put("serverUrl", Cons.getAccount_url());
            }

            @Override
            public void success(String page) {
                try {
                    // An empty response ends the call without parsing.
                    if (TextUtils.isEmpty(page))
                        return;
                    JSONObject pageJson = new JSONObject(page);

                    int result = pageJson.getInt("result");

                    if (result == 1){
                        JSONArray obj = pageJson.getJSONArray("obj");
                        if (obj != null && obj.length() > 0){
                            // Only the first element of obj is read, matching the single number
                            // sent.
                            FlowMainBean mainBean = new Gson().fromJson(obj.get(0).toString(), FlowMainBean.class);
                            // A number that fails this check is dropped without any message to the
                            // user.
                            if (mainBean != null && mainBean.getSimRenewFee() == 1){ // 表示可以续费成功
                                // New rows start checked, so they are selected without a further
                                // tap.
                                mainBean.setCheck(true);
                                mAdapter.addData(mainBean);
                            }
                        }
                    } else {
                        toast(pageJson.getString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    Mydialog.Dismiss();
                }
            }

            @Override
            public void LoginError(String mString) {

            }
        });

    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new FlowMainAdapter(R.layout.item_flow_other_account, mList);
        // Child clicks carry the per-row delete action handled in onItemChildClick.
        mAdapter.setOnItemChildClickListener(this);

        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            // The adapter's remove takes this data position and updates the list.
            case R.id.tv_delete:{
                mAdapter.remove(position);
                break;
            }

        }
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Builds one red delete item on the right; the font size is converted from the x12 pixel
     * dimension to dip, the width comes from x60 and the height fills the row.
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            float fontSize = MyUtils.px2dip(mContext,getResources().getDimension(R.dimen.x12));
            int width = getResources().getDimensionPixelSize(R.dimen.x60);
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackgroundColor(Color.RED)
                    .setText(getString(R.string.MessagesActivity_delete))
                    .setTextSize((int) fontSize)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            rightMenu.addMenuItem(deleteItem);
        }
    };

    OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            menuBridge.closeMenu();
            // The swipe position counts header rows but remove expects a data index. For example,
            // with one header a swipe at position 3 removes data item 2.
            position = position - mAdapter.getHeaderLayoutCount();
            // The delete item is the only right-menu entry, so menu index 0 is delete.
            if (menuBridge.getPosition() == 0) { // 删除
                    mAdapter.remove(position);
            }
        }
    };

    /**
     * 初始化传递参数-title
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra("title");
        }
    }

    /**
     * 初始化标题
     */
    private void initHeaderView() {
        setHeaderImage(headerView, R.drawable.ov_back, Position.LEFT, view -> {
            finish();
        });
        setHeaderTitle(headerView, mTitle);
        // Posts the current selection on EventBus and then finishes, so the receiver must already
        // be registered to get it.
        setHeaderTvTitle(headerView, getString(R.string.about_cache_ok), view -> { // 确定按钮
            EventBus.getDefault().post(FlowUtil.getAllSelect(mAdapter));
            finish();
        });
    }

    @OnClick(R.id.btnAddSN)
    public void onViewClicked() {
        // The text is used untrimmed, so " A1" and "A1" count as different numbers.
        String mNewSN = mEtSN.getText().toString(); // 当前新输入的sn序列号
        if (!TextUtils.isEmpty(mNewSN)){
            // The duplicate check is local and runs before any network call, so a number already
            // listed is never sent to the server.
            if (isExistSn(mNewSN)){
                toast(R.string.dataloggers_add_no_exist);
            }else {
                // 判断是否存在
                addDatalogSn(mNewSN);
            }
        } else {
            toast(R.string.all_blank);
        }
    }

    /**
     * 列表中是否存在
     */
    private boolean isExistSn(String newSn) {
        // Linear scan with exact, case-sensitive equality against each row's serial number.
        List<FlowMainBean> data = mAdapter.getData();
        if (data != null){
            for (FlowMainBean mainBean : data) {
                if (newSn.equals(mainBean.getDatalogSn())){ // 存在
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Row taps are registered in initListener but do nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


}
