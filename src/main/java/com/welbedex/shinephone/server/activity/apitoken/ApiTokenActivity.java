/*
 * Lets the user view, copy, enable or disable, and regenerate their API token. On start it
 * attaches observers to three LiveData streams of ApiTokenViewModel, then fetches the token. Copy
 * acts at once, while the switch and regenerate buttons first open a confirmation dialog whose
 * confirm shows a progress dialog, sets a request flag and calls the view model. The matching
 * observer dismisses the progress dialog, applies the reply only if its flag is set, and updates
 * the views from the ApiTokenBean the view model keeps. refreshUi needs the views that initView
 * looks up, so initView must have run before any reply arrives.
 */
package com.welbedex.shinephone.server.activity.apitoken;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.server.activity.NewEmailVerActivity;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

public class ApiTokenActivity extends BaseActivityV2 implements View.OnClickListener {
    private ApiTokenViewModel apiTokenViewModel;
    private TextView tv_api_token;
    private TextView tv_re_open;
    private ImageView iv_copy;
    /**
     * 是否启用API Token
     */
    private ImageView iv_switch;
    /**
     * Set when this screen sends an enable or disable request, so only its own reply is applied
     */
    private boolean enableRequested;
    /**
     * Set when this screen asks to regenerate the token, so only its own reply is applied
     */
    private boolean reopenRequested;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ApiTokenActivity.class));
    }

    @Override
    protected void initData() {
        // NewInstanceFactory builds the view model with its no-argument constructor, and the
        // provider keeps one instance for this activity, so its LiveData values outlive a
        // configuration change.
        apiTokenViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ApiTokenViewModel.class);
        apiTokenViewModel.getGetApiTokenLiveData().observe(this, new Observer<Pair<ApiTokenBean, String>>() {
            @Override
            public void onChanged(Pair<ApiTokenBean, String> beanStringPair) {
                // A null second element marks success; a failed load carries an empty string, so
                // only the progress dialog is dismissed and the views keep their old content.
                Mydialog.Dismiss();
                if (beanStringPair.second == null) {
                    refreshUi(beanStringPair.first);
                }
            }
        });

        apiTokenViewModel.getEnableApiTokenLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                Mydialog.Dismiss();
                // A newly attached observer is handed the last stored value, so after the activity
                // is recreated the old reply arrives again; the flag starts false in a new
                // instance, which makes that replay do nothing.
                if (!enableRequested) {
                    return;
                }
                enableRequested = false;
                if (error == null) {
                    // The bean is the same object held in the fetch LiveData, so flipping it in
                    // place keeps getApiTokenBean in step without another fetch; for example a
                    // bean with typeStatus 0 (enabled) becomes 1, the switch shows checkbox_off
                    // and the disabled toast appears.
                    ApiTokenBean apiTokenBean = apiTokenViewModel.getApiTokenBean();
                    apiTokenBean.switchEnable();
                    refreshUi(apiTokenBean);
                    T.toast(apiTokenBean.isEnable() ? R.string.enabled_2 : R.string.disabled);
                }
            }
        });

        apiTokenViewModel.getReOpenApiTokenLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                Mydialog.Dismiss();
                if (!reopenRequested) {
                    return;
                }
                reopenRequested = false;
                // After a successful regeneration the token is fetched again so the new value
                // replaces the shown one.
                if (error == null) {
                    T.toast(R.string.open_success);
                    getData();
                } else if (error.equals("2")) {
                    showPerfectEmailDialog();
                }
            }
        });
        getData();
    }

    /**
     * Asks the user to add an email address and opens the email screen on confirm; cancelling does
     * nothing more.
     */
    private void showPerfectEmailDialog() {
        new OperationDialog.Builder()
                .hint(getString(R.string.perfect_email_hint))
                .title(getString(R.string.dialog_tips))
                .confirmText(getString(R.string.add_email))
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm) {
                            editEmail();
                        }
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), OperationDialog.class.getName());
    }

    /**
     * Passes the current user's email and phone number from Cons.userBean, with type "2", to
     * NewEmailVerActivity.
     */
    private void editEmail() {
        Intent intent = new Intent(this, NewEmailVerActivity.class);
        intent.putExtra("email", Cons.userBean.email);
        intent.putExtra("PhoneNum",Cons.userBean.phoneNum);
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    private void getData() {
        apiTokenViewModel.getApiToken();
    }

    /**
     * Shows the token and styles it by enable state: enabled gives checkbox_on with text_33,
     * disabled gives checkbox_off with text_99.
     */
    private void refreshUi(ApiTokenBean apiTokenBean) {
        tv_api_token.setText(apiTokenBean.getToken());
        if (apiTokenBean.isEnable()) {
            iv_switch.setImageResource(R.drawable.checkbox_on);
            tv_api_token.setTextColor(getResources().getColor(R.color.text_33));
        } else {
            iv_switch.setImageResource(R.drawable.checkbox_off);
            tv_api_token.setTextColor(getResources().getColor(R.color.text_99));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        tv_api_token = findViewById(R.id.tv_api_token);
        tv_re_open = findViewById(R.id.tv_re_open);
        iv_copy = findViewById(R.id.iv_copy);
        iv_switch = findViewById(R.id.iv_switch);
        setTitleText(getString(R.string.api_token));
        tv_re_open.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_378FFA), 12.0f));
        tv_re_open.setOnClickListener(this);
        iv_copy.setOnClickListener(this);
        iv_switch.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // All three clickable views share this listener and are told apart by identity; the switch
        // does nothing while the latest load has not succeeded, because getApiTokenBean then
        // returns null.
        if (view == tv_re_open) {
            showReopenDialog();
        } else if (view == iv_copy) {
            // Copies the text currently shown in the token view, not a value read from the bean.
            AppUtils.copyText(this, tv_api_token.getText().toString());
            AppToastUtils.toast(getString(R.string.copy_success));
        } else if (view == iv_switch) {
            ApiTokenBean apiTokenBean = apiTokenViewModel.getApiTokenBean();
            if (apiTokenBean != null) {
                showSwitchDialog(apiTokenBean);
            }
        }
    }

    private void showReopenDialog() {
        OperationDialog dialog = new OperationDialog
                .Builder()
                .hint(getString(R.string.reopen_api_token_hint))
                .title(getString(R.string.dialog_tips))
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm) {
                            Mydialog.Show(ApiTokenActivity.this);
                            // The flag is set before the request so that the reply observer
                            // accepts it.
                            reopenRequested = true;
                            apiTokenViewModel.reopenApiToken();
                        }
                    }
                })
                .createDialog();

        dialog.show(getSupportFragmentManager(), OperationDialog.class.getName());

    }

    private void showSwitchDialog(ApiTokenBean apiTokenBean) {
        // The prompt names the opposite of the current state, so an enabled token asks the user to
        // confirm disabling it.
        String hint = getString(apiTokenBean.isEnable() ? R.string.confirm_disable_api_token : R.string.confirm_enable_api_token);
        OperationDialog dialog = new OperationDialog
                .Builder()
                .hint(hint)
                .title(getString(R.string.dialog_tips))
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm) {
                            Mydialog.Show(ApiTokenActivity.this);
                            enableRequested = true;
                            // The value sent is the target state in the bean's encoding: an
                            // enabled token (typeStatus 0) sends "1" to disable it, and a disabled
                            // one sends "0".
                            apiTokenViewModel.enableApiToken(apiTokenBean.isEnable() ? "1" : "0");
                        }
                    }
                })
                .createDialog();

        dialog.show(getSupportFragmentManager(), OperationDialog.class.getName());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_api_token;
    }
}
