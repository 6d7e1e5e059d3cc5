/*
 * Lists RF signal readings for the devices under a datalogger, one inflated row per RfInfo. It
 * first shows the array passed in the launch intent. The right-hand read action then shows a
 * progress dialog and asks RfViewModel to read again for the serial. The observed result replaces
 * the rows on success, or the error text is shown as a toast. showUI clears the container each
 * time, so every result redraws the whole list.
 */
package com.welbedex.shinephone.server.activity.welink;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.server.activity.welink.bean.RfInfo;
import com.welbedex.shinephone.server.activity.welink.viewmodel.RfViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

public class LookRFSignalActivity extends BaseActivityV2 {
    public static final String KEY_DATALOGGER_SN = "key_datalogger_sn";
    public static final String KEY_RF_INFO_DEFAULT = "key_rf_info_default";


    /**
     * The array is read back in initView through getSerializableExtra under the same key.
     */
    public static void start(Context context, String dataloggerSn, RfInfo[] defaultValue) {
        Intent intent = new Intent(context, LookRFSignalActivity.class);
        intent.putExtra(KEY_DATALOGGER_SN, dataloggerSn);
        intent.putExtra(KEY_RF_INFO_DEFAULT, defaultValue);
        context.startActivity(intent);
    }


    private LinearLayout ll_content;
    private LinearLayout ll_values;

    private String dataloggerSn;

    @Override
    protected void initData() {
        dataloggerSn = getIntent().getStringExtra(KEY_DATALOGGER_SN);
        initViewModel();
    }

    private void showUI(RfInfo[] rfInfos) {
        // Old rows are always removed first, so null input leaves the list empty instead of
        // keeping stale readings.
        ll_values.removeAllViews();
        if (rfInfos != null) {
            for (int i = 0; i < rfInfos.length; i++) {
                RfInfo rfInfo = rfInfos[i];
                View item = generateItem(rfInfo);
                ll_values.addView(item);
            }
        }
    }

    private RfViewModel rfViewModel;

    private void initViewModel() {
        // NewInstanceFactory builds RfViewModel through its no-argument constructor.
        rfViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(RfViewModel.class);
        rfViewModel.getRfLiveData().observe(this, new Observer<Pair<RfInfo[], String>>() {
            @Override
            public void onChanged(Pair<RfInfo[], String> result) {
                Mydialog.Dismiss();
                // A null second element marks success, and the first element then holds the fresh
                // readings; otherwise the second element is the message to show.
                if (result.second == null) {
                    RfInfo[] infos = result.first;
                    showUI(infos);
                    T.toast(getString(R.string.read_succeeded));
                } else {
                    T.toast(result.second);
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ll_values = (LinearLayout) findViewById(R.id.ll_values);

        ll_content.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 8f));
        setTitleText(getString(R.string.look_rf_singal));
        setRightText(getString(R.string.m370读取), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Mydialog.Show(LookRFSignalActivity.this);
                rfViewModel.readRF(dataloggerSn);
            }
        });
        // The cast expects an RfInfo array. A missing extra yields null, which showUI turns into
        // an empty list.
        RfInfo[] rfInfos = (RfInfo[]) getIntent().getSerializableExtra(KEY_RF_INFO_DEFAULT);
        showUI(rfInfos);
    }

    private View generateItem(RfInfo item) {
        // Inflating with the parent but attachToRoot false applies the row's layout params without
        // adding the row; showUI adds it.
        View view = LayoutInflater.from(LookRFSignalActivity.this).inflate(R.layout.item_rf_signal, ll_values, false);
        TextView tv_sn = (TextView) view.findViewById(R.id.tv_sn);
        ImageView iv_singal = (ImageView) view.findViewById(R.id.iv_singal);
        TextView tv_signal_value = (TextView) view.findViewById(R.id.tv_signal_value);
        tv_sn.setText(item.getDeviceSN());
        RfInfo.Signal signal = item.getSignal();
        // Without a Signal the row shows only the serial, and the icon and value keep their layout
        // defaults.
        if (signal != null) {
            iv_singal.setImageResource(signal.getDrawableResId());
            tv_signal_value.setText(signal.getStringResId());
            tv_signal_value.setTextColor(getResources().getColor(signal.getColorId()));
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_rf_signal;
    }
}
