/*
 * Shows the account settings screen and wires each row to its action: clearing the image cache,
 * checking for updates, opening the about, security, language and agreement pages, and logging
 * out. The installer and distributor checkboxes are loaded from Cons.userBean before their
 * listener is attached. Every later change flows through onCheckedChanged into save(), which posts
 * both flags together and writes them back to Cons.userBean only when the server reports success.
 * Rapid taps on the debug row open the log-sharing page. The debug-model row, shown only for
 * Australian accounts, opens a plant debug page behind a date-based password.
 */
package com.welbedex.shinephone.server.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.constants.Agreement;
import com.welbedex.shinephone.databinding.ActivitySettingBinding;
import com.welbedex.shinephone.dialog.GeneralDialog;
import com.welbedex.shinephone.dialog.InputDialog;
import com.welbedex.shinephone.server.acount.SecurityCenterActivity;
import com.welbedex.shinephone.server.activity.debugmodel.DebugModelPlantActivity;
import com.welbedex.shinephone.socket2.ShareLogActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.GlideCacheUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.v2.LogoutUtil;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.drawable.CircleDrawable;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.mylhyl.circledialog.res.values.CircleDimen;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own OnCheckedChangeListener, so both checkboxes share one handler that tells them
 * apart by reference.
 */
public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Inflated in onCreate and set to null in onDestroy; every view on the screen is reached
     * through it.
     */
    private ActivitySettingBinding binding;
    /**
     * debug 模式相关属性
     */
    private int clickCount = 0;
    /**
     * Idle time in milliseconds before the tap count resets; 2000 means a two-second pause starts
     * counting over.
     */
    private long INTERVAL = 2000L;
    /**
     * Created lazily on the main looper by the first clickDebug call and reused, so each tap can
     * cancel the reset task posted by the previous one.
     */
    private android.os.Handler handler = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initViews reads the binding, so it must run after the layout is inflated and set as the
        // content view.
        initViews();
    }

    private void initViews() {
        binding.headerView.tvTitle.setText(R.string.m297设置);
        binding.headerView.ivLeft.setImageResource(R.drawable.ov_back);
        // clearAppCache recomputes this size after clearing, so the row stays current.
        String cacheSize = GlideCacheUtil.getInstance().getCacheSize(this);
        binding.tvClearChece.setText(cacheSize);
        try {
            // Prefixes the installed versionName with V, so a versionName of 2.1.0 shows as
            // V2.1.0; if the package lookup fails the text is left unset.
            String version = "V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            binding.tvItemUpdate.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //安装商和经销商
        if(getLanguage() == 0){
            // When getLanguage() returns 0 the remote rows and the agreement link are shown; any
            // other value hides all four.
            binding.llRemote.setVisibility(View.VISIBLE);
            binding.llAllow.setVisibility(View.VISIBLE);
            binding.llRemoteChoose.setVisibility(View.VISIBLE);
            binding.tvAllow.setVisibility(View.VISIBLE);
        } else {
            binding.llRemote.setVisibility(View.GONE);
            binding.llAllow.setVisibility(View.GONE);
            binding.llRemoteChoose.setVisibility(View.GONE);
            binding.tvAllow.setVisibility(View.GONE);
        }
        // The feedback row is hidden whatever the language.
        binding.llFeedBack.setVisibility(View.GONE);

        String installerEnable = Cons.userBean.getInstallerEnable();
        String distributorEnable = Cons.userBean.getDistributorEnable();
        // Only the exact string "1" checks a box, so null or any other value leaves it unchecked.
        // These calls run before the listeners are attached below, so loading the saved state does
        // not trigger save().
        binding.cbInstaller.setChecked("1".equals(installerEnable));
        binding.cbDistribute.setChecked("1".equals(distributorEnable));
        String allow = "《" + getString(R.string.operation_agreement) +"》";
        binding.tvAllow.setText(allow);

        binding.cbInstaller.setOnCheckedChangeListener(this);
        binding.cbDistribute.setOnCheckedChangeListener(this);
        // equalsIgnoreCase matches Australia or AUSTRALIA too, and returns false for a null
        // country, which hides the debug-model row.
        boolean australia = "australia".equalsIgnoreCase(Cons.userBean.getCounrty());
        binding.llDebugModel.setVisibility(australia ? View.VISIBLE : View.GONE);
        setClickListeners();
    }


    private void setClickListeners() {
        binding.headerView.ivLeft.setOnClickListener(v -> finish());
        binding.logout.setOnClickListener(v -> logout());
        binding.llClearCache.setOnClickListener(v -> clearAppCache());
        binding.llCheckUpdate.setOnClickListener(v -> {
            // Opens a progress dialog with an empty message, then hands the check to
            // MyUtils.checkUpdate with the about-page update constant.
            Mydialog.Show(this, "");
            MyUtils.checkUpdate(this, Constant.AboutActivity_Updata, 0);
        });
        binding.llAbout.setOnClickListener(v -> {
            Intent aboutIntent = new Intent(this, MineAboutActivity.class);
            // SINGLE_TOP reuses a MineAboutActivity already on top of the task instead of stacking
            // a second one.
            aboutIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(aboutIntent);
        });
        // toDestroyCount only starts SecurityCenterActivity.
        binding.securityCenter.setOnClickListener(v -> toDestroyCount());
        binding.lanCenter.setOnClickListener(v -> toChangeLan());
        binding.tvAllow.setOnClickListener(v-> Agreement.getPrivacy(this,3));

        binding.llDebug.setOnClickListener(v -> {
            clickDebug();
        });

        binding.llDebugModel.setOnClickListener(view -> {
            // When Cons.isflag is set, a single-button no-permission notice is shown and the
            // password prompt is skipped.
            if (Cons.isflag) {
                new GeneralDialog.Builder()
                        .setTitle(getString(R.string.dialog_tips))
                        .setText(getString(R.string.browse_user_no_permission))
                        .setSingle(true)
                        .setOnPositiveListener(DialogFragment::dismissAllowingStateLoss)
                        .show(getSupportFragmentManager());
                return;
            }
            new InputDialog
                    .Builder()
                    .setTitle(getString(R.string.请输入密码))
                    .setSubTitle(getString(R.string.enter_password_to_allow_operation))
                    .setNegativeTitle(getString(R.string.all_no))
                    .setPositiveTitle(getString(R.string.all_ok))
                    .setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT)
                    .setOnNegativeLisener(() -> {})
                    .setPositiveLisener(s -> {
                        // The expected password is a fixed prefix plus today's date as yyyyMMdd in
                        // the device's default time zone, so it changes at local midnight. A match
                        // opens DebugModelPlantActivity; anything else only shows a toast.
                        String format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
                        if (("welbedex" + format).equals(s)) {
                            DebugModelPlantActivity.startActivity(this);
                            return;
                        }
                        AppToastUtils.toast(getString(R.string.please_enter_correct_password));
                    })
                    .show(getSupportFragmentManager());
        });

    }

    private void clickDebug() {
        //连续点击超过20次打开日志分享页面，间隔2秒未点击则重新计数
        clickCount++;
        // Because the test is >, the 21st tap within the window opens ShareLogActivity. The count
        // is not reset here, so each further tap before a two-second pause opens it again.
        if (clickCount > 20){
            ShareLogActivity.start(this);
        }
        if (handler == null){
            handler = new android.os.Handler(Looper.getMainLooper());
        }
        // Cancelling the pending reset before posting a new one makes the reset fire only after
        // two seconds without taps. Otherwise an earlier reset would zero the count in the middle
        // of a sequence.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(()-> clickCount = 0,INTERVAL);
    }

    /**
     * 清除缓存
     */
    private void clearAppCache() {
        String message = GlideCacheUtil.getInstance().getCacheSize(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.about_system)
                .setMessage(message)
                .setPositiveButton(R.string.all_ok, (dialog, which) -> {
                    dialog.dismiss();

                    // Clears the images first, then recomputes the size so the row shows what
                    // remains.
                    GlideCacheUtil.getInstance().clearImageAllCache(mContext);
                    toast(R.string.about_cache_ok);

                    String cacheSize = GlideCacheUtil.getInstance().getCacheSize(this);
                    binding.tvClearChece.setText(cacheSize);
                })
                .setNegativeButton(R.string.all_no, (dialog, which) -> {
                    dialog.dismiss();
                })
                .create().show();
    }

    /**
     * 退出登录
     */
    private void logout() {
        new CircleDialog.Builder()
                .setWidth(0.7f)
                .setTitle(getString(R.string.reminder))
                .setText(getString(R.string.user_islogout))
                .setNegative(getString(R.string.all_no), null)
                .setPositive(getString(R.string.all_ok), v -> LogoutUtil.logout(this))
                .show(getSupportFragmentManager());
    }

    /**
     * 跳转到安全中心
     */
    private void toDestroyCount() {
        startActivity(new Intent(this, SecurityCenterActivity.class));
    }

    /**
     * 跳转到语言切换
     */
    private void toChangeLan() {
        Intent intentbody = new Intent(this, LanguageActivity.class);
        // Passes server as the action extra for LanguageActivity to read.
        intentbody.putExtra("action", "server");
        startActivity(intentbody);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the installer box does not save at once; a custom dialog asks first. Checking
        // it saves immediately.
        if(buttonView == binding.cbInstaller){
            if(!isChecked){
                View dialogBindView = LayoutInflater.from(this).inflate(R.layout.dialog_text_custom, null, false);
                TextView dialogCancel = dialogBindView.findViewById(R.id.tv_button_cancel);
                TextView dialogConfirm = dialogBindView.findViewById(R.id.tv_button_confirm);
                TextView dialogContent = dialogBindView.findViewById(R.id.tv_content);
                dialogContent.setText(R.string.cancel_maintenance);
                BaseCircleDialog dialog = new CircleDialog.Builder()
                        .setWidth(0.8f)
                        .setBodyView(dialogBindView, t -> t.setBackground(new CircleDrawable(CircleColor.DIALOG_BACKGROUND,
                                0, 0, CircleDimen.DIALOG_RADIUS, CircleDimen.DIALOG_RADIUS)))
                        .show(getSupportFragmentManager());
                // Cancel keeps the box unchecked and saves, sending installer 0 along with the
                // distributor box's current state.
                dialogCancel.setOnClickListener(v -> {
                    save();
                    binding.cbInstaller.setChecked(false);
                    dialog.dialogDismiss();
                });
                dialogConfirm.setOnClickListener(v -> {
                    // Re-checking changes the state, so this listener fires again with isChecked
                    // true and that branch calls save(). Both buttons therefore end in a save.
                    binding.cbInstaller.setChecked(true);
                    dialog.dialogDismiss();
                });
            } else {
                save();
            }
        }
        // Same flow for the distributor box: unchecking asks through the same dialog layout, and
        // checking saves at once.
        if(buttonView == binding.cbDistribute ){
            if(!isChecked){
                View dialogBindView = LayoutInflater.from(this).inflate(R.layout.dialog_text_custom, null, false);
                TextView dialogCancel = dialogBindView.findViewById(R.id.tv_button_cancel);
                TextView dialogConfirm = dialogBindView.findViewById(R.id.tv_button_confirm);
                TextView dialogContent = dialogBindView.findViewById(R.id.tv_content);
                dialogContent.setText(R.string.cancel_maintenance);
                BaseCircleDialog dialog = new CircleDialog.Builder()
                        .setWidth(0.8f)
                        .setBodyView(dialogBindView, t -> t.setBackground(new CircleDrawable(CircleColor.DIALOG_BACKGROUND,
                                0, 0, CircleDimen.DIALOG_RADIUS, CircleDimen.DIALOG_RADIUS)))
                        .show(getSupportFragmentManager());
                dialogCancel.setOnClickListener(v -> {
                    save();
                    binding.cbDistribute.setChecked(false);
                    dialog.dialogDismiss();
                });
                dialogConfirm.setOnClickListener(v -> {
                    // As with the installer box, re-checking fires the listener and so calls
                    // save().
                    binding.cbDistribute.setChecked(true);
                    dialog.dialogDismiss();
                });
            } else {
                save();
            }
        }
    }

    /**
     * 保存安装商和经销商状态
     */
    public void save(){
        Mydialog.Show(this, "");
        // Both boxes are read when save() starts, so the request always carries the pair even when
        // only one changed. For example, installer unchecked and distributor checked sends 0 and
        // 1.
        final String installerValue = binding.cbInstaller.isChecked() ? "1" : "0";
        final String distributorValue = binding.cbDistribute.isChecked() ? "1" : "0";
        PostUtil.post(new Urlsutil().updateUser, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // The account name comes from the shared Cons.userBean, which must be loaded
                // before this screen runs.
                params.put("accountName", Cons.userBean.accountName);
                params.put("installerEnable", installerValue);
                params.put("distributorEnable", distributorValue);
            }

            @Override
            public void success(String result) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only when success reads true are the sent values copied into Cons.userBean.
                    // On failure the checkboxes keep the new state while userBean keeps the old
                    // one.
                    if(jsonObject.get("success").toString().equals("true")){
                        Cons.userBean.setInstallerEnable(installerValue);
                        Cons.userBean.setDistributorEnable(distributorValue);
                        toast(R.string.all_success);
                    }else {
                        String msg=jsonObject.get("msg").toString();
                        // A msg of 701 is shown as the string resource m7; any other msg is shown
                        // as the toast text itself.
                        if("701".equals(msg)){
                            toast(R.string.m7);
                        }else {
                            toast(jsonObject.get("msg").toString());
                        }
                    }
                } catch (JSONException e) {
                    // A body that cannot be parsed, or one lacking the success or msg key, lands
                    // here and shows no toast.
                    e.printStackTrace();
                    Mydialog.Dismiss();
                }
            }

            @Override
            public void LoginError(String result) {

            }
        });
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms, String reason) {
        // Acts only when at least one denied permission was permanently denied; otherwise nothing
        // is shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // For request code 11005, devices below Android O get no dialog. From O on, confirming
            // calls startInstallPermissionSettingActivity.
            if (requestCode == 11005){
                //支持安装包
                if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.O ){
                    //androidO 后支持安装包且需要权限申请
                    new CircleDialog.Builder().setTitle(getString(R.string.m权限请求))
                            .setGravity(Gravity.CENTER)
                            .setWidth(0.8f)
                            .setText(String.format("%s:%s", reason, getString(R.string.m权限请求步骤))).setNegative(getString(R.string.all_no), null)
                            .setPositive(getString(R.string.all_ok), v -> {
                                startInstallPermissionSettingActivity();
                            })
                            .show(getSupportFragmentManager());
                }
            }else{
                // Other request codes get the library's settings dialog. With getLanguage() 0 it
                // uses the custom title, rationale and buttons; otherwise it uses the library
                // defaults, keeping the same request code so the result returns under it.
                if (getLanguage() == 0) {
                    new AppSettingsDialog.Builder(this)
                            .setTitle(R.string.m权限请求)
                            .setRationale(String.format("%s:%s", reason, getString(R.string.m权限请求步骤)))
                            .setPositiveButton(R.string.all_ok)
                            .setRequestCode(requestCode)
                            .setNegativeButton(R.string.all_no)
                            .build()
                            .show();
                }else {
                    new AppSettingsDialog.Builder(this)
                            .setRequestCode(requestCode)
                            .build()
                            .show();
                }
            }
        }
    }
}
