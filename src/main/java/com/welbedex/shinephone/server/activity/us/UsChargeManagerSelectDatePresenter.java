/*
 * Sends charge-season settings for a device serial number to the server and reports the outcome to
 * the bound UsChargeManagerView. postSet_TLX and postClose post the same parameters to the same
 * URL. The first parses the reply and calls setSuccess or setFail; the second hands the season
 * back through closeResult without reading the reply.
 */
package com.welbedex.shinephone.server.activity.us;

import android.content.Context;

import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class UsChargeManagerSelectDatePresenter extends BasePresenter<UsChargeManagerView> {


    public UsChargeManagerSelectDatePresenter(Context context, UsChargeManagerView baseView) {
        super(context, baseView);
    }

    /**
     * map carries further form fields and is added last, so a key it shares with type, season,
     * time or serialNum replaces that value.
     */
    public void postSet_TLX(String sn, String season,String time, Map<String,String> map){
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.postSet_TLX(), new PostUtil.postListener(){
            @Override
            public void Params(Map<String, String> maps) {
                maps.put("type","season_time");
                maps.put("season",season);
                maps.put("time",time);
                maps.put("serialNum",sn);
                maps.putAll(map);
            }

            @Override
            public void success(String result) {
                // The view may have been detached while the request ran; without this check the
                // calls below would go to a null view.
                if(getView() == null)return;
                try {
                    JSONObject json = new JSONObject(result);
                    // Anything other than the string "true" in "success", including a missing
                    // field, counts as failure. A body that isn't JSON is logged and reported as
                    // a failure.
                    if("true".equals(json.optString("success"))){
                        getView().setSuccess();
                    }else{
                        getView().setFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getView().setFail();
                }
            }

            @Override
            public void LoginError(String result) {
            }
        });
    }

    public void postClose(String sn, String season,String time, Map<String,String> map){
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.postSet_TLX(), new PostUtil.postListener(){
            @Override
            public void Params(Map<String, String> maps) {
                maps.put("type","season_time");
                maps.put("season",season);
                maps.put("time",time);
                maps.put("serialNum",sn);
                maps.putAll(map);
            }

            @Override
            public void success(String result) {
                if(getView() == null)return;
                // Called for any reply body, so the view learns which season the reply is for but
                // not whether the server accepted it.
                getView().closeResult(season);
            }

            @Override
            public void LoginError(String result) {
            }
        });
    }
}
