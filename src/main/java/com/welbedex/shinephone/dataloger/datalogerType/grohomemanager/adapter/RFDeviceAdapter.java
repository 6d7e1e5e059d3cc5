/*
 * Shows a list of WelinkBean RF devices, each with its serial number, a status dot and an optional
 * delete icon. The adapter keeps its own list, changed through refresh, add, remove and clear,
 * each of which redraws every row. One delete listener is handed to each ViewHolder. Tapping the
 * icon opens a confirmation dialog and, on confirm, passes the row's bean to that listener,
 * leaving removal to the caller.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.welink.bean.WelinkBean;

import java.util.ArrayList;
import java.util.List;

public class RFDeviceAdapter extends RecyclerView.Adapter<RFDeviceAdapter.ViewHolder> {

    /**
     * This list backs the rows; refresh copies into it instead of keeping the caller's list.
     */
    private List<WelinkBean> rfDevices = new ArrayList<>();
    /**
     * Applies to every row at once; flipping it rebinds all rows to show or hide the delete icons.
     */
    private boolean canDelete = false;
    private OnDeleteRfDeviceListener onDeleteRfDeviceListener;

    public RFDeviceAdapter(OnDeleteRfDeviceListener onDeleteRfDeviceListener) {
        this.onDeleteRfDeviceListener = onDeleteRfDeviceListener;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.newInstance(parent, onDeleteRfDeviceListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(rfDevices.get(position), canDelete);
    }

    @Override
    public int getItemCount() {
        return rfDevices.size();
    }

    public void refresh(List<WelinkBean> rfDevices) {
        this.rfDevices.clear();
        // A null argument leaves the list empty instead of failing.
        if (rfDevices != null) {
            this.rfDevices.addAll(rfDevices);
        }
        notifyDataSetChanged();
    }

    public void add(WelinkBean welinkBean) {
        this.rfDevices.add(welinkBean);
        notifyDataSetChanged();
    }

    public void remove(WelinkBean welinkBean) {
        // Removes the first element equal to the argument. If none matches, the list is unchanged
        // but the rows still redraw.
        this.rfDevices.remove(welinkBean);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list; changes made through it skip the notify calls, so the rows
     * are not redrawn.
     */
    public List<WelinkBean> getData() {
        return rfDevices;
    }

    public void clear() {
        rfDevices.clear();
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_device_sn;
        private View view_status_point;
        private ImageView iv_delete;

        private OnDeleteRfDeviceListener onDeleteRfDeviceListener;

        public static ViewHolder newInstance(ViewGroup parent, OnDeleteRfDeviceListener onDeleteRfDeviceListener) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_rf_device, parent, false);
            return new ViewHolder(view, onDeleteRfDeviceListener);
        }

        private ViewHolder(View itemView, OnDeleteRfDeviceListener onDeleteRfDeviceListener) {
            super(itemView);
            tv_device_sn = itemView.findViewById(R.id.tv_device_sn);
            view_status_point = itemView.findViewById(R.id.view_status_point);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            iv_delete.setOnClickListener(this);
            this.onDeleteRfDeviceListener = onDeleteRfDeviceListener;
        }


        void bindData(WelinkBean welinkBean, boolean canDelete) {
            // The bound bean rides on the icon's tag, so a click reads whichever bean the recycled
            // holder currently shows.
            iv_delete.setTag(welinkBean);
            tv_device_sn.setText(welinkBean.sn);
            iv_delete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
            // Status "3" gives the normal-status color; any other value, null included, gives
            // gray.
            int statusColor = itemView.getContext().getResources().getColor("3".equals(welinkBean.status) ? R.color.oss_status_normal : R.color.gray);
            view_status_point.setBackground(ViewUtils.createShape(itemView.getContext(), statusColor, 6));
        }

        @Override
        public void onClick(View v) {
            if (v == iv_delete) {
                // The item view's context must be a FragmentActivity, since it is cast to one for
                // the dialog.
                CircleDialogUtils.showCommentDialog((FragmentActivity) itemView.getContext(),
                        itemView.getContext().getString(R.string.温馨提示),
                        itemView.getContext().getString(R.string.delete_device_comfir),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onDeleteRfDeviceListener.onDeleteRfDevice((WelinkBean) iv_delete.getTag());
                            }
                        });

            }
        }
    }

    public interface OnDeleteRfDeviceListener {
        void onDeleteRfDevice(WelinkBean welinkBean);
    }
}
