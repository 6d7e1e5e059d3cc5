/*
 * Shows a bottom sheet listing three balcony device types. When one is tapped, it starts that
 * type's first connection activity and then calls the caller's OnNextListener. show() creates the
 * fragment and stores the listener, onCreateDialog inflates the layout, and initView binds the
 * close icon and the list. Each ViewHolder passes the tapped adapter position to Adapter.onClick,
 * which maps the entry's type code to an activity. The static isBalconyDevice check accepts the
 * same three type codes as the adapter's list.
 */
package com.welbedex.shinephone.server.balcony.dialog;

import android.app.Dialog;
import android.graphics.Color;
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
import com.welbedex.shinephone.server.balcony.aura5000.activity.ConnectAura5000Step1Activity;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.ConnectNexa2000Step1Activity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.ConnectNoah2000Step1Activity;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.view.DividerGridItemDecoration;

/**
 * 选择阳台机类型
 * */
public class SelectBalconyTypeDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private OnNextListener listener;

    private ImageView iv_close;
    private RecyclerView rv_content;

    /**
     * Only index 0 is examined, so {72, 5} gives true and {10} gives false. An empty array also
     * returns true, and the array must not be null because its length is read first.
     */
    public static boolean isBalconyDevice(int[] searchBleTypes) {
        if (searchBleTypes.length > 0) {
            int searchBleType = searchBleTypes[0];
            if (searchBleType != 61 && searchBleType != 72 && searchBleType != 73) {
                return false;
            }
        }
        return true;
    }

    public static void show(FragmentManager fragmentManager, OnNextListener listener) {
        SelectBalconyTypeDialog next = new SelectBalconyTypeDialog();
        // The listener is kept only in this field, so it must be set through show() before the
        // adapter's onClick can call onNext.
        next.listener = listener;
        next.show(fragmentManager, SelectBalconyTypeDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_select_balcony_type, null, false);
        initView(view);
        dialog.setContentView(view);
        // Not hideable and not draggable, so the sheet cannot be swiped down and stays expanded.
        // The close icon dismisses it through onClick.
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // 设置完全透明
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        rv_content = view.findViewById(R.id.rv_content);
        rv_content.setAdapter(new Adapter());
        // The decoration uses the transparent color, so it only adds a 12dp gap, converted to
        // pixels, between items.
        rv_content.addItemDecoration(new DividerGridItemDecoration(requireContext(), android.R.color.transparent, ViewUtils.dp2px(requireContext(), 12)));

        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24, 24, 0, 0));

        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_close) {
            // The state-loss-tolerant dismissal keeps a tap on close after the host's state is
            // saved from throwing.
            dismissAllowingStateLoss();
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_type_icon;
        private final TextView tv_type_name;

        public static ViewHolder create(ViewGroup parent, OnClickListener onClickListener) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_connect_balcony_type, parent, false);
            itemView.setBackground(ViewUtils.createShape(parent.getContext(), parent.getResources().getColor(R.color.color_F4F4F4), 10));
            return new ViewHolder(itemView, onClickListener);
        }

        private ViewHolder(@NonNull View itemView, OnClickListener onClickListener) {
            super(itemView);
            tv_type_name = itemView.findViewById(R.id.tv_type_name);
            iv_type_icon = itemView.findViewById(R.id.iv_type_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the holder's current adapter position rather than one captured at
                    // bind time; this is the index into Adapter.typeList.
                    onClickListener.onClick(getAdapterPosition());
                }
            });
        }

        public void bindData(TypeData typeData) {
            iv_type_icon.setImageResource(typeData.typeIconRes);
            tv_type_name.setText(typeData.typeName);
        }

        public interface OnClickListener {
            void onClick(int position);
        }
    }

    /**
     * One list entry: the label shown, the drawable for its icon, and the type code that
     * Adapter.onClick switches on.
     */
    private static class TypeData {
        final String typeName;
        final int typeIconRes;
        final int type;

        public TypeData(String typeName, int typeIconRes, int type) {
            this.typeName = typeName;
            this.typeIconRes = typeIconRes;
            this.type = type;
        }
    }

    /**
     * Inner rather than static, so onClick can call the fragment's requireContext() and reach its
     * listener. Each holder reports its clicks back to this adapter.
     */
    private class Adapter extends RecyclerView.Adapter<ViewHolder> implements ViewHolder.OnClickListener {

        /**
         * These type codes match the ones isBalconyDevice accepts. A new entry needs a matching
         * branch in onClick before it opens anything.
         */
        public final TypeData[] typeList = {
                new TypeData("NOAH 2000", R.drawable.ic_noah_2000_2, 61),
                new TypeData("NEXA 2000", R.drawable.ic_nexa_2000_2, 72),
                new TypeData("AURA 5000", R.drawable.ic_aura_5000_2, 73),
        };

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ViewHolder.create(parent, this);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bindData(typeList[position]);
        }

        @Override
        public int getItemCount() {
            return typeList.length;
        }

        @Override
        public void onClick(int position) {
            int type = typeList[position].type;
            if (type == 61) {
                ConnectNoah2000Step1Activity.start(requireContext());
            } else if (type == 72) {
                ConnectNexa2000Step1Activity.start(requireContext());
            } else if (type == 73) {
                ConnectAura5000Step1Activity.start(requireContext());
            }
            // Runs after any matching activity start. The sheet is not dismissed here, so closing
            // it after onNext is left to the listener.
            listener.onNext();
        }
    }

    public interface OnNextListener {
        void onNext();
    }
}
