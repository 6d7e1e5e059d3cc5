/*
 * Lets the user pick one of several accounts linked to a phone number and log in with it.
 * startActivity passes the accounts as a Parcelable list extra, which initViews loads into
 * PhoneUserAdapter; tapping a row marks it checked and enables the login button. The button sends
 * the checked account's name and password through PhoneLoginViewModel. A successful reply is saved
 * through PhoneLoginManager and broadcast as a LoginSuccess event so the phone login screen
 * closes, and then MainActivity opens.
 */
package com.welbedex.shinephone.login.phonelogin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityPhoneLoginListBinding;
import com.welbedex.shinephone.login.LoginSuccess;
import com.welbedex.shinephone.login.phonelogin.adapter.PhoneUserAdapter;
import com.welbedex.shinephone.login.phonelogin.model.Account;
import com.welbedex.shinephone.login.phonelogin.viewmodel.PhoneLoginViewModel;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.CustomViewShape;
import com.welbedex.shinephone.view.LinearDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneLoginListActivity extends BaseActivity {
    private ActivityPhoneLoginListBinding binding;
    private PhoneLoginViewModel viewModel;
    private PhoneUserAdapter adapter;
    private PhoneLoginManager manager;

    public static void startActivity(Context context, List<Account> list) {
        Intent intent = new Intent(context, PhoneLoginListActivity.class);
        // The cast requires the caller's list to be an ArrayList, and the accounts must be
        // Parcelable to travel in the extra.
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhoneLoginListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        manager = new PhoneLoginManager(this);
        // initViews runs before initViewModel, but viewModel is read only when the login button is
        // tapped, and by then both have run.
        initViews();
        initViewModel();
    }

    private void initViews() {
        binding.title.tvTitle.setText("");
        binding.title.ivLeft.setOnClickListener(view -> finish());
        adapter = new PhoneUserAdapter(R.layout.item_user);
        binding.rvUsers.setLayoutManager(new LinearLayoutManager(this));
        LinearDivider linearDivider = new LinearDivider(
                this
                , LinearLayoutManager.VERTICAL
                , 20
                , ContextCompat.getColor(this, R.color.white));
        binding.rvUsers.addItemDecoration(linearDivider);
        binding.rvUsers.setAdapter(adapter);
        List<Account> list = getIntent().getParcelableArrayListExtra("list");
        // A null or empty extra leaves the adapter empty, so no row can be checked and the button
        // stays disabled.
        if (list != null && !list.isEmpty()) {
            adapter.replaceData(list);
        }
        // The lambda parameter shadows the adapter field, so this.adapter is used to mark the
        // tapped row.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            binding.btnLogin.setEnabled(true);
            this.adapter.setChecked(position);
        });
        binding.btnLogin.setOnClickListener(view -> {
            // If no account is checked, the tap does nothing.
            Account account = adapter.getCheckedAccount();
            if (account != null) {
                serverlogin(account.getAccountName(), account.getPassword());
            }
        });
        setBtnBackground();
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(PhoneLoginViewModel.class);
        viewModel.getLoginLiveData().observe(this, res -> {
            Mydialog.Dismiss();
            if (res != null) {
                try {
                    JSONObject obj = new JSONObject(res).getJSONObject("back");
                    String error = obj.optString("error");
                    // The same check as on the phone login screen applies: back.success is
                    // compared as text, and the error message is shown otherwise.
                    if (obj.opt("success").toString().equals("true")) {
                        manager.saveLoginInfo(res);
                        // The event is posted before this screen finishes, so the phone login
                        // screen, which is registered on EventBus, finishes as well.
                        EventBus.getDefault().post(new LoginSuccess());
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
     * Shows the progress dialog, which the login observer dismisses, and sends the parameters
     * built from the chosen account.
     */
    private void serverlogin(String username, String pwd) {
        Mydialog.Show(this);
        viewModel.phoneLogin(manager.getLoginParams(username, pwd));
    }

    private void setBtnBackground() {
        GradientDrawable normal = new CustomViewShape(this)
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.color_378FFA)
                .setRadius(50)
                .create();
        // The disabled look here uses main_color_1a rather than grey. The catch-all empty state is
        // added after the enabled entry so that the enabled shape can take effect.
        GradientDrawable diffun = new CustomViewShape(this)
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.main_color_1a)
                .setRadius(50)
                .create();
        //创建selector对象
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_enabled}, normal);
        selector.addState(new int[]{}, diffun);
        //使用setBackground()方法设置selector背景
        binding.btnLogin.setBackground(selector);
        // The button stays disabled until a row is tapped.
        binding.btnLogin.setEnabled(false);

    }
}
