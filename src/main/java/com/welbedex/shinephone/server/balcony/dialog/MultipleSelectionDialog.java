/*
 * Shows a bottom sheet of string rows where the user toggles any number of rows, then reports the
 * chosen indices. show() puts the title, values, selected and "alone-only" index lists, the cap
 * and the callback straight into the fields, and onCreateDialog builds the view from them. Each
 * row tap goes from ViewHolder to Adapter.onSelect, which edits selectPositions under the
 * exclusivity and cap rules and redraws every row. Confirm passes selectPositions to the listener,
 * and cancel closes without calling it.
 */
package com.welbedex.shinephone.server.balcony.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选对话框
 */
public class MultipleSelectionDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView tv_title, tv_cancel, tv_confirm;
    private RecyclerView rv_items;

    private String title;//标题
    private String[] values;//值

    private Adapter adapter;
    /**
     * Indices of ticked rows. show() stores the caller's list itself, not a copy, so every toggle
     * edits that list and confirm hands back the same object.
     */
    private List<Integer> selectPositions = new ArrayList<>();//已经选中的值
    /**
     * Indices that may only be selected on their own. Picking one of them clears every other pick,
     * and picking any other index while one of them is selected clears it.
     */
    private List<Integer> onlySelfPositions = new ArrayList<>();//只能单独选中的值
    private OnSelectItemsListener listener;
    /**
     * Upper bound on how many indices may be selected. The short show() overload passes
     * Integer.MAX_VALUE, so there is in effect no cap.
     */
    private int maxLength = Integer.MAX_VALUE;

    public static void show(FragmentManager fragmentManager,
                            String title,
                            String[] values,
                            List<Integer> selectPositions,
                            List<Integer> onlySelfPositions,
                            OnSelectItemsListener listener) {
        show(fragmentManager, title, values, selectPositions, onlySelfPositions, Integer.MAX_VALUE, listener);
    }

    /**
     * Sets the fields directly on a new instance before showing it, tagged with the class name.
     * onCreateDialog reads them, so they must be filled in before show() runs.
     */
    public static void show(FragmentManager fragmentManager,
                            String title,
                            String[] values,
                            List<Integer> selectPositions,
                            List<Integer> onlySelfPositions,
                            int maxLength,
                            OnSelectItemsListener listener) {
        MultipleSelectionDialog pickV2Dialog = new MultipleSelectionDialog();
        pickV2Dialog.title = title;
        pickV2Dialog.values = values;
        pickV2Dialog.listener = listener;
        pickV2Dialog.selectPositions = selectPositions;
        pickV2Dialog.onlySelfPositions = onlySelfPositions;
        pickV2Dialog.maxLength = maxLength;
        pickV2Dialog.show(fragmentManager, pickV2Dialog.getClass().getName());
    }


    @SuppressLint("RestrictedApi")
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The sheet is opened fully expanded and can't be dragged or swiped away, so it closes
        // only through the buttons or an outside tap. Its parent container is made transparent so
        // that only the content view's own shaped white background shows.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_multiple_selection, null, false);
        initView(inflate);
        bottomSheetDialog.setContentView(inflate);
        bottomSheetDialog.getBehavior().setHideable(false);
        bottomSheetDialog.getBehavior().setDraggable(false);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) inflate.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return bottomSheetDialog;
    }

    private void initView(View view) {
        tv_title = view.findViewById(R.id.tv_title);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        rv_items = view.findViewById(R.id.rv_items);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        adapter = new Adapter();
        // Adds a divider between rows, 0.5dp high once converted to pixels.
        rv_items.addItemDecoration(new DividerItemDecoration(requireContext(), 1, false, R.color.color_14000000, ViewUtils.dp2px(requireContext(), 0.5F)));
        rv_items.setAdapter(adapter);

        tv_title.setText(title);

        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24,24,0,0));
        tv_cancel.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12));
        tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12));
    }

    @Override
    public void onClick(View v) {
        // Cancel skips the listener, but any toggles made so far are already stored in
        // selectPositions.
        if (v == tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v == tv_confirm) {
            if (listener != null) {
                listener.onSelect(selectPositions);
            }
            dismissAllowingStateLoss();
        }
    }

    /**
     * One row: the value text plus a tick icon that shows its selected state.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_value;
        private ImageView iv_selected;

        private static ViewHolder create(ViewGroup parent, OnSelectItemsListener onSelectItemListener) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pick_v2_item, parent, false);
            return new ViewHolder(view, onSelectItemListener);
        }

        private ViewHolder(View itemView, OnSelectItemsListener onSelectItemListener) {
            super(itemView);
            tv_value = itemView.findViewById(R.id.tv_value);
            iv_selected = itemView.findViewById(R.id.iv_selected);

            // Wraps the tapped adapter position in a one-element list so the Adapter can act as
            // this row's OnSelectItemsListener, and it reads only element 0.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Integer> integers = new ArrayList<>();
                    integers.add(getAdapterPosition());
                    onSelectItemListener.onSelect(integers);
                }
            });
        }

        /**
         * A selected row shows the tick, the highlight colour and bold text. An unselected row
         * hides the tick with INVISIBLE, which keeps the row's layout the same.
         */
        private void bindData(String value, boolean selected) {
            tv_value.setText(value);
            iv_selected.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            tv_value.setTextColor(itemView.getContext().getResources().getColor(selected ? R.color.color_378FFA : R.color.text_33));
            tv_value.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    /**
     * Reads the outer values and selectPositions, and handles row taps through the same listener
     * interface the caller uses for the final result.
     */
    private class Adapter extends RecyclerView.Adapter<ViewHolder> implements OnSelectItemsListener {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ViewHolder.create(parent, Adapter.this);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The int position is boxed here, so contains compares it by value with the stored
            // indices.
            holder.bindData(values[position], selectPositions.contains(position));
        }

        @Override
        public int getItemCount() {
            return values.length;
        }

        @Override
        public void onSelect(List<Integer> items) {
            // Kept as an Integer so remove() resolves to remove(Object), which deletes by value.
            // With [5, 2], removing 2 leaves [5], whereas remove(int) would try index 2 and throw.
            Integer position = items.get(0);
            if (selectPositions.contains(position)) {
                selectPositions.remove(position);
            } else {
                boolean clear = false;
                // Example with onlySelfPositions [0] and selected [2, 3]: tapping 0 clears the
                // list and gives [0]. Tapping 1 next finds 0 in the loop, clears again and gives
                // [1].
                if (onlySelfPositions.contains(position)) {
                    clear = true;
                } else {
                    //判断是否已有选中项是只可自选
                    for (Integer item : selectPositions) {
                        if (onlySelfPositions.contains(item)) {
                            clear = true;
                            break;
                        }
                    }
                }

                if (clear) selectPositions.clear();
                // The cap is checked after any clear. With maxLength 2 and [1, 3] selected,
                // tapping 4 returns at once, so the list and the rows stay as they are.
                if (selectPositions.size() >= maxLength) return;
                selectPositions.add(position);
            }
            // The whole list is redrawn because a clear can change any row, not only the tapped
            // one.
            notifyDataSetChanged();
        }
    }

    public interface OnSelectItemsListener {
        void onSelect(List<Integer> items);
    }

}
