/*
 * Shows a centered dialog that reports which device lists failed in winter mode and in maintain
 * mode, using the WinterMode passed to showDialog. onCreateView builds the message through
 * getContentSpanText. That method formats up to two paragraphs and turns each shortened list into
 * a blue, clickable span. Tapping a span opens a HintDialogV2 with the full list in this dialog's
 * child fragment manager. Both buttons only dismiss. showDialog sets winterMode before show, so it
 * is in place before onCreateView runs.
 */
package com.welbedex.shinephone.server.wintermode;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.wintermode.bean.WinterMode;
import com.welbedex.shinephone.util.ViewUtils;

public class ExecuteFailureDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set only by showDialog and not stored in arguments. After the system recreates the dialog it
     * is null, and onCreateView then closes the dialog.
     */
    private WinterMode winterMode;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_hint;

    public static void showDialog(FragmentManager fragmentManager, WinterMode winterMode) {
        ExecuteFailureDialog dailog = new ExecuteFailureDialog();
        dailog.winterMode = winterMode;
        dailog.show(fragmentManager, ExecuteFailureDialog.class.getName());
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (winterMode == null) {
            // Recreated by the system without the list, so there is nothing to show.
            dismissAllowingStateLoss();
            return null;
        }
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_execute_failure, null, false);

        requireDialog().setCanceledOnTouchOutside(false);
        initView(inflate);
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart(), when the dialog's window exists. The transparent background
        // lets the shape set on the root view show. The width is the screen width less
        // ViewUtils.dp2px(56), and the height wraps the content.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int screenWidth = ViewUtils.getScreenWidth(requireContext());
        int dp2px = ViewUtils.dp2px(requireContext(), 56);
        requireDialog().getWindow().setLayout(screenWidth-dp2px, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView(View root){
        tv_cancel = root.findViewById(R.id.tv_cancel);
        tv_confirm = root.findViewById(R.id.tv_confirm);
        tv_hint = root.findViewById(R.id.tv_hint);

        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod, so this must
        // stay alongside the spanned text.
        tv_hint.setMovementMethod(LinkMovementMethod.getInstance());
        tv_hint.setText(getContentSpanText());

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        root.setBackground(ViewUtils.createShape(requireContext(),Color.WHITE,12f));
    }

    private SpannableString getContentSpanText(){
        String winterListFailureText = winterMode.getWinterListFailureText();
        String maintainListFailureText = winterMode.getMaintainListFailureText();

        // Declared outside the ifs so the span step below knows which paragraphs exist. Each stays
        // null when its list text is empty; with both empty the result is an empty
        // SpannableString.
        String winterShowText = null;
        String maintainShowText = null;
        StringBuilder sBuilder = new StringBuilder();
        if(!TextUtils.isEmpty(winterListFailureText)){
            winterShowText = getShowText(winterListFailureText);
            String format = getString(R.string.winter_mode_execute_failure_hint_format,winterShowText);
            sBuilder.append(format);
        }
        if(!TextUtils.isEmpty(maintainListFailureText)){
            // Adds the newline only when the winter paragraph was already appended, so a lone
            // maintain paragraph starts without a blank line.
            if(!TextUtils.isEmpty(sBuilder)){
                sBuilder.append("\n");
            }
            maintainShowText = getShowText(maintainListFailureText);
            String format = getString(R.string.maintain_execute_failure_hint_format,maintainShowText);
            sBuilder.append(format);
        }

        SpannableString sSpan = new SpannableString(sBuilder);
        if(!TextUtils.isEmpty(winterShowText)){
            setSpan(sSpan,winterShowText,winterListFailureText,true);
        }
        if(!TextUtils.isEmpty(maintainShowText)){
            setSpan(sSpan,maintainShowText,maintainListFailureText,false);
        }
        return sSpan;
    }
    private void setSpan(SpannableString sSpan,String showText,String deviceListText,boolean formStart){
        String sSpanStr = sSpan.toString();
        //更改文本颜色
        int start = formStart?sSpanStr.indexOf(showText):sSpanStr.lastIndexOf(showText);
        int end = start + showText.length();
        sSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Shows the full list passed in, not the shortened text the span covers.
                HintDialogV2 dialog = new HintDialogV2.Builder()
                        .title(getString(R.string.设备序列号))
                        .hint(deviceListText)
                        .createDialog();

                dialog.show(getChildFragmentManager(), HintDialogV2.class.getName());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the span's default link drawing but drops the underline. The color comes
                // from the ForegroundColorSpan added next over the same range.
                ds.setUnderlineText(false);//不显示下划线
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_378FFA)),start,end,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private String getShowText(String deviceListText){
        String showText = deviceListText;
        // A list longer than 15 characters is cut to its first 15 plus "...": a 20-character list
        // shows as 18 characters. A list of exactly 15 is shown unchanged.
        if (deviceListText.length() > 15) {
            showText = deviceListText.substring(0, 15) + "...";
        }
        return showText;
    }


    @Override
    public void onClick(View v) {
        // Cancel and confirm both only close the dialog; neither reports a choice.
        dismissAllowingStateLoss();
    }
}
