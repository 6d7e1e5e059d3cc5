/*
 * Lists the account's payment records. onCreate builds a list whose rows show order id and
 * creation time on one side and the amount with a status text on the other. refresh() then posts
 * the account name and server URL and fills the list from the reply's "obj" array. Tapping a row
 * posts that record as a sticky EventBus event and then opens the detail screen, which can read it
 * when it registers.
 */
package com.welbedex.shinephone.server.activity.flow;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.flow.FlowOrderRecordBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.flow.FlowUtil;
import com.welbedex.shinephone.util.internet.PostUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The account's SIM data renewal orders (order id, amount, time, status); tapping one opens its
 * detail (FlowOrderDeticalActivity, handed the order as a sticky event).
 */
public class FlowOrderRecordActivity extends BaseActivity {
    private BaseQuickAdapter<FlowOrderRecordBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_order_record);
        android.view.View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.ov_back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getString(R.string.flow_order_records));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<FlowOrderRecordBean, BaseViewHolder>(R.layout.item_flow_order_detail, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, FlowOrderRecordBean item) {
                // The key column holds two lines: the order id above the creation time.
                helper.setText(R.id.tvKey, item.getWelbedexOrderId() + "\n" + item.getGmt_create());
                // The amount is prefixed with the yuan sign, followed by two spaces and the status
                // turned into text by FlowUtil.
                helper.setText(R.id.tvValue, "￥" + item.getMoney() + "  " + FlowUtil.getPayRestultByStatus(item.getStatus(), mContext));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // Sticky events are kept after posting, so posting before the jump means the record is
            // already waiting when the detail screen subscribes.
            EventBus.getDefault().postSticky(adapter.getItem(position));
            jumpTo(FlowOrderDeticalActivity.class, false);
        });
        recyclerView.setAdapter(adapter);
        refresh();
    }

    private void refresh() {
        // The loading dialog is closed in both success and LoginError.
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postPayRecordList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // With no logged-in user an empty name is sent, rather than failing on null.
                params.put("username", Cons.userBean == null ? "" : Cons.userBean.getAccountName());
                params.put("serverUrl", Cons.getAccount_url());
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject reply = new JSONObject(json);
                    JSONArray array = reply.optJSONArray("obj");
                    // A result other than 1, or no array, shows the reply's "msg" and leaves the
                    // current list as it is.
                    if (reply.optInt("result") != 1 || array == null) {
                        toast(reply.optString("msg"));
                        return;
                    }
                    List<FlowOrderRecordBean> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // Each element is parsed on its own. A malformed element jumps to the
                        // catch, so the list is not replaced at all.
                        list.add(new Gson().fromJson(array.get(i).toString(), FlowOrderRecordBean.class));
                    }
                    // The new list replaces the old one rather than being appended; an empty array
                    // clears the screen.
                    adapter.setNewData(list);
                } catch (Exception e) {
                    // Parse errors are only logged, and the dialog was already closed above.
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
