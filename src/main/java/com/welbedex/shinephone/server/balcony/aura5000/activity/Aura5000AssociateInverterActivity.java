/*
 * Lets the user choose which inverter an Aura5000 device is associated with, save that choice, or
 * dissolve the existing association. System info is loaded first; it supplies the bound inverter
 * serial and the plant id used to request the candidate list, and the list response redraws the
 * cards. The selected serial, the bound serial, the last server list and a cached bound item are
 * shared by the observers and click handlers, and each redraw rebuilds every card from them. A
 * readable model name is saved per device after a successful save, cleared after an unbind, and
 * used when the server returns only numeric codes.
 */
package com.welbedex.shinephone.server.balcony.aura5000.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000AssociatedInverterInfo;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000SystemInfo;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000InfoViewModel;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000SettingViewModel;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Aura5000 关联逆变器页面
 */
public class Aura5000AssociateInverterActivity extends BaseBalconyActivity implements View.OnClickListener {
    
    /**
     * Intent extra holding the Aura5000 serial; initData reads it, and it also forms the key
     * suffix for the saved display name.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";
    /**
     * Operation tags compared against pair.first in the set-result observer; results carrying any
     * other tag are ignored on this screen.
     */
    private static final String TYPE_MAN_AND_MODEL = "man_and_model";
    private static final String TYPE_UNBIND_INV_BY_AURA = "unbindInvByAura";
    /**
     * Preference key prefix; the full key is this prefix plus deviceSn, so each Aura5000 keeps its
     * own saved inverter name.
     */
    private static final String PREF_ASSOC_INV_DISPLAY_MODEL_PREFIX = "aura5000_assoc_inv_model_";
    
    private String deviceSn;
    /**
     * Serial the user has chosen; it stays null until a card is tapped or
     * applyBoundInverterSelection fills it with the bound serial.
     */
    private String selectedInvSn;
    /** 当前已绑定逆变器的sn */
    private String boundInvSn;
    /**
     * Last list returned by the server; it stays null until the first successful list response.
     */
    private List<Aura5000AssociatedInverterInfo> inverterList;
    /**
     * Item shown for the bound inverter and reused when the server list lacks it;
     * createBoundInverterPlaceholder uses it only while its serial matches boundInvSn.
     */
    private Aura5000AssociatedInverterInfo boundInverterCache;

    private Aura5000SettingViewModel aura5000SettingViewModel;
    private Aura5000InfoViewModel aura5000InfoViewModel;

