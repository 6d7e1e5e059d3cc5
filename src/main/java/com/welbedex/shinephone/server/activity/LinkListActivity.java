/*
 * Base screen for a titled list of links fetched from the server. onCreate sets the header from
 * titleRes, builds an adapter that shows each row's "name", sends taps to onItem, and then calls
 * loadFirst, which subclasses implement by calling load. load posts to the given URL and expects a
 * JSON object with result, obj and msg. A result of 1 replaces the rows with obj's objects; any
 * other result shows msg.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.v2.Html5Activity;
import com.welbedex.shinephone.server.bean.v2.HtmlJumpBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A titled list of the info center (manuals, videos, services) that the server gives as an array
 * of {id, name, url}; a row opens its page, or (onItem) what the screen makes of it.
 */
public abstract class LinkListActivity extends BaseActivity {
    /**
     * Rows are kept as raw JSONObjects, so onItem overrides can read any field the server sends,
     * not just name and url.
     */
    protected BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    protected abstract int titleRes();

    /** Asks for the first list (load(url, params)). */
    protected abstract void loadFirst();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_list);
        View headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, R.drawable.ov_back, Position.LEFT, v -> onBackPressed());
        setHeaderTitle(headerView, getString(titleRes()));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_link_list, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.tvName, item.optString("name"));
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> onItem(adapter.getItem(position)));
        // Runs after the adapter is set up because load writes its result into adapter.
        loadFirst();
    }

    /** Opens the row's page. */
    protected void onItem(JSONObject item) {
        Html5Activity.jumpAction(this, new HtmlJumpBean(item.optString("name"), item.optString("url"), true));
    }

    /** Fetches a list and shows it. */
    protected void load(String url, Map<String, String> params) {
        // The progress dialog is dismissed in both success and LoginError, so each request closes
        // it whatever the outcome.
        Mydialog.Show(this);
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // The caller's map is only read, never changed, so an immutable map such as
                // Collections.emptyMap works.
                map.putAll(params);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // For example, {"result":1,"obj":[{"name":"A","url":"u"}]} shows one row "A",
                    // while {"result":0,"msg":"m"} toasts "m" and leaves the rows as they were.
                    if (object.optInt("result") == 1) {
                        JSONArray array = object.getJSONArray("obj");
                        List<JSONObject> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            list.add(array.getJSONObject(i));
                        }
                        // Replaces any earlier rows. A parse error inside this try only logs, so
                        // the old rows stay.
                        adapter.replaceData(list);
                    } else {
                        toast(object.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
                Mydialog.Dismiss();
            }
        });
    }
}
