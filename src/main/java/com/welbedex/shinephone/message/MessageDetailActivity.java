/*
 * Lists the messages of one category from MessageManager's shared buckets and routes taps by
 * category. The intent supplies the category ("type") and the client kind ("client"); the client
 * kind decides whose account name is used when messages are marked read through MessageUtils.
 * Tapping an unread item marks it read, then opens the ticket reply page for service messages, a
 * failure detail page, or MesageContentActivity with the message as JSON. The toolbar item marks
 * the whole category read, and any MessageBean event on EventBus reloads the list from the shared
 * buckets.
 */
package com.welbedex.shinephone.message;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.oss.ossactivity.OssGDReplyQuesActivity;
import com.welbedex.shinephone.server.adapter.messagecenter.MessageDetailAdapter;
import com.welbedex.shinephone.server.bean.messagecenter.AllMessageBean;
import com.welbedex.shinephone.server.bean.messagecenter.MessageBean;
import com.welbedex.shinephone.server.bean.messagecenter.MessageDetailbean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.view.GridDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener {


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
    private MessageDetailAdapter mDetailAdapter;
    private MenuItem switchItem;
    /**
     * Category shown on this page; it matches the MessageManager MESSAGE_TYPE constants and the
     * positions in the titles array.
     */
    private int type;
    /**
     * Client kind, defaulting to the server user client when the intent omits it; OSS and
     * customer-service clients use the OSS job id as account name.
     */
    private int client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        client = getIntent().getIntExtra("client", MessageManager.SERVER_USER_CLIETNT);
        type = getIntent().getIntExtra("type", 0);
        initToobar(toolbar);
        tvTitle.setText(R.string.all_read);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        toolbar.inflateMenu(R.menu.menu_right_text);
        switchItem = toolbar.getMenu().findItem(R.id.item_save);
        switchItem.setTitle(R.string.all_read);
        toolbar.setOnMenuItemClickListener(this);

        // Titles follow category order 0 to 7; the bounds check keeps an unknown type from
        // throwing and leaves the all-read title set above.
        int[] titles = new int[]{R.string.账号信息, R.string.m291设备信息, R.string.recharge_message, R.string.malfunction_messge, R.string.service_messge, R.string.notice_messge, R.string.report_messge, R.string.news_messge};
        if (type < titles.length) {
            tvTitle.setText(titles[type]);
        }

        rlvMessage.setLayoutManager(new LinearLayoutManager(this));
        mDetailAdapter = new MessageDetailAdapter(new ArrayList<>());
        rlvMessage.setAdapter(mDetailAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, rlvMessage, false);
        mDetailAdapter.setEmptyView(emptyView);
        mDetailAdapter.setOnItemClickListener(this);

        int height = getResources().getDimensionPixelSize(R.dimen.xa30);
        GridDivider gridDivider = new GridDivider(ContextCompat.getColor(this, R.color.white), height, height);
        rlvMessage.addItemDecoration(gridDivider);

        upListView();

    }

    /**
     * Takes the bucket whose type equals this page's type and shows its message list directly, so
     * the items are the same objects held by MessageManager. If no bucket matches, the list is
     * empty and the empty view shows. Each item is tagged with the page type so onItemClick can
     * branch on it.
     */
    private void upListView() {
        List<MessageDetailbean> messages = new ArrayList<>();
        for (AllMessageBean allMessageBean : MessageManager.getStance().getAllMessageBeans(this)) {
            int messageType = allMessageBean.getType();
            if (type == messageType) {
                messages = allMessageBean.getMessages();
                break;
            }
        }
        for (MessageDetailbean messageDetailbean : messages) {
            messageDetailbean.setItemType(type);
        }
        mDetailAdapter.replaceData(messages);

    }

    /**
     * Marking read is sent only for items whose isRead is "0", before any navigation; account,
     * device and recharge items leave targetActivity null and open nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageDetailbean currentItem = mDetailAdapter.getData().get(position);
        int messageType = currentItem.getItemType();
        String msgId = currentItem.getId();
        String isRead = currentItem.getIsRead();
        String jobCardType = currentItem.getType();

        if ("0".equals(isRead)) {

            String accountName;
            if (client == MessageManager.OSS_USER_CLIETNT || client == MessageManager.CUSTOMSERVER_USER_CLIETNT) {
                accountName = Cons.mOssLoginBean.getUser().getJobId();
            } else {
                accountName = Cons.userBean.getAccountName();
            }
            //还未读
            MessageUtils.updateUserMessageByAccountName(this, client, accountName, msgId, messageType, jobCardType);
        }

        Class targetActivity = null;
        // Service messages open the ticket reply page directly, with type 100 and the item's
        // remarks as the ticket id, and skip the JSON hand-off below.
        if (messageType == MessageManager.MESSAGE_TYPE_SERVICE) {
            //客服消息 跳转到 工单问题描述页面 并且 编辑工单id进去
            Intent intent = new Intent(this, OssGDReplyQuesActivity.class);
            Bundle bundle = new Bundle();
            /*传个人中心客服消息标记*/
            bundle.putInt("type", 100);
            bundle.putString("id", currentItem.getRemarks());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (messageType == MessageManager.MESSAGE_TYPE_NOTICE || messageType == MessageManager.MESSAGE_TYPE_REPORT || messageType == MessageManager.MESSAGE_TYPE_NEWS) {
            //通知 报告消息 新闻公告
            targetActivity = MesageContentActivity.class;
        }

        // Malfunction items of type "4" with non-empty remarks open the failure detail page with
        // remarks and the language as a string (language 0 gives "0"); other malfunction items
        // fall back to the content page.
        if (messageType == MessageManager.MESSAGE_TYPE_MALFUNCTION) {
            //故障消息
            String type = currentItem.getType();
            String remarks = currentItem.getRemarks();
            if ("4".equals(type) && !TextUtils.isEmpty(remarks)) {
                MessageUtils.toFailDetail(this, remarks, getLanguage() + "");
            } else {
                targetActivity = MesageContentActivity.class;
            }
        }

        // The JSON goes under "message_detail" with no only-code, so MesageContentActivity renders
        // it without a network fetch.
        if (messageType != MessageManager.MESSAGE_TYPE_SERVICE && targetActivity != null) {
            String messageJson = new Gson().toJson(currentItem);
            Intent intent = new Intent(this, targetActivity);
            intent.putExtra("message_detail", messageJson);
            jumpTo(intent, false);
        }
    }


    /**
     * Any MessageBean posted on EventBus rebuilds the list on the main thread from the shared
     * buckets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdataMsg(MessageBean message) {

        upListView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the finished activity stops receiving update
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Mark-all-read: an empty list does nothing. Otherwise the call passes "0" as message id with
     * this page's category and takes the job card type from the first item only. Every path
     * returns true.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        List<MessageDetailbean> messageDetailbeans = mDetailAdapter.getData();
        if (item.getItemId() == R.id.item_save) {
            if (messageDetailbeans.size() <= 0) {
                return true;
            }
            String accountName;
            if (client == MessageManager.OSS_USER_CLIETNT ||
                    client == MessageManager.CUSTOMSERVER_USER_CLIETNT) {
                accountName = Cons.mOssLoginBean.getUser().getJobId();
            } else {
                accountName = Cons.userBean.getAccountName();
            }
            String jobCardType = messageDetailbeans.get(0).getType();
            //全部已读
            MessageUtils.updateUserMessageByAccountName(this,
                    client,
                    accountName,
                    "0",
                    type,
                    jobCardType);
        }

        return true;
    }
}
