package com.welbedex.shinephone.server.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.custom.OnlineCustom;
import com.welbedex.shinephone.message.MessageManager;
import com.welbedex.shinephone.message.MessageUtils;
import com.welbedex.shinephone.oss.OssUserCenterActivity;
import com.welbedex.shinephone.oss.ossactivity.WarrantySearchActivity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssJKV2Activity;
import com.welbedex.shinephone.server.activity.LanguageActivity;
import com.welbedex.shinephone.server.activity.ToolsV1Activity;
import com.welbedex.shinephone.server.activity.overview.OnlineCustomerV2Activity;
import com.welbedex.shinephone.server.bean.OnlineServerUrlBean;
import com.welbedex.shinephone.server.bean.messagecenter.AllMessageBean;
import com.welbedex.shinephone.server.bean.messagecenter.MessageBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Drawer menu for OSS logins. It expects Cons.mOssLoginBean and Cons.ossUserBean to be set, and it
 * expects an OssJKV2Activity host, which both click handling and the income entry cast to.
 */
public class NavigationViewFragment extends BaseFragment {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_username)
    AppCompatTextView tvUsername;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.msg_bg)
    AppCompatTextView msgBg;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.ll_income)
    LinearLayout llIcome;
    @BindView(R.id.ll_quality)
    LinearLayout llQuality;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.ll_toolkit)
    LinearLayout llToolkit;
    @BindView(R.id.ll_exit)
    LinearLayout llExit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the root is null, the layout parameters on the XML root element are not applied.
        View view = inflater.inflate(R.layout.fragment_navigation_view, null);
        ButterKnife.bind(this, view);

        // Registered here and unregistered in onDestroyView, so this registration is tied to the
        // view's lifetime.
        EventBus.getDefault().register(this);
        // 保修查询
        boolean showWarranty = Cons.mOssLoginBean.isShowWarranty();
        llQuality.setVisibility(showWarranty ? View.VISIBLE : View.GONE);
        // The income entry appears only when the login supplies a non-empty calculation URL.
        if (!TextUtils.isEmpty(Cons.mOssLoginBean.getIncomeCalculationUrl())) {
            llIcome.setVisibility(View.VISIBLE);
        } else {
            llIcome.setVisibility(View.GONE);
        }
        // The badge stays hidden until the message list has been fetched. A failed fetch leaves it
        // hidden.
        msgBg.setVisibility(View.GONE);
        String name = Cons.ossUserBean.getName();
        if (!TextUtils.isEmpty(name)) {
            tvUsername.setText(name);
        }
        // 消息管理
        String jobId = Cons.mOssLoginBean.getUser().getJobId();
        MessageUtils.getUserMessageListByAccountName(getContext(), 1, jobId, "0", new MessageUtils.IGetMessageListener() {
            @Override
            public void getMessageSuccess() {
                upCount();
            }

            @Override
            public void getMessageFail() {
            }
        });

        tvVip.setVisibility(View.GONE);
        return view;
    }


    private void upCount() {
        int msgCount = 0;
        List<AllMessageBean> allMessageBeans = MessageManager.getStance().getAllMessageBeans(getContext());
        for (AllMessageBean messageBean : allMessageBeans) {
            msgCount += messageBean.getNewMsgCount();
        }

        if(msgCount > 0){
            // Counts above 99 are capped for display. For example, 120 shows "99+" and 7 shows
            // "7".
            String value = msgCount > 99 ? "99+" : String.valueOf(msgCount);
            msgBg.setVisibility(View.VISIBLE);
            msgBg.setText(value);

        }else{
            msgBg.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_head, R.id.ll_account, R.id.ll_quality, R.id.ll_vip, R.id.ll_toolkit, R.id.ll_exit, R.id.ll_income, R.id.ll_message, R.id.ll_kefu, R.id.ll_lan})
    public void onViewClicked(View view) {
        //账户
        switch (view.getId()) {
            // Tapping the avatar and tapping the account row open the same screen.
            case R.id.iv_head:
            case R.id.ll_account:
                jumpTo(OssUserCenterActivity.class, false);
                break;
            case R.id.ll_quality:
                // 质量保修查询
                jumpTo(WarrantySearchActivity.class, false);
                break;
            // ll_vip does nothing on tap, apart from the drawer closing below.
            case R.id.ll_vip:
                break;
            case R.id.ll_toolkit:
                Intent intent = new Intent(getContext(), ToolsV1Activity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.ll_income://收益计算
                ((OssJKV2Activity) getActivity()).goToCompany();
                break;
            case R.id.ll_exit:
                OssUtils.logoutOss(getActivity(), false);
                break;
            case R.id.ll_kefu:
                // 在线客服
                String country = MyUtils.getLanguageStringWeather();
                OnlineCustom.terminalUser(getContext(), Cons.ossUserBean.getJobId(), country);
                break;
            case R.id.ll_message://消息列表
                String jobId = Cons.mOssLoginBean.getUser().getJobId();
                MessageUtils.getManagerList(getContext(), 1, jobId);
                break;
            case R.id.ll_lan:
                Intent intent0 = new Intent(getContext(), LanguageActivity.class);
                intent0.putExtra("action", "oss");
                jumpTo(intent0, false);
                break;
        }
        ((OssJKV2Activity) getActivity()).closeDrawerLayout();
    }

    private void jumToClass(Class activity) {
        Intent intent = new Intent(getContext(), activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The "hide" extra is always passed to the launched activity.
        intent.putExtra("hide", true);
        startActivity(intent);
    }

    // 去往在线客服
    public void toCustomView(int state) {

        Mydialog.Show(getActivity(), "");
        PostUtil.post(OssUrls.getChatOnlineUrl(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("jobId", Cons.ossUserBean.getJobId());
                params.put("state", state+"");
            }



            @Override
            public void success(String Json) {

                try {
                    OnlineServerUrlBean mBean = new Gson().fromJson(Json, OnlineServerUrlBean.class);

                    // Only result 1 opens the chat page. Its URL is also kept in
                    // Constant.onlineServerAddress for later use.
                    if (mBean.getResult() == 1){
                        Constant.onlineServerAddress  = mBean.getObj().getWebUrl();
                        OnlineCustomerV2Activity.start(requireContext(),Constant.onlineServerAddress);
                    }else {
                        // Any other result shows the server's message text.
                        T.toast(mBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void LoginError(String ErrorMsg) {
                // A network error only dismisses the progress dialog; no message is shown.
                Mydialog.Dismiss();
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdataMsg(MessageBean messageBean) {
        upCount();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
