/*
 * Shows a non-cancelable notice holding a pushed message's content, closed by a single button that
 * first calls the confirm callback if one is set. Butter Knife binds the content view and the
 * button click after inflation. The message and the listener arrive only through the two-argument
 * constructor.
 */
package com.welbedex.shinephone.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.message.serverpush.msgbean.FeelingMsg;

import java.util.Objects;

public class FleeingGoodsDialog extends DialogFragment {

    /**
     * Public, so it may also be assigned after construction; a null value is handled on click.
     */
    public OnClickListeners onClickListeners;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private FeelingMsg feelingMsg;

    public FleeingGoodsDialog() {
    }

    public FleeingGoodsDialog(FeelingMsg feelingMsg, OnClickListeners onClickListeners) {
        this.feelingMsg = feelingMsg;
        this.onClickListeners = onClickListeners;

    }


    public interface OnClickListeners {
        void oncloseClickLisener();


        void onComfirClickLisener();


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the dialog adds the returned view itself.
        View view = inflater.inflate(R.layout.dialog_fleeing_goods, container, false);
        // A transparent window background leaves only the layout's own shape visible.
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        ButterKnife.bind(this, view);
        // Empty or null content leaves the layout's default text in place. A null feelingMsg
        // (e.g. after the system recreates the fragment) does the same.
        if (feelingMsg != null && !TextUtils.isEmpty(feelingMsg.content))
            tvContent.setText(feelingMsg.content);
        // Back press and outside touches are ignored, so the button is the only way to close it.
        setCancelable(false);
        return view;

    }


    @OnClick(R.id.btn_comin)
    public void onClicklistener(View view) {
        switch (view.getId()) {
            case R.id.btn_comin:
                // A recreated dialog has no listener and only closes.
                if (onClickListeners != null) onClickListeners.onComfirClickLisener();
                dismissAllowingStateLoss();
                break;
        }

    }
}
