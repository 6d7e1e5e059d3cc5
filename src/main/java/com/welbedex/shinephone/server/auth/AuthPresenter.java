/*
 * Drives the datalogger authorization screen: it lists the accounts authorized for one datalogger,
 * grants access to another account and removes a grant. Each of these goes out as a POST built
 * from the shared fields. The caller must set datalogSn, secondaryAccount or id before the
 * matching request, since the parameter callbacks read them when the request is built. A
 * successful grant or removal calls refresh, so the list is reloaded from the server after each
 * change, and the view receives results through showList and dissMissSrl.
 */
package com.welbedex.shinephone.server.auth;

import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.bean.AuthUser;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthPresenter extends BasePresenter<AuthView> {


    /**
     * Serial number of the datalogger being managed; sent with both the list request and the grant
     * request.
     */
    private String datalogSn;
    private String secondaryAccount;
    /**
     * Id of the grant to remove; only delDatalogAuthorize reads it.
     */
    private String id;

    public AuthPresenter(Context context, AuthView view) {
        super(context, view);
    }

    /**
     * Requests the grant list for the logged-in account and datalogSn; replies are dropped once
     * the view is detached.
     */
    public void refresh() {
        addPostQuest(Urlsutil.getDatalogAuthorizeList(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> urls) {
                urls.put("accountName", Cons.userBean.getAccountName());
                urls.put("datalogSn", datalogSn);
            }

            @Override
            public void success(String json) {
                if (getView() != null) {
                    try {
                        // The swipe spinner is stopped before parsing, so it ends even when the
                        // body fails to parse.
                        getView().dissMissSrl();
                        JSONObject jsonObject = new JSONObject(json);
                        // getInt throws when result is missing or is not a number; that lands in
                        // the catch, which closes the loading dialog.
                        int result = jsonObject.getInt("result");
                        if (result == 1) {
                            JSONArray jsonArray = jsonObject.optJSONArray("obj");
                            Gson gson = new Gson();
                            // A success reply with no obj array returns here without calling
                            // showList, leaving the current list in place.
                            if (jsonArray == null) return;
                            List<AuthUser> authUsers = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                AuthUser authUser = gson.fromJson(jsonObject1.toString(), AuthUser.class);
                                authUsers.add(authUser);
                            }
                            // An empty array still reaches showList, which lets the view show its
                            // empty-list hint.
                            getView().showList(authUsers);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getView() != null)
                            getView().dissMissSrl();
                        Mydialog.Dismiss();
                    }
                }

            }

            @Override
            public void LoginError(String error) {
                if (getView() != null)
                    getView().dissMissSrl();
            }
        });
    }

    /**
     * Grants secondaryAccount access to datalogSn for the logged-in account, showing a loading
     * dialog while the request runs.
     */
    public void saveDatalogAuthorize() {
        Mydialog.Show(context);
        addPostQuest(Urlsutil.saveDatalogAuthorize(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> urls) {
                urls.put("accountName", Cons.userBean.getAccountName());
                urls.put("datalogSn", datalogSn);
                urls.put("secondaryAccount", secondaryAccount);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        T.toast(R.string.all_success);
                        refresh();
                    } else {
                        String error = jsonObject.optString("msg");
                        String msg = context.getString(R.string.all_failed);
                        // Map the server's error code to a message
                        switch (error) {
                            case "500":
                                msg = context.getString(R.string.all_failed);
                                break;
                            case "501":
                                msg = context.getString(R.string.retrievepwd_failed_blank);
                                break;
                            case "502":
                                msg = context.getString(R.string.m7);
                                break;
                            case "503":
                                msg = context.getString(R.string.auth_aleardy);
                                break;
                            case "504":
                                msg = context.getString(R.string.already_has_permission);
                                break;
                        }
                        T.toast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    T.toast(R.string.all_failed);
                }
            }

            @Override
            public void LoginError(String error) {
                if (getView() != null)
                    getView().dissMissSrl();
            }
        });
    }

    /**
     * Removes the grant whose id was set beforehand; on success the list is reloaded.
     */
    public void delDatalogAuthorize() {
        Mydialog.Show(context);
        addPostQuest(Urlsutil.delDatalogAuthorize(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> urls) {
                urls.put("accountName", Cons.userBean.getAccountName());
                urls.put("id", id);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        T.toast(R.string.all_success);
                        refresh();
                    } else {
                        T.toast(context.getString(R.string.all_failed));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    T.toast(R.string.all_failed);
                }
            }

            @Override
            public void LoginError(String error) {
                if (getView() != null)
                    getView().dissMissSrl();
            }
        });
    }

    public String getDatalogSn() {
        return datalogSn;
    }

    /**
     * Must be called before refresh, since the request reads this field when its parameters are
     * built.
     */
    public void setDatalogSn(String datalogSn) {
        this.datalogSn = datalogSn;
    }

    public String getSecondaryAccount() {
        return secondaryAccount;
    }

    public void setSecondaryAccount(String secondaryAccount) {
        this.secondaryAccount = secondaryAccount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
