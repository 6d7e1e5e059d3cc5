/*
 * Shows a hint dialog that places the SNs in wrelessList inside the text of
 * R.string.slave_associate_meter_hint, above a rounded animated GIF. The static show creates the
 * dialog, assigns deviceSn and wrelessList straight to its fields and shows it. onCreateView then
 * inflates the layout, and initView binds the three clickable views to onClick. Any of those
 * clicks dismisses the dialog, and tv_assicate first calls Aura5000SlaveListMeterActivity.start
 * with deviceSn.
 */
package com.welbedex.shinephone.server.balcony.aura5000.dialog;

import android.graphics.Color;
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
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.aura5000.activity.Aura5000SlaveListMeterActivity;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * Aura5000 关联从机电表提醒弹出框
 */
public class Aura5000SlaveMeterHintDialog extends DialogFragment implements View.OnClickListener {

    private TextView tv_i_know, tv_assicate, tv_hint;
    private ImageView iv_close, gif_view;
    private String deviceSn;
    private String[] wrelessList;


    /**
     * The fields are assigned before show adds the fragment, so they are in place when
     * onCreateView reads wrelessList; they are not put in the arguments Bundle.
     */
    public static void show(FragmentManager fragmentManager, String deviceSn, String[] wrelessList) {
        Aura5000SlaveMeterHintDialog dialog = new Aura5000SlaveMeterHintDialog();
        dialog.deviceSn = deviceSn;
        dialog.wrelessList = wrelessList;
        dialog.show(fragmentManager, Aura5000SlaveMeterHintDialog.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent drops the root's layout_* attributes from the XML, so
        // onStart sizes the window instead.
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_aura5000_slave_meter_hint, null, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background leaves the view's white background from initView as the
        // only visible backdrop; the width is the screen width minus 56dp and the height wraps the
        // content.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dp2px(requireContext(), 56);
        requireDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    private void initView(View view) {
        tv_i_know = view.findViewById(R.id.tv_i_know);
        tv_assicate = view.findViewById(R.id.tv_assicate);
        tv_hint = view.findViewById(R.id.tv_hint);
        iv_close = view.findViewById(R.id.iv_close);
        gif_view = view.findViewById(R.id.gif_view);
        tv_assicate.setOnClickListener(this);
        tv_i_know.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 12f));
        tv_hint.setText(getString(R.string.slave_associate_meter_hint, getSnListText()));

        Glide.with(this)
                .asGif()
                .load(R.drawable.ic_slave_meter)
                .fitCenter()
                .transform(new RoundedCorners(ViewUtils.dp2px(requireContext(), 8)))
                .into(gif_view);
    }

    /**
     * Wraps each SN as 【SN:x】 and puts 、 only between entries, e.g. {"A","B"} gives 【SN:A】、【SN:B】;
     * an empty array gives an empty string.
     */
    private String getSnListText() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < wrelessList.length; i++) {
            builder.append("【SN:")
                    .append(wrelessList[i])
                    .append("】");
            if (i < wrelessList.length - 1) {
                builder.append("、");
            }
        }
        return builder.toString();
    }

    @Override
    public void onClick(View view) {
        if (view == tv_assicate) {
            //关联从机电表
            Aura5000SlaveListMeterActivity.start(requireContext(), deviceSn);
        }
        // This runs for every click, so tv_i_know and iv_close only close the dialog, while
        // tv_assicate closes it after the start call; the state-loss variant still dismisses after
        // state has been saved.
        dismissAllowingStateLoss();
    }

}
