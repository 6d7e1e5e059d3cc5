package com.welbedex.shinephone.server.balcony.nexa2000.dialog;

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

/**
 *
 * 功能: 如何设置工作模式
 *
 */
public class Nexa2000WorkModeHelpDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private LinearLayout ll_bottom_button;

    private TextView tv_i_know;
    private TextView tv_set_up_now;
    private TextView tv_swipe_to_view;

    private ViewPager2 vp_content;
    private LinearLayout ll_points;

    /**
     * May be null; set-up-now then only dismisses.
     */
    private OnSetUpNowListener onSetUpNowListener;

    public static void show(FragmentManager fragmentManager, OnSetUpNowListener onSetUpNowListener){
        Nexa2000WorkModeHelpDialog dialog = new Nexa2000WorkModeHelpDialog();
        dialog.onSetUpNowListener = onSetUpNowListener;
        dialog.show(fragmentManager, Nexa2000WorkModeHelpDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_nexa2000_work_mode_help, null, false);
        initView(view);
        dialog.setContentView(view);
        // Together with setCanceledOnTouchOutside(false) and the non-hideable, non-draggable
        // behavior, this leaves the two bottom buttons as the only ways to close the sheet.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initView(View view) {
        ll_bottom_button = view.findViewById(R.id.ll_bottom_button);
        tv_i_know = view.findViewById(R.id.tv_i_know);
        tv_set_up_now = view.findViewById(R.id.tv_set_up_now);
        vp_content = view.findViewById(R.id.vp_content);
        ll_points = view.findViewById(R.id.ll_points);
        tv_swipe_to_view = view.findViewById(R.id.tv_swipe_to_view);

        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24f, 24f, 0f, 0f));
        tv_i_know.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0D000000), 12f));
        tv_set_up_now.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12f));

        // Two dots are created to match getItemCount(), with the first marked selected so it
        // matches the starting page.
        initPoints();

        vp_content.setAdapter(new Adapter());
        vp_content.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Dot i is blue only when it equals position; e.g. on position 1, dot 0 turns
                // grey, dot 1 turns blue, the swipe hint hides and the buttons appear.
                int childCount = ll_points.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = ll_points.getChildAt(i);
                    childAt.setBackground(ViewUtils.createShape(getContext(), getResources().getColor(i == position ? R.color.color_378FFA : R.color.color_26000000), 6f));
                }
                // INVISIBLE rather than GONE keeps the hint and button row holding their space, so
                // the layout does not shift between pages.
                tv_swipe_to_view.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
                ll_bottom_button.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        tv_i_know.setOnClickListener(this);
        tv_set_up_now.setOnClickListener(this);
    }

    private void initPoints() {
        ll_points.addView(generatePointView(true));
        ll_points.addView(generatePointView(false));
    }

    /**
     * Builds a 6dp square dot; the 6f corner radius rounds it, and selected picks blue over grey.
     */
    private View generatePointView(boolean selected){
        View view = new View(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewUtils.dp2px(getContext(), 6f), ViewUtils.dp2px(getContext(), 6f));
        view.setLayoutParams(params);
        view.setBackground(ViewUtils.createShape(getContext(), getResources().getColor(selected ? R.color.color_378FFA : R.color.color_26000000),6f));
        return view;
    }


    /**
     * Serves two static pages; the view type equals the position, so page 0 inflates the first
     * help layout and page 1 the second.
     */
    private static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int FIRST = 0;
        private static final int SECOND = 1;
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            if (viewType == FIRST){
                View inflate = LayoutInflater.from(context).inflate(R.layout.nexa2000_work_mode_help_1, parent, false);
                // The three mode blocks on the first page get the same light blue rounded
                // background.
                inflate.findViewById(R.id.ll_load_first).setBackground(ViewUtils.createShape(context, context.getResources().getColor(R.color.color_0A378FFA), 12f));
                inflate.findViewById(R.id.ll_battery_first).setBackground(ViewUtils.createShape(context, context.getResources().getColor(R.color.color_0A378FFA), 12f));
                inflate.findViewById(R.id.ll_smart_self_use).setBackground(ViewUtils.createShape(context, context.getResources().getColor(R.color.color_0A378FFA), 12f));

                return ViewHolder.create(inflate);
            }else if (viewType == SECOND){
                return ViewHolder.create(LayoutInflater.from(context).inflate(R.layout.nexa2000_work_mode_help_2, parent, false));
            }
            // Not reached while getItemCount() returns 2 and getItemViewType() returns the
            // position, since only types 0 and 1 occur.
            return null;
        }

        /**
         * Left empty because both pages are fully built in onCreateViewHolder and contain no
         * per-position data.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type gives each of the two pages its own layout.
            return position;
        }
    }

    /**
     * Holds the page view only; the pages need no view lookups after inflation.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder{

        public static ViewHolder create(View view){
            return new ViewHolder(view);
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_i_know){
            dismissAllowingStateLoss();
        }else if (v == tv_set_up_now){
            if (onSetUpNowListener != null){
                onSetUpNowListener.onSetUpNow();
            }
            dismissAllowingStateLoss();
        }
    }

    /**
     * Called when the user chooses to configure the work mode right away from the second help
     * page.
     */
    public interface OnSetUpNowListener{
        void onSetUpNow();
    }
}
