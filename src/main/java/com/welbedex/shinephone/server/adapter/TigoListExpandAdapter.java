/*
 * Renders a two-level expandable list of inverters and their strings, where each string row hosts
 * a horizontal nested list of panels drawn by TigoListExpandItemAdapter. Inverter and string rows
 * show a power value looked up in a time-keyed map, using the bean's own time or else the current
 * HH:mm:ss. Clicking an inverter row expands or collapses its strings. Panel selection is shared
 * across all nested lists through preBean: a tap clears the previous panel, marks the new one,
 * rebinds the whole outer list and reports the panel to the listener. An inverter's "last" flag is
 * copied to its strings on expand so they hide the connector lines below them.
 */
package com.welbedex.shinephone.server.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.tigo.TigoInverterBean;
import com.welbedex.shinephone.server.bean.tigo.TigoStringBean;
import com.welbedex.shinephone.server.listener.OnLayoutListener;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.qfdqc.views.seattable.PanelBean;
import com.qfdqc.views.seattable.SeatBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TigoListExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Panel currently selected across every nested list; it is only replaced when a listener is
     * present.
     */
    private SeatBean preBean;

    /**
     * Panels keyed by string; this class only hands the map out and swaps it through the accessors
     * below.
     */
    Map<String, SeatBean> allPanel = new HashMap<>();

    private OnLayoutListener mListener;

    /**
     * Builds the fallback lookup key from the current time when a bean has no time of its own.
     */
    private SimpleDateFormat sdf;

    /**
     * 第一层
     */
    public static final int TYPE_LEVEL_0 = 0;
    /**
     * 第二层
     */
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * 第三层
     */
    public static final int TYPE_LEVEL_2 = 2;

    public TigoListExpandAdapter(List<MultiItemEntity> data,OnLayoutListener listener) {
        super(data);

        mListener = listener;

        addItemType(TYPE_LEVEL_0, R.layout.item_tigo_listexpand_lv1);

        addItemType(TYPE_LEVEL_1, R.layout.item_tigo_listexpand_lv2);

        try {
            sdf = new SimpleDateFormat("HH:mm:ss");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Row types follow the item's type; levels 0 and 1 use the layouts registered in the
        // constructor.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                TigoInverterBean inverterBean = (TigoInverterBean) item;

                View vInverterLine = helper.getView(R.id.lineVDown);
                // The row counts as last when its position plus the header count equals
                // getItemCount(), e.g. one header, four items and position 3 gives 3 + 1 == 4, or
                // when the bean was already flagged. The value 4 is View.INVISIBLE, so the line
                // keeps its space.
                if(getItemCount() == helper.getAdapterPosition()+getHeaderLayoutCount()
                || inverterBean.isLast() ){
                    MyUtils.hideAllView(4,vInverterLine);
                    // Sticky flag, so the row stays treated as last after expanding pushes other
                    // rows below it, and the click handler can see it.
                    inverterBean.setLast(true);
                }else{
                    MyUtils.showAllView(vInverterLine);
                }

                helper.setText(R.id.tvTitle, inverterBean.getAlias());
                try {
                    // The key must match a map key exactly; with no bean time at 14:05:09 only an
                    // entry "14:05:09" is found.
                    String key = inverterBean.getTime();
                    if(key == null){
                        key = sdf.format(new Date());
                    }
                    Map<String, PanelBean.DataBean> dataBeanMap = inverterBean.getDataMap();
                    if (dataBeanMap != null && dataBeanMap.containsKey(key)) {
                        helper.setText(R.id.tvContent,  String.valueOf(dataBeanMap.get(key).getPower()));
                    }else{
                        helper.setText(R.id.tvContent,  "0");
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                ImageView ivExpand = (ImageView) helper.getView(R.id.ivExpand);
                // The icon follows the bean's own isExpand() flag, which the click handler keeps
                // in step with the isExpanded() state it branches on.
                if(inverterBean.isExpand()){
                    GlideUtils.getInstance().showImageContext(mContext, R.drawable.tigo_close, R.drawable.tigo_close, R.drawable.tigo_close, ivExpand);
                }else{
                    GlideUtils.getInstance().showImageContext(mContext, R.drawable.tigo_open, R.drawable.tigo_open, R.drawable.tigo_open, ivExpand);
                }

                helper.itemView.setOnClickListener(v -> {
                    List<TigoStringBean> stringBeanList = inverterBean.getSubItems();
                    // The position is read at click time rather than bind time, so it stays
                    // correct after rows above are inserted or removed.
                    int pos = helper.getAdapterPosition();
                    // When the last inverter opens, all its strings are flagged last so they draw
                    // no vertical connector toward rows that don't exist.
                    if(inverterBean.isLast() && !inverterBean.isExpanded()) {
                        for (TigoStringBean tigoStringBean:stringBeanList){
                            tigoStringBean.setLast(true);
                        }
                        inverterBean.setExpand(true);
                        expand(pos);
                    }else if(inverterBean.isExpanded()){
                        inverterBean.setExpand(false);
                        collapse(pos);
                    }else{
                        inverterBean.setExpand(true);
                        expand(pos);
                    }
                });
                break;
            case TYPE_LEVEL_1:
                TigoStringBean stringBean = (TigoStringBean) item;

                View lineV2Down = helper.getView(R.id.lineV2Down);
                View lineVTop = helper.getView(R.id.lineVTop);
                View lineVDown = helper.getView(R.id.lineVDown);

                // Only the final row of the whole list hides its lower connector, using the same
                // position-plus-header test as level 0.
                if(getItemCount() == helper.getAdapterPosition()+getHeaderLayoutCount()){
                    MyUtils.hideAllView(4,lineV2Down);
                }else {
                    MyUtils.showAllView(lineV2Down);
                }

                if(stringBean.isLast()){
                    MyUtils.hideAllView(4,lineVTop,lineVDown);
                }else{
                    MyUtils.showAllView(lineVTop,lineVDown);
                }

                helper.setText(R.id.tvTitle, stringBean.getAlias());
                try {
                    // On a match the title becomes alias plus power, e.g. "S1" and 120.5 give "S1
                    // 120.5"; otherwise the alias set above stays.
                    String key = stringBean.getTime();
                    if(key == null){
                        key = sdf.format(new Date());
                    }
                    Map<String, PanelBean.DataBean> dataBeanMap = stringBean.getDataMap();
                    if (dataBeanMap != null && dataBeanMap.containsKey(key)) {
                        helper.setText(R.id.tvTitle,  stringBean.getAlias() +" "+dataBeanMap.get(key).getPower());
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                View lineVRight = helper.getView(R.id.lineVDown);
                RecyclerView rvString = helper.getView(R.id.rvString);
                // A fresh layout manager and child adapter are built on every bind, and the child
                // adapter is kept on the bean so it can be reached from it later.
                rvString.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
                TigoListExpandItemAdapter adapter = new TigoListExpandItemAdapter(R.layout.item_tigo_listexpand_lv3,stringBean.getSubItems());
                rvString.setAdapter(adapter);
                stringBean.setChildAdapter(adapter);
                // notifyDataSetChanged on this outer adapter rebinds every string row, which
                // rebuilds each child list so the borders reflect the new isSelect values.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    SeatBean panelBean = ((TigoListExpandItemAdapter) adapter1).getItem(position);
                    if (panelBean != null) {
                        if (preBean != null)
                            preBean.setSelect(false);

                        panelBean.setSelect(true);
                        notifyDataSetChanged();

                        if (mListener != null) {
                            mListener.select(panelBean);
                            preBean = panelBean;
                        }
                    }
                });

                int position = helper.getAdapterPosition();
                Log.d(TAG, "Level 1 parent pos: "+getParentPositionInAll(position));
                Log.d(TAG, "Level 1 item pos: "+position);
                Log.d(TAG, "Level 1 itemCount: "+getItemCount());
                break;
            case TYPE_LEVEL_2:
                // Level 2 rows show only the panel label.
                SeatBean type2Bean = (SeatBean) item;
                helper.setText(R.id.tvTitle, type2Bean.getLabel());
                View lineV3Down = helper.getView(R.id.lineVDown);
                break;
        }
    }

    /**
     * Lets callers read or reset the shared selection, for example to clear it before reloading
     * data.
     */
    public SeatBean getPreBean() {
        return preBean;
    }

    public void setPreBean(SeatBean preBean) {
        this.preBean = preBean;
    }

    public Map<String, SeatBean> getAllPanel() {
        return allPanel;
    }

    public void setAllPanel(Map<String, SeatBean> allPanel) {
        this.allPanel = allPanel;
    }

}
