/*
 * Screen for logging in with a phone number and a one-time code. The get-code button asks the view
 * model to send a code, and when the reply's first value is "1" a countdown starts that keeps the
 * button disabled and shows the seconds left. The login button checks the code, and the reply
 * lists the accounts tied to the number: a single account is logged in at once, while several open
 * PhoneLoginListActivity so the user can choose. A successful login saves the reply through
 * PhoneLoginManager and opens MainActivity, and a LoginSuccess event from the list screen closes
 * this screen too.
 */
package com.welbedex.shinephone.login.phonelogin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityPhoneLoginBinding;
import com.welbedex.shinephone.login.LoginSuccess;
import com.welbedex.shinephone.login.phonelogin.model.Account;
import com.welbedex.shinephone.login.phonelogin.viewmodel.PhoneLoginViewModel;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.util.CountDownTimerUtils;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.v2.SoftHideKeyBoardUtil;
import com.welbedex.shinephone.view.CustomViewShape;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneLoginActivity extends BaseActivity {
    private ActivityPhoneLoginBinding binding;
    private PhoneLoginManager manager;
    private CountDownTimerUtils timer;
    private PhoneLoginViewModel viewModel;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the list screen's LoginSuccess event
        // can finish this activity.
        EventBus.getDefault().register(this);
        binding = ActivityPhoneLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SoftHideKeyBoardUtil.assistActivity(this);
        // The manager is created before the observers that use it to build login parameters and to
        // save results.
        manager = new PhoneLoginManager(this);
        initViewModel();
        initViews();
        initTimeTicker();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccess loginSuccess) {
        finish();
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(PhoneLoginViewModel.class);
        // Each reply is a pair of a result code and a message. The message is always shown, and
        // only the code "1" starts the countdown.
        viewModel.getVerifiCodeLiveData().observe(this, res -> {
            Mydialog.Dismiss();
            AppToastUtils.toast(res.second);
            if ("1".equals(res.first)) {
                // The enabled check keeps a running countdown from being restarted, because onTick
                // disables the button.
                if (binding.tvGetcode.isEnabled()) {
                    timer.start();
                }
            }
        });
        viewModel.getCheckCodeLiveData().observe(this, res -> {
            Mydialog.Dismiss();
            AppToastUtils.toast(res.second);
            // A null or empty account list ends here after the message is shown; one account logs
            // in at once, and more than one opens the chooser.
            if (res.first == null || res.first.isEmpty())
                return;
            if (res.first.size() > 1) {
                PhoneLoginListActivity.startActivity(this, res.first);
            } else {
                Account account = res.first.get(0);
                serverlogin(account.getAccountName(), account.getPassword());
            }
        });
        viewModel.getLoginLiveData().observe(this, res -> {
            Mydialog.Dismiss();
            if (res != null) {
                try {
                    // The login reply nests its outcome under back. success is compared through
                    // toString(), so a boolean true and the string "true" both pass.
                    JSONObject obj = new JSONObject(res).getJSONObject("back");
                    String error = obj.optString("error");
                    if (obj.opt("success").toString().equals("true")) {
                        // The raw reply is handed to the manager to store before MainActivity
                        // starts.
                        manager.saveLoginInfo(res);
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        //非成功, 弹框提示错误信息
                        AppToastUtils.toast(error);
                    }
                } catch (JSONException e) {
                    AppToastUtils.toast(R.string.m登录失败);
                }
            } else
                AppToastUtils.toast(R.string.m登录失败);
        });
    }

    /**
     * Shows the progress dialog, which the login observer dismisses, and sends the parameters the
     * manager builds from the account name and password.
     */
    private void serverlogin(String username, String pwd) {
        Mydialog.Show(this);
        viewModel.phoneLogin(manager.getLoginParams(username, pwd));
    }

    /**
     * Each tick disables the code button and appends the whole seconds left to the resend label.
     * For example, 59500 ms becomes (59s) through integer division by 1000. On finish the button
     * is enabled again and shows the get-code label.
     */
    private void initTimeTicker() {
        timer = new CountDownTimerUtils(this, new CountDownTimerUtils.OnCountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvGetcode.setEnabled(false);
                binding.tvGetcode.setText(String.format(
                        Locale.getDefault(),
                        "%s(%ds)"
                        , getString(R.string.resend)
                        , millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.tvGetcode.setEnabled(true);
                binding.tvGetcode.setText(getString(R.string.get_code));
            }
        });
        timer.checkCountDownState();
    }

    private void initViews() {
        binding.title.tvTitle.setText("");
        binding.title.ivLeft.setOnClickListener(view -> finish());
        binding.etPhone.setBackground(new CustomViewShape(this)
                .setRadius(15)
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.white_background)
                .create());
        binding.llCode.setBackground(new CustomViewShape(this)
                .setRadius(15)
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.white_background)
                .create());
        binding.tvGetcode.setBackground(new CustomViewShape(this)
                .setShape(GradientDrawable.RECTANGLE)
                .setRadius(20)
                .setColor(R.color.main_color_1a)
                .create());
        binding.tvGetcode.setOnClickListener(view -> {
            // An empty phone field only shows a prompt. Otherwise the progress dialog is shown and
            // the code request carries the app language code as a string.
            if (binding.etPhone.getText().toString().isEmpty()) {
                AppToastUtils.toast(R.string.mEnter_phone_number_ios);
                return;
            }
            Mydialog.Show(this);
            viewModel.loginVerificationCode(binding.etPhone.getText().toString()
                    , String.valueOf(LanguageUtils.getLanguage(this)));
        });
        binding.btnLogin.setOnClickListener(view -> {
                    // This runs only while the button is enabled, which the text watchers allow
                    // only when both fields hold text.
                    viewModel.checkLoginVerificationCode(
                            binding.etPhone.getText().toString()
                            , binding.etCode.getText().toString()
                            , String.valueOf(LanguageUtils.getLanguage(this)));
        });
        setBtnBackground();
    }

    /**
     * The blue shape is used while the button is enabled and the grey one otherwise. The empty
     * state set matches any state, so it has to be added after the enabled entry, or it would
     * always win.
     */
    private void setBtnBackground() {
        GradientDrawable normal = new CustomViewShape(this)
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.color_378FFA)
                .setRadius(50)
                .create();
        GradientDrawable diffun = new CustomViewShape(this)
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.color_D8D8D8)
                .setRadius(50)
                .create();
        //创建selector对象
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_enabled}, normal);
        selector.addState(new int[]{}, diffun);
        //使用setBackground()方法设置selector背景
        binding.btnLogin.setBackground(selector);
        // The button starts disabled; the two watchers below enable it only while both the phone
        // and code fields hold text.
        binding.btnLogin.setEnabled(false);
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 每次输入文本后检查EditText是否为空
                String editTextValue = s.toString();
                binding.btnLogin.setEnabled(!editTextValue.isEmpty() && !binding.etCode.getText().toString().isEmpty());
            }
        });
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 每次输入文本后检查EditText是否为空
                String editTextValue = s.toString();
                binding.btnLogin.setEnabled(!editTextValue.isEmpty() && !binding.etPhone.getText().toString().isEmpty());
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling the timer stops further ticks from updating the button after the screen is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer.reset();
        }
    }
}
