/*
 * Loads device serials for the current user through FeelingGoodsUtils and submits the seller
 * details as one JSON string, passing results to the view only while it is still attached.
 * isSubmmit is public state that the activity sets after a successful submit to decide whether an
 * empty reload closes the screen.
 */
package com.welbedex.shinephone.fleeing;

import android.content.Context;

import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.message.serverpush.msgbean.FeelingMsg;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.List;
import java.util.Map;

public class FeelingGoodsPresenter extends BasePresenter<FeelingGoodsView> {
    public boolean isSubmmit=false;
    

    public FeelingGoodsPresenter(Context context, FeelingGoodsView baseView) {
        super(context, baseView);
    }

    public void getFeeilingGoods() {
        FeelingGoodsUtils.getFeelingGoods(context,SmartHomeUtil.getUserName(), new FeelingGoodsUtils.FeelingListener() {
            @Override
            public void getFeeilingGoodsRes(FeelingMsg msg) {
                // The list is passed through as received.
                List<String> list = msg.deviceList;
                if(getView()!=null)getView().showFeelingGoods(list);
            }
        });
    }

    public void commitFeeilingGoods(String deviceList) {
       addPostQuest(Urlsutil.fillFleeingGoods(), new PostUtil.postListener() {
           @Override
           public void Params(Map<String, String> params) {
               // The whole JSON array travels as a single form field.
               params.put("fleeingGoodsList",deviceList);
           }

           @Override
           public void success(String str) {
                 // The response body is not read, so any reply that reaches success is reported to
                 // the view as a successful submit.
                 if(getView()!=null)getView().subSuccess();
           }

           @Override
           public void LoginError(String str) {
                 // On login errors only the dialog is dismissed, and only while the view is
                 // attached; no message is shown.
                 if(getView()!=null)Mydialog.Dismiss();
           }
       });
    }
}
