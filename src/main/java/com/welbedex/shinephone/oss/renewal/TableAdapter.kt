package com.welbedex.shinephone.oss.renewal

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welbedex.shinephone.R

/**
 * The cells of a renewal table: each shows its row's value of its column.
 */
class TableAdapter(layoutResId: Int) : BaseQuickAdapter<TrafficTableModel, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: TrafficTableModel) {
        helper.setText(R.id.tvContent, item.getValueByCol())
    }
}
