/*
 * Shows a bottom sheet listing the user's Noah-family devices so one can be picked and bound to
 * the Shelly device whose serial was passed in. showfragment hands over the Shelly serial and a
 * callback before showing. onCreateDialog inflates the layout, and initView wires the list, the
 * empty-state box and the close button. initData then asks ShellyViewModel for the device list
 * under a loading dialog. Tapping a row checks it alone and enables the authorize button, which
 * sends shellyBindNoah for the checked row; a successful bind result reports the device type and
 * serial to the callback and closes the sheet.
 */
package com.welbedex.shinephone.server.activity.smarthome.shelly;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.databinding.DialogNoahListBinding;
import com.welbedex.shinephone.server.balcony.activity.ConnectBalconyTypeActivity;
import com.welbedex.shinephone.server.balcony.activity.SearchBleActivity;
import com.welbedex.shinephone.server.balcony.manager.BalconyAddDeviceSource;
import com.welbedex.shinephone.server.balcony.upgrade.manager.LocalUpgradeManager;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.view.CustomViewShape;
import com.welbedex.shinephone.view.LinearDivider;

import java.util.ArrayList;
import java.util.List;

public class NoahListDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private DialogNoahListBinding binding;
    /**
     * Serial of the Shelly device the chosen row gets bound to; it is assigned by showfragment and
     * sent as the first argument of shellyBindNoah.
     */
    public String shellySn;
    private ShellyViewModel viewModel;
    /**
     * Row taken when the authorize button is pressed; its deviceType is what the bind callback
     * reports.
     */
    private NoahDevice shellyDevice;
    private Adapter adapter;
    /**
     * Serial of the most recently tapped row; the bind callback only fires while this is
     * non-empty.
     */
    private String noahSn;
    private BindDeviceListener bindDeviceListener;


    /**
     * Creates the sheet, sets the serial and callback on the instance directly, and shows it with
     * the class name as the tag.
     */
    public static void showfragment(FragmentManager fragmentManager, String shellySn, BindDeviceListener bindDeviceListener) {
        NoahListDialog fragment = new NoahListDialog();
        fragment.shellySn = shellySn;
        fragment.bindDeviceListener = bindDeviceListener;
        fragment.show(fragmentManager, NoahListDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The binding is inflated before the dialog exists so that initView can reach its views;
        // the layout becomes the dialog's content rather than a view returned from onCreateView.
        binding = DialogNoahListBinding.inflate(getLayoutInflater());
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setContentView(binding.getRoot());
        initView();
        // With hiding turned off, dragging the sheet down cannot dismiss it, so it closes only
        // through the close button or one of the actions below.
        dialog.getBehavior().setHideable(false);
        ((View) binding.getRoot().getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {
        binding.tvTitle.setText(R.string.m173我的设备);
        binding.tvBindNoah.setText(R.string.bind_noah_text);
        binding.getRoot().setBackground(ViewUtils.createShape(requireContext(), 0xFFFFFFFF, 20, 20, 0, 0));
        // Stays disabled until a row is tapped, since the click handler needs a checked row.
        binding.btnAuth.setEnabled(false);
        binding.btnAuth.setOnClickListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new Adapter(R.layout.item_noah_device, new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        LinearDivider dividerDecoration = new LinearDivider(requireContext(), LinearLayoutManager.VERTICAL, 30, ContextCompat.getColor(requireContext(), R.color.white));
        binding.recyclerView.addItemDecoration(dividerDecoration);

        GradientDrawable drawable = new CustomViewShape(requireContext())
                .setStroke(1, R.color.text_BF)
                .setRadius(30)
                .setColor(R.color.white_background)
                .create();
        binding.llEmpty.setBackground(drawable);
        // The empty-state box leads into adding a new device. It marks the source as home energy,
        // starts the balcony connect-type screen, clears the local-upgrade flag, starts the BLE
        // search screen, and then closes the sheet, in that order.
        binding.llEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BalconyAddDeviceSource.setFromHomeEnergy();
                ConnectBalconyTypeActivity.start(requireContext());
                LocalUpgradeManager.getInstance().setLocalUpgrade(false);
                SearchBleActivity.startForBalcony(view.getContext());
                dismissAllowingStateLoss();
            }
        });
        binding.ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        // Single selection: every row's isChecked is rewritten so only the tapped position is
        // true. For example, tapping position 2 of four rows leaves rows 0, 1 and 3 unchecked, and
        // the whole list is then redrawn.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            List<NoahDevice> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (i == position) {
                    noahSn = data.get(i).deviceSn;
                }
                data.get(i).isChecked = i == position;
            }
            binding.btnAuth.setEnabled(true);
            adapter.notifyDataSetChanged();
        });
        initData();
    }


    private void initData() {
        // NewInstanceFactory with this fragment as the owner gives the sheet its own
        // ShellyViewModel, separate from the one the host activity holds.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ShellyViewModel.class);
        // Each list result dismisses the loading dialog and switches between the list and the
        // empty-state box; an empty list shows only the box.
        viewModel.noahDeviceLiveData.observe(this, pair -> {
            Mydialog.Dismiss();
            if (pair.size() > 0) {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.llEmpty.setVisibility(View.GONE);
            } else {
                binding.recyclerView.setVisibility(View.GONE);
                binding.llEmpty.setVisibility(View.VISIBLE);
            }
            adapter.replaceData(pair);
        });
        // The loading dialog is shown before the request so that the list observer above can
        // dismiss it when the result arrives.
        Mydialog.Show(requireContext());
        viewModel.deviceNoahList(ShineApplication.getInstance().getUserBean().getUsername());
        // The pair's first value is the success flag; on failure nothing happens and the sheet
        // stays open.
        viewModel.bindDeviceLiveData.observe(this, pair -> {
            if (pair.first && !TextUtils.isEmpty(noahSn)) {
                if (bindDeviceListener != null) {
                    bindDeviceListener.onBindDevice(shellyDevice.deviceType, noahSn);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_auth) {
            // Looks for the first checked row; with no row checked, the click is ignored.
            int index = -1;
            for (int i = 0; i < adapter.getData().size(); i++) {
                boolean checked = adapter.getData().get(i).isChecked;
                if (checked) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {
                return;
            }
            shellyDevice = adapter.getData().get(index);
            // The outcome arrives on bindDeviceLiveData, which initData observes.
            viewModel.shellyBindNoah(shellySn, shellyDevice.deviceSn);

        }
    }

    /**
     * Fills each NoahDevice row with its alias and serial, a check icon, a product icon chosen
     * from deviceType, and a border that marks the checked row.
     */
    static class Adapter extends BaseQuickAdapter<NoahDevice, BaseViewHolder> {

        public Adapter(int layoutResId, @Nullable List<NoahDevice> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoahDevice item) {
            helper.setText(R.id.tv_device_name, item.alias);
            helper.setText(R.id.tv_device_number, item.deviceSn);
            ImageView imageView = helper.getView(R.id.iv_check);
            imageView.setImageResource(item.isChecked ? R.drawable.checkbox2_checked : R.drawable.checkbox2_uncheck);
            int deviceType = item.deviceType;
            // 1000: Noah 2000, 1003: Nexa 2000
            if (deviceType == 1000) {
                helper.setImageResource(R.id.iv_shelly_icon, R.drawable.ic_noah_2000);
            } else if (deviceType == 1003) {
                helper.setImageResource(R.id.iv_shelly_icon, R.drawable.ic_nexa_2000);
            }
            // Checked rows get a headerView-coloured stroke and the others a gray one; the fill
            // and radius are the same, so only the border changes.
            if (item.isChecked) {
                GradientDrawable drawable = new CustomViewShape(mContext)
                        .setShape(GradientDrawable.RECTANGLE)
                        .setColor(R.color.white_background)
                        .setStroke(1, R.color.headerView)
                        .setRadius(20)
                        .create();
                helper.getView(R.id.ll_content).setBackground(drawable);
            } else {
                GradientDrawable drawable = new CustomViewShape(mContext)
                        .setShape(GradientDrawable.RECTANGLE)
                        .setColor(R.color.white_background)
                        .setStroke(1, R.color.gray)
                        .setRadius(20)
                        .create();
                helper.getView(R.id.ll_content).setBackground(drawable);
            }
        }
    }

    /**
     * Implemented by the host to react to a finished bind. It receives the device type of the row
     * picked at authorize time and the serial of the tapped row.
     */
    public interface BindDeviceListener {
        void onBindDevice(int deviceType, String sn);
    }
}
