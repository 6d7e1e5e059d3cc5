/*
 * Shows a non-cancelable under-voltage reminder whose title and HTML content come from a
 * StorageBatteryUnderVoltageBean passed to the static show(). Cancel simply closes it. Confirm
 * first posts a stop-reminder request for the logged-in account, then closes it. Both paths go
 * through detach, which dismisses the pop-up and calls the finish listener once.
 */
package com.welbedex.shinephone.server.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.message.serverpush.msgbean.StorageBatteryUnderVoltageBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

public class StorageBatteryUnderVoltageDialog extends DialogFragment implements View.OnClickListener {

    private TextView tv_cancel;
    private TextView tv_confirm;
    private OnFinishListener listener;
    private TextView tv_title;
    private TextView tv_hint;
    private StorageBatteryUnderVoltageBean storageBatteryUnderVoltageBean;
    private View root;

    /**
     * Both values must be set before show() adds the fragment, because onCreateView reads the bean
     * when the view is built.
     */
    public static void show(FragmentManager fragmentManager, StorageBatteryUnderVoltageBean storageBatteryUnderVoltageBean, OnFinishListener listener) {
        StorageBatteryUnderVoltageDialog dialog = new StorageBatteryUnderVoltageDialog();
        dialog.listener = listener;
        dialog.storageBatteryUnderVoltageBean = storageBatteryUnderVoltageBean;
        dialog.show(fragmentManager, StorageBatteryUnderVoltageDialog.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (storageBatteryUnderVoltageBean == null) {
            // Recreated by the system without its data, so there is nothing to show.
            dismissAllowingStateLoss();
            return null;
        }
        // root is kept in a field because initView looks up the child views from it.
        root = inflater.inflate(R.layout.dialog_storage_battery_under_voltage, container, false);
        setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);
        initView();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dp2px(requireContext(), 56);
        requireDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        tv_title = root.findViewById(R.id.tv_title);
        tv_cancel = root.findViewById(R.id.tv_cancel);
        tv_confirm = root.findViewById(R.id.tv_confirm);
        tv_hint = root.findViewById(R.id.tv_hint);

        root.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(android.R.color.white), 12));

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        tv_title.setText(storageBatteryUnderVoltageBean.getTitle());
        // Html.fromHtml turns the content's markup into styled text, so any tags in it are
        // rendered rather than shown literally.
        tv_hint.setText(Html.fromHtml(storageBatteryUnderVoltageBean.getContent()));
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            detach();
        } else if (v == tv_confirm) {
            // The request is only started here; its result is ignored and detach runs at once, so
            // the pop-up closes whether or not the server accepts it.
            requestWelbedexProcessed();
            detach();
        }
    }

    private void requestWelbedexProcessed() {
        PostUtil.post(Urlsutil.stopBatteryRemind(), new PostUtil.postListener() {
            @Override
            public void success(String data) {
            }

            @Override
            public void Params(Map<String, String> map) {
                // The request carries the logged-in user's account name from Cons.userBean, read
                // at the moment Params is called.
                map.put("accountName", Cons.userBean.accountName);
            }

            @Override
            public void LoginError(String errMsg) {
            }
        });
    }

    private void detach() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onFinish();
        }
        // Clearing the listener stops a repeated detach from calling onFinish twice.
        listener = null;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
