/*
 * Loads data for the work-order detail screen. ossGDDetical posts the order id with the app's
 * version name, parses the returned obj into an OssGDQuestionListBean and passes it to the view.
 * findAppTravelDetails asks for an order's travel details and reports a true or false approval
 * flag. Both show the progress dialog before posting and print parse failures without reporting
 * them.
 */
package com.welbedex.shinephone.oss.gongdan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.oss.bean.Approver;
import com.welbedex.shinephone.oss.bean.OssGDQuestionListBean;
import com.welbedex.shinephone.util.JsonUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class OderDetailPresenter extends BasePresenter<OrderDetailView> {
    public OderDetailPresenter(Context context, OrderDetailView baseView) {
        super(context, baseView);
    }


    public int orderId = 0;


    /**
     * 工单详情
     *
     * @param workId 工单ID
     */
    public void ossGDDetical(int workId) {
        String url = OssUrls.postOssOrderDeticalTwo();

        // If the app's own package info cannot be read, the catch below skips both the dialog and
        // the request.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            final String versionName = packageInfo.versionName;
            Mydialog.Show(context);
            PostUtil.post(url, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> map) {
                    map.put("workId", workId + "");
                    map.put("version", versionName);

                }

                public void success(String result) {
                    try {
                        JSONObject jsonObjec = new JSONObject(result);
                        int enable = jsonObjec.getInt("result");
                        if (enable == 1) {
                            JSONObject nobj = jsonObjec.getJSONObject("obj");

                            String data = nobj.toString();

                            // Gson maps the whole object first; approver is then parsed on its own
                            // from the same JSON and replaces whatever Gson set for it.
                            Gson gson = new Gson();
                            OssGDQuestionListBean ossGDQuestionListBean = gson.fromJson(data, OssGDQuestionListBean.class);
                            ossGDQuestionListBean.setApprover(JsonUtils.parserSpecify(nobj, "approver", Approver.class));

                            if (getView() != null)
                                getView().oderDetail(ossGDQuestionListBean);
                        } else {
                            // A result other than 1 shows the server's msg together with the
                            // result code.
                            String msg = jsonObjec.getString("msg");
                            OssUtils.showOssToast(context, msg, enable);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String error) {

                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * The flag depends only on msg: approval(true) is sent only when msg is exactly "true", and a
     * missing msg counts as "false". The result value is read but never compared, so
     * {"result":0,"msg":"true"} still reports true.
     */
    public void findAppTravelDetails(String workOrderId) {


        Mydialog.Show(context);
        PostUtil.post(OssUrls.findAppTravelDetails(), new PostUtil.postListener() {
            @Override
            public void LoginError(String error) {

            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("workOrderId", workOrderId);

            }


            @Override
            public void success(final String result) {
                try {
                    JSONObject joResult = new JSONObject(result);
                    // throws when the response has no result field
                    joResult.getInt("result");
                    String msg = joResult.optString("msg", "false");
                    if (getView() != null)
                        getView().approval("true".equals(msg));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }
}
