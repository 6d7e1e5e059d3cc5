/*
 * Shows a warranty notice whose text embeds a tappable phone number. It uses the same account and
 * isNeedShow checks as WarrantyDialog and falls through to onFinish at once when they fail.
 * getContentSpanText formats the string resource with PHONE_NUMBER, then colours that range and
 * makes it open the dialer. Tapping the number, the see-detail link or the close icon ends in
 * detach, which dismisses the dialog and fires onFinish once. Taps elsewhere on the root are
 * absorbed with no effect.
 */
package com.welbedex.shinephone.server.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.message.serverpush.msgbean.WarrantyPushBean;
import com.welbedex.shinephone.server.service.WarrantyInquiryActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.ViewUtils;

public class WarrantyPushDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Inserted into the quality_guarantee_tip_text resource and also used to locate the span, so
     * both uses must stay the same string.
     */
    public static final String PHONE_NUMBER = "400-555-0100";

    private OnFinishListener listener;
    private View root;
    private TextView tv_content;
    private TextView tv_see_detail;
    private ImageView iv_close;

    private WarrantyPushBean warrantyPushBean;
    private LinearLayout ll_content;

    public static void showIfNeedToCheck(FragmentManager fragmentManager, WarrantyPushBean warrantyPushBean, OnFinishListener listener) {
        // warrantyPushBean is dereferenced only after the user checks pass.
        if (Cons.userBean != null && Cons.userBean.isChinaUser() && warrantyPushBean.isNeedShow()) {
            WarrantyPushDialog dialog = new WarrantyPushDialog();
            dialog.listener = listener;
            dialog.warrantyPushBean = warrantyPushBean;
            dialog.show(fragmentManager, WarrantyPushDialog.class.getName());
        } else if (listener != null) {
            listener.onFinish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_warranty_push, container, false);
        // Non-cancelable, so every exit goes through detach and reaches the listener.
        setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);
        initView();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        int dialogWidth = ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dp2px(requireContext(), 56);
        requireDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        tv_content = root.findViewById(R.id.tv_content);
        tv_see_detail = root.findViewById(R.id.tv_see_detail);
        iv_close = root.findViewById(R.id.iv_close);
        ll_content = root.findViewById(R.id.ll_content);

        tv_content.setText(getContentSpanText());
        // Required for the ClickableSpan on the number to receive taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        ll_content.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(android.R.color.white), 12));

        root.setOnClickListener(this);
        tv_see_detail.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    private SpannableString getContentSpanText() {
        String content = getString(R.string.quality_guarantee_tip_text, PHONE_NUMBER);
        // The resource must contain the format argument; otherwise indexOf returns -1 and setSpan
        // rejects the range. Example: for "Call 400-555-0100 now", start is 5 and end is 5 + 12 =
        // 17, covering exactly the number.
        int start = content.indexOf(PHONE_NUMBER);
        int end = start + PHONE_NUMBER.length();

        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed and the user still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse(String.format("tel:%s", PHONE_NUMBER));
                intent.setData(data);
                startActivity(intent);
                // Dismisses after handing off to the dialer, so onFinish fires on this path too.
                detach();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default link underline so the number shows only as coloured text.
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Colours the same [start, end) range as the clickable span.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_378FFA)),
                start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onClick(View v) {
        // Root clicks match neither branch, so taps on the background do nothing.
        if (v == tv_see_detail) {
            WarrantyInquiryActivity.start(getContext());
            detach();
        } else if (v == iv_close) {
            detach();
        }
    }

    private void detach() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onFinish();
        }
        // Nulling after the call keeps onFinish to at most one call across the three exit paths.
        listener = null;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
