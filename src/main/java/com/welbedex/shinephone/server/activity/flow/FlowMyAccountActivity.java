/*
 * Loads the current user's dataloggers from the server and lets the user choose which ones to
 * renew. refresh posts the user name, server address and sort order, parses the "obj" array into
 * FlowMainBean rows, and replaces the list with them. Only rows whose simRenewFee is 1 can be
 * checked. The sort popup changes the order and reloads. Confirm posts the selected rows over
 * EventBus and closes the screen.
 */
package com.welbedex.shinephone.server.activity.flow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityFlowMyAccountBinding;
import com.welbedex.shinephone.oss.renewal.pop.PopSort;
import com.welbedex.shinephone.server.adapter.flow.FlowAccountAdapter;
import com.welbedex.shinephone.server.bean.flow.FlowMainBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.flow.FlowUtil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class FlowMyAccountActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    private List<FlowMainBean> mList;
    private FlowAccountAdapter mAdapter;
    /**
     * Header title, taken from the "title" extra.
     */
    private String mTitle;
    /**
     * Index of the chosen sort option, passed back to PopSort so it can mark the current choice.
     */
    private int sortIndex = 0;
    /**
     * Sort value sent as the "order" parameter; "0" until the user picks from the popup.
     */
    private String order = "0";

    /**
     * View binding inflated in onCreate; this class reaches every view through it.
     */
    private ActivityFlowMyAccountBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFlowMyAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ButterKnife.bind(this);
        // Reads the intent before initHeaderView, which shows mTitle.
        initIntent();
        initHeaderView();
        initRecyclerView();
        // Must come after initRecyclerView, since initListener dereferences mAdapter.
        initListener();
        refresh();
    }

    private void refresh() {
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postDatalogSnAndProductDate(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // Sends an empty user name when no user is held in Cons.
                params.put("username", Cons.userBean == null ? "" : Cons.userBean.getAccountName());
                params.put("serverUrl", Cons.getAccount_url());
                params.put("order", order);
            }

            @Override
            public void success(String json) {
                try {
                    // An empty response leaves the current list unchanged.
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject object = new JSONObject(json);
                        int result = object.getInt("result");
                        // Only result 1 is treated as success; any other value shows the server's
                        // "msg" text.
                        if (result == 1) {
                            JSONArray jsonArray = object.getJSONArray("obj");
                            if (jsonArray != null) {
                                Gson gson = new Gson();
                                List<FlowMainBean> fList = new ArrayList<>();
                                int length = jsonArray.length();
                                for (int i = 0; i < length; i++) {
                                    // Each element is turned back into a JSON string so Gson can
                                    // map it onto FlowMainBean; null results are skipped.
                                    FlowMainBean bean = gson.fromJson(jsonArray.get(i).toString(), FlowMainBean.class);
                                    if (bean != null) {
                                        fList.add(bean);
                                    }
                                }
                                // Replaces every row with new beans, so checks made before a
                                // re-sort are dropped along with the old objects.
                                mAdapter.setNewData(fList);
                            }
                        } else {
                            toast(object.getString("msg"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Mydialog.Dismiss();
                }
            }

            @Override
            public void LoginError(String code) {

            }
        });
    }


    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new FlowAccountAdapter(mList);
        binding.recyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(this);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra("title");
        }
    }

    private void initHeaderView() {
        binding.headerView.ivLeft.setImageResource(R.drawable.ov_back);
        binding.headerView.ivLeft.setOnClickListener(view -> finish());

        binding.headerView.tvTitle.setText(mTitle);

        binding.headerView.tvRight.setText(getString(R.string.about_cache_ok));
        // Collects the selection with FlowUtil.getAllSelect and posts it for
        // FlowMainActivity.onEventFlowMainBeans, which stays registered underneath this screen,
        // before closing.
        binding.headerView.tvRight.setOnClickListener(v -> {
            List<FlowMainBean> data = FlowUtil.getAllSelect(mAdapter);
            EventBus.getDefault().post(data);
            finish();
        });

        binding.tvSort.setOnClickListener(v -> {
            // The popup gets the height of the root minus the header and the operator bar, which
            // is the space left below llOperator.
            int height = binding.getRoot().getHeight() - binding.headerView.getRoot().getHeight() - binding.llOperator.getHeight();
            // The sort label stays switched on while the popup is open, and the dismiss listener
            // switches it back.
            binding.tvSort.setSwitch(true);
            List<PopSort.TrafficSortBean> list = new ArrayList<>();
            list.add(new PopSort.TrafficSortBean(0, getString(R.string.defalut_sort), 0, false));
            list.add(new PopSort.TrafficSortBean(1, getString(R.string.latest_expiration_time), 0, false));
            list.add(new PopSort.TrafficSortBean(2, getString(R.string.maximum_expiration_time), 1, false));
            PopSort.show(this, height, list, binding.llOperator, sortIndex, data -> {
                // The chosen option's value becomes the order parameter and its index is kept for
                // the next opening, and then the list reloads.
                order = String.valueOf(data.value);
                sortIndex = data.index;
                binding.tvSort.setText(data.text);
                Mydialog.Show(this);
                refresh();
            }).setOnDismissListener(() -> binding.tvSort.setSwitch(false));
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FlowMainBean item = mAdapter.getItem(position);
        // Rows with simRenewFee other than 1 are forced unchecked on every tap; a row with 0 stays
        // unselectable, and one with 1 toggles.
        if (item.getSimRenewFee() == 1) {
            item.setCheck(!item.isCheck());
        } else {
            item.setCheck(false);
        }
        mAdapter.notifyItemChanged(position);
    }
}
