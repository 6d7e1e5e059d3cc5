package com.welbedex.shinephone.server.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.dialog.InstallerScoringDialog;
import com.welbedex.shinephone.dialog.viewmodel.InstallerScoringViewModel;
import com.welbedex.shinephone.message.MessageManager;
import com.welbedex.shinephone.message.MessageUtils;
import com.welbedex.shinephone.message.serverpush.GetServerPushUtils;
import com.welbedex.shinephone.message.serverpush.msgbean.ComMsgBean;
import com.welbedex.shinephone.server.activity.DatalogStep1ScanActivity;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.SettingActivity;
import com.welbedex.shinephone.server.activity.SpeakViewActivity;
import com.welbedex.shinephone.server.activity.UserCenterAcitivity;
import com.welbedex.shinephone.server.activity.flow.FlowMainActivity;
import com.welbedex.shinephone.server.bean.eventbus.DatalogConfigfinish;
import com.welbedex.shinephone.server.bean.eventbus.PhotoEditBean;
import com.welbedex.shinephone.server.bean.messagecenter.AllMessageBean;
import com.welbedex.shinephone.server.bean.messagecenter.MessageBean;
import com.welbedex.shinephone.server.installer.InstallerScore;
import com.welbedex.shinephone.server.installer.ShowEvaluateMsg;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile tab for ordinary users. It registers with EventBus in onCreateView and unregisters in
 * onDestroyView, so events reach it only while a view exists.
 */
public class MineFragment extends BaseFragment  implements View.OnClickListener {
    TextView msgbg;//数据是为零需隐藏

    ImageView ivPhoto;
    TextView tvUserName;
    ImageView ivRight;
    AutoFitTextView tvTitle;
    LinearLayout headerView;
    LinearLayout llFlowfee;
    LinearLayout llThirdServer;
    LinearLayout ll_contact_us;//联系我们
    TextView tv_contact_us;
    //问卷调查
    LinearLayout llQuestionnaire;
    //安装商评价
    LinearLayout llInstallerEvaluate;
    //浏览demo 账号
    TextView tv_browse_account;
    private long timeLong = 0;
    private int timer = 0;

