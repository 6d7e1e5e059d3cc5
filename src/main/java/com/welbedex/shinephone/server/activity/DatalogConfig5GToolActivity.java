/*
 * Shows a list of three datalogger network-setup modes and opens the screen for whichever mode is
 * tapped. The rows come from the titles array, which initData turns into ToolSelectBean items for
 * the adapter. The device details come from a sticky WifiConfigBean event received through
 * EventBus. Taps are ignored until that bean has arrived. Mode 1 copies the bean's fields into
 * Intent extras, while modes 2 and 3 open their screens through jumpTo.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.welbedex.shinephone.server.adapter.tool.ToolSelectAdapter;
import com.welbedex.shinephone.server.bean.WifiConfigBean;
import com.welbedex.shinephone.server.bean.tool.ToolSelectBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

public class DatalogConfig5GToolActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ToolSelectAdapter mAdapter;
    private String[] titles;
    private List<ToolSelectBean> mList;
    /**
     * Set only by onEventBean; while it is still null, onItemClick does nothing, so the list is
     * visible but inert.
     */
    private WifiConfigBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalog_config5_gtool);
        ButterKnife.bind(this);
        // Because the subscriber is sticky, registering here also delivers a WifiConfigBean that
        // was posted before this activity started; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each new post replaces mBean, so the most recently posted configuration is the one passed
     * on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventBean(WifiConfigBean configBean) {
        this.mBean = configBean;
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mTvTitle.setText(R.string.选择采集器配网方式);
        // The array order is the contract with onItemClick: row 0 is the 2.4GHz mode, row 1 the
        // dual-band mode, row 2 the hotspot mode, matching switch cases 0, 1 and 2; reordering
        // these strings changes which screen each row opens.
        titles = new String[]{
                getString(R.string.方式) + " 1: 2.4GHz",
                getString(R.string.方式) + " 2: 2.4GHz+5GHz",
                getString(R.string.方式) + getString(R.string.热点模式_兼容模式)
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        // The adapter starts with the empty mList and gets its rows from initData through
        // replaceData.
        mAdapter = new ToolSelectAdapter(R.layout.item_tool_select_rv, mList);
        mRecyclerView.setAdapter(mAdapter);
        initData();
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Depends on titles being filled first, which is why initRecyclerView builds the array before
     * calling it; three titles give three rows.
     */
    private void initData() {
        List<ToolSelectBean> list = new ArrayList<>();
        for (String title : titles) {
            ToolSelectBean toolSelectBean = new ToolSelectBean();
            toolSelectBean.setTitle(title);
            list.add(toolSelectBean);
        }
        mAdapter.replaceData(list);
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter check ignores clicks from any other adapter, and the null check drops taps
        // made before the sticky bean arrived.
        if (adapter == mAdapter && mBean != null) {
            switch (position) {
                case 0:
                    LogUtil.i("ShineWifiSet:NewWifiS2ConfigActivity");
                    Intent intent = new Intent(DatalogConfig5GToolActivity.this, NewWifiS2ConfigActivity.class);
                    // Only mode 1 receives the bean's type name, type number, entrance and serial
                    // number as extras.
                    intent.putExtra("wifiType", mBean.getWifiTypeName());
                    intent.putExtra("intType", mBean.getTypeNumber());
                    intent.putExtra("jumpType", mBean.getEntrance());
                    intent.putExtra("sn", mBean.getSerialNumber());
                    startActivity(intent);
                    break;
                case 1:
                    // Modes 2 and 3 put nothing from mBean into an Intent here.
                    jumpTo(DatalogConfig5GNext1Activity.class, false);
                    break;
                case 2:
                    jumpTo(DatalogStep3ApConnetActivity.class, false);
                    break;
            }
        }
    }


}
