/*
 * Shows a notice dialog whose body is a WebViewFragment loading the server base URL joined with
 * the url from a NorthSwitchMsg. showIfNeedToCheck keeps the listener and message in fields but
 * the url in the arguments, so only the page survives recreation. The "know" button dismisses and
 * calls OnFinishListener once. The don't-prompt-again button stores NORTH_SWITCH_TIPS_KEY as true
 * and dismisses without calling the listener.
 */
package com.welbedex.shinephone.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.WebViewFragment;
import com.welbedex.shinephone.databinding.DialogTextNoticeBinding;
import com.welbedex.shinephone.message.serverpush.msgbean.NorthSwitchMsg;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.view.CustomViewShape;

import java.util.Objects;

public class NorthSwitchDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Public preference key that the don't-prompt-again button sets to true.
     */
    public static final String NORTH_SWITCH_TIPS_KEY = "NORTH_SWITCH_TIPS_KEY";

    private DialogTextNoticeBinding binding;
    private OnFinishListener listener;
    private String url;
    private NorthSwitchMsg northSwitchMsg;
    private static final String ARG_MSG_URL = "ARG_MSG_URL";

    /**
     * Always shows the dialog. msg must be non-null, because msg.url is read here. The listener
     * and message live only in fields; the message's url is also kept in the arguments.
     */
    public static void showIfNeedToCheck(FragmentManager fragmentManager, NorthSwitchMsg msg, OnFinishListener listener) {
        NorthSwitchDialog dialog = new NorthSwitchDialog();
        dialog.listener = listener;
        dialog.northSwitchMsg = msg;
        Bundle args = new Bundle();
        // String.valueOf turns a null url into the text "null", so the stored argument is never
        // null.
        args.putString(ARG_MSG_URL, String.valueOf(msg.url));
        dialog.setArguments(args);
        dialog.show(fragmentManager, NorthSwitchDialog.class.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PowerDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogTextNoticeBinding.inflate(inflater, container, false);
        // A transparent window background lets the rounded root drawable from intViews form the
        // visible shape.
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        intViews();
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvKnow) {
            detach();
        } else if (v == binding.tvDontPromptAgain) {
            SharedPreferencesUnit.getInstance(getContext()).putBoolean(NORTH_SWITCH_TIPS_KEY, true);
            dismissAllowingStateLoss();
        }
    }

    /**
     * The listener is cleared after its one call, so a repeated detach cannot call onFinish twice.
     */
    private void detach() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onFinish();
        }
        listener = null;
    }

    private void intViews() {
        binding.tvKnow.setOnClickListener(this);
        binding.tvDontPromptAgain.setOnClickListener(this);
        GradientDrawable backgroudLayout = new CustomViewShape(getContext()).setShape(GradientDrawable.RECTANGLE).setRadius(10).setColor(R.color.white_background).create();
        binding.getRoot().setBackground(backgroudLayout);
        GradientDrawable backgroudLayout1 = new CustomViewShape(getContext()).setColor(R.color.title_bg_oss)
                .setCornerRadii(new float[]{0, 0, 0, 0, MyUtils.dip2px(getContext(), 10),
                        MyUtils.dip2px(getContext(), 10), MyUtils.dip2px(getContext(), 10), MyUtils.dip2px(getContext(), 10)}).create();
        binding.llBottom.setBackground(backgroudLayout1);

        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        // The url is read from the arguments, not northSwitchMsg, so it is still there when the
        // system recreates the dialog with empty fields.
        url = Urlsutil.GetUrl() + getArguments().getString(ARG_MSG_URL);
        bundle.putString("url", url);
        webViewFragment.setArguments(bundle);
        // After recreation the child manager restores the earlier WebViewFragment. A new one is
        // added only when the container is empty, and otherwise the fragment built above is
        // dropped.
        if (getChildFragmentManager().findFragmentById(R.id.fcv_webview) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fcv_webview, webViewFragment).commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // A screen 1080 px wide gives 864 px, and the height wraps the content.
            int width = (int) (dm.widthPixels * 0.8);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
