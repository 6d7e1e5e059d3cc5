/*
 * Runs the three server calls behind the trip approval form and reports results to
 * BusinessFormView. findAppTravelDetails loads an existing application and shows it;
 * findAppAuditor stores the auditor list and node id, then signals the view; addAppTravelApproval
 * posts the form with those stored values. addAppTravelApproval carries an approver only after
 * findAppAuditor has succeeded. The transportation field holds the activity's chosen transport
 * code between calls.
 */
package com.welbedex.shinephone.oss.gongdan;

import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.oss.bean.ApplicationBean;
import com.welbedex.shinephone.oss.bean.Approver;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessFormPresenter extends BasePresenter<BusinessFormView> {
    /**
     * Taken from the "msg" of the auditor response and sent with the submission; it stays 0 until
     * a response sets it.
     */
    public int approvalNodeId = 0;
    public BusinessFormPresenter(Context context, BusinessFormView baseView) {
        super(context, baseView);
    }

    /**
     * The raw JSON text of the auditor array; null until findAppAuditor receives one.
     */
    public String approver;
    /**
     * The transport index code; "0" maps to the first label in the activity's list.
     */
    public String transportation = "0";
    /**
     * A result other than 1 produces no view call. A result of 1 with no "obj" shows an empty,
     * editable form through showBusiness(null).
     */
    public void findAppTravelDetails(String workId){
        PostUtil.post(OssUrls.findAppTravelDetails(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("workOrderId", workId);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    if (result == 1) {
                        JSONObject obj = object.optJSONObject("obj");
                        if (obj == null) {
                            if (getView() != null) {
                                getView().showBusiness(null);
                            }
                            return;
                        }
                        ApplicationBean bean = new Gson().fromJson(obj.toString(), ApplicationBean.class);
                        String approver = obj.optString("approver");
                        // The approver list arrives as a JSON array encoded inside a string field,
                        // so it is parsed a second time.
                        JSONArray jsonArray = new JSONArray(approver);
                        List<Approver> approvers = new ArrayList<>();
                        boolean isReject = false;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject approverObj = jsonArray.optJSONObject(i);
                            Approver approver1 = new Gson().fromJson(approverObj.toString(), Approver.class);
                            // If the first approver's status is "2", every later approver is set
                            // to "-1": statuses ["2","0","0"] become ["2","-1","-1"]. Any other
                            // first status leaves the later entries unchanged.
                            if(i==0) {
                                isReject = "2".equals(approver1.getStatus());
                            }else{
                                if(isReject){
                                    approver1.setStatus("-1");
                                }
                            }
                            approvers.add(approver1);
                        }
                        bean.setApprovers(approvers);
                        if (getView() != null) {
                            getView().showBusiness(bean);
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only logged, and the view gets no callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String json) {

            }
        });
    }

    public void findAppAuditor(String userId) {
        Mydialog.Show(context);
        PostUtil.post(OssUrls.findAppAuditor(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("userId", userId);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    // This is read before the result is checked, so even a failed response
                    // overwrites approvalNodeId, with 0 when "msg" is absent.
                    approvalNodeId = object.optInt("msg",0);
                    if(result ==1){
                        JSONArray array = object.optJSONArray("obj");
                        // A result of 1 without an "obj" array leads to no callback and no toast,
                        // so submission stops and approver keeps its earlier value.
                        if (array != null) {
                            approver = array.toString();
                            if (getView() != null) {
                                getView().getApproverSuccess();
                            }
                        }
                    }else {
                        T.toast(R.string.no_approve);
                    }
                } catch (Exception e) {
                    // Parse failures end the same way as a non-1 result, and the view is not
                    // notified.
                    T.toast(R.string.no_approve);
                }
            }

            @Override
            public void LoginError(String json) {

            }
        });
    }
    /**
     * Posts the form with approvalNodeId and approver from the last auditor lookup; approver is
     * null if no lookup has succeeded. The transportation parameter shadows the field, and the
     * activity passes the field's value.
     */
    public void addAppTravelApproval(String workOrderId,String title,String businessTrip
            ,String travelDate,String returnDate,String transportation,String companion) {
        PostUtil.post(OssUrls.addAppTravelApproval(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("workOrderId",workOrderId);
                map.put("title",title);
                map.put("businessTrip",businessTrip);
                map.put("travelDate",travelDate);
                map.put("returnDate",returnDate);
                map.put("transportation",transportation);
                map.put("companion",companion);
                map.put("approvalNodeId",String.valueOf(approvalNodeId));
                map.put("approver",approver);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // A missing "result" defaults to 0 and is reported to the view as a failure.
                    int result = object.optInt("result",0);
                    if (getView() != null) {
                        getView().applicationResult(result ==1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String json) {

            }
        });
    }
}
