/*
 * Edits device parameter 113 as six rows (MCC, MNC, APN, type, user, password) whose values travel
 * to and from the device as one packed string. fresh() asks the view model to read 113, and the
 * read observer splits the reply on semicolons and fills each row by matching its tag. After
 * unlocking, Next collects the rows by tag, requires the first four to be non-empty, packs all six
 * into one quoted, semicolon-separated value and sends it. A successful set triggers a fresh read.
 * The unlock flag lives on the host activity and gates the row edit dialogs.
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
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance.Lanboxx2AdViewmodel;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShineWilanLTEApnFragment extends AdvanceBaseFragment {
    private TabAdBaseBinding binding;
    private Lanboxx2AdViewmodel viewmodel;
    /**
     * Parameter numbers to read. It is set in initCmd before initData, so fresh() and the set
     * observer can use it.
     */
    private int[] paramByte;
    /**
     * Row definitions. Their order sets the order of rows in llList.
     */
    private final List<AdvanceItem> items = new ArrayList<>();

    public ShineWilanLTEApnFragment() {
    }

    public static ShineWilanLTEApnFragment newInstance() {
        ShineWilanLTEApnFragment fragment = new ShineWilanLTEApnFragment();
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The init order matters: initViews needs binding, and initData creates the view model
        // that fresh() and the Next handler use.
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
     * fresh() only works after initData has run. The progress dialog shown here is dismissed by
     * the read observer.
     */
    public void fresh() {
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000", paramByte);
    }


    private void initViews() {
        // The tab starts locked, with the unlock strip shown and Next hidden, until unlock()
        // succeeds or unlock(boolean) is called.
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        // The uppercase names in these rows must equal the strings matched in the Next handler and
        // the read observer, because rows are found by tag, not by position.
        items.add(new AdvanceItem("MCC", true, 113, "MCC",true));
        items.add(new AdvanceItem("MNC", true, 113, "MNC",true));
        items.add(new AdvanceItem("APN", true, 113, "APN",true));
        items.add(new AdvanceItem(getString(R.string.apn_type), true, 113, "TYPE",true));
        items.add(new AdvanceItem(getString(R.string.apn_user), true, 113, "USER",false));
        items.add(new AdvanceItem(getString(R.string.apn_pwd), true, 113, "PWD",false));
        for (int i = 0; i < items.size(); i++) {
            View itemView = getItemView(items.get(i));
            binding.llList.addView(itemView);
        }

        binding.clUnlock.setOnClickListener(v -> {
            unlock();
        });
        binding.tvTips.setVisibility(View.VISIBLE);
        binding.tvTips2.setVisibility(View.VISIBLE);
        binding.btnNext.setOnClickListener(v -> {
            String mcc = "";
            String mnc = "";
            String apn = "";
            String apn_type = "";
            String apn_username = "";
            String apn_password = "";
            // Values are gathered by tag, so row order does not matter. A row with any other tag
            // is ignored, and a missing row leaves its value as "".
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View child = binding.llList.getChildAt(i);
                String result = ((TextView) child.findViewById(com.welbedex.shinephone.R.id.tv_value)).getText().toString();
                String key = (String) child.getTag();
                if ("MCC".equals(key)) {
                    mcc = result;
                } else if ("MNC".equals(key)) {
                    mnc = result;
                } else if ("APN".equals(key)) {
                    apn = result;
                } else if ("TYPE".equals(key)) {
                    apn_type = result;
                } else if ("USER".equals(key)) {
                    apn_username = result;
                } else if ("PWD".equals(key)) {
                    apn_password = result;
                }
            }
            // Only these four are required. USER and PWD may be empty and are still sent as empty
            // quoted fields.
            if (mcc.isEmpty() || mnc.isEmpty() || apn.isEmpty() || apn_type.isEmpty()) {
                AppToastUtils.toast(getString(com.welbedex.shinephone.R.string.parameter_cannot_empty));
                return;
            }
            List<DatalogAPSetParam> params = getDatalogAPSetParams(mcc, mnc, apn, apn_type, apn_username, apn_password);
            Mydialog.Show(getContext());
            viewmodel.setParams("0000000000", params);
        });

        String tips = "\nTips: \n";
        tips += ("1." + getString(com.welbedex.shinephone.R.string.confirmed_with_the_local_sim_card));
        tips += ("\n2." + getString(com.welbedex.shinephone.R.string.the_dataloger_cannot_connect));
        tips += ("\n  ①" + getString(com.welbedex.shinephone.R.string._4G_card_is_not));
        tips += ("\n  ②" + getString(com.welbedex.shinephone.R.string.apn_settings_are_correc));
        binding.tvTips2.setText(tips);
    }


    @NonNull
    private static List<DatalogAPSetParam> getDatalogAPSetParams(String mcc, String mnc, String apn, String apn_type, String apn_username, String apn_password) {
        List<DatalogAPSetParam> list = new ArrayList<>();
        // Each field is wrapped in double quotes and followed by a semicolon, with type placed
        // last rather than in row order. For example, mcc 460, mnc 01, apn net, empty user and
        // password, and type x give "460";"01";"net";"";"";"x"; with length 27.
        String value = "\"" + mcc + "\";\"" + mnc + "\";\"" + apn + "\";\"" + apn_username + "\";\"" + apn_password + "\";\"" + apn_type + "\";";
        DatalogAPSetParam param113 = new DatalogAPSetParam();
        param113.setParamnum(113);
        // The length is the Java string length, counted in UTF-16 units.
        param113.setLength(value.length());
        param113.setValue(value);
        list.add(param113);
        return list;
    }

    public View getItemView(@NonNull AdvanceItem item) {
        // The row is inflated with llList as parent for its layout params but is not attached;
        // initViews adds it.
        final View view = LayoutInflater.from(getActivity()).inflate(com.welbedex.shinephone.R.layout.item_advance_view, binding.llList, false);
        TextView tv_title = view.findViewById(com.welbedex.shinephone.R.id.tv_title);
        TextView tv_value = view.findViewById(com.welbedex.shinephone.R.id.tv_value);
        ImageView iv_next = view.findViewById(com.welbedex.shinephone.R.id.iv_next);
        TextView tv_required_symbol = view.findViewById(com.welbedex.shinephone.R.id.tv_required_symbol);
        tv_title.setText(item.title);
        tv_value.setText(item.value);
        // editAble only toggles the arrow icon. The click listener below is attached either way.
        iv_next.setVisibility(item.editAble ? View.VISIBLE : View.GONE);
        if (item.isRequire) {
            tv_required_symbol.setVisibility(View.VISIBLE);
        } else {
            tv_required_symbol.setVisibility(View.INVISIBLE);
        }
        // Clicks do nothing until the activity is unlocked. The dialog writes into tv_value, which
        // the Next handler later reads.
        tv_value.setOnClickListener(v -> {
            if (((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK())
                DatalogApUtil.showDialog(getActivity(), item.key, tv_value, item.title);
        });
        // The tag is what both the read and write loops use to identify the row.
        view.setTag(item.subKey);
        return view;
    }

    public void initData() {
        viewmodel = new ViewModelProvider(this).get(Lanboxx2AdViewmodel.class);
        // This fires after fresh() or after a successful set. It dismisses the progress dialog and
        // ends the activity's refresh indicator before filling the rows.
        viewmodel.getReadLiveData().observe(this, map -> {
            Mydialog.Dismiss();
            ((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
            String value1 = map.get(113);
            if (value1 != null) {
                // split drops trailing empty strings, so the trailing semicolon adds no element.
                // copyOf pads to six with nulls, so indexes 0 to 5 never go out of range on a
                // short reply. For example, "460";"01" gives two values and four nulls, which
                // extractQuotedContent returns as null. Extra fields beyond six are dropped.
                String []datas = Arrays.copyOf(value1.split(";"), 6);
                for (int i = 0; i < binding.llList.getChildCount(); i++) {
                    View child = binding.llList.getChildAt(i);
                    String key = (String) child.getTag();
                    TextView tv_value = child.findViewById(com.welbedex.shinephone.R.id.tv_value);
                    if ("MCC".equals(key)) {
                        tv_value.setText(extractQuotedContent(datas[0]));
                    } else if ("MNC".equals(key)) {
                        tv_value.setText(extractQuotedContent(datas[1]));
                    } else if ("APN".equals(key)) {
                        tv_value.setText(extractQuotedContent(datas[2]));
                    } else if ("TYPE".equals(key)) {
                        // Indexes 5, 3 and 4 for TYPE, USER and PWD mirror the order used by
                        // getDatalogAPSetParams.
                        tv_value.setText(extractQuotedContent(datas[5]));
                    } else if ("USER".equals(key)) {
                        tv_value.setText(extractQuotedContent(datas[3]));
                    } else if ("PWD".equals(key)) {
                        tv_value.setText(extractQuotedContent(datas[4]));
                    }
                }
            }

        });
        viewmodel.getSetLiveData().observe(this, isSucess -> {
            if (isSucess) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                // On success the parameter is read back, so the rows show what the device now
                // stores.
                viewmodel.readData("0000000000", paramByte);
            } else {
                Mydialog.Dismiss();
                AppToastUtils.toast(getString(com.welbedex.shinephone.R.string.m244设置失败));
            }
        });
    }
    public String extractQuotedContent(String input) {
        if (input == null) return null;
        // This matches only a whole string wrapped in one kind of quote with no such quote inside.
        // Group 1 holds the double-quoted case and group 2 the single-quoted case. For example,
        // "net" in double quotes gives net, 'a' gives a, plain net is returned unchanged, and a
        // value containing an inner double quote is returned as is.
        Pattern pattern = Pattern.compile("^\"([^\"]*)\"$|^'([^']*)'$");
        Matcher matcher = pattern.matcher(input);
        if (matcher.matches()) {
            return matcher.group(1) != null ? matcher.group(1) : matcher.group(2);
        }
        return input; // 如果没有匹配的引号，返回原字符串
    }
    /**
     * Empty input returns before the dismiss call, so the dialog stays open. The expected text is
     * a fixed prefix plus APPDateUtils.getPwdDate(). A match sets the activity flag, which gates
     * row editing here, and swaps the unlock strip for Next. A mismatch shows an error toast and
     * closes the dialog.
     */
    public void unlock() {
        UnlockDialog dialog = new UnlockDialog((dialog1, confirm) -> {
            if (TextUtils.isEmpty(confirm)) {
                return;
            }
            if (confirm.equals("welbedex" + APPDateUtils.getPwdDate())) {
                ((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            } else {
                AppToastUtils.toast(getString(R.string.password_error));
            }
            dialog1.dismissAllowingStateLoss();
        });
        dialog.show(getChildFragmentManager(), "lock");
    }

    @Override
    public void unlock(boolean isUnLock) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }
}
