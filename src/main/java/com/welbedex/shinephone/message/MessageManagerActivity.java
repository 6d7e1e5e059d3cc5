/*
 * Shows a per-category notification switch list for the message center and sends the full set of
 * switch states to the server when one is toggled. The categories shown depend on the client kind
 * from the intent, but each request carries flags for all eight categories, read from
 * MessageManager's shared buckets. The request goes through MessageUtils with the tapped type and
 * its new state, and a MessageBean event on EventBus redraws the list from the shared buckets.
 */
package com.welbedex.shinephone.message;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.messagecenter.MessageManagerAdapter;
import com.welbedex.shinephone.server.bean.messagecenter.AllMessageBean;
import com.welbedex.shinephone.server.bean.messagecenter.MessageBean;
import com.welbedex.shinephone.util.Cons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageManagerActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.rlv_message)
    RecyclerView rlvMessage;
    private MessageManagerAdapter mAdapter;
    private int client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_manager);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Defaults to the server user client when the intent omits it.
        client = getIntent().getIntExtra("client", MessageManager.SERVER_USER_CLIETNT);
        initToobar(toolbar);
        tvTitle.setText(R.string.manager);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        rlvMessage.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageManagerAdapter(R.layout.item_message_manager, new ArrayList<>());
        rlvMessage.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        upListView(client);

    }

    /**
     * Each type is used as an index into the shared list, which holds buckets in type order. OSS
     * clients see six categories, customer-service clients three, and any other client all eight;
     * for example, the customer-service list takes positions 0, 4 and 5.
     */
    private void upListView(int client) {
        List<AllMessageBean> allMessageBeans = MessageManager.getStance().getAllMessageBeans(this);

        List<AllMessageBean> newAllMessageBeans = new ArrayList<>();
        int[] types = new int[]{MessageManager.MESSAGE_TYPE_ACOUNT, MessageManager.MESSAGE_TYPE_DEVICE, MessageManager.MESSAGE_TYPE_RECHARGE, MessageManager.MESSAGE_TYPE_MALFUNCTION, MessageManager.MESSAGE_TYPE_SERVICE, MessageManager.MESSAGE_TYPE_NOTICE, MessageManager.MESSAGE_TYPE_REPORT, MessageManager.MESSAGE_TYPE_NEWS};

        if (client == MessageManager.OSS_USER_CLIETNT) {
            types = new int[]{MessageManager.MESSAGE_TYPE_ACOUNT, MessageManager.MESSAGE_TYPE_RECHARGE, MessageManager.MESSAGE_TYPE_SERVICE, MessageManager.MESSAGE_TYPE_NOTICE, MessageManager.MESSAGE_TYPE_REPORT, MessageManager.MESSAGE_TYPE_NEWS};
        } else if (client == MessageManager.CUSTOMSERVER_USER_CLIETNT) {
            types = new int[]{MessageManager.MESSAGE_TYPE_ACOUNT, MessageManager.MESSAGE_TYPE_SERVICE, MessageManager.MESSAGE_TYPE_NOTICE};
        }
        for (int type : types) {
            newAllMessageBeans.add(allMessageBeans.get(type));
        }

        mAdapter.replaceData(newAllMessageBeans);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Only taps on the switch icon act; other child views are ignored.
        if (view.getId() == R.id.iv_onoff) {
            AllMessageBean currentItem = mAdapter.getData().get(position);
            List<AllMessageBean> allMessageBeans = MessageManager.getStance().getAllMessageBeans(this);

            boolean open = currentItem.isOpen();
            int type = currentItem.getType();

            String id = "";
            // Builds one flag per bucket in list order: the tapped category gets its inverted
            // state and the rest keep their current one. Tapping notice (5) while it is open puts
            // "0" at index 5, while other open categories give "1". The id variable ends as the
            // last bucket's id.
            List<String> list = new ArrayList<>();
            //类型 0 = 账号信息 1 = 设备信息 2 = 充值信息，3 = 故障信息 4 = 服务信息 5 = 通知信息 6 = 报告信息 7 = 新闻公告
            for (AllMessageBean bean : allMessageBeans) {
                id = bean.getId();
                int messageType = bean.getType();
                if (type == messageType) {
                    //说明当前点开关点击的是这一条数据 那么告诉服务器点击后的结果
                    //直接取反
                    list.add(open ? "0" : "1");
                } else {
                    //说明当前消息是不需要动的那么直接告诉服务器的还跟初始拿到的一致
                    list.add(bean.isOpen() ? "1" : "0");
                }

            }

            Map<String, String> parms = new HashMap<>();

            // Keys map flags by position 0 to 7, so the list must hold all eight buckets.
            parms.put("accountEnable", list.get(0));//类型 0 = 账号信息 1 = 设备信息 2 = 充值信息，3 = 故障信息 4 = 服务信息 5 = 通知信息 6 = 报告信息 7 = 新闻公告
            parms.put("deviceEnable", list.get(1));
            parms.put("rechargeEnable", list.get(2));
            parms.put("faultEnable", list.get(3));
            parms.put("serviceEnable", list.get(4));
            parms.put("noticeEnable", list.get(5));
            parms.put("reportEnable", list.get(6));
            parms.put("newsEnable", list.get(7));
            // OSS and customer-service clients send their job id with the bucket id; other clients
            // send the account name instead.
            if (client == MessageManager.OSS_USER_CLIETNT || client == MessageManager.CUSTOMSERVER_USER_CLIETNT) {
                parms.put("jobId", Cons.mOssLoginBean.getUser().getJobId());
                parms.put("id", id);
            } else {
                parms.put("accountName", Cons.userBean.getAccountName());
            }

            // The local bucket is not flipped here; the tapped type and its requested state !open
            // go to MessageUtils.
            MessageUtils.updateMsgEnableList(this, client, parms, type, !open);
        }


    }


    /**
     * Any MessageBean posted on EventBus rebuilds the visible list for the current client on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdataMsg(MessageBean message) {
        upListView(client);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
