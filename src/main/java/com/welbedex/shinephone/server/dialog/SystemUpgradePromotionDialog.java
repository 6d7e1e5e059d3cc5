/*
 * Decides whether to show a one-off prompt that points the user to the package in
 * NEW_SHINEPHONE_PACKAGE, shows it as a non-cancelable dialog, and reports the user's choice to an
 * OnActionListener. Eligibility and the "no more reminders" choice are stored per account in
 * SharedPreferencesUnit. Their keys end in the account name that getBoundUserName resolves from
 * Cons and AppPrefsUtils. Callers normally go through showIfNeed, which asks shouldShow and
 * otherwise reports onDismiss(false) at once. onCreateView stamps the show time so the next
 * display waits 48 hours. Each button ends in detach, which persists the checkbox, dismisses the
 * dialog and fires the listener once.
 */
package com.welbedex.shinephone.server.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.message.serverpush.msgbean.SystemUpgradePromotionMsg;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 系统更新提示弹窗
 */
public class SystemUpgradePromotionDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Prefixes only; the stored keys append "_" and the account name, see getNoMoreRemindersKey
     * and getLastShowTimeKey.
     */
    public static final String SP_KEY_NO_MORE_REMINDERS = "key_system_upgrade_promotion_no_more_reminders";
    public static final String SP_KEY_LAST_SHOW_TIME = "key_system_upgrade_promotion_last_show_time";

    private static final String NEW_SHINEPHONE_PACKAGE = "com.welbedex.new_shinephone";
    private static final String NEW_SHINEPHONE_GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=" + NEW_SHINEPHONE_PACKAGE;
    /**
     * 48 h × 60 min × 60 s × 1000 ms = 172,800,000 ms, compared against elapsed wall-clock time in
     * shouldShow.
     */
    private static final long SHOW_INTERVAL_MS = 48 * 60 * 60 * 1000L;

    private ImageView ivClose;
    /**
     * Optional push payload passed through show; null when the dialog is opened through the
     * overloads without a msg argument.
     */
    @Nullable
    private SystemUpgradePromotionMsg msg;
    private ImageView ivSelect;
    private TextView tvCancel;
    private TextView tvConfirm;
    private LinearLayout llNoMoreReminders;

    /**
     * Cleared in detach after its callbacks run, so a second tap cannot fire them again.
     */
    private OnActionListener listener;

    // 不再提醒 标识
    private boolean isNoMoreReminders;

    public static void show(FragmentManager fragmentManager, OnActionListener listener) {
        show(fragmentManager, null, listener);
    }

    /**
     * Fields are assigned directly on the new instance before show, so they are already set when
     * onCreateView runs; the class name serves as the fragment tag.
     */
    public static void show(FragmentManager fragmentManager, @Nullable SystemUpgradePromotionMsg msg, OnActionListener listener) {
        SystemUpgradePromotionDialog dialog = new SystemUpgradePromotionDialog();
        dialog.msg = msg;
        dialog.listener = listener;
        dialog.show(fragmentManager, SystemUpgradePromotionDialog.class.getName());
    }

    public static void showIfNeed(Context context, FragmentManager fragmentManager, OnActionListener listener) {
        showIfNeed(context, fragmentManager, null, listener);
    }

    /**
     * 在满足条件时显示，否则回调 onDismiss 以便调用方继续后续弹窗
     */
    public static void showIfNeed(Context context, FragmentManager fragmentManager, @Nullable SystemUpgradePromotionMsg msg, OnActionListener listener) {
        if (shouldShow(context)) {
            show(fragmentManager, msg, listener);
        } else if (listener != null) {
            listener.onDismiss(false);
        }
    }

    /**
     * 没有账号时不显示；当前账号选择“不再提醒”时不显示；同一账号 48 小时内只显示一次。
     */
    public static boolean shouldShow(Context context) {
        // An empty name means no account can be resolved, so there is nowhere to keep per-account
        // state and the prompt is skipped.
        String boundUserName = getBoundUserName(context);
        if (TextUtils.isEmpty(boundUserName)) {
            return false;
        }

        SharedPreferencesUnit sp = SharedPreferencesUnit.getInstance(context);
        // Set by detach once the user ticks the checkbox or launches the installed app.
        if (sp.getBoolean(getNoMoreRemindersKey(boundUserName))) {
            return false;
        }

        // A missing key returns the default "0", and an unparseable value is swallowed. Both leave
        // 0, so the elapsed time is huge and the dialog is eligible.
        long lastShowTime = 0L;
        try {
            lastShowTime = Long.parseLong(sp.get(getLastShowTimeKey(boundUserName), "0"));
        } catch (Exception ignore) {
        }
        // Example: last shown at 1,000,000 ms and now 172,000,000 ms gives 171,000,000, below the
        // interval, so false; at 173,800,000 ms the difference equals 172,800,000 and it returns
        // true.
        return System.currentTimeMillis() - lastShowTime >= SHOW_INTERVAL_MS;
    }

    /**
     * Stores the time as a decimal string to match the parse in shouldShow; with no resolvable
     * account nothing is written.
     */
    private static void recordShowTime(Context context) {
        String boundUserName = getBoundUserName(context);
        if (TextUtils.isEmpty(boundUserName)) {
            return;
        }
        SharedPreferencesUnit.getInstance(context)
                .put(getLastShowTimeKey(boundUserName), String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Resolution order: the logged-in user's account name, then the job ID of Cons.mOssLoginBean's
     * user, then the account name and work ID saved in AppPrefsUtils. Returns "" rather than null
     * when all are empty.
     */
    private static String getBoundUserName(Context context) {
        if (Cons.userBean != null && !TextUtils.isEmpty(Cons.userBean.getAccountName())) {
            return Cons.userBean.getAccountName();
        }
        if (Cons.mOssLoginBean != null && Cons.mOssLoginBean.getUser() != null
                && !TextUtils.isEmpty(Cons.mOssLoginBean.getUser().getJobId())) {
            return Cons.mOssLoginBean.getUser().getJobId();
        }
        String accountName = AppPrefsUtils.getAccountName();
        if (!TextUtils.isEmpty(accountName)) {
            return accountName;
        }
        String workId = AppPrefsUtils.getWorkId();
        return TextUtils.isEmpty(workId) ? "" : workId;
    }

    /**
     * For account "abc" this yields "key_system_upgrade_promotion_no_more_reminders_abc", so each
     * account keeps its own flag.
     */
    private static String getNoMoreRemindersKey(String userName) {
        return SP_KEY_NO_MORE_REMINDERS + "_" + userName;
    }

    private static String getLastShowTimeKey(String userName) {
        return SP_KEY_LAST_SHOW_TIME + "_" + userName;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_system_upgrade_promotion, container, false);
        // Back presses and outside taps cannot dismiss the dialog, so it only closes through the
        // buttons and detach.
        setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);
        // Stamping the time at view creation starts the 48-hour window as soon as the dialog
        // appears, whichever button is pressed later.
        recordShowTime(requireContext());
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Colour 0 is fully transparent, so the layout's own background shows instead of the
        // default window frame.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        int dialogWidth = ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dp2px(requireContext(), 56);
        requireDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView(View root) {
        ivClose = root.findViewById(R.id.iv_close);
        ivSelect = root.findViewById(R.id.iv_select);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvConfirm = root.findViewById(R.id.tv_confirm);
        llNoMoreReminders = root.findViewById(R.id.ll_no_more_reminders);

        tvCancel.setBackground(ViewUtils.createStrokeShape(requireContext(),
                getResources().getColor(R.color.color_1F000000), 1, 10));

        // Syncs the checkbox icon with isNoMoreReminders, which starts false on a new instance.
        refreshCheckboxUi();

        ivClose.setOnClickListener(this);
        llNoMoreReminders.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    private void refreshCheckboxUi() {
        ivSelect.setImageResource(isNoMoreReminders ? R.drawable.checkbox_checked : R.drawable.checkbox_uncheck);
    }

    @Override
    public void onClick(View v) {
        // Close maps to onClose, Cancel to onLater and Confirm to onConfirm; the checkbox row only
        // toggles state and leaves the dialog open.
        if (v == ivClose) {
            detach(false, true);
        } else if (v == llNoMoreReminders) {
            isNoMoreReminders = !isNoMoreReminders;
            refreshCheckboxUi();
        } else if (v == tvCancel) {
            detach(true, false);
        } else if (v == tvConfirm) {
            if (isNewShinePhoneInstalled()) {
                launchNewShinePhone();
                // Launching the app forces the flag on so detach persists it; the store path
                // leaves the user's checkbox choice as it was.
                isNoMoreReminders = true;
            } else {
                openNewShinePhoneGooglePlay();
            }
            detach(false, false);
        }
    }

    private boolean isNewShinePhoneInstalled() {
        try {
            // getPackageInfo throws PackageManager.NameNotFoundException when the package is
            // absent, and any exception is treated as not installed.
            requireContext().getPackageManager().getPackageInfo(NEW_SHINEPHONE_PACKAGE, 0);
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    private void launchNewShinePhone() {
        try {
            Intent launchIntent = requireContext().getPackageManager().getLaunchIntentForPackage(NEW_SHINEPHONE_PACKAGE);
            // getLaunchIntentForPackage returns null when the package has no launcher activity,
            // and then nothing is started.
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launchIntent);
            }
        } catch (Exception ignore) {
        }
    }

    private void openNewShinePhoneGooglePlay() {
        // If no activity can open the store URL, the exception is swallowed and the dialog still
        // closes.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(NEW_SHINEPHONE_GOOGLE_PLAY_URL));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception ignore) {
        }
    }

    /**
     * With both flags false the single callback is onConfirm. onDismiss then follows with the
     * in-memory flag, which is passed even when no account was found to persist it.
     */
    private void detach(boolean isLater, boolean isClose) {
        String boundUserName = getBoundUserName(requireContext());
        if (isNoMoreReminders && !TextUtils.isEmpty(boundUserName)) {
            SharedPreferencesUnit.getInstance(requireContext())
                    .putBoolean(getNoMoreRemindersKey(boundUserName), true);
        }

        // Allowing state loss avoids an exception if the host has already saved its instance
        // state.
        dismissAllowingStateLoss();
        if (listener != null) {
            if (isClose) {
                listener.onClose();
            } else if (isLater) {
                listener.onLater();
            } else {
                listener.onConfirm();
            }
            listener.onDismiss(isNoMoreReminders);
            listener = null;
        }
    }

    /**
     * Every method has an empty default, so callers override only what they need. onDismiss comes
     * after one of the other three, or alone from showIfNeed when the dialog is skipped.
     */
    public interface OnActionListener {
        default void onConfirm() {
        }

        default void onLater() {
        }

        default void onClose() {
        }

        default void onDismiss(boolean isNoMoreReminders) {
        }
    }
}
