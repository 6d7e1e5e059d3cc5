/*
 * Shows a cancelable dialog with a caller-supplied title, plus an icon and a tips text chosen
 * through DatalogerConfigManager from the current config's type number. The title and an optional
 * dismissal callback come from the Builder or the one-string constructor. Butter Knife binds the
 * views in onCreateView before they are filled. onDismiss passes every dismissal, from the close
 * icon or from a cancel, on to that callback.
 */
package com.welbedex.shinephone.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.config.DatalogerConfigManager;

import java.util.Objects;

public class BleScantDialog extends DialogFragment {

    /**
     * Public and mutable; when null, dismissals are simply not reported.
     */
    public OnDissmissListener onDissmissListener;
    @BindView(R.id.iv_guide)
    ImageView ivGuide;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Empty by default, so the no-argument constructor that the system uses to recreate the
     * fragment shows a blank title.
     */
    private String title = "";


    public BleScantDialog() {
    }

    public BleScantDialog(String title) {
        this.title = title;
    }

    /**
     * The builder's values are copied once, so reassigning builder fields afterwards does not
     * reach this dialog.
     */
    public BleScantDialog(Builder builder) {
        this.title = builder.title;
        this.onDissmissListener = builder.onDissmissListener;

    }

    public static class Builder {

        public String title;
        public OnDissmissListener onDissmissListener;


        public Builder setOnDissmissListener(OnDissmissListener disslisenter) {
            this.onDissmissListener = disslisenter;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Each call returns a new dialog built from the builder's current values.
         */
        public BleScantDialog create() {
            return new BleScantDialog(this);
        }


    }

    public interface OnDissmissListener {
        void onDissMiss();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scan_noble_dialog, container);
        ButterKnife.bind(this, view);
        tvTitle.setText(title);
        setCancelable(true);
        // requireNonNull turns a missing dialog into an immediate NullPointerException instead of
        // a failure later on.
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Depends on ConfigValues already holding a config bean; if getConfigBean returned null,
        // the next line would throw.
        DatalogConfigBean configbean = ConfigValues.getInstance().getConfigBean();
        String typenum = configbean.getTypeNumber();
        DatalogerConfigManager configManager = new DatalogerConfigManager(getContext(), typenum);
        // A return of -1 means this type has no icon, so the image view is removed from the layout
        // instead of leaving an empty gap.
        int id = configManager.getscanFailIcon();
        if (id != -1) ivGuide.setImageResource(id);
        else ivGuide.setVisibility(View.GONE);
        String tips = configManager.getscanFailTips();
        tvTips.setText(tips);
        return view;

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal path, including the close icon and a back-press cancel, and
        // only when a listener was set.
        if (onDissmissListener != null) {
            onDissmissListener.onDissMiss();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @OnClick(R.id.iv_close)
    public void onClicklistener(View view) {
        // Only the close icon is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
        }
    }


}
