/*
 * Shows the logger's APN settings as three rows (name, user, password) that all map to parameter
 * 113, and writes them back. ShineWilanLTEViewModel.readData fetches parameter 113, and its value
 * is split on "&" into the rows. After unlock, the next button joins the rows with "&" and sends
 * them through setParams, and a successful write triggers a new read. The hosting
 * ShineWilanLTEAdvcanceActivity holds the unlock flag that gates editing, and its refresh
 * indicator is stopped here when data arrives.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte.advance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.TabAdBaseBinding;
import com.welbedex.shinephone.dataloger.datalogerType.AdvanceBaseFragment;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance.AdvanceItem;
import com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte.ShineWilanLTEViewModel;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShineWilanLTE4gFragment extends AdvanceBaseFragment {

    private TabAdBaseBinding binding;
    private final List<AdvanceItem> items = new ArrayList<>();
    /**
     * The parameter numbers read by fresh and by the re-read after a successful write.
     */
    private int[] paramIds;
    private ShineWilanLTEViewModel viewmodel;

    public static ShineWilanLTE4gFragment newInstance() {

        return new ShineWilanLTE4gFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // initCmd and initViews run before initData, so paramIds is set and the three rows already
        // exist when the observers are attached.
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }

    private void initCmd() {
        paramIds = new int[]{113};
    }

    /**
     * Needs initData to have run, since viewmodel is created there; the loading dialog shown here
     * is dismissed by the read observer.
     */
    public void fresh() {
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000", paramIds);
    }

    private void initViews() {

        // The lock panel is shown and the next button hidden until unlock succeeds.
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);

        items.clear();
        // All three rows use key 113 because getDatalogAPSetParams packs name, user and password
        // into that one parameter.
        items.add(new AdvanceItem(getString(R.string.apn_name), true, 113));
        items.add(new AdvanceItem(getString(R.string.apn_user), true, 113));
        items.add(new AdvanceItem(getString(R.string.apn_pwd), true, 113));


        for (int i = 0; i < items.size(); i++) {
            View itemView = getItemView(items.get(i));
            binding.llList.addView(itemView);
        }

        binding.clUnlock.setOnClickListener(v -> unlock());
        binding.tvTips.setVisibility(View.VISIBLE);
        binding.tvTips2.setVisibility(View.VISIBLE);
        binding.btnNext.setOnClickListener(v -> {
            String apn_name="NULL";
            String apn_psd="NULL";
            String apn_user="NULL";
            // Rows are taken by position: the first is the name, the second the user and any later
            // one the password. The "NULL" defaults remain only if a row is missing.
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View childAt = binding.llList.getChildAt(i);
                int tag= (int) childAt.getTag();
                TextView tvValue = childAt.findViewById(R.id.tv_value);
                String value= tvValue.getText().toString();
                if (i==0){
                    //name
                    apn_name=value;
                }else if (i==1){
                    //user
                    apn_user=value;
                }else {
                    //pwd
                    apn_psd=value;
                }
            }
            // With name "internet" and an empty user and password, the value becomes "internet&&"
            // with length 10, which a later read splits back into three rows.
            List<DatalogAPSetParam> list = getDatalogAPSetParams(apn_name, apn_user, apn_psd);
            Mydialog.Show(getContext());
            viewmodel.setParams("0000000000",list);
        });

        //后面的tips
       String text1=getString(R.string.the_dataloger_cannot_connect)+"\n1."+getString(R.string._4G_card_is_not)+"\n2."+getString(R.string.apn_settings_are_correc);
        binding.tvTips2.setText(text1);
    }

    /**
     * Builds a single parameter 113 entry whose value is name, user and password joined by "&".
     */
    private static List<DatalogAPSetParam> getDatalogAPSetParams(String name, String user, String psd) {
        List<DatalogAPSetParam> list=new ArrayList<>();
        String value=name+"&"+user+"&"+psd;
        DatalogAPSetParam datalogAPSetParam = new DatalogAPSetParam();
        datalogAPSetParam.setParamnum(113);
        datalogAPSetParam.setLength(value.length());
        datalogAPSetParam.setValue(value);
        list.add(datalogAPSetParam);
        return list;
    }


    /**
     * Inflates one row without attaching it, since the caller adds it to llList; the row's tag
     * stores the item key.
     */
    public View getItemView(AdvanceItem advanceItem) {
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, binding.llList, false);
        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        TextView tvValue = itemView.findViewById(R.id.tv_value);
        ImageView ivNext = itemView.findViewById(R.id.iv_next);
        tvTitle.setText(advanceItem.title);
        tvValue.setText(advanceItem.value);
        ivNext.setVisibility(advanceItem.editAble ? View.VISIBLE : View.GONE);
        // Tapping the value opens the edit dialog only while the host activity reports unlocked;
        // the cast assumes the host is ShineWilanLTEAdvcanceActivity.
        tvValue.setOnClickListener(v -> {
            boolean unLock = ((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK();
            if (unLock) {
                DatalogApUtil.showDialog(getActivity(), advanceItem.key, tvValue, advanceItem.title);
            }
        });
        itemView.setTag(advanceItem.key);
        return itemView;
    }

    public void initData() {
        // Scoped to this fragment, so this tab has its own view model and LiveData instances.
        viewmodel = new ViewModelProvider(this).get(ShineWilanLTEViewModel.class);
        viewmodel.getReadLiveData().observe(getViewLifecycleOwner(), map -> {
            // Both the loading dialog and the activity's pull-to-refresh are closed before the
            // value is examined.
            Mydialog.Dismiss();
            ((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
            String apn = map.get(113);
            // If parameter 113 was absent or empty, the rows keep their current text.
            if (apn!=null){
                String[] apns = apn.split("&", -1);
                for (int i = 0; i < binding.llList.getChildCount(); i++) {
                    View childAt = binding.llList.getChildAt(i);
                    // A negative split limit keeps trailing empty fields, so "apn&&" yields three
                    // elements and the user and password rows are cleared.
                    if (apns.length>i){
                        TextView tvValue = childAt.findViewById(R.id.tv_value);
                        tvValue.setText(apns[i]);
                    }
                }
            }


        });
        viewmodel.getSetLiveData().observe(getViewLifecycleOwner(), success -> {
            Mydialog.Dismiss();
            // A successful write reads parameter 113 again so the rows show what the logger now
            // holds; a failure only shows a toast.
            if (success) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                viewmodel.readData("0000000000", paramIds);
            } else {
                AppToastUtils.toast(getString(R.string.m244设置失败));

            }
        });
    }

    /**
     * An empty entry returns early and leaves the dialog open. An entry equal to the fixed prefix
     * plus APPDateUtils.getPwdDate() sets the activity's unlock flag, which also calls
     * unlock(boolean) on each tab, and then swaps the lock panel for the next button. A wrong
     * entry shows an error. In both of those cases the dialog is dismissed.
     */
    public void unlock() {
        new UnlockDialog((dialog, psd) -> {
            if (TextUtils.isEmpty(psd)) {
                return;
            }
            String pwdDate = "PASSWORD_PREFIX" + APPDateUtils.getPwdDate();
            if (psd.equals(pwdDate)) {
                ((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            } else {
                AppToastUtils.toast(getString(R.string.password_error));
            }
            dialog.dismissAllowingStateLoss();
        }).show(getChildFragmentManager(),"lock");
    }

    /**
     * Called by the activity on each tab when the unlock flag is set; whatever the flag's value,
     * it hides the lock panel and shows the next button.
     */
    @Override
    public void unlock(boolean unlock) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }
}
