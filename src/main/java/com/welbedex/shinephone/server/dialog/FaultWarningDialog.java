/*
 * Shows a non-cancelable fault warning pop-up with a single acknowledge button, but only when the
 * FaultWarningBean says it is needed. Whether the pop-up is shown or skipped, the caller's
 * OnFinishListener is called, either at once or after the button is tapped, so the caller can
 * carry on in both cases.
 */
package com.welbedex.shinephone.server.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.message.FaultWarningBean;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 故障提示弹窗
 */
public class FaultWarningDialog extends DialogFragment implements View.OnClickListener {
    private TextView tv_i_know;
    private OnFinishListener listener;

    /**
     * When isNeedShow() is false, no dialog is created and onFinish runs synchronously before this
     * method returns.
     */
    public static void showIfNeedToCheck(FragmentManager fragmentManager, FaultWarningBean faultWarningBean, OnFinishListener listener) {
        if (faultWarningBean.isNeedShow()) {
            FaultWarningDialog dialog = new FaultWarningDialog();
            dialog.listener = listener;
            dialog.show(fragmentManager, FaultWarningDialog.class.getName());
        } else {
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fault_warning, container, false);
        setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);
        initView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Same sizing as the other pop-ups: screen width less dp2px(56), with the height wrapping
        // the content.
        int width = ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dp2px(requireContext(), 56);
        requireDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView(View v) {
        tv_i_know = v.findViewById(R.id.tv_i_know);
        // The root gets a white shape with radius argument 12, drawn over the transparent window
        // background set in onStart.
        v.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 12));
        tv_i_know.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_i_know) {
            detach();
        }
    }

    private void detach() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onFinish();
        }
        // Nulling the listener keeps onFinish from firing twice if detach is reached again.
        listener = null;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
