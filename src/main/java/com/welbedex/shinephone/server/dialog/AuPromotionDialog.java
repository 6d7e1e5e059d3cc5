/*
 * Shows a non-cancelable, centered promotion pop-up built from an AuPromotionMsg. It displays the
 * message's content, invitation code, validity period and event time. The static show() must be
 * used, because it sets the message and finish listener on the fragment before adding it.
 * onCreateView then inflates the layout, and initView binds the data and click handlers. Closing
 * and giving up each start a GET request to a different server URL, then dismiss through detach,
 * which calls the listener's onFinish once. The copy icon copies the shown code, and the
 * try-it-now button opens another app or its store page without closing the pop-up.
 */
package com.welbedex.shinephone.server.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.message.serverpush.msgbean.AuPromotionMsg;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.internet.GetUtil;

/**
 * 资格推广提示弹窗
 */
public class AuPromotionDialog extends DialogFragment implements View.OnClickListener {

    private ImageView iv_close;
    private ImageView iv_copy;
    private TextView tv_invitation_code;
    private TextView tv_valid_period_format;
    private TextView tv_event_time_format;
    private TextView tv_give_up_the_qualification;
    private TextView tv_experience_it_now;
    private TextView tv_content;
    private OnFinishListener listener;

    /**
     * The message and listener live only in fields, not in the arguments Bundle, so they are lost
     * if the system recreates the fragment. The fragment tag is the class name.
     */
    public static void show(FragmentManager fragmentManager, AuPromotionMsg auPromotionMsg, OnFinishListener listener) {
        AuPromotionDialog dialog = new AuPromotionDialog();
        dialog.listener = listener;
        dialog.auPromotionMsg = auPromotionMsg;
        dialog.show(fragmentManager, AuPromotionDialog.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (auPromotionMsg == null) {
            // Recreated by the system without its message; the host asks the server for its
            // pop-ups again and shows a new one.
            dismissAllowingStateLoss();
            return null;
        }
        View v = inflater.inflate(R.layout.dialog_au_promotion, container, false);
        // Back presses and outside taps are both blocked, so the pop-up ends only through its
        // buttons, which run detach and notify the listener.
        setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);
        initView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is the screen width less dp2px(56), leaving a margin split between both sides.
        // For example, if dp2px returns 168 on a 1080-pixel screen, the window is 912 pixels wide;
        // the height wraps the content.
        int width = ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dp2px(requireContext(), 56);
        requireDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private AuPromotionMsg auPromotionMsg;

    private void initView(View v) {
        iv_close = v.findViewById(R.id.iv_close);
        iv_copy = v.findViewById(R.id.iv_copy);
        tv_invitation_code = v.findViewById(R.id.tv_invitation_code);
        tv_valid_period_format = v.findViewById(R.id.tv_valid_period_format);
        tv_event_time_format = v.findViewById(R.id.tv_event_time_format);
        tv_give_up_the_qualification = v.findViewById(R.id.tv_give_up_the_qualification);
        tv_experience_it_now = v.findViewById(R.id.tv_experience_it_now);
        tv_content = v.findViewById(R.id.tv_content);

        tv_give_up_the_qualification.setBackground(ViewUtils.createStrokeShape(requireContext(), getResources().getColor(R.color.color_1F000000), 1, 10));

        tv_content.setText(auPromotionMsg.getContent());
        tv_invitation_code.setText(auPromotionMsg.getCode());

        tv_valid_period_format.setText(getString(R.string.invitation_code_validity_period, auPromotionMsg.getValidTime()));
        tv_event_time_format.setText(getString(R.string.event_time, auPromotionMsg.getTime()));

        iv_close.setOnClickListener(this);
        iv_copy.setOnClickListener(this);
        tv_give_up_the_qualification.setOnClickListener(this);
        tv_experience_it_now.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_close) {
            closeClick();
        } else if (v == iv_copy) {
            // Copies the text currently shown, which initView set from getCode().
            AppUtils.copyText(requireContext(), tv_invitation_code.getText().toString());
            AppToastUtils.toast(getString(R.string.copy_success));
        } else if (v == tv_give_up_the_qualification) {
            giveUpTheQualificationClick();
        } else if (v == tv_experience_it_now) {
            launchAppOrGoToGooglePlay();
        }
    }

    private void giveUpTheQualificationClick() {
        // The response and any error are ignored, and detach runs as soon as the call is started,
        // so the pop-up closes without waiting for the server.
        GetUtil.get(Urlsutil.updatePromoteInvitationCodes(), new GetUtil.GetListener() {
            @Override
            public void success(String data) {
            }
            @Override
            public void error(String msMsg) {
            }
        });
        detach();
    }

    private void closeClick() {
        // Same pattern as giving up, but with a different URL.
        GetUtil.get(Urlsutil.noLongerPromoteInvitationCodes(), new GetUtil.GetListener() {
            @Override
            public void success(String data) {
            }
            @Override
            public void error(String msMsg) {
            }
        });
        detach();
    }

    private void detach() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onFinish();
        }
        // Clearing the listener means a second detach call cannot run onFinish again.
        listener = null;
    }

    public interface OnFinishListener {
        void onFinish();
    }

    /**
     * First tries to launch the installed app with that package; getLaunchIntentForPackage returns
     * null if it is not installed or has no launch activity. In that case the package's store page
     * is opened in the com.android.vending app. If that also fails, for example because no
     * activity handles the intent, startActivity throws and a toast is shown. Neither path
     * dismisses the pop-up.
     */
    public void launchAppOrGoToGooglePlay() {
        try {
            Intent intent = requireContext().getPackageManager().getLaunchIntentForPackage("com.welbedex.new_shinephone");
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return;
            }
        } catch (Exception ex) {
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id="+ "com.welbedex.new_shinephone"));
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception ex) {
            T.toast(R.string.sorry_only_on_googleplay);
        }
    }
}
