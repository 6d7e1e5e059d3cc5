/*
 * Shows and edits the network settings of a ShineWilanLTE device: a DHCP switch plus rows for IP
 * address, gateway, subnet mask and DNS. Each row is tagged with a parameter number, and reads,
 * writes and the DHCP-dependent arrows all find rows by walking binding.llList and reading that
 * tag. fresh and a successful write both call viewmodel.readData with paramByte, and the read
 * observer fills the rows. The Next button gathers the rows into DatalogAPSetParam entries for
 * viewmodel.setParams, and editing only reacts once the hosting ShineWilanLTEAdvcanceActivity
 * reports it is unlocked.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte.advance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.welbedex.shinephone.view.SwitchImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShineWilanLTEWiFiFragment extends AdvanceBaseFragment {

    public static ShineWilanLTEWiFiFragment newInstance() {
        return new ShineWilanLTEWiFiFragment();
    }

    private ShineWilanLTEViewModel viewmodel;
    private TabAdBaseBinding binding;
    private final List<AdvanceItem> items = new ArrayList<>();
    /**
     * Parameter numbers to read, holding the same values and order as the row keys added in
     * initViews; fresh and the reread after a successful write both pass it unchanged.
     */
    private int[] paramByte;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        // initViews must add the rows before any read result arrives, because the read observer
        // walks those rows, and initData must run before fresh, since it creates viewmodel.
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }

    private void initCmd(){
        paramByte = new int[]{71, 14, 26, 25, 12};
    }

    /**
     * Shows the progress dialog and requests every parameter in paramByte; the read observer in
     * initData dismisses the dialog and closes the activity's refresh.
     */
    public void fresh(){
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000", paramByte);
    }

    private void initViews(){

        // Starts locked: the unlock bar is visible and the Next button is hidden until one of the
        // unlock methods swaps them.
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);

        // Each item's key later becomes its row's view tag, and every lookup by key depends on
        // that tag.
        items.clear();
        items.add(new AdvanceItem("DHCP", true, 71));
        items.add(new AdvanceItem(getString(R.string.ip_address), true, 14));
        items.add(new AdvanceItem(getString(R.string.gateway_setting), true, 26));
        items.add(new AdvanceItem(getString(R.string.m158子网掩码), true, 25));
        items.add(new AdvanceItem(getString(R.string.m161DNS地址), true, 12));

        for (int i = 0; i < items.size(); i++) {
            binding.llList.addView(getItemView(items.get(i)));
        }
        binding.clUnlock.setOnClickListener(v -> {
            unlock();
        });

        // Collects the current row values by tag; a key with no matching row leaves its string
        // empty, so that parameter is sent with length 0.
        binding.btnNext.setOnClickListener(v->{
            String isDhcp = "";
            String ip = "";
            String mask = "";
            String dns = "";

            String dhcpGateway = "";

            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View child = binding.llList.getChildAt(i);
                Integer key = (Integer) child.getTag();
                if (key == 71){
                    SwitchImageView sw = child.findViewById(R.id.iv_switch);
                    // The switch is sent as "1" when on and "0" when off, the same encoding the
                    // read observer turns back into the switch state.
                    isDhcp = sw.getSwitch() ? "1" : "0";
                }else if (key == 14){
                    TextView tv =child. findViewById(R.id.tv_value);
                    ip = tv.getText().toString();
                }else if (key == 26){
                    TextView tv = child.findViewById(R.id.tv_value);
                    dhcpGateway = tv.getText().toString();
                }else if (key == 25){
                    TextView tv = child.findViewById(R.id.tv_value);
                    mask = tv.getText().toString();
                }else if (key == 12){
                    TextView tv = child.findViewById(R.id.tv_value);
                    dns = tv.getText().toString();
                }
            }

            List<DatalogAPSetParam> list = new ArrayList<>();
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(71);
            param.setLength(isDhcp.length());
            param.setValue(isDhcp);
            list.add(param);

            DatalogAPSetParam param2 = new DatalogAPSetParam();
            param2.setParamnum(14);
            param2.setLength(ip.length());
            param2.setValue(ip);
            list.add(param2);

            DatalogAPSetParam param3 = new DatalogAPSetParam();
            param3.setParamnum(26);
            param3.setLength(dhcpGateway.length());
            param3.setValue(dhcpGateway);
            list.add(param3);

            DatalogAPSetParam param4 = new DatalogAPSetParam();
            param4.setParamnum(25);
            param4.setLength(mask.length());
            param4.setValue(mask);
            list.add(param4);

            DatalogAPSetParam param5 = new DatalogAPSetParam();
            param5.setParamnum(12);
            param5.setLength(dns.length());
            param5.setValue(dns);
            list.add(param5);

            // The dialog stays up until the set observer dismisses it, and on success that
            // observer rereads all parameters.
            Mydialog.Show(getContext());
            viewmodel.setParams("0000000000", list);
        });

    }

    /**
     * Builds one row per item: key 71 gets a switch row, and every other key gets a text row whose
     * arrow shows only when editAble is set. The key is stored as the view tag, which
     * getViewByKey, setViewEnable, the Next button and the read observer all rely on.
     */
    public View getItemView(AdvanceItem item){
        View child;
        if (item.key == 71){

            child = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_switch, binding.llList, false);
            TextView tv_title = child.findViewById(R.id.tv_title);
            SwitchImageView sw = child.findViewById(R.id.iv_switch);
            tv_title.setText(item.title);

            sw.setOnClickListener(v -> {
                // Taps do nothing until the activity reports unlocked; a toggle also calls
                // setViewEnable, so switching DHCP on hides the arrows on the other rows.
                boolean isunlock = ((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK();
                if (isunlock){
                    sw.switchState();
                    setViewEnable(sw.getSwitch());
                }
            });
        }else {
            child = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, binding.llList, false);
            TextView tv_title = child.findViewById(R.id.tv_title);
            TextView tv_value = child.findViewById(R.id.tv_value);
            ImageView iv_next = child.findViewById(R.id.iv_next);

            tv_title.setText(item.title);
            tv_value.setText(item.value);
            iv_next.setVisibility(!item.editAble ? View.GONE : View.VISIBLE);

            // Values are only editable when unlocked and DHCP is off
            tv_value.setOnClickListener(v -> {
                boolean isunlock = ((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK();
                // The DHCP switch is looked up at click time, so the check uses its current state
                // after any toggle or refresh; DatalogApUtil.showDialog is passed this row's key,
                // TextView and title.
                SwitchImageView sw = (SwitchImageView) getViewByKey(71).findViewById(R.id.iv_switch);
                if (isunlock && !sw.getSwitch()) {
                    DatalogApUtil.showDialog(getActivity(), item.key, tv_value, item.title);
                }
            });
        }

        child.setTag(item.key);
        return child;
    }

    /**
     * Scans every row and returns the last one whose tag equals key, or null when none does; the
     * keys in initViews are distinct, so at most one row matches.
     */
    private View getViewByKey(int key){
        View childNew = null;
        for (int i = 0; i < binding.llList.getChildCount(); i++) {
            View child =  binding.llList.getChildAt(i);
            Integer keyCh = (Integer) child.getTag();
            if (keyCh == key){
                childNew = child;
            }
        }
        return childNew;
    }


    /**
     * enable is the DHCP state: when true, every row except the switch row (key 71) hides its
     * arrow, and when false, those arrows show.
     */
    private void setViewEnable(boolean enable){
        for (int i = 0; i < binding.llList.getChildCount(); i++) {
            View child =  binding.llList.getChildAt(i);
            Integer keyCh = (Integer) child.getTag();
            if (keyCh != 71){
                ImageView img = child.findViewById(R.id.iv_next);
                if (enable){
                    img.setVisibility(View.GONE);
                }else {
                    img.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Creates the fragment-scoped view model and observes both results with the view lifecycle
     * owner, so the callbacks stop once the view is destroyed.
     */
    public void initData() {
        viewmodel = new ViewModelProvider(this).get(ShineWilanLTEViewModel.class);

        // map goes from parameter number to string value; a missing key gives null, which turns
        // the switch off or clears a text row.
        viewmodel.getReadLiveData().observe(getViewLifecycleOwner(), map -> {
            Mydialog.Dismiss();
            ((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();

            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View child =  binding.llList.getChildAt(i);
                Integer keyCh = (Integer) child.getTag();
                String value = map.get(keyCh);
                if (keyCh == 71){
                    SwitchImageView sw = child.findViewById(R.id.iv_switch);
                    sw.setSwitch("1".equals(value));
                    // Applying the DHCP state right away keeps the arrows in step with the value
                    // just read.
                    setViewEnable(sw.getSwitch());
                }else {
                    TextView tv = child.findViewById(R.id.tv_value);
                    if (tv != null){
                        tv.setText(value);
                    }
                }
            }
        });

        viewmodel.getSetLiveData().observe(getViewLifecycleOwner(), aBoolean -> {
            Mydialog.Dismiss();
            // On success the dialog is dismissed and paramByte is read again so the rows are
            // refilled; on failure only a toast appears and the edited values stay on screen.
            if (aBoolean){
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                viewmodel.readData("0000000000", paramByte);
            }else {
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }
        });

    }

    /**
     * Asks for a password. An empty entry returns without closing the dialog. A match against a
     * fixed prefix plus APPDateUtils.getPwdDate marks the activity unlocked and swaps the bar for
     * the Next button, and a mismatch shows a toast; in both of these cases the dialog is then
     * closed.
     */
    public void unlock(){
        UnlockDialog unlockDialog = new UnlockDialog((dialog, s) -> {
            if (TextUtils.isEmpty(s)) return;
            if (s.equals("acme" + APPDateUtils.getPwdDate())) {
                ((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);

                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);

            }else {
                AppToastUtils.toast(getString(R.string.password_error));
            }
            dialog.dismissAllowingStateLoss();
            return;
        });
        unlockDialog.show(getChildFragmentManager(), "lock");
    }

    /**
     * Override from AdvanceBaseFragment that swaps the bar and button whatever isunlock is, and
     * leaves the activity's unlock flag untouched.
     */
    @Override
    public void unlock(boolean isunlock){
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }



}