    /**
     * Starts the screen for one Aura5000. If deviceSn is null, the preference-based name lookups
     * below return nothing and saving a name is skipped.
     */
    public static void start(Context context, String deviceSn) {
        Intent intent = new Intent(context, Aura5000AssociateInverterActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    private LinearLayout llInverterList;
    private TextView tvConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aura5000_associate_inverter;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getString(R.string.associated_inverter));

        llInverterList = findViewById(R.id.ll_inverter_list);
        tvConfirm = findViewById(R.id.tv_confirm);

        // 添加主按钮样式
        tvConfirm.setText(R.string.m182保存);
        tvConfirm.setTextColor(Color.WHITE);
        tvConfirm.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_378FFA), 12));
        tvConfirm.setOnClickListener(this);

        // Colors the title bar's right text red before updateUnbindButton gives it any text.
        applyUnbindTextColor();
        // The loading dialog stays up through the system info request. Only the list and
        // set-result observers dismiss it, and the system info observer starts a list request in
        // both of its branches.
        Mydialog.Show(this);
        // Relies on initData having already read deviceSn and created the view models; otherwise
        // this call would be made on a null view model.
        aura5000InfoViewModel.setDeviceSn(deviceSn);
        aura5000InfoViewModel.getSystemInfo(deviceSn);
    }
    
    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        aura5000SettingViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Aura5000SettingViewModel.class);
        aura5000InfoViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Aura5000InfoViewModel.class);
        aura5000InfoViewModel.getAura5000SystemInfoLiveData().observe(this, new Observer<Pair<Aura5000SystemInfo, String>>() {
            @Override
            public void onChanged(Pair<Aura5000SystemInfo, String> systemInfoPair) {
                // Only a result with no error text and non-null info is used; on failure the list
                // is still loaded without system info.
                if (systemInfoPair.second == null && systemInfoPair.first != null) {
                    // The bound serial is recorded before the list request, so the first list
                    // redraw already knows which card to select and whether to offer the unbind
                    // action.
                    if (systemInfoPair.first.hasAssociatedInverter()) {
                        boundInvSn = systemInfoPair.first.getAssociatedInvSn();
                        applyBoundInverterSelection();
                        updateUnbindButton();
                    }
                    loadAssociatedInverterList(systemInfoPair.first);
                    // A list from an earlier response is redrawn at once so the new bound serial
                    // takes effect; otherwise the list response that follows draws it.
                    if (inverterList != null) {
                        showInverterList(inverterList);
                    }
                } else {
                    loadAssociatedInverterList(null);
                }
            }
        });
        aura5000SettingViewModel.getAssociatedInverterListLiveData().observe(this, new Observer<Pair<List<Aura5000AssociatedInverterInfo>, String>>() {
            @Override
            public void onChanged(Pair<List<Aura5000AssociatedInverterInfo>, String> pair) {
                Mydialog.Dismiss();
                // A null list means failure: the server text is toasted, or a no-data message if
                // that text is empty, and the existing cards are left as they were.
                if (pair.first != null) {
                    inverterList = pair.first;
                    // The selection is checked against the fresh list before drawing, so a choice
                    // that has dropped out of the list falls back to the bound inverter.
                    applyBoundInverterSelection();
                    showInverterList(inverterList);
                    updateUnbindButton();
                } else {
                    T.toast(TextUtils.isEmpty(pair.second) ? getString(R.string.m188暂无数据) : pair.second);
                }
            }
        });
        aura5000SettingViewModel.getSetAura5000ParamLiveData().observe(this, pair -> {
            Mydialog.Dismiss();
            // This view model also reports other parameter sets; only the associate and unbind
            // tags are handled here, and other tags return after the dialog is dismissed.
            if (!TYPE_MAN_AND_MODEL.equals(pair.first) && !TYPE_UNBIND_INV_BY_AURA.equals(pair.first)) {
                return;
            }
            // A null error means success: the display name is saved for a new association or
            // blanked after an unbind, listeners are notified, and the screen closes.
            if (pair.second == null) {
                T.toast(R.string.successfully_set);
                if (TYPE_MAN_AND_MODEL.equals(pair.first)) {
                    // selectedInvSn still holds the serial that was sent, so its name is looked up
                    // from the current list or the cached item.
                    persistAssociatedInverterDisplayName(selectedInvSn);
                } else if (TYPE_UNBIND_INV_BY_AURA.equals(pair.first)) {
                    clearAssociatedInverterDisplayName();
                }
                BalconySetSuccessMonitor.notifyBalconySetSuccess();
                finish();
            } else {
                T.toast(pair.second);
            }
        });
    }

    /**
     * Plant id order: the value system info resolves from the view model's plant id, then the
     * system info's own plant id, else null when there is no system info. The request is sent with
     * whatever value results.
     */
    private void loadAssociatedInverterList(Aura5000SystemInfo systemInfo) {
        String plantId = null;
        if (systemInfo != null) {
            plantId = systemInfo.resolveAssociatedInverterPlantId(aura5000InfoViewModel.getPlantId());
            if (TextUtils.isEmpty(plantId)) {
                plantId = systemInfo.getPlantId();
            }
        }
        aura5000SettingViewModel.getAura5000AssociatedInverterList(deviceSn, plantId);
    }

    @Override
    public void onClick(View v) {
        if (v == tvConfirm) {
            // Saving needs a selection. With a bound inverter the selection is normally
            // pre-filled, so this toast appears only when nothing is bound and no card was tapped.
            if (TextUtils.isEmpty(selectedInvSn)) {
                T.toast(R.string.m257请选择设置值);
                return;
            }
            Mydialog.Show(this);
            // The result is handled by the set-result observer registered in initData.
            aura5000SettingViewModel.setAura5000AssociatedInverter(deviceSn, selectedInvSn);
        }
    }
    
    /**
     * 未选择或所选 SN 不在列表中时，默认选中当前已绑定的逆变器。
     */
    private void applyBoundInverterSelection() {
        // Example with bound serial A: no selection gives A; selection B absent from the list
        // gives A; selection b stays b when B is in the list, because serials compare
        // case-insensitively. With no list yet, a non-empty selection is kept.
        if (TextUtils.isEmpty(boundInvSn)) {
            return;
        }
        if (TextUtils.isEmpty(selectedInvSn)) {
            selectedInvSn = boundInvSn;
            return;
        }
        if (inverterList == null) {
            return;
        }
        for (Aura5000AssociatedInverterInfo item : inverterList) {
            if (isSameSn(item.getDeviceSn(), selectedInvSn)) {
                return;
            }
        }
        selectedInvSn = boundInvSn;
    }

    /**
     * Hides the right action when nothing is bound; otherwise installs the dissolve action, which
     * opens the confirm dialog.
     */
    private void updateUnbindButton() {
        if (TextUtils.isEmpty(boundInvSn)) {
            View tvRight = findViewById(R.id.tv_right);
            if (tvRight != null) {
                tvRight.setVisibility(View.GONE);
            }
            return;
        }
        setRightText(getString(R.string.dissolve_the_association), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnbindDialog();
            }
        });
        // The red color is applied again after setRightText has configured the view.
        applyUnbindTextColor();
    }

    private void applyUnbindTextColor() {
        TextView tvRight = findViewById(R.id.tv_right);
        if (tvRight != null) {
            tvRight.setTextColor(ContextCompat.getColor(this, R.color.red));
        }
    }

    private void showUnbindDialog() {
        OperationDialog.Builder builder = new OperationDialog.Builder();
        builder.hint(getString(R.string.whether_unbind_device))
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm) {
                            Mydialog.Show(Aura5000AssociateInverterActivity.this);
                            // The unbind request is sent only after confirmation; when an unbind
                            // result succeeds, the set-result observer clears the saved name.
                            aura5000SettingViewModel.unbindAura5000AssociatedInverter(deviceSn);
                        }
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), OperationDialog.class.getName());
    }

    /**
     * 动态显示逆变器列表
     */
    private void showInverterList(List<Aura5000AssociatedInverterInfo> list) {
        // Each call clears and rebuilds all cards. The list drawn may include a placeholder for a
        // bound inverter that the server did not return.
        List<Aura5000AssociatedInverterInfo> displayList = buildDisplayInverterList(list);
        llInverterList.removeAllViews();

        if (displayList.isEmpty()) {
            TextView emptyText = createItemText(getString(R.string.m606暂无可绑定的逆变器));
            llInverterList.addView(emptyText);
            return;
        }

        for (Aura5000AssociatedInverterInfo item : displayList) {
            // The card that matches the bound serial refreshes boundInverterCache, so later
            // placeholders can reuse it.
            if (isSameSn(item.getDeviceSn(), boundInvSn)) {
                boundInverterCache = item;
            }
            View itemView = createItemView(item);
            // A tap records the serial and redraws from the original list argument, not
            // displayList, so the placeholder is rebuilt on each redraw. The tapped item also
            // becomes boundInverterCache, which createBoundInverterPlaceholder uses only when its
            // serial equals boundInvSn.
            itemView.setOnClickListener(v -> {
                selectedInvSn = item.getDeviceSn();
                boundInverterCache = item;
                showInverterList(list);
            });
            llInverterList.addView(itemView);
        }
    }

    /**
     * Copies the server list so that inserting the placeholder never changes it. Example: list [X,
     * Y] with bound serial Z gives [Z, X, Y]; with bound serial Y, or no bound serial, the copy is
     * returned unchanged.
     */
    private List<Aura5000AssociatedInverterInfo> buildDisplayInverterList(List<Aura5000AssociatedInverterInfo> apiList) {
        List<Aura5000AssociatedInverterInfo> displayList = new ArrayList<>();
        if (apiList != null) {
            displayList.addAll(apiList);
        }
        if (TextUtils.isEmpty(boundInvSn)) {
            return displayList;
        }
        for (Aura5000AssociatedInverterInfo item : displayList) {
            if (isSameSn(item.getDeviceSn(), boundInvSn)) {
                return displayList;
            }
        }
        Aura5000AssociatedInverterInfo boundItem = createBoundInverterPlaceholder();
        if (boundItem != null) {
            displayList.add(0, boundItem);
        }
        return displayList;
    }

    /**
     * Builds the bound card from, in order: the cached item if its serial matches, the matching
     * entry of the last server list, or a new item made from the saved name and system info. Each
     * result passes through normalizeInverterDisplayInfo and is stored in boundInverterCache.
     */
    private Aura5000AssociatedInverterInfo createBoundInverterPlaceholder() {
        if (boundInverterCache != null && isSameSn(boundInverterCache.getDeviceSn(), boundInvSn)) {
            return normalizeInverterDisplayInfo(boundInverterCache);
        }
        if (inverterList != null) {
            for (Aura5000AssociatedInverterInfo item : inverterList) {
                if (isSameSn(item.getDeviceSn(), boundInvSn)) {
                    boundInverterCache = normalizeInverterDisplayInfo(item);
                    return boundInverterCache;
                }
            }
        }
        Aura5000SystemInfo systemInfo = aura5000InfoViewModel.getSystemInfo();
        // Returns null when no serial is bound, so the display list gets no placeholder.
        if (TextUtils.isEmpty(boundInvSn)) {
            return null;
        }
        Aura5000AssociatedInverterInfo item = new Aura5000AssociatedInverterInfo();
        item.setDeviceSn(boundInvSn);
        String saved = loadAssociatedInverterDisplayName();
        // Without a saved name, the system info's inverter type name is used, unless it is a bare
        // number.
        if (TextUtils.isEmpty(saved) && systemInfo != null) {
            saved = getInverterDisplayName(systemInfo.getInvDeviceTypeName(), null);
        }
        item.setDeviceModel(saved);
        item.setDeviceTypeName(systemInfo != null ? systemInfo.getInvDeviceTypeName() : null);
        // Offline state follows system info; with no system info, lost is set to false.
        item.setLost(systemInfo != null && systemInfo.isAssociatedInverterOffline() ? "true" : "false");
        boundInverterCache = normalizeInverterDisplayInfo(item);
        return boundInverterCache;
    }

    /**
     * Returns the same object when no better name is found or the name already equals deviceModel;
     * otherwise returns a new copy with the readable model, leaving the caller's item unmodified.
     * Example: model 5 with type name ABC gives a copy whose model is ABC.
     */
    private Aura5000AssociatedInverterInfo normalizeInverterDisplayInfo(Aura5000AssociatedInverterInfo source) {
        if (source == null) {
            return null;
        }
        String displayModel = getInverterDisplayName(source.getDeviceModel(), source.getDeviceTypeName());
        if (TextUtils.isEmpty(displayModel)) {
            displayModel = loadAssociatedInverterDisplayName();
        }
        if (TextUtils.isEmpty(displayModel) || displayModel.equals(source.getDeviceModel())) {
            return source;
        }
        Aura5000AssociatedInverterInfo item = new Aura5000AssociatedInverterInfo();
        item.setDeviceSn(source.getDeviceSn());
        item.setDeviceModel(displayModel);
        item.setDeviceTypeName(source.getDeviceTypeName());
        item.setLost(source.isLost() ? "true" : "false");
        return item;
    }

    /**
     * deviceModel 为纯数字时，回退到 deviceTypeName 或已保存的逆变器型号名。
     */
    private String getInverterDisplayName(String deviceModel, String deviceTypeName) {
        // Order: deviceModel unless it is empty or all digits, then deviceTypeName under the same
        // test, then the per-device saved name, else null. Example: (12, empty) returns the saved
        // name; (12, ABC) returns ABC.
        if (!TextUtils.isEmpty(deviceModel) && !isNumericTypeCode(deviceModel)) {
            return deviceModel;
        }
        if (!TextUtils.isEmpty(deviceTypeName) && !isNumericTypeCode(deviceTypeName)) {
            return deviceTypeName;
        }
        String saved = loadAssociatedInverterDisplayName();
        if (!TextUtils.isEmpty(saved)) {
            return saved;
        }
        return null;
    }

    private boolean isNumericTypeCode(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        // Trims before matching, so " 12 " counts as a numeric code while "1.5" or "A12" does not;
        // an empty value is never numeric.
        return value.trim().matches("\\d+");
    }

    /**
     * Checks the last server list first, then the cached bound item. A selection found in neither
     * gives null, and then no name is saved.
     */
    private String resolveSelectedInverterDisplayName(String selectedSn) {
        if (TextUtils.isEmpty(selectedSn)) {
            return null;
        }
        if (inverterList != null) {
            for (Aura5000AssociatedInverterInfo item : inverterList) {
                if (isSameSn(item.getDeviceSn(), selectedSn)) {
                    return getInverterDisplayName(item.getDeviceModel(), item.getDeviceTypeName());
                }
            }
        }
        if (boundInverterCache != null && isSameSn(boundInverterCache.getDeviceSn(), selectedSn)) {
            return getInverterDisplayName(boundInverterCache.getDeviceModel(), boundInverterCache.getDeviceTypeName());
        }
        return null;
    }

    private void persistAssociatedInverterDisplayName(String selectedSn) {
        String displayName = resolveSelectedInverterDisplayName(selectedSn);
        if (TextUtils.isEmpty(displayName) || TextUtils.isEmpty(deviceSn)) {
            return;
        }
        // Saved through the application context, keyed by this Aura5000's serial.
        SharedPreferencesUnit.getInstance(ShineApplication.getContext())
                .put(PREF_ASSOC_INV_DISPLAY_MODEL_PREFIX + deviceSn, displayName);
    }

    private String loadAssociatedInverterDisplayName() {
        if (TextUtils.isEmpty(deviceSn)) {
            return null;
        }
        return SharedPreferencesUnit.getInstance(ShineApplication.getContext())
                .getDefNull(PREF_ASSOC_INV_DISPLAY_MODEL_PREFIX + deviceSn);
    }

    private void clearAssociatedInverterDisplayName() {
        if (TextUtils.isEmpty(deviceSn)) {
            return;
        }
        // Writes an empty string instead of removing the key; readers test with TextUtils.isEmpty,
        // so an empty value counts as no saved name.
        SharedPreferencesUnit.getInstance(ShineApplication.getContext())
                .put(PREF_ASSOC_INV_DISPLAY_MODEL_PREFIX + deviceSn, "");
    }

    /**
     * 创建列表项 View
     */
    private View createItemView(Aura5000AssociatedInverterInfo item) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with the container as parent but not attached; showInverterList adds it after
        // setting the click handler.
        View itemView = inflater.inflate(R.layout.item_aura5000_associate_inverter, llInverterList, false);

        ImageView ivChecked = itemView.findViewById(R.id.iv_checked);
        TextView tvModel = itemView.findViewById(R.id.tv_model);
        TextView tvSn = itemView.findViewById(R.id.tv_sn);
        TextView tvStatus = itemView.findViewById(R.id.tv_status);

        // Selection is matched case-insensitively, so only the card whose serial matches
        // selectedInvSn gets the selected background and the check mark.
        boolean isSelected = !TextUtils.isEmpty(selectedInvSn)
                && isSameSn(selectedInvSn, item.getDeviceSn());
        itemView.setBackgroundResource(isSelected ? R.drawable.bg_aura_inverter_card_selected
                : R.drawable.bg_aura_inverter_card_normal);
        ivChecked.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        // 设置设备型号
        String displayModel = getInverterDisplayName(item.getDeviceModel(), item.getDeviceTypeName());
        // Shows -- when there is no readable model, type name or saved name.
        tvModel.setText(TextUtils.isEmpty(displayModel) ? "--" : displayModel);

        // 设置序列号
        String sn = !TextUtils.isEmpty(item.getDeviceSn()) ? item.getDeviceSn() : "--";
        tvSn.setText("SN：" + sn);

        // 设置状态
        String statusText = getStatusText(item);
        tvStatus.setText(statusText);
        tvStatus.setTextColor(getStatusColor(statusText));

        // 设置布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewUtils.dp2px(this, 78)
        );
        // Each card has a fixed 78dp height with a 10dp gap below it.
        params.setMargins(0, 0, 0, ViewUtils.dp2px(this, 10));
        itemView.setLayoutParams(params);

        return itemView;
    }

    /**
     * Null or empty serials never match, not even each other, so an item without a serial is never
     * selected or treated as bound.
     */
    private boolean isSameSn(String sn1, String sn2) {
        return !TextUtils.isEmpty(sn1)
                && !TextUtils.isEmpty(sn2)
                && sn1.equalsIgnoreCase(sn2);
    }

    /**
     * Builds the single row shown when the display list is empty.
     */
    private TextView createItemText(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor("#DE000000"));
        textView.setPadding(ViewUtils.dp2px(this, 16), ViewUtils.dp2px(this, 14),
                ViewUtils.dp2px(this, 16), ViewUtils.dp2px(this, 14));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(ViewUtils.dp2px(this, 16), ViewUtils.dp2px(this, 12),
                ViewUtils.dp2px(this, 16), 0);
        textView.setLayoutParams(params);
        textView.setBackgroundColor(Color.WHITE);
        return textView;
    }

    /**
     * 获取状态文本
     */
    private String getStatusText(Aura5000AssociatedInverterInfo item) {
        // Offline when the item reports lost, otherwise online.
        return getString(item.isLost() ? R.string.aura5000_inverter_status_offline : R.string.all_online);
    }

    /**
     * 获取状态颜色
     */
    private int getStatusColor(String statusText) {
        // 根据状态文本返回不同颜色
        if (statusText.equals(getString(R.string.aura5000_inverter_status_offline))) {
            // The color is chosen by comparing against the offline text, which works because
            // getStatusText returns only that string or the online string.
            return Color.parseColor("#98A2B3");
        } else {
            return Color.parseColor("#0DAA2C");
        }
    }
}
