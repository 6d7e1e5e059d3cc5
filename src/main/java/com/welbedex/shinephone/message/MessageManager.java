/*
 * Holds the process-wide list of eight message-category buckets used by the message screens,
 * created lazily on first access. Category ids 0 to 7 double as list positions, so callers index
 * the list by type. Each call to getAllMessageBeans re-applies localized titles, and clearMessage
 * empties the list so the next access rebuilds fresh defaults.
 */
package com.welbedex.shinephone.message;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.bean.messagecenter.AllMessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageManager {

    /**
     * Values run 0 to 7 without gaps and equal each bucket's position in the list; the arrays in
     * initMessages and in the activities depend on this order.
     */
    public static final int MESSAGE_TYPE_ACOUNT = 0;//账号信息
    public static final int MESSAGE_TYPE_DEVICE = 1;//设备信息
    public static final int MESSAGE_TYPE_RECHARGE = 2;//充值
    public static final int MESSAGE_TYPE_MALFUNCTION = 3;//故障信息
    public static final int MESSAGE_TYPE_SERVICE = 4;//服务 | 客户服务消息
    public static final int MESSAGE_TYPE_NOTICE = 5;//通知
    public static final int MESSAGE_TYPE_REPORT = 6;//报告
    public static final int MESSAGE_TYPE_NEWS = 7;//新闻公告

    /**
     * Client kinds: OSS and customer-service clients are identified by job id, the server user
     * client by account name.
     */
    public static final int OSS_USER_CLIETNT = 1;
    public static final int SERVER_USER_CLIETNT = 2;
    public static final int CUSTOMSERVER_USER_CLIETNT = 3;
    /**
     * Double-checked lazy singleton; volatile makes the fully built instance visible to other
     * threads after the locked creation.
     */
    public volatile static MessageManager stance = null;

    public static MessageManager getStance() {
        if (stance == null) {
            synchronized (MessageManager.class) {
                if (stance == null) {
                    stance = new MessageManager();
                }
            }
        }
        return stance;
    }


    private MessageManager() {

    }

    private List<AllMessageBean> allMessageBeans = new ArrayList<>();

    /**
     * Icons and titles are looked up by type value, which matches the loop index because types[i]
     * equals i. Each bucket starts open, with an empty message list, zero new messages and an
     * empty newest time.
     */
    private void initMessages(Context context) {
        int[] iconRes = new int[]{R.drawable.acount_message, R.drawable.device_message, R.drawable.recharge_message, R.drawable.malfunction_message, R.drawable.service_message, R.drawable.notice_message, R.drawable.report_message, R.drawable.news_message};
        int[] titles = new int[]{R.string.账号信息, R.string.m291设备信息, R.string.recharge_message, R.string.malfunction_messge, R.string.service_messge, R.string.notice_messge, R.string.report_messge, R.string.news_messge};
        int[] types = new int[]{MESSAGE_TYPE_ACOUNT, MESSAGE_TYPE_DEVICE, MESSAGE_TYPE_RECHARGE, MESSAGE_TYPE_MALFUNCTION, MESSAGE_TYPE_SERVICE, MESSAGE_TYPE_NOTICE, MESSAGE_TYPE_REPORT, MESSAGE_TYPE_NEWS};
        for (int i = 0; i < types.length; i++) {
            int type = types[i];
            AllMessageBean allMessageBean = new AllMessageBean();
            allMessageBean.setIconRes(iconRes[type]);
            allMessageBean.setMessages(new ArrayList<>());
            allMessageBean.setNewMsgCount(0);
            allMessageBean.setOpen(true);
            allMessageBean.setType(type);
            allMessageBean.setTitle(context.getString(titles[type]));
            allMessageBean.setNewestTime("");
            allMessageBean.setNewMsgCount(0);
            allMessageBeans.add(allMessageBean);
        }

    }

    /**
     * Rebuilds the defaults when the list is empty, then overwrites titles by position on every
     * call so a language switch shows at once. This assumes the list holds at most eight buckets
     * in type order.
     */
    public List<AllMessageBean> getAllMessageBeans(Context context) {

        if (allMessageBeans == null || allMessageBeans.size() <= 0) {
            initMessages(context);
        }
        //增加国际化 在任何地方获取消息列表立即将列表名字进行国际化修改
        int[] titles = new int[]{R.string.账号信息, R.string.m291设备信息, R.string.recharge_message, R.string.malfunction_messge, R.string.service_messge, R.string.notice_messge, R.string.report_messge, R.string.news_messge};
        for (int i = 0; i < allMessageBeans.size(); i++) {
            allMessageBeans.get(i).setTitle(ShineApplication.getAppString(titles[i]));
        }
        return allMessageBeans;
    }

    public void setAllMessageBeans(List<AllMessageBean> allMessageBeans) {
        this.allMessageBeans = allMessageBeans;
    }

    public void clearMessage() {
        allMessageBeans.clear();
    }

}
