/*
 * Posts a plant id and a device serial to the TLX system-status address and passes the parsed
 * reply to the view. A reply whose result is 1 has its obj mapped by Gson to a MixStatusBean for
 * showSysBean. Any other result shows its msg as a result error. A request that gets no usable
 * answer goes to showServerError. Both paths check the view first, so a reply that arrives after
 * the screen is gone is dropped.
 */
package com.welbedex.shinephone.server.fragment.tlxus.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.bean.mix.MixStatusBean;
import com.welbedex.shinephone.server.fragment.tlxus.view.TlxhUsAmeterSysView;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * Loads the live system status of a TLX-H US with a meter for its diagram.
 */
public class TlxUsAmeterSysPresenter extends BasePresenter<TlxhUsAmeterSysView> {

    public TlxUsAmeterSysPresenter(Context context, TlxhUsAmeterSysView view) {
        super(context, view);
    }

    public void getTLXHSysStatus(final String plantId, final String sn) {
        addPostQuest(Urlsutil.postSystemStatus_TLX(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId", plantId);
                // The device serial travels under the key id, next to plantId.
                map.put("id", sn);
            }

            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // This check comes after parsing, so a reply that is not JSON still ends in
                    // the catch below, whether or not a view is attached.
                    if (getView() == null) return;
                    if (jsonObject.getInt("result") == 1) {
                        getView().showSysBean(new Gson().fromJson(jsonObject.getJSONObject("obj").toString(), MixStatusBean.class));
                    } else {
                        getView().showResultError(jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    // A reply that is not JSON, lacks result or obj, or fails the Gson mapping is
                    // only logged, and the view gets no call for it.
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {
                if (getView() != null) getView().showServerError(error);
            }
        });
    }
}
