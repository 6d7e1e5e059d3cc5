/*
 * Shows a dialog that asks the user to type the text from a captcha image. Glide fetches the image
 * from the captcha URL with the device serial number as appid and skips both disk and memory
 * caches, so each load goes to the network. Tapping the image or the hint text reloads it, limited
 * to five loads in a ten-second window. Confirm passes a non-empty entry to the listener and
 * leaves the dialog open, and freshCode reloads the image and clears the input. The listener is
 * kept only in a field, so an instance restored from saved state without one dismisses itself in
 * onCreate.
 */
package com.welbedex.shinephone.dialog;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.VericodeDialogBinding;
import com.welbedex.shinephone.util.SystemUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.view.CustomViewShape;

/**
 * 获取验证码的弹窗
 */
public class VericodeDialog extends DialogFragment {

    public static final String TAG = "VericodeDialog";

    private VericodeDialogBinding binding;
    private OnVericodeDialogListener listener;

    /**
     * 每10秒最多刷新5次
     */
    private long lastRefreshTime = 0;
    /**
     * Loads counted since lastRefreshTime, which marks the start of the current window.
     */
    private int refreshCount = 0;
    private static final int MAX_REFRESH_COUNT = 5;
    /**
     * 10 * 1000 gives a 10,000 ms window.
     */
    private static final long TIME_WINDOW = 10 * 1000;

    public interface OnVericodeDialogListener {

        void onVericodeDialog(String code);
    }

    @NonNull
    public static VericodeDialog newInstance(OnVericodeDialogListener listener) {
        VericodeDialog dialog = new VericodeDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = VericodeDialogBinding.inflate(inflater, container, false);
        initViews();
        // The first image is requested as soon as the views exist, before the root is returned.
        showImageCode();
        return binding.getRoot();
    }

    private void initViews() {

        binding.getRoot().setBackground(new CustomViewShape(getContext())
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.white_background)
                .setRadius(20)
                .create());

        // The input field gets a rounded background in color_0D000000.
        binding.etCode.setBackground(new CustomViewShape(getContext())
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.color_0D000000)
                .setRadius(20)
                .create());
        binding.tvCodeTips.setText(getString(R.string.change_code));
        binding.tvCodeTips.setOnClickListener(v -> showImageCode());
        binding.ivCode.setOnClickListener(v -> showImageCode());

        binding.tvButtonCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.tvButtonConfirm.setOnClickListener(v -> {
            if (listener != null) {
                // The text is not trimmed, so an entry of only spaces passes the empty check.
                String code = binding.etCode.getText().toString();
                if (code.isEmpty()) {
                    AppToastUtils.toast(R.string.m21);
                    return;
                }
                // The dialog stays open after the code is passed on; closing it is left to the
                // listener or the cancel button.
                listener.onVericodeDialog(code);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PowerDialogTheme);
        // A non-null savedInstanceState means the dialog was restored, and a restored instance has
        // lost its listener.
        if (listener == null && savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is 85% of the screen width, so 1080 px becomes (int) 918.0 = 918 px; the
            // height follows the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void showImageCode() {
        // 限制刷新频率
        long currentTime = System.currentTimeMillis();
        // For example, the first load at 0s starts the window, and loads at 1, 2, 3 and 4s bring
        // refreshCount to 5. A tap at 6s is refused with a toast, and a tap at 10.5s opens a new
        // window with the count at 1.
        if (refreshCount >= MAX_REFRESH_COUNT && currentTime - lastRefreshTime < TIME_WINDOW) {
            AppToastUtils.toast(R.string.request_frequency_too_high);
            return;
        }

        // 重置计数
        if (currentTime - lastRefreshTime > TIME_WINDOW) {
            refreshCount = 0;
            lastRefreshTime = currentTime;
        }
        // Each load counts, including the first one from onCreateView and those from freshCode.
        refreshCount++;
        String appid = SystemUtil.getSerialNumber(getContext());
        String url = Urlsutil.getCaptchaImage() + "?appid=" + appid;

        // Glide.with(this) ties the request to the fragment's lifecycle, and the placeholder also
        // stands in when loading fails.
        Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.placeholder_shape)
                // 跳过内存缓存，每次重新加载
                .skipMemoryCache(true)
                // 使用ARGB_8888格式, 保持alpha通道
                .format(DecodeFormat.PREFER_ARGB_8888)
                .error(R.drawable.placeholder_shape)
                // 禁用动画
                .dontAnimate()
                .into(binding.ivCode);
    }

    /**
     * 刷新验证码图片
     */
    public void freshCode() {
        // binding must exist, so this may be called only after onCreateView. If the rate limit
        // blocks the reload, the old image stays but the input is still cleared.
        showImageCode();
        binding.etCode.setText("");
    }

}
