/*
 * Shows a single-choice list as a fixed bottom sheet and reports the chosen string and its index
 * only when the user confirms. The static show method fills the fields and shows the fragment. The
 * inner Adapter renders values and also acts as the click target for its rows. A row tap only
 * moves selectPos and refreshes the two affected rows, and onClick reads selectPos when confirm is
 * pressed.
 */
package com.welbedex.shinephone.server.balcony.dialog;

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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.view.itemdecoration.DividerItemDecoration;

public class PickerDialogV2 extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private RecyclerView rv_items;
    private String title;
    private String[] values;
    private OnSelectItemListener listener;
    /**
     * Created in initView and kept for the dialog's lifetime; it reads values and selectPos from
     * the enclosing fragment rather than copying them.
     */
    private Adapter adapter;


    /**
     * defSelectPos sets the initially highlighted row; pass NONE_SELECT to start with nothing
     * selected, which keeps confirm from calling the listener until a row is tapped. The fragment
     * tag is the class name.
     */
    public static void show(FragmentManager fragmentManager, String title, String[] values, int defSelectPos, OnSelectItemListener listener) {
        PickerDialogV2 dialog = new PickerDialogV2();
        dialog.title = title;
        dialog.values = values;
        dialog.listener = listener;
        dialog.selectPos = defSelectPos;
        dialog.show(fragmentManager, PickerDialogV2.class.getName());
    }


    public static final int NONE_SELECT = -1;
    /**
     * The selected index, shared between the adapter, which changes and renders it, and onClick,
     * which reports it.
     */
    private int selectPos;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_picker_v2, null, false);
        initView(view);
        dialog.setContentView(view);
        BottomSheetBehavior mBehavior = dialog.getBehavior();
        // The sheet cannot be hidden or dragged, so scrolling gestures go to the list instead of
        // moving the sheet.
        mBehavior.setHideable(false);
        mBehavior.setDraggable(false);
        //设置初始的高度
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        return dialog;
    }


    private void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        rv_items = (RecyclerView) view.findViewById(R.id.rv_items);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        adapter = new Adapter();
        // Rows are separated by a thin divider in the color_14000000 colour.
        rv_items.addItemDecoration(new DividerItemDecoration(requireContext(), 1, getResources().getColor(R.color.color_14000000), 0.5f));
        rv_items.setAdapter(adapter);
        tv_title.setText(title);
        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24, 24, 0, 0));
        tv_cancel.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12));
        tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12));
    }


    @Override
    public void onClick(View v) {
        // Cancel closes the sheet without any callback, unlike the confirm dialogs, which report
        // false.
        if (v == tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v == tv_confirm) {
            // Confirm is ignored while nothing is selected, but it still dismisses;
            // values[selectPos] relies on selectPos being a valid index into values.
            if (listener != null && selectPos != NONE_SELECT) {
                listener.onSelect(values[selectPos], selectPos);
            }
            dismissAllowingStateLoss();
        }

    }

    /**
     * Static, so it holds no reference to the fragment; it reaches the adapter only through the
     * listener passed to create.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_value;
        private ImageView iv_selected;

        private static ViewHolder create(ViewGroup parent, OnSelectItemListener onSelectItemListener) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pick_v2_item, parent, false);
            return new ViewHolder(view, onSelectItemListener);
        }

        private ViewHolder(@NonNull View itemView, OnSelectItemListener onSelectItemListener) {
            super(itemView);
            tv_value = itemView.findViewById(R.id.tv_value);
            iv_selected = itemView.findViewById(R.id.iv_selected);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder sends its current adapter position, so a tap selects the row as
                    // it is shown now even after rebinding.
                    onSelectItemListener.onSelect(tv_value.getText().toString(), getAdapterPosition());
                }
            });
        }

        private void bindData(String value, boolean selected) {
            tv_value.setText(value);
            // INVISIBLE keeps the check icon's space, so the text does not shift when selection
            // moves between rows.
            iv_selected.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            int color = itemView.getContext().getResources().getColor(selected ? R.color.color_378FFA : R.color.text_33);
            tv_value.setTextColor(color);
            tv_value.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public interface OnSelectItemListener {
        void onSelect(String value, int position);
    }

    /**
     * Inner rather than static because it reads and writes the fragment's values and selectPos; as
     * the row listener, it handles selection inside the list only.
     */
    private class Adapter extends RecyclerView.Adapter<ViewHolder> implements OnSelectItemListener {


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ViewHolder.create(parent, this);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bindData(values[position], selectPos == position);
        }

        @Override
        public int getItemCount() {
            // A null values array shows an empty list instead of throwing.
            return values == null ? 0 : values.length;
        }


        @Override
        public void onSelect(String value, int position) {
            int oldSelectPos = selectPos;
            selectPos = position;
            if (oldSelectPos != NONE_SELECT) {
                notifyItemChanged(oldSelectPos);
            }
            notifyItemChanged(selectPos);
        }

    }
}
