/*
 * Parses one page of charging records and passes it to a ChargeRecorderView. For code "0", the
 * page numbers are reported first and then the list entries are mapped to Recorder objects with
 * Gson. A non-zero code shows the server msg and then marks load-more as failed. Any parse
 * exception also marks load-more as failed. Network errors go only to showError.
 */
package com.welbedex.shinephone.server.internet_callback;

import com.google.gson.Gson;
import com.welbedex.shinephone.server.bean.smarthome.Recorder;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.server.view.ChargeRecorderView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 更新充电记录
 */

public class ChargeUpRecorderCallback implements PostJsonListener {
    private ChargeRecorderView baseView;


    public ChargeUpRecorderCallback(ChargeRecorderView baseView) {
        this.baseView = baseView;
    }

    @Override
    public void success(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            // Reading the code with optString matches both a numeric 0 and the string "0". A
            // missing code gives an empty string and takes the error branch.
            String code = jsonObject.optString("code");
            if ("0".equals(code)) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data == null) {
                    // Returns without any view callback, so neither the list nor showMoreFail is
                    // triggered.
                    return;
                }
                //总页数
                int totalPage = data.optInt("totalPage");
                //当前页
                int currentPage = data.optInt("currentPage");

                // Called before the list is parsed, so the pager is updated even if parsing the
                // list fails afterwards.
                baseView.totalPager(currentPage, totalPage);

                // getJSONArray throws if list is missing, which sends control to the catch block
                // and then to refreshErrPage.
                JSONArray listArray = data.getJSONArray("list");

                List<Recorder> recorders = new ArrayList<>();

                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject itemObject = listArray.getJSONObject(i);
                    Recorder recorder = new Gson().fromJson(itemObject.toString(), Recorder.class);
                    recorders.add(recorder);
                }

                baseView.showRecorder(recorders);
            } else {
                String msg = jsonObject.optString("msg");
                baseView.showResultError(msg);
                //设置刷新界面
                refreshErrPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            refreshErrPage();
        }
    }


    @Override
    public void error(String errorStr) {
        baseView.showError(errorStr);
    }

    /**
     * 设置刷新界面
     */
    private void refreshErrPage() {
        // Shared by the non-zero-code path and the exception path, so both end the load-more state
        // the same way.
        baseView.showMoreFail();

    }
}
