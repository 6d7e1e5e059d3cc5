/*
 * Binds one battery-module record per list row through the quick-adapter convert callback, filling
 * a title and nine title/value views from the BmsInfo fields. Power and total discharge get unit
 * suffixes unless they hold the "--" placeholder. The status code is mapped onto a fixed table of
 * state names, and any unparsable or out-of-range code shows the 离线 string.
 */
package com.welbedex.shinephone.server.adapter.bat;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.BmsInfo;
import com.welbedex.shinephone.view.TitleValueView;

import java.util.List;

public class BmsInfoAdapter extends BaseQuickAdapter<BmsInfo, BaseViewHolder> {


    public BmsInfoAdapter(int layoutResId, List<BmsInfo> data) {
        super(layoutResId, data);
    }

    public BmsInfoAdapter(List<BmsInfo> data) {
        super(data);
    }

    public BmsInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BmsInfo item) {


        TextView title = helper.getView(R.id.tv_title);
        TitleValueView item_sn = helper.getView(R.id.tv_item_sn);
        TitleValueView soft_version = helper.getView(R.id.tv_soft_version);
        TitleValueView monitor_version = helper.getView(R.id.tv_monitor_version);
        TitleValueView soc = helper.getView(R.id.tv_soc);
        TitleValueView soh = helper.getView(R.id.tv_soh);
        TitleValueView chargeOrDisPower = helper.getView(R.id.tv_chargeordispower);
        TitleValueView dischargeTotal = helper.getView(R.id.tv_discharge_total);
        TitleValueView bmStatus = helper.getView(R.id.tv_bm_status);
        TitleValueView batError = helper.getView(R.id.tv_bat_error);

        // The bms_info format string takes arkNum as its argument, so each row title names its own
        // module.
        title.setText(mContext.getString(R.string.bms_info, item.arkNum));
        item_sn.setValue(item.arkId);
        soft_version.setValue(item.dspVersion);
        monitor_version.setValue(item.bcuVersion);
        soc.setValue(item.soc+"%");
        soh.setValue(item.soh+"%");
        // The "--" check keeps the placeholder bare; any other value gets a unit, e.g. "1200"
        // becomes "1200W".
        chargeOrDisPower.setValue("--".equals(item.chargeOrDisPower)?item.chargeOrDisPower:item.chargeOrDisPower+"W");
        dischargeTotal.setValue("--".equals(item.dischargeTotal)?item.dischargeTotal:item.dischargeTotal+"kWh");
        // The array index equals the status code, so this order must match codes 0 to 7; e.g.
        // status "3" selects all_Discharge.
        String[] status = new String[]{
                mContext.getString(R.string.bm_init),
                mContext.getString(R.string.all_Waiting),
                mContext.getString(R.string.all_Charge),
                mContext.getString(R.string.all_Discharge),
                mContext.getString(R.string.关机),
                mContext.getString(R.string.all_Fault),
                mContext.getString(R.string.m1215升级_ios),
                mContext.getString(R.string.dormancy)
        };
        try {
            // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text,
            // and the catch below turns that into the 离线 label.
            int anInt = Integer.parseInt(item.status);
            // Codes outside 0..7, e.g. "8" or "-1", would index past the array, so they also fall
            // back to 离线.
            if(anInt>=0&&anInt<8){
                bmStatus.setValue(status[anInt]);
            }else{
                bmStatus.setValue(mContext.getString(R.string.离线));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            bmStatus.setValue(mContext.getString(R.string.离线));
        }
        batError.setValue(item.faultCode);

    }
}
