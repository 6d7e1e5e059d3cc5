/*
 * Loads the common questions for the app language into a RecyclerView and reloads them on
 * pull-to-refresh. Tapping a row requests that question's detail and shows it in a dialog.
 * getQuestions() expects a top-level JSON array of CommonQuestionBean and replaces the adapter
 * data with it. showAnswer() expects an object with a content field. Both requests go through
 * PostUtil, with parameters filled in Params() and the language taken from getLanguage().
 */
package com.welbedex.shinephone.server.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.message.MessageHtmlUtil;
import com.welbedex.shinephone.server.adapter.CommonQuestionAdapter;
import com.welbedex.shinephone.server.bean.CommonQuestionBean;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 常见问题: the common questions in the app's language; a question opens its answer.
 */
public class CommonQuestionfragment extends BaseFragment {
    private CommonQuestionAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonQuestionAdapter(R.layout.commonquestion_item, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The item is read from the adapter at click time, so the click matches the list currently
        // shown.
        adapter.setOnItemClickListener((a, v, position) -> showAnswer(adapter.getItem(position)));
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(this::getQuestions);
        // The list loads once when the view is created and then only on a swipe.
        getQuestions();
        return view;
    }

    private void getQuestions() {
        PostUtil.post(new Urlsutil().getUsualQuestionList, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // The numeric language goes as a decimal string; for example, 0 is sent as "0".
                params.put("language", String.valueOf(getLanguage()));
            }

            @Override
            public void success(String json) {
                // The spinner stops before parsing, so a malformed response still ends the
                // refresh.
                swipeRefresh.setRefreshing(false);
                try {
                    JSONArray array = new JSONArray(json);
                    List<CommonQuestionBean> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // Each element is re-serialized and mapped on its own. A parse error
                        // aborts the whole list and keeps the old rows, because replaceData() only
                        // runs after the loop.
                        list.add(new Gson().fromJson(array.getJSONObject(i).toString(), CommonQuestionBean.class));
                    }
                    adapter.replaceData(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    private void showAnswer(CommonQuestionBean bean) {
        PostUtil.post(new Urlsutil().getUsualQuestionInfo, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // The question id and the language select which answer text comes back.
                params.put("id", bean.getId());
                params.put("language", String.valueOf(getLanguage()));
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // The response can arrive after the fragment has left its activity, and
                    // requireActivity() would throw then. If there is no content key, nothing is
                    // shown.
                    if (object.has("content") && isAdded()) {
                        new CircleDialog.Builder()
                                .setWidth(0.85f)
                                .setTitle(bean.getTittle())
                                .setText(String.valueOf(MessageHtmlUtil.toPreviewCharSequence(object.optString("content"))))
                                .setPositive(getString(R.string.all_ok), null)
                                .show(requireActivity().getSupportFragmentManager());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
            }
        });
    }
}
