/*
 * Shows a refresh button that starts hidden; the parent fragment reveals it through isFresh and
 * supplies the device ids through setParam. A click shows a toast, spins the icon, opens a waiting
 * dialog and asks FreshViewModel to refresh. The observer registered in onCreate closes the dialog
 * and shows a toast for the result. On result "1" it also asks a Fragment1V3 parent to reload
 * after 500 ms. isFresh uses the binding, so it only works after onCreateView.
 */
package com.welbedex.shinephone.server.fragment.tlx;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.FragmentTxlFreshBinding;
import com.welbedex.shinephone.server.fragment.BaseFragment;
import com.welbedex.shinephone.server.fragment.Fragment1V3;
import com.welbedex.shinephone.util.Mydialog;

public class TlxFreshFragment  extends BaseFragment {

    private FragmentTxlFreshBinding binding;

    private FreshViewModel viewModel;
    private  String plantId;
    private  String deviceSn;


    public static TlxFreshFragment newInstance() {
        return new TlxFreshFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keyed to this fragment and created in onCreate, so initData can observe it before any
        // view exists.
        viewModel = new ViewModelProvider(this).get(FreshViewModel.class);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentTxlFreshBinding.inflate(inflater, container, false);

        binding.llFresh.setVisibility(View.GONE);

        binding.llFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppToastUtils.toast(R.string.data_updates_require_about_1_minute);

                Animation animation1 = AnimationUtils.loadAnimation(TlxFreshFragment.this.getContext(), R.anim.rotating);
                binding.ivResh.startAnimation(animation1);

                Mydialog.Show(getContext(), 120000);

                // Uses the ids from setParam; if setParam was never called, both are sent as null.
                viewModel.refreshLastData(plantId, deviceSn);
            }
        });
        return binding.getRoot();
    }

    private void initData() {
        // The fragment itself is the owner, so the observer is registered once per instance and
        // survives view recreation.
        viewModel.getFreshLiveData().observe(TlxFreshFragment.this, data -> {
            Mydialog.Dismiss();

            // Result "0" toasts only for msg "500" or "505"; any other msg is silent. Any result
            // other than "0" or "1" shows after_fresh with the interval; e.g. result "2" with
            // refreshInterval "5" formats that string with "5".
            if ("0".equals(data.getFirst())) {
                if ("500".equals(data.getSecond())) {
                    AppToastUtils.toast(R.string.refresh_failed);
                } else if ("505".equals(data.getSecond())) {
                    AppToastUtils.toast(R.string.inverterset_set_interver_no_online);
                }
            } else if ("1".equals(data.getFirst())) {
                AppToastUtils.toast(R.string.refresh_successful);
                // new Handler() uses the current thread's looper; observers run on the main
                // thread, so the delayed reload runs there too.
                new Handler().postDelayed(() -> {
                    if (TlxFreshFragment.this.getParentFragment() instanceof Fragment1V3) {
                        ((Fragment1V3) TlxFreshFragment.this.getParentFragment()).refresh();
                    }
                }, 500);
            } else {
                AppToastUtils.toast(getString(R.string.after_fresh, data.getThird()));
            }
        });
    }

    public void isFresh(boolean iS) {
        // Stops the rotation started by the click handler before changing visibility.
        binding.ivResh.clearAnimation();
        binding.llFresh.setVisibility(iS ? View.VISIBLE : View.GONE);
    }

    public void setParam( String plantId,String deviceSn) {
        this.plantId = plantId;
        this.deviceSn = deviceSn;
    }
}
