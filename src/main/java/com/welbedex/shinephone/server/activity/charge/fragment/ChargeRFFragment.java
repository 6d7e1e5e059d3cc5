/*
 * Shows and toggles the online link mode of a charger, given its id and the current G_RFEnable
 * flag in the arguments. onCreateView inflates the binding and gets a ManagerChargeViewModel
 * scoped to this fragment. initData then sets the checkbox image and settings link from the flag
 * and observes the set-result LiveData, and initViews wires the clicks. Turning the mode off asks
 * for confirmation first; turning it on sends the request at once.
 */
package com.welbedex.shinephone.server.activity.charge.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseFragmentV2;
import com.welbedex.shinephone.databinding.FragmentChargeRfBinding;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.charge.ChargeConfig;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.charge.ManagerChargeActivity;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.charge.ManagerChargeViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.mylhyl.circledialog.CircleDialog;

import org.greenrobot.eventbus.EventBus;

public class ChargeRFFragment extends BaseFragmentV2 {

    private FragmentChargeRfBinding binding;
    private ManagerChargeViewModel controlParamViewModel   ;
    private String G_RFEnable;
    private String chargeId;

    /**
     * isShowBgView is stored under the key "groManagerDeviceSn", and this class never reads it
     * back.
     */
    public static ChargeRFFragment newInstance(String chargeId,String G_RFEnable,boolean isShowBgView){
        ChargeRFFragment fragment = new ChargeRFFragment();
        Bundle bundle = new Bundle();
        bundle.putString("G_RFEnable",G_RFEnable);
        bundle.putBoolean("groManagerDeviceSn",isShowBgView);
        bundle.putString("chargeId",chargeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentChargeRfBinding.inflate(inflater);
        // NewInstanceFactory builds the view model with its no-argument constructor, keyed to this
        // fragment, so each fragment gets its own instance.
        controlParamViewModel = new ViewModelProvider(this,new ViewModelProvider.NewInstanceFactory()).get(ManagerChargeViewModel.class);
        // initData uses binding and controlParamViewModel, so it must stay after the two lines
        // above.
        initData();
        initViews();
        return binding.getRoot();
    }

    private void initData(){
        Bundle bundle = getArguments();
        if(bundle != null){
            G_RFEnable = bundle.getString("G_RFEnable","0");
            chargeId = bundle.getString("chargeId","");
            // A missing flag defaults to "0" and shows off; any value other than "0" shows the
            // checked box and the settings link.
            if("0".equals(G_RFEnable)){
                binding.ivAssociationEnable.setImageResource(R.drawable.checkbox_off);
                binding.tvToset.setVisibility(View.GONE);
            }else{
                binding.ivAssociationEnable.setImageResource(R.drawable.checkbox_on);
                binding.tvToset.setVisibility(View.VISIBLE);
            }
        }
        controlParamViewModel.getSetParamValueLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The ChargeConfig event is posted before the toast on both success and failure,
                // so listeners are told whatever the outcome.
                EventBus.getDefault().post(new ChargeConfig());
                if (aBoolean) {
                    AppToastUtils.toast(R.string.setting_succeeded);
                } else {
                    AppToastUtils.toast(R.string.m244设置失败_ios);
                }
            }
        });
    }

    private void initViews(){
        binding.tvToset.setText(getString(R.string.to_setting) +">");
        binding.tvAssociationTips.setText(getString(R.string.charge_online_tips));
        binding.tvToset.setOnClickListener(v -> {
            ManagerChargeActivity.start(getContext(),getString(R.string.charge_setting),chargeId);
        });

        binding.ivAssociationEnable.setOnClickListener(v -> {
            // This branch tests for "1", while initData treats anything but "0" as on; a value
            // such as "2" shows checked, yet a click sends "1" without the confirm dialog.
            if("1".equals(G_RFEnable)){
                new CircleDialog.Builder()
                        .setTitle("")
                        .setText(getString(R.string.close_online_mode)+ "\n")
                        .setGravity(Gravity.CENTER)
                        .setPositive(getString(R.string.all_ok),view -> {
                            // The result of updateLinkMode comes back through the observer set up
                            // in initData.
                            Mydialog.Show(getContext());
                            controlParamViewModel.updateLinkMode(getContext(), chargeId,"0");
                        })
                        .setNegative(getString(R.string.all_no), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show(getChildFragmentManager());
            }else{
                Mydialog.Show(getContext());
                controlParamViewModel.updateLinkMode(getContext(), chargeId,"1");
            }
        });
    }
}
