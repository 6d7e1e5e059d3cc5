/*
 * Static helpers that send message-center requests through PostUtil and fold the JSON replies into
 * the shared AllMessageBean list held by MessageManager. Each method picks its URL from Urlsutil,
 * or from OssUrls for client 1 or 3, shows Mydialog where it needs one, and posts form parameters.
 * A reply counts as good only when its "result" is the string "1". Most handlers then edit beans
 * in place and post an empty MessageBean on EventBus so listeners can reread the list. Beans are
 * reached by fixed positions 0 to 7, so the list must hold eight entries in a stable category
 * order.
 */
package com.welbedex.shinephone.message;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.welbedex.shinephone.server.activity.overview.OverViewEventDeticalActivity;
import com.welbedex.shinephone.server.bean.messagecenter.AllMessageBean;
import com.welbedex.shinephone.server.bean.messagecenter.MessageBean;
import com.welbedex.shinephone.server.bean.messagecenter.MessageDetailbean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageUtils {
    public MessageUtils() {
    }

    /**
     * Loads the per-category on/off switches and then opens MessageCenterActivity. The reply's obj
     * holds one "...Enable" key per category plus a shared "id". Each known key sets the open
     * state of a bean at a fixed position: account 0, device 1, recharge 2, fault 3, service 4,
     * notice 5, report 6, news 7. The same id is stamped on every bean it touches.
     */
    public static void getManagerList(final Context context, final int client, final String userName) {
        String url = Urlsutil.getMsgEnableList();
        // Clients 1 and 3 talk to the OSS server
        if (client == 1 || client == 3) {
            url = OssUrls.getMsgEnableList();
        }
        Mydialog.Show(context);
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // The same userName is sent under both accountName and jobId, whichever client is
                // used.
                params.put("accountName", userName);
                params.put("jobId", userName);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.optString("result");
                    if ("1".equals(result)) {
                        JSONObject obj = jsonObject.optJSONObject("obj");
                        if (obj != null) {
                            // id is read once before the loop; the "id" key itself matches no
                            // branch below, so it changes no bean.
                            String id = obj.optString("id");
                            // This is MessageManager's shared list, so changes here are seen by
                            // every later reader. get(7) needs at least eight entries, and only
                            // JSONException is caught below.
                            List<AllMessageBean> messageBeans = MessageManager.getStance().getAllMessageBeans(context);
                            Iterator<String> keys = obj.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                // Missing keys default to "0", and only a value that reads exactly
                                // "1" counts as open. A numeric 1 also becomes "1" through
                                // optString, while "true" counts as closed.
                                String value = obj.optString(key, "0");
                                if ("rechargeEnable".equals(key)) {
                                    messageBeans.get(2).setOpen("1".equals(value));
                                    messageBeans.get(2).setId(id);
                                } else if ("newsEnable".equals(key)) {
                                    messageBeans.get(7).setOpen("1".equals(value));
                                    messageBeans.get(7).setId(id);
                                } else if ("faultEnable".equals(key)) {
                                    messageBeans.get(3).setOpen("1".equals(value));
                                    messageBeans.get(3).setId(id);
                                } else if ("accountEnable".equals(key)) {
                                    messageBeans.get(0).setOpen("1".equals(value));
                                    messageBeans.get(0).setId(id);
                                } else if ("serviceEnable".equals(key)) {
                                    messageBeans.get(4).setOpen("1".equals(value));
                                    messageBeans.get(4).setId(id);
                                } else if ("deviceEnable".equals(key)) {
                                    messageBeans.get(1).setOpen("1".equals(value));
                                    messageBeans.get(1).setId(id);
                                } else if ("noticeEnable".equals(key)) {
                                    messageBeans.get(5).setOpen("1".equals(value));
                                    messageBeans.get(5).setId(id);
                                } else if ("reportEnable".equals(key)) {
                                    messageBeans.get(6).setOpen("1".equals(value));
                                    messageBeans.get(6).setId(id);
                                }
                            }
                        }
                    }
                    // Runs after any reply that parses as JSON, even when result is not "1" or obj
                    // is missing. In that case the screen shows whatever the beans already held.
                    // Only a JSONException skips opening it.
                    Intent intent = new Intent(context, MessageCenterActivity.class);
                    intent.putExtra("client", client);
                    context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });

    }

    /**
     * Same as the overload below, with the loading dialog shown.
     */
    public static void getUserMessageListByAccountName(final Context context, final int client, final String userName, final String type, final IGetMessageListener listener) {
        getUserMessageListByAccountName(context, client, userName, type, listener, true);
    }

    /**
     * Fetches unread counts and recent messages for the given type filter. The reply's obj is
     * keyed by server type number, and each value is an object with isReadCount, newestTime and
     * msgList. The listener gets exactly one callback per request: getMessageSuccess after the
     * beans are updated, or getMessageFail when result is not "1", obj is missing, the JSON is
     * bad, or the login fails.
     */
    public static void getUserMessageListByAccountName(final Context context, final int client, final String userName, final String type, final IGetMessageListener listener, boolean isShowDialog) {
        String url = Urlsutil.getUserMessageListByAccountName();
        if (client == 1 || client == 3) {
            url = OssUrls.getUserMessageListByAccountName();
        }
        if (isShowDialog) {
            Mydialog.Show(context);
        }
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("jobId", userName);
                params.put("accountName", userName);
                params.put("type", type);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.optString("result");
                    if ("1".equals(result)) {
                        JSONObject obj = jsonObject.optJSONObject("obj");
                        if (obj != null) {
                            List<AllMessageBean> messageBeans = MessageManager.getStance().getAllMessageBeans(context);
                            Iterator<String> keys = obj.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                // Keys whose value is not a JSON object, such as a plain number,
                                // are skipped.
                                JSONObject map = obj.optJSONObject(key);
                                if (map == null) {
                                    continue;
                                }
                                // Server message types map to different list positions per client
                                AllMessageBean bean = null;
                                // For client 2, server keys "1" to "8" map straight onto positions
                                // 0 to 7, so key "3" gives index 2. Other clients use six keys
                                // that skip positions 1 and 3: "2" gives 2, "3" gives 4 and "6"
                                // gives 7. Any unknown key leaves bean null and is ignored.
                                if (client == 2) {
                                    if ("1".equals(key)) {
                                        bean = messageBeans.get(0);
                                    } else if ("2".equals(key)) {
                                        bean = messageBeans.get(1);
                                    } else if ("3".equals(key)) {
                                        bean = messageBeans.get(2);
                                    } else if ("4".equals(key)) {
                                        bean = messageBeans.get(3);
                                    } else if ("5".equals(key)) {
                                        bean = messageBeans.get(4);
                                    } else if ("6".equals(key)) {
                                        bean = messageBeans.get(5);
                                    } else if ("7".equals(key)) {
                                        bean = messageBeans.get(6);
                                    } else if ("8".equals(key)) {
                                        bean = messageBeans.get(7);
                                    }
                                } else {
                                    if ("1".equals(key)) {
                                        bean = messageBeans.get(0);
                                    } else if ("2".equals(key)) {
                                        bean = messageBeans.get(2);
                                    } else if ("3".equals(key)) {
                                        bean = messageBeans.get(4);
                                    } else if ("4".equals(key)) {
                                        bean = messageBeans.get(5);
                                    } else if ("5".equals(key)) {
                                        bean = messageBeans.get(6);
                                    } else if ("6".equals(key)) {
                                        bean = messageBeans.get(7);
                                    }
                                }
                                if (bean != null) {
                                    // The server's isReadCount becomes the bean's new-message
                                    // count, and 0 is used when it is absent. newestTime defaults
                                    // to an empty string.
                                    int count = map.optInt("isReadCount", 0);
                                    bean.setNewMsgCount(count);
                                    String newestTime = map.optString("newestTime", "");
                                    bean.setNewestTime(newestTime);
                                    JSONArray msgList = map.optJSONArray("msgList");
                                    // Messages are replaced only when msgList has entries. An
                                    // absent or empty list keeps the bean's earlier messages
                                    // instead of clearing them.
                                    if (msgList != null && msgList.length() != 0) {
                                        List<MessageDetailbean> messageDetailbeanList = new ArrayList<>();
                                        for (int i = 0; i < msgList.length(); i++) {
                                            JSONObject jsonObjectd = msgList.optJSONObject(i);
                                            // Each element is mapped by Gson onto
                                            // MessageDetailbean, and the beans go into a new list
                                            // that replaces the old one.
                                            MessageDetailbean messageDetailbean = new Gson().fromJson(jsonObjectd.toString(), MessageDetailbean.class);
                                            messageDetailbeanList.add(messageDetailbean);
                                        }
                                        bean.setMessages(messageDetailbeanList);
                                    }
                                }
                            }
                            // Success and the refresh event fire only when result is "1" and obj
                            // is present. On any other reply getMessageFail runs.
                            listener.getMessageSuccess();
                            // The MessageBean carries no data; it only signals that the shared
                            // beans have changed.
                            EventBus.getDefault().post(new MessageBean());
                            return;
                        }
                    }
                    // Reached when result is not "1", or when result is "1" but obj is missing.
                    listener.getMessageFail();
                } catch (JSONException e) {
                    listener.getMessageFail();
                }
            }

            @Override
            public void LoginError(String s) {
                // A login error also counts as failure, so callers waiting on the listener are
                // still released.
                listener.getMessageFail();
            }
        });

    }

    /**
     * Saves all eight switches in one request. On success it sets open to enable only on the first
     * bean whose getType() equals type. Every switch is copied from the caller's map on each call,
     * so the map must hold the current value of each category, not only the one that changed. Any
     * missing entry is passed to PostUtil as null.
     */
    public static void updateMsgEnableList(final Context context, final int client, final Map<String, String> map, final int type, final boolean enable) {
        String url = Urlsutil.updateMsgEnableList();
        if (client == 1 || client == 3) {
            url = OssUrls.updateMsgEnableList();
        }
        Mydialog.Show(context);
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("accountEnable", map.get("accountEnable"));
                params.put("deviceEnable", map.get("deviceEnable"));
                params.put("rechargeEnable", map.get("rechargeEnable"));
                params.put("faultEnable", map.get("faultEnable"));
                params.put("serviceEnable", map.get("serviceEnable"));
                params.put("noticeEnable", map.get("noticeEnable"));
                params.put("reportEnable", map.get("reportEnable"));
                params.put("newsEnable", map.get("newsEnable"));
                // OSS clients identify the settings record by jobId plus a record id, like the one
                // getManagerList stores on each bean. Other clients send only accountName.
                if (client == 1 || client == 3) {
                    params.put("jobId", map.get("jobId"));
                    params.put("id", map.get("id"));
                } else {
                    params.put("accountName", map.get("accountName"));
                }
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.optString("result", "0");
                    if ("1".equals(result)) {
                        List<AllMessageBean> messageBeans = MessageManager.getStance().getAllMessageBeans(context);
                        for (AllMessageBean bean : messageBeans) {
                            // Beans are matched by getType(), not by list position. If no bean
                            // matches, nothing changes, but the event is still posted.
                            if (type == bean.getType()) {
                                bean.setOpen(enable);
                                break;
                            }
                        }
                        EventBus.getDefault().post(new MessageBean());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void LoginError(String s) {

            }
        });

    }

    /**
     * Marks messages as read on the server, then mirrors that in the local beans. type selects the
     * local bean by getType(), while serverMsgType is the type value sent to the server. No
     * loading dialog is shown for this request.
     */
    public static void updateUserMessageByAccountName(final Context context, final int client, final String acountName, final String id, final int type, final String serverMsgType) {
        String url = Urlsutil.updateUserMessageByAccountName();
        if (client == 1 || client == 3) {
            url = OssUrls.updateUserMessageByAccountName();
        }
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("accountName", acountName);
                params.put("jobId", acountName);
                params.put("id", id);
                params.put("type", serverMsgType);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.optString("result", "0");
                    if ("1".equals(result)) {
                        List<AllMessageBean> allMessageBeans = MessageManager.getStance().getAllMessageBeans(context);
                        AllMessageBean allMessageBeanTemp = null;
                        for (AllMessageBean bean : allMessageBeans) {
                            if (type == bean.getType()) {
                                allMessageBeanTemp = bean;
                                break;
                            }
                        }
                        if (allMessageBeanTemp != null) {
                            List<MessageDetailbean> messageDetailbeanTemp = allMessageBeanTemp.getMessages();

                            // id "0" marks every message of this type as read
                            if (!"0".equals(id)) {
                                // For a single id, the count drops by one and is clamped at zero,
                                // so 0 stays 0 rather than becoming -1. Only the first message
                                // with that id is flagged "1". The count drops even when no listed
                                // message carries the id.
                                int newMsgCount = allMessageBeanTemp.getNewMsgCount();
                                newMsgCount--;
                                allMessageBeanTemp.setNewMsgCount(newMsgCount >= 0 ? newMsgCount : 0);
                                for (MessageDetailbean detailbean : messageDetailbeanTemp) {
                                    if (detailbean.getId().equals(id)) {
                                        detailbean.setIsRead("1");
                                        break;
                                    }
                                }
                            } else {
                                // For id "0", the count is reset to zero and every loaded message
                                // of the bean is flagged as read.
                                allMessageBeanTemp.setNewMsgCount(0);
                                for (MessageDetailbean detailbean : messageDetailbeanTemp) {
                                    detailbean.setIsRead("1");
                                }
                            }
                        }
                        // Posted after any good result, even when no bean matched type.
                        EventBus.getDefault().post(new MessageBean());

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void LoginError(String s) {

            }
        });
    }

    /**
     * Result callback for getUserMessageListByAccountName; exactly one of the two methods is
     * called per request.
     */
    public interface IGetMessageListener {
        void getMessageSuccess();

        void getMessageFail();
    }

    /**
     * Looks up the details of a fault message from its remarks text in language lan. It always
     * uses the Urlsutil endpoint, since no client choice is made here. On a good result it opens
     * the event detail screen with obj passed as a JSON string.
     */
    public static void toFailDetail(final Context context, final String remarks, final String lan) {
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.getFaultMessageInfo(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("remarks", remarks);
                params.put("language", lan);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.optString("result", "0");
                    if ("1".equals(result)) {
                        JSONObject obj = jsonObject.optJSONObject("obj");
                        Intent intent = new Intent(context, OverViewEventDeticalActivity.class);
                        intent.putExtra("event_json", obj.toString());
                        // IS_PUSH marks the screen as opened from a message.
                        intent.putExtra(OverViewEventDeticalActivity.IS_PUSH, true);
                        // FLAG_ACTIVITY_SINGLE_TOP reuses the detail screen if it is already at
                        // the top of the task, delivering the intent to it instead of stacking a
                        // new copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void LoginError(String s) {

            }
        });

    }

}
