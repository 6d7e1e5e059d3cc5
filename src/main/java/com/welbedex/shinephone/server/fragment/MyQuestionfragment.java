/*
 * Lists the user's own questions from the OSS question list and reloads them on each resume and on
 * pull-to-refresh. The request sends the user id and account name from Cons. A response with
 * result 1 has its obj.datas array mapped to CustomQuestionListBean items, which replace the
 * adapter data. Tapping a row opens OssGDReplyQuesActivity with the question's id, its user id,
 * type 100 and the whole item as JSON.
 */
package com.welbedex.shinephone.server.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.ossactivity.OssGDReplyQuesActivity;
import com.welbedex.shinephone.server.adapter.UserQuestionListAdapter;
import com.welbedex.shinephone.server.bean.CustomQuestionListBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的问题: the questions the user asked, reloaded when shown; a question opens its conversation.
 */
public class MyQuestionfragment extends BaseFragment {
    private UserQuestionListAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UserQuestionListAdapter(R.layout.userdata_item, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Both ids go as strings through String.valueOf, and the full bean goes along as Gson
        // JSON.
        adapter.setOnItemClickListener((a, v, position) -> {
            CustomQuestionListBean item = adapter.getItem(position);
            Intent intent = new Intent(getContext(), OssGDReplyQuesActivity.class);
            intent.putExtra("id", String.valueOf(item.getId()));
            intent.putExtra("userId", String.valueOf(item.getUserId()));
            intent.putExtra("type", 100);
            intent.putExtra("questionJson", new Gson().toJson(item));
            startActivity(intent);
        });
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(this::getQuestions);
        // Nothing is loaded here, because onResume runs after onCreateView. The first load comes
        // from there, and returning from the conversation screen reloads the list.
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getQuestions();
    }

    private void getQuestions() {
        PostUtil.post(OssUrls.questionListCus(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("userId", Cons.userId);
                // When no user bean is set, an empty account name is sent.
                params.put("userName", Cons.userBean != null ? Cons.userBean.getAccountName() : "");
            }

            @Override
            public void success(String json) {
                // The spinner stops before parsing, so a failed parse still ends the refresh.
                swipeRefresh.setRefreshing(false);
                try {
                    JSONObject object = new JSONObject(json);
                    // Any other result value leaves the list unchanged.
                    if (object.optInt("result") == 1) {
                        // getJSONObject and getJSONArray throw if obj or datas is missing; the
                        // catch below then keeps the old rows, because replaceData() only runs
                        // after the loop.
                        JSONArray array = object.getJSONObject("obj").getJSONArray("datas");
                        List<CustomQuestionListBean> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            list.add(new Gson().fromJson(array.getJSONObject(i).toString(), CustomQuestionListBean.class));
                        }
                        adapter.replaceData(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
                // A failed request only stops the spinner and keeps the current rows.
                swipeRefresh.setRefreshing(false);
            }
        });
    }
}
