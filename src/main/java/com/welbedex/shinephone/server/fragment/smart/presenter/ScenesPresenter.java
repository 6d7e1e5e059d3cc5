/*
 * Presenter for the scenes screen. It fetches the user's scenes, appends a trailing custom-scene
 * entry, and passes the list to ScenesView. It also opens condition or quick detail screens and
 * fires a scene. Both the fetch and the fire post to the timing-task URL and differ by their
 * SmartTaskEnum action. The raw reply from the last fetch is kept in scenesJsonObject.
 */
package com.welbedex.shinephone.server.fragment.smart.presenter;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.activity.smarthome.ScenesConditionDetailActivity;
import com.welbedex.shinephone.server.activity.smarthome.ScenesQuickDetailActivity;
import com.welbedex.shinephone.server.bean.smarthome.ScenesBean;
import com.welbedex.shinephone.server.fragment.smart.view.ScenesView;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartTaskEnum;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * describe:scene presenter
 */
public class ScenesPresenter extends BasePresenter<ScenesView> {
    /**
     * Holds the raw JSON of the latest scene fetch reply. It is null until the first reply arrives
     * and is set before the code is checked, so replies with an error code are stored too.
     */
    public String scenesJsonObject;

    public ScenesPresenter(Context context, ScenesView baseView) {
        super(context, baseView);
    }

    /**
     * 添加自定义界面
     * @param list 模版数据
     */
    public void addSceneCustom(List<ScenesBean.DataBean> list) {
        ScenesBean.DataBean demoScenesBean=new ScenesBean.DataBean();
        // itemType -1 marks the custom entry. Its icon "add" and status "1" set it apart from
        // server scenes.
        demoScenesBean.setItemType(-1);//表示自定义
        demoScenesBean.setName(context.getString(R.string.m373自定义));
        demoScenesBean.setIcon("add");
        demoScenesBean.setStatus(String.valueOf(1));
        // Appending keeps the custom entry last. The list must accept add.
        list.add(demoScenesBean);
    }



    /**
     * 获取我的场景
     */
    public void refreshMyScenes() {
        // When getEicUserAddSmartDvice is false, the Tuya browse account is used as userId.
        // Otherwise the logged-in account name is used.
        String userName= !Cons.getEicUserAddSmartDvice() ? SmartHomeUtil.getTuyaBrowseAccount() : Cons.userBean.getAccountName();
        Map<String,Object> requestParams=new LinkedHashMap<>();
        requestParams.put("userId",userName);//用户名
        requestParams.put(SmartTaskEnum.SELECTSCENE.getKey(),SmartTaskEnum.SELECTSCENE.getValue());
        requestParams.put("lan", String.valueOf(MyUpdateUtils.getLanguage()));
        String requestParm= SmartHomeUtil.mapToJsonString(requestParams);
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), requestParm, new PostJsonListener() {
            @Override
            public void success(String json) {
                // Stored before parsing, so even an unparsable reply replaces the previous value.
                scenesJsonObject=json;
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    if (jsonObject.getInt("code")==0){
                        ScenesBean scenesBean = new Gson().fromJson(json, ScenesBean.class);
                        if (scenesBean!=null){
                            // A null data list becomes an empty ArrayList, so the screen still
                            // gets a list that holds only the custom entry.
                            final List<ScenesBean.DataBean> scenesBeanList=scenesBean.getData()!=null?scenesBean.getData():new ArrayList<>();
                            addSceneCustom(scenesBeanList);

                            if(getView() != null) {
                                getView().getScenece(scenesBeanList);
                            }
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if(getView() != null) {
                        // Parse errors and exceptions from the view callback both end here and
                        // report a failure to the view.
                        getView().getSceneceFail();
                    }
                }
            }

            @Override
            public void error(String err) {
                if(getView() != null) {
                    // A network error or a parse failure reaches getSceneceFail. A non-zero code
                    // gives the view no callback.
                    getView().getSceneceFail();
                }
            }
        });


    }

    /**
     * 跳转场景详情
     * @param isConditon 是否为执行
     * @param beanJson bean
     */
    public void toScenesDetail(String isConditon, String beanJson) {
        // Only the string "1" opens the condition detail screen. Any other value, including null,
        // opens the quick detail screen, and calling equals on the literal avoids a null check.
        if ("1".equals(isConditon)){
            //如果条件执行
            Intent intent=new Intent(context, ScenesConditionDetailActivity.class);
            intent.putExtra("beanJson",beanJson);
            context.startActivity(intent);
        }else{
            //如果为快捷执行
            Intent intent=new Intent(context, ScenesQuickDetailActivity.class);
            intent.putExtra("beanJson",beanJson);
            context.startActivity(intent);
        }
    }

    /**
     * 上传场景数据
     * @param dataBean 数据
     */
    public void upScenesData(final ScenesBean.DataBean dataBean) {

        // The request is built directly with JSONObject rather than through mapToJsonString.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put(SmartTaskEnum.FIRESCENE.getKey(),SmartTaskEnum.FIRESCENE.getValue());
            jsonObject.put("sceneId",dataBean.getCid());
            jsonObject.put("userId",dataBean.getUserId());
            jsonObject.put("onoff",1);
            jsonObject.put("lan", String.valueOf(MyUpdateUtils.getLanguage()));
            if(context != null) {
                Mydialog.Show(context);
            }
            // org.json writes '/' as "\/" in toString, so this turns it back. For example, a value
            // a/b serialized as a\/b is sent as a/b.
            String mytaData=jsonObject.toString().replace("\\/","/");
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(),mytaData, new PostJsonListener() {
                @Override
                public void success(String json) {
                    try {
                        JSONObject jsonObject=new JSONObject(json);
                        // On code 0 the view receives the same dataBean that was fired. Any other
                        // code shows the reply's data string as a toast.
                        if (jsonObject.getInt("code")==0){

                            if(getView() != null) {
                                getView().showAddScenece(dataBean);
                            }
                        }else{
                            // If the reply has no data key, getString throws, and the catch below
                            // only prints the error.
                            T.make(jsonObject.getString("data"), context);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void error(String err) {

                }
            });
        }catch (Exception e){
            // If a put fails, the dialog is never shown and no request is sent.
            e.printStackTrace();
        }

    }
}
