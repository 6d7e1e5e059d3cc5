/*
 * Presenter that sends inverter charge-time requests through PostUtil and reports the outcome to a
 * USChargeTimeView. postTlxSetData reads the current settings and hands a parsed TlxSetBean to the
 * view. The other three methods post the same "season_time" form to the same URL and differ only
 * in how they show progress and which view callback they fire. Every callback checks getView() for
 * null first, so a response arriving after the view is gone is dropped.
 */
package com.welbedex.shinephone.server.activity.us;

import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.bean.TlxSetBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class USChargeTimePresenter extends BasePresenter<USChargeTimeView> {


    public USChargeTimePresenter(Context context, USChargeTimeView baseView){
        super(context, baseView);
    }


    public void postTlxSetData(final String serialNum){
        PostUtil.post(Urlsutil.postTlxSetData(), new PostUtil.postListener(){

            @Override
            public void Params(Map<String, String> map) {
                map.put("serialNum", serialNum);
            }

            @Override
            public void LoginError(String msg) {

            }

            @Override
            public void success(String result) {
                try {
                    JSONObject response = new JSONObject(result);
                    // Only result == 1 is handled; any other code, or a missing "obj" or
                    // "tlxSetBean" key (getJSONObject throws), ends silently in the catch with no
                    // view callback.
                    int result2 = response.getInt("result");
                    if (result2 == 1) {
                        JSONObject obj = response.getJSONObject("obj");
                        JSONObject jsonObject = obj.getJSONObject("tlxSetBean");
                        Gson gson = new Gson();
                        // Gson maps the nested tlxSetBean object field by field, so a field absent
                        // from the JSON keeps TlxSetBean's default value.
                        TlxSetBean resultBean = gson.fromJson(jsonObject.toString(), TlxSetBean.class);
                        if (getView() != null) {
                            getView().showSetBean(resultBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }


    public void postSet_TLX(final String sn,final String season, final String time, final Map<String,String> paramMap){
        // The progress dialog opens before the request, so the user sees activity while the POST
        // is in flight.
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.postSet_TLX(), new PostUtil.postListener(){
            @Override
            public void Params(Map<String, String> map) {
                map.put("type","season_time");
                map.put("season",season);
                map.put("time",time);
                map.put("serialNum",sn);
                // putAll runs after the fixed keys, so any entry in paramMap named type, season,
                // time or serialNum replaces the value set above.
                map.putAll(paramMap);
            }
            @Override
            public void success(String result) {
                if (getView() != null) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        // optString returns an empty string when "success" is missing, so a
                        // missing flag counts as failure; a JSON boolean true also becomes "true"
                        // and passes.
                        boolean success = "true".equals(obj.optString("success"));
                        if (success){
                            getView().setSuccess();
                        }else {
                            getView().setFail();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A body that is not valid JSON is treated as a failed save rather than
                        // left without a response.
                        getView().setFail();
                    }
                }
            }
            @Override
            public void LoginError(String error) {

            }
        });
    }



    public void postSet_TLXTime(final String sn, final String season, final String time, final Map<String,String> paramMap){
        PostUtil.post(Urlsutil.postSet_TLX(), new PostUtil.postListener(){
            @Override
            public void Params(Map<String, String> map) {
                map.put("type","season_time");
                map.put("season",season);
                map.put("time",time);
                map.put("serialNum",sn);
                map.putAll(paramMap);
            }
            @Override
            public void success(String result) {
                if (getView() != null) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        boolean success = "true".equals(obj.optString("success"));
                        if (success){
                            getView().timeEnableSuccess();
                        }else {
                            // The failure callback receives time as an int, so time must be
                            // numeric: "3" reports 3. A non-numeric value makes parseInt throw,
                            // and the catch below only logs it, so the view gets no callback at
                            // all.
                            getView().timeEnableFail(Integer.parseInt(time));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void LoginError(String error) {

            }
        });
    }


    public void postClose(final String sn,final String season, final String time, final Map<String, String> paramMap){
        Mydialog.Show(context);

        PostUtil.post(Urlsutil.postSet_TLX(), new PostUtil.postListener(){
            @Override
            public void Params(Map<String, String> map) {
                map.put("type","season_time");
                map.put("season",season);
                map.put("time",time);
                map.put("serialNum",sn);
                map.putAll(paramMap);
            }
            @Override
            public void success(String result) {
                if (getView() != null) {
                    // closeResult fires for any response body without reading its content, passing
                    // back the season that was sent.
                    getView().closeResult(season);
                }
            }
            @Override
            public void LoginError(String error) {

            }
        });
    }



}
