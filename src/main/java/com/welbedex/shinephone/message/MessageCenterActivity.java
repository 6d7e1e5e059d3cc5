/*
 * Shows the message kinds of one client, taken by index from MessageManager's cached beans, and
 * asks the server for messages on open and on every pull-to-refresh. Each MessageBean posted on
 * EventBus redraws the list from that cache. A row opens MessageDetailActivity with its bean's
 * type and the client, and the toolbar menu opens MessageManagerActivity for the same client. The
 * EventBus registration made in onCreate is undone in onDestroy.
 */
package com.welbedex.shinephone.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityMessageCenterBinding;
import com.welbedex.shinephone.server.adapter.messagecenter.MessageAllAdapter;
import com.welbedex.shinephone.server.bean.messagecenter.AllMessageBean;
import com.welbedex.shinephone.server.bean.messagecenter.MessageBean;
import com.welbedex.shinephone.util.Cons;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中心: the message kinds of the client ("client" extra: 1 OSS, 2 end user, 3 customer
 * service) with their newest message and unread count. A kind opens its messages; the menu opens
 * the switches of the kinds.
 */
public class MessageCenterActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    private ActivityMessageCenterBinding binding;
    private MessageAllAdapter mAdapter;
    private int client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMessageCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without a "client" extra the screen serves the end user.
        client = getIntent().getIntExtra("client", MessageManager.SERVER_USER_CLIETNT);
        initToobar(binding.headerView.toolbar);
        binding.headerView.tvTitle.setText(R.string.fragment4_message);
        binding.headerView.toolbar.inflateMenu(R.menu.menu_right_text);
        binding.headerView.toolbar.getMenu().findItem(R.id.item_save).setTitle(R.string.manager);
        // The listener does not check which item was clicked, so any menu item opens the manager
        // for this client.
        binding.headerView.toolbar.setOnMenuItemClickListener(item -> {
            Intent intent = new Intent(this, MessageManagerActivity.class);
            intent.putExtra("client", client);
            startActivity(intent);
            return true;
        });
        binding.rvMeesage.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageAllAdapter(R.layout.item_message_all, new ArrayList<>());
        binding.rvMeesage.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // A pull asks the server again; both callbacks stop the spinner whether the request worked
        // or not.
        binding.srlPull.setOnRefreshListener(this::getMessages);
        EventBus.getDefault().register(this);
        // The cached kinds are shown first, before the server has answered.
        upListView();
        getMessages();
    }

    private void getMessages() {
        // The end-user client asks with its account name; the OSS and customer-service clients ask
        // with the OSS login's job id.
        String userName = client == MessageManager.SERVER_USER_CLIETNT ? Cons.userBean.getAccountName() : Cons.mOssLoginBean.getUser().getJobId();
        // The last argument is false during a pull-to-refresh and true on the first load from
        // onCreate.
        MessageUtils.getUserMessageListByAccountName(this, client, userName, "0", new MessageUtils.IGetMessageListener() {
            @Override
            public void getMessageSuccess() {
                binding.srlPull.setRefreshing(false);
            }

            @Override
            public void getMessageFail() {
                binding.srlPull.setRefreshing(false);
            }
        }, !binding.srlPull.isRefreshing());
    }

    /**
     * The kinds of the client: the OSS sees six, customer service three, the end user all eight.
     */
    private void upListView() {
        // These are indices into the list of all beans, so that list must hold at least eight
        // entries in the order these indices assume.
        int[] types = {0, 1, 2, 3, 4, 5, 6, 7};
        if (client == MessageManager.OSS_USER_CLIETNT) {
            types = new int[]{0, 2, 4, 5, 6, 7};
        } else if (client == MessageManager.CUSTOMSERVER_USER_CLIETNT) {
            types = new int[]{0, 4, 5};
        }
        List<AllMessageBean> all = MessageManager.getStance().getAllMessageBeans(this);
        List<AllMessageBean> shown = new ArrayList<>();
        for (int type : types) {
            // For example, on the OSS screen row 1 is the bean at index 2 of the full list.
            shown.add(all.get(type));
        }
        // The whole list is replaced on each redraw, so rows never pile up across updates.
        mAdapter.replaceData(shown);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, MessageDetailActivity.class);
        // The bean's own type is sent, not the row position, because the rows are filtered and row
        // 1 need not be type 1.
        intent.putExtra("type", mAdapter.getData().get(position).getType());
        intent.putExtra("client", client);
        startActivity(intent);
    }

    /**
     * Any MessageBean posted redraws the rows from the cache; the message itself is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdataMsg(MessageBean message) {
        upListView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unregister matches the register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
