/*
 * Shows a rating dialog with two star bars and sends the chosen stars through
 * InstallerScoringViewModel. initData first wires two LiveData observers, then uses the
 * DialogScope to hide rows and, in the non-push case, to preset the stars and request existing
 * scores. The reply to that request may overwrite the bars. Submitting opens Mydialog and calls
 * delDatalogger, and the score observer closes Mydialog, shows a toast and dismisses.
 */
package com.welbedex.shinephone.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.EvaluationDialogBinding;
import com.welbedex.shinephone.dialog.viewmodel.InstallerScoringViewModel;
import com.welbedex.shinephone.server.installer.InstallerScore;
import com.welbedex.shinephone.server.installer.ShowEvaluateMsg;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.CustomViewShape;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class InstallerScoringDialog extends DialogFragment {
    private EvaluationDialogBinding binding;
    private InstallerScoringViewModel viewModel;
    /**
     * Set only by the one-argument constructor. It is null after system recreation, which
     * onCreateView treats as a reason to close.
     */
    private DialogScope evaluate;

    public InstallerScoringDialog(DialogScope evaluate) {
        this.evaluate = evaluate;
    }

    /** Used by the fragment manager when it recreates the dialog. */
    public InstallerScoringDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (evaluate == null) {
            // Recreated by the system without the scores passed in; close it.
            dismissAllowingStateLoss();
            return null;
        }
        binding = EvaluationDialogBinding.inflate(inflater);
        // A transparent window background lets only the rounded llBackground drawable set in
        // initViews show as the dialog shape.
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press and outside taps do nothing here. Only tvCancel or a finished submission
        // closes the dialog.
        setCancelable(false);
        // initData must run first because the submit handler set in initViews calls the viewModel
        // created there.
        initData();
        initViews();

        return binding.getRoot();
    }
    private void initViews() {
        binding.tvCancel.setOnClickListener(v->dismissAllowingStateLoss());

        binding.btnComin.setOnClickListener(v->{
            // getStarStep returns a float that is cast to int before sending, so 3.5 would be sent
            // as "3".
            float installerCompanyRating = binding.installerCompanyRatingBar.getStarStep();
            float installerRating = binding.installerRatingBar.getStarStep();
            // The Mydialog.Dismiss call in the score observer closes this, whether the request
            // succeeded or failed.
            Mydialog.Show(getActivity());
            viewModel.delDatalogger(String.valueOf((int)installerCompanyRating), String.valueOf((int)installerRating));
        });

        GradientDrawable drawable = new CustomViewShape(getContext()).setRadius(10).setColor(R.color.white_background).create();
        binding.llBackground.setBackground(drawable);
    }
    private void initData() {
        viewModel = new ViewModelProvider(this).get(InstallerScoringViewModel.class);
        //启动评价
        viewModel.getScoreLiveData().observe(this,pair -> {
            Mydialog.Dismiss();
            if (pair.first) {
                AppToastUtils.toast(getString(R.string.order_evaluated));
                EventBus.getDefault().post(new ShowEvaluateMsg());
            }else {
                AppToastUtils.toast(R.string.all_failed);
            }
            dismissAllowingStateLoss();
        });
        //获取是否调查
        viewModel.getReadScoreLiveData().observe(this,data->{
            if (data.first != null) {
                if (TextUtils.equals(data.first,"1")) {
                    if (!TextUtils.isEmpty(data.second.agentScore)) {
                        binding.installerCompanyRatingBar.setStar(Integer.parseInt(data.second.agentScore));
                    }
                    if (!TextUtils.isEmpty(data.second.workerScore)) {
                        binding.installerRatingBar.setStar(Integer.parseInt(data.second.workerScore));
                    }
                }else {
                    binding.installerCompanyRatingBar.setStar(0);
                    binding.installerRatingBar.setStar(0);
                }
            }
        });
        // In the push case a code of "0" hides its row. In the other case an empty code hides its
        // row and a non-empty one is the starting star count; for example, agentCode "4" shows
        // four company stars before the server reply.
        boolean isPush = this.evaluate.isPush;
        String agentCode = this.evaluate.agentCode;
        String workCode = this.evaluate.workCode;
        if (isPush) {
            if (!TextUtils.isEmpty(agentCode) && Integer.parseInt(agentCode) == 0) {
                binding.llInstallerCompany.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(workCode) && Integer.parseInt(workCode) == 0) {
                binding.llInstaller.setVisibility(View.GONE);
            }
        }else {
            if (TextUtils.isEmpty(agentCode)) {
                binding.llInstallerCompany.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(workCode)) {
                binding.llInstaller.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(agentCode)) {
                binding.installerCompanyRatingBar.setStar(Integer.parseInt(agentCode));
            }
            if (!TextUtils.isEmpty(workCode)) {
                binding.installerRatingBar.setStar(Integer.parseInt(workCode));
            }
            // Only the non-push case asks for existing scores, and the reply can replace the stars
            // set just above.
            viewModel.getGoodsCommentsPush();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    public static class DialogScope {
        public boolean isPush;
        public String agentCode;
        public String workCode;
    }
}
