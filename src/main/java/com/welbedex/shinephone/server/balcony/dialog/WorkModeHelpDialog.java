/*
 * Shows a two-page help sheet in a ViewPager2, with one dot per page underneath. When a page is
 * selected, the callback recolours the dots, shows the swipe hint only on page 0, and shows the
 * button row only on page 1. Both buttons close the sheet, and "set up now" first calls the
 * listener that show() stored. Each page gets its own view type so the adapter can inflate a
 * different layout per position.
 */
package com.welbedex.shinephone.server.balcony.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

public class WorkModeHelpDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Set only by show(). It is null-checked before use, so a sheet without it just closes.
     */
    private OnSetUpNowListener onSetUpNowListener;

    private LinearLayout ll_bottom_button;
    private TextView tv_i_know;
    private TextView tv_set_up_now;
    private ViewPager2 vp_content;
    private LinearLayout ll_points;
    private TextView tv_swipe_to_view;

    public static void show(FragmentManager fragmentManager, OnSetUpNowListener onSetUpNowListener) {
        WorkModeHelpDialog workModeHelpDialog = new WorkModeHelpDialog();
        workModeHelpDialog.onSetUpNowListener = onSetUpNowListener;
        workModeHelpDialog.show(fragmentManager, WorkModeHelpDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_work_mode_help, null, false);
        initView(contentView);
        dialog.setContentView(contentView);
        // Back presses and taps outside are both disabled, so the sheet closes only through the
        // two buttons on page 1.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initView(View contentView) {
        ll_bottom_button = contentView.findViewById(R.id.ll_bottom_button);
        tv_i_know = contentView.findViewById(R.id.tv_i_know);
        tv_set_up_now = contentView.findViewById(R.id.tv_set_up_now);
        vp_content = contentView.findViewById(R.id.vp_content);
        ll_points = contentView.findViewById(R.id.ll_points);
        tv_swipe_to_view = contentView.findViewById(R.id.tv_swipe_to_view);

        contentView.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24.0F, 24.0F, 0.0F, 0.0F));
        tv_i_know.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0D000000), 12.0F));
        tv_set_up_now.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12.0F));

        // The dots are added before the adapter is attached. Exactly two are added to match
        // getItemCount(), with the first one marked selected.
        initPoints();
        vp_content.setAdapter(new Adapter());
        vp_content.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Every dot is repainted, with the one at the selected position in the highlight
                // colour and the rest in the plain colour.
                int count = ll_points.getChildCount();
                for (int i = 0; i < count; i++) {
                    ll_points.getChildAt(i).setBackground(ViewUtils.createShape(getContext(), getResources().getColor(i == position ? R.color.color_378FFA : R.color.color_26000000), 6.0F));
                }
                // INVISIBLE rather than GONE keeps the hint and the button row taking up space, so
                // the layout does not jump between pages.
                tv_swipe_to_view.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
                ll_bottom_button.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
                // Passes the new position to the shared helper so the pager can adjust to the
                // selected page.
                ViewUtils.setViewPager2WrapContent(vp_content, position);
            }
        });

        tv_i_know.setOnClickListener(this);
        tv_set_up_now.setOnClickListener(this);
    }

    private void initPoints() {
        ll_points.addView(generatePointView(true));
        ll_points.addView(generatePointView(false));
    }

    private View generatePointView(boolean isSelect) {
        View view = new View(getContext());
        // Each dot is a plain 6dp by 6dp view whose colour comes entirely from its background
        // shape.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewUtils.dp2px(getContext(), 6.0F), ViewUtils.dp2px(getContext(), 6.0F)));
        view.setBackground(ViewUtils.createShape(getContext(), getResources().getColor(isSelect ? R.color.color_378FFA : R.color.color_26000000), 6.0F));
        return view;
    }

    private static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Returning the position as the view type gives page 0 and page 1 separate layouts in
            // onCreateViewHolder.
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // Page 0 also gets tinted backgrounds on its two blocks. Page 1 is inflated as it is.
            if (viewType == 0) {
                View view = LayoutInflater.from(context).inflate(R.layout.work_mode_help_1, parent, false);
                view.findViewById(R.id.ll_load_first).setBackground(ViewUtils.createShape(context, context.getResources().getColor(R.color.color_0A378FFA), 12.0F));
                view.findViewById(R.id.ll_battery_first).setBackground(ViewUtils.createShape(context, context.getResources().getColor(R.color.color_0A378FFA), 12.0F));
                return ViewHolder.create(view);
            } else if (viewType == 1) {
                return ViewHolder.create(LayoutInflater.from(context).inflate(R.layout.work_mode_help_2, parent, false));
            }
            // With getItemCount() at 2, only types 0 and 1 ever reach this method.
            return null;
        }

        /**
         * The pages are static layouts, so there is nothing to bind.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        public static ViewHolder create(@NonNull View itemView) {
            return new ViewHolder(itemView);
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_i_know) {
            dismissAllowingStateLoss();
        } else if (v == tv_set_up_now) {
            // The listener runs before dismissal, while the fragment is still attached.
            if (onSetUpNowListener != null) {
                onSetUpNowListener.onSetUpNow();
            }
            dismissAllowingStateLoss();
        }
    }

    public interface OnSetUpNowListener {

        void onSetUpNow();
    }
}
