/*
 * Shows the signed-in account's login records in a pull-to-refresh list. onCreate binds the views,
 * builds the list and its empty view, then fetches once; each later swipe runs the same fetch
 * again. The fetch posts the account name to the login-record endpoint. When the response's result
 * is 1, every object in "obj" becomes an AcountMessageBean through Gson and replaces the adapter's
 * rows. Both the success and the error callbacks stop the refresh spinner.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.AcountMessageAdapter;
import com.welbedex.shinephone.server.bean.AcountMessageBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.rv_meesage)
    RecyclerView rvMeesage;

    /**
     * Created in initRecyclerView; initEmptyView and getLoginRecord both use it, so it must exist
     * before either runs.
     */
    private AcountMessageAdapter mMessageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.账号信息);
        toolbar.setNavigationIcon(R.drawable.icon_return);

        // Order matters: the empty view is attached to mMessageAdapter, which is null until
        // initRecyclerView has run.
        initRecyclerView();
        initEmptyView();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A swipe reuses the same request as the first load, so both paths share one parsing and
        // spinner-handling route.
        srlPull.setOnRefreshListener(this::getLoginRecord);
        getLoginRecord();
    }

    private void initRecyclerView() {

        rvMeesage.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mMessageAdapter = new AcountMessageAdapter(R.layout.item_message, new ArrayList<>());
        rvMeesage.setAdapter(mMessageAdapter);

        // The one pixel size is passed for both divider dimensions, so the gap between rows is the
        // same either way.
        int space = getResources().getDimensionPixelSize(R.dimen.xa30);

        DefaultItemDecoration decoration = new DefaultItemDecoration(ContextCompat.getColor(this, R.color.white1), space, space);
        rvMeesage.addItemDecoration(decoration);

    }

    private void initEmptyView() {
        //空布局
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view, rvMeesage, false);
        mMessageAdapter.setEmptyView(view);
    }

    public void getLoginRecord() {

        Mydialog.Show(this);

        PostUtil.post(Urlsutil.getLoginRecordList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // The account name is the only parameter sent.
                map.put("accountName", SmartHomeUtil.getUserName());
            }

            @Override
            public void success(String json) {

                // Stops the spinner started by a swipe; on the first load from onCreate nothing is
                // refreshing, so this is skipped.
                if (null != srlPull && srlPull.isRefreshing()) srlPull.setRefreshing(false);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optInt yields 0 when "result" is missing or not a number, so such a response
                    // leaves the shown rows unchanged.
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        JSONArray array = jsonObject.optJSONArray("obj");
                        List<AcountMessageBean> list = new ArrayList<>();
                        // A missing "obj" gives an empty list, so replaceData clears the rows.
                        if (null!= array){
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.optJSONObject(i);
                                // If an entry is not a JSON object, optJSONObject returns null and
                                // toString throws. The catch below then leaves the current rows as
                                // they were.
                                AcountMessageBean bean = new Gson().fromJson(object.toString(), AcountMessageBean.class);
                                list.add(bean);
                            }
                        }
                        mMessageAdapter.replaceData(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

                // On failure only the spinner is stopped; the rows already shown stay.
                if (null != srlPull && srlPull.isRefreshing()) srlPull.setRefreshing(false);

            }
        });

    }


}
