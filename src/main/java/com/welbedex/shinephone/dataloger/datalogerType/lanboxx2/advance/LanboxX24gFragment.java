/*
 * Shows and edits device parameter 113, whose value holds three '&'-separated fields, one per row.
 * onCreateView sets the parameter list, adds the three rows and creates the view model with its
 * observers. fresh() reads parameter 113, and the read observer splits the result into the rows.
 * Saving stays hidden behind a lock row until the password dialog succeeds or unlock(boolean) is
 * called. The save button joins the three row texts and writes them back, and a successful write
 * starts a new read. The unlocked flag lives on the hosting LanboxX2AdvanceActivity, and row taps
 * check it before opening the edit dialog.
 */
package com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.TabAdBaseBinding;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.LanboxX2AdvanceActivity;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LanboxX24gFragment extends LanboxAdBaseFragment {

    /**
     * Rows in display order. Saving and reading both rely on this order: child 0 is the name,
     * child 1 the user, and the rest the password.
     */
    private final List<AdvanceItem> items = new ArrayList<>();

    private Lanboxx2AdViewmodel viewmodel;

    private TabAdBaseBinding binding;

    /**
     * Parameter numbers requested on each read. The only entry, 113, equals the rows' key 0x71.
     */
    private int[] paramByte;

    public static LanboxX24gFragment newInstance() {
        LanboxX24gFragment fragment = new LanboxX24gFragment();
        return fragment;
    }

    /**
     * Order matters: initCmd and initViews run before initData, and fresh() only works once
     * initData has set viewmodel.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }

    private void initCmd() {
        paramByte = new int[]{113};
    }

    /**
     * Calling this before onCreateView throws a NullPointerException, because viewmodel is still
     * null. The read observer dismisses the progress dialog.
     */
    public void fresh() {
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000", paramByte);
    }

    private void initViews() {
        // The save button stays hidden until unlock succeeds.
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        items.add(new AdvanceItem(getString(R.string.apn_name), true, 0x71));
        items.add(new AdvanceItem(getString(R.string.apn_user), true, 0x71));
        items.add(new AdvanceItem(getString(R.string.apn_pwd), true, 0x71));
        for (int i = 0; i < items.size(); i++) {
            binding.llList.addView(getItemView(items.get(i)));
        }
        binding.clUnlock.setOnClickListener(v -> unlock());
        binding.tvTips.setVisibility(View.VISIBLE);
        String s = getString(R.string.the_dataloger_cannot_connect) + "\n1." + getString(R.string._4G_card_is_not) + "\n2." + getString(R.string.apn_settings_are_correc);
        binding.tvTips2.setText(s);
        binding.tvTips2.setVisibility(View.VISIBLE);
        binding.btnNext.setOnClickListener(v -> {
            // Any field without a matching row keeps the literal text NULL.
            String apnName = "NULL";
            String apnAcc = "NULL";
            String apnPwd = "NULL";
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View itemLayout = binding.llList.getChildAt(i);
                int key = (int) itemLayout.getTag();
                TextView valueTv = itemLayout.findViewById(R.id.tv_value);
                String value = valueTv.getText().toString();
                // Position decides the field, not the tag. Index 0 is the name, 1 the user, and
                // every later index the password.
                if (i == 0) apnName = value;
                else if (i == 1) apnAcc = value;
                else apnPwd = value;
            }
            List<DatalogAPSetParam> paramList = getDatalogAPSetParams(apnName, apnAcc, apnPwd);
            Mydialog.Show(getContext());
            // The set observer dismisses the progress dialog and, on success, reads parameter 113
            // again.
            viewmodel.setParams("0000000000", paramList);
        });
    }

    // APN name, user and password are sent together in parameter 113, separated by '&'
    @NonNull
    private static List<DatalogAPSetParam> getDatalogAPSetParams(String apnName, String apnAcc, String apnPwd) {
        List<DatalogAPSetParam> paramList = new ArrayList<>();
        String value = apnName + "&" + apnAcc + "&" + apnPwd;
        DatalogAPSetParam paramApn = new DatalogAPSetParam();
        paramApn.setParamnum(113);
        // The length is the character count. For example, name cmnet with empty user and password
        // gives cmnet&& and length 7.
        paramApn.setLength(value.length());
        paramApn.setValue(value);
        paramList.add(paramApn);
        return paramList;
    }

    public View getItemView(AdvanceItem item) {
        // Builds one row and tags it with the parameter number. Here the tap listener is attached
        // whatever editAble is, but it opens DatalogApUtil's dialog only while the activity
        // reports unlocked.
        @SuppressLint("InflateParams") View layout = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, binding.llList, false);
        TextView tv_title = layout.findViewById(R.id.tv_title);
        TextView tv_value = layout.findViewById(R.id.tv_value);
        ImageView iv_next = layout.findViewById(R.id.iv_next);
        tv_title.setText(item.title);
        tv_value.setText(item.value);
        iv_next.setVisibility(item.editAble ? View.VISIBLE : View.GONE);
        tv_value.setOnClickListener(v -> {
            if (((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK()) {
                DatalogApUtil.showDialog(getActivity(), item.key, tv_value, item.title);
            }
        });
        layout.setTag(item.key);
        return layout;
    }

    public void initData() {
        // The view model is scoped to this fragment through ViewModelProvider(this).
        viewmodel = new ViewModelProvider(this).get(Lanboxx2AdViewmodel.class);
        viewmodel.getReadLiveData().observe(this, map -> {
            Mydialog.Dismiss();
            ((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
            // 0x71 is 113, the only parameter requested in fresh().
            String apn = map.get(0x71);
            if (apn != null) {
                // String.split drops trailing empty parts, so cmnet&& yields one part. Only the
                // first row is updated, and the other rows keep their previous text.
                String[] apns = apn.split("&");
                for (int i = 0; i < binding.llList.getChildCount(); i++) {
                    View view = binding.llList.getChildAt(i);
                    if (apns.length > i) {
                        ((TextView) view.findViewById(R.id.tv_value)).setText(apns[i]);
                    }
                }
            }
        });
        viewmodel.getSetLiveData().observe(this, aBoolean -> {
            Mydialog.Dismiss();
            // On success the rows are refreshed from the device. On failure only a toast is shown
            // and the rows keep the edited text.
            if (aBoolean) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                viewmodel.readData("0000000000", paramByte);
            } else {
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }
        });
    }

    public void unlock() {
        UnlockDialog dialog = new UnlockDialog((dialog1, s) -> {
            // Empty input returns without dismissing the dialog.
            if (TextUtils.isEmpty(s)) return;
            // The accepted text is a fixed prefix joined with APPDateUtils.getPwdDate(). On a
            // match the activity flag is set, so value taps open the edit dialog.
            if (s.equals("welbedex" + APPDateUtils.getPwdDate())) {
                ((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            } else {
                AppToastUtils.toast(getString(R.string.password_error));
            }
            // The dialog closes after both a correct and a wrong password.
            dialog1.dismissAllowingStateLoss();
        });
        dialog.show(getChildFragmentManager(), "lock");
    }

    /**
     * Ignores its argument. Any call reveals the save button without a password and leaves the
     * activity's unlock flag unchanged.
     */
    @Override
    public void unlock(boolean unlock) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }

}
