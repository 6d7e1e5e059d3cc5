/*
 * Binds each BleBean from a BLE scan list to a card row showing the serial label, a device-type
 * icon and name, and the binding status. One row is highlighted: the row whose adapter position
 * equals mCurrSelectIndex. convert runs for each bound row and passes the type-name and status
 * text to handleDevType, so the selection is read from mCurrSelectIndex at bind time.
 */
package com.welbedex.power.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.power.R;
import com.welbedex.power.bean.BleBean;
import com.welbedex.power.bean.InfinityDevType;

import java.util.List;

public class BleListAdapter extends BaseQuickAdapter<BleBean, BaseViewHolder> {
    
    private Context mContext;
    /**
     * Position of the highlighted row; it starts at 0, so the first row shows as selected until
     * setCurrSelectIndex is called.
     */
    private int mCurrSelectIndex=0;
    public BleListAdapter(int layoutResId, List<BleBean> data, Context context) {
        super(layoutResId, data);
        mContext=context;
    }
    
    /**
     * Only stores the index; each row picks up the new value the next time convert runs for it.
     */
    public void setCurrSelectIndex(int currSelectIndex){
        mCurrSelectIndex=currSelectIndex;
    }
    
    @Override
    protected void convert(BaseViewHolder helper, BleBean item) {
        helper.setText(R.id.tv_content, "SN:" + item.getBleName());
        // Only these three types set an icon here; other types leave the icon view untouched in
        // this method.
        if (item.getType() == InfinityDevType.INFINITY_1300) {
            helper.setImageResource(R.id.iv_device_icon, R.drawable.ic_power_infinity1300);
        } else if(item.getType()==InfinityDevType.INFINITY_2000) {
            helper.setImageResource(R.id.iv_device_icon, R.drawable.ic_power_infinity2000);
        }else if(item.getType()==InfinityDevType.INFINITY_1300PRO){
            helper.setImageResource(R.id.iv_device_icon, R.drawable.ic_power_infinity1300pro);
        }
        handleDevType(helper,item);
        // The row's adapter position is compared with the stored index: a match gets the select
        // background and a visible check, and every other row gets the plain scan card background
        // and a hidden check.
        if(helper.getAdapterPosition()==mCurrSelectIndex){
            helper.setBackgroundRes(R.id.content,R.drawable.shape_power_card_select_bg);
            helper.setVisible(R.id.iv_check,true);
        }else{
            helper.setBackgroundRes(R.id.content,R.drawable.shape_power_scan_card);
            helper.setVisible(R.id.iv_check,false);
        }
    }
    
    private void handleDevType(BaseViewHolder helper,BleBean item){
        helper.setText(R.id.tv_device_type,item.getType().getDevTypeName());
        // Bound and unbound devices each get their own status string and text color; the strings
        // are resolved through mContext, so the context passed to the constructor must resolve app
        // resources.
        if(item.isBound()){
            helper.setText(R.id.tv_device_status,mContext.getString(R.string.power_已绑定));
            helper.setTextColor(R.id.tv_device_status, Color.parseColor("#FF9B00"));
        }else{
            helper.setText(R.id.tv_device_status,mContext.getString(R.string.power_待连接));
            helper.setTextColor(R.id.tv_device_status,Color.parseColor("#73C832"));
        }
    }
}
