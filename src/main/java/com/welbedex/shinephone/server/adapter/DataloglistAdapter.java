/*
 * Binds DatalogBean rows in a multi-type RecyclerView, where the bean's item type picks one of
 * four layouts. Every type gets common fields and an online badge, and type-specific parts add a
 * settings button, an inner-meter row or a relation icon. The relation icon reads state stored by
 * setBindLfdiSn, so that call must come before rows are bound or refreshed.
 */
package com.welbedex.shinephone.server.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.DatalogBean;
import com.welbedex.shinephone.util.MyUtils;

import java.util.List;

public class DataloglistAdapter extends BaseMultiItemQuickAdapter<DatalogBean,BaseViewHolder> {

    /**
     * Stores the bound LFDI serial and its enable flag. Only an enable value of "1" lets a row
     * show the relation icon, and then only the row whose serial equals the stored one.
     */
    public void setBindLfdiSn(String bindLfdiSn, String ldfdiEnable) {
        this.bindLfdiSn = bindLfdiSn;
        lfdiEnable = ldfdiEnable;
    }

    public static final int DATALOGER_TYPE_LIST_FUDA = 0;//富达
    public static final int DATALOGER_TYPE_LIST_ALL = 1;//全部

    public static final int DATALOGER_TYPE_LIST_WILANX2 = 2;


    public static final int DATALOGER_TYPE_DEVICE_LANBOXX2 = 5;
    private String lfdiEnable;
    private String bindLfdiSn;

    /**
     * Types 1, 0, 2 and 5 are mapped to their layouts; each bean's getItemType must return one of
     * these.
     */
    public DataloglistAdapter(List<DatalogBean> datas) {
        super(datas);

        addItemType(DATALOGER_TYPE_LIST_ALL, R.layout.item_datalog_list_v2);
        addItemType(DATALOGER_TYPE_LIST_FUDA, R.layout.item_datalog_list_fuda);
        addItemType(DATALOGER_TYPE_LIST_WILANX2, R.layout.item_list_wilanx2);
        addItemType(DATALOGER_TYPE_DEVICE_LANBOXX2, R.layout.item_lanboxx2_swipe);
    }

    @Override
    protected void convert(BaseViewHolder helper, DatalogBean item) {
        String alias = item.getAlias();
        String status = item.getLost();
        String datalog_sn = item.getDatalog_sn();
        String device_type = item.getDevice_type();
        String inner_meter_sn = item.getInfos();
        // An empty alias, serial or device type leaves that view's text unchanged instead of
        // clearing it.
        if (!TextUtils.isEmpty(alias)){
            helper.setText(R.id.tv_alias,alias);
        }
        setstatus(helper, status);
        if (!TextUtils.isEmpty(datalog_sn)){
            helper.setText(R.id.tv_snvalue,datalog_sn);
        }
        if (!TextUtils.isEmpty(device_type)){
            helper.setText(R.id.tv_device_type,device_type);
        }
        // Non-empty infos fill tvOtherContent; otherwise it is hidden by passing 8, the value of
        // View.GONE.
        TextView tvInnerMeter = helper.getView(R.id.tvOtherContent);
        if (!TextUtils.isEmpty(inner_meter_sn)){
            MyUtils.showAllView(tvInnerMeter);
            tvInnerMeter.setText(inner_meter_sn);
        }else {
            MyUtils.hideAllView(8, tvInnerMeter);
        }

        int itemType = item.getItemType();
        if (itemType == DATALOGER_TYPE_LIST_FUDA) {
            helper.addOnClickListener(R.id.tv_more);
        } else if (itemType == DATALOGER_TYPE_LIST_ALL) {
            //是否显示设置按钮
            boolean flag1 = item.isWilanX2p() || item.isWilanLTE();
            // The settings button needs a 4GX, 4GX2, 4GX3 or Grohome manager model, or a WilanX2p
            // or WilanLTE logger with isMasterMachine 1. A WilanLTE with isMasterMachine 0 and no
            // other flag hides it, and setVisible hides with INVISIBLE.
            boolean flag2 = item.isMasterMachine == 1;
            boolean isShowSettingBtn = flag1 && flag2;
            helper.setVisible(R.id.ll_setting,
                    item.isShineMaster4GX() ||
                            item.isShineMaster4GX2() ||
                            item.isGrohomeManager() ||
                            item.isGrohomeManagerXC() ||
                            isShowSettingBtn ||
                            item.isShine4GX3()
            );
            helper.addOnClickListener(R.id.ll_setting);
            // BRVAH's setGone takes a visible flag: true shows ll_meter with the meter's device
            // serial and makes it clickable, false removes it.
            if (item.hasInnerMeter()) {
                helper.setGone(R.id.ll_meter, true);
                helper.setText(R.id.tv_meter, item.getMeter().getDeviceSn());
                helper.addOnClickListener(R.id.ll_meter);
            } else {
                helper.setGone(R.id.ll_meter, false);
            }

        }
        //是否显示关联设备
        if(itemType == DATALOGER_TYPE_LIST_WILANX2 ||itemType==DATALOGER_TYPE_DEVICE_LANBOXX2 || itemType == DATALOGER_TYPE_LIST_ALL){

            // Every branch sets the icon's visibility, so a recycled row never keeps an earlier
            // item's state. For example, enable "1", an LFDI item with serial "A" and bound serial
            // "A" shows the icon, while serial "B" or an empty bound serial hides it.
            ImageView ivRelation = helper.getView(R.id.iv_relation);
            if ("1".equals(lfdiEnable) && item.isLfid()) {
                if (TextUtils.isEmpty(bindLfdiSn)) {
                    ivRelation.setVisibility(View.GONE);
                } else if (bindLfdiSn.equals(datalog_sn)) {
                    ivRelation.setVisibility(View.VISIBLE);
                } else {
                    ivRelation.setVisibility(View.GONE);
                }
            } else {
                ivRelation.setVisibility(View.GONE);
            }
            helper.addOnClickListener(R.id.iv_relation);
        }
    }

    private void setstatus(BaseViewHolder helper, String status) {
        String statusStr;
        int colorRes;
        int bgRes;
        // "true".equals treats a null status as online, the same as any value other than "true".
        if ("true".equals(status)){
            statusStr = mContext.getString(R.string.不在线);

            colorRes = R.color.inverter_lost;
            bgRes = R.drawable.shape_gray2_corner_bg_5;
        }else {
            statusStr = mContext.getResources().getString(R.string.all_online);

            colorRes = R.color.oss_device_status_online;
            bgRes = R.drawable.shape_green_corner_bg_5;
        }
        helper.setText(R.id.tvStatus,statusStr);
        helper.setTextColor(R.id.tvStatus,ContextCompat.getColor(mContext,colorRes));
        helper.setBackgroundRes(R.id.tvStatus,bgRes);
    }
}
