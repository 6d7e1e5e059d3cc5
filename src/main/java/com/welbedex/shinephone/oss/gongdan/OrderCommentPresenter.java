/*
 * Posts a work-order id to findAppOrderEvaluation and turns the reply into exactly one of
 * showComentInfo or showNoComent, followed by showCountryName when a country is present. The view
 * is checked on arrival because the reply can come after the screen is gone.
 */
package com.welbedex.shinephone.oss.gongdan;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.internet.PostUtil;

import org.json.JSONObject;

import java.util.Map;

/**
 * Loads the customer's comment of a completed work order.
 */
public class OrderCommentPresenter extends BasePresenter<OrderCommentView> {

    public OrderCommentPresenter(Context context, OrderCommentView view) {
        super(context, view);
    }

    /**
     * The comment (proposal and score) goes to showComentInfo, none to showNoComent; a country name
     * in the reply replaces the one of the order's region.
     */
    public void findAppOrderEvaluation(String orderId) {
        PostUtil.post(OssUrls.findAppOrderEvaluation(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("workOrderId", orderId);
            }

            @Override
            public void success(String json) {
                // If the screen is already detached, the reply is dropped.
                if (getView() == null) return;
                try {
                    JSONObject object = new JSONObject(json);
                    JSONObject obj = object.optJSONObject("obj");
                    // A reply counts as a comment only when result is 1 and obj has "score". For
                    // example, {"result":1,"obj":{}} leads to showNoComent.
                    if (object.getInt("result") != 1 || obj == null || !obj.has("score")) {
                        getView().showNoComent();
                        return;
                    }
                    // A missing proposal shows as "", and a score that is missing or not numeric
                    // shows as 0.
                    getView().showComentInfo(obj.optString("proposal"), obj.optInt("score"));
                    // The country is sent after the comment and only when it is non-empty.
                    // Otherwise the region name stays as it was.
                    String country = obj.optString("countryName");
                    if (!TextUtils.isEmpty(country)) getView().showCountryName(country);
                } catch (Exception e) {
                    // A reply that cannot be parsed is shown as no comment.
                    e.printStackTrace();
                    getView().showNoComent();
                }
            }

            // On a login error nothing is shown.
            @Override
            public void LoginError(String str) {
            }
        });
    }
}
