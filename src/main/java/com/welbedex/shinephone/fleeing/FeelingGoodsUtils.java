/*
 * Posts the user name to the fill-fleeing-goods endpoint and, when the server answers with result
 * 1 and an "obj" object, parses that object into a FeelingMsg and hands it to the listener. Any
 * other answer, a parse error or a failed request only dismisses the shared progress dialog, so
 * the listener is called at most once and only with a usable notice.
 */
package com.welbedex.shinephone.fleeing;

import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.shinephone.message.serverpush.msgbean.FeelingMsg;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * Asks the server which of the user's devices still need their supplier details
 * (getFillFleeingGoods); the listener gets the notice only when the server answers it.
 */
public class FeelingGoodsUtils {

    public interface FeelingListener {
        void getFeeilingGoodsRes(FeelingMsg msg);
    }

    public static void getFeelingGoods(Context context, String userName, FeelingListener listener) {
        PostUtil.post(Urlsutil.getFillFleeingGoods(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // The user name is the only parameter the request carries.
                params.put("userName", userName);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    JSONObject obj = object.optJSONObject("obj");
                    // Both checks must pass: a result other than 1 or a missing "obj" leaves the
                    // listener uncalled.
                    if (object.optInt("result") == 1 && obj != null) {
                        FeelingMsg msg = new Gson().fromJson(obj.toString(), FeelingMsg.class);
                        // A null deviceList coming from the JSON is replaced by the empty list a
                        // new FeelingMsg starts with, so the listener always gets a list it can
                        // iterate.
                        if (msg.deviceList == null) msg.deviceList = new FeelingMsg().deviceList;
                        listener.getFeeilingGoodsRes(msg);
                    }
                } catch (Exception e) {
                    // Malformed JSON is only printed; the listener hears nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
                // On a failed request the dialog is dismissed and the listener is not called.
                Mydialog.Dismiss();
            }
        });
    }
}
