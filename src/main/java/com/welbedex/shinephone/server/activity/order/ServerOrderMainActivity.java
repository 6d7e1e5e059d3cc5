/*
 * Shows the signed-in user's work orders as a paged, filterable list and opens each one in a reply
 * or detail screen. Resume, swipe, a search tap and a status change all call refreshGD for page 1
 * with the current search text and gdStatus. Scrolling to the end calls loadData for the next
 * page. refreshGD posts the filter, parses the returned pager into beans for the adapter, and
 * keeps currentPageGD and totalPageGD in step with the server. onResume and onPause together
 * measure how long the screen stays visible and log it in seconds.
 */
package com.welbedex.shinephone.server.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.oss.adapter.OssGDorKFListAdapter;
import com.welbedex.shinephone.oss.bean.Approver;
import com.welbedex.shinephone.oss.bean.OssGDQuestionListBean;
import com.welbedex.shinephone.oss.ossactivity.OssGDReplyQuesActivity;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.JsonUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工单主页
 */
public class ServerOrderMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, MyListView.ILoadListener {
    @BindView(R.id.listView)
    MyListView listView;
    private List<OssGDQuestionListBean> gdList = new ArrayList<>();
    @BindView(R.id.etContent)
    EditText etContent;//工单id或内容
    /**
     * Status filter sent with every request; -1 is the "all" button, and the other buttons set it
     * to 1 through 5.
     */
    private int gdStatus = -1;
    private View header_listView;
    private RadioGroup radioGroupGD;
    private RadioButton radioGroupGD_rb0;
    private RadioButton radioGroupGD_rb1;
    private RadioButton radioGroupGD_rb2;
    private RadioButton radioGroupGD_rb3;
    private RadioButton radioGroupGD_rb4;
    private RadioButton radioGroup3_rb_add01;

    private TextView tvCount;
    private TextView tvHeaderText;
    private String headerText;

    /**
     * Paging state is set from the server's pager on each success, and loadData asks for more only
     * while currentPageGD is below totalPageGD.
     */
    private int currentPageGD = 1;
    private int totalPageGD = 1;

