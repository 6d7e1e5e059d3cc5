/*
 * Dialog for editing a name. The title, current name and hint arrive as arguments and convertView
 * puts them into the title view and the EditText. The close icon clears the field, cancel only
 * dismisses, and sure passes the typed text to callBack before dismissing. onStart sizes the
 * window to 80% of the screen width.
 */
package com.welbedex.power.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welbedex.power.R;

public class ChangeNickNameDialog extends BaseDialogFragment {
    private EditText editName;
    private String mTitle, mName, mHint;

    public static ChangeNickNameDialog newInstance(String title, String name, String hint) {
        ChangeNickNameDialog dialog = new ChangeNickNameDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("name", name);
        bundle.putString("hint", hint);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The width is 80% of the display width, so a 1080-pixel-wide screen gives 864; the
            // height follows the content.
            int width = (int) (metrics.widthPixels * 0.8);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog exists, so it applies to the window.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PowerDialogTheme);
        if (getArguments() != null) {
            mTitle = getArguments().getString("title");
            mName = getArguments().getString("name");
            mHint = getArguments().getString("hint");
        }
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_power_modify_nick_name;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        holder.setText(R.id.tv_title, mTitle);
        editName = (EditText) holder.getView(R.id.ed_name);
        editName.setHint(mHint);
        editName.setText(mName);
        holder.setOnClickListener(R.id.tv_cancel, v -> dismiss());
        holder.setOnClickListener(R.id.iv_close, v -> editName.setText(""));
        holder.setOnClickListener(R.id.tv_sure, v -> {
            if (callBack != null) {
                // The text is sent as typed, with nothing trimmed, and is an empty string if the
                // field was cleared.
                callBack.confirm(editName.getText().toString());
            }
            dismiss();
        });

    }
}