    private InstallerScoringViewModel viewModel;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_layout,container,false);
        EventBus.getDefault().register(this);
        initData();
        initViews(view);
        return view;

    }
    @Override
    public void onResume() {
        super.onResume();
        // The badge is refreshed only while the tab is showing and its views exist. Hidden tabs
        // refresh in onHiddenChanged instead.
        if(isVisible() && msgbg != null){
            upCount();
        }
    }

    private void initData() {
        viewModel = new ViewModelProvider(this).get(InstallerScoringViewModel.class);
        // Only a non-null first value changes the entry: "1" shows it and anything else hides it.
        // A null first value leaves the current visibility unchanged.
        viewModel.getReadScoreLiveData().observe(getViewLifecycleOwner(),data->{

            if(data.first != null){
                if(TextUtils.equals(data.first,"1")){
                    llInstallerEvaluate.setVisibility(View.VISIBLE);
                }else{
                    llInstallerEvaluate.setVisibility(View.GONE);
                }
            }
        });

        // Initial fetch. The entry stays in its layout state until the LiveData emits.
        viewModel.getGoodsCommentsPush();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a visible period that began with an unhide is timed, because timeLong is set only
        // in the else branch.
        if(hidden){
            if(timeLong != 0){
                // Visible duration in ms, logged in whole seconds. For example, 90,500 ms logs 90.
                long oldTime = System.currentTimeMillis() - timeLong;
                timer = (int) oldTime/1000;
                AppUtils.recordAppLog("freq_6","time_6",timer);
                // Resetting to 0 stops a repeated hide from logging the same period twice.
                timeLong = 0;
            }
        }else{
            timeLong = System.currentTimeMillis();
            // Every time the tab is shown again, the evaluation state and unread count are
            // reloaded.
            viewModel.getGoodsCommentsPush();
            upCount();
        }
    }

    private void initViews(View view) {
        findViewById(view);
        tvTitle.setText(R.string.main_me);
        try {
            String saveDir = ShineApplication.getInstance().getFilesDir().getPath();
            saveDir += "/" + ShineApplication.IMAGE_FILE_LOCATION;
            // The avatar is loaded from a fixed file under app files. If loading fails, the
            // exception is printed and the view keeps whatever it shows.
            GlideUtils.getInstance().showImageActNoCache(getActivity(),R.drawable.demo,R.drawable.demo,saveDir,ivPhoto);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(!TextUtils.isEmpty(Cons.userBean.getAccountName())){
            tvUserName.setText(Cons.userBean.getAccountName());
        }
        if(Cons.userBean !=null && Cons.userBean.isChinaUser()){
            ll_contact_us.setVisibility(View.VISIBLE);
            tv_contact_us.setText("400-000-0000");
        }else{
            ll_contact_us.setVisibility(View.GONE);
        }
        // Language index 0 is the only one that shows the flow-fee entry.
        llFlowfee.setVisibility(getLanguage() == 0 ?View.VISIBLE:View.GONE);
        String countryCode = SmartHomeUtil.getCountryName().toLowerCase();
        // The third-party entry is hidden for language 0, when Cons.isflag is set, or when the
        // country is the United States or Canada. Otherwise its layout visibility stays.
        if( (getLanguage() == 0) || Cons.isflag || ("unitedstates".equals(countryCode)) ||
                ("canada".equals(countryCode))){
            llThirdServer.setVisibility(View.GONE);
        }

        upCount();
        // This cast needs MainActivity as host. Any failure is swallowed, which leaves the
        // questionnaire entry in its layout state.
        try {
            showFloatbutton(((MainActivity)getContext()).comMsgBean);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The browse-account label is shown only when Cons.isflag is set.
        tv_browse_account.setVisibility(Cons.isflag ? View.VISIBLE:View.GONE);
        tv_browse_account.setBackground(ViewUtils.createShape(requireContext(),getResources().getColor(R.color.color_378FFA),4));
    }

    private void findViewById(View view) {
        tvTitle = (AutoFitTextView) view.findViewById(R.id.tvTitle);
        ivRight = (ImageView) view.findViewById(R.id.ivRight);
        headerView = (LinearLayout) view.findViewById(R.id.headerView);
        ivPhoto = (ImageView) view.findViewById(R.id.ivPhoto);
        tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
        llFlowfee = view.findViewById(R.id.ll_flow_fee);
        llThirdServer = (LinearLayout) view.findViewById(R.id.ll_third_server);
        msgbg = view.findViewById(R.id.msg_bg);
        tv_contact_us = view.findViewById(R.id.tv_contact_us);
        ll_contact_us = (LinearLayout)view.findViewById(R.id.ll_contact_us);
        llQuestionnaire =view.findViewById(R.id.ll_questionnaire);
        llInstallerEvaluate = view.findViewById(R.id.ll_installer_evaluate);
        tv_browse_account = view.findViewById(R.id.tv_browse_account);


        view.findViewById(R.id.rl_user_center).setOnClickListener(this);
        view.findViewById(R.id.ll_cofig_wifi).setOnClickListener(this);
        view.findViewById(R.id.ll_local_debug).setOnClickListener(this);
        view.findViewById(R.id.ll_set).setOnClickListener(this);
        view.findViewById(R.id.ll_flow_fee).setOnClickListener(this);
        view.findViewById(R.id.ivRight).setOnClickListener(this);
        view.findViewById(R.id.ll_third_server).setOnClickListener(this);
        view.findViewById(R.id.ll_message).setOnClickListener(this);
        view.findViewById(R.id.tv_contact_us).setOnClickListener(this);
        view.findViewById(R.id.ll_installer_evaluate).setOnClickListener(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdataMsg(MessageBean messageBean) {
        upCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowEvaluateMsg(ShowEvaluateMsg msg) {
        viewModel.getGoodsCommentsPush();
    }

    /**
     * Adds up the new-message counts across every message group. The badge is visible only when
     * the sum is positive; counts above 99 give "99+", so 150 becomes "99+".
     */
    private void upCount() {
        int msgCount = 0;
        List<AllMessageBean> allMessageBeans = MessageManager.getStance().getAllMessageBeans(getContext());
        for (AllMessageBean messageBean : allMessageBeans) {
            msgCount += messageBean.getNewMsgCount();
        }

        if(msgCount > 0){
            String value;
            if (msgCount > 99) {
                value = "99+";
            } else {
                value = msgCount + "";
            }
            msgbg.setVisibility(View.VISIBLE);
        }else{
            msgbg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_set:
                jumToClass(SettingActivity.class);
                break;
            case R.id.ll_local_debug:
                AppUtils.extracted(getContext(),false);
                break;
            case R.id.ll_cofig_wifi:
                // The positional arguments are passed as they stand. Only the user id comes from
                // session state.
                DatalogStep1ScanActivity.start(getContext(),0,"datalog_config_scan","",
                        Cons.userBean.getId(),false,2,"",0,"config_onliy","100","",false);
                break;
            case R.id.rl_user_center:
                jumToClass(UserCenterAcitivity.class);
                break;
            case R.id.ll_flow_fee:
                jumToFlowfee();
                break;
            case R.id.ll_third_server:
                getAuthH5();
                break;
            case R.id.ll_message:
                MessageUtils.getManagerList(getContext(),2, Cons.userBean.getAccountName());
                break;
            case R.id.tv_contact_us:
                Intent intent= new Intent(Intent.ACTION_DIAL);
                Uri dial = Uri.parse("tel:" + "400-000-0000");
                intent.setData(dial);
                startActivity(intent);
                break;
            case R.id.ll_installer_evaluate:
                // Scores come from the last LiveData value. If none has loaded, or it carries no
                // score, the dialog opens with "0" for both.
                Pair<String, InstallerScore> readScore = viewModel.getReadScoreLiveData().getValue();
                InstallerScoringDialog.DialogScope dialogScope
                        = new InstallerScoringDialog.DialogScope();
                // Marks this dialog as user-opened from the menu.
                dialogScope.isPush = false;
                if(readScore !=null && readScore.second !=null){
                    dialogScope.agentCode = readScore.second.agentScore;
                    dialogScope.workCode = readScore.second.workerScore;
                }else{
                    dialogScope.agentCode = "0";
                    dialogScope.workCode = "0";
                }

                new InstallerScoringDialog(dialogScope).show(getActivity().getSupportFragmentManager(),"fleeingGoodsDialog");
                break;
            default:
                break;
        }
    }


    private void getAuthH5() {
        String account = SmartHomeUtil.getUserName();
        // lang is the numeric language index, sent as text, for example "0".
        String lang = String.valueOf(getLanguage());

        String url = Urlsutil.grantAuthorization();
        String timeZone = MyUtils.getCurrentTimeZone();
        Map<String,String> params = new HashMap<>();
        params.put("accountName",account);
        params.put("timezone",timeZone);
        params.put("lang",lang);

        // Account, timezone and language go into the page URL rather than a request body.
        url = MyUtils.appendParams(url,params);
        getSpeakView(url);
    }

    private void getSpeakView(String url){
        Intent intent = new Intent(getContext(), SpeakViewActivity.class);
        intent.putExtra("web_url", url);
        startActivity(intent);
    }

    private void jumToClass(Class activity) {
        Intent intent = new Intent(getContext(), activity);
        // SINGLE_TOP means that if the target is already on top, it is reused instead of stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    // 跳转流量续费
    private void jumToFlowfee() {
        // Loads the renewal config first; the flow screen opens only when the server answers with
        // result 1.
        Mydialog.Show(getContext());
        PostUtil.post(OssUrls.postRenewConfig(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
            }

            @Override
            public void success(String Json) {
                try {
                    JSONObject jsonObject = new JSONObject(Json);
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        JSONObject object = jsonObject.getJSONObject("obj");
                        // optDouble returns NaN when flowPrice is absent, and that NaN is passed
                        // on as the price extra.
                        double price = object.optDouble("flowPrice");
                        // The default courier is kept in a global for later flow screens.
                        Constant.defaultCourier = object.optString("defaultCourier");

                        Intent intent = new Intent(getContext(), FlowMainActivity.class);
                        intent.putExtra("price", price);
                        startActivity(intent);
                    } else {
                        // The server's result code is passed to the dialog. The network-error path
                        // below passes -1.
                        MyControl.circlerDialog(getActivity(), "获取流量价格失败,请重试!", result, false);
                    }
                } catch (JSONException e) {
                    // Malformed JSON opens no screen and shows no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String ErrorMsg) {
                MyControl.circlerDialog(getActivity(), "获取流量价格失败,请重试!", -1, false);
            }
        });
    }


    //修改头像
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPhotoBean(PhotoEditBean photoEditBean) {
        try {
            String path = photoEditBean.getPath();
            // Reloads the avatar from the newly edited image path.
            GlideUtils.getInstance().showImageActNoCache(getActivity(),R.drawable.demo,R.drawable.demo,path,ivPhoto);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);



    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConfigFinish(DatalogConfigfinish datalogConfigfinish) {


    }

    public void showFloatbutton(ComMsgBean comMsgBean) {
        // A null bean hides the questionnaire entry.
        if(comMsgBean != null){
            String entryEnable = comMsgBean.entryEnable;
            String cnUrl =  comMsgBean.iconJumpUrlCN;
            String enUrl =  comMsgBean.iconJumpUrlEN;
            // The entry is visible only when entryEnable is "1".
            llQuestionnaire.setVisibility("1".equals(entryEnable)?View.VISIBLE:View.GONE);
            llQuestionnaire.setOnClickListener(v -> {
                // The URL is picked at click time: language 0 uses the CN link and every other
                // language uses the EN link. Both links are captured when this method is called.
                if (getLanguage() == 0) {
                    GetServerPushUtils.jumpToAgreement(getContext(), cnUrl);
                } else {
                    GetServerPushUtils.jumpToAgreement(getContext(), enUrl);
                }
            });
        }else{
            llQuestionnaire.setVisibility(View.GONE);
        }

    }
}
