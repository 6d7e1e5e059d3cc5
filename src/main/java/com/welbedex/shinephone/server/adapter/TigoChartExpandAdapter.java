/*
 * Binds a three-level expandable tree of inverters, their strings, and panels. Level 0 rows are
 * TigoInverterBean and level 1 rows are TigoStringBean, and tapping either toggles its children
 * through the base adapter's expand and collapse. Level 2 rows are SeatBean panels whose click
 * flag sets the highlight colour and arrow visibility. Labels and colours are read from resources
 * on the first bind and reused afterwards.
 */
package com.welbedex.shinephone.server.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.tigo.TigoInverterBean;
import com.welbedex.shinephone.server.bean.tigo.TigoStringBean;
import com.welbedex.shinephone.util.MyUtils;
import com.qfdqc.views.seattable.PanelBean;
import com.qfdqc.views.seattable.SeatBean;

import java.util.List;

public class TigoChartExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These item types must match what each entity's getItemType returns, because the constructor
     * maps each one to its layout.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;
    /**
     * Title colour for panels that are not clicked, loaded lazily in convert.
     */
    private int normalColor;
    /**
     * Title colour for a clicked panel, loaded lazily in convert.
     */
    private int clickColor;
    /**
     * Stored for callers through the getter and setter and not read inside this adapter.
     */
    private PanelBean preBean;

    /**
     * While invNote is empty, the resource strings and colours have not been loaded yet, so
     * convert uses it as a first-bind flag.
     */
    private String invNote = "";
    private String strNote = "";
    private String panelNote = "";

    public TigoChartExpandAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_tigo_chartexpand_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_tigo_chartexpand_lv1);
        addItemType(TYPE_LEVEL_2, R.layout.item_tigo_chartexpand_lv2);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity data) {
        // Resources are read here instead of in the constructor because mContext is only
        // guaranteed once binding starts.
        if (TextUtils.isEmpty(invNote)) {
            invNote = mContext.getString(R.string.all_interver);
            strNote = mContext.getString(R.string.m组串);
            panelNote = mContext.getString(R.string.m面板2);
            normalColor = ContextCompat.getColor(mContext, R.color.title_bg_white);
            clickColor = ContextCompat.getColor(mContext, R.color.headerView);
        }
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                TigoInverterBean invH0 = (TigoInverterBean) data;
                holder.setText(R.id.tvTitle, String.format("%s %s", invNote, invH0.getAlias()));
                // The position is read at click time, not bind time, because expanding or
                // collapsing other rows shifts adapter positions after this row was bound.
                holder.itemView.setOnClickListener(v -> {
                    int pos = holder.getAdapterPosition();
                    Log.d(TAG, "Level 0 item pos: " + pos);
                    if (invH0.isExpanded()) {
                        // Level 0 uses the single-argument expand and collapse, while level 1
                        // passes false as the second argument.
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });
                break;
            case TYPE_LEVEL_1:
                // The cast relies on TYPE_LEVEL_1 rows being TigoStringBean instances.
                TigoStringBean strH1 = (TigoStringBean) data;
                holder.setText(R.id.tvTitle, String.format("%s %s", strNote, strH1.getAlias()));
                holder.itemView.setOnClickListener(v -> {
                    int pos = holder.getAdapterPosition();
                    if (strH1.isExpanded()) {
                        collapse(pos, false);
                    } else {
                        expand(pos, false);
                    }
                });
                break;
            case TYPE_LEVEL_2:
                // Panel rows are not clickable here. Their highlight depends on isClick, which
                // must be set elsewhere and then redrawn.
                SeatBean seatBean = (SeatBean) data;
                TextView tvTitle = holder.getView(R.id.tvTitle);
                View ivDir = holder.getView(R.id.ivDir);
                if (seatBean.isClick()) {
                    tvTitle.setTextColor(clickColor);
                    MyUtils.showAllView(ivDir);
                } else {
                    tvTitle.setTextColor(normalColor);
                    // INVISIBLE keeps the arrow's space in the layout, so panel titles stay
                    // aligned whether or not a row is clicked.
                    MyUtils.hideAllView(View.INVISIBLE, ivDir);
                }
                holder.setText(R.id.tvTitle, String.format("%s %s", panelNote, seatBean.getLabel()));
                break;

        }
    }

    public PanelBean getPreBean() {
        return preBean;
    }

    public void setPreBean(PanelBean preBean) {
        this.preBean = preBean;
    }
}
