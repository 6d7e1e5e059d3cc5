/*
 * Runs the firmware upgrade screen for a boost device by switching between five panels: current
 * version, upgrade offer, upgrading, success and failure. initData starts with
 * presenter.getBoostBySn(false), and the view callbacks showNowVersion, isNewVersion,
 * requestUpdate and showUpgradeProgress each pick a panel or the next presenter request. Download
 * progress is polled every five seconds while a reading stays between 0 and 99 percent. The
 * click_update flag decides whether a 100 percent reading shows success or starts a new version
 * check.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.eventbus.UpdateSuccess;
import com.welbedex.shinephone.server.activity.smarthome.groboost.presenter.BoostUpdataPresenter;
import com.welbedex.shinephone.server.activity.smarthome.groboost.view.BoostUpdataView;
import com.welbedex.shinephone.util.Mydialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BoostUpdataActivity extends NewBaseActivity<BoostUpdataPresenter> implements BoostUpdataView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;
    @BindView(R.id.tv_update_online)
    TextView tvUpdateOnline;
    @BindView(R.id.boost_version)
    View boostVersion;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.boost_upgrade)
    View boostUpgrade;
    @BindView(R.id.boost_upgrading)
    View boostUpgrading;
    @BindView(R.id.boost_upgrade_success)
    View boostUpgradeSuccess;
    @BindView(R.id.boost_upgrade_fail)
    View boostUpgradeFail;
    /**
     * Set only by the btn_ok click; while false, a 100% reading leads to checkFirmwareVersion
     * rather than the success panel.
     */
    public boolean click_update =false;

    /**
     * Opens the screen for one device, passed as the "devId" extra.
     */
    public static void start(Context context, String devId) {
        Intent intent = new Intent(context, BoostUpdataActivity.class);
        intent.putExtra("devId", devId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boost_updata;
    }

    @Override
    protected void initData() {
        // Shows the loading dialog and sends the first request with false; the retry paths in
        // showUpgradeProgress pass true.
        Mydialog.Show(this);
        presenter.getBoostBySn(false);
    }

    @Override
    protected BoostUpdataPresenter createPresenter() {
        return new BoostUpdataPresenter(this, this);
    }

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setNavigationOnClickListener(view -> finish());
        tvTitle.setText(R.string.version_up);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Starts on the upgrade-offer panel until a callback picks another.
        initUpGrade();
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showUpgradeProgress(String sn, String progress) {
        // Example: "45%" parses to 45, shows the upgrading panel, sets the bar to 45 and schedules
        // another progress request after 5000 ms; "101%" shows failure; a negative number or a
        // non-number such as "abc%" calls getBoostBySn(true). A null, empty or %-free value goes
        // to checkFirmwareVersion.
        if (!TextUtils.isEmpty(progress) && progress.contains("%")) {
            try {
                int h = Integer.parseInt(progress.replace("%", ""));
                if (h > 100) {
                    initShowFail();
                    return;
                }
                if (h == 100) {
                    if (click_update) {
                        initShowSuccess();
                        return;
                    }
                    presenter.checkFirmwareVersion();
                    return;
                }
                if (h >= 0) {
                    initShowProgress();
                    // Each in-range reading schedules one more request, so polling goes on until a
                    // reading falls outside 0 to 99.
                    new Handler().postDelayed(() -> presenter.getBoostFileDownProcess(), 5 * 1000);
                    // showProgress parses the string again, but it is only reached after the same
                    // parse has already succeeded above.
                    showProgress(progress);
                    return;
                }
                presenter.getBoostBySn(true);
            } catch (NumberFormatException exception) {
                presenter.getBoostBySn(true);
            }
        } else {
            presenter.checkFirmwareVersion();
        }
    }

    @Override
    public void isNewVersion(boolean newVersion) {
        // A newer version shows the upgrade offer; otherwise the version panel shows the
        // presenter's firmwareVersion.
        if (newVersion) {
            initGradeNow();
            showVersion();
        } else {
            initNoGrade();
            showLastVersion();
        }
    }

    @Override
    public void requestUpdate() {
        presenter.getBoostFileDownProcess();
    }

    /**
     * True just shows the given version; false goes straight to polling download progress.
     */
    @Override
    public void showNowVersion(boolean isOnlyRequest, String firmwareVersion) {
        if (isOnlyRequest) {
            initNoGrade();
            tvVersion.setText(firmwareVersion);
        } else {
            presenter.getBoostFileDownProcess();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * btn_ok sets click_update before starting the upgrade so its final 100% reading shows
     * success; tv_cancel also calls updateBoostFirmware but leaves the flag and panel as they are.
     * btn_success posts UpdateSuccess on the EventBus before closing.
     */
    @OnClick({R.id.btn_ok, R.id.tv_ok, R.id.btn_success, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                click_update =true;
                initShowProgress();
                presenter.updateBoostFirmware();
                break;
            case R.id.tv_cancel:
                presenter.updateBoostFirmware();
                break;
            case R.id.btn_success:
                EventBus.getDefault().post(new UpdateSuccess());
                this.finish();
                break;
            case R.id.tv_ok:
                this.finish();
                break;
        }
    }

    private void showLastVersion() {
        tvVersion.setText(presenter.firmwareVersion);
    }

    private void showVersion() {
        tvCurrent.setText("" + presenter.firmwareVersion);
        tvNewVersion.setText(R.string.has_new_version);
        // A lost value of "1" disables the upgrade button and shows the tvUpdateOnline notice; any
        // other value, null included, enables it.
        if ("1".equals(presenter.lost)) {
            btnOk.setEnabled(false);
            tvUpdateOnline.setVisibility(View.VISIBLE);
        } else {
            btnOk.setEnabled(true);
            tvUpdateOnline.setVisibility(View.GONE);
        }
    }

    /**
     * Precondition: progress holds an integer followed by "%", which showUpgradeProgress has
     * already checked; otherwise parseInt throws.
     */
    private void showProgress(String progress) {
        int parseInt = Integer.parseInt(progress.replace("%", ""));
        pbProgress.setProgress(parseInt);
        tvProgress.setText(progress);
    }

    /**
     * Each panel helper makes exactly one of the five panel views visible and hides the rest; this
     * one and initGradeNow both show the upgrade offer.
     */
    private void initUpGrade() {
        boostVersion.setVisibility(View.GONE);
        boostUpgrade.setVisibility(View.VISIBLE);
        boostUpgrading.setVisibility(View.GONE);
        boostUpgradeSuccess.setVisibility(View.GONE);
        boostUpgradeFail.setVisibility(View.GONE);
    }

    private void initGradeNow() {
        boostVersion.setVisibility(View.GONE);
        boostUpgrade.setVisibility(View.VISIBLE);
        boostUpgrading.setVisibility(View.GONE);
        boostUpgradeSuccess.setVisibility(View.GONE);
        boostUpgradeFail.setVisibility(View.GONE);
    }

    private void initNoGrade() {
        boostVersion.setVisibility(View.VISIBLE);
        boostUpgrade.setVisibility(View.GONE);
        boostUpgrading.setVisibility(View.GONE);
        boostUpgradeSuccess.setVisibility(View.GONE);
        boostUpgradeFail.setVisibility(View.GONE);
    }

    private void initShowProgress() {
        boostVersion.setVisibility(View.GONE);
        boostUpgrade.setVisibility(View.GONE);
        boostUpgrading.setVisibility(View.VISIBLE);
        boostUpgradeSuccess.setVisibility(View.GONE);
        boostUpgradeFail.setVisibility(View.GONE);
    }

    private void initShowFail() {
        boostVersion.setVisibility(View.GONE);
        boostUpgrade.setVisibility(View.GONE);
        boostUpgrading.setVisibility(View.GONE);
        boostUpgradeSuccess.setVisibility(View.GONE);
        boostUpgradeFail.setVisibility(View.VISIBLE);
    }

    private void initShowSuccess() {
        boostVersion.setVisibility(View.GONE);
        boostUpgrade.setVisibility(View.GONE);
        boostUpgrading.setVisibility(View.GONE);
        boostUpgradeSuccess.setVisibility(View.VISIBLE);
        boostUpgradeFail.setVisibility(View.GONE);
    }
}
