/*
 * Shows a list of smart-home devices of several kinds ("gro", "noah", "nexa2000",
 * "third_party_meter", "aura5000", "veta2000") in a RecyclerView, and hides the whole view until
 * the parent asks for it. The parent drives it: it injects a view model for each device family
 * through the setters, then calls showGroDevices to show or hide the list and fill the adapter.
 * Taps on row children are dispatched by view id. The content area opens a detail screen chosen by
 * devType. The sticky ids pin the row to the top and store that choice in Realm. The delete ids
 * ask for confirmation and then either post a delete request for "gro" devices, whose result goes
 * back to the parent, or call the matching view model's unbind method.
 */
package com.welbedex.shinephone.server.fragment.smart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.power.constant.ApiPath;
import com.welbedex.power.device.JumpInfinityDeviceInfoUtil;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.mygro.PlantListActivity;
import com.welbedex.shinephone.server.activity.smarthome.mygro.bean.GroBean;
import com.welbedex.shinephone.server.activity.smarthome.noah.NoahBean;
import com.welbedex.shinephone.server.activity.smarthome.noah.ThirdPartyMeterBean;
import com.welbedex.shinephone.server.activity.smarthome.shelly.ShellyAuthActivity;
import com.welbedex.shinephone.server.activity.smarthome.shelly.ThirdPartyMeterInfoActivity;
import com.welbedex.shinephone.server.adapter.smarthome.HomeDeviceMainAdapter;
import com.welbedex.shinephone.server.balcony.aura5000.activity.Aura5000InfoActivity;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000SettingViewModel;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.balcony.dialog.OperationBottomV2Dialog;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.meter.viewmodel.ThirdPartyMeterViewModel;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.Nexa2000InfoActivity;
import com.welbedex.shinephone.server.balcony.nexa2000.viewmodel.Nexa2000SettingViewModel;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000InfoActivity;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.Noah2000SettingViewModel;
import com.welbedex.shinephone.server.balcony.veta2000.activity.Veta2000InfoActivity;
import com.welbedex.shinephone.server.balcony.veta2000.viewmodel.Veta2000SettingViewModel;
import com.welbedex.shinephone.server.bean.smarthome.GroDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeDevSortBean;
import com.welbedex.shinephone.server.fragment.HomeEnergyFragment;
import com.welbedex.shinephone.sqlite.RealmUtils;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlyShowGroDevicesFragment extends Fragment {

    /**
     * List bound in initView; the click handler also passes it to getViewByPosition to find a
     * row's swipe layout.
     */
    RecyclerView rv_list;
    /**
     * Holds GroDeviceBean rows. staticky reorders its data list in place, and showGroDevices
     * replaces it wholesale.
     */
    HomeDeviceMainAdapter adapter;
    /**
     * These five view model fields stay null until the parent calls the matching setter. They are
     * read only inside the delete-confirmation callbacks.
     */
    private Noah2000SettingViewModel noah2000SettingViewModel;
    private Nexa2000SettingViewModel nexa2000SettingViewModel;
    private ThirdPartyMeterViewModel thirdPartyMeterViewModel;
    private Aura5000SettingViewModel aura5000SettingViewModel;
    private Veta2000SettingViewModel veta2000SettingViewModel;
    /**
     * Inflated layout whose visibility is the fragment's shown/hidden state. showGroDevices and
     * isShow dereference it, so they only work after onCreateView has run.
     */
    View root;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        root = inflater.inflate(R.layout.fragment_only_show_gro_devices, container, false);
        // Starts hidden, so nothing is visible until showGroDevices is called with showGro true.
        root.setVisibility(View.GONE);
        initView(root);
        return root;
    }

    /**
     * Must be set before the user confirms a noah delete, because that callback calls the view
     * model with no null check.
     */
    public void setNoah2000SettingViewModel(Noah2000SettingViewModel viewModel) {
        noah2000SettingViewModel = viewModel;
    }

    /**
     * Needed before a nexa2000 delete is confirmed; the callback uses it directly.
     */
    public void setNexa2000SettingViewModel(Nexa2000SettingViewModel viewModel) {
        nexa2000SettingViewModel = viewModel;
    }

    /**
     * Needed before a non-wired meter delete is confirmed; the callback uses it directly.
     */
    public void setThirdPartyMeterViewModel(ThirdPartyMeterViewModel viewModel) {
        thirdPartyMeterViewModel = viewModel;
    }

    /**
     * Needed before an aura5000 delete is confirmed; the callback uses it directly.
     */
    public void setAura5000SettingViewModel(Aura5000SettingViewModel viewModel) {
        aura5000SettingViewModel = viewModel;
    }

    /**
     * Needed before a veta2000 delete is confirmed; the callback uses it directly.
     */
    public void setVeta2000SettingViewModel(Veta2000SettingViewModel viewModel) {
        veta2000SettingViewModel = viewModel;
    }

    /**
     * Creates the adapter with an empty mutable list and installs one child-click listener that
     * handles every tappable id in every row type.
     */
    private void initView(View root) {
        rv_list = root.findViewById(R.id.rv_list);

        // A fresh ArrayList gives getData a non-null, mutable list before any data arrives, which
        // staticky depends on when it removes and inserts rows.
        adapter = new HomeDeviceMainAdapter(new ArrayList<>());
        rv_list.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every adapter item is a GroDeviceBean, which holds as long as
                // data only comes from showGroDevices.
                GroDeviceBean groDeviceBean = (GroDeviceBean) adapter.getData().get(position);
                if (groDeviceBean != null) {
                    String devType = groDeviceBean.getDevType();
                    GroBean groBean = groDeviceBean.groBean;
                    // The outer adapter is reached through OnlyShowGroDevicesFragment.this because
                    // the listener parameter shadows it. getViewByPosition returns null for a row
                    // that is not laid out, hence the check. resetStatus closes the swipe menu so
                    // the row is not left open after any action.
                    EasySwipeMenuLayout es = (EasySwipeMenuLayout) OnlyShowGroDevicesFragment.this.adapter.getViewByPosition(rv_list, position, R.id.es);
                    if (es != null) {
                        es.resetStatus();
                    }
                    // Picks the action from the id of the tapped child view. Ids not listed here
                    // do nothing.
                    switch (view.getId()) {
                        case R.id.content:
                            // A "gro" device opens its info screen only when it is bound to a
                            // plant. If plantId is null or empty, a dialog instead offers to bind
                            // it through PlantListActivity with the device serial, and cancel just
                            // closes the dialog.
                            if ("gro".equals(devType)) {
                                String plantId = groBean.plantId;
                                if (!TextUtils.isEmpty(plantId)) {
                                    JumpInfinityDeviceInfoUtil.jumpInfinityDeviceInfo(groBean.getInfinityDevType(), getContext(), groBean.deviceName, plantId, groBean.plantName, groBean.deviceSn, groBean.online);
                                } else {
                                    CircleDialogUtils.showCommentDialog(getActivity(), getString(R.string.reminder),
                                            getString(R.string.band_plant),
                                            getString(R.string.to_bind), getString(R.string.mCancel_ios), Gravity.CENTER,
                                            (v1) -> PlantListActivity.start(getContext(), groBean.deviceSn),
                                            (v1) -> {
                                            });
                                }

                            } else if ("noah".equals(devType)) {
                                // The noah, nexa2000, aura5000 and veta2000 rows all carry their
                                // data in a NoahBean. Only aura5000 and veta2000 also pass plant
                                // id and plant name to their screens.
                                NoahBean noahBean = groDeviceBean.getNoahBean();
                                Noah2000InfoActivity.start(requireContext(), noahBean.getDeviceSn());
                            } else if ("nexa2000".equals(devType)) {
                                NoahBean noahBean = groDeviceBean.getNoahBean();
                                Nexa2000InfoActivity.start(requireContext(), noahBean.getDeviceSn());
                            } else if ("third_party_meter".equals(devType)) {
                                ThirdPartyMeterBean thirdPartyMeterBean = groDeviceBean.getThirdPartyMeterBean();
                                // The static prepare call runs with the meter type before the info
                                // screen starts, so any request setup it does is in place when the
                                // screen opens.
                                ThirdPartyMeterViewModel.prepareMeterInfoRequest(thirdPartyMeterBean.getMeterType());
                                ThirdPartyMeterInfoActivity.start(getContext(), groDeviceBean.getThirdPartyMeterBean().getMeterSn(), thirdPartyMeterBean.getMeterType(), thirdPartyMeterBean.getBindDeviceSn());
                            } else if ("aura5000".equals(devType)) {
                                NoahBean noahBean = groDeviceBean.getNoahBean();
                                Aura5000InfoActivity.start(requireContext(), noahBean.getDeviceSn(), noahBean.getPlantId(), noahBean.getPlantName());
                            } else if ("veta2000".equals(devType)) {
                                NoahBean noahBean = groDeviceBean.getNoahBean();
                                Veta2000InfoActivity.start(requireContext(), noahBean.getDeviceSn(), noahBean.getPlantId(), noahBean.getPlantName());
                            }
                            break;
                        // All six sticky buttons share one handler, whatever the device type.
                        case R.id.tv_noah_sticky:
                        case R.id.tv_gro_sticky:
                        case R.id.tv_nexa2000_sticky:
                        case R.id.tv_third_party_meter_sticky:
                        case R.id.tv_aura5000_sticky:
                        case R.id.tv_veta2000_sticky:
                            staticky(groDeviceBean, position);
                            break;

                        // Deleting a "gro" device asks first. On confirm it shows the loading
                        // dialog and posts the delete request; the parent handles the outcome
                        // through deleteGroDev.
                        case R.id.tv_gro_delete:
                            CircleDialogUtils.showDeleteDialog(getActivity(), getString(R.string.confirm_del_gro),
                                    getString(R.string.del_gro_clear_data),
                                    getString(R.string.m187删除), getString(R.string.all_no), Gravity.CENTER,
                                    (v1) -> {
                                        Mydialog.Show(getContext());
                                        deleteGroDevice(groBean.deviceSn);
                                    },
                                    (v1) -> {
                                    });
                            break;
                        // Bottom sheet titled with the device nickname in the confirm-delete
                        // format. Confirm shows the loading dialog and asks the noah view model to
                        // unbind by serial; cancel does nothing.
                        case R.id.tv_noah_delete:
                            NoahBean noahBean = groDeviceBean.getNoahBean();
                            String noahName = getString(R.string.confirm_delete_format, noahBean.getNickName());
                            new OperationBottomV2Dialog.Builder()
                                    .title(noahName)
                                    .hint(getString(R.string.unbind_noah2000_tip))
                                    .confirmButtonTextColor(getResources().getColor(R.color.color_FF5A5F))
                                    .confirmButtonBackground(getResources().getColor(R.color.color_14FF5A5F))
                                    .setOnCancelOrConfirmListener(new OperationBottomV2Dialog.OnCancelOrConfirmListener() {
                                        @Override
                                        public void onSelect(boolean confirm) {
                                            if (confirm) {
                                                Mydialog.Show(requireContext());
                                                noah2000SettingViewModel.unbindNoah2000(noahBean.getDeviceSn());
                                            }
                                        }
                                    })
                                    .createDialog()
                                    .show(getChildFragmentManager(), OperationBottomV2Dialog.class.getName());
                            break;
                        // Same flow as the noah case, with the same hint text, but unbinding goes
                        // through the nexa2000 view model.
                        case R.id.tv_nexa2000_delete:
                            NoahBean nexa2000Bean = groDeviceBean.getNoahBean();
                            String nexa2000Name = getString(R.string.confirm_delete_format, nexa2000Bean.getNickName());
                            new OperationBottomV2Dialog.Builder()
                                    .title(nexa2000Name)
                                    .hint(getString(R.string.unbind_noah2000_tip))
                                    .confirmButtonTextColor(getResources().getColor(R.color.color_FF5A5F))
                                    .confirmButtonBackground(getResources().getColor(R.color.color_14FF5A5F))
                                    .setOnCancelOrConfirmListener(new OperationBottomV2Dialog.OnCancelOrConfirmListener() {
                                        @Override
                                        public void onSelect(boolean confirm) {
                                            if (confirm) {
                                                Mydialog.Show(requireContext());
                                                nexa2000SettingViewModel.unbindNexa2000(nexa2000Bean.getDeviceSn());
                                            }
                                        }
                                    })
                                    .createDialog()
                                    .show(getChildFragmentManager(), OperationBottomV2Dialog.class.getName());

                            break;
                        // Wired meters cannot be deleted here. The user only gets an information
                        // dialog with an empty cancel label and a confirm label. Other meter types
                        // get a confirm dialog that unbinds using the bound device serial, the
                        // resolved meter type and the meter serial.
                        case R.id.tv_third_party_meter_delete:
                            ThirdPartyMeterBean thirdPartyMeterBean = groDeviceBean.getThirdPartyMeterBean();
                            // Both the wired check and the unbind call use resolveMeterType on the
                            // bean rather than getMeterType, which the content tap uses.
                            if (ThirdPartyMeterBean.isWiredElectricityMeter(ThirdPartyMeterBean.resolveMeterType(thirdPartyMeterBean))) {
                                IKnowDialog2.show(getChildFragmentManager(), getString(R.string.hint),
                                        getString(R.string.delete_wired_electricity_meter_hint),
                                        "", getString(R.string.confirm));
                            } else {
                                new OperationDialog.Builder().hint(getString(R.string.m134是否确定删除设备))
                                        .hintGravity(Gravity.CENTER)
                                        .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                                            @Override
                                            public void onSelect(boolean confirm) {
                                                if (confirm) {
                                                    Mydialog.Show(getContext());
                                                    thirdPartyMeterViewModel.unbindMeter(thirdPartyMeterBean.getBindDeviceSn(), ThirdPartyMeterBean.resolveMeterType(thirdPartyMeterBean), thirdPartyMeterBean.getMeterSn());
                                                }
                                            }
                                        }).createDialog().show(getChildFragmentManager(), OperationDialog.class.getName());
                            }
                            break;
                        // Same bottom-sheet flow as noah, unbinding through the aura5000 view
                        // model.
                        case R.id.tv_aura5000_delete:
                            NoahBean aura5000Bean = groDeviceBean.getNoahBean();
                            String aura5000Name = getString(R.string.confirm_delete_format, aura5000Bean.getNickName());
                            new OperationBottomV2Dialog.Builder()
                                    .title(aura5000Name)
                                    .hint(getString(R.string.unbind_noah2000_tip))
                                    .confirmButtonTextColor(getResources().getColor(R.color.color_FF5A5F))
                                    .confirmButtonBackground(getResources().getColor(R.color.color_14FF5A5F))
                                    .setOnCancelOrConfirmListener(new OperationBottomV2Dialog.OnCancelOrConfirmListener() {
                                        @Override
                                        public void onSelect(boolean confirm) {
                                            if (confirm) {
                                                Mydialog.Show(requireContext());
                                                aura5000SettingViewModel.unbindAura5000(aura5000Bean.getDeviceSn());
                                            }
                                        }
                                    })
                                    .createDialog()
                                    .show(getChildFragmentManager(), OperationBottomV2Dialog.class.getName());

                            break;
                        // Same bottom-sheet flow as noah, unbinding through the veta2000 view
                        // model.
                        case R.id.tv_veta2000_delete:
                            NoahBean veta2000Bean = groDeviceBean.getNoahBean();
                            String veta2000Name = getString(R.string.confirm_delete_format, veta2000Bean.getNickName());
                            new OperationBottomV2Dialog.Builder()
                                    .title(veta2000Name)
                                    .hint(getString(R.string.unbind_noah2000_tip))
                                    .confirmButtonTextColor(getResources().getColor(R.color.color_FF5A5F))
                                    .confirmButtonBackground(getResources().getColor(R.color.color_14FF5A5F))
                                    .setOnCancelOrConfirmListener(new OperationBottomV2Dialog.OnCancelOrConfirmListener() {
                                        @Override
                                        public void onSelect(boolean confirm) {
                                            if (confirm) {
                                                Mydialog.Show(requireContext());
                                                veta2000SettingViewModel.unbindVeta2000(veta2000Bean.getDeviceSn());
                                            }
                                        }
                                    })
                                    .createDialog()
                                    .show(getChildFragmentManager(), OperationBottomV2Dialog.class.getName());
                            break;
                        // Revoking authorization shows a tip dialog 0.75 of the screen wide. The
                        // negative button's empty listener just lets the dialog close; the
                        // positive button starts ShellyAuthActivity with 2. The dialog is shown on
                        // the activity's fragment manager, not this fragment's child manager.
                        case R.id.tv_cancel_authorization:
                            new CircleDialog.Builder()
                                    .setWidth(0.75f)
                                    .setTitle(getString(R.string.dialog_tips))
                                    .setText(getString(R.string.add_shelly_device_and_revoke_access))
                                    .setGravity(Gravity.CENTER)
                                    .setNegative(getString(R.string.all_no), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    })
                                    .setPositive(getString(R.string.onwards), (v1) -> {
                                        ShellyAuthActivity.start(getContext(), 2);
                                    })
                                    .show(getActivity().getSupportFragmentManager());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Builds a JSON body from the device serial, the stored account name and the current language,
     * then posts it to the delete-device endpoint. The response code and message are forwarded to
     * the parent fragment.
     */
    public void deleteGroDevice(String deviceSn) {
        String url = ApiPath.DELETEDEVICE;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceSn", deviceSn);
            jsonObject.put("userId", AppPrefsUtils.getAccountName());
            jsonObject.put("lan", MyUpdateUtils.getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = jsonObject.toString();
        PostUtil.postJson(url, s, new PostUtil.postListener() {

            // Left empty because this call sends a JSON body rather than form parameters.
            @Override
            public void Params(Map<String, String> params) {
            }

            @Override
            public void success(String result) {

                // Example: {"code":200,"msg":"ok"} leads to deleteGroDev(true, "ok"), and code 500
                // to deleteGroDev(false, msg). A missing code or msg field, or a parent that is
                // not a HomeEnergyFragment, throws inside this try and is only printed, so the
                // parent is never told.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    ((HomeEnergyFragment) getParentFragment()).deleteGroDev(code == 200, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Login errors get no handling here.
            @Override
            public void LoginError(String msg) {
            }
        });
    }

    /**
     * 顶置设备
     */
    private void staticky(GroDeviceBean item, int position) {
        // Pins a row. It saves a sort record for the current user and device, with the pin time in
        // milliseconds as a string, into Realm, then moves the row to the front of the in-memory
        // list. Example: data [A, B, C] with position 2 becomes [C, A, B].
        if (item == null) return;
        HomeDevSortBean homeDevSortBean = new HomeDevSortBean();
        // Needs Cons.userBean to be set, that is a user must be logged in, or this dereference
        // fails before anything is saved.
        homeDevSortBean.setUserId(Cons.userBean.getId());
        homeDevSortBean.setDevId(item.getDevId());
        homeDevSortBean.setTime(String.valueOf(System.currentTimeMillis()));

        RealmUtils.addSmartTopDev(homeDevSortBean);
        List<GroDeviceBean> data = adapter.getData();
        // With an int argument, remove takes the index overload and returns the removed row, which
        // is then inserted at index 0.
        GroDeviceBean groDeviceBean = data.remove(position);
        data.add(0, groDeviceBean);
        // The whole list is rebound, since every row between 0 and the old position has moved.
        adapter.notifyDataSetChanged();
    }

    /**
     * When showGro is false it only hides the view and leaves the adapter data as it was. When
     * true it shows the view, sets the item count from the list size, then replaces the data.
     * groDeviceBeans must therefore be non-null whenever showGro is true.
     */
    public void showGroDevices(List<GroDeviceBean> groDeviceBeans, boolean showGro) {
        if (!showGro) {
            root.setVisibility(View.GONE);
        } else {
            root.setVisibility(View.VISIBLE);
            adapter.setItemCount(groDeviceBeans.size());
            adapter.replaceData(groDeviceBeans);
        }
    }

    /**
     * Reports whether the list is visible. That is false from creation until showGroDevices is
     * called with showGro true, and after any call with false.
     */
    public boolean isShow() {
        return root.getVisibility() == View.VISIBLE;
    }
}
