/*
 * Shows one plant's multi-monitor records in a list and lets the user add, edit or delete them.
 * initData reads the plant id from the launching Intent, observes two LiveData streams on a
 * MultiMonitorViewModel, then requests the list. List results go through Adapter.refresh, and a
 * successful delete posts a DatalogerOpera event and reloads the list. The add button and row taps
 * open EditMultiMonitorActivity through ActivityBridge and reload the list only when that screen
 * returns RESULT_OK. Each row's delete and tap reach the activity through
 * ViewHolder.OnOperationListener, which the inner Adapter implements.
 */
package com.welbedex.shinephone.server.multiMonitor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.eventbus.DatalogerOpera;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.util.ActivityBridge;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.view.DividerItemDecoration;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MultiMonitorActivity extends BaseActivityV2 {

    /**
     * Created when the field is initialised, so it already exists when initView attaches it and
     * when the observers push data into it.
     */
    private final Adapter adapter = new Adapter();
    private RecyclerView rv_device_list;
    private MultiMonitorViewModel multiMonitorViewModel;
    private LinearLayout ll_no_data;
    private View headerView;
    private static final String KEY_PLANT_ID = "key_plant_id";
    private String plantId;

    /**
     * The only place here that puts the plant id into the Intent; if the activity is opened
     * another way, plantId is null and that null is what getDeviceList receives.
     */
    public static void start(Context context, String plantId) {
        Intent intent = new Intent(context, MultiMonitorActivity.class);
        intent.putExtra(KEY_PLANT_ID, plantId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        plantId = getIntent().getStringExtra(KEY_PLANT_ID);

        // NewInstanceFactory builds the view model through its no-argument constructor; with this
        // activity as owner, the provider returns the same instance across configuration changes.
        multiMonitorViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(MultiMonitorViewModel.class);
        // The Pair carries the list in first and an error message in second; a null second means
        // the load worked, and only then are the rows replaced, so on an error the old rows stay
        // on screen.
        multiMonitorViewModel.getDeviceListLiveData().observe(this, new Observer<Pair<List<MultiMonitorBean>, String>>() {
            @Override
            public void onChanged(Pair<List<MultiMonitorBean>, String> stringListPair) {
                // Dismissed before the error check, so the loading dialog closes on both success
                // and failure.
                Mydialog.Dismiss();
                if (stringListPair.second == null) {
                    adapter.refresh(stringListPair.first);
                }
            }
        });

        // A null message means the delete worked; any other value only closes the loading dialog
        // and leaves the list unchanged.
        multiMonitorViewModel.getDeleteLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                Mydialog.Dismiss();
                if (errorMsg == null) {
                    // Lets other subscribers on the default EventBus react to the change before
                    // the list here is reloaded.
                    EventBus.getDefault().post(new DatalogerOpera());
                    Mydialog.Show(MultiMonitorActivity.this);
                    refreshData();
                }
            }
        });

        Mydialog.Show(this);
        refreshData();
    }

    @Override
    public void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarColor(R.color.color_F2F4F6)
                .init();
    }

    /**
     * Shows the loading dialog, then asks the view model for this plant's list; the answer arrives
     * in the observer registered in initData, which closes the dialog. It must not run before
     * multiMonitorViewModel is assigned.
     */
    private void refreshData() {
        Mydialog.Show(this);
        multiMonitorViewModel.getDeviceList(plantId);
    }

    @Override
    protected void initView() {
        super.initView();
        rv_device_list = findViewById(R.id.rv_device_list);
        ll_no_data = findViewById(R.id.ll_no_data);
        headerView = findViewById(R.id.header_title);

        setTitleText(getString(R.string.multi_monitor));
        // The plus icon opens the edit screen in add mode for this plant.
        setRightImage(R.drawable.ic_add_2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityBridge.startActivity(MultiMonitorActivity.this, EditMultiMonitorActivity.getAddIntent(MultiMonitorActivity.this, plantId), new ActivityBridge.OnActivityForResult() {
                    @Override
                    public void onActivityForResult(Context context, int resultCode, Intent data) {
                        // A cancelled or failed edit returns another code and leaves the list as
                        // it is.
                        if (resultCode == Activity.RESULT_OK) {
                            refreshData();
                        }
                    }
                });
            }
        });

        // Adds a transparent 12 dp gap between rows instead of a visible divider line.
        rv_device_list.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL, false, android.R.color.transparent, ViewUtils.dp2px(this, 12)));
        rv_device_list.setAdapter(adapter);
        headerView.setBackgroundResource(android.R.color.transparent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_monitor;
    }

    /**
     * Keeps its own copy of the rows, so later changes to the list the view model delivered do not
     * reach the adapter. As each holder's listener, it turns row clicks into the confirm-delete
     * dialog or the edit screen.
     */
    private final class Adapter extends RecyclerView.Adapter<ViewHolder> implements ViewHolder.OnOperationListener {
        private final List<MultiMonitorBean> multiMonitorBeanList = new ArrayList<>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ViewHolder.create(parent, this);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bindData(multiMonitorBeanList.get(position));
        }

        @Override
        public int getItemCount() {
            return multiMonitorBeanList.size();
        }

        /**
         * Replaces all rows and treats null as empty. For example, refresh(null) clears the rows,
         * sets ll_no_data to VISIBLE and notifies the list. A list of two beans gives two rows,
         * and ll_no_data is set to GONE.
         */
        public void refresh(List<MultiMonitorBean> multiMonitorBeanList) {
            this.multiMonitorBeanList.clear();
            if (multiMonitorBeanList != null) {
                this.multiMonitorBeanList.addAll(multiMonitorBeanList);
            }
            ll_no_data.setVisibility(this.multiMonitorBeanList.isEmpty() ? View.VISIBLE : View.GONE);
            // The whole data set is replaced, so a full refresh is used rather than per-item
            // notifications.
            notifyDataSetChanged();
        }

        /**
         * Asks for confirmation first; only a confirm shows the loading dialog and sends the
         * delete. The result comes back through the getDeleteLiveData observer, which reloads the
         * list on success.
         */
        @Override
        public void onDelete(MultiMonitorBean multiMonitorBean) {
            new OperationDialog.Builder()
                    .hint(getString(R.string.confirm_delete))
                    .title(getString(R.string.hint))
                    .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                        @Override
                        public void onSelect(boolean isConfirm) {
                            if (isConfirm) {
                                Mydialog.Show(MultiMonitorActivity.this);
                                multiMonitorViewModel.delete(multiMonitorBean);
                            }
                        }
                    })
                    .createDialog().show(getSupportFragmentManager(), OperationDialog.class.getName());
        }

        /**
         * Opens the edit screen for the tapped record, passing the bean so its fields can be
         * edited.
         */
        @Override
        public void onClick(MultiMonitorBean multiMonitorBean) {
            ActivityBridge.startActivity(MultiMonitorActivity.this, EditMultiMonitorActivity.getEditIntent(MultiMonitorActivity.this, plantId, multiMonitorBean), new ActivityBridge.OnActivityForResult() {
                @Override
                public void onActivityForResult(Context context, int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        refreshData();
                    }

                }
            });
        }
    }

    /**
     * One list row. It is static, so it holds no reference to the activity and reaches it only
     * through the listener passed to create.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tv_pv_sn, tv_delete, tv_meter_value;
        private final LinearLayout cl_content_view;
        private final OnOperationListener operationListener;

        public ViewHolder(@NonNull View itemView, OnOperationListener operationListener) {
            super(itemView);
            this.operationListener = operationListener;
            this.tv_meter_value = itemView.findViewById(R.id.tv_meter_value);
            this.tv_pv_sn = itemView.findViewById(R.id.tv_pv_sn);
            this.tv_delete = itemView.findViewById(R.id.tv_delete);
            this.cl_content_view = itemView.findViewById(R.id.cl_content_view);

            tv_delete.setOnClickListener(this);
            cl_content_view.setOnClickListener(this);

            // Gives each row a white background with 12-radius rounded corners.
            itemView.setBackground(ViewUtils.createShape(itemView.getContext(), itemView.getResources().getColor(android.R.color.white), 12f));
        }

        public static ViewHolder create(ViewGroup viewGroup, OnOperationListener operationListener) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_multi_device, viewGroup, false);
            return new ViewHolder(view, operationListener);
        }

        /**
         * Stores the bound bean as the item view's tag. Holders are recycled, so onClick reads the
         * tag to act on whatever record the row shows now.
         */
        private void bindData(MultiMonitorBean multiMonitorBean) {
            itemView.setTag(multiMonitorBean);
            tv_meter_value.setText(multiMonitorBean.getShowMeterText());
            tv_pv_sn.setText(multiMonitorBean.getDeviceSnsText());
        }

        @Override
        public void onClick(View v) {
            MultiMonitorBean multiMonitorBean = (MultiMonitorBean) itemView.getTag();
            // Both the delete text and the content area use this one handler, so the clicked view
            // decides which callback runs.
            if (v == tv_delete) {
                operationListener.onDelete(multiMonitorBean);
            } else if (v == cl_content_view) {
                operationListener.onClick(multiMonitorBean);
            }
        }

        public interface OnOperationListener {
            void onDelete(MultiMonitorBean multiMonitorBean);

            void onClick(MultiMonitorBean multiMonitorBean);
        }
    }
}