    private View headerView;
    @BindView(R.id.flSearch)
    FrameLayout flSearch;
    private String mUserName = "";
    /**
     * initView replaces this with 1 or 2 before any request is made, so the initial 9 is never
     * sent.
     */
    private int mServerId = 9;
    /**
     * Backing list given to mAdapter; item clicks index it with the list position minus one
     * because the inflated header sits at position 0.
     */
    private List<OssGDQuestionListBean> mList;
    private OssGDorKFListAdapter mAdapter;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Start of the current visible period in milliseconds; zero means no period is open, so
     * onPause logs at most once per onResume.
     */
    private long timeLong = 0;
    private int timer = 0;//时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_order_main);
        ButterKnife.bind(this);
        // initView needs the views ButterKnife bound above and must come before initListView and
        // initListener, which use the header and radio group it inflates.
        initHeaderView();
        initView();
        initListView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        timeLong = System.currentTimeMillis();
        // Reloading page 1 on every resume picks up orders added or changed in the screens
        // launched from here.
        refreshGD(etContent.getText().toString().trim(), gdStatus, 1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timeLong != 0) {
            // Elapsed whole seconds, truncated: 65,400 ms since onResume gives 65.
            timer = (int) (System.currentTimeMillis() - timeLong) / 1000;
            AppUtils.recordAppLog("freq_5_2","time_5_2",timer);
            timeLong = 0;
            timer = 0;
        }
    }

    private void initListener() {
        listView.setOnILoadListener(this);
        radioGroupGD.setOnCheckedChangeListener(this);
        swipeRefreshLayout.setOnRefreshListener(() -> refreshGD(etContent.getText().toString().trim(), gdStatus, 1));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Position 0 is the list header, so taps on it are ignored.
            if (position < 1) return;
            OssGDQuestionListBean bean = mList.get(position - 1);
            // Orders with serverType 1 open the reply screen with their fields as string extras
            // and type 100; all others pass the whole bean to the detail screen.
            if (bean.getServerType() == 1) {
                Intent intent = new Intent(ServerOrderMainActivity.this, OssGDReplyQuesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getQuestionId()+"");
                bundle.putString("userId", Cons.userId);
                bundle.putString("content", bean.getContent());
                bundle.putString("title", bean.getTitle());
                bundle.putString("status", "" + bean.getStatus());
                bundle.putString("lastTime", bean.getLastTime());
                bundle.putInt("type", 100);
                intent.putExtras(bundle);
                startActivity(intent);
                return;
            }
            Intent intent = new Intent(this, ServerOrderDeticalActivity.class);
            intent.putExtra("bean",mList.get(position - 1));
            jumpTo(intent,false);
        });
    }

    @OnClick(R.id.flSearch)
    public void flSearch(View v) {
        refreshGD(etContent.getText().toString().trim(), gdStatus, 1);
    }

    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, R.drawable.ov_back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.m我的工单));
        setHeaderImage(headerView, R.drawable.right_add_black, Position.RIGHT, v -> jumpTo(ServerOrderAddActivity.class, false));
    }

    private int totalGD;

    /**
     * Shows loaded versus total rows, e.g. "20/57" when the adapter holds 20 of the pager's 57.
     */
    public void setCountText(int mTotalNum) {
        int count = mAdapter.getCount();
        tvCount.setText(count + "/" + mTotalNum);
    }

    private void initView() {
        if (Cons.userBean != null) {
            mUserName = Cons.userBean.getAccountName();
        }
        String account_url = Cons.account_url;
        // Either listed account host selects server id 1; any other host, including a null
        // account_url, selects 2.
        if ("server.vendor.example".equals(account_url) || "server-api.vendor.example".equals(account_url)) {
            mServerId = 1;
        } else {
            mServerId = 2;
        }
        // Inflated against listView but not attached; initListView adds it as the list header so
        // the filter controls scroll with the rows.
        header_listView = LayoutInflater.from(mContext).inflate(R.layout.header_server_order_main, listView, false);
        radioGroupGD_rb0 = header_listView.findViewById(R.id.radioGroup3_rb0);
        radioGroup3_rb_add01 = header_listView.findViewById(R.id.radioGroup3_rb_add01);
        radioGroupGD_rb1 = header_listView.findViewById(R.id.radioGroup3_rb1);
        radioGroupGD_rb2 = header_listView.findViewById(R.id.radioGroup3_rb2);
        radioGroupGD_rb3 = header_listView.findViewById(R.id.radioGroup3_rb3);
        radioGroupGD_rb4 = header_listView.findViewById(R.id.radioGroup3_rb4);
        radioGroupGD = header_listView.findViewById(R.id.radioGroup3);
        tvCount = header_listView.findViewById(R.id.tvCount);
        tvHeaderText = header_listView.findViewById(R.id.tvHeaderText);
        swipeRefreshLayout.setColorSchemeResources(R.color.headerView);
    }

    private void initListView() {
        mList = new ArrayList<>();
        mAdapter = new OssGDorKFListAdapter(mContext, mList);
        listView.addHeaderView(header_listView);
        listView.setAdapter(mAdapter);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == radioGroupGD) {
            // An id not listed leaves gdStatus unchanged, but the list is still refreshed.
            switch (checkedId) {
                case R.id.radioGroup3_rb0:
                    gdStatus = -1;
                    break;
                case R.id.radioGroup3_rb1:
                    gdStatus = 2;
                    break;
                case R.id.radioGroup3_rb2:
                    gdStatus = 3;
                    break;
                case R.id.radioGroup3_rb3:
                    gdStatus = 4;
                    break;
                case R.id.radioGroup3_rb4:
                    gdStatus = 5;
                    break;
                case R.id.radioGroup3_rb_add01:
                    gdStatus = 1;
                    break;
            }
            refreshGDShowStatus(group, checkedId);
        }
    }

    private void refreshGDShowStatus(RadioGroup group, int checkedId) {
        // A filter change always restarts from page 1, and the checked button's label becomes the
        // header caption.
        refreshGD(etContent.getText().toString().trim(), gdStatus, 1);
        RadioButton radioButton = group.findViewById(checkedId);
        headerText = radioButton.getText().toString();
        tvHeaderText.setText(headerText);
    }

    //请求工单
    private void refreshGD(final String title, final int status, final int page) {
        // Every path below dismisses this dialog, stops the swipe indicator and calls loadFinish.
        Mydialog.Show(ServerOrderMainActivity.this, "");
        PostUtil.post(OssUrls.postServerWorkOrderPage(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("serverName", mUserName);
                map.put("serverid", String.valueOf(mServerId));
                // The same status goes under both "status" and "workOrderStatus", and
                // workOrderType is always -1.
                map.put("status", String.valueOf(status));
                map.put("workOrderStatus", String.valueOf(status));
                map.put("page", String.valueOf(page));
                map.put("workOrderType", "-1");
                map.put("title", title);
            }

            @Override
            public void success(String json) {
                swipeRefreshLayout.setRefreshing(false);
                Mydialog.Dismiss();
                try {
                    JSONObject obj = new JSONObject(json);
                    int isOk = obj.getInt("result");
                    // Only result 1 is treated as data; any other code shows the server's msg
                    // through OssUtils with that code.
                    if (isOk == 1) {
                        JSONObject obj1 = obj.getJSONObject("obj").getJSONObject("pager");
                        // The page number is taken from the server's offset rather than the page
                        // requested, so loadData continues from what was actually returned.
                        currentPageGD = obj1.getInt("offset");
                        totalPageGD = obj1.getInt("pages");
                        totalGD = obj1.getInt("total");
                        JSONArray array = obj1.getJSONArray("datas");
                        List<OssGDQuestionListBean> tempList = new ArrayList<>();
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject object = array.getJSONObject(i);
                            // Gson maps the plain fields, then the approver object is parsed
                            // separately with JsonUtils and set on the bean; every row is marked
                            // type 2.
                            OssGDQuestionListBean bean = new Gson().fromJson(object.toString(), OssGDQuestionListBean.class);
                            Approver approver = JsonUtils.parserSpecify(object, "approver", Approver.class);
                            bean.setApprover(approver);
                            bean.setType(2);
                            tempList.add(bean);
                        }
                        // The flag is true only for page 1 requests, telling the adapter whether
                        // this response starts the list afresh.
                        mAdapter.addAll(tempList, page == 1);
                        setCountText(totalGD);
                        // gdList is refilled from mList after each successful load.
                        gdList.clear();
                        gdList.addAll(mList);
                        listView.loadFinish();
                    } else {
                        OssUtils.showOssToast(mContext, obj.getString("msg"), isOk);
                        listView.loadFinish();
                        // Undoes the increment made in loadData so the same page is requested on
                        // the next scroll; page 1 is never stepped below.
                        if (currentPageGD > 1) {
                            currentPageGD--;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    listView.loadFinish();
                    swipeRefreshLayout.setRefreshing(false);
                    if (currentPageGD > 1) {
                        currentPageGD--;
                    }
                }
            }

            @Override
            public void LoginError(String result) {
                Mydialog.Dismiss();
                listView.loadFinish();
                swipeRefreshLayout.setRefreshing(false);
                if (currentPageGD > 1) {
                    currentPageGD--;
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Example: with offset 2 of 3 pages this requests page 3; once offset equals pages,
        // loading simply ends.
        if (currentPageGD < totalPageGD) {
            currentPageGD++;
            refreshGD(etContent.getText().toString().trim(), gdStatus, currentPageGD);
        } else {
            listView.loadFinish();
        }
    }

}
