/*
 * Shows and toggles the linkage flag of one boost device. On view creation it reads the device id
 * argument, wires the toggle and the settings link, then registers two observers on a
 * fragment-scoped view model and requests the device info. An info response redraws the checkbox
 * and shows or hides the settings link. A toggle sends the opposite flag, and a successful set
 * triggers a fresh info request, so the screen always redraws from the server's answer rather than
 * from the tap. A progress dialog is shown before each request and dismissed in both observers.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.boostct;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.FragmentBoostGrohomeBinding;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GrohomeGroboostActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.presenter.BoostViewModel;
import com.welbedex.shinephone.server.fragment.BaseFragment;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.mylhyl.circledialog.CircleDialog;

public class BoostGrohomeFragment extends BaseFragment {

    private FragmentBoostGrohomeBinding binding;
    /**
     * Local copy of the last flag received; starts at "0", so a tap before the first response is
     * treated as enabling and sends "1" without a confirmation dialog.
     */
    private String boostAssociation = "0";
    private BoostViewModel boostViewModel;
    /**
     * Stays null when the argument is missing; the settings link and every request use it, so it
     * must be supplied through newInstance.
     */
    private String devId;

    public static BoostGrohomeFragment newInstance(String devId) {
        BoostGrohomeFragment fragment = new BoostGrohomeFragment();
        Bundle bundle = new Bundle();
        // Stored with putSerializable but read back with getString; this works because a String is
        // Serializable and getString returns the value cast to String.
        bundle.putSerializable("devId",devId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBoostGrohomeBinding.inflate(inflater, container, false);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("devId")) {
            devId = arguments.getString("devId");
        }
        initViews();
        initData();
        return binding.getRoot();
    }

    private void initViews() {
        binding.tvBoostSn.setText(R.string.connected_mode);
        binding.tvToset.setText(getString(R.string.to_setting)+">");
        binding.tvAssociationTips.setText(R.string.groboost_online_tips);
        binding.tvToset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the part before the first underscore, e.g. "ABC_2" gives "ABC"; an
                // id with no underscore is passed whole.
                GrohomeGroboostActivity.start(getActivity(),getString(R.string.groboost_setting),devId.split("_")[0]);
            }
        });

        binding.ivAssociationEnable.setOnClickListener(v -> {
            // Disabling asks for confirmation first; enabling is sent at once.
            if ("1".equals(boostAssociation)) {
                new CircleDialog.Builder().setTitle("").setText(getString(R.string.close_online_mode) + "\n")
                        .setGravity(Gravity.CENTER).setPositive(getString(R.string.all_ok), v1 -> {
                                    Mydialog.Show(getContext());
                            boostViewModel.boostGroHomeAssociation(devId, "0");
                                })
                        .setNegative(getString(R.string.all_no),new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {

                            }
                        }).show(getChildFragmentManager());
            } else {
                // Progress is shown before the request so the association observer's dismiss has
                // something to close.
                Mydialog.Show(getContext());
                boostViewModel.boostGroHomeAssociation(devId, "1");
            }
        });
    }

    private void initData() {
        // Scoped to this fragment, so the view model and its live data live as long as the
        // fragment, not the activity.
        boostViewModel = new ViewModelProvider(this).get(BoostViewModel.class);
        // Observes with the view lifecycle, so updates stop after the view is destroyed and resume
        // with a new view.
        boostViewModel.getBoostInfoLiveData().observe(getViewLifecycleOwner(),groboostInfo -> {
            // Dismissed before the null check so a null response still ends the progress dialog.
            Mydialog.Dismiss();
            if (groboostInfo == null)return;
            try {
                //更新开关状态
                boostAssociation = groboostInfo.getGroHomeAssociation();
                if ("1".equals(boostAssociation)) {
                    binding.tvToset.setVisibility(View.VISIBLE);
                    binding.ivAssociationEnable.setImageResource(R.drawable.checkbox_on);
                } else {
                    binding.tvToset.setVisibility(View.GONE);
                    binding.ivAssociationEnable.setImageResource(R.drawable.checkbox_off);
                }
            }catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        // On success the info is fetched again to redraw the checkbox from the server; on failure
        // the toggle keeps its previous look.
        boostViewModel.getBoostAssociationLiveData()
                .observe(getViewLifecycleOwner(),result->{
                    Mydialog.Dismiss();
                    if (result) {
                        //设置成功
                        AppToastUtils.toast(R.string.all_success);
                        boostViewModel.getBoostInfo(devId, String.valueOf(LanguageUtils.getLanguage(getContext())));
                    }else {
                        AppToastUtils.toast(R.string.all_failed);
                    }
                });
        // Runs after both observers are registered, so the first info response is always caught.
        Mydialog.Show(getActivity());
        boostViewModel.getBoostInfo(devId, String.valueOf(LanguageUtils.getLanguage(getContext())));
    }
}
