/*
 * Runs the test through the settings view model and two LiveData observers. A tap on start or
 * retry sends the start command. When the "auto_test_command" result comes back with no error,
 * step resets to 1 and a delayed poll asks for that step's data. Each answer then does one of
 * three things: it polls again, it appends a step row and moves on, or it ends the run on a
 * failure or after step 8. One handler and one runnable serve every poll, and onDestroy clears
 * them.
 */
package com.welbedex.shinephone.server.balcony.aura5000.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.ActivityAura5000AutoTestBinding;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000AutoTestData;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000SettingViewModel;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;

/**
 * Grid protection auto test of an Aura5000: the start command, then the result of each step in
 * turn (status "0" running, "1" passed, "2" failed) until the last step or a failure, then the
 * report.
 */
public class Aura5000AutoTestActivity extends BaseBalconyActivity implements View.OnClickListener {
    private static final String KEY_DEVICE_SN = "key_device_sn";
    /**
     * Number of steps in a full test; the run ends once the step with this number passes.
     */
    public static final int STEP_COUNT = 8;
    /**
     * Delay in milliseconds before each poll, the first one included.
     */
    private static final long POLL_INTERVAL = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reads deviceSn and step when it runs, so the same runnable polls whichever step is current.
     */
    private final Runnable pollRunnable = () -> this.viewModel.getAura5000AutoTestData(this.deviceSn, this.step);
    private ActivityAura5000AutoTestBinding binding;
    private Aura5000SettingViewModel viewModel;
    private String deviceSn;
    private int step;

    public static void start(Context context, String deviceSn) {
        Intent intent = new Intent(context, Aura5000AutoTestActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView(int) below uses binding, so binding has to exist before anything,
        // super.onCreate included, can call it.
        binding = ActivityAura5000AutoTestBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout id is ignored and the binding's root view is set instead.
        setContentView(binding.getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aura5000_auto_test;
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Aura5000SettingViewModel.class);
        viewModel.getSetAura5000ParamLiveData().observe(this, result -> {
            Mydialog.Dismiss();
            // Results for other setting keys from the shared view model are ignored here, apart
            // from closing the progress dialog.
            if (!"auto_test_command".equals(result.first)) {
                return;
            }
            // A null error text means the command was accepted; otherwise that text is shown as a
            // toast and no polling starts.
            if (result.second == null) {
                step = 1;
                // Rows from an earlier run are removed before a retry starts again at step 1.
                binding.llStepList.removeAllViews();
                showState(getString(R.string.auto_test_running), true);
                handler.postDelayed(pollRunnable, POLL_INTERVAL);
            } else {
                T.toast(result.second);
            }
        });
        viewModel.getAutoTestDataLiveData().observe(this, result -> {
            Aura5000AutoTestData data = result.first;
            // No data, or status "0" (still running), polls again for the same step without
            // advancing.
            if (data == null || "0".equals(data.getAutoTestStatus())) {
                handler.postDelayed(pollRunnable, POLL_INTERVAL);
                return;
            }
            boolean passed = "1".equals(data.getAutoTestStatus());
            addStep(data, passed);
            // Ends on the first failure or once step 8 passes. For example, step 3 failing stops
            // the run at 3, while step 3 passing moves step to 4 and polls again.
            if (!passed || step >= STEP_COUNT) {
                showState(getString(passed ? R.string.auto_test_passed : R.string.auto_test_failed), false);
            } else {
                step++;
                handler.postDelayed(pollRunnable, POLL_INTERVAL);
            }
        });
    }

    @Override
    protected void initView() {
        binding.titleBar.tvTitle.setText(R.string.auto_test);
        binding.titleBar.ivBack.setOnClickListener(v -> finish());
        binding.tvStartTest.setOnClickListener(this);
        binding.tvRetry.setOnClickListener(this);
        binding.tvRetry.setVisibility(View.GONE);
        binding.tvExportPdf.setVisibility(View.GONE);
        binding.tvViewReport.setVisibility(View.GONE);
        binding.tvRunningTip.setVisibility(View.GONE);
    }

    private void showState(String title, boolean running) {
        binding.tvStateTitle.setText(title);
        binding.tvRunningTip.setVisibility(running ? View.VISIBLE : View.GONE);
        binding.tvStartTest.setVisibility(View.GONE);
        // Retry is offered only once the run has stopped, whether it passed or failed.
        binding.tvRetry.setVisibility(running ? View.GONE : View.VISIBLE);
        if (running) {
            binding.autoTestHeaderView.start();
        } else {
            binding.autoTestHeaderView.stop();
        }
    }

    private void addStep(Aura5000AutoTestData data, boolean passed) {
        TextView textView = new TextView(this);
        // Row text: the numbered step label, the step name, a check or cross mark, a line break,
        // then the step's data text.
        textView.setText(getString(R.string.auto_test_step, step) + " " + data.getAutoTestStep()
                + (passed ? " \u2713\n" : " \u2717\n") + data.getDataText());
        binding.llStepList.addView(textView);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvStartTest || v == binding.tvRetry) {
            Mydialog.Show(this);
            viewModel.setAura5000AutoTestCommand(deviceSn, true);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending poll so that it cannot run after the activity is gone.
        handler.removeCallbacks(pollRunnable);
        super.onDestroy();
    }
}
