/*
 * Lists the wireless slave serials from the Aura5000 setting info and offers two actions: unbind
 * the slave meter, or skip. A successful unbind broadcasts a balcony-set success, shows a toast,
 * and moves on like skip does. Moving on opens meter model selection with the value 2 and closes
 * this screen. Both the initial load and pull-to-refresh fetch the setting info behind a loading
 * dialog.
 */
package com.welbedex.shinephone.server.balcony.aura5000.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000SettingInfo;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000SettingViewModel;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.meter.SelectMeterModelActivity;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

public class Aura5000SlaveListMeterActivity extends BaseBalconyActivity implements View.OnClickListener {
    private static final String KEY_DEVICE_SN = "key_device_sn";

    private TextView tv_unbind;
    private LinearLayout ll_content;
    private SwipeRefreshLayout srl_refresh;

    private String deviceSn;

    private Aura5000SettingViewModel aura5000SettingViewModel;

    public static void start(Context context, String deviceSn) {
        Intent starter = new Intent(context, Aura5000SlaveListMeterActivity.class);
        starter.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        aura5000SettingViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Aura5000SettingViewModel.class);
        // Any result dismisses the loader and the pull spinner; on error, the current list is left
        // unchanged.
        aura5000SettingViewModel.getAura5000SettingLiveData().observe(this, new Observer<Pair<Aura5000SettingInfo, String>>() {
            @Override
            public void onChanged(Pair<Aura5000SettingInfo, String> result) {
                Mydialog.Dismiss();
                srl_refresh.setRefreshing(false);
                if (result.second == null) {
                    Aura5000SettingInfo settingInfo = result.first;
                    // On success, settingInfo and getAura5000 are used without null checks.
                    showUI(settingInfo.getAura5000().getWrelessList());
                }
            }
        });
        // Success notifies balcony-set watchers, such as the plant info screen, which then
        // refresh; failure toasts the message and keeps this screen open.
        aura5000SettingViewModel.getSetAura5000ParamLiveData().observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> typeAndErrorMsg) {
                Mydialog.Dismiss();
                if (typeAndErrorMsg.second == null) {
                    BalconySetSuccessMonitor.notifyBalconySetSuccess();
                    T.toast(getString(R.string.successfully_set));
                    next();
                } else {
                    T.toast(typeAndErrorMsg.second);
                }
            }
        });

        refresh();
    }

    /**
     * 进入下一步
     */
    private void next() {
        // The value 2 is passed as it stands; finishing here keeps back navigation from returning
        // to this list.
        SelectMeterModelActivity.start(this, 2, deviceSn);
        finish();
    }

    private void showUI(String[] wrelessList) {
        // Old rows are cleared first so repeated refreshes do not duplicate them; an empty array
        // leaves the list blank.
        ll_content.removeAllViews();
        for (String s : wrelessList) {
            View v = generateView(s);
            ll_content.addView(v);
        }
    }

    private void refresh() {
        Mydialog.Show(this);
        aura5000SettingViewModel.getAura5000SettingInfo(deviceSn);
    }

    //-----------------------------------------------------  控件相关  --------------------------------------------

    @Override
    protected void initView() {
        super.initView();
        tv_unbind = findViewById(R.id.tv_unbind);
        ll_content = findViewById(R.id.ll_content);
        srl_refresh = findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.headerView);
        tv_unbind.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_378FFA), 12));

        ll_content.setOnClickListener(this);
        tv_unbind.setOnClickListener(this);

        setTitleText(getString(R.string.m655关联电表));
        // Skip moves on without sending any unbind request.
        setRightText(getString(R.string.m504跳过_ios), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });

        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh also shows the loading dialog, and both are dismissed in the
                // setting observer.
                refresh();
            }
        });
    }

    private View generateView(String slaveSn) {
        // Inflated with attachToRoot false, so the row is added only by showUI.
        View v = LayoutInflater.from(this).inflate(R.layout.item_slave, ll_content, false);

        LinearLayout ll_background = v.findViewById(R.id.ll_background);
        TextView tv_device_sn = v.findViewById(R.id.tv_device_sn);

        ll_background.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        tv_device_sn.setText(slaveSn);

        return v;
    }

    @Override
    public void onClick(View v) {
        if (v == tv_unbind) {
            // 解绑关联的电表
            Mydialog.Show(this);
            // Sends the unbind command with an empty value; the result arrives through the
            // set-param observer.
            aura5000SettingViewModel.setAura5000Param(deviceSn, "unbind_slave_meter", "");
        }
    }

    //-------------------------------------  其他  ----------------------------------------------


    @Override
    protected int getLayoutId() {
        return R.layout.activity_aura_5000_slave_list;
    }
}
