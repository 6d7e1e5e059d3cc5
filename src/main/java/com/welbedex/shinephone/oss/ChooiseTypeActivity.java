/*
 * Lets the user pick whether to verify by phone or by email before changing the password. Both
 * rows open PhoneVerificationActivity with a type number, 4 for phone or 3 for email, plus the
 * matching address. The screen listens on EventBus and closes itself when a MessageUpdataUser
 * event arrives, so it leaves the stack once the user data has changed.
 */
package com.welbedex.shinephone.oss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.eventbus.MessageUpdataUser;
import com.welbedex.shinephone.util.Cons;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooiseTypeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_phone)
    AppCompatTextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_email)
    AppCompatTextView tvEmail;
    @BindView(R.id.iv_phone_next)
    ImageView ivPhoneNext;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.iv_email_next)
    ImageView ivEmailNext;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.status_bar_view)
    View statusBarView;


    /**
     * Both addresses are copied from the shared user bean once, in onCreate, and are not refreshed
     * later.
     */
    private String email;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooise_type);
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy; the subscriber method below
        // must stay public for EventBus to find it.
        EventBus.getDefault().register(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.updatepwd_title);
        // Reads the shared bean without a null check, so the bean must already be set before this
        // screen opens.
        phone = Cons.ossUserBean.getPhone();
        email = Cons.ossUserBean.getEmail();
    }

    @OnClick({R.id.ll_phone, R.id.ll_email})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_phone:
                intent = new Intent(this, PhoneVerificationActivity.class);
                intent.putExtra("type", 4);
                // The phone number is passed under the same "email_address" key as the email; only
                // the type value tells the two apart.
                intent.putExtra("email_address", phone);
                // The false argument to jumpTo is passed for both rows alike.
                jumpTo(intent, false);
                break;
            case R.id.ll_email:
                intent = new Intent(this, PhoneVerificationActivity.class);
                // Type 3 marks the email route; the receiving screen gets the email under
                // "email_address".
                intent.putExtra("type", 3);
                intent.putExtra("email_address", email);
                jumpTo(intent, false);
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdate(MessageUpdataUser message) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops further events from reaching this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
