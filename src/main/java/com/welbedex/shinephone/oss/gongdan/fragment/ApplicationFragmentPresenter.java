/*
 * Fetches one page of business applications from the server and converts the JSON reply into a
 * PagerModel for the view. myApplication fetches the user's own applications and myApproval
 * fetches those awaiting the user's approval. Both show a loading dialog and post form parameters
 * through PostUtil. On result 0 they read the pager block, map each entry to an ApplicationBean
 * with Gson, and rebuild its approver list, where a rejection by the first approver marks every
 * later approver with status "-1". A non-zero result shows the server message instead, and a parse
 * failure is only logged, so the view receives nothing.
 */
package com.welbedex.shinephone.oss.gongdan.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.oss.bean.ApplicationBean;
import com.welbedex.shinephone.oss.bean.Approver;
import com.welbedex.shinephone.oss.bean.PagerModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApplicationFragmentPresenter extends BasePresenter<ApplicationView> {

    /**
     * Public mode flag that the fragment writes on each resume; the two request methods here pick
     * their endpoint by which one is called, not by this value.
     */
    public int approve;

    public ApplicationFragmentPresenter(Context context, ApplicationView baseView) {
        super(context, baseView);

    }


    /**
     * 我的申请
     *
     * @param pageIndex
     */
    public void myApplication(int pageIndex) {
        Mydialog.Show(context, "");

        PostUtil.post(OssUrls.myApplication(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // The page index is sent as a string, together with empty time bounds and status
                // 0.
                map.put("page", pageIndex + "");
                map.put("startTime", "");
                map.put("endTime", "");
                map.put("status", String.valueOf(0));
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    // This endpoint reports success as result 0, whereas the order completion
                    // submit treats 1 as success.
                    if (result == 0) {

                        JSONObject responseDetails = object.getJSONObject("obj");
                        JSONObject pager = responseDetails.getJSONObject("pager");
                        // The server's offset becomes PagerModel.currentPage, and pages, total and
                        // size map to pageCount, totalCount and pageSize.
                        int currentPage = pager.getInt("offset");
                        int pageCount = pager.getInt("pages");
                        int totalCount = pager.getInt("total");
                        int pageSize = pager.getInt("size");

                        JSONArray datas = pager.getJSONArray("datas");

                        List<ApplicationBean> list = new ArrayList<>();
                        for (int i = 0, len = datas.length(); i < len; i++) {
                            JSONObject objectData = datas.getJSONObject(i);
                            // Gson fills the bean from the entry's fields; the approver list is
                            // then built by hand and set on the bean with setApprovers.
                            ApplicationBean applicationBean = new Gson().fromJson(objectData.toString(), ApplicationBean.class);
                            //解析审批人列表
                            String optString = objectData.optString("approver", "");
                            // The approver field holds a JSON array encoded as a string, so it is
                            // parsed a second time instead of being read with getJSONArray.
                            JSONArray approverArray = new JSONArray(optString);
                            List<Approver> approverList = new ArrayList<>();
                            // isReject is decided by the first approver alone: statuses
                            // ["2","0","1"] become ["2","-1","-1"], while ["1","2","0"] stay
                            // unchanged because a later "2" does not cascade.
                            boolean isReject = false;
                            for (int j = 0; j < approverArray.length(); j++) {
                                JSONObject approverObject = approverArray.optJSONObject(j);
                                Approver approver = new Gson().fromJson(approverObject.toString(), Approver.class);
                                //首个审批人状态为 "2" 时，其后审批人的状态都置为 "-1"
                                if (j == 0) {
                                    isReject = "2".equals(approver.getStatus());
                                } else if (isReject) {
                                    approver.setStatus("-1");
                                }
                                approverList.add(approver);
                            }
                            applicationBean.setApprovers(approverList);
                            list.add(applicationBean);
                        }

                        PagerModel<ApplicationBean> detailsPagerModel = new PagerModel<>();
                        detailsPagerModel.currentPage = currentPage;
                        detailsPagerModel.datas = list;
                        detailsPagerModel.pageCount = pageCount;
                        detailsPagerModel.totalCount = totalCount;
                        detailsPagerModel.pageSize = pageSize;

                        // The view may be detached by the time the reply arrives, hence the null
                        // check; the return skips the error toast below.
                        if (getView() != null)
                            getView().loadSuccess(detailsPagerModel);
                        return;
                    }

                    // Any non-zero result shows the server message together with its result code.
                    String msg = object.getString("msg");
                    OssUtils.showOssToast(context, msg, result);

                } catch (Exception e) {
                    // Any parse error, such as a missing key read with getInt or getJSONObject, is
                    // only logged, so the view gets no page for this request.
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String response) {
                // A login failure closes the loading dialog without notifying the view.
                Mydialog.Dismiss();
            }

        });

    }


    /**
     * 待审批
     *
     * @param pageIndex
     */
    public void myApproval(int pageIndex) {
        // Same flow as myApplication against the approval endpoint; only the URL and the request
        // parameters differ, and the reply is parsed the same way.
        Mydialog.Show(context, "");

        PostUtil.post(OssUrls.myApproval(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // Unlike myApplication, this adds an applicant parameter of "-1" and sends status
                // -1 instead of 0.
                map.put("page", pageIndex + "");
                map.put("startTime", "");
                map.put("endTime", "");
                map.put("applicant", "-1");
                map.put("status", String.valueOf(-1));
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    if (result == 0) {
                        JSONObject responseDetails = object.getJSONObject("obj");
                        JSONObject pager = responseDetails.getJSONObject("pager");
                        int currentPage = pager.getInt("offset");
                        int pageCount = pager.getInt("pages");
                        int totalCount = pager.getInt("total");
                        int pageSize = pager.getInt("size");

                        JSONArray datas = pager.getJSONArray("datas");

                        List<ApplicationBean> list = new ArrayList<>();

                        for (int i = 0, len = datas.length(); i < len; i++) {
                            JSONObject objectData = datas.getJSONObject(i);
                            ApplicationBean applicationBean = new Gson().fromJson(objectData.toString(), ApplicationBean.class);
                            //解析审批人列表
                            String optString = objectData.optString("approver", "");
                            // Same second parse of the string-encoded approver array, followed by
                            // the same first-approver rejection cascade, as in myApplication.
                            JSONArray approverArray = new JSONArray(optString);
                            List<Approver> approverList = new ArrayList<>();
                            boolean isReject = false;
                            for (int j = 0; j < approverArray.length(); j++) {
                                JSONObject approverObject = approverArray.optJSONObject(j);
                                Approver approver = new Gson().fromJson(approverObject.toString(), Approver.class);
                                //首个审批人状态为 "2" 时，其后审批人的状态都置为 "-1"
                                if (j == 0) {
                                    isReject = "2".equals(approver.getStatus());
                                } else if (isReject) {
                                    approver.setStatus("-1");
                                }
                                approverList.add(approver);
                            }
                            applicationBean.setApprovers(approverList);
                            list.add(applicationBean);
                        }

                        PagerModel<ApplicationBean> detailsPagerModel = new PagerModel<>();
                        detailsPagerModel.currentPage = currentPage;
                        detailsPagerModel.datas = list;
                        detailsPagerModel.pageCount = pageCount;
                        detailsPagerModel.totalCount = totalCount;
                        detailsPagerModel.pageSize = pageSize;


                        // The null check guards against a detached view, and the return keeps a
                        // successful page from also showing the error toast.
                        if (getView() != null)
                            getView().loadSuccess(detailsPagerModel);
                        return;
                    }

                    String msg = object.getString("msg");
                    OssUtils.showOssToast(context, msg, result);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String response) {
                // A login failure closes the loading dialog without notifying the view.
                Mydialog.Dismiss();
            }
        });


    }
}
