/*
 * Loads the agent list once from the server into agents as company and code pairs. It then shows
 * the entries whose company or code contains the search text, ignoring case. Both the search
 * watcher and the end of the load call filter, so text typed before the list arrives is applied
 * once it does. A tap returns the tapped entry's code with result code 1.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.oss.adapter.ossv2.ReportFields;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.internet.PostUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The installers (agents) of the OSS user (postOssJKAgentList), filtered by what is typed; the one
 * tapped goes back as its code (result 1, extra "agent").
 */
public class OssSelectAgentActivity extends BaseActivity {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Each entry is {company, code}; this full list is never shown directly.
     */
    private final List<String[]> agents = new ArrayList<>();
    private AgentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_select_list);
        ButterKnife.bind(this);
        setHeaderTitle(headerView, getString(R.string.安装商));
        headerView.findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; filter fills it through replaceData.
        mAdapter = new AgentAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // Index 1 is the code; the company is not returned.
            intent.putExtra("agent", mAdapter.getItem(position)[1]);
            // The result code is 1, which differs from RESULT_OK.
            setResult(1, intent);
            finish();
        });
        // The text is lowercased here and compared with lowercased fields in filter, so matching
        // ignores case.
        etSearch.addTextChangedListener(ReportFields.onText(text -> filter(text.toLowerCase())));
        PostUtil.post(OssUrls.postOssJKAgentList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    // Any result other than 1 goes to showOssToast with the server's msg and code,
                    // and the list stays empty.
                    if (result != 1) {
                        OssUtils.showOssToast(mContext, object.optString("msg"), result);
                        return;
                    }
                    JSONArray array = object.getJSONArray("obj");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject agent = array.getJSONObject(i);
                        // optString turns a missing company or code into an empty string, so
                        // filter never meets null.
                        agents.add(new String[]{agent.optString("company"), agent.optString("code")});
                    }
                    // Applies whatever is already in the search box.
                    filter(etSearch.getText().toString().toLowerCase());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
            }
        });
    }

    private void filter(String text) {
        List<String[]> shown = new ArrayList<>();
        for (String[] agent : agents) {
            // An empty text matches every entry; "ab" matches company "Cabin" or code "X-AB1".
            if (agent[0].toLowerCase().contains(text) || agent[1].toLowerCase().contains(text)) shown.add(agent);
        }
        mAdapter.replaceData(shown);
    }

    /** "company(code)" a row. */
    static class AgentAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {
        AgentAdapter(List<String[]> data) {
            super(R.layout.item_oss_all_user_or_plant, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String[] item) {
            // Hides the label view, so the row shows only company(code).
            helper.setGone(R.id.tvName, false);
            helper.setText(R.id.tvNameValue, String.format("%s(%s)", item[0], item[1]));
        }
    }
}
