/*
 * Shows and edits two datalogger parameters, 17 (server URL) and 18 (port), as rows in a list.
 * Each row view is tagged with its parameter number. Reads fill the rows by tag from the map the
 * viewmodel returns, and submit gathers row texts by tag into set params. Rows react to taps only
 * while the host activity's unlock flag is set, and the URL row offers a popup built from
 * DatalogerSerers.SERVER_LIST. A successful set triggers a re-read.
 */
package com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.TabAdBaseBinding;
import com.welbedex.shinephone.dataloger.datalogerType.DatalogerSerers;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.LanboxX2AdvanceActivity;
import com.welbedex.shinephone.server.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LanboxX2ServerFragment extends LanboxAdBaseFragment {

    private TabAdBaseBinding binding;
    private Lanboxx2AdViewmodel viewmodel;

    public static LanboxX2ServerFragment newInstance(){
        return new LanboxX2ServerFragment();
    }

    private int[] paramByte ;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }

    private void initCmd() {
        // These are the parameters read by fresh and after a successful set; they match the keys
        // of the two rows built in initViews.
        paramByte = new int[] {17,18};
    }

    public void fresh() {
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000",paramByte);
    }

    private void initViews() {
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        // The key is used both as the row's tag and as the parameter number it is read and written
        // under.
        items.add(new AdvanceItem(getString(R.string.server_url),true, 17));
        items.add(new AdvanceItem(getString(R.string.inverterdevicedata_port), true, 18));
        for (int i = 0; i < items.size(); i++) {
            binding.llList.addView(getItemView(items.get(i)));
        }
        binding.clUnlock.setOnClickListener(v->unlock());
        binding.btnNext.setOnClickListener(v->{

            String server="";
            String serverPort="";
            // Values are collected by tag, so row order does not matter; if a row is absent, its
            // value stays "".
            for (int i = 0; i <binding.llList.getChildCount(); i++) {
                View view = binding.llList.getChildAt(i);
                int tag = (int) view.getTag();
                if(tag==17){
                    TextView tvValue = view.findViewById(R.id.tv_value);
                    server =  tvValue.getText().toString();
                }else if(tag==18){
                    TextView tvValue = view.findViewById(R.id.tv_value);
                    serverPort =  tvValue.getText().toString();
                }
            }
            List<DatalogAPSetParam> paramsList = getDatalogAPSetParams(server, serverPort );
            Mydialog.Show(getContext());
            viewmodel.setParams("0000000000",paramsList);
        });
    }

    /**
     * The first argument becomes parameter 17 and the second parameter 18, each with length set to
     * its string length; for example, "8080" gets length 4.
     */
    private static List<DatalogAPSetParam> getDatalogAPSetParams(String mask, String dns ) {
        List<DatalogAPSetParam> paramsList = new ArrayList<>();
        DatalogAPSetParam param = new DatalogAPSetParam();
        param.setParamnum(17);
        param.setLength(mask.length());
        param.setValue(mask);
        paramsList.add(param);
        param = new DatalogAPSetParam();
        param.setParamnum(18);
        param.setLength(dns.length());
        param.setValue(dns);
        paramsList.add(param);

        return paramsList;
    }
    private final List<AdvanceItem> items = new ArrayList<>();


    public View getItemView(AdvanceItem item) {
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, binding.llList, false);
        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        TextView tvValue = itemView.findViewById(R.id.tv_value);
        ImageView ivNext= itemView.findViewById(R.id.iv_next);
        tvTitle.setText(item.title);
        tvValue.setText(item.value);
        ivNext.setVisibility(item.editAble?View.VISIBLE:View.GONE);
        tvValue.setOnClickListener(v -> {

            // Taps do nothing until the activity's unlock flag is set. Key 17 opens the server
            // popup, and any other key opens DatalogApUtil's edit dialog for that key.
            if (((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK()) {
                if(item.key==17){
                    showServerPop(tvValue);
                }else {
                    DatalogApUtil.showDialog(getActivity(), item.key, tvValue, item.title);
                }
            }
        });
        // The tag lets the read observer and the submit handler find this row by parameter number.
        itemView.setTag(item.key);

        return itemView;
    }

    public void initData() {
        viewmodel = new ViewModelProvider(this).get(Lanboxx2AdViewmodel.class);
        viewmodel.getReadLiveData().observe(this,map->{
            Mydialog.Dismiss();
            ((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
            // Each row's text is replaced with the map value stored under its tag.
            for(int i=0;i<binding.llList.getChildCount();i++){
                View view = binding.llList.getChildAt(i);
                Integer tag = (Integer) view.getTag();
                String value = map.get(tag);
                TextView tValue = view.findViewById(R.id.tv_value);
                tValue.setText(value);
            }
        });
        viewmodel.getSetLiveData().observe(this,success->{
            // On success it toasts and re-reads so the rows show what the device now holds; on
            // failure it only toasts.
            if(success){
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                viewmodel.readData("0000000000",paramByte);
            }else{
                Mydialog.Dismiss();
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }
        });
    }

    public void unlock() {
        // Same gate as in the RF fragment: a matching date-based input sets the unlock flag and
        // shows submit; empty input leaves the dialog open.
        new UnlockDialog((blockAllowingStateLossDialog, s) -> {
            if(TextUtils.isEmpty(s)){
                return;
            }
            String psw = "welbedex"+ APPDateUtils.getPwdDate();
            if(s.equals(psw)){
                ((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            }else{
                AppToastUtils.toast(getString(R.string.password_error));
            }
            blockAllowingStateLossDialog.dismissAllowingStateLoss();
        }).show(getChildFragmentManager(),"lock");
    }

    @Override
    public void unlock(boolean success) {
        // The argument is ignored; this only swaps the unlock area for the submit button.
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }

    private void showServerPop(TextView tvValue) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_comment_list_layout, null);
        List<String> serverlist = DatalogerSerers.SERVER_LIST;
        RecyclerView rv =  contentView.findViewById(R.id.recyclerview);
        // The popup takes the width of the value view. Choosing position 0 opens DatalogApUtil's
        // dialog with key 14 for free text, and any other position copies that list entry into the
        // row.
        PopupWindow popupWindow = new PopupWindow(contentView,tvValue.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT , true);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        ComenStringAdapter adapter=new ComenStringAdapter(R.layout.item_text,serverlist);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if(position == 0){
                DatalogApUtil.showDialog(getActivity(), 14,tvValue,getString(R.string.server_url));
            }else {
                tvValue.setText(serverlist.get(position));
            }
            popupWindow.dismiss();
        });
        popupWindow.showAsDropDown(tvValue,0,5);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor((v, event) -> false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.Popup_Anim);

    }
}
