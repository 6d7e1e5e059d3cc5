/*
 * Edits the datalogger's APN settings, all stored in device parameter 1 as one string of six
 * quoted fields, each followed by a semicolon. fresh reads parameter 1 through the view model, and
 * the read observer splits the reply and fills the rows found by their tags. Save collects the row
 * texts, requires MCC, MNC, APN and type, and writes them back as a single parameter; a successful
 * write triggers a re-read. Editing and saving stay hidden until unlocked, either through this
 * tab's dialog or when the activity updates every tab.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shine4gx2e.advance;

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
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance.AdvanceItem;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance.Lanboxx2AdViewmodel;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Shine4GX2EApnFragment extends Shine4GX2EAdBaseFragment {

    private TabAdBaseBinding binding;
    private final List<AdvanceItem> items = new ArrayList<>();
    private Lanboxx2AdViewmodel viewmodel;
    /**
     * Parameter numbers read by fresh and after a successful write; here only parameter 1.
     */
    private int[] paramByte;

    public static Shine4GX2EApnFragment newInstance() {
        return new Shine4GX2EApnFragment();
    }

    /**
     * initViews must run before initData, and initData creates the view model that fresh uses, so
     * fresh must not be called before this view is created.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }

    private void initCmd() {
        paramByte = new int[]{1};
    }



    public void fresh() {
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000", paramByte);
    }

    private void initViews() {
        // Starts locked: the unlock bar is shown and the save button hidden until unlock succeeds.
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        // Cleared because onCreateView can run again when the view is recreated; without this, the
        // items list would grow and rows would be doubled.
        items.clear();
        // Each row's subKey becomes its view tag, and both save and read use that tag to find the
        // row.
        items.add(new AdvanceItem("MCC", true, 1,"MCC",true ));
        items.add(new AdvanceItem("MNC", true, 1,"MNC",true));
        items.add(new AdvanceItem("APN", true, 1,"APN",true));
        items.add(new AdvanceItem(getString(R.string.apn_type), true, 1,"TYPE",true));
        items.add(new AdvanceItem(getString(R.string.apn_user), true, 1,"USER",false));
        items.add(new AdvanceItem(getString(R.string.apn_pwd), true, 1,"PWD",false));
        for (int i = 0; i < items.size(); i++) {
            binding.llList.addView(getItemView(items.get(i)));
        }

        binding.clUnlock.setOnClickListener(view -> {
            unlock();
        });
        binding.tvTips.setVisibility(View.VISIBLE);
        binding.tvTips2.setVisibility(View.VISIBLE);

        binding.btnNext.setOnClickListener(view -> {
            String cMCC = "";
            String cMNC = "";
            String cApn = "";
            String cApnType = "";
            String cUser = "";
            String cPwd = "";
            // Rows are matched by tag, not position, so row order does not affect what is sent.
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View childAt = binding.llList.getChildAt(i);
                String value = ((TextView) childAt.findViewById(R.id.tv_value)).getText().toString();
                String key = (String) childAt.getTag();
                if ("MCC".equals(key)) {
                    cMCC = value;
                } else if ("MNC".equals(key)) {
                    cMNC = value;
                } else if ("APN".equals(key)) {
                    cApn = value;
                } else if ("TYPE".equals(key)) {
                    cApnType = value;
                } else if ("USER".equals(key)) {
                    cUser = value;
                } else if ("PWD".equals(key)) {
                    cPwd = value;
                }
            }

            // User and password may be empty; if any of the other four is empty, nothing is sent.
            if (cMCC.isEmpty() || cMNC.isEmpty() || cApn.isEmpty() || cApnType.isEmpty()) {
                AppToastUtils.toast(getString(R.string.parameter_cannot_empty));
                return;
            }

            List<DatalogAPSetParam> apsetList = getDatalogAPSetParams(cMCC, cMNC, cApn, cApnType, cUser, cPwd);
            Mydialog.Show(getContext());
            viewmodel.setParams("0000000000", apsetList);
        });

        String tips = "\nTips: " +
                "\n1."+getString(R.string.confirmed_with_the_local_sim_card)+
                "\n2."+getString(R.string.the_dataloger_cannot_connect) +
                "\n" + "  ①"+getString(R.string._4G_card_is_not)+
                "\n" + "  ②"+getString(R.string.apn_settings_are_correc);
        binding.tvTips2.setText(tips);

    }

    /**
     * Packs all six values into one parameter-1 string in the order MCC, MNC, APN, user, password,
     * type, each in double quotes and followed by a semicolon. Example: 460, 01, cmnet, empty
     * user, empty password and IP give "460";"01";"cmnet";"";"";"IP"; with length 30, counted in
     * chars.
     */
    private static List<DatalogAPSetParam> getDatalogAPSetParams(String cMCC, String cMNC, String cApn, String apnType, String cUser, String cPwd) {
        List<DatalogAPSetParam> apsetList = new ArrayList<>();
        String values = "\"" + cMCC + "\";\"" + cMNC + "\";\"" + cApn + "\";\"" + cUser + "\";\"" + cPwd + "\";\"" + apnType + "\";";
        DatalogAPSetParam setParam = new DatalogAPSetParam();
        setParam.setParamnum(1);
        setParam.setLength(values.length());
        setParam.setValue(values);
        apsetList.add(setParam);
        return apsetList;
    }

    /**
     * Builds one row. Tapping its value opens the edit dialog only while the activity is unlocked,
     * and the row is tagged with subKey for lookup.
     */
    public View getItemView(AdvanceItem item) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, binding.llList, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvValue = view.findViewById(R.id.tv_value);

        ImageView ivNext = view.findViewById(R.id.iv_next);
        TextView tvRequired = view.findViewById(R.id.tv_required_symbol);
        tvTitle.setText(item.title);
        tvValue.setText(item.value);
        ivNext.setVisibility(item.editAble ? View.VISIBLE : View.GONE);
        if (item.isRequire) {
            tvRequired.setVisibility(View.VISIBLE);
        } else {
            tvRequired.setVisibility(View.INVISIBLE);
        }
        tvValue.setOnClickListener(v -> {
            Shine4GX2EAdvanceActivity advanceActivity = (Shine4GX2EAdvanceActivity) Objects.requireNonNull(getActivity());
            if (advanceActivity.isISUNLOCK()) {
                DatalogApUtil.showDialog(getActivity(), item.key, tvValue, item.title);
            }
        });
        view.setTag(item.subKey);
        return view;
    }


    public void initData() {
        viewmodel = new ViewModelProvider(this).get(Lanboxx2AdViewmodel.class);
        // The parameter-1 reply is split on semicolons in the same order the save writes them, so
        // type is field 5 while user and password are fields 3 and 4, and the reply needs all six
        // fields. Example: "460";"01";"cmnet";"";"";"IP" yields IP for type once the quotes are
        // stripped. If parameter 1 is missing from the reply, the rows are left unchanged.
        viewmodel.getReadLiveData().observe(getViewLifecycleOwner(), map -> {
            Mydialog.Dismiss();
            Shine4GX2EAdvanceActivity advanceActivity = (Shine4GX2EAdvanceActivity)Objects.requireNonNull(getActivity());
            advanceActivity.closeRefresh();
            String item = map.get(1);
            if (item != null) {
                String[] split = item.split(";");
                for (int i = 0; i < binding.llList.getChildCount(); i++) {
                    View childAt = binding.llList.getChildAt(i);
                    String key = (String) childAt.getTag();
                    TextView tvValue = childAt.findViewById(R.id.tv_value);
                    if ("MCC".equals(key)) {
                        tvValue.setText(extractQuotedContent(split[0]));
                    } else if ("MNC".equals(key)) {
                        tvValue.setText(extractQuotedContent(split[1]));
                    } else if ("APN".equals(key)) {
                        tvValue.setText(extractQuotedContent(split[2]));
                    }  else if ("TYPE".equals(key)) {
                        tvValue.setText(extractQuotedContent(split[5]));
                    }  else if ("USER".equals(key)) {
                        tvValue.setText(extractQuotedContent(split[3]));
                    } else if ("PWD".equals(key)) {
                        tvValue.setText(extractQuotedContent(split[4]));
                    }
                }
            }
        });

        // After a successful write, the same parameter is read back through the view model so the
        // rows show the new values; a failure only dismisses the progress dialog and shows a
        // message.
        viewmodel.getSetLiveData().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                viewmodel.readData("0000000000", paramByte);
            } else {
                Mydialog.Dismiss();
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }
        });
    }


    /**
     * Strips one enclosing pair of double or single quotes when the pair wraps the whole string;
     * otherwise returns the input unchanged. For example, "460" gives 460 and 'ab' gives ab, while
     * "46 with no closing quote stays as is.
     */
    public String extractQuotedContent(String input) {
        if (input == null) {
            return null;
        }
        Pattern pattern = Pattern.compile("^\"([^\"]*)\"$|^'([^']*)'$");
        Matcher matcher = pattern.matcher(input);
        if (matcher.matches()) {
            if (matcher.group(1) != null) {
                return matcher.group(1);
            } else {
                return matcher.group(2);
            }
        }
        return input;
    }

    /**
     * Opens the password dialog. An empty entry returns early and leaves the dialog open.
     * Otherwise the entry is compared with a date-based password built from
     * APPDateUtils.getPwdDate; a match unlocks every tab through setISUNLOCK, a mismatch shows an
     * error, and the dialog closes either way.
     */
    public void unlock() {
        UnlockDialog unlockDialog = new UnlockDialog((dialog, psw) -> {
            if (TextUtils.isEmpty(psw)) {
                return;
            }
            if (psw.equals("welbedex" + APPDateUtils.getPwdDate())) {
                Shine4GX2EAdvanceActivity advanceActivity = (Shine4GX2EAdvanceActivity)Objects.requireNonNull(getActivity());
                advanceActivity.setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);

            } else {
                AppToastUtils.toast(getString(R.string.password_error));
            }
            dialog.dismissAllowingStateLoss();
        });
        unlockDialog.show(getChildFragmentManager(), "lock");
    }

    /**
     * Called on every tab by setISUNLOCK; whatever the argument, it swaps the unlock bar for the
     * save button.
     */
    @Override
    public void unlock(boolean b) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }
}
