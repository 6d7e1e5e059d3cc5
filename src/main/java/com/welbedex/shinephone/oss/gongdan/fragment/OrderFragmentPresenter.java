/*
 * Loads one page of work orders for the list screen and hands it to the view as a PagerModel. The
 * user's role decides three things together: which endpoint is called, how the pager is nested in
 * the reply, and which parameter keys are sent. Status and content are public fields that are read
 * only when PostUtil asks for the parameters, so callers set them before calling refreshGD. Beans
 * are parsed one by one with Gson and tagged with type 2.
 */
package com.welbedex.shinephone.oss.gongdan.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.oss.bean.OssGDQuestionListBean;
import com.welbedex.shinephone.oss.bean.PagerModel;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderFragmentPresenter extends BasePresenter<OrderFragmentView> {
    public OrderFragmentPresenter(Context context, OrderFragmentView baseView) {
        super(context, baseView);
    }


    /**
     * Search text. On the role path it is sent as "title"; on the other path it is sent as
     * "content".
     */
    public String content = "";


    /**
     * Status filter. On the role path 10 is sent as -1 in both workOrderStatus and status; the
     * other path sends 10 unchanged.
     */
    public int Status = 10;

    /**
     * The page number is only read later, inside Params, where it is sent as a string; the
     * fragment passes 1 for a refresh and the next page for paging.
     */
    public void refreshGD(final int page) {
        String url = "";
        int role = Cons.ossUserBean.getRole();
        final boolean isOther;
        // Each role in this list uses the work-order page endpoint; every other role uses the
        // order list endpoint.
        if (role == 31 || role == 30 || role == 6 || role == 14 || role == 17 || role == 18 || role == 7 || role == 15) {
            isOther = true;
            url = OssUrls.postOssWorkOrderPage();
        } else {
            isOther = false;
            url = OssUrls.orderListOssGD();
        }
        Mydialog.Show(context, "");


        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int result1 = jsonObject.getInt("result");
                    if (result1 == 1) {
                        JSONObject newpager;
                        // The role path nests the pager one level deeper, as obj.pager; the other
                        // path reads it directly from obj.
                        if (isOther) {
                            newpager = jsonObject.getJSONObject("obj").getJSONObject("pager");
                        } else {
                            newpager = jsonObject.getJSONObject("obj");
                        }

                        // A missing key makes getInt or getJSONArray throw; the catch below only
                        // logs it, so the view gets no call at all.
                        int offset = newpager.getInt("offset");
                        int pages = newpager.getInt("pages");
                        int total = newpager.getInt("total");
                        int size = newpager.getInt("size");
                        JSONArray data = newpager.getJSONArray("datas");
                        List<OssGDQuestionListBean> oss = new ArrayList<>();

                        for (int i = 0, len = data.length(); i < len; i++) {
                            JSONObject js = data.getJSONObject(i);
                            Gson g = new Gson();
                            OssGDQuestionListBean bean = g.fromJson(js.toString(), OssGDQuestionListBean.class);
                            // Every bean from this call is marked type 2 before it is added to the
                            // list.
                            bean.setType(2);
                            oss.add(bean);
                        }
                        PagerModel<OssGDQuestionListBean> pagerModel = new PagerModel<>();

                        // The server's offset is stored as currentPage as it stands.
                        pagerModel.currentPage = offset;
                        pagerModel.datas = oss;
                        pagerModel.pageCount = pages;
                        pagerModel.totalCount = total;
                        pagerModel.pageSize = size;
                        // The view can be detached by the time the reply arrives, so it is checked
                        // before use.
                        if (getView() != null) {
                            getView().loadSuccess(pagerModel);
                        }
                    } else {
                        // Any result other than 1 shows the server's msg together with its result
                        // code.
                        OssUtils.showOssToast(context, jsonObject.getString("msg"), result1);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void Params(Map<String, String> maps) {
                // Copy of Status so that -1 replaces it only in the request. For example, Status
                // 10 on the role path sends "-1", while Status 3 sends "3" on either path.
                int s = Status;
                if (isOther) {
                    if (Status == 10) {
                        s = -1;
                    }
                    maps.put("workOrderStatus", String.valueOf(s));
                    maps.put("userId", "0");
                    maps.put("workOrderType", "-1");
                    maps.put("title", content);
                    maps.put("startTime", "");
                    maps.put("endTime", "");
                } else {
                    maps.put("content", content);
                }
                maps.put("status", String.valueOf(s));
                maps.put("page", page + "");
                // guestListId is always sent as "1".
                maps.put("guestListId", "1");

            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
            }
        });
    }

}
