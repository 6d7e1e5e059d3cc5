/*
 * Screen that shows a datalogger's serial number and alias and lets the user rename it. The
 * launcher passes the serial, alias and group id as extras, and onCreate reads them, fills the
 * fields and wires a click on the alias field to an input dialog. Confirming the dialog shows a
 * progress dialog and asks the view model to update the alias. The observer registered in initData
 * then dismisses the progress dialog and shows a success or failure toast, and on success it posts
 * the pair's second value on the default EventBus.
 */
package com.welbedex.shinephone.dataloger;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityDatalogerEditBinding;
import com.welbedex.shinephone.dataloger.viewmodel.DatalogerViewModel;
import com.welbedex.shinephone.dialog.InputDialog3;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.CustomViewShape;

import org.greenrobot.eventbus.EventBus;

public class DatalogerEditActivity extends BaseActivity {

    private ActivityDatalogerEditBinding binding;
    private DatalogerViewModel viewModel;
    private String dataLogerSn;
    private String groupId;

    /**
     * The extras are keyed deviceSn, groupId and alias, and initIntent and initViews read them
     * back under the same keys.
     */
    public static void start(Context context, String deviceSn, String alias, String groupId) {
        Intent intent = new Intent(context, DatalogerEditActivity.class);
        intent.putExtra("deviceSn", deviceSn);
        intent.putExtra("groupId", groupId);
        intent.putExtra("alias", alias);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(DatalogerViewModel.class);
        binding = ActivityDatalogerEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initIntent must run before initViews, because initViews copies dataLogerSn into the
        // serial field.
        initIntent();
        initTitle();
        initViews();
        initLiseners();
        // The observer is tied to this activity's lifecycle, so it stops receiving results once
        // the activity is destroyed.
        initData();
    }

    private void initIntent() {
        dataLogerSn = getIntent().getStringExtra("deviceSn");
        groupId = getIntent().getStringExtra("groupId");
    }


    private void initTitle() {
        binding.headerView.tvTitle.setText(getString(R.string.编辑采集器));
        binding.headerView.ivBack.setOnClickListener(v -> finish());
    }

    private void initViews() {
        CustomViewShape dataloggerShape = new CustomViewShape(DatalogerEditActivity.this);
        dataloggerShape.setShape(GradientDrawable.RECTANGLE);
        dataloggerShape.setColor(R.color.white);
        dataloggerShape.setStroke(2, R.color.hint_bg_white);
        dataloggerShape.setRadius(10f);
        dataloggerShape.create();

        String alias = getIntent().getStringExtra("alias");
        binding.etSn.setText(dataLogerSn);
        binding.etAlias.setText(alias);

        CustomViewShape buttonShape = new CustomViewShape(DatalogerEditActivity.this);
        buttonShape.setShape(GradientDrawable.RECTANGLE);
        buttonShape.setColor(R.color.white_background);
        buttonShape.setRadius(10f);
        buttonShape.create();
    }

    private void initData() {
        // Each update result is a pair: its first value says whether the update succeeded, and its
        // second value is what gets posted as the event.
        viewModel.getDataloggerUpdataLiveData().observe(this, booleanStringPair -> {
            Mydialog.Dismiss();
            if (booleanStringPair.first) {
                AppToastUtils.toast(getString(R.string.all_success));
                EventBus.getDefault().post(booleanStringPair.second);
            } else {
                AppToastUtils.toast(getString(R.string.all_failed));
            }
        });
    }

    private void initLiseners() {
        binding.etAlias.setOnClickListener(view -> {
            showDialog(getString(R.string.inverterdevicedata_alias), binding.etAlias);
        });
    }

    private void showDialog(final String title, final TextView tv) {
        new InputDialog3.Builder().setTitle(title).setValue(tv.getText().toString())
                .setNegativeTitle(getString(R.string.all_no)).setPositiveTitle(getString(R.string.all_ok)).setOnNegativeLisener(() -> {
                }).setPositiveLisener(new InputDialog3.OnPositiveListener() {
                    @Override
                    public void onPositive(String value) {
                        // The new value is written into the field before the empty check, so
                        // confirming an empty entry clears the alias and sends no request.
                        tv.setText(value);
                        if (isEmpty(binding.etAlias)) {
                            toast(getString(R.string.pls_input_alias));
                            return;
                        }
                        Mydialog.Show(DatalogerEditActivity.this);
                        // The alias is read back from the field, which now holds the dialog's
                        // value, while the serial and group id come from the launching intent.
                        viewModel.datalogAupdate(dataLogerSn, binding.etAlias.getText().toString(), groupId);
                    }
                }).create().show(getSupportFragmentManager(), "devName");
    }
}
