/*
 * Shows the groplugs associated with one device, whose serial number and type come in through the
 * start intent, and lets the user delete one or add more up to a limit of five. initData reads the
 * extras, observes the view model's list and delete LiveData, then shows the loading dialog and
 * requests the list. The list observer closes the loading dialog and the refresh spinner and
 * replaces the adapter contents when no error is reported. A successful delete reloads the list.
 * The add icon first shows a description dialog that can be muted per device serial number, then
 * the associate dialog with the number of free slots.
 */
package com.welbedex.shinephone.server.balcony.activity;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.bean.BalconyAssociateGroplugInfo;
import com.welbedex.shinephone.server.balcony.dialog.AssociateGroplugDialog;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.viewmodel.BalconyAssociateGroplugViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AssociateGroplugActivity extends BaseBalconyActivity {
    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_DEVICE_TYPE = "key_device_type";

    /**
     * Cap on associated groplugs: the associate dialog is given this minus the current item count,
     * and Adapter.refresh hides the add icon once the list reaches it.
     */
    private static final int MAX_COUNT = 5;

    private RecyclerView rv_groplug_list;
    private LinearLayout ll_no_data;
    private SwipeRefreshLayout srl_refresh;

    /**
     * Created with the activity; its item count is the source of truth for how many groplugs are
     * shown and how many slots remain.
     */
    private final Adapter adapter = new Adapter();

    private String deviceSn;

    private int deviceType;


    /**
     * Both extras are read back in initData; a missing type falls back to 0, which is
     * SupportDeviceType.NOAH2000.
     */
    public static void start(Context context, String deviceSn, int deviceType) {
        Intent intent = new Intent(context, AssociateGroplugActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_DEVICE_TYPE, deviceType);
        context.startActivity(intent);
    }

    private BalconyAssociateGroplugViewModel balconyAssociateGroplugViewModel;


    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        deviceType = getIntent().getIntExtra(KEY_DEVICE_TYPE, 0);

        // Scoped to this activity through ViewModelProvider, so the same view model instance is
        // returned across configuration changes.
        balconyAssociateGroplugViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(BalconyAssociateGroplugViewModel.class);
        // The pair carries the list in first and an error in second; on error the current rows are
        // kept, but the loading dialog and swipe spinner are cleared either way.
        balconyAssociateGroplugViewModel.getBalconyAssociateGroplugInfoLiveData().observe(this, new Observer<Pair<List<BalconyAssociateGroplugInfo>, String>>() {
            @Override
            public void onChanged(Pair<List<BalconyAssociateGroplugInfo>, String> listStringPair) {
                //关闭loading 弹窗
                Mydialog.Dismiss();
                srl_refresh.setRefreshing(false);
                if (listStringPair.second == null) {
                    adapter.refresh(listStringPair.first);
                }
            }
        });
        // A null error means the delete succeeded.
        balconyAssociateGroplugViewModel.getDeleteLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                //关闭loading 弹窗
                Mydialog.Dismiss();
                if (error == null) {
                    // The loading dialog is reopened because refreshData starts a new list
                    // request, and the list observer closes it when that result arrives.
                    Mydialog.Show(AssociateGroplugActivity.this);
                    refreshData();
                    BalconySetSuccessMonitor.notifyBalconySetSuccess();
                    T.toast(R.string.删除成功);
                }else {
                    T.toast(error);
                }
            }
        });
        // First load: the dialog shown here is closed by the list observer.
        Mydialog.Show(this);
        refreshData();
    }

    /**
     * Shared by the first load, pull-to-refresh, successful delete and successful association; the
     * result comes back only through the list LiveData, not as a return value.
     */
    private void refreshData() {
        balconyAssociateGroplugViewModel.getGroplugList(deviceSn, deviceType);
    }

    @Override
    protected void initView() {
        super.initView();

        rv_groplug_list = findViewById(R.id.rv_groplug_list);
        ll_no_data = findViewById(R.id.ll_no_data);
        srl_refresh = findViewById(R.id.srl_refresh);

        setTitleText(getString(R.string.associated_groplug));
        setRightIcon(R.drawable.ic_add_2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHintIfNeed();
            }
        });
        // Adds a 12dp transparent gap between rows.
        rv_groplug_list.addItemDecoration(new DividerItemDecoration(this, 1, false, android.R.color.transparent, ViewUtils.dp2px(this, 12f)));
        rv_groplug_list.setAdapter(adapter);

        srl_refresh.setColorSchemeResources(R.color.headerView);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh shows no loading dialog; the spinner itself is stopped by the
                // list observer.
                refreshData();
            }
        });
    }

    /**
     * The preference key joins a fixed prefix with deviceSn, so muting the hint on one device
     * leaves it showing for others.
     */
    private void showHintIfNeed() {
        final String noMoreRemindersKey = "isShowedAssociateGroplugHint" + deviceSn;
        SharedPreferencesUnit sharedPreferences = SharedPreferencesUnit.getInstance(this);
        if (sharedPreferences.getBoolean(noMoreRemindersKey)) {
            showAssociateGroplugDialog();
            return;
        }
        new OperationDialog.Builder()
                .title(getString(R.string.groplug_functiond_escription))
                .hint(getString(R.string.groplug_functiond_escription_content))
                .cancelText(getString(R.string.no_more_reminders_2))
                .confirmText(getString(R.string.i_know_2))
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        // Only the cancel button, labelled as no more reminders, stores the flag;
                        // both buttons go on to the associate dialog.
                        if (!isConfirm) {
                            sharedPreferences.putBoolean(noMoreRemindersKey, true);
                        }
                        showAssociateGroplugDialog();
                    }
                }).createDialog().show(getSupportFragmentManager(), OperationDialog.class.getName());
    }

    private void showAssociateGroplugDialog() {
        // Free slots are MAX_COUNT minus current rows, e.g. 3 rows leave 2; the icon is hidden at
        // 5 rows, so this should not reach 0 from a completed load.
        AssociateGroplugDialog.show(getSupportFragmentManager(), MAX_COUNT - adapter.getItemCount(), deviceSn, deviceType, new AssociateGroplugDialog.OnAssociateSuccessListener() {
            @Override
            public void onAssociateSuccess() {
                //打开loading 弹窗
                Mydialog.Show(AssociateGroplugActivity.this);
                refreshData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_associate_groplug;
    }

    /**
     * Renders one BalconyAssociateGroplugInfo row and forwards taps on its delete text to the
     * listener, which is the Adapter.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_nick_name;//device alias 昵称
        private TextView tv_device_status;//绑定状态
        private TextView tv_device_sn;//设备 sn
        private TextView tv_online_status;//在线状态
        private TextView tv_delete;//删除

        private OnOperationListener operationListener;

        public static ViewHolder create(ViewGroup parent, OnOperationListener operationListener) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groplug_list, parent, false);
            return new ViewHolder(view, operationListener);
        }

        public ViewHolder(@NonNull View itemView, OnOperationListener operationListener) {
            super(itemView);
            this.operationListener = operationListener;

            tv_nick_name = itemView.findViewById(R.id.tv_nick_name);
            tv_device_sn = itemView.findViewById(R.id.tv_device_sn);
            tv_device_status = itemView.findViewById(R.id.tv_device_status);
            tv_online_status = itemView.findViewById(R.id.tv_online_status);
            tv_delete = itemView.findViewById(R.id.tv_delete);

            tv_delete.setOnClickListener(this);
        }

        /**
         * The info object is stored as the item view's tag so onClick can find which row was
         * tapped without keeping a position.
         */
        private void bindData(BalconyAssociateGroplugInfo groplugInfo) {
            itemView.setTag(groplugInfo);
            tv_nick_name.setText(groplugInfo.groplugAlias);
            tv_device_sn.setText(groplugInfo.getSNText());
            // The online badge uses grey text and frame when isLost is true, green otherwise,
            // drawn with a 0.5 stroke and 4 corner radius.
            if (groplugInfo.isLost()) {
                tv_online_status.setText(R.string.离线);
                tv_online_status.setTextColor(itemView.getResources().getColor(R.color.color_80000000));
                tv_online_status.setBackground(ViewUtils.createStrokeShapeWithBackground(itemView.getContext(), itemView.getResources().getColor(R.color.color_0A000000), itemView.getResources().getColor(R.color.color_4D000000), 0.5f, 4f));
            } else {
                tv_online_status.setText(R.string.all_online);
                tv_online_status.setTextColor(itemView.getResources().getColor(R.color.color_53A415));
                tv_online_status.setBackground(ViewUtils.createStrokeShapeWithBackground(itemView.getContext(), itemView.getResources().getColor(R.color.color_1A73CA31), itemView.getResources().getColor(R.color.color_73CA31), 0.5f, 4f));
            }

            // Status 0 shows a pending label in orange, 1 success in green, 2 failure in red.
            switch (groplugInfo.status) {
                case 0:
                    tv_device_status.setText(R.string.loading_2);
                    tv_device_status.setTextColor(itemView.getResources().getColor(R.color.color_FF9B00));
                    break;
                case 1:
                    tv_device_status.setText(R.string.m添加成功_ios);
                    tv_device_status.setTextColor(itemView.getResources().getColor(R.color.color_73CA31));
                    break;
                case 2:
                    tv_device_status.setText(R.string.添加失败);
                    tv_device_status.setTextColor(itemView.getResources().getColor(R.color.color_FF5A5F));
                    break;
                // Any other status clears the text so a recycled holder does not keep the previous
                // row's label.
                default:
                    tv_device_status.setText("");
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // Tag set in bindData; it is the row currently bound to this holder.
            BalconyAssociateGroplugInfo info = (BalconyAssociateGroplugInfo) itemView.getTag();
            if (v == tv_delete) {
                operationListener.onDelete(info);
            }
        }

        public interface OnOperationListener {
            void onDelete(BalconyAssociateGroplugInfo groplugInfo);
        }
    }

    /**
     * An inner, non-static class so it can reach the activity's empty view, add icon and view
     * model.
     */
    private final class Adapter extends RecyclerView.Adapter<ViewHolder> implements ViewHolder.OnOperationListener {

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

        /**
         * Copies the given rows into its own list; null is treated as empty. E.g. 0 rows shows the
         * no-data view, 5 rows hides the add icon.
         */
        public void refresh(List<BalconyAssociateGroplugInfo> groplugInfoList) {
            this.groplugInfoList.clear();
            if (groplugInfoList != null) {
                this.groplugInfoList.addAll(groplugInfoList);
            }
            ll_no_data.setVisibility(this.groplugInfoList.size() == 0 ? View.VISIBLE : View.GONE);
            setRightIconVisible(this.groplugInfoList.size() < MAX_COUNT);
            notifyDataSetChanged();
        }

        @Override
        public void onDelete(BalconyAssociateGroplugInfo groplugInfo) {
            Mydialog.Show(AssociateGroplugActivity.this);
            balconyAssociateGroplugViewModel.deleteGroplug(deviceSn, groplugInfo.groplugSn, deviceType);
        }
    }

    /**
     * Device type codes passed as deviceType to the view model and associate dialog.
     */
    public @interface SupportDeviceType {
        int NEXA2000 = 1;
        int NOAH2000 = 0;
        int AURA5000 = 2;
        int VETA2000 = 3;
    }
}
