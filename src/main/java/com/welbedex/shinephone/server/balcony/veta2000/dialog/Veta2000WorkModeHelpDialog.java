package com.welbedex.shinephone.server.balcony.veta2000.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class Veta2000WorkModeHelpDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private ViewPager2 vp_content;

    private LinearLayout ll_points;
    private LinearLayout ll_bottom_button;
    private TextView tv_i_know;
    private TextView tv_set_up_now;
    private TextView tv_swipe_to_view;

    private OnSetUpNowListener onSetUpNowListener;
    /**
     * Read in initView when the adapter is built, so it must be set before the dialog is created,
     * as show does.
     */
    private boolean showSmartSelfUse;

    public static void show(FragmentManager manager, boolean showSmartSelfUse, OnSetUpNowListener onSetUpNowListener) {
        Veta2000WorkModeHelpDialog dialog = new Veta2000WorkModeHelpDialog();
        dialog.onSetUpNowListener = onSetUpNowListener;
        dialog.showSmartSelfUse = showSmartSelfUse;
        dialog.show(manager, Veta2000WorkModeHelpDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_nexa2000_work_mode_help, null, false);

        initView(view);


        dialog.setContentView(view);
        // With cancel and outside taps turned off and dragging disabled below, the two buttons are
        // what close the sheet.
        this.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        //设置Hideable为false，那么即使向下滑动也是一直展开的全屏显示
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // The height is applied once the dialog shows; see setupBottomSheetMaxHeight.
        setupBottomSheetMaxHeight(dialog);
        return dialog;
    }


    private void initView(View contentView) {
        ll_bottom_button = contentView.findViewById(R.id.ll_bottom_button);
        tv_i_know = contentView.findViewById(R.id.tv_i_know);
        tv_set_up_now = contentView.findViewById(R.id.tv_set_up_now);
        vp_content = contentView.findViewById(R.id.vp_content);
        ll_points = contentView.findViewById(R.id.ll_points);
        tv_swipe_to_view = contentView.findViewById(R.id.tv_swipe_to_view);

        contentView.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24, 24, 0, 0));
        tv_i_know.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0D000000), 12));
        tv_set_up_now.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12));

        // Dots are added before the adapter is set, so onPageSelected finds both of them when it
        // recolors.
        initPoints();
        vp_content.setAdapter(new Adapter(showSmartSelfUse));

        vp_content.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Recolors every dot: the one whose index equals the page gets the highlight color
                // and the rest get the dim color. With two pages, selecting page 1 lights dot 1
                // and dims dot 0.
                int childCount = ll_points.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    ll_points.getChildAt(i).setBackground(ViewUtils.createShape(getContext(), getResources().getColor(i == position ? R.color.color_378FFA : R.color.color_26000000), 6));
                }

                // INVISIBLE rather than GONE keeps the space of the hint and the button bar, so
                // the layout does not shift when the page changes.
                tv_swipe_to_view.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
                ll_bottom_button.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
            }
        });

        tv_i_know.setOnClickListener(this);
        tv_set_up_now.setOnClickListener(this);
    }

    private void setupBottomSheetMaxHeight(BottomSheetDialog dialog) {
        // Runs on show, when the sheet container exists and can be found by its id; if it is
        // absent, the height is left as it is.
        dialog.setOnShowListener(di -> {
            FrameLayout bottomSheet = dialog.findViewById(com.welbedex.shinephone.R.id.design_bottom_sheet);
            if (bottomSheet == null) return;

            int screenHeight = requireContext().getResources().getDisplayMetrics().heightPixels;

            // 设置为最大高度
            int maxHeight = (int) (screenHeight * 0.88f);

            ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
            params.height = maxHeight;
            bottomSheet.setLayoutParams(params);
        });
    }

    private void initPoints() {
        // The first dot starts highlighted to match page 0, and the count of two matches
        // getItemCount.
        ll_points.addView(generatePointView(true));
        ll_points.addView(generatePointView(false));
    }

    private View generatePointView(boolean isSelect) {
        View pointView = new View(getContext());
        // Each dot is a 6dp square with a shape background in the highlight or dim color.
        pointView.setLayoutParams(new ViewGroup.LayoutParams(ViewUtils.dp2px(getContext(), 6), ViewUtils.dp2px(getContext(), 6)));
        pointView.setBackground(ViewUtils.createShape(getContext(), getResources().getColor(isSelect ? R.color.color_378FFA : R.color.color_26000000), 6));
        return pointView;
    }

    @Override
    public void onClick(View v) {
        if (v == tv_i_know) {
            dismissAllowingStateLoss();
        } else if (v == tv_set_up_now) {
            // The listener is optional, and the dialog dismisses whether or not one was supplied.
            if (onSetUpNowListener != null){
                onSetUpNowListener.onSetUpNow();
            }
            dismissAllowingStateLoss();
        }
    }

    private static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final boolean showSmartSelfUse;

        Adapter(boolean showSmartSelfUse) {
            this.showSmartSelfUse = showSmartSelfUse;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = null;
            Context context = parent.getContext();

            // The view type equals the position (see getItemViewType), so type 0 is the mode
            // overview page and type 1 is the second help page, whose tip text has its model names
            // rewritten.
            if (viewType == 0) {
                view = LayoutInflater.from(context).inflate(R.layout.veta2000_work_mode_help_1, parent, false);
                bindHelpPage1(context, view);
            } else if (viewType == 1) {
                view = LayoutInflater.from(context).inflate(R.layout.nexa2000_work_mode_help_2, parent, false);
                ((TextView) view.findViewById(R.id.tv_tip)).setText(replaceProductName(context.getString(R.string.nexa2000_work_mode_help_2)));
            } else {
                return null;
            }

            return ViewHolder.create(view);
        }

        /**
         * @noinspection SameParameterValue
         */
        private String replaceProductName(String text) {
            // Each call replaces every occurrence of one fixed spelling, with or without the
            // space, so either form in the string resource ends up as the same single name.
            return text
                    .replace("NEXA 2000", "VETA 2200")
                    .replace("NEXA2000", "VETA 2200")
                    .replace("NOAH 2000", "VETA 2200")
                    .replace("NOAH2000", "VETA 2200");
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only page 0 has state to bind; binding it again here reapplies the smart self-use
            // visibility when a holder is reused. Page 1 is fully set up when it is created.
            if (position == 0) {
                Context context = holder.itemView.getContext();
                View view = holder.itemView;
                bindHelpPage1(context, view);
            }
        }

        private void bindHelpPage1(Context context, View view) {
            // Shows or hides the smart self-use section on page 0.
            int smartSelfUseVisibility = showSmartSelfUse ? View.VISIBLE : View.GONE;
            view.findViewById(R.id.tv_tip_smart_self_use).setVisibility(smartSelfUseVisibility);
            view.findViewById(R.id.tv_smart_self_use_title).setVisibility(smartSelfUseVisibility);
            view.findViewById(R.id.ll_smart_self_use).setVisibility(smartSelfUseVisibility);
            view.findViewById(R.id.ll_load_first).setBackground(ViewUtils.createShape(context, context.getResources().getColor(R.color.color_0A378FFA), 12));
            view.findViewById(R.id.ll_battery_first).setBackground(ViewUtils.createShape(context, context.getResources().getColor(R.color.color_0A378FFA), 12));
            view.findViewById(R.id.ll_smart_self_use).setBackground(ViewUtils.createShape(context, context.getResources().getColor(R.color.color_0A378FFA), 12));
        }

        @Override
        public int getItemCount() {
            // Fixed at two pages, matching the two dots and the page-1 check that shows the button
            // bar.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Each page gets its own view type, so a holder is never reused across the two
            // layouts.
            return position;
        }
    }

    public interface OnSetUpNowListener {
        /**
         * 马上设置
         */
        void onSetUpNow();
    }

    /**
     * Plain holder; all page setup reads views from itemView directly.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        public static ViewHolder create(View view) {
            return new ViewHolder(view);
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
