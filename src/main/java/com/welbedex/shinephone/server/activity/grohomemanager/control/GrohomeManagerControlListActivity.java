/*
 * Shows a refreshable list of setting entries for one datalogger serial number, and each entry
 * opens its own settings screen for that serial. The serial and title come in as intent extras
 * through start. initView builds five base entries at once. Every response from the view model's
 * manager-setting data then rebuilds the list: it adds a time-of-use entry only when
 * pvLinkageRegulationMode is "2", then boost and charge entries. A load starts on each onResume
 * and on each swipe refresh, and the observer clears the progress dialog and the refresh spinner
 * for every result.
 */
package com.welbedex.shinephone.server.activity.grohomemanager.control;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GMTouTimingListActivity;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GrohomeGroboostActivity;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GrohomeManagerItemSetActivity;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.charge.ManagerChargeActivity;
import com.welbedex.shinephone.server.activity.grohomemanager.viewmodel.GrohomeManagerViewModel;
import com.welbedex.shinephone.util.Mydialog;

import org.json.JSONObject;

public class GrohomeManagerControlListActivity extends BaseActivityV2 {

    private SwipeRefreshLayout swipeRefresh;
    private LinearLayout ll_control_list;
    private static final String KEY_DATALOGGER_SN = "key_datalogger_sn";
    private static final String KEY_TITLE = "key_title";

    private GrohomeManagerViewModel controlParamViewModel;
    private String datalogSn;

    public static void start(Context context, String datalogSn, String title) {
        Intent starter = new Intent(context, GrohomeManagerControlListActivity.class);
        starter.putExtra(KEY_DATALOGGER_SN, datalogSn);
        starter.putExtra(KEY_TITLE, title);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_grohome_manager_control_list;
    }

    @Override
    protected void initData() {
        // The serial is kept here and passed unchanged to every load call and to every entry's
        // target screen.
        datalogSn = getIntent().getStringExtra(KEY_DATALOGGER_SN);
    }

    @Override
    protected void initView() {
        super.initView();
        ll_control_list = findViewById(R.id.ll_control_list);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        setTitleText(getIntent().getStringExtra(KEY_TITLE));

        // The lambda reads controlParamViewModel when a refresh happens, not when it is
        // registered, so assigning the view model a few lines later is enough.
        swipeRefresh.setOnRefreshListener(() -> {
            Mydialog.Show(this);
            controlParamViewModel.readManageSetData(datalogSn);
        });



        // Shows the five base entries before any data arrives, so the list is not empty while the
        // first load runs.
        addItemView();

        controlParamViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(GrohomeManagerViewModel.class);

        controlParamViewModel.getManagerSetDataLiveData().observe(this, data -> {
            Mydialog.Dismiss();
            swipeRefresh.setRefreshing(false);
            // With no payload the dialog and spinner are already cleared and the list stays as
            // last built: the five base entries on the first load, or the previous full list after
            // a refresh.
            if (data.second == null) return;
            try {
                Gson gson = new Gson();
                // Round-trips the payload through Gson and JSONObject so one field can be read by
                // name without knowing the payload's type; optString gives the fallback "0.0" when
                // the key is missing.
                String json = gson.toJson(data.second);
                JSONObject jsonObject = new JSONObject(json);
                String pvLinkageRegulationMode = jsonObject.optString("pvLinkageRegulationMode", "0.0");
                // Rebuilding from scratch means repeated loads never duplicate entries. Example:
                // mode "2" gives eight entries (five base, time-of-use, boost, charge); any other
                // value, including the "0.0" fallback, gives seven.
                addItemView();
                if ("2".equals(pvLinkageRegulationMode)) {
                    ll_control_list.addView(generateItemView(getString(R.string.tou_model_time), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GMTouTimingListActivity.startSetting(GrohomeManagerControlListActivity.this, getString(R.string.tou_model_time), datalogSn, "tou_mode_timing_setting", 43);
                        }
                    }));
                }

                ll_control_list.addView(generateItemView(getString(R.string.groboost_setting), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GrohomeGroboostActivity.start(GrohomeManagerControlListActivity.this, getString(R.string.groboost_setting), datalogSn);
                    }
                }));


                ll_control_list.addView(generateItemView(getString(R.string.charge_setting), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ManagerChargeActivity.start(GrohomeManagerControlListActivity.this, getString(R.string.charge_setting), datalogSn);

                    }
                }));

            } catch (Exception e) {
                // If parsing fails, the list keeps whatever was added before the failure, and the
                // error is only logged.
                e.printStackTrace();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads again each time the screen comes back to the foreground, including after a child
        // settings screen closes, so the list is rebuilt from fresh data.
        Mydialog.Show(this);
        controlParamViewModel.readManageSetData(datalogSn);
    }


    private void addItemView() {
        // Clears first because this runs both at init and on every data update.
        ll_control_list.removeAllViews();
        // The base entries all open the same item-setting screen and differ only in title and key
        // string.
        ll_control_list.addView(generateItemView(getString(R.string.work_mode), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GrohomeManagerItemSetActivity.startSetting(GrohomeManagerControlListActivity.this, getString(R.string.work_mode), datalogSn, "worer_mode");
            }
        }));

        ll_control_list.addView(generateItemView(getString(R.string.phase_adjust_mode), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GrohomeManagerItemSetActivity.startSetting(GrohomeManagerControlListActivity.this, getString(R.string.phase_adjust_mode), datalogSn, "phaseAdjustMode");
            }
        }));
        ll_control_list.addView(generateItemView(getString(R.string.m防逆流设置), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GrohomeManagerItemSetActivity.startSetting(GrohomeManagerControlListActivity.this, getString(R.string.m防逆流设置), datalogSn, "anti_backflow_seting");
            }
        }));

        ll_control_list.addView(generateItemView(getString(R.string.demand_management_parameter_setting), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GrohomeManagerItemSetActivity.startSetting(GrohomeManagerControlListActivity.this, getString(R.string.demand_management_parameter_setting), datalogSn, "demand_parameter_settings");
            }
        }));
        ll_control_list.addView(generateItemView(getString(R.string.soc_param_setting), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GrohomeManagerItemSetActivity.startSetting(GrohomeManagerControlListActivity.this, getString(R.string.soc_param_setting), datalogSn,"soc_param");
            }
        }));
    }

    private View generateItemView(String title, View.OnClickListener onClickListener) {
        // Inflated with the list as parent so its layout parameters match the list, but not
        // attached; the caller adds it, which fixes its position in the list.
        View tempView = LayoutInflater.from(this).inflate(R.layout.item_device_param_setting, ll_control_list, false);
        TextView textView = tempView.findViewById(R.id.tv_name);
        textView.setText(title);
        tempView.setOnClickListener(onClickListener);
        return tempView;
    }
}
