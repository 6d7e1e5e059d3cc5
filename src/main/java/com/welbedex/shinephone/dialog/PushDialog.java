/*
 * Shows a server-pushed popup built from a ComMsgBean, choosing the CN or EN title, HTML content,
 * button text and jump URL by language. Each time the view is built, intViews saves the windowCode
 * and the show time in SharedPreferencesUnit. windowCode is saved as confirmed only when the
 * button is pressed, and the URL opens if present. Close and confirm each notify OnClickListeners
 * and dismiss. Bean and listener live only in fields, so a recreated dialog is empty and its
 * clicks only dismiss.
 */
package com.welbedex.shinephone.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.UniversalPushDialogBinding;
import com.welbedex.shinephone.message.serverpush.GetServerPushUtils;
import com.welbedex.shinephone.message.serverpush.msgbean.ComMsgBean;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.view.CustomViewShape;

import java.util.Objects;

public class PushDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Preference keys written here: the last shown windowCode, the last confirmed windowCode, and
     * the show time in epoch milliseconds as text.
     */
    public static String PUSH_DIALOG_CODE = "PUSH_DIALOG_CODE";
    public static String PUSH_DIALOG_CONFIRMED_CODE = "PUSH_DIALOG_CONFIRMED_CODE";
    public static String PUSH_DIALOG_LAST_SHOW_TIME = "PUSH_DIALOG_LAST_SHOW_TIME";
    private UniversalPushDialogBinding binding;
    private ComMsgBean comMsgBean;
    /**
     * Jump URL for the chosen language. It stays null when comMsgBean is null, so the button then
     * opens nothing.
     */
    private String url;
    public OnClickListeners onClickListeners;

    public PushDialog() {

    }

    public PushDialog(ComMsgBean comMsgBean, OnClickListeners onClickListeners) {
        this.comMsgBean = comMsgBean;
        this.onClickListeners = onClickListeners;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = UniversalPushDialogBinding.inflate(inflater, container, false);
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        intViews();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Both dimensions wrap content, so the dialog size follows the layout.
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    private void intViews() {
        binding.ivClose.setOnClickListener(this);
        binding.btnComin.setOnClickListener(this);
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        if (comMsgBean != null) {
            SharedPreferencesUnit.getInstance(getContext()).put(PUSH_DIALOG_CODE, comMsgBean.windowCode);
            SharedPreferencesUnit.getInstance(getContext()).put(PUSH_DIALOG_LAST_SHOW_TIME, String.valueOf(System.currentTimeMillis()));
            String title;
            String content;
            String buttonName;
            // Language 0 selects the CN fields, and any other value selects the EN fields.
            if (LanguageUtils.getLanguage(getContext()) == 0) {
                title = comMsgBean.windowTitleCN;
                content = comMsgBean.windowContentCN;
                buttonName = comMsgBean.windowButtonCN;
                url = comMsgBean.windowButtonJumpUrlCN;
            } else {
                title = comMsgBean.windowTitleEN;
                content = comMsgBean.windowContentEN;
                buttonName = comMsgBean.windowButtonEN;
                url = comMsgBean.windowButtonJumpUrlEN;
            }
            // The button shows only when windowEnable is exactly "1". Null or any other value
            // hides it.
            if ("1".equals(comMsgBean.windowEnable)) {
                //显示,启用
                binding.btnComin.setVisibility(View.VISIBLE);
            } else {
                binding.btnComin.setVisibility(View.GONE);
            }
            binding.tvTitle.setText(title);
            Spanned spanned = MixUtil.toHtml(content);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
            // Each URLSpan in the HTML content goes to GetServerPushUtils.setLinkClickable with
            // color #67B848 and a callback that dismisses the dialog.
            URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, spanned.length(), URLSpan.class);
            for (URLSpan span : urlSpans) {
                GetServerPushUtils.setLinkClickable(getActivity(), spannableStringBuilder, span, "#67B848", () -> dismissAllowingStateLoss());
            }
            binding.tvContent.setText(spannableStringBuilder);
            binding.btnComin.setText(buttonName);
        }
        GradientDrawable drawable = new CustomViewShape(getContext()).setColor(R.color.white_background).
                setCornerRadii(new float[]{MyUtils.dip2px(getContext(), 10), MyUtils.dip2px(getContext(), 10),
                        MyUtils.dip2px(getContext(), 100), MyUtils.dip2px(getContext(), 100), 0, 0, 0, 0}).create();
        binding.vBackground.setBackground(drawable);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivClose) {
            if (onClickListeners != null) {
                onClickListeners.oncloseClickLisener();
            }
            dismissAllowingStateLoss();
        } else if(v == binding.btnComin) {
            if (comMsgBean != null) {
                // The confirmation is recorded before the jump, and only when a bean exists.
                SharedPreferencesUnit.getInstance(getContext()).put(PUSH_DIALOG_CONFIRMED_CODE, comMsgBean.windowCode);
            }
            if (!TextUtils.isEmpty(url)) {
                GetServerPushUtils.jumpToAgreement(getContext(),url);
            }
            if (onClickListeners != null) {
                onClickListeners.onComfirClickLisener();
            }
            dismissAllowingStateLoss();
        }
    }

    public interface OnClickListeners {
        void oncloseClickLisener();

        void onComfirClickLisener();
    }
}
