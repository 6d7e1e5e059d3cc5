/*
 * Shows a non-cancelable success dialog that counts down and then reports BACK and closes itself.
 * A Handler on the main looper drives the countdown. onCreateView posts the first message, and
 * each later message either shows the remaining seconds and posts itself again one second on, or,
 * once num reaches 0, calls the listener and dismisses. The finish button reports BACK and the
 * optional advance text reports ADVANCE. onDestroy clears pending messages so the countdown stops
 * once the fragment is destroyed.
 */
package com.welbedex.shinephone.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.config.DatalogerConfigManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConfigSuccessDialog extends DialogFragment implements View.OnClickListener {
    TextView tvSuccess;
    Button btnNext;
    TextView tv_advance;
    private OnButtonClick lisener;
    /**
     * Read only in initView, so it must be given through the two-argument constructor before the
     * view is created; otherwise it is false and the advance text stays hidden.
     */
    boolean isShowAdvance;


    public ConfigSuccessDialog() {
    }

    public ConfigSuccessDialog(boolean isShowAdvance, OnButtonClick lisener) {
        this.isShowAdvance = isShowAdvance;
        this.lisener = lisener;
    }

    /**
     * Seconds left; it is decremented after each display, so the text shows 3, then 2, then 1
     * before the automatic BACK.
     */
    private int num = 3;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Trace: messages at 0 s, 1 s and 2 s show 3, 2 and 1; the message at 3 s finds num at
            // 0, reports BACK, dismisses and posts nothing further.
            if (num <= 0) {
                if (lisener != null)
                    lisener.onButtonClick(ButtonType.BACK);
                dismissAllowingStateLoss();
                return;
            }
            String tip = ConfigSuccessDialog.this.getString(R.string.auto_back, String.valueOf(num));
            tvSuccess.setText(tip);
            num--;
            // The message code 0 carries no meaning here; removeCallbacksAndMessages(null) in
            // onDestroy removes it whatever the code.
            sendEmptyMessageDelayed(0, 1000);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.config_success_dialog, container);
        // The button label comes from the config that belongs to the current type number.
        DatalogConfigBean configBean = ConfigValues.getInstance().getConfigBean();

        String typeNumber = configBean.getTypeNumber();
        DatalogerConfigManager manager = new DatalogerConfigManager(getContext(), typeNumber);

        initView(view);
        // Back press and outside touches cannot close it; only the two buttons or the end of the
        // countdown do.
        setCancelable(false);
        String finish = manager.getFinish();
        btnNext.setText(finish);
        // The countdown starts only after initView has assigned tvSuccess, which handleMessage
        // writes to straight away.
        handler.sendEmptyMessage(0);
        return view;
    }


    private void initView(View view) {
        tvSuccess = view.findViewById(R.id.tv_success_tips);
        btnNext = view.findViewById(R.id.btn_next);
        tv_advance = view.findViewById(R.id.tv_advance);
        btnNext.setOnClickListener(this);
        tv_advance.setOnClickListener(this);
        if (isShowAdvance) {
            tv_advance.setVisibility(View.VISIBLE);
        } else {
            tv_advance.setVisibility(View.GONE);
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is 80% of the screen, e.g. 864 pixels on a 1080-pixel-wide screen, and the
            // height follows the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8), AbsListView.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PowerDialogTheme);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, a queued message could run after destruction and call getString on a
        // fragment that is no longer attached.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onClick(View v) {
        if (v == btnNext) {
            // The dialog is dismissed before the listener runs, in both branches.
            dismissAllowingStateLoss();
            if (lisener != null) {
                lisener.onButtonClick(ButtonType.BACK);

            }
        } else if (v == tv_advance) {
            dismissAllowingStateLoss();
            if (lisener != null) {
                lisener.onButtonClick(ButtonType.ADVANCE);
            }
        }

    }

    public interface OnButtonClick {
        void onButtonClick(@ButtonType int type);
    }

    @IntDef(value = {ButtonType.BACK, ButtonType.ADVANCE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ButtonType {
        // Source-retained int constants, checked through @IntDef wherever an onButtonClick
        // argument is annotated with ButtonType.
        int BACK = 0, ADVANCE = 1;
    }
}
