/*
 * Shows a bottom sheet that lists the devices that can be associated with the device given by
 * deviceSn and deviceType, lets the user pick up to canAddNum of them, and submits the picks as
 * one comma-joined serial string. show() fills the fields before the fragment is shown.
 * onCreateDialog inflates the sheet hidden, registers two LiveData observers on the view model and
 * asks for the list. The first successful list load reveals the sheet, and a failure before that
 * dismisses it. The inner Adapter holds the rows and their selection flags and calls
 * refreshConfirmButton to keep the title count and the confirm button in step; a bind result
 * closes the sheet and reports either success or the error text.
 */
package com.welbedex.shinephone.server.balcony.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.bean.BalconyAssociateGroplugInfo;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.plug.activity.ConnectGroplugStep1Activity;
import com.welbedex.shinephone.server.balcony.viewmodel.BalconyAssociateGroplugViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AssociateGroplugDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Upper bound on selected rows: Adapter.onSelect enforces it and it is the denominator in the
     * title. Like the other three arguments, it is set only by show().
     */
    private int canAddNum;
    private String deviceSn;
    private int deviceType;
    /**
     * Called without a null check when a bind succeeds, so show() must receive a non-null
     * listener.
     */
    private OnAssociateSuccessListener onAssociateSuccessListener;

    /**
     * Kept so the observers can test and change its visibility; it stays GONE until a list
     * arrives.
     */
    private View root;
    private TextView tv_title;
    private TextView tv_groplug_setup;
    private TextView tv_confirm;
    private RecyclerView rv_items;
    private ImageView iv_close;

    private LinearLayout ll_list;
    private LinearLayout ll_no_data;
    private TextView tv_hint;

    /**
     * Created in initView; the list observer and onClick both use it.
     */
    private Adapter adapter;

    private BalconyAssociateGroplugViewModel balconyAssociateGroplugViewModel;

    /**
     * Copies the arguments into plain fields, then shows the sheet with the class name as its tag.
     */
    public static void show(FragmentManager fragmentManager, int canAddNum, String deviceSn, int deviceType, OnAssociateSuccessListener onAssociateSuccessListener) {
        AssociateGroplugDialog dialog = new AssociateGroplugDialog();
        dialog.canAddNum = canAddNum;
        dialog.deviceSn = deviceSn;
        dialog.deviceType = deviceType;
        dialog.onAssociateSuccessListener = onAssociateSuccessListener;
        dialog.show(fragmentManager, AssociateGroplugDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        root = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_associate_groplug, null, false);
        // Hidden until the first list load succeeds
        root.setVisibility(View.GONE);
        // initData runs before initView yet its observers use adapter and root. This is fine
        // because LiveData only dispatches to an owner that is at least STARTED, and by then
        // initView has run.
        initData();
        initView(root);
        dialog.setContentView(root);
        // Not hideable and not draggable, so a swipe cannot close the sheet. The expanded state
        // opens it at full height at once.
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // After setContentView the root has a parent container, and making that transparent lets
        // the rounded top corners set in initView show.
        View parent = (View) root.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initData() {
        // NewInstanceFactory builds the view model through its no-argument constructor, scoped to
        // this fragment.
        balconyAssociateGroplugViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(BalconyAssociateGroplugViewModel.class);
        balconyAssociateGroplugViewModel.getBalconyCanAssociateGroplugInfoLiveData().observe(this, new Observer<Pair<List<BalconyAssociateGroplugInfo>, String>>() {
            @Override
            public void onChanged(Pair<List<BalconyAssociateGroplugInfo>, String> result) {
                Mydialog.Dismiss();
                // The Pair's second value is an error message, and null means the list load
                // succeeded.
                if (result.second == null) {
                    // The list itself may be null; refresh treats that as empty.
                    adapter.refresh(result.first);
                    if (root.getVisibility() != View.VISIBLE) {
                        root.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A failed load closes the sheet only if it was never shown, so a failure
                    // after a successful load leaves the current list in place.
                    if (root.getVisibility() != View.VISIBLE) {
                        dismissAllowingStateLoss();
                    }
                }
            }
        });
        balconyAssociateGroplugViewModel.getBindLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                // Each result closes Mydialog, which refreshData or onClick opened before the
                // request.
                Mydialog.Dismiss();
                // The sheet is dismissed for both outcomes. A null message means success, and then
                // the caller's listener runs before BalconySetSuccessMonitor is notified.
                dismissAllowingStateLoss();
                if (errorMsg == null) {
                    onAssociateSuccessListener.onAssociateSuccess();
                    BalconySetSuccessMonitor.notifyBalconySetSuccess();
                    T.toast(getString(R.string.successfully_set));
                } else {
                    // On failure the error text goes to T.toast and the listener is not called.
                    T.toast(errorMsg);
                }
            }
        });
        refreshData();
    }

    private void refreshData() {
        Mydialog.Show(requireActivity());
        balconyAssociateGroplugViewModel.getCanAddGroplugList(deviceType);
    }

    private void initView(View root) {
        tv_title = root.findViewById(R.id.tv_title);
        tv_groplug_setup = root.findViewById(R.id.tv_groplug_setup);
        tv_confirm = root.findViewById(R.id.tv_confirm);
        rv_items = root.findViewById(R.id.rv_items);
        iv_close = root.findViewById(R.id.iv_close);
        ll_list = root.findViewById(R.id.ll_list);
        ll_no_data = root.findViewById(R.id.ll_no_data);
        tv_hint = root.findViewById(R.id.tv_hint);

        iv_close.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        adapter = new Adapter();
        // Adds a transparent 12dp gap between rows.
        rv_items.addItemDecoration(new DividerItemDecoration(requireContext(), LinearLayout.VERTICAL, false, android.R.color.transparent, ViewUtils.dp2px(requireContext(), 12.0F)));
        rv_items.setAdapter(adapter);
        tv_groplug_setup.setText(getContentSpanText());
        // LinkMovementMethod is required for the ClickableSpan to receive taps.
        tv_groplug_setup.setMovementMethod(LinkMovementMethod.getInstance());
        // Corner radii run 12, 12, 0, 0, which rounds only the top of the sheet.
        root.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 12.0F, 12.0F, 0.0F, 0.0F));
        // Starts at zero selected, so confirm begins disabled and the title reads "(0/canAddNum)".
        refreshConfirmButton(0);
    }

    public void refreshConfirmButton(int selectedNum) {
        // For example, 2 selected with canAddNum 5 gives the title string followed by "(2/5)".
        tv_title.setText(String.format("%s(%d/%d)", getString(R.string.m189我的设备_ios), selectedNum, canAddNum));
        // Confirm becomes enabled and blue only once at least one row is selected, so a bind never
        // goes out with an empty selection.
        if (selectedNum > 0) {
            tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_378FFA), 12.0F));
            tv_confirm.setEnabled(true);
        } else {
            tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_D6D6D6), 12.0F));
            tv_confirm.setEnabled(false);
        }
    }

    /**
     * Builds "<no-data text>,<setup text>" and makes only the setup text a blue, clickable link.
     * If the no-data text has n characters, the link spans from n+1 to n+1 plus the setup text's
     * length.
     */
    private SpannableString getContentSpanText() {
        String connectText = getString(R.string.now_set_up_network_for_your_groplug);
        String content = getString(R.string.m188暂无数据) + "," + connectText;
        int start = content.indexOf(connectText);
        int end = start + connectText.length();
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the setup flow and closes this sheet, since its list would be stale.
                ConnectGroplugStep1Activity.start(requireContext());
                dismissAllowingStateLoss();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the ClickableSpan underline; the colour comes from the
                // ForegroundColorSpan added after it.
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_378FFA)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onClick(View v) {
        if (v == iv_close) {
            dismissAllowingStateLoss();
        } else if (v == tv_confirm) {
            Mydialog.Show(requireActivity());
            // Sends the comma-joined serials of the selected rows; the result arrives through the
            // bind observer.
            balconyAssociateGroplugViewModel.bindGroplugList(deviceSn, adapter.getSelectSnListText(), deviceType);
        }
    }

    /**
     * Static, so each row reports taps through OnSelectListener instead of touching the dialog
     * directly.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_nick_name;
        private TextView tv_device_sn;
        private ImageView iv_selected;

        private static ViewHolder create(ViewGroup parent, OnSelectListener onSelectListener) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groplug_list_add, parent, false);
            return new ViewHolder(view, onSelectListener);
        }

        private ViewHolder(View itemView, OnSelectListener onSelectItemListener) {
            super(itemView);
            tv_nick_name = itemView.findViewById(R.id.tv_nick_name);
            tv_device_sn = itemView.findViewById(R.id.tv_device_sn);
            iv_selected = itemView.findViewById(R.id.iv_selected);

            // The click reads the item from the tag, so after recycling it always acts on the
            // row's current item and not the one first bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectItemListener.onSelect((BalconyAssociateGroplugInfo) itemView.getTag());
                }
            });
        }

        private void bindData(BalconyAssociateGroplugInfo groplugInfo) {
            // The tag is replaced on each bind, and the click handler reads it.
            itemView.setTag(groplugInfo);
            tv_device_sn.setText(groplugInfo.getSNText());
            tv_nick_name.setText(groplugInfo.groplugAlias);
            // Selected rows get a blue 1dp stroke and the checked icon, and unselected rows get a
            // grey stroke.
            if (groplugInfo.isSelected) {
                itemView.setBackground(ViewUtils.createStrokeShape(itemView.getContext(), itemView.getResources().getColor(R.color.color_378FFA), 1.0F, 12.0F));
                iv_selected.setImageResource(R.drawable.ic_select_3);
            } else {
                itemView.setBackground(ViewUtils.createStrokeShape(itemView.getContext(), itemView.getResources().getColor(R.color.color_D6D6D6), 1.0F, 12.0F));
                iv_selected.setImageResource(R.drawable.ic_unselect_3);
            }
        }
    }

    public interface OnSelectListener {
        void onSelect(BalconyAssociateGroplugInfo groplugInfo);
    }

    public interface OnAssociateSuccessListener {
        void onAssociateSuccess();
    }

    /**
     * An inner class so it can reach canAddNum, refreshConfirmButton and the dialog's views.
     */
    private class Adapter extends RecyclerView.Adapter<ViewHolder> implements OnSelectListener {

        /**
         * Holds the same bean objects passed to refresh, so toggling isSelected changes those
         * beans.
         */
        private final List<BalconyAssociateGroplugInfo> groplugInfoList = new ArrayList<>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ViewHolder.create(parent, this);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bindData(groplugInfoList.get(position));
        }

        @Override
        public int getItemCount() {
            return groplugInfoList.size();
        }

        @Override
        public void onSelect(BalconyAssociateGroplugInfo groplugInfo) {
            // Selecting more than canAddNum devices is not allowed
            if (!groplugInfo.isSelected && getSelectedNum() >= canAddNum) {
                return;
            }
            // With canAddNum 2 and two rows selected, tapping a third returns early, while tapping
            // a selected row clears it and the count drops to 1.
            groplugInfo.isSelected = !groplugInfo.isSelected;
            refreshConfirmButton(getSelectedNum());
            // indexOf finds the toggled row so that only that row is redrawn.
            notifyItemChanged(groplugInfoList.indexOf(groplugInfo));
        }

        /**
         * Counts the flags on each call instead of keeping a running total, so the count cannot
         * drift from the rows.
         */
        private int getSelectedNum() {
            int selectedNum = 0;
            for (BalconyAssociateGroplugInfo groplugInfo : groplugInfoList) {
                if (groplugInfo.isSelected) {
                    selectedNum++;
                }
            }
            return selectedNum;
        }

        /**
         * Joins the serials of the selected rows in list order, for example "A,B" when A and B are
         * selected, and returns "" when none are.
         */
        private String getSelectSnListText() {
            StringBuilder sb = new StringBuilder();
            BalconyAssociateGroplugInfo groplugInfo;
            for (int i = 0; i < groplugInfoList.size(); i++) {
                groplugInfo = groplugInfoList.get(i);
                if (groplugInfo.isSelected) {
                    sb.append(groplugInfo.groplugSn).append(",");
                }
            }
            String str = sb.toString();
            // Removes the one trailing comma left by the loop.
            if (sb.toString().endsWith(",")) {
                str = str.substring(0, str.length() - 1);
            }
            return str;
        }

        /**
         * Replaces the rows with the given list, and null counts as empty.
         */
        public void refresh(List<BalconyAssociateGroplugInfo> groplugInfoList) {
            this.groplugInfoList.clear();
            if (groplugInfoList != null) {
                this.groplugInfoList.addAll(groplugInfoList);
            }
            notifyDataSetChanged();

            // An empty list shows the no-data block and hides the hint and the confirm button; a
            // non-empty list does the reverse.
            if (this.groplugInfoList.isEmpty()) {
                ll_no_data.setVisibility(View.VISIBLE);
                tv_hint.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.GONE);
            } else {
                ll_no_data.setVisibility(View.GONE);
                tv_hint.setVisibility(View.VISIBLE);
                tv_confirm.setVisibility(View.VISIBLE);
            }
        }
    }
}
