/*
 * Shows the signed-in user's own questions in a pull-to-refresh list loaded from a server
 * endpoint. The list is fetched again on every resume, on a swipe and when a local broadcast
 * arrives. Tapping a row opens a reply screen with that question packed into a Bundle. A long
 * press asks for confirmation, then posts a delete and removes the matching row by id. At creation
 * a view model is asked for an AI chat result, which sets the right header icon and where tapping
 * it leads. Time between onResume and onPause is logged in whole seconds.
 */
package com.welbedex.shinephone.server.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.dialog.AiPopWindow;
import com.welbedex.shinephone.oss.ossactivity.OssGDReplyQuesActivity;
import com.welbedex.shinephone.server.activity.aicustomer.AiCustomWebView;
import com.welbedex.shinephone.server.adapter.UserQuestionListAdapter;
import com.welbedex.shinephone.server.bean.CustomQuestionListBean;
import com.welbedex.shinephone.server.fragment.overview.AiViewModel;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity handles list clicks and long clicks itself; setListeners registers it with the
 * adapter.
 */
public class MyQuestionActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.listView_myquestion)
    RecyclerView listViewMyquestion;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;

    private UserQuestionListAdapter adapter;

    /**
     * Millisecond start time of the current visit, set in onResume; zero means no visit is being
     * timed.
     */
    private long timeLong= 0L;
    /**
     * Seconds of the last visit, used only inside onPause and reset to 0 once logged.
     */
    private int timer= 0;
    private
    MyReceiver receiver;
    private AiViewModel aiViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        aiViewModel = new ViewModelProvider(this).get(AiViewModel.class);

        setContentView(R.layout.activity_my_question);
        ButterKnife.bind(this);
        initViews();
        // Must run before setListeners, which calls methods on the adapter created here; in the
        // other order adapter is still null.
        initRecycleView();
        initSwipeRefresh();
        setListeners();

        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerBroadCast();
        initAi();
    }

    /**
     * The observer is registered before the request is sent and is what dismisses the loading
     * dialog shown below. When first equals 1 the AI icon stays and the popup is shown; any other
     * value switches to the oss_add2 icon, which onViewClicked routes to PutinV2Activity.
     */
    private void initAi(){
        aiViewModel.getAiLiveData().observe(this,data ->{
            Mydialog.Dismiss();
            if(data.first!=1){
                ivRight.setImageResource(R.drawable.oss_add2);
                ivRight.setVisibility(View.VISIBLE);
            }else{
                ivRight.setVisibility(View.VISIBLE);
                ivRight.setImageResource(R.drawable.ic_ai);
                AiPopWindow.show(this);
            }
        });

        Mydialog.Show(this);
        String country = SharedPreferencesUnit.getInstance(this).get("country");
        aiViewModel.getAiChatUrl(Cons.userBean.accountName,Cons.userBean.email,country,String.valueOf(LanguageUtils.getLanguage(this)));
    }

    /**
     * 页面生命周期方式统计页面停留时间
     */

    @Override
    protected void onResume() {
        super.onResume();

        timeLong = System.currentTimeMillis();
        // Reloading on every resume lets changes made on the reply screen show up when the user
        // comes back.
        getuserdata();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(0 != timeLong){
            // The cast applies to the difference before the integer division, so 2500 ms elapsed
            // gives 2500 / 1000 = 2 seconds, with the fraction dropped.
            timer = (int) (System.currentTimeMillis() - timeLong) / 1000 ;
            AppUtils.recordAppLog("freq_5_1","time_5_1",timer);
            // Clearing the start time means a second onPause without a new onResume logs nothing.
            timeLong = 0l;
            timer = 0;
        }
    }

    private void registerBroadCast() {
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.MyQuestionfragment_Receiver);
        // Priority only matters for ordered broadcasts, where it puts this receiver ahead of
        // lower-priority ones.
        filter.setPriority(1000);
        // On API 33 and up the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            registerReceiver(receiver,filter,RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver,filter);
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void setListeners() {
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    private void initSwipeRefresh() {
        swipeRefresh.setColorSchemeResources(R.color.headerView);
        // A swipe reuses the normal loader, whose callbacks switch the spinner off again.
        swipeRefresh.setOnRefreshListener(this::getuserdata);
    }

    private void initRecycleView() {
        adapter = new UserQuestionListAdapter(R.layout.userdata_item, new ArrayList<>());
        listViewMyquestion.setLayoutManager(new LinearLayoutManager(this));
        listViewMyquestion.setAdapter(adapter);
        // The empty layout is attached to the RecyclerView's parent and is shown while the
        // adapter's list is empty.
        adapter.setEmptyView(R.layout.empty_my_question,(ViewGroup)listViewMyquestion.getParent());
        ImageView emptyView = adapter.getEmptyView().findViewById(R.id.emptyView);
        // A language value of 0 picks one empty-state image; any other value picks the _en
        // variant.
        if (getLanguage() == 0){
            Glide.with(this).load(R.drawable.myqustion_emptyview).into(emptyView);
        } else {
            Glide.with(this).load(R.drawable.myqustion_emptyview_en).into(emptyView);
        }

        int dimension = getResources().getDimensionPixelSize(R.dimen.ya1);
        // The same pixel size is used for both divider dimensions.
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(ContextCompat.getColor(this,R.color.grid_bg_white), dimension, dimension);
        listViewMyquestion.addItemDecoration(itemDecoration);
    }

    private void initViews() {
        tvTitle.setText(R.string.userdata_title_my);
        ivLeft.setImageResource(R.drawable.ov_back);
        // Default icon until the AI observer in initAi replaces or keeps it.
        ivRight.setImageResource(R.drawable.ic_ai);
    }

    /**
     * Posts the user id and name and, when result is 1, replaces the whole list with the parsed
     * questions. Any other result leaves the current rows. LoginError only stops the swipe
     * spinner.
     */
    public void getuserdata() {
        Mydialog.Show(this);
        PostUtil.post(OssUrls.questionListCus(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("userId", Cons.userId);
                // With no user bean loaded, an empty user name is sent.
                map.put("userName", Cons.userBean != null ? Cons.userBean.getAccountName() : "");
            }

            @Override
            public void success(String data) {
                Mydialog.Dismiss();
                // The spinner is stopped only if a swipe started it; the loading dialog is
                // dismissed either way.
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        // Expects a body shaped like {"result":1,"obj":{"datas":[...]}}. Each
                        // array element is turned back into a string and parsed by Gson into a
                        // bean.
                        JSONArray jsonArray = jsonObject.getJSONObject("obj").getJSONArray("datas");
                        List<CustomQuestionListBean> datas = new ArrayList<>();
                        for (int i = 0, len = jsonArray.length(); i < len; i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            datas.add(new Gson().fromJson(object.toString(), CustomQuestionListBean.class));
                        }
                        // An empty datas array clears the list, so the empty view appears.
                        adapter.setNewData(datas);
                    }
                } catch (Exception e) {
                    // Malformed JSON or missing keys land here and leave the list unchanged.
                    e.printStackTrace();
                    if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                }

            }

            @Override
            public void LoginError(String ds) {
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Acts only for clicks coming from this activity's own list adapter.
        if (adapter == this.adapter) {
            Intent intent = new Intent(this, OssGDReplyQuesActivity.class);
            CustomQuestionListBean itemData = (CustomQuestionListBean) adapter.getItem(position);
            String questionJson = new Gson().toJson(itemData);
            Bundle bundle = new Bundle();
            // Numeric fields are turned into strings by concatenating with an empty string.
            bundle.putString("id", itemData.getId() + "");
            bundle.putString("userId", itemData.getUserId() + "");
            bundle.putString("content", itemData.getContent());
            bundle.putString("title", itemData.getTitle());
            bundle.putString("status", itemData.getStatus() + "");
            bundle.putString("lastTime", itemData.getLastTime());
            // Unlike the other extras, type is put as an int.
            bundle.putInt("type", 100);
            // The whole bean is also sent as JSON, next to the separate fields.
            bundle.putString("questionJson", questionJson);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Not a listener override here; the broadcast receiver calls it to reload the list.
     */
    public void onRefresh() {
        getuserdata();
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is captured now. After the server confirms, deletion removes the row that
        // currently holds that question's id.
        CustomQuestionListBean bean = (CustomQuestionListBean) adapter.getItem(position);
        new CircleDialog.Builder()
                .setWidth(0.7f)
                .setTitle(getString(R.string.reminder))
                .setText(getString(R.string.myquestion_isdecete))
                .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteQuestion(bean.getUserId(), bean.getId(), position);
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
        // Returns true, so the long press is reported as consumed.
        return true;
    }

    @OnClick({R.id.ivLeft,R.id.ivRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                // With no value yet, or first not equal to 1, the tap opens PutinV2Activity.
                // SINGLE_TOP reuses that screen if it is already on top. Otherwise the AI web view
                // opens with the URL held in second.
                MutableLiveData<Pair<Integer, String>> aiLiveData = aiViewModel.getAiLiveData();
                if (aiLiveData == null)
                    return;
                Pair<Integer, String> value = aiLiveData.getValue();
                if (value == null || value.first != 1) {
                    Intent intent = new Intent(this, PutinV2Activity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    return;
                }
                if (aiLiveData.getValue() != null)
                    AiCustomWebView.start(this,aiLiveData.getValue().second);
                break;
        }
    }

    /**
     * 删除我提出的问题
     */
    private void deleteQuestion(final int userId, final int id, final int position) {
        // The question is identified by userId and questionId; position is not used to pick the
        // row.
        Mydialog.Show(this);
        PostUtil.post(OssUrls.questionDeleteCus(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("userId", userId + "");
                map.put("questionId", id + "");
            }

            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        T.make(R.string.all_success, MyQuestionActivity.this);
                        // Only the first row with that id is removed; if a refresh has already
                        // dropped it, nothing changes.
                        List<CustomQuestionListBean> items = adapter.getData();
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getId() == id) {
                                adapter.remove(i);
                                break;
                            }
                        }
                    } else {
                        // Any result other than 1 shows the failure toast and keeps the row.
                        T.make(R.string.all_failed, MyQuestionActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void LoginError(String ds) {
            }
        });
    }

    /**
     * A non-static inner class, so it can call the activity's onRefresh directly.
     */
    public class MyReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is checked again even though the filter only admits this one action.
            if(Constant.MyQuestionfragment_Receiver.equals(action)){
                onRefresh();
            }
        }
    }

}
