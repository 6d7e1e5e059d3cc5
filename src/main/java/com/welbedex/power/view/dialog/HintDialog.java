/*
 * The factory methods put title, content and a cancel flag into the fragment arguments, so they
 * survive recreation, and convertView reads them back when the layout is bound. Subclasses pass
 * their own instance to withArguments, so they get back their own type. The OK button runs every
 * callback field that is set, in a fixed order, before closing.
 */
package com.welbedex.power.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.welbedex.power.R;

/**
 * A dialog with a title, a text and OK (and, when asked for, Cancel). OK calls whichever of the
 * confirm callbacks is set, Cancel the ConfirmCallBack's cancel; both close it.
 */
public class HintDialog extends BaseDialogFragment {

    public static void show(FragmentManager manager, String title, String content) {
        newInstance(title, content).showAllowingStateLoss(manager, "");
    }

    public static HintDialog newInstance(String title, String content) {
        return withArguments(new HintDialog(), title, content, false);
    }

    protected static <D extends HintDialog> D withArguments(D dialog, String title, String content, boolean withCancel) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putBoolean("withCancel", withCancel);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_power_hint;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        // Missing arguments fall back to an empty bundle, so title and content read as null and
        // withCancel as false.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String title = args.getString("title");
        holder.setText(R.id.tv_title, title);
        // The title is hidden when it is null or empty, as with the null that UnBoundDialog
        // passes.
        holder.getView(R.id.tv_title).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_content, args.getString("content"));
        holder.getView(R.id.tv_cancel).setVisibility(args.getBoolean("withCancel") ? View.VISIBLE : View.GONE);
        // Every callback from the base classes that is set is called, in this order, before the
        // dialog closes; e.g. with both commonCallBack and confirmCallBack set, confirm() runs and
        // then again().
        holder.setOnClickListener(R.id.tv_ok, v -> {
            if (commonCallBack != null) {
                commonCallBack.confirm();
            }
            if (confirmCallBack != null) {
                confirmCallBack.again();
            }
            if (callBack != null) {
                // callBack receives an empty string, because this dialog collects no input.
                callBack.confirm("");
            }
            dismiss();
        });
        // Cancel only reaches confirmCallBack, and the button stays hidden unless withCancel is
        // true.
        holder.setOnClickListener(R.id.tv_cancel, v -> {
            if (confirmCallBack != null) {
                confirmCallBack.cancel();
            }
            dismiss();
        });
    }
}
